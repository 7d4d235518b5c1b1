/*
 * A content painter whose subclasses draw sheet content through a supplied SheetPainter.
 */
package com.tf.cvcalc.view;

import java.awt.Graphics;

import com.tf.cvcalc.doc.ContentPainter;

public abstract class ViewPainter implements ContentPainter {
    
    abstract void paintContent(Graphics g, SheetPainter painter);
    
}
