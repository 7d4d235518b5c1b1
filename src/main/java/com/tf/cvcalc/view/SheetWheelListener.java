package com.tf.cvcalc.view;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.action.ZoomAction;
import com.tf.cvcalc.view.print.PrintPreviewPane;
import com.tf.cvcalc.view.ui.ScrollModel;

/**
 * Wheel listener for SheetView.
 * 
 */
public class SheetWheelListener implements MouseWheelListener {
    
    ////////////////////////////////////////////////////////////////////
    //
    //  instance fields
    //
    ////////////////////////////////////////////////////////////////////
    
    /** The view that receives the wheel events. */
    protected SheetView sheetView;
    
    
    ////////////////////////////////////////////////////////////////////
    //
    //  constructors
    //
    ////////////////////////////////////////////////////////////////////

    /**
     * Create new <code>SheetWheelListener</code>.
     *
     * @param  sheetView  The <code>SheetView</code> corresponding to this
     *                  <code>SheetWheelListener</code>.
     */
    protected SheetWheelListener(SheetView sheetView) {
        this.sheetView = sheetView;
    }


    /*
     * switch to the previous or next sheet
     */
    private final void scrollPage(MouseWheelEvent mwe) {
        // Sheets switch only in input mode 0; other modes ignore the wheel.
        if (sheetView.getActionState().getInputMode() != 0) {
            return;
        }
        Workbook book = sheetView.getWorkbook();
        if (book == null) {
            return;
        }
        int currentPage = book.getActiveSheetIndex();
        int scrolledPage;
        // Wheel up moves to the previous sheet. Otherwise the next sheet is searched from
        // currentPage + 1, and -1 leaves the active sheet unchanged.
        if (mwe.getWheelRotation() < 0) {
            scrolledPage = book.getPreviousVisibleSheetIndex(currentPage);
        } else {
            scrolledPage = book.getNextVisibleSheetIndex(currentPage + 1);
        } 
        if (scrolledPage != -1) {
            sheetView.getWorkbook().setActiveSheetIndex(scrolledPage);
        }
    }
    /*
     * zoom or demagnify
     */
    private final void zoomByWheel(MouseWheelEvent mwe) {
        // Zoom is held as a fraction and snapped in percent. Rotation is negated so that wheel up
        // zooms in; for example, 1.0 becomes 100, snaps to 115 and is stored as 1.15.
        float sheetZoom = sheetView.getSheet().getZoom() * 100;
        float zoomed  = snapZoom(sheetZoom, mwe.getWheelRotation() * -1);
        zoomed /= 100;
        
        // Snapping always runs, and it throws for zoom below 0.1, even when ZoomAction is disabled
        // and the result is discarded.
        if (ZoomAction.instance.isEnabled()) {
            sheetView.getSheet().setZoom(zoomed);
        }
    }
    private final void scrollWheel(MouseWheelEvent mwe) {
        scrollCells(mwe);
    }
    
    
    /**
     * Scrolls the cells by the wheel amount.
     * 
     * @param mwe  The MouseWheelEvent.
     */
    private void scrollCells(MouseWheelEvent mwe) {
        boolean isVertical = false;
        int base;
        Sheet sheet = sheetView.getSheet();
        ScrollModel aScrollBar = null;
        
        // While printing, cell view 3 is scrolled instead of the active one; a null view means no
        // scroll.
        SheetPane cell = sheet.isPrinting() ? 
        		sheetView.getPane(3) :
        			sheetView.getActivePane();

        if (cell == null)
            return;
        
        int cellType = cell.getPaneIndex(); 

        // pick the scroll bar of the pane that holds the cell
        ScrollBarManager sbm = sheetView.getScrollBars();
        // Shift scrolls columns, using scroll bar 3 for cell types 2 and 3 and bar 2 otherwise.
        // Without Shift, rows scroll on bar 0 for types 1 and 3 and bar 1 otherwise.
        if (mwe.isShiftDown()) {
            switch(cellType) {
                case 2 :
                case 3 :
                    aScrollBar = sbm.getScrollBar(3);
                    break;
                default :
                    aScrollBar = sbm.getScrollBar(2);
            }
        } else {
            switch(cellType) {
            case 1 :
            case 3 :
                aScrollBar = sbm.getScrollBar(0);
                break;
            default :
                aScrollBar = sbm.getScrollBar(1);
            }
            isVertical = true;
        } 
        
        // Signed step count; for example, rotation 1 with scroll amount 3 moves three rows down.
        base = mwe.getWheelRotation() * mwe.getScrollAmount();
        base = isVertical
             ? scrollRowIndex(sheet, aScrollBar.getValue(), base)
             : scrollColumnIndex(sheet, aScrollBar.getValue(), base);
        
        // Keeps the new value within the sheet's row or column count.
        aScrollBar.setValue(isVertical
                ? Math.min(sheet.getRowCount(), base) 
                : Math.min(sheet.getColumnCount(), base)
                );
    }
    
    
    /**
     * Scroll the position of a vertical scroll.
     * 
     * @param sheet      
     * @param base       The start row index.
     * @param wheelValue The number of rows to scroll.
     */
    private int scrollRowIndex(Sheet sheet, int base, int wheelValue) {
        
        // Hidden rows are passed over without using up the count. For example, base 10, 3 rows
        // with row 11 hidden returns 14. Forward moves stop at the row count and backward moves
        // stop at 0.
        if (wheelValue >= 0) {
            int sum = base;
            final int max = sheet.getRowCount();
            while (wheelValue != 0) {
                if (sum >= max) {
                    return max;
                } else if (sheet.isRowHidden(++sum)) {
                    continue;
                }
                wheelValue--;
            }
            return sum;

        }
        int sub = base;
        while (wheelValue != 0) {
            if (sub <= 0) {
                return 0;
            } else if (sheet.isRowHidden(--sub)) {
                continue;
            }
            wheelValue++;
        }
        return sub;
    }
    
