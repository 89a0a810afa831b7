/*
 * Shows a modal dialog in which the user picks an existing role as a pattern from an embedded role
 * browser. On acceptance the pattern is cloned through the browser's business object, the dialog
 * is accepted, and the clone is passed for editing to the role table controller set by setRoleTBC.
 * If creating the browser is denied, the form reports it, disposes itself and later shows nothing.
 * Disposing the wizard window closes the browser's base service.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.w.Role;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular, ktery slouzi k tomu, aby si uzivatel vybral vzorovou uzivatelskou roli,
 * kterou bude nasledne editovat.
 *
 */
public class RoleNovaWizard extends WSFormPane {

    private final static Logger LOG = LoggerFactory.getLogger(RoleNovaWizard.class);
    /**
     * Used for the top and side insets of the panel border, for the gap under the description and
     * for the height deducted in postInitComponents.
     */
    private static final int BORDER_SIZE = 5;
    private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    private RoleNovaWizardForm wizard;
    /**
     * Target for the cloned role; it must be set before the user accepts.
     */
    private RoleB.RoleTableBController roleTBC;
    private WSLabel nadpisLB;
    private WSLabel popisLB;
    private JPanel rolePN;
    /**
     * Stays null when access to the role browser is denied.
     */
    private RoleB roleB;

    public RoleNovaWizard(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        init();
    }

    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setTitle(getLabelText("roleNovaNadpis"));
        initComponents();
        // Without a browser there is nothing to lay out or size.
        if (roleB == null) {
            return;
        }
        createAndDoLayoutComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        localizeLabel(nadpisLB, "roleNovaNadpis");
        localizeLabel(popisLB, "roleNovaPopis");
        // Example: labels 20 and 16 pixels high give lower 36, so the browser's height becomes 320
        // - 36 - 5 = 279 while its width is kept.
        final int lower = nadpisLB.getPreferredSize().height + popisLB.getPreferredSize().height;
        final Dimension roleDim = roleB.getPreferredSize();
        roleB.setPreferredSize(new Dimension((int) roleDim.getWidth(), 320 - lower - BORDER_SIZE));
    }

    private void createAndDoLayoutComponents() {
        // The border has no bottom inset.
        rolePN.setBorder(PANEL_BORDER);
        rolePN.setLayout(new BorderLayout());
        final JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.PAGE_AXIS));
        WSUISwingUtil.setHeader3ForLabel(nadpisLB, true);
        nadpisLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        popisLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        northPanel.add(nadpisLB);
        northPanel.add(popisLB);
        northPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        rolePN.add(northPanel, BorderLayout.NORTH);
        rolePN.add(roleB, BorderLayout.CENTER);
    }

    private void initComponents() {
        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        rolePN = new JPanel();
        // Clearing the preferred size lets it follow the label text, which postInitComponents sets
        // before reading the heights.
        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);

        try {
            roleB = (RoleB) WSFormFactory.createBrowserForm(UctoFormConstants.ROLE_ID, this);
            // The embedded browser only serves for choosing a pattern, so creating rows from it is
            // switched off.
            roleB.setCreateModeEnabled(false);
        }
        catch (WSAccessDeniedException exc) {
            LOG.error("Could not initialize components.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            // roleB stays null, so init skips the layout and showForm returns null.
            dispose();
        }
    }

    public void setRoleTBC(RoleB.RoleTableBController roleTBC) {
        this.roleTBC = roleTBC;
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Without the role browser (access denied, already reported) there is nothing to show.
        if (roleB == null) {
            return null;
        }
        // A new wizard window is built on each call.
        wizard = new RoleNovaWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(new JPanel[]{rolePN});
        wizard.showImage();
        wizard.setDefaultButton();
        // Triggering the browser table's default action accepts the wizard with the current
        // selection.
        Action defaultAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                wizard.accept();
            }
        };
        roleB.getTableBController().getTableActions().setDefaultAction(defaultAction);

        WSFormWindowAPI formWindow = wizard.showForm();
        // The accepted state is copied from the wizard once its showForm returns.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Smysl tridy je, aby pri zruseni dialogu, dosly k roleB spojeni
     * implicitne zavedena v bussines vrstve
     */
    private class RoleNovaWizardForm extends WSWizardForm {

        public RoleNovaWizardForm(final WSGUIPanel gui, final WSFormPane owner, final String title) {
            super(gui, owner, title);
        }

        @Override
        public void dispose() {
            // Both the business object and its base service are checked for null before the
            // service is closed, ahead of the window's own disposal.
            if (roleB.getVoBL() != null && roleB.getVoBL().getBaseService() != null) {
                roleB.getVoBL().getBaseService().close();
            }
            super.dispose();
        }

        @Override
        protected void accept() {
            final Role pattern = (Role) roleB.getTableBController().getSelectedRowVo();
            // With nothing selected, an error is shown and the dialog stays open.
            if (pattern == null) {
                final String errMsg = getMessage("roleNovaVyberRoli", "Musíte vybrat vzorovou uživatelskou roli.");
                WSHlaseni.showError(this, errMsg);
                return;
            }

            Role newRole;
            try {
                newRole = roleB.getVoBL().cloneVo(pattern);
            }
            catch (WSBusinessException e) {
                final String errMsg = roleB.getMessage("chybaPriKopiiObjektu", "Chyba při vytváření kopie objektu.");
                WSHlaseni.showError(errMsg, e);
                return;
            }

            // The dialog is accepted before the clone is handed to the controller's editVo.
            super.accept();
            roleTBC.editVo(newRole);
        }
    }
}
