package com.weldazo.log.model;

import com.weldazo.log.bo.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *Purpose: Model  of the GUI provides the data required by the .
 */

public class LogModel {
	
	/**Singleton LogModel instance*/
	private  static LogModel m_objLogModel = null;
	
	/**Object for Array to store all file names*/
	private List<String> m_arlTerminalLogFileNames = null;
	
	/**String object indicating selected log file*/
	private String m_strSelectedLogFile = null;
		
	/**boolean object , if True logfile is to clear*/
	private boolean m_bClearLogStatus = false;
	
	/**String object of which stores the file content retrieved*/
	private String m_strFileContent;
	
	/**boolean value returning TRUE, indicating that all Lines have to be Retrieve. 
	 * If False, indicates that partLines has to be Retrieved*/
	private boolean m_bRetrieveAllLines ;
	
	/**Integer object indicating number of lines to read from the selected log file*/
	private int m_nNoLinesToRetrieve;
	
	/**
	 * Holds whatever map was last passed to setTestResponse. It is null until then.
	 */
	private Map<String,LogInfo> m_hmpTestResponse;

	/**
	 * Purpose: create object for LogModel 
	 * 
	 */
	private LogModel(){}
	
	/**Function to create existing instance of the class if any or new instance of the class*/
	public static  LogModel getLogModel(){
		// Created on first use, and every later call returns the same instance. All state in this
		// model is therefore shared by every caller.
		if(m_objLogModel == null)		
			m_objLogModel= new LogModel();	
		return  m_objLogModel;
	}
	
	/**
	 * Function used to store the file names of corresponding type files.
	 * @param p_strFileName File Name
	 */
	public void addLogFileName(String p_strFileName) {
		// The list is created on the first add, so getTerminalLogFileNames returns null until a
		// name is added, and again after a reset.
		if(m_arlTerminalLogFileNames ==  null)
			m_arlTerminalLogFileNames = new ArrayList<String>();
		m_arlTerminalLogFileNames.add(p_strFileName);
	}
	
	/**
	 * Function used to get the file names of corresponding type.
	 * @return List<String>
	 */
	public List<String> getTerminalLogFileNames() {
		// Returns the live list rather than a copy. It may be null.
		return m_arlTerminalLogFileNames;
	}
	
	/**
	 * Function used to reset the file names.
	 */
	public void resetTerminalLogFileNames() {
		// Drops the whole list, and the next addLogFileName starts a new one.
		m_arlTerminalLogFileNames = null;		
	}
	
	/**
	 * Getter method for selected file.
	 * @return String
	 */
	public String getSelectedLogFile() {
		return m_strSelectedLogFile;
	}
	
	/**
	 * Setter method for selected file.
	 * @param p_strLogFileName File Name
	 */
	public void setSelectedLogFile(String p_strLogFileName) {
		// The name is stored exactly as passed in, including any surrounding quotes.
		m_strSelectedLogFile = p_strLogFileName;		
	}
	
	/**
	 * Getter method for retreiving the clear log file request status. If true then clear log file request is set.
	 * @return boolean
	 */
	public boolean getClearLogStatus() {
		return m_bClearLogStatus;
	}
	
	/**
	 * Setter method for clear log file request status. True indicated Log File to be Cleared.
	 * @param p_bStatus status
	 */
	public void setClearLogStatus(boolean p_bStatus) {
		m_bClearLogStatus = p_bStatus;		
	}
	
	/**
	 * Getter method for retreiving the log file content 
	 * @return String
	 */
	public String getFileContent() {				
		return m_strFileContent;
	}
	
	/**
	 * Setter method for the log file content
	 * @param p_strLogFileContent File Content 
	 */
	public void setFileContent(String p_strLogFileContent) {
		m_strFileContent = p_strLogFileContent;	
	}
	
	/**
	 * Setter method for setting retrieve log file with all lines or partLines option.
	 * @param p_bRetrieveAllLines boolean
	 */
	public void setRetrieveAllLines(boolean p_bRetrieveAllLines) {
		m_bRetrieveAllLines = p_bRetrieveAllLines;
	}
	
	/**
	 * Setter method for setting the no.of lines to Read option.
	 * @param p_nNoOfLinesToRead int
	 */
	public void setLinesToRead(int p_nNoOfLinesToRead){
		// Stored as given. BGANLogHandler passes -1 here together with all-lines true.
		m_nNoLinesToRetrieve = p_nNoOfLinesToRead;
	}

	/**
	 * Getter method for getting the retrieve log file with all lines or partLines option.
	 * @return boolean
	 */
	public boolean getRetrieveAllLines(){
		return m_bRetrieveAllLines;
	}
	
	/**
	 * Getter method for getting no.of lines to retrieve to display 
	 * @return int
	 */
	public int getLinesToRead() {
		return m_nNoLinesToRetrieve;
	}
	
	/**
	 * Returns the map passed to setTestResponse, or null if none was set.
	 */
	public Map getTestResponse() {
		return m_hmpTestResponse;
	}

	public void setTestResponse(Map<String,LogInfo> p_hmpTestResponse) {
		// Keeps the caller's reference, so later changes to that map show through here.
		this.m_hmpTestResponse = p_hmpTestResponse;
	}

}
