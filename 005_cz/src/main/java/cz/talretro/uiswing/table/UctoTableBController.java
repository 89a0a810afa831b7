/*
 * Controls a list table in Ucto, on top of WSTableBController, and applies per-form feature
 * privileges from UctoProject. createExtendedToolBar replaces the base XLS/XML export buttons with
 * one export/import combo button and adds the mail, query and links buttons. createUserToolBar
 * adds the GDPR button and prepares the attachment action. State is shared across calls: the links
 * action is set while the extended toolbar is built and is later enabled or disabled by
 * refreshActions, and the attachment action is created in createUserToolBar and only later
 * appended by getPopupOpenActions. Neither action appears until its toolbar method has run.
 */
package cz.talretro.uiswing.table;

import cz.talretro.custombutton.CustomButtonProviderImpl;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.OpenDialogProviderImpl;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.vyk.VazbaViewB;
import cz.talretro.uiswing.form.w.DotazViewController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.GdprUtil;
import cz.talretro.uiswing.util.MailUiUtil;
import cz.talretro.uiswing.util.UctoMailUiUtil;
import cz.talretro.uiswing.util.UctoUiUtil;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ovladač pro seznam - verze pro Ucto.
 *
 */
public class UctoTableBController<T extends WSValueObject> extends WSTableBController<T> {

    private static final Logger LOG = LoggerFactory.getLogger(UctoTableBController.class);

    /**
     * Stays null until createExtendedToolBar assigns it; refreshActions skips it while it is null.
     */
    private Action vazbyAction;
    /**
     * Assigned in createUserToolBar; getPopupOpenActions adds it to the popup only once it is
     * non-null.
     */
    private Action ukazatPrilohutAction;

    public UctoTableBController(WSFormPane parentForm, WSDefaultTableModel tm) {
        super(parentForm, tm);
    }

