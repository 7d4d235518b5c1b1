package com.tf.cvcalc.view;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.junit.Test;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.ui.ScrollBar;

/** The sheet view as the program builds it: where panes, headers and the mouse put a cell; how its bar and wheel scroll. */
public class SheetViewTest {
	private static final int RED = 0xFF0000;

	private Workbook book = new Workbook();
	private Sheet sheet = book.addSheet("Sheet1", 0);
	private SheetView view;

	@Test
	public void cellAndHeadersLieWhereRowHeightsAndColumnWidthsPutThem() {
		sheet.getOrCreateCellInfo(1).setHeight(40);
		sheet.getOrCreateCellInfo(2).setHidden(true);
		paintRed(3, 1);
		sheet.getCursor().select(3, 1, 3, 1);
		BufferedImage image = layOutAndPaint();
		JComponent main = component("SHEETVIEW_MAIN");
		JComponent rowHeader = component("MAIN_ROW_HEADER");
		JComponent columnHeader = component("MAIN_COL_HEADER");
		assertEquals(rowHeader.getWidth(), main.getX());
		assertEquals(columnHeader.getHeight(), main.getY());
		assertEquals(main.getY(), rowHeader.getY());
		assertEquals(main.getX(), columnHeader.getX());
		// row 3 starts below rows 0 (17) and 1 (40); hidden row 2 takes no height
		int y = main.getY() + 17 + 40;
		int x = main.getX() + 64;
		assertEquals(RED, rgb(image, x + 10, y + 5));
		assertEquals(0xFFFFFF, rgb(image, x + 10, y - 5));
		assertEquals(HeaderColors.SELECTED_BACKGROUND.getRGB() & 0xFFFFFF, rgb(image, 2, y + 5));
		assertEquals(HeaderColors.BACKGROUND.getRGB() & 0xFFFFFF, rgb(image, 2, y - 5));
		assertEquals(HeaderColors.SELECTED_BACKGROUND.getRGB() & 0xFFFFFF, rgb(image, x + 5, 2));
		assertEquals(HeaderColors.BACKGROUND.getRGB() & 0xFFFFFF, rgb(image, x - 5, 2));
		// the mouse over that pixel is over that cell
		main.dispatchEvent(new MouseEvent(main, MouseEvent.MOUSE_MOVED, 0, 0, 64 + 10, 17 + 40 + 5, 0, false));
		assertEquals(3, CellCursorTracker.getInstance().getRow());
		assertEquals(1, CellCursorTracker.getInstance().getColumn());
	}

	@Test
	public void scrollBarAndWheelMoveTheTopRowPastHiddenRows() {
		sheet.setCell(300, 0, new Cell(CellTypes.EMPTY, 0, -1, (short) -1, false));
		sheet.getOrCreateCellInfo(6).setHidden(true);
		paintRed(7, 1);
		layOutAndPaint();
		ScrollBar bar = (ScrollBar) component("MAIN_V_SCROLL_BAR");
		bar.setValue(5);
		assertEquals(5, sheet.getTopRow());
		JComponent main = component("SHEETVIEW_MAIN");
		// rows 5 and hidden 6 above row 7
		assertEquals(RED, rgb(layOutAndPaint(), main.getX() + 74, main.getY() + 17 + 5));
		bar.setValue(6);
		assertEquals(7, sheet.getTopRow());
		assertEquals(RED, rgb(layOutAndPaint(), main.getX() + 74, main.getY() + 5));
		view.dispatchEvent(new MouseWheelEvent(view, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 100, 100, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
		assertEquals(10, sheet.getTopRow());
		assertEquals(10, bar.getValue());
	}

	/** Gives the cell at row, column a red fill. */
	private void paintRed(int row, int column) {
		CellFormat red = new CellFormat(false);
		red.setFill((byte) 1, (short) 10, (short) 65);
		book.addCellFormat(red);
		sheet.setCell(row, column, new Cell(CellTypes.EMPTY, 0, -1, (short) 0, false));
	}

	/** Builds the view once, lays it out at 800 by 600 and paints it. */
	private BufferedImage layOutAndPaint() {
		if (view == null) {
			view = new SheetView(null, book);
			view.setSize(800, 600);
			// as the window's content pane would give it
			view.setBackground(Color.LIGHT_GRAY);
		}
		view.doLayout();
		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		view.paint(image.getGraphics());
		return image;
	}

	private JComponent component(String key) {
		return ((ViewComponentLayout) view.getLayout()).getComponent(key);
	}

	private static int rgb(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) & 0xFFFFFF;
	}
}
