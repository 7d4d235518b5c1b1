/*
 * Lays out a sheet view that is not split: updateVisibility places the headers, scroll bars with
 * their split controls, sheet tab and its resizer, outline panels and main sheet pane from the
 * view's size and insets, while applyVisibility decides which of them show. Components are fetched
 * by name from the ViewComponentLayout and cast. When leftToRight is false the row header and
 * vertical scroll bar swap sides. Outline sizes are added to the offsets before the main pane and
 * headers are placed, so content starts after the outline panels. Split-pane parts are always
 * hidden, and computeBounds reports the main pane's bounds.
 */
package com.tf.cvcalc.view;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.OutlineState;
import com.tf.cvcalc.doc.Sheet;

/**
 * SheetView에서 컴포넌트들이 사용하는 레이아웃 매니저 클래스
 * 
 */
public class SinglePaneLayout extends HeaderLayoutStrategy {
	
	@Override
	void updateVisibility(ViewComponentLayout l) {
		super.updateVisibility(l);
		final Sheet s = l.sheetView.getSheet();
		final int width = l.sheetView.getWidth();
        final int height = l.sheetView.getHeight();

        final Insets ins = l.sheetView.getInsets();

        final int colHeaderHeight;
        // The column header height is 0 when shouldShowHeaders is false, so content starts right
        // under the top inset.
        if (shouldShowHeaders(s))
        	colHeaderHeight = RedrawUtils.measureHeader(l.sheetView);
        else
        	colHeaderHeight = 0;
            
        final JComponent mainColHeader = (JComponent)l.getComponent("MAIN_COL_HEADER");
        final JComponent mainRowHeader = (JComponent)l.getComponent("MAIN_ROW_HEADER");
        final JComponent mainVs = (JComponent) l.getComponent("MAIN_V_SCROLL_BAR");
        final int mainVsPw = getPreferredWidth(mainVs);
        final JComponent mainHs = (JComponent) l.getComponent("MAIN_H_SCROLL_BAR");
        final int mainHsPh = getPreferredHeight(mainHs);
        final JComponent sheetTab = (JComponent) l.getComponent("SHEET_TAB");
        final JComponent sheetViewMain = (JComponent)l.getComponent("SHEETVIEW_MAIN");
        final JComponent sheetIndex = (JComponent)l.getComponent("SHEET_INDEX");
        final JComponent groupHeader = (JComponent) l.getComponent("GROUP_SHEET_HEADER");

        // Both headers are validated first so their preferred width is read after layout.
        mainRowHeader.validate();
        mainColHeader.validate();
        final int mainRowHeaderWidth = getPreferredWidth(mainRowHeader);

        // When leftToRight, the row header sits on the left and the vertical scroll bar on the right;
        // otherwise they swap sides. Both widths come out of currentWidth either way.
        int startingXPos = ins.left + (this.leftToRight ? mainRowHeaderWidth : mainVsPw);
        int startingYPos = ins.top + colHeaderHeight;
        int currentWidth = width - ins.left - ins.right - mainRowHeaderWidth - mainVsPw;
        // The bottom strip shared by the horizontal scroll bar and sheet tab takes the taller of
        // the two.
        int currentHeight = height - ins.top - ins.bottom - colHeaderHeight
                - Math.max(mainHsPh, getComponentHeight(sheetTab));

        OutlinePanel rowOutl = (OutlinePanel) l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
        OutlinePanel colOutl = (OutlinePanel) l.getComponent("ALLGROUP_OUTLINE_PANEL_COL");    
        
        if (s.isOutlineButtonsVisible()) {
            // do nothing
        }

        int colOutlineHeight = 0;
        
        // outline
        if (colOutl.isVisible()) {
        	// The outline is refreshed before its size is read; its height then pushes the content
        	// down.
        	colOutl.updateOutlines();
            colOutlineHeight = colOutl.getNumberSize();
            startingYPos += colOutlineHeight;
            currentHeight -= colOutlineHeight;
        }

        int rowOutlineWidth = 0;
        if (rowOutl.isVisible()) {
        	rowOutl.updateOutlines();
            rowOutlineWidth = rowOutl.getNumberSize();
            // The row outline width shifts the content right only when leftToRight; otherwise x stays
            // after the scroll bar.
            startingXPos = ins.left + (this.leftToRight ? mainRowHeaderWidth + rowOutlineWidth  : mainVsPw);
            currentWidth = width - ins.left - ins.right - mainRowHeaderWidth - mainVsPw - rowOutlineWidth;
        }

        // group sheet header
        if (colOutl.isVisible() && rowOutl.isVisible()) {
            // The corner where both outline panels meet gets the group sheet header, one pixel
            // larger each way; only this method makes it visible.
            groupHeader.setBounds(rowOutl.getX(), colOutl.getY(),
                    rowOutlineWidth + 1, colOutlineHeight + 1);
            groupHeader.setVisible(true);
        }

        if (mainColHeader.isVisible()) {
            // The column header sits under the column outline, spanning the content width.
            mainColHeader.setBounds(startingXPos, ins.top + colOutlineHeight, currentWidth,
                    colHeaderHeight);
        }

        if (mainRowHeader.isVisible()) {
            // When not leftToRight the row header is pressed against the right inset.
            mainRowHeader.setBounds(this.leftToRight ? ins.left + rowOutlineWidth : width
                    - ins.right - mainRowHeaderWidth, startingYPos, mainRowHeaderWidth, currentHeight);
        }

        if (mainVs.isVisible()) {
            JComponent splitControl = (JComponent) l.getComponent("SPLIT_CONTROL_ON_VSCROLL_BAR");
            
            int scrollBarWidth = mainVsPw;
            
            // The vertical bar's column is at the right when leftToRight, else at the left inset;
            // a 6 pixel split control tops it.
            int xpos = this.leftToRight ? width - ins.right - scrollBarWidth : ins.left;
            
            splitControl.setBounds(
            		xpos
                    , ins.top, scrollBarWidth, 6);
            
            boolean tabAndHScroll = sheetTab.isVisible() || mainHs.isVisible();
            int splitH = splitControl.getHeight();
            // The bar fills the height below the split control and stops above a shown tab or
            // horizontal bar: height 600, no insets and a 17 pixel bar give 594 - 17 = 577.
            int vScrollH = height - ins.top -  splitH  - ins.bottom;
            int hScrollH = tabAndHScroll ? mainHs.getPreferredSize().height : 0;
            mainVs.setBounds(
            		xpos,
            		splitControl.getY() + splitControl.getHeight(),
            		scrollBarWidth,
            		vScrollH - hScrollH
            		);
        }
        
        
        // sheet tab and sheet tabs scroll bar
        final ColumnResizer sheetTabBounds = (ColumnResizer) l.getComponent("SHEET_TAB_BOUNDS");
        
        // thresh is the width shared by the sheet tab, its 6 pixel resizer and the horizontal
        // scroll bar; it reads the vertical bar's width as just set.
        int thresh = width - 6 - mainVs.getWidth() - ins.left - ins.right;
        
        if (!mainVs.isVisible()) {
            thresh = width - 6 - ins.left - ins.right;
        }
        
        if (sheetTab.isVisible()) {
            // With a horizontal bar the tab takes the resizer's ratio of thresh, e.g. 800 * 0.4 =
            // 320; without one it takes all of thresh.
            int tabWidth = mainHs.isVisible() ? (int) (thresh * sheetTabBounds.getRatio()) : thresh;
            int tabHeight = (mainHs.getPreferredSize()).height;
            int x = this.leftToRight ? ins.left : width - ins.right - tabWidth;
            int y = startingYPos + currentHeight;

            sheetTab.setBounds(x, y, tabWidth, tabHeight);
            if (mainHs.isVisible()) {
            	sheetTabBounds.setBounds(tabWidth, y, 6, tabHeight);
            }
        }

        if (mainHs.isVisible()) {
            JComponent splitControl = (JComponent) l.getComponent("SPLIT_CONTROL_ON_HSCROLL_BAR");
            
            int scrollBarHeight = getPreferredHeight(mainHs);
            
            // The horizontal bar takes what the tab and resizer leave of thresh and starts right
            // after them, or at the left inset without a tab.
            int scrollBarWidth = thresh - getComponentWidth(sheetTab) - 6;
            int x = 0;
            if (sheetTab.isVisible()) {
            	x = sheetTab.getWidth() + 6;
            }
            else {
            	x = ins.left;
            }
                    
                        
            int y = height - ins.bottom - scrollBarHeight;
            
            mainHs.setBounds(
                    x, y, scrollBarWidth, scrollBarHeight);
            
            // The split control sits at the right end of the content area when leftToRight, and at its
            // left end otherwise.
            splitControl.setBounds(this.leftToRight ? startingXPos + currentWidth - 6 : startingXPos, y, 6, scrollBarHeight);
        }
        
 
        // The main pane takes the area left after headers, outlines and scroll bars.
        sheetViewMain.setBounds(startingXPos, startingYPos, currentWidth, currentHeight); 

        int xpos2 = mainRowHeader.getBounds().x;
        int ypos2 = ins.top;
        // The column outline spans the main pane plus the row header width, at the column
        // outline's height.
        int width2 = sheetViewMain.getWidth() + mainRowHeader.getWidth();
        int hei2 = colOutlineHeight;

        
        // 그룹을 위함
        if (!s.isOutlineButtonsVisible()) {
        	
            // Without outline buttons the column outline starts where the row outline ends, or at
            // x = 1 without one; with buttons it starts at the row header's x.
            int colOutlXPos = 1;
            if (rowOutl.isVisible()) {
                colOutlXPos = rowOutl.getX() + rowOutl.getWidth();
            }

            colOutl.setBounds(colOutlXPos, ypos2, width2, hei2);
        }
        
        else
        	colOutl.setBounds(xpos2, ypos2, width2, hei2);

        // The row outline spans the content and column header heights, starting below the column
        // outline.
        rowOutl.setBounds(ins.left, colOutlineHeight,
                rowOutlineWidth, currentHeight + colHeaderHeight);

        // sheetIndex fills the corner where the row header's column meets the column header's row.
        sheetIndex.setBounds(mainRowHeader.getX(), mainColHeader.getY(), mainRowHeader.getWidth(),
                mainColHeader.getHeight());

	}
	
