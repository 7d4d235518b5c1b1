package com.tf.cvcalc.view;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.format.ScriptFlags;
import com.tf.cvcalc.base.format.TextOptions;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.base.util.CellTypes;
import com.tf.cvcalc.base.util.ShortUtil;
import com.tf.cvcalc.base.util.TextMeasurer;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.util.Cell;
import com.tf.cvcalc.view.ui.text.LineRun;
import com.tf.cvcalc.view.ui.text.TextBlock;
import com.tf.cvcalc.view.ui.text.TextBlockBuilder;
import com.tf.cvcalc.view.ui.text.TextCursor;
import com.tf.cvcalc.view.ui.text.TextLine;
import com.tf.cvcalc.view.ui.text.TextRenderer;
import com.tf.cvcalc.view.ui.text.TextSettings;

import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.text.Bidi;

/**
 * Measures and lays out one cell's text at a time. The bounds, flags and text block are kept in
 * fields, so each call overwrites what the previous call left.
 */
public class CellTextLayout implements TextMeasurer {

    /**
     * One pixel per enabled border is added when measuring and taken from the bounds when laying
     * out.
     */
    private static final int BORDER_GAP = 1;
    
    /**
     * The text settings.
     */
    private TextSettings textSettings = new TextSettings();

    /** builds the text blocks */
    private TextBlockBuilder layoutInfo = new TextBlockBuilder();

    /**
     * The bounds for the cell.
     */
    protected Rectangle bounds = new Rectangle();

    /** the text bounds */
    private Rectangle textBounds = new Rectangle();

    /**
     * The text block. Created in layout.
     */
    protected TextBlock textBlock;

    /**
     * The text renderer.
     */
    protected TextRenderer textRenderer = new TextRenderer(textBlock, textSettings, bounds);

    /**
     * The document.
     */
    protected Sheet document;

    /**
     * Whether the text is rtl.
     */
    protected boolean rtl;

    /**
     * Whether the text wraps.
     */
    protected boolean wrapText;
    
    /**
     * Do sub-pixel layout
     */
    private boolean subpixel;
    
    /**
     * render/measure with top border
     */
    private boolean topBorder;
    
    /**
     * render/measure with bottom border
     */
    private boolean bottomBorder;
    
    /**
     * The text.
     */
    protected char text[];

    /**
     * Set whether to render/measure with the top border.
     * 
     * @param b whether to render/measure with the top border
     */
    public final void setTopBorder(boolean b) {
        topBorder = b;
    }
    
    public final void setBottomBorder(boolean b) {
        bottomBorder = b;
    }
    
    /**
     * Returns the bounds.
     */
    public final Rectangle getBounds() {
        return bounds;
    }

    /**
     * Returns the text bounds
     */
    public final Rectangle getTextBounds() {
        return textBounds;
    }

    /**
     * Returns the text block.
     */
    public final TextBlock getTextBlock() {
        return textBlock;
    }

    /**
     * Returns the text renderer.
     */
    public final TextRenderer getTextRenderer() {
        return textRenderer;
    }


    /**
     * Sets the document.
     */
    public final void setDocument(Sheet book) {
        this.document = book;
    }

    /**
     * Retrieves the font size.
     *@return font size
     */
    public final float getFontSize() {
        return textRenderer.getFontSize();
    }

    /**
     * Sets the font size of the text renderer.
     *@param size   New font size
     */
    public final void setFontSize(float size) {
        textRenderer.setFontSize(size);
    }

    /**
     * Returns the height of the row.
     * @param cell The cell.
     * @param xf The cell format.
     */
    public final short measureRowHeight(Cell cell, CellFormat xf,
            Rectangle bounds) {
        return (short) ShortUtil.clamp(computeRowHeight(cell, xf, bounds));
    }

