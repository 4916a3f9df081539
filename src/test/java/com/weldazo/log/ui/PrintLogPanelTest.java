/*
 * Checks how PrintLogPanel spreads a log over pages. Each page is printed into a white image the
 * size of the default PageFormat, and the ink is read back. countLines counts bands of inked rows,
 * so each printed row counts once, including each row of a wrapped line, and ink counts inked
 * pixels. Logs are temp files of "x" lines in the working directory. The lines that fit on a page
 * are measured from page 0 of a 200-line log, and the tests then build logs that reach a page
 * break exactly there.
 */
package com.weldazo.log.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * PrintLogPanel lays a log out on pages. Lines of "x" only, which have no ascenders or
 * descenders, so each printed line is a band of ink of its own on the page image.
 */
public class PrintLogPanelTest {

	/**
	 * Page and imageable sizes, and with them the lines that fit on a page, all follow from this
	 * default format.
	 */
	private final PageFormat m_pageFormat = new PageFormat();

	private static File logFile(List<String> p_lstLines) throws Exception {
		// deleteOnExit removes the log when the JVM ends.
		File file = File.createTempFile("print", ".log", new File("."));
		file.deleteOnExit();
		Files.write(file.toPath(), p_lstLines);
		return file;
	}

	private PrintLogPanel panel(List<String> p_lstLines) throws Exception {
		return new PrintLogPanel(logFile(p_lstLines));
	}

