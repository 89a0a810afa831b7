/*
 * Writes one invoice as a fixed-width EDI message of type INVOIC, one record per line. writeHeader
 * emits the HDR record and then the HDD party block, writeLine emits one LIN record per item, and
 * writeFooter emits the TXT, REG, SUM and ERT records. Each record is built by appending fields of
 * fixed width in a set order, checked with assertPosition against the expected record length, and
 * ended with writeLN. writeHeader stores the credit-note reference in a field that every writeLine
 * call reads, so the header must be written before the lines of the same invoice. When the EPICO
 * parameter yields a replacement buyer EAN, the header, the HDD block and the footer each repeat
 * the same lookup so that all three sections describe the same buyer.
 */
package cz.talretro.service.edi;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.w.impl.ParamConstants.Parameter;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exporter for invoice documents (DoklFak). An instance keeps the credit-note reference of the
 * last header it wrote, so one instance should not interleave the records of two invoices.
 */
public class FakturaEDIExporter extends EDIExporter<DoklFak> {

    private static final Logger LOG = LoggerFactory.getLogger(FakturaEDIExporter.class);

    /**
     * A new instance is created in every writeHeader call and is then read by writeLine. It stays
     * null until the first header is written, so calling writeLine before any writeHeader would
     * fail when it dereferences it.
     */
    private ReferenceFaktury referenceDobropis;

    /**
     * The project is kept by the base class and is used here for settings, currency checks,
     * services and bundle texts.
     */
    public FakturaEDIExporter(UctoProject project) {
        super(project);
    }

    @Override
    public String getEDIType() {
        // Message type name of the exporter.
        return "INVOIC";
    }

    /**
     * Maps the document type key (getTypDoklK) to the invoice type code written in HDR. Both
     * "typDokladu.zalohFaktura" and "typDokladu.zdd" give "386". A key that is not in the map, or
     * a document without a type, falls back to the default code.
     */
    static final Map<String, String> MAPOVANI_TYPU_FAKTURY = new HashMap<String, String>();
    static final String MAPOVANI_TYPU_FAKTURY_DEFAULT = "380";
    /**
     * Used only in EPICO mode, and only when the document type code equals the configured
     * parameter value. It overrides whatever the map gave, including the credit-note code.
     */
    static final String MAPOVANI_TYPU_FAKTURY_CENOVY_DOBROPIS = "83";

    /**
     * Maps the document's payment form key to the payment code in HDR. A null or unknown key gives
     * the default "42", which is the same code that "formaUhr.nespec" and "formaUhr.prevod"
     * produce.
     */
    static final Map<String, String> MAPOVANI_ZPUSOBU_UHRADY;
    static final String MAPOVANI_ZPUSOBU_UHRADY_DEFAULT = "42";

    static {
        // Filled once when the class loads. Both maps are plain HashMaps and are only read after
        // this block runs.
        MAPOVANI_TYPU_FAKTURY.put("typDokladu.dobropis", "381");
        MAPOVANI_TYPU_FAKTURY.put("typDokladu.proforma", "325");
        MAPOVANI_TYPU_FAKTURY.put("typDokladu.zalohFaktura", "386");
        MAPOVANI_TYPU_FAKTURY.put("typDokladu.zdd", "386");
        MAPOVANI_TYPU_FAKTURY.put("typDokladu.faktura", "380");

        // Assigned here rather than at the declaration, because the final field has no
        // initializer.
        MAPOVANI_ZPUSOBU_UHRADY = new HashMap<String, String>();
        MAPOVANI_ZPUSOBU_UHRADY.put("formaUhr.hotove", "10");
        MAPOVANI_ZPUSOBU_UHRADY.put("formaUhr.nespec", "42");
        MAPOVANI_ZPUSOBU_UHRADY.put("formaUhr.prevod", "42");
        MAPOVANI_ZPUSOBU_UHRADY.put("formaUhr.sek", "23");
    }

