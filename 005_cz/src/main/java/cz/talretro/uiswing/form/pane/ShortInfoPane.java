/*
 * Builds a Swing pane that shows news messages as HTML: a shared ShortInfoService returns an HTML
 * document and an unread flag, the pane fills colour and image placeholders in that HTML, and
 * shows it read-only in a scroll pane below a header label. The static nextUnreadOnly flag must be
 * set before construction; the constructor captures and clears it, so it affects exactly one pane.
 * setColors writes static colour and image-path fields during each construction, and all three
 * placeholder-filling sites read them. Links either re-render all last loaded messages or open in
 * the desktop browser, and an admin parameter adds a panel for re-running the query with edited
 * inputs.
 */
package cz.talretro.uiswing.form.pane;

import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.util.shortInfo.ShortInfo;
import cz.talretro.service.util.shortInfo.ShortInfoService;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentSupport;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.rmi.NotBoundException;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.DefaultCaret;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShortInfoPane extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(ShortInfoPane.class);
    /**
     * Static, so every pane shares one service instance, and handleShowAll reads whatever messages
     * this shared instance reports as last loaded.
     */
    private static final ShortInfoService SHORT_INFO_SERVICE = new ShortInfoService();
    /**
     * These five static fields are overwritten by setColors whenever a pane is constructed, so a
     * later pane's theme check also changes what earlier panes use in their click-time re-renders.
     */
    private static Color textColor;
    private static Color titleBackgroundColor;
    private static String bellImgPath;
    private static String chevronImgPath;
    private static String extLinkImgPath;

    /**
     * Set from the service result; stays false if the fetch in initComponents throws.
     */
    private boolean hasUnreadMessages = false;
    /**
     * One-shot request flag, consumed and reset by the next constructor.
     */
    private static boolean nextUnreadOnly = false;
    private final boolean unreadOnly;

    /**
     * Call before constructing the pane; the value applies only to the very next ShortInfoPane
     * created.
     */
    public static void setNextUnreadOnly(boolean value) {
        nextUnreadOnly = value;
    }

    public ShortInfoPane(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        // Capture first, then reset, so a second pane opened afterwards falls back to showing all
        // messages.
        this.unreadOnly = nextUnreadOnly;
        nextUnreadOnly = false;
        // Requires gui.getProject() to be an UctoProject; any other project type fails here with a
        // ClassCastException.
        init(gui, (UctoProject) gui.getProject(), formInfo);
    }

    private void init(WSGUIPanel gui, UctoProject project, WSFormInfo formInfo) {
        setFormInfo(formInfo);
        initComponents(gui, project);
    }

    private void initComponents(WSGUIPanel gui, UctoProject project) {
        // If any call in this block throws IOException or NotBoundException, the pane gets no
        // layout or content and keeps only the title passed to the superclass.
        try {
            WSBundle bundle = gui.getBundle();

            String license = project.getLicense().getVariant();
            String version = WSConfig.getApplicationVersionDetail();
            boolean isCloud = TalreTroClient.getServerInfo(false).isCloud();
            String userRole = project.getUzivRoleStandardKod();
            String legislation = project.getNastaveniAPI().getTypOrganizaceCode();
            Locale locale = gui.getLocale();
            boolean showUnpublished = project.getParamProvider().getBooleanValue(ParamConstants.Parameter.SHORT_INFO_ADMIN_MENU);
            // Left is HTML still containing {{...}} placeholders; right is whether unread messages
            // exist.
            final Pair<String, Boolean> shortInfoResult =
                    SHORT_INFO_SERVICE.getShortInfoHtml(license, version, isCloud, userRole, legislation, locale,
                            showUnpublished, project, unreadOnly);
            final String html = shortInfoResult.getLeft();
            hasUnreadMessages = shortInfoResult.getRight();

            // Initialize dialog layout
            setLayout(new BorderLayout());

            // Set colors according to Flexi theme
            setColors(Color.BLACK.equals(WSValComponentSupport.getContrastColor(new JEditorPane().getForeground())));

            // Create title label for the top of the window (bell image + title text)
            final URL imagePath = getClass().getResource(bellImgPath);
            Icon image = null;
            if (imagePath != null) {
                // Scaled to 21x27 pixels; if the resource is missing the icon stays null and the
                // label shows text only.
                image = new ImageIcon(new ImageIcon(imagePath).getImage().getScaledInstance(21, 27, Image.SCALE_SMOOTH));
            }

            JLabel titleLabel = new JLabel(bundle.getLabelTitle("novinky.header", "Novinky v ABRA Flexi"), image, SwingConstants.LEFT);
            titleLabel.setIconTextGap(20);
            titleLabel.setFont(new Font("SansSerif", Font.BOLD, 25));
            titleLabel.setForeground(textColor);
            titleLabel.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 0));

            // Create JEditorPane with HTML content
            JEditorPane infoTp = createEditorPane(html);

            // Admin can display administration panel between title label and text
            if (project.getParamProvider().getBooleanValue(ParamConstants.Parameter.SHORT_INFO_ADMIN_MENU) && infoTp != null) {
                JPanel northPanel = new JPanel(new BorderLayout());
                northPanel.setBackground(titleBackgroundColor);
                // Admin panel goes above the title; the non-admin branch puts the title alone in
                // the header.
                northPanel.add(getAdminPanel(infoTp, bundle, license, version, isCloud, userRole, legislation, locale, project), BorderLayout.NORTH);
                northPanel.add(titleLabel, BorderLayout.SOUTH);
                add(northPanel, BorderLayout.NORTH);
            } else {
                JPanel headerPanel = new JPanel(new BorderLayout());
                headerPanel.setBackground(titleBackgroundColor);
                headerPanel.add(titleLabel, BorderLayout.CENTER);
                add(headerPanel, BorderLayout.NORTH);
            }

            // Update EditorPane border when its size changes - ComponentListener is used because
            // infoTp.getWidth() is not available here
            infoTp.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    int screenWidth = (int) (e.getComponent().getGraphicsConfiguration().getBounds().getWidth());
                    // Keeps the text to about half the screen width, with at least 30 pixels: on a
                    // 1920-wide screen, a 1400-wide pane gets 1400 - 960 = 440, while a 900-wide
                    // pane gives -60 and falls back to 30.
                    int rightPadding = Math.max(30, infoTp.getWidth() - (screenWidth / 2));
                    infoTp.setBorder(BorderFactory.createEmptyBorder(30, 30, 50, rightPadding));
                }
            });

            // Register links
            infoTp.addHyperlinkListener(hyperlinkEvent -> {
                // Only clicks (ACTIVATED) act; hover enter and exit events are ignored, as are
                // links with an empty description.
                if (HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkEvent.getEventType())) {
                    if (hyperlinkEvent.getDescription().isEmpty()) {
                        return;
                    }
                    String desc = hyperlinkEvent.getDescription();
                    // The "showall:" prefix is an in-app command, not a URL, so it must be checked
                    // before the browser branch.
                    if (desc.startsWith("showall:")) {
                        // Re-render the pane with all messages
                        handleShowAll(infoTp, bundle);
                    } else {
                        try {
                            // URI.create throws IllegalArgumentException for a malformed
                            // description and browse throws IOException if opening fails; both are
                            // only logged.
                            Desktop.getDesktop().browse(URI.create(desc));
                        } catch (IOException ex) {
                            LOG.warn("Redirect failed.", ex);
                        } catch (IllegalArgumentException ex) {
                            LOG.warn("Invalid URI: {}", desc, ex);
                        }
                    }
                }
            });

            // Encapsulate pane in the ScrollPane
            JScrollPane scrollPane = new JScrollPane(infoTp);
            // Removes the scroll pane's own border so only the editor's empty border sets the
            // spacing.
            scrollPane.setBorder(null);
            add(scrollPane, BorderLayout.CENTER);

            // Scroll up the content after it is loaded
            scrollPane.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent e) {
                    // Deferred with invokeLater so the reset runs after pending layout and
                    // rendering, which would otherwise leave the view scrolled down.
                    SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(new Point(0, 0)));
                }

                @Override
                public void componentResized(ComponentEvent e) {
                    SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(new Point(0, 0)));
                    // The listener removes itself, so later resizes keep the user's scroll
                    // position, and componentShown no longer fires for this scroll pane.
                    scrollPane.removeComponentListener(this); // only the first resize resets the scroll position
                }
            });

            setTitle(bundle.getLabelTitle("novinky", "Novinky"));
            // Overrides the title background colour possibly set earlier by the superclass.
            setBackground(UIManager.getColor("Panel.background"));

        } catch (IOException | NotBoundException e) {
            LOG.warn("Couldn't get short info.", e);
        }
    }

    /**
     * Handles the "showall:" link — shows all messages (read and unread).
     * Re-renders the last loaded messages and updates the editor.
     */
    private void handleShowAll(JEditorPane infoTp, WSBundle bundle) {
        List<ShortInfo> messages = SHORT_INFO_SERVICE.getLastLoadedMessages();
        // Replaces placeholders exactly as createEditorPane and the reload button do; a new
        // placeholder must be added at all three sites or it shows as raw text.
        String newHtml = ShortInfoService.renderHtml(messages, bundle, 0, false);
        newHtml = newHtml
                .replace("{{RED}}", String.valueOf(textColor.getRed()))
                .replace("{{GREEN}}", String.valueOf(textColor.getGreen()))
                .replace("{{BLUE}}", String.valueOf(textColor.getBlue()))
                .replace("{{CHEVRON_URL}}", resolveChevronUrl())
                .replace("{{EXT_LINK_URL}}", resolveExtLinkUrl());
        // Does not update hasUnreadMessages, which keeps the value from the first load.
        infoTp.setText(newHtml);
    }

    /**
     * Colour components become plain decimal numbers in the CSS: for example, white yields 255 for
     * each of the three channels.
     */
    private JEditorPane createEditorPane(String html) {
        final JEditorPane infoTp = new JEditorPane();
        infoTp.setContentType("text/html");

        // Set text color into html/css
        html = html.replace("{{RED}}", String.valueOf(textColor.getRed()))
                .replace("{{GREEN}}", String.valueOf(textColor.getGreen()))
                .replace("{{BLUE}}", String.valueOf(textColor.getBlue()))
                .replace("{{CHEVRON_URL}}", resolveChevronUrl())
                .replace("{{EXT_LINK_URL}}", resolveExtLinkUrl());

        infoTp.setText(html);
        infoTp.setEditable(false);
        ((DefaultCaret) infoTp.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        return infoTp;
    }

    /**
     * The fields are prefilled with the values used for the initial query, so pressing reload
     * without edits repeats it, except that unreadOnly is passed as false.
     */
    private JPanel getAdminPanel(JEditorPane infoTp, WSBundle bundle, String license, String version, boolean isCloud, String userRole, String legislation, Locale locale, WSProject project) {
        JPanel panel = new JPanel();

        final WSTextField licenseTF = createTextField(panel, license, bundle.getLabelTitle("shortInfoLicense", "Licence:"));
        final WSTextField versionTF = createTextField(panel, version, bundle.getLabelTitle("shortInfoVersion", "Verze aplikace:"));
        final WSTextField userRoleTF = createTextField(panel, userRole, bundle.getLabelTitle("shortInfoRole", "Uživatelská role:"));
        final WSTextField legislationTF = createTextField(panel, legislation, bundle.getLabelTitle("shortInfoLegislation", "Legislativa:"));
        final WSTextField localeTF = createTextField(panel, locale.getLanguage(), bundle.getLabelTitle("shortInfoLanguage", "Jazyk:"));

        final WSCheckBox isCloudCB = new WSCheckBox(bundle.getLabelTitle("shortInfoCloud", "Cloud:"), isCloud);
        // Starts checked; this panel is only built when the admin parameter is on, which is the
        // same parameter that made showUnpublished true for the first query.
        final WSCheckBox showUnpublishedCB = new WSCheckBox(bundle.getLabelTitle("shortInfoUnpublished", "Nevydané zprávy:"), true);

        // Place text labels before the checkboxes
        isCloudCB.setPreferredSize(null);
        showUnpublishedCB.setPreferredSize(null);
        isCloudCB.setHorizontalTextPosition(SwingConstants.LEADING);
        showUnpublishedCB.setHorizontalTextPosition(SwingConstants.LEADING);

        panel.add(isCloudCB);
        panel.add(showUnpublishedCB);

        // Button allows reloading data from user input in text fields
        final JButton reloadButton = new JButton(bundle.getButtonTitle("obnovit", "Obnovit"));
        reloadButton.addActionListener(
                e -> {
                    String newHtml = SHORT_INFO_SERVICE.getShortInfoHtml(licenseTF.getText(), versionTF.getText(),
                                    isCloudCB.isSelected(), userRoleTF.getText(), legislationTF.getText(),
                                    Locale.forLanguageTag(localeTF.getText()), showUnpublishedCB.isSelected(), project, false)
                            .getLeft();
                    // Only the HTML is used; the unread flag from the reload result is discarded.
                    newHtml = newHtml.replace("{{RED}}", String.valueOf(textColor.getRed()))
                            .replace("{{GREEN}}", String.valueOf(textColor.getGreen()))
                            .replace("{{BLUE}}", String.valueOf(textColor.getBlue()))
                            .replace("{{CHEVRON_URL}}", resolveChevronUrl())
                            .replace("{{EXT_LINK_URL}}", resolveExtLinkUrl());
                    infoTp.setText(newHtml);
                });

        panel.add(reloadButton);

        return panel;
    }

    private static WSTextField createTextField(JPanel panel, String value, String title) {
        // Width of 10 columns; the label is added before the field, so each pair appears in order
        // in the panel's default flow layout.
        final WSTextField tf = new WSTextField(value, 10);
        panel.add(new JLabel(title));
        panel.add(tf);
        return tf;
    }

    /**
     * Dark mode uses fixed white text on dark grey with the dark-mode image variants; otherwise
     * colours come from WSColorConstant and the default images are used.
     */
    private static void setColors(final boolean isDarkMode) {
        // Use predefined colors for the dark mode
        if (isDarkMode) {
            textColor = Color.WHITE;
            titleBackgroundColor = Color.DARK_GRAY;
            bellImgPath = "/shortInfo/darkModeBell.png";
            chevronImgPath = "/shortInfo/darkModeChevronDown.png";
            extLinkImgPath = "/shortInfo/darkModeExternalLink.png";
        }
        // Else use default colors
        else {
            final WSColorConstant colorConstants = new WSColorConstant();
            textColor = colorConstants.getMenuTitleForeground();
            titleBackgroundColor = colorConstants.getPanelBackground();
            bellImgPath = "/shortInfo/bell.png";
            chevronImgPath = "/shortInfo/chevronDown.png";
            extLinkImgPath = "/shortInfo/externalLink.png";
        }
    }

    private String resolveChevronUrl() {
        final URL url = getClass().getResource(chevronImgPath);
        // A missing resource yields an empty string, so the placeholder becomes an empty URL
        // rather than literal placeholder text.
        return url != null ? url.toString() : "";
    }

    private String resolveExtLinkUrl() {
        final URL url = getClass().getResource(extLinkImgPath);
        // Same fallback as resolveChevronUrl, using the external-link image path chosen by
        // setColors.
        return url != null ? url.toString() : "";
    }

    /**
     * Reflects only the initial load in the constructor; show-all and reload do not change it.
     */
    public boolean hasUnreadMessages() {
        return hasUnreadMessages;
    }
}
