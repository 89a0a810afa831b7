/*
 * Builds a Swing editor form for a Sablona value object on top of UctoFormE. initEPanel creates
 * the components, lays them out as a type selector above a bevelled body, registers a form
 * listener and then binds every field group through CiselnikController. Each text section is a
 * triple of per-language labels, an input (combo text areas or text fields) and flags/icon,
 * indexed in parallel by language. When the form opens, the listener sets which buttons are
 * visible for the editOnly mode and aligns label heights to their inputs and label widths across
 * four body sections. A toolbar action previews the current Sablona by handing it with two
 * generated sample DoklFak records to UpominkyController.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSI18nCollapsableComboTextAreas;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UpominkyController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.Sablona;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * The form's body is a fixed column of sections, each built from the same three component kinds so
 * that label, input and language flags stay aligned per language row.
 */
public class SablonaE extends UctoFormE<Sablona> {
    private final static int BORDER_SIZE = 5;
    /**
     * An empty border of 5 px on the top, left and right and 0 at the bottom, shared by bodyPN and
     * the centre column.
     */
    private final static Border PANEL_BORDER = BorderFactory
            .createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

    private JPanel                               bodyPN;
    /**
     * For each section, ILs, the CTAs or TFs and the FIs are separate components whose items are
     * addressed by the same language index, as the loops over getLangs() below rely on.
     */
    private WSI18nCollapsableLabels              hlavickaILs;
    private WSI18nCollapsableComboTextAreas      hlavickaCTAs;
    private WSI18nCollapsableFlagsAndIcon        hlavickaFIs;
    private WSI18nCollapsableLabels              datumILs;
    private WSI18nCollapsableTextFields          datumTFs;
    private WSI18nCollapsableFlagsAndIcon        datumFIs;
    private WSI18nCollapsableLabels              odberatelILs;
    private WSI18nCollapsableTextFields          odberatelTFs;
    private WSI18nCollapsableFlagsAndIcon        odberatelFIs;
    private WSI18nCollapsableLabels              uvodILs;
    private WSI18nCollapsableComboTextAreas      uvodCTAs;
    private WSI18nCollapsableFlagsAndIcon        uvodFIs;
    private WSI18nCollapsableLabels              zapatiILs;
    private WSI18nCollapsableComboTextAreas      zapatiCTAs;
    private WSI18nCollapsableFlagsAndIcon        zapatiFIs;
    private WSI18nCollapsableLabels              textNadILs;
    private WSI18nCollapsableComboTextAreas      textNadCTAs;
    private WSI18nCollapsableFlagsAndIcon        textNadFIs;
    private WSI18nCollapsableLabels              textPodILs;
    private WSI18nCollapsableComboTextAreas      textPodCTAs;
    private WSI18nCollapsableFlagsAndIcon        textPodFIs;
    private WSLabel                              typSablonyLB;
    private WSLokCiselnikCB                      typSablonyKLCB;

    private WSButton                             acceptCloseBT;
    /**
     * Stays null unless both creation and update mode are enabled, so every use must check it.
     */
    private WSButton                             acceptNewBT;
    private WSButton                             okBT;
    /**
     * Defaults to false; only setEditOnly changes it, and refreshEditOnly turns it into button
     * visibility.
     */
    private boolean                              editOnly;
    private Action                               nahledUpominkyAction;

    public SablonaE() {
        super(8016);
    }

    /**
     * The two constructors differ only in the owner handed to the superclass: a WSFormPane here, a
     * table controller below.
     */
    public SablonaE(WSFormInfo formInfo,
            final WSGUIPanel entityEditorComponent, WSFormPane ownerForm) {
        super(formInfo, entityEditorComponent, ownerForm);
    }

    public SablonaE(WSFormInfo formInfo, WSGUIPanel entityEditorComponent,
            WSTableBController tableController) {
        super(formInfo, entityEditorComponent, tableController);
    }

    /**
     * The order matters: layout adds the fields created in createComponents, and
     * postInitComponents binds components that must already exist and sit in their panels.
     */
    protected void initEPanel() {
        createComponents();
        createAndDoLayoutComponents();
        addFormListener(new SablonaFormListener());
        postInitComponents();
    }

