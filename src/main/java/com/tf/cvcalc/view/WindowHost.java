package com.tf.cvcalc.view;

import com.tf.com.IMain;
import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.base.util.UndoSupport;
import com.tf.cvcalc.base.util.UtilityHost;
import com.tf.cvcalc.ctrl.ControlHost;
import com.tf.cvcalc.doc.CalcApplication;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.bean.MainBean;
import com.tf.common.abs.PrintHandler;
import com.tf.common.kong.KongWindow;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.swing.ActionMap;
import javax.swing.JMenuBar;
import javax.swing.text.JTextComponent;

/**
 * This interface defines the methods to obtain miscellaneous data of a window.
 * 
 */
public interface WindowHost extends IMain, SheetViewListener, ControlHost, UtilityHost
{

    /**
     * The MODE constants are int values 0 to 3. The FLAG constants are byte values 0 to 4, the
     * same type that getExecutionMode returns.
     */
    static public final int MODE_FIRST = 0;
    static public final int MODE_SECOND = 1;
    static public final int MODE_THIRD = 2;
    static public final int MODE_FOURTH = 3;
    static public final byte FLAG_FIRST = 0;
    static public final byte FLAG_SECOND = 1;
    static public final byte FLAG_THIRD = 2;
    static public final byte FLAG_FOURTH = 3;
    static public final byte FLAG_FIFTH = 4;


    /**
     * Implementations must also satisfy IMain, SheetViewListener, ControlHost and UtilityHost,
     * since this interface extends all four.
     */
    public Workbook getBook();
    public SheetView getBookView();
    
    /**
     * Counterpart of getBookView.
     */
    public void destroyBookView();

    /**
     * Returns the name of the current application.
     * 
     * @return The name of the current application.
     */
    public String getApplicationName();

    /** Returns the current application. */
    public CalcApplication getApplication();

    /**
     * Sets the preview mode.
     * 
     * @param status
     *            A preview status (true: preview, false: normal).
     * @param printCallback
     *            the print callback.
     */
    public void setPreviewMode(boolean status, PrintHandler printCallback);

    /**
     * Checks if a work book is in preview mode.
     * 
     * @return true if the window is in preview mode; false otherwise.
     */
    public boolean isPreviewMode();

    /**
     * Show the work book according to the given parameter.
     * 
     * @param newBook
     *            A Workbook.
     */
    public void showBook(Workbook newBook);

    /** Returns the input mode. */
    public int getInputMode();

    /** Returns the selection that is currently active in this window. */
    public Object getSelection();

    /** Checks the current selection is supported for the undo/redo. */
    public boolean isSelectionSupported();

    /**
     * Creates a default UndoRedoListener of this window.
     */
    public UndoRedoListener createDefaultUndoManager();

    /**
     * Returns a default UndoRedoListener of this window.
     */
    public UndoRedoListener getDefaultUndoManager();

    /**
     * Stores an active UndoRedoListener.
     */
    public void setActiveUndoManager(UndoRedoListener undoManager);

    /**
     * Returns an active UndoRedoListener.
     */
    public UndoRedoListener getActiveUndoManager();

    /**
     * Returns the active text component.
     */
    public JTextComponent getActiveTextComponent();

    /**
     * Sets a new UndoSupported.
     */
    public void setActiveUndoSupported(UndoSupport undoSupported);

    /**
     * Returns the active UndoSupported.
     */
    public UndoSupport getActiveUndoSupported();

    /** Sets a title of the main window. */
    public void setTitle(String paramString);

    /** Returns an application identifier of this window. */
    public String getApplicationID();

    /** Creates a helper for the given main bean. */
    public AbstractSheetView createHelper(MainBean mainBean);

    /** returns the menu bar for this window. */
    public JMenuBar getJMenuBar();

    /** Sets a menu bar */
    public void setJMenuBar(JMenuBar menu);

    /** Processes this window before it is closed. */
    public void processBeforeClose(PropertyChangeEvent event);

    /** Returns the execution mode of the calculator. */
    public byte getExecutionMode();

    /** Returns the locale of the document. */
    public Locale getDocumentLocale();

    /** Sets the locale for a document. */
    public void setDocumentLocale(Locale locale);

    /** Gets the ActionMap for this window. */
    public ActionMap getWindowActionMap();

    /** Gets the MainBean for this window. */
    public MainBean getMainBean();

    /** Adds the given SheetViewListener to this window. */
    public void addListener(SheetViewListener l);

    /** Removes the given SheetViewListener from this window. */
    public void removeListener(SheetViewListener l);

    /**
     * Declared without a contract; its effect depends on the implementation.
     */
    public void clear();

    /**
     * Returns the ExecutorService made available through this window.
     */
    public ExecutorService getThreadPool();
    
    /**
     * Returns the underlying window object this host wraps.
     */
    public KongWindow getRealWindow();

    /**
     * Returns the AWT Frame of this window, for use where a frame is needed as owner or parent.
     */
    public Frame getFrame();
}
