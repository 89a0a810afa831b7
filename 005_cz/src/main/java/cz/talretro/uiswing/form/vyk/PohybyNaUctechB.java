/*
 * Browser for account movements that adds a toolbar button reporting the balance of the account in
 * the row under the cursor. The anonymous controller creates that action in createFileToolBar and
 * keeps it in a field. refreshActions enables the action only when a row with an account is
 * selected, and does nothing with it until the toolbar exists. The action asks the
 * PohybyNaUctechBLImpl for the balance and shows it as formatted currency in an info dialog, or
 * shows an error dialog when the DAO or business layer fails. ObratovaPredvahaB opens this form
 * already filtered.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pohybů na účtech.
 */
public class PohybyNaUctechB <T extends PohybyNaUctech> extends DoklVykazB<T> {

	private static final Logger LOG = LoggerFactory.getLogger(PohybyNaUctechB.class);

	/** Creates new form PohybyNaUctechB */
    public PohybyNaUctechB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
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
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new DoklVykazTableController(this, tableModel, tableType) {

        private AbstractAction zustatekNaKurzoruAction;

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            // Extends the base toolbar rather than replacing it, so the inherited buttons stay.
            WSToolBar toolBar = super.createFileToolBar(toolBarId);

            zustatekNaKurzoruAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    PohybyNaUctech pu = PohybyNaUctechB.this.getVo();
                    try {
                        // With no current row the action does nothing.
                        if (pu != null) {
							Double zustatek = ((PohybyNaUctechBLImpl) getVoBL()).getZustatekProUcet(pu);
							// A null balance produces no dialog at all.
							if (zustatek != null) {
								// The %p placeholder is filled with the balance formatted as
								// currency.
								String msg = PohybyNaUctechB.this.getMessage("pohybyNaUctechZustatekUctu",
										"Zůstatek na účtu je %p.",
										new Object[]{WSFormatUtil.formatCurrency(zustatek, true)});
								WSHlaseni.showInfo(msg);
							}
                        }
                    } catch (WSDaoException ex) {
						String msg = PohybyNaUctechB.this.getMessage("pohybyNaUctechNepodariloSeVypocitatZustatek",
								"Nepodařilo se vypočítat zůstatek účtu.");
						WSHlaseni.showError(msg, ex);
					} catch (WSBusinessException ex) {
						String msg = PohybyNaUctechB.this.getMessage("pohybyNaUctechNepodariloSeVypocitatZustatek",
								"Nepodařilo se vypočítat zůstatek účtu.");
						WSHlaseni.showError(msg, ex);
					}
                }
            };
            WSUIUtil.initActionProps(zustatekNaKurzoruAction, WSBundleConstants.GID_ACTIONS, "zustatekNaKurzoru"); //NOI18N

            toolBar.addLargeButton(zustatekNaKurzoruAction);
            return toolBar;
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            // The action is null until createFileToolBar has run, so refreshActions skips it
            // before that.
            if (zustatekNaKurzoruAction != null) {
                PohybyNaUctech pu = PohybyNaUctechB.this.getVo();
                zustatekNaKurzoruAction.setEnabled(pu != null && pu.getUcet() != null);
            }
        }

        };
    }
}
