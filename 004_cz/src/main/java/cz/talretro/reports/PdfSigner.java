/*
 * Signing callback: one method returns signed bytes, and the other signs the given PDF bytes using
 * the file path; PdfFiller calls the second.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import java.io.IOException;

public interface PdfSigner {
	public byte[] signPdf(byte[] pdf);
	
	public void signPdf(byte[] pdf, String pdfResource) throws IOException, DocumentException;
}
