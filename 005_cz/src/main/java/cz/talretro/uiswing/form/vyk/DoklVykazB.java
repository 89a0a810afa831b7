/*
 * Extends VykazB for rows that implement DoklVykazAPI. It adds a lazily created action that opens
 * the document behind a row, and a cell renderer that styles cancelled rows and issue-type sums.
 * The table controller's file toolbar holds only that action, which also becomes the table's
 * default action. The renderer handles PolDokl and CenikovePohyby rows by extracting a
 * cancellation flag, a module key and a movement-type key, and one shared method applies the
 * styling from those three values.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.ui.UctoUIInitializer;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.vyk.CenikovePohyby;
import cz.talretro.vo.vyk.DoklVykazAPI;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklVykazB<T extends WSValueObject & DoklVykazAPI> extends VykazB<T> {

    private static final Logger LOG = LoggerFactory.getLogger(DoklVykazB.class);
    private OpenDokladAction openDoklAction;

    public DoklVykazB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new DoklVykazTableController(this, tableModel, tableType);
    }

    /**
     * The mode depends only on the form id: id 24030 gets FORM_E and every other id gets FORM_B.
     * The method is protected so that a subclass can configure the action differently.
     */
    protected OpenDokladAction createOpenDoklAction() {
        OpenDokladAction action = new OpenDokladAction(this);
        if (getFormInfo().getId() == 24030) {
            action.setFormMode(OpenDokladAction.FormMode.FORM_E);
        } else {
            action.setFormMode(OpenDokladAction.FormMode.FORM_B);
        }

        return action;
    }

    /**
     * Created on first call and then reused, so the toolbar button and the table's default action
     * share one instance.
     */
    public OpenDokladAction getOpenDoklAction() {
        if (openDoklAction == null) {
            openDoklAction = createOpenDoklAction();
        }
        return openDoklAction;
    }

    protected class DoklVykazTableController extends VykazTableController {

        public DoklVykazTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            // A fresh toolbar is built that holds only the open-document action. The same action
            // is registered as the table's default action.
            WSToolBar toolBar = new WSToolBar();
            toolBar.addLargeButton(getOpenDoklAction());
            getTableActions().setDefaultAction(getOpenDoklAction());
            return toolBar;
        }

        protected WSTableBCellRenderer createDefaultRenderer() {
            return new WSTableBCellRenderer() {

                @Override
                public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
                    // A PolDokl row takes its movement-type key from its getDoklad, while a
                    // CenikovePohyby row supplies its own. Rows of any other type get no
                    // adjustment from this renderer.
                    if (rowValue instanceof PolDokl) {
                        PolDokl polDokl = (PolDokl)rowValue;
                        DoklVykazTableController.this.adjustTableCellRendererComponent(comp, table, cellValue, polDokl, isSelected, hasFocus, row, column, propertyName, polDokl.isStorno(), polDokl.getModul(), polDokl.getDoklad().getTypPohybuK());
                    } else if (rowValue instanceof CenikovePohyby) {
                        CenikovePohyby cenPohyb = (CenikovePohyby)rowValue;
                        DoklVykazTableController.this.adjustTableCellRendererComponent(comp, table, cellValue, cenPohyb, isSelected, hasFocus, row, column, propertyName, cenPohyb.isStorno(), cenPohyb.getModul(), cenPohyb.getTypPohybuK());
                    }
                }
            };
        }

        protected void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName,
                        boolean bStorno, String modulKey, String typPohybuK) {
            // Cancelled rows get struck-through text, but only when the renderer component is a
            // JLabel.
            if (bStorno &&
                    comp instanceof JLabel) {
                WSUISwingUtil.strikeText((JLabel)comp);
            }

            Modul modul = new Modul(modulKey);
            // A Modul is built from the key on every call. Example: a row whose Modul reports
            // isFinance or isSkl, with movement type key "typPohybu.vydej", gets a red font in its
            // sumCelkem cell only. The other columns of the same row are not recoloured here.
            if ((modul.isFinance() || modul.isSkl()) && "sumCelkem".equals(propertyName) && "typPohybu.vydej".equals(typPohybuK)) {
                UctoUIInitializer.setCellComponentRedFont(comp);
            }

        }
    }
}
