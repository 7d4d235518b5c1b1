// Small working replacement for a part of the maker's drawing library: the drawing handlers.
package com.tf.drawing.handler;

/**
 * Marks a group of shapes as a target of the drawing handlers.
 */
public interface IShGroup {
}
