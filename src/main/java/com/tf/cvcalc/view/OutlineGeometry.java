package com.tf.cvcalc.view;

import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * The geometry of an outline band, taken from the sheet view's panes: the length of the corner
 * beside the header (where the level numbers go), and the bounds of the main and sub outline
 * headers, each beside its pane, in the band's coordinates.
 */
public class OutlineGeometry {
	private int length;
	private Rectangle main;
	private Rectangle sub = new Rectangle();

	public OutlineGeometry(ControllerContext owner, boolean vertical) {
		ViewComponentLayout layout = (ViewComponentLayout) owner.getLayout();
		JComponent band = layout.getComponent(vertical ? "ALLGROUP_OUTLINE_PANEL_ROW" : "ALLGROUP_OUTLINE_PANEL_COL");
		JComponent mainPane = layout.getComponent("SHEETVIEW_MAIN");
		JComponent subPane = layout.getComponent(vertical ? "SHEETVIEW_LOWER_LEFT" : "SHEETVIEW_UPPER_RIGHT");
		if (vertical) {
			length = mainPane.getY() - band.getY();
			main = new Rectangle(0, length, band.getWidth(), mainPane.getHeight());
			if (subPane.isVisible()) {
				sub.setBounds(0, subPane.getY() - band.getY(), band.getWidth(), subPane.getHeight());
			}
		} else {
			length = mainPane.getX() - band.getX();
			main = new Rectangle(length, 0, mainPane.getWidth(), band.getHeight());
			if (subPane.isVisible()) {
				sub.setBounds(subPane.getX() - band.getX(), 0, subPane.getWidth(), band.getHeight());
			}
		}
	}

	/** Returns the length of the corner beside the header, along the band. */
	public int getLength() {
		return length;
	}

	public int getMainX() {
		return main.x;
	}

	public int getMainY() {
		return main.y;
	}

	public int getMainWidth() {
		return main.width;
	}

	public int getMainHeight() {
		return main.height;
	}

	public int getSubX() {
		return sub.x;
	}

	public int getSubY() {
		return sub.y;
	}

	public int getSubWidth() {
		return sub.width;
	}

	public int getSubHeight() {
		return sub.height;
	}
}
