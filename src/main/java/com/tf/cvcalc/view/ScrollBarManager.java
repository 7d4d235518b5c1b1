package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Chart;
import com.tf.cvcalc.doc.ChartViewport;
import com.tf.cvcalc.doc.PixelBounds;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.ScrollBar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * 시트 뷰의 스크롤바 값을 갱신하고 스크롤 이벤트를 처리하는 클래스
 */
public class ScrollBarManager implements AdjustmentListener {

	/**
	 * Updates scroll bar ranges from the visible panes and turns scroll bar movement into
	 * sheet/pane index changes.
	 */
	protected SheetView bookView = null;
	private ScrollBar horizontalScrollBars[] = null;
	private ScrollBar verticalScrollBars[] = null;

	/**
	 * ScrollBarManager를 초기화한다.
	 * 
	 * @param bookView 소속 뷰
	 * @param horizontalScrollBars 수평방향 Scrollbar
	 * @param verticalScrollBars 수직방향 Scrollbar
	 */
	public ScrollBarManager(SheetView bookView,
			ScrollBar[] horizontalScrollBars, ScrollBar[] verticalScrollBars) {
		this.bookView = bookView;
		this.horizontalScrollBars = horizontalScrollBars;
		this.verticalScrollBars = verticalScrollBars;

		// Both arrays are indexed with the vertical array's length, so the horizontal array must
		// be at least as long.
		for (int index = 0; index < this.verticalScrollBars.length; index++) {
			horizontalScrollBars[index].addAdjustmentListener(this);
			verticalScrollBars[index].addAdjustmentListener(this);
		}
	}

	private SheetPane viewAt(int index) {
		return bookView.getPane(index);
	}

	/**
	 * 컬럼 스크롤바를 갱신한다.
	 */
	private final void updateColumnScrollBar() {
		ScrollBar sb = getScrollBar(3);
		if (!sb.isVisible()) {
			return;
		}

		SheetPane viewPane = viewAt(3);
		Sheet sheet = viewPane.getSheet();
		int left = viewPane.getVisibleRange().getFirstColumn(); // 윈도우 최좌측 column
		// Example: left 10, last visible column 36 gives right 35 and blockIncr 25.
		int right = viewPane.getVisibleRange().getLastColumn() - 1;
		int eofVal = sheet.getLastColumn(); // 입력된 마지막 column
		int minVal = 0;

		// In freeze mode 2, the range comes from the columns and rows the chart viewport spans
		// instead of the sheet's data extent.
		boolean isFrozen = (sheet.getFreezeMode() == 2);

		// 4value를 계산하고 setting해준다.
		int thumbValue = 0;
		// 최대 스크롤 단위는 한번에 보여주는 열의 수
		int blockIncr = Math.max(1, right - left);

		int maxVal = 0;
		if (isFrozen) {
			Chart chart = (Chart) sheet.getChart();
			ChartView chartView = viewPane.getChartView(chart);

			CellBounds cellBounds = viewPane.toCellBounds(chartView.getBounds());
			ChartViewport viewport = viewPane
					.toViewport(cellBounds);
			PixelBounds b = viewport.getBounds();

			maxVal = b.getRight() - b.getLeft();

		} else {
			// 스크롤 바는 입력된 데이터 이하로는 스크롤 되지 않게 한다.
			// 마지막 스크롤 값(컬럼/로우)이 데이터의 경계보다 작을경우 팽창.
			maxVal = Math.max(eofVal + 1, right);
		}

		thumbValue = computeThumbPosition(sheet, true, maxVal, blockIncr);
		// Keeps the thumb strictly below the maximum by growing the maximum to thumbValue + 1.
		if (thumbValue >= maxVal) {
			maxVal = thumbValue + 1;
		}
		sb.setValues(left, thumbValue, minVal, maxVal);
		sb.setBlockIncrement(blockIncr);
	}

	/**
	 * 두번째 컬럼 스크롤바를 갱신한다.
	 */
	private final void updateSecondaryColumnScrollBar() {
		ScrollBar sb = getScrollBar(2);
		if (!sb.isVisible()) {
			return;
		}

		SheetPane pane = viewAt(2);
		if (pane == null || !pane.isVisible()) {
			return;
		}

		final Sheet sheet = pane.getSheet();

		CellRange range = pane.getVisibleRange();
		int left = range.getFirstColumn(); // 윈도우 최좌측 column
		int right = range.getLastColumn(); // 윈도우 최우측 column

		int eofVal = sheet.getLastColumn(); // 입력된 마지막 column
		int minVal = 0;

		// 4value를 계산하고 setting해준다.
		int thumbValue = 0;
		// 최대 스크롤 단위는 한번에 보여주는 열의 수
		int blockIncr = Math.max(1, right - left);
		// 스크롤 바는 입력된 데이터 이하로는 스크롤 되지 않게 한다.
		// 마지막 스크롤 값(컬럼/로우)이 데이터의 경계보다 작을경우 팽창.
		int maxVal = Math.max(eofVal + 1, right);

		thumbValue = computeThumbPosition(sheet, true, maxVal, blockIncr);
		if (thumbValue >= maxVal) {
			maxVal = thumbValue + 1;
		}

		sb.setValues(left, thumbValue, minVal, maxVal);
		sb.setBlockIncrement(blockIncr);

		return;
	}

