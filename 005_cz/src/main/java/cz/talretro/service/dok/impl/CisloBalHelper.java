/*
 * Turns a list of documents into carrier hand-over files. For each document it asks the
 * CisloBalBLImpl given to the constructor for package numbers, then writes one of three outputs
 * per package: a fixed-width record (createCislaGeis), a semicolon-separated row in one of two
 * layouts (createCislaCsvCeskaPosta) or an XML item (createCislaXmlPpl). Every output reads the
 * delivery address through getAdresaDoruceni. The fixed-width record and its validation also look
 * up a depot and route by postal code, in tables loaded through DopravaProviderImpl and cached in
 * the four depot list fields. Static and instance helpers also build carrier file names, append
 * check digits and read pickup depots.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.cen.impl.AtributyHelper;
import cz.talretro.service.impl.WSSettingBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CisloBalHelper {

	private static final Logger LOG = LoggerFactory.getLogger(CisloBalHelper.class);

	/**
	 * Source of package numbers, localized messages, BL objects and the project settings; every
	 * export and validation goes through it.
	 */
	private CisloBalBLImpl cbBL;
	private FormaDopravyHelper formaDopravyHelper;
	/**
	 * Created lazily by getDopravaProvider and stays null until the first table is loaded.
	 */
	private DopravaProviderImpl dopravaProvider;

	/**
	 * Field separator for both semicolon layouts; every field, including the last one on a row, is
	 * followed by it.
	 */
	private static final String SEP = ";";
	/**
	 * Character set used only when the form is formaDopravy.ceskaPostaM; any other form in
	 * createCislaCsvCeskaPosta gets ENCODING_PO.
	 */
	private static final String ENCODING_M = "IBM852";
	private static final String ENCODING_PO = "cp1250";

	/**
	 * Depot and route tables cached by fillDepoATrasyList, one per combination of company country
	 * (CZ or SK) and domestic or export destination; each stays null until first needed and is
	 * then reused for the life of this helper.
	 */
	private List<DepoATrasa> depaCzVnitro;
	private List<DepoATrasa> depaSkVnitro;
	private List<DepoATrasa> depaCzExport;
	private List<DepoATrasa> depaSkExport;

	/**
	 * Builds the service-list helper right away; the carrier provider is deferred until a table is
	 * read.
	 */
	public CisloBalHelper(CisloBalBLImpl cisloBalBL) {
		this.cbBL = cisloBalBL;
		formaDopravyHelper = new FormaDopravyHelper();
	}

	/**
	 * Sums item weight in grams over non-cancelled items that have a price-list entry, a non-zero
	 * quantity and a weight unit with a normalised key. Weight per unit times quantity is scaled
	 * by 1, 1000 or 1000000 for gram, kilogram and tonne, and items in any other unit add nothing.
	 * Example: 3 pieces at 0.5 kilogram give 0.5 × 3 × 1000 = 1500 grams. A negative quantity
	 * lowers the total.
	 */
	public static double calculateCelkovaHmotnostDokladu(Doklad doklad) {
		double celkovaHmotnostVGramech = 0.0;
		for (PolDokl polDokl : doklad.getNestornovanePolozkyDokladu()) {
			if (polDokl.getCenik() != null && polDokl.getMnozMj() != 0) {
				MerJed mjHmot = polDokl.getCenik().getMjHmot();
				if (mjHmot != null && mjHmot.getNormalMjK() != null) {
					double vahaPolozky = polDokl.getCenik().getHmotMj() * polDokl.getMnozMj();
					if ("normalMj.gram".equals(mjHmot.getNormalMjK())) {
						celkovaHmotnostVGramech += vahaPolozky;
					} else if ("normalMj.kilogram".equals(mjHmot.getNormalMjK())) {
						celkovaHmotnostVGramech += vahaPolozky * 1000;
					} else if ("normalMj.tuna".equals(mjHmot.getNormalMjK())) {
						celkovaHmotnostVGramech += vahaPolozky * 1000000;
					}
				}
			}
		}

		return celkovaHmotnostVGramech;
	}

	/**
	 * Numbers are created before the file is opened, so a failure there leaves no file; the writer
	 * is closed in finally even when a row fails, which can leave a partly written UTF-8 file.
	 */
	public void createCislaGeis(FormaDopravy fd, List<Doklad> dokls, File outFile) throws WSBusinessException, IOException {
		Map<Doklad, List<CisloBal>> cisla = cbBL.vytvorCisla(dokls);
		Writer out = new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8);
		try {
			exportRowsGeis(out, cisla, fd);
		} finally {
			out.close();
		}
	}

	/**
	 * Rows are separated by a CRLF written before every row except the first, so the file has no
	 * trailing line break. Within one document the first package number is captured before its
	 * first row is written and passed to every row as the shipment number; the package count and
	 * total weight are per document.
	 */
	protected void exportRowsGeis(Writer out, Map<Doklad, List<CisloBal>> cisla, FormaDopravy fd) throws IOException, WSBusinessException {
		boolean newLine = false;

		// Document order follows the iteration order of the map returned by vytvorCisla.
		for (Doklad doklad : cisla.keySet()) {
			List<CisloBal> cislaDokladu = cisla.get(doklad);
			// calcular total weight in g
			double celkovaHmotnostVGramech = calculateCelkovaHmotnostDokladu(doklad);

			// Set from the document's first package and then kept for all of that document's rows.
			String prvniCislo = null;
			for (CisloBal cisloBal : cislaDokladu) {
				if (newLine) {
					out.write("\r\n");
				} else {
					newLine = true;
				}

				if (prvniCislo == null) {
					prvniCislo = cisloBal.getCislo();
				}
				exportRowGeis(out, cisloBal, doklad, fd, prvniCislo, cislaDokladu.size(), celkovaHmotnostVGramech);
			}
		}

	}

	/**
	 * Writes one fixed-width record with no separators, so each field width and each run of spaces
	 * must stay exactly as it is, or every later column shifts. The recipient country falls back
	 * to the legislative country from settings when the address has none. The depot lookup runs
	 * only when a postal code exists; a missing depot yields a zero-padded depot field and a blank
	 * route.
	 */
	protected void exportRowGeis(Writer out, CisloBal cislo, Doklad doklad, FormaDopravy fd, String cisloHlavni, int pocetKusu,
			double celkovaVahaVGramech) throws IOException, WSBusinessException {
		Adresa adresa = getAdresaDoruceni(doklad);
		Stat stat = adresa.getStat() != null ? adresa.getStat() : getNastaveni().getStatLegislativa();
		String statKod = stat.getKod();
		String psc = StringUtils.deleteWhitespace(adresa.getPsc());

		DepoATrasa depo = null;
		if (psc != null) {
			depo = findDepoATrasuByPsc(statKod, psc);
		}

		AtributyHelper atributyHelper = new AtributyHelper();

		// Document attributes feed both the service list and the optional columns further down
		// (insurance, notes, notices, SMS, e-mail); the cast expects the stored value to be a Set
		// of Atribut.
		Set<Atribut> attrs = (Set<Atribut>) doklad.getValue("atributy");
		Map<String, Object> attrMap = atributyHelper.atributySetToMap(attrs);

		// typ zasilky
		out.write("11");
		// cislo zasilky
		String cisloZasilky = formatLeft(cisloHlavni, 11, "0");
		// Shipment and package numbers are padded with zeros to 11 characters by the same call, so
		// on a document's first package both strings are equal; the cash-on-delivery field below
		// relies on that.
		out.write(cisloZasilky);
		// cislo baliku
		String cisloBaliku = formatLeft(cislo.getCislo(), 11, "0");
		out.write(cisloBaliku);
		// cislo zakaznika
		String cisloZakaznika = formatLeft(fd.getCisBalKodZak(), 9, "0");
		out.write(cisloZakaznika);
		// datum nakladky
		Calendar datumCas = WSCalendarUtil.getActualCalendar(false);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String datumNakladky = sdf.format(datumCas.getTime());
		out.write(datumNakladky);
		// datum vykladky
		datumCas.add(Calendar.DAY_OF_MONTH, 1);
		String datumVykladky = sdf.format(datumCas.getTime());
		out.write(datumVykladky);
		// svozove depo
		String depoOdeslani = formatLeft(fd.getCisBalDepo(), 3, "0");
		// The pickup depot comes from the transport form and the delivery depot from the
		// postal-code lookup.
		out.write(depoOdeslani);
		// doruceci depo
		String depoDoruceni = formatLeft(depo != null ? depo.cisloDepa : null, 3, "0");
		out.write(depoDoruceni);
		// Runs of spaces are reserved columns; their lengths are part of the record layout.
		out.write(StringUtils.repeat(" ", 6));
		// dorucovaci trasa
		String dorucovaciTrasa = depo != null ? depo.dorucovaciTrasa : " ";
		dorucovaciTrasa = formatLeft(dorucovaciTrasa, 4, " ");
		out.write(dorucovaciTrasa);
		out.write(StringUtils.repeat(" ", 9));
		// jmeno prijemce
		String jmenoPrijemce = formatRight(adresa.getNazev(), 30, " ");
		out.write(jmenoPrijemce);
		// jmeno dodatek
		String jmenoPrijemce2 = " ";
		jmenoPrijemce2 = formatRight(jmenoPrijemce2, 30, " ");
		out.write(jmenoPrijemce2);
		out.write(StringUtils.repeat(" ", 30));
		// ulice prijemce
		String ulice = formatRight(adresa.getUlice(), 30, " ");
		out.write(ulice);
		// zeme prijemce
		String statKodF = formatRight(statKod, 3, " ");
		out.write(statKodF);
		// PSC prijemce
		psc = formatRight(psc, 7, " ");
		out.write(psc);
		// mesto prijemce
		String mesto = formatRight(adresa.getMesto(), 30, " ");
		out.write(mesto);
		// hmotnost
		double vahaVGramech = 1000;
		if (pocetKusu == 1 && celkovaVahaVGramech > 0) {
			vahaVGramech = celkovaVahaVGramech;
		}
		// DecimalFormat rounds the double to a whole number and pads it with zeros to 10 digits.
		DecimalFormat dfDouble = new DecimalFormat("0000000000");
		String vaha = dfDouble.format(vahaVGramech);
		out.write(vaha);
		// sluzby
		List<String> sluzbyList = formaDopravyHelper.sluzbyAtributyDokladuFormaDopravy(fd, attrs);
		// The payment form is read from invoices, orders and internal documents alike.
		boolean isFormaUhradyDobirka = isFormaUhrDobirka(doklad);

		// The payment form overrides the attributes: GEIS.DOBIRKA is added for a cash-on-delivery
		// payment form and removed otherwise, so the service codes follow the payment form that
		// also decides the amount below.
		if (isFormaUhradyDobirka) {
			sluzbyList.add("GEIS.DOBIRKA");
		} else {
			sluzbyList.remove("GEIS.DOBIRKA");
		}
		String sluzby = formaDopravyHelper.prevedSluzbyNaRetezecGeis(sluzbyList);
		// The service string is padded on the opposite side from the name columns, to 11
		// characters.
		sluzby = formatLeft(sluzby, 11, " ");
		out.write(sluzby);
		out.write(StringUtils.repeat(" ", 4));
		// dobirka
		dfDouble = new DecimalFormat("0000000000");
		// Cash on delivery is charged once per document, on the row whose package number equals
		// the shipment number (its first package); other rows get zeros. The foreign-currency
		// total is used when the project treats the document currency as foreign. Example: a total
		// of 1234.50 becomes 123450 hundredths, written as 0000123450.
		double hodnotaDobirkyVHalerich = 0d;
		if (isFormaUhradyDobirka && cisloZasilky.equals(cisloBaliku)) {
			double sumCelkem = cbBL.getUctoProject().isCiziMena(doklad.getMena()) ? doklad.getSumCelkemMen() : doklad
					.getSumCelkem();
			hodnotaDobirkyVHalerich = sumCelkem * 100;
		}
		String hodnotaDobirky = dfDouble.format(hodnotaDobirkyVHalerich);
		out.write(hodnotaDobirky);
		out.write(StringUtils.repeat(" ", 10));
		out.write(StringUtils.repeat(" ", 1));
		out.write(StringUtils.repeat(" ", 11));
		// var. symbol
		String varSym = formatLeft(doklad.getVarSym(), 10, " ");
		out.write(varSym);
		out.write(StringUtils.repeat(" ", 12));
		// pocet baliku
		DecimalFormat dfPocet = new DecimalFormat("0000");
		String pocetBaliku = dfPocet.format(pocetKusu);
		out.write(pocetBaliku);
		out.write(StringUtils.repeat(" ", 20));
		out.write(StringUtils.repeat(" ", 3));
		// telefon prijemce
		String tel = "";
		String dialCode = stat.getTelPredvolba();

		if (!WSValidationUtil.isBlank(doklad.getKontaktTel())) {
			tel = doklad.getKontaktTel();
		} else if (doklad.getFirma() != null && !WSValidationUtil.isBlank(doklad.getFirma().getTel())) {
			tel = doklad.getFirma().getTel();
		} else if (doklad.getFirma() != null && !WSValidationUtil.isBlank(doklad.getFirma().getMobil())) {
			tel = doklad.getFirma().getMobil();
		}
		tel = WSConvertUtil.normalizeTelNumber(dialCode, tel);
		tel = formatRight(tel, 15, " ");
		out.write(tel);
		// pripojisteni
		double hodnotaPripojisteniVHalerich = attrMap.get("GEIS.PRIPOJISTENI_D") != null ? ((Double) attrMap
				.get("GEIS.PRIPOJISTENI_D")) * 100 : 0d;
		String hodnotaPripojisteni = dfDouble.format(hodnotaPripojisteniVHalerich);
		out.write(hodnotaPripojisteni);
		// poznamka ridic
		String poznRidic = formatRight((String) attrMap.get("GEIS.POZNRIDIC"), 57, " ");
		out.write(poznRidic);
		// poznamka prijemce
		String poznPrijemce = formatRight((String) attrMap.get("GEIS.POZNPRIJEMCE"), 57, " ");
		out.write(poznPrijemce);
		out.write(StringUtils.repeat(" ", 20));
		// avizo - problem
		String avizoProblem = formatRight((String) attrMap.get("GEIS.AVIZOPROBLEM"), 100, " ");
		out.write(avizoProblem);
		// avizo - doruceni
		String avizoDoruceni = formatRight((String) attrMap.get("GEIS.AVIZODORUCENI"), 100, " ");
		out.write(avizoDoruceni);
		// avizo - poskozeni
		String avizoPoskozeni = formatRight((String) attrMap.get("GEIS.AVIZOPOSKOZENI"), 100, " ");
		out.write(avizoPoskozeni);
		out.write(StringUtils.repeat(" ", 100));
		// sms prijemce
		String telSms = null;
		try {
			telSms = WSConvertUtil.normalizeTelNumberStrict(dialCode, (String) attrMap.get("GEIS.SMSEXPEDICE"));
		} catch (IllegalArgumentException e) {
			// nevalidni telefon, pole zustane prazdne
		}
		telSms = formatRight(telSms, 15, " ");
		out.write(telSms);

		// email prijemce
		String emailPrijemce = formatRight((String) attrMap.get("GEIS.EMAILPRIJEMCE"), 100, " ");
		out.write(emailPrijemce);
	}

	/**
	 * Je doklad dobírkový (odpovídá to formě úhrady u dokladu).
	 * 
	 * @param d
	 *            doklad
	 * @return true pokud je doklad dobírkový, false jinak
	 */
	public boolean isFormaUhrDobirka(Doklad d) {
		// Only invoices, orders and internal documents carry a payment form; any other concrete
		// type throws IllegalArgumentException, while null falls through and returns false.
		String formaUhrK = null;
		if (d instanceof DoklFak) {
			formaUhrK = ((DoklFak) d).getFormaUhrK();
		} else if (d instanceof DoklObch) {
			formaUhrK = ((DoklObch) d).getFormaUhrK();
		} else if (d instanceof DoklInt) {
			formaUhrK = ((DoklInt) d).getFormaUhrK();
		} else if (d != null) {
			throw new IllegalArgumentException(d.getClass().getName() + " is not supported");
		}
		return "formaUhr.dobirka".equals(formaUhrK);
	}

	/**
	 * Je doklad dobírkový (pozor: může se jednat o službu nebo o formu úhrady).
	 * 
	 * @param d
	 *            doklad
	 * @param sluzbyList
	 *            seznam služeb (kódů)
	 * @return true pokud je doklad dobírkový, false jinak
	 */
	public boolean isSluzbaNeboFormaUhrDobirka(Doklad d, List<String> sluzbyList) {
		// True when either the payment form or a service code in the list means cash on delivery,
		// whereas exportRowGeis looks at the payment form alone.
		return isFormaUhrDobirka(d) || formaDopravyHelper.isSluzbaDobirka(sluzbyList);
	}

	/**
	 * Delegates to WSStringUtils.formatLeft with the same arguments; the padding side is decided
	 * there, not by this method's name.
	 */
	private String formatRight(String s, int size, String padStr) {
		return WSStringUtils.formatLeft(s, size, padStr);
	}

	/**
	 * Delegates to WSStringUtils.formatRight with the same arguments; the padding side is decided
	 * there, not by this method's name.
	 */
	private String formatLeft(String s, int size, String padStr) {
		return WSStringUtils.formatRight(s, size, padStr);
	}

	/**
	 * Reads the current company settings once for sender data, then writes one row per package in
	 * the layout chosen by the form code. The first row of each document gets a null main number,
	 * later rows get that document's first package number, and a 1-based position counts packages
	 * within the document. The form's sequence number is incremented and saved only after all rows
	 * are written; the next createFileNameCeskaPostaM name uses it.
	 */
	public void createCislaCsvCeskaPosta(FormaDopravy fd, List<Doklad> dokls, File outFile) throws WSBusinessException, IOException {
		Map<Doklad, List<CisloBal>> cisla = cbBL.vytvorCisla(dokls);
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) cbBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		Nastaveni nastaveni = nastaveniBL.readAktualniNastaveniFirmy();

		// The encoding follows the layout: ENCODING_M for the M variant, ENCODING_PO for every
		// other form.
		final String encoding = "formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK()) ? ENCODING_M : ENCODING_PO;
		Writer out = new OutputStreamWriter(new FileOutputStream(outFile), encoding);
		FormaDopravyBLImpl formaDopravyBL = null;
		try {
			boolean newLine = false;
			for (Doklad doklad : cisla.keySet()) {
				List<CisloBal> cislaDokladu = cisla.get(doklad);
				String prvniCislo = null;
				int i = 1;
				for (CisloBal cisloBal : cislaDokladu) {
					if (newLine) {
						out.write("\r\n");
					} else {
						newLine = true;
					}
					// A form that matches neither code writes no fields, so only the line breaks
					// remain.
					if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())) {
						exportRowCsvCeskaPostaFormatM(out, cisloBal, doklad, fd, nastaveni, prvniCislo, i, cislaDokladu.size());
					} else if ("formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
						exportRowCsvCeskaPostaFormatPodaniOnline(out, cisloBal, doklad, fd, nastaveni, prvniCislo, cislaDokladu.size());
					}
					// Set after the export call, so the first row sees null; in the exportRowsGeis
					// loop, by contrast, the first row already receives its own number.
					if (prvniCislo == null) {
						prvniCislo = cisloBal.getCislo();
					}
					i++;
				}
			}
			// The BL object is obtained only here and closed in finally; if writing fails earlier,
			// the counter is not advanced.
			formaDopravyBL = (FormaDopravyBLImpl) cbBL.getVoBL(UctoFormConstants.CIS_FORMA_DOPRAVY_ID);
			fd.setPoradoveCislo(fd.getPoradoveCislo() + 1);
			formaDopravyBL.update(fd);
		} finally {
			if (formaDopravyBL != null) {
				formaDopravyBL.close();
			}
			out.close();
		}
	}

	/**
	 * Writes the text plus a separator, or only the separator when the text is null or blank, so
	 * an absent value never appears as the word null.
	 */
	private void write(Writer out, String text) throws IOException {
		out.write(!WSValidationUtil.isBlank(text) ? (text + SEP) : SEP);
	}

	/**
	 * Writes one row of 60 fields, each followed by a separator; most are empty and positions are
	 * fixed by the numbered comments. The shipment counts as foreign only when the address has a
	 * country that differs, ignoring version, from the sender country. The sender country is the
	 * settings country when the postal address is marked the same, otherwise the postal-address
	 * country, with the legislative country as fallback.
	 */
	protected void exportRowCsvCeskaPostaFormatPodaniOnline(Writer out, CisloBal cislo, Doklad doklad, FormaDopravy fd,
			Nastaveni nastaveni, String cisloHlavni, int pocetKusu) throws IOException {
		Adresa adresa = getAdresaDoruceni(doklad);
		Stat statOdesilatele = nastaveni.isPostovniShodna() ? nastaveni.getStat() : nastaveni.getStatPostovniAdresy();
		if (statOdesilatele == null) {
			statOdesilatele = nastaveni.getStatLegislativa();
		}
		boolean zahranicniZasilka = adresa.getStat() != null && !Stat.equalsIgnoreVersion(statOdesilatele, adresa.getStat());

		Set<Atribut> attrs = (Set<Atribut>) doklad.getValue("atributy");
		List<String> sluzbyList = formaDopravyHelper.sluzbyAtributyDokladuFormaDopravy(fd, attrs);

		// 0
		write(out, cislo.getCislo());
		// 1
		write(out, "");
		// 2
		write(out, "");
		// 3
		write(out, "");
		// 4
		write(out, "");
		// 5
		write(out, "");
		// 6
		write(out, "");
		// 7
		write(out, "");
		// 8
		write(out, adresa.getNazev());
		// 9
		write(out, "");
		// 10
		write(out, "");

		// 11
		write(out, adresa.getUlice());
		// 12
		write(out, "");
		// 13
		write(out, "");
		// 14
		write(out, adresa.getMesto());
		// 15
		write(out, "");
		// 16
		write(out, StringUtils.deleteWhitespace(adresa.getPsc()));
		// 17
		String isoKodZeme = zahranicniZasilka && adresa.getStat() != null ? adresa.getStat().getKod() : "  ";
		// The country code is written only for foreign shipments; domestic ones get two spaces.
		write(out, isoKodZeme);

		// 18
		DecimalFormat df = new DecimalFormat("0.00");
		// Field 18 is the cash-on-delivery amount and field 19 the declared value. Both carry the
		// document total only on a document's first row (null main number) and 0 elsewhere, in
		// foreign currency when the project treats the document currency as foreign. Example: a
		// total of 1500 with cash on delivery gives 1500 in both fields on the first row and zeros
		// on the others, each with two decimals.
		double sumCelkem = cbBL.getUctoProject().isCiziMena(doklad.getMena()) ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
		double cena = (cisloHlavni == null && isSluzbaNeboFormaUhrDobirka(doklad, sluzbyList) ? sumCelkem : 0);
		write(out, df.format(cena));
		// 19
		cena = (cisloHlavni == null ? sumCelkem : 0);
		write(out, df.format(cena));

		// 20
		write(out, "");

		// 21
		String sluzby = formaDopravyHelper.prevedSluzbyNaRetezecCp(sluzbyList);
		write(out, sluzby);

		// 22
		write(out, (cisloHlavni == null && isSluzbaNeboFormaUhrDobirka(doklad, sluzbyList) ? doklad.getVarSym() : ""));
		// 23
		write(out, doklad.getVarSym());

		// 24
		write(out, "");

		// 25
		write(out, Integer.toString(pocetKusu));

		// 26
		write(out, "");
		// 27
		write(out, "");
		// 28
		write(out, "");
		// 29
		write(out, "");
		// 30
		write(out, "");
		// 31
		write(out, "");
		// 32
		write(out, "");
		// 33
		write(out, "");
		// 34
		write(out, "");
		// 35
		write(out, "");

		// 36
		write(out, "");
		// 37
		write(out, "");
		// 38
		write(out, "");
		// 39
		write(out, "");
		// 40
		write(out, "");
		// 41
		write(out, "");
		// 42
		write(out, "");
		// 43
		write(out, "");
		// 44
		write(out, "");
		// 45
		write(out, "");
		// 46
		write(out, "");

		// 47
		String typZasilky = (cislo.getCislo().length() > 2 ? cislo.getCislo().substring(0, 2) : "");
		// Field 47 holds the first two characters of the package number when the number is longer
		// than two characters, and is empty otherwise.
		write(out, typZasilky);

		// 48
		write(out, "");
		// 49
		write(out, doklad.getDic());
		// 50
		write(out, doklad.getIc());
		// 51
		String email = doklad.getKontaktEmail();
		if (WSValidationUtil.isBlank(email) && doklad.getFirma() != null) {
			email = doklad.getFirma().getEmail();
		}
		write(out, email);
		// 52
		String mobil = "";
		if (WSValidationUtil.isBlank(mobil) && doklad.getFirma() != null) {
			mobil = doklad.getFirma().getMobil();
		}
		write(out, mobil);

		// 53
		write(out, "");
		// 54
		String telefon = doklad.getKontaktTel();
		// The contact phone is used first, with the company phone as fallback.
		if (WSValidationUtil.isBlank(telefon) && doklad.getFirma() != null) {
			telefon = doklad.getFirma().getTel();
		}
		write(out, telefon);

		// 55
		write(out, "");

		// 56
		write(out, "");
		// 57
		write(out, "");
		// 58
		write(out, "");

		// 59
		String mena = doklad.getMena() != null ? doklad.getMena().getKod() : nastaveni.getMena().getKod();
		write(out, mena);
	}

	/**
	 * Writes one row of 48 separator-terminated fields: current date and time, recipient data,
	 * amounts, package position and count, then sender data from settings. Values are joined
	 * directly with SEP rather than through write, so some fields guard against null here and
	 * others do not.
	 */
	protected void exportRowCsvCeskaPostaFormatM(Writer out, CisloBal cislo, Doklad doklad, FormaDopravy fd, Nastaveni nastaveni,
			String cisloHlavni, int poradoveCislo, int pocetKusu) throws IOException, WSDaoException {
		Stat statOdesilatele = nastaveni.isPostovniShodna() ? nastaveni.getStat() : nastaveni.getStatPostovniAdresy();
		if (statOdesilatele == null) {
			statOdesilatele = nastaveni.getStatLegislativa();
		}
		Adresa adresa = getAdresaDoruceni(doklad);
		Set<Atribut> attrs = (Set<Atribut>) doklad.getValue("atributy");
		List<String> sluzbyList = formaDopravyHelper.sluzbyAtributyDokladuFormaDopravy(fd, attrs);

		boolean zahranicniZasilka = adresa.getStat() != null
				&& !Stat.equalsIgnoreVersion(statOdesilatele, adresa.getStat());

		// #1
		out.write(cislo.getCislo() + SEP);
		// #2
		Calendar datumCas = WSCalendarUtil.getActualCalendar(false);
		// Date and time come from the same calendar instance, so both describe one moment.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String datum = sdf.format(datumCas.getTime());
		out.write(datum + SEP);
		// #3
		sdf = new SimpleDateFormat("HH:mm:ss");
		String cas = sdf.format(datumCas.getTime());
		out.write(cas + SEP);
		// #4
		out.write(adresa.getNazev() + SEP);
		// #5
		out.write(StringUtils.deleteWhitespace(adresa.getPsc()) + SEP);
		// #6
		String isoKodZeme = zahranicniZasilka && adresa.getStat() != null ? adresa.getStat().getKod() : "  ";
		out.write(isoKodZeme + SEP);
		// #7
		out.write(adresa.getMesto() + SEP);
		// #8
		out.write(""/* prepravny_sklad */+ SEP);
		// #9
		out.write(adresa.getUlice() + SEP);
		// #10
		out.write(""/* CislPopi */+ SEP);
		// #11
		out.write(""/* CislOrient */+ SEP);
		// #12
		String telefon = doklad.getKontaktTel();
		// The contact phone is used first, with the company phone as fallback; null is written as
		// an empty field.
		if (WSValidationUtil.isBlank(telefon) && doklad.getFirma() != null) {
			telefon = doklad.getFirma().getTel();
		}
		out.write((telefon != null ? telefon : "") + SEP);
		// #13
		String email = doklad.getKontaktEmail();
		if (WSValidationUtil.isBlank(email) && doklad.getFirma() != null) {
			email = doklad.getFirma().getEmail();
		}
		out.write((email != null ? email : "") + SEP);
		// #14
		out.write(""/* datum_doruceni */+ SEP);
		// #15
		out.write(""/* cas_doruceni */+ SEP);
		// #16
		double cena = (cisloHlavni == null && isSluzbaNeboFormaUhrDobirka(doklad, sluzbyList) ? doklad.getSumCelkem() : 0);
		// Fields 16 and 17 (cash on delivery and value) carry getSumCelkem on a document's first
		// row only, regardless of document currency; other rows get zero with two decimals.
		DecimalFormat df = new DecimalFormat("0.00");
		out.write(df.format(cena) + SEP);
		// #17
		cena = (cisloHlavni == null ? doklad.getSumCelkem() : 0);
		out.write(df.format(cena) + SEP);
		// #18
		String sluzby = formaDopravyHelper.prevedSluzbyNaRetezecCp(sluzbyList);
		out.write(sluzby + SEP);
		// #19
		out.write(""/* datum_vyzvednuti */+ SEP);
		// #20
		out.write(""/* cas_vyzvednuti */+ SEP);
		// #21
		out.write((cisloHlavni == null && isSluzbaNeboFormaUhrDobirka(doklad, sluzbyList) ? doklad.getVarSym() : "") + SEP);
		// #22
		out.write((cisloHlavni != null ? cisloHlavni : "") + SEP);
		// #23
		out.write(Integer.toString(poradoveCislo) + SEP);
		// #24
		out.write(Integer.toString(pocetKusu) + SEP);
		// #25
		out.write((fd.getCisBalKodZak() != null ? fd.getCisBalKodZak() : "") + SEP);
		// #26
		out.write(doklad.getVarSym() + SEP);
		// #27
		out.write(""/* specSymbol */+ SEP);
		// #28
		out.write(""/* sklad */+ SEP);
		// #29
		out.write(""/* EEM */+ SEP);
		// #30
		String typOsoby = WSValidationUtil.isBlank(doklad.getIc()) ? "F" : "P";
		// The recipient type is F when the document has no company ID and P when it has one.
		out.write(typOsoby + SEP);
		// #31
		String mrnKod = zahranicniZasilka ? "" : "";
		out.write(mrnKod + SEP);
		// #32
		out.write(""/* cirkulaci */+ SEP);
		// #33
		telefon = nastaveni.getTel();
		// From field 33 on, the sender's contact, name, company ID and address come from settings.
		// Address parts use the main address when the postal address is marked the same, and the
		// postal-address fields otherwise.
		out.write((telefon != null ? telefon : "") + SEP);
		// #34
		email = nastaveni.getEmail();
		out.write((email != null ? email : "") + SEP);
		// #35
		out.write(""/* odpoved */+ SEP);
		// #36
		out.write(""/* pripojisteni */+ SEP);
		// #37
		String jmeno = nastaveni.getFyzOsJmeno();
		out.write((jmeno != null ? jmeno : "") + SEP);

		// #38
		String prijmeni = nastaveni.getFyzOsPrijmeni();
		out.write((prijmeni != null ? prijmeni : "") + SEP);
		// #39
		out.write(nastaveni.getNazFirmy() + SEP);
		// #40
		String ico = nastaveni.getIc();
		out.write((ico != null ? ico : "") + SEP);
		// #41
		String psc = StringUtils
				.deleteWhitespace(nastaveni.isPostovniShodna() ? nastaveni.getPsc() : nastaveni.getPostPsc());
		out.write((psc != null ? psc : "") + SEP);
		// #42
		out.write(statOdesilatele.getKod() + SEP);
		// #43
		String obec = nastaveni.isPostovniShodna() ? nastaveni.getMesto() : nastaveni.getPostMesto();
		out.write((obec != null ? obec : "") + SEP);
		// #44
		out.write(""/* castObce */+ SEP);
		// #45
		String ulice = nastaveni.isPostovniShodna() ? nastaveni.getUliceBezCisla() : nastaveni.getPostUlice();
		out.write((ulice != null ? ulice : "") + SEP);
		// #46
		String cp = nastaveni.isPostovniShodna() ? nastaveni.getCisPop() : nastaveni.getPostCisPop();
		out.write((cp != null ? cp : "") + SEP);
		// #47
		String co = nastaveni.isPostovniShodna() ? nastaveni.getCisOr() : nastaveni.getPostCisOr();
		out.write((co != null ? co : "") + SEP);
		// #48
		out.write(""/* kvalita */+ SEP);
	}

	/**
	 * The document is built fully in memory first and written only after all items exist.
	 */
	public void createCislaXmlPpl(FormaDopravy fd, List<Doklad> dokls, File outFile) throws WSBusinessException,
			TransformerException, FileNotFoundException {
		Document doc = createCislaXmlPpl(fd, dokls);
		writeXml(doc, outFile);
	}

	/**
	 * Creates a packages root with a head holding the customer code and pickup depot, then one
	 * item element per package, with attributes cut to fixed maximum lengths. The cash-on-delivery
	 * price goes only to the first package of a document that has cash on delivery by service or
	 * payment form; later packages get 0. The price is concatenated as a double, for example
	 * 1234.5 or 0.0.
	 */
	public Document createCislaXmlPpl(FormaDopravy fd, List<Doklad> dokls) throws WSBusinessException,
			TransformerException {
		Map<Doklad, List<CisloBal>> cisla = cbBL.vytvorCisla(dokls);
		DocumentBuilder builder;
		try {
			// A parser setup failure is rethrown unchecked as WSBusinessRTException.
			builder = WSXMLLoader.newDocumentBuilder(true);
		} catch (WSXMLUncorrectException ex) {
			throw new WSBusinessRTException(ex);
		}
		DOMImplementation impl = builder.getDOMImplementation();
		Document doc = impl.createDocument(null, "packages", null);
		Element docElem = doc.getDocumentElement();
		Element headElem = addNewElement(doc, docElem, "head", null);
		addNewElement(doc, headElem, "code", fd.getCisBalKodZak());
		addNewElement(doc, headElem, "dep_id", fd.getCisBalDepo());
		Element itemsElem = addNewElement(doc, docElem, "items", null);
		for (Doklad dokl : cisla.keySet()) {
			Set<Atribut> attrs = (Set<Atribut>) dokl.getValue("atributy");
			List<String> sluzbyList = formaDopravyHelper.sluzbyAtributyDokladuFormaDopravy(fd, attrs);
			List<CisloBal> cislas = cisla.get(dokl);
			boolean prvni = true;
			for (CisloBal cisl : cislas) {
				Element itemElem = addNewElement(doc, itemsElem, "item", null);
				Adresa adresa = getAdresaDoruceni(dokl);
				itemElem.setAttribute("package_id", cisl.getCislo());
				itemElem.setAttribute("zip_id", WSStringUtils.cut(StringUtils.deleteWhitespace(adresa.getPsc()), 10));
				double cena = 0;
				if (prvni && isSluzbaNeboFormaUhrDobirka(dokl, sluzbyList)) {
					cena = cbBL.getUctoProject().isCiziMena(dokl.getMena()) ? dokl.getSumCelkemMen() : dokl.getSumCelkem();
				}
				itemElem.setAttribute("cod_price", cena + "");
				itemElem.setAttribute("cod_var_code", WSStringUtils.cut(dokl.getVarSym(), 15));
				// The phone falls back to the company phone, or to the company mobile when that is
				// blank; spaces are removed before cutting to 20 characters.
				String tel = dokl.getKontaktTel();
				if (WSValidationUtil.isBlank(tel) && dokl.getFirma() != null) {
					tel = (!WSValidationUtil.isBlank(dokl.getFirma().getTel()) ? dokl.getFirma().getTel() : dokl.getFirma()
							.getMobil());
				}
				if (tel != null) {
					tel = tel.replace(" ", "");
				}
				itemElem.setAttribute("phone", WSStringUtils.cut(tel, 20));
				itemElem.setAttribute("con_name", WSStringUtils.cut(adresa.getNazev(), 15));
				itemElem.setAttribute("con_street", WSStringUtils.cut(adresa.getUlice(), 30));
				itemElem.setAttribute("con_city", WSStringUtils.cut(adresa.getMesto(), 30));
				// The country is written only when the address country differs from the settings
				// country; domestic items omit the attribute.
				Stat statNast = getNastaveni().getStat();
				if (adresa.getStat() != null && !Stat.equalsIgnoreVersion(adresa.getStat(), statNast)) {
					itemElem.setAttribute("country", WSStringUtils.cut(adresa.getStat().getKod(), 3));
				}
				if (dokl.getMena() != null) {
					itemElem.setAttribute("cod_price_cur_id", WSStringUtils.cut(dokl.getMena().getKod(), 3));
				}
				// The e-mail falls back to the company e-mail, or to an empty string when that is
				// blank too.
				String email = dokl.getKontaktEmail();
				if (WSValidationUtil.isBlank(email) && dokl.getFirma() != null) {
					email = (!WSValidationUtil.isBlank(dokl.getFirma().getEmail()) ? dokl.getFirma().getEmail() : "");
				}
				itemElem.setAttribute("RecMail", WSStringUtils.cut(email, 50));
				prvni = false;
			}
		}
		return doc;
	}

	/**
	 * Appends a child element with optional text; returns null and adds nothing when doc is null.
	 */
	private Element addNewElement(Document doc, Element target, String tagName, String text) {
		if (doc != null) {
			Element elem = doc.createElement(tagName);
			if (text != null) {
				elem.appendChild(doc.createTextNode(text));
			}
			target.appendChild(elem);
			return elem;
		}
		return null;
	}

	/**
	 * Closes the stream itself and ignores an IOException from close, so only transformer and
	 * file-open failures reach the caller.
	 */
	private void writeXml(Document doc, File outFile) throws TransformerConfigurationException, TransformerException,
			FileNotFoundException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(outFile);
			writeXml(doc, fos);
		} finally {
			// throws IOException
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Serialises with an XML declaration, UTF-8, indentation and standalone=yes;
	 * setXmlStandalone(true) makes the declaration carry the standalone flag.
	 */
	private void writeXml(Document doc, OutputStream stream) throws TransformerConfigurationException,
			TransformerException {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer zapisovac = tf.newTransformer();
		zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
		zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
		zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); // for specific indent amount
		zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes");
		doc.setXmlStandalone(true);
		zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
	}

	/**
	 * The name is C, the customer ID (000 when unset), 1, the two-digit day and a month letter,
	 * with extension .001. The letter counts from a for January because Calendar.MONTH is
	 * zero-based. Example: ID 123 with DAY_OF_MONTH 5 and MONTH 2 gives C123105c.001.
	 */
	public static String createFileNameGeis(FormaDopravy fd) {
		final Calendar dat = WSCalendarUtil.getActualCalendar();
		final String den = new DecimalFormat("00").format((dat.get(Calendar.DAY_OF_MONTH)));
		final char mesic = (char) ('a' + (dat.get(Calendar.MONTH)));
		final String idZakaznika = fd.getCisBalIdZak() != null ? fd.getCisBalIdZak() : "000";
		final String fileName = "C" + idZakaznika + "1" + den + mesic + ".001";
		return fileName;
	}

	/**
	 * The name is M, the customer ID (X when unset), the zero-padded sequence number, characters 3
	 * to 5 of the customer code, then .c and the code's first two characters. A code shorter than
	 * 2 uses zz, shorter than 3 uses ppp, and a 3- or 4-character code has its tail padded with
	 * spaces to 3. Example: ID 1, sequence 7 and code ABCDEF give M1007CDE.cAB; code ABCD gives
	 * M1007CD .cAB.
	 */
	public static String createFileNameCeskaPostaM(FormaDopravy fd) {
		final String typPodavatele = fd.getCisBalIdZak() != null ? fd.getCisBalIdZak() : "X";
		final DecimalFormat dcf = new DecimalFormat("000");
		final String poradoveCislo = dcf.format(fd.getPoradoveCislo());

		final String kodZak = fd.getCisBalKodZak() != null ? fd.getCisBalKodZak() : "";

		String kodZak1Cast = "zz";
		if (kodZak.length() >= 2) {
			kodZak1Cast = kodZak.substring(0, 2);
		}

		String kodZak2Cast = "ppp";
		if (kodZak.length() >= 3) {
			if (kodZak.length() >= 5) {
				kodZak2Cast = kodZak.substring(2, 5);
			} else {
				kodZak2Cast = kodZak.substring(2);
				for (int i = kodZak2Cast.length(); i < 3; i++) {
					kodZak2Cast += " ";
				}
			}
		}

		final String fileName = "M" + typPodavatele + poradoveCislo + kodZak2Cast + ".c" + kodZak1Cast;
		return fileName;
	}

	/**
	 * Returns null for a missing country or postal code, or when the company country from settings
	 * is neither CZ nor SK. Otherwise it removes spaces from the postal code and picks the table
	 * by company country and by whether the destination equals it (domestic) or not (export). It
	 * then searches only that table's rows for the destination country.
	 */
	public DepoATrasa findDepoATrasuByPsc(String kodStatu, String inPsc) throws WSBusinessException {
		if (kodStatu == null || inPsc == null) {
			return null;
		}

		String psc = inPsc.replaceAll(" ", "");

		List<DepoATrasa> depa;
		Nastaveni nastaveni = getNastaveni();
		String kodStatuNast = nastaveni.getStat().getKod();

		// Must run before the table fields are read, because they stay null until loaded; for a
		// company country other than CZ or SK it loads nothing.
		fillDepoATrasyList(kodStatu);

		// test spravnosti
		if (!("CZ".equals(kodStatuNast) || "SK".equals(kodStatuNast))) {
			return null;
		}

		if ("CZ".equals(kodStatuNast)) {
			if ("CZ".equals(kodStatu)) {
				depa = depaCzVnitro;
			} else {
				depa = depaCzExport;
			}
		} else {
			if ("SK".equals(kodStatu)) {
				depa = depaSkVnitro;
			} else {
				depa = depaSkExport;
			}
		}

		DepoATrasa result = findDepoATRasuByStatPsc(depa, kodStatu, psc);
		return result;
	}

	/**
	 * Synchronized so that concurrent callers load each table once; a table that is already loaded
	 * is not read again.
	 */
	synchronized void fillDepoATrasyList(String kodStatu) throws WSBusinessException {
		Nastaveni nastaveni = getNastaveni();
		String kodStatuNast = nastaveni.getStat().getKod();

		if ("CZ".equals(kodStatuNast)) {
			if ("CZ".equals(kodStatu)) {
				if (depaCzVnitro == null) {
					depaCzVnitro = readGeisDepaATrasy("PARCEL_PSC_CZ_VNITRO");
				}
			} else {
				if (depaCzExport == null) {
					depaCzExport = readGeisDepaATrasy("PARCEL_PSC_CZ_EXPORT");
				}
			}
		} else if ("SK".equals(kodStatuNast)) {
			if ("SK".equals(kodStatu)) {
				if (depaSkVnitro == null) {
					depaSkVnitro = readGeisDepaATrasy("PARCEL_PSC_SK_VNITRO");
				}
			} else {
				if (depaSkExport == null) {
					depaSkExport = readGeisDepaATrasy("PARCEL_PSC_SK_EXPORT");
				}
			}
		}
	}

	/**
	 * Filters the rows whose country equals the destination, sorts them by starting postal code
	 * and hands them to the binary search; sorting a new list leaves the cached table untouched.
	 */
	private DepoATrasa findDepoATRasuByStatPsc(List<DepoATrasa> depa, String stat, String psc) {
		List<DepoATrasa> depaProStat = new ArrayList<DepoATrasa>();
		for (DepoATrasa depoATrasa : depa) {
			if (stat.equals(depoATrasa.zeme)) {
				depaProStat.add(depoATrasa);
			}
		}
		Collections.sort(depaProStat);
		return findDepoATRasuByPsc(depaProStat, psc);
	}

	/**
	 * Recursive binary search over ranges sorted by pscOd, comparing postal codes as strings,
	 * which matches numeric order only for codes of equal length. The middle range is returned
	 * when the code lies within its bounds inclusive; otherwise the search continues in the lower
	 * or upper half. Example: with ranges 10000–19999, 20000–29999 and 30000–39999, code 25000
	 * matches the middle at once, and 35000 recurses into the one-element upper sublist. An empty
	 * list, or a code between ranges, gives null.
	 */
	private DepoATrasa findDepoATRasuByPsc(List<DepoATrasa> depa, String psc) {
		if (depa.isEmpty()) {
			return null;
		}

		int pulka = depa.size() / 2;

		DepoATrasa pomoc = depa.get(pulka);

		if (psc.compareTo(pomoc.pscOd) >= 0 && psc.compareTo(pomoc.pscDo) <= 0) {
			return pomoc;
		} else if (psc.compareTo(pomoc.pscOd) < 0) {
			int toIndex = pulka;
			if (toIndex < 0) {
				return null;
			} else {
				List<DepoATrasa> rekurze = depa.subList(0, toIndex);
				return findDepoATRasuByPsc(rekurze, psc);
			}
		} else if (psc.compareTo(pomoc.pscDo) > 0) {
			int fromIndex = pulka + 1;
			int toIndex = depa.size();

			if (fromIndex > toIndex) {
				return null;
			} else {
				List<DepoATrasa> rekurze = depa.subList(fromIndex, toIndex);
				return findDepoATRasuByPsc(rekurze, psc);
			}
		} else {
			return null;
		}
	}

	/**
	 * Parses the table text by fixed columns (end-exclusive): depot at 2–5, country at 5–7, start
	 * postal code at 8–13, end postal code at 15–20 and route at 22–26. Lines shorter than 26
	 * characters are skipped.
	 */
	private List<DepoATrasa> readGeisDepaATrasy(String key) throws WSBusinessException {
		List<DepoATrasa> result = new ArrayList<DepoATrasa>();

		String ciselnik = loadCis(key);

		Scanner sc = new Scanner(ciselnik);
		try {
			while (sc.hasNextLine()) {
				String line = sc.nextLine();
				if (line.length() < 26) {
					continue;
				}

				DepoATrasa dt = new DepoATrasa();
				dt.pscOd = line.substring(8, 13);
				dt.pscDo = line.substring(15, 20);
				dt.cisloDepa = line.substring(2, 5);
				dt.zeme = line.substring(5, 7);
				dt.dorucovaciTrasa = line.substring(22, 26);
				result.add(dt);
			}
		} finally {
			sc.close();
		}

		return result;
	}

	/**
	 * One table row, an inclusive postal-code range mapped to a depot and delivery route for a
	 * country; the binary search depends on ordering by start code.
	 */
	public static class DepoATrasa implements Comparable<DepoATrasa> {
		public String pscOd;
		public String pscDo;
		public String cisloDepa;
		public String zeme;
		public String dorucovaciTrasa;

		@Override
		public String toString() {
			return pscOd + " " + pscDo + " => " + cisloDepa + " - " + dorucovaciTrasa;
		}

		@Override
		public int compareTo(DepoATrasa other) {
			return this.pscOd.compareTo(other.pscOd);
		}
	}

	/**
	 * Appends a check digit according to the form: the Cp variant for either ceskaPosta form, the
	 * Geis variant for formaDopravy.geis. For a null or other form the number is returned
	 * unchanged.
	 */
	public String doplnKontrolniCislo(String cislo, FormaDopravy fd) {
		if (fd != null
				&& ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK()) || "formaDopravy.ceskaPostaPO".equals(fd
						.getFormaDopravyK()))) {
			cislo = doplnKontrolniCisloCp(cislo);
		} else if (fd != null && ("formaDopravy.geis".equals(fd.getFormaDopravyK()))) {
			cislo = doplnKontrolniCisloGeis(cislo);
		}
		return cislo;
	}

	/**
	 * Weights the first 11 characters by position (the first two weigh 0), skipping non-digits,
	 * then takes the sum modulo 11. A remainder r above 1 maps to 11 − r, 0 maps to 5 and 1 maps
	 * to 0. Input shorter than 11 characters gets 0 appended. Example: RR123456789 sums
	 * 1+16+18+16+10+18+35+72+63 = 249, and 249 mod 11 = 7, so the digit is 4 and the result is
	 * RR1234567894.
	 */
	protected String doplnKontrolniCisloCp(String cislo) {
		int[] vahy = { 0, 0, 1, 8, 6, 4, 2, 3, 5, 9, 7 };
		int sum = 0;
		int konCislo = 0;
		if (vahy.length <= cislo.length()) {
			for (int i = 0; i < vahy.length; i++) {
				char num = cislo.charAt(i);
				if (Character.isDigit(num)) {
					sum += vahy[i] * Character.getNumericValue(num);
				}
			}

			int zbytek = sum % 11;
			if (zbytek > 1) {
				konCislo = 11 - zbytek;
			} else if (zbytek == 0) {
				konCislo = 5;
			} else if (zbytek == 1) {
				konCislo = 0;
			}
		}
		return cislo + konCislo;
	}

	/**
	 * Digits at even indexes are summed into sumLicha and digits at odd indexes into sumSuda; the
	 * check digit is (10 − (3·sumLicha + sumSuda + 1) mod 10) mod 10. Example: 1234 gives sumLicha
	 * 1+3 = 4 and sumSuda 2+4 = 6, so 12+6+1 = 19, 19 mod 10 = 9, the digit is 1 and the result is
	 * 12341. Any non-digit character makes the method return null.
	 */
	protected String doplnKontrolniCisloGeis(String cislo) {
		int sumLicha = 0;
		int sumSuda = 0;

		try {
			for (int i = 0; i < cislo.length(); i++) {
				int value = Integer.parseInt(cislo.substring(i, i + 1));
				if (i % 2 == 0) {
					sumLicha += value;
				} else {
					sumSuda += value;
				}
			}
		} catch (NumberFormatException ex) {
			return null; // cislo zasilky neodpovida formatu
		}

		int konCislo = (sumLicha * 3) + (sumSuda) + 1;
		konCislo %= 10;
		konCislo = (10 - konCislo) % 10;

		return cislo + konCislo;
	}

	/**
	 * Reads pickup depots from tables SVOZ_DEPA_CZ and SVOZ_DEPA_SK into a map keyed by the digits
	 * after "Depo ". Each line must contain that pattern and at least five ;-separated fields:
	 * street, town, phone and fax are fields 1 to 4, with the "Tel.: " and "Fax: " prefixes
	 * removed. A later line with the same depot number replaces an earlier one.
	 */
	public Map<String, DepoSvoz> initDepaSvoz() throws WSBusinessException {
		Map<String, DepoSvoz> svozDepa = new HashMap<String, DepoSvoz>();
		List<String> depa = new ArrayList<String>();
		depa.addAll(fillDepoList("SVOZ_DEPA_CZ"));
		depa.addAll(fillDepoList("SVOZ_DEPA_SK"));
		Pattern ptrn = Pattern.compile("Depo (\\d+)");
		for (String s : depa) {
			Matcher matcher = ptrn.matcher(s);
			matcher.find();
			String cislo = matcher.group(1);
			DepoSvoz depo = new DepoSvoz();
			String[] sp = s.split(";");
			depo.setUlice(sp[1]);
			depo.setMesto(sp[2]);
			String tel = sp[3];
			tel = tel.replace("Tel.: ", "");
			depo.setTel(tel);

			String fax = sp[4];
			fax = fax.replace("Fax: ", "");
			depo.setFax(fax);
			svozDepa.put(cislo, depo);
		}

		return svozDepa;
	}

	/**
	 * Checks documents before createCislaGeis and gathers every problem into one message. It
	 * reports a missing name, street, town or postal code, no depot or an empty route for the
	 * postal code, and a country without a dialling prefix. For documents without a company ID it
	 * also reports a missing or invalid phone. All errors are thrown together; only when there are
	 * none does it check that all documents share one pickup depot.
	 */
	public void validateDokladyGeis(List<Doklad> doklsEx) throws WSBusinessException, IOException {
		Set<String> depa = new HashSet<String>();
		StringBuilder sb = new StringBuilder("");
		for (Doklad doklad : doklsEx) {
			// The pickup depot is collected, trimmed, for every document, including those with
			// errors, but compared only after the error check.
			depa.add(StringUtils.trim(doklad.getFormaDopravy().getCisBalDepo()));

			Adresa adresa = getAdresaDoruceni(doklad);
			if (WSValidationUtil.isBlank(adresa.getNazev())) {
				sb.append(cbBL.getMessage("cisBalMissingName", "V adrese dokladu %p není vyplněn název.", new Object[] { doklad.getKod() })).append("\n");
			}
			if (WSValidationUtil.isBlank(adresa.getUlice())) {
				sb.append(cbBL.getMessage("cisBalMissingStreet", "V adrese dokladu %p není vyplněna ulice.", new Object[] { doklad.getKod() })).append("\n");
			}
			if (WSValidationUtil.isBlank(adresa.getMesto())) {
				sb.append(cbBL.getMessage("cisBalMissingTown", "V adrese dokladu %p není vyplněno město.", new Object[] { doklad.getKod() })).append("\n");
			}
			if (WSValidationUtil.isBlank(adresa.getPsc())) {
				sb.append(cbBL.getMessage("cisBalMissingZip", "V adrese dokladu %p není vyplněno PSČ.", new Object[] { doklad.getKod() })).append("\n");
			}
			// Same country fallback and depot lookup as exportRowGeis.
			Stat stat = adresa.getStat() != null ? adresa.getStat()
					: getNastaveni().getStatLegislativa();
			String statKod = stat.getKod();
			String psc = StringUtils.deleteWhitespace(adresa.getPsc());
			DepoATrasa depo = null;
			if (psc != null) {
				depo = findDepoATrasuByPsc(statKod, psc);
			}
			if (depo == null || (depo != null && WSValidationUtil.isBlank(depo.dorucovaciTrasa))) {
				String msg = cbBL.getMessage("cisBalDeliveryAddressNotFound", "Pro PSČ dokladu %p se nepodařilo nalézt trasu doručení.",
						new Object[] { doklad.getKod() });
				sb.append(msg).append("\n");
			}
			if (WSValidationUtil.isBlank(stat.getTelPredvolba())) {
				String msg = cbBL.getMessage("cisBalTelPrefixNotFound", "Pro stát %p dokladu %p není vyplněna telefonní předvolba.",
						new Object[] { stat.getNazev(), doklad.getKod() });
				sb.append(msg).append("\n");
			}
			//validace telefonu v pripade ze to nie je ICO - zjistit ci je vypluneny tel pre kontakt osobu, pripadne tel z fyzickej osoby
			boolean zodpOsoba = false;
			if (WSValidationUtil.isBlank(doklad.getIc())) {
				String tel = null;
				if (!WSValidationUtil.isBlank(doklad.getKontaktTel())) {
					zodpOsoba = true;
					tel = doklad.getKontaktTel();
				} else if (doklad.getFirma() != null && !WSValidationUtil.isBlank(doklad.getFirma().getTel())) {
					tel = doklad.getFirma().getTel();
				} else if (doklad.getFirma() != null && !WSValidationUtil.isBlank(doklad.getFirma().getMobil())) {
					tel = doklad.getFirma().getMobil();
				}
				String dialCode = stat.getTelPredvolba();
				tel = WSConvertUtil.normalizeTelNumber(dialCode, tel);
				//ak je tel prazdny alebo ma zlu hodnotu, vypise sa error
				if (WSValidationUtil.isBlank(tel) || !WSValidationUtil.isValidTelephone(tel)) {
					final String property = zodpOsoba ? cbBL.getMessage("cisBalKontaktniOsoba", "kontaktní osoby na") : cbBL.getMessage("cisBalFirmyOdberatele", "firmy odběratele");
					String msg = cbBL.getMessage("cisBalInvalidTel",
							"Pro zásilku typu B2C je nezbytné uvést telefonní číslo odběratele. Číslo uvedené u %p dokladu %p není ve správném formátu (povolené znaky: +, 0-9, mezery). Aktuální číslo: %p",
							new Object[] { property, doklad.getKod(), tel });
					sb.append(msg).append("\n");
				}
			}

		}

		if (sb.length() > 0) {
			throw new WSBusinessException(sb.toString());
		}

		if (depa.size() > 1) {
			throw new WSBusinessException(cbBL.getMessage("cisBalViceForemDopravy",
					"Vybrané doklady používají více forem dopravy s různými svozovými depy."));
		}
	}

	/**
	 * Plain holder for one pickup depot's street, town, phone and fax, as filled by initDepaSvoz.
	 */
	public static class DepoSvoz {
		private String ulice;
		private String mesto;
		private String tel;
		private String fax;

		public String getUlice() {
			return ulice;
		}

		public String getMesto() {
			return mesto;
		}

		public String getTel() {
			return tel;
		}

		public String getFax() {
			return fax;
		}

		public void setUlice(String ulice) {
			this.ulice = ulice;
		}

		public void setMesto(String mesto) {
			this.mesto = mesto;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public void setFax(String fax) {
			this.fax = fax;
		}
	}

	/**
	 * Picks the delivery address: the document's delivery place when set, else the document's main
	 * address fields when isPostovniShodna is true, else the Fa-prefixed fields. Values are taken
	 * as they are, so any of them, including the country, may be null.
	 */
	protected Adresa getAdresaDoruceni(Doklad doklad) {
		MistUrc mistUrc = doklad.getMistUrc();
		Stat stat;
		String nazev;
		String psc;
		String obec;
		String ulice;

		if (mistUrc != null) {
			stat = mistUrc.getStat();
			nazev = mistUrc.getNazev();
			psc = mistUrc.getPsc();
			obec = mistUrc.getMesto();
			ulice = mistUrc.getUlice();
		} else if (doklad.isPostovniShodna()) {
			stat = doklad.getStat();
			nazev = doklad.getNazFirmy();
			psc = doklad.getPsc();
			obec = doklad.getMesto();
			ulice = doklad.getUlice();
		} else {
			stat = doklad.getFaStat();
			nazev = doklad.getFaNazev();
			psc = doklad.getFaPsc();
			obec = doklad.getFaMesto();
			ulice = doklad.getFaUlice();
		}
		return new Adresa(nazev, ulice, obec, psc, stat);
	}

	/**
	 * Read-only address snapshot; callers handle its null fields themselves.
	 */
	public static class Adresa {
		private String nazev;
		private String ulice;
		private String mesto;
		private String psc;
		private Stat stat;

		public Adresa(String nazev, String ulice, String mesto, String psc, Stat stat) {
			this.nazev = nazev;
			this.ulice = ulice;
			this.mesto = mesto;
			this.psc = psc;
			this.stat = stat;
		}

		public String getNazev() {
			return nazev;
		}

		public String getUlice() {
			return ulice;
		}

		public String getMesto() {
			return mesto;
		}

		public String getPsc() {
			return psc;
		}

		public Stat getStat() {
			return stat;
		}
	}

	/**
	 * Returns each line of the table text as one list entry, in order.
	 */
	protected List<String> fillDepoList(String key) throws WSBusinessException {
		List<String> result = new ArrayList<String>();

		String ciselnik = loadCis(key);

		Scanner sc = new Scanner(ciselnik);
		try {
			while (sc.hasNextLine()) {
				result.add(sc.nextLine());
			}
		} finally {
			sc.close();
		}

		return result;
	}

	/**
	 * Settings for the current date, looked up through the project on each call.
	 */
	protected Nastaveni getNastaveni() throws WSDaoLocalizedException {
		return cbBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
	}

	/**
	 * Created on first use from the shared settings BL and reused afterwards.
	 */
	protected DopravaProviderImpl getDopravaProvider() {
		if (dopravaProvider == null) {
			WSSettingBLImpl settingBL = (WSSettingBLImpl) cbBL.getVoBL(WSBaseFormConstants.SETTING_SHARED_ID);
			dopravaProvider = new DopravaProviderImpl(settingBL);
		}

		return dopravaProvider;
	}

	/**
	 * Returns the raw table text for a key; readGeisDepaATrasy and fillDepoList parse it line by
	 * line.
	 */
	protected String loadCis(String key) throws WSBusinessException {
		String ciselnik = getDopravaProvider().loadCis(key);
		return ciselnik;
	}

}
