package com.tf.cvcalc.doc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.tf.cvcalc.doc.util.PathUtils;

/**
 * The registry of the open documents and their windows, one per application name.
 */
public class DocumentRegistry extends CalcApplication {
	/** Every registry created, found by name. */
	protected static List registry = new ArrayList();
	/** The registry in use. */
	protected static DocumentRegistry instance;

	/** The documents, in the order their windows were opened. */
	protected List windows = new ArrayList();
	protected DocumentContext activeDocument;
	private String name;

	/** @param languageDirections the language properties of the application */
	public DocumentRegistry(String name, Map languageDirections) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addWindow(DocumentContext document) {
		windows.add(document);
	}

	public void removeDocument(DocumentContext document) {
		windows.remove(document);
		if (activeDocument == document) {
			activeDocument = null;
		}
	}

	public void setActiveDocument(DocumentContext document) {
		activeDocument = document;
	}

	public DocumentContext documentAt(int index) {
		return (DocumentContext) windows.get(index);
	}

	public int windowCount() {
		return windows.size();
	}

	public DocumentContext currentDocument() {
		return activeDocument;
	}

	public Object getContext() {
		return activeDocument;
	}

	public String getDocumentName() {
		if (activeDocument == null || activeDocument.getDocumentInfo() == null) {
			return null;
		}
		Object path = activeDocument.getDocumentInfo().getProperty("String Path", null);
		return path == null ? null : new File(PathUtils.toPathString(path)).getName();
	}
}
