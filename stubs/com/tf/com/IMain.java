// A small working replacement for a part of the maker's library.
package com.tf.com;

/** The contract of an application main window; the viewer's window host extends it. */
public interface IMain {
}
