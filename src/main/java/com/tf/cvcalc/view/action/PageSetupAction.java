package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * File > Page Setup (not written yet, so disabled).
 */
public class PageSetupAction extends PendingFeatureAction {
	public static final Action instance = new PageSetupAction();
}
