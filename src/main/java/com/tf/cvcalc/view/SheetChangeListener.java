package com.tf.cvcalc.view;

import com.tf.cvcalc.base.SheetViewListener;

/** A component that follows the property events of a sheet view through its event support. */
public interface SheetChangeListener extends SheetViewListener {
}
