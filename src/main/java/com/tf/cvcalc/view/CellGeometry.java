/*
 * Converts between cell ranges and pixel rectangles in a sheet view, and measures cell text. Pixel
 * positions come from SheetMetrics, measured from a start row and column at a zoom; the pane
 * helpers use the pane's first visible cell and the sheet's zoom. getRepaintBounds first narrows a
 * range to the visible range with mergeRanges and then pads it, while getSelectionBounds uses the
 * whole range. The inflate helpers change the given Rectangle in place. measureTextWidth walks the
 * cell's characters, asks findStyleAt for each one's font, and then adds indentation.
 */
package com.tf.cvcalc.view;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.doc.Workbook;

public class CellGeometry {
    public CellGeometry() 
    {
    }
    
    /**
     * Left and top come from the positions of the range's first column and row. Width and height
     * come from the position just past the last column and row, minus the start and minus one, so
     * the rectangle ends one pixel before the next cell begins. If the first column sits at 100
     * and the column after the last sits at 180, x is 100 and width is 79.
     */
    public static Rectangle getRangeBounds(Sheet sheet, CellRange range, int startRow, int startColumn, float scalingFactor)
    {
        Rectangle result;
        int actualStartY;
        int actualStartX;
        int rangeWidth;
        int rangeHeight;
        {
            actualStartX = com.tf.cvcalc.doc.SheetMetrics.getColumnPosition(startColumn, range.getFirstColumn(), 0, sheet, scalingFactor);
            actualStartY = com.tf.cvcalc.doc.SheetMetrics.getRowPosition(startRow, range.getFirstRow(), 0, sheet, scalingFactor);
            rangeWidth = com.tf.cvcalc.doc.SheetMetrics.getColumnPosition(startColumn, range.getLastColumn() + 1, 0, sheet, scalingFactor) - actualStartX - 1;
            rangeHeight = com.tf.cvcalc.doc.SheetMetrics.getRowPosition(startRow, range.getLastRow() + 1, 0, sheet, scalingFactor) - actualStartY - 1;
            result = new Rectangle(actualStartX, actualStartY, rangeWidth, rangeHeight);
        }
        return result;
    }

    public static CellRange rectangleToRange(Sheet sheet, Rectangle rect, int startRow, int startColumn, float scalingFactor)
    {
        // Each lookup writes its index into found[0], which is read at once because the next
        // lookup overwrites it; the far corner is looked up at y + height and x + width.
        int found[] = new int[2];
        float zoom = scalingFactor;
        SheetMetrics.findRow(sheet, zoom, startRow, rect.y, found);
        int firstRow = found[0];
        SheetMetrics.findColumn(sheet, zoom, startColumn, rect.x, found);
        int firstColumn = found[0];
        SheetMetrics.findRow(sheet, zoom, startRow, rect.y + rect.height, found);
        int lastRow = found[0];
        SheetMetrics.findColumn(sheet, zoom, startColumn, rect.x + rect.width, found);
        int lastColumn = found[0];
        return new CellRange(firstRow, firstColumn, lastRow, lastColumn);
    }
    
    public static void inflate(Rectangle rect, int amount)
    {
        // The origin moves up and left by amount and each size grows by twice amount, so every
        // side moves out; (10, 10, 20, 20) with 4 becomes (6, 6, 28, 28).
        rect.setBounds(rect.x - amount, rect.y - amount,
                           rect.width + amount * 2, rect.height + amount * 2);
    }
    
