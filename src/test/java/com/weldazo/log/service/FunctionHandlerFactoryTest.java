/*
 * Checks that FunctionHandlerFactory, with a BrandName written to the working directory's settings
 * before SecurityManager first loads them, finds no handler class for the request "AddValue",
 * "Log" and says so by throwing ClassNotFoundException.
 */
package com.weldazo.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.weldazo.log.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FunctionHandlerFactory picks the handler class by brand and UT name.
 */
public class FunctionHandlerFactoryTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestSupport.writeSettings("BrandName=Viasat");
	}

	@AfterClass
	public static void tearDown() {
		TestSupport.SETTINGS.delete();
	}

	@Test
	public void neraBrandHasNoHandler() {
		try {
			new FunctionHandlerFactory().getFunctionHandler("AddValue", "Log");
			fail("a handler for Nera");
		} catch (ClassNotFoundException cnfEx) {
			// The message must equal the code MMI_9002 alone, with nothing appended.
			assertEquals("MMI_9002", cnfEx.getMessage());
		}
	}
}
