/*
 * Docks a container's children against its top, bottom, leading and trailing edges and fills the
 * rest with center components, honoring right-to-left orientation. Children live in one list as
 * constraint and component pairs. layoutContainer makes three passes over it: vertical edges take
 * the full width and shrink the space from above and below, horizontal edges take the remaining
 * height and shrink it from the sides, and center components get what is left. The size methods
 * put horizontal-edge and center widths side by side in one band, stack the vertical edges around
 * it and add the insets.
 */
package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;

public class EdgeDockLayout implements LayoutManager {
	public static final Dimension EMPTY_SIZE = new Dimension(0, 0);

	public static final String H_BEFORE = "H_BEFORE";
	public static final String H_AFTER = "H_AFTER";
	public static final String V_BEFORE = "V_BEFORE";
	public static final String V_AFTER = "V_AFTER";
	public static final String CENTER = "CENTER";

	/**
	 * Even indexes hold constraint strings and the odd index after each holds its component; every
	 * loop steps by 2 and relies on this pairing.
	 */
	ArrayList components = new ArrayList();

	public void addLayoutComponent(String constraints, Component component) {
		int size = components.size();
		for (int i = 0; i < size; i += 2) {
			// Only an identical constraint and component pair is skipped, so one component added
			// under two constraints gets two entries.
			if (components.get(i).equals(constraints)
					&& components.get(i + 1).equals(component)) {
				return;
			}
		}

		components.add(constraints);
		components.add(component);
	}

	public void removeLayoutComponent(Component component) {
		for (int i = 0; i < components.size(); i += 2) {
			if (components.get(i + 1).equals(component)) {
				components.remove(i);
				// Removing at the same index twice drops the constraint and then the component,
				// which shifted down into its slot.
				components.remove(i);
				return;
			}
		}
	}

	public void layoutContainer(Container parent) {

		ComponentOrientation orientation = parent.getComponentOrientation();
		boolean isLeftToRight = orientation.isLeftToRight();

		Insets insets = parent.getInsets();

		int top = insets.top;
		int bottom = parent.getHeight() - insets.bottom;
		int left = insets.left;
		int right = parent.getWidth() - insets.right;

		int size = components.size();
		// First place the top and bottom components
		for (int i = 0; i < size; i += 2) {
			Component component = (Component) components.get(i + 1);
			// An invisible component is sized as zero so it takes no space, though it still
			// receives bounds.
			Dimension dim = component.isVisible() ? component.getPreferredSize()
					: EMPTY_SIZE;

			if (components.get(i).equals(V_BEFORE)) {
				// Several V_BEFORE components stack downward in list order. Example: height 100,
				// no insets, V_BEFORE preferred 20 and V_AFTER preferred 30 leave top 20 and
				// bottom 70.
				component.setBounds(left, top, (right - left), dim.height);
				top += dim.height;
			} else if (components.get(i).equals(V_AFTER)) {
				component.setBounds(left, bottom - dim.height, (right - left),
						dim.height);
				bottom -= dim.height;
			}
		}

		// Now find the West/East components
		for (int i = 0; i < size; i += 2) {
			Component component = (Component) components.get(i + 1);
			Dimension dim = component.isVisible() ? component.getPreferredSize()
					: EMPTY_SIZE;

			if (components.get(i).equals(H_BEFORE)) {
				// In right-to-left orientation H_BEFORE docks on the right and H_AFTER on the
				// left.
				if (isLeftToRight) {
					component.setBounds(left, top, dim.width, (bottom - top));
					left += dim.width;
				} else {
					component.setBounds(right - dim.width, top, dim.width,
							(bottom - top));
					right -= dim.width;
				}
			} else if (components.get(i).equals(H_AFTER)) {
				if (isLeftToRight) {
					component.setBounds(right - dim.width, top, dim.width,
							(bottom - top));
					right -= dim.width;
				} else {
					component.setBounds(left, top, dim.width, (bottom - top));
					left += dim.width;
				}
			}
		}

		// Do the center
		for (int i = 0; i < size; i += 2) {
			Component component = (Component) components.get(i + 1);

			if (components.get(i).equals(CENTER)) {
				// Center sizes are ignored; every CENTER component gets the whole remaining
				// rectangle, in the example y 20 with height 50.
				component.setBounds(left, top, (right - left), (bottom - top));
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		Dimension d = new Dimension(0, 0);
		Dimension band = new Dimension(0, 0);

		for (int i = 0; i < components.size(); i += 2) {
			Component component = (Component) components.get(i + 1);
			// Horizontal-edge and center widths add up side by side in one band, and the tallest of
			// them sets its height. Vertical-edge heights add up, and the widest sets the width.
			if (components.get(i).equals(H_BEFORE)
					|| components.get(i).equals(H_AFTER)
					|| components.get(i).equals(CENTER)) {
				Dimension componentDim = component.getMinimumSize();
				band.width += componentDim.width;
				band.height = Math.max(componentDim.height, band.height);
			}

			if (components.get(i).equals(V_BEFORE)
					|| components.get(i).equals(V_AFTER)) {
				Dimension componentDim = component.getMinimumSize();
				d.width = Math.max(componentDim.width, d.width);
				d.height += componentDim.height;
			}
		}
		// The vertical edges stack above and below the band, whatever the order they were added in.
		d.width = Math.max(band.width, d.width);
		d.height += band.height;

		Insets insets = parent.getInsets();
		// Insets are added after both dimensions are combined so they count once.
		d.width += insets.left + insets.right;
		d.height += insets.top + insets.bottom;

		return d;
	}

	public Dimension preferredLayoutSize(Container parent) {
		Dimension d = new Dimension(0, 0);
		Dimension band = new Dimension(0, 0);
		Component component = null;

		for (int i = 0; i < components.size(); i += 2) {
			if (components.get(i).equals(H_BEFORE)
					|| components.get(i).equals(H_AFTER)
					|| components.get(i).equals(CENTER)) {
				Dimension componentDim = ((Component) components.get(i + 1))
						.getPreferredSize();
				band.width += componentDim.width;
				band.height = Math.max(componentDim.height, band.height);
			}

			if (components.get(i).equals(V_BEFORE)
					|| components.get(i).equals(V_AFTER)) {
				Dimension componentDim = ((Component) components.get(i + 1))
						.getPreferredSize();
				d.width = Math.max(componentDim.width, d.width);
				d.height += componentDim.height;
			}
		}
		// As in minimumLayoutSize, but using preferred sizes.
		d.width = Math.max(band.width, d.width);
		d.height += band.height;

		Insets insets = parent.getInsets();
		d.width += insets.left + insets.right;
		d.height += insets.top + insets.bottom;
		return d;
	}
}
