package com.weldazo.commonlib;

import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows messages to the user. A message code is looked up in messages.properties; any other text
 * is shown as it is. Without a display the message goes to standard error.
 */
public class MessageHandler {

	private static MessageHandler m_messageHandler = new MessageHandler();

	private static Properties m_messages = new Properties();

	static {
		try (InputStream inputStream = MessageHandler.class.getResourceAsStream("/messages.properties")) {
			m_messages.load(inputStream);
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
	}

	private MessageHandler() {
	}

	/**
	 * @return MessageHandler, the one message handler
	 */
	public static MessageHandler getMessageHandler() {
		return m_messageHandler;
	}

	/**
	 * Shows the text of a message code, or the text itself when it is no code.
	 * @param p_strCode message code or text
	 */
	public static void displayMessage(String p_strCode) {
		displayMessage(p_strCode, null);
	}

	/**
	 * Shows the text of a message code with the argument in place of {0}.
	 * @param p_strCode message code or text
	 * @param p_strArgument text put into the message, such as a file name
	 */
	public static void displayMessage(String p_strCode, String p_strArgument) {
		String strTitle = m_messages.containsKey(p_strCode) ? p_strCode : "LaunchPad";
		String strText = m_messages.getProperty(p_strCode, p_strCode);
		if (p_strArgument != null)
			strText = strText.replace("{0}", p_strArgument);

		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(strTitle + ": " + strText);
			return;
		}
		String strMessage = strText;
		Runnable showMessage = () -> JOptionPane.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(),
				strMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
		// Shown on the event thread, in order with the windows that it shows, such as the log animation.
		if (SwingUtilities.isEventDispatchThread()) {
			showMessage.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(showMessage);
		} catch (InterruptedException | InvocationTargetException ex) {
			ex.printStackTrace();
		}
	}
}
