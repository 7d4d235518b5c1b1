package com.tf.cvcalc.view.bean;

import com.tf.cvcalc.view.ViewHost;
import com.tf.drawing.ComponentModule;
import com.tf.drawing.handler.IGraphicProperties;

/**
 * The application module of one viewer window, from which the window's helper is made.
 */
public class MainBean implements ComponentModule {
	private ViewHost window;

	public MainBean(ViewHost window) {
		this.window = window;
	}

	public ViewHost getWindow() {
		return window;
	}

	/** The viewer edits no drawing, so it has no drawing edit state. */
	public IGraphicProperties getGraphicProperties() {
		return null;
	}
}
