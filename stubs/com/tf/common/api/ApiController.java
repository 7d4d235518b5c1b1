// A small working replacement for a part of the maker's library.
package com.tf.common.api;

/** The controller that a sheet view exposes to programs driving the viewer. */
public interface ApiController {
}
