package com.tf.cvcalc.view;

import java.util.List;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.Sheet;

/** Finds where the pages of a sheet break, row after row or column after column. */
public class SheetRangeUtil {
	/**
	 * Moves the cursor to the next page break after position along the rows (horizontal) or the
	 * columns: the first manual break, or else the first row or column that no longer fits into a
	 * page of limit pixels (sizes at 100 %, at least one per page), or else the end of the range
	 * (its last row or column + 1). Past the range, or when lines are not drawn and the walk is not
	 * always wanted, the position becomes -1.
	 */
	public static void nextLine(Sheet sheet, boolean horizontal, int position, int limit, GridLineCursor cursor,
			CellRange range, boolean drawLines, boolean always) {
		int end = horizontal ? range.getLastRow() + 1 : range.getLastColumn() + 1;
		cursor.segment = null;
		if (position >= end || (!drawLines && !always)) {
			cursor.position = -1;
			return;
		}
		int next = position + 1;
		int size = sizeOf(sheet, horizontal, position);
		while (next < end && size + sizeOf(sheet, horizontal, next) <= limit) {
			size += sizeOf(sheet, horizontal, next);
			next++;
		}
		List breaks = horizontal ? sheet.getRowBreaks() : sheet.getColumnBreaks();
		for (int i = 0; i < breaks.size(); i++) {
			PageBreak manual = (PageBreak) breaks.get(i);
			if (manual.getPosition() > position && manual.getPosition() <= next) {
				next = manual.getPosition();
				cursor.segment = manual;
			}
		}
		cursor.position = next;
		cursor.breakType = cursor.segment == null ? 0 : 1;
		cursor.repeatable = cursor.segment == null && next < end;
	}

	private static int sizeOf(Sheet sheet, boolean row, int index) {
		return row ? sheet.getRowHeight(index, 1F) : sheet.getColumnModel().getWidth(index, 1F);
	}

	/**
	 * Whether the panes of the sheet lay out with a SplitSheetLayout, which holds the automatic
	 * print area: so they do in the page-break preview.
	 */
	public static boolean isLayoutReady(Sheet sheet) {
		return sheet.isPageBreakPreview();
	}
}
