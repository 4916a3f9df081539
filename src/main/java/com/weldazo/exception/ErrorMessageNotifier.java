package com.weldazo.exception;

import com.weldazo.commonlib.MessageHandler;

/**
 * Shows the errors held by ErrorMessageHolder to the user.
 */
public class ErrorMessageNotifier {

	private static ErrorMessageNotifier m_notifier = new ErrorMessageNotifier();

	private ErrorMessageNotifier() {
	}

	/**
	 * @return ErrorMessageNotifier, the one notifier
	 */
	public static ErrorMessageNotifier getNotifier() {
		return m_notifier;
	}

	/**
	 * Shows each held error, its message where it has one, else its code's text, and empties the
	 * holder.
	 */
	public void notifyActors() {
		for (ErrorObject errorObject : ErrorMessageHolder.getHolder().takeErrorObjects()) {
			String strMessage = errorObject.getErrorMessage();
			MessageHandler.displayMessage(strMessage != null ? strMessage : errorObject.getErrorCode());
		}
	}
}
