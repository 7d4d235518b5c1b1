package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;

import java.util.ArrayList;
import java.util.List;

/**
 * A CellRendererPool collects ChartObjectPool instances.
 */
public class CellRendererPool {
    /**
     * Kind codes for createBreakLine. NONE and TEXT share primary items, LINE uses secondary items
     * and BAR uses primary overlays. OTHER, like any unlisted value, gets secondary overlays.
     */
    public static final byte KIND_NONE = 0;
    public static final byte KIND_TEXT = 1;
    public static final byte KIND_LINE = 2;
    public static final byte KIND_BAR = 3;
    public static final byte KIND_OTHER = 4;

    /**
     * Pool list
     */
    List items;
    
    /**
     * Index of the last pool in use.
     */
    private int lastIndex;

    /**
     * Constructs a pool.
     */
    CellRendererPool() {
        items = new ArrayList();
        // -1 means no pool is in use, so size() returns 0.
        lastIndex = -1;
    }

    /**
     * Resets all pools in use.
     */
    void resetAll() {
        // Only pools up to lastIndex are reset. Pools are never removed, so the list keeps its
        // allocated pools for reuse.
        for (int i = 0; i <= lastIndex; i++)
            ((ChartObjectPool) items.get(i)).resetCounters();
        lastIndex = -1;
    }

    /**
     * Prepares the pool at the given index and configures its header.
     * @return the configured header.
     */
    ResizeHandles createHandles(int poolIndex, int x1, int y1,
        int x2, int y2, boolean hasTrendLines,
        boolean hasLeaderLine, boolean hasMarker, boolean hasLabel) {

        ensureCapacity(poolIndex);
        
        return ((ChartObjectPool) items.get(poolIndex)).configureHeader(x1,
            y1, x2, y2, hasTrendLines,
            hasLeaderLine, hasMarker, hasLabel);
    }

    /**
     * @param poolIndex
     */
    private void ensureCapacity(int poolIndex) {
        // Makes poolIndex valid and marks every pool up to it as in use. lastIndex only grows
        // here. Example: with 2 pools and poolIndex 4, endIndex is 2 and three pools are added at
        // indices 2, 3 and 4.
        if (poolIndex > lastIndex) {
            if (items.size() <= poolIndex) {
                // insert new items
                int endIndex = poolIndex - items.size();
                for (int i = 0; i <= endIndex; i++) {
                    items.add(new ChartObjectPool(this));
                }
            }
            lastIndex = poolIndex;
        }
    }

    /**
     * Gets an available item instance furnished with the given parameters.
     * @return an available item instance furnished with the given parameters.
     */
    public HitRegion createBreakLine(int poolIndex, byte type, GridLineCursor series,
        CellRange point, int x1,int y1, int x2, int y2) {

        ensureCapacity(poolIndex);

        ChartObjectPool pool = (ChartObjectPool) items.get(poolIndex);

        switch (type) {
            case KIND_NONE:
            case KIND_TEXT:
                return pool.nextPrimaryItem(series, point, x1,y1,x2,y2);
            case KIND_LINE:
                return pool.nextSecondaryItem(series, point, x1,y1,x2,y2);
            case KIND_BAR:
                return pool.nextPrimaryOverlay(series, point, x1,y1,x2,y2);
        }

        // Reached for KIND_OTHER and for any type value not handled above.
        return pool.nextSecondaryOverlay(series, point, x1,y1,x2,y2);
    }

    /**
     * Returns the entry of the given type at the given index of a pool.
     * @param poolIndex
     * @param type
     * @param itemIndex
     * @return the entry of the given type at the given index.
     */
    public HitRegion getEntryAt(int poolIndex, byte type, int itemIndex) {
        // Does not grow the list or check lastIndex. The index must already exist, or the list
        // throws IndexOutOfBoundsException.
        return ((ChartObjectPool) items.get(poolIndex)).getItem(type, itemIndex);
    }

    /**
     * Returns the header of the given pool.
     * @param poolIndex
     * @return the header of the given pool.
     */
    public ResizeHandles getInfoAt(int poolIndex) {
        // Same index rule as getEntryAt. A pool past lastIndex may still be read after resetAll.
        return ((ChartObjectPool) items.get(poolIndex)).getHeader();
    }

    /**
     * Returns the pool at the given index.
     * @param poolIndex
     * @return the pool at the given index.
     */
    public ChartObjectPool getPoolItem(int poolIndex) {
        return (ChartObjectPool) items.get(poolIndex);
    }

    /**
     * The number of pools in use.
     * @return the number of pools in use.
     */
    public int size() {
        // Counts pools in use, not pools allocated.
        return lastIndex + 1;
    }
}
