/*
 * Collects the data for one person's employment summary: the person, the employment, lists of
 * absences and deductions, and totals of years, days and excused or unexcused working days and
 * hours. It is a plain holder that is filled through its setters. As a WSEmailable it gives the
 * mail code the person's address, and as a WSReportable it can be passed to reports.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.service.mail.MzdyMailUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSReportable;

import java.util.List;

public class ZapoctakInfo implements WSEmailable, WSReportable {

	private Osoba osoba;
	private PracPom pracPom;
	/**
	 * The lists are stored and returned as given, so changes a caller makes to them are visible
	 * through this object.
	 */
	private List<MzdovyListNepritInfo> nepritomnosti;
	private List<Srazka> srazky;
	private double celkemRoku;
	private double celkemDni;
	private double pracDnuOmluvenych;
	private double pracDnuNeomluvenych;
	private double hodinNeomluvenych;

	public Osoba getOsoba() {
		return osoba;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	public PracPom getPracPom() {
		return pracPom;
	}

	public void setPracPom(PracPom pracPom) {
		this.pracPom = pracPom;
	}

	public List<MzdovyListNepritInfo> getNepritomnosti() {
		return nepritomnosti;
	}

	public void setNepritomnosti(List<MzdovyListNepritInfo> nepritomnosti) {
		this.nepritomnosti = nepritomnosti;
	}

	public List<Srazka> getSrazky() {
		return srazky;
	}

	public void setSrazky(List<Srazka> srazky) {
		this.srazky = srazky;
	}

	public double getCelkemRoku() {
		return celkemRoku;
	}

	public void setCelkemRoku(double celkemRoku) {
		this.celkemRoku = celkemRoku;
	}

	public double getCelkemDni() {
		return celkemDni;
	}

	public void setCelkemDni(double celkemDni) {
		this.celkemDni = celkemDni;
	}

	public double getPracDnuOmluvenych() {
		return pracDnuOmluvenych;
	}

	public void setPracDnuOmluvenych(double pracDnuOmluvenych) {
		this.pracDnuOmluvenych = pracDnuOmluvenych;
	}

	public double getPracDnuNeomluvenych() {
		return pracDnuNeomluvenych;
	}

	public void setPracDnuNeomluvenych(double pracDnuNeomluvenych) {
		this.pracDnuNeomluvenych = pracDnuNeomluvenych;
	}

	public double getHodinNeomluvenych() {
		return hodinNeomluvenych;
	}

	public void setHodinNeomluvenych(double hodinNeomluvenych) {
		this.hodinNeomluvenych = hodinNeomluvenych;
	}

	/**
	 * Without a person attached it returns null; otherwise the stored address is passed through
	 * WSStringUtils.trimToNull first.
	 */
	@Override
	public String getEmail() {
		return osoba != null ? WSStringUtils.trimToNull(osoba.getEmail())	: null;
	}

	/**
	 * Leaves building the address to MzdyMailUtil and passes the person even when it is null.
	 */
	@Override
	public String getEmailForSending() {
		return MzdyMailUtil.composeEmailForSending(osoba);
	}
}
