/*
 * Lays out a sheet view with frozen rows and columns as up to four panes: main, upper right, lower
 * left and lower right. Headers, scroll bars, the sheet tab bar and outline bands are placed
 * around them. applyVisibility reads the sheet's frozen counts, stores the frozen region's pixel
 * size and the free canvas size in fields, and shows or hides panes, sub headers and outline
 * panels. updateVisibility then reads those stored fields to set bounds, so it depends on
 * applyVisibility having run first for the current sheet and size.
 */
package com.tf.cvcalc.view;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.OutlineState;
import com.tf.cvcalc.doc.Sheet;

class FrozenPanesLayout extends HeaderLayoutStrategy {
    /**
     * Canvas width and height left for the panes after the insets, the row header, the vertical
     * scroll bar, the column header and the taller of the bottom scroll bar and tab bar. Set in
     * applyVisibility.
     */
    private int mainWidth;
    private int mainHeight;
    /**
     * Pixel width of the frozen columns and height of the frozen rows, from the split's left
     * column and top row. They are not clamped here; the checks against mainWidth and mainHeight
     * decide whether the extra panes appear.
     */
    private int hSplitPos;
    private int vSplitPos;
    /**
     * True when the sheet has at least one frozen column (hasHSplit) or frozen row (hasVSplit).
     */
    private boolean hasHSplit;
    private boolean hasVSplit;

    @Override
	Rectangle computeBounds(ViewComponentLayout l) {
		return null;
	}

