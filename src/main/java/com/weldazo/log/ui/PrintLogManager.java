package com.weldazo.log.ui;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

/**
 * Prints log files through the printer job that the user confirmed.
 */
public class PrintLogManager {

	/**
	 * Prints the file through PrintLogPanel.
	 * @param p_logFile the log file
	 * @param p_printerJob the job whose print dialog the user confirmed
	 * @throws IOException when the file cannot be read
	 * @throws PrinterException when the printing fails
	 */
	public void printLog(File p_logFile, PrinterJob p_printerJob) throws IOException, PrinterException {
		p_printerJob.setPrintable(new PrintLogPanel(p_logFile));
		p_printerJob.print();
	}
}
