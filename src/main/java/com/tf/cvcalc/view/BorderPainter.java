/*
 * Paints the column outline header: a gray fill past the sheet's last column, 2-pixel group bars,
 * end ticks, per-column dots and the buttons drawn by OutlineHeaderView.drawCellOf. Every x is
 * measured from the first visible column, taken from view.selection, by summing column widths
 * through getCellSize. OutlineRange bounds are shifted down by one before they are compared with
 * column indices. paintCell and paintRangeBorder add each bar or button rectangle to view.hitRects
 * followed by its OutlineRange, so the list holds rectangle and range pairs. isSelectable decides
 * whether a group is drawn as hidden.
 */
package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.RowColumnInfo;
import com.tf.cvcalc.doc.RowColumnSet;
import com.tf.cvcalc.doc.Sheet;

/**
 * Draws the outline group bars and markers of a header.
 */
class BorderPainter extends SheetRenderer {
    
    /**
     * The same header passed to the superclass, kept with its own type so the painter can reach
     * bookView, selection and hitRects.
     */
    final OutlineHeaderView view;

    BorderPainter(OutlineHeaderView ov) {
        super(ov);
        view = ov;
    }
    
    @Override
    void paint(Graphics g) {
        int start = getFirstIndex();

        final Sheet sheet = view.bookView.getSheet();
        int startPos = 0;
        int lastIndex = sheet.getMaxColumn();

        // Only when the visible range ends one past the sheet's last column: the zoomed widths of
        // the visible columns up to the last one give the x where the sheet ends, and gray fills
        // the rest of the header. Example: first column 0, last column 2 and widths 50, 60 and 70
        // give startPos 180.
        if (getLastIndex() == (lastIndex+1)) {
            for (int i = start; i <= lastIndex; ++i) {
                startPos += sheet.getColumnModel().getWidth(
                i, sheet.getZoom());
            }
            g.setColor(Color.GRAY);
            g.fillRect(startPos, 0, view.getWidth() - startPos, view.getHeight());
        }
    }

    @Override
    int getFirstIndex() {
        return view.selection.getFirstColumn();
    }

    @Override
    int getLastIndex() {
        return view.selection.getLastColumn();
    }
    
    @Override
    int getCellSize(Sheet sheet, int start, int end, boolean isView) {
        final int VERTICAL_MARGIN = 13;

        int size = 0;
        // Widths are summed end-exclusively (getColumnsWidth(i, i + 1) is one column's width
        // elsewhere here), so end + 1 includes column end and end = start - 1 gives the x of
        // column start.
        size = sheet.getColumnsWidth(start, end + 1);
        if (isView) {
            // For a view position the x moves on into the next column by half its width less 13:
            // widths summing to 100 and a next column of 33 give 100 + (33 - 13) / 2 = 110.
            int lastSize = sheet.getColumnsWidth(end + 1, end + 2);
            size += (lastSize - VERTICAL_MARGIN) / 2;
        }
        return size;
    }

    @Override
    Rectangle getCellBounds(Graphics g, int pos, int start, int end) {

        pos += 3;
        final int HEIGHT = 2;

        // A reversed range becomes a zero-width bar at start instead of a negative width.
        if (start > end) {
            end = start;
        }

        // Paints the bar as well as returning its bounds, which callers store in hitRects.
        g.fillRect(start, pos, end-start, HEIGHT);
        return new Rectangle(start, pos, end-start , HEIGHT);
        
    }

    @Override
    void paintHeader(Graphics g, int pos, int start, boolean hidden) {
        if (hidden) {
            return;
        }

        pos += 3;
        final int WIDTH = 2;
        final int HEIGHT = 5;
        // A 2 by 5 tick at the group's start x, 3 pixels below pos like the bar.
        g.fillRect(start, pos, WIDTH, HEIGHT);        
    }

    @Override
    void paintGridLines(Graphics g, Sheet s, int pos, int from, int to, int level) {
        
        pos += 3;
        int start = pos;
        int horizontalStart = 0;
        RowColumnInfo prevInfo = null;
        RowColumnSet model = s.getColumnModel();
        RowColumnInfo curInfo = null;
        
        // hs starts as the x of column from; each non-zero column then adds its width, so hs is
        // that column's right edge.
        int hs = getCellSize(s, getFirstIndex(), from - 1, false);

        for (int i = from; i <= to; ++i) {
            int size = s.getColumnsWidth(i, i + 1);
            
            // Zero-width columns get no dot and add nothing to hs; columns without info get no dot.
            if (size != 0) {
                curInfo = model.getInfo(i);
                prevInfo = model.getInfo(i - 1);
                hs += size;
                
                if (curInfo != null) {
                    int half = size / 2;
                    // A level of -100 puts a dot on every column with info; otherwise only columns
                    // at that level get one, and not when the previous column is one level deeper.
                    if ((level == -100 ||
                            curInfo.getLevel() == level) &&
                            (prevInfo == null || prevInfo.getLevel() != level + 1)) {
                        // The 2 by 2 dot ends at the column's centre: first column 0, from = 2 and
                        // widths 20, 20 and 30 give hs = 70, half = 15 and x = 53.
                        g.fillRect(horizontalStart + hs - half - 2, start, 2, 2);
                    }
                }
            }
        }
    }

    @Override
    void paintLine(Graphics g, Sheet s, int h, OutlineRange m) { 
        g.setColor(Color.BLACK);
        
        // The group's bounds are clamped to the visible columns, and dots of every level are drawn
        // at the offset getHeaderSize gives for the next level.
        int fstart = Math.max(m.getStart() - 1,getFirstIndex());
        int fend = Math.min(m.getEnd() - 1, getLastIndex());
        int start = getHeaderSize(h  + 1);

        paintGridLines(g, s, start, fstart, fend, -100);      
    }

