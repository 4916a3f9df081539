package com.weldazo.exception;

/**
 * Thrown when the terminal did not answer in time. Its message is the code of the text to show.
 */
public class TimeOutException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param p_strCode message code
	 */
	public TimeOutException(String p_strCode) {
		super(p_strCode);
	}
}
