/*
 * Builds a REGZEC XML document in the DOM from a list of employee records, one employee element
 * per record under a single employees element. createRegzecXml creates the document and stores it
 * in the inherited doc field, adds the root attributes and vendor element, then hands each record
 * to createEmployeeElement. That method calls a fixed sequence of child builders, so the child
 * order in the output follows the call order. Each builder decides from the action type, employee
 * type, citizenship, residence and blank checks whether its element appears and which attributes
 * it carries. Attributes set through setAttributeIfNotBlank are omitted when blank, while direct
 * setAttribute calls with trimToEmpty write an empty attribute instead.
 */
package cz.talretro.reports;

import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.reports.CsszRegzec;
import cz.talretro.vo.reports.RegzecActionType;
import cz.talretro.vo.reports.RegzecEmployeeType;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates REGZEC XML document from data
 *
 */
public class CsszRegzecXmlFiller extends XMLCreator {
	
	/**
	 * Used twice: as the namespace of the root element and as the first half of the
	 * xsi:schemaLocation pair.
	 */
	private static final String NAMESPACE = "http://schemas.cssz.cz/REGZEC/2025";
	
	public final static String REGZEC_25_XSD = "/resources/csszregzec/REGZEC25_ver_1.4_0_4.xsd";
	
	/**
	 * Codes compared with getKodCsszPP in createUnemplcompElement; a record whose code is in this
	 * set leaves out typeempl and rsnterempl.
	 */
	private static final Set<String> DRUH_CINNOSTI_BEZ_PODPORY = new HashSet<String>(Arrays.asList(new String[] { 
			"M", "N", "O", "P", "Q", "R", "S" }));
	
	private final WSValueObjectBL bl;
	
	public CsszRegzecXmlFiller(WSValueObjectBL bl) {
		this.bl = bl;
	}
	
