package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.DocumentContext;
import com.tf.cvcalc.doc.DocumentInfo;

/**
 * The link the registry keeps between an open book (its document info) and its window.
 */
public class BookContext implements DocumentContext {
	private WindowHost window;
	private DocumentInfo info;

	public BookContext(WindowHost window, DocumentInfo info) {
		this.window = window;
		this.info = info;
	}

	public WindowHost getBookWindow() {
		return window;
	}

	public DocumentInfo getDocumentInfo() {
		return info;
	}

	public void setBookInfo(DocumentInfo info) {
		this.info = info;
	}
}
