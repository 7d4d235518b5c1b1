/*
 * Paints a drawing shape with a thinner outline and skips shapes that show a chart. paint swaps
 * the line width around the base paint and puts the old format or width back afterwards.
 * paintShape picks a scaled renderer only when the shape, its container and its renderer all allow
 * it.
 */
package com.tf.cvcalc.view;

import com.tf.common.awt.GraphicsUtils;
import com.tf.drawing.ContainerView;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ScaledShapeView;
import com.tf.drawing.ShapeRenderer;
import com.tf.drawing.ShapeView;

import java.awt.Graphics;
import java.awt.Graphics2D;

class HighlightedShape extends ShapeView
{

    public HighlightedShape(DrawingView drawingView, DrawingShape shape, ContainerView container)
    {
        super(shape, container);
        outerView = drawingView;
    }

    @Override
    public void paint(Graphics g)
    {
        LineFormat sharedFormat;
        Graphics2D g2d = GraphicsUtils.toGraphics2D(g);
        DrawingShape me = getShapeObject();
        // Shapes that show a chart are not painted by this view.
        if(DrawingView.sheetOf(outerView).getChartMap().getChart(me) != null)
            return;
        if(me.getTextData() != null)
            setTextView(new ShapeTextEditor(this, false, outerView, DrawingView.workbookOf(outerView)));
        if(me.hasLine() && me.getLineFormat().isVisible() && me.getLineFormat().getWidth() > 0.0D)
        {
            double width = me.getLineFormat().getWidth();
            // Width 3 becomes 0.5 + 1.5 = 2, and width 1 becomes 1.
            double highlightWidth = 0.5D + width / 2.0D;
            // A shared format is left untouched: a new unshared LineFormat carries the new width
            // while painting, and the shared one is put back afterwards.
            if(me.getLineFormat().isShared())
            {
                sharedFormat = me.getLineFormat();
                LineFormat highlightFormat = new LineFormat(false);
                highlightFormat.setWidth(highlightWidth);
                me.setLineFormat(highlightFormat);
                super.paint(g2d);
                me.setLineFormat(sharedFormat);
            } else
            {
                // A format of its own is changed in place and gets its width back after painting.
                me.getLineFormat().setWidth(highlightWidth);
                super.paint(g2d);
                me.getLineFormat().setWidth(width);
            }
        } else
        {
            super.paint(g2d);
        }
    }

    private boolean shouldRenderScaled()
    {
        return scaled && container.isZoomed() && getRenderer().isScalable();
    }

    protected void paintShape(Graphics g)
    {
        if(getRenderer() == null)
        {
            return;
        }
        // A ScaledShapeView is used only when the scaled flag is set, the container is zoomed and
        // the renderer is scalable; a null renderer paints nothing.
        if(shouldRenderScaled())
        {
            ShapeRenderer scaledView = new ScaledShapeView(this);
            scaledView.paint(g);
        } else
        {
            getRenderer().paint(g);
        }
    }

    final DrawingView outerView;
}
