/*
 * A browser form for contracts whose table controller adds contract toolbar actions. These are
 * generating invoices, shown only with the matching privilege or an undefined feature; opening
 * another browser form; and opening the invoice list filtered to the selected contract. The XLS
 * and XML export flags are swapped for one combined export/import button. The static
 * showDoklFakSmlouvy method opens the filtered invoice list for a given contract and is used by
 * the toolbar action.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.dok.Smlouva;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmlouvaB extends UctoFormB<Smlouva> {

    private static final Logger LOG = LoggerFactory.getLogger(SmlouvaB.class);

    public SmlouvaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // The table checker is enabled only after the superclass has finished initialising the
        // components and the controller.
        getTableBController().enableTableChecker();
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new SmlouvaTableBController(this, tableModel, tableType);
    }

    public static class SmlouvaTableBController extends UctoTableBController<Smlouva> {

        public SmlouvaTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
            // Both bits are cleared so the superclass
            // receives the toolbar id without them.
            boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);

            // the import actions are replaced by a single export/import button
            if (bXls || bXml) {
                toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
            }

            WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

            if (bXls || bXml) {
                ImportUtil importUtil = new ImportUtil(this);
                // Passes the XLS flag, false, and the XML flag twice.
                toolBar.add(importUtil.createExportImportButton(bXls, false, bXml, bXml));
            }

            return toolBar;
        }

        
        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            if(toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            UctoProject project = ((SmlouvaB) getParentForm()).getUctoProject();
            if (project.hasFeaturePrivilegeOrUndefinedFeature(getParentForm().getFormInfo().getId(), UctoPristPravaFeatures.GenerovatZeSmluv)) {
                toolBar.addLargeButton(createFakturujAction());
            }
            
            
            toolBar.addLargeButton(createOpenDoklFavSmlouvyAction());
            toolBar.addLargeButton(createOpenZurnalSmlouvyAction());

            return toolBar;
        }

        /**
         * Delegates invoice generation to GeneraceSmluvController, passing the parent form cast to
         * SmlouvaB.
         */
        public Action createFakturujAction() {
            Action act = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    GeneraceSmluvController.generujFaktury((SmlouvaB)getParentForm());
                }
            };
            WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaGenerujFakturu");
            return act;
        }

        public Action createOpenZurnalSmlouvyAction() {
            Action act = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Opens a browser form by its numeric id; if access is denied, the
                        // localized message is shown as an error.
                        WSFormFactory.showBrowserForm(4113, getParentForm(), true, false);
                    } catch (WSAccessDeniedException ex) {
                        WSHlaseni.showError(ex.getLocalizedMessage());
                    }
                }
            };
            WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaOtevriZurnalSmlouvy");
            return act;
        }

        public Action createOpenDoklFavSmlouvyAction() {
            Action act = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Does nothing when no row is selected. Otherwise it reads the contract's id,
                    // nazev and typPohybuK from the selected view row.
                    WSViewVo vsml = (WSViewVo) getSelectedRowVo();
                    if (vsml != null) {
                        showDoklFakSmlouvy(getParentForm(), vsml.getInt("id"), vsml.getString("nazev"), vsml.getString("typPohybuK"));
                    }
                }
            };
            WSUIUtil.initActionProps(act, WSBundleConstants.GID_ACTIONS, "smlouvaOtevriDoklFavsSmlouvy");
            return act;
        }
    }

    /**
     * Picks the FAP form when typPohybuK equals "typPohybu.vydej", and the FAV form otherwise,
     * including when it is null. It appends the contract name to the title, filters the "smlouva"
     * property to the given id and selects a default row before showing the form. A null form is
     * skipped, and denied access is reported to the owner form.
     */
    public static void showDoklFakSmlouvy(WSFormPane ownerForm,int idSmlouvy, String nazevSmlouvy, String typPohybuK) {
        try {
            int formId = UctoFormConstants.FAV_AKT_ID;
            if ("typPohybu.vydej".equals(typPohybuK)) {
                formId = UctoFormConstants.FAP_AKT_ID;
            }
            WSFormB form = WSFormFactory.createBrowserForm(formId, ownerForm, true, false);
            if (form != null) {
                form.setTitle(form.getTitle() + " - " + nazevSmlouvy);
                form.getVoBL().putPropertyFilter("smlouva", WSFilters.eq("smlouva", idSmlouvy));

                WSFormFactory.selectDefaultRow(form, -1, null);

                form.showForm();
            }

        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
        }
    }
}
