package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.DocumentInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.ViewOptions;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.ui.ScrollBar;

/** The workbook view: the panes of the active sheet, their headers, scroll bars, sheet tabs, split controls and outlines. */
public class SheetView extends ControllerContext implements SheetViewListener, AdjustmentListener, MouseWheelListener {
	private final WindowHost window;
	private final Workbook workbook;
	private final SheetPane[] panes = new SheetPane[4];
	private final ScrollBarManager scrollBars;
	private final SheetTabBar tabBar;
	private final SplitBar rowSplitControl = new SplitBar(this, true);
	private final SplitBar columnSplitControl = new SplitBar(this, false);
	private final ViewEventSupport eventSupport = new ViewEventSupport();
	private final RepaintRegions repaintRegions = new RepaintRegions(this);
	private final ViewSelector viewSelector = new ViewSelector();
	private final ActionState actionState = new ActionState();
	private final PopupMenuManager popupHandler = new PopupMenuManager(this);
	private DocumentInfo documentInfo;

	/** Builds the view of book for window, showing the book's active sheet. */
	public SheetView(WindowHost window, Workbook book) {
		this.window = window;
		this.workbook = book;
		setLayout(new ViewComponentLayout(this));
		setFocusable(true);
		String[] paneKeys = {"SHEETVIEW_LOWER_RIGHT", "SHEETVIEW_LOWER_LEFT", "SHEETVIEW_UPPER_RIGHT", "SHEETVIEW_MAIN"};
		for (int i = 0; i < panes.length; i++) {
			panes[i] = new SheetPane(this, i);
			addTracked(panes[i], paneKeys[i]);
		}
		addTracked(new SpreadsheetPane(panes[3]), "MAIN_COL_HEADER");
		addTracked(new SpreadsheetPane(panes[2]), "SUB_COL_HEADER");
		addTracked(new RowHeader(panes[3]), "MAIN_ROW_HEADER");
		addTracked(new RowHeader(panes[1]), "SUB_ROW_HEADER");
		// Ids as ScrollBarManager.getScrollBar numbers them: 0 and 1 vertical, 2 and 3 horizontal.
		ScrollBar[] vertical = {new ScrollBar(JScrollBar.VERTICAL, 1), new ScrollBar(JScrollBar.VERTICAL, 0)};
		ScrollBar[] horizontal = {new ScrollBar(JScrollBar.HORIZONTAL, 2), new ScrollBar(JScrollBar.HORIZONTAL, 3)};
		add(vertical[1], "MAIN_V_SCROLL_BAR");
		add(vertical[0], "SUB_V_SCROLL_BAR");
		add(horizontal[1], "MAIN_H_SCROLL_BAR");
		add(horizontal[0], "SUB_H_SCROLL_BAR");
		scrollBars = new ScrollBarManager(this, horizontal, vertical);
		for (int i = 0; i < vertical.length; i++) {
			vertical[i].addAdjustmentListener(this);
			horizontal[i].addAdjustmentListener(this);
		}
		tabBar = new SheetTabBar(this);
		add(tabBar, "SHEET_TAB");
		add(new ColumnResizer(this), "SHEET_TAB_BOUNDS");
		add(rowSplitControl, "SPLIT_CONTROL_ON_VSCROLL_BAR");
		add(columnSplitControl, "SPLIT_CONTROL_ON_HSCROLL_BAR");
		add(new OutlinePanel(this, true), "ALLGROUP_OUTLINE_PANEL_ROW");
		add(new OutlinePanel(this, false), "ALLGROUP_OUTLINE_PANEL_COL");
		add(new SelectionPanel(this), "SHEET_INDEX");
		add(new OutlinePane(this), "GROUP_SHEET_HEADER");
		splitHandle = new SplitBar(this, true);
		splitHandle.setSize(SplitBar.BAR_THICKNESS, SplitBar.BAR_THICKNESS);
		add(splitHandle);
		eventSupport.addListener(this);
		addMouseWheelListener(new SheetWheelListener(this));
		addMouseWheelListener(this);
	}

	/** Adds a pane or header that the mouse handler follows. */
	private void addTracked(Component component, String key) {
		add(component, key);
		component.addMouseListener(MouseHandler.getInstance());
		component.addMouseMotionListener(MouseHandler.getInstance());
	}

	public Sheet getSheet() {
		return workbook.getActiveSheet();
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public SheetPane getPane(int index) {
		return panes[index];
	}

	/** Returns the pane that holds the active cell: below the row split and right of the column split when those panes are active. */
	public SheetPane getActivePane() {
		Sheet sheet = getSheet();
		return panes[3 - (sheet.isRowPaneActive() ? 2 : 0) - (sheet.isColumnPaneActive() ? 1 : 0)];
	}

	public boolean isFocused() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return owner != null && SwingUtilities.isDescendingFrom(owner, this);
	}

	public ViewEventSupport getEventSupport() {
		return eventSupport;
	}

