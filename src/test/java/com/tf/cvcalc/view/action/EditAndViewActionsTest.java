/*
 * Exercises menu actions of a viewer window on a small sheet: copying a range to the system
 * clipboard, searching cells, going to a typed reference, setting the print area and zooming.
 * Setup needs a display, writes five cells in rows 0 and 1 of the first sheet and opens a window
 * on the book. perform runs an action from the window's action map by its menu path on the event
 * thread. Find, go-to and zoom are called through their static helpers.
 */
package com.tf.cvcalc.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.ViewerWindow;

public class EditAndViewActionsTest {
	private Workbook book = BookReader.newBook("Data");
	private Sheet sheet = book.getSheet(0);
	private ViewerWindow window;

	@Before
	public void openWindow() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		CellFormat twoPlaces = new CellFormat(false);
		twoPlaces.setNumberFormat("#,##0.00");
		book.addCellFormat(twoPlaces);
		book.addSheet("Sheet2", 0);
		// Format index 1; the copy test expects it to render 1234.5 as 1,234.50 with the #,##0.00
		// pattern added above.
		sheet.setCell(0, 0, new Cell(CellTypes.NUMBER, 1234.5, -1, (short) 1, false));
		sheet.setCell(0, 2, new Cell(CellTypes.STRING, 0, book.addString("Needle", null), (short) 0, false));
		sheet.setCell(1, 0, new Cell(CellTypes.STRING, 0, book.addString("x", null), (short) 0, false));
		sheet.setCell(1, 1, new Cell(CellTypes.NUMBER, 2, -1, (short) 0, false));
		sheet.setCell(1, 2, new Cell(CellTypes.STRING, 0, book.addString("a needle", null), (short) 0, false));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window = ViewerWindow.openBook(book, null);
			}
		});
	}

	@After
	public void closeWindow() throws Exception {
		if (window == null) {
			return;
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.close();
			}
		});
	}

	private void perform(final String key) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.getWindowActionMap().get(key).actionPerformed(new ActionEvent(window.getBookView(), 0, key));
			}
		});
	}

	@Test
	public void copyFindAndGoTo() throws Exception {
		sheet.getCursor().select(0, 0, 1, 2);
		// Copied text puts a tab between cells and a newline after each row. The empty B1 gives
		// two tabs in a row, and A1 is copied as formatted.
		perform("edit/copy");
		assertEquals("1,234.50\t\tNeedle\nx\t2\ta needle\n",
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		sheet.getCursor().select(0, 0, 0, 0);
		// Search starts after the active cell and ignores case: from A1 it finds C1, from B2 it
		// finds C2, and from C2 it wraps round to C1.
		assertBounds(FindAction.findNext(sheet, "NEEDLE"), 0, 2, 0, 2);
		sheet.getCursor().select(1, 1, 1, 1);
		assertBounds(FindAction.findNext(sheet, "NEEDLE"), 1, 2, 1, 2);
		sheet.getCursor().select(1, 2, 1, 2);
		assertBounds(FindAction.findNext(sheet, "needle"), 0, 2, 0, 2);
		// Matching uses the formatted text: 1,234.5 is part of 1,234.50 but not of the stored
		// 1234.5.
		assertBounds(FindAction.findNext(sheet, "1,234.5"), 0, 0, 0, 0);
		assertNull(FindAction.findNext(sheet, "zebra"));

		// Dollar signs are accepted and reversed corners are put in order: C5:$A$2 becomes rows 1
		// to 4, columns 0 to 2, with A2 active.
		assertTrue(GoToAction.goTo(window, "C5:$A$2"));
		assertBounds(sheet.getCursor().getSelectedRange(), 1, 0, 4, 2);
		assertEquals(1, sheet.getActiveRow());
		assertEquals(0, sheet.getActiveColumn());
		// An unknown sheet, row 0 and empty text all return false and leave the active sheet and
		// the selection as they were.
		assertFalse(GoToAction.goTo(window, "Sheet3!A1"));
		assertFalse(GoToAction.goTo(window, "A0"));
		assertFalse(GoToAction.goTo(window, ""));
		assertSame(sheet, book.getActiveSheet());
		assertBounds(sheet.getCursor().getSelectedRange(), 1, 0, 4, 2);
		// Sheet names match regardless of case. Going to another sheet switches the view to it and
		// selects B3 there.
		assertTrue(GoToAction.goTo(window, "sheet2!B3"));
		assertSame(book.getSheet(1), window.getBookView().getSheet());
		assertBounds(book.getSheet(1).getCursor().getSelectedRange(), 2, 1, 2, 1);
	}

	@Test
	public void printAreaAndZoom() throws Exception {
		sheet.getCursor().select(1, 1, 6, 3);
		// The new print area is a single range equal to the selection.
		perform("file/print area/set print area");
		assertEquals(1, sheet.getPrintRanges().getCount());
		assertBounds(sheet.getPrintRanges().getRange(0), 1, 1, 6, 3);

		int width = sheet.getColumnsWidth(1, 2);
		// Both 200% and a bare 50 with spaces around it are accepted, and column width scales with
		// the zoom to within one pixel of rounding. 500 and non-numbers are refused and leave the
		// zoom at 200.
		assertTrue(ZoomAction.setZoom(sheet, "200%"));
		assertEquals(2 * width, sheet.getColumnsWidth(1, 2), 1);
		assertFalse(ZoomAction.setZoom(sheet, "500"));
		assertFalse(ZoomAction.setZoom(sheet, "big"));
		assertEquals(2 * width, sheet.getColumnsWidth(1, 2), 1);
		assertTrue(ZoomAction.setZoom(sheet, " 50 "));
		assertEquals(width / 2, sheet.getColumnsWidth(1, 2), 1);
	}

	private static void assertBounds(CellRange range, int firstRow, int firstColumn, int lastRow, int lastColumn) {
		assertEquals(firstRow + "," + firstColumn + ":" + lastRow + "," + lastColumn,
				range.getFirstRow() + "," + range.getFirstColumn() + ":" + range.getLastRow() + "," + range.getLastColumn());
	}
}
