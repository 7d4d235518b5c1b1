package com.tf.cvcalc.view.ui.text;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.ScaleUtils;

/**
 * Places a text block in its cell: alignment, indent, rotation and the cursor offset.
 */
public class TextRenderer {
	/** Indent per level in pixels at 100 %. */
	private static final int INDENT_WIDTH = 9;
	private static final int LEFT = 0x800000, CENTER = 0x1000000, RIGHT = 0x2000000, FILL = 0x4000000,
			JUSTIFY = 0x8000000, CENTER_ACROSS = 0x10000000, DISTRIBUTED = 0x20000000;
	private static final int TOP = 0x40000, MIDDLE = 0x80000, VERTICAL_JUSTIFY = 0x200000,
			VERTICAL_DISTRIBUTED = 0x400000;

	private TextBlock block;
	private TextSettings settings;
	private Rectangle bounds;
	private float fontSize = 1;
	private AffineTransform layout = new AffineTransform();
	private float y;
	private float rotatedWidth;
	private float rotatedHeight;
	private int textX;
	private int minX;
	private int maxX;

	public TextRenderer(TextBlock block, TextSettings settings, Rectangle bounds) {
		this.block = block;
		this.settings = settings;
		this.bounds = bounds;
	}

	/** Returns the cell size (zoom) the text is placed at: indents and margins grow with it. */
	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	/** Returns the placement settings, which CellTextLayout fills from the cell format. */
	public TextSettings getCellStyle() {
		return settings;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public void setTextBlock(TextBlock block) {
		this.block = block;
	}

	/** Returns how far below the top of the bounds the text area begins. */
	public float getY() {
		place();
		return y;
	}

	/** Returns the width of the block as placed, rotation included. */
	public float getRotatedWidth() {
		place();
		return rotatedWidth;
	}

	/** Returns the height of the block as placed, rotation included. */
	public float getRotatedHeight() {
		place();
		return rotatedHeight;
	}

	/** Returns the transform from block to cell coordinates; it also places the block's lines. */
	public AffineTransform getLayout() {
		place();
		return layout;
	}

	/** Returns the left edge of the placed block. */
	public int getMinX() {
		place();
		return minX;
	}

	/** Returns the right edge of the placed block. */
	public int getMaxX() {
		place();
		return maxX;
	}

	/** Returns where the text starts on the x axis. */
	public int getTextX() {
		place();
		return textX;
	}

	/** Returns the indent of indentLevel levels at cell size fontSize. */
	public static int computeIndent(byte indentLevel, float fontSize) {
		return Math.round(indentLevel * INDENT_WIDTH * fontSize);
	}

	/** Returns the margin of a block on each of its left and right sides. */
	public static int computeBorderWidth(Insets borderInfo) {
		return borderInfo.left;
	}

	/** Returns the height of a line in the font, with a pixel more for an underline. */
	public static int computeLineHeight(CellFont fontInfo, ScaleUtils scaleInfo) {
		FontMetrics metrics = scaleInfo.getFontMetrics(null);
		return metrics.getAscent() + metrics.getDescent() + metrics.getLeading() + (fontInfo.isUnderline() ? 1 : 0);
	}

	private void place() {
		if (block == null || bounds == null) {
			return;
		}
		Insets margin = block.getBorderInfo();
		int indent = computeIndent(settings.indentLevel, fontSize);
		int horizontal = settings.horizontalAlignment;
		if (settings.rightToLeft && (horizontal == LEFT || horizontal == RIGHT)) {
			horizontal = horizontal == LEFT ? RIGHT : LEFT;
		}
		float left = bounds.x + margin.left;
		float right = bounds.x + bounds.width - margin.right;
		float top = bounds.y + margin.top;
		float bottom = bounds.y + bounds.height - margin.bottom;
		float offset = block.getTextCursor() == null ? 0 : block.getTextCursor().offset;
		boolean turned = block.isTurned();
		float width = block.totalWidth + (turned ? offset : 0);
		double widthAngle = block.getWidthAngle();
		double heightAngle = block.getHeightAngle();
		rotatedWidth = (float) (width * Math.cos(widthAngle) + block.totalHeight * Math.cos(heightAngle));
		rotatedHeight = (float) (width * Math.sin(widthAngle) + block.totalHeight * Math.sin(heightAngle));

		float boxX;
		if (horizontal == CENTER || horizontal == CENTER_ACROSS) {
			boxX = left + (right - left - rotatedWidth) / 2;
		} else if (horizontal == RIGHT) {
			boxX = right - indent - rotatedWidth;
		} else {
			boxX = left + indent;
		}
		if (!turned) {
			boxX += offset;
		}
		int vertical = settings.verticalAlignment;
		float boxY;
		if (vertical == TOP || vertical == VERTICAL_JUSTIFY || vertical == VERTICAL_DISTRIBUTED) {
			boxY = top;
		} else if (vertical == MIDDLE) {
			boxY = top + (bottom - top - rotatedHeight) / 2;
		} else {
			boxY = bottom - rotatedHeight;
		}
		y = margin.top;
		textX = Math.round(boxX);
		minX = textX;
		maxX = (int) Math.ceil(boxX + rotatedWidth);

		layout = new AffineTransform();
		if (turned) {
			double angle = -Math.toRadians(block.getDegrees());
			double cos = Math.cos(angle);
			double sin = Math.sin(angle);
			double height = block.totalHeight;
			double cornerX = Math.min(Math.min(0, width * cos), Math.min(-height * sin, width * cos - height * sin));
			double cornerY = Math.min(Math.min(0, width * sin), Math.min(height * cos, width * sin + height * cos));
			layout.translate(boxX - cornerX, boxY - cornerY);
			layout.rotate(angle);
		} else {
			layout.translate(boxX, boxY);
		}

		TextLine[] lines = block.lines;
		float available = right - left - indent;
		for (int i = 0; i < lines.length; i++) {
			TextLine line = lines[i];
			if (settings.rotation == 255 || horizontal == CENTER || horizontal == CENTER_ACROSS) {
				line.x = (block.totalWidth - line.width) / 2;
			} else if (horizontal == RIGHT) {
				line.x = block.totalWidth - line.width;
			} else {
				line.x = 0;
			}
			if (turned) {
				line.x += offset;
			}
			boolean justified = !turned && (horizontal == DISTRIBUTED || horizontal == JUSTIFY && i < lines.length - 1);
			line.justifyWidth = justified ? available : 0;
			line.copies = horizontal == FILL && line.width > 0 ? Math.max(1, (int) (available / line.width)) : 1;
		}
	}
}
