// Small working replacement for a part of the maker's drawing library: the shape views.
package com.tf.drawing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;

/**
 * The view of a text box: the box, and its text wrapped to the text area at 100 % and scaled to the zoom.
 */
public class TextBoxView extends ShapeView {
	private static final Font TEXT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
	private FontRenderContext fontRenderContext;

	public TextBoxView(BasicShape shape, ContainerView parent) {
		super(shape, parent);
	}

	/** Sets the context the text is measured in; without one, the graphics' own is used. */
	public void setFontRenderContext(FontRenderContext fontRenderContext) {
		this.fontRenderContext = fontRenderContext;
	}

	/** Paints the text through the text view if there is one, else the model's plain text, line by line. */
	protected void paintContent(Graphics g) {
		Object text = model.getTextData();
		if (getEditor() != null || text == null) {
			super.paintContent(g);
			return;
		}
		Rectangle r = getTextBounds();
		double zoom = container.getZoomFactor();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.clipRect(r.x, r.y, r.width, r.height);
		g2.translate(r.x, r.y);
		g2.scale(zoom, zoom);
		g2.setColor(Color.black);
		FontRenderContext frc = fontRenderContext != null ? fontRenderContext : g2.getFontRenderContext();
		float width = (float) (r.width / zoom);
		float y = 0.0F;
		String[] paragraphs = text.toString().split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			if (paragraphs[i].length() == 0) {
				y += TEXT_FONT.getLineMetrics(" ", frc).getHeight();
				continue;
			}
			AttributedString styled = new AttributedString(paragraphs[i]);
			styled.addAttribute(TextAttribute.FONT, TEXT_FONT);
			LineBreakMeasurer measurer = new LineBreakMeasurer(styled.getIterator(), frc);
			while (measurer.getPosition() < paragraphs[i].length() && width > 0.0F) {
				TextLayout layout = measurer.nextLayout(width);
				y += layout.getAscent();
				layout.draw(g2, 0.0F, y);
				y += layout.getDescent() + layout.getLeading();
			}
		}
		g2.dispose();
	}
}
