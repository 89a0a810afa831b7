/*
 * Converts fixed-width EDI text files, decoded as windows-1250, into the talretro XML import
 * format and then runs that XML through an XmlImporter. toXML reads the file row by row and takes
 * the row type from the first three characters. An HDR row opens a document element and a sub-line
 * list marked removeAll, and each LIN row adds a line element. SUM or ERT closes only the list,
 * while a later HDR or SYS row closes the document too; every header needs at least one LIN.
 * Subclasses supply the tag names, the expected SYS message type and the parsing of HDR and LIN
 * rows, using the shared fixed-column readers and XML write helpers here. importObject chains
 * toXML with the importer and turns a non-empty error list into NotEmptyErrorListException,
 * carrying per-object warnings.
 */
package cz.talretro.service.edi;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.importer.CenikImportHelper;
import cz.talretro.service.importer.TalretroXmlWriter;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EDIImporter {

    private static final Logger LOG = LoggerFactory.getLogger(EDIImporter.class);

    /**
     * When true, importObject switches the importer to test mode before importing. It can only be
     * set through the two-argument constructor.
     */
    private boolean enableExtraTest = false;

    // Typy řádků EDI (uvozeny na pozici 0,3)
    public static final String HEADER_SYS = "SYS"; // 24,30 typ zprávy
    public static final String HEADER_HDR = "HDR";
    /**
     * toXML skips HDD, TXT and REG rows entirely, so they neither close an open header nor count
     * as items.
     */
    public static final String HEADER_HDD = "HDD";
    public static final String HEADER_LIN = "LIN";
    public static final String HEADER_TXT = "TXT";
    public static final String HEADER_SUM = "SUM";
    public static final String HEADER_ERT = "ERT";
    public final static String HEADER_REG = "REG";

    // Typ zpráv
    public static final String MESSAGE_TYPE_INVOIC = "INVOIC";
    public static final String MESSAGE_TYPE_DESADV = "DESADV";
    public static final String MESSAGE_TYPE_ORDERS = "ORDERS";

    /**
     * Passed as the length limit to the ceníku package lookup in writePolMnoz.
     */
    public static final int MAX_MJ_KOD_LENGTH = 3;

    private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
    private final SimpleDateFormat sdfTime = new SimpleDateFormat("HHmm");
    /**
     * Warehouse code set through setPreferredSklad. The Bsp overload ignores null and keeps the
     * previous value, but the String overload stores null as given.
     */
    protected String sklad;
    protected final WSValueObjectBL voBL;
    /**
     * Read once from project parameters in the constructor and only exposed to subclasses, so a
     * parameter change takes effect only for a newly built importer.
     */
    protected final boolean unlimitedLastHDRElement;
    protected final boolean unlimitedLastLINElement;
    private final TalretroXmlWriter xmlWriter;

    private static final String EXTRA_PARAMS_PATTERN = "$EXTRA_PARAMS";
    /**
     * serializeExtraParams replaces EXTRA_PARAMS_PATTERN in this marker text with the
     * space-separated $key=value pairs.
     */
    private static final String ITEM_EXTRA_PARAMS_TEMPLATE = "{ Nepřepisovat / Don't modify: " + EXTRA_PARAMS_PATTERN + " }";

    public EDIImporter(WSValueObjectBL voBl, boolean enableExtraTest) {
        super();
        // Non-lenient parsing makes readDate and readTime reject out-of-range values, such as
        // month 13 or time 1260, instead of rolling them into the next month or hour.
        sdfDate.setLenient(false);
        sdfTime.setLenient(false);
        this.enableExtraTest = enableExtraTest;
        voBL = voBl;
        xmlWriter = new TalretroXmlWriter();
        // The project must be a UctoProject, or this cast throws ClassCastException and no
        // importer is built.
        UctoProject project = (UctoProject) voBl.getProject();
        unlimitedLastHDRElement = project.getParamProvider().isTrue(ParamConstants.Parameter.EDI_IMPORT_HDR_NEOMEZENE_POSLEDNI_POLE);
        unlimitedLastLINElement = project.getParamProvider().isTrue(ParamConstants.Parameter.EDI_IMPORT_LIN_NEOMEZENE_POSLEDNI_POLE);
    }

    public EDIImporter(WSValueObjectBL voBl) {
        this(voBl, false);
    }

    /**
     * Převede obsah EDI souboru na string s obsahem ekvivalentním talretro xml souboru
     * 
     * @param in  vstupní stream obsahující EDI soubor
     * @return    InputStream převedený na talretro Xml
     * @throws EDIException   Nekorektní EDI soubor
     * @throws IOException
     */
    public InputStream toXML(InputStream in, TypDokl typDokladu) throws EDIException, IOException {
        try {
            // The XML is written into an in-memory-or-file output stream, and its data is returned
            // as the result once the talretro root is closed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "windows-1250"));
            ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
            XMLStreamWriter xml = WSToXml.createXMLStreamWriter(out);

            xml.writeStartElement("talretro");
            xml.writeAttribute("version", "1.0");
            xml.writeAttribute("source", "edi");

            //reading
            String radka;
            // Counts physical lines, including empty and skipped ones, so row errors name the real
            // file line. It is advanced only after the current row has been handled.
            int line = 1;
            // insideHdr means the current header's sub-line list is open, docOpen means its
            // document element is open, and linInLastHdr counts LIN rows since the last HDR.
            boolean insideHdr = false;
            boolean docOpen = false;
            int linInLastHdr = 0;
            try {
                String type = null;
                while ((radka = reader.readLine()) != null) {
                    // Empty lines are skipped without touching header state.
                    if (!radka.isEmpty()) {
                        // The row type is required, so a line whose first three characters are
                        // blank fails with a row error at position 0.
                        type = readString(radka, 0, 3, true, "Uvození řádku");

                        if (HEADER_HDD.equals(type) || HEADER_TXT.equals(type) || HEADER_REG.equals(type)) {
                            // tyto řádky se ignorují
                        } else {
                            // před jiným řádkem než LIN, SUM nebo ERT se rozpracovaná hlavička uzavře
                            if (insideHdr && !HEADER_LIN.equals(type) && !HEADER_SUM.equals(type) && !HEADER_ERT.equals(type)) {
                                insideHdr = false;
                                docOpen = false;
                                // Closes the sub-line list and then the document element. Example:
                                // HDR, LIN, SYS closes both on the SYS row, while HDR directly
                                // followed by SYS fails here because linInLastHdr is 0.
                                xml.writeEndElement();
                                xml.writeEndElement();
                                if (linInLastHdr == 0) {
                                    throw new EDIRowException(voBL.getMessage("ediErrorHdrWihoutLin", "Nelze mít objednávku bez položek"), 0);
                                }
                            }

                            if (HEADER_SYS.equals(type)) {
                                // SYS rows are validated but produce no XML.
                                analyzeSys(radka);

                            } else if (HEADER_HDR.equals(type)) {

                                // dalsiHdr == insideHdr
                                boolean dalsiHdr = false;
                                if (insideHdr)
                                    dalsiHdr = true;

                                insideHdr = true;
                                linInLastHdr = 0;
                                if (!dalsiHdr) {
                                    // A document element left open after SUM or ERT, which close
                                    // only the list, is closed here before the next document
                                    // starts.
                                    if (docOpen) {
                                        xml.writeEndElement();
                                    }
                                    docOpen = true;
                                    xml.writeStartElement(getTagName());
                                    // readHeader writes the header tags directly inside the
                                    // document element, before the item list is opened.
                                    readHeader(radka, xml, typDokladu);
                                    xml.writeStartElement(getSubLineTagName());
                                    xml.writeAttribute("removeAll", "true");
                                }
                            } else if (HEADER_LIN.equals(type)) {
                                linInLastHdr++;

                                // Each LIN row is wrapped in its own line element, and the
                                // subclass writes only the content.
                                xml.writeStartElement(getLineTagName());
                                readLine(radka, xml, typDokladu);
                                xml.writeEndElement();

                            } else if (HEADER_SUM.equals(type)) {

                                // SUM closes the item list but leaves the document element open,
                                // so readSum writes into the document itself. The document is then
                                // closed by the next HDR, by SYS, or at the end of input.
                                insideHdr = checkLinPresentInHeader(insideHdr, xml, linInLastHdr);

                                readSum(radka, xml);
                            } else if (HEADER_ERT.equals(type)) {

                                // Same closing as for SUM. The default readErt then rejects the
                                // row unless a subclass overrides it.
                                insideHdr = checkLinPresentInHeader(insideHdr, xml, linInLastHdr);

                                readErt(radka, xml);
                            } else {
                                // Any other row type is a row error at position 0. An open header
                                // has already been closed just above.
                                throw new EDIRowException(voBL.getMessage("ediErrorUnknowRowType", "Neznámý typ řádku"), 0);
                            }
                        }
                    }
                    line++;
                } // while

                // After the last line, any item list still open is closed and checked for items.
                // Line 190 then closes the document element, and line 197 closes the talretro
                // root.
                checkLinPresentInHeader(insideHdr, xml, linInLastHdr);
                xml.writeEndElement();
            } catch (EDIRowException e) {
                String errMsg = voBL.getMessage("importEdiChybaRadkuSChybou", "Problém na řádku: %p:%p. %p",
                        new Object[]{Integer.valueOf(line), Integer.valueOf(e.getPosition()), e.getMessage()});
                throw new EDIException(errMsg);
            }

            // Closes the talretro root, flushes the writer and returns what was written.
            xml.writeEndElement();
            xml.close();
            return out.getData();

        } catch (XMLStreamException e) {
            // Any XML writer failure during the conversion ends up here and is reported as an
            // invalid EDI document.
            String errMsg = voBL.getMessage("ediChybnyXmlDokument", "Dokument EDI není validní xml dokument.");
            throw new EDIException(errMsg, e);
        }
    }

    /**
     * Uzavře rozpracovanou hlavičku a ověří, že obsahuje alespoň jednu položku.
     * 
     * @return vždy false (hlavička již není rozpracovaná)
     */
    private boolean checkLinPresentInHeader(boolean insideHdr, XMLStreamWriter xml, int linInLastHdr) throws EDIRowException, XMLStreamException {
        // Closes only the sub-line list, not the document element, so SUM or ERT content can still
        // go into the document. The result is meant to be assigned to insideHdr.
        if (insideHdr) {
            xml.writeEndElement();
            if (linInLastHdr == 0) {
                throw new EDIRowException(voBL.getMessage("ediErrorHdrWihoutLin", "Nelze mít objednávku bez položek"), 0);
            }
        }
        return false;
    }

    protected void analyzeSys(String radka) throws EDIException {
        // Columns 24 to 30 must equal the subclass message type exactly, for example INVOIC. A
        // blank field already fails inside readString with position 24.
        if (!readString(radka, 24, 30, true, null).equals(getMessageType())) {
            String errMsg = voBL.getMessage("ediImportMissingMessageType", "Záznam SYS neobsahuje typ zprávy, očekáváno: '%p'.",
                    new Object[]{getMessageType()});
            throw new EDIRowException(errMsg, 24);
        }
    }

    public Set<ImportSaver.ItemForPersister> importObject(XmlImporter importer, InputStream in, TypDokl typDokladu)
            throws EDIException, IOException, NotEmptyErrorListException, WSBusinessException {
        // The conversion runs before the try block, so if it fails there is no stream to close.
        InputStream xml = toXML(in, typDokladu);
        try {
            if (enableExtraTest) {
                // The flag is only ever switched on here, so an importer reused afterwards stays
                // in test mode.
                importer.setTestImport(true);
            }
            Set<ImportSaver.ItemForPersister> items = importer.importXml(xml, null);
            List<String> errorList = importer.getErrorList();
            if (!errorList.isEmpty()) {
                // Warnings are gathered from the returned items, so the caller gets both the
                // errors and the per-object warnings.
                throw new NotEmptyErrorListException(errorList, getWarnings(items));
            }
            return items;
        } finally {
            xml.close();
        }
    }

    /**
     * Builds a map from object title to its warning-severity validation messages, leaving out
     * items without warnings. A null item set yields an empty map.
     */
    private Map<String, List<String>> getWarnings(final Set<ImportSaver.ItemForPersister> items) {
        Map<String, List<String>> warnings = new HashMap<>();
        if (items != null) {
            for (ImportSaver.ItemForPersister<?> item : items) {
                if (item.getValidationEvents() != null) {
                    List<String> warningMessages = item.getValidationEvents().stream()
                            .filter(event -> event.getSeverity() == WSValidationConstants.WARNING_SEVERITY)
                            .map(event -> WSValueObjectUtils.buildImportValidationMessage(event.getPath(), event.getPropertyName(), event.getMessage())) //
                            .collect(Collectors.toList());
                    if (!warningMessages.isEmpty()) {
                        String voTitle = WSValueObjectUtils.getVoTitle(item.getIds(), item.getValueObject().getId(), item.getFormId(), voBL);
                        // Because this is a HashMap put, a later item with the same title replaces
                        // the earlier item's messages.
                        warnings.put(voTitle, warningMessages);
                    }
                }
            }
        }
        return warnings;
    }

    /**
     * Name of the document element opened for each HDR row.
     */
    public abstract String getTagName();

    /**
     * Name of the element wrapping each LIN row.
     */
    public abstract String getLineTagName();

    /**
     * Name of the item-list element opened after the header tags.
     */
    public abstract String getSubLineTagName();

    /**
     * Value that columns 24 to 30 of the SYS row must contain.
     */
    public abstract String getMessageType();

    /**
     * Called once per HDR row with the document element open; it must leave the writer at the same
     * nesting level.
     */
    public abstract void readHeader(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException;

    /**
     * Called inside the line element for each LIN row; it must not close that element itself.
     */
    public abstract void readLine(String radka, XMLStreamWriter xml, TypDokl typDokladu) throws EDIException, IOException;

    /**
     * These helpers delegate to TalretroXmlWriter and turn XMLStreamException into a plain
     * EDIException. toXML does not catch that as a row error, so it carries no line number.
     */
    protected void writeTagStringAndTrimLongValues(XMLStreamWriter xml, String tagName, String value) throws EDIException {
        try {
            xmlWriter.writeTagStringAndTrimLongValues(voBL, xml, tagName, value);
        } catch (XMLStreamException e) {
            throw newInvalidDocumentException(e);
        }
    }

    private EDIException newInvalidDocumentException(XMLStreamException e) {
        String errMsg = voBL.getMessage("importEdiNevalidniDokument", "Dokument EDI není validní.");
        return new EDIException(errMsg, e);
    }

    protected void writeTag(XMLStreamWriter xml, String tagName, Object value) throws EDIException {
        try {
            xmlWriter.writeTag(xml, tagName, value);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfValueNotBlank(XMLStreamWriter xml, String tagName, Object value, String valuePrefix) throws EDIException {
        try {
            xmlWriter.writeTagIfValueNotBlank(xml, tagName, value, valuePrefix);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfValueNotBlankNotFoundNull(XMLStreamWriter xml, String tagName, Object value, String valuePrefix) throws EDIException {
        try {
            xmlWriter.writeTagIfValueNotBlankNotFoundNull(xml, tagName, value, valuePrefix);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfValueNotBlank(XMLStreamWriter xml, String tagName, Object value) throws EDIException {
        try {
            xmlWriter.writeTagIfValueNotBlank(xml, tagName, value);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfNotFoundNull(XMLStreamWriter xml, String tagName, Object value) throws EDIException {
        try {
            xmlWriter.writeTagIfNotFoundNull(xml, tagName, value);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfNotFoundCreate(XMLStreamWriter xml, String tagName, Object value) throws EDIException {
        try {
            xmlWriter.writeTagIfNotFoundCreate(xml, tagName, value);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    protected void writeTagIfValueNotZero(XMLStreamWriter xml, String tagName, Double value) throws EDIException {
        try {
            xmlWriter.writeTagIfValueNotZero(xml, tagName, value);
        } catch (XMLStreamException e) {
            throw  newInvalidDocumentException(e);
        }
    }

    /**
     * The check limits the requested column width, not the content: a width over 12 is treated as
     * a programming error and thrown unchecked. Example: "12.50" gives 12.5, and a blank optional
     * field gives null.
     */
    protected Double readDouble(String radka, int start, int end, boolean required, String name) throws EDIException {
        if (end - start > 12)
            throw new RuntimeException(voBL.getMessage("ediMaxNumberLength", "Podle specifikace je max. délka čísla 12 (včetně oddělovače)."));
        String s = readString(radka, start, end, required, name);
        Double d = null;
        if (!s.isEmpty()) {
            // A non-numeric field throws NumberFormatException, which is not an EDIRowException
            // and is not reported with a line number.
            d = Double.valueOf(s);
        }
        return d;
    }

    /**
     * Allows at most 8 columns and parses them as yyyyMMdd. A blank optional field returns null,
     * and an invalid value becomes a row error at the field start.
     */
    protected Calendar readDate(String radka, int start, int end, boolean required, String name) throws EDIException {
        if (end - start > 8)
            throw new RuntimeException(voBL.getMessage("ediMaxNumberLength", "Podle specifikace je max. délka čísla 12 (včetně oddělovače)."));
        String s = readString(radka, start, end, required, name);
        Calendar c = null;
        if (!s.isEmpty()) {
            try {
                c = WSCalendarUtil.getCalendarFromString(s, sdfDate);
            } catch (ParseException e) {
                String errMsg = voBL.getMessage("importEdiNeplatnyDatum", "Neplatný formát data '%p', očekávám 'yyyyMMdd'.", new Object[]{s});
                throw new EDIRowException(errMsg, start);
            }
        }
        return c;
    }

    /**
     * Allows at most 4 columns and parses them as HHmm. For example, 1260 fails because minute 60
     * is out of range under non-lenient parsing.
     */
    protected Calendar readTime(String radka, int start, int end, boolean required, String name) throws EDIException {
        if (end - start > 4)
            throw new RuntimeException(voBL.getMessage("ediMaxNumberLength", "Podle specifikace je max. délka čísla 12 (včetně oddělovače)."));
        String s = readString(radka, start, end, required, name);
        Calendar c = null;
        if (!s.isEmpty()) {
            try {
                c = WSCalendarUtil.getCalendarFromString(s, sdfTime);
            } catch (ParseException e) {
                String errMsg = voBL.getMessage("importEdiNeplatnyCas", "Neplatný formát času '%p' očekávám 'HHmm'.", new Object[]{s});
                throw new EDIRowException(errMsg, start);
            }
        }
        return c;
    }

    /**
     * StringUtils.substring clips the indices to the line length, so a short line yields a shorter
     * or empty field instead of throwing. The field is trimmed before the required check, so an
     * all-space field counts as empty.
     */
    protected String readString(String radka, int start, int end, boolean required, String name) throws EDIException {
        String s = StringUtils.substring(radka, start, end);
        s = s.trim();
        if (required && s.isEmpty()) {
            String errMsg = voBL.getMessage("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI: '%p' není vyplněna.", new Object[]{name});
            throw new EDIRowException(errMsg, start);
        }
        return s;
    }

    /**
     * Returns either a warehouse id or an "ean:"-prefixed reference for the importer to resolve.
     * When EDI_EAN_SKLAD is off, the EAN is passed on as is, or null if blank. When it is on, a
     * blank EAN falls back to the only warehouse, then to the document type's warehouse, and
     * otherwise fails.
     */
    protected Object getIdMistaDodani(String radka, int start, int end, TypDokl typDokladu) throws EDIException {
        String ean = readString(radka, start, end, false, "EAN místa dodání");

        ParamProvider paramProvider =
                ((UctoProject) voBL.getProject()).getParamProvider();
        // v nastavení není zapnuto dohledání skladu podle EAN
        if (paramProvider.isNotTrue(ParamConstants.Parameter.EDI_EAN_SKLAD)) {
            return WSValidationUtil.isBlank(ean) ? null : "ean:" + ean;
        }

        // pokud nebyl předán EAN, ale je evidován právě jeden sklad, použije se ten
        if (WSValidationUtil.isBlank(ean)) {
            @SuppressWarnings("unchecked") BspBLImpl bspBL = (BspBLImpl) voBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
            try {
                // Only an exactly-one count picks that warehouse; with zero or several, resolution
                // falls through to the document type.
                if (bspBL.readRowCount() == 1) {
                    return bspBL.findFirstTO(null).getId();
                }
            } catch (WSDaoException e) {
                throw new EDIException(e.getMessage(), e);
            }
        }

        // pokud nebyl předán EAN, ale je přiřazen sklad přímo na typu dokladu, použije se právě ten
        if (WSValidationUtil.isBlank(ean) && typDokladu != null) {
            Bsp skladTypuDokladu = null;
            // The warehouse source depends on the module: FAP uses the receipt counter-document
            // type when warehouse generation is on, OBP uses getBspSkl, and SKL uses getBsp.
            if ("FAP".equals(typDokladu.getModul()) && typDokladu.isGenerovatSkl() && typDokladu.getTypProtiDokladuPrijem() != null) {
                skladTypuDokladu = typDokladu.getTypProtiDokladuPrijem().getBsp();
            }
            if ("OBP".equals(typDokladu.getModul())) {
                skladTypuDokladu = typDokladu.getBspSkl();
            }
            if ("SKL".equals(typDokladu.getModul())) {
                skladTypuDokladu = typDokladu.getBsp();
            }

            if (skladTypuDokladu != null) {
                return skladTypuDokladu.getId();
            }
        }

        // pokud stále neznáme sklad, vyhlásím chybu

        if (WSValidationUtil.isBlank(ean)) {
            String msg;
            // The error names the setting to fix: the given document type, or else the default EDI
            // document type setting for invoices or orders according to the subclass.
            if (typDokladu != null) {
                msg = voBL.getMessage("formatEDIChybaSkladNaTD", "sklad u typu dokladu '%p'", new Object[]{typDokladu});
            } else if (this instanceof FakturaEDIImporter) {
                msg = voBL.getBundle().getFullTitle(WSBundleConstants.GID_BEANS, Nastaveni.class.getName(), "tdFapEdi");
            } else if (this instanceof ObjednavkaEDIImporter) {
                msg = voBL.getBundle().getFullTitle(WSBundleConstants.GID_BEANS, Nastaveni.class.getName(), "tdObchodObpEdi");
            } else {
                msg = voBL.getMessage("formatEDIChybaSkladTD", "typ dokladu pro generování z EDI");
            }

            throw new EDIException(voBL.getMessage("formatEDIChybaSklad1", "Nelze určit sklad podle EAN místa dodání") //
            + voBL.getMessage("formatEDIChybaSklad2", ", ani typu dokladu. Nastavte %p.", new Object[]{msg}));
        }

        // Reached only with a non-blank EAN while EAN lookup is on; the importer resolves the
        // prefixed code.
        return "ean:" + ean;
    }

    /**
     * Renames the file by appending a suffix; "-" is used when the name has an extension and "."
     * otherwise. Example: order.edi becomes order.edi-import- followed by the short date. A dot
     * that appears only in a directory name does not count, because it must come after the last
     * separator. Returns null on success, or a localized message asking for a manual rename.
     */
    public String renameFileAfterSuccess(File file, Calendar startImport, WSBundle bundle) {
        String path = file.getAbsolutePath();
        int lastFullStop = path.lastIndexOf(".");
        int lastFileSep = path.lastIndexOf(File.separator);
        boolean hasExtension = lastFullStop > lastFileSep;
        String appendix = hasExtension ? "-" : ".";
        appendix += "import-" + WSFormatUtil.formatToShortSqlDate(startImport);
        String newPath = path + appendix;
        try {
            // Files.move without options fails if the target already exists, so a second import on
            // the same date leaves the file in place and returns the message.
            Files.move(file.toPath(), Paths.get(newPath));
            return null;
        } catch (SecurityException | IOException exc) {
            LOG.error("Could not rename the file: " + file + " to " + newPath, exc);
            return bundle.getMessageTitle("importEdiChybaPrejmenovani", "Při přejmenování souboru %p nastala chyba. Přejmenujte ho prosím ručně na %p.",
                    new Object[]{path, newPath});
        }
    }

    /**
     * An empty map gives an empty string, not the marker. Example: {a=1, b=x} gives the template
     * with "$a=1 $b=x", in the map's iteration order.
     */
    protected String serializeExtraParams(Map<String, Object> map) {
        if (map.isEmpty()) return "";

        String params = "";
        for (String key : map.keySet()) {
            Object value = map.get(key);
            params += "$" + key + "=" + value + " ";
        }

        return ITEM_EXTRA_PARAMS_TEMPLATE.replace(EXTRA_PARAMS_PATTERN, params.trim());
    }

    /**
     * Raised by importObject when the importer reports errors. It keeps the error texts together
     * with the warnings map from getWarnings.
     */
    public static class NotEmptyErrorListException extends WSBusinessException {

        private final Map<String, List<String>> warnings;

        private final Collection<String> errorList;

        public NotEmptyErrorListException(Collection<String> errorList, Map<String, List<String>> warnings) {
            this.errorList = errorList;
            this.warnings = warnings;
        }

        public Collection<String> getErrorList() {
            return errorList;
        }

        public Map<String, List<String>> getWarnings() {
            return warnings;
        }
    }

    public void setPreferredSklad(Bsp sklad) {
        if (sklad != null) {
            this.sklad = sklad.getKod();
        }
    }

    public void setPreferredSklad(String skladCode) {
        this.sklad = skladCode;
    }

    /**
     * By default SUM rows add nothing beyond closing the item list; subclasses may write totals
     * into the still-open document element.
     */
    protected void readSum(String radka, XMLStreamWriter xml) throws EDIException, IOException {

    }

    /**
     * Zpracuje řádek ERT. Ve výchozí implementaci není podporován.
     * 
     * @throws EDIException vždy
     */
    protected void readErt(String radka, XMLStreamWriter xml) throws EDIException {
        // This is a plain EDIException, so the message carries no line number.
        throw new EDIException(voBL.getMessage("importEdiERTNepodporovan", "ERT řádek není na tomto typu dokladu podporován."));
    }

    protected CenikImportHelper.TypPolozky getTypPolozky(Cenik cenik) {
        return CenikImportHelper.getTypPolozky(cenik);
    }

    /**
     * Logs the DAO failure and rethrows it as an EDIException with the localized text.
     */
    protected Cenik getCenikForEAN(WSValueObjectBL voBL, String eanKod) throws EDIException {
        try {
            return CenikImportHelper.getCenikForEAN(voBL, eanKod);
        } catch (WSDaoLocalizedException ex) {
            LOG.error("Error while loading data from DB.", ex);
            throw new EDIException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Quantity output depends on package lookup: a matching ceníku package yields baleniId plus
     * mnozBaleni, and otherwise the unit quantity is written. mnozMj must not be null here,
     * because writeMnozMj takes a primitive double.
     */
    protected void writePolMnoz(XMLStreamWriter xml, Cenik cenik, String mjKod, Double mnozMj, Double mnozVBaleni) throws EDIException {
        CenikBLImpl cenikBL = (CenikBLImpl) voBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
        Integer cisBal = cenik != null ? cenikBL.getCisloBaleniByMjNeboNazev(cenik, mnozVBaleni, mjKod, MAX_MJ_KOD_LENGTH) : null;
        if (cisBal != null) {
            // pokud najdeme v ceníku vhodné balení cisBal, použijeme ho
            writeTag(xml, "baleniId", cisBal);
            writeTag(xml, "mnozBaleni", mnozMj);
        } else {
            // jinak pokud je v EDI nastaven neprázdný atribut MnozVBaleni (a liší se od 1),
            // vynásobíme jím hodnotu mnozMj a tento atribut nebudeme dál brát v úvahu
            if (mnozVBaleni == null || mnozVBaleni == 1 || ignorujMnozstviVBaleni()) {
                // With no multiplier, or when the parameter says to ignore it, the unit and the
                // quantity are written as given.
                writeMj(xml, cenik, mjKod);
                writeMnozMj(xml, mnozMj);
            } else {
                // The quantity is folded into units without an mj tag; for example, 3 packages of
                // 12 gives mnozMj 36.
                writeMnozMj(xml, mnozMj * mnozVBaleni);
            }
        }
    }

    protected void writeMnozMj(XMLStreamWriter xml, double mnozMj) throws EDIException {
        writeTag(xml, "mnozMj", mnozMj);
    }

    /**
     * An empty unit code falls back to the ceníku's first unit; with neither, no mj tag is
     * written. The fourth writer argument is "create" when a ceníku is known and "null" otherwise.
     */
    protected void writeMj(XMLStreamWriter xml, Cenik cenik, String mjKod) throws EDIException {
        if (WSStringUtils.isEmpty(mjKod)) {
            mjKod = (cenik != null && cenik.getMj1() != null) ? cenik.getMj1().getKod() : null;
        }
        if (!WSStringUtils.isEmpty(mjKod)) {
            try {
                xmlWriter.writeTag(xml, "mj", "code:" + mjKod, cenik != null ? "create" : "null");
            } catch (XMLStreamException e) {
                throw newInvalidDocumentException(e);
            }
        }
    }

    /**
     * Read per call for the current module key, so it follows parameter changes without rebuilding
     * the importer.
     */
    private boolean ignorujMnozstviVBaleni() {
        UctoProject project =
                (UctoProject) voBL.getProject();
        return project.getParamProvider().isTrue(ParamConstants.Parameter.EDI_IMPORT_IGNORUJ_MNOZSTVI_V_BALENI, voBL.getModulKey());
    }
}
