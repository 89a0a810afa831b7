/*
 * Edit form for AutCert built on CertInfoE, which supplies the certificate-specific parts. The
 * certificate helper comes from the form's AutCertBLImpl for the current value object.
 * createCertSpecPanel lays out a row with the user-name label and field above a white strip
 * holding the validity label. That strip is kept in validityPN and handed back to the base form
 * through getValidityPN.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.AutCertBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.AutCert;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A form for a Certificate editing.
 *
 */
public class AutCertE extends CertInfoE<AutCert> {

    private static final Logger LOG = LoggerFactory.getLogger(AutCertE.class);

    public AutCertE() {
        // Passes only the AUTCERT_ID form id to CertInfoE.
        super(UctoFormConstants.AUTCERT_ID);
    }

    public AutCertE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public AutCertE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void catchFailPassException(CertificateHelper.FailPasswordCertHelperException exc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected CertificateHelper getCertificateHelper() throws CertificateHelper.FailPasswordCertHelperException,
            CertificateHelper.InitCertificateHelperException, WSDaoException, IOException {
        // The cast assumes getVoBL returns an AutCertBLImpl; any other type fails with
        // ClassCastException.
        AutCertBLImpl autCertBLImpl = (AutCertBLImpl) getVoBL();
        return autCertBLImpl.getCertificateHelper(getVo());
    }

    /**
     * Null until createCertSpecPanel runs; each call to that method replaces it with a new panel.
     */
    private JPanel validityPN;

    @Override
    protected JPanel createCertSpecPanel() {
        JPanel certPanel = new JPanel();

        certPanel.setLayout(new BorderLayout());

        // North for UzivatelskeJmeno
        JPanel uzNazPanel = new JPanel();
        uzNazPanel.setLayout(new BoxLayout(uzNazPanel, BoxLayout.LINE_AXIS));

        // The label and field are not declared here and come from CertInfoE; they are laid side by
        // side in one row.
        uzNazPanel.add(hUzNazevLB);
        uzNazPanel.add(hUzNazevTF);

        certPanel.add(uzNazPanel, BorderLayout.NORTH);


        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());

        // A 2-pixel gap separates the user-name row from the validity strip.
        centerPanel.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.NORTH);

        validityPN = new JPanel();
        validityPN.setLayout(new BoxLayout(validityPN, BoxLayout.LINE_AXIS));

        validityPN.setBackground(Color.WHITE);

        // The white background marks the strip, and the 5-pixel rigid area indents the validity
        // label from its left edge.
        validityPN.add(Box.createRigidArea(new Dimension(5, 0)));
        validityPN.add(hPlatnostOsCertLB);

        centerPanel.add(validityPN, BorderLayout.CENTER);

        certPanel.add(centerPanel, BorderLayout.CENTER);



        return certPanel;
    }

    @Override
    protected JPanel getValidityPN() {
        // Returns the panel built by the latest createCertSpecPanel call, or null if that method
        // has not run yet.
        return validityPN;
    }
}
