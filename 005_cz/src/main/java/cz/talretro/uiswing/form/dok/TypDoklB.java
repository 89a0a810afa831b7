/*
 * Browse form for document types (TypDokl) built on UctoFormB. After its components are
 * initialised, it turns on the table checker for three specific form ids. setRequiredTypPohybuK
 * narrows the listed types to those with a given movement type or with none. Its own table
 * controller adds a mass-update combo button to the user toolbar when the BL offers mass-update
 * properties and the project both supports and grants that feature.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.dok.TypDokl;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypDoklB extends UctoFormB<TypDokl> {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(TypDoklB.class);

    public TypDoklB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        int formId = getFormInfo().getId();
        // The table checker is enabled only for these three form ids; every other form keeps the
        // inherited behaviour.
        if (formId == UctoFormConstants.FAV_TYP_ID
                || formId == UctoFormConstants.FAV_TYP_PRODEJKY_ID
                || formId == UctoFormConstants.POK_TYP_ID) {
            getTableBController().enableTableChecker();
        }
    }

    /**
     * A null argument leaves the BL's filters untouched. Otherwise the filter keeps types whose
     * typPohybuK equals the value or is null, so types without a movement type always remain
     * listed.
     */
    public void setRequiredTypPohybuK(String typPohybuK) {
        if (typPohybuK != null) {
            WSFilters.WSFilter filterTypPohybu = WSFilters.or(
                    WSFilters.eq("typPohybuK", typPohybuK),
                    WSFilters.isNull("typPohybuK"));
            getVoBL().putPropertyFilter("typPohybuK", filterTypPohybu);
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Hook called by the base form, so that the custom controller and its toolbar are used.
        return new TypDoklTableBController(this, tableModel, tableType);
    }

    protected class TypDoklTableBController extends
            UctoTableBController<TypDokl> {

        public TypDoklTableBController(WSFormPane ownerForm,
                WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();

            // Casts the form's BL to TypDoklBLImpl, which supplies the set of properties that may
            // be changed in bulk.
            Set<String> massUpdateProperties = ((TypDoklBLImpl) getVoBL()).createMassUpdateProperties();
            // All three conditions are needed: a non-empty property set, project support for mass
            // changes, and the HromZmeny feature privilege for this form id.
            if ((massUpdateProperties != null && !massUpdateProperties.isEmpty())
                    && TypDoklB.this.getUctoProject().isHromadneZmenySupported()
                    && TypDoklB.this.getUctoProject().hasFeaturePrivilege(TypDoklB.this.getFormInfo().getId(),
                            UctoPristPravaFeatures.HromZmeny)) {
                // The inherited toolbar may be null, so a new one is created only when a button is
                // actually added.
                if (toolBar == null) {
                    toolBar = new WSToolBar();
                    toolBar.setRollover(true);
                }
                WSMassUpdateController hzCtrl = new UctoMassUpdateController(
                        TypDoklB.this, TypDoklB.this.getFormInfo().getId());
                hzCtrl.setAvailableProperties(massUpdateProperties);
                WSComboButton button = hzCtrl.createMassUpdateComboButton();
                // The button's enabled state is taken from whether editing is enabled at the time
                // the toolbar is built.
                button.setEnabled(isEditationEnabled());
                toolBar.add(button);
            }

            return toolBar;
        }
    }
}
