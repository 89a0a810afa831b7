/*
 * Mutable serializable bean describing one server user: identity and contact strings, a user type,
 * a default role with an override flag, a licence group reference and a row of boolean rights.
 * Every field has a plain getter and setter, and nothing is checked or derived. No setter changes
 * any other field, so callers keep related values consistent themselves.
 */
package cz.talretro.vo;

import cz.talretro.api.NamedUserType;

import java.io.Serializable;

/**
 * A user of the central server with the rights granted to him there.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an instance whose id was never set reports 0, not null.
	 */
	private int id;
	private String username;
	private String email;
	private String ssoIdentifier;
	private String givenName;
	private String familyName;
	private String mobile;
	/**
	 * Left null when not set; no default type is chosen here.
	 */
	private NamedUserType userType;
	private String defaultRole;
	/**
	 * Stored apart from defaultRole; setting either one leaves the other as it was.
	 */
	private boolean overrideRole;
	/**
	 * Object reference that stays null until setLicenseGroup runs.
	 */
	private OpaqueId licenseGroup;
	/**
	 * The rights from here down are primitive booleans that start false, so a right that was
	 * denied and one that was never filled in look the same.
	 */
	private boolean manageAll;
	private boolean createCompany;
	private boolean deleteCompany;
	private boolean createUser;
	private boolean grantPermission;
	private boolean changePassword;
	private boolean licenseMgmt;
	private boolean apiAccessEnabled;
	/**
	 * blockedText is a separate field; blocking or unblocking neither requires nor clears the
	 * text.
	 */
	private boolean blocked;
	private String blockedText;
	private boolean systemUser;
	private boolean twoPhaseAuthEnabledForUser;

	/**
	 * Starts with id 0, all flags false and all references null.
	 */
	public UserInfo() {
	}

	public int getId() {
		return id;
	}

	/**
	 * Takes any int as given, including 0 and negatives.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSsoIdentifier() {
		return ssoIdentifier;
	}

	public void setSsoIdentifier(String ssoIdentifier) {
		this.ssoIdentifier = ssoIdentifier;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public NamedUserType getUserType() {
		return userType;
	}

	public void setUserType(NamedUserType userType) {
		this.userType = userType;
	}

	public String getDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(String defaultRole) {
		this.defaultRole = defaultRole;
	}

	public boolean isOverrideRole() {
		return overrideRole;
	}

	public void setOverrideRole(boolean overrideRole) {
		this.overrideRole = overrideRole;
	}

	public OpaqueId getLicenseGroup() {
		return licenseGroup;
	}

	public void setLicenseGroup(OpaqueId licenseGroup) {
		this.licenseGroup = licenseGroup;
	}

	public boolean isManageAll() {
		return manageAll;
	}

	public void setManageAll(boolean manageAll) {
		this.manageAll = manageAll;
	}

	public boolean isCreateCompany() {
		return createCompany;
	}

	public void setCreateCompany(boolean createCompany) {
		this.createCompany = createCompany;
	}

	public boolean isDeleteCompany() {
		return deleteCompany;
	}

	public void setDeleteCompany(boolean deleteCompany) {
		this.deleteCompany = deleteCompany;
	}

	public boolean isCreateUser() {
		return createUser;
	}

	public void setCreateUser(boolean createUser) {
		this.createUser = createUser;
	}

	public boolean isGrantPermission() {
		return grantPermission;
	}

	public void setGrantPermission(boolean grantPermission) {
		this.grantPermission = grantPermission;
	}

	public boolean isChangePassword() {
		return changePassword;
	}

	public void setChangePassword(boolean changePassword) {
		this.changePassword = changePassword;
	}

	public boolean isLicenseMgmt() {
		return licenseMgmt;
	}

	public void setLicenseMgmt(boolean licenseMgmt) {
		this.licenseMgmt = licenseMgmt;
	}

	public boolean isApiAccessEnabled() {
		return apiAccessEnabled;
	}

	public void setApiAccessEnabled(boolean apiAccessEnabled) {
		this.apiAccessEnabled = apiAccessEnabled;
	}

	public boolean isBlocked() {
		return blocked;
	}

	/**
	 * Only flips the flag; blockedText keeps its value.
	 */
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public String getBlockedText() {
		return blockedText;
	}

	public void setBlockedText(String blockedText) {
		this.blockedText = blockedText;
	}

	public boolean isSystemUser() {
		return systemUser;
	}

	public void setSystemUser(boolean systemUser) {
		this.systemUser = systemUser;
	}

	public boolean isTwoPhaseAuthEnabledForUser() {
		return twoPhaseAuthEnabledForUser;
	}

	public void setTwoPhaseAuthEnabledForUser(boolean twoPhaseAuthEnabledForUser) {
		this.twoPhaseAuthEnabledForUser = twoPhaseAuthEnabledForUser;
	}

	@Override
	public String toString() {
		// Shows only the username, so it returns null when no username is set; no rights or
		// contact data appear.
		return username;
	}
}
