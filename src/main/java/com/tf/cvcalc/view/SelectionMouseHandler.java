/*
 * Turns mouse presses and drags on the row header into whole-row selections on the active sheet. A
 * press stores the clicked row as the header's anchor and builds the selection. Shift spans from
 * the cursor's anchor row, Control passes the row to the add-range action, and a plain click
 * selects the row widened by any merged region. A drag clamps the row to the workbook and extends
 * the selection from the header's anchor, and in group mode it copies the cursor to the other
 * selected sheets. Release clears dragging and fires selectionDragStarted with FALSE.
 */
package com.tf.cvcalc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.action.SpreadRangeAction;
import com.tf.cvcalc.view.action.MoveCursorAction;
import com.tf.cvcalc.view.action.AddRangeAction;

public class SelectionMouseHandler extends MouseAdapter implements MouseMotionListener {
    protected int anchorRow = 0;
    final RowHeader sheetView;
    /**
     * One-shot flag set through setDragging. The next drag step that changes the row treats it as
     * a move, then clears it.
     */
    private boolean dragging = false;
    
    /**
     * Reused on every drag step to hold the rows between the header's anchor and the current row,
     * across all columns.
     */
    private CellRange dragRange = new CellRange();

    public SelectionMouseHandler(RowHeader sheetView) {
        this.sheetView = sheetView;
    }

    public void mousePressed(MouseEvent me)
    {
        Sheet sheet = sheetView.host.getSheet();
        // An empty sheet has no rows to select, so the press is ignored.
        if (sheet.getRowCount() == 0) {
            return;
        }

        int row = rowAt(me.getY());
        // Unlike a drag, a press outside 0..maxRow is dropped rather than clamped.
        if (row < 0 || row > sheet.getMaxRow())
        {
            return;  // outside of the spreadsheet
        }
        // The anchor is stored before the selection is built, so the first drag step compares
        // against the pressed row.
        sheetView.setAnchor(row);
        applySelection(me, row);
    }

    protected void applySelection(MouseEvent me, int row)
    {
        // Each press resets the mouse handler's selection mode to 0 before the current mode is
        // read.
        setSelectionMode((byte) 0);

        int selMode = sheetView.host.getSheetView().getMouseHandler().getMode();
        // In mode 2 the press changes no selection, though the anchor has already been set.
        if (selMode == 2)
        {
            return;
        }

        ControllerContext contrl = sheetView.host.getSheetView();
        Sheet sheet = contrl.getSheet();

        CellCursor aCursor;

        aCursor = sheetView.host.getActiveCursor();
        // A snapshot taken before any change, used as the old value in the selection events.
        CellCursor oldCursor = (CellCursor) aCursor.clone();

        // True when the sheet's stored cursor is not the host's active cursor instance.
        boolean modeChanged = sheet.getCursor() != aCursor;

        if (selMode == 1) 
        {
            // In mode 1 a clone is edited, so the host's active cursor is left as it was. The
            // clone is then handed to the controller.
            aCursor = (CellCursor) aCursor.clone();
        }

        aCursor = computeSelection(me, aCursor, row);

        // In modes other than 1, computeSelection has changed the active cursor itself, so storing
        // it here gives the sheet the new selection.
        sheet.setCursor(sheetView.host.getActiveCursor());

        if (selMode == 0) 
        {
            RowHeader.firePropertySelection(sheetView.host.getSheetView().getEventSupport(), this, oldCursor, aCursor, modeChanged);
        } else 
        {
            contrl.setCursor(aCursor);
            contrl.notifySelectionChanged(oldCursor, aCursor);
        }

    }
    
    public void mouseReleased(MouseEvent me)
    {
    	sheetView.setDragging(false);
    	
    	PropertyEvent ev = new PropertyEvent(this, "selectionDragStarted", null, Boolean.FALSE); //$NON-NLS-1$
    	sheetView.host.getSheetView().getEventSupport().propertyChange(ev);
    }
    
