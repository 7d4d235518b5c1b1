package com.tf.cvcalc.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that ends the owner editor's edit mode through setEditMode(false).
 */
class DeselectAction extends AbstractAction {
		final ShapeTextEditor owner;
		
		DeselectAction ( ShapeTextEditor editor ) {
			super();
			owner = editor;
		}

		/**
		 * Invoked when an action occurs.
		 */
		public void actionPerformed ( ActionEvent e )
        {
			owner.setEditMode ( false );
        }
}
