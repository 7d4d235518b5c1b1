/*
 * Keeps registered controllers in insertion order so they can all be disposed together.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.ctrl.Controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ControllerRegistry {

    private List items = new ArrayList();

    public void addController(Controller controller) {
        items.add(controller);
    }

    public void removeController(Controller controller) {
        items.remove(controller);
    }

    /**
     * Disposes each controller in registration order but leaves them in the list, so a later call
     * disposes them again.
     */
    public void disposeAll() {
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Controller controller = (Controller) iterator.next();
            controller.dispose();
        }
    }
}
