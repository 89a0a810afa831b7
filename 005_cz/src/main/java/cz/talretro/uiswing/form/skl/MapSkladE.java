/*
 * Edit form for a MapSklad record, which maps a cost centre and goods to a preselected warehouse.
 * One radio group chooses between all cost centres and a selected one. A second chooses between
 * all goods, a goods group and a price list. Each choice enables or disables the bound property
 * and clears its value when it is unused. Changing the price list reloads the warehouse combo.
 * Binding a VO sets the radio buttons from which fields are filled. preSave refuses to save while
 * a chosen option has no value.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.CertInfoE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro mapování střediska a zboží na sklad.
 */
public class MapSkladE extends UctoFormE<MapSklad> {
// ------------------------------------------------------------------------------------------------------------ STATIC
    private static final Logger LOG = LoggerFactory.getLogger(CertInfoE.class);
    /**
     * The empty border uses this size on the top, left and right and 0 on the bottom.
     */
    private static final int BORDER_SIZE = 5;
    private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

// --------------------------------------------------------------------------------------------------- PRIVATE MEMBERS
    /**
     * PANELS
     */
    private JPanel bodyPN, strediskoPN, cenZboziPN, skladPN;

    /**
     * LABELS
     */
    private WSLabel strediskoLB, skupZbozLB, cenikLB, skladLB, typDoklLB;

    /**
     * COMPONENTS
     */
    private WSComboVOBox strediskoCVB, skupZbozCVB;
    private WSComboVOField cenikCVF;
    /**
     * Bound to the master "sklad" property. Its items come only from readSklady.
     */
    private WSComboBox skladCB;


