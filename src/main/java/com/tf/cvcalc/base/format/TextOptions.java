package com.tf.cvcalc.base.format;

/**
 * The workbook's options for laying out cell text, handed to the text block builder.
 */
public class TextOptions {
}
