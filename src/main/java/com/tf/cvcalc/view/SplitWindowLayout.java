/*
 * Lays out a spreadsheet window that can be split at a column and a row pixel position into up to
 * four panes, with extra headers and scroll bars for the split-off parts, plus row and column
 * outline panels along the left and top edges. applyVisibility reads the sheet's split positions
 * and outline state, stores the split and view geometry in fields, and shows or hides each part.
 * updateVisibility then reads those stored split positions to place every component. A split is
 * used only if it fits inside the view, as isColumnSplitVisible and isRowSplitVisible check, and
 * computeBounds gives the main data area from the components' current sizes.
 */
package com.tf.cvcalc.view;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import com.tf.cvcalc.base.util.ShortUtil;
import com.tf.cvcalc.doc.OutlineState;
import com.tf.cvcalc.doc.Sheet;

class SplitWindowLayout extends HeaderLayoutStrategy {
    /**
     * True when the sheet reports a positive split position. The split still counts only if it
     * also fits the view.
     */
    private boolean hasColumnSplit, hasRowSplit;

    private int columnSplitPosition, rowSplitPosition;

    private int viewWidth, viewHeight;

    /**
     * Top-left corner of the data area, past the insets, the row header (or the vertical bar when
     * right-to-left) and the column header. The split tests compare against this corner plus the
     * view size.
     */
    private int originX, originY;

