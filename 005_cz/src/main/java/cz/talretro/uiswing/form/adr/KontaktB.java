/*
 * Builds the Swing form for Kontakt records on top of UctoFormB. After the components are
 * initialised, it enables the table checker for one form id. It also supplies a table controller
 * whose extended toolbar swaps the separate XLS and XML export buttons for one combo button from
 * ImportUtil. When the project allows export, that combo also gets a vCard action, which exports
 * through a new VCardExportController on each click.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.VCardExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Kontakt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KontaktB extends UctoFormB<Kontakt> {

    private static final Logger LOG = LoggerFactory.getLogger(KontaktB.class);

    public KontaktB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();

        // The table checker is turned on only for form id 4003; any other form built from this
        // class keeps the default behaviour.
        if (getFormInfo().getId() == 4003) {
            getTableBController().enableTableChecker();
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // The anonymous controller overrides only toolbar creation, and it is passed as `this` to
        // ImportUtil below.
        return new UctoTableBController(this, tableModel, tableType) {
            @Override
            protected WSToolBar createExtendedToolBar(int toolBarId) {

                // XLS and XML buttons are replaced by a single export/import combo button
                boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
                boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
                if (bXls || bXml) {
                    // Clearing both bits stops super from adding its own XLS and XML buttons,
                    // while bXls and bXml still record which ones were requested.
                    toolBarId = toolBarId & ~EXPORT_XLS_ACTION & ~EXPORT_XML_ACTION;
                }

                WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

                if (bXls || bXml) {
                    ImportUtil importUtil = new ImportUtil(this);
                    WSComboButton btn = importUtil.createExportImportButton(bXls, bXls, bXml, false);

                    // The vCard entry is added only if the project grants the Export feature for
                    // this form id or leaves it undefined.
                    if (KontaktB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
                        Action vCardAction = new AbstractAction() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // The business object is fetched by the standard contact form id
                                // and cast; any other implementation would throw
                                // ClassCastException when clicked.
                                KontaktBLImpl konBL = (KontaktBLImpl) getVoBL().getVoBL(UctoFormConstants.ADR_KON_STD_ID);
                                VCardExportController ctrl = new VCardExportController(konBL, getGui(), KontaktB.this, KontaktB.this.getTableBController());
                                // A new controller is made per click, so the selection type is set
                                // each time before start.
                                ctrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
                                ctrl.start();
                            }
                        };
                        WSUIUtil.initActionProps(vCardAction, WSBundleConstants.GID_ACTIONS, "exportVCard");

                        btn.addMenuAction(vCardAction);
                    }

                    // The combo button is appended after the toolbar built by super, and only when
                    // XLS or XML export was requested.
                    toolBar.add(btn);
                }

                return toolBar;
            }
        };
    }

}
