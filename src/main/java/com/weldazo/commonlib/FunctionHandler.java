package com.weldazo.commonlib;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Serves one function of the terminal (UT), such as its logs, for the requests of that function.
 */
public interface FunctionHandler {

	/**
	 * Sends a request to the terminal and waits for its answer.
	 * @param info the request, such as a LogRequest
	 * @return UTResponse, the answer or an error code
	 */
	public UTResponse processRequest(Object info)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException;
}
