// Small working replacement for a part of the maker's chart engine: a plain stand-in that paints a chart's frame, its title and each series' values as bars.
package com.tf.cvcalc.view.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartDocument;

/**
 * Paints a chart document as a bar chart: a white frame, the title at the top, and for each value a
 * group of bars, one per series, rising from the zero line.
 */
public abstract class ChartViewBase extends AbstractChartView {
	private static final Font TITLE_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 12);
	private static final Color[] SERIES_COLORS = {new Color(0x4F81BD), new Color(0xC0504D), new Color(0x9BBB59),
			new Color(0x8064A2), new Color(0x4BACC6), new Color(0xF79646)};

	private ChartDocument document;

	public ChartViewBase() {
	}

	/** @param document the chart, or null for the document createChartDocument makes of the sheet */
	public ChartViewBase(ChartDocument document, Sheet sheet) {
		this.document = document != null ? document : createChartDocument(sheet);
	}

	/** Returns the document of a chart view that was given none. */
	protected abstract ChartDocument createChartDocument(Sheet sheet);

	protected void paintComponent(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.gray);
		g.drawRect(0, 0, width - 1, height - 1);
		if (document == null) {
			return;
		}
		double zoom = parentView == null ? 1.0D : parentView.getZoomFactor();
		int margin = (int) Math.round(8 * zoom);
		int top = margin;
		String title = document.getTitle();
		if (title != null && title.length() > 0) {
			g.setFont(TITLE_FONT.deriveFont((float) (12 * zoom)));
			FontMetrics metrics = g.getFontMetrics();
			g.setColor(Color.black);
			g.drawString(title, (width - metrics.stringWidth(title)) / 2, top + metrics.getAscent());
			top += metrics.getHeight();
		}
		paintBars(g, margin, top + margin, width - 2 * margin, height - top - 2 * margin);
	}

	/** Paints the bars into the plot area x, y, width, height. */
	private void paintBars(Graphics g, int x, int y, int width, int height) {
		int seriesCount = document.getSeriesCount();
		double[][] values = new double[seriesCount][];
		int count = 0;
		double min = 0.0D;
		double max = 0.0D;
		for (int s = 0; s < seriesCount; s++) {
			values[s] = document.getSeriesValues(s);
			count = Math.max(count, values[s].length);
			for (int i = 0; i < values[s].length; i++) {
				min = Math.min(min, values[s][i]);
				max = Math.max(max, values[s][i]);
			}
		}
		if (count == 0 || height <= 0) {
			return;
		}
		if (max == min) {
			max = min + 1.0D;
		}
		int zeroY = y + (int) Math.round(height * max / (max - min));
		// Each value gets a group of one bar per series and a gap one bar wide.
		double barWidth = width / (double) (count * (seriesCount + 1));
		for (int s = 0; s < seriesCount; s++) {
			g.setColor(SERIES_COLORS[s % SERIES_COLORS.length]);
			for (int i = 0; i < values[s].length; i++) {
				int barX = x + (int) Math.round((i * (seriesCount + 1) + s + 0.5D) * barWidth);
				int barY = y + (int) Math.round(height * (max - values[s][i]) / (max - min));
				g.fillRect(barX, Math.min(barY, zeroY), Math.max(1, (int) Math.round(barWidth)), Math.abs(zeroY - barY));
			}
		}
		g.setColor(Color.gray);
		g.drawLine(x, zeroY, x + width, zeroY);
	}
}
