package com.tf.cvcalc.view.ui.text;

import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Sets the text attributes of shape text.
 */
public class TextStyles {
	/** The document property that holds the vertical alignment: 0 top, 1 centre, 2 bottom. */
	static final String VERTICAL_ALIGNMENT = "verticalAlignment";

	public static void setFontName(MutableAttributeSet attributes, String name) {
		StyleConstants.setFontFamily(attributes, name);
	}

	public static void setFontSize(MutableAttributeSet attributes, int size) {
		StyleConstants.setFontSize(attributes, size);
	}

	/** alignment: 0 left, 1 centre, 2 right. */
	public static void setAlignment(MutableAttributeSet attributes, int alignment) {
		StyleConstants.setAlignment(attributes, alignment);
	}

	/** alignment: 0 top, 1 centre, 2 bottom; the TextPanel places its editor by it. */
	public static void setVerticalAlignment(Document document, byte alignment) {
		document.putProperty(VERTICAL_ALIGNMENT, new Byte(alignment));
	}
}
