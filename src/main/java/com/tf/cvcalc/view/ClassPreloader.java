package com.tf.cvcalc.view;

import com.tf.common.debug.Debug;
import com.tf.drawing.DrawingRenderer;

/**
 * Runnable that forces DrawingRenderer to load.
 */
class ClassPreloader implements Runnable {
	final WorkbookViewRegistry owner;

	ClassPreloader ( WorkbookViewRegistry view ) {
		owner = view;
	}

	// Loads the drawing class ahead of its first use
	public void run ( ) {
		try {
			Class.forName ( DrawingRenderer.class.getName ( ) );
		} catch ( ClassNotFoundException ex ) {
			// A load failure is swallowed; the stack trace prints only when Debug.enabled.
			if ( Debug.enabled ) {
				ex.printStackTrace ( );
			}
		}
	}
}
