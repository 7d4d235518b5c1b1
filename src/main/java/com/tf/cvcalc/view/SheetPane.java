package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Chart;
import com.tf.cvcalc.doc.ChartViewport;
import com.tf.cvcalc.doc.PixelBounds;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.handler.HandlerManager;

/** One pane of the active sheet, painting its cells, page breaks or print area, shapes and selection. */
public class SheetPane extends DrawingView implements SheetViewListener {
	private SheetView view;
	private int paneIndex;
	private GridRenderer renderer;
	private Sheet rendererSheet;
	private SheetPainter sheetPainter;
	private SelectionPainter selectionPainter = new SelectionOutlinePainter(this);

	/** Pane 3 is the main (top-left) pane, 2 the upper right, 1 the lower left, 0 the lower right. */
	public SheetPane(SheetView view, int paneIndex) {
		this.view = view;
		this.paneIndex = paneIndex;
		new DrawingMouseHandler(this).attachToComponent(new HandlerManager(), this);
	}

	public Sheet getSheet() {
		return view.getSheet();
	}

	public SheetView getSheetView() {
		return view;
	}

	public int getPaneIndex() {
		return paneIndex;
	}

	/** Returns the cells the pane shows, the last row and column perhaps in part. */
	public CellRange getVisibleRange() {
		Sheet sheet = getSheet();
		int top = getFirstRow();
		int left = getFirstColumn();
		return new CellRange(top, left, Math.max(top, sheet.getLastVisibleRow(top, getHeight())),
				Math.max(left, sheet.getLastVisibleColumn(left, getWidth())));
	}

	/**
	 * Returns the pane's first column: the sheet's left column (past the frozen columns), unless a
	 * column split or freeze lies right of the pane (pane 3 or 1), which then keep their own, the sheet's split left column.
	 */
	public int getFirstColumn() {
		Sheet sheet = getSheet();
		return keepsColumns() ? sheet.getSplitLeftColumn() : Math.max(sheet.getLeftColumn(), sheet.getFrozenColumnCount());
	}

	public void setFirstColumn(int column) {
		if (keepsColumns()) {
			getSheet().setSplitLeftColumn(column);
		} else {
			getSheet().setLeftColumn(column);
		}
	}

	/**
	 * Returns the pane's first row: the sheet's top row (past the frozen rows), unless a row split
	 * or freeze lies below the pane (pane 3 or 2), which then keep their own, the sheet's split top row.
	 */
	public int getFirstRow() {
		Sheet sheet = getSheet();
		return keepsRows() ? sheet.getSplitTopRow() : Math.max(sheet.getTopRow(), sheet.getFrozenRowCount());
	}

	public void setFirstRow(int row) {
		if (keepsRows()) {
			getSheet().setSplitTopRow(row);
		} else {
			getSheet().setTopRow(row);
		}
	}

	/** Whether the pane lies above a row split, keeping its own first row. */
	private boolean keepsRows() {
		return (paneIndex == 3 || paneIndex == 2) && getSheet().hasHorizontalSplit();
	}

	/** Whether the pane lies left of a column split, keeping its own first column. */
	private boolean keepsColumns() {
		return (paneIndex == 3 || paneIndex == 1) && getSheet().hasVerticalSplit();
	}

	/** Returns the cursor a mouse selection in the pane edits: the sheet's. */
	public CellCursor getActiveCursor() {
		return getSheet().getCursor();
	}

	/** Whether the pane shows frozen rows (or columns, when horizontal), so a drag past them reaches one beyond them. */
	public boolean isRangeExtendable(boolean horizontal) {
		Sheet sheet = getSheet();
		return sheet.hasFrozenPanes() && (horizontal ? keepsColumns() && sheet.getFrozenColumnCount() > 0
				: keepsRows() && sheet.getFrozenRowCount() > 0);
	}

	/** Lays the pane out; a chart sheet's chart fills it, so the chart takes its size now, before the scroll bars read it. */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (getSheet().getSheetType() == 2 && getSheet().getChart() != null) {
			getChartView((Chart) getSheet().getChart()).setSize(width, height);
		}
	}

	/** Returns a rectangle of the pane with the row and column under its top-left corner. */
	CellBounds toCellBounds(Rectangle bounds) {
		Sheet sheet = getSheet();
		CellBounds cells = new CellBounds();
		cells.row = sheet.getLastVisibleRow(getFirstRow(), bounds.y + 1);
		cells.y = bounds.y;
		cells.height = bounds.height;
		cells.column = sheet.getLastVisibleColumn(getFirstColumn(), bounds.x + 1);
		cells.x = bounds.x;
		cells.width = bounds.width;
		return cells;
	}

	/** Returns the columns and rows a rectangle of the pane covers, as a chart's viewport. */
	ChartViewport toViewport(CellBounds cells) {
		Sheet sheet = getSheet();
		return new ChartViewport(new PixelBounds(cells.column, cells.row,
				sheet.getLastVisibleColumn(getFirstColumn(), cells.x + cells.width),
				sheet.getLastVisibleRow(getFirstRow(), cells.y + cells.height)));
	}

	/** Returns the renderer for the active sheet: CellGridView in the page-break preview, PlainGridView otherwise. */
	GridRenderer getRenderer() {
		Sheet sheet = getSheet();
		if (renderer == null || rendererSheet != sheet || (renderer instanceof CellGridView) != sheet.isPageBreakPreview()) {
			renderer = sheet.isPageBreakPreview() ? (GridRenderer) new CellGridView(sheet, new CellTextLayout())
					: new PlainGridView(sheet, new CellTextLayout());
			rendererSheet = sheet;
		}
		return renderer;
	}

	/** Paints the cells, then the page breaks or print area, the shapes (a chart sheet's chart), and the selection. */
	protected void paintComponent(Graphics g) {
		Sheet sheet = getSheet();
		CellRange range = getVisibleRange();
		Graphics cells = g.create();
		getRenderer().paintGrid(cells, sheet, new Rectangle(0, 0, getWidth(), getHeight()), range.getFirstColumn(),
				range.getFirstRow(), 0, 0, getWidth(), getHeight(), sheet.getZoom(), sheet.isGridlinesShown(), true, 1,
				0);
		cells.dispose();
		if (sheetPainter == null) {
			sheetPainter = new SheetPainter(this);
		}
		sheetPainter.paint(g);
		paintDrawing(g, sheet, range.getFirstRow(), range.getFirstColumn());
		if (sheet.getSheetType() != 2) {
			selectionPainter.paintSelection((Graphics2D) g);
		}
	}
}
