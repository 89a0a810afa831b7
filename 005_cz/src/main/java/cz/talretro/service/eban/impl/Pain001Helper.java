/*
 * Builds an ISO 20022 pain.001.001.03 credit transfer initiation XML for one payment order
 * (Prikaz), turns it into a string and can then write that string to a file.
 * createPrikazPain001AsString stores the order and the address-style flag in instance fields, and
 * through createPrikazPain001 it also resets the ID counter. Every later writer reads these
 * fields, so that call must come before ulozPrikazDoSouboru or before any helper that reads the
 * order's bank. The document is a group header, then one PmtInf for the whole order or one per
 * item. Each PmtInf holds the debtor, the debtor account and agent, then one CdtTrfTxInf per item
 * with amount, creditor, creditor account and remittance text. Protected and package-private
 * methods such as writeCharges, normalizeRef, getBicElementName and singlePaymentInfo are where an
 * override can change the output.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.dok.impl.UliceParser;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Inherits doc and the element helpers from XMLCreator; createXml is called before doc is read, so
 * doc holds the document being filled.
 */
public class Pain001Helper extends XMLCreator {
	private static final Logger LOG = LoggerFactory.getLogger(Pain001Helper.class);

	/**
	 * Formátovací řetězec datumu pro element CreDtTm hlavičky výpisu GrpHdr
	 */
	private final SimpleDateFormat sdf;
	/**
	 * Formátovací řetězec datumu pro element ReqdExctnDt výpisu PmtInf
	 */
	private final SimpleDateFormat sdfDate;

	/**
	 * Text of the last order built by createPrikazPain001AsString; ulozPrikazDoSouboru writes
	 * exactly this text.
	 */
	private String prikazString;

	/**
	 * The order being built, set at the start of createPrikazPain001AsString; the sort-code
	 * checks, normalization and ID helpers below all need it set.
	 */
	private Prikaz prikaz;

	/**
	 * Nastavuje se při instanciaci
	 */
	protected PrikazBLImpl prikazBL;

	/**
	 * Chosen per bank at the start of each build; true sends addresses to
	 * writeStructuredPostalAddress, false to the AdrLine form.
	 */
	private boolean strukturovanaAdresa;

	/**
	 * Suffix counter for MsgId and PmtInfId; it is reset to a random 0–999 value per document and
	 * incremented by each createMsgId call.
	 */
	private int msgIdPoradi;

	/**
	 * Package-private; prikazBL supplies the parameters, messages, payment-type checks and project
	 * settings used throughout.
	 */
	Pain001Helper(PrikazBLImpl prikazBL) {
		this.prikazBL = prikazBL;
		sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdfDate = new SimpleDateFormat("yyyy-MM-dd");
	}

	protected Prikaz getCurrentPrikaz() {
		return prikaz;
	}

