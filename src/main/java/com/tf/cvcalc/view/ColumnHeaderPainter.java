package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.RowColumnInfo;
import com.tf.cvcalc.doc.RowColumnSet;
import com.tf.cvcalc.doc.Sheet;

/**
 * Paints the level marks, the headers and the group cells of an outline header view.
 */
class ColumnHeaderPainter extends BorderPainter
{
    final OutlineHeaderView sheetView;
    
    public ColumnHeaderPainter(OutlineHeaderView outlineHeaderView)
    {
        super(outlineHeaderView);
        this.sheetView = outlineHeaderView;
    }

    /**
     * Returns the size of the given section of the sheet. Unless it is an edge, the size is
     * reduced by half of what the last entry exceeds 13.
     */
    @Override
    int getCellSize(Sheet s, int startIndex, int endIndex, boolean edge)
    {
        // Total size from startIndex through endIndex. Only a non-edge call subtracts the
        // calibration below.
        int size = s.getColumnsWidth(startIndex, endIndex + 1);
        int calibration = 0;
        // Half of what the last entry exceeds 13, truncated toward zero. Size 21 gives (21-13)/2 =
        // 4. Size 9 gives -2, so the result grows by 2.
        if (!edge)
            calibration = (s.getColumnsWidth(endIndex, endIndex + 1) - 13) / 2;
        return size - calibration;
    }

    /**
     * Paints a mark for each visible entry of the given level (or of every level for -100)
     * whose next entry does not open a deeper level.
     */
    @Override
    void paintGridLines(Graphics g, Sheet s, int position, int start, int end, int level)
    {
        int ARROW_SIZE = 3;
        int halfSize = 0;

        int vstart = position + ARROW_SIZE;
        int p = 0;
        int size = 0;

        // Starts at the end of the entry before start. Edge is true, so no calibration is applied.
        int pos = getCellSize(s, getFirstIndex(), start - 1, true);

        RowColumnSet rcs = s.getColumnModel();
        RowColumnInfo info = null;
        RowColumnInfo nextInfo = null;

        for (int i = start; i <= end; i++)
        {
            size = s.getColumnsWidth(i, i + 1);
            // Zero-size entries are skipped before the lookup, so they never move pos or get a
            // mark.
            if (size == 0)
                continue;
            pos = pos + size;
            info = rcs.getInfo(i);
            // Holds the info of the following entry, i+1, not the preceding one.
            nextInfo = rcs.getInfo(i+1);
            // An entry without info advances pos but gets no mark.
            if (info == null)
                continue;

            // The mark is centred on the entry. With pos 100 and size 20 it is drawn at x = 100 -
            // 10 - 2 = 88 as a 2x2 square.
            halfSize = size / 2;

            if (level == -100 || info.getLevel() == level) 
            {
                // No mark when the next entry sits exactly one level deeper. With level -100 this
                // compares against -99.
                if (nextInfo == null || nextInfo.getLevel() != level + 1)
                {
                    // Draw GRID
                    g.fillRect(p + pos - halfSize - 2, vstart, 2, 2);
                }
            }
        }
    }

    /**
     * Draws a cell.
     */
    @Override
    void paintCell(Graphics g, Sheet s, OutlineRange target, int position, int start, int end)
    {
        Rectangle r;
        
        g.setColor(Color.BLACK);
        boolean hidden = isSelectable(s, position, start);

        int startPos = getCellSize(s, getFirstIndex(), position-1, false);
        int endPos = getCellSize(s, getFirstIndex(), start, true);
        
        if(position-1 <= start && hidden == false && target.getStart()-1 > 0)
        {
            r = getCellBounds(g, end, startPos-1, endPos);
            // The rectangle and its range are added as a pair, rectangle first.
            this.sheetView.hitRects.add(r);
            this.sheetView.hitRects.add(target);
        }

        // don't draw row header on the unselected target range and corner
        paintHeader(g, end, endPos-2, target.getEnd()-1 < getFirstIndex() || hidden || (target.getStart()-1) <= 0);

        // draw range
        if(position-1 <= start && target.getStart()-1 > 0)
        {
            // A hidden entry before position ends painting here. The header above is already
            // drawn, but the group cell and its hit entry are not.
            RowColumnInfo ri = s.getColumnModel().getInfo(position - 1);
            if (ri != null && ri.isHidden() == true)
                return;
            
            // The cell starts 13 pixels before the start offset.
            r = OutlineHeaderView.drawCellOf(sheetView, g, target, startPos-1-13, end, hidden, s.getZoom());
            this.sheetView.hitRects.add(r);
            this.sheetView.hitRects.add(target);
        }
    }

    /**
     * Paints the target range.
     */
    @Override
    void paintRange(Graphics g, Sheet sheet, OutlineRange from, OutlineRange to, int first, int last, int arrowSize)
    {
        int start = from.getEnd();
        int end = to.getEnd();
        // Both ends are lowered by one; the end is clamped to the last visible index and the start to
        // one before the first, so the +1 below starts at from.getEnd() or the first visible index.
        start = Math.max(start - 1, getFirstIndex() - 1);
        end = Math.min(end - 1, getLastIndex());
        paintGridLines(g, sheet, arrowSize, start + 1, end, to.getLevel());
    }

    /**
     * Paints the marks around the target range together with its header and group cell.
     */
    @Override
    void paintRangeBorder(Graphics g, Sheet s, OutlineRange from, OutlineRange to, int position, int start, int end)
    {
        Rectangle r;

        g.setColor(Color.BLACK);
        boolean hidden = isSelectable(s, position, start);

        // Marks before the range, from to's start up to two entries before from's start, clamped
        // to the view.
        int start1 = Math.max(to.getStart() - 1, getFirstIndex());
        int end1 = Math.min(from.getStart() - 1, getLastIndex());
        paintGridLines(g, s, end, start1, end1 - 2, to.getLevel());

        int startPos = getCellSize(s, getFirstIndex(), position-1, false);
        int endPos = getCellSize(s, getFirstIndex(), start, true);

        if(position-1 <= start && hidden == false && from.getStart()-1 > 0)
        {
            r = getCellBounds(g, end, startPos, endPos);
            this.sheetView.hitRects.add(r);
            this.sheetView.hitRects.add(from);
        }

        // Marks after the range, starting past from's end and clamped to the view.
        int start3 = Math.max(from.getEnd() - 1, getFirstIndex() - 1);
        int end3 = Math.min(to.getEnd() - 1, getLastIndex());
        paintGridLines(g, s, end, start3 + 1, end3, to.getLevel());

        // don't draw row header on the unselected target range and corner
        paintHeader(g, end, endPos-2, from.getEnd()-1 < getFirstIndex() || hidden || from.getStart()-1 <= 0);

        // draw row header range
        if(position-1 <= start && from.getStart()-1 > 0)
        {
            RowColumnInfo ri = s.getColumnModel().getInfo(position - 1);
            if (ri != null && ri.isHidden() == true)
                return;
            
            r = OutlineHeaderView.drawCellOf(sheetView, g, from, startPos-1-13, end, hidden, s.getZoom());
            this.sheetView.hitRects.add(r);
            this.sheetView.hitRects.add(from);
        }

    }
}
