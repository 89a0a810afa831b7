/*
 * Builds the string values for a fixed PDF template. The constructor loads potvrzeni.pdf and
 * passes it, with the output file, to PdfFiller. getDataForPdf copies the PrumCistyVyd record into
 * a map keyed by form field name.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.PrumCistyVyd;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PrumCistyVydPdfFiller extends PdfFiller {
	private PrumCistyVyd data;

	public PrumCistyVydPdfFiller(PrumCistyVyd data, File outFile)
			throws DocumentException, IOException {
		// The leading slash makes the resource path absolute, so it is resolved from the root and
		// not relative to the package of CsszEldpPdfFiller.
		super(
				CsszEldpPdfFiller.class
						.getResourceAsStream("/resources/wsreports/zamestnanci/upPotvrzeniForm/potvrzeni.pdf"),
				outFile);
		this.data = data;
	}

	@Override
	public Map<String, String> getDataForPdf() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("firJmeno", data.getFirma());
		values.put("ico", data.getIco());
		values.put("firAdresa", data.getAdrFir());
		values.put("zamJmeno", data.getJmenoZam());
		values.put("datNaroz",
				WSFormatUtil.formatToShortDate(data.getDatNaroz()));
		values.put("zamAdresa", data.getAdrZam());
		// The checkboxes receive "Ano" when set and "Off" otherwise.
		values.put("pomStd", data.isStdPom() ? "Ano" : "Off");
		values.put("pomDpc", data.isDpcPom() ? "Ano" : "Off");
		values.put("pomDpp", data.isDppPom() ? "Ano" : "Off");
		values.put("zamestOd",
				WSFormatUtil.formatToShortDate(data.getDatPocat()));
		values.put("zamestDo",
				WSFormatUtil.formatToShortDate(data.getDatKonec()));

		// Only the last four periods are written, renumbered from 1. With 6 entries, od is 2 and
		// indices 2 to 5 fill duchOd1 to duchOd4. getDuchDo is read at the same indices, so it
		// must be at least as long as getDuchOd.
		if (data.getDuchOd() != null) {
			final int delka = data.getDuchOd().length;
			final int od = Math.max(delka - 4, 0);
			for (int i = od; i < delka; i++) {
				values.put("duchOd" + (i - od + 1),
						WSFormatUtil.formatToShortDate(data.getDuchOd()[i]));
				values.put("duchDo" + (i - od + 1),
						WSFormatUtil.formatToShortDate(data.getDuchDo()[i]));
			}
		}

		values.put("prumVyd", WSFormatUtil.format(data.getPrumCistyVyd()));
		values.put("prumVydSlovy", data.getPrumCistyVydSlovy());

		values.put("zpracoval", data.getZpracoval());
		values.put("telefon", data.getTelefon());
		values.put("dne", WSFormatUtil.formatToShortDate(data.getDne()));

		return values;
	}

}
