package com.weldazo.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the errors that wait to be shown by ErrorMessageNotifier.
 */
public class ErrorMessageHolder {

	private static ErrorMessageHolder m_holder = new ErrorMessageHolder();

	private List<ErrorObject> m_lstErrorObjects = new ArrayList<ErrorObject>();

	private ErrorMessageHolder() {
	}

	/**
	 * @return ErrorMessageHolder, the one holder
	 */
	public static ErrorMessageHolder getHolder() {
		return m_holder;
	}

	/**
	 * Keeps an error until the next notification.
	 * @param p_errorObject the error
	 */
	public synchronized void addErrorObject(ErrorObject p_errorObject) {
		m_lstErrorObjects.add(p_errorObject);
	}

	/**
	 * Hands out the held errors and empties the holder.
	 * @return List of the errors held until now
	 */
	public synchronized List<ErrorObject> takeErrorObjects() {
		List<ErrorObject> lstErrorObjects = m_lstErrorObjects;
		m_lstErrorObjects = new ArrayList<ErrorObject>();
		return lstErrorObjects;
	}
}