    /**
     * Returns the height of the row.
     */
    private short computeRowHeight(Cell cell, CellFormat xf,
            Rectangle bounds) {
        this.bounds = bounds;
        int height;

        // The caller's rectangle is stored, and its height is overwritten with 1000 as the
        // measuring limit; the caller sees this change.
        this.bounds.height = 1000;

        // Format flags must be set before the wrap flag, because updateWrapFlag reads rtl.
        updateFormatFlags(cell, xf);
        short rotation = xf.getRotation();
        updateWrapFlag(cell, xf);

        // Only a cell with text runs, wrapped text or vertical rotation has its text laid out.
        // Otherwise the height is the font line height.
        boolean autosize = (cell != null && (getCellRuns(cell) != null || wrapText || CellFormat.isVerticalRotation(rotation)));

        if (!autosize) {
            height = computeLineHeight(xf);

        } else {    // measure the laid out cell text
            char data[] = document.getCellText(cell, xf.getFontIndex());

            ScaleUtils scaleInfo = document.getScaleInfo(xf);
            FontMetrics metrics = scaleInfo.getFontMetrics(document.getFontContext());
            layoutText(data, cell, xf, scaleInfo, metrics, bounds.width, bounds.height, 
                    null, true, false);
            layoutCell(cell, xf);

            // With positive rotation, the height reaches from the renderer's y origin to the
            // bottom of the rotated text.
            if (rotation > 0) {
                height = Math.round(textRenderer.getY() + textRenderer.getRotatedHeight());
            } else {
                height = textBlock.getTextHeight();
            }
        }

        // Each enabled border adds BORDER_GAP. For example, a text height of 15 with both borders
        // gives 17.
        if (topBorder) {
            height += BORDER_GAP;
        }

        if(bottomBorder){
            height += BORDER_GAP;
        }

        return (short) height;
    }

    /**
     * Returns the desired width for the column.
     *
     * @param cell The cell.
     * @param xf The cell format.
     */
    public final int measureWidth(Cell cell, CellFormat xf,
            Rectangle bounds) {
        // Format flags come before the wrap flag, as in computeRowHeight.
        this.updateFormatFlags(cell, xf);
        this.updateWrapFlag(cell, xf);
        int width;

        // Wrapped text, right-to-left text and this alignment keep the current width instead of
        // being measured.
        if (wrapText || rtl || xf.getHorizontalAlignment() == 268435456) {
            width = bounds.width;
        } else {
            char data[] = document.getCellText(cell, xf.getFontIndex()); // Get cell data
            if (data == null) {
                width = bounds.width;
            } else {
                ScaleUtils scaleInfo = document.getScaleInfo(xf);
                FontMetrics fm = scaleInfo.getFontMetrics(document.getFontContext());
                int cellWidth = bounds.width;
                // Laid out with a height limit of 1000 and without saving offsets. For example, an
                // indent of 9 and a text width of 40 give 49.
                layoutText(data, cell, xf, scaleInfo, fm, cellWidth, 
                        1000, null, true, false);
                int indent = TextRenderer.computeIndent(xf.getIndentLevel(), textRenderer.getFontSize());
                width = indent + textBlock.getTextWidth();
            }
        }
        return width;
    }

