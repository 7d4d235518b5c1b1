/*
 * Reuses HitRegion objects across layout passes, so repeated layout does not allocate new ones
 * each time. Four lists (primary and secondary items and overlays) each pair with a used counter.
 * resetCounters starts a pass; each next call takes the entry at the counter or appends a new one,
 * lays it out and advances the counter. The lists only grow, so after a pass the first used
 * entries of each list are current and the rest keep old layouts. One ResizeHandles instance is
 * shared and laid out again by configureHeader.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;

import java.util.ArrayList;
import java.util.List;

public class ChartObjectPool {

	private ResizeHandles header;
	private List primaryItems;
	private List secondaryItems;
	private List primaryOverlays;
	private List secondaryOverlays;
	
	/**
	 * Number of entries handed out in the current pass; never more than the size of the matching
	 * list.
	 */
	private int primaryUsed;
	private int secondaryUsed;
	private int primaryOverlayUsed;
	private int secondaryOverlayUsed;
	
	
	/**
	 * Passed to every HitRegion and to the ResizeHandles the pool creates.
	 */
	final CellRendererPool owner;

	ChartObjectPool(CellRendererPool owner) {
		this.owner = owner;
		this.primaryItems = new ArrayList();
		this.secondaryItems = new ArrayList();
		this.primaryOverlays = new ArrayList();
		this.secondaryOverlays = new ArrayList();
		this.header = new ResizeHandles(owner);
	}
	
	public List getSecondaryItems() {
		return secondaryItems;
	}

	public List getSecondaryOverlays() {
		return secondaryOverlays;
	}

	public List getPrimaryItems() {
		return primaryItems;
	}

	public List getPrimaryOverlays() {
		return primaryOverlays;
	}

	/**
	 * Call before each pass; entries are kept for reuse, not removed.
	 */
	void resetCounters() {
		primaryUsed = 0;
		secondaryUsed = 0;
		primaryOverlayUsed = 0;
		secondaryOverlayUsed = 0;
	}

	ResizeHandles configureHeader(int x1, int y1, int x2, int y2, boolean nwVisible, boolean neVisible, boolean swVisible, boolean seVisible) {
	    // The same header object is returned each time, so its earlier layout is replaced.
	    header.layout(x1, y1, x2, y2, nwVisible, neVisible, swVisible, seVisible);
	    return header;
	}

	HitRegion nextPrimaryItem(GridLineCursor chart, CellRange visibleRange, int x, int y, int width, int height) {
	    HitRegion item;
	    // Example: with 3 pooled entries, a pass asking for 5 reuses indexes 0 to 2 and appends 2
	    // new ones, leaving 5 in the list.
	    if (primaryItems.size() <= primaryUsed) {
		item = new HitRegion(owner);
		primaryItems.add(item);
	    } else {
		item = (HitRegion) primaryItems.get(primaryUsed);
	    }
	    // true lays the item out along rows.
	    layoutItem(item, chart, visibleRange, true, x, y, width, height);
	    primaryUsed++;
	    return item;
	}

	HitRegion nextSecondaryItem(GridLineCursor chart, CellRange visibleRange, int x, int y, int width, int height) {
	    HitRegion item;
	    if (secondaryItems.size() <= secondaryUsed) {
		item = new HitRegion(owner);
		secondaryItems.add(item);
	    } else {
		item = (HitRegion) secondaryItems.get(secondaryUsed);
	    }
	    // false lays the item out along columns.
	    layoutItem(item, chart, visibleRange, false, x, y, width, height);
	    secondaryUsed++;
	    return item;
	}

	HitRegion nextPrimaryOverlay(GridLineCursor chart, CellRange visibleRange, int x, int y, int width, int height) {
	    HitRegion item;
	    if (primaryOverlays.size() <= primaryOverlayUsed) {
		item = new HitRegion(owner);
		primaryOverlays.add(item);
	    } else {
		item = (HitRegion) primaryOverlays.get(primaryOverlayUsed);
	    }
	    layoutItem(item, chart, visibleRange, true, x, y, width, height);
	    primaryOverlayUsed++;
	    return item;
	}

	HitRegion nextSecondaryOverlay(GridLineCursor chart, CellRange visibleRange, int x, int y, int width, int height) {
	    HitRegion item;
	    if (secondaryOverlays.size() <= secondaryOverlayUsed) {
		item = new HitRegion(owner);
		secondaryOverlays.add(item);
	    } else {
		item = (HitRegion) secondaryOverlays.get(secondaryOverlayUsed);
	    }
	    layoutItem(item, chart, visibleRange, false, x, y, width, height);
	    secondaryOverlayUsed++;
	    return item;
	}

	/**
	 * Primary calls pass true and lay out along rows; secondary calls pass false and use columns.
	 * Both are clamped to chart.segment when present. For example, limits 5..20 with visible rows
	 * 10..30 give origin 10 and extent 20.
	 */
	private void layoutItem(HitRegion item, GridLineCursor chart, CellRange visibleRange, boolean overlay, int x, int y, int width, int height) {
		HitRegion.setPosition(item, chart.position);
		HitRegion.setAlongRows(item, overlay);
		if (overlay) {
			if (chart.segment != null) {
				HitRegion.setFirst(item, Math.max(chart.segment.getStart(), visibleRange.getFirstRow()));
				HitRegion.setLast(item, Math.min(chart.segment.getEnd(), visibleRange.getLastRow()));
			} else {
				HitRegion.setFirst(item, visibleRange.getFirstRow());
				HitRegion.setLast(item, visibleRange.getLastRow());
			}
		} else {
			if (chart.segment != null) {
				HitRegion.setFirst(item, Math.max(chart.segment.getStart(), visibleRange.getFirstColumn()));
				HitRegion.setLast(item, Math.min(chart.segment.getEnd(), visibleRange.getLastColumn()));
			} else {
				HitRegion.setFirst(item, visibleRange.getFirstColumn());
				HitRegion.setLast(item, visibleRange.getLastColumn());
			}
		}
		HitRegion.getBoundsOf(item).setBounds(x, y, width, height);
	}

	/**
	 * Layers 0 to 3 pick a list as CellRendererPool fills them (0 and 1 both the primary items);
	 * any other value picks the secondary overlays. Entries past the used count keep a layout from
	 * an earlier pass.
	 */
	public HitRegion getItem(byte layer, int index) {
		switch (layer) {
			case 0 :
			case 1 :
				return (HitRegion) primaryItems.get(index);
			case 2 :
				return (HitRegion) secondaryItems.get(index);
			case 3 :
				return (HitRegion) primaryOverlays.get(index);
			default :
				return (HitRegion) secondaryOverlays.get(index);
		}
	}

	public ResizeHandles getHeader() {
	    return header;
	}

	public int getSecondaryUsed() {
	    return secondaryUsed;
	}

	public int getSecondaryOverlayUsed() {
	    return secondaryOverlayUsed;
	}

	public int getPrimaryUsed() {
	    return primaryUsed;
	}

	public int getPrimaryOverlayUsed() {
	    return primaryOverlayUsed;
	}

}
