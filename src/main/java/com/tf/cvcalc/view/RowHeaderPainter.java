package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;

import com.tf.cvcalc.doc.CellInfo;
import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.Sheet;

/** 
 * 로우 헤더의 페인팅을 담당한다. 
 */
class RowHeaderPainter extends SheetRenderer {
    final OutlineHeaderView owner2;

    RowHeaderPainter(OutlineHeaderView view) {
        super(view);
        owner2 = view;
    }

    /** 
     * Paints background.
     */
    @Override
    void paint(Graphics g) {
        int firstIndex = getFirstIndex();
        Sheet sheet = owner2.bookView.getSheet();
        int offsetY = 0;
        int maxRow = sheet.getMaxRow();
        // When the visible range runs one past the last row, the space below the last row is
        // filled gray. That space starts at the summed scaled heights of the visible rows.
        if (getLastIndex() == maxRow + 1) {
            for (int i = firstIndex; i <= maxRow; i++) {
                float scale = sheet.getZoom();
                offsetY += sheet.getRowHeight(i, scale);
            }
            g.setColor(Color.GRAY);
            g.fillRect(0, offsetY, owner2.getWidth(), owner2.getHeight() - offsetY);
        }

    }

    /** 
     * Returns index of the beginning of the ranges of displaying row headers.
     */
    @Override
    int getFirstIndex() {
        return owner2.selection.getFirstRow();
    }

    /** 
     * Returns index of the end of the ranges of displaying row headers.
     */
    @Override
    int getLastIndex() {
        return owner2.selection.getLastRow();
    }

    /** 
     * @param sheet sheet
     * @param firstIndex start index
     * @param lastIndex end index include of inter-cell
     * @param adjustHideTab whether to calculate Hiding marks heights
     * @return calculated size
     */
    @Override
    int getCellSize(Sheet sheet, int firstIndex, int lastIndex, boolean adjustHideTab) {
        // Sums row heights from firstIndex to lastIndex inclusive. An empty range gives 0.
        int cellHeight = 0;
        for (int index = firstIndex; index <= lastIndex; index++) {
            cellHeight += sheet.getRowHeight(index);
        }

        if (adjustHideTab) {
            // Adds half of the next row's height minus 13. A next row of 20 adds 3, and rows under
            // 13 make it negative: a hidden next row of 0 gives (0-13)/2 = -6.
            cellHeight += (sheet.getRowHeight(lastIndex + 1) - 13) / 2;
        }

        return cellHeight;
    }

    /** 
     * @param g graphics context
     * @param x line position
     * @param y start pixel offset
     * @param h end pixel offset
     */
    @Override
    Rectangle getCellBounds(Graphics g, int x, int y, int h) {

        g.setColor(Color.BLACK);
        // Draw Hiding tabs
        Rectangle bounds = new Rectangle(x + 3, y, 2, ((y > h)
            ? y : h)
            - y);
        // The bar is 2 pixels wide at x+3. Its height is 0 when h is not greater than y.
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        return bounds;
    }

    /**
     * Draws the short horizontal mark unless skipped.
     */
    @Override
    void paintHeader(Graphics g, int height, int hide, boolean skipLine) {
        if (skipLine) {
            return;
        }
        // A 5 by 2 tick at the range start.
        g.fillRect(height + 3, hide, 5, 2);

    }

    /**
     * paint row line
     */
    @Override
    void paintGridLines(Graphics g, Sheet sheet, int startPos, int first, int last, int level) {
        int x = startPos + 3;
        int y = 0;
        int col = 0;

        // markPos starts at the pixel offset of row first relative to the first displayed row.
        int markPos = getCellSize(sheet, getFirstIndex(), first - 1, false);
        CellInfo cellInfo = null; // row information
        CellInfo cellInfoPrev = null; // row information of previous row
        for (int i = first; i <= last; i++) {
            int rowHeight = sheet.getRowHeight(i);

            // Zero-height rows neither advance markPos nor get a dot; rows without CellInfo get no dot.
            if (rowHeight != 0) {
                cellInfo = sheet.getCellInfo(i);
                cellInfoPrev = sheet.getCellInfo(i - 1);
                markPos += rowHeight;

                if (cellInfo != null) {
                    int interCell = rowHeight / 2;
                    // A level of -100 disables the level check. A row is also skipped when the
                    // previous row is one level deeper.
                    if ((level != -100 && cellInfo.getOutlineLevel() != level) ||
                        (cellInfoPrev != null && cellInfoPrev.getOutlineLevel() == level + 1)) {
                        // cell마다 i/2 크기의 위치에 2*2 사이즈로 그린다.
                    } else {
                        // A 2 by 2 dot just above the row's middle. For a row of height 20 that
                        // ends at markPos 60, the dot is at y 48.
                        g.fillRect(x, y + markPos - interCell - 2, 2, 2);
                    }
                }
            }
        }

    }

