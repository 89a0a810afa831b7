/*
 * Runs a bulk change of one property over many records of a form through a modal wizard. One of
 * the two cached actions calls processHromZmenuWizard. It opens a service, uses its master BL as
 * voBL, copies the owner's filters and view parameters, collects record IDs (selected or all) from
 * the owner's table controller and shows MassUpdateWizardForm. The form offers availableProperties
 * and builds one input card per chosen property, lazily and cached. Accept turns the entered value
 * into a map, which massUpdate hands to MassUpdateTask in a progress dialog. voBL is set only
 * while processHromZmenuWizard runs and is cleared in its finally block.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSMassUpdateInfo;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.table.WSBeforeAcceptValidator;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSLokCiselnik;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trida stara o hromadne zmeny hodnot
 */
public class WSMassUpdateController {

	private static final Logger LOG = LoggerFactory.getLogger(WSMassUpdateController.class);

	/**
	 * Owning form; supplies the project, the GUI frame for the progress dialog, the table
	 * controller and filters, and is refreshed after a change that touched at least one record.
	 */
	protected WSForm ownerForm;

	/**
	 * Id of the form whose master BL is changed; also keys the remembered last property and
	 * selects the sub table of a WSFormEB owner.
	 */
	protected int formId;

	protected WSProject project;

	/**
	 * Property names offered in the wizard combo; empty until setAvailableProperties stores the
	 * caller's set itself.
	 */
	protected Set<String> availableProperties = new HashSet<String>();

	/**
	 * Non-null only during processHromZmenuWizard, which sets it from the service's master BL and
	 * clears it in its finally block.
	 */
	protected WSValueObjectBL voBL;

	protected WSTableBController tbc = null;

	/**
	 * IDs of the records to change, collected before the dialog opens and passed to
	 * MassUpdateTask.
	 */
	protected List<Integer> selectedVOs = null;

	/**
	 * Optional check run first by accept; null until setValidator is called, and then accept skips
	 * validation.
	 */
	private WSBeforeAcceptValidator tbv;

	protected WSMassUpdateController(WSForm ownerForm, int formId) {
		this.ownerForm = ownerForm;
		this.formId = formId;
		this.project = ownerForm.getProject();
	}

	public Set<String> getAvailableProperties() {
		return availableProperties;
	}

	public void setAvailableProperties(Set<String> propertyNames) {
		this.availableProperties = propertyNames;
	}

	/**
	 * Input components keyed by property name, with "[null]" for no property; lives as long as the
	 * controller, so later wizard runs reuse components created earlier.
	 */
	private Map<String, JComponent> inputComponentsMap = new HashMap<String, JComponent>();

	private Action hromZmenaVseWizardAction;

	private Action hromZmenaJenVybraneWizardAction;

	/**
	 * Returns the cached component or creates it on first request; a null name gets an empty
	 * JPanel so the card panel has something to show. If creation throws, nothing is cached.
	 */
	public JComponent getInputDataComponent(String propertyName) throws WSDaoException {
		String componentKey = propertyName != null ? propertyName : "[null]";
		if (!inputComponentsMap.containsKey(componentKey)) {
			JComponent valueComp = propertyName != null ? createInputDataComponent(propertyName) : new JPanel();
			inputComponentsMap.put(componentKey, valueComp);
		}
		return inputComponentsMap.get(componentKey);
	}

	/**
	 * Nastavi kontroler specificky pro danou property.
	 * 
	 * @param propertyName
	 * @throws WSDaoException
	 */
	protected void setupControllerForProperty(String propertyName) throws WSDaoException {

	}