    /**
     * Export hlavicky faktury
     */
    @Override
    public void writeHeader(PrintWriter writer, DoklFak dokl, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
        // All party identifiers are gathered up front because the EPICO branch below may overwrite
        // the buyer EAN, the ordering-party EAN, the billing-point EAN and the buyer IČ before
        // they are written. The buyer EAN and the ordering-party EAN start with the same document
        // value.
        String eanDodavatele = nastaveni.getEanKod();
        String eanKupujiciho = dokl.getEanKod();
        String eanObjednatele = dokl.getEanKod();
        String eanFakturacnihoMista = dokl.getFaEanKod();
        // The delivery place is the destination place's EAN when the document has a destination
        // place, otherwise the buyer's own EAN.
        String eanMistaDodani = dokl.getMistUrc() != null ? dokl.getMistUrc().getEanKod() : dokl.getEanKod();
        String icKupujiciho = dokl.getIc();
        String dicKupujiciho = dokl.getDic();

        // When this parameter is on, the ordering-party EAN follows the same rule as the delivery
        // place: the destination place EAN, or the buyer EAN when there is no destination place.
        boolean ediEanObjednateleZMistaRurceni = paramProvider.isTrue(Parameter.EDI_EAN_OBJEDNATELE_Z_MISTA_URCENI);
        if (ediEanObjednateleZMistaRurceni) {
            eanObjednatele = dokl.getMistUrc() != null ? dokl.getMistUrc().getEanKod() : dokl.getEanKod();
        }

        // typ faktury
        String ediTyp = MAPOVANI_TYPU_FAKTURY.get(dokl.getTypDokl() != null ? dokl.getTypDokl().getTypDoklK() : "");
        // A missing document type is looked up as "", which is not a key, so it lands here
        // together with unmapped types and gets "380".
        if (ediTyp == null) {
            ediTyp = MAPOVANI_TYPU_FAKTURY_DEFAULT;
        }
        // EPICO: cenovy dobropis a nahrada EAN kupujiciho
        boolean ediEpico = paramProvider.isTrue(Parameter.EDI_EPICO);
        // EPICO mode can change the invoice type and substitute a different buyer. writeHDD and
        // writeFooter check the same parameters, so all three sections switch together.
        if (ediEpico) {
            String typDokladuCenovyDobropis = paramProvider.getStringValue(Parameter.EDI_EPICO_CENOVY_DOBROPIS);
            // Compares the document type's own code, not its type key, with the parameter value.
            // On a match the code becomes "83", for example even for a document that the map had
            // turned into "381".
            if(dokl.getTypDokl().getKod().equals(typDokladuCenovyDobropis)) {
                ediTyp = MAPOVANI_TYPU_FAKTURY_CENOVY_DOBROPIS;
            }
            // The replacement EAN is read from the parameter for the current buyer EAN. A null
            // result leaves every identifier as it is.
            String eanNahrazuje =paramProvider.getStringValue(Parameter.EDI_EPICO_EAN_SWITCH, eanKupujiciho);
            // With a replacement, the original buyer EAN moves to the billing-point field and the
            // replacement becomes both the buyer EAN and the ordering-party EAN. The IČ is taken
            // from the address-book entry with that EAN when one exists, while the DIČ stays the
            // document's value.
            if (eanNahrazuje != null) {
                eanFakturacnihoMista = eanKupujiciho;
                eanKupujiciho = eanNahrazuje;
                eanObjednatele = eanNahrazuje;
                Adresar adresa = najdiAdresuProEan(eanNahrazuje);
                if (adresa != null) {
                    icKupujiciho = adresa.getIc();
                }
            }
        }

        // HDR layout: each call appends one field of the given width, flagged as required or
        // optional. Fields are positional, so adding, removing or reordering a call shifts every
        // later field and breaks the length check at the end of the record.
        writeString(writer, 3, true, "HDR", "uvozen\u00ed 'HDR'");
        writeString(writer, 15, true, dokl.getKod(), "\u010c\u00edslo dokladu (da\u0148ov\u00e9ho dokladu)");
        writeString(writer, 3, true, ediTyp, "Druh dokladu (n\u00e1zev) - k\u00f3d");
        writeString(writer, 3, true, "9", "Funkce zpr\u00e1vy - k\u00f3d");
        writeDate(writer, true, dokl.getDatVyst(), "Datum vystaven\u00ed");
        // The taxable-supply date is required only for an accounting document whose supplier,
        // according to the settings valid on the document's VAT date, is a VAT payer. The same
        // original date also fills the dispatch and delivery dates.
        writeDate(writer, isDatumUskutecneniZdanPlneniRequired(dokl), dokl.getDuzpPuv(), "Datum uskute\u010dn\u011bn\u00ed zdaniteln\u00e9ho pln\u011bn\u00ed");
        writeDate(writer, false, dokl.getDuzpPuv(), "Datum vyskladn\u011bn\u00ed");
        writeDate(writer, false, dokl.getDuzpPuv(), "Datum dod\u00e1n\u00ed");
        writeDate(writer, false, null, "Fakturace od: (pro summ\u00e1rn\u00ed fakturu)");
        writeDate(writer, false, null, "Fakturace do: (pro summ\u00e1rn\u00ed fakturu)");
        writeDate(writer, false, dokl.getDatSplat(), "Datum splatnosti");
        // Payment form key mapped to the EDI code, with the default used for null or unknown keys.
        String ediUhrada = MAPOVANI_ZPUSOBU_UHRADY.get(dokl.getFormaUhrK());
        if (ediUhrada == null) {
            ediUhrada = MAPOVANI_ZPUSOBU_UHRADY_DEFAULT;
        }
        writeString(writer, 3, false, ediUhrada, "Zp\u016fsob \u00fahrady - k\u00f3d");
        writeString(writer, 15, false, dokl.getCisSml(), "\u010c\u00edslo smlouvy");
        writeString(writer, 15, false, dokl.getCisObj(), "\u010c\u00edslo objedn\u00e1vky z\u00e1kazn\u00edka");
        writeDate(writer, false, null, "Datum vystaven\u00ed objedn\u00e1vky");
        writeString(writer, 15, false, "", "\u010c\u00edslo objedn\u00e1vky u dodavatele");
        writeDate(writer, false, null, "Datum p\u0159ijet\u00ed objedn\u00e1vky u dodavatele");
        // The document's own delivery-note number is the default. With the parameter on, it is
        // replaced by the code of the linked warehouse document, but only when exactly one such
        // link exists; zero or several links keep the default. The service is closed by
        // try-with-resources, and a DAO failure aborts the export with an EDIException.
        String cisloDodacihoListu = dokl.getCisDodak();
        if (paramProvider.isTrue(Parameter.INVOICE_CISLO_DODACIHO_LISTU_Z_VYDEJKY)) {
            try (WSBaseService baseService = new WSBaseService(UctoFormConstants.FAV_AKT_ID, null, project)) {
                final DoklFakBLImpl fakturaBL = (DoklFakBLImpl) baseService.getMasterVoBL();
                List<VazbaDokl> vazby = fakturaBL.getVazbyDoklBL().findVazbyHlavaSkl(dokl);
                if (vazby.size() == 1) {
                    final DoklSkladBLImpl skladBL = (DoklSkladBLImpl) baseService.getVoBL(UctoFormConstants.SKL_AKT_ID);
                    DoklSklad doklSklad = skladBL.findByPk(vazby.get(0).getIdTabB());
                    cisloDodacihoListu = doklSklad.getKod();
                }
            } catch (WSDaoException ex) {
                throw new EDIException("Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed v\u00fddejky", ex);
            }
        }
        writeString(writer, 15, false, cisloDodacihoListu, "\u010c\u00edslo dodac\u00edho listu");
        writeDate(writer, false, null, "Datum vystaven\u00ed dodac\u00edho listu");

        // dobropis
        referenceDobropis = new ReferenceFaktury();
        // Only a document with the credit-note type key looks up the invoice it credits. Every
        // other document writes the three reference fields with their empty defaults.
        if ("typDokladu.dobropis".equals(dokl.getTypDokl().getTypDoklK())) {
            Doklad refDoklad = null;

            // The module decides which form's business layer is opened (8002 for FAV, otherwise
            // 11002). It also decides which number is used as the reference: the credited
            // document's code for FAV, its received number otherwise.
            boolean isFAV = "FAV".equals(dokl.getModul());
            final int formId = isFAV ? 8002 : 11002;

            WSBaseService bs = new WSBaseService(formId, null, project);
            try {
                DokladBL<Doklad> dokladBL = (DokladBL) bs.getMasterVoBL();
                VazbaDoklBLImpl vazbaBL = dokladBL.getVazbyDoklBL();
                // Only the first link of type "typVazbyDokl.hlavaDobropis" is used. Its idTabA
                // side is loaded as the credited document, and any further links are ignored.
                List<VazbaDokl> dobropisovaneDoklady = vazbaBL.findVazby(dokl, new String[]{"typVazbyDokl.hlavaDobropis"});
                VazbaDokl vazba = null;
                if (dobropisovaneDoklady != null && dobropisovaneDoklady.size() >= 1) {
                    vazba = dobropisovaneDoklady.get(0);
                }

                if (vazba != null) {
                    refDoklad = dokladBL.findByPk(vazba.getIdTabA());
                }

                if (refDoklad != null) {
                    // The qualifier is set only when the credited document was found, so a credit
                    // note without a link still writes empty reference fields.
                    referenceDobropis.vyznamRefCisla = "IV"; // Invoice ref. number
                    referenceDobropis.refCislo = isFAV ? refDoklad.getKod() : refDoklad.getCisDosle();
                    referenceDobropis.refDate = refDoklad.getDatVyst();
                }
            } catch (WSDaoException ex) {
                // Unlike the delivery-note lookup above, a DAO failure here is only logged. The
                // reference stays empty, the export continues, and the service is closed in
                // finally either way.
                LOG.error(ex.getMessage(), ex);
            } finally {
                bs.close();
            }
        }

        writeString(writer, 3, false, referenceDobropis.vyznamRefCisla, "V\u00fdznam ref. \u010d\u00edsla faktury");
        writeString(writer, 15, false, referenceDobropis.refCislo, "Referen\u010dn\u00ed \u010d\u00edslo faktury (z\u00e1lohov\u00e9 f. apod.)");
        writeDate(writer, false, referenceDobropis.refDate, "Datum vztahuj\u00edc\u00ed se k ref. \u010d\u00edslu fakktury");

        writeString(writer, 15, false, "", "Dealersk\u00e1 kategorie");

        // Buyer and ordering-party values are written after the EPICO substitution. The EAN fields
        // are 17 characters wide and the IČ/DIČ fields 15.
        writeString(writer, 17, true, eanKupujiciho, "EAN kupuj\u00edc\u00edho - objednatele");
        writeString(writer, 15, true, icKupujiciho, "I\u010cO kupuj\u00edc\u00edho - odb\u011bratele");
        writeString(writer, 15, false, dicKupujiciho, "DI\u010c kupuj\u00edc\u00edho - odb\u011bratele");
        writeString(writer, 17, false, eanObjednatele, "EAN objednatele");
        writeString(writer, 17, false, eanMistaDodani, "EAN m\u00edsta dod\u00e1n\u00ed");
        writeString(writer, 17, false, eanFakturacnihoMista, "EAN faktura\u010dn\u00edho m\u00edsta");
        writeString(writer, 17, true, eanDodavatele, "EAN dodavatele");
        writeString(writer, 15, true, nastaveni.getIc(), "I\u010cO dodavatele");
        writeString(writer, 15, false, nastaveni.getDic(), "DI\u010c dodavatele");
        writeString(writer, 17, false, "", "EAN distribu\u010dn\u00edho skladu dodavatele");
        // Every bank field is blank when the document has no bank account. The routing code is
        // also blank when the account has no routing code entry.
        writeString(writer, 17, false, dokl.getBspBan() != null ? dokl.getBspBan().getBuc() : "", "\u010c\u00edslo bank. \u00fa\u010dtu dodavatele");
        writeString(writer, 4, false, dokl.getBspBan() != null && dokl.getBspBan().getSmerKod() != null ? dokl.getBspBan().getSmerKod().getKod() : "", "Sm\u011brov\u00fd k\u00f3d banky");
        writeString(writer, 4, false, dokl.getKonSym() != null ? dokl.getKonSym().getKod() : "", "Konstantn\u00ed symbol platby");
        writeString(writer, 10, false, dokl.getVarSym(), "Variabiln\u00ed symbol platby");
        writeString(writer, 10, false, dokl.getSpecSym(), "Specifick\u00fd symbol platby");
        writeString(writer, 3, false, dokl.getMena() != null ? dokl.getMena().getKod() : "", "K\u00f3d m\u011bny");
        // For a foreign-currency document, the home currency code and the document date are
        // written as the conversion currency and the rate date. For a home-currency document, both
        // fields are left empty.
        boolean ciziMena = project.isCiziMena(dokl.getMena());
        String domaciMena = ciziMena ? project.getZaklMena().getKod() : "";
        writeString(writer, 3, false, domaciMena, "K\u00f3d m\u011bny p\u0159epo\u010dten\u00e9 (v\u011bt\u0161inou do m\u00edstn\u00ed m\u011bny)");
        Calendar kurzDatum = ciziMena ? dokl.getDatumDokladu() : null;
        writeDate(writer, false, kurzDatum, "Datum kurzu pro p\u0159epo\u010det m\u011bny");
        Double kurz = null;
        Integer kurzMnoz = null;
        // The rate and its unit count are filled only for foreign currency. For home currency both
        // stay null and are written as empty optional fields.
        if (ciziMena) {
            // With a fractional unit quantity, the per-unit rate is written with a count of 1. A
            // per-unit rate below 1 is scaled instead: 0.25 becomes 25.0 with a count of 100. With
            // a whole quantity, for example 100 units at 27.3, the stored rate 27.3 and the count
            // 100 are written as they are.
            if (dokl.getKurzMnozstvi() % 1 != 0) { // desetinny
                kurz = dokl.getKurzZaJednotku();
                kurzMnoz = 1;
                if (kurz < 1) {
                    kurz = kurz * 100;
                    kurzMnoz = kurzMnoz * 100;
                }
            } else {
                kurz = dokl.getKurz();
                kurzMnoz = (int) dokl.getKurzMnozstvi();
            }
        }
        // The rate field holds 8 characters with 4 decimal places.
        writeDouble(writer, 8, 4, false, kurz, "Kurz p\u0159epo\u010dtu m\u011bny (nap\u0159. na m\u00edstn\u00ed m\u011bnu)");
        writeNumber(writer, 4, false, kurzMnoz, "Po\u010det jednotek pro p\u0159evodn\u00ed kurz");
        String iban = dokl.getBspBan() != null ? dokl.getBspBan().getIban() : "";
        writeStringInnerTrim(writer, 34, false, iban, "IBAN - mezin\u00e1rodn\u00ed \u010d\u00edslo \u00fa\u010dtu");
        String nazevBanky = dokl.getBspBan() != null ? dokl.getBspBan().getNazBanky() : "";
        writeString(writer, 70, false, nazevBanky, "N\u00e1zev banky");
        String bic = dokl.getBspBan() != null ? dokl.getBspBan().getBic() : "";
        writeStringInnerTrim(writer, 11, false, bic, "SWIFT - BIC k\u00f3d banky");
        writeString(writer, 35, false, "", "Intern\u00ed k\u00f3d dodavatele u kupuj\u00edc\u00edho");
        // "AE" marks a document that carries reverse-charge VAT; otherwise the field is blank.
        writeString(writer, 3, false, dokl.isDphPrenDoklad() ? "AE" : "", "P\u0159\u00edznak p\u0159enesen\u00ed da\u0148ov\u00e9 povinnosti");
        // The fields above must add up to exactly 594 characters before the line break. The HDD
        // record then follows immediately as part of the header.
        assertPosition(594);
        writeLN(writer);

        // hdd - header dodavatel/odberatel
        writeHDD(writer, dokl, nastaveni);
    }

