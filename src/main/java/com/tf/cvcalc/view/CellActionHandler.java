package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.action.AddRangeAction;
import com.tf.cvcalc.view.action.SpreadRangeAction;

/**
 * Carries out the cursor moves and selection spreads of the keyboard on the sheet of a view:
 * a move selects the cell it lands on, a spread stretches the selection from the active cell to
 * where its far corner lands. Hidden rows and columns are stepped over, merged cells count as
 * one, and the view scrolls to keep the cell reached in sight.
 */
public class CellActionHandler extends RangeActionHandler implements SelectionManipulation {

	public CellActionHandler(ControllerContext view) {
		super(view);
	}

	public void moveUp() {
		moveTo(step(active(), -1, 0));
	}

	public void moveLeft() {
		moveTo(step(active(), 0, -1));
	}

	public void moveDown() {
		moveTo(step(active(), 1, 0));
	}

	public void moveRight() {
		moveTo(step(active(), 0, 1));
	}

	/**
	 * Tab and Enter (byColumn) with their Shift forms (direction -1): in a selected range, which stays, the active
	 * cell goes to the range's next shown cell (a merged region's top-left one), past a line's end to the next
	 * line's first cell and past the last cell back to the first. A single selected cell moves as the arrows do.
	 */
	public void moveThroughRange(boolean byColumn, int direction) {
		Sheet sheet = getSheet();
		CellRange range = sheet.getCursor().getSelectedRange();
		int[] cell = active();
		CellRange own = sheet.getCellRange(cell[0], cell[1]);
		if (own.contains(range) || !range.contains(own)) {
			moveTo(step(cell, byColumn ? direction : 0, byColumn ? 0 : direction));
			return;
		}
		CellCursor old = beginChange();
		int along = byColumn ? 0 : 1;
		int[] start = direction > 0 ? new int[] { range.getFirstRow(), range.getFirstColumn() }
				: new int[] { range.getLastRow(), range.getLastColumn() };
		int[] end = direction > 0 ? new int[] { range.getLastRow(), range.getLastColumn() }
				: new int[] { range.getFirstRow(), range.getFirstColumn() };
		int[] from = active();
		for (boolean found = false; !found;) {
			cell[along] = cell[along] == end[along] ? start[along] : cell[along] + direction;
			if (cell[along] == start[along]) {
				cell[1 - along] = cell[1 - along] == end[1 - along] ? start[1 - along] : cell[1 - along] + direction;
			}
			own = sheet.getCellRange(cell[0], cell[1]);
			found = cell[0] == from[0] && cell[1] == from[1] || !sheet.isRowHidden(cell[0]) && !sheet.isColumnHidden(cell[1])
					&& own.getFirstRow() == cell[0] && own.getFirstColumn() == cell[1];
		}
		sheet.getCursor().setActiveCell(cell[0], cell[1]);
		scrollTo(cell);
		endChange(old);
	}

	/** Moves the active cell up, in its column, to the first row of destRange. */
	public void moveUpTo(CellRange destRange) {
		moveTo(new int[] { destRange.getFirstRow(), getSheet().getActiveColumn() });
	}

	/** Moves the active cell left, in its row, to the first column of destRange. */
	public void moveLeftTo(CellRange destRange) {
		moveTo(new int[] { getSheet().getActiveRow(), destRange.getFirstColumn() });
	}

	public void movePageUp() {
		moveTo(page(active(), -1));
	}

	public void movePageDown() {
		moveTo(page(active(), 1));
	}

	public void moveToHorHome() {
		moveTo(new int[] { getSheet().getActiveRow(), firstShown(false) });
	}

	public void moveToHorVerHome() {
		moveTo(new int[] { firstShown(true), firstShown(false) });
	}

	public void moveToLastRowCol() {
		moveTo(lastUsed());
	}

	public void moveUpChunk() {
		moveTo(chunk(active(), -1, 0));
	}

	public void moveLeftChunk() {
		moveTo(chunk(active(), 0, -1));
	}

	public void moveDownChunk() {
		moveTo(chunk(active(), 1, 0));
	}

	public void moveRightChunk() {
		moveTo(chunk(active(), 0, 1));
	}

	public void spreadUp() {
		spreadTo(step(far(), -1, 0));
	}

	public void spreadLeft() {
		spreadTo(step(far(), 0, -1));
	}

	/** Stretches the selection up, in the far corner's column, to the first row of destRange. */
	public void spreadUpTo(CellRange destRange) {
		spreadTo(new int[] { destRange.getFirstRow(), far()[1] });
	}

	/** Stretches the selection left, in the far corner's row, to the first column of destRange. */
	public void spreadLeftTo(CellRange destRange) {
		spreadTo(new int[] { far()[0], destRange.getFirstColumn() });
	}

