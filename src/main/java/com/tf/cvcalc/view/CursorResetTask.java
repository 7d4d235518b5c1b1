/*
 * Timer task that sets the shared MouseHandler's selection mode to 1 and gives the active view's
 * active pane the default cursor, skipping the cursor when no view or book view exists.
 */
package com.tf.cvcalc.view;

import java.util.TimerTask;

class CursorResetTask extends TimerTask {

    CursorResetTask(MouseHandler mouseHandler) {
    }

    @Override
    public void run() {
        MouseHandler.getInstance().setSelectionMode((byte) 1);

        WindowHost wp = ActiveViewTracker.getActiveView();
        if (wp != null && wp.getBookView() != null) {
            wp.getBookView().getActivePane().setCursor(
                Cursors.DEFAULT_CURSOR);
        }                    
    }
}
