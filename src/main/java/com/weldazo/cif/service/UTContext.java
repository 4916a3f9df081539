package com.weldazo.cif.service;

import java.io.IOException;

/**
 * Tells whether a request can be sent to the terminal (UT) now, and takes the states that the
 * command layer reports.
 */
public class UTContext {

	/**
	 * Connects to the terminal where no connection is open.
	 * @return UTState, ERROR when the terminal cannot be reached, BUSY while an earlier reply is
	 *         outstanding, else IDLE
	 */
	public static synchronized UTState requestToSend() {
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		if (!interfaceManager.isConnected()) {
			try {
				interfaceManager.connect();
			} catch (IOException ioEx) {
				return UTState.ERROR;
			}
		}
		if (ResponseProcessor.isAwaitingResponse())
			return UTState.BUSY;
		return UTState.IDLE;
	}

	/**
	 * Takes a state from the command layer. After ERROR the reply that was awaited is dropped
	 * and the next request connects again.
	 * @param p_strState name of a UTState
	 */
	public static synchronized void notify(String p_strState) {
		if (UTState.valueOf(p_strState).isError()) {
			ResponseProcessor.reset();
			InterfaceManager.getInstance().disconnect();
		}
	}
}