    /**
     * Returns the cell text in char array
     */
    protected char[] getCellText(Cell cell, short fontNumber) {
        return document.getCellText(cell, fontNumber);
    }
    /**
     * Returns the desired width for the column.
     *
     * @param cell The cell.
     * @param xf The cell format.
     */
    public final int measureDesiredWidth(Cell cell, CellFormat xf,
            Rectangle bounds) {
        this.bounds = bounds;
        updateFormatFlags(cell, xf);
        updateWrapFlag(cell, xf);
        char data[] = this.getCellText(cell, xf.getFontIndex()); // Get cell data

        // A cell with no text, or with this alignment, keeps the current width.
        if (data == null || xf.getHorizontalAlignment() == 268435456) {
            return bounds.width;
        }

        ScaleUtils scaleInfo = document.getScaleInfo(xf);
        FontMetrics fm = scaleInfo.getFontMetrics(document.getFontContext());
        layoutText(data, cell, xf, scaleInfo, fm, bounds.width, bounds.height, null, true, false);

        // Calculate additional space needed based on the alignments
        int idt = TextRenderer.computeIndent(xf.getIndentLevel(), textRenderer.getFontSize());
        double desiredWidth;

        short rotation = xf.getRotation();
        // For wrapped text that is not vertical, the width is derived from how many lines fit in
        // the height.
        if(!CellFormat.isVerticalRotation(rotation) && this.wrapText){
            int leftRightBorderWidth = TextRenderer.computeBorderWidth(textBlock.getBorderInfo());
            // If the indent and borders exceed the cell width, the smaller of the cell width and
            // the border width is used instead.
            int stretchableWidth = this.bounds.width - idt - leftRightBorderWidth;
            if(stretchableWidth < 0){
                stretchableWidth = Math.min(this.bounds.width, leftRightBorderWidth);
            }

            int textFontHeight = getMaxFontHeight();
            float textTotalWidth = (float)textBlock.getTotalWidth();
            // The number of lines that fit is measured by the tallest run in the block.
            int textLineCount = this.bounds.height / textFontHeight;

            // When the whole text fits on one line, the width shrinks to the text plus a border on
            // each side plus the indent.
            if(stretchableWidth > textTotalWidth){
                desiredWidth = textTotalWidth + leftRightBorderWidth + leftRightBorderWidth + idt;

            } else if(textLineCount == 0 || stretchableWidth * textLineCount >= textTotalWidth){
                // When the text fits in the available lines, or no line fits at all, the cell
                // width is kept.
                desiredWidth = this.bounds.width;

            } else {
                // Otherwise the text is spread evenly over the lines. For example, a total width
                // of 300 over 3 lines with a border of 2 and no indent gives 100 + 2 + 2 = 104.
                desiredWidth = textTotalWidth / textLineCount + leftRightBorderWidth + leftRightBorderWidth + idt;
            }

        } else if (rotation > 0) {     // for fixed text rotation
            // The renderer needs the bounds before it can report the rotated width.
            textRenderer.setBounds(this.bounds);
            desiredWidth = (double) textRenderer.getRotatedWidth() + TextRenderer.computeBorderWidth(textBlock.getBorderInfo());
        } else {
            desiredWidth = idt + textBlock.getTextWidth();
        }

        // For example, 50 becomes 100.
        if (document.isDoubleWidth()) {
            desiredWidth *= 2;
        }

        // The cast to short drops the fraction.
        return (short)desiredWidth;
    }

    /**
     * Returns the tallest run height over all lines, or 0 for a block with no runs.
     */
    private int getMaxFontHeight(){
        int maxHeight = 0;
        int lineNum = this.textBlock.getLineCount();
        TextLine[] lineInfoArray = this.textBlock.getLines();
        for(int i=0 ; i < lineNum; i++){
            TextLine lineInfo = lineInfoArray[i];
            int runNum = lineInfo.getRunCount();
            LineRun[] runInfoArray = lineInfo.getRuns();
            for(int j=0 ; j < runNum ; j++){
                LineRun runInfo = runInfoArray[j];
                int runHeight = runInfo.getHeight();
                if(maxHeight < runHeight){
                    maxHeight = runHeight;
                }
            }
        }
        return maxHeight;
    }

    /**
     * Calculates the height for a row with unrotated text
     *
     * @param xf The cell format for the row.
     * @return The height of the row required by the text.
     */
    public final short getStyleLineHeight( CellFormat xf) {
        return (short) ShortUtil.clamp(computeLineHeight(xf));
    }


    /**
     * Calculates the height for a row with unrotated text
     *
     * @param xf The cell format for the row.
     * @return The height of the row required by the text.
     */
    private final int computeLineHeight( CellFormat xf) {
        ScaleUtils scaleInfo = document.getScaleInfo(xf);
        return TextRenderer.computeLineHeight(scaleInfo.getFontInfo(), scaleInfo);
    }

    /**
     * Get the height for a row with the given font information.
     *
     * @param scaleInfo   Font information for the text of the row.
     * @return short  The height of the row.
     */
    public final short getFontLineHeight(ScaleUtils scaleInfo) {
        return (short) ShortUtil.clamp(TextRenderer.computeLineHeight(scaleInfo.getFontInfo(), scaleInfo));
    }

