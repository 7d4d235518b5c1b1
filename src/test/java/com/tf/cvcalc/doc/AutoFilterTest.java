/*
 * Builds a small table in a fresh workbook, puts an auto filter on it and checks which values each
 * filter column offers and which rows stay visible as filters are set. filterTable must run first
 * in each test, because it fills the city and quantity fields from the two embedded shapes the
 * sheet creates for the filter. shownRows then reads the visibility of rows 1 to 7 of the same
 * sheet, so row 1 (the header) and row 7 (below the table) frame every expected string.
 */
package com.tf.cvcalc.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;

public class AutoFilterTest {
	private Workbook book = new Workbook();
	private Sheet sheet = book.addSheet("Sheet1", 0);
	private AutoFilterColumn city;
	private AutoFilterColumn quantity;

	/** A table at B2, found from a cell inside it: a header, then rows 2 to 6 of a city (one blank) and a quantity shown as 0.00. */
	private void filterTable() {
		String[] cities = {"Rome", "Oslo", null, "Rome", "Oslo"};
		double[] quantities = {3, 10, 2.999, 2, 3};
		CellFormat twoPlaces = new CellFormat(false);
		twoPlaces.setNumberFormat("0.00");
		book.addCellFormat(twoPlaces);
		// Headers go in row 1, columns 1 and 2, and data in rows 2 to 6. The null city at index 2
		// leaves row 4 blank in the city column.
		sheet.setCell(1, 1, new Cell(CellTypes.STRING, 0, book.addString("City", null), (short) -1, false));
		sheet.setCell(1, 2, new Cell(CellTypes.STRING, 0, book.addString("Qty", null), (short) -1, false));
		for (int i = 0; i < cities.length; i++) {
			if (cities[i] != null) {
				sheet.setCell(2 + i, 1, new Cell(CellTypes.STRING, 0, book.addString(cities[i], null), (short) -1, false));
			}
			// Format index 0 is twoPlaces, the first format added, so 3 and 2.999 both show as
			// "3.00".
			sheet.setCell(2 + i, 2, new Cell(CellTypes.NUMBER, quantities[i], -1, (short) 0, false));
		}
		// The start cell is row 4, column 2, the 2.999 cell, and the region grows from it to the
		// whole block of rows 1 to 6 and columns 1 to 2.
		sheet.setAutoFilter(sheet.getCurrentRegion(4, 2));
		// One shape per filtered column, the city column first.
		assertEquals(2, sheet.getShapeList().getCount());
		city = (AutoFilterColumn) ((EmbeddedShape) sheet.getShapeList().getShape(0)).getContent();
		quantity = (AutoFilterColumn) ((EmbeddedShape) sheet.getShapeList().getShape(1)).getContent();
	}

	/** Returns the rows 1 to 7 that show. */
	private String shownRows() {
		String shown = "";
		for (int r = 1; r <= 7; r++) {
			shown += sheet.isRowHidden(r) ? "" : " " + r;
		}
		return shown.trim();
	}

	@Test
	public void valuesListedAndRowsHiddenByOneOrTwoFilters() {
		filterTable();
		assertArrayEquals(new Object[] {"Oslo", "Rome"}, city.getFilterValues().getValues());
		// The blank in row 4 is not listed among the values, but hasExtraItems is true for the one
		// column that has it.
		assertTrue(city.getFilterValues().hasExtraItems());
		// a column lists the texts its cells show, numbers in their order
		assertArrayEquals(new Object[] {"2.00", "3.00", "10.00"}, quantity.getFilterValues().getValues());
		assertFalse(quantity.getFilterValues().hasExtraItems());

		city.setValue("Rome");
		// Only rows 2 and 5 hold Rome. Oslo rows 3 and 6 and blank row 4 hide.
		assertEquals("1 2 5 7", shownRows());
		// a column lists the values of the rows the other columns' filters show
		assertArrayEquals(new Object[] {"2.00", "3.00"}, quantity.getFilterValues().getValues());
		assertArrayEquals(new Object[] {"Oslo", "Rome"}, city.getFilterValues().getValues());

		quantity.setValue("3.00");
		// Row 5 shows 2.00, so only row 2 passes both filters.
		assertEquals("1 2 7", shownRows());
		city.setValue(null);
		// 2.999 shows as 3.00
		assertEquals("1 2 4 6 7", shownRows());
		city.setValue(AutoFilterColumn.BLANKS_ITEM);
		// Row 4 is the only blank city whose quantity shows 3.00.
		assertEquals("1 4 7", shownRows());
		city.setValue(AutoFilterColumn.NON_BLANKS_ITEM);
		assertEquals("1 2 6 7", shownRows());
	}

	@Test
	public void filterRemovedShowsAllRows() {
		filterTable();
		city.setValue("Oslo");
		assertEquals("1 3 6 7", shownRows());
		// Removing the filter takes away both column shapes and shows the rows that the filter
		// hid.
		sheet.setAutoFilter(null);
		assertEquals(0, sheet.getShapeList().getCount());
		assertEquals("1 2 3 4 5 6 7", shownRows());
	}
}
