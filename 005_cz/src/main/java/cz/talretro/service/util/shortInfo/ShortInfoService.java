package cz.talretro.service.util.shortInfo;

import cz.talretro.WSProject;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundle;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads short news messages from the server and renders them as html.
 */
public class ShortInfoService {

    private static final Logger LOG = LoggerFactory.getLogger(ShortInfoService.class);
    private static final String SHORT_INFO_URL = "https://support.vendor.example/api/messages/search";
    private static final String LAST_SEEN_MESSAGE = "short_messages_last_seen";
    /**
     * The {{RED}}, {{GREEN}} and {{BLUE}} placeholders remain in the returned HTML as literal
     * text.
     */
    private static final String MSG_STYLE = "style='font-family:sans-serif;color:rgb({{RED}}, {{GREEN}}, {{BLUE}})'";

    /**
     * Replaced on each successful load. It keeps the previous list when the fetch fails or returns
     * no file.
     */
    private List<ShortInfo> lastLoadedMessages = new ArrayList<>();

    /**
     * Gets the last loaded messages from the server.
     *
     * @return List of {@link ShortInfo}
     */
    public List<ShortInfo> getLastLoadedMessages() {
        // Returns the field itself, not a copy.
        return lastLoadedMessages;
    }

    /**
     * Connects to the server and load messages.
     *
     * @param licenseVariant     variant of users license
     * @param version            version of users app
     * @param isCloud            whether the app runs in cloud or locally
     * @param uzivRoleKod        role of the user
     * @param typOrganizaceCode  organization type
     * @param locale             locale of the app
     * @param showUnpublished    whether show unpublished messages
     * @param project            current opened project
     * @param unreadOnly         whether to show read messages or just new ones
     * @return {@link Pair} of formatted messages in html and information whether there are any new
     * messages on server. first=messages in html; second=has unread messages;
     */
    public Pair<String, Boolean> getShortInfoHtml(String licenseVariant, String version, boolean isCloud,
                                                  String uzivRoleKod, String typOrganizaceCode, Locale locale,
                                                  boolean showUnpublished, WSProject project, boolean unreadOnly) {

        try {
            // A null file falls through to the empty result and leaves the stored last-seen id
            // untouched.
            File resFile = WSFileUtil.getResponseFile(getShortInfoUrl(licenseVariant, version, isCloud,
                    uzivRoleKod, typOrganizaceCode, locale, showUnpublished));

            if (resFile != null) {
                WSAppSettingsHelper appSettings = WSAppSettingsHelper.getInstance();
                // A missing or non-numeric stored value counts as 0, so every message is treated
                // as unread.
                int lastSeen = 0;
                try {
                    lastSeen = appSettings.getIntSetting(LAST_SEEN_MESSAGE);
                } catch (NumberFormatException e) {
                    // no valid stored value, start from 0
                }

                List<ShortInfo> allMessages = readShortInfo(WSXMLLoader.getDOM(resFile.getPath()));
                // Assigned before the empty check, so an empty response also clears the previous
                // list.
                lastLoadedMessages = allMessages;
                WSBundle bundle = project.getBundle();

                // No messages
                if (allMessages.isEmpty()) {
                    String novinkyEmptyLabel = bundle.getLabelTitle("novinky.empty", "Aktuálně nejsou k dispozici žádné novinky.");
                    String html = String.format("<br/><div %s>%s</div>", MSG_STYLE, novinkyEmptyLabel);
                    return Pair.of(html, false);
                }

                // Has unread messages only when there are messages with id > lastSeen
                int finalLastSeen = lastSeen;
                // Compared against the value read before the update below. Moving the save earlier
                // would hide new messages.
                boolean hasUnread = allMessages.stream().anyMatch(m -> m.getId() > finalLastSeen);

                // Rendering also uses the old lastSeen, so unread-only mode shows the messages
                // that are new in this call.
                String html = renderHtml(allMessages, bundle, finalLastSeen, unreadOnly);

                // Save last seen message ID (highest ID across all fetched messages, regardless of unreadOnly)
                int maxId = allMessages.stream().map(ShortInfo::getId).max(Integer::compareTo).orElse(lastSeen);
                if (maxId > lastSeen) {
                    appSettings.putIntSetting(LAST_SEEN_MESSAGE, maxId);
                    try {
                        // A failed save is only logged, and the HTML is still returned.
                        appSettings.saveAppSettings();
                    } catch (Exception e) {
                        LOG.warn("Failed to save last seen message state.", e);
                    }
                }

                return Pair.of(html, hasUnread);
            }
        } catch (IOException | NoSuchAlgorithmException | WSXMLUncorrectException | KeyManagementException e) {
            LOG.warn("Couldn't get short info.", e);
        }

        // Reached on a null file or any caught fetch or parse error: empty HTML and no unread
        // flag.
        return Pair.of("", false);
    }

