package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.format.StyleConstants;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.base.util.UtilConstants;
import com.tf.cvcalc.doc.CellInfo;
import com.tf.cvcalc.doc.DocConstants;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.ui.text.TextBlock;
import com.tf.cvcalc.view.ui.text.TextPainter;
import com.tf.xcom.pattern.PatternConstants;

/**
 * 행단위로 그리는 역할을 한다.
 */
class SheetCellPainter implements FormatConstants, StyleConstants, PatternConstants, DocConstants,
		UtilConstants {

	/** <code>cellItems</code>의 아이템의 위치를 가진다. */
	SheetViewLayout sheet;

	/** 그려지는 행의 영역을 가진다. */
	CellBounds cellBounds;

	/** 최초 열의 갯수만큼 포함하지만 열이 늘어나면 배열이 커진다. */
	CellPainter[] cellItems;

	/**
	 * <code>SheetCellPainter</code> 객체를 생성한다.
	 * 
	 * @param sheet
	 *            the sheet layout of the pane
	 * @param cellBounds
	 *            the boundary of the cell
	 */
	public SheetCellPainter(SheetViewLayout sheet, CellBounds cellBounds) {
		this.sheet = sheet;
		this.cellBounds = cellBounds;
		// One painter slot per cached column of the pane. updateCellItems grows the array when
		// more columns are cached later.
		cellItems = new CellPainter[sheet.columns.length];
	}

	/** creates or refreshes the cell painters of the row */
	protected void updateCellItems() {
		// 기존에 생성된 객체가 모자랄경우 추가한다.
		int length = sheet.columns.length;
		// The array only ever grows. Existing painters are copied over and reused, so only the new
		// slots start as null and get created in updateCellItem.
		if (cellItems.length < length) {
			CellPainter[] temp = new CellPainter[length];
			System.arraycopy(cellItems, 0, temp, 0, cellItems.length);
			cellItems = temp;
		}
		// Only the first columnCount slots are refreshed. Slots past it keep whatever painter an
		// earlier, wider layout left there.
		int columnCount = sheet.columnCount;
		for (int i = 0; i < columnCount; i++) {
			updateCellItem(i);
		}
	}

	/**
	 * sets data and formatting information of current cell
	 * 
	 * @param column
	 *            column number of the cell.
	 */
	protected void updateCellItem(int column) {
		// A reused painter is rebound to this row and column and reloads its cell and style. This
		// avoids allocating a painter per cell on every update.
		CellPainter cell = cellItems[column];
		ColumnCache location = sheet.columns[column];
		int row = cellBounds.row;
		int col = location.index;

		Sheet sd = sheet.sheet;
		Cell info = sd.getCell(row, col);
		CellFormat style = sd.getCellFormat(row, col);
		if (cell == null) {
			CellState cellItem = new CellState(info, style);
			cell = new CellPainter(sheet, this, location, cellItem);
			cellItems[column] = cell;
		} else {
			cell.cellPosition = this;
			cell.cellLocation = location;
			cell.format.update(info, style);
			// Border and text painting clear the right-edge flag on cells that text overflows
			// into, so it must be reset before each new pass.
			cell.setShowRightEdge(true);
		}
	}

	// 5. final stage of drawing a row //////////////////////////////////////

	/** all selected cell items in the row */
	void paintCellItems(Graphics g) {
		// This assumes updateCellItems has run, so slots 0 to columnCount-1 are non-null.
		int count = sheet.columnCount;

		for (int i = 0; i < count; i++) {
			cellItems[i].paintCell(g);
		}
	}

	/** paint borders */
	void paintBorders(Graphics g) {
		int columnCount = sheet.columnCount;
		boolean visibleRight = true;
		// Starting one left of the first cell makes its gap exactly 1, so the first cell keeps the
		// initial visibleRight of true.
		int col = cellItems[0].cellLocation.index - 1;
		for (int i = 0; i < columnCount; i++) {
			CellPainter cell = cellItems[i];
			int nextCol = cell.cellLocation.index;

			// nextcol과 col간에 hidden column이 존재할경우 right border를 보여주도록 설정한다.
			if (nextCol - col > 1) {
				visibleRight = true;
			}
			col = nextCol;

			cell.paintBorders(g, visibleRight);
			// The next cell's left edge follows this cell's right-edge flag, which overflowing
			// text may have cleared.
			visibleRight = cell.isShowRightEdge();
		}
	}

	/** paints the cells of the row, including text from columns outside the pane */
	void paintGrid(Graphics2D g2d) {
		Sheet sd = sheet.sheet;
		CellInfo info = sd.getCellInfo(cellBounds.row);
		// Row borders go into the shared controller before any cell of the row is laid out.
		sheet.controller.setTopBorder(sd.getTopBorder(info));
		sheet.controller.setBottomBorder(sd.getBottomBorder(info));

		// All three steps reuse the single sheet.controller, so its bounds and text block are
		// overwritten for each cell that is laid out.
		paintLeadingCell(g2d);
		paintCells(g2d);
		paintTrailingCell(g2d);
	}

	/**
	 * A cell is skipped when its row is filtered, its style is empty, or it holds a zero number
	 * while zeros are hidden and the cell is not always shown.
	 */
	protected boolean shouldPaintCell(Cell info, CellFormat style, int col) {
		Sheet sd = sheet.sheet;
		return (!sd.isRowHidden(cellBounds.row)
				&& !style.isEmpty()
				&& (sd.isShowZero()
						|| info.isAlwaysShown()
						|| !CellTypes.isNumeric(info.getType()) || info.getNumber() != 0) && (sheet.skippedRow != cellBounds.row || col != sheet.skippedColumn));
	}

	// 4. paint the data of every cell object /////////////////////////////
	/**
	 * paints every cell of the row
	 * 
	 * @param g2d
	 *            graphics.
	 */
	protected void paintCells(Graphics2D g2d) {
		int count = sheet.columnCount;
		for (int i = 0; i < count; i++) {
			paintCell(g2d, i);
		}
	}

	protected void paintCellText(Graphics2D g2d, TextPainter textEditor, CellTextLayout ctl) {
		textEditor.paint(g2d, ctl.getTextBlock(), ctl.getBounds(),
				ctl.getTextBounds(), ctl.getTextRenderer().getLayout());
	}

	/**
	 * paints cell data
	 * 
	 * @param g2d
	 *            graphics.
	 */
	protected void paintCell(Graphics2D g2d, int columnIndex) {
		Sheet sd = sheet.sheet;
		CellPainter cell = cellItems[columnIndex];
		CellState cellItem = cell.format;
		CellFormat style = cellItem.style;
		Cell info = cellItem.info;

		int col = cell.cellLocation.index;

		// 아래의 조건이 만족하면 안그린다.
		// - filtered된 로우
		// - 스타일이 empty인경우
		// - show zero cell이 사용가능하지 않을경우에 zero value를 가진 셀.
		// - frozen pane이 적용된경우에 R/C가 되는 값을 표시하지 않는다.
		if (shouldPaintCell(info, style, col)) {

			TextPainter textEditor = sheet.textEditor;
			CellTextLayout ctl = sheet.controller;
			// The width is measured before layout because some alignments widen the cell across
			// following empty columns.
			int width = measureLeadingBorders(g2d, cell.cellLocation.x, sd
					.getCellInfo(cellBounds.row), col, style);
			// A zero width ends painting of this column without laying out any text.
			if (width == 0) {
				return;
			}
			Rectangle cellBounds = ctl.getBounds();
			cellBounds.setBounds(cell.cellLocation.x, this.cellBounds.y, width,
					this.cellBounds.height);
			ctl.layout(info, style, cellBounds, g2d.getFontRenderContext());
			Rectangle textBounds = ctl.getTextBounds();

            // Rotated text keeps the cell bounds. Other text may reach over empty neighbours to
            // the left and right.
            if (!CellFormat.isVerticalRotation(style.getRotation())) {
    			// text의 가로속성을 결정한다.
    			// text의 width를 계산하여 leading/trailing edge의 offset을 정한다.
    			int x = paintLeadingBorders(g2d, columnIndex, cell);
    			// For example, a leading x of 100 and a trailing edge of 260 give w = 160.
    			int w = paintTrailingBorders(g2d, columnIndex, cell) - x;
    
    			textBounds.setBounds(x, cellBounds.y, w, cellBounds.height);
            } else {
                textBounds.setBounds(cellBounds);
            }

			paintCellText(g2d, textEditor, ctl);
		}
	}

	/**
	 * paints a cell beyond left of pane
	 * 
	 * @param g2d
	 *            graphics.
	 */
	protected void paintLeadingCell(Graphics2D g2d) {
		Sheet sd = sheet.sheet;
		CellInfo info = sd.getCellInfo(cellBounds.row);
		if (info == null) {
			return;
		}

		int accessibleStartCol = info.getFirstColumn();

		// A negative first column is clamped to 0.
		int firstCol = Math.max(0, accessibleStartCol);

		// 모든 hidden column인 경우 현재 left를 사용한다. 그렇지 않을시 밖으로 나가면서 그린다.
		int posX = sheet.left;
		for (int i = sheet.firstColumn - 1; i >= firstCol; i--) {
			if (!sd.isColumnHidden(i)) {
				// posX moves left before the cell is examined, so it is the left x of column i.
				// Hidden columns add no width.
				posX -= getColumnWidth(i);
				Cell requestedAddress = info.getCell(i);
				CellFormat style = sd.getStyle(requestedAddress);
				// 아래의 조건이 만족하면 안그린다.
				// - filtered된 로우
				// - 스타일이 empty인경우
				// - show zero cell이 사용가능하지 않을경우에 zero value를 가진 셀.
				if (shouldPaintCell(requestedAddress, style, i)) {

					TextPainter textEditor = sheet.textEditor;
					CellTextLayout ctl = sheet.controller;

					int width = measureLeadingBorders(g2d, posX, info, i, style);

					Rectangle cellBounds = ctl.getBounds();
					cellBounds.setBounds(posX, this.cellBounds.y, width,
							this.cellBounds.height);
					ctl.layout(requestedAddress, style, cellBounds, g2d
							.getFontRenderContext());
					Rectangle textBounds = ctl.getTextBounds();
					int x = posX;
					int w = paintTrailingBorders(g2d, x, info, i,
							requestedAddress, style) - x;
					textBounds.setBounds(x, cellBounds.y, w, cellBounds.height);
					paintCellText(g2d, textEditor, ctl);
					// Only the nearest paintable cell left of the pane is drawn, since its text is
					// the one that can overflow into view.
					break;
				}
			}
		}
	}

	/**
	 * This is the column width at the current cell scale.
	 */
	protected int getColumnWidth(int index) {
		return sheet.sheet.getColumnModel().getWidth(index,
				sheet.getCellSize(true));
	}

	/**
	 * paints last cell when there is enough area at the right of the pane.
	 * 
	 * @param g2d
	 *            graphics.
	 */
	protected void paintTrailingCell(Graphics2D g2d) {
		Sheet sd = sheet.sheet;
		CellInfo info = sd.getCellInfo(cellBounds.row);
		if (info == null) {
			return;
		}

		// The scan to the right starts after the column of the last painter in the pane.
		CellPainter last = cellItems[sheet.columnCount - 1];
		int offset = last.cellLocation.index;
		int accessibleCol = info.getLastColumn();

		int lastCol = Math.max(sheet.columnCount - 1, accessibleCol);

		// posX starts at the right edge of the last pane cell.
		int posX = last.cellLocation.x + last.cellLocation.width;

		float scale = sheet.getCellSize(true);

		for (int i = offset + 1; i <= lastCol; i++) {
			if (!sd.isColumnHidden(i)) {
				Cell requestedAddress = info.getCell(i);
				CellFormat style = sd.getStyle(requestedAddress);
				// 아래의 조건이 만족하면 안그린다.
				// - filtered된 로우
				// - 스타일이 empty인경우
				// - show zero cell이 사용가능하지 않을경우에 zero value를 가진 셀.
				if (shouldPaintCell(requestedAddress, style, i)) {

					TextPainter textEditor = sheet.textEditor;
					CellTextLayout ctl = sheet.controller;
					Rectangle cellBounds = ctl.getBounds();

					int width = measureLeadingBorders(g2d, posX, info, i, style);
					cellBounds.setBounds(posX, this.cellBounds.y, width,
							this.cellBounds.height);

					ctl.layout(requestedAddress, style, cellBounds, g2d
							.getFontRenderContext());
					Rectangle textBounds = ctl.getTextBounds();

					int x = paintLeadingBorders(g2d, posX, info, i,
							requestedAddress, style);
					// The text runs from x, which may lie left of posX, to posX + width. For
					// example, posX 500, width 80 and x 420 give 160.
					textBounds
							.setBounds(x, cellBounds.y, width + posX - x, cellBounds.height);
					paintCellText(g2d, textEditor, ctl);
					break;
				}
				// posX advances only past visible columns that were not painted.
				posX += sd.getColumnModel().getWidth(i, scale);
			}
		}
	}

	/**
	 * @param col
	 *            column index
	 * @return column index in row painter's column array
	 */
	protected int findRowIndex(int col) {
		int length = sheet.columnCount;
		ColumnCache[] columns = sheet.columns;
		// A column left of the first cached one maps to slot 0. A column not found in the cache
		// gives -1.
		col = Math.max(columns[0].index, col);
		for (int i = 0; i < length; i++) {
			if (columns[i].index == col) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param min
	 *            minimum column index
	 * @param max
	 *            maximum column index
	 */
	protected void invalidateCells(int min, int max) {
		// The range [min, max] is inclusive. The walk stops at the first cached column past max,
		// so it relies on columns being in increasing index order.
		int length = sheet.columnCount;
		int startCol = findRowIndex(min);
		if (startCol == -1) {
			return;
		}
		ColumnCache[] columns = sheet.columns;
		for (int i = startCol; i < length; i++) {
			if (columns[i].index > max) {
				break;
			}

			CellPainter cellItem = cellItems[i];
			cellItem.setShowRightEdge(false);
		}
	}

	/** measures the width of a cell whose area spans the following empty columns */
	protected int measureLeadingBorders(Graphics g, int posX, CellInfo info, int col, CellFormat style) {
		Sheet sd = sheet.sheet;
		float scale
			= sheet.getCellSize(true);
		// For this alignment the width spans the following columns until a non-empty cell or a
		// different alignment ends it.
		if (style.getHorizontalAlignment() == 268435456) {

			g.setColor(Color.white);
			// Separator lines are white and inset one pixel from the top and bottom of the row.
			int topY = cellBounds.y + 1;
			int bottomY = topY + cellBounds.height - 2;

			int minRowIdx = cellBounds.row;
			byte lastBorder = style.getBorder();
			int endX = posX + sd.getColumnModel().getWidth(col, scale);
			short length = sd.getMaxColumn();
			for (int i = col + 1; i <= length; i++) {
				// a non-empty cell ends the span
				if (info.getCell(i).getType() != CellTypes.EMPTY) {
					// Right edges are cleared from col through i-2. For example, col 3 ending at i
					// 6 clears 3 and 4, and column 5 keeps its edge next to the cell that ends the
					// span.
					invalidateCells(col, i - 2);
					return endX - posX;
				}

				style = sd.getCellFormat(minRowIdx, i);
				if (style.getHorizontalAlignment() != 268435456 || style.isEmpty()) {
					invalidateCells(col, i - 2);
					return endX - posX;
				}
				byte border = lastBorder;
				lastBorder = style.getBorder();

				// A separator is drawn only when both columns beside the boundary have border 0.
				if (border == 0
						&& lastBorder == 0) {
					g.drawLine(endX, topY, endX, bottomY);
				}
				endX += sd.getColumnModel().getWidth(i, scale);
			}

			invalidateCells(col, sd.getMaxColumn() - 1);
			return endX - posX;
		}
		// Every other alignment uses the width of its own column only.
		return sd.getColumnModel().getWidth(col, scale);
	}

	/** paints the separators left of overflowing text and returns the leading x of the text */
	protected int paintLeadingBorders(Graphics g, int posX, CellInfo info,
			int col, Cell requestedAddress, CellFormat style) {
		Sheet sd = sheet.sheet;

		CellTextLayout ctl = sheet.controller;
		float scale = sheet.getCellSize(true);

		TextBlock tev = ctl.getTextBlock();
		boolean verticalText = CellFormat.isVertical(tev.getRotation());
		// horizontal text that stays inside the requested cell
		if (!verticalText) {
			// Text that fits, content whose type is not 2, or alignment 67108864 needs no
			// separators.
			if (!tev.isOverflowing()
					|| requestedAddress.getType() != CellTypes.STRING
					|| style.getHorizontalAlignment() == 67108864) {
				return posX;
			}
		}
		g.setColor(Color.white);
		int topY = cellBounds.y + 1;
		int bottomY = topY + cellBounds.height - 2;

		int minCol = col - 1;
		int minRowIdx = cellBounds.row;

		int offset = verticalText ? ctl.getTextRenderer().getMinX() : ctl.getTextRenderer()
				.getTextX();

		style.getBorder();
		// The walk moves left one column at a time while the text still starts left of posX. For
		// horizontal text it stops at the first non-blank cell of nonzero type.
		while (posX > offset) {
			Cell cellInfo = info.getCell(minCol);
			if ((!verticalText)
					&& !cellInfo.isBlank()
					&& cellInfo.getType() != CellTypes.EMPTY) {
				break;
			}

			byte border = sd.getCellFormat(minRowIdx, minCol).getBorder();

			if (border == 0) {
				g.drawLine(posX, topY, posX, bottomY);
			}

			posX -= sd.getColumnModel().getWidth(minCol, scale);
			minCol--;
		}
		return posX;
	}

	protected int paintTrailingBorders(Graphics g, int posX, CellInfo info,
			int col, Cell requestedAddress, CellFormat style) {
		Sheet sd = sheet.sheet;
		CellTextLayout ctl = sheet.controller;
		float scale = sheet.getCellSize(true);
		TextBlock tev = ctl.getTextBlock();

		boolean verticalText = CellFormat.isVertical(tev.getRotation());

		// horizontal text that stays inside the requested cell
		if (!verticalText) {
			if (!tev.isOverflowing()
					|| requestedAddress.getType() != CellTypes.STRING
					|| style.getHorizontalAlignment() == 67108864) {
				return ctl.getBounds().x + ctl.getBounds().width;
			}
		}

		g.setColor(Color.white);
		int topY = cellBounds.y + 1;
		int bottomY = topY + cellBounds.height - 2;

		int maxCol = col + 1;
		int maxRowIdx = cellBounds.row;
		posX += sd.getColumnModel().getWidth(col, scale);
		// The text's right end: for example, textX 300 and width 120 give 420.
		int offset = verticalText ? ctl.getTextRenderer().getMaxX() : ctl.getTextRenderer()
				.getTextX()
				+ (int) tev.getTotalWidth();

		style.getBorder();

		while (posX < offset) {
			Cell cellInfo = info.getCell(maxCol);
			style = sd.getCellFormat(maxRowIdx, maxCol);

			// a merged or non-blank cell ends the text; a missing cell (its format is empty) does not
			if ((!verticalText)
					&& (style.isMerged() || ((!cellInfo.isBlank()) && cellInfo
							.getType() != CellTypes.EMPTY))) {
				return posX;
			}

			byte border = style.getBorder();

			if (border == 0) {
				g.drawLine(posX, topY, posX, bottomY);
			}

			posX += sd.getColumnModel().getWidth(maxCol, scale);
			maxCol++;
		}
		return posX;
	}

	protected int paintLeadingBorders(Graphics g, int col, CellPainter cell) {
		CellTextLayout ctl = sheet.controller;
		TextBlock tev = ctl.getTextBlock();

		boolean verticalText = CellFormat.isVertical(tev.getRotation());
		// horizontal text that stays inside the requested cell
		if (!verticalText) {
			if (!tev.isOverflowing()
					|| cell.format.info.getType() != CellTypes.STRING
					|| cell.format.style.getHorizontalAlignment() == 67108864) {
				return cell.cellLocation.x;
			}
		}

		g.setColor(Color.white);
		int topY = cellBounds.y + 1;
		int bottomY = topY + cellBounds.height - 2;

		int minCol = col - 1;
		int posX = cell.cellLocation.x;
		int offset = verticalText ? ctl.getTextRenderer().getMinX() : ctl.getTextRenderer()
				.getTextX();

		cell.format.style.getBorder();
		CellPainter lastCell = null;
		// minCol >= 0 keeps the walk within the cached painters.
		while (posX > offset && minCol >= 0) {
			lastCell = cellItems[minCol];
			Cell cellInfo = lastCell.format.info;

			if ((!verticalText)
					&& (lastCell.format.style.isMerged() || ((!cellInfo
							.isBlank()) && cellInfo.getType() != CellTypes.EMPTY))) {
				return posX;
			}

			byte border = lastCell.format.style.getBorder();

			if (border == 0) {
				g.drawLine(posX, topY, posX, bottomY);
			}

			posX -= lastCell.cellLocation.width;
			minCol--;

			// A crossed neighbour loses its right edge so paintBorders draws no line through the
			// text.
			lastCell.setShowRightEdge(false);
		}

		return posX;
	}

	protected int paintTrailingBorders(Graphics g, int col, CellPainter cell) {
		Sheet sd = sheet.sheet;
		CellTextLayout ctl = sheet.controller;
		TextBlock tev = ctl.getTextBlock();

		boolean verticalText = CellFormat.isVertical(tev.getRotation());
		// horizontal text that stays inside the requested cell
		if (!verticalText) {
			if (!tev.isOverflowing()
					|| cell.format.info.getType() != CellTypes.STRING
					|| cell.format.style.getHorizontalAlignment() == 67108864) {
				return ctl.getBounds().x + ctl.getBounds().width;
			}
		}

		g.setColor(Color.white);
		int topY = cellBounds.y + 1;
		int bottomY = topY + cellBounds.height - 2;

		int maxCol = col + 1;
		int posX = ctl.getBounds().x + ctl.getBounds().width;
		int offset = verticalText ? ctl.getTextRenderer().getMaxX() : ctl.getTextRenderer()
				.getTextX()
				+ (int) tev.getTotalWidth();

		int count = sheet.columnCount;
		// Separators compare each column's border with the border of the one before it.
		byte lastBorder = cell.format.style.getBorder();
		CellPainter lastCell = null;
		while (posX < offset && maxCol < count) {
			lastCell = cellItems[maxCol];
			Cell cellInfo = lastCell.format.info;

			// a merged or non-blank cell ends the text, as above
			if ((!verticalText)
					&& (lastCell.format.style.isMerged() || ((!cellInfo
							.isBlank()) && cellInfo.getType() != CellTypes.EMPTY))) {
				return posX;
			}

			byte border = lastBorder;
			lastBorder = lastCell.format.style.getBorder();

			if (lastBorder == 0
					&& border == 0) {
				g.drawLine(posX, topY, posX, bottomY);
			}

			// The cell left of the crossed boundary loses its right edge.
			cellItems[maxCol - 1].setShowRightEdge(false);
			posX += lastCell.cellLocation.width;
			maxCol++;
		}

		// When text passes the last cached painter, the next column is read from the sheet itself
		// and at most one more separator is drawn.
		if (posX < offset && maxCol == count) {
			// lastCellInfo
			Cell cellInfo = sd.getCell(cellBounds.row, sheet.columns[count - 1].index + 1);
			CellFormat style = sd.getCellFormat(cellBounds.row, sheet.columns[count - 1].index + 1);
			if (style.isMerged() || ((!cellInfo.isBlank()) && cellInfo
					.getType() != CellTypes.EMPTY)) {
				return posX;
			}

			if ((style.getBorder() == 0)
					&& lastBorder == 0) {
				g.drawLine(posX, topY, posX, bottomY);
			}
		}

		return posX;
	}

}