	public void spreadDown() {
		spreadTo(step(far(), 1, 0));
	}

	public void spreadRight() {
		spreadTo(step(far(), 0, 1));
	}

	public void spreadPageUp() {
		spreadTo(page(far(), -1));
	}

	public void spreadPageDown() {
		spreadTo(page(far(), 1));
	}

	public void spreadToHorHome() {
		spreadTo(new int[] { far()[0], firstShown(false) });
	}

	public void spreadToHorVerHome() {
		spreadTo(new int[] { firstShown(true), firstShown(false) });
	}

	public void spreadToLastRowCol() {
		spreadTo(lastUsed());
	}

	public void spreadUpChunk() {
		spreadTo(chunk(far(), -1, 0));
	}

	public void spreadLeftChunk() {
		spreadTo(chunk(far(), 0, -1));
	}

	public void spreadDownChunk() {
		spreadTo(chunk(far(), 1, 0));
	}

	public void spreadRightChunk() {
		spreadTo(chunk(far(), 0, 1));
	}

	/**
	 * A press (or drag, with extend) on the cell at row, column: selects it, or spreads the
	 * selection to it (Shift, a drag), or adds it as one more range (Ctrl, add).
	 */
	public void selectCell(int row, int column, boolean extend, boolean add) {
		if (extend) {
			spreadTo(new int[] { row, column });
		} else if (add) {
			CellCursor old = beginChange();
			AddRangeAction.INSTANCE.addRange(getSheet(), getSheet().getCursor(), getSheet().getCellRange(row, column));
			endChange(old);
		} else {
			moveTo(new int[] { row, column });
		}
	}

	/** Selects the whole sheet, keeping the active cell. */
	public void selectAll() {
		Sheet sheet = getSheet();
		CellCursor old = beginChange();
		int row = sheet.getActiveRow();
		int column = sheet.getActiveColumn();
		sheet.getCursor().select(0, 0, sheet.getMaxRow(), sheet.getMaxColumn());
		sheet.getCursor().setActiveCell(row, column);
		endChange(old);
	}

	/** Selects the block of filled cells round the active cell, bounded by empty rows and columns. */
	public void selectCurrentRegion() {
		Sheet sheet = getSheet();
		CellCursor old = beginChange();
		int row = sheet.getActiveRow();
		int column = sheet.getActiveColumn();
		CellRange region = sheet.getCurrentRegion(row, column);
		sheet.getCursor().select(region.getFirstRow(), region.getFirstColumn(), region.getLastRow(), region.getLastColumn());
		sheet.getCursor().setActiveCell(row, column);
		endChange(old);
	}

	private int[] active() {
		return new int[] { getSheet().getActiveRow(), getSheet().getActiveColumn() };
	}

	/**
	 * Returns the corner of the selected range opposite the active cell: the cell the last spread reached while
	 * the range is still the one that spread made, for the range widened over merged regions may reach past it.
	 */
	private int[] far() {
		Sheet sheet = getSheet();
		CellRange range = sheet.getCursor().getSelectedRange();
		int[] corner = sheet.getCursor().getSpreadCorner();
		if (corner != null) {
			CellRange spread = SpreadRangeAction.widen(sheet, span(corner));
			if (spread.contains(range) && range.contains(spread)) {
				return corner;
			}
		}
		int row = range.getFirstRow() < sheet.getActiveRow() ? range.getFirstRow() : range.getLastRow();
		int column = range.getFirstColumn() < sheet.getActiveColumn() ? range.getFirstColumn() : range.getLastColumn();
		return new int[] { row, column };
	}

	/** Returns the first shown row (rows true) or column below or right of the frozen ones. */
	private int firstShown(boolean rows) {
		Sheet sheet = getSheet();
		int index = rows ? sheet.findTopRow(sheet.getFrozenRowCount()) : sheet.findLeftColumn(sheet.getFrozenColumnCount());
		return Math.max(0, index);
	}

	/** Returns the last used row and column. */
	private int[] lastUsed() {
		return new int[] { Math.max(0, getSheet().getLastRow()), Math.max(0, getSheet().getLastColumn()) };
	}

	/** Returns the next shown row or column past index in direction, or index at the sheet's edge. */
	private int next(int index, int direction, boolean rows) {
		Sheet sheet = getSheet();
		int next = direction > 0 ? (rows ? sheet.findTopRow(index + 1) : sheet.findLeftColumn(index + 1))
				: (rows ? sheet.findBottomRow(index - 1) : sheet.findRightColumn(index - 1));
		return next < 0 ? index : next;
	}

