package com.weldazo.log.service;

import com.weldazo.log.ui.LogAnimation;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Shows a wait cursor and the log animation on the main frame until setStopFlag is called.
 */
public class LogMessageDisplay extends Thread {

	public static LogAnimation logAnimation = null;

	/** Raised by setStopFlag: the animation is then not shown, or is disposed */
	private static volatile boolean m_bStop = false;

	/**
	 * A new display starts unstopped.
	 */
	public LogMessageDisplay() {
		m_bStop = false;
	}

	public void run() {
		System.out.println("LogMessageDisplay.run() ---------------->>>>>>>>>>>>>>>>>>>>>");
		// Shown and disposed on the event thread only, so a stop that comes first still counts.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (m_bStop)
					return;
				LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				logAnimation = new LogAnimation();
				logAnimation.setVisible(true);
			}
		});
	}

	/**
	 * Sets the stop flag. A raised flag disposes the shared animation if one is showing, keeps it
	 * from showing later, and restores the default cursor.
	 */
	public static synchronized void setStopFlag(boolean stop) {
		System.out
				.println("IIIIIIIIIIIIIIIIIIIIIn , setStopFlag method " + stop);
		m_bStop = stop;
		if (!stop)
			return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (logAnimation != null) {
					System.out
							.println("IIIIIIIIIIIIIIIIIIIIIn , setStopFlag method disposed ");
					logAnimation.dispose();
					logAnimation = null;
				}

				LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	public static void main(String[] args) {
		LogMessageDisplay logMessageDisplay = new LogMessageDisplay();
		logMessageDisplay.start();
	}

}
