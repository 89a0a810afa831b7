/*
 * Serializable holder of a company's nazev, dbNazev, show flag and database state. JAXB writes
 * each annotated getter as an element named after its property and fills the fields back through
 * the setters.
 */
package cz.talretro.vo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

public class AccessCompanyInfo implements Serializable {

	private String nazev;
	private String dbNazev;
	private boolean show;
	private DatabaseInfo.DB_STAV stavEnum;

	@XmlElement
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	@XmlElement
	public String getDbNazev() {
		return dbNazev;
	}

	public void setDbNazev(String dbNazev) {
		this.dbNazev = dbNazev;
	}

	@XmlElement
	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	@XmlElement
	public DatabaseInfo.DB_STAV getStavEnum() {
		return stavEnum;
	}

	public void setStavEnum(DatabaseInfo.DB_STAV stavEnum) {
		this.stavEnum = stavEnum;
	}

}
