/*
 * Writes small workbooks with Apache POI (.xls through HSSF, .xlsx through XSSF) and a hand-made
 * CSV into a temporary folder, reads each back through BookReader.read, and checks the resulting
 * model. write builds one layout through POI's common interfaces, and check asserts exactly that
 * layout, so a change to one needs a matching change to the other. The group-shape tests check
 * that children are placed by their child coordinates inside the group's anchor, also after
 * collapsed rows are shown again.
 */
package com.tf.cvcalc.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFChildAnchor;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFShapeGroup;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.drawing.GroupShape;

public class BookReaderTest {
	/**
	 * TemporaryFolder gives each test a fresh folder that JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsValuesFormatsMergesHiddenRowsAndGroupsOfXlsAndXlsx() throws IOException {
		check(BookReader.read(write(new HSSFWorkbook(), "book.xls")));
		check(BookReader.read(write(new XSSFWorkbook(), "book.xlsx")));
	}

	@Test
	public void readsCsvWithQuotedCommas() throws IOException {
		File file = folder.newFile("prices.csv");
		FileWriter out = new FileWriter(file);
		// The first line has a quoted field holding a comma and ends in CRLF. The second has
		// doubled quotes that stand for one quote and a trailing comma that leaves an empty third
		// field.
		out.write("name,\"a, b\",3\r\n\"say \"\"hi\"\"\",4.5,\n");
		out.close();
		Sheet sheet = BookReader.read(file).getSheet(0);
		// The sheet takes its name from the file name without the extension.
		assertEquals("prices", sheet.getName());
		assertEquals("name", text(sheet, 0, 0));
		assertEquals("a, b", text(sheet, 0, 1));
		assertEquals(CellTypes.NUMBER, sheet.getCell(0, 2).getType());
		assertEquals(3.0, sheet.getCell(0, 2).getNumber(), 0);
		assertEquals("say \"hi\"", text(sheet, 1, 0));
		assertEquals(4.5, sheet.getCell(1, 1).getNumber(), 0);
		// The final newline does not start a third row.
		assertEquals(1, sheet.getLastRow());
	}

	@Test
	public void readsTheShapesOfAGroupWhereTheyLieInIt() throws IOException {
		XSSFWorkbook book = new XSSFWorkbook();
		// The group is anchored from column 2, row 2 to column 6, row 10. Its child space is 400
		// by 800, and the two children fill its top-left and bottom-right quarters.
		XSSFShapeGroup group = book.createSheet("Shapes").createDrawingPatriarch().createGroup(new XSSFClientAnchor(0, 0, 0, 0, 2, 2, 6, 10));
		group.setCoordinates(0, 0, 400, 800);
		group.createSimpleShape(new XSSFChildAnchor(0, 0, 200, 400));
		group.createSimpleShape(new XSSFChildAnchor(200, 400, 400, 800));
		File file = folder.newFile("group.xlsx");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		Sheet sheet = BookReader.read(file).getSheet(0);
		GroupShape read = (GroupShape) sheet.getShapeList().getShape(0);
		Rectangle bounds = read.getBounds();
		// Integer halves of the read group's bounds: bounds of 10,20,200,400 would give child 0 at
		// 10,20,100,200 and child 1 at 110,220,100,200.
		assertEquals(new Rectangle(bounds.x, bounds.y, bounds.width / 2, bounds.height / 2), read.getShape(0).getBounds());
		assertEquals(new Rectangle(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width / 2, bounds.height / 2),
				read.getShape(1).getBounds());
	}

	@Test
	public void theShapesOfAGroupKeepTheirPlaceInItWhenCollapsedRowsShow() throws IOException {
		XSSFWorkbook book = new XSSFWorkbook();
		XSSFSheet source = book.createSheet("Shapes");
		// The group covers rows 12 to 19, and rows 13 to 15 inside it are grouped and collapsed,
		// so they read back hidden.
		XSSFShapeGroup group = source.createDrawingPatriarch().createGroup(new XSSFClientAnchor(0, 0, 0, 0, 2, 12, 6, 19));
		group.setCoordinates(0, 0, 400, 800);
		group.createSimpleShape(new XSSFChildAnchor(0, 0, 400, 400));
		group.createSimpleShape(new XSSFChildAnchor(0, 400, 400, 800));
		source.groupRow(13, 15);
		source.setRowGroupCollapsed(13, true);
		File file = folder.newFile("collapsed.xlsx");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		Sheet sheet = BookReader.read(file).getSheet(0);
		for (int row = 13; row <= 15; row++) {
			// Once the rows show again, each child's anchor must resolve to the top or bottom half
			// of the group's anchor bounds as computed from the sheet's current rows.
			sheet.getCellInfo(row).setHidden(false);
		}
		GroupShape read = (GroupShape) sheet.getShapeList().getShape(0);
		Rectangle bounds = ((ShapeAnchor) read.getAnchor()).getBounds(sheet, 1.0F);
		assertEquals(new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height / 2),
				((ShapeAnchor) read.getShape(0).getAnchor()).getBounds(sheet, 1.0F));
		assertEquals(new Rectangle(bounds.x, bounds.y + bounds.height / 2, bounds.width, bounds.height / 2),
				((ShapeAnchor) read.getShape(1).getAnchor()).getBounds(sheet, 1.0F));
	}

	/**
	 * Takes POI's common Workbook interface, so the same steps build both the .xls and the .xlsx
	 * file: sheet "Data" with a number, a text, a boolean and a formula in row 0, then an empty
	 * sheet "Other".
	 */
	private File write(org.apache.poi.ss.usermodel.Workbook book, String name) throws IOException {
		org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet("Data");
		book.createSheet("Other");
		Row row = sheet.createRow(0);
		row.createCell(0).setCellValue(12.5);
		row.createCell(1).setCellValue("text");
		row.createCell(2).setCellValue(true);
		row.createCell(3).setCellFormula("A1*2");
		// Evaluating stores the formula's result, 12.5 * 2 = 25, in the cell before writing, which
		// check reads back.
		book.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(row.getCell(3));
		CellStyle style = book.createCellStyle();
		Font font = book.createFont();
		font.setBold(true);
		style.setFont(font);
		style.setDataFormat(book.createDataFormat().getFormat("0.00"));
		style.setFillForegroundColor(IndexedColors.RED.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		style.setAlignment(HorizontalAlignment.CENTER);
		row.getCell(0).setCellStyle(style);
		sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 2));
		// A zero-height row is expected to read back as hidden.
		sheet.createRow(2).setZeroHeight(true);
		for (int r = 4; r <= 7; r++) {
			sheet.createRow(r).createCell(0).setCellValue(r);
		}
		// With summary rows below, the collapsed group of rows 4 to 6 has its collapsed flag on
		// row 7, which check asserts.
		sheet.setRowSumsBelow(true);
		sheet.groupRow(4, 6);
		sheet.setRowGroupCollapsed(4, true);
		// Sheet 1, "Other", is made active, so check can tell the active index from the default 0.
		book.setActiveSheet(1);
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		return file;
	}

	private void check(Workbook book) {
		assertEquals(2, book.getSheetCount());
		assertEquals(1, book.getActiveSheetIndex());
		Sheet sheet = book.getSheet(0);
		assertEquals("Data", sheet.getName());
		Cell number = sheet.getCell(0, 0);
		assertEquals(12.5, number.getNumber(), 0);
		// The "0.00" data format set on the style turns 12.5 into "12.50".
		assertEquals("12.50", text(sheet, 0, 0));
		CellFormat format = sheet.getStyle(number);
		assertEquals(1, format.getPattern());
		// IndexedColors.RED has index 10.
		assertEquals(10, format.getForegroundColor());
		assertEquals(0x1000000, format.getHorizontalAlignment());
		// The format's font index picks a CellFont from the book's font list, whose AWT style must
		// include BOLD.
		assertTrue((((CellFont) book.getFonts().get(format.getFontIndex())).getStyle() & java.awt.Font.BOLD) != 0);
		assertEquals("text", text(sheet, 0, 1));
		assertEquals("TRUE", text(sheet, 0, 2));
		assertEquals(25.0, sheet.getCell(0, 3).getNumber(), 0);
		// Looking up by column 2, the last cell of the merge, still finds the whole range of
		// columns 0 to 2.
		CellRange merge = sheet.getMergeTable().getMergedRange(1, 2);
		assertEquals(0, merge.getFirstColumn());
		assertEquals(2, merge.getLastColumn());
		assertTrue(sheet.isRowHidden(2));
		assertEquals(1, sheet.getCellInfo(5).getOutlineLevel());
		assertTrue(sheet.isRowHidden(4) && sheet.isRowHidden(6) && !sheet.isRowHidden(7));
		assertTrue(sheet.getCellInfo(7).isCollapsed());
		// column widths count in digits of the book's font as drawn, so a default column holds 1,037.50 and the padding
		FontMetrics metrics = ((ScaleUtils) book.getFontManager().getFont((short) 0)).getFontMetrics(null);
		assertTrue(metrics.stringWidth("1,037.50") + 2 <= sheet.getDefaultColumnWidth());
	}

	/**
	 * Renders a cell through its own style's font, and wraps the returned char array in a String.
	 */
	private static String text(Sheet sheet, int row, int column) {
		Cell cell = sheet.getCell(row, column);
		return new String(sheet.getCellText(cell, sheet.getStyle(cell).getFontIndex()));
	}
}
