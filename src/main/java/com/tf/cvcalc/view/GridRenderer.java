/*
 * Base for painting one pane of the sheet grid. A subclass fills the SheetViewLayout model through
 * paintCellContents, and paintAll then draws from that model in a fixed order, each step over the
 * last. Every paint step reads the model's rows, columns, view edges, color table and painters
 * without a null check, so model must be set before painting. The valid flag is cleared when
 * highlight indexes change and is set again only by markValid.
 */
package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.tf.common.awt.GraphicsUtils;
import com.tf.common.debug.Debug;
import com.tf.cvcalc.base.format.BorderConstants;
import com.tf.cvcalc.base.format.BorderRenderer;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.util.DrawUtils;
import com.tf.cvcalc.doc.DocumentConstants;
import com.tf.cvcalc.doc.Sheet;

public abstract class GridRenderer implements DocumentConstants, FormatConstants, BorderConstants {
    SheetViewLayout model;
    protected CellTextLayout context;
    private boolean valid;
    private int highlightIndexes[];
    /**
     * The four pane slots, 0 to 3; RepaintRegions sizes its per-pane array as PANE_INDEX_3 + 1.
     */
    public static final byte PANE_INDEX_0 = 0;
    public static final byte PANE_INDEX_1 = 1;
    public static final byte PANE_INDEX_2 = 2;
    public static final byte PANE_INDEX_3 = 3;

    /**
     * The text layout is bound to the sheet at once, and the renderer starts valid.
     */
    public GridRenderer(Sheet sheet, CellTextLayout ctx) {
        context = ctx;
        context.setDocument(sheet);
        valid = true;
    }

    public SheetViewLayout getModel() {
        return model;
    }
    
    public CellTextLayout getActiveContext() {
        // Once a layout exists, its controller is used in place of the context passed in.
        return (model == null)? context : model.getController();
    }

    public final void paintGrid(
        Graphics g, Sheet sheet, Rectangle bounds, int panIdx, int dim, int startX, int startY, int endX, int endY
    , float scalingFactor, boolean bGridVisible, boolean bOutlineVisible, double resizeRate, int cellTextOffset
    ) {
        // The logical coordinates are passed again as screen coordinates, with -1 for x1 and y1
        // and true for paintHighlighting.
        paintGridWithRenderingHints(g, sheet, bounds, panIdx, dim, startX, startY, endX, endY, startX, startY, endX, endY,
        		scalingFactor, -1, -1, bGridVisible, bOutlineVisible, true, resizeRate, cellTextOffset);
    }

    public final void paintGridWithRenderingHints(
        Graphics g, Sheet sheet, Rectangle bounds, int panIdx, int dim, 
        int startX, int startY, int endX, int endY, int screenStartX, int screenStartY, int screenEndX, int screenEndY,
        float scalingFactor, int x1, int y1, boolean bGridVisible, boolean bOutlineVisible, boolean paintHighlighting, double resizeRate, int cellTextOffset
   ) {
        // Contents are laid out first, because paintAll only draws what the model already holds.
        paintCellContents(sheet, bounds, panIdx, dim, startX, startY, endX, endY, screenStartX, screenStartY, screenEndX, screenEndY, scalingFactor, 
        x1, y1, bGridVisible, bOutlineVisible, resizeRate, cellTextOffset);
        paintAll(GraphicsUtils.toGraphics2D(g));
    }

    /* paint order
        clip and background
        gridlines
        cell layers
        overlays
        cell borders
        overflow shading
    */
    protected void paintAll(Graphics g) 
    { 
        // With no rows or no columns nothing is painted; later steps index the last row and
        // column, which an empty model does not have.
        boolean empty = model.rowCount == 0 || model.columnCount == 0;
        if (!empty) {
            // Cells are laid out before anything is drawn, so every later step sees their final
            // positions.
            model.layoutCells();
            applyClip(g);
            fillBackground(g);
            paintGridLines(g);
            paintLayers(g);
            paintOverlays(g);
            paintBorders(g);
            paintOverflowShading(g);
        }
    }

    protected abstract void paintCellContents(Sheet sheet, Rectangle bounds, int panIdx, int dim, 
        int startX, int startY, int endX, int endY, int screenStartX, int screenStartY, int screenEndX, int screenEndY,
        float scalingFactor, int x1, int y1, boolean bGridVisible, boolean bOutlineVisible, double resizeRate, int cellTextOffset);

    public final void setClipToView(Graphics g) {
        Dimension dim = model.bounds.getSize();
        // One pixel is added to each size so that a line drawn on the far edge still falls inside
        // the clip.
        g.setClip(0, 0, dim.width + 1, dim.height + 1);
    }

