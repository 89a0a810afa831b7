/*
 * Lets the user save a copy of a company database from the server to a local file. Every entry
 * point ends in the four-argument backupDatabase. That method asks for a target file through
 * getDumpFile, then runs a BackupTask inside a WSProgressProcess dialog. getDumpFile proposes a
 * name built from the database name held by the central server, and repeats the file dialog until
 * the path is writable and either new or confirmed for overwrite. BackupTask downloads the backup
 * over HTTPS in chunks, updating progress at most once per second, and deletes the target file
 * unless the download finished without interruption. Failures are logged and shown to the user,
 * and backupDatabase returns false.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSApplicationException;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.DatabaseInfo;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Slouzi k zalohovani aktualne otevrene databaze firmy.
 */
public class BackupAction extends WSGUIAbstractAction {

	/**
	 * Shared by the outer class and the inner task and exception classes.
	 */
	private static final Logger LOG = LoggerFactory
            .getLogger(BackupAction.class);
	
	/**
	 * Bytes requested per read; the write uses the count actually read, so short reads are
	 * handled.
	 */
	private static final int BUFFER_SIZE = 4096;
	/**
	 * Minimum gap in milliseconds between progress updates, so percentage and message formatting
	 * is not repeated for every 4096-byte chunk.
	 */
	private static final int REFRESH_TIME = 1000; // jednou za sekundu
		
	/**
	 * Used to propose and remember the backup directory (key "backupDirectory") and to call
	 * maybeDeleteDataDirectory on cancel or overwrite.
	 */
	private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
	
	public BackupAction() {
	}

	@Override
	public void doActionPerformed(ActionEvent evt) {
		// getGui throws WSBusinessRTException when no panel can be found, so the action stops
		// before any dialog is shown.
		WSGUIPanel guiPanel = getGui(evt);
		backupDatabase(guiPanel);
	}

        /**
         * Shows the success message after a completed backup.
         */
        public boolean backupDatabase(final WSGUIPanel gui) {
            return backupDatabase(gui,true);
        }

	public boolean backupDatabase(final WSGUIPanel gui, boolean showSuccessInfo) {
                // The company key of the open project selects the Hibernate setup, whose
                // connection URL identifies the database to back up.
                String companyKey = gui.getProject().getCompanyKey();
                WSHibernateUtil hibernateUtil = WSHibernateUtil
                        .getHibernateUtil(companyKey);
		// Always the non-detached path prefix "/c/".
		return backupDatabase(gui.getFrame(), hibernateUtil.getConnectionUrl(), showSuccessInfo, false);
	}
	
