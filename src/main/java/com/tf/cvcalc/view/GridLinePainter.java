package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;

import com.tf.cvcalc.base.util.LineDrawer;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.MergeRegionUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetDisplayOptions;
import com.tf.cvcalc.doc.SizeModel;

/**
 * Paints sheet grid lines. panel, sheet and the view ranges are set at the start of paintContent
 * and cleared in its finally block, so they hold values only while painting.
 */
public class GridLinePainter extends ViewPainter {
    
    protected SheetPanel panel;
    
    protected Sheet sheet;
    
    /** 그려야하는 area의 y좌표 위치  */
    protected int bottomLimit;
    
    /** 그려야하는 area의 x좌표 위치 */
    protected int rightLimit;
    
    /** panel의 x좌표 기준점 */
    protected int originX;
    /** panel의 y좌표 기준점 */
    protected int originY;
    
    protected CellRange currentModel;    
    
    /** position of the line being drawn */
    protected GridLineCursor cursor = new GridLineCursor();
    
    protected boolean drawVerticalLines;

    protected boolean drawHorizontalLines;
    
    protected void updateLineFlags()
    {
        drawVerticalLines = true;
        drawHorizontalLines = true;
        
        // check for flags for hiding grid lines
        SheetDisplayOptions wsp = sheet.getDisplayOptions();
        // Lines are hidden only when the sheet has grid line options and the matching hidden count
        // is positive. Otherwise both directions are drawn.
        if( wsp.hasGridlineOptions() )
        {
            if( wsp.getHorizontalGridHidden() > 0 )
                drawHorizontalLines = false;
            if( wsp.getVerticalGridHidden() > 0 )
                drawVerticalLines = false;
        }
    }
    
    protected CellRange viewModel;
    
    /** 
     * Paints the grid lines of the panel's view range.
     */
    @Override
    void paintContent(Graphics g, SheetPainter sheetPainter) {
        panel = sheetPainter.getView();
        sheet = sheetPainter.getSheet();
        viewModel = panel.getModel();
        // init variables
        currentModel = viewModel;
        // These must run after panel, sheet and viewModel are set and before painting, because the
        // draw methods read the limits and flags.
        computeBottomLimit();
        computeRightLimit();
        updateLineFlags();

        originX = 0;
        originY = 0;
        
        try {
            // draw grid lines
            paintHorizontalLines(g, 0, viewModel);
            paintVerticalLines(g, 0, viewModel);
            
        } finally {
            // reset
            panel = null;
            sheet = null;
            viewModel = null;
            currentModel = null;
        }
    }
    
    /** bottom boundary */
    private void computeBottomLimit() {
        // if the view reaches past the last row of the sheet
        if (viewModel.getLastRow() > sheet.getMaxRow()) {
            // Lines stop 3 pixels above the offset of the row after the last one, so nothing is
            // drawn below the sheet's end.
            bottomLimit = sheet.getRowsHeight(viewModel.getFirstRow(),
                                             sheet.getMaxRow() + 1) - 3;
        // otherwise
        } else {
            bottomLimit = panel.getHeight();
        }
    }
    
    /** right boundary */
    private void computeRightLimit() {
        // if the view reaches past the last column of the sheet
        if (viewModel.getLastColumn() > sheet.getMaxColumn()) {
            rightLimit = sheet.getColumnsWidth(viewModel.getFirstColumn(),
                                            sheet.getMaxColumn() + 1) - 3;
        // otherwise
        } else {
            rightLimit  = panel.getWidth();
        }
    }
    
