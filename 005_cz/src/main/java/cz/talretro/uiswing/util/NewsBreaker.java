/*
 * Asks the license support server about the current license and application version, then acts on
 * the status it returns. readNews builds the query from the license, the detailed application
 * version, the OS name and the cloud flag. It downloads the reply into a temp file and reads the
 * status attribute of the res element. Depending on that status it shows an error and closes the
 * window, downloads and imports a new license file, or shows a new-version notice once per
 * version. Every dialog is queued with SwingUtilities.invokeLater, so readNews returns before the
 * user sees anything.
 */
package cz.talretro.uiswing.util;

import cz.talretro.INewsBreaker;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.DataTransmitter;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.license.License;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NewsBreaker implements INewsBreaker {

	  private static final Logger LOG = Logger.getLogger(NewsBreaker.class);

	  /**
	   * Constants are matched against the status text through name(), so their exact lowercase
	   * spellings must equal what the server sends.
	   */
	  private enum RESPONSE_STATUS {
	    ok,
	    bad,
	    license,
	    auto_license,
	    version,
	    expired
	  }

	  /**
	   * Its key is appended to the license download URL, and it is passed to the server query
	   * builder.
	   */
	  private License license;
	  /**
	   * Provides the current project and the parent for dialogs, and closeWindow is called on it
	   * after an error.
	   */
	  private WSGUIPanel gui;

	  public NewsBreaker(WSGUIPanel gui, License license) {
	    this.gui = gui;
	    this.license = license;
	  }
	  
	  public void upgradeLicense() {
		  
	  }

	  /**
	   * 
	   * @return false pri chybe komunikace se serverem nebo pokud se licenci nepodarilo aktualizovat
	   */
	  @Override
	public boolean readNews() {
	    // Returns true for every status except the two license cases, whose result comes from
	    // updateLicense. Any exception, including a network or XML failure, yields false.
	    try {
	      ServerInfo serverInfo = TalreTroClient.getServerInfo(false);
	      boolean isCloud = serverInfo.isCloud();
	      // The download runs on the calling thread, so this call blocks until the server answers.
	      File resFile = getResponseFile(LicenseHelper.getLicenseSupportServerXML(license, WSConfig.getApplicationVersionDetail(), WSOSUtil.getOSName(), isCloud));

	      Document resDoc = WSXMLLoader.getDOM(resFile.getPath());
	      Element resElem = WSXMLLoader.getFirstElement(resDoc, "res");
	      String status = resElem.getAttribute("status");

	      if (RESPONSE_STATUS.ok.name().equals(status)) {
	        return true;

	      } else if (RESPONSE_STATUS.bad.name().equals(status)) {
	        String message = WSXMLLoader.getNodeContent(resElem, "message");
	        // bad deletes the license of the current firm's group before showing the message,
	        // while expired further below shows the message without deleting.
	        errorOccured(message, true);
	        return true;

	      } else if (RESPONSE_STATUS.license.name().equals(status)) {
	        String url = WSXMLLoader.getNodeContent(resElem, "url");
	        String message = WSXMLLoader.getNodeContent(resElem, "message");
	        // license asks the user before overwriting, while auto_license imports without asking.
	        return updateLicense(true, url, message);

	      } else if (RESPONSE_STATUS.auto_license.name().equals(status)) {
	        String url = WSXMLLoader.getNodeContent(resElem, "url");
	        String message = WSXMLLoader.getNodeContent(resElem, "message");
	        return updateLicense(false, url, message);

	      } else if (RESPONSE_STATUS.version.name().equals(status)) {
	        String version = WSXMLLoader.getNodeContent(resElem, "version");
	        String url = WSXMLLoader.getNodeContent(resElem, "url");
	        String message = WSXMLLoader.getNodeContent(resElem, "message");
	        String longMessage = WSXMLLoader.getNodeContent(resElem, "long-message");

	        showNewVersionDialog(version, url, message, longMessage);
	        return true;

	      } else if (RESPONSE_STATUS.expired.name().equals(status)) {
	        String message = WSXMLLoader.getNodeContent(resElem, "message");
	        errorOccured(message, false);
	        return true;
	      }

	      // A missing or unrecognized status attribute is treated like ok.
	      return true;

	    } catch (Exception exc) {
	      if (WSUIUtil.TEST) {
	        LOG.info(exc);
	        exc.printStackTrace();
	      }
	      
	      return false;
	    }
	  }

	  /**
	   * On the event thread, optionally deletes the license of the active firm's license group,
	   * then shows the message. The window is closed afterwards in every case, even when deletion
	   * threw a WSServerException.
	   */
	  private void errorOccured(final String message, final boolean deleteLicense) {
	    SwingUtilities.invokeLater(new Runnable() {
	      @Override
	      public void run() {
	        try {
	          if (deleteLicense && gui.getProject() instanceof UctoProject) {
	            OpaqueId idCsSkupina = ((UctoProject) gui.getProject()).getAktualniFirma().getLicenseGroup();
	            LicenseHelper licenseHelper = new ClientLicenseHelper(idCsSkupina);
	            licenseHelper.deleteLicense();
	          }


	          WSHlaseni.showError(message);

	        } catch (WSServerException exc) {
	          if (WSUIUtil.TEST) {
	            LOG.info(exc);
	            WSHlaseni.showError(exc.getLocalizedMessage());
	          }
	        }

	        gui.closeWindow();
	      }
	    });
	  }

	  /**
	   * Returns false without downloading when no URL was sent, nobody is logged in, or the logged
	   * user lacks license management. Otherwise it downloads the license file first and schedules
	   * the import, returning true before the user answers.
	   */
	  private boolean updateLicense(final boolean ask, String url, final String message) throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
	    if (url == null || LoggedUserHolder.getCsLoggedUser() == null || !LoggedUserHolder.getCsLoggedUser().isLicenseMgmt()) {
	      return false;
	    }

	    // The key is joined with '?', so a URL U from the server becomes U?key=K. A URL that
	    // already carries a query would get a second '?'.
	    url += "?key=" + license.getKey();
	    final File licFile = getResponseFile(url);
	    if (licFile == null) {
	      return false;
	    }

	    SwingUtilities.invokeLater(new Runnable() {
	      @Override
	      public void run() {
	        if (ask) {
	          JPanel messagePN = new JPanel(new BorderLayout(3, 3));

	          JLabel messageLB = new JLabel(message);
	          messagePN.add(messageLB, BorderLayout.NORTH);

	          JLabel prepsatLB = new JLabel(WSConfig.getLabelTitle("updateLicencePrepsat", "Přejete si ji přepsat?"));
	          messagePN.add(prepsatLB, BorderLayout.CENTER);

	          int answer = WSHlaseni.showConfirm(messagePN, JOptionPane.YES_NO_CANCEL_OPTION);
	          // Yes equals OK_OPTION (both are 0), so only Yes proceeds, and No, Cancel or closing
	          // the dialog abandons the import.
	          if (answer != JOptionPane.OK_OPTION) {
	            return;
	          }
	        }

	        // ask is also passed on to the import call.
	        CsLicenseService.importLicenseForUserGroup(gui, licFile, ask, false);
	      }
	    });

	    return true;
	  }

	  /**
	   * Copies the whole response stream into a temp file with the prefix "response" and closes
	   * the stream even if copying throws.
	   */
	  private File getResponseFile(String url) throws IOException, KeyManagementException, MalformedURLException, NoSuchAlgorithmException {
	    DataTransmitter transmitter = new DataTransmitter(url);
	    InputStream in = transmitter.getResponse();

	    File resFile = null;
	    try {
	      resFile = WSFileUtil.createTempFile("response", in);
	    } finally {
	      if (in != null) {
	        in.close();
	      }
	    }

	    return resFile;
	  }

	  private void showNewVersionDialog(final String version, final String url, final String message, final String longMessage) {
	    // The notice is shown at most once per version, as tracked by the saved setting.
	    if (!showNewVersionDialog(version)) {
	      return;
	    }

	    SwingUtilities.invokeLater(new Runnable() {
	      @Override
	      public void run() {
	        // The version is passed as the argument that fills the title template.
	        String versionTitle = WSConfig.getLabelTitle("newVersionTitle", "Informace o nové verzi: %p", new Object[]{version});

	        JPanel messagePN = new JPanel(new BorderLayout(3, 3));

	        JLabel nadpisLB = new JLabel(message);
	        WSUISwingUtil.setHeader3ForLabel(nadpisLB, true);
	        messagePN.add(nadpisLB, BorderLayout.NORTH);

	        WSTextArea longMessageTA = new WSTextArea(longMessage);
	        longMessageTA.setEditable(false);
	        messagePN.add(longMessageTA, BorderLayout.CENTER);

	        JLabel viceInfoLB = new JLabel(WSConfig.getLabelTitle("newVersionInfo", "Pro více informací navštivte") + " ");
	        WSLinkLabel linkLL = new WSLinkLabel(WSConfig.getLabelTitle("newVersionLink", "webové stránky."));
	        linkLL.setLinkUrl(url);

	        JPanel southPN = new JPanel();
	        southPN.add(viceInfoLB);
	        southPN.add(linkLL);
	        messagePN.add(southPN, BorderLayout.SOUTH);

	        WSOptionPane.showMessageDialog(gui, messagePN, versionTitle, JOptionPane.INFORMATION_MESSAGE);
	      }
	    });
	  }

	  /**
	   * @param version Verze, pro kterou se ma vypsat informace o nove verzi
	   * @return false, pokud uz byla informace o teto verzi zobrazena
	   */
	  private boolean showNewVersionDialog(String version) {
	    // A blank version always shows the notice and stores nothing.
	    if (WSValidationUtil.isBlank(version)) {
	      return true;
	    }

	    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

	    try {
	      String lastVersion = settingsHelper.getSetting("newVersionInfo");
	      // Only a repeat of the stored version is suppressed, so any different version, older or
	      // newer, shows again and replaces the stored one.
	      if (WSValidationUtil.equals(lastVersion, version)) {
	        return false;
	      }

	      settingsHelper.putSetting("newVersionInfo", version);
	      settingsHelper.saveAppSettings();

	    } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
	      if (WSUIUtil.TEST) {
	        LOG.error(exc);
	      }
	    }

	    return true;
	  }
	
}
