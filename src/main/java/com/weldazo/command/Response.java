package com.weldazo.command;

/**
 * What a command made of the terminal's reply: the answer, or the code of an error.
 */
public class Response {

	private Object m_response;

	private String m_strError;

	/**
	 * @param p_response the answer, or null on error
	 * @param p_strError message code of the error, or null when there is none
	 */
	public Response(Object p_response, String p_strError) {
		m_response = p_response;
		m_strError = p_strError;
	}

	public boolean hasErrors() {
		return m_strError != null;
	}

	public String getError() {
		return m_strError;
	}

	public Object getResponse() {
		return m_response;
	}
}
