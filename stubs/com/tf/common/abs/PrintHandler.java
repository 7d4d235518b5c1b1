// A small working replacement for a part of the maker's library.
package com.tf.common.abs;

/** The printer that a print preview hands its pages to. */
public interface PrintHandler {
}
