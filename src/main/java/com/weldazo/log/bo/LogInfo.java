/*
 * Holds a name with three range values, all kept as plain strings and returned unchanged by the
 * getters; the log model keeps such objects in its test-response map.
 */
package com.weldazo.log.bo;

public class LogInfo {
	
	private String m_strName;
	private String m_strRangeOfLines;
	private String m_strRangeOfActions;
	private String m_strRangeOfStartOffsets;
	
	public LogInfo(String p_strName, String p_strRangeOfLines, String p_strRangeOfActions, String p_strRangeOfStartOffsets){
		m_strName = p_strName;
		m_strRangeOfLines = p_strRangeOfLines;
		m_strRangeOfActions = p_strRangeOfActions;
		m_strRangeOfStartOffsets = p_strRangeOfStartOffsets;
	}
	
	public String getName() {
		return m_strName;
	}
	
	public String getRangeOfLines() {
		return m_strRangeOfLines;
	}
	
	public String getRangeOfActions() {
		return m_strRangeOfActions;
	}
	
	public String getRangeOfStartOffsets() {
		return m_strRangeOfStartOffsets;
	}
	
	/**
	 * Joins the four values with single spaces, so a null shows as the text null; name A with
	 * ranges 1-5, 2 and 0 gives "A 1-5 2 0".
	 */
	public String toString(){
		return m_strName + " " + 
				m_strRangeOfLines + " " +
				m_strRangeOfActions + " " +
				m_strRangeOfStartOffsets;
	}
}
