/*
 * Builds a find dialog in which the user picks one visible data-source column, enters a filter for
 * it, and steps through matching records of the table one at a time. createBodyPane builds one
 * filter card per eligible column and a combo that switches cards, and actPropCode and
 * actPropLegend track the card on show. The Find button calls findFromPosition, which searches
 * from the row after the selected record, selects the hit and remembers the first hit of the cycle
 * in firstResultVoId, so that meeting it again ends the cycle. Editing the shown filter, switching
 * column or reactivating the frame resets that memory. Each search that builds a filter stores the
 * settings into the table filter, and applyFindSetting restores them.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.query.WSUserFindSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Okno vyhledávání záznamu podle klíčového výrazu.
 *
 */
public class WSFindForm extends WSQueryForm {

    private static final Logger LOG = LoggerFactory.getLogger(WSFindForm.class);

    /**
     * Panel s filtry pro všechny vlastnosti, uspořádanými jako karty.
     */
    private JPanel cardsPN;
    /**
     * Výběr vlastnosti pro vytvoření filtru.
     */
    private WSComboBox propsCB;
    /**
     * Klíče, ke kterým jsou navázány titulky použitých nápisů pro nabídku v propCB.
     */
    private Map<String, WSLocalizedTableModel.WSColumnHeader> usedHeadersMap;

    /**
     * With this button selected, reaching the end of the table asks whether to go on from the top;
     * with vseBT selected the search wraps without asking.
     */
    private JRadioButton doluBT;
    private JRadioButton vseBT;

    /** Panely filtrů podle kódu vlastnosti. */
    private final HashMap<String, WSQueryForm.FilterPane> filtersMap = new HashMap<>();

    /** Kód právě prohledávané vlastnosti. */
    private String actPropCode;
    /** Legenda právě prohledávané vlastnosti. */
    private String actPropLegend;

    /** Construktor.
     * @param gui <code>Talretro</code>.
     * @param ownerForm Vlastník okna (z důvodů titulku)
     * @param tableBController Vlastník okna
     */
    public WSFindForm(WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController) {
        super(gui, ownerForm, tableBController);

        // Builds the components only after the superclass constructor has set up the owner form
        // and the table controller, which the builders read.
        init();
    } // WSFindForm()

    private void init() {
        // Both are cleared here and set again inside createBodyPane to the first or preselected
        // column.
        actPropCode = null;
        actPropLegend = null;
        
        setLayout(new BorderLayout());

        add(createBodyPane(), BorderLayout.CENTER);
        add(createManagePane(), BorderLayout.SOUTH);

        setWindowType(DIALOG_WINDOW);
        setResizable(true);

        WSFormPane ownerForm = getOwnerForm();
        String title;
        // The title comes from the owner form when it is a WSFormB, otherwise from the table
        // model, followed by " - " and the localized find caption.
        if (ownerForm instanceof WSFormB) {
            title = ownerForm.getTitle();
        } else {
            title = getTableB().getTableModel().getTitle();
        }
        title += " - " + WSConfig.getTitle(WSBundleConstants.GID_DIALOGS, "find", true);
        setTitle(title);

        /* nasetujeme rozměry okna */
        Dimension dim = getPreferredSize();
        // The preferred size becomes the minimum, and the maximum keeps the preferred height, so
        // the dialog can grow only in width.
        setMinimumSize(dim);
        int maxWidth = getMaximumSize().width;
        int maxHeight = dim.height;
        setMaximumSize(new Dimension(maxWidth, maxHeight));

    } // init