    /**
     * Converts list of {@link ShortInfo} to html. Optionally filters to show only unread messages
     * and adds "show all" link.
     *
     * @param allMessages all loaded messages
     * @param bundle      i18n bundle
     * @param lastSeen    last seen message id
     * @param unreadOnly  whether to show only unread messages
     * @return html string or empty-state string when no matching messages exist
     */
    public static String renderHtml(List<ShortInfo> allMessages, WSBundle bundle, int lastSeen, boolean unreadOnly) {
        // Unread means an id strictly greater than lastSeen. Without unreadOnly, the list is used
        // as given, in server order.
        List<ShortInfo> displayMessages = unreadOnly
                ? allMessages.stream().filter(m -> m.getId() > lastSeen).collect(Collectors.toList())
                : allMessages;

        // No displayable messages
        if (displayMessages.isEmpty()) {
            String novinkyEmptyLabel = bundle.getLabelTitle("novinky.empty", "Aktuálně nejsou k dispozici žádné novinky.");
            // Same empty-state text as the no-messages case in getShortInfoHtml.
            return String.format("<br/><div %s>%s</div>", MSG_STYLE, novinkyEmptyLabel);
        }

        String html = displayMessages.stream()
                .map(e -> e.toHtml(bundle, MSG_STYLE))
                .collect(Collectors.joining("<br/><br/>"));

        // Add "show all" link when in unread-only mode and there are read messages hidden
        if (unreadOnly && displayMessages.size() < allMessages.size()) {
            String showAllLabel = bundle.getLabelTitle("showAll", "Zobrazit všechny novinky");
            html = html + "<br/><div " + MSG_STYLE + "><p><a " + MSG_STYLE + " href=\"showall:\">" + showAllLabel + "</a>&nbsp;<a href=\"showall:\"><img src='{{CHEVRON_URL}}' width='12' height='8' border='0'/></a></p></div>";
        }

        return html;
    }

    /**
     * Parses messages into list of {@link ShortInfo}.
     *
     * @param doc Xml response from the server
     * @return List of {@link ShortInfo}
     */
    private List<ShortInfo> readShortInfo(Document doc) {
        List<ShortInfo> shortInfos = new ArrayList<>();

        // Takes the first Collection element. getElementsByTagName matches descendants at any
        // depth.
        NodeList nl = ((Element) doc.getElementsByTagName("Collection").item(0)).getElementsByTagName("item");
        for (int i = 0; i < nl.getLength(); i++) {
            Element el = (Element) nl.item(i);
            // Each item needs messageId, type, title, message, url and date. A missing one throws
            // NullPointerException, and a non-numeric messageId throws NumberFormatException.
            // getShortInfoHtml catches neither.
            String date = el.getElementsByTagName("date").item(0).getTextContent();
            // A blank date becomes null. Any other date must be an ISO-8601 local date-time with
            // no offset.
            ShortInfo shortInfo = new ShortInfo(
                    Integer.parseInt(el.getElementsByTagName("messageId").item(0).getTextContent()),
                    el.getElementsByTagName("type").item(0).getTextContent(),
                    el.getElementsByTagName("title").item(0).getTextContent(),
                    el.getElementsByTagName("message").item(0).getTextContent(),
                    el.getElementsByTagName("url").item(0).getTextContent(),
                    date.isBlank() ? null : LocalDateTime.parse(date));

            shortInfos.add(shortInfo);
        }

        return shortInfos;
    }

    /**
     * Creates URL to get messages.
     *
     * @param licenseVariant     license variant of user
     * @param appVersion         users app version
     * @param isCloud            whether the app runs in cloud or locally
     * @param userRole           role of the user
     * @param legislation        organization type
     * @param locale             locale of the app
     * @param showUnpublished    if unpublished messages should show also
     * @return request URL
     */
    private String getShortInfoUrl(String licenseVariant, String appVersion, boolean isCloud,
                                    String userRole, String legislation, Locale locale,
                                    boolean showUnpublished) {
        // Values are appended as given, without URL encoding. hostingType is "cloud" or "local".
        return SHORT_INFO_URL + "?lang=" + locale.getLanguage() + "&includeUnpublished=" + showUnpublished +
                "&license=" + licenseVariant + "&version=" + appVersion + "&userRole=" + userRole +
                "&legislation=" + legislation + "&uiType=GUI&hostingType=" + (isCloud ? "cloud" : "local");
    }
}
