/*
 * Builds a dialog titled ID_ACTIVATE that lists the given sheet names and allows one selection.
 * OK, Enter or a double click calls activateSelected, which closes the dialog and then asks the
 * tab bar to select the sheet at the chosen index. Cancel only closes it.
 */
package com.tf.cvcalc.view.dlg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.SheetTabBar;
import com.tf.cvcalc.view.WindowHost;

/**
 * Lists all the shown sheets; OK (or a double click) activates the chosen one through the tab bar.
 */
public class SheetListDialog extends JDialog implements ActionListener {
	private final SheetTabBar tabBar;
	private final JList list;

	/** sheetNames are the shown sheets' names, so a position in the list is a position among them. */
	public SheetListDialog(WindowHost window, SheetTabBar tabBar, boolean modal, String[] sheetNames) {
		super(window.getFrame(), StringResources.getString("ID_ACTIVATE"), modal);
		this.tabBar = tabBar;
		list = new JList(sheetNames);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The list shows at most 15 rows before it scrolls; with fewer names it is shorter, so 4
		// names give 4 rows.
		list.setVisibleRowCount(Math.min(sheetNames.length, 15));
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					activateSelected();
				}
			}
		});
		JButton ok = new JButton(StringResources.getString("ID_OK"));
		JButton cancel = new JButton(StringResources.getString("ID_CANCEL"));
		ok.addActionListener(this);
		cancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Making OK the default button lets Enter press it, and actionPerformed tells OK from
		// Cancel by comparing the event source with this default button.
		getRootPane().setDefaultButton(ok);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getRootPane().getDefaultButton()) {
			activateSelected();
		} else {
			dispose();
		}
	}

	private void activateSelected() {
		// The index is read before dispose, and the dialog closes even when nothing is selected.
		int index = list.getSelectedIndex();
		dispose();
		// getSelectedIndex returns -1 when no row is selected, and then no sheet is activated.
		if (index >= 0) {
			tabBar.selectSheetByIndex(index);
		}
	}
}
