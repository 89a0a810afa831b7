/*
 * Swing edit form for one Majetek record. Its header panel and tabs are bound to properties of the
 * "master" record, and property-change listeners keep dependent fields, combo contents and
 * sub-table tabs in line with that record. Edits to the listed depreciation inputs raise
 * needReGenerate; after a save, postSave asks the user and calls doGenerate, which checks
 * moznoGenerovat before handing the record to GeneraceMajetkuController and then refreshes the
 * sub-tables and the record. The toolbar generate action saves first and sets
 * generateActionPerforming, so postSave does not ask a second time. The nested
 * UdalostiTableBController allows events to be deleted or edited only within the accounting period
 * and regenerates depreciation after a stored event is deleted.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.SazbaBLImpl;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.ZamekController;
import cz.talretro.uiswing.form.util.MajetekFormUtil;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.Udalost;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GUI panel formulare Majetek.
 */
public class MajetekEB extends UctoFormEB<Majetek> {

    /**
     * Used on the error paths of rate loading and generation, and also by the nested events
     * controller when it cannot update the tax depreciation after a delete.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MajetekEB.class);//NOSONAR
    /**
     * Attachments sub-table controller. postInitComponents creates it, dispose releases it,
     * bindSubTables binds it to each record and customizeTabs reads its content pane, so all of
     * those depend on postInitComponents having run.
     */
    protected PrilohyTableBController prilohyTableBController;

    /** Suspenduje zalozky formulare majetku. */
    protected WSSuspenderController suspenderCtrl;
    /**
     * Toolbar action that saves and then generates. It exists only after createUserToolBar has
     * run, which is why refreshVoStateActions checks it for null before setting its enabled state.
     */
    private AbstractAction generateAction;
    /**
     * Priznak, ze se zmenily udaje vyzadujici znovuvygenerovani odpisu.
     */
    private boolean needReGenerate = false;
    /** Probiha generujici Action. */
    private boolean generateActionPerforming = false;
    /**
     * Lock controller, created on first use by getZamekController; refreshVoStateActions refreshes
     * it only if something has already created it.
     */
    private ZamekController<Majetek> zamekCtrl;
    /**
     * Outer panel: the header panel jPanel2 sits above specTabPane, and the form's own GroupLayout
     * stretches this panel over the whole form.
     */
    private JPanel bodyPN;
    private WSCurrencyField cenaCF;
    private WSCurrencyField cenaDanovaCF;
    private WSLabel cenaDanovaLB;
    /**
     * Read-only copy of cena placed at the same bounds as cenaDanovaCF; refreshOdpisoveZaklady
     * shows it only for druhK "druhMaj.hmDl" when rozdilnaCenaDanova is off.
     */
    private WSCurrencyField cenaDanovaShodnaCF;
    private WSLabel cenaDanovaShodnaLB;
    private WSLabel cenaLB;
    /**
     * Disabled mirror of cena, refilled by refreshOdpisoveZaklady whenever cena, druhK or
     * rozdilnaCenaDanova changes.
     */
    private WSCurrencyField cenaUcetniCF;
    private WSLabel cenaUcetniLB;
    private WSLabel cidPorizLB;
    private WSTextField cidPorizTF;
    private WSComboDateField datKoupeCDF;
    private WSLabel datKoupeLB;
    private WSComboDateField datVyrobyCDF;
    private WSLabel datVyrobyLB;
    private WSComboDateField datZacDanCDF;
    private WSLabel datZacDanLB;
    private WSComboDateField datZacUcetCDF;
    private WSLabel datZacUcetLB;
    private WSComboDateField datZarCDF;
    private WSLabel datZarLB;
    private WSComboVOField dodavatelCVF;
    private WSLabel dodavatelLB;
    private WSComboVOField doklFakturyCVF;
    private WSLabel doklFakturyLB;
    private WSLabel druhKLB;
    private WSLokCiselnikCB druhKLCB;
    private WSLabel eanKodLB;
    private WSTextField eanKodTF;
    /**
     * Header panel with the inventory code, the EAN code and the collapsible row of localized
     * names.
     */
    private JPanel jPanel2;
    /**
     * Null-layout block on the first tab that groups the type, druh, prices, purchase data and
     * selection keys.
     */
    private JPanel jPanel3;
    /**
     * Null-layout block on the depreciation tab that groups the dates, balances, method, rate and
     * the original placement date.
     */
    private JPanel jPanel4;
    private WSLabel katastrUzLB;
    private WSTextField katastrUzTF;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSIntegerField kusySouborIF;
    private WSLabel kusySouborLB;
    private WSComboVOField mistnostCVF;
    private WSLabel mistnostLB;
    private WSLokCiselnikCB mjZarukyKLCB;
    private WSLabel nahrUcetOdpKLB;
    private WSLokCiselnikCB nahrUcetOdpKLCB;
    /**
     * The three localized-name components (flags and icon, labels, text fields) are handed
     * together to one CiselnikController in postInitComponents.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboVOField objektCVF;
    private WSLabel objektLB;
    private JPanel odepisovaniPN;
    private WSComboVOField odpisovyUcetCVF;
    private WSLabel odpisovyUcetLB;
    private WSComboVOField opravnyUcetCVF;
    private WSLabel opravnyUcetLB;
    private JPanel ostatniPN;
    private WSLabel parcelaLB;
    private WSTextField parcelaTF;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Field whose caption setAccessibilityPredpisUcetOdpis switches between month-count and
     * yearly-percent texts depending on druhK and the chosen codes.
     */
    private WSCurrencyField predpisUcetOdpCF;
    private WSLabel predpisUcetOdpLB;
    private WSComboVOField primUcetCVF;
    private WSLabel primarniUcetLB;
    private WSComboVOField protiUcetZarazeniCVF;
    private WSLabel protiUcetZarazeniLB;
    /**
     * Non-editable date that resetPuvZarazeni refills from getPuvZar; setAccessibilityPuvZarazeni
     * enables it only when stariPor is non-zero.
     */
    private WSDateField puvZarDF;
    private WSLabel puvZarLB;
    private WSCheckBox rozdilnaCenaDanovaCB;
    /**
     * Rate combo whose list valueChangeZpusOdpKLCB replaces with the rates that SazbaBLImpl finds
     * for the record's method.
     */
    private WSComboVOBox sazbaCVB;
    private WSLabel sazbaLB;
    private WSComboVOField sekceCVF;
    private WSLabel sekceLB;
    private WSLabel skpLB;
    private WSTextField skpTF;
    /**
     * Tab pane holding the form's sections. The attachments tab is appended after the tabs built
     * in initComponents, and initEPanel adjusts its preferred size for the platform.
     */
    private WSTabbedPane specTabPane;
    private JPanel spravaPN;
    private WSIntegerField stariPorIF;
    private WSLabel stariPorLB;
    private WSIntegerField stariTechZhodIF;
    private WSLabel stariTechZhodLB;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    private WSCheckBox techZhodCB;
    private JPanel textyPN;
    private WSComboVOBox typMajCVB;
    private WSLabel typMajLB;
    private WSCheckBox uctovatZarCH;
    private WSLabel vozCisloLB;
    private WSTextField vozCisloTF;
    private WSLabel vozHavarLB;
    private WSTextField vozHavarTF;
    private WSCurrencyField vozHavarVyseCF;
    private WSLabel vozHavarVyseLB;
    private WSLabel vozModelLB;
    private WSTextField vozModelTF;
    private WSDoubleField vozObjemDF;
    private WSLabel vozObjemLB;
    private WSLabel vozSpzLB;
    private WSTextField vozSpzTF;
    private WSLabel vozTypLB;
    private WSTextField vozTypTF;
    private WSLabel vozVybavaLB;
    private WSTextArea vozVybavaTA;
    private WSLabel vozZnackaLB;
    private WSTextField vozZnackaTF;
    private JPanel vozidloPN;
    private WSLabel vyrCisLB;
    private WSTextField vyrCisTF;
    private WSComboVOField vyrobceCVF;
    private WSLabel vyrobceLB;
    private WSComboVOField zakazkaCVF;
    private WSLabel zakazkaLB;
    private JPanel zakladniListPN;
    private WSIntegerField zarukaIF;
    private WSLabel zarukaLB;
    private WSLabel zpusOdpKLB;
    /**
     * Method combo whose codebook name valueChangeDruhKLCB switches according to druhK before
     * reloading its data.
     */
    private WSLokCiselnikCB zpusOdpKLCB;
    private WSLabel zpusPorLB;
    private WSTextField zpusPorTA;
    private WSCurrencyField zustDanCF;
    private WSLabel zustDanLB;
    private WSCurrencyField zustUcetCF;
    private WSLabel zustUcetLB;
    private WSComboVOField zustVyrazUcetCVF;
    private WSLabel zustVyrazUcetLB;
    private WSLabel zvysZrychKLB;
    private WSLokCiselnikCB zvysZrychKLCB;

    /** Creates new form MajetekEB */
    public MajetekEB() {
        // Builds the form from its form id alone; the other two constructors take form info and
        // the GUI panel together with either an owner form or a table controller.
        super(UctoFormConstants.MAJ_MAJETEK_ID);
    }

    public MajetekEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public MajetekEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Uvolni zdroje formulare vcetne controlleru priloh.
     */
    @Override
    public void dispose() {
        // The base class is disposed first. The attachments controller is created only in
        // postInitComponents, so the null check covers a form that never got that far.
        super.dispose();
        if (prilohyTableBController != null) {
            prilohyTableBController.dispose();
        }
    }

    /**
     * Builds the panel in a fixed order: components, then platform sizing of specTabPane, then
     * bindings (which add the attachments tab), then tab rights, which read that tab's content
     * pane. Calling customizeTabs before postInitComponents would dereference a null controller.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        // Sizing runs before postInitComponents, so only the tabs built in initComponents exist
        // when the first tab's header is measured.
        if (WSOSUtil.isMac()) {
            initSizeForMac();
        } else {
            initSizeForForWindowsOrLinux();
        }
        postInitComponents();
        customizeTabs();
        setLicenceLimitChecked(true);
    }

    /**
     * Dopocita vysku zalozek podle skutecne vysky zahlavi prvni zalozky.
     */
    private void initSizeForForWindowsOrLinux() {
        // getBoundsAt(0) would throw on an empty tab pane, so sizing is skipped then.
        if (specTabPane.getTabCount() == 0) {
            return;
        }
        // Swing's getBoundsAt returns null when the tab is not currently visible; in that case the
        // preferred size is left as it is.
        Rectangle rect = specTabPane.getBoundsAt(0);
        if (rect != null && rect.height != 22) {
            // Example: a first-tab header 27 px tall gives yDif 5, and 0 and 5 are passed to
            // modifyPreferredSizeAbs; a 20 px header gives -2. A header of exactly 22 px leaves
            // the size unchanged.
            int yDif = rect.height - 22;
            WSUISwingUtil.modifyPreferredSizeAbs(specTabPane, 0, yDif);
            return;
        }
    }

