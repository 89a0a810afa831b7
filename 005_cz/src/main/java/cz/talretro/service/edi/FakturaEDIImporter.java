/*
 * Converts the fixed-width records of a received EDI INVOIC invoice into XML elements for a
 * document import. readHeader writes the header tags and sets domaciMena, which readLine and
 * readSum read afterwards to choose between home-currency and foreign-currency sum fields.
 * readLine loads the current VAT rates once, caches them in sazbyDph and matches each line's rate
 * against them. readSum writes the VAT breakdown and totals in the invoice currency, and readErt
 * writes the same totals converted to home currency.
 */
package cz.talretro.service.edi;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.importer.CenikImportHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamWriter;

public class FakturaEDIImporter extends EDIImporter {
	/**
	 * VAT rates keyed by string, used to map a line's numeric rate to its rate type; null until
	 * the first readLine loads it or setSazbyDph supplies it, and never reloaded once set.
	 */
	private Map<String, SazbaDph> sazbyDph = null;
	private final boolean saveOrderNr;
	private final boolean linEanMandatory;
	/**
	 * True when the invoice currency is blank or is the project's base currency; it starts as
	 * true, so lines or sums read before any header are treated as home currency.
	 */
	private boolean domaciMena = true;

	/**
	 * Do kterého parametru sázet číslo objednávky
	 */
	public static final String EDI_FAP_SAVE_ORDER_NR_PARAM = "EDI_ORDER_NR";

	public FakturaEDIImporter(WSValueObjectBL voBl) {
		super(voBl);
		final UctoProject project = (UctoProject) voBl.getProject();
		// Both flags are read once here: order numbers are saved only when the parameter is set,
		// and the line EAN is mandatory unless the parameter that makes it optional is true.
		saveOrderNr = project.getParamProvider().isTrue(ParamConstants.Parameter.EDI_FAP_SAVE_ORDER_NR);
		linEanMandatory = project.getParamProvider().isNotTrue(ParamConstants.Parameter.EDI_IMPORT_LIN_EAN_NEPOVINNY);
	}

	@Override
	public String getTagName() {
		return "faktura-prijata";
	}

	@Override
	public String getLineTagName() {
		return "faktura-prijata-polozka";
	}

	@Override
	public String getSubLineTagName() {
		return "polozkyDokladu";
	}

	@Override
	public String getMessageType() {
		return "INVOIC";
	}

	@Override
	public void readHeader(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
		if (typDokladu != null) {
			writeTag(xml, "typDokl", typDokladu.getId());
		}
		// The two numbers are the start and end columns of the field in the record; the document
		// number is mandatory and is reused in the external id below.
		String cisDosle = readString(radka, 3, 18, true, "Číslo daňového dokladu");
		writeTag(xml, "cisDosle", cisDosle);

		writeTag(xml, "datVyst", readDate(radka, 24, 32, false, "Datum vystavení"));
		writeTag(xml, "duzpPuv", readDate(radka, 32, 40, false, "Datum uskutečnění zdanitelného plnění"));
		writeTag(xml, "datSplat", readDate(radka, 72, 80, true, "Datum splatnosti"));
		writeTag(xml, "cisSml", readString(radka, 83, 98, false, "Číslo smlouvy"));
		writeTag(xml, "cisObj", readString(radka, 98, 113, false, "Číslo objednávky zákazníka"));
		writeTag(xml, "cisDodak", readString(radka, 144, 159, false, "Číslo dodacího listu"));

		String eanDodavatele = readString(radka, 306, 323, false, "EAN dodavatele");
		// The supplier reference is built with the "ean:" prefix even when the EAN field is blank.
		writeTagIfNotFoundNull(xml, "firma", "ean:" + eanDodavatele);
		writeTagIfValueNotBlank(xml, "buc", readString(radka, 370, 387, false, "Číslo bank. účtu dodavatele"));
		writeTagIfValueNotBlankNotFoundNull(xml, "smerKod", readString(radka, 387, 391, false, "Směrový kód banky"), "code:");
		writeTagIfValueNotBlankNotFoundNull(xml, "konSym", readString(radka, 391, 395, false, "Konstantní symbol platby"), "code:");
		writeTagIfValueNotBlank(xml, "varSym", readString(radka, 395, 405, false, "Variabilní symbol platby"));
		writeTagIfValueNotBlank(xml, "specSym", readString(radka, 405, 415, false, "Specifický symbol platby"));

		String mena = readString(radka, 415, 418, false, "Měna");
		writeTagIfValueNotBlank(xml, "mena", mena, "code:");
		String domaciMenaDokladu = readString(radka, 418, 421, false, "Domácí měna");
		writeTagIfValueNotBlank(xml, "kurz", readDouble(radka, 429, 437, false, "Kurz"));
		writeTagIfValueNotBlank(xml, "kurzMnozstvi", readDouble(radka, 437, 441, false, "Počet jednotek pro převodní kurz"));

		// A blank converted currency skips the check; a converted currency that the project treats
		// as foreign stops the import.
		if (WSValidationUtil.isNotBlank(domaciMenaDokladu) && voBL.getProject().isCiziMena(domaciMenaDokladu)) {
			final String msg = voBL.getMessage("importEdiMenaNesouhlasi",
					"Přepočtená měna importovaného dokladu neodpovídá domácí měně firmy - [%p : %p].",
					new Object[]{domaciMenaDokladu, voBL.getProject().getKodZaklMeny()});
			throw new EDIException(msg);
		}

		// A blank currency counts as the home currency.
		domaciMena = WSValidationUtil.isBlank(mena) || voBL.getProject().isZaklMena(mena);

		// The external id joins supplier EAN and document number, so importing the same invoice
		// twice yields the same id.
		writeTag(xml, "id", "ext:EDI-INVOIC:" + eanDodavatele + "-" + cisDosle);
	}

