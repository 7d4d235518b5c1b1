package com.tf.cvcalc.view.edit;

import com.tf.cvcalc.base.SheetViewListener;

/**
 * Hears the property changes of the book windows it is added to.
 */
public interface BookWindowListener extends SheetViewListener {
}