    /**
     * cell paint
     */
    @Override
    void paintCell(Graphics g, Sheet sheet, OutlineRange leafRange, int first, int last,
            int lineX) {
        g.setColor(Color.BLACK);

        // 1. get bounds
        int fromRowOffset = getCellSize(sheet, getFirstIndex(), first - 1, false);
        int toRowOffset = getCellSize(sheet, getFirstIndex(), last, true);
        // True when every row in the range is hidden or the adjacent row is a summary. The tab and
        // the tick are then suppressed.
        boolean isAllHidden = isSelectable(sheet, first, last);

        // 2. paint hiding tabs
        if ((first - 1 <= last) && !isAllHidden &&
            leafRange.getEnd() - 1 < sheet.getMaxRow()) {

            // draw hiding mark
            Rectangle hideTab = getCellBounds(g, lineX, fromRowOffset, toRowOffset);

            // hitRects always gets a rectangle followed by the range it belongs to, so the two
            // must be added as a pair.
            owner2.hitRects.add(hideTab);
            owner2.hitRects.add(leafRange);
        }

        // selection
        paintHeader(g, lineX, fromRowOffset, leafRange.getStart() - 1 < getFirstIndex() ||
            isAllHidden || leafRange.getEnd() - 1 >= sheet.getMaxRow());

        // 3. find + or - cell info
        CellInfo cellInfo = null;

        if ((first - 1 <= last) &&
            leafRange.getEnd() - 1 < sheet.getMaxRow()) {
            cellInfo = sheet.getCellInfo(last + 1);
            if (cellInfo == null) {
                // Creates a CellInfo for the row after the range when none exists. Painting can
                // therefore add row info to the sheet.
                cellInfo = sheet.getOrCreateCellInfo(last + 1);
            }

            // 4. draw + - button
            if (cellInfo.isHidden()) {
                // No expand button is drawn when the row after the range is hidden.
                return;
            }
            // draw Expand mark
            Rectangle hiddenRect = OutlineHeaderView.drawCellOf(owner2, g, leafRange, lineX,
                toRowOffset, isAllHidden, sheet.getZoom());

            owner2.hitRects.add(hiddenRect);
            owner2.hitRects.add(leafRange);
        }
    }

    /** 
     * paint outline ranges
     * 두 개의 경우가 있다.
     * 1. 두 개의 다른 그룹에 있는 cell의 그룹테두리 수가 같다.
     *    case 1 : prev : +, next : +
     *    case 2 : prev : -, next : -
     * 2. 두 개의 다른 그룹에 있는 cell의 그룹테두리 수가 다르다.
     *    case 1 : prev : +, next : -
     *    case 2 : prev : -, next : +    
     */
    @Override
    void paintRange(Graphics g, Sheet sheet, OutlineRange prevRange, OutlineRange curRange,
            int first, int last, int lineX) {

        g.setColor(Color.BLACK);
        paintGridLines(g, sheet, lineX, Math.max(curRange.getStart() - 1, getFirstIndex()), Math.min(
            prevRange.getStart() - 1, getLastIndex()) - 1, curRange.getLevel());
    }