	@Override
	public void readLine(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException {
		final Map<String, Object> extraParams = new LinkedHashMap<>();
		// Runs only on the first line; with no voBL the cache stays null and every line gets a
		// null rate type.
		if (sazbyDph == null && voBL != null) {
			SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) voBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			try {
				sazbyDph = sazbaBL.findAktualniSazbyDph();
			} catch (TooManySazebDphException ex) {
				// Both lookup failures are rethrown as EDIException with the original message and
				// cause.
				throw new EDIException(ex.getMessage(), ex);
			} catch (WSDaoException ex) {
				throw new EDIException(ex.getMessage(), ex);
			}
		}

		// Mandatory unless the project parameter makes the line EAN optional.
		String eanKod = readString(radka, 9, 34, linEanMandatory, "EAN zboží");
		writeTagIfValueNotBlank(xml, "eanKod", eanKod);
		writeTagIfValueNotBlank(xml, "kod", readString(radka, 34, 59, false, "Číslo zboží dodavatele"));
		Double mnozMj = readDouble(radka, 62, 74, true, "Množství");
		Double mnozVBaleni = readDouble(radka, 138, 149, false, "Počet spotřebitelských jednotek v balení");
		writeTag(xml, "typCenyDphK", "typCeny.bezDph");
		Double cenaMj = readDouble(radka, 74, 86, true, "Cena za jednotku před odečtením slev");
		Double slevaPol = readDouble(radka, 86, 93, false, "Sleva na položce");
		Double cenaPoSleve = readDouble(radka, 105, 117, false, "Cena za jednotku po odečtení slev");
		Double sumZkl = readDouble(radka, 117, 129, false, "Celková cena za položku");

		// With a line total, the unit price is the total divided by quantity times units per pack,
		// rounded to 6 places, e.g. 120 / (2 * 6) = 10, or 120 / 2 = 60 without a pack count;
		// otherwise the discounted price is used, and failing that the list price plus the line
		// discount.
		if (sumZkl != null) {
			double cenaMjRes;
			if (mnozVBaleni != null && mnozVBaleni != 0d) {
				cenaMjRes = sumZkl / (mnozMj * mnozVBaleni);
			} else {
				cenaMjRes = sumZkl / mnozMj;
			}

			writeTag(xml, "cenaMj", WSMath.round(cenaMjRes, 6));
			// The line total goes to the home-currency or foreign-currency field depending on the
			// header currency.
			writeTag(xml, domaciMena ? "sumZkl" : "sumZklMen", sumZkl);
		} else if (cenaPoSleve != null) {
			writeTag(xml, "cenaMj", cenaPoSleve);
		} else {
			writeTag(xml, "cenaMj", cenaMj);
			writeTag(xml, "slevaPol", slevaPol);
		}

		writeTag(xml, "uplSlevaDokl", false);

		// typ sazby DPH
		Double szbDph = readDouble(radka, 129, 134, false, "Sazba DPH");
		String typSzbDphK = null;
		// Rates are compared by exact double equality and the first match wins; if nothing
		// matches, the typSzbDphK tag is written with null.
		if (szbDph != null && sazbyDph != null) {
			for (Map.Entry<String, SazbaDph> entry : sazbyDph.entrySet()) {
				SazbaDph akt = entry.getValue();
				if (akt.getSzbDph() == szbDph.doubleValue()) {
					typSzbDphK = akt.getTypSzbDphK();
					break;
				}
			}
		}
		writeTag(xml, "typSzbDphK", typSzbDphK);
		// konec typ sazby DPH

		Cenik cenik = WSValidationUtil.isNotBlank(eanKod) ? getCenikForEAN(voBL, eanKod) : null;
		String mjKod = readString(radka, 134, 137, false, "Fakturační měrná jednotka");
		writePolMnoz(xml, cenik, mjKod, mnozMj, mnozVBaleni);

		// The specification runs from column 357 to 427, or to the end of the record when
		// unlimitedLastLINElement is set.
		String nazev = readString(radka, 357, unlimitedLastLINElement ? radka.length() : 427, false, "Specifikace");
		// A non-blank order number from columns 230–245 is kept in extraParams, which ends up
		// serialized in poznam.
		if (saveOrderNr) {
			final String orderNr = readString(radka, 230, 245, false, "Číslo objednávky zákazníka");
			if (!WSValidationUtil.isBlank(orderNr)) {
				extraParams.put(EDI_FAP_SAVE_ORDER_NR_PARAM, orderNr);
			}
		}
		// prilis dlouhy nazev se orizne
		if (!WSValidationUtil.isEmpty(nazev)) {
			writeTagStringAndTrimLongValues(xml, "nazev", nazev);
		}

		CenikImportHelper.TypPolozky typPolozky = getTypPolozky(cenik);
		// Catalogue items reference the price list by the line EAN; for stock items the configured
		// sklad takes precedence, otherwise the delivery place from columns 205–222 is used, and
		// the warehouse is omitted when that lookup returns null.
		if (typPolozky.isKatalogova()) {
			writeTag(xml, "typPolozkyK", "typPolozky.katalog");
			writeTag(xml, "cenik", "ean:" + eanKod);
			if (typPolozky.isSkladova()) {
				if (!WSValidationUtil.isBlank(sklad)) {
					writeTag(xml, "sklad", "code:" + sklad);
				} else {
					Object mistoDodani = getIdMistaDodani(radka, 205, 222, typDokladu);
					if (mistoDodani != null) {
						writeTag(xml, "sklad", mistoDodani);
					}
				}
			}
		} else {
			writeTag(xml, "typPolozkyK", "typPolozky.obecny");
		}

		//extra parametry
		final String poznam = serializeExtraParams(extraParams);
		// poznam is written only when the serialized extra parameters are not blank.
		if (!WSValidationUtil.isBlank(poznam)) {
			writeTag(xml, "poznam", poznam);
		}
	}

