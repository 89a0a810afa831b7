/*
 * Detail view of an address-book certificate built on the certificate form base. It adds a
 * trust-level combo box, registered through postInitComponent under property duveryhodnostK. It
 * lays out a panel with the inherited user-name row at the top, a white validity strip in the
 * middle and the trust row at the bottom. The certificate helper comes from the AdrCertBLImpl
 * business layer for the current record. The validity strip built here is returned to callers
 * through getValidityPN.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.AdrCertBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.AdrCert;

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
 * Zobrazuje informace o adresarovem certifikatu a jeho duveryhodnost.
 */
public class AdrCertE extends CertInfoE<AdrCert> {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(AdrCertE.class);
    // Variables declaration - do not modify
    private WSLabel hDuveryhodnostLB;
    /**
     * The trust-level combo is created in createComponents and placed in the bottom row of
     * createCertSpecPanel.
     */
    private WSLokCiselnikCB hDuveryhodnostKLCB;
    /**
     * Stays null until createCertSpecPanel runs; getValidityPN returns it as it is.
     */
    private JPanel validityPN;

    // End of variables declaration

    public AdrCertE() {
        // This constructor takes no arguments and passes only the ADRCERT_ID form constant to the
        // base class.
        super(UctoFormConstants.ADRCERT_ID);
    }

    public AdrCertE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public AdrCertE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void catchFailPassException(CertificateHelper.FailPasswordCertHelperException exc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void postInitComponents() {
        // Base components are set up first, then the trust combo with its label under the master
        // section.
        super.postInitComponents();

        postInitComponent(hDuveryhodnostKLCB, hDuveryhodnostLB, "master", "duveryhodnostK");
    }

    @Override
    protected CertificateHelper getCertificateHelper() throws CertificateHelper.InitCertificateHelperException,
            WSDaoException, IOException {
        // The cast expects the form's business layer to be an AdrCertBLImpl; any other type throws
        // ClassCastException. The helper is requested for the currently shown record.
        AdrCertBLImpl adrCertBLImpl = (AdrCertBLImpl) getVoBL();
        return adrCertBLImpl.getCertificateHelper(getVo());
    }

    @Override
    protected JPanel createCertSpecPanel() {
        // layout

        JPanel certPanel = new JPanel();
        // Name row at NORTH. The CENTER panel stacks a 2 px spacer, the validity strip, and a
        // south part with another 2 px spacer above the trust row.
        certPanel.setLayout(new BorderLayout());

        JPanel uzNazPanel = new JPanel();
        uzNazPanel.setLayout(new BoxLayout(uzNazPanel, BoxLayout.LINE_AXIS));
        uzNazPanel.add(hUzNazevLB);
        uzNazPanel.add(hUzNazevTF);
        certPanel.add(uzNazPanel, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.NORTH);

        validityPN = new JPanel();
        validityPN.setLayout(new BoxLayout(validityPN, BoxLayout.LINE_AXIS));
        // A white background and a 5 px leading gap set off the inherited validity label inside
        // the strip.
        validityPN.setBackground(Color.WHITE);
        validityPN.add(Box.createRigidArea(new Dimension(5, 0)));
        validityPN.add(hPlatnostOsCertLB);
        centerPanel.add(validityPN, BorderLayout.CENTER);

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(Box.createRigidArea(new Dimension(0, 2)), BorderLayout.NORTH);
        JPanel duvPanel = new JPanel();
        duvPanel.setLayout(new BoxLayout(duvPanel, BoxLayout.LINE_AXIS));
        duvPanel.add(hDuveryhodnostLB);
        duvPanel.add(hDuveryhodnostKLCB);
        southPanel.add(duvPanel, BorderLayout.CENTER);

        centerPanel.add(southPanel, BorderLayout.SOUTH);

        certPanel.add(centerPanel, BorderLayout.CENTER);

        return certPanel;
    }

    @Override
    protected JPanel getValidityPN() {
        return validityPN;
    }

    @Override
    protected void createComponents() {
        // Created before super.createComponents, so both are non-null by the time
        // postInitComponents and createCertSpecPanel use them, even if the base class calls one of
        // them during that call.
        hDuveryhodnostLB = new WSLabel();
        hDuveryhodnostKLCB = new WSLokCiselnikCB();

        super.createComponents();
    }
}
