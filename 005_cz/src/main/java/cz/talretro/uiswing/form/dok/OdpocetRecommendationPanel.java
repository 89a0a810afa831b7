/*
 * Shows a panel of recommendations that all share one desired result, and keeps it hidden while
 * there are none. Automatic recommendations appear as property and new-value rows, and other
 * suggestions appear as info labels. setRecommendations replaces a map from each recommendation to
 * an acceptance flag and then rebuilds both sub-panels. The yes/no radio pair sets the flag on
 * every automatic entry in that map. getAcceptedRecommendations returns the entries flagged true,
 * and only while the panel is visible. init builds the fixed layout once, and each refill replaces
 * only the rows below the two column headers.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendation;
import cz.talretro.uiswing.component.WSIcons;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.util.WSFormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;

class OdpocetRecommendationPanel extends JPanel {
    private final ParovaniZalohCastkyForm parent;
    private final WSLocalizedBL<?> localizedBL;
    private JPanel vlastnostiPanel;
    /**
     * Holds the acceptance flag for each recommendation. Non-auto entries are set false and
     * nothing here changes them, so only auto entries can be returned as accepted. HashMap order
     * is arbitrary, which is why the fill step sorts by property name.
     */
    private Map<OdpocetRecommendation<?>, Boolean> recommendationAcceptation = new HashMap<>();
    private WSLabel forDesiredResultLB;
    private JPanel suggestionsPanel;
    private JPanel autoChangePanel;
    private WSRadioButton autoChangeTrueRB;

    public OdpocetRecommendationPanel(ParovaniZalohCastkyForm parent, WSLocalizedBL<?> localizedBL) {
        this.parent = parent;
        this.localizedBL = localizedBL;
        init();
    }

    private void init() {
        // Stays hidden until fillRecommendationValuesPanel finds at least one recommendation.
        setVisible(false);
        setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        // One constraints object is reused for every add, because GridBagLayout copies the
        // constraints on add. REMAINDER puts each component on its own full-width row.
        GridBagConstraints gbc = getGridBagLinesConstraints();
        forDesiredResultLB = getBoldLabel(localizedBL.getLabelText("odpocDoporucNebudeUhrazeno"));
        WSLabel zmenaPomuzeLB = getPlainLabel(localizedBL.getLabelText("odpocDoporucZmenaPomuze"));
        forDesiredResultLB.setIcon(WSIcons.getWarningIcon());

        add(forDesiredResultLB, gbc);
        add(zmenaPomuzeLB, gbc);

        autoChangePanel = new JPanel();
        autoChangePanel.setLayout(new GridBagLayout());
        autoChangePanel.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
        autoChangePanel.add(getAutoChangeHeaderPanel(), gbc);
        // Two columns and any number of rows (zero rows means unbounded). Cells 0 and 1 are the
        // header labels added below, and fillRecommendationValuesPanel keeps only those two when
        // it clears the panel.
        vlastnostiPanel = new JPanel(new GridLayout(0, 2));
        vlastnostiPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        WSLabel propertyHeader = getBoldLabel(localizedBL.getLabelText("odpocDoporucVlastnost"));
        WSLabel valueHeader = getBoldLabel(localizedBL.getLabelText("odpocDoporucZmenitNa"));

        vlastnostiPanel.add(propertyHeader);
        vlastnostiPanel.add(valueHeader);
        autoChangePanel.add(vlastnostiPanel, gbc);

        add(autoChangePanel, gbc);

        suggestionsPanel = new JPanel();
        suggestionsPanel.setLayout(new GridBagLayout());
        add(suggestionsPanel, gbc);
    }

    private JPanel getAutoChangeHeaderPanel() {
        JPanel autoChangePanelHeader = new JPanel();
        autoChangePanelHeader.setLayout(new BoxLayout(autoChangePanelHeader, BoxLayout.X_AXIS));
        autoChangePanelHeader.add(getBoldLabel(localizedBL.getLabelText("odpocDoporucProvestZmeny")));
        autoChangePanelHeader.add(Box.createHorizontalStrut(15));
        autoChangeTrueRB = new WSRadioButton();
        WSRadioButton autoChangeFalseRB = new WSRadioButton();
        // No is the initial choice, so automatic changes start unaccepted until the user picks
        // Yes.
        autoChangeTrueRB.setSelected(false);
        autoChangeFalseRB.setSelected(true);
        autoChangeTrueRB.setText(localizedBL.getButtonText("ano"));
        autoChangeFalseRB.setText(localizedBL.getButtonText("ne"));
        // Both buttons call the same handler. A ChangeListener also fires on arming and rollover,
        // but the handler only copies the current Yes state, so repeated calls give the same
        // result.
        autoChangeTrueRB.addChangeListener(this::autoChangeRBChanged);
        autoChangeFalseRB.addChangeListener(this::autoChangeRBChanged);
        ButtonGroup autoChangeGroup = new ButtonGroup();
        autoChangeGroup.add(autoChangeTrueRB);
        autoChangeGroup.add(autoChangeFalseRB);
        autoChangePanelHeader.add(autoChangeTrueRB);
        autoChangePanelHeader.add(Box.createHorizontalStrut(10));
        autoChangePanelHeader.add(autoChangeFalseRB);
        return autoChangePanelHeader;
    }

    private void autoChangeRBChanged(ChangeEvent e) {
        // Replaces values for keys that already exist while streaming the key set, which does not
        // alter the map's structure. Non-auto entries are left as they are.
        recommendationAcceptation.keySet().stream().filter(OdpocetRecommendation::isAuto).forEach(r -> recommendationAcceptation.put(r, autoChangeTrueRB.isSelected()));
    }

    private static GridBagConstraints getGridBagLinesConstraints() {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(5, 5, 5, 5);
        return gbc;
    }

    /**
     * All recommendations must share a desired result, because the header text is taken from any
     * one of them. A mixed list throws before the stored flags are cleared.
     */
    public void setRecommendations(List<OdpocetRecommendation<?>> recommendations) {
        if (!OdpocetRecommendation.isDesiredResultSame(recommendations)) {
            throw new IllegalArgumentException("All recommendations must have the same desired result");
        }

        recommendationAcceptation.clear();
        // Auto recommendations in a new set follow the radio button, the others start unaccepted,
        // and the previous set is discarded.
        recommendations.forEach(r -> recommendationAcceptation.put(r, r.isAuto() && autoChangeTrueRB.isSelected()));
        fillRecommendationValuesPanel();
    }

    private void fillRecommendationValuesPanel() {
        // Auto and non-auto recommendations are split into separate lists. Each list is sorted by
        // property name so rows keep a stable order despite the HashMap.
        List<OdpocetRecommendation<?>> doableRecommendations = recommendationAcceptation.keySet().stream().filter(OdpocetRecommendation::isAuto)
                .sorted(Comparator.comparing(OdpocetRecommendation::getPropertyName))
                .collect(Collectors.toList());

        List<OdpocetRecommendation<?>> suggestions = recommendationAcceptation.keySet().stream().filter(r -> !r.isAuto())
                .sorted(Comparator.comparing(OdpocetRecommendation::getPropertyName))
                .collect(Collectors.toList());

        // Keeps the two header labels at indices 0 and 1. Index 2 is removed repeatedly because
        // later components shift down after each removal.
        while (vlastnostiPanel.getComponentCount() > 2) {
            vlastnostiPanel.remove(2);
        }

        suggestionsPanel.removeAll();

        // The auto block is hidden when there is nothing to change automatically. The whole panel
        // is hidden when the map is empty, which also makes getAcceptedRecommendations return an
        // empty list.
        autoChangePanel.setVisible(!doableRecommendations.isEmpty());
        setVisible(!recommendationAcceptation.isEmpty());

        for (OdpocetRecommendation<?> doable : doableRecommendations) {
            vlastnostiPanel.add(getPlainLabel(doable.getLocalizedPropertyName(localizedBL)));
            vlastnostiPanel.add(getPlainLabel(doable.getRecommendedValueString(localizedBL)));
        }


        if (!suggestions.isEmpty()) {
            WSLabel forNextTimeLB = getBoldLabel(localizedBL.getLabelText("odpocDoporucNeboPriste"));
            forNextTimeLB.setToolTipText(localizedBL.getLabelText("odpocDoporucNeboPristeTooltip"));
            suggestionsPanel.add(forNextTimeLB, getGridBagLinesConstraints());
            suggestions.forEach(s -> addSuggestionInfo(s.getRecommendationText((localizedBL))));
        }

        // Runs when at least one recommendation exists. The general note is added last, after any
        // suggestion labels in suggestionsPanel.
        if (!suggestions.isEmpty() || !doableRecommendations.isEmpty()) {
            //vsechna doporuceni maji stejny pozadovany vysledek, staci kterekoli
            OdpocetRecommendation<?> recommendation = suggestions.isEmpty() ? doableRecommendations.get(0) : suggestions.get(0);
            forDesiredResultLB.setText(recommendation.getDesiredResultText(localizedBL));
            //obecna informace na konci bloku doporuceni
            addSuggestionInfo(localizedBL.getLabelText("odpocDoporucNaTypuDokladu"));
        }
    }

    private void addSuggestionInfo(String s) {
        suggestionsPanel.add(createInfoMultiLineLabel(WSIcons.getInfoIcon(), s), getGridBagLinesConstraints());
    }

    /**
     * Vytvori label s ikonou, jehoz text se zalamuje na vice radku, pokud je sirsi nez panel.
     *
     * @param icon ikonka k textu
     * @param s    text
     * @return komponenta s textem
     */
    private JComponent createInfoMultiLineLabel(ImageIcon icon, String s) {
        WSLabel label = new WSLabel(WSFormatUtil.formatToHtmlText(s));
        label.setIcon(icon);
        FontMetrics metrics = label.getFontMetrics(label.getFont());
        // The width is measured on the raw text, not the formatted label text.
        int calculatedWidth = metrics.stringWidth(s);
        int parentWidth = (int) Math.round(this.getPreferredSize().getWidth());
        if (calculatedWidth > parentWidth) {
            // Estimates the line count as one plus the integer quotient of text width and panel
            // width. For example, 500 px of text in a 200 px panel gives 1 + 2 = 3 lines of font
            // height. The fixed width of 160 is stretched by the HORIZONTAL fill.
            int height = metrics.getHeight() * (1 + (calculatedWidth / parentWidth));
            label.setPreferredSize(new Dimension(160, height));
        }
        return label;
    }

    private WSLabel getBoldLabel(String string) {
        WSLabel label = new WSLabel(string);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        return label;
    }

    private WSLabel getPlainLabel(String string) {
        return new WSLabel(string);
    }

    public List<OdpocetRecommendation<?>> getAcceptedRecommendations() {
        // Returns empty while the panel is hidden, whatever flags the map still holds.
        if (!isVisible()) {
            return Collections.emptyList();
        }

        // Order follows the HashMap, not the sorted display order.
        return recommendationAcceptation.entrySet().stream().filter(Map.Entry::getValue)
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }
}
