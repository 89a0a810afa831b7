/*
 * Creates a company database on the central server through the connector, either empty (optionally
 * with demo data) or by uploading a backup file, and then initializes it. createNewFirma and
 * restoreFirma check the user's right to create, create the database and copy its id and recordId
 * into firma while setting dbCreated. initializeFirma then checks that the server record still
 * matches, writes first settings, grants the logged-in user admin rights, optionally finishes
 * creation and imports demo data. Progress steps are counted against a maximum set when creation
 * starts. Any exception, refusal or interruption calls rollbackChanges, which disconnects when
 * connected is set and deletes the company on the server when dbCreated is set.
 */
package cz.talretro.service.cs;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ConnectionType;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.net.connector.CreateCompanyInfo;
import cz.talretro.net.connector.RestoreParams;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsPristupHelper;
import cz.talretro.service.w.impl.RoleBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.License;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Objects;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.PutMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs as a background task whose progress, messages and interruption come from WSRunnableTask;
 * subclasses supply the connect and disconnect operations used during rollback.
 */
public abstract class FirmaCreatorHelper extends WSRunnableTask {

	private static final Logger LOG = LoggerFactory.getLogger(FirmaCreatorHelper.class);

	/**
	 * Akce, ktera se ma provest pri vytvareni firmy.
	 */
	public enum CreatorAction {
		CREATE_COMPANY, INITIALIZE_COMPANY, NOTHING;
	}

	public void setCreatorAction(CreatorAction action) {
		this.action = action;
	}

	protected DatabaseInfo firma;

	protected RestoreParams params;

	/**
	 * Derived once in the constructor from the host and database name; a later replacement of
	 * firma in initializeFirma does not recompute it.
	 */
	protected final String firmaUrl;

	/**
	 * Set only by createNewFirma; it adds a progress step, sets the fill-demo flag of the create
	 * request and makes initializeFirma import demo data.
	 */
	private boolean isDemoFirma = false;

	/**
	 * flag indicating that firma was connected
	 */
	protected boolean connected;

	/**
	 * Becomes true once the server reports a database, either from createDatabase or from the
	 * identity headers of a restore response; rollbackChanges deletes the company on the server
	 * only while it is true.
	 */
	private boolean dbCreated;

	/**
	 * Resolved at the start of each createFirma variant and used later by pridejAdmina for role
	 * assignment and the access record, so creation must run before initialization on the same
	 * instance.
	 */
	private UserInfo csUzivatel = null;

	protected CompanyInfo newFirmaInfo = null;

	/**
	 * Defaultni hodnoty pro nastaveni novovytvarene firmy.
	 */
	private AdresarSearch.AdresarItem newFirmaDefaults;

	/**
	 * Obtained once in the constructor and reused for every direct server call in this class.
	 */
	private TalreTroConnector connector = null;

	private WSProject project;

	protected CreatorAction action;

