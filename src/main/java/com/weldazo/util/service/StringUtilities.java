package com.weldazo.util.service;

import java.io.File;

/**
 * Helpers for names and texts.
 */
public class StringUtilities {

	/**
	 * @param p_file a file
	 * @return File, the file itself when its name has an extension, else the same name with ".txt"
	 */
	public static File addFileExtension(File p_file) {
		if (p_file.getName().lastIndexOf('.') > 0)
			return p_file;
		return new File(p_file.getPath() + ".txt");
	}
}
