/*
 * Paints a sheet's grid through a split layout model. Each content paint builds a fresh
 * SplitSheetLayout into the inherited model field. The row and column line painters then read that
 * model's clipped ranges, per-range offsets and row and column positions. Because they cast model
 * to SplitSheetLayout, they depend on paintCellContents having run first for the same frame.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Graphics;
import java.awt.Rectangle;

public class CellGridView extends GridRenderer {

    public CellGridView(Sheet sheet, CellTextLayout textLayout) {
        super(sheet, textLayout);
    }

    /**
     * Builds a layout model for the cell contents.
     */
    @Override
    protected void paintCellContents(Sheet sheet,Rectangle bounds, int pageLeft, int pageTop, int pageRight, int pageBottom,
      int pageRightOffset, int pageBottomOffset, int startRow, int startColumn, int endRow,
      int endColumn, float scale, int fixedColumnCount, int fixedRowCount, boolean showBlankRows, boolean showBlankColumns, double rotationAngle, int direction) {

        // A new layout is built on every call rather than reset, so positions from the previous
        // paint never carry over.
        model = new SplitSheetLayout(bounds, pageLeft, pageTop, pageRight, pageBottom, pageRightOffset,
            pageBottomOffset, startRow, startColumn, endRow, endColumn, scale, fixedColumnCount, fixedRowCount,
            showBlankRows, showBlankColumns, rotationAngle, this, sheet, context, 3, direction);
    }

    /**
     * Strokes horizontal cell borders.
     */
    @Override
    protected void paintRowLines(Graphics g) {
        SplitSheetLayout ssm = (SplitSheetLayout) model;
        RangeList layoutRanges = ssm.clippedRanges;
        CellRange area = ssm.visibleArea;

        // Each clipped range j pairs with leftOffsets[j] and rightOffsets[j], which bound the
        // horizontal extent of that range's lines.
        for (int j=0; j<layoutRanges.getCount(); ++j) {
            CellRange layoutRange = layoutRanges.getRange(j);
            if (layoutRange != null && layoutRange.getRowCount() > 0) {
                int left = ssm.leftOffsets[j];
                int right = ssm.rightOffsets[j];

                int startRow = layoutRange.getFirstRow();
                // k is the row's index within the visible area. For a visible area starting at row
                // 10 and a range starting at row 12, k starts at 2, and the loop stops once k
                // reaches the model's row count.
                int k = layoutRange.getFirstRow() - area.getFirstRow();

                for (int row=startRow;
                        row<=layoutRange.getLastRow() && k<model.rowCount; ++row, ++k) {
                    int seqRow = row-area.getFirstRow();
                    int yPos = ssm.rows[seqRow].cellBounds.y;
                    if (yPos >= 0) { // if not hidden
                        g.drawLine(left, yPos, right, yPos);
                    }
                }
            }
        }
    }

    /**
     * Strokes vertical cell borders.
     */
    @Override
    protected void paintColumnLines(Graphics g) {
        SplitSheetLayout ssm = (SplitSheetLayout) model;
        RangeList layoutRanges = ssm.clippedRanges;
        CellRange area = ssm.visibleArea;
        int j, k;

        for (j=0; j<layoutRanges.getCount(); ++j) {
            CellRange layoutRange = layoutRanges.getRange(j);
            if (layoutRange != null && layoutRange.getColumnCount() > 0) {
                // Vertical lines run between this range's own top and bottom offsets, so lines of
                // one range never extend into another range's rows.
                int top = ssm.topOffsets[j];
                int bottom = ssm.bottomOffsets[j];

                int startCol = layoutRange.getFirstColumn();
                k = layoutRange.getFirstColumn() - area.getFirstColumn();

                for (int col=startCol;
                        col<=layoutRange.getLastColumn() && k<model.columnCount; ++col, ++k) {
                    int seqCol = col-area.getFirstColumn();
                    int xPos = model.columns[seqCol].x;
                    if (xPos >= 0) { // if not hidden
                        g.drawLine(xPos, top, xPos, bottom);
                    }
                }
            }
        }
    }
}