	public void setCursor(CellCursor cursor) {
		getSheet().setCursor(cursor);
		repaint();
	}

	public void notifySelectionChanged(CellCursor oldCursor, CellCursor newCursor) {
		eventSupport.propertyChange(new PropertyEvent(this, ViewEventSupport.SELECTION, oldCursor, newCursor));
	}

	public MouseHandler getMouseHandler() {
		return MouseHandler.getInstance();
	}

	public CellCursor getRowColCursor() {
		return getSheet().getCursor();
	}

	public ActionState getActionState() {
		return actionState;
	}

	public PopupMenuManager getPopupHandler() {
		return popupHandler;
	}

	public WindowHost getWindowHost() {
		return window;
	}

	/** Splits the rows above row from it, which the lower pane then shows first. */
	public void setSplitRow(int row) {
		getSheet().setRowSplitIndex(row);
		getSheet().setTopRow(row);
		revalidate();
		repaint();
	}

	/** Splits the columns left of column from it, which the right pane then shows first. */
	public void setSplitColumn(int column) {
		getSheet().setColumnSplitIndex(column);
		getSheet().setLeftColumn(column);
		revalidate();
		repaint();
	}

	public void setHSplitEnabled(boolean enabled) {
		columnSplitControl.setEnabled(enabled);
	}

	public void setVSplitEnabled(boolean enabled) {
		rowSplitControl.setEnabled(enabled);
	}

	public ScrollBarManager getScrollBars() {
		return scrollBars;
	}

	public SheetTabBar getTabBar() {
		return tabBar;
	}

	public ViewSelector getViewSelector() {
		return viewSelector;
	}

	/** Returns the repaint regions, which repaint what a selection step changed. */
	public RepaintRegions getUpdateManager() {
		return repaintRegions;
	}

	/** Returns the workbook's view options, which hold the width limit of the tab area. */
	public ViewOptions getSheetOptions() {
		return workbook.getViewOptions();
	}

	public DocumentInfo getDocumentInfo() {
		return documentInfo;
	}

	public void setDocumentInfo(DocumentInfo documentInfo) {
		this.documentInfo = documentInfo;
	}

	/** Ends an in-cell edit; the viewer edits no cell in place, so there is never one to refuse. */
	public boolean stopEditing(boolean commit) {
		return true;
	}

	/** Lays the view out again on layout properties and repaints it on every view event; a selection change puts the active chart away. */
	public void propertyChange(PropertyChangeEvent event) {
		if (ViewEventSupport.SELECTION.equals(event.getPropertyName())) {
			EmbeddedChartView.clearActive();
		}
		if (RedrawUtils.affectsLayout(event.getPropertyName())) {
			revalidate();
		}
		repaint();
	}

	/** Lays the children out, then brings the scroll bars in step with the panes. */
	public void doLayout() {
		super.doLayout();
		scrollBars.updateScrollBars();
	}

	/** Follows a scroll: the panes and headers show new rows or columns. */
	public void adjustmentValueChanged(AdjustmentEvent event) {
		if (!scrollBars.isAdjusting()) {
			revalidate();
			repaint();
		}
	}

	/** Follows a wheel turn, which may have zoomed, scrolled or switched the sheet. */
	public void mouseWheelMoved(MouseWheelEvent event) {
		revalidate();
		repaint();
	}

	/**
	 * Scrolls the active pane so that the active cell shows (frozen rows and columns always do):
	 * after a one-step move (action level 1) by as little as needed, after a jump with the cell at the top-left.
	 */
	void scrollToActiveCell() {
		Sheet sheet = getSheet();
		SheetPane pane = getActivePane();
		boolean jump = actionState.getLevel() == 2;
		if (sheet.getActiveRow() >= sheet.getFrozenRowCount()) {
			pane.setFirstRow(firstToShow(sheet, true, pane.getFirstRow(), sheet.getActiveRow(), pane.getHeight(), jump));
		}
		if (sheet.getActiveColumn() >= sheet.getFrozenColumnCount()) {
			pane.setFirstColumn(firstToShow(sheet, false, pane.getFirstColumn(), sheet.getActiveColumn(), pane.getWidth(), jump));
		}
	}

	/** Returns the first row (or column) from which index shows within size pixels. */
	static int firstToShow(Sheet sheet, boolean rows, int first, int index, int size, boolean jump) {
		if (index < first || size <= 0) {
			return index < first ? index : first;
		}
		if (first < index && (rows ? sheet.getRowsHeight(first, index + 1) : sheet.getColumnsWidth(first, index + 1)) > size) {
			first = index;
			while (!jump && (rows ? sheet.getRowsHeight(first - 1, index + 1) : sheet.getColumnsWidth(first - 1, index + 1)) <= size) {
				first--;
			}
		}
		return first;
	}

	/** Stops following the mouse and the listeners. */
	public void dispose() {
		eventSupport.removeListener(this);
		CellCursorTracker.getInstance().clearSource();
	}
}
