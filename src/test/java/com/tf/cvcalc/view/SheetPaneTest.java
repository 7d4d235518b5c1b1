package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.PaneType;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;

/** Where pages break, how the page-break preview numbers them, where a pane paints a cell (cells 64 by 17 at 100 %) and from which cell it starts. */
public class SheetPaneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Workbook book = new Workbook();
	private Sheet sheet = book.addSheet("Sheet1", 0);

	@Test
	public void automaticPageBreaksFallWhereAPageIsFull() {
		PageSetup page = sheet.getPageSetup();
		page.setPaper(8.5, 11, false);
		page.setMargins(1, 1, 1, 1);
		page.update();
		assertEquals(624, page.getPageWidth());
		assertEquals(864, page.getPageHeight());
		GridLineCursor cursor = new GridLineCursor();
		CellRange range = new CellRange(0, 0, 199, 30);
		SheetRangeUtil.nextLine(sheet, true, 0, page.getPageHeight(), cursor, range, true, true);
		assertEquals(50, cursor.position);
		assertEquals(0, cursor.breakType);
		SheetRangeUtil.nextLine(sheet, false, 0, page.getPageWidth(), cursor, range, true, true);
		assertEquals(9, cursor.position);
		sheet.getOrCreateCellInfo(3).setHidden(true);
		sheet.getRowBreaks().add(new PageBreak(80, 0, 255));
		SheetRangeUtil.nextLine(sheet, true, 0, page.getPageHeight(), cursor, range, true, true);
		assertEquals(51, cursor.position);
		SheetRangeUtil.nextLine(sheet, true, 51, page.getPageHeight(), cursor, range, true, true);
		assertEquals(80, cursor.position);
		assertEquals(1, cursor.breakType);
		page.setPaper(8.5, 11, true);
		page.setScale(50);
		page.update();
		assertEquals(1248, page.getPageHeight());
		SheetRangeUtil.nextLine(sheet, true, 180, page.getPageHeight(), cursor, range, true, true);
		assertEquals(200, cursor.position);
		SheetRangeUtil.nextLine(sheet, true, 200, page.getPageHeight(), cursor, range, true, true);
		assertEquals(-1, cursor.position);
	}

	@Test
	public void previewNumbersPagesOverThenDownOrDownThenOver() {
		// pages of 3 columns by 4 rows (192 by 68 pixels), 2 by 2 of them in the print area
		sheet.getPageSetup().setPaper(2.1, 0.75, false);
		sheet.getPageSetup().setMargins(0, 0, 0, 0);
		RangeList area = new RangeList();
		area.add(new CellRange(0, 0, 7, 5));
		sheet.setPrintRanges(area);
		sheet.setViewMode(3);
		sheet.getViewSettings().setOverThenDown(true);
		BufferedImage overThenDown = paint(400, 200);
		sheet.getViewSettings().setOverThenDown(false);
		BufferedImage downThenOver = paint(400, 200);
		// "Page 2" stands top right across first, bottom left down first, and differs from "Page 3"
		assertTrue(sameLabel(overThenDown, 192, 0, downThenOver, 0, 68));
		assertFalse(sameLabel(overThenDown, 192, 0, downThenOver, 192, 0));
	}

	@Test
	public void panesStartWhereTheFileSavedThemAndEachSheetKeepsItsOwn() throws IOException {
		XSSFWorkbook saved = new XSSFWorkbook();
		saved.createSheet("Split").createSplitPane(3000, 1200, 3, 4, PaneType.LOWER_RIGHT);
		saved.createSheet("Frozen").createFreezePane(2, 3, 5, 10);
		File file = folder.newFile("panes.xlsx");
		FileOutputStream out = new FileOutputStream(file);
		saved.write(out);
		out.close();
		Workbook read = BookReader.read(file);
		SheetView view = new SheetView(null, read);
		read.setActiveSheetIndex(0);
		// the lower right pane starts at D5, or F11 below and right of the cells frozen at C4
		assertEquals(4, view.getPane(0).getFirstRow());
		assertEquals(3, view.getPane(0).getFirstColumn());
		view.getPane(3).setFirstRow(5);
		read.setActiveSheetIndex(1);
		assertEquals(10, view.getPane(0).getFirstRow());
		assertEquals(5, view.getPane(0).getFirstColumn());
		assertEquals(0, view.getPane(3).getFirstRow());
		read.setActiveSheetIndex(0);
		assertEquals(5, view.getPane(3).getFirstRow());
	}

	@Test
	public void cellIsPaintedAtItsPixel() {
		book.addFont(new CellFont("SansSerif", 10, 0, false, false, (short) 64));
		CellFormat red = new CellFormat(false);
		red.setFill((byte) 1, (short) 10, (short) 65);
		book.addCellFormat(red);
		sheet.setCell(1, 1, new Cell(CellTypes.EMPTY, 0, -1, (short) 0, false));
		BufferedImage image = paint(300, 100);
		assertEquals(0xFF0000, image.getRGB(90, 25) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(30, 8) & 0xFFFFFF);
		sheet.setTopRow(1);
		sheet.setZoom(2);
		image = paint(300, 100);
		assertEquals(0xFF0000, image.getRGB(200, 20) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(100, 20) & 0xFFFFFF);
	}

	@Test
	public void activeCellFrameShowsOnAScreenImageAfterTheLowerPaneOfAnotherSheet() {
		sheet.setFrozen(1, 0);
		Sheet printed = book.addSheet("Sheet2", 1);
		RangeList area = new RangeList();
		area.add(new CellRange(0, 0, 79, 9));
		printed.setPrintRanges(area);
		SheetView view = new SheetView(null, book);
		// a screen-like image: XOR fills on it take the X server's clip under XRender
		VolatileImage screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().createCompatibleVolatileImage(300, 100);
		// the first sheet's lower pane, below its frozen row, then the printed sheet's only pane
		SheetPane lower = view.getPane(1);
		lower.setSize(300, 83);
		Graphics below = screen.getGraphics();
		below.translate(0, 17);
		below.clipRect(0, 0, 300, 83);
		lower.paint(below);
		book.setActiveSheetIndex(1);
		SheetPane main = view.getPane(3);
		main.setSize(300, 100);
		main.paint(screen.getGraphics());
		// the frame's right edge inverts the white of A1 next to its grid line
		assertEquals(0, screen.getSnapshot().getRGB(62, 8) & 0xFFFFFF);
	}

	/** Paints the main pane of a view of the book at the given size. */
	private BufferedImage paint(int width, int height) {
		SheetPane pane = new SheetView(null, book).getPane(3);
		pane.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		pane.paint(image.getGraphics());
		return image;
	}

	/** Whether the label areas of two pages (from their top-left pixels) look the same. */
	private static boolean sameLabel(BufferedImage a, int ax, int ay, BufferedImage b, int bx, int by) {
		for (int y = 20; y < 45; y++) {
			for (int x = 60; x < 140; x++) {
				if (a.getRGB(ax + x, ay + y) != b.getRGB(bx + x, by + y)) {
					return false;
				}
			}
		}
		return true;
	}
}
