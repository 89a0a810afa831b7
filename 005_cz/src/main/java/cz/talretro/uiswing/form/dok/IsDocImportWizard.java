/*
 * Swing wizard that imports an ISDOC electronic invoice file (.isdoc, .isdocx or .pdf) as an
 * invoice document (DoklFak), either received or, when the module reports isFav, issued. The outer
 * pane builds six step panels and hands them to the inner IsDocImportWizardForm. Its next() picks
 * a handler from the current panel index: read and check the file, choose type and series, then
 * optionally assign warehouses, advances and tax advance documents before saveDoklad stores the
 * document. IsDocHelper keeps the parsed file and the candidate lists between steps. The fields
 * doklad, bUlozen and validationListener carry results between the steps and back to showForm,
 * which then refreshes the owner list or opens an unsaved document in the editor.
 * importIsDocFromDirectory runs one wizard per matching file in a folder and moves accepted files
 * elsewhere.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.CollectingValidationResultListener;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.dok.OdpocetZalohArrayConstants;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.OpenUrlListener;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.TypUcOp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The outer pane owns the step components, the editor form and the business layer, and it is meant
 * to be shown through showForm, which moves its panels into an IsDocImportWizardForm window. Both
 * the constructor and importIsDocFromDirectory create a fresh instance per imported file.
 */
public class IsDocImportWizard extends WSFormPane implements OdpocetZalohArrayConstants {

    private static final Logger LOG = LoggerFactory.getLogger(IsDocImportWizard.class);
    /**
     * Height in pixels above which a generated row list is wrapped in a scroll pane. It equals the
     * fixed 200-pixel height that initComponents gives skladyPN, zalohyPN and zddsPN, so a longer
     * list scrolls instead of being clipped.
     */
    private static final int MAX_LIST_HEIGHT = 200;
    /**
     * Column widths shared by the header labels and by every generated advance or tax advance row,
     * so rows line up under their headers: code 90, variable symbol 90, amount 80, selected
     * document 90 and select button 80 pixels.
     */
    private static final int ZAL_KOD_WIDTH = 90;
    private static final int ZAL_VS_WIDTH = 90;
    private static final int ZAL_SUM_WIDTH = 80;
    private static final int ZAL_VYBRANY_WIDTH = 90;
    private static final int ZAL_BT_WIDTH = 80;

    /**
     * Editor form created in the constructor. Its business layer becomes bl, otevriNovyDoklad
     * opens unsaved documents in it, and dispose releases it.
     */
    private final DoklFakEB doklEB;
    private final DoklFakBLImpl bl;
    private final IsDocHelper helper;
    /**
     * Document built by readDoklad. It stays null until the type step succeeds, and once set, a
     * later pass through that step reuses it instead of reading the file again.
     */
    private DoklFak doklad;
    /**
     * Collects validation results while it is attached to the base service. It is attached only
     * inside readDoklad and saveDoklad, and both remove it again in their finally blocks.
     */
    private final CollectingValidationResultListener validationListener = new CollectingValidationResultListener();
    /**
     * True only after createVoAndParujIsDoc succeeded in saveDoklad. showForm uses it to choose
     * between refreshing the owner list and opening the editor, and saveDoklad's finally block
     * uses it to decide whether the document number is put back.
     */
    private boolean bUlozen;
    /**
     * Taken from bl.getModul().isFav(). It switches the firm label, which party's IČO is compared,
     * the series and accounting operation forms, the movement type used for series preselection,
     * and whether showForm opens an unsaved document.
     */
    private final boolean bImportAsFav;
    
    /**
     * Creates the editor form and the helper for the chosen module, then builds and localizes the
     * components; the editor form is fixed for the life of the pane.
     */
    public IsDocImportWizard(WSGUIPanel gui, WSFormPane ownerForm) throws WSAccessDeniedException {
        super(gui, ownerForm);
        setTitle(getDialogText("isDocImportTitle"));
        // FAP_AKT_ID is used by default; an owner that is a DoklFakB supplies its own form id, so
        // the editor and its business layer match the list the wizard was opened from. A null
        // owner, as in importIsDocFromDirectory, keeps the default.
        int formId = UctoFormConstants.FAP_AKT_ID;
        if(ownerForm instanceof DoklFakB) {
            formId = ownerForm.getFormInfo().getId();
        }
        this.doklEB = (DoklFakEB) WSFormFactory.createEditorForm(formId, ownerForm);
        this.bl = doklEB.getDoklFakBL();
        bImportAsFav = bl.getModul().isFav();
        this.helper = new IsDocHelper(bl, bImportAsFav);
        // initComponents must run first, because postInitComponents configures the fields that it
        // creates and would otherwise hit null references.
        initComponents();
        postInitComponents();
    }

    @Override
    public void dispose() {
        // The editor form is released only when it exists and is not yet disposed; the pane itself
        // is disposed afterwards in every case.
        if(doklEB != null && !doklEB.isDisposed()) {
            doklEB.dispose();
        }
        super.dispose();
    }

