package com.tf.cvcalc.view;

import java.io.File;

import javax.swing.SwingUtilities;

import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.StringResources;

/**
 * Starts the viewer: a window on the file the argument names, or on a new book with one empty sheet.
 */
public class Viewer {
	public static void main(final String[] args) {
		WorkbookViewRegistry.getInstance();
		ActiveViewTracker.getInstance();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (args.length > 0) {
					if (ViewerWindow.open(new File(args[0])) == null) {
						// no window came up, and the message's hidden owner frame would keep the program alive
						System.exit(1);
					}
				} else {
					ViewerWindow.openBook(BookReader.newBook(StringResources.getString("ID_NEW_SHEET")), null);
				}
			}
		});
	}
}
