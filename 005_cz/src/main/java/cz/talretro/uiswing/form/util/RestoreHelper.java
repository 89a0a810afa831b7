/*
 * Restores a company database from a backup file in a Swing sequence: obtain the file, check its
 * 12-byte header, collect the target company and restore options in a CsFirmaE form, and warn when
 * the server reports a restore skip list. One WSProgressProcess then drives the inner
 * RestoreFirmaCreator twice, first to create and fill the database and then to initialize it.
 * RestoreFirmaCreator holds the current action and the restore parameters. After the inherited
 * user handling it registers the restored users on the central server and keeps their names for
 * the final message. Known failures become localized error dialogs.
 */
package cz.talretro.uiswing.form.util;

import cz.talretro.AppConstants;
import cz.talretro.WSApplicationException;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.net.connector.RestoreParams;
import cz.talretro.service.PgRestoreRTException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.exception.InsufficientStorageException;
import cz.talretro.service.exception.OldAppServerException;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.form.cs.CsFirmaE;
import cz.talretro.uiswing.form.cs.FirmaCreatorController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSRestoreUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.w.Uzivatel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper restoring a company database from a backup file.
 */

public class RestoreHelper {

  private static final Logger LOG = LoggerFactory.getLogger(RestoreHelper.class);

  /**
   * Remembers the last backup directory under the key "backupDirectory" between choosers.
   */
  private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
  /**
   * Both extensions are accepted by the chooser filter and are stripped from the suggested company
   * name.
   */
  private static final String BACKUP_EXTENSION = "talretro-backup";
  private static final String BACKUP_EXTENSION2 = "flexibee-backup";