        /**
         * Used without a GUI panel, with the caller supplying the connection URL directly; the
         * success message is shown.
         */
        public boolean backupDatabase(Frame parentFrame, String url, boolean isDetached) {
            return backupDatabase(parentFrame, url, true, isDetached );
        }
        /**
         * Metoda zalohuje aktualne otevrenou databazi. Nejdrive je pouzivatel
         * vyzvan k volbe adresare kam zalohu ulozit. Nasledne je zobrazeno
         * hlaseni o provadeni zalohy vcetne procentni stavu obsahujici mira
         * stahovani dat. Na konci je (pokud je pozadovano) zobrazeno hlaseni
         * o uspesnem provedeni zalohy.
         * @param parentFrame
         * @param url
         * @param showSuccessInfo
         * @param isDetached
         */
        public boolean backupDatabase(Frame parentFrame, String url, boolean showSuccessInfo, boolean isDetached) {
            // Returns true only when the progress process reports success. A cancelled file choice
            // returns false without any message.
            try {
                // Null when the user cancels or the company name cannot be fetched; in both cases
                // nothing is downloaded.
                File dumpFile = getDumpFile(parentFrame, url);
                if (dumpFile == null)
                    return false;
                
                String title = WSConfig.getLabelTitle("zalohaProgressTitle",
                        "Zálohuji firmu...");
                BackupTask backupTask = new BackupTask(dumpFile, url, isDetached);
                // vzorova hodnota pro odhad sirky zpravy o prubehu
                String byteUnits = WSFormatUtil.formatWithByteUnits(999999L); 
                String prototype = WSConfig.getMessageTitle("zalohovatPrubeh", 
                        "Stahuji data... %p z %p.", new Object[]{byteUnits, byteUnits});
                WSProgressProcess process = new WSProgressProcess(parentFrame,
                        backupTask, title);
                process.setPrototypeDisplayValue(prototype);
                // When false, no success message is set. The exit flow uses this when the user has
                // ticked the box to quit right after backing up.
                if (showSuccessInfo) 
                    process.setSuccessMessage(WSConfig.getMessageTitle(
                            "zalohaProbehlaUspesne",
			"Zálohování proběhlo úspěšně."));
                return process.processAndCatchForeignExceptions();
            } catch (NotEnoughDiskSpaceException | FileNotFoundLocException exc) {
                LOG.error("Database backup failed.", exc);
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            } catch (WSApplicationException exc) {
                String errMsg =
                        WSConfig.getMessageTitle("zalohovatDBError",
                        "Chyba při zálohování účetnictví firmy.");
                // Details are appended only when the root cause is an IOException; any other cause
                // shows just the generic text.
                if (ExceptionUtils.getRootCause(exc) instanceof IOException) {
                    errMsg += " " + exc.getLocalizedMessage();
                }
                LOG.error(errMsg, exc);
                WSHlaseni.showError(errMsg);
            }
            return false;
	}
	
	
	/**
	 * Vlakno stahuje data ze serveru do lokalniho souboru. Zaroven periodicky
	 * oznamuje stav sveho pokroku uzivateli.
	 */
	private class BackupTask extends WSRunnableTask {
		
		private File dumpFile;
		private String url;
                /**
                 * Chooses the URL prefix "/c-all/" when true and "/c/" otherwise.
                 */
                private final boolean isDetached;
		
                BackupTask(File dumpFile, String url, boolean isDetached) {
			this.dumpFile = dumpFile;
			this.url = url;
                        this.isDetached = isDetached;
					
			// Shown while the server prepares the dump, before any bytes arrive.
			setMessage(WSConfig.getMessageTitle("zalohovatServerZalohuje",
					"Vytvářím zálohu firmy..."));
		}
		
