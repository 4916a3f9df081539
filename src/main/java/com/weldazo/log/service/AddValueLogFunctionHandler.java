/*
 * Sends an ILOG command to the terminal once its context is idle, then polls for the reply and
 * turns it into a UTResponse. Both waiting loops draw on one time budget, the ILOG timeout from
 * InterfaceManager, which each pass reduces by the wait period. Time spent waiting to send
 * therefore shortens the wait for the reply. A busy state sleeps and retries, while asleep, error
 * and fatal states throw at once.
 */
package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ILOG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.bo.LogRequest;

public class AddValueLogFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	/**
	 * Reset at the start of every processRequest call; as fields they are shared by all calls on
	 * one instance.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;

	public AddValueLogFunctionHandler()
	{
		m_interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = 0;
		m_nSleepPeriod = 0;
	}

	public UTResponse processRequest( Object info )
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		ILOG cmdILOG = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;
		String strMode = "";

		// The argument must be a LogRequest, or the cast throws ClassCastException.
		LogRequest logRequest = ( LogRequest )info;

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod( "ILOG" );

		// Example: a timeout of 5000 and a wait period of 500 allow at most ten passes.
		while( m_nTimeOut > 0 )
		{
			utState = UTContext.requestToSend();
			if( ! utState.isIdle() )
			{
				if( utState.isBusy() )
				{
					try
					{
						Thread.sleep( m_nSleepPeriod );
					}
					catch( InterruptedException ie )
					{
						return new UTResponse( null, "MMI_9999" ); //thread was interrupted
					}
				}

				if( utState.isAsleep() )
				{
					throw new UTStateErrorException( "MMI_9010" ); //unable to send the request		
				}

				if( utState.isError() )
				{
					throw new UTStateErrorException( "MMI_9010" ); //unable to send the request
				}

				if( utState.isFatal() )
				{
					throw new UTStateFatalException( "MMI_9011" ); //invalid UT context
				}

				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				continue;
			}

			cmdILOG = new ILOG();

			// A "Get All Log Files" request reads, "test" tests, and any other request type sets.
			if( logRequest.getRequestType().equals( "Get All Log Files" ) )
			{
				strMode = "read";				
			}
			else if( logRequest.getRequestType().equals( "test" ) )
			{
				strMode = "test";
			}
			else
			{
				strMode = "set";
			}
			
			ResponseProcessor.register( "_ILOG" );
			
			cmdILOG.execute( strMode, info, utState );

			bDataSend = true;
			break;
		}

		if( ! bDataSend )
		{
			throw new TimeOutException( "MMI_9012" ); //time out expired
		}

		// Continues with whatever budget the send loop left; a reply found on a pass is taken
		// without sleeping.
		while( m_nTimeOut > 0 )
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			if( ! hasResponseCome )
			{
				try
				{
					Thread.sleep( m_nSleepPeriod );
				}
				catch( InterruptedException ie )
				{
					return new UTResponse( null, "MMI_9999" ); //thread was interrupted
				}

			}

			if( hasResponseCome )
			{
				strReceivedData = ResponseProcessor.getResponse();

				bRespArrived = true;
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

		}

		if( ! bRespArrived )
		{
			// The context is told of the error before the timeout exception leaves the method.
			UTContext.notify( "ERROR" );//notify the listener for error
			throw new TimeOutException( "MMI_9012" ); //time out expired
		}

		response = cmdILOG.processResponse( strReceivedData );

		// The result carries either the response data or the error, with the other slot null.
		if( response.hasErrors() )
		{
			utResponse = new UTResponse( null, response.getError() );
		}
		else
		{
			utResponse = new UTResponse( response.getResponse(), null );
		}

		return utResponse;
	}
}
