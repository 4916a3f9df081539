/*
 * Drives terminal log operations by firing named ActionManager actions and reading the results
 * from the shared LogModel. clearLogFile must store the selected file name in LogModel before the
 * clear action runs. Reading content registers a terminal read command for the duration of the
 * display action only.
 */
package com.weldazo.log.service;

import com.weldazo.cif.service.CommandRegistry;
import com.weldazo.commonlib.ActionManager;
import com.weldazo.log.model.LogModel;

import java.util.List;

public class TerminalLogManager {

	private static TerminalLogManager m_objTerminalLogManager = null;

	private TerminalLogManager() {

	}

	/**
	 * Lazily created and not synchronized.
	 */
	public static TerminalLogManager getTerminalLogManager() {
		if (m_objTerminalLogManager == null)
			m_objTerminalLogManager = new TerminalLogManager();
		return m_objTerminalLogManager;
	}

	/**
	 * Runs the list action first, so LogModel holds fresh names when they are read.
	 */
	public List<String> getLogFileNames() {
		ActionManager.getActionManager().performAction("list_terminal_log_files");
		
		LogModel termMod = LogModel.getLogModel();
		List<String> strFileNames = termMod.getTerminalLogFileNames();
		
		return strFileNames;
	}
	public boolean clearLogFile(String fileName) {
		LogModel termMod = LogModel.getLogModel();
		termMod.setSelectedLogFile(fileName);
		ActionManager.getActionManager().performAction("clear_terminal_log_file");

		return termMod.getClearLogStatus();
	}
	
	/**
	 * Unregistering in finally removes the command even if the action throws. Content is read from
	 * LogModel only when the action returns true; otherwise null is returned.
	 */
	public String getLogFileContent() {
		
		boolean bRetVal = false;
		String strFileContent = null;
		
		try {
			System.out.println("TerminalLogManager.getLogFileContent() setting variable");
			CommandRegistry.getCommandRegistry().registerTerminalReadLogCommand();
			
			bRetVal = ActionManager.getActionManager().performAction("display_terminal_log_file");
		}
		finally {
			System.out.println("TerminalLogManager.getLogFileContent() unsetting variable");
			CommandRegistry.getCommandRegistry().unregisterTerminalReadLogCommand();
		}		
		
		if (bRetVal)
			strFileContent = LogModel.getLogModel().getFileContent();
		
		return strFileContent;
	}
	
}
