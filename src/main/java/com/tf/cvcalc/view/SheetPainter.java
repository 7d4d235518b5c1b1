/*
 * Paints a sheet pane only when the sheet has a print area, page breaks or view mode 3, passing
 * itself to the ViewPainter that the sheet view's selector picks, so that painter can reach the
 * sheet, the pane and the shared CellRendererPool.
 */
package com.tf.cvcalc.view;

import java.awt.Graphics;

import com.tf.cvcalc.doc.Sheet;

public class SheetPainter {

	protected SheetPane view;

	protected ViewSelector drawer;
		
	protected CellRendererPool renderContext;
	
	public SheetPainter(SheetPane view) {
		this.view = view;
		this.drawer = this.view.getSheetView().getViewSelector();
		this.renderContext = new CellRendererPool();
	}
	
	public void paint(Graphics g) {
		Sheet sheet = view.getSheet();
		boolean isViable = false;
		if (sheet.hasPrintArea() || sheet.hasPageBreaks()) {
			isViable = true;
		} else if (sheet.getViewMode() == 3) {
			isViable = true;
		}
		if (isViable) {
			ViewPainter painter = drawer.selectView(view.getSheet());
			// A null painter from selectView leaves the pane unpainted.
			if (painter != null) {
				painter.paintContent(g, this);
			}
		}
	}

	public Sheet getSheet() {
		return view.getSheet();
	}
	
	public SheetPane getView() {
		return view;
	}

	public CellRendererPool getRenderContext() {
		return renderContext;
	}
}
