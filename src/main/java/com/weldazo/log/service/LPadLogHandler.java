/*
 * A Swing action that opens the LaunchPad log dialog, plus helpers that list, delete, copy and
 * email log files in one folder. The one-argument constructor picks that folder from the session
 * LogInfo by log type and creates the LogManager that every file helper delegates to. Each helper
 * resolves a bare file name against that folder before acting on it. Failures are reported through
 * MessageHandler message keys rather than thrown.
 */
package com.weldazo.log.service;

import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.log.ui.LPadLogDialog;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.util.service.StringUtilities;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;

public class LPadLogHandler extends AbstractAction{
	
	private String m_strLogFileType = LogController.EVENT;
	private String m_strParentFolder;
	private LogManager m_logManager;

	private static LPadLogDialog m_lpadLogDialog;
	
	public LPadLogHandler(){
		
	}
	
	public LPadLogHandler(String logFileType) {
		
		// The stored type reaches LogManager.delete, where NETWORK picks the network delete
		// fallback and any other type picks the event one.
		m_strLogFileType = logFileType;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		
		/* Get Path from the log info on the basis of 
		 * what type of log file it is 
		 */
		if (logFileType.equals(LogController.EVENT))
		{
			m_strParentFolder = logInfo.getEventFilePath();
		}
		else if(logFileType.equals(LogController.NETWORK))
		{
			m_strParentFolder = logInfo.getNetworkFilePath();
		}
		else if(logFileType.equals(LogController.DEBUG))
		{
			m_strParentFolder = logInfo.getDebugFilePath();
		}else
		{
			// Any type other than EVENT, NETWORK or DEBUG falls through to here, SIMULATOR
			// included.
			m_strParentFolder = logInfo.getSimulatorFilePath();
		}
		m_logManager = new LogManager();
	}
	
	/**
	 * LogManager.delete removes the file and then writes an empty file of the same name, returning
	 * true once that empty file exists. If that fails, it tries the LogController delete method. A
	 * false result shows the LOG_0101 message with the file name.
	 */
	public boolean delete (String fileName)
	{
		File fileToDelete = m_logManager.getLogFile(fileName,m_strParentFolder);
		boolean bDeleted = m_logManager.delete(fileToDelete, m_strLogFileType);
		if(bDeleted == false)
		{
			MessageHandler.getMessageHandler().displayMessage("LOG_0101",fileName);
		}
		return bDeleted;
	}
	/**
	 * A missing source only shows a message and copies nothing. addFileExtension runs before the
	 * copy, so the target name may differ from newFile as passed. A FileNotFoundException reports
	 * the target's name, and any other IOException reports the source's name.
	 */
	public void save(String fileName,File newFile)
	{
		File fileToSave = m_logManager.getLogFile(fileName,m_strParentFolder);
		if(fileToSave.exists() == false)
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",fileName);
			return;
		}else
		{
			try {
				newFile = StringUtilities.addFileExtension(newFile);
				m_logManager.save(fileToSave, newFile);
			} catch (FileNotFoundException fnfEx) {
				String strNewFileName = newFile.getName();
				MessageHandler.getMessageHandler().displayMessage("MMI_9001",strNewFileName);
			} catch (IOException ie){
				MessageHandler.getMessageHandler().displayMessage("LOG_0102", fileName);
			}
			
		}
		
	}
	/**
	 * The absolute path goes in a one-element set of attachments. A missing mailer is shown as a
	 * message instead of propagating.
	 */
	public void email(String fileName)
	{
		File logFile = getLogFile(fileName);
		Set set = new HashSet();
		
		set.add(logFile.getAbsolutePath());
		
		try
		{
			Mailer.sendMail("Emailing Log File", null, set);
		}catch(NomailerFoundException nmfe)
		{
			MessageHandler.displayMessage(nmfe.getMessage());
		}
	}
	
	public File getLogFile(String fileName)
	{
		return m_logManager.getLogFile(fileName,m_strParentFolder);
	}
	/**
	 * Names of every entry directly in the folder, or an empty list when the folder cannot be
	 * listed.
	 */
	public List getLogFileNameList()
	{
		List list = m_logManager.getLogFileNameList(m_strParentFolder);
		return list;
	}
	
	/**
	 * Returns null after showing a message when the screen resource is not found.
	 */
	public static Map getScreenMap(String strScreenName)
	{
		Map map = null;
		try
		{
			map = ScreenResourceManager.getScreenElements(strScreenName);
		}catch(FileNotFoundException fnfEx)
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001", strScreenName);
		}
		return map;
	}
	
	/**
	 * Only the command "LaunchPad Network Log", in any case, opens the network view; every other
	 * command opens the event view. Each call builds a new dialog and overwrites the shared static
	 * reference.
	 */
	public void actionPerformed(ActionEvent e) {
		String strType = LogController.EVENT;
		String strActionCommand = e.getActionCommand();
		if(strActionCommand.equalsIgnoreCase("LaunchPad Network Log"))
		{
			strType = LogController.NETWORK;
		}
		m_lpadLogDialog = new LPadLogDialog(strType);
		m_lpadLogDialog.setVisible(true);
	}

	
}