    @Override
    protected JPanel createManagePanel() {
        // okBT and acceptCloseBT are always created so refreshEditOnly can use them, but they are
        // only added to the panel when update mode is enabled. With creation and update both
        // enabled, Linux-like order gives OK, save-and-close, save-and-new, cancel; otherwise
        // save-and-new comes before save-and-close. Update only gives OK, save-and-close, cancel;
        // neither gives cancel alone.
        JPanel managePanel = new JPanel();
        okBT = new WSButton(createOkAction());

        acceptCloseBT = new WSButton(saveAndCloseAction);

            WSButton cancelBT = new WSButton(createCancelAction());

            if ( isCreationEnabled() && isUpdateModeEnabled() ) {
                acceptNewBT = new WSButton(saveAndNewAction);
                if (WSUIUtil.isLinuxLikeButtonOrder()) {
                    WSUISwingUtil.addButtonsToManagePanel(managePanel,
                            new Component[] { okBT, acceptCloseBT, acceptNewBT,
                                    cancelBT });
                } else {
                    WSUISwingUtil.addButtonsToManagePanel(managePanel,
                            new Component[] { okBT, acceptNewBT, acceptCloseBT,
                                    cancelBT });
                }
            } else if ( isUpdateModeEnabled() ) {
                WSUISwingUtil.addButtonsToManagePanel(managePanel,
                        new Component[] { okBT, acceptCloseBT, cancelBT });
            } else {
                WSUISwingUtil.addButtonsToManagePanel(managePanel,
                        new Component[] { cancelBT });
            }
        return managePanel;
    }

    @Override
    protected WSToolBar createUserToolBar() {
        // The superclass may return no toolbar, in which case a fresh one is made so the preview
        // button can still be appended.
        WSToolBar toolBar = super.createUserToolBar();
        if ( toolBar == null ) {
            toolBar = new WSToolBar();
        }

        nahledUpominkyAction = createNahledUpominkyAction();
        JButton button = WSUISwingUtil.createToolBarButton(nahledUpominkyAction, WSUISwingUtil.SizeButton.LARGE);
        toolBar.add(button);
        return toolBar;
    }

