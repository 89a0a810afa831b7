/*
 * Lets a user pick a saved query (Dotaz) stored for the owner form, supply its parameters, and run
 * it. The query can open in a browser form or be read directly through the query view business
 * layer. selectAndShowDotazView chains selectDotaz, which reads the form's queries, shows a
 * chooser and loads the pick, with showDotazView. Every run path first passes through fillParams,
 * which fills a clone: current-row parameters come from the owner form's selection, and the rest
 * are asked for in a wizard dialog. A null from fillParams means the run was aborted. Each method
 * opens its own WSBaseService and closes it in finally.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.DotazViewBLImpl;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.service.w.impl.DotazViewHelper;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSInputParamController;
import cz.talretro.uiswing.form.dialog.WSListChooserWizardForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.vyk.DotazViewB;
import cz.talretro.uiswing.text.WSCalendarFormat;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.vyk.DotazView;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.hibernate.exception.DataException;
import org.hibernate.exception.SQLGrammarException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no query state besides the lazily built action; the owner form supplies the form id,
 * messages, GUI and, for WSForm owners, the current record and selection.
 */
public class DotazViewController {
	private static final Logger LOG = LoggerFactory.getLogger(DotazViewController.class);

	private WSFormPane ownerForm;

	private WSProject project;

	/**
	 * Built on first call to getSelectAndShowViewAction, so every caller after that shares the
	 * same Action instance.
	 */
	private Action selectAndShowViewAction;

	public DotazViewController(WSFormPane ownerForm, WSProject project) {
		this.ownerForm = ownerForm;
		this.project = project;
	}

	public int getFormId() {
		return ownerForm.getFormInfo().getId();
	}

	/**
	 * A WSFormB owner already has a business layer, so its class is reused; otherwise a temporary
	 * BL is created for the form id just to ask for the class and is closed at once.
	 */
	private Class getVoClass() {
		if (ownerForm instanceof WSFormB) {
			// not necessary to create new voBL instance
			// for business layer
			return ((WSFormB) ownerForm).getVoBL().getVoClass();
		}
		int formId = getFormId();
		WSValueObjectBL voBL = WSBLFactory.createBL(formId, null, project);
		try {
			return voBL.getVoClass();
		}
		finally {
			voBL.close();
		}
	}

	/**
	 * Returns false for the query result view itself (value-object class DotazView); otherwise
	 * counts queries stored for this form id. A DAO failure is logged and reported as no queries.
	 */
	public boolean existsAnyDotaz() {
		int formId = getFormId();
		if (getVoClass() == DotazView.class) {
			return false;
		}
		else {
			WSBaseService service = new WSBaseService(UctoFormConstants.DOTAZY_ID, null, project);
			try {
				DotazBLImpl dotazBL = (DotazBLImpl) service.getMasterVoBL();
				try {
					if (dotazBL.readDotazyCount(formId) > 0) {
						return true;
					}
				} catch (WSDaoException ex) {
					LOG.error("Could not check if any dotaz exists.", ex);
				}
				return false;
			}
			finally {
				service.close();
			}
		}
	}

