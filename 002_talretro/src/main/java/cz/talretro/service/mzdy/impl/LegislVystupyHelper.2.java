package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszPrehledPojistne;
import cz.talretro.vo.reports.CsszPrehledPojistneOsoba;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the XML documents and their sections for the CSSZ insurance overview reports,
 * for the various report versions.
 */
public class LegislVystupyHelper {

	/**
	 * Each create method replaces this document before adding any section, so one instance builds
	 * one document at a time.
	 */
	private Document doc;

	/**
	 * Builds the 2015 pvpoj document. Its element order is header, period and employer, insurance,
	 * then payment and contact data.
	 */
	private Document createPrehledPojistneXml15(DOMImplementation impl, CsszPrehledPojistne pp) {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2015", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2015.0");

		addUdajeCsszPrehledPoj15(insweb_hlavniEl, pp);
		addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, false);
		addPojistneSpolDataPrehledPoj13_15(pp, insweb_hlavniEl);
		addKoncovaSpolDataPrehledPoj15(insweb_hlavniEl, pp);

		// The 2015 layout puts datumVyplneni directly under prehled, because
		// addKoncovaSpolDataPrehledPoj15 does not write it. Older layouts write it inside
		// pracovnik.
		addNewElement(insweb_hlavniEl, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(pp.getDatumVyplneni()));

		return doc;
	}

	/**
	 * The 2013 layout adds the wage-compensation block and the difference element before the
	 * closing data.
	 */
	private Document createPrehledPojistneXml13(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2013", "pvpoj", null);
		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2013.0");

		addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, true);
		addPojistneSpolDataPrehledPoj13_15(pp, insweb_hlavniEl);

		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneNahrady",
				Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

	/**
	 * Shared by the 2013 and 2015 layouts. The pension-saving split comes first, then overall
	 * totals.
	 */
	private void addPojistneSpolDataPrehledPoj13_15(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element insweb_pojistneEl = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladuPbezDS",
				Integer.toString(pp.getUhrnVymerovacichZakladuDuchNespor()));
		addNewElement(insweb_pojistneEl, "uhrnPojistnehoPbezDS",
				Integer.toString(pp.getUhrnPojistnehoDuchNespor()));
		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladuPsDS",
				Integer.toString(pp.getUhrnVymerovacichZakladuDuchSpor()));
		addNewElement(insweb_pojistneEl, "uhrnPojistnehoPsDS",
				Integer.toString(pp.getUhrnPojistnehoDuchSpor()));
		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladu",
				Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistneEl, "uhrnPojistneho",
				Integer.toString(pp.getPojistneFirmaCelkem()));

		addNewElement(insweb_pojistneEl, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
	}

	/**
	 * The 2016 layout splits insurance into employee and employer parts.
	 */
	private void addPojistneSpolDataPrehledPoj16(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getUhrnPojistnehoZamestnance()));
		addNewElement(pojistne, "pojistneZamestnavatele",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
	}

	/**
	 * The 2020 layout adds the reduced-base choice between the employee and employer amounts.
	 */
	private void addPojistneSpolDataPrehledPoj20(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getUhrnPojistnehoZamestnance()));
		// A or N always records whether the reduction is claimed. The reduced base follows only
		// when it is claimed.
		addNewElement(pojistne, "uplatneniSnizeniVymerovacihoZakladu",pp.isSpFirmaSnizZap()? "A":"N");
		if (pp.isSpFirmaSnizZap()){
			addNewElement(pojistne, "snizenyVymerovaciZakladZamestnavatele",Integer.toString(pp.getSpFirmaZaklSniz()));
		}
		addNewElement(pojistne, "pojistneZamestnavatele",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne,"pojistneCelkem",Integer.toString(pp.getPojistneCelkem()));

	}

	/**
	 * Regular and zachranari bases are listed separately before the shared totals.
	 */
	private void addPojistneSpolDataPrehledPoj23(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne,"uhrnVymerovacichZakladuBezni",Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne,"pojistneZamestnavateleBezni",Integer.toString(pp.getPojistneFirmaBezni()));
		addNewElement(pojistne,"uhrnVymerovacichZakladuZachranari",Integer.toString(pp.getUhrnVymerovacichZakladuZachr()));
		addNewElement(pojistne,"pojistneZamestnavateleZachranari",Integer.toString(pp.getPojistneZamestnavateleZachranari()));
		//pojistneCelkem
		this.addPojistnePrehledSumySpol(pp, pojistne);
	}

	/**
	 * Groups A, B and C take the regular, zachranari and rizikovi figures in that order.
	 */
	private void addPojistneSpolDataPrehledPoj25(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne,"zakladZamestnavateleA",Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne,"pojistneZamestnavateleA",Integer.toString(pp.getPojistneFirmaBezni()));
		addNewElement(pojistne,"zakladZamestnavateleB",Integer.toString(pp.getUhrnVymerovacichZakladuZachr()));
		addNewElement(pojistne,"pojistneZamestnavateleB",Integer.toString(pp.getPojistneZamestnavateleZachranari()));
		addNewElement(pojistne,"zakladZamestnavateleC",Integer.toString(pp.getUhrnVymerovacichZakladuRizikovi()));
		addNewElement(pojistne,"pojistneZamestnavateleC",Integer.toString(pp.getPojistneZamestnavateleRizikovi()));
		//pojistneCelkem
		this.addPojistnePrehledSumySpol(pp, pojistne);
	}

	/**
	 * Shared totals for the 2023 and 2025 layouts, written after the group-specific bases and
	 * amounts.
	 */
	private void addPojistnePrehledSumySpol(CsszPrehledPojistne pp, Element pojistne) {
		addNewElement(pojistne, "pojistneZamestnavateleCelkem",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getPojZamestnanecCelkem()));
		addNewElement(pojistne,"pojistneCelkem",Integer.toString(pp.getPojistneCelkem()));
	}

	private void addZamestnanciPrehledPoj23(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		// A null or empty list means no slevaZamestnanci element is written at all.
		if (pp.getZamestnanciSlevaSpFirma() == null || pp.getZamestnanciSlevaSpFirma().isEmpty()){
			return;
		}

		Element slevaZamestnanciElem = addNewElement(insweb_hlavniEl,"slevaZamestnanci",null);
		for (CsszPrehledPojistneOsoba prehledOsoba : pp.getZamestnanciSlevaSpFirma()) {
			Element zamestnanecElem = addNewElement(slevaZamestnanciElem,"zamestnanec",null);
			addNewElement(zamestnanecElem,"jmeno",prehledOsoba.getJmeno());
			addNewElement(zamestnanecElem,"prijmeni",prehledOsoba.getPrijmeni());
			addNewElement(zamestnanecElem,"rodneCislo",prehledOsoba.getRc());
			addNewElement(zamestnanecElem,"datumNarozeni",WSFormatUtil.formatToShortSqlDate(prehledOsoba.getDatNar()));
			addNewElement(zamestnanecElem,"vymerovaciZaklad",Integer.toString(prehledOsoba.getVymZaklad()));
			// duvodSlevy must be non-null here, because toUpperCase would throw. Upper-casing
			// first means both "g" and "G" match the check below.
			String duvod = prehledOsoba.getDuvodSlevy().toUpperCase();
			addNewElement(zamestnanecElem,"duvodSlevy",duvod);
			// Every reason except G also carries the shorter working time, formatted with two as
			// the second argument.
			if (!"G".equals(duvod)) {
				addNewElement(zamestnanecElem, "kratsiPracovniDoba", WSFormatUtil.formatToSql(prehledOsoba.getRozsahDoby(), 2));
			}
		}
	}

	/**
	 * pocZamest adds pocetZamestnancu and sazba adds a fixed sazba of 1. Only the 2009 layout
	 * passes true for both, and 2015 passes false for both.
	 */
	private void addPocatecniSpolDataPrehledPoj09_12_13_15_16(Element insweb_hlavniEl, CsszPrehledPojistne pp, boolean pocZamest,boolean sazba) {
		//obdobi
		Element obdobi_element = addNewElement(insweb_hlavniEl, "obdobi", null);
		// The month is zero-padded to two digits, so 3 becomes "03".
		addNewElement(obdobi_element, "mesic", String.format("%02d", pp.getMesic()));
		addNewElement(obdobi_element, "rok", Integer.toString(pp.getRok()));

		//zamestnavatel
		Element firma_element = addNewElement(insweb_hlavniEl, "zamestnavatel", null);
		addNewElement(firma_element, "vs", pp.getFirmaVs());
		addNewElement(firma_element, "IC", pp.getFirmaIco());
		addNewElement(firma_element, "nazev", pp.getFirmaNazev());
		Element firmaAdr_element = addNewElement(firma_element, "adresa", null);
		// ulice is omitted when blank, while the other address parts are always written.
		if (StringUtils.isNotBlank(pp.getFirmaUlice())){
			 addNewElement(firmaAdr_element, "ulice", pp.getFirmaUlice());
		}
		addNewElement(firmaAdr_element, "cisloDomu", pp.getFirmaCisloDomu());
		addNewElement(firmaAdr_element, "obec", pp.getFirmaObec());
		// All whitespace is removed from the postal code, so "110 00" becomes "11000".
		addNewElement(firmaAdr_element, "PSC", StringUtils.deleteWhitespace(pp.getFirmaPsc()));
		addNewElement(firmaAdr_element, "stat", pp.getFirmaStat());
		if (sazba){
			addNewElement(firma_element,"sazba","1");
		}
		//pocetZamestnancu
		if (pocZamest){
			addNewElement(firma_element, "pocetZamestnancu", Integer.toString(pp.getZamestnancu()));
		}
	}


	private void addUdajeCsszPrehledPoj09_12_13(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//okresOSSZ
		Element okresossz_element = addNewElement(insweb_hlavniEl, "okres", null);
		addNewElement(okresossz_element, "kodOSSZ", pp.getKodOssz());
		addNewElement(okresossz_element, "nazevOSSZ", pp.getNazevOssz());
	}

	/**
	 * Unlike the 2009/2012/2013 header, this one has no nazevOSSZ.
	 */
	private void addUdajeCsszPrehledPoj15(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//okresOSSZ
		Element okresossz_element = addNewElement(insweb_hlavniEl, "okres", null);
		addNewElement(okresossz_element, "kodOSSZ", pp.getKodOssz());
	}
	/**
	 * Used by the 2009, 2012 and 2013 layouts. It writes every contact field without checking for
	 * blanks.
	 */
	private void addKoncovaSpolDataPrehledPoj09_12_13(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//bankaCisloUctu
		Element banka_element = addNewElement(insweb_hlavniEl, "platebniUdaje", null);
		addNewElement(banka_element, "bankaCisloUctu", pp.getBankaCisloUctu());

		//pracovnik
		Element pracov_element = addNewElement(insweb_hlavniEl, "pracovnik", null);
		addNewElement(pracov_element, "jmeno", pp.getOprPracJmeno());
		addNewElement(pracov_element, "prijmeni", pp.getOprPracPrijmeni());
		addNewElement(pracov_element, "telefon", pp.getOprPracTelefon());
		addNewElement(pracov_element, "email", pp.getOprPracEmail());
		addNewElement(pracov_element, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(pp.getDatumVyplneni()));
	}

	/**
	 * pojistneUhrada goes directly under prehled, not inside odecty. For example, pojistneCelkem
	 * 10000 and prispIzolacka 1500 give 8500; the int result is negative when the deduction
	 * exceeds the total.
	 */
	private void addPrehledIzolacka(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		Element odecty_element = addNewElement(insweb_hlavniEl, "odecty", null);

		addNewElement(odecty_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuIzolacka()));
		addNewElement(odecty_element, "uhrnOdecitanychKarantennichPrispevku", Integer.toString(pp.getPrispIzolacka()));
		// total insurance reduced by the deducted contributions
		addNewElement(insweb_hlavniEl, "pojistneUhrada", Integer.toString(pp.getPojistneCelkem() - pp.getPrispIzolacka()));
	}

	private void addSlevaSpFirma(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		// The count of employees decides whether the section is written, so a nonzero discount
		// with a zero count is dropped.
		if (pp.getPocetZamestnancuSlevaSpFirma()==0){return;}

		// the element is named differently for periods after 12/2024
		String pref = (pp.getRokMesic()<=202412)?"sleva":"slevaZamestnavatele";

		Element sleva_element = addNewElement(insweb_hlavniEl, pref, null);

		addNewElement(sleva_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuSlevaSpFirma()));
		addNewElement(sleva_element, "uhrnVymerovacichZakladu", Integer.toString(pp.getVymZakladSlevaSpFirma()));
		addNewElement(sleva_element, "pojistneSleva", Integer.toString(pp.getSlevaSpFirma()));
	}

	private void addSlevaSpZamestnanci(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		// Like the employer discount, this section is skipped whenever the employee count is zero.
		if (pp.getPocetZamestnancuSlevaSpZamestnanci()==0){return;}

		Element sleva_element = addNewElement(insweb_hlavniEl, "slevyZamestnancu", null);

		addNewElement(sleva_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuSlevaSpZamestnanci()));
		addNewElement(sleva_element, "uhrnVymerovacichZakladu", Integer.toString(pp.getVymZakladSlevaSpZamestnanci()));
		addNewElement(sleva_element, "pojistneSleva", Integer.toString(pp.getSlevaSpZamestnanci()));
	}

	/**
	 * pracovnik is always created. Each contact field is added only when it is not blank, so the
	 * element can end up with no children.
	 */
	private void addKoncovaSpolDataPrehledPoj15(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//bankaCisloUctu
		Element banka_element = addNewElement(insweb_hlavniEl, "platebniUdaje", null);
		addNewElement(banka_element, "bankaCisloUctu", pp.getBankaCisloUctu());

		//pracovnik
		Element pracov_element = addNewElement(insweb_hlavniEl, "pracovnik", null);
		if (StringUtils.isNotBlank(pp.getOprPracJmeno())){
			addNewElement(pracov_element, "jmeno", pp.getOprPracJmeno());
		}
		if (StringUtils.isNotBlank(pp.getOprPracPrijmeni())){
			addNewElement(pracov_element, "prijmeni", pp.getOprPracPrijmeni());
		}
		if (StringUtils.isNotBlank(pp.getOprPracTelefon())){
			addNewElement(pracov_element, "telefon", pp.getOprPracTelefon());
		}
		if (StringUtils.isNotBlank(pp.getOprPracEmail())){
			addNewElement(pracov_element, "email", pp.getOprPracEmail());
		}
	}

	/**
	 * The 2012 layout reports only the base and total insurance, with no pension-saving split.
	 */
	private Document createPrehledPojistneXml12(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2012", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2012.0");

		// zahlavi - okresOSSZ, obdobi, zamestnavatel
		this.addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		this.addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, true);

		Element insweb_pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));

		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneNahrady",
				Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

	/**
	 * Only the 2009 layout includes the number of employees, the discounts and the benefits paid
	 * block.
	 */
	private Document createPrehledPojistneXml09(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2009", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		// Only the 2009 layout sets corrIDStorna and the schema location on prehled.
		insweb_hlavniEl.setAttribute("verze", "2009.2");
		insweb_hlavniEl.setAttribute("corrIDStorna", "");
		insweb_hlavniEl.setAttribute("xsi:schemaLocation", "http://schemas.cssz.cz/POJ/PVPOJ2009 PVPOJ_2009_2_0.xsd");
		insweb_hlavniEl.setAttribute("xmlns", "http://schemas.cssz.cz/POJ/PVPOJ2009");
		insweb_hlavniEl.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

		// zahlavi - okresOSSZ, obdobi, zamestnavatel
		this.addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		this.addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, true, true);

		Element insweb_pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistne, "uhrnPojistneho", Integer.toString(pp.getUhrnPojistneho()));
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladuDuchodove", Integer.toString(pp.getUhrnVymerovacichZakladuDuchodove()));
		addNewElement(insweb_pojistne, "uhrnPojistnehoDuchodove", Integer.toString(pp.getUhrnPojistnehoDuchodove()));
		addNewElement(insweb_pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
		addNewElement(insweb_pojistne, "slevyPocetZamestnancu", Integer.toString(pp.getSlevyPocetZamestnancu()));
		addNewElement(insweb_pojistne, "slevyVyse", Integer.toString(pp.getSlevyVyse()));
		addNewElement(insweb_pojistne, "rozdilPojistneSlevy", Integer.toString(pp.getRozdilPojistneSlevy()));

		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		Element  insweb_davky = addNewElement(insweb_hlavniEl, "davky", null);
		addNewElement(insweb_davky, "nemocenskeDny", Integer.toString(pp.getNemocenskeDny()));
		addNewElement(insweb_davky, "nemocenskeCastka", Integer.toString(pp.getNemocenskeCastka()));
		addNewElement(insweb_davky, "osetrovneDny", Integer.toString(pp.getOsetrovneDny()));
		addNewElement(insweb_davky, "osetrovneCastka", Integer.toString(pp.getOsetrovneCastka()));
		addNewElement(insweb_davky, "vypomocMaterstviPripady", Integer.toString(pp.getVypomocMaterstviPripady()));
		addNewElement(insweb_davky, "vypomocMaterstviCastka", Integer.toString(pp.getVypomocMaterstviCastka()));
		addNewElement(insweb_davky, "vyrovnavaciPrispevekMaterstviPripady", Integer.toString(pp.getVyrovnavaciPrispevekMaterstviPripady()));
		addNewElement(insweb_davky, "vyrovnavaciPrispevekMaterstviCastka", Integer.toString(pp.getVypomocMaterstviCastka()));
		addNewElement(insweb_davky, "uhrnVyplacenychDavek", Integer.toString(pp.getUhrnVyplacenychDavek()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneSlevyDavky", Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

}
