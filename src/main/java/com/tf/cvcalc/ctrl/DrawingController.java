package com.tf.cvcalc.ctrl;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.doc.Chart;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.view.CellHoverHighlighter;
import com.tf.cvcalc.view.EmbeddedChartView;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.ui.FilterComboBox;
import com.tf.cvcalc.view.ui.ViewComponent;
import com.tf.drawing.ContainerView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingObjectView;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.HitTester;
import com.tf.drawing.PaintContext;
import com.tf.drawing.ShapeList;
import com.tf.drawing.ShapeView;

/**
 * The drawing layer of a sheet pane: it builds the views of the sheet's shapes, paints them over the
 * cells at the sheet's zoom and finds the shape under the mouse. Shapes, live charts and filter lists
 * lie in the pane's coordinates: sheet coordinates (the top-left corner of A1 at 0,0) shifted by the
 * pane's first cell.
 */
public abstract class DrawingController extends JComponent implements ContainerView {
	protected Sheet sheet;
	/** The zoom in percent. */
	protected short zoom = 100;
	private Sheet viewSheet;
	private int viewShapeCount;
	private HitTester views;
	/** The sheet coordinates of the pane's top-left corner. */
	private int originX;
	private int originY;
	private final HashMap dropDowns = new HashMap();

	/** Builds the view of a shape. */
	public abstract DrawingObjectView buildDrawingObject(DrawingShape shape);

	/** Sets the zoom in percent. */
	public abstract void setScale(int zoom);

	public abstract ChartView getChartView(Chart chart);

	public short getZoom() {
		return zoom;
	}

	public boolean isZoomed() {
		return zoom != 100;
	}

	/** Returns the sheet's shapes, whose selection the mouse changes; null without a sheet. */
	public ShapeList getSelection() {
		return sheet == null ? null : sheet.getShapeList();
	}

	/** Returns the pane the shapes are shown on: this. */
	public Component getCanvas() {
		return this;
	}

	public HitTester getHitTester() {
		prepareView();
		return views;
	}

	public ShapeView getGroupView(GroupShape group) {
		return views.getShapeView(group);
	}

	/** Builds the views of the sheet's shapes, and of the shapes in its groups after the group's; again when the sheet or its shapes changed. */
	protected void prepareView() {
		if (views != null && viewSheet == sheet && (sheet == null || viewShapeCount == sheet.getShapeList().getCount())) {
			return;
		}
		views = new HitTester();
		viewSheet = sheet;
		viewShapeCount = sheet == null ? 0 : sheet.getShapeList().getCount();
		for (int i = 0; sheet != null && i < sheet.getShapeList().getCount(); i++) {
			addViews(sheet.getShapeList().getShape(i));
		}
	}

	private void addViews(DrawingShape shape) {
		DrawingObjectView view = buildDrawingObject(shape);
		if (view != null) {
			views.add(view);
		}
		for (int i = 0; shape instanceof DrawingContext && i < ((DrawingContext) shape).getShapeCount(); i++) {
			addViews(((DrawingContext) shape).getShape(i));
		}
	}

	/**
	 * Paints the drawing over the pane's cells: the shapes at the sheet's zoom, placed so that the
	 * cell firstRow, firstColumn is at 0,0, then the cell-hover highlight. Each shape first takes the
	 * bounds of its anchor's cells as they are now sized and hidden. A chart sheet's chart fills the
	 * pane. When the pane shows another sheet than before, the active chart is put away.
	 */
	public void paintDrawing(Graphics g, Sheet sheet, int firstRow, int firstColumn) {
		if (this.sheet != null && this.sheet != sheet) {
			EmbeddedChartView.clearActive();
		}
		this.sheet = sheet;
		setScale(Math.round(sheet.getZoom() * 100.0F));
		if (sheet.getSheetType() == 2 && sheet.getChart() != null) {
			Component chart = getChartView((Chart) sheet.getChart());
			chart.setBounds(0, 0, getWidth(), getHeight());
			chart.paint(g);
			return;
		}
		originX = SheetMetrics.getColumnPosition(0, firstColumn, 0, sheet, sheet.getZoom());
		originY = SheetMetrics.getRowPosition(0, firstRow, 0, sheet, sheet.getZoom());
		prepareView();
		for (int i = 0; i < views.getCount(); i++) {
			DrawingShape shape = views.getView(i).getShapeObject();
			if (shape.getAnchor() instanceof ShapeAnchor && views.getView(i) instanceof ShapeView) {
				shape.setBounds(((ShapeAnchor) shape.getAnchor()).getBounds(sheet, 1.0F));
				((ShapeView) views.getView(i)).refresh();
			}
		}
		views.paint(g);
		CellHoverHighlighter.getInstance().paintHover(new PaintContext(g, sheet, firstColumn, firstRow, views), g);
	}

	/** Returns where sheet bounds at 100 % lie in the pane at the zoom, as a shape view shows them. */
	public Rectangle getViewBounds(Rectangle bounds) {
		double factor = getZoomFactor();
		int x = (int) Math.round(bounds.x * factor);
		int y = (int) Math.round(bounds.y * factor);
		return new Rectangle(x - originX, y - originY, (int) Math.round((bounds.x + bounds.width) * factor) - x,
				(int) Math.round((bounds.y + bounds.height) * factor) - y);
	}

	/** Returns the bounds of the anchor's cells in the pane at the sheet's zoom. */
	public Rectangle getAnchorBounds(DrawingShape shape, ShapeAnchor anchor) {
		Rectangle bounds = anchor.getBounds(sheet, sheet.getZoom());
		bounds.translate(-originX, -originY);
		return bounds;
	}

	/** Returns the list of the column, the same one each time. */
	public FilterComboBox getDropDown(AutoFilterColumn column) {
		FilterComboBox dropDown = (FilterComboBox) dropDowns.get(column);
		if (dropDown == null) {
			dropDown = new FilterComboBox(column);
			dropDowns.put(column, dropDown);
		}
		return dropDown;
	}

	public void remove(ViewComponent component) {
		remove((Component) component);
	}
}
