/*
 * A raised bar the user drags to set a ratio, which getRatio exposes. Each drag converts the
 * pointer into sheet-view coordinates, clamps it, and stores x divided by either the usable width
 * or the tab-area limit. It then notifies the sheet view with the tab-bounds property.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.base.util.ShortUtil;
import com.tf.cvcalc.view.ui.CursorFactory;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class ColumnResizer extends JComponent implements MouseListener,
		MouseMotionListener {
	public static final int MARGIN = 6;
	private SheetView bookView;

	/**
	 * Set when the last drag ended outside the sheet view. Further drags outside are ignored until
	 * the pointer comes back or the button is released.
	 */
	private boolean outOfRange = false;

	public ColumnResizer(SheetView bookView) {
		this.bookView = bookView;
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		this.setCursor(CursorFactory.getResizeCursor());
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	/**
	 * Share used before any drag.
	 */
	private float ratio = 0.66f;

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		this.outOfRange = false;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		Point p = SwingUtilities.convertPoint(this, e.getX(), e.getY(), bookView);
		// Usable width is the view width minus MARGIN and 16 more pixels; a 522-pixel view gives
		// 500.
		int width = bookView.getWidth() - MARGIN - 16;
		boolean mouseOut = p.x < 1 || p.x > width ? true : false;
		if (outOfRange && mouseOut) {
			return;
		}
		
		if(bookView.getSheetOptions().hasTabAreaWidth() && bookView.getSheetOptions().getTabAreaWidth() > 0) {
			// The tab-area width from the sheet options is converted with ShortUtil.toPixels and
			// caps the drag.
			this.limit = ShortUtil.toPixels((short)bookView.getSheetOptions().getTabAreaWidth());
			int x = p.x < 1? 1 : p.x;
			
			// The smaller of width and limit is both the clamp and the divisor, so the ratio stays
			// above 0 and at most 1.
			if (width < this.limit) {
				x = x > width ? width : x;
				ratio = (float) x / (float) width;
			} else {
				x = x > this.limit? this.limit : x;
				ratio = (float) x / (float) this.limit;
			}
		} else {
			int x = p.x < 1? 1 : p.x;
			// Past the right edge x becomes width minus MARGIN: with width 500, a drag to 600
			// gives 494 and a ratio of 0.988.
			x = x > width ? width-MARGIN : x;
			ratio = (float) x / (float) width;
		}
		
		bookView.propertyChange(ViewEvents.SHEET_CTRL_TAB_BOUNDS_PROPERTY);
		// Recorded after the update, so the first move outside still clamps and notifies once.
		this.outOfRange = mouseOut;
	}

	private int limit;
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(SplitBar.controlColor);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
}
