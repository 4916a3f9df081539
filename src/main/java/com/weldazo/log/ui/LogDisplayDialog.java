package com.weldazo.log.ui;

import com.weldazo.log.service.LPadLogHandler;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class is to create the JDialog, which has
 * the UI defined to display the event/debug/network logs.
 *
 */
public class LogDisplayDialog extends JDialog {
	/**
	 * Stays null until createGUI runs. The constructor fills it immediately afterwards.
	 */
	JTextArea jTextArea = null;
	
	/**
	 * Constructor to create the LogDisplayDialog
	 * @param parent Instance of the parent JDialog
	 * @param logFile Instance of the  File
	 * @throws IOException
	 */
	public LogDisplayDialog(JDialog parent, File logFile) 
	throws IOException 
	{
		// Modal on the parent dialog, so the parent is blocked while the log is shown.
		super(parent,true);
		this.setSize(600,400);
		// The size must be set first, because centring uses it.
		setLocation(this);
		// createGUI creates jTextArea, so it must run before setText.
		createGUI(logFile.getName());
		// trim drops the final newline and any leading or trailing blank lines. A read failure
		// throws here, before the dialog appears.
		jTextArea.setText(this.getLogFileContents(logFile).trim());
		// Because the dialog is modal, the constructor does not return until the user closes it.
		setVisible(true);
	}

	/**
	 * Private method to create the UI for the 
	 * LogDisplayDialog 
	 * @param logFileName name of the log file
	 */
	private void createGUI(String logFileName){

		Map map = LPadLogHandler.getScreenMap("DisplayLog");
		
		String strScreenTitle = (String)map.get("lbl_screentitle");
		String strLogFile = (String)map.get("lbl_logfile"); // show text (selected file name)

		this.setTitle(strScreenTitle);
		
		Container contentPane = this.getContentPane();
	
		// Two spaces separate the label text from the file name.
		strLogFile = strLogFile+"  "+logFileName;
		JLabel jLabel =new JLabel(strLogFile);
		contentPane.add(jLabel, BorderLayout.NORTH);

		jTextArea = new JTextArea();
		jTextArea.setEditable(false);
		JScrollPane jScrollPane = new JScrollPane(jTextArea);
		jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		contentPane.add(jScrollPane,BorderLayout.CENTER);

	}

	/**
	 * Private method to read the contents of the 
	 * Log File 
	 * @param logFile Instance of the  File
	 */ 
	private String getLogFileContents(File logFile) 
	throws IOException {
		
		StringBuffer stringBuffer = new StringBuffer();
		// The whole file is read into memory. try-with-resources closes the reader even when a
		// read fails.
		try (BufferedReader br = new BufferedReader(new FileReader(logFile))) {
			String aStr = null;
			while((aStr = br.readLine()) != null){
				// readLine strips line terminators, so both CRLF and LF files come out with '\n'
				// endings.
				stringBuffer.append(aStr+'\n');
			}
		}
		return stringBuffer.toString();
	}


	/**
     * Set the Dialog at the Center of the Screen
     */
    public void setLocation(JDialog dialog) {
        Toolkit toolkit = null;
        Dimension dimension = null;    
        toolkit = Toolkit.getDefaultToolkit();
        dimension = toolkit.getScreenSize();
        int nScreenHeight =(int) dimension.getHeight();
        int nScreenWidth =(int) dimension.getWidth();
        int nFrameHeight = dialog.getHeight();
        int nFrameWidth = dialog.getWidth();
        dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);     
    }
	   

}
