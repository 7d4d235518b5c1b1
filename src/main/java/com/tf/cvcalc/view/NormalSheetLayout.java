/*
 * Lays out a sheet view with one scrolling pane and no split: column header, row header, vertical
 * and horizontal scroll bars, sheet tabs and the corner box. updateVisibility computes the pane
 * size from the view size minus insets, headers and bars, and mirrors the row header and vertical
 * bar when not left-to-right. applyVisibility asks RedrawUtils to hide the split controls, sub
 * bars, sub panes, outline panels and the group header, as well as both main headers and the
 * corner box.
 */
package com.tf.cvcalc.view;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.Sheet;

public class NormalSheetLayout extends HeaderLayoutStrategy {

    @Override
    Rectangle computeBounds(ViewComponentLayout l) {		
        // The layout's bounds are those of the single main pane.
        return l.getComponent("SHEETVIEW_MAIN").getBounds();
    }

    @Override
    void updateVisibility(ViewComponentLayout l) {
        super.updateVisibility(l);

        Sheet sheet = l.sheetView.getSheet();
        int w = l.sheetView.getWidth();
        int h = l.sheetView.getHeight();
        Insets in = l.sheetView.getInsets();

        // Zero when headers are off, so the pane starts at the top inset.
        int headerSize = shouldShowHeaders(sheet) ? RedrawUtils.measureHeader(l.sheetView) : 0;
        
        JComponent mainColHeader = l.getComponent("MAIN_COL_HEADER");
        JComponent mainRowHeader = l.getComponent("MAIN_ROW_HEADER");
        JComponent mainVScrollBar = l.getComponent("MAIN_V_SCROLL_BAR");
        int vScrollBarWidth = getPreferredWidth(mainVScrollBar);
        JComponent mainHScrollBar = l.getComponent("MAIN_H_SCROLL_BAR");
        int hScrollBarHeight = getPreferredHeight(mainHScrollBar);
        JComponent tabBar = l.getComponent("SHEET_TAB");
        JComponent mainView = l.getComponent("SHEETVIEW_MAIN");
        JComponent sheetIndex = l.getComponent("SHEET_INDEX");

        mainRowHeader.validate();
        mainColHeader.validate();

        // Only the main row header exists here, so its preferred width alone sets the left column.
        int leftHeaderWidth = getPreferredWidth(mainRowHeader);
        
        // When leftToRight is true, the row header is on the left and the vertical scroll bar on the
        // right; otherwise the scroll bar takes the left edge.
        int x = in.left + (leftToRight ? leftHeaderWidth : vScrollBarWidth);
        int y = in.top + headerSize;

        // Example: width 800, no insets, row header 40, vertical bar 16 give a view width of 744.
        int viewWidth = w - in.left - in.right - leftHeaderWidth - vScrollBarWidth;
        // Subtracts the taller of the horizontal bar and tab bar. Example: height 600, header 20,
        // bar 16, tabs 18 give 562.
        int viewHeight = h - in.top - in.bottom - headerSize
                 - Math.max(hScrollBarHeight, getComponentHeight(tabBar));

        if (mainColHeader.isVisible()) {
            mainColHeader.setBounds(x, in.top, viewWidth, headerSize);
        }
        if (mainRowHeader.isVisible()) {
            // Right-to-left puts the row header against the right inset.
            mainRowHeader.setBounds(leftToRight ? in.left : w - in.right - leftHeaderWidth, y,
                                    leftHeaderWidth, viewHeight);
        }
        if (mainVScrollBar.isVisible()) {
            // The vertical bar ends above the horizontal bar's height.
            mainVScrollBar.setBounds(leftToRight ? w - in.right - vScrollBarWidth : in.left,
                                     in.top, vScrollBarWidth, h - in.top - in.bottom - hScrollBarHeight);
        }
        ColumnResizer resizer = (ColumnResizer) l.getComponent("SHEET_TAB_BOUNDS");
        if (tabBar.isVisible()) {
            int totalTabWidth = w - in.left - in.right;
            // Tabs take the resizer's ratio of the width only when the horizontal bar shares the
            // row; otherwise they take the full width.
            int tabsWidth = mainHScrollBar.isVisible() ? (int) (totalTabWidth * resizer.getRatio())
                          : totalTabWidth;
            int tabsHeight = mainHScrollBar.getPreferredSize().height;
            
            int tabsX = leftToRight ? in.left : w - in.right - tabsWidth;
            int tabsY = y + viewHeight;
            tabBar.setBounds(tabsX, tabsY, tabsWidth, tabsHeight);
            if (mainHScrollBar.isVisible()) {
                // A 6-pixel resizer is placed at x equal to the tabs' width.
                resizer.setBounds(tabsWidth, tabsY, 6, tabsHeight);
            }
        }
        if (mainHScrollBar.isVisible()) {
            int hBarHeight = getPreferredHeight(mainHScrollBar);
            int hBarX = tabBar.isVisible() ? tabBar.getX() + tabBar.getWidth() + 6 : in.left;
            // The bar's width is the full width minus the vertical bar, the tabs and the 6-pixel
            // resizer gap.
            int hBarWidth = w - in.left - in.right - getComponentWidth(mainVScrollBar) - getComponentWidth(tabBar) - 6;
            mainHScrollBar.setBounds(hBarX, h - in.bottom - hBarHeight, hBarWidth, hBarHeight);
        }

        mainView.setBounds(x, y, viewWidth, viewHeight);
        // The pane's children are laid out again after its size changes.
        mainView.doLayout();

        // The corner box's bounds come from the headers' positions and sizes.
        sheetIndex.setBounds(mainRowHeader.getX(), mainColHeader.getY(), mainRowHeader.getWidth(), 
                mainColHeader.getHeight());
    }
    
