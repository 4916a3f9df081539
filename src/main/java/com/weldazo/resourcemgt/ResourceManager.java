package com.weldazo.resourcemgt;

import java.net.URL;

/**
 * Finds the program's resources, such as images, on the class path.
 */
public class ResourceManager {

	private static ResourceManager m_resourceManager = new ResourceManager();

	private ResourceManager() {
	}

	/**
	 * @return ResourceManager, the one resource manager
	 */
	public static ResourceManager getResourceManager() {
		return m_resourceManager;
	}

	/**
	 * @param p_strPath path of the resource on the class path, such as com/weldazo/x.gif
	 * @return URL of the resource, or null when there is none
	 */
	public URL getResourceURL(String p_strPath) {
		return ResourceManager.class.getClassLoader().getResource(p_strPath);
	}
}
