package com.tf.cvcalc.view.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * A sheet-tab scroll button: a triangle pointing left (codes 7 and 10) or right (3 and 9), with
 * a bar before it for the first (10) and last (9) buttons.
 */
public class NavButton extends JButton {
	private final int code;

	public NavButton(int code) {
		this.code = code;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int size = Math.max(4, Math.min(getWidth(), getHeight()) / 3);
		int x = (getWidth() - size) / 2;
		int y = getHeight() / 2;
		boolean left = code == 10 || code == 7;
		g.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
		int tip = left ? x : x + size;
		int base = left ? x + size : x;
		g.fillPolygon(new int[] {tip, base, base}, new int[] {y, y - size, y + size}, 3);
		if (code == 10 || code == 9) {
			int bar = left ? tip - 2 : tip + 1;
			g.fillRect(bar, y - size, 2, 2 * size + 1);
		}
	}
}
