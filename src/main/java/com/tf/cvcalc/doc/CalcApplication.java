package com.tf.cvcalc.doc;

/**
 * The application of the documents: the registry of open books; one of them is current.
 */
public abstract class CalcApplication {
	private static CalcApplication current;

	public static CalcApplication getCurrent() {
		return current;
	}

	public static void setCurrent(CalcApplication application) {
		current = application;
	}

	/** Returns the active document's context, null for none. */
	public abstract Object getContext();

	/** Returns the file name of the active document, null for none. */
	public abstract String getDocumentName();
}
