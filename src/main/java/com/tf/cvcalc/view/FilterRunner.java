package com.tf.cvcalc.view;

/**
 * Runs the autofilter of a column and shows the window it names.
 */
interface FilterRunner {
}
