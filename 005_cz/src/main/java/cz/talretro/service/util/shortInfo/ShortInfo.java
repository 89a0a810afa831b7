/*
 * Immutable news message with an id, type, title, HTML body, link and optional timestamp, which
 * renders itself as an HTML fragment. toHtml tags the link with a utm_source parameter carrying
 * the message id. It formats the date in the default locale's medium style. It also puts the
 * caller's style attribute into every anchor, including anchors inside the body text.
 */
package cz.talretro.service.util.shortInfo;

import cz.talretro.config.WSBundle;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.FormatStyle;
import java.util.Locale;

import org.apache.http.client.utils.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShortInfo {

    private static final Logger LOG = LoggerFactory.getLogger(ShortInfo.class);

    private final int id;
    private final String type;
    private final String title;
    private final String info;
    private final String url;
    private final LocalDateTime date;

    public ShortInfo(int id, String type, String title, String info, String url, LocalDateTime date) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.info = info;
        this.url = url;
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String toHtml(WSBundle bundle, String style){
        String url = "";
        String date = "";
        try {
            url = new URIBuilder(new URL(this.url).toURI()).addParameter("utm_source", "short_info_" + id).build().toString();
        } catch (URISyntaxException | MalformedURLException e) {
            LOG.warn("URL from short info {} is malformed. {}", id, this.url);
        }
        if(this.date != null) {
            date = WSFormatUtil.formatDate(WSCalendarUtil.toCalendar(this.date), Locale.getDefault(), FormatStyle.MEDIUM);
        }

        String dateLine = "";
        // Without a date the table row is left out entirely, so no empty box is drawn.
        if (!date.isBlank()) {
            dateLine = "<table border='0' cellpadding='0' cellspacing='0' style='margin-bottom: 0px;'><tr><td>" + date + "</td></tr></table>";
        }

        // The same tagged URL is used for the title, the icon and the show-more link, and the
        // image placeholder is left unreplaced here.
        return "<div " + style + ">" + dateLine + "<h2 style='margin-top: 2px; margin-bottom: 5px;'><a " + style + " href=\"" + url + "\">" +
                title + "</a>&nbsp;<a href=\"" + url + "\"><img src='{{EXT_LINK_URL}}' width='14' height='14' border='0'/></a></h2>" + styleHrefInBody(style) +
                "&nbsp;<strong><a " + style + " href=\"" + url + "\">" + bundle.getLabelTitle("showMore", "Zobrazit více") +
                "</a></strong></div>";
    }

    /**
     * Plain text replacement, so the style is added after each "<a" in the body.
     */
    private String styleHrefInBody(String style) {
        return info.replace("<a", "<a " + style);
    }
}