	@Override
	protected void readSum(String radka, XMLStreamWriter xml) throws EDIException, IOException {
		// The superclass processes the record first; the tags below are added after its output.
		super.readSum(radka, xml);
		DokladBLImpl dokladBL = (DokladBLImpl) voBL.getVoBL(UctoFormConstants.FAP_AKT_ID);

		// zaokrouhleni
		Double zaokrouhleni = readDouble(radka, 340, 352, false, "Rozdíl zaokrouhlení");
		// Every missing amount in this record defaults to 0, so all sum tags are always written.
		if (zaokrouhleni == null) {
			zaokrouhleni = 0d;
		}
		// konec zaokrouhleni

		Double sumZklZakl = readDouble(radka, 27, 39, false, "Základ daňové skupiny 2 (základní)");
		if (sumZklZakl == null) {
			sumZklZakl = 0d;
		}

		Double sumDphZakl = readDouble(radka, 73, 85, false, "DPH daň. skupiny 2");
		if (sumDphZakl == null) {
			sumDphZakl = 0d;
		}
		// getSumPropDomaciNeboMena picks the home-currency or foreign-currency property name
		// according to domaciMena.
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumZklZakl", domaciMena), sumZklZakl);
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumDphZakl", domaciMena), sumDphZakl);

		Double sumZklSniz = readDouble(radka, 15, 27, false, "Základ daňové skupiny 1 (snížená)");
		if (sumZklSniz == null) {
			sumZklSniz = 0d;
		}

		Double sumDphSniz = readDouble(radka, 61, 73, false, "DPH daň. skupiny 1");
		if (sumDphSniz == null) {
			sumDphSniz = 0d;
		}
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumZklSniz", domaciMena), sumZklSniz);
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumDphSniz", domaciMena), sumDphSniz);

		Double sumZklSniz2 = readDouble(radka, 358, 370, false, "Základ daňové skupiny 1.2 (druhá snížená)");
		if (sumZklSniz2 == null) {
			sumZklSniz2 = 0d;
		}

		Double sumDphSniz2 = readDouble(radka, 376, 387, false, "DPH daň. skupiny 1.2 (druhá snížená)");
		if (sumDphSniz2 == null) {
			sumDphSniz2 = 0d;
		}
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumZklSniz2", domaciMena), sumZklSniz2);
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumDphSniz2", domaciMena), sumDphSniz2);

		Double sumOsv = readDouble(radka, 3, 15, false, "Základ daňové skupiny 0 (osvobozeno)");
		if (sumOsv == null) {
			sumOsv = 0d;
		}
		// The rounding difference is added to the exempt base, so it is counted in the base total.
		sumOsv += zaokrouhleni;
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumOsv", domaciMena), sumOsv);

		// Example: exempt 0 plus rounding 0.4, bases 100, 50 and 0 give a base total of 150.4; VAT
		// 21, 6 and 0 give 27; sumCelkem is 177.4.
		double sumZklCelkem = sumOsv + sumZklZakl + sumZklSniz + sumZklSniz2;
		double sumDphCelkem = sumDphZakl + sumDphSniz + sumDphSniz2;

		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumZklCelkem", domaciMena), sumZklCelkem);
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumDphCelkem", domaciMena), sumDphCelkem);
		writeTag(xml, dokladBL.getSumPropDomaciNeboMena("sumCelkem", domaciMena), sumZklCelkem + sumDphCelkem);

		// Always requests the balancing item.
		writeTag(xml, "generovatDorovnavaciPolozku", true);
	}

