/*
 * Lets the logged-in user change their own password in a modal dialog. doActionPerformed first
 * asks the user business layer whether this login may change its password. It then resets and
 * labels the field components and shows the dialog again and again until validateHesla accepts the
 * input or the user cancels. Only then does zmenHeslo store the new password and, for the
 * project's own user, replace the credentials held in LoggedUserHolder. The fields belong to the
 * action instance, so each run reuses the same components, and the service opened at the start is
 * closed on every exit path.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.w.Uzivatel;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZmenHesloAction extends WSGUIAbstractAction {
	
	private static final Logger LOG = LoggerFactory.getLogger(ZmenHesloAction.class);
    
    /** Obsahuje heslo ze dne formulare*/
    private WSPasswordField stareHesloPF = new WSPasswordField();
    /** Obsahuje heslo ze dne formulare*/
    private WSPasswordField noveHesloPF = new WSPasswordField();
    /** Obsahuje heslo ze dne formulare*/
    private WSPasswordField kontrolaHeslaPF = new WSPasswordField();
    private WSLabel stareHesloLB = new WSLabel();
    private WSLabel noveHesloLB = new WSLabel();
    private WSLabel kontrolaHeslaLB = new WSLabel();
    private JLabel vyzvaLB = new JLabel();
    /**
     * Component that gets focus when the dialog is next shown. It starts at the old-password field
     * on each run, and validateHesla moves it to the field that failed.
     */
    private JComponent focusComp;
    
    @Override
	public void doActionPerformed(ActionEvent e) {
        
        WSGUIPanel gui = getGui(e);
        // The service is opened here and released in the finally block, so the early returns below
        // still close it.
        WSBaseService baseService = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID, null, gui.getProject());
        try {
            // The master business object is assumed to be the user business layer; if it is
            // anything else, the cast throws ClassCastException.
            UzivatelBLImpl uzivatelBL = (UzivatelBLImpl) baseService.getMasterVoBL();
            //kontrola jestli se da heslo nastavit
            try {
                // A refusal or a lookup error here is reported and the action ends without opening the dialog.
                if (!uzivatelBL.canChangeUsersPassword(LoggedUserHolder.getCsLoggedUser().getLogin())) {
                    WSHlaseni.showError(WSConfig.getMessageTitle("uzivatelENelzeMenitHeslo", "Heslo bohužel není možné změnit."));
                    return;
                }
            } catch (WSServerException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                return;
            } catch (WSDaoException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                return;
            }
            // The display name is computed once and used both in the prompt label and in the
            // window title.
            String uzivName = getUzivatelName(gui.getProject());  
            // Clearing is needed because the password fields are instance fields and would
            // otherwise still hold what was typed in the previous run.
            clearPasswords();        
            localizeComponents(uzivName);
            postInitComponents();
            
            String title = WSConfig.getMessageTitle("nastavHesloTitle", "Změna uživatele").concat(" ").concat(uzivName);
            Object[] messsage = {vyzvaLB, createHeslaPanel()};
            Object[] options = {WSConfig.getButtonTitle("nastavHesloOk", "Změnit heslo"),
                    WSConfig.getButtonTitle("cancel", "Zrušit")};
                        
            focusComp = stareHesloPF;
            int result;
            
            // Each OK press runs validateHesla. On failure it has already shown the error and
            // moved focusComp, and the same message array is shown again with the typed values
            // kept. Any result other than OK, such as Cancel or closing the window, ends the
            // action without changes.
            do {
	            result = WSOptionPane.showWSOptionDialog(gui.getFrame(),
	                            messsage,	                            
	                            title,
	                            JOptionPane.OK_CANCEL_OPTION,
	                            JOptionPane.PLAIN_MESSAGE,
	                            null, //icon
	                            options, //button title
	                            options[0],
	                            focusComp,
	                            true);
	            if (result != JOptionPane.OK_OPTION) return;
            } while (!validateHesla(uzivatelBL));
            
            // Reached only after validation has passed.
            zmenHeslo(uzivatelBL, gui.getProject());
        } finally {
            baseService.close();
        }        
        
    }
    
    /**
     * Lays out the labels and password fields as a two-column grid. Horizontally there is a label
     * column, a 10-pixel gap and a field column; vertically there are three rows, each pairing a
     * label with its field. GroupLayout needs every component in both a horizontal and a vertical
     * group to place it.
     */
    private JPanel createHeslaPanel() {
        JPanel hPanel = new JPanel();
        hPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
        GroupLayout gl = new GroupLayout(hPanel);
        hPanel.setLayout(gl);
        
        GroupLayout.ParallelGroup labelGroup = gl.createParallelGroup().addComponent(stareHesloLB).addComponent(noveHesloLB).addComponent(kontrolaHeslaLB);
        GroupLayout.ParallelGroup valuesGroup = gl.createParallelGroup().addComponent(stareHesloPF).addComponent(noveHesloPF).addComponent(kontrolaHeslaPF);
        
        gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(labelGroup).addGap(10).addGroup(valuesGroup));
        
        GroupLayout.ParallelGroup oldGroup = gl.createParallelGroup().addComponent(stareHesloLB).addComponent(stareHesloPF);
        GroupLayout.ParallelGroup h1Group = gl.createParallelGroup().addComponent(noveHesloLB).addComponent(noveHesloPF);
        GroupLayout.ParallelGroup h2Group = gl.createParallelGroup().addComponent(kontrolaHeslaLB).addComponent(kontrolaHeslaPF);
        
        gl.setVerticalGroup(gl.createSequentialGroup().addGroup(oldGroup).addGroup(h1Group).addGroup(h2Group));
        return hPanel;
    }
    
    private void postInitComponents() {
        // Called on every run, before the dialog is shown, to wire Enter in the confirmation field
        // through acceptDialogOnEnter.
        WSUISwingUtil.acceptDialogOnEnter(kontrolaHeslaPF);
    }
    
    private void clearPasswords() {
        stareHesloPF.setText("");
        noveHesloPF.setText("");
        kontrolaHeslaPF.setText("");
    }
    
    private void localizeComponents(String userName) {        
        String prompt = WSConfig.getMessageTitle("nastavHesloPrompt", "Změna hesla pro uživatele:");
        vyzvaLB.setText(prompt.concat(" ").concat(userName));
        stareHesloLB.setText(WSConfig.getLabelTitle("nastavHesloStare", "Staré heslo:"));
        noveHesloLB.setText(WSConfig.getLabelTitle("nastavHesloNove", "Nové heslo:"));
        kontrolaHeslaLB.setText(WSConfig.getLabelTitle("nastavHesloKontrola", "Kontrola hesla:"));
    }
    
    
    /** Vrati Priajmeni jmennoReal (login)
     * @param project projekt ze ktereho zjistime uzivatelska data
     * @return string ve forme prijmeni jmennoReal (login)
     */
    private String getUzivatelName(WSProject project) {
        // Example: surname "Surname", real name "Given" and login "login1" give "Surname Given
        // (login1)". With only the login set, the result is "login1" without brackets. With a null
        // project or all parts empty, it is an empty string.
        StringBuilder buff = new StringBuilder();
        if (project != null) {
            //Prijmeni
            if (!WSValidationUtil.isEmpty(project.getUzivPrijmeni())) {
                buff.append(project.getUzivPrijmeni());
                buff.append(" ");
            }
            
            //Jmeno real
            if (!WSValidationUtil.isEmpty(project.getUzivJmenoReal())) {
                buff.append(project.getUzivJmenoReal());
                buff.append(" ");
            }
            if (!WSValidationUtil.isEmpty(project.getUzivJmeno())) {
                // Brackets are added only when a name part comes before the login.
                if (buff.length() > 0) {
                    buff.append("(");
                    buff.append(project.getUzivJmeno());
                    buff.append(")");
                } else {
                    buff.append(project.getUzivJmeno());
                }
            }           
            
        }
        return buff.toString();
    }        
    
    private void zmenHeslo(UzivatelBLImpl uzivatelBL, WSProject project) {
        try {
            // The old password passed to update is the one held by LoggedUserHolder, which
            // validateHesla has already compared with the typed old password.
            String login = LoggedUserHolder.getCsLoggedUser().getLogin();
            String oldPass = LoggedUserHolder.getCsLoggedUser().getPassword();
            String newPass = new String(noveHesloPF.getPassword());
            // The user is looked up twice by the same login, once as the UserInfo record and once
            // as the business-layer Uzivatel, and both go to update.
            UserInfo csUzivatel = CsUzivatelHelper.findUzivatelByLogin(login);
            //vyhledani uzivatele v BL
            Uzivatel uzivatel = uzivatelBL.findByCode(login);
            uzivatelBL.update(uzivatel, csUzivatel, true, oldPass, newPass);
            //pokud je to aktualne vybrany uzivatel je nutne obnovit v globalnim objektu LoggedUserHolder csUzivatele
            if (uzivatel.getId() == project.getUzivId()) {
                LoggedUserHolder.setCsLoggedUser(new CsUzivatelHelper(login, newPass));
            }
            
        } catch (IOException | WSDaoException ex) {
        	LOG.error("Could not change the password.", ex);
            String errMsg = WSConfig.getMessageTitle("uzivatelNelzeZmenit", "Nepodařilo se změnit uživatele.");
            WSHlaseni.showError(errMsg, ex);
        } catch (WSServerException ex) {
        	LOG.error("Could not change the password.", ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }
    
    /**
     * Checks run in a fixed order and the first failure wins. The old password must equal the
     * stored one, the new one must reach the configured minimum length, both new entries must
     * match, and the quality check must not return 0. Example: with a minimum of 8, a new password
     * of 5 characters fails the length check and focus goes to the new-password field.
     */
    private boolean validateHesla(UzivatelBLImpl uzivatelBL) {
        WSValSetting hesloVal = getValidateSettingsForPassword();
        String heslo1 = new String(noveHesloPF.getPassword());
        String heslo2 = new String(kontrolaHeslaPF.getPassword());
        String oldPass = LoggedUserHolder.getCsLoggedUser().getPassword();
        
        if (!oldPass.equals(new String(stareHesloPF.getPassword()))) {
            focusComp = stareHesloPF;
            WSHlaseni.showError(WSConfig.getMessageTitle("nastavHesloStareNeplatne", "Zadali jste chybné staré heslo."));
            return false;
        }
        if (heslo1.length() < hesloVal.getMinLength()) {
            focusComp = noveHesloPF;
            WSHlaseni.showError(WSConfig.getMessageTitle("prvniSpusteniHesloKratky", "Zadané heslo je krátké. Jeho délka musí být alespoň %p znaků.", new Object[]{hesloVal.getMinLength()}));
            return false;
        }
        if (!WSValidationUtil.compareTo(heslo1, heslo2)) {
            focusComp = noveHesloPF;
            WSHlaseni.showError(WSConfig.getMessageTitle("prvniSpusteniHeslaNejsouShodna", "Zadaná hesla nejsou shodná."));
            return false;
        }
        try {
            // A quality of 0 means the password is rejected. focusComp is not changed here, so
            // focus stays where the previous showing left it.
            int quality = UzivatelBLImpl.verifyPasswordQuality(LoggedUserHolder.getCsLoggedUser().getLogin(), heslo1, false);
            if (quality == 0) {
                WSHlaseni.showError(WSConfig.getMessageTitle("uzivatelESlabeHeslo", "Zvolené heslo má nízkou kvalitu. Musí mít alespoň %p znaků. Použijte znaky, čísla a speciální znaky a nepoužívejte slovníková hesla.", new Object[]{String.valueOf(hesloVal.getMinLength())}));
                return false;
            }
        } catch (WSServerException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return false;
        } catch (WSDaoException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return false;
        }
        return true;
    }
    
    /**
     * Reads the default validation settings of the Uzivatel class and takes the "heslo" entry,
     * whose minimum length drives the checks above. A missing entry throws WSBusinessRTException,
     * which passes out of validateHesla and the action unhandled; the finally block still closes
     * the service.
     */
    private WSValSetting getValidateSettingsForPassword() {
        Map<String, WSValSetting> valSettting = WSConfig.getDefaultValidationSettings(Uzivatel.class.getName());
        WSValSetting valHeslo = valSettting.get("heslo"); //NOI18N
        if (valHeslo == null) {
            throw new WSBusinessRTException("Chybějící validační nastavení pro heslo.");
        }
        return valHeslo;
    }
    

    
}
