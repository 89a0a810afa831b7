/*
 * Modal dialog that shows seven permission checkboxes for one user, fills them from a UserInfo and
 * writes them back on accept. setUserInfos must be called before the dialog is used. It copies the
 * flags into the boxes and enables each box only when the logged-in user is a different user who
 * holds both the grant-permission right and that same right. It then clears the changed flag.
 * Every box shares one change listener that sets changed, which callers read through isChanged.
 * accept copies all boxes back into the same UserInfo object before the base accept runs.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.UserInfo;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro nastaveni pravu uzivatele
 */
public class PravaServeruDialog extends WSFormPane {

  private static final Logger LOG = LoggerFactory.getLogger(PravaServeruDialog.class);
  private static final int BORDER_SIZE = 5;
  /**
   * Insets of BORDER_SIZE on the top, left and right sides and none at the bottom.
   */
  private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

  private JPanel bodyPN;
  private WSCheckBox createCompanyCH;
  private WSCheckBox manageAllCH;
  private WSCheckBox createUserCH;
  private WSCheckBox changePasswordCH;
  private WSCheckBox deleteCompanyCH;
  private WSCheckBox grantPermissionCH;
  private WSCheckBox licenseMgmtCH;

  /**
   * User being edited; accept mutates this object in place, so whoever passed it in sees the new
   * flags.
   */
  private UserInfo editUI;
  /**
   * Becomes true on any checkbox change event after setUserInfos; accept does not reset it.
   */
  private boolean changed;

