/*
 * Paints a sheet's grid from a single non-split SheetViewLayout. Overflow shading and overlay
 * painting are overridden with empty methods.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;

import java.awt.Graphics;
import java.awt.Rectangle;

public class PlainGridView extends GridRenderer {

    public PlainGridView(Sheet sheet, CellTextLayout textLayout) {
        super(sheet, textLayout);
    }

    /**
     * Builds a layout using a non-split model.
     */
    @Override
    protected void paintCellContents(Sheet sheet,Rectangle bounds, int pageLeft, int pageTop, int pageRight, int pageBottom,
      int pageRightOffset, int pageBottomOffset, int startRow, int startColumn, int endRow,
      int endColumn, float scale, int fixedColumnCount, int fixedRowCount, boolean showBlankRows, boolean showBlankColumns, double rotationAngle, int direction) {
        // The layout is created on the first paint and reset with the new page, range, scale and
        // display parameters on later paints, so one model object serves every frame.
        if (model == null)  {
            model = new SheetViewLayout(bounds, pageLeft, pageTop, pageRight, pageBottom, pageRightOffset,
                pageBottomOffset, startRow, startColumn, endRow, endColumn, scale, fixedColumnCount, fixedRowCount,
                showBlankRows, showBlankColumns, rotationAngle, sheet, context, 2);
        } else {
            // Both branches pass the same arguments, including the trailing 2, so the first and
            // later paints are configured alike.
            model.reset(bounds, pageLeft, pageTop, pageRight, pageBottom, pageRightOffset,
                pageBottomOffset, startRow, startColumn, endRow, endColumn, scale, fixedColumnCount, fixedRowCount,
                showBlankRows, showBlankColumns, rotationAngle, sheet, context, 2);
        }
    }

    /**
     *  Overflow shading is not painted.
     */
    @Override
    protected void paintOverflowShading(Graphics g) { /* do nothing */ }

    /**
     * Overlay does not need to be painted.
     */
    protected void paintOverlay(Graphics g) { /* do nothing */ };

}
