package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to property changes and makes the window host of the newly active window or component
 * the active view of the tracker.
 */
class ActiveWindowListener implements PropertyChangeListener {
    final ActiveViewTracker host;

    ActiveWindowListener(ActiveViewTracker avt) {
        host = avt;
    }

    /**
     * This method gets called when a bound property is changed.
     * For "activeWindow" the host of the new window becomes the active view;
     * for any other property the host of the new component is used.
     * @param anEvent A PropertyChangeEvent object describing
     * the event source and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent anEvent) {
        if ( anEvent.getPropertyName() == "activeWindow" ) {       // NOI18N

            final Window activeWindow = (Window)anEvent.getNewValue();
            // A null window leaves the current active view unchanged.
            if ( activeWindow != null ) {
                final WindowHost frame = RedrawUtils.getWindowHost(activeWindow);
                if ( frame != null ) {
                    host.setActiveView(frame);
                }
            }

        } else {
            final Component component = (Component)anEvent.getNewValue();
            WindowHost frame = RedrawUtils.getComponentHost(component);
            // If the component has no host of its own, its children are searched when it is a
            // container. When neither search finds a host, the active view is left as it is.
            if(frame == null && component instanceof Container){
                frame = RedrawUtils.findHostInContainer((Container)component);
            }
            if ( frame != null ) {
                host.setActiveView(frame);
            }

        }
    }
}