    public UctoTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType) {
        super(parentForm, tableType);
    }

    public UctoTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
        super(ownerForm, tm, tableType);
    }

    protected WSReportChooser createReportPane() {
        // Passing this controller selects the chooser constructor that takes its rows from the
        // table controller rather than from a List.
        return new UctoReportChooser<T>(getVoBL(), getGui(), getParentForm(), this);
    }

    protected MailUiUtil createMailUtil() {
        // The parent form must be a WSForm, otherwise the cast throws ClassCastException.
        return new UctoMailUiUtil((WSForm) getParentForm());
    }

    /**
     * Podle toolBarId vytvoří vhodnou toolbar včetně mail akce.
     */
    @Override
    protected WSToolBar createExtendedToolBar(int toolBarId) {
        UctoProject uctoProject = (UctoProject) getVoBL().getProject();
        // The flags are read before the mask below clears exactly these two bits.
        boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
        boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);

        // Odebrání akcí XLS a XML - tlačítko exportu/importu se přidá níže.
        toolBarId = toolBarId & (~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION));

        WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

        if (bXls || bXml) {
            if (uctoProject.hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
                ImportUtil importUtil = new ImportUtil(this);
                // Example: with bXls true and bXml false the call is
                // createExportImportButton(true, false, false, false), so the button offers XLS
                // only.
                WSComboButton btn = importUtil.createExportImportButton(bXls, false, bXml, false);
                toolBar.add(btn);
            }
        }
        if (getParentForm() instanceof UctoFormB) {
            // The factory may return null, and in that case no mail button is added.
            WSButton mailComboButton = createMailUtil().createMailComboButton(uctoProject);

            if (mailComboButton != null) {
                toolBar.add(mailComboButton);
            }
        }
        if (getParentForm() instanceof UctoFormB) {
            if (((UctoFormB) getParentForm()).isDotazActionNeeded()) {
                DotazViewController dvc = new DotazViewController(getParentForm(), getVoBL().getProject());
                // Both conditions are needed: at least one query must exist, and the controller
                // must supply a non-null action.
                if (dvc.existsAnyDotaz() && dvc.getSelectAndShowViewAction() != null) {
                    toolBar.addSmallButton(dvc.getSelectAndShowViewAction());
                }
            }
        }

        // Vazby - lze vypnout pomocí isDefaultVazbyActionNeeded
        if (this.isDefaultVazbyActionNeeded()) {
            // A subclass that returns false keeps the field at whatever value it had, which is
            // null on the first build.
            vazbyAction = VazbaViewB.createShowVazbyAction(this);
        }

        // This null check covers both the disabled hook and a null result from
        // createShowVazbyAction.
        if (vazbyAction != null) {
            toolBar.addSmallButton(vazbyAction);
        }

        return toolBar;
    }

    /**
     * Subclasses override this hook to return false and suppress the links button.
     */
    protected boolean isDefaultVazbyActionNeeded() {
        return true;
    }

    /**
     * Nastaví obecné BL - možnost definice nastaví uživatelské nastavení - sloupce tabulky.
     *
     * @param voBL logika pro přístup k seznamu
     */
    @Override
    public void setVoBL(WSValueObjectBL<T> voBL) {
        // The base setter runs first so that getVoBL below returns the new BL, whose project and
        // form id drive the column-settings privilege.
        super.setVoBL(voBL);

        UctoProject uctoProject = (UctoProject) getVoBL().getProject();
        boolean enable = uctoProject.hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Sloupce);
        setColumnSettingEnabled(enable);
    }

    /**
     * Nastaví dostupnost jednotlivých akcí dle práv.
     */
    @Override
    public void refreshActions() {
        // The base refresh runs first; this override then only narrows what it decided.
        super.refreshActions();

        if (vazbyAction != null) {
            // The links action is usable only while a row is selected.
            vazbyAction.setEnabled(getSelectedRowVo() != null);
        }

        // Unlike the other methods, this one guards against a null BL or a non-Ucto project and
        // then leaves the edit action as the base class set it.
        if (getVoBL() != null && getVoBL().getProject() instanceof UctoProject) {
            int formId = getVoBL().getFormInfo().getId();
            UctoProject project = (UctoProject) getVoBL().getProject();

            // The AND can only turn the edit action off. Example: base enabled but OteviratDetail
            // denied gives false, while base disabled stays disabled whatever the privilege says.
            // This check uses hasFeaturePrivilege, not the "OrUndefinedFeature" variant used for
            // Export and Sloupce.
            boolean eFormEnabled = getTableActions().getEditAction().isEnabled()
                && project.hasFeaturePrivilege(formId, AllGroupKeysPristPravaFeatures.OteviratDetail);
            getTableActions().getEditAction().setEnabled(eFormEnabled);
        }
    }

    @Override
    protected WSToolBar createCustomButtonToolBar() {
        OpenDialogProviderImpl.init();

        WSToolBar toolBar = super.createCustomButtonToolBar();

        // The provider is cast to CustomButtonProviderImpl and initialised with this controller
        // and the "list" context after the base toolbar exists. The base toolbar itself is what
        // gets returned.
        CustomButtonProviderImpl customButtonProvider = (CustomButtonProviderImpl) ((UctoProject) getVoBL().getProject()).getCustomButtonProvider();

        customButtonProvider.initToolbar((UctoProject) getVoBL().getProject(), this, "list");

        return toolBar;
    }

    protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = new WSToolBar();
        if (getParentForm() instanceof UctoFormB) {
            try {
                // The GDPR button is added only for UctoFormB parents whose BL is a UcelableBL
                // reporting isUcelableAndGdprEnabled.
                if (getVoBL() instanceof UcelableBL && ((UcelableBL) getVoBL()).isUcelableAndGdprEnabled()) {
                    toolBar.add(new GdprUtil((WSForm) getParentForm()).createActionsButton());
                }
            } catch (WSDaoLocalizedException e) {
                String errMsg = getVoBL().getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
                LOG.error(errMsg, e);
            }
        }
        // This runs for every parent form type, outside the UctoFormB check. The action is not put
        // on this toolbar; it is only stored for the popup menu.
        ukazatPrilohutAction = UctoUiUtil.createUkazatPrilohuAction(getVoBL(), this);
        return toolBar;
    }

    @Override
    protected List<Action> getPopupOpenActions() {
        // The base list is copied so that appending the attachment action never modifies the list
        // the base class returned.
        List<Action> actions = new ArrayList<>(super.getPopupOpenActions());
        if (ukazatPrilohutAction != null) {
            actions.add(ukazatPrilohutAction);
        }
        return actions;
    }
}
