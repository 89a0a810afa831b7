/*
 * Fills a PDF form template for a report with values taken from the report (Sestava) and the
 * company settings (Nastaveni). The constructor picks either the balance-sheet template or the
 * profit-and-loss template from the report type and remembers which one it chose. Callers use
 * getCanPrintErrMsg beforehand to see whether printing is possible. getDataForPdf then builds a
 * map from form field names to text, which the inherited fillFields writes; main shows the call
 * order: fillFields, close, getOutPdfFile. Day and month print as two digits, the year as its
 * offset from 2000, and a zero value prints as empty text.
 */
package cz.talretro.service.uses;

import com.lowagie.text.DocumentException;

import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.PdfFiller;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Plní údaje do /resources/wsreports/uSestavyForm/*_SK.pdf.
 */
public class SestavaPdfFiller extends PdfFiller {

	/**
	 * True for a balance-sheet report; it decides both the template and which row fields
	 * getDataForPdf fills. It is protected so the anonymous subclass in main can read it.
	 */
	protected boolean rozvaha;

	private Sestava sestava;
	private Nastaveni nast;

	public SestavaPdfFiller(Nastaveni nast, Sestava sestava, File outFile) throws DocumentException, IOException {
		// A "typSestavy.rozvaha" type loads the balance-sheet template; every other type loads the
		// profit-and-loss template.
		super(
			SestavaPdfFiller.class.getResourceAsStream("/resources/wsreports/"
					+ ("typSestavy.rozvaha".equals(sestava.getTypSesK()) ? "uSestavyForm/suvaha_2011_SK.pdf" : "uSestavyForm/vykaz_ziskov_a_strat_2011_SK.pdf")),
			outFile);
		// Uses the same test as the template choice above, so the flag and the loaded form always
		// agree.
		this.rozvaha = "typSestavy.rozvaha".equals(sestava.getTypSesK());
		this.sestava = sestava;
		this.nast = nast;
	}

