package cz.talretro.vo;

import java.io.Serializable;

/**
 * A user of the central server with the rights granted to him there.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String email;
	private String userType;
	private String defaultRole;
	private String licenseGroup;
	private boolean overrideRole;
	private boolean manageAll;
	private boolean createCompany;
	private boolean deleteCompany;
	private boolean createUser;
	private boolean grantPermission;
	private boolean changePassword;
	private boolean licenseMgmt;

	public UserInfo() {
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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(String defaultRole) {
		this.defaultRole = defaultRole;
	}

	public String getLicenseGroup() {
		return licenseGroup;
	}

	public void setLicenseGroup(String licenseGroup) {
		this.licenseGroup = licenseGroup;
	}

	public boolean isOverrideRole() {
		return overrideRole;
	}

	public void setOverrideRole(boolean overrideRole) {
		this.overrideRole = overrideRole;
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

	@Override
	public String toString() {
		return username;
	}
}
