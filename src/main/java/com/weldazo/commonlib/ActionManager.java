package com.weldazo.commonlib;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.bo.LogRequest;
import com.weldazo.log.model.LogModel;
import com.weldazo.log.service.FunctionHandlerFactory;
import com.weldazo.security.service.SecurityManager;

import java.util.List;
import java.util.Map;

/**
 * Runs the terminal log actions by name. Each goes through the session terminal's "Log" function
 * handler and leaves its result in LogModel.
 */
public class ActionManager {

	private static ActionManager m_actionManager = new ActionManager();

	private ActionManager() {
	}

	/**
	 * @return ActionManager, the one action manager
	 */
	public static ActionManager getActionManager() {
		return m_actionManager;
	}

	/**
	 * Runs one of the actions list_terminal_log_files, clear_terminal_log_file,
	 * display_terminal_log_file and log_test. A failure is shown to the user.
	 * @param p_strActionName name of the action
	 * @return boolean, true when the terminal served the action
	 */
	public boolean performAction(String p_strActionName) {
		LogModel logModel = LogModel.getLogModel();
		LogRequest logRequest = null;
		if (p_strActionName.equals("list_terminal_log_files")) {
			logModel.resetTerminalLogFileNames();
			logRequest = new LogRequest(LogRequest.GET_ALL_LOG_FILES);
		} else if (p_strActionName.equals("clear_terminal_log_file")) {
			logModel.setClearLogStatus(false);
			logRequest = new LogRequest(LogRequest.CLEAR_LOG_FILE, logModel.getSelectedLogFile());
		} else if (p_strActionName.equals("display_terminal_log_file")) {
			logRequest = new LogRequest(LogRequest.GET_LOG_FILE, logModel.getSelectedLogFile(),
					logModel.getRetrieveAllLines(), logModel.getLinesToRead());
		} else if (p_strActionName.equals("log_test")) {
			logRequest = new LogRequest("test");
		} else {
			return false;
		}

		UTResponse utResponse = null;
		try {
			String strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
			FunctionHandler functionHandler = new FunctionHandlerFactory().getFunctionHandler(strUTName, "Log");
			utResponse = functionHandler.processRequest(logRequest);
		} catch (ClassNotFoundException | UTStateErrorException | UTStateFatalException | TimeOutException
				| ConnectionException ex) {
			MessageHandler.displayMessage(ex.getMessage());
			return false;
		}
		if (utResponse.hasErrors()) {
			MessageHandler.displayMessage(utResponse.getError());
			return false;
		}

		Object response = utResponse.getResponse();
		if (p_strActionName.equals("list_terminal_log_files")) {
			for (Object fileName : (List<?>) response)
				logModel.addLogFileName((String) fileName);
		} else if (p_strActionName.equals("clear_terminal_log_file")) {
			logModel.setClearLogStatus(Boolean.TRUE.equals(response));
		} else if (p_strActionName.equals("display_terminal_log_file")) {
			logModel.setFileContent((String) response);
		} else {
			logModel.setTestResponse((Map) response);
		}
		return true;
	}
}
