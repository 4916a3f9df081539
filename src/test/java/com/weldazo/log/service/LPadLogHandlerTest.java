/*
 * Exercises LPadLogHandler against real files in the working directory. Each handler is made for
 * one log type, EVENT or NETWORK, and getLogFile turns a bare name into a file in that type's
 * folder; makeLogFile uses it to plant the files the tests then list, empty, save or mail. The
 * settings written before the first test point MailClientCommand at a shell script that
 * emailHandsFileToMailClient writes, so the arguments the handler passes to the mail client can be
 * read back from a file. Failures are checked through the messages the handler writes to standard
 * error.
 */
package com.weldazo.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.log.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LPadLogHandler serves the files of the event and the network log folder.
 */
public class LPadLogHandlerTest {

	private static final File MAILER = new File("test-mailer.sh");

	private static final File MAIL = new File("test-mail.txt");

	@BeforeClass
	public static void setUp() throws Exception {
		// The "./" path names the script in the working directory. The line must be written before
		// any of the program's code runs, because SecurityManager reads the settings only once,
		// when it is first made.
		TestSupport.writeSettings("MailClientCommand=./" + MAILER.getName());
	}

	@AfterClass
	public static void tearDown() {
		TestSupport.SETTINGS.delete();
		MAILER.delete();
	}

	/**
	 * Makes a file in the folder of the handler's log.
	 */
	private static File makeLogFile(LPadLogHandler p_handler, String p_strName, String p_strText) throws Exception {
		// mkdirs covers a log folder that logging has not made yet, so the write cannot fail on a
		// missing parent.
		File file = p_handler.getLogFile(p_strName);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), p_strText.getBytes());
		return file;
	}

	@Test
	public void listsTheFilesOfEachLogFolder() throws Exception {
		LPadLogHandler eventHandler = new LPadLogHandler(LogController.EVENT);
		LPadLogHandler networkHandler = new LPadLogHandler(LogController.NETWORK);
		makeLogFile(eventHandler, "listed-event.csv", "e");
		makeLogFile(networkHandler, "listed-network.csv", "n");

		List eventList = eventHandler.getLogFileNameList();
		List networkList = networkHandler.getLogFileNameList();
		assertTrue(eventList.contains("listed-event.csv"));
		assertFalse(eventList.contains("listed-network.csv"));
		assertTrue(networkList.contains("listed-network.csv"));
		assertFalse(networkList.contains("listed-event.csv"));
	}

	@Test
	public void deleteLeavesAnEmptyFile() throws Exception {
		LPadLogHandler handler = new LPadLogHandler(LogController.NETWORK);
		File file = makeLogFile(handler, "deleted.csv", "INFO,old line\n");

		// delete reports success yet keeps the file, cutting it to 0 bytes rather than removing
		// it.
		assertTrue(handler.delete("deleted.csv"));
		assertTrue(file.exists());
		assertEquals(0, file.length());
	}

	@Test
	public void saveCopiesAndAddsExtension() throws Exception {
		LPadLogHandler handler = new LPadLogHandler(LogController.EVENT);
		makeLogFile(handler, "saved.csv", "INFO,line one\nERROR,line two\n");
		// The target has no extension, so the copy is expected in save-copy.txt, as
		// addFileExtension gives for a name without a dot, and save-copy itself must not appear.
		// The old copy is removed first so that the content check reads only this run's output.
		File target = new File("save-copy");
		new File("save-copy.txt").delete();

		handler.save("saved.csv", target);

		assertFalse(target.exists());
		assertEquals("INFO,line one\nERROR,line two\n", new String(Files.readAllBytes(new File("save-copy.txt").toPath())));
	}

	@Test
	public void saveOfMissingFileShowsMessageAndWritesNothing() {
		LPadLogHandler handler = new LPadLogHandler(LogController.EVENT);
		File target = new File("never-saved.txt");
		target.delete();

		// The message is captured from standard error. The target, which already ends in ".txt",
		// must not be created for a source that does not exist.
		String strErr = TestSupport.captureErr(() -> handler.save("vanished.csv", target));

		assertTrue(strErr, strErr.contains("MMI_9001: The file vanished.csv cannot be found or opened."));
		assertFalse(target.exists());
	}

	@Test
	public void emailHandsFileToMailClient() throws Exception {
		LPadLogHandler handler = new LPadLogHandler(LogController.NETWORK);
		File file = makeLogFile(handler, "mailed.csv", "INFO,mailed\n");
		// The script prints each argument on a line of its own, so the expected text spells out
		// the exact argument list: "--subject", "Emailing Log File", "--attach" and the file's
		// absolute path.
		Files.write(MAILER.toPath(), ("#!/bin/sh\nprintf '%s\\n' \"$@\" > " + MAIL.getName() + "\n").getBytes());
		Files.setPosixFilePermissions(MAILER.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
		MAIL.delete();

		String strErr = TestSupport.captureErr(() -> handler.email("mailed.csv"));

		assertEquals("", strErr);
		assertEquals("--subject\nEmailing Log File\n--attach\n" + file.getAbsolutePath() + "\n",
				new String(Files.readAllBytes(MAIL.toPath())));

		// With the script gone, the second call cannot start the command. It must report MAIL_0001
		// on standard error; a thrown exception would end the test.
		MAILER.delete();
		strErr = TestSupport.captureErr(() -> handler.email("mailed.csv"));
		assertTrue(strErr, strErr.contains("MAIL_0001"));
	}
}
