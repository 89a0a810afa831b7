/*
 * Holds a serializable summary of one user and the database names they can access. It can be built
 * from a UserInfo and a collection of AccessInfo, keeping only each entry's getDbNazev value. In
 * XML, the access list is written as an accessList wrapper with one companyId element per entry.
 */
package cz.talretro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class UserAccessInfo implements Serializable {
	
	private static final long serialVersionUID = -1352654584233105707L;

	private int userId;
	
	private String name;
	private String email;
	private String phone;
	private String username;
	
	private boolean manageAll;
	
	private OpaqueId groupId;
	
	private Collection<String> accessList;
	
	/**
	 * The access list stays null here until JAXB fills it, and addAccess and removeAccess need it
	 * to be non-null.
	 */
	public UserAccessInfo() {
		// JAXB
	}
	
	public UserAccessInfo(UserInfo ui) {
		// Starts with an empty access list, which addAccess can then extend.
		this(ui, new ArrayList<AccessInfo>());
	}
	
	public UserAccessInfo(UserInfo ui, Collection<AccessInfo> accessList) {
		this.userId = ui.getId();
		this.username = ui.getUsername();
		// The email field takes the SSO identifier, while name and phone stay null until their
		// setters are called.
		this.email = ui.getSsoIdentifier();
		this.manageAll = ui.isManageAll();
		this.groupId = ui.getLicenseGroup();
		
		// Two AccessInfo entries give a two-item list in iteration order, and duplicate names are
		// kept.
		this.accessList = new ArrayList<String>(accessList.size());
		for (AccessInfo ai : accessList) {
			this.accessList.add(ai.getDbNazev());
		}
		
	}
	
	@XmlElement(name = "userId")
	public int getUserId() {
		return userId;
	}
	
	@XmlElement(name = "companyId")
	@XmlElementWrapper(name = "accessList")
	public Collection<String> getAccessList() {
		return accessList;
	}
	
	public void addAccess(String companyId) {
		// Appends without checking for duplicates, so the same id can appear more than once.
		accessList.add(companyId);
	}
	
	public void removeAccess(String companyId) {
		// On the ArrayList built by the constructors, this removes only the first equal entry, and
		// an absent id changes nothing.
		accessList.remove(companyId);
	}
	
	public String getName() {
		return name;
	}

	
	public void setName(String name) {
		this.name = name;
	}

	
	public String getEmail() {
		return email;
	}

	
	public void setEmail(String email) {
		this.email = email;
	}

	
	public String getPhone() {
		return phone;
	}

	
	public void setPhone(String phone) {
		this.phone = phone;
	}

	
	public String getUsername() {
		return username;
	}

	
	public void setUsername(String username) {
		this.username = username;
	}

	
	public boolean isManageAll() {
		return manageAll;
	}

	
	public void setManageAll(boolean manageAll) {
		this.manageAll = manageAll;
	}

	
	public OpaqueId getGroupId() {
		return groupId;
	}

	
	public void setGroupId(OpaqueId groupId) {
		this.groupId = groupId;
	}
	
}