  /**
   * Obnova databaze firmy ze zalohy.
   *
   * @param gui gui
   * @param owner vlastnik dialogu
   * @param backupPath cesta k zaloze, pri null se soubor vybira v dialogu
   */
  public void restoreDatabase(final WSGUIPanel gui, Frame owner, final String backupPath) {
    try {
      File restoreFile;
      // Without a path the user picks the file in a chooser; a given path is used only if it is
      // readable, otherwise the method returns without a dialog.
      if (backupPath == null) {
        restoreFile = getRestoreFile(gui.getFrame());
      } else {
        restoreFile = new File(backupPath);
        if (!restoreFile.canRead()) {
          restoreFile = null;
        }
      }
      if (restoreFile == null) return;

      String dumpHeader = null;
      // Only files longer than 12 bytes have their first 12 bytes read as UTF-8; shorter files
      // hand a null header to WSRestoreUtil.isPgDump.
      if (restoreFile.length() > 12) {
        dumpHeader = new String(WSFileUtil.getBytesFromFile(restoreFile, 12), StandardCharsets.UTF_8);
      }
      if (!WSRestoreUtil.isPgDump(dumpHeader)) {
        final String errMsg =
            WSConfig.getMessageTitle(
                "obnovitNeznamyDump",
                "Soubor není soubor se zálohou firmy - nenalezen identifikační řetězec v jeho hlavičce.");
        WSHlaseni.showError(owner, errMsg);
        return;
      }

      CsFirmaE csFirmaE = (CsFirmaE) WSFormFactory.createForm(UctoFormConstants.NOVA_FIRMA_ID, null, true);
      csFirmaE.setNewFirmCreation(false); // restore firmy
      String nazevFirmy = restoreFile.getName();
      // Both suffixes are 15 characters plus the dot, so the first constant's length strips either
      // one; e.g. "Acme.talretro-backup" becomes "Acme", while other names stay unchanged.
      nazevFirmy =
          (nazevFirmy.endsWith("." + BACKUP_EXTENSION) || nazevFirmy.endsWith("." + BACKUP_EXTENSION2))
              ? nazevFirmy.substring(0, nazevFirmy.length() - ("." + BACKUP_EXTENSION).length())
              : nazevFirmy;
      csFirmaE.setNazevFirmy(nazevFirmy);
      csFirmaE.showForm();
      if (!csFirmaE.isAccepted()) {
        return;// uzivatel se rozhodl neobnovovat
      }

      // Queries the central server for a restore skip list; a WSServerException from that query is
      // handled by the catch below.
      if (!confirmRestoreWithSkipListIfNeeded(owner)) {
        return;
      }

      String title = WSConfig.getLabelTitle("obnovitDBProgressTitle", "Obnovuji firmu...");
      DatabaseInfo newFirma = csFirmaE.getFirma();

      // Copies each option from the form into the parameters kept by RestoreFirmaCreator;
      // createUsers is later read by synchronizujUzivatele.
      RestoreParams params = new RestoreParams();
      params.forTesting = csFirmaE.isForTesting();
      params.disableEet = csFirmaE.isDisableEet();
      params.disableSmlouvyAutoMail = csFirmaE.isDiableSmlouvyAutoMail();
      params.disableWebHooks = csFirmaE.isDisableWebHooks();
      params.skipZurnal = csFirmaE.isSkipZurnal();
      params.skipChangelog = csFirmaE.isSkipChangelog();
      params.createUsers = csFirmaE.isCreateUsers();
      RestoreFirmaCreator firmaCreator =
          new RestoreFirmaCreator(newFirma, restoreFile, FirmaCreatorHelper.CreatorAction.CREATE_COMPANY, gui, params);

      // A non-null message from getFirstErrorCreatingCompany means the company cannot be created;
      // it is shown as information and nothing is restored.
      String infoMsg = firmaCreator.getFirstErrorCreatingCompany(newFirma, null);
      if (infoMsg != null) {
        WSHlaseni.showInfo(infoMsg);
        return;
      }
      // The same process object runs the creator twice; each run executes the creator's current
      // action, and processRun resets it to NOTHING, so the action must be set again before the
      // second run.
      WSProgressProcess process = new WSProgressProcess(owner, firmaCreator, title);

      // vytvoreni DB a pridani uzivatelu
      if (!process.processAndCatchForeignExceptions() || firmaCreator.isLastActionError()) {
        // zde firma neni vytvorena !!!
        return;
      }

      // The connection to the new company must succeed before the initialization step is run.
      if (!firmaCreator.connectToFirma()) {
        return;
      }

      // inicializace DB
      firmaCreator.setCreatorAction(FirmaCreatorHelper.CreatorAction.INITIALIZE_COMPANY);
      if (!process.processAndCatchForeignExceptions() || firmaCreator.isLastActionError()) {
        return;
      }

      String okMsg =
          WSConfig.getMessageTitle(
              "obnovitDBProbehloUspesne", "Databáze byla úspěšně obnovena.");
      // Filled by synchronizujUzivatele with a parenthesized list of names; an empty string means
      // no users were created on the central server.
      if (!firmaCreator.csAddedUsers.isEmpty()) {
        okMsg +=
            WSConfig.getMessageTitle(
              "obnovitDBPridaniCsUzivatele",
              "\nNa centrální server byli následující uživatelé, kterým "
                  + "je potřeba změnit heslo, aby se mohli přihlásit.\n");
        okMsg += firmaCreator.csAddedUsers;
      }
      // Closes the default WSHibernateUtil when one exists, before the success message is shown.
      if (WSHibernateUtil.existsDefaultHibernateUtil()) {
        WSHibernateUtil hu = WSHibernateUtil.getDefaultHibernateUtil();
        hu.close();
      }
      WSHlaseni.showInfo(okMsg);

    } catch (IOException exc) {
      LOG.error("Could not restore database.", exc);
      String errMsg = WSConfig.getMessageTitle("obnovitChybaIO", "Chyba při čtení souboru se zálohou firmy.");
      WSHlaseni.showError(errMsg, exc);
    } catch (WSNotAuthorizedException exc) {
      // WSNotAuthorizedException is reported as a wrong login name or password.
      String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo", "Zadané jméno nebo heslo nebylo správné.");
      WSHlaseni.showError(errMsg, exc);
    } catch (WSServerException exc) {
      WSHlaseni.showError(exc.getLocalizedMessage(), exc);
    } catch (RuntimeException rexc) {
      // Runtime exceptions are sorted by their root cause; OldAppServerException,
      // PgRestoreRTException and InsufficientStorageException become dialogs, and any other is
      // rethrown unchanged.
      final Throwable t = WSUtils.getRootCauseOrThis(rexc);
      if (t instanceof OldAppServerException) {
        final String companyId = ((OldAppServerException) t).getCompanyId();
        String errMsg =
            WSConfig.getMessageTitle(
                "obnovitDBChybaOldAppServer",
                "Verze databáze firmy %p je novější než verze serveru " + AppConstants.getApplicationTitle() + ".",
                new Object[] { companyId });
        WSHlaseni.showError(errMsg, t);
      } else if (t instanceof PgRestoreRTException) {
        // The restore error code doubles as the message key, with a generic text as fallback.
        final String errMsgCode = ((PgRestoreRTException) t).getErrorCode();
        final String errMsg =
            WSConfig.getMessageTitle(errMsgCode, "Chyba při obnově účetnictví firmy.");
        WSHlaseni.showError(owner, errMsg, t);
      } else if (t instanceof InsufficientStorageException) {
        final InsufficientStorageException ise = ((InsufficientStorageException) t);
        final String errMsg =
            WSConfig.getMessageTitle(ise.getMessageKey(), ise.getMessageFallback(), ise.getMessageParams());
        WSHlaseni.showError(owner, errMsg, t);
      } else {
        throw rexc;
      }
    } catch (WSApplicationException exc) {
      String errMsg = WSConfig.getMessageTitle("obnovitDBError", "Chyba při obnově účetnictví firmy.");
      LOG.error("Could not restore database.", exc);
      // Only these two exception types add their localized text; other application errors show
      // just the generic message, with details in the log.
      if (exc instanceof WSDaoLocalizedException || exc instanceof WSBusinessException) {
        errMsg += "\n" + exc.getLocalizedMessage();
      }
      WSHlaseni.showError(errMsg);
    }
  }

