/*
 * Builds a Swing tab that shows HTML text from ShortInfoService, chosen by the project's license,
 * app version, cloud flag, user role, legislation code and locale. createShortInfoTab gathers
 * those values and calls setColors to pick a palette. It puts the text color into the HTML and
 * wraps an editor pane and a title label into a WSPermanentTab. The palette lives in static fields
 * that later reads use, the reload button among them, so setColors must run first, and each new
 * tab overwrites the palette for all tabs.
 */
package cz.talretro.uiswing.form.util;

import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoProject;
import cz.talretro.service.util.shortInfo.ShortInfoService;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSPermanentTab;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentSupport;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.rmi.NotBoundException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.DefaultCaret;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates short info tab.
 */
public final class ShortInfoUtil {

    private static final Logger LOG = LoggerFactory.getLogger(ShortInfoUtil.class);
    /**
     * One service instance is shared by every tab built here and by every admin reload button.
     */
    private static final ShortInfoService SHORT_INFO_SERVICE = new ShortInfoService();

    /**
     * Palette fields; null until the first setColors call, then overwritten on every call.
     */
    private static Color textColor;
    private static Color titleBackgroundColor;
    private static String bellImgPath;

    private ShortInfoUtil() {
        // hidden constructor
    }

    /**
     * Returns the tab, or null when the service returns empty HTML or when fetching server info or
     * HTML throws IOException or NotBoundException, which is logged; other exceptions reach the
     * caller.
     */
    public static WSPermanentTab createShortInfoTab(WSGUIPanel gui, UctoProject project) {
        try {
            WSBundle bundle = gui.getBundle();
            // params for short info service
            String license = project.getLicense().getVariant();
            String version = WSConfig.getApplicationVersionDetail();
            boolean isCloud = TalreTroClient.getServerInfo(false).isCloud();
            String userRole = project.getUzivRoleStandardKod();
            String legislation = project.getNastaveniAPI().getTypOrganizaceCode();
            Locale locale = gui.getLocale();
            // The seventh argument is the admin-menu parameter, so the flag that adds the admin
            // panel below is also passed to the service.
            String html = SHORT_INFO_SERVICE.getShortInfoHtml(license, version, isCloud, userRole, legislation, locale,
                    project.getParamProvider().getBooleanValue(ParamConstants.Parameter.SHORT_INFO_ADMIN_MENU),
                    project);

            if (html.isEmpty()) {
                return null;
            }

            JEditorPane infoTp = new JEditorPane();
            // Choose correct CSS colors.
            setColors(Color.BLACK.equals(WSValComponentSupport.getContrastColor(infoTp.getForeground())));
            // Content type must be set before setText so the string is parsed as HTML rather than
            // shown as plain text.
            infoTp.setContentType("text/html");

            // set colors to HTML
            html = html.replace("{{RED}}", String.valueOf(textColor.getRed())).replace("{{GREEN}}",
                    String.valueOf(textColor.getGreen())).replace("{{BLUE}}", String.valueOf(textColor.getBlue()));

            // The HTML carries {{RED}}, {{GREEN}} and {{BLUE}} placeholders, replaced above with
            // decimal 0–255 components of textColor; with Color.WHITE each becomes 255.
            infoTp.setText(html);
            infoTp.setEditable(false);

            infoTp.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    // Right padding grows only once the pane is wider than half the screen it is
                    // on: width 1500 on a 1920-wide screen gives 1500 - 960 = 540, while width 800
                    // gives max(0, -160) = 0. The cast applies before the division, so the half is
                    // integer-divided.
                    infoTp.setBorder(
                            BorderFactory.createEmptyBorder(0, 30, 30,
                                    // Set paddingRight to 0 or (TextPane width - Screen width/2)
                                    // on horizontal overflow. This makes the TextPane seem to have
                                    // a limit on its size.
                                    Math.max(0, infoTp.getWidth() - (int) e.getComponent().getGraphicsConfiguration()
                                            .getBounds().getWidth() / 2)));
                }
            });

            // Disable auto-scroll on focus on JScrollPane.
            ((DefaultCaret) infoTp.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

            // Hyperlink listener to redirect user to links.
            infoTp.addHyperlinkListener(event -> {
                // Only clicks (ACTIVATED), not hover enter or exit, open a link, and an empty
                // description is skipped; the description is used unchanged as the URI.
                if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())
                        && !event.getDescription().isEmpty()) {
                    try {
                        // URI.create throws IllegalArgumentException for malformed text and browse
                        // throws IOException when it cannot open the URI; both are logged and the
                        // click has no other effect.
                        Desktop.getDesktop().browse(URI.create(event.getDescription()));
                    } catch (IOException ex) {
                        LOG.warn("Redirect failed.", ex);
                    } catch (IllegalArgumentException ex) {
                        LOG.warn("Invalid URI: {}", event.getDescription(), ex);
                    }
                }
            });

            // A null border and left alignment keep the scroll pane flush with the title label in
            // the vertical BoxLayout.
            JScrollPane scrollPane = new JScrollPane(infoTp);
            scrollPane.setBorder(null);
            scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

            WSFormPane formPane = new WSFormPane(gui, null);
            // Y_AXIS stacks the title label above the scroll pane in the order they are added.
            formPane.setLayout(new BoxLayout(formPane, BoxLayout.Y_AXIS));

            Icon image = null;
            // bellImgPath is a classpath resource picked by setColors; if it is absent the label
            // is built with a null icon.
            URL imagePath = ShortInfoUtil.class.getResource(bellImgPath);
            if (imagePath != null) {
                // Scaled to 21 by 27 pixels with smooth scaling.
                image = new ImageIcon(new ImageIcon(imagePath).getImage().getScaledInstance(21, 27,
                        Image.SCALE_SMOOTH));
            }
            // The text comes from the bundle with a built-in fallback; the icon sits before the
            // text with a 20-pixel gap.
            JLabel titleLabel = new JLabel(bundle.getLabelTitle("novinky.header", "Novinky v ABRA Flexi"), image,
                    SwingConstants.TRAILING);
            titleLabel.setIconTextGap(20);
            titleLabel.setFont(new Font("SansSerif", Font.BOLD, 25));
            titleLabel.setForeground(textColor);
            titleLabel.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 0));

            formPane.add(titleLabel);
            formPane.add(scrollPane);
            // The form pane background comes from the same palette as textColor, so title text and
            // background stay paired.
            formPane.setBackground(titleBackgroundColor);

            WSPermanentTab permanentTab = new WSPermanentTab();
            permanentTab.setTitle(bundle.getLabelTitle("novinky", "Novinky"));
            permanentTab.setFormPane(formPane);
            permanentTab.setGui(gui);

            // Add Panel for testing short info messages.
            if (project.getParamProvider().getBooleanValue(ParamConstants.Parameter.SHORT_INFO_ADMIN_MENU)) {
                // The admin panel is added to the tab at BorderLayout.NORTH.
                permanentTab.add(getAdminPanel(infoTp, bundle, license, version, isCloud, userRole, legislation, locale,
                        project), BorderLayout.NORTH);
            }

            return permanentTab;
        } catch (IOException | NotBoundException e) {
            LOG.warn("Couldn't get short info.", e);
        }

        return null;
    }

    /**
     * Builds a row of inputs prefilled with the values used for the first fetch, so an admin can
     * change any of them and refetch; label/field pairs, two checkboxes and a reload button are
     * added to a default JPanel in that order.
     */
    private static JPanel getAdminPanel(JEditorPane infoTp, WSBundle bundle, String license,
                                        String version, boolean isCloud, String userRole, String legislation, Locale locale,
                                        WSProject project) {
        JPanel panel = new JPanel();

        // Get shortInfo message with TextFields
        WSTextField licenseTF = createTextField(panel, license, bundle.getLabelTitle("shortInfoLicense", "Licence:"));
        WSTextField versionTF = createTextField(panel, version, bundle.getLabelTitle("shortInfoVersion", "Verze aplikace:"));
        WSTextField userRoleTF = createTextField(panel, userRole, bundle.getLabelTitle("shortInfoRole", "Uživatelská role:"));
        WSTextField legislationTF = createTextField(panel, legislation, bundle.getLabelTitle("shortInfoLegislation", "Legislativa:"));
        WSTextField localeTF = createTextField(panel, locale.getLanguage(), bundle.getLabelTitle("shortInfoLanguage", "Jazyk:"));

        WSCheckBox isCloudCB = new WSCheckBox(bundle.getLabelTitle("shortInfoCloud", "Cloud:"), isCloud);
        // Starts checked; on reload its state takes the place of the admin-menu flag as the
        // service's seventh argument.
        WSCheckBox showUnpublishedCB = new WSCheckBox(bundle.getLabelTitle("shortInfoUnpublished", "Nevydané zprávy:"),
                true);
        // A null preferred size lets each checkbox size itself to its text; LEADING puts the text
        // before the box, like the label-then-field pairs.
        isCloudCB.setPreferredSize(null);
        showUnpublishedCB.setPreferredSize(null);
        isCloudCB.setHorizontalTextPosition(SwingConstants.LEADING);
        showUnpublishedCB.setHorizontalTextPosition(SwingConstants.LEADING);
        panel.add(isCloudCB);
        panel.add(showUnpublishedCB);

        JButton reloadButton = new JButton(bundle.getButtonTitle("obnovit", "Obnovit"));
        // Reload reads every control at click time, parses the language field with
        // Locale.forLanguageTag (for example "cs" gives Czech), reapplies the color placeholders
        // from the current static textColor, and replaces the pane's text in place.
        reloadButton.addActionListener(e -> infoTp.setText(
                SHORT_INFO_SERVICE.getShortInfoHtml(licenseTF.getText(), versionTF.getText(),
                        isCloudCB.isSelected(), userRoleTF.getText(), legislationTF.getText(),
                        Locale.forLanguageTag(localeTF.getText()), showUnpublishedCB.isSelected(), project)
                        .replace("{{RED}}", String.valueOf(textColor.getRed()))
                        .replace("{{GREEN}}", String.valueOf(textColor.getGreen()))
                        .replace("{{BLUE}}", String.valueOf(textColor.getBlue()))));
        panel.add(reloadButton);

        return panel;
    }

    /**
     * Adds a label followed by its field so each title sits directly before its input, and returns
     * the field so the reload action can read it.
     */
    private static WSTextField createTextField(JPanel panel, String value, String title) {
        WSTextField tf = new WSTextField(value, 10);
        panel.add(new JLabel(title));
        panel.add(tf);
        return tf;
    }

    /**
     * Dark mode pairs white text with a dark gray background and the dark bell image; otherwise
     * the colors come from WSColorConstant's menu title foreground and panel background.
     */
    private static void setColors(boolean isDarkMode) {
        if (isDarkMode) {
            textColor = Color.WHITE;
            titleBackgroundColor = Color.DARK_GRAY;
            bellImgPath = "/shortInfo/darkModeBell.png";
        } else {
            WSColorConstant colorConstants = new WSColorConstant();
            textColor = colorConstants.getMenuTitleForeground();
            titleBackgroundColor = colorConstants.getPanelBackground();
            bellImgPath = "/shortInfo/bell.png";
        }
    }
}
