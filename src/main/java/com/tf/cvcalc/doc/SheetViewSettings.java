package com.tf.cvcalc.doc;

/** A sheet's page order and its fit-to-pages setting ("page view"). */
public class SheetViewSettings {
	private boolean overThenDown;
	private boolean pageView;
	private int pagesAcross;
	private int pagesDown;

	/** Whether pages are numbered across the columns first, then down. */
	public boolean isOverThenDown() {
		return overThenDown;
	}

	public void setOverThenDown(boolean overThenDown) {
		this.overThenDown = overThenDown;
	}

	/** Whether the print is scaled to fit getPagesAcross() by getPagesDown() pages. */
	public boolean isPageView() {
		return pageView;
	}

	public int getPagesAcross() {
		return pagesAcross;
	}

	public int getPagesDown() {
		return pagesDown;
	}

	/** Turns fitting to pages on or off; 0 pages leaves that direction unbounded. */
	public void setPageView(boolean pageView, int pagesAcross, int pagesDown) {
		this.pageView = pageView;
		this.pagesAcross = pagesAcross;
		this.pagesDown = pagesDown;
	}
}
