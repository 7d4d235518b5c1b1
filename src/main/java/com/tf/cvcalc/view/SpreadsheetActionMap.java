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

/**
 * One action map shared by the whole spreadsheet view. The constructor is private and the only
 * instance is static, so every component that uses this map gets the same action objects.
 */
public class SpreadsheetActionMap extends ActionMap {
    /**
     * This is built once, when the class initializes, and each action's instance is read at that
     * moment. If an action's instance field is reassigned later, this map does not change.
     */
    public static final ActionMap instance = new SpreadsheetActionMap();

    
    private SpreadsheetActionMap() {
        
    	// The input maps look these actions up by their Action.NAME value. The key the binder
    	// registers must equal that name, or the matching keystroke finds no action.
    	ActionMapBinder.bind(this, SelectionManipulation.moveDownAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveDownChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveLeftAction);        
        ActionMapBinder.bind(this, SelectionManipulation.moveLeftChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveRightAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveRightChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveToHorHomeAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveToHorVerHomeAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveToLastRowColAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveUpAction);
        ActionMapBinder.bind(this, SelectionManipulation.moveUpChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.movePageDownAction);
        ActionMapBinder.bind(this, SelectionManipulation.movePageUpAction);
        ActionMapBinder.bind(this, SelectionManipulation.selectAllAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadDownAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadDownChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadLeftAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadLeftChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadRightAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadRightChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadToHorHomeAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadToHorVerHomeAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadToLastRowColAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadUpAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadUpChunkAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadPageUpAction);
        ActionMapBinder.bind(this, SelectionManipulation.spreadPageDownAction);
        ActionMapBinder.bind(this, SelectionManipulation.selectCurrentRegionAction);
        
        // The input maps use some of these keys as literal strings: "TabAction", "ShiftTabAction",
        // "EnterAction", "ShiftEnterAction", "edit/copy", "FindAction" and "file/close". Renaming
        // one here without changing the input map leaves its shortcut with no action. put replaces
        // an existing key, so any key here that equals a bound action name overrides the binding
        // above.
        put("TabAction", TabAction.instance);
        put("ShiftTabAction", ShiftTabAction.instance);
        put("EnterAction", EnterAction.instance);
        put("ShiftEnterAction", ShiftEnterAction.instance);
        put("AboutAction", AboutAction.instance);
        put("file/close", FileCloseAction.instance);
        put("edit/copy", EditCopyAction.instance);
        put("file/exit", FileExitAction.instance);
        put("FindAction", FindAction.instance);
        put("window/freeze panes", FreezePanesAction.instance);
        put("file/open", FileOpenAction.instance);
        put("file/page setup", PageSetupAction.instance);
        put("file/print", PrintAction.instance);
        put("file/print area/set print area", SetPrintAreaAction.instance);
        
        put("file/print preview", PrintPreviewAction.instance);
        put("view/zoom", ZoomAction.instance);
        put("nextVisibleSheet", NextVisibleSheetAction.instance);
        put("prevVisibleSheet", PrevVisibleSheetAction.instance);
        put("ColSelectAction", ColSelectAction.instance);
        put("RowSelectAction", RowSelectAction.instance);    
        put("view/normal", NormalViewAction.instance);
        put("view/page break view", PageBreakViewAction.instance);
        put("cancelAction", CancelAction.instance);
        put("edit/go to", GoToAction.instance);
        // Every string is its own key. "file" and "file/open" are unrelated entries, and removing
        // one does not affect the other.
        put("file", FileMenuAction.instance);
        put("edit", EditMenuAction.instance);
        put("view", ViewMenuAction.instance);
        put("view/status bar", StatusBarAction.instance);
        put("data/filter/autofilter", AutoFilterAction.instance);
    }
}
