/*
 * A GridRenderer whose cell-content pass only builds or refreshes a SheetViewLayout model and
 * draws nothing itself, and whose split painting does nothing. The first paint call creates the
 * model from the paint arguments. Later calls reset that same model in place, so one layout object
 * is reused across paints. Both paths pass the inherited context along with the sheet.
 */
package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.Sheet;

public class SplitLayoutRenderer extends GridRenderer {

    public SplitLayoutRenderer(Sheet sheet, CellTextLayout textLayout) {
        super(sheet, textLayout);
    }

    @Override
    protected void paintCellContents(Sheet sheet, Rectangle bounds,
            int sheetHorizontalOrigin, int sheetVerticalOrigin,
            int gridEndCol, int gridEndRow, int startCol, int startRow,
            int endCol, int endRow, int xOffset, int yOffset, float scale,
            int pageNo, int totalPage, boolean bFirst, boolean bLast,
            double sheetRightToLeftRatio, int viewMode) {

        // the layout is always built with view mode 1, whatever viewMode is passed
        if (this.model == null) {
            // Runs only on the first paint, while model is still null.
            this.model = new SheetViewLayout(bounds,
                    sheetHorizontalOrigin,
                    sheetVerticalOrigin,
                    gridEndCol,
                    gridEndRow,
                    startCol,
                    startRow,
                    endCol,
                    endRow,
                    xOffset,
                    yOffset,
                    scale,
                    pageNo,
                    totalPage,
                    bFirst,
                    bLast,
                    sheetRightToLeftRatio,
                    sheet,
                    super.context,
                    1);
        } else {
            // Refills the existing model instead of allocating a new one, so anything holding
            // this.model keeps seeing the current layout.
            this.model.reset(bounds,
                    sheetHorizontalOrigin,
                    sheetVerticalOrigin,
                    gridEndCol,
                    gridEndRow,
                    startCol,
                    startRow,
                    endCol,
                    endRow,
                    xOffset,
                    yOffset,
                    scale,
                    pageNo,
                    totalPage,
                    bFirst,
                    bLast,
                    sheetRightToLeftRatio,
                    sheet,
                    super.context,
                    1);
        }

    }

    /**
     * The empty override means this renderer paints no split lines.
     */
    protected void paintSplit(Graphics g, SheetPane view) {
    }
}
