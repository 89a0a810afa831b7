package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenDokladController {
    private static final Logger LOG = LoggerFactory.getLogger(OpenDokladController.class);

    private WSForm ownerForm;
    private UctoProject project;
    private List<Action> actionsList;

    /**
     * Moduly skupiny ZAKLAD
     */
    private static final String[] MODULY_ZAKLAD = {"FAV","FAP", "PHL", "ZAV", "TXP", "TXZ", "POK", "BAN", "INT", "SKL"};

    /**
     * Moduly skupiny Obchod
     */
    private static final String[] MODULY_OBCHOD = {"OBP", "OBV", "NAP", "NAV", "PPP", "PPV"};

    private WSComboButton dokladyCBT;

    /**
     * Konstruktor pro B formular
     *
     * @param form parent form
     */
    public OpenDokladController(WSFormB form) {
        init(form);
    }

    /**
     * Konstruktor pro E formular
     *
     * @param form rodic
     */
    public OpenDokladController(WSFormE form) {
        init(form);
    }

    private void init(WSForm form) {
        this.ownerForm = form;
        project = (UctoProject) ownerForm.getVoBL().getProject();
        actionsList = new ArrayList<>();
    }

    /**
     * Pokud neexistoval, kompletne zaloz combo button dokladu
     *
     * @return cbt.
     */
    public WSComboButton getDokladyComboButton() {
        // Created lazily once. Later calls, including refreshActions, reuse the same button and
        // its actions.
        if (dokladyCBT == null) {
            dokladyCBT = createDokladyComboButton();
        }
        return dokladyCBT;
    }

    /**
     * Vytvor WSComboButton se seznamem dokladu.
     */
    protected WSComboButton createDokladyComboButton() {
        WSComboButton bt = WSUISwingUtil.createToolBarComboButton("openDokladyComboButton", WSUISwingUtil.SizeButton.LARGE);
        addActionsToComboButton(bt, MODULY_ZAKLAD);
        addActionsToComboButton(bt, MODULY_OBCHOD);
        return bt;
    }

    /**
     * Pridej do comba akce pro moduly, ke kterym ma uzivatel pravo cteni.
     *
     * @param bt     button
     * @param moduly moduly
     */
    protected void addActionsToComboButton(WSComboButton bt, String[] moduly) {
        // Dokladove moduly
        for (String modul : moduly) {
            int formId = DokladBLImpl.getDokladNefiltrFormId(modul);
            // Only modules the user can read get an action. A null project adds none.
            if (project != null && project.hasReadPrivilege(formId)) {
                Action action = createAction(formId, modul);
                bt.addMenuAction(action);
                // Kept so refreshActions can enable or disable every action added to the menu.
                actionsList.add(action);
            }
        }
    }

    protected Action createAction(final int formId, String modul) {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSValueObject vo = ownerForm.getVo();
                // The action does nothing unless the owner form currently shows an address book
                // record.
                if (vo instanceof Adresar) {
                    openDokladFormB(formId, (Adresar) vo);
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDoklady$$" + modul);
        return action;

    }

    /**
     * Otevri formulář dokladu filtrovany podle firmy.
     *
     * @param formId formId
     * @param avo    firma z adresare, muze byt null
     */
    public void openDokladFormB(int formId, Adresar avo) {
        // -1 means the module has no form, so nothing is opened.
        if (formId != -1) {
            String titlePostfix = null;
            WSFilters.WSFilter filter = null;

            // Without a company the form opens unfiltered and keeps its plain title.
            if (avo != null) {
                titlePostfix = avo.getNazev(ownerForm.getVoBL().getProject().getLangsType());
                filter = WSFilters.eq("firma", avo);
            }

            showDokladFormB(formId, titlePostfix, filter);
        }
    }

    /**
     * Otevri doklad formulář.
     *
     * @param formId       formId
     * @param titlePostfix titlePostfix
     * @param filter       filter
     * @return novy formular, pri chybe null
     */
    public WSFormB showDokladFormB(int formId, String titlePostfix, WSFilters.WSFilter filter) {

        WSFormB form = null;

        try {

            form = WSFormFactory.createBrowserForm(formId, ownerForm, true, false);

            if (form != null) {

                // nastav titulek k forumlari
                if (titlePostfix != null) {
                    String title = form.getTitle() + " - " + titlePostfix;
                    form.setTitle(title);
                }
                // Nastav filtr do formuláře
                if (filter != null) {
                    // Stored under the same "firma" property the filter compares on.
                    form.getVoBL().putPropertyFilter("firma", filter);
                }

                // vyber vychozi radek
                WSFormFactory.selectDefaultRow(form, -1, null);
                form.showForm();
            }

        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
            // Returns null on access denial. Also returns null when the factory returns no form.
            return null;
        }

        return form;
    }

    /**
     * Povol nebo zakaz akce podle toho, zda je vybrany ulozeny zaznam
     */
    public void refreshActions() {

        WSValueObject vo = ownerForm.getVo();

        // Documents can be opened only for a saved record. A null or unsaved record disables all
        // actions.
        boolean bEnabled = vo != null && vo.isPersistent();

        getDokladyComboButton().setEnabled(bEnabled);

        for (Action action : actionsList) {
            action.setEnabled(bEnabled);
        }
    }
}
