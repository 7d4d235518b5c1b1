/*
 * Acts as its own layout manager for a single ShapeTextPane: each layout gives the pane the
 * panel's full width, caps its preferred height at the panel's height, and moves it down by the
 * document's vertical alignment property, staying at the top when that property is unset.
 */
package com.tf.cvcalc.view.ui.text;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Holds a shape's text pane and places it at the top, centre or bottom of the shape's text bounds.
 */
public class TextPanel extends JComponent implements LayoutManager {
	private ShapeTextPane editor = new ShapeTextPane();

	public TextPanel() {
		setLayout(this);
		add(editor);
	}

	public JTextComponent getEditor() {
		return editor;
	}

	/** Returns the text without its formatting. */
	public String getPlainText() {
		return editor.getText();
	}

	public void layoutContainer(Container parent) {
		int width = getWidth();
		editor.setSize(width, Short.MAX_VALUE);
		int height = Math.min(editor.getPreferredSize().height, getHeight());
		Byte alignment = (Byte) editor.getDocument().getProperty(TextStyles.VERTICAL_ALIGNMENT);
		int y = 0;
		if (alignment != null) {
			// Alignment 0, 1 or 2 means top, centre or bottom; with a 100-pixel panel and 40-pixel
			// text, y comes out as 0, 30 or 60.
			y = (getHeight() - height) * alignment.intValue() / 2;
		}
		editor.setBounds(0, y, width, height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return editor.getPreferredSize();
	}

	public Dimension minimumLayoutSize(Container parent) {
		return editor.getMinimumSize();
	}

	public void addLayoutComponent(String name, Component component) {
	}

	public void removeLayoutComponent(Component component) {
	}
}
