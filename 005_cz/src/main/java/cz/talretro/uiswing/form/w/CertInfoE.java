/*
 * Shows the details of a certificate in an abstract Swing edit form, with a tabbed body whose main
 * tab holds a panel supplied by a subclass on top and a grid of caption and value rows below it.
 * The rows cover subject, issuer, validity period and fingerprints. initEPanel builds the form and
 * registers a listener on "bindedVoProperty", and each change calls refreshCertificateData. That
 * method asks the subclass for a CertificateHelper and fills the values from it. When none is
 * returned, or after some errors, it falls back to the fields kept on the bound value object of
 * type T. Each fill also colours the border of the validity panel supplied by the subclass and
 * sets the icon on the validity label.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.CertInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;
import java.text.DateFormat;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the bound value object; only its certificate name, organisation and validity dates are
 * used, and only on the fallback path when no helper can be used.
 */
public abstract class CertInfoE<T extends CertInfo> extends UctoFormE<T> {

  private static final Logger LOG = LoggerFactory.getLogger(CertInfoE.class);

  /**
   * Base spacing unit: the outer panel border is 5, gaps in the grid are twice this (10), and the
   * validity panel height adds it twice to the icon height.
   */
  private static final int BORDER_SIZE = 5;
  /**
   * Empty border with 5 pixels on top, left and right, and none at the bottom.
   */
  private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE,
                                                                             BORDER_SIZE, 0,
                                                                             BORDER_SIZE);

  private JPanel bodyPN;
  private WSTabbedPane tabbedPaneTP;
  /**
   * Protected so subclasses can place these components in the panel returned by
   * createCertSpecPanel.
   */
  protected WSLabel hUzNazevLB;
  protected WSTextField hUzNazevTF;

  /**
   * Its text is the helper's validity state, or a "cannot verify" message on the fallback path;
   * setValidityBorderAndIcon sets its icon.
   */
  protected WSLabel hPlatnostOsCertLB;

  /**
   * Created in createComponents, but no layout in this class places this pair in a panel.
   */
  protected WSLabel wEetProvoznaLB;
  protected WSIntegerField wEetProvoznaIF;

  private WSLabel hVydProTitleLB;
  private WSLabel hVydProCNLB;
  private WSLabel hVydProCNValueLB;
  private WSLabel hVydProOLB;
  private WSLabel hVydProOValueLB;
  private WSLabel hVydProOULB;
  private WSLabel hVydProOUValueLB;
  private WSLabel hVydProSerCisloLB;
  private WSLabel hVydProSerCisloValueLB;

  private WSLabel hVydalTitleLB;
  private WSLabel hVydalCNLB;
  private WSLabel hVydalCNValueLB;
  private WSLabel hVydalOLB;
  private WSLabel hVydalOValueLB;
  private WSLabel hVydalOULB;
  private WSLabel hVydalOUValueLB;

  private WSLabel hPlatTitleLB;
  private WSLabel hPlatOdLB;
  private WSLabel hPlatOdValueLB;
  private WSLabel hPlatDoLB;
  private WSLabel hPlatDoValueLB;

  private WSLabel hOtiskTitleLB;
  private WSLabel hOtiskSHALB;
  private WSLabel hOtiskSHAValueLB;
  private WSLabel hOtiskMD5LB;
  private WSLabel hOtiskMD5ValueLB;

  public CertInfoE(int formId) {
    super(formId);
  }

  public CertInfoE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

  public CertInfoE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
  }

  /**
   * The order matters: components must exist before layout and before postInitComponents, and
   * labels are localized only once they exist. The listener is added last, so refreshes start only
   * on a fully built form.
   */
  protected void initEPanel() {
    enableAccessibilityManager();
    createComponents();
    createAndDoLayoutComponents();
    postInitComponents();
    localizeLabels();
    addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
  }

  /**
   * initActions runs before saveAndCloseAction is read. The save-and-close button is offered only
   * when update mode is enabled; otherwise the form can only be cancelled.
   */
  @Override
  protected JPanel createManagePanel() {
    JPanel managePanel = new JPanel();

    initActions();
    WSButton acceptCloseBT = new WSButton(saveAndCloseAction);
    WSButton cancelBT = new WSButton(createCancelAction());

    if (isUpdateModeEnabled()) {
      WSUISwingUtil.addButtonsToManagePanel(managePanel, acceptCloseBT, cancelBT);
    } else {
      WSUISwingUtil.addButtonsToManagePanel(managePanel, cancelBT);
    }

    return managePanel;
  }

  /**
   * Needs createComponents to have run first, because bodyPN and tabbedPaneTP are null until then;
   * the body holds a single tab.
   */
  private void createAndDoLayoutComponents() {
    setLayout(new BorderLayout());

    add(bodyPN, BorderLayout.CENTER);
    bodyPN.setName("ePanel");
    bodyPN.setLayout(new BorderLayout());
    bodyPN.add(tabbedPaneTP, BorderLayout.CENTER);

    tabbedPaneTP.addTab(getLabelText("osCertEHlavniPN"), createHlavniPanel());
  }

  /**
   * The subclass panel goes at NORTH and the certificate grid at CENTER, so the grid takes the
   * remaining height.
   */
  private JPanel createHlavniPanel() {
    JPanel jPanel = new JPanel();

    jPanel.setBorder(PANEL_BORDER);
    jPanel.setLayout(new BorderLayout());
    jPanel.add(createCertSpecPanel(), BorderLayout.NORTH);

    // The four section titles are highlighted so they stand out from the row captions below them.
    WSUISwingUtil.setHighlightForLabel(hVydProTitleLB, true);
    WSUISwingUtil.setHighlightForLabel(hVydalTitleLB, true);
    WSUISwingUtil.setHighlightForLabel(hPlatTitleLB, true);
    WSUISwingUtil.setHighlightForLabel(hOtiskTitleLB, true);

    JPanel certPanel = new JPanel();
    GroupLayout certGL = new GroupLayout(certPanel);
    certPanel.setLayout(certGL);

    // The left column holds all 15 captions, section titles included, so titles align with the
    // captions and widen that column if they are longer.
    final Component[] lowerLabels = {hVydProTitleLB, hVydProCNLB, hVydProOLB, hVydProOULB, hVydProSerCisloLB,
            hVydalTitleLB, hVydalCNLB, hVydalOLB, hVydalOULB,
            hPlatTitleLB, hPlatOdLB, hPlatDoLB,
            hOtiskTitleLB, hOtiskSHALB, hOtiskMD5LB
    };
    GroupLayout.ParallelGroup labelPG = createParallelGroup(certGL, lowerLabels);

    // The right column holds the 11 value labels; their order here does not affect placement,
    // since the vertical group below fixes the rows.
    final Component[] lowerValues = {hVydProCNValueLB, hVydProOValueLB, hVydProOUValueLB, hVydProSerCisloValueLB,
            hVydalCNValueLB, hVydalOValueLB, hVydalOUValueLB,
            hPlatOdValueLB, hPlatDoValueLB,
            hOtiskMD5ValueLB, hOtiskSHAValueLB
    };
    GroupLayout.ParallelGroup valuesPG = createParallelGroup(certGL, lowerValues);

    // With BORDER_SIZE 5 this gap is 10 pixels, used as outer padding, between the columns and
    // between sections.
    final int gap = BORDER_SIZE * 2;
    certGL.setHorizontalGroup(certGL.createSequentialGroup()
            .addGap(gap)
            .addGroup(labelPG)
            .addGap(gap)
            .addGroup(valuesPG)
            .addGap(gap)
    );

    // Each title takes a row on its own, and each caption is paired with its value in a parallel
    // group so both share one row. Any row added here also needs its components added to labelPG
    // or valuesPG, or GroupLayout will have no horizontal position for them.
    final GroupLayout.SequentialGroup vertGroup = certGL.createSequentialGroup();
    vertGroup
            .addGap(gap)
            .addComponent(hVydProTitleLB)
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydProCNLB)
                    .addComponent(hVydProCNValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydProOLB)
                    .addComponent(hVydProOValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydProOULB)
                    .addComponent(hVydProOUValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydProSerCisloLB)
                    .addComponent(hVydProSerCisloValueLB)
            )
            .addGap(gap)
            .addComponent(hVydalTitleLB)
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydalCNLB)
                    .addComponent(hVydalCNValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydalOLB)
                    .addComponent(hVydalOValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hVydalOULB)
                    .addComponent(hVydalOUValueLB)
            )
            .addGap(gap)
            .addComponent(hPlatTitleLB)
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hPlatOdLB)
                    .addComponent(hPlatOdValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hPlatDoLB)
                    .addComponent(hPlatDoValueLB)
            )
            .addGap(gap)
            .addComponent(hOtiskTitleLB)
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hOtiskSHALB)
                    .addComponent(hOtiskSHAValueLB)
            )
            .addGroup(certGL.createParallelGroup()
                    .addComponent(hOtiskMD5LB)
                    .addComponent(hOtiskMD5ValueLB)
            )
            .addGap(gap);

    certGL.setVerticalGroup(vertGroup);

    jPanel.add(certPanel, BorderLayout.CENTER);

    return jPanel;
  }

  /**
   * The returned panel is placed above the certificate grid on the main tab.
   */
  protected abstract JPanel createCertSpecPanel();
  /**
   * Called on every fill; this class changes the returned panel's border colour and preferred
   * size, so it should return the same panel each time.
   */
  protected abstract JPanel getValidityPN();

  /**
   * Adds the components in array order to one parallel group, which places them all in a single
   * column; an empty array yields an empty group.
   */
  private GroupLayout.ParallelGroup createParallelGroup(GroupLayout certGL, Component[] lowerComps) {
    GroupLayout.ParallelGroup pGroup = certGL.createParallelGroup();
    for (Component comp : lowerComps) {
      pGroup.addComponent(comp);
    }
    return pGroup;
  }

  protected void postInitComponents() {
    postInitComponent(hUzNazevTF, hUzNazevLB, "master", "uzivNazev");
  }

  /**
   * The subject and issuer sections reuse the same keys for their CN, O and OU captions.
   */
  private void localizeLabels() {
    localizeLabel(hVydProTitleLB, "osCertEVydPro");
    localizeLabel(hVydProCNLB, "osCertECN");
    localizeLabel(hVydProOLB, "osCertEO");
    localizeLabel(hVydProOULB, "osCertEOU");
    localizeLabel(hVydProSerCisloLB, "osCertESerCis");

    localizeLabel(hVydalTitleLB, "osCertEVydal");
    localizeLabel(hVydalCNLB, "osCertECN");
    localizeLabel(hVydalOLB, "osCertEO");
    localizeLabel(hVydalOULB, "osCertEOU");

    localizeLabel(hPlatTitleLB, "osCertEPlatnost");
    localizeLabel(hPlatOdLB, "osCertEPlatiOd");
    localizeLabel(hPlatDoLB, "osCertEPlatiDo");

    localizeLabel(hOtiskTitleLB, "osCertEOtisky");
    localizeLabel(hOtiskSHALB, "osCertESHA");
    localizeLabel(hOtiskMD5LB, "osCertEMD5");
  }

  private JPanel createDetailyPanel() {
    return new JPanel();
  }

  /**
   * May return null, in which case refreshCertificateData shows the value object's data instead.
   */
  protected abstract CertificateHelper getCertificateHelper() throws CertificateHelper.FailPasswordCertHelperException, CertificateHelper.InitCertificateHelperException, WSDaoException, IOException, UnrecoverableKeyException;
  protected abstract void catchFailPassException(CertificateHelper.FailPasswordCertHelperException exc);

  /**
   * A null helper, a helper init failure, or a wrong password (UnrecoverableKeyException, or an
   * IOException caused by BadPaddingException) leaves the form open and shows the value object's
   * data. Database errors and other IO errors log the problem, show an error and cancel the form.
   * UnrecoverableKeyException must be caught before GeneralSecurityException, because it is a
   * subclass of it.
   */
  protected void refreshCertificateData() {
    try {
      CertificateHelper certHelper = getCertificateHelper();
      if (certHelper != null) {
        fillCertificateData(certHelper);
      } else {
        fillCertificateData(getVo());
      }
    } catch(CertificateHelper.FailPasswordCertHelperException exc) {
      catchFailPassException(exc);
    } catch (CertificateHelper.InitCertificateHelperException exc) {
      fillCertificateData(getVo());
      WSHlaseni.showInfo(exc.getLocalizedMessage());
    } catch (UnrecoverableKeyException exc) {
      String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
      WSHlaseni.showError(errMsg, exc);
      fillCertificateData(getVo());
    } catch (GeneralSecurityException exc) {
      String errMsg = getMessage("osCertEChybaDekodovani", "Nastala chyba při dekódování certifikátu.");
      throw new WSBusinessRTException(errMsg, exc);
    } catch (WSDaoException exc) {
      LOG.error("Certificate data could not be refreshed.", exc);
      String errMsg = getMessage("osCertESQLChybaPriCert", "Nastala chyba databáze při práci s certifikátem.");
      WSHlaseni.showError(errMsg, exc);
      // super.cancel runs the inherited implementation, skipping any cancel override in CertInfoE
      // subclasses.
      super.cancel();
    } catch (IOException exc) {
      // A decryption padding failure while reading the file is treated as a wrong password, with
      // the same message and fallback as UnrecoverableKeyException.
      if (exc.getCause() instanceof BadPaddingException) {
        String errMsg = getMessage("osCertChybneHeslo", "Zadali jste špatné heslo k souboru s certifikátem.");
        WSHlaseni.showError(errMsg, exc);
        fillCertificateData(getVo());
      } else {
        LOG.error("Certificate data could not be refreshed.", exc);
        String errMsg = getMessage("osCertNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem certifikátu.");
        WSHlaseni.showError(errMsg, exc);
        super.cancel();
      }
    }
  }

  /**
   * Fills every value label from the helper, with both validity bounds shown as short date and
   * time to the minute. The border and icon follow the helper's status for the current project.
   */
  protected void fillCertificateData(CertificateHelper certHelper) throws CertificateEncodingException {
    hPlatnostOsCertLB.setText(certHelper.getValidityState());
    setValidityBorderAndIcon(certHelper);

    hVydProCNValueLB.setText(certHelper.getSubjectCommonName());
    hVydProOValueLB.setText(certHelper.getSubjectOrganization());
    hVydProOUValueLB.setText(certHelper.getSubjectOrganizationUnit());
    hVydProSerCisloValueLB.setText(certHelper.getSerialNumber());
    hVydalCNValueLB.setText(certHelper.getIssuerCommonName());
    hVydalOValueLB.setText(certHelper.getIssuerOrganization());
    hVydalOUValueLB.setText(certHelper.getIssuerOrganizationUnit());

    hPlatOdValueLB.setText(WSFormatUtil.formatToShortDateTimeInMinutes(certHelper.getNotBefore()));
    hPlatDoValueLB.setText(WSFormatUtil.formatToShortDateTimeInMinutes(certHelper.getNotAfter()));

    hOtiskSHAValueLB.setText(certHelper.getSHA1formattedHash());
    hOtiskMD5ValueLB.setText(certHelper.getMD5formattedHash());
  }

  /**
   * Also writes all 11 value labels, so no text from an earlier certificate remains. Only name,
   * organisation and the two dates come from the value object, and the rest are cleared.
   */
  protected void fillCertificateData(T certInfo) {
    hPlatnostOsCertLB.setText(getMessage("osCertNelzeOverit", "Platnost certifikátu nelze ověřit."));
    // A null helper forces the red border and error icon.
    setValidityBorderAndIcon(null);

    hVydProCNValueLB.setText(certInfo.getCertNazev());
    hVydProOValueLB.setText(certInfo.getCertOrgan());
    hVydProOUValueLB.setText("");
    hVydProSerCisloValueLB.setText("");

    hVydalCNValueLB.setText("");
    hVydalOValueLB.setText("");
    hVydalOUValueLB.setText("");

    // Unlike the helper path, the fallback shows dates only, in the long style of the default
    // locale.
    final DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
    hPlatOdValueLB.setText(df.format(certInfo.getPlatiOd().getTime()));
    hPlatDoValueLB.setText(df.format(certInfo.getPlatiDo().getTime()));

    hOtiskMD5ValueLB.setText("");
    hOtiskSHAValueLB.setText("");
  }

  /**
   * Starts from red with the error icon, which stays when the helper is null or the project is not
   * a UctoProject. Otherwise OK and UNTRUSTED give green with the valid icon, ELSE_INVALID and
   * YET_INVALID give orange with the invalid icon, ERROR gives red, and any other status keeps the
   * red default.
   */
  private void setValidityBorderAndIcon(CertificateHelper certHelper) {
    Color bColor = Color.RED;
    ImageIcon image = WSUIUtil.createImageIcon("win/error-certificate.png");

    if (certHelper == null) {
      bColor = Color.RED;
      image = WSUIUtil.createImageIcon("win/error-certificate.png");
    } else {
      if (getProject() instanceof UctoProject) {
        UctoProject uctoProject = (UctoProject)getProject();

        switch (certHelper.getCertificateStatus(uctoProject)) {
          case UNTRUSTED:
            bColor = Color.GREEN;
            image = WSUIUtil.createImageIcon("win/valid-certificate.png");
            break;
          case ERROR:
            bColor = Color.RED;
            image = WSUIUtil.createImageIcon("win/error-certificate.png");
            break;
          case ELSE_INVALID:
            bColor = Color.ORANGE;
            image = WSUIUtil.createImageIcon("win/invalid-certificate.png");
            break;
          case YET_INVALID:
            bColor = Color.ORANGE;
            image = WSUIUtil.createImageIcon("win/invalid-certificate.png");
            break;
          case OK:
            bColor = Color.GREEN;
            image = WSUIUtil.createImageIcon("win/valid-certificate.png");
            break;
          default:
            break;
        }
      }
    }

    setValidityBorderAndIcon(bColor, image);
  }

  /**
   * Sizes the validity panel to this form's preferred width and to the icon height plus 10; for
   * example, an icon 32 pixels high gives a panel 42 pixels high. It then draws a 2-pixel line
   * border in the status colour.
   */
  private void setValidityBorderAndIcon(Color bColor, ImageIcon image) {
    JPanel valPN = getValidityPN();
    Dimension prefSize = getPreferredSize();
    prefSize.setSize(prefSize.width, image.getIconHeight() + 2*BORDER_SIZE);
    valPN.setPreferredSize(prefSize);
    valPN.setBorder(BorderFactory.createLineBorder(bColor, 2));

    hPlatnostOsCertLB.setIcon(image);
  }

  /**
   * Gives this form a GroupLayout holding only a resizable gap that prefers 400 by 300 pixels.
   */
  private void initComponents() {
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 400, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 300, Short.MAX_VALUE)
    );
  }

  /**
   * An override must still call this method, because it is the only place the private fields are
   * assigned, and layout and filling would otherwise meet nulls.
   */
  protected void createComponents() {
    bodyPN = new JPanel();
    tabbedPaneTP = new WSTabbedPane();
    hUzNazevLB = new WSLabel();
    hUzNazevTF = new WSTextField();
    hPlatnostOsCertLB = new WSLabel();

    wEetProvoznaLB = new WSLabel();
    wEetProvoznaIF = new WSIntegerField();

    hVydProTitleLB = new WSLabel();
    hVydProCNLB = new WSLabel();
    hVydProCNValueLB = new WSLabel();
    hVydProOLB = new WSLabel();
    hVydProOValueLB = new WSLabel();
    hVydProOULB = new WSLabel();
    hVydProOUValueLB = new WSLabel();
    hVydProSerCisloLB = new WSLabel();
    hVydProSerCisloValueLB = new WSLabel();

    hVydalTitleLB = new WSLabel();
    hVydalCNLB = new WSLabel();
    hVydalCNValueLB = new WSLabel();
    hVydalOLB = new WSLabel();
    hVydalOValueLB = new WSLabel();
    hVydalOULB = new WSLabel();
    hVydalOUValueLB = new WSLabel();

    hPlatTitleLB = new WSLabel();
    hPlatOdLB = new WSLabel();
    hPlatOdValueLB = new WSLabel();
    hPlatDoLB = new WSLabel();
    hPlatDoValueLB = new WSLabel();

    hOtiskTitleLB = new WSLabel();
    hOtiskSHALB = new WSLabel();
    hOtiskSHAValueLB = new WSLabel();
    hOtiskMD5LB = new WSLabel();
    hOtiskMD5ValueLB = new WSLabel();

  }

  /**
   * Ignores the event's old and new values and reloads the whole display, so any change of the
   * bound value object refreshes it.
   */
  private class WSBindedVoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      refreshCertificateData();
    }
  }
}
