package com.weldazo.commonlib;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A panel painted with round corners.
 */
public class RoundPanelUI extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Width and height of the corners' arcs */
	private static final int ARC = 20;

	public RoundPanelUI() {
		setOpaque(false);
	}

	/**
	 * Paints the background as a rectangle with round corners and a line around it.
	 */
	protected void paintComponent(Graphics p_graphics) {
		Graphics2D graphics = (Graphics2D) p_graphics.create();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setColor(getBackground());
		graphics.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
		graphics.setColor(getForeground());
		graphics.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ARC, ARC);
		graphics.dispose();
	}
}
