package com.tf.cvcalc.view;

import java.awt.Color;

/** The colours of the row and column headers and the corner cells. */
public class HeaderColors {
	/** The background of a header cell whose row or column is selected. */
	public static final Color SELECTED_BACKGROUND = new Color(255, 213, 141);

	public static final Color BACKGROUND = new Color(236, 233, 216);

	/** The lines between header cells. */
	public static final Color BORDER = new Color(172, 168, 153);
}
