/*
 * A Swing form for user records that tailors its table controller and toolbars. The form plugs in
 * its own controller, which drops the print and new-with-copy actions and can add a button that
 * copies a user from another company into the current one. Row creation and deletion are allowed
 * only when the parent controller allows them and the logged user has the matching rights. The
 * controller also refuses to delete the logged user's own record.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserDialog;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JToolBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzivatelB extends UctoFormB<Uzivatel> {
	private static final Logger LOG = LoggerFactory.getLogger(UzivatelB.class);
	
	/**
	 * Konstruktor pro vytvoreni nove formy (objektu).
	 * @param formInfo Metainformace o forme.
	 * @param gui Odkaz na GUI, ktere forma dostane.
	 * @param ownerForm Odkaz na forma, ktera tuto formu vytvorila.
	 */
	public UzivatelB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		// Returning this controller is what makes every table rule below apply to this form.
		return new UzivatelTableBController(this, tableModel, tableType);
	}

	@Override
	protected JToolBar createDefaultToolBar(WSTableBController tbc) {
		// odebereme bit 0x40000 z masky nastrojove listy
		super.createDefaultToolBar(tbc);
		// The parent method runs first, then the print bit is cleared on the controller's toolbar
		// id. The toolbar returned is whatever the controller holds afterwards.
		int toolBarMask = tbc.getToolBarId() & ~PRINT_ACTION;
		tbc.setToolBarId(toolBarMask);

		return tbc.getToolBar();
	}
	
	protected class UzivatelTableBController extends UctoTableBController {
        /**
         * Set only inside createUserToolBar, and only when adding users from another company is
         * allowed; otherwise it stays null.
         */
        private Action copyCSUserAction;

        protected UzivatelTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            // odebereme bit 0x4000 z masky nastrojove listy
            toolBarId &= ~NEW_WITH_COPY_ACTION;
            return super.createFileToolBar(toolBarId);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            // The toolbar is created only when the button is needed. If the parent gives no
            // toolbar and the action is not allowed, the result is null.
            if (canAddUserFromOtherCompany()) {
                if (toolBar == null) {
                    toolBar = new WSToolBar();
                }
                copyCSUserAction = createCopyCSUserAction();
                toolBar.addLargeButton(copyCSUserAction);
            }
            return toolBar;
        }
       
        private boolean canAddUserFromOtherCompany() {
            try {
                // Assumes the controller's BL is a UzivatelBLImpl. A server failure is logged and
                // treated as "not allowed", so the copy button is simply not shown.
                return ((UzivatelBLImpl) getVoBL()).canAddUserFromOtherCompany();
            } catch (WSServerException exc) {
                LOG.error(exc.getMessage(), exc);
                return false;
            }
        }
        
        @Override
        public boolean isRowCreatable() {
            boolean addUser = false;
            // For a project that is not a UctoProject, addUser stays false, so creation is
            // disabled whatever the parent allows.
            if (UzivatelB.this.getProject() instanceof UctoProject) {
                addUser = ((UctoProject) UzivatelB.this.getProject()).getLoggedUserInfo().isCreateUser();
            }
            return super.isRowCreatable() && addUser;
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            if (!super.isRowDeletable(vo)) {
                return false;
            }
            
            // Deletion needs both flags, and only after the parent check has passed. For example,
            // createUser true with manageAll false gives false.
            boolean deleteUser = false;
            if (UzivatelB.this.getProject() instanceof UctoProject) {
                UserInfo loggedUI = ((UctoProject) UzivatelB.this.getProject()).getLoggedUserInfo();
                deleteUser = loggedUI.isCreateUser() && loggedUI.isManageAll();
            }
            return deleteUser;
        }

        private UserInfo getVybranyCsUzivatel(List<UserInfo> uzivateleCS) {
            // The TreeSet orders the list by UserInfo's natural ordering and drops entries that
            // compare as equal before they reach the dialog.
            Set<UserInfo> uzivateleSet = new TreeSet<UserInfo>(uzivateleCS);
            // The dialog gets an owner frame only when the GUI window is a Frame; otherwise it
            // opens with a null owner.
            Frame frame = (getGui().getWindow() instanceof Frame) ? (Frame) getGui().getWindow() : null;
            WSListChooserDialog chooser = new WSListChooserDialog(frame, uzivateleSet.toArray());
            chooser.setTitle(UzivatelB.this.getLabelText("uzivatelVyberTitle"));
            chooser.setPrompt(UzivatelB.this.getLabelText("uzivatelPridatZCSPrompt"));
            chooser.setVisible(true);
            // The caller treats a null result as "nothing chosen" and then adds no one.
            return (UserInfo) chooser.getVybranyObjekt();
        }

        private Action createCopyCSUserAction() {
            Action copyAction = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A separate service for the persons form supplies the BL used below. It is
                    // closed in the finally block whatever happens.
                    WSBaseService baseService = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID,
                            null, UzivatelTableBController.this.getGui().getProject());
                    try {
                        UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) baseService.getMasterVoBL();
                        // Turned off on this BL instance so the lookup below is not narrowed by
                        // that filter.
                        uzivatelBLImpl.setFiltrPlatnostiEnabled(false);
                        // The candidates are found relative to the logged CS user obtained from
                        // LoggedUserHolder.
                        UserInfo loggedUser = LoggedUserHolder.getCsLoggedUser().findUzivatel();
                        List<UserInfo> uzivateleCS = uzivatelBLImpl.getOtherUsersFromCS(loggedUser);
                        UserInfo csUzivatel = null;
                        // On an empty list only the info message is shown; csUzivatel stays null,
                        // so the add step is skipped.
                        if (!uzivateleCS.isEmpty()) {
                            // zobrazime dialog pro vyber uzivatele
                            csUzivatel = getVybranyCsUzivatel(uzivateleCS);
                        } else {
                            // takovy uzivatel neexistuje
                            WSHlaseni.showInfo(UzivatelB.this.getMessage("uzivatelNelzePriradit2",
                                "Není dostupný žádný uživatel, který je evidován v jiné Vaší firmě a zde chybí."));
                        }
                        if (csUzivatel != null) {
                            // pridame vybraneho uzivatele do aktualni firmy
                            Uzivatel newUzivatel = uzivatelBLImpl.addUserToCurrentCompany(csUzivatel);
                            // The table is reloaded before the message so the new row is already
                            // visible. The two %p placeholders are filled in order with the new
                            // user's code and role description.
                            reloadData();
                            WSHlaseni.showInfo(UzivatelB.this.getMessage("uzivatelPrirazen",
                                "Uživatel '%p' byl úspěšně přiřazen k firmě\na byla mu nastavena role '%p'.",
                                new Object[]{newUzivatel.getKod(), newUzivatel.getRole().toDescription()}));
                        }
                        
                    } catch (WSServerException exc) {
                        // A server failure and a business failure are handled the same way: the
                        // error is logged and one error dialog is shown with the same message key.
                        LOG.error(exc.getMessage(), exc);
                        String errMsg = UzivatelB.this.getMessage("pravaFirmaNelzeVytvoritUzivatele",
                            "Nepodařilo se vytvořit uživatele ve firmě.");
                        WSHlaseni.showError(errMsg, exc);

                    } catch (WSBusinessException exc) {
                        LOG.error(exc.getMessage(), exc);
                        String errMsg = UzivatelB.this.getMessage("pravaFirmaNelzeVytvoritUzivatele",
                            "Nepodařilo se vytvořit uživatele ve firmě.");
                        WSHlaseni.showError(errMsg, exc);

                    } finally {
                        baseService.close();
                    }
                }
            };
            
            // The action's display properties come from the actions bundle group under the key
            // copyCSUser.
            WSUIUtil.initActionProps(copyAction, WSBundleConstants.GID_ACTIONS, "copyCSUser");
            return copyAction;
        }

        @Override
        protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
            // kontrola, zda se nesnazim smazat sam sebe
            Uzivatel uzivatel = (Uzivatel) dbVo;
            // Only a saved record with a non-null code can match the project's user name. Unsaved
            // rows, or rows without a code, go straight to the parent delete.
            boolean mazuSamSebe = uzivatel.isPersistent() && uzivatel.getKod() != null
                && uzivatel.getKod().equals(UzivatelB.this.getProject().getUzivJmeno());
            if (mazuSamSebe) {
                String errMsg = WSConfig.getMessageTitle("uzivatelNelzeMazatSebeSama",
                    "Nemůžete smazat sami sebe.");
                WSHlaseni.showWarning(errMsg);
                // Returning false stops the deletion for this row, and the warning tells the user
                // why.
                return false;
            }
            // All other rows are deleted by the parent logic.
            return super.processDeleteVo(dbVo, tmVo);
        }
    } 
}
