package com.tf.cvcalc.view.action;

import javax.swing.Action;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Print Area > Set Print Area: makes the selected ranges the sheet's print area.
 */
public class SetPrintAreaAction extends SheetCommandAction {
	public static final Action instance = new SetPrintAreaAction();

	protected void perform(WindowHost window, Sheet sheet) {
		CellCursor cursor = sheet.getCursor();
		RangeList ranges = new RangeList();
		for (int i = 0; i < cursor.getRangeCount(); i++) {
			ranges.add((CellRange) cursor.getRange(i).clone());
		}
		sheet.setPrintRanges(ranges);
	}
}
