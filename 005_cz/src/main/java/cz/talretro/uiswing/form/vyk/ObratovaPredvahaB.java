/*
 * Browser form for the trial balance that adds an action opening the account-movements browser
 * filtered to the current row. The action is created in preInitComponents, and postInitComponents
 * installs it as the table's default action. The custom controller's file toolbar holds only that
 * action's button, so the action must exist before the toolbar is built. showPohybyForm copies the
 * account, cost centres, foreign currency and accounting period from the current row and the
 * trial-balance BL into the movements BL, then opens that form as a dialog.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.ObratovaPredvahaBLImpl;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.ObratovaPredvaha;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObratovaPredvahaB<T extends ObratovaPredvaha> extends VykazB<T> {

    private static final Logger LOG = LoggerFactory.getLogger(UcetniDenikB.class);
    private Action openPohybAction;

    /** Creates new form ObratovaPredvahaB */
    public ObratovaPredvahaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        initActions();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // Set after super.postInitComponents, once the table controller and its actions exist.
        getTableBController().getTableActions().setDefaultAction(openPohybAction);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new VykazTableController(this, tableModel, tableType) {

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            // Builds a new toolbar instead of extending super's, so the open-movements button is
            // its only button.
            WSToolBar toolBar = new WSToolBar();
            toolBar.addLargeButton(openPohybAction);
            return toolBar;
        }

        };
    }

    private void initActions() {
        openPohybAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showPohybyForm();
            }
        };
        // Loads the action's display properties from the actions bundle under the key "openPohyb".
        WSUIUtil.initActionProps(openPohybAction, WSBundleConstants.GID_ACTIONS, "openPohyb");
    }

    private void showPohybyForm() {
        if (getVo() == null) {
            // With no selected row there is nothing to filter by, so nothing opens.
            return;
        }
        try {
            ObratovaPredvahaBLImpl obratyBL = (ObratovaPredvahaBLImpl) getVoBL();
            PohybyNaUctechB pohybyB = (PohybyNaUctechB) WSFormFactory.createBrowserForm(UctoFormConstants.VYS_POHYBY_NA_UCTECH_ID, this, false);
            PohybyNaUctechBLImpl pohybyBL = (PohybyNaUctechBLImpl) pohybyB.getVoBL();
            // Clears earlier filters so that only the ones set below apply.
            pohybyBL.clearParameters();
            pohybyBL.setFiltrUcet(getVo().getUcet());
            // A cost-centre filter is added only when the trial balance itself is limited to cost
            // centres.
            if (obratyBL.getStrediska() != null) {
                 pohybyBL.setFiltrStrediska(obratyBL.getStrediska());
            }
            // A currency filter is added only when the project treats the row's currency as
            // foreign; rows in domestic currency show movements in every currency.
            if (getVo().getMena() != null && (getProject().isCiziMena(getVo().getMena().getKod()))) {
                pohybyBL.setFiltrMeny(new Mena[]{getVo().getMena()});
            }
            pohybyBL.setFiltrUctovano(true);
            // Shows only posted movements within the same period as the trial balance.
            pohybyBL.setFiltrDatumUctovani(obratyBL.getPocatekObdobi(), obratyBL.getKonecObdobi());
            pohybyBL.rebuildParameters();
            pohybyB.setWindowType(WSFormPane.DIALOG_WINDOW);
            pohybyB.showForm();
        } catch (WSAccessDeniedException ex) {
            String errMsg = getMessage("obratovaPredvahaNemateOpravneni",
                    "Pro tuto akci nemáte oprávnění."); //NOI18N
            WSHlaseni.showError(errMsg, ex);
        }
    }
    

    /**
     * Appends " do <mesicDo> / <rokDo>" to the title of the obratDalVse column; only visible
     * column headers are examined, and the rokOd and mesicOd arguments do not affect the result.
     */
    public void setColumnTitleDleObdobi(int rokDo, int mesicDo, int rokOd, int mesicOd) {
        WSLocalizedTableModel.WSColumnHeader[] visibleColumns = getTableBController().getVisibleColumnsHeaders();
        boolean zmena = false;
        for (WSLocalizedTableModel.WSColumnHeader header : visibleColumns) {
            if ("obratDalVse".equals(header.getCode())) {
                header.setUserTitle(header.getTitle()+" do " + mesicDo + " / " + rokDo);
                zmena = true;
            }
        }
    }
}
