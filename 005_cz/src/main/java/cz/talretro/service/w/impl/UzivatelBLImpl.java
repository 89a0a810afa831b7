/*
 * Manages user records (Uzivatel) and keeps the local accounting database in step with the user
 * and access registry on a remote server. Create, update and delete each open a transaction with
 * beginTransaction and change the local row through the superclass. They then run a server call
 * through a WSConnectorMethodCaller that wraps a connector lambda, and close with endTransaction,
 * which gets a success flag only when every step finished. Three named property filters (validity
 * period, system users, deleted users) are rebuilt whenever their flag changes, and the validity
 * filter is also rebuilt when the project changes. The remaining methods answer permission
 * questions from the logged-in user's server info, and pull users from other companies into the
 * current one.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ConnectionType;
import cz.talretro.api.NamedUserType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.w.UzivatelDao;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.EnabledAuthAbilities;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.cs.impl.CsPristupHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.UsernameValidation;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.AccessInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain create(Uzivatel) and update(Uzivatel) are blocked, so callers must use the overloads,
 * which also handle the server side.
 */
public class UzivatelBLImpl extends UctoBLImpl<Uzivatel> implements UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(UzivatelBLImpl.class);

	private static final Class<Uzivatel> VO_CLAZZ = Uzivatel.class;
	/**
	 * One shared generator, used only by generateSecurePassword.
	 */
	private static final SecureRandom PASSWORD_RANDOM = new SecureRandom();

    /**
     * These back the three filters; each setter stores its flag and then rebuilds the matching
     * named filter at once.
     */
    private boolean filtrPlatnostiEnabled;
	private boolean filterSystemUsers;
	private boolean filterDeletedUsers;

	/**
	 * All three filters start enabled. The validity filter is skipped here while no UctoProject is
	 * set, so setProject builds it again later.
	 */
	public UzivatelBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		setFiltrPlatnostiEnabled(true);
		setFilterNoSystemUsersEnabled(true);
		setFilterNoDeletedUsersEnabled(true);
	}

	@Override
	public UctoAccessor<Uzivatel> createAccessor() {
		return new UzivatelAccessor(this);
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("role".equals(fkPropName)) {
			return 20029;
		} else {
			return super.getFkPropertyFormId(fkPropName);
		}
	}
	
	/**
	 * Tato metoda se nesmi pouzivat!
	 */
	@Override
	@Deprecated
	public void create(Uzivatel uzivatel) throws WSStaleStateException, WSDaoException {
		// Always throws; the overloads reach super.create only through createInternalWithOp.
		throw new UnsupportedOperationException("Místo metody create(uzivatel) volej přetíženou variantu.");
	}

	/**
	 * Nastavý uživateli přísupové právo do aktuální firmy, pokud právo neexistuje a uloží
	 * uživatele do databáze.
	 * @param priraditPristup Pokud true, tak založí na serveru i oprávnění v aktuální databázi firmy.
	 * @param plainPassword plain text heslo
	 */
	public void create(Uzivatel uzivatel, boolean priraditPristup, UserInfo csUzivatel, String plainPassword)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		// The target is always the project's current company; the cast throws ClassCastException
		// if the project is not a UctoProject.
		DatabaseInfo csFirma = ((UctoProject) getProject()).getAktualniFirma();
		createInternal(uzivatel, priraditPristup, csUzivatel, plainPassword, csFirma);
	}

	/**
	 * Create a new user with access to the current project's company. The server user
	 * together with its password is created by a single connector call
	 * (createSystemUserWithPassword).
	 */
	public void createForAddon(Uzivatel uzivatel, boolean priraditPristup, UserInfo csUzivatel, String plainPassword)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		DatabaseInfo csFirma = ((UctoProject) getProject()).getAktualniFirma();
		// Unlike createInternal, the server user and its password are set by one connector call,
		// and plainPassword is passed on as given, null included.
		createInternalWithOp(uzivatel, priraditPristup, connector -> {
			connector.createSystemUserWithPassword(
					csUzivatel, csFirma, plainPassword, TalreTroClient.getAuthenticator()
			);
			return true;
		});
	}

	/**
	 * Builds a local user with the role coded "UZIVATEL" and a REST_API server profile with API
	 * access enabled. It validates the local record before any write, then creates both sides with
	 * access to the current company.
	 */
	public Uzivatel createRestApiUser(String username, String plainPassword)
			throws WSBusinessException, WSServerException {
		Uzivatel uzivatel = new Uzivatel();
		uzivatel.setKod(username);
		RoleBLImpl roleBL = (RoleBLImpl) getVoBL(UctoFormConstants.ROLE_ID);
		uzivatel.setRole(roleBL.findByCode("UZIVATEL"));

		UserInfo userInfo = new UserInfo();
		userInfo.setUsername(username);
		userInfo.setUserType(NamedUserType.REST_API);
		userInfo.setApiAccessEnabled(true);

		validate(uzivatel);
		createForAddon(uzivatel, true, userInfo, plainPassword);
		return uzivatel;
	}

	/**
	 * 24 random bytes encode to exactly 32 URL-safe Base64 characters (24 / 3 * 4 = 32) with no
	 * padding, so the result never holds '+', '/' or '='.
	 */
	public static String generateSecurePassword() {
		byte[] bytes = new byte[24];
		PASSWORD_RANDOM.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	/**
	 * Nastavý uživateli přísupové právo do aktuální firmy, pokud právo neexistuje a uloží
	 * uživatele do databáze.
	 * @param priraditPristup Pokud true, tak založí na serveru i oprávnění v aktuální databázi firmy.
	 */
	public void create(Uzivatel uzivatel, boolean priraditPristup, String plainPassword)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		// The server profile is looked up by the local code (kod) instead of being supplied by the
		// caller.
		UserInfo csUzivatel = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
		DatabaseInfo csFirma = ((UctoProject) getProject()).getAktualniFirma();
		createInternal(uzivatel, priraditPristup, csUzivatel, plainPassword, csFirma);
	}

	/**
	 * Vytvoří uživatele a přiřadí mu na serveru přístup do zadané firmy.
	 */
	public void create(Uzivatel uzivatel, DatabaseInfo csFirma) throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		UserInfo csUzivatel = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
		// Server access is always granted here, and the password is null, so createInternal skips
		// changeUserPassword.
		createInternal(uzivatel, true, csUzivatel, null, csFirma);
	}

	/**
	 * Grants access for a one-element user list, then changes the password only when one was
	 * given, so the password call follows the access call.
	 */
	private void createInternal(Uzivatel uzivatel, boolean priraditPristup, UserInfo csUzivatel,
								String plainPasword, DatabaseInfo csFirma)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		createInternalWithOp(uzivatel, priraditPristup, (connector) -> {
			connector.createUsersWithAccess(
			        Collections.singletonList(csUzivatel), csFirma, TalreTroClient.getAuthenticator());
			if (plainPasword != null) {
                connector.changeUserPassword(csUzivatel.getUsername(), plainPasword, TalreTroClient.getAuthenticator());
            }
			return true;
		});
	}

	/**
	 * The local insert comes first and the server operation runs only when priraditPristup is
	 * true. DAO and Hibernate failures are rewrapped with the localized "uzivatelNelzeVytvorit"
	 * message, the first as a checked exception and the second as a runtime one. A
	 * WSServerException from the connector passes through unwrapped.
	 */
	private void createInternalWithOp(Uzivatel uzivatel, boolean priraditPristup,
								WSConnectorMethod connectorOp)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		// beginTx is handed back to endTransaction together with the outcome; update, delete and
		// markRestApiUserDeleted use the same pair.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			try {
				super.create(uzivatel);
				if (priraditPristup) {
					// This runs after super.create, so a failing server call leaves resultTx
					// false, and the local insert reaches endTransaction flagged as failed.
					new WSConnectorMethodCaller("", connectorOp).callMethod();
				}
			} catch (WSDaoException ex) {
				String errMsg = getMessage("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
				throw new WSDaoLocalizedException(errMsg, ex);
			} catch (HibernateException exc) {
				String errMsg = getMessage("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
				throw new WSDaoRTException(errMsg, exc);
			}
			// This is reached only after both the insert and the optional server call succeed.
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public Set<String> createExpensiveAdditionalFilledProperties() {
		// The superclass's set is extended in place and returned.
		Set<String> properties = super.createExpensiveAdditionalFilledProperties();
		Collections.addAll(properties, "hasCompanyAccess");
		return properties;
	}

	/**
	 * On first start (isPrvniSpusteni) the server is asked with a null authenticator, otherwise
	 * with the client's. The connector's result is cast to Integer.
	 */
	public static int verifyPasswordQuality(final String username, final String newPassword, final boolean isPrvniSpusteni) throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException {
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
			@Override
			public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
                return connector.verifyPasswordQuality(username, newPassword, isPrvniSpusteni ? null : TalreTroClient.getAuthenticator());
			}
		});
		return (Integer) caller.callMethod();
	}

	public boolean verifyPrevPasswordForChange(String username, String oldPassword) throws WSServerException {
        // Passes username and oldPassword to the connector with the client authenticator and casts
        // the reply to Boolean.
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
                (connector) -> connector.verifyPrevPasswordForChange(username, oldPassword, TalreTroClient.getAuthenticator())
        );
		return (Boolean) caller.callMethod();
	}
	
	/**
	 * The checks run in order: global ability switch, then the logged user's server createUser
	 * right, then a manageAll shortcut, then admin access to the current company. Example:
	 * createUser true, manageAll false and an access record with admin false give false.
	 */
	public boolean canCreateNewCsUser() throws WSServerException {
	    if (!EnabledAuthAbilities.createUser()) {
            return false;
        }

		UserInfo loggedUserInfo = getUctoProject().getLoggedUserInfo();
		// přihlášený uživatel musí mít na serveru právo zakládat uživatele
		if (!loggedUserInfo.isCreateUser()) {
			return false;
		}

		if (loggedUserInfo.isManageAll()) {
			return true;
		}

		// jinak kontroluje, zda přihlášený uživatel má pravo k admin založeno pro aktuální databázi
		DatabaseInfo aktualniFirma = CsFirmaHelper.findDatabaseInfo(getProject().getAktualniFirma().getDbNazev());
		AccessInfo accessInfo = CsPristupHelper.findPristup(loggedUserInfo, aktualniFirma);
		return accessInfo != null && accessInfo.isAdmin();
	}

	/**
	 * Kontroluje, zda přihlášený uživatel smí přidávat uživatele z jiné firmy, tj. má právo
	 * přidávat uživatele nebo může na serveru zakládat nové uživatele.
	 * @return true pokud je povoleno přiřadit uživatele, jinak false
	 */
	public boolean canAddUserFromOtherCompany() throws WSServerException {
        // The local addUser flag short-circuits, so the server checks in canCreateNewCsUser run
        // only when it is false.
        return getUctoProject().getUzivatel().isAddUser() || canCreateNewCsUser();
    }

    /**
     * Zjistí na serveru, zda smí přihlášený uživatel změnit heslo zadaného uživatele.
     * @param username přihlašovací jméno uživatele
     */
    public boolean canChangeUsersPassword(final String username) throws WSDaoException, WSServerException {
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
	            (connector) -> connector.canChangeUsersPassword(username, TalreTroClient.getAuthenticator())
        );
        return (Boolean) caller.callMethod();
    }

	/**
	 * Tato metoda se nesmi pouzivat!
	 */
	@Override
	@Deprecated
	public void update(Uzivatel persistentObject) throws WSStaleStateException, WSDaoException {
		// Always throws; use the five-argument overload.
		throw new UnsupportedOperationException("Místo metody update(uzivatel) volej přetíženou variantu.");
	}

	/**
	 * A rejected server precondition throws before super.update, so nothing is written. With
	 * csChange false no server call is made, but aktualizujAktualnihoUzivatele still runs.
	 */
	public void update(Uzivatel uzivatel, UserInfo csUzivatel, boolean csChange, String oldPass, String newPass) throws WSStaleStateException, WSDaoLocalizedException, WSDaoException, WSServerException, IOException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// If the server has no such login, only users who may create server users can go on;
			// others get a localized exception.
			if ( csChange && CsUzivatelHelper.findUzivatelByLogin(csUzivatel.getUsername()) == null) {
                if (!canCreateNewCsUser()) {
                    throw new WSDaoLocalizedException(getMessage("uzivatelNelzeZalozitNaServeru",
                            "Uživatel není založený na serveru a nemáte oprávnění ho založit."));
                }
			}

			super.update(uzivatel);

			if (csChange) {
				DatabaseInfo csFirma = getProject().getAktualniFirma();
				// Existence is checked again inside the call. An absent user is created with
				// access to the current company, while a present one has its details updated. The
				// password changes only for a non-null, non-empty newPass.
				WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", (connector) -> {
					// vytvoření uživatele s přístupem, pokud na serveru neexistuje, jinak aktualizace jeho údajů
					if (connector.findUserInfo(csUzivatel.getUsername(), TalreTroClient.getAuthenticator()) == null) {
						connector.createUsersWithAccess(
						        Collections.singletonList(csUzivatel), csFirma, TalreTroClient.getAuthenticator());
					} else {
						connector.createOrUpdateUserInfo(csUzivatel, TalreTroClient.getAuthenticator());
					}
					if (newPass != null && !newPass.isEmpty()) {
						connector.changeUserPassword(csUzivatel.getUsername(), newPass, TalreTroClient.getAuthenticator());
					}
					return true;

				});
				caller.callMethod();
			}

			// This runs after the server call inside the transaction, so an IOException or
			// WSDaoException from re-encryption leaves resultTx false.
			aktualizujAktualnihoUzivatele(uzivatel, oldPass, newPass);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Acts only when the saved user is the logged-in user of a UctoProject, whose cached user is
	 * then replaced. Certificates are re-encrypted only when oldPass is non-null and differs from
	 * newPass. Example: "x" and "y" re-encrypt, "x" and "x" skip, and a null oldPass always skips.
	 */
	private void aktualizujAktualnihoUzivatele(Uzivatel uzivatel, String oldPass, String newPass) throws WSDaoException, IOException {
		if (getProject() instanceof UctoProject) {
			UctoProject project = (UctoProject)getProject();
			if (project.getUzivatel() != null && project.getUzivId() == uzivatel.getId()) {
				project.setUzivatel(uzivatel);

				// Prešifruj certifikata, pokud se zmenilo heslo
				if (oldPass != null && !oldPass.equals(newPass)) {
					OsCertBLImpl osCertBLImpl = null;
					OsCertCipherBLImpl osCertCipherBLImpl = null;
					try {
						// Both BLs are closed in finally, and the null checks cover a failure
						// while creating either one.
						osCertBLImpl = (OsCertBLImpl)WSBLFactory.createBL(UctoFormConstants.OSCERT_ID, getProject());
						osCertCipherBLImpl = (OsCertCipherBLImpl)WSBLFactory.createBL(UctoFormConstants.OSCERT_CIPHER_ID, getProject());
						WSFilters.WSFilter osCertFilter = WSFilters.eq("uzivatel", uzivatel.getId());
						// The filter selects this user's certificates by id, and each one is
						// re-encrypted from oldPass.
						for (OsCert osCert : osCertBLImpl.readTO(osCertFilter)) {
							try {
								// Only a wrong-password failure skips a certificate; any other
								// exception leaves the loop and propagates.
								osCertCipherBLImpl.recipherCertifikat(osCert.getId(), oldPass);
							} catch (CertificateHelper.FailPasswordCertHelperException e) {
								// Pokud se nepodaří prešifrovat, certifikát se přeskočí
							}
						}
					} finally {
						if (osCertBLImpl != null) {
							osCertBLImpl.close();
						}
						if (osCertCipherBLImpl != null) {
							osCertCipherBLImpl.close();
						}
					}

				}
			}
		}
	}

	@Override
	public void delete(Uzivatel uzivatel)
	        throws WSStaleStateException, WSDaoLocalizedException, WSDaoException {
		// Order: local data rights (deletePristupy), then the local row, then the server access. A
		// server failure arrives as WSDaoLocalizedException and leaves resultTx false.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {

			DataPravaBLImpl dataPravaBLImpl = (DataPravaBLImpl) getVoBL(UctoFormConstants.PRISTUP_ID);
			dataPravaBLImpl.deletePristupy(uzivatel);

			super.delete(uzivatel);

			// odebrání přístupu uživatele do aktuální firmy na serveru
			removeCompanyAccess(uzivatel);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Soft delete for REST API users: removes the user's data rights and company access and marks
	 * the user as deleted instead of deleting it.
	 */
	public void markRestApiUserDeleted(Uzivatel uzivatel) throws WSStaleStateException, WSDaoLocalizedException, WSDaoException {
		// The row is kept with deleted set to true, so the deleted-users filter, enabled by
		// default, hides it from filtered reads.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {

			DataPravaBLImpl dataPravaBLImpl = (DataPravaBLImpl) getVoBL(UctoFormConstants.PRISTUP_ID);
			dataPravaBLImpl.deletePristupy(uzivatel);

			// The flag must be set before super.update so that it is saved.
			uzivatel.setDeleted(true);
			super.update(uzivatel);

			removeCompanyAccess(uzivatel);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Removes only the current company's access, and only when the server knows the login; an
	 * unknown login is a no-op. A WSServerException is rewrapped with its localized message to fit
	 * the DAO-only signatures of the callers.
	 */
	private void removeCompanyAccess(final Uzivatel uzivatel) throws WSDaoLocalizedException {
		UctoProject uctoProject = (UctoProject) getProject();
		final DatabaseInfo csFirma = uctoProject.getAktualniFirma();

		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
			@Override
			public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
				if (connector.findUserInfo(uzivatel.getKod(), TalreTroClient.getAuthenticator()) != null) {
                    connector.deleteUserFromCompany(uzivatel.getKod(), csFirma, TalreTroClient.getAuthenticator());
                }
				return true;
			}
		});
		try {
			caller.callMethod();
		} catch (WSServerException exc) {
			throw new WSDaoLocalizedException(exc.getLocalizedMessage(), exc);
		}
	}

	@Override
	public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize)
	        throws WSDaoException {
		// Suggestions match on the kod and prijmeni properties.
		return findSuitableRows(text, startIndex, pageSize, "kod", "prijmeni");
	}
	
	public int findPocetAdministratoru() throws WSDaoException {
		// Counts through a UzivatelDao built on this BL's DAO.
		return new UzivatelDao(getDao()).findPocetAdministratoru();
	}

	public boolean isFiltrPlatnostiEnabled() {
		return filtrPlatnostiEnabled;
	}

	public void setFiltrPlatnostiEnabled(boolean b) {
		this.filtrPlatnostiEnabled = b;
		refreshFilterPlatnosti();
	}

	/**
	 * Keeps a user when their validity years overlap the accounting period: platiOd <= last year
	 * and platiDo >= first year. Example: for the period 2023–2023, platiOd 2020 with platiDo 2025
	 * is kept, and platiDo 2022 is dropped. With testShowNotvalidDials set the filter is removed,
	 * and with no period it stays unchanged.
	 */
	private void refreshFilterPlatnosti() {
		if (getProject() instanceof UctoProject) {
			UctoProject uctoProject = (UctoProject) getProject();
			if (uctoProject != null && uctoProject.getUcetniObdobi() != null) {
				if (isFiltrPlatnostiEnabled() && !WSUIUtil.testShowNotvalidDials) {
					int rokOd = uctoProject.getUcetniObdobiPlatiOd().get(Calendar.YEAR);
					int rokDo = uctoProject.getUcetniObdobiPlatiDo().get(Calendar.YEAR);
					WSFilters.WSFilter platiOd = WSFilters.le("platiOd", rokDo);
					WSFilters.WSFilter platiDo = WSFilters.ge("platiDo", rokOd);
					putPropertyFilter("filtrPlatnosti", WSFilters.and(platiOd, platiDo));
				} else {
					removePropertyFilter("filtrPlatnosti");
				}
			}
		}
	}

	public boolean isFilterNoSystemUsersEnabled() {
		return filterSystemUsers;
	}

	public void setFilterNoSystemUsersEnabled(boolean enabled) {
		this.filterSystemUsers = enabled;
		refreshFilterNoSystemUsers();
	}

	/**
	 * Stored under a fixed name so the same entry can be replaced or removed; when enabled, it
	 * excludes rows whose systemUser is true.
	 */
	private void refreshFilterNoSystemUsers() {
		if (isFilterNoSystemUsersEnabled()) {
			putPropertyFilter("filterNoSystemUsers", WSFilters.eq("systemUser", false));
		} else {
			removePropertyFilter("filterNoSystemUsers");
		}
	}

	public boolean isFilterNoDeletedUsersEnabled() {
		return filterDeletedUsers;
	}

	public void setFilterNoDeletedUsersEnabled(boolean enabled) {
		this.filterDeletedUsers = enabled;
		refreshFilterNoDeletedUsers();
	}

	/**
	 * Same pattern for the deleted flag set by markRestApiUserDeleted.
	 */
	private void refreshFilterNoDeletedUsers() {
		if (isFilterNoDeletedUsersEnabled()) {
			putPropertyFilter("filterNoDeletedUsers", WSFilters.eq("deleted", false));
		} else {
			removePropertyFilter("filterNoDeletedUsers");
		}
	}

	@Override
	public void setProject(WSProject project) {
		// The validity filter depends on the project's accounting period, so it is rebuilt after
		// the project changes; the other two filters do not depend on it.
		super.setProject(project);
		refreshFilterPlatnosti();
	}

	public static boolean isUcetni(Uzivatel uzivatel) {
		// Null-safe: a null user or role gives false; only the two accountant access types give
		// true.
		String pristupK = uzivatel != null && uzivatel.getRole() != null ? uzivatel.getRole().getPristupK() : null;
		return "typPrav.ucetni".equals(pristupK) || "typPrav.mzdovyUcetni".equals(pristupK);
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		// systemUser and deleted are always hidden, while hasCompanyAccess is hidden only in GUI
		// projects.
		Set<String> visibleProps = super.createDefaultVisibleProperties();
		visibleProps.remove("systemUser");
		visibleProps.remove("deleted");

        boolean guiProject = isGuiProject();
		if (guiProject) {
			visibleProps.remove("hasCompanyAccess");
		}
		return visibleProps;
	}

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // A new map on each call, marking the contact and address fields as personal (OSOBNI).
        Map<String, GdprFieldType> fields = new HashMap<String, GdprFieldType>();
        fields.put("prijmeni", GdprFieldType.OSOBNI);
        fields.put("jmeno", GdprFieldType.OSOBNI);
        fields.put("tel", GdprFieldType.OSOBNI);
        fields.put("mobil", GdprFieldType.OSOBNI);
        fields.put("fax", GdprFieldType.OSOBNI);
        fields.put("email", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);

        return fields;
    }

    @Override
    public void validate(Uzivatel uziv) throws WSValidationException, WSDaoException {
		// The saved version is read in a new session, so the old kod reflects the database and not
		// in-memory edits; new records have none.
		Uzivatel oldUziv = uziv.isPersistent() ? getSavedVoFromNewSession(uziv) : null;
		super.validate(uziv);
		// The final true marks a full validation, as opposed to the per-field check in postValKod.
		validateUserKod(uziv, oldUziv != null ? oldUziv.getKod() : null, uziv.getKod(), true);
	}

	public void postValKod(Uzivatel uzivatel, WSPropertyState oldPropState, WSPropertyState newPropState)
	        throws WSValidationException {
		// Runs after the kod property is edited and compares the old and new property values.
		String oldKod = oldPropState.stringValue();
		String newKod = newPropState.stringValue();
		validateUserKod(uzivatel, oldKod, newKod, false);
	}

	private void validateUserKod(Uzivatel uzivatel, String oldKod, String newKod, boolean bValidation) throws WSValidationException {
		// A new record gets an empty old code and a database uniqueness check; a persistent record
		// is checked without the database.
		boolean checkOldKod = uzivatel.isPersistent();
		if (!checkOldKod) {
			oldKod = "";
		}
		boolean checkDB = !uzivatel.isPersistent();
		String errorName = validateUserName(oldKod, newKod, checkDB);

        String msg = null;
        int severity = WSValidationConstants.ERROR_SEVERITY;
		// In API projects a taken login becomes a warning with its own message; any other
		// non-blank error name becomes the message key, and a blank one leaves msg null.
		if ("uzivatelLoginObsazen".equals(errorName) && isApiProject()) {
			msg = getMessage("uzivatelLoginObsazenApi", "Uživatel s tímto přihlašovacím jménem je již v seznamu uživatelů uveden.", new Object[]{newKod});
            severity = WSValidationConstants.WARNING_SEVERITY;
		}
        if (StringUtils.isEmpty(msg) && StringUtils.isNotBlank(errorName)) {
            msg = getMessage(errorName, "Zadané uživatelské jméno není v pořádku.", new Object[]{newKod});
		}
		finishValidation("kod", msg, bValidation, severity);
	}

	/**
	 * Static variant: no BL instance, no database check and an empty old name, so only the name's
	 * own rules apply.
	 */
	public static String validateUserName(String newUserName) {
		String oldUserName = "";
		boolean checkDB = false;
		UzivatelBLImpl voBL = null;
		UsernameValidation validation = new UsernameValidation(voBL);
		return validation.validate(oldUserName, newUserName, checkDB);
	}

	public String validateUserName(String oldUserName, String newUserName, boolean checkDB) {
		// Instance variant, which lets UsernameValidation consult this BL when checkDB is true.
		UsernameValidation validation = new UsernameValidation(this);
		return validation.validate(oldUserName, newUserName, checkDB);
	}

	@Override
	public Uzivatel cloneVo(Uzivatel sourceVo) throws WSBusinessException {
		Uzivatel vo = super.cloneVo(sourceVo);
		// The copy must not carry the source's database user name.
		vo.setDbUserName(null);
		return vo;
	}

	/**
	 * Checks permission first, then takes all server users (manageAll) or only those from the
	 * logged user's companies. It then drops users with the wrong license group and users already
	 * present here with access.
	 */
	public List<UserInfo> getOtherUsersFromCS(UserInfo loggedUser) throws WSBusinessException, WSServerException {
		if ( !canAddUserFromOtherCompany() ) {
			throw new WSBusinessException(getMessage("pridatUzivateleNepovoleno", "Přidávat uživatele není povoleno."));
		}

		List<UserInfo> allVisibleUsersFromCS;
		if (loggedUser.isManageAll()) {
			allVisibleUsersFromCS = CsUzivatelHelper.findAll();
		} else {
			allVisibleUsersFromCS = CsUzivatelHelper.findAllFromMyCompanies();
		}

		List<UserInfo> usersWithCorrectLicenseGroup = removeUsersWithWrongLicenseGroup(loggedUser, allVisibleUsersFromCS);
		List<UserInfo> uzivateleCS = removeAllLocalUsers(this, usersWithCorrectLicenseGroup);
		return uzivateleCS;
	}

	/**
	 * Keeps users whose license group is the company's group, or the default group when the logged
	 * user is in the default group. Example: company group A, default D and the logged user in D
	 * keep users from A and D; a logged user in A keeps only A.
	 */
	private List<UserInfo> removeUsersWithWrongLicenseGroup(UserInfo loggedUser, List<UserInfo> users) throws WSServerException {
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", (connector) ->
			connector.findDatabaseInfo(getProject().getAktualniFirma().getDbNazev(), TalreTroClient.getAuthenticator()));
		DatabaseInfo currentCompanyDbInfo = (DatabaseInfo) caller.callMethod();
		OpaqueId companyLicenseGroupId = currentCompanyDbInfo.getLicenseGroup();
		OpaqueId defaultLicenseGroupId = CsUzivatelHelper.findDefaultLicenseGroup();
		boolean isLoggedUserInDefaultGroup = loggedUser.getLicenseGroup() != null
				&& loggedUser.getLicenseGroup().equals(defaultLicenseGroupId);

		return users.stream().filter( userInfo ->
			userInfo.getLicenseGroup() != null &&
			(
				userInfo.getLicenseGroup().equals(companyLicenseGroupId)
				|| (
					isLoggedUserInDefaultGroup
					&& userInfo.getLicenseGroup().equals(defaultLicenseGroupId)
				)
			)
		).collect(Collectors.toList());
	}

	/**
	 * Mutates and returns the given list, removing each server user that exists locally by kod and
	 * already has an access record for the current company's database. Local users without that
	 * access stay listed, so they can be granted it again.
	 */
	private List<UserInfo> removeAllLocalUsers(UzivatelBLImpl uzivatelBLImpl, List<UserInfo> uzivateleCS)
	        throws WSDaoException, WSServerException {
		List<Uzivatel> uzivateleFirma = uzivatelBLImpl.readAll();
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", (connector) ->
                connector.listAccessInfo(TalreTroClient.getAuthenticator()));
		Map<String, List<AccessInfo>> accessInfoMap = (Map<String, List<AccessInfo>>) caller.callMethod();
		String aktualniFirmaDbNazev = getProject().getAktualniFirma().getDbNazev();
		for (Uzivatel iUzivatel : uzivateleFirma) {
			UserInfo onCsUzivatel = getUzivatel(uzivateleCS, iUzivatel.getKod());
			if (onCsUzivatel != null && accessInfoMap.get(iUzivatel.getKod()) != null
					&& accessInfoMap.get(iUzivatel.getKod()).stream()
							.anyMatch(accessInfo -> accessInfo.getDbNazev().equals(aktualniFirmaDbNazev))) {
                uzivateleCS.remove(onCsUzivatel);
            }

		}
		return uzivateleCS;
	}

    /**
     * Exact username match; returns the first hit or null.
     */
    private UserInfo getUzivatel(List<UserInfo> uzivatele, String name){
        for (UserInfo iUziv: uzivatele){
            if (iUziv.getUsername().equals(name))
                return iUziv;
        }
        return null;
    }


    /**
	 * Prida stávajícího WS uživatele z jiné firmy do aktuální firmy. Pokud uživatel
	 * v aktuální firmě neexistuje, tak nejdríve vytvoreni uzivatele v aktuální projektu.
	 */
	public Uzivatel addUserToCurrentCompany(final UserInfo csUzivatel) throws WSBusinessException, WSServerException  {

		// A null profile returns null before any permission check.
		if (csUzivatel == null) {
            return null;
        }
		if ( !canAddUserFromOtherCompany() ) {
			throw new WSBusinessException(getMessage("pridatUzivateleNepovoleno", "Přidávat uživatele není povoleno."));
		}

		// kontrola povinného registračního e-mailu podle typu uživatele
		if (NamedUserType.isRegistrationEmailMissing(csUzivatel.getUserType(), csUzivatel.getEmail())) {
			throw new WSBusinessException(isApiProject()
				? getMessage("registrationEmailRequiredApi",
						"Uživatel typu NORMAL a READ_ONLY musí mít vyplněný registrační e-mail. "
						+ "Registrační e-mail slouží k obnovení zapomenutého hesla uživatele. "
						+ "Typy REST_API a AUTOMATIC registrační e-mail nevyžadují.")
				: getMessage("registrationEmailRequired",
						"Registrační e-mail je povinný. Slouží k obnovení zapomenutého hesla uživatele."));
		}

		// For an existing local user only the server access is granted, and the local record is
		// left as it is.
		Uzivatel existingUzivatel = findByCode(csUzivatel.getUsername());
		if (existingUzivatel != null) {
			DatabaseInfo csFirma = getProject().getAktualniFirma();
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", (connector) -> {
				connector.createUsersWithAccess(
				        Collections.singletonList(csUzivatel), csFirma, TalreTroClient.getAuthenticator());
				return true;
			});
			caller.callMethod();
			return existingUzivatel;
		}

		Uzivatel newUzivatel = new Uzivatel();
		// Defaults are applied first, so the kod and role set next are not overwritten by them.
		initNewVoDefaults(newUzivatel);
		newUzivatel.setKod(csUzivatel.getUsername());

		// pokud UserInfo nepřepisuje roli nebo role neexistuje, nastaví se standardní role uživatele
		RoleBLImpl roleBL = (RoleBLImpl) getVoBL(UctoFormConstants.ROLE_ID);
		Role role = null;
		// The server's default role is used only with the override flag; a missing role falls back
		// to the standard user role.
		if (csUzivatel.isOverrideRole()) {
			role = roleBL.findByCode(csUzivatel.getDefaultRole());
		}
		if (role == null) {
			role = roleBL.findStandardRole("typPrav.uzivatel");
		}
		newUzivatel.setRole(role);

		// založení zaměstnance i na serveru
		create(newUzivatel, true, (String)null);
		return newUzivatel;
	}

	/**
	 * Pokud má uživatel na serveru výchozí roli s příznakem přepsání a ta se liší od jeho
	 * aktuální role, nastaví mu ji a uživatele uloží.
	 */
	public void overrideRoleIfRequired(Uzivatel uzivatel, UserInfo userInfo) throws WSBusinessException {
        // Acts only when the override flag is set, the default role is non-blank and it differs
        // from the current role code; an unknown role code is silently ignored.
        if (userInfo.isOverrideRole()
                && StringUtils.isNotBlank(userInfo.getDefaultRole())
                && !uzivatel.getRole().getKod().equals(userInfo.getDefaultRole())) {
			RoleBLImpl roleBL = (RoleBLImpl) getVoBL(UctoFormConstants.ROLE_ID);
			Role defaultRole = roleBL.findByCode(userInfo.getDefaultRole());
			if (defaultRole != null) {
				changeUserRoleAndRights(uzivatel, userInfo, defaultRole);
				try {
					// csChange false means no server call, and the null passwords skip certificate
					// re-encryption.
					update(uzivatel, userInfo, false, null, null);
				} catch (IOException | WSServerException e) {
					LOG.error("Nepodařilo se přepsat roli uživatele.", e);
					throw new WSBusinessException(getMessage("uzivatelNelzeZmenit", "Nepodařilo se změnit uživatele."));
				}
			}
		}

	}

	/**
	 * Zjistí, jestli existuje uzivatel s kodem userInfo, pokud ne, tak ho vytvoří
	 * a nastaví mu prava.
	 */
	public Uzivatel loadUzivatelProVstupDoFirmy(UserInfo userInfo, DatabaseInfo companyDatabaseInfo,
												boolean restoringCompany) throws WSBusinessException, WSServerException {
        LOG.debug("loadUzivatelProVstupDoFirmy({}, {}, {})", userInfo, companyDatabaseInfo, restoringCompany);
		// An existing user first gets any role override from the server profile.
		Uzivatel uzivatel = findByCode(userInfo.getUsername());
        if (uzivatel != null) {
            overrideRoleIfRequired(uzivatel, userInfo);
		}

		// uživatel ve firmě neexistuje - založí se jen pro manageAll nebo při obnově firmy
		if(uzivatel == null && (userInfo.isManageAll() || restoringCompany)) {
			uzivatel = new Uzivatel();
			uzivatel.setKod(userInfo.getUsername());

			RoleBLImpl roleBL = (RoleBLImpl) getVoBL(UctoFormConstants.ROLE_ID);
			Role role = null;
			if (userInfo.getDefaultRole() != null) {
				role = roleBL.findByCode(userInfo.getDefaultRole());
				if (role == null) {
					LOG.info("User defaultRole '{}' doesn't exist, ADMIN will be set instead", userInfo.getDefaultRole());
				} else if (restoringCompany) {
					if (!"typPrav.admin".equals(role.getPristupK())) {
						// při obnově firmy se výchozí role použije jen, pokud je to role administrátora
						role = null;
						userInfo.setDefaultRole(null);
					}
				}
			}
			if (role == null) {
				role = roleBL.findStandardRole("typPrav.admin");
			}

			changeUserRoleAndRights(uzivatel, userInfo, role);

			// Personal details are copied from the server profile.
			uzivatel.setJmeno(userInfo.getGivenName());
			uzivatel.setPrijmeni(userInfo.getFamilyName());
			uzivatel.setEmail(userInfo.getEmail());
			uzivatel.setMobil(userInfo.getMobile());
			uzivatel.setSystemUser(userInfo.isSystemUser());

			// Access goes to the given database rather than the project's current company; the
			// user is then read back by code.
			create(uzivatel, companyDatabaseInfo);
			uzivatel = findByCode(userInfo.getUsername());
		} else if (uzivatel != null && userInfo.isManageAll()) {
			// Pokud uzivatel existuje a je manageAll mel by mít založený přístup do aktuální databáze
			AccessInfo existingAccess = CsPristupHelper.findPristup(userInfo, companyDatabaseInfo);
			if (existingAccess == null) {
                CsPristupHelper.createOrUpdatePristup(userInfo, companyDatabaseInfo, true, ConnectionType.RW);
            }
		}

		return uzivatel;
	}
	
	/**
	 * Nastaví uživateli novou roli včetně práv, která s ní souvisí (právo zamykat, právo přidávat
	 * uživatele). Uživatele neukládá.
	 * 
	 * @param uzivatel změněný uživatel (nikoli jeho kopie)
	 * @param userInfo UserInfo změněného uživatele
	 * @param role nová role uživatele
	 */
	public void changeUserRoleAndRights(Uzivatel uzivatel, UserInfo userInfo, Role role) {
		// Lock right goes to admin and accountant roles, and addUser mirrors the server createUser
		// right; nothing is saved here.
		uzivatel.setRole(role);
        uzivatel.setPravoZamykat(shouldHaveRightToLock(role));
		uzivatel.setAddUser(userInfo.isCreateUser());
	}

    private static boolean shouldHaveRightToLock(Role role) {
        return "typPrav.admin".equals(role.getPristupK()) || "typPrav.ucetni".equals(role.getPristupK());
    }
    
    /**
     * Zjistí, zda lze uživateli změnit roli. Vlastní roli změnit nelze. Pokud má uživatel na serveru
     * roli s příznakem přepsání, lze ji změnit jen přihlášeným uživatelem s právy manageAll a createUser.
     */
    public boolean canUpdateRoleForUser(Uzivatel uzivatel) throws WSBusinessException {

        // With no local logged user the change is allowed, and a user can never change their own
        // role. New records are always allowed. A persistent record is allowed unless its server
        // profile has the override flag, in which case only a manageAll and createUser user may
        // change it. Server errors are wrapped as business exceptions.
        Uzivatel loggedUser = getUctoProject().getUzivatel();
        if (loggedUser == null) {
            return true;
        }
        
        if (loggedUser.getId() == uzivatel.getId()) {
            return false;
        }
        
        try {
            if (!uzivatel.isPersistent()) {
                return true;
            } else {
                UserInfo updatedUserInfo = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
                UserInfo loggedUserInfo = getUctoProject().getLoggedUserInfo();
                if (updatedUserInfo == null || !updatedUserInfo.isOverrideRole()) {
                    return true;
                } else {
                    if (loggedUserInfo.isManageAll() && loggedUserInfo.isCreateUser()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (WSServerException e) {
            throw new WSBusinessException(e);
        }
    }

	public boolean hasCompanyAccess(Uzivatel uzivatel) throws WSServerException {
		// Returns false for a blank kod or an unknown server login; otherwise true only when an
		// access record exists for the current company.
		DatabaseInfo csFirma = getProject().getAktualniFirma();
		String kod = uzivatel.getKod();
		if (kod == null || kod.isEmpty()) {
			return false;
		}
		UserInfo csUzivatel = CsUzivatelHelper.findUzivatelByLogin(kod);
		if (csUzivatel == null) {
			return false;
		}
		return CsPristupHelper.findPristup(csUzivatel, csFirma) != null;
	}

}
