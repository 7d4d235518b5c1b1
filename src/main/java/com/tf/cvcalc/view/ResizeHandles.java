/*
 * Computes and stores the hit rectangles for a marquee's four corner handles and four edge strips.
 * layout() records which edges are shown and recomputes only the rectangles for shown edges, so
 * the others keep their earlier bounds. resetVisibility() marks all four edges shown again. The
 * getters return the same Rectangle instances every time, so callers see later layout changes, and
 * any change a caller makes to them is seen here.
 */
package com.tf.cvcalc.view;

import java.awt.Rectangle;

/**
 * Records the positions of the edges and corner resize handles of a marquee.
 * 
 */
public class ResizeHandles {
    private Rectangle topLeftHandle;
    private Rectangle topRightHandle;
    private Rectangle bottomLeftHandle;
    private Rectangle bottomRightHandle;
    private Rectangle leftEdge;
    private Rectangle rightEdge;
    private Rectangle topEdge;
    private Rectangle bottomEdge;
    private boolean leftVisible;
    private boolean rightVisible;
    private boolean topVisible;
    private boolean bottomVisible;
    final CellRendererPool owner;

    ResizeHandles(CellRendererPool owner) {
        this.owner = owner;

        topLeftHandle = new Rectangle();
        topRightHandle = new Rectangle();
        bottomLeftHandle = new Rectangle();
        bottomRightHandle = new Rectangle();
        leftEdge = new Rectangle();
        rightEdge = new Rectangle();
        topEdge = new Rectangle();
        bottomEdge = new Rectangle();

        // A new instance starts with all four edges visible, before any layout call.
        resetVisibility();
    }

    public void resetVisibility() {
        leftVisible = true;
        rightVisible = true;
        topVisible = true;
        bottomVisible = true;
    }
    
    /**
     * Updates the geometry for the resize handles.
     * 
     * @param x1, y1, x2, y2 The corners of the marquee
     * @param clampLeft whether the left edge is shown
     * @param clampUp whether the top edge is shown
     * @param clampRight whether the right edge is shown
     * @param clampDown whether the bottom edge is shown
     */
    void layout(int x1, int y1, int x2, int y2, boolean clampLeft, boolean clampUp, boolean clampRight, boolean clampDown) {
        leftVisible = clampLeft;
        topVisible = clampUp;
        rightVisible = clampRight;
        bottomVisible = clampDown;

        // A corner handle is placed only when both edges meeting at it are shown. For example,
        // with x1=10 and y1=20 the top-left handle is centred at (12,22), so it covers (10,20) to
        // (14,24), flush inside the corner.
        if (clampLeft && clampUp) {
            setHandleBounds(topLeftHandle, x1+2, y1+2);
        }
        if (clampUp && clampRight) {
            setHandleBounds(topRightHandle, x2-2, y1+2);
        }
        if (clampLeft && clampDown) {
            setHandleBounds(bottomLeftHandle, x1+2, y2-2);
        }
        if (clampRight && clampDown) {
            setHandleBounds(bottomRightHandle, x2-2, y2-2);
        }
        // Edge strips are 3 pixels thick. The right and bottom strips are shifted in by 3 so that
        // they lie inside the marquee rather than outside it.
        if (clampLeft) {
            setVerticalEdgeBounds(leftEdge, x1, y1, y2, 3);
        }
        if (clampUp) {
            setHorizontalEdgeBounds(topEdge, y1, x1, x2, 3);
        }
        if (clampRight) {
            setVerticalEdgeBounds(rightEdge, x2-3, y1, y2, 3);
        }
        if (clampDown) {
            setHorizontalEdgeBounds(bottomEdge, y2-3, x1, x2, 3);
        }
    }

    private void setHandleBounds(Rectangle resizeHandle, int xCenter, int yCenter) {
       resizeHandle.setBounds(xCenter-2, yCenter-2, 4, 4);
    }

    private void setVerticalEdgeBounds(Rectangle resizeEdge, int x, int y1, int y2, int w) {
        // The strip stops 4 pixels short of y2, which leaves room for the 4-pixel bottom corner
        // handle. For example, with y1=20 and y2=70 the strip is 46 pixels tall.
        final int bottomOffset = 4;
        resizeEdge.setBounds(x, y1, w, y2 - y1 - bottomOffset);
    }

    private void setHorizontalEdgeBounds(Rectangle resizeEdge, int y, int x1, int x2, int h) {
        // This works like the vertical edge: with x1=10 and x2=110 the strip is 96 pixels wide,
        // ending where the right corner handle begins.
        final int rightOffset = 4;
        resizeEdge.setBounds(x1, y, x2 - x1 - rightOffset, h);
    }

    // Accessors
    
    public Rectangle getBottomEdge() { return bottomEdge; }
    public Rectangle getLeftEdge() { return leftEdge; }
    public Rectangle getBottomLeftHandle() { return bottomLeftHandle; }
    public Rectangle getTopLeftHandle() { return topLeftHandle; }
    public Rectangle getRightEdge() { return rightEdge; }
    public Rectangle getBottomRightHandle() { return bottomRightHandle; }
    public Rectangle getTopRightHandle() { return topRightHandle; }
    public Rectangle getTopEdge() { return topEdge; }
    public boolean isBottomVisible() { return bottomVisible; }
    public boolean isLeftVisible() { return leftVisible; }
    public boolean isRightVisible() { return rightVisible; }
    public boolean isTopVisible() { return topVisible; }

}
