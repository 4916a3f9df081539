package com.weldazo.log.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/*
This Class is to Create the UI for the activities
on the log Menu
And Sets the required Values for the UI
*/

public class LPadLogDialog extends JDialog {
	
	/**
	 * Instance variable for Combo box of log file
	 */
	private JComboBox m_logFileJComboBox;
	
	/**
	 * String field to hold the Log file type selected from GUI
	 */
	private String m_strLogFileType;
	
	/**
	 * Instance variable for Display JButton    
	 */
	private JButton m_displayJButton;
	
	/**
	 * Instance variable for Delete JButton
	 */
	private JButton m_deleteJButton;
	
	/**
	 * Instance variable for Save JButton
	 */
	private JButton m_saveJButton;
	
	/**
	 * Instance variable for Print JButton
	 */
	private JButton m_printJButton;
	
	/**
	 * Instance variable for Email JButton
	 */
	private JButton m_emailJButton;
	
	private JButton m_helpButton;
	/**
	 * Instance variable for turn  Log checkbox
	 */
	private JCheckBox m_turnLoggingJCheckbox;
	
	/**
	 * Instance variable for Ok JButton
	 */
	private JButton m_okJButton;
	
	private int i_ButtonWidth = 0;
	private int i_ButtonWidthOk = 0;
	private int i_ButtonHeight = 0;
	private int i_IncreaseInSize = 0;
	
	/**
	 * Creates the log dialog for the given log file type
	 * @param logFileType
	 */
	public LPadLogDialog(String logFileType) {
		// The launch pad main frame is the owner, so this modal dialog stays above it. While it is
		// shown, it blocks its caller until it is disposed.
		super (LaunchPadUI.getLaunchPadUI ().getMainFrame ());
		setModal(true);
		// The type must not be null, because createGUI calls equals on it. It has to be set before
		// createGUI, which branches on it.
		m_strLogFileType = logFileType;
		// This placement is only the final one if createGUI returns early. Otherwise
		// setLocation(this) at the end of createGUI re-centres the dialog on the screen.
		setLocationRelativeTo(LaunchPadUI.getLaunchPadUI ().getMainFrame());
        setResizable(false);
		createGUI();
	}
	
