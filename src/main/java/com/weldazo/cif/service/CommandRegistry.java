package com.weldazo.cif.service;

/**
 * Tells which terminal commands are running that need more of the reply than their own lines.
 */
public class CommandRegistry {

	private static CommandRegistry m_commandRegistry = new CommandRegistry();

	/** True while a terminal log is read, whose reply is the log's own lines */
	private volatile boolean m_bTerminalReadLogCommand = false;

	private CommandRegistry() {
	}

	/**
	 * @return CommandRegistry, the one registry
	 */
	public static CommandRegistry getCommandRegistry() {
		return m_commandRegistry;
	}

	public void registerTerminalReadLogCommand() {
		m_bTerminalReadLogCommand = true;
	}

	public void unregisterTerminalReadLogCommand() {
		m_bTerminalReadLogCommand = false;
	}

	public boolean isTerminalReadLogCommandRegistered() {
		return m_bTerminalReadLogCommand;
	}
}
