package com.weldazo.log.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.log.bo.LogInfo;
import com.weldazo.log.service.BGANLogHandler;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.ut.UTDetails;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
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
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Title       : BGANLogDialog.java.<br>
 * Description : The BGANLogDialog shows a screen with various option that enable
 * 				 the logs to be viewed.<br>
 */

public class  BGANLogDialog extends JDialog {

   /************************************************************************
    *
    *       CLASS VARIABLES
    *
    ***********************************************************************/

    /**
    *  Combo box Components
    */
   private JComboBox<Object> m_logFileJComboBox;


   /**
    *  Checkbox Components
    */
   private JCheckBox         m_allLineJCheckBox;

   /**
    *  Label for the number of lines
    */
   private JLabel            m_numberOfLinesJLabel;

   /**
    *  TextField component to accept user select lines
    */
   private JTextField        m_allLineJTextField;

   /**
    *  Button Components.
    */
   private JButton           m_displayJButton;
   private JButton           m_clearJButton;
   private JButton           m_saveJButton;
   private JButton           m_printJButton;
   private JButton           m_emailJButton;
   private JButton           m_okJButton;

   /**
    * boolean to keep track of what terminal is selected TT or NonTT 
    */
   private boolean           m_bTTTerminal = false;
   
   /**
    * The m_logInfoMap maintains the information of the log file
    */
   private Map               m_logInfoMap = null;
   
   /**
    *   width and height of buttons
    */
   private int    i_ButtonWidth  = 0 ;
   private int    i_ButtonWidthOk  = 0 ;
   private int    i_ButtonHeight = 0 ;
   private int    i_IncreaseInSize=0;
   private boolean m_bStatus = false;
   
   /**
    * <br><b>function    :</b> BGANLogDialog()
    * <br><b>description :</b> This is the default constructor of this class.
    * It is used to create logs.
    *
    * @param   none.
    * @return  none.
    *
    */
   
   
   public BGANLogDialog() {
      // The dialog is owned by the main frame, and because it is modal it blocks input to that
      // frame until closed.
      super(LaunchPadUI.getLaunchPadUI().getMainFrame());
      setModal(true);
      setResizable(false);
      
      //identify selected terminal
      com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
      String strUTName = secManager.getSessionInfo().getUTName();
      // A terminal counts as TT when the session UT name is "TT" in any case or the manufacturer
      // name matches. For TT the log info map is not loaded, so the Clear button is not refined
      // per file.
      if ((strUTName.equalsIgnoreCase("TT")) || (UTDetails.getDetails().getUtIdentification().getManufactureName().equalsIgnoreCase("Thrane & Thrane")))
      {
    	  m_bTTTerminal = true;
      }
      
      // createGUI ends by showing this modal dialog, so the constructor does not return until the
      // dialog is disposed.
      createGUI();
   }

