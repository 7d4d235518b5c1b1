package com.tf.cvcalc.view;

/**
 * Supplies chart views and editors, sheet views, and the sheet document.
 */
public interface ChartViewFactory extends DrawingHandler {

	com.tf.cvcalc.view.chart.ChartView getChartView ( com.tf.cvcalc.doc.ChartDocument chartdoc );

	com.tf.cvcalc.view.chart.ChartView getChartEditor ( com.tf.cvcalc.doc.ChartDocument chartdoc ); 
	
	com.tf.cvcalc.view.ui.SheetView getSheetView ( com.tf.cvcalc.doc.SheetInfo sheet );

	com.tf.cvcalc.doc.Sheet getSheetDoc ( );

}
