/*
 * Builds the keyboard map for the sheet component, binding each keystroke to an action key. The
 * key is either read from a SelectionManipulation action's NAME value or given as a literal
 * string. One of two nearly identical tables is chosen by platform. Swing's
 * LookAndFeel.makeComponentInputMap then turns the alternating keystroke and key entries into a
 * ComponentInputMap. The keys only name actions: a keystroke does nothing unless the component's
 * action map holds an action under the same key.
 */
package com.tf.cvcalc.view;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;

import com.tf.common.manager.PlatformManager;

/**
 * Supplies the input map through the createInputMap hook of BaseInputMapUI. It keeps no state, so
 * every call builds its table and its map from scratch.
 */
class ShortcutMap extends BaseInputMapUI {

	/**
	 * Returns a new input map for the given component. The table is an Object array read two
	 * entries at a time: a KeyStroke at each even index and its action key at the next odd index.
	 * Pairing is by position, so adding or removing one entry without its partner shifts every
	 * later binding onto the wrong action. Entries must therefore always be added or removed as
	 * pairs. The SelectionManipulation keys are read through getValue(Action.NAME) on each call,
	 * so a changed action name is picked up here without editing the table.
	 */
	@Override
	protected InputMap createInputMap ( JComponent component ) {
		// The platform check is the only branch. Both tables hold the same navigation, extension,
		// selection, Tab, Enter, copy, find, go-to, open and sheet-switch bindings in the same
		// order. The non-Mac table differs only by adding Ctrl+W and Ctrl+F4, both mapped to
		// file/close. A shortcut meant for both platforms has to be added to both tables.
		if ( PlatformManager.isMacOS ( ) ) {
		// Plain arrows, Page Up, Page Down and Home map to the move actions. With Ctrl, the arrows
		// map to the chunk actions and Home and End to the HorVerHome and LastRowCol actions. With
		// Shift, the keys map to the matching spread actions, and with Ctrl+Shift to the spread
		// chunk and spread-to-end actions. Every modifier here is CTRL_DOWN_MASK, as in the other
		// table, so the Control key, not Command, triggers these bindings. Ctrl+A and
		// Ctrl+Shift+Space both lead to selectAllAction, while Ctrl+Space and Shift+Space lead to
		// ColSelectAction and RowSelectAction.
		final Object[] skey_macos = {
				// Columns and Header 
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, 0 ),
				SelectionManipulation.moveUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, 0 ),
				SelectionManipulation.moveLeftAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, 0 ),
				SelectionManipulation.moveDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, 0 ),
				SelectionManipulation.moveRightAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, 0 ),
				SelectionManipulation.movePageUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, 0 ),
				SelectionManipulation.movePageDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, 0 ),
				SelectionManipulation.moveToHorHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveToHorVerHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveToLastRowColAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveUpChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveLeftChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveDownChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveRightChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadLeftAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadRightAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadPageUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadPageDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToHorHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToHorVerHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToLastRowColAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadUpChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadLeftChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadDownChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadRightChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.selectAllAction.getValue ( Action.NAME ),
				
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.selectAllAction.getValue ( Action.NAME ),
				
				KeyStroke.getKeyStroke ( KeyEvent.VK_TAB, 0 ),
				"TabAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK ),
				"ShiftTabAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, 0 ),
				"EnterAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK ),
				"ShiftEnterAction",
				// Additional key map!
				KeyStroke.getKeyStroke ( KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK ),	
				"edit/copy",
				KeyStroke.getKeyStroke ( KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK ),
				"FindAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK ),	
				"edit/go to",
				KeyStroke.getKeyStroke ( KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK ),	
				"file/open",

									
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK ),		
				"prevVisibleSheet",
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK ),	
				"nextVisibleSheet",
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK ),
				"ColSelectAction",				
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.SHIFT_DOWN_MASK ),
				"RowSelectAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ESCAPE, 0 ),
				"cancelAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_8, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),		//ctrl * region select 
				SelectionManipulation.selectCurrentRegionAction.getValue ( Action.NAME ),
		};
	
		// makeComponentInputMap walks the array in pairs and puts each keystroke and its key into
		// a ComponentInputMap tied to component. If a keystroke were listed twice, only the key
		// given last would be kept.
		return LookAndFeel.makeComponentInputMap ( component, skey_macos );		
		} else {
		// Same bindings in the same order as the Mac table, plus Ctrl+W and Ctrl+F4, both placed
		// after edit/copy and both mapped to file/close. String keys such as TabAction, edit/go to
		// and prevVisibleSheet must match the keys in the component's action map exactly,
		// including case, spaces and slashes, or the keystroke finds no action.
		final Object[] skey_os = {
				// Columns and Header 
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, 0 ),
				SelectionManipulation.moveUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, 0 ),
				SelectionManipulation.moveLeftAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, 0 ),
				SelectionManipulation.moveDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, 0 ),
				SelectionManipulation.moveRightAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, 0 ),
				SelectionManipulation.movePageUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, 0 ),
				SelectionManipulation.movePageDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, 0 ),
				SelectionManipulation.moveToHorHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveToHorVerHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveToLastRowColAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveUpChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveLeftChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveDownChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.moveRightChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadLeftAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadRightAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadPageUpAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadPageDownAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToHorHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_HOME, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToHorVerHomeAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_END, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadToLastRowColAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadUpChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadLeftChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadDownChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.spreadRightChunkAction.getValue ( Action.NAME ),
				KeyStroke.getKeyStroke ( KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK ),
				SelectionManipulation.selectAllAction.getValue ( Action.NAME ),
				
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),
				SelectionManipulation.selectAllAction.getValue ( Action.NAME ),
				
				KeyStroke.getKeyStroke ( KeyEvent.VK_TAB, 0 ),
				"TabAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK ),
				"ShiftTabAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, 0 ),
				"EnterAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK ),
				"ShiftEnterAction",
				// Additional key map!
				KeyStroke.getKeyStroke ( KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK ),	
				"edit/copy",
				KeyStroke.getKeyStroke ( KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK ),	
				"file/close",
				KeyStroke.getKeyStroke ( KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK ),	
				"file/close",
				KeyStroke.getKeyStroke ( KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK ),
				"FindAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK ),	
				"edit/go to",
				KeyStroke.getKeyStroke ( KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK ),	
				"file/open",

									
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK ),		
				"prevVisibleSheet",
				KeyStroke.getKeyStroke ( KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK ),	
				"nextVisibleSheet",
		
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.CTRL_DOWN_MASK ),
				"ColSelectAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_SPACE, KeyEvent.SHIFT_DOWN_MASK ),
				"RowSelectAction",
				KeyStroke.getKeyStroke ( KeyEvent.VK_ESCAPE, 0 ),
				"cancelAction",	
				KeyStroke.getKeyStroke ( KeyEvent.VK_8, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK ),		//ctrl * region select 
				SelectionManipulation.selectCurrentRegionAction.getValue ( Action.NAME ),
		};
		// Both branches return directly, so a component gets the table for the platform that
		// PlatformManager reports when this map is built.
		return LookAndFeel.makeComponentInputMap ( component, skey_os );
		}
	}
}
