/*
 * A window host that also hands out the popup menu manager and status bar.
 */
package com.tf.cvcalc.view;

public interface ViewHost extends WindowHost {

	public PopupMenuManager getPopupMenuMgr();
	
	public com.tf.cvcalc.view.ui.StatusBar getStatusBar();

}
