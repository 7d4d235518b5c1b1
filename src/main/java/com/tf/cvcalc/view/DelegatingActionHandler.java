/*
 * Routes every SelectionManipulation call to the handler returned by getDelegate. Before each call
 * it writes an action level into the shared ControllerContext, so the level is in place while the
 * handler runs. The constructor builds a cell handler and a range handler from the same context,
 * and getDelegate returns the cell handler. Every method fetches the delegate, does nothing when
 * it is null, and otherwise sets the level and forwards its arguments unchanged. setRange alone
 * adds a step after forwarding: it scrolls the view to the active cell.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;

/**
 * Forwards selection manipulation to the delegate handler after setting the
 * action level. The delegate is the primary handler; a secondary handler is
 * created alongside it.
 */
public class DelegatingActionHandler implements SelectionManipulation {

    /**
     * Every call sets the action level before forwarding. Level 1 is used only for the single-step
     * moveUp, moveDown, moveLeft, moveRight and moveThroughRange. Level 2 is used for all other operations: page,
     * chunk, home, last row/column, spread, select and range operations.
     */
    protected ControllerContext view = null;

    /**
     * Receives every forwarded call, because getDelegate returns it unless a subclass overrides
     * that method.
     */
    protected CellActionHandler primaryHandler = null;
    protected RangeActionHandler secondaryHandler = null;

    /**
     * Both handlers are created from the given context right away, and the same context is kept
     * for the level writes. A null context is not rejected here, but every forwarding method then
     * fails on view.getActionState().
     */
    public DelegatingActionHandler(ControllerContext view) {
        this.view = view;

        primaryHandler = new CellActionHandler(view);
        secondaryHandler = new RangeActionHandler(view);
    }

    /**
     * Protected hook: a subclass can return a different SelectionManipulation. A null result makes
     * every operation in this class a no-op that also leaves the action level untouched.
     */
    protected SelectionManipulation getDelegate() {
        return primaryHandler;
    }

    public void moveUp() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            // The level is set before the call, so the handler already sees level 1 while it
            // moves.
            view.getActionState().setLevel(1);
            handler.moveUp();
        }
    }

    public void moveLeft() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(1);
            handler.moveLeft();
        }
    }

    public void moveDown() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(1);
            handler.moveDown();
        }
    }

    public void moveRight() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(1);
            handler.moveRight();
        }
    }

    public void moveThroughRange(boolean byColumn, int direction) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            // byColumn and direction pass through unchanged; which values are valid is decided by
            // the delegate.
            view.getActionState().setLevel(1);
            handler.moveThroughRange(byColumn, direction);
        }
    }

    public void setRange(CellRange cr) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            // The order matters: the delegate replaces the selection first, so the scroll that
            // follows targets the new active cell. That scroll casts the context to SheetView, so
            // view must be a SheetView. With any other ControllerContext the cast throws
            // ClassCastException after the selection has already changed.
            view.getActionState().setLevel(2);
            handler.setRange(cr);
            // the range is chosen by a command (go to, find), so the active cell jumps into sight
            ((SheetView) view).scrollToActiveCell();
        }
    }

    /**
     * cr goes to the delegate as given; this class does no null, empty or bounds check on any
     * range argument.
     */
    public void addRange(CellRange cr) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.addRange(cr);
        }
    }

    public void movePageUp() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // Page moves use level 2, unlike the four single-step moves, even though the cursor
            // moves without extending.
            handler.movePageUp();
        }
    }

    public void movePageDown() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.movePageDown();
        }
    }

    public void moveToHorHome() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // Same pattern with level 2. The home and last-cell targets are computed entirely by
            // the delegate.
            handler.moveToHorHome();
        }
    }

    public void moveToHorVerHome() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveToHorVerHome();
        }
    }

    public void moveToLastRowCol() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveToLastRowCol();
        }
    }

    public void moveUpChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // The chunk moves also use level 2, unlike the single-step moves with the same
            // direction.
            handler.moveUpChunk();
        }
    }
    
    public void moveLeftChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveLeftChunk();
        }
    }
    
    public void moveDownChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveDownChunk();
        }
    }    
    
    public void moveRightChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveRightChunk();
        }
    }    
    
    public void spreadUp() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // The spread operations extend the selection through the delegate, and each one sets
            // level 2 first.
            handler.spreadUp();
        }
    }

    public void spreadLeft() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadLeft();
        }
    }

    public void removeRange(CellRange cr) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // cr is forwarded unchanged. Whether removing a range that is not selected has any
            // effect depends on the delegate.
            handler.removeRange(cr);
        }
    }

    public void replaceRange(CellRange cr) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // Unlike setRange, replaceRange does not scroll to the active cell after the delegate
            // has run.
            handler.replaceRange(cr);
        }
    }

    public void spreadDown() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadDown();
        }
    }

    public void spreadRight() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadRight();
        }
    }

    public void spreadPageUp() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadPageUp();
        }
    }

    public void spreadPageDown() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadPageDown();
        }
    }

    public void spreadToHorHome() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadToHorHome();
        }
    }

    public void spreadToHorVerHome() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadToHorVerHome();
        }
    }

    public void spreadToLastRowCol() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadToLastRowCol();
        }
    }
    
    public void spreadUpChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadUpChunk();
        }
    }
    
    public void spreadDownChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadDownChunk();
        }
    }
    
    public void spreadRightChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadRightChunk();
        }
    }
    
    public void selectAll() {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // Level 2 is set first, then the delegate selects the whole sheet. No scrolling
            // follows.
            handler.selectAll();
        }
    }
    
    public void selectCurrentRegion() 
    {
        SelectionManipulation handler = getDelegate();

        if (handler != null) 
        {
            view.getActionState().setLevel(2);
            // As with every selection command other than setRange, the view is not scrolled
            // afterwards.
            handler.selectCurrentRegion();
        }
    }


    public void spreadLeftChunk() {
    	SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadLeftChunk();
        }
    }

    public void moveUpTo(CellRange destRange) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // destRange is forwarded unchanged. The "To" variants differ from moveUp and moveLeft
            // in passing a target range and in using level 2.
            handler.moveUpTo(destRange);
        }
    }

    public void moveLeftTo(CellRange destRange) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.moveLeftTo(destRange);
        }
    }

    public void spreadUpTo(CellRange destRange) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            // The spread-to variants mirror the move-to variants with the same level and no extra
            // steps.
            handler.spreadUpTo(destRange);
        }
    }

    public void spreadLeftTo(CellRange destRange) {
        SelectionManipulation handler = getDelegate();

        if (handler != null) {
            view.getActionState().setLevel(2);
            handler.spreadLeftTo(destRange);
        }
    }
}
