/*
 * Swing component whose mouse press selects the whole sheet, from row 0 and column 0 to the
 * sheet's maximum row and column. It paints itself in the selected color when the cursor covers
 * the whole sheet and the view has focus. While attached, it revalidates or repaints on view
 * property changes.
 */
package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;

import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.DocumentConstants;
import com.tf.cvcalc.doc.Sheet;

public class SelectionPanel extends JComponent
    implements MouseListener, DocumentConstants, SheetViewListener
{

    public SelectionPanel(ControllerContext view)
    {
        this.view = view;
        addMouseListener(this);
    }

    protected static boolean hasSelectionAt(CellArea area, CellCursor sel)
    {
        int size = sel.getRangeCount();
        for (int i = 0; i < size; i++) {
            CellRange range = sel.getRange(i);
            // A match needs one range to contain the whole area on its own; several ranges that
            // only cover it together do not count.
            if (range.contains(area)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Sheet sheet = view.getSheet();
        // The sheet itself is passed as the area, so the selected color needs a range that covers
        // the whole sheet.
        if(hasSelectionAt(sheet, sheet.getCursor()) && view.isFocused())
            g.setColor(HeaderColors.SELECTED_BACKGROUND);
        else
            g.setColor(HeaderColors.BACKGROUND);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(HeaderColors.BORDER);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
        setCursor(Cursors.HEADER);
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        // Releasing the button reports through the view's event support that selection dragging
        // has stopped, with FALSE as the new value.
        PropertyEvent selDragEvent = new PropertyEvent(this, "selectionDragStarted", null, Boolean.FALSE);
        view.getEventSupport().propertyChange(selDragEvent);
    }

    public void mousePressed(MouseEvent event)
    {
        Sheet target = view.getSheet();
        // The change is made on a clone, so the sheet's selection changes only through
        // setCursor.
        CellCursor cursor = (CellCursor)target.getCursor().clone();
        cursor = applyMouseSelection(event, cursor);
        target.setSelectionType((short)3);
        target.setCursor(cursor);
    }
    
    protected final CellCursor applyMouseSelection(MouseEvent event, CellCursor cursor)
    {
        Sheet sheet = view.getSheet();
        // A null cursor is replaced by a copy of the sheet's cursor, so callers may pass null.
        if(cursor == null)
        {
            cursor = (CellCursor)sheet.getCursor().clone();
        }
        // Control adds the whole sheet as one more range and keeps the active cell where it was;
        // Shift reselects anchored on the cursor's own active cell; a plain press reselects
        // anchored on the sheet's active cell.
        if(event.isControlDown())
        {
            int ar = sheet.getActiveRow();
            int ac = sheet.getActiveColumn();
            cursor.addRange(false, 0, true, 0, false, sheet.getMaxRow(), true, sheet.getMaxColumn());
            cursor.setActiveCell(ar, ac);
        } else
        if(event.isShiftDown())
        {
            cursor.select(cursor.getActiveRow(), cursor.getActiveColumn(), false, 0, true, 0, false, sheet.getMaxRow(), true, sheet.getMaxColumn());
        } else
        {
            cursor.select(sheet.getActiveRow(), sheet.getActiveColumn(), false, 0, true, 0, false, sheet.getMaxRow(), true, sheet.getMaxColumn());
        }
        return cursor;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        String property;
        boolean needsRepaint;
        // Events are ignored while the panel is hidden; layout properties and zoom cause
        // revalidation, and paint properties and zoom cause a repaint.
        if(!isVisible())
        {
            return;
        }
        property = propertychangeevent.getPropertyName();
        if(RedrawUtils.affectsLayout(property) || property == "zoom")
        {
            revalidate();
        }
        needsRepaint = RedrawUtils.affectsPaint(property) || property == "zoom";
        if(needsRepaint)
        {
            repaint();
        }
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // The listener is registered between addNotify and removeNotify only, so a detached panel
        // gets no view events.
        view.getEventSupport().addListener(this);
    }

    @Override
    public void removeNotify()
    {
        super.removeNotify();
        view.getEventSupport().removeListener(this);
    }

    SheetPane getSheetPane()
    {
        return view.getActivePane();
    }

    protected ControllerContext view;
}