	/**
	 * Returns null when the report can be printed, otherwise a localized message. Checks run in
	 * order: null input throws, then year before 2011, then an unsupported type, then cashflow
	 * before 2017. Example: a cashflow report with rokOd 2016 passes the first two checks and gets
	 * the 2017 message.
	 */
	public static String getCanPrintErrMsg(Sestava sestava, SestavaBLImpl sestavaBLImpl) throws WSDaoException {
		if (sestava == null) {
			throw new IllegalStateException("Testovana sestava musi byt objekt a ne null.");
		}
		if (sestava.getRokOd() < 2011) {
			return sestavaBLImpl.getMessage("sestavaTiskPdfOd2011", "Tisk sestav do formulářů pdf je možný pro sestavy vypočtené od roku 2011.");
		}
		if (!"typSestavy.rozvaha".equals(sestava.getTypSesK()) && !"typSestavy.vysledov".equals(sestava.getTypSesK()) && !"typSestavy.cashflow".equals(sestava.getTypSesK())) {
			// nazvy typu sestavy nacteme z lokalizovaneho ciselniku
			WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) sestavaBLImpl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
			// The two type names placed into the %p slots are looked up from the localized code
			// list, so the message shows display names rather than codes.
			List<WSLokCiselnik> lokCisItems = lokCisBl.readCiselnikItems("typSestavy");
			return sestavaBLImpl.getMessage("sestavaTiskPdfJenRozvahaCiVysledovka", "Tisknout sestavu do formulářů pdf je možné pouze pro typ %p nebo %p.",
					new Object[] {
							getLokCis(lokCisItems, "typSestavy.rozvaha"),
							getLokCis(lokCisItems, "typSestavy.vysledov")
					});
		}
		if ("typSestavy.cashflow".equals(sestava.getTypSesK()) && sestava.getRokOd() < 2017) {
			return sestavaBLImpl.getMessage("sestavaTiskPdfCashflowOd2017", "Tisk Přehledu o peněžních tocích do formulářů pdf je možný pro sestavy vypočtené od roku 2017.");
		}
		return null;
	}

	/**
	 * Linear search by code that returns the first matching name, or null when no item has that
	 * code.
	 */
	private static String getLokCis(List<WSLokCiselnik> lokCisItems, String code) {
		for (WSLokCiselnik lokCis : lokCisItems) {
			if (lokCis.getKod().equals(code)) {
				return lokCis.getNazev();
			}
		}
		return null;
	}

	public Map<String, String> getDataForPdf() {
		Map<String, String> values = new HashMap<String, String>();
		// datum kdy se PDF formular podava
		Calendar now = sestava.getRokDo() > 0
				? WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sestava.getRokDo(), sestava.getMesicDo() - 1, 1))
				: Calendar.getInstance();
		// The date is the result of WSCalendarUtil.getEndOfThisMonth for the first day of the
		// report's end month when rokDo is set (mesicDo - 1 because GregorianCalendar counts
		// months from zero), otherwise today.
		values.put("kDen", addDayOrMonthZeros(now.get(Calendar.DAY_OF_MONTH)));
		values.put("kMesic", addDayOrMonthZeros(now.get(Calendar.MONTH) + 1)); // Calendar čísluje měsíce od nuly
		values.put("kRok", addYearZero(now.get(Calendar.YEAR)));
		// Daňové identifikační číslo
		values.put("dic", nast.getDic());
		// Identifikační číslo
		values.put("ico", nast.getIc());
		// Účetní období: Za období od
		values.put("zaObdMesOd", addDayOrMonthZeros(sestava.getMesicOd()));
		// Only two year digits fit the form, e.g. rokOd 2011 gives "11".
		values.put("zaObdRokOd", addYearZero(sestava.getRokOd()));
		// Účetní období: Za období do
		values.put("zaObdMesDo", addDayOrMonthZeros(sestava.getMesicDo()));
		values.put("zaObdRokDo", addYearZero(sestava.getRokDo()));
		// Účetní období: Předešlé období od
		values.put("predObdMesOd", addDayOrMonthZeros(sestava.getPredMesicOd()));
		values.put("predObdRokOd", addYearZero(sestava.getPredRokOd()));
		// Účetní období: Předešlé období do
		values.put("predObdMesDo", addDayOrMonthZeros(sestava.getPredMesicDo()));
		values.put("predObdRokDo", addYearZero(sestava.getPredRokDo()));
		// Obchodní firma (příjmení, jméno, titul)
		int nzl = nast.getNazFirmy().length();
		// The name is split into 37-character lines. A 50-character name gives nazev1 = characters
		// 0–36 and nazev2 = 37–49. Anything past 74 characters is dropped, and nazev2 is absent
		// for short names.
		boolean twoLines = nzl > 37;
		values.put("nazev1", nast.getNazFirmy().substring(0, twoLines ? 37 : nzl));
		if (twoLines) {
			values.put("nazev2", nast.getNazFirmy().substring(37, nzl > 74 ? 74 : nzl));
		}
		// Adresa sídla - ulice
		values.put("ulice", nast.getUliceBezCisla());
		// Adresa sídla - číslo popisné nebo orientační (+ číslo evidenční)
		values.put("cislo", nast.getCisloPopisAOrient());
		// PSC co je bez mezer
		values.put("psc", nast.getPsc() != null ? StringUtils.deleteWhitespace(nast.getPsc()) : "");
		// Adresa sídla - obec
		values.put("obec", nast.getMesto());
		// Číslo telefonu
		String tel = UcetniVystupyHelper.getTelSubjekt(nast);
		// Phone and fax are split the same way into a prefix field and a number field, both with
		// the argument 9.
		values.put("telefonPred", WSFormatUtil.getPredTelefon(tel, 9));
		values.put("telefonCislo", WSFormatUtil.getTelefon(tel, 9));
		// Číslo fax-u
		values.put("faxPred", WSFormatUtil.getPredTelefon(nast.getFax(), 9));
		values.put("faxCislo", WSFormatUtil.getTelefon(nast.getFax(), 9));
		// e-mail
		values.put("email", nast.getEmail());
		// Datum vyhotovení sestavy
		values.put("sesDen", addDayOrMonthZeros(now.get(Calendar.DAY_OF_MONTH)));
		values.put("sesMesic", addDayOrMonthZeros(now.get(Calendar.MONTH) + 1));
		values.put("sesRok", addYearZero(now.get(Calendar.YEAR)));
		// Datum schválení sestavy
		values.put("schvalDen", addDayOrMonthZeros(now.get(Calendar.DAY_OF_MONTH)));
		values.put("schvalMesic", addDayOrMonthZeros(now.get(Calendar.MONTH) + 1));
		values.put("schvalRok", addYearZero(now.get(Calendar.YEAR)));
		// Sloupce hod1, hod2, hod3, hod4
		if (rozvaha) {
			// Balance sheet: rows numbered below 66 fill four columns, and rows 66 and above fill
			// two. Keys are padded to three digits, e.g. row 5 gives "brutto005".
			for (Radek radek : sestava.getRadkySestavy()) {
				int cis = radek.getCisRad();
				if (cis < 66) {
					values.put("brutto" + addLeadingZeros(cis, 3), formatNumber(radek.getHod1()));
					// korekce je negativní
					double hod2 = radek.getHod2() != 0 ? -radek.getHod2() : 0;
					values.put("korekce" + addLeadingZeros(cis, 3), formatNumber(hod2));
					values.put("netto2" + addLeadingZeros(cis, 3), formatNumber(radek.getHod3()));
					values.put("netto3" + addLeadingZeros(cis, 3), formatNumber(radek.getHod4()));
				}
			}
			for (Radek radek : sestava.getRadkySestavy()) {
				int cis = radek.getCisRad();
				if (cis > 65) {
					values.put("bezUO" + addLeadingZeros(cis, 3), formatNumber(radek.getHod3()));
					values.put("predUO" + addLeadingZeros(cis, 3), formatNumber(radek.getHod4()));
				}
			}
		} else {
			// Every other type fills two columns with two-digit keys, hod1 as current and hod4 as
			// previous, e.g. row 7 gives "bezne07" and "predchozi07".
			for (Radek radek : sestava.getRadkySestavy()) {
				int cis = radek.getCisRad();
				values.put("bezne" + addLeadingZeros(cis, 2), formatNumber(radek.getHod1()));
				values.put("predchozi" + addLeadingZeros(cis, 2), formatNumber(radek.getHod4()));
			}
		}
		return values;
	}

	/**
	 * Zero stays blank; other values are zero-padded to two digits, e.g. 3 gives "03".
	 */
	private String addDayOrMonthZeros(int value) {
		if (value == 0) {
			// den nebo měsíc nemá zobrazovat nic
			return "";
		}
		return addLeadingZeros(value, 2);
	}

	private String addYearZero(int year) {
		if (year == 0) {
			// rok nemá zobrazovat nic
			return "";
		}
		// Example: 2011 becomes 11 and then "11".
		return addLeadingZeros(year - 2000, 2);
	}

	/**
	 * Doplní číslo zleva nulami na zadanou délku.
	 */
	protected String addLeadingZeros(int value, int length) {
		return WSFormatUtil.formatToString(value, '0', length);
	}

	/**
	 * The "#0" pattern prints whole numbers without grouping. DecimalFormat rounds HALF_EVEN by
	 * default, so 1234.5 prints "1234" and 1235.5 prints "1236".
	 */
	private NumberFormat formatter = new DecimalFormat("#0");

	private String formatNumber(double value) {
		return formatter.format(value);
	}

	/**
	 * Manual run: an anonymous subclass fills every field with a fixed sample string, so a null
	 * Nastaveni is never touched. Because the type is vysledov, only the bezne/predchozi fields
	 * are filled.
	 */
	public static void main(String[] args) throws DocumentException, IOException {
		Sestava sestava = new Sestava();
		sestava.setTypSesK("typSestavy.vysledov");
		SestavaPdfFiller pdfFiller = new SestavaPdfFiller(null, sestava, new File("FormFillPDF.pdf")) {
			@Override
			public Map<String, String> getDataForPdf() {
				Map<String, String> values = new HashMap<String, String>();
				if (rozvaha) {
					for (int cis = 1; cis < 66; cis++) {
						values.put("brutto" + addLeadingZeros(cis, 3), "01234567890");
						values.put("korekce" + addLeadingZeros(cis, 3), "01234567890");
						values.put("netto2" + addLeadingZeros(cis, 3), "01234567890");
						values.put("netto3" + addLeadingZeros(cis, 3), "01234567890");
					}
					for (int cis = 66; cis < 126; cis++) {
						values.put("bezUO" + addLeadingZeros(cis, 2), "01234567890");
						values.put("predUO" + addLeadingZeros(cis, 2), "01234567890");
					}
				} else {
					for (int cis = 1; cis < 62; cis++) {
						values.put("bezne" + addLeadingZeros(cis, 2), "01234567890");
						values.put("predchozi" + addLeadingZeros(cis, 2), "01234567890");
					}
				}
				return values;
			}
		};
		// close runs in finally so the output is released even if filling throws.
		try {
			pdfFiller.fillFields(pdfFiller.getDataForPdf());
		} finally {
			pdfFiller.close();
		}
		File pdf = pdfFiller.getOutPdfFile();
		System.out.println("Pdf soubor byl vytvoren:" + pdf.getCanonicalPath());
	}
}