		public void processRun() throws Throwable {
			boolean backupOK = false;
			// The database name is taken from the purified URL, not the raw one.
			String purUrl = ConnectionUtil.getPurifiedConnectionUrl(url);

			// /c/<db-name>/backup
                        StringBuilder conUrl = new StringBuilder();
                        conUrl.append("https://");
                        conUrl.append(TalreTroClient.getHostAndPort());
                        conUrl.append(isDetached ? "/c-all/" : "/c/");
			conUrl.append(ConnectionUtil.getDBNameFromConnectionUrl(purUrl));
			conUrl.append("/backup");
			
			GetMethod get = null;
			try {
				// The Accept header allows both the raw dump and a Java-serialized object; the
				// server sends the latter for errors, which are read below.
				get = ConnectorImpl.getGetDataConnection(
                                        conUrl.toString(),
                                        TalreTroClient.getAuthenticator(),
						new Header[] {
							new Header("Accept", "application/octet-stream, application/x-java-serialize")
						});
				StatusLine statLine = get.getStatusLine();
				
				// On any status other than 200 the body is read as a serialized Throwable. It
				// becomes the cause, and the status code and reason phrase become the message.
				if (statLine.getStatusCode() != HttpStatus.SC_OK) {
					try {
						ObjectInputStream in = new ObjectInputStream(get.getResponseBodyAsStream());
						Throwable exception = (Throwable) in.readObject();
						throw new WSBusinessRTException(statLine.getStatusCode() + " " + statLine.getReasonPhrase(), 
								exception);
					} catch (StreamCorruptedException e) {
						throw new WSBusinessRTException(get.getResponseBodyAsString(8192), e);
					}
				}
				
				// -1 means unknown size. Because -1 is never larger than a non-negative usable
				// space, an unknown size passes the space check.
				long dumpSize = getDumpSize(get);
				if (dumpSize > WSFileUtil.getUsableSpace(dumpFile)) {
					// Thrown before the output file is opened, so nothing is written.
					throw new NotEnoughDiskSpaceException(dumpSize);
				}
				
				// With an unknown size the progress stays indeterminate; otherwise it switches to
				// a 0 to 100 percentage.
				if (dumpSize != -1) {
					setIndeterminate(false);
					setMaximum(100);
				}
				InputStream in = get.getResponseBodyAsStream();
				// Throws FileNotFoundException if the path cannot be opened for writing; the catch
				// below turns it into a message with the canonical path.
				OutputStream out = new FileOutputStream(dumpFile);
				
				byte[] buf = new byte[BUFFER_SIZE];
				int len;
				long readed = 0;
				long lastActTime = 0;
				
				// Ends when read returns -1 at end of stream, and also on a 0-length read.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
					
					// Total bytes written so far; the percentage below is computed from it.
					readed += len;
					// lastActTime starts at 0, so the first chunk always triggers an update, and
					// later ones only after more than REFRESH_TIME ms.
					if (dumpSize != -1 && (System.currentTimeMillis() - lastActTime > REFRESH_TIME)) {
						// Rounded down: 512000 of 2048000 bytes gives 25.0, so 25, and 2047999 of
						// 2048000 gives 99 rather than 100.
						int procDone = (int) WSMath.roundDown(
								((double) readed / (double) dumpSize) * 100);
						setProgress(procDone);
						String msg = WSConfig.getMessageTitle("zalohovatPrubeh", "Stahuji data... %p z %p.",
								new Object[]{WSFormatUtil.formatWithByteUnits(readed), 
								WSFormatUtil.formatWithByteUnits(dumpSize)});
						setMessage(msg);
						lastActTime = System.currentTimeMillis();
					}
					
					// Ukonceni vlakna
					if (isInterrupted()) {
						break;
					}
				}
				
				in.close();
				out.close();
				
				// An interrupted download leaves backupOK false, so the finally block deletes the
				// incomplete file.
				backupOK = !isInterrupted();
			} catch (FileNotFoundException exc) {
				throw new FileNotFoundLocException(dumpFile.getCanonicalPath(), exc);
			} catch (NotEnoughDiskSpaceException exc) {
                            throw exc;
			} catch (IOException exc) {
				// Other I/O failures during the download become a checked WSBusinessException with
				// the IOException as cause.
				throw new WSBusinessException(exc);
			} catch (Exception e) {
				// Any exception not caught above is wrapped under the generic backup error
				// message, with the original as cause.
				throw new WSBusinessRTException(
						WSConfig.getMessageTitle("zalohovatDBError", "Chyba při zálohování účetnictví firmy."), e);
			} finally {
				// Runs on failure, on cancel and on the disk space check, when no file may exist
				// yet; File.delete then simply returns false.
				if (!backupOK) {
					dumpFile.delete();
				}
				if (get != null) {
					// Releases the HTTP connection on every path once a request was made.
					get.releaseConnection();
				}
			}
		}
		
