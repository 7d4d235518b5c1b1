package com.tf.cvcalc.view;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The row or column grouping band beside the headers: the level-number buttons in the corner and
 * an outline header beside the main pane and beside the pane past the split or frozen line.
 */
public class OutlinePanel extends JComponent {
	private final SheetView view;
	private final boolean vertical;
	private final OutlineNumberPanel numberPanel;
	private final OutlineHeaderView mainPanel;
	private final OutlineHeaderView subPanel;

	public OutlinePanel(SheetView view, boolean vertical) {
		this.view = view;
		this.vertical = vertical;
		numberPanel = new OutlineNumberPanel(view, vertical);
		mainPanel = new OutlineHeaderView(view, false, vertical);
		subPanel = new OutlineHeaderView(view, true, vertical);
		setOpaque(true);
		setLayout(new OutlineLayout(view, vertical));
		add(numberPanel, OutlineLayout.NUMBER_OUTLINE);
		add(mainPanel, OutlineLayout.MAIN_OUTLINE);
		add(subPanel, OutlineLayout.SUB_OUTLINE);
	}

	/** Points the outline headers at their panes, whose visible rows or columns they follow. */
	public void updateOutlines() {
		ViewComponentLayout layout = (ViewComponentLayout) view.getLayout();
		mainPanel.setContext((SheetViewListener) layout.getComponent("SHEETVIEW_MAIN"));
		subPanel.setContext((SheetViewListener) layout.getComponent(vertical ? "SHEETVIEW_LOWER_LEFT" : "SHEETVIEW_UPPER_RIGHT"));
	}

	/** Returns the band's thickness across the headers. */
	public int getNumberSize() {
		return numberPanel.getThickness();
	}

	public OutlineNumberPanel getNumberPanel() {
		return numberPanel;
	}

	public OutlineHeaderView getMainPanel() {
		return mainPanel;
	}

	public OutlineHeaderView getSubPanel() {
		return subPanel;
	}

	/** Paints the band's background; the headers painted next read the panes' current ranges. */
	protected void paintComponent(Graphics g) {
		updateOutlines();
		g.setColor(UIManager.getColor("control"));
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
