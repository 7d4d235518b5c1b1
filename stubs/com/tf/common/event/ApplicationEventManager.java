// A small working replacement for a part of the maker's library.
package com.tf.common.event;

import java.util.ArrayList;

/** Delivers application events to the listeners registered with the one instance. */
public class ApplicationEventManager {

	private static final ApplicationEventManager instance = new ApplicationEventManager();

	private final ArrayList listeners = new ArrayList();

	public static ApplicationEventManager getInstance() {
		return instance;
	}

	public synchronized void addListener(ApplicationListener listener) {
		listeners.add(listener);
	}

	/** Tells every listener to refresh the application. */
	public void fireRefreshApplication() {
		Object[] all;
		synchronized (this) {
			all = listeners.toArray();
		}
		for (int i = 0; i < all.length; i++) {
			((ApplicationListener) all[i]).refreshApplication();
		}
	}
}
