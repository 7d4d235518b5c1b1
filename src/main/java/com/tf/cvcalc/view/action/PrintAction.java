/*
 * Prints the active sheet's pages, building a PrintPages from the sheet and going on only if it
 * has at least one page. When the print job has a print service, the user picks a printer in the
 * print dialog. Otherwise the user names a file, and the pages are written to it as PostScript
 * through a stream print service. The class also serves as the PrintHandler for print preview,
 * whose print button calls print(Pageable). Any failure is shown to the user in an error dialog.
 */
package com.tf.cvcalc.view.action;

import java.awt.Component;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.tf.common.abs.PrintHandler;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.StringResources;
import com.tf.cvcalc.view.ActiveViewTracker;
import com.tf.cvcalc.view.PrintPages;
import com.tf.cvcalc.view.WindowHost;

/**
 * File > Print: prints the active sheet's pages on a printer the user chooses; on a machine without
 * printers, as PostScript into a file the user names.
 */
public class PrintAction extends SheetCommandAction implements PrintHandler {
	public static final Action instance = new PrintAction();

	protected void perform(WindowHost window, Sheet sheet) {
		PrintPages pages = new PrintPages(sheet);
		if (hasPages(window, pages)) {
			print(pages);
		}
	}

	/** Whether there are pages; if not, the user is told there is nothing to print. */
	static boolean hasPages(WindowHost window, Pageable pages) {
		// With zero pages, an information dialog tells the user there is nothing to print and
		// false is returned, so the caller neither prints nor opens a preview.
		if (pages.getNumberOfPages() == 0) {
			JOptionPane.showMessageDialog(window.getRealWindow(), StringResources.getString("ID_NOTHING_TO_PRINT"),
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		return true;
	}

	public void print(Pageable pages) {
		WindowHost window = ActiveViewTracker.getActiveView();
		// The parent is null when there is no active window, so the dialogs below then have no
		// owner window.
		Component parent = window == null ? null : window.getRealWindow();
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(pages);
		try {
			// printDialog returns false when the user cancels, and then nothing is printed; either
			// way the method returns without reaching the file path.
			if (job.getPrintService() != null) {
				if (job.printDialog()) {
					job.print();
				}
				return;
			}
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(StringResources.getString("ID_PRINT_TO_FILE"));
			if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File file = chooser.getSelectedFile();
			OutputStream out = new FileOutputStream(file);
			try {
				// This looks up factories that turn a Pageable into PostScript. If none exists,
				// the array is empty, so factories[0] throws and the catch below reports it.
				StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
						DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript");
				job.setPrintService(factories[0].getPrintService(out));
				job.print();
			} finally {
				// The file stream is closed whether printing succeeds or throws.
				out.close();
			}
		} catch (Exception e) {
			// Any exception, such as a printer or file error, is reported with its message filled
			// into the ID_PRINT_FAILED pattern.
			JOptionPane.showMessageDialog(parent, MessageFormat.format(StringResources.getString("ID_PRINT_FAILED"), e.getMessage()),
					StringResources.getString("ID_APPLICATION_NAME"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
