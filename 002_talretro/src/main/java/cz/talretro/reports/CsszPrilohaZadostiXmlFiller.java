/*
 * Builds a DOM document for the NEMPRI benefit-claim attachment from one CsszPrilohaZadosti. The
 * data's version year, held in rokVerze, picks the schema namespace and decides which elements
 * appear, in which order and under which parent. createPrilohaZadostiXml builds the sections in
 * document order and hands sub-sections to the private helpers. Each helper appends to the shared
 * doc field inherited from XMLCreator. The public method must run first, because its createXml
 * call sets up doc. Boolean flags are written through logic, which changes its output format at
 * version year 2025.
 */
package cz.talretro.reports;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.reports.CsszPrilohaZadosti;

import java.net.URL;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.function.Supplier;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CsszPrilohaZadostiXmlFiller extends XMLCreator {
	//region Konstanty
	private static final Logger LOG = LoggerFactory.getLogger(CsszPrilohaZadostiXmlFiller.class);

	private static final String XML_VERZE_GLOBAL = "version";

	private static final String TAG_PRIJEM_MALY = "prijemMalyRozsah";
	private static final String TAG_NAROZENI_DITE = "narozeniDitete";
	private static final String TAG_NAHRADA_PPM = "neredukovanyDVZPPM";
	//endregion
	public Document createPrilohaZadostiXml(CsszPrilohaZadosti data) throws WSBusinessException {
		// The vzor flags are checked from newest to oldest and the first true flag wins. When none
		// is set, the oldest namespace is used.
		if (data.isVzor25()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI25", "NEMPRI", null);
		} else if (data.isVzor20()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI20", "NEMPRI", null);
		} else if (data.isVzor18()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI18", "NEMPRI", null);
		} else if (data.isVzor17()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI17", "NEMPRI", null);
		} else if (data.isVzor16()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI16", "NEMPRI", null);
		} else if (data.isVzor15()) {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI/2.0.0", "NEMPRI", null);
		} else {
			super.createXml("http://schemas.cssz.cz/nem/NEMPRI/1.0.0", "NEMPRI", null);
		}

		// The integer formatter rounds with HALF_EVEN and turns grouping off, so 12345.6 becomes
		// "12346" with no thousands separator. The number formatter keeps up to three fraction
		// digits, using the default locale's decimal separator.
		NumberFormat nnf = NumberFormat.getIntegerInstance();
		nnf.setGroupingUsed(false);
		NumberFormat ndf = NumberFormat.getNumberInstance();
		ndf.setGroupingUsed(false);

		Element docElem = doc.getDocumentElement();
		int rokVerze = data.getRokVerze();

		// From 2016 the root gets a version attribute such as "2020.0" for rokVerze 2020, plus the
		// vendor element. Older files get neither.
		if (rokVerze >= 2016) {
			docElem.setAttribute(XML_VERZE_GLOBAL, rokVerze + ".0");
			addVendorElement(docElem);
		}

		Element prehled = addNewElement(docElem, "datovaVeta");
		prehled.setAttribute("poradoveCislo", "1");

		String druhDavky;
		String cisloPotvrzeni = null;
		// Maps the benefit flags to a type code, checked in this order. Only NEM, OSE/OCR and DLO
		// carry a confirmation number; the rest leave it null. Care benefit is coded OSE from 2025
		// and OCR before that.
		if (data.isNemocenska()) {
			druhDavky = "NEM";
			cisloPotvrzeni = data.getCisloNemocenske();
		} else if (data.isOsetrovne()) {
			druhDavky = rokVerze >= 2025 ? "OSE" : "OCR";
			cisloPotvrzeni = data.getCisloOsetrovne();
		} else if (data.isPenPomVMat()) {
			druhDavky = "PPM";
		} else if (data.isVyrPrisp()) {
			druhDavky = "VPM";
		} else if (data.isOtcovska()) {
			druhDavky = "OPP";
		} else if (data.isDlouhodobeOsetrovne()) {
			druhDavky = "DLO";
			cisloPotvrzeni = data.getCisloOsetrovne();
		} else {
			// This throws an unchecked exception, not WSBusinessException, so callers that only
			// catch the declared exception will not handle an unknown benefit type.
			throw new IllegalArgumentException("Neznamy druhDavky");
		}

		Element dokument = addNewElement(prehled, "dokument");
		// The children of dokument and their order depend on the version: zahranicni comes first
		// from 2016 to 2024, while from 2025 it comes last and uses a different flag.
		if (rokVerze >= 2016 && rokVerze < 2025) {
			addNewElement(dokument, "zahranicni", logic(data, data::isZahrMimoSk));
		}
		if (rokVerze < 2025) {
			addNewElement(dokument, "cisloPotvrzeni", cisloPotvrzeni);
			addNewElement(dokument, "poznamka", null);
		}
		addNewElement(dokument, "kodOSSZ", data.getOsszKod());
		if (rokVerze < 2025) {
			addNewElement(dokument, "nazevOSSZ", data.getOsszNazev(), 30);
		}
		addNewElement(dokument, "druhDavky", druhDavky);
		if (rokVerze >= 2025) {
			addNewElement(dokument, "opravnePodani", logic(data, data::isOpravnePodani));
			addNewElement(dokument, "cisloRozhodnuti", data.getCisloRozhodnuti());
			addNewElement(dokument, "zahranicni", logic(data, data::isZahranicni));
		}

		Element pojistenec = addNewElement(prehled, "pojistenec");
		addNewElement(pojistenec, "jmeno", data.getJmeno(), 100);
		addNewElement(pojistenec, "prijmeni", data.getPrijmeni(), 100);
		// The birth number is kept only when it is shorter than 12 characters, and its slashes are
		// removed, so "123456/7890" becomes "1234567890". A null or longer value is passed on as
		// null.
		String rc = (data.getRc() != null && data.getRc().length() < 12) ? data.getRc().replace("/", "") : null;
		addNewElement(pojistenec, "rodneCislo", rc);

		// A kontakt element is written only from 2025, and only when the phone or the e-mail is
		// non-blank.
		if (rokVerze >= 2025 && (StringUtils.isNotBlank(data.getPojistenecEmail()) || StringUtils.isNotBlank(data.getPojistenecTel()))) {
			Element kontakt = addNewElement(pojistenec, "kontakt");
			addNewElementNBlank(kontakt, "telefon", data.getPojistenecTel());
			addNewElementNBlank(kontakt, "email", data.getPojistenecEmail());
		}

		Element zamestnani = addNewElement(prehled, "zamestnani");
		addNewElement(zamestnani, "VSZamestnavatel", data.getVarSymbol());
		addNewElement(zamestnani, "ICZamestnavatel", data.getIc());
		addNewElement(zamestnani, "nazevZamestnavatel", data.getZamestnavatel(), 144);
		addNewElement(zamestnani, "zamestnanOd", WSFormatUtil.formatToShortSqlDate(data.getNastupDoZam()));
		// zamestnanDo is written only for employment that has an end date.
		if (data.getUkonceniZam() != null) {
			addNewElement(zamestnani, "zamestnanDo", WSFormatUtil.formatToShortSqlDate(data.getUkonceniZam()));
		}
		addNewElement(zamestnani, "druhCinnosti", data.getDruhCinnosti());

		// From 2025 the decisive period and the employer confirmation appear only for NEM, PPM,
		// VPM, OPP, or for care benefits at onset. For example, OSE with only oseTrvani set gives
		// false, so both sections are skipped.
		boolean bPotvrzeni25 = rokVerze >= 2025 && (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp() || data.isOtcovska() || data.isOseVznik() || data.isDloVznik());

		if ((rokVerze < 2025) || bPotvrzeni25) {
			Element rozhodneObdobi = addNewElement(prehled, "rozhodneObdobi");

			addNewElement(rozhodneObdobi, "rozhodneObdobiOd", WSFormatUtil.formatToShortSqlDate(data.getRozObdOd()));
			addNewElement(rozhodneObdobi, "rozhodneObdobiDo", WSFormatUtil.formatToShortSqlDate(data.getRozObdDo()));

			if (data.getZapPrijem() != null && !data.getZapPrijem().isEmpty()) {
				// From 2025 the month list and its entries are renamed seznamObdobi/obdobi.
				String polozkyName = (rokVerze >= 2025) ? "seznamObdobi" : "polozky";
				String polozkaName = (rokVerze >= 2025) ? "obdobi" : "polozka";
				Element polozky = addNewElement(rozhodneObdobi, polozkyName);
				for (CsszPrilohaZadosti.PrilZadPolozka pol : data.getZapPrijem()) {
					// Calendar.MONTH counts from zero, so January reads as 0 and is written as 1.
					int mesic = pol.getMesRok().get(Calendar.MONTH) + 1;
					int rok = pol.getMesRok().get(Calendar.YEAR);

					Element polozka = addNewElement(polozky, polozkaName);
					addNewElement(polozka, "kalendarniMesic", Integer.toString(mesic));
					addNewElement(polozka, "kalendarniRok", Integer.toString(rok));
					addNewElement(polozka, "zapocitatelnyPrijem", nnf.format(pol.getVymerZaklad()));
					addNewElement(polozka, "vylouceneDny", nnf.format(pol.getPocetDnu()));
				}
			}
			// The totals are written only when at least one of them is non-zero. With zero income
			// and zero excluded days, both elements are left out.
			if (data.getCelkemZaklad() != 0.0 || data.getCelkemDnu() != 0.0) {
				addNewElement(rozhodneObdobi, "zapocitatelnyPrijemCelkem", nnf.format(data.getCelkemZaklad()));
				addNewElement(rozhodneObdobi, "vylouceneDnyCelkem", nnf.format(data.getCelkemDnu()));
			}

			if (data.getVysePrijmuZaklad() != 0.0) {
				addNewElement(rozhodneObdobi, "pravdepodobnaVysePrijmu", ndf.format(data.getVysePrijmuZaklad()));
			}
		}

		Element prilohaStrana2 = null;
		Element potvrzeniZamestnavatele = null;
		Element potvrzeniParent = prehled;
		// From 2025 the benefit sections sit under davka in a child named after the lowercased
		// type code, so "NEM" becomes "nem". Before 2025 they hang directly off datovaVeta.
		if (rokVerze >= 2025) {
			Element davka = addNewElement(prehled, "davka");
			potvrzeniParent = addNewElement(davka, druhDavky.toLowerCase());
			addDavkaHeader(data, potvrzeniParent);
		}

		if ((rokVerze < 2025) || bPotvrzeni25) {
			potvrzeniZamestnavatele = addNewElement(potvrzeniParent, "potvrzeniZamestnavatele");
			addPotvrzeniZamestnavateleHeader(data, potvrzeniZamestnavatele, ndf);
		}

		// Before 2025 the second page is its own element. From 2025 its content is merged into
		// potvrzeniZamestnavatele. When neither case applies, the variable stays null and
		// addPotvrzeniZamestnavateleOther is skipped.
		if (rokVerze < 2025) {
			prilohaStrana2 = addNewElement(prehled, "prilohaStrana2");
		} else  if (bPotvrzeni25) {
			prilohaStrana2 = potvrzeniZamestnavatele;
		}
		if (prilohaStrana2 != null) {
			addPotvrzeniZamestnavateleOther(data, prilohaStrana2, ndf);
		}
		// The request and payout sections exist only from 2025, and each one is added only for the
		// benefit kinds and phases listed in its condition.
		if (rokVerze >= 2025) {
			if (data.isOtcovska() || data.isPenPomVMat() || data.isOsetrovne() || data.isDlouhodobeOsetrovne()) {
				addZadostODavku(data, potvrzeniParent);
			}
			if (data.isOtcovska() || data.isOseTrvani() || data.isOseUkonceni() || data.isDloTrvani() || data.isDloUkonceni()) {
				addPodkladyProVyplatDavky(data, potvrzeniParent);
			}
		}

		// Before 2025 prilohaStrana2 is set on every path, so the pre-2025 branches below can
		// append to it without a null check.
		Element dalsiSdeleniParent = (rokVerze >= 2025) ? prehled : prilohaStrana2;
		addNewElementNBlank(dalsiSdeleniParent, "dalsiSdeleni", data.getDalsiSdeleni(), 200);
		if (rokVerze >= 2025) {
			// From 2025 the contact block is added only when at least one of its three values is
			// non-blank.
			if (StringUtils.isNotBlank(data.getKontaktTelefon()) || StringUtils.isNotBlank(data.getKontaktEmail()) || StringUtils.isNotBlank(data.getKontaktPracovnik())) {
				Element kontaktPracovnik = addNewElement(prehled, "kontaktPracovnik");
				addNewElementNBlank(kontaktPracovnik, "telefon", data.getKontaktTelefon());
				addNewElementNBlank(kontaktPracovnik, "email", data.getKontaktEmail());
				addNewElementNBlank(kontaktPracovnik, "kontaktniPracovnik", data.getKontaktPracovnik(), 100);
			}
		} else {
			addNewElement(prilohaStrana2, "kontaktniPracovnik", data.getKontaktPracovnik(), 100);
			addNewElement(prilohaStrana2, "kontaktniTelefon", data.getKontaktTelefon());
			// The e-mail element was introduced in 2017, and it is written only when the e-mail is
			// non-blank.
			if (rokVerze >= 2017 && !WSValidationUtil.isBlank(data.getKontaktEmail())) {
				addNewElement(prilohaStrana2, "kontaktniEmail", data.getKontaktEmail());
			}
		}
		if (rokVerze < 2025) {
			addNewElement(prilohaStrana2, "podanoV", data.getMesto(), 100);
		}

		Element platebniSpojeniParent = (rokVerze >= 2025) ? prehled : prilohaStrana2;
		addPlatebniSpojeni(platebniSpojeniParent, data, rokVerze);

		// validace proti XSD jen ve snapshot verzi
		if (rokVerze >= 2025 && WSUtils.isSnapshotVersion(WSConfig.getApplicationVersionDetail())) {
			// A missing schema resource fails with a NullPointerException that carries the
			// message, before validation is attempted.
			URL xsd = this.getClass().getResource("/resources/csszprilohazadosti/NEMPRI25_20241130.xsd");
			Objects.requireNonNull(xsd, "Nenalezeno XSD.");
			try {
				WSXmlUtil.validateXml(doc, xsd);
			} catch (Exception e) {
				String msg = "Nevalidni XML: " + e.getMessage();
				try {
					throw new WSBusinessException(msg + "\n" + WSXmlUtil.writeXmlDocumentToString(doc));
				} catch (TransformerException ex) {
					throw new RuntimeException(ex);
				}
			}
		}

		return doc;
	}

	/**
	 * Upřesňující údaje k příslušnému dokumentu
	 * @param data PrilZadost
	 * @param davka davka
	 */
	private void addDavkaHeader(CsszPrilohaZadosti data, Element davka) {

		// Exactly one trio of phase flags is written. DLO is checked before OSE, and other benefit
		// types get no header.
		if (data.isDlouhodobeOsetrovne()) {
			addNewElement(davka, "dloVznik", logic(data, data::isDloVznik));
			addNewElement(davka, "dloTrvani", logic(data, data::isDloTrvani));
			addNewElement(davka, "dloUkonceni", logic(data, data::isDloUkonceni));
		} else if (data.isOsetrovne()) {
			addNewElement(davka, "oseVznik", logic(data, data::isOseVznik));
			addNewElement(davka, "oseTrvani", logic(data, data::isOseTrvani));
			addNewElement(davka, "oseUkonceni", logic(data, data::isOseUkonceni));
		}
	}

	/**
	 * Žádost o dávku
	 * @param data PrilZadost
	 * @param davka DAVKA
	 */
	private void addZadostODavku(CsszPrilohaZadosti data, Element davka) {

		// This method is called only for version years from 2025, so every logic value here is "1"
		// or "0".
		Element zadost = addNewElement(davka, "zadostODavku");

		// Only OPP, PPM and the onset phase of care benefits carry a start date.
		if (data.isOtcovska() || data.isPenPomVMat() ||data.isOseVznik() || data.isDloVznik()) {
			addNewElement(zadost, "odeDne", WSFormatUtil.formatToShortSqlDate(data.getOdeDne()));
		}
		if (data.isPenPomVMat()) {
			addNewElementNBlank(zadost, "duvodPece", data.getDuvodPece());
			// Children are numbered from 1 through i + 1. The list is written only when a care
			// reason is set and the list is non-empty.
			if (data.getDuvodPece() != null && data.getOsobyBlizkeHlav() != null && !data.getOsobyBlizkeHlav().isEmpty()) {
				Element deti = addNewElement(zadost, "deti");
				int i = 0;
				for (OsobaBlizkaHlav oh : data.getOsobyBlizkeHlav()) {
					addOsetrovanaOsoba(deti, oh, true, i + 1);
					i++; // poradoveCisloDitete
				}
			}
		}
		if (data.isOtcovska()) {
			// Passing -1 tells addOsetrovanaOsoba to leave out poradoveCisloDitete.
			addOsetrovanaOsoba(zadost, data.getOsobaBlizkaHlav(), true, -1);
			addNewElement(zadost, "duvodOtcovske", data.getDuvodOtcovske());
		}

		if (data.isOsetrovne() || data.isDlouhodobeOsetrovne()) {
			// An end date is needed only for the continuation and termination phases.
			if (data.isOseTrvani() || data.isOseUkonceni() || data.isDloTrvani() || data.isDloUkonceni()) {
				addNewElement(zadost, "doDne", WSFormatUtil.formatToShortSqlDate(data.getDoDne()));
			}

			if (data.isOsetrovneVznik()) {
				addOsetrovanaOsoba(zadost, data.getOsobaBlizkaHlav(), false, -1);
			}

			if (data.isDloVznik()) {
				addNewElementNBlank(zadost, "kodVztah", data.getKodVztah());
			}

			if (data.isDloVznik()) {
				addNewElement(zadost, "jeStridani", logic(data, data::isJeStridani));
			}


			if (data.isOseVznik()) {
				// These three flags are emitted only when they are true, so they can appear only
				// as "1".
				if (data.isOnemocnela()) {
					addNewElement(zadost, "onemocnela", logic(data, data::isOnemocnela));
				}
				if (data.isNarizenaKarantena()) {
					addNewElement(zadost, "narizenaKarantena", logic(data, data::isNarizenaKarantena));
				}
				if (data.isNemuzePecovatODite()) {
					addNewElement(zadost, "nemuzePecovatODite", logic(data, data::isNemuzePecovatODite));
				}
				if (data.isUzavrenaSkola()) {
					Element uzavrenaSkola = addNewElement(zadost, "uzavrenaSkola");
					addNewElement(uzavrenaSkola, "nazevZarizeniSkoly", data.getNazevZarizeniSkoly());
					addNewElement(uzavrenaSkola, "ICZarizeniSkoly", data.getIcZarizeniSkoly());
				}
				addNewElement(zadost, "spolecnaDomacnost", logic(data, data::isSpolecnaDomacnost));
				addNewElement(zadost, "jeOsamely", logic(data, data::isJeOsamely));
				addNewElement(zadost, "vPeciDiteDo16Let", logic(data, data::isvPeciDiteDo16Let));
			}

			if (data.isOseVznik() || data.isDloVznik()) {
				addNewElement(zadost, "narokNaPPMjinouOsobou", logic(data, data::isNarokNaPPMjinouOsobou));
			}

			// The follow-up questions about the other person depend on the answer to
			// narokNaPPMjinouOsobou.
			if (data.isOsetrovne() && data.isNarokNaPPMjinouOsobou()) {
				addNewElement(zadost, "narokNaRPjinaOsobaNecerpaVolnoNeboOSVC", logic(data, data::isNarokNaRPjinaOsobaNecerpaVolnoNeboOSVC));
			}

			if ((data.isOseVznik() || data.isDloVznik()) && data.isNarokNaPPMjinouOsobou()) {
				addNewElement(zadost, "jinaFOParagraf57", logic(data, data::isJinaFOParagraf57));
			}

			if (data.isDloVznik()) {
				addNewElement(zadost, "spolecnaDomacnost", logic(data, data::isSpolecnaDomacnost));
			}

			if (data.isOseTrvani() || data.isOseUkonceni() || data.isDloTrvani() || data.isDloUkonceni()) {
				addNewElement(zadost, "pecovalOsobne", logic(data, data::isPecovalOsobne));

				// The pecovalVeDnech wrapper holds exactly one obdobi taken from
				// getPecovalVeDnech, so that value must be non-null in these phases.
				Element pecovalVeDnech = addNewElement(zadost, "pecovalVeDnech");
				Element obdobi = addNewElement(pecovalVeDnech, "obdobi");
				addNewElement(obdobi, "od", WSFormatUtil.formatToShortSqlDate(data.getPecovalVeDnech().getDatumOd()));
				addNewElement(obdobi, "do", WSFormatUtil.formatToShortSqlDate(data.getPecovalVeDnech().getDatumDo()));
			}

			if (data.isOseVznik()) {
				addNewElementNBlank(zadost, "kodRodVztah", data.getKodRodVztah());
			}
		}

	}

	/**
	 * The isDite flag picks the element name. Here i is the child's 1-based number, or -1 to skip
	 * numbering. The birth number is passed through LegislVystupyHelper.normalizeRc only when it
	 * is non-blank, and the birth date only when it is present.
	 */
	private void addOsetrovanaOsoba(Element zadost, OsobaBlizkaHlav dite, boolean isDite, int i) {
		String tagName = (isDite) ? "dite" : "osetrovanaOsoba";
		Element diteEl = addNewElement(zadost, tagName);
		addNewElement(diteEl, "jmeno", dite.getJmeno());
		addNewElement(diteEl, "prijmeni", dite.getPrijmeni());
		if (StringUtils.isNotBlank(dite.getRodCis())) {
			addNewElement(diteEl, "rodneCislo", LegislVystupyHelper.normalizeRc(dite.getRodCis()));
		}
		if (dite.getDatNaroz() != null) {
			addNewElement(diteEl, "datumNarozeni", WSFormatUtil.formatToShortSqlDate(dite.getDatNaroz()));
		}
		if (i != -1) {
			addNewElement(diteEl, "poradoveCisloDitete", i);
		}
	}

	/**
	 * Podklady pro výplatu Dávky
	 * @param data class
	 * @param davka DAVKA
	 */
	private void addPodkladyProVyplatDavky(CsszPrilohaZadosti data, Element davka) {

		Element podklady = addNewElement(davka, "podkladyProVyplatDavky");

		// The last-day worked flag applies only to the termination phase of care benefits.
		if (data.isOseUkonceni()) {
			addNewElement(podklady, "pracovalPoslDenPD", logic(data, data::isPracovalPoslDenPD));
		}
		// Because && binds tighter than ||, this reads as NEM or PPM or VPM, or (OPP or DLO
		// termination) with a return date present, or OSE termination with work on the last day.
		if (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp()|| (data.isOtcovska() || data.isDloUkonceni()) && data.getDatumNavratDoPrace() != null || data.isOseUkonceni() && data.isPracovalPoslDenPD()) {
			addNewElement(podklady, "pracovniDobaPoslDenPD", data.getPracovniDobaPoslDenPD());
			addNewElement(podklady, "pocetOdpracHodinPoslDenPD", data.getPocetOdpracHodinPoslDenPD());
		}
		if (data.isDlouhodobeOsetrovne() || data.isOtcovska() || data.isOsetrovne()) {
			if (data.isDlouhodobeOsetrovne()) {
				// The return-to-work date is placed before planovaneSmeny for DLO, but after
				// planovaneSmenyOdpracoval for OPP, so the element order differs by benefit.
				addNewElementNBlank(podklady, "datumNavratDoPrace", WSFormatUtil.formatToShortSqlDate(data.getDatumNavratDoPrace()));
			}
			if (data.isOtcovska() || data.isOseTrvani() || data.isOseUkonceni() || data.isDloTrvani() || data.isDloUkonceni()) {
				addNewElement(podklady, "planovaneSmeny", logic(data, data::isPlanovaneSmeny));
			}
			if (((data.isOseTrvani() || data.isOseUkonceni()) && data.isPlanovaneSmeny()) || data.isOtcovska()) {
				addNewElement(podklady, "planovaneSmenyOdpracoval", logic(data, data::isPlanovaneSmenyOdpracoval));
			}
			if (data.isOtcovska()) {
				addNewElementNBlank(podklady, "datumNavratDoPrace", WSFormatUtil.formatToShortSqlDate(data.getDatumNavratDoPrace()));
			}
			// The shift schedule is listed only for DLO continuation or termination with planned
			// shifts. Every period becomes one obdobi with od/do dates.
			if (data.isPlanovaneSmeny() && (data.isDloTrvani() || data.isDloUkonceni())) {
				Element rozvrhSmen = addNewElement(podklady, "seznamRozvrhuSmen");
				for (CsszPrilohaZadosti.Obdobi obdobi : data.getRozvrhySmen()) {
					Element obdobiEl = addNewElement(rozvrhSmen, "obdobi");
					addNewElement(obdobiEl, "od", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumOd()));
					addNewElement(obdobiEl, "do", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumDo()));
				}
			}
			// getPraceVeDnech is called before the phase checks, so it must return a non-null list
			// for every benefit that reaches this method.
			if (!data.getPraceVeDnech().isEmpty() && (data.isDloTrvani() || data.isDloUkonceni() || data.isOtcovska() || data.isOseTrvani() || data.isOseUkonceni())) {
				Element seznamPrace = addNewElement(podklady, "seznamPraceVeDnech");
				for (CsszPrilohaZadosti.Obdobi obdobi : data.getPraceVeDnech()) {
					Element obdobiEl = addNewElement(seznamPrace, "obdobi");
					addNewElement(obdobiEl, "od", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumOd()));
					addNewElement(obdobiEl, "do", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumDo()));
				}
			}
			// maVolno is written for DLO continuation and termination. The leave periods follow
			// only when it is true.
			if ((data.isDloTrvani() || data.isDloUkonceni())) {
				addNewElement(podklady, "maVolno", logic(data, data::isMaVolno));
				if (data.isMaVolno()) {
					Element pracovniVolno = addNewElement(podklady, "pracovniVolno");
					for (CsszPrilohaZadosti.Obdobi obdobi : data.getPracovniVolno()) {
						Element obdobiEl = addNewElement(pracovniVolno, "obdobi");
						addNewElement(obdobiEl, "od", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumOd()));
						addNewElement(obdobiEl, "do", WSFormatUtil.formatToShortSqlDate(obdobi.getDatumDo()));
					}
				}
			}
		}
	}

	/**
	 * Writes the opening of the employer confirmation. From 2025 the pracoval flag goes here,
	 * while before 2025 addPotvrzeniZamestnavateleOther writes it instead. Hours worked and shift
	 * length follow only when the employee worked.
	 */
	private void addPotvrzeniZamestnavateleHeader(CsszPrilohaZadosti data, Element potvrzeni, NumberFormat ndf) {
		int rokVerze = data.getRokVerze();

		if (rokVerze >= 2025) {
			addNewElement(potvrzeni, "pracoval", logic(data, data::isZamPracoval));
		}
		if (data.isZamPracoval()) {
			addNewElement(potvrzeni, "pocetOdpracovanychHodin", ndf.format(data.getZamPracovalHodin()));
			addNewElement(potvrzeni, "pracovniDoba", ndf.format(data.getDelkaPrvniSmeny()));
		}
	}

	/**
	 * Fills the rest of the employer confirmation, or the second page before 2025. Each element is
	 * gated by benefit type and version year, and this order of appends sets the order of the
	 * elements in the output.
	 */
	private void addPotvrzeniZamestnavateleOther(CsszPrilohaZadosti data, Element potvrzeni, NumberFormat ndf) {
		int rokVerze = data.getRokVerze();

		if (rokVerze < 2025) {
			addNewElement(potvrzeni, "pracoval", logic(data, data::isZamPracoval));
		}

		// The small-scope income element is written only when the income is non-zero.
		if (data.getZapocitPrijem() != 0.0){
			addNewElement(potvrzeni, TAG_PRIJEM_MALY, ndf.format(data.getZapocitPrijem()));
		}

		// From 2025 an OPP confirmation ends after the income element.
		if (rokVerze >= 2025 && data.isOtcovska()) {
			return;
		}

		// Pension data is written only for NEM, PPM and VPM. The pension kind needs both the flag
		// and a non-null pension type.
		boolean isDuchodSupported = data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp();
		if (isDuchodSupported) {
			addNewElement(potvrzeni, "pobiraDuchod", logic(data, data::isZamPobiraDuchod));
		}
		if (data.isZamPobiraDuchod() && data.getDruhDuchodu() != null && isDuchodSupported) {
			addNewElement(potvrzeni, "druhDuchodu", data.getDruhDuchodu().getKodDuchodu());
		}

		if (data.isNemocenska() || data.isVyrPrisp() || data.isOsetrovne() || data.isDlouhodobeOsetrovne()) {
			addNewElement(potvrzeni, "jeStudentem", logic(data, data::isStundent));

			// pro >= 2025 je tag nepouzitelny, pokud neni zamestnanec student
			if (rokVerze < 2025 || (rokVerze >= 2025 && data.isStundent())) {
				addNewElement(potvrzeni, "spadaDoPrazdnin", logic(data, data::isPrazdniny));
			}
		}
		if (data.isNemocenska() || data.isVyrPrisp()) {
			addNewElement(potvrzeni, "dobaVolnaPrvniZamestnani", logic(data, data::isMaSjednano));
		}

		// For care benefits from 2025, reassignment is written here, because the branch further
		// down covers only NEM, PPM and VPM.
		if (rokVerze >= 2025 && (data.isDlouhodobeOsetrovne() || data.isOsetrovne())) {
			addNewElement(potvrzeni, "prevedenaNaJinouPraci", logic(data, data::isJinaPrace));
			if (data.isJinaPrace()) {
				addNewElement(potvrzeni, "datumNaJinouPraci", WSFormatUtil.formatToShortSqlDate(data.getDatumJinaPrace()));
			}
		}


		// The unpaid-leave element exists from 2017, and its dates follow only when the flag is
		// true.
		if (rokVerze >= 2017 && (data.isNemocenska() || data.isOseVznik() || data.isDloVznik())) {
			addNewElement(potvrzeni, "volnoBezNahrady", logic(data, data::isVolnoBezNahrady));
			if (data.isVolnoBezNahrady()) {
				addNewElement(potvrzeni, "volnoBezNahradyOd", WSFormatUtil.formatToShortSqlDate(data.getPracovniVolnoOd()));
				addNewElement(potvrzeni, "volnoBezNahradyDo", WSFormatUtil.formatToShortSqlDate(data.getPracovniVolnoDo()));
			}
		}

		// Before 2025 nastupujePPM is written for every benefit. From 2025 it is written only for
		// NEM, VPM and PPM.
		if (rokVerze < 2025 || (data.isNemocenska() || data.isVyrPrisp() || data.isPenPomVMat())) {
			addNewElement(potvrzeni, "nastupujePPM", logic(data, data::isNastupuje));
		}

		if (rokVerze >= 2025) {
			if (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp()) {
				boolean isNastupuje = data.isNastupuje() && (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp());
				if (isNastupuje) {
					addNewElement(potvrzeni, TAG_NAROZENI_DITE, WSFormatUtil.formatToShortSqlDate(data.getNarPredDitete()));
				}
				addNewElement(potvrzeni, "prevedenaNaJinouPraci", logic(data, data::isJinaPrace));
				if (data.isJinaPrace()) {
					addNewElement(potvrzeni, "datumNaJinouPraci", WSFormatUtil.formatToShortSqlDate(data.getDatumJinaPrace()));
				}
				addNewElement(potvrzeni, "exekuce", logic(data, data::isExekuce));
				addNewElement(potvrzeni, "insolvence", logic(data, data::isInsolvence));
			}
		} else if (rokVerze >= 2015) {
			addNewElement(potvrzeni, "prevedenaNaJinouPraci", data.isJinaPrace() ? "A" : "N");
			if (data.isJinaPrace()) {
				addNewElement(potvrzeni, "datumNaJinouPraci", WSFormatUtil.formatToShortSqlDate(data.getDatumJinaPrace()));
			}
			addNewElement(potvrzeni, "exekuce", data.isExekuce() ? "A" : "N");
			addNewElement(potvrzeni, "insolvence", data.isInsolvence() ? "A" : "N");
			if (data.isNastupuje()) {
				addNewElement(potvrzeni, TAG_NAROZENI_DITE, WSFormatUtil.formatToShortSqlDate(data.getNarPredDitete()));
				addNewElement(potvrzeni, TAG_NAHRADA_PPM, ndf.format(data.getDenniVymZaklad()));
			}
		} else {
			// Before 2015 all three elements depend on nastupuje.
			if (data.isNastupuje()) {
				addNewElement(potvrzeni, TAG_NAROZENI_DITE, WSFormatUtil.formatToShortSqlDate(data.getNarPredDitete()));
				addNewElement(potvrzeni, TAG_NAHRADA_PPM, ndf.format(data.getDenniVymZaklad()));
				addNewElement(potvrzeni, "prevedenaNaJinouPraci", data.isJinaPrace() ? "A" : "N");
			}
		}
	}

	/**
	 * Přidání položky {@code platebniSpojeni} pro dávky a verze, které ji obsahují.
	 */
	private void addPlatebniSpojeni(Element platebniSpojeniParent, CsszPrilohaZadosti data, int rokVerze) {
		// From 2025 payment details go with NEM, PPM, OPP, VPM, or the onset phase of care
		// benefits. From 2020 to 2024 they go only with NEM. For example, NEM in 2020 qualifies,
		// while OSE continuation in 2025 does not.
		boolean isPlatebni2025 = (data.isOseVznik() || data.isDloVznik() || data.isNemocenska() || data.isPenPomVMat() || data.isOtcovska() || data.isVyrPrisp()) && (data.getRokVerze() >= 2025);
		boolean isPlatebniOld = data.isNemocenska() && (data.getRokVerze() >= 2020);
		if (isPlatebni2025 || isPlatebniOld) {
			Element platebniSpojeni = addNewElement(platebniSpojeniParent, "platebniSpojeni");
			addNewElement(platebniSpojeni, "vyplatitUcetCR", logic(data, data::isPlatbaUcetCr));
			addNewElement(platebniSpojeni, "vyplatitUcetCizina", logic(data, data::isPlatbaUcetZahr));
			addNewElement(platebniSpojeni, "vyplatitAdresa", logic(data, data::isPlatbaAdresa));
			addNewElement(platebniSpojeni, "vyplatitHotovost", logic(data, data::isPlatbaHotovost));
			// Only one detail block is written, with address first, then Czech account, then
			// foreign account. A cash payout gets no detail block.
			if (data.isPlatbaAdresa()) {
				Element psAdresa = addNewElement(platebniSpojeni, "adresa");
				addNewElement(psAdresa, "obec", data.getAdresaObec(), 100);
				if (StringUtils.isNotBlank(data.getAdresaUlice())) {
					addNewElement(psAdresa, "ulice", data.getAdresaUlice(), 100);
				}
				addNewElement(psAdresa, "cisloPopis", data.getAdresaCisPopis());
				addNewElement(psAdresa, "psc", data.getAdresaPsc());
			} else if (data.isPlatbaUcetCr()) {
				Element psUcetCz = addNewElement(platebniSpojeni, "ucetCZ"); // Bankovní účet v ČR
				if (StringUtils.isNotBlank(data.getUcetPredcisli())) {
					addNewElement(psUcetCz, "predcisli", data.getUcetPredcisli());
				}
				addNewElement(psUcetCz, "ucetCislo", data.getUcetCislo());
				// bankaKod comes before specSymbol before 2025 and after it from 2025.
				if (rokVerze < 2025) {
					addNewElement(psUcetCz, "bankaKod", data.getUcetKodBanky());
				}
				if (StringUtils.isNotBlank(data.getUcetSpecSym())) {
					addNewElement(psUcetCz, "specSymbol", data.getUcetSpecSym());
				}
				if (rokVerze >= 2025) {
					addNewElement(psUcetCz, "bankaKod", data.getUcetKodBanky());
				}
			} else if (data.isPlatbaUcetZahr()) {
				Element psUcetZahr = addNewElement(platebniSpojeni, "ucetZahranicni");
				addNewElement(psUcetZahr, "stat", data.getUcetStatBanky());
				addNewElement(psUcetZahr, "IBAN", data.getUcetIban());
			}
		}
	}

	/**
	 * Turns a flag into the form the version year needs. From 2025 true gives "1" and false gives
	 * "0"; before that true gives "A" and false gives "N". A true flag with rokVerze 2020
	 * therefore becomes "A".
	 */
	private String logic(CsszPrilohaZadosti data, Supplier<Boolean> method) {
		boolean b = method.get();

		if (data.getRokVerze() >= 2025) {
			return b ? "1" : "0";
		}

		return b ? "A" : "N";
	}
}
