package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action whose feature is not written yet: it stays disabled, so menus grey it out and keys skip it.
 */
public abstract class PendingFeatureAction extends AbstractAction {
	protected PendingFeatureAction() {
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent event) {
		throw new UnsupportedOperationException(getClass().getName() + " is not written yet");
	}
}
