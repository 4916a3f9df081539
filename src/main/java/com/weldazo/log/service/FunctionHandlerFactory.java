package com.weldazo.log.service;

import com.weldazo.commonlib.FunctionHandler;

public class FunctionHandlerFactory
{
	public FunctionHandler getFunctionHandler( String utName, String function ) throws ClassNotFoundException
	{
		FunctionHandler functionHandler;
		String strClassName;
		
		functionHandler = null;

		try
		{
			//Handling of Viasat,  EXPLORER 100 and EXPLORER 110
			String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
			// These brands, compared ignoring case, always use the "Nera" handlers whatever utName
			// the caller passed.
			if(   strBrandName.equalsIgnoreCase( "Viasat" )
			   || strBrandName.equalsIgnoreCase( "EXPLORER 100" )
			   || strBrandName.equalsIgnoreCase( "EXPLORER 110" ) )
			{
				utName = "Nera";
			}
			// Example: utName "Nera" and function "AddValueLog" give
			// com.weldazo.log.service.NeraAddValueLogFunctionHandler. The class needs a public
			// no-argument constructor.
			strClassName = "com.weldazo.log.service." + utName + function + "FunctionHandler";
			functionHandler = ( FunctionHandler )Class.forName( strClassName ).newInstance();
		}
		catch( ClassNotFoundException cnfe )
		{
			// Every reflection failure becomes the same MMI_9002 code, and the original cause is
			// not kept.
			throw new ClassNotFoundException( "MMI_9002" ); //Function handler class could not be created.
		}
		catch( InstantiationException ie )
		{
			throw new ClassNotFoundException(  "MMI_9002" ); //Function handler class could not be created.
		}
		catch( IllegalAccessException iae )
		{
			throw new ClassNotFoundException(  "MMI_9002" ); //Function handler class could not be created.
		}

		return functionHandler;
	}
}
