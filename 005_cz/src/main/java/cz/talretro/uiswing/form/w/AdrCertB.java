/*
 * Browse view for AdrCert records. It replaces the default table controller with one whose file
 * toolbar lacks the new-with-copy action, and whose new-record command opens the ADRCERT_NOVY
 * wizard instead of creating a record.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.w.AdrCert;

public class AdrCertB extends UctoFormB<AdrCert> {

    public AdrCertB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new UctoTableBController(this, tableModel, tableType) {

            @Override
            protected WSToolBar createFileToolBar(int toolBarId) {
                // nastrojova lista bez akce s priznakem 0x4000
                toolBarId &= ~NEW_WITH_COPY_ACTION;
                // The AND with the complement clears only the NEW_WITH_COPY_ACTION bit and keeps
                // every other requested toolbar flag.
                return super.createFileToolBar(toolBarId);
            }

            @Override
            public void newVo() {
                try {
                    // The wizard gets this browser's owner form as parent. If the factory throws
                    // WSAccessDeniedException, its message is shown as an error and no wizard
                    // opens.
                    AdrCertNovyForm wizard = (AdrCertNovyForm) WSFormFactory.createForm(
                            UctoFormConstants.ADRCERT_NOVY_WIZARD_ID, AdrCertB.this.getOwnerForm());
                    wizard.showForm();
                } catch (WSAccessDeniedException exc) {
                    WSHlaseni.showError(exc.getLocalizedMessage());
                }
            }
        };
    }
}
