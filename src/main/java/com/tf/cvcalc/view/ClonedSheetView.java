/*
 * Holds the part of a cursor's selected range that lies inside a given range, computed on a copy.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;

public class ClonedSheetView extends RangeHolder {

    public ClonedSheetView(CellCursor locationInfo, CellRange imageRange) {
	this.range = (CellRange) locationInfo.getSelectedRange().clone();
	range.intersect(imageRange);
    }


}
