/*
 * Swing form for editing a bank connection (a BanSpojAbstract subtype) with absolutely positioned
 * components. initEPanel first builds the components in initComponents. postInitComponents then
 * ties each field and label to a master property and adds city/PSC whisperers and map links.
 * customizeTabs finally registers the two tabs. That order matters because the later steps use
 * components the first one creates. The constructors delegate to UctoFormE for a standalone form,
 * a form embedded in an owner form, or a master-detail form under a table controller.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.Stat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WSFormE bankovniho spojeni.
 */
public class BanSpojE<T extends BanSpojAbstract> extends UctoFormE<T> {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(BanSpojE.class);

    /**
     * Every component field below is created only in initComponents, so all of them are null until
     * initEPanel has run.
     */
    private javax.swing.JPanel adresaPN;
    private javax.swing.JPanel bankaPN;
    private cz.talretro.uiswing.component.WSLabel bicLB;
    private cz.talretro.uiswing.component.WSTextField bicTF;
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSLabel bucLB;
    private cz.talretro.uiswing.component.WSTextField bucTF;
    private javax.swing.JPanel hlavniLevyPN;
    private javax.swing.JPanel hlavniPravyPN;
    private cz.talretro.uiswing.component.WSLabel ibanLB;
    private cz.talretro.uiswing.component.WSTextField ibanTF;
    private cz.talretro.uiswing.component.WSComboVOField konSymCVF;
    private cz.talretro.uiswing.component.WSLabel konSymLB;
    private cz.talretro.uiswing.component.WSLinkLabel mestoLB;
    private cz.talretro.uiswing.component.WSTextField mestoTF;
    private cz.talretro.uiswing.component.WSLabel nazBankyLB;
    private cz.talretro.uiswing.component.WSTextField nazBankyTF;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    private cz.talretro.uiswing.component.WSCheckBox primarniCH;
    private cz.talretro.uiswing.component.WSLabel pscLB;
    private cz.talretro.uiswing.component.WSTextField pscTF;
    private cz.talretro.uiswing.component.WSComboVOField smerKodCVF;
    private cz.talretro.uiswing.component.WSLabel smerKodLB;
    private cz.talretro.uiswing.component.WSLabel specSymLB;
    private cz.talretro.uiswing.component.WSTextField specSymTF;
    private cz.talretro.uiswing.component.WSComboVOBox statCVB;
    private cz.talretro.uiswing.component.WSLabel statLB;
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel textyPN;
    private cz.talretro.uiswing.component.WSLinkLabel uliceLB;
    private cz.talretro.uiswing.component.WSTextField uliceTF;
    private cz.talretro.uiswing.component.WSLabel varSymLB;
    private cz.talretro.uiswing.component.WSTextField varSymTF;

    /**
     * Vytvori novy formular.
     */
    public BanSpojE() {
        // Standalone form identified by the bank-connection form id ADR_BAN_ID.
        super(UctoFormConstants.ADR_BAN_ID);
    }

