package com.tf.cvcalc.view.action;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.WindowHost;

/**
 * View > Zoom: sets the active sheet's zoom, chosen from a list or typed as a percentage (its
 * being enabled also lets the wheel zoom).
 */
public class ZoomAction extends SheetCommandAction {
	public static final Action instance = new ZoomAction();

	private static final String[] ZOOMS = { "400%", "200%", "150%", "100%", "75%", "50%", "25%" };

	protected void perform(WindowHost window, Sheet sheet) {
		JComboBox zooms = new JComboBox(ZOOMS);
		zooms.setEditable(true);
		zooms.setSelectedItem(Math.round(sheet.getZoom() * 100) + "%");
		if (JOptionPane.showConfirmDialog(window.getRealWindow(), new Object[] { StringResources.getString("ID_ZOOM_PROMPT"), zooms },
				StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION
				&& !setZoom(sheet, String.valueOf(zooms.getEditor().getItem()))) {
			JOptionPane.showMessageDialog(window.getRealWindow(), StringResources.getString("ID_ZOOM_INVALID") + ' ' + zooms.getEditor().getItem(),
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Sets the sheet's zoom to a percentage ("150%" or "150"); returns false, changing nothing,
	 * for text that is not a whole number from 10 to 400.
	 */
	static boolean setZoom(Sheet sheet, String text) {
		String digits = text.trim();
		int percent;
		try {
			percent = Integer.parseInt(digits.endsWith("%") ? digits.substring(0, digits.length() - 1).trim() : digits);
		} catch (NumberFormatException e) {
			return false;
		}
		if (percent < 10 || percent > 400) {
			return false;
		}
		sheet.setZoom(percent / 100F);
		return true;
	}
}
