package com.tf.cvcalc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.action.AddRangeAction;
import com.tf.cvcalc.view.action.MoveCursorAction;
import com.tf.cvcalc.view.action.SpreadRangeAction;

/**
 * This is the common normal mouse event handler that handles the mouse event for select range.
 */
public class MouseSelectionHandler extends MouseAdapter implements MouseMotionListener {
	final SpreadsheetPane view;
	
	/**
	 * Temporary range reused for the selection covered by a drag.
	 */
	private CellRange selection = new CellRange();
	
	// When set, the next drag step records the current selection state.
	private boolean firstDrag = false;

	protected MouseSelectionHandler(SpreadsheetPane view) {
		this.view = view;
	}
	
	/**
	 * A press outside the grid's column range returns early, so no anchor is set and the selection
	 * is left as it was.
	 */
	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int column = view.columnAt(x);
		if (column < 0 || column > view.host.getSheet().getMaxColumn()) {
			return;
		}
		// The anchor is set before selecting so the first drag step compares against the pressed
		// column.
		view.setAnchor(column);
		selectCell(e, column);
	}

	public void mouseMoved(MouseEvent e) {}
	
	protected void selectCell(MouseEvent e, int index) {
		view.setSelectionMode((byte) 0);
		
		SheetView sheetView = view.host.getSheetView();
		
		// Policy mode 2 ignores the click; mode 1 works on a copy of the cursor.
		int selectionPolicyMode = sheetView.getMouseHandler().getMode();
		if(selectionPolicyMode == 2) {
			return;
		}
		Sheet sheet = view.host.getSheet();
		CellCursor cursor = view.host.getActiveCursor();
		if(selectionPolicyMode == 1) {
			// In mode 1 the edits go to a clone, so the sheet's cursor object is left untouched
			// and the result is handed to the sheet view instead.
			cursor = (CellCursor) cursor.clone();
		}
		// Snapshot taken before computeSelection changes the cursor, so listeners receive both the
		// old and the new state.
		CellCursor oldCursor = (CellCursor) cursor.clone();
		// Compared by identity: true when the cursor being edited is not the sheet's own object.
		boolean isCursorChanged = sheet.getCursor() != cursor;
		cursor = computeSelection(e, cursor, index);
		sheet.setCursor(view.host.getActiveCursor());
		if(selectionPolicyMode == 1) {
			SheetView sv = view.host.getSheetView();
			sv.setCursor(cursor);
			sv.notifySelectionChanged(oldCursor, cursor);
		} else {
			RowHeader.firePropertySelection(view.host.getSheetView().getEventSupport(), this, oldCursor, cursor, isCursorChanged);
		}
	}
	
	protected MoveCursorAction getShiftAction() {
		return MoveCursorAction.INSTANCE;
	}
	
	protected SpreadRangeAction getSpreadAction() {
		return SpreadRangeAction.INSTANCE;
	}
	
	protected AddRangeAction getControlAction() {
		return AddRangeAction.INSTANCE;
	}
	
	/**
	 * Shift spreads from the active column to the clicked one, Control adds the clicked column as
	 * a further range, and a plain click moves to the clicked column. Every range spans all rows.
	 * The cursor passed in is changed and returned.
	 */
	protected final CellCursor computeSelection(MouseEvent e, CellCursor cursor, int index) {
		boolean isShift = e.isShiftDown();
		boolean isControl = e.isControlDown();
		Sheet sheet = view.host.getSheet();
		
		int activeColumn = cursor.getActiveColumn();

		if (isShift) {
			CellRange range = new CellRange();
			// Columns run from the active column to the clicked one; for example, active column 2
			// and a click on 5 give columns 2 to 5, rows 0 to getMaxRow.
			range.setBounds(0, activeColumn, sheet.getMaxRow(), index);
			getSpreadAction().spreadTo(sheet, cursor, range);
		} else if (isControl) {
			CellRange range = new CellRange();
			range.setBounds(0, index, sheet.getMaxRow(), index);
			getControlAction().addRange(sheet, cursor, range);
		} else {
			CellRange[] mergedRanges = sheet.getMergeTable().getRangesFor(sheet);
			CellRange mergedRange = null;
			if (mergedRanges != null) {
				// When several merged ranges contain the column, the last one in array order is
				// used.
				for (int i = 0; i < mergedRanges.length; i++) {
					if (mergedRanges[i].containsColumn(index)) {
						mergedRange = (CellRange) mergedRanges[i].clone();
					}
				}
			}

			CellRange prevRange = view.host.getVisibleRange();

			// The row of the current range is kept; only the column changes.
			getShiftAction().moveTo(cursor, prevRange.getFirstRow(), index, false);
			if (mergedRange != null) {
				mergedRange.merge(new CellRange(0, index, sheet.getMaxRow(), index));
				cursor.selectRange(mergedRange);
			} else {
				// select replaces the anchor range, so a copy is saved first and restored
				// afterwards.
				CellRange anchor = (CellRange) cursor.getAnchorRange().clone();
				cursor.select(0, index, sheet.getMaxRow(), index);
				cursor.restoreRange(anchor);
			}

			SpreadRangeAction.INSTANCE.spreadTo(sheet, cursor, cursor.getSelectedRange());
		}
		return cursor;
	}

	/**
	 * Ends the drag: dragging is switched off, the anchor goes back to 0 and a
	 * selectionDragStarted event with the value FALSE is fired.
	 */
	public void mouseReleased(MouseEvent e) {
		// The drag has ended, so dragging is switched off.
		view.setDragging(false);
		
		SheetView sv = view.host.getSheetView();
		// Reset the drag anchor.
		view.setAnchor(0);
		// Tell the listeners that the selection drag is over.
		PropertyEvent se;
		se = new PropertyEvent(this, "selectionDragStarted", null, Boolean.FALSE);
		sv.getEventSupport().propertyChange(se);
	}

	public void mouseDragged(MouseEvent e) {
		int x = e.getX();
		int column = view.columnAt(x);
		SheetView sheetView = view.host.getSheetView();
		Workbook workbook = sheetView.getWorkbook();
		if (workbook == null) {
			return;
		}
		// Clamped to the range 0 to getMaxColumn, so dragging past either edge keeps extending to
		// the first or last column.
		if(column > workbook.getMaxColumn()) {
			column = workbook.getMaxColumn();
		} else if(column < 0) {
			column = 0;
		}
		
		sheetView.getMouseHandler().handleMouse(e);
		int anchorColumn = view.getAnchor();
		// Reached when the pointer has not left the anchor column: nothing is extended or
		// recorded.
		if (anchorColumn == column) {
			return;
		}
		
		boolean isFirst = false;
		
		// firstDrag is used once, by the first step that moves to a new column, and then cleared.
		if (firstDrag) {
			isFirst = true;
			firstDrag = false;
		}
		
		Sheet sheet = workbook.getActiveSheet();
		
		extendSelectionTo(column, isFirst, sheet);
		
		if (workbook.isGroupMode()) {
			for (int i = 0; i < workbook.getSheetCount(); i++) {
				Sheet nSheet = workbook.getSheet(i);
				if (!nSheet.isHidden() && nSheet.isSelected()) { // other shown, selected sheets get the same cursor
					if (i != workbook.getActiveSheetIndex()) {
						// Each sheet gets its own clone, so the selected sheets never share one
						// cursor object.
						nSheet.setCursor((CellCursor) sheet.getCursor().clone());
					}
				}
			}
		}
		
		// The anchor moves with every step, so each step is measured from the previous column, not
		// from the pressed one.
		view.setAnchor(column);
	}
	
	/**
	 * Extends the column selection to column.
	 */
	private void extendSelectionTo(int column, boolean firstTime, Sheet sheet) {
		if (!view.isDragging()) {
			view.setDragging(true);
		}

		boolean isCursorChanged;
		CellCursor cursor = view.host.getActiveCursor();
		
		SheetView sv = view.host.getSheetView();
		
		int selectionPolicyMode = sv.getMouseHandler().getMode();
		if(selectionPolicyMode == 1) {
			cursor = sv.getRowColCursor();
		}
		CellCursor oldCursor = (CellCursor) cursor.clone();
		isCursorChanged = cursor != sheet.getCursor();
		
		CellRange currentRange = view.host.getVisibleRange();
		if(view.host.isRangeExtendable(true) && !currentRange.containsColumn(column)) {
			if (column > currentRange.getLastColumn()) {
				column = column - (column - currentRange.getLastColumn()) + 1;
			} else if (column > cursor.getSelectedRange().getFirstColumn()) {
				column = currentRange.getFirstColumn();
			} else {
				column = currentRange.getFirstColumn() - 1;
			}
		}

		cursor.extendToColumn(column);
		getSpreadAction().spreadTo(sheet, cursor, cursor.getSelectedRange());
		
		sv = view.host.getSheetView();
		// The first step records the whole selection state for undo; later steps record only the
		// columns between the anchor and the new column.
		if (firstTime || this.firstDrag) {
			sv.getUpdateManager().apply(view.host.getActiveCursor());
		} else {
			// For example, anchor 7 and column 3 give columns 3 to 7 over every row.
			selection.setBounds(0, Math.min(view.getAnchor(), column), sheet.getMaxRow(), Math.max(view.getAnchor(), column));
			CombinedFormat state = new CombinedFormat(selection);
			sv.getUpdateManager().apply(state);				
		}
		if(selectionPolicyMode == 1) {
			sv.setCursor(cursor);
			sv.notifySelectionChanged(oldCursor, cursor);
			sv.repaint();
		} else {
			RowHeader.firePropertySelection(sv.getEventSupport(), this, oldCursor, cursor, isCursorChanged);
		}
	}
	
	public void setFirstDrag(boolean bln) {
		this.firstDrag = bln;
	}
}
