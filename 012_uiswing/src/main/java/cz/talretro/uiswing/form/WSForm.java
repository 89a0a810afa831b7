package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.WSValueObject;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @param <T> value object type
 */
public abstract class WSForm<T extends WSValueObject> extends WSFormPane implements WSFormAPI<T> {
	private static final Logger LOG = LoggerFactory.getLogger(WSForm.class);

	public WSForm(WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm);
	}

	public WSForm(WSGUIPanel gui, WSFormPane ownerForm, boolean modal, boolean popup) {
		super(gui, ownerForm, modal, popup);
	}

	public WSForm(WSGUIPanel gui, WSFormPane ownerForm, String title, boolean modal, boolean popup) {
		super(gui, ownerForm, title, modal, popup);
	}

	public WSForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		// The title is taken from formInfo, and the form is neither modal nor a popup.
		this(formInfo, gui, ownerForm, formInfo.getTitle(), false, false);
		init(formInfo);
	}

	public WSForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, boolean modal, boolean popup) {
		this(formInfo, gui, ownerForm, formInfo.getTitle(), modal, popup);
		init(formInfo);
	}

	public WSForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, String title, boolean modal,
			boolean popup) {
		super(gui, ownerForm, title, modal, popup);
		init(formInfo);
	}

	private void init(WSFormInfo formInfo) {
		// Every form must have form info, so null is rejected here.
		if (formInfo == null)
			throw new NullPointerException("FormInfo cannot be null");
		setFormInfo(formInfo);
	}

	/**
	 * Get value object business logic
	 * 
	 * @return vo business logic
	 */
	@Override
	public abstract WSValueObjectBL<T> getVoBL();

	/**
	 * Get vo default service
	 * 
	 * @return base service
	 */
	@Override
	public abstract WSBaseService getServise();

	@Override
	protected WSProject getProject() {
		return getServise().getProject();
	}

	@Override
	public WSValueObject chooseVo(int formId) {
		// A separate VO BL is created for the list given by formId. It is closed in finally
		// whether the selector returns an item, returns null or throws.
		WSValueObjectBL voBL = getServise().createVoBL(formId);
		try {
			WSVOSelector voSelector = new WSVOSelector(this, voBL);
			return voSelector.selectItem();
		} finally {
			voBL.close();
		}
	}

	@Override
	public WSValueObject chooseVo(int formId, String dialogKey) {
		// Same as above, except the dialog title comes from the dialog text for dialogKey.
		WSValueObjectBL voBL = getServise().createVoBL(formId);
		try {
			WSVOSelector voSelector = new WSVOSelector(this, voBL);
			voSelector.setTitle(getDialogText(dialogKey));
			return voSelector.selectItem();
		} finally {
			voBL.close();
		}
	}

	/**
	 * Ask a question before updating or adding an object
	 */
	public boolean askForPreSaveContinue(String message) {
		return askForPreSaveContinue(message, null);
	}

	/**
	 * Ask a question before updating or adding an object
	 */
	public boolean askForPreSaveContinue(String message, String askMessage) {
		// The question goes after a blank line, and without askMessage the localized default is
		// used. Only Yes in the confirm dialog means continue.
		message += "\n\n"
				+ (askMessage == null ? getMessage("formPreSaveChcesUlozit", "Chcete pokračovat?") : askMessage);
		int result = WSHlaseni.showConfirm(this, message, JOptionPane.YES_NO_CANCEL_OPTION);
		return (result == JOptionPane.YES_OPTION);
	}

	public boolean isBrowser() {
		return false;
	}
}
