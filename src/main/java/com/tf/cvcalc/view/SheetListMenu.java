package com.tf.cvcalc.view;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import com.tf.common.control.ControlMenuItem;
import com.tf.common.control.ControlPopupMenu;
import com.tf.cvcalc.doc.StringResources;

/**
 * Popup menu showing the list of sheets.
 */
class SheetListMenu extends ControlPopupMenu {

	/** The maximum number of sheet items allowed. */
	static int MAX_SHEET_ITEMS = 15;

    SheetView view;
	boolean truncated;
	/**
	 * Menu items are pooled across rebuilds; the pool only grows.
	 */
	private List items = new ArrayList();
	private JMenuItem moreSheetsItem;
	
	/**
	 * Creates a new instance of SheetListMenu
	 */
	SheetListMenu(SheetView view) {
		
        this.view = view;
        String moreSheet = StringResources.getString("ID_MORE_SHEETS");
        moreSheetsItem = new ControlMenuItem(moreSheet);
        SheetTabBar tabBar = view.getTabBar();
        moreSheetsItem.addActionListener(tabBar);
        // "100" marks the more-sheets item. Sheet items use their index, at most MAX_SHEET_ITEMS -
        // 1, so the two cannot collide while that limit stays below 101.
        moreSheetsItem.setActionCommand("100");
	}
	
	/**
	 * Rebuilds the menu items from the workbook's sheet names.
	 */
	void rebuildMenu() {
		
		// With no workbook, the menu is left as it was.
		if (view.getWorkbook() == null) {
			return;
		}
		
		// More than MAX_SHEET_ITEMS sheets shows the first MAX_SHEET_ITEMS names followed by the
		// more-sheets item.
		String[] names = view.getWorkbook().getVisibleSheetNames();
		truncated = names.length > MAX_SHEET_ITEMS;
		
		// fill up menu items
		int needed = 0;
		if (truncated) {
			// The pool is topped up so that every name listed below has an item.
			needed = MAX_SHEET_ITEMS - items.size();
		} else if (items.size() < names.length) {
			needed = names.length - items.size();
		}
		for (int i = 0; i < needed; i++) {
			JMenuItem item = new ControlMenuItem();
			item.addActionListener(view.getTabBar());
			items.add(item);
		}
		
		// detach all, add needed
		removeAll();
		for (int i = 0; i < names.length; i++) {
			JMenuItem item = (JMenuItem) items.get(i);
			item.setText(names[i]);
            item.setActionCommand(i + "");
			add(item);
			// Stops after the MAX_SHEET_ITEMS-th name when the list is truncated.
			if (truncated && (i + 1) >= MAX_SHEET_ITEMS) {
				break;
			}
		}
		if (truncated) {
			add(moreSheetsItem);
		}
	}
	
}
