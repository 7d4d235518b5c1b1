package com.tf.cvcalc.doc;

/**
 * Constants of the document (the painters use the values inline).
 */
public interface DocumentConstants {
}
