/*
 * Drives the one LogController and reads back the files whose folders and names come from
 * SecurityManager's LogInfo. The working directory's settings file is removed first, so only the
 * shipped settings apply. Lines can reach the files after addLogMsg has returned. Each test
 * therefore tags its texts with a System.nanoTime stamp and polls the CSV file with waitForText
 * until the tagged text shows, then matches whole lines of the form LEVEL,timestamp UTC,text.
 * After each test, network logging is turned back on and the settings file that toggling writes is
 * deleted, so no test depends on another's order.
 */
package com.weldazo.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.log.TestSupport;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LogController writes each type of message into its own CSV file through LPLoggerThread.
 */
public class LogControllerTest {

	private static LogController s_logController;

	private static LogInfo s_logInfo;

	@BeforeClass
	public static void setUp() throws Exception {
		// This must happen before LogController or SecurityManager is first called, because the
		// settings are loaded only once, when SecurityManager is made.
		Files.deleteIfExists(TestSupport.SETTINGS.toPath());
		s_logController = LogController.getLogController();
		s_logInfo = SecurityManager.getSecurityManager().getLogInfo();
	}

	@After
	public void turnLoggingOn() {
		// Turning network logging off also saves the setting to the settings file, as
		// logTurnedOffIsDroppedAndKeptInSettings shows. Turning it back on and deleting the file
		// keeps that from reaching later tests.
		s_logController.enableNetworkLogging(true);
		TestSupport.SETTINGS.delete();
	}

	/**
	 * True when the log has the line LEVEL,yy/MM/dd HH:mm:ss UTC,text.
	 */
	private static boolean hasLine(String p_strLog, String p_strLevel, String p_strText) {
		// (?m) makes ^ and $ match at each line break, and Pattern.quote keeps the text literal,
		// so a stamp or ";" in the text cannot act as regex syntax.
		return Pattern.compile("(?m)^" + p_strLevel + ",\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d UTC,"
				+ Pattern.quote(p_strText) + "$").matcher(p_strLog).find();
	}

	private static File logFile(String p_strFolder, String p_strName) {
		return new File(p_strFolder, p_strName + ".csv");
	}

	@Test
	public void eachTypeLandsInItsOwnFile() throws Exception {
		long nStamp = System.nanoTime();
		s_logController.addLogMsg(LogController.EVENT, LogController.INFO, "event " + nStamp);
		s_logController.addLogMsg(LogController.NETWORK, LogController.INFO, "network " + nStamp);
		s_logController.addLogMsg(LogController.DEBUG, LogController.INFO, "debug " + nStamp);
		s_logController.addLogMsg(LogController.SIMULATOR, LogController.INFO, "simulator " + nStamp);

		// Each row holds the tag word, the log folder and the file's base name; logFile adds
		// ".csv" to the name.
		String[][] aastrLogs = {
			{ "event", s_logInfo.getEventFilePath(), s_logInfo.getEventFileName() },
			{ "network", s_logInfo.getNetworkFilePath(), s_logInfo.getNetworkFileName() },
			{ "debug", s_logInfo.getDebugFilePath(), s_logInfo.getDebugFileName() },
			{ "simulator", s_logInfo.getSimulatorFilePath(), s_logInfo.getSimulatorFileName() } };
		for (String[] astrLog : aastrLogs) {
			// waitForText stops after about 10 s and returns whatever it read. A line that never
			// arrives therefore fails the assertion, with the file's content as the message.
			String strContent = TestSupport.waitForText(logFile(astrLog[1], astrLog[2]), astrLog[0] + " " + nStamp);
			assertTrue(strContent, hasLine(strContent, "INFO", astrLog[0] + " " + nStamp));
			// The reference comparison skips the row itself. No other type's tagged text may
			// appear, which shows that each type is written only to its own file.
			for (String[] astrOther : aastrLogs)
				if (astrOther != astrLog)
					assertFalse(strContent.contains(astrOther[0] + " " + nStamp));
		}
	}

