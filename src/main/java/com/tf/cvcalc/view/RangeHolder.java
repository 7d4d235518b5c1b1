package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.SheetLimits;

import java.awt.Rectangle;

/**
 * Abstract base class for objects that hold a cell range and compute
 * the on-screen rectangle it occupies in a {@link SheetPane}.
 */
public abstract class RangeHolder {

    /**
     * The cell range represented by this object.
     * The value may be {@code null} when no range is available.
     */
    protected CellRange range;

    /**
     * Computes the on-screen {@link Rectangle} occupied by the current {@link #range}
     * within the provided {@link SheetPane}.
     *
     * Behaviour details:
     * - If {@link #range} is {@code null}, returns {@code null}.
     * - If the range reaches the sheet's last row (or column) and the view's
     *   visible range extends past it, the whole view bounds are returned.
     * - Otherwise it delegates to {@link CellGeometry#getRepaintBounds(SheetPane, CellRange)}.
     *
     * @param view the {@link SheetPane} from which layout information will be taken
     * @return a {@link Rectangle} describing the visible bounds of {@link #range}, or {@code null}
     *         if {@link #range} is {@code null}
     */
    protected Rectangle computeVisibleBounds(SheetPane view)
    {
        // A null range yields null, so callers must handle that before repainting.
        if (range == null) {
            return null;
        }

        // Both checks need the range to reach the last row or column and the visible range to go
        // beyond it. Only then are the full view bounds returned, at origin 0,0.
        SheetLimits sheet = view.getSheet();

        // If the range reaches the last row/column and the visible range goes past it,
        // return the entire view size.
        if (range.getLastRow() >= sheet.getMaxRow()
            && view.getVisibleRange().getLastRow() > sheet.getMaxRow())
        {
            return new Rectangle(0, 0, view.getWidth(), view.getHeight());
        }
        // Rows are tested before columns. Either condition alone is enough for the full-view
        // result.
        if (range.getLastColumn() >= sheet.getMaxColumn()
            && view.getVisibleRange().getLastColumn() > sheet.getMaxColumn())
        {
            return new Rectangle(0, 0, view.getWidth(), view.getHeight());
        }

        // In every other case the bounds cover only the cells of the range.
        return CellGeometry.getRepaintBounds(view, range);
    }

    public CellRange getRange() {
        return range;
    }
}