	private final void updateUpperScrollBar() {

		ScrollBar sb = getScrollBar(0);
		if (!sb.isVisible()) {
			return;
		}

		SheetPane viewPane = viewAt(3);
		Sheet sheet = viewPane.getSheet();
		CellRange range = viewPane.getVisibleRange();

		int top = range.getFirstRow(); // 윈도우 최상단 row
		int bottom = range.getLastRow();
		int eofVal = sheet.getLastRow(); // 입력된 최하위 Row
		int minVal = 0;

		boolean isFrozen = (sheet.getFreezeMode() == 2);

		// 4value를 계산하고 setting해준다.
		int thumbValue = 0;
		// 최대 스크롤 단위는 한번에 보여주는 행의수
		int blockIncr = Math.max(1, bottom - top);

		int maxVal = 0;
		if (isFrozen) {

			Chart chart = (Chart) sheet.getChart();
			ChartView chartView = viewPane.getChartView(chart);

			CellBounds cellBounds = viewPane.toCellBounds(chartView.getBounds());
			ChartViewport viewport = viewPane
					.toViewport(cellBounds);
			PixelBounds b = viewport.getBounds();

			maxVal = b.getBottom() - b.getTop();

		} else {
			// 스크롤 바는 입력된 데이터 이하로는 스크롤 되지 않게 한다.
			maxVal = Math.max(eofVal + 1, bottom);
		}
		thumbValue = computeThumbPosition(sheet, false, maxVal, blockIncr);
		if (thumbValue >= maxVal) {
			maxVal = thumbValue + 1;
		}
		sb.setValues(top, thumbValue, minVal, maxVal);
		sb.setBlockIncrement(blockIncr);
	}

	private final void updateLowerScrollBar() {

		ScrollBar sb = getScrollBar(1);
		if (!sb.isVisible()) {
			return;
		}
		SheetPane pane = viewAt(1);
		if (pane == null || !pane.isVisible())
			return;

		final Sheet sheet = pane.getSheet();
		CellRange range = pane.getVisibleRange();

		int top = range.getFirstRow(); // 윈도우 최상단 row
		int bottom = range.getLastRow(); // 윈도우 최하단 row

		int eofVal = sheet.getLastRow(); // 입력된 최하위 Row
		int minVal = 0;

		// 4value를 계산하고 setting해준다.
		int thumbValue = 0;
		// 최대 스크롤 단위는 한번에 보여주는 행의수
		int blockIncr = Math.max(1, bottom - top);

		// 스크롤 바는 입력된 데이터 이하로는 스크롤 되지 않게 한다.
		// 마지막 스크롤 값(컬럼/로우)이 데이터의 경계보다 작을경우 팽창.
		int maxVal = Math.max(eofVal + 1, bottom);

		thumbValue = computeThumbPosition(sheet, false, maxVal, blockIncr);

		if (thumbValue >= maxVal) {
			maxVal = thumbValue + 1;
		}

		sb.setValues(top, thumbValue, minVal, maxVal);
		sb.setBlockIncrement(blockIncr);

		return;

	}

	/**
	 * Frozen상태의 ScrollBar 업데이트
	 */
	private final void updateFrozenColumnScrollBar() {
		// Sheet의 정보
		Sheet sheet = bookView.getSheet();

		// ls : scroll 가능한 column의 lower limit
		SheetPane viewPane = viewAt(2);
		// The range starts at the pane's first column, while the scroll bar minimum is the frozen
		// column count.
		int ls = viewPane.getFirstColumn();
		int le = viewPane.getVisibleRange().getLastColumn();
		int wlength = le - ls + 1; // 현재 Window의 column수
		int eofVal = Math.max(sheet.getLastColumn(), le) + 1; // 입력된 마지막 column + 1

		// 4value를 계산하고 setting해준다.
		int thumbValue = computeThumbPosition(sheet, true, eofVal, wlength);
		// DockValue고려
		int dockValue = sheet.getFrozenColumnCount();
		// Example: eofVal 30, 5 frozen columns, thumb 25; the sum hits eofVal, so the maximum
		// becomes 31.
		if (thumbValue + dockValue == eofVal) {
			eofVal++;
		}

		ScrollBar sb = getScrollBar(3);
		sb.setValues(ls, thumbValue, dockValue, eofVal);
		sb.setBlockIncrement(wlength);
	}

