package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.DefaultValues;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.format.TextOptions;
import com.tf.cvcalc.base.text.TextRun;

/**
 * A workbook: its sheets (the active one, the selected group, the first tab shown), palette,
 * fonts, cell formats, shared strings with their rich-text runs, and view options.
 */
public class Workbook implements SheetLimits {
	private ArrayList sheets = new ArrayList();
	private int activeSheetIndex;
	private int firstTabIndex;
	private ViewOptions viewOptions = new ViewOptions();
	private ColorTable palette = new ColorTable();
	private ArrayList fonts = new ArrayList();
	private FormatTable formatTable = new FormatTable();
	private FontTable fontManager = new FontTable(formatTable);
	private ArrayList cellFormats = new ArrayList();
	private CellFormat emptyFormat = new CellFormat(true);
	private ArrayList strings = new ArrayList();
	private ArrayList textRuns = new ArrayList();
	private DefaultValues defaultValues = new DefaultValues();
	private TextOptions textOptions = new TextOptions(fontManager, palette);

	/** Adds a sheet at the end; sheetType 2 is a chart sheet. The first sheet becomes active. */
	public Sheet addSheet(String name, int sheetType) {
		Sheet sheet = new Sheet(this, name, sheetType);
		sheets.add(sheet);
		if (sheets.size() == 1) {
			sheet.setSelected(true);
		}
		return sheet;
	}

	public int getSheetCount() {
		return sheets.size();
	}

	public Sheet getSheet(int index) {
		return (Sheet) sheets.get(index);
	}

	public Sheet[] getSheets() {
		return (Sheet[]) sheets.toArray(new Sheet[sheets.size()]);
	}

	public int getMaxRow() {
		return Sheet.ROWS - 1;
	}

	public short getMaxColumn() {
		return Sheet.COLUMNS - 1;
	}

	// active sheet, group and tabs

	public int getActiveSheetIndex() {
		return activeSheetIndex;
	}

	public Sheet getActiveSheet() {
		return getSheet(activeSheetIndex);
	}

	/** Makes a sheet the active one and the only selected one. */
	public void setActiveSheetIndex(int index) {
		for (int i = 0; i < sheets.size(); i++) {
			getSheet(i).setSelected(i == index);
		}
		activeSheetIndex = index;
	}

	/** Makes a sheet of the selected group active, keeping the group. */
	public void setMultiGroupActiveSheet(int index) {
		getSheet(index).setSelected(true);
		activeSheetIndex = index;
	}

	/** Whether several sheets are selected (group mode). */
	public boolean isGroupMode() {
		int selected = 0;
		for (int i = 0; i < sheets.size(); i++) {
			if (getSheet(i).isSelected()) {
				selected++;
			}
		}
		return selected > 1;
	}

	public boolean isSheetHidden(int index) {
		return getSheet(index).isHidden();
	}

	/** Returns the first shown sheet at or after from, -1 for none. */
	public int getNextVisibleSheetIndex(int from) {
		for (int i = Math.max(0, from); i < sheets.size(); i++) {
			if (!isSheetHidden(i)) {
				return i;
			}
		}
		return -1;
	}

	/** Returns the last shown sheet before before, -1 for none. */
	public int getPreviousVisibleSheetIndex(int before) {
		for (int i = Math.min(before, sheets.size()) - 1; i >= 0; i--) {
			if (!isSheetHidden(i)) {
				return i;
			}
		}
		return -1;
	}

	/** Returns the names of the sheets that are not hidden, in order. */
	public String[] getVisibleSheetNames() {
		ArrayList names = new ArrayList();
		for (int i = 0; i < sheets.size(); i++) {
			if (!isSheetHidden(i)) {
				names.add(getSheet(i).getName());
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** Whether a sheet from from up to to (excluded) is shown. */
	public boolean hasVisibleSheet(int from, int to) {
		int next = getNextVisibleSheetIndex(from);
		return next >= 0 && next < to;
	}

	/** Returns the sheet whose tab is shown first. */
	public int getFirstTabIndex() {
		return firstTabIndex;
	}

	public void setFirstTabIndex(int index) {
		firstTabIndex = Math.max(0, index);
	}

	public ViewOptions getViewOptions() {
		return viewOptions;
	}

	// formats, fonts and strings

	public ColorTable getPalette() {
		return palette;
	}

	/** Returns the fonts (CellFont) by index. */
	public List getFonts() {
		return fonts;
	}

	public void addFont(CellFont font) {
		fonts.add(font);
		formatTable.add(new ScaleUtils(font, 1.0F));
	}

	public FontTable getFontManager() {
		return fontManager;
	}

	public FormatTable getFormatTable() {
		return formatTable;
	}

	public CellFormat getCellFormat(int index) {
		return (CellFormat) cellFormats.get(index);
	}

	public void addCellFormat(CellFormat format) {
		cellFormats.add(format);
	}

	/** Returns the format of cells that do not exist. */
	public CellFormat getEmptyFormat() {
		return emptyFormat;
	}

	/** Adds a shared string with its rich-text runs (null for plain text); returns its index. */
	public int addString(String text, TextRun[] runs) {
		strings.add(text);
		textRuns.add(runs);
		return strings.size() - 1;
	}

	public String getString(int valueIndex) {
		return valueIndex < 0 ? "" : (String) strings.get(valueIndex);
	}

	/** Returns the rich-text runs of a shared string, null for plain text. */
	public TextRun[] getTextRuns(int valueIndex) {
		return valueIndex < 0 ? null : (TextRun[]) textRuns.get(valueIndex);
	}

	public DefaultValues getDefaultValues() {
		return defaultValues;
	}

	public TextOptions getTextOptions() {
		return textOptions;
	}

	/** Whether a cell of the book is being edited: never, in the viewer. */
	public boolean isEditing() {
		return false;
	}
}