    /** 
     * paint outline ranges
     * 두 개의 경우가 있다.
     * 1. 두 개의 다른 그룹에 있는 cell의 그룹테두리 수가 같다.
     *    case 1 : prev : +, next : +
     *    case 2 : prev : -, next : -
     * 2. 두 개의 다른 그룹에 있는 cell의 그룹테두리 수가 다르다.
     *    case 1 : prev : +, next : -
     *    case 2 : prev : -, next : +
     */
    @Override
    void paintRangeBorder(Graphics g, Sheet sheet, OutlineRange prevRange, OutlineRange curRange,
            int first, int last, int lineX) {

        g.setColor(Color.BLACK);

        // The previous range's line is drawn first, then its tab and button, then the current
        // range's line starting two rows past the previous range.
        boolean isPrevHiddenStartOfGroup = isSelectable(sheet, first, last);

        // previous group line paint
        paintGridLines(g, sheet, lineX, Math.max(curRange.getStart() - 1, getFirstIndex()), Math
            .min(prevRange.getStart() - 1, getLastIndex()) - 1, curRange.getLevel());

        // 3. find + or - cell info
        int fromRowOffset = getCellSize(sheet, getFirstIndex(), first - 1, false);
        int toRowOffset = getCellSize(sheet, getFirstIndex(), last, true);

        // 4.1 paint hiding tabs
        if ((first - 1 <= last) &&
            !isPrevHiddenStartOfGroup && prevRange.getEnd() - 1 < sheet.getMaxRow()) {

            // draw hiding mark
            Rectangle hideTab = getCellBounds(g, lineX, fromRowOffset, toRowOffset);

            owner2.hitRects.add(hideTab);
            owner2.hitRects.add(prevRange);
        }

        // next group line paint
        paintGridLines(g, sheet, lineX, Math.max(prevRange.getEnd() + 1, getFirstIndex()), Math
            .min(curRange.getEnd() - 1, getLastIndex()), curRange.getLevel());
        // selection
        paintHeader(g, lineX, fromRowOffset, prevRange.getStart() - 1 < getFirstIndex() ||
            isPrevHiddenStartOfGroup || prevRange.getEnd() - 1 >= sheet.getMaxRow());

        // 3. find + or - cell info
        CellInfo cellInfo = null;
        if ((first - 1 <= last) &&
            prevRange.getEnd() - 1 < sheet.getMaxRow()) {
            cellInfo = sheet.getCellInfo(last + 1);
            if (cellInfo == null) {
                cellInfo = sheet.getOrCreateCellInfo(last + 1);
            }

            // 4. draw + - button
            if (cellInfo.isHidden()) {
                return;
            }

            // draw Expand mark
            Rectangle hiddenRect = OutlineHeaderView.drawCellOf(owner2, g, prevRange, lineX,
                toRowOffset, isPrevHiddenStartOfGroup, sheet.getZoom());

            owner2.hitRects.add(hiddenRect);
            owner2.hitRects.add(prevRange);
        }

    }

    /** 
     * paint outline line next to header
     * 하나의 경우가 있다.
     * 1. 이 전에 그룹테두리가 없고, 현재도 없는 cell의 그룹테두리 수가 같다.
     *    case 1 : - 이 전에 그룹테두리가 없고, 현재 그룹테두리가 없다.
     */
    @Override
    void paintLine(Graphics g, Sheet sheet, int startPos, OutlineRange firstRange) {

        g.setColor(Color.BLACK);

        // header 와의 라인 그리기        
        int endOfRange = Math.max(firstRange.getStart() - 1, getFirstIndex());
        int endOfDraw = Math.min(firstRange.getEnd() - 1, getLastIndex());

        int headerSize = getHeaderSize(startPos + 1);
        // -100 draws a dot on every non-empty row regardless of outline level.
        paintGridLines(g, sheet, headerSize, endOfRange, endOfDraw, -100);
    }

    /**
     * selectable
     */
    @Override
    boolean isSelectable(Sheet sheet, int firstIndex, int lastIndex) {

        // Horizontal views check the row before the range for a summary row, and others check the
        // row after it.
        if (owner2.isHorizontal()) {
            // Selection 이 불가능하다
            CellInfo cellInfo = null;
            cellInfo = sheet.getCellInfo(firstIndex - 1);
            if (cellInfo != null && cellInfo.isCollapsed()) {
                return true;
            }
        } else {
            // Selection 이 불가능하다
            CellInfo cellInfo = null;
            cellInfo = sheet.getCellInfo(lastIndex + 1);
            if (cellInfo != null && cellInfo.isCollapsed()) {
                return true;
            }
        }

        // Selection 이 가능하다
        int total = lastIndex - firstIndex + 1;
        // An empty range gives total and count of 0 and so returns false. True only when every row
        // in the range is hidden.
        int count = 0;

        for (int i = firstIndex; i <= lastIndex; i++) {
            CellInfo cellInfo = sheet.getCellInfo(i);
            if (cellInfo != null && cellInfo.isHidden()) {
                count++;
            }
        }

        if (count == 0 || total != count) {
            // Selection 이 가능하다
            return false;
        } else {
            // Selection 이 불가능하다
            return true;
        }
    }

    /**
     * 글라이딩할 때 나오는 backgound 부분을 페인트한다.
     */
    @Override
    void paintBackground(Graphics g, Sheet sheet) {
        g.setColor(UIManager.getColor("control"));
        // Only a 6-pixel strip at the top is cleared.
        g.fillRect(0, 0, owner2.getWidth(), 6);
    }
}
