package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;

import com.tf.common.i18n.LocaleUtil;
import com.tf.cvcalc.base.format.BorderRenderer;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.RangeList;

/**
 * Paints the page break preview. For every print range it draws the page frame and the break
 * lines, then labels each page with its print-order page number.
 */
public class PageBreakPainter extends GridLinePainter {
	protected int pageIndex;
	protected CellRendererPool shapeRenderer;

	/** Array holding the print range.  Used by the page break viewer. */
	protected RangeList printRanges;

	/** The text for page labeling.  */
	private static final String pageNumberLabel = StringResources.getString("ID_PAGE_NUMBER");

	/** Temporary range instance */
	private CellRange tempRange = new CellRange();

	/**
	 * Iterates through the visible cell range and paints each page.
	 * @param g the graphics to paint each page to
	 */
	@Override
	void paintContent(Graphics g, SheetPainter sheetPainter) {
		// The fields set here are valid only for one paint call. The finally block clears them,
		// even when painting throws, so the painter keeps no sheet, panel or range between paints.
		try {
			panel = sheetPainter.getView();
			sheet = sheetPainter.getSheet();
			updateLineFlags();
			paintPages(g, sheetPainter);
		}finally {
			panel = null;
			sheet = null;
			viewModel = null;
			currentModel = null;
			shapeRenderer = null;
			printRanges = null;
		}
	}
	
	/**
	 * Loops through the print ranges and paint each grid line intersecting
	 * @param g the graphics
	 */
	protected void paintPages(Graphics g, SheetPainter sheetPainter) {
		printRanges = sheet.getPrintRanges();
		// When there are no explicit print ranges, an automatic print area is used instead. Its
		// ranges are taken from the active split layout, and only once that layout is ready.
		// Otherwise nothing is painted.
		if (printRanges == null && sheet.hasAutoPrintArea()) {
			if (SheetRangeUtil.isLayoutReady(sheet)) {
				printRanges = ((SplitSheetLayout)panel.getRenderer().getModel()).getPrintRanges();
			}
		}
		
		if (printRanges != null) {
			// initialize members
			panel = sheetPainter.getView();
			sheet = sheetPainter.getSheet();
			viewModel = panel.getVisibleRange();
			shapeRenderer = sheetPainter.getRenderContext();
			// Shapes from the previous paint are dropped before this paint creates new frame
			// handles and break lines.
			shapeRenderer.resetAll();
			g.setColor(Color.black);
			
			// pageIndex is a field, so drawPageFrame and the line painters read the index of the
			// range currently being painted.
			for (pageIndex=0; pageIndex<printRanges.getCount(); ++pageIndex) {
				currentModel = printRanges.getRange(pageIndex);
				if (!viewModel.intersects(currentModel)) {
					// nothing to render
					continue;
				}
				
				// tempRange is the visible part of the current page. originX/originY are its pixel
				// offset from the view's first cell, and rightLimit/bottomLimit are its width and
				// height less one. These are the fields the break line painters read.
				tempRange.setToIntersection(viewModel, currentModel);
	
				originY = sheet.getRowsHeight(viewModel.getFirstRow(), tempRange.getFirstRow());
				originX = sheet.getColumnsWidth(viewModel.getFirstColumn(), tempRange.getFirstColumn());
				bottomLimit = sheet.getRowsHeight(tempRange.getFirstRow(), tempRange.getLastRow()+1) - 1;
				rightLimit = sheet.getColumnsWidth(tempRange.getFirstColumn(), tempRange.getLastColumn()+1) - 1;
				
				// The frame is drawn first so the break lines paint over it. Page labels come
				// last, after every range, so they sit on top.
				drawPageFrame(g, currentModel, viewModel.getFirstRow(), viewModel.getFirstColumn());
				
				// horizontal grid lines
				paintHorizontalLines(g, currentModel.getFirstRow(), currentModel);
				
				// vertical grid lines
				paintVerticalLines(g, currentModel.getFirstColumn(), currentModel);
			}
			
			// Label each page with its number
			paintPageBreaks(g);
		}
	}
	
