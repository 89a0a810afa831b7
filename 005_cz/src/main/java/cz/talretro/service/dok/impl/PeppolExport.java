package cz.talretro.service.dok.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.ExporterFactory;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.IncludePathMatcherImpl;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.stapler.export.XmlExportUrlResolver;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.xml.XSLTool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Export jednoho dokladu do formátu Peppol/UBL: doklad se zapíše jako Talretro XML,
 * převede XSLT transformací {@code peppol} a výsledek se posoudí podle kořenového
 * elementu. Místo UBL dokumentu může transformace vrátit element {@code peppol-chyba};
 * známé kódy odmítnutí se pak ohlásí jako {@link OdmitnutiException}.
 */
public final class PeppolExport {
    private PeppolExport() {
        // Utility.
    }

    /** Odmítnutí exportu s přiřazeným {@link Posudek}. */
    public static final class OdmitnutiException extends WSBusinessException {
        private static final long serialVersionUID = 1L;

        /**
         * Transient, so the verdict is not serialized with the exception. After deserialization
         * getPosudek returns null.
         */
        private final transient Posudek posudek;

        OdmitnutiException(Posudek posudek, String message) {
            super(message);
            this.posudek = posudek;
        }

        /**
         * @return důvod odmítnutí
         */
        public Posudek getPosudek() {
            return posudek;
        }
    }

    /** Délka začátku výstupu, ve kterém se hledá kořenový element a kód odmítnutí. */
    public static final int ODMITNUTI_LIMIT = 512;

    public static final Posudek ZADNY_DOKLAD = new Posudek("peppolZadnyDoklad",
            ("Peppol/UBL export umí jen JEDEN doklad, výběr ale neobsahuje žádný. "
                    + "Exportujte detail dokladu (.../faktura-vydana/{id}.peppol), ne seznam."));
    public static final Posudek VICE_DOKLADU = new Posudek("peppolViceDokladu",
            ("Peppol/UBL export umí jen JEDEN doklad, výběr jich obsahuje víc. "
                    + "Exportujte detail dokladu (.../faktura-vydana/{id}.peppol), ne seznam."));

    private static final Logger LOG = LoggerFactory.getLogger(PeppolExport.class);

    private static final String CHYBA_ELEMENT = "peppol-chyba";
    /**
     * Only these local root names count as a UBL document. A prefixed root such as ubl:Invoice
     * matches too, because KOREN drops the prefix.
     */
    private static final Set<String> KORENY_UBL = Set.of("Invoice", "CreditNote");
    /** Místní název prvního otevíracího elementu (přeskočí deklaraci/komentář/prefixy). */
    private static final Pattern KOREN = Pattern.compile("<(?![?!])(?:[\\w.-]+:)?([\\w.-]+)");

    /** Odmítnutí bez známého kódu. */
    private static final Posudek NEZNAME_ODMITNUTI = new Posudek("peppolDokladNelzeVyexportovat",
            ("Doklad nelze vyexportovat ve formátu Peppol."));

    private static final Posudek INTRA_EU_BEZ_DIC = new Posudek("peppolIntraEuBezDicOdberatele",
            ("Doklad vypadá jako intrakomunitní dodání do EU (přenesení daňové povinnosti "
                    + "na odběratele), ale odběratel nemá vyplněné DIČ, které je pro tento "
                    + "režim povinné (BR-IC-02). Doplňte DIČ odběratele."));

    /** Známé kódy odmítnutí hledané v chybovém výstupu transformace. */
    private static final Map<String, Posudek> ODMITNUTI = Map.of(
            "BR-IC-02", INTRA_EU_BEZ_DIC,
            "ZADNY-DOKLAD", ZADNY_DOKLAD,
            "VICE-DOKLADU", VICE_DOKLADU);

