// Small working replacement for a part of the maker's chart engine: the chart component.
package com.tf.cvcalc.view.chart;

import javax.swing.JComponent;

/**
 * A chart shown as a Swing component.
 */
public abstract class ChartView extends JComponent {
}
