package com.tf.cvcalc.view.ui.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Arrays;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.format.TextOptions;
import com.tf.cvcalc.base.text.TextRun;

/**
 * Lays cell text out into a TextBlock: fonts of rich-text runs, line breaks, wrapping, stacking
 * and shrinking to fit.
 */
public class TextBlockBuilder {
	/** CellFormat text flag: shrink the text until it fits the width. */
	private static final int SHRINK_TO_FIT = 1;

	/**
	 * Lays out text. multiLine wraps it at width and breaks it at line feeds; singleLine shows
	 * line feeds as spaces. textColor, when not null, replaces the fonts' colours. Lines past
	 * height are laid out too; the cell clips them. textDirection is the reading order (0 by
	 * content, 1 left to right, 2 right to left); numbers (cellType 1) always read left to right.
	 */
	public TextBlock build(TextOptions options, char[] text, boolean fixedPitch, Color textColor, ScaleUtils scaleInfo,
			FontMetrics fm, int textFlags, TextRun[] runs, int textDirection, boolean multiLine, int width, int height,
			boolean singleLine, boolean subpixel, float fontSize, int cellType, short rotation, FontRenderContext frc) {
		if (frc == null) {
			frc = new FontRenderContext(null, true, subpixel && !fixedPitch);
		}
		String string = text == null ? "" : new String(text);
		if (singleLine) {
			string = string.replace('\n', ' ').replace('\r', ' ');
		}
		Boolean direction = null;
		if (cellType == 1 || textDirection == 1) {
			direction = TextAttribute.RUN_DIRECTION_LTR;
		} else if (textDirection == 2) {
			direction = TextAttribute.RUN_DIRECTION_RTL;
		}
		double angle = rotation == 0 || rotation == 255 ? 0
				: Math.toRadians(Math.abs(rotation <= 90 ? rotation : 90 - rotation));
		float wrapWidth = (float) Math.min(width / Math.max(Math.cos(angle), 1e-9),
				height / Math.max(Math.sin(angle), 1e-9));
		float shrink = 1;
		TextLine[] lines = layoutLines(options, string, textColor, scaleInfo, fm, runs, direction, multiLine,
				wrapWidth, rotation == 255, shrink, frc);
		if ((textFlags & SHRINK_TO_FIT) != 0 && !multiLine && maxWidth(lines) > wrapWidth && wrapWidth > 0) {
			shrink = wrapWidth / maxWidth(lines);
			lines = layoutLines(options, string, textColor, scaleInfo, fm, runs, direction, multiLine, wrapWidth,
					rotation == 255, shrink, frc);
		}
		int totalHeight = 0;
		boolean rightToLeft = false;
		for (int i = 0; i < lines.length; i++) {
			totalHeight += lines[i].height;
			rightToLeft |= lines[i].layout != null && !lines[i].layout.isLeftToRight();
		}
		int margin = Math.round(fontSize);
		return new TextBlock(lines, maxWidth(lines), totalHeight, rotation, fontSize, wrapWidth, new Insets(0, margin, 0, margin),
				rightToLeft ? new TextCursor() : null);
	}

	/** Lays out as many '#' as fit in width, the sign of a number too wide for its cell. */
	public TextBlock buildOverflow(TextOptions options, ScaleUtils scaleInfo, FontMetrics fm, int textFlags, int width,
			float fontSize, short rotation, FontRenderContext frc) {
		int count = Math.max(0, width / Math.max(1, fm.charWidth('#')));
		char[] text = new char[count];
		Arrays.fill(text, '#');
		return build(options, text, false, null, scaleInfo, fm, textFlags & ~SHRINK_TO_FIT, null, 1, false, width,
				Integer.MAX_VALUE, true, false, fontSize, 1, rotation, frc);
	}

	private static float maxWidth(TextLine[] lines) {
		float width = 0;
		for (int i = 0; i < lines.length; i++) {
			width = Math.max(width, lines[i].width);
		}
		return width;
	}

