package com.weldazo.cif.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the terminal's reply to a command: the lines that start with the command's prefix,
 * every line while a terminal log is read, up to the final OK or ERROR.
 */
public class ResponseProcessor {

	/** Prefix of the awaited reply's lines, or null when no reply is awaited */
	private static String m_strPrefix = null;

	private static List<String> m_lstLines = new ArrayList<String>();

	private static boolean m_bResponseCome = false;

	/**
	 * Starts a reply.
	 * @param p_strPrefix prefix of the reply's lines, such as _ILOG
	 */
	public static synchronized void register(String p_strPrefix) {
		m_strPrefix = p_strPrefix;
		m_lstLines.clear();
		m_bResponseCome = false;
	}

	/**
	 * Takes what the terminal has sent, without waiting.
	 * @return boolean, true once the reply's final OK or ERROR came
	 */
	public static synchronized boolean hasResponseCome() {
		if (m_strPrefix == null)
			return false;
		for (String strLine : InterfaceManager.getInstance().readLines()) {
			if (m_bResponseCome)
				break;
			String strTrimmed = strLine.trim();
			if (strTrimmed.equals("OK") || strTrimmed.equals("ERROR")) {
				m_lstLines.add(strTrimmed);
				m_bResponseCome = true;
			} else if (strLine.startsWith(m_strPrefix)
					|| CommandRegistry.getCommandRegistry().isTerminalReadLogCommandRegistered()) {
				m_lstLines.add(strLine);
			}
		}
		return m_bResponseCome;
	}

	/**
	 * Ends the reply.
	 * @return String, the reply's lines joined by new lines, the last being OK or ERROR
	 */
	public static synchronized String getResponse() {
		m_strPrefix = null;
		return String.join("\n", m_lstLines);
	}

	/**
	 * @return boolean, true while a reply is registered and not yet taken
	 */
	public static synchronized boolean isAwaitingResponse() {
		return m_strPrefix != null;
	}

	/**
	 * Drops the awaited reply.
	 */
	public static synchronized void reset() {
		m_strPrefix = null;
		m_lstLines.clear();
	}
}
