package com.weldazo.log.ui;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

/**
 * Prints log files on the default printer.
 */
public class PrintLogManager {

	/**
	 * Prints the file through PrintLogPanel.
	 * @param p_logFile the log file
	 * @throws IOException when the file cannot be read
	 * @throws PrinterException when the printing fails
	 */
	public void printLog(File p_logFile) throws IOException, PrinterException {
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		printerJob.setJobName(p_logFile.getName());
		printerJob.setPrintable(new PrintLogPanel(p_logFile));
		printerJob.print();
	}
}
