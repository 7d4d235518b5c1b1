package com.tf.cvcalc.doc;

/**
 * What an embedded shape shows: a chart or a part of a sheet.
 */
public interface EmbeddedContent {
}
