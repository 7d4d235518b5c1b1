// Small working replacement for a part of the maker's chart engine: the chart component.
package com.tf.cvcalc.view.chart;

import com.tf.drawing.ContainerView;

/**
 * A chart component shown in a drawing view, whose zoom its text and margins follow.
 */
public abstract class AbstractChartView extends ChartView {
	/** The drawing view the chart is shown in, or null. */
	protected ContainerView parentView;

	public void setParentView(ContainerView parentView) {
		this.parentView = parentView;
	}
}
