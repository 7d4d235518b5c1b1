/*
 * Reading builds a fresh Workbook from a POI workbook in a fixed order: fonts first, then the
 * digit width measured from font 0, then cell formats in the file's style order, then each sheet's
 * cells, sizes, outlines, merges, comments and window, and then its print settings. Drawings of
 * xlsx books come after all sheets, followed by the book-level view state. Cells keep the POI
 * style index as their format index, so formats must be added in the same order as the file's
 * styles. Every colour of the file is mapped to the nearest entry of the book's palette through
 * colorIndex.
 */
package com.tf.cvcalc.doc;

import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.SCLRecord;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.PageMargin;
import org.apache.poi.ss.usermodel.PaneType;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFChartSheet;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorderPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STSheetViewType;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.base.util.ShortUtil;
import com.tf.cvcalc.doc.util.Cell;

/**
 * Reads a book file into the document model: xls, xlt and xlsx through Apache POI (sheets,
 * values, rich text, formats, merges, sizes, outlines, panes, display and print settings,
 * comments; the drawings of xlsx through DrawingReader), csv and txt through DelimitedTextReader.
 */
public class BookReader {
	/** Pixels of the widest digit of the book's default font as drawn, the unit of column widths. */
	private int digitPixels;

	private org.apache.poi.ss.usermodel.Workbook source;
	private Workbook book = new Workbook();
	private ColorTable palette = book.getPalette();

	private BookReader(org.apache.poi.ss.usermodel.Workbook source) {
		this.source = source;
	}

	/** Reads the file; its extension (xls, xlt, xlsx, csv, txt) tells its kind. */
	public static Workbook read(File file) throws IOException {
		String name = file.getName().toLowerCase();
		if (name.endsWith(".csv") || name.endsWith(".txt")) {
			return DelimitedTextReader.read(file, name.endsWith(".csv") ? ',' : '\t');
		}
		if (!name.endsWith(".xls") && !name.endsWith(".xlt") && !name.endsWith(".xlsx")) {
			throw new IOException("not a spreadsheet file (xls, xlt, xlsx, csv, txt)");
		}
		// The third argument opens the file read-only; no password is given.
		org.apache.poi.ss.usermodel.Workbook source = WorkbookFactory.create(file, null, true);
		try {
			return new BookReader(source).readBook();
		} finally {
			// Closed even when reading throws, once the model has been built or the read has
			// failed.
			source.close();
		}
	}

	/** Returns a new book with one empty sheet, the default font (Arial 10) and format 0, the default format. */
	public static Workbook newBook(String sheetName) {
		Workbook book = new Workbook();
		book.addFont(new CellFont("Arial", 10, java.awt.Font.PLAIN, false, false, (short) 64));
		book.addCellFormat(new CellFormat(false));
		// The default column width is eight digits plus 5 pixels; with a 7-pixel digit that is 8 *
		// 7 + 5 = 61 pixels.
		book.getDefaultValues().setSizes(8 * digitWidth(book) + 5, book.getDefaultValues().getRowHeight());
		book.addSheet(sheetName, 0);
		return book;
	}

	/** Returns the widest digit of the book's default font (font 0) as it is drawn, in pixels. */
	private static int digitWidth(Workbook book) {
		// Measures font 0, so the book must already hold its default font when this runs.
		FontMetrics metrics = ((ScaleUtils) book.getFontManager().getFont((short) 0)).getFontMetrics(null);
		int width = 0;
		for (char digit = '0'; digit <= '9'; digit++) {
			width = Math.max(width, metrics.charWidth(digit));
		}
		return width;
	}

