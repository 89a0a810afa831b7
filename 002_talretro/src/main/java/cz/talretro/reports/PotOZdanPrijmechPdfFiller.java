/*
 * Builds the string values for a year-specific PDF form from a PotOZdanPrijmech record. The
 * constructor picks a template resource by year and passes it, with the output file, to the
 * PdfFiller superclass. getDataForPdf then builds a map of form field names to text, and the set
 * of keys it writes depends on the year. Amounts go through formatValue. Repeated items (children,
 * invalidity, schools) get numbered keys starting at 1. The footer keys come from the static,
 * package-visible putValuesForPaticka.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.PotOZdanPrijmech;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PotOZdanPrijmechPdfFiller extends PdfFiller {

	private final PotOZdanPrijmech data;
	private final int year;

	public PotOZdanPrijmechPdfFiller(PotOZdanPrijmech data, int year,
			File outFile) throws DocumentException, IOException {
		// getPdfFromYear has to be static because it is evaluated for the super call, before this
		// instance exists.
		super(PotOZdanPrijmechPdfFiller.class
				.getResourceAsStream("/resources/wsreports/zamestnanci/finPotvrzeniPrijmyForm/"
						+ getPdfFromYear(year)), outFile);
		this.data = data;
		this.year = year;
	}

	// šablona formuláře podle roku; pozdější roky používají poslední verzi
	private static String getPdfFromYear(int year) {
		// Every year up to 2010 shares the oldest template, and each later year has its own file,
		// e.g. 2017 gives 5460_25.pdf.
		if (year <= 2010) {
			return "5460_18.pdf";
		} else if (year == 2011) {
			return "5460_19.pdf";
		} else if (year == 2012) {
			return "5460_20.pdf";
		} else if (year == 2013) {
			return "5460_21.pdf";
		} else if (year == 2014) {
			return "5460_22.pdf";
		} else if (year == 2015) {
			return "5460_23.pdf";
		} else if (year == 2016) {
			return "5460_24.pdf";
		} else if (year == 2017) {
			return "5460_25.pdf";
		} else if (year == 2018) {
			return "5460_26.pdf";
		} else if (year == 2019) {
			return "5460_27.pdf";
		} else if (year == 2020) {
			return "5460_28.pdf";
		} else if (year == 2021) {
			return "5460_29.pdf";
		} else if (year == 2022) {
			return "5460_30.pdf";
		} else if (year == 2023) {
			return "5460_31.pdf";
		} else if (year == 2024) {
			return "5460_32.pdf";
		} else {
			return "5460_33.pdf";
		}
	}

	/**
	 * Footer fields. The dic value is spread one character per field, dic1 to dic10, after letters
	 * are stripped. For example, "CZ12345678" becomes "12345678", which fills dic1 to dic8 and
	 * leaves dic9 and dic10 unset; characters past the tenth are dropped.
	 */
	static void putValuesForPaticka(Map<String, String> values,
			PotOZdanPrijmech data) {
		values.put("jmenoAdresaPlatce", data.getJmenoAdresaPlatce());
		values.put("vyhotovil", data.getVyhotovil());
		values.put("telefon", data.getTelefon());
		values.put("datum", WSFormatUtil.formatToShortDate(data.getDatum()));

		String dic = "";
		if (!WSValidationUtil.isBlank(data.getDic())) {
			for (Character ch : data.getDic().toCharArray()) {
				if (!Character.isLetter(ch))
					dic += ch;
			}
		}
		// A dic made only of letters ends up empty, so no dic fields are written at all.
		if (!WSValidationUtil.isBlank(dic)) {
			for (int i = 0; (i < dic.length()) && (i < 10); i++) {
				values.put("dic" + (i + 1), "" + dic.charAt(i));
			}
		}
	}

	/**
	 * Zero is shown as an empty field rather than "0"; other values are formatted with no decimal
	 * places. The test is exact, so 0.0001 is not blanked.
	 */
	static String formatValue(double value) {
		if (value == 0d) {
			return "";
		} else {
			return WSFormatUtil.format(value, 0);
		}
	}

	@Override
	public Map<String, String> getDataForPdf() {
		Map<String, String> values = new HashMap<String, String>();

		// The period field is written only for 2025 and later.
		if (year >= 2025) {
			values.put("obdobi", String.valueOf(year));
		}

		// záhlaví
		values.put("jmenoAPrijmeni", data.getJmenoAPrijmeni());
		values.put("rodneCislo", data.getRodneCislo());
		values.put("bydliste", data.getBydliste());
		values.put("psc", data.getPsc());

		// Exactly one of the two fields gets an underline, chosen by isPodepsal.
		if (data.isPodepsal())
			values.put("nepodepsal", "__________");
		else
			values.put("podepsal", "________");

		// With no period value, an underscore placeholder is written to a different key, and its
		// length differs between the templates up to 2012 and the later ones.
		if (data.getZdanObd() != null)
			values.put("zdanObd", data.getZdanObd());
		else {
			String naZdanObdobi = "________________";
			if (year <= 2012)
				naZdanObdobi = "___________________";
			values.put("naZdanObdobi", naZdanObdobi);
		}

		if (data.getMesObd() != null)
			values.put("mesObd", data.getMesObd());
		else {
			String naMesice = "__________________________________________";
			if (year <= 2012)
				naMesice = "_____________________";
			values.put("naMesice", naMesice);
		}

		values.put("uhrnPrijmu", formatValue(data.getUhrnPrijmu()));
		values.put("prijmyVyplacene", formatValue(data.getPrijmyVyplacene()));
		values.put("zuctovanoVMesicich", data.getZuctovanoVMesicich());
		// This total is written only for 2020 and earlier.
		if (year <= 2020) {
			values.put("uhrnPojistnehoPrijmu",
					formatValue(data.getUhrnPojistnehoPrijmu()));
		}
		values.put("zakladDane", formatValue(data.getZakladDane()));
		values.put("zalohaR2", formatValue(data.getZalohaR2()));
		values.put("sumaZaloh", formatValue(data.getSumaZaloh()));
		values.put("uhrnBonusu", formatValue(data.getUhrnBonusu()));

		// solidarniDan is filled from getStoDanVMesicich from 2012 on; slevaVMesicich is written
		// only for 2012 to 2014.
		if (year >= 2012) {
			values.put("solidarniDan", data.getStoDanVMesicich());
			if (year <= 2014) {
				values.put("slevaVMesicich", data.getSlevaVMesicich());
			}
		}

		// getZivPojisteni goes to prispevekZamestnavateleZP for 2015 to 2023 and to zivot15d from
		// 2024 on; penzijStat15a is written only for 2024.
		if (year >= 2015 && year < 2024) {
			values.put("prispevekZamestnavateleZP",
					formatValue(data.getZivPojisteni()));
		}

		if (year == 2024) {
			values.put("penzijStat15a", formatValue(data.getPenPojStat()));
		}

		if (year >= 2024) {
			values.put("penzijDopl15b", formatValue(data.getPenPojDopln()));
			values.put("penzijInst15c", formatValue(data.getPenPojInst()));
			values.put("zivot15d", formatValue(data.getZivPojisteni()));
			values.put("dip15e", formatValue(data.getDip()));
		}

		// Up to 2014 each child gives diteOdDoN and diteN. For later years every item is cast to
		// PozpPolozkaDite, so getDeti must hold that subtype, or a ClassCastException is thrown.
		// diteZtpN is added from 2016.
		int index = 1;
		if (year <= 2014) {
			for (PotOZdanPrijmech.PozpPolozka dite : data.getDeti()) {
				values.put("diteOdDo" + (index), dite.getOdDo());
				values.put("dite" + (index), dite.getPopis());
				++index;
			}
		} else {
			for (PotOZdanPrijmech.PozpPolozka p : data.getDeti()) {
				PotOZdanPrijmech.PozpPolozkaDite dite = (PotOZdanPrijmech.PozpPolozkaDite) p;
				values.put("dite" + (index), dite.getJmenoPrijmeni());
				values.put("diteRc" + (index), dite.getRc());
				values.put("jednoDiteOdDo" + (index), dite.getOdDoJedno());
				values.put("druheDiteOdDo" + (index), dite.getOdDoDruhe());
				values.put("tretiDiteOdDo" + (index), dite.getOdDoDalsi());
				if (year >= 2016) {
					values.put("diteZtp" + (index), dite.getZtpOdDo());
				}
				++index;
			}
		}

		// The counter restarts at 1 for each list, so invaN and skolaN are numbered independently
		// of the children.
		index = 1;
		for (PotOZdanPrijmech.PozpPolozka inva : data.getInvalidity()) {
			values.put("invaOdDo" + (index), inva.getOdDo());
			values.put("inva" + (index), inva.getPopis());
			++index;
		}

		index = 1;
		for (PotOZdanPrijmech.PozpPolozka skola : data.getSkoly()) {
			values.put("skolaOdDo" + (index), skola.getOdDo());
			values.put("skola" + (index), skola.getPopis());
			++index;
		}

		// patička
		putValuesForPaticka(values, data);

		return values;
	}

}