    /**
     * Urci, zda je nutne vyplnit datum uskutecneni zdanitelneho plneni
     */
    private boolean isDatumUskutecneniZdanPlneniRequired(DoklFak dokl) throws EDIException {
        try {
            // The settings are loaded only for accounting documents, because && short-circuits. A
            // failure while reading them is rethrown as an EDIException.
            return dokl.isUcetni() && project.getNastaveni(dokl.getDatumDokladuProDph()).isPlatceDph();
        } catch (WSDaoLocalizedException e) {
            throw new EDIException("Chyba p\u0159i \u010dten\u00ed nastaven\u00ed", e);
        }
    }

    /**
     * Vyhledani adresy dle Ean kodu
     */
    protected Adresar najdiAdresuProEan(String ean) throws EDIException {
        // Opens the address-book service just for this lookup and returns the first entry whose
        // eanKod equals the argument. Callers treat a null result as no match. The service is
        // closed in finally, and a DAO failure becomes an EDIException. In EPICO mode this runs
        // once in writeHeader and once in writeHDD for the same EAN.
        WSBaseService bs = new WSBaseService(UctoFormConstants.ADR_FIR_ID, null, project);
        try {
            final AdresarBLImpl adrBL = (AdresarBLImpl) bs.getMasterVoBL();
            WSFilters.WSFilter filter = WSFilters.eq("eanKod", ean);
            return adrBL.findFirstTO(filter);
        } catch (WSDaoException ex) {
            throw new EDIException("Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed adres\u00e1\u0159e", ex);
        } finally {
            bs.close();
        }
    }

    @Override
    public void writeFooter(PrintWriter writer, DoklFak dokl, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
        // The standard order is used unless EPICO mode yields a replacement buyer EAN, which is
        // the same test as in writeHeader and writeHDD.
        boolean poradiStandard = true;
        String eanKupujiciho = dokl.getEanKod();
        boolean ediEpico = paramProvider.isTrue(Parameter.EDI_EPICO);
        if (ediEpico) {
            String eanNahrazuje = paramProvider.getStringValue(Parameter.EDI_EPICO_EAN_SWITCH, eanKupujiciho);
            if (eanNahrazuje != null) {
                // In EPICO mode the REG record is forced even without reverse-charge VAT, the
                // order becomes REG, SUM, TXT, and no ERT record is written.
                poradiStandard = false;
                // EPICO: REG se zapise vzdy a poradi sekci je REG, SUM, TXT
                writeRegIfNeeded(writer, dokl, true);
                writeSUM(writer, dokl);
                writeTXT(writer, dokl, nastaveni);
            }

        }
        // Standard order: TXT, then REG only when the document has reverse-charge VAT, then SUM,
        // then ERT only for a domestic invoice in foreign currency.
        if (poradiStandard) {
            // txt - popisny text
            writeTXT(writer, dokl, nastaveni);
            // prenesena danova povinnost
            writeRegIfNeeded(writer, dokl, false);
            //sum - souhrny
            writeSUM(writer, dokl);
            //ert - souhrny v domaci mene u tuzemske faktury v cizi mene
            writeErtIfNeeded(writer, dokl, nastaveni);
        }

    }

