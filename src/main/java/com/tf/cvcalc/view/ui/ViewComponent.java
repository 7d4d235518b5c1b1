package com.tf.cvcalc.view.ui;

/**
 * A component that floats over a sheet pane, such as an autofilter list.
 */
public interface ViewComponent {
}
