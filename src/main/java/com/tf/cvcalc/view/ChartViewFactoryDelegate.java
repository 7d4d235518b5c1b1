/*
 * Wraps another ChartViewFactory and forwards every chart, sheet, drawing, bounds and drop-down
 * request to it, except embedded sheet views. The same delegate is handed to the
 * ViewFactoryAdapter superclass and kept in a field for the forwarding methods.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Chart;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.EmbeddedSheet;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ViewFactoryAdapter;

public class ChartViewFactoryDelegate
    extends ViewFactoryAdapter
implements ChartViewFactory{
    /**
     * Receives all forwarded calls; set once in the constructor.
     */
    private ChartViewFactory delegate;

    public ChartViewFactoryDelegate(final DrawingContext context,
				    final ChartViewFactory delegate) {
	super(context, delegate);

        this.delegate = delegate;
    }

    /**
     * Embedded sheets get no view from this factory; null is returned without consulting the
     * delegate.
     */
    public com.tf.cvcalc.view.ui.SheetView getSheetView(EmbeddedSheet sheet) {
        return null;
    }

    public ChartView getChartEditor(Chart chart) {
        return delegate.getChartEditor(chart);
    }

    public ChartView getChartView(Chart chart) {
        return delegate.getChartView(chart);
    }

    public Sheet getSheetDoc() {
        return delegate.getSheetDoc();
    }

    public void handleDrawing(DrawingShape shape) {
        delegate.handleDrawing(shape);
    }

    public java.awt.Rectangle getViewBounds(java.awt.Rectangle anchorBounds) {
        return delegate.getViewBounds(anchorBounds);
    }

    public java.awt.Rectangle getAnchorBounds(DrawingShape shape, com.tf.cvcalc.doc.ShapeAnchor anchor) {
        return delegate.getAnchorBounds(shape, anchor);
    }

    public com.tf.cvcalc.view.ui.FilterComboBox getDropDown(com.tf.cvcalc.doc.AutoFilterColumn column) {
        return delegate.getDropDown(column);
    }
}
