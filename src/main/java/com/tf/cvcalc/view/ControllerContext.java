package com.tf.cvcalc.view;

import java.awt.Component;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/** The workbook view as the controllers see it: its sheet, panes, selection, events and window. */
public abstract class ControllerContext extends JComponent {
	/** The handle where a row split and a column split cross. */
	Component splitHandle;

	/** Returns the active sheet. */
	public abstract Sheet getSheet();

	public abstract Workbook getWorkbook();

	/** Returns pane 0 to 3; 3 is the main (top-left) pane. */
	public abstract SheetPane getPane(int index);

	public abstract SheetPane getActivePane();

	/** Whether the view or one of its children has the keyboard focus. */
	public abstract boolean isFocused();

	public abstract ViewEventSupport getEventSupport();

	/** Makes cursor the selection of the active sheet and repaints. */
	public abstract void setCursor(CellCursor cursor);

	/** Tells the listeners that the selection went from oldCursor to newCursor. */
	public abstract void notifySelectionChanged(CellCursor oldCursor, CellCursor newCursor);

	/** Returns the mouse handler, whose mode is the selection mode. */
	public abstract MouseHandler getMouseHandler();

	/** Returns the cursor that row and column selections extend. */
	public abstract CellCursor getRowColCursor();

	public abstract ActionState getActionState();

	public abstract PopupMenuManager getPopupHandler();

	public abstract WindowHost getWindowHost();

	/** Sets the first row below the row split and lays the panes out again. */
	public abstract void setSplitRow(int row);

	/** Sets the first column right of the column split and lays the panes out again. */
	public abstract void setSplitColumn(int column);

	/** Enables the column split control. */
	public abstract void setHSplitEnabled(boolean enabled);

	/** Enables the row split control. */
	public abstract void setVSplitEnabled(boolean enabled);
}
