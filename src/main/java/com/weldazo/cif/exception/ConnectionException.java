package com.weldazo.cif.exception;

/**
 * Thrown when the connection to the terminal fails. Its message is the code of the text to show.
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param p_strCode message code
	 */
	public ConnectionException(String p_strCode) {
		super(p_strCode);
	}
}
