package com.weldazo.help.service;

import java.awt.KeyboardFocusManager;
import java.net.URL;

import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 * Shows the program's help, the JavaHelp help set help/LaunchPad.hs on the class path.
 */
public class IMDHelpBroker {

	private static IMDHelpBroker m_imdHelpBroker = null;

	private HelpBroker m_helpBroker;

	private IMDHelpBroker() {
		ClassLoader classLoader = IMDHelpBroker.class.getClassLoader();
		try {
			URL url = HelpSet.findHelpSet(classLoader, "help/LaunchPad.hs");
			m_helpBroker = new HelpSet(classLoader, url).createHelpBroker();
		} catch (HelpSetException hsEx) {
			throw new IllegalStateException(hsEx);
		}
	}

	/**
	 * @return IMDHelpBroker, the one help broker, which loads the help set on first use
	 */
	public static synchronized IMDHelpBroker getIMDHelpBroker() {
		if (m_imdHelpBroker == null)
			m_imdHelpBroker = new IMDHelpBroker();
		return m_imdHelpBroker;
	}

	/**
	 * Shows or hides the help's main window at a topic. The window belongs to the active window, so
	 * a modal dialog that asks for help does not block it.
	 * @param p_strHelpID the topic's map id, such as EVENT_LOG
	 * @param p_bDisplay true to show the window
	 */
	public void displayHelpInMainWindow(String p_strHelpID, boolean p_bDisplay) {
		((DefaultHelpBroker) m_helpBroker).setActivationWindow(
				KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow());
		m_helpBroker.setCurrentID(p_strHelpID);
		m_helpBroker.setDisplayed(p_bDisplay);
	}
}