	/**
	 * Walks the pages of every print range in print order and draws
	 * the page number on each visible page.
	 * @param g -  the graphics to draw to
	 */
	private void paintPageBreaks(Graphics g) {
		//Paint page break by paging numbers
		int j = 0, i = 0;
		// Numbering starts at 1 and runs on across all
		// print ranges. It counts every page, visible or not, so labels follow print order.
		int pageNumber = 1;
		PageSetup pageSetup = sheet.getPageSetup();
		
		//Compute each page size
		GridLineCursor rowTraversal = new GridLineCursor();
		GridLineCursor colTraversal = new GridLineCursor();
		
		//Optimize to draw a line on the cell spanned over multiple pages
		int skipStepByPage = -1;
		boolean traversalTypeIsV;
		// endColumn holds the last sheet row and is compared with colTraversal.position, which walks
		// rows. endRow holds the last column and is compared with rowTraversal.position.
		int endColumn = sheet.getMaxRow();
		short endRow = sheet.getMaxColumn();
		
		// When true, the outer loop walks row bands and the inner loop walks columns, so numbers
		// run across and then down. When false, they run down and then across.
		if (sheet.getViewSettings().isOverThenDown()) {
			traversalTypeIsV = true;
		} else {
			traversalTypeIsV = false;
		}
		
		for (i=0; i<printRanges.getCount(); i++) {

			currentModel = printRanges.getRange(i);
			// The start cell is set and update() called before the page height and width are read,
			// so page sizes are computed for this range.
			pageSetup.setStartRow(currentModel.getFirstRow());
			pageSetup.setStartColumn(currentModel.getFirstColumn());
			pageSetup.update();
			
			if (traversalTypeIsV) {
				colTraversal.position = currentModel.getFirstRow();
				while (colTraversal.position < currentModel.getLastRow() + 1) {
					int pageBreakCol = colTraversal.position;
					
					// When the step between breaks is already known and the range can be skipped,
					// jump directly to the next break instead of searching for it
					if (skipStepByPage > -1 && canSkipRange(pageBreakCol, pageBreakCol + skipStepByPage)) {
						colTraversal.breakType = 0;
						colTraversal.position = pageBreakCol + skipStepByPage;
					} else {
						SheetRangeUtil.nextLine(sheet, true, pageBreakCol, pageSetup.getPageHeight(),
								colTraversal, currentModel, drawHorizontalLines, true);
					}
					
					// A negative index from nextLine ends the walk over this range.
					if (colTraversal.position < 0) {
						break;
					}
					
					// Remember the step between breaks for the following pages
					if (skipStepByPage == -1 && colTraversal.repeatable) {
						skipStepByPage = colTraversal.position - pageBreakCol;
					}
					
					rowTraversal.position = currentModel.getFirstColumn();
					while (rowTraversal.position < currentModel.getLastColumn() + 1) {

						int p = rowTraversal.position;
						SheetRangeUtil.nextLine(sheet, false, p, pageSetup.getPageWidth(),
								rowTraversal, currentModel, drawVerticalLines, true);
						
						if (rowTraversal.position < 0) {
							break;
						}
						
						// Draw page number
						
						if (viewModel.intersects(pageBreakCol, p, colTraversal.position, rowTraversal.position)) {
							drawPageNumber(g, pageNumber, pageBreakCol, p, colTraversal.position, rowTraversal.position);
						}
						
						pageNumber++;
						
						if (rowTraversal.position == endRow) {
							break;
						}
					}
					
					if (colTraversal.position == endColumn) {
						break;
					}
				}
			} else {
				rowTraversal.position = currentModel.getFirstColumn();
				while (rowTraversal.position < currentModel.getLastColumn() + 1) {
					int pageBreakRow = rowTraversal.position;
					
					SheetRangeUtil.nextLine(sheet, false, pageBreakRow, pageSetup.getPageWidth(),
							rowTraversal, currentModel, drawVerticalLines, true);

					if (rowTraversal.position < 0) {
						break;
					}
					
					colTraversal.position = currentModel.getFirstRow();
					while (colTraversal.position < currentModel.getLastRow() + 1) {
						int p = colTraversal.position;
						
						// When the step between breaks is already known and the range can be skipped,
						// jump directly to the next break instead of searching for it
						if (skipStepByPage > -1 && canSkipRange(p, p + skipStepByPage)) {
							colTraversal.breakType = 0;
							colTraversal.position = p + skipStepByPage;
						} else {
							SheetRangeUtil.nextLine(sheet, true, p, pageSetup.getPageHeight(),
									colTraversal, currentModel, drawHorizontalLines, true);
						}
						
						if (colTraversal.position < 0) {
							break;
						}
						
						// Remember the step between breaks for the following pages
						if (skipStepByPage == -1 && colTraversal.repeatable) {
							skipStepByPage = colTraversal.position - p;
						}

						if (viewModel.intersects(p, pageBreakRow, colTraversal.position, rowTraversal.position)) {
							drawPageNumber(g, pageNumber, p, pageBreakRow, colTraversal.position, rowTraversal.position);
						}
						
						pageNumber++;
						
						if (colTraversal.position == endColumn) {
							break;
						}
					}
					
					if (rowTraversal.position == endRow) {
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Draw the page number on a cell
	 * @param g the graphics to draw to
	 * @param pageNumber the page number
     * @param startCol the start column index
     * @param startRow the start row index
     * @param endCol the end column index
     * @param endRow the end row index
	 */
	private void drawPageNumber(Graphics g, int pageNumber, int startCol, int startRow, int endCol, int endRow) {

		g.setColor(Color.DARK_GRAY);
		
		// The Col-named values hold row indices and the Row-named values hold column indices. So
		// startPosX is a vertical offset, startPosY a horizontal one, and the drawString arguments
		// swap them back.
		int sCol = viewModel.getFirstRow();
		int sRow = viewModel.getFirstColumn();
		int startPosX = 0;
		int startPosY = 0;
		
		// These offsets are signed distances from the view's first cell to the page start. They
		// are negative when the page begins above or left of the view.
		if (startRow < sRow) {
			startPosY = - sheet.getColumnsWidth(startRow, sRow);
		} else if (startRow > sRow) {
			startPosY = sheet.getColumnsWidth(sRow, startRow);
		}
		
		if (startCol < sCol) {
			startPosX = - sheet.getRowsHeight(startCol, sCol);
		} else if (startCol > sCol) {
			startPosX = sheet.getRowsHeight(sCol, startCol);
		}

		int pageWidth = sheet.getColumnsWidth(startRow, endRow);
		int pageHeight = sheet.getRowsHeight(startCol, endCol);
		
		// Determine whether need to show the page number
		if (startPosX + pageHeight < pageHeight / 2 || startPosY + pageWidth < pageWidth / 2) {
			return;
		}

		// pageNumLabelWidth : pageNumFontSize = 2.776 : 1
		int rPageNumFontSize = (pageWidth - (int)(pageWidth / 2.776) * 2) / 4;	
		
		// pageNumLabelHeight : pageNumFontSize = 2.25 : 1
		int bPageNumFontSize = pageHeight - (int)(pageHeight / 2.25) * 2;
		
		// Determine the font size to fit to 1) the column width and 2) one of the inner border of the page
		int pageNumFontSize = rPageNumFontSize < bPageNumFontSize ? rPageNumFontSize: bPageNumFontSize;
		
		Font font = new Font("SansSerif", Font.PLAIN, pageNumFontSize);
		g.setFont(font);
		
		// Determine the position
		int drawPosX = (pageWidth / 2) - (pageNumFontSize + pageNumFontSize) + startPosY;
		int drawPosY = (pageHeight / 2) + startPosX;
		
		String pageNumLabel = formatPageNumber(pageNumber);
		g.drawString(pageNumLabel, drawPosX, drawPosY);
	}
	
	/**
	 * Generates a label for the page number.
	 * @param pageNumber the page number
	 */
	private String formatPageNumber(int pageNumber) {
		Locale locale = LocaleUtil.getDefaultLocale();
        String strPage = null;
        
        // Korean and Japanese place the number before the label.
        if (locale.getLanguage().equals("ko") || locale.getLanguage().equals("ja")) {
        	strPage = pageNumber + " " + pageNumberLabel;
        } else if (locale.getLanguage().equals("zh")) {
        	String pageNumberLabelStr = new String(pageNumberLabel);
        	strPage = pageNumberLabelStr.charAt(0) + " " + pageNumber + " " + pageNumberLabelStr.substring(1);
        } else {
        	// All other languages use the label followed by the number.
        	strPage = pageNumberLabel + " " + pageNumber;
        }
        
        return strPage;
	}
	
	/**
	 * Draws the visible edges and corners of a page frame
	 * @param g the graphics
	 * @param range the range
	 * @param startCol visible view range
	 * @param startRow visible view range
	 */
	private void drawPageFrame(Graphics g, CellRange range, int startCol, int startRow) {
		// pre-calculate for best performance
		int maxCol = sheet.getLastVisibleRow(startCol, panel.getHeight()) + 1;
		int maxRow = sheet.getLastVisibleColumn(startRow, panel.getWidth()) + 1;
		int currentRangeStartRow = range.getFirstColumn();
		int currentRangeEndRow = range.getLastColumn();
		int currentRangeStartCol = range.getFirstRow();
		int currentRangeEndCol = range.getLastRow();
		
		boolean topVisible = currentRangeStartRow>=startRow;
	    boolean leftVisible = currentRangeStartCol>=startCol;
	    boolean bottomVisible = currentRangeEndRow<=maxRow;
	    boolean rightVisible = currentRangeEndCol<=maxCol;
			
		// Page edges outside the view are clamped to the view edge. The visibility flags decide
		// which of them are filled. The -1 puts each edge on the pixel just before the cell.
		int x1 = sheet.getColumnsWidth(startRow, Math.min(currentRangeStartRow, maxRow)) -1;
	    int x2 = sheet.getColumnsWidth(startRow, Math.min(currentRangeEndRow+1, maxRow)) -1;
	    int y1 = sheet.getRowsHeight(startCol, Math.min(currentRangeStartCol, maxCol)) -1 ;
	    int y2 = sheet.getRowsHeight(startCol, Math.min(currentRangeEndCol+1, maxCol)) -1 ;
	    
	    ResizeHandles rh = shapeRenderer.createHandles(pageIndex, x1, y1, x2, y2, topVisible, leftVisible, bottomVisible, rightVisible);
	    fillFrameParts((Graphics2D)g, rh);
	}
	
	/**
	 * Edges are filled first. A corner handle is filled only when both edges meeting at it are
	 * visible.
	 */
	private void fillFrameParts(Graphics2D g2d, ResizeHandles rh) {
		g2d.setColor(Color.blue);
		if (rh.isTopVisible()) {
			g2d.fill(rh.getTopEdge());
		}
		if (rh.isRightVisible()) {
			g2d.fill(rh.getRightEdge());
		}
		if (rh.isBottomVisible()) {
			g2d.fill(rh.getBottomEdge());
		}
		if (rh.isLeftVisible()) {
			g2d.fill(rh.getLeftEdge());
		}
		// draw corners
		if (rh.isLeftVisible() && rh.isTopVisible()) {
			g2d.fill(rh.getTopLeftHandle());
		}
		if (rh.isTopVisible() && rh.isRightVisible()) {
			g2d.fill(rh.getTopRightHandle());
		}
		if (rh.isRightVisible() && rh.isBottomVisible()) {
			g2d.fill(rh.getBottomRightHandle());
		}
		if (rh.isLeftVisible() && rh.isBottomVisible()) {
			g2d.fill(rh.getBottomLeftHandle());
		}
	}
	
	/**
	 * Paints a horizontal page break line at the given y position
	 * @param g the graphics to draw to
	 */
	@Override
	protected void drawHorizontalLine(Graphics g, int y) {
		Graphics2D g2d = (Graphics2D)g;
		g2d.setColor(Color.blue);
		
		// For breakType 0 the created break line shape is not filled. The visible line is drawn by
		// BorderRenderer across the page's visible width. Other break types fill the created shape,
		// 3 pixels tall.
		if (cursor.breakType == 0) {
			shapeRenderer.createBreakLine(
					  pageIndex, (byte) 2, cursor, 
					  currentModel, originX, y, 
					  rightLimit, 3
				);
			BorderRenderer.drawLine(g2d, (short)8, (short)24, Color.blue, originX, y, (rightLimit + originX), y);
		} else {
			g2d.fill(shapeRenderer.createBreakLine(
					  pageIndex, (byte) 4, cursor, 
					  currentModel, originX, y, 
					  rightLimit, 3
					)
					.getShape());
		}
	}

	/**
	 * Paints a vertical page break line at the given x position
	 * @param g the graphics to draw to
	 */
	@Override
	protected void drawVerticalLine(Graphics g, int x) {
		Graphics2D g2d = (Graphics2D)g;
		g2d.setColor(Color.blue);
		
		// Same as the horizontal case, with the page's visible height as the length and a shape 3
		// pixels wide.
		if (cursor.breakType == 0) {
			shapeRenderer.createBreakLine(
					  pageIndex, (byte) 1, cursor, 
					  currentModel, x, originY, 
					  3, bottomLimit
				);
			BorderRenderer.drawLine(g2d, (short)8, (short)24, Color.blue, x, originY, x, (bottomLimit + originY));
		} else {
			g2d.fill(shapeRenderer.createBreakLine(
					  pageIndex, (byte) 3, cursor, 
					  currentModel, x, originY, 
					  3, bottomLimit
					)
					.getShape());
		}
	}
}
