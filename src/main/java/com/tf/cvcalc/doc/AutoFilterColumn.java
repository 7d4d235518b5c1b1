package com.tf.cvcalc.doc;

/**
 * The autofilter of one column of a table: the texts it lists and the text it filters the rows to,
 * shown by a drop-down button at the column's header cell.
 */
public class AutoFilterColumn implements EmbeddedSheet {
	/** The items listed after the values when some cells are blank: they filter to the blank and the non-blank cells. */
	public static final String BLANKS_ITEM = "(Blanks)", NON_BLANKS_ITEM = "(NonBlanks)";

	private final AutoFilter filter;
	private final int column;
	private Criteria criteria = new Criteria(null);
	private int itemCount;

	AutoFilterColumn(AutoFilter filter, int column) {
		this.filter = filter;
		this.column = column;
	}

	int getColumn() {
		return column;
	}

	/** Returns the texts the column shows in the rows that the other columns' filters show. */
	public FilterValues getFilterValues() {
		return filter.getFilterValues(this);
	}

	/** Sets the number of items the drop-down lists. */
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public boolean isFiltered() {
		return criteria.getValue() != null;
	}

	/** Returns the custom filter, null when the column has none; custom filters are not set here, so always null. */
	public String getCustomFilter() {
		return null;
	}

	public Criteria getCriteria() {
		return criteria;
	}

	/**
	 * Filters the table's rows to those whose cell in this column shows value (BLANKS_ITEM: blank,
	 * NON_BLANKS_ITEM: not blank); null shows them whatever this column holds.
	 */
	public void setValue(Object value) {
		criteria = new Criteria(value);
		filter.showRows(true);
	}

	/** Whether the text a cell shows (null when blank) passes this column's filter. */
	boolean passes(Object value) {
		Object wanted = criteria.getValue();
		if (BLANKS_ITEM.equals(wanted) || NON_BLANKS_ITEM.equals(wanted)) {
			return (value == null) == BLANKS_ITEM.equals(wanted);
		}
		return wanted == null || wanted.equals(value);
	}

	/** A filter to one shown text. */
	public static class Criteria {
		private final Object value;

		Criteria(Object value) {
			this.value = value;
		}

		/** Returns the text the rows are filtered to, null for none. */
		public Object getValue() {
			return value;
		}
	}
}
