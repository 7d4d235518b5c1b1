package com.tf.cvcalc.view;

import java.awt.Rectangle;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.Sheet;

/** The base of the sheet view layouts (normal, split, frozen panes, chart sheet): which children show and where. */
public abstract class HeaderLayoutStrategy {
	/** True when the row header is on the left (the sheet reads left to right). */
	static boolean leftToRight = true;

	private static final HeaderLayoutStrategy CHART_SHEET = new NormalSheetLayout();
	private static final HeaderLayoutStrategy NORMAL = new SinglePaneLayout();
	private static final HeaderLayoutStrategy SPLIT = new SplitWindowLayout();
	private static final HeaderLayoutStrategy FROZEN = new FrozenPanesLayout();

	/** The handler at work on the view, such as an in-cell edit; null when none is. */
	private static Object activeHandler;

	public static Object getActiveHandler() {
		return activeHandler;
	}

	/** Ends the handler at work, if any. */
	public static void cancelActiveHandler() {
		activeHandler = null;
	}

	/**
	 * Returns the layout of sheet: a chart sheet shows its chart without headers or outlines,
	 * frozen panes and a split window have their own layouts, and any other sheet the normal one.
	 */
	static HeaderLayoutStrategy getStrategy(Sheet sheet) {
		leftToRight = !sheet.isRightToLeft();
		if (sheet.getSheetType() == 2) {
			return CHART_SHEET;
		}
		if (sheet.hasFrozenPanes()) {
			return FROZEN;
		}
		return sheet.isSplit() ? SPLIT : NORMAL;
	}

	/** Returns the area the panes fill, in view coordinates. */
	abstract Rectangle computeBounds(ViewComponentLayout l);

	/** Sets the bounds of the children; the subclasses place them. */
	void updateVisibility(ViewComponentLayout l) {
	}

	/** Shows the main pane, its headers, the main scroll bars and the sheet tabs as the sheet asks. */
	protected void applyVisibility(ViewComponentLayout l) {
		Sheet sheet = l.sheetView.getSheet();
		boolean headers = shouldShowHeaders(sheet);
		boolean tabs = l.sheetView.getWorkbook().getViewOptions().isSheetTabVisible();
		l.getComponent("SHEETVIEW_MAIN").setVisible(true);
		l.getComponent("MAIN_ROW_HEADER").setVisible(headers);
		l.getComponent("MAIN_COL_HEADER").setVisible(headers);
		l.getComponent("SHEET_INDEX").setVisible(headers);
		l.getComponent("MAIN_V_SCROLL_BAR").setVisible(true);
		l.getComponent("MAIN_H_SCROLL_BAR").setVisible(true);
		l.getComponent("SHEET_TAB").setVisible(tabs);
		l.getComponent("SHEET_TAB_BOUNDS").setVisible(tabs);
	}

	/** Headers show on worksheets that show them; a chart sheet has none. */
	boolean shouldShowHeaders(Sheet sheet) {
		return sheet.getSheetType() != 2 && sheet.isHeadersShown();
	}

	/** Returns the preferred width of c, or 0 when c is hidden. */
	int getPreferredWidth(JComponent c) {
		return c.isVisible() ? c.getPreferredSize().width : 0;
	}

	int getPreferredHeight(JComponent c) {
		return c.isVisible() ? c.getPreferredSize().height : 0;
	}

	/** Returns the width of c, or 0 when c is hidden. */
	int getComponentWidth(JComponent c) {
		return c.isVisible() ? c.getWidth() : 0;
	}

	int getComponentHeight(JComponent c) {
		return c.isVisible() ? c.getHeight() : 0;
	}
}