    /**
     * Lays out the text of the cell and applies the cell alignment.
     */
    public void layout(Cell cell, CellFormat xf,
            Rectangle bounds, FontRenderContext fontRenderContext) {
        // The caller's rectangle is kept and later shrunk by applyBorders.
        this.bounds = bounds;

        ScaleUtils scaleInfo = document.getScaleInfo(xf);
        FontMetrics fm = scaleInfo.getFontMetrics(document.getFontContext());

        // Stored so that hasText reports whether the last laid-out cell had text.
        text = this.getCellText(cell, xf.getFontIndex());

        updateFormatFlags(cell, xf);
        updateWrapFlag(cell, xf);
        // Unlike the measuring calls, this layout saves offsets and checks whether the text has to
        // wrap.
        layoutText(text, cell, xf, scaleInfo, fm, bounds.width, bounds.height, 
                fontRenderContext, false, true);
        layoutCell(cell, xf);

        // Borders are taken off only after the text has been laid out in the full bounds.
        applyBorders();
    }

    public boolean hasText() {
        return text != null;
    }
    
    protected void applyBorders() {
        if (topBorder) {
            // A top border moves the top down and shortens the height; a bottom border only
            // shortens it. For example, y 0 and height 20 with both borders give y 1 and height
            // 18.
            bounds.y++;
            bounds.height--;
        }
        
        if(bottomBorder){
            bounds.height --;
        }
    }
    
    protected void updateFormatFlags( Cell cell,  CellFormat xf) {
        // Non-numeric cells keep this default. Numeric cells take the script flags of their font's
        // name.
        int alignFlags = 16777216;
        
        // Requires a non-null cell and a font index present in the book's font list.
        if (CellTypes.isNumeric(cell.getType())) {
            CellFont cellFont = (CellFont)document.getWorkbook().getFonts().get(xf.getFontIndex());
            alignFlags = document.getWorkbook().getFontManager().getScriptFlags(cellFont.getName());
        }
        
        updateRtlFlag(cell, alignFlags);
        updateSubpixelFlag(cell, alignFlags);
    }
    
    protected void updateRtlFlag(Cell cell, int alignFlags) {
        // rtl is set when the font flags say right-to-left or the cell type is 2.
        if (ScriptFlags.isRightToLeft(alignFlags)) {
            rtl = true;
        } else if (cell.getType() == CellTypes.STRING) {
            rtl = true;
        } else {
            rtl = false;
        }
    }
    
    private void updateSubpixelFlag(Cell cell, int alignFlags) {
        if (CellTypes.isNumeric(cell.getType())) { // numeric
            // Numeric cells lay out in subpixel mode only when the font flags or the metrics mode
            // ask for it; all other cells always do.
            subpixel = ScriptFlags.isSubpixel(alignFlags) || textSettings.getMetricsMode() == 67108864;
        } else { // force subpixel for string
            subpixel = true;
        }
    }

    /** set the text bounds */
    public final void setTextBounds( Rectangle aTextBounds){
        textBounds = aTextBounds;
    }