    /**
     * Lays out every pane, header, scroll bar and outline panel from the window split computed in
     * applyVisibility. columnSplitPosition and rowSplitPosition are absolute pixel positions in the
     * sheet view, not sizes. With originX 40 and columnSplitPosition 200, for example, the main
     * pane is 160 wide and the right pane starts at 206.
     */
    @Override
    void updateVisibility(ViewComponentLayout layout) {
        super.updateVisibility(layout);

        Sheet sheet = layout.sheetView.getSheet();
        int width = layout.sheetView.getWidth();
        int height = layout.sheetView.getHeight();
        Insets insets = layout.sheetView.getInsets();

        // With headers hidden the height is 0, so originY falls to insets.top and the column
        // headers get zero height.
        int headerHeight = shouldShowHeaders(sheet) ? RedrawUtils
            .measureHeader(layout.sheetView) : 0;

        JComponent mainCH = layout.getComponent("MAIN_COL_HEADER"), subCH = layout
            .getComponent("SUB_COL_HEADER");
        JComponent mainRH = layout.getComponent("MAIN_ROW_HEADER"), subRH = layout
            .getComponent("SUB_ROW_HEADER");
        JComponent mainVBar = layout.getComponent("MAIN_V_SCROLL_BAR"), subVBar = layout
            .getComponent("SUB_V_SCROLL_BAR");
        int vBarW = getPreferredWidth(mainVBar);
        JComponent mainHBar = layout.getComponent("MAIN_H_SCROLL_BAR"), subHBar = layout
            .getComponent("SUB_H_SCROLL_BAR");
        int hBarH = getPreferredHeight(mainHBar);
        JComponent sheetTab = layout.getComponent("SHEET_TAB");

        JComponent mainView = layout.getComponent("SHEETVIEW_MAIN"), lowerRight = layout
            .getComponent("SHEETVIEW_LOWER_RIGHT"), upperRight = layout
            .getComponent("SHEETVIEW_UPPER_RIGHT"), lowerLeft = layout
            .getComponent("SHEETVIEW_LOWER_LEFT");

        JComponent si = layout.getComponent("SHEET_INDEX");

        JComponent gs = layout.getComponent("GROUP_SHEET_HEADER");

        // Both row headers are validated before their preferred widths are read. The wider one
        // sets rowHeaderWidth for both, so the upper and lower row headers line up.
        mainRH.validate();
        subRH.validate();
        mainCH.validate();
        subCH.validate();
        int rowHeaderWidth = Math.max(getPreferredWidth(mainRH), getPreferredWidth(subRH));
        // In left-to-right order the row header sits left of the data. Otherwise the vertical
        // scroll bar does, so its width sets the origin.
        originX = insets.left + ((leftToRight) ? rowHeaderWidth : vBarW);
        originY = insets.top + headerHeight;
        // Both the row header and the vertical bar are taken from the width whichever side they
        // are on. For example, width 800, no insets, row header 40 and bar 17 give viewWidth 743.
        viewWidth = width - insets.left - insets.right - rowHeaderWidth - vBarW;
        viewHeight = height - insets.top - insets.bottom - headerHeight -
            Math.max(hBarH, getComponentHeight(sheetTab));

        OutlinePanel oplR = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
        OutlinePanel oplC = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_COL");

        // Outlines are refreshed before getNumberSize is read, so vOut and hOut match the sheet's
        // current grouping.
        oplR.updateOutlines();
        oplC.updateOutlines();

        // vOut and hOut are the room taken by the row and column outline panels. Every pane,
        // header and bar below is shifted right by vOut and down by hOut, and both are zeroed when
        // the panel is hidden.
        int vOut = oplR.getNumberSize();
        int hOut = oplC.getNumberSize();

        if (!oplR.isVisible()) {
            vOut = 0;
        }

        if (!oplC.isVisible()) {
            hOut = 0;
        }

        // The split positions here are the ones applyVisibility last stored; this method does not
        // read them again. The 6 is the split band. With originX 40, viewWidth 500,
        // columnSplitPosition 200 and vOut 0, the pane starts at 206 and is 334 wide.
        if (lowerRight.isVisible()) {
            int x = columnSplitPosition + 6;
            int y = rowSplitPosition + 6;
            lowerRight.setBounds(x + vOut, y + hOut, originX + viewWidth - x - vOut,
                originY + viewHeight - y - hOut);

        }
        if (upperRight.isVisible()) {
            int x = columnSplitPosition + 6;
            // With a row split the upper right pane ends at the split line. Otherwise it takes the
            // full view height.
            upperRight.setBounds(x + vOut, originY + hOut, originX + viewWidth - x - vOut,
                (isRowSplitVisible()) ? rowSplitPosition - originY : viewHeight);
        }
        if (lowerLeft.isVisible()) {
            int w = (isColumnSplitVisible()) ? columnSplitPosition - originX : viewWidth;
            int y = rowSplitPosition + 6;

            // Only when rows are split but columns are not is the width reduced by vOut. mainView
            // and mainCH below follow the same rule, so the three stay aligned.
            if (!isColumnSplitVisible() && isRowSplitVisible()) {
                lowerLeft.setBounds(originX + vOut, y + hOut, w - vOut, originY + viewHeight - y -
                    hOut);
            } else {
                lowerLeft
                    .setBounds(originX + vOut, y + hOut, w, originY + viewHeight - y - hOut);
            }
        }

        // x, y, w and h keep the main pane's origin and unreduced size. The scroll bar width below
        // reads x + w before the values are reused for the outline panels.
        int x = originX;
        int y = originY;
        int w = (isColumnSplitVisible()) ? columnSplitPosition - originX : viewWidth;
        int h = (isRowSplitVisible()) ? rowSplitPosition - originY : viewHeight;

        if (!isColumnSplitVisible() && isRowSplitVisible()) {
            mainView.setBounds(x + vOut, y + hOut, w - vOut, h);
        } else {
            mainView.setBounds(x + vOut, y + hOut, w, h);
        }

        if (mainCH.isVisible()) {
            int mainCHwidth = (isColumnSplitVisible()) ? columnSplitPosition - originX
                : viewWidth;

            if (!isColumnSplitVisible() && isRowSplitVisible()) {
                mainCH.setBounds(originX + vOut, insets.top + hOut, mainCHwidth - vOut, headerHeight);
            } else {
                mainCH
                    .setBounds(originX + vOut, insets.top + hOut, mainCHwidth, headerHeight);
            }
        }

        // subCH shows only when the column split is visible, the same condition as upperRight, so
        // upperRight's bounds were just set above and it starts at the same x.
        if (subCH.isVisible()) {
            subCH.setBounds(upperRight.getX(), insets.top + hOut, originX + viewWidth
                - upperRight.getX(), headerHeight);
        }
        if (mainRH.isVisible()) {
            // Without a row split the main row header covers the full view height. With one it
            // stops at the split line.
            int rowHeaderHeight = (isRowSplitVisible()) ? (rowSplitPosition - originY) : viewHeight;
            mainRH.setBounds(insets.left + vOut, originY + hOut, rowHeaderWidth, rowHeaderHeight);
        }
        if (subRH.isVisible()) {
            // Uses the row split position rather than isRowSplitVisible, so the lower row header
            // starts below the split whenever a row split is set.
            int subRHY = (sheet.getRowSplitPosition() == 0) ? originY : rowSplitPosition + 6;
            subRH.setBounds(insets.left + vOut, subRHY + hOut, rowHeaderWidth, originY +
                viewHeight - subRHY - hOut);
        }

        // Without a row split the vertical split control is a 6-pixel box above the vertical bar.
        // With one it becomes a full-width 6-pixel band at the split row.
        JComponent vRatioView = layout.getComponent("SPLIT_CONTROL_ON_VSCROLL_BAR");
        vRatioView.setVisible(true);
        int ratioX = width - insets.right - vBarW;
        if (!isRowSplitVisible()) {
            vRatioView.setBounds(ratioX, insets.top, vBarW, 6);
        } else {
            vRatioView.setBounds(insets.left, rowSplitPosition + hOut, width - insets.right, 6);
        }

        // barHeight takes away the 6-pixel control and the horizontal bar. barY starts below the
        // control only when that control sits above the bar.
        int barHeight = height - insets.top - 6 - insets.bottom - hBarH;
        int barY = (isRowSplitVisible()) ? insets.top : insets.top + 6;
        if (mainVBar.isVisible()) {
            // With a row split the main vertical bar ends at the split line, and the sub bar
            // covers the rest.
            mainVBar.setBounds(ratioX, barY, vBarW,
                (isRowSplitVisible()) ? rowSplitPosition + hOut : barHeight);
        }
        if (subVBar.isVisible()) {
            // The sub bar starts below the 6-pixel band and runs down to the top of the horizontal
            // bar.
            int subVBarY = rowSplitPosition + 6;
            subVBar.setBounds(ratioX, subVBarY + hOut, vBarW, height - insets.bottom - subVBarY - hBarH -
                hOut);
        }

        ColumnResizer resizer = (ColumnResizer) layout.getComponent("SHEET_TAB_BOUNDS");
        if (sheetTab.isVisible()) {
            // The tab strip spans the full width, or only up to the column split. While the
            // horizontal bar shows, the resizer's ratio scales it; for example 600 wide at ratio
            // 0.5 gives 300.
            int tabW = width - insets.left - insets.right;
            if (isColumnSplitVisible()) {
                tabW = columnSplitPosition - insets.left;
            }

            int tabX = insets.left;
            if (mainHBar.isVisible()) {
                tabW = (int) (tabW * resizer.getRatio());
            }
            int tabH = mainHBar.getPreferredSize().height;
            int tabY = originY + viewHeight;
            sheetTab.setBounds(tabX, tabY, tabW, tabH);
            if (mainHBar.isVisible()) {
                // The 6-pixel resizer is placed right after the scaled tab strip, on the same row.
                resizer.setBounds(tabW, tabY, 6, tabH);
            }
        }

        JComponent hRatioView = layout.getComponent("SPLIT_CONTROL_ON_HSCROLL_BAR");
        hRatioView.setVisible(true);
        // The horizontal bar starts 6 pixels past the tab strip's right edge, which leaves room
        // for the resizer, or at insets.left when there is no tab strip.
        int tabX = (sheetTab.isVisible()) ? sheetTab.getX() + sheetTab.getWidth() + 6
            : insets.left;
        // Without a column split, 6 pixels are kept at the end for the horizontal split control.
        int tabW = x + w - tabX - ((isColumnSplitVisible()) ? 0 : 6);
        int tabH = hBarH;
        int tabY = height - insets.bottom - tabH;
        if (mainHBar.isVisible()) {
            if (isColumnSplitVisible()) {
                // With a column split the bar is widened by vOut so it reaches the split band,
                // which was shifted right by the row outline panel.
                mainHBar.setBounds(tabX, tabY, tabW + vOut, tabH);
            } else {
                mainHBar.setBounds(tabX, tabY, tabW, tabH);
            }
        }

        if (!isColumnSplitVisible()) {
            // The 6-pixel box is placed right after the bar, in the space kept by the tabW
            // reduction above.
            hRatioView.setBounds(tabX + tabW, mainHBar.getY(), 6, tabH);
        } else {
            // With a column split the horizontal split control turns into a full-height vertical
            // strip at the column split.
            hRatioView.setBounds(tabX + tabW + vOut, insets.top, 6, height - insets.bottom);
        }

        if (mainHBar.isVisible()) {
            if (subHBar.isVisible()) {
                int subHBarX = columnSplitPosition + 6;
                if (!isColumnSplitVisible() && isRowSplitVisible()) {
                    subHBar.setBounds(subHBarX + vOut, tabY, originX + viewWidth - subHBarX - vOut,
                        tabH);
                } else {
                    subHBar.setBounds(subHBarX + vOut, tabY, originX + viewWidth - subHBarX - vOut, tabH);
                }
            }
        } else {
            // Hiding the main horizontal bar also hides the sub bar, overriding what
            // applyVisibility set from the column split.
            subHBar.setVisible(false);
        }

        if (isColumnSplitVisible() && isRowSplitVisible()) {
            JComponent mainComponent = layout.getSplitHandle();
            mainComponent.setVisible(true);
            // Index 0 puts this component first in the sheet view's child order. It is placed at
            // the corner where the row and column splits meet, pushed past any visible outline
            // panel.
            layout.sheetView.add(mainComponent, 0);
            int deltaX = 0;
            int deltaY = 0;

            // The offsets use the panels' current widths and heights, not vOut and hOut.
            if (oplR.isVisible() && oplC.isVisible()) {
                deltaX = oplR.getWidth();
                deltaY = oplC.getHeight();
            } else if (oplR.isVisible() && !oplC.isVisible()) {
                deltaX = oplR.getWidth();
            } else if (!oplR.isVisible() && oplC.isVisible()) {
                deltaY = oplC.getHeight();
            }
            mainComponent.setLocation(columnSplitPosition + deltaX, rowSplitPosition + deltaY);
        }

        // The column outline panel spans from the main row header across the main pane, the upper
        // right pane, the row header and the split control, with height hOut.
        x = mainRH.getBounds().x;
        y = insets.top;
        w = mainView.getWidth() + getComponentWidth(upperRight) + mainRH.getWidth() +
            hRatioView.getWidth();
        h = hOut;
        if (oplC.isVisible() && oplR.isVisible()) {
            oplC.setBounds(x, y, w, h);
        } else {
            oplC.setBounds(x, y, w, h);
        }

        // The row outline panel runs down the left edge from below the column outline panel. Its
        // height adds the panes' heights set above, and the column header too while outline
        // buttons are visible.
        x = insets.left;
        y = hOut;
        w = vOut;
        h = sheet.isOutlineButtonsVisible() ? mainCH.getHeight() + mainView.getHeight() + lowerLeft.getHeight() +
            vRatioView.getHeight()
            : mainView.getHeight() + lowerLeft.getHeight() + vRatioView.getHeight();
        oplR.setBounds(x, y, w, h);

        // The sheet index box sits in the corner where the row header column meets the column
        // header row.
        si.setBounds(mainRH.getX(), mainCH.getY(), mainRH.getWidth(), mainCH.getHeight());
        if (oplC.isVisible() && oplR.isVisible()) {
            // The group corner box fills the spot where both outline panels meet, one pixel larger
            // each way. applyVisibility hides it when either outline is missing.
            gs.setBounds(oplR.getX(), oplC.getY(), vOut + 1, hOut + 1);
            gs.setVisible(true);
        }
    }

