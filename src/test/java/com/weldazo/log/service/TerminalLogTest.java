/*
 * Starts the stubs/ terminal once for the whole class. It listens on a free port that is written
 * to the settings along with short wait and timeout values, and it serves the folder
 * terminal-logs: calls.log, a four-line system.log and a read-only boot.log. Each test makes its
 * own BGANLogHandler, and log names pass to and from the handler in double quotes, such as
 * "\"system.log\"". The tests share the folder; only clearEmptiesALogThatCanBeCleared changes it,
 * emptying calls.log, which no other test reads.
 */
package com.weldazo.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldazo.log.TestSupport;
import com.weldazo.log.bo.LogInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * BGANLogHandler reaches the terminal's logs, here those of the terminal stand-in of stubs/.
 */
public class TerminalLogTest {

	private static final File FOLDER = new File("terminal-logs");

	private static Process s_terminal;

	@BeforeClass
	public static void startTerminal() throws Exception {
		int nPort;
		try (ServerSocket serverSocket = new ServerSocket(0)) {
			nPort = serverSocket.getLocalPort();
		}
		// These settings must be written before BGANLogHandler first runs, so that SecurityManager
		// loads this port and these timeouts.
		TestSupport.writeSettings("TerminalPort=" + nPort, "WaitPeriod=50", "TimeOutILOG=5000");
		FOLDER.mkdirs();
		Files.write(new File(FOLDER, "calls.log").toPath(), "call 1\ncall 2\n".getBytes());
		Files.write(new File(FOLDER, "system.log").toPath(), "line 1\nline 2\nline 3\nline 4\n".getBytes());
		File boot = new File(FOLDER, "boot.log");
		Files.write(boot.toPath(), "boot\n".getBytes());
		// boot.log is made read-only. The tests expect it to allow only action "0" and its clear
		// to fail, while the writable logs allow "0,1".
		Files.setPosixFilePermissions(boot.toPath(), PosixFilePermissions.fromString("r--r--r--"));

		s_terminal = TestSupport.startTerminal(nPort, FOLDER);
	}

	@AfterClass
	public static void stopTerminal() {
		s_terminal.destroy();
		TestSupport.SETTINGS.delete();
	}

	@Test
	public void listsTheTerminalLogs() {
		// The names are expected in name order, each in double quotes.
		assertEquals(Arrays.asList("\"boot.log\"", "\"calls.log\"", "\"system.log\""),
				new BGANLogHandler().getLogFileNameList());
	}

	@Test
	public void logInfoMapTellsWhichLogsCanBeCleared() {
		Map map = new BGANLogHandler().getLogInfoMap();

		LogInfo system = (LogInfo) map.get("\"system.log\"");
		LogInfo boot = (LogInfo) map.get("\"boot.log\"");
		// The range of lines is "0-4" for the four-line system.log.
		assertEquals("0,1", system.getRangeOfActions());
		assertEquals("0", boot.getRangeOfActions());
		assertEquals("0-4", system.getRangeOfLines());
	}

	@Test
	public void getLogFileFetchesAllLinesOrTheLast() throws Exception {
		BGANLogHandler handler = new BGANLogHandler();

		// The fetched copy is a local file named after the log, without the quotes.
		File all = handler.getLogFile("\"system.log\"");
		assertEquals("system.log", all.getName());
		assertEquals("line 1\nline 2\nline 3\nline 4\n", new String(Files.readAllBytes(all.toPath())));

		// With false and 2, the handler fetches only the last two of the four lines.
		File last = handler.getLogFile("\"system.log\"", false, 2);
		assertEquals("line 3\nline 4\n", new String(Files.readAllBytes(last.toPath())));
	}

	@Test
	public void clearEmptiesALogThatCanBeCleared() throws Exception {
		BGANLogHandler handler = new BGANLogHandler();

		assertTrue(handler.clear("\"calls.log\""));
		assertEquals(0, new File(FOLDER, "calls.log").length());

		// boot.log cannot be cleared, so clear returns false, writes ILOG_0001 to standard error
		// and leaves the file at its 5 bytes, "boot\n".
		String strErr = TestSupport.captureErr(() -> assertFalse(handler.clear("\"boot.log\"")));
		assertTrue(strErr, strErr.contains("ILOG_0001"));
		assertEquals(5, new File(FOLDER, "boot.log").length());
		// A later read does not clear.
		handler.getLogFile("\"system.log\"");
		assertEquals(4, Files.readAllLines(new File(FOLDER, "system.log").toPath()).size());
	}
}
