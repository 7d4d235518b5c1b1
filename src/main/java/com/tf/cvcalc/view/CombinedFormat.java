package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellFormat;

/**
 * Holds the combination of one or more formats.
 * 
 */
public class CombinedFormat extends RangeHolder {

    public CombinedFormat(CellFormat range) {
        this.range = range;
    }

    /**
     * The first format is cloned and later ones are merged into the clone. An empty array leaves
     * range null.
     */
    public CombinedFormat(CellFormat[] range) {
        for(int i = 0; i < range.length; i++) {
            if (this.range == null) {
                this.range = (CellFormat)range[i].clone();
            } else {
                this.range.merge(range[i]);
            }
        }
    }

}
