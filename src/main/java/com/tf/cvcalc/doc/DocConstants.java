package com.tf.cvcalc.doc;

/**
 * Constants of the document model (the painters use the values inline).
 */
public interface DocConstants {
}
