package com.weldazo.commands;

/**
 * State shared with the ILOG command.
 */
public class ILOGCommandBO {

	/** Raised for a clear: the next ILOG set command clears the log and lowers it */
	public static boolean bClearCmd = false;
}
