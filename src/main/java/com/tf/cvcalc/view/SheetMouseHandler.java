/*
 * Adapts the drawing mouse handler to a sheet canvas. No quick editor object is created, and the
 * quick editor is not opened when any chart is found among the sheet's shapes. A press is
 * hit-tested in the canvas's coordinates, then recorded in lastPressed and handed to the shared
 * press handling. A press on a drop-down handle only activates that handle's shape.
 */
package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import com.tf.cvcalc.doc.ChartMap;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.DrawingDebug;
import com.tf.drawing.DrawingShape;
import com.tf.cvcalc.view.DrawingView;
import com.tf.drawing.HitLocation;
import com.tf.drawing.ShapeHandle;
import com.tf.drawing.ShapeList;
import com.tf.drawing.handler.DrawingMouseHandler;
import com.tf.drawing.handler.QuickEditor;

public class SheetMouseHandler extends DrawingMouseHandler {
    
    private DrawingView drawingView;
    
    public SheetMouseHandler(DrawingView drawingView) {
        super(drawingView);
        this.drawingView = drawingView;
    }
    
    protected QuickEditor createQuickEditor() {
        return null;
    }
    
    /**
     * Open QuickEditor.
     */
    @Override
    protected void openQuickEditor(DrawingShape selectedShape) {
        
        // Without a sheet pane the chart checks are skipped and the base quick editor opens.
        SheetPane currentSheetPane = (SheetPane) drawingView.getCanvas();
        if (currentSheetPane != null) {
            Sheet sheetDoc = currentSheetPane.getSheet();
            ChartMap od = sheetDoc.getChartMap();
            
            ShapeList shapeManager = sheetDoc.getShapeList();
            int size = shapeManager.getCount();
            
            // Opening is refused when the selected shape or any shape in the list maps to a chart;
            // with an empty shape list the base editor opens directly.
            if (size > 0) {
                // QuickEditor for Chart
                if (od.getChart(selectedShape) != null) {
                    return;
                }
                
                // any chart among the shapes
                for (int i=0; i<size; i++) {
                    if (od.getChart(shapeManager.getShape(i)) != null) {
                        return;
                    }
                }
            }
        }
        
        super.openQuickEditor(selectedShape);
    }
    
    public void mousePressed(MouseEvent e) {

        if (getView().getSelection() == null) {
            return;
        }

        // A tracker that is still active means a drag is in progress, so a second press is
        // ignored.
        if (activeTracker != null) {
            return;
        }

        // The event is taken into the canvas's coordinates, so the hit tester sees canvas-relative
        // points whichever component sent it.
        MouseEvent re
            = SwingUtilities.convertMouseEvent((Component)e.getSource(), e, getView().getCanvas());
        
        HitLocation pressedLocation = getView().getHitTester().hitTest(re);

        // A miss yields index -1 and no handle.
        int idx = pressedLocation != null ? pressedLocation.getIndex() : -1;
        ShapeHandle shapeHandle =  pressedLocation != null ? pressedLocation.getHandle() : null;
                
        if (DrawingDebug.enabled) {

            if (DrawingDebug.traceShapes) {

                // Debug dumps need both Shift and Control held: over a handle the shape is dumped,
                // and on empty space the selection and hit tester are dumped.
                if (shapeHandle != null && re.isShiftDown() && re.isControlDown()) {
                    DrawingDebug.dump(shapeHandle.getShapeObject());
                }
            }
            if (DrawingDebug.traceView) {

                if (shapeHandle == null && re.isShiftDown() && re.isControlDown()) {
                    DrawingDebug.dump(getView().getSelection().getSelectedShapes());
                    DrawingDebug.dump(getView().getHitTester());
                }
            }
        }
        
        DrawingShape shape = shapeHandle != null ? shapeHandle.getShapeObject() : null;

        // The shape is non-null here because the handle is.
        if (shapeHandle instanceof DropDownHandle) {
            shape.setActive(true);
        }

        // lastPressed is stored for every press that gets this far, including misses and drop-down
        // handles.
        lastPressed = 
            new HitLocation(shapeHandle, idx, re);

        if (!(shapeHandle instanceof DropDownHandle)) {
            handlePress(getView(), lastPressed);
        }
    }    
    
}
