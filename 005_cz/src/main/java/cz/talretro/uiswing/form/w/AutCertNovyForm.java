/*
 * A modal dialog that imports an authorization certificate from a pem, p12, crt or cert file into
 * the project. The constructor builds the layout and then points the file chooser at the last used
 * certificate directory. On confirm, accept checks the path and opens the file, asking for a
 * password when the key cannot be recovered without one. It asks again before importing a
 * certificate that is not valid, then stores its metadata and raw bytes, registers it with the
 * project's certificate helper and remembers the directory. The dialog closes on success and after
 * file or database errors; after a wrong password, a cancel or a declined question it stays open.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.AutCertBLImpl;
import cz.talretro.service.w.impl.AutCertHelper;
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
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.UnrecoverableKeyException;

import javax.crypto.BadPaddingException;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutCertNovyForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(AutCertNovyForm.class);
    private static final int BORDER_SIZE = 5;
    /**
     * The panel border has no bottom inset, while each item gets equal padding on all four sides.
     */
    private final Border panelBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    private final Border itemBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE);
    /**
     * Supplies the initial directory for the chooser and saves the directory of a successfully
     * imported file, both under the "authorizationCertDir" key.
     */
    private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    private JLabel titleLB = new JLabel();
    private JLabel vyzvaLB = new JLabel();
    private WSLabel souborLB = new WSLabel();
    private WSComboFileField souborFF = new WSComboFileField();

    public AutCertNovyForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        init();
    }

    /**
     * postInitComponents must run after layout because it configures the chooser owned by
     * souborFF.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setTitle(getDialogText("autCertNovyTitle"));
        createAndDoLayoutComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        WSFileChooser fileChooser = souborFF.getFileChooser();
        // Selecting a "*" entry inside the stored directory makes the chooser open in that
        // directory rather than in its parent.
        File certDir = new File(settingsHelper.getInitialDataDirectory("authorizationCertDir") + File.separator + "*");
        fileChooser.setSelectedFile(certDir);

        String label = getLabelText("osCertExtensions");
        WSFileFilter fileFilter = new WSFileFilter(new String[]{"pem", "p12", "crt", "cert"}, label);
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    /**
     * Builds a vertical panel with the title, the prompt and a horizontal label plus file field
     * row, separated by 10 pixel gaps. The panel sits at NORTH and the button panel at SOUTH.
     */
    private void createAndDoLayoutComponents() {
        JPanel mPanel = new JPanel();
        mPanel.setBorder(this.panelBorder);
        mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.PAGE_AXIS));

        localizeLabel(titleLB, "autCertNovyNadpis");
        titleLB.setBorder(itemBorder);
        titleLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        WSUISwingUtil.setHeader3ForLabel(titleLB, true);
        mPanel.add(titleLB);

        mPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        localizeLabel(vyzvaLB, "autCertNovyVyzva");
        vyzvaLB.setBorder(itemBorder);
        vyzvaLB.setAlignmentX(Component.LEFT_ALIGNMENT);
        mPanel.add(vyzvaLB);

        mPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        localizeLabel(souborLB, "autCertNovySoubor");
        JPanel sPanel = new JPanel();
        sPanel.setLayout(new BoxLayout(sPanel, BoxLayout.LINE_AXIS));
        // Every child of the vertical panel is left aligned, so the row lines up with the two
        // labels.
        sPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        souborLB.setBorder(this.itemBorder);
        souborFF.setBorder(this.itemBorder);
        sPanel.add(souborLB);
        sPanel.add(souborFF);
        mPanel.add(sPanel);

        setLayout(new BorderLayout());
        add(mPanel, BorderLayout.NORTH);
        add(createManagePanel(), BorderLayout.SOUTH);
    }

    @Override
    public Action createAcceptAction() {
        // Keeps the inherited accept behaviour and only renames the button to the import text.
        Action action = super.createAcceptAction();
        action.putValue(Action.NAME, getButtonText("autCertNovyImportovat"));
        return action;
    }

    @Override
    protected void accept() {
        AutCertBLImpl autCertBLImpl = null;
        try {
            String certPath = souborFF.getFileField().getText();
            File certFile = new File(certPath);
            // An empty path shows the fill-in message and a missing file shows its canonical path;
            // either way the method returns and the dialog stays open.
            if (certPath.isEmpty() || !certFile.exists()) {
                String infoMsg = certPath.isEmpty() ? getMessage("osCertNovysSouborMusisVyplnit", "Jméno souboru musí být vyplněno.")
                        : getMessage("osCertNovySouborNeexistuje", "Soubor %p neexistuje.", new Object[]{certFile.getCanonicalPath()});
                WSHlaseni.showInfo(infoMsg);
                return;
            }
            // Created before the project check so that the finally block closes it on every later
            // exit, including early returns.
            autCertBLImpl = (AutCertBLImpl) WSBLFactory.createBL(UctoFormConstants.AUTCERT_ID,
                    getGui().getProject());
            UctoProject uctoProject = null;
            if (getGui().getProject() instanceof UctoProject) {
                uctoProject = (UctoProject) getGui().getProject();
            } else {
                // No catch below handles this exception, so it propagates after the business
                // object is closed.
                throw new IllegalStateException("Unsupported project need UctoProject.");
            }
            CertificateHelper certHelper = null;
            try {
                // The first attempt passes no password; an UnrecoverableKeyException means the key
                // needs one, so the user is prompted.
                certHelper = CertificateHelper.createHelperOsobni(certFile, null);
            } catch (UnrecoverableKeyException exc) {
                try {
                    String heslo = WSOptionPane.
                            showWSPasswordDialog(this, getLabelText("osCertZadejHeslo"));
                    // A null result means the prompt was cancelled, which leaves certHelper null
                    // and ends the method below.
                    if (heslo != null) {
                        certHelper = CertificateHelper.createHelperOsobni(certFile, heslo);
                    }
                } catch (UnrecoverableKeyException exc2) {
                    // A second wrong password shows an error and returns without closing the
                    // dialog, so the user can try again.
                    String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
                    WSHlaseni.showError(errMsg, exc2);
                    return;
                }
            }
            // password dialog was cancelled
            if (certHelper == null) {
                return;
            }
            if (!isCertificateValid(certHelper)) {
                return;
            }
            AutCert autCert = createAutCert(certHelper);
            AutCertCipher autCertCipher = new AutCertCipher();
            // The certificate is stored as the raw bytes of the chosen file, not rebuilt from the
            // parsed helper.
            autCertCipher.setCertifikat(WSFileUtil.getBytesFromFile(certFile));
            autCertBLImpl.create(autCert, autCertCipher);
            AutCertHelper autCertHelper = uctoProject.getAutCertHelper();
            // The id is read from autCertCipher only after create has run on it.
            autCertHelper.addAuthorizationCertificate(autCertCipher.getId(),
                    certHelper.getCertificate());
            // The directory is saved only after the certificate is stored, so a failed import does
            // not change the chooser's start directory.
            settingsHelper.saveDataDirectory(certFile, "authorizationCertDir");
            super.accept();
        } catch (GeneralSecurityException exc) {
            String errMsg = getMessage("osCertEChybaDekodovani", "Nastala chyba při dekódování certifikátu.");
            throw new WSBusinessRTException(errMsg, exc);
        } catch (CertificateHelper.InitCertificateHelperException exc) {
            LOG.error("Accept failed.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (IOException exc) {
            // A BadPaddingException cause is treated as a wrong password and keeps the dialog
            // open; any other I/O error is logged, shown and closes the dialog.
            if (exc.getCause() instanceof BadPaddingException) {
                String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
                WSHlaseni.showError(errMsg, exc);
                return;
            }
            LOG.error("Accept failed.", exc);
            String errMsg = getMessage("osCertNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem certifikátu.");
            WSHlaseni.showError(errMsg, exc);
            super.cancel();
        } catch (WSDaoException exc) {
            LOG.error("Accept failed.", exc);
            String errMsg = getMessage("osCertESQLChybaPriCert", "Nastala chyba databáze při práci s certifikátem.");
            WSHlaseni.showError(errMsg, exc);
            super.cancel();
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            // This exception is only logged and no message is shown to the user.
            LOG.error("Accept failed.", exc);
        } finally {
            // Null when the method returned before the business object was created, for example on
            // an empty path.
            if (autCertBLImpl != null) {
                autCertBLImpl.close();
            }
        }
    }

    /**
     * Returns true at once for a valid certificate. Otherwise it shows the validity state with an
     * import question, and only a YES answer returns true; NO or closing the box returns false.
     */
    private boolean isCertificateValid(CertificateHelper certHelper) {
        if (!certHelper.isValid()) {
            String question = certHelper.getValidityState().
                    concat("\n").
                    concat(getMessage("osCertNeplatnyDotaz", "Přejete si ho importovat?"));
            int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the validity period and the subject's common name and organization into a new record,
     * leaving all other fields at their defaults.
     */
    private AutCert createAutCert(CertificateHelper certHelper) {
        AutCert autCert = new AutCert();
        autCert.setPlatiOd(certHelper.getNotBefore());
        autCert.setPlatiDo(certHelper.getNotAfter());
        autCert.setCertNazev(certHelper.getSubjectCommonName());
        autCert.setCertOrgan(certHelper.getSubjectOrganization());
        return autCert;
    }
}
