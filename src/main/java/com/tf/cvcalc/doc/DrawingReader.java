package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.TextRun;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Iterator;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFChartSheet;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFConnector;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFShapeGroup;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSimpleShape;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupTransform2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveSize2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTransform2D;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;

import com.tf.drawing.BasicShape;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.util.ShapeTypes;

/**
 * Reads the drawing of an xlsx sheet into the sheet's shape list: its charts (a chart sheet's
 * chart fills the sheet), shapes, text boxes, lines and groups, and the autofilter buttons.
 */
class DrawingReader {
	/** EMU (the drawing unit) in a pixel. */
	private static final int EMU_PIXELS = 9525;

	static void read(XSSFSheet source, Sheet sheet, Workbook book) {
		XSSFDrawing drawing = source.getDrawingPatriarch();
		if (drawing != null) {
			for (Iterator it = drawing.getShapes().iterator(); it.hasNext();) {
				XSSFShape shape = (XSSFShape) it.next();
				if (shape.getAnchor() instanceof XSSFClientAnchor) {
					ShapeAnchor anchor = toAnchor((XSSFClientAnchor) shape.getAnchor());
					DrawingShape read = toShape(shape, anchor, toBounds((XSSFClientAnchor) shape.getAnchor(), sheet), sheet);
					if (read != null) {
						sheet.getShapeList().add(read);
					}
				}
			}
			for (Iterator it = drawing.getCharts().iterator(); it.hasNext();) {
				XSSFChart chart = (XSSFChart) it.next();
				Chart model = toChart(chart, book);
				if (source instanceof XSSFChartSheet) {
					sheet.setChart(model);
				} else if (chart.getGraphicFrame() != null && chart.getGraphicFrame().getAnchor() instanceof XSSFClientAnchor) {
					ShapeAnchor anchor = toAnchor((XSSFClientAnchor) chart.getGraphicFrame().getAnchor());
					sheet.getShapeList().add(new EmbeddedShape(anchor, anchor.getBounds(sheet, 1.0F), model));
				}
			}
		}
		if (source.getCTWorksheet().isSetAutoFilter()) {
			CellRangeAddress range = CellRangeAddress.valueOf(source.getCTWorksheet().getAutoFilter().getRef());
			sheet.setAutoFilter(new CellRange(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn()));
		}
	}

	private static ShapeAnchor toAnchor(XSSFClientAnchor anchor) {
		return new ShapeAnchor(anchor.getRow1(), anchor.getDy1() / EMU_PIXELS, anchor.getCol1(), anchor.getDx1() / EMU_PIXELS,
				anchor.getRow2(), anchor.getDy2() / EMU_PIXELS, anchor.getCol2(), anchor.getDx2() / EMU_PIXELS);
	}

	/**
	 * Returns the anchor of bounds in sheet pixels at 100 %, hidden rows and columns counted at their sizes: the cells
	 * its corners lie in, and the offsets into them.
	 */
	private static ShapeAnchor toAnchor(Rectangle bounds, Sheet sheet) {
		int[] top = new int[2], left = new int[2], bottom = new int[2], right = new int[2];
		find(sheet, true, bounds.y, top);
		find(sheet, false, bounds.x, left);
		find(sheet, true, bounds.y + bounds.height, bottom);
		find(sheet, false, bounds.x + bounds.width, right);
		return new ShapeAnchor(top[0], top[1], left[0], left[1], bottom[0], bottom[1], right[0], right[1]);
	}

	/** Returns the bounds of an anchor in sheet pixels at 100 %, hidden rows and columns counted at their sizes. */
	private static Rectangle toBounds(XSSFClientAnchor anchor, Sheet sheet) {
		int x = position(sheet, false, anchor.getCol1()) + anchor.getDx1() / EMU_PIXELS;
		int y = position(sheet, true, anchor.getRow1()) + anchor.getDy1() / EMU_PIXELS;
		return new Rectangle(x, y, position(sheet, false, anchor.getCol2()) + anchor.getDx2() / EMU_PIXELS - x,
				position(sheet, true, anchor.getRow2()) + anchor.getDy2() / EMU_PIXELS - y);
	}

