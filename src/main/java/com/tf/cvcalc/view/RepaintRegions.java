/*
 * Collects the pixel areas to repaint for each of the four panes of a sheet view and sends them to
 * the panes. When the sheet has frozen panes or is split, all four slots are kept; otherwise only
 * slot PANE_INDEX_3 takes new areas. A pending RangeHolder change adds its visible bounds per
 * pane. repaintPane then repaints just the dirty area, and clearDirtyRect drops the pending change
 * once every slot is empty.
 */
package com.tf.cvcalc.view;

import java.awt.Rectangle;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;

public class RepaintRegions {
    
    protected ControllerContext owner;
    private Rectangle dirtyRects[];
    private RangeHolder pendingChange;
    
    public RepaintRegions(ControllerContext owner) {
        this.owner = owner;
        dirtyRects = new Rectangle[GridRenderer.PANE_INDEX_3 + 1];
    }

    public boolean hasPendingChange() {
        return pendingChange != null;
    }

    public void addDirtyRect(Rectangle rect) {
        Sheet ss = owner.getSheet();
        if (ss.hasFrozenPanes() || ss.isSplit()) {
            // Each slot receives the new rectangle joined with its own. Passing null clears every
            // slot.
            for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++) {
                dirtyRects[i] = (dirtyRects[i] == null || rect == null) ? rect : rect.union(dirtyRects[i]);
            }
        } else {
            // A null rect clears the slot; any other rect is joined with what the slot already
            // holds.
            rect = (dirtyRects[GridRenderer.PANE_INDEX_3] == null || rect == null) ? rect : rect.union(dirtyRects[GridRenderer.PANE_INDEX_3]);
            dirtyRects[GridRenderer.PANE_INDEX_3] = rect;
        }
   }

    public void setPendingChange(RangeHolder change) {
        Sheet ss = owner.getSheet();
        if (ss.hasFrozenPanes() || ss.isSplit()) {
            for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++) {
                SheetPane viewport = owner.getPane(i);
                Rectangle rect = change.computeVisibleBounds(viewport);
                // A pane where the change is not visible keeps its earlier area.
                rect = (rect == null) ? dirtyRects[i] :
                       (dirtyRects[i] == null) ? rect : rect.union(dirtyRects[i]);
                dirtyRects[i] = rect;
             }
        } else {
            Rectangle rect = change.computeVisibleBounds(owner.getPane(GridRenderer.PANE_INDEX_3));
            rect = (rect == null) ? dirtyRects[GridRenderer.PANE_INDEX_3] : 
                   (dirtyRects[GridRenderer.PANE_INDEX_3] == null) ? rect : rect.union(dirtyRects[GridRenderer.PANE_INDEX_3]);
            dirtyRects[GridRenderer.PANE_INDEX_3] = rect;
        }
        pendingChange = change;
    }

    public void repaintRange(CellRange range) {
        if (range != null) {
            Sheet sheet = owner.getSheet();
            if (sheet.hasFrozenPanes() || sheet.isSplit()) {
                for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++) {
                    SheetPane viewport = owner.getPane(i);
                    // Each pane repaints only its own visible part of the range, and a pane that
                    // does not show the range is skipped.
                    Rectangle rect = CellGeometry.getRepaintBounds(viewport, range);
                    if (rect != null) {
                        viewport.repaint(rect);
                    }
                }
            } else {
                SheetPane viewport = owner.getActivePane();
                Rectangle rect = CellGeometry.getRepaintBounds(viewport, range);
                if (rect != null) {
                    viewport.repaint(rect);
                }
            }
        }
    }
    
    public void repaintPane(int paneID) {
        // With no dirty area the whole pane is repainted, unless a change is pending; then the
        // change did not touch this pane and it is skipped.
        if (dirtyRects[paneID] != null)
            owner.getPane(paneID).repaint(dirtyRects[paneID]);
        else if (pendingChange == null)
            owner.getPane(paneID).repaint();
    }
    
   public Rectangle getDirtyRect(int paneID) {
        if (dirtyRects[paneID] != null)
            return dirtyRects[paneID];
        return null;
    }

    public void repaintDirtyRegions() {
        Sheet ss = owner.getSheet();
        if (ss.hasFrozenPanes() || ss.isSplit()) {
            for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++) {
                repaintPane(i);
            }
        } else {
            // Without frozen or split panes, the slot repainted is the one at the active pane's
            // own index.
            repaintPane(owner.getActivePane().getPaneIndex());
        }
    }
    
    public void clearDirtyRect(int id) {
        dirtyRects[id] = null;
            boolean allDirtyRegionsRepainted = true;
        for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++) {
            if (dirtyRects[i] != null) {
                    allDirtyRegionsRepainted = false;
                break;
            }
        }
            // The pending change ends only after the last slot is cleared.
            if (allDirtyRegionsRepainted)
                pendingChange = null;
    }

    /**
     * Repaints what a selection step changed: the cells of a RangeHolder, or the whole view for a
     * new cursor.
     */
    public void apply(Object change) {
        if (change instanceof RangeHolder) {
            setPendingChange((RangeHolder) change);
            repaintDirtyRegions();
            reset();
        } else {
            // Any other value, such as a new cursor, repaints the whole owner view.
            owner.repaint();
        }
    }

    /**
     * Slots are cleared only while a change is pending, so areas added through addDirtyRect alone
     * outlive a reset.
     */
    public void reset() {
        if (pendingChange != null) {
            for (int i = 0; i <= GridRenderer.PANE_INDEX_3; i++)
                dirtyRects[i] = null;
            pendingChange = null;
        }
    }
}
