package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;

/**
 * This class provides the data and behavior of a controller in the Model-View
 * design pattern. It is tightly coupled with the LogUI, which is the view in
 * this design. The LogUI abstracts the display of the log UI to the end-users.
 * This class acts as an event handler for the actions done on the LogUI like,
 * display log and print log. This class also hides the internal implementation
 * of logging module to the view.
 *
 */
public class LogUIController
{

	/**
	 * Constructor that initializes the controller instance.
	 */
	public LogUIController()
	{
	}

	/**
	 * Method that gets called when the "Display" button of LogUI is clicked.
	 * The corresponding log file is shown in a dialog.
	 *
	 * @param parent JDialog, parent dialog
	 * @param logFile File, log file to be displayed on the dialog
	 */
	public void displayLog(JDialog parent, File logFile)
	{
		String strFileName = logFile.getName();

		// A missing file is only reported by message "MMI_9001", and no dialog is opened.
		if (!logFile.exists())
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",
															  strFileName);
		}
		else
		{
			try
			{
				// The dialog instance is not kept. An IOException from its constructor is reported
				// as "MMI_9007" with the file name.
				new LogDisplayDialog(parent, logFile);
			}
			catch (IOException ioe)
			{
				MessageHandler.getMessageHandler()
							  .displayMessage("MMI_9007", strFileName);
			}
		}
	}

	/**
	 * Method that gets called when the "Print" button of LogUI is clicked. The
	 * corresponding log file is printed once the user confirms the print
	 * dialog.
	 *
	 * @param parent JDialog, parent dialog
	 * @param logFile File, log file to be printed
	 */
	public void printLog(JDialog parent, File logFile)
	{
		String strFileName = logFile.getName();

		if (!logFile.exists())
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",
															  strFileName);
		}
		else
		{
			PrinterJob printerjob = PrinterJob.getPrinterJob();

			// printDialog returns false when the user cancels; then nothing is printed and no
			// message is shown.
			if (printerjob.printDialog())
			{
				try
				{
					PrintLogManager printLogManager = new PrintLogManager();

					// As in displayLog, read failures map to "MMI_9007", while printing failures
					// map to "LOG_0103".
					printLogManager.printLog(logFile, printerjob);
				}
				catch (IOException ioEx)
				{
					MessageHandler.getMessageHandler()
								  .displayMessage("MMI_9007", strFileName);
				}
				catch (PrinterException pEx)
				{
					MessageHandler.getMessageHandler()
								  .displayMessage("LOG_0103", strFileName);
				}
			}
		}
	}
}