    private void postInitComponents() {
        // The Czech default texts set in initComponents are replaced with localized ones; the firm
        // label key depends on the import direction.
        localizeLabel(welcomeLB, "isDocImportWizardWelcome");
        info1TP.setText(getLabelText("isDocImportWizardInfo1"));
        localizeLabel(souborLB, "isDocImportWizardSoubor");
        info2TP.setText(getLabelText("isDocImportWizardInfo2"));
        localizeLabel(firmaLB, bImportAsFav ? "isDocImportWizardFirmaFav" : "isDocImportWizardFirma");
        localizeLabel(castkaLB, "isDocImportWizardCastka");
        infoTypDoklTP.setText(getLabelText("isDocImportWizardInfoTypDokl"));
        localizeLabel(typDokladuLB, "isDocImportWizardTypDokl");
        localizeLabel(radaDokladuLB, "isDocImportWizardRadaDokl");
        info3TP.setText(getLabelText("isDocImportWizardInfo3"));
        localizeLabel(sklKodLB, "isDocImportWizardKodPol");
        localizeLabel(sklSkladLB, "isDocImportWizardSklad");
        info4TP.setText(getLabelText("isDocImportWizardInfo4"));
        localizeLabel(zalKodLB, "isDocImportWizardZalKod");
        localizeLabel(zalVsLB, "isDocImportWizardZalVs");
        localizeLabel(zalCastkaLB, "isDocImportWizardZalCastka");
        localizeLabel(zalVybranyLB, "isDocImportWizardZalVyber");
        // Header labels get the shared column widths again, so they stay aligned with the rows
        // that initZalohaPanel and initZddPanel build later.
        zalKodLB.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, zalKodLB.getPreferredSize().height));
        zalVsLB.setPreferredSize(new Dimension(ZAL_VS_WIDTH, zalVsLB.getPreferredSize().height));
        zalCastkaLB.setPreferredSize(new Dimension(ZAL_SUM_WIDTH, zalCastkaLB.getPreferredSize().height));
        zalVybranyLB.setPreferredSize(new Dimension(ZAL_VYBRANY_WIDTH, zalVybranyLB.getPreferredSize().height));
        info5TP.setText(getLabelText("isDocImportWizardInfo5"));
        localizeLabel(zddKodLB, "isDocImportWizardZalKod");
        localizeLabel(zddVsLB, "isDocImportWizardZalVs");
        localizeLabel(zddCastkaLB, "isDocImportWizardZalCastka");
        localizeLabel(zddVybranyLB, "isDocImportWizardZalVyber");
        zddKodLB.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, zddKodLB.getPreferredSize().height));
        zddVsLB.setPreferredSize(new Dimension(ZAL_VS_WIDTH, zddVsLB.getPreferredSize().height));
        zddCastkaLB.setPreferredSize(new Dimension(ZAL_SUM_WIDTH, zddCastkaLB.getPreferredSize().height));
        zddVybranyLB.setPreferredSize(new Dimension(ZAL_VYBRANY_WIDTH, zddVybranyLB.getPreferredSize().height));
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        WSUISwingUtil.setHeader1ForLabel(finishLB, true);
        // The three combo boxes are bound to their forms but do not load data on their own;
        // setTypDokladuK fills them once the file's document type code is known.
        typDokladuCVB.setFormId(UctoFormConstants.FAP_TYP_ID);
        typDokladuCVB.setAutoLoadingEnabled(false);
        radaDokladuCVB.setFormId(UctoFormConstants.FAP_RADY_ID);
        radaDokladuCVB.setAutoLoadingEnabled(false);
        typUcOpCVB.setFormId(UctoFormConstants.CIS_TYPUCOP_FAP_ID);
        typUcOpCVB.setAutoLoadingEnabled(false);
        // Every change of the selected type resynchronizes the accounting operation and series
        // combos through typDokladuActionPerformed.
        typDokladuCVB.getVOBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                typDokladuActionPerformed();
            }
        });
        // The chooser offers the same three extensions that importIsDocFromDirectory picks up. The
        // start folder comes from the importDirectory setting, which accept() writes after a
        // successful import.
        souborCFF.getFileChooser().setFileFilter(new WSFileFilter(new String[]{"isdoc", "isdocx", "pdf"}, WSConfig.getLabelTitle("isDocImportWizardFileFilter", "Elektronická faktura ISDOC")));
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String defaultDir = settingsHelper.getInitialDataDirectory("importDirectory");
        souborCFF.setCurrentDirectory(defaultDir);
    }

    /**
     * Keeps the dependent combos in line with the selected type. An accounting type enables the
     * operation combo and preselects its getTypUcOpVydej value; any other type disables and clears
     * it. The series gets the preferred one for the type. With no type, both combos are cleared.
     * It runs from the type listener and at the end of setTypDokladuK.
     */
    private void typDokladuActionPerformed() {
        TypDokl selTypDokl = (TypDokl)typDokladuCVB.getVOBox().getSelectedItem();
        if (selTypDokl != null) {
            if (selTypDokl.isUcetni()) {
                typUcOpCVB.getVOBox().setEnabled(true);
                typUcOpCVB.getVOBox().setSelectedItem(selTypDokl.getTypUcOpVydej());
            }
            else {
                typUcOpCVB.getVOBox().setEnabled(false);
                typUcOpCVB.getVOBox().setSelectedItem(null);
            }
            radaDokladuCVB.getVOBox().setSelectedItem(getPreselectedRadu(selTypDokl));
        }
        else {
            typUcOpCVB.getVOBox().setSelectedItem(null);
            radaDokladuCVB.getVOBox().setSelectedItem(null);
        }
    }

    /**
     * Asks bl for the preferred series of the type for the current user. The movement type is
     * "typPohybu.prijem" when importing as fav and "typPohybu.vydej" otherwise; the first argument
     * is always passed as null.
     */
    private Rada getPreselectedRadu(TypDokl td) {
        return bl.getPreferredRadu(null, td, bImportAsFav ? "typPohybu.prijem" : "typPohybu.vydej", ((UctoProject)getProject()).getUzivatel());
    }

    /**
     * Shows the wizard and, once it returns, copies its accepted state and acts on the outcome of
     * the import.
     */
    @Override
    public WSFormWindowAPI showForm() {
        // A new wizard window receives the step panels of this pane; the finish button is not
        // forced to be visible.
        WSWizardForm wizard = new IsDocImportWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(panels.getComponents());
        wizard.setFinishAlwaysVisible(false);
        wizard.showImage();
        // A preset path, as set by setSelectedFile, triggers next() before the window is shown, so
        // nextFromFilePanel runs at once. Because the window is not yet showing, an IČO mismatch
        // then leaves the wizard on the first panel without asking.
        if(!WSValidationUtil.isBlank(souborCFF.getFileField().getText())) {
            wizard.next();
        }
        WSFormWindowAPI formWindow = wizard.showForm();
        // The accepted state is copied to this pane after showForm returns, so callers such as
        // importIsDocFromDirectory can read isAccepted on the pane.
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if(accept) {
            // A saved document is selected in the refreshed owner list. For non-fav imports, a
            // document that is still transient is opened in the editor instead, so the user can
            // finish it by hand.
            if(bUlozen) {
                refreshOwnerForm();
            }
            else if (!bImportAsFav && doklad.isTransient()) {
                otevriNovyDoklad(doklad);
            }
        }
        return formWindow;
    }

    /**
     * Opens the editor on the imported, unsaved document. The supplier bank connection is replaced
     * by the stored record loaded by its id, and the editor is told it was opened from this
     * import. A PolDoklValidator is added to check items before save, and a document number is
     * filled before display. Business errors are only logged, in which case the editor is not
     * shown.
     */
    private void otevriNovyDoklad(DoklFak doklad) {
        try {
            BanSpoj banSpojDod = doklad.getBanSpojDod();
            if(banSpojDod != null) {
                BanSpojBLImpl banSpojBL = (BanSpojBLImpl)bl.getVoBL(UctoFormConstants.ADR_BAN_ID);
                BanSpoj byPk = banSpojBL.findByPk(banSpojDod.getId());
                doklad.setBanSpojDod(byPk);
            }
            doklEB.setOpenFromImportIsDoc(this);
            doklEB.newVo(doklad);
            doklEB.addpolDoklBeforeSaveValidator(new PolDoklValidator<>((PolDoklBLImpl)bl.getPolDoklBL()));
            bl.fillCisloDokladu(doklad);
            doklEB.showForm();
        }
        catch (WSBusinessException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Lets the user create the missing firm in the address editor. It returns true when the editor
     * was accepted and the firm got an id above -1; on a successful reload by id the firm is also
     * set on doklad. Otherwise it clears the supplier bank connection and returns false, and
     * nextFromTypDoklPanel then stays on its step.
     */
    private boolean otevriNovyAdresar(Adresar adresar, List<BanSpoj> banSpoj) {
        try {
            WSFormE adresarEB = WSFormFactory.createEditorForm(UctoFormConstants.ADR_FIR_ID, getOwnerForm());
            // Imported bank connections are attached to the new firm only when the user may create
            // bank connections. The first one also fills the document's supplier bank while none
            // is set.
            if(banSpoj != null && bl.getProject().hasCreatePrivilege(UctoFormConstants.ADR_BAN_ID)) {
                for(BanSpoj spoj : banSpoj) {
                    spoj.setFirma(adresar);
                    adresar.getBankovniSpojeni().add(spoj);
                    if(doklad.getBanSpojDod() == null) {
                        bl.fillBanSpojDod(doklad, spoj);                    
                    }
                }
            }
            adresarEB.newVo(adresar);
            adresarEB.showForm();
            if(adresarEB.isAccepted() && adresar.getId() > -1) {
                AdresarBLImpl adrBL = (AdresarBLImpl)bl.getVoBL(UctoFormConstants.ADR_FIR_ID);
                try {
                    // The firm is reloaded by primary key so the document refers to the stored
                    // record rather than the edited instance.
                    adresar = adrBL.findByPk(adresar.getId());
                    doklad.setFirma(adresar);
                    return true;
                }
                catch (WSDaoException e) {
                    return true;
                }
            }
            doklad.setBanSpojDod(null);
        }
        catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Stores each imported bank connection under the given firm through the bank connection
     * business layer, and the first one fills the document's supplier bank when it is empty. A
     * null or empty list does nothing. A DAO error ends the loop and propagates, and connections
     * stored before it remain.
     */
    private void createNewBanSpoj(List<BanSpoj> banSpojs, Adresar adresar, DoklFak doklad) throws WSDaoException {
        if(banSpojs != null && !banSpojs.isEmpty()) {
            BanSpojBLImpl banSpojBL = (BanSpojBLImpl)bl.getVoBL(UctoFormConstants.ADR_BAN_ID);
            for(BanSpoj banSpoj : banSpojs) {
                banSpoj.setFirma(adresar);
                banSpojBL.create(banSpoj);
                if(doklad.getBanSpojDod() == null) {
                    bl.fillBanSpojDod(doklad, banSpoj);
                }
            }
        }
    }

    /**
     * Loads the combos for the type step from the file's document type code and reports whether
     * loading worked. Types are filtered by typDoklK, while accounting operations and series are
     * read in full.
     */
    private boolean setTypDokladuK(String typDokladuK) {
        try {
            WSFilters.WSFilter typFilter = WSFilters.eq("typDoklK", typDokladuK);
            List<TypDokl> td = bl.getTypDoklBL().readTO(typFilter);
            typDokladuCVB.setData(td);
            // When more than one type matches, the selection is cleared so the user has to pick
            // one; nextFromTypDoklPanel refuses to continue without a type.
            if(td.size() > 1) {
                typDokladuCVB.getVOBox().setSelectedItem(null);
            }
            int typUcOpFormId = UctoFormConstants.CIS_TYPUCOP_FAP_ID;
            int radaFormId = UctoFormConstants.FAP_RADY_ID;
            // The issued direction reads the accounting operations and series of the FAV forms
            // instead of the FAP ones.
            if(bImportAsFav) {
                typUcOpFormId = UctoFormConstants.CIS_TYPUCOP_FAV_ID;
                radaFormId = UctoFormConstants.FAV_RADY_ID;
            }
            TypUcOpBLImpl typUcObBL = (TypUcOpBLImpl)bl.getVoBL(typUcOpFormId);
            typUcOpCVB.setData(typUcObBL.readAll());
            RadaBLImpl radaBL = (RadaBLImpl)bl.getVoBL(radaFormId);
            radaDokladuCVB.setData(radaBL.readAll());
            // Called explicitly so the operation and series combos reflect whichever type is
            // selected after loading.
            typDokladuActionPerformed();
            return true;
        }
        catch (WSDaoException ex) {
            String errMsg = getMessage("formDaoException", "Nastal problém v komunikaci s datovým zdrojem.");
            WSHlaseni.showError(errMsg, ex);
            return false;
        }
    }

    /**
     * Builds doklad from the parsed file with the chosen type and accounting operation while
     * validationListener is attached. On a reported error doklad keeps its previous value. That
     * value is null, since the only caller runs this for a null doklad, so nextFromTypDoklPanel
     * stops on its step.
     */
    private void readDoklad(TypDokl td, TypUcOp tuo) {
        try {
            bl.getBaseService().addSharedListener(validationListener);
            doklad = helper.createFakFromIsDoc(td, tuo);
        }
        catch (WSXMLUncorrectException ex) {
            String errMsg = getMessage("isDocImportWizardSouborPoskozen", "Vybraný soubor se nepodařilo zpracovat. Pravděpodobně je poškozen.");
            WSHlaseni.showError(errMsg, ex);
            return;
        }
        catch (WSDaoException ex) {
            String errMsg = getMessage("formDaoException", "Nastal problém v komunikaci s datovým zdrojem.");
            WSHlaseni.showError(errMsg, ex);
            return;
        }
        catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage(), ex);
            return;
        }
        finally {
            bl.getBaseService().removeSharedListener(validationListener);
        }
    }

    /**
     * Document built by the wizard; null until the type step has read it.
     */
    public DoklFak getNactenyDoklad() {
        return doklad;
    }

    /**
     * Only an owner that is a browse form is refreshed, after which the saved document is selected
     * by its id.
     */
    public void refreshOwnerForm() {
        if(getOwnerForm() instanceof WSFormB) {
            WSTableBController tbc = ((WSFormB)getOwnerForm()).getTableBController();
            tbc.refreshData();
            tbc.selectVoById(doklad.getId());
        }
    }

    /**
     * Pairing information gathered by the helper; saveDoklad passes the same object to
     * createVoAndParujIsDoc.
     */
    public ParovaniInfo getParovaniInfo() {
        return helper.getParovaniInfo();
    }

    /**
     * The path text of the file field. saveDoklad passes it when storing and pairing the document,
     * and accept() saves its folder.
     */
    public String getImportedFile() {
        return souborCFF.getFileField().getText();
    }

    /**
     * Used by importIsDocFromDirectory. A non-blank value makes showForm run the first step
     * automatically.
     */
    public void setSelectedFile(String file) {
        souborCFF.getFileField().setText(file);
    }

    /**
     * Resolves a target folder. A null input gives null, and a relative path is appended to
     * parent: parent /data/in with "imported" gives /data/in/imported. A missing folder is created
     * with mkdir, one level only, and only when create is true. The path is returned when it then
     * is a directory; otherwise, including when it names an existing file, null is returned.
     */
    public static String getMoveToDirectory(File parent, String moveToS, boolean create) {
        if(moveToS == null) return null;
        File moveTo = new File(moveToS);
        if(!moveTo.isAbsolute()) {
            moveTo = new File(parent.getPath() + File.separator + moveTo.getPath());
        }
        if(!moveTo.exists() && create && moveTo.mkdir()) return moveTo.getPath();
        if(moveTo.isDirectory()) return moveTo.getPath();
        return null;
    }
    
    /**
     * Vytvoří a otevře formulář pro importy ve formátu isDoc
     * @param gui GUI
     * @param dirS Adresář, ze kterého se mají načíst importované faktury
     * @param moveToS Adresář, do kterého se mají přesunout jména načtených souborů. Může být absolutní i relativní (k dirS)
     */
    public static void importIsDocFromDirectory(WSGUIPanel gui, String dirS, String moveToS) {
        // listFiles returns null for a path that is not a readable directory, and the null check
        // below then skips all work.
        File dir = new File(dirS);
        File[] isdocs = dir.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                // Upper-casing the name makes the extension test case-insensitive, so
                // invoice.IsDoc and scan.pdf both match.
                String jm = pathname.getName().toUpperCase();
                return jm.endsWith(".ISDOC") || jm.endsWith(".ISDOCX") || jm.endsWith(".PDF");
            }
        });
        if(isdocs != null && isdocs.length > 0) {
            // The configured target is used only if it already exists. Otherwise an "imported"
            // subfolder of the source folder is created. If that also fails, moveToS stays null
            // and imported files are left where they are.
            moveToS = getMoveToDirectory(dir, moveToS, false);
            if(moveToS == null) {
                moveToS = getMoveToDirectory(dir, "imported", true);
            }
            for(File isdoc : isdocs) {
                IsDocImportWizard isiw = null;
                try {
                    // A fresh wizard per file with no owner, so the constructor falls back to
                    // FAP_AKT_ID and showForm refreshes nothing.
                    isiw = new IsDocImportWizard(gui, null);
                    boolean show = true;
                    try {
                        // The file is read ahead only to skip files whose recipient IČO is not the
                        // company's; this check uses the recipient regardless of the fav
                        // direction. Read errors are logged and leave show true, so the wizard
                        // opens and reports the problem during its own read.
                        isiw.helper.readIsDoc(isdoc.getAbsolutePath());
                        show = isiw.helper.isPrijemceIcNase();
                    }
                    catch (WSXMLUncorrectException | IOException | WSBusinessException ex) {
                        LOG.error(ex.getMessage(), ex);
                    }
                    if(show) {
                        isiw.setSelectedFile(isdoc.getAbsolutePath());
                        isiw.showForm();
                        // Only accepted imports are moved, keeping their file name, into the
                        // resolved target folder.
                        if(isiw.isAccepted() && moveToS != null) {
                            isdoc.renameTo(new File(moveToS + File.separator + isdoc.getName()));
                        }
                    }
                }
                catch (WSAccessDeniedException ex) {
                    WSHlaseni.showError(ex.getLocalizedMessage());
                }
                finally {
                    // Disposes the wizard, and through dispose its editor form, also after an
                    // access error.
                    if(isiw != null) isiw.dispose();
                }
            }
        }

    }

    /**
     * Wizard window that drives the steps. Removing empty optional panels shifts the panel
     * indices, so next() maps the current index and three presence flags to a step handler. Each
     * handler checks its input, saves through saveDoklad when no later optional step remains, and
     * calls super.next() itself.
     */
    private final class IsDocImportWizardForm extends WSWizardForm {

        /**
         * Presence flags of the warehouse, advance and tax advance steps. They stay true until
         * nextFromTypDoklPanel removes an empty step. They drive the index mapping in next() and
         * decide in saveDoklad whether assignments are applied.
         */
        boolean skladPanel = true;
        boolean zalohaPanel = true;
        boolean zddPanel = true;
        /**
         * Item to its warehouse combo; filled by initSkladPanel and read by nextFromSkladPanel.
         */
        private Map<PolFak, WSComboBox> skladyCB;
        /**
         * Imported advance to the chosen stored advance. vyberZaloha and the preselection in
         * initZalohaPanel both keep each stored advance assigned to at most one imported advance.
         */
        private Map<IsDocHelper.ZalohaInfo, DoklFak> zalohy;
        /**
         * Select button to its row's imported advance, and imported advance to the read-only code
         * field of its row; both are used to update rows after a selection.
         */
        private Map<WSButton, IsDocHelper.ZalohaInfo> zalohyBT;
        private Map<IsDocHelper.ZalohaInfo, WSTextField> zalohyTF;
        /**
         * Tax advance document code from the file to the chosen stored document, plus matching
         * button and field maps. They are kept one-to-one in the same way as the advance maps.
         */
        private Map<String, DoklFak> zdd;
        private Map<WSButton, String> zddBT;
        private Map<String, WSTextField> zddTF;

        private IsDocImportWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        /**
         * Applies deductions and rounding, fills the number, validates and stores the document. It
         * then writes the outcome to the finish panel. On early failures the window is closed
         * instead.
         */
        private void saveDoklad() {
            Optional<String> msg = helper.optDuplicitniDokladError(doklad);
            // A duplicate message followed by anything but Yes closes the window without saving.
            if (msg.isPresent() && !askForPreSaveContinue(msg.get())) {
                super.dispose();
                return;
            }
            try {
                // Deductions are applied only when every imported advance has an assignment. A
                // partial selection, which nextFromZalohaPanel lets the user confirm, deducts
                // nothing. Tax advance documents follow the same rule.
                if(zalohaPanel && zalohy.size() == helper.getZalohyImport().size()) {
                    helper.odpoctiZalohy(doklad, zalohy);
                }
                if(zddPanel && zdd.size() == helper.getZddImport().size()) {
                    helper.odpoctiZdd(doklad, zdd);
                }
                // Automatic rounding is generated after both deductions have changed the document.
                helper.generujAutoZaokrPoOdpoctu(doklad);
            }
            catch (WSBusinessException ex) {
                LOG.error(ex.getLocalizedMessage(), ex);
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                super.dispose();
                return;
            }
            try {
                try {
                    bl.getBaseService().addSharedListener(validationListener);
                    // Series, number and variable symbol are filled from the selected series
                    // before validation. If the save does not happen, the finally block hands the
                    // number back through putBackCisloDokladu when bl allows it.
                    helper.fillRaduCisloDokladuAVarSym(doklad, (Rada)radaDokladuCVB.getVOBox().getSelectedItem());
                    bl.validateForService(doklad);
                    // Collected warnings are listed for confirmation. Declining leaves the
                    // document unsaved, and the finish panel then shows the warning text with the
                    // document code.
                    if (!validationListener.getWarnings().isEmpty() && !showWarningAndAskContinue(validationListener.getWarnings())) {
                        bUlozen = false;
                        localizeLabel(finishLB, "isDocImportWizardKonecVarovani");
                        finishInfoTP.setText(getLabelText("isDocImportWizardKonecVarovaniInfo", new Object[] { doklad.getKod() }));
                        return;
                    }
                    // Stores the document and pairs it using the helper's pairing info and the
                    // source file path.
                    bl.createVoAndParujIsDoc(doklad, helper.getParovaniInfo(), getImportedFile());
                    bUlozen = true;
                    // Cancel is disabled after a successful save. The success text is set as HTML,
                    // and its links are opened by OpenUrlListener.
                    stornoBT.setEnabled(false);
                    localizeLabel(finishLB, "isDocImportWizardKonecUspech");
                    finishInfoTP.setContentType("text/html");
                    finishInfoTP.setText(getLabelText("isDocImportWizardKonecUspechInfo", new Object[] { doklad.getKod() }));
                    finishInfoTP.addHyperlinkListener(new OpenUrlListener());
                }
                catch (WSBusinessException ex) {
                    bUlozen = false;
                    LOG.error(ex.getLocalizedMessage(), ex);
                    showError(ex, validationListener);
                    localizeLabel(finishLB, "isDocImportWizardKonecChyba");
                    finishInfoTP.setText(getLabelText("isDocImportWizardKonecChybaInfo", new Object[] { doklad.getKod() }));
                }
            } finally {
                // The listener is detached in every case. A number is put back only when nothing
                // was saved and bl allows it, and a failure to put it back is only logged.
                bl.getBaseService().removeSharedListener(validationListener);
                if(!bUlozen && bl.canPutBackCisloDokladu(doklad)) {
                    try {
                        bl.putBackCisloDokladu(doklad);
                    } catch (WSDaoLocalizedException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            }
        }

        /**
         * Builds the error window text: a heading line, the line from getErrorMessage and, when
         * warnings were collected, a blank separator, the "Varování" heading and one line per
         * warning.
         */
        private void showError(WSBusinessException exception, CollectingValidationResultListener listener) {
            String title = bl.getLabelText("isDocImportWizardKonecChyba");
            List<String> content = new ArrayList<String>();
            content.add(bl.getLabelText("isDocImportWizardKonecChyba")+":");
            content.add(getErrorMessage(exception));
            if (!listener.getWarnings().isEmpty()) {
                content.add("\n");
                content.add(bl.getMessage("varovani", "Varování")+":");
                content.addAll(getWarningsText(listener.getWarnings()));
            }
            WSAbstractImportController.showTextAreaWindow(this, "isdoc", content, title, 1500, 30, 1, "");
        }

        /**
         * Error text with its details. For a validation exception, the property name is joined in
         * front with ":", so property kod gives "- kod:" followed by the message. Every result
         * starts with "- ".
         */
        private String getErrorMessage(WSBusinessException exception) {
            String error = WSUIUtil.concatDetailMessage(exception.getLocalizedMessage(), exception);
            if (exception instanceof WSValidationException) {
                WSValidationException validationException = (WSValidationException)exception;
                error = WSStringUtils.joinNotEmpty(":", validationException.getPropertyName(), error);
            }
            error = "- " + error;
            return error;
        }

        /**
         * Shows the warnings with a question, and returns true only when the dialog result equals
         * JOptionPane.YES_OPTION.
         */
        private boolean showWarningAndAskContinue(List<WSValidationResultEvent> warnings) {
            List<String> warningContent = getWarningsText(warnings);
            String title = bl.getMessage("varovani", "Varování");
            String question = bl.getMessage("isDocImportWizardContainsWarnings", "Import obsahuje následující varování. Chcete pokračovat?");
            int result = WSAbstractImportController.showTextAreaWindow(this, "isdoc", warningContent, title, 1500, 30, 3, question );
            return JOptionPane.YES_OPTION == result;
        }

        /**
         * One line per warning: "- " followed by path and property name concatenated, joined to
         * the message with ": ".
         */
        private List<String> getWarningsText(List<WSValidationResultEvent> warnings) {
            List<String> warningContent = new ArrayList<String>();
            for (WSValidationResultEvent warning : warnings) {
                warningContent.add("- " + WSStringUtils.joinNotEmpty(": ", warning.getPath() + warning.getPropertyName(), warning.getMessage()));
            }
            return warningContent;
        }

        /**
         * vrátí TRUE pokud uživatel chce pokračovat
         */
        public boolean askForPreSaveContinue(String message) {
            message += "\n" + getMessage("formPreSaveChcesUlozit", "Chcete pokračovat?");
            int result = WSHlaseni.showConfirm(this, message,JOptionPane.YES_NO_CANCEL_OPTION);
            return result == JOptionPane.YES_OPTION;
        }
        
        /**
         * Rebuilds the warehouse step with one row per item: its code and a combo of its allowed
         * warehouses. Each combo is left unselected so the user has to choose.
         */
        private void initSkladPanel(Map<PolFak, List<Bsp>> sklady) {
            skladyCB = new HashMap<PolFak, WSComboBox>();
            skladyPN.removeAll();
            JPanel skladyInPN = new JPanel();
            skladyInPN.setLayout(new BoxLayout(skladyInPN, BoxLayout.PAGE_AXIS));
            for(PolFak polFak : sklady.keySet()) {
                WSLabel label = new WSLabel(polFak.getKod());
                WSComboBox combo = new WSComboBox();
                combo.setData(sklady.get(polFak));
                combo.setSelectedItem(null);
                JPanel polPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
                polPN.add(label);
                polPN.add(combo);
                skladyInPN.add(polPN);
                skladyCB.put(polFak, combo);
            }
            // A list taller than MAX_LIST_HEIGHT goes into a scroll pane filling skladyPN; a
            // shorter one sits at its top.
            if(skladyInPN.getPreferredSize().height > MAX_LIST_HEIGHT) {
                skladyPN.add(new JScrollPane(skladyInPN),BorderLayout.CENTER);
            }
            else {
                skladyPN.add(skladyInPN,BorderLayout.PAGE_START);
            }
        }

        /**
         * Tests whether a stored tax advance document can cover the imported items of one document
         * code. With checkVs set, the variable symbols must match first. It then compares the
         * remaining amount with the sum of the items.
         */
        private boolean overZdd(List<IsDocHelper.ZalohaInfo> zddsImp, DoklFak zdd, boolean checkVs, ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc) {
            // The variable symbol is compared only with the first imported item of the group.
            if (checkVs && !WSValidationUtil.equals(zdd.getVarSym(), zddsImp.get(0).getVarSym())) {
                return false;
            }

            // The remaining getSumBezDph must be at least the summed getSumZkl values (foreign
            // currency when isCiziMena). Remaining 1000 with items 600 and 300 gives 900, which
            // passes; items 600 and 500 give 1100, which fails.
            BigDecimal zbyvaKOdpoctu = zbyvaOdpoc.getSumBezDph();
            BigDecimal importKOdpoctu = zddsImp.stream()
                    .map(z -> z.getSumZkl(helper.isCiziMena()))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);

            return WSMath.ge(zbyvaKOdpoctu, importKOdpoctu);
        }

        /**
         * Lets the user pick a stored advance for the imported advance of the pressed row. The
         * imported amount is taken in foreign currency when the document uses one.
         */
        private void vyberZaloha(WSButton src) {
            IsDocHelper.ZalohaInfo info = zalohyBT.get(src);
            double castkaInfo = (helper.isCiziMena() ? info.getSumCelkemMen() : info.getSumCelkem()).doubleValue();
            int formId = UctoFormConstants.FAP_AKT_NP_ID;
            try {
                // The loop repeats until the user cancels the browser or picks an advance that
                // covers the amount.
                while (true) {
                    DoklFakNonPagedB vyberB = (DoklFakNonPagedB) WSFormFactory.createBrowserForm(formId, getOwnerForm(), true);
                    vyberB.setData(new ArrayList<DoklFak>(helper.getZalohy().keySet()));
                    vyberB.showForm();
                    if (vyberB.isAccepted()) {
                        DoklFak vybrano = vyberB.getVo();
                        Double[] zbyvaOdpArr = helper.getZalohy().get(vybrano);
                        // The remaining deductible amount is the sum of the four array parts. For
                        // example, 500 + 300 + 0 + 200 = 1000 accepts an imported advance of 800
                        // but not 1200; a rejected choice shows a warning and reopens the browser.
                        double zbyvaOdp = zbyvaOdpArr[0] + zbyvaOdpArr[1] + zbyvaOdpArr[2] + zbyvaOdpArr[3];
                        if (zbyvaOdp >= castkaInfo) {
                            zalohyTF.get(info).setText(vybrano.getKod());
                            IsDocHelper.ZalohaInfo remove = null;
                            // Any other row holding the same stored advance loses it and has its
                            // field cleared, which keeps the assignments one-to-one.
                            for (IsDocHelper.ZalohaInfo zalInfo : zalohy.keySet()) {
                                if (zalInfo != info && zalohy.get(zalInfo) == vybrano) {
                                    remove = zalInfo;
                                }
                            }
                            if (remove != null) {
                                zalohy.remove(remove);
                                zalohyTF.get(remove).setText("");
                            }
                            zalohy.put(info, vybrano);
                            break;
                        }
                        WSHlaseni.showWarning(getMessage("isDocImportWizardZalohyCastkaNeschoda", "Částky vybrané a odpočtené zálohy se neschodují."));
                    }
                    else {
                        break;
                    }
                }
            }
            catch (WSAccessDeniedException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
        }

        /**
         * Same selection loop for a tax advance document code. Candidates are the helper.getZdd()
         * keys, and amounts are checked by overZdd without the variable symbol test.
         */
        private void vyberZdd(WSButton src) {
            String kodZdd = zddBT.get(src);
            int formId = UctoFormConstants.FAP_AKT_NP_ID;
            try {
                while(true) {
                    DoklFakNonPagedB vyberB = (DoklFakNonPagedB)WSFormFactory.createBrowserForm(formId, getOwnerForm(), true);
                    vyberB.setData(new ArrayList<DoklFak>(helper.getZdd().keySet()));
                    vyberB.showForm();
                    if(vyberB.isAccepted()) {
                        DoklFak vybrano = vyberB.getVo();
                        ParovaniZalohHelper.CastkyOdpocet zbyvaOdp = helper.getZdd().get(vybrano);
                        if(overZdd(helper.getZddImport().get(kodZdd), vybrano, false, zbyvaOdp)) {
                            String remove = null;
                            // Whichever code held the chosen document, including the current one,
                            // is cleared before assigning, so each document belongs to only one
                            // code.
                            for (String zddKod : zdd.keySet()) {
                                if (zdd.get(zddKod) == vybrano) {
                                    remove = zddKod;
                                }
                            }
                            if (remove != null) {
                                zdd.remove(remove);
                                zddTF.get(remove).setText("");
                            }
                            zddTF.get(kodZdd).setText(vybrano.getKod());
                            zdd.put(kodZdd, vybrano);
                            break;
                        }
                        else {
                            WSHlaseni.showWarning(getMessage("isDocImportWizardZddCastkaNeschoda", "Částky vybraného a odpočteného zálohového daňového dokladu se neschodují."));
                        }
                    }
                    else {
                        break;
                    }
                }
            }
            catch (WSAccessDeniedException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
        }

        /**
         * Rebuilds the advance step: one row per imported advance with code, variable symbol,
         * amount, a read-only field and a select button. It then preselects a stored advance where
         * one fits.
         */
        private void initZalohaPanel(List<IsDocHelper.ZalohaInfo> zalohyImport, Map<DoklFak, Double[]> zalohyDb) {
            zalohyPN.removeAll();
            zalohyBT = new HashMap<WSButton, IsDocHelper.ZalohaInfo>();
            zalohy = new HashMap<IsDocHelper.ZalohaInfo, DoklFak>();
            zalohyTF = new HashMap<IsDocHelper.ZalohaInfo, WSTextField>();
            JPanel zalohyInPN = new JPanel();
            zalohyInPN.setLayout(new BoxLayout(zalohyInPN, BoxLayout.PAGE_AXIS));
            for(IsDocHelper.ZalohaInfo zalohaInfo : zalohyImport) {
                WSLabel kodLB = new WSLabel(zalohaInfo.getKod());
                WSLabel vsLB = new WSLabel(zalohaInfo.getVarSym());
                double castka = (helper.isCiziMena() ? zalohaInfo.getSumCelkemMen() : zalohaInfo.getSumCelkem()).doubleValue();
                WSLabel castkaLB = new WSLabel(formatCastkaLabel(castka));
                WSTextField kodTF = new WSTextField();
                kodTF.setEditable(false);
                WSButton vyberBT = new WSButton(getButtonText("isDocImportWizardVyber"));
                vyberBT.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        vyberZaloha((WSButton)e.getSource());
                    }
                });
                kodLB.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, kodLB.getPreferredSize().height));
                vsLB.setPreferredSize(new Dimension(ZAL_VS_WIDTH, vsLB.getPreferredSize().height));
                castkaLB.setPreferredSize(new Dimension(ZAL_SUM_WIDTH, castkaLB.getPreferredSize().height));
                kodTF.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, kodTF.getPreferredSize().height));
                vyberBT.setPreferredSize(new Dimension(ZAL_BT_WIDTH, vyberBT.getPreferredSize().height));
                JPanel zalPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
                zalPN.add(kodLB);
                zalPN.add(vsLB);
                zalPN.add(castkaLB);
                zalPN.add(kodTF);
                zalPN.add(vyberBT);
                zalohyInPN.add(zalPN);
                zalohyBT.put(vyberBT, zalohaInfo);
                zalohyTF.put(zalohaInfo, kodTF);
                // Preselection scans stored advances in the map's iteration order. A candidate
                // must cover castka with its remaining sum and must not be assigned to an earlier
                // row. The first candidate is taken, and a later one replaces it only when its
                // variable symbol equals the imported one. With A (VS 1) and B (VS 2) for an
                // imported VS 2, the result is B.
                DoklFak zalohaSel = null;
                for(DoklFak zaloha : zalohyDb.keySet()) {
                    Double[] zbyvaOdpocArr = zalohyDb.get(zaloha);
                    double zbyvaOdpoc = zbyvaOdpocArr[0] + zbyvaOdpocArr[1] + zbyvaOdpocArr[2] + zbyvaOdpocArr[3];
                    if(castka <= zbyvaOdpoc && (WSValidationUtil.equals(zalohaInfo.getVarSym(), zaloha.getVarSym()) || zalohaSel == null) && !zalohy.containsValue(zaloha)) {
                        zalohaSel = zaloha;
                    }
                }
                if(zalohaSel != null) {
                    zalohy.put(zalohaInfo, zalohaSel);
                    kodTF.setText(zalohaSel.getKod());
                }
            }
            if(zalohyInPN.getPreferredSize().height > MAX_LIST_HEIGHT) {
                zalohyPN.add(new JScrollPane(zalohyInPN),BorderLayout.CENTER);
            }
            else {
                zalohyPN.add(zalohyInPN,BorderLayout.PAGE_START);
            }
        }

        /**
         * Symbol or code of the document's currency, or an empty string when the document,
         * currency or symbol is missing.
         */
        private String getMenaSymbol() {
            if (doklad != null && doklad.getMena() != null && doklad.getMena().getSymbolOrKod() != null) {
                return doklad.getMena().getSymbolOrKod();
            }
            return "";
        }

        /**
         * Rebuilds the tax advance step with one row per document code from the file, then
         * preselects a stored document for each code where one passes overZdd.
         */
        private void initZddPanel(Map<String, List<IsDocHelper.ZalohaInfo>> zddImport, Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zddDb) throws WSDaoException {
            zddsPN.removeAll();
            zddBT = new HashMap<WSButton, String>();
            zdd = new HashMap<String, DoklFak>();
            zddTF = new HashMap<String, WSTextField>();
            JPanel zddInPN = new JPanel();
            zddInPN.setLayout(new BoxLayout(zddInPN, BoxLayout.PAGE_AXIS));

            for (String kodDokl : zddImport.keySet()) {
                List<IsDocHelper.ZalohaInfo> zddPol = zddImport.get(kodDokl);
                // The row amount is the sum of the totals of all items with that code, in foreign
                // currency when the document uses one. The variable symbol shown is the first
                // item's.
                BigDecimal castka = zddPol.stream()
                        .map(z -> helper.isCiziMena() ? z.getSumCelkemMen() : z.getSumCelkem())
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                WSLabel kodLB = new WSLabel(kodDokl);
                WSLabel vsLB = new WSLabel(zddPol.get(0).getVarSym());
                WSLabel castkaLB = new WSLabel(formatCastkaLabel(castka.doubleValue()));
                WSTextField kodTF = new WSTextField();
                kodTF.setEditable(false);
                WSButton vyberBT = new WSButton(getButtonText("isDocImportWizardVyber"));
                vyberBT.addActionListener(e -> vyberZdd((WSButton) e.getSource()));
                
                kodLB.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, kodLB.getPreferredSize().height));
                vsLB.setPreferredSize(new Dimension(ZAL_VS_WIDTH, vsLB.getPreferredSize().height));
                castkaLB.setPreferredSize(new Dimension(ZAL_SUM_WIDTH, castkaLB.getPreferredSize().height));
                kodTF.setPreferredSize(new Dimension(ZAL_KOD_WIDTH, kodTF.getPreferredSize().height));
                vyberBT.setPreferredSize(new Dimension(ZAL_BT_WIDTH, vyberBT.getPreferredSize().height));
                
                JPanel zddPN = new JPanel(new FlowLayout(FlowLayout.LEFT));
                zddPN.add(kodLB);
                zddPN.add(vsLB);
                zddPN.add(castkaLB);
                zddPN.add(kodTF);
                zddPN.add(vyberBT);
                
                zddInPN.add(zddPN);
                zddBT.put(vyberBT, kodDokl);
                zddTF.put(kodDokl, kodTF);
                
                // The first stored document that passes the amount test is taken without a
                // variable symbol check. After that, a later one replaces it only when its symbol
                // matches too. A document already chosen for an earlier code is skipped. The row
                // shows getSumCelkem totals, while overZdd compares getSumZkl values.
                DoklFak zddSel = null;
                for (DoklFak zddTest : zddDb.keySet()) {
                    ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc = zddDb.get(zddTest);
                    if (overZdd(zddPol, zddTest, zddSel != null, zbyvaOdpoc)) {
                        if (!zdd.containsValue(zddTest)) {
                            zddSel = zddTest;
                        }
                    }
                }
                if (zddSel != null) {
                    zdd.put(kodDokl, zddSel);
                    kodTF.setText(zddSel.getKod());
                }
            }
            if (zddInPN.getPreferredSize().height > MAX_LIST_HEIGHT) {
                zddsPN.add(new JScrollPane(zddInPN),BorderLayout.CENTER);
            }
            else {
                zddsPN.add(zddInPN,BorderLayout.PAGE_START);
            }
        }

        /**
         * Formatted amount. A space and the currency symbol are appended only for foreign-currency
         * documents.
         */
        private String formatCastkaLabel(double castka) {
            return WSFormatUtil.formatCurrency(castka) + (helper.isCiziMena() ? " " + getMenaSymbol() : "");
        }

        /**
         * First step: reads the selected file, checks the IČO and the signature, then loads the
         * type step and fills its summary fields. Any failure keeps the wizard on this panel.
         */
        private void nextFromFilePanel() {
            try {
                helper.readIsDoc(souborCFF.getFileField().getText());
                // An unsupported file version is only logged, and the import continues.
                String verzeNepod = helper.getVerzeIfNepodporovana();
                if (verzeNepod != null) {
                    String msg = getMessage("isDocImportNepodporovanaVerze", "Verze importovaného souboru není podporována.\nVerze: %p", new Object[] {verzeNepod});
                    LOG.warn(msg);
                }

                // The party compared with the company IČO depends on direction: the supplier for
                // fav imports, the recipient otherwise.
                boolean isIcNase = bImportAsFav ? helper.isDodavatelIcNase() : helper.isPrijemceIcNase();
                if (!isIcNase) {
                    // While the window is not showing, as during the automatic next() in showForm,
                    // a mismatch stops silently; otherwise the user has to confirm.
                    if (!isShowing()) return;
                    String msg = bl.getMessage("isDocImportWizardJineIco", "IČO příjemce importovaného dokladu nesouhlasí s IČO aktuální firmy.\nChcete opravdu doklad importovat?");
                    if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
                }
                String vyslCert;
                Icon iconCert;
                Color colorCert;
                // The signature check result goes to certificateLB: valid shows green, a warning
                // orange and an error red. None of the three stops the step.
                try {
                    helper.overLicenci();
                    vyslCert = getMessage("isDocImportWizardCertifikatOk", "Certifikát elektronického podpisu je platný.");
                    iconCert = WSUIUtil.createImageIcon("win/valid-certificate.png");
                    colorCert = Color.GREEN;
                }
                catch (CertificateHelper.DocumentValidationWarningException ex) {
                    vyslCert = ex.getLocalizedMessage();
                    iconCert = WSUIUtil.createImageIcon("win/error-certificate.png");
                    colorCert = Color.ORANGE;
                }
                catch (CertificateHelper.DocumentValidationErrorException ex) {
                    vyslCert = ex.getLocalizedMessage();
                    iconCert = WSUIUtil.createImageIcon("win/invalid-certificate.png");
                    colorCert = Color.RED;
                }
                certificateLB.setBorder(new LineBorder(colorCert,2));
                certificateLB.setText(vyslCert);
                certificateLB.setIcon(iconCert);
                try {
                    // Fields are filled and the step advances only when the type lists loaded. The
                    // shown firm is the buyer for fav imports and the sender otherwise, and the
                    // amount is shown with the sign the helper corrected.
                    if(setTypDokladuK(helper.getTypDokladuK())) {
                        firmaTF.setText(bImportAsFav ? helper.getOdberatelDokladu() : helper.getOdesilatelDokladu());
                        castkaCF.setDouble(helper.getCelkovaCastkaDokladuWithCorrectedSign());
                        menaLB.setText(helper.getMenaDokladu());
                        super.next();
                    }
                }
                catch (WSXMLUncorrectException ex) {
                    String errMsg = getMessage("isDocImportWizardNeplatnyTypDokl", "Importovaný doklad má neplatný typ dokladu.");
                    WSHlaseni.showError(errMsg, ex);
                }
            }
            catch (WSXMLUncorrectException ex) {
                String errMsg = getMessage("isDocImportWizardSouborPoskozen", "Vybraný soubor se nepodařilo zpracovat. Pravděpodobně je poškozen.");
                WSHlaseni.showError(errMsg, ex);
            }
            catch (IOException ex) {
                String errMsg = getMessage("isDocImportWizardSouborNenacten", "Vybraný soubor se nepodařilo načíst.");
                WSHlaseni.showError(errMsg, ex);
            }
            catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage(), ex);
            }
        }

        /**
         * Second step. It requires a type and a series, then builds the document and resolves the
         * missing firm, bank connection and certificate. It finally sets up or removes the
         * optional steps.
         */
        private void nextFromTypDoklPanel() {
            TypDokl td = (TypDokl)typDokladuCVB.getVOBox().getSelectedItem();
            Rada rada = (Rada)radaDokladuCVB.getVOBox().getSelectedItem();
            TypUcOp tuo = (TypUcOp)typUcOpCVB.getVOBox().getSelectedItem();
            // Type and series are required; the accounting operation may stay null.
            if (td == null) {
                String msg = getMessage("isDocImportWizardVyplnitTypDokl", "Pro pokračování dále musíte zvolit typ dokladu.");
                WSHlaseni.showWarning(msg);
                return;
            }
            if (rada == null) {
                String msg = getMessage("isDocImportWizardVyplnitRaduDokl", "Pro pokračování dále musíte zvolit řadu dokladu.");
                WSHlaseni.showWarning(msg);
                return;
            }
            if (doklad == null) { //protože někdy zde již může být právě kvůli adresáři
                readDoklad(td, tuo);
            }
            // Reading failed, so the wizard stays on this step.
            if (doklad == null) return;
            // A missing firm that the helper prepared may be created when the user has create
            // rights. Refusing continues without a firm, while cancelling the address editor stops
            // here and keeps doklad for the next attempt.
            if(doklad.getFirma() == null && helper.getCreatedFirma() != null && bl.getProject().hasCreatePrivilege(UctoFormConstants.ADR_FIR_ID)) {
                String msg = bImportAsFav ?
                        getMessage("isDocImportWizardFirmaNenalezenaFAV","Odběratel faktury nebyl v adresáři firem nalezen. Chcete vytvořit novou firmu?") :
                        getMessage("isDocImportWizardFirmaNenalezena","Odesílatel faktury nebyl v adresáři firem nalezen. Chcete vytvořit novou firmu?");
                if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    Adresar newAdr = helper.getCreatedFirma();
                    if(!otevriNovyAdresar(newAdr, helper.getCreatedBanSpoj())) return;
                }
            }
            else if(doklad.getFirma() != null && helper.getCreatedBanSpoj() != null) {
                if(bl.getProject().hasCreatePrivilege(UctoFormConstants.ADR_BAN_ID)) {
                    String msg = getMessage("isDocImportWizardBanSpojNenalezen","Bankovní spojení nebylo u firmy nalezeno. Přejete si ho přidat?");
                    if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        try {
                            createNewBanSpoj(helper.getCreatedBanSpoj(), doklad.getFirma(), doklad);
                        }
                        catch (WSDaoException ex) {
                        }
                    }
                }
                else {
                    String msg = getMessage("isDocImportWizardBanSpojNenalezenNeniPravo","Načtené bankovní spojení nebylo u firmy nalezeno.");
                    WSHlaseni.showWarning(msg);
                }
            }
            // While no supplier bank is set, the first imported connection is passed to
            // fillBanSpojDod and the reference is then cleared.
            if(doklad.getBanSpojDod() == null && helper.getCreatedBanSpoj() != null && !helper.getCreatedBanSpoj().isEmpty()) {
                bl.fillBanSpojDod(doklad, helper.getCreatedBanSpoj().get(0));
                doklad.setBanSpojDod(null);//je tam jen kvůli vyplnění adresy
            }
            // With a firm and a certificate the helper reports as importable, the user may import
            // it for that firm; the result is reported either way.
            if(doklad.getFirma() != null && helper.isLicenceForImport()) {
                String msg = getMessage("isDocImportWizardPridatCertifikat","Doklad je podepsán certifikátem, který není importován. Chcete ho importovat?");
                if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    if(helper.importLicence(doklad.getFirma())) {
                        msg = getMessage("isDocImportWizardPridatCertifikatUspech","Certifikát byl v pořádku importován.");
                        WSHlaseni.showInfo(msg);
                    }
                    else {
                        msg = getMessage("isDocImportWizardPridatCertifikatNeuspech","Během importu certifikátu došlo k chybě. Certifikát nebyl importován.");
                        WSHlaseni.showWarning(msg);
                    }
                }
            }
            // Empty steps are removed and their flags cleared, which shifts the later panel
            // indices as next() expects.
            if(helper.getSkladyProPolozky().isEmpty()) {
                removePanel(panel3);
                skladPanel = false;
            }
            else {
                initSkladPanel(helper.getSkladyProPolozky());
            }
            if(helper.getZalohyImport().isEmpty()) {
                removePanel(panel4);
                zalohaPanel = false;
            }
            else {
                initZalohaPanel(helper.getZalohyImport(), helper.getZalohy());
            }
            if(helper.getZddImport().isEmpty()) {
                removePanel(panel5);
                zddPanel = false;
            }
            else {
                try {
                    initZddPanel(helper.getZddImport(), helper.getZdd());
                }
                catch (WSDaoException e) {
                    LOG.error(e.getMessage(), e);
                }
            }

            // When no optional step remains, the document is saved before moving on to the final
            // panel.
            if (!skladPanel && !zalohaPanel && !zddPanel) {
                saveDoklad();
            }
            super.next();
        }

        /**
         * Every item needs a warehouse. The chosen one is set on the item and on each serial
         * number waiting to be created for receipt. The first item without one stops with a
         * warning, and items handled before it keep their assignment. The document is saved here
         * when no later optional step exists.
         */
        private void nextFromSkladPanel() {
            //navedu doklad
            for(PolFak polFak : skladyCB.keySet()) {
                Bsp bsp = (Bsp)skladyCB.get(polFak).getSelectedItem();
                if(bsp != null) {
                    polFak.setSklad(bsp);
                    if(polFak.getVyrobniCislaCache() != null && polFak.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit() != null) {
                        for(VyrobniCislo vc : polFak.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit()) {
                            vc.setSklad(bsp);
                        }
                    }
                }
                else {
                    String msg = getMessage("isDocImportWizardVyplnitSklad", "Pro pokračování dále musíte zvolit sklad pro všechny položky.");
                    WSHlaseni.showWarning(msg);
                    return;
                }
            }
            if (!zalohaPanel && !zddPanel) {
                saveDoklad();
            }
            super.next();
        }
        
        /**
         * Missing advance assignments need confirmation, and saveDoklad then deducts none. The
         * document is saved here when there is no tax advance step.
         */
        private void nextFromZalohaPanel() {
            if(zalohy.size() < helper.getZalohyImport().size()) {
                String msg = getMessage("isDocImportWizardVyplnitZalohy", "Nejsou vybrány zálohové doklady pro všechny položky. \nChcete uložit doklad bez odpočtení záloh?");
                if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            if(!zddPanel) {
                saveDoklad();
            }
            super.next();
        }
        
        /**
         * Last optional step: the same confirmation for tax advance documents, after which the
         * document is always saved.
         */
        private void nextFromZddPanel() {
            if(zdd.size() < helper.getZddImport().size()) {
                String msg = getMessage("isDocImportWizardVyplnitZdd", "Nejsou vybrány zálohové daňové doklady pro všechny položky. \nChcete uložit doklad bez odpočtení zálohových daňových dokladů?");
                if(WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            saveDoklad();
            super.next();
        }

        /**
         * Maps the current panel index to a handler. With every optional step present, warehouses
         * are at 2, advances at 3 and tax advances at 4. Without warehouses, advances are at 2 and
         * tax advances at 3; without advances, tax advances are at 3 (the XOR case); with neither,
         * tax advances are at 2. Handlers advance on their own, so a failed check stays put.
         */
        @Override
        public void next() {
            if (getAktPanel() == 0) {
                nextFromFilePanel();
            }
            else if (getAktPanel() == 1) {
                nextFromTypDoklPanel();
            }
            else if(getAktPanel() == 2 && skladPanel) {
                nextFromSkladPanel();
            }
            else if(((getAktPanel() == 3 && skladPanel) || (getAktPanel() == 2 && !skladPanel)) && zalohaPanel) {
                nextFromZalohaPanel();
            }
            else if((getAktPanel() == 4 && skladPanel && zalohaPanel) || (getAktPanel() == 2 && !skladPanel && !zalohaPanel) || ((getAktPanel() == 3) && (skladPanel ^ zalohaPanel))) {
                nextFromZddPanel();
            }
        }

        /**
         * Back is disabled on the third panel and on the last one. By then nextFromTypDoklPanel
         * has built the document and removed the empty steps, and the last panel follows the save.
         */
        @Override
        protected boolean isPrevEnabled(int panel) {
            if(panel == 2 || isLastPanel(panel)) return false;
            return super.isPrevEnabled(panel);
        }

        /**
         * Remembers the folder of the imported file under importDirectory, which
         * postInitComponents reads as the next start folder. A settings error is shown, but
         * acceptance still proceeds.
         */
        @Override
        protected void accept() {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            try {
                settingsHelper.saveDataDirectory(new File(getImportedFile()), "importDirectory");
            }
            catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            }
            super.accept();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Six step panels are added as tabs in this order: file, type, warehouses, advances, tax
        // advances, finish. The indices in next() and isPrevEnabled rely on this order.
        panels = new WSTabbedPane();
        panel1 = new JPanel();
        welcomeLB = new WSLabel();
        souborLB = new WSLabel();
        souborCFF = new WSComboFileField();
        info1TP = new WSTextPane();
        panel2 = new JPanel();
        info2TP = new WSTextPane();
        typDokladuLB = new WSLabel();
        typDokladuCVB = new WSComboVOBox();
        radaDokladuLB = new WSLabel();
        radaDokladuCVB = new WSComboVOBox();
        firmaLB = new WSLabel();
        firmaTF = new WSTextField();
        castkaLB = new WSLabel();
        castkaCF = new WSCurrencyField();
        infoTypDoklTP = new WSTextPane();
        certificateLB = new WSLabel();
        typUcOpLB = new WSLabel();
        typUcOpCVB = new WSComboVOBox();
        menaLB = new WSLabel();
        panel3 = new JPanel();
        info3TP = new WSTextPane();
        skladyPN = new JPanel();
        sklPopisPN = new JPanel();
        sklKodLB = new WSLabel();
        sklSkladLB = new WSLabel();
        panel4 = new JPanel();
        zalPopisPN = new JPanel();
        zalKodLB = new WSLabel();
        zalVsLB = new WSLabel();
        zalCastkaLB = new WSLabel();
        zalVybranyLB = new WSLabel();
        zalohyPN = new JPanel();
        info4TP = new WSTextPane();
        panel5 = new JPanel();
        info5TP = new WSTextPane();
        zddsPN = new JPanel();
        zddPopisPN = new JPanel();
        zddKodLB = new WSLabel();
        zddVsLB = new WSLabel();
        zddCastkaLB = new WSLabel();
        zddVybranyLB = new WSLabel();
        panel6 = new JPanel();
        finishLB = new WSLabel();
        finishInfoTP = new WSTextPane();

        setLayout(new BorderLayout());

        // The Czech texts set here are replaced by postInitComponents with localized ones.
        welcomeLB.setText("Vítejte v průvodci importu faktury ve formátu IsDoc");

        souborLB.setText("Soubor pro import:");

        info1TP.setBorder(null);
        info1TP.setEditable(false);
        info1TP.setText("V prvním kroku vyberte soubor s fakturou, který chcete importovat. Výběr souboru potvrďte stiskem tlačítka Další.");
        info1TP.setFocusable(false);
        info1TP.setOpaque(false);

        GroupLayout panel1Layout = new GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(GroupLayout.LEADING).add(panel1Layout.createSequentialGroup().addContainerGap().add(panel1Layout.createParallelGroup(GroupLayout.LEADING).add(welcomeLB,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(info1TP,GroupLayout.PREFERRED_SIZE,481, GroupLayout.PREFERRED_SIZE).add(panel1Layout.createSequentialGroup().add(souborLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(souborCFF,GroupLayout.PREFERRED_SIZE,269, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(GroupLayout.LEADING).add(panel1Layout.createSequentialGroup().addContainerGap().add(welcomeLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(info1TP,GroupLayout.PREFERRED_SIZE,48, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(panel1Layout.createParallelGroup(GroupLayout.LEADING).add(souborLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(souborCFF,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(215, Short.MAX_VALUE)));
        panels.addTab("tab1", panel1);

        info2TP.setBorder(null);
        info2TP.setEditable(false);
        info2TP.setText("Nyní ověřte, zda chcete fakturu importovat. V polích níže jsou zobrazeny základní informace o faktuře.");
        info2TP.setFocusable(false);
        info2TP.setOpaque(false);

        typDokladuLB.setText("Typ dokladu:");

        radaDokladuLB.setText("Dokladová řada:");

        firmaLB.setText("Dodavatel:");

        firmaTF.setEditable(false);

        castkaLB.setText("Částka k úhradě:");

        castkaCF.setEditable(false);
        // Read-only summary fields; nextFromFilePanel overwrites the firm and the amount from the
        // file.
        castkaCF.setText("0,00");

        infoTypDoklTP.setBorder(null);
        infoTypDoklTP.setEditable(false);
        infoTypDoklTP.setText("Pokud jsou údaje v pořádku zvolte typ dokladu faktury, kterou právě importujete. Typy dokladů se nabízí podle typu importovaného dokumentu (např. běžná faktura, záloha, ...).");
        infoTypDoklTP.setFocusable(false);
        infoTypDoklTP.setOpaque(false);

        // Opaque white background for the signature result; nextFromFilePanel sets its coloured
        // border, text and icon.
        certificateLB.setBackground(new Color(255, 255, 255));
        certificateLB.setOpaque(true);

        typUcOpLB.setText("Typ účetní operace:");

        // nextFromFilePanel overwrites this text with the document's currency.
        menaLB.setText("CZK");

        GroupLayout panel2Layout = new GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup(GroupLayout.LEADING).add(panel2Layout.createSequentialGroup().addContainerGap().add(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(certificateLB,GroupLayout.DEFAULT_SIZE,481, Short.MAX_VALUE).add(info2TP,GroupLayout.DEFAULT_SIZE,481, Short.MAX_VALUE).add(infoTypDoklTP,GroupLayout.DEFAULT_SIZE,481, Short.MAX_VALUE).add(panel2Layout.createSequentialGroup().add(firmaLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(firmaTF,GroupLayout.DEFAULT_SIZE,315, Short.MAX_VALUE)).add(panel2Layout.createSequentialGroup().add(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(panel2Layout.createSequentialGroup().add(castkaLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(castkaCF,GroupLayout.PREFERRED_SIZE,118, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(menaLB,GroupLayout.PREFERRED_SIZE,71, GroupLayout.PREFERRED_SIZE)).add(panel2Layout.createParallelGroup(GroupLayout.TRAILING,false).add(GroupLayout.LEADING,panel2Layout.createSequentialGroup().add(typUcOpLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(typUcOpCVB,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(GroupLayout.LEADING,panel2Layout.createSequentialGroup().add(typDokladuLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(typDokladuCVB,GroupLayout.PREFERRED_SIZE,297, GroupLayout.PREFERRED_SIZE))).add(panel2Layout.createSequentialGroup().add(radaDokladuLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(radaDokladuCVB,GroupLayout.PREFERRED_SIZE,297, GroupLayout.PREFERRED_SIZE))).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup(GroupLayout.LEADING).add(panel2Layout.createSequentialGroup().addContainerGap().add(info2TP,GroupLayout.PREFERRED_SIZE,41, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(certificateLB,GroupLayout.PREFERRED_SIZE,38, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(panel2Layout.createParallelGroup(GroupLayout.BASELINE).add(firmaLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(firmaTF,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panel2Layout.createParallelGroup(GroupLayout.BASELINE).add(castkaLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(castkaCF,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(menaLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(23, 23, 23).add(infoTypDoklTP,GroupLayout.PREFERRED_SIZE,49, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(typDokladuCVB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(typDokladuLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(radaDokladuCVB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(radaDokladuLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(panel2Layout.createParallelGroup(GroupLayout.LEADING).add(typUcOpCVB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(typUcOpLB,GroupLayout.PREFERRED_SIZE,20, GroupLayout.PREFERRED_SIZE)).add(13, 13, 13)));
        panels.addTab("tab2", panel2);

        info3TP.setBorder(null);
        info3TP.setEditable(false);
        info3TP.setText("V dalším kroku je třeba u skladových položek, pro které je přípustný více než jeden, vybrat sklad.");
        info3TP.setFocusable(false);
        info3TP.setOpaque(false);

        skladyPN.setLayout(new BorderLayout());

        sklPopisPN.setLayout(new FlowLayout(FlowLayout.LEFT));

        sklKodLB.setText("Kód položky");
        sklPopisPN.add(sklKodLB);

        sklSkladLB.setText("Sklad");
        sklPopisPN.add(sklSkladLB);

        GroupLayout panel3Layout = new GroupLayout(panel3);
        panel3.setLayout(panel3Layout);
        panel3Layout.setHorizontalGroup(
            panel3Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,panel3Layout.createSequentialGroup().addContainerGap().add(panel3Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING,skladyPN,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(GroupLayout.LEADING,info3TP,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(GroupLayout.LEADING,sklPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // skladyPN gets a fixed 200-pixel height, equal to MAX_LIST_HEIGHT; initSkladPanel wraps
        // longer lists in a scroll pane.
        panel3Layout.setVerticalGroup(
            panel3Layout.createParallelGroup(GroupLayout.LEADING).add(panel3Layout.createSequentialGroup().addContainerGap().add(info3TP,GroupLayout.PREFERRED_SIZE,47, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED,21, Short.MAX_VALUE).add(sklPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(skladyPN,GroupLayout.PREFERRED_SIZE,200, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        panels.addTab("tab3", panel3);

        zalKodLB.setText("Načtený kód");
        // Header widths repeat the column constants, which postInitComponents applies once more.
        zalKodLB.setPreferredSize(new Dimension(90, 20));
        zalPopisPN.add(zalKodLB);

        zalVsLB.setText("Načtený var.sym.");
        zalVsLB.setPreferredSize(new Dimension(90, 20));
        zalPopisPN.add(zalVsLB);

        zalCastkaLB.setText("Částka");
        zalCastkaLB.setPreferredSize(new Dimension(80, 20));
        zalPopisPN.add(zalCastkaLB);

        zalVybranyLB.setText("Vybraný doklad");
        zalVybranyLB.setPreferredSize(new Dimension(90, 20));
        zalPopisPN.add(zalVybranyLB);

        zalohyPN.setLayout(new BorderLayout());

        info4TP.setBorder(null);
        info4TP.setEditable(false);
        info4TP.setText("V dalším kroku je potřeba přiřadit načteným odpočteným zálohám zálohové doklady. Pokud existuje vhodný zálohový doklad, bude předvybrán. Pokud nevyberete doklady pro všechny načtené zálohy nebude možné pokračovat.");
        info4TP.setFocusable(false);
        info4TP.setOpaque(false);

        GroupLayout panel4Layout = new GroupLayout(panel4);
        panel4.setLayout(panel4Layout);
        panel4Layout.setHorizontalGroup(
            panel4Layout.createParallelGroup(GroupLayout.LEADING).add(panel4Layout.createSequentialGroup().addContainerGap().add(panel4Layout.createParallelGroup(GroupLayout.LEADING).add(info4TP,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(zalohyPN,GroupLayout.PREFERRED_SIZE,481, GroupLayout.PREFERRED_SIZE).add(zalPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // zalohyPN has the same fixed 200-pixel height as the warehouse list, with the scroll rule
        // applied in initZalohaPanel.
        panel4Layout.setVerticalGroup(
            panel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,panel4Layout.createSequentialGroup().addContainerGap().add(info4TP,GroupLayout.DEFAULT_SIZE,62, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(zalPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(zalohyPN,GroupLayout.PREFERRED_SIZE,200, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        panels.addTab("tab4", panel4);

        info5TP.setBorder(null);
        info5TP.setEditable(false);
        info5TP.setText("V dalším kroku je potřeba přiřadit načteným odpočteným daňovým zálohám zálohové daňové doklady. Pokud existuje vhodný zálohový daňový doklad, bude předvybrán. Pokud nevyberete doklady pro všechny načtené daňové zálohy nebude možné pokračovat.");
        info5TP.setFocusable(false);
        info5TP.setOpaque(false);

        zddsPN.setLayout(new BorderLayout());

        zddKodLB.setText("Načtený kód");
        zddKodLB.setPreferredSize(new Dimension(90, 20));
        zddPopisPN.add(zddKodLB);

        zddVsLB.setText("Načtený var.sym.");
        zddVsLB.setPreferredSize(new Dimension(90, 20));
        zddPopisPN.add(zddVsLB);

        zddCastkaLB.setText("Částka");
        zddCastkaLB.setPreferredSize(new Dimension(80, 20));
        zddPopisPN.add(zddCastkaLB);

        zddVybranyLB.setText("Vybraný doklad");
        zddVybranyLB.setPreferredSize(new Dimension(90, 20));
        zddPopisPN.add(zddVybranyLB);

        GroupLayout panel5Layout = new GroupLayout(panel5);
        panel5.setLayout(panel5Layout);
        panel5Layout.setHorizontalGroup(
            panel5Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,panel5Layout.createSequentialGroup().addContainerGap().add(panel5Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING,info5TP,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(zddsPN,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(GroupLayout.LEADING,zddPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // zddsPN has the same fixed 200-pixel height, with the scroll rule applied in
        // initZddPanel.
        panel5Layout.setVerticalGroup(
            panel5Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,panel5Layout.createSequentialGroup().addContainerGap().add(info5TP,GroupLayout.DEFAULT_SIZE,62, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(zddPopisPN,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(zddsPN,GroupLayout.PREFERRED_SIZE,200, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        panels.addTab("tab5", panel5);

        finishLB.setText("Import proběhl úspěšně.");

        finishInfoTP.setBorder(null);
        finishInfoTP.setEditable(false);
        finishInfoTP.setFocusable(false);
        finishInfoTP.setOpaque(false);

        GroupLayout panel6Layout = new GroupLayout(panel6);
        panel6.setLayout(panel6Layout);
        panel6Layout.setHorizontalGroup(
            panel6Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,panel6Layout.createSequentialGroup().addContainerGap().add(panel6Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING,finishInfoTP,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE).add(GroupLayout.LEADING,finishLB,GroupLayout.DEFAULT_SIZE,483, Short.MAX_VALUE)).addContainerGap()));
        panel6Layout.setVerticalGroup(
            panel6Layout.createParallelGroup(GroupLayout.LEADING).add(panel6Layout.createSequentialGroup().addContainerGap().add(finishLB,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(finishInfoTP,GroupLayout.PREFERRED_SIZE,90, GroupLayout.PREFERRED_SIZE).addContainerGap(194, Short.MAX_VALUE)));
        // Final panel; saveDoklad writes its heading and text for success, declined warnings or
        // failure.
        panels.addTab("tab6", panel6);

        add(panels, BorderLayout.CENTER);

        panels.getAccessibleContext().setAccessibleName("");
    }// </editor-fold>

    // Variables declaration - do not modify
    private WSCurrencyField castkaCF;
    private WSLabel castkaLB;
    private WSLabel certificateLB;
    private WSTextPane finishInfoTP;
    private WSLabel finishLB;
    private WSLabel firmaLB;
    private WSTextField firmaTF;
    private WSTextPane info1TP;
    private WSTextPane info2TP;
    private WSTextPane info3TP;
    private WSTextPane info4TP;
    private WSTextPane info5TP;
    private WSTextPane infoTypDoklTP;
    private WSLabel menaLB;
    private JPanel panel1;
    private JPanel panel2;
    /**
     * Optional step panels; nextFromTypDoklPanel removes each from the wizard when its list is
     * empty.
     */
    private JPanel panel3;
    private JPanel panel4;
    private JPanel panel5;
    private JPanel panel6;
    /**
     * Tab container whose components showForm hands to the wizard window.
     */
    private WSTabbedPane panels;
    private WSComboVOBox radaDokladuCVB;
    private WSLabel radaDokladuLB;
    private WSLabel sklKodLB;
    private JPanel sklPopisPN;
    private WSLabel sklSkladLB;
    private JPanel skladyPN;
    /**
     * File field whose text is the import path read by nextFromFilePanel and getImportedFile.
     */
    private WSComboFileField souborCFF;
    private WSLabel souborLB;
    private WSComboVOBox typDokladuCVB;
    private WSLabel typDokladuLB;
    private WSComboVOBox typUcOpCVB;
    private WSLabel typUcOpLB;
    private WSLabel welcomeLB;
    private WSLabel zalCastkaLB;
    private WSLabel zalKodLB;
    private JPanel zalPopisPN;
    private WSLabel zalVsLB;
    private WSLabel zalVybranyLB;
    private JPanel zalohyPN;
    private WSLabel zddCastkaLB;
    private WSLabel zddKodLB;
    private JPanel zddPopisPN;
    private WSLabel zddVsLB;
    private WSLabel zddVybranyLB;
    private JPanel zddsPN;
    // End of variables declaration
}
