/*
 * A Swing edit form for one user record (Uzivatel). Most fields are bound to the record's "master"
 * properties, while the login, password and company-admin flag are also carried in a separate
 * UserInfo record that UzivatelBLImpl creates or updates alongside it. When a record is bound, a
 * listener does three things: it loads the matching UserInfo by login, sets the checkbox, and
 * decides which password and admin controls are enabled. Saving runs the base form's hooks in this
 * order: preSave (password, rights and data-rights checks), then insertVo or updateVo, then
 * postSave. The fields uzivatel, csUzivatel and saveToCs carry state between the binding listener
 * and these save hooks.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.w.impl.DataPravaBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.KontaktE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.PrvniSpusteniHelper;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.w.Uzivatel;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

/**
 * Edit form for Uzivatel objects; the base WSFormE calls the overridden hooks (initEPanel,
 * isVoEditable, newVo, initNewVoDefaults, preSave, insertVo, updateVo, postSave) at the points of
 * its own lifecycle.
 */
public class UzivatelE extends WSFormE<Uzivatel> {

    private static final Logger LOG = Logger.getLogger(UzivatelE.class);
    /**
     * Clone of the bound record, taken each time a record is bound. Methods with a parameter named
     * uzivatel shadow this field, so only the binding listener and smazatDataPravaAdminovi read
     * it.
     */
    private Uzivatel uzivatel;
    /**
     * UserInfo for the edited login. The binding listener loads it for persistent records and
     * insertVo replaces it with a fresh object. updateVo compares its admin flag with the checkbox
     * and sends it to the business layer. nemuzeMenitHeslo treats null as "edited user is not a
     * company admin".
     */
    private UserInfo csUzivatel;
    /**
     * Set to true when updateVo catches a WSServerException and cleared after a successful update.
     * This forces the next update to send the UserInfo part even if the password and checkbox are
     * unchanged.
     */
    private boolean saveToCs = false; // because of possible failing uzivatelBLImpl.update(uz, csUzi)
    /**
     * Not bound through postInitComponents; its state is copied by hand into UserInfo in insertVo
     * and updateVo. Its ItemListener marks the record dirty.
     */
    private WSCheckBox adminFiremCH;
    private JPanel adresaPN;
    private JPanel bodyPN;
    /**
     * Opens the data-rights dialog; visible only when the project supports access rights
     * (setComponentLicenseAccessibility).
     */
    private WSButton dataPravaBT;
    private WSLabel emailLB;
    private WSTextField emailTF;
    private WSLabel faxLB;
    private WSTextField faxTF;
    private WSLabel funkceLB;
    private WSTextField funkceTF;
    private WSLabel heslo2LB;
    /**
     * Confirmation field, used only to be compared with hesloPF in preSave.
     */
    private WSPasswordField heslo2PF;
    private WSLabel hesloLB;
    /**
     * Password entry. It is not bound to the record, so a key listener marks the record dirty. Its
     * text is read in preSave, insertVo and updateVo, and an empty value on an existing user means
     * "keep the current password".
     */
    private WSPasswordField hesloPF;
    private JPanel hlavniLevyPN;
    private JPanel hlavniPravyPN;
    /**
     * Panel with no children; it only takes space in the login tab layout above dataPravaBT.
     */
    private JPanel jPanel1;
    private WSLabel jmenoLB;
    private WSTextField jmenoTF;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSLabel mestoLB;
    private WSTextField mestoTF;
    private WSLabel mobilLB;
    private WSTextField mobilTF;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSLabel pravaLB;
    /**
     * Rights combo bound to the pristupK property. The name of its code list ("typPrav" or
     * "typPravB") is chosen in setComponentLicenseAccessibility.
     */
    private WSLokCiselnikCB pravaLCB;
    private JPanel prihlasovaniPN;
    private WSLabel prijmeniLB;
    private WSTextField prijmeniTF;
    private WSLabel pscLB;
    private WSTextField pscTF;
    private WSTabbedPane specTabPane;
    private WSComboVOBox statCVB;
    private WSLabel statLB;
    private WSLabel telefonLB;
    private WSTextField telefonTF;
    private JPanel textyPN;
    private WSLabel titulLB;
    private WSTextField titulTF;
    private WSLabel uliceLB;
    private WSTextField uliceTF;
    private WSLabel wwwLB;
    private WSTextField wwwTF;
    private JPanel zaklInfoPN;

