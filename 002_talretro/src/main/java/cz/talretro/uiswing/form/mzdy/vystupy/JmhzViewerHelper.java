/*
 * Opens JMHZ data in a browser-based viewer by way of server-side temporary storage. XML documents
 * are serialized; several documents are first packed into one ZIP, and the ZIP bytes are
 * Base64-encoded. The content is then wrapped with options into a hand-built JSON payload. The
 * payload is stored as a TempObject, and the browser is launched on a URL carrying the returned
 * storage key, the auth session and the optional save-back context. JmhzViewerOptions carries
 * per-call metadata such as the customer number, the CSV from buildCsvFromPracPoms and the save
 * context, and ViewerPayload merges it with the content.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.csvreader.CsvWriter;

import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.dao.WSDaoException;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.w.impl.TempObjectBLImpl;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.w.TempObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.transform.TransformerException;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Helper pro otevření JMHZ XML v interním prohlížeči ve webovém prohlížeči.
 * Data uloží do TempObject na serveru. Viewer si je načte podle storageKey.
 */
public final class JmhzViewerHelper {

    private static final Logger LOG = LoggerFactory.getLogger(JmhzViewerHelper.class);
    private static final char CSV_DELIMITER = ';';
    private static final String VIEWER_PATH = "jmhz/prohlizec";
    private static final String DATA_ID_PARAM = "dataId";
    private static final String ROK_PARAM = "rok";
    private static final String MESIC_PARAM = "mesic";
    private static final String TYP_PODANI_PARAM = "typPodaniK";
    private static final String CONTENT_TYPE_JSON = "application/json";

    private JmhzViewerHelper() {
    }

    /**
     * Otevře JMHZ XML Document v interním prohlížeči bez pracovního kontextu.
     * Viewer nabízí pouze lokální prohlížení.
     *
     * @param project    aktuální WSProject
     * @param doc        XML dokument
     * @param filename   název souboru (např. jmhz_prijmy_2026_1.xml)
     * @throws WSDesktopException při chybě serializace nebo uložení dat
     */
    public static void openXmlInViewer(WSProject project, Document doc, String filename)
            throws WSDesktopException, IOException {
        // Uses view-only options with no customer number or CSV, so the URL gets no year, month or
        // filing-type parameters.
        openXmlInViewer(project, doc, filename, JmhzViewerOptions.viewOnly(null, null));
    }

    public static void openXmlInViewer(WSProject project, Document doc, String filename, JmhzViewerOptions viewerOptions)
            throws WSDesktopException, IOException {
        // A serialization failure throws here, before anything is stored on the server.
        String xmlContent = serializeXml(doc);
        openDataInViewer(project, new ViewerPayload(xmlContent, "application/xml", filename, viewerOptions), viewerOptions);
    }

    /**
     * Otevře JMHZ ZIP soubor v interním prohlížeči.
     * ZIP je base64-ovaný a předaný přes TempObject.
     */
    public static void openZipInViewer(WSProject project, File zipFile, String filename, JmhzViewerOptions viewerOptions)
            throws WSDesktopException, IOException {
        // Reads the whole file into memory; a read failure propagates as a plain IOException.
        openZipInViewer(project, Files.readAllBytes(zipFile.toPath()), filename, viewerOptions);
    }

    private static void openZipInViewer(WSProject project, byte[] zipContent, String filename, JmhzViewerOptions viewerOptions)
            throws WSDesktopException {
        // ZIP bytes are binary, so they are Base64-encoded to fit into a JSON string value.
        String base64Content = Base64.getEncoder().encodeToString(zipContent);
        openDataInViewer(project, new ViewerPayload(base64Content, "application/zip", filename, viewerOptions), viewerOptions);
    }

    /**
     * Otevře seznam JMHZ XML Documentů v interním prohlížeči.
     * Při více dokumentech je předá prohlížeči zabalené do ZIP.
     */
    public static void openXmlInViewer(WSProject project, List<Document> docs, List<String> filenames)
            throws WSDesktopException, IOException {
        openXmlInViewer(project, docs, filenames, JmhzViewerOptions.viewOnly(null, null));
    }

