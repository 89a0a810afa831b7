/*
 * Browses user roles and replaces the default table controller with one that routes creation
 * through a wizard and limits changes to roles that are not standard. Creating, editing and
 * deleting rows all additionally require the project to support access-rights roles.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Role;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleB extends UctoFormB<Role> {

    private static final Logger LOG = LoggerFactory.getLogger(Role.class);

    public RoleB(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
        // Every browser built by this form uses the role-specific controller.
        return new RoleTableBController(this, tableModel, tableType);
    }

    /**
     * Inner, non-static class, so it can reach the enclosing form for the project settings and the
     * owner form.
     */
    protected class RoleTableBController extends UctoTableBController<Role> {

        public RoleTableBController(final WSFormPane parentForm, final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        @Override
        public void newVo() {
            RoleNovaWizard wizard = null;
            try {
                // Instead of an empty row, a wizard owned by this form's owner is opened and given
                // this controller, through which it later opens the cloned role for editing.
                wizard = (RoleNovaWizard) WSFormFactory.createForm(UctoFormConstants.ROLE_NOVA_WIZARD_ID, RoleB.this.getOwnerForm());
                wizard.setRoleTBC(this);
                wizard.showForm();
            }
            catch (WSAccessDeniedException exc) {
                // Without access, the message is shown and no role is created.
                WSHlaseni.showError(exc.getLocalizedMessage());
            }
        }

        @Override
        public boolean isRowCreatable() {
            // vrati true, pokud lze v zaznamu otevrit okno na vkladani dat,
            // tj. okno pro vkladani noveho zaznamu do hlavni tabulky formulare
            return super.isRowCreatable() && RoleB.this.getUctoProject().isPristupovaPravaRoleSupported();
        }

        @Override
        public boolean isRowEditable(final WSValueObject vo) {
            if (vo instanceof Role) {
                // Example: a standard role gives false whatever the project supports, and a
                // non-standard role gives true only if access-rights roles are supported. Any
                // value object that is not a Role gives false.
                return (!((Role) vo).isStandard() && RoleB.this.getUctoProject().isPristupovaPravaRoleSupported());
            }
            else {
                return false;
            }
        }

        @Override
        public boolean isRowDeletable(final WSValueObject vo) {
            if (vo instanceof Role) {
                // Same rule as isRowEditable: standard roles and non-Role objects cannot be
                // deleted.
                return (!((Role) vo).isStandard() && RoleB.this.getUctoProject().isPristupovaPravaRoleSupported());
            }
            else {
                return false;
            }
        }
    }
}
