package com.tf.cvcalc.view;

/**
 * 뷰 관련 이벤트 이름 상수
 */
public interface ViewEvents {
    /** ActiveWindow is changed. */
    java.lang.String ACTIVE_WINDOW = "activeWindow";

    /** Printer changed. */
    java.lang.String PRINTER_CHANGED = "printerChanged";

    /** Active book has changed */
    java.lang.String ACTIVE_BOOK = "activeBook";

    /** value == true면 수식입력 모드, false면 일반상태로 복귀 */
    java.lang.String FORMULA_SELECTION = "formulaSelection";

    /** 캐럿 상태 변경시 */
    java.lang.String CARET_POSITION = "caretPosition";

    /** 영역 드래깅 시작 */
    java.lang.String SELECTION_DRAG_STARTED = "selectionDragStarted";

    /** 영역 드래깅 진행중, 으로 추정함 */
    java.lang.String DRAG_BAND_CHANGED = "dragBandChanged";

    /** 레퍼런스 변경시 */
    java.lang.String REFERENCE_CHANGED = "referenceChanged";

    /**
     * Event name for a completed save; it pairs with BEFORE_SAVE and SAVING.
     */
    java.lang.String SAVE_SUCCEED = "saveSucceed";

    /** 파일을 저장하기 전 */
    java.lang.String BEFORE_SAVE = "beforeSave";

    /** 파일을 닫기 전 */
    java.lang.String BEFORE_BOOK_CLOSE = "beforeBookClose";

    /** 어플리케이션 종료 전 */
    java.lang.String BEFORE_EXIT = "beforeExit";

    /** 인쇄 전 */
    java.lang.String BEFORE_PRINT = "beforePrint";

    /** 파일을 로딩 중 */
    java.lang.String LOADING = "loading";

    /** 파일을 저장 중 */
    java.lang.String SAVING = "saving";

    /** 입력 모드 변경 인지 셀 수정 중인지 */
    java.lang.String INPUT_MODE = "inputMode";

    /** 입력 모드 변경시 해당 위치에 달린 컴포넌트 */
    java.lang.String COMP_ON_CURSOR = "compOnCursor";

    /** 클립보드 내용 변경 */
    java.lang.String CLIPBOARD_CONTENTS = "clipboardContents";

    /**
     * The string value is shorter than the field name, so any code comparing by string must use
     * "statusMsg".
     */
    java.lang.String STATUS_MESSAGE = "statusMsg";

    /**
     * Undo하는 과정에서 undo manager가 새로 만들어졌을 때 생기는 이벤트
     */
    java.lang.String UNDO_MANAGER_REPLACED = "undoManagerReplaced";

    /**
     * Undo Event가 들어오면 변경사항이일어난 상태입니다.
     */
    java.lang.String UNDO_STACK_MODIFIED = "undoStackModified";

    /**
     * A sheet needs to change its cursor and reference labels
     */
    java.lang.String HIDDEN_ATTRIBUTE_CHANGED = "hiddenAttributeChanged";

    /**
     * Undo(Redo)와 셀의 포커스 상태에서 변경이 일어났을 때
     */
    java.lang.String TEXT_COMP_ATTR_MODIFIED = "textCompAttrModified";

    /**
     * Undo Event,Paste등에 의해서 도형의 Text가 변경될 때, 형성요소의 Text가 변경이 되었습니다. Paste에 의도한바가 아니지만,
     * 이미 도형이 선택되어 있다면 일단 선택을 풀어야 합니다.
     */
    java.lang.String SHAPE_TEXT_COMMIT_REQUEST = "shapeTextCommitRequest";

    java.lang.String SHEET_CTRL_TAB_BOUNDS = "sheetCtrlTabBounds";

    /**
     * 시트가 보호모드 일때 셀수정을 불가할때 날아오는 이벤트입니다.
     */
    java.lang.String EDIT_BLOCKED = "editBlocked";

    /**
     * 행열 iterator중 selection이 일어 났을때는 selection bounds를 출력하지 않습니다.
     * iterator는 이런 부분을 신경쓰지 않기 때문입니다.
     */
    java.lang.String ROW_COL_ITER_SELECTION = "rowColIterSelection";

    /**
     * multi sheet selection일때 undo / redo를 실행할 경우
     * undo , redo가 일어났다는 View 통보와 시트를 blocking 요청
     */
    java.lang.String MULTI_SHEET_SELECTION_UNDO_REDO_START = "multiSheetSelectionUndoRedoStart";
    /**
     * Closes the block opened by MULTI_SHEET_SELECTION_UNDO_REDO_START and should be sent after
     * it.
     */
    java.lang.String MULTI_SHEET_SELECTION_UNDO_REDO_END = "multiSheetSelectionUndoRedoEnd";

    /**
     * 멀티시트선택상태에서 선택시트들 모두를 멀티시트선택상태로 만들어야
     * 하는 경우(multi sheet selection일때 undo / redo후)
     */
    java.lang.String MULTI_SHEET_ALL_SELECTION = "multiSheetAllSelection";

    /**
     * Event name for leaving the multi-sheet selection state set by MULTI_SHEET_ALL_SELECTION.
     */
    java.lang.String MULTI_SHEET_SELECTION_CLEAR = "multiSheetSelectionClear";

    /**
     * Property object for the INPUT_MODE event name, with ViewEvents as its owner class.
     * INPUT_MODE is a compile-time constant, so it is already set when this field is initialized.
     */
    com.tf.cvcalc.base.PropertyEvent INPUT_MODE_PROPERTY = new com.tf.cvcalc.base.PropertyEvent(
            ViewEvents.class, INPUT_MODE, null, null);

    /**
     * Property object for SHEET_CTRL_TAB_BOUNDS, built the same way as INPUT_MODE_PROPERTY.
     */
    com.tf.cvcalc.base.PropertyEvent SHEET_CTRL_TAB_BOUNDS_PROPERTY = new com.tf.cvcalc.base.PropertyEvent(
            ViewEvents.class, SHEET_CTRL_TAB_BOUNDS, null, null);

    /**
     * 하나의 book에 대한 뷰가 완전히 초기화 되는 시점을 알려주는 이벤트.
     */
    java.lang.String ACTIVE_BOOK_VIEW_COMPLETELY_LOADED = "activeBookViewCompletlyLoaded";

    /**
     * 시트탭의 색상이 바뀌어 졌을때에 대한 이벤트.
     */
    java.lang.String SHEET_TAB_COLOR_CHANGED = "sheetTabColorChanged";

}