	/**
	 * Vytvori komponentu pro editaci hodnoty property.
	 * 
	 * @param propertyName
	 * @return
	 * @throws WSDaoException
	 */
	protected JComponent createInputDataComponent(String propertyName) throws WSDaoException {
		// During a wizard run the setting comes from voBL; otherwise a temporary service is opened
		// just for this lookup and closed in finally even if the lookup throws.
		WSValSetting vs = null;
		if (this.voBL != null) {
			vs = voBL.getValidationSetting(propertyName);
		} else {
			WSBaseService service = new WSBaseService(formId, null, project);
			try {
				vs = service.getMasterVoBL().getValidationSetting(propertyName);
			} finally {
				service.close();
			}
		}

		JComponent inputDataComp = createInputDataComponentInstance(vs);

		// A component either implements the validation API itself or wraps a component that does;
		// either way the setting is pushed into it and its look is updated from it.
		WSValComponentAPI valComp = null;
		if (inputDataComp instanceof WSValComponentAPI) {
			valComp = (WSValComponentAPI) inputDataComp;
		} else if (inputDataComp instanceof WSValContainerAPI) {
			valComp = ((WSValContainerAPI) inputDataComp).getValComp();
		}
		if (valComp != null) {
			valComp.setValidationSettings(vs);
			valComp.updateBackgroundAndBorder();
		}

		if (inputDataComp instanceof WSComboVOField) {
			setupComboVOField((WSComboVOField) inputDataComp, propertyName);
		}
		// Combo boxes allow clearing, with auto-loading and form browsing turned off; their data
		// is loaded once from the FK form's BL. A form id of -1 means no default form, so only an
		// error is logged and the combo gets no data.
		if (inputDataComp instanceof WSComboVOBox) {
			WSComboVOBox cvb = (WSComboVOBox) inputDataComp;
			WSComboBox cb = cvb.getVOBox();
			cb.setClearSelectedItemEnabled(true);
			cb.setAutoLoadingEnabled(false);
			cb.setFormBEnabled(false);
			int fkFormId = this.voBL.getFkPropertyFormId(propertyName);
			if (fkFormId != -1) {
				filterAndOrderComboVOBoxData(cvb, this.voBL.getVoBL(fkFormId));
			} else {
				LOG.error("Pro vlastnost " + voBL.getVoSimpleName() + "." + propertyName + " neni definovan defaultni formular.");
			}
		}
		// If loading the codebook throws WSDaoException, the combo is left without data.
		if (inputDataComp instanceof WSLokCiselnikCB) {
			WSLokCiselnikCB kcb = (WSLokCiselnikCB) inputDataComp;
			String lcName = this.voBL.getLokCiselnikName(propertyName);
			if (lcName != null) {
				try {
					List<WSLokCiselnik> items = this.voBL.loadLokCiselnikData(lcName);
					// A blank entry at index 0 gives the user a way to choose no value.
					items.add(0, new WSLokCiselnik());
					kcb.setData(items);
				} catch (WSDaoException ex) {
				}
			} else {
				LOG.error("Pro vlastnost " + voBL.getVoSimpleName() + "." + propertyName + " neni definovan defaultni lokalizovany ciselnik.");
			}
		}

		return inputDataComp;
	}

	/**
	 * Reads every record of the FK form and puts null first as the empty choice; relies on readAll
	 * returning a modifiable list. Being protected, it can be overridden to filter or order the
	 * data.
	 */
	protected void filterAndOrderComboVOBoxData(WSComboVOBox cvb, WSValueObjectBL fkVoBL) throws WSDaoException {
		List<?> items = fkVoBL.readAll();
		items.add(0, null);
		cvb.setData(items);
	}

	/**
	 * Zjisti, zda se hodnota FK property zadava pres naseptavac (ciselnik,
	 * ktery neni cachovatelny).
	 * 
	 * @param propertyName
	 * @return
	 */
	protected boolean isWhisperedFkProperty(String propertyName) throws WSDaoException {
		// True only when the property has an FK form, that form's VO class implements
		// WSCiselnikAPI, and its BL is not cacheable. For example, an FK to a non-codebook form
		// returns false, so createInputDataComponentInstance builds a WSComboVOBox.
		int fkFormId = voBL.getFkPropertyFormId(propertyName);
		if (fkFormId == -1) {
			return false;
		}
		WSValueObjectBL fkVoBL = voBL.getVoBL(fkFormId);
		if (!WSCiselnikAPI.class.isAssignableFrom(fkVoBL.getFormInfo().getVoClass())) {
			return false;
		}
		// je-li cachovatelny = zobrazuje se v comboboxech
		return !fkVoBL.isCacheable();
	}

	/**
	 * Points the field at the FK form and keeps text that matches nothing, so checkFkValueExists
	 * can still read and report it; the tooltip is set only when the configured text is not blank.
	 */
	protected void setupComboVOField(WSComboVOField cvf, String propertyName) {
		cvf.setFormId(this.voBL.getFkPropertyFormId(propertyName));
		cvf.setClearInvalidTextEnabled(false);
		String tooltip = WSConfig.getLabelTitle("voFieldDefaultTooltip", "Stiskněte klávesu F2 pro zobrazení dialogu výběru");
		if (!WSStringUtils.isBlank(tooltip)) {
			cvf.setToolTipText(tooltip);
		}
	}

