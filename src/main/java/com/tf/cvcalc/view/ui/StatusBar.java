package com.tf.cvcalc.view.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.apache.poi.ss.util.CellReference;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * The bar at a window's foot that names the active cell and the selected range.
 */
public class StatusBar extends JLabel {
	public StatusBar() {
		setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		setText(" ");
	}

	/** Shows the active cell of the sheet ("B3"), followed by the selected range when it is larger ("B3  B3:D7"). */
	public void showSelection(Sheet sheet) {
		String text = new CellReference(sheet.getActiveRow(), sheet.getActiveColumn()).formatAsString();
		CellRange range = sheet.getCursor().getSelectedRange();
		if (range.getRowCount() > 1 || range.getColumnCount() > 1) {
			text += "  " + new CellReference(range.getFirstRow(), range.getFirstColumn()).formatAsString() + ':'
					+ new CellReference(range.getLastRow(), range.getLastColumn()).formatAsString();
		}
		setText(text);
	}
}
