/*
 * A singleton that timestamps log lines, drops those whose type is switched off, and submits the
 * rest to LPLoggerThread. The first getLogController call builds the instance and starts that
 * thread, so stopLogging and both addLogMsg overloads depend on it having run. The enable methods
 * change the static per-type flags and also write the setting into the session LogInfo, saving it
 * through SecurityManager.
 */
package com.weldazo.log.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.bo.LPLogMessage;
import com.weldazo.security.bo.LogInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class LogController  {
	public static final String EVENT = "event";
	public static final String NETWORK = "network";
	public static final String INFO = "info";
	public static final String DEBUG = "debug";
	public static final String WARNING = "warning";
	public static final String ERROR = "error";
	public static final String FATAL = "fatal";
	/**
	 * Matching uses equals, so callers must pass "Simulator" with this exact case.
	 */
	public static final String SIMULATOR = "Simulator";
	private static LogController logController = null;
	/**
	 * Every flag starts true, so each type logs until an enable method turns it off.
	 */
	static boolean s_stbEnableEventLogging = true;
	static boolean s_stbEnableNetworkLogging = true;
	static boolean s_stbEnableDebugLogging = true;
	static boolean s_stbEnableSimulatorLogging = true;
	private static LPLoggerThread m_lpLoggerThread = null;
		
	/**
	 * Reached only through getLogController.
	 */
	private LogController() {
		m_lpLoggerThread = LPLoggerThread.getInstance();
		m_lpLoggerThread.Start();
	}
	
	/**
	 * Synchronized so that concurrent first callers create one instance and start one logger
	 * thread.
	 */
	public static synchronized LogController getLogController() throws IOException {
		if (logController == null)
			logController = new LogController();
		
		return logController;
	}
	
	/**
	 * Builds the line as the UTC time, a comma, then the text. Only EVENT, NETWORK, DEBUG and
	 * SIMULATOR are checked against flags; INFO, WARNING, ERROR, FATAL and unknown types are
	 * always submitted.
	 */
	public synchronized void addLogMsg(String type,String category,String logMsg) {
		String strMsg = getSystemTime() + "," + logMsg;
		
		if (type.equals(EVENT))
		{
			if (!s_stbEnableEventLogging)
			{
				System.out.println("return in EVENT");
				return;
			}	
		}
		else if (type.equals(NETWORK))
		{
			if (!s_stbEnableNetworkLogging)
			{
				System.out.println("return in NETWORK");
				return;
			}	
		}
		else if (type.equals(DEBUG))
		{
			if (!s_stbEnableDebugLogging)
			{
				return;
			}	
		}
		else if (type.equals(SIMULATOR))
		{
			if (!s_stbEnableSimulatorLogging)
			{
				return;
			}	
		}

		LPLogMessage logMessage = new LPLogMessage(strMsg,type,category) ;
		m_lpLoggerThread.submit(logMessage);	
	}
		
	/**
	 * The in-memory flag changes before the save, so a failed saveSessionInfo shows its message
	 * but logging stays switched as requested for this run.
	 */
	public void enableEventLogging(boolean isEnabled) {
		
		s_stbEnableEventLogging = isEnabled;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		logInfo.setEventLogEnabled(isEnabled);
		
		try {
			securityManager.saveSessionInfo();
		} catch (IOException ioEx) {
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}
	
	/**
	 * Same order as enableEventLogging: set the flag, update LogInfo, then save the session.
	 */
	public void enableNetworkLogging(boolean isEnabled) {

		s_stbEnableNetworkLogging = isEnabled;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		logInfo.setNetworkLogEnabled(isEnabled);
		try {
			securityManager.saveSessionInfo();
		} catch (IOException ioEx) {
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}
	public void enableDebugLogging(boolean isEnabled) {

		s_stbEnableDebugLogging = isEnabled;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		logInfo.setDebugLogEnabled(isEnabled);
		try {
			securityManager.saveSessionInfo();
		} catch (IOException ioEx) {
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}
	
	public void enableSimulatorLogging(boolean isEnabled) {

		s_stbEnableSimulatorLogging = isEnabled;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		logInfo.setSimulatorLogEnabled(isEnabled);

		try {
			securityManager.saveSessionInfo();
		} catch (IOException ioEx) {
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}

	/**
	 * getDefault returns a copy, so setID renames only the copy and its offsets stay local.
	 * Subtracting raw plus DST offset shifts the instant so that formatting in the local zone
	 * prints UTC wall time. For example, at UTC+5:30 a local 15:30 prints as 10:00.
	 */
	private String getSystemTime() {

			TimeZone timeZone = TimeZone.getDefault();
			timeZone.setID("UTC");

			GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
			Date date = gregorianCalendar.getTime();

			long time = date.getTime();

			long utcOffset = (timeZone.getRawOffset() + gregorianCalendar.get(Calendar.DST_OFFSET));

			long utcTime = time - utcOffset;

			date.setTime(utcTime);

			SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
			String strTime = df.format(date) + " UTC";
			return strTime;

	}

	/**
	 * Returns File.delete's result; LogManager.delete calls this when it cannot leave an empty
	 * file in place.
	 */
	public boolean deleteEventLogFile(File logFile)
	{
		System.out.println("deleteEventLogFile called");
		return logFile.delete();
	}

	public boolean deleteNetworkLogFile(File logFile)
	{
		System.out.println("deleteNetworkLogFile called");
		return logFile.delete();
	}

	/**
	 * Stops the thread started by the first getLogController call.
	 */
	public void stopLogging() {
		
		m_lpLoggerThread.stop();
	}
	
	/**
	 * Skips the timestamp and the type flags and passes the text and throwable straight to the
	 * logger thread.
	 */
	public synchronized void addLogMsg(String logMsg, Throwable t) {		
		m_lpLoggerThread.addLog(logMsg, t);
	}
	
}