	/**
	 * Vytvori instanci vstupni komponenty podle typu property.
	 * 
	 * @param vs
	 * @return
	 * @throws WSDaoException
	 */
	protected JComponent createInputDataComponentInstance(WSValSetting vs) throws WSDaoException {
		// vs must not be null; an unlisted type id throws IllegalStateException, so no card can be
		// built for such a property.
		switch (vs.getTypeId()) {
		case WSValSettingConstants.TYPE_ID_STRING: {
			if (vs.isLokCiselnik()) {
				return new WSLokCiselnikCB();
			} else {
				return new WSTextField();
			}
		}
		case WSValSettingConstants.TYPE_ID_INTEGER:
			return new WSIntegerField();
		case WSValSettingConstants.TYPE_ID_NUMERIC:
			return new WSCurrencyField();
		case WSValSettingConstants.TYPE_ID_DATE:
		case WSValSettingConstants.TYPE_ID_DATETIME:
			return new WSComboDateField();
		case WSValSettingConstants.TYPE_ID_LOGIC:
			return new WSCheckBox();
		case WSValSettingConstants.TYPE_ID_OBJECT:
			// Non-cacheable codebooks get a whisper field, all other FK properties a combo box
			// filled up front.
			return isWhisperedFkProperty(vs.getName()) ? new WSComboVOField() : new WSComboVOBox();
		default:
			throw new IllegalStateException("ValSetting type=" + vs.getTypeId());
		}

	}

	/**
	 * For a whisper field, verify() is called first so the typed text is resolved to a record
	 * before the value is read. Components without the validation API, such as the empty
	 * placeholder panel, yield null.
	 */
	protected Object getInputValue(JComponent inputDataComp, String selPropertyName) {
		if (inputDataComp instanceof WSComboVOField) {
			((WSComboVOField) inputDataComp).getVOField().verify();
		}
		WSValComponentAPI valComp = null;
		if (inputDataComp instanceof WSValComponentAPI) {
			valComp = (WSValComponentAPI) inputDataComp;
		} else if (inputDataComp instanceof WSValContainerAPI) {
			valComp = ((WSValContainerAPI) inputDataComp).getValComp();
		}
		return valComp != null ? valComp.getValue() : null;
	}