	private TextLine[] layoutLines(TextOptions options, String string, Color textColor, ScaleUtils scaleInfo,
			FontMetrics fm, TextRun[] runs, Boolean direction, boolean multiLine, float wrapWidth,
			boolean stacked, float shrink, FontRenderContext frc) {
		Font baseFont = fm.getFont();
		CellFont baseInfo = scaleInfo.getFontInfo();
		// run fonts come at scale 1 in points; this turns their point size into the cell font's pixels
		float pointScale = baseFont.getSize2D() / baseInfo.getSize();
		AttributedString attributed = new AttributedString(string);
		if (string.length() > 0) {
			applyFont(attributed, baseFont.deriveFont(baseFont.getSize2D() * shrink), baseInfo, options, textColor, 0,
					string.length());
			for (int i = 0; runs != null && i < runs.length; i++) {
				int start = Math.min(runs[i].getStart(), string.length());
				int end = i + 1 < runs.length ? Math.min(runs[i + 1].getStart(), string.length()) : string.length();
				if (start < end) {
					ScaleUtils run = (ScaleUtils) options.getFontTable().getFont(runs[i].getFontIndex());
					CellFont info = run.getFontInfo();
					Font font = run.getFontMetrics(null).getFont().deriveFont(info.getSize() * pointScale * shrink);
					applyFont(attributed, font, info, options, textColor, start, end);
				}
			}
			if (direction != null) {
				attributed.addAttribute(TextAttribute.RUN_DIRECTION, direction);
			}
		}
		ArrayList lines = new ArrayList();
		int start = 0;
		do {
			int end = stacked ? Math.min(start + 1, string.length()) : nextBreak(string, start, multiLine);
			if (start == end) {
				lines.add(emptyLine(baseFont, frc));
			} else if (multiLine && !stacked) {
				LineBreakMeasurer measurer = new LineBreakMeasurer(attributed.getIterator(null, start, end), frc);
				measurer.setPosition(start);
				while (measurer.getPosition() < end) {
					int lineStart = measurer.getPosition();
					TextLayout layout = measurer.nextLayout(Math.max(1, wrapWidth));
					lines.add(makeLine(attributed, lineStart, measurer.getPosition(), layout,
							layout.getVisibleAdvance(), frc));
				}
			} else {
				TextLayout layout = new TextLayout(attributed.getIterator(null, start, end), frc);
				lines.add(makeLine(attributed, start, end, layout, layout.getAdvance(), frc));
			}
			start = end < string.length() && string.charAt(end) == '\n' ? end + 1 : end;
		} while (start < string.length());
		return (TextLine[]) lines.toArray(new TextLine[lines.size()]);
	}

	private static void applyFont(AttributedString attributed, Font font, CellFont info, TextOptions options,
			Color textColor, int start, int end) {
		attributed.addAttribute(TextAttribute.FONT, font, start, end);
		Color color = textColor != null ? textColor : new Color(options.getPalette().getColor(info.getColorIndex()));
		attributed.addAttribute(TextAttribute.FOREGROUND, color, start, end);
		attributed.addAttribute(TextAttribute.UNDERLINE, info.isUnderline() ? TextAttribute.UNDERLINE_ON : new Integer(-1),
				start, end);
		attributed.addAttribute(TextAttribute.STRIKETHROUGH, Boolean.valueOf(info.isStrikeout()), start, end);
	}

	/** Returns the end of the paragraph that starts at start: the next line feed, or the end. */
	private static int nextBreak(String string, int start, boolean multiLine) {
		int end = multiLine ? string.indexOf('\n', start) : -1;
		return end < 0 ? string.length() : end;
	}

	private static TextLine emptyLine(Font font, FontRenderContext frc) {
		LineMetrics metrics = font.getLineMetrics("", frc);
		int height = (int) Math.ceil(metrics.getHeight());
		return new TextLine(null, 0, metrics.getAscent(), height, new LineRun[] { new LineRun(height) });
	}

	/** Makes a line of the characters start to end, with one LineRun per font. */
	private static TextLine makeLine(AttributedString attributed, int start, int end, TextLayout layout, float width,
			FontRenderContext frc) {
		ArrayList runs = new ArrayList();
		AttributedCharacterIterator iterator = attributed.getIterator(new AttributedCharacterIterator.Attribute[] { TextAttribute.FONT }, start, end);
		for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.setIndex(iterator.getRunLimit())) {
			Font font = (Font) iterator.getAttribute(TextAttribute.FONT);
			runs.add(new LineRun((int) Math.ceil(font.getLineMetrics("X", frc).getHeight())));
		}
		int height = (int) Math.ceil(layout.getAscent() + layout.getDescent() + layout.getLeading());
		return new TextLine(layout, width, layout.getAscent(), height, (LineRun[]) runs.toArray(new LineRun[runs.size()]));
	}
}