    /**
     * Lays out the text into the text block.
     */
    protected void layoutText(char[] data, Cell cell, CellFormat xf,
            ScaleUtils scaleInfo, FontMetrics fm, int width, int height, FontRenderContext frc, 
            boolean doNotSaveTextLayout, boolean validateWrapping) {

        float fontSize = textRenderer.getFontSize();

        // Calculate the available space in the cell (with or without borders, hAlignment gap)
        int idt = TextRenderer.computeIndent(xf.getIndentLevel(), fontSize);
        // The indent and padding are subtracted. For example, width 64, indent 9 and padding 2
        // give 53. A negative result is replaced by the smaller of width and padding.
        short gap = document.getDisplayOptions().getPadding();
        int pageWidth = width - idt - gap;
        if(pageWidth < 0){
            pageWidth = Math.min(width, gap);
        }

        int pageHeight = height;

        TextOptions hAlignInfo = document.getWorkbook().getTextOptions();

        CellFont cellFont = (CellFont)document.getWorkbook().getFonts().get(xf.getFontIndex());

        boolean isFixedPitchFont = document.getWorkbook().getFontManager().isFixedPitch(cellFont.getName());

        if (wrapText) {  // Multi Line
            // Wrapped text is built in multi-line mode with subpixel layout forced on.
            textBlock = layoutInfo.build(hAlignInfo, data, isFixedPitchFont, document.getTextColor(cell), scaleInfo, fm, xf.getTextFlags(), getCellRuns(cell), xf.getTextDirection(), true,
                    pageWidth, pageHeight, false, true, fontSize, cell.getType(), xf.getRotation(), frc);
            // Measuring calls set doNotSaveTextLayout, so no cursor offset is applied for them.
            if(!doNotSaveTextLayout){
                applyOffset(pageWidth, pageHeight);
            }
        } else {    // Single Line
            boolean singleLine = (wrapText == false)? true:false;

            textBlock = layoutInfo.build(hAlignInfo, data, isFixedPitchFont, document.getTextColor(cell), scaleInfo, fm, xf.getTextFlags(), getCellRuns(cell), xf.getTextDirection(), false, pageWidth, pageHeight, singleLine, subpixel, fontSize, cell.getType(), xf.getRotation(), frc);

            // A single line keeps its block when it is right-to-left, when wrapping is not
            // validated, or when it fits. Otherwise it is rebuilt as an overflow block.
            if (rtl
                || !validateWrapping
                || !needsWrap(xf.getRotation(), pageWidth, textBlock.getTotalWidth(), pageHeight, textBlock.getTotalHeight())) {

                if(!doNotSaveTextLayout){
                    applyOffset(pageWidth, pageHeight);
                }
            } else {
                // The overflow block uses the width minus the padding only; the indent is ignored.
                textBlock = layoutInfo.buildOverflow(hAlignInfo, scaleInfo, fm, xf.getTextFlags(), width - gap, fontSize, xf.getRotation(), frc);
                textBlock.setOverflow(true);
            }
        }
    }

    private boolean needsWrap(int rotation, int width, float textWidth, int pageHeight, int textHeight) {
        if (rotation == 0) { // for non-rotated text
            // Unrotated text needs wrapping only when it is strictly wider than the available
            // width.
            return (textWidth > width);

        } else { // for rotated text

            // For rotated text, the vertical extent is the height times sin(heightAngle) plus the
            // width times sin(widthAngle), each rounded, compared with the page height.
            long totalHeight = Math.round(textHeight * Math.sin(textBlock.getHeightAngle()));
            totalHeight += Math.round(textWidth * Math.sin(textBlock.getWidthAngle()));

            return totalHeight > pageHeight;
        }
    }

    protected TextRun[] getCellRuns(Cell cell) {
        return document.getWorkbook().getTextRuns(cell.getValueIndex());
    }

    private void applyOffset(int width, int pageHeight) {
        // Without a cursor, the block keeps its built position.
        TextCursor textCursor = textBlock.getTextCursor();
        if (textCursor != null) {

            // rotated text case
            if (textBlock.getRotation() != null) {
                float textWidth =textBlock.getTotalWidth();

                double xIndent = textWidth * Math.sin(textBlock.getWidthAngle());
                double yIndent = textBlock.getTotalHeight() * Math.sin(textBlock.getHeightAngle());
                // The vertical space left after both rotated extents, never below 0.
                double remainder = pageHeight - xIndent - yIndent;
                if (remainder <= 0) remainder = 0;

                double xExcessRatio = RedrawUtils.computeRotatedOffset((float)xIndent, textWidth, (int)remainder);
                textCursor.setOffset((short)xExcessRatio);
                textBlock.updateLayout();

            // horizontal text case
            } else {
                // Horizontal text is shifted by the unused width so that it aligns right. For
                // example, width 53 and text width 40 give an offset of 13.
                textCursor.setOffset((short)(width - textBlock.getTotalWidth())); // adjust to right
            }
        }
    }

    /**
     * Updates the wrapping flag from the cell format.
     */
    protected void updateWrapFlag(Cell cell,  CellFormat xf) {
        // Only right-to-left text can wrap here; left-to-right text always lays out on a single
        // line.
        if(rtl){
            int horizontalAlignment = xf.getHorizontalAlignment();
            int indent = xf.getVerticalAlignment();

            // This horizontal alignment forces a single line, whatever the wrap setting.
            if (horizontalAlignment == 67108864) {
                wrapText = false;
            } else if (xf.isWrapText() || horizontalAlignment == 134217728
                    || horizontalAlignment == 536870912 ||
                    indent == 2097152 ||
                    indent == 4194304 ) {
                wrapText = true;
            } else {
                wrapText = false;
            }
        } else {
            wrapText = false;
        }

    }

