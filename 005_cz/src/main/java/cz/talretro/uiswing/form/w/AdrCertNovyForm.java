/*
 * Modal dialog that imports a certificate file for the Adresar given through setAdresar. The
 * constructor builds the form in a fixed order: first the base panel, then the header, prompt and
 * file row, then the file chooser defaults. On accept, createAdrCert checks the path and opens the
 * file through CertificateHelper, asking for a password only when the key cannot be recovered
 * without one. It then asks before importing an invalid certificate, rejects one whose SHA-1 hash
 * is already stored, and inserts the AdrCert together with its AdrCertCipher. The directory is
 * saved and the dialog closed only after a successful insert.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.w.impl.AdrCertBLImpl;
import cz.talretro.service.w.impl.AdrCertCipherBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;

import javax.crypto.BadPaddingException;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form for adding a new certificate.
 *
 */
public class AdrCertNovyForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(AdrCertNovyForm.class);

    /**
     * Inset in pixels for both borders: panelBorder applies it to the top, left and right only,
     * and itemBorder applies it to all four sides.
     */
    private static final int BORDER_SIZE = 5;

    private final Border panelBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0,
            BORDER_SIZE);

    private final Border itemBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE,
            BORDER_SIZE, BORDER_SIZE);

    /**
     * Remembers the last certificate directory under the key "addressBookCertDir".
     * postInitComponents reads it and accept writes it.
     */
    private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

    /* The company to which the new certificate will belong to. */
    private Adresar adresar;

    /* Labels, TextFields */
    private JLabel titleLB = new JLabel();
    private JLabel vyzvaLB = new JLabel();
    private WSLabel souborLB = new WSLabel();
    /**
     * Its text field holds the path that accept and createAdrCert read back, and its chooser is
     * set up in postInitComponents.
     */
    private WSComboFileField souborFF = new WSComboFileField();

    /* Other stuff */
    private javax.swing.JPanel jPanel1;

    public AdrCertNovyForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        init();
    }

    public AdrCertNovyForm() {
        // Passes null for the gui and owner form, then runs the same init as the other
        // constructor.
        super(null, null, false, false);
        init();
    }

    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setTitle(getDialogText("adrCertNovyTitle"));

        // initComponents must run first because it creates jPanel1; createAndDoLayoutComponents
        // adds to jPanel1 and would throw a NullPointerException if run earlier.
        initComponents();
        createAndDoLayoutComponents();
        postInitComponents();
    }

    /**
     * Initializing components  when all components are created.
     */
    private void postInitComponents() {
        WSFileChooser fileChooser = souborFF.getFileChooser();
        // Appends a "*.pem" name to the remembered directory and selects that file, so the chooser
        // starts in the directory where the last certificate was taken from.
        File certDir = new File(settingsHelper.getInitialDataDirectory(
                "addressBookCertDir") + File.separator + "*.pem");
        fileChooser.setSelectedFile(certDir);

        String label = getLabelText("osCertExtensions");
        // The filter offers the four certificate extensions, and FILES_ONLY stops a directory from
        // being chosen as the certificate path.
        WSFileFilter fileFilter = new WSFileFilter(new String[]{"pem", "p12", "crt", "cert"}, label);
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    /**
     * The value is passed unchanged to CertificateHelper.createAdrCert during import, so it has to
     * be set before the user accepts.
     */
    public void setAdresar(Adresar adresar) {
        this.adresar = adresar;
    }


    private void createAndDoLayoutComponents() {
// 1. JPanel 'mPanel'
        JPanel mPanel = new JPanel();
        mPanel.setBorder(panelBorder);
        // PAGE_AXIS stacks the rows top to bottom. Every child is given LEFT_ALIGNMENT so that
        // BoxLayout lines them up on one left edge.
        mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.PAGE_AXIS));

        // 1.1 Adding a header.
        localizeLabel(titleLB, "adrCertNovyNadpis");
        titleLB.setBorder(itemBorder);
        titleLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        WSUISwingUtil.setHeader3ForLabel(titleLB, true);
        mPanel.add(titleLB);
        // Fixed 10-pixel vertical gap between the header and the prompt.
        mPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        localizeLabel(vyzvaLB, "adrCertNovyVyzva");
        vyzvaLB.setBorder(itemBorder);
        vyzvaLB.setAlignmentX(Component.LEFT_ALIGNMENT);

        mPanel.add(vyzvaLB);
        mPanel.add(Box.createRigidArea(new Dimension(0, 10))); // separator

        localizeLabel(souborLB, "adrCertNovySoubor");
        JPanel sPanel = new JPanel();
        // LINE_AXIS puts the label and the file field side by side in one row.
        sPanel.setLayout(new BoxLayout(sPanel, BoxLayout.LINE_AXIS));
        sPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        souborLB.setBorder(itemBorder);
        souborFF.setBorder(itemBorder);

        sPanel.add(souborLB);
        sPanel.add(souborFF);
        mPanel.add(sPanel);

        // In jPanel1's BorderLayout the form content goes to NORTH and the buttons from
        // createManagePanel go to SOUTH.
        jPanel1.add(mPanel, BorderLayout.NORTH);

        // Adding a management panel.
        jPanel1.add(createManagePanel(), BorderLayout.SOUTH);
    }

    @Override
    public Action createAcceptAction() {
        // Keeps the base accept behaviour and only replaces the button caption with the localized
        // import text.
        Action action = super.createAcceptAction();
        action.putValue(Action.NAME, getButtonText("adrCertNovyImportovat"));
        return action;
    }

    /**
     * Pri akceptovani zkontroluje jestli uzivatel zadal soubor a potom jestli soubor exisuje.
     */
    @Override
    protected void accept() {
        try {
            // createAdrCert returns true only after the database insert succeeded. Only then is
            // the directory remembered and the dialog closed through super.accept; on false the
            // dialog stays open for another attempt.
            if (createAdrCert()) {
                File certFile = new File(souborFF.getFileField().getText());
                settingsHelper.saveDataDirectory(certFile, "addressBookCertDir");
                super.accept();
            }
        } catch (CertificateEncodingException exc) {
            LOG.error("Accept failed.", exc);
            String errMsg = getMessage("osCertEChybaDekodovani", "Nastala chyba při dekódování certifikátu.");
            // An encoding failure is turned into an unchecked business exception that leaves
            // accept, instead of being shown here.
            throw new WSBusinessRTException(errMsg, exc);
        } catch (CertificateHelper.InitCertificateHelperException exc) {
            LOG.error("Accept failed.", exc);
            // A helper initialisation failure is shown as information and the dialog stays open,
            // so another file can be chosen.
            WSHlaseni.showInfo(exc.getLocalizedMessage());
        } catch (WSDaoException exc) {
            LOG.error("Accept failed.", exc);
            String errMsg = getMessage("osCertESQLChybaPriCert", "Nastala chyba databáze při práci s certifikátem.");
            WSHlaseni.showError(errMsg, exc);
            // After a database error the dialog is cancelled instead of being left open.
            super.cancel();
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Accept failed.", exc);
        }
    }


    /**
     * Creates a new certificate. It parses the selected file, first without a password. If that fails,
     * gives a user option to set a password.
     */
    private boolean createAdrCert() throws CertificateHelper.InitCertificateHelperException, WSDaoException,
            CertificateEncodingException {
        try {
            String certPath = souborFF.getFileField().getText();
            File certFile = new java.io.File(certPath);
            // An empty path is checked first. For a path that does not exist, the message shows
            // the canonical path, and getCanonicalPath can itself throw an IOException, which the
            // outer catch reports as a file error.
            if (certPath.isEmpty() || !certFile.exists()) {
                String infoMsg = certPath.isEmpty()
                        ? getMessage("osCertNovysSouborMusisVyplnit", "Jméno souboru musí být vyplněno.")
                        : getMessage("osCertNovySouborNeexistuje", "Soubor %p neexistuje.",
                        new Object[]{certFile.getCanonicalPath()});
                WSHlaseni.showInfo(infoMsg);
                return false;
            }

            // Gets the certificate helper without a password, asks the user
            // for one if the key cannot be recovered.
            CertificateHelper certHelper = null;
            try {
                // The first attempt uses a null password. A file whose key needs a password fails
                // with UnrecoverableKeyException, and only that case opens the password dialog.
                certHelper = CertificateHelper.createHelperOsobni(certFile, null);
            } catch (UnrecoverableKeyException exc) {
                try {
                    String heslo = WSOptionPane.showWSPasswordDialog(this, getLabelText("osCertZadejHeslo"));
                    // The dialog returns null when it is cancelled. certHelper then stays null and
                    // the check below returns false without showing any message.
                    if (heslo != null) {
                        certHelper = CertificateHelper.createHelperOsobni(certFile, heslo);
                    }
                } catch (UnrecoverableKeyException passExc) {
                    // A second UnrecoverableKeyException means the entered password was wrong. The
                    // user gets one retry only and the dialog is not reopened.
                    String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
                    WSHlaseni.showError(errMsg, passExc);
                    return false;
                }
            }

            // The password dialog was cancelled.
            if (certHelper == null)
                return false;

            // Checks for certificate validity.
            if (!isCertificateValid(certHelper))
                return false;

            // Checks for certificate uniqueness.
            if (!isCertificateUnique(certHelper))
                return false;

            // Create Certificate instances.
            AdrCert adrCert = certHelper.createAdrCert(adresar);
            AdrCertCipher certificate = new AdrCertCipher();

            // The cipher stores the raw bytes of the whole file and the formatted SHA-1 hash.
            // isCertificateUnique searches by that same hash, so importing the same file again is
            // rejected.
            certificate.setCertifikat(WSFileUtil.getBytesFromFile(certFile));
            certificate.setOtisk(certHelper.getSHA1formattedHash());

            // Insert into database.
            createAdrCert(adrCert, certificate);

            return true;
        } catch (IOException exc) {
            // An IOException caused by BadPaddingException is also reported as a wrong password.
            // Any other IOException is logged and reported as a file error, and both cases return
            // false.
            if (exc.getCause() instanceof BadPaddingException) {
                String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
                WSHlaseni.showError(errMsg, exc);
            } else {
                LOG.error("createAdrCert failed.", exc);
                String errMsg = getMessage("osCertNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem certifikátu.");
                WSHlaseni.showError(errMsg, exc);
            }
            return false;
        }
    }

    private boolean isCertificateValid(CertificateHelper certHelper) {
        // A valid certificate passes without a question. For an invalid one, the validity state
        // text and a question are shown, and only YES continues; for example, answering No returns
        // false and nothing is inserted.
        if (!certHelper.isValid()) {
            String question = certHelper.getValidityState().concat("\n")
                    .concat(getMessage("osCertNeplatnyDotaz", "Přejete si ho importovat?"));
            int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
            if (result != WSHlaseni.YES_OPTION)
                return false;
        }
        return true;
    }

    private boolean isCertificateUnique(CertificateHelper certHelper) throws WSDaoException, CertificateEncodingException {
        // Checks for certificate uniqueness.
        AdrCertCipherBLImpl adrCertCipherBLImpl = null;
        AdrCert adrCert = null;
        try {
            // The BL is created for each call and closed in finally even when the lookup throws. A
            // WSDaoException then propagates up to accept.
            adrCertCipherBLImpl = (AdrCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_CIPHER_ID, getGui().getProject());
            adrCert = adrCertCipherBLImpl.findCertificate(certHelper.getSHA1formattedHash());
        } finally {
            if (adrCertCipherBLImpl != null)
                adrCertCipherBLImpl.close();
        }

        // No stored certificate has this hash, so the import may proceed.
        if (adrCert == null)
            return true;

        AdresarBLImpl adresarBLImpl = null;
        String nazevFirmy = "";
        try {
            adresarBLImpl = (AdresarBLImpl) WSBLFactory.createBL(UctoFormConstants.ADR_FIR_ID, getGui().getProject());
            // The owning Adresar is loaded only to name it in the error. Whenever a match exists
            // the method returns false, without comparing it with the Adresar being edited.
            Adresar adr = adresarBLImpl.findByPk(adrCert.getAdresar().getId());
            nazevFirmy = adr.getNazev();
        } finally {
            if (adresarBLImpl != null)
                adresarBLImpl.close();
        }

        String errMsg = getMessage("adrCertJizExistuje", "Tento certifikát je již přiřazen k firmě %p.",
                new Object[]{nazevFirmy});
        WSHlaseni.showError(errMsg);
        return false;
    }

    private void createAdrCert(AdrCert adrCert, AdrCertCipher certificate) throws WSDaoException {
        AdrCertBLImpl adrCertBLImpl = null;
        try {
            // A single create call receives both objects. The BL is closed in finally, and a
            // WSDaoException passes through createAdrCert to accept.
            adrCertBLImpl = (AdrCertBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_ID, getGui().getProject());
            adrCertBLImpl.create(adrCert, certificate);
        } finally {
            if (adrCertBLImpl != null)
                adrCertBLImpl.close();
        }
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        // GridLayout(1, 0) makes a single row, so jPanel1, the only child, fills the whole form.
        setLayout(new java.awt.GridLayout(1, 0));
        jPanel1.setLayout(new java.awt.BorderLayout());
        add(jPanel1);
    }
}
