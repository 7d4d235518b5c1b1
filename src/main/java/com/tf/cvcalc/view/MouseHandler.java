package com.tf.cvcalc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** The sheet mouse mode shared by the views, the relay of pane and header mouse events to the cell cursor tracker, and the cell selection by mouse on a pane. */
public class MouseHandler extends MouseAdapter {
	private static final MouseHandler instance = new MouseHandler();

	/** 1 in the normal mode, 0 while a header press selects rows or columns. */
	private byte mode = 1;

	public static MouseHandler getInstance() {
		return instance;
	}

	public void setSelectionMode(byte mode) {
		this.mode = mode;
	}

	/** Returns the selection mode that the header mouse handlers follow. */
	public int getMode() {
		return mode;
	}

	/** Passes a press, release, drag or move on to the cell cursor tracker. */
	public void handleMouse(MouseEvent event) {
		CellCursorTracker tracker = CellCursorTracker.getInstance();
		switch (event.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			tracker.mousePressed(event);
			break;
		case MouseEvent.MOUSE_RELEASED:
			tracker.mouseReleased(event);
			break;
		case MouseEvent.MOUSE_DRAGGED:
			tracker.mouseDragged(event);
			break;
		case MouseEvent.MOUSE_MOVED:
			tracker.mouseMoved(event);
			break;
		default:
			break;
		}
	}

	public void mousePressed(MouseEvent event) {
		handleMouse(event);
		selectCell(event, event.isShiftDown(), event.isControlDown());
	}

	public void mouseReleased(MouseEvent event) {
		handleMouse(event);
	}

	public void mouseDragged(MouseEvent event) {
		handleMouse(event);
		selectCell(event, true, false);
	}

	/**
	 * On a pane, the left button selects the cell the tracker has just found under the pointer
	 * (see CellActionHandler.selectCell), and the view takes the keyboard focus.
	 */
	private void selectCell(MouseEvent event, boolean extend, boolean add) {
		if (event.getSource() instanceof SheetPane && SwingUtilities.isLeftMouseButton(event)) {
			SheetPane pane = (SheetPane) event.getSource();
			SheetView view = pane.getSheetView();
			if (view.getSheet().isSplit()) {
				// in a split window the pane pressed becomes the active one, which the keys scroll
				view.getSheet().setRowPaneActive(pane.getPaneIndex() < 2);
				view.getSheet().setColumnPaneActive(pane.getPaneIndex() % 2 == 0);
			}
			view.requestFocusInWindow();
			CellCursorTracker tracker = CellCursorTracker.getInstance();
			new CellActionHandler(view).selectCell(tracker.getRow(), tracker.getColumn(), extend, add);
		}
	}

	public void mouseMoved(MouseEvent event) {
		handleMouse(event);
	}
}