	private Workbook readBook() {
		boolean xls = source instanceof HSSFWorkbook;
		// For xls with more than four fonts, the count grows by one because index 4 is skipped;
		// with 6 fonts the loop makes 7 model fonts, slots 0 to 6.
		int fonts = source.getNumberOfFontsAsInt() + (xls && source.getNumberOfFontsAsInt() > 4 ? 1 : 0);
		for (int i = 0; i < fonts; i++) {
			// xls has no font 4; font 0 stands in its place, so the later indexes keep their fonts
			Font font = source.getFontAt(xls && i == 4 ? 0 : i);
			book.addFont(toFont(font, xls ? hssfColor(font.getColor()) : ((XSSFFont) font).getXSSFColor()));
		}
		// Must follow the font loop, because digitWidth reads font 0, and must precede readSheet,
		// which sizes columns in digits.
		digitPixels = digitWidth(book);
		for (int i = 0; i < source.getNumCellStyles(); i++) {
			// Formats are added in style order, so format i is POI style i, the index toCell
			// stores.
			book.addCellFormat(toFormat(source.getCellStyleAt(i)));
		}
		for (int i = 0; i < source.getNumberOfSheets(); i++) {
			org.apache.poi.ss.usermodel.Sheet sheet = source.getSheetAt(i);
			// Chart sheets are added with kind 2 and worksheets with 0.
			readSheet(sheet, book.addSheet(sheet.getSheetName(), sheet instanceof XSSFChartSheet ? 2 : 0));
			// Runs after addSheet, because it fetches the model sheet by the same index i.
			readPrint(i, sheet, book.getSheet(i));
			// Hidden and very hidden sheets both become plain hidden.
			book.getSheet(i).setHidden(source.isSheetHidden(i) || source.isSheetVeryHidden(i));
		}
		for (int i = 0; source instanceof XSSFWorkbook && i < source.getNumberOfSheets(); i++) {
			// Only xlsx sheets have drawings read, and only after every sheet exists in the book.
			DrawingReader.read((XSSFSheet) source.getSheetAt(i), book.getSheet(i), book);
		}
		book.setActiveSheetIndex(source.getActiveSheetIndex());
		for (int i = 0; i < source.getNumberOfSheets(); i++) {
			if (source.getSheetAt(i).isSelected()) {
				book.getSheet(i).setSelected(true);
			}
		}
		book.setFirstTabIndex(source.getFirstVisibleTab());
		// For xlsx, tabs show when the workbook has no book views; otherwise the first view's flag
		// decides.
		book.getViewOptions().setSheetTabVisible(xls ? ((HSSFWorkbook) source).getInternalWorkbook().getWindowOne().getDisplayTabs()
				: !((XSSFWorkbook) source).getCTWorkbook().isSetBookViews()
						|| ((XSSFWorkbook) source).getCTWorkbook().getBookViews().getWorkbookViewArray(0).getShowSheetTabs());
		return book;
	}

	private CellFont toFont(Font font, Color color) {
		// Bold and italic are or-ed into one AWT style; for example, both give BOLD | ITALIC.
		int style = (font.getBold() ? java.awt.Font.BOLD : 0) | (font.getItalic() ? java.awt.Font.ITALIC : 0);
		// Any underline kind, single or double, counts as underlined.
		return new CellFont(font.getFontName(), font.getFontHeightInPoints(), style, font.getUnderline() != Font.U_NONE,
				font.getStrikeout(), colorIndex(color, 64));
	}

