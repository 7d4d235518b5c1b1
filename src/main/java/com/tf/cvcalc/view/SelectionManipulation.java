package com.tf.cvcalc.view;

import javax.swing.Action;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Manipulation;
import com.tf.cvcalc.view.action.MoveDownAction;
import com.tf.cvcalc.view.action.MoveDownChunkAction;
import com.tf.cvcalc.view.action.MoveLeftAction;
import com.tf.cvcalc.view.action.MoveLeftChunkAction;
import com.tf.cvcalc.view.action.MovePageDownAction;
import com.tf.cvcalc.view.action.MovePageUpAction;
import com.tf.cvcalc.view.action.MoveRightAction;
import com.tf.cvcalc.view.action.MoveRightChunkAction;
import com.tf.cvcalc.view.action.MoveToHorHomeAction;
import com.tf.cvcalc.view.action.MoveToHorVerHomeAction;
import com.tf.cvcalc.view.action.MoveToLastRowColAction;
import com.tf.cvcalc.view.action.MoveUpAction;
import com.tf.cvcalc.view.action.MoveUpChunkAction;
import com.tf.cvcalc.view.action.SelectAllAction;
import com.tf.cvcalc.view.action.SelectCurrentRegionAction;
import com.tf.cvcalc.view.action.SpreadDownAction;
import com.tf.cvcalc.view.action.SpreadDownChunkAction;
import com.tf.cvcalc.view.action.SpreadLeftAction;
import com.tf.cvcalc.view.action.SpreadLeftChunkAction;
import com.tf.cvcalc.view.action.SpreadPageDownAction;
import com.tf.cvcalc.view.action.SpreadPageUpAction;
import com.tf.cvcalc.view.action.SpreadRightAction;
import com.tf.cvcalc.view.action.SpreadRightChunkAction;
import com.tf.cvcalc.view.action.SpreadToHorHomeAction;
import com.tf.cvcalc.view.action.SpreadToHorVerHomeAction;
import com.tf.cvcalc.view.action.SpreadToLastRowColAction;
import com.tf.cvcalc.view.action.SpreadUpAction;
import com.tf.cvcalc.view.action.SpreadUpChunkAction;

/**
 * This interface defines all actions which are related with <b>cell pointer
 * moving</b> and <b>range extending</b> also called <b>selection manipulation</b>.
 */
public interface SelectionManipulation extends Manipulation {

	// Impl class name
	public static final String implName = "SelectionManipulationImpl";
	
	// Action Class Instances.
	public static final Action moveUpAction					= new MoveUpAction("MoveUp");
	/**
	 * Interface fields are implicitly public static final. Each Action is created once, when the
	 * interface is initialized, and shared by every implementation and caller, so any change to
	 * one, such as its enabled state, is seen everywhere.
	 */
	public static final Action moveLeftAction				= new MoveLeftAction("MoveLeft");
	public static final Action moveDownAction				= new MoveDownAction("MoveDown");
	public static final Action moveRightAction				= new MoveRightAction("MoveRight");
	public static final Action movePageUpAction				= new MovePageUpAction("MovePageUp");
	public static final Action movePageDownAction			= new MovePageDownAction("MovePageDown");
	public static final Action moveToHorHomeAction			= new MoveToHorHomeAction("MoveToHorHome");
	public static final Action moveToHorVerHomeAction		= new MoveToHorVerHomeAction("MoveToHorVerHome");
	public static final Action moveToLastRowColAction		= new MoveToLastRowColAction("MoveToLastRowCol");
	
	/**
	 * The chunk moves are kept apart from the single-cell moves above.
	 */
	public static final Action moveUpChunkAction			= new MoveUpChunkAction("MoveUpChunk");
	public static final Action moveLeftChunkAction			= new MoveLeftChunkAction("MoveLeftChunk");
	public static final Action moveDownChunkAction			= new MoveDownChunkAction("MoveDownChunk");
	public static final Action moveRightChunkAction			= new MoveRightChunkAction("MoveRightChunk");

	/**
	 * Each move action has a spread counterpart with the same name stem. A spread action extends
	 * the target range where the move action moves the active cell.
	 */
	public static final Action spreadUpAction				= new SpreadUpAction("SpreadUp");
	public static final Action spreadLeftAction				= new SpreadLeftAction("SpreadLeft");
	public static final Action spreadDownAction				= new SpreadDownAction("SpreadDown");
	public static final Action spreadRightAction			= new SpreadRightAction("SpreadRight");
	public static final Action spreadPageUpAction			= new SpreadPageUpAction("SpreadPageUp");
	public static final Action spreadPageDownAction			= new SpreadPageDownAction("SpreadPageDown");
	public static final Action spreadToHorHomeAction		= new SpreadToHorHomeAction("SpreadToHorHome");
	public static final Action spreadToHorVerHomeAction		= new SpreadToHorVerHomeAction("SpreadToHorVerHome");
	public static final Action spreadToLastRowColAction		= new SpreadToLastRowColAction("SpreadToLastRowCol");
	
