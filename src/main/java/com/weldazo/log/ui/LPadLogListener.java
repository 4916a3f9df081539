package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.log.service.LogController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * This class implements ActionListener and provides implementation for 
 * actionPerformed method. This class registers event for display, delete,
 * save, print, email, ok, help.
 *
 */
public class LPadLogListener implements ActionListener {
	/**
	 * The dialog that every action reads from and closes.
	 */
	private LPadLogDialog m_lPadLogDialog = null;
    
    /**
     * Constructor for LPadLogListener class
     * @param lPadLogDialog
     */
	public LPadLogListener(LPadLogDialog lPadLogDialog)	{
		m_lPadLogDialog = lPadLogDialog;	
	}	
 	
 	/**
 	 * Function implementation for Display, Delete, Save, Print, Email log buttons
 	 * Based on action, operation is performed over the file.
 	 */
 	public void actionPerformed(ActionEvent actionEvent) {
	
 		// get source, from which event is generated.
		Object source = actionEvent.getSource();
		// get the lPadLogHandler object for different log types.
		LPadLogHandler lPadLogHandler = new LPadLogHandler(m_lPadLogDialog.getLogFileType());

		// The button getters return null if createGUI returned early. equals(null) is false, so no
		// branch matches then.
		if (source.equals(m_lPadLogDialog.getDisplayButton())){
			// if event is from Display button then get selected file from combo box			
			String strSelectedFile = m_lPadLogDialog.getSelectLogFileName();
			// A null selection means the combo box is empty, so there is nothing to display.
			if(strSelectedFile == null)
				return;

			// create log UI controller and get log file object.
			LogUIController logUIController = new LogUIController();
					File selectedFile = lPadLogHandler.getLogFile(strSelectedFile);
			// call displayLog method to display contents of log file in text area.
			logUIController.displayLog(m_lPadLogDialog, selectedFile);

		}else if(source.equals(m_lPadLogDialog.getDeleteButton())){
			// if event is from Delete button then get selected file from combo box			
			String strSelectedFile = m_lPadLogDialog.getSelectLogFileName();
			if(strSelectedFile == null)
				return;

			// delete selected file 				
			boolean bDelete = lPadLogHandler.delete(strSelectedFile);
			// delete entry from combo box
			if(bDelete) 
				m_lPadLogDialog.removeItemFromComboBox(strSelectedFile);
		}else if(source.equals(m_lPadLogDialog.getSaveButton())){	
			// if event is from Save button then get selected file from combo box			
			String strSelectedFile = m_lPadLogDialog.getSelectLogFileName();
			if(strSelectedFile == null)
				return;
			
			// create JFileChooser object and display save dailog to save selected file.
			JFileChooser jFileChooser = new JFileChooser();
			int nOption = jFileChooser.showSaveDialog(m_lPadLogDialog);
		
			// if user select file as Approve save operation on selected file.
			if (nOption == JFileChooser.APPROVE_OPTION){
				File newFile = jFileChooser.getSelectedFile();
				// call save method in Log handler.
				lPadLogHandler.save(strSelectedFile, newFile);
			}
		}else if(source.equals(m_lPadLogDialog.getPrintButton())){	
			// if event is from Print button then get selected file from combo box			
			String strSelectedFile = m_lPadLogDialog.getSelectLogFileName();
			if(strSelectedFile == null)
				return;

			// get file refernce of selected file.			
			File selectedFile = lPadLogHandler.getLogFile(strSelectedFile);
			// create Log UI controller and call printLog method to print.
			LogUIController logUIController = new LogUIController();
			logUIController.printLog(m_lPadLogDialog, selectedFile);
			
		}else if(source.equals(m_lPadLogDialog.getEmailButton())){	
			// if event is from Email button then get selected file from combo box			
			String strSelectedFile = m_lPadLogDialog.getSelectLogFileName();
			if(strSelectedFile == null)
				return;
			
			lPadLogHandler.email(strSelectedFile);
		}else if(source.equals(m_lPadLogDialog.getOKButton())){
			// if event is from OK button then get controller object and enable or disable the logging depending
			// on checkbox
			
            LogController logController = null;
            
            try{
                // Only IOException is caught here, whereas the dialog's createGUI catches any
                // Exception.
                logController = LogController.getLogController();
            }catch(IOException ioEx){
				MessageHandler.displayMessage(ioEx.getMessage());
				return;
            }
			
			// get log enable option and enable or disable the log according to the option selected
			// in the checkbox
			boolean bTurnLogging = m_lPadLogDialog.isTurnLogging();
			// Any type other than "event" or "network" switches debug logging.
			if(m_lPadLogDialog.getLogFileType().equals("event"))
				logController.enableEventLogging(bTurnLogging);
			else if(m_lPadLogDialog.getLogFileType().equals("network"))
				logController.enableNetworkLogging(bTurnLogging);
			else
				logController.enableDebugLogging(bTurnLogging);
				
			
			//Log dialog Window close action
		    m_lPadLogDialog.dispose();
		}else if (actionEvent.getActionCommand().equalsIgnoreCase("?")) {
			// Get the Instance of IMDHelpBroker. 
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow("EVENT_LOG",true);
		}else{
			//Log dialog Window close action
			 m_lPadLogDialog.dispose();
		}		
 	}
}