  /**
   * Fetches server information through TalreTroClient and wraps RMI, binding and I/O failures in
   * WSServerException with a localized message, so callers handle a single exception type.
   */
  private ServerInfo getServerInfo() throws WSServerException {
    try {
      return TalreTroClient.getServerInfo(true);
    } catch (RemoteException exc) {
      String errMsg =
          WSConfig.getMessageTitle("centServerChybaKomunikace", "Při komunikaci s centrálním serverem nastala chyba.");
      throw new WSServerException(errMsg, exc);
    } catch (NotBoundException exc) {
      String errMsg =
          WSConfig.getMessageTitle("centServerChybaNavazani", "Při navazování spojení s centrálním serverem nastala chyba.");
      throw new WSServerException(errMsg, exc);
    } catch (IOException exc) {
      String errMsg =
          WSConfig.getMessageTitle(
              "centServerChybaIO", "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
      throw new WSServerException(errMsg, exc);
    }
  }

  /**
   * Vraci soubor, ktery pouzit pri obnove.
   * @param owner
   * @return vybrany soubor, null pri zruseni vyberu
   */
  private File getRestoreFile(Component owner) {
    // The chooser opens in the backup directory saved by the previous successful choice.
    WSFileChooser fc = new WSFileChooser(settingsHelper.getInitialDataDirectory("backupDirectory"));
    File restoreFile = null;
    int result;

    // Loops until an existing file is chosen or the user gives up; choosing a missing file offers
    // another try, and declining or cancelling calls maybeDeleteDataDirectory and leaves the
    // result null.
    do {
      // zobrazit dialog pro vyber souboru
      fc.setFileFilter(new WSFileFilter(new String[] {BACKUP_EXTENSION, BACKUP_EXTENSION2}, null));
      int dialogResult = fc.showOpenDialog(owner);

      if (dialogResult == JFileChooser.APPROVE_OPTION) {
        restoreFile = fc.getSelectedFile();

        // zjistit, zda soubor existuje
        if (restoreFile != null && restoreFile.exists()) {
          try {
            // A failure to save the directory is shown, but the chosen file is still returned.
            settingsHelper.saveDataDirectory(restoreFile, "backupDirectory");
          } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
          }
          break;

        } else {
          String question =
              WSConfig.getMessageTitle("obnovitDBSouborNeexistuje", "Soubor se zálohou ještě neexistuje. Přejete si vybrat jiný soubor?");
          result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
          restoreFile = null;

          if (result != JOptionPane.YES_OPTION) {
            settingsHelper.maybeDeleteDataDirectory();
            break;
          }
        }
      } else {
        settingsHelper.maybeDeleteDataDirectory();
        break;
      }
    } while (true);

    return restoreFile;
  }

  /**
   * Returns true without asking when the server reports no skip list; otherwise only a Yes answer
   * (0, JOptionPane.YES_OPTION) lets the restore continue, with No preselected.
   */
  private boolean confirmRestoreWithSkipListIfNeeded(final Component owner) throws WSServerException {
    ServerInfo serverInfo = this.getServerInfo();
    if (!serverInfo.isRestoreSkipListPresent()) {
      return true;
    }
    String msg =
        WSConfig.getMessageTitle(
            "obnovitDBVynechaneObjektyVarovani","V instalačním adresáři serveru byl nalezen soubor %p, který při obnově firmy "
                + "způsobí vynechání některých databázových objektů (např. indexů nebo constraintů).\n\n"
                + "Bez těchto objektů může být obnovená firma nekonzistentní nebo pomalejší.\n\n"
                + "Opravdu chcete pokračovat v obnově?",
                new Object[]{"pg_restore_skip_list.txt"});
    return (0 == WSHlaseni.showConfirmDefaultNo(owner, msg, JOptionPane.YES_NO_OPTION));
  }

