/*
 * Checks how cell-anchored shapes get pixel bounds from the sheet's row heights, column widths and
 * zoom, and how DrawingView's hit tester finds them. paintDrawing takes the pane's first row and
 * column and must run before each hit test, because hits are tested in the coordinates of the last
 * paint. Later paints must pick up zoom and hidden-row changes. The last test checks that chart
 * series read numbers from cell ranges.
 */
package com.tf.cvcalc.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Chart;
import com.tf.cvcalc.doc.ShapeAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.drawing.BasicShape;
import com.tf.drawing.HitLocation;
import com.tf.drawing.util.ShapeTypes;

public class DrawingViewTest {
	private Workbook book = new Workbook();
	private Sheet sheet = book.addSheet("Sheet1", 0);

	@Test
	public void shapeBoundsFromAnchorAtTwoZooms() {
		sheet.setDefaultSizes(64, 20);
		// The arguments are start row, row offset, start column, column offset, then the same for
		// the end. X = 64 + 10 = 74 and y = 20 + 5 = 25. The right edge is 2 * 64 + 32 = 160,
		// giving width 86, and the bottom is 3 * 20 = 60, giving height 35. Zoom 2 doubles every
		// figure.
		ShapeAnchor anchor = new ShapeAnchor(1, 5, 1, 10, 3, 0, 2, 32);
		assertEquals(new Rectangle(74, 25, 86, 35), anchor.getBounds(sheet, 1.0F));
		assertEquals(new Rectangle(148, 50, 172, 70), anchor.getBounds(sheet, 2.0F));
	}

	@Test
	public void hitTestInPaneCoordinates() {
		sheet.setDefaultSizes(64, 20);
		// Column 1, rows 3 and 4: x 64 to 128, y 60 to 100 on the sheet at 100 %.
		ShapeAnchor anchor = new ShapeAnchor(3, 0, 1, 0, 5, 0, 2, 0);
		BasicShape shape = new BasicShape(ShapeTypes.RECTANGLE, anchor, anchor.getBounds(sheet, 1.0F));
		sheet.getShapeList().add(shape);
		DrawingView view = new DrawingView();
		Graphics g = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics();

		// The pane starts at row 2, so the shape lies at y 20 to 60 in it.
		view.paintDrawing(g, sheet, 2, 0);
		assertSame(shape, hit(view, 70, 30).getHandle().getShapeObject());
		// X 70 lies in column 1, and y 30 lies in 20 to 60, but y 70 lies below the shape.
		assertNull(hit(view, 70, 70));

		sheet.setZoom(2.0F);
		view.paintDrawing(g, sheet, 2, 0);
		// At zoom 2 the shape lies at x 128 to 256 and, with rows 0 and 1 (80 pixels) scrolled
		// off, y 40 to 120. X 70 is now left of it.
		assertSame(shape, hit(view, 200, 100).getHandle().getShapeObject());
		assertNull(hit(view, 70, 30));
	}

	@Test
	public void shapeFollowsItsRowsWhenRowsAboveHide() {
		sheet.setDefaultSizes(64, 20);
		// Rows 5 and 6, y 100 to 140 at 100 %.
		ShapeAnchor anchor = new ShapeAnchor(5, 0, 0, 0, 7, 0, 1, 0);
		BasicShape shape = new BasicShape(ShapeTypes.RECTANGLE, anchor, anchor.getBounds(sheet, 1.0F));
		sheet.getShapeList().add(shape);
		DrawingView view = new DrawingView();
		Graphics g = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
		view.paintDrawing(g, sheet, 0, 0);
		// The rows hide after a first paint, so the next paint must recompute the bounds rather
		// than reuse them.
		for (int row = 1; row <= 3; row++) {
			sheet.getOrCreateCellInfo(row).setHidden(true);
		}

		// With rows 1 to 3 hidden, rows 5 and 6 lie at y 40 to 80.
		view.paintDrawing(g, sheet, 0, 0);
		assertSame(shape, hit(view, 30, 50).getHandle().getShapeObject());
		// Row 5 now starts at 100 - 60 = 40, so y 110, inside the shape before, lies below it.
		assertNull(hit(view, 30, 110));
	}

	@Test
	public void shapeInsideHiddenRowsHasNoHeightUntilTheyShow() {
		sheet.setDefaultSizes(64, 20);
		// Row 5 from 3 to 15 pixels down, columns 2 to 4.
		ShapeAnchor anchor = new ShapeAnchor(5, 3, 2, 0, 5, 15, 4, 0);
		BasicShape shape = new BasicShape(ShapeTypes.RECTANGLE, anchor, anchor.getBounds(sheet, 1.0F));
		sheet.getShapeList().add(shape);
		for (int row = 4; row <= 6; row++) {
			sheet.getOrCreateCellInfo(row).setHidden(true);
		}
		DrawingView view = new DrawingView();
		Graphics g = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics();

		// Row 7 now lies at y 80 to 100, where the shape would show with its offsets added whole.
		view.paintDrawing(g, sheet, 0, 0);
		// Rows 0 to 3 fill 0 to 80, so the shape would cover y 83 to 95 if its offsets were added
		// to row 7. A miss at 160,90 shows that it collapses to no height instead.
		assertNull(hit(view, 160, 90));
		for (int row = 4; row <= 6; row++) {
			sheet.getOrCreateCellInfo(row).setHidden(false);
		}
		view.paintDrawing(g, sheet, 0, 0);
		assertEquals(new Rectangle(128, 103, 128, 12), shape.getBounds());
	}

	private static HitLocation hit(DrawingView view, int x, int y) {
		// A press with click count 1 at the given point of the view, which the hit tester
		// resolves.
		return view.getHitTester().hitTest(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false));
	}

	@Test
	public void chartSeriesReadFromItsRange() {
		// Column 1 holds 3, text, -2.5 and, in row 3, nothing. Column 2 holds 9 in row 2.
		sheet.setCell(0, 1, new Cell(CellTypes.NUMBER, 3.0D, -1, (short) -1, false));
		sheet.setCell(1, 1, new Cell(CellTypes.STRING, 0.0D, book.addString("n/a", null), (short) -1, false));
		sheet.setCell(2, 1, new Cell(CellTypes.NUMBER, -2.5D, -1, (short) -1, false));
		sheet.setCell(2, 2, new Cell(CellTypes.NUMBER, 9.0D, -1, (short) -1, false));
		Chart chart = new Chart("Sales");
		chart.addSeries(sheet, new CellRange(0, 1, 3, 1));
		chart.addSeries(sheet, new CellRange(2, 1, 2, 2));
		assertEquals(2, chart.getSeriesCount());
		// The text and the empty cell both read as 0.
		assertArrayEquals(new double[] {3.0D, 0.0D, -2.5D, 0.0D}, chart.getSeriesValues(0), 0.0D);
		assertArrayEquals(new double[] {-2.5D, 9.0D}, chart.getSeriesValues(1), 0.0D);
	}
}
