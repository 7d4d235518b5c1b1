/*
 * Drives a real viewer window on the Swing event thread. Setup fills B2:D6 with numbers, hides row
 * index 3 and one sheet, and lays the view out at 800 by 600, which fixes the pane height and the
 * header positions. Keys go through press, which looks up the view's focused input map and runs
 * the bound action directly. Mouse events go through mouse, which dispatches them to a named child
 * component of the view's layout. Each test then reads the sheet's active cell and selected range,
 * which the window's actions change in place.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;

/** Keys as the window binds them, and the mouse on cells and the headers, on a sheet with a data block B2:D6 whose row 4 is hidden. */
public class SelectionKeysTest {
	/**
	 * Extended modifier masks, which KeyStroke.getKeyStroke(int, int) accepts; join them with |
	 * for chords such as Ctrl+Shift+8.
	 */
	private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
	private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;

	private Workbook book = BookReader.newBook("One");
	private Sheet sheet = book.getSheet(0);
	private ViewerWindow window;

	@Before
	public void openWindow() throws Exception {
		// Skips every test when there is no display, since a window needs one.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		for (int row = 1; row <= 5; row++) {
			for (int column = 1; column <= 3; column++) {
				// Each cell holds row * 10 + column, for example 23 at row 2, column 3, which
				// makes B2:D6 one contiguous block for Ctrl+arrow and Ctrl+Shift+8.
				sheet.setCell(row, column, new Cell(CellTypes.NUMBER, row * 10 + column, -1, (short) 0, false));
			}
		}
		// Row index 3 is hidden inside the block, so every vertical move in the tests has to step
		// from 2 to 4 or back.
		sheet.getOrCreateCellInfo(3).setHidden(true);
		// ctrlPageDownAndUpSkipTheHiddenSheet expects index 2 to be the next visible sheet after
		// index 0.
		book.addSheet("Two", 0).setHidden(true);
		book.addSheet("Three", 0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window = ViewerWindow.openBook(book, null);
				// Sizing and laying out before any test gives the active pane a height for Page
				// Down, and puts the header and cell components where mouse computes its points.
				window.getBookView().setSize(800, 600);
				window.getBookView().doLayout();
			}
		});
	}

	@After
	public void closeWindow() throws Exception {
		// Null when the headless assumption ended setup before the window opened.
		if (window == null) {
			return;
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.close();
			}
		});
	}

	@Test
	public void movesAndSpreadsStepOverTheHiddenRowAndStopAtTheBlockEdge() throws Exception {
		sheet.getCursor().select(1, 1, 1, 1);
		// From B2, Ctrl+Down runs to row 5, the block's last row. Two Up presses then reach row 2
		// because hidden row 3 is skipped: 5, 4, 2.
		press(KeyEvent.VK_DOWN, CTRL);
		assertActive(5, 1);
		press(KeyEvent.VK_UP, 0);
		press(KeyEvent.VK_UP, 0);
		assertActive(2, 1);
		// Tab then Enter go right to column 2 and down from row 2 over hidden row 3 to row 4;
		// Shift+Tab and Shift+Enter undo both moves.
		press(KeyEvent.VK_TAB, 0);
		press(KeyEvent.VK_ENTER, 0);
		assertActive(4, 2);
		press(KeyEvent.VK_TAB, SHIFT);
		press(KeyEvent.VK_ENTER, SHIFT);
		assertActive(2, 1);
		// Ctrl+Shift+8 selects the current region around the active cell, here rows 1 to 5 by
		// columns 1 to 3, without moving the active cell.
		press(KeyEvent.VK_8, CTRL | SHIFT);
		assertSelected(1, 1, 5, 3);
		assertActive(2, 1);
		// From A1, Ctrl+Shift+End extends to the last used cell D6, giving 0,0:5,3. Ctrl+End then
		// moves there, and Shift+Space widens the selection to all of row 5.
		press(KeyEvent.VK_HOME, CTRL);
		press(KeyEvent.VK_END, CTRL | SHIFT);
		assertSelected(0, 0, 5, 3);
		press(KeyEvent.VK_END, CTRL);
		press(KeyEvent.VK_SPACE, SHIFT);
		assertSelected(5, 0, 5, sheet.getMaxColumn());
		press(KeyEvent.VK_HOME, CTRL);
		SheetPane pane = window.getBookView().getActivePane();
		// The row Page Down should land on is computed before the key press, from the pane's
		// height starting at row 0. That row must become both the pane's first row and the active
		// row.
		int last = sheet.getLastVisibleRow(0, pane.getHeight());
		press(KeyEvent.VK_PAGE_DOWN, 0);
		assertEquals(last, pane.getVisibleRange().getFirstRow());
		assertActive(last, 0);
		press(KeyEvent.VK_PAGE_UP, 0);
		assertActive(0, 0);
	}

	@Test
	public void tabAndEnterGoThroughASelectedRangeAndKeepIt() throws Exception {
		// A multi-cell selection keeps the active cell inside it. Tab runs along a row and wraps
		// to the next visible row (2,2 to 4,1, skipping row 3). Enter runs down a column and wraps
		// to the top of the next one (4,1 to 2,2). The Shift forms walk back the same way.
		sheet.getCursor().select(2, 1, 4, 2);
		press(KeyEvent.VK_TAB, 0);
		assertActive(2, 2);
		press(KeyEvent.VK_TAB, 0);
		assertActive(4, 1);
		press(KeyEvent.VK_ENTER, 0);
		assertActive(2, 2);
		press(KeyEvent.VK_TAB, SHIFT);
		press(KeyEvent.VK_TAB, SHIFT);
		assertActive(4, 2);
		press(KeyEvent.VK_ENTER, SHIFT);
		assertActive(2, 2);
		assertSelected(2, 1, 4, 2);
	}

	@Test
	public void ctrlPageDownAndUpSkipTheHiddenSheet() throws Exception {
		// Ctrl+PageDown from sheet 0 is expected to give index 2, so the hidden sheet is passed
		// over in both directions.
		press(KeyEvent.VK_PAGE_DOWN, CTRL);
		assertEquals(2, book.getActiveSheetIndex());
		press(KeyEvent.VK_PAGE_UP, CTRL);
		assertEquals(0, book.getActiveSheetIndex());
	}

	@Test
	public void dragsOnCellsAndRowHeaderSelectFromWhereThePressWas() throws Exception {
		// A press at B2 and a drag to D3 select B2:D3. A Shift press at C7 then extends from the
		// same anchor to 1,1:6,2 rather than starting a new selection.
		mouse("SHEETVIEW_MAIN", MouseEvent.MOUSE_PRESSED, 1, 1, 0);
		mouse("SHEETVIEW_MAIN", MouseEvent.MOUSE_DRAGGED, 2, 3, 0);
		assertSelected(1, 1, 2, 3);
		mouse("SHEETVIEW_MAIN", MouseEvent.MOUSE_PRESSED, 6, 2, InputEvent.SHIFT_DOWN_MASK);
		assertSelected(1, 1, 6, 2);
		// A press on row 6 and a drag to row 8 in the row header select those whole rows, out to
		// the sheet's last column.
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_PRESSED, 6, 0, 0);
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_DRAGGED, 8, 0, 0);
		assertSelected(6, 0, 8, sheet.getMaxColumn());
	}

	@Test
	public void headerPressesOverAMergedBlockSelectWholeColumnsAndRowsWidenedByIt() throws Exception {
		// The merged block A11:B13 (rows 10 to 12, columns 0 and 1) widens header selections:
		// pressing column A takes in column B, and pressing row 12 takes in rows 10 and 11.
		sheet.getMergeTable().add(new CellRange(10, 0, 12, 1));
		mouse("MAIN_COL_HEADER", MouseEvent.MOUSE_PRESSED, 0, 0, 0);
		assertSelected(0, 0, sheet.getMaxRow(), 1);
		assertActive(0, 0);
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_PRESSED, 12, 0, 0);
		assertSelected(10, 0, 12, sheet.getMaxColumn());
		// Dragging up to row 6 keeps the widened end at row 12, so the range runs from 6 to 12.
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_DRAGGED, 6, 0, 0);
		assertSelected(6, 0, 12, sheet.getMaxColumn());
	}

	@Test
	public void headerDragsOverAMergedBlockSelectTheRowsAndColumnsWidenedByIt() throws Exception {
		// With A15:B17 merged, a drag from row 13 into row 14 reaches row 16. A press at 15 widens
		// to 14 to 16, and a drag on to 17 gives 14 to 17. A column drag from C back to B takes in
		// column A through the merge.
		sheet.getMergeTable().add(new CellRange(14, 0, 16, 1));
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_PRESSED, 13, 0, 0);
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_DRAGGED, 14, 0, 0);
		assertSelected(13, 0, 16, sheet.getMaxColumn());
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_PRESSED, 15, 0, 0);
		mouse("MAIN_ROW_HEADER", MouseEvent.MOUSE_DRAGGED, 17, 0, 0);
		assertSelected(14, 0, 17, sheet.getMaxColumn());
		mouse("MAIN_COL_HEADER", MouseEvent.MOUSE_PRESSED, 0, 2, 0);
		mouse("MAIN_COL_HEADER", MouseEvent.MOUSE_DRAGGED, 0, 1, 0);
		assertSelected(0, 0, sheet.getMaxRow(), 2);
	}

	/** Performs the action the view's key map binds to the key, as a key press in the view does. */
	private void press(final int key, final int modifiers) throws Exception {
		// Running the action inside invokeAndWait means the sheet has already changed when the
		// caller asserts.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SheetView view = window.getBookView();
				Object name = view.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, modifiers));
				view.getActionMap().get(name).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, null));
			}
		});
	}

	/** Sends a left-button mouse event to the view's component key, over the cell at row, column. */
	private void mouse(final String key, final int id, final int row, final int column, final int modifiers) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JComponent target = ((ViewComponentLayout) window.getBookView().getLayout()).getComponent(key);
				// Sums the widths and heights from column and row 0 and adds 2 pixels, so the
				// point lies just inside the target cell in the component's own coordinates.
				int x = sheet.getColumnsWidth(0, column) + 2;
				int y = sheet.getRowsHeight(0, row) + 2;
				// The left-button mask is always added, so a MOUSE_DRAGGED event here reads as a
				// drag with the button held.
				target.dispatchEvent(new MouseEvent(target, id, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
						MouseEvent.BUTTON1));
			}
		});
	}

	private void assertActive(int row, int column) {
		// Comparing joined strings makes a failure show both coordinates at once.
		assertEquals(row + "," + column, sheet.getActiveRow() + "," + sheet.getActiveColumn());
	}

	private void assertSelected(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		CellRange range = sheet.getCursor().getSelectedRange();
		assertEquals(firstRow + "," + firstColumn + ":" + lastRow + "," + lastColumn, range.getFirstRow() + ","
				+ range.getFirstColumn() + ":" + range.getLastRow() + "," + range.getLastColumn());
	}
}
