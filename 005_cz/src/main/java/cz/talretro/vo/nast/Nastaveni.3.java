package cz.talretro.vo.nast;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Settings entity; each setter reports the change through the inherited
 * property-change notification.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(
	name = "SEQ_NNASTAV",
	sequenceName = "seq_nNastav",
	allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni
	extends WSVersionedValueObject
	implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable, VersionForCachingable, Adresable, Regionable
{
	/** Cesta k pokladnimu zarizeni */
	private String elPokExport;
	/** Cesta k vystupu pokladniho zarizeni */
	private String elPokImport;
	/** Cesta k INI souboru pro pokladni zarizeni */
	private String elPokIni;
	/** Kurz duální měny */
	private double kurzDualMena;
	/** Doplnujici text */
	private String doplnText;
	/** Jazyk pro tisk 1 */
	private String jazyk1K;
	/** Jazyk pro tisk 2 */
	private String jazyk2K;
	/** Jazyk pro tisk 3 */
	private String jazyk3K;
	/** Jazyk pro tisk 4 */
	private String jazyk4K;
	/** Umisteni loga */
	private String logoPoziceK;
	/* Rezim rezervaci */
	private String rezimRezervaciK;
	/**
	 * This field is mapped as not null with a default of false. The primitive boolean always has a
	 * value to write.
	 */
	private boolean postMigrace;
	/** Identifikátor firmy */
	private String firmaUUID;
	/**
	 * This field is mapped as not null with a default of false. A new instance starts false, which
	 * matches the column default.
	 */
	private boolean rezervovatZapor;
	/** Typ zastupce */
	private String zastupceTypK;
	/** Kod zastupce */
	private String zastupceKod;
	/** Nazev zastupce */
	private String zastupceNazev;
	/** IC zastupce */
	private String zastupceIc;
	/** Prijmeni zastupce */
	private String zastupcePrijmeni;
	/** Jmeno zastupce */
	private String zastupceJmeno;
	/** Datum narozeni zastupce */
	private Calendar zastupceDatNar;
	/** Evidencni cislo zastupce */
	private String zastupceEvCislo;
	/** Pocet dnu dovolene pro kraceni za absenci */
	private double mzdDnuDovolAbs;
	/** Kratit dovolenou za absenci */
	private boolean mzdKratitDovolAbs;
	/** Penzijni pripojisteni */
	private boolean mzdPenzPrip;
	/** Procento penzijniho pripojisteni */
	private double mzdPenzPripProc;
	/** pocet dnu v tydnu u smennych provozu.*/
	private Integer mzdSmenyDnuTydne;
	/** pocet hodin v dni u smennych provozu.*/
	private double mzdSmenyHodinDenne;
	/** pracovni doba u smennych provozu.*/
	private double mzdSmenyPocPracDoby;
	/** Zda pri vypoctu prumeru u smennych provozu zohlednit i svatky. */
	private boolean mzdSmenySvatkyPrum;
	/** Automaticky proplacet nemoc */
	private boolean mzdNemocProplatAuto;
	/** Varovat pri proplaceni nemoci */
	private boolean mzdNemocProplatVarov;
	/** Uplatňovat možnost refundace náhrady za nemoc? */
	private boolean mzdRefundNahrNemoc;
	/** ISPV Mzd - Kód okresu organizace pro účely ISPV výkazů */
	private String mzdIspvOkres;
	/** Promile povinneho pojisteni */
	private double mzdPromilePovPojisteni;
	/** Procento kurzarbeit */
	private double mzdProcentoKurzarbeit;
	/** Splatnost - socialni pojisteni */
	private Integer mzdSplatSocPoj;
	/** Splatnost - zdravotni pojisteni */
	private Integer mzdSplatZdravPoj;
	/** Splatnost - danova záloha */
	private Integer mzdSplatDanZal;
	/** Splatnost - danova srazka*/
	private Integer mzdSplatDanSra;
	/** Splatnost - dan rez */
	private Integer mzdSplatDanRez;

	/**
	 * The mapping annotations sit on the getters, so JPA uses property access for this entity. The
	 * provider reads state through the getters and fills it through the setters, which means every
	 * setter here also runs, and fires its event, while a row is being loaded.
	 */
	@Column(name = "ElPokExport", columnDefinition = "varchar (255)")
	public String getElPokExport() {
		return elPokExport;
	}

	public void setElPokExport(String elPokExport) {
		// The old value is read before the assignment because the assignment overwrites it. Firing
		// after the assignment lets a listener that calls the getter see the new value.
		String oldValue = this.elPokExport;
		String newValue = elPokExport;
		this.elPokExport = elPokExport;
		// The property name passed here must match the field and accessor name, since listeners
		// tell the properties apart by this string. Copying a setter without changing the name
		// reports the change under the wrong property.
		firePropertyChange("elPokExport", oldValue, newValue);
	}

	@Column(name = "ElPokImport", columnDefinition = "varchar (255)")
	public String getElPokImport() {
		return elPokImport;
	}

	public void setElPokImport(String elPokImport) {
		String oldValue = this.elPokImport;
		String newValue = elPokImport;
		this.elPokImport = elPokImport;
		firePropertyChange("elPokImport", oldValue, newValue);
	}

	@Column(name = "ElPokIni", columnDefinition = "varchar (255)")
	public String getElPokIni() {
		return elPokIni;
	}

	public void setElPokIni(String elPokIni) {
		String oldValue = this.elPokIni;
		String newValue = elPokIni;
		this.elPokIni = elPokIni;
		firePropertyChange("elPokIni", oldValue, newValue);
	}

	/**
	 * numeric (10,6) allows 4 digits before the point and 6 after. For example, 25.123456 fits,
	 * and the largest storable value is 9999.999999.
	 */
	@Column(name = "KurzDualMena", columnDefinition = "numeric (10,6) Default 0.0")
	public double getKurzDualMena() {
		return kurzDualMena;
	}

	public void setKurzDualMena(double kurzDualMena) {
		double oldValue = this.kurzDualMena;
		double newValue = kurzDualMena;
		this.kurzDualMena = kurzDualMena;
		firePropertyChange("kurzDualMena", oldValue, newValue);
	}

	/**
	 * The text column has no length limit, unlike the varchar (255) paths above.
	 */
	@Column(name = "DoplnText", columnDefinition = "text")
	public String getDoplnText() {
		return doplnText;
	}

	public void setDoplnText(String doplnText) {
		String oldValue = this.doplnText;
		String newValue = doplnText;
		this.doplnText = doplnText;
		firePropertyChange("doplnText", oldValue, newValue);
	}

	/**
	 * The four print-language codes share the same varchar (50) limit and the same setter pattern.
	 */
	@Column(name = "Jazyk1K", columnDefinition = "varchar (50)")
	public String getJazyk1K() {
		return jazyk1K;
	}

	public void setJazyk1K(String jazyk1K) {
		String oldValue = this.jazyk1K;
		String newValue = jazyk1K;
		this.jazyk1K = jazyk1K;
		firePropertyChange("jazyk1K", oldValue, newValue);
	}

	@Column(name = "Jazyk2K", columnDefinition = "varchar (50)")
	public String getJazyk2K() {
		return jazyk2K;
	}

	public void setJazyk2K(String jazyk2K) {
		String oldValue = this.jazyk2K;
		String newValue = jazyk2K;
		this.jazyk2K = jazyk2K;
		firePropertyChange("jazyk2K", oldValue, newValue);
	}

	@Column(name = "Jazyk3K", columnDefinition = "varchar (50)")
	public String getJazyk3K() {
		return jazyk3K;
	}

	public void setJazyk3K(String jazyk3K) {
		String oldValue = this.jazyk3K;
		String newValue = jazyk3K;
		this.jazyk3K = jazyk3K;
		firePropertyChange("jazyk3K", oldValue, newValue);
	}

	@Column(name = "Jazyk4K", columnDefinition = "varchar (50)")
	public String getJazyk4K() {
		return jazyk4K;
	}

	public void setJazyk4K(String jazyk4K) {
		String oldValue = this.jazyk4K;
		String newValue = jazyk4K;
		this.jazyk4K = jazyk4K;
		firePropertyChange("jazyk4K", oldValue, newValue);
	}

	@Column(name = "LogoPoziceK", columnDefinition = "varchar (50)")
	public String getLogoPoziceK() {
		return logoPoziceK;
	}

	public void setLogoPoziceK(String logoPoziceK) {
		String oldValue = this.logoPoziceK;
		String newValue = logoPoziceK;
		this.logoPoziceK = logoPoziceK;
		firePropertyChange("logoPoziceK", oldValue, newValue);
	}

	/**
	 * This column is not null and the field starts as null. It has to be set before the entity is
	 * flushed, or the insert or update fails on the column constraint.
	 */
	@Column(name = "RezimRezervaciK", nullable = false, columnDefinition = "varchar (50) not null")
	public String getRezimRezervaciK() {
		return rezimRezervaciK;
	}

	public void setRezimRezervaciK(String rezimRezervaciK) {
		String oldValue = this.rezimRezervaciK;
		String newValue = rezimRezervaciK;
		this.rezimRezervaciK = rezimRezervaciK;
		firePropertyChange("rezimRezervaciK", oldValue, newValue);
	}

	/**
	 * The getter implements a method from one of the declared interfaces. Renaming it breaks both
	 * the mapping and the interface contract.
	 */
	@Override
	@Column(name = "PostMigrace", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isPostMigrace() {
		return postMigrace;
	}

	public void setPostMigrace(boolean postMigrace) {
		boolean oldValue = this.postMigrace;
		boolean newValue = postMigrace;
		this.postMigrace = postMigrace;
		firePropertyChange("postMigrace", oldValue, newValue);
	}

	/**
	 * This getter also implements an interface method. The column holds at most 50 characters.
	 */
	@Override
	@Column(name = "FirmaUUID", columnDefinition = "varchar (50)")
	public String getFirmaUUID() {
		return firmaUUID;
	}

	public void setFirmaUUID(String firmaUUID) {
		String oldValue = this.firmaUUID;
		String newValue = firmaUUID;
		this.firmaUUID = firmaUUID;
		firePropertyChange("firmaUUID", oldValue, newValue);
	}

	@Column(name = "RezervovatZapor", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isRezervovatZapor() {
		return rezervovatZapor;
	}

	public void setRezervovatZapor(boolean rezervovatZapor) {
		boolean oldValue = this.rezervovatZapor;
		boolean newValue = rezervovatZapor;
		this.rezervovatZapor = rezervovatZapor;
		firePropertyChange("rezervovatZapor", oldValue, newValue);
	}

	@Column(name = "ZastupceTypK", columnDefinition = "varchar (50)")
	public String getZastupceTypK() {
		return zastupceTypK;
	}

	public void setZastupceTypK(String zastupceTypK) {
		String oldValue = this.zastupceTypK;
		String newValue = zastupceTypK;
		this.zastupceTypK = zastupceTypK;
		firePropertyChange("zastupceTypK", oldValue, newValue);
	}

	@Column(name = "ZastupceKod", columnDefinition = "varchar (255)")
	public String getZastupceKod() {
		return zastupceKod;
	}

	public void setZastupceKod(String zastupceKod) {
		String oldValue = this.zastupceKod;
		String newValue = zastupceKod;
		this.zastupceKod = zastupceKod;
		firePropertyChange("zastupceKod", oldValue, newValue);
	}

	@Column(name = "ZastupceNazev", columnDefinition = "varchar (255)")
	public String getZastupceNazev() {
		return zastupceNazev;
	}

	public void setZastupceNazev(String zastupceNazev) {
		String oldValue = this.zastupceNazev;
		String newValue = zastupceNazev;
		this.zastupceNazev = zastupceNazev;
		firePropertyChange("zastupceNazev", oldValue, newValue);
	}

	@Column(name = "ZastupceIc", columnDefinition = "varchar (255)")
	public String getZastupceIc() {
		return zastupceIc;
	}

	public void setZastupceIc(String zastupceIc) {
		String oldValue = this.zastupceIc;
		String newValue = zastupceIc;
		this.zastupceIc = zastupceIc;
		firePropertyChange("zastupceIc", oldValue, newValue);
	}

	@Column(name = "ZastupcePrijmeni", columnDefinition = "varchar (255)")
	public String getZastupcePrijmeni() {
		return zastupcePrijmeni;
	}

	public void setZastupcePrijmeni(String zastupcePrijmeni) {
		String oldValue = this.zastupcePrijmeni;
		String newValue = zastupcePrijmeni;
		this.zastupcePrijmeni = zastupcePrijmeni;
		firePropertyChange("zastupcePrijmeni", oldValue, newValue);
	}

	@Column(name = "ZastupceJmeno", columnDefinition = "varchar (255)")
	public String getZastupceJmeno() {
		return zastupceJmeno;
	}

	public void setZastupceJmeno(String zastupceJmeno) {
		String oldValue = this.zastupceJmeno;
		String newValue = zastupceJmeno;
		this.zastupceJmeno = zastupceJmeno;
		firePropertyChange("zastupceJmeno", oldValue, newValue);
	}

	/**
	 * The column is of type date, so only the day is kept. Any time of day in the Calendar is lost
	 * once the row is written and read back.
	 */
	@Column(name = "ZastupceDatNar", columnDefinition = "date")
	public Calendar getZastupceDatNar() {
		return zastupceDatNar;
	}

	/**
	 * The Calendar is stored by reference. Later changes made through the caller's instance alter
	 * this value without firing an event.
	 */
	public void setZastupceDatNar(Calendar zastupceDatNar) {
		Calendar oldValue = this.zastupceDatNar;
		Calendar newValue = zastupceDatNar;
		this.zastupceDatNar = zastupceDatNar;
		firePropertyChange("zastupceDatNar", oldValue, newValue);
	}

	@Column(name = "ZastupceEvCislo", columnDefinition = "varchar (255)")
	public String getZastupceEvCislo() {
		return zastupceEvCislo;
	}

	public void setZastupceEvCislo(String zastupceEvCislo) {
		String oldValue = this.zastupceEvCislo;
		String newValue = zastupceEvCislo;
		this.zastupceEvCislo = zastupceEvCislo;
		firePropertyChange("zastupceEvCislo", oldValue, newValue);
	}

	/**
	 * Same numeric (10,6) range as the dual-currency rate. For example, 2.5 days is stored as
	 * 2.500000.
	 */
	@Column(name = "MzdDnuDovolAbs", columnDefinition = "numeric (10,6) Default 0.0")
	public double getMzdDnuDovolAbs() {
		return mzdDnuDovolAbs;
	}

	public void setMzdDnuDovolAbs(double mzdDnuDovolAbs) {
		double oldValue = this.mzdDnuDovolAbs;
		double newValue = mzdDnuDovolAbs;
		this.mzdDnuDovolAbs = mzdDnuDovolAbs;
		firePropertyChange("mzdDnuDovolAbs", oldValue, newValue);
	}

	@Column(name = "MzdKratitDovolAbs", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isMzdKratitDovolAbs() {
		return mzdKratitDovolAbs;
	}

	public void setMzdKratitDovolAbs(boolean mzdKratitDovolAbs) {
		boolean oldValue = this.mzdKratitDovolAbs;
		boolean newValue = mzdKratitDovolAbs;
		this.mzdKratitDovolAbs = mzdKratitDovolAbs;
		firePropertyChange("mzdKratitDovolAbs", oldValue, newValue);
	}

	@Column(name = "MzdPenzPrip", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isMzdPenzPrip() {
		return mzdPenzPrip;
	}

	public void setMzdPenzPrip(boolean mzdPenzPrip) {
		boolean oldValue = this.mzdPenzPrip;
		boolean newValue = mzdPenzPrip;
		this.mzdPenzPrip = mzdPenzPrip;
		firePropertyChange("mzdPenzPrip", oldValue, newValue);
	}

	/**
	 * Same numeric (10,6) range. A percentage such as 3.5 is stored as 3.500000.
	 */
	@Column(name = "MzdPenzPripProc", columnDefinition = "numeric (10,6) Default 0.0")
	public double getMzdPenzPripProc() {
		return mzdPenzPripProc;
	}

	public void setMzdPenzPripProc(double mzdPenzPripProc) {
		double oldValue = this.mzdPenzPripProc;
		double newValue = mzdPenzPripProc;
		this.mzdPenzPripProc = mzdPenzPripProc;
		firePropertyChange("mzdPenzPripProc", oldValue, newValue);
	}

	/**
	 * Unlike the double fields, this is an Integer, so null is a valid value and is written as
	 * NULL in the nullable integer column.
	 */
	@Column(name = "MzdSmenyDnuTydne", columnDefinition = "integer")
	public Integer getMzdSmenyDnuTydne() {
		return mzdSmenyDnuTydne;
	}

	public void setMzdSmenyDnuTydne(Integer mzdSmenyDnuTydne) {
		Integer oldValue = this.mzdSmenyDnuTydne;
		Integer newValue = mzdSmenyDnuTydne;
		this.mzdSmenyDnuTydne = mzdSmenyDnuTydne;
		firePropertyChange("mzdSmenyDnuTydne", oldValue, newValue);
	}

	/**
	 * numeric (6,2) keeps two decimals with a maximum of 9999.99. For example, 7.5 hours is stored
	 * as 7.50.
	 */
	@Column(name = "MzdSmenyHodinDenne", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdSmenyHodinDenne() {
		return mzdSmenyHodinDenne;
	}

	public void setMzdSmenyHodinDenne(double mzdSmenyHodinDenne) {
		double oldValue = this.mzdSmenyHodinDenne;
		double newValue = mzdSmenyHodinDenne;
		this.mzdSmenyHodinDenne = mzdSmenyHodinDenne;
		firePropertyChange("mzdSmenyHodinDenne", oldValue, newValue);
	}

	/**
	 * Same numeric (6,2) range as the daily hours, at most 9999.99.
	 */
	@Column(name = "MzdSmenyPocPracDoby", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdSmenyPocPracDoby() {
		return mzdSmenyPocPracDoby;
	}

	public void setMzdSmenyPocPracDoby(double mzdSmenyPocPracDoby) {
		double oldValue = this.mzdSmenyPocPracDoby;
		double newValue = mzdSmenyPocPracDoby;
		this.mzdSmenyPocPracDoby = mzdSmenyPocPracDoby;
		firePropertyChange("mzdSmenyPocPracDoby", oldValue, newValue);
	}

	/**
	 * A new instance starts as false in Java. The column default of true only fills rows inserted
	 * without this column, so it does not take effect for an object that is built and persisted as
	 * is.
	 */
	@Column(name = "MzdSmenySvatkyPrum", columnDefinition = "boolean Default true")
	public boolean isMzdSmenySvatkyPrum() {
		return mzdSmenySvatkyPrum;
	}

	public void setMzdSmenySvatkyPrum(boolean mzdSmenySvatkyPrum) {
		boolean oldValue = this.mzdSmenySvatkyPrum;
		boolean newValue = mzdSmenySvatkyPrum;
		this.mzdSmenySvatkyPrum = mzdSmenySvatkyPrum;
		firePropertyChange("mzdSmenySvatkyPrum", oldValue, newValue);
	}

	/**
	 * As with the holiday flag above, the Java field starts false while the column defaults to
	 * true. A freshly constructed object is therefore persisted with false unless the setter is
	 * called.
	 */
	@Column(name = "MzdNemocProplatAuto", columnDefinition = "boolean Default true")
	public boolean isMzdNemocProplatAuto() {
		return mzdNemocProplatAuto;
	}

	public void setMzdNemocProplatAuto(boolean mzdNemocProplatAuto) {
		boolean oldValue = this.mzdNemocProplatAuto;
		boolean newValue = mzdNemocProplatAuto;
		this.mzdNemocProplatAuto = mzdNemocProplatAuto;
		firePropertyChange("mzdNemocProplatAuto", oldValue, newValue);
	}

	@Column(name = "MzdNemocProplatVarov", columnDefinition = "boolean Default false")
	public boolean isMzdNemocProplatVarov() {
		return mzdNemocProplatVarov;
	}

	public void setMzdNemocProplatVarov(boolean mzdNemocProplatVarov) {
		boolean oldValue = this.mzdNemocProplatVarov;
		boolean newValue = mzdNemocProplatVarov;
		this.mzdNemocProplatVarov = mzdNemocProplatVarov;
		firePropertyChange("mzdNemocProplatVarov", oldValue, newValue);
	}

	@Column(name = "MzdRefundNahrNemoc", columnDefinition = "boolean Default false")
	public boolean isMzdRefundNahrNemoc() {
		return mzdRefundNahrNemoc;
	}

	public void setMzdRefundNahrNemoc(boolean mzdRefundNahrNemoc) {
		boolean oldValue = this.mzdRefundNahrNemoc;
		boolean newValue = mzdRefundNahrNemoc;
		this.mzdRefundNahrNemoc = mzdRefundNahrNemoc;
		firePropertyChange("mzdRefundNahrNemoc", oldValue, newValue);
	}

	/**
	 * The district code is limited to 20 characters, shorter than the other string columns.
	 */
	@Column(name = "MzdIspvOkres", columnDefinition = "varchar (20)")
	public String getMzdIspvOkres() {
		return mzdIspvOkres;
	}

	public void setMzdIspvOkres(String mzdIspvOkres) {
		String oldValue = this.mzdIspvOkres;
		String newValue = mzdIspvOkres;
		this.mzdIspvOkres = mzdIspvOkres;
		firePropertyChange("mzdIspvOkres", oldValue, newValue);
	}

	/**
	 * The value is in per mille, not percent, stored as numeric (6,2). For example, 4.2 per mille
	 * is stored as 4.20.
	 */
	@Column(name = "MzdPromilePovPojisteni", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdPromilePovPojisteni() {
		return mzdPromilePovPojisteni;
	}

	public void setMzdPromilePovPojisteni(double mzdPromilePovPojisteni) {
		double oldValue = this.mzdPromilePovPojisteni;
		double newValue = mzdPromilePovPojisteni;
		this.mzdPromilePovPojisteni = mzdPromilePovPojisteni;
		firePropertyChange("mzdPromilePovPojisteni", oldValue, newValue);
	}

	/**
	 * This is the only numeric column here declared not null. The primitive double always supplies
	 * a value, defaulting to 0.0 on a new instance.
	 */
	@Column(name = "MzdProcentoKurzarbeit", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getMzdProcentoKurzarbeit() {
		return mzdProcentoKurzarbeit;
	}

	public void setMzdProcentoKurzarbeit(double mzdProcentoKurzarbeit) {
		double oldValue = this.mzdProcentoKurzarbeit;
		double newValue = mzdProcentoKurzarbeit;
		this.mzdProcentoKurzarbeit = mzdProcentoKurzarbeit;
		firePropertyChange("mzdProcentoKurzarbeit", oldValue, newValue);
	}

	/**
	 * This and the other due-day settings below are Integer. A null value leaves the column empty
	 * rather than storing 0.
	 */
	@Column(name = "MzdSplatSocPoj", columnDefinition = "integer")
	public Integer getMzdSplatSocPoj() {
		return mzdSplatSocPoj;
	}

	public void setMzdSplatSocPoj(Integer mzdSplatSocPoj) {
		Integer oldValue = this.mzdSplatSocPoj;
		Integer newValue = mzdSplatSocPoj;
		this.mzdSplatSocPoj = mzdSplatSocPoj;
		firePropertyChange("mzdSplatSocPoj", oldValue, newValue);
	}

	@Column(name = "MzdSplatZdravPoj", columnDefinition = "integer")
	public Integer getMzdSplatZdravPoj() {
		return mzdSplatZdravPoj;
	}

	public void setMzdSplatZdravPoj(Integer mzdSplatZdravPoj) {
		Integer oldValue = this.mzdSplatZdravPoj;
		Integer newValue = mzdSplatZdravPoj;
		this.mzdSplatZdravPoj = mzdSplatZdravPoj;
		firePropertyChange("mzdSplatZdravPoj", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanZal", columnDefinition = "integer")
	public Integer getMzdSplatDanZal() {
		return mzdSplatDanZal;
	}

	public void setMzdSplatDanZal(Integer mzdSplatDanZal) {
		Integer oldValue = this.mzdSplatDanZal;
		Integer newValue = mzdSplatDanZal;
		this.mzdSplatDanZal = mzdSplatDanZal;
		firePropertyChange("mzdSplatDanZal", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanSra", columnDefinition = "integer")
	public Integer getMzdSplatDanSra() {
		return mzdSplatDanSra;
	}

	public void setMzdSplatDanSra(Integer mzdSplatDanSra) {
		Integer oldValue = this.mzdSplatDanSra;
		Integer newValue = mzdSplatDanSra;
		this.mzdSplatDanSra = mzdSplatDanSra;
		firePropertyChange("mzdSplatDanSra", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanRez", columnDefinition = "integer")
	public Integer getMzdSplatDanRez() {
		return mzdSplatDanRez;
	}

	public void setMzdSplatDanRez(Integer mzdSplatDanRez) {
		Integer oldValue = this.mzdSplatDanRez;
		Integer newValue = mzdSplatDanRez;
		this.mzdSplatDanRez = mzdSplatDanRez;
		firePropertyChange("mzdSplatDanRez", oldValue, newValue);
	}

}