	/**
	 * Frozen상태의 ScrollBar 업데이트
	 */
	private final void updateFrozenRowScrollBar() {
		// Sheet의 정보
		SheetPane viewPane = viewAt(1);
		Sheet sheet = viewPane.getSheet();

		// ls : scroll 가능한 row의 lower limit
		CellRange range = viewPane.getVisibleRange();
		int le = range.getLastRow(); // 현재 보이는 행의 last
		int ls = range.getFirstRow(); // 현재 보이는 행의 first
		int wlength = le - ls + 1; // 현재 Window내 row의 갯수
		int eofVal = Math.max(sheet.getLastRow(), le) + 1; // 입력된 최하위 row + 1

		// 4value를 계산하고 setting해준다.
		int thumbValue = computeThumbPosition(sheet, false, eofVal, wlength);

		int dockValue = sheet.getFrozenRowCount();
		// DockValue고려
		if (thumbValue + dockValue == eofVal) {
			eofVal++;
		}

		// ScrollBar Values setting
		// dockValue를 감안하여 스크롤 제한
		ScrollBar sb = getScrollBar(0);
		sb.setValues(ls, thumbValue, dockValue, eofVal);
		sb.setBlockIncrement(wlength);
	}

	/**
	 * 식별자에 해당하는 스크롤바를 돌려준다.
	 *
	 * @param id 스크롤바 식별자 (0~3)
	 * @return 해당 스크롤바, 알 수 없는 식별자면 null
	 */
	ScrollBar getScrollBar(int id) {

		ScrollBar sb = null;

		// Ids 0 and 1 map to vertical bars in reverse array order, and ids 2 and 3 to horizontal
		// bars in array order. Any other id returns null.
		switch (id) {

		case 0: // Vertical scroll bar
			sb = verticalScrollBars[1];
			break;
		case 1:
			sb = verticalScrollBars[0];
			break;

		case 2:
			sb = horizontalScrollBars[0];
			break;

		case 3:
			sb = horizontalScrollBars[1];
			break;

		default:
			if (com.tf.common.debug.Debug.enabled) {
				System.out.println(" UnKnown ScrollBar Identification : " + id);
				Thread.dumpStack();
			}
			break;
		}

		return sb;
	}

	/** 스크롤 바 업데이트 상태. 업데이트 하는 동안에는 이벤트 전파를 방지하기위해. */
	private boolean adjusting = false;

