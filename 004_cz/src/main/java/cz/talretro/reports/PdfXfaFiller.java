/*
 * Fills an XFA form PDF from an XML DOM document. The stamper opens in append mode: '\0' keeps the
 * template's PDF version and true writes the changes as an incremental update, so the template's
 * XFA structure is kept. createPdf loads the root element of xml into the XFA data, closes the
 * stamper and returns the output file.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.XfaForm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class PdfXfaFiller extends PdfFiller {
	private static final Logger LOG = LoggerFactory.getLogger(PdfXfaFiller.class);

	protected Document xml ;

	public PdfXfaFiller(Document zdrPojHromOznXml, InputStream inputStream, File outFile) throws IOException, DocumentException {
		init(inputStream, outFile);
		xml = zdrPojHromOznXml;
	}

	private void init(InputStream inputStream, File outFile) throws DocumentException, IOException {
		PdfReader reader = new PdfReader(inputStream);
		outPdfFile = outFile;
		boolean ok = false;
		try {
			stamper = new PdfStamper(reader, new FileOutputStream(outFile), '\0', true);
			ok = true;
		} finally {
			if (!ok) {
				outPdfFile.delete();
			}
		}
	}

	@Override
	public File createPdf(boolean lockForm, PdfSigner signer) throws IOException, DocumentException {
		try {
			AcroFields form = getStamper().getAcroFields();
			XfaForm xfa = form.getXfa();
			xfa.fillXfaForm(xml.getDocumentElement());
			return getOutPdfFile();
		} finally {
			close();
		}
	}

}