    public UzivatelE() {
        super(20014);
    }

    public UzivatelE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public UzivatelE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
        lokalizaceLabelu();
        lokalizaceButtonu();

        // Runs each time a record is bound to the form, for new and for loaded records alike. It
        // resets the enablement that depends on who is editing whom.
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The clone keeps the login and id as they were at binding time, for the UserInfo
                // lookup and the data-rights deletion.
                uzivatel = (Uzivatel) getVo().clone();
                Uzivatel actualUzivatel = ((UctoProject) getProject()).getUzivatel();
                // Deleting is switched off when no user is logged in to the project or when the
                // bound record is the logged-in user; otherwise the delete mode is left as the
                // base form set it.
                if (actualUzivatel == null || getVo().getId() == actualUzivatel.getId()) {
                    setDeleteModeEnabled(false);
                }
                // The login is editable only on new records; once persisted, it stays fixed
                // because UserInfo is looked up by it.
                setEditableMasterProperty(!getVo().isPersistent(), "kod");
                // The checkbox starts disabled and is enabled further down only if the logged-in
                // user's UserInfo says company admin. A server error therefore leaves it disabled.
                adminFiremCH.setEnabled(false); // vychozi stav
                // A new record always allows a password to be typed; for persistent records this
                // is re-evaluated below after UserInfo is loaded.
                canEditPassword(!getVo().isPersistent());

