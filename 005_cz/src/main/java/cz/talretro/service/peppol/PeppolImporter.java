/*
 * Converts an uploaded UBL 2.1 Invoice or CreditNote into an import XML stream for a received
 * invoice. It also offers lighter passes over the same DOM: pre-filling an import row, describing
 * an e-invoice, checking the structure, and warning about mismatched totals or a different
 * customer. toXML reads supplier and payment data once into small holder objects and decides
 * whether the sender's VAT is deductible or foreign. It then writes, in this order: optional
 * company and bank-account siblings, the invoice header, the note, the credit-note link, the
 * items, per-rate amount corrections and the attachments. toXML relies on the import row already
 * holding its document type, currency and accounting-event date, which naplnZUbl fills from the
 * same UBL. All lookups go through the business-logic object given to the constructor. For a
 * credit note every written quantity and amount is negated.
 */
package cz.talretro.service.peppol;

import cz.talretro.FunctionWithWSBusinessException;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.MultiIdsResolver;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.PeppolIdValidator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.RegionBLImpl;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyCisBLImpl;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.impl.WSValidationBLImpl;
import cz.talretro.service.importer.ImportSazbaDphHelper;
import cz.talretro.service.importer.TalretroXmlWriter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.ucto.peppol.impl.PeppolImportBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.VatIdUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.ucto.peppol.PeppolImport;
import cz.talretro.vo.w.EFakturaKImportu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToLongFunction;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Konverter UBL 2.1 dokumentu (Invoice nebo CreditNote) na WinXML přijaté faktury se značkou
 * {@code source="peppol"}. Původní UBL se k dokladu ukládá jako příloha.
 */
public class PeppolImporter {

    private static final Logger LOG = LoggerFactory.getLogger(PeppolImporter.class);

    /**
     * Every lookup through childByNs compares both the namespace URI and the local name, so
     * elements outside these namespaces are invisible to the reader and yield null values or empty
     * lists.
     */
    private static final String NS_INVOICE = "urn:oasis:names:specification:ubl:schema:xsd:Invoice-2";
    private static final String NS_CREDIT_NOTE = "urn:oasis:names:specification:ubl:schema:xsd:CreditNote-2";
    private static final String NS_CAC = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2";
    private static final String NS_CBC = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2";

    /**
     * Evidence paths double as the element names of the output XML, so the invoice and its items
     * are written under the names the import expects.
     */
    private static final String ELEMENT_FAKTURA = EvidenceType.FAKTURA_IN.getPath();
    private static final String ELEMENT_POLOZKY = "polozkyFaktury";
    private static final String ELEMENT_POLOZKA = EvidenceType.FAKTURA_IN_POLOZKA.getPath();

    /**
     * A document ext id has the form prefix, sanitized document number, colon, sanitized supplier
     * id; for example number "FV 15/A" and IČ 12345678 give ext:PEPPOL:FV_15_A:12345678, while a
     * company created from the same supplier gets ext:PEPPOL:ADR:12345678.
     */
    private static final String EXT_ID_PREFIX = "ext:PEPPOL:";
    private static final String EXT_ID_ADRESAR_PREFIX = "ext:PEPPOL:ADR:";

    // IBAN: dvě velká písmena, dvě číslice a 8-30 alfanumerických znaků.
    private static final Pattern IBAN_PATTERN = Pattern.compile("[A-Z]{2}\\d{2}[A-Za-z0-9]{8,30}");

    /** Znaky, které se v ext:id nahrazují podtržítkem. */
    private static final Pattern EXT_ID_NEPOVOLENE = Pattern.compile("[:/\\\\\\s]");

    /** Znaky, které se v názvu souboru přílohy nahrazují podtržítkem. */
    private static final Pattern NAZ_SOUB_NEPOVOLENE = Pattern.compile("[^A-Za-z0-9]");

    /** Nečíselné znaky, které se při odvození variabilního symbolu odstraňují. */
    private static final Pattern NON_DIGITS = Pattern.compile("[^0-9]");

    /** Předmět poznámky mezi mřížkami na začátku textu, například {@code #ZZZ# text poznámky}. */
    private static final Pattern KOD_PREDMETU_POZNAMKY = Pattern.compile("^#[A-Z0-9]{3}#");

    /** Externí odkaz na přílohu, který se převezme jako odkaz přílohy. */
    private static final Pattern ODKAZ_PRILOHY = Pattern.compile("(?i)https?://.+");

    /** Schéma identifikátoru zboží GTIN. */
    private static final String SCHEME_ID_GTIN = "0160";

    /** Schéma {@code cbc:EndpointID} pro slovenské DIČ. */
    public static final String SCHEME_ID_SK_DIC = "0245";

    /** Nejvyšší délky částí ext:id. */
    private static final int EXT_ID_DOKLAD_MAX = 64;
    /**
     * sanitizeExtId cuts only after replacing disallowed characters, so these limits apply to the
     * sanitized text; together with the prefix they bound the length of every generated ext id.
     */
    private static final int EXT_ID_DODAVATEL_MAX = 32;

    /** Počet desetinných míst jednotkové ceny. */
    private static final int CENA_MJ_SCALE = 6;

    /** Počet desetinných míst, pod kterým se hledá zaokrouhlení kurzu. */
    private static final int KURZ_SCALE = 6;

    /** Nejnižší počet desetinných míst hledaného zaokrouhlení kurzu. */
    private static final int KURZ_SCALE_HLEDANY_OD = 3;

    /** Pod touto částkou DPH se kurz z DPH nedopočítává. */
    private static final BigDecimal DPH_MIN_PRO_KURZ = BigDecimal.TEN;

    /**
     * Business-logic object of the received-invoice evidence, used for messages, labels, project
     * settings and, through getVoBL, lookups in other evidences. writeOdpocetZalohyBezVazby also
     * casts it to DokladBLImpl, so it has to be of that type whenever a document carries a prepaid
     * amount.
     */
    private final WSValueObjectBL voBL;
    /**
     * Helper that writes single tags and trims long values; it keeps no per-document state, so one
     * instance serves every call of this converter.
     */
    private final TalretroXmlWriter writer;

    /** Dohledá podle ext:id fakturu z téže dávky, která ještě není uložená. */
    private final FunctionWithWSBusinessException<String, DoklFak> neulozenaFaktura;

    public PeppolImporter(WSValueObjectBL voBL) {
        // No batch lookup: the callback answers null for every ext id, so findOpravovanyDoklad can
        // link a credit note only to invoices that are already stored.
        this(voBL, extId -> null);
    }

    public PeppolImporter(WSValueObjectBL voBL, FunctionWithWSBusinessException<String, DoklFak> neulozenaFaktura) {
        // The callback is consulted only from findOpravovanyDoklad, with the ext id that a batch
        // invoice would have been given by buildExtId.
        this.voBL = voBL;
        this.writer = new TalretroXmlWriter();
        this.neulozenaFaktura = neulozenaFaktura;
    }

    /**
     * Převede nahraný UBL dokument na WinXML.
     *
     * @param platceDphPodleHlavicky rozhodne podle hlavičky dokladu, zda lze DPH odesílatele odečíst
     * @param peppolImport řádek importu s nastavením převodu
     * @return WinXML stream
     */
    public InputStream toXML(UblDokument ubl, PeppolImport peppolImport, FunctionWithWSBusinessException<Element, Boolean> platceDphPodleHlavicky) throws WSBusinessException, IOException {
        final Element root = ubl.getDocument().getDocumentElement();
        // An unknown root element throws here, before anything is read or written.
        final boolean creditNote = detectCreditNote(root);

        // Supplier and payment data are read once and shared by the company siblings, the header
        // and the note, so all three see the same chosen payment means and the same supplier
        // identity.
        final SupplierInfo supplier = readSupplier(root);
        final PaymentInfo payment = readPayment(root, supplier);

        final Adresar firma = peppolImport.getFirma();
        final List<InvoiceReference> predchoziDoklady = readInvoiceReferences(root);
        // Yields an id or ext id only for a credit-note document type with exactly one billing
        // reference that resolves to a single invoice; otherwise null, and the reference goes into
        // the note as text instead.
        final String opravovanyDoklad = findOpravovanyDoklad(peppolImport.getTypDokl(), firma, supplier,
                predchoziDoklady);

        // The currency comes from the import row, not from cbc:DocumentCurrencyCode, and the tax
        // breakdowns below are picked by matching this code against the currencyID of
        // cbc:TaxAmount.
        final String docCurrency = peppolImport.getMena().getKod();
        final boolean ciziMena = voBL.getProject().isCiziMena(docCurrency);
        // Every amount and quantity written for items, corrections, rounding and prepaid deduction
        // passes through signed with this flag, so a credit note with positive UBL amounts becomes
        // negative in the output.
        final boolean negate = creditNote;
        // True when the breakdown in the document currency holds a category S subtotal with a
        // positive rate; an S subtotal without cbc:Percent throws here.
        final boolean dphOdesilatele = hasStandardVat(root, docCurrency);
        // The state for VAT comes from the prefix of the VAT id when that resolves, otherwise from
        // the postal country code; for a supplier with no VAT id and no country it stays null.
        final String statDphKod = StringUtils.defaultString(statKodPodleVatId(supplier.vatId),
                supplier.stat);
        // Deduction needs sender VAT, a known state listed among the project's VAT states, and
        // approval by the caller's callback. Because && short-circuits, the header document for
        // the callback is built only when the first three conditions hold.
        final boolean dphOdecitatelna = dphOdesilatele
                && WSValidationUtil.isNotBlank(statDphKod) && isRegistrovanKDph(statDphKod)
                && platceDphPodleHlavicky.apply(buildPlatceDphHeader(root, peppolImport));
        // Sender VAT that cannot be deducted is treated as foreign VAT: it is added to item bases
        // and accumulated per rate, so writeCiziDph can later book whatever the items did not
        // cover.
        final CiziDph ciziDph = (dphOdesilatele && !dphOdecitatelna)
                ? new CiziDph(StringUtils.defaultString(statDphKod)) : null;

        // The stream is closed by try-with-resources; getData is read inside the block, after the
        // writer has been closed.
        try (ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream(true)) {
            XMLStreamWriter xml = WSToXml.createXMLStreamWriter(out);
            xml.writeStartElement("talretro");
            xml.writeAttribute("version", "1.0");
            xml.writeAttribute("source", "peppol");
            // The siblings precede the invoice element, so a company created here exists under its
            // ext id before the header refers to it through firmaRef.
            String firmaRef = writeFirmaSiblings(xml, supplier, payment, firma, peppolImport);

            // A rate is derived only for a foreign currency; for the base currency kurz stays null
            // and no rate tags or correction in the accounting currency are written.
            KurzDokladu kurz = ciziMena ? readKurz(root, peppolImport.getMena()) : null;
            xml.writeStartElement(ELEMENT_FAKTURA);
            // Bez kurzu z dokladu se kurz aktualizuje.
            if (ciziMena && kurz == null) {
                // Without a rate derived from the document, the import is asked to update the rate
                // itself.
                xml.writeAttribute("aktualizovatKurz", "true");
            }
            writeHeader(xml, root, supplier, payment, firmaRef, peppolImport, docCurrency, ciziMena, kurz);
            // Při napojení na původní doklad se odkaz přenáší vazbou dobropisu, do poznámky se proto neuvádí.
            writePoznam(xml, root, payment, kurz,
                    opravovanyDoklad != null ? List.of() : predchoziDoklady);

            // The link element is written inside the invoice, after the note, so the import can
            // connect this credit note to the invoice found by findOpravovanyDoklad.
            if (opravovanyDoklad != null) {
                writeVazbaDobropisu(xml, opravovanyDoklad);
            }
            if (dphOdecitatelna) {
                // The VAT state is written only for deductible VAT; for foreign VAT the tax is
                // already part of the item bases instead.
                writer.writeTagIfValueNotBlankNotFoundNull(xml, "statDph", statDphKod, "code:");
            }
            writeLines(xml, root, creditNote, peppolImport, ciziMena, negate, ciziDph);
            // Passing null for foreign or missing VAT makes readCastkyZaSazbu put every subtotal
            // into the exempt amount.
            writeKorekceCastek(xml, root, peppolImport, dphOdecitatelna ? statDphKod : null, negate, kurz);
            writePrilohy(xml, root, ubl.getBytes());
            xml.writeEndElement(); // faktura
            xml.writeEndElement(); // talretro
            // Closing the XML writer flushes its buffered events into out before getData reads the
            // data.
            xml.close();

            return out.getData();
        } catch (XMLStreamException e) {
            // Only XML writing errors are wrapped here; IOException from the stream and business
            // exceptions from lookups pass through unchanged.
            throw new PeppolImportException(voBL.getMessage("peppolImportChybaZapisu", "Peppol dokument se nepodařilo převést pro import."), e);
        }
    }

    // ==== Předběžný rozbor

    /**
     * Datum účetního případu: {@code TaxPointDate}, jinak datum dodání, nakonec datum vystavení.
     */
    public Calendar readDatumUcetnihoPripadu(UblDokument ubl) throws PeppolImportException {
        // Throws when none of TaxPointDate, ActualDeliveryDate and IssueDate is present, and also
        // when the chosen date is not in yyyy-MM-dd form.
        return parseDateOrNull(datumUcetnihoPripadu(ubl.getDocument().getDocumentElement()));
    }

    /**
     * Naplní řádek importu údaji čitelnými z UBL.
     */
    public void naplnZUbl(PeppolImport peppolImport, UblDokument ubl) throws PeppolImportException, WSDaoException {
        final Element root = ubl.getDocument().getDocumentElement();
        final boolean creditNote = detectCreditNote(root);
        final SupplierInfo supplier = readSupplier(root);
        final PaymentInfo payment = readPayment(root, supplier);

        // detectTypDoklK runs before any setter, so an unsupported cbc:InvoiceTypeCode leaves the
        // row untouched; a bad date further down throws after some fields are already set.
        peppolImport.setTypDoklK(detectTypDoklK(root, creditNote));
        // May be null; toXML then writes no company reference unless the row asks for the company
        // to be created.
        peppolImport.setFirma(lookupFirma(supplier));
        peppolImport.setNazFirmy(supplier.nazev);
        peppolImport.setIc(supplier.ic);
        peppolImport.setCisDosle(cbcText(root, "ID"));
        peppolImport.setDatVyst(parseDateOrNull(cbcText(root, "IssueDate")));
        peppolImport.setDatSplat(parseDateOrNull(cbcText(root, "DueDate")));
        // This is the value that writeDatumy requires later; it is null only when the UBL carries
        // none of the three dates.
        peppolImport.setDatUcto(parseDateOrNull(datumUcetnihoPripaduOrNull(root)));
        peppolImport.setMena(menaDokladu(root));
        // Negative for a credit note, see kUhradeUbl.
        peppolImport.setZbyvaUhraditUbl(kUhradeUbl(root, creditNote));
        peppolImport.setIban(payment.iban);
        peppolImport.setBuc(payment.buc);
        peppolImport.setSmerKod(findSmerKod(payment.smerKod));
    }

