package com.tf.cvcalc.view;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * Subclasses supply only the input map; installation onto the component happens here.
 */
public abstract class BaseInputMapUI extends ComponentUI
{
    /**
     * Installs this ComponentUI on the given component.
     * 
     * @param c
     *            the component to be UI-delegated
     */
    @Override
    public void installUI(JComponent c)
    {
        // Replaces only the UI-installed WHEN_FOCUSED map, leaving any map set directly on the
        // component in place.
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_FOCUSED, createInputMap(c));
    }

    /**
     * Uninstalls this ComponentUI from the given component.
     * 
     * @param c
     *            the component to be UI-delegated
     */
    @Override
    public void uninstallUI(JComponent c)
    {
    }

    /**
     * Creates a new InputMap to be installed on the given component.
     * 
     * @param c
     *            the object to be UI-delegated
     */
    protected abstract InputMap createInputMap(JComponent c);
}
