package com.weldazo.security.service;

import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.SessionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the program's settings: the LaunchPad.properties shipped with the program, overridden by a
 * file of the same name in the working directory, which saveSessionInfo writes.
 */
public class SecurityManager {

	/** Name of the settings file, on the class path and in the working directory */
	public static final String SETTINGS_FILE = "LaunchPad.properties";

	private static SecurityManager m_securityManager = null;

	private Properties m_settings = new Properties();

	private LogInfo m_logInfo;

	private SessionInfo m_sessionInfo;

	/**
	 * Loads the shipped settings, then the working directory's file over them.
	 */
	private SecurityManager() {
		try (InputStream inputStream = SecurityManager.class.getResourceAsStream("/" + SETTINGS_FILE)) {
			m_settings.load(inputStream);
			File file = new File(SETTINGS_FILE);
			if (file.exists()) {
				try (InputStream fileStream = new FileInputStream(file)) {
					m_settings.load(fileStream);
				}
			}
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		m_logInfo = new LogInfo(m_settings);
		m_sessionInfo = new SessionInfo(m_settings);
	}

	/**
	 * Returns the one SecurityManager, loading the settings on first use.
	 * @return SecurityManager
	 */
	public static synchronized SecurityManager getSecurityManager() {
		if (m_securityManager == null)
			m_securityManager = new SecurityManager();
		return m_securityManager;
	}

	/**
	 * Returns the log settings.
	 * @return LogInfo
	 */
	public LogInfo getLogInfo() {
		return m_logInfo;
	}

	/**
	 * Returns the session settings.
	 * @return SessionInfo
	 */
	public SessionInfo getSessionInfo() {
		return m_sessionInfo;
	}

	/**
	 * Returns one setting as text.
	 * @param p_strKey name of the setting
	 * @return String, or null when there is no such setting
	 */
	public String getSetting(String p_strKey) {
		return m_settings.getProperty(p_strKey);
	}

	/**
	 * Writes all settings to the settings file in the working directory.
	 * @throws IOException when the file cannot be written
	 */
	public void saveSessionInfo() throws IOException {
		try (FileOutputStream outputStream = new FileOutputStream(SETTINGS_FILE)) {
			m_settings.store(outputStream, "LaunchPad settings");
		}
	}
}
