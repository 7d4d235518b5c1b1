/*
 * Draws a strip of sheet tabs for a workbook, with four navigation buttons at the left and the
 * tabs after them, and turns button presses, menu choices and mouse presses into scrolling or
 * sheet selection. The scroll position is the workbook's first tab index, which every measuring,
 * hit-testing and painting method reads. Widths come from one cached FontMetrics for tabFont. A
 * mouse press changes selection in the workbook and refreshes the UI; the release copies the
 * active cursor to grouped sheets and redraws the window host. While displayed, the bar listens to
 * the window host and repaints on active-sheet and selection changes.
 */
package com.tf.cvcalc.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import com.tf.common.awt.GraphicsUtils;
import com.tf.common.font.FontUtils;
import com.tf.common.swing.MouseUtils;
import com.tf.common.manager.PlatformManager;
import com.tf.cvcalc.base.SheetViewListener;
import com.tf.cvcalc.base.format.BorderRenderer;
import com.tf.cvcalc.base.format.FormatDefaults;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.doc.CellCursor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.view.dlg.SheetListDialog;
import com.tf.cvcalc.view.ui.NavButton;
import com.tf.cvcalc.view.ui.UiRefresher;
import com.tf.cvcalc.view.ui.UiUpdater;

/**
 * Acts as its own listener for navigation button actions, menu item actions, mouse presses on
 * itself and on the buttons, and view property changes.
 */
public class SheetTabBar extends JComponent implements MouseListener, ActionListener, SheetViewListener {
	/**
	 * Shared by painting and by every width measurement, so hit testing and scrolling use the same
	 * text widths that are drawn.
	 */
	public static final Font tabFont = FontUtils.createFont(FontUtils.getDefaultFontName(), Font.PLAIN,
			ScaleUtils.scale(FormatDefaults.getDefaultFontSize(), 1.0F));
	static public String multiGroupLabel = StringResources.getString("ID_Multi_Group");
	
	protected ControllerContext controller;

	/**
	 * Placed by doLayout as square cells whose side equals the bar height.
	 */
	protected NavButton firstButton, previousButton, nextButton, lastButton;

	/**
	 * X where tab painting begins; paintComponent resets it to buttonAreaWidth on each paint, and
	 * the paint helpers start from it.
	 */
	protected int tabStartX;
	protected boolean tabsScrolled;
	protected static final int INITIAL_OFFSET = 64;
	/**
	 * Added to a name's string width to give a tab's width in hit testing and scrolling; a 40 px
	 * name takes 58 px.
	 */
	protected static final int TAB_PADDING = 18;

	private JPopupMenu sheetMenu;
	/**
	 * Holds INITIAL_OFFSET until the first doLayout replaces it with four times the bar height.
	 */
	protected int buttonAreaWidth = INITIAL_OFFSET;

	/**
	 * Creates the tab bar for the given controller.
	 */
	public SheetTabBar(ControllerContext controller) {
		this.controller = controller;
		// No layout manager, so the buttons keep only the bounds doLayout gives them.
		setLayout(null);
		this.sheetMenu = new JPopupMenu();

		this.firstButton = new NavButton(10);
		this.previousButton = new NavButton(7);
		this.nextButton = new NavButton(3);
		this.lastButton = new NavButton(9);

		// Clicking a navigation button does not pull keyboard focus away from where it was.
		firstButton.setRequestFocusEnabled(false);
		previousButton.setRequestFocusEnabled(false);
		nextButton.setRequestFocusEnabled(false);
		lastButton.setRequestFocusEnabled(false);

		firstButton.addActionListener(this);
		previousButton.addActionListener(this);
		nextButton.addActionListener(this);
		lastButton.addActionListener(this);

		// The buttons also report to this listener, so a popup-trigger press on a button opens the
		// popup in mousePressed.
		this.addMouseListener(this);
		firstButton.addMouseListener(this);
		previousButton.addMouseListener(this);
		nextButton.addMouseListener(this);
		lastButton.addMouseListener(this);

		this.add(firstButton);
		this.add(previousButton);
		this.add(nextButton);
		this.add(lastButton);
	}

	@Override
	public void doLayout() {
		int h = getHeight();
		
		// With a height of 20 the buttons sit at x 0, 20, 40 and 60, and the tabs start at 80.
		firstButton.setBounds(0, 0, h, h);
		previousButton.setBounds(h, 0, h, h);
		nextButton.setBounds(h * 2, 0, h, h);
		lastButton.setBounds(h * 3, 0, h, h);

		buttonAreaWidth = h * 4;
		// laid out at a new width (another sheet's panes may narrow the bar), it still shows the active tab
		ensureVisible(getBook().getActiveSheetIndex());
	}

