// A small working replacement for a part of the maker's library.
package com.tf.common.api;

/** A listener that a program driving the viewer registers on a sheet view. */
public interface ApiListener {
}