    /**
     * Only the flagged sides move out, and each size grows once per flagged side; with amount 1
     * and only left and top set, (10, 10, 20, 20) becomes (9, 9, 21, 21), so the right and bottom
     * edges stay at 30.
     */
    public static void inflateSides(Rectangle rect, int amount, boolean left, boolean top, boolean right, boolean bottom)
    {
          int sx = left ? rect.x - amount : rect.x;
          int sy = top ? rect.y - amount : rect.y;
          int sw = 0;
          if(right) {
              if (left) {
                  sw = rect.width + amount*2;
              } else {
                  sw = rect.width + amount;
              }
          } else {
              if (left) {
                  sw = rect.width + amount;
              } else {
                  sw = rect.width;
              }
          }
          
          int sh = 0;
          
          if (bottom) {
              if (top) {
                  sh = rect.height + amount*2;
              } else {
                  sh = rect.height + amount;
              }
          } else {
              if (top) {
                  sh = rect.height + amount;
              } else {
                  sh = rect.height;
              }
          }
          rect.setBounds(sx, sy, sw, sh);
    }

    /**
     * Like inflateSides, but each side has its own amount, used only when its flag is set; left 2
     * and right 3 move x back by 2 and widen by 5.
     */
    public static void inflateSidesWithSpan(Rectangle rect, boolean left, int amountLeft, boolean top, int amountTop, boolean right, int amountRight, boolean bottom, int amountBottom)
    {
          int sx = left ? rect.x - amountLeft : rect.x;
          int sy = top ? rect.y - amountTop : rect.y;
          int sw = 0;
          if(right) {
              if (left) {
                  sw = rect.width + (amountLeft + amountRight);
              } else {
                  sw = rect.width + amountRight;
              }
          } else {
              if (left) {
                  sw = rect.width + amountLeft;
              } else {
                  sw = rect.width;
              }
          }
          
          int sh = 0;
          
          if (bottom) {
              if (top) {
                  sh = rect.height + (amountTop + amountBottom);
              } else {
                  sh = rect.height + amountBottom;
              }
          } else {
              if (top) {
                  sh = rect.height + amountTop;
              } else {
                  sh = rect.height;
              }
          }
          rect.setBounds(sx, sy, sw, sh);
    }

    /**
     * Returns the overlap of the two ranges, not their union: a copy of r1 when r2 holds it whole,
     * the intersection when they overlap in part, and null when they do not meet.
     */
    public static CellRange mergeRanges(CellRange r1, CellRange r2)
    {
        CellRange r3 = null;
        if(r2.contains(r1))
            r3 = (CellRange)r1.clone();
        else
        
        if(r2.intersects(r1)) {
            r3 = new CellRange();
            r3.setToIntersection(r1, r2);
        }
        return r3;
    }
    
    public static CellRange getRangeForBounds(SheetPane viewPort, Rectangle bounds)
    {
        Sheet sheet = viewPort.getSheet();
        CellRange anchor = viewPort.getVisibleRange();
        return rectangleToRange(sheet, bounds, anchor.getFirstRow(), anchor.getFirstColumn(), sheet.getZoom());
    }

    public static Rectangle getRepaintBounds(SheetPane viewPort, CellRange range)
    {
        CellRange anchor = viewPort.getVisibleRange();
        Sheet sheet = viewPort.getSheet();
        // Null comes back when the pane has no sheet, or when the range lies wholly outside the
        // visible range.
        if(sheet == null)
            return null;
        // only the part of the range that lies in the visible range is repainted
        CellRange visiblePart = mergeRanges(range, anchor);
        Rectangle rect = null;
        if(null != visiblePart) {
            rect = getRangeBounds(sheet, visiblePart, anchor.getFirstRow(), anchor.getFirstColumn(), sheet.getZoom());
            // The bounds grow four pixels on every side, so a strip just outside the cells is
            // repainted too.
            CellGeometry.inflate(rect, 4);
        }

        return rect;
    }
    
    public static Rectangle getSelectionBounds(SheetPane viewPort, CellRange range)
    {
        Sheet sheet = viewPort.getSheet();
        CellRange anchor = viewPort.getVisibleRange();
        // The whole range is measured, not only its visible part, and the sheet is not checked for
        // null.
        Rectangle rect = getRangeBounds(sheet, range, anchor.getFirstRow(), anchor.getFirstColumn(), sheet.getZoom());
        // Only the left and top edges move out one pixel.
        CellGeometry.inflateSides(rect, 1, true, true, false, false);
        return rect;
    }
    
