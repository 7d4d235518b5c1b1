package com.tf.cvcalc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The sheet mouse mode shared by the views, and the relay of pane and header mouse events to the cell cursor tracker. */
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
	}

	public void mouseReleased(MouseEvent event) {
		handleMouse(event);
	}

	public void mouseDragged(MouseEvent event) {
		handleMouse(event);
	}

	public void mouseMoved(MouseEvent event) {
		handleMouse(event);
	}
}
