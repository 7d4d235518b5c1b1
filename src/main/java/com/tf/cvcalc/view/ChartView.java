/*
 * Chart view for a worksheet that hands the chart document and sheet to its base class and creates
 * a SheetChartDocument for a given sheet on request.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetChartDocument;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.view.chart.ChartViewBase;

public class ChartView extends ChartViewBase {

    public ChartView() {
    }
    
    public ChartView(
            ChartDocument document, 
            Sheet activeSheet) {
        super(document, activeSheet);
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.view.chart.ChartViewBase#createChartDocument(com.tf.cvcalc.doc.Sheet)
     */
    protected ChartDocument createChartDocument(Sheet activeSheet) {
        return new SheetChartDocument(activeSheet);
    }
    
    /**
     * Read and written only through the two accessors below; nothing in this class acts on its
     * value.
     */
    protected boolean suppressed = false;

    public boolean getSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean b) {
        suppressed = b;
    }
}
