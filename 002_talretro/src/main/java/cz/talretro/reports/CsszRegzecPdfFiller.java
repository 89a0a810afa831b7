/*
 * Maps one CsszRegzec record onto the named fields of a fixed PDF template from the classpath; the
 * constructor hands that template and the output file to PdfFiller. getDataForPdf walks the record
 * section by section. Text values are copied, dates are formatted through putDateIfNotNull,
 * booleans become "A" or "N", the action type becomes a single "X" mark keyed by its code, and
 * pension insurance periods fan out into numbered field pairs. isTemplateAvailable lets a caller
 * test for the template before it builds a filler.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.reports.CsszRegzec;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CsszRegzecPdfFiller extends PdfFiller {

	private final CsszRegzec data;
	/**
	 * The constructor and isTemplateAvailable share this path, so both look up the same resource.
	 */
	private static final String TEMPLATE_PATH = "/resources/wsreports/zamestnanci/socRegzec/REGZEC2025.pdf";

	public CsszRegzecPdfFiller(CsszRegzec data, File outFile) throws IOException, DocumentException {
		// getResourceAsStream returns null when the resource is absent. data is stored only after
		// super has run.
		super(CsszRegzecPdfFiller.class.getResourceAsStream(TEMPLATE_PATH), outFile);
		this.data = data;
	}
	
	public static boolean isTemplateAvailable() {
		// Opens the resource only to compare the stream with null; nothing is read from it.
		return CsszRegzecPdfFiller.class.getResourceAsStream(TEMPLATE_PATH) != null;
	}

	@Override
	public Map<String, String> getDataForPdf() {
		Map<String, String> values = new HashMap<String, String>();

		// Záhlaví
		values.put("kodOssz", data.getKodOssz());
		// Dates go through putDateIfNotNull, so a null date leaves its key out of the map rather
		// than mapping it to a value.
		putDateIfNotNull(values, "datVyplneni", data.getDatVyplneni());
		putDateIfNotNull(values, "platnostAkceKeDni", data.getPlatnostAkceKeDni());
		// A plain put stores the getter's result even when that result is null, which HashMap
		// allows, so these keys are always present. Optional values further down go through
		// WSUtils.putIfNotNull instead.
		values.put("varSymbol", data.getVarSymbol());
		values.put("nazevZamestnavatele", data.getNazevZamestnavatele());
		values.put("ikMpsv", data.getIkMpsv());
		values.put("idPpv", data.getIdPpv());
		
		// Akce
		values.put("typAkce_" + data.getActionType().getCode(), "X");

		// Only the surname and first name are put unconditionally in the personal section. The
		// remaining personal and address values are treated as optional.
		values.put("prijmeni", data.getPrijmeni());
		values.put("jmeno", data.getJmeno());
		putDateIfNotNull(values, "datNar", data.getDatNar());
		WSUtils.putIfNotNull(values, "prijmeniRod", data.getPrijmeniRod());
		WSUtils.putIfNotNull(values, "mistoNaroz", data.getMistoNaroz());
		WSUtils.putIfNotNull(values, "statNaroz", data.getStatNaroz());
		WSUtils.putIfNotNull(values, "pohlavi", data.getPohlavi());
		WSUtils.putIfNotNull(values, "statObcan", data.getStatObcan());
		WSUtils.putIfNotNull(values, "statRezid", data.getStatRezid());
		WSUtils.putIfNotNull(values, "rodneCislo", data.getRodneCislo());
		WSUtils.putIfNotNull(values, "ecp", data.getEcp());

		putDateIfNotNull(values, "skutecnyNastup", data.getSkutecnyNastup());
		putDateIfNotNull(values, "konecPomeru", data.getKonecPomeru());
		values.put("kodCsszPP", data.getKodCsszPP());
		WSUtils.putIfNotNull(values, "blizsiUrceniPpvK", data.getBlizsiUrceniPpvK());
		// Every boolean is always written, as "A" for true and "N" for false, so the form never
		// leaves these choices empty.
		values.put("malyRozsah", data.isMalyRozsah() ? "A" : "N");
		putDateIfNotNull(values, "zacatekPomeru", data.getZacatekPomeru());
		WSUtils.putIfNotNull(values, "postaveniVZam", data.getPostaveniVZam());
		WSUtils.putIfNotNull(values, "pracRezimK", data.getPracRezimK());
		values.put("nepretrzityProvoz", data.isNepretrzityProvoz() ? "A" : "N");
		WSUtils.putIfNotNull(values, "profese", data.getProfese());
		WSUtils.putIfNotNull(values, "pozice", data.getPozice());
		values.put("poziceVedouci", data.isPoziceVedouci() ? "A" : "N");
		WSUtils.putIfNotNull(values, "adrUlice", data.getAdrUlice());
		WSUtils.putIfNotNull(values, "adrCisPopisne", data.getAdrCisPopisne());
		WSUtils.putIfNotNull(values, "adrCisOrientacni", data.getAdrCisOrientacni());
		WSUtils.putIfNotNull(values, "adrPsc", data.getAdrPsc());
		WSUtils.putIfNotNull(values, "adrMesto", data.getAdrMesto());
		WSUtils.putIfNotNull(values, "adrStat", data.getAdrStat());
		WSUtils.putIfNotNull(values, "adrKodRuian", data.getAdrKodRuian());
		WSUtils.putIfNotNull(values, "zdravPoj", data.getZdravPoj());
		values.put("predcasnyDuchod", data.isPredcasnyDuchod() ? "A" : "N");
		values.put("snizDuchVek", data.isSnizDuchVek() ? "A" : "N");
		WSUtils.putIfNotNull(values, "nejvyssiVzdelaniK", data.getNejvyssiVzdelaniK());
		WSUtils.putIfNotNull(values, "pracCiziPredpisy", data.getPracCiziPredpisy());
		WSUtils.putIfNotNull(values, "rezidUlice", data.getRezidUlice());
		WSUtils.putIfNotNull(values, "rezidCisPopisne", data.getRezidCisPopisne());
		WSUtils.putIfNotNull(values, "rezidCisOrientacni", data.getRezidCisOrientacni());
		WSUtils.putIfNotNull(values, "rezidPsc", data.getRezidPsc());
		WSUtils.putIfNotNull(values, "rezidMesto", data.getRezidMesto());
		WSUtils.putIfNotNull(values, "typDanoveIdentifikace", data.getTypDanoveIdentifikace());
		WSUtils.putIfNotNull(values, "danovyIdentifikator", data.getDanovyIdentifikator());
		WSUtils.putIfNotNull(values, "typDokladu", data.getTypDokladu());
		WSUtils.putIfNotNull(values, "cisloDokladu", data.getCisloDokladu());
		WSUtils.putIfNotNull(values, "dokladVydal", data.getDokladVydal());
		WSUtils.putIfNotNull(values, "statVydani", data.getStatVydani());
		WSUtils.putIfNotNull(values, "volnyPristupTrhPrace", data.getVolnyPristupTrhPrace());
		WSUtils.putIfNotNull(values, "duvodVolnehoPristupu", data.getDuvodVolnehoPristupu());
		WSUtils.putIfNotNull(values, "druhPracOpravneni", data.getDruhPracOpravneni());
		WSUtils.putIfNotNull(values, "identifikatorOpravneni", data.getIdentifikatorOpravneni());
		putDateIfNotNull(values, "opravneniOd", data.getOpravneniOd());
		putDateIfNotNull(values, "opravneniDo", data.getOpravneniDo());
		WSUtils.putIfNotNull(values, "krajskaPobockaUP", data.getKrajskaPobockaUP());
		WSUtils.putIfNotNull(values, "ukoncenoSmrti", data.getUkoncenoSmrti());
		WSUtils.putIfNotNull(values, "duvodNeposkytnutiPodkladu", data.getDuvodNeposkytnutiPodkladu());

		// Amounts are formatted with formatNumber only when they are present, so a null amount
		// adds no key.
		if (data.getPrumerCistyVydelek() != null) {
			values.put("prumerCistyVydelek", WSFormatUtil.formatNumber(data.getPrumerCistyVydelek()));
		}
		WSUtils.putIfNotNull(values, "narokOdstupne", data.getNarokOdstupne());
		WSUtils.putIfNotNull(values, "odstupneVyplaceno", data.getOdstupneVyplaceno());
		if (data.getNahradaPriSkonceni() != null) {
			values.put("nahradaPriSkonceni", WSFormatUtil.formatNumber(data.getNahradaPriSkonceni()));
		}
		if (data.getOdstupnePar67() != null) {
			values.put("odstupnePar67", WSFormatUtil.formatNumber(data.getOdstupnePar67()));
		}

		WSUtils.putIfNotNull(values, "duvodUkonceni", data.getDuvodUkonceni());
		// Periods are numbered from 1 in the field names. An array of two periods fills
		// duchPojOd_1, duchPojDo_1, duchPojOd_2 and duchPojDo_2. A null start or end date of a
		// period skips only that one key, and a null array adds no period fields at all.
		if (data.getDobaDuchPojPeriods() != null) {
			for (int i = 0; i < data.getDobaDuchPojPeriods().length; i++) {
				CsszRegzec.Period period = data.getDobaDuchPojPeriods()[i];
				putDateIfNotNull(values, "duchPojOd_" + (i + 1), period.getFrom());
				putDateIfNotNull(values, "duchPojDo_" + (i + 1), period.getTo());
			}

		}
		WSUtils.putIfNotNull(values, "typZdravOmezeni", data.getTypZdravOmezeni());
		WSUtils.putIfNotNull(values, "drzitelZtp", data.getDrzitelZtp());
		putDateIfNotNull(values, "zdravOmezeniOd", data.getZdravOmezeniOd());
		putDateIfNotNull(values, "zdravOmezeniDo", data.getZdravOmezeniDo());
		WSUtils.putIfNotNull(values, "druhPobiranehoDuchodu", data.getDruhPobiranehoDuchodu());
		putDateIfNotNull(values, "duchodPobiranOd", data.getDuchodPobiranOd());
		WSUtils.putIfNotNull(values, "duvodPredcasnehoUkonceni", data.getDuvodPredcasnehoUkonceni());
		WSUtils.putIfNotNull(values, "vzdelaniProProfesi", data.getVzdelaniProProfesi());
		WSUtils.putIfNotNull(values, "praceProbihaPrevazne", data.getPraceProbihaPrevazne());
		WSUtils.putIfNotNull(values, "cizPojSpecifikace", data.getCizPojSpecifikace());
		WSUtils.putIfNotNull(values, "cizPojUlice", data.getCizPojUlice());
		WSUtils.putIfNotNull(values, "cizPojCisPopisne", data.getCizPojCisPopisne());
		WSUtils.putIfNotNull(values, "cizPojCisOrientacni", data.getCizPojCisOrientacni());
		WSUtils.putIfNotNull(values, "cizPojPsc", data.getCizPojPsc());
		WSUtils.putIfNotNull(values, "cizPojMesto", data.getCizPojMesto());
		WSUtils.putIfNotNull(values, "cizPojStat", data.getCizPojStat());
		WSUtils.putIfNotNull(values, "predpokladaneMistoVykonu", data.getPredpokladaneMistoVykonu());
		WSUtils.putIfNotNull(values, "pobytCrUlice", data.getPobytCrUlice());
		WSUtils.putIfNotNull(values, "pobytCrCisPopisne", data.getPobytCrCisPopisne());
		WSUtils.putIfNotNull(values, "pobytCrCisOrientacni", data.getPobytCrCisOrientacni());
		WSUtils.putIfNotNull(values, "pobytCrPsc", data.getPobytCrPsc());
		WSUtils.putIfNotNull(values, "pobytCrMesto", data.getPobytCrMesto());
		WSUtils.putIfNotNull(values, "pobytCrKodRuian", data.getPobytCrKodRuian());

		// A new map is built on every call, so a caller can change the returned map without
		// affecting later calls.
		return values;
	}

	/**
	 * Formats the calendar with WSFormatUtil.formatToShortDate and stores it under the key. A null
	 * calendar adds nothing and leaves any earlier value for that key untouched.
	 */
	private static void putDateIfNotNull(Map<String, String> values, String key, Calendar cal) {
		if (cal != null) {
			values.put(key, WSFormatUtil.formatToShortDate(cal));
		}
	}

}
