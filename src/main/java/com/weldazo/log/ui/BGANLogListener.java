package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.BGANLogHandler;
import com.weldazo.log.service.LogMessageDisplay;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Title       : BGANLogListener.java.<br>
 * Description : This is a listener for buttons of <code> BGANLogDialog </code>
 */

public class BGANLogListener implements ActionListener {

   /**
    *  Member variable which maintains the reference of the BGANLogDialog object.
    */
   private BGANLogDialog m_bganLogDialog= null;
   private String m_strAliasName =  "BGANLogListener";

   /**
    * <br><b>function    :</b> BGANLogListener()
    * <br><b>description :</b> The default constructor of the class.
    *
    * @param   bganLogDialog (BGANLogDialog) : Instance of the BGANLogDialog class
    *                                     This is required to so that the cursor state of
    *                                     the dialog can be changed as required and apply
    *                                     actions on the dialog components.
    */
   public BGANLogListener(BGANLogDialog bganLogDialog) {
      m_bganLogDialog = bganLogDialog;
   }

   /**
    * <br><b>function    :</b> actionPerformed()
    * <br><b>description :</b> This method capture the events occurred on the log screen.
    *
    * @param   ActionEvent (ae) : represents the occurred event.
    * @return  none.
    */
   public void actionPerformed(ActionEvent ae){
      /**
       * Get the object which generated the event.
       */
      Object source    = ae.getSource();
      // A new handler is created for every event and is shared with the worker threads below.
      BGANLogHandler bganLogHandler = new BGANLogHandler();	
         
      /** User wants to display */
      if(source.equals(m_bganLogDialog.getDisplayButton())){

         
         m_bganLogDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

         /** Spawn the new thread to continue with the processing.*/
         Thread displayThread = new Thread()
         {
            public void run()
            {
               LogUIController logUIController =  new LogUIController();
               File file = getSelectedFile(bganLogHandler);
               // Null means no selection or a rejected line count, and any message has already
               // been shown.
               if(file == null){
            	   m_bganLogDialog.setCursor(null);
                  return;
               }
               logUIController.displayLog(m_bganLogDialog, file);
               m_bganLogDialog.setCursor(null);
            }
         };
         displayThread.start();
      }else if(source.equals(m_bganLogDialog.getClearButton())){  /** User wants to clear */

          String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
          // With no selection, nothing is cleared and no message is shown.
          if(strSelectedFile == null){
             return;
          }
          bganLogHandler.clear(strSelectedFile);                   

      }else if(source.equals(m_bganLogDialog.getSaveButton())){  /** User wants to save */
    
         String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
         File outFile = bganLogHandler.getLogFile(strSelectedFile);         
         // No file chooser opens when the handler returns no file for the selection.
         if(outFile == null){
            return;
         }
         JFileChooser jFileChooser = new JFileChooser();
         int answer = jFileChooser.showSaveDialog(m_bganLogDialog);
         if(answer == JFileChooser.APPROVE_OPTION ){
            File inFile = jFileChooser.getSelectedFile();
            bganLogHandler.save(outFile, inFile);
      
         }

      }else if(source.equals(m_bganLogDialog.getPrintButton())){  /** User wants to print. */
          // The display is started before the file is fetched, and its stop flag is raised once
          // the fetch ends, whatever its outcome.
          LogMessageDisplay logMessageDisplay = new LogMessageDisplay();
          logMessageDisplay.start();
          Thread objThread = new Thread(new Runnable(){
            public void run()
            {
               String str = m_bganLogDialog.getSelectLogFileName();
               File selectedFile = null;
               try{
                  // The display is queued first, so no message of the fetch comes before it.
                  logMessageDisplay.join();
                  selectedFile = getSelectedFile(bganLogHandler);
               }catch(InterruptedException ie){
                  // Stopped before the fetch
               }finally{
                  LogMessageDisplay.setStopFlag(true);
               }
               if(selectedFile == null){
                  return;
               }
               LogUIController logUIController =  new LogUIController();
               logUIController.printLog(m_bganLogDialog, selectedFile);
            }
         });


         objThread.start();

      } else if (source.equals(m_bganLogDialog.getEmailButton())){  /** User wants to email. **/

         String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
         File file = bganLogHandler.getLogFile(strSelectedFile);
         if(file == null){
            return;
         }
         bganLogHandler.email(file);

      } else if(source.equals(m_bganLogDialog.getAllLineCheckBox())){  /** Enable the line count field only when not retrieving all lines. */

         JCheckBox jCheckBox = m_bganLogDialog.getAllLineCheckBox();
         boolean isSelected = jCheckBox.isSelected();
         JTextField jTextField = m_bganLogDialog.getAllLineTextField();
         // The line count is editable only while Retrieve All Lines is cleared.
         jTextField.setEnabled(!isSelected);
         
      } else if(source.equals(m_bganLogDialog.getOKButton())){  /** User confirms and closes the dialog. */

         m_bganLogDialog.dispose();

      } else if(ae.getActionCommand().equalsIgnoreCase("?")){

         /** Help is to displayed.*/
         IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow("EVENT_LOG",true);

      } else{  /** User cancel the log dialog  */
       
         m_bganLogDialog.dispose();
      }
   }
   
   /**
    * <br><b>function    :</b> getSelectedFile()
    * <br><b>description :</b> This method is used to get the File  associated to the
    *				  user. The file can be the complete or partial file
    * 				  based on the user input. 
    * @param   bganLogHandler (BGANLogHandler) : handler used to retrieve the log file.
    * @return  file (File)  : returns the  file to be understandable by the user.
    */
   private File getSelectedFile(BGANLogHandler bganLogHandler)
   {
      // Returns null when nothing is selected or the line count is invalid, and otherwise the
      // whole log or the requested number of lines as fetched by the handler.
      String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
      
      if(strSelectedFile == null){
         return null;
      }

      /** Checks the retrieve all lines check box. */
      int nLinesToRetrieve = -1;
      boolean bRetrieveAllLines = m_bganLogDialog.getAllLineCheckBox().isSelected();
      JTextField  jTextField = m_bganLogDialog.getAllLineTextField();
      /** If user has not selected the all line checkBox then retireveAllLine become false */
      if(!bRetrieveAllLines){
         try{
            // Zero is accepted. Negative numbers, empty or non-numeric text and values beyond int
            // range show LOG_0107 and yield null.
            nLinesToRetrieve = Integer.parseInt(jTextField.getText().trim());
            if(nLinesToRetrieve < 0){
               MessageHandler.displayMessage("LOG_0107");				
               return null;
            }
         }
         catch(NumberFormatException nfEx){
            MessageHandler.displayMessage("LOG_0107");				
            return null;
         }
          }

       File file = bganLogHandler.getLogFile(strSelectedFile,  bRetrieveAllLines, nLinesToRetrieve);
      
       return file;
   }
}