	/**
	 * @param firma
	 * @throws WSServerException
	 */
	public FirmaCreatorHelper(DatabaseInfo firma, WSProject project) throws WSServerException {
		this.firma = firma;
		this.firmaUrl = ConnectionUtil.getConnectionUrlFromHostAndDatabase(firma.getDbHost(), firma.getDbNazev());
		this.project = project;
		try {
			this.connector = TalreTroClient.getConnector();
		} catch (RemoteException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
					"P\u0159i komunikaci s centr\u00e1ln\u00edm serverem nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (NotBoundException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaNavazani",
					"P\u0159i navazov\u00e1n\u00ed spojen\u00ed s centr\u00e1ln\u00edm serverm nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaIO",
					"Vstupn\u011b/v\u00fdstupn\u00ed chyba p\u0159i komunikaci s centr\u00e1ln\u00edm serverem.");
			throw new WSServerException(errMsg, exc);
		}
	}

	/**
	 * Nastavi dodatecne informace vytvarene firmy (napr. typ organizace)
	 *
	 * @param firmaInfo informace o vytvarene firme.
	 */
	public void setNewFirmaInfo(CompanyInfo firmaInfo) {
		this.newFirmaInfo = firmaInfo;
	}

	/**
	 * Nastavi defaultni promene pro nastaveni novovzniknuvsi firmy.
	 *
	 * @param newFirmaDefaults parametry pro nastaveni
	 */
	public void setNewFirmaDefaults(AdresarSearch.AdresarItem newFirmaDefaults) {
		this.newFirmaDefaults = newFirmaDefaults;
	}

	/**
	 * Vytvori databazi pro novou firmu na centralnim serveru.
	 *
	 * @param isDemoFirma TRUE pokud se ma importovat i demo data.
	 * @return TRUE v pripade uspesneho dokonceni
	 * @throws WSServerException
	 */
	protected boolean createNewFirma(boolean isDemoFirma) throws WSServerException {
		// Stored before createFirma runs, because createFirma reads it for the progress maximum
		// and the create request, and initializeFirma reads it later.
		this.isDemoFirma = isDemoFirma;
		return createFirma();
	}

	/**
	 * Vytvori databazi pro firmu a obnovi ji ze zalohy.
	 * @param restoreFile File to read the data from
	 * @return TRUE v pripade uspesneho dokonceni
	 * @throws WSServerException If there is any error while restoring.
	 */
	protected boolean restoreFirma(File restoreFile) throws WSServerException {
		// The initializer does the actual upload; the shared createFirma(DatabaseInitializer) adds
		// the rights check, progress and rollback around it.
		DatabaseInitializer restoreHelper = new RestoreFirmaInitializer(restoreFile);
		return createFirma(restoreHelper);
	}

	/**
	 * Nastavi vychozi hodnoty (prava, pomocne tabulky aj.) pri vytvarene databazi a
	 * pripadne zalozi demo data.
	 *
	 * @return TRUE pokud se podarilo vychozi nastaveni udelat.
	 * @throws WSBusinessException
	 */
	public boolean initializeFirma() throws WSBusinessException, WSServerException {
		return initializeFirma(true);
	}

	/**
	 * Nastavi vychozi hodnoty (prava, pomocne tabulky aj.) pri vytvarene databazi.
	 *
	 * @param finishCreation if TRUE, vytvoreni firmy se dokonci
	 * @return TRUE pokud se podarilo vychozi nastaveni udelat.
	 * @throws WSBusinessException
	 */
	protected boolean initializeFirma(boolean finishCreation) throws WSBusinessException, WSServerException {
		boolean ok = false;
		try {

			// Returning from inside the try still runs the finally block, so an interruption here
			// also rolls back the created database.
			if (isInterrupted()) {
				return false;
			}

			// overeni, ze firma na serveru stale existuje a je to ta vytvarena
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {

				@Override
				public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException,
						WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException {
					DatabaseInfo info = connector.findDatabaseInfo(firma.getDbNazev(), TalreTroClient.getAuthenticator());
					return info;
				}
			});
			// A null result or a recordId different from the one stored at creation aborts with
			// firmaNeexistuje; Objects.equals also treats two null recordIds as a match.
			DatabaseInfo current = (DatabaseInfo) caller.callMethod();
			if (current == null || !Objects.equals(firma.getRecordId(), current.getRecordId())) {
				throw new WSServerException(WSConfig.getMessageTitle("firmaNeexistuje", "Firma %p neexistuje.",
						new Object[]{firma.getDbNazev()}));
			}
			// The server's copy replaces the local one, so every later step works with the current
			// server state.
			firma = current;

			increaseStatus(WSConfig.getLabelTitle("novaFirmaProgressPrirazeniPravUzivatelum",
					"P\u0159ipravuji tabulku u\u017eivatel\u016f pro firmu..."));

			if (newFirmaInfo != null) {
				increaseStatus(WSConfig.getLabelTitle("novaFirmaProgressVytvareniNastaveni",
						"Vytv\u00e1\u0159\u00edm nastaven\u00ed..."));
				// Runs only when company details were supplied, which matches the extra progress
				// step that createFirma adds for newFirmaInfo.
				PrvniNastaveni.create(firma, newFirmaInfo, newFirmaDefaults);
			}

			manageUsersInNewDatabase();

			if (finishCreation) {
				caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
					@Override
					public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException,
							WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException {
						// The state is set to ESTABLISHED locally only after the server call
						// returns without an exception.
						connector.finishCompanyCreation(firma.getDbNazev(), firma.getRecordId(), TalreTroClient.getAuthenticator());
						return Boolean.TRUE;
					}
				});
				caller.callMethod();

				firma.setStavEnum(DatabaseInfo.DB_STAV.ESTABLISHED);
			}

			// 5 - import demo dat
			if (isDemoFirma) {
				increaseStatus(WSConfig.getLabelTitle("novaFirmaProgressImportDemoDat", "Importuji demo data..."));
				// A second interruption check sits right before the demo import, so cancelling at
				// this point still rolls back.
				if (isInterrupted()) {
					return false;
				}
				new DemoFirmaHelper().importDemoData(firma, newFirmaInfo);
			}
			ok = true;
		} finally {
			// ok is set only after every step succeeds, so any exception or early return deletes
			// what was created.
			if (!ok) {
				rollbackChanges();
			}
		}
		return ok;
	}

	/**
	 * Vytvori prazdnou databazi na centralnim serveru pro novou firmu.
	 *
	 * @return TRUE pokud byla uspesne dokoncena.
	 * @throws cz.talretro.service.WSServerException
	 */
	private boolean createFirma() throws WSServerException {
		csUzivatel = LoggedUserHolder.getCsLoggedUser().findUzivatel();

		// Two base steps cover database creation and user setup; for example, with newFirmaInfo
		// present and a demo company, max becomes 2 + 1 + 1 = 4.
		int max = 2;
		if (newFirmaInfo != null) {
			max++;
		}
		if (isDemoFirma) {
			max++;
		}
		setMaximum(max);

		boolean ok = false;
		try {

			// Refusal returns false with nothing created yet; rollback then has nothing to delete
			// unless connected is already set.
			if (canCreateDatabase() == false) {
				return false;
			}

			// 1 - nastaveni informaci o firme
			increaseStatus(WSConfig.getLabelTitle("novaFirmaProgressZalozeniDatabaze",
					"Zakl\u00e1d\u00e1m novou datab\u00e1zi..."));
			CreateCompanyInfo create = new CreateCompanyInfo();
			create.setDbNazev(firma.getDbNazev());
			create.setNazev(firma.getNazev());
			if (newFirmaInfo != null) {
				create.setStat(newFirmaInfo.getKodStat());
				create.setTypOrganizace(newFirmaInfo.getKodTypOrg());
				// The accounting directory is sent only for organisation types that TypOrgInfo
				// classifies as business.
				if (TypOrgInfo.isPodnikatel(newFirmaInfo.getKodTypOrg())) {
					create.setUcto(newFirmaInfo.getUctoDir());
				}
				create.setPodvojUcto(newFirmaInfo.isPodvojUcto());
			}
			create.setFillDemo(isDemoFirma);

			DatabaseInfo created = connector.createDatabase(create, TalreTroClient.getAuthenticator());
			dbCreated = created != null;
			// The id and recordId are copied right away, so a rollback after this point can still
			// delete the new database by its identity.
			if (dbCreated) {
				rememberCreatedCompany(created);
			}
			// Being interrupted after a successful create returns false, and the finally block
			// then deletes the database that was just made.
			if (isInterrupted() || !dbCreated) {
				return false;
			}
			ok = true;
		} catch (WSNotAuthorizedException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo",
					"Zadan\u00e9 jm\u00e9no nebo heslo nebylo spr\u00e1vn\u00e9.");
			throw new WSServerException(errMsg, exc);
		} catch (RemoteException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
					"P\u0159i komunikaci s centr\u00e1ln\u00edm serverem nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (WSServerStateException exc) {
			// The server state string serves both as the message key and as the fallback text.
			String errMsg = WSConfig.getMessageTitle(exc.getState(), exc.getState());
			throw new WSServerException(errMsg, exc);
		} finally {
			if (!ok) {
				rollbackChanges();
			}
		}
		return ok;
	}

	/**
	 * Vytvori databazi pro firmu a inicializuje ji zadanym inicializatorem.
	 *
	 * @param databaseInitializer databaseInitializer
	 * @return TRUE pokud byla uspesne dokoncena.
	 * @throws WSServerException
	 */
	private boolean createFirma(DatabaseInitializer databaseInitializer)
			throws WSServerException {

		csUzivatel = LoggedUserHolder.getCsLoggedUser().findUzivatel();

		// The restore path has no demo step, so only newFirmaInfo raises the maximum above two.
		int max = 2;
		if (newFirmaInfo != null) {
			max++;
		}
		setMaximum(max);

		boolean ok = false;
		try {

			if (canCreateDatabase() == false) {
				return false;
			}

			increaseStatus(WSConfig.getLabelTitle("novaFirmaProgressZalozeniDatabaze",
					"Zakl\u00e1d\u00e1m novou datab\u00e1zi..."));

			// For restoreFirma this uploads the backup, and dbCreated is set from the response
			// callback inside the initializer rather than here.
			databaseInitializer.initializeDatabase();

			if (isInterrupted()) {
				return false;
			}

			if (isInterrupted()) {
				return false;
			}

			ok = true;
		} catch (WSNotAuthorizedException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo",
					"Zadan\u00e9 jm\u00e9no nebo heslo nebylo spr\u00e1vn\u00e9.");
			throw new WSServerException(errMsg, exc);
		} finally {
			if (!ok) {
				rollbackChanges();
			}
		}
		return ok;
	}

	private void increaseStatus(String message) {
		// Each call advances progress by exactly one, so the number of calls across creation and
		// initialization should stay within the maximum set earlier.
		setProgress(getProgress() + 1);
		setProgressMessage(message);
	}

	/**
	 * Overi, zda lze vytvorit firmu na serveru.
	 *
	 * @return null pokud ano, jinak zpravu o prvni chybe.
	 * @throws WSServerException
	 * @throws WSNotAuthorizedException
	 */
	public String getFirstErrorCreatingCompany(DatabaseInfo databaseInfo, CompanyInfo companyInfo) throws WSServerException, WSNotAuthorizedException {
		// 0) lze vytvaret firmu?
		if (canCreateDatabase() == false) {
			return WSConfig.getMessageTitle("novaFirmaNemaPrava",
					"U\u017eivatel nem\u00e1 pr\u00e1va pro zalo\u017een\u00ed nov\u00e9 firmy.");
		}
		// Checks run in order: the local user right, then a name clash on the server, then the
		// license; the first failure found is returned as a localized message.
		try {
			// 1) muze byt vytvorena firma?
			if (connector.canCreateDatabase(databaseInfo, TalreTroClient.getAuthenticator()) == false) {
				return WSConfig.getMessageTitle("novaFirmaDbJizExistuje",
						"Takov\u00e1 firma ji\u017e v datab\u00e1zi existuje. Vyberte pros\u00edm jin\u00fd n\u00e1zev (na velikosti p\u00edsmen a diakritice nez\u00e1le\u017e\u00ed).");
			}

			// 2) zjistim, zda vytvoreni firmy licence umoznuje
			String licenseError = connector.getFirstLicenseErrorCreatingCompany(companyInfo, TalreTroClient.getAuthenticator());
			// The server reports license problems as message keys; null means creation is allowed,
			// and any other key is logged and replaced by a generic license error.
			if ("licenceNeumoznujePodvojneUcetnictvi".equals(licenseError)) {
				return WSConfig.getMessageTitle("licenceNeumoznujePodvojneUcetnictvi",
						"Sna\u017e\u00edte se vytvo\u0159it firmu s podvojn\u00fdm \u00fa\u010detnictv\u00edm, ale licence to neumo\u017e\u0148uje.");
			} else if ("licenceCheckCompaniesLimitVycerpan".equals(licenseError)) {
				// The count fills the %p placeholder; if reading the license fails, the exception
				// text appears in place of the number.
				String licenseCompanies = readLicenseCompanies();
				return WSConfig.getMessageTitle("licenceCheckCompaniesLimitVycerpan",
						"Nelze p\u0159idat dal\u0161\u00ed firmu.\nPodle Va\u0161\u00ed licence m\u016f\u017ee b\u00fdt maxim\u00e1ln\u00ed po\u010det zalo\u017een\u00fdch firem: %p.",
						new Object[]{licenseCompanies});
			} else if (licenseError == null) {
				return null;
			} else {
				LOG.error(licenseError);
				return WSConfig.getMessageTitle("licenceChybaPriOverovaniLicence",
						"Nastala nespecifikovan\u00e1 chyba p\u0159i ov\u011b\u0159ov\u00e1n\u00ed licence.");
			}

		} catch (RemoteException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
					"P\u0159i komunikaci s centr\u00e1ln\u00edm serverem nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (WSServerStateException exc) {
			String errMsg = WSConfig.getMessageTitle(exc.getState(), exc.getState());
			throw new WSServerException(errMsg, exc);
		}
	}

	/**
	 * Returns the license's company count as text, or the failure's localized message, so the
	 * caller always gets some string.
	 */
	private String readLicenseCompanies() {
		License lic = null;
		try {
			LicenseHelper licHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser()
					.getIdCsSkupinaUzivatele());
			lic = licHelper.getApplicationLicense();
			return String.valueOf(lic.getCompanies());
		} catch (VerificatorException | WSServerException exc) {
			LOG.error("Could not read companies of license.", exc);
			return exc.getLocalizedMessage();
		}
	}

	private boolean canCreateDatabase() throws WSServerException, WSNotAuthorizedException {
		// A missing user yields false instead of an exception.
		UserInfo uzivatel = LoggedUserHolder.getCsLoggedUser().findUzivatel();
		return uzivatel != null && uzivatel.isCreateCompany();
	}

	/**
	 * Pridani admina do nove firmy. Pokud uzivatel ve firme jiz existuje, aktualizuji se jeho role a prava.
	 *
	 * @throws WSDaoException
	 * @throws WSServerException
	 */
	protected void manageUsersInNewDatabase() throws WSDaoException, WSServerException {
		// Pridavat se bude jen admin.
		pridejAdmina();
	}

	private void pridejAdmina() throws WSDaoException, WSServerException {
		WSBaseService baseService = null;
		try {
			// The service is opened on the persons form and gives access to the user and role BL
			// objects it manages; it is closed in the finally block even when a step fails.
			baseService = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID, null, project);
			UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) baseService.getMasterVoBL();
			RoleBLImpl roleBL = (RoleBLImpl) baseService.getVoBL(UctoFormConstants.ROLE_ID);
			// Looks up the standard admin role by its key; the logged-in central-server login
			// becomes the user code in the new company.
			Role adminRole = roleBL.findStandardRole("typPrav.admin");
			String login = LoggedUserHolder.getCsLoggedUser().getLogin();
			String heslo = LoggedUserHolder.getCsLoggedUser().getPassword();

			Uzivatel uziv = uzivatelBLImpl.findByCode(login);

			if (uziv == null) {
				uziv = new Uzivatel();
				uziv.setKod(login);
				// Role and rights are set before create so the new record is stored with them.
				uzivatelBLImpl.changeUserRoleAndRights(uziv, csUzivatel, adminRole);

				ApiHelper.removeCurrentUser();

				uzivatelBLImpl.create(uziv, firma);
			} else {
				uzivatelBLImpl.changeUserRoleAndRights(uziv, csUzivatel, adminRole);
				try {
					// The logged-in user's stored password is passed in both password arguments;
					// an IOException is turned into uzivatelNelzeZmenit.
					uzivatelBLImpl.update(uziv, csUzivatel, false, heslo, heslo);
				} catch (IOException exc) {
					String errMsg = WSConfig.getMessageTitle("uzivatelNelzeZmenit",
							"Nepoda\u0159ilo se zm\u011bnit u\u017eivatele.");
					throw new WSServerException(errMsg, exc);
				}
			}
			// Grants csUzivatel read-write access to the new company whether the user was created
			// or updated.
			CsPristupHelper.createOrUpdatePristup(csUzivatel, firma, true, ConnectionType.RW);
		} finally {
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	/**
	 * Vytvori pripojovaci kanal do nove firmy.
	 *
	 * @throws WSServerException
	 */
	public abstract boolean connectToFirma() throws WSServerException;

	/**
	 * Zrusi pripojovaci kanal do nove firmy.
	 */
	public abstract void disconnectFromFirma();

	/**
	 * Copies only id and recordId; every other field of firma is kept as it was.
	 */
	private void rememberCreatedCompany(DatabaseInfo created) {
		firma.setId(created.getId());
		firma.setRecordId(created.getRecordId());
	}

	/**
	 * Reads the company's record id and numeric id from the restore response headers; a missing or
	 * blank record id or a missing id header raises an IOException, which initializeDatabase wraps
	 * in WSServerRTException.
	 */
	void rememberRestoredCompany(PutMethod response) throws IOException {
		Header recordId = response.getResponseHeader("X-Flexi-Company-Record-Id");
		Header id = response.getResponseHeader("X-Flexi-Company-Id");
		if (recordId == null || recordId.getValue() == null || recordId.getValue().trim().isEmpty() || id == null) {
			throw new IOException("Restore response does not contain the created company's identity.");
		}

		DatabaseInfo restored = new DatabaseInfo();
		restored.setRecordId(recordId.getValue());
		try {
			// For example, an id header of "42" gives 42, while "abc" raises an IOException before
			// dbCreated is set.
			restored.setId(Integer.parseInt(id.getValue()));
		} catch (NumberFormatException exc) {
			throw new IOException("Restore response contains an invalid company ID.", exc);
		}

		rememberCreatedCompany(restored);
		// Set only after both values parse, so a malformed response never triggers a server-side
		// delete.
		dbCreated = true;
	}

	protected void rollbackChanges() throws WSServerException {
		// Disconnecting comes first, so the company channel is closed before the delete request is
		// sent.
		if (connected) {
			disconnectFromFirma();
		}
		if (dbCreated) {
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
				@Override
				public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException,
						WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException {
					// The whole firma is sent, carrying the id and recordId stored by
					// rememberCreatedCompany.
					connector.deleteAllAboutCompany(firma, TalreTroClient.getAuthenticator());
					return Boolean.TRUE;
				}
			});
			caller.callMethod();
		}
	}

	/**
	 * Uses the enclosing helper's firma and params and writes the restored identity back into it
	 * through rememberRestoredCompany.
	 */
	protected class RestoreFirmaInitializer implements DatabaseInitializer {

		private final File restoreFile;

		protected RestoreFirmaInitializer(File restoreFile) {
			this.restoreFile = restoreFile;
		}

		@Override
		public void initializeDatabase() throws WSServerRTException, WSNotAuthorizedException, WSServerException {
			// The error prefix is built before the request so it is ready for wrapping any
			// IOException.
			StringBuilder buff = new StringBuilder();
			buff.append(WSConfig.getMessageTitle("obnovitDBError",
					"Chyba p\u0159i obnov\u011b \u00fa\u010detnictv\u00ed firmy."));
			buff.append("\n");
			try {
				// pouzit parametr noManageUsers pro import
				StringBuilder conUrl = new StringBuilder();
				conUrl.append("https://").append(TalreTroClient.getHostAndPort());
				conUrl.append("/c/").append(firma.getDbNazev());
				conUrl.append("/restore");
				conUrl.append("?name=");
				conUrl.append(URLEncoder.encode(firma.getNazev(), StandardCharsets.UTF_8.name()));
				conUrl.append("&noManageUsers=1");
				// Test flags are added only when params exists and forTesting is set; each flag is
				// written as 0 or 1, and disableSmlouvyAutoMail is sent under the name
				// disableAutoSendMail.
				if (params != null && params.forTesting) {
					conUrl.append("&forTesting=1");
					fillParam(conUrl, params.disableEet, "disableEet");
					fillParam(conUrl, params.disableSmlouvyAutoMail, "disableAutoSendMail");
					fillParam(conUrl, params.disableWebHooks, "disableWebHooks");
					fillParam(conUrl, params.skipZurnal, "skipZurnal");
					fillParam(conUrl, params.skipChangelog, "skipChangelog");
				}
				// Uploads the backup from its canonical path; the callback records the identity of
				// the new company from the response headers.
				ConnectorImpl.putWSServerFile(conUrl.toString(), restoreFile.getCanonicalPath(),
						TalreTroClient.getAuthenticator(), response -> {
							rememberRestoredCompany(response);
							return null;
						});
			} catch (IOException exc) {
				throw new WSServerRTException(buff.toString(), exc);
			}
		}

		private void fillParam(StringBuilder conUrl, boolean disable, String param) {
			// For example, disable=true with "skipZurnal" appends "&skipZurnal=1", and false
			// appends "&skipZurnal=0".
			conUrl.append("&").append(param).append("=");
			if (disable) {
				conUrl.append("1");
			} else {
				conUrl.append("0");
			}
		}

	}

}
