package com.tf.cvcalc.doc;

/**
 * An open document as the registry holds it.
 */
public interface DocumentContext {
	DocumentInfo getDocumentInfo();
}
