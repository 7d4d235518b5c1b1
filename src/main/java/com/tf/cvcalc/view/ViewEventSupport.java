package com.tf.cvcalc.view;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import com.tf.cvcalc.base.SheetViewListener;

/** The listeners of a sheet view's property events, and the delivery of those events to them. */
public class ViewEventSupport {
	/** The name of the event of a selection change; its values are the old and new CellCursor. */
	public static final String SELECTION = "selection";

	private final ArrayList listeners = new ArrayList();

	public void addListener(SheetViewListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SheetViewListener listener) {
		listeners.remove(listener);
	}

	/** Sends event to every listener, in the order they were added. */
	public void propertyChange(PropertyChangeEvent event) {
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++) {
			((SheetViewListener) current[i]).propertyChange(event);
		}
	}
}
