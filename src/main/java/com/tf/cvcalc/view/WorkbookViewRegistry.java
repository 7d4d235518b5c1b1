/*
 * Keeps one registry per session key that links open documents to the book windows showing them,
 * and relays window events. getInstance() resolves the registry through getOrCreate(); the first
 * call for a name creates the registry and starts a background preloader thread. Documents are
 * added and removed as BookContext entries: adding one registers this registry as a listener on
 * its window, and removing it undoes that. setActiveWindow() updates the active document and
 * notifies the registered listeners, while propertyChange() cancels an active edit handler when
 * cell data, inserts or deletes, protection or input mode change.
 */
package com.tf.cvcalc.view;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.tf.common.manager.SessionManager;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.PropertyEventListener;
import com.tf.cvcalc.doc.DocumentContext;
import com.tf.cvcalc.doc.DocumentInfo;
import com.tf.cvcalc.doc.DocumentRegistry;
import com.tf.cvcalc.doc.util.PathUtils;
import com.tf.cvcalc.view.edit.BookWindowListener;
import com.tf.cvcalc.view.edit.EditHandler;
import com.tf.cvcalc.view.ui.LanguageProperties;

/**
 * Registry that keeps track of the links between open documents and their windows.
 * This is the view part of the {@link DocumentRegistry}
 */
public class WorkbookViewRegistry extends DocumentRegistry implements BookWindowListener {
    
    private ArrayList listeners = new ArrayList();

    // static factory method for singleton implementation
    public static DocumentRegistry getInstance() {
        // Each call resolves the registry again for the current session key and stores it in the
        // shared instance field, so the field always holds the registry of whichever session
        // called last.
        instance = getOrCreate(SessionManager.getSessionKey("@@TFCALCVIEWER@@"), LanguageProperties.getProperties());
        return instance;
    }
       
    public static synchronized DocumentRegistry getOrCreate(String canonicalName, Map langDirProps) {
        // This is a linear search by name over the shared registry list. Because the method is
        // synchronized on the class, two callers with the same name cannot both create a registry.
        int count = registry.size();
        for (int i=0; i<count; ++i) {
            DocumentRegistry docReg = (DocumentRegistry) registry.get(i);
            if (docReg.getName().equals(canonicalName)) {
                return docReg;
            }
        }
        WorkbookViewRegistry newReg = new WorkbookViewRegistry(canonicalName, langDirProps);
        registry.add(newReg);
        
        return newReg;
    }
    
    protected WorkbookViewRegistry(String canonicalName, Map langDirProps) {
        super(canonicalName, langDirProps);
        // Every new registry starts its own preloader thread, which runs concurrently with its
        // callers.
        startWorker();
    }
    
    protected void startWorker() {
        // runs the preloader on a background thread
        new Thread(new ClassPreloader(this)).start();
    }

    @Override
    public void addWindow(DocumentContext docWin) {
        // If this window is already registered, only its existing context's book info is
        // refreshed. The window is therefore never listened to twice or listed twice.
        DocumentContext existing = findWindow(((BookContext)docWin).getBookWindow());
        if (existing != null) {
            ((BookContext)existing).setBookInfo(docWin.getDocumentInfo());
        } else {
            ((BookContext)docWin).getBookWindow().addListener(this);
            super.addWindow(docWin);
        }
    }

    @Override
    public void removeDocument(DocumentContext docWin) {
        if (docWin == null) {
            return;
        }
        
        WindowHost bookWin = ((BookContext)docWin).getBookWindow();
        ((BookContext)docWin).getBookWindow().removeListener(this);
        // Detaches in both directions: this registry stops listening to the window, and the window
        // is dropped from this registry's listeners. The window must implement
        // PropertyEventListener or the cast fails.
        removeListener((PropertyEventListener)bookWin);

        super.removeDocument(docWin);
    }

    /**
     * find a window in the window list. if doesn't exist then returns null
     * 
     * @param bookWin the target document window
     * @return the document context of the window
     */
    public DocumentContext findWindow(WindowHost bookWin) {
        for (int i=0; i < windows.size(); ++i) {
            final DocumentContext docWin = (DocumentContext) windows.get(i);
            // Windows are matched by identity, not by equals.
            if (((BookContext)docWin).getBookWindow() == bookWin) {
                return docWin;
            }
        }
        return null;
    }
    
