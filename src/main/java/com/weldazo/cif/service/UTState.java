package com.weldazo.cif.service;

/**
 * The state of the terminal (UT) as the command layer sees it.
 */
public enum UTState {
	IDLE, BUSY, ASLEEP, ERROR, FATAL;

	public boolean isIdle() {
		return this == IDLE;
	}

	public boolean isBusy() {
		return this == BUSY;
	}

	public boolean isAsleep() {
		return this == ASLEEP;
	}

	public boolean isError() {
		return this == ERROR;
	}

	public boolean isFatal() {
		return this == FATAL;
	}
}
