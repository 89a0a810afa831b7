/*
 * Builds the map of PDF form field names to values for one CsszOzuspoj record. The constructor
 * loads the form template from the classpath and passes it to PdfFiller together with the output
 * file. getDataForPdf turns the submission type and the start or end date into "X" marks and
 * copies the remaining text values as they are.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszOzuspoj;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CsszOzuspojPdfFiller extends PdfFiller {

	private final CsszOzuspoj data;
	
	public CsszOzuspojPdfFiller(CsszOzuspoj data, File outFile) throws IOException, DocumentException {
		// The template stream is opened inside the super call, before data is assigned, so the
		// path helpers must be static and can use only their argument; getRokVerze supplies the
		// year part of the file name.
		super(CsszOzuspojPdfFiller.class.getResourceAsStream(getPdfFileName(data)), outFile);
		this.data = data;
	}

	private static String getPdfFileName(CsszOzuspoj data) {
		return "/resources/wsreports/zamestnanci/socOzuspoj/ozuspoj-" + getRokVerze(data) + ".pdf";
	}
	
	private static String getRokVerze(CsszOzuspoj data) {
		return "2023";
	}
	
	@Override
	public Map<String, String> getDataForPdf() {
		Map<String, String> values = new HashMap<String, String>();
		
		// Types 1, 2 and 3 each tick exactly one box, and any other value ticks none.
		if (data.getTypPodani() == 1) {
			values.put("uplatneni_X", "X");
		}
		else if (data.getTypPodani() == 2) {
			values.put("skonceni_X", "X");
		}
		else if (data.getTypPodani() == 3) {
			values.put("storno_X", "X");
		}
		
		values.put("nazevOssz", data.getNazevOssz());
		values.put("zamestnavatel", data.getZamestnavatel());
		values.put("ic", data.getIc());
		values.put("varSym", data.getVarSymbol());
		
		// The start date wins, so when both dates are set only the start date is marked and
		// printed. The XML filler in this package writes both dates instead.
		if (data.getDatumUplatneni() != null) {
			values.put("uplatneniKeDni_X", "X");
			values.put("datumUplatneni", WSFormatUtil.formatToShortDate(data.getDatumUplatneni()));
		}
		else if (data.getDatumSkonceni() != null) {
			values.put("skonceniKeDni_X", "X");
			values.put("datumSkonceni", WSFormatUtil.formatToShortDate(data.getDatumSkonceni()));
		}
		
		values.put("jmeno", data.getJmeno());
		values.put("prijmeni", data.getPrijmeni());
		values.put("rc", data.getRc());
		values.put("datNar",  WSFormatUtil.formatToShortDate(data.getDatNar()));
		
		values.put("prijmeniPrac", data.getPrijmeniPrac());
		values.put("jmenoPrac", data.getJmenoPrac());
		values.put("telPrac", data.getTelPrac());
		values.put("emailPrac",  data.getEmailPrac());
		
		return values;
	}
}
