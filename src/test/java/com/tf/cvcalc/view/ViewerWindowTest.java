/*
 * Opens real viewer windows on the Swing event thread. The tests check how a window joins and
 * leaves a shared registry, how opening a file that is already shown reuses its window, and how a
 * new window picks up the status-bar setting. Each test skips without a display and closes the
 * windows it opens.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.action.StatusBarAction;

public class ViewerWindowTest {
	private ViewerWindow window;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void windowOnBookJoinsRegistryAndLeavesItOnClose() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		final Workbook book = BookReader.newBook("One");
		book.addSheet("Two", 0);
		// The active sheet is index 1 before the window opens, so the view is expected to show
		// that sheet rather than the first.
		book.setActiveSheetIndex(1);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window = ViewerWindow.openBook(book, null);
			}
		});
		// The cast gives access to findWindow, which the final assertions expect to give null once
		// the window has closed.
		WorkbookViewRegistry registry = (WorkbookViewRegistry) WorkbookViewRegistry.getInstance();
		assertNotNull(registry.findWindow(window));
		assertSame(window, registry.getActiveWindow());
		assertSame(window, ActiveViewTracker.getActiveView());
		assertSame(book.getSheet(1), window.getBookView().getSheet());
		assertSame(window, window.getBookView().getWindowHost());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Calls the actions straight from the SelectionManipulation fields with the view
				// as source. Moving down from A1 makes row 1 active, and spreading right extends
				// the selection to column 1.
				SelectionManipulation.moveDownAction.actionPerformed(new ActionEvent(window.getBookView(), 0, "MoveDown"));
				SelectionManipulation.spreadRightAction.actionPerformed(new ActionEvent(window.getBookView(), 0, "SpreadRight"));
			}
		});
		assertEquals(1, book.getSheet(1).getActiveRow());
		assertEquals(1, book.getSheet(1).getCursor().getSelectedRange().getLastColumn());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.close();
			}
		});
		assertNull(registry.findWindow(window));
		// After the close, the registry may hold another window or none, so the test checks only
		// that it is not this one.
		assertNotSame(window, registry.getActiveWindow());
	}

	@Test
	public void fileNamedByAnotherPathBringsItsWindowForwardAndAnotherFileOpensItsOwn() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// link/.. is the folder q, which holds the link's target sub, and not the root
		Files.createSymbolicLink(new File(folder.getRoot(), "link").toPath(), folder.newFolder("q", "sub").toPath());
		// The link and q/sub are created while createSymbolicLink's arguments are evaluated, so q
		// already exists when q/book.csv is written. The two book.csv files have the same content
		// but are different files.
		String[] names = {"q/book.csv", "book.csv"};
		for (int i = 0; i < names.length; i++) {
			FileWriter out = new FileWriter(folder.newFile(names[i]));
			out.write("1,2\n");
			out.close();
		}
		final ViewerWindow[] windows = new ViewerWindow[3];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The first two paths name one file, once through the link's parent and once
				// directly, and are expected to give the same window. The third is a different
				// file in the root and gets its own window.
				String[] paths = {"link/../book.csv", "q/book.csv", "book.csv"};
				for (int i = 0; i < paths.length; i++) {
					windows[i] = (ViewerWindow) ViewerWindow.open(new File(folder.getRoot(), paths[i]));
				}
				// windows[1] is expected to be windows[0], so closing entries 2 and 0 closes both
				// windows this test opens.
				windows[2].close();
				windows[0].close();
			}
		});
		assertSame(windows[0], windows[1]);
		assertNotSame(windows[0], windows[2]);
	}

	@Test
	public void newWindowHidesItsStatusBarWhileViewStatusBarIsOff() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The status-bar action toggles a setting that new windows read. The first call
				// turns it off before openBook, and the second turns it back so the setting is
				// restored.
				StatusBarAction.instance.actionPerformed(new ActionEvent(this, 0, "view/status bar"));
				window = ViewerWindow.openBook(BookReader.newBook("One"), null);
				window.close();
				StatusBarAction.instance.actionPerformed(new ActionEvent(this, 0, "view/status bar"));
			}
		});
		// Read after the close; the status bar's visibility was set when the window was built.
		assertFalse(window.getStatusBar().isVisible());
	}
}
