/*
 * Exercises the sheet model without any view: CellRange arithmetic, cursor clipping, sizes under
 * zoom with hidden and outline-collapsed rows, merge lookup, number formatting, sheet visibility
 * and group mode. Each test gets a new workbook with one sheet from the field initialisers.
 * assertBounds compares all four corners of a range, in the order first row, first column, last
 * row, last column.
 */
package com.tf.cvcalc.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;

public class SheetTest {
	private Workbook book = new Workbook();
	private Sheet sheet = book.addSheet("Sheet1", 0);

	@Test
	public void rangeOperations() {
		CellRange a = new CellRange(2, 1, 5, 3);
		CellRange b = new CellRange(4, 2, 9, 6);
		// Rows 2 to 5 make 4 rows, and columns 1 to 3 make 3 columns, so both bounds are
		// inclusive.
		assertEquals(4, a.getRowCount());
		assertEquals(3, a.getColumnCount());
		assertTrue(a.intersects(b));
		// Rows 6 to 8 lie below a, which ends at row 5.
		assertFalse(a.intersects(6, 0, 8, 9));
		assertTrue(a.contains(new CellRange(3, 1, 5, 2)));
		assertFalse(a.contains(b));
		// The whole sheet fits in 65536 rows by 256 columns.
		assertTrue(new CellRange(0, 0, 65535, 255).contains(sheet));

		CellRange both = new CellRange();
		// Rows max(2,4) to min(5,9) give 4 to 5, and columns max(1,2) to min(3,6) give 2 to 3.
		assertTrue(both.setToIntersection(a, b));
		assertBounds(both, 4, 2, 5, 3);
		// merge changes the range it is called on, so a is cloned first. The result is the
		// bounding box of both ranges.
		CellRange merged = (CellRange) a.clone();
		merged.merge(b);
		assertBounds(merged, 2, 1, 9, 6);
		assertBounds(a, 2, 1, 5, 3);
		// intersect returns false for a disjoint range and leaves a as it was.
		assertFalse(a.intersect(new CellRange(10, 10, 12, 12)));
		assertBounds(a, 2, 1, 5, 3);
	}

	@Test
	public void cursorStaysInSheet() {
		CellCursor clipped = new CellCursor(sheet, new CellRange(-3, 250, 10, 300));
		// Row -3 clips to 0, and column 300 clips to 255, the last column.
		assertBounds(clipped.getSelectedRange(), 0, 250, 10, 255);
		CellCursor copy = (CellCursor) clipped.clone();
		copy.extendToRow(20);
		// The clone has its own selection, so extending it leaves the original's range alone.
		assertEquals(10, clipped.getSelectedRange().getLastRow());
		assertEquals(20, copy.getSelectedRange().getLastRow());
	}

	@Test
	public void hiddenAndCollapsedSizes() {
		sheet.setDefaultSizes(64, 20);
		sheet.getOrCreateCellInfo(0).setHeight(30);
		sheet.getColumnModel().getOrCreateInfo(2).setHidden(true);
		// The end is exclusive: columns 0 to 3, less hidden column 2, give 3 columns of 64.
		assertEquals(64 * 3, sheet.getColumnsWidth(0, 4));
		sheet.setZoom(1.5F);
		assertEquals(45, sheet.getRowHeight(0));
		// Rows 0 and 1 at zoom 1.5: 30 * 1.5 = 45 and 20 * 1.5 = 30.
		assertEquals(45 + 30, sheet.getRowsHeight(0, 2));
		sheet.setZoom(1.0F);

		for (int r = 2; r <= 7; r++) {
			// Rows 2 to 7 are level 1, and rows 4 to 5 nest at level 2.
			sheet.getOrCreateCellInfo(r).setOutlineLevel(r >= 4 && r <= 5 ? 2 : 1);
		}
		OutlineLayout layout = sheet.getOutline().getLayout(null, true);
		assertEquals(2, layout.size());
		OutlineRange outer = layout.get(0);
		OutlineRange inner = layout.get(1);
		assertEquals(3, outer.getStart());
		assertEquals(8, outer.getEnd());
		assertEquals(outer, layout.getGroupOf(inner, 1));

		sheet.getOutline().setCollapsed(inner, true, true);
		sheet.getOutline().setCollapsed(outer, true, true);
		// Rows 2 to 7 hide, so rows 0, 1 and 8 remain: 30 + 20 + 20 = 70.
		assertEquals(30 + 20 + 20, sheet.getRowsHeight(0, 9));
		assertTrue(sheet.getCellInfo(8).isCollapsed());
		int[] found = new int[2];
		// Row 0 spans 0 to 30, row 1 spans 30 to 50, and row 8 spans 50 to 70. Y 55 falls 5 pixels
		// into row 8, and found receives the row and that offset.
		SheetMetrics.findRow(sheet, 1.0F, 0, 55, found);
		assertEquals(8, found[0]);
		assertEquals(5, found[1]);

		// Expanding only the outer group shows rows 2, 3, 6 and 7, while the inner group stays
		// collapsed. That leaves row 0 plus six rows of 20 in rows 0 to 8.
		sheet.getOutline().setCollapsed(outer, true, false);
		assertFalse(sheet.isRowHidden(3));
		assertTrue(sheet.isRowHidden(4));
		assertEquals(30 + 20 * 6, sheet.getRowsHeight(0, 9));
	}

