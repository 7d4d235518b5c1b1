package com.tf.cvcalc.view.action;

import javax.swing.Action;
import javax.swing.JOptionPane;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.DelegatingActionHandler;
import com.tf.cvcalc.view.WindowHost;

/**
 * Edit > Find: asks for a text and makes the next cell that shows it the active one; finding
 * again goes on from there, wrapping to the top.
 */
public class FindAction extends SheetCommandAction {
	public static final Action instance = new FindAction();

	/** The text looked for last, offered again. */
	private String wanted = "";

	protected void perform(WindowHost window, Sheet sheet) {
		Object text = JOptionPane.showInputDialog(window.getRealWindow(), StringResources.getString("ID_FIND_PROMPT"),
				StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.QUESTION_MESSAGE, null, null, wanted);
		if (text == null || text.toString().length() == 0) {
			return;
		}
		wanted = text.toString();
		CellRange found = findNext(sheet, wanted);
		if (found == null) {
			JOptionPane.showMessageDialog(window.getRealWindow(), StringResources.getString("ID_FIND_NONE") + ' ' + wanted,
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			new DelegatingActionHandler(window.getBookView()).setRange(found);
		}
	}

	/**
	 * Returns the first cell after the active one, row by row and wrapping to the top, whose
	 * shown text contains text (case ignored); null when no cell does.
	 */
	static CellRange findNext(Sheet sheet, String text) {
		String lowerText = text.toLowerCase();
		int lastRow = sheet.getLastRow();
		int lastColumn = sheet.getLastColumn();
		int row = Math.min(sheet.getActiveRow(), lastRow);
		int column = row < sheet.getActiveRow() ? lastColumn : Math.min(sheet.getActiveColumn(), lastColumn);
		for (int i = 0; i <= (lastRow + 1) * (lastColumn + 1); i++) {
			if (++column > lastColumn) {
				column = 0;
				row = row < lastRow ? row + 1 : 0;
			}
			Cell cell = sheet.getCell(row, column);
			char[] shown = sheet.getCellText(cell, sheet.getStyle(cell).getFontIndex());
			if (shown != null && new String(shown).toLowerCase().indexOf(lowerText) >= 0) {
				return new CellRange(row, column, row, column);
			}
		}
		return null;
	}
}