	/** Returns the y of a row's top edge (or the x of a column's left edge) in sheet pixels at 100 %, hidden ones counted at their sizes. */
	private static int position(Sheet sheet, boolean rows, int index) {
		int position = 0;
		for (int i = 0; i < index; i++) {
			position += size(sheet, rows, i);
		}
		return position;
	}

	/**
	 * Finds the row (or column) at a position in sheet pixels at 100 %, hidden ones counted at their sizes: out[0] is the
	 * row, out[1] the offset inside it.
	 */
	private static void find(Sheet sheet, boolean rows, int position, int[] out) {
		int index = 0;
		while (position >= size(sheet, rows, index) && index < (rows ? sheet.getMaxRow() : sheet.getMaxColumn())) {
			position -= size(sheet, rows, index++);
		}
		out[0] = index;
		out[1] = position;
	}

	/** Returns the height of a row (or the width of a column) in pixels at 100 % as it is when shown, hidden or not. */
	private static int size(Sheet sheet, boolean rows, int index) {
		return rows ? sheet.getShownRowHeight(index, 1.0F) : sheet.getColumnModel().getShownWidth(index, 1.0F);
	}

	/** Returns a chart with a series for each range of values it refers to. */
	private static Chart toChart(XSSFChart chart, Workbook book) {
		Chart model = new Chart(chart.getTitleText() == null ? "" : chart.getTitleText().getString());
		for (Iterator it = chart.getChartSeries().iterator(); it.hasNext();) {
			XDDFChartData data = (XDDFChartData) it.next();
			for (int i = 0; i < data.getSeriesCount(); i++) {
				XDDFNumericalDataSource values = data.getSeries(i).getValuesData();
				if (values != null && values.isReference()) {
					String reference = values.getDataRangeReference();
					int bang = reference.lastIndexOf('!');
					String name = bang < 0 ? null : reference.substring(0, bang).replaceAll("^'|'$", "");
					for (int s = 0; s < book.getSheetCount(); s++) {
						if (book.getSheet(s).getName().equals(name)) {
							CellRangeAddress range = CellRangeAddress.valueOf(reference.substring(bang + 1));
							model.addSeries(book.getSheet(s),
									new CellRange(range.getFirstRow(), range.getFirstColumn(), range.getLastRow(), range.getLastColumn()));
						}
					}
				}
			}
		}
		return model;
	}

