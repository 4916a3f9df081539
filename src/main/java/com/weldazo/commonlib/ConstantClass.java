package com.weldazo.commonlib;

import java.awt.Font;

/**
 * Constants shared by the program's screens.
 */
public class ConstantClass {

	/** Font of the dialogs' labels and buttons */
	public static final Font T3FONT = new Font("Dialog", Font.PLAIN, 12);
}