    protected void applyClip(Graphics g) {
        int x = model.headerWidth;
        int y = model.headerHeight;
        int w = model.viewWidth - x;
        int h = model.viewHeight - y;
        // clipRect intersects with the current clip, leaving out the header strips at the left and
        // top.
        g.clipRect(x, y, w, h);
    }

    protected void fillBackground(Graphics g) {
        g.setColor(Color.white);
        int left = model.left;
        int top = model.top;
        int right = model.right;
        int bottom = model.bottom;
        DrawUtils.fillRect(g, left, top, (right - left), (bottom - top));
    }

    protected void paintGridLines(Graphics g) {
        // Grid lines are drawn only when model.gridLines is set.
        if (model.gridLines) {
            g.setColor(getGridColor());
            paintRowLines(g);
            paintColumnLines(g);
        }
    }
    
    protected Color getGridColor() {
        byte color = model.sheet.getGridColorIndex();
        // Index 56 is swapped for 31 and returned at once.
        if (color == 56) {
            color = (byte)31;
            return model.colorTable.getColor(color);
        }
        // 64, the automatic colour, draws grid lines in the palette's light grey (22), as a spreadsheet does.
        if (color == 64) {
            color = (byte)22;
        }
        return model.colorTable.getColor(color);
    }

    protected void paintRowLines(Graphics g) {
        int numRows = model.rowCount;
        if (numRows != 0) {
            int left = model.left;
            int right = model.right;
            for (int r = 0; r < numRows; r++) {
                int y = model.rows[r].cellBounds.y;
                // Rows whose top edge is above zero get no line, while the closing line under the
                // last row is always drawn.
                if (y >= 0) {
                    g.drawLine(left, y, right, y);
                }
            }
            CellBounds cb = model.rows[numRows - 1].cellBounds;
            int y = cb.y + cb.height;
            g.drawLine(left, y, right, y);
        }
    }

    protected void paintColumnLines(Graphics g) {
        int numCols = model.columnCount;
        if (numCols != 0) {
            int top = model.top;
            int bottom = model.bottom;
            for (int c = 0; c < numCols; c++) {
                int x = model.columns[c].x;
                g.drawLine(x, top, x, bottom);
            }
            ColumnCache cc = model.columns[numCols - 1];
            // After each column's left edge, one more line closes the right side of the last
            // column.
            int x = cc.x + cc.width;
            g.drawLine(x, top, x, bottom);
        }
    }

    protected void paintOverflowShading(Graphics g) {
        ColumnCache cc = model.columns[model.columnCount - 1];
        CellBounds cb = model.rows[model.rowCount - 1].cellBounds;
        int endX = cc.x + cc.width;
        int endY = cb.y + cb.height;
        int left = model.left;
        int right = model.right;
        int top = model.top;
        int bottom = model.bottom;
        
        boolean overflowRight = false;
        boolean overflowBottom = false;
        // Shading is needed on a side only when the cells end before the view edge there.
        if (endX < right)
            overflowRight = true;
        if (endY < bottom)
            overflowBottom = true;
            
        // shade the area beyond the last column and the last row
        g.setColor(Color.GRAY);
        if (overflowBottom) {
            // The bottom strip spans only the cells' width and the right strip only their height,
            // so the corner is a third rectangle. With left and top at 0, cells ending at 500 by
            // 300 in a 600 by 400 view give a 500 by 100 bottom strip, a 100 by 300 right strip
            // and a 100 by 100 corner.
            DrawUtils.fillRect(g, left, endY, endX - left, bottom - endY);
        }
        if (overflowRight) {
            DrawUtils.fillRect(g, endX, top, right - endX, endY - top);
        }
        if (overflowBottom && overflowRight) {
            DrawUtils.fillRect(g, endX, endY, right - endX, bottom - endY);
        }
    }
    
    protected void paintLayers(Graphics g) {
        int numRows = model.rowCount;
        // The shared painter draws first, then each row's cell items over it.
        model.painter.paint(g);
        for (int r = 0; r < numRows; r++) {
            model.rows[r].paintCellItems(g);
        }
    }

    protected void paintOverlays(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        // The controller and the text editor get the same cell size before any row is painted.
        model.controller.setFontSize(model.getCellSize(true));
        model.textEditor.setCellSize(model.getCellSize(true));
        int numRows = model.rowCount;
        for (int r = 0; r < numRows; r++) {
            try{
                model.rows[r].paintGrid(g);
            }catch(Exception e){
                // A failure in one row is swallowed so the remaining rows still paint; the stack
                // trace is printed only when Debug.enabled is set.
                if(Debug.enabled){
                    e.printStackTrace();
                }
            }
        }
        // The painter runs again after the rows, so what it draws lies above the row overlays.
        model.painter.paint(g);
    }
    
