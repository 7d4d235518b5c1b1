package com.tf.cvcalc.doc;

/** A sheet's paper, orientation, margins and print scale, and the page size they give in sheet pixels. */
public class PageSetup {
	private static final int PIXELS_PER_INCH = 96;

	private Sheet sheet;
	private double paperWidth = 8.27;
	private double paperHeight = 11.69;
	private boolean landscape;
	private double leftMargin = 0.7;
	private double rightMargin = 0.7;
	private double topMargin = 0.75;
	private double bottomMargin = 0.75;
	private int scale = 100;
	private int startRow;
	private int startColumn;
	private int pageWidth;
	private int pageHeight;

	/** An A4 portrait page with Excel's default margins at 100 %. */
	PageSetup(Sheet sheet) {
		this.sheet = sheet;
	}

	/** Sets the paper size in inches, as it stands in portrait, and the orientation. */
	public void setPaper(double width, double height, boolean landscape) {
		paperWidth = width;
		paperHeight = height;
		this.landscape = landscape;
	}

	public void setMargins(double left, double right, double top, double bottom) {
		leftMargin = left;
		rightMargin = right;
		topMargin = top;
		bottomMargin = bottom;
	}

	/** Sets the print scale in percent. */
	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}

	/**
	 * Computes the page size: the paper less its margins, enlarged by the print scale. When the
	 * sheet fits its print to pages, the scale is instead the one that fits the print range
	 * starting at the start cell (or the cells in use from there) into those pages, at most 100 %.
	 */
	public void update() {
		double width = (landscape ? paperHeight : paperWidth) - leftMargin - rightMargin;
		double height = (landscape ? paperWidth : paperHeight) - topMargin - bottomMargin;
		double factor = scale / 100.0;
		SheetViewSettings fit = sheet.getViewSettings();
		if (fit.isPageView()) {
			CellRange range = new CellRange(startRow, startColumn, Math.max(startRow, sheet.getLastRow()),
					Math.max(startColumn, sheet.getLastColumn()));
			RangeList ranges = sheet.getPrintRanges();
			for (int i = 0; ranges != null && i < ranges.getCount(); i++) {
				if (ranges.getRange(i).getFirstRow() == startRow && ranges.getRange(i).getFirstColumn() == startColumn) {
					range = ranges.getRange(i);
				}
			}
			factor = 1;
			int rangeWidth = SheetMetrics.getColumnPosition(range.getFirstColumn(), range.getLastColumn() + 1, 0, sheet, 1F);
			int rangeHeight = SheetMetrics.getRowPosition(range.getFirstRow(), range.getLastRow() + 1, 0, sheet, 1F);
			if (fit.getPagesAcross() > 0 && rangeWidth > 0) {
				factor = Math.min(factor, fit.getPagesAcross() * width * PIXELS_PER_INCH / rangeWidth);
			}
			if (fit.getPagesDown() > 0 && rangeHeight > 0) {
				factor = Math.min(factor, fit.getPagesDown() * height * PIXELS_PER_INCH / rangeHeight);
			}
		}
		pageWidth = (int) (width * PIXELS_PER_INCH / factor);
		pageHeight = (int) (height * PIXELS_PER_INCH / factor);
	}

	/** Returns the width of a page in sheet pixels at 100 %, as of the last update(). */
	public int getPageWidth() {
		return pageWidth;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	/** Returns the paper width in inches, as it stands in portrait. */
	public double getPaperWidth() {
		return paperWidth;
	}

	public double getPaperHeight() {
		return paperHeight;
	}

	public boolean isLandscape() {
		return landscape;
	}

	/** Returns the left margin in inches. */
	public double getLeftMargin() {
		return leftMargin;
	}

	public double getRightMargin() {
		return rightMargin;
	}

	public double getTopMargin() {
		return topMargin;
	}

	public double getBottomMargin() {
		return bottomMargin;
	}

	/** Returns the print scale in percent. */
	public int getScale() {
		return scale;
	}
}
