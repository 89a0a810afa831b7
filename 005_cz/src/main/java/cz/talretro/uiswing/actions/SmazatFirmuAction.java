/*
 * Lets the user permanently delete a company after a rights check and a confirmation dialog, with
 * subclasses supplying the company and the list refresh. actionPerformed checks the user's CS
 * rights, then shows a dialog with a message, a confirmation checkbox and backup, delete and
 * cancel buttons. Deleting calls the connector's deleteAllAboutCompany through a
 * WSConnectorMethodCaller. On success it marks the DatabaseInfo as removed, refreshes the list and
 * closes the dialog. The backup button builds a connection URL for the company's database and
 * delegates to BackupAction.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.CsPristupHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.vo.DatabaseInfo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SmazatFirmuAction extends AbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(SmazatFirmuAction.class);

  /**
   * Pane the dialog is shown over. It supplies every text, the frame for backups and the form id
   * that decides the detached flag.
   */
  private WSFormPane ownerPane;

  public SmazatFirmuAction(WSFormPane ownerPane) {
    this.ownerPane = ownerPane;
  }

  /**
   *
   * @return Vrátí firmu, která se má mazat.
   */
  public abstract DatabaseInfo getMazanaFirma();

  /**
   * Provede obnovení seznamu firem. Metoda je volána po úspěšném smazání firmy.
   */
  public abstract void refreshSeznamFirem();

  @Override
  public void actionPerformed(ActionEvent e) {
    final DatabaseInfo vybranaFirma = getMazanaFirma();
    if (vybranaFirma == null) {
      return;
    }

    // The rights check shows its own refusal or server error, so returning on false needs no
    // further message; a null company returns with no message at all.
    if (!canManipulateWithFirms(vybranaFirma)) {
      return;
    }

    String title = ownerPane.getMessage("smazatFirmuTitle", "Trvalé smazání firmy");
    JLabel labelMsg = new JLabel(ownerPane.getLabelText("smazatFirmuText", vybranaFirma.getNazev()));
    WSCheckBox confirmCb = new WSCheckBox(ownerPane.getLabelText("smazatFirmuPotvrzeni"));
    final JButton deleteButton = new JButton(ownerPane.getButtonText("vyberFirmySmazatFirmu"));
    JButton cancelButton = new JButton(ownerPane.getButtonText("cancel"));
    JButton backupButton = new JButton(ownerPane.getButtonText("smazatFirmuZaloha"));
    // The dialog closes only after a successful delete. On failure smazatFirmu has already shown
    // the error, so the dialog stays open for another try or a backup.
    deleteButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Smažu firmu a při jejím úspěšném smazání obnovím seznam firem
        if (smazatFirmu(vybranaFirma)) {
          refreshSeznamFirem();
          WSUISwingUtil.disposeDialogFor((JButton) e.getSource());
        }
      }
    });
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Closes the dialog that holds the clicked button; nothing is deleted.
        WSUISwingUtil.disposeDialogFor((JButton) e.getSource());
      }
    });
    backupButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // A pane whose form id is 50007 counts as a detached window, and BackupAction receives
        // that as its last argument. The backup's boolean result is not used here.
        boolean calledFromDetached = ownerPane.getFormId() == 50007;
        zalohovatFirmu(ownerPane.getGui().getFrame(), vybranaFirma, calledFromDetached);
      }
    });

    // Delete starts disabled and each checkbox action flips it rather than reading the checkbox.
    // With the box starting unchecked, one click enables delete and a second click disables it
    // again.
    deleteButton.setEnabled(false);
    confirmCb.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        deleteButton.setEnabled(!deleteButton.isEnabled());
      }
    });

    // The label and checkbox form the dialog body, and the three buttons are passed as option
    // values with backup as the initial selection. Each button's own listener does the work.
    final Object message[] = new Object[] {
        labelMsg,
        confirmCb
    };
    Object selectionValues[] = { backupButton, deleteButton, cancelButton };
    WSOptionPane.showWSChoiceDialog(ownerPane, message, title, selectionValues, selectionValues[0]);
  }

  /**
   * The anonymous method returns true once deleteAllAboutCompany completes, so failures arrive as
   * exceptions. This method then returns false after showing them.
   */
  private boolean smazatFirmu(final DatabaseInfo firma) {
    try {
      WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
        @Override
        public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException,
                WSCompanyNotFoundException, WSCompanyStateException {
          connector.deleteAllAboutCompany(firma, TalreTroClient.getAuthenticator());
          return true;
        }
      });

      boolean deleted = (Boolean)caller.callMethod();
      if (deleted) {
        // An id of -1 and a cleared show flag mark the in-memory record as removed before the
        // subclass refreshes the list.
        firma.setId(-1);
        firma.setShow(false);
      }

      return deleted;
    } catch(WSServerException exc) {
      LOG.error("Call failed, could not delete the company.", exc);
      // The message is trimmed before display, and control falls through to return false.
      WSHlaseni.showError(exc.getLocalizedMessage().trim(), exc);
    } catch(WSServerRTException exc) {
      // Chybu z mazání firmy oznámím uživateli, ostatní chyby propaguji dál
      if ("deleteAllAboutCompany".equals(exc.getLocalizedMessage())) {
        // The runtime exception is matched on its message text. Only deleteAllAboutCompany gets
        // this user-facing explanation and then returns false; any other WSServerRTException is
        // rethrown to the Swing caller.
        String errMsg = ownerPane.getMessage("deleteDatabaseError", "Firmu se nepodařilo smazat. Ujistěte se, že k ní nejsou připojeni ostatní uživatelé, a mazání zopakujte. Pokud se mazání už rozběhlo, zůstane firma do jeho dokončení nedostupná.");
        WSHlaseni.showError(errMsg);
      } else {
        throw exc;
      }
    }

    return false;
  }

  /**
   * Zazálohuje firmu.
   *
   * @see BackupAction#backupDatabase(java.awt.Frame, java.lang.String, boolean)
   * @param frame rodičovský frame
   * @param calledFromDetached zda byla zavolána z detached okna
   * @return zda se zdařilo zazálohovat firmu
   */
  private boolean zalohovatFirmu(Frame frame, DatabaseInfo firma, boolean calledFromDetached) {
    // The client's host and port are used to strip the CS alias from the record's database host,
    // and the result is joined with the database name into a connection URL.
    String dbHost = ConnectionUtil.getDbHostWithoutCSAlias(TalreTroClient.getHostAndPort(), firma.getDbHost());
    String url = ConnectionUtil.getConnectionUrlFromHostAndDatabase(dbHost, firma.getDbNazev());
    BackupAction bAction = new BackupAction();
    return bAction.backupDatabase(frame, url, calledFromDetached);
  }

  /**
   * Zkontroluje, zda uživatel může smazat firmu podle toho, jaká oprávnění v CS má.
   *
   * @param vybranaFirma firma, kterou chce uživatel smazat
   * @return zda uživatel smí smazat vybranaFirmu
   */
  private boolean canManipulateWithFirms(DatabaseInfo vybranaFirma) {
    // Permission needs the delete-company right plus either the manage-all right or an admin
    // access record for this company. Manage-all short-circuits, so findPristup is not called for
    // such users.
    boolean canManipulate = false;
    try {
      CsUzivatelHelper currentUser = new CsUzivatelHelper(TalreTroClient.getAuthenticator().getUser(),
              TalreTroClient.getAuthenticator().getPassword());
      if (currentUser.isDeleteCompany()) {
        if (currentUser.isManageAll()
                || CsPristupHelper.findPristup(currentUser.findUzivatel(), vybranaFirma).isAdmin()) {
          canManipulate = true;
        }
      }

      if (!canManipulate) {
        String errMsg = ownerPane.getMessage("vyberFirmyNemuzeSmazat", "Nemáte oprávnění smazat firmu.");
        WSHlaseni.showError(errMsg);
      }
    } catch (WSServerException ex) {
      // A server error shows its own message and leaves canManipulate false, so the delete dialog
      // is not opened.
      WSHlaseni.showError(ex.getLocalizedMessage(), ex);
    }

    return canManipulate;
  }
}
