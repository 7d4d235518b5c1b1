package com.tf.cvcalc.ctrl;

/**
 * A window that hosts the controllers of its sheet view.
 */
public interface ControlHost {
}