    /**
     * Sets the visibility of the outline panels, split panes and sub headers and bars. It also
     * computes the geometry fields that isColumnSplitVisible and isRowSplitVisible read, so
     * those fields must be set before the visibility calls below.
     */
    @Override
    protected void applyVisibility(ViewComponentLayout layout) {
        super.applyVisibility(layout);

        OutlineState outlineState = layout.sheetView.getSheet().getOutline();
        JComponent gs = layout.getComponent("GROUP_SHEET_HEADER");

        // hasOutline(true) controls the row outline panel and hasOutline(false) the column one.
        // The number panel shows only while the sheet's outline buttons are visible.
        if (outlineState.hasOutline(true)) {
            OutlinePanel oplR = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
            oplR.setVisible(true);
            if (!layout.sheetView.getSheet().isOutlineButtonsVisible()) {
                oplR.getNumberPanel().setVisible(false);
            } else {
                oplR.getNumberPanel().setVisible(true);
            }
            oplR.getMainPanel().setVisible(true);
            oplR.getSubPanel().setVisible(true);
        } else {
            OutlinePanel oplR = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
            oplR.setVisible(false);
            oplR.getNumberPanel().setVisible(false);
            oplR.getMainPanel().setVisible(false);
            oplR.getSubPanel().setVisible(false);
            gs.setVisible(false);
        }

        if (outlineState.hasOutline(false)) {
            OutlinePanel oplC = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_COL");
            oplC.setVisible(true);
            if (!layout.sheetView.getSheet().isOutlineButtonsVisible()) {
                oplC.getNumberPanel().setVisible(false);
            } else {
                oplC.getNumberPanel().setVisible(true);
            }
            oplC.getMainPanel().setVisible(true);
            oplC.getSubPanel().setVisible(true);
        } else {
            OutlinePanel oplC = (OutlinePanel) layout.getComponent("ALLGROUP_OUTLINE_PANEL_COL");
            oplC.setVisible(false);
            oplC.getNumberPanel().setVisible(false);
            oplC.getMainPanel().setVisible(false);
            oplC.getSubPanel().setVisible(false);
            gs.setVisible(false);
        }

        Sheet sheet = layout.sheetView.getSheet();
        int width = layout.sheetView.getWidth();
        int height = layout.sheetView.getHeight();

        // A zero or negative position means no split, so the split fields keep their values but
        // the visible checks fail.
        hasColumnSplit = sheet.getColumnSplitPosition() > 0;
        hasRowSplit = sheet.getRowSplitPosition() > 0;

        JComponent mainRH = layout.getComponent("MAIN_ROW_HEADER"), subRH = layout
            .getComponent("SUB_ROW_HEADER");
        // The same geometry as in updateVisibility is worked out here, so the visible checks below
        // use the current view size.
        int rowHeaderWidth = Math.max(getPreferredWidth(mainRH), getPreferredWidth(subRH));

        Insets insets = layout.sheetView.getInsets();
        JComponent mainVBar = layout.getComponent("MAIN_V_SCROLL_BAR"), subVBar = layout
            .getComponent("SUB_V_SCROLL_BAR");
        int vBarW = getPreferredWidth(mainVBar);
        JComponent mainHBar = layout.getComponent("MAIN_H_SCROLL_BAR"), subHBar = layout
            .getComponent("SUB_H_SCROLL_BAR");
        JComponent sheetTab = layout.getComponent("SHEET_TAB");
        int hBarH = getPreferredHeight(mainHBar);


        int headerHeight = shouldShowHeaders(sheet) ? RedrawUtils
            .measureHeader(layout.sheetView) : 0;

        originX = insets.left + ((leftToRight) ? rowHeaderWidth : vBarW);
        originY = insets.top + headerHeight;
        viewWidth = width - insets.left - insets.right - rowHeaderWidth - vBarW;
        viewHeight = height - insets.top - insets.bottom - headerHeight -
            Math.max(hBarH, getComponentHeight(sheetTab));

        // The split positions are the pixel positions SplitBar stores with ShortUtil.toShort, so
        // they are read back through toInt.
        columnSplitPosition = ShortUtil.toInt((short) sheet.getColumnSplitPosition());
        rowSplitPosition = ShortUtil.toInt((short) sheet.getRowSplitPosition());

        // The sub column header needs both a visible column split and shown headers. The sub row
        // header follows the same rule.
        layout.getComponent("SUB_COL_HEADER").setVisible(
            isColumnSplitVisible() && shouldShowHeaders(sheet));

        subRH.setVisible(isRowSplitVisible() && shouldShowHeaders(sheet));

        subHBar.setVisible(isColumnSplitVisible());
        subVBar.setVisible(isRowSplitVisible());

        JComponent upperRight = layout.getComponent("SHEETVIEW_UPPER_RIGHT"), lowerLeft = layout
            .getComponent("SHEETVIEW_LOWER_LEFT"), lowerRight = layout
            .getComponent("SHEETVIEW_LOWER_RIGHT");
        // Each extra pane shows only for a split that actually fits in the view. The lower right
        // pane and the split handle need both splits.
        upperRight.setVisible(isColumnSplitVisible());
        lowerLeft.setVisible(isRowSplitVisible());
        lowerRight.setVisible(isColumnSplitVisible() && isRowSplitVisible());

        layout.sheetView.splitHandle.setVisible(isColumnSplitVisible() && isRowSplitVisible());
    }

