package com.weldazo.exception;

/**
 * One error to report: a message code, and optionally a message to show instead of the code's
 * text.
 */
public class ErrorObject {

	private String m_strErrorCode;

	private String m_strErrorMessage;

	public String getErrorCode() {
		return m_strErrorCode;
	}

	public void setErrorCode(String p_strErrorCode) {
		m_strErrorCode = p_strErrorCode;
	}

	public String getErrorMessage() {
		return m_strErrorMessage;
	}

	public void setErrorMessage(String p_strErrorMessage) {
		m_strErrorMessage = p_strErrorMessage;
	}
}
