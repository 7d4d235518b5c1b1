package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.doc.EmbeddedShape;
import com.tf.cvcalc.doc.FilterValues;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.view.ui.FilterComboBox;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.HitLocation;
import com.tf.drawing.ShapeView;

/**
 * This is a shape in the drawing layer. It forwards mouse events to the
 * filter combo box so the combo box handles them itself.
 * 
 */
public class DropDownHandle extends ShapeView {
    /**
     * the handle whose drop down is currently open
     */
    public static DropDownHandle activeInstance = null;

    /**
     * mouse event copy for swing
     */
    private MouseEvent pendingEvent;

    /**
     * parentComponent references the container where the drop down is to be
     * added.
     */
    private DrawingContainer parentComponent;

    public DropDownHandle(EmbeddedShape up, ChartViewFactory cvf) {
        super(up, cvf);
    }

    /**
     * paints just the drop down button of the combo box at the bottom right
     * corner of the shape bounds; it is 17x17 at most and square otherwise
     * 
     * @param g2d
     *            the destination graphics
     */
    @Override
    public void paintShape(Graphics g2d) {
        ChartViewFactory cvf = (ChartViewFactory)getContainer();
        ShapeAnchor sp = (ShapeAnchor) model.getAnchor();
        Rectangle r = cvf.getAnchorBounds(model, sp);
        int maxW = r.width;
        int maxH = r.height;
        // The button is 17x17 at most and stays square, anchored at the bottom-right of the anchor
        // bounds. A 60x20 area gives 17x17 at (x+43, y+3). A 12x30 area gives 12x12 at (x, y+18).
        if (r.width >= 17 && r.height >= 17) {
            r.height = r.width = 17;
        } else {
            r.width = r.height = Math.min(r.width, r.height);
        }
        r.x += maxW - r.width;
        r.y += maxH - r.height;

        FilterComboBox combo = getDropDown();

        // The button is only painted here while the combo is not a child of the container. Once it
        // is added, Swing paints it.
        boolean needsParenting = (combo.getParent() != cvf);
        combo.setBounds(r);
        // The shape's full width is the limit for the popup width, not just the button width.
        combo.setMaxWidth(maxW);
        combo.doLayout();

        g2d.translate(r.x, r.y);
        Color oldColor = g2d.getColor();
        if (needsParenting) combo.paintButton(g2d);
        g2d.translate(-r.x, -r.y);
        // The colour is restored in case paintButton changed it.
        g2d.setColor(oldColor);

    }
    
	@Override
	public void paintOverlay(Graphics g2d) {
	}

    /**
     * @return Returns the combo
     */
    private FilterComboBox getDropDown() {
        return ((ChartViewFactory) getContainer()).getDropDown((AutoFilterColumn) ((EmbeddedShape) getShapeObject()).getContent());
    }

    /**
     * returns Interaction Unit for this shape
     * 
     * @param me
     *            the mouse event from which to determine the hit point
     * @return the interaction unit for the hit point
     */
    public HitLocation hitTest(MouseEvent me) {
        // Refreshes first so the hidden check and bounds are current.
        refresh();
        
        if (model.isHidden() == true) {
            // A hidden shape gives a unit with no shape and type -1.
            return new HitLocation(null, -1, me);
        }
        
        int type = -1;
        int x = me.getX();
        int y = me.getY();

        Rectangle r = getDropDown().getBounds();
        // Both edges are inclusive, so a point on the right or bottom border of the combo still
        // counts.
        if (r.x <= x  &&  x <= r.x + r.width) {
            if (r.y <= y  &&  y <= r.y + r.height) {
                type = 17;
            }
        }
        
        return new HitLocation(this, type, me);
    }

    /**
     * opens the drop down by posting a MOUSE_PRESSED event
     */
    public void openDropDown() {
        // Synthesizes a left press on the active pane only when no event is pending. A pending one
        // is reused.
        if (pendingEvent == null) {
            Component c = ((SheetPane) getContainer()).getSheetView().getActivePane();
            pendingEvent = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_MASK, 326, 587, 1, false, MouseEvent.BUTTON1);
        }

