/*
 * Operations a sheet view pane exposes: its first row and column, size, CellRange model, selection
 * state, scroll position and mouse handling, plus boolean FLAG_ constants for withFlags and
 * isFlagSet.
 */
package com.tf.cvcalc.view;

import java.awt.event.MouseEvent;

import com.tf.cvcalc.doc.CellRange;

public interface SheetViewHandle {

    static final boolean FLAG_A = true;
    static final boolean FLAG_B = false;
    static final boolean FLAG_C = true;    
    static final boolean FLAG_D = false;

    int getRowStart(int n);
    int getColumnStart(int n);
    void setRowStart(int i);
    void setColumnStart(int j);

    int getWidth();
    int getHeight();

    CellRange getModel();

    boolean isSelecting();

    void setScrollRow(int n);
    void setScrollColumn(int n);

    void handleMouse(MouseEvent mouseEvent);

    SheetViewHandle withFlags(boolean flag1, boolean flag2);
    boolean isFlagSet(boolean flag);
}