	protected final Workbook getBook() {
		return controller.getWorkbook();
	}

	public final ControllerContext getController() {
		return controller;
	}

	public final JPopupMenu getSheetMenu() {
		return sheetMenu;
	}

	/**
	 * Buttons scroll the strip, and the next button does so only when canScrollRight allows it.
	 * For a menu item, the action command is parsed as a visible-sheet position. An unparsable
	 * command leaves -1, so nothing happens. The value 100 opens the sheet list dialog with the
	 * visible sheet names. Any other non-negative value goes to selectSheetByIndex.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			if (e.getSource() == firstButton) {
				selectFirst();
			} else if (e.getSource() == previousButton) {
				selectPrevious();
			} else if (e.getSource() == nextButton) {
				if(this.canScrollRight()){
					selectNext();
				}
			} else if (e.getSource() == lastButton) {
				selectLast();
			}

		} else if (source instanceof JMenuItem) {
			int sheetIndex = -1;
			String actionCommand = e.getActionCommand();

			try {
				sheetIndex = Integer.parseInt(actionCommand);
			} catch (NumberFormatException ne) {
				ne.printStackTrace();
			}

			if (sheetIndex >= 0) {
				if (sheetIndex != 100) {
					selectSheetByIndex(sheetIndex);
				} else {
					String[] strings = getBook().getVisibleSheetNames();
					final SheetListDialog dlg = new SheetListDialog(getWindow(), this, true, strings);
					dlg.pack();
					dlg.setLocationRelativeTo((Component) getWindow());
					dlg.setVisible(true);
				}
			}
		}
	}

	/**
	 * Select the first tab.
	 */
	private final void selectFirst() {
		// Acts only when the strip is scrolled, moving the first shown tab to what the workbook
		// returns as the next visible index from 0.
		if (getBook().getFirstTabIndex() > 0) {
			getBook().setFirstTabIndex(getBook().getNextVisibleSheetIndex(0));
			repaint();
		}
	}

	/**
	 * Select the previous tab.
	 */
	protected final void selectPrevious() {
		int firstIndex = getBook().getFirstTabIndex();

		// The guard keeps the strip from moving before the first visible sheet.
		if (canScrollLeft()) {
			getBook().setFirstTabIndex(getBook().getPreviousVisibleSheetIndex(firstIndex));
			repaint();
		}
	}

	/**
	 * Select the next tab.
	 */
	protected final void selectNext() {
		int firstIndex = getBook().getFirstTabIndex();

		// Makes no bounds check of its own. The next button calls it only after canScrollRight,
		// and ensureVisible calls it only while the target tab does not fit.
		getBook().setFirstTabIndex(getBook().getNextVisibleSheetIndex(firstIndex + 1));  
		repaint();
	}

	/**
	 * Select the last tab.
	 */
	private final void selectLast() {
		// Leaves the scroll unchanged when the last sheet already fits after the current first
		// tab.
		scrollToSheet(getBook().getSheetCount() - 1);
	}

