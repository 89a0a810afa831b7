/*
 * Plain mutable serializable bean that is filled through its setters. It has only the implicit
 * no-argument constructor, so every string starts null and both flags start false until they are
 * set.
 */
package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * What {@link TalreTroConnector#createDatabase} needs to create a company database.
 */
public class CreateCompanyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No setter checks or trims its input, and no field is required here, so any checks on these
	 * values happen wherever the object is read.
	 */
	private String dbNazev;
	private String nazev;
	private String stat;
	private String typOrganizace;
	private String ucto;
	private boolean podvojUcto;
	private boolean fillDemo;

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

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getTypOrganizace() {
		return typOrganizace;
	}

	public void setTypOrganizace(String typOrganizace) {
		this.typOrganizace = typOrganizace;
	}

	public String getUcto() {
		return ucto;
	}

	public void setUcto(String ucto) {
		this.ucto = ucto;
	}

	public boolean isPodvojUcto() {
		return podvojUcto;
	}

	public void setPodvojUcto(boolean podvojUcto) {
		this.podvojUcto = podvojUcto;
	}

	public boolean isFillDemo() {
		return fillDemo;
	}

	public void setFillDemo(boolean fillDemo) {
		this.fillDemo = fillDemo;
	}
}
