/*
 * Shows a message box with the program's about text, titled with the application name and parented
 * to the active workbook window.
 */
package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.WindowHost;

/**
 * About: names the program.
 */
public class AboutAction extends AbstractAction {
	public static final Action instance = new AboutAction();

	public void actionPerformed(ActionEvent event) {
		WindowHost window = ActiveViewTracker.getActiveView();
		// With no active view the dialog gets a null parent, and Swing then uses its default frame
		// instead.
		JOptionPane.showMessageDialog(window == null ? null : window.getRealWindow(), StringResources.getString("ID_ABOUT_TEXT"),
				StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.INFORMATION_MESSAGE);
	}
}