	protected Action createSelectAndShowViewAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				selectAndShowDotazView();
			}
		};
		// Text and other action properties come from the actions bundle group under the key given
		// here.
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "dotazSpustitVybrany");
		return action;
	}

	public Action getSelectAndShowViewAction() {
		if (selectAndShowViewAction == null) {
			selectAndShowViewAction = createSelectAndShowViewAction();
		}
		return selectAndShowViewAction;
	}

	public void selectAndShowDotazView() {
		Dotaz dotaz = selectDotaz();
		if (dotaz != null) {
			showDotazView(dotaz);
		}
	}

	/**
	 * Returns null when reading the list fails, when the user cancels, or when loading the chosen
	 * query fails. Only the chosen entry is loaded in full with dotazBL.load after selection.
	 */
	public Dotaz selectDotaz() {
		WSBaseService service = new WSBaseService(UctoFormConstants.DOTAZY_ID, null, project);
		try {

			DotazBLImpl dotazBL = (DotazBLImpl) service.getMasterVoBL();
			List<Dotaz> dotazy;
			try {
				dotazy = dotazBL.readDotazy(getFormId());
			} catch (WSDaoException ex) {
				LOG.error("Could not select the dotaz.", ex);
				return null;
			}
			Dotaz dotaz = selectDotaz(dotazy);
			if (dotaz == null) {
				return null;
			}
			else {
				try {
					dotazBL.load(dotaz);
				} catch (WSDaoException ex) {
					LOG.error("Could not select the dotaz.", ex);
					return null;
				}
				return dotaz;
			}

		} finally {
			service.close();
		}
	}

	public Dotaz selectDotaz(List<Dotaz> dotazy) {
		String title = ownerForm.getMessage("dotazView.vyberDotazuTitle", "Zvolte dotaz");
		WSListChooserWizardForm<Dotaz> form = new WSListChooserWizardForm<Dotaz>(ownerForm, title);
		Dimension size = form.getPreferredSize();
		// Only the width is forced to 400; the preferred height is kept.
		size.width = 400;
		form.setPreferredSize(size);
		String infoText = ownerForm.getMessage("dotazView.vyberteDotaz", "Vyberte dotaz, který chcete spustit.");
		form.setInfoText(infoText);

		form.setData(dotazy);
		// The first entry is preselected when there is one; an empty list still shows the dialog,
		// with nothing selected.
		if (!dotazy.isEmpty()) {
			form.setSelectedIndex(0);
		}

		form.showForm();
		if (form.isAccepted()) {
			return form.getSelectedItem();
		}
		else {
			return null;
		}
	}

	/**
	 * The query is first passed through fillParams, which may return a filled copy; null there
	 * means the user aborted or an error was already shown.
	 */
	public void showDotazView(Dotaz dotaz) {
		dotaz = fillParams(dotaz);
		if (dotaz == null) {
			return;
		}
		WSFormB form = null;
		boolean success = false;
		try {
			// The query is placed in the DotazViewB.DOTAZ holder before the browser form is
			// created, and is removed in finally whatever the outcome.
			DotazViewB.DOTAZ.set(dotaz);
			form = WSFormFactory.createBrowserForm(UctoFormConstants.DOTAZY_VIEW_ID, ownerForm, true, false);
			form.setTitle(dotaz.getNazev());
			form.setPreferredSize(new Dimension(1000, 600));
			form.showForm();
			// success is set only after showForm returns, so the finally block disposes a form
			// that was created but failed while being shown.
			success = true;
		} catch (WSDaoRTException ex) {
			// DAO runtime errors are shown to the user with an adjusted message, while
			// access-denied errors are only logged.
			processDaoRTException(dotaz, ex);
		} catch (WSAccessDeniedException ex) {
			LOG.error(ex.getMessage(), ex);
		} finally {
			if (form != null && !success) {
				form.dispose();
			}
			DotazViewB.DOTAZ.remove();
		}
	}

	private void processDaoRTException(Dotaz dotaz, WSDaoRTException ex) {
		// cheat: modify the message
		String msg = ex.getLocalizedMessage();
		// The rewrite applies only when the cause is an SQL grammar or data exception. The generic
		// database-error text inside the message is then replaced by one naming the query code,
		// with %p filled from getKod. If the message does not contain the generic text, replace
		// leaves it unchanged.
		Throwable cause = ex.getCause();
		if (cause instanceof SQLGrammarException
			|| cause instanceof DataException)
		{
			WSBundle bundle = project.getBundle();
			String generalMsg = bundle.getMessageTitle("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází!");
			String detailMsg = bundle.getMessageTitle("dotazView.SQLGrammarException", "Uložený dotaz '%p' obsahuje chybu.", new Object[]{dotaz.getKod()});
			msg = msg.replace(generalMsg, detailMsg);
		}
		// The original exception is logged, but the user sees the possibly rewritten message.
		LOG.error(ex.getMessage(), ex);
		WSHlaseni.showError(msg);
	}

	/**
	 * Runs the parameter-filled query through DotazViewBLImpl and returns its first row, or null
	 * on abort or a checked DAO error, which is shown to the user. A runtime DAO error is shown,
	 * then rethrown wrapped with the query's SQL text so the caller also fails.
	 */
	public WSViewVo readDotazFirstTO(Dotaz dotaz) {
		dotaz = fillParams(dotaz);
		if (dotaz == null) {
			return null;
		}
		WSBaseService service = new WSBaseService(UctoFormConstants.DOTAZY_VIEW_ID, null, project);
		DotazViewBLImpl dotazBL = (DotazViewBLImpl) service.getMasterVoBL();

		try {
			dotazBL.setDotaz(dotaz);
			return (WSViewVo) dotazBL.findFirstTO(null);
		} catch (WSDaoException ex) {
			String msg = dotazBL.getMessage("daoZaznamNepodariloNacist",
					"Požadovaný záznam se nepodařilo načíst z databáze.");
			WSHlaseni.showError(msg, ex);
			return null;
		} catch (WSDaoRTException ex) {
			processDaoRTException(dotaz, ex);
			throw new WSDaoRTException("Error in SQL Query:\n" + dotaz.getDotaz(), ex);
		}
		finally {
			service.close();
		}
	}

	/**
	 * Same flow as readDotazFirstTO but returns every row. The given orders are passed to the BL
	 * and may be an empty array.
	 */
	public List<DotazView> readDotazAll(Dotaz dotaz, WSOrder...orders) {
		dotaz = fillParams(dotaz);
		if (dotaz == null) {
			return null;
		}
		WSBaseService service = new WSBaseService(UctoFormConstants.DOTAZY_VIEW_ID, null, project);
		DotazViewBLImpl dotazBL = (DotazViewBLImpl) service.getMasterVoBL();

		try {
			dotazBL.setDotaz(dotaz);
			dotazBL.setOrder(orders);
			return dotazBL.readAll();
		} catch (WSDaoException ex) {
			String msg = dotazBL.getMessage("daoZaznamNepodariloNacist",
					"Požadovaný záznam se nepodařilo načíst z databáze.");
			WSHlaseni.showError(msg, ex);
			return null;
		} catch (WSDaoRTException ex) {
			processDaoRTException(dotaz, ex);
			throw new WSDaoRTException("Error in SQL Query:\n" + dotaz.getDotaz(), ex);
		}
		finally {
			service.close();
		}
	}

	/**
	 * A query without parameters is returned as is. Otherwise the parameter values are written
	 * onto a clone made by the BL, and the id is copied onto that clone explicitly.
	 */
	private Dotaz fillParams(Dotaz dotaz) {
		if (dotaz.getParams().isEmpty()) {
			return dotaz;
		}
		WSBaseService service = new WSBaseService(UctoFormConstants.DOTAZY_ID, null, project);
		try {
			DotazBLImpl dotazBL = (DotazBLImpl) service.getMasterVoBL();
			Dotaz outputDotaz;
			try {
				outputDotaz = dotazBL.cloneVo(dotaz);
				outputDotaz.setId(dotaz.getId());
			} catch (WSBusinessException e) {
				String errMsg = ownerForm.getMessage("chybaPriKopiiObjektu",
						"Chyba při vytváření kopie objektu.");
				WSHlaseni.showError(errMsg, e);
				return null;
			}

			// Working copy of the parameters: LinkedHashSet keeps their order for the wizard, and
			// fillActRowParams can remove entries without touching the query's own set.
			Set<DotazParam> inputParams = new LinkedHashSet<DotazParam>(dotaz.getParams());

			if (!fillActRowParams(outputDotaz, inputParams)) {
				// params not filled -> abort
				return null;
			}

			if (inputParams.isEmpty()) {
				// no params left to ask for
				return outputDotaz;
			}

			// createParamWizardForm calls showForm before returning, and isAccepted is read right
			// after that.
			WSInputParamController ipc = createParamWizardIpc(inputParams, dotazBL);
			WSWizardForm form = createParamWizardForm(outputDotaz, ipc);
			if (!form.isAccepted()) {
				return null;
			}
			// Multi-valued parameters (isMohutnostN) take the array of selected values; the others
			// take the single selected value.
			for (DotazParam param : inputParams) {
				if (!param.isMohutnostN()) {
					Object value = ipc.getPropertySelectedValue(param.getKod());
					DotazViewHelper.fillParam(outputDotaz, param, value);
				}
				else {
					Object[] values = ipc.getPropertySelectedValues(param.getKod());
					DotazViewHelper.fillParam(outputDotaz, param, values);
				}
			}
			return outputDotaz;
		}
		finally {
			service.close();
		}
	}

	/**
	 * Runs only for WSForm owners other than DotazB. actId and actModul parameters are collected
	 * into a separate set, so removing them from inputParams during the loop does not disturb that
	 * loop. Removed parameters are never asked for in the wizard. For any other owner they stay in
	 * inputParams and the wizard asks for them as integers or text.
	 */
	private boolean fillActRowParams(Dotaz dotaz, Set<DotazParam> inputParams) {
		if (ownerForm instanceof WSForm
				&& !(ownerForm instanceof DotazB))
		{
			Set<DotazParam> selVoParams = new HashSet<DotazParam>();
			for (DotazParam dparam : inputParams) {
				if ("datazTypParam.actId".equals(dparam.getTypParamK())
						|| "datazTypParam.actModul".equals(dparam.getTypParamK()))
				{
					selVoParams.add(dparam);
				}
			}

			if (!selVoParams.isEmpty()) {
				String modul = ((WSForm) ownerForm).getVoBL().getModulKey();
				WSValueObject vo = ((WSForm) ownerForm).getVo();
				List<WSIdable> vos = ((WSForm)ownerForm).getSelectedVosList();
				for (DotazParam dparam : selVoParams) {
					inputParams.remove(dparam);
					if ("datazTypParam.actId".equals(dparam.getTypParamK())) {
						// For example, a multi-valued actId with no selected rows, or a single
						// actId with no current record, shows an info message and returns false,
						// which makes fillParams abort.
						if (dparam.isMohutnostN()? vos.isEmpty(): vo == null) {
							String msg = ownerForm.getMessage("dotazView.neniVybranAktualniZaznam",
									"Pro spuštění tohoto dotazu musí být v tabulce vybrán nějaký záznam.");
							WSHlaseni.showInfo(ownerForm, msg);
							return false;
						}
						if (dparam.isMohutnostN()) {
							// A multi-valued actId gets the selected records as an array; a single
							// one gets the current record's id boxed as an Integer.
							DotazViewHelper.fillParam(dotaz, dparam, vos.toArray(new WSIdable[vos.size()]));
						}
						else {
							DotazViewHelper.fillParam(dotaz, dparam, Integer.valueOf(vo.getId()));
						}
					}
					else if ("datazTypParam.actModul".equals(dparam.getTypParamK())) {
						// actModul is filled with the module key of the owner form's business
						// layer.
						DotazViewHelper.fillParam(dotaz, dparam, modul);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Registers one input property per parameter, keyed by its code and typed by typParamK, with
	 * its default parsed from getVychozi. A bad default or a failed list read shows an error and
	 * skips the rest of that parameter's setup; the loop then goes on to the next one.
	 */
	private WSInputParamController createParamWizardIpc(Set<DotazParam> params, DotazBLImpl dotazBL) {
		WSInputParamController ipc = new WSInputParamController(ownerForm.getGui());
		for (DotazParam param : params) {
			try {
				if ("datazTypParam.string".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), param.getNazev());
					String value = param.getVychozi();
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.logic".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.BOOLEAN, param.getNazev());
					// A missing default gives false, and any text other than "true" (ignoring
					// case) also gives false.
					boolean value = param.getVychozi() != null? Boolean.valueOf(param.getVychozi()): false;
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.integer".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.INTEGER, param.getNazev());
					// For example, the default "12" becomes 12, while "abc" throws
					// NumberFormatException, which is handled below.
					Integer value = param.getVychozi() != null? new Integer(param.getVychozi()): null;
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.numeric".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.DOUBLE, param.getNazev());
					Double value = param.getVychozi() != null? new Double(param.getVychozi()): null;
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.date".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.DATE, param.getNazev());
					Format format = new WSCalendarFormat("yyyy-MM-dd");
					Calendar value = null;
					// The literal "now" means the current date; any other default is parsed with
					// the year-month-day pattern above, and a mismatch throws ParseException.
					if (param.getVychozi() != null) {
						if ("now".equals(param.getVychozi())) {
							value = WSCalendarUtil.getActualCalendar();
						}
						else {
							value = (Calendar) format.parseObject(param.getVychozi());
						}
					}
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.object".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.OBJECT, param.getNazev());
					// The choices are all records of the form that the bean key resolves to, or an
					// empty list when it resolves to nothing. No choice is preselected.
					WSFormInfoBeanKey dbk = dotazBL.getBeanKey(param.getBeanKey());
					List values;
					if (dbk != null) {
						WSValueObjectBL propVoBL = dotazBL.getVoBL(dbk.getFormInfo().getId());
						values = propVoBL.readAll();
					}
					else {
						values = new ArrayList();
					}
					ipc.setPropertyValues(param.getKod(), values.toArray());
					WSValueObject value = null;
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.actId".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), WSInputParamController.InputType.INTEGER, param.getNazev());
					Integer value = param.getVychozi() != null? new Integer(param.getVychozi()): null;
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				else if ("datazTypParam.actModul".equals(param.getTypParamK())) {
					ipc.putProperty(param.getKod(), param.getNazev());
					String value = param.getVychozi();
					ipc.setPropertySelectedValue(param.getKod(), value);
				}
				// Unrecognised parameter types register no property, so the multi-selection and
				// mandatory flags are set only when a property exists.
				if (ipc.containsProperty(param.getKod())) {
					ipc.setPropertyMultipleSelectionEnabled(param.getKod(), param.isMohutnostN());
					ipc.setPropertyMandatoryEnabled(param.getKod(), param.isPovinny());
				}
			} catch (NumberFormatException ex) {
				String msg = dotazBL.getMessage("dotazView.parametrChybnaHodnota", "Špatná hodnota parametru %p.", new Object[]{param.getKod()});
				WSHlaseni.showError(msg, ex);
			} catch (ParseException ex) {
				String msg = dotazBL.getMessage("dotazView.parametrChybnaHodnota", "Špatná hodnota parametru %p.", new Object[]{param.getKod()});
				WSHlaseni.showError(msg, ex);
			} catch (WSDaoException ex) {
				String msg = dotazBL.getMessage("dotazView.parametrChybaNacteniSeznamu",
						"Nepodařilo se načíst seznam položek pro parametr %p", new Object[]{param.getKod()});
				WSHlaseni.showError(msg, ex);
			}
		}
		return ipc;
	}

	private WSWizardForm createParamWizardForm(Dotaz dotaz, WSInputParamController ipc) {
		String title = ownerForm.getMessage("dotazView.parametryDotazuTitle", "Parametry dotazu %p", new Object[]{dotaz.getNazev()});
		// accept is overridden so the dialog closes as accepted only when ipc.accept() returns
		// true, letting the controller reject input that is missing or invalid.
		WSWizardForm form = new WSWizardForm(ownerForm.getGui(), ownerForm, title) {
			@Override
			protected void accept() {
				if (ipc.accept()) {
					super.accept();
				}
			}
		};
		// The controller is linked to the form before the panel is built and before the dialog is
		// shown.
		ipc.setInputParamForm(form);
		form.putPanel(createParamWizardPane(ipc));
		form.showImage();
		form.setResizable(true);
		form.showForm();
		return form;
	}

	/**
	 * The header sits at the top and the parameter inputs fill the centre, with a small empty
	 * border around both.
	 */
	private JPanel createParamWizardPane(WSInputParamController ipc) {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 10, 5));
		panel.setLayout(new BorderLayout());
		panel.add(createParamWizardHeaderPane(), BorderLayout.PAGE_START);
		panel.add(ipc.createInputParamPanel(), BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Stacks a header-styled title, a 10-pixel vertical gap and an info line from top to bottom.
	 */
	private JPanel createParamWizardHeaderPane() {
		JLabel headerLabel = new JLabel();
		String headerText = ownerForm.getMessage("dotazView.parametryZadejteHeader", "Zadejte parametry");
		headerLabel.setText(headerText);
		WSUISwingUtil.setHeader1ForLabel(headerLabel, true);
		String infoText = ownerForm.getMessage("dotazView.parametryZadejteInfo", "Zadejte vstupní parametry dotazu.");
		JLabel infoLabel = new JLabel();
		infoLabel.setText(infoText);

		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(headerLabel);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(infoLabel);
		return panel;
	}
}
