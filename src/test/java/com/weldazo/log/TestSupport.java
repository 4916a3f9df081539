package com.weldazo.log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Helpers for the tests, which run with target/ as working directory, each test class in a JVM
 * of its own.
 */
public class TestSupport {

	/** The settings file of the working directory, read once by SecurityManager */
	public static final File SETTINGS = new File("LaunchPad.properties");

	/**
	 * Writes settings over the shipped ones; call it before the program's code first runs.
	 */
	public static void writeSettings(String... p_astrLines) throws IOException {
		Files.write(SETTINGS.toPath(), String.join("\n", p_astrLines).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Starts the terminal stand-in of stubs/ and waits until it takes connections.
	 * @return the stand-in's process
	 */
	public static Process startTerminal(int p_nPort, File p_folder) throws Exception {
		String strJava = new File(System.getProperty("java.home"), "bin/java").getPath();
		Process terminal = new ProcessBuilder(strJava, "../stubs/TerminalStandIn.java", String.valueOf(p_nPort),
				p_folder.getPath()).inheritIO().start();
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("localhost", p_nPort)) {
				return terminal;
			} catch (IOException ioEx) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("terminal stand-in did not start");
	}

	/**
	 * Runs the code and returns what it wrote to standard error, where headless messages go.
	 */
	public static String captureErr(Runnable p_code) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			p_code.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	/**
	 * Waits up to 10 s for a file to contain a text and returns the file's text.
	 */
	public static String waitForText(File p_file, String p_strText) throws Exception {
		String strContent = "";
		for (int i = 0; i < 200 && !strContent.contains(p_strText); i++) {
			Thread.sleep(50);
			if (p_file.exists())
				strContent = new String(Files.readAllBytes(p_file.toPath()), StandardCharsets.UTF_8);
		}
		return strContent;
	}
}
