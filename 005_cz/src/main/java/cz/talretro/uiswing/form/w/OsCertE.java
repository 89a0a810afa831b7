/*
 * Edit form for one personal certificate record, built on the shared certificate detail form. It
 * adds a panel with the user name, the EET establishment field, a white validity strip and a label
 * for where the certificate is stored; that label is refreshed from the bound record each time the
 * bound-value property changes. For the base form it supplies a signing helper chosen by storage
 * type and handles a failed password by offering the unlock form to the certificate's owner and
 * refreshing or refilling the shown data from the result.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.w.OsCert;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.security.UnrecoverableKeyException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsCertE extends CertInfoE<OsCert> {

    private static final Logger LOG = LoggerFactory.getLogger(OsCertE.class);

    public OsCertE() {
        super(UctoFormConstants.OSCERT_ID);
    }

    public OsCertE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public OsCertE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController controlledByB) {
        super(formInfo, gui, controlledByB);
    }

    @Override
    protected void initEPanel() {
        // The listener is added after the base panel setup, so it reacts to every later change of
        // the bound record.
        super.initEPanel();

        addPropertyChangeListener("bindedVoProperty", new WSBindedVOPCHL());
    }

    @Override
    protected void postInitComponents() {
        // After the base post-init, the inherited EET establishment field and its label go through
        // postInitComponent with "master" and "eetEvidJednotka".
        super.postInitComponents();

        postInitComponent(wEetProvoznaIF, wEetProvoznaLB, "master", "eetEvidJednotka");
    }

    /**
     * Layout: user name row and EET row stacked at the top, then a 2-pixel spacer, the validity
     * strip in the centre and the storage label at the bottom.
     */
    @Override
    protected JPanel createCertSpecPanel() {
        JPanel certPanel = new JPanel();
        certPanel.setLayout(new BorderLayout());

        JPanel hlavPN = new JPanel();
        hlavPN.setLayout(new BoxLayout(hlavPN, BoxLayout.PAGE_AXIS));
        
        JPanel uzNazPanel = new JPanel();
        uzNazPanel.setLayout(new BoxLayout(uzNazPanel, BoxLayout.LINE_AXIS));
        uzNazPanel.add(hUzNazevLB);
        uzNazPanel.add(hUzNazevTF);
        
        JPanel eetProvozovna = new JPanel();
        eetProvozovna.setLayout(new BoxLayout(eetProvozovna, BoxLayout.LINE_AXIS));
        eetProvozovna.add(wEetProvoznaLB);
        eetProvozovna.add(wEetProvoznaIF);
        
        hlavPN.add(uzNazPanel);
        hlavPN.add(eetProvozovna);

        certPanel.add(hlavPN, BorderLayout.NORTH);

        JPanel centerPN = new JPanel();
        centerPN.setLayout(new BorderLayout());
        centerPN.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.NORTH);

        // Kept in a field so that getValidityPN hands this same strip to the base form; it stays
        // null until this method has run.
        validityPN = new JPanel();
        validityPN.setLayout(new BoxLayout(validityPN, BoxLayout.LINE_AXIS));
        validityPN.setBackground(Color.WHITE);
        // A 5-pixel rigid gap keeps the validity text off the strip's left edge.
        validityPN.add(Box.createRigidArea(new Dimension(5, 0)));
        validityPN.add(hPlatnostOsCertLB);
        centerPN.add(validityPN, BorderLayout.CENTER);

        centerPN.add(hTypCertLB, BorderLayout.SOUTH);
        certPanel.add(centerPN, BorderLayout.CENTER);

        return certPanel;
    }

    @Override
    protected JPanel getValidityPN() {
        return validityPN;
    }

    /**
     * Shows this form alone as a preview, without the rest of the application.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(OsCertE.class);
    }
    private WSLabel hTypCertLB;
    private JPanel validityPN;

    private class WSBindedVOPCHL implements PropertyChangeListener {

        /**
         * A null bound record is skipped, because changeTypCert reads its fields without a null
         * check.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (getVo() != null) {
                changeTypCert();
            }
        }
    }

    /**
     * Sets the storage label from the certificate type; for a type none of the three branches
     * match, the label keeps its previous text.
     */
    private void changeTypCert() {
        if ("typCert.server".equals(getVo().getTypCertK())) {
            String naServeru = getLabelText("osCertNaServeru");
            hTypCertLB.setText(naServeru);
        } else if ("typCert.disk".equals(getVo().getTypCertK())) {
            // The path is cut down to at most 40 characters before it is put into the label text.
            String shortenText = WSFormatUtil.getShortenStringTo(getVo().getCesta(), 40);
            String naDisku = getLabelText("osCertNaDisku", shortenText);
            hTypCertLB.setText(naDisku);
        } else if ("typCert.karta".equals(getVo().getTypCertK())) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Base-class hook that opens the certificate for reading and signing.
     */
    @Override
    protected CertificateHelper getCertificateHelper() throws CertificateHelper.FailPasswordCertHelperException,
            CertificateHelper.InitCertificateHelperException, WSDaoException, IOException, UnrecoverableKeyException {
        OsCertBLImpl osCertBLImpl = (OsCertBLImpl)getVoBL();

        if ("typCert.disk".equals(getVo().getTypCertK())) {
            File certFile = new File(getVo().getCesta());
            try {
                return CertificateHelper.createHelperOsobni(certFile, null);
            } catch (UnrecoverableKeyException exc) {
                // A cancelled prompt returns null here without a second attempt; a wrong password
                // makes the second call throw UnrecoverableKeyException to the caller.
                String heslo = WSOptionPane.showWSPasswordDialog(this, getLabelText("osCertZadejHeslo"));
                if (heslo != null) {
                    return CertificateHelper.createHelperOsobni(certFile, heslo);
                }
                return null;
            }
        } else if ("typCert.server".equals(getVo().getTypCertK())) {
            // Server-stored certificates are opened with the logged-in user's password.
            return osCertBLImpl.getCertificateHelper(getVo(), LoggedUserHolder.getCsLoggedUser().getPassword());
        } else {
            throw new UnsupportedOperationException("Not implemented yet.");
        }
    }

    /**
     * Another user's certificate is only refilled from the record; the owner may unlock it, and on
     * acceptance the certificate data is reloaded, otherwise refilled.
     */
    @Override
    protected void catchFailPassException(CertificateHelper.FailPasswordCertHelperException exc) {
        if (getVo().getUzivatel().getId() != (getProject().getUzivId())) {
            fillCertificateData(getVo());
        } else {
            if (openUnlockCertDialog()) {
                refreshCertificateData();
            } else {
                fillCertificateData(getVo());
            }
        }
    }

    /**
     * Returns the unlock form's accepted flag read once showForm returns; a denied form shows an
     * error and counts as not accepted.
     */
    private boolean openUnlockCertDialog() {
        OsCertUnlockForm unlockForm = null;
        try {
            unlockForm = (OsCertUnlockForm) WSFormFactory
                    .createForm(UctoFormConstants.OSCERT_UNLOCK_ID);
            unlockForm.setOsCert(getVo());
            unlockForm.showForm();
            return unlockForm.isAccepted();
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage());
        }
        return false;
    }

    /**
     * The storage label is created before the base components, so it is already set if the base
     * setup builds the panel through createCertSpecPanel, which adds it.
     */
    @Override
    protected void createComponents() {
        hTypCertLB = new WSLabel();
        super.createComponents();
    }
}