    @Override
    void updateVisibility(ViewComponentLayout l) {
    	super.updateVisibility(l);

        Sheet sheet = l.sheetView.getSheet();
    	int w = l.sheetView.getWidth();
    	int h = l.sheetView.getHeight();
    	Insets in = l.sheetView.getInsets();

        // A header size of zero when headers are off puts mainY at the top inset and gives the
        // column headers zero height.
        int headerSize = shouldShowHeaders(sheet) ? RedrawUtils.measureHeader(l.sheetView) : 0;
    	
        JComponent mainColHeader = l.getComponent("MAIN_COL_HEADER");
        JComponent subColHeader = l.getComponent("SUB_COL_HEADER");
        JComponent mainRowHeader = l.getComponent("MAIN_ROW_HEADER");
        JComponent subRowHeader = l.getComponent("SUB_ROW_HEADER");
    	JComponent mainVScrollBar = (JComponent) l.getComponent("MAIN_V_SCROLL_BAR");
    	int vScrollBarWidth = getPreferredWidth(mainVScrollBar);
    	JComponent mainHScrollBar = (JComponent) l.getComponent("MAIN_H_SCROLL_BAR");
    	int hScrollBarHeight = getPreferredHeight(mainHScrollBar);
    	JComponent tabBar = (JComponent) l.getComponent("SHEET_TAB");
    	JComponent mainView = (JComponent) l.getComponent("SHEETVIEW_MAIN");
    	JComponent subMain = (JComponent) l.getComponent("SHEETVIEW_LOWER_RIGHT");
    	JComponent subRight = (JComponent) l.getComponent("SHEETVIEW_UPPER_RIGHT");
    	JComponent subBottom = (JComponent) l.getComponent("SHEETVIEW_LOWER_LEFT");
        final JComponent sheetIndex = (JComponent) l.getComponent("SHEET_INDEX");
        JComponent groupHeader = (JComponent) l.getComponent("GROUP_SHEET_HEADER");

    	// Headers are validated before their preferred widths are read just below.
    	mainRowHeader.validate();
    	subRowHeader.validate();
    	mainColHeader.validate();
    	subColHeader.validate();

    	// Both row headers get the larger preferred width, so frozen rows and scrolling rows share
    	// one header column.
    	int leftHeaderWidth = Math.max(getPreferredWidth(mainRowHeader), getPreferredWidth(subRowHeader));
    	
    	int mainX = in.left + (leftToRight ? leftHeaderWidth : vScrollBarWidth);
    	int mainY = in.top + headerSize;

        // Splitting is enabled only when the frozen region fits inside the canvas, the same test
        // applyVisibility uses for pane visibility.
        l.sheetView.setHSplitEnabled(hasHSplit && hSplitPos < mainWidth);
        l.sheetView.setVSplitEnabled(hasVSplit && vSplitPos < mainHeight);
    	
        /* Check for Outlines*/
        OutlinePanel outlinePanelRow = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
        OutlinePanel outlinePanelCol = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL");
        // Outlines are refreshed before their number size is read, since that size offsets every
        // pane placed below.
        outlinePanelRow.updateOutlines();
        outlinePanelCol.updateOutlines();
        // The row outline panel's size is a left band width and the column panel's is a top band
        // height. A hidden panel adds nothing.
        int firstColStartBandWidth = outlinePanelRow.getNumberSize();
        int firstRowStartBandWidth = outlinePanelCol.getNumberSize();
        if (!outlinePanelRow.isVisible()) {
            		firstColStartBandWidth = 0;
        }
	    if (!outlinePanelCol.isVisible()) {
	    		firstRowStartBandWidth = 0;
	    }

        // Lower Right
        if (subMain.isVisible()) {
            // Width runs from the split to the canvas's right edge. Example: mainX 40, hSplitPos
            // 100, mainWidth 600, no band gives x 140 and width 500.
            int x = mainX + hSplitPos;
            int y = mainY + vSplitPos;
            subMain.setBounds(x + firstColStartBandWidth, y + firstRowStartBandWidth, 
            			mainX + mainWidth - x - firstColStartBandWidth, mainY + mainHeight - y - firstRowStartBandWidth);
        }

        // Upper Right
        if (subRight.isVisible()) {
        	int x = mainX + hSplitPos;
            // Sits right of the frozen columns and is as tall as the frozen rows, clamped to the
            // canvas.
            subRight.setBounds(x + firstColStartBandWidth, mainY + firstRowStartBandWidth, 
            			mainX + mainWidth - x - firstColStartBandWidth, pickSplitSize(hasVSplit, vSplitPos, mainHeight));
        }

        // Lower Left
        if (subBottom.isVisible()) {
            // With frozen columns, the width is their width clamped to the canvas. Without frozen
            // columns, it spans the whole canvas width.
            int _wid = pickSplitSize(hasHSplit, hSplitPos, mainWidth);
            int y = vSplitPos + mainY;
            // Only frozen rows: the full canvas width is reduced by the left band so the pane
            // stops at the canvas's right edge.
            if (!hasHSplit && hasVSplit) {
	            subBottom.setBounds(mainX + firstColStartBandWidth, y + firstRowStartBandWidth, 
	            			_wid - firstColStartBandWidth, mainY + mainHeight - y - firstRowStartBandWidth);
            } else {
            subBottom.setBounds(mainX + firstColStartBandWidth, y + firstRowStartBandWidth, 
            			_wid, mainY + mainHeight - y - firstRowStartBandWidth);	
            }
        }

        // Main
        int x = mainX;
        int y = mainY;
        // The top-left pane takes the frozen size in each direction that has a split, and the full
        // canvas size in the other.
        int _wid = pickSplitSize(hasHSplit, hSplitPos, mainWidth);
        int _phw = pickSplitSize(hasVSplit, vSplitPos, mainHeight);
        if (!hasHSplit && hasVSplit) {
        mainView.setBounds(x + firstColStartBandWidth, y + firstRowStartBandWidth, 
        			_wid - firstColStartBandWidth, _phw);
        } else {
            mainView.setBounds(x + firstColStartBandWidth, y + firstRowStartBandWidth, 
        			_wid, _phw);
        }
        
        // Upper Main Column Header Start
        if (mainColHeader.isVisible()) {
        	// Uses the same width rule as the main pane so the column header lines up with it.
        	int _mainColWid = pickSplitSize(hasHSplit, hSplitPos, mainWidth);
            if (!hasHSplit && hasVSplit) {
            mainColHeader.setBounds(mainX + firstColStartBandWidth, in.top + firstRowStartBandWidth, 
            			_mainColWid - firstColStartBandWidth, headerSize);
            } else {
            	mainColHeader.setBounds(mainX + firstColStartBandWidth, in.top + firstRowStartBandWidth, 
            			_mainColWid, headerSize);
            }
        }

        // Upper Sub Column Header
        if (subColHeader.isVisible()) {
            // applyVisibility shows this header only when the upper-right pane is shown, so that
            // pane's x, set above, is current here.
            x = subRight.getX();
            subColHeader.setBounds(x, in.top + firstRowStartBandWidth, 
            			mainX + mainWidth - x, headerSize);
        }

        // Left Main Row Header Start
        if (mainRowHeader.isVisible()) {
	        // As tall as the frozen rows, or the whole canvas height when no rows are frozen.
	        mainRowHeader.setBounds(in.left + firstColStartBandWidth, mainY + firstRowStartBandWidth, 
	        			leftHeaderWidth, pickSplitSize(hasVSplit, vSplitPos, mainHeight));
        }

        // Left Sub Row Header
        if (subRowHeader.isVisible()) {
		    // Starts at the frozen-row boundary and runs to the canvas bottom.
		    subRowHeader.setBounds(in.left + firstColStartBandWidth, vSplitPos + mainY + firstRowStartBandWidth, 
		        			leftHeaderWidth, mainY + mainHeight - (vSplitPos + mainY) - firstRowStartBandWidth);
        }

        // Right Scroll Bar
        if (mainVScrollBar.isVisible()) {
            // Always placed at the right edge, running from the top inset down to just above the
            // horizontal scroll bar.
            x = w - in.right - vScrollBarWidth;
            y = h - in.top - in.bottom - hScrollBarHeight;
            mainVScrollBar.setBounds(x, in.top, vScrollBarWidth, y);
        }

        // Bottom Tab Bar
        ColumnResizer resizer = (ColumnResizer) l.getComponent("SHEET_TAB_BOUNDS");
        if (tabBar.isVisible()) {
            int totalTabWidth = w - in.left - in.right;
            // The tab bar takes a ratio of the full width when the horizontal bar is shown.
            // Example: total 800 and ratio 0.4 give 320.
            int tabsWidth = mainHScrollBar.isVisible() ? (int) (totalTabWidth * resizer.getRatio())
                                                       : totalTabWidth;
            int tabsHeight = mainHScrollBar.getPreferredSize().height;
            
            int tabsX = leftToRight ? in.left : w - in.right - tabsWidth;
            int tabsY = mainY + mainHeight;
            tabBar.setBounds(tabsX, tabsY, tabsWidth, tabsHeight);
            if (mainHScrollBar.isVisible()) {
                // A 6-pixel resizer sits just after the tabs; its x is the tabs' width, not offset
                // by the left inset.
                resizer.setBounds(tabsWidth, tabsY, 6, tabsHeight);
            }
        }

        // Bottom Scroll Bar
        if (mainHScrollBar.isVisible()) {
            // The horizontal bar starts 6 pixels past the tab bar. Its width, held in y, is the
            // total width minus the vertical bar, the tabs and that gap. Example: 800 - 16 - 320 -
            // 6 = 458.
            x = tabBar.isVisible() ? tabBar.getX() + tabBar.getWidth() + 6 : in.left;
            y = w - in.left - in.right - getComponentWidth(mainVScrollBar)
                - getComponentWidth(tabBar) - 6;
            _wid = getPreferredHeight(mainHScrollBar);
            mainHScrollBar.setBounds(x, h - in.bottom - _wid, y, _wid);
        }

        // The corner box takes the row header's x and width and the column header's y and height.
        sheetIndex.setBounds(mainRowHeader.getBounds().x, mainColHeader.getY(), 
                mainRowHeader.getWidth(), mainColHeader.getHeight());
        
    	int col = mainRowHeader.getBounds().x;
        int row = in.top;
    	int groupBarWidth = 0;
        if (!hasHSplit) {
        	// The top outline band spans the row header plus the main pane, plus the upper-right
        	// pane when columns are frozen.
        	groupBarWidth = mainView.getWidth() + mainRowHeader.getWidth();
        } else {
        	groupBarWidth = mainView.getWidth() + subRight.getWidth() + mainRowHeader.getWidth();
        }
        int groupBarHeight = firstRowStartBandWidth;

        if (outlinePanelCol.isVisible() && outlinePanelRow.isVisible()){
        	outlinePanelCol.setBounds(col, row, groupBarWidth, 
        		groupBarHeight);
        } else {
        	outlinePanelCol.setBounds(col, row, groupBarWidth, 
        		groupBarHeight);
        }
        // The left outline band starts below the top band and covers the column header, main pane
        // and lower-left pane heights.
        outlinePanelRow.setBounds(in.left, firstRowStartBandWidth, 
        		firstColStartBandWidth, mainColHeader.getHeight() + mainView.getHeight() + 
        		subBottom.getHeight());

        // The corner box where both bands meet is shown only when both outline panels are visible.
        // applyVisibility hides it when either lacks an outline.
        if (outlinePanelCol.isVisible() && outlinePanelRow.isVisible()) {
            int groupHeaderWidth = firstColStartBandWidth;
            int groupHeaderHeight = firstRowStartBandWidth;
            groupHeader.setBounds(outlinePanelRow.getX(), 
                    outlinePanelCol.getY(), groupHeaderWidth + 1, groupHeaderHeight + 1);
            groupHeader.setVisible(true);
        }
    }
    
