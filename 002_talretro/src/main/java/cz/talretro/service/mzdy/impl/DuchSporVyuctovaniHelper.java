/*
 * Builds a yearly report value object from monthly payroll records and company settings, then
 * turns it into an XML document whose root is "Pisemnost". createDuchSporData keeps only records
 * whose person has isUcastnikDuchSpor set. It groups them into one record per participant number,
 * with month flags and summed amounts, and adds twelve per-month payer records. createDuchSporXml
 * reads only that value object, so it can run without the payroll service. It relies on the
 * inherited createXml call setting the doc field before any element is added.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.DuchSporVyuctovani;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DuchSporVyuctovaniHelper extends XMLCreator {

	private static final Logger LOG = LoggerFactory.getLogger(DuchSporHlaseniHelper.class);

	/**
	 * Supplies the project, the settings service and localized messages; only createDuchSporData
	 * uses it, so a null value, as in main, still allows XML output.
	 */
	private AktualMzdyBLImpl aktMzdyBL;
	private TypHlaseni typHlaseni;

	/**
	 * Each constant carries a one-letter code that createDuchSporData stores in the report and
	 * vyplnZaznamHlaseni13 writes as vda_typ.
	 */
	public enum TypHlaseni {
		RADNE("B"),
		RADNE_OPRAVNE("O"),
		DODATECNE("D"),
		DODATECNE_OPRAVNE("E");

		private final String kod;

		private TypHlaseni(String kod) {
			this.kod = kod;
		}

		public String getKod() {
			return kod;
		}
	}
	
	public DuchSporVyuctovaniHelper(AktualMzdyBLImpl aktMzdyBL, TypHlaseni typHlaseni) {
		this.aktMzdyBL = aktMzdyBL;
		this.typHlaseni = typHlaseni;
	}
	
	/**
	 * Throws UnsupportedOperationException unless the project uses Czech legislation, and
	 * XmlBusinessException when either tax-office setting is missing; the period always runs from
	 * 1 January to 31 December of rok.
	 */
	public DuchSporVyuctovani createDuchSporData(List<AktualMzdy> aktMzdy, Map<OsobaHlav, List<Osoba>> osobyNast, int rok) throws WSDaoLocalizedException, WSBusinessException {
		if (!aktMzdyBL.getUctoProject().isCeskaLegislativa()) {
			throw new UnsupportedOperationException();
		}
		
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) aktMzdyBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();

		if (nast.getFuKraj() == null || nast.getFuUzemPrac() == null) {
			String msg = aktMzdyBL.getMessage(
					"uctoVystupNeniFinUrad",
					"V nastavení není uveden finanční úřad.");
			throw new XmlBusinessException(msg);
		}

		DuchSporVyuctovani dsv = new DuchSporVyuctovani();

		// Both office codes come from getKodPojistovny of the two settings entries checked above,
		// which is why the null check must come first.
		dsv.setKodFinUrad(nast.getFuKraj().getKodPojistovny());
		dsv.setKodUzemPrac(nast.getFuUzemPrac().getKodPojistovny());
		dsv.setTypHlaseni(typHlaseni.getKod());
		dsv.setDatumZjist(null); //TODO: Jakými třetími osobami?
		dsv.setKodRozl(null);
		dsv.setDatumIns(null); // TODO: nechat na generování při výstupu do XML

		dsv.setDatumOd(new GregorianCalendar(rok, Calendar.JANUARY, 1));
		dsv.setDatumDo(new GregorianCalendar(rok, Calendar.DECEMBER, 31));

		String dic = WSFormatUtil.extractVatIdRoot(nast.getDic());
		dsv.setDic(dic);

		dsv.setUlice(nast.getUliceNazev());
		dsv.setCisOr(nast.getCisOr());
		dsv.setCisPop(nast.getCisPop());
		dsv.setNazObce(nast.getMesto());
		dsv.setPsc(nast.getPsc() == null ? null : StringUtils.deleteWhitespace(nast.getPsc())); //TODO dávat mezeru nebo ne?

		// A natural person fills title and name with typ_ds "F"; otherwise the firm name and
		// authorised-person fields are filled with "P", leaving the other group null.
		if (nast.isFyzOsoba()) {
			dsv.setTitul(nast.getFyzOsTitul());
			dsv.setJmeno(nast.getFyzOsJmeno());
			dsv.setPrijmeni(nast.getFyzOsPrijmeni());
			dsv.setTypDs("F");
		} else {
			dsv.setZkrObchJm(nast.getNazFirmy());
			dsv.setTypDs("P");
			dsv.setOprJmeno(nast.getOprJmeno());
			dsv.setOprPostaveni(nast.getOprPostav());
			dsv.setOprPrijmeni(nast.getOprPrijmeni());
		}

		// The compiler fields come from the project's current user; the phone number is resolved
		// by UcetniVystupyHelper from both the user and the settings.
		Uzivatel uziv = aktMzdyBL.getUctoProject().getUzivatel();
		dsv.setSestEmail(uziv.getEmail());
		dsv.setSestJmeno(uziv.getJmeno());
		dsv.setSestPrijmeni(uziv.getPrijmeni());
		dsv.setSestTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
		dsv.setSestTitul(uziv.getTitul());

		dsv.setZastDatNar(nast.getZastupceDatNar());
		dsv.setZastEvCislo(nast.getZastupceEvCislo());
		dsv.setZastIc(nast.getZastupceIc());
		dsv.setZastJmeno(nast.getZastupceJmeno());
		dsv.setZastKod(nast.getZastupceKod());
		dsv.setZastNazev(nast.getZastupceNazev());
		dsv.setZastPrijmeni(nast.getZastupcePrijmeni());
		// Only the two known settings keys map to "F" or "P"; any other value, including null,
		// leaves the representative type null.
		String typ = null;
		if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
			typ = "F";
		} else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
			typ = "P";
		}
		dsv.setZastTyp(typ);

		// Filters by the flag on the record's own person; the monthly flag set later comes from
		// the settings person valid in that month and can differ.
		List<AktualMzdy> aktMzdyDuchSpor = new ArrayList<AktualMzdy>();
		for (AktualMzdy aktMzda : aktMzdy) {
			if (aktMzda.getOsoba().isUcastnikDuchSpor()) {
				aktMzdyDuchSpor.add(aktMzda);
			}
		}
		
		getSumaSloupceInt(aktMzdyDuchSpor, "socPojZakl");

		// Adds the doubles by property name, passes the sum through WSMath.roundFraction, then
		// Math.round gives an int; both report totals get this value and the supplementary total
		// is fixed at 0.
		int pojDs = getSumaSloupceInt(aktMzdyDuchSpor, "duchodSpor");
		
		dsv.setUhrnPoslZaloha(pojDs);
		dsv.setUhrnPojistne(pojDs);
		dsv.setUhrnPojistneDod(0);
		
		// Indexed by month minus one (0 to 11); platcePojCelkemDod is never added to, so every
		// supplementary monthly amount stays 0.
		int[] platcePoslZaloha = new int[12];
		int[] platcePojCelkem = new int[12];
		int[] platcePojCelkemDod = new int[12];

		for (AktualMzdy aktMzda : aktMzdyDuchSpor) {
			// One person record per participant number; name fields come from the first record met
			// for that number, and later records with the same number only add amounts and flags.
			if (!dsv.getZaznamyPoplatniku().containsKey(aktMzda.getOsoba().getCisUcastDuchSpor())) {
				DuchSporVyuctovani.ZaznamPoplatnika zp = new DuchSporVyuctovani.ZaznamPoplatnika();
				zp.setCisUcastDuchSpor(aktMzda.getOsoba().getCisUcastDuchSpor());
				zp.setJmeno(aktMzda.getOsoba().getJmeno());
				zp.setPrijmeni(aktMzda.getOsoba().getPrijmeni());

				dsv.getZaznamyPoplatniku().put(aktMzda.getOsoba().getCisUcastDuchSpor(), zp);
			}

			DuchSporVyuctovani.ZaznamPoplatnika zp = dsv.getZaznamyPoplatniku().get(aktMzda.getOsoba().getCisUcastDuchSpor());

			// Months outside 1 to 12 give an index outside the arrays and throw
			// ArrayIndexOutOfBoundsException.
			int mindex = aktMzda.getMesic() - 1;
			
			Calendar pocMesic = new GregorianCalendar(aktMzda.getRok(), mindex, 1);

			// The first day of the record's month selects which settings version of the person
			// applies; the result is dereferenced below, so osobyNast must map every OsobaHlav in
			// the filtered list.
			Osoba osobaNast = LegislVystupyHelper.vyberOsobaNastProMesic(osobyNast.get(aktMzda.getOsobaHlav()), pocMesic);

			boolean[] mesice = zp.getMesice();
			// Uses OR so a month once marked stays marked, e.g. two March records with false then
			// true leave March true.
			mesice[mindex] |= osobaNast.isUcastnikDuchSpor();
			zp.setMesice(mesice);

			int zkl = (int) Math.round(aktMzda.getSocPojZakl());
			// Each record is rounded to an int before adding, e.g. 1250.5 becomes 1251, so
			// per-person sums can differ from the header total rounded once over all records.
			int poj = (int) Math.round(aktMzda.getDuchodSpor());

			zp.setPojZaloha(zp.getPojZaloha() + poj);
			zp.setPojZalohaDod(0);

			// The same amount goes into both the advance and total arrays for that month.
			platcePoslZaloha[mindex] += poj;
			platcePojCelkem[mindex] += poj;
		}

		// Always produces exactly twelve payer records, months 1 to 12, including months with zero
		// amounts.
		for (int i = 0; i < 12; i++) {
			DuchSporVyuctovani.ZaznamPlatce zp = new DuchSporVyuctovani.ZaznamPlatce();
			zp.setMesic(i + 1);
			zp.setPoslZaloha(platcePoslZaloha[i]);
			zp.setPojCelkem(platcePojCelkem[i]);
			zp.setPojCelkemDod(platcePojCelkemDod[i]);

			dsv.getZaznamyPlatce().add(zp);
		}

		return dsv;
	}
	
	/**
	 * Reads each value through getDouble with the property name, so any numeric column of
	 * AktualMzdy can be summed.
	 */
	private double getSumaSloupce(List<AktualMzdy> mzdy, String property) {
		double vysledek = 0;
		for (AktualMzdy mzda : mzdy) {
			vysledek += mzda.getDouble(property);
		}
		vysledek = WSMath.roundFraction(vysledek);
		return vysledek;
	}

	private int getSumaSloupceInt(List<AktualMzdy> mzdy, String property) {
		return (int) Math.round(getSumaSloupce(mzdy, property));
	}

	/**
	 * Writes the software name and version on the root, then fills the "PDSVD1" element; the call
	 * order below fixes the element order.
	 */
	public Document createDuchSporXml(DuchSporVyuctovani info) throws WSDaoException, XmlBusinessException {
		createXml(null, "Pisemnost", null);

		Element pisemnost = doc.getDocumentElement();
		pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
		pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

		Element pdsElem = addNewElement(pisemnost, "PDSVD1", null);
		String verzePis;
		if (info.getRok() <= 2013) {
			verzePis = "01.02.03";
		} else {
			verzePis = "01.02.03";
		}

		pdsElem.setAttribute("verzePis", verzePis);

		// Order of output: one VetaD, one VetaP, a VetaC per person, twelve VetaS, one VetaU and
		// an optional VetaR.
		vyplnZaznamHlaseni13(pdsElem, info);
		vyplnZaznamPlatce13(pdsElem, info);
		vyplnZaznamPoplatniku13(pdsElem, info);
		vyplnZaznamZaPlatce13(pdsElem, info);
		vyplnZaznamZaPlatceUhrn13(pdsElem, info);
		vyplnZaznamPrilohy13(pdsElem, info);

		return doc;
	}

	private void vyplnZaznamHlaseni13(Element pdsElem, DuchSporVyuctovani dsv) {
		Element veta = addNewElement(pdsElem, "VetaD", null);
		addAttributeNNull(veta, "c_ufo_cil", dsv.getKodFinUrad());
		addAttributeNNull(veta, "d_ins", dsv.getDatumIns());
		addAttributeNNull(veta, "d_zjist", dsv.getDatumZjist());
		addAttributeNNull(veta, "dokument", "VD1");
		addAttributeNNull(veta, "k_rozl", dsv.getKodRozl());
		addAttributeNNull(veta, "k_uladis", "PDS");
		addAttributeNNull(veta, "pojobd_od", dsv.getDatumOd());
		addAttributeNNull(veta, "pojobd_do", dsv.getDatumDo());
		addAttributeNNull(veta, "vda_typ", dsv.getTypHlaseni());
	}

	private void vyplnZaznamPlatce13(Element pdsElem, DuchSporVyuctovani dsv) {
		Element veta = addNewElement(pdsElem, "VetaP", null);
		addAttributeNNull(veta, "c_obce", dsv.getCisObce());
		addAttributeNNull(veta, "c_orient", dsv.getCisOr());
		addAttributeNNull(veta, "c_pop", dsv.getCisPop());
		addAttributeNNull(veta, "c_pracufo", dsv.getKodUzemPrac());
		addAttributeNNull(veta, "dic", dsv.getDic());
		addAttributeNNull(veta, "jmeno", dsv.getJmeno());
		addAttributeNNull(veta, "naz_obce", dsv.getNazObce());
		addAttributeNNull(veta, "opr_jmeno", dsv.getOprJmeno());
		addAttributeNNull(veta, "opr_postaveni", dsv.getOprPostaveni());
		addAttributeNNull(veta, "opr_prijmeni", dsv.getOprPrijmeni());
		addAttributeNNull(veta, "prijmeni", dsv.getPrijmeni());
		addAttributeNNull(veta, "psc", StringUtils.deleteWhitespace(dsv.getPsc()));
		addAttributeNNull(veta, "sest_email", dsv.getSestEmail());
		addAttributeNNull(veta, "sest_jmeno", dsv.getSestJmeno());
		addAttributeNNull(veta, "sest_prijmeni", dsv.getSestPrijmeni());
		addAttributeNNull(veta, "sest_telef", dsv.getSestTelefon());
		addAttributeNNull(veta, "sest_titul", dsv.getSestTitul());
		addAttributeNNull(veta, "titul", dsv.getTitul());
		addAttributeNNull(veta, "typ_ds", dsv.getTypDs());
		addAttributeNNull(veta, "ulice", dsv.getUlice());
		addAttributeNNull(veta, "zast_dat_nar", dsv.getZastDatNar());
		addAttributeNNull(veta, "zast_ev_cislo", dsv.getZastEvCislo());
		addAttributeNNull(veta, "zast_ic", dsv.getZastIc());
		addAttributeNNull(veta, "zast_jmeno", dsv.getZastJmeno());
		addAttributeNNull(veta, "zast_kod", dsv.getZastKod());
		addAttributeNNull(veta, "zast_nazev", dsv.getZastNazev());
		addAttributeNNull(veta, "zast_prijmeni", dsv.getZastPrijmeni());
		addAttributeNNull(veta, "zast_typ", dsv.getZastTyp());
		addAttributeNNull(veta, "zkrobchjm", dsv.getZkrObchJm());
	}

	private void vyplnZaznamPoplatniku13(Element pdsElem, DuchSporVyuctovani dsv) {
		for (DuchSporVyuctovani.ZaznamPoplatnika zp : dsv.getZaznamyPoplatniku().values()) {
			vyplnZaznamPoplatnika13(pdsElem, dsv, zp);
		}
	}

	/**
	 * All twelve month flags are written with addAttribute rather than addAttributeNNull, stepping
	 * the index from 0 to 11, so the flag array must hold at least twelve entries.
	 */
	private void vyplnZaznamPoplatnika13(Element pdsElem, DuchSporVyuctovani dsv, DuchSporVyuctovani.ZaznamPoplatnika zp) {
		Element veta = addNewElement(pdsElem, "VetaC", null);
		addAttributeNNull(veta, "c_popl", zp.getCisUcastDuchSpor());
		addAttributeNNull(veta, "jmeno", zp.getJmeno());
		addAttributeNNull(veta, "kc_pojzaloha", zp.getPojZaloha());
		addAttributeNNull(veta, "kc_pojzaloha_dod", zp.getPojZalohaDod());
		addAttributeNNull(veta, "prijmeni", zp.getPrijmeni());

		int mesic = 0;

		boolean[] mesice = zp.getMesice();
		addAttribute(veta, "zal_obd_1", mesice[mesic++]);
		addAttribute(veta, "zal_obd_2", mesice[mesic++]);
		addAttribute(veta, "zal_obd_3", mesice[mesic++]);
		addAttribute(veta, "zal_obd_4", mesice[mesic++]);
		addAttribute(veta, "zal_obd_5", mesice[mesic++]);
		addAttribute(veta, "zal_obd_6", mesice[mesic++]);
		addAttribute(veta, "zal_obd_7", mesice[mesic++]);
		addAttribute(veta, "zal_obd_8", mesice[mesic++]);
		addAttribute(veta, "zal_obd_9", mesice[mesic++]);
		addAttribute(veta, "zal_obd_10", mesice[mesic++]);
		addAttribute(veta, "zal_obd_11", mesice[mesic++]);
		addAttribute(veta, "zal_obd_12", mesice[mesic++]);
	}

	private void vyplnZaznamZaPlatce13(Element pdsElem, DuchSporVyuctovani dsv) {
		for (DuchSporVyuctovani.ZaznamPlatce zp : dsv.getZaznamyPlatce()) {
			vyplnZaznamZaPlatce13(pdsElem, dsv, zp);
		}
	}

	private void vyplnZaznamZaPlatce13(Element pdsElem, DuchSporVyuctovani dsv, DuchSporVyuctovani.ZaznamPlatce zp) {
		Element veta = addNewElement(pdsElem, "VetaS", null);
		addAttributeNNull(veta, "kc_pojcelk", zp.getPojCelkem());
		addAttributeNNull(veta, "kc_pojcelk_dod", zp.getPojCelkemDod());
		addAttributeNNull(veta, "kc_poslzaloha", zp.getPoslZaloha());
		addAttributeNNull(veta, "mesic", zp.getMesic());
	}

	/**
	 * Writes the three report-wide totals that createDuchSporData set from the single summed
	 * amount and the zero supplement.
	 */
	private void vyplnZaznamZaPlatceUhrn13(Element pdsElem, DuchSporVyuctovani dsv) {
		Element veta = addNewElement(pdsElem, "VetaU", null);
		addAttributeNNull(veta, "u_kc_pojcelk", dsv.getUhrnPojistne());
		addAttributeNNull(veta, "u_kc_pojcelk_dod", dsv.getUhrnPojistneDod());
		addAttributeNNull(veta, "u_kc_poslzaloha", dsv.getUhrnPoslZaloha());
	}

	/**
	 * Adds VetaR only when the attachment text is not blank; createDuchSporData never sets it, so
	 * this appears only for objects filled elsewhere.
	 */
	private void vyplnZaznamPrilohy13(Element pdsElem, DuchSporVyuctovani dsv) {
		if (WSValidationUtil.isBlank(dsv.getTextPrilohy())) {
			return;
		}
		
		Element veta = addNewElement(pdsElem, "VetaR", null);
		addAttributeNNull(veta, "kod_sekce", dsv.getKodSekce());
		addAttributeNNull(veta, "poradi", dsv.getPoradi());
		addAttributeNNull(veta, "t_prilohy", dsv.getTextPrilohy());
	}

	/**
	 * Builds a minimal 2013 report with a null service, writes it to duchsporvyuct.xml in the
	 * working directory, prints the absolute path and logs any write failure.
	 */
	public static void main(String[] args) throws Exception {
		DuchSporVyuctovani dsv = new DuchSporVyuctovani();
		dsv.setDatumOd(new GregorianCalendar(2013, Calendar.JANUARY, 1));
		dsv.setDatumDo(new GregorianCalendar(2013, Calendar.DECEMBER, 31));

		try {
			DuchSporVyuctovaniHelper helper = new DuchSporVyuctovaniHelper(null, DuchSporVyuctovaniHelper.TypHlaseni.RADNE);
			Document doc = helper.createDuchSporXml(dsv);

			File out = new File("duchsporvyuct.xml");
			System.out.println(out.getAbsolutePath());

			helper.writeXml(doc, out);
		} catch (FileNotFoundException | TransformerException ex) {
			LOG.error("Could not write the XML.", ex);
		}
	}
}
