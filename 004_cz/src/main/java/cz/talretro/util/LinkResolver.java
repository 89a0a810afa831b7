package cz.talretro.util;

import cz.talretro.freemarker.ConfigurationFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Třída pro vytvoření url pro extra link nebo formattovaný action.
 * 
 */
@SuppressWarnings("javadoc")
public final class LinkResolver {

    /**
     * Shared default configuration. Its locale also chooses the "lang" variable even when a custom
     * configuration is passed.
     */
    private static Configuration fmConfig = new ConfigurationFactory().getDefault();

    private LinkResolver() {

    }

    /**
     * Resolvuje url.
     * @param linkTemplate    šablona pro odkaz
     * @param propertyValue   hodnota parametru
     * @param object          aktuálně navigovaný objekt
     * @param user            aktuální uživatel
     * @param companyUrl      url firmy (= domain)
     * @param evidence        element URI pro data
     * @return vygenerovaná url
     * @throws WSBusinessException v případě chyby
     * @throws TemplateException v případě chyby zpracování šablony
     */
    public static String resolveUrl(String linkTemplate,
                                    Object propertyValue,
                                    Object object,
                                    Object user,
                                    String companyUrl,
                                    String evidence) throws WSBusinessException, TemplateException {
        // Without a custom configuration; template errors reach the caller.
        boolean throwTemplateException = true;
        return resolveUrl(linkTemplate, propertyValue, object, user, companyUrl, evidence, null, throwTemplateException, null);
    }
    
    /**
     * Resolvuje url bez uživatele a firmy; chyba zpracování šablony vrací prázdný řetězec.
     */
    public static String resolveUrl(String linkTemplate,
            Object propertyValue,
            Object object) throws WSBusinessException, TemplateException {
         Object user=null;
         String companyUrl=null; 
         String evidence=null; 
         // Here a template error yields an empty string instead of an exception.
         boolean throwTemplateException = false;
        return resolveUrl(linkTemplate, propertyValue, object, user, companyUrl, evidence, null, throwTemplateException, null);
    }
    
    /**
     * Resolvuje url.
     * @param linkTemplate    šablona pro odkaz
     * @param object          aktuálně navigovaný objekt
     * @param user            aktuální uživatel
     * @param companyUrl      url firmy (= domain)
     * @param evidence        element URI pro data
     * @param extraParams     další parametry do šablony
     * @return vygenerovaná url
     * @throws WSBusinessException v případě chyby
     * @throws TemplateException v případě chyby
     */
    public static String resolveUrl(String linkTemplate, Object object, Object user, String companyUrl, String evidence, Map<String, Object> extraParams) throws WSBusinessException, TemplateException {
        // Must be non-blank, or the private resolveUrl returns null before rendering. Templates on
        // this path see this text as "value".
        Object propertyValue = "dummy-non-existing-property";
        Configuration c = new ConfigurationFactory().getCustomButton();
        return resolveUrl(linkTemplate, propertyValue, object, user, companyUrl, evidence, c, true, extraParams);
    }

    /**
     * Resolvuje url.
     * @param linkTemplate      šablona pro odkaz
     * @param propertyValue     hodnota parametru
     * @param object            aktuálně navigovaný objekt
     * @param user              aktuální uživatel
     * @param companyUrl        url firmy (= domain)
     * @param evidence          element URI pro data
     * @param config            konfigurace
     * @param throwTemplateException      zda se má při chybě zpracování šablony vyhodit chyba (jinak se vrátí prázdný řetězec)
     * @param extraParams       mapa vlastních proměnných pro šablonu
     * @return vygenerovaná url
     * @throws WSBusinessException v případě chyby
     * @throws TemplateException v případě chyby, ale pouze je-li throwTemplateException == true.
     */
    private static String resolveUrl(String linkTemplate,
                                    Object propertyValue,
                                    Object object,
                                    Object user,
                                    String companyUrl,
                                    String evidence, 
                                    Configuration config,
                                    boolean throwTemplateException,
                                    Map<String, Object> extraParams) throws WSBusinessException, TemplateException {
        try {
            // Nothing to render gives null, which callers can tell apart from "" after a swallowed
            // template error.
            if (StringUtils.isBlank(linkTemplate) || propertyValue == null || propertyValue.toString().trim().isEmpty())
                return null;
            // Every interpolation in the template is URL-encoded, and null values render as ""
            // instead of failing.
            linkTemplate = "<#escape x as x?default(\"\")?url>" + linkTemplate + "</#escape>";
            // ensure the url ends with slash
            final String companyUrlNormalized = companyUrl == null ? null : companyUrl + (companyUrl.endsWith("/") ? "" : "/");
            final String lang = HelpLanguage.resolveCode(fmConfig.getLocale());
            Template t = new Template("default", new StringReader(linkTemplate), WSUtils.defaultIfNull(config, fmConfig), "utf-8");
            final Map<String, Object> vals = new HashMap<>();
            vals.put("value", propertyValue);
            vals.put("object", object);
            vals.put("user", user);
            vals.put("lang", lang);
            vals.put("companyUrl", companyUrlNormalized);
            // E.g. companyUrl "c/", evidence "faktura" and an object with id 5 give "c/faktura/5".
            // Without evidence it is just companyUrl.
            vals.put("url", buildFullUrl(companyUrlNormalized, evidence, object));
            vals.put("evidence", evidence);
            if (extraParams != null) {
                // Added last, so extra parameters override built-in names such as "value" or
                // "url".
                vals.putAll(extraParams);
            }
            final StringWriter out = new StringWriter();
            t.process(vals, out);
            return out.toString().trim();
        } catch (TemplateException ex) {       
            if (throwTemplateException) {                      
                throw ex;
            } else {
                return "";
            }
        } catch (IOException ex) {
            // IO errors are never swallowed, even when throwTemplateException is false.
            throw new WSBusinessException(ex);
        } 
    }

    private static String buildFullUrl(final String companyUrl, final String evidence, final Object object) {
        if (evidence == null) {
            return companyUrl;
        }
        String url = companyUrl + evidence;
        if (object instanceof WSIdable) {
            url += "/" + ((WSIdable)object).getId();
        }
        return url;
    }

    /**
     * Only the text before the first separator is decoded; the rest is kept as is. "a%20b?x=%20"
     * with "?" gives "a b?x=%20". With no separator the whole string is decoded. A trailing
     * separator with nothing after it is dropped.
     */
    public static String decodeUrlToSeparator(String urlEncoded, String separator) {
        String before = StringUtils.substringBefore(urlEncoded, separator);
        String after = StringUtils.substringAfter(urlEncoded, separator);
        try {
            String result = URLDecoder.decode(before, StandardCharsets.UTF_8.name());
            return after.isEmpty() ? result : result+separator+after;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always present on the Java platform, so this only satisfies the checked
            // exception.
            throw new IllegalStateException("UTF-8 not supported on this system!", e);
        }
    }
}
