/*
 * Lays out a SheetView with no window, then drives the row outline band and the sheet tab bar with
 * synthetic mouse events, and checks hidden rows, the active sheet, sheet selection and group
 * mode. clickButton paints the band first, since the hit rectangles it reads are filled during
 * paint. press works out a tab's x from the tab font's text widths.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.tf.common.font.FontUtils;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

/**
 * Clicks on an outline group's button collapse and expand its rows; clicks on sheet tabs activate
 * and group sheets.
 */
public class OutlineAndTabsTest {

	private static SheetView layOut(Workbook book) {
		// A size followed by doLayout gives the child components bounds, which the tests look up
		// by key.
		SheetView view = new SheetView(null, book);
		view.setSize(600, 400);
		view.doLayout();
		return view;
	}

	/** Paints the band with its headers, then clicks the centre of the main header's group button. */
	private static void clickButton(OutlinePanel band) {
		band.paint(new BufferedImage(band.getWidth(), band.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		OutlineHeaderView header = band.getMainPanel();
		// Reads every second hit rectangle and takes the first one wider than 7 pixels as the
		// group button, then releases the mouse at its centre.
		for (int i = 0; i < header.hitRects.size(); i += 2) {
			Rectangle r = (Rectangle) header.hitRects.get(i);
			if (r.width > 7) {
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, (int) r.getCenterX(),
						(int) r.getCenterY(), 1, false, MouseEvent.BUTTON1));
				return;
			}
		}
		// Fails at once if paint produced no such button, rather than letting the later row checks
		// fail.
		throw new AssertionError("no group button painted");
	}

	@Test
	public void groupButtonHidesAndShowsTheRows() {
		Workbook book = new Workbook();
		Sheet sheet = book.addSheet("Sheet1", 0);
		// Rows 2 to 5 form one level-1 group.
		for (int row = 2; row <= 5; row++) {
			sheet.getOrCreateCellInfo(row).setOutlineLevel(1);
		}
		SheetView view = layOut(book);
		OutlinePanel band = (OutlinePanel) ((ViewComponentLayout) view.getLayout()).getComponent("ALLGROUP_OUTLINE_PANEL_ROW");
		assertTrue(band.isVisible());
		band.doLayout();

		clickButton(band);
		for (int row = 2; row <= 5; row++) {
			assertTrue(sheet.isRowHidden(row));
		}
		// Row 6, just below the group, stays visible.
		assertFalse(sheet.isRowHidden(6));
		clickButton(band);
		for (int row = 2; row <= 6; row++) {
			assertFalse(sheet.isRowHidden(row));
		}
	}

	private static void press(SheetTabBar bar, int sheetIndex, int modifiers) {
		Workbook book = bar.getController().getWorkbook();
		FontMetrics metrics = FontUtils.getFontMetrics(SheetTabBar.tabFont);
		// Starts 3 pixels inside the first tab, past the scroll buttons. Each earlier visible
		// sheet adds its name's width plus the padding, while hidden sheets have no tab and are
		// skipped.
		int x = bar.buttonAreaWidth + 3;
		for (int i = 0; i < sheetIndex; i++) {
			if (!book.isSheetHidden(i)) {
				x += metrics.stringWidth(book.getSheet(i).getName()) + SheetTabBar.TAB_PADDING;
			}
		}
		bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, modifiers, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void tabClicksActivateAndGroupSheets() {
		Workbook book = new Workbook();
		for (int i = 0; i < 5; i++) {
			book.addSheet("Sheet" + i, 0);
		}
		book.getSheet(1).setHidden(true);
		SheetTabBar bar = layOut(book).getTabBar();

		press(bar, 2, 0);
		assertEquals(2, book.getActiveSheetIndex());
		assertFalse(book.isGroupMode());

		// Ctrl toggles sheet 4 in and out of the selection, and group mode follows.
		press(bar, 4, InputEvent.CTRL_DOWN_MASK);
		assertTrue(book.getSheet(4).isSelected());
		assertTrue(book.isGroupMode());
		press(bar, 4, InputEvent.CTRL_DOWN_MASK);
		assertFalse(book.isGroupMode());

		// Shift selects from the active sheet 2 back to sheet 0, leaving out hidden sheet 1, and
		// sheet 2 stays active.
		press(bar, 0, InputEvent.SHIFT_DOWN_MASK);
		assertTrue(book.getSheet(0).isSelected() && book.getSheet(2).isSelected());
		assertFalse(book.getSheet(1).isSelected() || book.getSheet(3).isSelected());
		assertEquals(2, book.getActiveSheetIndex());
	}
}
