/*
 * Builds a two-column dialog of labels and editors seeded from the active sheet's PageSetup. Only
 * when OK is pressed does it write the chosen paper, orientation, margins and scale back to it.
 */
package com.tf.cvcalc.view.action;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Page Setup: edits the active sheet's paper, orientation, margins and print scale.
 */
public class PageSetupAction extends SheetCommandAction {
	public static final Action instance = new PageSetupAction();

	/**
	 * The order must match PAPER_SIZES row for row, because the size lookup after OK indexes both
	 * by the same position.
	 */
	private static final String[] PAPER_NAMES = { "Letter", "Legal", "Tabloid", "A3", "A4", "A5", "B5" };

	/** Width and height in inches, in portrait, of each of PAPER_NAMES. */
	private static final double[][] PAPER_SIZES = { { 8.5, 11 }, { 8.5, 14 }, { 11, 17 }, { 11.69, 16.54 },
			{ 8.27, 11.69 }, { 5.83, 8.27 }, { 7.17, 10.12 } };

	protected void perform(WindowHost window, Sheet sheet) {
		PageSetup setup = sheet.getPageSetup();
		JComboBox paper = new JComboBox(PAPER_NAMES);
		// a paper not on the list stands first, by its size
		paper.insertItemAt(setup.getPaperWidth() + " x " + setup.getPaperHeight() + " in", 0);
		paper.setSelectedIndex(0);
		// Sizes must be exactly equal. A stored 8.27 x 11.69 matches A4, so the size item is
		// dropped and A4 is selected; any other size leaves the size item first and selected.
		for (int i = 0; i < PAPER_SIZES.length; i++) {
			if (PAPER_SIZES[i][0] == setup.getPaperWidth() && PAPER_SIZES[i][1] == setup.getPaperHeight()) {
				paper.removeItemAt(0);
				paper.setSelectedIndex(i);
			}
		}
		JComboBox orientation = new JComboBox(new String[] { StringResources.getString("ID_PAGE_SETUP_PORTRAIT"),
				StringResources.getString("ID_PAGE_SETUP_LANDSCAPE") });
		orientation.setSelectedIndex(setup.isLandscape() ? 1 : 0);
		JSpinner left = marginSpinner(setup.getLeftMargin());
		JSpinner right = marginSpinner(setup.getRightMargin());
		JSpinner top = marginSpinner(setup.getTopMargin());
		JSpinner bottom = marginSpinner(setup.getBottomMargin());
		// The stored scale is clamped into 10 to 400 because the spinner model rejects a start
		// value outside its bounds; a stored 5 therefore shows as 10.
		JSpinner scale = new JSpinner(new SpinnerNumberModel(Math.max(10, Math.min(400, setup.getScale())), 10, 400, 5));
		JPanel panel = new JPanel(new GridLayout(0, 2, 8, 4));
		String[] labels = { "ID_PAGE_SETUP_PAPER", "ID_PAGE_SETUP_ORIENTATION", "ID_PAGE_SETUP_LEFT", "ID_PAGE_SETUP_RIGHT",
				"ID_PAGE_SETUP_TOP", "ID_PAGE_SETUP_BOTTOM", "ID_PAGE_SETUP_SCALE" };
		Component[] editors = { paper, orientation, left, right, top, bottom, scale };
		for (int i = 0; i < labels.length; i++) {
			panel.add(new JLabel(StringResources.getString(labels[i])));
			panel.add(editors[i]);
		}
		if (JOptionPane.showConfirmDialog(window.getRealWindow(), panel, StringResources.getString("ID_MENU_FILE_PAGE_SETUP"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		// The offset is 1 while the size item is listed, else 0. Picking A4 at index 5 gives 5 - 1
		// = 4, while picking the size item gives -1, which keeps the current size.
		int size = paper.getSelectedIndex() - (paper.getItemCount() - PAPER_SIZES.length);
		setup.setPaper(size < 0 ? setup.getPaperWidth() : PAPER_SIZES[size][0],
				size < 0 ? setup.getPaperHeight() : PAPER_SIZES[size][1], orientation.getSelectedIndex() == 1);
		setup.setMargins(inches(left), inches(right), inches(top), inches(bottom));
		int percent = ((Number) scale.getValue()).intValue();
		// Only a changed value is written, so an untouched spinner keeps any fit-to-pages setting;
		// a clamped start value counts as changed.
		if (percent != setup.getScale()) {
			// a scale chosen here replaces fitting the print to pages
			sheet.getViewSettings().setPageView(false, 0, 0);
			setup.setScale(percent);
		}
	}

	private static JSpinner marginSpinner(double inches) {
		return new JSpinner(new SpinnerNumberModel(inches, 0, 20, 0.05));
	}

	private static double inches(JSpinner spinner) {
		return ((Number) spinner.getValue()).doubleValue();
	}
}
