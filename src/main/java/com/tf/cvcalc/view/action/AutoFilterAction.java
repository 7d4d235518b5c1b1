package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * Data > Filter > AutoFilter (not written yet, so disabled).
 */
public class AutoFilterAction extends PendingFeatureAction {
	public static final Action instance = new AutoFilterAction();
}