    protected void layoutCell(Cell cell, CellFormat xf) {
        // The fill flags read the text block, so layoutText must have run first.
        int fillFlags = getFillFlags(cell, xf);
        int indent = getIndent(xf);
        applyCellStyle(cell, xf, fillFlags, indent);
    }

    protected void applyCellStyle(Cell cell,  CellFormat xf,int fillFlags, int indent) {

        // Overflow blocks drop the indent level that is passed as the alignment.
        byte alignment = (textBlock.isOverflow()) ? (byte) 0 : xf.getIndentLevel();
        short rotation = xf.getRotation();

        // The local rtl is always passed as false; the field of the same name is not used in this
        // method.
        boolean rtl = false;
        boolean forceRTL = false;

        // force right-to-left for bidi string cells
        String text = document.getWorkbook().getString(cell.getValueIndex());
        // Only the first character is checked for bidi. forceRTL is set only when the cell's
        // reading order is 0.
        if (cell.getType() == 2 && text.length() > 0
                && Bidi.requiresBidi(text.toCharArray(), 0, 1)) {
            if (document.getStyle(cell).getTextDirection() == 0) {
                forceRTL = true;
            }
        } else {
            forceRTL = false;
        }

        // Overflow blocks always take this fill flag, whatever the alignment.
        if(textBlock.isOverflow()) {
            fillFlags = 16777216;
        }
        textRenderer.getCellStyle().apply(fillFlags, indent, alignment, rotation, rtl, forceRTL);

        // The renderer receives the block and the bounds only after its style has been applied.
        textRenderer.setTextBlock(textBlock);
        textRenderer.setBounds( this.bounds);
    }

    protected int getIndent( CellFormat xf) {
        int indent = xf.getVerticalAlignment();

        // This pair of horizontal and vertical alignments maps to a different vertical value.
        if (xf.getHorizontalAlignment() == 67108864
                && indent == 2097152) {
            indent = 1048576;
        }

        return indent;
    }

    /**
    * Determines the flags used to render the text.
    *
    * @param cell   The cell.
    * @param xf The cell format.
    */
    protected int getFillFlags( Cell cell,  CellFormat xf) {
        int alignment = xf.getHorizontalAlignment();

        // A single-line block with a cursor takes priority over the cell's alignment.
        if (textBlock.getTextCursor() != null && textBlock.getLineCount() == 1) {
            return 8388608;
        }

        if (alignment == 0) {
            return getBaseFlags(cell, xf);

        } else if (alignment == 268435456) {
            return 16777216;

        } else if (alignment == 134217728) {
            short degreeOrientation = xf.getRotation();
            // Vertical, non-stacked rotation below 90 degrees takes one flag; other angles take
            // the other.
            if (CellFormat.isVerticalRotation(degreeOrientation)
                    && !CellFormat.isStackedRotation(degreeOrientation))
            {
                alignment = (degreeOrientation < 90) ? 8388608 : 33554432;
            }
        }


        return alignment;
    }

    /**
     * Returns the flags used when the cell format has no alignment,
     * depending on the rotation, the text direction and the cell type.
     */
    private int getBaseFlags(Cell cell, CellFormat xf) {
        int alignment;
        short degreeOrientation = xf.getRotation();

        if (CellFormat.isVerticalRotation(degreeOrientation)) {
            // 180 and angles below 90 take the same flag as right-to-left text; other vertical
            // angles take the numeric default.
            alignment = (degreeOrientation == 180
                    || degreeOrientation < 90) ? 8388608 : 33554432;

        } else if (rtl) {
            alignment = 8388608;

        } else if (CellTypes.isNumeric(cell.getType())) {
            // Numeric left-to-right cells take a different default from text cells.
            alignment = 33554432;

        } else {
            alignment = 16777216;
        }

        return alignment;
    }
}
