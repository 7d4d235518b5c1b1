package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import com.tf.common.control.ToggleMenuItem;
import com.tf.cvcalc.base.util.ShortUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;

/**
 * Bar that the user drags or clicks to place a sheet split. Feedback lines are drawn in XOR mode
 * on the view's Graphics, so each line is erased by drawing it again at the same position.
 */
class SplitBar extends JComponent implements MouseListener,
MouseMotionListener {
    public static Color controlColor;

    public static Color highlightColor;

    public static Color shadowColor;

    public static Color darkShadowColor;

    /**
     * Used for the drag limits, for the width of the feedback line, and as the minimum gap needed
     * to split at a partly shown last row or column.
     */
    public static final int BAR_THICKNESS = 6;

/**
     * keep the reference of the view
*/
    private ControllerContext view;

    /**
     * When true, the bar moves along y and sets the row split; when false, it moves along x and
     * sets the column split.
     */
    private boolean vertical = true;

    /**
 * Holds the drag line position.
*/
    private transient int dragPosition = 0;

    /**
 * Holds the cell index of A region on the vertical SplitBar.
*/
    private transient int cellIndexA = 0;

    /**
 * Holds the cell index of B region on the horizontal SplitBar.
*/
    private transient int cellIndexB = 0;

    /**
     * Both limits are set in mousePressed from the header frame. maxPosition is the frame's far
     * edge minus BAR_THICKNESS, so the whole bar stays inside.
     */
    private transient int minPosition = 0;

    private transient int maxPosition = 0;

    /**
     * Constructor of this class
     *
     * @param view
     *            the view
     * @param vertical
     *            true if the bar is dragged vertically
     */
    SplitBar(ControllerContext view, boolean vertical) {
        this.view = view;
        this.vertical = vertical;

        // create the borders
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        setCursor(Cursor.getPredefinedCursor(vertical ? Cursor.N_RESIZE_CURSOR
                : Cursor.E_RESIZE_CURSOR));

        addMouseListener(this);
        addMouseMotionListener(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(controlColor);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     * MOUSE_DRAGGED events will continue to be delivered to the component where
     * the first originated until the mouse button is released (regardless of
     * whether the mouse position is within the bounds of the component).
     */
    public void mouseDragged(MouseEvent e) {
        // The line at the previous dragPosition is erased before the position moves; without this,
        // a trail of XOR lines would be left behind.
        Graphics g = view.getGraphics();
        g.setXORMode(Color.white);
        g.setColor(Color.black);

        drawDragLine(g, dragPosition);

        // The event point is in bar coordinates, while the frame and the limits are in view
        // coordinates.
        Point p = SwingUtilities.convertPoint(this, e.getPoint(), view);
        dragPosition = vertical ? p.y : p.x;
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Rectangle frame = HeaderLayoutStrategy.getStrategy(view.getSheet())
                .computeBounds(componentLayout);

        // A point outside the frame is clamped to the limits and only its cell index is found. A
        // point inside is moved onto the nearest cell boundary.
        if (frame.y + frame.height <= p.y || frame.x + frame.width <= p.x
                || p.y < frame.y || p.x < frame.x) {
            dragPosition = vertical ? p.y : p.x;
            // Doesn't allow the bar to go beyond the visible region of the screen.
            if (dragPosition < minPosition) {
                dragPosition = minPosition;
            }
            if (dragPosition > maxPosition) {
                dragPosition = maxPosition;
            }
            snapToNearestCell();
        } else {
            snapToCell();
        }

        drawDragLine(g, dragPosition);
        g.dispose();
    }

    /**
     * Moves the drag line onto the nearest cell boundary, when dragged within the grid.
     */
    private void snapToCell() {
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Rectangle frame = HeaderLayoutStrategy.getStrategy(view.getSheet())
                .computeBounds(componentLayout);
        Sheet sheet = view.getSheet();
        int stCell = vertical ? sheet.getCurrentTopRow() : sheet.getLastVisibleColumn(sheet.getCurrentLeftColumn(),
                frame.width);
        int HCOffset = 0;

        for (int c = sheet.getCurrentLeftColumn(); c < sheet.getLastVisibleColumn(sheet
                .getCurrentLeftColumn(), frame.width) + 1; c++) {
            HCOffset += sheet.getColumnModel().getWidth(c, sheet.getZoom());
        }
        // The part of the frame width not covered by the visible columns, negative when the last
        // column is cut off. A width of 300 with columns summing to 280 gives 20, so the first
        // leftward step moves pre 20 pixels in from the right edge.
        HCOffset = frame.width - HCOffset;

        int pre = vertical ? minPosition : frame.x + frame.width;

        boolean head = true;
        // Calculate the nearest direction.
        while (true) {
            // dragPosition does not change inside the loop, so clamping can only happen on the
            // first pass.
            if (dragPosition < minPosition) {
                dragPosition = minPosition;
                break;
            } else if (dragPosition > maxPosition) {
                dragPosition = maxPosition;
                break;
            }

            int cur = pre;
            if (vertical) {
                pre += sheet.getRowHeight(stCell++);
            } else {
                if (head) {
                    pre += -HCOffset;
                    head = false;
                } else {
                    pre += -sheet.getColumnModel().getWidth(stCell--,
                            sheet.getZoom());
                }
            }
            // The sum is divided as an int before widening, so the midpoint is floored: 100 and
            // 125 give 112.0.
            double div = (cur + pre) / 2;
            if (vertical) {
                if (dragPosition >= cur && dragPosition < div) {
                    dragPosition = cur;
                    cellIndexA = stCell - 1;
                    break;
                } else if (dragPosition >= div && dragPosition < pre) {
                    dragPosition = pre;
                    cellIndexA = stCell;
                    break;
                }
            } else {
                // Columns are walked leftward, so here pre is the left edge of the cell and cur is
                // its right edge.
                if (dragPosition >= pre && dragPosition < div) {
                    dragPosition = pre;
                    cellIndexB = stCell + 1;
                    break;
                } else if (dragPosition >= div && dragPosition < cur) {
                    dragPosition = cur;
                    cellIndexB = stCell + 2;
                    break;
                }
            }
        }
    }

    /**
     * Finds the cell index at the drag line and leaves the line where it is, when dragged outside the grid.
     */
    private void snapToNearestCell() {
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Rectangle frame = HeaderLayoutStrategy.getStrategy(view.getSheet())
                .computeBounds(componentLayout);
        Sheet sheet = view.getSheet();
        int stCell = vertical ? sheet.getCurrentTopRow() : sheet.getLastVisibleColumn(sheet.getCurrentLeftColumn(),
                frame.width);
        int HCOffset = 0;

        for (int c = sheet.getCurrentLeftColumn(); c < sheet.getLastVisibleColumn(sheet
                .getCurrentLeftColumn(), frame.width) + 1; c++) {
            HCOffset += sheet.getColumnModel().getWidth(c, sheet.getZoom());
        }
        HCOffset = frame.width - HCOffset;


        int pre = vertical ? minPosition : frame.x + frame.width;
        double div = 0;
        int cur = 0;
        int min = 0;
        int max = 0;
        boolean head = true;
        // Calculate the nearest direction.
        while (true) {
            if (dragPosition < minPosition) {
                min = minPosition;
                return;
            } else if (dragPosition > maxPosition) {
                max = maxPosition;
                return;
            }

            cur = pre;
            if (vertical) {
                pre += sheet.getRowHeight(stCell++);
            } else {
                if (head) {
                    pre += -HCOffset;
                    head = false;
                } else {
                    pre += -sheet.getColumnModel().getWidth(stCell--,
                            sheet.getZoom());
                }
            }
            div = (cur + pre) / 2;
            if (vertical) {
                if (dragPosition >= cur && dragPosition < div) {
                    cellIndexA = stCell - 1;
                    break;
                } else if (dragPosition >= div && dragPosition < pre) {
                    cellIndexA = stCell;
                    break;
                }
            } else {
                if (dragPosition >= pre && dragPosition < div) {
                    cellIndexB = stCell + 1;
                    break;
                } else if (dragPosition >= div && dragPosition < cur) {
                    cellIndexB = stCell + 2;
                    break;
                }
            }
        }
    }

    /**
     * Invoked when the mouse button has been moved on a component (with no
     * buttons no down).
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Invoked when the mouse button has been clicked (pressed and released) on
     * a component.
     */
    public void mouseClicked(MouseEvent e) {
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Rectangle frame = HeaderLayoutStrategy.getStrategy(view.getSheet())
                .computeBounds(componentLayout);

        // A double click toggles the split. An existing split is removed; otherwise one is placed
        // at the active cell or near the middle of the frame.
        if (e.getClickCount() >= 2) {
            Sheet sheet = view.getSheet();

            if (vertical) {
                // Remove SplitLine.
                if (sheet.getRowSplitPosition() != 0) {
                    sheet.setRowSplitPosition(0);
                    sheet.setRowSplitIndex(0);
                } else {
                    // Setting SplitLine position for doubleClick .
                    int target = sheet.getActiveRow();
                    int stRow = sheet.getTopRow();
                    int endRow = sheet.getLastVisibleRow(stRow, frame.height);

                    int allHeight = 0;

                    for (int r = stRow; r <= endRow; r++) {
                        allHeight += sheet.getRowHeight(r);
                    }

                    boolean isRowInside = false;
                    // When the visible rows end before the frame does, the next row is partly
                    // shown and counts as visible.
                    boolean isBottom = allHeight < frame.height;
                    if (isBottom) {
                        endRow++;
                    }
                    // The active row must lie strictly between the first and last visible rows.
                    // The partly shown row qualifies only if the gap below the full rows is larger
                    // than BAR_THICKNESS.
                    if (target > stRow && target < endRow)
                        isRowInside = true;
                    if (isBottom && target == endRow
                            && frame.height - allHeight > BAR_THICKNESS) {
                        isRowInside = true;
                    }

                    int cur = frame.y;
                    cellIndexA = 0;

                    if (!isRowInside) {
                        // Otherwise the split goes at the first row whose running bottom reaches
                        // half the frame. A height of 400 with 20-pixel rows gives pos 200,
                        // reached after ten rows, so cellIndexA is stRow + 10.
                        double pos = frame.y + frame.height / 2;
                        for (int r = stRow;; r++) {
                            cur += sheet.getRowHeight(r);
                            if (cur >= pos) {
                                cellIndexA = r + 1;
                                break;
                            }
                        }
                    } else {
                        // cur ends as the bottom edge of the active row, and cellIndexA as the
                        // row below it, the first row after the split as the drag sets it.
                        int r;
                        for (r = stRow; r <= target; r++) {
                            cur += sheet.getRowHeight(r);
                        }
                        cellIndexA = r;
                    }
                    sheet.setRowSplitPosition(ShortUtil.toShort(cur));
                    sheet.setRowSplitIndex(cellIndexA);
                }
            } else {
                // Remove SplitLine.
                if (sheet.getColumnSplitPosition() != 0) {
                    sheet.setColumnSplitPosition(0);
                    sheet.setColumnSplitIndex(0);
                } else {
                    // Setting SplitLine position for doubleClick.
                    int target = sheet.getActiveColumn();
                    int left = sheet.getLeftColumn();
                    int right = sheet.getLastVisibleColumn(left, frame.width);

                    int allWidth = 0;
                    for (int c = left; c <= right; c++) {
                        allWidth += sheet.getColumnModel().getWidth(c,
                                sheet.getZoom());
                    }
                    boolean isColInside = false;
                    boolean isRight = allWidth < frame.width;
                    if (isRight) {
                        right++;
                    }
                    if (target > left && target < right)
                        isColInside = true;
                    if (isRight && target == right
                            && frame.width - allWidth > BAR_THICKNESS) {
                        isColInside = true;
                    }

                    int cur = 0;
                    cellIndexB = 0;
                    if (!isColInside) {
                        // Columns are summed from frame.x, and the split index is the column after
                        // the one that reaches half the frame width.
                        double pos = frame.x + frame.width / 2;
                        cur = frame.x;
                        for (int c = left;; c++) {
                            cur += sheet.getColumnModel().getWidth(
                                    c, sheet.getZoom());
                            if (cur >= pos) {
                                cellIndexB = c + 1;
                                break;
                            }
                        }
                    } else {
                        cur = frame.x;
                        int c;
                        for (c = left; c < target; c++) {
                            cur += sheet.getColumnModel().getWidth(
                                    c, sheet.getZoom());
                        }
                        cellIndexB = c;
                    }
                    sheet.setColumnSplitPosition(ShortUtil.toShort(cur));
                    sheet.setColumnSplitIndex(cellIndexB);
                }
            }

            // Change ToggleName in SplitMenuItem.
            updateSplitMenuItem(sheet);
        } else if (e.getClickCount() >= 1) {
            // A single click snaps like a drag and commits the split at once, without the strict
            // limit test that mouseReleased applies.
            Graphics g = view.getGraphics();
            g.setXORMode(Color.white);
            g.setColor(Color.black);

            drawDragLine(g, dragPosition);

            Point p = SwingUtilities.convertPoint(this, e.getPoint(), view);
            dragPosition = vertical ? p.y : p.x;
            ViewComponentLayout componentLayout1 = (ViewComponentLayout) view
                    .getLayout();
            Rectangle frame1 = HeaderLayoutStrategy.getStrategy(view.getSheet())
                    .computeBounds(componentLayout1);
            if (frame1.y + frame1.height <= p.y
                    || frame1.x + frame1.width <= p.x || p.y < frame1.y
                    || p.x < frame1.x) {
                dragPosition = vertical ? p.y : p.x;
                // Doesn't allow the bar to go beyond the visible region of the
                // screen.
                if (dragPosition < minPosition) {
                    dragPosition = minPosition;
                }
                if (dragPosition > maxPosition) {
                    dragPosition = maxPosition;
                }
                snapToNearestCell();
            } else {
                snapToCell();
            }

            drawDragLine(g, dragPosition);

            Sheet sheet = view.getSheet();

            if (vertical) {
                // set the SplitLine position when clicked
                sheet.setRowSplitPosition(ShortUtil.toShort(dragPosition));
                view.setSplitRow(cellIndexA);
            } else {
                // set the SplitLine position when clicked
                sheet.setColumnSplitPosition(ShortUtil.toShort(dragPosition));
                view.setSplitColumn(cellIndexB);
            }

            g.dispose();
        }
    }

    /**
     * Change ToggleName in SplitMenuItem.
     */
    private void updateSplitMenuItem(Sheet sheet) {
        // The menu text follows sheet.isSplit(), so this must run after the split is set or
        // cleared.
        ToggleMenuItem menuItem = (ToggleMenuItem) RedrawUtils.findComponent(
                view.getWindowHost().getRealWindow()
                        .getDialogOwner(), "SplitMenuItem"); //$NON-NLS-1$
        if (menuItem == null)
            return;

        String name = sheet.isSplit() ? StringResources.getString("ID_TOGGLE_ITEM_REMOVESPLIT") : StringResources.getString("ID_MENU_STRING_SPLIT"); //$NON-NLS-1$ //$NON-NLS-2$

        menuItem.setText(name);
    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Returns the initial drag position of a column split bar.
     */
    private int getSplitOrigin(Rectangle bounds) {
        // When HeaderLayoutStrategy.leftToRight, a new column split starts one bar width in from the
        // frame's right end (frame.x holds the left inset); otherwise it starts at frame.x.
        if (HeaderLayoutStrategy.leftToRight) {

            return bounds.x + bounds.width
                    - BAR_THICKNESS;
        }

        return bounds.x;

    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed(MouseEvent e) {
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Sheet sheet = view.getSheet();
        Rectangle frame = HeaderLayoutStrategy.getStrategy(view.getSheet())
                .computeBounds(componentLayout);

        // Setup the Position of Current SplitBar.
        if (vertical) {
            // A stored position of 0 means no split, so the drag starts at the frame's top or at
            // getSplitOrigin.
            int row = sheet.getRowSplitPosition();
            dragPosition = row == 0 ? frame.y : ShortUtil
                    .toInt((short) row);
        } else {
            int col = sheet.getColumnSplitPosition();
            dragPosition = col == 0 ? getSplitOrigin(frame)
                    : ShortUtil.toInt((short) col);
        }

        // Calculate drag limited area of SplitBar.
        minPosition = vertical ? frame.y : frame.x;
        maxPosition = vertical ? frame.y + frame.height - BAR_THICKNESS : frame.x
                + frame.width - BAR_THICKNESS;

        // This is the first XOR line; mouseDragged erases it by drawing again at the same
        // dragPosition.
        Graphics g = view.getGraphics();
        g.setXORMode(Color.white);
        g.setColor(Color.black);
        drawDragLine(g, dragPosition);
        g.dispose();
    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased(MouseEvent e) {
        Sheet sheet = view.getSheet();

        // Releasing strictly inside the limits keeps the split. Releasing on or past either limit
        // removes it, so dragging the bar to an edge clears the split.
        if (dragPosition > minPosition && dragPosition < maxPosition) {
            if (vertical) {

                // store the SplitLine position
                sheet.setSplitTopRow(sheet.getCurrentTopRow());
                sheet.setRowSplitPosition(ShortUtil.toShort(dragPosition));
                view.setSplitRow(cellIndexA);

            } else {
                // store the SplitLine position
                sheet.setSplitLeftColumn(sheet.getCurrentLeftColumn());
                sheet.setColumnSplitPosition(ShortUtil.toShort(dragPosition));
                view.setSplitColumn(cellIndexB);
            }
            /** change status active*/
            sheet.setRowPaneActive(false);
            sheet.setColumnPaneActive(false);

            view.revalidate();
            view.repaint();

        } else {
            // reset the split,
            if (vertical) {
                sheet.setRowSplitPosition(0);
                sheet.setRowSplitIndex(0);
            } else {
                sheet.setColumnSplitPosition(0);
                sheet.setColumnSplitIndex(0);
            }

            view.revalidate();
            view.repaint();
        }
        // Change ToggleName in SplitMenuItem.
        updateSplitMenuItem(sheet);
    }

    /**
     * Draw drag line.
     */
    private void drawDragLine(Graphics g, int pos) {
        // A vertical bar draws a band BAR_THICKNESS tall across the view, less the insets and the
        // main vertical scroll bar width. The band is offset by that width only when
        // HeaderLayoutStrategy.leftToRight is false. A horizontal bar draws a band shifted right by the
        // row outline panel when that panel is visible.
        ViewComponentLayout componentLayout = (ViewComponentLayout) view
                .getLayout();
        Insets insets = view.getInsets();

        if (vertical) {
            int vScrollBarWidth = componentLayout.getComponent(
                    "MAIN_V_SCROLL_BAR").getWidth();

            g.fillRect(HeaderLayoutStrategy.leftToRight ? insets.left : insets.left
                    + vScrollBarWidth, pos, view.getWidth()
                    - insets.left - insets.right - vScrollBarWidth,
                    BAR_THICKNESS);
        } else {
            OutlinePanel rowOutlinePanel = (OutlinePanel) ((ViewComponentLayout) view
                    .getLayout())
                    .getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
            g.fillRect(pos + (rowOutlinePanel.isVisible() ? rowOutlinePanel.getWidth() : 0), insets.top,
                    BAR_THICKNESS, componentLayout.sheetView.getHeight() - insets.top
                            - insets.bottom);
        }
    }

    static {
        // Read once when the class loads, so a later look-and-feel change is not picked up;
        // paintComponent uses only controlColor.
        controlColor = UIManager.getColor("control");
        highlightColor = UIManager.getColor("controlLtHighlight");
        shadowColor = UIManager.getColor("controlShadow");
        darkShadowColor = UIManager.getColor("controlDkShadow");
    }
}
