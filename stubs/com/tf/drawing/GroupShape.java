// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Rectangle;

import com.tf.drawing.handler.IShGroup;
import com.tf.drawing.util.ShapeTypes;

/**
 * A group of shapes, selected and hit as one.
 */
public class GroupShape extends DrawingContext implements IShGroup {

	public GroupShape(Object anchor, Rectangle bounds) {
		super(ShapeTypes.GROUP, anchor, bounds);
	}
}
