package com.weldazo.startup.ui;

import com.weldazo.log.service.BGANLogHandler;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.log.service.LPadLogHandlerDebug;
import com.weldazo.log.service.LPadLogHandlerNetwork;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The program's start and its main frame "LaunchPad", the owner of every dialog, with the menu
 * "Log".
 */
public class LaunchPadUI {

	private static LaunchPadUI m_launchPadUI = null;

	private JFrame m_mainFrame;

	private LaunchPadUI() {
		m_mainFrame = new JFrame("LaunchPad");
		m_mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * @return LaunchPadUI, the one LaunchPadUI, made on first use
	 */
	public static synchronized LaunchPadUI getLaunchPadUI() {
		if (m_launchPadUI == null)
			m_launchPadUI = new LaunchPadUI();
		return m_launchPadUI;
	}

	/**
	 * @return JFrame, the main frame
	 */
	public JFrame getMainFrame() {
		return m_mainFrame;
	}

	/**
	 * Puts the menu "Log" on the main frame and shows it.
	 */
	private void createGUI() {
		JMenu logMenu = new JMenu("Log");
		logMenu.setMnemonic('L');
		addMenuItem(logMenu, "LaunchPad Event Log", new LPadLogHandler());
		addMenuItem(logMenu, "LaunchPad Network Log", new LPadLogHandlerNetwork());
		addMenuItem(logMenu, "LaunchPad Debug Log", new LPadLogHandlerDebug());
		addMenuItem(logMenu, "Terminal Log", new BGANLogHandler());
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(logMenu);
		m_mainFrame.setJMenuBar(menuBar);
		m_mainFrame.setSize(500, 300);
		m_mainFrame.setLocationRelativeTo(null);
		m_mainFrame.setVisible(true);
	}

	/**
	 * Adds an item whose text is also its action command.
	 * @param p_menu the menu
	 * @param p_strText the item's text
	 * @param p_handler what the item does
	 */
	private void addMenuItem(JMenu p_menu, String p_strText, ActionListener p_handler) {
		JMenuItem menuItem = new JMenuItem(p_strText);
		menuItem.addActionListener(p_handler);
		p_menu.add(menuItem);
	}

	/**
	 * Starts the logging, logs the start and shows the main frame.
	 */
	public static void main(String[] args) throws IOException {
		LogController.getLogController().addLogMsg(LogController.EVENT, LogController.INFO, "LaunchPad started");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getLaunchPadUI().createGUI();
			}
		});
	}
}
