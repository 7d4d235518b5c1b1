/*
 * Builds the drawing-object views for the shapes of a sheet and keeps one ChartView per chart.
 * buildDrawingObject validates a shape, prepares the view and makes sure an embedded chart already
 * has its ChartView, then reaches createDrawing through toDrawingView, which prepares the view
 * again. createDrawing picks the view class from the shape's type and embedded content, with the
 * parent view supplied by getParentView. The sheet and zoom fields used here are inherited, and
 * the undo, activation and listener methods do nothing.
 */
package com.tf.cvcalc.view;

import com.tf.drawing.PaintContext;

import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

/**
 * The view class of the drawings.
 */
public class DrawingView extends com.tf.cvcalc.ctrl.DrawingController implements ChartViewFactory, com.tf.cvcalc.view.chart.ChartViewProvider, com.tf.cvcalc.base.util.UndoEventSource, com.tf.drawing.DrawingViewFactory,
         com.tf.cvcalc.view.ui.text.TextEditorHost {

    /**
     * One render context shared by every TextBoxView that createDrawing builds: identity
     * transform, no antialiasing and no fractional metrics.
     */
    public static final FontRenderContext fontRenderContext
            = new FontRenderContext(new AffineTransform(), false, false);


    /**
     * Returns the sheet.
     */
    public com.tf.cvcalc.doc.Sheet getSheetDoc() {
        return sheet;
    }

    /**
     * Returns the drawing view.
     * @return the drawing view.
     */
    public com.tf.drawing.DrawingViewFactory toDrawingView() {
        // Callers get this view only after prepareView has run, so buildDrawingObject ends up
        // preparing it twice.
        prepareView();
        return this;
    }
    
    /**
     * Set the display scaling ratio.
     * @param zoom
     */
    public void setScale(int zoom) {
        // The int is narrowed to a short, so only values inside the short range keep their value;
        // getZoomFactor later divides the zoom by 100.
        this.zoom = (short) zoom;
    }

    /**
     * The order matters: validate first, then prepare, then create the chart's ChartView so that
     * it is already cached in chartViews when createDrawing builds the chart's drawing view.
     */
    public com.tf.drawing.DrawingObjectView buildDrawingObject(com.tf.drawing.DrawingShape doc) {
        doc.validate();
        prepareView();
    	
        if (doc instanceof com.tf.cvcalc.doc.EmbeddedShape) {
            com.tf.cvcalc.doc.EmbeddedContent content= ((com.tf.cvcalc.doc.EmbeddedShape)doc).getContent();
            if (content instanceof com.tf.cvcalc.doc.Chart) {
            	// The returned editor is dropped; the call is made only so that getChartView
            	// builds and caches the view.
            	getChartEditor((com.tf.cvcalc.doc.Chart)content); 
            }
        }
        
        return toDrawingView().createDrawing(doc);
    }

    public void reset() {

    }

    /**
     * Overridable factory for the view of an embedded sheet; newChartView plays the same role for
     * charts.
     */
    protected DropDownHandle newSheetView(com.tf.cvcalc.doc.EmbeddedShape shape, ChartViewFactory container) {
    	return new DropDownHandle(shape, container);
    }

    public com.tf.drawing.DrawingObjectView createDrawing(com.tf.drawing.DrawingShape document) {
        com.tf.drawing.DrawingObjectView view = null;
        // Resolved before any dispatch, so a shape whose parent is not a GroupShape throws before
        // any view is built.
        com.tf.drawing.ContainerView parentView = getParentView(document);
        
        if (document instanceof com.tf.cvcalc.doc.EmbeddedShape) {
            com.tf.cvcalc.doc.EmbeddedShape childObj = (com.tf.cvcalc.doc.EmbeddedShape) document;
            com.tf.cvcalc.doc.EmbeddedContent childContent = childObj.getContent();
            if (childContent instanceof com.tf.cvcalc.doc.Chart) {
                // The parent is cast to ChartViewFactory; for a top-level shape it is this view,
                // which implements that interface.
                view = newChartView(childObj, (ChartViewFactory) parentView);
            } else if (childContent instanceof com.tf.cvcalc.doc.EmbeddedSheet) {
            	view = newSheetView(childObj, (ChartViewFactory)parentView);
            } else {
            	view = new HighlightedShape(this, childObj, this);
            }
        } else if (document instanceof com.tf.drawing.BasicShape) {
            com.tf.drawing.BasicShape shape = (com.tf.drawing.BasicShape) document;
            if (com.tf.drawing.util.ShapeTypes.isTextBox(shape.getShapeType())) {
                com.tf.drawing.TextBoxView textBox = new com.tf.drawing.TextBoxView(shape, parentView);
                textBox.setFontRenderContext(fontRenderContext);
                view = textBox;
                
            } else {
            	view = new HighlightedShape(this, shape, this);
            }
        } else if (document instanceof com.tf.drawing.GroupShape) {
            com.tf.drawing.GroupShape groupObj = (com.tf.drawing.GroupShape) document;
            view = new ChartViewFactoryDelegate(groupObj, (ChartViewFactory) parentView);
        }

        // Null when the shape is not an EmbeddedShape, BasicShape or GroupShape.
        return view;
    }

    protected EmbeddedChartView newChartView(com.tf.cvcalc.doc.EmbeddedShape shape, ChartViewFactory container) {
    	return new EmbeddedChartView(shape, container);
    }

    /**
     * A top-level shape gets this view as its parent, and a shape inside a GroupShape gets that
     * group's view from getGroupView. Any other container raises IllegalStateException.
     */
    private com.tf.drawing.ContainerView getParentView(com.tf.drawing.DrawingShape doc) {
        com.tf.drawing.ContainerView parent = null;
        if (doc.hasParent()) {
            com.tf.drawing.DrawingContainer parentDoc = doc.getParentContainer();
            if (parentDoc instanceof com.tf.drawing.GroupShape) {
                parent = (com.tf.drawing.ContainerView) getGroupView((com.tf.drawing.GroupShape) parentDoc);
            } else {
                throw new IllegalStateException("Wrong parent");
            }
        } else {
            parent = this;
        }
        return parent;
    }

    public PaintContext getPaintContext(com.tf.drawing.DrawingObjectView shape) {
        // Always null; no paint context is supplied for any shape.
        return null;
    }

    public com.tf.drawing.LayoutInfo getLayoutInfo(com.tf.drawing.DrawingShape object) {
        // The layout depends only on the shape type, not on the shape's own state.
        return com.tf.drawing.LayoutInfo.forShapeType(object.getShapeType());
    }


    public double getZoomFactor() {
        // Converts the percentage to a factor: a zoom of 150 gives 1.5, and 100 gives 1.0.
        return (double) getZoom() / 100.00D;
    }

    public void handleDrawing(com.tf.drawing.DrawingShape doc) {
    }

    /**
     * The cache behind getChartView, keyed by Chart. No method in this class removes an entry, so
     * a cached view lives as long as this DrawingView.
     */
    private final java.util.HashMap chartViews = new java.util.HashMap();

    public ChartView getChartView(com.tf.cvcalc.doc.Chart chart) {
        // One ChartView per chart, built on the first call, bound to this view's sheet and
        // parented to this view.
        ChartView chartView = (ChartView) chartViews.get(chart);
        if (chartView == null) {
            chartView = new ChartView(chart, this.sheet);
            chartView.setParentView(this);
            // The view is stored only after its parent is set, so every cached view already points
            // back to this view.
            chartViews.put(chart, chartView);
        }
        return chartView;
    }

    public com.tf.cvcalc.view.chart.AbstractChartView getChartEditor(com.tf.cvcalc.doc.Chart chart) {
        // The editor and the view are the same cached object, so repeated calls never build a
        // second ChartView for one chart.
        return getChartView(chart);
    }

    public void onUndoableEdit(UndoableEdit edit) {
        // do nothing
    }
    
    public void onActivate() {
        // do nothing
    }

    public void onDeactivate() {
        // do nothing
    }

    public void addUndoableEditListener(UndoableEditListener l) {
        // do nothing
    }
    
    public void removeUndoableEditListener(UndoableEditListener l) {
        // do nothing
    }
    
    public com.tf.cvcalc.view.ui.EmbeddedSheetView getSheetView(com.tf.cvcalc.doc.EmbeddedSheet sheet) {
    	// Always null; this class supplies no view for embedded sheets.
    	return null;
    }

	/**
	 * sheetOf returns the sheet field, workbookOf its workbook.
	 */
	static com.tf.cvcalc.doc.Sheet sheetOf(DrawingView view) {
		return view.sheet;
	}

	static com.tf.cvcalc.doc.Workbook workbookOf(DrawingView view) {
		// Needs a non-null sheet; otherwise the call throws NullPointerException.
		return view.sheet.getWorkbook();
	}
}
