/*
 * A Swing action for the network log dialog, with helpers that list, delete, copy and email files
 * in one log folder. The one-argument constructor takes that folder from the session LogInfo and
 * creates the LogManager that the file helpers delegate to. Each name is resolved against the
 * folder first. Errors surface as MessageHandler message keys.
 */
package com.weldazo.log.service;

import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.log.ui.LPadLogDialog;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.LogInfo;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;

public class LPadLogHandlerNetwork extends AbstractAction{
	
	private String m_strLogFileType = LogController.NETWORK;
	private String m_strParentFolder;

	private LogManager m_logManager;

	private static LPadLogDialog m_lpadLogDialog;
	
	public LPadLogHandlerNetwork(){
		
	}
	
	
	public LPadLogHandlerNetwork(String logFileType) {
		
		// Only NETWORK and EVENT select a folder here, from the network and event paths
		// respectively.
		m_strLogFileType = logFileType;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		
		/* Get Path from the log info on the basis of 
		 * what type of log file it is 
		 */
		if (logFileType.equals(LogController.NETWORK))
		{
			m_strParentFolder = logInfo.getNetworkFilePath();
		}
		else if(logFileType.equals(LogController.EVENT))
		{
			m_strParentFolder = logInfo.getEventFilePath();
		}
		m_logManager = new LogManager();
	}
	
	/**
	 * LogManager.delete recreates an empty file after deleting it. If that fails, it falls back to
	 * deleteNetworkLogFile for NETWORK and deleteEventLogFile otherwise. A false result shows
	 * LOG_0101.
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
	 * Unlike the event handler, newFile is copied exactly as given, with no extension added.
	 */
	public void save(String fileName,File newFile)
	{
		File fileToSave = m_logManager.getLogFile(fileName,m_strParentFolder);
		if(fileToSave.exists() == false)
		{
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",fileName);
			return;
		}
		try {
			// FileNotFoundException reports the target's name, and other IOExceptions report the
			// source's name.
			m_logManager.save(fileToSave, newFile);
		} catch (FileNotFoundException fnfEx) {
			String strNewFileName = newFile.getName();
			MessageHandler.getMessageHandler().displayMessage("MMI_9001",strNewFileName);
		} catch (IOException ie){
			MessageHandler.getMessageHandler().displayMessage("LOG_0102", fileName);
		}
	}
	
	/**
	 * Sends the one file, by absolute path, as a single-element attachment set. A missing mailer
	 * becomes a displayed message.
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
	 * Returns an empty list when the folder cannot be listed.
	 */
	public List getLogFileNameList()
	{
		List list = m_logManager.getLogFileNameList(m_strParentFolder);
		return list;
	}
	
	/**
	 * Returns null, after a message, when the screen resource is missing.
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
	 * Defaults to the network view. "LaunchPad Event Log", in any case, switches to the event
	 * view, and each call replaces the shared static dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		
		String strType = LogController.NETWORK;
		if(e.getActionCommand().equalsIgnoreCase("LaunchPad Event Log"))
		{
			strType = LogController.EVENT;
		}
		m_lpadLogDialog = new LPadLogDialog(strType);
		m_lpadLogDialog.setVisible(true);
	}

	
}