	/** outline 그려줄 panel 설정, default visibility */
	@Override
	protected void applyVisibility(ViewComponentLayout l) {

		super.applyVisibility(l);

		// Check if an outline exists for the ComponentLayout
		final OutlineState o = l.sheetView.getSheet().getOutline();

		final JComponent groupSheetHeader =
			(JComponent) l.getComponent("GROUP_SHEET_HEADER");

		// The row panel shows only when hasOutline(true) holds and outlines are visible; its
		// number panel follows isOutlineButtonsVisible, its main panel shows and its sub panel
		// stays hidden.
		if (o.hasOutline(true)
			&& l.sheetView.getSheet().isOutlineVisible()) {

			OutlinePanel orp = ((OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW"));
			orp.setVisible(true);
			
			if (!l.sheetView.getSheet().isOutlineButtonsVisible()) {
				orp.getNumberPanel().setVisible(false);
			}
			else {
				orp.getNumberPanel().setVisible(true);
			}
			
			orp.getMainPanel().setVisible(true);
			orp.getSubPanel().setVisible(false);

		} else {
			
			// Otherwise every part of the panel is hidden, and so is the group sheet header, which
			// needs both outlines.
			OutlinePanel orp = ((OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_ROW"));
			orp.setVisible(false);
			orp.getNumberPanel().setVisible(false);
			orp.getMainPanel().setVisible(false);
			orp.getSubPanel().setVisible(false);
			groupSheetHeader.setVisible(false);
		}

		if (o.hasOutline(false)
			&& l.sheetView.getSheet().isOutlineVisible()) {

			OutlinePanel orp = ((OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL"));
			orp.setVisible(true);
			
			if (!l.sheetView.getSheet().isOutlineButtonsVisible()) {
				orp.getNumberPanel().setVisible(false);
			}
			else {
				orp.getNumberPanel().setVisible(true);
			}
			
			orp.getMainPanel().setVisible(true);
			orp.getSubPanel().setVisible(false);
			
		} else {
			
			OutlinePanel orp = ((OutlinePanel)l.getComponent("ALLGROUP_OUTLINE_PANEL_COL"));
			orp.setVisible(false);
			orp.getNumberPanel().setVisible(false);
			orp.getMainPanel().setVisible(false);
			orp.getSubPanel().setVisible(false);
			groupSheetHeader.setVisible(false);
		}

		// Nothing is split in this layout, so the split handle is hidden and each split control
		// follows its scroll bar's visibility.
		l.sheetView.splitHandle.setVisible(false);

		JComponent mainHScrollBar = (JComponent) l.getComponent("MAIN_H_SCROLL_BAR");
		JComponent mainVScrollBar = (JComponent) l.getComponent("MAIN_V_SCROLL_BAR");

		JComponent splitControlOnHScrollbar = (JComponent) l.getComponent("SPLIT_CONTROL_ON_HSCROLL_BAR");
		RedrawUtils.setComponentVisible(splitControlOnHScrollbar, mainHScrollBar.isVisible());
		JComponent splitControlOnVScrollbar = (JComponent) l.getComponent("SPLIT_CONTROL_ON_VSCROLL_BAR");
		RedrawUtils.setComponentVisible(splitControlOnVScrollbar, mainVScrollBar.isVisible());

		// netSplitter is false, hiding every sub scroll bar, sub header and extra view quadrant.
		boolean netSplitter = false;

		// sub components are hidden in this layout
		JComponent subVScrollBar = (JComponent) l.getComponent("SUB_V_SCROLL_BAR");
		JComponent subHScrollBar = (JComponent) l.getComponent("SUB_H_SCROLL_BAR");
		RedrawUtils.setComponentVisible(subVScrollBar, netSplitter);
		RedrawUtils.setComponentVisible(subHScrollBar, netSplitter);

		JComponent subRowHeader = (JComponent) l.getComponent("SUB_ROW_HEADER");
		JComponent subColHeader = (JComponent) l.getComponent("SUB_COL_HEADER");
		RedrawUtils.setComponentVisible(subRowHeader, netSplitter);
		RedrawUtils.setComponentVisible(subColHeader, netSplitter);

		JComponent upperRight = (JComponent) l.getComponent("SHEETVIEW_UPPER_RIGHT");
		JComponent lowerLeft = (JComponent) l.getComponent("SHEETVIEW_LOWER_LEFT");
		JComponent lowerRight  = (JComponent) l.getComponent("SHEETVIEW_LOWER_RIGHT");
		RedrawUtils.setComponentVisible(upperRight, netSplitter);
		RedrawUtils.setComponentVisible(lowerLeft, netSplitter);
		RedrawUtils.setComponentVisible(lowerRight, netSplitter);
	}
	
	/** SHEETVIEW_MAIN의 bound 리턴 */
	@Override
	Rectangle computeBounds(ViewComponentLayout l) {
		// The main pane's bounds as last set by updateVisibility.
		return l.getComponent("SHEETVIEW_MAIN").getBounds();
	}
}
