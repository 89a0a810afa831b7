/*
 * Mutable serializable pair of a ServerVariables entry and its text, filled either by the
 * two-argument constructor or by the setters. Neither nazev nor hodnota is validated, and both may
 * stay null.
 */
package cz.talretro.vo;

import cz.talretro.net.connector.ServerVariables;

import java.io.Serializable;

/**
 * One setting of the central server: its name and its value as text.
 */
public class SettingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private ServerVariables nazev;
	private String hodnota;

	public SettingInfo() {
	}

	public SettingInfo(ServerVariables nazev, String hodnota) {
		this.nazev = nazev;
		this.hodnota = hodnota;
	}

	public ServerVariables getNazev() {
		return nazev;
	}

	public void setNazev(ServerVariables nazev) {
		this.nazev = nazev;
	}

	public String getHodnota() {
		return hodnota;
	}

	public void setHodnota(String hodnota) {
		this.hodnota = hodnota;
	}

	@Override
	public String toString() {
		// Joins nazev and hodnota with an equals sign; a missing part prints as null, e.g.
		// null=null for an empty instance.
		return nazev + "=" + hodnota;
	}
}
