package com.tf.cvcalc.view.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.DataFormatter;

import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.view.DropDownHandle;
import com.tf.cvcalc.view.SheetView;

/**
 * The list of an autofilter column, opened from its drop-down button: the commands, the column's
 * values and the blank items. Its list may be wider than the button. Choosing (All) or a value
 * filters the table's rows; the drop-down closes as the list hides.
 */
public class FilterComboBox extends JComboBox implements ViewComponent {
	/** The items before the values; an unfiltered column shows index 3, a custom filter 4, a top-10 filter 5. */
	private static final String[] COMMANDS = {"", "Sort Ascending", "Sort Descending", "(All)", "(Custom...)",
			"(Top 10...)"};

	private int maxWidth;
	private boolean layingOut;
	private final AutoFilterColumn column;

	public FilterComboBox(AutoFilterColumn column) {
		this.column = column;
	}

	/** Sets the widest the list may open, the width of the cell the button is in. */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	/** The list opens as wide as the maximum width: it takes its width from getSize() outside layout. */
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (!layingOut) {
			size.width = Math.max(size.width, maxWidth);
		}
		return size;
	}

	public void doLayout() {
		layingOut = true;
		super.doLayout();
		layingOut = false;
	}

	/** Lists the commands, then the values. */
	public void setValues(Object[] values) {
		removeAllItems();
		for (int i = 0; i < COMMANDS.length; i++) {
			addItem(COMMANDS[i]);
		}
		for (int i = 0; i < values.length; i++) {
			addItem(values[i]);
		}
	}

	/** Takes the sheet's formatter and keeps none: the values come as the texts their cells show. */
	public void setFormatter(DataFormatter formatter) {
	}

	/** Returns the button that opens the list. */
	public Component getArrowButton() {
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof AbstractButton) {
				return getComponent(i);
			}
		}
		return null;
	}

	/** Paints only the drop-down button, at its place in the laid-out box. */
	public void paintButton(Graphics g) {
		Component button = getArrowButton();
		Graphics buttonGraphics = g.create(button.getX(), button.getY(), button.getWidth(), button.getHeight());
		button.paint(buttonGraphics);
		buttonGraphics.dispose();
	}

	/** (All) chosen from the open list shows the rows whatever this column holds, a value only the rows that show it. */
	protected void fireActionEvent() {
		super.fireActionEvent();
		int index = getSelectedIndex();
		if (isPopupVisible() && (index == 3 || index >= COMMANDS.length)) {
			column.setValue(index == 3 ? null : getSelectedItem());
			Container view = SwingUtilities.getAncestorOfClass(SheetView.class, this);
			view.revalidate();
			view.repaint();
		}
	}

	/**
	 * The list hides when an item is chosen, on Escape and on a click elsewhere; the drop-down closes
	 * with it and the sheet view takes the keys again.
	 */
	public void firePopupMenuWillBecomeInvisible() {
		super.firePopupMenuWillBecomeInvisible();
		SwingUtilities.getAncestorOfClass(SheetView.class, this).requestFocusInWindow();
		DropDownHandle.closeDropDown();
	}

	/** Public, so the drop-down handle can hand it the presses on its button. */
	public void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
	}
}