    /** Cesty relací, které se pro danou evidenci zahrnou do exportovaného XML. */
    private static final Map<EvidenceType, String> INCLUDES = Map.of(
            EvidenceType.FAKTURA_OUT, "/faktura-vydana/bankovniUcet,"
                    + "/faktura-vydana/typDokl,/faktura-vydana/statDph,"
                    + "/faktura-vydana/region,/faktura-vydana/mistUrc,"
                    + "/faktura-vydana/polozkyFaktury/faktura-vydana-polozka/cenik,"
                    + "/faktura-vydana/polozkyFaktury/faktura-vydana-polozka/clenDph,"
                    + "/faktura-vydana/firma,/faktura-vydana/vazby/vazba/a," + "/nastaveni/region");

    /**
     * Zjistí, zda evidence podporuje Peppol/UBL export (má definované cesty
     * a existuje pro ni XSLT soubor {@code peppol}).
     *
     * @param evidenceType evidence
     */
    public static boolean jePodporovana(EvidenceType evidenceType) throws WSBusinessException {
        // An evidence without include paths is unsupported even if a peppol XSLT exists. The file
        // is not looked up then.
        if (!INCLUDES.containsKey(evidenceType)) {
            return false;
        }
        // try-with-resources skips closing a null resource, so a missing XSLT just yields false.
        try (InputStream xslt = XSLTool.resolveFormatFile(false, "peppol", evidenceType)) {
            return xslt != null;
        } catch (IOException ex) {
            throw new WSBusinessException(ex.getMessage(), ex);
        }
    }

