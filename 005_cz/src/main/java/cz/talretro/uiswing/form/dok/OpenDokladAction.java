/*
 * Opens the document that belongs to a form's current record or to a table's selected row.
 * showDokladForm first converts a view object to its full object, then reaches the document
 * through one of four value types. It picks a browser form id from the document's module code, and
 * for FAV and BAN it adjusts that id by counting matching rows in a specific form. Finally
 * formMode decides whether a browser form or an E form is opened. Each constructor sets only one
 * of ownerForm and tbc, and every getter chooses its source by testing ownerForm for null. A
 * document id or form id of -1 stops the chain without a message.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.AdrUdalostAbstract;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.vyk.DoklVykazAPI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce na otevreni dokladu k zaznamu formulare nebo k vybranemu radku tabulky.
 */
public class OpenDokladAction extends AbstractAction {
    private static final Logger LOG = LoggerFactory.getLogger(OpenDokladAction.class);

    /** Owner form, source of the vo */
    private WSForm ownerForm;

    /** Table controller, source of the selected row vo */
    private WSTableBController tbc;

    /** Type of form the doklad is opened in */
    private FormMode formMode;

    /**
     * Typ formulare, ve kterem se doklad otevre
     */
    public enum FormMode {
        /**
         * FORM_E is the only value with its own branch in showDokladForm(int, int); any other
         * value takes the browser-form default.
         */
        FORM_B,
        FORM_E
    }

    /**
     * Konstruktor pro otevreni dokladu ze zaznamu formulare
     *
     * @param ownerForm formular
     */
    public OpenDokladAction(WSForm ownerForm) {
        this.ownerForm = ownerForm;
        // A form source defaults to the browser form, and setFormMode can override it.
        formMode = FormMode.FORM_B;
        WSUIUtil.initActionProps(this, WSBundleConstants.GID_ACTIONS, "openDokl");
    }

    /**
     * Konstruktor pro otevreni dokladu z vybraneho radku tabulky
     *
     * @param tbc controller tabulky
     */
    public OpenDokladAction(WSTableBController tbc) {
        this.tbc = tbc;
        // A table source defaults to the E form.
        formMode = FormMode.FORM_E;
        WSUIUtil.initActionProps(this, WSBundleConstants.GID_ACTIONS, "openDokl");
    }

    private WSValueObjectBL getVoBL() {
        // ownerForm takes precedence; tbc is used only when the table constructor was used.
        return ownerForm != null ? ownerForm.getVoBL() : tbc.getVoBL();
    }

    private WSValueObject getVo() {
        return ownerForm != null ? ownerForm.getVo() : tbc.getSelectedRowVo();
    }

    private WSForm getParentForm() {
        return ownerForm != null ? ownerForm : (WSForm) tbc.getParentForm();
    }

    private WSProject getProject() {
        return getVoBL().getProject();
    }

    public void setFormMode(FormMode formMode) {
        this.formMode = formMode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showDokladForm();
    }

    /**
     * Show doklad for current line or main vo form
     */
    public void showDokladForm() {

        // A null value fails every instanceof test below, so nothing opens.
        WSValueObject vo = getVo();

        if (vo instanceof WSViewVo) {
            WSValueObjectBL voBL = getVoBL();
            // View rows are converted to their full value object so that the type checks below can
            // match entity classes.
            vo = voBL.convertToVo((WSViewVo) vo);
        }

        // DoklVykazAPI carries the document id and module itself. PolDokl and AdrUdalostAbstract
        // hold a Doklad, and Rezervace reaches one through a PolObch that may be null. Any other
        // type is ignored.
        if (vo instanceof DoklVykazAPI) {
            showDokladForm((DoklVykazAPI) vo);
        } else if (vo instanceof PolDokl) {
            showDokladForm(((PolDokl) vo).getDoklad());
        } else if (vo instanceof AdrUdalostAbstract) {
            showDokladForm(((AdrUdalostAbstract) vo).getDoklad());
        } else if (vo instanceof Rezervace) {

            PolObch polObch = ((Rezervace) vo).getPolObch();
            if (polObch != null) {
                showDokladForm(polObch.getDoklad());
            }
        }
    }

    /**
     * Zobrazi formular daneho dokladu
     *
     * @param doklad doklad
     */
    public void showDokladForm(Doklad doklad) {
        if (doklad != null) {
            showDokladForm(doklad.getId(), doklad.getModul());
        }
    }

    private void showDokladForm(DoklVykazAPI doklVykaz) {
        if (doklVykaz != null) {
            showDokladForm(doklVykaz.getIdDokl(), doklVykaz.getModul());
        }
    }