    @Override
    protected void applyVisibility(ViewComponentLayout l) {
        super.applyVisibility(l);
        l.sheetView.splitHandle.setVisible(false);
        RedrawUtils.setComponentVisible(l.getComponent("SPLIT_CONTROL_ON_HSCROLL_BAR"), false);
        RedrawUtils.setComponentVisible(l.getComponent("SPLIT_CONTROL_ON_VSCROLL_BAR"), false);
        JComponent subVScrollBar = l.getComponent("SUB_V_SCROLL_BAR");
        JComponent subHScrollBar = l.getComponent("SUB_H_SCROLL_BAR");
        RedrawUtils.setComponentVisible(subVScrollBar, false);
        RedrawUtils.setComponentVisible(subHScrollBar, false);

        JComponent mainRowHeader = l.getComponent("MAIN_ROW_HEADER");
        JComponent mainColHeader = l.getComponent("MAIN_COL_HEADER");
        JComponent subRowHeader = l.getComponent("SUB_ROW_HEADER");
        JComponent subColHeader = l.getComponent("SUB_COL_HEADER");
        JComponent sheetIndex = l.getComponent("SHEET_INDEX");

        // Both main headers and the corner box are requested hidden too.
        RedrawUtils.setComponentVisible(mainRowHeader, false);
        RedrawUtils.setComponentVisible(mainColHeader, false);
        RedrawUtils.setComponentVisible(subRowHeader, false);
        RedrawUtils.setComponentVisible(subColHeader, false);
        RedrawUtils.setComponentVisible(sheetIndex, false);

        JComponent subRight = l.getComponent("SHEETVIEW_UPPER_RIGHT");
        JComponent subBottom = l.getComponent("SHEETVIEW_LOWER_LEFT");
        JComponent subMain = l.getComponent("SHEETVIEW_LOWER_RIGHT");

        // No sub panes exist without a split.
        RedrawUtils.setComponentVisible(subRight, false);
        RedrawUtils.setComponentVisible(subBottom, false);
        RedrawUtils.setComponentVisible(subMain, false);
        
        JComponent groupHeader = l.getComponent("GROUP_SHEET_HEADER");
        OutlinePanel outlinePanelRow = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
        OutlinePanel outlinePanelCol = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL");

        // Outline bands and their corner box are hidden as well.
        RedrawUtils.setComponentVisible(groupHeader, false);
        RedrawUtils.setComponentVisible(outlinePanelRow, false);
        RedrawUtils.setComponentVisible(outlinePanelCol, false);        
    }

}
