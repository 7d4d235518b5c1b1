package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.doc.Workbook;

/** Shared view helpers: window lookup, layout and redraw, view event names, action binding, fonts as text attributes. */
public class RedrawUtils {
	/** The palette index of the automatic font colour. */
	private static final short AUTOMATIC_COLOR = 64;

	/** Returns the window host of window, or of the window that owns it; null when there is none. */
	public static WindowHost getWindowHost(Window window) {
		for (Window w = window; w != null; w = w.getOwner()) {
			if (w instanceof WindowHost) {
				return (WindowHost) w;
			}
		}
		return null;
	}

	/** Returns the window host of the window that holds component, or null. */
	public static WindowHost getComponentHost(Component component) {
		if (component == null) {
			return null;
		}
		return getWindowHost(component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component));
	}

	/** Returns the first window host among the components inside container, or null. */
	public static WindowHost findHostInContainer(Container container) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof WindowHost) {
				return (WindowHost) children[i];
			}
			if (children[i] instanceof Container) {
				WindowHost found = findHostInContainer((Container) children[i]);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lays the window's sheet view out again and repaints it, leaving its scroll position as it is. */
	public static void redraw(WindowHost host) {
		SheetView view = host.getBookView();
		if (view != null) {
			// the panes take their new sizes (a freeze or split may have changed them)
			view.doLayout();
			view.revalidate();
			view.repaint();
		}
	}

	/** Shows the window called name, in the frame state given (0 = normal). */
	public static void showWindow(String name, int state) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (name.equals(windows[i].getName())) {
				if (windows[i] instanceof Frame) {
					((Frame) windows[i]).setExtendedState(state);
				}
				windows[i].setVisible(true);
				windows[i].toFront();
			}
		}
	}

	/** Returns the component called name in root or below it, menu items included, or null. */
	public static Component findComponent(Component root, String name) {
		if (root == null || name.equals(root.getName())) {
			return root;
		}
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
				: root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			Component found = findComponent(children[i], name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether a border of this line style is drawn (0 is no border). */
	public static boolean isVisibleStyle(byte style) {
		return style != 0;
	}

	public static void fillRectangle(Graphics g, Rectangle rect, Color fill) {
		g.setColor(fill);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * Draws the frame of a selected object from (x1, y1) to (x2, y2) with square handles of size
	 * pixels at its corners, and at the middle of each side at least minSide pixels long.
	 */
	public static void drawHandle(Graphics g, int x1, int y1, int x2, int y2, int minSide, int size, boolean filled) {
		g.drawRect(x1, y1, x2 - x1, y2 - y1);
		int[] xs = {x1, (x1 + x2) / 2, x2};
		int[] ys = {y1, (y1 + y2) / 2, y2};
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if ((i == 1 && j == 1) || (i == 1 && x2 - x1 < minSide) || (j == 1 && y2 - y1 < minSide)) {
					continue;
				}
				if (filled) {
					g.fillRect(xs[i] - size / 2, ys[j] - size / 2, size, size);
				} else {
					g.drawRect(xs[i] - size / 2, ys[j] - size / 2, size - 1, size - 1);
				}
			}
		}
	}

	/**
	 * Returns how far rotated text moves along its baseline to go down by remainder pixels, where
	 * its width of textWidth rises by height pixels.
	 */
	public static double computeRotatedOffset(float height, float textWidth, int remainder) {
		return height == 0 ? 0 : remainder * (double) textWidth / height;
	}

	/** Returns the height of a column header, which follows the sheet's zoom. */
	public static int measureHeader(ControllerContext view) {
		return view.getFontMetrics(RowHeader.getHeaderFont(view.getSheet())).getHeight() + 4;
	}

	public static void setComponentVisible(JComponent component, boolean visible) {
		component.setVisible(visible);
	}

	/** Puts action into map under its name, the key the input maps look actions up by. */
	public static void bind(ActionMap map, Action action) {
		map.put(action.getValue(Action.NAME), action);
	}

	/** Whether a view event of this name changes the size or place of the view's parts. */
	public static boolean affectsLayout(String property) {
		return ViewEvents.SHEET_CTRL_TAB_BOUNDS.equals(property) || isHiddenProperty(property)
				|| "outlineChanged".equals(property);
	}

	/** Whether a view event of this name changes what the view's parts show. */
	public static boolean affectsPaint(String property) {
		return affectsLayout(property) || ViewEventSupport.SELECTION.equals(property)
				|| ViewEvents.ACTIVE_WINDOW.equals(property) || ViewEvents.SHEET_TAB_COLOR_CHANGED.equals(property);
	}

	/** Whether a view event of this name tells of rows or columns hidden or shown. */
	public static boolean isHiddenProperty(String property) {
		return ViewEvents.HIDDEN_ATTRIBUTE_CHANGED.equals(property);
	}

	/** Returns the book font that text attributes describe, its colour looked up in the book's palette. */
	public static ScaleUtils toFormat(AttributeSet attributes, Workbook book) {
		int style = (StyleConstants.isBold(attributes) ? Font.BOLD : 0) | (StyleConstants.isItalic(attributes) ? Font.ITALIC : 0);
		short color = AUTOMATIC_COLOR;
		if (attributes.isDefined(StyleConstants.Foreground)) {
			int rgb = StyleConstants.getForeground(attributes).getRGB() & 0xFFFFFF;
			for (short i = 8; i < AUTOMATIC_COLOR && color == AUTOMATIC_COLOR; i++) {
				color = book.getPalette().getColor(i) == rgb ? i : AUTOMATIC_COLOR;
			}
		}
		CellFont font = new CellFont(StyleConstants.getFontFamily(attributes), StyleConstants.getFontSize(attributes), style,
				StyleConstants.isUnderline(attributes), StyleConstants.isStrikeThrough(attributes), color);
		return new ScaleUtils(font, 1.0F);
	}

	/** Writes a book font into text attributes; its colour comes from palette unless automatic or palette is null. */
	public static void applyFormat(SimpleAttributeSet attributes, ScaleUtils font, ColorTable palette) {
		CellFont info = font.getFontInfo();
		StyleConstants.setFontFamily(attributes, info.getName());
		StyleConstants.setFontSize(attributes, Math.round(info.getSize()));
		StyleConstants.setBold(attributes, (info.getStyle() & Font.BOLD) != 0);
		StyleConstants.setItalic(attributes, (info.getStyle() & Font.ITALIC) != 0);
		StyleConstants.setUnderline(attributes, info.isUnderline());
		StyleConstants.setStrikeThrough(attributes, info.isStrikeout());
		if (palette != null && info.getColorIndex() != AUTOMATIC_COLOR) {
			StyleConstants.setForeground(attributes, new Color(palette.getColor(info.getColorIndex())));
		}
	}
}
