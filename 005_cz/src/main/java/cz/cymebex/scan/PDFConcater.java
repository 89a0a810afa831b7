package cz.cymebex.scan;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Trida pro postupne koncatenovani PDF naskenovanych stranek. Jsou slucovany
 * v poradi volani metody addPdf().
 */
public class PDFConcater {
	private Boolean insertBlankPages;
	private Document document;
	private PdfCopy writer;
	private PdfContentByte cb;
	private ByteArrayOutputStream os; // v pameti

	private int numberOfPages; // num of pages

	/**
	 * Defaults to padding inputs that have an odd page count.
	 */
	public PDFConcater() throws DocumentException {
		this(true);
	}

	public PDFConcater(Boolean insertBlankPages) throws DocumentException {
		this.os = new ByteArrayOutputStream();
		this.document = new Document(PageSize.A4);

		// The document is opened at once so addPdf can append pages. All output stays in memory in
		// os.
		this.writer = new PdfCopy(this.document, os);
		document.open();
		this.cb = this.writer.getDirectContent();
		this.insertBlankPages = insertBlankPages;
		numberOfPages = 0;
	}

	/**
	 * Appends every page of the given PDF in call order. With insertBlankPages, an odd page count
	 * gets one extra page, which numberOfPages also counts.
	 */
	public void addPdf(InputStream pdf) throws IOException, DocumentException {
		PdfReader reader = new PdfReader(pdf);
		int currentPageNumber = 0;
		int pageOfCurrentReaderPDF = 0;
		while (pageOfCurrentReaderPDF < reader.getNumberOfPages()) {
			document.newPage();
			pageOfCurrentReaderPDF++;
			currentPageNumber++;
			numberOfPages++;
			PdfImportedPage page = writer.getImportedPage(reader, pageOfCurrentReaderPDF);
			writer.addPage(page);
		}
		// pokud pocet stran je lichy, pridame blank stranku
		if (this.insertBlankPages && ((currentPageNumber % 2) != 0)) {
			writer.addPage(reader.getPageSize(pageOfCurrentReaderPDF), reader.getPageRotation(pageOfCurrentReaderPDF));
			numberOfPages++;
		}
		writer.flush();
		os.flush();
	}

	/**
	 * Closes the document, so call it after the last addPdf.
	 */
	public InputStream getConcatenatedPDF() {
		document.close();
		return new ByteArrayInputStream(os.toByteArray());
	}

	public int getNumberOfPages() {
		return numberOfPages;
	}

	/**
	 * Bytes written so far. addPdf flushes, so this includes its pages.
	 */
	public int getCurrentDocumentSize() {
		return os.size();
	}

	/**
	 * Vytvoření PDF dokumentu z obrazkoveho souboru
	 * 
	 * @param inputStream
	 *            vstupni obrazkovy soubor
	 * @return PDF soubor v InputStream
	 * @throws DocumentException
	 * @throws IOException
	 */
	public InputStream createPdfFromImage(InputStream inputStream) throws DocumentException, IOException {
		// inicializace PDF dokumentu
		Document pdfDoc = new Document();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			PdfWriter.getInstance(pdfDoc, outputStream);

			// umistime obrazek do PDF
			Image image = Image.getInstance(IOUtils.toByteArray(inputStream));
			// Only images larger than the page are scaled down, with margins dropped. Smaller ones
			// keep their size and the default margins.
			if (image.getWidth() > pdfDoc.getPageSize().getWidth() || image.getHeight() > pdfDoc.getPageSize().getHeight()) {
				// obrazek vetsi nez stranka zmensime na velikost stranky
				pdfDoc.setMargins(0, 0, 0, 0);
				image.scaleToFit(pdfDoc.getPageSize().getWidth(), pdfDoc.getPageSize().getHeight());
			}
			pdfDoc.open();
			pdfDoc.add(image);
		} finally {
			pdfDoc.close();
		}
		// vratime vysledek
		return new ByteArrayInputStream(outputStream.toByteArray());
	}
}
