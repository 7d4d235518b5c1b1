package com.tf.cvcalc.doc;

import java.awt.Color;
import java.awt.font.FontRenderContext;

import org.apache.poi.ss.usermodel.DataFormatter;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.drawing.ShapeList;

/**
 * One sheet of a workbook (a worksheet, or a chart sheet: type 2): its cells in sparse rows, the
 * sizes and hidden state of its rows and columns, merges, comments, outline, selection, scroll
 * position, panes, zoom and display options. Indexes are 0-based; pixels are at the sheet's zoom.
 */
public class Sheet implements CellArea, SheetLimits {
	/** The number of rows and columns of a sheet (as xls). */
	public static final int ROWS = 65536, COLUMNS = 256;
	static final Cell EMPTY_CELL = new Cell(CellTypes.EMPTY, 0, -1, (short) -1, false);
	private static final DataFormatter formatter = new DataFormatter();

	private Workbook workbook;
	private String name;
	private int sheetType;
	private Object chart;
	private boolean hidden;
	private boolean selected;
	private int tabColorIndex = -1;

	private CellInfo[] rows = new CellInfo[ROWS];
	private int lastRow = -1;
	private int lastColumn = -1;
	private RowColumnSet columns = new RowColumnSet(this, COLUMNS);
	private int defaultColumnWidth;
	private int defaultRowHeight;
	private MergeTable mergeTable = new MergeTable();
	private Comments comments = new Comments();
	private OutlineState outline = new OutlineState(this);
	private boolean outlineVisible = true;
	private boolean outlineButtonsVisible = true;

	private CellCursor cursor = new CellCursor();
	private short selectionType;
	private int topRow;
	private int leftColumn;
	private boolean frozen;
	private int frozenRowCount;
	private int frozenColumnCount;
	private int rowSplitPosition;
	private int columnSplitPosition;
	private int rowSplitIndex;
	private int columnSplitIndex;
	private int splitTopRow;
	private int splitLeftColumn;
	private boolean rowPaneActive;
	private boolean columnPaneActive;
	private boolean printing;

	private float zoom = 1.0F;
	private ScaleUtils[] scaledFonts = new ScaleUtils[0];
	private SheetDisplayOptions displayOptions = new SheetDisplayOptions();
	private boolean showZero = true;
	private boolean rightToLeft;
	private byte gridColorIndex = 64;