	/**
	 * Returns the drawing shape of a shape (bounds in sheet pixels, hidden rows and columns counted at their sizes), null
	 * for kinds not shown (pictures, charts' frames). A group's shapes are anchored to the cells they lie in so measured,
	 * so that they follow them as the group does and keep their place in it as rows and columns hide and show.
	 */
	private static DrawingShape toShape(XSSFShape shape, ShapeAnchor anchor, Rectangle bounds, Sheet sheet) {
		if (shape instanceof XSSFShapeGroup) {
			GroupShape group = new GroupShape(anchor, anchor.getBounds(sheet, 1.0F));
			CTGroupTransform2D frame = ((XSSFShapeGroup) shape).getCTGroupShape().getGrpSpPr().getXfrm();
			for (Iterator it = ((XSSFShapeGroup) shape).iterator(); it.hasNext();) {
				XSSFShape child = (XSSFShape) it.next();
				long[] place = place(child);
				if (place == null) {
					continue;
				}
				double scaleX = bounds.width / (double) Math.max(1, frame.getChExt().getCx());
				double scaleY = bounds.height / (double) Math.max(1, frame.getChExt().getCy());
				long x = ((Number) frame.getChOff().getX()).longValue(), y = ((Number) frame.getChOff().getY()).longValue();
				Rectangle childBounds = new Rectangle(bounds.x + (int) ((place[0] - x) * scaleX), bounds.y + (int) ((place[1] - y) * scaleY),
						(int) (place[2] * scaleX), (int) (place[3] * scaleY));
				DrawingShape read = toShape(child, toAnchor(childBounds, sheet), childBounds, sheet);
				if (read != null) {
					group.add(read);
				}
			}
			return group;
		}
		CTShapeProperties properties;
		int type;
		if (shape instanceof XSSFConnector) {
			properties = ((XSSFConnector) shape).getCTConnector().getSpPr();
			type = ShapeTypes.LINE;
		} else if (shape instanceof XSSFSimpleShape) {
			CTShape ctShape = ((XSSFSimpleShape) shape).getCTShape();
			properties = ctShape.getSpPr();
			int poiType = ((XSSFSimpleShape) shape).getShapeType();
			type = ctShape.getNvSpPr().getCNvSpPr().getTxBox() ? ShapeTypes.TEXT_BOX
					: poiType == org.apache.poi.ss.usermodel.ShapeTypes.ROUND_RECT ? ShapeTypes.ROUND_RECTANGLE
					: poiType == org.apache.poi.ss.usermodel.ShapeTypes.ELLIPSE ? ShapeTypes.ELLIPSE
					: poiType == org.apache.poi.ss.usermodel.ShapeTypes.LINE ? ShapeTypes.LINE : ShapeTypes.RECTANGLE;
		} else {
			return null;
		}
		BasicShape read = new BasicShape(type, anchor, anchor.getBounds(sheet, 1.0F));
		CTLineProperties line = properties.getLn();
		LineFormat lineFormat = new LineFormat(false);
		lineFormat.setColor(line != null && line.isSetNoFill() ? null : color(line == null ? null : line.getSolidFill(), Color.DARK_GRAY));
		lineFormat.setWidth(line != null && line.isSetW() ? line.getW() / 12700.0 : 0.75);
		read.setLineFormat(lineFormat);
		if (type != ShapeTypes.LINE) {
			boolean textBox = type == ShapeTypes.TEXT_BOX;
			read.setFillFormat(new FillFormat(properties.isSetNoFill() ? null : color(properties.getSolidFill(), textBox ? Color.WHITE : new Color(0x4472C4))));
			String text = ((XSSFSimpleShape) shape).getText();
			if (text != null && text.length() > 0) {
				// One run in the book's first font: the shape's text editor inserts text run by run.
				TextRun[] runs = { new TextRun((short) 0, (short) 0) };
				read.setTextData(new ShapeText(text, runs, textBox ? 0 : 0x1000000, textBox ? 0 : 0x80000));
			}
		}
		return read;
	}

	/**
	 * Returns where a group's shape lies in the group's own units (x, y, width, height), null for kinds not shown.
	 * A shape read from a file has no child anchor, so its frame is read from the shape itself.
	 */
	private static long[] place(XSSFShape shape) {
		CTPoint2D offset;
		CTPositiveSize2D size;
		if (shape instanceof XSSFShapeGroup) {
			CTGroupTransform2D frame = ((XSSFShapeGroup) shape).getCTGroupShape().getGrpSpPr().getXfrm();
			offset = frame.getOff();
			size = frame.getExt();
		} else if (shape instanceof XSSFConnector || shape instanceof XSSFSimpleShape) {
			CTTransform2D frame = (shape instanceof XSSFConnector ? ((XSSFConnector) shape).getCTConnector().getSpPr()
					: ((XSSFSimpleShape) shape).getCTShape().getSpPr()).getXfrm();
			offset = frame.getOff();
			size = frame.getExt();
		} else {
			return null;
		}
		return new long[] { ((Number) offset.getX()).longValue(), ((Number) offset.getY()).longValue(), size.getCx(), size.getCy() };
	}

	/** Returns the colour of a solid fill given as RGB, or otherwise the default. */
	private static Color color(CTSolidColorFillProperties fill, Color otherwise) {
		if (fill != null && fill.isSetSrgbClr()) {
			byte[] rgb = fill.getSrgbClr().getVal();
			return new Color(rgb[0] & 255, rgb[1] & 255, rgb[2] & 255);
		}
		return otherwise;
	}
}
