/*
 * Freemarker helpers: validateTemplate compiles text into a Template, returning null when
 * WSValidationUtil.isBlank holds, and readTemplate prepends a UTF-8 ftl directive.
 */
package cz.talretro.util;

import cz.talretro.service.WSBusinessException;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringReader;

public final class FreemarkerUtil {
    /**
     * The lazy group stops at the first closing brace, so "${a} ${b}" gives two captures, "a" and
     * "b".
     */
    public static final String FREEMARKER_VAR_PLACEHOLDER = "\\$\\{(.*?)\\}";
    private static final String CONTENT_PLACEHOLDER = "{content}";
    private static final String FREEMARKER_TEMPLATE = "<#ftl encoding=\"utf-8\" />" + CONTENT_PLACEHOLDER;

    public static Template validateTemplate(String name, String template, Configuration cfg) throws WSBusinessException {
        if (WSValidationUtil.isBlank(template)) {
            return null;
        }

        try {
            return new Template(name, new StringReader(WSUtils.defaultIfNull(template, "")), cfg);
        } catch (IOException e) {
            // Freemarker's ParseException extends IOException, so template syntax errors also
            // arrive here as WSBusinessException.
            throw new WSBusinessException(e);
        }
    }

    public static String readTemplate(String content) {
        // Null content yields only the directive.
        return FREEMARKER_TEMPLATE.replace(CONTENT_PLACEHOLDER, WSUtils.defaultIfNull(content, ""));
    }

    private FreemarkerUtil() {
    }
}