    /**
     * Inicializuje velikost zalozek pro Mac.
     */
    private void initSizeForMac() {
        // zvetseni zalozek o 5 %
        double horRatio = 1.05;
        double verRatio = 1.05;
        // On Mac the header is not measured; both axes of specTabPane get the same relative ratio
        // instead.
        WSUISwingUtil.modifyPreferredSizeRel(specTabPane, horRatio, verRatio);
    }

    /**
     * Inicializace akci.
     */
    @Override
    protected void initActions() {
        super.initActions();
        // The base class creates deleteAction in super.initActions, so it must run first. Here the
        // action gets the "deleteMajetek" texts from the actions bundle and an enabled state from
        // isDeleteModeEnabled at this moment.
        WSUIUtil.initActionProps(deleteAction,
                WSBundleConstants.GID_ACTIONS,
                "deleteMajetek",
                isDeleteModeEnabled());
    }

    /**
     * Inicializace komponent po vytvoreni z formularoveho designeru.
     */
    private void postInitComponents() {
        // Each postInitComponent call ties an editor and its label to a property of the "master"
        // record. The optional last argument is a form id from the constants classes, used by that
        // combo field.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(eanKodTF, eanKodLB, "master", "eanKod");
        postInitComponent(typMajCVB, typMajLB, "master", "typMajetku");
        postInitComponent(druhKLCB, druhKLB, "master", "druhK");
        // mistnost, sekce and objekt all pass the same MAJ_UMISTENI_ID form id.
        postInitComponent(mistnostCVF, mistnostLB, "master", "mistnost",
                MajetekFormConstants.MAJ_UMISTENI_ID);
        postInitComponent(sekceCVF, sekceLB, "master", "sekce", MajetekFormConstants.MAJ_UMISTENI_ID);
        postInitComponent(objektCVF, objektLB, "master", "objekt",
                MajetekFormConstants.MAJ_UMISTENI_ID);

        // ciselnikovy controller pro lokalizovane nazvy
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        // The names controller is held only in this local variable, so the form keeps no reference
        // to it after setup.
        cisCtrl.postInitComponents();

        postInitComponent(cenaCF, cenaLB, "master", "cena");
        postInitComponent(kusySouborIF, kusySouborLB, "master", "kusySoubor");
        postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka",
                UctoFormConstants.CIS_ZAK_ID);
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko",
                UctoFormConstants.CIS_STR_ID);
        // stredisko a zakazka jen pokud je projekt podporuje
        if (!getUctoProject().isStrediskoSupported()) {
            strediskoCVB.setVisible(false);
            strediskoLB.setVisible(false);
        }
        if (!getUctoProject().isZakazkaSupported()) {
            zakazkaCVF.setVisible(false);
            zakazkaLB.setVisible(false);
        }
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(cidPorizTF, cidPorizLB, "master", "cidPoriz");
        postInitComponent(doklFakturyCVF, doklFakturyLB, "master", "doklFak",
                UctoFormConstants.FAP_AKT_ID);
        postInitComponent(skpTF, skpLB, "master", "skp");
        postInitComponent(dodavatelCVF, dodavatelLB, "master", "dodavatel",
                UctoFormConstants.ADR_FIR_ID);
        postInitComponent(datKoupeCDF, datKoupeLB, "master", "datKoupe");
        postInitComponent(datVyrobyCDF, datVyrobyLB, "master", "datVyroby");
        postInitComponent(vyrCisTF, vyrCisLB, "master", "vyrCis");
        postInitComponent(vyrobceCVF, vyrobceLB, "master", "vyrobce",
                UctoFormConstants.ADR_FIR_ID);
        // Editors passed with a null label carry their own text (the check boxes) or sit next to
        // another field's label, as the warranty unit combo sits next to zarukaLB.
        postInitComponent(mjZarukyKLCB, null, "master", "mjZarukyK");
        postInitComponent(zarukaIF, zarukaLB, "master", "zaruka");
        postInitComponent(zpusPorTA, zpusPorLB, "master", "zpusPor");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(datZarCDF, datZarLB, "master", "datZar");
        postInitComponent(stariPorIF, stariPorLB, "master", "stariPor");
        postInitComponent(zustUcetCF, zustUcetLB, "master", "zustUcet");
        postInitComponent(zustDanCF, zustDanLB, "master", "zustDan");
        postInitComponent(techZhodCB, null, "master", "techZhod");
        postInitComponent(datZacDanCDF, datZacDanLB, "master", "datZacDan");
        postInitComponent(stariTechZhodIF, stariTechZhodLB, "master", "stariTechZhod");
        postInitComponent(datZacUcetCDF, datZacUcetLB, "master", "datZacUcet");
        postInitComponent(zpusOdpKLCB, zpusOdpKLB, "master", "zpusOdpK");
        postInitComponent(zvysZrychKLCB, zvysZrychKLB, "master", "zvysZrychK");
        postInitComponent(sazbaCVB, sazbaLB, "master", "sazba", MajetekFormConstants.MAJ_SAZBY_ID);
        postInitComponent(nahrUcetOdpKLCB, nahrUcetOdpKLB, "master", "nahrUcetOdpK");
        postInitComponent(predpisUcetOdpCF, predpisUcetOdpLB, "master", "predpisUcetOdp");
        postInitComponent(primUcetCVF, primarniUcetLB, "master", "primarniUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(rozdilnaCenaDanovaCB, null, "master", "rozdilnaCenaDanova");
        postInitComponent(cenaDanovaCF, cenaDanovaLB, "master", "cenaDanova");
        // Lets the tax price stay empty, so the record can hold no separate tax price.
        cenaDanovaCF.setNullable(true);
        // cenaUcetniLB and puvZarLB are only localized, not bound: their fields are filled in
        // code, cenaUcetniCF by refreshOdpisoveZaklady and puvZarDF by resetPuvZarazeni.
        localizeLabel(cenaUcetniLB, "majetekCenaUcetni");
        // Copies the caption after cenaDanovaLB was set up by the call above, so the read-only
        // copy and the editable field, which share a position, carry the same text.
        cenaDanovaShodnaLB.setText(cenaDanovaLB.getText());
        postInitComponent(protiUcetZarazeniCVF, protiUcetZarazeniLB, "master",
                "protiUcetZarazeni",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(odpisovyUcetCVF, odpisovyUcetLB, "master", "odpisovyUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(opravnyUcetCVF, opravnyUcetLB, "master", "opravnyUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(uctovatZarCH, null, "master", "uctovatZar");

        postInitComponent(zustVyrazUcetCVF, zustVyrazUcetLB, "master", "zustVyrazUcet");

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The validity note comes from the "ciselnikRokPlatnost" label text and is converted to
        // HTML so the 330 px wide label can wrap it.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        localizeLabel(puvZarLB, "majetekPuvZarazeni");
        // The selection-key list is bound to "vybKlice", and kliceBT is given to
        // createVybKliceController.
        postInitComponent(kliceList, kliceLB, "master", "vybKlice");
        createVybKliceController(kliceBT);

        postInitComponent(vozCisloTF, vozCisloLB, "master", "vozCislo");
        postInitComponent(vozSpzTF, vozSpzLB, "master", "vozSpz");
        postInitComponent(vozZnackaTF, vozZnackaLB, "master", "vozZnacka");
        postInitComponent(vozModelTF, vozModelLB, "master", "vozModel");
        postInitComponent(vozTypTF, vozTypLB, "master", "vozTyp");
        postInitComponent(vozObjemDF, vozObjemLB, "master", "vozObjem");
        postInitComponent(vozHavarTF, vozHavarLB, "master", "vozHavar");
        postInitComponent(vozHavarVyseCF, vozHavarVyseLB, "master", "vozHavarVyse");
        postInitComponent(vozVybavaTA, vozVybavaLB, "master", "vozVybava");

        postInitComponent(katastrUzTF, katastrUzLB, "master", "katastrUzemi");
        postInitComponent(parcelaTF, parcelaLB, "master", "parcela");

        // zvyrazneni povinnych poli
        setHighlightForMasterProperty(true, "typMajetku");
        setHighlightForMasterProperty(true, "cena");
        setHighlightForMasterProperty(true, "datKoupe");
        setHighlightForMasterProperty(true, "datZar");
        setHighlightForMasterProperty(true, "zpusOdpK");
        setHighlightForMasterProperty(true, "sazba");
        setHighlightForMasterProperty(true, "odpisovyUcet");
        setHighlightForMasterProperty(true, "nahrUcetOdpK");

        // zalozka s prilohami
        suspenderCtrl = new WSSuspenderController(specTabPane);
        // getVoBL must return a MajetekBLImpl here or the cast throws ClassCastException; that
        // object supplies the attachments form id.
        prilohyTableBController = new PrilohyTableBController(this, ((MajetekBLImpl) getVoBL()).getPrilohyFormId());
        // Added after every other tab, so attachments is always the last tab. Its title here is
        // the fixed "Prilohy", while customizeTabs refers to it by the key "dokladEBPrilohyPN".
        specTabPane.addTab("Prilohy", prilohyTableBController.createSuspenderPane(suspenderCtrl));
    }

    /** Podle prav a nastaveni uzivatele zmeni dostupnost tabu. */
    private void customizeTabs() {
        // Each tab is passed with its key string so customizeTab can enable or hide it by the
        // user's rights and settings; all seven tabs, attachments included, go through this.
        customizeTab(specTabPane, zakladniListPN, "zakladniListPN");
        customizeTab(specTabPane, odepisovaniPN, "odepisovaniPN");
        customizeTab(specTabPane, textyPN, "textyPN");
        customizeTab(specTabPane, spravaPN, "spravaPN");
        customizeTab(specTabPane, vozidloPN, "vozidloPN");
        customizeTab(specTabPane, ostatniPN, "ostatniPN");
        customizeTab(specTabPane, prilohyTableBController.getContentPane(), "dokladEBPrilohyPN");
    }

    /**
     * Vytvori table b controller subtabulky.
     * 
     * @param formId
     *            id formulare
     * @param collectionName
     *            nazev sub-kolekce v majetku
     * @param fkPropName
     *            propertyName cizi klice
     * @param type
     *            typ subtabulky
     * @return init table b controller
     */
    @Override
    protected WSTableBController createSubTableBController(
            int formId,
            String collectionName,
            String fkPropName,
            WSTableConstants.TableType type) {
        // The events sub-table gets its own controller, which restricts delete and edit by period
        // and regenerates after deletion; it is initialised with the table type from its own
        // constructor.
        if (formId == UctoFormConstants.MAJ_UDALOSTI_ID) {
            WSTableBController udalostiTbc = new UdalostiTableBController(this);
            initSubTableBController(udalostiTbc, formId, collectionName, fkPropName, udalostiTbc.getTableType());
            return udalostiTbc;
        }
        // Every other sub-table is created by the base class with AUTOLOADING_WITHOUT_PAGING,
        // whatever type the caller asked for.
        return super.createSubTableBController(formId, collectionName, fkPropName, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
    }

    /**
     * Pridava tlacitko uzamceni.
     * @return toolbar
     */
    @Override
    protected WSToolBar createFileToolBar() {
        WSToolBar toolBar = super.createFileToolBar();
        // If the base class provides no toolbar, a new rollover toolbar is created so the lock
        // button still has a place.
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        // The lock combo button is added only when the project supports advanced locking and the
        // current user may lock. Asking for the button creates the lock controller through
        // getZamekController.
        if (getUctoProject().isZamykaniPokrocileSupported()
                && getUctoProject().getUzivatel().isPravoZamykat()) {
            toolBar.add(getZamekController().getZamekComboButton());
        }
        return toolBar;
    }

    /**
     * Pridava action generujici odpisy.
     * @return toolbar
     */
    @Override
    protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        // The action raises generateActionPerforming for its whole run, including the save, and
        // the finally block clears it even when saving or generating throws.
        generateAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                generateActionPerforming = true;
                try {
                    // If the save does not succeed the action stops, so generation never starts on
                    // a record whose save failed.
                    if (!saveVoIfNeeded()) {
                        return;
                    }
                    // No start date (doGenerate then checks from datZar), predDatum false, show
                    // the info for non-depreciable records, generate all, not caused by deleting
                    // an event, no event.
                    doGenerate(null, false, true, true, false, null);
                } finally {
                    generateActionPerforming = false;
                }
            }
        };
        // The starting enabled state follows the create privilege for this form's id;
        // refreshVoStateActions later sets it again for the loaded record.
        WSUIUtil.initActionProps(generateAction,
                WSBundleConstants.GID_ACTIONS,
                "genMaj",
                getProject().hasCreatePrivilege(getFormInfo().getId()));
        toolBar.addLargeButton(generateAction);
        return toolBar;
    }

    /**
     * One lock controller per form, created on first use; the file toolbar and
     * refreshVoStateActions both reach it through this field.
     */
    protected ZamekController<Majetek> getZamekController() {
        if (zamekCtrl == null) {
            zamekCtrl = new ZamekController<Majetek>(this);
        }
        return zamekCtrl;
    }

    @Override
    protected void refreshVoStateActions(Majetek m) {
        super.refreshVoStateActions(m);
        // Generation is enabled only with a record loaded that isEditationEnabled accepts; with no
        // record m is null and the action is switched off.
        boolean bEditEnabled = m != null && isEditationEnabled(m);
        if (generateAction != null) {
            generateAction.setEnabled(bEditEnabled);
        }
        // refreshne komponentu zamku
        if (zamekCtrl != null) {
            zamekCtrl.refreshActions();
        }
    }

    /**
     * Refreshne pristupnosti subtabulek odpisu.
     */
    private void refreshSubtablesAccessibity() {
        Majetek m = getVo();
        // The two form ids are fixed here. For each one whose sub-table controller exists, the
        // create, update and delete modes are computed and set; ids without a controller are
        // skipped.
        int[] odpisyFormsIds = {57112, 57113};
        for (int formId : odpisyFormsIds) {
            WSTableBController tbc = this.getSubTableController(formId);
            if (tbc != null) {
                WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
                // The shared condition: a record is loaded and ZamekBLImpl.isZamknuto reports its
                // zamekK as not locked for the current user. All three modes require it.
                boolean basicEnabled = m != null
                                && !ZamekBLImpl.isZamknuto(m.getZamekK(), getUctoProject().getUzivatel());
                // Create also needs a creatable sub-form, an editable record and
                // isCreationEnabled; update needs an editable sub-form and record; delete needs a
                // deletable sub-form, an editable record and isDeletionEnabled(m). Example: a
                // record locked for this user turns all three modes off, whatever the sub-form
                // allows.
                boolean createModeEnabled = basicEnabled && formInfo.isCreateable() && isEditationEnabled(m)
                                && isCreationEnabled();
                boolean updateModeEnabled = basicEnabled && formInfo.isEditable() && isEditationEnabled(m);
                boolean deleteModeEnabled = basicEnabled && formInfo.isDeleteable() && isEditationEnabled(m)
                                && isDeletionEnabled(m);
                tbc.setCreateModeEnabled(createModeEnabled);
                tbc.setUpdateModeEnabled(updateModeEnabled);
                tbc.setDeleteModeEnabled(deleteModeEnabled);
            }
        }
    }

    @Override
    protected void bindSubTables(Majetek vo) {
        super.bindSubTables(vo);
        // The attachments sub-table is bound in addition, after the base class has bound its
        // sub-tables, using the controller created in postInitComponents.
        prilohyTableBController.bindPrilohySubTable(vo);// binduj i subtabulku priloh
    }

    /**
     * Inicializuje listeners
     */
    protected void initPropertyValueChangeListeners() {
        // stari pri porizeni
        addMasterPropertyValueChangeListener("stariPor", new PropertyChangeListener() {

            // A stariPor change resets the original placement field, reloads the rates and updates
            // the predpis caption; the last call runs valueChangeStariPor once more through
            // setAccessibilityPredpisUcetOdpis.
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeStariPor();
                valueChangeZpusOdpKLCB();
                setAccessibilityPredpisUcetOdpis();
            }
        });
        // Each handler is also run once right after it is registered, so the widgets match the
        // record loaded at that moment. getVo() must be non-null here, because the handlers read
        // it without a check.
        valueChangeStariPor();
        // zpusob odepisovani
        addMasterPropertyValueChangeListener("zpusOdpK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // zpusOdpK has two listeners: this one updates the predpis caption, and the one
                // registered below reloads the rates.
                setAccessibilityPredpisUcetOdpis();
            }
        });
        // nahravat ucetni odpisy
        addMasterPropertyValueChangeListener("nahrUcetOdpK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeNahrUcetOdpKLCB();
                setAccessibilityPredpisUcetOdpis();
            }
        });
        // Initial sync of the accounting-depreciation tab with the current nahrUcetOdpK.
        valueChangeNahrUcetOdpKLCB();

        addMasterPropertyValueChangeListener("zpusOdpK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeZpusOdpKLCB();
            }
        });
        // Initial load of the rate combo for the current druhK and zpusOdpK.
        valueChangeZpusOdpKLCB();
        // typ majetku - pri zmene se nastavi pristupnost komponent
        addMasterPropertyValueChangeListener("typMajetku", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // No initial call follows this registration; setAccessibilityOdepisovani, run
                // after the druhK listener, calls setAccessibilityComponent anyway.
                setAccessibilityComponent();
            }
        });

        // druh majetku
        addMasterPropertyValueChangeListener("druhK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Order matters: the method codebook for the new druhK is loaded first, then tab
                // access and captions are set, then the price mirrors are refreshed for the new
                // druhK.
                valueChangeDruhKLCB();
                setAccessibilityOdepisovani();
                refreshOdpisoveZaklady();
            }
        });
        // Initial sync for druhK, which through setAccessibilityOdepisovani also covers the
        // typMajetku-dependent tab.
        valueChangeDruhKLCB();
        setAccessibilityOdepisovani();

        // cena
        addMasterPropertyValueChangeListener("cena", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // cena and rozdilnaCenaDanova both feed the price mirrors, so each has a listener
                // that reruns refreshOdpisoveZaklady.
                refreshOdpisoveZaklady();
            }
        });

        // rozdilnaCenaDanova
        addMasterPropertyValueChangeListener("rozdilnaCenaDanova", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshOdpisoveZaklady();
            }
        });
        // Initial fill of the accounting and matching-tax price mirrors.
        refreshOdpisoveZaklady();

        // datum zarazeni
        addMasterPropertyValueChangeListener("datZar", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A datZar change also reloads the rates, because the rate lookup is given the
                // whole record, not only its method.
                valueChangeDatZar();
                valueChangeZpusOdpKLCB();
            }
        });
        valueChangeDatZar();

        // These thirteen properties mark the record for regeneration. Each gets an extra listener
        // through addListenerToAttr, alongside any listener registered above.
        addListenerToAttr("cena");
        addListenerToAttr("datZar");
        addListenerToAttr("datZacDan");
        addListenerToAttr("datZacUcet");
        addListenerToAttr("druhK");
        addListenerToAttr("sazba");
        addListenerToAttr("stariPor");
        addListenerToAttr("zpusOdpK");
        addListenerToAttr("uctovatZar");
        addListenerToAttr("nahrUcetOdpK");
        addListenerToAttr("predpisUcetOdp");
        addListenerToAttr("zustUcet");
        addListenerToAttr("zustDan");

        // zamekK
        addMasterPropertyValueChangeListener("zamekK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A lock change only recomputes the modes of the depreciation sub-tables.
                valueChangeZamekK();
            }
        });
        // Initial sync of the sub-table modes with the lock state of the loaded record.
        valueChangeZamekK();

    }

    /**
     * Any reported change sets the flag, even a change back to the earlier value. Only a
     * successful doGenerate or setNeedRegenerate clears it again.
     */
    private void addListenerToAttr(String propertyName) {
        addMasterPropertyValueChangeListener(propertyName, new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                needReGenerate = true;
            }
        });
    }

    /** Při výberu druhu majetku naplní combobox zpusOdpK. */
    private void valueChangeDruhKLCB() {
        // Reads the current record without a null check, so a record must be loaded.
        Majetek majetek = getVo();
        String druhK = majetek.getDruhK();

        // Maps druhK to a codebook name: "druhMaj.hmDl" and "druhMaj.nehmDl" give "typOdp",
        // "druhMaj.drobny" gives "zpusobOdpDR", and "druhMaj.neodepis" gives "zpusobOdpNE"; null
        // or any other code leaves it null.
        String zpusOdpK = null;
        if (druhK != null) {
            if ("druhMaj.hmDl".equals(druhK)
                    || "druhMaj.nehmDl".equals(druhK)) {
                zpusOdpK = "typOdp";
            } else if ("druhMaj.drobny".equals(druhK)) {
                zpusOdpK = "zpusobOdpDR";
            } else if ("druhMaj.neodepis".equals(druhK)) {
                zpusOdpK = "zpusobOdpNE";
            }
        }

        // With no matching codebook the combo is emptied, so options from the previous druhK are
        // not left behind.
        if (zpusOdpK == null) {
            zpusOdpKLCB.clearData();
        } else {
            // The name is set before reloading, so reloadData reads the newly chosen codebook.
            zpusOdpKLCB.setLokCiselnikName(zpusOdpK);
            zpusOdpKLCB.reloadData();
        }
    }

    /** Při volbe způsobu odepisování nahraje sazby do comboboxu sazby. */
    @SuppressWarnings("unchecked")
    private void valueChangeZpusOdpKLCB() {
        Majetek majetek = getVo();
        // Rates are loaded only for the codes isDlouhodoby or isDrobny accept; for any other druhK
        // the rate combo keeps whatever list it had.
        if (isDlouhodoby(majetek.getDruhK())
                || isDrobny(majetek.getDruhK())) {
            try {
                SazbaBLImpl sazbaBL = (SazbaBLImpl) getVoBL().getVoBL(MajetekFormConstants.MAJ_SAZBY_ID);
                // With no method chosen the combo keeps its previous list; the lookup needs
                // zpusOdpK.
                if (majetek.getZpusOdpK() != null) {
                    List<Sazba> sazby = sazbaBL.findSazbyProZpusobOdepisovani(majetek);
                    sazbaCVB.setData(sazby);
                }
            } catch (WSDaoException ex) {
                // DAO failures go to interrupt. Business failures are logged and shown as an error
                // saying no matching rates were found, and the combo stays as it was.
                interrupt(ex);
            } catch (WSBusinessException exc) {
                String errMsg = getMessage(
                        "majetekNenalezenyOdpovidajiSazby",
                        "Nebyly nalezeny odpovídající odpisové sazby pro daný způsob odepisování.");
                LOG.error(errMsg, exc);
                WSHlaseni.showError(errMsg);
            }
        }
    }

    private void valueChangeNahrUcetOdpKLCB() {
        // Only the accounting-depreciation tab is updated here; the callers refresh the predpis
        // caption separately.
        setAccessibilityNahrUcetOdpK();
    }

    private void valueChangeZamekK() {
        refreshSubtablesAccessibity();
    }

    /**
     * Nastaví pristupnost komponentů.
     */
    private void setAccessibilityComponent() {
        // Reads the record without a null check, so a record must be loaded.
        Majetek majetek = getVo();
        //nastaví dostupnost komponenty
        setAccessibilityPuvZarazeni();

        // Only on projects where isDe() is true does a type change also update the
        // accounting-depreciation tab and the predpis caption.
        if (getProject().isDe()) {
            setAccessibilityNahrUcetOdpK();
            setAccessibilityPredpisUcetOdpis();
        }

        // A missing type counts as depreciable, so the tax-depreciation tab stays enabled until a
        // type with isJeOdpis false is chosen; then it is disabled.
        boolean enabledDanOdpisy = (majetek.getTypMajetku() == null)
                ? true : majetek.getTypMajetku().isJeOdpis();
        WSTabbedPane tabPane = getSubTablesTabbedPane();
        // The tax-depreciation tab is touched only if its content is actually in the sub-table tab
        // pane; getTabIndex returns -1 otherwise.
        if (tabPane.getTabIndex(getSubTableTabContent(UctoFormConstants.MAJ_DANODPISY_ID)) != -1) {
            tabPane.setEnabledAt(getSubTableTabContent(UctoFormConstants.MAJ_DANODPISY_ID), enabledDanOdpisy);
        }
    }

    /**
     * Nastavi pristupnost komponent puvodniho zarazeni.
     */
    private void setAccessibilityPuvZarazeni() {
        // Example: stariPor 3 enables the original placement label and date; stariPor 0 disables
        // both.
        boolean enabled = (getVo().getStariPor() != 0);
        puvZarLB.setEnabled(enabled);
        puvZarDF.setEnabled(enabled);
    }

    /**
     * Nastaví text popisku komponenty podle toho jaky zpusob odepisovani je
     * zvolen.
     */
    private void setAccessibilityPredpisUcetOdpis() {
        // Long-term druhK with nahrUcetOdpK "nahrUcet.aPocMes" gives a month-count caption, one
        // variant for stariPor 0 and another for a non-zero stariPor; druhMaj.drobny with zpusOdpK
        // "zpusobOdp.rocne" gives the yearly-percent caption; in any other case the caption keeps
        // its previous text.
        String text = null;
        if (isDlouhodoby(getVo().getDruhK())
                && getNahravatUcetOdpisy(getVo().getNahrUcetOdpK())) {
            if (getVo().getStariPor() == 0) {
                text = getLabelText("majetekPocetMesicu");
            } else {
                text = getLabelText("majetekPocetMesicuStari");
            }
        } else if (isDrobny(getVo().getDruhK())
                && isZpusOdpProcRoc(getVo().getZpusOdpK())) {
            text = getLabelText("majetekProcentoRocne");
        }
        if (text != null) {
            predpisUcetOdpLB.setText(text);
        }
        // Ends with valueChangeStariPor, so each caption update also refreshes the original
        // placement date and its enabled state.
        valueChangeStariPor();
    }

    /**
     * Nastaví pristupnost záložky s účetními odpisy.
     */
    private void setAccessibilityNahrUcetOdpK() {
        WSTabbedPane subTablePane = getSubTablesTabbedPane();
        // Only the code "nahrUcet.aPocMes" enables the accounting-depreciation tab; any other
        // value of nahrUcetOdpK disables it.
        boolean enabled = WSValidationUtil.equals(getVo().getNahrUcetOdpK(), "nahrUcet.aPocMes");

        Component tabContent = this.getSubTableTabContent(UctoFormConstants.MAJ_UCETODPISY_ID);
        // The content is null when no sub-table exists for MAJ_UCETODPISY_ID, and it may also not
        // be in the tab pane; both cases leave the tabs as they are.
        if ((tabContent != null) && (subTablePane.getTabIndex(tabContent) != -1)) {
            subTablePane.setEnabledAt(tabContent, enabled);
        }
    }

    /**
     * Nastavi pristupnost komponent odepisovani.
     */
    private void setAccessibilityOdepisovani() {
        // Type-dependent tab access is set first, then the predpis caption, which also refreshes
        // the original placement date.
        setAccessibilityComponent();
        setAccessibilityPredpisUcetOdpis();
    }

    /** Při změně stáří při pořízení resetuje puvodni zarazeni a jeho pristupnost. */
    private void valueChangeStariPor() {
        // Both stariPor and datZar changes end here: the enabled state follows stariPor, and the
        // date field is refilled from the record.
        setAccessibilityPuvZarazeni();
        resetPuvZarazeni();
    }

    /**
     * Při změně datZar resetuje puvodni zarazeni a jeho pristupnost.
     */
    private void valueChangeDatZar() {
        // Same two steps as valueChangeStariPor, kept as its own handler for the datZar listener.
        setAccessibilityPuvZarazeni();
        resetPuvZarazeni();
    }

    /**
     * Nastaví viditelnost komponent odepisovych zakladů podle druhu majetku a
     * aktualizuje jejich hodnoty.
     */
    private void refreshOdpisoveZaklady() {
        Majetek majetek = getVo();
        // Example: druhK "druhMaj.hmDl" with rozdilnaCenaDanova false shows both the accounting
        // price and the matching-tax copy; with rozdilnaCenaDanova true only the accounting price
        // shows; for any other druhK neither shows.
        boolean hmotnyDlouhodoby = "druhMaj.hmDl".equals(majetek.getDruhK());
        boolean danovaShodna = hmotnyDlouhodoby && !majetek.isRozdilnaCenaDanova();

        // Both mirrors are filled even while hidden, so they already hold the current cena when a
        // later druhK change makes them visible.
        cenaUcetniCF.setValue(majetek.getCena());
        cenaDanovaShodnaCF.setValue(majetek.getCena());

        cenaUcetniLB.setVisible(hmotnyDlouhodoby);
        cenaUcetniCF.setVisible(hmotnyDlouhodoby);
        // Only the read-only copy is toggled here. cenaDanovaCF, which shares its bounds, is not
        // hidden by this method.
        cenaDanovaShodnaLB.setVisible(danovaShodna);
        cenaDanovaShodnaCF.setVisible(danovaShodna);
    }

    /**
     * Zobrazí datum původního zařazení majetku.
     */
    private void resetPuvZarazeni() {
        Majetek maj = getVo();
        // The field shows the stored getPuvZar value; it is not editable, so the user cannot
        // change it on this form.
        puvZarDF.setDate(maj.getPuvZar());
    }

    private boolean isZpusOdpProcRoc(Object value) {
        // True only for the code "zpusobOdp.rocne"; used to pick the yearly-percent caption for
        // druhMaj.drobny.
        return WSValidationUtil.equals(value, "zpusobOdp.rocne");
    }

    private boolean isDrobny(Object value) {
        // True only for the code "druhMaj.drobny".
        return WSValidationUtil.equals(value, "druhMaj.drobny");
    }

    private boolean isDlouhodoby(Object value) {
        // True for either "druhMaj.hmDl" or "druhMaj.nehmDl"; these two codes together with
        // druhMaj.drobny are the ones that get rates loaded.
        return WSValidationUtil.equals(value, "druhMaj.hmDl")
                || WSValidationUtil.equals(value, "druhMaj.nehmDl");
    }

    private boolean isNeodepisovatelny() {
        String druhK = getVo().getDruhK();
        // Non-depreciable either by druhK "druhMaj.neodepis" or by a type whose isJeOdpis is
        // false; a null type alone does not make the record non-depreciable.
        return WSValidationUtil.equals(druhK, "druhMaj.neodepis")
                || ((getVo().getTypMajetku() != null)
                && !getVo().getTypMajetku().isJeOdpis());
    }

    private boolean getNahravatUcetOdpisy(Object value) {
        // Same "nahrUcet.aPocMes" test that setAccessibilityNahrUcetOdpK and
        // muzemePregenerovatUzZmeny use.
        return WSValidationUtil.equals(value, "nahrUcet.aPocMes");
    }

    /**
     * Nastaví, zdali se mají po uložení majetku regenerovat odpisy.
     * 
     * @param needReGenerate
     *            priznak, zdali je treba regenerovat.
     */
    public void setNeedRegenerate(boolean needReGenerate) {
        // Lets other code force or cancel the regeneration prompt that postSave shows after the
        // next save.
        this.needReGenerate = needReGenerate;
    }

    private boolean isNeedReGenerate() {
        // Separate from the flag: a record that is not yet persistent and has no tax-depreciation
        // rows also counts as needing generation; postSave checks both.
        return !getVo().isPersistent() && getVo().getDanoveOdpisy().isEmpty();
    }

    /**
     * Spusti generaci odpisu.
     * 
     * @param odData
     *            datum od kdy se ma generovat, pro kontrolu se pri null
     *            pouzije datum zarazeni
     * @param predDatum
     *            priznak predavany generatoru odpisu
     * @param showInfo
     *            zobrazit info o nedostupnosti generovaní neodepisovaného
     *            majetku
     * @param generovaniVsech
     *            priznak generovani vsech odpisu
     * @param mazaniUdalosti
     *            priznak ze je generovani zpusobeno mazanim udalosti
     * @param udalost
     *            udalost, po jejiz zmene se generuje, nebo null
     */
    public void doGenerate(
            Calendar odData,
            boolean predDatum,
            boolean showInfo,
            boolean generovaniVsech,
            boolean mazaniUdalosti,
            Udalost udalost) {
        // The fallback to datZar is used only for the checks; the generator still receives odData
        // as given, which may be null.
        Calendar userChangesFrom = odData;

        if (userChangesFrom == null) {
            userChangesFrom = getVo().getDatZar();
        }

        try {
            // moznoGenerovat shows its own dialogs and returns false to stop without a further
            // message.
            if (moznoGenerovat(userChangesFrom, showInfo, udalost)) {
                GeneraceMajetkuController ctrl = new GeneraceMajetkuController(this);
                ctrl.generujMajetek(getVo(), odData, predDatum, generovaniVsech, mazaniUdalosti, udalost);
                // After success the flag is cleared, the three sub-tables are marked for refresh
                // and the record is reloaded, so the form shows the newly generated rows.
                needReGenerate = false;
                needSubTablesRefresh();
                refreshVo();
            }
        } catch (WSDaoException ex) {
            // DAO errors go to interrupt. Business errors are logged and shown; the exception's
            // own message is added on a new line only when it has no cause.
            interrupt(ex);
        } catch (WSBusinessException exc) {
            LOG.error("Could not generate.", exc);//NOSONAR
            String msg = getMessage(
                    "majetekOdpisyNevygenerovany",
                    "Nepodařilo se vygenerovat odpisy.");
            if (exc.getCause() == null) {
                msg = msg + "\n" + exc.getMessage();
            }
            WSHlaseni.showError(this, msg, exc);
        }
    }

    /**
     * Overi, zdali je nad daty majetku mozne provest generovani
     * odpisu.
     * 
     * @param kDatu
     *            datum od ktereho má byt regenerováno
     * @param showInfo
     * @param udalost
     * 
     * @return <code>true</code> pokud je mozne generovat, jinak
     *         <code>false</code>.
     */
    private boolean moznoGenerovat(Calendar kDatu, boolean showInfo, Udalost udalost) throws WSBusinessException, WSDaoException {
        // Verification errors are reported through verifyVo and stop generation before any date
        // check.
        if (existVerificationError(getVo())) {
            verifyVo(getVo());
            return false;
        }

        // generovat lze jen v ucetnim obdobi
        boolean generable = getUctoProject().isDatumVUcetnimObdobi(kDatu);
        if (!generable) {
            String errMsg = getMessage(
                    "majetekNelzeGenerovatMimoObdobi",
                    "Odpisy je možno generovat pouze v účetním období, v kterém byl majetek zařazen do evidence.");
            WSHlaseni.showError(errMsg);
            return false;
        } else if (isNeodepisovatelny() && showInfo) {
            // Either tax or accounting rows count as existing depreciation.
            boolean maOdpisy = !getVo().getDanoveOdpisy().isEmpty()
                    || !getVo().getUcetniOdpisy().isEmpty();
            String infoMsg;
            if (maOdpisy) {
                infoMsg = getMessage(
                        "majetekNeodepisovanySOdpisy",
                        "Neodepisovaný majetek nesmí mít žádné odpisy. Všechny existující odpisy budou smazány.");
            } else {
                infoMsg = getMessage(
                        "majetekNeodepisovanyNelzeGenerovat",
                        "Pro neodepisovaný majetek nelze generovat odpisy.");
            }
            WSHlaseni.showInfo(infoMsg);
        } else if (!muzemePregenerovatUzZmeny(kDatu, udalost)) {
            return false;
        }

        return true;
    }

    /**
     * Zjisti, zdali lze pregenerovat jiz existujici odpisy.
     * 
     * @param odData
     *            datum od ktereho se odpisy pregeneruji
     * @param udalost
     *            udalost, po jejiz zmene se generuje, nebo null
     * @return false pokud pregenerovat nelze, jinak true.
     */
    private boolean muzemePregenerovatUzZmeny(Calendar odData, Udalost udalost) {
        // Cloned so that moving it forward a month leaves the caller's Calendar unchanged; the
        // caller passes datZar, odData or an event date.
        Calendar calOd = (Calendar) odData.clone();
        // u nehmotneho majetku s technickym zhodnocenim se danove odpisy kontroluji od nasledujiciho mesice
        if (MajetekBLImpl.isNehmotny(getVo().getDruhK())
                && udalost != null
                && "typUdal.techZhod".equals(udalost.getTypUdalostiK())) {
            // Example: for an intangible record (MajetekBLImpl.isNehmotny) and an event of type
            // "typUdal.techZhod" dated in some month, the tax rows are checked from the following
            // month.
            calOd.add(Calendar.MONTH, 1);
        }
        // Only a result of 1 blocks. A result of 2 with nahrUcetOdpK "nahrUcet.aPocMes" repeats
        // the check on the accounting rows with the unshifted odData, and that second result
        // decides. Any other result allows regeneration.
        int odpoved = MajetekFormUtil.getCanRegenerate(
                getVo().getDanoveOdpisy(),
                calOd,
                false);
        if (odpoved == 2
                && WSValidationUtil.equals(getVo().getNahrUcetOdpK(), "nahrUcet.aPocMes")) {
            odpoved = MajetekFormUtil.getCanRegenerate(getVo().getUcetniOdpisy(), odData, false);
        }

        if (odpoved == 1) {
            return false;
        }
        return true;
    }

    /**
     * Rebinduje subtabulky, ktere jsou zavisle na datech z hlavni tabulky.
     */
    public void rebindSubTables0() {
        // Rebinds the tax-depreciation, accounting-depreciation and events sub-tables, the ones
        // that depend on the main record's data.
        rebindSubTable(UctoFormConstants.MAJ_DANODPISY_ID);
        rebindSubTable(UctoFormConstants.MAJ_UCETODPISY_ID);
        rebindSubTable(UctoFormConstants.MAJ_UDALOSTI_ID);
    }

    public void needSubTablesRefresh() {
        // Marks the same three sub-tables for refresh instead of reloading them now; doGenerate
        // calls this after generation.
        needSubTableRefresh(UctoFormConstants.MAJ_DANODPISY_ID);
        needSubTableRefresh(UctoFormConstants.MAJ_UCETODPISY_ID);
        needSubTableRefresh(UctoFormConstants.MAJ_UDALOSTI_ID);
    }

    private void needSubTableRefresh(int subFormId) {
        // Sub-tables that were never created are skipped, so this can be called before every tab
        // has been opened.
        if (containsSubTableController(subFormId)) {
            getSubTableController(subFormId).needRefresh();
        }
    }

    /**
     * Kontrola pred ulozenim.
     * 
     * @param vo vo
     * @return vysledek kontroly
     */
    @Override
    protected boolean preSave(Majetek vo) {
        // verError starts true. If the check throws WSBusinessException its message is shown and
        // verError stays true, so the locked-period test below is skipped and the method returns
        // true; a DAO error aborts the save.
        boolean verError = true;
        try {
            verError = existVerificationError(vo);
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage());
        }
        // Requires the business object to be a MajetekBLImpl, the same cast postInitComponents
        // relies on.
        MajetekBLImpl majBL = (MajetekBLImpl) getVoBL();
        // Only new records without verification errors are tested against a locked period, with
        // true as the second argument to isObdobiZamknuto; a locked period stops the save with an
        // error.
        if (!verError && !vo.isPersistent() && majBL.isObdobiZamknuto(vo, true)) {
            String msg = getMessage(
                    "majetekNelzeVlozitDoZamcenehoObdobi",
                    "Majetek nelze vložit do zamčeného období.");
            WSHlaseni.showError(msg);
            return false;
        }
        // Verification errors by themselves do not make this method return false.
        return true;
    }

    @Override
    protected void postSave(Majetek vo, boolean bFinalSave) {
        // The base save handling runs before the regeneration prompt.
        super.postSave(vo, bFinalSave);
        // No prompt while the generate action runs, because the action calls doGenerate itself;
        // otherwise the user is asked when the flag is set or a new record has no tax rows.
        if (!generateActionPerforming && (needReGenerate || isNeedReGenerate())) {
            // The same arguments as the toolbar action: check from datZar, show info, generate
            // all, no event.
            if (askForGeneration()) {
                doGenerate(null, false, true, true, false, null);
            }
        }
    }

    /**
     * @return Zdali uzivatel chce provest generovani odpisu.
     */
    public boolean askForGeneration() {
        // The first option is the "ano" button text, so index 0 means yes.
        Object[] options = {getButtonText("ano"), getButtonText("ne")};
        int odpoved;
        boolean isNeodepisovany = isNeodepisovatelny();
        // Non-depreciable records get no dialog: the answer is 0 (generate, which clears the rows)
        // when tax or accounting rows exist, and -1 otherwise.
        if (isNeodepisovany) {
            boolean maOdpisy = !getVo().getDanoveOdpisy().isEmpty()
                    || !getVo().getUcetniOdpisy().isEmpty();
            odpoved = (maOdpisy) ? 0 : -1;
        } else {
            // The choice dialog returns the index of the chosen option, with the first option
            // preselected.
            odpoved = WSHlaseni.showChoice(getLabelText("majetekZmenaParametru"),
                    getLabelText("dotaz"), options, options[0]);
        }
        // Anything but 0, the first option, means no generation.
        return 0 == odpoved;
    }

    /**
     * Controller subformulare udalosti.
     */
    protected class UdalostiTableBController extends UctoTableBController {

        /**
         * Konstruuje novy controller.
         * 
         * @param parentForm
         *            top form
         */
        public UdalostiTableBController(WSFormPane parentForm) {
            // Events are loaded automatically without paging, the type createSubTableBController
            // passes on for this controller.
            super(parentForm, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
        }

        /**
         * Smaze udalost jen v otevrenem obdobi a po smazani ulozene udalosti
         * pregeneruje odpisy majetku.
         * 
         * @param dbVo
         *            db vo
         * @param tmVo
         *            mazaný
         * @return true jestliže se mazani povede
         */
        @Override
        protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
            // The rows of this sub-table are Udalost objects. Deletion continues only if the
            // event's datUcto is not earlier than getUcetniObdobiPlatiOd; an event booked one day
            // before that date returns false without deleting.
            Udalost mazanaUdalost = (Udalost) dbVo;
            //Pouze v pripade, ze udalost je v otevrenem obdobi...
            if (!MajetekEB.this.getProject().getUcetniObdobiPlatiOd().after(mazanaUdalost.getDatUcto())) {
                // An event that was never stored is removed through the base class without any
                // generation check or regeneration.
                if (!dbVo.isPersistent()) {
                    return super.processDeleteVo(dbVo, tmVo);
                }
                boolean deleted = false;
                try {
                    // For a stored event the usual checks run without the info dialog and with the
                    // event, so a techZhod event on intangible property shifts the check by a
                    // month; the delete happens only if they pass.
                    if (moznoGenerovat(mazanaUdalost.getDatUcto(), false, mazanaUdalost)) {
                        deleted = super.processDeleteVo(dbVo, tmVo);
                        if (deleted) {
                            // pregeneruje odpisy od data vystaveni smazane udalosti
                            doGenerate(mazanaUdalost.getDatVyst(), false, false, false, true, mazanaUdalost);
                            // After regenerating from the deleted event's datVyst with
                            // mazaniUdalosti set, the event's majetek is passed to updateVo on the
                            // outer form.
                            MajetekEB.this.updateVo(mazanaUdalost.getMajetek());
                        }
                    }
                } catch (WSDaoException exc) {
                    // Both exception types are logged and shown with the same message; deleted
                    // keeps its value, which is true only if the base delete already succeeded.
                    LOG.error("Could not update tax depreciation of property", exc);//NOSONAR
                    String errMsg = MajetekEB.this.getMessage(
                            "danOdpisNepodariloAktualizovat",
                            "Nepodařilo se aktualizovat daňové odpisy majetku.");
                    WSHlaseni.showError(errMsg, exc);
                } catch (WSBusinessException exc) {
                    LOG.error("Could not update tax depreciation of property", exc);//NOSONAR
                    String errMsg = MajetekEB.this.getMessage(
                            "danOdpisNepodariloAktualizovat",
                            "Nepodařilo se aktualizovat daňové odpisy majetku.");
                    WSHlaseni.showError(errMsg, exc);
                }
                // Reports whether the base delete succeeded; a failed generation check leaves
                // deleted false.
                return deleted;
            } else {
                // Events booked before the period start are never deleted.
                return false;
            }
        }

        /**
         * Udalost lze smazat jen v otevrenem obdobi a neni-li majetek ci
         * obdobi zamceno.
         * 
         * @param vo
         *            udalost z tabulky
         * 
         * @return true, lze-li radek smazat
         */
        public boolean isRowDeletable(WSValueObject vo) {
            //Pouze v pripade, ze udalost je v otevrenem obdobi...
            Udalost uda = (Udalost) vo;
            // Same period rule as processDeleteVo; in addition, isZamknutMajetekAObdobiNoExc must
            // report neither the record nor its period as locked.
            boolean bEnabled = !MajetekEB.this.getProject().getUcetniObdobiPlatiOd().after(uda.getDatUcto());
            UdalostBLImpl udaBL = (UdalostBLImpl) getVoBL();
            bEnabled &= !udaBL.isZamknutMajetekAObdobiNoExc(uda);
            return bEnabled;
        }

        /**
         * Udalost lze editovat jen v otevrenem obdobi a neni-li majetek ci
         * obdobi zamceno.
         * 
         * @param vo
         *            udalost z tabulky
         * 
         * @return true, lze-li radek editovat
         */
        public boolean isRowEditable(WSValueObject vo) {
            //Pouze v pripade, ze udalost je v otevrenem obdobi...
            Udalost uda = (Udalost) vo;
            // Editing uses exactly the same rule as deleting: within the period and nothing
            // locked.
            boolean bEnabled = !MajetekEB.this.getProject().getUcetniObdobiPlatiOd().after(uda.getDatUcto());
            UdalostBLImpl udaBL = (UdalostBLImpl) getVoBL();
            bEnabled &= !udaBL.isZamknutMajetekAObdobiNoExc(uda);
            return bEnabled;
        }
    }

    /** This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor. */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created before any layout is set. postInitComponents binds them
        // afterwards and replaces the fixed label texts given here.
        bodyPN = new JPanel();
        specTabPane = new WSTabbedPane();
        zakladniListPN = new JPanel();
        vyrobceLB = new WSLabel();
        vyrCisLB = new WSLabel();
        datVyrobyLB = new WSLabel();
        dodavatelLB = new WSLabel();
        vyrobceCVF = new WSComboVOField();
        zarukaIF = new WSIntegerField();
        mjZarukyKLCB = new WSLokCiselnikCB();
        vyrCisTF = new WSTextField();
        datVyrobyCDF = new WSComboDateField();
        jPanel3 = new JPanel();
        typMajLB = new WSLabel();
        typMajCVB = new WSComboVOBox();
        druhKLB = new WSLabel();
        druhKLCB = new WSLokCiselnikCB();
        cenaLB = new WSLabel();
        cenaCF = new WSCurrencyField();
        rozdilnaCenaDanovaCB = new WSCheckBox();
        cenaUcetniLB = new WSLabel();
        cenaUcetniCF = new WSCurrencyField();
        cenaDanovaLB = new WSLabel();
        cenaDanovaCF = new WSCurrencyField();
        cenaDanovaShodnaLB = new WSLabel();
        cenaDanovaShodnaCF = new WSCurrencyField();
        kusySouborLB = new WSLabel();
        kusySouborIF = new WSIntegerField();
        zpusPorLB = new WSLabel();
        datKoupeCDF = new WSComboDateField();
        datKoupeLB = new WSLabel();
        cidPorizTF = new WSTextField();
        cidPorizLB = new WSLabel();
        doklFakturyCVF = new WSComboVOField();
        doklFakturyLB = new WSLabel();
        zpusPorTA = new WSTextField();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new JScrollPane();
        kliceList = new WSList();
        skpLB = new WSLabel();
        skpTF = new WSTextField();
        mistnostLB = new WSLabel();
        sekceLB = new WSLabel();
        objektLB = new WSLabel();
        objektCVF = new WSComboVOField();
        sekceCVF = new WSComboVOField();
        mistnostCVF = new WSComboVOField();
        zakazkaLB = new WSLabel();
        zakazkaCVF = new WSComboVOField();
        dodavatelCVF = new WSComboVOField();
        zarukaLB = new WSLabel();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        odepisovaniPN = new JPanel();
        techZhodCB = new WSCheckBox();
        nahrUcetOdpKLCB = new WSLokCiselnikCB();
        predpisUcetOdpLB = new WSLabel();
        predpisUcetOdpCF = new WSCurrencyField();
        uctovatZarCH = new WSCheckBox();
        primarniUcetLB = new WSLabel();
        protiUcetZarazeniLB = new WSLabel();
        odpisovyUcetLB = new WSLabel();
        opravnyUcetLB = new WSLabel();
        primUcetCVF = new WSComboVOField();
        protiUcetZarazeniCVF = new WSComboVOField();
        odpisovyUcetCVF = new WSComboVOField();
        opravnyUcetCVF = new WSComboVOField();
        jPanel4 = new JPanel();
        datZarLB = new WSLabel();
        stariPorLB = new WSLabel();
        stariPorIF = new WSIntegerField();
        zustUcetLB = new WSLabel();
        zustUcetCF = new WSCurrencyField();
        zustDanLB = new WSLabel();
        zustDanCF = new WSCurrencyField();
        datZacDanLB = new WSLabel();
        datZacDanCDF = new WSComboDateField();
        datZacUcetLB = new WSLabel();
        datZacUcetCDF = new WSComboDateField();
        zpusOdpKLB = new WSLabel();
        zpusOdpKLCB = new WSLokCiselnikCB();
        zvysZrychKLB = new WSLabel();
        zvysZrychKLCB = new WSLokCiselnikCB();
        sazbaLB = new WSLabel();
        sazbaCVB = new WSComboVOBox();
        datZarCDF = new WSComboDateField();
        puvZarLB = new WSLabel();
        puvZarDF = new WSDateField();
        nahrUcetOdpKLB = new WSLabel();
        stariTechZhodLB = new WSLabel();
        stariTechZhodIF = new WSIntegerField();
        zustVyrazUcetLB = new WSLabel();
        zustVyrazUcetCVF = new WSComboVOField();
        textyPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        vozidloPN = new JPanel();
        vozCisloLB = new WSLabel();
        vozCisloTF = new WSTextField();
        vozSpzLB = new WSLabel();
        vozSpzTF = new WSTextField();
        vozZnackaLB = new WSLabel();
        vozZnackaTF = new WSTextField();
        vozModelLB = new WSLabel();
        vozModelTF = new WSTextField();
        vozTypLB = new WSLabel();
        vozTypTF = new WSTextField();
        vozObjemLB = new WSLabel();
        vozObjemDF = new WSDoubleField();
        vozHavarLB = new WSLabel();
        vozHavarTF = new WSTextField();
        vozHavarVyseLB = new WSLabel();
        vozHavarVyseCF = new WSCurrencyField();
        vozVybavaLB = new WSLabel();
        vozVybavaTA = new WSTextArea();
        ostatniPN = new JPanel();
        katastrUzLB = new WSLabel();
        katastrUzTF = new WSTextField();
        parcelaLB = new WSLabel();
        parcelaTF = new WSTextField();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        jPanel2 = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        eanKodLB = new WSLabel();
        eanKodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        // The outer panel gets the name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        // The first tab uses absolute bounds: jPanel3 holds the left column, and the labels at x
        // 320 with fields at x 420 form the right column.
        zakladniListPN.setLayout(null);

        vyrobceLB.setHorizontalAlignment(SwingConstants.LEFT);
        vyrobceLB.setText("Vyrobce: ");
        zakladniListPN.add(vyrobceLB);
        vyrobceLB.setBounds(320, 60, 100, 20);

        vyrCisLB.setHorizontalAlignment(SwingConstants.LEFT);
        vyrCisLB.setText("Vyrobni cislo: ");
        zakladniListPN.add(vyrCisLB);
        vyrCisLB.setBounds(320, 80, 100, 20);

        datVyrobyLB.setHorizontalAlignment(SwingConstants.LEFT);
        datVyrobyLB.setText("Datum vyroby: ");
        zakladniListPN.add(datVyrobyLB);
        datVyrobyLB.setBounds(320, 100, 100, 20);

        dodavatelLB.setHorizontalAlignment(SwingConstants.LEFT);
        dodavatelLB.setText("Dodavatel: ");
        zakladniListPN.add(dodavatelLB);
        dodavatelLB.setBounds(320, 30, 100, 20);
        zakladniListPN.add(vyrobceCVF);
        vyrobceCVF.setBounds(420, 60, 120, 20);

        // Warranty value at x 420, 40 px wide, with its unit combo right beside it at x 470.
        zarukaIF.setText("wSIntegerField1");
        zakladniListPN.add(zarukaIF);
        zarukaIF.setBounds(420, 10, 40, 20);
        zakladniListPN.add(mjZarukyKLCB);
        mjZarukyKLCB.setBounds(470, 10, 70, 20);
        zakladniListPN.add(vyrCisTF);
        vyrCisTF.setBounds(420, 80, 120, 20);
        zakladniListPN.add(datVyrobyCDF);
        datVyrobyCDF.setBounds(420, 100, 120, 20);

        // Inside jPanel3 rows are 20 px apart, labels start at x 0 and fields at x 180, except the
        // type and druh combos, which start at x 50.
        jPanel3.setLayout(null);

        typMajLB.setHorizontalAlignment(SwingConstants.LEFT);
        typMajLB.setText("Typ: ");
        jPanel3.add(typMajLB);
        typMajLB.setBounds(0, 0, 50, 20);
        jPanel3.add(typMajCVB);
        typMajCVB.setBounds(50, 0, 250, 20);

        druhKLB.setHorizontalAlignment(SwingConstants.LEFT);
        druhKLB.setText("Druh: ");
        jPanel3.add(druhKLB);
        druhKLB.setBounds(0, 20, 50, 20);

        // Initial string model of the druh combo.
        druhKLCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(druhKLCB);
        druhKLCB.setBounds(50, 20, 250, 20);

        cenaLB.setHorizontalAlignment(SwingConstants.LEFT);
        cenaLB.setText("Cena: ");
        jPanel3.add(cenaLB);
        cenaLB.setBounds(0, 40, 180, 20);

        cenaCF.setText("wSCurrencyField1");
        jPanel3.add(cenaCF);
        cenaCF.setBounds(180, 40, 120, 20);

        rozdilnaCenaDanovaCB.setText("Rozdílná daňová cena");
        jPanel3.add(rozdilnaCenaDanovaCB);
        rozdilnaCenaDanovaCB.setBounds(0, 60, 160, 20);

        // The accounting price pair is disabled and only ever mirrors cena.
        cenaUcetniLB.setEnabled(false);
        cenaUcetniLB.setText("Cena účetní:");
        jPanel3.add(cenaUcetniLB);
        cenaUcetniLB.setBounds(0, 100, 180, 20);

        cenaUcetniCF.setEnabled(false);
        jPanel3.add(cenaUcetniCF);
        cenaUcetniCF.setBounds(180, 100, 120, 20);

        cenaDanovaLB.setText("Cena daňová:");
        jPanel3.add(cenaDanovaLB);
        cenaDanovaLB.setBounds(0, 80, 180, 20);

        cenaDanovaCF.setText("wSCurrencyField1");
        jPanel3.add(cenaDanovaCF);
        cenaDanovaCF.setBounds(180, 80, 120, 20);

        // Same bounds as the editable cenaDanova pair at y 80; refreshOdpisoveZaklady decides
        // whether this disabled copy is shown in that place.
        cenaDanovaShodnaLB.setEnabled(false);
        cenaDanovaShodnaLB.setText("Cena daňová:");
        jPanel3.add(cenaDanovaShodnaLB);
        cenaDanovaShodnaLB.setBounds(0, 80, 180, 20);

        cenaDanovaShodnaCF.setEnabled(false);
        jPanel3.add(cenaDanovaShodnaCF);
        cenaDanovaShodnaCF.setBounds(180, 80, 120, 20);

        kusySouborLB.setHorizontalAlignment(SwingConstants.LEFT);
        kusySouborLB.setText("Kusu v souboru: ");
        jPanel3.add(kusySouborLB);
        kusySouborLB.setBounds(0, 120, 180, 20);

        // Items in the set start at 1.
        kusySouborIF.setText("1");
        jPanel3.add(kusySouborIF);
        kusySouborIF.setBounds(180, 120, 120, 20);

        zpusPorLB.setHorizontalAlignment(SwingConstants.LEFT);
        zpusPorLB.setText("Zpusob porizeni: ");
        jPanel3.add(zpusPorLB);
        zpusPorLB.setBounds(0, 160, 180, 20);
        jPanel3.add(datKoupeCDF);
        datKoupeCDF.setBounds(180, 140, 120, 20);

        datKoupeLB.setHorizontalAlignment(SwingConstants.LEFT);
        datKoupeLB.setText("Datum koupe: ");
        jPanel3.add(datKoupeLB);
        datKoupeLB.setBounds(0, 140, 180, 20);
        jPanel3.add(cidPorizTF);
        cidPorizTF.setBounds(180, 180, 120, 20);

        cidPorizLB.setHorizontalAlignment(SwingConstants.LEFT);
        cidPorizLB.setText("Cislo dokladu porizeni: ");
        jPanel3.add(cidPorizLB);
        cidPorizLB.setBounds(0, 180, 180, 20);
        jPanel3.add(doklFakturyCVF);
        doklFakturyCVF.setBounds(180, 200, 120, 20);

        doklFakturyLB.setHorizontalAlignment(SwingConstants.LEFT);
        doklFakturyLB.setText("ID prijate faktury: ");
        jPanel3.add(doklFakturyLB);
        doklFakturyLB.setBounds(0, 200, 180, 20);
        jPanel3.add(zpusPorTA);
        zpusPorTA.setBounds(180, 160, 120, 20);

        kliceLB.setText("Výběrové klíče: ");
        jPanel3.add(kliceLB);
        kliceLB.setBounds(0, 240, 100, 20);

        kliceBT.setText("Vyber");
        jPanel3.add(kliceBT);
        kliceBT.setBounds(0, 260, 110, 22);

        // The key list wraps horizontally and has no horizontal scroll bar, so keys flow into rows
        // inside the 190 by 60 px pane.
        kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        jPanel3.add(kliceScrollPane);
        kliceScrollPane.setBounds(110, 240, 190, 60);

        skpLB.setText("SKP:");
        jPanel3.add(skpLB);
        skpLB.setBounds(0, 220, 180, 20);
        jPanel3.add(skpTF);
        skpTF.setBounds(180, 220, 120, 20);

        zakladniListPN.add(jPanel3);
        // jPanel3 is placed at (10, 10) and is 300 by 310 px, so the right column at x 320 starts
        // just past it.
        jPanel3.setBounds(10, 10, 300, 310);

        mistnostLB.setHorizontalAlignment(SwingConstants.LEFT);
        mistnostLB.setText("Mistnost: ");
        zakladniListPN.add(mistnostLB);
        mistnostLB.setBounds(320, 130, 100, 20);

        sekceLB.setHorizontalAlignment(SwingConstants.LEFT);
        sekceLB.setText("Sekce: ");
        zakladniListPN.add(sekceLB);
        sekceLB.setBounds(320, 150, 100, 20);

        objektLB.setHorizontalAlignment(SwingConstants.LEFT);
        objektLB.setText("Objekt: ");
        zakladniListPN.add(objektLB);
        objektLB.setBounds(320, 170, 100, 20);
        zakladniListPN.add(objektCVF);
        objektCVF.setBounds(420, 170, 120, 20);
        zakladniListPN.add(sekceCVF);
        sekceCVF.setBounds(420, 150, 120, 20);
        zakladniListPN.add(mistnostCVF);
        mistnostCVF.setBounds(420, 130, 120, 20);

        zakazkaLB.setHorizontalAlignment(SwingConstants.LEFT);
        zakazkaLB.setText("Zakazka: ");
        zakladniListPN.add(zakazkaLB);
        zakazkaLB.setBounds(320, 220, 100, 20);
        zakladniListPN.add(zakazkaCVF);
        zakazkaCVF.setBounds(420, 220, 120, 20);
        zakladniListPN.add(dodavatelCVF);
        dodavatelCVF.setBounds(420, 30, 120, 20);

        zarukaLB.setHorizontalAlignment(SwingConstants.LEFT);
        zarukaLB.setText("Zaruka: ");
        zakladniListPN.add(zarukaLB);
        zarukaLB.setBounds(320, 10, 100, 20);

        strediskoLB.setHorizontalAlignment(SwingConstants.LEFT);
        strediskoLB.setText("Stredisko: ");
        zakladniListPN.add(strediskoLB);
        // This label is 70 px wide, while the other right-column labels are 100 px; its combo
        // still starts at x 420.
        strediskoLB.setBounds(320, 200, 70, 20);
        zakladniListPN.add(strediskoCVB);
        strediskoCVB.setBounds(420, 200, 120, 20);

        // The first tab; initSizeForForWindowsOrLinux measures its header through getBoundsAt(0).
        specTabPane.addTab("Základní list", zakladniListPN); // NOI18N

        // The depreciation tab panel is named "spravaPanel".
        odepisovaniPN.setName("spravaPanel"); // NOI18N
        // Absolute bounds again: jPanel4 fills the left 290 px, and the account and option rows on
        // the right put labels at x 320 and fields at x 460 or x 480.
        odepisovaniPN.setLayout(null);

        techZhodCB.setText("Doslo k technickemu zhodnoceni");
        odepisovaniPN.add(techZhodCB);
        techZhodCB.setBounds(320, 250, 240, 20);

        nahrUcetOdpKLCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        odepisovaniPN.add(nahrUcetOdpKLCB);
        nahrUcetOdpKLCB.setBounds(480, 200, 70, 20);

        predpisUcetOdpLB.setHorizontalAlignment(SwingConstants.LEFT);
        predpisUcetOdpLB.setText("% / pocet mesicu: ");
        odepisovaniPN.add(predpisUcetOdpLB);
        predpisUcetOdpLB.setBounds(320, 220, 160, 20);

        predpisUcetOdpCF.setText("wSCurrencyField1");
        odepisovaniPN.add(predpisUcetOdpCF);
        predpisUcetOdpCF.setBounds(480, 220, 70, 20);

        uctovatZarCH.setText("Uctovat zarazeni");
        odepisovaniPN.add(uctovatZarCH);
        uctovatZarCH.setBounds(320, 130, 230, 20);

        primarniUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
        primarniUcetLB.setText("Primarni ucet: ");
        odepisovaniPN.add(primarniUcetLB);
        primarniUcetLB.setBounds(320, 10, 140, 20);

        protiUcetZarazeniLB.setHorizontalAlignment(SwingConstants.LEFT);
        protiUcetZarazeniLB.setText("Proti ucet: ");
        odepisovaniPN.add(protiUcetZarazeniLB);
        protiUcetZarazeniLB.setBounds(320, 30, 140, 20);

        odpisovyUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
        odpisovyUcetLB.setText("Odpisovy ucet: ");
        odepisovaniPN.add(odpisovyUcetLB);
        odpisovyUcetLB.setBounds(320, 50, 140, 20);

        opravnyUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
        opravnyUcetLB.setText("Opravny ucet: ");
        odepisovaniPN.add(opravnyUcetLB);
        opravnyUcetLB.setBounds(320, 70, 140, 20);
        odepisovaniPN.add(primUcetCVF);
        primUcetCVF.setBounds(460, 10, 90, 20);
        odepisovaniPN.add(protiUcetZarazeniCVF);
        protiUcetZarazeniCVF.setBounds(460, 30, 90, 20);
        odepisovaniPN.add(odpisovyUcetCVF);
        odpisovyUcetCVF.setBounds(460, 50, 90, 20);
        odepisovaniPN.add(opravnyUcetCVF);
        opravnyUcetCVF.setBounds(460, 70, 90, 20);

        // jPanel4 puts labels at x 0 and fields at x 180, 110 px wide; the original placement row
        // at y 40 sits between stariPor and the balances.
        jPanel4.setLayout(null);

        datZarLB.setHorizontalAlignment(SwingConstants.LEFT);
        datZarLB.setText("Datum zarazeni: ");
        jPanel4.add(datZarLB);
        datZarLB.setBounds(0, 0, 190, 20);

        stariPorLB.setHorizontalAlignment(SwingConstants.LEFT);
        stariPorLB.setText("Stari pri zarazeni [Rok]: ");
        jPanel4.add(stariPorLB);
        stariPorLB.setBounds(0, 20, 180, 20);

        stariPorIF.setText("wSIntegerField1");
        jPanel4.add(stariPorIF);
        stariPorIF.setBounds(180, 20, 110, 20);

        zustUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
        zustUcetLB.setText("Zustatek ucetni: ");
        jPanel4.add(zustUcetLB);
        zustUcetLB.setBounds(0, 90, 180, 20);

        zustUcetCF.setText("1,00");
        jPanel4.add(zustUcetCF);
        zustUcetCF.setBounds(180, 90, 110, 20);

        zustDanLB.setHorizontalAlignment(SwingConstants.LEFT);
        zustDanLB.setText("Zustatek danovy: ");
        jPanel4.add(zustDanLB);
        zustDanLB.setBounds(0, 70, 180, 20);

        zustDanCF.setText("wSCurrencyField1");
        jPanel4.add(zustDanCF);
        zustDanCF.setBounds(180, 70, 110, 20);

        datZacDanLB.setHorizontalAlignment(SwingConstants.LEFT);
        datZacDanLB.setText("Zacatek dan. od.: ");
        jPanel4.add(datZacDanLB);
        datZacDanLB.setBounds(0, 120, 180, 20);
        jPanel4.add(datZacDanCDF);
        datZacDanCDF.setBounds(180, 120, 110, 20);

        datZacUcetLB.setHorizontalAlignment(SwingConstants.LEFT);
        datZacUcetLB.setText("Zacatek ucet. od.: ");
        jPanel4.add(datZacUcetLB);
        datZacUcetLB.setBounds(0, 140, 180, 20);
        jPanel4.add(datZacUcetCDF);
        datZacUcetCDF.setBounds(180, 140, 110, 20);

        zpusOdpKLB.setHorizontalAlignment(SwingConstants.LEFT);
        zpusOdpKLB.setText("Zpusob odepisovani: ");
        jPanel4.add(zpusOdpKLB);
        zpusOdpKLB.setBounds(0, 170, 180, 20);

        zpusOdpKLCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(zpusOdpKLCB);
        zpusOdpKLCB.setBounds(180, 170, 110, 20);

        zvysZrychKLB.setHorizontalAlignment(SwingConstants.LEFT);
        zvysZrychKLB.setText("Odepsat v 1. roce");
        jPanel4.add(zvysZrychKLB);
        zvysZrychKLB.setBounds(0, 190, 180, 20);

        zvysZrychKLCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(zvysZrychKLCB);
        zvysZrychKLCB.setBounds(180, 190, 110, 20);

        sazbaLB.setHorizontalAlignment(SwingConstants.LEFT);
        sazbaLB.setText("Odpisova sazba: ");
        jPanel4.add(sazbaLB);
        sazbaLB.setBounds(0, 210, 290, 20);
        jPanel4.add(sazbaCVB);
        // The rate combo spans the full 290 px width on its own row below its label.
        sazbaCVB.setBounds(0, 230, 290, 20);
        jPanel4.add(datZarCDF);
        datZarCDF.setBounds(180, 0, 110, 20);

        puvZarLB.setText("Datum puvodniho zarazeni:");
        jPanel4.add(puvZarLB);
        puvZarLB.setBounds(0, 40, 180, 20);

        // Read-only; only resetPuvZarazeni fills it.
        puvZarDF.setEditable(false);
        jPanel4.add(puvZarDF);
        puvZarDF.setBounds(180, 40, 110, 20);

        odepisovaniPN.add(jPanel4);
        // jPanel4 at (10, 10), 290 by 260 px, on the depreciation tab.
        jPanel4.setBounds(10, 10, 290, 260);

        nahrUcetOdpKLB.setHorizontalAlignment(SwingConstants.LEFT);
        nahrUcetOdpKLB.setText("Ucetni odpisy: ");
        odepisovaniPN.add(nahrUcetOdpKLB);
        nahrUcetOdpKLB.setBounds(320, 200, 160, 20);

        stariTechZhodLB.setText("Stari tech zhodnoceni:");
        odepisovaniPN.add(stariTechZhodLB);
        stariTechZhodLB.setBounds(320, 280, 160, 20);

        stariTechZhodIF.setText("1");
        odepisovaniPN.add(stariTechZhodIF);
        stariTechZhodIF.setBounds(480, 280, 70, 20);

        zustVyrazUcetLB.setText("Účet zůstatku vyřazení:");
        odepisovaniPN.add(zustVyrazUcetLB);
        zustVyrazUcetLB.setBounds(320, 90, 140, 20);

        odepisovaniPN.add(zustVyrazUcetCVF);
        zustVyrazUcetCVF.setBounds(460, 90, 90, 20);

        // Second tab.
        specTabPane.addTab("Odepisování", odepisovaniPN); // NOI18N

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Texts tab: a label column next to two text areas, each 440 px wide and 90 px tall, with
        // popis above poznam.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(popisLB, 0, 0, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 440, GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 440, GroupLayout.PREFERRED_SIZE)
                )
                .add(510, 510, 510)
            )
        );
        textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(164, Short.MAX_VALUE)
            )
        );

        specTabPane.addTab("Texty", textyPN); // NOI18N

        vozCisloLB.setText("\u010c\u00edslo:");

        vozSpzLB.setText("SPZ:");

        vozZnackaLB.setText("Zna\u010dka:");

        vozModelLB.setText("Model:");

        vozTypLB.setText("Typ:");

        vozObjemLB.setText("Objem:");

        vozObjemDF.setText("wSDoubleField1");

        vozHavarLB.setText("Havarijn\u00ed poji\u0161t\u011bn\u00ed:");

        vozHavarVyseLB.setText("V\u00fd\u0161e havarijn\u00edho poji\u0161t\u011bn\u00ed:");

        vozHavarVyseCF.setText("wSCurrencyField1");

        vozVybavaLB.setText("V\u00fdbava:");

        vozVybavaTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Vehicle tab: the first two rows pair two label-field groups each; the lower rows nest
        // groups so the volume and insurance amount fields line up in one column, with the
        // equipment area below.
        GroupLayout vozidloPNLayout = new GroupLayout(vozidloPN);
        vozidloPN.setLayout(vozidloPNLayout);
        vozidloPNLayout.setHorizontalGroup(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vozidloPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(vozidloPNLayout.createSequentialGroup()
                        .add(vozCisloLB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(vozCisloTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(vozSpzLB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(vozSpzTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .add(vozidloPNLayout.createSequentialGroup()
                        .add(vozZnackaLB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(vozZnackaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(vozModelLB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(vozModelTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .add(vozidloPNLayout.createSequentialGroup()
                        .add(vozidloPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(vozVybavaLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, vozHavarLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, vozTypLB, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                        )
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(vozidloPNLayout.createSequentialGroup()
                                .add(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(vozidloPNLayout.createSequentialGroup()
                                        .add(vozTypTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(vozObjemLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    )
                                    .add(vozidloPNLayout.createSequentialGroup()
                                        .add(vozHavarTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(vozHavarVyseLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    )
                                )
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(vozObjemDF, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                                    .add(vozHavarVyseCF, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                )
                            )
                            .add(vozVybavaTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
                    )
                )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        // Rows are aligned on text baselines, except the equipment row, which aligns to the top
        // because its text area is 45 px tall.
        vozidloPNLayout.setVerticalGroup(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vozidloPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(vozCisloLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozCisloTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozSpzLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozSpzTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(vozZnackaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozZnackaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozModelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozModelTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(vozTypLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozTypTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozObjemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozObjemDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(vozHavarLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozHavarTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozHavarVyseLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozHavarVyseCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vozidloPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(vozVybavaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(vozVybavaTA, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(201, Short.MAX_VALUE)
            )
        );

        specTabPane.addTab("Vozidlo", vozidloPN); // NOI18N

        katastrUzLB.setText("Katastr\u00e1ln\u00ed \u00fazem\u00ed:");

        parcelaLB.setText("Parcela:");

        // Other tab: two label-field rows whose fields stretch to the panel width.
        GroupLayout ostatniPNLayout = new GroupLayout(ostatniPN);
        ostatniPN.setLayout(ostatniPNLayout);
        ostatniPNLayout.setHorizontalGroup(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ostatniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ostatniPNLayout.createSequentialGroup()
                        .add(katastrUzLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(katastrUzTF, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                    )
                    .add(ostatniPNLayout.createSequentialGroup()
                        .add(parcelaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(parcelaTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    )
                )
                .addContainerGap()
            )
        );
        ostatniPNLayout.setVerticalGroup(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ostatniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(ostatniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(katastrUzLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(katastrUzTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(ostatniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(parcelaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(parcelaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap(304, Short.MAX_VALUE)
            )
        );

        specTabPane.addTab("Ostatní", ostatniPN); // NOI18N

        // Administration tab with absolute bounds: the 330 by 40 px info label above the platiOd
        // and platiDo fields.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Initial year in the from field.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        // Initial year in the to field.
        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        // Last tab built here; postInitComponents adds attachments after it.
        specTabPane.addTab("Správa", spravaPN); // NOI18N

        kodLB.setHorizontalAlignment(SwingConstants.LEFT);
        kodLB.setText("Inventární číslo:");

        eanKodLB.setHorizontalAlignment(SwingConstants.LEFT);
        eanKodLB.setText("eanKod: ");

        // Header: code and EAN on the first row, the localized names with their flags on the
        // second.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(kodLB, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                        .add(2, 2, 2)
                    )
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                    )
                )
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(eanKodLB, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(eanKodTF, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
                    )
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    )
                )
                .add(37, 37, 37)
            )
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(eanKodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(eanKodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
            )
        );

        // The header keeps its preferred height and specTabPane takes the remaining vertical
        // space.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, specTabPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(specTabPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()
            )
        );

        // The form itself holds only bodyPN and stretches it both ways.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
    }

    // </editor-fold>
    public static void main(String[] args) {
        // Shows the form on its own through createAndShowFormPreview.
        createAndShowFormPreview(MajetekEB.class);
    }
}
