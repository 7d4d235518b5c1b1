package com.tf.cvcalc.doc;

/** Tests of manual page breaks against a range of cells and against a sheet's print area. */
public class PageBreakUtils {
	/** Whether a row break lies in the range's rows and spans some of its columns. */
	public static boolean coversRow(PageBreak rowBreak, CellRange range) {
		return range.containsRow(rowBreak.getPosition()) && rowBreak.getStart() <= range.getLastColumn()
				&& rowBreak.getEnd() >= range.getFirstColumn();
	}

	/** Whether a column break lies in the range's columns and spans some of its rows. */
	public static boolean coversColumn(PageBreak columnBreak, CellRange range) {
		return range.containsColumn(columnBreak.getPosition()) && columnBreak.getStart() <= range.getLastRow()
				&& columnBreak.getEnd() >= range.getFirstRow();
	}

	/** Whether a row break takes effect on the sheet: inside its print area, or anywhere without one. */
	public static boolean matchesRow(Sheet sheet, PageBreak rowBreak) {
		RangeList ranges = sheet.getPrintRanges();
		for (int i = 0; ranges != null && i < ranges.getCount(); i++) {
			if (coversRow(rowBreak, ranges.getRange(i))) {
				return true;
			}
		}
		return ranges == null;
	}

	/** Whether a column break takes effect on the sheet, as matchesRow. */
	public static boolean matchesColumn(Sheet sheet, PageBreak columnBreak) {
		RangeList ranges = sheet.getPrintRanges();
		for (int i = 0; ranges != null && i < ranges.getCount(); i++) {
			if (coversColumn(columnBreak, ranges.getRange(i))) {
				return true;
			}
		}
		return ranges == null;
	}
}
