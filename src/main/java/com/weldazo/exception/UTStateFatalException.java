package com.weldazo.exception;

/**
 * Thrown when the terminal's state is invalid. Its message is the code of the text to show.
 */
public class UTStateFatalException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param p_strCode message code
	 */
	public UTStateFatalException(String p_strCode) {
		super(p_strCode);
	}
}
