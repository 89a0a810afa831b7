/*
 * Fills a template that has no form fields by copying each page into a new A4 document and drawing
 * text on it. Each data key names a page and a position, such as "page1[100,200]", and its value
 * is the text. init opens the font, the template reader, the writer and the document; createPdf
 * copies the pages, closes everything and then signs.
 */
package cz.talretro.reports;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vyplnění PDF bez formulářových polí, text se píše na konkrétní pozice
 * stránek šablony.
 */
public class PdfPlainFiller extends PdfFiller {

	private PdfReader reader;
	private PdfWriter writer;
	private Document document;
	/**
	 * The page is one digit, so only pages 1 to 9 can be addressed; "page2[50,700]" yields page 2,
	 * x=50, y=700, and find() also matches keys with extra text around this pattern.
	 */
	private final String coordinatesRegex = "page(\\d)\\[(\\d+),(\\d+)]";
	private final Pattern pattern = Pattern.compile(coordinatesRegex);
	/**
	 * The bundled font in CP1250, not embedded, used for every text item.
	 */
	private BaseFont bf;

	public PdfPlainFiller(InputStream inputStream, File outFile) throws DocumentException, IOException {
		super(inputStream,outFile);
	}

	/**
	 * Builds the reader, writer and document pipeline that createPdf uses; no stamper is created.
	 */
	public PdfPlainFiller(InputStream resourceAsStream, File outFile, boolean plain) throws IOException,
	DocumentException {
		init(resourceAsStream,outFile);
	}

	private void init(InputStream inputStream, File outFile) throws DocumentException, IOException {
		URL fontUrl = this.getClass().getResource("/resources/fonts/cmunbmr.ttf");
		bf = BaseFont.createFont(fontUrl.toString(), BaseFont.CP1250, false);
		reader = new PdfReader(inputStream);
		outPdfFile = outFile;
		boolean ok = false;
		try {
			document = new Document(PageSize.A4);
			writer = PdfWriter.getInstance(document, new FileOutputStream(outPdfFile));
			document.open();
			ok = true;
		} finally {
			if (!ok) {
				outPdfFile.delete();
			}
		}
	}

	/**
	 * For page i the template page is drawn at 0,0 and then every data entry is checked, so
	 * getDataForPdf is called once per page; keys that do not match the pattern, or that name
	 * another page, are ignored.
	 */
	public File createPdf(PdfSigner signer) throws IOException, DocumentException {

		try {
			int n = reader.getNumberOfPages();
			for (int i = 1; i <= n; i++) {
				document.newPage();
				PdfImportedPage page = writer.getImportedPage(reader, i);
				PdfContentByte cb = writer.getDirectContent();
				cb.addTemplate(page, 0, 0);
				for (Map.Entry<String, String> stringStringEntry : getDataForPdf().entrySet()) {
					Matcher matcher = pattern.matcher(stringStringEntry.getKey());
					if (matcher.find()) {
						int pageNumber = Integer.parseInt(matcher.group(1));
						if (pageNumber == i) {
							int x = Integer.parseInt(matcher.group(2));
							int y = Integer.parseInt(matcher.group(3));
							placeTextAbsolutePosition(x, y, stringStringEntry.getValue());
						}
					}
				}
			}
		} finally {
			close();
		}
		signPdf(signer);
		return outPdfFile;
	}

	/**
	 * Vypíše text na absolutní pozici (souřadnice [0,0] je v levém dolním rohu stránky).
	 */
	private void placeTextAbsolutePosition(int x, int y, String value) throws IOException, DocumentException {
		// Text is always set in 12 point size.
		PdfContentByte cb = writer.getDirectContent();
		cb.beginText();
		int fontSize = 12;
		cb.moveText(x, y);
		cb.setFontAndSize(bf, fontSize);
		cb.showTextAligned(Element.ALIGN_LEFT, value, x, y, 0);
		cb.endText();
	}

	/**
	 * The document is closed before the writer and the reader, and super.close() then deletes the
	 * output if success was cleared and closes a stamper if one exists.
	 */
	@Override
	public void close() throws DocumentException, IOException {
		if (document != null) {
			document.close();
		}
		if (writer != null) {
			writer.close();
		}
		if (reader != null) {
			reader.close();
		}
		super.close();
	}
}