    public static void openXmlInViewer(WSProject project, List<Document> docs, List<String> filenames, JmhzViewerOptions viewerOptions)
            throws WSDesktopException, IOException {
        // Exactly one document skips zipping and is sent as plain XML. The filenames list must run
        // parallel to docs, with at least as many entries.
        if (docs.size() == 1) {
            openXmlInViewer(project, docs.get(0), filenames.get(0), viewerOptions);
            return;
        }

        // The ZIP name comes from the first XML name, e.g. jmhz_prijmy_2026_1.xml becomes
        // jmhz_prijmy_2026.zip.
        openZipInViewer(project, zipDocuments(docs, filenames), zipFilename(filenames.get(0)), viewerOptions);
    }

    /**
     * Each document becomes one UTF-8 entry named by the filename at the same index.
     */
    private static byte[] zipDocuments(List<Document> docs, List<String> filenames) throws WSDesktopException, IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(buffer)) {
            for (int i = 0; i < docs.size(); i++) {
                zos.putNextEntry(new ZipEntry(filenames.get(i)));
                zos.write(serializeXml(docs.get(i)).getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        // Read after the try block so that closing the ZipOutputStream has already written the ZIP
        // trailer into the buffer.
        return buffer.toByteArray();
    }

    private static String zipFilename(String xmlFilename) {
        // Case-insensitively strips a trailing ".xml" and an optional "_digits" before it, e.g.
        // "A_12.XML" becomes "A.zip". A name without ".xml" just gets ".zip" appended.
        return xmlFilename.replaceFirst("(?i)(_\\d+)?\\.xml$", "") + ".zip";
    }

    private static String serializeXml(Document doc) throws WSDesktopException {
        try {
            return WSXmlUtil.writeXmlDocumentToString(doc, true);
        } catch (TransformerException | RuntimeException e) {
            LOG.warn("Failed to serialize XML for JMHZ viewer.", e);
            throw new WSDesktopException("Failed to serialize XML for JMHZ viewer.", e);
        }
    }

    private static void openDataInViewer(WSProject project, ViewerPayload payload, JmhzViewerOptions viewerOptions)
            throws WSDesktopException {
        // Storing must come first because the viewer URL needs the storage key it returns.
        String storageKey = storePayload(project, payload);
        WSDesktopUtil.launchBrowser(buildViewerUrl(project, storageKey, viewerOptions));
    }

    /**
     * Sestaví CSV s metadaty záznamů (idRadku, osobniCislo, jmeno, prijmeni, pracovniPomer, idPpv)
     * pro prohlížeč.
     *
     * @param pracPoms  záznamy
     * @param idRadkuMap mapa PracPom → idRadku (null = prázdné id)
     * @return CSV řetězec, prázdný při chybě nebo bez záznamů
     */
    public static String buildCsvFromPracPoms(List<PracPom> pracPoms, Map<PracPom, String> idRadkuMap) {
        // Null or empty input yields "" with no header row.
        if (pracPoms == null || pracPoms.isEmpty()) {
            return "";
        }
        try {
            StringWriter stringWriter = new StringWriter();
            CsvWriter csvWriter = new CsvWriter(stringWriter, CSV_DELIMITER);
            // Every field is forced into double quotes, records end with a bare newline, and
            // fields are separated by ';'.
            csvWriter.setUseTextQualifier(true);
            csvWriter.setTextQualifier('"');
            csvWriter.setForceQualifier(true);
            csvWriter.setRecordDelimiter('\n');
            csvWriter.writeRecord(new String[]{"idRadku", "osobniCislo", "jmeno", "prijmeni", "pracovniPomer", "idPpv"});
            for (PracPom pp : pracPoms) {
                // A missing map or a PracPom absent from it gives an empty idRadku.
                String idRadku = idRadkuMap != null ? idRadkuMap.getOrDefault(pp, "") : "";
                String idPpv = pp.getIdPpv() != null ? pp.getIdPpv() : "";
                OsobaHlav osoba = pp.getOsoba();
                String osobniCislo = "", jmeno = "", prijmeni = "";
                if (osoba != null) {
                    osobniCislo = osoba.getOsbCis() != null ? osoba.getOsbCis() : "";
                    jmeno = osoba.getJmeno() != null ? osoba.getJmeno() : "";
                    prijmeni = osoba.getPrijmeni() != null ? osoba.getPrijmeni() : "";
                }
                // The pracovniPomer column is filled from PracPom.toString().
                csvWriter.writeRecord(new String[]{idRadku, osobniCislo, jmeno, prijmeni, pp.toString(), idPpv});
            }
            // Closing flushes the writer into the StringWriter before its text is read.
            csvWriter.close();
            return stringWriter.toString();
        } catch (IOException e) {
            LOG.warn("Failed to build CSV from PracPom data.", e);
            return "";
        }
    }

    private static String storePayload(WSProject project, ViewerPayload payload) throws WSDesktopException {
        try {
            // The project must be an UctoProject (see the user lookup below), and the BL for
            // TEMP_OBJECT_ID must be a TempObjectBLImpl, or the casts throw ClassCastException,
            // which is not caught here.
            TempObjectBLImpl bl = (TempObjectBLImpl) new WSBaseService(
                    UctoFormConstants.TEMP_OBJECT_ID, null, project).getMasterVoBL();
            TempObject tempObject = new TempObject();
            tempObject.setData(buildPayloadJson(payload).getBytes(StandardCharsets.UTF_8));
            tempObject.setContentType(CONTENT_TYPE_JSON);
            tempObject.setPurposeK("tempObjPurpose.jmhzXml");
            tempObject.setUzivatel(((UctoProject) project).getUzivatel());
            // The storage key is read only after create, which is where the stored object gets it.
            bl.create(tempObject);
            return tempObject.getStorageKey();
        } catch (WSDaoException e) {
            LOG.warn("Failed to store JMHZ viewer payload.", e);
            throw new WSDesktopException("Failed to store JMHZ viewer payload.", e);
        }
    }

    private static String buildViewerUrl(WSProject project, String storageKey, JmhzViewerOptions viewerOptions) {
        String base = "https://" + TalreTroClient.getHostAndPort()
                + "/c/" + project.getAktualniFirma().getDbNazev() + "/" + VIEWER_PATH;
        List<String> params = new ArrayList<>();
        params.add(DATA_ID_PARAM + "=" + urlEncode(storageKey));
        // Adds an empty string when no authenticated session is available.
        params.add(getAuthSessionIdParam());
        params.add("lang=" + Locale.getDefault().getLanguage());
        params.add("inDesktopApp=true");
        // Save-back parameters are added only when year, month and filing type are all set. Year
        // and month are integers, so they need no encoding.
        if (viewerOptions.canSaveBack()) {
            params.add(ROK_PARAM + "=" + viewerOptions.rok);
            params.add(MESIC_PARAM + "=" + viewerOptions.mesic);
            params.add(TYP_PODANI_PARAM + "=" + urlEncode(viewerOptions.typPodaniK));
        }
        // E.g. ...?dataId=k1&authSessionId=s1&lang=cs&inDesktopApp=true, extended with rok, mesic
        // and typPodaniK when saving back is allowed.
        return base + "?" + WSStringUtils.joinNotEmpty("&", params.toArray(new String[0]));
    }

    /**
     * Vrátí authSessionId jako jméno=hodnota pro připojení k URL, nebo prázdný řetězec.
     */
    private static String getAuthSessionIdParam() {
        // Prefers the registered preferred authenticator and falls back to the main container
        // component.
        Authenticator authenticator = PreferredAuthenticator.get();
        if (authenticator == null) {
            authenticator = (Authenticator) FlexiContainer.getMainComponentIfExists(Authenticator.class);
        }
        // Both the authenticator and its session must exist, otherwise the parameter is omitted.
        if (authenticator != null && authenticator.getAuthSessionId() != null) {
            return "authSessionId=" + urlEncode(authenticator.getAuthSessionId().getSessionId());
        }
        return "";
    }

    private static String urlEncode(String value) {
        // Uses form encoding, so a space becomes "+" and '&' becomes "%26".
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Builds only the view-only JSON string; nothing is stored and no browser is launched.
     */
    static String buildPayloadJson(String data, String dataType, String filename, String customerNumber, String csvContent) {
        return buildPayloadJson(new ViewerPayload(data, dataType, filename,
                JmhzViewerOptions.viewOnly(customerNumber, csvContent)));
    }

    static String buildPayloadJson(String data, String dataType, String filename, String customerNumber,
                                   String csvContent, Map<String, Integer> pracPomHlavByIdFormulare) {
        // Builds the JSON with fixed save-context values. Year, month and filing type do not
        // appear in the JSON itself, only the map does.
        return buildPayloadJson(new ViewerPayload(data, dataType, filename,
                JmhzViewerOptions.withSaveContext(customerNumber, csvContent, 2026, 1,
                        "typPodaniMh.R", pracPomHlavByIdFormulare)));
    }

    /**
     * Properties are written in a fixed order, each string escaped with JSONObject.quote, and null
     * strings become "". The form-number map follows only when it has entries.
     */
    private static String buildPayloadJson(ViewerPayload payload) {
        StringBuilder json = new StringBuilder();
        json.append('{');
        appendJsonProperty(json, "data", payload.dataContent);
        appendJsonProperty(json, "dataType", payload.dataType);
        appendJsonProperty(json, "filename", payload.filename);
        appendJsonProperty(json, "metadataCsv", payload.csvContent != null ? payload.csvContent : "");
        appendJsonProperty(json, "customerNumber", WSStringUtils.isBlank(payload.customerNumber) ? "" : payload.customerNumber);
        appendPracPomHlavMap(json, payload.pracPomHlavByIdFormulare);
        json.append('}');
        return json.toString();
    }

    private static void appendPracPomHlavMap(StringBuilder json, Map<String, Integer> map) {
        // With no entries the pracPomHlavByIdFormulare property is left out entirely rather than
        // written as an empty object.
        if (map == null || map.isEmpty()) {
            return;
        }
        json.append(',')
                .append(JSONObject.quote("pracPomHlavByIdFormulare"))
                .append(":{");
        boolean first = true;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // Blank keys and null values are skipped. The first flag places commas correctly
            // across skipped entries, and if every entry is skipped the result is {}.
            if (WSStringUtils.isBlank(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (!first) {
                json.append(',');
            }
            json.append(JSONObject.quote(entry.getKey()))
                    .append(':')
                    .append(entry.getValue());
            first = false;
        }
        json.append('}');
    }

    /**
     * Relies on being called right after the opening brace: a length above 1 means a property is
     * already written, so a comma is needed.
     */
    private static void appendJsonProperty(StringBuilder json, String key, String value) {
        if (json.length() > 1) {
            json.append(',');
        }
        json.append(JSONObject.quote(key))
                .append(':')
                .append(JSONObject.quote(value != null ? value : ""));
    }

    /**
     * Immutable set of per-call viewer settings. Year, month and filing type only drive URL
     * parameters; the rest travels in the stored payload. The map is kept by reference.
     */
    public static final class JmhzViewerOptions {
        private final String customerNumber;
        private final String csvContent;
        private final Integer rok;
        private final Integer mesic;
        private final String typPodaniK;
        private final Map<String, Integer> pracPomHlavByIdFormulare;

        private JmhzViewerOptions(String customerNumber, String csvContent, Integer rok, Integer mesic,
                                  String typPodaniK, Map<String, Integer> pracPomHlavByIdFormulare) {
            this.customerNumber = customerNumber;
            this.csvContent = csvContent;
            this.rok = rok;
            this.mesic = mesic;
            this.typPodaniK = typPodaniK;
            this.pracPomHlavByIdFormulare = pracPomHlavByIdFormulare;
        }

        /**
         * Leaves every save-back field null, so canSaveBack is false.
         */
        public static JmhzViewerOptions viewOnly(String customerNumber, String csvContent) {
            return new JmhzViewerOptions(customerNumber, csvContent, null, null, null, null);
        }

        /**
         * The int year and month are boxed into non-null Integers.
         */
        public static JmhzViewerOptions withSaveContext(String customerNumber, String csvContent,
                                                        int rok, int mesic, String typPodaniK,
                                                        Map<String, Integer> pracPomHlavByIdFormulare) {
            return new JmhzViewerOptions(customerNumber, csvContent, rok, mesic, typPodaniK, pracPomHlavByIdFormulare);
        }

        /**
         * True only when year and month are set and the filing type is not blank.
         */
        private boolean canSaveBack() {
            return rok != null && mesic != null && !WSStringUtils.isBlank(typPodaniK);
        }
    }

    /**
     * Content plus the option fields that go into the stored JSON.
     */
    private static final class ViewerPayload {
        private final String dataContent;
        private final String dataType;
        private final String filename;
        private final String customerNumber;
        private final String csvContent;
        private final Map<String, Integer> pracPomHlavByIdFormulare;

        /**
         * The year, month and filing type are not copied from the options, because they appear
         * only in the URL.
         */
        private ViewerPayload(String dataContent, String dataType, String filename, JmhzViewerOptions options) {
            this.dataContent = dataContent;
            this.dataType = dataType;
            this.filename = filename;
            this.customerNumber = options.customerNumber;
            this.csvContent = options.csvContent;
            this.pracPomHlavByIdFormulare = options.pracPomHlavByIdFormulare;
        }
    }
}
