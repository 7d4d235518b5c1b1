package com.tf.cvcalc.view.ui.outline;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The outline level buttons of the open views, refreshed together when outlines or hidden rows
 * and columns change, so their levels and the bands' thickness follow the sheet.
 */
public class OutlineButtons {
	private static final ArrayList buttons = new ArrayList();

	public static void add(JComponent levelButtons) {
		buttons.add(levelButtons);
	}

	public static void remove(JComponent levelButtons) {
		buttons.remove(levelButtons);
	}

	/** Lays the level buttons (and so their bands) out again and repaints them. */
	public static void refresh() {
		for (int i = 0; i < buttons.size(); i++) {
			JComponent levelButtons = (JComponent) buttons.get(i);
			levelButtons.revalidate();
			levelButtons.repaint();
		}
	}
}