	private CellFormat toFormat(org.apache.poi.ss.usermodel.CellStyle style) {
		CellFormat format = new CellFormat(false);
		format.setNumberFormat(style.getDataFormatString());
		format.setFontIndex((short) style.getFontIndexAsInt());
		// The fill pattern code becomes a byte; an automatic foreground maps to 64 and an
		// automatic background to 65.
		format.setFill((byte) style.getFillPattern().getCode(), colorIndex(style.getFillForegroundColorColor(), 64),
				colorIndex(style.getFillBackgroundColorColor(), 65));
		// x is null for xls styles, which take their border colours from the palette instead.
		XSSFCellStyle x = style instanceof XSSFCellStyle ? (XSSFCellStyle) style : null;
		format.setBorder(CellFormat.TOP, (byte) style.getBorderTop().getCode(),
				(byte) colorIndex(x != null ? x.getTopBorderXSSFColor() : hssfColor(style.getTopBorderColor()), 64));
		format.setBorder(CellFormat.BOTTOM, (byte) style.getBorderBottom().getCode(),
				(byte) colorIndex(x != null ? x.getBottomBorderXSSFColor() : hssfColor(style.getBottomBorderColor()), 64));
		format.setBorder(CellFormat.LEFT, (byte) style.getBorderLeft().getCode(),
				(byte) colorIndex(x != null ? x.getLeftBorderXSSFColor() : hssfColor(style.getLeftBorderColor()), 64));
		format.setBorder(CellFormat.RIGHT, (byte) style.getBorderRight().getCode(),
				(byte) colorIndex(x != null ? x.getRightBorderXSSFColor() : hssfColor(style.getRightBorderColor()), 64));
		if (x != null) {
			// POI's style exposes no diagonal, so the border entry is looked up by the style's
			// border id.
			CTBorder border = ((XSSFWorkbook) source).getStylesSource().getBorderAt((int) x.getCoreXf().getBorderId()).getCTBorder();
			CTBorderPr diagonal = border.getDiagonal();
			if (diagonal != null && diagonal.getStyle() != null) {
				// The schema's enumeration starts one above the model's codes, so 1 is subtracted;
				// diagonal colour null stays automatic.
				format.setBorder(CellFormat.DIAGONAL, (byte) (diagonal.getStyle().intValue() - 1),
						(byte) colorIndex(diagonal.getColor() == null ? null : XSSFColor.from(diagonal.getColor()), 64));
				// Bit 1 is down, bit 2 is up; a cell with both diagonals gets 3.
				format.setDiagonalType((byte) ((border.getDiagonalDown() ? 1 : 0) | (border.getDiagonalUp() ? 2 : 0)));
			}
		} else {
			// The xls diagonal lives in the extended format record at the style's index.
			ExtendedFormatRecord record = ((HSSFWorkbook) source).getInternalWorkbook().getExFormatAt(style.getIndex());
			format.setBorder(CellFormat.DIAGONAL, (byte) record.getAdtlDiagLineStyle(),
					(byte) colorIndex(hssfColor(record.getAdtlDiag()), 64));
			format.setDiagonalType((byte) record.getDiag());
		}
		int rotation = style.getRotation();
		// The tables are indexed by enum ordinal, so their order must match POI's enums; a
		// negative rotation becomes 90 minus it, so -45 gives 135, while 30 stays 30.
		format.setAlignment(HORIZONTAL[style.getAlignment().ordinal()], VERTICAL[style.getVerticalAlignment().ordinal()],
				(byte) style.getIndention(), (short) (rotation < 0 ? 90 - rotation : rotation), style.getWrapText());
		// Shrink-to-fit is passed as 1 or 0.
		format.setText(style.getShrinkToFit() ? 1 : 0, (byte) 0);
		return format;
	}

	/** The model's horizontal alignments in the order of POI's HorizontalAlignment. */
	private static final int[] HORIZONTAL = { 0, 0x800000, 0x1000000, 0x2000000, 0x4000000, 0x8000000, 0x10000000,
			0x20000000 };

	/** The model's vertical alignments in the order of POI's VerticalAlignment. */
	private static final int[] VERTICAL = { 0x40000, 0x80000, 0x100000, 0x200000, 0x400000 };

	/** Returns the colour of an xls palette index, null for the automatic colour. */
	private Color hssfColor(short index) {
		return ((HSSFWorkbook) source).getCustomPalette().getColor(index);
	}

	/** Returns the palette index nearest a colour of the file; no colour or the automatic colour give automatic. */
	private short colorIndex(Color color, int automatic) {
		int rgb;
		if (color instanceof HSSFColor) {
			HSSFColor hssf = (HSSFColor) color;
			if (hssf.getIndex() == HSSFColor.HSSFColorPredefined.AUTOMATIC.getIndex()) {
				return (short) automatic;
			}
			short[] triplet = hssf.getTriplet();
			// Packs the triplet into one RGB int; (255, 128, 0) gives 0xFF8000.
			rgb = triplet[0] << 16 | triplet[1] << 8 | triplet[2];
		} else if (color instanceof XSSFColor && !((XSSFColor) color).isAuto()) {
			byte[] bytes = ((XSSFColor) color).getRGBWithTint();
			if (bytes == null) {
				// Without RGB data, an indexed colour keeps its index unchanged; otherwise it is
				// automatic.
				return ((XSSFColor) color).isIndexed() ? ((XSSFColor) color).getIndexed() : (short) automatic;
			}
			// Java bytes are signed, so each is masked to 0-255 before shifting.
			rgb = (bytes[0] & 255) << 16 | (bytes[1] & 255) << 8 | bytes[2] & 255;
		} else {
			return (short) automatic;
		}
		// Searches palette entries 8 to 63 only; if none is nearer, the result stays 8.
		int nearest = 8;
		long best = Long.MAX_VALUE;
		for (int i = 8; i < 64; i++) {
			int c = palette.getColor(i);
			long dr = (c >> 16 & 255) - (rgb >> 16 & 255), dg = (c >> 8 & 255) - (rgb >> 8 & 255), db = (c & 255) - (rgb & 255);
			// Squared RGB distance; no square root is needed to compare. An exact match gives 0
			// and wins, and on a tie the lower index is kept because the test is strict.
			long distance = dr * dr + dg * dg + db * db;
			if (distance < best) {
				best = distance;
				nearest = i;
			}
		}
		return (short) nearest;
	}