  /**
   * Runs one step per processRun call, selected by the inherited action field; restoreFile is the
   * backup source and csAddedUsers collects the names registered on the central server.
   */
  private class RestoreFirmaCreator extends FirmaCreatorController {
    private File restoreFile;
    private String csAddedUsers;

    public RestoreFirmaCreator(
            DatabaseInfo firma, File restoreFile,
            FirmaCreatorHelper.CreatorAction action, WSGUIPanel gui,
            RestoreParams params)
        throws WSServerException {

      super(firma, gui);
      this.restoreFile = restoreFile;
      this.action = action;
      this.params = params;
    }

    @Override
    public void processRun() throws WSBusinessException, WSDaoLocalizedException, WSServerException {
      try {
        // lastActionError is cleared before each step, so if the step throws it stays false;
        // otherwise it records whether the step returned false.
        switch (action) {
          case CREATE_COMPANY:
            lastActionError = false;
            lastActionError = !restoreFirma(restoreFile);
            break;
          case INITIALIZE_COMPANY:
            lastActionError = false;
            lastActionError = !initializeFirma(false);
            break;
          default:
            break;
        }
      } finally {
        // Resetting in finally, also after an exception, keeps a repeated processRun from
        // performing the same step again.
        action = FirmaCreatorHelper.CreatorAction.NOTHING; // tuto akci byla vykonana
      }

    }

    @Override
    protected void manageUsersInNewDatabase() throws WSDaoLocalizedException, WSDaoException, WSServerException {
      super.manageUsersInNewDatabase();
      synchronizujUzivatele();
    }

    @SuppressWarnings("unchecked")
    private void synchronizujUzivatele() throws WSDaoLocalizedException, WSDaoException, WSServerException {
      UzivatelBLImpl uzivatelBLImpl = null;
      try {
        uzivatelBLImpl = (UzivatelBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_OSOBY_ID, gui.getProject());
        // Every user of the restored database becomes a UserInfo carrying only its code as
        // username, except the logged central-server user, matched by code against its login.
        List<Uzivatel> uzivatele = uzivatelBLImpl.readAll();
        List<UserInfo> userInfos = new ArrayList<UserInfo>();
        for (Uzivatel uzivatel : uzivatele) {
          if (uzivatel.getKod().equals(LoggedUserHolder.getCsLoggedUser().getLogin())) {
            // prihlaseneho uzivatele netvorim
            continue;
          }

          UserInfo userInfo = new UserInfo();
          userInfo.setUsername(uzivatel.getKod());
          userInfos.add(userInfo);
        }
        // With createUsers set all collected users are sent; otherwise only those kept by
        // CsUzivatelHelper.filterExistingOnCs.
        final List<UserInfo> usersWithAccess = params.createUsers ? userInfos : CsUzivatelHelper.filterExistingOnCs(userInfos);
        // The connector call passes the users, this company and the client authenticator; its
        // result is cast to the list of users actually created.
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", (connector) -> {
            return connector.createUsersWithAccess(usersWithAccess, this.firma, TalreTroClient.getAuthenticator());
        });
        List<UserInfo> createdUsers = (List<UserInfo>) caller.callMethod();
        if (createdUsers.isEmpty()) {
          csAddedUsers = "";
        } else {
          StringBuilder buff = new StringBuilder();
          buff.append("(");
          int i = 0;
          // A line break goes before every fifth name and the trailing ", " is removed afterwards;
          // e.g. names a to f give "(a, b, c, d, " then a line break and "e, f)".
          for (UserInfo uzivatel : createdUsers) {
            i++;
            if (i % 5 == 0) {
              buff.append("\n");
            }
            buff.append(uzivatel.getUsername()).append(", ");
          }
          buff.delete(buff.length() - 2, buff.length());
          buff.append(")");
          csAddedUsers = buff.toString();
        }
      } finally {
        // The BL is closed even when reading users or the server call fails.
        if (uzivatelBLImpl != null) {
          uzivatelBLImpl.close();
        }
      }
    }
  }
}