	/** Returns the cell one step away (one of rowStep, columnStep is -1 or 1), leaving a merged region by its far edge. */
	private int[] step(int[] cell, int rowStep, int columnStep) {
		CellRange own = getSheet().getCellRange(cell[0], cell[1]);
		if (rowStep != 0) {
			int edge = rowStep < 0 ? own.getFirstRow() : own.getLastRow();
			return new int[] { next(edge, rowStep, true), cell[1] };
		}
		int edge = columnStep < 0 ? own.getFirstColumn() : own.getLastColumn();
		return new int[] { cell[0], next(edge, columnStep, false) };
	}

	/**
	 * Returns where Ctrl+arrow lands: from a filled cell with a filled neighbour, the last filled
	 * cell of the block; otherwise the next filled cell, or the sheet's edge.
	 */
	private int[] chunk(int[] cell, int rowStep, int columnStep) {
		boolean rows = rowStep != 0;
		int direction = rows ? rowStep : columnStep;
		int index = rows ? cell[0] : cell[1];
		int next = next(index, direction, rows);
		if (next == index) {
			return cell;
		}
		if (isFilled(cell, rows, index) && isFilled(cell, rows, next)) {
			while (true) {
				int after = next(next, direction, rows);
				if (after == next || !isFilled(cell, rows, after)) {
					break;
				}
				next = after;
			}
		} else {
			while (!isFilled(cell, rows, next)) {
				int after = next(next, direction, rows);
				if (after == next) {
					break;
				}
				next = after;
			}
		}
		return rows ? new int[] { next, cell[1] } : new int[] { cell[0], next };
	}

	/** Whether the cell in the line of cell, at index along rows or columns, holds a value. */
	private boolean isFilled(int[] cell, boolean rows, int index) {
		return rows ? !getSheet().getCell(index, cell[1]).isBlank() : !getSheet().getCell(cell[0], index).isBlank();
	}

	/** Returns the cell one page (the shown rows the active pane holds) up (-1) or down, and scrolls the pane by that page. */
	private int[] page(int[] cell, int direction) {
		SheetPane pane = view.getActivePane();
		int top = pane.getFirstRow();
		int last = getSheet().getLastVisibleRow(top, pane.getHeight());
		int shown = 0;
		for (int r = top; r < last; r++) {
			shown += getSheet().isRowHidden(r) ? 0 : 1;
		}
		int row = cell[0];
		for (int i = 0; i < Math.max(1, shown); i++) {
			row = next(row, direction, true);
			top = next(top, direction, true);
		}
		pane.setFirstRow(top);
		view.revalidate();
		return new int[] { row, cell[1] };
	}

	/** Selects the cell (its merged region) as the active cell; a merged region's top-left cell is the active one. */
	private void moveTo(int[] cell) {
		CellCursor old = beginChange();
		CellRange range = getSheet().getCellRange(cell[0], cell[1]);
		CellCursor cursor = getSheet().getCursor();
		cursor.select(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn());
		cursor.setActiveCell(range.getFirstRow(), range.getFirstColumn());
		scrollTo(cell);
		endChange(old);
	}

	/** Stretches the selected range from the active cell to corner, over the merged regions it cuts. */
	private void spreadTo(int[] corner) {
		Sheet sheet = getSheet();
		CellCursor old = beginChange();
		SpreadRangeAction.INSTANCE.spreadTo(sheet, sheet.getCursor(), span(corner));
		sheet.getCursor().setSpreadCorner(corner);
		scrollTo(corner);
		endChange(old);
	}

	/** Returns the range from the active cell to corner. */
	private CellRange span(int[] corner) {
		int row = getSheet().getActiveRow();
		int column = getSheet().getActiveColumn();
		return new CellRange(Math.min(row, corner[0]), Math.min(column, corner[1]),
				Math.max(row, corner[0]), Math.max(column, corner[1]));
	}

	/** Scrolls the active pane so that the cell lies wholly in it (frozen rows and columns always show). */
	private void scrollTo(int[] cell) {
		Sheet sheet = getSheet();
		SheetPane pane = view.getActivePane();
		int top = pane.getFirstRow();
		int left = pane.getFirstColumn();
		if (pane.getHeight() > 0 && cell[0] >= sheet.getFrozenRowCount()) {
			int first = SheetView.firstToShow(sheet, true, top, cell[0], pane.getHeight(), false);
			if (first != top) {
				pane.setFirstRow(first);
			}
		}
		if (pane.getWidth() > 0 && cell[1] >= sheet.getFrozenColumnCount()) {
			int first = SheetView.firstToShow(sheet, false, left, cell[1], pane.getWidth(), false);
			if (first != left) {
				pane.setFirstColumn(first);
			}
		}
		if (top != pane.getFirstRow() || left != pane.getFirstColumn()) {
			view.revalidate();
		}
	}
}
