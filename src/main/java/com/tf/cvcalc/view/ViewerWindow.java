package com.tf.cvcalc.view;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import com.tf.common.abs.PrintHandler;
import com.tf.common.event.ApplicationEventManager;
import com.tf.common.kong.KongWindow;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.PropertyEventListener;
import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.CalcApplication;
import com.tf.cvcalc.doc.DocumentInfo;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.action.StatusBarAction;
import com.tf.cvcalc.view.bean.ApiHandler;
import com.tf.cvcalc.view.bean.MainBean;
import com.tf.cvcalc.view.ui.StatusBar;

/**
 * A viewer window: a frame that shows one book in its sheet view, with a menu bar built from the
 * action map and a status bar at its foot. It is registered with the registry while it is open;
 * closing the last one ends the program.
 */
public class ViewerWindow extends KongWindow implements ViewHost, PropertyEventListener {
	/** The menu entries in menu order: the path of menus down to the item, and the action-map key when it differs. */
	private static final String[][] MENU = { { "file/open" }, { "file/close" }, { "file/page setup" },
			{ "file/print area/set print area" }, { "file/print preview" }, { "file/print" }, { "file/exit" },
			{ "edit/copy" }, { "edit/go to" }, { "edit/find", "FindAction" }, { "view/normal" },
			{ "view/page break view" }, { "view/status bar" }, { "view/zoom" }, { "window/freeze panes" },
			{ "data/filter/autofilter" }, { "help/about", "AboutAction" } };

	private WorkbookViewRegistry registry = (WorkbookViewRegistry) WorkbookViewRegistry.getInstance();
	private DocumentInfo info = new DocumentInfo();
	private MainBean bean = new MainBean(this);
	private AbstractSheetView helper = createHelper(bean);
	private StatusBar statusBar = new StatusBar();
	private Workbook book;
	private SheetView view;
	private UndoRedoListener activeUndoManager;
	private UndoSupport activeUndoSupported;