	/** A sheet of the workbook; sheetType 2 is a chart sheet. */
	public Sheet(Workbook workbook, String name, int sheetType) {
		this.workbook = workbook;
		this.name = name;
		this.sheetType = sheetType;
		defaultColumnWidth = workbook.getDefaultValues().getColumnWidth();
		defaultRowHeight = workbook.getDefaultValues().getRowHeight();
		cursor.select(0, 0, 0, 0);
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public String getName() {
		return name;
	}

	/** Returns 0 for a worksheet, 2 for a chart sheet. */
	public int getSheetType() {
		return sheetType;
	}

	/** Returns the chart of a chart sheet, null for a worksheet. */
	public Object getChart() {
		return chart;
	}

	public void setChart(Object chart) {
		this.chart = chart;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/** Whether the sheet's tab is selected (several are in group mode). */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Returns the palette index of the tab colour, -1 for none. */
	public int getTabColorIndex() {
		return tabColorIndex;
	}

	public void setTabColorIndex(int tabColorIndex) {
		this.tabColorIndex = tabColorIndex;
	}

	// extent

	public int getFirstRow() {
		return 0;
	}

	public int getFirstColumn() {
		return 0;
	}

	public int getRowCount() {
		return ROWS;
	}

	public int getColumnCount() {
		return COLUMNS;
	}

	public int getMaxRow() {
		return ROWS - 1;
	}

	public short getMaxColumn() {
		return COLUMNS - 1;
	}

	/** Returns the last row that has a record, -1 for none. */
	public int getLastRow() {
		return lastRow;
	}

	/** Returns the last column that has a cell, -1 for none. */
	public int getLastColumn() {
		return lastColumn;
	}

	// cells and formats

	/** Returns the record of a row, null when it has none. */
	public CellInfo getCellInfo(int row) {
		return row < 0 || row >= ROWS ? null : rows[row];
	}

	public CellInfo getOrCreateCellInfo(int row) {
		if (rows[row] == null) {
			rows[row] = new CellInfo();
			lastRow = Math.max(lastRow, row);
		}
		return rows[row];
	}

	/** Returns the cell, an empty cell where there is none. */
	public Cell getCell(int row, int column) {
		CellInfo info = getCellInfo(row);
		return info == null ? EMPTY_CELL : info.getCell(column);
	}

	public void setCell(int row, int column, Cell cell) {
		getOrCreateCellInfo(row).setCell(column, cell);
		lastColumn = Math.max(lastColumn, column);
	}

	/** Returns the format at an index of the workbook's format list. */
	public CellFormat getFormat(int formatIndex) {
		return workbook.getCellFormat(formatIndex);
	}

	/** Returns the format of a cell; a missing cell has the empty format. */
	public CellFormat getStyle(Cell cell) {
		return cell.getFormatIndex() < 0 ? workbook.getEmptyFormat() : getFormat(cell.getFormatIndex());
	}

	/** Returns the format of the cell at row, column, marked as merged inside a merged region. */
	public CellFormat getCellFormat(int row, int column) {
		CellFormat format = getStyle(getCell(row, column));
		return mergeTable.indexOf(row, column) < 0 ? format : format.getMergedFormat();
	}

	/** Whether a cell of the row has a top border (a bottom border with bottom true). */
	private boolean hasBorder(CellInfo info, boolean bottom) {
		for (int c = info == null ? 0 : info.getFirstColumn(); info != null && c >= 0 && c <= info.getLastColumn(); c++) {
			CellFormat format = getStyle(info.getCell(c));
			if ((bottom ? format.getBottomBorderStyle() : format.getTopBorderStyle()) != 0) {
				return true;
			}
		}
		return false;
	}

	/** Whether a cell of the row has a top border; the row record may be null. */
	public boolean getTopBorder(CellInfo info) {
		return hasBorder(info, false);
	}

	public boolean getBottomBorder(CellInfo info) {
		return hasBorder(info, true);
	}

	/** Returns the text a cell shows, its number through its number format; null for an empty cell. */
	public char[] getCellText(Cell cell, short fontIndex) {
		String text;
		switch (cell.getType()) {
		case CellTypes.NUMBER:
			text = formatter.formatRawCellContents(cell.getNumber(), -1, getStyle(cell).getNumberFormat());
			break;
		case CellTypes.BOOLEAN:
			text = cell.getNumber() != 0 ? "TRUE" : "FALSE";
			break;
		case CellTypes.STRING:
		case CellTypes.ERROR:
			text = workbook.getString(cell.getValueIndex());
			break;
		default:
			return null;
		}
		return text.toCharArray();
	}

	/** Returns the rich-text runs of the cell, null when it has none. */
	public TextRun[] getTextRuns(int row, int column) {
		Cell cell = getCell(row, column);
		return cell.hasText() ? workbook.getTextRuns(cell.getValueIndex()) : null;
	}

	/** Returns the font of a format at the sheet's zoom. */
	public ScaleUtils getScaleInfo(CellFormat format) {
		int index = format.getFontIndex();
		if (index >= scaledFonts.length) {
			ScaleUtils[] grown = new ScaleUtils[workbook.getFonts().size()];
			System.arraycopy(scaledFonts, 0, grown, 0, scaledFonts.length);
			scaledFonts = grown;
		}
		if (scaledFonts[index] == null) {
			scaledFonts[index] = new ScaleUtils((CellFont) workbook.getFonts().get(index), zoom);
		}
		return scaledFonts[index];
	}

	/** Returns the context text is measured in: anti-aliased, fractional metrics. */
	public FontRenderContext getFontContext() {
		return new FontRenderContext(null, true, true);
	}

	// sizes

	/** Returns the default column width in pixels at 100 %. */
	public int getDefaultColumnWidth() {
		return defaultColumnWidth;
	}

	public void setDefaultSizes(int columnWidth, int rowHeight) {
		defaultColumnWidth = columnWidth;
		defaultRowHeight = rowHeight;
	}

	public RowColumnSet getColumnModel() {
		return columns;
	}

	/** Returns the height of a row in pixels at zoom (1.0 = 100 %); a hidden row is 0 high. */
	public int getRowHeight(int row, float zoom) {
		CellInfo info = getCellInfo(row);
		if (info != null && info.isHidden()) {
			return 0;
		}
		return getShownRowHeight(row, zoom);
	}

	/** Returns the height a row has when shown, in pixels at zoom (1.0 = 100 %), hidden or not. */
	public int getShownRowHeight(int row, float zoom) {
		CellInfo info = getCellInfo(row);
		return Math.round((info == null || info.getHeight() < 0 ? defaultRowHeight : info.getHeight()) * zoom);
	}

	/** Returns the height of a row in pixels; a hidden row is 0 high. */
	public int getRowHeight(int row) {
		return getRowHeight(row, zoom);
	}

	/** Returns the height of rows first to end (end excluded). */
	public int getRowsHeight(int first, int end) {
		return SheetMetrics.getRowPosition(first, end, 0, this, zoom);
	}

	/** Returns the width of columns first to end (end excluded). */
	public int getColumnsWidth(int first, int end) {
		return SheetMetrics.getColumnPosition(first, end, 0, this, zoom);
	}

	public boolean isRowHidden(int row) {
		CellInfo info = getCellInfo(row);
		return info != null && info.isHidden();
	}

	public boolean isColumnHidden(int column) {
		RowColumnInfo info = columns.getInfo(column);
		return info != null && info.isHidden();
	}

	/** Whether rows start to end are all hidden, so no grid line is drawn between them. */
	public boolean isRangeSkippable(int start, int end) {
		for (int r = start; r <= end; r++) {
			if (!isRowHidden(r)) {
				return false;
			}
		}
		return true;
	}

	/** Returns the zoom, 1.0 = 100 %. */
	public float getZoom() {
		return zoom;
	}

	/** Sets the zoom, kept within 10 % to 400 %. */
	public void setZoom(float zoom) {
		this.zoom = Math.max(0.1F, Math.min(4.0F, zoom));
		scaledFonts = new ScaleUtils[0];
	}

	// locating

	/** Returns how many rows below topRow the pixel y (from topRow's top) lies. */
	public int findRowAt(int topRow, int y) {
		int[] found = new int[2];
		SheetMetrics.findRow(this, zoom, topRow, y, found);
		return found[0] - topRow;
	}

	/** Returns the last row that starts within height pixels below first's top. */
	public int getLastVisibleRow(int first, int height) {
		int[] found = new int[2];
		SheetMetrics.findRow(this, zoom, first, height - 1, found);
		return found[0];
	}

	/** Returns the last column that starts within width pixels right of first's left edge. */
	public int getLastVisibleColumn(int first, int width) {
		int[] found = new int[2];
		SheetMetrics.findColumn(this, zoom, first, width - 1, found);
		return found[0];
	}

	/** Returns the first shown row from row down, -1 for none. */
	public int findTopRow(int row) {
		while (row <= getMaxRow() && isRowHidden(row)) {
			row++;
		}
		return row <= getMaxRow() ? row : -1;
	}

	/** Returns the last shown row from row up, -1 for none. */
	public int findBottomRow(int row) {
		while (row >= 0 && isRowHidden(row)) {
			row--;
		}
		return row;
	}

	/** Returns the first shown column from column right, -1 for none. */
	public int findLeftColumn(int column) {
		while (column <= getMaxColumn() && isColumnHidden(column)) {
			column++;
		}
		return column <= getMaxColumn() ? column : -1;
	}

	/** Returns the last shown column from column left, -1 for none. */
	public int findRightColumn(int column) {
		while (column >= 0 && isColumnHidden(column)) {
			column--;
		}
		return column;
	}

	// scrolling and panes

	public int getTopRow() {
		return topRow;
	}

	public void setTopRow(int topRow) {
		this.topRow = Math.max(0, Math.min(getMaxRow(), topRow));
	}

	public int getLeftColumn() {
		return leftColumn;
	}

	public void setLeftColumn(int leftColumn) {
		this.leftColumn = Math.max(0, Math.min(getMaxColumn(), leftColumn));
	}

	/** Scrolls to column, stepping right over hidden columns (as a scroll bar arrow does). */
	public void setLeftColumnFromTrack(int column) {
		int shown = findLeftColumn(column);
		setLeftColumn(shown < 0 ? column : shown);
	}

	public boolean hasFrozenPanes() {
		return frozen && (frozenRowCount > 0 || frozenColumnCount > 0);
	}

	/** Whether the window is split into panes that scroll apart (not frozen). */
	public boolean isSplit() {
		return !frozen && (rowSplitPosition > 0 || columnSplitPosition > 0);
	}

	/** Whether a line across the rows parts the panes (a split or frozen rows). */
	public boolean hasHorizontalSplit() {
		return frozen ? frozenRowCount > 0 : rowSplitPosition > 0;
	}

	/** Whether a line across the columns parts the panes. */
	public boolean hasVerticalSplit() {
		return frozen ? frozenColumnCount > 0 : columnSplitPosition > 0;
	}

	/** Returns 2 for a chart sheet (scrolled over its chart), 1 for frozen panes, 0 otherwise. */
	public int getFreezeMode() {
		return sheetType == 2 ? 2 : hasFrozenPanes() ? 1 : 0;
	}

	public int getFrozenRowCount() {
		return frozenRowCount;
	}

	public int getFrozenColumnCount() {
		return frozenColumnCount;
	}

	/** Freezes rows and columns at the top left, or unfreezes with 0, 0. */
	public void setFrozen(int rowCount, int columnCount) {
		frozen = rowCount > 0 || columnCount > 0;
		frozenRowCount = rowCount;
		frozenColumnCount = columnCount;
	}

	/** Returns the pixel position of the split between row panes, 0 for none. */
	public int getRowSplitPosition() {
		return rowSplitPosition;
	}

	public void setRowSplitPosition(int position) {
		rowSplitPosition = position;
	}

	public int getColumnSplitPosition() {
		return columnSplitPosition;
	}

	public void setColumnSplitPosition(int position) {
		columnSplitPosition = position;
	}

	/** Sets the first row of the lower pane. */
	public void setRowSplitIndex(int index) {
		rowSplitIndex = index;
	}

	public void setColumnSplitIndex(int index) {
		columnSplitIndex = index;
	}

	/** Returns the first row shown at the top of the view: the upper pane's when the rows are split. */
	public int getCurrentTopRow() {
		return rowSplitPosition == 0 ? topRow : splitTopRow;
	}

	/** Returns the first column shown at the left of the view: the left pane's when the columns are split. */
	public int getCurrentLeftColumn() {
		return columnSplitPosition == 0 ? leftColumn : splitLeftColumn;
	}

	/** Returns the first row of the pane above the split or the frozen rows, which scrolls apart from the top row. */
	public int getSplitTopRow() {
		return splitTopRow;
	}

	public void setSplitTopRow(int row) {
		splitTopRow = row;
	}

	/** Returns the first column of the pane left of the split or the frozen columns. */
	public int getSplitLeftColumn() {
		return splitLeftColumn;
	}

	public void setSplitLeftColumn(int column) {
		splitLeftColumn = column;
	}

	/** Sets whether the lower row pane has the focus. */
	public void setRowPaneActive(boolean active) {
		rowPaneActive = active;
	}

	public void setColumnPaneActive(boolean active) {
		columnPaneActive = active;
	}

	// the active pane, as the sheet view reads it

	/** Whether the pane below the row split (or frozen rows) holds the active cell; never without one. */
	public boolean isRowPaneActive() {
		return rowPaneActive && hasHorizontalSplit();
	}

	/** Whether the pane right of the column split (or frozen columns) holds the active cell; never without one. */
	public boolean isColumnPaneActive() {
		return columnPaneActive && hasVerticalSplit();
	}

	/** Whether the sheet is being printed; the view then scrolls its main pane only. */
	public boolean isPrinting() {
		return printing;
	}

	public void setPrinting(boolean printing) {
		this.printing = printing;
	}

	// selection

	public CellCursor getCursor() {
		return cursor;
	}

	public void setCursor(CellCursor cursor) {
		this.cursor = cursor;
	}

	/** Sets what the selection was made by; 3 = the corner button (the whole sheet). */
	public void setSelectionType(short selectionType) {
		this.selectionType = selectionType;
	}

	public int getActiveRow() {
		return cursor.getActiveRow();
	}

	public int getActiveColumn() {
		return cursor.getActiveColumn();
	}

	/** Returns the cell's range: its merged region, or the cell alone. */
	public CellRange getCellRange(int row, int column) {
		CellRange merged = mergeTable.getMergedRange(row, column);
		return merged != null ? (CellRange) merged.clone() : new CellRange(row, column, row, column);
	}

	// merges, comments, outline

	public MergeTable getMergeTable() {
		return mergeTable;
	}

	public Comments getComments() {
		return comments;
	}

	public ViewOptions getViewOptions() {
		return workbook.getViewOptions();
	}

	public OutlineState getOutline() {
		return outline;
	}

	/** Whether the outline bands are shown. */
	public boolean isOutlineVisible() {
		return outlineVisible;
	}

	/** Whether the level buttons of the outline are shown. */
	public boolean isOutlineButtonsVisible() {
		return outlineButtonsVisible;
	}

	/** Shows or hides the outline bands with their buttons, as the file's outline symbols say. */
	public void setOutlineShown(boolean shown) {
		this.outlineVisible = shown;
		this.outlineButtonsVisible = shown;
	}

	// display

	public SheetDisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	/** Whether grid lines are drawn in either direction. */
	public boolean isGridlinesShown() {
		return !displayOptions.hasGridlineOptions() || displayOptions.getHorizontalGridHidden() == 0
				|| displayOptions.getVerticalGridHidden() == 0;
	}

	/** Shows or hides horizontal and vertical grid lines. */
	public void setGridlinesShown(boolean horizontal, boolean vertical) {
		displayOptions.setGridHidden(horizontal ? 0 : 1, vertical ? 0 : 1);
	}

	/** Returns the palette index of the grid lines; 64 = automatic. */
	public byte getGridColorIndex() {
		return gridColorIndex;
	}

	public void setGridColorIndex(byte gridColorIndex) {
		this.gridColorIndex = gridColorIndex;
	}

	public boolean isShowZero() {
		return showZero;
	}

	public boolean isRightToLeft() {
		return rightToLeft;
	}

	public void setDisplay(boolean showZero, boolean rightToLeft) {
		this.showZero = showZero;
		this.rightToLeft = rightToLeft;
	}

	// printing: print area, manual page breaks, page setup and the page-break preview

	private RangeList printRanges;
	private java.util.List rowBreaks = new java.util.ArrayList();
	private java.util.List columnBreaks = new java.util.ArrayList();
	private SheetViewSettings viewSettings = new SheetViewSettings();
	private PageSetup pageSetup = new PageSetup(this);
	private int viewMode;

	/** Returns the print area, null when none is set. */
	public RangeList getPrintRanges() {
		return printRanges;
	}

	public void setPrintRanges(RangeList printRanges) {
		this.printRanges = printRanges;
	}

	public boolean hasPrintArea() {
		return printRanges != null;
	}

	/** Whether the sheet prints the cells in use, having cells but no print area. */
	public boolean hasAutoPrintArea() {
		return printRanges == null && lastRow >= 0 && lastColumn >= 0;
	}

	/** Returns the manual page breaks between rows, PageBreaks in row order. */
	public java.util.List getRowBreaks() {
		return rowBreaks;
	}

	/** Returns the manual page breaks between columns, in column order. */
	public java.util.List getColumnBreaks() {
		return columnBreaks;
	}

	public boolean hasPageBreaks() {
		return !rowBreaks.isEmpty() || !columnBreaks.isEmpty();
	}

	public SheetViewSettings getViewSettings() {
		return viewSettings;
	}

	public PageSetup getPageSetup() {
		return pageSetup;
	}

	/** Returns the view mode: 0 the normal view, 3 the page-break preview. */
	public int getViewMode() {
		return viewMode;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public boolean isPageBreakPreview() {
		return viewMode == 3;
	}

	// text measuring

	/** Whether text is measured at double width (full-width display); this viewer shows sheets at single width. */
	public boolean isDoubleWidth() {
		return false;
	}

	// row and column headers (the book reader sets them; the view layout reads them)

	private boolean headersShown = true;

	/** Whether the row and column headers are shown. */
	public boolean isHeadersShown() {
		return headersShown;
	}

	public void setHeadersShown(boolean headersShown) {
		this.headersShown = headersShown;
	}

	// drawing, charts and autofilter

	private final ShapeList shapeList = new ShapeList();
	private final ChartMap chartMap = new ChartMap();

	/** Returns the top-level shapes of the sheet's drawing, bottom to top. */
	public ShapeList getShapeList() {
		return shapeList;
	}

	public ChartMap getChartMap() {
		return chartMap;
	}

	/** Returns the anchor of the top-level shape whose top-left cell is row, column; null for none. */
	public ShapeAnchor findAnchor(int row, int column) {
		for (int i = 0; i < shapeList.getCount(); i++) {
			Object anchor = shapeList.getShape(i).getAnchor();
			if (anchor instanceof ShapeAnchor && ((ShapeAnchor) anchor).getRow() == row
					&& ((ShapeAnchor) anchor).getColumn() == column) {
				return (ShapeAnchor) anchor;
			}
		}
		return null;
	}

	/** Returns the colour a cell is filled with: its pattern colour, white without a pattern. */
	public Color getFillColor(int row, int column) {
		CellFormat format = getCellFormat(row, column);
		return format.getPattern() == 0 ? Color.white : new Color(workbook.getPalette().getColor(format.getForegroundColor()));
	}

	/** Returns the formatter the sheet shows its numbers with. */
	public DataFormatter getFormatter() {
		return formatter;
	}

	private AutoFilter autoFilter;

	/** Returns the sheet's autofilter, null when it has none. */
	public AutoFilter getAutoFilter() {
		return autoFilter;
	}

	/** Puts an autofilter on range, whose first row is the header; null takes the autofilter off and shows its rows. */
	public void setAutoFilter(CellRange range) {
		if (autoFilter != null) {
			autoFilter.remove();
		}
		autoFilter = range == null ? null : new AutoFilter(this, range);
	}

	/** Returns the block of filled cells round a cell, bounded by empty rows and columns. */
	public CellRange getCurrentRegion(int row, int column) {
		CellRange region = new CellRange(row, column, row, column);
		boolean grown = true;
		while (grown) {
			int r1 = region.getFirstRow(), c1 = region.getFirstColumn(), r2 = region.getLastRow(), c2 = region.getLastColumn();
			int left = Math.max(0, c1 - 1), right = Math.min(getMaxColumn(), c2 + 1);
			int top = Math.max(0, r1 - 1), bottom = Math.min(getMaxRow(), r2 + 1);
			if (r1 > 0 && filled(r1 - 1, r1 - 1, left, right)) {
				r1--;
			}
			if (r2 < getMaxRow() && filled(r2 + 1, r2 + 1, left, right)) {
				r2++;
			}
			if (c1 > 0 && filled(top, bottom, c1 - 1, c1 - 1)) {
				c1--;
			}
			if (c2 < getMaxColumn() && filled(top, bottom, c2 + 1, c2 + 1)) {
				c2++;
			}
			grown = r1 != region.getFirstRow() || r2 != region.getLastRow() || c1 != region.getFirstColumn()
					|| c2 != region.getLastColumn();
			region.setBounds(r1, c1, r2, c2);
		}
		return region;
	}

	/** Whether a cell of rows r1..r2 and columns c1..c2 holds a value. */
	private boolean filled(int r1, int r2, int c1, int c2) {
		for (int r = r1; r <= r2; r++) {
			for (int c = c1; c <= c2; c++) {
				if (!getCell(r, c).isBlank()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Returns the colour a number's format section names for it ([Red] and the like), null to keep the font's colour. */
	public Color getTextColor(Cell cell) {
		return cell.getType() != CellTypes.NUMBER ? null
				: org.apache.poi.ss.format.CellFormat.getInstance(getStyle(cell).getNumberFormat()).apply(cell.getNumber()).textColor;
	}
}
