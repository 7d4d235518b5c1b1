package com.tf.cvcalc.view.action;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.Action;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.WindowHost;

/**
 * Edit > Copy: puts the selected range on the clipboard as text, a line per row, its cells
 * parted by tabs, each as the sheet shows it.
 */
public class EditCopyAction extends SheetCommandAction {
	public static final Action instance = new EditCopyAction();

	protected void perform(WindowHost window, Sheet sheet) {
		CellRange range = sheet.getCursor().getSelectedRange();
		int lastRow = Math.min(range.getLastRow(), Math.max(range.getFirstRow(), sheet.getLastRow()));
		int lastColumn = Math.min(range.getLastColumn(), Math.max(range.getFirstColumn(), sheet.getLastColumn()));
		StringBuffer text = new StringBuffer();
		for (int row = range.getFirstRow(); row <= lastRow; row++) {
			for (int column = range.getFirstColumn(); column <= lastColumn; column++) {
				Cell cell = sheet.getCell(row, column);
				char[] shown = sheet.getCellText(cell, sheet.getStyle(cell).getFontIndex());
				if (shown != null) {
					text.append(shown);
				}
				text.append(column < lastColumn ? '\t' : '\n');
			}
		}
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
	}
}
