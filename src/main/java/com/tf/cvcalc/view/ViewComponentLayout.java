package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

/** The sheet view's layout manager: its children by key, laid out by the HeaderLayoutStrategy of the active sheet. */
public class ViewComponentLayout implements LayoutManager {
	final ControllerContext sheetView;

	private final HashMap components = new HashMap();

	public ViewComponentLayout(ControllerContext sheetView) {
		this.sheetView = sheetView;
	}

	/** Returns the child added under key. */
	public JComponent getComponent(String key) {
		return (JComponent) components.get(key);
	}

	/** Returns the handle placed where a row split and a column split cross. */
	public JComponent getSplitHandle() {
		return (JComponent) sheetView.splitHandle;
	}

	public void addLayoutComponent(String key, Component component) {
		components.put(key, component);
	}

	public void removeLayoutComponent(Component component) {
		for (Iterator i = components.values().iterator(); i.hasNext();) {
			if (i.next() == component) {
				i.remove();
			}
		}
	}

	/** Shows and hides the children for the sheet, then sets their bounds. */
	public void layoutContainer(Container parent) {
		HeaderLayoutStrategy strategy = HeaderLayoutStrategy.getStrategy(sheetView.getSheet());
		strategy.applyVisibility(this);
		strategy.updateVisibility(this);
	}

	/** Keeps the size the view was given; the panes take whatever room is left. */
	public Dimension preferredLayoutSize(Container parent) {
		return parent.getSize();
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}
}
