package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.tf.cvcalc.view.HeaderLayoutStrategy;

/**
 * Escape: cancels the handler at work, such as an edit in a cell.
 */
public class CancelAction extends AbstractAction {
	public static final Action instance = new CancelAction();

	public void actionPerformed(ActionEvent event) {
		HeaderLayoutStrategy.cancelActiveHandler();
	}
}