    protected void setSelectionMode(byte mode)
    {
    	sheetView.host.getSheetView().getMouseHandler().setSelectionMode(mode);
    }
    
	public void mouseDragged(MouseEvent ev)
    {
        Workbook workbook = sheetView.host.getSheetView().getWorkbook();
        Sheet sheet = workbook.getActiveSheet();
        if (sheet.getRowCount() == 0) 
        {
            return;
        }
        int row = rowAt(ev.getY());
        // The row is clamped rather than dropped. For example, dragging above the header gives a
        // negative row, which becomes 0.
        if (row > workbook.getMaxRow()) 
        {
            row = workbook.getMaxRow();
        }
        else if (row < 0) 
        {
            row = 0;
        }
        
        sheetView.host.getSheetView().getMouseHandler().handleMouse(ev);
        // Work happens only when the row differs from the anchor. Because the anchor is updated at
        // the end, further drag events within the same row do nothing.
        if (sheetView.getAnchor() != row) {
            boolean move = false;
            if (dragging) {
                move = true;
                dragging = false;
            }
            extendSelectionTo(row, move, sheet);
            
            if (workbook.isGroupMode())
            {
               // propagate the cursor changes to other sheets
               
				for (int i = 0; i < workbook.getSheetCount(); i++) {
					Sheet currentSheet = workbook.getSheet(i);
					// Hidden sheets, unselected sheets and the active sheet are skipped. Each
					// other sheet gets a clone of the active cursor instead of the same instance.
					if (currentSheet.isHidden() || !currentSheet.isSelected() || i == workbook.getActiveSheetIndex())
					{
						continue;
					}
					
					currentSheet.setCursor((CellCursor) sheet.getCursor().clone());
				}
            }
            
            sheetView.setAnchor(row);
        }
    }	

    protected void extendSelectionTo(int row, boolean move, Sheet sheet) 
    {
        // Marks the header as dragging. mouseReleased clears this again.
        if(! sheetView.isDragging())
        {
           sheetView.setDragging(true);
        }

        CellCursor cursor = sheetView.host.getActiveCursor();

        ControllerContext contrl = sheetView.host.getSheetView();
        int selectionMode = contrl.getMouseHandler().getMode();
        if (selectionMode == 1) 
        {
            // In mode 1 the controller's row/column cursor is extended instead of the active
            // cursor.
            cursor = contrl.getRowColCursor();
        }

        CellCursor oldCursor = (CellCursor)cursor.clone();
        boolean modeChanged = cursor != sheetView.host.getSheet().getCursor();

        CellRange range = sheetView.host.getVisibleRange();
        // When the flag is set and the row lies outside the model range, the row is moved back to
        // one row past that range's edge, or to its first row, before the cursor is set.
        if (!sheetView.host.isRangeExtendable(false) || range.containsRow(row)) 
        {
            // go ahead
        } else {
            if (row > range.getLastRow()) 
            {
                // This subtraction leaves row at last + 1. Example: with a visible range of rows
                // 10..49, row 60 becomes 50. Row 5 with a selection starting at row 3 becomes 10,
                // and row 5 with a selection starting at row 8 becomes 9.
                row -= (row - range.getLastRow() - 1);
            }
            else if (row > cursor.getSelectedRange().getFirstRow()) 
            {
                row = range.getFirstRow();
            } 
            else 
            {
                row = range.getFirstRow() - 1;
            }
        }

        cursor.extendToRow(row);
        // The extended range is applied through the spread action, so the sheet and the cursor
        // stay in step.
        getExtendAction().spreadTo(sheet, cursor, cursor.getSelectedRange());

        // On a move step, the whole active cursor is given to the update manager. Otherwise only
        // the band of rows covered by the drag is given to it.
        if (move || this.dragging) 
        {
            sheetView.host.getSheetView().getUpdateManager().apply(sheetView.host.getActiveCursor());
        }
        else
        {
            // Example: with anchor 7 and row 3, the band covers rows 3..7 and columns
            // 0..maxColumn.
            dragRange.setBounds(
                Math.min(sheetView.getAnchor(), row), 0, 
                Math.max(sheetView.getAnchor(), row), sheet.getMaxColumn()
            );
            sheetView.host.getSheetView().getUpdateManager().apply(new CombinedFormat(dragRange));
        }
        
        if (selectionMode == 1) 
        {
            contrl.setCursor(cursor);
            // Mode 1 fires rowColIterSelection first, then notifies the selection change and
            // repaints.
            contrl.getEventSupport().propertyChange(new PropertyEvent(this, "rowColIterSelection", oldCursor, cursor));
            contrl.notifySelectionChanged(oldCursor, cursor);
            contrl.repaint();
        } 
        else 
        {
            RowHeader.firePropertySelection(sheetView.host.getSheetView().getEventSupport(), this, oldCursor, cursor, modeChanged);
        }
    }

