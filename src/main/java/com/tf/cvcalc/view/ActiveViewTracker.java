/*
 * Tracks the active workbook window through the AWT keyboard focus manager and the current
 * CalcApplication. One instance is created when the class loads, and its constructor registers a
 * focus listener and joins the ApplicationEventManager. The active window is not stored here.
 * findActiveView reads it from the current application's BookContext. setActiveView sets it by
 * making the frame's application current and marking the frame active.
 */
package com.tf.cvcalc.view;

import com.tf.common.event.ApplicationEventManager;
import com.tf.common.event.ApplicationListener;
import com.tf.common.manager.SystemManager;
import com.tf.cvcalc.ctrl.ViewTracker;
import com.tf.cvcalc.doc.CalcApplication;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeListener;

public class ActiveViewTracker implements ViewTracker, ApplicationListener {
	
	/**
	 * Built at class load, so the focus and application listeners are registered as soon as the
	 * class is first used.
	 */
	private static final ActiveViewTracker instance = new ActiveViewTracker();
	private KeyboardFocusManager focusManager;
	private PropertyChangeListener focusListener = new ActiveWindowListener(this);


	protected ActiveViewTracker() {
		updateFocusManager();
		ApplicationEventManager.getInstance().addListener(this);
	}

	private void updateFocusManager() {
		KeyboardFocusManager newFocusManager = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		// Registers again only when the current focus manager has been replaced, so repeated calls
		// add the listener once per manager.
		if (focusManager != newFocusManager) {
			focusManager = newFocusManager;
			// The listener follows either the permanent focus owner or the active window,
			// depending on system settings.
			if (SystemManager.usePermanentFocusOwner()) {
				focusManager.addPropertyChangeListener(
						"permanentFocusOwner", focusListener);
			} else {
				focusManager.addPropertyChangeListener(
						"activeWindow", focusListener);
			}
		}	
	}
	public static WindowHost getActiveView() {
		return instance.findActiveView();
	}
	
	public WindowHost findActiveView() {
		CalcApplication app = CalcApplication.getCurrent();
		if(app == null) {
			return null;
		}
		
		// Returns null when there is no current application or it has no context.
		BookContext context = (BookContext) app.getContext();
		if(context != null) {
			return context.getBookWindow();
		}
		
		return null;
	}

	public static CalcApplication getActiveDocument() {
		return instance.findActiveDocument();
	}
	
	public static ActiveViewTracker getInstance() {
		return instance;
	}
	
	public CalcApplication findActiveDocument() {
		WindowHost currentActiveWindow = findActiveView();
		if (currentActiveWindow != null) {
			return currentActiveWindow.getApplication();
		}
		return null;
	}
	
	public void setActiveView(WindowHost frame) {
		updateFocusManager();
		
		SheetView bookView = frame.getBookView();
		
		// Frames without a sheet view are ignored and leave the current application unchanged.
		if(bookView != null) {
			WorkbookViewRegistry app = (WorkbookViewRegistry)frame.getApplication();
			CalcApplication.setCurrent(app);
			app.setActiveWindow(frame);
		}
	}
	
	public void dispose() {
		
	}

	public void refreshApplication() {
		// The current application must be a WorkbookViewRegistry.
		WorkbookViewRegistry app = (WorkbookViewRegistry)CalcApplication.getCurrent();
		app.restoreActiveFrame();
	}

}
