package com.weldazo.exception;

/**
 * Thrown when no mail client could take a mail. Its message is the code of the text to show.
 */
public class NomailerFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param p_strCode message code
	 */
	public NomailerFoundException(String p_strCode) {
		super(p_strCode);
	}
}