	/**
	 * Each call assigns a fresh document to the inherited doc field, and every builder called
	 * below adds its elements into that document. An empty list yields a root with only the vendor
	 * element and an empty employees element. A null list fails with a NullPointerException at the
	 * loop.
	 */
	public Document createRegzecXml(List<CsszRegzec> dataList, CsszRegzecVersion version) {
		try {
			DocumentBuilder builder = WSXMLLoader.newDocumentBuilder(true);
			DOMImplementation impl = builder.getDOMImplementation();
			doc = impl.createDocument(NAMESPACE, "REGZEC", null);
			Element docElem = doc.getDocumentElement();
			docElem.setAttribute("version", version.getVersion());
			// The partial accept flag is always 'A'.
			docElem.setAttribute("partialAccept", "A");
			
			// The xsi prefix is bound through the reserved xmlns namespace so that the following
			// xsi:schemaLocation attribute has a declared prefix when the document is serialised.
			docElem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			docElem.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:schemaLocation", 
				NAMESPACE + " REGZEC25.xsd");

			// The vendor element is added before employees, so it precedes every employee in the
			// output.
			addVendorElement(docElem);
			Element employees = addNewElement(docElem, "employees");
			for (CsszRegzec data : dataList) {
				createEmployeeElement(employees, data);
			}
			return doc;
			
		} catch (WSXMLUncorrectException e) {
			// The checked loader exception is wrapped in a runtime business exception, so callers
			// of this method need not declare it.
			throw new WSBusinessRTException(e);
		}
	}
	
	/**
	 * Writes the employee's header attributes, then calls twelve child builders in a fixed order.
	 * Only client, comp and job are always created; the other builders may add nothing.
	 */
	private void createEmployeeElement(Element parent, CsszRegzec data) {
		Element employee = addNewElement(parent, "employee");
		employee.setAttribute("sqnr", WSFormatUtil.formatNumber(data.getPoradoveCislo()));
		employee.setAttribute("dep", data.getKodOssz());
		employee.setAttribute("act", WSFormatUtil.formatNumber(data.getActionType().getCode()));
		employee.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getDatVyplneni()));									
		// fro is written only for A3 and A4; for any other action the validity date is ignored
		// even when set.
		if (data.getPlatnostAkceKeDni() != null && 
				(data.getActionType() == RegzecActionType.A3 || data.getActionType() == RegzecActionType.A4)) {
			employee.setAttribute("fro", 
				WSFormatUtil.formatToShortSqlDate(data.getPlatnostAkceKeDni())
			);
		}
		
		createClientElement(employee, data);
		createCompElement(employee, data);
		createJobElement(employee, data);
		createForinElement(employee, data);
		createPensElement(employee, data);
		createInshElement(employee, data);
		createInsoElement(employee, data);
		createInspElement(employee, data);
		createUnemplcompElement(employee, data);
		createFactElement(employee, data);
		createNocitizenElement(employee, data);
		createForinregElement(employee, data);
	}
	
	/**
	 * The client element is always added. For A2 and A8 it can carry at most ikmpsv, because bno,
	 * vcp and all nested elements are skipped for those two actions.
	 */
	private void createClientElement(Element parent, CsszRegzec data) {
		Element client = addNewElement(parent, "client");
		
		RegzecActionType action = data.getActionType();
		
		if (action != RegzecActionType.A2 && action != RegzecActionType.A8) {
			setAttributeIfNotBlank(client, "bno", data.getRodneCislo());
		}
		
		// A null citizenship counts as foreign here, because "CZ".equals(null) is false, so an A1
		// record without a citizenship also drops ikmpsv.
		boolean skipIkMpsv = ((action == RegzecActionType.A1) && (!"CZ".equals(data.getStatObcan())));
		if (!skipIkMpsv) {
			setAttributeIfNotBlank(client, "ikmpsv", data.getIkMpsv());
		}
		
		if (action != RegzecActionType.A2 && action != RegzecActionType.A8) {
			setAttributeIfNotBlank(client, "vcp", data.getVcp());
		}
		
		if (action != RegzecActionType.A2 && action != RegzecActionType.A8) {
			createNameElement(client, data);
			createBirthElement(client, data);
			createStatElement(client, data);
			createAdrElement(client, data);
			createFdrElement(client, data);
			createRdrElement(client, data);
			createTaxidrezidElement(client, data);
			createProofidElement(client, data);
		}
	}
	
	/**
	 * The element appears if either surname or first name is present; after that, each of the four
	 * attributes is written only when its own value is not blank.
	 */
	private void createNameElement(Element client, CsszRegzec data) {
		if (WSValidationUtil.isBlank(data.getPrijmeni()) && WSValidationUtil.isBlank(data.getJmeno())) {
			return;
		}
		Element name = addNewElement(client, "name");
		setAttributeIfNotBlank(name, "sur", data.getPrijmeni());
		setAttributeIfNotBlank(name, "fir", data.getJmeno());
		setAttributeIfNotBlank(name, "ona", data.getDrivejsiPrijmeni());
		setAttributeIfNotBlank(name, "tit", data.getTitul());
	}
	
	/**
	 * Without a birth date nothing is added. For A3 the element carries only dat; the birth
	 * surname, place and country are written for the other actions that reach this method.
	 */
	private void createBirthElement(Element client, CsszRegzec data) {
		if (data.getDatNar() == null) {
			return;
		}
		Element birth = addNewElement(client, "birth");
		birth.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getDatNar()));
		
		RegzecActionType action = data.getActionType();
		if (action == RegzecActionType.A2 || action == RegzecActionType.A3) {
			return;
		}
		
		setAttributeIfNotBlank(birth, "nam", data.getPrijmeniRod());
		setAttributeIfNotBlank(birth, "cit", data.getMistoNaroz());
		setAttributeIfNotBlank(birth, "stat", data.getStatNaroz());		
	}
	
	private void createStatElement(Element client, CsszRegzec data) {
		if (WSValidationUtil.isBlank(data.getPohlavi()) && WSValidationUtil.isBlank(data.getStatObcan())) {
			return;
		}
		Element stat = addNewElement(client, "stat");
		setAttributeIfNotBlank(stat, "mal", data.getPohlavi());
		setAttributeIfNotBlank(stat, "cnt", data.getStatObcan());
	}
	
	/**
	 * Emitted when the house number or the postal code is present. num, pnu, cit and cnt are
	 * always written, as empty strings if the value is missing; str, onum and ruianpoint are
	 * optional.
	 */
	private void createAdrElement(Element client, CsszRegzec data) {
		if (WSValidationUtil.isBlank(data.getAdrCisPopisne()) && WSValidationUtil.isBlank(data.getAdrPsc())) {
			return;
		}
		Element adr = addNewElement(client, "adr");
		setAttributeIfNotBlank(adr, "str", data.getAdrUlice());
		adr.setAttribute("num", WSStringUtils.trimToEmpty(data.getAdrCisPopisne()));
		setAttributeIfNotBlank(adr, "onum", data.getAdrCisOrientacni());
		adr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getAdrPsc()));
		adr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getAdrMesto()));
		adr.setAttribute("cnt", WSStringUtils.trimToEmpty(data.getAdrStat()));
		setAttributeIfNotBlank(adr, "ruianpoint", data.getAdrKodRuian());
	}
	
	/**
	 * Skipped for a "CZ" address country; a null country does not skip it. This element is
	 * stricter than adr and rdr: house number, postal code and city must all be present.
	 */
	private void createFdrElement(Element client, CsszRegzec data) {		
		if ("CZ".equals(data.getAdrStat())) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getPobytCrCisPopisne()) 
			|| WSValidationUtil.isBlank(data.getPobytCrPsc())
			|| WSValidationUtil.isBlank(data.getPobytCrMesto()) ) {
			return;
		}
		Element fdr = addNewElement(client, "fdr");
		setAttributeIfNotBlank(fdr, "str", data.getPobytCrUlice());
		fdr.setAttribute("num", WSStringUtils.trimToEmpty(data.getPobytCrCisPopisne()));
		setAttributeIfNotBlank(fdr, "onum", data.getPobytCrCisOrientacni());
		fdr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getPobytCrPsc()));
		fdr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getPobytCrMesto()));		
		setAttributeIfNotBlank(fdr, "ruianpoint", data.getPobytCrKodRuian());
	}
	
	/**
	 * Skipped when the residence country is "CZ", or when both house number and postal code are
	 * blank. cnt repeats the residence country.
	 */
	private void createRdrElement(Element client, CsszRegzec data) {		
		if ("CZ".equals(data.getStatRezid())) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getRezidCisPopisne()) && WSValidationUtil.isBlank(data.getRezidPsc())) {
			return;
		}
		
		Element rdr = addNewElement(client, "rdr");		
		setAttributeIfNotBlank(rdr, "str", data.getRezidUlice());
		rdr.setAttribute("num", WSStringUtils.trimToEmpty(data.getRezidCisPopisne()));
		setAttributeIfNotBlank(rdr, "onum", data.getRezidCisOrientacni());
		rdr.setAttribute("pnu", WSStringUtils.trimToEmpty(data.getRezidPsc()));
		rdr.setAttribute("cit", WSStringUtils.trimToEmpty(data.getRezidMesto()));
		rdr.setAttribute("cnt", WSStringUtils.trimToEmpty(data.getStatRezid()));		
	}
	
	/**
	 * Compared only in the A3 re-registration branch of createTaxidrezidElement. A date equal to
	 * the threshold counts as reaching it, because the check is !before.
	 */
	private static final Calendar STATCHANG_THRESHOLD = new GregorianCalendar(2026, 0, 1);
	
	/**
	 * Has three branches: A1 and A3 re-registration always add the element, while every other
	 * action adds it only under the conditions checked below.
	 */
	private void createTaxidrezidElement(Element client, CsszRegzec data) {
		RegzecActionType action = data.getActionType();
		
		boolean isA1 = action == RegzecActionType.A1;
		boolean isA3Doregistrace = action == RegzecActionType.A3 && data.isDoregistrace();
		
		// For A1, stat is always written, even as an empty string. Type and number follow only for
		// a residence country other than "CZ", including a null country.
		if (isA1) {
			Element taxid = addNewElement(client, "taxidrezid");
			taxid.setAttribute("stat", WSStringUtils.trimToEmpty(data.getStatRezid()));
			
			if (!"CZ".equals(data.getStatRezid())) {
				setAttributeIfNotBlank(taxid, "type", data.getTypDanoveIdentifikace());
				setAttributeIfNotBlank(taxid, "num", data.getDanovyIdentifikator());
			}
		} else if (isA3Doregistrace) {
			Element taxid = addNewElement(client, "taxidrezid");
			taxid.setAttribute("stat", WSStringUtils.trimToEmpty(data.getStatRezid()));
			
			if (!"CZ".equals(data.getStatRezid())) {
				setAttributeIfNotBlank(taxid, "type", data.getTypDanoveIdentifikace());
				setAttributeIfNotBlank(taxid, "num", data.getDanovyIdentifikator());
			}
			
			// Unlike the other branch, statchang here is tested against the fixed threshold rather
			// than against the processed month.
			if (data.getPlatnostZmenyStatuRezidentstviOd() != null 
					&& !data.getPlatnostZmenyStatuRezidentstviOd().before(STATCHANG_THRESHOLD)) {
				
				taxid.setAttribute("statchang", WSFormatUtil.formatToShortSqlDate(data.getPlatnostZmenyStatuRezidentstviOd()));
			}
		} else {
			// A residence counts as foreign only when it is both non-blank and not "CZ", so a null
			// country does not qualify here.
			boolean hasStatRezid = !WSValidationUtil.isBlank(data.getStatRezid()) && !"CZ".equals(data.getStatRezid());
			boolean hasTaxIdData = !WSValidationUtil.isBlank(data.getTypDanoveIdentifikace()) ||
				!WSValidationUtil.isBlank(data.getDanovyIdentifikator());
			
			Calendar statchangDate = data.getPlatnostZmenyStatuRezidentstviOd();
			boolean hasStatchang = shouldOutputStatchang(action, statchangDate, data.getRokMesic());
			
			// The element needs either a statchang, or a foreign residence together with tax id
			// data. Example: A4 with residence "CZ", no tax data and a change date set gives
			// hasStatchang true, so the element holds stat "CZ" and statchang.
			if (!hasStatRezid && !hasStatchang) {
				return;
			}
			
			if (!hasTaxIdData && !hasStatchang) {
				return;
			}
			
			Element taxid = addNewElement(client, "taxidrezid");
			setAttributeIfNotBlank(taxid, "type", data.getTypDanoveIdentifikace());
			setAttributeIfNotBlank(taxid, "num", data.getDanovyIdentifikator());
			setAttributeIfNotBlank(taxid, "stat", data.getStatRezid());
			
			if (hasStatchang) {
				taxid.setAttribute("statchang", WSFormatUtil.formatToShortSqlDate(statchangDate));
			}
		}
	}
	
	/**
	 * Only for citizenship other than "CZ" (null included) with a document type or number. The
	 * issuer is sanitised before the blank check, so text that sanitises to blank is dropped.
	 */
	private void createProofidElement(Element client, CsszRegzec data) {
		if ("CZ".equals(data.getStatObcan())) {
			return;
		}
		if (WSValidationUtil.isBlank(data.getTypDokladu()) && WSValidationUtil.isBlank(data.getCisloDokladu())) {
			return;
		}
		Element proofid = addNewElement(client, "proofid");
		setAttributeIfNotBlank(proofid, "type", data.getTypDokladu());
		setAttributeIfNotBlank(proofid, "num", data.getCisloDokladu());
		setAttributeIfNotBlank(proofid, "foreigninst", WSStringUtils.sanitizeForSimpleL2Type(data.getDokladVydal()));
		setAttributeIfNotBlank(proofid, "stat", data.getStatVydani());
	}
	
	/**
	 * Always added; vs and nam are written even when empty.
	 */
	private void createCompElement(Element parent, CsszRegzec data) {
		Element comp = addNewElement(parent, "comp");
		comp.setAttribute("vs", WSStringUtils.trimToEmpty(data.getVarSymbol()));
		comp.setAttribute("nam", WSStringUtils.trimToEmpty(data.getNazevZamestnavatele()));		
	}
	
	/**
	 * Always added. For A8 it holds at most oid and notstart; for A2 it stops after endbydeath.
	 */
	private void createJobElement(Element parent, CsszRegzec data) {
		Element job = addNewElement(parent, "job");
			
		boolean isOst = (data.getEmployeeType() == RegzecEmployeeType.OST);
		RegzecActionType action = data.getActionType();
		
		setAttributeIfNotBlank(job, "oid", data.getIdPpv());
		
		if (action == RegzecActionType.A8) {
			// ignore other data except id and the not-started flag
			if (data.isZamestnanecNenastoupil()) {
				job.setAttribute("notstart", "A");
			}
			return;
		}
		
		// The end date is written only when it is not after the filling date, so a planned future
		// end is left out.
		if ((data.getKonecPomeru() != null) && 
				(!data.getKonecPomeru().after(data.getDatVyplneni()))) {
			job.setAttribute("to", WSFormatUtil.formatToShortSqlDate(data.getKonecPomeru()));
		}
		
		setAttributeIfNotBlank(job, "rel", data.getKodCsszPP());
		setAttributeIfNotBlank(job, "relDetail", data.getBlizsiUrceniPpvK());
		
		// endbydeath is limited to OST employees on A1, A2 and A4.
		if ((action == RegzecActionType.A1 || action == RegzecActionType.A2 || action == RegzecActionType.A4) && isOst) {
			setAttributeIfNotBlank(job, "endbydeath", data.getUkoncenoSmrti());
		}
		
		if (action == RegzecActionType.A2) {
			// do not output any more data
			return;
		}
		
		if (data.getSkutecnyNastup() != null && action != RegzecActionType.A8) {
			job.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getSkutecnyNastup()));
		}

		// sme is written for OST employees on every action that gets this far except A3.
		// addAttribute is a base-class helper taking the boolean flag.
		if (isOst && action != RegzecActionType.A3 && action != RegzecActionType.A8) {
			addAttribute(job, "sme", data.isMalyRozsah());
		}
		
		// The contract start, relation, work mode and continuous-operation flag are written only
		// for OST employees.
		if (isOst && (action != RegzecActionType.A8)) {
			if (data.getZacatekPomeru() != null) {
				job.setAttribute("contractfro", WSFormatUtil.formatToShortSqlDate(data.getZacatekPomeru()));
			}
			setAttributeIfNotBlank(job, "relat", data.getPostaveniVZam());
			setAttributeIfNotBlank(job, "workmode", data.getPracRezimK());
			
			addAttribute(job, "cont", data.isNepretrzityProvoz());
		}
		
		boolean isSpec = (data.getEmployeeType() == RegzecEmployeeType.SPEC);
		// Place-of-work attributes apply to both OST and SPEC employees; contractplace is
		// sanitised before its blank check.
		if ((isOst || isSpec) && action != RegzecActionType.A8) {
			setAttributeIfNotBlank(job, "contractplace", WSStringUtils.sanitizeForSimpleL2Type(data.getContractPlace()));
			setAttributeIfNotBlank(job,"cit", data.getJobCit());
			setAttributeIfNotBlank(job,"municode", data.getJobMunicode());
		}
		
		// place needs both the protected labour market flag and a health restriction type; either
		// one alone writes nothing.
		if (data.isChranenyTrhPrace() && !WSValidationUtil.isBlank(data.getTypZdravOmezeni())) {
			setAttributeIfNotBlank(job, "place", data.getPraceProbihaPrevazne());
		}
		
		// preplace is written for any citizenship other than "CZ", including a missing one.
		if (!"CZ".equals(data.getStatObcan())) {
			setAttributeIfNotBlank(job, "preplace", 
				WSStringUtils.sanitizeForSimpleL2Type(data.getPredpokladaneMistoVykonu()));
		}
		
		// prof and position are nested inside job, and prof comes first.
		if (isOst) {
			createProfElement(job, data);
		}
		if (isOst) {
			createPositionElement(job, data);
		}
	}
	
	/**
	 * The element is added when profession or education is present, but edu is written only for
	 * non-CZ citizens on A1, A3 or A4. So a CZ citizen with only education gets an empty prof
	 * element.
	 */
	private void createProfElement(Element job, CsszRegzec data) {
		if (WSValidationUtil.isBlank(data.getProfese()) && WSValidationUtil.isBlank(data.getVzdelaniProProfesi())) {
			return;
		}
		Element prof = addNewElement(job, "prof");
		setAttributeIfNotBlank(prof, "clas", data.getProfese());
		
		if (!"CZ".equals(data.getStatObcan())) {			
			RegzecActionType action = data.getActionType();
			
			if (action == RegzecActionType.A1 || action == RegzecActionType.A3 || action == RegzecActionType.A4) {
				setAttributeIfNotBlank(prof, "edu", data.getVzdelaniProProfesi());
			}
		}
	}
	
	/**
	 * Added when there is a position name or the lead flag is set; lead is always written, as "A"
	 * or "N".
	 */
	private void createPositionElement(Element job, CsszRegzec data) {
		if (WSValidationUtil.isBlank(data.getPozice()) && !data.isPoziceVedouci()) {
			return;
		}
		Element position = addNewElement(job, "position");
		setAttributeIfNotBlank(position, "name", data.getPozice());
		position.setAttribute("lead", (data.isPoziceVedouci() ? "A" : "N")); 
	}
	
	
	
	/**
	 * OST only, never for A2 or A8, and only when the currency field or the insurer's country is
	 * present. cnt is always written, the other attributes only when present.
	 */
	private void createForinElement(Element parent, CsszRegzec data) {
		if (data.getEmployeeType() != RegzecEmployeeType.OST) {
			return;
		}
		
		RegzecActionType action = data.getActionType();
		if (action == RegzecActionType.A2 || action == RegzecActionType.A8) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getCizPojSpecifikace()) && WSValidationUtil.isBlank(data.getCizPojStat())) {
			return;
		}
		Element forin = addNewElement(parent, "forin");
		setAttributeIfNotBlank(forin, "nam", data.getCizPojNazev());
		setAttributeIfNotBlank(forin, "id", data.getCizPojCislo());
		setAttributeIfNotBlank(forin, "cur", data.getCizPojSpecifikace());
		setAttributeIfNotBlank(forin, "str", data.getCizPojUlice());
		setAttributeIfNotBlank(forin, "num", data.getCizPojCisPopisne());
		setAttributeIfNotBlank(forin, "onum", data.getCizPojCisOrientacni());
		setAttributeIfNotBlank(forin, "pnu", data.getCizPojPsc());
		setAttributeIfNotBlank(forin, "cit", data.getCizPojMesto());
		forin.setAttribute("cnt", WSStringUtils.trimToEmpty(data.getCizPojStat()));
	}
	
	/**
	 * A missing pension type and start date do not stop an OST employee: they still get pens with
	 * early and reducedAge written as "A" or "N". Other types need a type or a start date.
	 */
	private void createPensElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		
		boolean hasPensionData = !(WSValidationUtil.isBlank(data.getDruhPobiranehoDuchodu()) && data.getDuchodPobiranOd() == null);
		boolean isOst = data.getEmployeeType() == RegzecEmployeeType.OST;
		
		if (!hasPensionData && !isOst) {
			return;
		}
		Element pens = addNewElement(parent, "pens");
		setAttributeIfNotBlank(pens, "typ", data.getDruhPobiranehoDuchodu());
		
		if (data.getDuchodPobiranOd() != null) {
			pens.setAttribute("tak", WSFormatUtil.formatToShortSqlDate(data.getDuchodPobiranOd()));
		}
		
		if (isOst) {
			pens.setAttribute("early", data.isPredcasnyDuchod() ? "A" : "N");
			pens.setAttribute("reducedAge", data.isSnizDuchVek() ? "A" : "N");
		}
	}
	
	/**
	 * Skipped for A2 and A8 and whenever the health insurer code is blank.
	 */
	private void createInshElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getZdravPoj())) {
			return;
		}
		
		Element insh = addNewElement(parent, "insh");
		insh.setAttribute("cnr", WSStringUtils.trimToEmpty(data.getZdravPoj()));
	}
	
	/**
	 * OST only, skipped for A2 and A8, and written only when the name is present.
	 */
	private void createInsoElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		if (data.getEmployeeType() != RegzecEmployeeType.OST) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getNazevSoucOrg())) {
			return;
		}
		Element inso = addNewElement(parent, "inso");
		inso.setAttribute("nam", WSStringUtils.trimToEmpty(data.getNazevSoucOrg()));
	}

	/**
	 * Same rules as createInsoElement, applied to the other organisation name.
	 */
	private void createInspElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		if (data.getEmployeeType() != RegzecEmployeeType.OST) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getNazevPredOrg())) {
			return;
		}
		Element insp = addNewElement(parent, "insp");
		insp.setAttribute("nam", WSStringUtils.trimToEmpty(data.getNazevPredOrg()));
	}
	
	/**
	 * OST only. Required for A2, and for A1 or A4 only when an end date is set. A termination
	 * marked "A" in getUkoncenoSmrti writes nothing, even when required.
	 */
	private void createUnemplcompElement(Element parent, CsszRegzec data) {
		if (data.getEmployeeType() != RegzecEmployeeType.OST) {
			return;
		}
		
		RegzecActionType action = data.getActionType();
		
		boolean hasTermination = data.getKonecPomeru() != null;
		boolean requiresUnemplcomp = (action == RegzecActionType.A1 && hasTermination) || 
			action == RegzecActionType.A2 ||
			(action == RegzecActionType.A4 && hasTermination);
		
		if (!requiresUnemplcomp) {
			return;
		}
		
		if ("A".equals(data.getUkoncenoSmrti())) {
			return;
		}
		
		// Reason "02" drops the most content; "03" drops the same as "02" except the average
		// earnings and the pension periods.
		String reason = data.getDuvodNeposkytnutiPodkladu();
		boolean duvod2 = "02".equals(reason);
		boolean duvod23 = duvod2 || "03".equals(reason);
		boolean druhCinnostiBezPodpory = DRUH_CINNOSTI_BEZ_PODPORY.contains(data.getKodCsszPP());
		
		// Each flag set to true leaves one part out. Example: reason "03", relationship code not
		// in the set, termination "04" gives duvod23 true, so typeempl, belong and rsnterempl are
		// dropped, while avgmonear and pension periods stay.
		boolean nepovinne10377 = duvod2;
		boolean nepovinne10380 = duvod23 || druhCinnostiBezPodpory;
		
		String duvodUkonceniCode = data.getDuvodUkonceni();
		boolean isDuvodUkonceni4or5 = 
			"04".equals(duvodUkonceniCode) || 
			"05".equals(duvodUkonceniCode) || 
			"05d".equals(duvodUkonceniCode);
			
		// The severance block appears only for termination codes "04", "05" or "05d", and then
		// only when the reason is neither "02" nor "03".
		boolean nepovinne10378 = duvod23 || (!isDuvodUkonceni4or5);
		boolean nepovinne10386 = nepovinne10377;
		boolean nepovinne10525 = duvod23 || druhCinnostiBezPodpory;
		
		Element unemplcomp = addNewElement(parent, "unemplcomp");
		
		if (!nepovinne10525) {
			unemplcomp.setAttribute("typeempl", "1");
		}
		
		setAttributeIfNotBlank(unemplcomp, "rsn", WSStringUtils.stripLeadingZeroes(reason));
		if (!nepovinne10377) {
			// avgmonear is written only for a positive amount; zero or null leaves it out.
			if (data.getPrumerCistyVydelek() != null && data.getPrumerCistyVydelek().intValue() > 0) {
				unemplcomp.setAttribute("avgmonear", WSFormatUtil.formatNumber(data.getPrumerCistyVydelek()));
			}
		}
		
		if (!nepovinne10378) {
			
			setAttributeIfNotBlank(unemplcomp, "belong", data.getNarokOdstupne());
			
			// replacement takes precedence: when both amounts are positive, only replacement is
			// written and goldenhandshake is dropped.
			if ("A".equals(data.getNarokOdstupne())) {
				setAttributeIfNotBlank(unemplcomp, "fullpay", data.getOdstupneVyplaceno());
				if (data.getNahradaPriSkonceni() != null && data.getNahradaPriSkonceni() > 0) {
					unemplcomp.setAttribute("replacement", WSFormatUtil.formatNumber(data.getNahradaPriSkonceni()));
				} else if (data.getOdstupnePar67() != null && data.getOdstupnePar67() > 0) {
					unemplcomp.setAttribute("goldenhandshake", WSFormatUtil.formatNumber(data.getOdstupnePar67()));
				}
			}
		}
		
		if (!nepovinne10380) {
			String rsnterempl = WSStringUtils.stripLeadingZeroes(data.getDuvodUkonceni());
			// After leading zeroes are stripped, the code maps "5d" to "5", so "05" and "05d" give
			// the same rsnterempl.
			if ("5d".equals(rsnterempl)) {
				rsnterempl = "5";
			}
			setAttributeIfNotBlank(unemplcomp, "rsnterempl", rsnterempl);
		}
		
		// earlyterm does not depend on any of the flags above; it has its own conditions.
		createEarlyTerminationAttr(unemplcomp, data);
		
		if (!nepovinne10386) {
			createPensionPeriods(unemplcomp, data);
		}
	}
	
	
	/**
	 * Applies only to a foreign citizen with permit type "1", "2" or "4", and only when the
	 * employment ends strictly before the permit expires. An end on the expiry day itself writes
	 * nothing.
	 */
	private void createEarlyTerminationAttr(Element unemplcomp, CsszRegzec data) {
		boolean isForeigner = !"CZ".equals(data.getStatObcan());
		String permitType = data.getDruhPracOpravneni();
		boolean hasWorkPermit = "1".equals(permitType) || "2".equals(permitType) || "4".equals(permitType);
		
		if (!(isForeigner && hasWorkPermit)) {
			return;
		}
		
		if (data.getKonecPomeru() != null && 
			data.getOpravneniDo() != null && 
			data.getKonecPomeru().before(data.getOpravneniDo()) ) {
				
			setAttributeIfNotBlank(unemplcomp, "earlyterm", data.getDuvodPredcasnehoUkonceni());			
		}
	}
	
	/**
	 * A null array adds nothing. Periods missing either date are skipped without notice, and the
	 * rest keep their array order.
	 */
	private void createPensionPeriods(Element unemplcomp, CsszRegzec data) {
		CsszRegzec.Period[] periods = data.getDobaDuchPojPeriods();
		if (periods == null) {
			return;
		}
		
		for (CsszRegzec.Period period : periods) {
			if (period == null || period.getFrom() == null || period.getTo() == null) {
				continue;
			}
			Element pensionperiod = addNewElement(unemplcomp, "pensionperiod");			
			pensionperiod.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(period.getFrom()));
			pensionperiod.setAttribute("to", WSFormatUtil.formatToShortSqlDate(period.getTo()));
		}
	}
	
	/**
	 * Education counts only for OST employees, while the ZTP holder flag and the health
	 * restriction apply to every employee type. Any one of the three makes the element appear.
	 */
	private void createFactElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		boolean isOst = (data.getEmployeeType() == RegzecEmployeeType.OST);
		boolean hasEducation = isOst && !WSValidationUtil.isBlank(data.getNejvyssiVzdelaniK());
		boolean hasZtp = !WSValidationUtil.isBlank(data.getDrzitelZtp());
		boolean hasHealthRestrictions = !WSValidationUtil.isBlank(data.getTypZdravOmezeni());
		
		if (!hasEducation && !hasZtp && !hasHealthRestrictions) {
			return;
		}
		Element fact = addNewElement(parent, "fact");
		setAttributeIfNotBlank(fact, "ztp", data.getDrzitelZtp());
		
		
		if (isOst) {
			setAttributeIfNotBlank(fact, "highedu", data.getNejvyssiVzdelaniK());
		}
		
		if (hasHealthRestrictions) {
			Element healtrest = addNewElement(fact, "healtrest");
			healtrest.setAttribute("type", WSStringUtils.trimToEmpty(data.getTypZdravOmezeni()));
			
			// for action A3 the start date is output only if it falls within the processed month
			boolean outputZdravOmezeniOd = (data.getZdravOmezeniOd() != null) &&
				(data.getActionType() != RegzecActionType.A3 || isChangeInSelectedMonth(data.getZdravOmezeniOd(), data.getRokMesic()));
			if (outputZdravOmezeniOd) {
				healtrest.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getZdravOmezeniOd()));
			}
			// Unlike fro, the end of the restriction is written whenever it is set, regardless of
			// the action.
			if (data.getZdravOmezeniDo() != null) {
				healtrest.setAttribute("to", WSFormatUtil.formatToShortSqlDate(data.getZdravOmezeniDo()));
			}
		}
	}
	
	/**
	 * Skipped for A2, A8 and citizenship "CZ", and when the free-access flag, its reason and the
	 * permit type are all blank.
	 */
	private void createNocitizenElement(Element parent, CsszRegzec data) {
		if (data.getActionType() == RegzecActionType.A2 || data.getActionType() == RegzecActionType.A8) {
			return;
		}
		if ("CZ".equals(data.getStatObcan())) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getVolnyPristupTrhPrace()) && WSValidationUtil.isBlank(data.getDuvodVolnehoPristupu())
			&& WSValidationUtil.isBlank(data.getDruhPracOpravneni())) {
			return;
		}
		Element nocitizen = addNewElement(parent, "nocitizen");
		
		String freeAccess = data.getVolnyPristupTrhPrace(); 
		setAttributeIfNotBlank(nocitizen, "freeacc", freeAccess);
		
		// Free access "A" writes only its reason. Any other value, including blank, writes the
		// permit details instead, and issue is added only for permit type "1".
		if ("A".equals(freeAccess)) {
			setAttributeIfNotBlank(nocitizen, "perm", data.getDuvodVolnehoPristupu());
		} else {
			setAttributeIfNotBlank(nocitizen, "permtype", data.getDruhPracOpravneni());
			setAttributeIfNotBlank(nocitizen, "permid", data.getIdentifikatorOpravneni());
			if (data.getOpravneniOd() != null) {
				nocitizen.setAttribute("permfro", WSFormatUtil.formatToShortSqlDate(data.getOpravneniOd()));
			}
			if (data.getOpravneniDo() != null) {
				nocitizen.setAttribute("permto", WSFormatUtil.formatToShortSqlDate(data.getOpravneniDo()));
			}
			if ("1".equals(data.getDruhPracOpravneni())) {
				setAttributeIfNotBlank(nocitizen, "issue", data.getKrajskaPobockaUP());			
			}
		}
	}
	
	/**
	 * OST only, skipped for A2 and A8, and added only when juris is present. state is added only
	 * when juris is "A".
	 */
	private void createForinregElement(Element parent, CsszRegzec data) {
		if (data.getEmployeeType() != RegzecEmployeeType.OST) {
			return;
		}
		
		RegzecActionType action = data.getActionType();
		if (action == RegzecActionType.A2 || action == RegzecActionType.A8) {
			return;
		}
		
		if (WSValidationUtil.isBlank(data.getPracCiziPredpisy())) {
			return;
		}
		
		Element forinreg = addNewElement(parent, "forinreg");
		setAttributeIfNotBlank(forinreg, "juris", data.getPracCiziPredpisy());
		if ("A".equals(data.getPracCiziPredpisy())) {
			setAttributeIfNotBlank(forinreg, "state", data.getKodStatuCizichPredpisu());
		}
	}
	
	/**
	 * A4 outputs any non-null change date, A3 only one in the processed month, and every other
	 * action never does.
	 */
	private static boolean shouldOutputStatchang(RegzecActionType action, Calendar statchangDate, int rokMesic) {
		if (statchangDate == null) {
			return false;
		}
		if (action == RegzecActionType.A4) {
			return true;
		}
		if (action == RegzecActionType.A3) {
			// for action A3 only a change within the processed month is output
			return isChangeInSelectedMonth(statchangDate, rokMesic);
		}
		return false;
	}
	
	/**
	 * rokMesic packs year and month as year*100+month. Example: 123407 gives rok 1234 and mesic 7,
	 * which matches a date in July because Calendar.MONTH counts from zero and is shifted by +1. A
	 * malformed month such as 13 never matches.
	 */
	private static boolean isChangeInSelectedMonth(Calendar changeDate, int rokMesic) {
		if (changeDate == null) {
			return false;
		}
		
		int rok = rokMesic/100;
		int mesic = rokMesic%100;
		
		return
			(changeDate.get(Calendar.YEAR) == rok && 
			 (changeDate.get(Calendar.MONTH) + 1 == mesic));
	}	
	
	/**
	 * A blank value leaves the attribute out entirely, unlike the direct setAttribute calls, which
	 * write an empty string.
	 */
	private void setAttributeIfNotBlank(Element element, String name, String value) {
		if (!WSValidationUtil.isBlank(value)) {
			element.setAttribute(name, WSStringUtils.trimToEmpty(value));
		}
	}
	

	
}
