package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

import com.tf.cvcalc.base.util.DashPainter;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.PageBreakUtils;
import com.tf.cvcalc.doc.RangeList;

/**
 * Paints the grid lines together with dashed outlines around the ranges of the sheet and
 * dashed lines at the page breaks.
 */
public class SheetGridPainter extends GridLinePainter
{
    /**
     * One scratch range reused for every range in the view, so painting allocates none.
     */
    private CellRange scratchRange = new CellRange();

    /**
     * Paints the content of over the range;
     */
    @Override
    void paintContent(Graphics g, SheetPainter sp)
    {
        panel = sp.getView();
        sheet = sp.getSheet();
        viewModel = panel.getVisibleRange();

        updateLineFlags();

        // Retrieve the ranges of the sheet
        RangeList ranges = sheet.getPrintRanges();

        // The finally block clears the painter's references even when painting throws, so none
        // stays held between paints.
        try
        {
            
            g.setColor(Color.black);
            for (int i = 0; i < ranges.getCount(); i++)
            {
                currentModel = ranges.getRange(i);
                // Only ranges that meet the view are painted, from the origin and limits of their
                // visible part.
                if (viewModel.intersects(currentModel))
                {
                    scratchRange.setToIntersection(viewModel, currentModel);
                    originY = sheet.getRowsHeight(viewModel.getFirstRow(), scratchRange.getFirstRow());
                    originX = sheet.getColumnsWidth(viewModel.getFirstColumn(), scratchRange.getFirstColumn());
                    // Offset through endRow + 1, minus 1, is the last pixel still inside the
                    // range.
                    bottomLimit = sheet.getRowsHeight(scratchRange.getFirstRow(),
                            scratchRange.getLastRow() + 1) - 1;
                    rightLimit = sheet.getColumnsWidth(scratchRange.getFirstColumn(),
                            scratchRange.getLastColumn() + 1) - 1;
                paintHorizontalLines(g, currentModel.getFirstRow(), currentModel);
                paintVerticalLines(g, currentModel.getFirstColumn(), currentModel);
                paintRangeOutline(g, currentModel, viewModel.getFirstRow(), viewModel.getFirstColumn());
                } // end if
            } // end for

            // Page breaks are painted after all ranges, so their dashes lie over the grid and
            // outlines.
            paintPageBreaks(g);
        }
        finally
        {
            // Clear the references held during painting.
            panel = null;
            sheet = null;
            viewModel = null;
            currentModel = null;
        }
    }

    /**
     * Paints dashed lines at the row and column page breaks inside the view.
     */
    private void paintPageBreaks(Graphics g)
    {
        int pos;
        if (drawHorizontalLines)
        {
            List rows = sheet.getRowBreaks();
            for (int i = 0; i < rows.size(); i++)
            {
                PageBreak temp = (PageBreak) rows.get(i);

                if (PageBreakUtils.coversRow(temp, viewModel)
                        && PageBreakUtils.matchesRow(sheet, temp))
                {
                    // One pixel before the break entry's position, the same line a grid line would
                    // use.
                    pos = sheet.getRowsHeight(viewModel.getFirstRow(), temp.getPosition()) - 1;
                    // A white line first covers the grid line, so the gaps between dashes show
                    // white.
                    g.setColor(Color.white);
                    g.drawLine(0, pos, panel.getWidth(), pos);
                    g.setColor(Color.black);
                    DashPainter.drawHorizontalDashes(g, 0, panel.getWidth(), pos, 7, 1);
                }
            }
        }

        if (drawVerticalLines)
        {
            List cols = sheet.getColumnBreaks();
            for (int i = 0; i < cols.size(); i++)
            {
                PageBreak temp = (PageBreak) cols.get(i);

                if (PageBreakUtils.coversColumn(temp, viewModel)
                        && PageBreakUtils.matchesColumn(sheet, temp))
                {
                    pos = sheet.getColumnsWidth(viewModel.getFirstColumn(), temp.getPosition()) - 1;
                    g.setColor(Color.white);
                    g.drawLine(pos, 0, pos, panel.getHeight());
                    g.setColor(Color.black);
                    DashPainter.drawVerticalDashes(g, 0, panel.getHeight(), pos, 7, 1);
                }
            }
        }
    }

    @Override
    protected void drawHorizontalLine(Graphics g, int y)
    {
        // A row with a matching page break gets no solid grid line; paintPageBreaks draws the
        // dashed line there.
        if (cursor.segment == null || !PageBreakUtils.matchesRow(sheet, cursor.segment))
        {
            super.drawHorizontalLine(g, y);
        }
    }

    @Override
    protected void drawVerticalLine(Graphics g, int x)
    {
        if (cursor.segment == null || !PageBreakUtils.matchesColumn(sheet, cursor.segment))
        {
            super.drawVerticalLine(g, x);
        }
    }

    /**
     * Paints a dashed outline along the visible edges of the given range.
     */
    private final void paintRangeOutline(Graphics g, CellRange p, int firstRow, int firstColumn)
    {
        // The view starts at firstRow and firstColumn. bottomRow and rightCol are the entries
        // just past the last visible ones, and every edge is clamped to them.
        int bottomRow = sheet.getLastVisibleRow(firstRow, panel.getHeight()) + 1;
        int rightCol = sheet.getLastVisibleColumn(firstColumn, panel.getWidth()) + 1;
        int leftCol = p.getFirstColumn();
        int rightCol2 = p.getLastColumn();
        int topRow = p.getFirstRow();
        int bottomRow2 = p.getLastRow();
        int minX = sheet.getColumnsWidth(firstColumn, Math.min(leftCol, rightCol)) - 1;
        int maxX = sheet.getColumnsWidth(firstColumn, Math.min(rightCol2 + 1, rightCol)) - 1;
        int minY = sheet.getRowsHeight(firstRow, Math.min(topRow, bottomRow)) - 1;
        int maxY = sheet.getRowsHeight(firstRow, Math.min(bottomRow2 + 1, bottomRow)) - 1;

        // Each edge is drawn only when it falls within the visible span. The other edges still
        // draw.
        if (leftCol >= firstColumn && leftCol <= rightCol)
        {
            // left line
            g.setColor(Color.white);
            g.drawLine(minX, minY, minX, maxY);
            g.setColor(Color.black);
            DashPainter.drawVerticalDashes(g, minY, maxY, minX, 7, 1);
        } // end if

        if (rightCol2 >= firstColumn && rightCol2 <= rightCol)
        {
            // right line
            g.setColor(Color.white);
            g.drawLine(maxX, minY, maxX, maxY);
            g.setColor(Color.black);
            DashPainter.drawVerticalDashes(g, minY, maxY, maxX, 7, 1);
        } // end if

        if (topRow >= firstRow && topRow <= bottomRow)
        {
            // Top line
            g.setColor(Color.white);
            g.drawLine(minX, minY, maxX, minY);
            g.setColor(Color.black);
            DashPainter.drawHorizontalDashes(g, minX, maxX, minY, 7, 1);
        } // end if

        if (bottomRow2 >= firstRow && bottomRow2 <= bottomRow)
        {
            // Bottom line
            g.setColor(Color.white);
            g.drawLine(minX, maxY, maxX, maxY);
            g.setColor(Color.black);
            DashPainter.drawHorizontalDashes(g, minX, maxX, maxY, 7, 1);
        } // end if
    }
}
