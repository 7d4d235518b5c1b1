package com.tf.cvcalc.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetMetrics;

/**
 * The pages a sheet prints on: its print area (else the cells in use) cut where the page-break view
 * breaks it, in the sheet's page order, each painted by the screen's cell painters at 100 %.
 */
public class PrintPages implements Pageable, Printable {
	private static final int POINTS_PER_INCH = 72;

	private Sheet sheet;
	private ArrayList pages = new ArrayList();
	/** Printer points per sheet pixel, one per page. */
	private ArrayList scales = new ArrayList();
	private GridRenderer renderer;
	private DrawingView drawing = new DrawingView();

	public PrintPages(Sheet sheet) {
		this.sheet = sheet;
		renderer = new PlainGridView(sheet, new CellTextLayout());
		RangeList ranges = sheet.getPrintRanges();
		if (ranges == null) {
			ranges = new RangeList();
			if (sheet.hasAutoPrintArea()) {
				ranges.add(new CellRange(0, 0, sheet.getLastRow(), sheet.getLastColumn()));
			}
		}
		PageSetup setup = sheet.getPageSetup();
		double printWidth = getPageFormat(0).getImageableWidth();
		boolean acrossFirst = sheet.getViewSettings().isOverThenDown();
		for (int i = 0; i < ranges.getCount(); i++) {
			CellRange range = ranges.getRange(i);
			setup.setStartRow(range.getFirstRow());
			setup.setStartColumn(range.getFirstColumn());
			setup.update();
			ArrayList rows = cut(true, range, setup.getPageHeight());
			ArrayList columns = cut(false, range, setup.getPageWidth());
			int outer = acrossFirst ? rows.size() : columns.size();
			int inner = acrossFirst ? columns.size() : rows.size();
			for (int o = 0; o < outer; o++) {
				for (int n = 0; n < inner; n++) {
					int[] band = (int[]) rows.get(acrossFirst ? o : n);
					int[] column = (int[]) columns.get(acrossFirst ? n : o);
					pages.add(new CellRange(band[0], column[0], band[1], column[1]));
					scales.add(Double.valueOf(printWidth / setup.getPageWidth()));
				}
			}
		}
	}

	/** Cuts the rows (or columns) of range into pages of limit pixels: first and last of each. */
	private ArrayList cut(boolean rows, CellRange range, int limit) {
		ArrayList bands = new ArrayList();
		GridLineCursor cursor = new GridLineCursor();
		int first = rows ? range.getFirstRow() : range.getFirstColumn();
		SheetRangeUtil.nextLine(sheet, rows, first, limit, cursor, range, true, true);
		while (cursor.position >= 0) {
			bands.add(new int[] { first, cursor.position - 1 });
			first = cursor.position;
			SheetRangeUtil.nextLine(sheet, rows, first, limit, cursor, range, true, true);
		}
		return bands;
	}

	public int getNumberOfPages() {
		return pages.size();
	}

	/** Returns the cells on a page. */
	public CellRange getPage(int pageIndex) {
		return (CellRange) pages.get(pageIndex);
	}

	/** Returns the sheet's paper, orientation and margins, the same for every page. */
	public PageFormat getPageFormat(int pageIndex) {
		PageSetup setup = sheet.getPageSetup();
		double width = setup.getPaperWidth() * POINTS_PER_INCH;
		double height = setup.getPaperHeight() * POINTS_PER_INCH;
		double left = setup.getLeftMargin() * POINTS_PER_INCH;
		double right = setup.getRightMargin() * POINTS_PER_INCH;
		double top = setup.getTopMargin() * POINTS_PER_INCH;
		double bottom = setup.getBottomMargin() * POINTS_PER_INCH;
		Paper paper = new Paper();
		paper.setSize(width, height);
		PageFormat format = new PageFormat();
		if (setup.isLandscape()) {
			// the paper is turned a quarter left: the page's top margin lies on its left edge, the page's left margin on its foot
			paper.setImageableArea(top, right, width - top - bottom, height - left - right);
			format.setOrientation(PageFormat.LANDSCAPE);
		} else {
			paper.setImageableArea(left, top, width - left - right, height - top - bottom);
		}
		format.setPaper(paper);
		return format;
	}

	public Printable getPrintable(int pageIndex) {
		return this;
	}

	/** Prints a page, the sheet marked as printing meanwhile. */
	public int print(Graphics g, PageFormat format, int pageIndex) {
		if (pageIndex >= pages.size()) {
			return NO_SUCH_PAGE;
		}
		sheet.setPrinting(true);
		try {
			paintPage((Graphics2D) g, pageIndex);
		} finally {
			sheet.setPrinting(false);
		}
		return PAGE_EXISTS;
	}

	/**
	 * Paints a page in paper coordinates (points): its cells at 100 % within the margins, scaled
	 * as the page setup says, then the shapes over them.
	 */
	public void paintPage(Graphics2D g, int pageIndex) {
		CellRange page = getPage(pageIndex);
		PageFormat format = getPageFormat(pageIndex);
		double scale = ((Double) scales.get(pageIndex)).doubleValue();
		int width = SheetMetrics.getColumnPosition(page.getFirstColumn(), page.getLastColumn() + 1, 0, sheet, 1F);
		int height = SheetMetrics.getRowPosition(page.getFirstRow(), page.getLastRow() + 1, 0, sheet, 1F);
		Graphics2D paper = (Graphics2D) g.create();
		paper.translate(format.getImageableX(), format.getImageableY());
		paper.scale(scale, scale);
		paper.clipRect(0, 0, width + 1, height + 1);
		float zoom = sheet.getZoom();
		sheet.setZoom(1F);
		try {
			Graphics cells = paper.create();
			renderer.paintGrid(cells, sheet, new Rectangle(0, 0, width, height), page.getFirstColumn(),
					page.getFirstRow(), 0, 0, width, height, 1F, sheet.isGridlinesShown(), true, 1, 0);
			cells.dispose();
			drawing.setSize(width, height);
			drawing.paintDrawing(paper, sheet, page.getFirstRow(), page.getFirstColumn());
		} finally {
			sheet.setZoom(zoom);
			paper.dispose();
		}
	}
}