        dispatchMouseEvent(pendingEvent);
    }

    /**
     * shows the drop down for the event if it can be shown
     */
    protected void dispatchMouseEvent(MouseEvent me) {
        // prepareMouseEvent also sets parentComponent, which showDropDownAt needs, so it has to
        // run first.
        if (!prepareMouseEvent(me))
            return;

        showDropDownAt(pendingEvent);
    }

    /**
     * helper method for dispatchMouseEvent. Actually shows the drop down;
     * it is removed from its parent in closeDropDown()
     * 
     * @param me
     *            the mouse event from which to show the drop down
     */
    protected void showDropDownAt(MouseEvent me) {
        // Set before the combo is shown, so closeDropDown can find it.
        activeInstance = this;

        Container cbe = (Container) parentComponent;
        
        AutoFilterColumn column = (AutoFilterColumn) ((EmbeddedShape) getShapeObject()).getContent();
        
        FilterValues vField = column.getFilterValues();
        FilterComboBox combo = getDropDown();
        // Values are reloaded on every open, so the list reflects the current filter values.
        combo.setValues(vField.getValues());
        combo.setFormatter(((ChartViewFactory) cbe).getSheetDoc().getFormatter());
        
        if (vField.hasExtraItems()) {
            combo.addItem(AutoFilterColumn.BLANKS_ITEM);
            combo.addItem(AutoFilterColumn.NON_BLANKS_ITEM);
        }
        
        // May have lengthened its item set.
        column.setItemCount(combo.getItemCount());

        // Added before selection and event dispatch, so the combo is parented while it handles the
        // press.
        cbe.add(combo);
        
        if (column.isFiltered()) {            
            if (column.getCustomFilter() != null) {
                combo.setSelectedIndex(4);
            }
            else {
                Object text = column.getCriteria().getValue();
                combo.setSelectedItem(text);
                if (combo.getSelectedIndex() == 0) {
                    combo.setSelectedIndex(5);
                }
            }
        }
        else {
            combo.setSelectedIndex(3);
        }
        
        // Retargets the event to the arrow button and shifts it into the combo's coordinates, so
        // the press lands on the button.
        me.setSource(combo.getArrowButton());
        me.translatePoint(- combo.getX(), - combo.getY());
        combo.processMouseEvent(me);
        // Cleared, so each show must go through prepareMouseEvent again.
        parentComponent = null;
    }

    /**
     * returns true if the drop down can be shown
     * 
     * @param me
     *            the mouse event to show dp at
     * @return true if the drop down can be shown
     */
    public boolean prepareMouseEvent(MouseEvent me) {
        
        // Copies the event with the button-1 modifier, so the combo treats it as a left press.
        pendingEvent = new MouseEvent((Component) me.getSource(), me.getID(),
                me.getWhen(), MouseEvent.BUTTON1_MASK, me.getX(), me.getY(),
                me.getClickCount(), me.isPopupTrigger(), me.getButton());
        parentComponent = getContainer();
        if (!(parentComponent instanceof Container)) {
            return false;
        }

        return true;
    }

    /**
     * closes the drop down by posting a mouse released event and a mouse exited
     * event to the drop down on the table
     */
    public static void closeDropDown() {
        if (activeInstance != null) {
            EmbeddedShape shapeAttrs = (EmbeddedShape) activeInstance.getShapeObject();
            FilterComboBox combo = activeInstance.getDropDown();
            // A release followed by an exit on the arrow button ends the press started in
            // showDropDownAt.
            combo.processMouseEvent(new MouseEvent(combo.getArrowButton(), MouseEvent.MOUSE_RELEASED, System
                    .currentTimeMillis(), InputEvent.BUTTON1_MASK, 326, 587, 1, false,
                    MouseEvent.BUTTON1));
            combo.processMouseEvent(new MouseEvent(combo.getArrowButton(), MouseEvent.MOUSE_EXITED, System
                    .currentTimeMillis(), InputEvent.BUTTON1_MASK, 326, 587, 1, false,
                    MouseEvent.BUTTON1));

            if (shapeAttrs != null) {
                SheetPane c = (SheetPane) activeInstance.getContainer();
                if (combo.getParent() == c) {
                    // Removal is deferred to the event queue. It only happens when the combo is
                    // still a child of this sheet pane.
                    SwingUtilities.invokeLater(new ComponentRemover(c, combo));
                }
            }
            activeInstance = null;
        }
    }
}
