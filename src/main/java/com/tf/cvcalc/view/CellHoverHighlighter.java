package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.Rectangle;

import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.ComponentModule;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeView;
import com.tf.drawing.handler.IGraphicProperties;
import com.tf.drawing.handler.IShGroup;

/**
 * Scans for cell cursor movements and highlights floating objects with the cell cursor at their upper left corner.
 */
public class CellHoverHighlighter implements CellCursorListener {
    /**
     * Created lazily by getInstance, which registers it with the cursor tracker exactly once.
     */
    private static CellHoverHighlighter instance = null;

    /**
     * Anchor of the highlighted shape; null when nothing is hovered.
     */
    private ShapeAnchor hoverTarget;

    /**
     * Returns the cell hover highlighter singleton and registers it as a listener to the cursor events.
     */
    public synchronized static CellHoverHighlighter getInstance() {
        if (instance == null) {
            instance = new CellHoverHighlighter();

            CellCursorTracker.getInstance().addListener(instance);
        }
        return instance;
    }

    /**
     * This is called on every cursor move.
     */
    public void updateHover(CellCursorTracker tracker) {
        WindowHost view = ActiveViewTracker.getActiveView();
        if (view == null) {
            return;
        }

        // Also blocks hovering while the workbook is in editing state.
        if (this.isHoverBlocked()) {
            return;
        }

        // No hover while the drawing edit state is active or a group is targeted
        IGraphicProperties grprops = ((ComponentModule)view.getMainBean()).getGraphicProperties();
        if(grprops != null) {
            if(grprops.getEditState().isActive()){
                return;
            }
            if(grprops.getTarget() instanceof IShGroup) {
                return;
            }
        }

        ControllerContext context = view.getBookView();
        if (context == null) {
            return;
        }
        Sheet sheet = context.getActiveSheet();

        // Step 1: Determine the cell the moved cursor points to
        int row = tracker.getRow();
        int col = tracker.getColumn();

        // Step 1.1: if that cell is part of a merged area, use the upper left corner
        CellRange merged = sheet.getMergeTable().getMergedRange(row, col);
        if (merged != null) {
            row = merged.getFirstRow();
            col = merged.getFirstColumn();
        }

        // A cell with no anchor clears the target. An anchor whose shape is missing or not
        // selectable leaves the previous target in place.
        ShapeAnchor newHoverTarget = sheet.getShapeAnchors().findAnchor(row, col);
        // Only a selectable shape replaces the current hover target
        ShapeAnchor oldHoverTarget = this.hoverTarget;
        if (newHoverTarget == null) {
            this.hoverTarget = null;
        } else {
            DrawingShape shape = newHoverTarget.getShape(sheet.getDrawingModel());
            if (shape != null && shape.isSelectable()) {
                this.hoverTarget = newHoverTarget;
            }
        }
        // Repaint only when the target changes, compared by identity.
        if (oldHoverTarget != this.hoverTarget) {
            context.repaint();
        }
    }

    private boolean isHoverBlocked() {
        WindowHost view = ActiveViewTracker.getActiveView();
        if (view == null) {
            return true;
        }
        ControllerContext context = view.getBookView();
        if (context == null) {
            return true;
        }
        
        if (context.getWorkbook().isEditing()) {
            return true;
        }
        
        return false;
    }

    /**
     * A target whose shape is no longer in the drawing model is dropped here instead of painted.
     */
    public void paintHover(PaintContext pc, Graphics graphics) {
        if (this.hoverTarget == null) {
            return;
        }
        Sheet sheet = pc.getSheet();
        DrawingShape shape = this.hoverTarget.getShape(sheet.getDrawingModel());
        if (shape == null) {
            this.hoverTarget = null;
        } else {
            ShapeView sv = pc.getShapeView(shape);

            int row = this.hoverTarget.getRow();
            int lastCol = this.hoverTarget.getColumn();

            // find the merge range this anchor points to
            int index = sheet.getMergeTable().indexOf(row, lastCol);
            if (index > -1) {
                CellRange range = sheet.getMergeTable().getRegion(index);
                row = range.getFirstRow();
                lastCol = range.getLastColumn();
            }

            // determine rows / columns boundaries
            int scrCol = pc.getScrollX();
            int scrRow = pc.getScrollY();
            int x = SheetMetrics.getColumnPosition(scrCol, lastCol + 1, 0, sheet, sheet.getZoom());
            int y = SheetMetrics.getRowPosition(scrRow, row, 0, sheet, sheet.getZoom());
            
            Rectangle shBounds = sv.getBounds();
            // The four translations cancel out in pairs, so the caller's origin is unchanged after
            // painting.
            graphics.translate(-shBounds.x, -shBounds.y);
            
            Rectangle rect = new Rectangle(x, y, shBounds.width, shBounds.height);
            
            
            
            // x,y was upper left, now we will draw the object over it
            
            RedrawUtils.fillRectangle(pc.getGraphics(), rect, sheet.getCellStyles().getFillColor(row, lastCol));
            graphics.translate(rect.x, rect.y);
            
            sv.paint(graphics);

            graphics.translate(-rect.x, -rect.y);
            
            graphics.translate(shBounds.x, shBounds.y);
            
            RedrawUtils.drawHandle(graphics, rect.x, rect.y, x, y, 20, 7, true);
        }
    }

    /**
     * Returns true if the given shape is hovered with the cell cursor.
     */
    public boolean isHovering(DrawingShape shape) {
        if (this.hoverTarget != null) {
            WindowHost host = ActiveViewTracker.getActiveView();
            if (host != null) {
                ControllerContext context = host.getBookView();
                if (context == null) {
                    return false;
                }
                Sheet sheet = context.getActiveSheet();
                return (this.hoverTarget.getShape(sheet.getDrawingModel()) == shape);
            }
        }

        return false;
    }
}
