package com.tf.cvcalc.view.bean;

/**
 * The program interface of one viewer window: its book and its sheet view.
 */
public class ApiHandler {
	private MainBean bean;

	public ApiHandler(MainBean bean) {
		this.bean = bean;
	}

	/** Returns the window's Workbook. */
	public Object getDocument() {
		return bean.getWindow().getBook();
	}

	/** Returns the window's SheetView. */
	public Object getView() {
		return bean.getWindow().getBookView();
	}
}
