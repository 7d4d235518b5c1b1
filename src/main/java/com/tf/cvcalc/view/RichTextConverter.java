package com.tf.cvcalc.view;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.ScaleUtils;
import com.tf.cvcalc.doc.RichTextRun;
import com.tf.cvcalc.doc.Workbook;

/**
 * Converts between a styled document and rich text runs.
 */
public class RichTextConverter {
	String[] tokens;
	Workbook workbook;
	StyledDocument document;
	/**
	 * Set by indexOfToken to the index of the earliest token found; splitText reads it straight
	 * after that call.
	 */
	private transient Byte matchedToken = null;

	public RichTextConverter(StyledDocument doc, String[] tokens, Workbook workbook) {
		this.document = doc;
		this.tokens = tokens;
		this.workbook = workbook;
	}

	/**
	 * Depth-first, so the leaves are listed in document order.
	 */
	private static void collectLeaves(Element el, LinkedList list) {
		if (el.isLeaf()) {
			list.add(el);
		} else {
			for (int i = 0; i < el.getElementCount(); i++) {
				collectLeaves(el.getElement(i), list);
			}
		}
	}

	/**
	 * Returns null, not an empty array, when the document yields no runs.
	 */
	public RichTextRun[] convert() {
		LinkedList leaves = new LinkedList();
		LinkedList runs = new LinkedList();
		RichTextRun[] tempRuns;

		collectLeaves(document.getDefaultRootElement(), leaves);

		// Now that I have the list of leaves, I can use getRuns to do the rest
		for (int i = 0; i < leaves.size(); i++) {
			tempRuns = getRuns((Element) leaves.get(i));
			// Put these runs into the LinkedList for later combination
			for (int j = 0; j < tempRuns.length; j++) {
				runs.add(tempRuns[j]);
			}
		}
		int size = runs.size();
		if (size > 0) {
			// Put the LinkedList into an array, and return it
			RichTextRun[] ret = new RichTextRun[size];
			runs.toArray(ret);
			return ret;
		} else
			return null;
	}

	private RichTextRun[] getRuns(Element el) {
		int portionLength;
		int docLength = document.getLength();
		int elStart = el.getStartOffset();
		// Clamped because an element's end offset can lie past getLength, as with the implied
		// newline at the end of a Swing document.
		int elEnd = Math.min(el.getEndOffset(), docLength);
		String portionText;
		LinkedList largeRuns = new LinkedList();
		RichTextRun[] ret;

		portionLength = elEnd - elStart;
		if (portionLength > 0) {
			try {
				portionText = document.getText(elStart, portionLength);

				ScaleUtils scale = RedrawUtils.toFormat(el.getAttributes(), workbook);
				//Find the format index matching the given AttributeSet
				int formatIndex = workbook.getFormatTable().indexOf(scale);
				//Now that we have the format run's index, use it for each of the real runs we place in the largeRuns
				//LinkedList
				splitText((short) formatIndex, portionText, largeRuns);
			} catch (BadLocationException ble) {
				ble.printStackTrace();
				return new RichTextRun[0];
			}
		}
		// Put the LinkedList into an array, and return it
		ret = new RichTextRun[largeRuns.size()];
		largeRuns.toArray(ret);
		return ret;
	}

	/**
	 * Splits at the earliest token. Text before it becomes a text run, the token becomes a run
	 * holding its Byte index, and the rest is split recursively. With the tokens {"&P"}, "a&Pb"
	 * gives "a", 0 and "b". A trailing token leaves a final empty text run.
	 */
	private void splitText(short formatIndex, String text, List runs) {
		int index = indexOfToken(text);
		if (index != -1) {
			if (index != 0) {
				String temp = text.substring(0, index);
				runs.add(new RichTextRun(formatIndex, temp));
			}
			runs.add(new RichTextRun(formatIndex, matchedToken));
			splitText(formatIndex, text.substring(index + tokens[matchedToken.intValue()].length()), runs);
		} else {
			runs.add(new RichTextRun(formatIndex, text));
		}
	}

	/**
	 * Returns the earliest position of any token, or -1. When two tokens start at the same
	 * position, the lower token index wins, since the comparison is strict.
	 */
	private int indexOfToken(String text) {
		int numTokens = tokens.length;
		int tempIndex = text.length();
		int curIndex = tempIndex;
		for (int i = 0; i < numTokens; i++) {
			tempIndex = text.indexOf(tokens[i]);
			if (tempIndex >= 0 && curIndex > tempIndex) {
				matchedToken = new Byte((byte) i);
				curIndex = tempIndex;
			}
		}

		if (curIndex == text.length()) {
			return -1;
		} else {
			return curIndex;
		}
	}

	public void setRuns(RichTextRun[] runs) {
		try {
			// The document is cleared before the null check, so null runs leave it empty.
			document.remove(0, document.getLength()); // remove all that exists

			int startIndex = 0;
			FormatTable formatSet = workbook.getFormatTable();

			if (runs == null) {
				return;
			}

			for (int i = 0; i < runs.length; i++) {
				ScaleUtils scale = (ScaleUtils) formatSet.get(runs[i].getFormatIndex());
				SimpleAttributeSet attrSet = new SimpleAttributeSet();
				RedrawUtils.applyFormat(attrSet, scale, workbook.getPalette());

				String dataString;
				Object data = runs[i].getData();
				if (data instanceof String) // this is text (the run is a portion of text itself)
				{
					dataString = data.toString();
				} else // this is a token (referred to by an index value)
				{
					dataString = tokens[((Byte) data).intValue()];
				}
				document.insertString(startIndex, dataString, attrSet);

				// The next run is appended at the current end of the document.
				startIndex = document.getLength();
			}
		} catch (BadLocationException ble) {
			ble.printStackTrace();
		}
	}
}