	private void readSheet(org.apache.poi.ss.usermodel.Sheet source, Sheet sheet) {
		// Default width in characters times the digit width plus 5; 8 characters at 7 pixels give
		// 61.
		int defaultWidth = source.getDefaultColumnWidth() * digitPixels + 5;
		sheet.setDefaultSizes(defaultWidth, ShortUtil.toPixels(source.getDefaultRowHeightInPoints(), true));
		for (Iterator rows = source.rowIterator(); rows.hasNext();) {
			Row row = (Row) rows.next();
			// POI iterates rows in ascending order, so the first row past the sheet's limit ends
			// the loop.
			if (row.getRowNum() > sheet.getMaxRow()) {
				break;
			}
			readRow(row, sheet);
		}
		for (int c = 0; c <= sheet.getMaxColumn(); c++) {
			// POI widths are in 1/256 of a character; 2560 with a 7-pixel digit gives 10 * 7 + 5 =
			// 75 pixels.
			int width = Math.round(source.getColumnWidth(c) / 256F * digitPixels) + 5;
			int level = source.getColumnOutlineLevel(c);
			// Column info is created only for columns differing from the default, so plain columns
			// keep no entry.
			if (width != defaultWidth || source.isColumnHidden(c) || level > 0) {
				RowColumnInfo info = sheet.getColumnModel().getOrCreateInfo(c);
				info.setWidth(width);
				info.setHidden(source.isColumnHidden(c));
				info.setLevel(level);
			}
		}
		// Must follow the row and column loops, since it reads the hidden flags and levels they
		// stored.
		markCollapsed(sheet, source.getRowSumsBelow(), source.getRowSumsRight());
		for (int i = 0; i < source.getNumMergedRegions(); i++) {
			CellRangeAddress region = source.getMergedRegion(i);
			sheet.getMergeTable().add(new CellRange(region.getFirstRow(), region.getFirstColumn(), region.getLastRow(),
					region.getLastColumn()));
		}
		Map comments = source.getCellComments();
		for (Iterator it = comments.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			CellAddress address = (CellAddress) entry.getKey();
			// Only the comment's plain text is kept; its author and formatting are dropped.
			sheet.getComments().add(address.getRow(), address.getColumn(), ((Comment) entry.getValue()).getString().getString());
		}
		readView(source, sheet);
	}

	private void readRow(Row row, Sheet sheet) {
		int r = row.getRowNum();
		// Row info is made only for hidden, outlined or resized rows; the height is stored only
		// when it differs from the default.
		if (row.getZeroHeight() || row.getOutlineLevel() > 0 || row.getHeight() != row.getSheet().getDefaultRowHeight()) {
			CellInfo info = sheet.getOrCreateCellInfo(r);
			info.setHidden(row.getZeroHeight());
			info.setOutlineLevel(row.getOutlineLevel());
			if (row.getHeight() != row.getSheet().getDefaultRowHeight()) {
				info.setHeight(ShortUtil.toPixels(row.getHeightInPoints(), true));
			}
		}
		for (Iterator cells = row.cellIterator(); cells.hasNext();) {
			org.apache.poi.ss.usermodel.Cell cell = (org.apache.poi.ss.usermodel.Cell) cells.next();
			// Cells past the sheet's last column are dropped, and blank cells that toCell maps to
			// null are not stored.
			if (cell.getColumnIndex() <= sheet.getMaxColumn()) {
				Cell value = toCell(cell);
				if (value != null) {
					sheet.setCell(r, cell.getColumnIndex(), value);
				}
			}
		}
	}