	/**
	 * Overi, ze zadanemu textu v naseptavaci odpovida existujici zaznam.
	 * 
	 * @param inputDataComp
	 * @param value
	 * @return
	 */
	protected boolean checkFkValueExists(JComponent inputDataComp, Object value) {
		// Only whisper fields are checked. A null value with non-blank text means the text matched
		// no record: an error naming the text is shown, focus returns to the field and false stops
		// accept. A null value with blank text passes as clearing.
		if (!(inputDataComp instanceof WSComboVOField)) {
			return true;
		}
		WSComboVOField cvf = (WSComboVOField) inputDataComp;
		String enteredText = cvf.getVOField().getText();
		if (value == null && !WSStringUtils.isBlank(enteredText)) {
			WSHlaseni.showError(getForm(), WSConfig.getMessageTitle("hromZmenyWizard.neznamaHodnota", "Zadané hodnotě '%p' neodpovídá žádný záznam.", new Object[] { enteredText }));
			cvf.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Decides whether the hint "empty value clears the property" is shown. Check boxes, components
	 * without the validation API and mandatory properties give false; integer and double fields
	 * follow their nullable flag; all others give true.
	 */
	protected boolean isEmptyValueMeaningful(JComponent valueComp) {
		if (valueComp instanceof WSCheckBox) {
			return false;
		}
		WSValComponentAPI valComp = null;
		if (valueComp instanceof WSValComponentAPI) {
			valComp = (WSValComponentAPI) valueComp;
		} else if (valueComp instanceof WSValContainerAPI) {
			valComp = ((WSValContainerAPI) valueComp).getValComp();
		}
		if (valComp == null) {
			return false;
		}
		WSValSetting vs = valComp.getValidationSettings();
		if (vs != null && vs.isMandatory()) {
			// nepodporuje prazdnou hodnotu (aspon z pohledu UI)
			return false;
		}
		if (valueComp instanceof WSIntegerField) {
			return ((WSIntegerField) valueComp).isNullable();
		}
		if (valueComp instanceof WSDoubleField) {
			return ((WSDoubleField) valueComp).isNullable();
		}
		return true;
	}

	/**
	 * Vrati nazev doplnkove property, ktera se pri hromadne zmene nastavi na
	 * false. Vychozi implementace zadnou nema.
	 * 
	 * @param sellPropertyName
	 *            nazev editovane property
	 * @return nazev doplnkove property nebo null
	 */
	protected String getKopPropertyName(String sellPropertyName) {
		// Hook; when it returns a name, accept adds that property to the update with the value
		// false.
		return null;
	}

	/**
	 * Provede hromadnou zmenu vybranych zaznamu v progress dialogu.
	 * 
	 * @param newValues
	 * @throws WSDaoException
	 */
	protected WSMassUpdateInfo massUpdate(Map<String, Object> newValues) throws WSDaoException {

		// The task is built with voBL, the new values, additionalParams() and selectedVOs.
		// WSDaoException is rethrown for the dialog to report; any other WSApplicationException is
		// wrapped in the runtime WSBusinessRTException.
		WSProgressProcess process = new WSProgressProcess(this.ownerForm.getGui().getFrame());
		MassUpdateTask task = new MassUpdateTask(voBL, newValues, additionalParams(), selectedVOs);
		process.setTask(task);
		try {
			process.processAndCatchForeignExceptions();
		} catch (WSDaoException ex) {
			throw ex;
		} catch (WSApplicationException ex) {
			throw new WSBusinessRTException("Neocekavana vyjimka", ex);
		}
		return task.getInfo();
	}

	/**
	 * Uloha provadejici hromadnou zmenu; vybrane zaznamy se zpracovavaji po
	 * skupinach.
	 */
	private static class MassUpdateTask extends WSRunnableTask {

		/**
		 * Velikost skupiny zaznamu zpracovanych najednou
		 */
		private static final int MASS_UPDATE_GROUP_SIZE = 500;

		/**
		 * Captured at construction, so the task keeps its own reference to the BL it updates.
		 */
		private WSValueObjectBL voBL;

		/**
		 * Property name to new value: the edited property, plus the extra flag when
		 * getKopPropertyName supplies one.
		 */
		Map<String, Object> newValues;

		/**
		 * Summed result of all batches; recreated at the start of each processRun.
		 */
		WSMassUpdateInfo info;

		List<Integer> selectedVOs;

		/**
		 * Extra parameters from additionalParams, passed unchanged to every batch.
		 */
		private Map<String, Map<String, String>> params;

		public MassUpdateTask(WSValueObjectBL voBL, Map<String, Object> newValues, Map<String, Map<String, String>> params, List<Integer> selectedVOs) {
			this.voBL = voBL;
			this.newValues = newValues;
			this.selectedVOs = selectedVOs;
			this.params = params;

			setMessage(WSConfig.getMessageTitle("massUpdateProgressInfo", "Probíhá hromadná změna..."));
		}

		@Override
		public void processRun() throws WSBusinessException {
			// The BL must implement WSMassUpdateableBL; otherwise a localized business exception
			// is thrown before any record is touched.
			this.info = new WSMassUpdateInfo();
			if (!(this.voBL instanceof WSMassUpdateableBL)) {
				throw new WSBusinessException(WSConfig.getMessageTitle("massUpdateNotSupported", "Tato evidence neumožňuje hromadné změny."));
			}
			// IDs go in batches of 500: 1,234 IDs give batches of 500, 500 and 234, so three
			// massUpdateXML calls. If a later batch throws, the exception propagates; nothing here
			// undoes the batches already processed.
			List<List<Integer>> subLists = WSUtils.partition(selectedVOs, MASS_UPDATE_GROUP_SIZE);
			for (List<Integer> ids : subLists) {
				// The local result shadows the field; each batch result is added into the field's
				// total.
				WSMassUpdateInfo info = ((WSMassUpdateableBL) this.voBL).massUpdateXML(newValues, ids, this.params);
				this.info.add(info);
			}
		}

		public WSMassUpdateInfo getInfo() {
			return info;
		}
	}

	/**
	 * Scope of the change: ALL takes every record listed in the table controller, SELECTED only
	 * the selected rows.
	 */
	protected enum MassUpdateType {
		ALL, SELECTED;

		public boolean all() {
			return ALL.equals(this);
		}

		public boolean selectedOnly() {
			return SELECTED.equals(this);
		}
	}

	/**
	 * Created once and cached, so every menu or toolbar use shares one action instance.
	 */
	public Action getHromZmenaVseWizardAction() {
		if (hromZmenaVseWizardAction == null) {
			hromZmenaVseWizardAction = createHromZmenaWizardAction(MassUpdateType.ALL);
		}
		return hromZmenaVseWizardAction;
	}

	public Action getHromZmenaJenVybraneWizardAction() {
		if (hromZmenaJenVybraneWizardAction == null) {
			hromZmenaJenVybraneWizardAction = createHromZmenaWizardAction(MassUpdateType.SELECTED);
		}
		return hromZmenaJenVybraneWizardAction;
	}

	/**
	 * Vytvori akci pro hromadnou zmenu.
	 * 
	 * @param muType
	 *            ALL - zmenit hromadne vsechny zaznamy, SELECTED - pouze vybrane
	 * @return
	 */
	protected Action createHromZmenaWizardAction(final MassUpdateType muType) {
		// The action only forwards the captured scope. Its properties come from the actions bundle
		// under a key that depends on the scope.
		Action hromZmenaAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				processHromZmenuWizard(muType);
			}
		};
		if (muType.all()) {
			WSUIUtil.initActionProps(hromZmenaAction, WSBundleConstants.GID_ACTIONS, "hromZmenaVseWizard");
		} else if (muType.selectedOnly()) {
			WSUIUtil.initActionProps(hromZmenaAction, WSBundleConstants.GID_ACTIONS, "hromZmenaVybraneWizard");
		} else {
			// Reached only if a constant is added to MassUpdateType without a bundle key here.
			throw new IllegalStateException("Metoda createHromZmenaWizardAction neni implementovana pro MassUpdateType " + muType);
		}

		return hromZmenaAction;
	}