    @Override
    protected void applyVisibility(ViewComponentLayout l) {
    	super.applyVisibility(l);
        // hasOutline(false) below drives the column panel the same way.
        OutlineState outlineState = l.sheetView.getSheet().getOutline();
        JComponent groupHeader = (JComponent)l.getComponent("GROUP_SHEET_HEADER");
        
        // hasOutline(true) drives the row panel. Its number panel follows isOutlineButtonsVisible.
        if (outlineState.hasOutline(true)) {
            OutlinePanel outlinePanelRow = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
            outlinePanelRow.setVisible(true);
            if (!l.sheetView.getSheet().isOutlineButtonsVisible()) {
                outlinePanelRow.getNumberPanel().setVisible(false);
            } else {
                outlinePanelRow.getNumberPanel().setVisible(true);
            }
            outlinePanelRow.getMainPanel().setVisible(true);
            outlinePanelRow.getSubPanel().setVisible(true);
        } else {
            OutlinePanel outlinePanelRow = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
            outlinePanelRow.setVisible(false);
            outlinePanelRow.getNumberPanel().setVisible(false);
            outlinePanelRow.getMainPanel().setVisible(false);
            outlinePanelRow.getSubPanel().setVisible(false);
            groupHeader.setVisible(false);
        }
        
        if (outlineState.hasOutline(false)) {
            OutlinePanel outlinePanelCol = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL");
            outlinePanelCol.setVisible(true);
            if (!l.sheetView.getSheet().isOutlineButtonsVisible()) {
                outlinePanelCol.getNumberPanel().setVisible(false);
            } else {
                outlinePanelCol.getNumberPanel().setVisible(true);
            }
            outlinePanelCol.getMainPanel().setVisible(true);
            outlinePanelCol.getSubPanel().setVisible(true);
        } else {
            OutlinePanel outlinePanelCol = (OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL");
            outlinePanelCol.setVisible(false);
            outlinePanelCol.getNumberPanel().setVisible(false);
            outlinePanelCol.getMainPanel().setVisible(false);
            outlinePanelCol.getSubPanel().setVisible(false);
            groupHeader.setVisible(false);
        }
    	
    	// Frozen panes scroll only with the main bars, so the sub bars are always hidden.
    	l.getComponent("SUB_H_SCROLL_BAR").setVisible(false);
    	l.getComponent("SUB_V_SCROLL_BAR").setVisible(false);
    	
        Sheet sheet = l.sheetView.getSheet();
        JComponent subRight = (JComponent) l.getComponent("SHEETVIEW_UPPER_RIGHT");
        JComponent subBottom = (JComponent) l.getComponent("SHEETVIEW_LOWER_LEFT");
        JComponent subMain = (JComponent) l.getComponent("SHEETVIEW_LOWER_RIGHT");

        int w = l.sheetView.getWidth();
        int h = l.sheetView.getHeight();
        
        // A split exists only when at least one column or row is frozen. A zero count means no
        // split in that direction.
        hasHSplit = sheet.getFrozenColumnCount() > 0;
        hasVSplit = sheet.getFrozenRowCount() > 0;
                                        
        // Frozen sizes are summed from the split's first column and row over the frozen count, in
        // pixels.
        hSplitPos = sheet.getColumnsWidth(sheet.getSplitLeftColumn(), sheet.getFrozenColumnCount());
        vSplitPos = sheet.getRowsHeight(sheet.getSplitTopRow(), sheet.getFrozenRowCount());
                
        Insets in = l.sheetView.getInsets();

        int headerSize = shouldShowHeaders(sheet) ? RedrawUtils.measureHeader(l.sheetView) : 0;
        int vScrollBarWidth = getPreferredWidth((JComponent) l.getComponent("MAIN_V_SCROLL_BAR"));
        int hScrollBarHeight = getPreferredHeight((JComponent) l.getComponent("MAIN_H_SCROLL_BAR"));
        
        JComponent tabBar = (JComponent) l.getComponent("SHEET_TAB");
        int leftHeaderWidth = Math.max(getPreferredWidth((JComponent) l.getComponent("MAIN_ROW_HEADER")),
        		                       getPreferredWidth((JComponent) l.getComponent("SUB_ROW_HEADER")));
        // Example: width 800, no insets, row header 40, vertical bar 16 gives mainWidth 744.
        mainWidth = w - in.left - in.right - leftHeaderWidth - vScrollBarWidth;
        mainHeight = h - in.top - in.bottom - headerSize
                 	 - Math.max(hScrollBarHeight, getComponentHeight(tabBar));

        // An extra pane appears only if the frozen region is narrower or shorter than the canvas.
        // Otherwise the main pane alone shows the clamped frozen area.
        subRight.setVisible(hasHSplit && hSplitPos < mainWidth);
        subBottom.setVisible(hasVSplit && vSplitPos < mainHeight);
        // The lower-right pane needs both directions to qualify.
        subMain.setVisible(hasHSplit && hSplitPos < mainWidth && hasVSplit && vSplitPos < mainHeight);
        // Sub headers follow the panes they label and the sheet's header setting.
        l.getComponent("SUB_COL_HEADER").setVisible((subRight.isVisible() || subMain.isVisible()) && shouldShowHeaders(sheet));
        l.getComponent("SUB_ROW_HEADER").setVisible(subBottom.isVisible() && shouldShowHeaders(sheet));
        
        JComponent splitControlHScroll = l.getComponent("SPLIT_CONTROL_ON_HSCROLL_BAR");
        JComponent splitControlVScroll = l.getComponent("SPLIT_CONTROL_ON_VSCROLL_BAR");
        // Split controls and the split handle are always hidden in this layout.
        splitControlHScroll.setVisible(false);
        splitControlVScroll.setVisible(false);
        l.sheetView.splitHandle.setVisible(false);
    }

    /*
     * Returns the split position limited to the canvas size, or the canvas
     * size when there is no split.
     */
    private int pickSplitSize(boolean hasSplit, int position, int canvasSize) {
        // Example: with a split, position 700 and canvas 600 give 600, while position 200 gives
        // 200. Without a split, the result is 600.
        return hasSplit ? (position > canvasSize ? canvasSize : position) : canvasSize;
    }
}
