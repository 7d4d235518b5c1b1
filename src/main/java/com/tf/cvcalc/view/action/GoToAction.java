package com.tf.cvcalc.view.action;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.poi.ss.util.CellReference;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.DelegatingActionHandler;
import com.tf.cvcalc.view.WindowHost;

/**
 * Edit > Go To: asks for a cell reference ("C7", "Sheet2!C7") and selects that cell.
 */
public class GoToAction extends SheetCommandAction {
	public static final Action instance = new GoToAction();

	protected void perform(WindowHost window, Sheet sheet) {
		String text = JOptionPane.showInputDialog(window.getRealWindow(), StringResources.getString("ID_GOTO_PROMPT"));
		if (text == null) {
			return;
		}
		Workbook book = window.getBook();
		int sheetIndex = book.getActiveSheetIndex();
		CellReference reference = null;
		if (text.trim().matches("(.+!)?\\$?[A-Za-z]{1,3}\\$?[0-9]{1,7}")) {
			reference = new CellReference(text.trim());
			sheetIndex = reference.getSheetName() == null ? sheetIndex : indexOf(book, reference.getSheetName());
		}
		if (reference == null || sheetIndex < 0 || reference.getRow() > sheet.getMaxRow() || reference.getCol() > sheet.getMaxColumn()) {
			JOptionPane.showMessageDialog(window.getRealWindow(), StringResources.getString("ID_GOTO_INVALID") + ' ' + text,
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		NextVisibleSheetAction.showSheet(sheetIndex, book);
		int row = reference.getRow();
		int column = reference.getCol();
		new DelegatingActionHandler(window.getBookView()).setRange(new CellRange(row, column, row, column));
	}

	private static int indexOf(Workbook book, String name) {
		for (int i = 0; i < book.getSheetCount(); i++) {
			if (book.getSheet(i).getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}
}
