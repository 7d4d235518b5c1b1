package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellRange;

import java.awt.event.MouseEvent;

/**
 * Holds the state of an in-cell edit: the cursor of the edited cell, its original alignment, and
 * the mouse and drag information.
 */
public class CellEditState {
   /**
    * Stores the cursor of the cell we are editing.
    */
    private CellCursor selection;

   /// Stores the original alignment of the cell we are editing.
    private byte alignment = 0;

   /// whether a cell is in editing or not
   private boolean  editing;

   private boolean  dragging;
   private MouseEvent mouseEvent;
   private int mouseX;
   private int mouseY;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean isEditing) {
        editing = isEditing;
    }

    /**
     * Returns a copy of the cursor's range.
     */
    public final CellRange getCellCopy() {
        // Returns null when no cursor is stored. The clone lets callers change the range without
        // affecting the stored cursor.
        return (selection == null) ? null : (CellRange) selection.getSelectedRange().clone();
    }

    /**
     * Requires a stored cursor; unlike getCellCopy, there is no null check here.
     */
    public final int getRow() {
        return selection.getActiveRow();
    }

    public final int getColumn() {
        return selection.getActiveColumn();
    }

    public final CellCursor getSelection() {
        // Returns the stored cursor itself, not a copy, so changes made through it affect this
        // state.
        return (selection == null) ? null : selection;
    }

    /**
     * Stores a copy of the given cursor.
     */
    public final void setSelection( CellCursor cursor) {
        // A clone is stored so that later changes to the caller's cursor do not move the edited
        // cell.
        selection = (cursor == null) ? null : (CellCursor)cursor.clone();
    }

   /**
    * Returns the original alignment of the cell we are editing.
    *
    * @return The old value of alignment
    */
    public final byte getAlignment() {
        return alignment;
    }

   /**
    * Sets the alignment of the cell we are editing.
    *
    * @param nAlignment   The new value of alignment
    */
    public final void setAlignment( byte nAlignment) {
        alignment = nAlignment;
    }
    public MouseEvent getMouseEvent() {
        return mouseEvent;
    }
    public void setMouseEvent(MouseEvent mouseEvent) {
        this.mouseEvent = mouseEvent;
    }
   public boolean isDragging() {
       return dragging;
   }
   public void setDragging(boolean dragging) {
       this.dragging = dragging;
   }
   public int getMouseX() {
      return mouseX;
   }
   public void setMouseX( int mouseX) {
      this.mouseX = mouseX;
   }
   public int getMouseY() {
      return mouseY;
   }
   public void setMouseY( int mouseY) {
      this.mouseY = mouseY;
   }
}