    @Override
    void paintCell(Graphics g, Sheet s, OutlineRange m,
                                    int start, int end , int h) {

        g.setColor(Color.BLACK);
        
        // True when the neighbouring column is collapsed or every column in start..end is hidden;
        // a hidden group gets no bar and no tick.
        boolean hidden = isSelectable(s, start, end);
        int first = getFirstIndex();
        // size is the x of column start and size2 the x half way into the column after end.
        int size = getCellSize(s, first, start - 1, false);
        int size2 = getCellSize(s, first, end, true);
        int l = s.getMaxColumn();
        if (start - 1 <= end &&! hidden) {
            // The bar is drawn and made clickable only when the group ends before the sheet's last
            // column; its rectangle goes into hitRects followed by m.
            if (m.getEnd() - 1 < l) {
                Rectangle ar = getCellBounds(g, h, size, size2);
                view.hitRects.add(ar);
                view.hitRects.add(m);
            }
        }

        paintHeader(g, h, size, (m.getStart() - 1 < getFirstIndex() ||
                                    hidden || (m.getEnd() - 1) >= l));
        if (start - 1 <= end && (m.getEnd() - 1) < l) {
            // The button sits in column end + 1, so nothing more is drawn when that column is
            // hidden.
            RowColumnInfo ci = s.getColumnModel().getInfo(end + 1);
            if (ci != null && ci.isHidden()) {
                return ;
            }

            // A group ending before the first visible column still gets its button registered, but
            // passed to drawCellOf as hidden.
            if(m.getEnd() < getFirstIndex()) {
                hidden = true;
            }
            Rectangle hr = OutlineHeaderView.drawCellOf(view, g, m, size2, h, hidden, s.getZoom());
            view.hitRects.add(hr);
            view.hitRects.add(m);
        }
    }

    @Override
    void paintRange(Graphics g, Sheet s, OutlineRange r, OutlineRange nsm,
                                    int start, int end, int hSize) {
        
        g.setColor(Color.BLACK);
        
        int ls = Math.max(nsm.getStart() - 1, getFirstIndex());
        int le = Math.min(r.getStart() - 1, getLastIndex());
        // Dots at the parent nsm's level fill the columns from nsm's start up to the column just
        // before r's first column.
        paintGridLines(g, s, hSize, ls, le - 1,
                       nsm.getLevel());
        
        
    }

    @Override
    void paintRangeBorder(Graphics g, Sheet s, OutlineRange r, OutlineRange nsm,
                                    int start, int end, int hSize) {

        g.setColor(Color.BLACK);
        
        boolean hidden = isSelectable(s, start, end);      
        int ls = Math.max(nsm.getStart() - 1, getFirstIndex());
        int le = Math.min(r.getStart() - 1, getLastIndex());        
        // First the dots of nsm's level left of r, as in paintRange; the bar, tick and button for
        // r then follow the same rules as paintCell.
        paintGridLines(g, s, hSize, ls, le - 1,  nsm.getLevel());
        
        int size = getCellSize(s, getFirstIndex(), start - 1, false);
        int size2 = getCellSize(s, getFirstIndex(), end, true);
        int l = s.getMaxColumn();
        if (start - 1 <= end && ! hidden) {
            if ((r.getEnd() - 1) < l) {
                
                Rectangle ar = getCellBounds(g, hSize, size, size2);
                view.hitRects.add(ar);
                view.hitRects.add(r);
            }
        }

        // Dots resume two columns past r's last one, past its button, or at the first visible column.
        ls = Math.max(r.getEnd() + 1, getFirstIndex());
        le = Math.min(nsm.getEnd() -1, getLastIndex());
        paintGridLines(g, s, hSize, ls, le,
                       nsm.getLevel());
        
        paintHeader(g, hSize, size, (r.getStart() - 1 < getFirstIndex() ||
                                            hidden || (r.getEnd() - 1) >= l));

        if (start - 1 <= end && (r.getEnd()- 1) < l) {
            RowColumnInfo ci = s.getColumnModel().getInfo(end + 1);
            if (ci != null && ci.isHidden()) {
                return ;
            }
            
            if(r.getEnd() < getFirstIndex()) {
                hidden = true;
            }
            Rectangle hr = OutlineHeaderView.drawCellOf(view, g, r, size2, hSize, hidden, s.getZoom());
            view.hitRects.add(hr);
            view.hitRects.add(r);                                
        }
    }

    @Override
    void paintBackground(Graphics g, Sheet s) {
        final int WIDTH = 6;
        // A 6 pixel strip at the left edge in the current color.
        g.fillRect(0, 0, WIDTH, view.getHeight());
    }

    @Override
    boolean isSelectable(Sheet s, int start, int end) {
        RowColumnSet model = s.getColumnModel();
        RowColumnInfo info;
        
        // Horizontal views check the column before the range for a collapsed state, others the
        // column after it.
        if (view.isHorizontal()) {
            info = model.getInfo(start - 1);
            if (info != null && info.isCollapsed()) {
                return true;
            }
        } else {
            info = model.getInfo(end + 1);
            if (info != null && info.isCollapsed()) {
                return true;
            }
        }

        int length = end - start + 1;
        int count = 0;
        for (int i = start; i <= end; ++i) {
            info = model.getInfo(i);
            if (info != null && info.isHidden()) {
                ++count;
            }
        }

        // An empty range (end < start) has count 0 and so is not treated as hidden.
        if (count != 0 && length == count) {
            return true;
        } else {
            return false;
        }
    }
}
