package com.weldazo.ut;

import com.weldazo.security.service.SecurityManager;

/**
 * What the program knows of the terminal (UT) in use, from the settings.
 */
public class UTDetails {

	private static UTDetails m_utDetails = null;

	private UtIdentification m_utIdentification;

	private boolean m_bClearTerminalLogsSupported;

	private UTDetails() {
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		m_utIdentification = new UtIdentification(securityManager.getSetting("ManufactureName"));
		m_bClearTerminalLogsSupported = Boolean.parseBoolean(securityManager.getSetting("ClearTerminalLogsSupported"));
	}

	/**
	 * Returns the one UTDetails, read from the settings on first use.
	 * @return UTDetails
	 */
	public static synchronized UTDetails getDetails() {
		if (m_utDetails == null)
			m_utDetails = new UTDetails();
		return m_utDetails;
	}

	/**
	 * @return UtIdentification, who made the terminal
	 */
	public UtIdentification getUtIdentification() {
		return m_utIdentification;
	}

	/**
	 * @return boolean, true when the terminal can clear its logs
	 */
	public boolean isClearTerminalLogsSupported() {
		return m_bClearTerminalLogsSupported;
	}
}
