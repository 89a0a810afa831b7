/*
 * Writes a stock issue document as a DESADV EDI message built from fixed-width fields: writeHeader
 * emits one HDR record and writeLine emits one LIN record per item, each closed by writeLN.
 * Parameters read through paramProvider pick the variant. EDI_AISA shortens the header and selects
 * the CCV line layout, EDI_EPICO changes which EANs fill the buyer and invoicing fields and can
 * add an SSCC code, and either EDI_AISA or EDI_SAVE_ORDER_LINNR lets item notes override line
 * numbers. assertPosition checks the accumulated record width before each record is ended.
 */
package cz.talretro.service.edi;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.PrintWriter;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class VydejkaEDIExporter extends EDIExporter<DoklSklad> {

	/**
	 * Fixed in the constructor; it supplies the item type field width and the expected LIN record
	 * width, so header and lines of one export always share a layout.
	 */
	private final EdiFormat ediFormat;
	/**
	 * Stays null unless one of the two parameters is set, and writeLine uses that null check as
	 * its switch for reading line numbers from notes.
	 */
	private Pattern saveOrderLinNrPattern;

	public VydejkaEDIExporter(UctoProject project) {
		super(project);
		boolean ediAisa = paramProvider.isTrue(ParamConstants.Parameter.EDI_AISA);
		boolean saveOrderLinNr = paramProvider.isTrue(ParamConstants.Parameter.EDI_SAVE_ORDER_LINNR);
		ediFormat = ediAisa ? EdiFormat.CCV : EdiFormat.EDITEL;

		if (ediAisa || saveOrderLinNr) {
			initSaveOrderLinnrPattern();
		}
	}

	/**
	 * Group 1 captures the digits after the literal marker "$EDI_ORDER_LINNR=", which parseCisRad
	 * converts to the line number.
	 */
	void initSaveOrderLinnrPattern() {
		saveOrderLinNrPattern = Pattern.compile("\\$EDI_ORDER_LINNR=(\\d+)");
	}
	
	@Override
	public String getEDIType() {
		return "DESADV";
	}

	@Override
	public void writeHeader(PrintWriter writer, DoklSklad dokl, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
		String eanDodavatele = nastaveni.getEanKod();
		String eanKupujiciho = dokl.getEanKod();
		String eanObjednatele = dokl.getEanKod();
		String eanFakturacnihoMista = null;
		// The delivery place EAN comes from the delivery place when the document has one,
		// otherwise from the document's own EAN.
		String eanMistaDodani = dokl.getMistUrc() != null ? dokl.getMistUrc().getEanKod() : dokl.getEanKod();

		Calendar datumOcekavaneDodavky = null;

		// Looks for matched orders directly first and, if there are none, through the invoice; the
		// date is taken only when exactly one order is found, so zero or several orders leave it
		// null.
		if (paramProvider.isTrue(ParamConstants.Parameter.DESADV_OCEKAVANI_DODAVKY_OBP_TERMIN)){
			// try-with-resources closes the temporary service even when the lookup throws.
			try (WSBaseService baseService = new WSBaseService(UctoFormConstants.SKL_AKT_ID, null, project)) {
				DoklSkladBLImpl skladBL = (DoklSkladBLImpl) baseService.getMasterVoBL();
				VazbaDoklBLImpl vazbyDoklBL = skladBL.getVazbyDoklBL();

				List<DoklObch> objednavky = vazbyDoklBL.findSparovaneDoklObch(dokl);
				if (objednavky.size() == 0) {
					objednavky = vazbyDoklBL.findSparovaneDoklObchPresFak(dokl);
				}
				if (objednavky.size() == 1) {
					datumOcekavaneDodavky = objednavky.get(0).getDatTermin();
				}
			}
			catch (WSDaoException ex) {
				throw new EDIException("Chyba při načítání objednávky", ex);
			}
		}

		boolean ediEpico = paramProvider.isTrue(ParamConstants.Parameter.EDI_EPICO);
		if (ediEpico) {
			eanFakturacnihoMista = dokl.getFirma().getFaEanKod();

			// When this yields a replacement, the original buyer EAN moves to the invoicing place
			// field and the replacement becomes both the buyer and orderer EAN.
			String eanNahrazuje = paramProvider.getStringValue(ParamConstants.Parameter.EDI_EPICO_EAN_SWITCH, eanKupujiciho);
			if (eanNahrazuje != null) {
				eanFakturacnihoMista = eanKupujiciho;
				eanKupujiciho = eanNahrazuje;
				eanObjednatele = eanKupujiciho;
			}
		}

		writeString(writer, 3, true, "HDR", "uvození 'HDR'");
		writeString(writer, 15, true, dokl.getKod(), "Číslo objednávky");
		writeDate(writer, true, dokl.getDatVyst(), "Datum vystavení objednávky");
		writeDate(writer, false, null, "Datum odjezdu dodávky");
		writeTime(writer, false, null, "Čas odjezdu dodávky");
		// When both the work-day shift and the issue date are present, the shifted date replaces
		// any date taken from the order.
		Integer pocetPridanychDniOrNull = paramProvider.getIntegerValue(ParamConstants.Parameter.EDI_EXPORT_VYDEJKA_DATUM_DODANI_POSUN_DNY);
		if (pocetPridanychDniOrNull != null && dokl.getDatVyst() != null) {
			datumOcekavaneDodavky = addWorkDays(dokl.getDatVyst(), pocetPridanychDniOrNull);
		}
		writeDate(writer, false, datumOcekavaneDodavky, "Datum očekávané dodávky");
		writeTime(writer, false, null, "Čas očekávané dodávky");
		writeString(writer, 17, false, null, "Druh dopravy");
		writeString(writer, 15, false, dokl.getCisObj(), "Číslo objednávky zákazníka");
		writeString(writer, 15, false, null, "Číslo faktury");
		writeString(writer, 17, true, eanKupujiciho, "EAN kupujícího - odběratele");
		writeString(writer, 17, false, eanMistaDodani, "EAN místa dodání");
		writeString(writer, 17, false, eanFakturacnihoMista, "EAN fakturačního místa");
		writeString(writer, 17, true, eanDodavatele, "EAN dodavatele");
		writeString(writer, 17, false, eanDodavatele, "EAN distribučního skladu dodavatele");

		String text = "";
		boolean ediAisa = paramProvider.isTrue(ParamConstants.Parameter.EDI_AISA);
		// The AISA variant writes its own trailing fields and returns early, so it skips the free
		// text, the orderer EAN and the width check of 269.
		if (ediAisa) {
			writeString(writer, 70, false, dokl.getBsp().getKod(), "Volný text - kontaktní osoba, telefon, fax atd.");
			int eanDod = 0;
			// A value that is not numeric or does not fit in an int falls back to 0 before it is
			// padded to 5 characters.
			try {
				eanDod = Integer.parseInt(eanDodavatele);
			} catch (NumberFormatException nfe) {
				eanDod = 0;
			}
			writeString(writer, 5, false, WSStringUtils.formatRight(Integer.toString(eanDod), 5, "0"), "EAN dodavatele");

			writeString(writer, 15, false, WSStringUtils.formatRight(dokl.getKod(), 15, "0"), "Číslo dokladu");

			// Sums the quantities of the non-cancelled items only.
			double soucetMj = 0D;
			for (PolDokl polDokl : dokl.getNestornovanePolozkyDokladu()) {
				soucetMj += polDokl.getMnozMj();
			}
			writeDouble(writer, 14, 3, false, soucetMj, "Součet MJ z položek dokladu");

			// konec řádku
			writeLN(writer);
			return;
		}

		// Each part is added with a leading space, and the trim before writing removes the first
		// one.
		if (!WSValidationUtil.isBlank(dokl.getPopis())) {
			text += " " + dokl.getPopis();
		}
		if (dokl.getDodPodm() != null) {
			text += " Dod.podm.: " + dokl.getDodPodm().getNazev();
		}
		if (nastaveni.getTel() != null) {
			text += " " + nastaveni.getTel();
		}
		if (nastaveni.getEmail() != null) {
			text += " " + nastaveni.getEmail();
		}
		if (nastaveni.getFax() != null) {
			text += " " + nastaveni.getFax();
		}
		writeString(writer, 70, false, text.trim(), "Volný text - kontaktní osoba, telefon, fax atd.");
		writeString(writer, 17, true, eanObjednatele, "EAN objednatele");
		
		// The full header must end at column 269.
		assertPosition(269);
		
		//konec řádku
		writeLN(writer);
	}

	/**
	 * Works on a clone, so the caller's date is never changed. Each added day is preceded by a
	 * weekend skip, and a final skip keeps the result off a weekend. Zero or a negative count
	 * returns an unchanged copy.
	 */
	protected Calendar addWorkDays(Calendar originalDate, int pocetPridanychDni) {
		Calendar datum = (Calendar) originalDate.clone();

		if (pocetPridanychDni > 0) {
			int dniZbyva = pocetPridanychDni;
			while (dniZbyva > 0) {
				WSCalendarUtil.skipWeekend(datum); //pokud se shoduje přesně datum s víkendem
				datum.add(Calendar.DAY_OF_YEAR, 1); //přidám následující den
				dniZbyva--;
			}

			WSCalendarUtil.skipWeekend(datum); //poslední přidaný den nesmí připadnout na víkend
		}

		return datum;
	}

	@Override
	public void writeLine(int lineNo, PrintWriter writer, Doklad doklad, PolDokl pol) throws EDIException{
		// Only when the pattern exists can a number found in the item note replace the sequential
		// line number; without a match, the sequential number is kept.
		if (saveOrderLinNrPattern != null) {
			Integer customCisRad = parseCisRad(pol.getPoznam());
			lineNo = customCisRad != null ? customCisRad : lineNo;
		}
		
		writeString(writer, 3, true, "LIN", "uvození 'LIN'");
		writeNumber(writer, 6, true, lineNo, "Číslo řádku");
		writeString(writer, 25, true, pol.getEanKod(), "EAN zboží");
		writeString(writer, 25, false, pol.getKod(), "Číslo zboží dodavatele");
		writeString(writer, ediFormat.getDesadvTypPolozkyLength(), false, "Z", "Typ položky (Z-zboží, O-obaly)");
		writeDouble(writer, 12, 3, false, getPocetSpotrebitelskychJednotekVBaleni(pol), "Počet spotřebitelských jednotek v balení");
		// The unit price is always written as zero.
		writeDouble(writer, 12, 2, false, 0d, "Cena za jednotku");
		writeDouble(writer, 5, 2, false, pol.getSzbDph(), "Sazba DPH");

		writeDouble(writer, 12, 3, true, getDodaneMnozstvi(pol), "Dodané množství");
		writeString(writer, 3, false, getMernaJednotka(pol), "Měrná jednotka množství");

		writeString(writer, 15, false, pol.getSarze(), "Číslo šarže");
		writeDate(writer, false, null, "Vyrobeno dne");
		writeDate(writer, false, pol.getExpirace(), "Minimální trvanlivost do");
		writeDate(writer, false, null, "Použitelnost do");
		// In line records, the customer order and invoice numbers are written as empty strings
		// rather than null.
		writeString(writer, 15, false, "", "Číslo objednávky zákazníka");
		writeString(writer, 15, false, "", "Číslo faktury");
		writeString(writer, 45, false, pol.getNazev(), "Specifikace");

		String SSCCKod = "";
		boolean ediEpico = paramProvider.isTrue(ParamConstants.Parameter.EDI_EPICO);
		// The SSCC code is filled only in the EPICO variant and only for customers whose IC is in
		// the configured list; it is taken from the document's doprava value.
		if (ediEpico) {
			String icOdberatele = doklad.getIc();
			List<String> icProSSCC = paramProvider.getStringList(ParamConstants.Parameter.EDI_EPICO_DESADV_SSCC);
			if (icProSSCC.contains(icOdberatele)) {				//pokud je IC v seznamu tak doplním
				SSCCKod = doklad.getDoprava();
			}
		}
		writeString(writer, 18, false, SSCCKod, "SSCC kód");

		// The expected width depends on the format chosen in the constructor.
		assertPosition(ediFormat.getDesadvLineLength());
		//konec řádku
		writeLN(writer);
	}

	/**
	 * Must run only after the pattern is compiled, which writeLine checks. A blank note returns
	 * null. Otherwise the first match wins, so a note "text $EDI_ORDER_LINNR=12" gives 12.
	 */
	protected Integer parseCisRad(String pozn) {
		if (StringUtils.isBlank(pozn)) {
			return null;
		}
		Matcher m = saveOrderLinNrPattern.matcher(pozn);
		if (m.find()) {
			return Integer.valueOf(m.group(1));
		}
		return null;
	}


}
