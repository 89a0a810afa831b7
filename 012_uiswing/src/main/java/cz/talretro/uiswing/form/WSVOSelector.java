/*
 * Swing action that lets the user pick a value object in a browser form and returns it. It is
 * bound to one of three things: a VO text field, a combo box, or an owner form pane with a
 * business-logic object. selectItem chooses the path by which of voField and cb is set. Each path
 * resolves a chooser form id and an owner form pane, then funnels into the four-argument
 * selectVoAtBrowserForm0. The optional title and filterGetter must be set before the action fires,
 * because showBrowserForm applies them each time a browser form is opened.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.WSValueObject;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.text.ParsePosition;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce, ktera vybere VOSHortCut ci instanci VO.
 */
public class WSVOSelector extends AbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(WSVOSelector.class);

    private WSFormPane ownerForm;
    private WSValueObjectBL voBL;
    private String title;
    private WSComboVOField.WSVOField voField;
    private WSComboBox cb;
    private WSValComponentAPI valComp;
    private WSFilterGetter filterGetter;

    /**
     * Leaves voField and cb null, so selectItem takes its last branch, which dereferences voBL;
     * this constructor therefore needs a non-null voBL.
     */
    public WSVOSelector(WSFormPane ownerForm, WSValueObjectBL voBL) {
        this.ownerForm = ownerForm;
        this.voBL = voBL;
    }

    /**
     * voBL stays null until setVoBL is called, so until then the VO returned is the browser form's
     * own object. valComp lets getOwnerFormPane find the window when no ownerForm is given.
     */
    public WSVOSelector(WSComboVOField.WSVOField vf) {
        this.voField = vf;
        this.cb = null;
        this.valComp = vf;
    }

    public WSVOSelector(WSComboBox cb) {
        this.voField = null;
        this.cb = cb;
        this.valComp = cb;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        selectItem();
    }

    public WSValueObjectBL getVoBL() {
        return voBL;
    }

    public void setVoBL(WSValueObjectBL voBL) {
        this.voBL = voBL;
    }

    public WSFilterGetter getFilterGetter() {
        return filterGetter;
    }

    public void setFilterGetter(WSFilterGetter filterGetter) {
        this.filterGetter = filterGetter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WSComboVOField.WSVOField getVoField() {
        return voField;
    }

    public WSComboBox getComboBox() {
        return cb;
    }

    /**
     * An explicitly given owner form wins; otherwise the pane is derived from the bound
     * component's window.
     */
    private WSFormPane getOwnerFormPane() {
        if (ownerForm != null) {
            return ownerForm;
        }
        return getOwnerFormPane(valComp);
    }

    /**
     * Walks from the component's root pane to its parent container. It yields that window's form
     * pane only when the container is a WSFormWindowAPI, otherwise null.
     */
    private WSFormPane getOwnerFormPane(WSValComponentAPI valComp) {
        WSFormPane ownerFormPane = null;
        if (valComp instanceof JComponent) {
            Container rootParent = ((JComponent) valComp)
                    .getRootPane().getParent();
            if (rootParent instanceof WSFormWindowAPI) {
                ownerFormPane = ((WSFormWindowAPI) rootParent).getFormPane();
            }
        }
        return ownerFormPane;
    }

    /**
     * With a voBL its chooser form id replaces the given id entirely. Without one the id passes
     * through, e.g. basicFormId 12 returns 12.
     */
    public int getChooserFormId(int basicFormId) {
        if (voBL != null) {
            return voBL.getChooserFormId();
        }
        return basicFormId;
    }

    /**
     * Dispatch order matters: a bound field is used first, then a combo box, and only then the
     * form id of voBL.
     */
    public WSValueObject selectItem() {
        WSValueObject vo = null;
        if (voField != null) {
            vo = selectItem(voField);
        } else if (cb != null) {
            vo = selectItem(cb);
        } else {
            int formId = voBL.getFormInfo().getId();
            formId = getChooserFormId(formId);
            WSFormPane ownerForm = getOwnerFormPane();
            vo = selectItem(formId, ownerForm);
        }
        return vo;
    }

    /**
     * Dovoluje prekryt tuto metodu. Ta ma vubec nejnizsi prioritu. Je volana z
     * jedine selectItem().
     * @param formId
     * @param ownerForm
     */
    protected WSValueObject selectItem(int formId, WSFormPane ownerForm) {
        return selectVoAtBrowserForm0(formId, ownerForm);
    }

    /**
     * Select item in scope of single VoField.
     * @param voField
     * @return selected VO or null
     */
    protected WSValueObject selectItem(WSComboVOField.WSVOField voField) {
        int formId = getChooserFormId(voField.getFormId());
        // -1 means there is no chooser form, so nothing opens and focus is not moved.
        if (formId == -1) {
            return null;
        }
        WSFormPane ownerForm = getOwnerFormPane();

        // The field's current text is parsed by its format into the view property value. That
        // value is passed as a code prefix to preselect a matching row; the id argument becomes
        // -1.
        String actKodStr
                = (String) voField.getFormat().getViewPropertyVal(
                        voField.getText(), new ParsePosition(0));
        WSValueObject selVo = selectVoAtBrowserForm0(formId, ownerForm, actKodStr);
        // A cancelled or failed choice leaves the field value alone, but focus returns to the
        // field in both cases.
        if (selVo != null) {
            boolean bPostValidate = true;
            voField.setValue(selVo, bPostValidate);
        }
        voField.requestFocus();

        return selVo;
    }

    /**
     * Select item in scope of single combobox.
     * @param cb WSComboBox
     * @return selected VO or null
     */
    protected WSValueObject selectItem(WSComboBox cb) {
        int formId = getChooserFormId(cb.getFormId());
        if (formId == -1) {
            return null;
        }
        WSFormPane ownerForm = getOwnerFormPane();

        WSValueObject actVo
                = (WSValueObject) cb.getSelectedItem();
        // An empty combo gives -1, so no row is preselected by id.
        int actVoId = actVo != null ? actVo.getId() : -1;
        WSValueObject selVo
                = selectVoAtBrowserForm0(formId, ownerForm, actVoId);
        // The list is reloaded after the browser closes, even on cancel, and before the chosen VO
        // is set into it.
        cb.reloadVoList(false);
        if (selVo != null) {
            boolean bPostValidate = true;
            cb.setValue(selVo, bPostValidate);
        }
        cb.requestFocus();

        return selVo;
    }

    private WSValueObject selectVoAtBrowserForm0(int formId, WSFormPane ownerForm) {
        return selectVoAtBrowserForm0(formId, ownerForm, -1, null);
    }

    private WSValueObject selectVoAtBrowserForm0(int formId, WSFormPane ownerForm,
            int voId) {
        return selectVoAtBrowserForm0(formId, ownerForm, voId, null);
    }

    private WSValueObject selectVoAtBrowserForm0(int formId, WSFormPane ownerForm,
            String prefixKod) {
        return selectVoAtBrowserForm0(formId, ownerForm, -1, prefixKod);
    }

    /**
     * Bez voBL vraci VO primo z formulare, jinak vybrany zaznam docte pres voBL.
     */
    private WSValueObject selectVoAtBrowserForm0(
            int formId, WSFormPane ownerForm, int voId, String prefixKod) {

        WSValueObject selVo;

        // The title field is passed through so the browser form can show it.
        if (voBL == null) {
            selVo
                    = selectVoAtBrowserForm(formId, ownerForm, title, voId,
                            prefixKod);
        } else {
            int selVoId
                    = selectVoIdAtBrowserForm(formId, ownerForm, title, voId,
                            prefixKod);
            // -1 comes back when the browser was cancelled or could not be opened; in that case no
            // reread is attempted.
            if (selVoId != -1) {
                selVo = getRefreshedVo(selVoId);
            } else {
                selVo = null;
            }
        }
        return selVo;
    }

    /**
     * Docte vybrany zaznam.
     *
     * @param voId id VO
     */
    public WSValueObject getRefreshedVo(int voId) {
        // Callers such as WSVOWhisperer check getVoBL, or can use isRefreshSupported, before
        // calling this.
        if (voBL == null) {
            throw new UnsupportedOperationException(
                    "This method is supported only when voBL is not null - see"
                    + "#WSVOSelector.setVoBL()");
        }

        try {
            // On a DAO failure an error dialog is shown and null is returned. A null result
            // therefore means either a failed read or that nothing was found.
            return this.voBL.findByPk(voId, true);
        } catch (WSDaoException be) {
            String errMsg = WSConfig.getMessageTitle("voSelektorNepodariloNacistZaznam",
                    "Z datového zdroje se nepodařilo načíst vybraný záznam");
            WSHlaseni.showError(errMsg + ":\n" + be.getMessage());
        }

        return null;
    }

    /**
     * Rika, zda je implementovana metoda refreshVo()
     */
    public boolean isRefreshSupported() {
        return voBL != null;
    }

    /**
     * Docte novy stav vybraneho zaznamu.
     *
     * @param vo
     */
    public void refreshVo(WSValueObject vo) {
        if (voBL == null) {
            throw new UnsupportedOperationException(
                    "This method is supported only when voBL is not null - see"
                    + "#WSVOSelector.setVoBL()");
        }

        try {
            // The passed VO is refreshed in place; on failure it keeps its old state and the
            // exception itself is handed to the dialog.
            this.voBL.refresh(vo);
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("voSelektorNepodariloNacistZaznam",
                    "Z datového zdroje se nepodařilo načíst vybraný záznam.");
            WSHlaseni.showError(errMsg, ex);
        }
    }

    protected int selectVoIdAtBrowserForm(int formId, WSFormPane ownerForm,
            String title, int voId, String prefixKod) {
        int selVoId = -1;
        // formB is null when access was denied or the factory produced no form. When the user did
        // not accept, the result stays -1.
        WSFormB formB = showBrowserForm(formId, ownerForm, title, voId, prefixKod);
        if (formB != null && formB.isAccepted()) {
            selVoId = formB.getVoId();
        }
        return selVoId;
    }

    protected WSValueObject selectVoAtBrowserForm(int formId, WSFormPane ownerForm,
            String title, int voId, String prefixKod) {
        WSValueObject selVo = null;
        WSFormB formB = showBrowserForm(formId, ownerForm, title, voId, prefixKod);
        // This is the variant without voBL, so the VO object held by the browser form is returned
        // as is.
        if (formB != null && formB.isAccepted()) {
            selVo = formB.getVo();
        }
        return selVo;
    }

    protected WSFormB showBrowserForm(int formId, WSFormPane ownerForm,
            String title, int voId, String prefixKod) {
        try {
            // An access-denied failure here, or later in this block, shows its localized message
            // and makes the method return null.
            WSFormB formB = WSFormFactory.createBrowserForm(formId, ownerForm,
                    true);
            if (formB != null) {
                if (title != null) {
                    formB.setTitle(title);
                }
                // The filter is fetched anew on every opening and put as a secondary filter on the
                // browser table's BL; a null filter is skipped.
                if (filterGetter != null) {
                    WSFilters.WSFilter filter = filterGetter.getFilter();
                    if (filter != null) {
                        formB.getTableBController().getVoBL()
                                .putSecondaryFilter(filter);
                    }
                }
                // The prefix is matched against the field format's view property. Combo-box and
                // form-pane selectors use "kod" instead.
                String prefixPropName
                        = this.voField != null
                                ? this.voField.getFormat().getViewPropertyName()
                                : "kod";
                // Preselection by id or by prefix must happen before the form is shown.
                WSFormFactory.selectDefaultRow(formB, voId, prefixKod, prefixPropName);
                formB.showForm();
            }
            return formB;
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
            return null;
        }
    }
}
