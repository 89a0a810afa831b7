/*
 * Shows a modal dialog that asks for the password unlocking a person's certificate (OsCert), and
 * on confirm re-encrypts the cipher data with that password. The constructor runs init, which sets
 * the window up as a modal dialog, lets initComponents create the root panel and then fills it in
 * createAndDoLayoutComponents. The caller hands in the certificate with setOsCert before the user
 * confirms. Confirming goes through accept into unlockCert, which first checks the password
 * against the certificate, then re-encrypts, and passes on to the inherited accept only when both
 * steps succeed. Password problems only show a message, while database and file errors are also
 * logged and cancel the whole process.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.service.w.impl.OsCertCipherBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.w.OsCert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro zadani hesla pro odemceni certifikatu.
 */
public class OsCertUnlockForm extends WSFormPane {
    
    /**
     * Used only in the database and file error branches of unlockCert; password errors are shown
     * to the user but not logged.
     */
    private static final Logger LOG = LoggerFactory.getLogger(OsCertUnlockForm.class);
    // <editor-fold defaultstate="collapsed" desc="Field declaration">
    // Border
    private static final int BORDER_SIZE = 5;
    /**
     * The bottom inset is 0, so the outer panel adds no gap above the manage panel that sits below
     * it in jPanel1.
     */
    private final Border panelBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    /**
     * Shared by the title, prompt, password label and password field, so each gets the same 5
     * pixel padding on all sides.
     */
    private final Border itemBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE);
    /**
     * Set through setOsCert and read in unlockCert without a null check, so it has to be set
     * before the user confirms.
     */
    private OsCert osCert;     
    // Swing components
    private JLabel titleLB = new javax.swing.JLabel();
    private JLabel vyzvaLB = new javax.swing.JLabel();
    private WSLabel hesloLB = new WSLabel();
    private WSPasswordField hesloPF = new WSPasswordField();
    private javax.swing.JPanel jPanel1;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public methods">
    public OsCertUnlockForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Only the GUI and owner form are passed on; the formInfo argument is not used here.
        super(gui, ownerForm, false, true);  
        this.init();        
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private methods">
    private void init() {
        // Window type, modality and title are set before any component is built.
        this.setWindowType(DIALOG_WINDOW);
        this.setModal(true);
        this.setTitle(getDialogText("unlockCertDialog"));
        // Must run before createAndDoLayoutComponents, which adds its content to the jPanel1
        // created here.
        this.initComponents();
        this.createAndDoLayoutComponents();  
        
    }
    
    /**
     * Stacks title, prompt and password row top to bottom in one panel, puts it in the centre of
     * jPanel1 and the inherited manage panel in the south.
     */
    private void createAndDoLayoutComponents() {
        javax.swing.JPanel mPanel = new JPanel();
        mPanel.setBorder(panelBorder);
        mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.PAGE_AXIS));

        // pridani titulku
        localizeLabel(titleLB, "unlockCertTitle");
        // With BoxLayout.PAGE_AXIS each child needs the same X alignment; all three rows use
        // LEFT_ALIGNMENT so they line up on the left edge.
        titleLB.setBorder(itemBorder);
        titleLB.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        WSUISwingUtil.setHeader3ForLabel(titleLB, true);
        mPanel.add(titleLB);
        // Fixed 10 pixel vertical gap between the title and the prompt text.
        mPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        // pridani textu s vyzvou
        localizeLabel(vyzvaLB, "unlockCertVyzva");
        vyzvaLB.setBorder(itemBorder);
        vyzvaLB.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        mPanel.add(vyzvaLB);
        mPanel.add(Box.createRigidArea(new Dimension(0, 10))); 
        // pridani hesla
        JPanel passPN = new JPanel();
        // LINE_AXIS keeps the password label and field side by side in one row.
        passPN.setLayout(new BoxLayout(passPN, BoxLayout.LINE_AXIS));
        localizeLabel(hesloLB, "unlockCertHeslo");
        hesloLB.setBorder(itemBorder);
        passPN.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        passPN.add(hesloLB);
        hesloPF.setBorder(itemBorder);
        passPN.add(hesloPF);
        mPanel.add(passPN);
        
        // vlozeni do okna
        this.jPanel1.add(mPanel, BorderLayout.CENTER);       
        // The manage panel is built by the inherited createManagePanel; its accept button uses the
        // action from createAcceptAction below.
        this.jPanel1.add(this.createManagePanel(), BorderLayout.SOUTH);
    }

    @Override
    public Action createAcceptAction() {
        // Only the button caption is changed; the rest of the inherited accept action is kept.
        Action action = super.createAcceptAction(); 
        action.putValue(Action.NAME, getButtonText("unlockCertOdemknout"));
        
        return action;
    }
    
    public void setOsCert(OsCert osCert) {
        this.osCert = osCert;
    }
    
    @Override
    protected void accept() {
        // The inherited accept runs only after a successful unlock, so a wrong password leaves the
        // dialog without accepting it.
        if (unlockCert()) {
            super.accept();
        }
    }
    
    /**
     * Pokusi se odemknout certifikat osoby a prescifrovat heslo k uctu.
     * 
     * @return true pokud se odemkli as as probehlo prescifrovani bez chyby.
     */
    private boolean unlockCert() {
        // Only an empty password is rejected here; a password of spaces passes this check and is
        // sent on.
        String pass = new String(hesloPF.getPassword());
        if (pass.isEmpty()) {
            String infoMsg = this.getMessage("unlockCertPovinneHeslo", "Heslo musí být vyplněno.");
            WSHlaseni.showInfo(infoMsg);
            return false;
        }
        // Kept outside the try so the finally block can close whichever of the two objects was
        // created.
        OsCertBLImpl osCertBLImpl = null;
        OsCertCipherBLImpl osCertCipherBLImpl = null;
        try {
            // Both objects come from the factory for the current project and are cast to their
            // concrete classes; the password check runs first and the re-encryption, which needs
            // the key it sets up, runs second.
            osCertBLImpl = (OsCertBLImpl) WSBLFactory.createBL(UctoFormConstants.OSCERT_ID, getGui().getProject());
            osCertCipherBLImpl = (OsCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.OSCERT_CIPHER_ID, getGui().getProject());

            /* Ziskame odkaz na certificate helper pro vlastni certifikat
             * kvuli overeni zda zadane heslo je spravne.
             */
            osCertBLImpl.getCertificateHelper(osCert, pass);
            
            /* Host klic v session se inicializoval spravne, tak je
             * mozne par cipher prescifrovat
             */
            osCertCipherBLImpl.recipherCertifikat(osCert.getId(), pass);            
        } catch (CertificateHelper.FailPasswordCertHelperException exc) {
            // A wrong password does not call cancel, so the user can correct it and confirm again.
            String errMsg = this.getMessage("osCertSpatneHeslo", "Chybné heslo pro dešifrování certifikátu.");
            WSHlaseni.showError(errMsg, exc);
            return false;
        } catch (CertificateHelper.InitCertificateHelperException exc) {
            // The exception's own localized text is shown as it is, as information rather than as
            // an error.
            WSHlaseni.showInfo(exc.getLocalizedMessage());
            return false;
        } catch (WSDaoException exc) {
            LOG.error("Could not unlock the certificate.", exc);
            String errMsg = this.getMessage("osCertESQLChybaPriCert", "Nastala chyba databáze při práci s certifikátem.");
            WSHlaseni.showError(errMsg, exc);
            // Unlike the password branches, a database error cancels the dialog after the message.
            super.cancel(); // na jakoukoliv databazovou beze rusim cely proces.
            return false;
        } catch (IOException exc) {
            LOG.error("Could not unlock the certificate.", exc);
            String errMsg = this.getMessage("osCertNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem certifikátu.");
            WSHlaseni.showError(errMsg, exc);
            super.cancel(); // na jakoukoliv chybu souboru beze rusim cely proces.
            return false;
        } finally {
            // The null checks cover an exception thrown before one or both objects were assigned.
            if (osCertBLImpl != null) {
                osCertBLImpl.close();
            }
            if (osCertCipherBLImpl != null) {
                osCertCipherBLImpl.close();
            }
        }
        
        // Reached only when both the check and the re-encryption finished without an exception.
        return true;
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();

        // A single-cell GridLayout makes jPanel1 fill the whole form.
        setLayout(new java.awt.GridLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        add(jPanel1);

    }

    // </editor-fold>

    // </editor-fold>

}
