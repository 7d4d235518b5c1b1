/*
 * Declares what a host supplies for embedded objects: views and editors for charts, views for
 * embedded sheets and drop-downs for autofilter columns, plus the host sheet and conversion from
 * shape anchors to view bounds.
 */
package com.tf.cvcalc.view;

public interface ChartViewFactory extends DrawingHandler {

	com.tf.cvcalc.view.chart.ChartView getChartView ( com.tf.cvcalc.doc.Chart chartdoc );

	com.tf.cvcalc.view.chart.ChartView getChartEditor ( com.tf.cvcalc.doc.Chart chartdoc ); 
	
	com.tf.cvcalc.view.ui.SheetView getSheetView ( com.tf.cvcalc.doc.EmbeddedSheet sheet );

	com.tf.cvcalc.doc.Sheet getSheetDoc ( );

	java.awt.Rectangle getViewBounds ( java.awt.Rectangle anchorBounds );

	java.awt.Rectangle getAnchorBounds ( com.tf.drawing.DrawingShape shape, com.tf.cvcalc.doc.ShapeAnchor anchor );

	com.tf.cvcalc.view.ui.FilterComboBox getDropDown ( com.tf.cvcalc.doc.AutoFilterColumn column );

}
