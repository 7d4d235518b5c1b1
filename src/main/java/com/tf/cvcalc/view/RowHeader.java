package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

import org.apache.poi.ss.util.CellReference;

import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/** The row header of a pane: row numbers at the row heights, the selected ones highlighted; SpreadsheetPane extends it for columns. */
public class RowHeader extends JComponent {
	/** The pane whose rows (or columns) this header shows. */
	final SheetPane host;

	/** True for a row header, false for a column header. */
	private final boolean rows;

	/** The row or column where the current header drag stands. */
	private int anchor;

	private boolean dragging;

	public RowHeader(SheetPane host) {
		this(host, true);
		SelectionMouseHandler handler = new SelectionMouseHandler(this);
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	RowHeader(SheetPane host, boolean rows) {
		this.host = host;
		this.rows = rows;
	}

	/** Tells the view's listeners that a header changed the selection; a cursor not the sheet's own goes as a copy. */
	static void firePropertySelection(ViewEventSupport support, Object source, CellCursor oldCursor, CellCursor newCursor,
			boolean cursorNotSheetOwn) {
		support.propertyChange(new PropertyEvent(source, ViewEventSupport.SELECTION, oldCursor,
				cursorNotSheetOwn ? newCursor.clone() : newCursor));
	}

	/** Returns the header font, which follows the sheet's zoom. */
	static Font getHeaderFont(Sheet sheet) {
		return new Font("Dialog", Font.PLAIN, Math.max(1, Math.round(11 * sheet.getZoom())));
	}

	/** Returns the pane this header belongs to. */
	public SheetPane getHostView() {
		return host;
	}

	/** Returns the first row shown. */
	public int getTopRow() {
		return host.getVisibleRange().getFirstRow();
	}

	public int getAnchor() {
		return anchor;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public boolean isDragging() {
		return dragging;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public void setSelectionMode(byte mode) {
		host.getSheetView().getMouseHandler().setSelectionMode(mode);
	}

	/** A row header is as wide as the number of its last row shown needs, at least three digits. */
	public Dimension getPreferredSize() {
		Sheet sheet = host.getSheet();
		if (!rows) {
			return new Dimension(0, RedrawUtils.measureHeader(host.getSheetView()));
		}
		String last = String.valueOf(Math.max(host.getVisibleRange().getLastRow() + 1, 100));
		return new Dimension(getFontMetrics(getHeaderFont(sheet)).stringWidth(last) + 8, 0);
	}

	/** Paints one cell per row (or column) shown, from the pane's first one, skipping hidden ones. */
	protected void paintComponent(Graphics g) {
		Sheet sheet = host.getSheet();
		CellRange visible = host.getVisibleRange();
		CellCursor cursor = sheet.getCursor();
		int width = getWidth();
		int height = getHeight();
		g.setColor(HeaderColors.BACKGROUND);
		g.fillRect(0, 0, width, height);
		g.setFont(getHeaderFont(sheet));
		FontMetrics metrics = g.getFontMetrics();
		int last = rows ? sheet.getMaxRow() : sheet.getMaxColumn();
		int position = 0;
		for (int i = rows ? visible.getFirstRow() : visible.getFirstColumn(); i <= last && position < (rows ? height : width); i++) {
			int size = rows ? sheet.getRowHeight(i) : sheet.getColumnModel().getWidth(i, sheet.getZoom());
			if (size == 0) {
				continue;
			}
			int x = rows ? 0 : position;
			int y = rows ? position : 0;
			int w = rows ? width : size;
			int h = rows ? size : height;
			if (isSelected(cursor, i)) {
				g.setColor(HeaderColors.SELECTED_BACKGROUND);
				g.fillRect(x, y, w, h);
			}
			g.setColor(HeaderColors.BORDER);
			g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
			g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
			String label = rows ? String.valueOf(i + 1) : CellReference.convertNumToColString(i);
			g.setColor(Color.BLACK);
			g.drawString(label, x + (w - metrics.stringWidth(label)) / 2, y + (h - metrics.getHeight()) / 2 + metrics.getAscent());
			position += size;
		}
	}

	/** Whether a range of cursor covers row (or column) index. */
	private boolean isSelected(CellCursor cursor, int index) {
		for (int i = 0; i < cursor.getRangeCount(); i++) {
			CellRange range = cursor.getRange(i);
			if (rows ? range.containsRow(index) : range.containsColumn(index)) {
				return true;
			}
		}
		return false;
	}
}