    /**
     * BUTTONS
     */
    private JRadioButton stredVseRB, stredVybRB, zboziVseRB, skupZbozRB, cenikRB;

// ----------------------------------------------------------------------------------------------------------- METHODS
    public MapSkladE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public MapSkladE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

// --------------------------------------------------------------------------------------------------------- PROTECTED
    /**
     * Metoda do tělesa formuláře.
     */
    protected void initEPanel() {
        // enablePropertyInAccessor later calls invokeUseAccessibilityManager whenever a property's
        // enabled state changes.
        enableAccessibilityManager();

        // vlastní tělo editační panelu
        createComponents();
        // Order matters: the layout, localization, binding and listener steps all use fields that
        // createComponents assigns, so it must run first.
        createAndDoLayoutComponents();
        localizeLabels();
        postInitComponents();
        initListeners();

        // standardní listener na změnu navázaného VO
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    protected void createComponents() {
        // panels
        bodyPN = new JPanel();
        strediskoPN = new JPanel();
        // Hard-coded titles are set here; localizeLabels later passes these panels to
        // localizeTitledBorder with bundle keys.
        strediskoPN.setBorder(BorderFactory.createTitledBorder("Výběr střediska"));
        cenZboziPN = new JPanel();
        cenZboziPN.setBorder(BorderFactory.createTitledBorder("Výběr zboží"));
        skladPN = new JPanel();
        skladPN.setBorder(BorderFactory.createTitledBorder("Předvybíraný sklad"));

        // labels
        strediskoLB = new WSLabel();
        skupZbozLB = new WSLabel();
        cenikLB = new WSLabel();
        skladLB = new WSLabel();
        typDoklLB = new WSLabel();

        // components
        strediskoCVB = new WSComboVOBox();
        skupZbozCVB = new WSComboVOBox();
        cenikCVF = new WSComboVOField();
        skladCB = new WSComboBox();
        // The price list and warehouse fields copy the goods group combo's preferred and minimum
        // sizes, so all three line up at one width.
        cenikCVF.setPreferredSize(skupZbozCVB.getPreferredSize());
        skladCB.setPreferredSize(skupZbozCVB.getPreferredSize());
        cenikCVF.setMinimumSize(skupZbozCVB.getMinimumSize());
        skladCB.setMinimumSize(skupZbozCVB.getMinimumSize());

        // buttons
        stredVseRB = new JRadioButton();
        stredVybRB = new JRadioButton();
        // Only the group enforces mutual exclusion; the listeners below then update the accessor.
        ButtonGroup stredBG = new ButtonGroup();
        stredBG.add(stredVseRB);
        stredBG.add(stredVybRB);

        zboziVseRB = new JRadioButton();
        skupZbozRB = new JRadioButton();
        cenikRB = new JRadioButton();
        ButtonGroup cenZbozRG = new ButtonGroup();
        cenZbozRG.add(zboziVseRB);
        cenZbozRG.add(skupZbozRB);
        cenZbozRG.add(cenikRB);
    }

    /**
     * Metoda vytvoří layout komponent.
     */
    private void createAndDoLayoutComponents() {
        GroupLayout gl;
        JPanel compPN, stredCompPN, cenPN, skupPN;

        // hlavní body formuláře
        setLayout(new BorderLayout());
        add(bodyPN, BorderLayout.CENTER);
        bodyPN.setName("ePanel");
        bodyPN.setLayout(new BorderLayout());
        // Placing compPN in NORTH keeps the stacked panels at their preferred height at the top
        // instead of stretching to fill the form.
        bodyPN.add(compPN = new JPanel(), BorderLayout.NORTH);
        bodyPN.setBorder(PANEL_BORDER);
        compPN.setLayout(new BoxLayout(compPN, BoxLayout.Y_AXIS));

        // výběr střediska
        strediskoPN.setLayout(gl = new GroupLayout(strediskoPN));
        stredCompPN = new JPanel();
        stredCompPN.setLayout(new BoxLayout(stredCompPN, BoxLayout.LINE_AXIS));
        // The 10-pixel rigid area indents the label and combo under the radio buttons.
        stredCompPN.add(Box.createRigidArea(new Dimension(10, 0)));
        stredCompPN.add(strediskoLB);
        stredCompPN.add(strediskoCVB);
        // A single parallel column horizontally, with a sequential vertical group, puts the two
        // buttons and the combo row one below another, left-aligned.
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                    .addComponent(stredVseRB)
                    .addComponent(stredVybRB)
                    .addComponent(stredCompPN)));
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addComponent(stredVseRB)
                .addComponent(stredVybRB)
                .addComponent(stredCompPN));

        // výběr zboží
        cenZboziPN.setLayout(gl = new GroupLayout(cenZboziPN));
        skupPN = new JPanel();
        skupPN.setLayout(new BoxLayout(skupPN, BoxLayout.LINE_AXIS));
        skupPN.add(Box.createRigidArea(new Dimension(10, 0)));
        skupPN.add(skupZbozLB);
        skupPN.add(skupZbozCVB);
        cenPN = new JPanel();
        cenPN.setLayout(new BoxLayout(cenPN, BoxLayout.LINE_AXIS));
        cenPN.add(Box.createRigidArea(new Dimension(10, 0)));
        cenPN.add(cenikLB);
        cenPN.add(cenikCVF);
        // The goods panel uses the same one-column layout, with each combo row directly under the
        // radio button that enables it.
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                    .addComponent(zboziVseRB)
                    .addComponent(skupZbozRB)
                    .addComponent(skupPN)
                    .addComponent(cenikRB)
                    .addComponent(cenPN)));
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addComponent(zboziVseRB)
                .addComponent(skupZbozRB)
                .addComponent(skupPN)
                .addComponent(cenikRB)
                .addComponent(cenPN));

        // předvolený sklad
        skladPN.setLayout(new BoxLayout(skladPN, BoxLayout.LINE_AXIS));
        skladPN.add(Box.createRigidArea(new Dimension(10, 0)));
        skladPN.add(skladLB);
        skladPN.add(skladCB);

        // Adding order sets the top-to-bottom order on screen: cost centre, goods, warehouse.
        compPN.add(strediskoPN);
        compPN.add(cenZboziPN);
        compPN.add(skladPN);
    }

    /**
     * Localizace komponent a labelů.
     */
    private void localizeLabels() {
        // Only the radio buttons and panel titles are localized here; the labels get their text
        // through postInitComponent.
        localizeButton(stredVseRB, "mapSkladEVseStred");
        localizeButton(stredVybRB, "mapSkladEVybStred");
        localizeButton(zboziVseRB, "mapSkladEVseZbozi");
        localizeButton(skupZbozRB, "mapSkladESkupZboz");
        localizeButton(cenikRB, "mapSkladECenik");

        localizeTitledBorder(strediskoPN, "mapSkladEstrediskoPN");
        localizeTitledBorder(cenZboziPN, "mapSkladEcenZboziPN");
        localizeTitledBorder(skladPN, "mapSkladEskladPN");
    }

    /**
     * Navázání komponent na vlastnosti master VO.
     */
    protected void postInitComponents() {
        // Each call binds a component and its label to a property of the "master" VO. The cost
        // centre and price list calls also pass a form id constant.
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko", UctoFormConstants.CIS_STR_ID);
        postInitComponent(skupZbozCVB, skupZbozLB, "master", "skupZboz");
        postInitComponent(cenikCVF, cenikLB, "master", "cenik", UctoFormConstants.CEN_AKT_ID);
        postInitComponent(skladCB, skladLB, "master", "sklad");
        skladCB.setFormBEnabled(false);
    }

    /**
     * Listenery přepínačů.
     */
    private void initListeners() {
        // Both cost-centre buttons run the same refresh, because it reads the current selection
        // rather than which button fired.
        stredVseRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshStredisko();
            }
        });
        stredVybRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshStredisko();
            }
        });
        // All three goods buttons refresh both the goods group and the price list, because
        // selecting one option must disable and clear the other.
        zboziVseRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshSkupZboz();
                refreshCenik();
            }
        });
        skupZbozRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshSkupZboz();
                refreshCenik();
            }
        });
        cenikRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                refreshSkupZboz();
                refreshCenik();
            }
        });
    }

    /**
     * Enabled jen požadovanou property.
     */
    private void enablePropertyInAccessor(boolean enable, String propName) {
        // Changes the enabled state of one property in the form's accessor, then invokes the
        // accessibility manager so the change is applied.
        getAccessor().setEnabled(enable, propName);
        this.invokeUseAccessibilityManager();
    }

    /**
     * Selecting "all" disables the cost centre property and clears the combo. Selecting the other
     * button only enables it and keeps any value.
     */
    private void refreshStredisko() {
        boolean vseStr = stredVseRB.isSelected();
        enablePropertyInAccessor(!vseStr, "stredisko");

        if (vseStr) {
            strediskoCVB.getVOBox().setSelectedItem(null);
        }
    }

    /**
     * The goods group is editable only while its own button is selected. For example, choosing
     * cenikRB disables it and sets its combo to null.
     */
    private void refreshSkupZboz() {
        boolean skupZboz = skupZbozRB.isSelected();
        enablePropertyInAccessor(skupZboz, "skupZboz");

        if (!skupZboz) {
            skupZbozCVB.getVOBox().setSelectedItem(null);
        }
    }

    /**
     * Same rule as the goods group: leaving the price list option disables the property and clears
     * the field's value.
     */
    private void refreshCenik() {
        boolean cenik = cenikRB.isSelected();
        enablePropertyInAccessor(cenik, "cenik");

        if (!cenik) {
            cenikCVF.getVOField().setValue(null, false);
        }
    }

    /**
     * Listenery navázané na master VO
     */
    protected void initPropertyValueChangeListeners() {
        // Each change of the master VO's price list reloads the list of warehouses offered in
        // skladCB.
        addMasterPropertyValueChangeListener("cenik", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                readSklady();
            }
        });
    }

    /**
     * With no price list, every warehouse from the BSP BL is offered. Otherwise the warehouse of
     * each stock card for that price list is added, one entry per card.
     */
    private void readSklady() {
        Cenik cenik = getVo().getCenik();
        
        BspBLImpl typDoklBL = (BspBLImpl)getVoBL().getVoBL(UctoFormConstants.SKL_BSP_ID);
        List<Bsp> sklady = new ArrayList<Bsp>();
        // On a DAO error the list stays the empty one created above, so the error is logged and
        // shown and the combo is still set to an empty list.
        try {
            if (cenik == null) {
                sklady = typDoklBL.readAll();
            } else {

                SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
                List<SkladKarta> skladKarty = skladKartaBL.readTO(WSFilters.eq("cenik", cenik));
                for (SkladKarta sk : skladKarty) {
                    sklady.add(sk.getSklad());
                }
                
            }
        } catch (WSDaoException exc) {
            LOG.error("Could not read stocks.", exc);
            String errMsg = getMessage("mapSkladEChybaDBPriNacitaniSkladu", "Při načítání povolených skladů nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
        }

        skladCB.setData(sklady);
    }
    
    /**
     * The checks run in order and stop at the first missing value. For example, with stredVybRB
     * selected and no cost centre, an error is shown, false is returned and the superclass preSave
     * is not called.
     */
    protected boolean preSave(MapSklad mapSklad) {
        if (stredVybRB.isSelected() && (mapSklad.getStredisko() == null)) {
            String errMsg = getMessage("mapSkladEVyberStred", "Musíte vybrat středisko.");
            WSHlaseni.showError(this, errMsg);
            return false;
        } else if (skupZbozRB.isSelected() && (mapSklad.getSkupZboz() == null)) {
            String errMsg = getMessage("mapSkladEVyberSkupZboz", "Musíte vybrat skupinu zboží.");
            WSHlaseni.showError(this, errMsg);
            return false;
        } else if (cenikRB.isSelected() && (mapSklad.getCenik() == null)) {
            String errMsg = getMessage("mapSkladEVyberCenik", "Musíte vybrat ceník.");
            WSHlaseni.showError(this, errMsg);
            return false;
        } else {
            return super.preSave(mapSklad);
        }
    }

// ---------------------------------------------------------------------------------------------------------- LISTENERS
    /**
     * PropertyChange listener pro property bindedVoProperty
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        /**
         * Calling setSelected does not fire the buttons' action listeners, so after setting the
         * buttons from the VO the three refresh methods are called explicitly. This keeps the
         * accessor and the combos in step. A new record defaults to a chosen cost centre and a
         * goods group.
         */
        public void propertyChange(PropertyChangeEvent evt) {

            MapSklad mapSklad = getVo();
            if (mapSklad.isPersistent()) {
                boolean maStred = (mapSklad.getStredisko() != null);
                stredVybRB.setSelected(maStred);
                stredVseRB.setSelected(!maStred);

                skupZbozRB.setSelected(mapSklad.getSkupZboz() != null);
                cenikRB.setSelected(mapSklad.getCenik() != null);
                zboziVseRB.setSelected((mapSklad.getCenik() == null) && (mapSklad.getSkupZboz() == null));

            } else {
                stredVybRB.setSelected(true);
                skupZbozRB.setSelected(true);
            }

            refreshStredisko();
            refreshSkupZboz();
            refreshCenik();
        }
    }
}
