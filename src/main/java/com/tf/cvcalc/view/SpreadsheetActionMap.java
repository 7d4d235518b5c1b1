/*
 * Builds one shared ActionMap that holds the spreadsheet's keyboard and menu actions, each a
 * singleton reached through its class's instance field. The SelectionManipulation move, spread and
 * select actions are added through RedrawUtils.bind. All other actions are put under literal
 * slash-separated or camel-case keys. SpreadsheetInputMapFactory maps keystrokes to these same
 * keys, so the two files must agree on every key string.
 */
package com.tf.cvcalc.view;

import javax.swing.ActionMap;

import com.tf.cvcalc.view.action.AboutAction;
import com.tf.cvcalc.view.action.AutoFilterAction;
import com.tf.cvcalc.view.action.CancelAction;
import com.tf.cvcalc.view.action.ColSelectAction;
import com.tf.cvcalc.view.action.EditCopyAction;
import com.tf.cvcalc.view.action.EditMenuAction;
import com.tf.cvcalc.view.action.EnterAction;
import com.tf.cvcalc.view.action.FileCloseAction;
import com.tf.cvcalc.view.action.FileExitAction;
import com.tf.cvcalc.view.action.FileMenuAction;
import com.tf.cvcalc.view.action.FileOpenAction;
import com.tf.cvcalc.view.action.FindAction;
import com.tf.cvcalc.view.action.FreezePanesAction;
import com.tf.cvcalc.view.action.GoToAction;
import com.tf.cvcalc.view.action.NextVisibleSheetAction;
import com.tf.cvcalc.view.action.NormalViewAction;
import com.tf.cvcalc.view.action.PageBreakViewAction;
import com.tf.cvcalc.view.action.PageSetupAction;
import com.tf.cvcalc.view.action.PrevVisibleSheetAction;
import com.tf.cvcalc.view.action.PrintAction;
import com.tf.cvcalc.view.action.PrintPreviewAction;
import com.tf.cvcalc.view.action.RowSelectAction;
import com.tf.cvcalc.view.action.SetPrintAreaAction;
import com.tf.cvcalc.view.action.ShiftEnterAction;
import com.tf.cvcalc.view.action.ShiftTabAction;
import com.tf.cvcalc.view.action.StatusBarAction;
import com.tf.cvcalc.view.action.TabAction;
import com.tf.cvcalc.view.action.ViewMenuAction;
import com.tf.cvcalc.view.action.ZoomAction;

public class SpreadsheetActionMap extends ActionMap {
    /**
     * Created eagerly when the class is initialised. The private constructor means this is the
     * only instance, and callers use it as the shared map.
     */
    public static final ActionMap instance = new SpreadsheetActionMap();

    
    private SpreadsheetActionMap() {
        
    	// The input map refers to these 28 actions by their Action.NAME value, so a stroke only
    	// reaches one if bind registers it under that name.
    	RedrawUtils.bind(this, SelectionManipulation.moveDownAction);
        RedrawUtils.bind(this, SelectionManipulation.moveDownChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.moveLeftAction);        
        RedrawUtils.bind(this, SelectionManipulation.moveLeftChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.moveRightAction);
        RedrawUtils.bind(this, SelectionManipulation.moveRightChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.moveToHorHomeAction);
        RedrawUtils.bind(this, SelectionManipulation.moveToHorVerHomeAction);
        RedrawUtils.bind(this, SelectionManipulation.moveToLastRowColAction);
        RedrawUtils.bind(this, SelectionManipulation.moveUpAction);
        RedrawUtils.bind(this, SelectionManipulation.moveUpChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.movePageDownAction);
        RedrawUtils.bind(this, SelectionManipulation.movePageUpAction);
        // selectAllAction is reached by two strokes on both platforms: Ctrl+A and
        // Ctrl+Shift+Space.
        RedrawUtils.bind(this, SelectionManipulation.selectAllAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadDownAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadDownChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadLeftAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadLeftChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadRightAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadRightChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadToHorHomeAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadToHorVerHomeAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadToLastRowColAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadUpAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadUpChunkAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadPageUpAction);
        RedrawUtils.bind(this, SelectionManipulation.spreadPageDownAction);
        RedrawUtils.bind(this, SelectionManipulation.selectCurrentRegionAction);
        
        // From here on, keys are literals and must match the input map's strings exactly,
        // including case ("cancelAction" starts lower-case and "TabAction" does not). A key with
        // no matching put leaves its stroke without an action.
        put("TabAction", TabAction.instance);
        put("ShiftTabAction", ShiftTabAction.instance);
        put("EnterAction", EnterAction.instance);
        put("ShiftEnterAction", ShiftEnterAction.instance);
        put("AboutAction", AboutAction.instance);
        // Only the non-Mac input map binds "file/close", through both Ctrl+W and Ctrl+F4. On Mac
        // no stroke reaches it.
        put("file/close", FileCloseAction.instance);
        // Copy is Meta+C on Mac and Ctrl+C elsewhere.
        put("edit/copy", EditCopyAction.instance);
        put("file/exit", FileExitAction.instance);
        put("FindAction", FindAction.instance);
        put("window/freeze panes", FreezePanesAction.instance);
        put("file/open", FileOpenAction.instance);
        // No stroke in SpreadsheetInputMapFactory refers to the page-setup, print, print-area,
        // preview, zoom, view, freeze, status-bar, autofilter, about, exit or bare
        // "file"/"edit"/"view" keys. Those actions are present only in this map.
        put("file/page setup", PageSetupAction.instance);
        put("file/print", PrintAction.instance);
        put("file/print area/set print area", SetPrintAreaAction.instance);
        
        put("file/print preview", PrintPreviewAction.instance);
        put("view/zoom", ZoomAction.instance);
        // Ctrl+PageUp and Ctrl+PageDown go to these sheet actions. PageUp and PageDown alone, or
        // with Shift, go to the selection actions.
        put("nextVisibleSheet", NextVisibleSheetAction.instance);
        put("prevVisibleSheet", PrevVisibleSheetAction.instance);
        put("ColSelectAction", ColSelectAction.instance);
        put("RowSelectAction", RowSelectAction.instance);    
        put("view/normal", NormalViewAction.instance);
        put("view/page break view", PageBreakViewAction.instance);
        put("cancelAction", CancelAction.instance);
        put("edit/go to", GoToAction.instance);
        put("file", FileMenuAction.instance);
        put("edit", EditMenuAction.instance);
        put("view", ViewMenuAction.instance);
        put("view/status bar", StatusBarAction.instance);
        put("data/filter/autofilter", AutoFilterAction.instance);
    }
}