	/** Returns the model's cell for a cell of the file (a formula gives its cached result), null for a blank cell of the default format. */
	private Cell toCell(org.apache.poi.ss.usermodel.Cell cell) {
		// The style index doubles as the model's format index, because readBook added formats in
		// style order.
		short format = cell.getCellStyle().getIndex();
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
		case NUMERIC:
			String numberFormat = cell.getCellStyle().getDataFormatString();
			// The flag is true when the number format has three or more sections; the -1 limit
			// keeps trailing empty ones, so "0;-0;" counts 3.
			return new Cell(CellTypes.NUMBER, cell.getNumericCellValue(), -1, format, numberFormat.split(";", -1).length >= 3);
		case STRING:
			RichTextString text = cell.getRichStringCellValue();
			// The text is pooled in the book, and the cell holds its index with the runs stored
			// alongside.
			return new Cell(CellTypes.STRING, 0, book.addString(text.getString(), toRuns(text, cell)), format, false);
		case BOOLEAN:
			return new Cell(CellTypes.BOOLEAN, cell.getBooleanCellValue() ? 1 : 0, -1, format, false);
		case ERROR:
			// Error codes are stored as their text, for example #DIV/0!, in the string pool.
			return new Cell(CellTypes.ERROR, 0, book.addString(FormulaError.forInt(cell.getErrorCellValue()).getString(), null),
					format, false);
		default:
			// A blank cell is kept only when it carries a non-default format, so its formatting
			// survives.
			return format == 0 ? null : new Cell(CellTypes.EMPTY, 0, -1, format, false);
		}
	}

	/** Returns the formatting runs of a rich text, null for plain text; text before the first run has the cell's font. */
	private TextRun[] toRuns(RichTextString text, org.apache.poi.ss.usermodel.Cell cell) {
		int count = text.numFormattingRuns();
		if (count == 0) {
			return null;
		}
		short cellFont = (short) cell.getCellStyle().getFontIndexAsInt();
		// When the first run starts after index 0, an extra leading run at 0 with the cell's font
		// covers that text; a first run at 3 gives one more run.
		boolean lead = text.getIndexOfFormattingRun(0) > 0;
		TextRun[] runs = new TextRun[count + (lead ? 1 : 0)];
		if (lead) {
			runs[0] = new TextRun((short) 0, cellFont);
		}
		for (int i = 0; i < count; i++) {
			short font = cellFont;
			if (text instanceof HSSFRichTextString) {
				// NO_FONT marks a run without its own font, which then falls back to the cell's
				// font.
				font = ((HSSFRichTextString) text).getFontOfFormattingRun(i);
				font = font == HSSFRichTextString.NO_FONT ? cellFont : font;
			} else {
				XSSFFont runFont = ((XSSFRichTextString) text).getFontOfFormattingRun(i);
				if (runFont != null) {
					// Each xlsx run font is appended to the book's fonts, and the run uses that
					// new last index.
					book.addFont(toFont(runFont, runFont.getXSSFColor()));
					font = (short) (book.getFonts().size() - 1);
				}
			}
			runs[i + (lead ? 1 : 0)] = new TextRun((short) text.getIndexOfFormattingRun(i), font);
		}
		return runs;
	}

	/** The paper sizes (width, height in inches) of the print setup's paper numbers 1 to 11 (0 unused; others read as A4, 9). */
	private static final double[][] PAPER = { { 0, 0 }, { 8.5, 11 }, { 8.5, 11 }, { 11, 17 }, { 17, 11 }, { 8.5, 14 },
			{ 5.5, 8.5 }, { 7.25, 10.5 }, { 11.69, 16.54 }, { 8.27, 11.69 }, { 8.27, 11.69 }, { 5.83, 8.27 } };

	/** Reads the print area, the manual page breaks, the page setup and the page order. */
	private void readPrint(int index, org.apache.poi.ss.usermodel.Sheet source, Sheet sheet) {
		// this.source is the workbook; the print area is kept per workbook, looked up by sheet
		// index.
		String area = this.source.getPrintArea(index);
		if (area != null) {
			RangeList ranges = new RangeList();
			String[] parts = area.split(",");
			for (int i = 0; i < parts.length; i++) {
				// Drops any sheet prefix up to the last '!'; "Sheet1!$A$1:$C$5" becomes
				// "$A$1:$C$5".
				CellRangeAddress range = CellRangeAddress.valueOf(parts[i].substring(parts[i].lastIndexOf('!') + 1));
				ranges.add(new CellRange(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn()));
			}
			sheet.setPrintRanges(ranges);
		}
		int[] rows = source.getRowBreaks();
		for (int i = 0; i < rows.length; i++) {
			// Each break is shifted by one: a break POI reports at row 4 is stored as 5. A row
			// break spans all columns, and a column break spans all rows.
			sheet.getRowBreaks().add(new PageBreak(rows[i] + 1, 0, sheet.getMaxColumn()));
		}
		int[] columns = source.getColumnBreaks();
		for (int i = 0; i < columns.length; i++) {
			sheet.getColumnBreaks().add(new PageBreak(columns[i] + 1, 0, sheet.getMaxRow()));
		}
		PrintSetup setup = source.getPrintSetup();
		// Paper numbers outside 1 to 11 fall back to 9.
		int paper = setup.getPaperSize() > 0 && setup.getPaperSize() < PAPER.length ? setup.getPaperSize() : 9;
		sheet.getPageSetup().setPaper(PAPER[paper][0], PAPER[paper][1], setup.getLandscape());
		sheet.getPageSetup().setMargins(source.getMargin(PageMargin.LEFT), source.getMargin(PageMargin.RIGHT),
				source.getMargin(PageMargin.TOP), source.getMargin(PageMargin.BOTTOM));
		sheet.getPageSetup().setScale(setup.getScale());
		sheet.getViewSettings().setOverThenDown(setup.getLeftToRight());
		// Fit-to-page turns on page view together with the fit width and height page counts.
		sheet.getViewSettings().setPageView(source.getFitToPage(), setup.getFitWidth(), setup.getFitHeight());
	}

	/**
	 * Marks the summary rows and columns of collapsed groups: a shown row (column) whose
	 * neighbour on the group's side is hidden at a deeper level.
	 */
	private static void markCollapsed(Sheet sheet, boolean summaryBelow, boolean summaryRight) {
		sheet.getOutline().setSummary(summaryBelow, summaryRight);
		// With summaries below, a group's detail rows lie above its summary row, so the row at r -
		// 1 is checked; otherwise r + 1.
		int step = summaryBelow ? -1 : 1;
		// Runs one past the last stored row, so a summary row just below the last hidden group is
		// still found.
		for (int r = 0; r <= sheet.getLastRow() + 1 && r <= sheet.getMaxRow(); r++) {
			CellInfo info = sheet.getCellInfo(r);
			CellInfo inner = sheet.getCellInfo(r + step);
			int level = info == null ? 0 : info.getOutlineLevel();
			// A row with no info counts as shown at level 0; the neighbour must be hidden and
			// deeper. A shown row 5 at level 0 below hidden row 4 at level 1 gets collapsed.
			if ((info == null || !info.isHidden()) && inner != null && inner.isHidden() && inner.getOutlineLevel() > level) {
				sheet.getOrCreateCellInfo(r).setCollapsed(true);
			}
		}
		RowColumnSet columns = sheet.getColumnModel();
		step = summaryRight ? -1 : 1;
		for (int c = 0; c <= sheet.getMaxColumn(); c++) {
			RowColumnInfo info = columns.getInfo(c);
			RowColumnInfo inner = columns.getInfo(c + step);
			int level = info == null ? 0 : info.getLevel();
			if ((info == null || !info.isHidden()) && inner != null && inner.isHidden() && inner.getLevel() > level) {
				columns.getOrCreateInfo(c).setCollapsed(true);
			}
		}
	}

	/** Reads the sheet's window: scroll position, frozen panes or splits, zoom, grid lines and their colour, headers, tab colour. */
	private void readView(org.apache.poi.ss.usermodel.Sheet source, Sheet sheet) {
		sheet.setTopRow(source.getTopRow());
		sheet.setLeftColumn(source.getLeftCol());
		PaneInformation pane = source.getPaneInformation();
		if (pane != null && pane.isFreezePane()) {
			// the file counts the frozen rows and columns from the window's top left cell, the sheet from the first row and column
			sheet.setFrozen(pane.getHorizontalSplitPosition() == 0 ? 0 : source.getTopRow() + pane.getHorizontalSplitPosition(),
					pane.getVerticalSplitPosition() == 0 ? 0 : source.getLeftCol() + pane.getVerticalSplitPosition());
		} else if (pane != null) {
			// split positions are in twentieths of a point; 15 of them make a pixel
			sheet.setRowSplitPosition(pane.getHorizontalSplitPosition() / 15);
			// Uses the same twentieths-of-a-point conversion as the row split, here for the
			// vertical split.
			sheet.setColumnSplitPosition(pane.getVerticalSplitPosition() / 15);
			// The split indexes are the first row and column of the lower and right panes.
			sheet.setRowSplitIndex(pane.getHorizontalSplitTopRow());
			sheet.setColumnSplitIndex(pane.getVerticalSplitLeftColumn());
		}
		if (pane != null) {
			// the upper and left panes start at the window's top left cell, the lower right pane (the sheet's scroll position) at the pane's
			sheet.setSplitTopRow(source.getTopRow());
			sheet.setSplitLeftColumn(source.getLeftCol());
			// The sheet's scroll position becomes the lower right pane's first row and column,
			// replacing what was set at the top.
			sheet.setTopRow(pane.getHorizontalSplitTopRow());
			sheet.setLeftColumn(pane.getVerticalSplitLeftColumn());
			PaneType active = pane.getActivePaneType();
			// A lower pane can be active only when a horizontal split exists; likewise a right
			// pane needs a vertical split.
			sheet.setRowPaneActive(sheet.hasHorizontalSplit() && (active == PaneType.LOWER_LEFT || active == PaneType.LOWER_RIGHT));
			sheet.setColumnPaneActive(sheet.hasVerticalSplit() && (active == PaneType.UPPER_RIGHT || active == PaneType.LOWER_RIGHT));
		}
		int zoom = 100;
		if (source instanceof XSSFSheet) {
			XSSFSheet x = (XSSFSheet) source;
			if (x.getCTWorksheet().getSheetViews() != null && x.getCTWorksheet().getSheetViews().sizeOfSheetViewArray() > 0) {
				CTSheetView window = x.getCTWorksheet().getSheetViews().getSheetViewArray(0);
				// zoomScale is a percentage; when the file has no sheet view, zoom stays 100.
				zoom = (int) window.getZoomScale();
				// Page break preview maps to view mode 3; any other view maps to 0.
				sheet.setViewMode(window.getView() == STSheetViewType.PAGE_BREAK_PREVIEW ? 3 : 0);
				if (!window.getDefaultGridColor()) {
					// A grid colour is stored only when the view turns off the default grid
					// colour.
					sheet.setGridColorIndex((byte) window.getColorId());
				}
			}
			if (x.getTabColor() != null) {
				// An automatic tab colour maps to -1 here.
				sheet.setTabColorIndex(colorIndex(x.getTabColor(), -1));
			}
		} else {
			// For xls, the same view mode and grid colour come from the sheet's second window
			// record.
			sheet.setViewMode(((HSSFSheet) source).getSheet().getWindowTwo().getSavedInPageBreakPreview() ? 3 : 0);
			if (!((HSSFSheet) source).getSheet().getWindowTwo().getDefaultHeader()) {
				sheet.setGridColorIndex((byte) ((HSSFSheet) source).getSheet().getWindowTwo().getHeaderColor());
			}
			SCLRecord scale = (SCLRecord) ((HSSFSheet) source).getSheet().findFirstRecordBySid(SCLRecord.sid);
			if (scale != null && scale.getDenominator() > 0) {
				// The SCL record holds zoom as a fraction; 3/4 gives 75. A zero denominator leaves
				// 100.
				zoom = scale.getNumerator() * 100 / scale.getDenominator();
			}
		}
		// Stored as a factor: 75 becomes 0.75.
		sheet.setZoom(zoom / 100F);
		sheet.setGridlinesShown(source.isDisplayGridlines(), source.isDisplayGridlines());
		sheet.setHeadersShown(source.isDisplayRowColHeadings());
		sheet.setOutlineShown(source.getDisplayGuts());
		sheet.setDisplay(source.isDisplayZeros(), source.isRightToLeft());
		CellAddress cell = source.getActiveCell();
		// The active cell is selected only when it lies within the sheet's limits; otherwise the
		// cursor is left as it was.
		if (cell != null && cell.getRow() <= sheet.getMaxRow() && cell.getColumn() <= sheet.getMaxColumn()) {
			sheet.getCursor().select(cell.getRow(), cell.getColumn(), cell.getRow(), cell.getColumn());
		}
	}
}
