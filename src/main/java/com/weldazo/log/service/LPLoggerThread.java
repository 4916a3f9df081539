/*
 * Queues log entries and writes them on one background thread to four rolling CSV logs: event,
 * network, debug and simulator. Callers get the singleton with getInstance, call Start to launch
 * the consumer, then submit messages; run takes them in FIFO order, and helpProcessMessage picks
 * the file by type and the level by category. Each write sets up a fresh appender, writes, then
 * closes and detaches it and shuts log4j down, so no file stays open between messages. Enable
 * flags in LogController drop messages per type, while addLog writes straight to the event log
 * without the queue.
 */
package com.weldazo.log.service;

import com.weldazo.exception.ErrorMessageHolder;
import com.weldazo.exception.ErrorMessageNotifier;
import com.weldazo.exception.ErrorObject;
import com.weldazo.log.bo.LPLogMessage;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class LPLoggerThread implements Runnable {
					
	/**
	 * FIFO queue of pending LPLogMessage entries; adds and removals lock on the list itself.
	 */
	private LinkedList m_lstLogMessages = new LinkedList();
	
	private static LPLoggerThread m_instance = null;
	
	/**
	 * Consumer thread created by Start; run executes on it.
	 */
	private Thread m_Thread;
	
	/**
	 * Full path of each log file, rebuilt from parent path, file separator and file name every
	 * time its init method runs.
	 */
	private String m_strEventFile;
	private String m_strNetworkFile;
	/**
	 * Appenders are replaced by each init call and closed after each write, so they hold a file
	 * only while one message is written.
	 */
	private RollingFileAppender m_eventFileAppender; 
	private RollingFileAppender m_networkFileAppender;
	private String m_strDebugFile;
	private RollingFileAppender m_debugFileAppender;
	private Logger m_eventLogger;
	private Logger m_networkLogger;
	private Logger m_debugLogger;
	private RollingFileAppender m_simulatorFileAppender;
	private Logger m_simulatorLogger;
	private String m_strSimulatorFile;
	
	/**
	 * Set by stop; run tests it on every pass and again before waiting.
	 */
	private boolean m_bStopRequested = false;
	/**
	 * Counts consecutive failures to open the event log; a success resets it to zero, and the
	 * third failure ends the process.
	 */
	private int m_nEventLoggingFailedCount = 0;
	
	private LPLoggerThread() {
	}
	
	/**
	 * Synchronized so that concurrent first calls create and set up only one instance; the init
	 * calls also create the log directories up front.
	 */
	public static synchronized LPLoggerThread getInstance() {
	
		if(m_instance == null) {
			m_instance = new LPLoggerThread();
			m_instance.initEventLogger();
			m_instance.initNetworkLogger();
			m_instance.initDebugLogger();
			m_instance.initSimulatorLogger();
			// Detach these appenders again, or the first message would be written twice.
			Logger.shutdown();
		}
		return m_instance;
	}
	
	/**
	 * Each call creates and starts another thread running run on this instance, so two calls would
	 * give two consumers draining the same queue.
	 */
	public void Start() {
		m_Thread = new Thread(this,"Thread");
		m_Thread.start();
	}
	
	
	/**
	 * Wakes run if it is waiting; run then leaves its loop, and any messages still queued are not
	 * written.
	 */
	public synchronized void stop() {
		m_bStopRequested = true;
		notify();
	}
	
	/**
	 * The method is synchronized on this, so notify() wakes run, which waits on this. The list
	 * lock guards the add, as it guards the removal in processMessage.
	 */
	public synchronized void submit(LPLogMessage logMessage) {
		synchronized (m_lstLogMessages) {
			m_lstLogMessages.addLast(logMessage);
			notify();
		} 
	}
	
	public void run() {
		
		// Loops until stop is requested. An empty queue parks the thread in wait until submit or
		// stop notifies; both are checked again under the lock, so no notify is missed.
		while(m_bStopRequested == false) {		
			
			if (m_lstLogMessages.isEmpty()==false) {
				processMessage();
			}else {
				synchronized(this) {
					try {
						if (m_lstLogMessages.isEmpty() && m_bStopRequested == false)
							wait();
					} catch(InterruptedException ie) {
						// An interrupt is only printed; the loop goes on and checks the stop flag
						// and the queue again.
						ie.printStackTrace();
					}
				}
			}
		}

	}
		
	private void processMessage() {
		
		// Taking out the first message from the list
		if (m_lstLogMessages.isEmpty()) {
			return;
		}
		
		LPLogMessage logMessage = null;
		try {
			synchronized (m_lstLogMessages) {
				logMessage = (LPLogMessage) m_lstLogMessages.removeFirst();
			}
			helpProcessMessage(logMessage);
		} catch(NoSuchElementException nse) {
			return;
		} catch(IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Synchronized on this, like addLog and submit, so a queued write and a direct addLog never
	 * use the event appender at the same time.
	 */
	private synchronized void helpProcessMessage(LPLogMessage logMessage) throws IOException {

		String strType = logMessage.getType();
		String strCategory = logMessage.getCategory();
		String strLogMessage = logMessage.getLogMessage();
				
		// Type matching: exactly "event", exactly "network", any type ending in "debug", and
		// everything else goes to the simulator log.
		if(strType.equals("event")) {
			// A disabled type drops the message; it is not kept for later.
			if(LogController.s_stbEnableEventLogging == false) {
				return;
			}

			// Re-creating the appender reattaches one, because the previous write's close,
			// removeAppender and shutdown left the logger without any.
			initEventLogger(); 
			writeLogMessage(m_eventLogger,strCategory,strLogMessage);
			if (m_eventFileAppender!=null)
			m_eventFileAppender.close();
			if (m_eventLogger!=null) 
			m_eventLogger.removeAppender(m_eventFileAppender);
					
			// Logger.shutdown closes and removes the appenders of every logger in the hierarchy,
			// not only this one.
			Logger.shutdown();
		}
		else if(strType.equals("network")) {
			if(LogController.s_stbEnableNetworkLogging == false  ) {
				return;
			}	
					
			initNetworkLogger();
			writeLogMessage(m_networkLogger,strCategory,strLogMessage);
			if (m_networkFileAppender!=null)
			m_networkFileAppender.close();
			if (m_networkLogger!=null)
			m_networkLogger.removeAppender(m_networkFileAppender);

			Logger.shutdown();
		}		
		else if(strType.endsWith("debug")) {			
			if(LogController.s_stbEnableDebugLogging == false) {
				return;
			}				
			initDebugLogger();
			writeLogMessage(m_debugLogger,strCategory,strLogMessage);
			if (m_debugFileAppender!=null)
			m_debugFileAppender.close();
			if (m_debugLogger!=null)
			m_debugLogger.removeAppender(m_debugFileAppender);

			Logger.shutdown();
		}
		else {
			// Catch-all branch: types other than event, network and those ending in debug, unknown
			// ones included, are written to the simulator log.
			if(LogController.s_stbEnableSimulatorLogging == false) {
				return;
			}
			initSimulatorLogger(); 
			writeLogMessage(m_simulatorLogger,strCategory,strLogMessage);
			if (m_simulatorFileAppender!=null)
			m_simulatorFileAppender.close();
			if (m_simulatorLogger!=null)
			m_simulatorLogger.removeAppender(m_simulatorFileAppender);	
	
			Logger.shutdown();
		}

}	
	
	/**
	 * Maps a category to a log4j level: info to INFO, fatal to FATAL, warning to WARN, and event,
	 * error or any other value to ERROR. With the layout used here, a warning "low disk" is
	 * written as the line "WARN,low disk".
	 */
	private void writeLogMessage(Logger logger, String strCategory,String strMsg) {
				
	   	if (logger==null){ 
	   		return;
		}
				
		if (strCategory.equals("info")) {			
			logger.info(strMsg); 	
			return;
		}
		if (strCategory.equals("event")) {			
			logger.error(strMsg); 	
			return;
		}
		
	if(strCategory.equals("fatal")) {		
			logger.fatal(strMsg);
			return;
		}
		
		if(strCategory.equals("error")) {		
			logger.error(strMsg);
			return;
		}
		
		if(strCategory.equals("warning")) {		
			logger.warn(strMsg);
			return;
		}
		logger.error(strMsg);
	}
	
	/**
	 * Reads the event path, name and limits from the security manager's log settings on each call,
	 * so a changed setting applies from the next message.
	 */
	private void initEventLogger() {
		SecurityManager sMgr = SecurityManager.getSecurityManager();
		LogInfo logInfo = sMgr.getLogInfo();
		String parentPath  = logInfo.getEventFilePath();
		String strLogFileName = logInfo.getEventFileName()+".csv";
		// For a path logs and a name events, this gives logs/events.csv where the separator is /.
		m_strEventFile = parentPath + System.getProperty("file.separator") + strLogFileName;
		m_eventLogger = Logger.getLogger("event");
		
	try {
		File parentFile = new File(parentPath);
		if(parentFile.exists() == false) {
			parentFile.mkdirs();
		}	

		

		// The pattern writes the level, a comma and the message on each line, which suits the .csv
		// file name.
		Layout layout = new PatternLayout("%p,%m\n");
		m_eventFileAppender = new RollingFileAppender(layout,m_strEventFile);
		// The backup count caps how many rolled-over copies are kept beside the file.
		m_eventFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
		// Bytes are turned into whole kilobytes by integer division: 1048576 gives "1024KB" and
		// 1500 gives "1KB".
		long lsize = logInfo.getLogSize() / 1024;
		m_eventFileAppender.setMaxFileSize(lsize + "KB");
		m_eventLogger.addAppender(m_eventFileAppender);
		// Resetting here means only consecutive failures count toward the exit.
		m_nEventLoggingFailedCount = 0;
	} catch(IOException ioe) {
				
		m_nEventLoggingFailedCount++;
		// Report the log file failure; exit after three consecutive failures
		ErrorObject errorObject = new ErrorObject();
		errorObject.setErrorCode("LOG_0108");
		ErrorMessageHolder.getHolder().addErrorObject(errorObject);
		ErrorMessageNotifier.getNotifier().notifyActors();
				
		// On the third consecutive failure, the same error object gets a message and is reported
		// again before the process exits with status 0.
		if(m_nEventLoggingFailedCount == 3) {
			errorObject.setErrorMessage("Unable to create log files. Exiting.");
			ErrorMessageHolder.getHolder().addErrorObject(errorObject);
			ErrorMessageNotifier.getNotifier().notifyActors();
			System.exit(0);
		}
	}
	}

	/**
	 * Same steps as the event logger with the network path and name, but a failure is only
	 * reported, never counted, and never ends the process.
	 */
	private void initNetworkLogger() {
		SecurityManager sMgr = SecurityManager.getSecurityManager();
		LogInfo logInfo = sMgr.getLogInfo();
		String parentPath  = logInfo.getNetworkFilePath();
		String strLogFileName = logInfo.getNetworkFileName()+".csv";
		m_strNetworkFile = parentPath + System.getProperty("file.separator") + strLogFileName;
		m_networkLogger = Logger.getLogger("network");
		
	try {
		File parentFile = new File(parentPath);
		if(parentFile.exists() == false) {
			parentFile.mkdirs();
		}	
		Layout layout = new PatternLayout("%p,%m\n");
		m_networkFileAppender = new RollingFileAppender(layout,m_strNetworkFile);
		m_networkFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
		long lsize = logInfo.getLogSize() / 1024;
		m_networkFileAppender.setMaxFileSize(lsize + "KB");
		m_networkLogger.addAppender(m_networkFileAppender);
	} catch(IOException ioe) {
		// Report the log file failure
		ErrorObject errorObject = new ErrorObject();
		errorObject.setErrorCode("LOG_0108");
		ErrorMessageHolder.getHolder().addErrorObject(errorObject);
		ErrorMessageNotifier.getNotifier().notifyActors();
	}
	}

	private void initDebugLogger() {
		SecurityManager sMgr = SecurityManager.getSecurityManager();
		LogInfo logInfo = sMgr.getLogInfo();
		// The debug location is fixed and relative to the working directory; only the backup count
		// and size come from the settings.
		String parentPath="Logfiles/DebugLogFile";
		String strLogFileName ="DebugLogFile.csv" ;
		m_strDebugFile = parentPath + System.getProperty("file.separator") + strLogFileName;
		m_debugLogger = Logger.getLogger("debug");
		
	try {
		File parentFile = new File(parentPath);
		if(parentFile.exists() == false) {
			parentFile.mkdirs();
		}	
		Layout layout = new PatternLayout("%p,%m\n");
		m_debugFileAppender = new RollingFileAppender(layout,m_strDebugFile);
		m_debugFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
		long lsize = logInfo.getLogSize() / 1024;
		m_debugFileAppender.setMaxFileSize(lsize + "KB");
		if (m_debugLogger==null){
			m_debugLogger = Logger.getLogger("debug");
		}
		m_debugLogger.addAppender(m_debugFileAppender);
	} catch(IOException ioe) {
		// Report the log file failure
		ErrorObject errorObject = new ErrorObject();
		errorObject.setErrorCode("LOG_0108");
		ErrorMessageHolder.getHolder().addErrorObject(errorObject);
		ErrorMessageNotifier.getNotifier().notifyActors();
	}
	}
	
	// Sets up the logger for simulator messages
	private void initSimulatorLogger() {
		SecurityManager sMgr = SecurityManager.getSecurityManager();
		LogInfo logInfo = sMgr.getLogInfo();
		// The simulator location is also fixed and relative, but it is joined with the platform
		// separator.
		String parentPath  = "Logfiles"+ System.getProperty("file.separator") +"SimulatorLogFiles" ;
		String strLogFileName = "SimulatorLogFile.csv"; 
		m_strSimulatorFile = parentPath + System.getProperty("file.separator") + strLogFileName;
		m_simulatorLogger = Logger.getLogger("Simulator");

		try {
			File parentFile = new File(parentPath);
			if(parentFile.exists() == false) {
				parentFile.mkdirs();
			}	
			Layout layout = new PatternLayout("%p,%m\n");
			m_simulatorFileAppender = new RollingFileAppender(layout,m_strSimulatorFile);
			m_simulatorFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
			long lsize = logInfo.getLogSize() / 1024;
			m_simulatorFileAppender.setMaxFileSize(lsize + "KB");
			if (m_simulatorLogger==null){
				m_simulatorLogger = Logger.getLogger("Simulator");	
			}
			m_simulatorLogger.addAppender(m_simulatorFileAppender);
		} catch(IOException ioe) {
			// Report the log file failure
			ErrorObject errorObject = new ErrorObject();
			errorObject.setErrorCode("LOG_0108");
			ErrorMessageHolder.getHolder().addErrorObject(errorObject);
			ErrorMessageNotifier.getNotifier().notifyActors();
		}
	}
	
	public synchronized void addLog(String p_strLogMsg,Throwable p_objExcep){
		
		// Writes at INFO to the event log on the caller's thread, bypassing the queue and the
		// event enable flag. The appender is closed and detached afterwards. Synchronized like
		// helpProcessMessage, as both set up and close the same event appender.
		initEventLogger();
	    // With a pattern layout, log4j writes the throwable's stack trace on the lines after the
	    // INFO line.
	    m_eventLogger.info(p_strLogMsg,p_objExcep);
	    m_eventFileAppender.close();
		m_eventLogger.removeAppender(m_eventFileAppender);	
	}
}
