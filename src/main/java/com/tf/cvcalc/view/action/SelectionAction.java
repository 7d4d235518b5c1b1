package com.tf.cvcalc.view.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.DelegatingActionHandler;
import com.tf.cvcalc.view.SelectionManipulation;
import com.tf.cvcalc.view.WindowHost;

/**
 * A key action that moves the active cell or spreads the selection in the active window's view.
 */
public abstract class SelectionAction extends AbstractAction {
	/** @param name the action's name (Action.NAME), the key the input maps bind it under */
	protected SelectionAction(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent event) {
		WindowHost window = ActiveViewTracker.getActiveView();
		if (window != null && window.getBookView() != null) {
			perform(new DelegatingActionHandler(window.getBookView()));
		}
	}

	/** Calls the handler's method for this action. */
	protected abstract void perform(SelectionManipulation handler);
}
