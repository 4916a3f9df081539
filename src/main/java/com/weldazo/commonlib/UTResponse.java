package com.weldazo.commonlib;

import com.weldazo.command.Response;

/**
 * The terminal's answer to a request that a FunctionHandler served: the answer, or the code of
 * the error that it gave.
 */
public class UTResponse extends Response {

	/**
	 * @param p_response the answer, or null on error
	 * @param p_strErrorCode message code of the error, or null when there is none
	 */
	public UTResponse(Object p_response, String p_strErrorCode) {
		super(p_response, p_strErrorCode);
	}
}