    /**
     * Scroll the position of a horizontal scroll. 
     * 
     * @param sheet      
     * @param base       The start column index.
     * @param wheelValue The number of columns to scroll.
     */
    private int scrollColumnIndex(Sheet sheet, int base, int wheelValue) {
        
        // Same walk as scrollRowIndex, over columns, stopping at the column count or 0.
        if (wheelValue >= 0) {
            int sum = base;
            final int max = sheet.getColumnCount();
            while (wheelValue != 0) {
                if (sum >= max) {
                    return max;
                } else if (sheet.isColumnHidden(++sum)) {
                    continue;
                }
                wheelValue--;
            }
            return sum;

        }
        int sub = base;
        while (wheelValue != 0) {
            if (sub <= 0) {
                return 0;
            } else if (sheet.isColumnHidden(--sub)) {
                continue;
            }
            wheelValue++;
        }
        return sub;
    }
    
    ////////////////////////////////////////////////////////////////////
    //
    //  MouseWheelListener Support
    //
    ////////////////////////////////////////////////////////////////////

    public void mouseWheelMoved(MouseWheelEvent mwe) {
        // Wheel events while the left button is held are ignored.
        Object source = mwe.getSource();
        if (SwingUtilities.isLeftMouseButton(mwe) == false) {
            // On a SheetView, Ctrl+Shift switches sheets, Ctrl zooms and no modifier scrolls
            // cells. Any other source is cast to PrintPreviewPane.
            if (source instanceof SheetView) {
                if (mwe.isControlDown()) { 
                    if (mwe.isShiftDown()) {
                        scrollPage(mwe);
                    } else {
                        zoomByWheel(mwe);
                    }
                } else {
                    scrollWheel(mwe);
                }
            } else {
                /*
                 * It's PrintPreviewPane
                 */
                boolean completeScroll = mwe.isShiftDown();
                // Only the sign of the rotation reaches the preview pane.
                int direction = mwe.getWheelRotation() < 0 ? -1 : 1;
                ((PrintPreviewPane)source).scroll(completeScroll, 
                        direction);
            }
        }
    }
    
    /**
     * Snap zoom to steps of 15 starting at 10.  Snapping algorithm:
     * <pre>
     *  1) current is rounded to two places; less than 10 is an error
     *  2) if current lies on a step, it moves by direction steps
     *  3) otherwise it goes to the next larger step, or the next smaller one
     *     if direction is negative
     *  4) the result is limited to 10..400
     * </pre>
     * @param current the current zoom amount to be snapped
     * @param direction positive to snap larger, negative to snap smaller
     * @return the snapped zoom value
     */
    private static float snapZoom(float current, int direction) {
        // round to the nearest two places
        current = roundToPlaces(current, 2);
        // current is a percentage, so a fraction passed by mistake fails here.
        if (current < 10) {
            throw new IllegalStateException("Zoom cannot be less than 10");
        }
        int zoom = 10;
        // snap to lines outlined above
        final int ZOOM_PACE = 15;
        // zoom climbs 10, 25, 40, ... to the first step at or above current. For example, 107
        // stops at 115, which is kept going up or becomes 100 going down.
        while (zoom < current) {
            zoom += ZOOM_PACE;
        }
        if (current == zoom) {
            zoom += direction * ZOOM_PACE;
        } else {
            if (direction < 0) {
                zoom -= ZOOM_PACE;
            }
        }
        // limits
        if (zoom < 10) {
            zoom = 10;
        }
        // 400 is itself a step (10 + 26 * 15), so stepping up from it stays at 400.
        if (zoom > 400) {
            zoom = 400;
        }
        return zoom;
    }

    /**
     * Round to desired number of places.
     * @param value
     * @param places
     * @return rounded value
     */
    private static float roundToPlaces(float value, int places) {
        // Adding 0.5 before floor rounds halves up; for example, 114.996 at two places becomes
        // 11500 and then 115.00.
        final double EPSILON = 0.5;
        return (float)(Math.floor(value * Math.pow(10, places) + EPSILON) *
                       Math.pow(10, -places));
    }
}