    private void showDokladForm(int idDokl, String modulCode) {

        // An id of -1 means there is no document, so nothing opens.
        if (idDokl == -1) {
            return;
        }

        // The value -1 means no form. It is kept for an unsupported module or a missing form
        // definition, and it prevents opening at the end.
        int formId = -1;

        Modul modul = new Modul(modulCode);

        // formId prohlizeciho formulare podle modulu dokladu
        if (modul.isFav()) {
            formId = UctoFormConstants.FAV_AKT_NEFILTR_ID;
        } else if (modul.isFap()) {
            formId = UctoFormConstants.FAP_AKT_NEFILTR_ID;
        } else if (modul.isZav()) {
            formId = UctoFormConstants.ZAV_AKT_NEFILTR_ID;
        } else if (modul.isPhl()) {
            formId = UctoFormConstants.PHL_AKT_NEFILTR_ID;
        } else if (modul.isTxp()) {
            formId = UctoFormConstants.TXP_AKT_NEFILTR_ID;
        } else if (modul.isTxz()) {
            formId = UctoFormConstants.TXZ_AKT_NEFILTR_ID;
        } else if (modul.isBan()) {
            formId = UctoFormConstants.BAN_AKT_NEFILTR_ID;
        } else if (modul.isPok()) {
            formId = UctoFormConstants.POK_AKT_NEFILTR_ID;
        } else if (modul.isInt()) {
            formId = UctoFormConstants.INT_DOKL_NEFILTR_ID;
        } else if (modul.isSkl()) {
            formId = UctoFormConstants.SKL_AKT_NEFILTR_ID;
        } else if (modul.isPpv()) {
            formId = UctoFormConstants.PPV_DOKL_NEFILTR_ID;
        } else if (modul.isPpp()) {
            formId = UctoFormConstants.PPP_DOKL_NEFILTR_ID;
        } else if (modul.isNav()) {
            formId = UctoFormConstants.NAV_DOKL_NEFILTR_ID;
        } else if (modul.isNap()) {
            formId = UctoFormConstants.NAP_DOKL_NEFILTR_ID;
        } else if (modul.isObv()) {
            formId = UctoFormConstants.OBV_DOKL_NEFILTR_ID;
        } else if (modul.isObp()) {
            formId = UctoFormConstants.OBP_DOKL_NEFILTR_ID;
        } else if (modul.isMaj()) {
            // The majetek and leasing forms are found by code rather than by a constant, and a
            // missing definition leaves the id at -1.
            WSFormInfo fi = WSFormInfoSettings.getFormInfoByCode("majMajetek");
            formId = fi != null ? fi.getId() : -1;
        } else if (modul.isLea()) {
            WSFormInfo fi = WSFormInfoSettings.getFormInfoByCode("majLeasing");
            formId = fi != null ? fi.getId() : -1;
        } else {
            // Only logged; formId stays -1, and correctFormId does not change it for a module
            // outside FAV and BAN.
            LOG.error("ShowDoklad unsupported method for modul '" + modul + "'");
        }

        formId = correctFormId(idDokl, modulCode, formId);

        if (formId != -1) {
            showDokladForm(formId, idDokl);
        }
    }

    /**
     * Pro nektere moduly upravi formId podle toho, ve kterem formulari se doklad nachazi.
     *
     * @param idDokl    id dokladu
     * @param modulCode nazev modulu
     * @param formId    vychozi formId
     * @return formId upravene
     */
    private int correctFormId(int idDokl, String modulCode, int formId) {

        Modul modul = new Modul(modulCode);

        if (modul.isFav()) {
            WSBaseService bs = null;
            try {
                // Counts rows with this id in the unfiltered FAV form. If there are none, the
                // document is opened in FAV_PRODEJKY_ID instead.
                bs = new WSBaseService(UctoFormConstants.FAV_AKT_NEFILTR_ID, null, getProject());
                int zaznamu = bs.getMasterVoBL().readRowCount(WSFilters.eq("id", idDokl));
                if (zaznamu == 0) {
                    formId = UctoFormConstants.FAV_PRODEJKY_ID;
                }
            } catch (WSDaoException es) {
                // Nic
            } finally {
                if (bs != null) {
                    bs.close();
                }
            }

        } else if (modul.isBan()) {
            WSBaseService bs = null;
            try {
                // The reverse test: the id switches to BAN_ZAPOCTY_ID only when the record is
                // found in that form.
                bs = new WSBaseService(UctoFormConstants.BAN_ZAPOCTY_ID, null, getProject());
                int count = bs.getMasterVoBL().readRowCount(WSFilters.eq("id", idDokl));
                if (count != 0) {
                    formId = UctoFormConstants.BAN_ZAPOCTY_ID;
                }
            } catch (WSDaoException es) {
                // Nic
            } finally {
                if (bs != null) {
                    bs.close();
                }
            }
        }

        return formId;
    }

    /**
     * Zobraz doklad dle formId
     *
     * @param formId  formular
     * @param idDokl id dokladu
     */
    private void showDokladForm(int formId, int idDokl) {
        switch (formMode) {
            case FORM_E:
                showDokladFormE(formId, idDokl);
                break;
            default:
                showDokladFormB(formId, idDokl);
        }

    }

    private void showDokladFormB(int formId, int idDokl) {
        try {
            WSFormFactory.showBrowserForm(formId, getParentForm(), true, false, idDokl, null);
        } catch (WSAccessDeniedException exp) {
            WSHlaseni.showError(exp.getLocalizedMessage());
        }
    }

    /**
     * Open doklad in E form
     *
     * @param formId  formId
     * @param idDokl id dokladu
     */
    public void showDokladFormE(int formId, int idDokl) {
        // In table mode the parent is the table controller's form, cast to WSForm.
        WSForm form = getParentForm();
        DokladEB.showDoklad(form, formId, idDokl);
    }
}
