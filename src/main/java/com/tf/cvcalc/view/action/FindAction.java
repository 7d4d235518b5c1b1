package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * Edit > Find (not written yet, so disabled).
 */
public class FindAction extends PendingFeatureAction {
	public static final Action instance = new FindAction();
}
