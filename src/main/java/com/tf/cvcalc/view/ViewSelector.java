package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetViewSettings;

/**
 * Chooses the most proper view according to the document property.
 */
public class ViewSelector {

	private ViewPainter normalView;

	private ViewPainter pageBreakView;

	/** page break preview */
	protected ViewPainter pageView;

	// 1 triggers a one-time update of the sheet, after which the mode becomes 2
	private int viewMode = 0;
	
	/**
	 * Chooses the most proper view according to the document property.
	 * @param sheet The document
	 * @return The most proper view
	 */
	ViewPainter selectView(Sheet sheet){
		ViewPainter painter = null;
		SheetViewSettings setting = sheet.getViewSettings();
		// In page view with positive pages across and down, only page break preview yields a
		// painter; otherwise null is returned. Painters are created once and reused.
		if (setting.isPageView() && (setting.getPagesAcross() > 0 && setting.getPagesDown() > 0)) {
			if (sheet.isPageBreakPreview()) {
				if (pageView == null) {
					createPageView();
				}
				painter = pageView;
			}			
		} else if (sheet.isPageBreakPreview ()) {
			if (pageView == null) {
				createPageView();
			}
			painter = pageView;
		} else if (sheet.isGridlinesShown ()  || viewMode == 1) {			
			// Mode 1 turns gridlines on once, then becomes 2 so this runs one time only.
			if (viewMode == 1) {
				sheet.setGridlinesShown( true, true );
				viewMode = 2;
			}
			// Sheets with print ranges get the print area painter.
			if (sheet.getPrintRanges() == null) {
				if (normalView == null) {
					normalView = new GridLinePainter();
				}
				painter = normalView;
			} else {
				if (pageBreakView == null ) {
					pageBreakView = new SheetGridPainter();
				}
				painter = pageBreakView;
			}
		}
				
		return painter;
	}

	/**
	 *  内部メソッド。<br />
	 *  <p>
	 *  PageViewを作成します。
	 *  <p>
	 */
	protected void createPageView(){
		pageView = new PageBreakPainter();
	}
	
	public int getViewMode() {
		return viewMode;
	}
	
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}
}