    /**
     * Outer borders are drawn only when outerBorders is set. Fill handles are always drawn,
     * rows first and then the painter, so the handles end up above the borders.
     */
    protected void paintBorders(Graphics g) {
        g.setColor(Color.RED);
        if (model.outerBorders) {
            paintTopBorders(g);
            paintBottomBorders(g);
            paintLeftBorders(g);
            paintRightBorders(g);
        }
        int numRows = model.rowCount;
        for (int r = 0; r < numRows; r++) {
            model.rows[r].paintBorders(g);
        }
        model.painter.paintFillHandle(g);
    }

    protected void paintTopBorders(Graphics g) {
        int numCols = model.columnCount;
        // When no top row is found (a negative result), the sheet's format 0 is used for every
        // column; merged cells get no top border.
        int row = model.sheet.findTopRow(model.firstRow);
        int top = model.top;
        for (int c = 0; c < numCols; c++) {
            ColumnCache cc = model.columns[c];
            CellFormat format;
            if (row < 0) {
                format = model.sheet.getFormat(0);
            }
            else {
                format = model.sheet.getCellFormat(row, cc.index);
            }
            if (!format.isMerged()) {
                BorderRenderer.drawBorder(g, cc.x, top, cc.x + cc.width, top, format.getTopBorderStyle(),
                        model.colorTable.getColor(format.getTopBorderColor()), model.bounds);
            }
        }
    }
    
    protected void paintBottomBorders(Graphics g) {
        if (model.rowCount != 0) {
            int c;
            int numCols = model.columnCount;
            CellBounds cb = model.rows[model.rowCount - 1].cellBounds;
            // Bottom borders are drawn only when the last row ends exactly on the view's bottom
            // edge, and not at all when no bottom row is found.
            int row = model.sheet.findBottomRow(cb.row);
            int endY = cb.y + cb.height;
            if (row < 0) {
                return;
            }
            if (model.bottom == endY) {
                for (c = 0; c < numCols; c++) {
                    ColumnCache cc = model.columns[c];
                    CellFormat format = model.sheet.getCellFormat(row, cc.index);
                    if (!format.isMerged()) {
                        BorderRenderer.drawBorder(g, cc.x, endY, cc.x + cc.width, endY, format.getBottomBorderStyle(),
                                model.colorTable.getColor(format.getBottomBorderColor()), model.bounds);
                    }
                }
            }
        }
    }

    protected void paintLeftBorders(Graphics g) {
        int numRows = model.rowCount;
        // Every row's left edge takes its style from the one column that findLeftColumn gives for
        // the first visible column.
        int column = model.sheet.findLeftColumn(model.firstColumn);
        int left = model.left;
        for (int r = 0; r < numRows; r++) {
    	    CellBounds cp = model.rows[r].cellBounds;
            CellFormat format = model.sheet.getCellFormat(cp.row, column);
            if (!format.isMerged()) {
                BorderRenderer.drawBorder(g, left, cp.y, left, cp.y + cp.height, format.getLeftBorderStyle(),
                        model.colorTable.getColor(format.getLeftBorderColor()), model.bounds);
            }
        }
    }
    
    protected void paintRightBorders(Graphics g) {
        int numRows = model.rowCount;
        int numCols = model.columnCount - 1;
        ColumnCache cc = model.columns[numCols];
        int column = model.sheet.findRightColumn(cc.index);
        int endX = cc.x + cc.width;
        // The right border is drawn only when the last column ends on the view's right edge.
        // Within that, a row gets it only if its cell is not merged and the cell painter in its
        // last column shows the right edge.
        if (model.right == endX) {
            for (int r = 0; r < numRows; r++) {
                CellBounds cp = model.rows[r].cellBounds;
                CellFormat format = model.sheet.getCellFormat(cp.row, column);
                CellPainter painter = model.rows[r].cellItems[numCols];
                if (!format.isMerged() && painter.isShowRightEdge()) {
                    BorderRenderer.drawBorder(g, endX, cp.y, endX, cp.y + cp.height, format.getRightBorderStyle(),
                            model.colorTable.getColor(format.getRightBorderColor()), model.bounds);
                }
            }
        }
    }

    public boolean isValid() {
        return valid;
    }

    public void markValid() {
        valid = true;
    }

    public int[] getHighlightIndexes() {
        return highlightIndexes;
    }

    public void setHighlightIndexes(int highlightIndexes[]) {
        // The array is stored as given, and the renderer stays invalid until markValid is called.
        this.highlightIndexes = highlightIndexes;
        valid = false;
    }
}
