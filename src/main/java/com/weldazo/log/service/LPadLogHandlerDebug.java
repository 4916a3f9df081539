/*
 * A Swing action that opens the LaunchPad log dialog in debug mode, or in event mode when the
 * action command is "LaunchPad Event Log" in any case. getLogFile resolves names against the debug
 * log folder.
 */
package com.weldazo.log.service;

import com.weldazo.log.ui.LPadLogDialog;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

public class LPadLogHandlerDebug extends AbstractAction{
	
	/**
	 * Read from the session LogInfo when the action is constructed, so log info must already be
	 * available then.
	 */
	private String m_strParentFolder =
			com.weldazo.security.service.SecurityManager.getSecurityManager().getLogInfo().getDebugFilePath();
	private LogManager m_logManager = new LogManager();

	private static LPadLogDialog m_lpadLogDialog;
	
	public File getLogFile(String fileName)
	{
		return m_logManager.getLogFile(fileName,m_strParentFolder);
	}
	
	public void actionPerformed(ActionEvent e) {
		System.out.println("LPadLogHandlerDebug: init()");
		String strType = LogController.DEBUG;
		if(e.getActionCommand().equalsIgnoreCase("LaunchPad Event Log"))
		{
			strType = LogController.EVENT;
		}
		
		m_lpadLogDialog = new LPadLogDialog(strType);
		m_lpadLogDialog.setVisible(true);
	}
	
}