  /**
   * Konstruktor editacniho formulare.
   *
   * @param formInfo Informace o formulari.
   * @param gui      Hostitelske GUI.
   * @param ownerForm Vlastnici formular.
   */
  public PravaServeruDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(gui, ownerForm, formInfo.getTitle());
    setFormInfo(formInfo);
    init();
  }

  private void init() {
    setWindowType(DIALOG_WINDOW);
    setModal(true);
    setResizable(false);
    // Must run first, because the layout, listener and localization steps all dereference the
    // checkbox fields.
    createComponents();
    createAndDoLayoutComponents();
    // Listeners are attached before any values are loaded, so the setSelected calls in
    // setUserInfos fire them; setUserInfos clears changed afterwards for that reason.
    initListeners();
    localizeLabels();
  }

  private void createAndDoLayoutComponents() {
    // GUI
    setLayout(new BorderLayout());
    add(bodyPN, BorderLayout.CENTER);

    // bodyPN
    bodyPN.setName("ePanel"); // NOI18N
    bodyPN.setLayout(new BorderLayout());
    bodyPN.setBorder(PANEL_BORDER);

    // hlavniPN
    JPanel hlavniPN = new JPanel();
    // Three columns separated by BORDER_SIZE gaps. The first holds createCompany, createUser and
    // grantPermission, the second holds deleteCompany, changePassword and licenseMgmt, and the
    // third holds only manageAll.
    GroupLayout gl = new GroupLayout(hlavniPN);
    hlavniPN.setLayout(gl);

    // layout
    gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(gl.createParallelGroup().addComponent(createCompanyCH).addComponent(createUserCH).
    addComponent(grantPermissionCH)).addGap(BORDER_SIZE).addGroup(gl.createParallelGroup().addComponent(deleteCompanyCH).addComponent(changePasswordCH).
    addComponent(licenseMgmtCH)).addGap(BORDER_SIZE).addGroup(gl.createParallelGroup().addComponent(manageAllCH)));

    // Rows: createCompany with deleteCompany, then createUser, changePassword and manageAll, then
    // grantPermission with licenseMgmt. GroupLayout requires every component in both the
    // horizontal and vertical groups.
    gl.setVerticalGroup(gl.createSequentialGroup().addGroup(gl.createParallelGroup().addComponent(createCompanyCH).addComponent(deleteCompanyCH)).
    addGroup(gl.createParallelGroup().addComponent(createUserCH).addComponent(changePasswordCH).addComponent(manageAllCH)).
    addGroup(gl.createParallelGroup().addComponent(grantPermissionCH).addComponent(licenseMgmtCH)));

    // přidání do hlavního panelu
    bodyPN.add(hlavniPN, BorderLayout.CENTER);

    // managePN
    add(createManagePanel(), BorderLayout.SOUTH);
  }

  private void initListeners() {
    ChangeListener chList = new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        // Set on any change event, even if the selection ends up equal to the loaded value.
        changed = true;
      }
    };
    createCompanyCH.addChangeListener(chList);
    manageAllCH.addChangeListener(chList);
    createUserCH.addChangeListener(chList);
    changePasswordCH.addChangeListener(chList);
    deleteCompanyCH.addChangeListener(chList);
    grantPermissionCH.addChangeListener(chList);
    licenseMgmtCH.addChangeListener(chList);
  }

  private void localizeLabels() {
    // checkboxes
    localizeButton(createCompanyCH, "csCreateCompany");
    localizeButton(manageAllCH, "csManageAll");
    localizeButton(createUserCH, "csCreateUser");
    localizeButton(changePasswordCH, "csChangePassword");
    localizeButton(deleteCompanyCH, "csDeleteCompany");
    localizeButton(grantPermissionCH, "csGrantPermission");
    localizeButton(licenseMgmtCH, "csLicenseMgmt");
  }

  private void createComponents() {
    bodyPN = new JPanel();
    createCompanyCH = new WSCheckBox();
    manageAllCH = new WSCheckBox();
    createUserCH = new WSCheckBox();
    changePasswordCH = new WSCheckBox();
    deleteCompanyCH = new WSCheckBox();
    grantPermissionCH = new WSCheckBox();
    licenseMgmtCH = new WSCheckBox();

    // zruseni pevne preferovane velikosti, velikost urci layout
    createCompanyCH.setPreferredSize(null);
    manageAllCH.setPreferredSize(null);
    createUserCH.setPreferredSize(null);
    changePasswordCH.setPreferredSize(null);
    deleteCompanyCH.setPreferredSize(null);
    grantPermissionCH.setPreferredSize(null);
    licenseMgmtCH.setPreferredSize(null);
  }

  /**
   * editUI must be non-null, since both helper calls dereference it.
   */
  public void setUserInfos(UserInfo editUI) {
    this.editUI = editUI;
    setValuesToComps();
    setAccessibility();
    // Cleared last because the setSelected calls above may already have fired the change listener.
    changed = false;
  }

  public boolean isChanged() {
    return changed;
  }

  private void setValuesToComps() {
    createCompanyCH.setSelected(editUI.isCreateCompany());
    manageAllCH.setSelected(editUI.isManageAll());
    createUserCH.setSelected(editUI.isCreateUser());
    changePasswordCH.setSelected(editUI.isChangePassword());
    deleteCompanyCH.setSelected(editUI.isDeleteCompany());
    grantPermissionCH.setSelected(editUI.isGrantPermission());
    licenseMgmtCH.setSelected(editUI.isLicenseMgmt());
  }

  private void setAccessibility() {
    UserInfo loggedUI = null;
    try {
      loggedUI = LoggedUserHolder.getCsLoggedUser().findUzivatel();
    } catch (WSServerException exc) {
      LOG.error("Could not search for the user.", exc);
      WSHlaseni.showError(exc.getLocalizedMessage(), exc);
      dispose();
      return;
    }
    // vlastni prava menit nelze, jinak jen ta prava, ktera ma prihlaseny uzivatel
    boolean edit = !loggedUI.getUsername().equals(editUI.getUsername()) && loggedUI.isGrantPermission();
    createCompanyCH.setEnabled(edit && loggedUI.isCreateCompany());
    manageAllCH.setEnabled(edit && loggedUI.isManageAll());
    createUserCH.setEnabled(edit && loggedUI.isCreateUser());
    changePasswordCH.setEnabled(edit && loggedUI.isChangePassword());
    deleteCompanyCH.setEnabled(edit && loggedUI.isDeleteCompany());
    // Always equals edit, because edit already requires isGrantPermission.
    grantPermissionCH.setEnabled(edit && loggedUI.isGrantPermission());
    licenseMgmtCH.setEnabled(edit && loggedUI.isLicenseMgmt());
  }

  /**
   * Copies all seven boxes, including disabled ones, which still hold the values loaded by
   * setValuesToComps.
   */
  private void setValuesFromComps() {
    editUI.setCreateCompany(createCompanyCH.isSelected());
    editUI.setManageAll(manageAllCH.isSelected());
    editUI.setCreateUser(createUserCH.isSelected());
    editUI.setChangePassword(changePasswordCH.isSelected());
    editUI.setDeleteCompany(deleteCompanyCH.isSelected());
    editUI.setGrantPermission(grantPermissionCH.isSelected());
    editUI.setLicenseMgmt(licenseMgmtCH.isSelected());
  }

  @Override
  protected void accept() {
    // The UserInfo is updated before the base accept runs.
    setValuesFromComps();
    super.accept();
  }
}
