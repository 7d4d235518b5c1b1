/*
 * Shape view for a chart embedded in a sheet. Painting places the chart view at the shape's bounds
 * in view coordinates, and paints it here only when it is not a child of the sheet container.
 * Mouse input activates the chart: the view is added to the sheet container, the event is moved
 * into its coordinates and delivered as a press and a release. The static activeInstance remembers
 * the chart until clearActive removes its view again. While any instance is active, paintShape
 * draws nothing.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.EmbeddedShape;
import com.tf.drawing.ShapeHandle;

import java.awt.Container;
import java.awt.event.MouseEvent;

public class EmbeddedChartView extends com.tf.drawing.ShapeView implements com.tf.drawing.EmbeddedView {
	

	/**
	 * At most one chart is active across all instances; forwardMouseEvent and clearActive both
	 * lock the class monitor to change it.
	 */
	public static EmbeddedChartView activeInstance = null;
	/**
	 * Reused on every paint to read the chart view's bounds without allocating.
	 */
	private transient java.awt.Rectangle boundsCache = new java.awt.Rectangle();

	private ShapeHandle attachedShape;

	private boolean painted = false;


	
	protected com.tf.drawing.DrawingContainer targetContainer;

	public EmbeddedChartView(EmbeddedShape model, ChartViewFactory factory) {
		super(model, factory);
	}

	@Override
	public void paintContent(java.awt.Graphics g) {
		EmbeddedShape imageShape = (EmbeddedShape) getShapeObject();
		ChartViewFactory sheetView = (ChartViewFactory)getContainer();
		java.awt.Rectangle b = sheetView.getViewBounds(anchor.getBounds());
		int tx = b.x;
		int ty = b.y;
		g.translate(tx, ty);
		java.awt.Color prevColor = g.getColor();

		com.tf.cvcalc.view.chart.ChartView chartView = sheetView.getChartEditor((com.tf.cvcalc.doc.Chart) imageShape.getContent());
		chartView.getBounds(boundsCache);
		boolean detached = chartView.getParent() != sheetView;

		// setBounds is called only when the bounds differ, so unchanged charts are not laid out
		// again on each paint.
		if (!boundsCache.equals(b)) {
			chartView.setBounds(b);
		}

		// a chart that is not attached to the sheet is painted here directly
		if (detached) {
			chartView.paint(g);
		}


		g.translate(-tx, -ty);
		g.setColor(prevColor);
	}

	public void dispatchMouseEvent(MouseEvent e) {
		// prepareMouseEvent sets pendingEvent and targetContainer, which forwardMouseEvent relies
		// on; targetContainer is cleared afterwards.
		if (!prepareMouseEvent(e)) {
			return;
		}

		forwardMouseEvent(pendingEvent);

		targetContainer = null;
	}

	protected void forwardMouseEvent(MouseEvent e) {
		// The previously active chart's view is removed from its container before this one is
		// added.
		clearActive();		
		
		synchronized (EmbeddedChartView.class) {
			activeInstance = this;
		}

		Container parent = (Container) targetContainer;
		EmbeddedShape imageShape = (EmbeddedShape) getShapeObject();

		com.tf.cvcalc.doc.Chart chart = (com.tf.cvcalc.doc.Chart)imageShape.getContent();
		com.tf.cvcalc.view.chart.ChartView chartView = ((SheetPane)getContainer()).getChartView(chart);
		parent.add(chartView);

		e.setSource(chartView);
		// Moves the point from container coordinates into the chart view's own coordinates.
		e.translatePoint(-chartView.getX(), -chartView.getY());

		java.awt.event.MouseListener[] listeners = chartView.getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
			// Each listener gets a press and then a release for the same event, so one forwarded
			// event acts as a full click.
			listeners[i].mousePressed(e);
			listeners[i].mouseReleased(e);
		}
	}

	protected boolean prepareMouseEvent(java.awt.event.MouseEvent e){
		// The copy always carries the left-button mask as its modifiers, whatever the original
		// button was.
		pendingEvent = new MouseEvent((java.awt.Component) e.getSource(), e.getID(), e.getWhen(),
										java.awt.event.InputEvent.BUTTON1_MASK,
										e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());

		targetContainer = getContainer();

		if (!(targetContainer instanceof Container)) {
			return false;
		}

		return true;
	}

	public void flushPendingEvent() {
		// With no pending event, a synthetic left-button press on the active pane is built first.
		if (pendingEvent == null) {


			SheetPane asView = (SheetPane) getContainer();
			SheetPane any = asView.getSheetView().getActivePane();

			this.pendingEvent = new MouseEvent(any, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					java.awt.event.InputEvent.BUTTON1_MASK, 326, 587, 1, false, MouseEvent.BUTTON1);

		}

		dispatchMouseEvent(pendingEvent);
	}
	private MouseEvent pendingEvent;

	public static synchronized void clearActive() {
		if (activeInstance != null) {
			EmbeddedShape imageShape = (EmbeddedShape) activeInstance.getShapeObject();
			if (imageShape != null) {
				com.tf.cvcalc.doc.Chart chart = (com.tf.cvcalc.doc.Chart) imageShape.getContent();
				SheetPane sheetPane = (SheetPane) activeInstance.getContainer();
				com.tf.cvcalc.view.chart.ChartView chartView = sheetPane.getChartView(chart);
				Container parent = chartView.getParent();
				parent.remove(chartView);
			}

			activeInstance = null;
		}
	}


	@Override
    public com.tf.drawing.ShapeEditor getEditor() {
		return null;
    }
    public void rejectModel(com.tf.drawing.DrawingShape shape) {
		throw new IllegalAccessError("Model can not be set");
	}

	public boolean isPainted() {
		return painted;
	}

	@Override
	public void paintShape(java.awt.Graphics g) {
		// painted becomes true only after super paints and the renderer reports complete.
		painted = false;

		// While a chart is active, this shape is not painted.
		if (activeInstance != null) { return; }

		super.paintShape(g);
		if (getRenderer().isComplete()) {
			painted = true;
		}
	}
}
