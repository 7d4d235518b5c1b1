package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * File > Print (not written yet, so disabled).
 */
public class PrintAction extends PendingFeatureAction {
	public static final Action instance = new PrintAction();
}
