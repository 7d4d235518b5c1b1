// A small working replacement for a part of the maker's library.
package com.tf.common.manager;

/** Hands out keys that are unique to this session, the running program. */
public class SessionManager {

	private static final String SESSION_ID = Long.toString(ProcessHandle.current().pid());

	/** The key of name in this session: the same name gives the same key. */
	public static String getSessionKey(String name) {
		return name + '@' + SESSION_ID;
	}
}
