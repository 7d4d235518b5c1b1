package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

import com.tf.common.font.FontUtils;
import com.tf.cvcalc.base.PropertyEvent;
import com.tf.cvcalc.base.format.DefaultValues;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatDefaults;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.doc.ShapeKeys;
import com.tf.cvcalc.doc.ShapeText;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.ui.text.ShapeDocument;
import com.tf.cvcalc.view.ui.text.ShapeTextPane;
import com.tf.cvcalc.view.ui.text.TextPanel;
import com.tf.cvcalc.view.ui.text.TextStyles;
import com.tf.cvcalc.view.ui.text.TextUndoListener;
import com.tf.drawing.DrawingContainer;
import com.tf.drawing.NestedContainer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeEditor;
import com.tf.drawing.ShapeView;

/**
 * Text editor for the text of a drawing shape.
 * 
 * 
 */
public class ShapeTextEditor implements ShapeEditor {
    
    protected ShapeView shape;
    private Workbook workbook;
    
    protected TextPanel textPane;
    
    // this constant is used to mark the text panes that edit shape text
    private final static String markerKey = "shapeTextEdiitComponent";
    
    public ShapeTextEditor(ShapeView shape, boolean checkEditor, TextUndoListener textUndoListener, Workbook workbook) {
        this.shape = shape;
        this.workbook = workbook;
        DrawingShape attr = shape.getShapeObject();
        
        // With checkEditor, a pane already stored on the shape is reused and none of the setup
        // below runs again.
        if(checkEditor) {
            textPane = getTextPane();
        }
        
        if (textPane == null) {
            textPane = new TextPanel();
            ShapeTextPane editor = (ShapeTextPane)textPane.getEditor();
            // Escape is bound to DeselectAction on every newly created pane.
            editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "deselect");
            editor.getActionMap().put("deselect", new DeselectAction(this));
            
            // mark the text pane
            markAsTextEditor(editor);

            ShapeDocument doc = (ShapeDocument)editor.getDocument();

            SimpleAttributeSet cattr = new SimpleAttributeSet();
            TextStyles.setFontName(cattr, FontUtils.getDefaultFontName());
            TextStyles.setFontSize(cattr, FormatDefaults.getDefaultFontSize());
            // Sets the default font first, so text without a usable run format still has a font.
            editor.setCharacterAttributes(cattr, true);

            editor.addFocusListener(focusListener);
            editor.setEditorActive(false);
            editor.addMouseListener(mouseListener);

            // Only stored on the shape when checkEditor is set. Otherwise each editor builds its
            // own pane, and later lookups do not find it.
            if(checkEditor) {
                attr.putProperty(ShapeKeys.TEXT_PANE, textPane);
            }
            // text pane also needs to have a reference to the shape.
            textPane.putClientProperty("shape", attr);

            doc.addUndoListener(textUndoListener);

            // Runs last because it writes into the document of the pane set up above.
            applyFormat();
        }
    }
    
    
    /**
     * mouse listener of the text pane
     */
    MouseListener mouseListener = new RightClickHandler(this);
    
    
    /*
     * focus listener of the text pane
     */
    FocusAdapter focusListener = new EditorFocusHandler(this);
    
    
    private void notifyViewChanged() {
        WindowHost window = ActiveViewTracker.getActiveView();
        if (window == null) return;
        window.propertyChange(ViewEvents.INPUT_MODE_PROPERTY);
    }

    static void fireViewChanged(ShapeTextEditor editor) {
        editor.notifyViewChanged();
    }

    /*
     * Finds the handler that hosts the given container, looking through nested containers.
     */
    protected DrawingHandler findEditor(DrawingContainer dobj) {
        if (dobj == null) {
            return null;
        }
        
        if (dobj instanceof NestedContainer) {
            return findEditor(((NestedContainer)dobj).getContainer());
        } else if (dobj instanceof DrawingHandler) {
            return (DrawingHandler) dobj;
        }
    
        return null;
    }
    
    
    /**
     * get the text in this shape.
     * @return the text the shape contains.
     */
    public String getText() {
        return textPane.getPlainText();
    }
    
    
    /**
     * paint the text editor component
     * @param g   destination graphics context
     */
    public void paintText(Graphics g) {
        // When the pane is already a child of the hosting handler, Swing paints it, and painting
        // here would draw the text twice.
        if (getTextPane().getParent() ==  findEditor(shape.getContainer())) {
            return;
        }
        
        Graphics2D g2d = (Graphics2D)g;
        Object textAntiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        // Anti-aliasing is turned off only while the text is painted. The caller's hint is put
        // back afterwards.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        
        final JTextComponent text = textPane.getEditor();
        final Rectangle r = shape.getTextBounds();
        
        Rectangle clip = g.getClipBounds();
        // Clips to the text bounds so overflowing text is not painted outside the shape. The old
        // clip is restored right after.
        g.clipRect(r.x, r.y, r.width, r.height);
        text.getUI().getRootView(text).paint(g, r);
        g.setClip(clip);
        
        // restore the old hinting
        if(textAntiAliasing == null) {
            // A null previous hint is restored as the default value instead of being passed on.
            textAntiAliasing = RenderingHints.VALUE_ANTIALIAS_DEFAULT;
        }
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, textAntiAliasing);
    }
    
    
    /**
     * not implemented
     */
    public void paintBackground(Graphics g, Color textColor) {
    }
    
    
    /**
     * returns true if the text bounds of the shape contain the point
     * 
     * @param point     Point that need to be check.
     * 
     * @return True if bounds contain the point.
     */
    public boolean containsPoint(Point point) {
        shape.getShapeBounds();
        return shape.getTextBounds().contains(point);
    }
    
    
    /**
     * Edit mode cannot be switched on in the viewer.
     * 
     * @param editMode 
     */
    public void setEditMode(boolean editMode){
        // Only false is accepted. true always throws.
        if (editMode){
            throw new IllegalStateException("setEditMode() must not be called in viewer layer");
        }        
    }
    
    /**
     * This method always returns false.
     * 
     * @return Is editing text. 
     */
    public boolean isEditing(){
        return false;
    }
    

    /**
     * Moves the caret to the text position under the given point.
     * 
     * @param locationView Point that caret should be set.
     */
    public void setCaretAt(Point locationView) {
        Component c = ((Component) findEditor(shape.getContainer()));
        Point clickPoint = locationView;
        // The point comes in the hosting handler's coordinates and is converted into the editor's
        // coordinates before the model lookup.
        clickPoint = SwingUtilities.convertPoint(c, clickPoint, textPane.getEditor());
        JTextComponent text = textPane.getEditor();
        text.setCaretPosition(text.viewToModel(clickPoint));
    }

    /**
     * returns the edit bounds for the shape.
     */
    public Rectangle getEditBounds() {
        return shape.getShapeBounds();
    }

    /**
     * Applies the shape's background and text alignment to the text pane
     * and lays it out over the shape's text bounds.
     */
    public void updateTextAlignment() {
        /* skipped only when the hosting pane is not the active one */
        boolean isTextEditing = true;
        // A host that is not a SheetPane, including null, counts as editing. A SheetPane counts
        // only when it is the active pane of its sheet view.
        DrawingHandler editorcv = findEditor(shape.getContainer());
        if(editorcv instanceof SheetPane) {
            SheetPane cv = (SheetPane)editorcv;
            isTextEditing = cv.getSheetView().getActivePane() == cv;
        }
        
                
        if(isTextEditing) {
            Rectangle r = shape.getTextBounds();
            
            JTextPane text = (JTextPane)textPane.getEditor();
            DrawingShape shapeProp = shape.getShapeObject();
    		text.setBackground(shapeProp.getFillFormat().getFillColor().toColor(shapeProp));
    		
            ShapeText fmt = (ShapeText)shapeProp.getTextData();
            
            
            applyParagraphAlignment(fmt.getHorizontalAlignment(), text);
            applyVerticalAlignment(fmt.getVerticalAlignment(), text);
            
            // Insets the pane 1px at the top and 1px at the bottom. Text bounds at y=10, height=30
            // become y=11, height=28.
            r.y += 1;
            r.height -= 1;
            r.height -= 1;
            textPane.setBounds(r);
            // Lays out at once, so the new bounds apply before listeners receive
            // "shapeTextAlignChanged".
            textPane.getLayout().layoutContainer(textPane);
            PropertyEvent aEvent = new PropertyEvent(this, "shapeTextAlignChanged", null, null);
            WindowHost window = ActiveViewTracker.getActiveView();
            if (window != null) window.propertyChange(aEvent);
        }
    }

    private void applyVerticalAlignment(int flags, JTextPane text) {
        Document doc = text.getDocument();

        byte alignment = 0;
        
        // Any flag value other than the two listed maps to alignment 0.
        switch (flags) {
            case 524288:
                alignment = 1;
                break;
            case 1048576:
                alignment = 2;
                break;
            default:
                break;
        }
        
        TextStyles.setVerticalAlignment(doc, alignment);
    }
    
    private void applyParagraphAlignment(int flags, JTextPane text) {
    	SimpleAttributeSet attr = new SimpleAttributeSet();
    	switch (flags) {
    	case 16777216:
    		TextStyles.setAlignment(attr, 1);
    		break;
    	case 33554432:
    		TextStyles.setAlignment(attr, 2);
    		break;
    	// Any other flag value gets alignment 0. The chosen alignment covers every paragraph of
    	// the current text.
    	default:
    		TextStyles.setAlignment(attr, 0);
    		break;
    	}
    	int len = text.getText().length();
        StyledDocument doc = text.getStyledDocument();
        doc.setParagraphAttributes(0, len, attr, false);
    }
    
    protected TextPanel getTextPane() {
        DrawingShape shapeProperty;
        // Prefers this editor's own pane, then one stored on the shape, else null.
        if (textPane == null){//not created yet, look it up on the shape
            shapeProperty = shape.getShapeObject();
            Object oTextPane = shapeProperty.getProperty(ShapeKeys.TEXT_PANE);
            if (oTextPane == null){
                return null;
            }else{
                return((TextPanel)oTextPane);
            }
        }else{//has been created
            return textPane;            
        }
    }
    
    
    public JTextComponent getTextComponent(){
        TextPanel pane = getTextPane();
        if (pane != null){
            return pane.getEditor();
        }
        
        return null;
    }
    
    /**
     * fills a document with the given text and styles it according to the text runs.
     * 
     * @param doc   Document that need to be styled.
     */
    private static void applyTextRuns(StyledDocument doc, FontTable format, 
            DefaultValues dval, String text, TextRun[] runs) {    	
    	// With null runs, the document is left untouched and the text is not inserted either.
    	if(runs == null) {
    		return;
    	}
    	
        try {
            // Clear it
            doc.remove(0, doc.getLength());
            doc.insertString(0, text, null);
            SimpleAttributeSet attr = null;
            for (int j=0; j < runs.length; ++j) {
            	TextRun run = runs[j];
            	short start = run.getStart();
            	
            	int end = -1;
            	// Each run reaches the next run's start, and the last run reaches the end of the
            	// document. Runs starting at 0 and 5 on a 12-char text style [0,5) and [5,12).
            	if (j == runs.length-1) {
            		end = doc.getLength();
            	}
            	else {
            		end = runs[j + 1].getStart();
            	}
            	
            	// Runs with a start that is not before their end are skipped.
            	if(start < end) {
            		short formatIx = run.getFontIndex();
            		try {
                    	ScaleUtils font = (ScaleUtils)format.getFont(formatIx);
            		
                	attr = new SimpleAttributeSet();
                	RedrawUtils.applyFormat(attr, font, null);
	                doc.setCharacterAttributes(start, end - start, attr, true);
            		} catch(ArrayIndexOutOfBoundsException x) {
            			// Don't need to format. just skip.
            		}
            	}
            }

            int length = doc.getLength();
            // give the position after the last character the attributes of the last character
            if(length > 0) {
                 doc.setCharacterAttributes(length, 1, 
                        doc.getCharacterElement(length - 1).getAttributes(), true);
            }
            
        }
        catch (BadLocationException x) {
            // Wraps BadLocationException as an unchecked exception.
            throw new RuntimeException(x);
        }
        
    }
    

    /**
     * Return the rectangle for the shape in view mode.
     * 
     * @return always null.
     */
    public Rectangle computeBounds(Rectangle outerBounds) {
        return null;
    }

    
    /**
     * the edit bounds of this text editor are the same as the drawn bounds
     * 
     * @return The bounds.
     */
    public Rectangle computeBoundsForEdit(Rectangle drawnBounds, boolean centered) {
        return drawnBounds; 
    }

    
    /**
     * Does nothing.
     * 
     * @param width the new width of the cell.
     * @param height the new height of the cell.
     */
    protected void onSizeChanged(int width, int height) {
    }
    
    
    /**
     * 
     * @return the swing text styledDocument for the contained JTextComponent
     */
    public StyledDocument getStyledDocument() {
        return (StyledDocument)getTextPane().getEditor().getDocument();
    }
    
    // mark the text pane
    private static void markAsTextEditor(JTextComponent jtextpane) {
        // The key is stored as its own value, so isTextEditor only has to test for non-null.
        jtextpane.putClientProperty(markerKey, markerKey);
    }
    
    public static boolean isTextEditor(JTextComponent jtextpane) {
        if (jtextpane == null)
            return false;
        
        return (jtextpane.getClientProperty(markerKey) != null) ? true:false;
    }
    
    public void applyFormat() {
        DrawingShape shapeProp = shape.getShapeObject();
        ShapeText fmt = (ShapeText)shapeProp.getTextData();

        StyledDocument doc = (ShapeDocument)getTextPane().getEditor().getDocument();
        // Overwrites the pane's content with the shape's stored text and runs.
        applyTextRuns(doc, workbook.getFontManager(), workbook.getDefaultValues(), fmt.getText(), fmt.getRuns());
    }

    public void disposeEditor() {
    	// Removes the listeners added in the constructor. textPane must be non-null here.
    	ShapeTextPane textEditor = (ShapeTextPane)textPane.getEditor();
    	textEditor.removeFocusListener(focusListener);
    	textEditor.removeMouseListener(mouseListener);
    	textEditor.getCaret().setVisible(false);
    	
    	textEditor.dispose();
    }

}
