/*
 * Edits one user in a Swing form and keeps two records in step: the local user value object and
 * its account on the central server, held in csUzivatel. When a user is bound, the property-change
 * listener clones the value object and looks the account up by login code. It then enables the
 * password, two-phase, block and override-role controls, and refreshCentralServerFields copies the
 * server values into the fields. On save, preSave runs validations and confirmations in a fixed
 * order and stops at the first failure. insertVo or updateVo then builds a UserInfo from the
 * fields and hands both records to the user business layer together. The saveToCs flag and the
 * user-type listener mark changes that exist only on the server.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.AppConstants;
import cz.talretro.api.NamedUserType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.exception.WSUserEmailDuplicatedException;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.w.impl.DataPravaBLImpl;
import cz.talretro.service.w.impl.RoleBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.KontaktE;
import cz.talretro.uiswing.form.cs.PravaServeruDialog;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.license.License;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro editaci u\u017eivatele
 */
@SuppressWarnings("squid:S1192")
public class UzivatelEB extends UctoFormEB<Uzivatel> {
	private static final Logger LOG = LoggerFactory.getLogger(UzivatelEB.class);

	/**
	 * Clone of the bound value object, refreshed on every binding. It serves as the reference for
	 * id and login comparisons, for isVoEditable, and for the server lookup in postRefreshVo, so
	 * it can differ from getVo() while the user edits.
	 */
	private Uzivatel uzivatel;
	/**
	 * U\u017eivatelsk\u00fd \u00fa\u010det na centr\u00e1ln\u00edm serveru (m\u016f\u017ee b\u00fdt {@code null}).
	 */
	private UserInfo csUzivatel;
	/**
	 * V\u00fdchoz\u00ed licen\u010dn\u00ed skupina, na\u010d\u00edt\u00e1 se a\u017e p\u0159i prvn\u00ed pot\u0159eb\u011b.
	 */
	private OpaqueId defaultLicenseGroup;
	/**
	 * Udává, zda se mají změny uložit na centrální server.
	 */
	private boolean saveToCs = false;

	/**
	 * Pro povolení vytvoření uživatelského účtu na central server.
	 */
	private boolean createOnCs = false;
	/**
	 * Uživatel nebyl na centrálním serveru nalezen a nelze ho tam vytvořit.
	 */
	private boolean cannotSaveToCs = false;

	/**
	 * Mapa klíčů lokalizace na typy pojmenovaných uživatelů.
	 */
	private Map<String, NamedUserType> namedUserTypesMap;
	/**
	 * Mapa viditelných typů pojmenovaných uživatelů na číselníkový item. Slouží k aktualizaci položky v comboboxu při změně typu.
	 */
	private Map<String, WSLokCiselnik> visibleNamedUserTypesLcMap;
	/**
	 * Mapa neviditelných typů pojmenovaných uživatelů na číselníkový item. Slouží k aktualizaci položky v comboboxu při změně typu.
	 */
	private Map<String, WSLokCiselnik> invisibleNamedUserTypesLcMap;
	/**
	 * Listener položky číselníku typů uživatelů
	 */
	private ActionListener userTypeActionListener;

	/**
	 * Bound to the "addUser" property of the master record in postInitComponents, like the other
	 * bound inputs below.
	 */
	private WSCheckBox addUserCH;

	private JPanel adresaPN;
	/**
	 * Offered only for the NORMAL and READ_ONLY user types. Checking it triggers a license check
	 * that can uncheck it again.
	 */
	private WSCheckBox apiAccessEnabledCH;
	/**
	 * Its label switches between the "blockUser" and "unblockUser" texts to match the blocked
	 * state of the server account.
	 */
	private WSButton blockOrUnblockUserBT;
	private JPanel bodyPN;
	private JPanel buttonsPN;
	private WSButton dataPravaBT;
	private WSLabel emailLB;
	private WSTextField emailTF;
	private WSLabel faxLB;
	private WSTextField faxTF;
	private WSLabel funkceLB;
	private WSTextField funkceTF;
	private WSLabel heslo2LB;
	private WSPasswordField heslo2PF;
	private WSLabel hesloLB;
	private WSPasswordField hesloPF;
	private JPanel hlavniLevyPN;

	private JPanel hlavniPravyPN;
	private JPanel inputsPN;
	private WSLabel jmenoLB;
	private WSTextField jmenoTF;
	private WSButton kliceBT;
	private WSLabel kliceLB;
	/**
	 * Shows the selection keys bound to "vybKlice". Its items are chosen through kliceBT, which
	 * gets a controller in postInitComponents.
	 */
	private WSList kliceList;
	private JScrollPane kliceScrollPane;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSLabel mestoLB;

	private WSTextField mestoTF;
	private WSLabel mobilLB;
	private WSTextField mobilTF;
	/**
	 * Stored only on the server account. When it is checked, the selected role is also saved there
	 * as the default role.
	 */
	private WSCheckBox overrideRoleCH;
	/**
	 * Together with platiOdIF, holds a validity range in calendar years. The designer presets it
	 * to 9999.
	 */
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;

	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;

	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSButton pravaServeruBT;
	private WSCheckBox pravoZamykatCH;
	private JPanel prihlasovaniPN;
	private WSLabel prijmeniLB;

	private WSTextField prijmeniTF;

	private WSLabel pscLB;
	private WSTextField pscTF;
	private WSLabel registrationEmailLB;
	private WSTextField registrationEmailTF;
	private WSComboVOBox roleCVB;
	private WSLabel roleLB;

	private WSTabbedPane specTabPane;
	private JPanel spravaPN;

	private WSComboVOBox statCVB;
	private WSLabel statLB;
	private WSLabel telefonLB;
	private WSTextField telefonTF;
	private JPanel textyPN;
	private WSLabel titulLB;

	private WSTextField titulTF;
	private WSLabel titulZaLB;
	private WSTextField titulZaTF;
	/**
	 * Starts disabled. Binding enables it only when the password may be changed and the server
	 * account has two-phase authentication on.
	 */
	private WSButton twoPhaseDisableBT;
	private WSLabel uliceLB;
	private WSTextField uliceTF;
	/**
	 * Lists the visible named user types. It may also hold one extra invisible type at the end, so
	 * that an account's current type can be shown.
	 */
	private WSLokCiselnikCB userTypeKCB;
	private WSLabel userTypeLB;
	private JPanel vybKlicePN;

	private WSLabel wwwLB;

	private WSTextField wwwTF;
	private JPanel zaklInfoPN;

	/**
	 * Uses the user list form id as the form identity when no form info is supplied.
	 */
	public UzivatelEB() {
		super(UctoFormConstants.CIS_OSOBY_ID);
	}

	/**
	 * Form opened from another form pane; the base class keeps the owner for dialogs such as the
	 * data-rights dialog.
	 */
	public UzivatelEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Form driven by a table controller, so the base class takes its navigation and value object
	 * from that table.
	 */
	public UzivatelEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Builds the panel in a fixed order. Components must exist before postInitComponents binds
	 * them, and the tabs must exist before customizeTabs inserts the certificate tab. Localization
	 * runs last so that it overwrites the designer texts.
	 */
	@Override
	protected void initEPanel() {
		this.enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
		lokalizaceLabelu();
		lokalizaceButtonu();

		// Runs each time a new value object is bound. It re-reads the server account and
		// re-derives every server-dependent enablement, so nothing from a previously shown user
		// carries over.
		addPropertyChangeListener("bindedVoProperty", evt -> {
			Uzivatel vo = getVo();
			uzivatel = (Uzivatel) vo.clone();

			Uzivatel u = getUctoProject().getUzivatel();
			// Delete stays disabled when the edited user is the logged-in user, and also when no
			// logged-in user is known (u is null).
			boolean notLoggedUser = u != null && uzivatel.getId() != u.getId();
			setDeleteModeEnabled(notLoggedUser);

			try {
				if (vo.isPersistent()) {
					// Only persistent users can already have a server account, so the lookup is
					// keyed by the local login code.
					csUzivatel = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
					// Example: no account found and the business layer allows creation gives
					// createOnCs true and cannotSaveToCs false. If creation is not allowed, both
					// flip.
					createOnCs = csUzivatel == null && ((UzivatelBLImpl) getVoBL()).canCreateNewCsUser();
					cannotSaveToCs = csUzivatel == null && !createOnCs;
					boolean menitHeslo = muzeMenitHeslo(vo);
					// The password is editable when the current user may change this user's
					// password, or when the account will be created on save, because creation
					// needs an initial password.
					canEditPassword((menitHeslo || createOnCs));
					boolean twoPhaseAuthEnabled = csUzivatel != null && csUzivatel.isTwoPhaseAuthEnabledForUser();
					// Disabling two-phase authentication needs both the password-change right and
					// an account that has it enabled. With no account, the button stays disabled.
					canDisableTwoPhaseAuth((menitHeslo && twoPhaseAuthEnabled));

					// disable 'block/unblock user' button on "last alive administrator"
					boolean isLastAdmin = false;
					// A user counts as the last administrator only when their account belongs to
					// the default license group and that group has at most one NORMAL
					// administrator. Example: a count of 1 gives isLastAdmin true, so the user
					// cannot block themselves out of administration.
					if (CsUzivatelHelper.isUserAdmin(csUzivatel)) {
						OpaqueId licenseGroup = csUzivatel.getLicenseGroup();
						if (licenseGroup != null && isDefaultLicenseGroup(licenseGroup)) {
							isLastAdmin = CsUzivatelHelper.getNamedAdminsCount(NamedUserType.NORMAL, licenseGroup) <= 1;
						}
					}
					// Blocking needs the same right as changing the password, and is refused for
					// the last administrator.
					canBlockOrUnblockUser(menitHeslo && !isLastAdmin);
					localizeButton(blockOrUnblockUserBT, csUzivatel != null && csUzivatel.isBlocked() ? "unblockUser" : "blockUser");

					// When the server account forces a default role that differs from the local
					// role, the combo shows the server's role. Example: local "user", server
					// default "admin" with override on, so the combo selects the "admin" role if
					// that code exists locally.
					if (csUzivatel != null && csUzivatel.isOverrideRole() &&
							StringUtils.isNotEmpty(csUzivatel.getDefaultRole()) && !Objects.equals(uzivatel.getRole().getKod(), csUzivatel.getDefaultRole())) {
						WSValueObject defaultRole = getVoBL().getVoBL(UctoFormConstants.ROLE_ID).findByCode(csUzivatel.getDefaultRole());
						if (defaultRole != null) {
							roleCVB.getVOBox().setSelectedItem(defaultRole);
						}
					}
				} else {
					// A new user has no server account yet. Clearing the flags keeps stale values
					// from the previously bound user from reaching insertVo.
					csUzivatel = null;
					createOnCs = false;
					cannotSaveToCs = false;
					canEditPassword(true);
					canDisableTwoPhaseAuth(false);
				}
				// The override checkbox depends on the logged-in user's rights, so it is evaluated
				// for new and persistent users alike.
				UserInfo loggedUser = getUctoProject().getLoggedUserInfo();
				setOverrideRoleCheckboxEnabled(csUzivatel, loggedUser);
				userTypeKCB.setEnabled(isVoEditable(uzivatel));
			} catch (WSServerException | WSDaoException exc) {
				LOG.error("PropertyChange event processing failed. Could not find user by code.", exc);
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				dispose();
			}
			// Runs even after a failed lookup, clearing the passwords and filling the server
			// fields from csUzivatel or from defaults.
			refreshCentralServerFields();
		});
	}

