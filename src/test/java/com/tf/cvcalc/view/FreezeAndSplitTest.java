/*
 * Opens a ViewerWindow on a new one-sheet book, drives freeze panes through the view's action map
 * and the split control through synthetic mouse events, then checks the sheet's frozen or split
 * state and where the layout places the panes. Components are found by key from
 * ViewComponentLayout. All Swing work runs on the event thread through invokeAndWait, and each
 * step calls doLayout before the assertions read bounds. Pane 3 is the upper pane and pane 1 the
 * lower one when split.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.tf.cvcalc.doc.BookReader;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/** Window > Freeze Panes and the split control on the vertical scroll bar, as the window lays them out. */
public class FreezeAndSplitTest {
	private Workbook book = BookReader.newBook("One");
	private Sheet sheet = book.getSheet(0);
	private ViewerWindow window;

	@Before
	public void openWindow() throws Exception {
		// Without a display the test is skipped rather than failed, and window stays null.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window = ViewerWindow.openBook(book, null);
				window.getBookView().setSize(800, 600);
			}
		});
	}

	@After
	public void closeWindow() throws Exception {
		// Null when openWindow was skipped or failed before opening a window.
		if (window == null) {
			return;
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.close();
			}
		});
	}

	@Test
	public void freezeAtTheActiveCellAndAgainUnfreezes() throws Exception {
		sheet.getCursor().select(4, 2, 4, 2);
		freezePanes();
		// With the active cell at row 4, column 2, rows 0 to 3 and columns 0 to 1 freeze.
		assertEquals(4, sheet.getFrozenRowCount());
		assertEquals(2, sheet.getFrozenColumnCount());
		// The getRowsHeight end is exclusive, so this is the height of rows 0 to 3, the frozen
		// part shown in the main pane.
		assertEquals(sheet.getRowsHeight(0, 4), component("SHEETVIEW_MAIN").getHeight());
		assertTrue(component("SHEETVIEW_LOWER_RIGHT").isVisible());
		assertEquals(0, window.getBookView().getActivePane().getPaneIndex());
		// Running the same action on a frozen sheet unfreezes it.
		freezePanes();
		assertFalse(sheet.hasFrozenPanes());
		assertFalse(component("SHEETVIEW_LOWER_RIGHT").isVisible());
	}

	@Test
	public void draggedSplitSnapsSurvivesLayoutAndDoubleClickRemovesIt() throws Exception {
		JComponent bar = component("SPLIT_CONTROL_ON_VSCROLL_BAR");
		// a drag over a scrolled sheet keeps the row at the top as the upper pane's first row
		sheet.setTopRow(30);
		mouse(bar, MouseEvent.MOUSE_PRESSED, 1);
		mouse(bar, MouseEvent.MOUSE_DRAGGED, 1);
		mouse(bar, MouseEvent.MOUSE_RELEASED, 1);
		int position = sheet.getRowSplitPosition();
		JComponent main = component("SHEETVIEW_MAIN");
		// The split snaps to a row boundary: its distance below the main pane's top is a whole
		// number of rows, all of default height here.
		assertTrue(position > main.getY());
		assertEquals(0, (position - main.getY()) % sheet.getRowHeight(0));
		assertEquals(position - main.getY(), main.getHeight());
		// Six pixels separate the upper pane from the lower pane.
		assertEquals(position + 6, component("SHEETVIEW_LOWER_LEFT").getY());
		// the lower pane goes on from the row below the split
		assertEquals(30 + (position - main.getY()) / sheet.getRowHeight(0), window.getBookView().getPane(1).getFirstRow());
		// a second drag, with the lower pane scrolled, keeps the upper pane's first row
		sheet.setTopRow(40);
		mouse(bar, MouseEvent.MOUSE_PRESSED, 1);
		mouse(bar, MouseEvent.MOUSE_DRAGGED, 1);
		mouse(bar, MouseEvent.MOUSE_RELEASED, 1);
		// The drag ends at the same point, so the split does not move and neither pane's first row
		// changes, even though the top row was set to 40.
		assertEquals(30, window.getBookView().getPane(3).getFirstRow());
		assertEquals(30 + (position - main.getY()) / sheet.getRowHeight(0), window.getBookView().getPane(1).getFirstRow());
		// A double click on the control removes the split.
		mouse(component("SPLIT_CONTROL_ON_VSCROLL_BAR"), MouseEvent.MOUSE_CLICKED, 2);
		assertEquals(0, sheet.getRowSplitPosition());
		assertFalse(component("SHEETVIEW_LOWER_LEFT").isVisible());
	}

	@Test
	public void freezeWhileScrolledKeepsTheShownRowsAndColumnsAboveAndLeftOfTheActiveCell() throws Exception {
		sheet.setTopRow(30);
		sheet.setLeftColumn(1);
		sheet.getCursor().select(34, 2, 34, 2);
		freezePanes();
		JComponent main = component("SHEETVIEW_MAIN");
		// Scrolled to row 30 and column 1, the frozen panes hold rows 30 to 33 and column 1, not
		// everything from row 0.
		assertEquals(sheet.getRowsHeight(30, 34), main.getHeight());
		assertEquals(sheet.getColumnsWidth(1, 2), main.getWidth());
		assertEquals(30, window.getBookView().getPane(3).getFirstRow());
		assertEquals(34, window.getBookView().getPane(0).getFirstRow());
		freezePanes();
		// Unfreezing restores the scroll position that was in force when the panes were frozen.
		assertEquals(30, sheet.getTopRow());
		assertEquals(1, sheet.getLeftColumn());
	}

	@Test
	public void aColumnHeaderDragPastTheFrozenColumnsTakesInTheNextColumn() throws Exception {
		// Freezing at column 2, row 0 freezes only columns 0 and 1.
		sheet.getCursor().select(0, 2, 0, 2);
		freezePanes();
		final JComponent header = component("MAIN_COL_HEADER");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The press lands in column 0 of the main header, and the drag ends 100 pixels
				// past its right edge, in the unfrozen columns.
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1,
						false, MouseEvent.BUTTON1));
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK,
						header.getWidth() + 100, 2, 1, false, MouseEvent.BUTTON1));
			}
		});
		assertEquals(0, sheet.getCursor().getSelectedRange().getFirstColumn());
		assertEquals(2, sheet.getCursor().getSelectedRange().getLastColumn());
	}

	/**
	 * Runs the same "window/freeze panes" action the menu uses, then lays the view out so the
	 * component bounds follow.
	 */
	private void freezePanes() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SheetView view = window.getBookView();
				view.getActionMap().get("window/freeze panes").actionPerformed(new ActionEvent(view, 0, null));
				view.doLayout();
			}
		});
	}

	/** Sends a left-button event to the bar, at 400, 250 in the view (inside the grid) for a drag, then lays the view out. */
	private void mouse(final JComponent bar, final int id, final int clicks) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// A press lands at 1,1 of the bar. Other events convert the view point 400,250
				// into the bar's own coordinates by subtracting the bar's position.
				int x = id == MouseEvent.MOUSE_PRESSED ? 1 : 400 - bar.getX();
				int y = id == MouseEvent.MOUSE_PRESSED ? 1 : 250 - bar.getY();
				bar.dispatchEvent(new MouseEvent(bar, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, clicks, false, MouseEvent.BUTTON1));
				window.getBookView().doLayout();
			}
		});
	}

	private JComponent component(String key) {
		return ((ViewComponentLayout) window.getBookView().getLayout()).getComponent(key);
	}
}
