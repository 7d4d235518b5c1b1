package com.tf.cvcalc.view.print;

/**
 * The settings a print preview is built with.
 */
public class PrintSettings {
}