    public void mouseMoved(MouseEvent ev) {
    }

    /**
     * Gives the row under y by adding the row offset the sheet finds from the top visible row.
     */
    public final int rowAt(int y) {
        final int topRow = sheetView.getTopRow();
        return topRow + sheetView.host.getSheet().findRowAt(topRow, y);
    }

    protected MoveCursorAction getRowAction() {
        return MoveCursorAction.INSTANCE;
    }

    protected SpreadRangeAction getExtendAction() {
        return SpreadRangeAction.INSTANCE;
    }

    protected AddRangeAction getToggleAction() {
        return AddRangeAction.INSTANCE;
    }

    private final CellCursor computeSelection(MouseEvent evt,
            CellCursor cursor, int row) {
        // Shift is checked first, so Shift+Control behaves like Shift alone.
        final boolean shift = evt.isShiftDown();
        final boolean ctrl = evt.isControlDown();
        final Sheet sheet = sheetView.host.getSheet();
        // This local anchor comes from the cursor, not from the header's stored anchor.
        final int anchorRow = cursor.getAnchorRow();

        if (shift) {
            final CellRange selRange = new CellRange();
            // Example: with cursor anchor row 4 and a click on row 9, rows 4..9 are spread across
            // columns 0..maxColumn.
            selRange.setBounds(anchorRow, 0, row, sheet.getMaxColumn());
            getExtendAction().spreadTo(sheet, cursor, selRange);
        } else if (ctrl) {
            /*
             * With Control key just toggle selection of the current row.
             */
            final CellRange selRange = new CellRange();
            selRange.setBounds(row, 0, row, sheet.getMaxColumn());
            getToggleAction().addRange(sheet, cursor, selRange);
        } else 
        {
            // The loop does not stop at the first match, so when several merged regions contain
            // the row, the last one wins.
            final CellRange[] regions = sheet.getMergeTable().getRangesFor(
                    sheet);
            CellRange mergeRegion = null;
            if (regions != null) {
                for (int i = 0; i < regions.length; i++) {
                    if (regions[i].containsRow(row)) {
                        mergeRegion = (CellRange) regions[i].clone();
                    }
                }
            }

            // Moves the cursor to the clicked row at the first visible column before the row is
            // selected.
            getRowAction().moveTo(cursor, row, sheetView.host.getVisibleRange()
                    .getFirstColumn(), false);
            if (mergeRegion != null) 
            {
                // The merged region is widened to the full row, so the selection covers both the
                // region and the whole row.
                mergeRegion.merge(new CellRange(row, 0, row, sheet.getMaxColumn()));
                cursor.selectRange(mergeRegion);
            } else {
                // The cursor's range is saved before select and passed back to restoreRange
                // afterwards.
                CellRange currentRange = (CellRange) cursor.getAnchorRange().clone();
                cursor.select(row, 0, row, sheet.getMaxColumn());
                cursor.restoreRange(currentRange);
            }

            // Every plain click ends by spreading the sheet to the cursor's selected range.
            SpreadRangeAction.INSTANCE.spreadTo(sheet, cursor, cursor.getSelectedRange());
        }
        return cursor;
    }
    
    public void setDragging(boolean dragging) {
    	this.dragging = dragging;
    }
}
