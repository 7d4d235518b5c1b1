/*
 * Lists the program's file types in a fixed order and turns each into a Swing filter. It then lets
 * the user pick a file in a chooser over the active window and opens that file through
 * ViewerWindow.open.
 */
package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.FileNameFilterSet;
import com.tf.cvcalc.view.ViewerWindow;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Open: chooses a file and shows it in a new window (or brings forward the window that shows it).
 */
public class FileOpenAction extends AbstractAction {
	public static final Action instance = new FileOpenAction();

	public void actionPerformed(ActionEvent event) {
		FileNameFilterSet filters = new FileNameFilterSet();
		filters.addFilter(FileNameFilterSet.ALL_CALC_FILTER);
		filters.addFilter(FileNameFilterSet.XLSX_FILTER);
		filters.addFilter(FileNameFilterSet.EXCEL7_FILTER);
		filters.addFilter(FileNameFilterSet.TEMPLATE_FILTER);
		filters.addFilter(FileNameFilterSet.CSV_FILTER);
		filters.addFilter(FileNameFilterSet.TXT_FILTER);
		filters.addFilter(FileNameFilterSet.ALL_FILTER);
		JFileChooser chooser = new JFileChooser();
		// Drops Swing's built-in accept-all entry, so the list holds only the filters added here,
		// in their added order.
		chooser.setAcceptAllFileFilterUsed(false);
		String[][] all = filters.getFilters();
		for (int i = 0; i < all.length; i++) {
			chooser.addChoosableFileFilter(toFileFilter(all[i]));
		}
		// With accept-all off, index 0 is the first filter added, ALL_CALC_FILTER, so the chooser
		// starts on it.
		chooser.setFileFilter(chooser.getChoosableFileFilters()[0]);
		WindowHost window = ActiveViewTracker.getActiveView();
		if (chooser.showOpenDialog(window == null ? null : window.getRealWindow()) == JFileChooser.APPROVE_OPTION) {
			// Cancel or an error in the dialog opens nothing.
			ViewerWindow.open(chooser.getSelectedFile());
		}
	}

	/** Turns a filter of FileNameFilterSet (name, extensions separated by ';', or "*") into a chooser's filter. */
	private static FileFilter toFileFilter(final String[] filter) {
		// An extension list separated by ';' is split into separate extensions; "*" instead gets a
		// filter that accepts every file and shows the entry's name.
		if (!filter[1].equals("*")) {
			return new FileNameExtensionFilter(filter[0], filter[1].split(";"));
		}
		return new FileFilter() {
			public boolean accept(File file) {
				return true;
			}

			public String getDescription() {
				return filter[0];
			}
		};
	}
}