    /** sestaví panel hlavní části okna.
     * @return Panel.
     */
    private JComponent createBodyPane() {
        // The body stacks the column combo, the filter cards and the search-direction row, top to
        // bottom.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        EmptyBorder eb = new EmptyBorder(10, 15, 5, 15);
        panel.setBorder(eb);

        /* panel se stackem karet 'cardsPN' s panely zadání filtru
         * pro jednotlivé položky "uživatelské" tabulky */
        cardsPN = new JPanel(new CardLayout());
        cardsPN.setBorder(new EmptyBorder(0, 0, 10, 0));

        // Only columns the table controller reports as visible are offered.
        WSLocalizedTableModel.WSColumnHeader[] headers =
                        getTableBController().getVisibleColumnsHeaders();

        /* vložení vstupních polí a nápisu do panelu karet  */
        usedHeadersMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps table column order, so the combo lists columns in the same order
        // as the cards.
        for (int i = 0; i < headers.length; i++) {
            // Only plain data-source properties get a card; joined properties and columns for
            // which createFilterPane returns null are left out. As a result usedHeadersMap,
            // cardsPN and filtersMap always hold the same keys, and the column code doubles as the
            // card name.
            if (!getMasterVoBL().isDataSourceProperty(headers[i].getCode())) {
                continue;
            }
            String propertyName = headers[i].getCode();
            if (!getMasterVoBL().isDataSourceJoinedProperty(propertyName)) {
                LOG.debug("vkladam " + headers[i].getCode() + ", "
                        + headers[i].toString());
                WSQueryForm.FilterPane filterPane = createFilterPane(headers[i].getCode(),
                        headers[i].getFullTitle(), 0);
                if (filterPane != null) {
                    usedHeadersMap.put(propertyName, headers[i]);
                    cardsPN.add(filterPane, headers[i].getCode());
                    filtersMap.put(headers[i].getCode(), filterPane);
                }
            }
        }
        /* panel s nápisem 'Hledat' */
        JPanel propsPN = new JPanel();
        propsPN.setLayout(new BoxLayout(propsPN, BoxLayout.LINE_AXIS));
        propsPN.setBorder(new EmptyBorder(0, 0, 10, 0));
        WSLabel lb = new WSLabel(getLabelText("findFormNajitVeSloupci") + ": ");
        lb.setBorder(new EmptyBorder(0, 0, 0, 7));
        lb.setPreferredSize(DIM_LB);
        propsPN.add(lb);

        /* combo se jmény sloupců formuláře zkrácených o popisek  */
        propsCB = new WSComboBox(usedHeadersMap.values().toArray());
        propsCB.setEditable(false);
        propsCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JComboBox cb = (JComboBox) evt.getSource();
                WSLocalizedTableModel.WSColumnHeader header = (WSLocalizedTableModel.WSColumnHeader) cb.getSelectedItem();

                // actPropCode is null only before any column is set. When switching, the operator
                // chosen on the old card is carried to the new card, but only if the new card
                // offers it.
                if (actPropCode != null) {
                    /* máme předchozí výběr zadání, je třeba jej přenést
                     * na novou kartu
                     */
                    WSQueryForm.FilterPane oldPane = filtersMap.get(actPropCode);
                    WSQueryForm.FilterPane newPane = filtersMap.get(header.getCode());
                    if (newPane.containsOperator(oldPane.getSelectedOperator())) {
                        newPane.selectOperator(oldPane.getSelectedOperator());
                    }
                } /* if (actPropCode... */

                actPropCode = header.getCode();
                actPropLegend = header.getFullTitle();

                CardLayout cl = (CardLayout) cardsPN.getLayout();
                cl.show(cardsPN, actPropCode);

                // A different column starts a new search cycle.
                resetSearching();
            }
        });

        // Presets the state from the first item, which is also the first card added and so the one
        // CardLayout shows, so state and card match even if the selection below raises no event.
        if (propsCB.getItemCount() > 0) {
            WSLocalizedTableModel.WSColumnHeader header = (WSLocalizedTableModel.WSColumnHeader) propsCB.getItemAt(0);
            actPropCode = header.getCode();
            actPropLegend = header.getFullTitle();
        }

        WSLocalizedTableModel.WSColumnHeader selItem = null;
        /* zjistím, které pole je ve správci uživatelských sloupečků
         * náhodou aktuálně vybráno
         */
        WSLocalizedTableModel.WSColumnHeader selHeader = getTableB().getSelectedColumnHeader();
        // The table's selected column is preselected only when it has a card; otherwise the first
        // column is used.
        if (selHeader!=null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("selColHeader ="+selHeader.getFullTitle());
            }
            selItem = usedHeadersMap.get(selHeader.getCode());
        }

        if (selItem != null) {
            /* vybereme položku, v níž je aktivní buňka */
            propsCB.setSelectedItem(selItem);
        } else if (propsCB.getItemCount() > 0) {
            propsCB.setSelectedIndex(0);
        }
        propsPN.add(propsCB);
        // The rigid area pads the combo row to the width of the cards, e.g. cards 400 wide and
        // label plus combo 250 give a 150-wide filler.
        int w = cardsPN.getPreferredSize().width
                - propsPN.getPreferredSize().width;
        propsPN.add(Box.createRigidArea(new Dimension(w, 1)));

        panel.add(propsPN, BorderLayout.PAGE_START);
        panel.add(cardsPN, BorderLayout.CENTER);

        panel.add(createFindStylePanel(), BorderLayout.PAGE_END);
        return panel;
    } // createBodyPane()

    /** sestaví panel rozhodování, kam se hledá.
     * @return Panel.
     */
    private JComponent createFindStylePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        WSLabel lb = new WSLabel(getLabelText("findFormHledat") + ": ");
        lb.setBorder(new EmptyBorder(0, 0, 0, 7));
        lb.setPreferredSize(DIM_LB);
        lb.setMinimumSize(DIM_LB);
        panel.add(lb);
        doluBT = new JRadioButton(getLabelText("findFormDolu"));
        // Down is the default direction; the ButtonGroup below makes the two buttons exclusive.
        doluBT.setSelected(true);
        panel.add(doluBT);
        panel.add(Box.createRigidArea(new Dimension(10, 1)));
        vseBT = new JRadioButton(getLabelText("findFormVse"));
        panel.add(vseBT);
        ButtonGroup group = new ButtonGroup();
        group.add(doluBT);
        group.add(vseBT);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    /** sestaví panel pro správu okna (řídící tlačítka)
     * @return Panel.
     */
    private JComponent createManagePane() {
        JPanel managePN = new JPanel();

        JButton findBT = new JButton(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "findFormNajit", true));
        findBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                LOG.debug("Jdeme na to.");
                // true makes the search start after the currently selected record.
                findFromPosition(true);
            }
        });
        JButton cancelBT = new JButton(createCancelAction());
        WSUISwingUtil.addButtonsToManagePanel(
                managePN, findBT, Box.createRigidArea(WSUIUtil.VGAP10), cancelBT);
        return managePN;
    } // createManagePane()

    @Override
    protected void operatorChanged(String propName, Object operator) {
        super.operatorChanged(propName, operator);
        // Only edits on the card now shown reset the cycle; edits on hidden cards are ignored.
        if (actPropCode != null && actPropCode.equals(propName)) {
            LOG.debug(
                    "operatorChanged('" + propName + "')");
            resetSearching();
        }
    } // operatorChanged()

    @Override
    protected void operandChanged(String propName) {
        super.operandChanged(propName);
        // Same rule as operatorChanged: only the shown card resets the cycle.
        if (actPropCode != null && actPropCode.equals(propName)) {
            LOG.debug(
                    "operandChanged('" + propName + "')");
            resetSearching();
        }
    } // operandChanged()

    /** ID prvního nalezeného záznamu. */
    private int firstResultVoId = -1;

    /** Nastaví proměnné hledání do výchozího stavu. */
    private void resetSearching() {
        // -1 means no first hit is recorded, so the next hit starts a new cycle.
        firstResultVoId = -1;
    }

    /** Tuto metodu je třeba spouštět jen, když máme funkční filtr v filtersMap.
     * @param bRelative true - > hledá se od pozice aktuálního řádku.
     */
    private void findFromPosition(boolean bRelative) {
        WSValueObjectBL voBL = getTbcVoBL();
        FilterPane fpn = filtersMap.get(actPropCode);
        // The pane's name is passed to the search as the property to filter on.
        String filterProp = fpn.getName();
        WSFilters.WSFilter filter = fpn.toFilter();

        if (LOG.isDebugEnabled()) {
            LOG.debug(
                    "Filter: " + filter);
        }

        // With no filter nothing is searched and the settings are not saved.
        if (filter == null) {
            return;
        }

        // The row number of the selected record is turned into a start offset, e.g. a record on
        // row 4 gives offset 5. Without bRelative, or if the lookup fails after showing its error,
        // offset stays -1 and becomes 0, the top of the table.
        int selVoId = getTableBController().getSelectedRowVoId();
        int offset = -1;
        if (bRelative) {
            try {
                offset = voBL.findRowNumber(selVoId);
            } catch (WSDaoException ex) {
                String msg = WSConfig.getMessageTitle(
                        "zaznamChybaHledani",
                        "Chyba během hledání záznamu v datovém zdroji.");
                WSHlaseni.showError(msg, ex);
            }
        }
        offset++;

        int voId = -1;
        boolean bFirstSearch = false;
        try {
            // -1 from findFirstPk is treated as no match. The first hit after a reset is stored
            // and flagged, so it is not mistaken for the end of the cycle.
            voId = voBL.findFirstPk(filterProp, filter, offset);
            if (firstResultVoId == -1) {
                firstResultVoId = voId;
                bFirstSearch = true;
            }
        } catch (WSDaoException ex) {
            String msg = WSConfig.getMessageTitle(
                    "zaznamChybaHledani",
                    "Chyba během hledání záznamu v datovém zdroji.");
            WSHlaseni.showError(msg, ex);
        }
        if (voId != -1) {
            // Example: the cycle begins on record 17; after further hits the search wraps and
            // finds 17 again, so the completion message is shown and the next Find starts a fresh
            // cycle.
            if (!bFirstSearch && voId == firstResultVoId) {
                /* našli jsme 1. nález, tj. úplné dokončení */
                WSHlaseni.showInfo(getLabelText("findFormDokonceno"));
                resetSearching();
            } else {
                getTableBController().selectVoById(voId);
            }
        } else {
            // A miss at offset 0 means the whole table was searched from the top, so nothing
            // matches and the message names the column's legend.
            if (offset == 0) {
                WSHlaseni.showInfo(
                        WSConfig.getTitle(WSBundleConstants.GID_LABELS, "findFormNenalezeno",
                                true, new Object[]{actPropLegend}));
            } else {
                boolean bCycle = true;
                // With "all" selected the search wraps without asking. With "down" selected,
                // Yes continues from the top and any other answer ends the cycle.
                if (doluBT.isSelected()) {
                    int result = WSHlaseni.showConfirm(
                            getLabelText("findFormKonecTabulky"),
                            JOptionPane.YES_NO_OPTION);
                    bCycle = (result == JOptionPane.YES_OPTION);
                    if (result != JOptionPane.YES_OPTION) {
                        resetSearching();
                    }
                }
                if (bCycle) {
                    // The repeated call searches from row 0, so its offset is 0; a second miss
                    // there shows the not-found message, which keeps the recursion to one level.
                    // Both calls save the settings.
                    findFromPosition(false);
                }
            }
        }

        saveFindSetting();
    } // findFromPosition()

    protected void iFrameActivated() {
        // Reactivating the window resets the cycle, so the next Find starts afresh.
        resetSearching();
    } // iFrameActivated()

    /**
     * @param ufs zdroj údajů.
     */
    public void applyFindSetting(WSUserFindSetting ufs) {
        // Selecting the combo item runs the combo listener, which shows the matching card and
        // resets the cycle before the stored operator and operands are put on that card.
        WSLocalizedTableModel.WSColumnHeader selItem = usedHeadersMap.get(ufs.getActPropCode());
        propsCB.setSelectedItem(selItem);

        FilterPane filterPane = filtersMap.get(ufs.getActPropCode());
        filterPane.setSelectedOperator(ufs.getFilterType());
        filterPane.setOperand1Value(ufs.getSetOperand1Value());
        filterPane.setOperand2Value(ufs.getSetOperand2Value());

        vseBT.setSelected(ufs.isFindAll());
    } // applyFindSetting()

    /** uloží filtr do aktuální tabulky.
     * @see WSUserFindSetting
     */
    private void saveFindSetting() {
        // Takes a snapshot of the shown card's operator and operands, the column code and the
        // all-rows choice, the same fields applyFindSetting reads back, and hands it to the table
        // filter.
        WSUserFindSetting current = new WSUserFindSetting();
        current.setActPropCode(actPropCode);
        FilterPane filterPane = filtersMap.get(actPropCode);
        current.setFilterType(filterPane.getSelectedOperator());
        current.setSetOperand1Value(filterPane.getOperand1Value());
        current.setSetOperand2Value(filterPane.getOperand2Value());
        current.setFindAll(vseBT.isSelected());
        getTableBController().getTableFilter().setUsedUserFind(current);
    }
} // WSFindForm