   /**
    * <br><b>function    :</b> createGUI()
    * <br><b>description :</b> This method is used to create display
    * screen for Log Dialog.
    *
    * @param   none.
    * @return  none.
    */
   private void createGUI() {

	   BGANLogHandler bganLogHandler = new BGANLogHandler();	   
	   // All labels come from the BGANScreenLog screen map, and a missing key yields a null
	   // string.
	   java.util.Map map = bganLogHandler.getScreenMap("BGANScreenLog");
		
	   String strScreenTitle      	= (String)map.get("lbl_screentitle");
	   String strSelectLogFile    	= (String)map.get("lbl_selectlogfile");
	   String strRetrieveAllLines 	= (String)map.get("lbl_retrievealllines");
	   String strNoOfLines			= (String)map.get("lbl_numberoflines");
	   String strDisplay 			= (String)map.get("btn_display");
	   String strClear 				= (String)map.get("btn_clear");
	   String strSave 				= (String)map.get("btn_save");
	   String strPrint 				= (String)map.get("btn_print");
	   String strEmail 				= (String)map.get("btn_email");
	   String strOk 				= (String)map.get("btn_ok");
	   String strCancel				= (String)map.get("btn_cancel");
	   String strHelp				= (String)map.get("btn_help");
	  	  
		// An identity transform with anti-aliasing and fractional metrics lets label widths be
		// measured without a screen graphics context.
		FontRenderContext  fontRenderContext = new FontRenderContext(new AffineTransform(), true, true);
		
		Rectangle2D re2d = ConstantClass.T3FONT.getStringBounds(strDisplay, fontRenderContext);
	    Rectangle2D re2c = ConstantClass.T3FONT.getStringBounds(strClear, fontRenderContext);
	    Rectangle2D re2s = ConstantClass.T3FONT.getStringBounds(strSave, fontRenderContext);
	    Rectangle2D re2p = ConstantClass.T3FONT.getStringBounds(strPrint, fontRenderContext);
	    Rectangle2D re2e = ConstantClass.T3FONT.getStringBounds(strEmail, fontRenderContext);
	    Rectangle2D re2cancel = ConstantClass.T3FONT.getStringBounds(strCancel, fontRenderContext);
	    Rectangle2D re2help = ConstantClass.T3FONT.getStringBounds(strHelp, fontRenderContext);


	    // This is the widest of the five side buttons, and all of them share this width.
	    double maxWidth = Math.max(re2d.getWidth(), Math.max(re2c.getWidth(),
	                               Math.max(re2s.getWidth(), Math.max(re2p.getWidth(),
	                                                                   re2e.getWidth()))));
	    double maxWidthOk = Math.max(re2cancel.getWidth(),re2help.getWidth());

	
	
	    i_ButtonWidth  = (int)maxWidth;
	    i_ButtonWidthOk  = (int)maxWidthOk;
	    i_ButtonHeight  = 25;
	    // Labels get 43 px of padding, and widths of 90 or less are raised to 100. For example, a
	    // 40 px label gives 83, which is raised to 100, while a 55 px label gives 98, which is
	    // kept.
	    i_ButtonWidth  = i_ButtonWidth + 43;
	    // The footer buttons take the padded side-button width, not the measured Cancel/Help
	    // width.
	    i_ButtonWidthOk = i_ButtonWidth;
	    i_ButtonWidth  =(i_ButtonWidth > 90 ) ? i_ButtonWidth : 100 ;
	    i_ButtonWidthOk=(i_ButtonWidthOk > 90 ) ? i_ButtonWidthOk : 100 ;
	    // This extra width is added to every fixed-size panel and to the dialog. It is at least 1,
	    // and it is 10 when the width was raised to 100, giving a 455 px framed panel and a 460 px
	    // dialog.
	    i_IncreaseInSize = i_ButtonWidth - 90;


      // Set a title for this log dialog.
      setTitle(strScreenTitle);
      Container container = getContentPane();

      /** Panel for Display Log */
      JPanel mainPanel = new JPanel();
      JPanel jPanel1 = new JPanel();
      
      jPanel1.setLayout(new BorderLayout());
      jPanel1.setBounds(2, 2, 445+i_IncreaseInSize, 173);
      jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
     
      
      mainPanel.setPreferredSize(new Dimension(430+i_IncreaseInSize, 150));
      // With a null layout, jPanel1 shows only because of its setBounds.
      mainPanel.setLayout(null);
      mainPanel.add(jPanel1);
      
   
      // The size is fixed instead of using pack(), and together with the null layouts, the
      // coordinates below assume this size.
      setSize(new Dimension(450+i_IncreaseInSize, 245));
      
      JPanel labelPanel = new JPanel();
      labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
      labelPanel.setBounds(3,6, 320, i_ButtonHeight - 3);

      JPanel comboPanel = new JPanel();
      // With a null layout, the label row, check box, line-count label and text field are all
      // placed by setBounds.
      comboPanel.setLayout(null);

      JPanel leftPanel = new JPanel();
      
      
      jPanel1.add(leftPanel, BorderLayout.EAST);
      jPanel1.add(comboPanel);

      comboPanel.add(labelPanel);
      JLabel jLabel = new JLabel("<html>" + strSelectLogFile + "</html>");
      jLabel.setFont(ConstantClass.T3FONT);
      labelPanel.add(jLabel, BorderLayout.WEST);
      labelPanel.add(Box.createHorizontalStrut(2));

      /** get the names of the available log files */
      List fileList = bganLogHandler.getLogFileNameList();
      // Without a file list the dialog is neither finished nor shown, and the combo box, check box
      // and buttons stay null.
      if(fileList == null){
    	  return;
      }
      // Only non-TT terminals load per-file log info. With a null map, updateClearButton changes
      // nothing.
      if(!m_bTTTerminal){
    	  m_logInfoMap = bganLogHandler.getLogInfoMap();
      }

      m_logFileJComboBox = new JComboBox<Object>(fileList.toArray());
      m_logFileJComboBox.setPreferredSize(new Dimension(150,20));
      labelPanel.add(m_logFileJComboBox);
      m_logFileJComboBox.setFont(ConstantClass.T3FONT);

      // Each selection change recomputes whether Clear is enabled, including changes caused by
      // removeItemFromComboBox.
      m_logFileJComboBox.addActionListener( new ActionListener(){
          public void actionPerformed(ActionEvent ae){
                System.out.println("in actionperform of m_logFileJComboBox");
                updateClearButton();
          }
      });
      
      /** Event Listener for Log Dialog */
      final ActionListener actionListener = new BGANLogListener(this);
    
      m_displayJButton = new JButton(strDisplay);
      m_displayJButton.setMnemonic('D');
      m_displayJButton.setFont(ConstantClass.T3FONT);
      m_displayJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
      m_displayJButton.setBounds(1,1, i_ButtonWidth, i_ButtonHeight);
      m_displayJButton.setMargin(new Insets(4,0,4,0));
      leftPanel.add(m_displayJButton);
      m_displayJButton.addActionListener(actionListener);
      
      
      m_clearJButton = new JButton(strClear);
      m_clearJButton.setMnemonic('l');
      m_clearJButton.setFont(ConstantClass.T3FONT);
      m_clearJButton.setMargin(new Insets(4,0,4,0));
      m_clearJButton.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));
      leftPanel.add(m_clearJButton);
      
      // Terminal-level support decides first. The per-file refinement runs only when clearing is
      // supported, so an unsupported terminal keeps Clear disabled whatever file is selected.
      m_clearJButton.setEnabled(UTDetails.getDetails().isClearTerminalLogsSupported());
      m_clearJButton.addActionListener(actionListener);
      
      if(UTDetails.getDetails().isClearTerminalLogsSupported()){
    	  updateClearButton();
      }
      
      m_allLineJCheckBox = new JCheckBox(strRetrieveAllLines);
      m_allLineJCheckBox.setBounds(0, 60, 360, 25);
      m_allLineJCheckBox.setFont(ConstantClass.T3FONT);
      comboPanel.add(m_allLineJCheckBox);
      m_allLineJCheckBox.setSelected(true);
      m_allLineJCheckBox.addActionListener(actionListener);
  
      // HTML lets long screen-map text wrap inside the label's bounds.
      strNoOfLines = "<html>" + strNoOfLines + "</html>";
      m_numberOfLinesJLabel = new JLabel(strNoOfLines);
      m_numberOfLinesJLabel.setBounds(3, 108, 160, 60);
      m_numberOfLinesJLabel.setFont(ConstantClass.T3FONT);
      comboPanel.add(m_numberOfLinesJLabel);
      
      m_allLineJTextField = new JTextField();
      m_allLineJTextField.setFont(ConstantClass.T3FONT);
      m_allLineJTextField.setBounds(172, 126, 150, 22);
      
      // setSelected fires no action event, so the text field is disabled here by hand. The
      // listener keeps the two in step afterwards.
      if(m_allLineJCheckBox.isSelected()){
    	  m_allLineJTextField.setEnabled(false);  
      }
      comboPanel.add(m_allLineJTextField);
      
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

      // leftPanel keeps its default FlowLayout, and a preferred width of one button makes the
      // buttons wrap into a single column.
      leftPanel.setPreferredSize(new Dimension(i_ButtonWidth, i_ButtonHeight));

      container.add(mainPanel,BorderLayout.CENTER);


      /** Default button panel of JDialog. */
      JPanel jPanel2 = new JPanel();
      jPanel2.setPreferredSize(new Dimension(450, 46));
      jPanel2.setLayout(null);

      JPanel buttonPanel = new JPanel();
      buttonPanel.setBounds(2, 0, 445+i_IncreaseInSize, 44);
      buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      buttonPanel.setLayout(new BorderLayout());
      jPanel2.add(buttonPanel);

      JPanel helpPanel = new JPanel();
      FlowLayout objFlowLayout= new FlowLayout();
      helpPanel.setLayout(objFlowLayout);
      objFlowLayout.setVgap(6);
      objFlowLayout.setHgap(0);
      
      JPanel okPanel = new JPanel();
      okPanel.setLayout(new BoxLayout(okPanel, BoxLayout.X_AXIS));

      buttonPanel.add(helpPanel, BorderLayout.WEST);
      buttonPanel.add(okPanel, BorderLayout.EAST);
      /** Help Button */
      JButton helpButton = new JButton(strHelp);
      helpButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight + 2));
      helpButton.setFont(ConstantClass.T3FONT);
      helpButton.setMnemonic('H');
      // The listener recognises Help by this action command, since the dialog offers no getter for
      // it.
      helpButton.setActionCommand("?");
      helpButton.setMargin(new Insets(4,0,4,0));
      helpPanel.add(helpButton);
      helpButton.addActionListener(actionListener);


      okPanel.add(Box.createVerticalStrut(10));
      /** Ok Button */
      m_okJButton = new JButton(strOk);
      m_okJButton.setMnemonic('O');
      m_okJButton.setFont(ConstantClass.T3FONT);
      m_okJButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight));
      m_okJButton.setMargin(new Insets(4,0,4,0));
      okPanel.add(Box.createGlue());
      okPanel.add(m_okJButton);
      okPanel.add(Box.createHorizontalStrut(0));
      m_okJButton.addActionListener(actionListener);

      /** Cancel Button */
      
      JButton cancelJButton = new JButton(strCancel);
      cancelJButton.setMnemonic('C');
      cancelJButton.setFont(ConstantClass.T3FONT);
      cancelJButton.setMargin(new Insets(4,0,4,0));
      cancelJButton.setPreferredSize(new Dimension(i_ButtonWidthOk, i_ButtonHeight));
      okPanel.add(cancelJButton);
      okPanel.add(Box.createHorizontalStrut(0));
      // Cancel has no getter, and the listener treats any unmatched source as Cancel and disposes
      // the dialog.
      cancelJButton.addActionListener(actionListener);
      

      container.add(jPanel2,BorderLayout.SOUTH);

      // Centring uses the size set above and must come before setVisible, which blocks while the
      // modal dialog is open.
      setLocation(this);
      setVisible(true);
   }


   /**
    * <br><b>function    :</b> removeItemFromComboBox()
    * <br><b>description :</b> Used to remove the log file from the
    * JComboBox component if the log file does not exist.
    *
    * @param   item (String) : name of the log file.
    * @return  none.
    */
   public void removeItemFromComboBox(String item)
   {
      // Removing the selected entry moves the selection and fires the combo box listener, which
      // updates Clear.
      m_logFileJComboBox.removeItem(item);
   }

   /**
    * <br><b>function    :</b> getSelectLogFileName()
    * <br><b>description :</b> This method is used to get the name of the
    * selected log file.
    *
    * @param   none.
    * @return  file  : (String) name of the log file to be displayed.
    */
   public String getSelectLogFileName()
   {
      // This is null when the combo box is empty.
      return (String)m_logFileJComboBox.getSelectedItem();
   }


   /**
    * <br><b>function    :</b> getDisplayButton()
    * <br><b>description :</b> This method is used to get  the JButton
    * representing the Display button.
    *
    * @param    none.
    * @return   m_displayJButton (JButton) : display button.
    */
   public JButton getDisplayButton()
   {
      return m_displayJButton;
   }


   /**
    * <br><b>function    :</b> getClearButton()
    * <br><b>description :</b>  This method is used to get  the JButton
    * representing the Clear button.
    *
    * @param    none.
    * @return   m_clearJButton (JButton) : clear button.
    */
   public JButton getClearButton()
   {
      return m_clearJButton;
   }


   /**
    * <br><b>function    :</b> getSaveButton()
    * <br><b>description :</b> This method is used to get  the JButton
    * representing the Save button.
    *
    * @param    none.
    * @return   m_saveJButton (JButton) : save button.
    */
   public JButton getSaveButton()
   {
      return m_saveJButton;
   }


   /**
    * <br><b>function    :</b> getPrintButton()
    * <br><b>description :</b> This method is used to get  the JButton
    * representing the Print button.
    *
    * @param    none.
    * @return   m_printJButton (JButton) : print button.
    */
   public JButton getPrintButton()
   {
      return m_printJButton;
   }


   /**
    * <br><b>function    :</b> getEmailButton()
    * <br><b>description :</b> This method is used to get  the JButton
    * representing the Email button.
    *
    * @param   none.
    * @return  m_emailJButton (JButton) : email button.
    */
   public JButton getEmailButton()
   {
      return m_emailJButton;
   }


   /**
    * <br><b>function    :</b> getAllLineCheckBox()
    * <br><b>description :</b> This method is used to get the JCheckBox
    * representing the  Retrieve All Lines check box.
    *
    * @param   none.
    * @return  m_allLineJCheckBox (JCheckBox) : check box for to select retrieve All values.
    */
   public JCheckBox getAllLineCheckBox()
   {
      return m_allLineJCheckBox;
   }


   
   /**
    * <br><b>function    :</b> getAllLineTextField()
    * <br><b>description :</b> This method is used to get the JTextField
    * representing the  User specified Lines.
    *
    * @param   none.
    * @return  m_allLineJTextField (JTextField) : text field for User specified Lines.
    */
   public JTextField getAllLineTextField()
   {
      return m_allLineJTextField;
   }

   
   /**
    * <br><b>function    :</b> getOKButton()
    * <br><b>description :</b> This method is used to get the JButton
    * representing OK button.
    *
    * @param  none.
    * @return m_okJButton (JButton) : ok button.
    */
   public JButton getOKButton()
   {
      return m_okJButton;
   }


   /**
    * <br><b>function    :</b> main()
    * <br><b>description :</b>To run the class separately
    *
    * @param  none.
    * @return none.
    */
   public static void main(String args[])
   {
      BGANLogDialog bganLogDialog = new BGANLogDialog();
      // The constructor has already shown the dialog and returns only after it is closed, so the
      // dialog is only released here.
      bganLogDialog.dispose();
   }
   
   
   /**
    * Clear is enabled only when the selected file's LogInfo lists "1" in its range of actions,
    * with files looked up by trimmed, lower-case name. With no map, no selection, no LogInfo for
    * the file or a terminal that can't clear logs, the button keeps its current state.
    */
   public void updateClearButton(){
       //enable the clear button only if the selected log file supports clearing
	  if(m_logInfoMap != null && UTDetails.getDetails().isClearTerminalLogsSupported()){
	       String strSelectedFile = getSelectLogFileName();
	       if(strSelectedFile == null){
	          return;
	       }
	       strSelectedFile = strSelectedFile.trim();
	       LogInfo logInfo = (LogInfo)m_logInfoMap.get(strSelectedFile.toLowerCase());
	       if(logInfo != null){
	    	   // Any occurrence of the character 1 counts, so "0,1" and "12" both enable Clear.
	    	   if(logInfo.getRangeOfActions().indexOf("1")== -1){
	              m_clearJButton.setEnabled(false);
	    	   }else{
	    		  m_clearJButton.setEnabled(true); 
	    	   }
	       }
	  }
   }
   
   /**
    * <br><b>function    :</b> setLocation()
    * <br><b>description :</b> To set the location of the dialog irrespective of
    *                          the screen size. This method sets the dialog in
    *                          the center of screen. 
    *
    * @param  dialog (JDialog) : the dialog to be centered.
    * @return none.
    */
   public void setLocation(JDialog dialog)
   {
   	Toolkit toolkit=null;
   	Dimension dimension=null;
		toolkit=Toolkit.getDefaultToolkit();
		dimension=toolkit.getScreenSize();	    
		int nScreenHeight=(int)dimension.getHeight();
	    int nScreenWidth=(int)dimension.getWidth();
	      
	    int nFrameHeight=dialog.getHeight();
		int nFrameWidth=dialog.getWidth();
		// Integer division truncates, so a 460x245 dialog on a 1920x1080 screen lands at (730,
		// 417). A dialog larger than the screen gets a negative origin.
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,
						  (nScreenHeight-nFrameHeight)/2);
   }

}