    private void writeErtIfNeeded(PrintWriter writer, DoklFak doklad, Nastaveni nastaveni) throws EDIException {
        // A document with no country counts as domestic, as does one whose country equals the
        // legislation country of the settings, compared without regard to version. ERT is written
        // only when the document is both in foreign currency and domestic.
        boolean isCiziMena = project.isCiziMena(doklad.getMena());
        Stat statLeg = nastaveni.getStatLegislativa();
        boolean isDomaciFaktura = doklad.getStat() == null || statLeg.equalsIgnoreVersion(doklad.getStat());
        if (isCiziMena && isDomaciFaktura) {
            // ERT repeats the tax bases and VAT in home currency: the getters here have no Men
            // suffix, whereas SUM uses the currency amounts for a foreign-currency document.
            // Unlike SUM, the rounding items are not subtracted.
            writeString(writer, 3, true, "ERT", "uvozen\u00ed 'ERT'");
            writeDouble(writer, 12, 2, true, doklad.getSumOsv(), "Z\u00e1klad da\u0148ov\u00e9 skupiny 0 (osvobozeno)");
            writeDouble(writer, 12, 2, true, doklad.getSumZklSniz(), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1 (sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, doklad.getSumZklZakl(), "Z\u00e1klad da\u0148ov\u00e9 skupiny 2 (z\u00e1kladn\u00ed)");
            writeDouble(writer, 12, 2, true, doklad.getSumDphSniz(), "DPH da\u0148. skupiny 1");
            writeDouble(writer, 12, 2, true, doklad.getSumDphZakl(), "DPH da\u0148. skupiny 2");
            writeDouble(writer, 12, 2, true, doklad.getSumZklSniz2(), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, doklad.getSumDphSniz2(), "DPH da\u0148. skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            // The reverse-charge bases per original rate come from getSumZklByPuvSzbDphK, which
            // always sums the items' home-currency base.
            List<PolDokl> dphPrenPolozkyDokladu = doklad.getDphPrenPolozkyDokladu();
            Map<String, BigDecimal> sumZklBySzbDphK = getSumZklByPuvSzbDphK(dphPrenPolozkyDokladu);
            writeDouble(writer, 12, 2, true, sumZklBySzbDphK.get("typSzbDph.dphSniz"), "Z\u00e1klad da\u0148.skupiny 1 (sn\u00ed\u017een\u00e1) - p\u0159enes.da\u0148.povinnost");
            writeDouble(writer, 12, 2, true, sumZklBySzbDphK.get("typSzbDph.dphSniz2"), "Z\u00e1klad da\u0148.skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1) - p\u0159enes.da\u0148.pov.");
            writeDouble(writer, 12, 2, true, sumZklBySzbDphK.get("typSzbDph.dphZakl"), "Z\u00e1klad da\u0148.skupiny 2 (z\u00e1kladn\u00ed) - p\u0159enes.da\u0148.povinnost");
        }
    }

    /**
     * Zapise sekci HDD - kupujici a dodavatel
     */
    public void writeHDD(PrintWriter writer, Doklad doklad, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
        // Buyer name and address come from the document unless EPICO supplies a replacement EAN
        // that matches an address-book entry, in which case all four values come from that entry.
        // Supplier data always comes from the settings.
        String eanKupujiciho = doklad.getEanKod();
        String nazevFirmy = doklad.getNazFirmy();
        String ulice = doklad.getUlice();
        String mesto = doklad.getMesto();
        String psc = doklad.getPsc();
        boolean ediEpico = paramProvider.isTrue(Parameter.EDI_EPICO);
        if (ediEpico) {
            String eanNahrazuje = paramProvider.getStringValue(Parameter.EDI_EPICO_EAN_SWITCH, eanKupujiciho);
            if (eanNahrazuje != null) {
                Adresar adresa = najdiAdresuProEan(eanNahrazuje);
                if (adresa != null) {
                    nazevFirmy = adresa.getNazev();
                    ulice = adresa.getUlice();
                    mesto = adresa.getMesto();
                    psc = adresa.getPsc();
                }
            }
        }
        // Only the first name line and the first street line are filled for each party; the other
        // lines are written as empty fields to keep the positions.
        writeString(writer, 3, true, "HDD", "uvozen\u00ed 'HDD'");
        writeString(writer, 35, true, nazevFirmy, "Kupuj\u00edc\u00ed - obchodn\u00ed jm\u00e9no - 1");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - obchodn\u00ed jm\u00e9no - 2");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - obchodn\u00ed jm\u00e9no - 3");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - obchodn\u00ed jm\u00e9no - 4");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - obchodn\u00ed jm\u00e9no - 5");
        writeString(writer, 35, true, ulice, "Kupuj\u00edc\u00ed - adresa - ulice a \u010d\u00edslo - 1");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - adresa - ulice a \u010d\u00edslo - 2");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - adresa - ulice a \u010d\u00edslo - 3");
        writeString(writer, 35, false, "", "Kupuj\u00edc\u00ed - adresa - ulice a \u010d\u00edslo - 4");
        writeString(writer, 35, false, mesto, "Kupuj\u00edc\u00ed - adresa - m\u00edsto");
        writeString(writer, 6, false, psc, "Kupuj\u00edc\u00ed - adresa - PS\u010c");
        writeString(writer, 35, true, nastaveni.getNazFirmy(), "Dodavatel - obchodn\u00ed jm\u00e9no - 1");
        writeString(writer, 35, false, "", "Dodavatel - obchodn\u00ed jm\u00e9no - 2");
        writeString(writer, 35, false, "", "Dodavatel - obchodn\u00ed jm\u00e9no - 3");
        writeString(writer, 35, false, "", "Dodavatel - obchodn\u00ed jm\u00e9no - 4");
        writeString(writer, 35, false, "", "Dodavatel - obchodn\u00ed jm\u00e9no - 5");
        writeString(writer, 35, true, nastaveni.getUlice(), "Dodavatel - adresa - ulice a \u010d\u00edslo - 1");
        writeString(writer, 35, false, "", "Dodavatel - adresa - ulice a \u010d\u00edslo - 2");
        writeString(writer, 35, false, "", "Dodavatel - adresa - ulice a \u010d\u00edslo - 3");
        writeString(writer, 35, false, "", "Dodavatel - adresa - ulice a \u010d\u00edslo - 4");
        writeString(writer, 35, false, nastaveni.getMesto(), "Dodavatel - adresa - m\u00edsto");
        writeString(writer, 6, false, nastaveni.getPsc(), "Dodavatel - adresa - PS\u010c");
        // The HDD record must be exactly 715 characters long.
        assertPosition(715);
        writeLN(writer);
    }

    public void writeTXT(PrintWriter writer, Doklad doklad, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
        writeString(writer, 3, true, "TXT", "uvozen\u00ed 'TXT'");
        writeString(writer, 140, false, nastaveni.getSpisZnac(), "\u00dadaje o z\u00e1pise dodavatele v obchodn\u00edm rejst\u0159\u00edku.");
        // Each non-blank part is added with a leading space and the result is trimmed once at the
        // end. For example, a description "X" and phone "123" give " X 123", which is written as
        // "X 123". The parts are joined in the order description, phone, e-mail, fax.
        String text = "";
        if (!WSValidationUtil.isBlank(doklad.getPopis())) {
            text = text + " " + doklad.getPopis();
        }
        if (!WSValidationUtil.isBlank(nastaveni.getTel())) {
            text = text + " " + nastaveni.getTel();
        }
        if (!WSValidationUtil.isBlank(nastaveni.getEmail())) {
            text = text + " " + nastaveni.getEmail();
        }
        if (!WSValidationUtil.isBlank(nastaveni.getFax())) {
            text = text + " " + nastaveni.getFax();
        }
        writeString(writer, 560, false, text.trim(), "Dopl\u0148uj\u00edc\u00ed text");
        // The TXT record must be exactly 703 characters long: 3 + 140 + 560.
        assertPosition(703);
        writeLN(writer);
    }

    /**
     * Collects, per VAT rate group, the amounts of the rounding and VAT-recap correction items so
     * that writeSUM can take them out of the document totals. The currency flag chooses between
     * document-currency and home-currency amounts.
     */
    private static class SumyZaokrouhleni {

        private boolean ciziMena;
        BigDecimal osv = BigDecimal.ZERO;
        BigDecimal zklSniz = BigDecimal.ZERO;
        BigDecimal zklSniz2 = BigDecimal.ZERO;
        BigDecimal zklZakl = BigDecimal.ZERO;
        BigDecimal zklCelkem = BigDecimal.ZERO;
        BigDecimal dphSniz = BigDecimal.ZERO;
        BigDecimal dphSniz2 = BigDecimal.ZERO;
        BigDecimal dphZakl = BigDecimal.ZERO;
        BigDecimal dphCelkem = BigDecimal.ZERO;
        BigDecimal sumCelkem = BigDecimal.ZERO;

        public SumyZaokrouhleni(boolean ciziMena) {
            this.ciziMena = ciziMena;
        }

        /**
         * Items not marked for automatic rounding add nothing.
         */
        public void add(PolDokl polozka) {
            if (!polozka.isAutoZaokr()) {
                return;
            }

            // castky se berou v mene dokladu, pripadne v domaci mene
            BigDecimal zkl, dph, sum;
            if (ciziMena) {
                zkl = WSMath.bd(polozka.getSumZklMen());
                dph = WSMath.bd(polozka.getSumDphMen());
                sum = WSMath.bd(polozka.getSumCelkemMen());
            } else {
                zkl = WSMath.bd(polozka.getSumZkl());
                dph = WSMath.bd(polozka.getSumDph());
                sum = WSMath.bd(polozka.getSumCelkem());
            }
            // An exempt item adds only to the exempt base; the three rate groups add both base and
            // VAT. An item with any other rate type still adds to the three totals below.
            if ("typSzbDph.dphOsv".equals(polozka.getTypSzbDphK())) {
                osv = osv.add(zkl);
            } else if ("typSzbDph.dphSniz".equals(polozka.getTypSzbDphK())) {
                zklSniz = zklSniz.add(zkl);
                dphSniz = dphSniz.add(dph);
            } else if ("typSzbDph.dphSniz2".equals(polozka.getTypSzbDphK())) {
                zklSniz2 = zklSniz2.add(zkl);
                dphSniz2 = dphSniz2.add(dph);
            } else if ("typSzbDph.dphZakl".equals(polozka.getTypSzbDphK())) {
                zklZakl = zklZakl.add(zkl);
                dphZakl = dphZakl.add(dph);
            }
            zklCelkem = zklCelkem.add(zkl);
            dphCelkem = dphCelkem.add(dph);
            sumCelkem = sumCelkem.add(sum);
        }

    }

    /**
     * Pokud dokument obsahuje prenesenou danovou povinnost (nebo je text vynucen), zapise radek REG
     */
    protected void writeRegIfNeeded(PrintWriter writer, DoklFak dokl, boolean vynutitRegText) throws EDIException {
        // An empty or blank text means there is nothing to write, so no REG record is produced.
        String regText = prepareRegText(dokl, vynutitRegText);
        if (StringUtils.isNotBlank(regText)) {
            writeREG(writer, regText);
        }
    }

    /**
     * REG carries one free text in a field 512 characters wide and has no fixed-length check
     * before its line break.
     */
    private void writeREG(PrintWriter writer, String regTxt) throws EDIException {
        writeString(writer, 3, true, "REG", "uvozen\u00ed 'REG'");
        writeString(writer, 512, false, regTxt, "Voln\u00e9 texty po\u017eadovan\u00e9 ze z\u00e1kona o DPH");
        writeLN(writer);
    }

    /**
     * Export celkovych hodnot dokladu
     */
    public void writeSUM(PrintWriter writer, Doklad doklad) throws EDIException {
        writeString(writer, 3, true, "SUM", "uvozen\u00ed 'SUM'");
        // Every tax base and VAT amount below is the document total minus the matching sum from
        // the rounding and correction items. For example, a standard-rate base of 1000.40 with a
        // rounding item base of 0.40 is written as 1000.00. The VAT rates themselves are written
        // unchanged.
        boolean isCiziMena = project.isCiziMena(doklad.getMena());
        SumyZaokrouhleni sumZaokr = new SumyZaokrouhleni(isCiziMena);
        // zaokrouhlovaci polozky a korekce rekapitulace DPH se od souhrnu odecitaji
        for (PolDokl polozka : doklad.getZaokrPolozkyDokladu().values()) {
            sumZaokr.add(polozka);
        }
        for (PolDokl polozka : doklad.getPolozkyKorekceRekapitulaceDph().values()) {
            sumZaokr.add(polozka);
        }

        if (isCiziMena) {
            // Foreign-currency document: the Men totals are used, and the helper sums the items'
            // Men amounts, so both sides of each subtraction are in the document currency.
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumOsvMen()).subtract(sumZaokr.osv), "Z\u00e1klad da\u0148ov\u00e9 skupiny 0 (osvobozeno)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklSnizMen()).subtract(sumZaokr.zklSniz), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1 (sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklZaklMen()).subtract(sumZaokr.zklZakl), "Z\u00e1klad da\u0148ov\u00e9 skupiny 2 (z\u00e1kladn\u00ed)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklCelkemMen()).subtract(sumZaokr.zklCelkem), "Cena bez DPH celkem");

            writeDouble(writer, 5, 2, true, doklad.getSzbDphSniz(), "Sazba DPH skupiny 1");
            writeDouble(writer, 5, 2, true, doklad.getSzbDphZakl(), "Sazba DPH skupiny 2");

            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphSnizMen()).subtract(sumZaokr.dphSniz), "DPH da\u0148. skupiny 1");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphZaklMen()).subtract(sumZaokr.dphZakl), "DPH da\u0148. skupiny 2");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphCelkemMen()).subtract(sumZaokr.dphCelkem), "DPH da\u0148 celkem");
        } else {
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumOsv()).subtract(sumZaokr.osv), "Z\u00e1klad da\u0148ov\u00e9 skupiny 0 (osvobozeno)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklSniz()).subtract(sumZaokr.zklSniz), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1 (sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklZakl()).subtract(sumZaokr.zklZakl), "Z\u00e1klad da\u0148ov\u00e9 skupiny 2 (z\u00e1kladn\u00ed)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklCelkem()).subtract(sumZaokr.zklCelkem), "Cena bez DPH celkem");

            writeDouble(writer, 5, 2, true, doklad.getSzbDphSniz(), "Sazba DPH skupiny 1");
            writeDouble(writer, 5, 2, true, doklad.getSzbDphZakl(), "Sazba DPH skupiny 2");

            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphSniz()).subtract(sumZaokr.dphSniz), "DPH da\u0148. skupiny 1");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphZakl()).subtract(sumZaokr.dphZakl), "DPH da\u0148. skupiny 2");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphCelkem()).subtract(sumZaokr.dphCelkem), "DPH da\u0148 celkem");
        }

        // Consumption tax is fixed at 0 and the total quantity is written as an empty field.
        writeDouble(writer, 12, 2, false, 0.0, "Spot\u0159ebn\u00ed da\u0148 celkem (K\u010d)");
        writeDouble(writer, 12, 3, false, (Double) null, "Mno\u017estv\u00ed celkem");

        // The line count skips fee items, matching the items that getPolozkyDokladu keeps. The
        // line total still adds the base of every EDI item, fees included.
        int pocetPolozek = 0;
        double sumPolozek = 0;
        for (PolDokl polozka : doklad.getPolozkyDokladuEdi()) {
            if (isNotPoplatek(polozka)) {
                pocetPolozek++;
            }
            if (isCiziMena) {
                sumPolozek += polozka.getSumZklMen();
            } else {
                sumPolozek += polozka.getSumZkl();
            }
        }
        writeDouble(writer, 12, 2, false, sumPolozek, "\u0158\u00e1dkov\u00e9 polo\u017eky celkem");

        // All invoice-level extra discounts and surcharges are written as zero.
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 0 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 0 abs");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 1 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 1 abs");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 2 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 2 abs");
        writeDouble(writer, 7, 3, false, 0.0, "Dodate\u010dn\u00e1 sleva na fakturu jako celek v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodate\u010dn\u00e1 sleva na fa. (absolutn\u011b)");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 0 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 0 abs.");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 1 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 1 abs.");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 2 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 2 abs.");
        writeDouble(writer, 7, 3, false, 0.0, "Dodate\u010dn\u00e1 p\u0159ir\u00e1\u017eka na fakturu jako celek v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodate\u010dn\u00e1 p\u0159ir\u00e1\u017eka na fa. (absolutn\u011b)");

        // The invoiced total is the full document total, with rounding included.
        if (isCiziMena) {
            writeDouble(writer, 12, 2, true, doklad.getSumCelkemMen(), "Fakturov\u00e1no celkem");
        } else {
            writeDouble(writer, 12, 2, true, doklad.getSumCelkem(), "Fakturov\u00e1no celkem");
        }
        writeDouble(writer, 7, 3, false, 0.0, "Procento z\u00e1lohov\u00e9 platby");
        writeDouble(writer, 12, 2, false, 0.0, "\u010c\u00e1stka z\u00e1lohov\u00e9 platby");
        if (isCiziMena) {
            // Paid advances are always 0 here, so the amount due equals the invoiced total.
            double zalohy = 0;
            writeDouble(writer, 12, 2, false, zalohy, "Zaplacen\u00e9 z\u00e1lohy celkem");
            writeDouble(writer, 12, 2, true, doklad.getSumCelkemMen() - zalohy, "K \u00fahrad\u011b (zb\u00fdv\u00e1 uhradit)");
        } else {
            double zalohy = 0;
            writeDouble(writer, 12, 2, false, zalohy, "Zaplacen\u00e9 z\u00e1lohy celkem");
            writeDouble(writer, 12, 2, true, doklad.getSumCelkem() - zalohy, "K \u00fahrad\u011b (zb\u00fdv\u00e1 uhradit)");
        }

        // The rounding difference is the total amount of the rounding and correction items
        // gathered above.
        writeDouble(writer, 12, 2, false, sumZaokr.sumCelkem, "Rozd\u00edl zaokrouhlen\u00ed");

        writeNumber(writer, 6, false, pocetPolozek, "Po\u010det \u0159\u00e1dk\u016f (LIN) v dokumentu");

        // The second reduced rate group is written after the line count, in the same currency and
        // with the same rounding subtraction as the groups above.
        if (isCiziMena) {
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklSniz2Men()).subtract(sumZaokr.zklSniz2), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 5, 2, true, doklad.getSzbDphSniz2(), "Sazba DPH skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphSniz2Men()).subtract(sumZaokr.dphSniz2), "DPH da\u0148. skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
        } else {
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumZklSniz2()).subtract(sumZaokr.zklSniz2), "Z\u00e1klad da\u0148ov\u00e9 skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 5, 2, true, doklad.getSzbDphSniz2(), "Sazba DPH skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
            writeDouble(writer, 12, 2, true, WSMath.bd(doklad.getSumDphSniz2()).subtract(sumZaokr.dphSniz2), "DPH da\u0148. skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1)");
        }

        writeDouble(writer, 7, 3, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 1.2 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. sl. na fa. jako celek v da\u0148. sk. 1.2 abs.");
        writeDouble(writer, 7, 3, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 1.2 v %");
        writeDouble(writer, 12, 2, false, 0.0, "Dodat. p\u0159ir. na fa. jako celek v da\u0148. sk. 1.2 abs.");
        
        // The reverse-charge bases per original rate are optional fields here, whereas they are
        // required in ERT.
        List<PolDokl> dphPrenPolozkyDokladu = doklad.getDphPrenPolozkyDokladu();
        Map<String, BigDecimal> sumZklBySzbDphK = getSumZklByPuvSzbDphK(dphPrenPolozkyDokladu);
        writeDouble(writer, 12, 2, false, sumZklBySzbDphK.get("typSzbDph.dphSniz"), "Z\u00e1klad da\u0148.skupiny 1 (sn\u00ed\u017een\u00e1) - p\u0159enes.da\u0148.povinnost");
        writeDouble(writer, 12, 2, false, sumZklBySzbDphK.get("typSzbDph.dphSniz2"), "Z\u00e1klad da\u0148.skupiny 1.2 (druh\u00e1 sn\u00ed\u017een\u00e1) - p\u0159enes.da\u0148.pov.");
        writeDouble(writer, 12, 2, false, sumZklBySzbDphK.get("typSzbDph.dphZakl"), "Z\u00e1klad da\u0148.skupiny 2 (z\u00e1kladn\u00ed) - p\u0159enes.da\u0148.povinnost");
        // The SUM record must be exactly 461 characters long.
        assertPosition(461);
        writeLN(writer);
    }

    /**
     * Sumuje zaklady dane na polozkach podle jejich puvodni sazby dane.
     * Vysledkem je mapa s klici = kody typu dph (typSzbDph.dphOsv...)
     * a hodnotami = soucet zakladu dane na polozkach s danou puvodni sazbou.
     * Polozky, ktere nemaji vyplnenou puvodni sazbu dane, jsou ignorovany
     * (s varovanim v logu).
     */
    protected Map<String, BigDecimal> getSumZklByPuvSzbDphK(List<PolDokl> polozky) {
        // All four keys are present from the start, so a lookup for any of them never returns
        // null. Items whose original rate type is outside these four are skipped without a
        // warning. The items' home-currency base is always used, whatever the document currency.
        // For example, two items with original standard rate and bases 100 and 50 give
        // "typSzbDph.dphZakl" = 150.
        Map<String, BigDecimal> sumZklSums = new HashMap<String, BigDecimal>();
        sumZklSums.put("typSzbDph.dphOsv", BigDecimal.ZERO);
        sumZklSums.put("typSzbDph.dphSniz", BigDecimal.ZERO);
        sumZklSums.put("typSzbDph.dphSniz2", BigDecimal.ZERO);
        sumZklSums.put("typSzbDph.dphZakl", BigDecimal.ZERO);
        for(PolDokl pol : polozky) {
            // An item without an original VAT rate is logged with its row number, code and name,
            // and then skipped.
            if(pol.getSazbaDphPuv()==null){
                LOG.warn(String.format("Polo\u017eka \u010d. %d: %s-%s nam\u00e1 vypln\u011bnu p\u016fvodn\u00ed sazbu DPH!", 
                        pol.getCisRad(), pol.getKod(), pol.getNazev()));
                continue;
            }
            final String typSzbDphK = pol.getSazbaDphPuv().getTypSzbDphK();
            BigDecimal sumZkl = sumZklSums.get(typSzbDphK);
            if (sumZkl != null) {
                BigDecimal sumZklPol = WSMath.bd(pol.getSumZkl());
                sumZklSums.put(typSzbDphK, sumZkl.add(sumZklPol));
            }
        }
        return sumZklSums;
    }

    @Override
    public void writeLine(int lineNo, PrintWriter writer, Doklad doklad, PolDokl pol) throws EDIException {
        // The parameter decides whether the item EAN field is required or optional.
        boolean polEanRequired = paramProvider.isTrue(Parameter.EDI_FAV_LIN_EAN_ZBOZI_POVINNY);

        writeString(writer, 3, true, "LIN", "uvozen\u00ed 'LIN'");
        writeNumber(writer, 6, true, lineNo, "\u010c\u00edslo \u0159\u00e1dku");
        writeString(writer, 25, polEanRequired, pol.getEanKod(), "EAN zbo\u017e\u00ed");
        writeString(writer, 25, false, pol.getKod(), "\u010c\u00edslo zbo\u017e\u00ed dodavatele");
        // Every line is written with item type "Z".
        writeString(writer, 3, true, "Z", "Typ polo\u017eky");

        writeDouble(writer, 12, 3, true, getDodaneMnozstvi(pol), "Mno\u017estv\u00ed");
        writeDouble(writer, 12, 2, true, pol.getCenaMj(), "Cena za jednotku p\u0159ed ode\u010dten\u00edm slev");
        double sleva = 0.0;
        // With the document discount applied, the two discounts combine multiplicatively. For
        // example, an item discount of 10% and a document discount of 5% give (1 - 0.9 × 0.95) ×
        // 100 = 14.5%, which is then rounded. Otherwise only the item's own discount is written.
        if (pol.isUplSlevaDokl()) {
            sleva = (1 - (1 - pol.getSlevaPol() / 100) * (1 - pol.getSlevaDokl() / 100)) * 100;
            sleva = WSMath.roundFraction(sleva);
        } else {
            sleva = pol.getSlevaPol();
        }
        sleva = WSMath.fixNegativeZero(sleva);

        writeDouble(writer, 7, 3, false, sleva, "Sleva na polo\u017ece");
        boolean isCiziMena = project.isCiziMena(doklad.getMena());
        double sumPoplatku = 0;
        double sumRecyklPoplatku = 0;

        // Sums the bases of all fee items attached to this line, in document currency for
        // foreign-currency documents.
        sumPoplatku = pol.getPoplatkyPolDokl().stream()
                .mapToDouble(polSuma -> isCiziMena ? polSuma.getSumZklMen() : polSuma.getSumZkl()).sum();

        // recyklacni poplatky odpovidajici poplatkum z ceniku polozky
        sumRecyklPoplatku = pol.getPoplatkyPolDokl().stream()
                .map(poplatekPol -> pol.getCenik().getPoplatky().stream()
                        .filter(poplatek -> poplatek.getCenik().equals(poplatekPol.getCenik())
                        && (poplatekPol.getMnozMj() / pol.getMnozMj() == poplatek.getMnozMj()
                        && "typPoplatku.recyklacni".equals(poplatek.getTypPoplatkuK()))
                        ).findFirst()
                        .map(polSuma -> isCiziMena ? poplatekPol.getSumZklMen() : poplatekPol.getSumZkl())
                        .orElse(0.0)
                ).reduce(sumRecyklPoplatku, (accumulator, item) -> accumulator + item);

        // Per-unit values divide by the line quantity; a zero quantity keeps the total so that
        // nothing is divided by zero.
        double poplZaPolozku = pol.getMnozMj() != 0 ? sumPoplatku / pol.getMnozMj() : sumPoplatku;
        double recPoplZaPolozku = pol.getMnozMj() != 0 ? sumRecyklPoplatku / pol.getMnozMj() : sumRecyklPoplatku;

        // The line price includes all its fees. For example, a base of 90, fees of 10 and quantity
        // 4 give 100 for the line and 25.00 per unit after discount. The per-unit discount below
        // is the unit price plus the fee per unit minus that value: 25 + 2.5 - 25.00 = 2.50.
        double cenaZaPolozku = (isCiziMena ? pol.getSumZklMen() : pol.getSumZkl()) + sumPoplatku;
        double cenaPoSleve = pol.getMnozMj() != 0 ? cenaZaPolozku / pol.getMnozMj() : cenaZaPolozku;

        cenaPoSleve = WSMath.round(cenaPoSleve, 2);
        // Both lookups cast the item to PolFak and open their own services, once per line, and
        // only when their parameters are on.
        String cisloDodacihoListu = getCisloDodacihoListu((PolFak) pol);
        String cisloObjednavky = getCisloObjednavkyZakaznika((PolFak) pol);
        boolean uvadetDphPolozky = paramProvider.isTrue(Parameter.EDI_FAV_LIN_CASTKA_DPH_UVADET);
        // The VAT amount is written only when the parameter is on; otherwise the field is empty.
        Double sumDph = uvadetDphPolozky ? pol.getSumDph() : null;

        writeDouble(writer, 12, 2, false, pol.getCenaMj() + poplZaPolozku
                - cenaPoSleve, "\u010c\u00e1stka slevy na jednotku (absolutn\u011b)");
        writeDouble(writer, 12, 2, false, cenaPoSleve, "Cena za jednotku po ode\u010dten\u00ed slev");
        writeDouble(writer, 12, 2, true, cenaZaPolozku, "Celkov\u00e1 cena za polo\u017eku");
        writeDouble(writer, 5, 2, false, pol.getSzbDph(), "Sazba DPH");
        writeString(writer, 3, false, getMernaJednotka(pol), "Faktura\u010dn\u00ed m\u011brn\u00e1 jednotka");
        writeDouble(writer, 12, 3, false, getPocetSpotrebitelskychJednotekVBaleni(pol), "Po\u010det spot\u0159ebitelsk\u00fdch jedn. ve fakt. jedn.");
        writeString(writer, 15, false, "", "Skupina spot\u0159ebn\u00ed dan\u011b-k\u00f3d");
        writeDouble(writer, 12, 3, false, 0.0, "Z\u00e1klad pro spot\u0159ebn\u00ed da\u0148 (mno\u017estv\u00ed)");
        writeDouble(writer, 12, 2, false, 0.0, "\u010c\u00e1stka spot\u0159ebn\u00ed dan\u011b");
        // At line level the ordering-party EAN is the document's billing-point EAN. Unlike the
        // header, it does not follow the ordering-party parameter or the EPICO substitution.
        writeString(writer, 17, false, doklad.getFaEanKod(), "EAN objednatele");
        writeString(writer, 17, false, doklad.getMistUrc() != null ? doklad.getMistUrc().getEanKod() : "", "EAN m\u00edsta dod\u00e1n\u00ed");
        writeDate(writer, false, null, "Datum dod\u00e1n\u00ed");
        writeString(writer, 15, false, cisloObjednavky, "\u010c\u00edslo objedn\u00e1vky z\u00e1kazn\u00edka");
        writeDate(writer, false, null, "Datum vystaven\u00ed objedn\u00e1vky");
        writeString(writer, 15, false, "", "\u010c\u00edslo objedn\u00e1vky u dodavatele");
        writeDate(writer, false, null, "Datum p\u0159ijet\u00ed objedn\u00e1vky u dodavatele");
        writeString(writer, 15, false, cisloDodacihoListu, "\u010c\u00edslo dodac\u00edho listu");
        writeDate(writer, false, null, "Datum vystaven\u00ed dodac\u00edho listu");

        // Repeats the credit-note reference that writeHeader stored for this invoice.
        writeString(writer, 3, false, referenceDobropis.vyznamRefCisla, "V\u00fdznam ref. \u010d\u00edsla faktury");
        writeString(writer, 15, false, referenceDobropis.refCislo, "Referen\u010dn\u00ed \u010d\u00edslo faktury (z\u00e1lohov\u00e9 apod.)");
        writeDate(writer, false, referenceDobropis.refDate, "Datum vztahuj\u00edc\u00ed se k ref. \u010d\u00edslu fakktury");

        writeDouble(writer, 8, 0, false, (Double) null, "Stav salda vratn\u00fdch obal\u016f za danou cenu");
        writeDouble(writer, 8, 0, false, (Double) null, "Obaly dodan\u00e9");
        writeDouble(writer, 8, 0, false, (Double) null, "Obaly vr\u00e1cen\u00e9");
        writeDouble(writer, 8, 0, false, (Double) null, "Stav salda vrat. obal\u016f jednoho typu celkem");
        writeString(writer, 70, false, pol.getNazev(), "Dodate\u010dn\u00e1 specifikace - voln\u00fd text");
        writeString(writer, 6, false, "", "\u010c\u00edslo \u0159\u00e1dku objedn\u00e1vky z\u00e1kazn\u00edka");
        writeString(writer, 25, false, "", "\u010c\u00edslo zbo\u017e\u00ed podle kupuj\u00edc\u00edho");
        writeString(writer, 25, false, "", "\u010c\u00edslo zbo\u017e\u00ed podle celn\u00edho sazebn\u00edku");

        writeDouble(writer, 12, 2, false, sumDph, "\u010c\u00e1stka DPH na \u0159\u00e1dku");
        writeDouble(writer, 12, 2, false, (Double) null, "Celkov\u00e1 cena za polo\u017eku s DPH");
        writeDouble(writer, 12, 2, false, (Double) null, "Celkov\u00e1 \u010d\u00e1stka slevy na \u0159\u00e1dku");

        writeString(writer, 70, false, "", "Voln\u00fd text - dopl\u0148kov\u00e9 informace 1");
        writeString(writer, 70, false, "", "Voln\u00fd text - dopl\u0148kov\u00e9 informace 2");
        writeString(writer, 70, false, "", "Voln\u00fd text - dopl\u0148kov\u00e9 informace 3");
        writeString(writer, 70, false, "", "Voln\u00fd text - dopl\u0148kov\u00e9 informace 4");
        writeString(writer, 70, false, "", "Voln\u00fd text - dopl\u0148kov\u00e9 informace 5");

        // "AE" marks an item that the document treats as reverse-charge.
        writeString(writer, 3, false, doklad.isDphPrenPol(pol) ? "AE" : "", "P\u0159\u00edznak p\u0159enesen\u00ed da\u0148ov\u00e9 povinnosti");
        writeDouble(writer, 12, 0, false, (Double) null, "Celkov\u00e1 hmotnost polo\u017eky na \u0159\u00e1dku (mno\u017e. x hmotn./jedn.)");

        writeString(writer, 3, false, "", "K\u00f3d zem\u011b p\u016fvodu zbo\u017e\u00ed");

        // The recycling total and the recycling amount per unit come from the matched fees above.
        writeDouble(writer, 12, 2, false, sumRecyklPoplatku, "Recykla\u010dn\u00ed p\u0159\u00edsp\u011bvek celkem za polo\u017eku");
        writeDouble(writer, 12, 2, false, (Double) null, "Autorsk\u00fd p\u0159\u00edsp\u011bvek celkem za polo\u017eku");
        writeDouble(writer, 12, 2, false, recPoplZaPolozku, "Recykla\u010dn\u00ed p\u0159\u00edsp\u011bvek na jednotku");
        writeDouble(writer, 12, 2, false, (Double) null, "Autorsk\u00fd p\u0159\u00edsp\u011bvek na jednotku");

        writeString(writer, 3, false, "", "Recykla\u010dn\u00ed p\u0159\u00edsp\u011bvek - m\u011brn\u00e1 jednotka");
        writeString(writer, 3, false, "", "Autorsk\u00fd p\u0159\u00edsp\u011bvek - m\u011brn\u00e1 jednotka");

        // The type text is written only when some recycling fee was matched with a positive
        // amount.
        String typRecPop = sumRecyklPoplatku > 0 ? "Recykla\u010dn\u00ed p\u0159\u00edsp\u011bvek" : "";
        writeString(writer, 35, false, typRecPop, "Typ recykla\u010dn\u00edho p\u0159\u00edsp\u011bvku");
        writeString(writer, 35, false, "", "Typ autorsk\u00e9ho p\u0159\u00edsp\u011bvku");
        // The LIN record must be exactly 1011 characters long.
        assertPosition(1011);
        writeLN(writer);
    }

    /**
     * Cislo objednavky zakaznika z navazane polozky obchodniho dokladu
     * (cislo dosle, jinak kod dokladu). Vyplni se jen pri zapnutem parametru.
     *
     * @param polFav polozka faktury
     * @return cislo objednavky
     * @throws cz.talretro.service.edi.EDIException chyba pri nacitani obchodniho dokladu
     */
    private String getCisloObjednavkyZakaznika(PolFak polFav) throws EDIException {
        // Returns "" when the parameter is off or when no linked trade item is found. Otherwise it
        // returns the linked trade document's received number, or the document code when that
        // number is blank. A DAO failure aborts the export.
        String cisloObjednavky = "";
        if (paramProvider.isTrue(Parameter.EDI_FAV_LIN_CISLO_OBJEDNAVKY_ZAKAZNIKA_UVADET)) {
            try (WSBaseService baseService = new WSBaseService(UctoFormConstants.NEZ_VAZBY_DOKL_ID, null, project)) {
                final VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl) baseService.getMasterVoBL();
                Optional<PolObch> polObch = vazbaDoklBL.findPolObchFromPolFak(polFav);
                cisloObjednavky = polObch.map(PolObch::getDoklObch).map(dokl -> StringUtils.defaultIfBlank(dokl.getCisDosle(), dokl.getKod())).orElse("");
            } catch (WSDaoException ex) {
                throw new EDIException("Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed obchodn\u00edho dokladu", ex);
            }
        }
        return cisloObjednavky;
    }

    /**
     * Nacist cislo dodaciho listu z dokladu prvni navazane skladove polozky.
     * 
     * EDI_FAV_LIN_CISLO_DODACIHO_LISTU_UVADET => povoleni vystupu
     * EDI_FAV_LIN_CISLO_DODACIHO_LISTU_VYCHOZI => vychozi hodnota
     * 
     * @param polFav polozka
     * @return cislo dodaciho listu, jinak kod skladoveho dokladu nebo vychozi hodnota
     * @throws cz.talretro.service.edi.EDIException chyba pri nacitani skladoveho dokladu
     */
    private String getCisloDodacihoListu(PolFak polFav) throws EDIException {
        // With the parameter on, only the first linked warehouse item is used: its document's
        // delivery-note number, or the document code when that number is empty.
        String cisloListu = "";
        if (paramProvider.isTrue(Parameter.EDI_FAV_LIN_CISLO_DODACIHO_LISTU_UVADET)) {
            try (WSBaseService baseService = new WSBaseService(UctoFormConstants.NEZ_VAZBY_DOKL_ID, null, project)) {
                final VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl) baseService.getMasterVoBL();

                List<PolSklad> polSklad = vazbaDoklBL.findPolSkladsFromPolFak(polFav);
                if (!polSklad.isEmpty()) {
                    Doklad doklSklad = polSklad.get(0).getDoklad();
                    cisloListu = StringUtils.defaultIfEmpty(doklSklad.getCisDodak(), doklSklad.getKod());
                }
            } catch (WSDaoException ex) {
                throw new EDIException("Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed skladov\u00e9ho dokladu", ex);
            }
        }
        // The configured default fills the value whenever it is still empty, also when the output
        // parameter is off.
        final String vychozi = paramProvider.getStringValue(Parameter.EDI_FAV_LIN_CISLO_DODACIHO_LISTU_VYCHOZI);
        cisloListu = StringUtils.defaultIfEmpty(cisloListu, vychozi);
        return cisloListu;
    }

    /**
     * Zjisti, zda polozka neni poplatkem jine polozky.
     *
     * @param pol polozka
     * @return true = neni poplatek
     */
    private boolean isNotPoplatek(PolDokl pol) {
        // An item counts as a fee exactly when it points to a parent item.
        return pol.getPoplatekParentPolDokl() == null;
    }

    /**
     * Polozky dokladu pro EDI bez poplatku
     */
    @Override
    protected List<PolDokl> getPolozkyDokladu(Doklad d) {
        // Fee items are excluded here, so they are not returned as lines of their own. writeLine
        // adds their amounts into their parent's price instead.
        return d.getPolozkyDokladuEdi().stream().filter(this::isNotPoplatek).collect(Collectors.toList());
    }

    /**
     * Text o prenesene danove povinnosti (z bundle), pokud ji doklad obsahuje
     * nebo je text vynucen.
     */
    protected String prepareRegText(Doklad d, boolean vynutitRegText) {
        // The text is the "danOdvadiPrijemce" title from the reports bundle. It is filled when the
        // document has reverse-charge VAT or the caller forces it, and otherwise stays empty,
        // which writeRegIfNeeded treats as nothing to write.
        String text = "";
        if (d.isDphPrenDoklad() || vynutitRegText) {
            text += project.getBundle().getTitle(WSBundleConstants.GID_REPORTS, "faktura", "danOdvadiPrijemce", true);
        }
        return text;
    }

    /**
     * Holds the three reference fields written in both HDR and LIN. Only a credit note whose
     * credited document was found fills them; the number starts as "" while the qualifier and date
     * start as null.
     */
    private class ReferenceFaktury {

        String vyznamRefCisla = null;
        String refCislo = "";
        Calendar refDate = null;
    }

}
