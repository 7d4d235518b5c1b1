/*
 * Checks how PrintPages cuts a sheet's used area, or its print ranges, into pages by paper size,
 * margins, scale and page order, and prints one page into an image to check a cell's fill. It also
 * checks that print preview swaps out a window's content pane and menu bar and restores the same
 * objects when it ends. pages renders each page range as text so that a whole page order compares
 * in one string.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.action.PrintPreviewAction;
import com.tf.cvcalc.view.print.PrintPreviewPane;

/** The pages a sheet prints on, and the print preview in a window (cells 64 by 17 at 100 %). */
public class PrintPagesTest {
	private ViewerWindow window;
	private Container content;
	private JMenuBar menuBar;

	@Test
	public void pagesCutThePrintAreaByPageSizeInPageOrder() throws Exception {
		Workbook book = new Workbook();
		book.addFont(new CellFont("SansSerif", 10, 0, false, false, (short) 64));
		CellFormat red = new CellFormat(false);
		// Format 0 is this red fill, the first format added, and the cells set below use it.
		red.setFill((byte) 1, (short) 10, (short) 65);
		book.addCellFormat(red);
		Sheet sheet = book.addSheet("Sheet1", 0);
		// An empty cell at row 8, column 2 makes the used area rows 0 to 8 and columns 0 to 2.
		// Four rows per page give 0 to 3, 4 to 7 and 8.
		sheet.setCell(8, 2, new Cell(CellTypes.EMPTY, 0, -1, (short) 0, false));
		// pages of 3 columns by 4 rows (192 by 68 pixels)
		sheet.getPageSetup().setPaper(2.1, 0.75, false);
		sheet.getPageSetup().setMargins(0, 0, 0, 0);
		assertEquals("0,0:3,2 4,0:7,2 8,0:8,2", pages(new PrintPages(sheet)));
		RangeList area = new RangeList();
		area.add(new CellRange(0, 0, 7, 5));
		area.add(new CellRange(10, 1, 11, 1));
		sheet.setPrintRanges(area);
		// A print range is cut on its own, down then over: range one, 8 rows by 6 columns, gives
		// four pages, and range two fits on a fifth. No page spans two ranges.
		assertEquals("0,0:3,2 4,0:7,2 0,3:3,5 4,3:7,5 10,1:11,1", pages(new PrintPages(sheet)));
		// Over then down takes the pages across each band of rows before moving down.
		sheet.getViewSettings().setOverThenDown(true);
		PrintPages pages = new PrintPages(sheet);
		assertEquals("0,0:3,2 0,3:3,5 4,0:7,2 4,3:7,5 10,1:11,1", pages(pages));
		// the cell of row 6, column 5 prints on the fourth page, its second row and column
		sheet.setCell(5, 4, new Cell(CellTypes.EMPTY, 0, -1, (short) 0, false));
		BufferedImage paper = new BufferedImage(151, 54, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, pages.print(paper.getGraphics(), pages.getPageFormat(3), 3));
		// Page 3 covers rows 4 to 7 and columns 3 to 5, and pixel 72,19 falls within cell 5,4, its
		// second row and column, painted red.
		assertEquals(0xFF0000, paper.getRGB(72, 19) & 0xFFFFFF);
		// Indexes 0 to 4 hold the five pages, so index 5 prints nothing.
		assertEquals(Printable.NO_SUCH_PAGE, pages.print(paper.getGraphics(), pages.getPageFormat(5), 5));
		sheet.getPageSetup().setScale(50);
		// At 50 % a page holds twice the rows and columns, so the 8 by 6 range fits on one page.
		assertEquals("0,0:7,5 10,1:11,1", pages(new PrintPages(sheet)));
	}

	/** The pages' cells as "firstRow,firstColumn:lastRow,lastColumn", in order. */
	private static String pages(PrintPages pages) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < pages.getNumberOfPages(); i++) {
			CellRange page = pages.getPage(i);
			text.append(i == 0 ? "" : " ").append(page.getFirstRow() + "," + page.getFirstColumn() + ":"
					+ page.getLastRow() + "," + page.getLastColumn());
		}
		return text.toString();
	}

	@Test
	public void previewTakesTheWindowAndGivesItBack() throws Exception {
		// Needs a display, so the test is skipped when headless.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final Workbook book = BookReader.newBook("One");
		// A cell far down the sheet gives the preview more than one page to show.
		book.getSheet(0).setCell(90, 3, new Cell(CellTypes.EMPTY, 0, -1, (short) 0, false));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window = ViewerWindow.openBook(book, null);
				content = window.getContentPane();
				menuBar = window.getJMenuBar();
				PrintPreviewAction.instance.actionPerformed(new ActionEvent(window, 0, "file/print preview"));
			}
		});
		assertTrue(window.isPreviewMode());
		// Preview puts a PrintPreviewPane in place of the content pane and removes the menu bar.
		assertTrue(window.getContentPane() instanceof PrintPreviewPane);
		assertNull(window.getJMenuBar());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.setPreviewMode(false, null);
			}
		});
		assertFalse(window.isPreviewMode());
		// Leaving preview gives back the very objects saved before it started.
		assertSame(content, window.getContentPane());
		assertSame(menuBar, window.getJMenuBar());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.close();
			}
		});
	}
}
