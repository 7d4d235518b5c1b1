package com.tf.cvcalc.view;

import javax.swing.JComponent;

/**
 * The popup menus of a sheet view, opened by id: 0 is the sheet list of the tab scroll buttons.
 */
public class PopupMenuManager {
	private final SheetView view;
	private SheetListMenu sheetList;

	public PopupMenuManager(SheetView view) {
		this.view = view;
	}

	/** Shows the popup id at x, y of invoker. */
	public void showPopup(int id, JComponent invoker, int x, int y) {
		if (id == 0) {
			if (sheetList == null) {
				sheetList = new SheetListMenu(view);
			}
			sheetList.rebuildMenu();
			sheetList.show(invoker, x, y);
		}
	}
}
