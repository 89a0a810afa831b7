/*
 * Imports user (Uzivatel) records from XML, including the "udalosti" event set, and saves each one
 * through an action that also writes the user account record (UserInfo) looked up by login.
 * buildPersisterItemAction normalizes the login and email and reads the password, passwordAgain,
 * oldPassword, registrationEmail and userType nodes. When the project is an UctoProject it runs
 * the create, password and own-role checks, then applies the registration-email rules. It returns
 * an anonymous saving action whose create and update call UzivatelBLImpl with the prepared
 * UserInfo and password. Checked server and XML exceptions from these steps are rethrown as
 * WSBusinessException.
 */
package cz.talretro.service.importer;

import cz.talretro.WSApplicationException;
import cz.talretro.api.NamedUserType;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EnabledAuthAbilities;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class UzivatelXmlImporter extends UctoXmlImporter<Uzivatel> {

	private static final Logger LOG = LoggerFactory
			.getLogger(UzivatelXmlImporter.class);

	public UzivatelXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}

	/**
	 * Holds the user's kod as it was before parsing; beforeParse overwrites it for each item.
	 */
	private String puvodniPrihlasovaciJmeno = null;

	@Override
	protected void beforeParse(Element voElem, Uzivatel valueObject) {
		puvodniPrihlasovaciJmeno = valueObject.getKod();
	}

	@Override
	protected ImportSaver.ItemForPersister<Uzivatel> parseAction(String action,
			Uzivatel valueObject) throws WSBusinessException {
		// Deletion is refused when the current user-management mechanism does not allow it; every
		// other action goes to the base class.
		if ("delete".equals(action) && !(EnabledAuthAbilities.deleteUser())) {
			throw new WSBusinessException(getVoBL().getMessage(
					"nelzeOdstranitUzivatele",
					"Aktuální mechanismus pro správu uživatelů nedovoluje odstraňovat uživatele."));
		}
		return super.parseAction(action, valueObject);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// The event set is added, and deleted, dbUserName and hasCompanyAccess are removed, so
		// these three are never taken from the XML.
		result.add("udalosti");
		result.remove("deleted");
		result.remove("dbUserName");
		result.remove("hasCompanyAccess");
	}

	@Override
	public XmlImporter createSetXmlImporter(final Uzivatel masterVo,
			final String propertyName, final WSValueObjectBLImpl setVoBL)
			throws WSBusinessException {
		// Events get their own importer bound to this user through setOsoba; other sets use the
		// base importer.
		if ("udalosti".equals(propertyName)) {
			AdrUdalostXmlImporter<AdrUdalost> udalostImporter = new AdrUdalostXmlImporter<AdrUdalost>(setVoBL, ctx);
			udalostImporter.setOsoba(masterVo);
			return (XmlImporter) udalostImporter;
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("udalosti".equals(propertyName)) {
			// The event BL is looked up by the form id ADR_ADR_UDA_ID.
			return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.ADR_ADR_UDA_ID);
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}

	@Override
	protected void importSet(Uzivatel masterVo, String propertyName,
			Element itemElement) throws WSBusinessException {
		if ("udalosti".equals(propertyName)) {
			WSValueObjectBLImpl udalostBL = getVoBLForSet(propertyName);
			// The current items are the events whose osoby contain this user; the HashSet drops
			// duplicate rows before importSetFromOtherSide compares them with the XML.
			WSFilters.WSFilter filter = WSFilters.inElements("osoby", masterVo);
			Set<AdrUdalost> polozky = new HashSet<AdrUdalost>(udalostBL.readTO(filter, false));
			importSetFromOtherSide(itemElement, masterVo, propertyName, udalostBL, polozky);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	protected ImportSaver.PersisterItemAction buildPersisterItemAction(Element voElem,
			Uzivatel valueObject) throws WSBusinessException {
		// Wraps the checked XML and server exceptions so that callers see only
		// WSBusinessException.
		try {
			return doBuildPersisterItemAction(voElem, valueObject);
		} catch (WSXMLUncorrectException | WSServerException e) {
			throw new WSBusinessException(e);
		}
	}

	private ImportSaver.PersisterItemAction doBuildPersisterItemAction(Element voElem,
			Uzivatel valueObject) throws WSBusinessException,
			WSXMLUncorrectException, WSServerException {
		// Login is trimmed, turned to null when blank and lowercased, e.g. "  Novak " becomes
		// "novak"; email becomes "" when null and is lowercased.
		valueObject.setKod(StringUtils.lowerCase(StringUtils
				.trimToNull(valueObject.getKod())));

		valueObject.setEmail(StringUtils.trimToEmpty(valueObject.getEmail())
				.toLowerCase(Locale.ROOT));

		final String login = valueObject.getKod();
		// A null node result counts as "not given"; registrationEmailSpecified depends on this, so
		// an empty registration email still counts as given and is stored as null.
		final String password = getNodeContent(voElem, Uzivatel.class, "password");
		final String passwordAgain = getNodeContent(voElem, Uzivatel.class, "passwordAgain");
		final String oldPassword = getNodeContent(voElem, Uzivatel.class, "oldPassword");
		final String rawRegistrationEmail = getNodeContent(voElem, Uzivatel.class, "registrationEmail");

		// Looks up an existing account by the normalized login; null means no account exists yet.
		UserInfo existingUserInfo = CsUzivatelHelper.findUzivatelByLogin(login);

		final boolean registrationEmailSpecified = (rawRegistrationEmail != null);
		final String registrationEmail = WSStringUtils.trimToNull(rawRegistrationEmail);

		// These checks cast project() to UctoProject, so they run only for that project type.
		if (project() instanceof UctoProject) {
			checkCreateUser(valueObject, existingUserInfo);
			checkPassword(valueObject, password, passwordAgain, oldPassword, existingUserInfo);
			checkChangeRoleForSelf(valueObject);
		}
		if (registrationEmailSpecified) {
			checkRegistrationEmail(registrationEmail);
		}

		// A user type is read only for new users; a persistent user keeps its current type.
		final NamedUserType requestedUserType = valueObject.isPersistent()
				? null
				: NamedUserType.fromString(getNodeContent(voElem, Uzivatel.class, "userType"),
				new UctoBundleAccessorImpl(logika().getBundle()));

		final boolean registrationEmailRejected;
		// For an existing user, the email is rejected only when it is given, an account exists and
		// NamedUserType says the new value removes a required email. For a new user, an existing
		// account's own type and email decide; otherwise the requested type and the given email
		// decide.
		if (valueObject.isPersistent()) {
			registrationEmailRejected = (registrationEmailSpecified && existingUserInfo != null &&
					// odmítnuto pokud mám odstranit registrační e-mail
					NamedUserType.isRegistrationEmailRemoved(existingUserInfo.getUserType(),
							existingUserInfo.getEmail(), registrationEmail));
		} else {
			if (existingUserInfo != null) {
				registrationEmailRejected = NamedUserType.isRegistrationEmailMissing(
						existingUserInfo.getUserType(), existingUserInfo.getEmail());
			} else {
				registrationEmailRejected = NamedUserType.isRegistrationEmailMissing(
						requestedUserType, registrationEmail);
			}
		}
		if (registrationEmailRejected) {
			throw new WSBusinessException(logika().getMessage(
					"registrationEmailRequiredApi",
					"Uživatel typu NORMAL a READ_ONLY musí mít vyplněný registrační e-mail. "
							+ "Registrační e-mail slouží k obnovení zapomenutého hesla uživatele. "
							+ "Typy REST_API a AUTOMATIC registrační e-mail nevyžadují."));

		}

		// The returned action captures the final values computed above, so the save uses exactly
		// what was validated.
		return new ImportSaver.PersisterItemSavingAction() {
			public void create(WSValueObjectBL voBL, WSValueObject valueObject)
					throws WSBusinessException {
				try {
					// A new account gets the login, the current company's license group, the
					// registration email (which may be null) and the requested type when there is
					// one.
					UserInfo userInfo = newUserInfo(login);
					userInfo.setEmail(registrationEmail);
					if (requestedUserType != null) {
						userInfo.setUserType(requestedUserType);
					}
					((UzivatelBLImpl) voBL).create((Uzivatel) valueObject, true, userInfo, password);
				} catch (WSServerException e) {
					// The stack trace is logged only when its cause is judged useful; callers
					// always get a business exception with just the message.
					if (WSApplicationException.isStackTraceUseful(e.getCause())) {
						LOG.error("User create failed:", e);
					}
					throw new WSBusinessException(e.getMessage());
				}
			}

			protected void update(WSValueObjectBL voBL, WSValueObject valueObject) throws WSBusinessException {
				try {
					boolean csChange = false;

					UserInfo userInfo;
					// existingUserInfo comes from build time; when an account existed then, it is
					// read again by login so the update works on current data.
					if (existingUserInfo == null) {
						// nový uživatel
						userInfo = newUserInfo(login);
					} else {
						// editace uživatele
						userInfo = CsUzivatelHelper.findUzivatelByLogin(login);
					}

					// csChange records whether the account record must be written as well; the
					// email, a role change or a new password sets it.
					if (registrationEmailSpecified) {
						userInfo.setEmail(registrationEmail);
						csChange = true;
					}

					// The role code is copied into the account only if the role changed and the
					// account overrides its role.
					if (isChangedAny("role") && userInfo.isOverrideRole()) {
						userInfo.setDefaultRole(((Uzivatel) valueObject).getRole().getKod());
						csChange = true;
					}

					// A new password forces an account write; oldPassword is passed only in that
					// case and is null otherwise.
					if (StringUtils.isNotBlank(password)) {
						// změna hesla
						csChange = true;
					}

					((UzivatelBLImpl) voBL).update((Uzivatel) valueObject, userInfo, csChange,
							StringUtils.isNotBlank(password) ? oldPassword : null, password);
				} catch (WSServerException | IOException e) {
					if (WSApplicationException.isStackTraceUseful(e.getCause())) {
						LOG.error("User update failed:", e);
					}
					throw new WSBusinessException(e.getMessage());
				}
			}
		};
	}

	/**
	 * Builds a fresh account record for the login, with the license group of the current company.
	 */
	private UserInfo newUserInfo(String login) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUsername(login);
		userInfo.setLicenseGroup(project().getAktualniFirma().getLicenseGroup());
		return userInfo;
	}

	/**
	 * Applies only to new users. Reusing an existing account needs canAddUserFromOtherCompany and,
	 * unless the logged user manages everything, the login must appear among the users of the
	 * logged user's companies. A completely new account needs canCreateNewCsUser.
	 */
	private void checkCreateUser(Uzivatel uzivatel, UserInfo existingUserInfo) throws WSServerException,
			WSBusinessException {
		UctoProject uctoProject = (UctoProject) project();
		UserInfo loggedUserInfo = uctoProject.getLoggedUserInfo();

		if (!uzivatel.isPersistent()) {
			if (!(EnabledAuthAbilities.createUser())) {
				throw new WSBusinessException(getVoBL().getMessage(
						"nelzePridatUzivatele",
						"Aktuální mechanismus pro správu uživatelů nedovoluje přidávat uživatele."));
			}

			boolean canCreateUser = false;
			if (existingUserInfo != null) { // založení uživatele ze seznamu zdrojových uživatelů
				canCreateUser = ((UzivatelBLImpl) logika()).canAddUserFromOtherCompany();

				if (canCreateUser && !loggedUserInfo.isManageAll()) {
					// více filial a nejsem řídící jen uživatele z mých filiál
					boolean found = false;

					List<UserInfo> possibleUsers = CsUzivatelHelper.findAllFromMyCompanies();
					// Exact, case-sensitive username match; the loop stops at the first hit.
					for (UserInfo possibleUser : possibleUsers) {
						if (possibleUser.getUsername().equals(existingUserInfo.getUsername())) {
							found = true;
							break;
						}
					}
					canCreateUser = found;
				}
			} else {
				// nový uživatel
				canCreateUser = ((UzivatelBLImpl) logika()).canCreateNewCsUser();
			}

			if (!canCreateUser) {
				throw new WSBusinessException(getVoBL().getMessage("pridatUzivateleNepovoleno",
						"Přidávat uživatele není povoleno."));
			}
		}
	}

	/**
	 * Does nothing when both password fields are blank. Otherwise it checks, in order: the
	 * mechanism allows password changes, then rights and the old password (persistent users only),
	 * then that both entries match, then minimum length, then quality.
	 */
	private void checkPassword(Uzivatel uzivatel, String password, String passwordAgain, String oldPassword,
			UserInfo existingUserInfo) throws WSBusinessException, WSServerException {
		UctoProject uctoProject = (UctoProject) project();
		UserInfo loggedUserInfo = uctoProject.getLoggedUserInfo();
		UzivatelBLImpl voBL = (UzivatelBLImpl) logika();

		if (!(WSValidationUtil.isBlank(password) && WSValidationUtil.isBlank(passwordAgain))) {

			if (!(EnabledAuthAbilities.changePassword())) {
				throw new WSBusinessException(logika().getMessage(
						"nelzeMenitHeslo",
						"Aktuální mechanismus pro správu uživatelů nedovoluje měnit heslo."));
			}

			if (uzivatel.isPersistent()) {
				boolean mohuMenitHeslo;

				if (existingUserInfo != null) {
					// With an existing account, the right to change that user's password decides;
					// without one, the right to create a new account decides.
					mohuMenitHeslo = voBL.canChangeUsersPassword(uzivatel.getKod());
				} else {
					mohuMenitHeslo = voBL.canCreateNewCsUser();
				}

				if (!mohuMenitHeslo) {
					throw new WSBusinessException(logika().getMessage(
							"menitHesloNepovoleno", "Nemáte oprávnění měnit heslo."));
				}

				// kontrola starého hesla pro vlastního uživatele
				if (uzivatel.getKod().equalsIgnoreCase(loggedUserInfo.getUsername())) {

					// Changing one's own password needs the old one. Only null is rejected here;
					// any other value, even empty, goes to verification.
					if (oldPassword == null) {
						throw new WSBusinessException(logika().getMessage(
								"chybiPuvodniHeslo", "Je nutné zadat původní heslo."));
					}

					Boolean checkPassword = voBL.verifyPrevPasswordForChange(
							uzivatel.getKod(), oldPassword);

					if (!checkPassword) {
						throw new WSBusinessException(logika().getMessage(
								"chybnePuvodniHeslo",
								"Zadané původní heslo je není správně."));
					}
				}
			}

			// kontrola password validity
			if (!WSValidationUtil.equals(password, passwordAgain)) {
				// The two entries must be equal before length and quality are checked.
				String errMsg = logika().getMessage("uzivatelENeshodnaHesla",
						"Zadané heslo a jeho opětovné zadání se neshoduje.");
				throw new WSBusinessException(errMsg);
			}

			// The minimum length comes from the "heslo" validation setting; for example, with a
			// minimum of 8, a 6-character password is rejected here.
			WSValSetting passwordValSetting = logika().getValidationSetting("heslo");
			if (!WSValidationUtil.hasMinimumLength(password, passwordValSetting.getMinLength())) {
				String errMsg = logika().getMessage("uzivatelEKratkeHeslo",
						"Zadané heslo musí být alespoň %p znaků dlouhé.",
						new Object[] { String.valueOf(passwordValSetting.getMinLength()) });
				throw new WSBusinessException(errMsg);
			}

			// A quality score of 0 rejects the password; the score also takes the user's jmeno
			// into account.
			int quality = UzivatelBLImpl.verifyPasswordQuality(uzivatel.getJmeno(), password, false);
			if (quality == 0) {
				String errMsg = logika().getMessage("uzivatelESlabeHeslo",
						"Zvolené heslo má nízkou kvalitu. Musí mít alespoň %p znaků. Použijte znaky, " +
								"čísla a speciální znaky a nepoužívejte slovníková hesla.",
						new Object[] { String.valueOf(passwordValSetting.getMinLength()) });
				throw new WSBusinessException(errMsg);
			}
		}
	}

	/**
	 * Rejects the item when the edited user is the logged-in user and its role differs from the
	 * current one.
	 */
	private void checkChangeRoleForSelf(Uzivatel uzivatel) throws WSBusinessException {
		UctoProject uctoProject = (UctoProject) project();
		Uzivatel actualUzivatel = uctoProject.getUzivatel();

		// kontrola změna vlastní role u vlastního uživatele
		if (actualUzivatel.getId() == uzivatel.getId()
				&& !actualUzivatel.getRole().equals(uzivatel.getRole())) {
			String errMsg = logika().getMessage("uzivatelENemaPravaMenitOpravneni",
					"Nemáte práva měnit sobě oprávnění.");
			throw new WSBusinessException(errMsg);
		}
	}

	private void checkRegistrationEmail(String registrationEmail) throws WSBusinessException {
		// A blank email passes; only a non-blank value must be a valid address.
		if (StringUtils.isNotBlank(registrationEmail) && !WSValidationUtil.isValidEmail(registrationEmail)) {
			final String errorMessage = logika().getMessage(
					"incorrectEmailType", "Zadejte prosím registrační e-mail ve formátu: email@domena.cz");
			throw new WSBusinessException(errorMessage);
		}
	}

	/**
	 * Always returns true for this importer.
	 */
	protected boolean isAccessorSupported() {
		return true;
	}

}