	@Test
	public void categoryGivesLevel() throws Exception {
		// Pairs of category and expected level word. WARNING is written as WARN, and any category
		// other than INFO, WARNING and FATAL, including EVENT and "other", falls back to ERROR.
		String[][] aastrLevels = { { LogController.INFO, "INFO" }, { LogController.WARNING, "WARN" },
			{ LogController.FATAL, "FATAL" }, { LogController.ERROR, "ERROR" }, { LogController.EVENT, "ERROR" },
			{ "other", "ERROR" } };
		long nStamp = System.nanoTime();
		for (String[] astrLevel : aastrLevels)
			s_logController.addLogMsg(LogController.EVENT, astrLevel[0], astrLevel[0] + " " + nStamp);

		// The test waits for the text of the last category sent, "other", then checks all six
		// lines.
		String strContent = TestSupport.waitForText(logFile(s_logInfo.getEventFilePath(), s_logInfo.getEventFileName()),
				"other " + nStamp);
		for (String[] astrLevel : aastrLevels)
			assertTrue(astrLevel[0], hasLine(strContent, astrLevel[1], astrLevel[0] + " " + nStamp));
	}

	@Test
	public void exceptionGoesToEventLogWithStackTrace() throws Exception {
		long nStamp = System.nanoTime();
		// The two-argument form writes to the event log at level INFO. The exception's toString
		// follows on the next line, and after it come stack frames that include this test class.
		s_logController.addLogMsg("failed " + nStamp, new IllegalStateException("cause " + nStamp));

		String strContent = TestSupport.waitForText(logFile(s_logInfo.getEventFilePath(), s_logInfo.getEventFileName()),
				"cause " + nStamp);
		assertTrue(strContent.contains("INFO,failed " + nStamp + "\njava.lang.IllegalStateException: cause " + nStamp));
		assertTrue(strContent.contains("at com.weldazo.log.service.LogControllerTest"));
	}

	@Test
	public void messagesOfConcurrentCallersAreEachWrittenOnce() throws Exception {
		// Started afresh, so that the log doesn't roll over in this test
		File eventFile = logFile(s_logInfo.getEventFilePath(), s_logInfo.getEventFileName());
		Files.deleteIfExists(eventFile.toPath());
		long nStamp = System.nanoTime();
		// Thread 0 uses the message-and-exception form with a null exception, and threads 1 to 3
		// use the category form. Each thread sends 150 messages, so the file must end up with 600
		// distinct tagged lines.
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final int nThread = t;
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 150; i++) {
					if (nThread == 0)
						s_logController.addLogMsg("direct " + i + " " + nStamp + ";", null);
					else
						s_logController.addLogMsg(LogController.EVENT, LogController.INFO, "queued " + nThread + " " + i + " " + nStamp + ";");
					Thread.yield();
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads)
			thread.join();
		// This is sent only after every thread has joined, and the test takes its arrival in the
		// file as the end of the earlier writes.
		s_logController.addLogMsg(LogController.EVENT, LogController.INFO, "last " + nStamp);

		String strContent = TestSupport.waitForText(eventFile, "last " + nStamp);
		for (int i = 0; i < 150; i++) {
			// split with limit -1 keeps trailing empty strings, so the number of pieces minus one
			// is exactly the number of occurrences. For example, "a;X;" split on "X;" gives "a;"
			// and "", which is 2 pieces and so 1 occurrence; without -1 it gives 1 piece and 0.
			// Each message must appear once, neither lost nor doubled.
			assertEquals(1, strContent.split("direct " + i + " " + nStamp + ";", -1).length - 1);
			for (int t = 1; t < threads.length; t++)
				assertEquals(1, strContent.split("queued " + t + " " + i + " " + nStamp + ";", -1).length - 1);
		}
	}

	@Test
	public void logTurnedOffIsDroppedAndKeptInSettings() throws Exception {
		// Besides dropping network messages, this must save NetworkLogEnabled=false to the
		// settings file, while EventLogEnabled stays true there.
		s_logController.enableNetworkLogging(false);
		long nStamp = System.nanoTime();
		s_logController.addLogMsg(LogController.NETWORK, LogController.INFO, "dropped " + nStamp);
		s_logController.addLogMsg(LogController.EVENT, LogController.INFO, "kept " + nStamp);

		// The event message was sent after the network one, and the test waits for it before it
		// reads the network file.
		TestSupport.waitForText(logFile(s_logInfo.getEventFilePath(), s_logInfo.getEventFileName()), "kept " + nStamp);
		File networkFile = logFile(s_logInfo.getNetworkFilePath(), s_logInfo.getNetworkFileName());
		assertFalse(new String(Files.readAllBytes(networkFile.toPath())).contains("dropped " + nStamp));
		String strSettings = new String(Files.readAllBytes(TestSupport.SETTINGS.toPath()));
		assertTrue(strSettings.contains("NetworkLogEnabled=false"));
		assertTrue(strSettings.contains("EventLogEnabled=true"));
	}
}