	@Test
	public void mergeLookup() {
		CellFormat plain = new CellFormat(false);
		book.addCellFormat(plain);
		sheet.setCell(1, 1, new Cell(CellTypes.STRING, 0, book.addString("title", null), (short) 0, false));
		sheet.getMergeTable().add(new CellRange(1, 1, 2, 3));
		// Any cell inside the merge (rows 1 to 2, columns 1 to 3) returns the whole range, and a
		// cell outside it returns null.
		assertBounds(sheet.getMergeTable().getMergedRange(2, 3), 1, 1, 2, 3);
		assertNull(sheet.getMergeTable().getMergedRange(3, 3));
		assertBounds(sheet.getCellRange(2, 2), 1, 1, 2, 3);
		assertBounds(sheet.getCellRange(0, 0), 0, 0, 0, 0);
		// The anchor's format reports merged while the added format does not, so the sheet hands
		// out a different format object for merged cells. A covered cell's format is empty.
		assertTrue(sheet.getCellFormat(1, 1).isMerged());
		assertTrue(sheet.getCellFormat(2, 3).isEmpty());
		assertFalse(plain.isMerged());
		assertTrue(MergeRegionUtil.intersectsMerge(sheet, 2, 4, true, new CellRange(0, 2, 10, 10)));
		assertFalse(MergeRegionUtil.intersectsMerge(sheet, 3, 4, true, new CellRange(0, 0, 10, 10)));
	}

	@Test
	public void numberShownThroughFormat() {
		CellFormat twoPlaces = new CellFormat(false);
		twoPlaces.setNumberFormat("#,##0.00");
		CellFormat date = new CellFormat(false);
		date.setNumberFormat("yyyy-mm-dd");
		book.addCellFormat(twoPlaces);
		book.addCellFormat(date);
		Cell number = new Cell(CellTypes.NUMBER, 1234.567, -1, (short) 0, false);
		// Format indexes follow the order the formats were added, so twoPlaces is 0 and date is 1.
		// The short passed to getCellText is a font index.
		Cell day = new Cell(CellTypes.NUMBER, 45292, -1, (short) 1, false);
		// 1234.567 rounds to two places, with thousands grouping.
		assertArrayEquals("1,234.57".toCharArray(), sheet.getCellText(number, (short) 0));
		assertArrayEquals("2024-01-01".toCharArray(), sheet.getCellText(day, (short) 0));
		// A cell never set gives null text.
		assertNull(sheet.getCellText(sheet.getCell(9, 9), (short) 0));
	}

	@Test
	public void visibleSheetsAndGroup() {
		book.addSheet("Sheet2", 0).setHidden(true);
		book.addSheet("Chart1", 2);
		// Sheet 1 is hidden, so stepping from it forward lands on 2, and stepping back from 2
		// skips to 0. Nothing lies before 0.
		assertEquals(2, book.getNextVisibleSheetIndex(1));
		assertEquals(0, book.getPreviousVisibleSheetIndex(2));
		assertEquals(-1, book.getPreviousVisibleSheetIndex(0));
		assertFalse(book.hasVisibleSheet(1, 2));
		// Grouping another sheet with the active one turns on group mode, and making one sheet
		// active ends it.
		book.setMultiGroupActiveSheet(2);
		assertTrue(book.isGroupMode());
		book.setActiveSheetIndex(0);
		assertFalse(book.isGroupMode());
	}

	private static void assertBounds(CellRange range, int firstRow, int firstColumn, int lastRow, int lastColumn) {
		assertEquals(firstRow, range.getFirstRow());
		assertEquals(firstColumn, range.getFirstColumn());
		assertEquals(lastRow, range.getLastRow());
		assertEquals(lastColumn, range.getLastColumn());
	}
}