	/**
	 * Example: a logged-in manager with manageAll editing another user gets the checkbox enabled.
	 * The same manager editing their own account gets it disabled. A new user (updatedUser null)
	 * is allowed.
	 */
	private void setOverrideRoleCheckboxEnabled(UserInfo updatedUser, UserInfo loggedUser) {
		boolean canUpdate = isVoEditable(uzivatel) && loggedUser.isManageAll() 					// if user can update other users
				&& (updatedUser == null || !loggedUser.getUsername().equals(updatedUser.getUsername()));	// then he cannot change himself
		overrideRoleCH.setEnabled(canUpdate);
	}

	/**
	 * A null type (nothing selected) also hides the checkbox, because it matches neither allowed
	 * type. The null check on the field guards calls made before the components exist.
	 */
	private void updateApiAccessCheckboxVisibility() {
		NamedUserType selectedUserType = getUserTypeFromCB();
		if (apiAccessEnabledCH != null) {
			if (selectedUserType != NamedUserType.NORMAL && selectedUserType != NamedUserType.READ_ONLY) {
				apiAccessEnabledCH.setVisible(false);
			} else {
				apiAccessEnabledCH.setVisible(true);
			}
		}
	}

	/**
	 * Binds each input to a property of the "master" record. The role combo is also tied to the
	 * role form id so it can load role value objects.
	 */
	private void postInitComponents() {
		postInitComponent(kodTF, kodLB, "master", "kod");
		postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
		postInitComponent(prijmeniTF, prijmeniLB, "master", "prijmeni");
		postInitComponent(uliceTF, uliceLB, "master", "ulice");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(pscTF, pscLB, "master", "psc");
		postInitComponent(statCVB, statLB, "master", "stat");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(titulTF, titulLB, "master", "titul");
		postInitComponent(titulZaTF, titulZaLB, "master", "titulZa");
		postInitComponent(funkceTF, funkceLB, "master", "funkce");
		postInitComponent(telefonTF, telefonLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(faxTF, faxLB, "master", "fax");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(roleCVB, roleLB, "master", "role", UctoFormConstants.ROLE_ID);
		postInitComponent(pravoZamykatCH, null, "master", "pravoZamykat");
		postInitComponent(addUserCH, null, "master", "addUser");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		// Attaches the selection-key picker behind kliceBT to the bound key list.
		createVybKliceController(kliceBT);

		// The user-type combo is filled before the license-dependent role data, and before the API
		// checkbox listener below is attached.
		initNameUserTypesComponent();
		loadDataDependingOnLicense();

		// add action listener to add WARNING for bad API user license configuration
		apiAccessEnabledCH.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (apiAccessEnabledCH.isSelected()) {
					boolean restApiAccessEnableable = false;
					try {
						// Any failure to read the license counts as "not allowed", so the box is
						// reverted and the warning is shown.
						restApiAccessEnableable = getUserLicense().isRestApiAccessEnableable();
					} catch (WSServerException | VerificatorException ignored) {
						// restApiAccessEnableable stays 'false' in case of Verificator/web-service failure
					}
					if (!restApiAccessEnableable) {
						apiAccessEnabledCH.setSelected(false);
						String msg = getMessage("apiAccessNotEnabled",
								"Přístup uživatele k API lze povolit pouze na licenci se zakoupeným přístupem k API (možno aktivovat ve webovém rozhraní v sekci Licence a předplatné).");
						WSHlaseni.showWarning(msg);
					}
				}
			}
		});
	}

	/**
	 * Maps localization keys made of "namedUserType." plus the type to the types themselves. The
	 * same keys serve as combo item codes and as label keys for the display names.
	 */
	private void initNameUserTypesComponent() {
		namedUserTypesMap = new HashMap<>();
		namedUserTypesMap.put("namedUserType." + NamedUserType.NORMAL, NamedUserType.NORMAL);
		namedUserTypesMap.put("namedUserType." + NamedUserType.READ_ONLY, NamedUserType.READ_ONLY);
		namedUserTypesMap.put("namedUserType." + NamedUserType.REST_API, NamedUserType.REST_API);
		namedUserTypesMap.put("namedUserType." + NamedUserType.AUTOMATIC, NamedUserType.AUTOMATIC);
		namedUserTypesMap.put("namedUserType." + NamedUserType.REST_API_INACTIVE, NamedUserType.REST_API_INACTIVE);

		// only the types visible to users are offered in the combo box
		visibleNamedUserTypesLcMap = new HashMap<>();
		invisibleNamedUserTypesLcMap = new HashMap<>();
		// The items come from a HashMap, so their order in the combo follows the map's iteration
		// order, not the order of the put calls.
		for (String s : namedUserTypesMap.keySet()) {
			NamedUserType namedUserType = namedUserTypesMap.get(s);
			WSLokCiselnik cis = new WSLokCiselnik();
			cis.setKod(s);
			cis.setNazev(getLabelText(s));
			// Invisible types are prepared but kept out of the combo. refreshUserTypeCB adds one
			// only when an account already has that type.
			if (NamedUserType.isVisibleToUsers(namedUserType)) {
				userTypeKCB.addItem(cis);
				visibleNamedUserTypesLcMap.put(s, cis);
			} else {
				invisibleNamedUserTypesLcMap.put(s, cis);
			}
		}

		// Fires on user selection only; programmatic refreshes detach it first. A type change
		// exists only on the server, so saveToCs and the dirty flag make the next save send it.
		// Any appended invisible item is then dropped.
		userTypeActionListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveToCs = true;
				getVo().setDirty(true);
				removeInvisibleItemFromCB();
				updateApiAccessCheckboxVisibility();
			}
		};
		userTypeKCB.addActionListener(userTypeActionListener);
	}

	/**
	 * When the project supports access-rights roles or basic rights, the role combo loads roles by
	 * itself. Otherwise the fixed standard roles are loaded here once.
	 */
	private void loadDataDependingOnLicense() {
		boolean dataPravaBTVisible = false;
		if (getProject() instanceof UctoProject) {
			UctoProject uctoProject = (UctoProject) getProject();
			roleCVB.setAutoLoadingEnabled(uctoProject.isPristupovaPravaRoleSupported() || uctoProject.isZakladniPravaSupported());
			dataPravaBTVisible = uctoProject.isPristupovaPravaSupported();
		}

		// For a project that is not an UctoProject, the combo's existing auto-loading setting
		// decides, and the data-rights button stays hidden.
		if (!roleCVB.getVOBox().isAutoLoadingEnabled()) {
			// load the standard roles
			RoleBLImpl roleBL = (RoleBLImpl) getVoBL().getVoBL(UctoFormConstants.ROLE_ID);

			WSLokCiselnikBLImpl lokCiselnikBL = (WSLokCiselnikBLImpl) getVoBL().getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
			try {
				// list of typPrav
				List<WSLokCiselnik> lokCiselniky = lokCiselnikBL.readCiselnikItems("typPravB");
				// Collects the item codes of the "typPravB" code list; findStandardRoles filters
				// the standard roles by these codes.
				List<String> typyPravK = new ArrayList<>();

				for (WSLokCiselnik lCis : lokCiselniky) {
					typyPravK.add(lCis.getKod());
				}

				List<Role> roles = roleBL.findStandardRoles(typyPravK);
				roleCVB.setData(roles);
			} catch (WSDaoException exc) {
				LOG.error("Could not set roles.", exc);
				String errMsg = getMessage("roleChybaCteniDB", "Nepodařilo se načíst role z databáze.");
				WSHlaseni.showError(errMsg, exc);
				dispose();
			}
		}

		dataPravaBT.setVisible(dataPravaBTVisible);
	}

	/**
	 * Returns silently when there is no server account. Otherwise it asks for confirmation and
	 * resets the user's secret on the server.
	 */
	private void disableTwoPhaseAuth() {
		if (csUzivatel == null) {
			return;
		}
		String username = csUzivatel.getUsername();
		// zeptáme se administrátora na potvrzení vypnutí dvoufázového ověření
		String askForUser = getMessage("askDisableTwoPhaseAuthForUser", "Opravdu si přejete vypnout dvoufázové ověření pro uživatele %p?", new Object[]{username});
		// The action proceeds only when the dialog returns OK. Any other answer leaves two-phase
		// authentication on.
		int retval = WSHlaseni.showConfirm(askForUser, WSHlaseni.OK_CANCEL_OPTION);

		// Any answer other than OK leaves the account untouched.
		if (WSHlaseni.OK_OPTION != retval) {
			return;
		}

		try {
			// Resetting the user's secret is what switches two-phase authentication off for that
			// user. After success the button is disabled, so a second reset is not offered.
			CsUzivatelHelper.changeUserSecretForUser(username);
			String msg = getMessage("twoPhaseAuthDisabledAck", "Dvoufázové ověření bylo úspěšně vypnuto.");
			WSHlaseni.showInfo(msg);
			canDisableTwoPhaseAuth(false);
		} catch (WSServerException e) {
			WSHlaseni.showError(e.getMessage(), e);
		}
	}

	/**
	 * Applies localized titles to the four designer tabs. The certificate tab is added last
	 * because it is placed relative to the login tab.
	 */
	private void customizeTabs() {
		customizeTab(specTabPane, zaklInfoPN, "zaklInformacePN");
		customizeTab(specTabPane, prihlasovaniPN, "uzivatelEPrihlUdajePN");
		customizeTab(specTabPane, vybKlicePN, "klicePN");
		customizeTab(specTabPane, textyPN, "textyPN");
		initCertifikatyTabWithSubTableBController();
	}

	/**
	 * Adds the certificate tab only when the project supports certificates and the user may read
	 * the certificate list; otherwise the tab is silently absent.
	 */
	private void initCertifikatyTabWithSubTableBController() {
		if (!getUctoProject().isCertifikatSupported()) {
			return;
		}

		int formId = UctoFormConstants.OSCERT_PREHLED_ID;

		if (!getProject().hasReadPrivilege(formId)) {
			return;
		}

		// The sub-table is linked to this form via the "uzivatel" property and loads without
		// paging.
		WSTableBController osCertTbc = new OsCertTableBController(this);
		initSubTableBController(osCertTbc, formId, null, "uzivatel", WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		String title = osCertTbc.getVoTitle();
		int index = specTabPane.getTabIndex(prihlasovaniPN);
		WSTableBPane osCertTableBPane = osCertTbc.getTableBPane();
		// Gives the table the login panel's height so both tabs get a similar size.
		osCertTableBPane.setPreferredSize(new Dimension(osCertTableBPane.getWidth(), prihlasovaniPN.getHeight()));
		// Puts the tab right after the login tab, and appends it at the end if that tab is not
		// found (index -1).
		if (index != -1) {
			specTabPane.insertTab(title, null, osCertTableBPane, null, index + 1);
		} else {
			specTabPane.addTab(title, null, osCertTableBPane);
		}
	}

	/**
	 * Replaces the designer's hard-coded texts with the configured titles. The override-role
	 * tooltip is built from the label's description turned into HTML.
	 */
	private void lokalizaceLabelu() {
		hesloLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "uzivatelENastaveniHesla", true));
		heslo2LB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "uzivatelENastaveniHesla2", true));
		registrationEmailLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "registracniEmail", true));
		overrideRoleCH.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "overrideRole", true));
		overrideRoleCH.setToolTipText(WSStringUtils.transformToHtml(WSConfig.getDescription(WSBundleConstants.GID_LABELS, null, "overrideRole", true)));
	}

	/**
	 * Button texts come from the button bundle. The block button starts with "blockUser", and
	 * binding later switches it when the account is blocked.
	 */
	private void lokalizaceButtonu() {
		localizeButton(dataPravaBT, "dataPravaPravaPristupu");
		localizeButton(twoPhaseDisableBT, "twoPhaseDisable");
		localizeButton(blockOrUnblockUserBT, "blockUser");
	}

	/**
	 * The registration e-mail is enabled together with the password fields, so whoever may not set
	 * the password may not change the e-mail either.
	 */
	private void canEditPassword(boolean b) {
		hesloPF.setEnabled(b);
		hesloLB.setEnabled(b);
		heslo2PF.setEnabled(b);
		heslo2LB.setEnabled(b);
		registrationEmailTF.setEnabled(b);
		registrationEmailLB.setEnabled(b);
	}

	private void canDisableTwoPhaseAuth(boolean b) {
		twoPhaseDisableBT.setEnabled(b);
	}

	private void canBlockOrUnblockUser(boolean b) {
		blockOrUnblockUserBT.setEnabled(b);
	}

	/**
	 * Calls the base behaviour first. The certificate sub-table's delete mode is then set from its
	 * own form's deletable flag and this form's update mode, whatever value was passed in.
	 */
	@Override
	public void setDeleteModeEnabled(boolean b) {
		super.setDeleteModeEnabled(b);

		WSTableBController osCertController = getSubTableController(UctoFormConstants.OSCERT_PREHLED_ID);
		if (osCertController != null) {
			WSFormInfo formInfo = osCertController.getVoBL().getFormInfo();
			boolean tbcDelMode = formInfo.isDeleteable() && isUpdateModeEnabled();
			osCertController.setDeleteModeEnabled(tbcDelMode);
		}
	}

	/**
	 * Asks the server twice: once for the logged-in account and, for persistent users, once for
	 * the edited one. A server error cancels the form and reports it as not editable.
	 */
	@Override
	protected boolean isVoEditable(Uzivatel uzivatel) {
		UserInfo prihlasenyUzivatel;
		UserInfo editovanyUzivatel;
		try {
			prihlasenyUzivatel = LoggedUserHolder.getCsLoggedUser().findUzivatel();
			editovanyUzivatel = uzivatel.isPersistent() ? CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod()) : null;
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			cancel();
			return false;
		}

		// Example: a logged-in user with the create-user right may edit anyone. A user without it
		// may edit only the account whose username equals their own. A new user (edited account
		// null) is editable only with the create right.
		boolean canCreate = prihlasenyUzivatel != null && prihlasenyUzivatel.isCreateUser();
		return canCreate || (prihlasenyUzivatel != null && editovanyUzivatel != null && prihlasenyUzivatel.getUsername().equals(editovanyUzivatel.getUsername()));
	}

	/**
	 * Checks the licensed user count before a new record is created. If the limit is reached,
	 * interrupt is called before the base class creates the value object.
	 */
	@Override
	public Uzivatel newVo() throws WSBusinessRTException {
		if (!LicenseSupervisor.checkLicenseUsersCountOnNew((UctoProject) getProject())) {
			interrupt(null, false);
		}

		return super.newVo();
	}

	/**
	 * Only the password fields need clearing, since they are not bound to the value object and
	 * would otherwise keep the previous user's input.
	 */
	@Override
	protected void initNewVoDefaults(Uzivatel uzi) {
		hesloPF.setText("");
		heslo2PF.setText("");
	}

	/**
	 * Password, registration e-mail, override role and API access live only on the server account.
	 * Each is compared separately so that editing just one of them still counts as a change.
	 */
	@Override
	protected boolean isVoValueChanged() {
		return super.isVoValueChanged() || ArrayUtils.isNotEmpty(hesloPF.getPassword()) || isRegistrationEmailChanged(getRegistrationEmailFromTF()) ||
				isOverrideRoleChanged() || isApiAccessEnabledChanged();
	}

	/**
	 * After the local refresh, re-reads the server account so both records show the same state. A
	 * failed lookup keeps the old csUzivatel and only reports the error.
	 */
	@Override
	protected void postRefreshVo() {
		super.postRefreshVo();
		try {
			csUzivatel = CsUzivatelHelper.findUzivatelByLogin(uzivatel.getKod());
		} catch (WSServerException e) {
			LOG.error("Could not refresh UserInfo from central server:", e);
			WSHlaseni.showError(e.getLocalizedMessage(), e);
		}

		refreshCentralServerFields();
	}

	/**
	 * Puts the server account into the form and clears both passwords. With no account, the e-mail
	 * is empty and both checkboxes are unchecked.
	 */
	private void refreshCentralServerFields() {
		hesloPF.setText("");
		heslo2PF.setText("");
		registrationEmailTF.setText(csUzivatel != null ? csUzivatel.getEmail() : "");
		overrideRoleCH.setSelected(csUzivatel != null && csUzivatel.isOverrideRole());
		apiAccessEnabledCH.setSelected(csUzivatel != null && csUzivatel.isApiAccessEnabled());
		// Done without listeners, so loading the stored type does not mark the record dirty or set
		// saveToCs.
		refreshUserTypeCBWithoutListeners();
		updateApiAccessCheckboxVisibility();
	}

	/**
	 * With no account or no stored type, the combo keeps its current selection.
	 */
	private void refreshUserTypeCB() {
		if (csUzivatel != null && csUzivatel.getUserType() != null) {
			// Drops any invisible item left from an earlier user first, so that at most one extra
			// item is at the end of the combo.
			removeInvisibleItemFromCB();

			// there could be nonvisible items added to combobox
			String nameUserTypeKey = "namedUserType." + csUzivatel.getUserType();
			if (NamedUserType.isVisibleToUsers(csUzivatel.getUserType())) {
				userTypeKCB.setSelectedItem(visibleNamedUserTypesLcMap.get(nameUserTypeKey));
			} else {
				// Adds the invisible item only if it is not already listed, then selects it so the
				// stored type is shown exactly.
				if (!userTypeKCB.getAllItems().contains(invisibleNamedUserTypesLcMap.get(nameUserTypeKey))) {
					userTypeKCB.addItem(invisibleNamedUserTypesLcMap.get(nameUserTypeKey));
				}
				userTypeKCB.setSelectedItem(invisibleNamedUserTypesLcMap.get(nameUserTypeKey));
			}
		}
	}

	/**
	 * Odebere hidden item z ComboBoxu pro selecting UserType
	 */
	private void removeInvisibleItemFromCB() {
		// Relies on invisible items being appended after the visible ones. Example: 3 visible
		// types and 4 items means the item at index 3 is removed. With only visible items, nothing
		// is removed.
		if (userTypeKCB.getAllItems().size() > visibleNamedUserTypesLcMap.size()) {
			userTypeKCB.removeItemAt(userTypeKCB.getAllItems().size() - 1);
		}
	}

	/**
	 * The finally block re-attaches the listener even when the refresh throws, so user selections
	 * keep marking changes.
	 */
	private void refreshUserTypeCBWithoutListeners() {
		try {
			userTypeKCB.removeActionListener(userTypeActionListener);
			refreshUserTypeCB();
		} finally {
			userTypeKCB.addActionListener(userTypeActionListener);
		}
	}

	/**
	 * Only inserts and removals run the action. changedUpdate reports attribute changes, which do
	 * not alter the text.
	 */
	private void addOnTextChangeAction(WSTextField textField, Runnable action) {
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				action.run();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				action.run();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	/**
	 * Reads the "heslo" validation rule for the value object's class. A missing rule throws,
	 * because preSave cannot check the minimum length without it.
	 */
	private WSValSetting getValSettingsForPassword() {
		Map<String, WSValSetting> valSettting = WSConfig.getDefaultValidationSettings(getVo().getClass().getName());
		WSValSetting valHeslo = valSettting.get("heslo");
		if (valHeslo == null) {
			throw new WSBusinessRTException("Chybějící validační nastavení pro heslo");
		}
		return valHeslo;
	}

	/**
	 * Checks run in this order and the first failure stops the save: value object validation,
	 * password, registration e-mail, create privilege, own-rights change, admin data rights, user
	 * type, last-admin warning, REST API limit. Confirm dialogs can also stop it.
	 */
	@Override
	protected boolean preSave(Uzivatel uzivatel) {
		if (!verifyVo(uzivatel)) {
			return false;
		}

		WSValSetting valHeslo = getValSettingsForPassword();
		// The passwords are read as text here, whether or not they will be checked below.
		String heslo1 = new String(hesloPF.getPassword());
		String heslo2 = new String(heslo2PF.getPassword());

		// new user save or changed password
		if ((uzivatel.getId() == -1) || (heslo1.length() > 0)) {
			// validace delky hesla
			if (heslo1.length() < valHeslo.getMinLength()) {
				// Example: a minimum length of 8 and the password "abc" (3 characters) shows this
				// error. For an existing user an empty password skips the whole block, so the
				// password stays unchanged.
				WSHlaseni.showError(getMessage("uzivatelEKratkeHeslo", "Zadané heslo musí být alespoň %p znaků dlouhé.", new Object[]{String.valueOf(valHeslo.getMinLength())}));
				return false;
			}

			// kontrola hesel
			if (!WSValidationUtil.compareTo(heslo1, heslo2)) {
				// Reached only when both entries have passed the length check; a mismatch blocks
				// the save.
				WSHlaseni.showError(getMessage("uzivatelENeshodnaHesla", "Zadané heslo a jeho opětovné zadání se neshoduje."));
				return false;
			}
			// kontrola kvality hesla
			try {
				UzivatelBLImpl voBL = (UzivatelBLImpl) getVoBL();
				// A quality of 0 means the password is rejected; any other value passes. The check
				// includes the login code.
				int quality = UzivatelBLImpl.verifyPasswordQuality(uzivatel.getKod(), heslo1, false);
				if (quality == 0) {
					WSHlaseni.showError(getMessage("uzivatelESlabeHeslo",
							"Zvolené heslo má nízkou kvalitu. Musí mít alespoň %p znaků."
									+ " Použijte znaky, čísla a speciální znaky a nepoužívejte slovníková hesla.",
							new Object[]{String.valueOf(valHeslo.getMinLength())}));
					return false;
				}
			} catch (WSServerException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				cancel();
				return false;
			} catch (WSDaoException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				cancel();
				return false;
			}

			// nastavit, aby se změna zapsala do databáze
			uzivatel.setDirty(true);
		}

		String registrationEmail = getRegistrationEmailFromTF();
		// The e-mail is rejected only when it is non-empty and invalid, and the user is new or the
		// e-mail differs from the server's. Example: an unchanged invalid address on an existing
		// user passes; the same address on a new user fails.
		if (!((uzivatel.getId() != -1 && !isRegistrationEmailChanged(registrationEmail)) || !StringUtils.isNotEmpty(registrationEmail) || WSValidationUtil.isValidEmail(registrationEmail))) {
			WSHlaseni.showError(getMessage("incorrectEmailType", "Zadejte prosím registrační e-mail ve formátu: email@domena.cz"));
			setFocusOnComponent(registrationEmailTF);
			return false;
		}

		// The create privilege on the user form is required for every save, edits included.
		if (!getUctoProject().hasCreatePrivilege(UctoFormConstants.CIS_OSOBY_ID)) {
			WSHlaseni.showError(getMessage("uzivatelENemaPravaZakladat", "Nemáte práva upravovat uživatele."));
			return false;
		}

		// pokud uživatel edituje svého přihlášeného uživatele, nesmí změnit svoje práva
		if (nemuzeMenitPrava(uzivatel)) {
			// Stops logged-in users from changing their own role or user type through this form.
			WSHlaseni.showError(getMessage("uzivatelENemaPravaMenitOpravneni", "Nemáte práva měnit sobě oprávnění."));
			return false;
		}

		// pokud je nastavovaná role administrátor a zároveň existují nastavené přístupy k datům,
		// tak po potvrzení uživatelem tyto údaje smaže
		if (!smazatDataPravaAdminovi()) {
			// A false result means the user declined to delete the data restrictions, or deleting
			// them failed.
			return false;
		}

		NamedUserType newUserType = getUserTypeFromCB();
		if (newUserType == null) {
			// The user type is required. The message names the field by its "centServerUserType"
			// label.
			WSHlaseni.showError(getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[]{getLabelTitle("centServerUserType", "Typ uživatele")}));
			setFocusOnComponent(userTypeKCB);
			return false;
		}
		// The message depends on whether the e-mail field is enabled, so users who cannot edit it
		// are told where else it can be set.
		if (NamedUserType.isRegistrationEmailMissing(newUserType, registrationEmail)) {
			WSHlaseni.showError(registrationEmailTF.isEnabled() ?
					getMessage("registrationEmailRequired", "Registrační e-mail je povinný. Slouží k obnovení zapomenutého hesla uživatele.") :
					getMessage("registrationEmailRequiredNotEditable", "Registrační e-mail je povinný. Zde ho vyplnit nelze: vlastní e-mail nastavíte v nabídce Nástroje / Změnit registrační e-mail, cizímu uživateli ho změní jen ten, kdo mu smí měnit heslo."));
			setFocusOnComponent(registrationEmailTF);
			return false;
		} else if (!WSValidationUtil.isEmpty(uzivatel.getKod())) {
			// The login code is stored lower-cased and trimmed, so later comparisons by code are
			// not affected by case or spaces.
			uzivatel.setKod(uzivatel.getKod().toLowerCase().trim());
		}

		// warn before changing the user type of the last administrator
		if (CsUzivatelHelper.isUserAdmin(csUzivatel)
				&& NamedUserType.NORMAL.equals(csUzivatel.getUserType())
				&& !newUserType.equals(csUzivatel.getUserType())) {
			// Applies only when a NORMAL administrator's type is being changed. It asks for
			// confirmation when that admin is the only NORMAL admin in the default license group.
			try {
				OpaqueId licenseGroup = csUzivatel.getLicenseGroup();
				if (licenseGroup != null && isDefaultLicenseGroup(licenseGroup)) {
					// Example: a count of 1 means this user is the last NORMAL administrator, so
					// the warning is built; a count of 2 skips it.
					if (CsUzivatelHelper.getNamedAdminsCount(NamedUserType.NORMAL, licenseGroup) <= 1) {
						String newUserTypeName = getLabelText("namedUserType." + newUserType.name());
						String msgStart = getMessage("lastAdminUserStart",
								"Chystáte se nastavit typ uživatele jediného administrátora na \"%p\".\n",
								new Object[]{newUserTypeName});
						String msgBody;
						// The message body depends on the target type: READ_ONLY and REST_API get
						// their own texts, and every other type gets the general warning.
						switch (newUserType) {
							case READ_ONLY:
								msgBody = getMessage("lastAdminUserReadOnly",
										"Tuto akci nepůjde vrátit, jedině administrátor s typem uživatele \"%p\" má právo upravovat typ uživatelů.\n",
										new Object[]{getLabelText("namedUserType." + NamedUserType.NORMAL)});
								break;
							case REST_API:
								msgBody = getMessage("lastAdminUserRestApi",
										"\"%p\" uživatelé se nemohou přihlašovat přes klientskou aplikaci ani přes webové rozhraní.\n",
										new Object[]{newUserTypeName});
								break;
							default:
								msgBody = getMessage("lastAdminUserDefault",
										"Administrátor s tímto typem uživatele pravděpodobně nebude mít právo spravovat ostatní uživatele, ani sám sebe.\n"
												+ "Půjde tak o nevratnou změnu, která Vás připraví o možnost spravovat Vaší instalaci "
												+ AppConstants.getApplicationTitle() + ".\n");
								break;
						}
						String msgEnd = getMessage("lastAdminUserEnd", "Opravdu chcete pokračovat?");
						// The save proceeds only on OK.
						int retval = WSHlaseni.showConfirm(msgStart + msgBody + msgEnd, WSHlaseni.OK_CANCEL_OPTION);
						// Only OK continues; any other answer cancels the save.
						if (retval != WSHlaseni.OK_OPTION) {
							return false;
						}
					}
				}
			} catch (WSServerException ex) {
				// Without the admin count it cannot be decided whether the warning is needed, so
				// the save stops.
				LOG.error("Could not check the count of named admins.", ex);
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
				return false;
			}
		}
		// check maximum allowed REST API users by license
		try {
			// Ends validation successfully when no REST API limit applies. Past this point
			// csUzivatel is non-null, since the check requires an old REST_API type.
			if (!isRestApiUserCheckNecessary()) {
				return true;
			}
			OpaqueId licenseGroup = csUzivatel.getLicenseGroup();
			int soucasnyPocet = CsUzivatelHelper.getNamedUsersCount(NamedUserType.REST_API, licenseGroup);
			int maxPocet = getUserLicense().getEffectiveApiUsers();
			// Example: 5 REST API users against a limit of 5 passes. With 6 against 5, this user
			// is one of the excess ones and the confirmation below is shown.
			if (soucasnyPocet <= maxPocet) {
				return true;
			}
			String msg = getMessage("restApiChangingUserOverLimit",
					"Chystáte se zrušit REST-API uživatele, který překračuje licencovaný počet.\n" +
							"Změnu nebude možné vrátit zpět. Chcete pokračovat?");
			int retval = WSHlaseni.showConfirm(msg, 0);
			// The save continues for any answer other than 1 and stops only when the dialog
			// returns 1.
			if (retval != 1) {
				return true;
			}
			return false;
		} catch (WSServerException | VerificatorException ex) {
			// Failing to read the user count or the license stops the save.
			LOG.error("Could not get the count of named users.", ex);
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return false;
		}
	}

	/**
	 * Uses the edited account's license group and falls back to the logged-in user's group for
	 * users without an account. A new helper is created on each call, so the license is read anew.
	 */
	private License getUserLicense() throws WSServerException, VerificatorException {
		OpaqueId licenseGroup = csUzivatel != null ? csUzivatel.getLicenseGroup() : getUctoProject().getLoggedUserInfo().getLicenseGroup();
		return new ClientLicenseHelper(licenseGroup).getApplicationLicense();
	}

	/**
	 * Both values pass through trimToNull before the comparison. With no account the stored e-mail
	 * is taken as null, so any e-mail typed for a new user counts as a change.
	 */
	private boolean isRegistrationEmailChanged(String email) {
		String csEmail = csUzivatel != null ? WSStringUtils.trimToNull(csUzivatel.getEmail()) : null;
		return !StringUtils.equals(csEmail, email);
	}

	/**
	 * With no account, the stored value is false, so a checked box on a new user counts as a
	 * change.
	 */
	private boolean isOverrideRoleChanged() {
		boolean oldOverrideRole = csUzivatel != null && csUzivatel.isOverrideRole();
		return oldOverrideRole != overrideRoleCH.isSelected();
	}

	/**
	 * Same rule as isOverrideRoleChanged: a missing account counts as API access disabled.
	 */
	private boolean isApiAccessEnabledChanged() {
		boolean oldApiAccessEnabled = csUzivatel != null && csUzivatel.isApiAccessEnabled();
		return oldApiAccessEnabled != apiAccessEnabledCH.isSelected();
	}

	/**
	 * Short-circuit order means the license is queried only when the user leaves the REST_API
	 * type. Example: REST_API to NORMAL with a limited license gives true; NORMAL to REST_API
	 * gives false without a license call.
	 */
	private boolean isRestApiUserCheckNecessary() throws VerificatorException, WSServerException {
		NamedUserType oldUserType = csUzivatel != null ? csUzivatel.getUserType() : null;
		NamedUserType newUserType = getUserTypeFromCB();
		// check is skipped when allowed-REST-api-users is no limit or old user type is not REST-API or new user type is REST-API too
		return oldUserType == NamedUserType.REST_API && newUserType != NamedUserType.REST_API && getUserLicense().isLimitRestApiUsers();
	}

	/**
	 * Caches the default license group after the first successful lookup. A failure is not cached,
	 * so the next call asks the server again, and in the meantime the group counts as not default.
	 */
	private boolean isDefaultLicenseGroup(OpaqueId licenseGroup) {
		try {
			if (defaultLicenseGroup == null) {
				defaultLicenseGroup = CsUzivatelHelper.findDefaultLicenseGroup();
			}
			return Objects.equals(defaultLicenseGroup, licenseGroup);
		} catch (WSServerException e) {
			LOG.warn("Could not determine default license group.", e);
			return false;
		}
	}

	/**
	 * When the saved user is the logged-in one, the logged-in credentials are rebuilt from the
	 * saved login code and the password field, and the GUI refreshes the displayed user.
	 */
	@Override
	protected void postSave(Uzivatel vo, boolean bFinalSave) {
		// znovunacteni aktualniho uživatele
		if (vo.getId() == getProject().getUzivId()) {
			LoggedUserHolder.setCsLoggedUser(new CsUzivatelHelper(vo.getKod(), new String(hesloPF.getPassword())));
			getGui().refreshLoggedUzivatel();
		}
	}

	// the logged user cannot change his own role or user type
	private boolean nemuzeMenitPrava(Uzivatel uzivatel) {
		// Example: the logged-in user "novak" edits "NOVAK" (codes compared ignoring case) and
		// changes the role, so this returns true and the save is refused. A type change counts
		// only when a server account exists to compare with.
		Uzivatel actualUzivatel = ((UctoProject) getProject()).getUzivatel();
		boolean isUpdatedActualUser = actualUzivatel.getKod().equalsIgnoreCase(uzivatel.getKod());
		boolean isRoleChanged = !actualUzivatel.getRole().equals(uzivatel.getRole());
		boolean isUserTypeChanged = csUzivatel != null && !Objects.equals(csUzivatel.getUserType(), getUserTypeFromCB());
		return isUpdatedActualUser && (isRoleChanged || isUserTypeChanged);
	}

	/**
	 * Users may not reset their own password here, since the codes are compared ignoring case. For
	 * anyone else the business layer decides. A lookup error counts as no permission.
	 */
	private boolean muzeMenitHeslo(Uzivatel uzivatel) {
		try {
			// user cannot reset his own password
			Uzivatel actualUzivatel = ((UctoProject) getProject()).getUzivatel();
			if (uzivatel.getKod().equalsIgnoreCase(actualUzivatel.getKod())) {
				return false;
			}

			return ((UzivatelBLImpl) getVoBL()).canChangeUsersPassword(uzivatel.getKod());
		} catch (WSServerException | WSDaoException exc) {
			LOG.error("Could not check if the user can change the password.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return false;
		}
	}

	/**
	 * Applies only when the role being saved has admin access. If data restrictions exist, the
	 * user must confirm their deletion, or the save stops.
	 */
	private boolean smazatDataPravaAdminovi() {
		try {
			if (!"typPrav.admin".equals(getVo().getRole().getPristupK())) {
				return true;
			}

			DataPravaBLImpl dataPravaBLImpl = (DataPravaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRISTUP_ID);
			if (!dataPravaBLImpl.hasPristupy(getVo())) {
				return true;
			}

			String question = getMessage("uzivatelESmazatDataPravaAdminovi", "Administrátor firmy nesmí mít žádná omezení práv k datům.\nPřejete si jeho omezení práv k datům smazat?");
			int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
			if (result != WSHlaseni.YES_OPTION) {
				return false;
			}

			dataPravaBLImpl.deletePristupy(uzivatel);
			return true;
		} catch (WSDaoException exc) {
			LOG.error("Could not remove admin's authorization for data.", exc);
			String errMsg = getMessage("uzivatelEChybaPraceSPravyKDatum", "Nastala chyba při práci s právy k datům.");
			WSHlaseni.showError(errMsg, exc);
			return false;
		}
	}

	/**
	 * Builds the server account only from the form. A default role is stored only when the
	 * override is checked, and the account joins the current company's license group.
	 */
	@Override
	protected boolean insertVo(Uzivatel uzivatel) throws WSStaleStateException, WSDaoException, WSBusinessException {
		// try to write into database
		String heslo = new String(hesloPF.getPassword());
		UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) getVoBL();

		csUzivatel = new UserInfo();
		csUzivatel.setUsername(uzivatel.getKod());
		csUzivatel.setUserType(getUserTypeFromCB());
		csUzivatel.setEmail(getRegistrationEmailFromTF());
		csUzivatel.setOverrideRole(overrideRoleCH.isSelected());
		if (csUzivatel.isOverrideRole()) {
			csUzivatel.setDefaultRole(getSelectedRole().getKod());
		}
		csUzivatel.setApiAccessEnabled(apiAccessEnabledCH.isSelected());
		csUzivatel.setLicenseGroup(getProject().getAktualniFirma().getLicenseGroup());
		try {
			// The local user and the server account are created in one business call, with the
			// password from the form.
			uzivatelBLImpl.create(getVo(), true, csUzivatel, heslo);
			return true;
		} catch (WSServerException exc) {
			// A duplicated e-mail keeps the server's own message. Every other server failure is
			// reported with the generic "cannot create" text.
			if (exc.getCause() instanceof WSUserEmailDuplicatedException) {
				throw new WSBusinessException(exc.getMessage());
			}

			String errMsg = getMessage("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
			throw new WSBusinessException(errMsg, exc);
		}
	}

	/**
	 * Creates a fresh account object when binding found none, so the update call always gets
	 * account data.
	 */
	@Override
	protected boolean updateVo(Uzivatel uzivatel) throws WSStaleStateException, WSDaoException, WSBusinessException {
		// try to write into database
		String newHeslo = new String(hesloPF.getPassword());
		UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) getVoBL();

		if (csUzivatel == null) {
			csUzivatel = new UserInfo();
			csUzivatel.setUsername(uzivatel.getKod());
			csUzivatel.setLicenseGroup(getProject().getAktualniFirma().getLicenseGroup());
		}
		String email = getRegistrationEmailFromTF();

		// && binds tighter than ||, so the role is sent when the override flag changed, or when it
		// stays on and the role differs. Example: override on before and after, role changed from
		// "user" to "admin", gives true.
		boolean changeDefaultRole = isOverrideRoleChanged() || overrideRoleCH.isSelected() && defaultRoleChanged();
		// Worked out before the setters below copy the form values into csUzivatel, because those
		// comparisons read the account's stored values.
		boolean csChange = (saveToCs || !newHeslo.isEmpty() || isRegistrationEmailChanged(email) || changeDefaultRole || isApiAccessEnabledChanged());
		csUzivatel.setEmail(email);
		csUzivatel.setUserType(getUserTypeFromCB());
		csUzivatel.setOverrideRole(overrideRoleCH.isSelected());
		csUzivatel.setApiAccessEnabled(apiAccessEnabledCH.isSelected());
		if (changeDefaultRole) {
			// Turning the override off clears the server's default role instead of keeping the old
			// one.
			csUzivatel.setDefaultRole(overrideRoleCH.isSelected() ? getSelectedRole().getKod() : null);
		}
		try {
			// Set just before the business call. It is reset to false only after success; after a
			// failure it keeps this value, so a retry again counts as a server change.
			saveToCs = !cannotSaveToCs;
			// Passes the logged-in user's password along with the new one; an empty new password
			// is passed as an empty string.
			uzivatelBLImpl.update(uzivatel, csUzivatel, csChange, LoggedUserHolder.getCsLoggedUser().getPassword(), newHeslo);
			saveToCs = false;
			return true;
		} catch (IOException exc) {
			String errMsg = getMessage("uzivatelNelzeZmenit", "Nepodařilo se změnit uživatele.");
			throw new WSBusinessRTException(errMsg, exc);
		} catch (WSServerException exc) {
			throw new WSBusinessException(exc.getMessage(), exc);
		}
	}

	/**
	 * Trims the field through trimToNull, so the checks and setters above receive the normalized
	 * value.
	 */
	private String getRegistrationEmailFromTF() {
		return WSStringUtils.trimToNull(registrationEmailTF.getText());
	}

	/**
	 * Needs a non-null csUzivatel; its only caller, updateVo, ensures one before calling it.
	 */
	private boolean defaultRoleChanged() {
		return !Objects.equals(csUzivatel.getDefaultRole(), getSelectedRole().getKod());
	}

	/**
	 * Assumes the role combo's selection is a Role. Callers use it only where the role is needed.
	 */
	private Role getSelectedRole() {
		return (Role) roleCVB.getVOBox().getSelectedItem();
	}

	/**
	 * Returns null when nothing is selected or the selection is not a code-list item. preSave
	 * reports this as a missing required type.
	 */
	private NamedUserType getUserTypeFromCB() {
		if (userTypeKCB.getSelectedItem() instanceof WSLokCiselnik) {
			WSLokCiselnik userType = (WSLokCiselnik) userTypeKCB.getSelectedItem();
			return namedUserTypesMap.get(userType.getKod());
		}
		return null;
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Designer-built layout. Several texts set here are later replaced in lokalizaceLabelu and
		// lokalizaceButtonu, and the tabs get localized titles in customizeTabs.
		bodyPN = new JPanel();
		specTabPane = new WSTabbedPane();
		zaklInfoPN = new JPanel();
		adresaPN = new JPanel();
		funkceLB = new WSLabel();
		funkceTF = new WSTextField();
		uliceLB = new WSLabel();
		uliceTF = new WSTextField();
		mestoLB = new WSLabel();
		mestoTF = new WSTextField();
		pscLB = new WSLabel();
		pscTF = new WSTextField();
		statLB = new WSLabel();
		statCVB = new WSComboVOBox();
		JPanel kontaktPN = new JPanel();
		telefonLB = new WSLabel();
		telefonTF = new WSTextField();
		mobilLB = new WSLabel();
		mobilTF = new WSTextField();
		faxLB = new WSLabel();
		faxTF = new WSTextField();
		emailLB = new WSLabel();
		emailTF = new WSTextField();
		wwwLB = new WSLabel();
		wwwTF = new WSTextField();
		prihlasovaniPN = new JPanel();
		inputsPN = new JPanel();
		kodLB = new WSLabel();
		hesloLB = new WSLabel();
		heslo2LB = new WSLabel();
		registrationEmailLB = new WSLabel();
		roleLB = new WSLabel();
		userTypeLB = new WSLabel();
		kodTF = new WSTextField();
		hesloPF = new WSPasswordField();
		heslo2PF = new WSPasswordField();
		registrationEmailTF = new WSTextField();
		roleCVB = new WSComboVOBox();
		userTypeKCB = new WSLokCiselnikCB();
		overrideRoleCH = new WSCheckBox();
		apiAccessEnabledCH = new WSCheckBox();
		buttonsPN = new JPanel();
		pravaServeruBT = new WSButton();
		dataPravaBT = new WSButton();
		twoPhaseDisableBT = new WSButton();
		blockOrUnblockUserBT = new WSButton();
		pravoZamykatCH = new WSCheckBox();
		addUserCH = new WSCheckBox();
		vybKlicePN = new JPanel();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		hlavniLevyPN = new JPanel();
		prijmeniTF = new WSTextField();
		jmenoTF = new WSTextField();
		prijmeniLB = new WSLabel();
		jmenoLB = new WSLabel();
		hlavniPravyPN = new JPanel();
		titulLB = new WSLabel();
		titulTF = new WSTextField();
		titulZaLB = new WSLabel();
		titulZaTF = new WSTextField();

		setName("");

		// The body panel's name "ePanel" is a fixed identifier for this part of the form.
		bodyPN.setName("ePanel");

		funkceLB.setText("Funkce: ");

		uliceLB.setText("Ulice: ");

		mestoLB.setText("Město: ");

		pscLB.setText("PSČ: ");

		statLB.setText("Stát: ");

		// Address labels and fields form two linked columns, so each column shares one width.
		GroupLayout adresaPNLayout = new GroupLayout(adresaPN);
		adresaPN.setLayout(adresaPNLayout);
		adresaPNLayout.setHorizontalGroup(
			adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(2, adresaPNLayout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(funkceLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.add(uliceLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(mestoLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(pscLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(statLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(funkceTF, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.add(uliceTF, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.add(mestoTF, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.add(pscTF, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.add(statCVB, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// Linking sizes makes each label in the column as wide as the widest one.
		adresaPNLayout.linkSize(new Component[] {funkceLB, mestoLB, pscLB, statLB, uliceLB}, GroupLayout.HORIZONTAL);

		adresaPNLayout.linkSize(new Component[] {funkceTF, mestoTF, pscTF, statCVB, uliceTF}, GroupLayout.HORIZONTAL);

		adresaPNLayout.setVerticalGroup(
			adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(adresaPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(adresaPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(funkceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(funkceTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(adresaPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(uliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(uliceTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(adresaPNLayout.createSequentialGroup()
						.add(mestoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(adresaPNLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(pscLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(pscTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.add(mestoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(adresaPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(statLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(statCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(45, Short.MAX_VALUE))
		);

		telefonLB.setText("Telefon: ");

		mobilLB.setText("Mobil: ");

		faxLB.setText("Fax: ");

		emailLB.setText("Email: ");

		wwwLB.setText("Www: ");

		GroupLayout kontaktPNLayout = new GroupLayout(kontaktPN);
		kontaktPN.setLayout(kontaktPNLayout);
		kontaktPNLayout.setHorizontalGroup(
			kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(kontaktPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(telefonLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.add(mobilLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(faxLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(emailLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.add(wwwLB, 0, 1, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(telefonTF, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
					.add(mobilTF, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
					.add(faxTF, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
					.add(emailTF, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
					.add(wwwTF, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		kontaktPNLayout.linkSize(new Component[] {emailLB, faxLB, mobilLB, telefonLB, wwwLB}, GroupLayout.HORIZONTAL);

		kontaktPNLayout.linkSize(new Component[] {emailTF, faxTF, mobilTF, telefonTF, wwwTF}, GroupLayout.HORIZONTAL);

		kontaktPNLayout.setVerticalGroup(
			kontaktPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(kontaktPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(telefonLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(telefonTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(mobilLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(mobilTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(faxLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(faxTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(emailLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(emailTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(wwwLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(wwwTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(45, Short.MAX_VALUE))
		);

		GroupLayout zaklInfoPNLayout = new GroupLayout(zaklInfoPN);
		zaklInfoPN.setLayout(zaklInfoPNLayout);
		zaklInfoPNLayout.setHorizontalGroup(
			zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(zaklInfoPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(adresaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kontaktPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(167, Short.MAX_VALUE))
		);

		zaklInfoPNLayout.setVerticalGroup(
			zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(zaklInfoPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(kontaktPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(adresaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(85, Short.MAX_VALUE))
		);

		zaklInfoPNLayout.linkSize(new Component[] {adresaPN, kontaktPN}, GroupLayout.VERTICAL);

		// The basic-info tab is added first. The login tab comes second, and the certificate tab
		// is later inserted after it.
		specTabPane.addTab("Zákl. informace", zaklInfoPN);

		kodLB.setText("Přihlašovací jméno:");

		hesloLB.setText("Heslo:");

		heslo2LB.setText("Znovu heslo:");

		registrationEmailLB.setText("Registrační e-mail:");

		roleLB.setText("Práva:");

		userTypeLB.setText("Typ uživatele:");

		overrideRoleCH.setText("Použít roli ve všech firmách");

		apiAccessEnabledCH.setText("Přístup k API");

		// Login inputs: code, the two passwords, the registration e-mail and the role on the left,
		// with the user type, override and API checkboxes below.
		GroupLayout inputsPNLayout = new GroupLayout(inputsPN);
		inputsPN.setLayout(inputsPNLayout);
		inputsPNLayout.setHorizontalGroup(
			inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(inputsPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(inputsPNLayout.createSequentialGroup()
						.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
							.add(kodLB, 0, 0, Short.MAX_VALUE)
							.add(hesloLB, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
							.add(heslo2LB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
							.add(registrationEmailLB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
							.add(roleLB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING, false)
							.add(kodTF, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
							.add(heslo2PF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(registrationEmailTF, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
							.add(roleCVB, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
							.add(hesloPF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.add(inputsPNLayout.createSequentialGroup()
						.add(userTypeLB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING, false)
							.add(overrideRoleCH, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
							.add(userTypeKCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(apiAccessEnabledCH, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))))
				.addContainerGap())
		);

		inputsPNLayout.linkSize(new Component[] {heslo2LB, hesloLB, kodLB, registrationEmailLB, roleLB, userTypeLB}, GroupLayout.HORIZONTAL);

		inputsPNLayout.linkSize(new Component[] {kodTF, registrationEmailTF, roleCVB}, GroupLayout.HORIZONTAL);

		inputsPNLayout.setVerticalGroup(
			inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(2, inputsPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(inputsPNLayout.createSequentialGroup()
						.add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(hesloPF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(heslo2PF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(registrationEmailTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(inputsPNLayout.createSequentialGroup()
						.add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(hesloLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(heslo2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(registrationEmailLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.add(24, 24, 24)
				.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(roleLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(roleCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(overrideRoleCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(inputsPNLayout.createParallelGroup(GroupLayout.LEADING, false)
					.add(userTypeLB, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
					.add(userTypeKCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(apiAccessEnabledCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		pravaServeruBT.setText("Práva serveru");
		pravaServeruBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pravaServeruBTActionPerformed(evt);
			}
		});

		dataPravaBT.setText("Práva viditelnosti dat");
		dataPravaBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dataPravaBTActionPerformed(evt);
			}
		});

		twoPhaseDisableBT.setText("Vypnout dvoufázové ověření");
		// Stays disabled until binding checks the password right and the two-phase state.
		twoPhaseDisableBT.setEnabled(false);
		twoPhaseDisableBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				twoPhaseDisableBTActionPerformed(evt);
			}
		});

		blockOrUnblockUserBT.setText("Zablokovat uživatele");
		// Disabled by default; binding enables it only for a user who is not the last
		// administrator, and only if the password right is present.
		blockOrUnblockUserBT.setEnabled(false);
		blockOrUnblockUserBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				blockOrUnblockUserBTActionPerformed(evt);
			}
		});

		// The HTML wrapper lets the checkbox text wrap inside the narrow button column.
		pravoZamykatCH.setText("<html>právo zamykat doklady a období</html>");

		addUserCH.setText("Přidávat uživatele z jiné firmy");

		GroupLayout buttonsPNLayout = new GroupLayout(buttonsPN);
		buttonsPN.setLayout(buttonsPNLayout);
		buttonsPNLayout.setHorizontalGroup(
			buttonsPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(buttonsPNLayout.createSequentialGroup()
				.add(buttonsPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(buttonsPNLayout.createSequentialGroup()
						.add(6, 6, 6)
						.add(buttonsPNLayout.createParallelGroup(GroupLayout.LEADING)
							.add(pravoZamykatCH)
							.add(addUserCH, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)))
					.add(buttonsPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(buttonsPNLayout.createParallelGroup(GroupLayout.LEADING)
							.add(pravaServeruBT, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
							.add(dataPravaBT, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
							.add(twoPhaseDisableBT, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
							.add(blockOrUnblockUserBT, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(8, Short.MAX_VALUE))
		);

		buttonsPNLayout.linkSize(new Component[] {blockOrUnblockUserBT, dataPravaBT, pravaServeruBT, twoPhaseDisableBT}, GroupLayout.HORIZONTAL);

		buttonsPNLayout.linkSize(new Component[] {addUserCH, pravoZamykatCH}, GroupLayout.HORIZONTAL);

		buttonsPNLayout.setVerticalGroup(
			buttonsPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(2, buttonsPNLayout.createSequentialGroup()
				.add(6, 6, 6)
				.add(pravaServeruBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(dataPravaBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(twoPhaseDisableBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(blockOrUnblockUserBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(pravoZamykatCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(addUserCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		GroupLayout prihlasovaniPNLayout = new GroupLayout(prihlasovaniPN);
		prihlasovaniPN.setLayout(prihlasovaniPNLayout);
		prihlasovaniPNLayout.setHorizontalGroup(
			prihlasovaniPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(prihlasovaniPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(inputsPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(18, 18, 18)
				.add(buttonsPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(24, Short.MAX_VALUE))
		);

		prihlasovaniPNLayout.setVerticalGroup(
			prihlasovaniPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(prihlasovaniPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(prihlasovaniPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(prihlasovaniPNLayout.createSequentialGroup()
						.add(buttonsPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(56, Short.MAX_VALUE))
					.add(inputsPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				)
		);

		specTabPane.addTab("Přihlašovací údaje", prihlasovaniPN);

		kliceLB.setText("Výběrové klíče: ");

		kliceBT.setText("Vyber");

		kliceScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// With horizontal wrapping and no horizontal scrollbar, keys flow into rows within the
		// fixed width.
		kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
		vybKlicePN.setLayout(vybKlicePNLayout);
		vybKlicePNLayout.setHorizontalGroup(
			vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(vybKlicePNLayout.createSequentialGroup()
				.addContainerGap()
				.add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING, false)
					.add(kliceLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(kliceBT, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		vybKlicePNLayout.setVerticalGroup(
			vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(vybKlicePNLayout.createSequentialGroup()
				.addContainerGap()
				.add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
					.add(vybKlicePNLayout.createSequentialGroup()
						.add(kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		specTabPane.addTab("Výběrové klíče", vybKlicePN);

		popisLB.setText("Popis: ");

		popisTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		poznamLB.setText("Poznámka: ");

		poznamTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		GroupLayout textyPNLayout = new GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(
			textyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(textyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(poznamLB, 0, 0, Short.MAX_VALUE)
					.add(popisLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
				.add(4, 4, 4)
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(poznamTA, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
					.add(popisTA, GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE))
				.add(42, 42, 42))
		);

		textyPNLayout.setVerticalGroup(
			textyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(textyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(popisTA, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(poznamTA, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		textyPNLayout.linkSize(new Component[] {popisTA, poznamTA}, GroupLayout.VERTICAL);

		specTabPane.addTab("Texty", textyPN);

		// The administration panel uses absolute positions, so every component below gets explicit
		// bounds.
		spravaPN.setLayout(null);

		platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);

		// Designer defaults for the validity range; the bound value object supplies the real
		// years.
		platiOdIF.setText("2006");
		spravaPN.add(platiOdIF);
		platiOdIF.setBounds(75, 60, 50, 20);

		platiDoLB.setText("Platí do: ");
		spravaPN.add(platiDoLB);
		platiDoLB.setBounds(150, 60, 60, 20);

		platiDoIF.setText("9999");
		spravaPN.add(platiDoIF);
		platiDoIF.setBounds(215, 60, 50, 20);

		specTabPane.addTab("Správa", spravaPN);

		prijmeniLB.setText("Příjmení: ");

		jmenoLB.setText("Jméno: ");

		GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
		hlavniLevyPN.setLayout(hlavniLevyPNLayout);
		hlavniLevyPNLayout.setHorizontalGroup(
			hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(hlavniLevyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(jmenoLB, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
					.add(prijmeniLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(prijmeniTF, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
					.add(jmenoTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);

		hlavniLevyPNLayout.setVerticalGroup(
			hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(2, hlavniLevyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(prijmeniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(prijmeniTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(jmenoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(jmenoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		titulLB.setText("Titul: ");

		titulZaLB.setText("Titul za jmenem: ");

		GroupLayout hlavniPravyPNLayout = new GroupLayout(hlavniPravyPN);
		hlavniPravyPN.setLayout(hlavniPravyPNLayout);
		hlavniPravyPNLayout.setHorizontalGroup(
			hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(hlavniPravyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
					.add(titulZaLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
					.add(titulLB, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(hlavniPravyPNLayout.createParallelGroup(GroupLayout.TRAILING)
					.add(titulZaTF, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
					.add(titulTF, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		hlavniPravyPNLayout.setVerticalGroup(
			hlavniPravyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(hlavniPravyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(hlavniPravyPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(titulLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(titulTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(hlavniPravyPNLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(titulZaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(titulZaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// Name fields sit above the tab pane, which takes the remaining height.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
			bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.addContainerGap()
				.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(specTabPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(bodyPNLayout.createSequentialGroup()
						.add(hlavniLevyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(hlavniPravyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap()
				)
		);

		bodyPNLayout.setVerticalGroup(
			bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
					.add(hlavniLevyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(hlavniPravyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(specTabPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);

		bodyPNLayout.linkSize(new Component[] {hlavniLevyPN, hlavniPravyPN}, GroupLayout.VERTICAL);

		// The whole form consists only of the body panel, which stretches in both directions.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}// </editor-fold>//GEN-END:initComponents

	private void pravaLCBActionPerformed(ActionEvent evt) {

	}

	/**
	 * Only a logged-in admin may manage data rights. The user is saved first, because the dialog
	 * needs a persistent user id.
	 */
	private void dataPravaBTActionPerformed(ActionEvent evt) {
		try {
			// nastavovat práva k datům smí pouze administrátor
			if (!"typPrav.admin".equals(getProject().getUzivOpravneni())) {
				String infoMsg = getMessage("uzivatelEDataPravaZakazanoNeadmin", "Nastavování práv k datům je povoleno pouze administrátorovi.");
				WSHlaseni.showInfo(infoMsg);
				return;
			}

			// Captured before saving, because saving makes a new user persistent and would hide
			// that it needs a fresh server lookup.
			boolean reload = !(getVo().isPersistent());

			if (!saveVoIfNeeded()) {
				return;
			}

			// Data restrictions are not opened for users whose role has admin access.
			if (!"typPrav.admin".equals(getVo().getRole().getPristupK())) {
				// pokud se jedná o nového uživatele, tak se zde znovunačte
				if (reload) {
					csUzivatel = CsUzivatelHelper.findUzivatelByLogin(getVo().getKod());
				}
				String title = getLabelText("uzivatelEPravaPristupu");
				DataPravaDialog lcf = new DataPravaDialog(getGui(), getOwnerForm(), title, getVo().getId());
				lcf.setLocationRelativeTo(this);
				lcf.setVisible(true);
			} else {
				String infoMsg = getMessage("uzivatelEAdminNesmiMitDataPrava", "Administrátor firmy nesmí mít žádná omezení práv k datům.");
				WSHlaseni.showInfo(infoMsg);
			}
		} catch (WSDaoLocalizedException | WSServerException exc) {
			LOG.error("Save failed.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * A new user is saved first and its server account read back, since the server-rights dialog
	 * edits that account.
	 */
	private void pravaServeruBTActionPerformed(ActionEvent evt) {
		try {
			if (!getVo().isPersistent()) {
				if (!saveVoIfNeeded()) {
					return;
				}
				csUzivatel = CsUzivatelHelper.findUzivatelByLogin(getVo().getKod());
			}
		} catch (WSServerException exc) {
			LOG.error("Could not find user by login.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return;
		}

		// With no server account there is nothing for the dialog to edit.
		if (csUzivatel == null) {
			return;
		}

		try {
			PravaServeruDialog pravaServeru = (PravaServeruDialog) WSFormFactory.createForm(UctoFormConstants.PRAVA_SERVERU_ID, this);
			pravaServeru.setUserInfos(csUzivatel);
			pravaServeru.showForm();
			// Server rights are applied to csUzivatel by the dialog and are sent only on the next
			// save, so the record is marked dirty and saveToCs is set.
			if (pravaServeru.isAccepted() && pravaServeru.isChanged()) {
				saveToCs = true;
				getVo().setDirty(true);
			}
		} catch (WSAccessDeniedException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
		}
	}

	private void twoPhaseDisableBTActionPerformed(ActionEvent evt) {
		disableTwoPhaseAuth();
	}

	/**
	 * Blocks or unblocks the server account at once, without waiting for a form save. The old
	 * blocked state and type are kept so that a failed server call can be rolled back.
	 */
	private void blockOrUnblockUserBTActionPerformed(ActionEvent evt) {
		if (csUzivatel == null) {
			return;
		}

		boolean oldBlockedState = csUzivatel.isBlocked();
		NamedUserType oldUserType = csUzivatel.getUserType();
		String resultMessage;
		// if the user is not blocked
		if (!csUzivatel.isBlocked()) {
			// ask for the blocking reason
			AtomicBoolean isBlockReasonTextChanged = new AtomicBoolean(false);
			// Builds a dialog with the reason field and a checkbox, pre-checked, that frees the
			// license by switching the user to an inactive type.
			String title = getButtonText("blockUser");
			String labelMsg = getMessage("uzivatelBudeZablokovan", "Uživatelský účet s názvem %p bude zablokován, napište důvod zablokování:", new Object[]{csUzivatel.getUsername()});
			String labelReleaseLicense = WSConfig.getLabelTitle("uvolnitLicenciZmenouTypuUzivatele", "Uvolnit licenci změnou typu uživatele");
			WSCheckBox isChangeRoleToNonBlockingLicenceCB = new WSCheckBox(labelReleaseLicense, true);
			WSTextField blockReasonTF = new WSTextField(getMessage("duvodZablokovaniUctu", "Důvod zablokování účtu..."));
			// The flag records whether the user actually edited the reason, so an untouched
			// field's initial text is never stored as the reason.
			addOnTextChangeAction(blockReasonTF,	() -> isBlockReasonTextChanged.set(true));

			Object[] message = {labelMsg, blockReasonTF, isChangeRoleToNonBlockingLicenceCB};
			// configure buttons
			Object[] options = {WSConfig.getButtonTitle("ulozit", "Uložit"), WSConfig.getButtonTitle("cancel", "Zrušit")};
			// show the dialog
			int result = WSOptionPane.showWSOptionDialog(
					WSUISwingUtil.getTopMostWSFormDialog(),
					message,
					title,
					2,
					-1,
					null,
					options,
					options[1],
					null, true);
			// Only a result of 0, the save option, continues; cancelling or closing leaves the
			// account unchanged.
			if (result != 0) {
				return;
			}

			// release the license by switching to the inactive user type
			if (isChangeRoleToNonBlockingLicenceCB.isSelected()) {
				// The inactive variant of the selected type replaces the account type, and the
				// combo shows it without marking the form dirty.
				csUzivatel.setUserType(getUserTypeFromCB().inactivate());
				refreshUserTypeCBWithoutListeners();
			}
			// Unblocking clears the reason; blocking stores it only if it was edited.
			csUzivatel.setBlockedText(isBlockReasonTextChanged.get() ? blockReasonTF.getText() : null);
			resultMessage = getMessage("uzivatelZablokovan", "Uživatelský účet byl úspěšně zablokován.");
		} else {
			csUzivatel.setBlockedText(null);
			resultMessage = getMessage("uzivatelOdblokovan", "Uživatelský účet byl úspěšně odblokován.");
		}
		// toggle the blocked state and save it to the central server
		csUzivatel.setBlocked(!csUzivatel.isBlocked());
		try {
			// Saved directly to the server. The button label then follows the new state.
			CsUzivatelHelper.createOrUpdateUzivatel(csUzivatel);

			localizeButton(blockOrUnblockUserBT, csUzivatel.isBlocked() ? "unblockUser" : "blockUser");
			WSHlaseni.showInfo(resultMessage);
		} catch (WSServerException e) {
			// Restores the blocked flag and the type, and resyncs the combo, so the form again
			// matches the server.
			csUzivatel.setBlocked(oldBlockedState);
			csUzivatel.setUserType(oldUserType);
			refreshUserTypeCBWithoutListeners();
			WSHlaseni.showError(e.getMessage(), e);
		}

	}

	public static void main(String[] args) {
		createAndShowFormPreview(KontaktE.class);
	}

	/**
	 * Certificate sub-table for the user. Its file toolbar offers only edit and delete; binding
	 * enables delete through setDeleteModeEnabled.
	 */
	protected class OsCertTableBController extends UctoTableBController<OsCert> {

		public OsCertTableBController(WSFormPane formPane) {
			super(formPane, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
		}

		/**
		 * Each action is added through addToolBarActionIfNeeded, which takes the toolbar id and
		 * the action.
		 */
		@Override
		protected WSToolBar createFileToolBar(int toolBarId) {
			WSToolBar fileToolBar = new WSToolBar();
			fileToolBar.setRollover(true);
			addToolBarActionIfNeeded(fileToolBar, toolBarId, EDIT_ACTION, true);
			addToolBarActionIfNeeded(fileToolBar, toolBarId, DELETE_ACTION, true);
			return fileToolBar;
		}
	}
}