	/** A window on book, which was read from file (null for a new book). */
	public ViewerWindow(Workbook book, File file) {
		if (file != null) {
			info.setProperty("String Path", realPath(file));
		}
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		statusBar.setVisible(Boolean.TRUE.equals(StatusBarAction.instance.getValue(Action.SELECTED_KEY)));
		setJMenuBar(createMenuBar());
		showBook(book);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				close();
			}
		});
		setSize(960, 640);
		registry.addWindow(new BookContext(this, info));
		registry.addListener(this);
	}

	/**
	 * Shows the file in a new window, or brings forward the window that shows it already. A file
	 * that can't be read gets a message naming it, and no window. Returns the window, or null.
	 */
	public static WindowHost open(File file) {
		WorkbookViewRegistry registry = (WorkbookViewRegistry) WorkbookViewRegistry.getInstance();
		WindowHost shown = registry.findWindowByPath(realPath(file));
		if (shown != null) {
			// The window becomes the active one, is restored if minimized, and comes to the front.
			ActiveViewTracker.getInstance().setActiveView(shown);
			ApplicationEventManager.getInstance().fireRefreshApplication();
			shown.getRealWindow().toFront();
			return shown;
		}
		Workbook book;
		try {
			book = BookReader.read(file);
		} catch (Exception e) {
			String message = MessageFormat.format(StringResources.getString("ID_CANNOT_OPEN"), file.getPath(), e.getMessage());
			WindowHost active = ActiveViewTracker.getActiveView();
			JOptionPane.showMessageDialog(active == null ? null : active.getRealWindow(), message, StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return openBook(book, file);
	}

	/** Shows book (read from file, null for a new book) in a new window, which becomes the active one. */
	public static ViewerWindow openBook(Workbook book, File file) {
		ViewerWindow window = new ViewerWindow(book, file);
		window.setVisible(true);
		window.getBookView().requestFocusInWindow();
		ActiveViewTracker.getInstance().setActiveView(window);
		return window;
	}

	/** Returns the path that keys the file's window: its real path, links and ".." resolved, or the absolute path where that fails. */
	private static String realPath(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}

	/** Builds the menus from the action map: each entry's path gives its menus and its text. */
	private JMenuBar createMenuBar() {
		ActionMap actions = getWindowActionMap();
		JMenuBar bar = new JMenuBar();
		HashMap menus = new HashMap();
		for (int i = 0; i < MENU.length; i++) {
			String path = MENU[i][0];
			JComponent parent = bar;
			for (int slash = path.indexOf('/'); slash >= 0; slash = path.indexOf('/', slash + 1)) {
				String menuPath = path.substring(0, slash);
				JMenu menu = (JMenu) menus.get(menuPath);
				if (menu == null) {
					menu = actions.get(menuPath) != null ? new JMenu(actions.get(menuPath)) : new JMenu();
					menu.setText(menuText(menuPath));
					parent.add(menu);
					menus.put(menuPath, menu);
				}
				parent = menu;
			}
			Action action = actions.get(MENU[i].length > 1 ? MENU[i][1] : path);
			JMenuItem item = action.getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(action) : new JMenuItem(action);
			item.setText(menuText(path));
			parent.add(item);
		}
		return bar;
	}

	/** Returns the text of a menu path ("file/print area" has the key ID_MENU_FILE_PRINT_AREA). */
	private static String menuText(String path) {
		return StringResources.getString("ID_MENU_" + path.toUpperCase(Locale.ROOT).replace('/', '_').replace(' ', '_'));
	}

	/**
	 * Closes the window: its view is disposed, it leaves the registry, the frame goes and the
	 * last window opened becomes the active one.
	 */
	public void close() {
		processBeforeClose(null);
		clear();
		dispose();
		if (registry.windowCount() > 0) {
			ActiveViewTracker.getInstance().setActiveView(registry.getWindow(registry.windowCount() - 1));
		}
	}

	/** Enters (status true) or leaves the print preview, through the helper. */
	public void setPreviewMode(boolean status, PrintHandler printCallback) {
		helper.setPrintPreview(status, printCallback);
	}

	public boolean isPreviewMode() {
		return helper.isPrintPreview();
	}

	/** Shows newBook in a new sheet view in place of the one shown. */
	public void showBook(Workbook newBook) {
		if (view != null) {
			view.dispose();
			getContentPane().remove(view);
		}
		book = newBook;
		view = new SheetView(this, book);
		view.setDocumentInfo(info);
		view.getEventSupport().addListener(this);
		getContentPane().add(view, BorderLayout.CENTER);
		helper.initialize();
		setTitle(MessageFormat.format(StringResources.getString("ID_WINDOW_TITLE"), helper.getTitle(), getApplicationName()));
		validate();
	}

	public Workbook getBook() {
		return book;
	}

	public SheetView getBookView() {
		return view;
	}

	/** Disposes the sheet view; the window leaves the registry with it. */
	public void destroyBookView() {
		if (view != null) {
			helper.disposeView();
			view = null;
		}
	}

	public String getApplicationName() {
		return StringResources.getString("ID_APPLICATION_NAME");
	}

	public CalcApplication getApplication() {
		return registry;
	}

	public int getInputMode() {
		return view.getActionState().getInputMode();
	}

	public Object getSelection() {
		return helper.getSelectedObject();
	}

	/** The viewer changes nothing, so no selection has undo and redo. */
	public boolean isSelectionSupported() {
		return false;
	}

	/** The viewer changes nothing, so it makes no undo manager. */
	public UndoRedoListener createDefaultUndoManager() {
		return null;
	}

	/** The viewer changes nothing, so it has no undo manager of its own. */
	public UndoRedoListener getDefaultUndoManager() {
		return null;
	}

	public void setActiveUndoManager(UndoRedoListener undoManager) {
		activeUndoManager = undoManager;
	}

	public UndoRedoListener getActiveUndoManager() {
		return activeUndoManager;
	}

	public JTextComponent getActiveTextComponent() {
		return helper.getTextEditor();
	}

	public void setActiveUndoSupported(UndoSupport undoSupported) {
		activeUndoSupported = undoSupported;
	}

	public UndoSupport getActiveUndoSupported() {
		return activeUndoSupported;
	}

	/** Returns the registry's name, which tells this program's windows from others. */
	public String getApplicationID() {
		return registry.getName();
	}

	public AbstractSheetView createHelper(MainBean mainBean) {
		return new SheetViewHelper(new ApiHandler(mainBean), this);
	}

	/** Ends an edit in the view, keeping what was typed, before the window closes. */
	public void processBeforeClose(PropertyChangeEvent event) {
		if (view != null) {
			view.stopEditing(true);
		}
	}

	/** The viewer runs on its own, in the first mode. */
	public byte getExecutionMode() {
		return FLAG_FIRST;
	}

	public Locale getDocumentLocale() {
		return helper.getLocale();
	}

	public void setDocumentLocale(Locale locale) {
		helper.setLocale(locale);
	}

	public ActionMap getWindowActionMap() {
		return SpreadsheetActionMap.instance;
	}

	public MainBean getMainBean() {
		return bean;
	}

	public void addListener(SheetViewListener l) {
		helper.addChangeListener(l);
	}

	public void removeListener(SheetViewListener l) {
		helper.removeChangeListener(l);
	}

	/** Empties the window: the view goes and the window leaves the registry. */
	public void clear() {
		destroyBookView();
	}

	public ExecutorService getThreadPool() {
		return helper.getExecutor();
	}

	public KongWindow getRealWindow() {
		return this;
	}

	public Frame getFrame() {
		return this;
	}

	/** Returns the popup menus of the window's sheet view. */
	public PopupMenuManager getPopupMenuMgr() {
		return view.getPopupHandler();
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	/** Passes a property change of the view (such as a new selection) to the window's listeners and the status bar. */
	public void propertyChange(PropertyChangeEvent event) {
		helper.firePropertyChange(event);
	}

	/** Comes to the front when the registry makes this window the active one. */
	public void propertyChange(PropertyEvent event) {
		if (event.getPropertyName() == "activeWindow" && event.getNewValue() == this && !isActive()) {
			toFront();
		}
	}
}
