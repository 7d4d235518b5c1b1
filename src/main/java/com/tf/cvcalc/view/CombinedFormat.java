package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;

/**
 * Holds the combination of one or more ranges.
 * 
 */
public class CombinedFormat extends RangeHolder {

    public CombinedFormat(CellRange range) {
        this.range = range;
    }

    /**
     * The first range is cloned and later ones are merged into the clone. An empty array leaves
     * range null.
     */
    public CombinedFormat(CellRange[] range) {
        for(int i = 0; i < range.length; i++) {
            if (this.range == null) {
                this.range = (CellRange)range[i].clone();
            } else {
                this.range.merge(range[i]);
            }
        }
    }

}