	/**
	 * Prints a page into an image.
	 * @return the image, or null for NO_SUCH_PAGE
	 */
	private BufferedImage print(PrintLogPanel p_panel, int p_nPage) throws Exception {
		BufferedImage image = new BufferedImage((int) m_pageFormat.getWidth(), (int) m_pageFormat.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		int nResult = p_panel.print(graphics, m_pageFormat, p_nPage);
		graphics.dispose();
		// Any result other than PAGE_EXISTS is reported as null.
		return nResult == Printable.PAGE_EXISTS ? image : null;
	}

	/**
	 * Counts the printed lines on a page image: the bands of rows that hold ink.
	 */
	private static int countLines(BufferedImage p_image) {
		int nBands = 0;
		boolean bInBand = false;
		for (int y = 0; y < p_image.getHeight(); y++) {
			boolean bInk = false;
			// The row scan stops at the first pixel that is not white. The mask drops the alpha
			// byte that getRGB returns, so only the colour is compared.
			for (int x = 0; x < p_image.getWidth() && !bInk; x++)
				bInk = (p_image.getRGB(x, y) & 0xffffff) != 0xffffff;
			// A band starts at an inked row that follows a white one. For example, rows white,
			// ink, ink, white, ink give 2 bands.
			if (bInk && !bInBand)
				nBands++;
			bInBand = bInk;
		}
		return nBands;
	}

	@Test
	public void pagesEndWhereTheLinesRunOut() throws Exception {
		PrintLogPanel panel = panel(Collections.nCopies(100, "xxxx"));
		int nPrinted = 0;
		int nPage = 0;
		// Pages are printed from 0 up to the first null, so nPage ends as the page count.
		for (BufferedImage image; (image = print(panel, nPage)) != null; nPage++)
			nPrinted += countLines(image);

		assertTrue(nPage > 1);
		assertEquals(100, nPrinted);
		// A page past the end, and page 0 of an empty log, must both give NO_SUCH_PAGE.
		assertEquals(null, print(panel, nPage + 1));
		assertEquals(null, print(panel(new ArrayList<String>()), 0));
	}

	@Test
	public void pageAskedForAgainStartsAtItsFirstLine() throws Exception {
		// A printer job may ask for the same page more than once, so each request must draw the
		// same pixels from the page's own first line.
		PrintLogPanel panel = panel(Collections.nCopies(100, "xxxx"));
		BufferedImage first = print(panel, 0);
		BufferedImage again = print(panel, 0);
		BufferedImage next = print(panel, 1);
		BufferedImage nextAgain = print(panel, 1);

		assertArrayEquals(pixels(first), pixels(again));
		assertArrayEquals(pixels(next), pixels(nextAgain));
		// countLines would fail on a null page 2, so the three pages must all exist and together
		// hold the 100 lines.
		assertEquals(100, countLines(first) + countLines(next) + countLines(print(panel, 2)));
	}

	@Test
	public void wrappedLineIsNeverSplitAcrossPages() throws Exception {
		int nLinesPerPage = countLines(print(panel(Collections.nCopies(200, "xxxx")), 0));
		String strLong = String.join("", Collections.nCopies(400, "x"));
		// The short lines leave two free rows on page 0, fewer than the long line wraps into. The
		// long line must therefore move whole to page 1, followed by the last "xxxx".
		List<String> lstLines = new ArrayList<String>(Collections.nCopies(nLinesPerPage - 2, "xxxx"));
		lstLines.add(strLong);
		lstLines.add("xxxx");
		PrintLogPanel panel = panel(lstLines);

		BufferedImage first = print(panel, 0);
		BufferedImage second = print(panel, 1);

		assertEquals(nLinesPerPage - 2, countLines(first));
		// The trailing "xxxx" is subtracted; 400 x's must wrap into at least 3 rows.
		int nWrapped = countLines(second) - 1;
		assertTrue("wrapped into " + nWrapped, nWrapped >= 3);
		assertEquals(null, print(panel, 2));
	}

	@Test
	public void wrappedLineFitsTheRowsCheckedForIt() throws Exception {
		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics fontMetrics = graphics.getFontMetrics(ConstantClass.T3FONT);
		int nWidth = (int) m_pageFormat.getImageableWidth() - 25;
		// A line whose pieces of (int) (length / ratio) characters would be more than ceil(ratio)
		String strLong = "x";
		double nRatio;
		int nPart;
		// The line grows one x at a time until it is wider than a row (ratio above 1) and cutting
		// it into pieces of (int)(length / ratio) characters would need more than ceil(ratio)
		// pieces; (a + b - 1) / b is a ceiling division. For example, with length 11 and ratio
		// 2.9, a piece is (int) 3.79 = 3 characters, and ceil(11 / 3) = 4 is more than 3, so the
		// loop stops.
		do {
			strLong += "x";
			nRatio = fontMetrics.stringWidth(strLong) * 1.0 / nWidth;
			nPart = (int) (strLong.length() / nRatio);
		} while (nRatio <= 1 || (strLong.length() + nPart - 1) / nPart <= Math.ceil(nRatio));
		int nRows = (int) Math.ceil(nRatio);
		int nLinesPerPage = countLines(print(panel(Collections.nCopies(200, "xxxx")), 0));
		// Only nRows rows are left free for the long line. Page 0 must hold the whole long line,
		// filling exactly nLinesPerPage bands, and page 1 must hold only the last "xxxx".
		List<String> lstLines = new ArrayList<String>(Collections.nCopies(nLinesPerPage - nRows, "xxxx"));
		lstLines.add(strLong);
		lstLines.add("xxxx");
		PrintLogPanel panel = panel(lstLines);

		assertEquals(nLinesPerPage, countLines(print(panel, 0)));
		assertEquals(1, countLines(print(panel, 1)));
	}

	@Test
	public void lineTallerThanAPageGoesOnOverThePages() throws Exception {
		// A line of 20000 x's wraps into more rows than one page holds, so it must carry on over
		// several pages. The cap of 50 pages ends the loop if printing never runs out.
		String strLong = String.join("", Collections.nCopies(20000, "x"));
		PrintLogPanel panel = panel(Arrays.asList("xxxx", strLong, "xxxx"));
		long nInk = 0;
		int nPage = 0;
		// Each page twice, as a printer job asks for it
		for (; nPage < 50 && print(panel, nPage) != null; nPage++)
			nInk += ink(print(panel, nPage));

		assertTrue(nPage > 2 && nPage < 50);
		// The ink of one "x" times the number of x's (20000, plus 8 from the two "xxxx" lines)
		// must equal the total ink. So every character prints exactly once across the pages, and
		// only the second print of each page is counted.
		assertEquals(ink(print(panel(Arrays.asList("x")), 0)) * (strLong.length() + 8), nInk);
	}

	@Test
	public void printsThroughTheJobItIsGiven() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		// A stream print service for PostScript writes into the byte array. Output beginning with
		// "%!PS" shows that printLog printed through the job it was given.
		printerJob.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		new PrintLogManager().printLog(logFile(Collections.nCopies(3, "xxxx")), printerJob);

		assertTrue(out.toString().startsWith("%!PS"));
	}

	/**
	 * Counts the pixels of ink on a page image.
	 */
	private static long ink(BufferedImage p_image) {
		// Only the colour bytes are compared, as in countLines, so alpha does not count as ink.
		return Arrays.stream(pixels(p_image)).filter(nRGB -> (nRGB & 0xffffff) != 0xffffff).count();
	}

	private static int[] pixels(BufferedImage p_image) {
		return p_image.getRGB(0, 0, p_image.getWidth(), p_image.getHeight(), null, 0, p_image.getWidth());
	}
}
