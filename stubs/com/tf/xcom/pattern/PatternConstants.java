// A small working replacement for a part of the maker's library.
package com.tf.xcom.pattern;

/** The constants of the cell fill patterns; the painters implement it. */
public interface PatternConstants {
}
