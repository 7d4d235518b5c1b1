// Small working replacement for a part of the maker's drawing library: the application module.
package com.tf.drawing;

import com.tf.drawing.handler.IGraphicProperties;

/**
 * An application module that shows drawings.
 */
public interface ComponentModule {

	/** Returns the module's drawing edit state, or null when it has none. */
	IGraphicProperties getGraphicProperties();
}
