/*
 * Base for a workbook view that reaches its workbook, sheet view and window through an ApiHandler,
 * and adds print preview, property events and selection lookup on top. Print preview swaps the
 * root pane's content pane and menu bar for a preview pane, then puts the saved ones back.
 * isPrintPreview works out the mode from that swap instead of keeping a flag. Property events
 * reach the subclass hooks and the registered SheetViewListeners in a fixed order until
 * disposeView nulls the listener support. Each view gets its own cached thread pool, which is shut
 * down on dispose.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.doc.DocumentInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.print.PreviewPane;
import com.tf.cvcalc.view.print.PrintSettings;
import com.tf.cvcalc.view.ui.StatusBar;
import com.tf.drawing.ShapeList;

import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ActionMap;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.text.JTextComponent;

public abstract class AbstractSheetView
{

	/**
	 * Source of the document and the sheet view; also the source object of every event fired
	 * through PropertyChangeSupport.
	 */
	private com.tf.cvcalc.view.bean.ApiHandler application;

	/**
	 * Set to null by disposeView, which turns firePropertyChange into a no-op.
	 */
	private PropertyChangeSupport listeners;

    /**
     * Created lazily by getSelectionModel; read it only through that method.
     */
    private ControllerRegistry selectionModel;


	private byte viewMode = 0;

	private Locale locale = null;

	protected PrintSettings printSettings = new PrintSettings();

	/**
	 * Content pane kept while print preview is shown. It is not cleared on leaving preview, so
	 * isPrintPreview compares it with the current content pane.
	 */
	protected Container savedContentPane;

	protected JMenuBar savedMenuBar;

	protected ExecutorService executor = null;

	public AbstractSheetView(com.tf.cvcalc.view.bean.ApiHandler appHandler, byte viewMode) {
		this.viewMode = viewMode;
		application = appHandler;
		// A cached pool creates threads on demand; disposeView calls shutdown, so no new tasks are
		// accepted after dispose.
		executor = Executors.newCachedThreadPool();
		listeners = new PropertyChangeSupport(appHandler);
	}

    public Workbook getDocument() {

		return (Workbook) application.getDocument();
	}

    public SheetView getBookView() {
		return (SheetView) application.getView();
	}

	public String getFilePath() {
		SheetView bookView = getBookView();
		// Returns null when there is no sheet view, no document info, or no "String Path"
		// property.
		if(bookView == null) {
			return null;
		}
		DocumentInfo docInfo = bookView.getDocumentInfo();
		if(docInfo == null) {
		    return null;
		}
		return (String)docInfo.getProperty("String Path", null);
	}

    public abstract void initialize();

    public String getDocumentName() {
		return getModel().getDocumentName();
	}

    public abstract com.tf.cvcalc.doc.CalcApplication getModel();

	public void setPrintPreview(boolean isActive, com.tf.common.abs.PrintHandler pg) {
		// Asking for the mode already in effect does nothing, so the saved panes are never
		// overwritten by the preview pane itself.
		if (isPrintPreview() == isActive) { return; }

		WindowHost frame = getViewWindow();
		JRootPane root = frame.getRealWindow().getRootPane();
		if (root == null) { throw new IllegalStateException("RootPaneContainer is required"); }

		if(isActive == true) {
			// Preview is entered only if the cell edit can be stopped; otherwise the call only
			// revalidates.
			if(this.getBookView().stopEditing(true)) {
				// Saved before the preview is built. If building fails, the content pane is
				// unchanged and isPrintPreview still reports false.
				savedContentPane = root.getContentPane();

				PreviewPane printViewComp = null;
				try {
				    printViewComp = createPrintPreview(frame, printSettings, pg);
				} catch (com.tf.cvcalc.view.print.PreviewException ex) {
				    return;
				}
				
				root.setContentPane(printViewComp);

				savedMenuBar = frame.getJMenuBar();
				// The menu bar is hidden during preview and restored from savedMenuBar on leaving.
				frame.setJMenuBar(null);
			}
		} else {
			if (savedContentPane != null) root.setContentPane(savedContentPane);

			if (savedMenuBar != null) frame.setJMenuBar(savedMenuBar);
		}

		root.getRootPane().revalidate();
	}
	
	protected abstract PreviewPane createPrintPreview(WindowHost parent, PrintSettings printSettings, com.tf.common.abs.PrintHandler printer) 
			throws com.tf.cvcalc.view.print.PreviewException;

    public boolean isPrintPreview() {
		if (savedContentPane == null) { return false; }

		WindowHost frame = getViewWindow();
		JRootPane root = frame.getRealWindow().getRootPane();
		// True only while the root shows something other than the saved content pane, that is, the
		// preview pane.
		return (root != null) ? root.getContentPane() != savedContentPane : false;
	}
	
	public com.tf.cvcalc.view.bean.ApiHandler getApiHandler() {
		return application;
	}
	
	public ActionMap getActionMap() {
	    SheetView bookView = getBookView();
	    if(bookView == null) {
		return null;
	    }
	    
	    return bookView.getActionMap();
	}
	
	public void addChangeListener(SheetViewListener listener) {
		// Null is rejected here rather than passed on to PropertyChangeSupport.
		if (listener == null) {
			throw new NullPointerException("Listener can't be null");
		}
		
		listeners.addPropertyChangeListener(listener);
	}
	
	public void removeChangeListener(SheetViewListener listener) {
		if (listener == null) {
			throw new NullPointerException("Listener can't be null");
		}
		
		listeners.removePropertyChangeListener(listener);
	}
	
	public abstract int getViewType();
	
	public Object getSelectedObject() {
		Sheet sheet = this.getDocument().getActiveSheet();
		
		// sheet type 2 is a chart sheet
		if (sheet.getSheetType() == 2) {
			return sheet.getChart();
		}
		
		ShapeList shapes = sheet.getShapeList();
		int count = shapes.getSelectedCount();
		
		// A zero or negative count falls back to the cell cursor. One shape is returned on its
		// own; two or more return the whole selected list.
		if (count <= 0) {
			return sheet.getCursor();
		} else if (count == 1) {
			return ((ShapeList) shapes.getSelectedShapes()).getShape(0);
		}
		
		return shapes.getSelectedShapes();
	}

    public ControllerRegistry getSelectionModel() {
		// Not synchronized; the first caller creates the registry.
		if(selectionModel == null) {
		    selectionModel = new ControllerRegistry();
		}
		return selectionModel;
	}

    public abstract UndoRedoListener getActiveTool();

    public abstract UndoRedoListener getPendingTool();

    public abstract void setActiveTool(UndoRedoListener tool);

    public abstract UndoRedoListener getSelectTool();

    public abstract JTextComponent getTextEditor();

    public abstract void setSelectionInfo(com.tf.cvcalc.base.util.SelectionInfo selectionInfo);
    
    public abstract com.tf.cvcalc.base.util.SelectionInfo getSelectionInfo();

    public abstract String getTitle();

    public abstract StatusBar getStatusBar();

	protected abstract void onPropertyChanged(PropertyChangeEvent evt);
	
	protected void beforePropertyChange(PropertyChangeEvent evt) {
	}
	
    /**
     * Order matters. Listeners are nulled last, so any later firePropertyChange is skipped. The
     * executor is shut down even when there is no window.
     */
    public void disposeView(){
    	executor.shutdown();
    	WindowHost window = getViewWindow();
    	if (window == null) {
    		return;
    	}
    	

		SheetView view = window.getBookView();
		
		if(view == null)
		    return;
		


		// The view disposes itself before it is detached from its parent container.
		view.dispose();
		view.getParent().remove(view);

		// Controllers in the selection registry are disposed only when both a window and a view
		// were found.
		getSelectionModel().disposeAll();

		// The model must also be a WorkbookViewRegistry, which holds the document's windows.
		WorkbookViewRegistry app = (WorkbookViewRegistry) getModel();

		app.removeWindow(window);

		listeners = null;
	}

	public void firePropertyChange(PropertyChangeEvent e) {
		if (listeners != null) {
			// The hooks bracket the listeners: beforePropertyChange sees the event first and
			// onPropertyChanged sees it last.
			beforePropertyChange(e);
			listeners.firePropertyChange(e);
			onPropertyChanged(e);
		}
	}
	
	public WindowHost getViewWindow() {
		SheetView bookView = getBookView();
		
		if(bookView == null) {
			return null;
		}
		
		WindowHost window = bookView.getWindowHost();
	
		if (window == null) {
		    return null;
		}
		
		return window;
	}

	public byte getViewMode() {
		return viewMode;
	}

	public void setViewMode(byte viewMode) {
		this.viewMode = viewMode;
	}

	public Locale getLocale() {

		// A null locale means the default, so setLocale(null) brings back the default locale.
		return (locale == null ? com.tf.common.i18n.LocaleUtil.getDefaultLocale() : locale);
	}
	
	public void setLocale(Locale locale) {
		this.locale = locale;
		
	}
	
	public abstract com.tf.common.api.ApiController getApiController();

	public abstract void setApiListener(com.tf.common.api.ApiListener apiListener);

	public abstract Window getAwtWindow();
	
	public abstract int getCurrentPage();
	
	public ExecutorService getExecutor() {
		return executor;
	}
}
