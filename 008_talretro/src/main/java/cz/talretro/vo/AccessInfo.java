/*
 * Serializable holder of uzivatel, dbNazev, nazev, the admin and show flags, a connection type and
 * a database state. equals and hashCode both cover exactly these seven properties, so equal
 * instances hash alike in sets and maps.
 */
package cz.talretro.vo;

import cz.talretro.api.ConnectionType;

import java.io.Serializable;
import java.util.Objects;

public class AccessInfo implements Serializable {

	private static final long serialVersionUID = 4778529954870338870L;
	private String uzivatel;
	private String dbNazev;
	private String nazev;
	private boolean isAdmin;
	/**
	 * New instances start as ConnectionType.RW, so the type is null only if setConnectionType is
	 * given null.
	 */
	private ConnectionType connectionType = ConnectionType.RW;
	private boolean show;
	private DatabaseInfo.DB_STAV stavEnum;

	public String getUzivatel() {
		return uzivatel;
	}

	public void setUzivatel(String uzivatel) {
		this.uzivatel = uzivatel;
	}

	public String getDbNazev() {
		return dbNazev;
	}

	public void setDbNazev(String dbNazev) {
		this.dbNazev = dbNazev;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(ConnectionType connectionType) {
		this.connectionType = connectionType;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public DatabaseInfo.DB_STAV getStavEnum() {
		return stavEnum;
	}

	public void setStavEnum(DatabaseInfo.DB_STAV stavEnum) {
		this.stavEnum = stavEnum;
	}

	/**
	 * The getClass comparison means a subclass instance never equals a plain AccessInfo. Strings
	 * are compared null-safely and enums by identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AccessInfo that = (AccessInfo) o;
		return isAdmin() == that.isAdmin() &&
				Objects.equals(getUzivatel(), that.getUzivatel()) &&
				Objects.equals(getDbNazev(), that.getDbNazev()) &&
				Objects.equals(getNazev(), that.getNazev()) &&
				getConnectionType() == that.getConnectionType() &&
				isShow() == that.isShow() &&
				getStavEnum() == that.getStavEnum();
	}

	@Override
	public int hashCode() {
		return Objects.hash(getUzivatel(), getDbNazev(), getNazev(), isAdmin(),
				getConnectionType(), isShow(), getStavEnum());
	}
}
