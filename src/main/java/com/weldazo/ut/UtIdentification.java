package com.weldazo.ut;

/**
 * Identifies the terminal (UT) by its manufacturer.
 */
public class UtIdentification {

	private String m_strManufactureName;

	/**
	 * @param p_strManufactureName the terminal manufacturer's name
	 */
	public UtIdentification(String p_strManufactureName) {
		m_strManufactureName = p_strManufactureName;
	}

	/**
	 * @return String, the terminal manufacturer's name
	 */
	public String getManufactureName() {
		return m_strManufactureName;
	}
}
