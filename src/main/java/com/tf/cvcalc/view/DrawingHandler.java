/*
 * Listens to drawing events and processes a single drawing shape.
 */
package com.tf.cvcalc.view;

import com.tf.drawing.DrawingListener;
import com.tf.drawing.DrawingShape;

public interface DrawingHandler extends DrawingListener {
    public void handleDrawing(DrawingShape sh);
}
