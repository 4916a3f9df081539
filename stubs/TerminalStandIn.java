/*
 * STAND-IN for the terminal (a device): a small TCP server that serves the files of a folder as
 * the terminal's logs by the ILOG protocol. It is not the terminal's firmware.
 *
 *   java stubs/TerminalStandIn.java <port> <folder>
 *
 * Lines end with CR LF; each reply ends with OK or ERROR.
 *   AT_ILOG?              one _ILOG: "<name>" per log
 *   AT_ILOG=?             one _ILOG: "<name>",(0-<lines>),(<actions>),(0-<bytes>) per log;
 *                         actions 0,1 where the log can be cleared, 0 where it can't (read-only file)
 *   AT_ILOG="<name>",0[,n] the log's last n lines, all of it without n
 *   AT_ILOG="<name>",1    clears the log
 * An unknown name or command gets ERROR.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.List;

public class TerminalStandIn {

	private final File m_folder;

	public TerminalStandIn(File p_folder) {
		m_folder = p_folder;
	}

	public static void main(String[] args) throws IOException {
		TerminalStandIn terminal = new TerminalStandIn(new File(args[1]));
		try (ServerSocket serverSocket = new ServerSocket(Integer.parseInt(args[0]))) {
			System.out.println("Terminal stand-in on port " + args[0] + ", logs in " + args[1]);
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> terminal.serve(socket)).start();
			}
		}
	}

	private void serve(Socket p_socket) {
		try (Socket socket = p_socket) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = socket.getOutputStream();
			String strCommand;
			while ((strCommand = reader.readLine()) != null) {
				StringBuilder reply = new StringBuilder();
				boolean bOk;
				try {
					bOk = answer(strCommand.trim(), reply);
				} catch (IOException ioEx) {
					bOk = false;
				}
				if (!bOk)
					reply.setLength(0);
				reply.append(bOk ? "OK" : "ERROR").append("\r\n");
				out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (IOException ioEx) {
			System.out.println("Connection ended: " + ioEx.getMessage());
		}
	}

	/** Writes the reply's lines for one command; false means ERROR. */
	private boolean answer(String p_strCommand, StringBuilder p_reply) throws IOException {
		if (p_strCommand.equals("AT_ILOG?") || p_strCommand.equals("AT_ILOG=?")) {
			File[] files = m_folder.listFiles(File::isFile);
			Arrays.sort(files);
			for (File file : files) {
				p_reply.append("_ILOG: \"").append(file.getName()).append('"');
				if (p_strCommand.equals("AT_ILOG=?"))
					p_reply.append(",(0-").append(readLines(file).size()).append("),(")
						.append(canClear(file) ? "0,1" : "0").append("),(0-").append(file.length()).append(')');
				p_reply.append("\r\n");
			}
			return true;
		}
		if (!p_strCommand.startsWith("AT_ILOG=\""))
			return false;
		int nEnd = p_strCommand.indexOf('"', 9);
		if (nEnd < 0)
			return false;
		File file = new File(m_folder, p_strCommand.substring(9, nEnd));
		String[] astrArgs = p_strCommand.substring(nEnd + 1).split(",");
		if (!file.isFile() || !file.getParentFile().equals(m_folder) || astrArgs.length < 2)
			return false;
		if (astrArgs[1].equals("1") && astrArgs.length == 2) {
			if (!canClear(file))
				return false;
			Files.write(file.toPath(), new byte[0]);
			return true;
		}
		if (!astrArgs[1].equals("0") || astrArgs.length > 3)
			return false;
		List<String> lstLines = readLines(file);
		int nFrom = 0;
		if (astrArgs.length == 3) {
			int nLines;
			try {
				nLines = Integer.parseInt(astrArgs[2]);
			} catch (NumberFormatException nfEx) {
				return false;
			}
			nFrom = Math.max(0, lstLines.size() - Math.max(0, nLines));
		}
		for (String strLine : lstLines.subList(nFrom, lstLines.size()))
			p_reply.append(strLine).append("\r\n");
		return true;
	}

	private static List<String> readLines(File p_file) throws IOException {
		return Files.readAllLines(p_file.toPath(), StandardCharsets.UTF_8);
	}

	/** A file can be cleared when its owner may write it (checked by its mode, so also for root). */
	private static boolean canClear(File p_file) throws IOException {
		return Files.getPosixFilePermissions(p_file.toPath()).contains(PosixFilePermission.OWNER_WRITE);
	}
}
