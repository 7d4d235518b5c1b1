package com.tf.cvcalc.doc.chart;

/**
 * What a chart view paints: a title and series of numbers.
 */
public interface ChartDocument {

	String getTitle();

	int getSeriesCount();

	/** Returns the numbers of a series in order; cells without a number count as 0. */
	double[] getSeriesValues(int series);
}
