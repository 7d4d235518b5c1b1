package com.tf.cvcalc.doc;

/**
 * The autofilter of one column: the values it lists and the filter set on it, shown by a drop-down
 * button at the column's header cell.
 */
public class AutoFilterColumn implements EmbeddedSheet {
	/** The items listed after the values when some cells are blank. */
	public static final String LEADING_ITEM = "(Blanks)", TRAILING_ITEM = "(NonBlanks)";

	private final FilterValues filterValues;
	private final Criteria criteria;
	private final String customFilter;
	private int itemCount;

	/**
	 * @param value the value the rows are filtered to, null for none
	 * @param customFilter the custom filter's description, null for none
	 */
	public AutoFilterColumn(FilterValues filterValues, Object value, String customFilter) {
		this.filterValues = filterValues;
		this.criteria = new Criteria(value);
		this.customFilter = customFilter;
	}

	public FilterValues getFilterValues() {
		return filterValues;
	}

	/** Sets the number of items the drop-down lists. */
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public boolean isFiltered() {
		return criteria.getValue() != null || customFilter != null;
	}

	/** Returns the custom filter, null when the column has none. */
	public String getCustomFilter() {
		return customFilter;
	}

	public Criteria getCriteria() {
		return criteria;
	}

	/** A filter to one value. */
	public static class Criteria {
		private final Object value;

		Criteria(Object value) {
			this.value = value;
		}

		/** Returns the value the rows are filtered to, null for none. */
		public Object getValue() {
			return value;
		}
	}
}
