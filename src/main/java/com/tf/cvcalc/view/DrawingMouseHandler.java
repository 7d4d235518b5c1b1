package com.tf.cvcalc.view;

import com.tf.cvcalc.view.DrawingView;
import com.tf.drawing.handler.DrawingHandler;
import com.tf.drawing.handler.HandlerManager;
import com.tf.drawing.handler.MouseHandler;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * Drawing handler whose shapes cannot be dragged, resized or rotated, and whose mouse handler is a
 * SheetMouseHandler.
 */
public class DrawingMouseHandler extends DrawingHandler {
    protected DrawingView drawingView;

    public DrawingMouseHandler(DrawingView container) {
        super(container);
        this.drawingView = container;
    }

    @Override
    public void attachToComponent(HandlerManager manager, JComponent component) {
        // Any listener that is this handler's own mouse handler is removed from the component
        // before the base class attaches.
        removeOwnMouseListeners(component);
        super.attachToComponent(manager, component);
    }

    @Override
    public void detachHandler(HandlerManager manager) {
        // The target is cleared before the base class detaches.
        target = null;
        super.detachHandler(manager);
    }


    /**
     * Removes listeners defined in the base class.
     * @param component
     */
    private void removeOwnMouseListeners(JComponent component){
        MouseListener[] mouseListeners = component.getMouseListeners();

        for (int i = 0; i < mouseListeners.length; i++){
            MouseListener ml = mouseListeners[i];
            if (isOwnListener(ml)) {
                component.removeMouseListener(ml);
            }
        }
    }

    /**
     * Returns whether the passed in MouseListener is own MouseListener of this class.
     * @param listener
     * @return true = listener is own listener, false = listener is not own listener.
     */
    private boolean isOwnListener(MouseListener listener){
        // Identity comparison: only the exact mouse handler instance counts as this handler's own
        // listener.
        if (listener == mouseHandler) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public MouseHandler getMouseHandler() {
        // Created on first request and reused afterwards.
        if (mouseHandler == null) {
            mouseHandler = new SheetMouseHandler(drawingView);
        }
        return mouseHandler;
    }

    /**
     * Shapes are never draggable here.
     */
    public final boolean isDraggable() {
        return false;
    }


    /**
     * return whether this shape allows resize.
     */
    public final boolean isResizable() {
        return false;
    }

    /**
     * return whether this shape allows rotation.
     */
    public final boolean isRotatable() {
        return false;
    }
}