	/**
	 * Builds the DOM, writes it as UTF-8, passes it through normalizeLineEndings and keeps the
	 * result in prikazString. A TransformerException is logged and gives null, with prikazString
	 * not updated. A WSBusinessException from the build is logged and replaced by a new
	 * WSBusinessException without the original message.
	 */
	public String createPrikazPain001AsString(Prikaz prikaz) throws WSBusinessException {
		this.prikaz = prikaz;
		// Bank-specific parameter that decides whether writeXml adds the standalone attribute.
		Boolean addStandaloneAttr = prikazBL.getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.UVADET_ATRIBUT_STANDALONE_V_XML_PRIKAZECH, prikaz.getBanka());
		strukturovanaAdresa = ElBanFormatBLImpl.isPainStrukturovanaAdresa(prikaz.getBanka());
		try {
			Document doc = createPrikazPain001(prikaz);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			writeXml(doc, out, addStandaloneAttr);
			prikazString = WSStringUtils.normalizeLineEndings(out.toString(StandardCharsets.UTF_8));
			return prikazString;
		} catch (TransformerException ex) {
			LOG.error(ex.getMessage(), ex);
			return null;
		} catch (WSBusinessException ex) {
			LOG.error(ex.getMessage(), ex);
			throw new WSBusinessException();
		}
	}

	public String normalizeTextNode(String input) {
		return WSStringUtils.removeDiacritics(input);
	}

	/**
	 * Needs a prior successful createPrikazPain001AsString, since it writes prikazString for the
	 * stored order. The file name is set on the order first, so the order carries the name it was
	 * written under. An IOException becomes a WSBusinessException naming the file.
	 */
	public File ulozPrikazDoSouboru(String adresar) throws WSBusinessException {
		FileWriter fw = null;
		fillJmenoSouboru(prikaz);
		File outSoubor = new File(adresar + "/" + prikaz.getJmenoSoub());
		try {
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outSoubor), "UTF-8"));
			out.write(prikazString);
			out.close();
			return outSoubor;
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
			String errMsg = prikazBL.getMessage("ebanZapisChyba", "Chyba při zápisu do výstupního souboru %p.", new Object[]{outSoubor.getName()});
			throw new WSBusinessException(errMsg);
		}
	}

	/**
	 * The default order name from PrikazBLImpl plus .xml, stored on the order itself.
	 */
	public void fillJmenoSouboru(Prikaz prikaz) {
		prikaz.setJmenoSoub(PrikazBLImpl.createDefaultJmenoPrikazu(prikaz) + ".xml");
	}

	/**
	 * msgIdPoradi is reset before any ID is made, so each document starts its suffixes at a new
	 * random point. Example: with three items whose own due dates are used, three PmtInf blocks
	 * are written, one item each on its own date; otherwise one PmtInf uses the order's due date.
	 */
	private Document createPrikazPain001(Prikaz prikaz) throws WSBusinessException {

		createXml(getNamespaceURI(), "Document", null);
		msgIdPoradi = new Random().nextInt(1000);

		Element document = doc.getDocumentElement();
		Element rootEl = addNewElement(document, "CstmrCdtTrfInitn");

		addGroupHeader(rootEl, prikaz);

		if (singlePaymentInfo()) {
			addPaymentInfo(rootEl, prikaz.getDatSplat(), prikaz, null);
		} else {
			for (PolozkaPrikazu pp : prikaz.getPolozky()) {
				addPaymentInfo(rootEl, pp.getDatSplatPrik(), prikaz, pp);
			}
		}

		return doc;
	}

	/**
	 * @return namespace dokumentu
	 */
	String getNamespaceURI() {
		return "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03";
	}

	/**
	 * GrpHdr NbOfTxs always counts every item of the order, whether they land in one PmtInf or in
	 * several. CtrlSum is the order total with two decimals, and CreDtTm is the current time.
	 */
	private void addGroupHeader(Element rootEl, Prikaz prikaz) {
		Element grpHdr = addNewElement(rootEl, "GrpHdr");
		// createMsgId takes the next suffix of a sequence that starts at a random value per
		// document, so MsgId and every PmtInfId get distinct suffixes.
		addNewElement(grpHdr, "MsgId", createMsgId(prikaz));
		addNewElement(grpHdr, "CreDtTm", sdf.format(WSCalendarUtil.getActualCalendarTime().getTime()));
		addNewElement(grpHdr, "NbOfTxs", "" + prikaz.getPolozky().size());
		addNewElement(grpHdr, "CtrlSum", WSFormatUtil.formatToSql(prikaz.getCelCastka(), 2));
		Element initgPty = addNewElement(grpHdr, "InitgPty");
		addNewElement(initgPty, "Nm", getNormalizedString(prikaz.getNazFirmy()));
	}

	/**
	 * A null polozka means one PmtInf for the whole order; a non-null item means a PmtInf for that
	 * item only. pain.001 fixes the order of PmtInf children, so these calls keep that sequence.
	 */
	private void addPaymentInfo(Element rootEl, Calendar splatnost, Prikaz prikaz, PolozkaPrikazu polozka) throws WSBusinessException {
		Element pmtInfo = addNewElement(rootEl, "PmtInf");

		addNewElement(pmtInfo, "PmtInfId", createMsgId(prikaz));
		addNewElement(pmtInfo, "PmtMtd", "TRF");

		// Example: an order of 4 items gives 4 in the single block, or 1 in each of the four
		// per-item blocks.
		int pocetPolozek = (polozka != null) ? 1 : prikaz.getPolozky().size();
		addNewElement(pmtInfo, "NbOfTxs", "" + pocetPolozek);

		writePaymentTypeInfo(pmtInfo, prikaz, polozka);

		addReqdExctnDtElm(splatnost, pmtInfo);

		writeDebtor(pmtInfo, prikaz);

		writeDebtorAccount(pmtInfo, prikaz);
		writeDebtorAgent(pmtInfo, prikaz);

		writeCharges(pmtInfo, prikaz, polozka);

		if (polozka != null) {
			addCreditTransferInfo(pmtInfo, polozka);
		} else {
			for (PolozkaPrikazu pp : prikaz.getPolozky()) {
				addCreditTransferInfo(pmtInfo, pp);
			}
		}
	}

	/**
	 * Writes nothing here; an override adds its content to PmtInf between the debtor agent and the
	 * transactions.
	 */
	protected void writeCharges(Element pmtInfo, Prikaz prikaz, PolozkaPrikazu polozka) throws WSDaoException {
		// do nothing
	}

	/**
	 * Formats the due date as yyyy-MM-dd with sdfDate; splatnost must not be null.
	 */
	void addReqdExctnDtElm(Calendar splatnost, Element pmtInfo) {
		addNewElement(pmtInfo, "ReqdExctnDt", sdfDate.format(splatnost.getTime()));
	}

	private void addSmerKod(String smerKod, Element finInstId) {
		Element clrSysMmbId = addNewElement(finInstId, "ClrSysMmbId");
		addNewElement(clrSysMmbId, "MmbId", smerKod);
	}

	/**
	 * One transaction block per item. InstrId is random for each transaction and independent of
	 * the document counter, while EndToEndId carries the payment symbols.
	 */
	protected void addCreditTransferInfo(Element rootEl, PolozkaPrikazu polozka) throws WSBusinessException {
		Element cdtTrfTxInf = addNewElement(rootEl, "CdtTrfTxInf");
		Element pmtId = addNewElement(cdtTrfTxInf, "PmtId");

		// For sort code 0300, InstrId is 16 hex characters; otherwise it is a UUID without its
		// four dashes, which is 32 hex characters.
		boolean isCSOB = "0300".equals(WSUtils.getKodOrNull(prikaz.getBanka().getSmerKod()));
		String randomId = isCSOB ? WSUtils.randomHexadecimalString(16) : UUID.randomUUID().toString().replace("-", "");
		addNewElement(pmtId, "InstrId", randomId);
		addNewElement(pmtId, "EndToEndId", normalizeRef(buildEndToEndId(polozka)));

		Element amt = addNewElement(cdtTrfTxInf, "Amt");
		Element instdAmt = addNewElement(amt, "InstdAmt", WSFormatUtil.formatToSql(polozka.getCastka(), 2));
		addAttributeNNull(instdAmt, "Ccy", polozka.getMena().getKod());

		writeCreditorAgent(cdtTrfTxInf, polozka);

		writeCreditor(cdtTrfTxInf, polozka);

		Element cdtrAcct = addNewElement(cdtTrfTxInf, "CdtrAcct");
		Element cdtrAcctId = addNewElement(cdtrAcct, "Id");
		// For NURG payments the creditor account is the domestic number under Othr. Otherwise it
		// is the IBAN with whitespace removed, and with no IBAN the Id element stays empty.
		if (prikazBL.isNURGPayment(prikaz)) {
			createElementForCeskeCisloUctu(polozka.getBuc(), cdtrAcctId);
		} else if (polozka.getIban() != null) {
			addNewElement(cdtrAcctId, "IBAN", WSStringUtils.deleteWhitespace(polozka.getIban()));
		}

		writeRemittanceInfo(cdtTrfTxInf, polozka);
	}

	/**
	 * LclInstrm with Prtry replaces SvcLvl when isSkLegCitibankCiziMena holds. Otherwise the
	 * service level code is NURG, else URGP, else SEPA, with NURG checked first.
	 */
	protected void writePaymentTypeInfo(Element pmtInfo, Prikaz prikaz, PolozkaPrikazu polozka) throws WSDaoException {
		Element pmtTpInf = addNewElement(pmtInfo, "PmtTpInf");

		if (isSkLegCitibankCiziMena(prikaz, polozka)) {
			Element lclInstrm = addNewElement(pmtTpInf, "LclInstrm");
			addNewElement(lclInstrm, "Prtry", "CITI574");
		} else {
			Element svcLvl = addNewElement(pmtTpInf, "SvcLvl");
			String cd = "SEPA";
			if (prikazBL.isNURGPayment(prikaz)) {
				cd = "NURG";
			} else if (prikazBL.isURGPPayment(prikaz)) {
				cd = "URGP";
			}
			addNewElement(svcLvl, "Cd", cd);
		}
	}

	/**
	 * Nm is left out for a blank company name; the address comes from the order's Fa fields.
	 */
	protected void writeDebtor(Element pmtInfo, Prikaz prikaz) {
		Element dbtr = addNewElement(pmtInfo, "Dbtr");

		if (!WSValidationUtil.isBlank(prikaz.getNazFirmy())) {
			addNewElement(dbtr, "Nm", normalizeName(prikaz.getNazFirmy()));
		}

		writeDebtorPostalAddress(dbtr, prikaz);
	}

	protected void writeDebtorPostalAddress(Element dbtr, Prikaz prikaz) {
		writePostalAddress(dbtr, prikaz.getFaUlice(), prikaz.getFaPsc(), prikaz.getFaMesto(), prikaz.getFaStat());
	}

	/**
	 * NURG uses the domestic account number. Any other payment type needs an IBAN and throws
	 * WSBusinessException with the vykMoss.ucetNemaIBAN message when it is blank.
	 */
	protected void writeDebtorAccount(Element pmtInfo, Prikaz prikaz) throws WSBusinessException {
		Element dbtrAcct = addNewElement(pmtInfo, "DbtrAcct");
		Element dbtrAcctId = addNewElement(dbtrAcct, "Id");

		String iban = prikaz.getBanka().getIban();
		if (prikazBL.isNURGPayment(prikaz)) {
			createElementForCeskeCisloUctu(prikaz.getBanka().getBuc(), dbtrAcctId);
		} else if (WSValidationUtil.isBlank(iban)) {
			throw new WSBusinessException(prikazBL.getMessage("vykMoss.ucetNemaIBAN", "Vybraný účet nemá nastavený kód IBAN."));
		} else {
			addNewElement(dbtrAcctId, "IBAN", WSStringUtils.deleteWhitespace(iban));
		}

		// Ccy is written only when the bank account has a currency and SmerKodBLImpl.isUnicredit
		// rejects its sort code.
		if (prikaz.getBanka().getMenaBanky() != null && !SmerKodBLImpl.isUnicredit(prikaz.getBanka().getSmerKod())) {
			addNewElement(dbtrAcct, "Ccy", prikaz.getBanka().getMenaBanky().getKod());
		}
	}

	/**
	 * DbtrAgt is skipped entirely when the bank has no BIC, so the NURG clearing member ID also
	 * appears only with a BIC.
	 */
	protected void writeDebtorAgent(Element pmtInfo, Prikaz prikaz) {
		if (!WSValidationUtil.isBlank(prikaz.getBanka().getBic())) {
			Element dbtrAgt = addNewElement(pmtInfo, "DbtrAgt");
			Element finInstId = addNewElement(dbtrAgt, "FinInstnId");
			addNewElement(finInstId, getBicElementName(), prikaz.getBanka().getBic());
			if (prikazBL.isNURGPayment(prikaz)) {
				addSmerKod(WSUtils.getKodOrNull(prikaz.getBanka().getSmerKod()), finInstId);
			}
		}
	}

	/**
	 * Same rule as the debtor agent, but taken from the item: no BIC means no CdtrAgt, and NURG
	 * orders add the item's sort code as MmbId.
	 */
	protected void writeCreditorAgent(Element cdtTrfTxInf, PolozkaPrikazu polozka) throws WSBusinessException {
		if (!WSValidationUtil.isBlank(polozka.getBic())) {
			Element cdtrAgt = addNewElement(cdtTrfTxInf, "CdtrAgt");
			Element finInstnId = addNewElement(cdtrAgt, "FinInstnId");
			addNewElement(finInstnId, getBicElementName(), polozka.getBic());
			if (prikazBL.isNURGPayment(prikaz)) {
				addSmerKod(WSUtils.getKodOrNull(polozka.getSmerKod()), finInstnId);
			}
		}
	}

	protected void writeCreditor(Element cdtTrfTxInf, PolozkaPrikazu polozka) {
		Element cdtr = addNewElement(cdtTrfTxInf, "Cdtr");

		if (!WSValidationUtil.isBlank(polozka.getNazPrijem())) {
			addNewElement(cdtr, "Nm", normalizeName(polozka.getNazPrijem()));
		}

		writeCreditorPostalAddress(cdtr, polozka);
	}

	/**
	 * Normalizes per bank, then turns every character that is not a letter or digit into a space.
	 */
	String normalizeName(String name) {
		return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(getNormalizedString(name), ' ');
	}

	protected void writeCreditorPostalAddress(Element cdtr, PolozkaPrikazu polozka) {
		writePostalAddress(cdtr, polozka.getUlicePrijem(), polozka.getPscPrijem(), polozka.getMestoPrijem(), polozka.getFaStat());
	}

	/**
	 * strukturovanaAdresa stays fixed for the whole build, so debtor and creditor addresses always
	 * share one form.
	 */
	private void writePostalAddress(Element parent, String ulice, String psc, String mesto, Stat stat) {
		if (strukturovanaAdresa) {
			writeStructuredPostalAddress(parent, ulice, psc, mesto, stat);
		} else {
			writeAdrLinePostalAddress(parent, ulice, mesto, stat);
		}
	}

	/**
	 * UliceParser splits the street into a name and a house number. If all five parts are blank,
	 * no PstlAdr is written. Otherwise each part goes through addNewElementNBlank with its limit:
	 * 70 for street, 16 for number and postcode, 35 for town and 2 for country.
	 */
	private void writeStructuredPostalAddress(Element parent, String ulice, String psc, String mesto, Stat stat) {
		UliceParser.ParsedAddress parsedUlice = UliceParser.parseAddress(ulice);
		String nazevUlice = prepareAddressPart(parsedUlice.getStreet());
		String cisloDomu = parsedUlice.getCisloPopisne();
		String pstCd = WSStringUtils.deleteWhitespace(psc);
		String twnNm = prepareAddressPart(mesto);
		String ctry = (stat != null) ? stat.getKod() : null;
		if (WSValidationUtil.isBlank(nazevUlice) && WSValidationUtil.isBlank(cisloDomu) && WSValidationUtil.isBlank(pstCd)
				&& WSValidationUtil.isBlank(twnNm) && WSValidationUtil.isBlank(ctry)) {
			return;
		}

		Element pstlAdr = addNewElement(parent, "PstlAdr");
		addNewElementNBlank(pstlAdr, "StrtNm", nazevUlice, 70);
		addNewElementNBlank(pstlAdr, "BldgNb", cisloDomu, 16);
		addNewElementNBlank(pstlAdr, "PstCd", pstCd, 16);
		addNewElementNBlank(pstlAdr, "TwnNm", twnNm, 35);
		addNewElementNBlank(pstlAdr, "Ctry", ctry, 2);
	}

	/**
	 * Unlike the structured form, PstlAdr is always written here, even when empty. Ctry comes
	 * first, then up to two AdrLine lines, street before town.
	 */
	private void writeAdrLinePostalAddress(Element parent, String ulice, String mesto, Stat stat) {
		Element pstlAdr = addNewElement(parent, "PstlAdr");
		if (stat != null) {
			addNewElement(pstlAdr, "Ctry", stat.getKod());
		}
		if (!WSValidationUtil.isBlank(ulice)) {
			addNewElement(pstlAdr, "AdrLine", prepareAddressPart(ulice));
		}
		if (!WSValidationUtil.isBlank(mesto)) {
			addNewElement(pstlAdr, "AdrLine", prepareAddressPart(mesto));
		}
	}

	/**
	 * Blank input gives null. Otherwise the text is normalized and, where SmerKodBLImpl.isFio
	 * matches the sort code, cut to 35 characters.
	 */
	private String prepareAddressPart(String text) {
		if (WSValidationUtil.isBlank(text)) {
			return null;
		}
		return getShortenedText(getNormalizedString(text));
	}

	/**
	 * Unstructured text, normalized and truncated to 140 characters; a blank description writes no
	 * RmtInf.
	 */
	protected void writeRemittanceInfo(Element cdtTrfTxInf, PolozkaPrikazu polozka) throws WSBusinessException {
		if (!WSValidationUtil.isBlank(polozka.getPopis())) {
			Element rmtInf = addNewElement(cdtTrfTxInf, "RmtInf");
			addNewElement(rmtInf, "Ustrd", WSFormatUtil.truncate(getNormalizedString(polozka.getPopis()), 140));
		}
	}

	/**
	 * Example: variable symbol 123, a blank specific symbol and constant symbol 0308 give
	 * /VS123/SS/KS0308. For sort code 6800 the separators are dropped, giving VS123SSKS0308. The
	 * labels are always written, even when their values are blank.
	 */
	protected String buildEndToEndId(PolozkaPrikazu polozka) {
		String oddelovacSym = "";

		if (!"6800".equals(WSUtils.getKodOrNull(prikaz.getBanka().getSmerKod()))) {
			oddelovacSym = "/";
		}

		String endToEndId = oddelovacSym + "VS";
		if (!WSValidationUtil.isBlank(polozka.getVarSymPrijem())) {
			endToEndId = endToEndId + polozka.getVarSymPrijem();
		}

		endToEndId = endToEndId + oddelovacSym + "SS";
		if (!WSValidationUtil.isBlank(polozka.getSpecSymPrijem())) {
			endToEndId = endToEndId + polozka.getSpecSymPrijem();
		}

		endToEndId = endToEndId + oddelovacSym + "KS";
		if (!WSValidationUtil.isBlank(polozka.getKonSym())) {
			endToEndId = endToEndId + polozka.getKonSym();
		}
		return endToEndId;
	}

	protected String getBicElementName() {
		return "BIC";
	}

	/**
	 * Example: 000000-1234567890 becomes 1234567890, while an account with a non-zero prefix keeps
	 * that prefix.
	 */
	private void createElementForCeskeCisloUctu(String buc, Element cdtrAcctId) {
		String korektniCisloUctu = BspBLImpl.getKorektniCisloUctu(buc);
		Element othr = addNewElement(cdtrAcctId, "Othr");
		// prázdné předčíslí "000000-" se vynechává
		addNewElement(othr, "Id", korektniCisloUctu.startsWith("000000-") ? korektniCisloUctu.substring(7) : korektniCisloUctu);
	}

	/**
	 * Metoda pro vygenerování identifikátoru ID platebního příkazu.
	 *
	 * @param prikaz platební příkaz
	 * @return identifikátor zkrácený na 35 znaků
	 */
	String createMsgId(Prikaz prikaz) {
		// Falls back to the account number extracted from the IBAN when the bank has no domestic
		// number.
		String buc = prikaz.getBanka().getBuc();
		if (WSValidationUtil.isBlank(buc)) {
			buc = WSFormatUtil.extractAccountNumberFromIban(prikaz.getBanka().getIban());
		}

		SimpleDateFormat sdfM = new SimpleDateFormat("yyMMdd");

		// Account number, then yyMMdd creation date, then a 4-digit order sequence, then a 0–999
		// suffix padded to 3 digits. A 10-digit account number gives 23 characters, within the 35
		// limit.
		String msgId = buc
				+ sdfM.format(prikaz.getDatVytvor().getTime())
				+ WSFormatUtil.formatToString(prikaz.getPoradiPrikaz(), '0', 4)
				+ WSFormatUtil.formatToString(msgIdPoradi++ % 1000, '0', 3);

		// Longer IDs, for example from a long extracted account number, are cut to 35 characters
		// here.
		return truncate35(msgId);
	}

	/**
	 * Ořízneme dle potreby celý řetězec na maximální počet 35 znaků.
	 *
	 * @param value řetězec
	 * @return Ořezaný řetězec
	 */
	String truncate35(String value) {
		return WSStringUtils.cutLeft(value, 35);
	}

	/**
	 * Pro banku se směrovým kódem 1100 nahradí v řetězci znaky mimo ASCII (např. diakritiku).
	 *
	 * @param str řetězec textu
	 * @return řetězec stejného významu bez znaků mimo ASCII
	 */
	protected String getNormalizedString(String str) {
		// Sort code 1100 gets its non-ASCII characters replaced; every other bank receives the
		// text unchanged.
		if ("1100".equals(WSUtils.getKodOrNull(prikaz.getBanka().getSmerKod()))) {
			return WSFormatUtil.replaceNonAsciiChars(str);
		} else {
			return str;
		}
	}

	private String getShortenedText(String str) {
		if (SmerKodBLImpl.isFio(prikaz.getBanka().getSmerKod())) {
			return WSStringUtils.cut(str, 35);
		} else {
			return str;
		}
	}

	/**
	 * True only under Slovak legislation, with a bank BIC starting with CITI and an order currency
	 * other than EUR. An order with no currency code also counts as not EUR.
	 */
	private boolean isSkLegCitibankCiziMena(Prikaz prikaz, PolozkaPrikazu polozka) {
		String menaPrikazu = WSUtils.getKodOrNull(prikaz.getMena());
		return prikazBL.getUctoProject().isSlovenskaLegislativa()
				&& prikaz.getBanka().getBic() != null
				&& prikaz.getBanka().getBic().startsWith("CITI")
				&& !"EUR".equals(menaPrikazu);
	}

	/**
	 * Exposes the yyyy-MM-dd formatter to code in the same package.
	 */
	SimpleDateFormat getSdfDate() {
		return sdfDate;
	}

	/**
	 * Returns its input here; the output of buildEndToEndId passes through it before being
	 * written.
	 */
	String normalizeRef(String ref) {
		return ref;
	}

	/**
	 * True means the order's header due date applies to every item, which gives a single PmtInf.
	 */
	protected boolean singlePaymentInfo() throws WSDaoException {
		return prikaz.isDatSplatZHlavicky();
	}

}
