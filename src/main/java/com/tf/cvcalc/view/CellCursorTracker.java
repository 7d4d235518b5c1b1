package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import com.tf.cvcalc.ctrl.MouseEventTracker;
import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

/**
 * A CellCursorTracker records the row and column of the sheet view under the
 * mouse and notifies its listeners when they change.
 */
public class CellCursorTracker implements MouseEventTracker {

	/**
	 * The source is normalized to the sheet view that the row, column and offsets refer to.
	 */
	private Object source;
	/** orignal x position of event */
	private int mouseX;

	/** orignal y position of event */
	private int mouseY;

	/** the originating row of event */
	private int row;

	/** offset to actual values */
	private int rowOffset;

	/** the originating column of event */
	private int column;

	/** offset within the column */
	private int columnOffset;
	
	/** array which contains the value of row & column */
	private transient int[] cellPoint = new int[2];

	/**
	 * This holds CursorListener entries. getListener casts each one on access.
	 */
	private ArrayList listeners;
	
	public CellCursorTracker() {
		listeners = new ArrayList();
	}

	/* add a CVCursorListener */
	public void addListener(CursorListener cursorListener) {
		listeners.add(cursorListener);
	}

	/* remove a CVCursorListener */
	public void removeListener(CursorListener cursorListener) {
		listeners.remove(cursorListener);
	}

	/* return the listener */
	public CursorListener getListener(int index) {
		return (CursorListener) listeners.get(index);
	}

	/* notify all the listeners */
	private void notifyListeners() {
		// A copy of the list is notified, so a listener added or removed during notification does
		// not change this round.
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++)
			((CursorListener) current[i]).cursorChanged(this);
	}

	/* an event for pressed */
	public void mousePressed(MouseEvent me) {
		updateFromEvent(me);
	}

	/* an event for released */
	public void mouseReleased(MouseEvent me) {
		updateFromEvent(me);
	}

	/* an event for dragged */
	public void mouseDragged(MouseEvent me) {
		updateFromEvent(me);
	}

	/* an event for moved */
	public void mouseMoved(MouseEvent me) {
		updateFromEvent(me);
	}

	/**
	 * update the values with this mouse event
	 * @param me a source mouse event of the values
	 */
	private void updateFromEvent(MouseEvent me) {
		this.source = me.getSource();

		// Headers, panes and selection panels are replaced by their sheet view, and the point is
		// taken into its coordinates. Any other source must already be a SheetViewListener, or
		// the cast below throws ClassCastException.
		if (this.source instanceof RowHeader) {
			this.source = ((RowHeader) this.source).getHostView();
		} else if (this.source instanceof SpreadsheetPane) {
			this.source = ((SpreadsheetPane) this.source).getHostView();
		} else if (this.source instanceof SelectionPanel) {
			this.source = ((SelectionPanel) this.source).getSheetPane();
		}
		Point point = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), (Component) this.source);
		this.mouseX = point.x;
		this.mouseY = point.y;

		
		SheetViewListener tempView = (SheetViewListener) this.source;
		Sheet doc = tempView.getSheet();
		CellRange cr = tempView.getVisibleRange();

		// Offsets are saved too, so a move within the same cell still notifies listeners.
		int prevRow = this.row;// save the values to check if its changed
		int prevCol = this.column;// save the values to check if its changed
		int prevRowOffset = this.rowOffset;
		int prevColOffset = this.columnOffset;

		// row value
		SheetMetrics.findRow(doc, doc.getZoom(), cr.getFirstRow(), this.mouseY, cellPoint
				);
		// cellPoint is shared output, with [0] as index and [1] as offset. It must be read before
		// locateColumn overwrites it.
		this.row = cellPoint[0];
		this.rowOffset = cellPoint[1];

		// column value
		SheetMetrics.findColumn(doc, doc.getZoom(), cr.getFirstColumn(), this.mouseX, cellPoint
				);
		this.column = cellPoint[0];
		this.columnOffset = cellPoint[1];

		// do nothing if this event hasn't any new information
		if ((prevRow == this.row && prevRowOffset == this.rowOffset) && (prevCol == this.column && prevColOffset == this.columnOffset))
			return;
		// if its changed notify to listeners.
		notifyListeners();
	}

	/** singleton of this class */
	private static CellCursorTracker instance;

	/**
	 * returns the shared instance of <code>CVCursorFriend</code>
	 */
	public static synchronized CellCursorTracker getInstance() {
		// The shared instance is created lazily. The method is synchronized, so two threads cannot
		// create two instances.
		if (instance == null)
			instance = new CellCursorTracker();
		return instance;
	}

	/**
	 * get the row of the event
	 */
	public int getRow() {
		// The getters throw IllegalStateException when the source is null after clearSource or
		// dispose, or is not a sheet view.
		if (this.source instanceof SheetViewListener)
			return row;
		else
			throw new IllegalStateException(
					"source should be instance of Sheet View" + " but " + this.source);
	}

	/**
	 * get the row offset of the event
	 */
	public int getRowOffset() {
		if (this.source instanceof SheetViewListener)
			return this.rowOffset;
		else
			throw new IllegalStateException(
					"source should be instance of Sheet View" + " but " + this.source);
	}

	/**
	 * get the column of the event
	 */
	public int getColumn() {
		if (this.source instanceof SheetViewListener)
			return column;
		else
			throw new IllegalStateException(
					"source should be instance of Sheet View" + " but " + this.source);
	}

	/**
	 * get the column offset of the event
	 */
	public int getColumnOffset() {
		if (this.source instanceof SheetViewListener)
			return this.columnOffset;
		else
			throw new IllegalStateException(
					"source should be instance of Sheet View" + " but " + this.source);
	}

	/**
	 * get the x position of the event
	 */
	public int getX() {
		return mouseX;
	}

	/**
	 * get the y position of the event
	 */
	public int getY() {
		return mouseY;
	}
	
	/** return the source of cursor */
	public Object getSource() {
		return source;
	}
	
	/** clear the source */
	public void clearSource() {
	    source = null;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("[CVCursorFriend] ");

		sb.append(" Source:[");
		sb.append(this.source);
		sb.append(']');
		sb.append(row);
		sb.append('R');
		sb.append(column);
		sb.append('C');

		return sb.toString();
	}
	
	public void dispose() {
	    
		// The source is dropped only when its component is no longer displayable. Listeners are
		// kept.
		if(source != null && source instanceof Component) {
			// avoid memory leak
		    if(((Component)source).isDisplayable() == false) {
	            source = null;
		    }
		}
	}
}