                try {
                    if (getVo().isPersistent()) {
                        csUzivatel = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
                        // Setting the checkbox can fire the ItemListener added in
                        // initCSValuesListener, which marks the record dirty; the next line resets
                        // that so merely opening a record does not count as a change.
                        adminFiremCH.setSelected(csUzivatel.isAdmin_firem());
                        getVo().setDirty(false);

                        // For example, if a non-admin logged user opens a company-admin user,
                        // nemuzeMenitHeslo returns true, so the password fields are disabled.
                        canEditPassword(!nemuzeMenitHeslo());
                    }

                    // Checked for new and persistent records alike: only a logged user whose
                    // UserInfo has the admin flag may toggle the company-admin checkbox.
                    UserInfo csLoggedUser = PrvniSpusteniHelper.getCsLoggedUser().findUzivatel();
                    adminFiremCH.setEnabled(csLoggedUser.isAdmin_firem());

                } catch (WSServerException exc) {
                    LOG.error(exc);
                    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                    dispose();
                }
            }
        });

        // Depends on the project's licence flags rather than on the bound record, so it runs once
        // at panel setup.
        setComponentLicenseAccessibility();
        // Added after the binding listener is registered but before any record is bound, so the
        // dirty-marking listeners are already in place when the binding listener sets the
        // checkbox.
        initCSValuesListener();
    }

    private void postInitComponents() {
        // Each call ties an input and its label to a property of the master record. The password
        // fields and adminFiremCH are missing here on purpose, because their values go through
        // UserInfo instead of the record.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
        postInitComponent(prijmeniTF, prijmeniLB, "master", "prijmeni");
        postInitComponent(uliceTF, uliceLB, "master", "ulice");
        postInitComponent(mestoTF, mestoLB, "master", "mesto");
        postInitComponent(pscTF, pscLB, "master", "psc");
        postInitComponent(statCVB, statLB, "master", "stat");
        postInitComponent(wwwTF, wwwLB, "master", "www");
        postInitComponent(titulTF, titulLB, "master", "titul");
        postInitComponent(funkceTF, funkceLB, "master", "funkce");
        // The property name is "tel", which differs from the field name telefonTF.
        postInitComponent(telefonTF, telefonLB, "master", "tel");
        postInitComponent(mobilTF, mobilLB, "master", "mobil");
        postInitComponent(faxTF, faxLB, "master", "fax");
        postInitComponent(emailTF, emailLB, "master", "email");
        // The rights combo stores its value in pristupK, which preSave, smazatDataPravaAdminovi
        // and dataPravaBTActionPerformed compare with "typPrav.admin".
        postInitComponent(pravaLCB, pravaLB, "master", "pristupK");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
    }

    private void setComponentLicenseAccessibility() {
        // The code list name defaults to "typPrav". It stays that way when the project is not an
        // UctoProject, and in that case the data-rights button stays hidden.
        String typPrav = "typPrav";
        boolean dataPravaBTVisible = false;

        if (getProject() instanceof UctoProject) {
            final UctoProject uctoProject = (UctoProject) getProject();
            // "typPravB" is used only when the project supports neither access rights nor basic
            // rights; if either one is supported, "typPrav" is kept.
            if (!uctoProject.isPristupovaPravaSupported() && !uctoProject.isZakladniPravaSupported()) {
                typPrav = "typPravB";
            }
            dataPravaBTVisible = uctoProject.isPristupovaPravaSupported();
        }

        // The combo is reloaded only when the name actually changes, which avoids reloading a list
        // that is already loaded.
        if (!pravaLCB.getLokCiselnikName().equals(typPrav)) {
            pravaLCB.setLokCiselnikName(typPrav);
            pravaLCB.reloadData();
        }
        dataPravaBT.setVisible(dataPravaBTVisible);
    }

    private void customizeTabs() {
        customizeTab(specTabPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(specTabPane, prihlasovaniPN, "uzivatelEPrihlUdajePN");
        customizeTab(specTabPane, textyPN, "textyPN");
    }

    private void lokalizaceLabelu() {
        // These texts replace the labels set in initComponents.
        hesloLB.setText(WSConfig.getTitle(6, "uzivatelENastaveniHesla", true));
        heslo2LB.setText(WSConfig.getTitle(6, "uzivatelENastaveniHesla2", true));
        adminFiremCH.setText(getLabelText("uzivatelEAdminFirem"));
    }

    private void lokalizaceButtonu() {
        localizeButton(dataPravaBT, "dataPravaPravaPristupu");
    }

    private void initCSValuesListener() {
        // A password field is not bound to the record, so typing in it would not otherwise mark
        // the record as changed; every key press sets the record dirty so the base form treats it
        // as unsaved.
        hesloPF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                getVo().setDirty(true);
            }
        });

        // Fires on every select and deselect, including programmatic ones, which is why the
        // binding listener and initNewVoDefaults follow their own setSelected calls with care.
        adminFiremCH.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                getVo().setDirty(true);
            }
        });
    }

    /**
     * Enables or disables both password fields and their labels together, so the confirmation can
     * never be edited without the main field.
     */
    private void canEditPassword(boolean value) {
        hesloPF.setEnabled(value);
        hesloLB.setEnabled(value);
        heslo2PF.setEnabled(value);
        heslo2LB.setEnabled(value);
    }

    @Override
    protected boolean isVoEditable(Uzivatel uzivatel) {
        UctoProject uctoProject = (UctoProject) getProject();
        UserInfo prihlasenyUzivatel = null;
        UserInfo editovanyUzivatel = null;
        try {
            // Both users are looked up by login through CsUzivatelHelper. The logged user comes
            // from the project, and the edited user is looked up only once persisted.
            prihlasenyUzivatel = CsUzivatelHelper.findUzivatelByLogin(uctoProject.getUzivatel().getKod());
            editovanyUzivatel = uzivatel.isPersistent() ? CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod()) : null;
        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            cancel();
            return false;
        }

        boolean prihlasenAdmin = prihlasenyUzivatel != null && prihlasenyUzivatel.isAdmin_firem();
        boolean editAdmin = editovanyUzivatel != null && editovanyUzivatel.isAdmin_firem();
        return prihlasenAdmin || !editAdmin;
    }

    @Override
    public Uzivatel newVo() throws WSBusinessRTException {
        if (!LicenseSupervisor.checkLicenseUsersCountOnNew((UctoProject) getProject())) {
            interrupt(null, false);
        }
        return (Uzivatel) super.newVo();
    }

    @Override
    protected void initNewVoDefaults(Uzivatel uzi) {
        hesloPF.setText("");
        heslo2PF.setText("");
        adminFiremCH.setSelected(false);
    }

    private WSValSetting getValSettingsForPassword() {
        // The validation settings are keyed by the record's class name. A missing "heslo" entry is
        // treated as a configuration error and raised as an unchecked WSBusinessRTException, which
        // stops the save.
        Map<String, WSValSetting> valSettting = WSConfig.getValidationSettings(getVo().getClass().getName());
        WSValSetting valHeslo = valSettting.get("heslo");
        if (valHeslo == null) {
            throw new WSBusinessRTException("Chybějící validační nastavení pro heslo");
        }
        return valHeslo;
    }

    @Override
    protected boolean preSave(Uzivatel uzivatel) {
        WSValSetting valHeslo = getValSettingsForPassword();

        String heslo1 = new String(hesloPF.getPassword());
        String heslo2 = new String(heslo2PF.getPassword());

        // An id of -1 is treated as a new record, so its password is always validated even when
        // empty. An existing record with an empty password field skips both checks and keeps its
        // stored password, because updateVo then leaves the hash unchanged.
        if (uzivatel.getId() == -1 || heslo1.length() > 0) { // novy nebo zmena hesla

            // For example, with a minimum length of 6 the entry "abc" (length 3) is rejected, and
            // the minimum length is passed as the message argument.
            if (heslo1.length() < valHeslo.getMinLength()) {
                WSHlaseni.showError(getMessage("uzivatelEKratkeHeslo", "Zadané heslo musí být alespoň %p znaků dlouhé.",
                        new Object[]{String.valueOf(valHeslo.getMinLength())}));
                return false;
            }

            if (!WSValidationUtil.compareTo(heslo1, heslo2)) {
                WSHlaseni.showError(getMessage("uzivatelENeshodnaHesla", "Zadané heslo a jeho opětovné zadání se neshoduje."));
                return false;
            }
            // The record is marked dirty so that the base form saves it even if only the unbound
            // password changed.
            uzivatel.setDirty(true);
        }

        // Only a logged user whose pristupK is "typPrav.admin" may save user records at all.
        if (nemuzeVytvoritUzivatele()) {
            WSHlaseni.showError(getMessage("uzivatelENemaPravaZakladat", "Nemáte práva upravovat uživatele."));
            return false;
        }
        // Blocks a user from changing their own pristupK; edits of other users, or of oneself
        // without a rights change, pass.
        if (nemuzeMenitPrava(uzivatel)) {
            WSHlaseni.showError(getMessage("uzivatelENemaPravaMenitOpravneni", "Nemáte práva měnit sobě oprávnění."));
            return false;
        }
        // Blocks the save when a non-company-admin edits a company-admin user, or when the server
        // check fails (nemuzeMenitHeslo returns true on error).
        if (nemuzeMenitHeslo()) {
            WSHlaseni.showError(getMessage("uzivatelENemaPravaMenitOpravneni", "Nemáte práva měnit sobě oprávnění."));
            return false;
        }
        // May ask the user a question and delete data rights; declining, or a DAO error, stops the
        // save.
        if (!smazatDataPravaAdminovi()) {
            return false;
        }

        if (!WSValidationUtil.isEmpty(uzivatel.getKod())) {
            // The login is stored lowercased and trimmed, so " Admin " becomes "admin". The same
            // normalised value is then used as the UserInfo login in insertVo.
            uzivatel.setKod(uzivatel.getKod().toLowerCase().trim());
        }

        return true;
    }

    @Override
    protected void postSave(Uzivatel vo, boolean bFinalSave) {
        if (vo.getId() == getProject().getUzivId()) {
            getGui().refreshLoggedUzivatel();
        }
    }

    private boolean nemuzeVytvoritUzivatele() {
        // True when the logged-in user's pristupK is anything other than "typPrav.admin",
        // including null, because the constant is the receiver of equals.
        Uzivatel actualUzivatel = ((UctoProject) getProject()).getUzivatel();
        return !("typPrav.admin".equals(actualUzivatel.getPristupK()));
    }

    private boolean nemuzeMenitPrava(Uzivatel uzivatel) {
        // True only when the edited record is the logged user and its pristupK differs from the
        // logged user's current value. For example, a user with "typPrav.admin" who sets their own
        // record to another value is stopped.
        Uzivatel actualUzivatel = ((UctoProject) getProject()).getUzivatel();
        return actualUzivatel.getId() == uzivatel.getId() && !actualUzivatel.getPristupK().equals(uzivatel.getPristupK());
    }

    private boolean nemuzeMenitHeslo() {
        // Returns true when a non-company-admin is working on a company-admin user; csUzivatel
        // being null, as for new records, makes it false.
        try {
            UserInfo csLoggedUser = PrvniSpusteniHelper.getCsLoggedUser().findUzivatel();
            return !csLoggedUser.isAdmin_firem() && csUzivatel != null && csUzivatel.isAdmin_firem();
        } catch (WSServerException exc) {
            LOG.error(exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return true;
        }
    }

    private boolean smazatDataPravaAdminovi() {
        // Ensures that a record with admin rights has no data-access restrictions. It returns true
        // when nothing has to be done or the restrictions were deleted, and false when the user
        // declines or the DAO fails.
        try {
            // Uses the currently bound record's pristupK, so a rights change made in this edit
            // session is already taken into account.
            if (!"typPrav.admin".equals(getVo().getPristupK())) {
                return true;
            }

            DataPravaBLImpl dataPravaBLImpl = (DataPravaBLImpl) getVoBL().getVoBL(1013);
            // If the admin has no data restrictions, the save continues without asking.
            if (!dataPravaBLImpl.hasPristupy((Uzivatel) getVo())) {
                return true;
            }

            String question = getMessage("uzivatelESmazatDataPravaAdminovi", "Administrátor firmy nesmí mít žádná omezení práv k datům.\nPřejete si jeho omezení práv k datům smazat?");
            // Any answer other than YES, including closing the dialog, stops the save and leaves
            // the restrictions in place.
            int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return false;
            }
            // The restrictions are deleted for the clone taken at binding, before the user record
            // itself is saved.
            dataPravaBLImpl.deletePristupy(uzivatel);
            return true;

        } catch (WSDaoException exc) {
            LOG.error(exc);
            String errMsg = getMessage("uzivatelEChybaPraceSPravyKDatum",
                    "Nastala chyba při práci s právy k datům.");
            WSHlaseni.showError(errMsg, exc);
            return false;
        }
    }

    @Override
    protected boolean insertVo(Uzivatel uzivatel) throws WSStaleStateException, WSDaoException, WSBusinessException {
        String heslo = new String(hesloPF.getPassword());
        UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) getVoBL();

        // A new UserInfo replaces the field, so later updates made in the same form session
        // compare against the values sent here.
        csUzivatel = new UserInfo();
        // The login is the record's kod, already lowercased and trimmed by preSave.
        csUzivatel.setJmeno(uzivatel.getKod());
        // The password text is passed to create as typed in the field.
        csUzivatel.setHeslo(heslo);
        csUzivatel.setAdmin_firem(adminFiremCH.isSelected());

        try {
            uzivatelBLImpl.create(getVo(), true, csUzivatel);
        } catch (WSServerException exc) {
            String errMsg = getMessage("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
            throw new WSBusinessException(errMsg, exc);
        }
        return true;
    }

    @Override
    protected boolean updateVo(Uzivatel uzivatel) throws WSStaleStateException, WSDaoException, WSBusinessException {
        String heslo = new String(hesloPF.getPassword());
        UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) getVoBL();

        // UserInfo is sent as changed when a password was typed, when the checkbox differs from
        // the loaded admin flag, or when the previous update failed. For example, after a failed
        // save, saving again with no edits still sends the UserInfo part.
        boolean csChange = !heslo.isEmpty() || csUzivatel.isAdmin_firem() != adminFiremCH.isSelected() || saveToCs;
        if (csChange) {
            csUzivatel.setAdmin_firem(adminFiremCH.isSelected());
            if (!heslo.isEmpty()) {
                // On update the password is stored in UserInfo as the MD5 hex digest of the typed
                // text; an empty field keeps the existing value.
                csUzivatel.setHeslo(DigestUtils.md5Hex(heslo));
            }
        }

        try {
            uzivatelBLImpl.update(uzivatel, csUzivatel, csChange, heslo);
            // Cleared only after the business call succeeds.
            saveToCs = false;
        } catch (WSServerException exc) {
            // Remembers the failure so that the next updateVo sends UserInfo again even if nothing
            // in it changed meanwhile.
            saveToCs = true;
            String errMsg = getMessage("uzivatelNelzeZmenit",
                    "Nepodařilo se změnit uživatele.");
            throw new WSBusinessException(errMsg, exc);
        }
        return true;
    }

    private void valueChangePravaLCB() {
        // The checkbox is enabled only when the selected rights value is "typPrav.admin", and is
        // unchecked otherwise, so a non-admin can never keep the flag.
        boolean enabled = WSValidationUtil.equals(pravaLCB.getValue(), "typPrav.admin");
        adminFiremCH.setEnabled(enabled);

        if (!enabled) {
            adminFiremCH.setSelected(false);
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {//GEN-BEGIN:initComponents

        bodyPN = new javax.swing.JPanel();
        specTabPane = new WSTabbedPane();
        zaklInfoPN = new javax.swing.JPanel();
        adresaPN = new javax.swing.JPanel();
        uliceTF = new WSTextField();
        uliceLB = new WSLabel();
        pscLB = new WSLabel();
        pscTF = new WSTextField();
        mestoLB = new WSLabel();
        mestoTF = new WSTextField();
        statLB = new WSLabel();
        funkceLB = new WSLabel();
        statCVB = new WSComboVOBox();
        funkceTF = new WSTextField();
        javax.swing.JPanel kontaktPN = new javax.swing.JPanel();
        emailTF = new WSTextField();
        wwwTF = new WSTextField();
        faxTF = new WSTextField();
        mobilTF = new WSTextField();
        telefonTF = new WSTextField();
        telefonLB = new WSLabel();
        mobilLB = new WSLabel();
        faxLB = new WSLabel();
        emailLB = new WSLabel();
        wwwLB = new WSLabel();
        prihlasovaniPN = new javax.swing.JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        hesloLB = new WSLabel();
        hesloPF = new WSPasswordField();
        heslo2LB = new WSLabel();
        heslo2PF = new WSPasswordField();
        pravaLB = new WSLabel();
        pravaLCB = new WSLokCiselnikCB();
        adminFiremCH = new WSCheckBox();
        dataPravaBT = new WSButton();
        jPanel1 = new javax.swing.JPanel();
        textyPN = new javax.swing.JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniLevyPN = new javax.swing.JPanel();
        prijmeniTF = new WSTextField();
        jmenoTF = new WSTextField();
        prijmeniLB = new WSLabel();
        jmenoLB = new WSLabel();
        hlavniPravyPN = new javax.swing.JPanel();
        titulLB = new WSLabel();
        titulTF = new WSTextField();

        // The form uses absolute positioning; bodyPN is placed with fixed bounds at the end of
        // this method.
        setLayout(null);

        bodyPN.setName("ePanel");

        uliceLB.setText("Ulice: ");

        pscLB.setText("PSČ: ");

        mestoLB.setText("Město: ");

        statLB.setText("Stát: ");

        funkceLB.setText("Funkce: ");

        org.jdesktop.layout.GroupLayout adresaPNLayout = new org.jdesktop.layout.GroupLayout(adresaPN);
        adresaPN.setLayout(adresaPNLayout);
        adresaPNLayout.setHorizontalGroup(
            adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(statCVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(pscLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pscTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(mestoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(mestoTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, adresaPNLayout.createSequentialGroup()
                                .add(funkceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(funkceTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(adresaPNLayout.createSequentialGroup()
                                .add(uliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(uliceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 170, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .addContainerGap(11, Short.MAX_VALUE))
        );
        adresaPNLayout.setVerticalGroup(
            adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresaPNLayout.createSequentialGroup()
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(funkceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(funkceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(uliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uliceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(3, 3, 3)
                        .add(mestoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(pscLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pscTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(adresaPNLayout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(mestoTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(7, 7, 7)
                .add(adresaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(statCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(47, 47, 47))
        );

        kontaktPN.setPreferredSize(new java.awt.Dimension(0, 150));

        telefonLB.setText("Telefon: ");

        mobilLB.setText("Mobil: ");

        faxLB.setText("Fax: ");

        emailLB.setText("Email: ");

        wwwLB.setText("Www: ");

        org.jdesktop.layout.GroupLayout kontaktPNLayout = new org.jdesktop.layout.GroupLayout(kontaktPN);
        kontaktPN.setLayout(kontaktPNLayout);
        kontaktPNLayout.setHorizontalGroup(
            kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(telefonLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(telefonTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(mobilLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(mobilTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(faxLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(faxTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(kontaktPNLayout.createSequentialGroup()
                        .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(wwwLB, 0, 0, Short.MAX_VALUE)
                            .add(emailLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(wwwTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(emailTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        kontaktPNLayout.setVerticalGroup(
            kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kontaktPNLayout.createSequentialGroup()
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(telefonLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(telefonTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(mobilLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(mobilTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(faxLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faxTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(emailLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(emailTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kontaktPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(wwwLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(wwwTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout zaklInfoPNLayout = new org.jdesktop.layout.GroupLayout(zaklInfoPN);
        zaklInfoPN.setLayout(zaklInfoPNLayout);
        zaklInfoPNLayout.setHorizontalGroup(
            zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(adresaPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kontaktPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        zaklInfoPNLayout.setVerticalGroup(
            zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(zaklInfoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zaklInfoPNLayout.createSequentialGroup()
                        .add(kontaktPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(zaklInfoPNLayout.createSequentialGroup()
                        .add(adresaPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .add(16, 16, 16)))
                )
        );

        specTabPane.addTab("Zákl. informace", zaklInfoPN);

        kodLB.setText("Přihlašovací jméno:");

        hesloLB.setText("Heslo:");

        heslo2LB.setText("Znovu heslo:");

        pravaLB.setText("Práva:");

        // Fixed items assigned at construction. setComponentLicenseAccessibility reloads the
        // combo's data when it switches the code list name.
        pravaLCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // This text is replaced by lokalizaceLabelu.
        adminFiremCH.setText("Povolit spravu firem");

        dataPravaBT.setText("Práva přístupu");
        // The button's only action goes to dataPravaBTActionPerformed.
        dataPravaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dataPravaBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 150, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 49, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout prihlasovaniPNLayout = new org.jdesktop.layout.GroupLayout(prihlasovaniPN);
        prihlasovaniPN.setLayout(prihlasovaniPNLayout);
        prihlasovaniPNLayout.setHorizontalGroup(
            prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, prihlasovaniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(heslo2LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, hesloLB, 0, 0, Short.MAX_VALUE)
                    .add(pravaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(adminFiremCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(prihlasovaniPNLayout.createSequentialGroup()
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, kodTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, hesloPF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, pravaLCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, heslo2PF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(dataPravaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))))
                .add(63, 63, 63))
        );
        prihlasovaniPNLayout.setVerticalGroup(
            prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(prihlasovaniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(prihlasovaniPNLayout.createSequentialGroup()
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(hesloLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(hesloPF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(4, 4, 4)
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(heslo2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(heslo2PF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(21, 21, 21)
                        .add(prihlasovaniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(pravaLCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pravaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(adminFiremCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, prihlasovaniPNLayout.createSequentialGroup()
                        .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 36, Short.MAX_VALUE)
                        .add(dataPravaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(35, 35, 35))))
        );

        specTabPane.addTab("Přihlašovací údaje", prihlasovaniPN);

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        platiOdLB.setText("Platnost od: ");

        // Initial text of the validity-from field before postInitComponents binds it to platiOd.
        platiOdIF.setText("2006");

        platiDoLB.setText("Platnost do: ");

        // Initial text of the validity-to field before postInitComponents binds it to platiDo.
        platiDoIF.setText("9999");

        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(poznamLB, 0, 0, Short.MAX_VALUE))
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(textyPNLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(platiOdIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 89, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(platiDoIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(178, 178, 178))
                    .add(textyPNLayout.createSequentialGroup()
                        .add(4, 4, 4)
                        .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 47, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiDoIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiOdIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(59, 59, 59))
        );
        // Gives both text areas the same height, so the 51 and 47 preferred heights become equal.
        textyPNLayout.linkSize(new java.awt.Component[] {popisTA, poznamTA}, org.jdesktop.layout.GroupLayout.VERTICAL);

        specTabPane.addTab("Texty", textyPN);

        prijmeniLB.setText("Příjmení: ");

        jmenoLB.setText("Jméno: ");

        org.jdesktop.layout.GroupLayout hlavniLevyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jmenoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 86, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(prijmeniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(prijmeniTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 225, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jmenoTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 225, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(prijmeniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(prijmeniTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jmenoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jmenoTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        titulLB.setText("Titul: ");

        org.jdesktop.layout.GroupLayout hlavniPravyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPravyPN);
        hlavniPravyPN.setLayout(hlavniPravyPNLayout);
        hlavniPravyPNLayout.setHorizontalGroup(
            hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(titulLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(titulTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(48, Short.MAX_VALUE))
        );
        hlavniPravyPNLayout.setVerticalGroup(
            hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPravyPNLayout.createSequentialGroup()
                .add(hlavniPravyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(titulLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(titulTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 330, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(10, 10, 10)
                        .add(hlavniPravyPN, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(5, 5, 5)
                        .add(specTabPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 540, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(hlavniPravyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(5, 5, 5)
                .add(specTabPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 195, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        add(bodyPN);
        // The body panel has a fixed size of 550 by 290 pixels, which the absolute layout of this
        // form needs because setLayout(null) gives no automatic sizing.
        bodyPN.setBounds(0, 0, 550, 290);

    }// </editor-fold>//GEN-END:initComponents

    private void pravaLCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pravaLCBActionPerformed

        if (getVo() != null) {
            valueChangePravaLCB();
        }
    }//GEN-LAST:event_pravaLCBActionPerformed

    private void dataPravaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dataPravaBTActionPerformed

        try {
            // Checked against the logged user's UserInfo, not against the edited record.
            if (!PrvniSpusteniHelper.getCsLoggedUser().isAdminFirem()) {
                String infoMsg = getMessage("uzivatelEDataPravaZakaznoNeadminFirem", "Nastavování práv k datům je povoleno pouze administrátorovi firem.");
                WSHlaseni.showInfo(infoMsg);
                return;
            }
            // The dialog works with the record's id, so unsaved changes, including a new record
            // that still has id -1, are saved first; if saving fails or is declined, nothing
            // opens.
            if (!saveVoIfNeeded()) {
                return;
            }

            // Admins are refused here for the same reason that smazatDataPravaAdminovi clears
            // their restrictions on save.
            if (!"typPrav.admin".equals(getVo().getPristupK())) {

                String title = getLabelText("uzivatelEPravaPristupu");
                DataPravaDialog lcf = new DataPravaDialog(getGui(), getOwnerForm(), title, getVo().getId());
                lcf.setLocationRelativeTo(this);
                lcf.setVisible(true);
            } else {
                String infoMsg = getMessage("uzivatelEAdminNesmiMitDataPrava", "Administrátor firmy nesmí mít žádná omezení práv k datům.");
                WSHlaseni.showInfo(infoMsg);
            }
        } catch (WSDaoLocalizedException exc) {
            LOG.error(exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSServerException exc) {
            LOG.error(exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
    }//GEN-LAST:event_dataPravaBTActionPerformed

    /**
     * Stand-alone entry point that passes a form class to createAndShowFormPreview for showing it
     * outside the full application.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(KontaktE.class);
    }
}