	public static final Action spreadUpChunkAction			= new SpreadUpChunkAction("SpreadUpChunk");
	public static final Action spreadLeftChunkAction		= new SpreadLeftChunkAction("SpreadLeftChunk");
	public static final Action spreadDownChunkAction		= new SpreadDownChunkAction("SpreadDownChunk");
	public static final Action spreadRightChunkAction		= new SpreadRightChunkAction("SpreadRightChunk");
	
	/**
	 * These two selection actions have no move counterpart.
	 */
	public static final Action selectAllAction				= new SelectAllAction("SelectAll");	
	public static final Action selectCurrentRegionAction	= new SelectCurrentRegionAction("SelectCurrentRegion");
	

	/**
	 * Moves the active cell up.
	 */
	public void moveUp();

	/**
	 * Moves the active cell left.
	 */
	public void moveLeft();

	/**
	 * Moves the active cell down.
	 */
	public void moveDown();

	/**
	 * Moves the active cell right.
	 */
	public void moveRight();

	/**
	 * Tab and Enter with their Shift forms: in a selected range, which stays, moves the active cell
	 * through the range; a single selected cell moves as the arrows do.
	 * @param byColumn Enter's order, down each column in turn; false for Tab's, along each row
	 * @param direction 1, or -1 backwards (with Shift)
	 */
	public void moveThroughRange(boolean byColumn, int direction);
	
	/**
	 * Moves the active cell up to the destination.
	 * @param destRange The range which cell pointer can be moved to..
	 */
	public void moveUpTo(CellRange destRange);
	
	/**
	 * Moves the active cell left to the destination.
	 * @param destRange The range which cell pointer can be moved to..
	 */
	public void moveLeftTo(CellRange destRange);

	/**
	 * Moves the active cell up by a single page.
	 */
	public void movePageUp();

	/**
	 * Moves the active cell down by a single page.
	 */
	public void movePageDown();

	/**
	 * Move the active cell to the beginning of the current row.
	 */
	public void moveToHorHome();

	/**
	 * Move the active cell to column A and row 1, or to the first merged cell
	 */
	public void moveToHorVerHome();

	/**
	 * Move the active cell to the last row and column.
	 */
	public void moveToLastRowCol();

	/**
	 * Move the active cell up by a chunk.
	 */
	public void moveUpChunk();
	
	/**
	 * Move the active cell left by a chunk.
	 */
	public void moveLeftChunk();

	/**
	 * Move the active cell down by a chunk.
	 */
	public void moveDownChunk();

	/**
	 * Move the active cell right by a chunk.
	 */
	public void moveRightChunk();

	/**
	 * Extend the target range up by a single cell.
	 */
	public void spreadUp();

	/**
	 * Extend the target range left by a single cell.
	 */
	public void spreadLeft();
	
	/**
	 * Extend the target range up to the destination.
	 * 
	 * @param destRange the range to extend to
	 */
	public void spreadUpTo(CellRange destRange);
	
	/**
	 * Extend the target range left to the destination.
	 * 
	 * @param destRange the range to extend to
	 */
	public void spreadLeftTo(CellRange destRange);
	
	/**
	 * Extend the target range down by a single cell.
	 */
	public void spreadDown();

	/**
	 * Extend the target range right by a single cell.
	 */
	public void spreadRight();

	/**
	 * Extend the target range up by a single page.
	 */
	public void spreadPageUp();

	/**
	 * Extend the target range down by a single page.
	 */
	public void spreadPageDown();

	/**
	 * Extend the target range to the beginning of the current row.
	 */
	public void spreadToHorHome();

	/**
	 * Extend the target range to column A and row 1, or to the first merged
	 * cell.
	 */
	public void spreadToHorVerHome();

	/**
	 * Extend the target range to the last column and row used.
	 */
	public void spreadToLastRowCol();

	/**
	 * Extend the target range up by a chunk.
	 */
	public void spreadUpChunk();

	/**
	 * Extend the target range left by a chunk.
	 */
	public void spreadLeftChunk();

	/**
	 * Extend the target range down by a chunk.
	 */
	public void spreadDownChunk();

	/**
	 * Extend the target range right by a chunk.
	 */
	public void spreadRightChunk();

	/**
	 * Select all cells of a worksheet.
	 */
	public void selectAll();

	/**
	 * Select a current range according to the active cell.
	 */
	public void selectCurrentRegion();

}
