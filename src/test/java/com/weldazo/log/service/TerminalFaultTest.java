/*
 * Runs BGANLogHandler and AddValueLogFunctionHandler against a TerminalPort where, at first,
 * nothing listens. The settings give that port, WaitPeriod=50 and TimeOutILOG=600, and are written
 * before the program's code first reads them. The tests check the error codes reported when the
 * terminal cannot be reached. They check that a clear which failed is not carried out on a later
 * read, once the stubs/ terminal is started on the same port. They also check the timeout against
 * a socket that takes connections but never answers.
 */
package com.weldazo.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldazo.cif.service.UTContext;
import com.weldazo.exception.TimeOutException;
import com.weldazo.log.TestSupport;
import com.weldazo.log.bo.LogRequest;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A terminal that can't be reached, or that never answers.
 */
public class TerminalFaultTest {

	private static int s_nPort;

	@BeforeClass
	public static void setUp() throws Exception {
		// Port 0 lets the system choose a free port. Closing the socket at once leaves that port
		// with no listener, so connection attempts are refused until a test listens on it.
		try (ServerSocket serverSocket = new ServerSocket(0)) {
			s_nPort = serverSocket.getLocalPort();
		}
		TestSupport.writeSettings("TerminalPort=" + s_nPort, "WaitPeriod=50", "TimeOutILOG=600");
	}

	@AfterClass
	public static void tearDown() {
		TestSupport.SETTINGS.delete();
	}

	@Test
	public void noTerminalGivesNoList() {
		String strErr = TestSupport.captureErr(() -> assertNull(new BGANLogHandler().getLogFileNameList()));

		assertTrue(strErr, strErr.contains("MMI_9010"));
	}

	@Test
	public void failedClearClearsNoLaterRead() throws Exception {
		BGANLogHandler handler = new BGANLogHandler();
		// The clear fails because no terminal is running. After the stubs/ terminal starts on the
		// port, reading the same log must return it in full and leave it at its 14 bytes, two
		// lines of 7.
		TestSupport.captureErr(() -> assertFalse(handler.clear("\"system.log\"")));

		File folder = new File("fault-logs");
		folder.mkdirs();
		File log = new File(folder, "system.log");
		Files.write(log.toPath(), "line 1\nline 2\n".getBytes());
		Process terminal = TestSupport.startTerminal(s_nPort, folder);
		try {
			File file = handler.getLogFile("\"system.log\"");
			assertEquals("line 1\nline 2\n", new String(Files.readAllBytes(file.toPath())));
			assertEquals(14, log.length());
		} finally {
			terminal.destroy();
			terminal.waitFor();
			// Drops the connection to the stopped stand-in, as a failed request would.
			UTContext.notify("ERROR");
		}
	}

	@Test
	public void silentTerminalTimesOut() throws Exception {
		// The port is bound but nothing is ever read from or written to the connection, so the
		// request can only end by timing out.
		try (ServerSocket silentTerminal = new ServerSocket(s_nPort)) {
			long nStart = System.currentTimeMillis();
			try {
				new AddValueLogFunctionHandler().processRequest(new LogRequest(LogRequest.GET_ALL_LOG_FILES));
				fail("no timeout");
			} catch (TimeOutException toEx) {
				assertEquals("MMI_9012", toEx.getMessage());
			}
			// The 500 ms lower bound sits just under TimeOutILOG=600. It shows that the handler
			// waited for the configured time instead of failing at once.
			assertTrue(System.currentTimeMillis() - nStart >= 500);
		}
	}
}
