package com.tf.cvcalc.doc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.doc.util.Cell;

/**
 * Reads delimited text (csv: commas, txt: tabs) into a book of one sheet named after the file.
 * A field may be quoted ("a, b", with "" for a quote); fields that read as numbers become numbers.
 */
public class DelimitedTextReader {
	private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

	public static Workbook read(File file, char delimiter) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		String name = file.getName();
		Workbook book = BookReader.newBook(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
		Sheet sheet = book.getSheet(0);
		int row = 0, column = 0;
		StringBuffer field = new StringBuffer();
		boolean quoted = false, wasQuoted = false;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (quoted) {
				if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					field.append(c);
				}
			} else if (c == '"') {
				quoted = true;
				wasQuoted = true;
			} else if (c == delimiter || c == '\n') {
				if (row > sheet.getMaxRow() || (c == '\n' && i == text.length() && column == 0 && field.length() == 0)) {
					break;
				}
				put(sheet, row, column, field.toString(), wasQuoted);
				field.setLength(0);
				wasQuoted = false;
				column++;
				if (c == '\n') {
					row++;
					column = 0;
				}
			} else if (c != '\r') {
				field.append(c);
			}
		}
		return book;
	}

	/** Puts a field in a cell: empty fields are left out, unquoted numbers become numbers. */
	private static void put(Sheet sheet, int row, int column, String field, boolean quoted) {
		if (field.length() == 0 || column > sheet.getMaxColumn()) {
			return;
		}
		Workbook book = sheet.getWorkbook();
		if (!quoted && NUMBER.matcher(field.trim()).matches()) {
			sheet.setCell(row, column, new Cell(CellTypes.NUMBER, Double.parseDouble(field.trim()), -1, (short) 0, false));
		} else {
			sheet.setCell(row, column, new Cell(CellTypes.STRING, 0, book.addString(field, null), (short) 0, false));
		}
	}
}
