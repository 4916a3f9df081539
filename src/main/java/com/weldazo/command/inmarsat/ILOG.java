package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.commands.ILOGCommandBO;
import com.weldazo.log.bo.LogInfo;
import com.weldazo.log.bo.LogRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The terminal's ILOG command, which lists, tests, reads and clears the terminal's logs:
 * AT_ILOG? lists them, AT_ILOG=? tells each log's ranges, AT_ILOG="name",0[,n] reads a log
 * (its last n lines) and AT_ILOG="name",1 clears it.
 */
public class ILOG {

	/** Each bracketed range of a test reply line */
	private static final Pattern RANGE = Pattern.compile("\\(([^)]*)\\)");

	/** The mode of the command sent: read, test or set */
	private String m_strMode;

	/** True when the command sent clears a log */
	private boolean m_bClear = false;

	/**
	 * Sends the command for a log request: read lists the logs, test asks for their ranges and
	 * set reads the request's log, or clears it while ILOGCommandBO.bClearCmd is raised.
	 * @param p_strMode read, test or set
	 * @param p_info the LogRequest
	 * @param p_utState the terminal's state
	 * @throws ConnectionException MMI_9010 when the command cannot be sent
	 */
	public void execute(String p_strMode, Object p_info, UTState p_utState) throws ConnectionException {
		LogRequest logRequest = (LogRequest) p_info;
		m_strMode = p_strMode;
		String strCommand;
		if (p_strMode.equals("read")) {
			strCommand = "AT_ILOG?";
		} else if (p_strMode.equals("test")) {
			strCommand = "AT_ILOG=?";
		} else {
			m_bClear = ILOGCommandBO.bClearCmd;
			ILOGCommandBO.bClearCmd = false;
			strCommand = "AT_ILOG=" + logRequest.getSelectedFileName() + (m_bClear ? ",1" : ",0");
			if (!m_bClear && !logRequest.isAllLinesOption())
				strCommand = strCommand + "," + logRequest.getLinesToRetrieve();
		}
		try {
			InterfaceManager.getInstance().send(strCommand);
		} catch (IOException ioEx) {
			UTContext.notify("ERROR");
			throw new ConnectionException("MMI_9010");
		}
	}

	/**
	 * Makes the answer of the reply: the list of log names (read), a Map from each name in lower
	 * case to its LogInfo (test), Boolean.TRUE (clear) or the log's text (read of one log).
	 * @param p_strData the reply's lines, the last being OK or ERROR
	 * @return Response, with ILOG_0001 when the terminal answered ERROR
	 */
	public Response processResponse(String p_strData) {
		List<String> lstLines = new ArrayList<String>(Arrays.asList(p_strData.split("\n", -1)));
		if (!lstLines.remove(lstLines.size() - 1).equals("OK"))
			return new Response(null, "ILOG_0001");

		if (m_strMode.equals("read")) {
			List<String> lstNames = new ArrayList<String>();
			for (String strLine : lstLines)
				lstNames.add(getValue(strLine));
			return new Response(lstNames, null);
		}
		if (m_strMode.equals("test")) {
			Map<String, LogInfo> mapLogInfo = new HashMap<String, LogInfo>();
			for (String strLine : lstLines) {
				String strValue = getValue(strLine);
				String strName = strValue.substring(0, strValue.indexOf('"', 1) + 1);
				List<String> lstRanges = new ArrayList<String>();
				Matcher matcher = RANGE.matcher(strValue.substring(strName.length()));
				while (matcher.find())
					lstRanges.add(matcher.group(1));
				while (lstRanges.size() < 3)
					lstRanges.add(null);
				mapLogInfo.put(strName.toLowerCase(),
						new LogInfo(strName, lstRanges.get(0), lstRanges.get(1), lstRanges.get(2)));
			}
			return new Response(mapLogInfo, null);
		}
		if (m_bClear)
			return new Response(Boolean.TRUE, null);

		StringBuilder sbText = new StringBuilder();
		for (String strLine : lstLines)
			sbText.append(strLine).append('\n');
		return new Response(sbText.toString(), null);
	}

	/**
	 * @param p_strLine a reply line such as _ILOG: "name"
	 * @return String, what follows the line's prefix
	 */
	private String getValue(String p_strLine) {
		return p_strLine.substring(p_strLine.indexOf(':') + 1).trim();
	}
}
