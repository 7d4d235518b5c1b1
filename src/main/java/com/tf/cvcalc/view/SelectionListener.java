package com.tf.cvcalc.view;

import java.util.EventListener;

/**
 * Interface for listeners fired off when a view's current selection changes.
 */
public interface SelectionListener extends EventListener {

    /**
     * Called on each selection change of a view this listener is registered with.
     */
    public void selectionChanged(ViewEvent anEvent);
}