	/**
	 * Creates GUI elements for displayed in the UI .
	 */
	private void createGUI() {
		LogController logController = null; 

		String strScreenTitle = null;
		String strSelectLogFile = null;
		
		try{
			// If the controller cannot be obtained, a message is shown and the dialog stays empty:
			// no title, no buttons, and every getter returns null.
			logController = LogController.getLogController();
		}catch(Exception ioEx){
			MessageHandler.displayMessage(ioEx.getMessage());
			return;
		}	

		System.out.println("LPadLogDialog: createGUI :"+m_strLogFileType);
		
		// get logfolderhandler object.
		LPadLogHandler lPadLogHandler = new LPadLogHandler(m_strLogFileType);

		// get map object from LPadLogHandler class
		Map map = LPadLogHandler.getScreenMap("LaunchPadScreenLog");

		// Display different screen title and select log file label based on
		// different log type value.
		if (m_strLogFileType.equals("event")) {
			strScreenTitle = (String) map.get("lbl_defaultscreentitle");
			strSelectLogFile = (String) map.get("lbl_selectdefaultlogfile");
		} else if (m_strLogFileType.equals("network")) {
			strScreenTitle = (String) map.get("lbl_networkscreentitle");
			strSelectLogFile = (String) map.get("lbl_selectnetworklogfile");
		} else {
			// Any type other than "event" or "network", including "debug", gets the debug title
			// and label.
			strScreenTitle = (String) map.get("lbl_debugscreentitle");
			strSelectLogFile = (String) map.get("lbl_selectdebuglogfile");
		}

		// set Strings for GUI elements.
		String strDisplay = (String) map.get("btn_display");
		String strDelete = (String) map.get("btn_delete");
		String strSave = (String) map.get("btn_save");
		String strPrint = (String) map.get("btn_print");
		String strEmail = (String) map.get("btn_email");
		String strTurnLogging = (String) map.get("lbl_turnlogging");
		String strOk = (String) map.get("btn_ok");
		String strCancel = (String) map.get("btn_cancel");
		String strHelp = (String) map.get("btn_help");
		
		/**
		 * Calculate width for the buttons based on String sizes.
		 */
		FontRenderContext renderContext = new FontRenderContext(new AffineTransform(), true, true);
		// Label widths are measured in T3FONT with an identity transform, anti-aliasing and
		// fractional metrics, so they do not depend on a component's graphics.
		Rectangle2D rectangleDisplay = ConstantClass.T3FONT.getStringBounds(strDisplay, renderContext);
		Rectangle2D rectangleClear = ConstantClass.T3FONT.getStringBounds(strDelete, renderContext);
		Rectangle2D rectangleSave = ConstantClass.T3FONT.getStringBounds(strSave, renderContext);
		Rectangle2D rectanglePrint = ConstantClass.T3FONT.getStringBounds(strPrint, renderContext);
		Rectangle2D rectangleEmail = ConstantClass.T3FONT.getStringBounds(strEmail, renderContext);
		Rectangle2D rectangleCancel = ConstantClass.T3FONT.getStringBounds(strCancel, renderContext);
		Rectangle2D rectangleHelp = ConstantClass.T3FONT.getStringBounds(strHelp, renderContext);
		
		// The five action buttons share one width, taken from the widest of their labels.
		i_ButtonWidth = (int) Math.max(rectangleDisplay.getWidth(),
				Math.max(rectangleClear.getWidth(),
						Math.max(rectangleSave.getWidth(), Math.max(rectanglePrint
								.getWidth(), rectangleEmail.getWidth()))));
		i_ButtonWidthOk = (int)Math.max(rectangleCancel.getWidth(), rectangleHelp.getWidth());
		// This is the base height. Help adds 2 to it, and OK and Cancel subtract 1.
		i_ButtonHeight = 25;
		// For example, a widest label of 48.6 is cut to 48 and padded to 93.
		i_ButtonWidth = i_ButtonWidth+45;
		i_ButtonWidthOk = i_ButtonWidth;
		// A padded width of 90 or less becomes 100, so 85 becomes 100 while 95 stays 95.
		i_ButtonWidth = i_ButtonWidth > 90 ? i_ButtonWidth : 100;
		i_ButtonWidthOk = i_ButtonWidthOk > 90 ? i_ButtonWidthOk : 100;
		// This is the width beyond 90 px. The clamp keeps it above zero, e.g. 93 gives 3 and 100
		// gives 10. The dialog and its framed panels grow by this amount.
		i_IncreaseInSize = i_ButtonWidth - 90;
		
		setTitle(strScreenTitle);
  	
		Container contentPane =getContentPane();
		JPanel mainPanel = new JPanel();

 	    JPanel jPanel1 = new JPanel();	    
 	    jPanel1.setLayout(new BorderLayout());
 	    // mainPanel has a null layout (see below), so these bounds are the only thing that
 	    // places and sizes jPanel1.
 	    jPanel1.setBounds(2, 2, 445+i_IncreaseInSize, 170);

 	    // The size must be set here because setLocation(this) at the end centres the dialog from
 	    // it.
 	    this.setSize(new Dimension(450+i_IncreaseInSize, 240));
 	    mainPanel.setPreferredSize(new Dimension(800+i_IncreaseInSize, 130));
 	    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
 	    mainPanel.setLayout(null);
 	    mainPanel.add(jPanel1);
 	    
 	    JPanel comboPanel = new JPanel();
 	    // With a null layout, the label, combo box and checkbox each rely on their own setBounds.
 	    comboPanel.setLayout(null);
 	    JPanel leftPanel = new JPanel();
 	    jPanel1.add(leftPanel, BorderLayout.EAST);
 	    jPanel1.add(comboPanel, BorderLayout.CENTER);

		// add label and combo box on the panel for log file select.
		JLabel jLabel = new JLabel("<html>"+strSelectLogFile+"</html>");
		 jLabel.setBounds(3, 6, 145, 25);
		 jLabel.setFont(ConstantClass.T3FONT);
		 comboPanel.add(jLabel);
		 
		 // get log files for particular log type.
		 List fileList = lPadLogHandler.getLogFileNameList();
		 // The list is loaded once, when the dialog is built. An empty list gives an empty combo
		 // box, and then getSelectLogFileName returns null.
		 m_logFileJComboBox = new JComboBox(fileList.toArray());
		 m_logFileJComboBox.setBounds(165, 6, 155, 25);
		 m_logFileJComboBox.setFont(ConstantClass.T3FONT);
		 comboPanel.add(m_logFileJComboBox);

		// Create an ActionListener for the "Log" GUI.
		ActionListener actionListener = new LPadLogListener(this);

		// add buttons and panels for GUI
		m_displayJButton = new JButton(strDisplay);
		// Mnemonic letters are fixed here, not taken from the screen map text.
		m_displayJButton.setMnemonic('D');
		m_displayJButton.setFont(ConstantClass.T3FONT);
        m_displayJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
        m_displayJButton.setMargin(new Insets(4,0,4,0));
		leftPanel.add(m_displayJButton);
		m_displayJButton.addActionListener(actionListener);

		m_deleteJButton = new JButton(strDelete);
		m_deleteJButton.setMnemonic('l');
		m_deleteJButton.setFont(ConstantClass.T3FONT);
		m_deleteJButton.setMargin(new Insets(4,0,4,0));
        m_deleteJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
		leftPanel.add(m_deleteJButton);
		m_deleteJButton.addActionListener(actionListener);

		m_saveJButton = new JButton(strSave);
		m_saveJButton.setMnemonic('S');
		m_saveJButton.setFont(ConstantClass.T3FONT);
        m_saveJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
        m_saveJButton.setMargin(new Insets(4,0,4,0));
		leftPanel.add(m_saveJButton);
		m_saveJButton.addActionListener(actionListener);

		m_printJButton = new JButton(strPrint);
		m_printJButton.setMnemonic('P');
		m_printJButton.setFont(ConstantClass.T3FONT);
        m_printJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
        m_printJButton.setMargin(new Insets(4,0,4,0));
		leftPanel.add(m_printJButton);
		m_printJButton.addActionListener(actionListener);

		m_emailJButton = new JButton(strEmail);
		m_emailJButton.setMnemonic('E');
		m_emailJButton.setFont(ConstantClass.T3FONT);
        m_emailJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
        m_emailJButton.setMargin(new Insets(4,0,4,0));
		leftPanel.add(m_emailJButton);
		m_emailJButton.addActionListener(actionListener);
	
        // The panel is exactly one button wide. Its default FlowLayout therefore puts each action
        // button on its own row.
        leftPanel.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));

		contentPane.add(mainPanel, BorderLayout.CENTER);
				
 		JPanel jPanel2 = new JPanel();
 		jPanel2.setPreferredSize(new Dimension(450, 44));

 		jPanel2.setLayout(null);
 		m_turnLoggingJCheckbox = new JCheckBox(strTurnLogging);
 		// The checkbox sits in the combo panel at y=125, below the combo box, and is placed by
 		// absolute bounds.
 		m_turnLoggingJCheckbox.setBounds(-1, 125, 350, 20);
 		m_turnLoggingJCheckbox.setFont(ConstantClass.T3FONT);
 		comboPanel.add(m_turnLoggingJCheckbox);
 		
 		JPanel buttonPanel = new JPanel();
 		// This panel widens with i_IncreaseInSize, while jPanel2's preferred width stays at 450.
 		buttonPanel.setBounds(2, 0, 445+i_IncreaseInSize, 42);
 		buttonPanel.setLayout(new BorderLayout());
 		jPanel2.add(buttonPanel);
 		buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
 		
 		JPanel helpPanel = new JPanel();
		FlowLayout objFlowLayout = new FlowLayout(FlowLayout.LEADING);
		objFlowLayout.setVgap(5);
		objFlowLayout.setHgap(1);
		helpPanel.setLayout(objFlowLayout);
 		
 		JPanel okPanel = new JPanel();
		BoxLayout objBoxLayout = new BoxLayout(okPanel, BoxLayout.X_AXIS);  
		okPanel.setLayout(objBoxLayout);
		
		m_helpButton = new JButton(strHelp);
		m_helpButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight + 2));
        m_helpButton.setFont(ConstantClass.T3FONT);
        m_helpButton.setMnemonic('H');
        // The listener recognises Help by this command, because the dialog exposes no getter for
        // the Help button.
        m_helpButton.setActionCommand("?");
        m_helpButton.setMargin(new Insets(4,0,4,0));
        helpPanel.add(m_helpButton);
        m_helpButton.addActionListener(actionListener);
 		
        buttonPanel.add(helpPanel, BorderLayout.WEST);
        buttonPanel.add(okPanel, BorderLayout.EAST);
        

		// Display one Vertical strut
		okPanel.add(Box.createRigidArea(new Dimension (0, 10)));
	
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		
		//retrieve the log enabled or not details and the filename from the LogInfo object
		boolean bTurnLogging = false;
		String strFileName = "";
		
			// Only the stored LogInfo setting for this type is read. Any type other than event,
			// network or debug is treated as simulator.
			if (m_strLogFileType.equals("event")){
				bTurnLogging = securityManager.getLogInfo().isEventLogEnabled();
				//enable or disable the logging in the control
				logController.enableEventLogging(bTurnLogging);
				strFileName = securityManager.getLogInfo().getEventFileName();
			}else if (m_strLogFileType.equals("network")){
				bTurnLogging = securityManager.getLogInfo().isNetworkLogEnabled();
				//enable or disable the logging in the control
				logController.enableNetworkLogging(bTurnLogging);
				strFileName = securityManager.getLogInfo().getNetworkFileName();
			}else if (m_strLogFileType.equals("debug")){
				bTurnLogging = securityManager.getLogInfo().isDebugLogEnabled();
				//enable or disable the logging in the control
				logController.enableDebugLogging(bTurnLogging);
				strFileName = securityManager.getLogInfo().getDebugFileName();
			}else{
				bTurnLogging = securityManager.getLogInfo().isSimulatorLogEnabled();
				//enable or disable the logging in the control
				logController.enableSimulatorLogging(bTurnLogging);
				strFileName = securityManager.getLogInfo().getSimulatorFileName();
			}	
			/*
			 * If logging is disabled in the stored log settings, delete the previous Log File.
			 */
			if(bTurnLogging == false) 
				lPadLogHandler.delete(strFileName + ".csv");//delete old log file
		
 		 
		// The checkbox starts from the stored setting, not from any earlier checkbox state.
		m_turnLoggingJCheckbox.setSelected(bTurnLogging);
		
        m_okJButton = new JButton(strOk);
        m_okJButton.setMnemonic('O');
        m_okJButton.setFont(ConstantClass.T3FONT);
        m_okJButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight-1));
        m_okJButton.setMargin(new Insets(4,0,4,0));
        
        // Glue takes the free space, which pushes OK and Cancel to the right end.
        okPanel.add(Box.createGlue());
        okPanel.add(m_okJButton);
        okPanel.add(Box.createHorizontalStrut(0));
        m_okJButton.addActionListener(actionListener);
				
		// Cancel has no getter. The listener's final else branch disposes the dialog for it,
		// without applying the checkbox.
		JButton cancelJButton = new JButton(strCancel);
		cancelJButton.setMnemonic('C');
		cancelJButton.setFont(ConstantClass.T3FONT);
        cancelJButton.setMargin(new Insets(4,0,4,0));
		cancelJButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight-1));
		okPanel.add(cancelJButton);
	    okPanel.add(Box.createHorizontalStrut(1));
		cancelJButton.addActionListener(actionListener);
				
		contentPane.add(jPanel2, BorderLayout.SOUTH);		
	  	 
		// This must come last so that centring uses the size set above.
		setLocation(this);
		
	}
		
	
	/**
	 * Returns the LogFile type specific to the menu
	 * selected
	 * 
	 * @return String logFileType
	 */
	public String getLogFileType(){
		return m_strLogFileType;
	}
	
	/**
	 * Removes the Item from the combo box specified
	 * @param strItem
	 */
	public void removeItemFromComboBox(String strItem){
		// Removing an item that is not in the list leaves the combo box unchanged.
		m_logFileJComboBox.removeItem(strItem);
	}
	
	/**
	 * To get the selected file name of the combo box
	 * @return subjectString String selected by the User in the 
	 * Log file Combo box
	 */
	public String getSelectLogFileName() {
		// Returns null when the combo box is empty or nothing is selected. Every listener branch
		// checks for this.
		String subjectString =(String)m_logFileJComboBox.getSelectedItem();		
		return subjectString;
	}

	/**
	 * Get the display button 
	 * @return JButton
	 */
	public JButton getDisplayButton(){
		return m_displayJButton;
	}
	
	/**
	 * Get the delete button
	 * @return
	 */
	public JButton getDeleteButton(){
		return m_deleteJButton;
	}
	
	/**
	 * Get the save button
	 * @return
	 */
	public JButton getSaveButton(){
		return m_saveJButton;
	}
	
	/**
	 * Get the Print button
	 * @return
	 */
	public JButton getPrintButton(){
		return m_printJButton;
	}
	
	/**
	 * Get the email button
	 * @return
	 */
	public JButton getEmailButton(){
		return m_emailJButton;
	}

 	/**
 	 * Get the Ok button
 	 * @return
 	 */
 	public JButton getOKButton(){
 	    return m_okJButton; 
 	    
 	} 
	
	/**
	 * Return true if turn  log check box is enable
	 * @return
	 */
	public boolean isTurnLogging(){
		// Returns the live checkbox state, which may differ from the stored setting.
		return m_turnLoggingJCheckbox.isSelected();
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
        // For example, a 1920x1080 screen and a 460x240 dialog give (730, 420). A dialog larger
        // than the screen gets negative coordinates.
        dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);     
    }
}
