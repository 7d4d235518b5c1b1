package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * A sheet's outline: the row and column groups its outline levels make, where their summary
 * rows and columns lie, and collapsing and expanding them.
 */
public class OutlineState {
	private Sheet sheet;
	private boolean summaryBelow = true;
	private boolean summaryRight = true;

	OutlineState(Sheet sheet) {
		this.sheet = sheet;
	}

	public boolean isSummaryBelow() {
		return summaryBelow;
	}

	public boolean isSummaryRight() {
		return summaryRight;
	}

	public void setSummary(boolean summaryBelow, boolean summaryRight) {
		this.summaryBelow = summaryBelow;
		this.summaryRight = summaryRight;
	}

	/** Whether the sheet has row (rows true) or column groups. */
	public boolean hasOutline(boolean rows) {
		int last = rows ? sheet.getLastRow() : sheet.getMaxColumn();
		for (int i = 0; i <= last; i++) {
			if (levelOf(i, rows) > 0) {
				return true;
			}
		}
		return false;
	}

	/** Returns the row groups (vertical) or column groups of the sheet; the selection is not needed to find them. */
	public OutlineLayout getLayout(CellRange selection, boolean vertical) {
		ArrayList groups = new ArrayList();
		int last = vertical ? sheet.getLastRow() : sheet.getMaxColumn();
		for (int level = 1; level <= 7; level++) {
			int start = -1;
			for (int i = 0; i <= last + 1; i++) {
				boolean in = i <= last && levelOf(i, vertical) >= level;
				if (in && start < 0) {
					start = i;
				} else if (!in && start >= 0) {
					groups.add(new OutlineRange(start + 1, i, level));
					start = -1;
				}
			}
		}
		return new OutlineLayout(groups);
	}

	/** Returns the rows of range to show when the group in it is expanded, summary row above. */
	public CellCursor getVisibleRowsBefore(Sheet sheet, CellRange range) {
		return visibleParts(range.getFirstRow(), range.getLastRow(), true);
	}

	/** Returns the rows of range to show when the group in it is expanded, summary row below. */
	public CellCursor getVisibleRowsAfter(Sheet sheet, CellRange range) {
		return visibleParts(range.getFirstRow(), range.getLastRow(), true);
	}

	public CellCursor getVisibleColumnsBefore(Sheet sheet, CellRange range) {
		return visibleParts(range.getFirstColumn(), range.getLastColumn(), false);
	}

	public CellCursor getVisibleColumnsAfter(Sheet sheet, CellRange range) {
		return visibleParts(range.getFirstColumn(), range.getLastColumn(), false);
	}

	/**
	 * Collapses (hides its rows or columns and marks its summary) or expands a group. Expanding
	 * shows the group except its own collapsed inner groups.
	 */
	public void setCollapsed(OutlineRange group, boolean rows, boolean collapsed) {
		boolean after = rows ? summaryBelow : summaryRight;
		int summary = after ? group.getEnd() : group.getStart() - 2;
		if (summary >= 0) {
			if (rows) {
				sheet.getOrCreateCellInfo(summary).setCollapsed(collapsed);
			} else {
				sheet.getColumnModel().getOrCreateInfo(summary).setCollapsed(collapsed);
			}
		}
		for (int i = group.getStart() - 1; i < group.getEnd(); i++) {
			setHidden(i, rows, collapsed);
		}
		if (!collapsed) {
			CellCursor hidden = hiddenInnerGroups(group.getStart() - 1, group.getEnd() - 1, rows);
			for (int k = 0; k < hidden.getRangeCount(); k++) {
				CellRange inner = hidden.getRange(k);
				for (int i = inner.getFirstRow(); i <= inner.getLastRow(); i++) {
					setHidden(i, rows, true);
				}
			}
		}
	}

	/** Ranges (as rows first..last, column 0, for columns too) of the parts of first..last outside collapsed inner groups. */
	private CellCursor visibleParts(int first, int last, boolean rows) {
		CellCursor hidden = hiddenInnerGroups(first, last, rows);
		CellCursor parts = new CellCursor();
		int start = -1;
		for (int i = first; i <= last + 1; i++) {
			boolean shown = i <= last && !isIn(hidden, i);
			if (shown && start < 0) {
				start = i;
			} else if (!shown && start >= 0) {
				parts.add(rows ? new CellRange(start, 0, i - 1, 0) : new CellRange(0, start, 0, i - 1));
				start = -1;
			}
		}
		return parts;
	}

	/** The collapsed groups lying strictly inside first..last (as ranges first..last in rows). */
	private CellCursor hiddenInnerGroups(int first, int last, boolean rows) {
		CellCursor hidden = new CellCursor();
		boolean after = rows ? summaryBelow : summaryRight;
		OutlineLayout layout = getLayout(null, rows);
		for (int k = 0; k < layout.size(); k++) {
			OutlineRange group = layout.get(k);
			int start = group.getStart() - 1;
			int end = group.getEnd() - 1;
			boolean inner = start >= first && end <= last && end - start < last - first - 1;
			int summary = after ? end + 1 : start - 1;
			if (inner && isCollapsed(summary, rows)) {
				hidden.add(new CellRange(start, 0, end, 0));
			}
		}
		return hidden;
	}

	private static boolean isIn(CellCursor ranges, int index) {
		for (int k = 0; k < ranges.getRangeCount(); k++) {
			if (ranges.getRange(k).containsRow(index)) {
				return true;
			}
		}
		return false;
	}

	private int levelOf(int index, boolean rows) {
		if (rows) {
			CellInfo info = sheet.getCellInfo(index);
			return info == null ? 0 : info.getOutlineLevel();
		}
		RowColumnInfo info = sheet.getColumnModel().getInfo(index);
		return info == null ? 0 : info.getLevel();
	}

	private boolean isCollapsed(int index, boolean rows) {
		if (rows) {
			CellInfo info = sheet.getCellInfo(index);
			return info != null && info.isCollapsed();
		}
		RowColumnInfo info = sheet.getColumnModel().getInfo(index);
		return info != null && info.isCollapsed();
	}

	private void setHidden(int index, boolean rows, boolean hidden) {
		if (rows) {
			sheet.getOrCreateCellInfo(index).setHidden(hidden);
		} else {
			sheet.getColumnModel().getOrCreateInfo(index).setHidden(hidden);
		}
	}
}
