package com.tf.cvcalc.view.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.tf.common.abs.PrintHandler;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.PrintPages;
import com.tf.cvcalc.view.WindowHost;

/**
 * The print preview of a sheet: one page at a time on its paper, with buttons to print, to turn
 * to the previous or next page and to close the preview.
 */
public class SheetPreviewPane extends PrintPreviewPane implements ActionListener {
	/** The grey border round the paper, in screen pixels. */
	private static final int BORDER = 16;

	private WindowHost window;
	private PrintPages pages;
	private PrintHandler printer;
	private int page;
	private JButton print = button("ID_PREVIEW_PRINT");
	private JButton previous = button("ID_PREVIEW_PREVIOUS");
	private JButton next = button("ID_PREVIEW_NEXT");
	private JButton close = button("ID_PREVIEW_CLOSE");
	private JLabel pageLabel = new JLabel();

	/** A preview of pages in window, printing through printer (none: no print button). */
	public SheetPreviewPane(WindowHost window, PrintPages pages, PrintHandler printer) {
		setLayout(new BorderLayout());
		this.window = window;
		this.pages = pages;
		this.printer = printer;
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		if (printer != null) {
			bar.add(print);
		}
		bar.add(previous);
		bar.add(next);
		bar.add(close);
		bar.addSeparator();
		bar.add(pageLabel);
		add(bar, BorderLayout.NORTH);
		add(new JComponent() {
			protected void paintComponent(Graphics g) {
				paintPaper((Graphics2D) g, getWidth(), getHeight());
			}
		}, BorderLayout.CENTER);
		showPage(0);
	}

	private JButton button(String key) {
		JButton button = new JButton(StringResources.getString(key));
		button.addActionListener(this);
		return button;
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == print) {
			printer.print(pages);
		} else if (event.getSource() == close) {
			window.setPreviewMode(false, null);
			window.getBookView().requestFocusInWindow();
		} else {
			showPage(page + (event.getSource() == next ? 1 : -1));
		}
	}

	/** The whole page shows, so a step and a complete scroll alike turn one page. */
	public void scroll(boolean completeScroll, int direction) {
		showPage(page + direction);
	}

	/** Shows the page (from 0), if there is one. */
	private void showPage(int index) {
		if (index >= 0 && index < pages.getNumberOfPages()) {
			page = index;
		}
		previous.setEnabled(page > 0);
		next.setEnabled(page < pages.getNumberOfPages() - 1);
		pageLabel.setText(MessageFormat.format(StringResources.getString("ID_PREVIEW_PAGE"),
				Integer.valueOf(page + 1), Integer.valueOf(pages.getNumberOfPages())));
		repaint();
	}

	/** Paints the page on its paper, as large as fits in width by height. */
	private void paintPaper(Graphics2D g, int width, int height) {
		PageFormat format = pages.getPageFormat(page);
		double fit = Math.min((width - 2 * BORDER) / format.getWidth(), (height - 2 * BORDER) / format.getHeight());
		int paperWidth = (int) (format.getWidth() * fit);
		int paperHeight = (int) (format.getHeight() * fit);
		int x = (width - paperWidth) / 2;
		int y = (height - paperHeight) / 2;
		g.setColor(Color.gray);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.darkGray);
		g.fillRect(x + 4, y + 4, paperWidth, paperHeight);
		g.setColor(Color.white);
		g.fillRect(x, y, paperWidth, paperHeight);
		Graphics2D paper = (Graphics2D) g.create(x, y, paperWidth, paperHeight);
		paper.scale(fit, fit);
		pages.paintPage(paper, page);
		paper.dispose();
	}
}
