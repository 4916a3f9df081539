package com.weldazo.commonlib;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.security.service.SecurityManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Hands mails to the desktop mail client that the setting MailClientCommand names, called as
 * xdg-email is: command --subject S [--body B] --attach FILE ...
 */
public class Mailer {

	/**
	 * Runs the mail client with the mail and waits until it has taken it.
	 * @param p_strSubject subject of the mail
	 * @param p_strBody text of the mail, or null for none
	 * @param p_setAttachments absolute paths of the files to attach
	 * @throws NomailerFoundException MAIL_0001 when the mail client cannot be run, MAIL_0002 when
	 *         it fails
	 */
	public static void sendMail(String p_strSubject, String p_strBody, Set<?> p_setAttachments)
			throws NomailerFoundException {
		String strCommand = SecurityManager.getSecurityManager().getSetting("MailClientCommand");
		List<String> lstCommand = new ArrayList<String>(Arrays.asList(strCommand.trim().split("\\s+")));
		lstCommand.add("--subject");
		lstCommand.add(p_strSubject);
		if (p_strBody != null) {
			lstCommand.add("--body");
			lstCommand.add(p_strBody);
		}
		for (Object attachment : p_setAttachments) {
			lstCommand.add("--attach");
			lstCommand.add(attachment.toString());
		}

		int nExitCode;
		try {
			nExitCode = new ProcessBuilder(lstCommand).inheritIO().start().waitFor();
		} catch (IOException ioEx) {
			throw new NomailerFoundException("MAIL_0001");
		} catch (InterruptedException ie) {
			throw new NomailerFoundException("MAIL_0002");
		}
		if (nExitCode != 0)
			throw new NomailerFoundException("MAIL_0002");
	}
}