    /**
     * Doplní popis e-faktury k importu ze známých údajů UBL.
     */
    public void naplnPopis(final EFakturaKImportu eFakturaKImportu,
                           final UblDokument ubl) throws PeppolImportException, WSDaoException {
        final Element root = ubl.getDocument().getDocumentElement();
        final boolean creditNote = detectCreditNote(root);
        // Supplier name and currency are not wrapped in try blocks; a database error in the
        // currency lookup still propagates.
        eFakturaKImportu.setNazFirmy(readSupplier(root).nazev);
        eFakturaKImportu.setMena(menaDokladu(root));
        // Nečitelné údaje popis jen vynechají, chyba se zaznamená do logu.
        try {
            eFakturaKImportu.setTypDoklK(detectTypDoklK(root, creditNote));
        } catch (PeppolImportException e) {
            LOG.debug("Document kind of the UBL is not supported: {}", e.getMessage());
        }
        try {
            eFakturaKImportu.setDatVyst(parseDateOrNull(cbcText(root, "IssueDate")));
        } catch (PeppolImportException e) {
            LOG.debug("Issue date of the UBL is not readable: {}", e.getMessage());
        }
        try {
            eFakturaKImportu.setZbyvaUhraditUbl(kUhradeUbl(root, creditNote));
        } catch (PeppolImportException e) {
            LOG.debug("Payable amount of the UBL is not readable: {}", e.getMessage());
        }
    }

    /**
     * A blank currency code yields null without a database lookup.
     */
    private Mena menaDokladu(Element root) throws WSDaoException {
        final String docCurrency = cbcText(root, "DocumentCurrencyCode");
        return WSValidationUtil.isNotBlank(docCurrency)
                ? ((MenaBLImpl) voBL.getVoBL(UctoFormConstants.CIS_MENY_ID)).findByCode(docCurrency)
                : null;
    }

    /** Částka k úhradě; u dobropisu záporná. */
    private Double kUhradeUbl(Element root, boolean creditNote) throws PeppolImportException {
        // For example PayableAmount 121.00 on a credit note gives -121.0; a missing amount gives
        // null and an unparsable one throws.
        final BigDecimal payable = parseAmount(cbcText(cacChild(root, "LegalMonetaryTotal"),
                "PayableAmount"), "cbc:PayableAmount");
        return payable != null ? signed(payable, creditNote).doubleValue() : null;
    }

    private SmerKod findSmerKod(String kod) throws WSDaoException {
        // Blank codes come from accounts without a slash or from payment means without an account.
        if (WSValidationUtil.isBlank(kod)) {
            return null;
        }
        SmerKodBLImpl smerKodBL = (SmerKodBLImpl) voBL.getVoBL(UctoFormConstants.CIS_SMERKOD_ID);
        return smerKodBL.findFirstTO(WSFilters.eq("kod", kod));
    }

    // ==== Ověření obsahu

    /**
     * Ověří strukturu dokumentu bez plného převodu.
     *
     * @return external id reprezentující nahrávaný UBL
     */
    public String overObsah(UblDokument ubl) throws PeppolImportException {
        final Element root = ubl.getDocument().getDocumentElement();
        final boolean creditNote = detectCreditNote(root);

        // Only these two header values are required here; dates are checked later, when they are
        // read.
        final String cisDosle = requireText(root, "ID", "peppolImportChybiCislo", "Chybí číslo dokladu (cbc:ID).");
        requireText(root, "DocumentCurrencyCode", "peppolImportChybiMena", "Chybí měna dokladu (cbc:DocumentCurrencyCode).");

        final SupplierInfo supplier = readSupplier(root);
        final PaymentInfo payment = readPayment(root, supplier);
        odvodVarSym(root, payment); // neodvoditelný variabilní symbol se ohlásí už při ověření
        for (Element line : requireLineElements(root)) {
            // Each line is checked for a name, a quantity and a line amount; the first failure
            // throws and stops the check.
            overPolozku(line, creditNote);
        }

        // Same construction as the base id in writeHeader, but from cbc:ID, whereas writeHeader
        // uses the number stored on the import row.
        return buildExtId(cisDosle, supplier);
    }

    /**
     * Ověří, zda částka k úhradě odpovídá celkové částce po odečtení zálohy a zaokrouhlení.
     *
     * @return text upozornění při nesouladu
     */
    public Optional<String> nesouladCastkyKUhrade(UblDokument ubl) throws PeppolImportException {
        final Element total = cacChild(ubl.getDocument().getDocumentElement(), "LegalMonetaryTotal");
        // Without both PayableAmount and TaxInclusiveAmount there is nothing to compare, so no
        // warning is given.
        final BigDecimal payable = parseAmount(cbcText(total, "PayableAmount"), "cbc:PayableAmount");
        final BigDecimal taxInclusive = parseAmount(cbcText(total, "TaxInclusiveAmount"), "cbc:TaxInclusiveAmount");
        if (payable == null || taxInclusive == null) {
            return Optional.empty();
        }

        final BigDecimal prepaid = castkaNeboNula(total, "PrepaidAmount");
        final BigDecimal rounding = castkaNeboNula(total, "PayableRoundingAmount");
        // Example: TaxInclusiveAmount 1210.00, PrepaidAmount 200.00 and PayableRoundingAmount 0.40
        // give 1010.40; a PayableAmount of 1010.00 then produces the warning. compareTo ignores
        // scale, so 1010.4 and 1010.40 count as equal.
        final BigDecimal ocekavano = taxInclusive.subtract(prepaid).add(rounding);
        if (ocekavano.compareTo(payable) == 0) {
            return Optional.empty();
        }

        return Optional.of(voBL.getMessage("peppolImportNesouladCastkyKUhrade",
                "Částka k úhradě %p (cbc:PayableAmount) neodpovídá celkové částce %p po odečtení zálohy %p a zaokrouhlení %p. Zkontrolujte součty dokladu.",
                castkaDoHlasky(payable), castkaDoHlasky(taxInclusive), castkaDoHlasky(prepaid), castkaDoHlasky(rounding)));
    }

    /**
     * Ověří, zda je doklad vystaven na firmu z nastavení: podle Peppol ID, jinak podle DIČ a IČ.
     *
     * @return text upozornění, je-li na dokladu jiný odběratel
     */
    public Optional<String> nesouladOdberatele(UblDokument ubl, Nastaveni nastaveni) {
        final Element party = cacChild(cacChild(ubl.getDocument().getDocumentElement(), "AccountingCustomerParty"), "Party");

        final Element endpoint = cbcChild(party, "EndpointID");
        // When both the settings and the document carry a Peppol ID, that comparison alone
        // decides; DIČ and IČ are consulted only otherwise.
        if (WSValidationUtil.isNotBlank(nastaveni.getPeppolId()) && WSValidationUtil.isNotBlank(textOf(endpoint))) {
            // Compared as "scheme:value", case-insensitively, against the configured scheme and ID
            // joined the same way; a missing schemeID attribute leaves an empty scheme before the
            // colon.
            final String uvedenyOdberatel = endpoint.getAttribute("schemeID").trim() + ":" + textOf(endpoint);
            return uvedenyOdberatel.equalsIgnoreCase(nastaveni.getPeppolIdScheme() + ":" + nastaveni.getPeppolId())
                    ? Optional.empty()
                    : Optional.of(odberatelNesouhlasi(voBL.getLabelTitle("peppolImportOdberatelPeppolId", "Peppol ID %p", uvedenyOdberatel)));
        }

        final String dic = readVatId(party);
        final String companyId = cbcText(cacChild(party, "PartyLegalEntity"), "CompanyID");
        // Each comparison runs only when both the document and the settings have a value to
        // compare.
        final boolean dicKPorovnani = WSValidationUtil.isNotBlank(dic)
                && !StringUtils.isAllBlank(nastaveni.getDic(), nastaveni.getVatId());
        final boolean companyIdKPorovnani = WSValidationUtil.isNotBlank(companyId)
                && !StringUtils.isAllBlank(nastaveni.getIc(), nastaveni.getDic(), nastaveni.getVatId());
        // The customer's CompanyID may match the configured IČ, DIČ or VAT id, since senders put
        // any of them into that element.
        final boolean shoda =
                (dicKPorovnani && jeDicFirmy(dic, nastaveni))
                        || (companyIdKPorovnani && StringUtils.equalsAnyIgnoreCase(companyId,
                                nastaveni.getIc(), nastaveni.getDic(), nastaveni.getVatId()));
        // A document with nothing comparable gets no warning, just like a match.
        if (shoda || (!dicKPorovnani && !companyIdKPorovnani)) {
            return Optional.empty();
        }

        // The warning lists only the values that were actually compared, for example "DIČ X, IČ
        // Y".
        final List<String> odberatelNaDokladu = new ArrayList<>();
        if (dicKPorovnani) {
            odberatelNaDokladu.add(voBL.getLabelTitle("peppolImportOdberatelDic", "DIČ %p", dic));
        }
        if (companyIdKPorovnani) {
            odberatelNaDokladu.add(voBL.getLabelTitle("peppolImportOdberatelIc", "IČ %p", companyId));
        }
        return Optional.of(odberatelNesouhlasi(String.join(", ", odberatelNaDokladu)));
    }

    /**
     * DIČ se porovná tak, jak je uvedeno, i v podobě podle legislativy projektu.
     */
    private boolean jeDicFirmy(String dic, Nastaveni nastaveni) {
        // The legislative form of the DIČ is compared only with the configured DIČ, not with the
        // VAT id.
        final String dicPodleLegislativy = VatIdUtil.dicPodleLegislativy(dic, voBL.getProject());
        return StringUtils.equalsAnyIgnoreCase(dic, nastaveni.getDic(), nastaveni.getVatId())
                || (dicPodleLegislativy != null && dicPodleLegislativy.equalsIgnoreCase(nastaveni.getDic()));
    }

    private String odberatelNesouhlasi(String odberatelNaDokladu) {
        return voBL.getMessage("peppolImportOdberatelNesouhlasi",
                "Doklad je vystaven na jiného odběratele (%p). Zkontrolujte, zda je určen vaší firmě.", odberatelNaDokladu);
    }

    private static String castkaDoHlasky(final BigDecimal castka) {
        // Rounds half up to two places for display only; 1010.405 shows as 1010.41.
        return castka.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public void overSouladTypuDokladu(TypDokl typDokl, String typDoklK) throws PeppolImportException {
        // A document type with a blank kind accepts any document; typDoklK must not be null,
        // because equals is called on it.
        if (WSValidationUtil.isNotBlank(typDokl.getTypDoklK()) && !typDoklK.equals(typDokl.getTypDoklK())) {
            throw new PeppolImportException(voBL.getMessage("peppolImportTypDoklNesouhlasi",
                    "Zadaný typ dokladu '%p' je druhu '%p', dokument je ale druhu '%p' (cbc:InvoiceTypeCode).",
                    typDokl.getKod(), voBL.getDialText(typDokl.getTypDoklK()), voBL.getDialText(typDoklK)));
        }
    }

    // ==== Načítání údajů

    private String datumUcetnihoPripadu(Element root) throws PeppolImportException {
        final String datum = datumUcetnihoPripaduOrNull(root);
        if (WSValidationUtil.isBlank(datum)) {
            // Reached only when all three sources are blank, and then datumVystaveni throws the
            // missing-issue-date message.
            return datumVystaveni(root);
        }
        return datum;
    }

    /** Pořadí zdrojů: DUZP, datum dodání, datum vystavení. */
    private String datumUcetnihoPripaduOrNull(Element root) {
        // The values arrive already trimmed by textOf, so a date with surrounding whitespace still
        // parses.
        String datum = cbcText(root, "TaxPointDate");
        if (WSValidationUtil.isBlank(datum)) {
            datum = cbcText(cacChild(root, "Delivery"), "ActualDeliveryDate");
        }
        if (WSValidationUtil.isBlank(datum)) {
            datum = cbcText(root, "IssueDate");
        }
        return datum;
    }

    private String datumVystaveni(Element root) throws PeppolImportException {
        return requireText(root, "IssueDate", "peppolImportChybiDatumVystaveni", "Chybí datum vystavení (cbc:IssueDate).");
    }

    /** Datum vystavení z řádku importu, jinak z UBL. */
    private Calendar datumVystaveniDokladu(final Element root, final PeppolImport peppolImport)
            throws PeppolImportException {
        // A date edited on the import row wins over the UBL value.
        return peppolImport.getDatVyst() != null
                ? peppolImport.getDatVyst()
                : parseDateOrNull(datumVystaveni(root));
    }

    private Calendar parseDateOrNull(final String text) throws PeppolImportException {
        if (WSValidationUtil.isBlank(text)) {
            return null;
        }
        try {
            // Any other layout, such as day-first dates, throws with a message that quotes the
            // text.
            return WSFormatUtil.parseDate(text, "yyyy-MM-dd");
        } catch (ParseException e) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybneDatum", "Datum '%p' není ve tvaru RRRR-MM-DD, který norma vyžaduje.", text), e);
        }
    }

    /** Kód státu podle předpony DIČ. */
    private String statKodPodleVatId(String vatId) throws WSDaoException {
        final String kodDph = WSFormatUtil.extractVatIdCountry(vatId);
        // Without a recognisable prefix there is no state, and toXML falls back to the postal
        // country.
        if (kodDph == null) {
            return null;
        }
        final StatBLImpl statBL = (StatBLImpl) voBL.getVoBL(UctoFormConstants.CIS_STATY_ID);
        final Stat stat = statBL.findFirstTO(WSFilters.eq("kodDph", kodDph));
        // Nenajde-li se stát podle předpony DIČ, použije se předpona jako kód státu.
        return stat != null ? stat.getKod() : kodDph;
    }

    protected boolean isRegistrovanKDph(final String statKod) {
        // Protected so that a subclass can supply its own list; the cast requires the project to
        // be an UctoProject.
        return ((UctoProject) voBL.getProject()).getStatyDphKody().contains(statKod);
    }

    /**
     * Sestaví hlavičku faktury (typ dokladu, data a firma) pro rozhodnutí o odpočtu DPH.
     */
    private Element buildPlatceDphHeader(final Element root, final PeppolImport peppolImport)
            throws WSBusinessException {
        try {
            // The minimal invoice element is written into memory and parsed back into a DOM, so
            // the callback gets the same element shape as a real header.
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final XMLStreamWriter xml = WSToXml.createXMLStreamWriter(out);
            xml.writeStartElement(ELEMENT_FAKTURA);
            writer.writeTag(xml, "typDokl", peppolImport.getTypDokl().getId());
            // writeDatumy throws when the row has no accounting-event date, which also stops the
            // deduction decision.
            writeDatumy(xml, root, peppolImport);
            if (peppolImport.getFirma() != null) {
                writer.writeTag(xml, "firma", WSToXml.toCode(peppolImport.getFirma()));
            }
            xml.writeEndElement();
            xml.close();

            return WSXMLLoader.getDOM(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
        } catch (XMLStreamException | WSXMLUncorrectException e) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybaZapisu", "Peppol dokument se nepodařilo převést pro import."), e);
        }
    }

    // ==== Práce s dokumentem

