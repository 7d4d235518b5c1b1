// A small working replacement for a part of the maker's library.
package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** Prepares Graphics objects for painting: rendering hints and the cast to Graphics2D. */
public class GraphicsUtils {

	/** Turns on antialiased text on g and returns it. */
	public static Graphics prepare(Graphics g) {
		toGraphics2D(g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	/** Every Graphics that Swing and images hand out is a Graphics2D. */
	public static Graphics2D toGraphics2D(Graphics g) {
		return (Graphics2D) g;
	}
}
