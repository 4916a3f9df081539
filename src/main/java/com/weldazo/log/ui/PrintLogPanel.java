package com.weldazo.log.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the graphics implementation for printing a log. It
 * ensures that no line is split (word-wrapped) when a long log line is
 * transferred to the next page; only a line taller than a page goes on over
 * the pages.
 *
 */
public class PrintLogPanel implements Printable
{
	// Array holding the lines of the log
	private String[] m_strLines;

	// Font for drawing the text
	private Font m_font = ConstantClass.T3FONT;

	// Current log line index
	private int m_nLineIndex = 0;

	// Last log line index
	private int m_nPrevLineIndex = 0;

	// Characters of the current line printed on earlier pages, and their count at the page start
	private int m_nLineOffset = 0;
	private int m_nPrevLineOffset = 0;

	// Current page index
	private int m_nPageIndex = -1;

	/**
	 * Constructor that initializes this PrintLogPanel with the text to be
	 * printed.
	 *
	 * @param logFile File, log file object that contains the text to be printed
	 * @exception IOException
	 */
	public PrintLogPanel(File logFile) throws IOException
	{
		initLineArray(logFile);
	}

	/**
	 * Method that stores each line of the log in a string array to be referred
	 * later.
	 *
	 * @param logFile File, log file object that contains the text to be printed
	 * @exception IOException
	 */
	private void initLineArray(File logFile) throws IOException
	{
		List list = new ArrayList();
		BufferedReader br = new BufferedReader(new FileReader(logFile));
		String str = null;

		try
		{
			while ( (str = br.readLine()) != null)
			{
				list.add(str);
			}
		}
		finally
		{
			// The reader is closed in finally so the file is released even if readLine throws.
			br.close();
		}
		m_strLines = new String[list.size()];
		// An empty file yields a zero-length array, so page 0 already returns NO_SUCH_PAGE.
		m_strLines = (String[]) list.toArray(m_strLines);
	}

	/**
	 * Method that renders a page to the print context. It is called by the
	 * <code>print</code> method and draws each line of the page to be printed.
	 *
	 * @param g Graphics, graphics context
	 * @param pageFormat PageFormat, page size and orientation to be printed
	 */
	public void printPage(Graphics g, PageFormat pageFormat)
	{
		int x = (int) pageFormat.getImageableX() + 10;
		int y = (int) pageFormat.getImageableY() + 10;
		int nImageableWidth = (int) pageFormat.getImageableWidth() - 25;
		int nImageableHeight = (int) pageFormat.getImageableHeight() - 25;
		FontMetrics fontMetrics = g.getFontMetrics(m_font);
		int nLineHeight = fontMetrics.getHeight();

		// Remember this page's first line so that print can redraw the page when the same index is
		// requested again.
		m_nPrevLineIndex = m_nLineIndex;
		m_nPrevLineOffset = m_nLineOffset;

		while (y + nLineHeight <= nImageableHeight)
		{
			// When the lines run out the page ends early, and the call for the following page
			// returns NO_SUCH_PAGE.
			if (m_nLineIndex >= m_strLines.length)
			{
				return;
			}
			String line = m_strLines[m_nLineIndex].substring(m_nLineOffset);
			int nStrWidth = fontMetrics.stringWidth(line);

			if (nStrWidth > nImageableWidth)
			{
				double nRatio = nStrWidth * 1.0 / nImageableWidth;
				// For example, a line 1000 units wide in a 400-unit area gives ratio 2.5 and 3
				// printed lines.
				int nlinesAfterWordWrap = (int) Math.ceil(nRatio);

				// if the current line cannot be drawn to the remaining space
				// on the page, return.
				// it will be printed fully on next page
				if ( (y + nlinesAfterWordWrap * nLineHeight) >
					nImageableHeight && m_nLineIndex > m_nPrevLineIndex)
				{
					// The line stays at m_nLineIndex and starts the next page, so a wrapped line
					// is never split across pages unless it is taller than a page.
					return;
				}
				// This is the number of characters per wrapped piece, assuming even character
				// widths, rounded up so that there are no more pieces than lines checked above. A
				// 100-character line with ratio 2.5 gives 40, so pieces of 40 and 40 are drawn in
				// the loop and the last 20 below it.
				int nPartLineLength = (int) Math.ceil(line.length() / nRatio);

				for (; line.length() > nPartLineLength;
					 line = line.substring(nPartLineLength))
				{
					String strWrappedLine = line.substring(0, nPartLineLength);

					g.drawString(strWrappedLine, x, y);
					y += nLineHeight;
					// Only a line taller than a page fills it here; its rest starts the next page.
					if (y + nLineHeight > nImageableHeight)
					{
						m_nLineOffset = m_strLines[m_nLineIndex].length() - line.length() + nPartLineLength;
						return;
					}
				}
			}
			g.drawString(line, x, y);
			y += nLineHeight;
			m_nLineIndex++;
			m_nLineOffset = 0;
		}
	}

	/**
	 * Implementation of the <code>print</code> method of the
	 * <code>Printable</code> interface. This method is called by the
	 * <code>PrinterJob</code> method when a print job needs to be initiated by
	 * the user.
	 *
	 * @param graphics Graphics, graphics context given by the
	 *    <code>PrinterJob</code>
	 * @param pageFormat PageFormat, page size and orientation
	 * @param pageIndex int, current page index that needs to be printed
	 * @return <code>Printable.PAGE_EXISTS</code> if the page exists, else,<code>
	 *   Printable.NO_SUCH_PAGE</code>
	 * @exception PrinterException
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
		throws PrinterException
	{
		graphics.setColor(Color.black);
		graphics.setFont(m_font);

		// the same page may be requested again; restart from its first line
		if (m_nPageIndex == pageIndex)
		{
			m_nLineIndex = m_nPrevLineIndex;
			m_nLineOffset = m_nPrevLineOffset;
		}
		m_nPageIndex = pageIndex;
		if (m_nLineIndex >= m_strLines.length)
		{
			return Printable.NO_SUCH_PAGE;
		}
		printPage(graphics, pageFormat);
		return Printable.PAGE_EXISTS;
	}
}
