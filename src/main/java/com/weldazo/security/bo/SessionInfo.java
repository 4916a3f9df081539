package com.weldazo.security.bo;

import java.util.Properties;

/**
 * The session's settings: which terminal (UT) and brand the program works with.
 */
public class SessionInfo {

	private Properties m_settings;

	/**
	 * @param p_settings the settings that the values are read from
	 */
	public SessionInfo(Properties p_settings) {
		m_settings = p_settings;
	}

	/**
	 * @return String, the UT name that picks the terminal's function handlers
	 */
	public String getUTName() {
		return m_settings.getProperty("UTName");
	}

	/**
	 * @return String, the terminal's brand name
	 */
	public String getBrandName() {
		return m_settings.getProperty("BrandName");
	}
}
