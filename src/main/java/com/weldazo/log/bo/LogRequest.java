package com.weldazo.log.bo;

/**
 *Purpose: To identify the request type and inforamtion required to serve the request .
 *Requesttype can be "GET_ALL_LOG_FILES","CLEAR_LOG_FILE","GET_LOG_FILE".
 */

public class LogRequest {

	/**
	 * These are display strings. The constructors store any request type as given and do not check
	 * it against these values.
	 */
	public static final String GET_ALL_LOG_FILES = "Get All Log Files";
	
	public static final String CLEAR_LOG_FILE = "Clear Log File";
	
	public static final String GET_LOG_FILE = "Get Log File";
		
	/**String to store request type*/
	private String m_strRequestType;	
	
	/**String object holding the selected log file name*/
	private String m_strSelectedFileName;
	
	/**Integer object indicating number of lines to read from the selected log file*/
	private int m_nLinesToRetrieve;
		
	/**boolean value returning TRUE, indicating that All Lines have to be Retrieved. 
	 * If False, indicates that partLines has to be Retrieved*/
	private boolean m_bRetrieveAllLines;
	
	/**
	 * Parameterized Constructor with representing the Log Request
	 * @param p_strRequestType LogRequest Type
	 */
	public LogRequest(String p_strRequestType){
		// Sets only the type, so the file name stays null, all-lines stays false and the line
		// count stays 0.
		m_strRequestType =  p_strRequestType;			
	}
	
	/**
	 * Parameterized Constructor with representing the Log Request and details of
	 * the Logrequest
	 * @param p_strRequestType LogRequest Type
	 * @param p_strSelectedFileName Log FileName
	 */
	public LogRequest(String p_strRequestType,String p_strSelectedFileName){
		m_strRequestType =  p_strRequestType;
		// All-lines stays false and the line count stays 0, so getters return the defaults for
		// these two.
		m_strSelectedFileName = p_strSelectedFileName;		
	}
	
	/**
	 * Parameterized Constructor with representing the Log Request and details of
	 * the Log request
	 * @param p_strRequestType Log Request Type
	 * @param p_strSelectedFileName Log file Name
	 * @param p_bRetrieveAllLines Retrieve all lines 
	 * @param p_nLinesToRetrieve No.of lines want to retrieve
	 */
	public LogRequest(String p_strRequestType,String p_strSelectedFileName, boolean p_bRetrieveAllLines,int p_nLinesToRetrieve){
		m_strRequestType =  p_strRequestType;
		m_strSelectedFileName = p_strSelectedFileName;
		m_bRetrieveAllLines = p_bRetrieveAllLines;
		// The count is stored as given, with no range check, even when all-lines is true.
		m_nLinesToRetrieve = p_nLinesToRetrieve;
	}
	
	/**
	 * Method to return the request type
	 * @return String
	 */
	public String getRequestType(){
		return m_strRequestType;
	}
	
	/**
	 * Method to return selected filename
	 * @return String
	 */
	public String getSelectedFileName(){
		return m_strSelectedFileName;
	}
	
	/**
	 * Method to return no.of lines 
	 * @return int
	 */
	public int getLinesToRetrieve(){
		return m_nLinesToRetrieve;
	}
	/**
	 * Method to return the status of All lines option 
	 * @return boolean 
	 */
	public boolean isAllLinesOption() {
		return m_bRetrieveAllLines;
	}
}
