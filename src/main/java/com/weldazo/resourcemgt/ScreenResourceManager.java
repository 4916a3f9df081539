package com.weldazo.resourcemgt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the texts of a screen from its XML file, screens/&lt;screen&gt;.xml on the class path, in
 * the java.util.Properties XML form.
 */
public class ScreenResourceManager {

	/**
	 * @param p_strScreenName name of the screen, such as BGANScreenLog
	 * @return Map from each key of the screen to its text
	 * @throws FileNotFoundException when the screen has no readable XML file
	 */
	public static Map getScreenElements(String p_strScreenName) throws FileNotFoundException {
		String strPath = "/screens/" + p_strScreenName + ".xml";
		Properties properties = new Properties();
		try (InputStream inputStream = ScreenResourceManager.class.getResourceAsStream(strPath)) {
			if (inputStream == null)
				throw new FileNotFoundException(strPath);
			properties.loadFromXML(inputStream);
		} catch (FileNotFoundException fnfEx) {
			throw fnfEx;
		} catch (IOException ioEx) {
			throw new FileNotFoundException(strPath + ": " + ioEx.getMessage());
		}
		return new HashMap<Object, Object>(properties);
	}
}