    /**
     * paint horizontal gridlines of the specified row range.
     */
    protected void paintHorizontalLines(Graphics g, int startRow, CellRange model) {

        // set draw position to window first row
        cursor.position = startRow;
        
        // The loop also ends once the cursor reaches the sheet's last row.
        int topLimit = sheet.getMaxRow();
        
        // set address to the starting row
        SizeModel sizeModel = sheet.getSizeModel();
        sizeModel.setRow(cursor.position);
        sizeModel.update();
        int rowLimit = sizeModel.getRowLimit();
        
        int y;
        // number of rows passed in one step, once known
        int jumpSize = -1;
        
        // The row distance of the first step that reports canJump becomes jumpSize. Later steps
        // advance by jumpSize without drawing whenever canSkipRange allows. -1 means no distance
        // is known yet.
        while (cursor.position < currentModel.getLastRow()) {
                        
            y = cursor.position;

            if( jumpSize > -1 && canSkipRange( y, y + jumpSize )  )
            {
                cursor.offset = 0;
                cursor.position = y + jumpSize;
            }
            else
                SheetRangeUtil.nextLine(sheet, true, cursor.position, rowLimit, cursor, model, drawHorizontalLines, false);
            
            // out of ranges
            if (cursor.position < 0) {
                // A negative position means nextLine found no further line.
                break;
            } 
            
            if( jumpSize == -1 && cursor.canJump )
            {
                jumpSize = cursor.position - y;
            }
            
            // skip rows outside the view
            if (! viewModel.containsRow(cursor.position)) {
                // Rows outside the view clear the segment and keep scanning.
                cursor.segment = null;
                continue;
                
            // draw line if the cursor is inside the current rows
            } else if (cursor.position > currentModel.getFirstRow()
                       && cursor.position <= currentModel.getLastRow()) {

                // A null segment is a full line, while a segment is drawn only when its span meets
                // the view. The line goes one pixel above the row's offset from the first visible
                // row.
                if (cursor.segment == null || 
                        (viewModel.intersects( cursor.segment.getPosition(),
                                                              cursor.segment.getStart(),
                                                              cursor.segment.getPosition(),
                                                              cursor.segment.getEnd()))) {
                    // 해당 셀에 선이 그어져야 한다면 그린다.     
                    drawHorizontalLine(g, sheet.getRowsHeight(viewModel.getFirstRow(), cursor.position) - 1);
                }
            }
            
            // if the cursor is at the end of the view or of the sheet
            if (cursor.position > viewModel.getLastRow() || cursor.position == topLimit) {
                break;
                
            } else {
                cursor.segment = null;
                
            }
        }

        // The cursor is shared with paintVerticalLines, so its segment is cleared before that pass
        // starts.
        cursor.segment = null; // reset
    }
    
    /**
     * paints a horizontal grid line at the given y position
     */
    protected void drawHorizontalLine(Graphics g, int y) {
        // draw white line
        g.setColor(Color.white);
        // The white line goes under the styled one, so the gaps of a broken style show white
        // rather than what was painted below.
        g.drawLine(originX, y, originX + rightLimit, y);
        // draw black stored line
        g.setColor(Color.black);

        LineDrawer.drawHorizontal( g, originX, originX + rightLimit, y, cursor.getLineStyle(), 1);
    }
    
    /**
     * paint vertical gridlines of the specified column range.
     */
    protected void paintVerticalLines(Graphics g, int startCol, CellRange model) {
        
        // set draw position to window most left column 
        cursor.position = startCol;
        
        int startOfNextSection = 0;
        
        // set address to the starting column
        SizeModel sizeModel = sheet.getSizeModel();
        // This is the sheet's last column. The loop also ends past the view's last column.
        short rightLimitCell = sheet.getMaxColumn();
        sizeModel.setColumn(cursor.position);
        sizeModel.update();
        int columnLimit = sizeModel.getColumnLimit();
        
        int x;
        while (cursor.position < currentModel.getLastColumn()) {
            // 셀 선과 경계선 수집
            SheetRangeUtil.nextLine(sheet, false, cursor.position, columnLimit, cursor, model, 
                          drawVerticalLines, false);
            
            // out of ranges
            if (cursor.position < 0) {
                break;
            } 
            
            x = cursor.position;
            
            // skip columns outside the view
            if (! viewModel.containsColumn(cursor.position)) {
                cursor.segment = null;
                continue;
                
            // draw line if cursor is at the right of left limit
            } else if (cursor.position > currentModel.getFirstColumn() 
                       && cursor.position <= currentModel.getLastColumn()) {
                if (cursor.segment == null || 
                        (viewModel.intersects(cursor.segment.getStart(),
                                                              cursor.segment.getPosition(),
                                                              cursor.segment.getEnd(),
                                                              cursor.segment.getPosition()))) {
                    
                    // find the horizontal position of the cell and paint line.
                    drawVerticalLine(g, sheet.getColumnsWidth(viewModel.getFirstColumn(), x) - 1);
                }
            }
            
            // if the cursor is at the end of the view or of the sheet
            if (cursor.position > viewModel.getLastColumn() || cursor.position == rightLimitCell) {
                break;
            } else {
                cursor.segment = null;
            }
        }

        cursor.segment = null; // reset
    }
    
    /**
     * paints a vertical grid line at the given x position
     */
    protected void drawVerticalLine(Graphics g, int x) {
        // draw white line
        g.setColor(Color.white);
        g.drawLine(x, originY, x, originY + bottomLimit);
        // draw black stored line
        g.setColor(Color.black);
        LineDrawer.drawVertical( g, originY, originY + bottomLimit, x, cursor.getLineStyle(), 1);
    }
    
    /**
     * Checks to see if the specified range of rows can be skipped for drawing
     */
    protected boolean canSkipRange(int start, int end)
    {
        // don't skip if the last row of the view lies in the range
        if( currentModel.getLastRow() >= start && currentModel.getLastRow() <= end )
            return false;

        // if range of col/row is in merge region
        if( MergeRegionUtil.intersectsMerge( sheet, start, end, true, currentModel ) )
            return false;
        
        return sheet.isRangeSkippable( start, end );
    }
}