    /**
     * Each click creates its own controller, marks the current value object as the selected one
     * and prints it against generated sample records instead of stored data.
     */
    private Action createNahledUpominkyAction() {
        final Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //priprav data
                UpominkyController uContr = new UpominkyController(SablonaE.this);
                try {
                    uContr.setVybranaUpominka(getVo());

                    List<DoklFak> doklady = createDemoDoklFak();

                    uContr.tiskniUpominky(doklady);
                } finally {
                    uContr.dispose();
                }
            }
        };

        // Initialises the action's properties from the key printNahled in the GID_ACTIONS group.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "printNahled");

        return action;
    }

    /**
     * Produces two records sharing one Adresar, with dates relative to today: issued 30 and 29
     * days ago, due 15 and 18 days after issue, so due 15 and 11 days ago. The code suffix is the
     * issue year, so early in January it carries the previous year.
     */
    private List<DoklFak> createDemoDoklFak() {
        List<DoklFak> doklady = new ArrayList<DoklFak>();

        Adresar odberatel = new Adresar();
        odberatel.setNazev("ABC-Systeme GesmbH");
        odberatel.setUlice("Brigittenauer L\u00e4nde 20");
        odberatel.setPsc("1200");
        odberatel.setMesto("Wien");
        odberatel.setIc("84564548");
        odberatel.setDic("AT84564548");

        Calendar beforeDate1 = Calendar.getInstance();
        beforeDate1.add(Calendar.DAY_OF_YEAR, -30);
        Calendar beforeDate2 = Calendar.getInstance();
        beforeDate2.add(Calendar.DAY_OF_YEAR, -29);

        // Clones keep the issue dates unchanged, since adding days works on the Calendar in place
        // and both objects are handed to the record.
        Calendar splat1 = (Calendar) beforeDate1.clone();
        splat1.add(Calendar.DAY_OF_YEAR, 15);
        Calendar splat2 = (Calendar) beforeDate2.clone();
        splat2.add(Calendar.DAY_OF_YEAR, 18);

        DoklFak doklad1 = new DoklFak();
        // The first record has a stavUhrK value and a juhSum of 150.0 against a total of 5342.6,
        // and no Mena set.
        doklad1.setStavUhrK("stavUhr.castUhr");
        doklad1.setKod("VF1-0001/" + beforeDate1.get(Calendar.YEAR));
        doklad1.setDatVyst(beforeDate1);
        doklad1.setSumCelkem(5342.6);
        doklad1.setJuhSum(150.0);
        doklad1.setVarSym("20080001");
        doklad1.setDatSplat(splat1);
        doklad1.setFirma(odberatel);
        doklady.add(doklad1);

        DoklFak doklad2 = new DoklFak();
        doklad2.setKod("VF1-0002/" + beforeDate2.get(Calendar.YEAR));
        doklad2.setDatVyst(beforeDate2);
        // The totals are consistent with the rate: 6000.0 in EUR times kurz 20.0 per kurzMnozstvi
        // 1.0 gives 120000.0.
        doklad2.setSumCelkem(120000.0);
        doklad2.setSumCelkemMen(6000.0);
        doklad2.setKurz(20.0);
        doklad2.setKurzMnozstvi(1.0);
        doklad2.setVarSym("20080013");
        doklad2.setDatSplat(splat2);
        doklad2.setFirma(odberatel);
        Mena mena = new Mena();
        mena.setKod("EUR");
        doklad2.setMena(mena);
        doklady.add(doklad2);

        return doklady;
    }

    private Action createOkAction() {
        Action okAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only value components get the focus bounce; for any other focus owner
                // verification runs directly.
                Component focusOwner = getFocusOwner();
                if (focusOwner != null &&
                        focusOwner instanceof WSValComponentAPI) {
                    // focus se presune pryc a zpet, aby se na focusOwner vyvolal focusLost
                    requestFocus();
                    focusOwner.requestFocus();
                }

                // If verifyVo rejects the value object, the form stays open and nothing is marked
                // accepted.
                if (verifyVo(getVo())) {
                    setAccepted(true);
                    dispose();
                }
            }
        };

        WSUIUtil.initActionProps(okAction, WSBundleConstants.GID_ACTIONS,
                "upravitUpominku", isUpdateModeEnabled(), false, true, false);

        return okAction;
    }

    /**
     * Refreshes only on a real change; refreshEditOnly needs the buttons made by
     * createManagePanel.
     */
    public void setEditOnly(boolean editOnly) {
        if (this.editOnly != editOnly) {
            this.editOnly = editOnly;
            refreshEditOnly();
        }
    }

    /**
     * editOnly true shows only OK among the save buttons; false hides OK and shows save-and-close
     * and, if it exists, save-and-new.
     */
    private void refreshEditOnly() {
        acceptCloseBT.setVisible(!editOnly);
        if (acceptNewBT != null) {
            acceptNewBT.setVisible(!editOnly);
        }
        okBT.setVisible(editOnly);
    }


    /**
     * Creates every section's components before layout; their order here mirrors the sections on
     * screen.
     */
    private void createComponents() {
        bodyPN       = new JPanel();
        hlavickaILs  = new WSI18nCollapsableLabels();
        hlavickaCTAs = new WSI18nCollapsableComboTextAreas();
        hlavickaFIs  = new WSI18nCollapsableFlagsAndIcon();

        datumILs     = new WSI18nCollapsableLabels();
        datumTFs     = new WSI18nCollapsableTextFields();
        datumFIs     = new WSI18nCollapsableFlagsAndIcon();

        odberatelILs     = new WSI18nCollapsableLabels();
        odberatelTFs     = new WSI18nCollapsableTextFields();
        odberatelFIs     = new WSI18nCollapsableFlagsAndIcon();

        uvodILs     = new WSI18nCollapsableLabels();
        uvodCTAs    = new WSI18nCollapsableComboTextAreas();
        uvodFIs     = new WSI18nCollapsableFlagsAndIcon();

        textNadILs  = new WSI18nCollapsableLabels();
        textNadCTAs = new WSI18nCollapsableComboTextAreas();
        textNadFIs  = new WSI18nCollapsableFlagsAndIcon();

        textPodILs  = new WSI18nCollapsableLabels();
        textPodCTAs = new WSI18nCollapsableComboTextAreas();
        textPodFIs  = new WSI18nCollapsableFlagsAndIcon();

        zapatiILs   = new WSI18nCollapsableLabels();
        zapatiCTAs  = new WSI18nCollapsableComboTextAreas();
        zapatiFIs   = new WSI18nCollapsableFlagsAndIcon();

        typSablonyLB = new WSLabel();
        typSablonyKLCB = new WSLokCiselnikCB();

        // A null preferred size makes Swing compute it again from the content, which formOpened
        // later reads and adjusts.
        typSablonyLB.setPreferredSize(null);
        hlavickaILs.setPreferredSize(null);
        datumILs.setPreferredSize(null);
        odberatelILs.setPreferredSize(null);
        uvodILs.setPreferredSize(null);
        textNadILs.setPreferredSize(null);
        textPodILs.setPreferredSize(null);
        zapatiILs.setPreferredSize(null);
    }

    /**
     * The form uses BorderLayout: bodyPN fills the centre and holds the type selector strip at the
     * top and the bevelled form below it.
     */
    private void createAndDoLayoutComponents() {
        setLayout(new BorderLayout());

        add(bodyPN, BorderLayout.CENTER);
        // The name gives bodyPN a fixed identifier for lookup by name.
        bodyPN.setName("ePanel");
        {//-- bodyPN
            bodyPN.setLayout(new BorderLayout());
            bodyPN.setBorder(PANEL_BORDER);

            JPanel typSablonyPN = new JPanel();
            {
                typSablonyPN.add(typSablonyLB);
                typSablonyPN.add(typSablonyKLCB);
            }

            JPanel formPN = new JPanel(new BorderLayout());
            formPN.setBorder(BorderFactory.createRaisedBevelBorder());
            {
                formPN.add(createNorthPanel(), BorderLayout.NORTH);
                formPN.add(createCenterPanel(), BorderLayout.CENTER);
                formPN.add(createSouthPanel(), BorderLayout.SOUTH);
            }

            bodyPN.add(typSablonyPN, BorderLayout.NORTH);
            bodyPN.add(formPN, BorderLayout.CENTER);
        }
    }

    /**
     * BorderLayout pushes the date group to the left edge and the odberatel group to the right
     * edge, with free space between them.
     */
    private JPanel createNorthPanel() {
        JPanel datumOdberatel = new JPanel(new BorderLayout());

        JPanel datumPN = new JPanel();
        {
            datumPN.add(datumILs);
            datumPN.add(datumTFs);
            datumPN.add(datumFIs);
        }
        datumOdberatel.add(datumPN, BorderLayout.WEST);

        JPanel odberatelPN = new JPanel();
        {
            odberatelPN.add(odberatelILs);
            odberatelPN.add(odberatelTFs);
            odberatelPN.add(odberatelFIs);
        }
        datumOdberatel.add(odberatelPN, BorderLayout.EAST);

        return datumOdberatel;
    }

    /**
     * Stacks the sections vertically with rigid gaps of 20, 15, 5, 25 and 15 px. The column sits
     * in the NORTH slot of centerPanel so it keeps its preferred height rather than stretching to
     * the remaining space.
     */
    private JPanel createCenterPanel() {
        JPanel nPanel = new JPanel();
        nPanel.setLayout(new BoxLayout(nPanel, BoxLayout.PAGE_AXIS));
        nPanel.setBorder(PANEL_BORDER);
        {
            // Hlavicka
            // hlavicka bude mit trochu indent
            nPanel.add(Box.createRigidArea(new Dimension(0, 20)));
            // The hlavicka row gets 75 px of rigid space on both the left and the right, so it is
            // narrower than the sections below.
            int indent = 75;
            JPanel chPanel = new JPanel(new BorderLayout(2, 0));
            {
                chPanel.add(Box.createRigidArea(new Dimension(indent, 0)), BorderLayout.WEST);
                JPanel hPanel = new JPanel(new BorderLayout(2, 0));
                {
                    hPanel.add(hlavickaILs, BorderLayout.WEST);
                    hPanel.add(hlavickaCTAs, BorderLayout.CENTER);
                    hPanel.add(hlavickaFIs, BorderLayout.EAST);
                }
                chPanel.add(hPanel, BorderLayout.CENTER);
                chPanel.add(Box.createRigidArea(new Dimension(indent, 0)), BorderLayout.EAST);
            }
            nPanel.add(chPanel);

            // Uvod
            nPanel.add(Box.createRigidArea(new Dimension(0, 15)));
            JPanel uvodPN = new JPanel(new BorderLayout(2, 0));
            {
                uvodPN.add(uvodILs, BorderLayout.WEST);
                uvodPN.add(uvodCTAs, BorderLayout.CENTER);
                uvodPN.add(uvodFIs, BorderLayout.EAST);
            }
            nPanel.add(uvodPN);

            // 2 texty
            nPanel.add(Box.createRigidArea(new Dimension(0, 5)));
            JPanel textyPN = new JPanel();
            {
                textyPN.setLayout(new BoxLayout(textyPN, BoxLayout.PAGE_AXIS));
                JPanel textNadPN = new JPanel(new BorderLayout(2, 0));
                {
                    textNadPN.add(textNadILs, BorderLayout.WEST);
                    textNadPN.add(textNadCTAs, BorderLayout.CENTER);
                    textNadPN.add(textNadFIs, BorderLayout.EAST);
                }
                textyPN.add(textNadPN);
                textyPN.add(Box.createRigidArea(new Dimension(0, 25)));
                JPanel textPodPN = new JPanel(new BorderLayout(2, 0));
                {
                    textPodPN.add(textPodILs, BorderLayout.WEST);
                    textPodPN.add(textPodCTAs, BorderLayout.CENTER);
                    textPodPN.add(textPodFIs, BorderLayout.EAST);
                }
                textyPN.add(textPodPN);
            }
            nPanel.add(textyPN);

            // Zapati
            nPanel.add(Box.createRigidArea(new Dimension(0, 15)));
            JPanel zapatiPN = new JPanel(new BorderLayout(2, 0));
            {
                zapatiPN.add(zapatiILs, BorderLayout.WEST);
                zapatiPN.add(zapatiCTAs, BorderLayout.CENTER);
                zapatiPN.add(zapatiFIs, BorderLayout.EAST);
            }
            nPanel.add(zapatiPN);
        }

        JPanel centerPanel = new JPanel(new BorderLayout());
        {
            centerPanel.add(nPanel, BorderLayout.NORTH);
        }
        return centerPanel;
    }

    /**
     * An empty panel fills the SOUTH slot, so the form has no content below the centre column.
     */
    private JPanel createSouthPanel() {
        return new JPanel();
    }

    /**
     * Binds the type combo with its label, then gives each section its own CiselnikController with
     * a base key and three keys suffixed a, b and c.
     */
    private void postInitComponents() {
        postInitComponent(typSablonyKLCB, typSablonyLB, "master", "typSablonyK");

        CiselnikController cisCtrl;
        cisCtrl = new CiselnikController(this, hlavickaFIs, hlavickaILs, hlavickaCTAs);
        cisCtrl.postInitComponents("hlavicka", "hlavickaa", "hlavickab", "hlavickac");
        cisCtrl = new CiselnikController(this, datumFIs, datumILs, datumTFs);
        cisCtrl.postInitComponents("datum", "datuma", "datumb", "datumc");
        cisCtrl = new CiselnikController(this, odberatelFIs, odberatelILs, odberatelTFs);
        cisCtrl.postInitComponents("odberatel", "odberatela", "odberatelb", "odberatelc");
        cisCtrl = new CiselnikController(this, uvodFIs, uvodILs, uvodCTAs);
        cisCtrl.postInitComponents("uvod", "uvoda", "uvodb", "uvodc");
        cisCtrl = new CiselnikController(this, textNadFIs, textNadILs, textNadCTAs);
        cisCtrl.postInitComponents("textNad", "textNada", "textNadb", "textNadc");
        cisCtrl = new CiselnikController(this, textPodFIs, textPodILs, textPodCTAs);
        cisCtrl.postInitComponents("textPod", "textPoda", "textPodb", "textPodc");
        cisCtrl = new CiselnikController(this, zapatiFIs, zapatiILs, zapatiCTAs);
        cisCtrl.postInitComponents("zapati", "zapatia", "zapatib", "zapatic");

        // Resets every language label in all seven sections so their natural sizes are measured
        // again after binding.
        setUpILsPrefSize(hlavickaILs, datumILs, odberatelILs, uvodILs, textNadILs, textPodILs, zapatiILs);
    }

    /**
     * Loops over each language index of each section, so one call covers all language variants of
     * a label.
     */
    private void setUpILsPrefSize(WSI18nCollapsableLabels... labels) {
        for (WSI18nCollapsableLabels label : labels) {
            for (int i = 0; i < label.getLangs().length; i++) {
                WSLabel l = label.getItem(i);
                l.setPreferredSize(null);
            }
        }
    }

    /**
     * Changes preferred size only; the actual size waits for the next layout pass.
     */
    private void adjustILsPrefSize(int width, int height, WSI18nCollapsableLabels... labels) {
        adjustILsPrefSize(width, height, false, labels);
    }

    // -1 u sirky nebo vysky znamena ponechat puvodni hodnotu
    private void adjustILsPrefSize(int width, int height, boolean setActual, WSI18nCollapsableLabels... labels) {
        for (WSI18nCollapsableLabels label : labels) {
            for (int i = 0; i < label.getLangs().length; i++) {
                WSLabel l = label.getItem(i);
                Dimension dim = l.getPreferredSize();
                if (width != -1) {
                    dim.width = width;
                }
                if (height != -1) {
                    dim.height = height;
                }
                l.setPreferredSize(dim);
                if (setActual) {
                    l.setSize(dim);
                }
            }
        }
    }

    /**
     * Returns the largest preferred width over every language label given, or 0 when there are
     * none; widths 60, 92 and 75 give 92.
     */
    private int getILsWidest(WSI18nCollapsableLabels... labels) {
        int width = 0;
        for (WSI18nCollapsableLabels label : labels) {
            for (int i = 0; i < label.getLangs().length; i++) {
                WSLabel l = label.getItem(i);
                Dimension dim = l.getPreferredSize();

                if (dim.getWidth() > width) {
                    width = dim.width;
                }
            }
        }
        return width;
    }

    //--------- Inner class -----------------------------------------------
    private class SablonaFormListener extends WSFormAdapter {
        public void formOpened(WSFormEvent e) {
            refreshEditOnly();
            // The cast through Object compiles whatever getItem returns, but at run time item 0
            // must be a WSComboTextArea or a ClassCastException follows; index 0 also requires at
            // least one language.
            int ctaHeight = ((WSComboTextArea) (Object) hlavickaCTAs.getItem(0)).getPreferredSize().height;
            int tfHeight  = datumTFs.getItem(0).getPreferredSize().height;
            // Labels beside combo text areas take that input's height and labels beside text
            // fields take the text field height, so each label lines up with its input row.
            adjustILsPrefSize(-1, ctaHeight, hlavickaILs, uvodILs, textNadILs, textPodILs, zapatiILs);
            adjustILsPrefSize(-1, tfHeight, datumILs, odberatelILs);

            // Only the four full-width body sections share one label width; hlavicka, datum and
            // odberatel keep their own widths.
            int widest = getILsWidest(uvodILs, textNadILs, textPodILs, zapatiILs);
            adjustILsPrefSize(widest, -1, true, uvodILs, textNadILs, textPodILs, zapatiILs);
        }
    }

    //main
    public static void main(String[] args) {
        // Opens a standalone preview of this form class through createAndShowFormPreview.
        createAndShowFormPreview(SablonaE.class);
    }
}
