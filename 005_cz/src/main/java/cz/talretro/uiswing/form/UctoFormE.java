/*
 * Base editing form for the accounting project: it extends WSFormE with project toolbars, mail and
 * links actions, selector and text controllers, workflow support and an optional license limit on
 * new records. Every constructor calls init, which listens for changes of the bound value object
 * and, when the project supports workflow, schedules a refresh of the workflow pane. Selector and
 * text controllers are kept in lists created on first use. refreshVoStateActions enables or
 * disables them together with the form's own actions, and dispose releases the selectors. Most
 * helpers need the project to be a UctoProject and throw otherwise.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.custombutton.CustomButtonProviderImpl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ZurnalBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.vyk.VazbaViewB;
import cz.talretro.uiswing.form.w.DotazViewController;
import cz.talretro.uiswing.form.w.TextyController;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.GdprUtil;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.MailUiUtil;
import cz.talretro.uiswing.util.UctoMailUiUtil;
import cz.talretro.vo.WSValueObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formula¨ura pro editaci dat v TextField apod.
 */
public abstract class UctoFormE<T extends WSValueObject>
        extends WSFormE<T> {
    private static final Logger LOG = LoggerFactory.getLogger(UctoFormE.class);

    /**
     * Selectors registered through createVybKliceController; stays null until the first one is
     * created, so each loop over it checks for null first.
     */
    protected List<SelectorController> selectorControllers;
    /**
     * Text controllers; read it only through getTextyControllers, which creates it on first use.
     */
    private List<TextyController> textyCtrls;
    /**
     * Created on first request by getWorkflowController and shared by the toolbar and the bound
     * value listener.
     */
    private WorkflowController workflowController;
    /**
     * False by default, so newVo makes no license check until setLicenceLimitChecked(true) is
     * called.
     */
    private boolean checkLicenceLimit;
    
    public UctoFormE(int formId) {
        super(formId);
        init();
    }

    public UctoFormE(String voClassName) {
        super(voClassName);
        init();
    }

    public UctoFormE(WSFormInfo formInfo) {
        super(formInfo);
        init();
    }

    public UctoFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        init();
    }

    public UctoFormE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
        init();
    }

    public UctoFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController) {
        super(formInfo, gui, ownerForm, tableBController);
        init();
    }

    private void init() {
        // Each constructor adds this listener after the superclass is built, so every instance
        // follows the bound value object whichever constructor was used.
        addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
    }

    @Override
    protected void initActions() {
        super.initActions();
        // Each action is created only if the base initialisation left it null; subclasses change
        // the result by overriding createMailUtil or createVazbyAction.
        if (mailAction == null)
            mailAction = createMailUtil().createMailComboButton(getUctoProject());
        if (vazbyAction == null)
            vazbyAction = createVazbyAction();
    }

    @Override
    public void dispose() {
        // Selectors are disposed first, then the base form is torn down.
        if (selectorControllers != null) {
            for (SelectorController selectorController : selectorControllers) {
                selectorController.dispose();
            }
        }
        super.dispose();
    }

    protected Action createVazbyAction() {
        return VazbaViewB.createShowVazbyAction(this);
    }

    @Override
    protected WSToolBar createExtendedToolBar() {
        WSToolBar toolBar = super.createExtendedToolBar();
        // If the base class builds no extended toolbar, an empty rollover one is made so the query
        // button still has a place.
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        DotazViewController dvc = new DotazViewController(this, getVoBL().getProject());
        // The query view button is added only when at least one query exists and the controller
        // offers an action for it.
        if (dvc.existsAnyDotaz() && dvc.getSelectAndShowViewAction() != null) {
            toolBar.addSmallButton(dvc.getSelectAndShowViewAction());
        }

        return toolBar;
    }

    @Override
    protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }

	// The workflow button is added only when the project supports workflow and at least one
	// process exists; only in that case is the workflow pane prepared.
	if (getUctoProject().isWorkflowSupported()) {
	    WorkflowController wctrl = getWorkflowController();
	    if (wctrl.existsAnyProcess() && wctrl.getSelectAndStartProcessAction() != null) {
		toolBar.addLargeButton(wctrl.getSelectAndStartProcessAction());
		wctrl.initPaneIfNeeded();
	    }
	}
	
        try {
            // GDPR actions appear only for business logic that implements UcelableBL and reports
            // GDPR as enabled; that check can throw a DAO exception.
            if (getVoBL() instanceof UcelableBL && ((UcelableBL) getVoBL()).isUcelableAndGdprEnabled()) {
                toolBar.add(new GdprUtil(this).createActionsButton());
            }
        } catch (WSDaoLocalizedException e) {
            // On a DAO failure the error goes to interrupt and the whole user toolbar is dropped
            // by returning null, not just the GDPR button.
            interrupt(e);
            return null;
        }
        return toolBar;
    }

    @Override
    protected WSToolBar createCustomButtonToolBar() {
        // The dialog provider is initialised before the base toolbar is built. The custom button
        // provider must be a CustomButtonProviderImpl or the cast throws ClassCastException; its
        // buttons are set up for the detail context of this form.
        OpenDialogProviderImpl.init();
        WSToolBar toolBar = super.createCustomButtonToolBar();
        CustomButtonProviderImpl customButtonProvider = (CustomButtonProviderImpl)getUctoProject().getCustomButtonProvider();
        customButtonProvider.initToolbar(getUctoProject(),this, "detail");
        return toolBar;
    }

    public final VybKliceController createVybKliceController(WSButton button) {
        // Each controller is stored so refreshVoStateActions can enable it and dispose can release
        // it. The method is final, so registration cannot be skipped; subclasses change the
        // controller through createVybKliceController0.
        if (selectorControllers == null)
            selectorControllers = new ArrayList<>();
        VybKliceController vybKliceContrl = createVybKliceController0(button);
        selectorControllers.add(vybKliceContrl);
        return vybKliceContrl;
    }

    protected VybKliceController createVybKliceController0(WSButton button) {
        return VybKliceController.createVybKliceController(this, button);
    }

    public List<TextyController> getTextyControllers() {
        // Never returns null: an empty list is made on the first call, so refreshVoStateActions
        // can loop over it without a null check.
        if (textyCtrls == null) {
            textyCtrls = new ArrayList<>();
        }
        return textyCtrls;
    }

    protected TextyController registerTextyController(WSTextArea ta, WSComboBox cb, String vsbProp) {
        // Both overloads pair a combo box with a text component, pass vsbProp through, and
        // register the controller so its enabled state follows the bound value object.
        TextyController textyCtrl = new TextyController(this, ta, cb, vsbProp);
        getTextyControllers().add(textyCtrl);
        return textyCtrl;
    }

    protected TextyController registerTextyController(WSTextField tf, WSComboBox cb, String vsbProp) {
        TextyController textyCtrl = new TextyController(this, tf, cb, vsbProp);
        getTextyControllers().add(textyCtrl);
        return textyCtrl;
    }

    @Override
    public T newVo() throws WSBusinessRTException {
        // With the flag on, a failed item count check calls interrupt with no exception before the
        // base class creates the value object.
        if (isLicenceLimitChecked() && !LicenseSupervisor.checkLicenceItemsCountOnNew(this, getUctoProject())) {
            interrupt(null, false);
        }
        return super.newVo();
    }

    public UctoProject getUctoProject() {
        WSProject p = getProject();
        // Throws UnsupportedOperationException naming the project class, or "null" when there is
        // no project.
        if (p instanceof UctoProject)
            return (UctoProject) p;
        throw new UnsupportedOperationException("Unsupported operation when project is not instance of UctoProject (project=" + (p != null ? p.getClass().getName(): "null") + ")");
    }
    
    public WorkflowController getWorkflowController()
    {
	if (workflowController == null)
	    workflowController = new WorkflowController(this, getServise());
	
	return workflowController;
    }

    protected WSReportChooser createReportPane(List<T> data) {
        // Report chooser built on this form's business logic, GUI panel and the given rows.
        return new UctoReportChooser<T>(getVoBL(), getGui(), this, data);
    }

    protected MailUiUtil createMailUtil() {
        return new UctoMailUiUtil(this);
    }

    public boolean isLicenceLimitChecked() {
        return checkLicenceLimit;
    }

    public void setLicenceLimitChecked(boolean b) {
        checkLicenceLimit = b;
    }

    /**
     * Implementace povolení a zakázání akcí pro správu vo podle stavu ve formuláři - aby nebyly povolený ošetřuje tato metoda.
     * @param vo
     */
    @Override
    protected void refreshVoStateActions(T vo) {
        super.refreshVoStateActions(vo);
        // refresh actions during binding
        final boolean bEnabled = (vo != null && isEditationEnabled(vo));
        if (selectorControllers != null)
            for (SelectorController selectorController : selectorControllers) {
                selectorController.setEnabled(bEnabled);
            }
        for (TextyController textyCtrl : getTextyControllers()) {
            textyCtrl.setEnabled(bEnabled);
        }
    }

    private class BindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Runs on each change of the bound value object; the workflow refresh is scheduled for
            // later instead of being done inside the event.
            if (getUctoProject().isWorkflowSupported()) {
                getWorkflowController().invokeLaterRefreshWorkflowPane();
            }
        }
    }

    protected void logErrorToZurnal(String tableName , String msg) {
        // The journal business logic is closed by try-with-resources; a DAO failure is only
        // logged, so the caller never sees it.
        try(ZurnalBLImpl zurnalBL = (ZurnalBLImpl)WSBLFactory.createBL(UctoFormConstants.ZURNAL_ID,getProject());) {
            zurnalBL.logZurnalEntry(tableName, "error message", msg);
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }
    protected boolean isCheckLastUpdateParam(){
        // Reads the boolean parameter for the project's current user.
        return getUctoProject().getParamProvider().getBooleanValue(ParamConstants.Parameter.KONTROLOVAT_LAST_UPDATE_PRI_ULOZENI_VO, getUctoProject().getUzivatel());
    }
}
