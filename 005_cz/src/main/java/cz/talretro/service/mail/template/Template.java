/*
 * Holds template text and fills each ${name} placeholder from a parameter map, either HTML-escaped
 * with newlines turned into <br> or as plain text.
 */
package cz.talretro.service.mail.template;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Reprezentuje sablonu. Promenne se v sablone zapisuji ve tvaru <code>${nazev}</code>
 * a pri vykresleni se nahradi hodnotami z predanych parametru.
 */
public final class Template {

  /**
   * Reluctant match, so in '${a} and ${b}' the names a and b are taken separately rather than one
   * name 'a} and ${b'.
   */
  private final static Pattern INTERPOLATION_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

  private final String content;

  public Template(String content) {
    this.content = content;
  }

  public String renderAsHtml(Map<String, Object> params) {
    return render(params, true);
  }

  public String renderAsText(Map<String, Object> params) {
    return render(params, false);
  }

  private String render(Map<String, Object> params, boolean html) {

    Matcher match = INTERPOLATION_PATTERN.matcher(content);

    StringBuffer result = new StringBuffer();
    while (match.find()) {
      String variable = match.group(1);
      // A key present with a null value is allowed and renders as the text 'null'; only an absent
      // key fails.
      if (!params.containsKey(variable)) {
        throw new IllegalArgumentException("Variable '" + variable + "' doesn't exist");
      }

      String stringValue = String.valueOf(params.get(variable));
      if (html) {
        // Escaping runs before the newline replacement, so the inserted <br> tags are not
        // themselves escaped.
        stringValue = StringEscapeUtils.escapeHtml3(stringValue).replaceAll("\n", "<br>");
      }
      // nahradime ${x} nasim retezcem (doslovne, bez interpretace '$' a '\')
      match.appendReplacement(result, Matcher.quoteReplacement(stringValue));
    }
    match.appendTail(result);

    return result.toString();
  }

  public String getContent() {
    return content;
  }
}
