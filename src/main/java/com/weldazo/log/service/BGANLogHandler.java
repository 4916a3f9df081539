package com.weldazo.log.service;

import com.weldazo.commands.ILOGCommandBO;
import com.weldazo.commonlib.ActionManager;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.log.model.LogModel;
import com.weldazo.log.ui.BGANLogDialog;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.util.service.StringUtilities;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;

/**
 * Swing action that opens the log dialog. It also offers helpers to list, view, save, email and
 * clear log files.
 */
public class BGANLogHandler extends AbstractAction {

	private static final long serialVersionUID = 1L;
	
	
	
	/**
	 * Purpose : To save the Log File from one format to Another.
	 * @param p_objSelectedFileName : File object
	 * @param p_objNewFileName : FileObject
	 */
	public void save(File p_objSelectedFileName,File p_objNewFileName){
		
		String strSelectedFileName = p_objSelectedFileName.getName();
		// A missing source file reports MMI_9001 with the source name and skips the save.
		if(!p_objSelectedFileName.exists()){
			MessageHandler.getMessageHandler().displayMessage("MMI_9001", strSelectedFileName);
			return; //file is not existing
		}
		LogManager logger = null;
		try{
			// addFileExtension returns the File that is used from here on, both for writing and in
			// the error message below.
			p_objNewFileName = StringUtilities.addFileExtension(p_objNewFileName);
			logger = new LogManager();
			logger.save(p_objSelectedFileName, p_objNewFileName);	
		}
		catch(FileNotFoundException fnfEx)
		{	
			// A FileNotFoundException reports the destination name, while any other IOException
			// reports the source name.
			String strNewName = p_objNewFileName.getName();
			MessageHandler.getMessageHandler().displayMessage("MMI_9001", strNewName);
		}catch (IOException ioEx){
			MessageHandler.getMessageHandler().displayMessage("LOG_0103", strSelectedFileName);
				// Could not open the file
		}
		
	}
	
		
	
	/**
	 * Purpose: Emailing a Log File				
	 * @param p_objSelectedFileName : File object
	 */
	public void email(File p_objSelectedFileName){
		// The mailer receives a one-element set holding the file's absolute path. A missing mailer
		// is shown as a message and is not thrown.
		Set set = new HashSet();
		set.add(p_objSelectedFileName.getAbsolutePath());
		try
		{
			Mailer.sendMail("Emailing Log File",null,set);
		}catch (NomailerFoundException nmfe)
		{
			MessageHandler.getMessageHandler().displayMessage(nmfe.getMessage());
			// No Mailer Found To Mail
		}	
	}
	
	/**
	 * Purpose: To clear the Log file 					
	 * @param p_strSelectedFile : String object
	 * @return success : Boolean Value
	 */
	
	public boolean clear(String p_strSelectedFile){
		boolean success = false;
		// The static flag is raised for the clear call only, so no later request clears a log.
		ILOGCommandBO.bClearCmd = true;
		success = TerminalLogManager.getTerminalLogManager().clearLogFile(p_strSelectedFile);
		ILOGCommandBO.bClearCmd = false;
		return success;
	}
	
	/**
	 * Purpose: To display a Log file depending upon the user selected file name						
	 * @param p_strSelectedFile : String object
	 * @return p_objSelectedFile : File Object
	 */
	public File getLogFile(String p_strSelectedFile){
		// A null name returns null without touching LogModel. Otherwise all lines are requested,
		// with -1 as the count.
		if(p_strSelectedFile == null) return null;
		
		return getLogFile(p_strSelectedFile, true, -1);
	}
	
	/**
	 * This function will store the retrieved information in to the logmodel, strip
	 * surrounding double quotes from the selected file name, and then create a file
	 * with this filename and write the retrieved contents in it.   
	 * @param p_strSelectedFile
	 * @param p_bRetrieveAllLines
	 * @param p_nLinesToRetrieve
	 * @return
	 */
	public File getLogFile(String p_strSelectedFile, boolean p_bRetrieveAllLines, int p_nLinesToRetrieve)	{
		LogModel logModel = LogModel.getLogModel();
		// getLogFileContent takes no arguments, so these settings are put in the shared model
		// before it is called. The model keeps the name with its quotes.
		logModel.setSelectedLogFile(p_strSelectedFile);
		logModel.setRetrieveAllLines(p_bRetrieveAllLines);
		logModel.setLinesToRead(p_nLinesToRetrieve);
		String strContents = TerminalLogManager.getTerminalLogManager().getLogFileContent();

		File fileLogFile = null;
		int beginIndex = 0;
		// A quoted name is unquoted for the local file only. For example, "\"a.log\"" becomes
		// a.log.
		if(p_strSelectedFile.startsWith("\"") && p_strSelectedFile.endsWith("\""))
		{
			if(p_strSelectedFile.startsWith("\""))
				beginIndex = p_strSelectedFile.indexOf("\"");
			p_strSelectedFile = p_strSelectedFile.trim();
			p_strSelectedFile = p_strSelectedFile.substring(beginIndex + 1);
			// Cuts at the first quote after the opening one: "a.log\"" is cut at index 5, giving
			// a.log.
			p_strSelectedFile = p_strSelectedFile.substring(0, p_strSelectedFile.indexOf("\""));
		}
		System.out.println("BGANLogHandler.getLogFile() File Name=" + p_strSelectedFile);
		// A relative name resolves against the working directory.
		fileLogFile = new File(p_strSelectedFile);
		// FileWriter creates the file or truncates an existing one before writing, and is closed
		// whether or not the writing fails.
		try (FileWriter fileWriter = new FileWriter(fileLogFile))
		{
			// Null content leaves an empty file.
			if(strContents != null)
			{
				fileWriter.write(strContents, 0, strContents.length());
			}
			
			fileWriter.flush();
		}
		catch (IOException e)
		{
			// On a write failure the File is still returned, possibly empty or partly written.
			MessageHandler.getMessageHandler().displayMessage("MMI_9006", p_strSelectedFile);	
			// Error Occurred while writing the log file
		}
		return fileLogFile;
	}
	/**
	 * Purpose: Get the list of log file names					
	 * @return strFileNameList : List
	 */
	
	public List<String> getLogFileNameList(){		
		System.out.println("BGANLogHandler.getLogFileNameList()");
		List<String> logFileNames = TerminalLogManager.getTerminalLogManager().getLogFileNames();
		return logFileNames;
	}
	
	
	/**
	 * Purpose:get Screen XML FileName and create Map with respected screen display's GUI component 	
	 * @param p_strScreenType : String object
	 * @return map : Map object
	 */
	public Map getScreenMap(String p_strScreenType) {
		
		Map map = null;
		try {
			map = ScreenResourceManager.getScreenElements(p_strScreenType); // creating map of XML file 
		} catch (FileNotFoundException e) {
			// A missing screen XML reports MMI_9001 and returns null.
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",p_strScreenType);
			//File Cannot open
		}
		return map;
	}
	
	/**
	 * Purpose:Display Log Dialog Window.					
	 * @param e : ActionEvent Object
	 */
	public void actionPerformed(ActionEvent e) {
		// Every action event opens a new dialog.
		new BGANLogDialog();
	}
	
	/**
	 * Performs the log test action and returns the resulting map of
	 * log window characteristics LogInfo objects.
	 * */
	public Map getLogInfoMap(){
		Map map = null;
		System.out.println("testing for ILOG test command");
		// Returns whatever map the model holds after log_test runs, or null if none was ever set.
		ActionManager.getActionManager().performAction("log_test");
		map = LogModel.getLogModel().getTestResponse();
		return map;
	}
}
