/*
 * Lists personal certificate records and picks one for signing documents. The table controller
 * drops the copy-new toolbar action and opens the creation wizard for new rows. The static
 * selectOsCertHelper counts certificates still valid now, takes the only one or lets the user
 * pick, then loops through getCertHelper until it gets a helper that can sign, asking again for a
 * password or an unlock when a key cannot be opened. getCertHelper, catchFailPassException,
 * openUnlockCertDialog and isContinueIncorrectPassword serve only that loop, and chooseVo serves
 * only the pick.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.OsCert;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.security.UnrecoverableKeyException;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsCertB extends UctoFormB<OsCert> {

    private static final Logger LOG = LoggerFactory.getLogger(OsCertB.class);

    public OsCertB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel model, WSTableConstants.TableType tableType) {
        // Table controller for this list, with changes to the file toolbar and to how a new row is
        // created.
        return new UctoTableBController(this, model, tableType) {

            @Override
            protected WSToolBar createFileToolBar(int iToolBarType) {
                // Clears the NEW_WITH_COPY_ACTION bit of the requested toolbar type; all other bits
                // reach the base unchanged.
                iToolBarType &= ~NEW_WITH_COPY_ACTION;
                return super.createFileToolBar(iToolBarType);
            }

            // New rows go through the certificate wizard, owned by this list form, instead of a
            // blank edit form; a denied form shows its message and nothing is created.
            @Override
            public void newVo() {
                try {
                    OsCertNovyWizard osCertNovyWizard = (OsCertNovyWizard) WSFormFactory
                            .createForm(UctoFormConstants.OSCERT_NOVY_WIZARD_ID, OsCertB.this);
                    osCertNovyWizard.showForm();
                } catch (WSAccessDeniedException exc) {
                    WSHlaseni.showError(exc.getLocalizedMessage());
                }
            }
        };
    }

    /**
     * Opens the unlock form for the given certificate and returns its accepted flag once showForm
     * returns; a denied form shows an error and gives false.
     */
    private static boolean openUnlockCertDialog(OsCert osCert) {
        try {
            OsCertUnlockForm unlockForm = (OsCertUnlockForm) WSFormFactory
                    .createForm(UctoFormConstants.OSCERT_UNLOCK_ID);
            unlockForm.setOsCert(osCert);
            unlockForm.showForm();
            return unlockForm.isAccepted();
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Builds a separate value-object BL for classId, shows a selector titled from the dialogs
     * bundle group under the key nazev, and returns the chosen item or whatever selectItem gives
     * when nothing is picked.
     */
    private static WSValueObject chooseVo(WSFormPane ownerForm, WSValueObjectBLImpl masterBLImpl, int classId,
            String nazev) {
        WSValueObjectBL voBL = masterBLImpl.createVoBL(classId);

        try {
            WSVOSelector sel = new WSVOSelector(ownerForm, voBL);
            String title = masterBLImpl.getBundle().getTitle(WSBundleConstants.GID_DIALOGS, nazev, true);
            sel.setTitle(title);
            return sel.selectItem();
        } finally {
            // The temporary BL is closed on every path, including when the selector throws.
            voBL.close();
        }
    }

    /**
     * Makes a signing helper from the certificate's storage type; checked exceptions are left to
     * the retry loop in selectOsCertHelper.
     */
    private static CertificateHelper getCertHelper(Component owner, OsCertBLImpl osCertBLImpl, OsCert osCert)
            throws IOException, CertificateHelper.InitCertificateHelperException, UnrecoverableKeyException,
            WSDaoException, CertificateHelper.FailPasswordCertHelperException {
        if ("typCert.disk".equals(osCert.getTypCertK())) {
            File certFile = new File(osCert.getCesta());
            // A disk file is first tried with a null password, so a file without a password opens
            // without a prompt.
            try {
                return CertificateHelper.createHelperOsobni(certFile, null);
            } catch (UnrecoverableKeyException exc) {
                // A cancelled prompt becomes an empty password; if this second attempt fails too,
                // its UnrecoverableKeyException goes to the caller, which asks whether to go on.
                String heslo = WSOptionPane.showWSPasswordDialog(owner,
                        WSConfig.getLabelTitle("osCertZadejHeslo", "Zadejte heslo k souboru s certifikátem:"));
                return CertificateHelper.createHelperOsobni(certFile, heslo != null ? heslo : "");
            }
        } else if ("typCert.server".equals(osCert.getTypCertK())) {
            // A certificate stored on the server is opened through the BL with the logged-in
            // user's password.
            String heslo = LoggedUserHolder.getCsLoggedUser().getPassword();
            return osCertBLImpl.getCertificateHelper(osCert, heslo);
        } else {
            // Any other type throws an unchecked exception, which no catch in selectOsCertHelper
            // handles, so it leaves that method.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Decides whether a password failure may be retried: true only when the certificate belongs to
     * the project's user and that user accepts the unlock form.
     */
    private static boolean catchFailPassException(OsCertBLImpl osCertBLImpl, OsCert osCert,
            CertificateHelper.FailPasswordCertHelperException exc) {
        // Another user's certificate gets an error message and no unlock offer, so the caller
        // gives up.
        if (osCert.getUzivatel().getId() != osCertBLImpl.getProject().getUzivId()) {
            String errMsg = WSConfig.getMessageTitle("isDocExportCiziCertifikat",
                    "Pro podepsaní faktury musíte použít Váš certifikát.");
            WSHlaseni.showError(errMsg);
        } else if (openUnlockCertDialog(osCert)) {
            return true;
        }
        return false;
    }

    /**
     * Same selection with the default dialog key "dokumentExportCertifikat" for the selector
     * title.
     */
    public static CertificateHelper selectOsCertHelper(WSValueObjectBL baseBL, WSFormPane ownerForm,
            boolean bWarningNoCert) throws WSBusinessException {
        return selectOsCertHelper(baseBL, ownerForm, bWarningNoCert, "dokumentExportCertifikat");
    }

    /**
     * Returns a helper able to sign, or null when signing is skipped; throws WSBusinessException
     * when the user refuses to go on or the certificate cannot be used. bWarningNoCert decides
     * whether having no valid certificate is confirmed with the user or silently gives null.
     */
    public static CertificateHelper selectOsCertHelper(WSValueObjectBL baseBL, WSFormPane ownerForm,
            boolean bWarningNoCert, String dialogOpCode) throws WSBusinessException {
        // Starts at 1 so that a failed count below still leads to the selector rather than to the
        // no-certificate branch.
        int resultRowCount = 1;
        OsCert osCert = null;
        OsCertBLImpl osCertBLImpl = (OsCertBLImpl) baseBL.getVoBL(1002);
        WSFilters.WSFilter filter;
        Calendar now = Calendar.getInstance();

        // osetreni pro expirovane certifikaty
        filter = WSFilters.ge("platiDo", now);
        osCertBLImpl.putSecondaryFilter(filter);
        try {
            resultRowCount = osCertBLImpl.readRowCount();
            // A read error is ignored: with the count left at 1 and osCert still null, the
            // selector opens below.
            if (resultRowCount == 1) {
                // pokud mame jen jeden certifikat, tak jej
                // automaticky vybirame:
                osCert = osCertBLImpl.findFirstTO(null);
            }
        } catch (WSDaoException ex) {
        }

        // Example: a count of 3 opens the selector; a count of 1 with a found certificate skips
        // it; a count of 1 with nothing found (read failed) opens it as well.
        if (resultRowCount > 1 || (resultRowCount == 1 && osCert == null)) {
            osCert = (OsCert) chooseVo(ownerForm, osCertBLImpl, 1002, dialogOpCode);
        }


        if (osCert != null) {
            // Each pass retries the whole helper creation; a pass ends by returning, by throwing,
            // or by looping after a wrong-password reply or an accepted unlock.
            while (true) {
                try {
                    CertificateHelper certHelper = getCertHelper(ownerForm, osCertBLImpl, osCert);
                    // A helper that cannot sign is reported and thrown as WSBusinessException,
                    // which none of the catches below handle, so it leaves the loop.
                    if (!certHelper.canSign()) {
                        String errMsg = baseBL.getMessage("osCertNeobsahujePKey", "Certifikát musí pro podepisování obsahovat privátní i veřejný klíč.");
                        WSHlaseni.showError(ownerForm, errMsg);
                        throw new WSBusinessException(errMsg);
                    }
                    return certHelper;
                } catch (IOException ex) {
                    throw new WSBusinessException(ex);
                } catch (CertificateHelper.InitCertificateHelperException exc) {
                    WSHlaseni.showInfo(exc.getLocalizedMessage());
                    throw new WSBusinessException(exc);
                } catch (UnrecoverableKeyException exc) {
                    // A yes reply returns null, so no helper is used; a no reply loops and, for a
                    // disk file, prompts for the password again.
                    if (isContinueIncorrectPassword()) {
                        return null;
                    }
                } catch (WSDaoException exc) {
                    String errMsg = WSConfig.getMessageTitle("osCertESQLChybaPriCert",
                            "Nastala chyba databáze při práci s certifikátem.");
                    WSHlaseni.showError(errMsg, exc);
                    throw new WSBusinessException(exc);
                } catch (CertificateHelper.FailPasswordCertHelperException exc) {
                    // An accepted unlock loops to try again; otherwise the failure is wrapped and
                    // thrown.
                    if (!catchFailPassException(osCertBLImpl, osCert, exc)) {
                        throw new WSBusinessException(exc);
                    }
                }
            }
        } else {
            String msg;
            // No valid certificate at all: with bWarningNoCert false the method quietly returns
            // null without asking.
            if (resultRowCount == 0) {
                if (!bWarningNoCert) {
                    return null;
                }
                msg = baseBL.getMessage("neniPlatnyCertifikat", "Nemáte naimportován žádný platný certifikát. Chcete dokument exportovat nepodepsaný?");
            } else {
                msg = baseBL.getMessage("nevybranCertifikat", "Nezvolili jste certifikát. Chcete dokument exportovat nepodepsaný?");
            }
            // Only a yes reply reaches the final return null; any other answer aborts with
            // WSBusinessException.
            if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                throw new WSBusinessException(baseBL.getMessage("certifikatNezvolen", "Nebyl zvolen žádný certifikát."));
            }
        }
        return null;
    }

    /**
     * Asks a yes/no question made of two configured messages joined by a newline; true only for a
     * yes reply.
     */
    private static boolean isContinueIncorrectPassword() {
        String askMsg = WSConfig.getMessageTitle("osCertChybneHeslo",
                "Zadali jste špatné heslo k souboru s certifikátem.") + "\n"
                + WSConfig.getMessageTitle("osCertNepodepsany", "Chcete dokument exportovat nepodepsaný?");
        int i = WSHlaseni.showConfirm(askMsg, JOptionPane.YES_NO_OPTION);
        return i == JOptionPane.YES_OPTION;
    }
}
