/*
 * On a right-button press, passes the press's x and y to the text editor's onSizeChanged. Other
 * buttons are ignored.
 */
package com.tf.cvcalc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RightClickHandler extends MouseAdapter {

    final ShapeTextEditor view;

    RightClickHandler(ShapeTextEditor view) {
        this.view = view;
    }

    public void mousePressed(MouseEvent me) {
        if (SwingUtilities.isRightMouseButton(me)) {
            view.onSizeChanged(me.getX(), me.getY());
        }
    }
}