	/**
	 * Stara se o hromadnou zmenu pres wizard dialog.
	 * 
	 * @param muType
	 *            zda hromadne zmeny provest nad vsemi zaznamy (ALL) nebo nad
	 *            vybranymi (SELECTED)
	 */
	public void processHromZmenuWizard(MassUpdateType muType) {
		// The service's master BL for formId becomes voBL for the whole wizard run.
		WSBaseService service = new WSBaseService(this.formId, null, project);
		this.voBL = service.getMasterVoBL();
		// Only a WSFormB owner contributes filters: all of its BL's filters are put on the new BL
		// under "hromZmenaFilter".
		WSFilters.WSFilter filter = ownerForm instanceof WSFormB ? ownerForm.getVoBL().getAllFilters() : null;
		if (filter != null) {
			this.voBL.putPropertyFilter("hromZmenaFilter", filter);
		}
		// When both BLs are views, the view parameters are copied from the owner's BL onto the new
		// one.
		if ((ownerForm.getVoBL() instanceof WSViewBLImpl) && (this.voBL instanceof WSViewBLImpl)) {
			((WSViewBLImpl) this.voBL).copyParamsFromOtherBL((WSViewBLImpl) ownerForm.getVoBL());
		}
		// The finally block closes the service and clears voBL even when the wizard throws.
		try {
			processHromZmenuWizard0(muType);
		} finally {
			service.close();
			service = null;
			this.voBL = null;
		}
	}