		/**
		 * Zjisti velikost zalohy z HTTP hlavicky.
		 * 
		 * @param get HTTP
		 * @return velikost zalohy. Pokud neni velikost znama, vraci hodnotu -1.
		 */
		private long getDumpSize(GetMethod get) {
			// For example, "1048576" gives 1048576. A missing header gives -1, and so does a
			// non-numeric value, after logging it.
			Header contentLengthHeader = get.getResponseHeader("Content-Length");
			if (contentLengthHeader != null) {
				try {
					return Long.parseLong(contentLengthHeader.getValue());
				} catch (NumberFormatException exc) {
					LOG.error(exc + " Neocekavana hodnota hlavicky \"Content-Length\" odpovedi pri zalohovani. Ocekavam long dostavam:" 
							+ contentLengthHeader.getValue());
					return -1;
				}
			} else {
				return -1;
			}
		}
	}
	
	/**
	 * Vrati soubor, do ktereho se provede zaloha.
         * @param parent parent komponent, pro ktery bude dialog blokovat
	 * 
	 * @return Vraci odkaz na soubor, ktery bude pouzit pro ulozeni zalohy.
	 */
	private File getDumpFile(Component parent, String url) {
		// One chooser is reused across passes of the loop below.
		WSFileChooser fc = new WSFileChooser();
                        
                File dumpFile;
                // Repeats until the user cancels, or picks a path that is writable and either new
                // or confirmed for overwrite.
                while (true) {
                    // Rebuilt on each pass, so the timestamp in the proposed name is current. Null
                    // means the company name lookup failed and its error has already been shown.
                    File file = getBackupFile(url);
                
                    if (file == null) 
                            return null;
                    
                    fc.setSelectedFile(file);
                    fc.addChoosableFileFilter("talretro-backup", "");
                    int dialogResult = fc.showSaveDialog(parent);
                    // On cancel or dialog close, maybeDeleteDataDirectory is called and null tells
                    // the caller to stop.
                    if (dialogResult != JFileChooser.APPROVE_OPTION) {
                        settingsHelper.maybeDeleteDataDirectory();
                        return null;
                    }
                    
                    dumpFile = fc.getSelectedFile();

                    // An unwritable path shows a warning and reopens the dialog with a fresh
                    // proposal.
                    if ((dumpFile != null) && (!WSFileUtil.canWrite(dumpFile))) {
                        String warning = WSConfig.getMessageTitle(
                                "souborNelzeZapisovat",
                                "K zápisu na dané cestě nemáte dostatečná oprávnění.");
                        WSHlaseni.showWarning(warning);
                        continue;
                    }
                    // A new file, or no selection at all, leaves the loop without the overwrite
                    // question.
                    if ((dumpFile == null) || (!dumpFile.exists())) {
                        break;
                    }
                    String question = WSConfig.getMessageTitle(
                            "zalohaJizExistuje",
                            "Záloha pod tímto jménem již existuje. Přejete si ji přepsat?");
                    int result = WSHlaseni.showConfirm(question,
                            JOptionPane.YES_NO_OPTION);
                    // Answering No reopens the dialog instead of overwriting.
                    if (result == JOptionPane.YES_OPTION) {
                        settingsHelper.maybeDeleteDataDirectory();
                        break;
                    }
                }
		
		try {
			// Remembers the chosen location for the next proposal. A failure here is reported but
			// the backup still goes ahead with the chosen file.
			settingsHelper.saveDataDirectory(dumpFile, "backupDirectory");
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                    LOG.error("Could not save the data directory to " + dumpFile, exc);
                    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
		
		return dumpFile;
        }

	/**
	 * Vrati navrhovany soubor zalohy ve tvaru
	 * <jmeno_firmy>-<datum_a_cas>.talretro-backup
	 * <br>Pokud se nepodari zjistit nazev firmy, vraci null.
	 * @throws WSBusinessRTException 
	 */
	private File getBackupFile(String url) throws WSBusinessRTException {
            // The current date and time in a form usable in file names, appended after the company
            // name.
            String dateTime = WSFormatUtil.getDateAndTimeForFileName(WSCalendarUtil.getActualCalendarTime());
                    
            StringBuilder buff = new StringBuilder();
            
            // Starts from the backup directory returned for "backupDirectory".
            buff.append(settingsHelper.getInitialDataDirectory("backupDirectory"));
            buff.append(File.separator);
                    
            // The database name from the URL is only the lookup key; the name returned by the
            // server becomes the file name prefix.
            String compName = findDatabaseName(ConnectionUtil.getDBNameFromConnectionUrl(url));

            if (compName == null)
                    return null;

            compName = WSFormatUtil.replaceNonAsciiChars(compName);

            compName = WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(compName, '_');
            // Repeated because one replaceAll pass can leave pairs: "___" becomes "__" on the
            // first pass and "_" on the second.
            while (compName.contains("__")) {
                compName = compName.replaceAll("__", "_");
            }

            buff.append(compName);

            buff.append("-" + dateTime + ".talretro-backup");
            
            try {
                // Canonical form resolves relative parts; an IOException here is wrapped under the
                // generic backup error message.
                return new File(buff.toString()).getCanonicalFile();
            } catch (IOException exc) {
                throw new WSBusinessRTException(
						WSConfig.getMessageTitle("zalohovatDBError", "Chyba při zálohování účetnictví firmy."), exc);
            }
	}
	
	/**
         * Metoda vrati nazev databaze z centralniho serveru.
	 */
	private String findDatabaseName(String dbNazev) {
		// Common heading for every error case below; each catch appends its specific reason before
		// showing the dialog.
		StringBuilder buff = new StringBuilder();
                buff.append(WSConfig.getMessageTitle(
                        "firmaChybaNacitaniSeznamu",
                        "Nastala chyba při načítání seznamu firem."));
                buff.append("\n");
		try {
                    // vytahneme si odkaz na connector
                    TalreTroConnector connector = TalreTroClient.getConnector();

                    // Asks the central server for this database's record, authenticated as the
                    // current client.
                    DatabaseInfo dbInfo = connector.findDatabaseInfo(dbNazev, TalreTroClient
                        .getAuthenticator());

                    return dbInfo.getNazev();
		} catch (WSNotAuthorizedException exc) {
                    buff.append(WSConfig.getMessageTitle(
                        "centServerChybneJmenoCiHeslo", 
                        "Zadané jméno nebo heslo nebylo správné."));
                    WSHlaseni.showError(buff.toString(), exc);
		} catch (RemoteException exc) {
                    LOG.error("Could not find database name.", exc);
                    buff.append(WSConfig.getMessageTitle(
                        "centServerChybaKomunikace", 
                        "Při komunikaci s centrálním serverem nastala chyba."));
                    WSHlaseni.showError(buff.toString(), exc);
                } catch (NotBoundException exc) {
                    LOG.error("Could not find database name.", exc);
                    buff.append(WSConfig.getMessageTitle(
                        "centServerChybaNavazani", 
                        "Při navazování spojení s centrálním serverm nastala chyba."));
                    WSHlaseni.showError(buff.toString(), exc);
		} catch (IOException exc) {
                    LOG.error("Could not find database name.", exc);
                    buff.append(WSConfig.getMessageTitle(
                        "centServerChybaIO", 
                        "Vstupně/výstupní chyba při komunikaci s centrálním serverem."));
                    WSHlaseni.showError(buff.toString(), exc);
                } catch (WSServerStateException exc) {
                    LOG.error("Could not find database name.", exc);
                    // The server state string serves as both the message key and its fallback
                    // text.
                    buff.append(WSConfig.getMessageTitle(exc.getState(),exc.getState()));
                    WSHlaseni.showError(buff.toString(), exc);
                }
		// Every failure path ends here, and the null tells getBackupFile and getDumpFile to abort.
		return null;
	}

	/**
	 * Vyvola vyjimku, kdyz je predpoklad, ze na vybranem disku nebude dost
	 * volneho mista ulozit zalohu
	 */
	private final class NotEnoughDiskSpaceException extends WSBusinessException {
		/**
		 * The message includes the expected backup size formatted with byte units.
		 */
		private NotEnoughDiskSpaceException(long length) {
			super(WSConfig.getMessageTitle(
					"zalohaNedostatekMista", 
					"Pro zálohu o velikosti %p není dostatek místa na disku.",
							new Object[]{WSFormatUtil.formatWithByteUnits(length)}));
		}
	}
	
	/**
	 * Vyvola vyjimku, kdyz soubor pro zalohu nelze otevrit.
	 */
	private final class FileNotFoundLocException extends WSBusinessException {
		/**
		 * The message names the file path, and the original FileNotFoundException is kept as
		 * cause.
		 */
		private FileNotFoundLocException(String filePath, FileNotFoundException cause) {
			super(WSConfig.getMessageTitle(
					"zalohaSouborNenalezen", 
					"Soubor pro zálohu %p nenalezen nebo k němu nemáte dostatečná práva.",
					new Object[]{filePath}), cause);
		}
	}
	

}
