/*
 * Builds the keyboard map for the spreadsheet component. createInputMap passes an array of
 * alternating KeyStroke and action-key entries to LookAndFeel.makeComponentInputMap and picks one
 * of two arrays by PlatformManager.isMacOS(). Each action key is either a SelectionManipulation
 * action's Action.NAME value or a literal such as "TabAction" or "file/open" that
 * SpreadsheetActionMap puts. Swing resolves a pressed stroke to a key here and then looks that key
 * up there. Renaming a key on one side only leaves that stroke doing nothing.
 */
package com.tf.cvcalc.view;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;

import com.tf.common.manager.PlatformManager;

/**
 * Spreadsheet Input Map that is used to generate the input map
 * for the Spreadsheet
 *
 */
public class SpreadsheetInputMapFactory extends ShortcutMap {

	/**
     * Utility method to create and fill an InputMap of the proper type
     *
     */
    @Override
    protected InputMap createInputMap(JComponent component) {
        // the non-Mac map additionally binds the close shortcuts
        if (PlatformManager.isMacOS()) {
               // On Mac, copy and find use the Meta (Command) modifier, as Meta+C and Meta+F.
               // Every other modified stroke uses Ctrl, including Ctrl+G, Ctrl+O, Ctrl+A and all
               // chunk, home and end moves. Entries are read in pairs, keystroke then key, so
               // inserting or dropping a single entry pairs every later stroke with the wrong key.
               // Space alone is not bound. Ctrl+Space selects the column, Shift+Space the row, and
               // Ctrl+Shift+Space the whole sheet. This array has no stroke for "file/close".
               return LookAndFeel.makeComponentInputMap(component, new Object[]{
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,0), SelectionManipulation.moveUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0), SelectionManipulation.moveLeftAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0), SelectionManipulation.moveDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0), SelectionManipulation.moveRightAction.getValue(Action.NAME),                       

                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0), SelectionManipulation.movePageUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0), SelectionManipulation.movePageDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0), SelectionManipulation.moveToHorHomeAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveToHorVerHomeAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_END,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveToLastRowColAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveUpChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveLeftChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveDownChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveRightChunkAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadLeftAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadRightAction.getValue(Action.NAME),       
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadPageUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadPageDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadToHorHomeAction.getValue(Action.NAME),                     
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadToHorVerHomeAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_END,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadToLastRowColAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadUpChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadLeftChunkAction.getValue(Action.NAME),                    
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadDownChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadRightChunkAction.getValue(Action.NAME),
                       
                       

                       KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectAllAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "TabAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "ShiftTabAction",                                            
                       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "EnterAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,KeyEvent.SHIFT_DOWN_MASK), "ShiftEnterAction",

                       KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.META_DOWN_MASK), "edit/copy",
                       KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.META_DOWN_MASK), "FindAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK), "edit/go to",
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectCurrentRegionAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectAllAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK), "file/open",
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK), "prevVisibleSheet",
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK), "nextVisibleSheet",
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK), "ColSelectAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.SHIFT_DOWN_MASK), "RowSelectAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelAction",
                });
          } else {
               // The non-Mac map repeats every Mac binding in the same order and adds Ctrl+W and
               // Ctrl+F4, both mapped to "file/close", so one key can serve several strokes. A
               // change to any shared binding must be made in both arrays, or the two platforms
               // will differ. Adding Shift to a navigation stroke selects the spread variant of
               // the same move. For example, Ctrl+End maps to moveToLastRowColAction and
               // Shift+Ctrl+End maps to spreadToLastRowColAction. Ctrl+Shift+8 maps to
               // selectCurrentRegionAction on both platforms.
               return LookAndFeel.makeComponentInputMap(component, new Object[]{
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,0), SelectionManipulation.moveUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0), SelectionManipulation.moveLeftAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0), SelectionManipulation.moveDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0), SelectionManipulation.moveRightAction.getValue(Action.NAME),                       
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0), SelectionManipulation.movePageUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0), SelectionManipulation.movePageDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0), SelectionManipulation.moveToHorHomeAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveToHorVerHomeAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_END,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveToLastRowColAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveUpChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveLeftChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveDownChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,KeyEvent.CTRL_DOWN_MASK), SelectionManipulation.moveRightChunkAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadLeftAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadRightAction.getValue(Action.NAME),       

                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadPageUpAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadPageDownAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,InputEvent.SHIFT_DOWN_MASK), SelectionManipulation.spreadToHorHomeAction.getValue(Action.NAME),                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_HOME,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadToHorVerHomeAction.getValue(Action.NAME),
                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_END,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadToLastRowColAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_UP,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadUpChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadLeftChunkAction.getValue(Action.NAME),                    
                       KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadDownChunkAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.spreadRightChunkAction.getValue(Action.NAME),
                       
                       

                       KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectAllAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "TabAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "ShiftTabAction",                                            
                       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "EnterAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,KeyEvent.SHIFT_DOWN_MASK), "ShiftEnterAction",

                       KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK), "edit/copy",

                       KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK), "file/close",
                       KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK), "file/close",
                       KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), "FindAction",                       
                       KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK), "edit/go to",
                       KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectCurrentRegionAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK), SelectionManipulation.selectAllAction.getValue(Action.NAME),
                       KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK), "file/open",
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK), "prevVisibleSheet",
                       KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK), "nextVisibleSheet",
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK), "ColSelectAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.SHIFT_DOWN_MASK), "RowSelectAction",
                       KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelAction",
                });          
          }          
    }
}
