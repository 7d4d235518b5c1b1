package com.tf.cvcalc.view;

import java.awt.Window;
import java.io.File;
import java.beans.PropertyChangeEvent;

import javax.swing.text.JTextComponent;

import com.tf.common.abs.PrintHandler;
import com.tf.common.api.ApiController;
import com.tf.common.api.ApiListener;
import com.tf.cvcalc.base.util.SelectionInfo;
import com.tf.cvcalc.doc.CalcApplication;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.bean.ApiHandler;
import com.tf.cvcalc.view.print.PreviewException;
import com.tf.cvcalc.view.print.PreviewPane;
import com.tf.cvcalc.view.print.PrintSettings;
import com.tf.cvcalc.view.print.SheetPreviewPane;
import com.tf.cvcalc.view.ui.StatusBar;

/**
 * The helper of a viewer window: it fits the window's sheet view with the action and key maps,
 * passes the view's property changes to the window's listeners and keeps the status bar current.
 */
public class SheetViewHelper extends AbstractSheetView {
	private ViewHost window;
	private UndoRedoListener activeTool;
	private SelectionInfo selectionInfo;

	public SheetViewHelper(ApiHandler handler, ViewHost window) {
		super(handler, (byte) 0);
		this.window = window;
	}

	/** Fits the window's (new) sheet view with the shared action map and the sheet's key map. */
	public void initialize() {
		SheetView view = getBookView();
		view.setActionMap(SpreadsheetActionMap.instance);
		new SpreadsheetInputMapFactory().installUI(view);
		// Tab and Shift+Tab move the active cell, so they must reach the key map, not move the focus
		view.setFocusTraversalKeysEnabled(false);
		onPropertyChanged(null);
	}

	public CalcApplication getModel() {
		return window.getApplication();
	}

	/** Returns the active sheet's type: 0 a worksheet, 2 a chart sheet. */
	public int getViewType() {
		return getDocument().getActiveSheet().getSheetType();
	}

	public UndoRedoListener getActiveTool() {
		return activeTool;
	}

	/** The viewer has no tool waiting to become active. */
	public UndoRedoListener getPendingTool() {
		return null;
	}

	public void setActiveTool(UndoRedoListener tool) {
		activeTool = tool;
	}

	/** The viewer selects with the plain cell cursor, not with a tool. */
	public UndoRedoListener getSelectTool() {
		return null;
	}

	/** The viewer edits no text. */
	public JTextComponent getTextEditor() {
		return null;
	}

	public void setSelectionInfo(SelectionInfo selectionInfo) {
		this.selectionInfo = selectionInfo;
	}

	public SelectionInfo getSelectionInfo() {
		return selectionInfo;
	}

	/** Returns the book's name as the window's title shows it. */
	public String getTitle() {
		String path = getFilePath();
		return path != null ? new File(path).getName() : StringResources.getString("ID_NEW_BOOK");
	}

	public StatusBar getStatusBar() {
		return window.getStatusBar();
	}

	/** Shows the active sheet's selection in the status bar after any change. */
	protected void onPropertyChanged(PropertyChangeEvent evt) {
		if (getBookView() != null) {
			getStatusBar().showSelection(getDocument().getActiveSheet());
		}
	}

	/** Builds the preview of the active sheet's pages, which the mouse wheel pages through. */
	protected PreviewPane createPrintPreview(WindowHost parent, PrintSettings printSettings, PrintHandler printer)
			throws PreviewException {
		PrintPages pages = new PrintPages(getBookView().getSheet());
		if (pages.getNumberOfPages() == 0) {
			throw new PreviewException("the sheet has nothing to print");
		}
		PreviewPane preview = new SheetPreviewPane(parent, pages, printer);
		preview.addMouseWheelListener(new SheetWheelListener(getBookView()));
		return preview;
	}

	/** No program drives the viewer through an API controller. */
	public ApiController getApiController() {
		return null;
	}

	/** No program drives the viewer, so the listener is not kept. */
	public void setApiListener(ApiListener apiListener) {
	}

	public Window getAwtWindow() {
		return window.getRealWindow();
	}

	/** Returns the index of the sheet shown. */
	public int getCurrentPage() {
		return getDocument().getActiveSheetIndex();
	}
}
