// Small working replacement for a part of the maker's drawing library: the shape model.
package com.tf.drawing;

import java.awt.Rectangle;
import java.util.HashMap;

/**
 * One shape of a drawing: its type, its anchor and pixel bounds, its line, fill and text, and its state.
 */
public abstract class DrawingShape {
	private final int shapeType;
	private final Object anchor;
	private Rectangle bounds;
	private LineFormat lineFormat;
	private FillFormat fillFormat = new FillFormat(null);
	private Object textData;
	private final HashMap properties = new HashMap();
	DrawingContext parent;
	private boolean hidden;
	private boolean selected;
	private boolean active;
	private boolean flippedHorizontally;
	private boolean flippedVertically;

	/**
	 * @param anchor where the product anchors the shape (for a sheet, its cells); handed back as is
	 * @param bounds the shape's pixel bounds at 100 %; a negative width or height flips the shape
	 */
	protected DrawingShape(int shapeType, Object anchor, Rectangle bounds) {
		this.shapeType = shapeType;
		this.anchor = anchor;
		this.bounds = new Rectangle(bounds);
	}

	public int getShapeType() {
		return shapeType;
	}

	public Object getAnchor() {
		return anchor;
	}

	/** Returns a copy of the pixel bounds at 100 %. */
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	/** Moves the shape to new pixel bounds at 100 %, as the cells it is anchored to moved. */
	public void setBounds(Rectangle bounds) {
		this.bounds = new Rectangle(bounds);
	}

	/**
	 * Turns a negative width or height into a flip, so the bounds are a plain rectangle and a line
	 * still runs from its start to its end point.
	 */
	public void validate() {
		if (bounds.width < 0) {
			bounds.x += bounds.width;
			bounds.width = -bounds.width;
			flippedHorizontally = !flippedHorizontally;
		}
		if (bounds.height < 0) {
			bounds.y += bounds.height;
			bounds.height = -bounds.height;
			flippedVertically = !flippedVertically;
		}
	}

	boolean isFlippedHorizontally() {
		return flippedHorizontally;
	}

	boolean isFlippedVertically() {
		return flippedVertically;
	}

	public boolean hasParent() {
		return parent != null;
	}

	/** Returns the group this shape belongs to, or null for a top-level shape. */
	public DrawingContainer getParentContainer() {
		return parent;
	}

	public boolean isHidden() {
		return hidden;
	}

	/** Hidden shapes cannot be selected. */
	public boolean isSelectable() {
		return !hidden;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Returns whether the shape's own view takes the mouse press that hit it. */
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean hasLine() {
		return lineFormat != null;
	}

	/** Returns the line, or null when the shape has none. */
	public LineFormat getLineFormat() {
		return lineFormat;
	}

	public void setLineFormat(LineFormat lineFormat) {
		this.lineFormat = lineFormat;
	}

	public FillFormat getFillFormat() {
		return fillFormat;
	}

	public void setFillFormat(FillFormat fillFormat) {
		this.fillFormat = fillFormat;
	}

	/**
	 * Returns the product's text of the shape, or null for none. Its toString() must give the plain
	 * text, which is what a TextBoxView paints.
	 */
	public Object getTextData() {
		return textData;
	}

	public void setTextData(Object textData) {
		this.textData = textData;
	}

	public Object getProperty(Object key) {
		return properties.get(key);
	}

	public void putProperty(Object key, Object value) {
		properties.put(key, value);
	}
}
