package com.weldazo.cif.service;

import com.weldazo.log.service.LogController;
import com.weldazo.security.service.SecurityManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the TCP connection to the terminal at the host and port of the settings. Sends command
 * lines, reads reply lines, and logs both in the network log.
 */
public class InterfaceManager {

	private static InterfaceManager m_interfaceManager = null;

	private Socket m_socket = null;

	/** Bytes of a reply line whose end has not come yet */
	private ByteArrayOutputStream m_partLine = new ByteArrayOutputStream();

	private InterfaceManager() {
	}

	/**
	 * @return InterfaceManager, the one interface manager
	 */
	public static synchronized InterfaceManager getInstance() {
		if (m_interfaceManager == null)
			m_interfaceManager = new InterfaceManager();
		return m_interfaceManager;
	}

	/**
	 * @return int, the time in ms to wait between two looks at the terminal
	 */
	public int getWaitPeriod() {
		return getSetting("WaitPeriod");
	}

	/**
	 * @param p_strCommand name of a command, such as ILOG
	 * @return int, the time in ms that the command may take
	 */
	public int getTimeOutPeriod(String p_strCommand) {
		return getSetting("TimeOut" + p_strCommand);
	}

	public synchronized boolean isConnected() {
		return m_socket != null;
	}

	/**
	 * Opens the connection to the terminal.
	 * @throws IOException when the terminal cannot be reached
	 */
	public synchronized void connect() throws IOException {
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(securityManager.getSetting("TerminalHost"),
				getSetting("TerminalPort")), getTimeOutPeriod("ILOG"));
		m_socket = socket;
		m_partLine.reset();
	}

	/**
	 * Closes the connection, if one is open.
	 */
	public synchronized void disconnect() {
		if (m_socket != null) {
			try {
				m_socket.close();
			} catch (IOException ioEx) {
				ioEx.printStackTrace();
			}
			m_socket = null;
		}
	}

	/**
	 * Sends one command line to the terminal.
	 * @param p_strCommand the command, without line end
	 * @throws IOException when no connection is open or the line cannot be sent
	 */
	public synchronized void send(String p_strCommand) throws IOException {
		if (m_socket == null)
			throw new IOException("Not connected");
		log("sent: " + p_strCommand);
		m_socket.getOutputStream().write((p_strCommand + "\r\n").getBytes(StandardCharsets.UTF_8));
		m_socket.getOutputStream().flush();
	}

	/**
	 * Takes the whole lines that the terminal has sent, without waiting.
	 * @return List of the lines, without their line ends
	 */
	public synchronized List<String> readLines() {
		List<String> lstLines = new ArrayList<String>();
		if (m_socket == null)
			return lstLines;
		try {
			InputStream inputStream = m_socket.getInputStream();
			byte[] abyData = new byte[inputStream.available()];
			int nRead = inputStream.read(abyData);
			for (int i = 0; i < nRead; i++) {
				if (abyData[i] != '\n') {
					m_partLine.write(abyData[i]);
					continue;
				}
				String strLine = m_partLine.toString(StandardCharsets.UTF_8);
				m_partLine.reset();
				if (strLine.endsWith("\r"))
					strLine = strLine.substring(0, strLine.length() - 1);
				log("received: " + strLine);
				lstLines.add(strLine);
			}
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		return lstLines;
	}

	/**
	 * @param p_strKey name of a setting in ms or a port number
	 * @return int, its value
	 */
	private int getSetting(String p_strKey) {
		return Integer.parseInt(SecurityManager.getSecurityManager().getSetting(p_strKey).trim());
	}

	/**
	 * Writes a line to the network log.
	 * @param p_strText the text
	 */
	private void log(String p_strText) {
		try {
			LogController.getLogController().addLogMsg(LogController.NETWORK, LogController.INFO, p_strText);
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
	}
}