	@Override
	protected void readErt(String radka, XMLStreamWriter xml) throws EDIException {
		// v prepocte na domaci menu
		Double sumOsv = WSUtils.defaultIfNull(readDouble(radka, 3, 15, false, "Základ daňové sk.0 (osvobozeno) v přep. (místní) měně"), 0d);
		Double sumZklSniz = WSUtils.defaultIfNull(readDouble(radka, 15, 27, false, "Základ daňové sk.1 (snížená sazba) v přep. (místní) měně"), 0d);
		Double sumZklZakl = WSUtils.defaultIfNull(readDouble(radka, 27, 39, false, "Základ daňové sk.2 (základní sazba) v přep. (místní) měně"), 0d);
		Double sumDphSniz = WSUtils.defaultIfNull(readDouble(radka, 39, 51, false, "DPH daň. skupiny 1 (snížená sazba) v přep. (místní) měně"), 0d);
		Double sumDphZakl = WSUtils.defaultIfNull(readDouble(radka, 51, 63, false, "DPH daň. skupiny 2 (základní sazba) v přep. (místní) měně"), 0d);
		Double sumZklSniz2 = WSUtils.defaultIfNull(readDouble(radka, 63, 75, false, "Základ daň.sk.1.2 (druhá sníž.sazba) v přep. (místní) měně"), 0d);
		Double sumDphSniz2 = WSUtils.defaultIfNull(readDouble(radka, 75, 87, false, "DPH daň.sk. 1.2 (druhá sníž. sazba) v přep. (místní) měně"), 0d);

		writeTagIfValueNotZero(xml, "sumOsv", sumOsv);
		writeTagIfValueNotZero(xml, "sumZklSniz", sumZklSniz);
		writeTagIfValueNotZero(xml, "sumZklZakl", sumZklZakl);
		writeTagIfValueNotZero(xml, "sumDphSniz", sumDphSniz);
		writeTagIfValueNotZero(xml, "sumDphZakl", sumDphZakl);
		writeTagIfValueNotZero(xml, "sumZklSniz2", sumZklSniz2);
		writeTagIfValueNotZero(xml, "sumDphSniz2", sumDphSniz2);

		Double sumZklCelkem = sumZklZakl + sumZklSniz + sumZklSniz2 + sumOsv;
		Double sumDphCelkem = sumDphZakl + sumDphSniz + sumDphSniz2;
		writeTagIfValueNotZero(xml, "sumZklCelkem", sumZklCelkem);
		writeTagIfValueNotZero(xml, "sumDphCelkem", sumDphCelkem);
		writeTagIfValueNotZero(xml, "sumCelkem", sumDphCelkem + sumZklCelkem);
	}

	/**
	 * Supplying rates here makes readLine skip its own lookup, since it loads rates only while the
	 * map is null.
	 */
	public void setSazbyDph(Map<String, SazbaDph> sazbyDph) {
		this.sazbyDph = sazbyDph;
	}

	public Map<String, SazbaDph> getSazbyDph() {
		return this.sazbyDph;
	}
}
