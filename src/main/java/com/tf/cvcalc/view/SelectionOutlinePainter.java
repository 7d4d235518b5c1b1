/*
 * Paints the cell-selection outline in XOR mode, black against white, over a sheet pane. For a
 * single-range selection it first fills the handle area and an inner rectangle, so the overlapping
 * parts of the two fills cancel. Then, unless the active pane is editing, it cuts the active
 * cell's rectangle out of the inherited selectionArea and XOR-fills what remains. The show and
 * hide hooks do nothing.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.SheetMetrics;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Area;

/**
 * Paints the outline of the cell selection.
 */
public class SelectionOutlinePainter extends SelectionPainter {
    
    /**
     * Holds the single-range selection bounds grown by 2 pixels on every side; it is zeroed when
     * there are several ranges.
     */
    private Rectangle highlightBounds;
    
    public SelectionOutlinePainter(SheetPane table) {
        super(table);
        highlightBounds = new Rectangle(0,0,0,0);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onShow() {
        // do nothing
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHide() {
        // do nothing
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paint(Graphics2D g2) {
        Stroke old = g2.getStroke();
        Sheet worksheet = getTable().getSheet();
        CellCursor cursor = worksheet.getCursor();
        // The range the sheet reports for the active cell; this is the part cut out of the filled
        // selection.
        CellRange selection = worksheet.getCellRange(cursor.getActiveRow(), cursor.getActiveColumn());
        CellRange[] areas = cursor.getRanges();
        if(areas.length == 1) {
            Rectangle rect = selectionArea.getBounds();
            highlightBounds.setBounds(rect.x - 2, rect.y - 2,
                    rect.width + 4, rect.height + 4);
            g2.setColor(Color.black);
            // XOR drawing means that a second identical paint restores the pixels underneath.
            g2.setXORMode(Color.white);
            // A new clip region: under XRender an XOR fill takes over its clip only when its region
            // differs from the last fill's, so after the page breaks were painted with this region it
            // kept the clip of an earlier XOR fill, such as that of the previous sheet's lower pane.
            g2.setClip(new Area(g2.getClip()));
            Area edgeOutline = getHandleArea();
            if (edgeOutline != null) {
                g2.fill(edgeOutline);
                edgeOutline = getHandleInnerArea();
                if (edgeOutline != null) {
                    Rectangle r = edgeOutline.getBounds();
                    // Moves the inner rectangle's top-left corner by one pixel and keeps its
                    // bottom-right corner: (10, 20, 6, 6) becomes (11, 21, 5, 5).
                    r.x++;
                    r.y++;
                    r.width--;
                    r.height--;
                    g2.fillRect(r.x, r.y, r.width, r.height);
                }
            }
            g2.setPaintMode();
        } else {
            highlightBounds.setBounds(0,0,0,0);
        }

        // Paint the selection's border, leaving out the active cell.
        boolean active = (getTable().getSheetView().getActivePane() == getTable());
        // While the active pane is editing, nothing from selectionArea is filled in that pane.
        if(!cursor.isEditing() || !active) {
            // With frozen panes the active cell is also cut out in inactive panes; otherwise only
            // the active pane cuts it out.
            if (active || worksheet.hasFrozenPanes()) {
                CellRange visibleRange = getTable().getVisibleRange();
                if (visibleRange.intersects(selection)) {
                    float zoom = worksheet.getZoom();
                    int x = SheetMetrics.getColumnPosition(visibleRange.getFirstColumn(),
                            selection.getFirstColumn(), 0, worksheet, zoom);
                    int y = SheetMetrics.getRowPosition(visibleRange.getFirstRow(),
                            selection.getFirstRow(), 0, worksheet, zoom);
                    int w = 0;
                    int h = 0;
                    // A negative x means the active cell starts left of the visible area. The left
                    // edge is clamped to 0, and the right edge is measured from the first visible
                    // column up to the cell's last column plus one.
                    if (x < 0) {
                        x = 0;
                        w = SheetMetrics.getColumnPosition(visibleRange.getFirstColumn(),
                                selection.getLastColumn() + 1, 0, worksheet, zoom);
                    } else {
                        w = x + getTable().getSheet().getColumnsWidth(
                                selection.getFirstColumn(), selection.getLastColumn() + 1);
                    }
                    if (y < 0) {
                        y = 0;
                        h = SheetMetrics.getRowPosition(visibleRange.getFirstRow(),
                                selection.getLastRow() + 1, 0, worksheet, zoom);
                    } else {
                        h = y + getTable().getSheet().getRowsHeight(selection.getFirstRow(),
                                selection.getLastRow() + 1);
                    }
                    // w and h hold the right and bottom edges, so the size is w - x by h - y.
                    Rectangle targetRect = new Rectangle(x, y, w - x, h - y);
                    if(areas.length > 1) {
                        // Several ranges get a drawn frame, inset by 2 pixels on the top and left
                        // and by 4 on the bottom and right.
                        g2.drawRect(targetRect.x + 2, targetRect.y + 2,
                                targetRect.width - 6, targetRect.height - 6);
                    }
                    // subtract changes the shared selectionArea in place, so the fill below leaves
                    // the active cell out.
                    selectionArea.subtract(new Area(targetRect));
                }
            }
            g2.setColor(Color.black);
            g2.setXORMode(Color.white);
            g2.setClip(new Area(g2.getClip()));
            g2.fill(selectionArea);
        }
        g2.setStroke(old);
        // The stroke and paint mode are restored, so later painting on g2 is not drawn in XOR
        // mode.
        g2.setPaintMode();
    }
}
