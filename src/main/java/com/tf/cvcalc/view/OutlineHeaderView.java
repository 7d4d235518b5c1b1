/*
 * Draws a sheet pane's outline header (rows when vertical is true, columns otherwise) and toggles
 * a group's hidden state when the primary button is released on one of its hit rectangles. Each
 * paint rebuilds the layout from the sheet's outline for the visible range, picks one of four
 * renderers from the orientation and summary position, and paints every layout range that touches
 * the visible range. On a release, the collapsed flag of the row or column next to the group
 * decides between showing and hiding, HiddenRangeEditor applies the change, and a
 * "hiddenAttributeChanged" event carries the affected ranges. setContext must be called before
 * painting or mouse handling, because both read context and selection.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.base.SheetComponent;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.doc.BorderUtil;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.CellInfo;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.OutlineRange;
import com.tf.cvcalc.doc.RowColumnInfo;
import com.tf.cvcalc.doc.RowColumnSet;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * OutlineHeaderView.
 */
public class OutlineHeaderView extends JComponent
        implements SheetComponent, MouseListener,
            SheetChangeListener {
    
    public final int headerSize = 13;
    
    public final int buttonSize = 6;
    
    public final int padding = 4;
    
    /**
     * Kind codes compared with renderer.getBorderStyle in paintComponent: kindPlain leads to
     * paintCell, kindFirst to paintRange and kindLast to paintRangeBorder. Any other value paints
     * none of the three.
     */
    public byte kindPlain;
    
    public byte kindFirst;
    
    public byte kindLast;
    
    // ========================== [instance fields] ===========================

    protected ArrayList hitRects;

    /**
     * Supplies the sheet and the visible range; it is null until setContext is called.
     */
    protected SheetViewListener context;

    /**
     * Target of every hide or show edit and of the change event fired by mouseReleased.
     */
    protected SheetView bookView;

    /**
     * When true, paintComponent draws nothing unless the sheet has frozen panes or is split.
     */
    protected boolean frozen;

    /**
     * A snapshot of the visible range, taken only in setContext; isInRange tests every layout
     * range against it.
     */
    protected CellRange selection;

    /**
     * True for a row header: this branch uses row limits, sheet.getCellInfo and the row hide and
     * show calls.
     */
    protected boolean vertical;

    private HiddenRangeEditor rangeEditor;

    /**
     * Rebuilt by updateLayout at the start of every paint; isTopmostAt reads the same instance.
     */
    private com.tf.cvcalc.doc.OutlineLayout cellLayout;

    // ============================= [constructors] ===========================

    public OutlineHeaderView( SheetView bookView, boolean frozen, boolean vertical ) {
        // [initialize] fields
        this.kindPlain = 0;
        this.kindFirst = 1;
        this.kindLast = 2;
        // Holds pairs: a Rectangle at each even index and its OutlineRange at the following index.
        // The mouse handlers step by 2 and read i + 1, so pairs must stay together.
        this.hitRects = new ArrayList(3);
        // One editor per header; all four range methods below delegate to it.
        this.rangeEditor = new HiddenRangeEditor();
        this.cellLayout = null;

        // [set] fields
        this.bookView = bookView;
        this.frozen = frozen;
        this.vertical = vertical;

        // [add] event-listeners
        this.addMouseListener(this);
    }

    // ============================ [private methods] ========================
    
    private SheetRenderer createRenderer() {
        SheetRenderer h;
        // Four painters from two flags: vertical picks between rows and columns, and isHorizontal,
        // which depends on the summary position, picks within each pair.
        if(vertical) {
            if(isHorizontal()) {
                h = new HeaderPainter(this);
            } else {
                h = new RowHeaderPainter(this);
            }
        } else {
            if(isHorizontal()) {
                h = new ColumnHeaderPainter(this);
            } else {
                h = new BorderPainter(this);
            }
        }
        return h;
    }

    private void updateLayout() {
        // Recomputed on each paint, so outline edits show up at the next repaint without any other
        // refresh.
        cellLayout = context.getSheet().getOutline().getLayout(
                selection, vertical);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Sheet sheet = context.getSheet();
        // A frozen-pane header stays blank while the sheet has neither frozen panes nor a split.
        if(frozen && !sheet.hasFrozenPanes() && !sheet.isSplit()) {
            return;
        }

        // Replaced on each paint, so the mouse handlers only see hit areas from the latest paint.
        hitRects = new ArrayList(3);   // Create new one.
        
        updateLayout();
        SheetRenderer renderer = createRenderer();
        for (int i = 0; i < cellLayout.size(); i++) {
            OutlineRange range = cellLayout.get(i);
            // Ranges outside the visible range are skipped entirely: no cell, line, edge or
            // renderer.paint call for them.
            if (isInRange(range)) {
                OutlineRange group = cellLayout.getGroupOf(range, i);
                int pos = renderer.getStartIndex(range);
                int length = renderer.getEndIndex(range);
                int kind = renderer.getBorderStyle(group, range);
                int level = renderer.getHeaderSize(range.getLevel());
                // The kind comes back as an int and is compared with the byte codes set in the
                // constructor.
                if (kind == kindPlain) {
                    renderer.paintCell(g, sheet, range, pos, length, level);
                } else if (kind == kindFirst) {
                    renderer.paintRange(g, sheet, range, group, pos, length, level);
                } else if(kind == kindLast) {
                    renderer.paintRangeBorder(g, sheet, range, group, pos, length, level);
                }
                if (isTopmostAt(range, i)) { // 매 level 마다 병합된 셀 중 하나만 drawing
                    renderer.paintLine(g, sheet, range.getLevel(), range);
                }
                
                // draw bottom or right line
                if(!frozen && context.getSheet().hasFrozenPanes() && vertical) {
                    g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
                } else if(!frozen && context.getSheet().hasFrozenPanes() && !vertical) {
                    g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
                }
                
                // The renderer is flushed after each range, not once after the loop.
                renderer.paint(g);
            }
        }
    }

    /**
     * Returns false when a later layout entry with a higher level contains this range. For
     * example, a level-1 range over rows 3 to 5 followed by a level-2 entry over rows 2 to 10 does
     * not get its level line. The isInRange test is on range itself, so it gives the same answer
     * for every later entry.
     */
    private boolean isTopmostAt(OutlineRange range, int index) {
        for (int i = index + 1; i < cellLayout.size(); i++) {
            OutlineRange other = cellLayout.get(i);
            if (isInRange(range)) {
                if (other.getLevel() > range.getLevel() && other.contains(range)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isInRange(OutlineRange range) {
        // A range is visible when it overlaps the selection widened by one line before its start,
        // or by two lines when isHorizontal is true. Example for rows 10 to 40 with isHorizontal
        // false: a range starting at 41 passes because 40 >= 40, while one starting at 42 fails.
        // With isHorizontal true the end is also pulled in by one, so a range ending at 10 fails
        // because 10 > 9.
        if (vertical) { // Header is vertical by excel.
            if (!isHorizontal()
                    && selection.getFirstRow() <= range.getEnd()
                        && selection.getLastRow() >= range.getStart() - 1) {
                return true;
            } else if (isHorizontal()
                    && selection.getFirstRow() <= range.getEnd() - 1
                        && selection.getLastRow() >= range.getStart() - 2) {
                return true;
            }
        } else { // Header is horizontal by excel.
            if (!isHorizontal()
                    && selection.getFirstColumn() <= range.getEnd()
                        && selection.getLastColumn() >= range.getStart() - 1) {
                return true;
            } else if (isHorizontal()
                    && selection.getFirstColumn() <= range.getEnd() - 1
                        && selection.getLastColumn() >= range.getStart() - 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Paints one outline button at the given zoom and returns its hit area; other classes reach it
     * through drawCellOf.
     */
    private Rectangle drawCell(Graphics g, OutlineRange range, 
            int pos, int len, boolean collapsed, float zoom) {
        OutlineButton button = new OutlineButton(this, range, pos, len, collapsed);
        button.paint(g, zoom);
        return button.getHitArea();
    }

    @Override
    public void addNotify() {
        // Registration happens after super.addNotify, when the component has a parent chain;
        // without a host window or book view the header gets no property events.
        super.addNotify();
        // Add hidden or outline change listeners after binding.
        WindowHost sheetFrame = RedrawUtils
                .getComponentHost(this);
        if (sheetFrame == null) {
            return;
        }
        SheetView view = sheetFrame
                .getBookView();
        if (view == null) {
            return;
        }

        view.getEventSupport().addListener(this);
    }

    /**
     * Repaints on outline, layout or hidden changes, and refreshes the shared outline buttons on
     * outline, hidden or active-window changes; an outline change triggers both.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String change = evt.getPropertyName();

        if (change == "outlineChanged"
                || RedrawUtils.affectsLayout(change)
                || RedrawUtils.isHiddenProperty(change)) {
            repaint();
        }

        if (change == "outlineChanged"
                || RedrawUtils.isHiddenProperty(change)
                //  When hidden attribute from another control is changed.
                || change == "activeWindow") {
             com.tf.cvcalc.view.ui.outline.OutlineButtons.refresh();
        }
    }

    /**
     * Returns context.
     * @return context
     */
    public SheetViewListener getContext() {
        return context;
    }

    /**
     * Sets context.
     * @param context
     */
    public void setContext(SheetViewListener context) {
        this.context = context;
        // A null context clears the selection, after which painting or isInRange would fail.
        if( context != null ) {
            selection = context.getVisibleRange();
        } else {
            selection = null;
        }
    }

    // 전제 pane 에서 가로 or 세로 여부
    public boolean isHorizontal() {
        // For a row header this is true when summaries are not below the detail rows; for a column
        // header, when they are not right of the detail columns. Needs a context.
        if (vertical) {
            return !(context.getSheet().getOutline().isSummaryBelow());
        }
        return !(context.getSheet().getOutline().isSummaryRight());
    }
    
    // ============================ [MouseListener Overriding Methods] ============
    
    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Only scans the hit areas: it returns on the first hit wider than 7 pixels, and otherwise
     * falls through. Neither path changes any state.
     */
    public void mousePressed(MouseEvent e) {
        Point p = e.getPoint();
        int x = p.x;
        int y = p.y;

        for (int i = 0; i < hitRects.size(); i += 2) {
            Rectangle r = (Rectangle) hitRects.get(i);
            if (x >= r.x && x <= r.x + r.width && y >= r.y &&
                    y <= r.y + r.height && r.width > 7) {
                return;
            }
        }
    }
    
    protected boolean isPrimaryButton(MouseEvent e) {
        return e.getButton() == MouseEvent.BUTTON1;
    }
    
    public void mouseReleased(MouseEvent e) {
        Point p = e.getPoint();
        // Only BUTTON1 releases toggle a group; any other button is ignored.
        if(!isPrimaryButton(e)) {
            return;
        }
        int x = p.x;
        int y = p.y;

        boolean changed = false;
        CellCursor cursor = new CellCursor();
        // Steps by 2 over the rectangle and range pairs; the first rectangle containing the point
        // wins because of the break below.
        for (int i = 0; i < hitRects.size(); i += 2) {
            Rectangle r = (Rectangle) hitRects.get(i);
            if (x >= r.x && x <= r.x + r.width &&
                    y >= r.y && y <= r.y + r.height) {
                changed = true;
                OutlineRange range = (OutlineRange) hitRects.get(i + 1);
                if (vertical) {
                    Sheet sheet = context.getSheet();
                    CellInfo cellInfo = null;
                    // The neighbor is checked on the summary side: for a range from 5 to 8 that is
                    // row 3 when isHorizontal is true, and row 8 otherwise.
                    if(isHorizontal()) {
                        cellInfo = sheet.getCellInfo(range.getStart() - 1 - 1);
                    } else {
                        cellInfo = sheet.getCellInfo(range.getEnd() - 1 + 1);
                    }
                    // A missing CellInfo counts as not collapsed, which leads to the hide branch.
                    boolean hiddenLine = (cellInfo == null) ? false : cellInfo.isCollapsed();
                    CellRange local = null;
                    // A collapsed neighbor means the group is collapsed, so the click shows it.
                    // Otherwise the click hides it.
                    if (hiddenLine) { // show
                        // find visible range
                        CellCursor viewRange = null;
                        if(!isHorizontal()) {
                            viewRange = findFollowingRange(range, sheet);
                        } else {
                            viewRange = findPrecedingRange(range, sheet);
                        }

                        // The cursor gets the ranges that were shown, so the event names exactly
                        // the rows made visible.
                        showRange(bookView, sheet, viewRange);
                        cursor.addAll(viewRange);

                    } else { // hide
                        // The group's rows shifted down by one: for a range from 5 to 8 this is
                        // rows 4 to 7, in column 0.
                        local = new CellRange(range.getStart() - 1, 0,
                                range.getEnd() - 1, 0);
                        
                        this.hideRange(bookView, sheet, new CellCursor(BorderUtil.getSheetRef(sheet),local));
                        
                        cursor.add(local);

                    }
                } else {
                    Sheet sheet = context.getSheet();
                    // The same decision as for rows, but the collapsed flag comes from the column
                    // model.
                    RowColumnSet info = sheet.getColumnModel();
                    RowColumnInfo cellInfo = null;
                    if(isHorizontal()) {
                        cellInfo = info.getInfo(range.getStart() - 1 - 1);
                    } else {
                        cellInfo = info.getInfo(range.getEnd() - 1 + 1);
                    }
                    boolean hiddenLine = (cellInfo == null) ? false : (cellInfo.isCollapsed());
                    CellRange local = null;
                    if (hiddenLine) { // show
                        CellCursor viewRange = null;
                        if(!isHorizontal()) {
                            viewRange = findTrailingRange(range, sheet);
                        } else {                            
                            viewRange = findLeadingRange(range, sheet);
                        }
                        // Calls showColumns on the range editor; groupRange below calls
                        // hideColumns.
                        ungroupRange(bookView, sheet, viewRange);
                        
                        cursor.addAll(viewRange);
                    } else { // hide
                        // The columns of the group shifted by one, in row 0: for a range from 5 to
                        // 8 this is columns 4 to 7.
                        local = new CellRange(0, range.getStart() - 1, 0,
                                range.getEnd() - 1);
                        groupRange(bookView, sheet,
                                new CellCursor(BorderUtil.getSheetRef(sheet), local));

                        cursor.add(local);

                    }
                }
                // Only one group toggles per release.
                break;
            }
        }
        // No event fires when nothing was hit, or when a show found no visible range to add.
        if (changed && cursor.getRangeCount() > 0) {
            // Notifies listeners of the hidden-state change.
            PropertyEvent change = new PropertyEvent(
                    this, "hiddenAttributeChanged", null, cursor);
            bookView.getEventSupport().propertyChange(change);
        }
    }

    public void hideRange(SheetView bookView,
            Sheet sheet,
            CellCursor range) {
        // Row hiding and showing both go through the shared HiddenRangeEditor.
        this.rangeEditor.hideRows(bookView, sheet, range);
    }

    public void showRange(SheetView bookView,
            Sheet sheet,
            CellCursor range) {
        this.rangeEditor.showRows(bookView, sheet, range);
    }

    public void groupRange(SheetView bookView, Sheet sheet, 
            CellCursor range) {
        // Hides columns; the column-side counterpart of hideRange.
        this.rangeEditor.hideColumns(bookView, sheet, range);
    }

    public void ungroupRange(SheetView bookView,
            Sheet sheet,
            CellCursor range) {
        this.rangeEditor.showColumns(bookView, sheet, range);
    }

    protected CellCursor findPrecedingRange(OutlineRange range,
            Sheet sheet) {
        // Asks the outline for visible rows before a span widened by one line at the top: for a
        // range from 5 to 8 the span is rows 3 to 7.
        CellRange local = new CellRange(range.getStart() - 2, 0,
                range.getEnd() - 1, 0);
        return sheet.getOutline().getVisibleRowsBefore(sheet, local);
    }

    protected CellCursor findFollowingRange(OutlineRange range,
            Sheet sheet) {
        // The span runs from start minus 1 to end, so a range from 5 to 8 gives rows 4 to 8 for
        // getVisibleRowsAfter.
        CellRange local = new CellRange(range.getStart() - 1, 0,
                range.getEnd(), 0);
        return sheet.getOutline().getVisibleRowsAfter(sheet, local);
    }

    protected CellCursor findLeadingRange(OutlineRange range,
            Sheet sheet) {
        // Column form of findPrecedingRange: a range from 5 to 8 gives columns 3 to 7.
        CellRange local = new CellRange(0, range.getStart() - 2,
                0, range.getEnd() - 1);
        return sheet.getOutline().getVisibleColumnsBefore(sheet, local);
    }

    protected CellCursor findTrailingRange(OutlineRange range,
            Sheet sheet) {
        // Column form of findFollowingRange: a range from 5 to 8 gives columns 4 to 8.
        CellRange local = new CellRange(0, range.getStart() - 1,
                0, range.getEnd());
        return sheet.getOutline().getVisibleColumnsAfter(sheet, local);
    }

    static Rectangle drawCellOf(OutlineHeaderView v,
            Graphics g, OutlineRange range, int pos, int len,
            boolean collapsed, float zoom)
    {
        // Static entry point that gives other classes in this package access to the private
        // drawCell.
        return v.drawCell(g, range, pos, len, collapsed, zoom);
    }
}