    public static boolean isPlainCell(Sheet sheet, com.tf.cvcalc.doc.util.Cell cell)
    {
        if(cell == null || !cell.hasText())
        {
            return false;
        }

        CellFormat attr = sheet.getFormat(cell.getFormatIndex());
        // A cell counts as plain only with one of these five horizontal alignment values and
        // without wrapped text or merging; a null cell or one without text is never plain.
        if(attr.getHorizontalAlignment() != 0 &&attr.getHorizontalAlignment() != 8388608 &&attr.getHorizontalAlignment() != 33554432 && 
                attr.getHorizontalAlignment() != 268435456 && attr.getHorizontalAlignment() != 0x1000000)
        {
            return false;
        }
        if((attr.isWrapText()) || (attr.isMerged()))
        {
            return false;
        } else
        {
            return true;
        }
    }
    
    public static boolean fitsColumnWidth(Sheet sheet, com.tf.cvcalc.doc.util.Cell cell, int row, int column)
    {
        int textWidth = measureTextWidth(sheet, cell, row, column);
        // The column width is taken at zoom 1.0, and true comes back when the text is at least as
        // wide as the column, the equal case included.
        if (textWidth >= sheet.getColumnModel().getWidth(column, 1.0F))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static int measureTextWidth(Sheet sheet, com.tf.cvcalc.doc.util.Cell cell, int row, int column)
    {
        Workbook workbook = sheet.getWorkbook();
        // The font starts as the cell format's font, and metrics are fetched again only when a
        // character's font index differs from the previous one, so each stretch of characters in
        // one font costs one lookup.
        char characters[] = cell.getChars(workbook);
        TextRun formats[] = sheet.getTextRuns(row, column);
        short lastFormat = sheet.getCellFormat(row, column).getFontIndex();
        short currentFormat = lastFormat;
        FontMetrics metrics = ((ScaleUtils)workbook.getFontManager().getFont(currentFormat)).getFontMetrics(sheet.getFontContext());
        char characters1[] = characters;
        int width = 0;
        for(int idx1 = 0; idx1 < characters1.length; idx1++)
        {
            char character = characters1[idx1];
            // Passing currentFormat as the fallback means characters before the first text run
            // keep the font in use so far.
            currentFormat = findStyleAt(idx1, currentFormat, formats);
            if(currentFormat != lastFormat)
            {
                metrics = ((ScaleUtils)workbook.getFontManager().getFont(currentFormat)).getFontMetrics(sheet.getFontContext());
                lastFormat = currentFormat;
            }
            int charWidth = metrics.charWidth(character);
            width += charWidth;
        }

        CellFormat format = sheet.getCellFormat(row, column);
        if(format.getIndentLevel() > 0)
        {
            // Each indent level adds the pixels of ShortUtil.toPixels(18D, true), so two levels
            // add twice that.
            width += com.tf.cvcalc.base.util.ShortUtil.toPixels(18D, true) * format.getIndentLevel();
        }
        return width;
    }

    /**
     * Runs must be in ascending start order: the loop stops at the first run that starts after
     * position and takes the run before it. With runs starting at 0, 5 and 9, position 6 stops at
     * the third run and gets the second run's font, and position 12 gets the last run's font. No
     * runs, or a first run starting after position, give back lastFormat.
     */
    public static short findStyleAt(int position, short lastFormat, TextRun formats[])
    {
        if(formats != null && formats.length > 0)
        {
            int styleRunIndex = -1;
            for(short k = 0; k < formats.length; k++)
            {
                if(position < formats[k].getStart())
                {
                    styleRunIndex = k - 1;
                    break;
                }
                styleRunIndex = k;
            }

            if(styleRunIndex > -1)
                return formats[styleRunIndex].getFontIndex();
            else
                return lastFormat;
        } else
        {
            return lastFormat;
        }
    }
}
