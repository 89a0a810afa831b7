/*
 * Builds and runs the Swing edit form for one Bsp record, which the module treats as a bank
 * account (isBan), a cash desk (isPok) or a warehouse (isSkl). initEPanel fixes the order: module
 * flags decide which tabs apply, initComponents creates and lays out every widget, both tab panes
 * are resized per operating system, postInitComponents binds widgets to properties of the "master"
 * record, and customizeTabs shows or hides tabs last. The overrides refreshVoStateActions and
 * preSave update the electronic banking widgets and check a record before it is saved. The Vypis
 * and Prikaz tokens are handled in parallel: a field never shows a stored token, only a
 * placeholder, which preSave compares against to spot a typed one, while the activation buttons
 * register or revoke access through FinbricksHelper inside progress dialogs. Shared flags record
 * whether the user already changed a token and whether a save comes from an activation, so preSave
 * can skip its prompt and its valid-to update.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.api.EvidenceType;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.eban.impl.finbricks.FinbricksHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.ElBanFormat;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář banky, pokladny nebo skladu.
 *
 */
@SuppressWarnings("serial")
public class BspE
    extends UctoFormE<Bsp>
{
    /**
     * Class-wide logger, used only to record exceptions from the progress tasks, the Finbricks
     * calls and the deactivation update before the same error is shown to the user in a WSHlaseni
     * dialog.
     */
    private static final Logger LOG = LoggerFactory
                    .getLogger(BspE.class);

    // Proměnné načtené z modulu
    private boolean bBanka;

    /**
     * Controls the Účtování tab and its bindings; preInitEPanel sets it from the module (false for
     * an int or obchod module), selectAllTabs forces it to true.
     */
    private boolean bUcto;

    /**
     * Controls the Texty tab and the poznam and popis bindings; both init paths set it to true, so
     * after initEPanel it is always true.
     */
    private boolean bTexty;

    /**
     * Controls the Správa tab and its bindings; like bTexty it is set to true by both
     * preInitEPanel and selectAllTabs.
     */
    private boolean bSprava;

    /**
     * Becomes true when preSave takes a typed Vypis token from the field or after the Vypis
     * activation button runs; while it is true, preSave no longer asks whether to delete the
     * stored Vypis token after the Vypis format changes.
     */
    private boolean bTokenVypisChanged = false;

    /**
     * Prikaz counterpart of bTokenVypisChanged: set by a typed Prikaz token in preSave or by the
     * Prikaz activation button, and it suppresses the question about deleting the Prikaz token
     * after a Prikaz format change.
     */
    private boolean bTokenPrikazChanged = false;

    /**
     * True only while activateFinbricks or deactivateFinbricks performs its own save; preSave
     * reads it and then skips the fillValidTo round trip, so those internal saves do not start a
     * second helper call.
     */
    private boolean bActiveActivation = false;

    /**
     * Text zobrazený v poli tokenu. Je-li token vyplněn, obsahuje popisek o vyplnění, jinak je prázdný.
     */
    private String aktTokenVypis;

    /**
     * Prikaz counterpart of aktTokenVypis: the text written into tokenPrikazTF, either empty or
     * the bspTokenVyplnen label when a token is stored; preSave compares the field against it to
     * find a newly typed token.
     */
    private String aktTokenPrikaz;

    // deklarace GUI komponentů

    private JPanel additionalPN;

    private JPanel adresaPN;

    /**
     * Activation toggle for the Prikaz token; refreshVoStateActions makes it visible only for a
     * Prikaz format that FinbricksHelper recognises and relabels it enable or disable by whether a
     * token is stored.
     */
    private WSButton aktivacePrikazBTN;

    /**
     * Activation toggle for the Vypis token, driven by refreshVoStateActions in the same way as
     * aktivacePrikazBTN but from the Vypis format and token.
     */
    private WSButton aktivaceVypisyBTN;

    private WSCheckBox automatickySkladCH;

    private JPanel bankaLevyPN;

    private JPanel bankaPN;

    private WSTabbedPane bankaTPN;

    private JPanel bankaiPravyPN1;

    /**
     * Made non-editable in initComponents and hidden with its label unless
     * getProject().isSvycarskaLegislativa() is true; it is bound to besrId only on bank modules.
     */
    private WSIntegerField besrIdIF;

    private WSLabel besrIdLB;

    private WSLabel bicLB;

    private WSTextField bicTF;

    private JPanel bodyPN;

    private WSLabel bucLB;

    private WSTextField bucTF;

    private WSLabel dativeryHeadLB;

    private WSLabel dativeryIconLB;

    private JPanel dativeryInfoPN;

    /**
     * Link under the DATIVERY info panel; refreshVoStateActions sets its URL and wraps its click
     * action so that a click first saves the record.
     */
    private WSLinkLabel dativeryLL;

    private WSLabel dativeryTextLB;

    private WSLabel eanKodLB;

    private WSTextField eanKodTF;

    /**
     * Bound to elBanFormatVypis; its selected ElBanFormat decides whether the DATIVERY info panel
     * is shown, and preSave uses its changed state to offer deleting the Vypis token.
     */
    private WSComboVOBox elBanCVB;

    private WSLabel elBanLB;

    /**
     * Bound to elBanFormatPrikaz; preSave uses its changed state to offer deleting the Prikaz
     * token.
     */
    private WSComboVOBox elBanPrikazCVB;

    private WSLabel elBanPrikazLB;

    private WSLabel emailLB;

    private WSTextField emailTF;

    private WSLabel faxLB;

    private WSTextField faxTF;

    private JPanel fillerPN;

    private JPanel formatPN;

    private JPanel hlavniLevyPN;

    private WSLabel ibanLB;

    private WSTextField ibanTF;

    private WSIntegerField idIF;

    private WSLabel idLB;

    private JPanel infoBankaPN;

    private JPanel infoEbankaPN;

    private WSButton kliceBT;

    private WSLabel kliceLB;

    private WSList kliceList;

    private JScrollPane kliceScrollPane;

    private WSLabel kodLB;

    private WSTextField kodTF;

    private WSComboVOBox menaBankyCVB;

    private WSLabel menaBankyLB;

    private WSComboVOBox menaCVB;

    private WSLabel menaLB;

    private WSLabel mestoLB;

    private WSTextField mestoTF;

    private WSLabel mobilLB;

    private WSTextField mobilTF;

    private WSLabel modulLB;

    private WSTextField modulTF;

    private WSLabel nazBankyLB;

    private WSTextField nazBankyTF;

    /**
     * The three nazvy components are laid out side by side in the header and are post-initialised
     * together by one CiselnikController rather than by postInitComponent.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;

    private WSI18nCollapsableLabels nazvyILs;

    private WSI18nCollapsableTextFields nazvyTFs;

    private JPanel onlinePN;

    private WSComboVOBox platiDoCVB;

    private WSLabel platiDoLB;

    private WSLabel platiInfoLB;

    private WSComboVOBox platiOdCVB;

    private WSLabel platiOdLB;

    private WSLabel popisLB;

    private WSTextArea popisTA;

    private WSLabel poznamLB;

    private WSTextArea poznamTA;

    private WSLabel priPrikazLB;

    private WSTextField priPrikazTF;

    private WSLabel priVypisLB;

    private WSTextField priVypisTF;

    private WSCheckBox prikPopisKlientCH;

    private WSCheckBox prikPopisPopisCH;

    private WSComboVOField primUcetCVF;

    private WSLabel primUcetLB;

    private WSCheckBox primarniCH;

    private WSLabel pscLB;

    private WSTextField pscTF;

    private JPanel radaPN;

    /**
     * Bound to radaPrijem and shown with its label and panel only when the business layer supports
     * prijem; preSaveWithWarnings warns when a new record leaves it empty.
     */
    private WSComboVOBox radaPrijemCVB;

    private WSLabel radaPrijemLB;

    private JPanel radaPrijemPN;

    /**
     * Bound to radaVydej and shown only when the business layer supports vydej; the same
     * missing-series warning applies to it.
     */
    private WSComboVOBox radaVydejCVB;

    private WSLabel radaVydejLB;

    private JPanel radaVydejPN;

    /**
     * Folder field bound to sloPrikaz; postInitComponents restricts its chooser to directories
     * only.
     */
    private WSComboFileField sloPrikazCFF;

    private WSLabel sloPrikazLB;

    /**
     * Folder field bound to sloVypis; like sloPrikazCFF it accepts directories only.
     */
    private WSComboFileField sloVypisCFF;

    private WSLabel sloVypisLB;

    private WSComboVOField smerKodCVF;

    private WSLabel smerKodLB;

    private WSLabel specSymLB;

    private WSTextField specSymTF;

    private JPanel spravaLevyPN;

    private JPanel spravaPN;

    private JPanel spravaPravyPN;

    private WSComboDateField stahovatOdCDF;

    private WSLabel stahovatOdLB;

    private WSComboVOBox statCVB;

    private WSLabel statLB;

    private WSComboVOBox strediskoCVB;

    private WSLabel strediskoLB;

    private WSTabbedPane tabbedPane;

    private WSLabel telefonLB;

    private WSTextField telefonTF;

    private JPanel testerPN;

    private JPanel textyPN;

    private WSLabel tokenPrikazLB;

    /**
     * Shows aktTokenPrikaz, never the stored token; it is editable only when the Prikaz format is
     * not one FinbricksHelper recognises, and then any text that differs from the placeholder is
     * saved as a new token.
     */
    private WSTextField tokenPrikazTF;

    private WSLabel tokenVypisLB;

    /**
     * Shows aktTokenVypis, never the stored token; editable only for formats FinbricksHelper does
     * not recognise, so a Finbricks Vypis token can change only through the activation button.
     */
    private WSTextField tokenVypisTF;

    private JPanel uctoLPN;

    private JPanel uctoPN;

    private WSLabel uliceLB;

    private WSTextField uliceTF;

    private JPanel vybKlicePN;

    private WSLokCiselnikCB vypisDuplCB;

    private WSLabel vypisDuplLB;

    private WSCheckBox vytvaretPreceneniCH;

    private WSLabel wwwLB;

    private WSTextField wwwTF;

    private WSLabel zkrKlientaLB;

    private WSTextField zkrKlientaTF;

    /** Creates new form BspE */
    public BspE() {
        // Variant with no form info or owner: it passes only the BSP_MODULFREE_ID constant to the
        // base form.
        super(UctoFormConstants.BSP_MODULFREE_ID);
    }

    /**
     * Creates new form BspE
     */
    public BspE(final WSFormInfo formInfo, final WSGUIPanel gui,
                    final WSFormPane ownerForm) {
        // Form opened with an owning form pane; everything else is set up later through
        // initEPanel.
        super(formInfo, gui, ownerForm);
    }

    public BspE(final WSFormInfo formInfo, final WSGUIPanel gui,
                    final WSTableBController tableBController) {
        // Form opened from a table controller; initialisation again happens later in initEPanel.
        super(formInfo, gui, tableBController);
    }

    /**
     * Inicializuje EPanel.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        // With testPreviewAll every tab flag is forced on without reading the module, so all
        // flag-driven tabs can be previewed; otherwise the flags come from the module of the
        // business layer.
        if (WSUIUtil.testPreviewAll) {
            this.selectAllTabs();
        }
        else {
            this.preInitEPanel();
        }
        // initComponents must run before the size helpers and postInitComponents, because both
        // read tabbedPane, bankaTPN and the widgets it creates; calling them first would hit null
        // fields.
        this.initComponents();
        // Mac uses fixed ratios, other systems measure the first tab; both only change the two tab
        // panes.
        if (WSOSUtil.isMac()) {
            this.initSizeForMac();
        }
        else {
            this.initSizeForWindowsOrLinux();
        }
        // Binding comes after sizing and before customizeTabs, which needs the flags and the bound
        // widgets in place.
        this.postInitComponents();
        this.customizeTabs();
        // Registered last; each bindedVoProperty change rebuilds the token placeholders from the
        // currently bound record, so the fields and the preSave baseline match that record.
        this
                        .addPropertyChangeListener(
                                        "bindedVoProperty",
                                        new BindedVoPCHL());
    }

    /**
     * Inicializuje hodnoty z modulu, setrizene dle tabu. Je volane jako prvni.
     */
    private void preInitEPanel() {
        // Reads the module once; getModul reads it again on each later call instead of caching it.
        final Modul modul = this.getBspBL().getModul();
        // Only bank modules get the Banka tab and the bank bindings.
        this.bBanka = modul.isBan();
        // Example: an int module or an obchod module gives false and the Účtování tab is hidden;
        // every other module gives true.
        this.bUcto = !modul.isInt() && !modul.isObchod();
        this.bTexty = true;
        this.bSprava = true;
    }

    /**
     * Zjednotí v rámci nativního look and feelu výšku tabbedpane.
     */
    private void initSizeForWindowsOrLinux() {
        // A tab pane without tabs has no tab bounds to measure.
        if (this.tabbedPane.getTabCount() == 0) {
            return;
        }
        final Rectangle rect = this.tabbedPane.getBoundsAt(0);
        // getBoundsAt returns null while the tab is not shown in the UI; a first-tab height of
        // exactly 22 (26 - 4) needs no change and the method returns.
        if (rect == null || rect.height == 26 - 4) {
            return;
        }
        // Example: a measured height of 25 gives yDif 3 and a height of 18 gives -4; the same
        // value goes to the outer and the nested tab pane so both tab strips change together.
        final int yDif = rect.height - (26 - 4);

        WSUISwingUtil.modifyPreferredSizeAbs(this.tabbedPane, 0, yDif);
        WSUISwingUtil.modifyPreferredSizeAbs(this.bankaTPN, 0, yDif);
    }

    /**
     * Zjednotí v rámci nativního look and feelu výšku tabbedpane.
     */
    private void initSizeForMac() {
        // Mac gets no measurement: the ratios 1.05 and 1.20 are passed for both the preferred size
        // and the bounds of the two tab panes.
        final double horRatio = 1.05;
        final double verRatio = 1.20;

        WSUISwingUtil.modifyPreferredSizeRel(this.tabbedPane, horRatio,
                        verRatio);
        WSUISwingUtil.modifyPreferredSizeRel(this.bankaTPN, horRatio, verRatio);
        WSUISwingUtil.modifyBoundsRel(this.tabbedPane, 1.0, 1.0, horRatio,
                        verRatio);
        WSUISwingUtil.modifyBoundsRel(this.bankaTPN, 1.0, 1.0, horRatio,
                        verRatio);
    }

    private void postInitComponents() {
        // Each postInitComponent call binds a widget and its label to a property of the "master"
        // record; widgets skipped by the flag branches below stay unbound even though
        // initComponents created them.
        this.postInitComponent(this.kodTF, this.kodLB, "master",
                        "kod");

        // The three nazvy components get one CiselnikController that receives this form and
        // performs its own post-initialisation.
        final CiselnikController cisCtrl = new CiselnikController(this,
                        this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
        cisCtrl.postInitComponents();

        // Both series combos are bound on every module, but their panels, labels and combos are
        // hidden when the business layer does not support prijem or vydej.
        this.postInitComponent(this.radaPrijemCVB, this.radaPrijemLB,
                        "master", "radaPrijem");
        this.postInitComponent(this.radaVydejCVB, this.radaVydejLB,
                        "master", "radaVydej");
        this.radaPrijemPN.setVisible(this.isPrijemSupported());
        this.radaPrijemLB.setVisible(this.isPrijemSupported());
        this.radaPrijemCVB.setVisible(this.isPrijemSupported());
        this.radaVydejPN.setVisible(this.isVydejSupported());
        this.radaVydejLB.setVisible(this.isVydejSupported());
        this.radaVydejCVB.setVisible(this.isVydejSupported());

        // Bank-only bindings: account number, codes, address, contacts and electronic banking
        // settings; with bBanka false none of them is bound and customizeTabs hides the Banka tab.
        if (this.bBanka) {
            this.postInitComponent(this.bucTF, this.bucLB, "master",
                            "buc");
            this.setHighlightForMasterProperty(true, "buc");
            this.postInitComponent(this.smerKodCVF, this.smerKodLB,
                            "master", "smerKod");
            this.postInitComponent(this.ibanTF, this.ibanLB, "master",
                            "iban");
            this.postInitComponent(this.bicTF, this.bicLB, "master",
                            "bic");
            this.postInitComponent(this.besrIdIF, this.besrIdLB,
                            "master", "besrId");
            this.postInitComponent(this.specSymTF, this.specSymLB,
                            "master", "specSym");
            this.postInitComponent(this.primarniCH, null, "master",
                            "bucPrimarni");
            this.setHighlightForMasterProperty(true, "bucPrimarni");

            this.postInitComponent(this.nazBankyTF, this.nazBankyLB,
                            "master", "nazBanky");
            this.postInitComponent(this.uliceTF, this.uliceLB,
                            "master", "ulice");
            this.postInitComponent(this.mestoTF, this.mestoLB,
                            "master", "mesto");
            this.postInitComponent(this.pscTF, this.pscLB, "master",
                            "psc");
            this.postInitComponent(this.statCVB, this.statLB, "master",
                            "stat");
            // Lets the country drop-down show up to 15 rows before it scrolls; the Vypis format
            // box gets the same limit below.
            this.statCVB.getVOBox().setMaximumRowCount(15);
            this.postInitComponent(this.menaBankyCVB, this.menaBankyLB,
                            "master", "menaBanky");

            this.postInitComponent(this.telefonTF, this.telefonLB,
                            "master", "tel");
            this.postInitComponent(this.mobilTF, this.mobilLB,
                            "master", "mobil");
            this.postInitComponent(this.emailTF, this.emailLB,
                            "master", "email");
            this.postInitComponent(this.wwwTF, this.wwwLB, "master",
                            "www");
            this.postInitComponent(this.faxTF, this.faxLB, "master",
                            "fax");

            // The two format boxes and the download start date belong to electronic banking; their
            // selections feed refreshVoStateActions and preSave.
            this.postInitComponent(this.elBanCVB, this.elBanLB,
                            "master", "elBanFormatVypis");
            this.postInitComponent(this.elBanPrikazCVB, this.elBanPrikazLB,
                           "master", "elBanFormatPrikaz");
            this.postInitComponent(this.stahovatOdCDF, this.stahovatOdLB,
                           "master", "stahovatVypisOd");
            this.elBanCVB.getVOBox().setMaximumRowCount(15);
            // The form-B control of the Vypis format box is enabled only when WSUIUtil.TEST is
            // set.
            this.elBanCVB.getVOBox().setFormBEnabled(WSUIUtil.TEST);
            this.postInitComponent(this.zkrKlientaTF, this.zkrKlientaLB,
                            "master", "zkrKlienta");
            this.postInitComponent(this.sloVypisCFF, this.sloVypisLB,
                            "master", "sloVypis");
            this.postInitComponent(this.priVypisTF, this.priVypisLB,
                            "master", "priVypis");
            this.postInitComponent(this.sloPrikazCFF, this.sloPrikazLB,
                            "master", "sloPrikaz");
            this.postInitComponent(this.priPrikazTF, this.priPrikazLB,
                            "master", "priPrikaz");
            this.postInitComponent(this.prikPopisKlientCH, null,
                            "master", "prikPopKlient");
            this.postInitComponent(this.prikPopisPopisCH, null,
                            "master", "prikPopPopis");
            this.postInitComponent(this.vypisDuplCB, this.vypisDuplLB,
                            "master", "vypisDuplicitaK");

            // Both folder fields open their chooser in directories-only mode, so a file cannot be
            // picked as the target folder.
            this.sloVypisCFF
                            .setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            this.sloPrikazCFF
                            .setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    
            // When language settings exist for tokenVypis or tokenPrikaz, their title plus a colon
            // replaces the label set in initComponents; with null the built-in text stays.
            // Example: a title Token gives the label Token:.
            final WSLangSetting ls = this.getVoBL().getLanguageSettings("tokenVypis");
            if (ls != null) {
            	this.tokenVypisLB.setText(ls.getTitle() + ":");
            }
            final WSLangSetting ls2 = this.getVoBL().getLanguageSettings("tokenPrikaz");
            if (ls2 != null) {
            	this.tokenPrikazLB.setText(ls2.getTitle() + ":");
            }
        }

        // Accounting bindings; the stredisko combo is bound only when the project supports it,
        // otherwise it and its label are hidden.
        if (this.bUcto) {
            this.postInitComponent(this.primUcetCVF, this.primUcetLB,
                            "master", "primUcet");
            this.postInitComponent(this.menaCVB, this.menaLB,
                            "master", "mena");
            if (this.getUctoProject().isStrediskoSupported()) {
                this.postInitComponent(this.strediskoCVB, this.strediskoLB,
                                "master", "stredisko");
            }
            else {
                this.strediskoCVB.setVisible(false);
                this.strediskoLB.setVisible(false);
            }

            // primUcet is passed to setHighlightForMasterProperty like buc and bucPrimarni in the
            // bank branch.
            this.setHighlightForMasterProperty(true, "primUcet");
        }
        if (this.bTexty) {
            this.postInitComponent(this.poznamTA, this.poznamLB,
                            "master", "poznam");
            this.postInitComponent(this.popisTA, this.popisLB,
                            "master", "popis");
        }

        // Selection keys are bound on every module, and createVybKliceController is given kliceBT
        // for the key list.
        this.postInitComponent(this.kliceList, this.kliceLB, "master",
                        "vybKlice");
        this.createVybKliceController(this.kliceBT);

        // Správa bindings; automatickySklad and eanKod apply only to warehouse modules (isSkl) and
        // are hidden otherwise, together with the eanKod label.
        if (this.bSprava) {
            this.postInitComponent(this.platiOdCVB, this.platiOdLB,
                            "master", "ucetObdobiOd");
            this.postInitComponent(this.platiDoCVB, this.platiDoLB,
                            "master", "ucetObdobiDo");
            this.postInitComponent(this.vytvaretPreceneniCH, null,
                            "master", "vytvaretPreceneni");
            if (this.getModul().isSkl()) {
                this.postInitComponent(this.automatickySkladCH, null,
                                "master",
                                "automatickySklad");
                this.postInitComponent(this.eanKodTF, this.eanKodLB,
                                "master", "eanKod");
            }
            else {
                this.automatickySkladCH.setVisible(false);
                this.eanKodTF.setVisible(false);
                this.eanKodLB.setVisible(false);
            }

            // Replaces the HTML hint set in initComponents with the localised ciselnikObdPlatnost
            // label text, converted by formatToHtmlText.
            final String platiInfoText = this
                            .getLabelText("ciselnikObdPlatnost");
            this.platiInfoLB.setText(WSFormatUtil
                            .formatToHtmlText(platiInfoText));
        }

        // The ID and module fields are bound only with testPanels, the same flag that lets
        // customizeTabs show the tester tab.
        if (WSUIUtil.testPanels) {
            this.postInitComponent(this.idIF, this.idLB, "master",
                            "id");
            this.postInitComponent(this.modulTF, this.modulLB,
                            "master", "modul");
        }

        // The BESR-ID row is hidden outside isSvycarskaLegislativa projects, whatever the module.
        if (!this.getProject().isSvycarskaLegislativa()) {
            this.besrIdIF.setVisible(false);
            this.besrIdLB.setVisible(false);
        }

        // Both activation buttons start with the disable label; refreshVoStateActions switches one
        // to enable when its token is empty.
        this.localizeButton(this.aktivaceVypisyBTN, "disable"); //$NON-NLS-1$
        this.localizeButton(this.aktivacePrikazBTN, "disable"); //$NON-NLS-1$

        // The DATIVERY panel texts come from message keys with built-in Czech default texts; they
        // are set once here, while the panel's visibility changes in refreshVoStateActions.
        this.dativeryLL.setText(this.getMessage("dativeryLink", //$NON-NLS-1$
                                                "Otevřít webové rozhraní."));
        this.dativeryHeadLB
            .setText(this.getMessage("dativeryNadpis", "Napojení přes Dativery")); //$NON-NLS-1$ //$NON-NLS-2$
        this.dativeryTextLB
            .setText(this
                .getMessage("dativeryBody",
                            "Nastavení, stav i případné změny napojení banky jsou dostupné pouze ve webovém rozhraní (WUI)."));
    }

    @Override
    protected void refreshVoStateActions(Bsp vo) {
        // The base class refreshes its own actions for the record first; the electronic banking
        // widgets are adjusted afterwards.
        super.refreshVoStateActions(vo);

        // Buttons appear only for formats FinbricksHelper recognises, and the matching token field
        // becomes read-only then; for any other format the button is hidden and the token can be
        // typed.
        final boolean isFinbricksVypis = FinbricksHelper.isFinbricksFormatVypis(vo);
        final boolean isFinbricksPrikaz = FinbricksHelper.isFinbricksFormatPrikaz(vo);
        this.aktivaceVypisyBTN.setVisible(isFinbricksVypis);
        this.aktivacePrikazBTN.setVisible(isFinbricksPrikaz);
        this.tokenVypisTF.setEditable(!isFinbricksVypis);
        this.tokenPrikazTF.setEditable(!isFinbricksPrikaz);

        // The label is switched only while the button is enabled: a token that is non-blank after
        // trimming gives disable, none gives enable. Example: a token of only spaces trims to null
        // and gives enable.
        if (isFinbricksVypis && this.aktivaceVypisyBTN.isEnabled()) {
            this.localizeButton(
                            this.aktivaceVypisyBTN,
                            WSStringUtils.trimToNull(vo.getTokenVypis()) != null ? "disable" : "enable"); //$NON-NLS-1$
        }
        if (isFinbricksPrikaz && this.aktivacePrikazBTN.isEnabled()) {
            this.localizeButton(
                            this.aktivacePrikazBTN,
                            WSStringUtils.trimToNull(vo.getTokenPrikaz()) != null ? "disable" : "enable"); //$NON-NLS-1$
        }

        // Hidden first and shown only for the DATIVERY code, so a different code or a selection
        // that is not an ElBanFormat leaves it hidden.
        this.dativeryInfoPN.setVisible(false);
        this.dativeryIconLB.setIcon(WSUIUtil.createImageIcon("info.png")); //$NON-NLS-1$
        // Reads the selection from the combo rather than from vo, so an unsaved change of the
        // Vypis format already controls the panel.
        if (this.elBanCVB.getVOBox().getSelectedItem() instanceof ElBanFormat) {
            final String selected = ((ElBanFormat) this.elBanCVB.getVOBox()
                            .getSelectedItem()).getKod();
            if ("DATIVERY".equals(selected)) { //$NON-NLS-1$
                this.dativeryInfoPN.setVisible(true);
                // revalidate and repaint make the GridBag container lay out again after the
                // panel's visibility changes; without them the space stays unchanged until the
                // next layout pass.
                this.infoEbankaPN.revalidate();
                this.infoEbankaPN.repaint();
                // The link target joins the bank-account evidence path, the record id and the
                // detail suffix, then appends the online-bank anchor to the URL the connector
                // returns. Example: id 42 gives the evidence path followed by /42/detail.
                this.dativeryLL.setLinkUrl(ConnectorImpl.getFlexiUrlWithSessionId(
                                this.getVoBL().getProject(),
                                String.format("%s/%d/detail", //$NON-NLS-1$
                                              EvidenceType.BANKOVNI_UCET.getPath(),
                                              this.getVoId())) + "#online-bank"); //$NON-NLS-1$

                // The current click action is kept and wrapped: a click first calls saveVo, and
                // only a successful save runs the kept action.
                final Action openWuiAction = this.dativeryLL.getMouseClickAction();
                this.dativeryLL.setMouseClickAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        if (BspE.this.saveVo()) {
                            openWuiAction.actionPerformed(e);
                        }
                    }
                });
            } else {
                // This branch hides the panel again and re-lays out the tab when the selected code
                // is not DATIVERY.
                this.dativeryInfoPN.setVisible(false);
                this.infoEbankaPN.revalidate();
                this.infoEbankaPN.repaint();
            }
        }
    }

    /**
     * Nastaví konkrétní taby. Je třeba, aby tohle bylo spouštěné až po veškeré inicializaci.
     */
    private void customizeTabs() {
        // Outer tabs follow the flags set by preInitEPanel or selectAllTabs; this must run after
        // initComponents has added all the tabs.
        this.customizeTab(this.tabbedPane, this.bankaPN, "bankaPN", this.bBanka); //$NON-NLS-1$
        this.customizeTab(this.tabbedPane, this.uctoPN, "uctoPN", this.bUcto); //$NON-NLS-1$
        this.customizeTab(this.tabbedPane, this.textyPN, "textyPN", this.bTexty); //$NON-NLS-1$
        this.customizeTab(this.tabbedPane, this.spravaPN, "spravaPN", //$NON-NLS-1$
                        this.bSprava);
        // The selection-key tab uses the overload without a flag.
        this.customizeTab(this.tabbedPane, this.vybKlicePN, "klicePN"); //$NON-NLS-1$

        // The nested bank tabs are customised only for bank modules; the Online tab appears when
        // the project reports isFioAdapterSupported or isFinbricksSupported.
        if (this.bBanka) {
            this.customizeTab(this.bankaTPN, this.infoBankaPN,
                            "informaceBankaPN"); //$NON-NLS-1$
            this.customizeTab(this.bankaTPN, this.infoEbankaPN,
                        "elektronickaBankaPN"); //$NON-NLS-1$
            final boolean show = (this.getUctoProject().isFioAdapterSupported()
                || this.getUctoProject().isFinbricksSupported());
            this.customizeTab(this.bankaTPN, this.onlinePN,
                            "onlineBankaPN", show); //$NON-NLS-1$
        }
        // The tester tab depends only on WSUIUtil.testPanels, not on the module.
        this.customizeTab(this.tabbedPane, this.testerPN, "testerPane", //$NON-NLS-1$
                        WSUIUtil.testPanels);
    }

    /**
     * Nastaví, aby se vždy zobrazily všechny záložky.
     */
    private void selectAllTabs() {
        // Forces all four flags on for every module; the module is not read in this path, and the
        // tester tab still depends only on testPanels.
        this.bBanka = true;
        this.bUcto = true;
        this.bTexty = true;
        this.bSprava = true;
    }

    private BspBLImpl getBspBL() {
        // Casts the generic business layer; the form relies on it being a BspBLImpl, and any other
        // type would raise ClassCastException here.
        return (BspBLImpl) this.getVoBL();
    }

    /**
     * Vrátí modul na základě BL.
     *
     * @return modul vychazejici z BL.
     */
    public Modul getModul() {
        // Reads the module on each call instead of caching it; preSaveWithWarnings and the
        // warehouse branch of postInitComponents use it.
        return this.getBspBL().getModul();
    }

    private boolean isPrijemSupported() {
        // Delegates to the business layer; the answer controls series visibility and the
        // missing-series warning.
        return this.getBspBL().isPrijemSupported();
    }

    private boolean isVydejSupported() {
        return this.getBspBL().isVydejSupported();
    }

    @Override
    protected boolean preSave(final Bsp d) {
        // The checks run in order and the first false result ends the method, so the later
        // prompts, token handling and valid-to update do not run for a rejected record.
        if (!super.preSave(d)) {
            return false;
        }

        if (!this.preSaveWithErrors(d)) {
            return false;

        }

        // verifyVo runs between the error and the warning checks, so warning prompts appear only
        // for records that passed verification.
        if (!this.verifyVo(d)) {
            return false;
        }

        // A user who declines a warning stops the save before any token is written into the
        // record.
        if (!this.preSaveWithWarnings(d)) {
            return false;
        }

        // Finds a typed token: the field holds aktTokenVypis, so any other text counts as new.
        // Example: with a stored token the field shows the bspTokenVyplnen text; leaving it
        // changes nothing, typing abc stores abc, clearing it stores an empty string.
        if (this.tokenVypisTF.isEditable()
            && !WSValidationUtil.equals(this.aktTokenVypis,
                                        this.tokenVypisTF.getText())) {
            this.bTokenVypisChanged = true;
            d.setTokenVypis(this.tokenVypisTF.getText());
            d.setDirty(true);
        }

        // Asks about deleting the Vypis token only when one is stored, it was not changed in this
        // form and the format combo changed; Yes sets it to null and marks the record dirty, No
        // keeps it.
        if (!WSValidationUtil.isBlank(d.getTokenVypis())
                        && !this.bTokenVypisChanged
                        && this.elBanCVB.getVOBox().isValueChanged()) {
            final int i = WSHlaseni
                            .showConfirm(
                                            this.getMessage(
                                                            "ebanTokenVypisZmenaFormatu", //$NON-NLS-1$
                                                            "Došlo ke změně formátu pro výpis, token nastavený pro komunikaci s bankou nemusí být s touto volbou kompatibilní. Přejete si token smazat?"), //$NON-NLS-1$
                                            JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == i) {
                d.setTokenVypis(null);
                d.setDirty(true);
            }
        }

        // Same detection for the Prikaz token, compared against aktTokenPrikaz and only while
        // tokenPrikazTF is editable.
        if (this.tokenPrikazTF.isEditable()
            && !WSValidationUtil.equals(this.aktTokenPrikaz,
                                        this.tokenPrikazTF.getText())) {
            this.bTokenPrikazChanged = true;
            d.setTokenPrikaz(this.tokenPrikazTF.getText());
            d.setDirty(true);
        }

        // Prikaz counterpart of the question above: triggered by a change of the Prikaz format box
        // while a Prikaz token is stored and not changed in this form.
        if (!WSValidationUtil.isBlank(d.getTokenPrikaz())
                        && !this.bTokenPrikazChanged
                        && this.elBanPrikazCVB.getVOBox().isValueChanged()) {
            final int i = WSHlaseni
                            .showConfirm(
                                            this.getMessage(
                                                            "ebanTokenPrikazZmenaFormatu", //$NON-NLS-1$
                                                            "Došlo ke změně formátu pro příkaz, token nastavený pro komunikaci s bankou nemusí být s touto volbou kompatibilní. Přejete si token smazat?"), //$NON-NLS-1$
                                            JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION == i) {
                d.setTokenPrikaz(null);
                d.setDirty(true);
            }
        }

        // Example: a Finbricks Vypis setup with no tokenVypisPlatiDo needs a valid-to date;
        // fillValidTo then gets isVypisOnly true when only Vypis qualifies, and false when Prikaz
        // qualifies too or alone.
        final boolean finbricksPrikaz = FinbricksHelper.isFinbricksPrikaz(d);
        final boolean finbricksVypis = FinbricksHelper.isFinbricksVypis(d);
        final boolean needValidTo =
            ((finbricksVypis && (d.getTokenVypisPlatiDo() == null)) ||
             (finbricksPrikaz && (d.getTokenPrikazPlatiDo() == null)));
        // Skipped during the saves that activateFinbricks and deactivateFinbricks run, because
        // they set bActiveActivation for that time.
        if (!this.bActiveActivation && needValidTo) {
            this.fillValidTo(d, (finbricksVypis && !finbricksPrikaz));
        }

        // The valid-to update cannot veto the save: fillValidTo shows its own errors and returns
        // nothing.
        return true;
    }

    private void fillValidTo(final Bsp vo, final boolean isVypisOnly) {
        // The helper call runs as a WSRunnableTask inside a progress process on the GUI frame, not
        // directly in the save.
        final WSProgressProcess pp = new WSProgressProcess(this.getGui().getFrame(), true);
        pp.setTask(new WSRunnableTask() {
            public void processRun() throws Throwable {
                // The helper is built on the business layer for BAN_AKT_ID and writes to the
                // logger it chooses for this account.
                final FinbricksHelper helper = new FinbricksHelper((DoklIntBLImpl) BspE.this.getVoBL().getVoBL(UctoFormConstants.BAN_AKT_ID));
                helper.setLogger(helper.getLoggerForUcet(vo));

                // updateByValidTo returns the Bsp records to persist; updateAndRefreshVo saves
                // them and reloads the form.
                final List<Bsp> bsps = helper.updateByValidTo(isVypisOnly, vo);
                BspE.this.updateAndRefreshVo(bsps);
            }
        });
        // An exception that leaves the progress process is logged and shown, and preSave still
        // returns true afterwards.
        try {
            pp.processAndCatchForeignExceptions();
        } catch (final Exception e) {
            LOG.error(e.getMessage(), e);
            WSHlaseni.showError(e.getMessage(), e);
        }
    }

    private void updateAndRefreshVo(final List<Bsp> bsps) throws WSDaoException {
        // An empty list changes nothing and skips the reload. Otherwise each record is updated in
        // turn and the form reloads once; a WSDaoException from any update stops the loop and
        // propagates before the reload.
        if (!bsps.isEmpty()) {
            for (final Bsp bsp : bsps) {
                this.getBspBL().update(bsp);
            }
            this.refreshVo();
        }
    }

    private boolean preSaveWithErrors(final Bsp bsp) {
        return true;
    }

    private boolean preSaveWithWarnings(final Bsp bsp) {
        // The series warning applies only to a new record. Example: a new bank record without
        // radaPrijem while prijem is supported gets it; a persistent record, or a missing series
        // for an unsupported direction, does not.
        if (!bsp.isPersistent() &&
                (((bsp.getRadaPrijem() == null) && (this.isPrijemSupported()))
                 || ((bsp.getRadaVydej() == null) && (this.isVydejSupported())))) {

            String msg;
            final Modul modul = this.getModul();
            // The message is chosen by module type; the three branches cover isBan, isPok and
            // isSkl.
            if (modul.isBan()) {
                msg = this.getMessage("bspBanNemaRadu", "Banka nemá vyplněnou dokladovou řadu."); //$NON-NLS-1$
            }
            else if (modul.isPok()) {
                msg = this.getMessage("bspPokNemaRadu", "Pokladna nemá vyplněnou dokladovou řadu."); //$NON-NLS-1$
            }
            else if (modul.isSkl()) {
                msg = this.getMessage("bspSklNemaRadu", "Sklad nemá vyplněnou dokladovou řadu."); //$NON-NLS-1$
            }
            else {
                throw new UnsupportedOperationException("TODO"); //$NON-NLS-1$
            }
            // askForPreSaveContinue lets the user go on despite the warning; declining makes
            // preSave return false.
            if (!this.askForPreSaveContinue(msg)) {
                return false;
            }
        }

        try {
            // Records whose format isFinbricksFormat rejects pass here without the BIC check.
            if (!FinbricksHelper.isFinbricksFormat(bsp)) {
                return true;
            }

            String msg = null;
            // A BIC that is null or only whitespace produces a warning the user can still
            // override.
            if (WSStringUtils.trimToNull(bsp.getBic()) == null) {
                msg = this.getMessage("finbricksEmptyBicCode", "Pro Finbricks je nutné vyplnit BIC."); //$NON-NLS-1$
            }

            return msg == null ? true : this.askForPreSaveContinue(msg);
        } catch (final Exception e) {
            WSHlaseni.showError(e.getMessage());
            return false;
        }
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // Empty
    }

    /**
     * Listens on bindedVoProperty, registered at the end of initEPanel.
     */
    private class BindedVoPCHL
                    implements
                        PropertyChangeListener
    {

        @Override
        public void propertyChange(@SuppressWarnings("unused") final PropertyChangeEvent evt)
        {
            // Ignores the event contents and rebuilds the token placeholders for the record bound
            // now.
            BspE.this.refreshTokenVisibleText();
        }
    }

    @FunctionalInterface
    public interface EditVo {
        void edit();
    }

    private void refreshTokenVisibleText() {
        // An empty string stands for no token; a non-blank token shows the bspTokenVyplnen label,
        // never the token itself. These values become the baseline that preSave compares the
        // fields against.
        this.aktTokenVypis = ""; //$NON-NLS-1$
        if (!WSValidationUtil.isBlank(this.getVo().getTokenVypis())) {
            this.aktTokenVypis = this.getLabelText("bspTokenVyplnen"); //$NON-NLS-1$
        }
        this.aktTokenPrikaz = ""; //$NON-NLS-1$
        if (!WSValidationUtil.isBlank(this.getVo().getTokenPrikaz())) {
            this.aktTokenPrikaz = this.getLabelText("bspTokenVyplnen"); //$NON-NLS-1$
        }

        // Overwrites whatever the user typed into the fields, so calling this before a save
        // discards an unsaved typed token.
        this.tokenVypisTF.setText(this.aktTokenVypis);
        this.tokenPrikazTF.setText(this.aktTokenPrikaz);
    }

    /**
     * Vytvoří a rozmístí komponenty formuláře.
     */
    private void initComponents() {
        // Every widget is created first and only then configured and laid out; postInitComponents
        // and the size helpers rely on all these fields being non-null.
        this.bodyPN = new JPanel();
        this.tabbedPane = new WSTabbedPane();
        this.bankaPN = new JPanel();
        this.bankaiPravyPN1 = new JPanel();
        this.ibanLB = new WSLabel();
        this.ibanTF = new WSTextField();
        this.besrIdLB = new WSLabel();
        this.besrIdIF = new WSIntegerField();
        this.bicLB = new WSLabel();
        this.bicTF = new WSTextField();
        this.primarniCH = new WSCheckBox();
        this.bankaLevyPN = new JPanel();
        this.bucLB = new WSLabel();
        this.bucTF = new WSTextField();
        this.smerKodLB = new WSLabel();
        this.smerKodCVF = new WSComboVOField();
        this.specSymLB = new WSLabel();
        this.specSymTF = new WSTextField();
        this.bankaTPN = new WSTabbedPane();
        this.infoBankaPN = new JPanel();
        final JPanel kontaktPN = new JPanel();
        this.emailTF = new WSTextField();
        this.wwwTF = new WSTextField();
        this.faxTF = new WSTextField();
        this.mobilTF = new WSTextField();
        this.telefonTF = new WSTextField();
        this.telefonLB = new WSLabel();
        this.mobilLB = new WSLabel();
        this.faxLB = new WSLabel();
        this.emailLB = new WSLabel();
        this.wwwLB = new WSLabel();
        this.adresaPN = new JPanel();
        this.uliceTF = new WSTextField();
        this.uliceLB = new WSLabel();
        this.pscLB = new WSLabel();
        this.pscTF = new WSTextField();
        this.mestoLB = new WSLabel();
        this.mestoTF = new WSTextField();
        this.statLB = new WSLabel();
        this.statCVB = new WSComboVOBox();
        this.nazBankyLB = new WSLabel();
        this.nazBankyTF = new WSTextField();
        this.menaBankyLB = new WSLabel();
        this.menaBankyCVB = new WSComboVOBox();
        this.infoEbankaPN = new JPanel();
        this.formatPN = new JPanel();
        this.elBanLB = new WSLabel();
        this.elBanPrikazLB = new WSLabel();
        this.elBanCVB = new WSComboVOBox();
        this.elBanPrikazCVB = new WSComboVOBox();
        this.prikPopisKlientCH = new WSCheckBox();
        this.prikPopisPopisCH = new WSCheckBox();
        this.dativeryInfoPN = new JPanel();
        this.dativeryTextLB = new WSLabel();
        this.dativeryLL = new WSLinkLabel();
        this.dativeryHeadLB = new WSLabel();
        this.dativeryIconLB = new WSLabel();
        this.additionalPN = new JPanel();
        this.zkrKlientaLB = new WSLabel();
        this.sloVypisLB = new WSLabel();
        this.sloPrikazLB = new WSLabel();
        this.vypisDuplLB = new WSLabel();
        this.sloPrikazCFF = new WSComboFileField();
        this.sloVypisCFF = new WSComboFileField();
        this.zkrKlientaTF = new WSTextField();
        this.vypisDuplCB = new WSLokCiselnikCB();
        this.priPrikazLB = new WSLabel();
        this.priVypisTF = new WSTextField();
        this.priPrikazTF = new WSTextField();
        this.priVypisLB = new WSLabel();
        this.fillerPN = new JPanel();
        this.onlinePN = new JPanel();
        this.tokenVypisLB = new WSLabel();
        this.tokenVypisTF = new WSTextField();
        this.tokenPrikazLB = new WSLabel();
        this.tokenPrikazTF = new WSTextField();
        this.aktivaceVypisyBTN = new WSButton();
        this.aktivacePrikazBTN = new WSButton();
        this.stahovatOdLB = new WSLabel();
        this.stahovatOdCDF = new WSComboDateField();
        this.uctoPN = new JPanel();
        this.uctoLPN = new JPanel();
        this.menaLB = new WSLabel();
        this.menaCVB = new WSComboVOBox();
        this.strediskoLB = new WSLabel();
        this.strediskoCVB = new WSComboVOBox();
        this.primUcetLB = new WSLabel();
        this.primUcetCVF = new WSComboVOField();
        this.textyPN = new JPanel();
        this.poznamTA = new WSTextArea();
        this.poznamLB = new WSLabel();
        this.popisLB = new WSLabel();
        this.popisTA = new WSTextArea();
        this.vybKlicePN = new JPanel();
        this.kliceLB = new WSLabel();
        this.kliceBT = new WSButton();
        this.kliceScrollPane = new JScrollPane();
        this.kliceList = new WSList();
        this.spravaPN = new JPanel();
        this.spravaPravyPN = new JPanel();
        this.spravaLevyPN = new JPanel();
        this.platiOdLB = new WSLabel();
        this.platiDoLB = new WSLabel();
        this.platiOdCVB = new WSComboVOBox();
        this.platiDoCVB = new WSComboVOBox();
        this.platiInfoLB = new WSLabel();
        this.automatickySkladCH = new WSCheckBox();
        this.eanKodLB = new WSLabel();
        this.eanKodTF = new WSTextField();
        this.vytvaretPreceneniCH = new WSCheckBox();
        this.testerPN = new JPanel();
        this.modulLB = new WSLabel();
        this.modulTF = new WSTextField();
        this.idLB = new WSLabel();
        this.idIF = new WSIntegerField();
        this.hlavniLevyPN = new JPanel();
        this.kodLB = new WSLabel();
        this.kodTF = new WSTextField();
        this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        this.nazvyTFs = new WSI18nCollapsableTextFields();
        this.nazvyILs = new WSI18nCollapsableLabels();
        this.radaPN = new JPanel();
        this.radaPrijemPN = new JPanel();
        this.radaPrijemLB = new WSLabel();
        this.radaPrijemCVB = new WSComboVOBox();
        this.radaVydejPN = new JPanel();
        this.radaVydejLB = new WSLabel();
        this.radaVydejCVB = new WSComboVOBox();
        this.bodyPN.setName("ePanel"); // NOI18N
        // Scroll layout keeps the outer tabs in one row with scroll arrows instead of wrapping
        // them into several rows.
        this.tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        this.tabbedPane.setName("tabbedPane"); // NOI18N
        // Absolute layout: each child is placed with setBounds in pixels. Example: the right bank
        // panel sits at x 385, y 10, 240 by 85, with its fields at x 80 in rows at y 0, 20, 40 and
        // 60.
        this.bankaPN.setLayout(null);
        this.bankaiPravyPN1.setLayout(null);
        this.ibanLB.setText("IBAN: ");
        this.bankaiPravyPN1.add(this.ibanLB);
        this.ibanLB.setBounds(0, 0, 70, 20);
        this.bankaiPravyPN1.add(this.ibanTF);
        this.ibanTF.setBounds(80, 0, 160, 20);
        this.besrIdLB.setText("BESR-ID: ");
        this.bankaiPravyPN1.add(this.besrIdLB);
        this.besrIdLB.setBounds(0, 40, 70, 20);
        // The BESR-ID field is read-only in the form; postInitComponents only binds it.
        this.besrIdIF.setEditable(false);
        this.bankaiPravyPN1.add(this.besrIdIF);
        this.besrIdIF.setBounds(80, 40, 160, 20);
        this.bicLB.setText("BIC: ");
        this.bankaiPravyPN1.add(this.bicLB);
        this.bicLB.setBounds(0, 20, 70, 20);
        this.bankaiPravyPN1.add(this.bicTF);
        this.bicTF.setBounds(80, 20, 160, 20);
        this.primarniCH.setText("Primární účet");
        this.bankaiPravyPN1.add(this.primarniCH);
        this.primarniCH.setBounds(80, 60, 160, 20);
        this.bankaPN.add(this.bankaiPravyPN1);
        this.bankaiPravyPN1.setBounds(385, 10, 240, 85);
        this.bankaLevyPN.setLayout(null);
        this.bucLB.setText("Číslo účtu: ");
        this.bankaLevyPN.add(this.bucLB);
        this.bucLB.setBounds(0, 0, 110, 20);
        this.bucTF.setText("123456789012345");
        this.bankaLevyPN.add(this.bucTF);
        this.bucTF.setBounds(110, 0, 160, 20);
        this.smerKodLB.setText("Kód banky:");
        this.bankaLevyPN.add(this.smerKodLB);
        this.smerKodLB.setBounds(0, 20, 110, 20);
        this.bankaLevyPN.add(this.smerKodCVF);
        this.smerKodCVF.setBounds(110, 20, 115, 20);
        this.specSymLB.setText("Spec. symbol: ");
        this.bankaLevyPN.add(this.specSymLB);
        this.specSymLB.setBounds(0, 40, 110, 20);
        this.bankaLevyPN.add(this.specSymTF);
        this.specSymTF.setBounds(110, 40, 115, 20);
        this.bankaPN.add(this.bankaLevyPN);
        // The left account panel sits at x 15 and the right one at x 385, both at y 10 with height
        // 85, leaving the area from y 95 for the nested tab pane.
        this.bankaLevyPN.setBounds(15, 10, 275, 85);
        this.infoBankaPN.setLayout(null);
        // The contact panel gets a preferred size, but its place comes from setBounds because
        // infoBankaPN has no layout manager.
        kontaktPN.setPreferredSize(new Dimension(0, 150));
        kontaktPN.setLayout(null);
        kontaktPN.add(this.emailTF);
        this.emailTF.setBounds(80, 60, 160, 20);
        kontaktPN.add(this.wwwTF);
        this.wwwTF.setBounds(80, 80, 160, 20);
        kontaktPN.add(this.faxTF);
        this.faxTF.setBounds(80, 40, 160, 20);
        kontaktPN.add(this.mobilTF);
        this.mobilTF.setBounds(80, 20, 160, 20);
        kontaktPN.add(this.telefonTF);
        this.telefonTF.setBounds(80, 0, 160, 20);
        this.telefonLB.setText("Telefon: ");
        kontaktPN.add(this.telefonLB);
        this.telefonLB.setBounds(0, 0, 80, 20);
        this.mobilLB.setText("Mobil: ");
        kontaktPN.add(this.mobilLB);
        this.mobilLB.setBounds(0, 20, 80, 20);
        this.faxLB.setText("Fax: ");
        kontaktPN.add(this.faxLB);
        this.faxLB.setBounds(0, 40, 80, 20);
        this.emailLB.setText("Email: ");
        kontaktPN.add(this.emailLB);
        this.emailLB.setBounds(0, 60, 80, 20);
        this.wwwLB.setText("Www: ");
        kontaktPN.add(this.wwwLB);
        this.wwwLB.setBounds(0, 80, 80, 20);
        this.infoBankaPN.add(kontaktPN);
        kontaktPN.setBounds(370, 10, 245, 105);
        this.adresaPN.setLayout(null);
        this.adresaPN.add(this.uliceTF);
        this.uliceTF.setBounds(100, 20, 215, 20);
        this.uliceLB.setText("Ulice: ");
        this.adresaPN.add(this.uliceLB);
        this.uliceLB.setBounds(0, 20, 100, 20);
        this.pscLB.setText("PSČ: ");
        this.adresaPN.add(this.pscLB);
        this.pscLB.setBounds(0, 40, 100, 20);
        this.adresaPN.add(this.pscTF);
        this.pscTF.setBounds(100, 40, 50, 20);
        this.mestoLB.setText("Město: ");
        this.adresaPN.add(this.mestoLB);
        this.mestoLB.setBounds(160, 40, 55, 20);
        this.adresaPN.add(this.mestoTF);
        this.mestoTF.setBounds(215, 40, 100, 20);
        this.statLB.setText("Stát: ");
        this.adresaPN.add(this.statLB);
        this.statLB.setBounds(0, 60, 100, 20);
        this.adresaPN.add(this.statCVB);
        this.statCVB.setBounds(100, 60, 130, 20);
        this.nazBankyLB.setText("Název: ");
        this.adresaPN.add(this.nazBankyLB);
        this.nazBankyLB.setBounds(0, 0, 100, 20);
        this.adresaPN.add(this.nazBankyTF);
        this.nazBankyTF.setBounds(100, 0, 215, 20);
        this.menaBankyLB.setText("Měna banky:");
        this.adresaPN.add(this.menaBankyLB);
        this.menaBankyLB.setBounds(0, 80, 100, 20);
        this.adresaPN.add(this.menaBankyCVB);
        this.menaBankyCVB.setBounds(100, 80, 130, 20);
        this.infoBankaPN.add(this.adresaPN);
        this.adresaPN.setBounds(10, 10, 315, 105);
        // Nested bank tabs are added in the order Informace o bance, Elektronická banka, Online;
        // customizeTabs later shows or hides them.
        this.bankaTPN.addTab("Informace o bance", this.infoBankaPN);
        // GridBag rows on this tab: formats in row 0, the DATIVERY info in row 1, file settings in
        // row 2 and a filler in row 99.
        this.infoEbankaPN.setLayout(new GridBagLayout());
        this.elBanLB.setText("Formát: ");
        this.elBanPrikazLB.setText("Formát příkazy:");
        this.prikPopisKlientCH.setText("Název protistrany v textu příkazu");
        this.prikPopisPopisCH.setText("Popis dokladu v textu příkazu");
        // Labels form one column, followed by the two format combos, each with a checkbox 20 px
        // after it; the Vypis row carries the klient checkbox and the Prikaz row the popis
        // checkbox.
        final GroupLayout formatPNLayout = new GroupLayout(this.formatPN);
        this.formatPN.setLayout(formatPNLayout);
        formatPNLayout
                        .setHorizontalGroup(formatPNLayout
                                        .createParallelGroup(
                                                        GroupLayout.LEADING)
                                        .add(formatPNLayout
                                                        .createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(formatPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.elBanPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        120,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.elBanLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        125,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(formatPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING,
                                                                                        false)
                                                                        .add(formatPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.elBanCVB,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        159,
                                                                                                        Short.MAX_VALUE)
                                                                                        .add(20, 20, 20)
                                                                                        .add(this.prikPopisKlientCH,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        310,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(formatPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.elBanPrikazCVB,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE)
                                                                                        .add(20, 20, 20)
                                                                                        .add(this.prikPopisPopisCH,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        310,
                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                        .addContainerGap(64,
                                                                        Short.MAX_VALUE)));
        formatPNLayout
                        .setVerticalGroup(formatPNLayout
                                        .createParallelGroup(
                                                        GroupLayout.LEADING)
                                        .add(formatPNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(formatPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.elBanLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.elBanCVB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.prikPopisKlientCH,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .add(formatPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.elBanPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.elBanPrikazCVB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.prikPopisPopisCH,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addContainerGap(
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)));
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // ipadx and ipady widen and heighten the panel beyond its minimum size; NORTHWEST keeps it
        // in the top left corner of its cell.
        gridBagConstraints.ipadx = 63;
        gridBagConstraints.ipady = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.infoEbankaPN.add(this.formatPN, gridBagConstraints);

        this.dativeryLL.setHorizontalAlignment(SwingConstants.LEFT);
        // Derives a bold font from the current style with a bitwise OR, so an existing italic
        // style is kept.
        this.dativeryHeadLB.setFont(this.dativeryHeadLB.getFont().deriveFont(
                        this.dativeryHeadLB.getFont().getStyle() | Font.BOLD));
        final GroupLayout dativeryInfoPNLayout = new GroupLayout(
                        this.dativeryInfoPN);
        this.dativeryInfoPN.setLayout(dativeryInfoPNLayout);
        dativeryInfoPNLayout
                        .setHorizontalGroup(dativeryInfoPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(dativeryInfoPNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(this.dativeryIconLB,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        16,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(dativeryInfoPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(dativeryInfoPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.dativeryLL,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(365,
                                                                                                        365,
                                                                                                        365))
                                                                        .add(dativeryInfoPNLayout
                                                                                        .createParallelGroup(
                                                                                                        GroupLayout.LEADING)
                                                                                        .add(this.dativeryTextLB,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE)
                                                                                        .add(dativeryInfoPNLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .add(this.dativeryHeadLB,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        179,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                        .add(0,
                                                                                                                        0,
                                                                                                                        Short.MAX_VALUE))))
                                                        .add(12, 12, 12)));
        dativeryInfoPNLayout
                        .setVerticalGroup(dativeryInfoPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(dativeryInfoPNLayout.createSequentialGroup()
                                                        .add(dativeryInfoPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING,
                                                                                        false)
                                                                        .add(this.dativeryHeadLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        16,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.dativeryIconLB,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        0,
                                                                                        Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.dativeryTextLB,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        14,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.dativeryLL,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addContainerGap(
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 10;
        // A negative ipady of -5 makes the DATIVERY info row 5 px shorter than its minimum height.
        gridBagConstraints.ipady = -5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.infoEbankaPN.add(this.dativeryInfoPN, gridBagConstraints);

        this.zkrKlientaLB.setText("Název klienta: ");
        this.sloVypisLB.setText("Složka pro výpisy: ");
        this.sloPrikazLB.setText("Složka pro  příkazy: ");
        this.vypisDuplLB.setText("Kontrolovat duplicitu:");
        this.priPrikazLB.setText("přípona: ");
        this.priVypisLB.setText("přípona: ");
        final GroupLayout additionalPNLayout = new GroupLayout(this.additionalPN);
        this.additionalPN.setLayout(additionalPNLayout);
        additionalPNLayout
                        .setHorizontalGroup(additionalPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(additionalPNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(additionalPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(additionalPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.zkrKlientaLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        125,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(5, 5, 5)
                                                                                        .add(this.zkrKlientaTF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(additionalPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.sloVypisLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        125,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(5, 5, 5)
                                                                                        .add(this.sloVypisCFF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        330,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(20, 20, 20)
                                                                                        .add(this.priVypisLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        70,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(0, 0, 0)
                                                                                        .add(this.priVypisTF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        70,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(additionalPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.sloPrikazLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        125,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(5, 5, 5)
                                                                                        .add(this.sloPrikazCFF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        330,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(20, 20, 20)
                                                                                        .add(this.priPrikazLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        70,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(0, 0, 0)
                                                                                        .add(this.priPrikazTF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        70,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(additionalPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.vypisDuplLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        210,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(0, 0, 0)
                                                                                        .add(this.vypisDuplCB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        245,
                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                        .addContainerGap(64,
                                                                        Short.MAX_VALUE)));
        additionalPNLayout
                        .setVerticalGroup(additionalPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(additionalPNLayout.createSequentialGroup()
                                                        .add(14, 14, 14)
                                                        .add(additionalPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.zkrKlientaLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.zkrKlientaTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .add(10, 10, 10)
                                                        .add(additionalPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.sloVypisLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.sloVypisCFF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.priVypisLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.priVypisTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .add(additionalPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.sloPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.sloPrikazCFF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.priPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.priPrikazTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .add(10, 10, 10)
                                                        .add(additionalPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.vypisDuplLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.vypisDuplCB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addContainerGap(
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 58;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 5 px bottom inset separates the file settings from the filler row below.
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        this.infoEbankaPN.add(this.additionalPN, gridBagConstraints);

        this.fillerPN.setOpaque(false);

        final GroupLayout fillerPNLayout = new GroupLayout(this.fillerPN);
        this.fillerPN.setLayout(fillerPNLayout);
        fillerPNLayout.setHorizontalGroup(
            fillerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        fillerPNLayout.setVerticalGroup(
            fillerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        // gridy 99 places the filler below every other row; with vertical fill and weighty 1.0 it
        // takes all spare height and keeps the other rows at the top.
        gridBagConstraints.gridy = 99;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        this.infoEbankaPN.add(this.fillerPN, gridBagConstraints);

        this.bankaTPN.addTab("Elektronická banka", this.infoEbankaPN);

        this.tokenVypisLB.setText("Token pro výpisy:");
        this.tokenPrikazLB.setText("Token pro příkazy:");

        this.aktivaceVypisyBTN.setText("Aktivovat");
        // The listener only delegates to aktivaceVypisyBTNActionPerformed; the Prikaz button below
        // delegates to its own handler the same way.
        this.aktivaceVypisyBTN.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                BspE.this.aktivaceVypisyBTNActionPerformed(evt);
            }
        });

        this.aktivacePrikazBTN.setText("Aktivovat");
        this.aktivacePrikazBTN.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                BspE.this.aktivacePrikazBTNActionPerformed(evt);
            }
        });

        this.stahovatOdLB.setText("Stahovat od:");

        final GroupLayout onlinePNLayout = new GroupLayout(this.onlinePN);
        this.onlinePN.setLayout(onlinePNLayout);
        // Labels form one column; the token fields stretch (the Vypis field prefers 431 px) with
        // their buttons after them, and the date field stays fixed at 140 px.
        onlinePNLayout
                        .setHorizontalGroup(onlinePNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(onlinePNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(onlinePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.tokenVypisLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.tokenPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.stahovatOdLB, GroupLayout.PREFERRED_SIZE, 
                                                                                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(onlinePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(onlinePNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(onlinePNLayout
                                                                                                        .createParallelGroup(
                                                                                                                        GroupLayout.LEADING)
                                                                                                        .add(this.tokenVypisTF,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        431,
                                                                                                                        Short.MAX_VALUE)
                                                                                                        .add(this.tokenPrikazTF,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        Short.MAX_VALUE))
                                                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                                                        .add(onlinePNLayout
                                                                                                        .createParallelGroup(
                                                                                                                        GroupLayout.LEADING)
                                                                                                        .add(this.aktivaceVypisyBTN,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                        .add(this.aktivacePrikazBTN,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                        .add(onlinePNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.stahovatOdCDF,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        140,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(0,
                                                                                                        0,
                                                                                                        Short.MAX_VALUE)))));
        // Token rows align on the text baseline; the trailing gap of at least 171 px pushes the
        // rows to the top.
        onlinePNLayout
                        .setVerticalGroup(onlinePNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(onlinePNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(onlinePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.BASELINE)
                                                                        .add(this.tokenVypisLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.tokenVypisTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.aktivaceVypisyBTN,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(onlinePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.BASELINE)
                                                                        .add(this.tokenPrikazLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.tokenPrikazTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.aktivacePrikazBTN,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(onlinePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.TRAILING)
                                                                        .add(this.stahovatOdLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.stahovatOdCDF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addContainerGap(171,
                                                                        Short.MAX_VALUE)));
        this.bankaTPN.addTab("Online", this.onlinePN);

        this.bankaPN.add(this.bankaTPN);
        // The nested tab pane fills the lower part of the Banka tab at y 95, below the two account
        // panels, 690 by 290 px.
        this.bankaTPN.setBounds(10, 95, 690, 290);

        this.tabbedPane.addTab("Banka", this.bankaPN);

        // The Účtování tab uses absolute positions like the Banka tab; primUcet, stredisko and
        // mena are stacked at y 0, 20 and 40.
        this.uctoPN.setLayout(null);
        this.uctoLPN.setLayout(null);
        this.menaLB.setText("Měna dokladu: ");
        this.uctoLPN.add(this.menaLB);
        this.menaLB.setBounds(0, 40, 130, 20);
        this.uctoLPN.add(this.menaCVB);
        this.menaCVB.setBounds(130, 40, 160, 20);
        this.strediskoLB.setText("Středisko: ");
        this.uctoLPN.add(this.strediskoLB);
        this.strediskoLB.setBounds(0, 20, 130, 20);
        this.uctoLPN.add(this.strediskoCVB);
        this.strediskoCVB.setBounds(130, 20, 160, 20);
        this.primUcetLB.setText("Primární účet: ");
        this.uctoLPN.add(this.primUcetLB);
        this.primUcetLB.setBounds(0, 0, 130, 20);
        this.uctoLPN.add(this.primUcetCVF);
        this.primUcetCVF.setBounds(130, 0, 110, 20);
        this.uctoPN.add(this.uctoLPN);
        this.uctoLPN.setBounds(45, 20, 335, 85);
        this.tabbedPane.addTab("Účtování", this.uctoPN);

        this.textyPN.setLayout(null);
        this.textyPN.add(this.poznamTA);
        this.poznamTA.setBounds(100, 135, 550, 120);
        this.poznamLB.setText("Poznámka: ");
        this.textyPN.add(this.poznamLB);
        this.poznamLB.setBounds(10, 135, 90, 20);
        this.popisLB.setText("Popis: ");
        this.textyPN.add(this.popisLB);
        this.popisLB.setBounds(10, 10, 90, 20);
        this.textyPN.add(this.popisTA);
        this.popisTA.setBounds(100, 10, 550, 115);
        this.tabbedPane.addTab("Texty", this.textyPN);

        this.kliceLB.setText("Výběrové klíče: ");
        this.kliceBT.setText("Vyber");
        // Horizontal wrap lays the keys out in rows, and with no horizontal scrollbar the list can
        // only scroll vertically.
        this.kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        this.kliceScrollPane.setViewportView(this.kliceList);
        final GroupLayout vybKlicePNLayout = new GroupLayout(this.vybKlicePN);
        this.vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout
                        .setHorizontalGroup(vybKlicePNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(vybKlicePNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(vybKlicePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING,
                                                                                        false)
                                                                        .add(this.kliceLB,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)
                                                                        .add(this.kliceBT,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        179,
                                                                                        Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.kliceScrollPane,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        206,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addContainerGap(396,
                                                                        Short.MAX_VALUE)));
        vybKlicePNLayout
                        .setVerticalGroup(vybKlicePNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(vybKlicePNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(vybKlicePNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.kliceScrollPane,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        103,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(vybKlicePNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.kliceLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                                                                        .add(this.kliceBT,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                        .add(27, 27, 27)));
        this.tabbedPane.addTab("Výběrové klíče", this.vybKlicePN);

        this.spravaPN.setLayout(null);
        this.spravaPravyPN.setLayout(null);
        this.spravaPN.add(this.spravaPravyPN);
        this.spravaPravyPN.setBounds(450, 110, 130, 40);
        this.spravaLevyPN.setLayout(null);
        this.platiOdLB.setText("Platnost od: ");
        this.spravaLevyPN.add(this.platiOdLB);
        this.platiOdLB.setBounds(0, 50, 60, 20);
        this.platiDoLB.setText("Platnost do: ");
        this.spravaLevyPN.add(this.platiDoLB);
        this.platiDoLB.setBounds(260, 50, 60, 20);
        this.spravaLevyPN.add(this.platiOdCVB);
        this.platiOdCVB.setBounds(70, 50, 150, 20);
        this.spravaLevyPN.add(this.platiDoCVB);
        this.platiDoCVB.setBounds(330, 50, 150, 20);
        // Placeholder hint only; postInitComponents always replaces it, because bSprava is true on
        // both init paths.
        this.platiInfoLB.setText("<html>Platnost se udává v účetních obdobích, pro neomezenou platnost nechte pole nevyplněné.</html>");
        this.spravaLevyPN.add(this.platiInfoLB);
        this.platiInfoLB.setBounds(0, 0, 350, 40);
        this.spravaPN.add(this.spravaLevyPN);
        this.spravaLevyPN.setBounds(10, 10, 570, 80);
        this.automatickySkladCH.setText("Nove zboží automaticky přidávat na tento sklad");
        this.spravaPN.add(this.automatickySkladCH);
        this.automatickySkladCH.setBounds(10, 110, 380, 20);
        this.eanKodLB.setText("GLN místa dodání:");
        this.spravaPN.add(this.eanKodLB);
        this.eanKodLB.setBounds(10, 130, 160, 20);
        this.spravaPN.add(this.eanKodTF);
        this.eanKodTF.setBounds(180, 130, 160, 20);
        this.vytvaretPreceneniCH.setText("Vytvářet přecenění při inicializaci účetního období");
        this.spravaPN.add(this.vytvaretPreceneniCH);
        this.vytvaretPreceneniCH.setBounds(10, 90, 380, 20);
        this.tabbedPane.addTab("Správa", this.spravaPN);

        this.testerPN.setLayout(null);
        this.modulLB.setText("Modul: ");
        this.testerPN.add(this.modulLB);
        this.modulLB.setBounds(10, 30, 50, 20);
        // Tester fields are read-only and are bound only when testPanels is set.
        this.modulTF.setEditable(false);
        this.testerPN.add(this.modulTF);
        this.modulTF.setBounds(60, 30, 160, 20);
        this.idLB.setText("ID: ");
        this.testerPN.add(this.idLB);
        this.idLB.setBounds(10, 10, 50, 20);
        this.idIF.setEditable(false);
        this.testerPN.add(this.idIF);
        this.idIF.setBounds(60, 10, 160, 20);
        // Outer tab order: Banka, Účtování, Texty, Výběrové klíče, Správa, TesterPane;
        // initSizeForWindowsOrLinux measures the first of them.
        this.tabbedPane.addTab("TesterPane", this.testerPN);

        this.kodLB.setText("Kód: ");

        // The header puts the code label over the nazvy labels, the code field over the nazvy
        // fields, and the flags and icon 61 px wide at the right.
        final GroupLayout hlavniLevyPNLayout = new GroupLayout(this.hlavniLevyPN);
        this.hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout
                        .setHorizontalGroup(hlavniLevyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING,
                                                        hlavniLevyPNLayout.createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .add(hlavniLevyPNLayout
                                                                                        .createParallelGroup(
                                                                                                        GroupLayout.LEADING)
                                                                                        .add(this.kodLB,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        60,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                        .add(this.nazvyILs,
                                                                                                        0,
                                                                                                        0,
                                                                                                        Short.MAX_VALUE))
                                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                                        .add(hlavniLevyPNLayout
                                                                                        .createParallelGroup(
                                                                                                        GroupLayout.TRAILING)
                                                                                        .add(this.nazvyTFs,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE)
                                                                                        .add(this.kodTF,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        Short.MAX_VALUE))
                                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                                        .add(this.nazvyFIs,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        61,
                                                                                        GroupLayout.PREFERRED_SIZE)));
        hlavniLevyPNLayout
                        .setVerticalGroup(hlavniLevyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(hlavniLevyPNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(hlavniLevyPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.BASELINE)
                                                                        .add(this.kodTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                        .add(this.kodLB,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(hlavniLevyPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(hlavniLevyPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(this.nazvyILs,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        33,
                                                                                                        Short.MAX_VALUE)
                                                                                        .addContainerGap())
                                                                        .add(this.nazvyFIs,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)
                                                                        .add(this.nazvyTFs,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE))));
        this.radaPrijemLB.setText("Dokl.řada  - příjem: ");
        // Each series row is its own panel, so postInitComponents can hide a whole row with one
        // setVisible call.
        final GroupLayout radaPrijemPNLayout = new GroupLayout(this.radaPrijemPN);
        this.radaPrijemPN.setLayout(radaPrijemPNLayout);
        radaPrijemPNLayout
                        .setHorizontalGroup(radaPrijemPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(radaPrijemPNLayout.createSequentialGroup()
                                                        .add(this.radaPrijemLB,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        125,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.radaPrijemCVB,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        133,
                                                                        Short.MAX_VALUE)
                                                        .addContainerGap()));
        radaPrijemPNLayout
                        .setVerticalGroup(radaPrijemPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, this.radaPrijemCVB,
                                                        0,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, this.radaPrijemLB,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE));

        this.radaVydejLB.setText("Dokl.řada - výdej: ");

        final GroupLayout radaVydejPNLayout = new GroupLayout(this.radaVydejPN);
        this.radaVydejPN.setLayout(radaVydejPNLayout);
        radaVydejPNLayout
                        .setHorizontalGroup(radaVydejPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(radaVydejPNLayout.createSequentialGroup()
                                                        .add(this.radaVydejLB,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        125,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.radaVydejCVB,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        133,
                                                                        Short.MAX_VALUE)
                                                        .addContainerGap()));
        radaVydejPNLayout
                        .setVerticalGroup(radaVydejPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(this.radaVydejLB,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        18,
                                                        GroupLayout.PREFERRED_SIZE)
                                        .add(this.radaVydejCVB,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE));

        // radaPN stacks the prijem row over the vydej row; hiding one leaves the other at the top
        // of the panel.
        final GroupLayout radaPNLayout = new GroupLayout(this.radaPN);
        this.radaPN.setLayout(radaPNLayout);
        radaPNLayout
                        .setHorizontalGroup(radaPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(radaPNLayout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(radaPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(this.radaPrijemPN,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)
                                                                        .add(this.radaVydejPN,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE))
                                                        .addContainerGap()));
        radaPNLayout
                        .setVerticalGroup(radaPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(radaPNLayout.createSequentialGroup()
                                                        .add(6, 6, 6)
                                                        .add(this.radaPrijemPN,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.radaVydejPN,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                        .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)));

        // The body puts the header and radaPN side by side above tabbedPane, which prefers 430 px
        // height and grows with the form.
        final GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
        this.bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout
                        .setHorizontalGroup(bodyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(bodyPNLayout
                                                        .createSequentialGroup()
                                                        .addContainerGap()
                                                        .add(bodyPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(GroupLayout.TRAILING,
                                                                                        bodyPNLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .add(this.hlavniLevyPN,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        Short.MAX_VALUE)
                                                                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                                                                        .add(this.radaPN,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                        .addContainerGap())
                                                                        .add(this.tabbedPane,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE))));
        bodyPNLayout
                        .setVerticalGroup(bodyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(bodyPNLayout.createSequentialGroup()
                                                        .add(bodyPNLayout
                                                                        .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                        .add(bodyPNLayout
                                                                                        .createSequentialGroup()
                                                                                        .add(5, 5, 5)
                                                                                        .add(this.radaPN,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(this.hlavniLevyPN,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(this.tabbedPane,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        430,
                                                                        Short.MAX_VALUE)
                                                        .addContainerGap()));
        // The form holds only bodyPN; it stretches horizontally, and vertically keeps its
        // preferred height with a flexible gap below.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                        GroupLayout.LEADING).add(layout.createSequentialGroup()
                        .add(this.bodyPN,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(
                        GroupLayout.LEADING).add(layout.createSequentialGroup()
                        .add(this.bodyPN,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)));
    }

    /**
     * Registers access for one token kind: the suppliers read the format and the token of the
     * record, edit stores the new value, editStahovatOd runs an extra fill and scope is passed to
     * the helper.
     */
    private void activateFinbricks(final Bsp vo, final Supplier<ElBanFormat> formatSupplier, final Supplier<String> tokenSupplier,
                final BiConsumer<Bsp, String> edit,
                final EditVo editStahovatOd,
                final String scope)
    {
        // A record that isFinbricks rejects for this format gets a warning and nothing is saved or
        // changed.
        if (!FinbricksHelper.isFinbricks(vo, formatSupplier)) {
            WSHlaseni.showWarning(this.getMessage("notAvailableForAccount", //$NON-NLS-1$
                                                  "Pro použití Finbricks je nutné zvolit formát Finbricks, vyplnit BIC a IBAN. " + //$NON-NLS-1$
                                                  "Banka je identifikována pomocí BIC, musí být podporovaná.")); //$NON-NLS-1$
            return;
        }

        // For a bank isVerifiedBank does not confirm, the user may go on or stop; stopping leaves
        // the record untouched.
        if (!FinbricksHelper.isVerifiedBank(vo)) {
            final String msg = this.getMessage(
                            "finbricksBankaNeoverena", //$NON-NLS-1$
                            "Správná funkčnost Finbricks napojení s touto bankou nebyla ověřena!\\n" + //$NON-NLS-1$
                            "Sledujte případné chyby při stahování online výpisů, resp. odesílání příkazů."); //$NON-NLS-1$
            if (!this.askForPreSaveContinue(msg)) {
                return;
            }
        }
        // A missing IBAN is filled in before the save; a failed save stops activation before any
        // helper is created.
        this.getBspBL().fillIbanIfMissing(vo);
        if (!this.saveVo()) {
            return;
        }
        // The helper is built on the business layer for BAN_AKT_ID and logs to the logger it
        // chooses for this account.
        final FinbricksHelper helper = new FinbricksHelper((DoklIntBLImpl) this.getVoBL().getVoBL(UctoFormConstants.BAN_AKT_ID));
        helper.setLogger(helper.getLoggerForUcet(vo));

        // The client id is generated before the token check and becomes the stored token value
        // once the browser step finishes.
        final String clientId = helper.generateClientId();

        // Only an empty token starts a registration; with a token present the method ends after
        // the save above.
        if (WSStringUtils.trimToNull(tokenSupplier.get()) == null) {
            final WSProgressProcess pp = new WSProgressProcess(this.getGui().getFrame(), true);
            pp.setTask(new WSRunnableTask() {
                public void processRun() throws Throwable {
                    // The callback is an https address on the host and port of the client, passed
                    // to the helper together with the redirect request.
                    final String callbackUrl = "https://" +  //$NON-NLS-1$
                                    TalreTroClient.getHostAndPort() +
                                    "/flexi-cdn/success.html?app=finbricks"; //$NON-NLS-1$

                    // The redirect URL combines the client id, the online provider code of the
                    // account, the scope and the callback, and it is opened in the system browser.
                    final String url = helper.obtainRedirectUrl(clientId,
                                    helper.providerCodeOnline(vo),
                                    scope, callbackUrl);
                    WSDesktopUtil.launchBrowser(url);
                }
            });
            try {
                // After the progress process returns, edit stores clientId as the token, the extra
                // fill runs and the record is saved with bActiveActivation set; an exception from
                // any step skips the rest and is logged and shown.
                pp.processAndCatchForeignExceptions();

                edit.accept(vo, clientId);

                editStahovatOd.edit();
                vo.setDirty(true);
                // bActiveActivation makes preSave skip fillValidTo for this save; it is set back
                // to false right after.
                this.bActiveActivation = true;
                this.saveVo();
                this.bActiveActivation = false;
            } catch (final Exception e) {
                BspE.LOG.error(e.getMessage(), e);
                WSHlaseni.showError(e.getMessage(), e);
            }
        }
    }

    /**
     * Revokes access for one token kind and, when revocation succeeds or the user agrees, updates
     * the affected records for deactivation.
     */
    private void deactivateFinbricks(final Bsp vo, final Supplier<ElBanFormat> formatSupplier, final Supplier<String> supplier,
                final String scope)
    {
        if (!FinbricksHelper.isFinbricks(vo, formatSupplier)) {
            WSHlaseni.showWarning(this.getMessage("notAvailableForAccount", //$NON-NLS-1$
                                                  "Pro použití Finbricks je nutné zvolit formát Finbricks, vyplnit BIC a IBAN. " + //$NON-NLS-1$
                                                  "Banka je identifikována pomocí BIC, musí být podporovaná.")); //$NON-NLS-1$
            return;
        }
        this.getBspBL().fillIbanIfMissing(vo);
        // The flag is reset in finally, so a failed or throwing save does not leave preSave
        // skipping fillValidTo.
        try {
            this.bActiveActivation = true;
            if (!this.saveVo()) {
                return;
            }
        } finally {
            this.bActiveActivation = false;
        }
        // Without a stored token there is nothing to revoke, and the method ends after the save.
        if (WSStringUtils.trimToNull(supplier.get()) != null) {
            final FinbricksHelper helper = new FinbricksHelper((DoklIntBLImpl) this.getVoBL().getVoBL(UctoFormConstants.BAN_AKT_ID));
            helper.setLogger(helper.getLoggerForUcet(vo));

            // AtomicBoolean serves as a mutable holder the anonymous task can set, because
            // captured locals must be effectively final.
            final AtomicBoolean deleteToken = new AtomicBoolean();
            final WSProgressProcess pp = new WSProgressProcess(this.getGui().getFrame(), true);
            pp.setTask(new WSRunnableTask() {
                public void processRun() throws Throwable {
                    deleteToken.set(helper.revokeToken(supplier.get()));
                }
            });
            try {
                // An exception from the revocation is logged and shown; deleteToken then stays
                // false, which leads to the confirmation below.
                pp.processAndCatchForeignExceptions();
            } catch (final Exception e) {
                BspE.LOG.error(e.getMessage(), e);
                WSHlaseni.showError(e.getMessage(), e);
            }
            // Example: revokeToken returns false or throws; the user is asked, and Yes still
            // removes the token locally.
            if (!deleteToken.get()) {
                final String msg = this
                    .getMessage("cancelFinbricksTokenNoSuccess", //$NON-NLS-1$
                        "Nepodařilo se potvrdit zrušení přístupu 3. strany. Přejete si token smazat?"); //$NON-NLS-1$
                final int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
                if (result == JOptionPane.YES_OPTION) {
                    deleteToken.set(true);
                }
            }
            if (deleteToken.get()) {
                // Only the AISP scope counts as Vypis; the Prikaz button passes AISP_PISP, which
                // gives false.
                final boolean isVypis = "AISP".equals(scope); //$NON-NLS-1$
                try {
                    // The helper returns the records to change for the deactivation; a
                    // WSBusinessException is logged and shown and the records stay unchanged.
                    final List<Bsp> bsps = helper.updateForDeactivation(isVypis, vo);
                    this.updateAndRefreshVo(bsps);
                } catch (final WSBusinessException e) {
                    BspE.LOG.error(e.getMessage(), e);
                    WSHlaseni.showError(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Handler for the Vypis button: with no stored token it activates, otherwise it asks whether
     * to revoke; the placeholders are rebuilt at the end either way.
     */
    private void aktivaceVypisyBTNActionPerformed(final ActionEvent evt)
    {
        final Bsp vo = this.getVo();
        // With no record bound the click does nothing.
        if (vo == null) {
            return;
        }

        if (WSStringUtils.trimToNull(vo.getTokenVypis()) == null) {
            // Passes the Vypis getter and setter, the stahovatVypisOd fill and the AISP scope.
            this.activateFinbricks(vo, vo::getElBanFormatVypis, vo::getTokenVypis, Bsp::setTokenVypis,
                    () -> this.getBspBL().fillStahovatVypisOdIfMissing(vo), "AISP"); //$NON-NLS-1$
            // Set even when activateFinbricks returned early, so later saves in this form do not
            // offer to delete the Vypis token after a format change.
            this.bTokenVypisChanged = true;
        }
        else {
            final String msg = this
                .getMessage("cancelFinbricksToken", //$NON-NLS-1$
                    "Opravdu si přejete zrušit přístup 3. strany?"); //$NON-NLS-1$
            // Only Yes deactivates; No, Cancel or closing the dialog keep the token.
            final int i = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == i) {
                this.deactivateFinbricks(vo, vo::getElBanFormatVypis, vo::getTokenVypis, "AISP"); //$NON-NLS-1$
            }
        }
        // Rebuilding the placeholders also resets the baseline that preSave compares the Vypis and
        // Prikaz fields against.
        this.refreshTokenVisibleText();
    }

    /**
     * Handler for the Prikaz button, with the same flow as the Vypis handler but for the Prikaz
     * format and token.
     */
    private void aktivacePrikazBTNActionPerformed(final ActionEvent evt)
    {
        final Bsp vo = this.getVo();
        if (vo == null) {
            return;
        }

        if (WSStringUtils.trimToNull(vo.getTokenPrikaz()) == null) {
            // Prikaz activation uses the AISP_PISP scope and a no-op as the extra fill, so no
            // download date is set.
            this.activateFinbricks(vo, vo::getElBanFormatPrikaz, vo::getTokenPrikaz, Bsp::setTokenPrikaz, () -> {}, "AISP_PISP"); //$NON-NLS-1$
            // Like the Vypis case, set regardless of the activation outcome, which suppresses the
            // Prikaz token question in preSave.
            this.bTokenPrikazChanged = true;
        }
        else {
            final String msg = this
                .getMessage("cancelFinbricksToken", //$NON-NLS-1$
                    "Opravdu si přejete zrušit přístup 3. strany?"); //$NON-NLS-1$
            final int i = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == i) {
                // Deactivation with AISP_PISP makes deactivateFinbricks call updateForDeactivation
                // with isVypis false.
                this.deactivateFinbricks(vo, vo::getElBanFormatPrikaz, vo::getTokenPrikaz, "AISP_PISP"); //$NON-NLS-1$
            }
        }
        // The placeholders now reflect whether a Prikaz or Vypis token is stored after the
        // button's work.
        this.refreshTokenVisibleText();
    }
}
