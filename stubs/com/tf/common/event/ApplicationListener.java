// A small working replacement for a part of the maker's library.
package com.tf.common.event;

/** Receives the application events that ApplicationEventManager delivers. */
public interface ApplicationListener {

	/** The application came back and must restore its active window. */
	void refreshApplication();
}
