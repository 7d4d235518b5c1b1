package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The outline groups of one direction, ordered by level and then by start.
 */
public class OutlineLayout {
	private ArrayList groups;

	OutlineLayout(ArrayList groups) {
		this.groups = groups;
	}

	public int size() {
		return groups.size();
	}

	public OutlineRange get(int index) {
		return (OutlineRange) groups.get(index);
	}

	/** Returns the innermost group before index that holds range at a lower level, null for none. */
	public OutlineRange getGroupOf(OutlineRange range, int index) {
		for (int i = Math.min(index, groups.size()) - 1; i >= 0; i--) {
			OutlineRange group = get(i);
			if (group.getLevel() < range.getLevel() && group.contains(range)) {
				return group;
			}
		}
		return null;
	}
}
