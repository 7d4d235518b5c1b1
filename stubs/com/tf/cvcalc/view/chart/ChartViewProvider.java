// Small working replacement for a part of the maker's chart engine: the chart component.
package com.tf.cvcalc.view.chart;

/**
 * A view that makes the chart components of the charts it shows.
 */
public interface ChartViewProvider {
}
