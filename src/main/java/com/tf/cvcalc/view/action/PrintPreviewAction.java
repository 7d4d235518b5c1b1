package com.tf.cvcalc.view.action;

import javax.swing.Action;

/**
 * File > Print Preview (not written yet, so disabled).
 */
public class PrintPreviewAction extends PendingFeatureAction {
	public static final Action instance = new PrintPreviewAction();
}