	private void setAdjusting(boolean b) {
		adjusting = b;
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	public void updateScrollBars() {

		// Set while values are pushed so that the resulting adjustment events are ignored in
		// adjustmentValueChanged.
		setAdjusting(true);
		// With frozen panes but no frozen rows or columns, no scroll bar is updated.
		if (getSheet().hasFrozenPanes()) {

			boolean hasXSplit = getSheet().getFrozenColumnCount() > 0;
			boolean hasYsplit = getSheet().getFrozenRowCount() > 0;

			if (hasXSplit && hasYsplit) {
				updateFrozenColumnScrollBar();
				updateFrozenRowScrollBar();
			}

			// 가로분할만 된 경우.
			else if (hasXSplit) {
				updateFrozenColumnScrollBar();
				updateUpperScrollBar();
			}

			// 세로분할만 된 경우
			else if (hasYsplit) {
				updateFrozenRowScrollBar();
				updateColumnScrollBar();
			}

		} else {

			updateColumnScrollBar();
			updateSecondaryColumnScrollBar();
			updateUpperScrollBar();
			updateLowerScrollBar();
		}

		setAdjusting(false);
	}

	/** 스크롤 이벤트 발생시 처리. */
	public void handleAdjustment(AdjustmentEvent e) {
		ScrollBar sl = (ScrollBar) e.getSource();
		// While the thumb is being dragged, toCellIndex and toCellIndexReverse return the raw
		// value without the visibility correction.
		boolean adjusting = sl.getValueIsAdjusting();
		Sheet sheet = bookView.getSheet();

		SheetPane pane = null;

		switch (sl.getBarId()) {
		case 0: // vertical scroll bar
			if (sheet.hasFrozenPanes() && sheet.hasHorizontalSplit()) {

				pane = viewAt(1);
				int ei = toCellIndexReverse(pane, sl.getValue(), adjusting);
				// Clamped to the range between the frozen row count and the last row index.
				ei = Math.min(sheet.getMaxRow(), ei);
				ei = Math.max(sheet.getFrozenRowCount(), ei);
				pane.setFirstRow(ei);
			} else {
				pane = viewAt(3);
				pane.setFirstRow(toCellIndexReverse(pane, sl.getValue(),
						adjusting));
			}
			break;

		case 1: // vertical scroll bar
			pane = viewAt(0);

			int si = toCellIndexReverse(pane, sl.getValue(), adjusting);
			sheet.setTopRow(si);
			break;

		case 2: // horizontal scroll bar
			pane = viewAt(0);

			if (e.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) {
				System.out
						.println("CVScrollBarMgr.adjustCalcValuesFromScrollBar()");
				int column = sl.getValue();
				column = toCellIndex(pane, column, adjusting);
				sheet.setLeftColumnFromTrack(column);
			} else {
				int column = sl.getValue();
				column = toCellIndex(pane, column, adjusting);
				sheet.setLeftColumn(column);
			}
			break;

		case 3: // horizontal scroll bar

			if (sheet.hasFrozenPanes() && sheet.hasVerticalSplit()) {
				pane = viewAt(2);
				si = toCellIndex(pane, sl.getValue(), adjusting);
				// Clamped to the range between the frozen column count and the last column index,
				// then applied to both the sheet and the pane.
				si = Math.min(sheet.getMaxColumn(), si);
				si = Math.max(sheet.getFrozenColumnCount(), si);

				sheet.setLeftColumn(si);
				pane.setFirstColumn(si);
			} else {
				pane = viewAt(3);
				pane.setFirstColumn(toCellIndex(pane, sl.getValue(), adjusting));

			}

			break;
		default:
			// Unlike getScrollBar, an unknown id here throws instead of returning null.
			throw new IllegalStateException("Unknown ScrollBar ID");
		}
	}

	/**
	 * 물리적인 scrollbar의 index로 부터 실제 Cell의 index를 찾아낸다
	 */
	private int toCellIndex(SheetPane pane, int physIndex, boolean scrolling) {
		if (pane == null) {
			return physIndex;
		}

		int base = pane.getFirstColumn();
		Sheet sheet = pane.getSheet();

		if (scrolling) {
			return physIndex;
		}

		// Shifts the scroll value past the run of hidden columns it lands on. Example: base 5,
		// value 10, columns 10 and 11 hidden; count is 2, so 12 is returned.
		int count = countHiddenColumns(sheet, base, physIndex);

		if (physIndex > base) {
			return physIndex + count;
		} else {
			return physIndex - count;
		}
	}

	/**
	 * 물리적인 scrollbar의 index로 부터 실제 Cell의 index를 찾아낸다
	 */
	private int toCellIndexReverse(SheetPane pane, int physIndex,
			boolean scrolling) {
		if (pane == null) {
			return physIndex;
		}
		int base = pane.getFirstRow();
		Sheet sheet = pane.getSheet();

		if (scrolling) {
			return physIndex;
		}

		int count = countHiddenRows(sheet, base, physIndex);

		if (physIndex > base) {
			return physIndex + count;
		} else {
			return physIndex - count;
		}
	}

	/** Counts the hidden columns from physIndex on, in the direction of the scroll. */
	private int countHiddenColumns(Sheet sheet, int base, int physIndex) {
		int count = 0;
		int ds;

		if (physIndex > base) {
			int ls = sheet.getMaxColumn();

			// Moving forward, counting stops at the first shown column or past the last column
			// index. Moving backward, it stops at the first shown column or below 0.
			for (ds = physIndex; ds <= ls && sheet.isColumnHidden(ds); ds++) {
				count++;
			}

		} else {
			for (ds = physIndex; ds >= 0 && sheet.isColumnHidden(ds); ds--) {
				count++;
			}
		}

		return count;
	}

	/** Counts the hidden rows from physIndex on, in the direction of the scroll. */
	private int countHiddenRows(Sheet sheet, int base, int physIndex) {
		int count = 0;
		int ds;

		if (physIndex > base) {
			int ls = sheet.getMaxRow();

			for (ds = physIndex; ds <= ls && sheet.isRowHidden(ds); ds++) {
				count++;
			}

		} else {
			for (ds = physIndex; ds >= 0 && sheet.isRowHidden(ds); ds--) {
				count++;
			}
		}

		return count;
	}

	/** ratio를 이용해 결과를 재산출. */
	public static int computeThumbPosition(Sheet sheet, boolean forColumn,
			int extent, int visibleSize) {

		int ret = 0;

		// ratio를 재산출
		double ratio = ((double) visibleSize) / ((double) extent);
		// The result always stays below extent: visibleSize at or above extent gives extent - 1.
		// Example: extent 50, visibleSize 20 gives ratio 0.4 and result 20; extent 10, visibleSize
		// 30 gives 9.
		if (ratio >= 1) {
			ret = extent - 1;

		} else {
			ret = (int) (extent * ratio);
		}

		return ret;
	}

	public Sheet getSheet() {
		return bookView.getSheet();
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Drops events caused by updateScrollBars itself, so pushing values does not scroll the
		// sheet again.
		if (isAdjusting()) {
			return;
		}

		handleAdjustment(e);
	}
}
