package com.tf.cvcalc.doc;

/**
 * Embedded content that belongs to the cells of a sheet, such as an autofilter button.
 */
public interface EmbeddedSheet extends EmbeddedContent {
}
