package com.tf.cvcalc.view.action;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Edit > Go To: asks for a reference ("C7", "A1:C5", "Sheet2!C7") and selects it, on the sheet it names.
 */
public class GoToAction extends SheetCommandAction {
	public static final Action instance = new GoToAction();

	/** A cell, with a sheet name before it or not, and a second cell after a colon or not. */
	private static final Pattern REFERENCE = Pattern.compile("((?:.+!)?\\$?[A-Za-z]{1,3}\\$?[0-9]{1,7})(?::(\\$?[A-Za-z]{1,3}\\$?[0-9]{1,7}))?");

	protected void perform(WindowHost window, Sheet sheet) {
		String text = JOptionPane.showInputDialog(window.getRealWindow(), StringResources.getString("ID_GOTO_PROMPT"));
		if (text != null && !goTo(window, text)) {
			JOptionPane.showMessageDialog(window.getRealWindow(), StringResources.getString("ID_GOTO_INVALID") + ' ' + text,
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Selects the range the text refers to, showing the sheet it names first; the top left cell
	 * becomes the active one. Returns false, changing nothing, when the text is not a reference to
	 * cells of a shown sheet.
	 */
	static boolean goTo(WindowHost window, String text) {
		Matcher reference = REFERENCE.matcher(text.trim());
		if (!reference.matches()) {
			return false;
		}
		CellReference first = new CellReference(reference.group(1));
		CellReference last = reference.group(2) == null ? first : new CellReference(reference.group(2));
		Workbook book = window.getBook();
		int sheetIndex = first.getSheetName() == null ? book.getActiveSheetIndex() : indexOf(book, first.getSheetName());
		if (sheetIndex < 0 || !isInSheet(first, book.getSheet(sheetIndex)) || !isInSheet(last, book.getSheet(sheetIndex))) {
			return false;
		}
		NextVisibleSheetAction.showSheet(sheetIndex, book);
		int top = Math.min(first.getRow(), last.getRow());
		int left = Math.min(first.getCol(), last.getCol());
		window.getBookView().getSheet().getCursor().setActiveCell(top, left);
		new DelegatingActionHandler(window.getBookView()).setRange(new CellRange(top, left, Math.max(first.getRow(), last.getRow()),
				Math.max(first.getCol(), last.getCol())));
		return true;
	}

	private static boolean isInSheet(CellReference cell, Sheet sheet) {
		return cell.getRow() >= 0 && cell.getRow() <= sheet.getMaxRow() && cell.getCol() <= sheet.getMaxColumn();
	}

	/** Returns the index of the shown sheet called name (case ignored), -1 for none. */
	private static int indexOf(Workbook book, String name) {
		for (int i = 0; i < book.getSheetCount(); i++) {
			if (book.getSheet(i).getName().equalsIgnoreCase(name) && !book.getSheet(i).isHidden()) {
				return i;
			}
		}
		return -1;
	}
}
