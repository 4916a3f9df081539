package com.weldazo.exception;

/**
 * Thrown when a request cannot be sent to the terminal. Its message is the code of the text to show.
 */
public class UTStateErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param p_strCode message code
	 */
	public UTStateErrorException(String p_strCode) {
		super(p_strCode);
	}
}