	protected void processHromZmenuWizard0(MassUpdateType muType) {
		// The owner must be a WSFormEB or a WSFormB; any other form type fails on the cast below.
		if (ownerForm instanceof WSFormEB) {
			this.tbc = ((WSFormEB) ownerForm).getSubTableController(this.formId);
		} else {
			this.tbc = ((WSFormB) ownerForm).getTableBController();
		}
		if (muType.selectedOnly()) {
			this.selectedVOs = tbc.findSelectedObjectsIDs();
		} else {
			this.selectedVOs = tbc.findAllObjectsIDs();
		}
		// A null or empty ID list shows an information message and no wizard.
		if (WSUtils.isNullOrEmpty(selectedVOs)) {
			String msg = WSConfig.getMessageTitle("hromZmenyWizard.nothingSelected", "Není vybraná žádná položka.");
			WSHlaseni.showInfo(msg);
			return;
		}
		try {
			// The form is kept in a field so getValue, getPropertyName and getForm can reach it
			// after the modal showForm returns. The owner is refreshed only if the dialog was
			// accepted and the update processed more than zero records.
			this.form = new MassUpdateWizardForm(ownerForm, project, muType);
			this.form.showForm();
			if (this.form.isAccepted() && this.form.getInfo() != null && this.form.getInfo().getCount() > 0) {
				this.ownerForm.refreshAll();
			}
		} catch (WSDaoException ex) {
			// A WSDaoException, for example from loading combo data while the form is built, is
			// shown as a load error.
			String errMsg = this.voBL.getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Builds a large toolbar combo button whose menu holds both cached actions.
	 */
	public WSComboButton createMassUpdateComboButton() {
		List<Action> actions = new ArrayList<Action>();
		actions.add(getHromZmenaVseWizardAction());
		actions.add(getHromZmenaJenVybraneWizardAction());
		WSComboButton button = WSUISwingUtil.createToolBarComboButton("hromZmenaWizard", WSUISwingUtil.SizeButton.LARGE);
		button.addMenuActions(actions);
		button.setShowTextOnButton(true);
		return button;
	}

	/**
	 * Hook for extra parameters; the default immutable empty map is passed to every batch.
	 */
	protected Map<String, Map<String, String>> additionalParams() {
		// Výchozí implementace vrátí prázdnou mapu.
		return Collections.emptyMap();
	}

	/**
	 * Zobrazi nastaveni pro hromadnou zmenu.
	 * 
	 */
	public class MassUpdateWizardForm extends WSWizardForm {

		/**
		 * Stores the last chosen property per formId across dialog openings.
		 */
		private WSDbSettingHelper dbsHelper;

		/**
		 * Each item holds the property name in kod and its full title in nazev.
		 */
		private WSLokCiselnikCB propertiesCB;

		/**
		 * CardLayout panel holding one card per property visited in this dialog.
		 */
		private JPanel valuesCompCardPN;

		private String selPropertyName;

		/**
		 * Cards already added to this dialog, keyed like inputComponentsMap, so each component is
		 * added to the card panel only once.
		 */
		private Map<String, JComponent> cardComponentsMap = new HashMap<String, JComponent>();

		private MassUpdateType muType;

		private JLabel emptyValueLabel;

		/**
		 * Result of the last update; null if the user did not confirm or the update failed.
		 */
		private WSMassUpdateInfo info;

		/**
		 * createBodyPane must run before refreshValuePane because it creates the combo, the card
		 * panel and the hint label that refreshValuePane uses. The first card shown is for the
		 * restored or default selection.
		 */
		public MassUpdateWizardForm(WSFormPane ownerForm, WSProject project, MassUpdateType muType) throws WSDaoException {
			super(ownerForm != null ? ownerForm.getGui() : null, ownerForm, null);
			dbsHelper = project.getDbSettingHelper();
			this.muType = muType;
			setTitle(getDialogText("hromZmenyWizard"));
			setModal(true);
			setResizable(true);
			putPanels(createBodyPane());
			showImage();
			refreshValuePane();
		}

		private JPanel createBodyPane() {
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.add(createHeaderPane(), BorderLayout.PAGE_START);
			panel.add(createMainPane(), BorderLayout.CENTER);
			return panel;
		}

		private JPanel createHeaderPane() {
			JLabel headerLabel = this.createHeaderLabel("hromZmenyWizard.header", "Nastavení hromadné změny");
			JLabel infoLabel = this.createInfoLabel("hromZmenyWizard.vyberte", "Vyberte pole a zadejte požadovanou hodnotu.");
			this.emptyValueLabel = this.createInfoLabel("hromZmenyWizard.prazdnaHodnota", "Prázdná hodnota znamená vymazání vlastnosti.");

			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
			panel.add(headerLabel);
			panel.add(Box.createRigidArea(new Dimension(0, 10)));
			panel.add(infoLabel);
			panel.add(emptyValueLabel);
			return panel;
		}

		/**
		 * The rows sit at PAGE_START of a BorderLayout, so they keep their preferred height at the
		 * top when the dialog is resized.
		 */
		private JPanel createMainPane() {
			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 30));
			panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
			panel.add(createPropertiesRow());
			panel.add(createInputValuesRow());

			JPanel inputPN = new JPanel();
			inputPN.setLayout(new BorderLayout());
			inputPN.add(panel, BorderLayout.PAGE_START);
			return inputPN;
		}

		private JPanel createPropertiesRow() {
			WSLabel propLB = new WSLabel();
			String poleLabelText = getLabelText("hromZmenyWizard.pole");
			propLB.setText(poleLabelText);
			propLB.setPreferredSize(new Dimension(100, 20));

			// naposledy vybrana vlastnost
			String lastPropName = dbsHelper.getValueString("massUpdate.propName$$" + formId);
			WSLokCiselnik selItem = null;

			propertiesCB = new WSLokCiselnikCB();
			List<WSLokCiselnik> items = new ArrayList<WSLokCiselnik>();
			Map<String, String> propsMap = new HashMap<String, String>();
			// Keyed by full title: two properties with the same title leave one entry, the one
			// iterated last.
			for (String propName : availableProperties) {
				propsMap.put(voBL.getPropertyFullName(propName), propName);
			}
			List<String> sortedPropTitles = getSortedPropTitles(propsMap.keySet());
			for (String propTitle : sortedPropTitles) {
				String propName = propsMap.get(propTitle);
				WSLokCiselnik item = new WSLokCiselnik();
				item.setKod(propName);
				item.setNazev(propTitle);
				items.add(item);
				// The last property is preselected only if it is still among the available
				// properties.
				if (lastPropName != null && lastPropName.equals(propName)) {
					selItem = item;
				}
			}
			propertiesCB.setData(items);
			if (selItem != null) {
				propertiesCB.setSelectedItem(selItem);
			}

			// A selection change shows the card for the new property; if loading fails, the error
			// is shown and the dialog is cancelled.
			propertiesCB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						refreshValuePane();
					} catch (WSDaoException ex) {
						String errMsg = voBL.getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
						WSHlaseni.showError(errMsg, ex);
						MassUpdateWizardForm.super.cancel();
					}
				}
			});

			JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
			pane.add(propLB);
			pane.add(propertiesCB);
			return pane;
		}

		private List<String> getSortedPropTitles(Set<String> props) {
			List<String> propTitles = new ArrayList<String>(props);
			Collections.sort(propTitles, WSStringUtils.getComparator());
			return propTitles;
		}

		private JPanel createInputValuesRow() {
			// zadana hodnota
			WSLabel valueLB = new WSLabel();
			String valueLabelText = getLabelText("hromZmenyWizard.hodnota");
			valueLB.setText(valueLabelText);
			valueLB.setPreferredSize(new Dimension(100, 20));

			// panel s komponentami pro zadani hodnoty jednotlivych vlastnosti
			valuesCompCardPN = new JPanel();
			// CardLayout lets refreshValuePane switch among the per-property input components by
			// name.
			valuesCompCardPN.setLayout(new CardLayout());

			JPanel rowPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
			rowPN.add(valueLB);
			rowPN.add(valuesCompCardPN);
			return rowPN;
		}

		/**
		 * Zobrazi komponentu pro zadani hodnoty vybrane vlastnosti.
		 * 
		 * @throws WSDaoException
		 */
		private void refreshValuePane() throws WSDaoException {
			// No selection gives a null name, which is also saved and shown as the "[null]"
			// placeholder card.
			WSLokCiselnik selItem = (WSLokCiselnik) propertiesCB.getSelectedItem();
			selPropertyName = selItem != null ? selItem.getKod() : null;

			dbsHelper.putValue("massUpdate.propName$$" + formId, selPropertyName);
			String cardName = selPropertyName != null ? selPropertyName : "[null]";

			// On the first visit to a property in this dialog, the component is fetched from the
			// controller cache, given a fixed 160x20 size and added as a card.
			// setupControllerForProperty then runs once for that property.
			if (!this.cardComponentsMap.containsKey(cardName)) {
				JComponent valueComp = getInputDataComponent(selPropertyName);
				valueComp.setPreferredSize(new Dimension(160, 20));
				valuesCompCardPN.add(valueComp, cardName);
				this.cardComponentsMap.put(cardName, valueComp);

				setupControllerForProperty(selPropertyName);
			}

			// The hint follows the card being shown, for example hidden for a check box or a
			// mandatory property.
			this.emptyValueLabel.setVisible(isEmptyValueMeaningful(cardComponentsMap.get(cardName)));

			CardLayout cl = (CardLayout) valuesCompCardPN.getLayout();
			cl.show(valuesCompCardPN, cardName);
		}

		public String getPropertyName() {
			return selPropertyName;
		}

		/**
		 * Reads from the card of the current property; null when no property is selected.
		 */
		public Object getValue() {
			if (selPropertyName != null) {
				JComponent inputComp = this.cardComponentsMap.get(selPropertyName);
				return getInputValue(inputComp, selPropertyName);
			}
			return null;
		}

		public String getKopPropName() {
			if (this.selPropertyName != null) {
				return getKopPropertyName(selPropertyName);
			}
			return null;
		}

		public WSMassUpdateInfo getInfo() {
			return info;
		}

		@Override
		protected void accept() {
			if (selPropertyName != null) {
				if (tbv != null) {
					if (!tbv.validate()) {
						return;
					}
				}
				Object value = getValue();
				if (!checkFkValueExists(cardComponentsMap.get(selPropertyName), value)) {
					return;
				}

				// For example, if getKopPropertyName("x") returns "y", the map becomes {x: value,
				// y: false}.
				Map<String, Object> newValues = new HashMap<String, Object>();
				newValues.put(this.selPropertyName, value);
				String kopPropName = getKopPropName();
				if (kopPropName != null) {
					newValues.put(kopPropName, false);
				}

				String msg = getMessage("hromZmenyWizard.updateDotaz", "Vopravdu ceš fšecko co vidíš přemastit?");
				// Yes, No and Cancel each close the dialog; Yes also runs the update first.
				int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_CANCEL_OPTION);
				// Only Yes runs the update. Otherwise the dialog still closes with info left
				// null, so the owner is not refreshed.
				if (result == JOptionPane.YES_OPTION) {
					try {
						// A DAO failure shows the root cause in an error pane and leaves info
						// null.
						info = massUpdate(newValues);
						showInfoSuccess(selPropertyName, value, info);
					} catch (WSDaoException ex) {
						String title = getMessage("hromZmenyWizard.updateError", "Hromadnou změnu se nepodařilo provést.");
						String errMsg = WSUtils.getRootCauseMsg(ex);
						WSHlaseni.showErrorPane(this, errMsg, title);
					}
				}
				// Closes the dialog whether or not the update ran.
				super.accept();
			}
		}
	}

	/**
	 * Sestavi text informacni zpravy po ulozeni. Vysledek zpracovani je
	 * v @param info.
	 * 
	 * @param propertyName
	 * @param value
	 * @param info
	 * @return
	 */
	protected String buildInfoMessage(String propertyName, Object value, WSMassUpdateInfo info) {
		// Fills the two %p placeholders with the property title and the formatted value, then adds
		// a line with the processed record count from info.
		String localizedPropertyName = voBL.getPropertyTitle(propertyName);
		String msg = WSConfig.getMessageTitle("hromZmenyWizard.updateSuccess", "Nastavení vlastnosti '%p' na hodnotu '%p' hromadnou změnou bylo dokončeno.", new Object[] { localizedPropertyName, formatValue(propertyName, value) });
		msg += "\n";
		msg += WSConfig.getMessageTitle("hromZmenyWizard.updateSuccessZpracovaneZaznamy", "Počet zpracovaných záznamů: %p.", new Object[] { info.getCount() });
		return msg;
	}

	/**
	 * Zformatuje hodnotu na zobrazitelnou podobu.
	 * 
	 * @param propertyName
	 * @param value
	 * @return
	 */
	private String formatValue(String propertyName, Object value) {
		// Plain DATE values must be Calendar instances and get the short date format; WSIdable
		// values use their toString; everything else, DATETIME included, is formatted by the
		// validation setting.
		WSValSetting vs = voBL.getValidationSetting(propertyName);
		if (WSValSettingConstants.TYPE_ID_DATE == vs.getTypeId()) {
			return WSFormatUtil.formatToShortDateNoZeroes((Calendar) value);
		} else if (value instanceof WSIdable) {
			return String.valueOf(value);
		} else {
			return WSFormatUtil.formatValue(value, vs);
		}
	}

	/**
	 * Zobrazi uzivateli informaci o provedene hromadne zmene.
	 * 
	 * @param propertyName
	 * @param value
	 * @param info
	 */
	private void showInfoSuccess(String propertyName, Object value, WSMassUpdateInfo info) {
		// The skipped count equals the number of error messages. With 3 errors, the message gets a
		// "skipped: 3" line and then the three errors, one per line.
		String infoMsg = buildInfoMessage(propertyName, value, info);

		List<String> errors = info.getErrors();
		int skippedRows = errors.size();
		if (errors.size() > 0) {
			infoMsg = infoMsg + "\n" + WSConfig.getMessageTitle("hromZmenyWizard.updateSuccessPreskoceneZaznamy", "Počet přeskočených záznamů: %p", new Object[] { skippedRows });
		}

		if (!errors.isEmpty()) {
			String errorMessage = WSStringUtils.join(errors, "\n");
			infoMsg += "\n" + errorMessage;
		}
		WSHlaseni.showInfo(infoMsg);
	}

	/**
	 * Delegates to the last wizard form; null before the first run.
	 */
	public Object getValue() {
		if (this.form != null) {
			return form.getValue();
		}
		return null;
	}

	public String getPropertyName() {
		if (this.form != null) {
			return form.getPropertyName();
		}
		return null;
	}

	/**
	 * The last wizard dialog; kept after it closes, so the getters above still read its last
	 * state.
	 */
	private MassUpdateWizardForm form;

	/**
	 * Also serves as the parent of the error dialog in checkFkValueExists.
	 */
	public WSFormPane getForm() {
		return form;
	}

	/**
	 * Installs the validator from createBeforeAcceptValidator; until this is called, accept skips
	 * validation.
	 */
	public void setValidator() {
		this.tbv = createBeforeAcceptValidator();
	}

	/**
	 * The default validator accepts every value.
	 */
	protected WSBeforeAcceptValidator createBeforeAcceptValidator() {
		return new WSBeforeAcceptValidator() {

			public boolean validate() {
				return true;
			}
		};
	}
}