    /**
     * Vytvori novy formular.
     *
     * @param formInfo konfigurace tohoto formulare
     * @param gui      UI hlavniho okna celeho GUI
     * @param ownerForm formular predka, kam je tato forma vlozena
     */
    public BanSpojE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Konstruktor vlozeneho formulare ve skupinove editaci master-detail.
     * <p>
     * Tento konstruktor je pouzit pro formular ve skupinove editaci
     * master-detail. Je nutno zadat i {@link WSTableBController}.
     *
     * @param formInfo        konfigurace tohoto formulare
     * @param gui             UI hlavniho okna celeho GUI
     * @param ownerController controller predka, kam je tato forma vlozena
     */
    public BanSpojE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController ownerController) {
        // Used when the form edits detail rows in master-detail group editing; the controller
        // replaces the owner form.
        super(formInfo, gui, ownerController);
    }

    /** {@inheritDoc} */
    @Override
    protected void initEPanel() {
        // Components must exist before postInitComponents and customizeTabs touch them, so this
        // order cannot be changed.
        initComponents();
        postInitComponents();

        customizeTabs();
    }

    private void postInitComponents() {
        // Each call pairs a component with its label and a property name under "master"; the names
        // must match the value object's property names.
        postInitComponent(bucTF, bucLB, "master", "buc");
        postInitComponent(smerKodCVF, smerKodLB, "master", "smerKod");
        postInitComponent(konSymCVF, konSymLB, "master", "konSym");
        postInitComponent(specSymTF, specSymLB, "master", "specSym");
        postInitComponent(varSymTF, varSymLB, "master", "varSym");
        postInitComponent(ibanTF, ibanLB, "master", "iban");
        postInitComponent(bicTF, bicLB, "master", "bic");

        // The checkbox carries its own text, so it gets no separate label.
        postInitComponent(primarniCH, null, "master", "primarni");
        postInitComponent(nazBankyTF, nazBankyLB, "master", "nazBanky");
        postInitComponent(uliceTF, uliceLB, "master", "ulice");
        postInitComponent(mestoTF, mestoLB, "master", "mesto");
        postInitComponent(pscTF, pscLB, "master", "psc");
        postInitComponent(statCVB, statLB, "master", "stat");

        // Shows up to 15 countries in the open dropdown. The city and PSC fields then get
        // whisperers that also read the selected country and the project.
        statCVB.getVOBox().setMaximumRowCount(15);
        // whispreri mesta a PSC
        PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // Street account number and primary flag are highlighted as key properties of the master
        // record.
        setHighlightForMasterProperty(true, "buc");
        setHighlightForMasterProperty(true, "primarni");

        // The legislation country, read from the read-only settings, goes to both map links. The
        // street and city link labels get the same city, street and country inputs.
        Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
        FirmaInfoUtil.registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);
        FirmaInfoUtil.registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
    }

    private void customizeTabs() {
        // Tab names passed here identify the bank and text tabs for per-tab customisation.
        customizeTab(tabbedPane, bankaPN, "bankaPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
    }

    /**
     * Vytvori a rozmisti komponenty formulare.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        hlavniLevyPN = new JPanel();
        bucLB = new cz.talretro.uiswing.component.WSLabel();
        bucTF = new cz.talretro.uiswing.component.WSTextField();
        smerKodLB = new cz.talretro.uiswing.component.WSLabel();
        smerKodCVF = new cz.talretro.uiswing.component.WSComboVOField();
        konSymLB = new cz.talretro.uiswing.component.WSLabel();
        konSymCVF = new cz.talretro.uiswing.component.WSComboVOField();
        specSymLB = new cz.talretro.uiswing.component.WSLabel();
        specSymTF = new cz.talretro.uiswing.component.WSTextField();
        varSymLB = new cz.talretro.uiswing.component.WSLabel();
        varSymTF = new cz.talretro.uiswing.component.WSTextField();
        hlavniPravyPN = new JPanel();
        ibanLB = new cz.talretro.uiswing.component.WSLabel();
        ibanTF = new cz.talretro.uiswing.component.WSTextField();
        bicLB = new cz.talretro.uiswing.component.WSLabel();
        bicTF = new cz.talretro.uiswing.component.WSTextField();
        primarniCH = new cz.talretro.uiswing.component.WSCheckBox();
        tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        bankaPN = new JPanel();
        adresaPN = new JPanel();
        uliceTF = new cz.talretro.uiswing.component.WSTextField();
        pscLB = new cz.talretro.uiswing.component.WSLabel();
        pscTF = new cz.talretro.uiswing.component.WSTextField();
        mestoTF = new cz.talretro.uiswing.component.WSTextField();
        statLB = new cz.talretro.uiswing.component.WSLabel();
        nazBankyTF = new cz.talretro.uiswing.component.WSTextField();
        nazBankyLB = new cz.talretro.uiswing.component.WSLabel();
        statCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        uliceLB = new cz.talretro.uiswing.component.WSLinkLabel();
        mestoLB = new cz.talretro.uiswing.component.WSLinkLabel();
        textyPN = new JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new cz.talretro.uiswing.component.WSLabel();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();

        // Null layouts throughout, so each setBounds call is the only thing that places and sizes
        // a component.
        setLayout(null);

        bodyPN.setName("ePanel");
        bodyPN.setLayout(null);

        hlavniLevyPN.setLayout(null);

        // Label texts use Unicode escapes for non-ASCII letters.
        bucLB.setText("\u010c\u00edslo b.\u00fa.: ");
        hlavniLevyPN.add(bucLB);
        // Left column rows are 20 px apart (y 0 to 80), with labels 105 wide and fields from x 105
        // and 175 wide. That makes 280 px, matching the panel width set below.
        bucLB.setBounds(0, 0, 105, 20);

        bucTF.setText("12345678901234567890");
        hlavniLevyPN.add(bucTF);
        bucTF.setBounds(105, 0, 175, 20);

        smerKodLB.setText("K\u00f3d banky:");
        hlavniLevyPN.add(smerKodLB);
        smerKodLB.setBounds(0, 20, 105, 20);
        hlavniLevyPN.add(smerKodCVF);
        smerKodCVF.setBounds(105, 20, 175, 20);

        konSymLB.setText("Konst. symbol: ");
        hlavniLevyPN.add(konSymLB);
        konSymLB.setBounds(0, 40, 105, 20);
        hlavniLevyPN.add(konSymCVF);
        konSymCVF.setBounds(105, 40, 175, 20);

        specSymLB.setText("Spec. symbol: ");
        hlavniLevyPN.add(specSymLB);
        specSymLB.setBounds(0, 60, 105, 20);
        hlavniLevyPN.add(specSymTF);
        specSymTF.setBounds(105, 60, 175, 20);

        varSymLB.setText("Var. sym:");
        hlavniLevyPN.add(varSymLB);
        varSymLB.setBounds(0, 80, 105, 20);
        hlavniLevyPN.add(varSymTF);
        varSymTF.setBounds(105, 80, 175, 20);

        bodyPN.add(hlavniLevyPN);
        // Left panel spans x 15 to 295; the right panel starts at x 300, leaving a 5 px gap.
        hlavniLevyPN.setBounds(15, 10, 280, 105);

        hlavniPravyPN.setLayout(null);

        ibanLB.setText("IBAN: ");
        hlavniPravyPN.add(ibanLB);
        // Right panel labels start at x 15 and are 50 wide, and fields start at x 65 and are 180
        // wide. 65 + 180 = 245, the right panel's width.
        ibanLB.setBounds(15, 0, 50, 20);
        hlavniPravyPN.add(ibanTF);
        ibanTF.setBounds(65, 0, 180, 20);

        bicLB.setText("BIC: ");
        hlavniPravyPN.add(bicLB);
        bicLB.setBounds(15, 20, 50, 20);
        hlavniPravyPN.add(bicTF);
        bicTF.setBounds(65, 20, 180, 20);

        primarniCH.setText("Prim\u00e1rn\u00ed \u00fa\u010det");
        hlavniPravyPN.add(primarniCH);
        // The checkbox sits at y 60, leaving the y 40 row of the right panel empty.
        primarniCH.setBounds(65, 60, 165, 20);

        bodyPN.add(hlavniPravyPN);
        hlavniPravyPN.setBounds(300, 10, 245, 85);

        bankaPN.setLayout(null);

        adresaPN.setLayout(null);
        adresaPN.add(uliceTF);
        // Components are added in a different order than they appear. Visually the name is at y 0,
        // street at y 20, PSC and city at y 40 and country at y 60.
        uliceTF.setBounds(75, 20, 245, 20);

        pscLB.setText("PS\u010c: ");
        adresaPN.add(pscLB);
        pscLB.setBounds(0, 40, 70, 20);
        adresaPN.add(pscTF);
        pscTF.setBounds(75, 40, 60, 20);
        adresaPN.add(mestoTF);
        // PSC field (x 75, width 60), city link label (x 140) and city field (x 185 to 320) share
        // the y 40 row.
        mestoTF.setBounds(185, 40, 135, 20);

        statLB.setText("St\u00e1t: ");
        adresaPN.add(statLB);
        statLB.setBounds(0, 60, 70, 20);
        adresaPN.add(nazBankyTF);
        nazBankyTF.setBounds(75, 0, 245, 20);

        nazBankyLB.setText("N\u00e1zev: ");
        adresaPN.add(nazBankyLB);
        nazBankyLB.setBounds(0, 0, 70, 20);
        adresaPN.add(statCVB);
        statCVB.setBounds(75, 60, 245, 20);

        uliceLB.setText("Ulice:");
        adresaPN.add(uliceLB);
        uliceLB.setBounds(0, 20, 70, 20);

        mestoLB.setText("M\u011bsto:");
        adresaPN.add(mestoLB);
        mestoLB.setBounds(140, 40, 50, 20);

        bankaPN.add(adresaPN);
        // 325 px wide so the fields ending at x 320 fit inside the address panel.
        adresaPN.setBounds(10, 10, 325, 105);

        tabbedPane.addTab("Banka", bankaPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 75, 20);

        // With horizontal scrolling disabled, long description lines have no sideways scrollbar in
        // this area.
        popisTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(85, 10, 425, 50);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 65, 75, 20);

        poznamTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(85, 65, 425, 50);

        tabbedPane.addTab("Texty", textyPN);

        bodyPN.add(tabbedPane);
        // Placed at y 115, directly under the left panel, which ends at 10 + 105.
        tabbedPane.setBounds(10, 115, 535, 170);

        add(bodyPN);
        bodyPN.setBounds(0, 0, 550, 260);

    }

    /**
     * Testovaci main metoda.
     *
     * @param args argumenty prikazove cary
     */
    public static void main(final String[] args) {
        // Opens the form on its own through createAndShowFormPreview, for previewing the layout.
        createAndShowFormPreview(BanSpojE.class);
    }

}