    public UblDokument nactiUbl(final byte[] ublBytes) throws PeppolImportException {
        // Keeps the raw bytes next to the parsed DOM; writePrilohy attaches exactly these bytes as
        // the original document.
        return new UblDokument(ublBytes, parseUbl(ublBytes));
    }

    /**
     * @return UBL dokument bez vložených binárních příloh
     */
    public byte[] bezVlozenychPriloh(final UblDokument ubl) throws PeppolImportException {
        // The deep copy keeps the DOM held by ubl unchanged, so later conversion still sees the
        // embedded attachments.
        final Document kopie = (Document) ubl.getDocument().cloneNode(true);

        final NodeList vlozene = kopie.getElementsByTagNameNS(NS_CBC, "EmbeddedDocumentBinaryObject");
        // getElementsByTagNameNS returns a live list; walking from the end keeps the indexes of
        // the remaining items valid while nodes are removed.
        for (int i = vlozene.getLength() - 1; i >= 0; i--) {
            final Node vlozena = vlozene.item(i);
            final Node rodic = vlozena.getParentNode();
            rodic.removeChild(vlozena);

            // Prázdný element Attachment se odstraní také.
            if (NS_CAC.equals(rodic.getNamespaceURI()) && "Attachment".equals(rodic.getLocalName()) && !maPodrizenyElement(rodic)) {
                rodic.getParentNode().removeChild(rodic);
            }
        }

        try {
            // Serialises the copy back to bytes; transformer and IO failures become an import
            // exception.
            return WSXmlUtil.getInputStreamForDocument(kopie).readAllBytes();
        } catch (TransformerException | IOException e) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybaZapisu", "Peppol dokument se nepodařilo převést pro import."), e);
        }
    }

    private Document parseUbl(byte[] ublBytes) throws PeppolImportException {
        try {
            // namespace-aware parsování, elementy se hledají podle namespace
            return WSXMLLoader.getDOM(new ByteArrayInputStream(ublBytes), true);
        } catch (WSXMLUncorrectException e) {
            // Malformed input is reported with a single message; the parser's exception is kept as
            // the cause.
            throw new PeppolImportException(voBL.getMessage("peppolImportChybneXml", "Vstup není validní XML dokument."), e);
        }
    }

    private boolean detectCreditNote(Element root) throws PeppolImportException {
        final String ns = root.getNamespaceURI();
        final String name = root.getLocalName();
        // Both local name and namespace must match, so an Invoice root in the CreditNote namespace
        // is rejected.
        if ("Invoice".equals(name) && NS_INVOICE.equals(ns)) {
            return false;
        }
        if ("CreditNote".equals(name) && NS_CREDIT_NOTE.equals(ns)) {
            return true;
        }
        throw new PeppolImportException(voBL.getMessage("peppolImportNeznamyKoren", "Kořenový element '%p' není UBL 2.1 Invoice ani CreditNote.", name));
    }

    private String detectTypDoklK(final Element root, final boolean creditNote) throws PeppolImportException {
        // A credit note is a credit note whatever its type code says.
        if (creditNote) {
            return "typDokladu.dobropis";
        }
        final String code = cbcText(root, "InvoiceTypeCode");
        if (WSValidationUtil.isBlank(code)) {
            return "typDokladu.faktura";
        }
        // Codes missing from the map throw rather than fall back to an invoice.
        final String typDoklK = PeppolCodeMaps.TYP_DOKL_K_BY_INVOICE_TYPE.get(code);
        if (typDoklK == null) {
            throw new PeppolImportException(voBL.getMessage("peppolImportNeznamyTypDokladu",
                    "Nepodporovaný typ dokladu '%p' (cbc:InvoiceTypeCode).", code));
        }
        return typDoklK;
    }

    private SupplierInfo readSupplier(Element root) {
        final SupplierInfo supplier = new SupplierInfo();
        final Element party = cacChild(cacChild(root, "AccountingSupplierParty"), "Party");
        // A missing supplier party returns an object with all fields null and platceDph false;
        // every later use of SupplierInfo tolerates those nulls.
        if (party == null) {
            return supplier;
        }

        final Element endpoint = cbcChild(party, "EndpointID");
        supplier.endpointId = textOf(endpoint);
        if (endpoint != null) {
            // getAttribute returns an empty string when the attribute is missing, so a blank
            // scheme is stored as null.
            final String scheme = endpoint.getAttribute("schemeID").trim();
            supplier.endpointScheme = WSValidationUtil.isNotBlank(scheme) ? scheme : null;
        }

        final Element legalEntity = cacChild(party, "PartyLegalEntity");
        supplier.nazev = cbcText(legalEntity, "RegistrationName");
        if (WSValidationUtil.isBlank(supplier.nazev)) {
            // RegistrationName is preferred; the trading name is used only when it is blank.
            supplier.nazev = cbcText(cacChild(party, "PartyName"), "Name");
        }

        final Element address = cacChild(party, "PostalAddress");
        if (address != null) {
            // For example "Main 1" and "Building B" give "Main 1, Building B"; with one of them
            // blank the other is used alone.
            supplier.ulice = joinNotBlank(cbcText(address, "StreetName"), cbcText(address, "AdditionalStreetName"), ", ");
            supplier.mesto = cbcText(address, "CityName");
            supplier.psc = cbcText(address, "PostalZone");
            supplier.stat = cbcText(cacChild(address, "Country"), "IdentificationCode");
            supplier.kraj = cbcText(address, "CountrySubentity");
        }

        final Element contact = cacChild(party, "Contact");
        supplier.tel = cbcText(contact, "Telephone");
        supplier.email = cbcText(contact, "ElectronicMail");

        supplier.vatId = readVatId(party);

        // Jako IČ se převezme jen osmimístné CompanyID české nebo slovenské firmy.
        final String companyId = cbcText(legalEntity, "CompanyID");
        // For example "12345678" with country CZ becomes the IČ, while "CZ12345678" or an
        // eight-digit number from another country does not.
        if (WSValidationUtil.isNotBlank(companyId) && companyId.matches("\\d{8}") && ("CZ".equals(supplier.stat) || "SK".equals(supplier.stat))) {
            supplier.ic = companyId;
        }

        // A supplier counts as a VAT payer only with a VAT id and at least one VAT category other
        // than O in the breakdown of the UBL's own currency.
        supplier.platceDph = WSValidationUtil.isNotBlank(supplier.vatId) && maKategoriiDphMimoO(root,
                cbcText(root, "DocumentCurrencyCode"));
        return supplier;
    }

    /**
     * Zda rozpis DPH v měně dokladu obsahuje jinou kategorii DPH než {@code O}.
     */
    private boolean maKategoriiDphMimoO(final Element root, final String docCurrency) {
        // readTaxTotal calls equals on the currency, so a null currency has to stop here.
        if (docCurrency == null) {
            return false;
        }
        // cacChildren returns an empty list for a null parent, so a missing breakdown simply
        // yields false.
        for (Element subtotal : cacChildren(readTaxTotal(root, docCurrency), "TaxSubtotal")) {
            final String kategorie = cbcText(cacChild(subtotal, "TaxCategory"), "ID");
            if (WSValidationUtil.isNotBlank(kategorie) && !"O".equals(kategorie)) {
                return true;
            }
        }
        return false;
    }

    private static String readVatId(Element party) {
        // The first PartyTaxScheme with scheme VAT and a non-blank CompanyID wins; other tax
        // schemes are skipped.
        for (Element taxScheme : cacChildren(party, "PartyTaxScheme")) {
            final String companyId = cbcText(taxScheme, "CompanyID");
            if (WSValidationUtil.isNotBlank(companyId) && "VAT".equals(cbcText(cacChild(taxScheme, "TaxScheme"), "ID"))) {
                return companyId;
            }
        }
        return null;
    }

    private PaymentInfo readPayment(Element root, SupplierInfo supplier) {
        final PaymentInfo payment = new PaymentInfo();

        // Přednost má způsob platby s IBAN, pak první s číslem účtu, pak první uvedený.
        final List<Element> allMeans = cacChildren(root, "PaymentMeans");
        Element chosen = null;
        Element firstWithAccount = null;
        for (Element means : allMeans) {
            final String account = readAccountId(means);
            if (account == null) {
                continue;
            }
            if (firstWithAccount == null) {
                firstWithAccount = means;
            }
            if (IBAN_PATTERN.matcher(account).matches()) {
                chosen = means;
                // The loop stops at the first IBAN, so any later IBAN is ignored.
                break;
            }
        }
        if (chosen == null) {
            chosen = firstWithAccount;
        }
        if (chosen == null && !allMeans.isEmpty()) {
            chosen = allMeans.get(0);
        }

        if (chosen != null) {
            payment.paymentMeansCode = cbcText(chosen, "PaymentMeansCode");
            payment.paymentId = cbcText(chosen, "PaymentID");

            final String account = readAccountId(chosen);
            if (account != null) {
                // An account is either an IBAN, or a local number optionally split at the first
                // slash into number and bank code, as in "123/456".
                if (IBAN_PATTERN.matcher(account).matches()) {
                    payment.iban = account;
                } else if (account.contains("/")) {
                    payment.buc = account.substring(0, account.indexOf('/'));
                    payment.smerKod = account.substring(account.indexOf('/') + 1);
                } else {
                    payment.buc = account;
                }
                // BIC is read only for the chosen means, and only when it has an account.
                payment.bic = cbcText(cacChild(cacChild(chosen, "PayeeFinancialAccount"), "FinancialInstitutionBranch"), "ID");
            }
        }

        // Příjemce platby se uvádí, jen liší-li se od dodavatele.
        final String payeeName = cbcText(cacChild(cacChild(root, "PayeeParty"), "PartyName"), "Name");
        // A payee different from the supplier blocks creation of the bank account in
        // writeFirmaSiblings and adds a note line.
        if (WSValidationUtil.isNotBlank(payeeName) && !payeeName.equals(supplier.nazev)) {
            payment.payeeName = payeeName;
        }

        return payment;
    }

    /** Číslo účtu bez mezer. */
    private String readAccountId(Element paymentMeans) {
        final String id = cbcText(cacChild(paymentMeans, "PayeeFinancialAccount"), "ID");
        // Spaces are removed before the IBAN pattern is applied, so "CZ65 0800 ..." is recognised.
        return WSValidationUtil.isNotBlank(id) ? id.replace(" ", "") : null;
    }

    private List<InvoiceReference> readInvoiceReferences(Element root) throws PeppolImportException {
        final List<InvoiceReference> references = new ArrayList<>();
        for (Element billingReference : cacChildren(root, "BillingReference")) {
            final Element docReference = cacChild(billingReference, "InvoiceDocumentReference");
            final String cislo = cbcText(docReference, "ID");
            // References without a number are dropped; an unreadable IssueDate throws.
            if (WSValidationUtil.isNotBlank(cislo)) {
                references.add(new InvoiceReference(cislo, parseDateOrNull(cbcText(docReference, "IssueDate"))));
            }
        }
        return references;
    }

    /** Hledá firmu podle Peppol ID, DIČ, slovenského DIČ z {@code cbc:EndpointID} a nakonec podle IČ a státu. */
    private Adresar lookupFirma(SupplierInfo supplier) throws WSDaoException {
        final AdresarBLImpl adresarBL = (AdresarBLImpl) voBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
        // A Peppol ID with an invalid scheme is not used for the search and is not stored on a
        // created company either.
        if (WSValidationUtil.isNotBlank(supplier.endpointId) && PeppolIdValidator.isValidScheme(supplier.endpointScheme)) {
            final Adresar byPeppolId = adresarBL.findFirstTO(WSFilters.and(new WSFilters.WSFilter[]{
                    WSFilters.eq("peppolId", supplier.endpointId), WSFilters.eq("peppolIdScheme", supplier.endpointScheme)}));
            if (byPeppolId != null) {
                return byPeppolId;
            }
        }
        if (WSValidationUtil.isNotBlank(supplier.vatId)) {
            // The VAT id is searched in both the DIČ and the VAT id fields of the address book.
            final Adresar byVatId = adresarBL.findFirstTO(WSFilters.or(new WSFilters.WSFilter[]{
                    WSFilters.eq("dic", supplier.vatId), WSFilters.eq("vatId", supplier.vatId)}));
            if (byVatId != null) {
                return byVatId;
            }
        }
        final Adresar bySkDic = lookupFirmaBySkDic(adresarBL, supplier);
        if (bySkDic != null) {
            return bySkDic;
        }
        // The IČ is set only for CZ and SK suppliers, so the state searched here is one of those
        // two.
        if (supplier.ic != null) {
            final StatBLImpl statBL = (StatBLImpl) voBL.getVoBL(UctoFormConstants.CIS_STATY_ID);
            return adresarBL.findFirstTO(WSFilters.and(new WSFilters.WSFilter[]{
                    WSFilters.eq("ic", supplier.ic), WSFilters.eq("stat", statBL.findByCode(supplier.stat))}));
        }
        return null;
    }

    private Adresar lookupFirmaBySkDic(final AdresarBLImpl adresarBL, final SupplierInfo supplier)
            throws WSDaoException {
        // Only an EndpointID with the Slovak DIČ scheme is searched, and only in the DIČ field.
        if (!SCHEME_ID_SK_DIC.equals(supplier.endpointScheme) || WSValidationUtil.isBlank(supplier.endpointId)) {
            return null;
        }
        return adresarBL.findFirstTO(WSFilters.eq("dic", supplier.endpointId));
    }

    /** Existující bankovní spojení firmy s účtem z dokladu. */
    private BanSpoj lookupBanSpoj(final Adresar firma, final PaymentInfo payment) throws WSDaoException {
        // No company or no account means no search, and the caller then treats the account as
        // unknown.
        if (firma == null || (payment.iban == null && payment.buc == null)) {
            return null;
        }
        final BanSpojBLImpl banSpojBL = (BanSpojBLImpl) voBL.getVoBL(UctoFormConstants.ADR_BAN_ID);
        // The IBAN is preferred; the bank code is not part of the search when the local number is
        // used.
        return banSpojBL.findFirstTO(WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("firma", firma),
                payment.iban != null ? WSFilters.eq("iban", payment.iban) : WSFilters.eq("buc", payment.buc)}));
    }

    /**
     * Dohledá fakturu opravovanou dobropisem podle jediného odkazu na předchozí doklad.
     *
     * @return id nebo ext:id opravované faktury; {@code null}, není-li napojení jednoznačné
     */
    private String findOpravovanyDoklad(final TypDokl typDokl, final Adresar firma, final SupplierInfo supplier,
            final List<InvoiceReference> references) throws WSBusinessException {
        // Only credit-note types are linked; no reference or several references leave the link
        // out.
        if (!"typDokladu.dobropis".equals(typDokl.getTypDoklK()) || references.size() != 1) {
            return null;
        }

        final InvoiceReference reference = references.get(0);
        // The number is trimmed to the field length, so it equals the stored cisDosle of an
        // invoice imported with the same trimming.
        final String cisDosle = TalretroXmlWriter.trimToMaxLength(voBL, "cisDosle", reference.cislo);

        // A mutable copy, because a matching invoice from the same batch may be appended.
        final List<DoklFak> nalezene = new ArrayList<>(firma != null
                ? readFakturyDodavatele(firma, cisDosle) : List.of());

        // Opravovaná faktura může být v téže dávce a ještě neuložená.
        final String extIdZDavky = buildExtId(reference.cislo, supplier);
        // The untrimmed reference number is used for the ext id, matching how buildExtId was given
        // the batch invoice's number.
        final DoklFak zDavky = neulozenaFaktura.apply(extIdZDavky);
        if (zDavky != null && cisDosle.equals(zDavky.getCisDosle())) {
            nalezene.add(zDavky);
        }

        // Credit notes with the same number are not candidates.
        final List<DoklFak> faktury = nalezene.stream()
                .filter(d -> !DokladBLImpl.isDobropis(d, d.getTypDokl()))
                .collect(Collectors.toList());
        // Example: two invoices with the number, issued 10 and 40 days from the referenced date;
        // the first is chosen. Two at equal distance, or no referenced date, give no link.
        final DoklFak doklad = faktury.size() == 1 ? faktury.get(0)
                : nejblizsiDatem(faktury, reference.datVyst);
        if (doklad == null) {
            return null;
        }
        // The batch invoice is not stored yet, so it is referenced by its ext id; a stored invoice
        // by its numeric id.
        return doklad == zDavky ? extIdZDavky : String.valueOf(doklad.getId());
    }

    /** Faktura s datem vystavení nejbližším zadanému datu, je-li jediná. */
    private static DoklFak nejblizsiDatem(final List<DoklFak> faktury, final Calendar datum) {
        if (datum == null) {
            // Without a referenced date several candidates cannot be told apart.
            return null;
        }
        final ToLongFunction<DoklFak> odstup = d -> Math.abs(
                d.getDatVyst().getTimeInMillis() - datum.getTimeInMillis());
        // orElse covers an empty list; the filter then finds nothing and null is returned.
        final long nejmensiOdstup = faktury.stream().mapToLong(odstup).min().orElse(0);
        final List<DoklFak> nejblizsi = faktury.stream()
                .filter(d -> odstup.applyAsLong(d) == nejmensiOdstup)
                .collect(Collectors.toList());
        return nejblizsi.size() == 1 ? nejblizsi.get(0) : null;
    }

    private List<DoklFak> readFakturyDodavatele(final Adresar firma, final String cisDosle) throws WSDaoException {
        // Searches only received invoices of the company, with the given number, that are not
        // cancelled.
        return voBL.readTO(WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.eq("modul", "FAP"),
                WSFilters.eq("firma", firma),
                WSFilters.eq("cisDosle", cisDosle),
                WSFilters.eq("storno", false)}), false);
    }

    // ==== XML serializace do WinXML

    /**
     * Zapíše před doklad zakládanou firmu a bankovní spojení.
     *
     * @return odkaz na firmu dokladu; {@code null}, není-li firma
     */
    private String writeFirmaSiblings(XMLStreamWriter xml, SupplierInfo supplier, PaymentInfo payment, Adresar firma, PeppolImport peppolImport) throws WSDaoException, XMLStreamException {
        String firmaRef;
        if (firma != null) {
            // An existing company is referenced by its code and never written as a sibling.
            firmaRef = WSToXml.toCode(firma);
        } else if (peppolImport.isZalozFirmu()) {
            // A company is created only on request and only when the supplier has an IČ, VAT id or
            // endpoint to build its ext id from.
            firmaRef = buildAdresarExtId(supplier);
            if (firmaRef != null) {
                writeAdresarSibling(xml, supplier, firmaRef);
            }
        } else {
            firmaRef = null;
        }

        // Bankovní spojení se nezakládá, platí-li se jinému příjemci než dodavateli.
        if (firmaRef != null && payment.payeeName == null && peppolImport.isZalozBankSpoj()
                && (payment.iban != null || payment.buc != null) && lookupBanSpoj(firma, payment) == null) {
            // For a company created in this document firma is null, lookupBanSpoj returns null,
            // and the account is written against the company's ext id.
            writeBanSpojSibling(xml, firmaRef, payment);
        }
        return firmaRef;
    }

    private String buildAdresarExtId(SupplierInfo supplier) {
        final String identifikator = supplierIdentifier(supplier);
        // For example IČ 12345678 gives ext:PEPPOL:ADR:12345678; without any identifier no company
        // can be created.
        return identifikator != null
                ? EXT_ID_ADRESAR_PREFIX + sanitizeExtId(identifikator, EXT_ID_DODAVATEL_MAX)
                : null;
    }

    private void writeAdresarSibling(XMLStreamWriter xml, SupplierInfo supplier, String extId) throws XMLStreamException, WSDaoException {
        xml.writeStartElement(EvidenceType.ADRESAR.getPath());
        writer.writeTag(xml, "id", extId);
        // Lengths are trimmed by the address-book evidence's settings, not by the invoice's.
        final WSValueObjectBL adresarBL = voBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
        writeTextTrimmed(adresarBL, xml, "nazev", supplier.nazev);
        writeTextTrimmed(adresarBL, xml, "ulice", supplier.ulice);
        writeTextTrimmed(adresarBL, xml, "mesto", supplier.mesto);
        writeTextTrimmed(adresarBL, xml, "psc", supplier.psc);
        writer.writeTagIfValueNotBlankNotFoundNull(xml, "stat", supplier.stat, "code:");
        // The region is looked up only in the database; an unknown region name is left out rather
        // than written as text.
        final Region region = findRegion(supplier);
        if (region != null) {
            writer.writeTag(xml, "region", WSToXml.toCode(region));
        }
        writeTextTrimmed(adresarBL, xml, "tel", supplier.tel);
        writeTextTrimmed(adresarBL, xml, "email", supplier.email);
        writer.writeTagIfValueNotBlank(xml, "ic", supplier.ic);
        writer.writeTagIfValueNotBlank(xml, "dic", VatIdUtil.dicPodleLegislativy(supplier.vatId, voBL.getProject()));
        writer.writeTagIfValueNotBlank(xml, "vatId", VatIdUtil.vatIdPodleLegislativy(supplier.vatId, voBL.getProject()));
        // The Peppol ID and scheme are written together, and only for a valid scheme, matching the
        // search in lookupFirma.
        if (PeppolIdValidator.isValidScheme(supplier.endpointScheme)) {
            writer.writeTagIfValueNotBlank(xml, "peppolId", supplier.endpointId);
            writer.writeTagIfValueNotBlank(xml, "peppolIdScheme", supplier.endpointScheme);
        }
        if (supplier.platceDph) {
            writer.writeTag(xml, "platceDph", "true");
        }
        // The created company is marked as a supplier.
        writer.writeTag(xml, "typVztahuK", "typVztahu.dodavatel");
        xml.writeEndElement();
    }

    private Region findRegion(final SupplierInfo supplier) throws WSDaoException {
        if (WSValidationUtil.isBlank(supplier.kraj)) {
            return null;
        }
        // Neznámý stát dodavatele region nedohledá.
        final Stat stat = WSValidationUtil.isNotBlank(supplier.stat) ? findStat(supplier.stat) : null;
        if (WSValidationUtil.isNotBlank(supplier.stat) && stat == null) {
            return null;
        }
        final RegionBLImpl regionBL = (RegionBLImpl) voBL.getVoBL(UctoFormConstants.CIS_REGION_ID);
        // retainNonNullFilters drops the state condition when no country is given, so the region
        // is then searched by name alone.
        return regionBL.findFirstTO(WSFilters.and(WSFilters.retainNonNullFilters(new WSFilters.WSFilter[]{
                WSFilters.like("nazev", supplier.kraj),
                stat != null ? WSFilters.eq("stat", stat) : null})));
    }

    private void writeBanSpojSibling(XMLStreamWriter xml, String firmaRef, PaymentInfo payment) throws XMLStreamException {
        xml.writeStartElement(EvidenceType.ADR_BANKOVNI_UCET.getPath());
        writer.writeTag(xml, "firma", firmaRef);
        // Both IBAN and local number tags are attempted; writeTagIfValueNotBlank skips whichever
        // readPayment left empty.
        writer.writeTagIfValueNotBlank(xml, "iban", payment.iban);
        writer.writeTagIfValueNotBlank(xml, "buc", payment.buc);
        writer.writeTagIfValueNotBlankNotFoundNull(xml, "smerKod", payment.smerKod, "code:");
        writer.writeTagIfValueNotBlank(xml, "bic", payment.bic);
        xml.writeEndElement();
    }

    private void writeHeader(XMLStreamWriter xml, Element root, SupplierInfo supplier, PaymentInfo payment, String firmaRef,
                             PeppolImport peppolImport, String docCurrency, boolean ciziMena, KurzDokladu kurz) throws WSBusinessException, XMLStreamException {
        // The number comes from the import row, which may differ from cbc:ID, so the ext id can
        // differ from the one returned by overObsah.
        final String cisDosle = peppolImport.getCisDosle();
        final String extId = buildExtId(cisDosle, supplier);
        // With the duplicate check on, the same document always gets the same ext id. With it off,
        // volneExtId picks the first unused variant, such as the base id followed by ":2".
        String extIdDokladu = peppolImport.isKontrolaDuplicity() ? extId : volneExtId(extId);

        writer.writeTag(xml, "id", extIdDokladu);
        writer.writeTag(xml, "typDokl", peppolImport.getTypDokl().getId());
        writer.writeTagStringAndTrimLongValues(voBL, xml, "cisDosle", cisDosle);
        // Throws when no source has a digit; overObsah reports the same case earlier.
        writer.writeTagStringAndTrimLongValues(voBL, xml, "varSym", odvodVarSym(root, payment));
        writeDatumy(xml, root, peppolImport);
        // The subject code at the start of each note is removed; for example "#ABC# Delivery"
        // becomes "Delivery", and the notes are joined with spaces.
        writeTextTrimmed(voBL, xml, "popis", cbcTexts(root, "Note").stream()
                .map(note -> KOD_PREDMETU_POZNAMKY.matcher(note).replaceFirst("").trim())
                .filter(note -> !note.isEmpty())
                .collect(Collectors.joining(" ")));
        writeCisObj(xml, root);
        writeTextTrimmed(voBL, xml, "cisSml", referenceId(root, "ContractDocumentReference"));
        writeTextTrimmed(voBL, xml, "cisDodak", referenceId(root, "DespatchDocumentReference"));
        // The project is written only when it exists or is valid for the document's period, see
        // writeZakazka.
        writeZakazka(xml, root, peppolImport);
        writeFormaUhrady(xml, payment);
        if (peppolImport.getTypUcOp() != null) {
            writer.writeTag(xml, "typUcOp", WSToXml.toCode(peppolImport.getTypUcOp()));
        }
        if (firmaRef != null) {
            writer.writeTag(xml, "firma", firmaRef);
        }
        // Names and address are copied into the invoice even when firmaRef points to a company, so
        // the document keeps the sender's data as received.
        writeTextTrimmed(voBL, xml, "nazFirmy", supplier.nazev);
        writeTextTrimmed(voBL, xml, "ulice", supplier.ulice);
        writeTextTrimmed(voBL, xml, "mesto", supplier.mesto);
        writeTextTrimmed(voBL, xml, "psc", supplier.psc);
        writer.writeTagIfValueNotBlankNotFoundNull(xml, "stat", supplier.stat, "code:");
        writer.writeTagIfValueNotBlank(xml, "ic", supplier.ic);
        writer.writeTagIfValueNotBlank(xml, "dic", VatIdUtil.dicPodleLegislativy(supplier.vatId, voBL.getProject()));
        writer.writeTagIfValueNotBlank(xml, "vatId", VatIdUtil.vatIdPodleLegislativy(supplier.vatId, voBL.getProject()));
        writer.writeTagIfValueNotBlank(xml, "iban", payment.iban);
        writer.writeTagIfValueNotBlank(xml, "bic", payment.bic);
        writer.writeTagIfValueNotBlank(xml, "buc", payment.buc);
        writer.writeTagIfValueNotBlankNotFoundNull(xml, "smerKod", payment.smerKod, "code:");
        // The currency tag is written only for foreign currencies; the base currency is left to
        // the default.
        if (ciziMena) {
            writer.writeTag(xml, "mena", "code:" + docCurrency);
        }
        if (kurz != null) {
            // In the inverted mode kurz holds the currency amount and kurzMnozstvi the derived
            // quotient, see readKurz.
            writer.writeTag(xml, "kurz", kurz.kurz);
            writer.writeTag(xml, "kurzMnozstvi", kurz.mnozstvi);
        }
    }

    private void writeDatumy(XMLStreamWriter xml, Element root, PeppolImport peppolImport) throws WSBusinessException, XMLStreamException {
        // Uses the import row's date when set, otherwise IssueDate; the formatted value is reused
        // for the due date.
        final String datVyst = WSFormatUtil.formatToShortUrlDate(datumVystaveniDokladu(root, peppolImport));
        writer.writeTag(xml, "datVyst", datVyst);

        if (peppolImport.getDatUcto() == null) {
            // In naplnZUbl datUcto is null only when the UBL lacks every date including IssueDate,
            // hence this message.
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiDatumVystaveni", "Chybí datum vystavení (cbc:IssueDate)."));
        }

        final String datumUcetnihoPripadu = WSFormatUtil.formatToShortUrlDate(peppolImport.getDatUcto());
        writer.writeTag(xml, "datUcto", datumUcetnihoPripadu);
        // The original accounting-event date is written with the same value.
        writer.writeTag(xml, "duzpPuv", datumUcetnihoPripadu);

        final String datSplat = cbcText(root, "DueDate");
        // A missing DueDate makes the invoice due on its issue date.
        writer.writeTag(xml, "datSplat", WSValidationUtil.isBlank(datSplat) ? datVyst : datSplat);
    }

    private void writeFormaUhrady(XMLStreamWriter xml, PaymentInfo payment) throws WSDaoException, XMLStreamException {
        final FormaUhradyCis fuc = findFormaUhrady(payment);
        if (fuc != null) {
            writer.writeTagIfValueNotBlank(xml, "formaUhradyCis", fuc.getKod(), "code:");
        }
    }

    private FormaUhradyCis findFormaUhrady(PaymentInfo payment) throws WSDaoException {
        // PaymentMeansCode is mapped to a payment kind; an unmapped code writes no payment form.
        final String formaUhrK = payment.paymentMeansCode != null ? PeppolCodeMaps.FORMA_UHR_BY_PAYMENT_MEANS.get(payment.paymentMeansCode) : null;
        if (formaUhrK == null) {
            return null;
        }
        final FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) voBL.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID);
        // The default payment form of that kind is used; if none is found, nothing is written.
        return fucBL.findDefaultFuc(formaUhrK);
    }

    /**
     * Dopočítá kurz dokladu z DPH v měně dokladu a v účetní měně ({@code cbc:TaxCurrencyCode}).
     *
     * @return {@code null}, nelze-li kurz z DPH dopočítat
     */
    private KurzDokladu readKurz(Element root, Mena menaDokladu) throws PeppolImportException {
        final String docCurrency = menaDokladu.getKod();
        final String taxCurrency = cbcText(root, "TaxCurrencyCode");
        // A rate is derived only when the second currency is the project's base currency.
        if (WSValidationUtil.isBlank(taxCurrency) || !voBL.getProject().isZaklMena(taxCurrency)) {
            return null;
        }
        // Identical currencies carry no rate information.
        if (taxCurrency.equals(docCurrency)) {
            return null;
        }

        final BigDecimal dphMena = readTaxAmount(root, docCurrency);
        final BigDecimal dphTuzemsky = readTaxAmount(root, taxCurrency);
        // Missing or zero tax in either currency gives no rate, which also avoids division by zero
        // below.
        if (WSMath.isZeroOrNull(dphMena) || WSMath.isZeroOrNull(dphTuzemsky)) {
            return null;
        }
        // Z malé částky DPH by kurz vyšel nepřesně.
        if (dphMena.abs().min(dphTuzemsky.abs()).compareTo(DPH_MIN_PRO_KURZ) < 0) {
            return null;
        }

        // The row currency's unit amount, such as 100 for a currency quoted per 100 units; a
        // non-positive value is treated as 1.
        final BigDecimal mnozstviMeny = menaDokladu.getKurzMnozstvi() > 0
                ? WSMath.bd(menaDokladu.getKurzMnozstvi())
                : BigDecimal.ONE;
        final BigDecimal dphMenaZaMnozstvi = dphMena.multiply(mnozstviMeny);
        if (voBL.getProject().isInvertedExchangeRate()) {
            final BigDecimal podil = dphMenaZaMnozstvi.divide(dphTuzemsky, KURZ_SCALE, RoundingMode.HALF_UP);
            // Inverted example: tax 21.00 EUR and 526.05 CZK give 0.039920. At 3 places 0.040
            // gives 525.00 and at 4 places 0.0399 gives 526.32, while 0.03992 gives 526.05 at 5
            // places and is kept.
            final BigDecimal mnozstvi = zaokrouhliNaKurzOdesilatele(podil, dphTuzemsky,
                    k -> dphMenaZaMnozstvi.divide(k, 2, RoundingMode.HALF_UP));
            return new KurzDokladu(mnozstviMeny, mnozstvi, dphTuzemsky);
        }

        // Example: tax 21.00 EUR and 526.05 CZK with unit 1 give 25.050000; at 3 places 25.050
        // reproduces 526.05, so the rate becomes 25.05 after stripTrailingZeros.
        final BigDecimal podil = dphTuzemsky.multiply(mnozstviMeny).divide(dphMena, KURZ_SCALE, RoundingMode.HALF_UP);
        final BigDecimal kurz = zaokrouhliNaKurzOdesilatele(podil, dphTuzemsky,
                k -> dphMena.multiply(k).divide(mnozstviMeny, 2, RoundingMode.HALF_UP));
        return new KurzDokladu(kurz, mnozstviMeny, dphTuzemsky);
    }

    /**
     * Vrátí nejkratší zaokrouhlení podílu, při kterém vyjde DPH v účetní měně stejně jako u odesílatele;
     * jinak podíl beze změny.
     */
    private static BigDecimal zaokrouhliNaKurzOdesilatele(BigDecimal podil, BigDecimal dphTuzemsky,
                                                          UnaryOperator<BigDecimal> dphPriKurzu) {
        // Tries 3, 4 and 5 places; 6 places is the unrounded quotient that is returned when none
        // of them fits.
        for (int scale = KURZ_SCALE_HLEDANY_OD; scale < KURZ_SCALE; scale++) {
            final BigDecimal kandidat = podil.setScale(scale, RoundingMode.HALF_UP);
            // A zero candidate is skipped because the inverted check divides by it.
            if (kandidat.signum() != 0 && dphPriKurzu.apply(kandidat).compareTo(dphTuzemsky) == 0) {
                return kandidat;
            }
        }
        return podil;
    }

    private BigDecimal readTaxAmount(Element root, String currency) throws PeppolImportException {
        final Element taxTotal = readTaxTotal(root, currency);
        // An unparsable tax amount throws; a breakdown without TaxAmount cannot be returned by
        // readTaxTotal.
        return taxTotal != null ? parseAmount(textOf(cbcChild(taxTotal, "TaxAmount")), "cbc:TaxAmount") : null;
    }

    private Element readTaxTotal(Element root, String currency) {
        for (Element taxTotal : cacChildren(root, "TaxTotal")) {
            final Element amount = cbcChild(taxTotal, "TaxAmount");
            // The first TaxTotal whose amount is in the given currency wins; a UBL may hold one
            // per currency.
            if (amount != null && currency.equals(amount.getAttribute("currencyID"))) {
                return taxTotal;
            }
        }
        return null;
    }

    private void writeCisObj(XMLStreamWriter xml, Element root) throws XMLStreamException {
        final Element orderReference = cacChild(root, "OrderReference");
        String cisObj = cbcText(orderReference, "ID");
        // "NA" in any case is taken as a placeholder, and the supplier's order number is used
        // instead.
        if ("NA".equalsIgnoreCase(cisObj)) {
            cisObj = cbcText(orderReference, "SalesOrderID");
        }
        writer.writeTagIfValueNotBlank(xml, "cisObj", cisObj);
    }

    private void writeZakazka(XMLStreamWriter xml, Element root, PeppolImport peppolImport) throws WSBusinessException, XMLStreamException {
        final String kod = referenceId(root, "ProjectReference");
        if (WSValidationUtil.isBlank(kod)) {
            return;
        }
        final ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) voBL.getVoBL(UctoFormConstants.CIS_ZAK_ID);
        final WSValSetting kodZakazky = zakazkaBL.getValidationSetting("kod");
        // The code is cased as the project's code validation requires, so the lookup matches
        // stored codes.
        final String hledanyKod = WSValidationBLImpl.adjustParamCase(kodZakazky, kod);
        // A code longer than the field cannot exist, so it is skipped without a lookup.
        if (hledanyKod.length() > kodZakazky.getMaxLength()) {
            return;
        }
        final Zakazka zakazka = zakazkaBL.findByCode(hledanyKod);
        // A code without a matching record still reaches the write call, because
        // platiVObdobiDokladu accepts a null record.
        if (!platiVObdobiDokladu(zakazkaBL, zakazka, root, peppolImport)) {
            return;
        }
        writer.writeTagIfValueNotBlankNotFoundNull(xml, "zakazka", kod, "code:");
    }

    /**
     * Zda je zakázka platná v účetním období dokladu; neexistující zakázka nebo období se nezkoumá.
     */
    private boolean platiVObdobiDokladu(final ZakazkaBLImpl zakazkaBL, final Zakazka zakazka, final Element root,
                                        final PeppolImport peppolImport)
            throws WSBusinessException {
        if (zakazka == null) {
            return true;
        }
        // An accounting document type is checked against the accounting-event date; other types
        // against the issue date.
        final Calendar datumDokladu = peppolImport.getTypDokl().isUcetni()
                ? peppolImport.getDatUcto()
                : datumVystaveniDokladu(root, peppolImport);
        final UcetniObdobi obdobi = ((UcetniObdobiBLImpl) voBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID))
                .findUcetniObdobiKDatu(datumDokladu);
        // When no accounting period covers the date, the project is accepted.
        return obdobi == null || zakazkaBL.isPlatny(zakazka, obdobi);
    }

    private static String referenceId(final Element root, final String reference) {
        return cbcText(cacChild(root, reference), "ID");
    }

    private void writeVazbaDobropisu(XMLStreamWriter xml, String opravovanyDoklad) throws XMLStreamException {
        xml.writeStartElement("vytvor-vazbu-dobropis");
        writer.writeTag(xml, "dobropisovanyDokl", opravovanyDoklad);
        xml.writeEndElement();
    }

    private String popisOdkazu(final InvoiceReference reference) {
        if (reference.datVyst == null) {
            // For example "FV-1" with a date gives "FV-1 (date in the project's short format)";
            // without a date, just the number.
            return reference.cislo;
        }
        return reference.cislo + " (" + formatDatum(reference.datVyst) + ")";
    }

    private String formatDatum(final Calendar datum) {
        // Dates in notes follow the project's locale, not the UBL format.
        final Locale locale = Locale.forLanguageTag(voBL.getProject().getBundle().getLocaleCode());
        return WSFormatUtil.formatToShortDate(datum, locale);
    }

    /** Do poznámky dokladu se převedou údaje UBL, které nemají vlastní pole. */
    private void writePoznam(XMLStreamWriter xml, Element root, PaymentInfo payment, KurzDokladu kurz,
                             List<InvoiceReference> nenavazaneDoklady) throws WSBusinessException, XMLStreamException {
        final List<String> notes = new ArrayList<>();

        // Unlike popis, these keep the subject code and are prefixed one by one.
        for (String note : cbcTexts(root, "Note")) {
            notes.add(voBL.getLabelTitle("peppolImportPoznamkaNote", "Poznámka odesílatele: %p", note));
        }
        addPoznamka(notes, "peppolImportPoznamkaPlatebniPodminky", "Platební podmínky: %p",
                cbcText(cacChild(root, "PaymentTerms"), "Note"));
        if (payment.payeeName != null) {
            notes.add(voBL.getLabelTitle("peppolImportPoznamkaPayee", "Příjemce platby: %p", payment.payeeName));
        }
        if (!nenavazaneDoklady.isEmpty()) {
            notes.add(voBL.getLabelTitle("peppolImportPoznamkaPredchoziDoklad", "Předchozí doklad: %p",
                    nenavazaneDoklady.stream().map(this::popisOdkazu).collect(Collectors.joining(", "))));
        }
        // The contract and delivery-note numbers are noted only when they were cut to fit their
        // own fields.
        addPoznamka(notes, "peppolImportPoznamkaSmlouva", "Číslo smlouvy: %p",
                oriznutaHodnota("cisSml", referenceId(root, "ContractDocumentReference")));
        addPoznamka(notes, "peppolImportPoznamkaDodaciList", "Dodací list: %p",
                oriznutaHodnota("cisDodak", referenceId(root, "DespatchDocumentReference")));
        // The project reference is noted whether or not writeZakazka wrote it.
        addPoznamka(notes, "peppolImportPoznamkaZakazka", "Zakázka: %p", referenceId(root, "ProjectReference"));
        // Reference odběratele se neuvádí, je-li shodná s variabilním symbolem.
        final String buyerReference = cbcText(root, "BuyerReference");
        // Compared after trimming to the field length, as written in the header; for example
        // BuyerReference "12345" with the same variable symbol is not repeated.
        final String varSym = TalretroXmlWriter.trimToMaxLength(voBL, "varSym", odvodVarSym(root, payment));
        if (!varSym.equals(buyerReference)) {
            addPoznamka(notes, "peppolImportPoznamkaBuyerReference", "Reference odběratele: %p", buyerReference);
        }
        addPoznamka(notes, "peppolImportPoznamkaObdobi", "Fakturované období: %p", fakturovaneObdobi(root));
        addPoznamka(notes, "peppolImportPoznamkaMistoDodani", "Místo dodání: %p", mistoDodani(root));

        final String taxCurrency = cbcText(root, "TaxCurrencyCode");
        if (WSValidationUtil.isNotBlank(taxCurrency)) {
            // The wording depends on whether readKurz derived a rate from the tax amounts.
            notes.add(kurz != null
                    ? voBL.getLabelTitle("peppolImportPoznamkaKurzZDph",
                            "Kurz dokladu je dopočten z DPH v účetní měně %p.", taxCurrency)
                    : voBL.getLabelTitle("peppolImportPoznamkaTaxCurrency",
                            "Doklad uvádí DPH i v účetní měně %p; Flexi přepočítává kurzovním lístkem.", taxCurrency));
        }
        final String exchangeRate = cbcText(cacChild(root, "TaxExchangeRate"), "CalculationRate");
        // The sender's stated rate is kept only as text; readKurz does not use it.
        if (WSValidationUtil.isNotBlank(exchangeRate)) {
            notes.add(voBL.getLabelTitle("peppolImportPoznamkaKurz", "Kurz uvedený odesílatelem: %p.", exchangeRate));
        }
        if (!notes.isEmpty()) {
            // Lines are joined with newlines, and the whole text is trimmed to the note field as
            // one value.
            writer.writeTagStringAndTrimLongValues(voBL, xml, "poznam", String.join("\n", notes));
        }
    }

    private void addPoznamka(final List<String> notes, final String labelKey, final String fallback, final String value) {
        // Blank values add nothing, so optional UBL elements produce no empty note lines.
        if (WSValidationUtil.isNotBlank(value)) {
            notes.add(voBL.getLabelTitle(labelKey, fallback, value));
        }
    }

    /** Vrátí hodnotu jen tehdy, když se do pole nevejde celá; jinak {@code null}. */
    private String oriznutaHodnota(final String propertyName, final String value) {
        // Example: if the field allows 20 characters and the number has 25, the full number is
        // returned for the note; a number that fits returns null.
        final boolean oriznuta = value != null
                && !value.equals(TalretroXmlWriter.trimToMaxLength(voBL, propertyName, value));
        return oriznuta ? value : null;
    }

    private String fakturovaneObdobi(final Element root) {
        final Element obdobi = cacChild(root, "InvoicePeriod");
        final String od = datumNeboPuvodniText(cbcText(obdobi, "StartDate"));
        final String konec = datumNeboPuvodniText(cbcText(obdobi, "EndDate"));
        // Example: only a start date gives "start –" after trim, only an end date gives "– end".
        if (od == null && konec == null) {
            return null;
        }
        return (StringUtils.defaultString(od) + " – " + StringUtils.defaultString(konec)).trim();
    }

    /** Datum ve formátu projektu; nečitelné datum zůstane v původním znění. */
    private String datumNeboPuvodniText(final String text) {
        if (WSValidationUtil.isBlank(text)) {
            return null;
        }
        try {
            // parseDateStrictly rejects impossible dates instead of rolling them over; such text
            // is shown unchanged.
            return formatDatum(DateUtils.toCalendar(DateUtils.parseDateStrictly(text, "yyyy-MM-dd")));
        } catch (ParseException e) {
            return text;
        }
    }

    private static String mistoDodani(final Element root) {
        final Element delivery = cacChild(root, "Delivery");
        final Element location = cacChild(delivery, "DeliveryLocation");
        final Element address = cacChild(location, "Address");
        final Element id = cbcChild(location, "ID");

        final String idText = textOf(id);
        // An ID with a schemeID attribute is shown as "scheme:id".
        final boolean seSchematem = WSValidationUtil.isNotBlank(idText) && id.hasAttribute("schemeID");

        // Non-blank parts are joined with commas; with no parts the result is empty and
        // addPoznamka drops it.
        return Stream.of(
                cbcText(cacChild(cacChild(delivery, "DeliveryParty"), "PartyName"), "Name"),
                seSchematem ? id.getAttribute("schemeID").trim() + ":" + idText : idText,
                cbcText(address, "StreetName"),
                cbcText(address, "AdditionalStreetName"),
                cbcText(cacChild(address, "AddressLine"), "Line"),
                cbcText(address, "CityName"),
                cbcText(address, "PostalZone"),
                cbcText(address, "CountrySubentity"),
                cbcText(cacChild(address, "Country"), "IdentificationCode")
        ).filter(WSValidationUtil::isNotBlank).collect(Collectors.joining(", "));
    }

    private boolean hasStandardVat(Element root, String currency) throws PeppolImportException {
        // A null breakdown gives an empty list and false.
        for (Element subtotal : cacChildren(readTaxTotal(root, currency), "TaxSubtotal")) {
            if (isStandardVat(cacChild(subtotal, "TaxCategory"))) {
                return true;
            }
        }
        return false;
    }

    /** Kategorie {@code S} s kladnou sazbou. */
    private boolean isStandardVat(final Element taxCategory) throws PeppolImportException {
        if (!"S".equals(cbcText(taxCategory, "ID"))) {
            return false;
        }
        final BigDecimal percent = parseAmount(cbcText(taxCategory, "Percent"), "cbc:Percent");
        // A standard-rate subtotal without a rate throws, since deductibility and foreign VAT
        // depend on it.
        if (percent == null) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiSazbaRozpisu",
                    "Chybí sazba DPH v rozpisu DPH (BT-119)."));
        }
        // Category S at 0 % does not count as standard VAT.
        return WSMath.isPos(percent);
    }

    private List<Element> requireLineElements(final Element root) throws PeppolImportException {
        // Line elements are chosen by the root's namespace, not by the caller's flag.
        final boolean creditNote = NS_CREDIT_NOTE.equals(root.getNamespaceURI());
        final List<Element> lines = cacChildren(root, creditNote ? "CreditNoteLine" : "InvoiceLine");
        // A document without lines throws, so every converted invoice has at least one item.
        if (lines.isEmpty()) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiPolozky",
                    "Dokument neobsahuje žádné řádky (cac:InvoiceLine/cac:CreditNoteLine)."));
        }
        return lines;
    }

    private void overPolozku(final Element line, final boolean creditNote) throws PeppolImportException {
        if (WSValidationUtil.isBlank(cbcText(cacChild(line, "Item"), "Name"))) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiNazevPolozky",
                    "Chybí název položky (cbc:Name)."));
        }
        final String quantityName = quantityName(creditNote);
        // parseAmount returns null only for blank text; malformed numbers throw with their own
        // message.
        if (parseAmount(cbcText(line, quantityName), "cbc:" + quantityName) == null) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiMnozstvi",
                    "Chybí množství položky (cbc:InvoicedQuantity/cbc:CreditedQuantity)."));
        }
        if (parseAmount(cbcText(line, "LineExtensionAmount"), "cbc:LineExtensionAmount") == null) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybiCastkaPolozky",
                    "Chybí částka položky (cbc:LineExtensionAmount)."));
        }
    }

    private static String quantityName(final boolean creditNote) {
        return creditNote ? "CreditedQuantity" : "InvoicedQuantity";
    }

    /**
     * Variabilní symbol z číslic platebního odkazu, čísla dokladu nebo reference odběratele,
     * podle prvního zdroje, který nějakou číslici obsahuje.
     */
    private String odvodVarSym(final Element root, final PaymentInfo payment) throws PeppolImportException {
        // Example: PaymentID "ABC" has no digit, so cbc:ID "FV-15" gives "15". Leading zeros are
        // kept, and "VS 00 42/7" gives "00427".
        for (String zdroj : new String[]{payment.paymentId, cbcText(root, "ID"), cbcText(root, "BuyerReference")}) {
            final String varSym = NON_DIGITS.matcher(StringUtils.defaultString(zdroj)).replaceAll("");
            if (!varSym.isEmpty()) {
                return varSym;
            }
        }
        throw new PeppolImportException(voBL.getMessage("peppolImportChybiVarSym",
                "Variabilní symbol nelze odvodit: platební odkaz (cbc:PaymentID), číslo dokladu (cbc:ID)"
                        + " ani reference odběratele (cbc:BuyerReference) neobsahují žádnou číslici."));
    }

    private void writeLines(XMLStreamWriter xml, Element root, boolean creditNote, PeppolImport peppolImport,
            boolean ciziMena, boolean negate, CiziDph ciziDph) throws WSBusinessException, XMLStreamException {
        final List<Element> lines = requireLineElements(root);
        xml.writeStartElement(ELEMENT_POLOZKY);
        // removeAll replaces any existing items of the target invoice with exactly these.
        xml.writeAttribute("removeAll", "true");

        for (Element line : lines) {
            // Item lines come first, then document-level allowances and charges, so all added
            // foreign VAT is summed before writeCiziDph computes the remainder.
            writeLine(xml, line, creditNote, peppolImport, ciziMena, negate, ciziDph);
        }

        for (Element charge : cacChildren(root, "AllowanceCharge")) {
            writeAllowanceCharge(xml, charge, ciziMena, negate, ciziDph);
        }

        if (ciziDph != null) {
            writeCiziDph(xml, root, ciziDph, ciziMena, negate);
        }

        // Rounding and the prepaid deduction come last; they carry no VAT.
        writeRounding(xml, root, ciziMena, negate);
        writeOdpocetZalohyBezVazby(xml, root, ciziMena, negate);
        xml.writeEndElement();
    }

    private void writeLine(XMLStreamWriter xml, Element line, boolean creditNote, PeppolImport peppolImport,
            boolean ciziMena, boolean negate, CiziDph ciziDph) throws WSBusinessException, XMLStreamException {
        // Checked again, because writing may run without overObsah.
        overPolozku(line, creditNote);
        final Element item = cacChild(line, "Item");
        xml.writeStartElement(ELEMENT_POLOZKA);
        writer.writeTagStringAndTrimLongValues(voBL, xml, "nazev", cbcText(item, "Name"));
        final String quantityName = quantityName(creditNote);
        final Element quantityElem = cbcChild(line, quantityName);
        final BigDecimal quantity = parseAmount(textOf(quantityElem), "cbc:" + quantityName);
        writer.writeTag(xml, "mnozMj", signed(quantity, negate));
        final String unitCode = quantityElem != null ? quantityElem.getAttribute("unitCode") : "";
        // Unmapped UN/ECE unit codes leave the unit out instead of failing.
        final String mjKod = PeppolCodeMaps.UNIT_BY_UNECE.get(unitCode);
        if (mjKod != null) {
            writer.writeTag(xml, "mj", "code:" + mjKod, "null");
        }

        final Element taxCategory = cacChild(item, "ClassifiedTaxCategory");
        // The foreign rate is non-zero only for category S with a positive rate.
        final BigDecimal sazbaCiziDph = ciziDph != null ? sazbaStandardVat(taxCategory) : BigDecimal.ZERO;
        writer.writeTag(xml, "typCenyDphK", "typCeny.bezDph");
        final BigDecimal lineExtension = parseAmount(cbcText(line, "LineExtensionAmount"), "cbc:LineExtensionAmount");
        // Neodečitatelná cizí DPH se připočte do základu položky.
        final BigDecimal sumZklRadku = pripoctiCiziDph(lineExtension, sazbaCiziDph, ciziDph);
        // Example: line amount 100.00 with foreign S 19 % adds 19.00 and writes 119.00, or -119.00
        // on a credit note.
        writer.writeTag(xml, ciziMena ? "sumZklMen" : "sumZkl", signed(sumZklRadku, negate));
        // Null for foreign VAT, so the item carries no rate of its own.
        final BigDecimal sazbaDph = sazbaDph(taxCategory, ciziDph != null);

        // With zero quantity neither unit price nor VAT is written, which avoids the division.
        if (WSMath.isNotZero(quantity)) {
            // Example: base 119.00 over quantity 3 gives 39.666667, six places half up with
            // trailing zeros stripped.
            writer.writeTag(xml, "cenaMj",
                    sumZklRadku.divide(quantity, CENA_MJ_SCALE, RoundingMode.HALF_UP).stripTrailingZeros());

            // Example: base 100.00 at 21 % gives 21.00 after rounding; written unsigned here and
            // negated for credit notes by signed.
            final BigDecimal sumDphRadku = sazbaDph != null
                    ? WSMath.roundAmount(sumZklRadku.multiply(sazbaDph).movePointLeft(2))
                    : BigDecimal.ZERO;
            writer.writeTag(xml, ciziMena ? "sumDphMen" : "sumDph", signed(sumDphRadku, negate));
        }

        writeLineVat(xml, taxCategory, sazbaDph, poznamkyRadku(line, item));

        writer.writeTag(xml, "uplSlevaDokl", "false");
        // Item discounts are not carried over; the line amount already contains them and their
        // reasons go to the note.
        writer.writeTag(xml, "slevaPol", 0);

        writeCenikReference(xml, item, peppolImport.getSklad());
        xml.writeEndElement();
    }

    private List<String> poznamkyRadku(final Element line, final Element item) {
        final List<String> notes = Stream.of(cbcText(line, "Note"), cbcText(item, "Description"))
                .filter(WSValidationUtil::isNotBlank)
                .collect(Collectors.toCollection(ArrayList::new));

        // The order-line reference becomes a note line, since the item has no field for it.
        addPoznamka(notes, "peppolImportPoznamkaRadekObjednavky", "Řádek objednávky: %p",
                cbcText(cacChild(line, "OrderLineReference"), "LineID"));

        for (Element charge : cacChildren(line, "AllowanceCharge")) {
            final String duvod = cbcText(charge, "AllowanceChargeReason");
            // parseBoolean accepts "true" in any case; any other value counts as an allowance.
            if (Boolean.parseBoolean(cbcText(charge, "ChargeIndicator"))) {
                addPoznamka(notes, "peppolImportPoznamkaPrirazka", "Přirážka: %p", duvod);
            } else {
                addPoznamka(notes, "peppolImportPoznamkaSleva", "Sleva: %p", duvod);
            }
        }
        return notes;
    }

    private void writeLineVat(XMLStreamWriter xml, Element taxCategory, final BigDecimal sazbaDph, List<String> poznamky) throws XMLStreamException {
        // A null rate marks the item as exempt.
        if (sazbaDph == null) {
            writer.writeTag(xml, "typSzbDphK", "typSzbDph.dphOsv");
        } else {
            writer.writeTag(xml, "szbDph", sazbaDph);
        }

        // An item without a tax category is treated as S.
        final String category = kategorieDph(taxCategory);
        final PeppolVatCategory kategorie = PeppolVatCategory.byCode(category);
        // Neznámá kategorie nebo zvláštní režim se zachová v poznámce položky.
        final List<String> notes = new ArrayList<>(poznamky);
        // Unknown or special categories are kept in the note, so information the rate alone cannot
        // express is not lost.
        if (kategorie == null || kategorie.isSpecialniRezim()) {
            notes.add(voBL.getLabelTitle("peppolImportPoznamkaKategorieDph",
                    "Kategorie DPH dle odesílatele: %p (UNCL5305).", category));
        }
        if (!notes.isEmpty()) {
            writer.writeTagStringAndTrimLongValues(voBL, xml, "poznam", String.join("\n", notes));
        }
    }

    /**
     * Sazba DPH položky; {@code null} u osvobozeného plnění a u cizí DPH.
     */
    private BigDecimal sazbaDph(final Element taxCategory, final boolean ciziDph) throws PeppolImportException {
        // A missing or blank Percent counts as 0.
        final BigDecimal percent = taxCategory != null
                ? WSUtils.defaultIfNull(parseAmount(cbcText(taxCategory, "Percent"), "cbc:Percent"), BigDecimal.ZERO)
                : BigDecimal.ZERO;
        final PeppolVatCategory kategorie = PeppolVatCategory.byCode(kategorieDph(taxCategory));
        // Example: a known exempt category with 21 % gives null; an unknown category with 5 %
        // gives 5, because exemption then depends only on the rate.
        final boolean osvobozeno = kategorie != null ? kategorie.isOsvobozeno() : !WSMath.isPos(percent);
        return !ciziDph && !osvobozeno && WSMath.isPos(percent) ? percent : null;
    }

    private static String kategorieDph(final Element taxCategory) {
        // A category without an ID becomes an empty string, which byCode is given as it is.
        return taxCategory != null
                ? StringUtils.defaultString(cbcText(taxCategory, "ID"))
                : "S";
    }

    /**
     * Odkaz na ceník podle kódu odběratele, GTIN a kódu dodavatele.
     */
    private void writeCenikReference(final XMLStreamWriter xml, final Element item, final Bsp sklad)
            throws XMLStreamException {
        final List<String> ids = new ArrayList<>();

        final String buyerCode = cbcText(cacChild(item, "BuyersItemIdentification"), "ID");
        if (WSValidationUtil.isNotBlank(buyerCode)) {
            ids.add("code:" + buyerCode);
        }

        final Element standardId = cacChild(item, "StandardItemIdentification");
        final Element gtinElem = standardId != null ? cbcChild(standardId, "ID") : null;
        // Only IDs with the GTIN scheme become EAN codes; other standard IDs are ignored.
        final String gtin = gtinElem != null && SCHEME_ID_GTIN.equals(gtinElem.getAttribute("schemeID"))
                ? textOf(gtinElem) : null;
        if (WSValidationUtil.isNotBlank(gtin)) {
            writer.writeTag(xml, "eanKod", gtin);
            ids.add("ean:" + gtin);
        }

        final String sellerCode = cbcText(cacChild(item, "SellersItemIdentification"), "ID");
        if (WSValidationUtil.isNotBlank(sellerCode)) {
            ids.add("partnercode:" + sellerCode);
        }

        if (!ids.isEmpty()) {
            // A single identifier is written directly; several are combined by MultiIdsResolver
            // into one reference.
            writer.writeTag(xml, "cenik", ids.size() == 1 ? ids.get(0) : MultiIdsResolver.format(ids), "null");
        }

        if (sklad != null) {
            // The warehouse from the import row is written with auto-find.
            writer.writeTag(xml, "sklad", WSToXml.toCode(sklad), "auto-find");
        }
    }

    private void writeAllowanceCharge(XMLStreamWriter xml, Element charge, boolean ciziMena, boolean negate,
                                      CiziDph ciziDph) throws PeppolImportException, XMLStreamException {
        final BigDecimal amount = parseAmount(cbcText(charge, "Amount"), "cbc:Amount");
        // An allowance or charge without an amount is skipped.
        if (amount == null) {
            return;
        }
        final boolean isCharge = Boolean.parseBoolean(cbcText(charge, "ChargeIndicator"));
        String nazev = cbcText(charge, "AllowanceChargeReason");
        if (WSValidationUtil.isBlank(nazev)) {
            nazev = isCharge
                    ? voBL.getLabelTitle("peppolImportPrirazkaNazev", "Přirážka")
                    : voBL.getLabelTitle("peppolImportSlevaNazev", "Sleva");
        }

        xml.writeStartElement(ELEMENT_POLOZKA);
        writer.writeTagStringAndTrimLongValues(voBL, xml, "nazev", nazev);
        writer.writeTag(xml, "typPolozkyK", "typPolozky.ucetni");

        final Element taxCategory = cacChild(charge, "TaxCategory");
        final BigDecimal sazbaCiziDph = ciziDph != null ? sazbaStandardVat(taxCategory) : BigDecimal.ZERO;
        // Example: an allowance of 10.00 becomes -10.00, and +10.00 on a credit note, because
        // signed negates it again.
        final BigDecimal castka = isCharge ? amount : amount.negate();
        writer.writeTag(xml, ciziMena ? "sumZklMen" : "sumZkl",
                signed(pripoctiCiziDph(castka, sazbaCiziDph, ciziDph), negate));

        // No item notes here; writeLineVat may still add the category note.
        writeLineVat(xml, taxCategory, sazbaDph(taxCategory, ciziDph != null), List.of());
        writer.writeTag(xml, "uplSlevaDokl", "false");
        xml.writeEndElement();
    }

    /** Kladná sazba kategorie {@code S}, jinak nula. */
    private BigDecimal sazbaStandardVat(final Element taxCategory) throws PeppolImportException {
        if (!"S".equals(cbcText(taxCategory, "ID"))) {
            // Unlike isStandardVat, a missing or non-positive rate gives zero instead of throwing.
            return BigDecimal.ZERO;
        }
        final BigDecimal percent = parseAmount(cbcText(taxCategory, "Percent"), "cbc:Percent");
        return percent != null && WSMath.isPos(percent) ? percent : BigDecimal.ZERO;
    }

    /** Připočte k částce cizí DPH podle sazby a zaznamená ji do součtu za sazbu. */
    private static BigDecimal pripoctiCiziDph(final BigDecimal castka, final BigDecimal sazba, final CiziDph ciziDph) {
        // A zero rate returns the amount untouched; callers pass zero whenever ciziDph is null, so
        // ciziDph is non-null below.
        if (sazba.signum() == 0) {
            return castka;
        }
        // Example: 50.00 at 20 % gives 10.00, recorded under rate 20 and added to give 60.00.
        final BigDecimal dan = WSMath.roundAmount(castka.multiply(sazba).movePointLeft(2));
        ciziDph.pricti(sazba, dan);
        return castka.add(dan);
    }

    /**
     * Doplní položky s cizí DPH z rozpisu, kterou připočtená DPH v položkách nepokryla.
     */
    private void writeCiziDph(XMLStreamWriter xml, Element root, CiziDph ciziDph, boolean ciziMena, boolean negate)
            throws PeppolImportException, XMLStreamException {
        // Uses the UBL's own currency code, unlike writeKorekceCastek, which uses the row's
        // currency.
        final Element taxTotal = readTaxTotal(root, cbcText(root, "DocumentCurrencyCode"));
        if (taxTotal == null) {
            return;
        }
        for (Element subtotal : cacChildren(taxTotal, "TaxSubtotal")) {
            final Element taxCategory = cacChild(subtotal, "TaxCategory");
            final BigDecimal percent = parseAmount(cbcText(taxCategory, "Percent"), "cbc:Percent");
            final BigDecimal taxAmount = parseAmount(cbcText(subtotal, "TaxAmount"), "cbc:TaxAmount");
            // isStandardVat throws for an S subtotal without a rate, before the missing amount is
            // considered.
            if (!isStandardVat(taxCategory) || taxAmount == null) {
                continue;
            }
            // Example: subtotal tax 19.10 against 19.00 already added in items leaves a 0.10 item.
            final BigDecimal zbytek = taxAmount.subtract(ciziDph.vPolozkach(percent));
            if (zbytek.signum() == 0) {
                continue;
            }
            xml.writeStartElement(ELEMENT_POLOZKA);
            writer.writeTagStringAndTrimLongValues(voBL, xml, "nazev",
                    voBL.getLabelTitle("peppolImportCiziDphNazev", "DPH %p %p",
                            ciziDph.stat, percent.stripTrailingZeros().toPlainString() + " %"));
            writer.writeTag(xml, "typPolozkyK", "typPolozky.ucetni");
            // The remainder is booked as an exempt base, since it is tax that cannot be deducted.
            writer.writeTag(xml, "typSzbDphK", "typSzbDph.dphOsv");
            writer.writeTag(xml, ciziMena ? "sumZklMen" : "sumZkl", signed(zbytek, negate));
            writer.writeTag(xml, "uplSlevaDokl", "false");
            xml.writeEndElement();
        }
    }

    private void writeRounding(XMLStreamWriter xml, Element root, boolean ciziMena, boolean negate) throws PeppolImportException, XMLStreamException {
        final BigDecimal rounding = parseAmount(cbcText(cacChild(root, "LegalMonetaryTotal"), "PayableRoundingAmount"),
                "cbc:PayableRoundingAmount");
        // Zero or missing rounding writes no item.
        if (WSMath.isZeroOrNull(rounding)) {
            return;
        }
        xml.writeStartElement(ELEMENT_POLOZKA);
        writer.writeTagStringAndTrimLongValues(voBL, xml, "nazev", voBL.getLabelTitle("polDoklNazevZaokrouhleno", "Zaokrouhleno"));
        writer.writeTag(xml, "typPolozkyK", "typPolozky.ucetni");
        writer.writeTag(xml, "typSzbDphK", "typSzbDph.dphOsv");
        // Rounding is written as a total rather than a base, as it carries no VAT.
        writer.writeTag(xml, ciziMena ? "sumCelkemMen" : "sumCelkem", signed(rounding, negate));
        writer.writeTag(xml, "uplSlevaDokl", "false");
        xml.writeEndElement();
    }

    /**
     * Zapíše požadované částky za sazby podle rozpisu DPH, sedí-li rozpis na souhrn dokladu;
     * u kurzu z DPH také jejich korekci v účetní měně.
     */
    private void writeKorekceCastek(XMLStreamWriter xml, Element root, PeppolImport peppolImport, String statDphKod,
                                    boolean negate, KurzDokladu kurz) throws WSBusinessException, XMLStreamException {
        final String docCurrency = peppolImport.getMena().getKod();
        final List<Element> subtotals = cacChildren(readTaxTotal(root, docCurrency), "TaxSubtotal");
        // Corrections are written only when the breakdown agrees with the totals; otherwise the
        // import computes its own sums.
        if (subtotals.isEmpty() || !rozpisSediNaSumar(root, docCurrency, subtotals)) {
            return;
        }

        final Map<TypSazby, Castka> castky = readCastkyZaSazbu(root, subtotals, statDphKod, peppolImport);
        // The requested amounts round the document's per-rate sums to the UBL values.
        writePozadovaneCeny(xml, "zaokrouhli", castky, negate);

        if (kurz != null) {
            // The same amounts converted by the derived rate correct the accounting-currency sums.
            writePozadovaneCeny(xml, "koriguj", prepocti(castky, kurz.zaJednotku(), kurz.dphTuzemsky), negate);
        }
    }

    /**
     * Zda rozpis DPH odpovídá souhrnným částkám dokladu. Součet základů smí se od základu dokladu
     * lišit o méně než počet sazeb kategorií S, L a M.
     */
    private boolean rozpisSediNaSumar(final Element root, final String docCurrency, final List<Element> subtotals)
            throws PeppolImportException {
        final Element sumar = cacChild(root, "LegalMonetaryTotal");
        final BigDecimal bezDph = castka(sumar, "TaxExclusiveAmount");
        final BigDecimal dph = readTaxAmount(root, docCurrency);
        final BigDecimal sDph = castka(sumar, "TaxInclusiveAmount");
        final BigDecimal kUhrade = castka(sumar, "PayableAmount");
        // Any missing total disables the corrections.
        if (bezDph == null || dph == null || sDph == null || kUhrade == null) {
            return false;
        }

        BigDecimal zakladyRozpisu = BigDecimal.ZERO;
        BigDecimal dphRozpisu = BigDecimal.ZERO;
        BigDecimal toleranceZakladu = BigDecimal.ZERO;
        for (Element subtotal : subtotals) {
            zakladyRozpisu = zakladyRozpisu.add(castkaNeboNula(subtotal, "TaxableAmount"));
            dphRozpisu = dphRozpisu.add(castkaNeboNula(subtotal, "TaxAmount"));
            // Each S, L or M subtotal adds one to the tolerance of the summed bases.
            if (StringUtils.equalsAny(cbcText(cacChild(subtotal, "TaxCategory"), "ID"), "S", "L", "M")) {
                toleranceZakladu = toleranceZakladu.add(BigDecimal.ONE);
            }
        }
        final BigDecimal odchylkaZakladu = zakladyRozpisu.subtract(bezDph).abs();
        final BigDecimal zaplaceno = castkaNeboNula(sumar, "PrepaidAmount");
        final BigDecimal zaokrouhleni = castkaNeboNula(sumar, "PayableRoundingAmount");
        // Example: bases 100.00 and 200.01 against TaxExclusiveAmount 300.00 deviate by 0.01,
        // below a tolerance of 2, so they pass; VAT, total and payable must match exactly.
        return (odchylkaZakladu.signum() == 0 || odchylkaZakladu.compareTo(toleranceZakladu) < 0)
                && dphRozpisu.compareTo(dph) == 0
                && bezDph.add(dph).compareTo(sDph) == 0
                && sDph.subtract(zaplaceno).add(zaokrouhleni).compareTo(kUhrade) == 0;
    }

    private BigDecimal castka(final Element parent, final String tag) throws PeppolImportException {
        return parseAmount(cbcText(parent, tag), "cbc:" + tag);
    }

    private BigDecimal castkaNeboNula(final Element parent, final String tag) throws PeppolImportException {
        return WSUtils.defaultIfNull(castka(parent, tag), BigDecimal.ZERO);
    }

    /** Částky za sazby DPH; rozdíl proti částce k úhradě se přičte k osvobozenému plnění. */
    private Map<TypSazby, Castka> readCastkyZaSazbu(final Element root, final List<Element> subtotals,
                                                    final String statDphKod, final PeppolImport peppolImport)
            throws WSBusinessException {
        final Map<TypSazby, Castka> castky = new EnumMap<>(TypSazby.class);
        // Without a VAT state every subtotal goes to exempt.
        final Stat statDph = statDphKod != null ? findStat(statDphKod) : null;
        final Calendar datVyst = statDph != null ? datumVystaveniDokladu(root, peppolImport) : null;

        for (Element subtotal : subtotals) {
            final Element taxCategory = cacChild(subtotal, "TaxCategory");
            final BigDecimal zkl = castkaNeboNula(subtotal, "TaxableAmount");
            final BigDecimal dph = castkaNeboNula(subtotal, "TaxAmount");

            if (statDph == null || !isStandardVat(taxCategory)) {
                // A non-standard subtotal counts base plus VAT as one exempt amount.
                castky.computeIfAbsent(TypSazby.OSVOBOZENA, t -> new Castka()).add(zkl.add(dph), BigDecimal.ZERO);
                continue;
            }

            final BigDecimal percent = castka(taxCategory, "Percent");
            // The rate is looked up by issue date, percentage and state; a missing rate throws
            // with all three values.
            final SazbaDph sazba = ImportSazbaDphHelper.findSazbaDph(datVyst, null, percent.doubleValue(), statDph, voBL);
            if (sazba == null) {
                throw new PeppolImportException(voBL.getMessage("sazbaDphNotFoundDateValueState",
                        "Pro danou hodnotu sazby [%p], datum [%p] a stát [%p] neexistuje platná sazba DPH.",
                        percent, WSFormatUtil.formatToShortDate(datVyst), statDph));
            }
            castky.computeIfAbsent(TypSazby.getBySazbaDph(sazba), t -> new Castka()).add(zkl, dph);
        }

        // Not null here, because rozpisSediNaSumar already required PayableAmount.
        final BigDecimal kUhrade = castka(cacChild(root, "LegalMonetaryTotal"), "PayableAmount");
        final BigDecimal soucet = castky.values().stream()
                .map(c -> c.zkl.add(c.dph))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // Example: subtotals totalling 1210.00 against a payable 1010.00 after a 200.00 prepayment
        // add -200.00 to exempt.
        final BigDecimal zbytek = kUhrade.subtract(soucet);
        if (zbytek.signum() != 0) {
            castky.computeIfAbsent(TypSazby.OSVOBOZENA, t -> new Castka()).add(zbytek, BigDecimal.ZERO);
        }
        return castky;
    }

    private Stat findStat(final String statKod) throws WSDaoException {
        return ((StatBLImpl) voBL.getVoBL(UctoFormConstants.CIS_STATY_ID)).findByCode(statKod);
    }

    /**
     * Přepočte částky za sazby kurzem; rozdíl DPH proti DPH v účetní měně se přičte k sazbě
     * s nejvyšší DPH.
     */
    private static Map<TypSazby, Castka> prepocti(final Map<TypSazby, Castka> castky, final BigDecimal kurz,
                                                  final BigDecimal dphTuzemsky) {
        final Map<TypSazby, Castka> tuzemske = new EnumMap<>(TypSazby.class);
        BigDecimal dphCelkem = BigDecimal.ZERO;
        Castka nejvyssiDph = null;

        for (Map.Entry<TypSazby, Castka> e : castky.entrySet()) {
            // Example: rate 25 with base 100.00 and VAT 21.00 gives a total of 3025.00, VAT of
            // 525.00 and a base of 2500.00.
            final BigDecimal celkem = WSMath.roundAmount(e.getValue().zkl.add(e.getValue().dph).multiply(kurz));
            final BigDecimal dph = WSMath.roundAmount(e.getValue().dph.multiply(kurz));
            // Základ se dopočte z přepočteného celku, aby celek seděl.
            final Castka castka = new Castka();
            castka.add(celkem.subtract(dph), dph);
            tuzemske.put(e.getKey(), castka);
            dphCelkem = dphCelkem.add(castka.dph);
            if (castka.dph.signum() != 0
                    && (nejvyssiDph == null || castka.dph.abs().compareTo(nejvyssiDph.dph.abs()) > 0)) {
                nejvyssiDph = castka;
            }
        }

        if (nejvyssiDph != null) {
            // The stored Castka object is adjusted, so the map entry absorbs the difference; for
            // example a total of 525.00 against 526.00 adds 1.00.
            nejvyssiDph.add(BigDecimal.ZERO, dphTuzemsky.subtract(dphCelkem));
        }
        return tuzemske;
    }

    private void writePozadovaneCeny(XMLStreamWriter xml, String akce, Map<TypSazby, Castka> castky, boolean negate)
            throws XMLStreamException {
        // The action name, "zaokrouhli" or "koriguj", wraps the same requested amounts.
        xml.writeStartElement(akce);
        xml.writeStartElement("pozadovaneCeny");

        for (Map.Entry<TypSazby, Castka> e : castky.entrySet()) {
            final BigDecimal zkl = signed(e.getValue().zkl, negate);
            final BigDecimal dph = signed(e.getValue().dph, negate);
            switch (e.getKey()) {
                case ZAKLADNI:
                    writeCastkySazby(xml, zkl, dph, "zklZakl", "dphZakl", "celkZakl");
                    break;
                case SNIZENA:
                    writeCastkySazby(xml, zkl, dph, "zklSniz", "dphSniz", "celkSniz");
                    break;
                case SNIZENA2:
                    writeCastkySazby(xml, zkl, dph, "zklSniz2", "dphSniz2", "celkSniz2");
                    break;
                default:
                    // Every other rate type, including exempt, is written as an exempt base only.
                    writer.writeTag(xml, "osv", zkl);
                    break;
            }
        }

        xml.writeEndElement();
        xml.writeEndElement();
    }

    private void writeCastkySazby(XMLStreamWriter xml, BigDecimal zkl, BigDecimal dph, String zklTag, String dphTag,
                                  String celkTag) throws XMLStreamException {
        writer.writeTag(xml, zklTag, zkl);
        writer.writeTag(xml, dphTag, dph);
        // The total is written as base plus VAT, computed after signing.
        writer.writeTag(xml, celkTag, zkl.add(dph));
    }

    /**
     * Přílohy dokladu: vložené soubory a http(s) odkazy z {@code cac:AdditionalDocumentReference}
     * a nakonec původní UBL dokument.
     */
    private void writePrilohy(XMLStreamWriter xml, Element root, byte[] ublBytes) throws PeppolImportException, XMLStreamException {
        xml.writeStartElement("prilohy");

        for (Element docRef : cacChildren(root, "AdditionalDocumentReference")) {
            final Element attachment = cacChild(docRef, "Attachment");
            final Element binary = cbcChild(attachment, "EmbeddedDocumentBinaryObject");
            String odkaz = cbcText(cacChild(attachment, "ExternalReference"), "URI");
            if (odkaz != null && StringUtils.startsWithIgnoreCase(odkaz, "www.")) {
                odkaz = "http://" + odkaz;
            }

            // A link is taken only when there is no embedded binary and it is http or https; other
            // references are skipped.
            final boolean prevzitOdkaz = binary == null && odkaz != null && ODKAZ_PRILOHY.matcher(odkaz).matches();
            if (binary == null && !prevzitOdkaz) {
                continue;
            }
            String nazSoub = binary != null ? binary.getAttribute("filename") : null;
            if (WSValidationUtil.isBlank(nazSoub)) {
                // Without a filename the document reference ID is used; when that is also missing,
                // the name tag is skipped.
                nazSoub = StringUtils.defaultString(cbcText(docRef, "ID"));
            }

            xml.writeStartElement(EvidenceType.PRILOHA.getPath());
            writer.writeTagIfValueNotBlank(xml, "nazSoub", nazSoub);
            writer.writeTagIfValueNotBlank(xml, "poznam", cbcText(docRef, "DocumentDescription"));
            if (binary != null) {
                writer.writeTagIfValueNotBlank(xml, "contentType", binary.getAttribute("mimeCode"));
                // Embedded UBL content is already base64 text and is passed through unchanged.
                writeContentBase64(xml, textOf(binary));
            } else {
                writer.writeTag(xml, "contentType", "content/unknown");
                writer.writeTag(xml, "link", odkaz);
            }
            xml.writeEndElement();
        }

        // Example: cbc:ID "FV/15" gives import_FV_15.xml.
        final String nazSoub = "import_" + sanitizeNazSoub(StringUtils.defaultString(cbcText(root, "ID")), EXT_ID_DOKLAD_MAX) + ".xml";
        xml.writeStartElement(EvidenceType.PRILOHA.getPath());
        writer.writeTag(xml, "nazSoub", nazSoub);
        writer.writeTag(xml, "contentType", "application/xml");
        writeContentBase64(xml, Base64.getEncoder().encodeToString(ublBytes));
        xml.writeEndElement();

        xml.writeEndElement();
    }

    private void writeContentBase64(XMLStreamWriter xml, String base64) throws XMLStreamException {
        xml.writeStartElement("content");
        xml.writeAttribute("encoding", "base64");
        // A null value still writes an empty content element.
        if (base64 != null) {
            xml.writeCharacters(base64);
        }
        xml.writeEndElement();
    }

    // ==== External id

    private String buildExtId(String cisDosle, SupplierInfo supplier) {
        final StringBuilder sb = new StringBuilder(EXT_ID_PREFIX);
        sb.append(sanitizeExtId(cisDosle, EXT_ID_DOKLAD_MAX));
        final String supplierId = supplierIdentifier(supplier);
        if (supplierId != null) {
            // Without a supplier identifier the id is only prefix plus number.
            sb.append(':').append(sanitizeExtId(supplierId, EXT_ID_DODAVATEL_MAX));
        }
        return sb.toString();
    }

    /** První volné ext:id, případně s příponou {@code :<pořadí>}. */
    private String volneExtId(final String extId) throws WSBusinessException {
        final ExtIdHelper<?, ?> extIdHelper = voBL.getExternalIdHelper();
        String kandidat = extId;
        int poradi = 2;
        // Example: if the base id and ":2" exist, ":3" is returned.
        while (extIdHelper.findByExternalId(kandidat) != null) {
            kandidat = extId + ":" + poradi;
            poradi++;
        }
        return kandidat;
    }

    private static String supplierIdentifier(SupplierInfo supplier) {
        // The order is IČ, then VAT id, then endpoint ID; the same order drives company ext ids.
        if (supplier.ic != null) {
            return supplier.ic;
        }
        if (WSValidationUtil.isNotBlank(supplier.vatId)) {
            return supplier.vatId;
        }
        return WSValidationUtil.isNotBlank(supplier.endpointId) ? supplier.endpointId : null;
    }

    /**
     * Položka odpočtu zálohy uvedené v dokladu ({@code cbc:PrepaidAmount}) bez vazby na zálohový doklad.
     */
    private void writeOdpocetZalohyBezVazby(XMLStreamWriter xml, Element root, boolean ciziMena, boolean negate)
            throws WSBusinessException, XMLStreamException {
        final BigDecimal prepaid = parseAmount(cbcText(cacChild(root, "LegalMonetaryTotal"), "PrepaidAmount"),
                "cbc:PrepaidAmount");
        // Zero or missing prepayment writes no item.
        if (WSMath.isZeroOrNull(prepaid)) {
            return;
        }

        final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) voBL.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
        // Uses the VAT line of an issue movement with no effect; when none is found the item keeps
        // its defaults.
        final ClenDph clenDph = clenDphBL.findClenDphBezVlivu("typPohybu.vydej", null, null);
        final ClenKonVykDph clenKonVykDph = ((DokladBLImpl) voBL).findClenKonVykDphBezDph((Stat) null);
        final PeppolImportBLImpl peppolImportBL = (PeppolImportBLImpl) voBL.getVoBL(UctoFormConstants.PEPPOL_IMPORT_ID);
        final TypDokl typZalohy = peppolImportBL.odvodTypDokl("typDokladu.zalohFaktura");

        xml.writeStartElement(ELEMENT_POLOZKA);
        writer.writeTagStringAndTrimLongValues(voBL, xml, "nazev",
                voBL.getLabelTitle("peppolImportOdpocetZalohyNazev", "Odpočet zálohy"));
        writer.writeTag(xml, "typPolozkyK", "typPolozky.ucetni");
        writer.writeTag(xml, "typSzbDphK", "typSzbDph.dphOsv");
        // Example: 200.00 prepaid gives -200.00, or +200.00 on a credit note.
        writer.writeTag(xml, ciziMena ? "sumZklMen" : "sumZkl", signed(prepaid.negate(), negate));
        writer.writeTag(xml, "uplSlevaDokl", "false");
        if (clenDph != null) {
            writer.writeTag(xml, "kopClenDph", "false");
            writer.writeTag(xml, "clenDph", WSToXml.toCode(clenDph));
        }
        if (clenKonVykDph != null) {
            writer.writeTag(xml, "kopClenKonVykDph", "false");
            writer.writeTag(xml, "clenKonVykDph", WSToXml.toCode(clenKonVykDph));
        }

        // Účet MD podle primárního účtu typu zálohové faktury.
        final Ucet primUcetZalohy = typZalohy != null ? typZalohy.getPrimUcet() : null;
        writer.writeTag(xml, "kopZklMdUcet", "false");
        writer.writeTag(xml, "zklMdUcet", primUcetZalohy != null ? WSToXml.toCode(primUcetZalohy) : null);
        xml.writeEndElement();
    }

    private void writeTextTrimmed(WSValueObjectBL bl, XMLStreamWriter xml, String tagName, String value) throws XMLStreamException {
        // Blank values write no tag at all.
        if (WSValidationUtil.isNotBlank(value)) {
            writer.writeTagStringAndTrimLongValues(bl, xml, tagName, value);
        }
    }

    // ==== Pomocné metody

    private String requireText(Element root, String cbcName, String messageKey, String defaultMessage) throws PeppolImportException {
        final String value = cbcText(root, cbcName);
        // Blank and missing elements are reported alike.
        if (WSValidationUtil.isBlank(value)) {
            throw new PeppolImportException(voBL.getMessage(messageKey, defaultMessage));
        }
        return value;
    }

    private BigDecimal parseAmount(String text, String elementName) throws PeppolImportException {
        if (WSValidationUtil.isBlank(text)) {
            return null;
        }
        try {
            // Accepts plain decimal text such as "1210.50" after trimming; "1 210,50" throws with
            // the element name.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new PeppolImportException(voBL.getMessage("peppolImportChybnaCastka",
                    "Neplatná číselná hodnota '%p' v elementu %p.", text.trim(), elementName), e);
        }
    }

    private static BigDecimal signed(BigDecimal value, boolean negate) {
        // Used for every written amount, so the credit-note sign is applied in one place.
        return negate ? value.negate() : value;
    }

    private static String sanitizeExtId(String value, int maxLength) {
        // Example: "FV 15/A" becomes "FV_15_A"; the cut is applied after replacement.
        return WSStringUtils.cut(EXT_ID_NEPOVOLENE.matcher(value).replaceAll("_"), maxLength);
    }

    private static String sanitizeNazSoub(String value, int maxLength) {
        // Any character other than an ASCII letter or digit becomes an underscore.
        return WSStringUtils.cut(NAZ_SOUB_NEPOVOLENE.matcher(value).replaceAll("_"), maxLength);
    }

    private static String joinNotBlank(String first, String second, String separator) {
        if (WSValidationUtil.isBlank(first)) {
            // Both blank returns the second value, which may be null or blank.
            return second;
        }
        if (WSValidationUtil.isBlank(second)) {
            return first;
        }
        return first + separator + second;
    }

    /** První přímý podřízený element s daným namespace a lokálním jménem. */
    private static Element childByNs(final Element parent, final String namespace, final String localName) {
        // A null parent makes every chain of lookups null-safe.
        if (parent == null) {
            return null;
        }
        // Only direct children are searched, not deeper descendants.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && localName.equals(node.getLocalName())
                    && namespace.equals(node.getNamespaceURI())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static Element cacChild(Element parent, String localName) {
        return childByNs(parent, NS_CAC, localName);
    }

    private static Element cbcChild(Element parent, String localName) {
        return childByNs(parent, NS_CBC, localName);
    }

    private static List<Element> cacChildren(Element parent, String localName) {
        return childrenByNs(parent, NS_CAC, localName);
    }

    private static List<String> cbcTexts(final Element parent, final String localName) {
        // Blank texts are filtered, so empty notes produce nothing.
        return childrenByNs(parent, NS_CBC, localName).stream()
                .map(PeppolImporter::textOf)
                .filter(WSValidationUtil::isNotBlank)
                .collect(Collectors.toList());
    }

    private static List<Element> childrenByNs(final Element parent, final String namespace, final String localName) {
        final List<Element> result = new ArrayList<>();
        if (parent == null) {
            return result;
        }
        final NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && localName.equals(node.getLocalName())
                    && namespace.equals(node.getNamespaceURI())) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static boolean maPodrizenyElement(final Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Text and comment nodes do not count as children.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }

    private static String cbcText(Element parent, String localName) {
        return textOf(childByNs(parent, NS_CBC, localName));
    }

    private static String textOf(Element element) {
        if (element == null) {
            return null;
        }
        // getTextContent includes the text of nested elements; the value is trimmed.
        final String text = element.getTextContent();
        return text != null ? text.trim() : null;
    }

    private static final class KurzDokladu {
        private final BigDecimal kurz;
        private final BigDecimal mnozstvi;
        private final BigDecimal dphTuzemsky;

        KurzDokladu(final BigDecimal kurz, final BigDecimal mnozstvi, final BigDecimal dphTuzemsky) {
            // Trailing zeros are stripped so the written rate is short, 25.050 becoming 25.05.
            this.kurz = kurz.stripTrailingZeros();
            this.mnozstvi = mnozstvi.stripTrailingZeros();
            this.dphTuzemsky = dphTuzemsky;
        }

        /** Kurz za jednotku měny. */
        BigDecimal zaJednotku() {
            // Example: rate 250 per 100 units gives 2.5; in the inverted mode 1 over 0.03992 gives
            // about 25.05.
            return kurz.divide(mnozstvi, MathContext.DECIMAL128);
        }
    }

    /** Součet základu a DPH za jednu sazbu. */
    private static final class Castka {
        /**
         * Base and VAT start at zero, so computeIfAbsent followed by add sums subtotals of one
         * rate.
         */
        private BigDecimal zkl = BigDecimal.ZERO;
        private BigDecimal dph = BigDecimal.ZERO;

        void add(BigDecimal zklPlus, BigDecimal dphPlus) {
            zkl = zkl.add(zklPlus);
            dph = dph.add(dphPlus);
        }
    }

    /**
     * Cizí DPH připočtená do položek, sčítaná podle sazby.
     */
    private static final class CiziDph {
        private final String stat;
        /**
         * Rates are keys after stripTrailingZeros, because BigDecimal equality depends on scale;
         * 19 and 19.00 share one entry.
         */
        private final Map<BigDecimal, BigDecimal> danVPolozkach = new HashMap<>();

        CiziDph(final String stat) {
            this.stat = stat;
        }

        void pricti(final BigDecimal sazba, final BigDecimal dan) {
            // Adds the tax to the sum for the rate, creating the entry on first use.
            danVPolozkach.merge(sazba.stripTrailingZeros(), dan, BigDecimal::add);
        }

        /** DPH dané sazby už připočtená v položkách. */
        BigDecimal vPolozkach(final BigDecimal sazba) {
            // Rates never seen in items give zero, so the whole subtotal becomes the remainder.
            return danVPolozkach.getOrDefault(sazba.stripTrailingZeros(), BigDecimal.ZERO);
        }
    }

    /**
     * Filled only by readSupplier; every field may be null, and ic is set only for eight-digit CZ
     * or SK numbers.
     */
    private static final class SupplierInfo {
        String nazev;
        String ic;
        String vatId;
        String endpointId;
        String endpointScheme;
        String ulice;
        String mesto;
        String psc;
        String stat;
        String kraj;
        String tel;
        String email;
        boolean platceDph;
    }

    /**
     * Holds either iban or buc with an optional smerKod, taken from one chosen payment means;
     * payeeName is set only when it differs from the supplier.
     */
    private static final class PaymentInfo {
        String paymentMeansCode;
        String paymentId;
        String iban;
        String buc;
        String smerKod;
        String bic;
        String payeeName;
    }

    /**
     * A billing reference with a non-blank number and an optional parsed issue date.
     */
    private static final class InvoiceReference {
        final String cislo;
        final Calendar datVyst;

        InvoiceReference(final String cislo, final Calendar datVyst) {
            this.cislo = cislo;
            this.datVyst = datVyst;
        }
    }
}
