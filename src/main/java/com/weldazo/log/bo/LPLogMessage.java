/*
 * Holds one log entry for the logger queue: its text, a type that picks the target log file, and a
 * category that picks the level.
 */
package com.weldazo.log.bo;

public class LPLogMessage {

	private String m_strMessage;
	private String m_strType;
	private String m_strCategory;
	
	public LPLogMessage(String p_strMessage,String p_strType,String p_strCategory){
		m_strMessage = p_strMessage;
		m_strType = p_strType;
		m_strCategory = p_strCategory;
	}
	
	public String getLogMessage() {
		return m_strMessage;
	}
	
	public String getType() {
		return m_strType;
	}
	
	public String getCategory() {
		return m_strCategory;
	}
	
	
}
