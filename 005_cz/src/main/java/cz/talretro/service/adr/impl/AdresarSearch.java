/*
 * Looks up company data for Adresar records, both from a remote service and from the local
 * database. Identifiers from a record, or a company name, become a query URL whose base address
 * comes from a project parameter or a built-in default. The XML response is opened with
 * URL.openStream. It becomes Adresar objects through the project's XML importer, or lightweight
 * AdresarItem beans through XStream. A batch mode posts a gzip CSV payload with a pooled HTTP
 * client and passes the response stream to a consumer; local lookups by code or prefix go through
 * the address BL.
 */
package cz.talretro.service.adr.impl;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.io.xml.DomDriver;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportData;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.HttpUtils;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdresarSearch {

    private static final Logger LOG = LoggerFactory.getLogger(AdresarSearch.class);

    /**
     * Query keys for identifiers; createParams sends ic, dic and ic-dph.
     */
    public static final String IC_PROPERTY = "ic";
    public static final String DIC_PROPERTY = "dic";
    public static final String VATID_PROPERTY = "ic-dph";
    public static final String STAT_PROPERTY = "stat";
    public static final String STAT_LEG_PROPERTY = "statleg";
    /**
     * minimalni pocet znaku pro vyhledavani
     */
    public static final int MIN_LENGHT_INPUT = 3;
    /**
     * Shorter IC input in searchAdrByIcRemote returns an empty list without a request.
     */
    public static final int MIN_LENGHT_IC = 8;

    /**
     * Sent as the "limit" parameter of the suggest URL.
     */
    private static final int ARES_LIMIT = 20;

    /**
     * Default base addresses, used when the matching project parameter is blank or the project is
     * not an UctoProject.
     */
    private static final String DEFAULT_NASEPTAVAC_FIREM_URL = "https://support.vendor.example/remote/suggest/v2/";

    private static final String DEFAULT_FIRMA_INFO_URL = "https://support.vendor.example/remote/company-info/v2/";
    /**
     * searchByKondenzat appends the license key and a slash to this default.
     */
    private static final String DEFAULT_FIRMY_DAVKA_URL = "https://support.vendor.example/remote/update-all/v2/";

    private static final String COMPANY_COUNTRY_PARAM = "companyCountry";
    private static final String LEGISLATION_COUNTRY_PARAM = "legislationCountry";
    
    /**
     * Supplies the legislation country, parameters and license, and is passed to each
     * WSBaseService created here.
     */
    private WSProject project;

    public AdresarSearch(WSProject project) {
        this.project = project;
    }

    /**
     * Builds an ordered map of ic, dic and ic-dph with innerTrim applied and blank values skipped,
     * then adds both country parameters. Returns an empty map when no identifier reaches
     * MIN_LENGHT_INPUT characters.
     */
    private Map<String, String> createParams(Adresar adr) {
        Map<String, String> params = new LinkedHashMap<String, String>();

        String ic = adr.getIc();
        ic = ic != null ? WSFormatUtil.innerTrim(ic) : null;
        if(!WSValidationUtil.isBlank(ic)) {
            params.put(IC_PROPERTY, ic);
        }

        String dic = adr.getDic();
        dic = dic != null ? WSFormatUtil.innerTrim(dic) : null;
        if(!WSValidationUtil.isBlank(dic)) {
            params.put(DIC_PROPERTY, dic);
        }

        String vatId = adr.getVatId();
        vatId = vatId != null ? WSFormatUtil.innerTrim(vatId) : null;
        if(!WSValidationUtil.isBlank(vatId)) {
            params.put(VATID_PROPERTY, vatId);
        }

        // The countries are added after this check, so they never count toward the minimum.
        // Example: only ic "12" gives an empty map and no request, while ic "12" plus dic "CZ1"
        // passes because "CZ1" has 3 characters.
        if(params.values().stream().noneMatch(value -> value.length() >= MIN_LENGHT_INPUT)) {
            return Collections.emptyMap();
        }

        // The legislation country falls back to "CZ" when blank; the company country uses the
        // record's Stat code, or else this legislation country.
        final String statLegislativy = StringUtils.defaultIfBlank(project.getLegislationCountryCode(), "CZ");
        params.put(LEGISLATION_COUNTRY_PARAM, WSFormatUtil.innerTrim(statLegislativy));

        final String stat = adr.getStat() != null ? adr.getStat().getKod() : statLegislativy;
        params.put(COMPANY_COUNTRY_PARAM, WSFormatUtil.innerTrim(stat));
        return params;
    }

    /**
     * Returns null when the record yields no usable identifier.
     */
    public String createUrl(Adresar adr) throws WSBusinessException {
        Map<String, String> params = createParams(adr);
        return createUrl(params);
    }

    public String createUrl(Map<String, String> params) throws WSBusinessException {
        if (params.isEmpty()) {
            return null;                                   
        }
        // Keys are kept and values are stripped of special characters; LinkedHashMap keeps the
        // query parameters in insertion order.
        List<NameValuePair> parameters = params.entrySet().stream().map(name -> new BasicNameValuePair(name.getKey(), removeSpecialCharacters(name.getValue())))
                .collect(Collectors.toList());
        // A non-blank FIRMA_INFO_URL project parameter replaces the default address.
        final String addr = getParamOrDefaultUrl(ParamConstants.Parameter.FIRMA_INFO_URL, DEFAULT_FIRMA_INFO_URL);
        return buildUrlWithParameters(addr, parameters).toString();
    }

    /**
     * odstrani znaky '*', '?', '&' a '%', ktere nechceme posilat v dotazu
     */
    private String removeSpecialCharacters(String name) {
        // Trims first, then deletes the characters. Example: " AB*C? " becomes "ABC".
        return name.trim().replace("*", "").replace("?", "").replace("&", "").replace("%", "");
    }

    /**
     * Reads the kod property of all records through the search form's master BL; the service is
     * closed even when reading fails.
     */
    public List<String> readAllCodes() throws WSDaoException {
        int formId = UctoFormConstants.ADR_FIR_SEARCH_ID;
        WSBaseService service = new WSBaseService(formId, null, project);
        WSValueObjectBLImpl adrBL = (WSValueObjectBLImpl) service.getMasterVoBL();
        try {
            return adrBL.readAll(new String[]{"kod"});
        } finally {
            service.close();
        }
    }

    /**
     * An empty list is returned without any network access when the identifiers are too short.
     */
    public List<Adresar> searchByFirma(Adresar adr) throws IOException, WSBusinessException {
        Map<String, String> params = createParams(adr);
        if (params.isEmpty()) {
            return new ArrayList<>();
        }
        return search(params);
    }

    /**
     * The URL is opened with URL.openStream rather than the pooled client, and the stream goes
     * straight to the importer.
     */
    private List<Adresar> search(Map<String, String> params) throws IOException, WSBusinessException {
        String addr = createUrl(params);
        if (addr == null) {
            return new ArrayList<>();
        }
        if (LOG.isInfoEnabled()) {
            LOG.info(addr);
        }
        InputStream is = new URL(addr).openStream();
        List<Adresar> items = convertToAdresar(addr, is, null);
        return items;
    }

    /**
     * Each call creates its own WSBaseService and importer and releases both in the finally block,
     * whether it returns or throws.
     */
    private List<Adresar> convertToAdresar(String url, InputStream is, ImportData.Kody kody) throws WSBusinessException {
        int formId = UctoFormConstants.ADR_FIR_SEARCH_ID;
        WSBaseService service = new WSBaseService(formId, null, project);
        XmlImporter<? extends WSValueObject> importer = null;
        try {
            WSValueObjectBLImpl adrBL = (WSValueObjectBLImpl) service.getMasterVoBL();
            importer = ImporterFactory.createXmlImporter(adrBL, false, true);
            // The given codes are copied into the importer context's code list for the address BL
            // and marked initialized.
            if (kody != null) {
                // prevezme predane kody do importeru
                ImportData.Kody kodyImporter = importer.ctx().data().getKody(adrBL);
                kodyImporter.getKody().addAll(kody.getKody());
                kodyImporter.setInicialized(true);
            }
            // A HashSet collects the imported items, so the result order need not follow the XML.
            Set<ImportSaver.ItemForPersister<? extends WSValueObject>> data = new HashSet<>();
            try {
                data.addAll(importer.importXml(is, null));
            } catch (WSBusinessException e) {
                // Malformed XML, detected by its root cause being an XMLStreamException, is only
                // logged and leaves the data empty; any other business exception propagates.
                Throwable cause = WSUtils.getRootCauseOrThis(e);
                if (cause instanceof XMLStreamException) {
                    // chybna XML odpoved se jen zaloguje
                    LOG.error(String.format("Chybná XML odpověď ( %s ): %s", url, cause.getMessage()), cause);
                } else {
                    throw e;
                }
            }
            List<Adresar> rslt = new ArrayList<>();
            for (ImportSaver.ItemForPersister item : data) {
                Adresar adr = (Adresar) item.getValueObject();
                rslt.add(adr);
            }

            // Importer errors become one runtime exception listing the URL and each error on its
            // own line, and the items already read are discarded.
            List<String> errorList = importer.getErrorList();
            if (errorList != null && !errorList.isEmpty()) {
                String msg = "";
                for (String chyba : errorList) {
                    msg += chyba + "\n";
                }
                throw new WSBusinessRTException("url=" + url + "\n" + msg);
            }

            return rslt;
        } finally {
            if (importer != null) importer.dispose();
            if (service != null) service.close();
        }
    }

    /**
     * Reads the whole stream as UTF-8 and maps the talretro root and adresar elements; only these
     * two types are allowed and unknown elements are ignored. Any Throwable is logged and yields
     * an empty list, so an empty result can mean either no match or a failure.
     */
    private List<AdresarItem> convertToAdresarItems(String url, InputStream is) throws WSBusinessException {
        try {
            XStream xstream = new XStream(new DomDriver());
            xstream.ignoreUnknownElements();
            xstream.allowTypes(new Class[]{AdresarItems.class, AdresarItem.class});
            xstream.setClassLoader(getClass().getClassLoader());
            xstream.alias("talretro", AdresarItems.class);
            xstream.alias("adresar", AdresarItem.class);
            // Adresar elements directly under the root fill adresarItems without a wrapper
            // element.
            xstream.addImplicitCollection(AdresarItems.class, "adresarItems");
            xstream.processAnnotations(AdresarItem.class);
            StringWriter writer = new StringWriter();
            IOUtils.copy(is, writer, "UTF-8");
            String xml = writer.toString();
            // A response without a talretro root is returned as an empty list without parsing.
            if (StringUtils.indexOf(xml, "<talretro") == -1) {
                return new ArrayList<>();
            }
            AdresarItems items = (AdresarItems) xstream.fromXML(xml);
            return items.adresarItems != null ? items.adresarItems : new ArrayList<>();
        } catch (Throwable t) {
            LOG.error(t.getMessage(), t);
        }
        return new ArrayList<>();
    }

    /**
     * Target type for the talretro root element.
     */
    private static class AdresarItems {
        public List<AdresarItem> adresarItems = new ArrayList<>();
    }

    // pomocna trida pro polozky adresare nactene z XML odpovedi naseptavace
    public static class AdresarItem {

        /**
         * XStream fills these fields from child elements of the same name.
         */
        private String dic;
        private String ic;
        private String vatId;
        private String nazev;
        private String ulice;
        private String mesto;
        private String psc;
        private String kodPravniFormy;
        private String stat;
        private String platceDph;
        private boolean fyzOsoba;

        /**
         * Repeated values are collected into this list without a wrapper element.
         */
        @XStreamImplicit
        protected List<String> typ_organizace;

        public String getDic() {
            return dic;
        }

        public String getIc() {
            return ic;
        }

        public String getVatId() {
            return vatId;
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

        public String getKodPravniFormy() {
            return kodPravniFormy;
        }

        public String getStat() {
            return stat;
        }

        /**
         * Returns true for "1" or "true" in any letter case; null or any other text gives false.
         */
        public boolean isPlatceDph() {
            return "1".equalsIgnoreCase(platceDph) || "true".equalsIgnoreCase(platceDph);
        }

        public boolean isFyzOsoba() {
            return fyzOsoba;
        }

        public List<String> getTypOrganizace() {
            return typ_organizace;
        }

    }

    /**
     * Uses the same name query as suggestAdresarItemByName, but converts through the importer into
     * Adresar objects and preloads the given kody.
     */
    public List<Adresar> suggestByName(String nazevFirmy, final String statFirmy, final String statLegislativy, ImportData.Kody kody) throws IOException, WSBusinessException {
        String addr = createSuggestUrl(nazevFirmy, statFirmy, statLegislativy);
        if (addr == null) {
            return new ArrayList<>();
        }
        LOG.info(addr);
        InputStream is = new URL(addr).openStream();
        return convertToAdresar(addr, is, kody);
    }

    public List<AdresarItem> suggestAdresarItemByName(String nazevFirmy, final String statFirmy, final String statLegislativy) throws IOException, WSBusinessException {
        String addr = createSuggestUrl(nazevFirmy, statFirmy, statLegislativy);
        if (addr == null) {
            return new ArrayList<>();
        }
        if (LOG.isInfoEnabled()) {
            LOG.info(addr);
        }
        InputStream is = new URL(addr).openStream();
        return convertToAdresarItems(addr, is);
    }

    /**
     * Example: name "Firma*" with blank countries gives q=Firma, legislationCountry=CZ,
     * companyCountry=CZ, format=xml, version=2 and limit=20.
     */
    public String createSuggestUrl(String nazevFirmy, final String statFimy, final String statLegislativy) throws WSBusinessException {
        nazevFirmy = removeSpecialCharacters(nazevFirmy);
        String statLeg = statLegislativy;
        statLeg = StringUtils.defaultIfBlank(statLeg, "CZ");
        String statFirm = statFimy;
        // The company country defaults to the already defaulted legislation country, not directly
        // to "CZ".
        statFirm = StringUtils.defaultIfBlank(statFirm, statLeg);
        final String addr = getParamOrDefaultUrl(ParamConstants.Parameter.NASEPTAVANI_FIREM_URL, DEFAULT_NASEPTAVAC_FIREM_URL);
        List<NameValuePair> parameters = Arrays.asList(
                new BasicNameValuePair("q", nazevFirmy),
                new BasicNameValuePair(LEGISLATION_COUNTRY_PARAM, statLeg),
                new BasicNameValuePair(COMPANY_COUNTRY_PARAM, statFirm),
                new BasicNameValuePair("format", "xml"),
                new BasicNameValuePair("version", "2"),
                new BasicNameValuePair("limit", String.valueOf(ARES_LIMIT)));
        return buildUrlWithParameters(addr, parameters).toString();
    }

    /**
     * Returns the project parameter only when the project is an UctoProject and the value is not
     * blank.
     */
    private String getParamOrDefaultUrl(final ParamConstants.Parameter urlParam, final String defaultUrl) {
        if(project instanceof UctoProject) {
            UctoProject uctoProject = (UctoProject)project;
            String firmaUrl =  uctoProject.getParamProvider().getStringValue(urlParam);
            if (StringUtils.isNotBlank(firmaUrl)) {
                return firmaUrl;
            }
        }
        return defaultUrl;
    }

    /**
     * One pooled client per instance; in the code shown, only searchByKondenzat uses it.
     */
    final CloseableHttpClient httpClient = HttpUtils.createClient(new PoolingHttpClientConnectionManager());

    /**
     * The casts require the project to be an UctoProject. The mode is "auto" when
     * FIRMY_DAVKA_AKTUALIZOVAT_BANKU is true, otherwise "all".
     */
    public void searchByKondenzat(AdresarSearch.Kondenzat query, AdresarBLImpl bl, AdrSearchConsumer consumer) throws IOException, WSBusinessException {
        final String mode = ((UctoProject)project).getParamProvider().isTrue(ParamConstants.Parameter.FIRMY_DAVKA_AKTUALIZOVAT_BANKU) ? "auto" : "all";
        List<NameValuePair> parameters = Arrays.asList(
                new BasicNameValuePair("version", "1"),
                new BasicNameValuePair(LEGISLATION_COUNTRY_PARAM, project.getLegislationCountryCode()),
                new BasicNameValuePair("mode", mode)
        );

        // Example: license key K gives DEFAULT_FIRMY_DAVKA_URL followed by "K/", unless
        // FIRMY_DAVKA_INFO_URL is set.
        String defaultUrl = DEFAULT_FIRMY_DAVKA_URL + (((UctoProject)project).getLicense().getKey()) + '/';
        String url = getParamOrDefaultUrl(ParamConstants.Parameter.FIRMY_DAVKA_INFO_URL, defaultUrl);

        URI uri = buildUrlWithParameters(url, parameters);
        HttpPost method = new HttpPost(uri);
        // The headers declare a gzip CSV body, but ByteArrayEntity sends the bytes as they are, so
        // the query data has to be compressed CSV already.
        method.addHeader("Content-Encoding", "gzip");
        method.addHeader("Content-Type", "text/csv");
        method.setEntity(new ByteArrayEntity(query.getData()));

        HttpResponse response = httpClient.execute(method);
        StatusLine responseStatus = response.getStatusLine();
        HttpEntity entity = response.getEntity();
        // On 200 the content goes to the consumer; on 404 and on any other status the entity is
        // consumed and a localized WSBusinessException is thrown.
        switch (responseStatus.getStatusCode()) {
            case HttpStatus.SC_OK:
            	// A 200 response without an entity is reported as an empty response.
            	if(entity == null) throw new WSBusinessException(bl.getMessage("emptyResponse", "Prázdná odpověď."));
                try {
                    consumer.consume(entity.getContent());
                } finally {
                    // The entity is consumed after consume returns or throws, so the consumer must
                    // finish reading the stream inside its call.
                    EntityUtils.consume(entity);
                }
                break;

            case HttpStatus.SC_NOT_FOUND:
                EntityUtils.consume(entity);
                throw new WSBusinessException(bl.getMessage("companyInfoNotAvailable", "Informace o těchto firmách nejsou ještě na internetu k dispozici."));

            default:
                EntityUtils.consume(entity);
                throw new WSBusinessException(bl.getMessage("httpRequestError", "Při odesílání dostazu nastala chyba: %p", responseStatus));
        }
    }

    /**
     * Query parameters are appended to any already in the base URL; a malformed base URL becomes a
     * WSBusinessException.
     */
    private URI buildUrlWithParameters(String url, List<NameValuePair> parameters) throws WSBusinessException {
        try {
            URIBuilder uriBuilder = new URIBuilder(url);
            uriBuilder.addParameters(parameters);
            return uriBuilder.build();
        } catch (URISyntaxException e) {
            throw new WSBusinessException(e);
        }
    }

    /**
     * Holds the raw payload of a batch request; the array is stored by reference and read through
     * the package-private getter.
     */
    public static class Kondenzat {
        private byte[] data;

        public Kondenzat(byte[] data) {
            this.data = data;
        }

        byte[] getData() {
            return data;
        }
    };

    /**
     * Receives the response body of a successful batch request.
     */
    public interface AdrSearchConsumer {
        void consume(InputStream is) throws IOException, WSBusinessException;
    }

    /**
     * Page size for the prefix search.
     */
    private static final int ADR_MAX_COUNT = 20;

    /**
     * Returns the first page of up to 20 records whose property begins with the value. When adrOld
     * is given, its id is excluded, so a record being edited does not match itself.
     */
    public List<Adresar> searchAdrsByPrefix(AdresarBLImpl adrBL, String propertyName, String value, Adresar adrOld) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.begins(propertyName, value);
        if(adrOld != null) {
            filter = WSFilters.and(filter, WSFilters.ne("id", adrOld.getId()));
        }
        return adrBL.readPage(0, ADR_MAX_COUNT, filter, true);
    }

    /**
     * Example: "1234567" (7 characters) returns an empty list, while "12345678" runs searchByFirma
     * with that IC and the given Stat.
     */
    public List<Adresar> searchAdrByIcRemote(String iCtext, Stat stat) throws IOException, WSBusinessException {
        List<Adresar> objs = new ArrayList<>();
        if(iCtext.length() >= MIN_LENGHT_IC) {
            Adresar adr = new Adresar();
            adr.setIc(iCtext);
            adr.setStat(stat);
            objs.addAll(this.searchByFirma(adr));
        }
        return objs;
    }


}
