package com.weldazo.log.service;

import com.weldazo.log.ui.LogAnimation;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.Cursor;

/**
 * Shows a wait cursor and the log animation on the main frame until setStopFlag is called.
 */
public class LogMessageDisplay extends Thread {

	public static LogAnimation regAnm = null;

	public void run() {
		System.out.println("LogMessageDisplay.run() ---------------->>>>>>>>>>>>>>>>>>>>>");
		LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		regAnm = new LogAnimation();
		regAnm.setVisible(true);
	}

	/**
	 * The argument is only printed. The call disposes the shared animation if one is showing and
	 * always restores the default cursor.
	 */
	public static synchronized void setStopFlag(boolean stop) {
		System.out
				.println("IIIIIIIIIIIIIIIIIIIIIn , setStopFlag method " + stop);
		
		if (regAnm != null) {
			System.out
					.println("IIIIIIIIIIIIIIIIIIIIIn , setStopFlag method disposed ");
			regAnm.dispose();
			regAnm = null;
		}

		LaunchPadUI.getLaunchPadUI().getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

	}

	public static void main(String[] args) {
		LogMessageDisplay m_obj = new LogMessageDisplay();
		m_obj.start();
	}

}
