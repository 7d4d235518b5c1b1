/*
 * Checks FileNameFilterSet's static conversions between filter ids and filter arrays, and a set's
 * index lookup, which follows the order filters were added.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The mapping between filter ids, filter arrays and dialog indexes that the open dialog rests on.
 */
public class FileNameFilterSetTest {
	@Test
	public void idsAndArraysConvertBothWaysAndIndexFollowsAddOrder() {
		// The ids run consecutively from FILTER_ALL_ID to FILTER_XLSX_ID, and each id survives a
		// round trip through its array.
		for (int id = FileNameFilterSet.FILTER_ALL_ID; id <= FileNameFilterSet.FILTER_XLSX_ID; id++) {
			assertEquals(id, FileNameFilterSet.filterIdOf(FileNameFilterSet.getFilterArray(id)));
		}
		FileNameFilterSet set = new FileNameFilterSet();
		set.addFilter(FileNameFilterSet.ALL_CALC_FILTER);
		set.addFilter(FileNameFilterSet.CSV_FILTER);
		assertEquals(1, set.indexOfFilterId(FileNameFilterSet.FILTER_CSV_ID));
		// An id that was not added gives -1.
		assertEquals(-1, set.indexOfFilterId(FileNameFilterSet.FILTER_PDF_ID));
		assertEquals(FileNameFilterSet.FILTER_ALL_CALC_ID, set.filterIdAt(0));
		assertSame(FileNameFilterSet.CSV_FILTER, set.getFilters()[1]);
		// Entry 0 of a filter array is its description text.
		assertEquals("All Spreadsheet Files", set.getFilters()[0][0]);
		// The static fileNameFilterIndex gives a fixed index that does not depend on any set
		// instance.
		assertEquals(4, FileNameFilterSet.fileNameFilterIndex(FileNameFilterSet.FILTER_HTML_ID));
	}
}
