/*
 * Browse form listing AutCert records, whose behaviour is set by a table controller customised
 * inline. The controller removes the new-with-copy toolbar button and opens the certificate wizard
 * form to create a record. On delete it first removes the certificate through the project's
 * AutCertHelper, using the id of the matching AutCertCipher, and runs the base delete only if that
 * succeeds. Delete failures are logged and shown to the user, except security errors, which are
 * rethrown as business exceptions.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.AutCertCipherBLImpl;
import cz.talretro.service.w.impl.AutCertHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides user interface to browse authorization certificates.
 */
public class AutCertB extends UctoFormB<AutCert> {

    private static final Logger LOG = LoggerFactory.getLogger(AutCertB.class);

    public AutCertB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        // The anonymous controller reaches the enclosing form through AutCertB.this for the owner
        // form, the project and localized messages.
        return new UctoTableBController(this, tableModel, tableType) {
            /**
             * Creates the file toolbar without the NEW_WITH_COPY_ACTION button.
             * @param toolBarId
             * @return
             */
            @Override
            protected WSToolBar createFileToolBar(int toolBarId) {
                // Clears the bit whatever the caller passed, so that button never appears.
                toolBarId &= ~NEW_WITH_COPY_ACTION;
                return super.createFileToolBar(toolBarId);
            }

            /**
             * Creates a new vo of the AutCert type.
             */
            @Override
            public void newVo() {
                try {
                    // The wizard's owner is the owner of this browse form, not the browse form
                    // itself. If access is denied, only an error message is shown and no form
                    // opens.
                    AutCertNovyForm form = (AutCertNovyForm) WSFormFactory.createForm(
                            UctoFormConstants.AUTCERT_NOVY_WIZARD_ID,
                            AutCertB.this.getOwnerForm());
                    form.showForm();
                } catch (WSAccessDeniedException exc) {
                    WSHlaseni.showError(exc.getLocalizedMessage());
                }
            }

            @SuppressWarnings({"unchecked", "CallToThreadDumpStack"})
            @Override
            protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
                try {
                    AutCert autCert = (AutCert) dbVo;
                    UctoProject uctoProject = null;
                    // Deleting needs a UctoProject because only that type supplies the
                    // AutCertHelper. Any other project type throws an IllegalStateException, which
                    // none of the catches below handle, so it propagates to the caller.
                    if (AutCertB.this.getProject() instanceof UctoProject) {
                        uctoProject = (UctoProject) AutCertB.this.getProject();
                    } else {
                        throw new IllegalStateException("Unsupported project need UctoProject.");
                    }

                    AutCertHelper autCertHelper = uctoProject.getAutCertHelper();
                    AutCertCipherBLImpl autCertCipherBLImpl = (AutCertCipherBLImpl) WSBLFactory.createBL(
                            UctoFormConstants.AUTCERT_CIPHER_ID, AutCertB.this.getProject());

                    // Filters for aut cert cipher and finds it
                    WSFilters.WSFilter filter = WSFilters.eq("autCertifikat", autCert.getId());
                    // The cipher row is linked through its "autCertifikat" field equal to the
                    // AutCert id, and the first matching row is used.
                    AutCertCipher autCertCipher = autCertCipherBLImpl.findFirstTO(filter);

                    // The base processDeleteVo removes the record only when the helper reports
                    // true. Otherwise execution falls through to return false and the row stays.
                    if (autCertHelper.deleteAuthorizationCertificate(autCertCipher.getId())) {
                        return super.processDeleteVo(dbVo, tmVo);
                    }
                } catch (GeneralSecurityException exc) {
                    String errMsg = AutCertB.this.getMessage("osCertEChybaDekodovani", "Nastala chyba při dekódování certifikátu.");
                    // Only a security failure is rethrown. The other three failures are logged,
                    // shown as messages, and end in return false.
                    throw new WSBusinessRTException(errMsg, exc);
                } catch (WSDaoException exc) {
                    AutCertB.LOG.error("Could not delete vo.", exc);
                    String errMsg = AutCertB.this.getMessage("osCertESQLChybaPriCert", "Nastala chyba databáze při práci s certifikátem.");
                    WSHlaseni.showError(errMsg, exc);
                } catch (IOException exc) {
                    AutCertB.LOG.error("Could not delete vo.", exc);
                    String errMsg = AutCertB.this.getMessage("osCertNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem certifikátu.");
                    WSHlaseni.showError(errMsg, exc);
                } catch (CertificateHelper.InitCertificateHelperException exc) {
                    AutCertB.LOG.error("Could not delete vo.", exc);
                    WSHlaseni.showInfo(exc.getLocalizedMessage());
                }
                return false;
            }
        };
    }
}
