// A small working replacement for a part of the maker's library.
package com.tf.common.abs;

import java.awt.print.Pageable;

/** The printer that a print preview hands its pages to. */
public interface PrintHandler {
	/** Prints the pages on a printer the user chooses. */
	void print(Pageable pages);
}