    /**
     * Gives the main data area. It uses the components' current sizes, not preferred ones, and
     * counts a hidden scroll bar as 0. For example, width 800, row header 40, visible bar 17 and
     * no insets give x 40 and width 743.
     */
    @Override
    Rectangle computeBounds(ViewComponentLayout layout) {
        ControllerContext sheetView = layout.sheetView;
        int w = sheetView.getWidth();
        int h = sheetView.getHeight();
        Insets insets = sheetView.getInsets();
        int mainRHW = layout.getComponent("MAIN_ROW_HEADER").getWidth();
        int mainCHH = layout.getComponent("MAIN_COL_HEADER").getHeight();
        JComponent mainVBar = layout.getComponent("MAIN_V_SCROLL_BAR");
        int mainVBarW = mainVBar.isVisible() ? mainVBar.getWidth() : 0;
        JComponent mainHBar = layout.getComponent("MAIN_H_SCROLL_BAR");
        int mainHBarH = mainHBar.isVisible() ? mainHBar.getHeight() : 0;
        JComponent sheetTab = layout.getComponent("SHEET_TAB");

        int x = insets.left + ((leftToRight) ? mainRHW : mainVBarW);
        int y = insets.top + mainCHH;
        w = w - insets.left - insets.right - mainRHW - mainVBarW;
        h = h - insets.top - insets.bottom - mainCHH - Math.max(mainHBarH, getComponentHeight(sheetTab));

        return new Rectangle(x, y, w, h);
    }

    /**
     * The column split counts only if its right edge plus the 6-pixel band lies left of the view's
     * right edge. For example, with originX 40 and viewWidth 500, columnSplitPosition must be below
     * 534.
     */
    private boolean isColumnSplitVisible() {
        return (hasColumnSplit && columnSplitPosition + 6 < originX + viewWidth);
    }

    /**
     * Works like the column test: with originY 20 and viewHeight 400, rowSplitPosition must be
     * below 414.
     */
    private boolean isRowSplitVisible() {
        return (hasRowSplit && rowSplitPosition + 6 < originY + viewHeight);
    }
}
