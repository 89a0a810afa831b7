/*
 * Converts between the "name=value&name2=value2" text and an ordered map, URL-decoding or
 * URL-encoding each name and value as UTF-8. Parsing the output of toString returns the same map,
 * except that null values come back as empty strings.
 */
package cz.talretro.stapler.export.xml2csv;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters for XSLT and loading in the form "name=value&amp;name2=value2", names and values
 * URL-encoded.
 */
public final class XMLParamsParser {

    private XMLParamsParser() {
    }

    public static Map<String, String> parseXmlParams(String params) {
        Map<String, String> result = new LinkedHashMap<>();
        // Null or empty input yields an empty map, never null.
        if (params == null || params.isEmpty()) {
            return result;
        }
        for (String pair : params.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int pos = pair.indexOf('=');
            // A pair is split at its first '=' only. For example, "a&x=1=2" gives a="" and
            // x="1=2". A repeated name keeps its first position in the map but takes the last
            // value.
            String name = pos >= 0 ? pair.substring(0, pos) : pair;
            String value = pos >= 0 ? pair.substring(pos + 1) : "";
            result.put(decode(name), decode(value));
        }
        return result;
    }

    public static String toString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Null values are written as empty text. URLEncoder turns spaces into '+', which
                // decode turns back into spaces.
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue() != null ? e.getValue() : ""));
            }
        }
        return sb.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
