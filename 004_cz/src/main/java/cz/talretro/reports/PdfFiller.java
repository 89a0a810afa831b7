/*
 * Fills the AcroForm fields of a PDF template and writes the result to an output file through a
 * PdfStamper. A constructor opens the template and the stamper; createPdf then picks substitution
 * fonts, fills fields from getDataForPdf (empty unless a subclass overrides it), optionally locks
 * them read-only, calls the fillImages hook, closes the stamper and finally passes the written
 * file to an optional signer. The success flag is shared state: any failed field write clears it,
 * and close() then deletes the output file. Signing must come after close(), because signPdf reads
 * the finished file back from disk.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PdfFiller {
	private static final Logger LOG = LoggerFactory.getLogger(PdfFiller.class);

	public static final String REPORTS_PATH = "resources/wsreports/";
	public static final String REPORTS_EMPLOYEES_PATH = REPORTS_PATH + "zamestnanci/";

	/**
	 * Writes into outPdfFile and is set by init or by a subclass's own init; filling, locking and
	 * image placement all go through it, so they only work between construction and close().
	 */
	protected PdfStamper stamper;

	protected File outPdfFile;

	/**
	 * Starts true and is cleared by fillField when a field cannot be written or has an unsupported
	 * type; close() deletes the output when it is false, so a half-filled PDF is not left behind.
	 */
	private boolean success = true;

	public PdfFiller() {
		super();
	}

	/**
	 * The output goes to a temporary file that WSFileUtil creates from the given name.
	 */
	public PdfFiller(InputStream template, String nazevSouboru) throws DocumentException, IOException {
		this(template, WSFileUtil.createTempFile(nazevSouboru, true));
	}

	public PdfFiller(InputStream inputStream, File outFile) throws DocumentException, IOException {
		init(inputStream, outFile);
	}

	/**
	 * If the stamper cannot be created, the finally block deletes the output file before the
	 * exception propagates; the ok flag tells success from failure without catching anything.
	 */
	private void init(InputStream inputStream, File outFile) throws DocumentException, IOException {
		PdfReader reader = new PdfReader(inputStream);
		outPdfFile = outFile;
		boolean ok = false;
		try {
			stamper = new PdfStamper(reader, new FileOutputStream(outFile));
			ok = true;
		} finally {
			if (!ok) {
				outPdfFile.delete();
			}
		}
	}

	public File getOutPdfFile() {
		return outPdfFile;
	}

	/**
	 * Deletes the output when a field failed, then closes the stamper, which writes the filled PDF
	 * into outPdfFile; with a null stamper only the deletion step runs.
	 */
	public void close() throws DocumentException, IOException {
		if (!success) {
			outPdfFile.delete();
		}
		if (stamper != null) {
			stamper.close();
		}
	}

	/**
	 * Fields are filled in the map's iteration order, and the first field that throws stops the
	 * rest.
	 */
	public void fillFields(Map<String, String> data) throws IOException, DocumentException {
		for (String key : data.keySet()) {
			fillField(key, data.get(key));
		}
	}

	public void fillField(String key, String value) throws IOException, DocumentException {
		AcroFields form = stamper.getAcroFields();
		// A null value is written as an empty string; when setField reports failure, the error is
		// logged, IllegalStateException is thrown and the finally block clears success.
		if (form.getFieldType(key) == AcroFields.FIELD_TYPE_TEXT) {
			boolean zapsano = false;
			try {
				boolean leze = form.setField(key, (value != null ? value : ""));
				if (!leze) {
					String msg = "Pole key " + key + " bud neexistuje nebo do nej nelze zapsat hodnotu " + value;
					LOG.error(msg);
					throw new IllegalStateException(msg);
				} else {
					zapsano = true;
				}
				// The substitution font picked in createPdf also becomes this field's text font,
				// so the text is drawn with the bundled font.
				if (substFont != null) {
					form.setFieldProperty(key, "textfont", substFont, null);
				}
			} finally {
				if (!zapsano) {
					success = false;
				}
			}
		} else if (form.getFieldType(key) == AcroFields.FIELD_TYPE_CHECKBOX
				|| form.getFieldType(key) == AcroFields.FIELD_TYPE_RADIOBUTTON) {
			boolean zapsano = false;

			try {
				// In test mode the allowed appearance states are printed, which are the values
				// this checkbox or radio field accepts.
				if (test) {
					System.out.print("pole " + key + " je checkbox a ma povolene hodnoty");
					String[] mozneHodnoty = form.getAppearanceStates(key);
					if (mozneHodnoty != null && mozneHodnoty.length > 0) {
						for (String string : mozneHodnoty) {
							System.out.print(" " + string + ",");
						}
					}
					System.out.println();
				}
				boolean leze = form.setField(key, (value != null ? value : ""));
				if (!leze) {
					String msg = "Pole key " + key + " bud neexistuje nebo do nej nelze zapsat hodnotu " + value;
					LOG.error(msg);
					throw new IllegalStateException(msg);
				} else {
					zapsano = true;
				}
			} finally {
				if (!zapsano) {
					success = false;
				}
			}
		} else if (form.getFieldType(key) != AcroFields.FIELD_TYPE_NONE) {
			// Known but unhandled field types fail the whole output; names the form does not have
			// (FIELD_TYPE_NONE) are skipped silently.
			success = false;
			String msg = "Pole " + key + " typu: " + form.getFieldType(key)
					+ " jeste neumime vyplnovat. Soubor: "
					+ outPdfFile.getCanonicalPath();
			LOG.error(msg);
			if (!test) {
				throw new UnsupportedOperationException(msg);
			}
		}
	}

	/**
	 * Renames text fields named by the getDataForPdf keys to the names held in the local namePairs
	 * map; keys missing from the map keep their names.
	 */
	private void renameFields() {
		Map<String, String> namePairs = new HashMap<String, String>();
		AcroFields form = stamper.getAcroFields();
		for (String key : getDataForPdf().keySet()) {
			if (form.getFieldType(key) == AcroFields.FIELD_TYPE_TEXT) {
				if (namePairs.containsKey(key)){
					form.renameField(key, namePairs.get(key));
				}
			}
		}
	}

	/**
	 * Sets the read-only flag on every field in the form, including fields that received no value.
	 */
	public void lockFields() {
		// zamkni vsechna pole formulare
		AcroFields form = stamper.getAcroFields();
		for (Object key : form.getFields().keySet()) {
			form.setFieldProperty((String) key, "setfflags", com.lowagie.text.pdf.PdfFormField.FF_READ_ONLY, null);
		}
	}

	/**
	 * Supplies field name to value pairs; with this default the form is left unfilled.
	 */
	public Map<String, String> getDataForPdf() {
		return new HashMap<String, String>();
	}

	/**
	 * Fonts are chosen first because fillField reads substFont; close() runs in finally, so a
	 * failure still closes the stamper and removes a failed output, and an exception skips
	 * signing.
	 */
	public File createPdf(boolean lock, PdfSigner signer) throws IOException, DocumentException {
		setSubstitutionFonts(lock);
		try {
			fillFields(getDataForPdf());
			if (lock) {
				lockFields();
			}
			fillImages();
		} finally {
			close();
		}
		signPdf(signer);
		return outPdfFile;
	}
	
	/**
	 * Runs after locking and before close(), while the stamper is still open, so fillImage can be
	 * used here.
	 */
	protected void fillImages() throws IOException, DocumentException {
		// do nothing by default
	}

	/**
	 * Null on Windows or when the font resource is missing; fields then keep the fonts defined in
	 * the template.
	 */
	private BaseFont substFont = null;

	/**
	 * Nastavi substitucni font pro vyplnovana pole a generovani vzhledu poli
	 * podle platformy.
	 */
	private void setSubstitutionFonts(boolean lock) throws DocumentException, IOException {
		LOG.trace("lockFields: " + lock);
		substFont = getCustomFont(lock);
		AcroFields fields = stamper.getAcroFields();
		// Appearance generation is off on Windows and otherwise follows lock: locked output gets
		// appearances built by the library, unlocked output leaves rendering to the viewer.
		if (WSOSUtil.isWindows()) {
			fields.setGenerateAppearances(false);
		} else {
			fields.setGenerateAppearances(lock);
		}
		LOG.trace("isGenerateAppearances: " + fields.isGenerateAppearances());
		if (substFont != null) {
			ArrayList<BaseFont> substitutions = new ArrayList<BaseFont>();
			substitutions.add(substFont);
			fields.setSubstitutionFonts(substitutions);
		}
	}

		/**
		 * Only on non-Windows systems, and only when the bundled TrueType font is on the
		 * classpath, does this return a CP1250 font. Example: lock=false gives an embedded font
		 * with subsetting off, so any character can still be typed later; lock=true gives a font
		 * that is not embedded.
		 */
		private BaseFont getCustomFont(boolean lock) throws DocumentException, IOException {
			String fontFile = null;
			if (fontFile == null && !WSOSUtil.isWindows()) {
				URL fontUrl = this.getClass().getResource("/resources/fonts/cmunbmr.ttf");
				if (fontUrl != null) {
					fontFile = fontUrl.toString();
				}
			}
			LOG.trace("Vkladam font: " + fontFile);
			if (fontFile != null) {
				// font se vklada do PDF jen u nezamcenych poli
				BaseFont bf = BaseFont.createFont(fontFile, BaseFont.CP1250, !lock);
				if (!lock) {
					// vlozit cely font, ne jen podmnozinu pouzitych znaku
					bf.setSubset(false);
				}
				return bf;
			}
			return null;
		}

	/**
	 * Reads the whole output file into memory and hands the bytes and the file's absolute path to
	 * the signer; a null signer leaves the file as it is.
	 */
	protected void signPdf(PdfSigner signer) throws IOException, DocumentException {
		if (signer != null) {
			ByteArrayOutputStream unsignedPdfStream = new ByteArrayOutputStream();
			FileInputStream inputStreamPdf = new FileInputStream(outPdfFile);

			IOUtils.copy(inputStreamPdf, unsignedPdfStream);
			inputStreamPdf.close();

			byte[] unsignedPdfBytes = unsignedPdfStream.toByteArray();

			signer.signPdf(unsignedPdfBytes, outPdfFile.getAbsolutePath());
		}
	}

	/**
	 * The y value counts down from the top of the page while PDF coordinates start at the bottom,
	 * so the code subtracts it from the page height; on a page 842 points high, y=100 places the
	 * image at 742. The image path is resolved as a class resource relative to PdfFiller.
	 */
	public void fillImage(String img, int pageNumber, int x, int y) throws IOException, DocumentException {
		PdfContentByte over = stamper.getOverContent(pageNumber);
		Rectangle pagesize = over.getPdfDocument().getPageSize();
		URL imgURL = PdfFiller.class.getResource(img);
		Image image = Image.getInstance(imgURL);
		image.setAbsolutePosition(x, pagesize.getHeight() - y);
		over.addImage(image);
	}
	protected PdfStamper getStamper(){
		return stamper;
	}

	/**
	 * Set only by main; it prints the allowed checkbox values and logs unsupported field types
	 * instead of throwing.
	 */
	private boolean test = false;

	/**
	 * Writes every field's own name into that field of onz.pdf and saves the result as
	 * FormFillPDF.pdf, which shows where each field sits.
	 */
	public static void main(String[] args) throws Exception {
		File f = new File("onz.pdf");
		File out = new File("FormFillPDF.pdf");
		PdfFiller pdfFiller = new PdfFiller(new FileInputStream(f), out) {
			@Override
			public java.util.Map<String, String> getDataForPdf() {
				Map<String, String> value = new HashMap<String, String>();
				AcroFields form = getStamper().getAcroFields();
				for (Object oKey : form.getFields().keySet()) {
					String key = (String) oKey;
					value.put(key, key);
				}
				return value;
			};
		};
		pdfFiller.test = true;
		try {
			pdfFiller.fillFields(pdfFiller.getDataForPdf());
			pdfFiller.renameFields();
		} finally {
			pdfFiller.close();
		}
		File pdf = pdfFiller.getOutPdfFile();
		System.out.println("Pdf soubor byl vytvoren:" + pdf.getCanonicalPath());
	}
}
