/*
 * Keeps an ordered list of file-type filters, each a two-element String array holding a localized
 * display name and semicolon-separated extensions. Filters are identified by the static arrays
 * themselves. Numeric IDs map to arrays through getFilterArray and back through filterIdOf, both
 * by reference identity, so only the shared static arrays round-trip. Callers add arrays with
 * addFilter, read them back in insertion order with getFilters, and translate between list
 * positions and IDs with indexOfFilterId and filterIdAt. Two further static tables map IDs into
 * separate file-name and export index spaces.
 */
package com.tf.cvcalc.view;

import java.util.ArrayList;

import com.tf.cvcalc.doc.StringResources;

/**
 * Display file name filter list.
 */
public class FileNameFilterSet {
	/**
	 * Numeric filter IDs 0 to 12; each matches one static array below through getFilterArray and
	 * filterIdOf.
	 */
	public static final int FILTER_ALL_ID = 0;
	public static final int FILTER_ALL_CALC_ID = 1;
	public static final int FILTER_EXCEL7_ID = 2;
	public static final int FILTER_HTML_ID = 3;
	public static final int FILTER_XML_ID = 4;
	public static final int FILTER_TEMPLATE_ID = 5;
	public static final int FILTER_TXT_ID = 6;
	public static final int FILTER_CSV_ID = 7;
	public static final int FILTER_TEXT_ID = 8;
	public static final int FILTER_EXCEL5_ID = 9;
	public static final int FILTER_PDF_ID = 10;
	public static final int FILTER_SVG_ID = 11;
	public static final int FILTER_XLSX_ID = 12;

	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String ALL_FILTER[] = {
		StringResources.getString("ID_FILETYPE_ALL"), "*", //$NON-NLS-1$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String ALL_CALC_FILTER[] = {
		StringResources.getString("ID_FILETYPE_ALLCALC"), "xls;xlsx;xlt;txt;csv;xml;htm;html", //$NON-NLS-1$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String EXCEL7_FILTER[] = {
		StringResources.getString("ID_FILETYPE_EXCEL7.0"), "xls", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String HTML_FILTER[] = {
		StringResources.getString("ID_FILETYPE_HTML"), "htm;html", //$NON-NLS-1$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String XML_FILTER[] = {
		StringResources.getString("ID_FILETYPE_XML"), "xml", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String TEMPLATE_FILTER[] = {
		StringResources.getString("ID_FILETYPE_TEMPLATE"), "xlt", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String TXT_FILTER[] = {
		StringResources.getString("ID_FILETYPE_TXT"), "txt", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String CSV_FILTER[] = {
		StringResources.getString("ID_FILETYPE_CSV"), "csv", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String TEXT_FILTER[] = {
		StringResources.getString("ID_FILETYPE_TEXT"), "txt;csv", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String EXCEL5_FILTER[] = {
		StringResources.getString("ID_FILETYPE_EXCEL5.0"), "xls", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String PDF_FILTER[] = {
		StringResources.getString("ID_FILETYPE_PDF"), "pdf", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String SVG_FILTER[] = {
		StringResources.getString("ID_FILETYPE_SVG"), "svg", //$NON-NLS-1$ //$NON-NLS-2$
	};
	/** [0] filter name, [1] extensions(separate with ';') */
	public static final String XLSX_FILTER[] = {
		StringResources.getString("ID_FILETYPE_XLSX"), "xlsx", //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Raw list of filter arrays in insertion order; duplicates are allowed, and index lookups
	 * return the first match.
	 */
	private ArrayList filterSets = new ArrayList();

	/**
	 * The list keeps this array reference, so indexOfFilterId and filterIdAt recognise the entry
	 * only when it is one of the static arrays.
	 */
	public void addFilter(String filter[]) {
		this.filterSets.add(filter);
	}

	/**
	 * Builds a fresh outer array on each call, but its rows are the same array objects held in the
	 * list.
	 */
	public String[][] getFilters() {
		String filters[][] = new String[this.filterSets.size()][];
		for (int i=0; i < filterSets.size(); i++) {
			filters[i] = (String[])this.filterSets.get(i);
		}

		return filters;
	}

	/**
	 * Resolves the ID to its static array and scans the list by reference. Returns -1 when the ID
	 * is unknown or its array was never added. For example, after adding ALL_FILTER and then
	 * XML_FILTER, indexOfFilterId(4) returns 1.
	 */
	public int indexOfFilterId(int filterId) {
		String filter[] = getFilterArray(filterId);
		for (int i=0, size = this.filterSets.size(); i < size; i++) {
			if (filter == this.filterSets.get(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reverse of indexOfFilterId: gives -1 for an entry that is not one of the static arrays, and
	 * the list throws for an index out of range.
	 */
	public int filterIdAt(int index) {
		return filterIdOf((String[])this.filterSets.get(index));
	}

	/**
	 * Matches by identity, not content, so an equal but separately built array returns -1.
	 */
	public static int filterIdOf(String[] filter) {
		if (filter == ALL_FILTER) {
			return FILTER_ALL_ID;
		} else if (filter == ALL_CALC_FILTER) {
			return FILTER_ALL_CALC_ID;
		} else if (filter == EXCEL7_FILTER) {
			return FILTER_EXCEL7_ID;
		} else if (filter == HTML_FILTER) {
			return FILTER_HTML_ID;
		} else if (filter == XML_FILTER) {
			return FILTER_XML_ID;
		} else if (filter == TEMPLATE_FILTER) {
			return FILTER_TEMPLATE_ID;
		} else if (filter == TXT_FILTER) {
			return FILTER_TXT_ID;
		} else if (filter == CSV_FILTER) {
			return FILTER_CSV_ID;
		} else if (filter == TEXT_FILTER) {
			return FILTER_TEXT_ID;
		} else if (filter == EXCEL5_FILTER) {
			return FILTER_EXCEL5_ID;
		} else if (filter == PDF_FILTER) {
			return FILTER_PDF_ID;
		} else if (filter == SVG_FILTER) {
			return FILTER_SVG_ID;
		} else if (filter == XLSX_FILTER) {
			return FILTER_XLSX_ID;
		}

		return -1;
	}

	/**
	 * Returns the shared static array itself, so changes to its elements are seen by every user;
	 * any ID outside 0 to 12 returns null.
	 */
	public static String[] getFilterArray(int id) {
		switch (id) {
			case FILTER_ALL_ID:
				return ALL_FILTER;
			case FILTER_ALL_CALC_ID:
				return ALL_CALC_FILTER;
			case FILTER_EXCEL7_ID:
				return EXCEL7_FILTER;
			case FILTER_HTML_ID:
				return HTML_FILTER;
			case FILTER_XML_ID:
				return XML_FILTER;
			case FILTER_TEMPLATE_ID:
				return TEMPLATE_FILTER;
			case FILTER_TXT_ID:
				return TXT_FILTER;
			case FILTER_CSV_ID:
				return CSV_FILTER;
			case FILTER_TEXT_ID:
				return TEXT_FILTER;
			case FILTER_EXCEL5_ID:
				return EXCEL5_FILTER;
			case FILTER_PDF_ID:
				return PDF_FILTER;
			case FILTER_SVG_ID:
				return SVG_FILTER;
			case FILTER_XLSX_ID:
				return XLSX_FILTER;
		}
		return null;
	}

	/**
	 * Maps an ID to a position in a separate file-name filter index space. Only eight IDs are
	 * accepted, and every other ID throws IllegalArgumentException. For example, FILTER_HTML_ID
	 * gives 4 and FILTER_TXT_ID gives 3.
	 */
	public static int fileNameFilterIndex(int filterId) {
		switch (filterId) {
			case FILTER_EXCEL7_ID:
				return 0;
			case FILTER_XML_ID:
				return 1;
			case FILTER_CSV_ID:
				return 2;
			case FILTER_HTML_ID:
				return 4;
			case FILTER_TXT_ID:
				return 3;
			case FILTER_PDF_ID:
				return 6;
			case FILTER_SVG_ID:
				return 7;
			case FILTER_XLSX_ID:
				return 9;
			default:
				throw new IllegalArgumentException("[CVFileNameFilterSet] Unknown filename filter ID : " + filterId); //$NON-NLS-1$
		}
	}

	/**
	 * Maps an ID to an export filter index. Several IDs share a value: TEXT, TEMPLATE and ALL all
	 * give 2. FILTER_EXCEL5_ID returns the constant FILTER_XLSX_ID, which is 12. Unlisted IDs
	 * throw IllegalArgumentException.
	 */
	public static int exportFilterIndex(int filterId) {
		switch (filterId) {
			case FILTER_EXCEL7_ID:
				return 7;
			case FILTER_TEXT_ID:
				return 2;
			case FILTER_XML_ID:
				return 3;
			case FILTER_HTML_ID:
				return 6;
			case FILTER_TEMPLATE_ID:
				return 2;
			case FILTER_ALL_ID:
				return 2;
			case FILTER_ALL_CALC_ID:
				return 4;
			case FILTER_EXCEL5_ID:
				return FILTER_XLSX_ID;
			default:
				throw new IllegalArgumentException("[CVFileNameFilterSet] Unknown export filter ID : " + filterId); //$NON-NLS-1$
		}
	}
}