	/**
	 * A check to see if the tabs can be scrolled to the left.
	 * 
	 * @return true if visible sheets lie before the first shown tab
	 */
	protected boolean canScrollLeft() {
		int first = getBook().getFirstTabIndex();
		// True only when the workbook reports a visible sheet between index 0 and the first shown
		// tab.
		if (first > 0 && getBook().hasVisibleSheet(0, first)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A check to see if the tabs can be scrolled to the right.
	 *
	 * @return true if the remaining tabs do not fit and the first shown tab is not the last one
	 */
	protected boolean canScrollRight() {
		// Adds the button area and every non-hidden tab from the first shown to the end. With
		// buttons 80 and three 58 px tabs the total is 254, which overflows a 250 px bar. Even
		// then the method answers false once the first shown tab is the last sheet.
		int totalWidth = buttonAreaWidth;
		int startIndex = getBook().getFirstTabIndex();
		FontMetrics metrics = getMetrics();

		for (int i = startIndex; i < getBook().getSheetCount(); i++) {
			if (!getBook().isSheetHidden(i))
				totalWidth += (metrics.stringWidth(getBook().getSheet(i).getName()) + TAB_PADDING);
		}

		if (totalWidth > getWidth()) {
			if((getBook().getFirstTabIndex()) == (getBook().getSheetCount() - 1))	
				return false;
			else
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Scroll to a particular index.
	 * 
	 * @param n the sheet index to scroll to
	 */
	protected final void scrollToSheet(int n) {
		// Scrolls only when the target does not already fit, so tabs left of it stay in view where
		// possible.
		if (!fitsInView(n)) {
			getBook().setFirstTabIndex(computeFirstFit(n));
			repaint();
		}
	}

	/**
	 * A check to see if the tab can fit in the bounds.
	 * 
	 * @return true if the left part can fit in the bounds
	 */
	private final boolean fitsInView(int index) {
		int position = getBook().getFirstTabIndex();
		int width = buttonAreaWidth;
		int viewWidth = getWidth();
		FontMetrics metrics = getMetrics();

		// This measures from the first shown tab through index, after the button area. A tab
		// that exactly fills the width does not count as fitting.
		for (int i = position; i <= index; i++) {
			if (!getBook().isSheetHidden(i))
				width += (metrics.stringWidth(getBook().getSheet(i).getName()) + TAB_PADDING);
		}

		// With buttons 80 and two 58 px tabs the total is 196, which fits a 200 px bar.
		return width < viewWidth;
	}

	/**
	 * Compute the first visible index.
	 * 
	 * @return the index of the first tab visible
	 */
	private final int computeFirstFit(int index) {
		// Walks backward from index, adding each visible tab's width to the button area plus a 9
		// px margin. When the total exceeds the bar, the tab just added would not fit, so the
		// method returns the one after it, or i itself when i is the last sheet. With a 200 px bar
		// and buttons 80, the total starts at 89 and reaches 205 after 58 px tabs 5 and 4, so it
		// returns 5. Reaching index 0 returns 0.
		int width = buttonAreaWidth + 9;
		
		int i = index;

		while (true) {
			if (!getBook().isSheetHidden(i)) {
				width += (getMetrics().stringWidth(getBook().getSheet(i).getName()) + TAB_PADDING);
			}
			if (width > getWidth()) {
				if (i + 1 >= getBook().getSheetCount()) {
					return i;
				} else {					
					return i + 1;
				}
			}
			if (i == 0) {
				return i;
			}
			i--;
		}
	}

	

	/**
	 * Implemented from MouseListener.
	 * Invoked when the mouse button is clicked.
	 * 
	 * @param e the MouseEvent.
	 */
	
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Implemented from MouseListener.
	 * Invoked when the mouse enters the component.
	 * 
	 * @param e the MouseEvent.
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Implemented from MouseListener.
	 * Invoked when the mouse exits the component.
	 * 
	 * @param e the MouseEvent.
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Implemented from MouseListener.
	 * Invoked when a mouse button is pressed.
	 * 
	 * @param e the MouseEvent.
	 */
	public void mousePressed(MouseEvent e) {
		// Mouse x is converted to strip coordinates by subtracting the button area. A plain press
		// on a button therefore gives a negative position, which findSheetAt rejects, so the press
		// is ignored.
		int mx = e.getX(), my = e.getY();
		boolean isRightClick = isPopupTrigger(e);
		Object source = e.getSource();

		if (source instanceof NavButton && isRightClick) {
			controller.getPopupHandler().showPopup(0, (JComponent) source, mx, my);
			
		} else {
			int sheetIndex = findSheetAt(mx - buttonAreaWidth);
			
			if (sheetIndex < 0) {
				return;
			}
			
			Workbook book = getBook();

			// A press on the left scroll arrow targets the visible sheet just before the first
			// shown tab.
			if (isInArrowArea(mx - buttonAreaWidth, my)) {
				sheetIndex = book.getPreviousVisibleSheetIndex(book.getFirstTabIndex());
			}

			final int activeIndex = book.getActiveSheetIndex();

			// Control takes precedence over shift. On macOS a control press also counts as a right
			// click, because isPopupTrigger says so.
			if (e.isControlDown()) {
				toggleSheetSelection(book, activeIndex, sheetIndex, isRightClick, source, mx, my);
			} else if (e.isShiftDown()) {
				extendSheetSelection(book, activeIndex, sheetIndex, isRightClick, source, mx, my);
			} else {
				selectSingleSheet(book, activeIndex, sheetIndex, isRightClick, source, mx, my);
			}

			// Runs after any of the three selection paths, including ones that changed nothing.
			UiRefresher.Refresher.refresh();
			UiUpdater.Updater.update();
		}
	}

	/**
	 * Decides from modifiers and buttons at press time. On macOS, control or the secondary button
	 * counts; elsewhere only the right mouse button does.
	 */
	protected boolean isPopupTrigger(MouseEvent e) {
		boolean macStyle = PlatformManager.isMacOS();
		
		if ((macStyle && (e.isControlDown() || MouseUtils.isSecondaryButton(e)))
				|| (!macStyle && SwingUtilities.isRightMouseButton(e))) {
			return true;
		}
		return false;
	}

	/**
	 * CTRL click - toggles the selection of the clicked tab
	 */
	protected void toggleSheetSelection(final Workbook book, final int activeIndex, final int sheetIndex, 
			final boolean isRightClick, Object source, int mx, int my) {
		// The active sheet is never toggled, so it keeps its selection state.
		if (sheetIndex != activeIndex) {
			Sheet sheet = book.getSheet(sheetIndex);
			sheet.setSelected(!sheet.isSelected());
		}
	}

	/**
	 * SHIFT click - range selection starts with active tab, ends with newly selected tab
	 */
	protected void extendSheetSelection(final Workbook book, final int activeIndex, final int sheetIndex, 
			final boolean isRightClick, Object source, int mx, int my) {
		// The range is ordered whichever side was clicked. With active 2 and click 5, sheets 2 to
		// 5 become selected and all others deselected. Hidden sheets keep their state.
		int start = (sheetIndex < activeIndex) ? sheetIndex : activeIndex;
		int end = (sheetIndex < activeIndex) ? activeIndex : sheetIndex;

		for (int i = 0; i < book.getSheetCount(); ++i) {
			Sheet sheet = book.getSheet(i);

			if (sheet.isHidden()) {
				continue;
			}
			
			if (i < start || i > end) {
				if (sheet.isSelected()) {
					sheet.setSelected(false);
				}
			} else if (!sheet.isSelected()) {
				sheet.setSelected(true);
			}
		}
	}

	/**
	 * Plain click - the clicked sheet becomes the active sheet
	 */
	protected void selectSingleSheet(final Workbook book, final int activeIndex, final int sheetIndex, 
			final boolean isRightClick, Object source, int mx, int my) {
		// A left click on another sheet makes it active. A right click does so only outside group
		// mode. A right click in group mode calls setMultiGroupActiveSheet instead. Clicking the
		// active sheet changes nothing.
		if ((sheetIndex != activeIndex && !isRightClick) || (sheetIndex != activeIndex && !book.isGroupMode())) {
			book.setActiveSheetIndex(sheetIndex);
		} else if (sheetIndex != activeIndex && isRightClick && book.isGroupMode()) {
			book.setMultiGroupActiveSheet(sheetIndex);
		}
	}

	/**
	 * Implemented from MouseListener.
	 * Invoked when the mouse button has been released on a component.
	 * 
	 * @param e the MouseEvent.
	 */
	public void mouseReleased(MouseEvent e) {
		// Runs for releases on the bar and on the buttons alike, after any press handling.
		syncCellCursors();
		RedrawUtils.redraw(controller.getWindowHost());
	}

	/**
	 * Check if the given pixel is in the arrow area for the given tab.
	 */
	public boolean isInArrowArea(int x, int y) {
		// Uses the same scrolled test as canScrollLeft. The region is x from 0 to 4 with 2x < y <
		// 15 − 2x, which narrows as x grows. At x = 1, y = 5 is inside; at x = 4 no y qualifies.
		int firstIndex = getBook().getFirstTabIndex();
		
		if (firstIndex > 0 && getBook().hasVisibleSheet(0, firstIndex)) {

			int startOffset = 0;

			if (x >= startOffset && x < startOffset + 5 && -y < ((-2) * (x - startOffset)) + 0
					&& ((2 * (x - startOffset)) - 15) < -y) {
				return true;
			}
		}
		return false;
	}

	private FontMetrics metrics = null;

	/**
	 * Created on first use and then reused, since the font never changes.
	 */
	protected FontMetrics getMetrics() {
		if (metrics == null) {
			metrics = FontUtils.getFontMetrics(tabFont);
		}
		return metrics;
	}

	/**
	 * Show the tab with the passed in index.
	 * 
	 * @param sheetIndex
	 */
	public void ensureVisible(int sheetIndex) {
		// When the target is at or before the first shown tab, it becomes the first tab directly.
		// Otherwise the tabs from the first shown through the target are measured with the button
		// area and a 9 px margin. If they exceed the bar, the strip scrolls one step and is
		// measured again. The loop ends once the target fits or becomes the first tab.
		while (true) {
			int first = getBook().getFirstTabIndex();

			if (first < sheetIndex) {
				int width = buttonAreaWidth + 9;

				for (int i = first; i <= sheetIndex; i++) {
					if (!getBook().isSheetHidden(i))
						width += (getMetrics().stringWidth(getBook().getSheet(i).getName()) + TAB_PADDING);
				}

				if (getWidth() >= width) {
					break;
				}
				selectNext();
			} else {
				getBook().setFirstTabIndex(sheetIndex);
				return;
			}
		}
	}

	/**
	 * Find the sheet at the given pixel x.
	 * 
	 * @param px
	 * @return the sheet index, or -1 if none
	 */
	public int findSheetAt(int px) {
		// px is measured from the strip start, and tab widths are added up until px falls inside
		// one. With tabs of 58 and 70 px, px 60 lands in the second. A px of 0 or less, or one
		// past the last tab, gives -1. Hidden sheets add no width, so they are never returned.
		int first = getBook().getFirstTabIndex();
		int last = getBook().getSheetCount();
		int cwidth = 0;
		FontMetrics metrics = getMetrics();

		for (int i = first; i < last; i++) {
			if (px > 0) {
				if (!getBook().isSheetHidden(i))
					cwidth += (metrics.stringWidth(getBook().getSheet(i).getName()) + TAB_PADDING);
				if (px < cwidth) {
					return i;
				}
			}
		}
		return -1;
	}

	public int getStartOffset() {
		return 0;
	}

	@Override
	protected void paintComponent(Graphics g) {		
		// Draws nothing when the workbook's view options hide sheet tabs.
		if (!controller.getWorkbook().getViewOptions().isSheetTabVisible()) {
			return; 
		}
		
		g = GraphicsUtils.prepare(g);
		g.setColor(getBackground());

		final int height = getHeight();
		final int odd = height % 2;
		// Rounds half the height up; a height of 21 gives 11.
		final int halfHeight = height / 2 + odd;

		g.fillRect(0, 0, getWidth(), height);
		g.setColor(Color.black);
		tabStartX = buttonAreaWidth;

		Font oldFont = g.getFont();
		g.setFont(tabFont);

		// Later passes paint over earlier ones. Frames and labels go first, then selected-tab
		// overlays, separators, the active tab on top, underlines and finally the bottom dividers.
		paintTabFrames(g, height);
		paintSelectedTabs(g, height, halfHeight);

		paintTabSeparators(g, height, halfHeight);
		paintActiveTab(g, height, halfHeight);
		paintTabBackgrounds(g, height, halfHeight);
		paintTabDividers(g, height);

		g.setFont(oldFont);
	}

	/**
	 * Painting advances by this width plus half the height. At a height of 16 a 40 px name
	 * advances 58 px, the same as text width plus TAB_PADDING.
	 */
	protected int getTabWidth(Workbook book, FontMetrics metrics, int sheetIndex) {
		if (!book.isSheetHidden(sheetIndex)) {
			return 10 + getMetrics().stringWidth(controller.getWorkbook().getSheet(sheetIndex).getName());
		}
		return 0;
	}

	protected int getTextWidth(Workbook book, FontMetrics metrics, int sheetIndex) {
		if (!book.isSheetHidden(sheetIndex)) {
			return getMetrics().stringWidth(controller.getWorkbook().getSheet(sheetIndex).getName());
		}
		return 0;
	}

	/**
	 * Overlays each selected, non-active sheet with a white shape and redraws its name in black.
	 * When the first shown tab lies left of the active one, its shape starts 2 px in instead of at
	 * halfHeight + 1.
	 */
	private void paintSelectedTabs(Graphics g, int height, int halfHeight) {
		Workbook book = controller.getWorkbook();

		g.setColor(Color.white);
		int x, width = 0;
		x = tabStartX;

		int visibleSheets = 0;
		int sheetIndex = book.getFirstTabIndex();
		int switchValue = 0;
		int offset = height + (height % 2);
		int adjustedSpacing = halfHeight / 2;
		final FontMetrics metrics = getMetrics();
		
		// Stops at the right edge of the bar or after the last sheet. visibleSheets counts every
		// sheet walked, hidden ones included.
		while (((x < getWidth()) && (visibleSheets < (book.getSheetCount() - book.getFirstTabIndex())))) {
			switchValue = 0;
			sheetIndex = visibleSheets + book.getFirstTabIndex();
			width = getTabWidth(book, metrics, sheetIndex);

			if (book.getSheet(sheetIndex).isSelected() && sheetIndex != book.getActiveSheetIndex()) {
				if (sheetIndex == book.getFirstTabIndex() && (book.getActiveSheetIndex() > sheetIndex)) {
					switchValue = 1;
				}
				int xPoints[] = { x + (switchValue != 0 ? 2 : halfHeight + 1), x + adjustedSpacing + 2, x + halfHeight + 2,
						x + width + halfHeight - 2, x + width + offset - 2 };
				int yPoints[] = { 1, halfHeight, offset, offset, 1 };

				g.setColor(Color.white);
				g.fillPolygon(xPoints, yPoints, 5);

				g.setColor(Color.BLACK);
				g.drawString(book.getSheet(sheetIndex).getName(), xPoints[2] + adjustedSpacing, height - 3);
			}

			if (!book.getSheet(sheetIndex).isHidden()) {
				x += width + (height / 2);
			}

			visibleSheets++;
			sheetIndex++;
		}
	}

	/**
	 * Draws a gray line along the top of the strip and one under each visible tab, advancing by
	 * tab width plus 8.
	 */
	private void paintTabDividers(Graphics g, int height) {
		int width = 0;
		int visibleSheets = 0;
		int x = tabStartX;

		Workbook book = controller.getWorkbook();
		int sheetIndex = book.getFirstTabIndex();

		g.setColor(Color.gray);
		g.drawLine(x - 1, 0, getWidth(), 0);
		g.drawLine(x - 1, height - 1, x - 1, height - 1);

		x += (height / 2);
		final FontMetrics metrics = getMetrics();
		
		while ((x < (getWidth())) && (visibleSheets < (book.getSheetCount() - book.getFirstTabIndex()))) {
			if (!book.isSheetHidden(sheetIndex)) {
				g.drawLine(x, height - 1, x + getTabWidth(book, metrics, sheetIndex) + 1, height - 1);
				x = x + 10 + getTextWidth(book, metrics, sheetIndex) + 8;
			}
			visibleSheets++;
			sheetIndex++;
		}
	}

	private void paintTabLine(Graphics g, int x1, int y1, int x2, int y2, int sheetIndex) {
		Workbook book = controller.getWorkbook();
		
		if (book.getSheet(sheetIndex).isSelected() || (book.getActiveSheetIndex() == sheetIndex)) {
			int colorValue = book.getSheet(sheetIndex).getTabColorIndex();

			if (colorValue == -1)
				return;

			g.setColor(controller.getWorkbook().getPalette().getColor((byte) colorValue));
			g.drawLine(x1, y1, x2, y2);
		}
		g.setColor(Color.GRAY);
	}

	/**
	 * Underlines the name of each selected, non-active visible tab using BorderRenderer.
	 */
	private void paintTabBackgrounds(Graphics g, int height, int halfHeight) {
		int width = 0;
		int visibleSheets = 0;
		int x = tabStartX;

		Workbook book = controller.getWorkbook();
		int sheetIndex = book.getFirstTabIndex();

		g.setColor(Color.gray);
		x += 7;
		final FontMetrics metrics = getMetrics();
		
		while ((x < (getWidth())) && (visibleSheets < (book.getSheetCount() - book.getFirstTabIndex()))) {
			if (!book.isSheetHidden(sheetIndex)) {
				int width1 = getTextWidth(book, metrics, sheetIndex);

				if (sheetIndex != book.getActiveSheetIndex()) {
					if (book.getSheet(sheetIndex).isSelected()) {
						BorderRenderer.drawLine(g, (byte) 1,
								(byte) 16, Color.black, x + 5, height - 2, x + width1 + 5,
								height - 2);
					}
				}
				x = x + 10 + width1 + (height / 2);
			}
			
			visibleSheets++;
			sheetIndex++;
		}
	}

	/**
	 * The opening slant depends on whether any visible sheet is scrolled off to the left. Each
	 * visible tab is then filled with its palette tab color, or the bar background when the index
	 * is -1. Non-active tabs also get their label and right edge; the active tab is finished later
	 * by paintActiveTab.
	 */
	private void paintTabFrames(Graphics g, int height) {
		g.setColor(Color.black);

		int x1 = 0, y1 = 0, x2 = -1, y2 = -1, x = tabStartX;
		int visibleSheets = 0;

		Workbook book = controller.getWorkbook();
		int count = book.getSheetCount();
		int sheetIndex = book.getFirstTabIndex();
		int activeIndex = book.getActiveSheetIndex();

		int adjustedTabHeight = height % 2;
		int adjustedTabHeight1 = height + adjustedTabHeight;
		int adjustedTabHeight2 = height / 2 + adjustedTabHeight;
		int adjustedTabHeight3 = height / 4 + adjustedTabHeight;

		if (sheetIndex == 0 || !book.hasVisibleSheet(0, sheetIndex)) {
			g.drawLine(x, 0, x + adjustedTabHeight3, adjustedTabHeight2);
		} else {
			g.drawLine(x, adjustedTabHeight1, x + adjustedTabHeight2, 1);
		}
		
		Color selectionColor = this.getBackground();
		final FontMetrics metrics = getMetrics();
		
		while ((x < (getWidth())) && (visibleSheets <= (count - book.getFirstTabIndex() - 1))) {
			if (!book.isSheetHidden(sheetIndex)) {
				int width = getTabWidth(book, metrics, sheetIndex);
				x1 = x;
				x = x + width + (height / 2);
				x2 = x;

				int colorValue = book.getSheet(sheetIndex).getTabColorIndex();
				Color selectionColor_ = selectionColor;

				if (colorValue != -1)
					selectionColor_ = book.getPalette().getColor((byte) colorValue);

				g.setColor(selectionColor_);

				// Sheet 0's fill starts 2 px from its left edge instead of at the slant.
				int startX1 = sheetIndex == 0 ? x1 + 2 : x1 + adjustedTabHeight2 + 1;
				int xPoints[] = { startX1, x1 + adjustedTabHeight3 + 2, x1 + adjustedTabHeight2 + 1, x2 - 1,
						x2 + 6 };
				int yPoints[] = { 1, adjustedTabHeight2, adjustedTabHeight1, adjustedTabHeight1, 1 };

				g.fillPolygon(xPoints, yPoints, 5);

				if (sheetIndex != activeIndex) {
					if (visibleSheets < count - book.getFirstTabIndex()) {
						paintTabLabel(g, x1, book, sheetIndex, colorValue, selectionColor_, height, adjustedTabHeight2);
					}
					g.drawLine(x2, adjustedTabHeight1, x2 + adjustedTabHeight2 - 1, 1);
				}
			}
			visibleSheets++;
			sheetIndex++;
		}
	}

	protected void paintTabLabel(Graphics g, int x, Workbook book, int sheetIndex, int colorValue,
			Color selectionColor, int height, int halfHeight) {
		float[] floatHsb = new float[3];
		int adjustedTabHeight = height + (height % 2);
		// Brightness and saturation from the fill choose the text color through isDarkColor.
		Color.RGBtoHSB(selectionColor.getRed(), selectionColor.getGreen(), selectionColor.getBlue(), floatHsb);

		// white text only on a colored tab that needs it
		if (colorValue == -1 || isDarkColor(floatHsb[0], floatHsb[1], floatHsb[2])) {
			g.setColor(Color.BLACK);
		} else {
			g.setColor(Color.WHITE);
		}

		g.drawString(book.getSheet(sheetIndex).getName(), x + 12, height - 3);

		// left edge of the tab
		g.setColor(Color.BLACK);
		g.drawLine(x + halfHeight / 2, halfHeight, x + halfHeight, adjustedTabHeight);
	}

	/**
	 * True for low saturation with high brightness, or for a hue between 55° and 65°. White
	 * (saturation 0, brightness 1) returns true, so its label is black.
	 */
	private boolean isDarkColor(float hue, float sat, float light) {
		if ((sat < 0.7) && (light > 0.7)) {
			return true;
		}

		double dHue = (hue * 360);

		if (dHue > 55 && dHue < 65) {
			return true;
		}

		return false;
	}

	/**
	 * Draws a white slant on the lower half of each visible tab's left edge. When sheet 0 is the
	 * first shown, it also draws the upper slant at the strip start.
	 */
	private void paintTabSeparators(Graphics g, int height, int halfHeight) {
		g.setColor(Color.white);

		int x = 0, y = halfHeight, adjustedHeight = 0, visibleSheets = 0;
		adjustedHeight = height + (height % 2);
		x = tabStartX + halfHeight / 2;

		Workbook book = controller.getWorkbook();
		int sheetIndex = book.getFirstTabIndex();

		if (sheetIndex == 0) {
			g.drawLine(tabStartX + 1, 0, tabStartX + halfHeight / 2 + 1, halfHeight);
		}
		
		final FontMetrics metrics = getMetrics();
		
		while ((x < (getWidth())) && (visibleSheets < (book.getSheetCount() - book.getFirstTabIndex()))) {
			if (!book.isSheetHidden(sheetIndex)) {
				g.drawLine(x + 1, halfHeight, x + (halfHeight / 2) + 1, adjustedHeight);
				x += getTabWidth(book, metrics, sheetIndex) + (height / 2);
			}
			sheetIndex++;
			visibleSheets++;
		}
	}

	/**
	 * Draws the active tab on top as a white shape at getActiveTabOffset, with an underline, a
	 * black left edge and its label. When the active sheet is just one before the first shown tab,
	 * only a white corner triangle is drawn at the strip start; further left, nothing is drawn.
	 */
	private void paintActiveTab(Graphics g, int height, int halfHeight) {
		g.setColor(Color.white);

		int x1 = 0, x2 = 0, topLeftX = 0, topRightX = 0;
		int adjustedTabHeight = height + (height % 2);

		Workbook book = controller.getWorkbook();
		int sheetIndex = book.getActiveSheetIndex();
		int selectedSheetIndex = sheetIndex - book.getFirstTabIndex();
		
		if (selectedSheetIndex >= 0) {
			final FontMetrics metrics = getMetrics();
			
			int tabWidth = getTabWidth(book, metrics, sheetIndex);
			int tabTextWidth = getTextWidth(book, metrics, sheetIndex);

			int activeTabOffset = getActiveTabOffset();

			int xPoints[] = { activeTabOffset + 1, activeTabOffset + halfHeight + 2,
					activeTabOffset + tabWidth + halfHeight, activeTabOffset + tabWidth + adjustedTabHeight };
			int yPoints[] = { 0, adjustedTabHeight, adjustedTabHeight, 0 };

			g.fillPolygon(xPoints, yPoints, 4);

			x1 = activeTabOffset;
			if (sheetIndex == book.getActiveSheetIndex()) {
				g.setColor(Color.BLACK);
				g.drawLine(x1 + 12, height - 2, x1 + 12 + tabTextWidth + 1, height - 2);
			}

			g.setColor(Color.BLACK);
			g.drawLine(activeTabOffset, 0, activeTabOffset + halfHeight, adjustedTabHeight);

			paintActiveTabLabel(g, tabTextWidth, book, activeTabOffset, height);

		} else if ((selectedSheetIndex) == -1) {
			x2 = topLeftX = tabStartX - 1;
			topRightX = tabStartX + halfHeight;
			int xPoints[] = { topLeftX, topRightX, x2 };
			int yPoints[] = { 0, 0, adjustedTabHeight };
			g.fillPolygon(xPoints, yPoints, 3);

		}
	}

	/**
	 * Draws the active tab's right-edge slant, then its name starting height − 2 px into the tab.
	 */
	protected void paintActiveTabLabel(Graphics g, int tabTextWidth, Workbook book, int activeTabOffset, int height) {
		int adjustedTabHeight = height + (height % 2);
		g.drawLine(activeTabOffset + tabTextWidth + adjustedTabHeight + 2, height, activeTabOffset + tabTextWidth
				+ adjustedTabHeight + 2 + 7, 1);
		g.drawString(book.getSheet(book.getActiveSheetIndex()).getName(), activeTabOffset + height - 2, height - 3);
	}

	/**
	 * Adds text width plus TAB_PADDING for each non-hidden sheet from the first shown up to the
	 * active one. When the active sheet lies before the first shown, the loop does not run, and
	 * the offset is the button area.
	 */
	protected int getActiveTabOffset() {
		int offset = buttonAreaWidth;
		int sheetIndex = getBook().getFirstTabIndex();
		int activeIndex = getBook().getActiveSheetIndex() - sheetIndex;
		FontMetrics metrics = getMetrics();
		
		for (int i = 0; i < activeIndex; i++) {
			if (!getBook().getSheet(sheetIndex).isHidden()) {
				offset += (metrics.stringWidth(getBook().getSheet(sheetIndex).getName()) + TAB_PADDING);
			}
			sheetIndex++;
		}
		return offset;
	}

	protected WindowHost getWindow() {
		return controller.getWindowHost();
	}

	/**
	 * Selects the designated sheet this actually finds the real sheet
	 * corresponding to the index and selects that sheet.
	 * 
	 * @param index
	 */
	public void selectSheetByIndex(int index) {
		// The index counts only visible sheets. With sheet 1 hidden, index 1 selects sheet 2. An
		// index past the visible count does nothing.
		Workbook book = getBook();

		int correctIndex = -1;

		for (int i = 0; i < book.getSheets().length; ++i) {
			if (book.isSheetHidden(i)) {
				continue;
			}
			correctIndex++;
			if (correctIndex == index) {
				book.setActiveSheetIndex(i);
				UiRefresher.Refresher.refresh();
				UiUpdater.Updater.update();
				break;
			}
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();

		// An active-sheet change scrolls that tab into view before repainting. The other two names
		// only repaint, and any other property is ignored.
		if (propName == "activeSheet") {
			ensureVisible(getBook().getActiveSheetIndex());
			repaint();
		} else if (propName == "activeBook") {
			repaint();
		} else if (propName == "multiSheetSelectionChanged") {
			repaint();
		}
	}

	/**
	 * In group mode every visible, selected sheet gets its own clone of the active sheet's cursor,
	 * the active sheet included. Without a workbook the method does nothing.
	 */
	protected void syncCellCursors() {
		Workbook book = controller.getWorkbook();
		if (book == null)
			return;

		if (book.isGroupMode()) {
			for (int i = 0; i < book.getSheetCount(); ++i) {
				if (!book.getSheet(i).isHidden() && book.getSheet(i).isSelected()) {
					CellCursor copy_cursor = (CellCursor) book.getActiveSheet().getCursor().clone();
					book.getSheet(i).setCursor(copy_cursor);
				}
			}
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Listens only while displayable, and removeNotify unregisters, so the host stops
		// notifying a bar that has been removed.
		controller.getWindowHost().addListener(this);
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		controller.getWindowHost().removeListener(this);
	}
}