    /** Cesty z {@link #INCLUDES} převedené do tvaru pro {@link IncludePathMatcherImpl}. */
    static Collection<String> includes(EvidenceType evidenceType) {
        String cesty = INCLUDES.getOrDefault(evidenceType, "");
        // An unlisted evidence gives "", which splits into one empty string that the filter drops,
        // so the result is empty. Each path becomes, for example,
        // "talretro/faktura-vydana/firma/".
        return Arrays.stream(cesty.split(",")).filter(cesta -> !cesta.isEmpty())
                .map(cesta -> "talretro" + cesta + "/")
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Vrátí Peppol/UBL XML dokladu, nebo vyhodí {@link OdmitnutiException}, když
     * transformace doklad odmítne.
     *
     * @param voBL BL evidence dokladu
     * @param doklad doklad
     * @param evidenceType evidence dokladu
     * @param evidenceName název evidence
     */
    public static String ublDokladu(WSValueObjectBL<?> voBL, WSValueObject doklad,
            EvidenceType evidenceType, String evidenceName) throws WSBusinessException {
        String vystup = transformuj(zapisTalretroXml(voBL, doklad, evidenceType, evidenceName),
                evidenceType);
        // Only the first ODMITNUTI_LIMIT (512) characters are judged. For a 2000-character output
        // only its first 512 are checked, so a root element or rejection code further in is not
        // seen, and the output counts as an unknown rejection.
        String hlavicka = vystup.length() <= ODMITNUTI_LIMIT ? vystup
                : vystup.substring(0, ODMITNUTI_LIMIT);
        Posudek posudek = posudekHlavicky(hlavicka, evidenceType);
        if (!posudek.jeUbl()) {
            // The message is looked up by the verdict's key, with the built-in Czech text as
            // fallback.
            throw new OdmitnutiException(posudek,
                    voBL.getMessage(posudek.getMessageKey(), posudek.getFallback()));
        }
        return vystup;
    }

    /**
     * Posoudí začátek výstupu transformace podle kořenového elementu a případného
     * kódu odmítnutí.
     */
    public static Posudek posudekHlavicky(String hlavicka, EvidenceType evidenceType) {
        // KOREN skips "<?" and "<!" tags, so an XML declaration or comment is passed over, and it
        // strips a namespace prefix: "<?xml version='1.0'?><ubl:CreditNote" gives "CreditNote". No
        // match gives "", which is neither UBL nor the error element.
        Matcher koren = KOREN.matcher(hlavicka);
        String korenovyElement = koren.find() ? koren.group(1) : "";
        if (KORENY_UBL.contains(korenovyElement)) {
            return Posudek.UBL;
        }
        if (CHYBA_ELEMENT.equals(korenovyElement)) {
            // Map.of has no fixed iteration order, so if the header holds more than one known
            // code, which verdict is returned is not fixed. Codes are matched anywhere in the
            // header text, not only inside the element.
            for (Map.Entry<String, Posudek> odmitnuti : ODMITNUTI.entrySet()) {
                if (hlavicka.contains(odmitnuti.getKey())) {
                    return odmitnuti.getValue();
                }
            }
        }
        // Reached both for an unknown root and for a peppol-chyba element without a known code.
        LOG.warn(
                "Peppol transformace vrátila kořenový element '{}' bez známého kódu odmítnutí "
                        + "pro evidenci {}",
                korenovyElement, evidenceType);
        return NEZNAME_ODMITNUTI;
    }

    /** Zapíše doklad včetně položek a vazeb jako Talretro XML. */
    private static InputStream zapisTalretroXml(WSValueObjectBL<?> voBL, WSValueObject doklad,
            EvidenceType evidenceType, String evidenceName) throws WSBusinessException {
        var vystup = new ByteArrayIfExceedFileOutputStream();
        try {
            DataWriter writer = new XMLDataWriter(WSToXml.createXMLStreamWriter(vystup),
                    BEZ_URL, new IncludePathMatcherImpl(includes(evidenceType)));
            XmlExporter exporter = ExporterFactory.createXmlExporter(voBL.getFormInfo().getId(),
                    voBL.getProject(), new PeppolVazbyRelationHandler(voBL));
            exporter.setInfo(ListParameters.Info.full);
            exporter.setMode(ListParameters.InfoMode.xml_web);
            exporter.setAddonInfo(EnumSet.of(ListParameters.AddonInfo.items));
            exporter.setExportSettings(true);
            exporter.setExportPolozkyEvenIfBezPolozek(true);
            exporter.setRubyModeEvidenceName(evidenceName);
            // The iterator holds only doklad. Its vazby come through the
            // PeppolVazbyRelationHandler passed to the exporter.
            exporter.setValues(voBL, writer, Collections.singletonList(doklad).iterator(), true);
            // Closed before getData so that everything the writer produced is in vystup when it is
            // read.
            writer.close();
            return vystup.getData();
        } catch (IOException | XMLStreamException e) {
            throw new WSBusinessException(e.getMessage(), e);
        }
    }

    private static String transformuj(InputStream talretroXml, EvidenceType evidenceType)
            throws WSBusinessException {
        // Declaring talretroXml as a resource closes it even when convert throws. The result is
        // decoded as UTF-8.
        try (InputStream vstup = talretroXml;
                InputStream ubl = XSLTool.convert(vstup, false, "peppol", evidenceType,
                        Collections.emptyMap())) {
            return new String(IOUtils.toByteArray(ubl), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new WSBusinessException(e.getMessage(), e);
        }
    }

    /** Výsledek posouzení výstupu transformace s klíčem lokalizované zprávy. */
    public static final class Posudek {
        /**
         * This is the only verdict with a null key. jeUbl relies on that, so every rejection
         * verdict must carry a non-null key.
         */
        static final Posudek UBL = new Posudek(null, null);
        private final String messageKey;
        private final String fallback;

        Posudek(String messageKey, String fallback) {
            this.messageKey = messageKey;
            this.fallback = fallback;
        }

        /**
         * @return {@code true}, když je výstup UBL dokument, {@code false} při odmítnutí
         */
        public boolean jeUbl() {
            return messageKey == null;
        }

        public String getMessageKey() {
            return messageKey;
        }

        public String getFallback() {
            return fallback;
        }
    }

    /**
     * Returns null for every URL, so the writer is given no list or detail links.
     */
    private static final XmlExportUrlResolver BEZ_URL = new XmlExportUrlResolver() {
        @Override
        public String getListUrl(int formId) {
            return null;
        }

        @Override
        public String getDetailUrl(int formId, WSIdable vo) {
            return null;
        }

        public String getStaticPrefix() {
            return null;
        }
    };
}
