package com.tf.cvcalc.view;

import java.util.EventListener;

/**
 * ViewListener.
 */
public interface ViewListener extends EventListener {

    /**
     * It is fired when a view has been changed.
     * @param evt
     */
    public void onViewChanged(ViewEvent evt);
}
