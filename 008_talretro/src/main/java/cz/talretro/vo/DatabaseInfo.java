/*
 * Serializable description of one database. It also serves as a WebDavObj: getKod, getNazev and
 * getLastUpdate map to dbNazev, nazev and lastDt. Identity depends on id: -1 marks an instance
 * without an id, COUCH_DB_ID marks one identified by dbNazev, and any other value is the key.
 * equals and hashCode follow that split. The lifecycle state is a DB_STAV enum with string and
 * boolean views.
 */
package cz.talretro.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

public class DatabaseInfo implements Serializable, WebDavObj {

	private static final long serialVersionUID = -3816608057420422956L;
	/**
	 * Special id value: instances carrying it are compared and hashed by dbNazev instead of id.
	 */
	public static final int COUCH_DB_ID = -2;

	public enum DB_STAV {
		ESTABLISHING, ESTABLISHED, MAINTENANCE, DELETING;
	}

	/**
	 * -1 means no id has been assigned; such an instance equals only itself.
	 */
	private int id = -1;
	private String dbNazev;
	private String dbHost;
	private String nazev;
	private boolean show;
	private Date createDt;
	private Date lastDt;
	private boolean autostart;
	private OpaqueId licenseGroup;
	private DB_STAV stav;
	private String stickZone;
	private boolean watchingChanges;
	private Long size;
	private String countryCode;
	private Set<String> hasAccess;
	private String recordId;

	/**
	 * @return the recordId
	 */
	@XmlTransient
	public String getRecordId() {
		return recordId;
	}

	/**
	 * @param recordId
	 *            the recordId to set
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	@XmlTransient
	public boolean isDeleting() {
		return stav == DB_STAV.DELETING;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getKod() {
		return dbNazev;
	}

	public String getDbNazev() {
		return dbNazev;
	}

	public void setDbNazev(String dbNazev) {
		this.dbNazev = dbNazev;
	}

	@XmlTransient
	public String getDbHost() {
		return dbHost;
	}

	public void setDbHost(String dbHost) {
		this.dbHost = dbHost;
	}

	@Override
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public boolean getShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	@XmlTransient
	public boolean getAutostart() {
		return autostart;
	}

	public void setAutostart(boolean autostart) {
		this.autostart = autostart;
	}

	public Date getCreateDt() {
		return createDt;
	}

	public void setCreateDt(Date createDt) {
		this.createDt = createDt;
	}

	public Date getLastDt() {
		return lastDt;
	}

	public void setLastDt(Date lastDt) {
		this.lastDt = lastDt;
	}

	public OpaqueId getLicenseGroup() {
		return this.licenseGroup;
	}

	public void setLicenseGroup(OpaqueId groupId) {
		this.licenseGroup = groupId;
	}

	public String getStav() {
		// Returns the enum constant's name, e.g. "ESTABLISHED".
		return stav.name();
	}

	public DB_STAV getStavEnum() {
		return this.stav;
	}

	public void setStavEnum(DB_STAV stav) {
		this.stav = stav;
	}

	public boolean isEstablished() {
		return (stav == DB_STAV.ESTABLISHED);
	}

	@Override
	public Date getLastUpdate() {
		return getLastDt();
	}

	public String getStickZone() {
		return stickZone;
	}

	public void setStickZone(String stickZone) {
		this.stickZone = stickZone;
	}

	public boolean isWatchingChanges() {
		return watchingChanges;
	}

	public void setWatchingChanges(boolean enabled) {
		this.watchingChanges = enabled;
	}

	public Long getSize() {
		return this.size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @param countryCode
	 *            the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@XmlTransient
	public Set<String> getHasAccess() {
		return hasAccess;
	}

	public void setHasAccess(Set<String> hasAccess) {
		this.hasAccess = hasAccess;
	}

	@Override
	public String toString() {
		return nazev;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: COUCH_DB_ID instances that are equal by dbNazev share its hash,
		// and other instances that are equal by id share the id's hash.
		if (this.getId() == COUCH_DB_ID) {
			return Objects.hash(getDbNazev());
		} else {
			return Objects.hash(getId());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || !(obj instanceof DatabaseInfo)) return false;
		DatabaseInfo dbInfo = (DatabaseInfo)obj;

		// dbNazev is compared only when both sides carry COUCH_DB_ID; a null dbNazev on this side
		// makes the result unequal.
		if (this.getId() == COUCH_DB_ID && dbInfo.getId() == COUCH_DB_ID) {
			return (this.getDbNazev() != null) && this.getDbNazev().equals(dbInfo.getDbNazev());
		} else if (this.getId() != -1) {
			return (dbInfo.getId() == this.getId());
		} else {
			// With id -1 only the identity check above can return true.
			return false;
		}
	}
}