    public void removeWindow(WindowHost bookWin) {
        removeDocument(findWindow(bookWin));
    }
    
    public void setActiveWindow(WindowHost bookWin) {
    	// If the window is not registered, findWindow returns null and that null becomes the
    	// active document; listeners are notified in either case.
    	setActiveDocument(findWindow(bookWin));
    	notifyListeners(new PropertyEvent(this, "activeWindow", null, bookWin));
    }
    
    public WindowHost getWindow(int index) {
        final BookContext docWin = (BookContext) documentAt(index);
        return docWin.getBookWindow();
    }

    public WindowHost[] getWindows() {
        final WindowHost[] bookWins = new WindowHost[windowCount()];
        for (int i=0; i < bookWins.length; ++i) {
            bookWins[i] = getWindow(i);
        }
        return bookWins;
    }

    
    /**
     * find a window in the window list by the path of its book. if doesn't exist then returns null
     * 
     * @param bookPath path of the book
     * @return WindowHost
     */
    public WindowHost findWindowByPath(String bookPath) {

        final int count = windows.size();
        for (int i = 0; i < count; ++i) {
            BookContext docWin = (BookContext) documentAt(i);
            WindowHost win = docWin.getBookWindow();

            if (win.getBookView() != null) {
                final DocumentInfo docInfo = docWin.getDocumentInfo();
                if (docInfo != null) {                
                    // Only windows that have both a book view and document info are compared, and
                    // the path comparison ignores case.
                    String filePath = PathUtils.toPathString(docInfo.getProperty("String Path", null));

                    if (filePath.equalsIgnoreCase(bookPath)) {
                        return win;
                    }
                }
            }
        }
        return null;
    }

    
    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if (name == "cellData" ||
            name == "insertDelete" ||
            name == "protectionPermission" ||
            name == "inputMode") {

            // For these four changes, an active EditHandler is cancelled unless the change came
            // from a paste. The handler is also left running when there is no active view, or when
            // an input-mode change leaves mode 0.
            Object activeHandler = HeaderLayoutStrategy.getActiveHandler();
            if (activeHandler instanceof EditHandler && 
                e.getPropagationId() != "fromPaste") { // changes coming from a paste are ignored
            	
                WindowHost win = ActiveViewTracker.getActiveView();
                if (win == null) return;
                
                if (name == "inputMode") {
                    int inputMode = win.getInputMode();
                    if (inputMode == 0) {
                        return;
                    }
                }
                
                HeaderLayoutStrategy.cancelActiveHandler();
            }
        }
        
        
    }
    

    public synchronized void addListener(PropertyEventListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(PropertyEventListener listener) {
        listeners.remove(listener);
    }
    
    private synchronized void notifyListeners(PropertyEvent event) {
        // Listeners are called while this registry's lock is held, so a listener that blocks also
        // holds up addListener and removeListener on other threads.
        for(Iterator it = listeners.iterator(); it.hasNext();) {
            PropertyEventListener bookListener = (PropertyEventListener)it.next();
            bookListener.propertyChange(event);
        }
    }
    
    public void restoreActiveFrame(){
    	DocumentContext currentDoc = currentDocument();
    	WindowHost win = null;
    	// Prefers the current document's window and falls back to the first window. A minimised
    	// frame is restored to normal; a frame in any other state is left alone.
    	if (currentDoc != null) {
            win = ((BookContext)currentDoc).getBookWindow();
        } else if (windowCount() > 0) {
            win = getWindow(0);
        }
    	Frame aFrame = com.tf.cvcalc.view.chart.util.FrameUtils.getFrame(win);
        if (aFrame != null && aFrame instanceof Frame && 
        		aFrame.getState() == Frame.ICONIFIED) {
        	aFrame.setState(Frame.NORMAL);
        }
    }
    
    public WindowHost getActiveWindow() {
    	if (activeDocument != null) {
    		return ((BookContext)activeDocument).getBookWindow();
    	}
    	
    	return null;
    }
    
}
