package com.tf.cvcalc.view.action;

import javax.swing.Action;
import javax.swing.JOptionPane;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.WindowHost;

/**
 * View > Zoom: sets the active sheet's zoom from a list (its being enabled also lets the wheel zoom).
 */
public class ZoomAction extends SheetCommandAction {
	public static final Action instance = new ZoomAction();

	private static final String[] ZOOMS = { "400%", "200%", "150%", "100%", "75%", "50%", "25%" };

	protected void perform(WindowHost window, Sheet sheet) {
		String current = Math.round(sheet.getZoom() * 100) + "%";
		Object chosen = JOptionPane.showInputDialog(window.getRealWindow(), StringResources.getString("ID_ZOOM_PROMPT"),
				StringResources.getString("ID_MENU_VIEW_ZOOM"), JOptionPane.QUESTION_MESSAGE, null, ZOOMS, current);
		if (chosen != null) {
			String percent = (String) chosen;
			sheet.setZoom(Integer.parseInt(percent.substring(0, percent.length() - 1)) / 100F);
		}
	}
}
