package com.weldazo.security.bo;

import java.util.Properties;

/**
 * The log settings: folder, file name (without .csv) and on/off switch of each log, and the
 * size and backup count of the log files. The setters change the settings that
 * SecurityManager.saveSessionInfo writes.
 */
public class LogInfo {

	private Properties m_settings;

	/**
	 * @param p_settings the settings that the values are read from and written to
	 */
	public LogInfo(Properties p_settings) {
		m_settings = p_settings;
	}

	public String getEventFilePath() {
		return m_settings.getProperty("EventLogFilePath");
	}

	public String getEventFileName() {
		return m_settings.getProperty("EventLogFileName");
	}

	public String getNetworkFilePath() {
		return m_settings.getProperty("NetworkLogFilePath");
	}

	public String getNetworkFileName() {
		return m_settings.getProperty("NetworkLogFileName");
	}

	public String getDebugFilePath() {
		return m_settings.getProperty("DebugLogFilePath");
	}

	public String getDebugFileName() {
		return m_settings.getProperty("DebugLogFileName");
	}

	public String getSimulatorFilePath() {
		return m_settings.getProperty("SimulatorLogFilePath");
	}

	public String getSimulatorFileName() {
		return m_settings.getProperty("SimulatorLogFileName");
	}

	/**
	 * @return long, the size in bytes at which a log file rolls over
	 */
	public long getLogSize() {
		return Long.parseLong(m_settings.getProperty("LogSize").trim());
	}

	/**
	 * @return int, the number of rolled backup files kept
	 */
	public int getLogBackupFileSize() {
		return Integer.parseInt(m_settings.getProperty("LogBackupFiles").trim());
	}

	public boolean isEventLogEnabled() {
		return isEnabled("EventLogEnabled");
	}

	public void setEventLogEnabled(boolean p_bEnabled) {
		m_settings.setProperty("EventLogEnabled", String.valueOf(p_bEnabled));
	}

	public boolean isNetworkLogEnabled() {
		return isEnabled("NetworkLogEnabled");
	}

	public void setNetworkLogEnabled(boolean p_bEnabled) {
		m_settings.setProperty("NetworkLogEnabled", String.valueOf(p_bEnabled));
	}

	public boolean isDebugLogEnabled() {
		return isEnabled("DebugLogEnabled");
	}

	public void setDebugLogEnabled(boolean p_bEnabled) {
		m_settings.setProperty("DebugLogEnabled", String.valueOf(p_bEnabled));
	}

	public boolean isSimulatorLogEnabled() {
		return isEnabled("SimulatorLogEnabled");
	}

	public void setSimulatorLogEnabled(boolean p_bEnabled) {
		m_settings.setProperty("SimulatorLogEnabled", String.valueOf(p_bEnabled));
	}

	/**
	 * @param p_strKey name of an on/off setting
	 * @return boolean, true unless the setting says false
	 */
	private boolean isEnabled(String p_strKey) {
		return !"false".equalsIgnoreCase(m_settings.getProperty(p_strKey, "true").trim());
	}
}
