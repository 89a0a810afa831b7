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

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Entity stored in table nNastav. With allocationSize = 1, each new id is fetched from seq_nNastav
 * one at a time rather than reserved in blocks, so unused preallocated values never leave gaps.
 * The second-level cache uses NONSTRICT_READ_WRITE, which invalidates entries after a commit
 * without locking, so another reader may briefly see the previous settings.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name = "SEQ_NNASTAV", sequenceName = "seq_nNastav", allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable,
		VersionForCachingable, Adresable, Regionable {

	/** Poštovní adresa shodná */
	private boolean postovniShodna;
	/** Fakturační adresa - Ulice */
	private String faUliceNazev;
	/** Fakturační adresa - Číslo popisné */
	private String faCisPop;
	/** Fakturační adresa - Číslo orientační */
	private String faCisOr;
	/** Fakturační adresa - Město */
	private String faMesto;
	/** Fakturační adresa - PSČ */
	private String faPsc;
	/** Fakturační adresa shodná */
	private boolean fakturacniShodna;
	/** Poštovní adresa - Ulice */
	private String postUliceNazev;
	/** Poštovní adresa - Číslo popisné */
	private String postCisPop;
	/** Poštovní adresa - Číslo orientační */
	private String postCisOr;
	/** Poštovní adresa - Město */
	private String postMesto;
	/** Poštovní adresa - PSČ */
	private String postPsc;
	/** Spisová značka */
	private String spisZnac;
	/** Spisová značka - část A */
	private String spisZnacA;
	/** Spisová značka - část B */
	private String spisZnacB;
	/** Spisová značka - část C */
	private String spisZnacC;
	/** Plátce DPH */
	private boolean platceDph;
	/** Typ účetní jednotky */
	private String typUcJednotkyK;
	/** DPH - režim MOSS */
	private boolean moss;
	/** DPH - režim OSS v rámci EU */
	private boolean ossEU;
	/** DPH - režim OSS mimo EU */
	private boolean ossMimoEU;
	/** DPH - režim OSS pro dovoz */
	private boolean ossDovoz;
	/** Omezovat výběr státu */
	private boolean omezovatVyberStatu;
	/** Činnost firmy */
	private String cinnost;
	/** Firma je fyzická osoba */
	private boolean fyzOsoba;
	/** Jméno fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsJmeno;
	/** Příjmení fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsPrijmeni;
	/** Titul Před jménem fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsTitul;
	/** Titul za jménem fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsTitulZa;
	/** Oprávněná osoba - postavení */
	private String oprPostav;
	/** Oprávněná osoba - příjmení */
	private String oprPrijmeni;
	/** Oprávněná osoba - jméno */
	private String oprJmeno;
	/** Podpis příkazů */
	private boolean podpisPrik;
	/** Vedeme podvojné účetnictví */
	private boolean podvojUcto;
	/** Intrastat */
	private boolean intrastat;
	/** Počet dnů splatnosti */
	private int splatDny;
	/** Počet dnů splatnosti nakupu*/
	private Integer splatDnyNakup;
	/** Právní forma podnikání */
	private String pravFormaPodnik;
	/** Zobrazení loga */
	private String zobrLogoK;
	/** Sklad - je sklad vedený účetně */
	private boolean sklUcto;
	/** Sklad - Sklad používá metodu FIFO */
	private boolean sklFifo;
	/** Sklad - Generovat požadavky */
	private boolean sklGenerovatPozadavky;
	/** Kontrolovat firmy v adresáři */
	private boolean adrKontrolovatFirmy;
	/** Sklad - aktuální nákupní cena */
	private boolean sklAktualNakupCena;
	/** Automatická zakázka */
	private boolean autoZakazka;
	/** AV - kód transakce */
	private String avTranKod;
	/** AV - kód směru */
	private String avSmerKod;

	/**
	 * Every setter in this class follows the same pattern. The old value is read before the field
	 * is overwritten so that listeners receive both values. The string passed to
	 * firePropertyChange is the Java property name, not the column name, and it has to be renamed
	 * together with the field.
	 */
	public void setPostovniShodna(boolean postovniShodna) {
		boolean oldValue = this.postovniShodna;
		this.postovniShodna = postovniShodna;
		this.firePropertyChange("postovniShodna", oldValue, this.postovniShodna);
	}

	/**
	 * The column name FaUlice differs from the property name faUliceNazev, and PostUlice differs
	 * from postUliceNazev in the same way. Renaming the Java property does not rename the column,
	 * and SQL written against the table must use the column name. columnDefinition replaces the
	 * DDL type that would otherwise be generated.
	 */
	@Column(name = "FaUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaUliceNazev() {
		return faUliceNazev;
	}

	public void setFaUliceNazev(String faUliceNazev) {
		String oldValue = this.faUliceNazev;
		this.faUliceNazev = faUliceNazev;
		this.firePropertyChange("faUliceNazev", oldValue, this.faUliceNazev);
	}

	/**
	 * The column type limits this value to 50 characters, as it does for FaCisOr, PostCisPop,
	 * PostCisOr, TypUcJednotkyK, FyzOsTitul, FyzOsTitulZa and ZobrLogoK. The setter does not check
	 * length, so a longer value only fails when it is written to the database.
	 */
	@Column(name = "FaCisPop", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFaCisPop() {
		return faCisPop;
	}

	public void setFaCisPop(String faCisPop) {
		String oldValue = this.faCisPop;
		this.faCisPop = faCisPop;
		this.firePropertyChange("faCisPop", oldValue, this.faCisPop);
	}

	@Column(name = "FaCisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFaCisOr() {
		return faCisOr;
	}

	public void setFaCisOr(String faCisOr) {
		String oldValue = this.faCisOr;
		this.faCisOr = faCisOr;
		this.firePropertyChange("faCisOr", oldValue, this.faCisOr);
	}

	@Column(name = "FaMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaMesto() {
		return faMesto;
	}

	public void setFaMesto(String faMesto) {
		String oldValue = this.faMesto;
		this.faMesto = faMesto;
		this.firePropertyChange("faMesto", oldValue, this.faMesto);
	}

	@Column(name = "FaPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaPsc() {
		return faPsc;
	}

	public void setFaPsc(String faPsc) {
		String oldValue = this.faPsc;
		this.faPsc = faPsc;
		this.firePropertyChange("faPsc", oldValue, this.faPsc);
	}

	/**
	 * The database default true applies only to rows inserted without this column. Hibernate
	 * writes the field value on insert, and a new Java instance starts with false, so a freshly
	 * persisted object stores false unless this setter is called. The same holds for every other
	 * boolean here declared with Default true: OmezovatVyberStatu, PodvojUcto, SklUcto and
	 * AdrKontrolovatFirmy.
	 */
	@Column(name = "FakturacniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isFakturacniShodna() {
		return fakturacniShodna;
	}

	public void setFakturacniShodna(boolean fakturacniShodna) {
		boolean oldValue = this.fakturacniShodna;
		this.fakturacniShodna = fakturacniShodna;
		this.firePropertyChange("fakturacniShodna", oldValue, this.fakturacniShodna);
	}

	/**
	 * The postal address columns are stored independently of the postovniShodna and
	 * fakturacniShodna flags. Nothing in this class copies an address or clears these fields when
	 * either flag changes.
	 */
	@Column(name = "PostUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostUliceNazev() {
		return postUliceNazev;
	}

	public void setPostUliceNazev(String postUliceNazev) {
		String oldValue = this.postUliceNazev;
		this.postUliceNazev = postUliceNazev;
		this.firePropertyChange("postUliceNazev", oldValue, this.postUliceNazev);
	}

	@Column(name = "PostCisPop", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPostCisPop() {
		return postCisPop;
	}

	public void setPostCisPop(String postCisPop) {
		String oldValue = this.postCisPop;
		this.postCisPop = postCisPop;
		this.firePropertyChange("postCisPop", oldValue, this.postCisPop);
	}

	@Column(name = "PostCisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPostCisOr() {
		return postCisOr;
	}

	public void setPostCisOr(String postCisOr) {
		String oldValue = this.postCisOr;
		this.postCisOr = postCisOr;
		this.firePropertyChange("postCisOr", oldValue, this.postCisOr);
	}

	@Column(name = "PostMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostMesto() {
		return postMesto;
	}

	public void setPostMesto(String postMesto) {
		String oldValue = this.postMesto;
		this.postMesto = postMesto;
		this.firePropertyChange("postMesto", oldValue, this.postMesto);
	}

	@Column(name = "PostPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostPsc() {
		return postPsc;
	}

	public void setPostPsc(String postPsc) {
		String oldValue = this.postPsc;
		this.postPsc = postPsc;
		this.firePropertyChange("postPsc", oldValue, this.postPsc);
	}

	/**
	 * The full file mark and its parts A, B and C are four separate columns. Setting one of them
	 * never updates the others, so any consistency between them has to be kept by the caller.
	 */
	@Column(name = "SpisZnac", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnac() {
		return spisZnac;
	}

	public void setSpisZnac(String spisZnac) {
		String oldValue = this.spisZnac;
		this.spisZnac = spisZnac;
		this.firePropertyChange("spisZnac", oldValue, this.spisZnac);
	}

	@Column(name = "SpisZnacA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacA() {
		return spisZnacA;
	}

	public void setSpisZnacA(String spisZnacA) {
		String oldValue = this.spisZnacA;
		this.spisZnacA = spisZnacA;
		this.firePropertyChange("spisZnacA", oldValue, this.spisZnacA);
	}

	@Column(name = "SpisZnacB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacB() {
		return spisZnacB;
	}

	public void setSpisZnacB(String spisZnacB) {
		String oldValue = this.spisZnacB;
		this.spisZnacB = spisZnacB;
		this.firePropertyChange("spisZnacB", oldValue, this.spisZnacB);
	}

	@Column(name = "SpisZnacC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacC() {
		return spisZnacC;
	}

	public void setSpisZnacC(String spisZnacC) {
		String oldValue = this.spisZnacC;
		this.spisZnacC = spisZnacC;
		this.firePropertyChange("spisZnacC", oldValue, this.spisZnacC);
	}

	@Column(name = "PlatceDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isPlatceDph() {
		return platceDph;
	}

	public void setPlatceDph(boolean platceDph) {
		boolean oldValue = this.platceDph;
		this.platceDph = platceDph;
		this.firePropertyChange("platceDph", oldValue, this.platceDph);
	}

	@Column(name = "TypUcJednotkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypUcJednotkyK() {
		return typUcJednotkyK;
	}

	public void setTypUcJednotkyK(String typUcJednotkyK) {
		String oldValue = this.typUcJednotkyK;
		this.typUcJednotkyK = typUcJednotkyK;
		this.firePropertyChange("typUcJednotkyK", oldValue, this.typUcJednotkyK);
	}

	/**
	 * The MOSS flag and the three OSS flags are independent booleans. No setter here prevents
	 * several of them from being true at the same time.
	 */
	@Column(name = "Moss", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isMoss() {
		return moss;
	}

	public void setMoss(boolean moss) {
		boolean oldValue = this.moss;
		this.moss = moss;
		this.firePropertyChange("moss", oldValue, this.moss);
	}

	@Column(name = "OssEU", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssEU() {
		return ossEU;
	}

	public void setOssEU(boolean ossEU) {
		boolean oldValue = this.ossEU;
		this.ossEU = ossEU;
		this.firePropertyChange("ossEU", oldValue, this.ossEU);
	}

	@Column(name = "OssMimoEU", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssMimoEU() {
		return ossMimoEU;
	}

	public void setOssMimoEU(boolean ossMimoEU) {
		boolean oldValue = this.ossMimoEU;
		this.ossMimoEU = ossMimoEU;
		this.firePropertyChange("ossMimoEU", oldValue, this.ossMimoEU);
	}

	@Column(name = "OssDovoz", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssDovoz() {
		return ossDovoz;
	}

	public void setOssDovoz(boolean ossDovoz) {
		boolean oldValue = this.ossDovoz;
		this.ossDovoz = ossDovoz;
		this.firePropertyChange("ossDovoz", oldValue, this.ossDovoz);
	}

	@Column(name = "OmezovatVyberStatu", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isOmezovatVyberStatu() {
		return omezovatVyberStatu;
	}

	public void setOmezovatVyberStatu(boolean omezovatVyberStatu) {
		boolean oldValue = this.omezovatVyberStatu;
		this.omezovatVyberStatu = omezovatVyberStatu;
		this.firePropertyChange("omezovatVyberStatu", oldValue, this.omezovatVyberStatu);
	}

	@Column(name = "Cinnost", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getCinnost() {
		return cinnost;
	}

	public void setCinnost(String cinnost) {
		String oldValue = this.cinnost;
		this.cinnost = cinnost;
		this.firePropertyChange("cinnost", oldValue, this.cinnost);
	}

	/**
	 * Setting this flag to false leaves fyzOsJmeno, fyzOsPrijmeni, fyzOsTitul and fyzOsTitulZa
	 * unchanged, so they remain in the row even though the field comments say they are only used
	 * when the firm is a natural person.
	 */
	@Column(name = "FyzOsoba", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isFyzOsoba() {
		return fyzOsoba;
	}

	public void setFyzOsoba(boolean fyzOsoba) {
		boolean oldValue = this.fyzOsoba;
		this.fyzOsoba = fyzOsoba;
		this.firePropertyChange("fyzOsoba", oldValue, this.fyzOsoba);
	}

	@Column(name = "FyzOsJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	@Override
	public String getFyzOsJmeno() {
		return fyzOsJmeno;
	}

	public void setFyzOsJmeno(String fyzOsJmeno) {
		String oldValue = this.fyzOsJmeno;
		this.fyzOsJmeno = fyzOsJmeno;
		this.firePropertyChange("fyzOsJmeno", oldValue, this.fyzOsJmeno);
	}

	@Column(name = "FyzOsPrijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	@Override
	public String getFyzOsPrijmeni() {
		return fyzOsPrijmeni;
	}

	public void setFyzOsPrijmeni(String fyzOsPrijmeni) {
		String oldValue = this.fyzOsPrijmeni;
		this.fyzOsPrijmeni = fyzOsPrijmeni;
		this.firePropertyChange("fyzOsPrijmeni", oldValue, this.fyzOsPrijmeni);
	}

	@Column(name = "FyzOsTitul", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFyzOsTitul() {
		return fyzOsTitul;
	}

	public void setFyzOsTitul(String fyzOsTitul) {
		String oldValue = this.fyzOsTitul;
		this.fyzOsTitul = fyzOsTitul;
		this.firePropertyChange("fyzOsTitul", oldValue, this.fyzOsTitul);
	}

	@Column(name = "FyzOsTitulZa", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFyzOsTitulZa() {
		return fyzOsTitulZa;
	}

	public void setFyzOsTitulZa(String fyzOsTitulZa) {
		String oldValue = this.fyzOsTitulZa;
		this.fyzOsTitulZa = fyzOsTitulZa;
		this.firePropertyChange("fyzOsTitulZa", oldValue, this.fyzOsTitulZa);
	}

	@Column(name = "OprPostav", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprPostav() {
		return oprPostav;
	}

	public void setOprPostav(String oprPostav) {
		String oldValue = this.oprPostav;
		this.oprPostav = oprPostav;
		this.firePropertyChange("oprPostav", oldValue, this.oprPostav);
	}

	@Column(name = "OprPrijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprPrijmeni() {
		return oprPrijmeni;
	}

	public void setOprPrijmeni(String oprPrijmeni) {
		String oldValue = this.oprPrijmeni;
		this.oprPrijmeni = oprPrijmeni;
		this.firePropertyChange("oprPrijmeni", oldValue, this.oprPrijmeni);
	}

	@Column(name = "OprJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprJmeno() {
		return oprJmeno;
	}

	public void setOprJmeno(String oprJmeno) {
		String oldValue = this.oprJmeno;
		this.oprJmeno = oprJmeno;
		this.firePropertyChange("oprJmeno", oldValue, this.oprJmeno);
	}

	@Column(name = "PodpisPrik", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isPodpisPrik() {
		return podpisPrik;
	}

	public void setPodpisPrik(boolean podpisPrik) {
		boolean oldValue = this.podpisPrik;
		this.podpisPrik = podpisPrik;
		this.firePropertyChange("podpisPrik", oldValue, this.podpisPrik);
	}

	@Column(name = "PodvojUcto", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	@Override
	public boolean isPodvojUcto() {
		return podvojUcto;
	}

	public void setPodvojUcto(boolean podvojUcto) {
		boolean oldValue = this.podvojUcto;
		this.podvojUcto = podvojUcto;
		this.firePropertyChange("podvojUcto", oldValue, this.podvojUcto);
	}

	@Column(name = "Intrastat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isIntrastat() {
		return intrastat;
	}

	public void setIntrastat(boolean intrastat) {
		boolean oldValue = this.intrastat;
		this.intrastat = intrastat;
		this.firePropertyChange("intrastat", oldValue, this.intrastat);
	}

	/**
	 * This primitive int maps to a not null column with default 0, so a new instance stores 0 when
	 * the setter is never called. Negative values are not rejected here.
	 */
	@Column(name = "SplatDny", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getSplatDny() {
		return splatDny;
	}

	public void setSplatDny(int splatDny) {
		int oldValue = this.splatDny;
		this.splatDny = splatDny;
		this.firePropertyChange("splatDny", oldValue, this.splatDny);
	}

	/**
	 * This is an Integer, unlike splatDny, so null can be stored and read back as a value distinct
	 * from 0. Callers that unbox it to int must handle null first.
	 */
	@Column(name = "SplatDnyNakup", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getSplatDnyNakup() {
		return splatDnyNakup;
	}

	public void setSplatDnyNakup(Integer splatDnyNakup) {
		Integer oldValue = this.splatDnyNakup;
		this.splatDnyNakup = splatDnyNakup;
		this.firePropertyChange("splatDnyNakup", oldValue, this.splatDnyNakup);
	}

	@Column(name = "PravFormaPodnik", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPravFormaPodnik() {
		return pravFormaPodnik;
	}

	public void setPravFormaPodnik(String pravFormaPodnik) {
		String oldValue = this.pravFormaPodnik;
		this.pravFormaPodnik = pravFormaPodnik;
		this.firePropertyChange("pravFormaPodnik", oldValue, this.pravFormaPodnik);
	}

	@Column(name = "ZobrLogoK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZobrLogoK() {
		return zobrLogoK;
	}

	public void setZobrLogoK(String zobrLogoK) {
		String oldValue = this.zobrLogoK;
		this.zobrLogoK = zobrLogoK;
		this.firePropertyChange("zobrLogoK", oldValue, this.zobrLogoK);
	}

	@Column(name = "SklUcto", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isSklUcto() {
		return sklUcto;
	}

	public void setSklUcto(boolean sklUcto) {
		boolean oldValue = this.sklUcto;
		this.sklUcto = sklUcto;
		this.firePropertyChange("sklUcto", oldValue, this.sklUcto);
	}

	@Column(name = "SklFifo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklFifo() {
		return sklFifo;
	}

	public void setSklFifo(boolean sklFifo) {
		boolean oldValue = this.sklFifo;
		this.sklFifo = sklFifo;
		this.firePropertyChange("sklFifo", oldValue, this.sklFifo);
	}

	@Column(name = "SklGenerovatPozadavky", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklGenerovatPozadavky() {
		return sklGenerovatPozadavky;
	}

	public void setSklGenerovatPozadavky(boolean sklGenerovatPozadavky) {
		boolean oldValue = this.sklGenerovatPozadavky;
		this.sklGenerovatPozadavky = sklGenerovatPozadavky;
		this.firePropertyChange("sklGenerovatPozadavky", oldValue, this.sklGenerovatPozadavky);
	}

	@Column(name = "AdrKontrolovatFirmy", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isAdrKontrolovatFirmy() {
		return adrKontrolovatFirmy;
	}

	public void setAdrKontrolovatFirmy(boolean adrKontrolovatFirmy) {
		boolean oldValue = this.adrKontrolovatFirmy;
		this.adrKontrolovatFirmy = adrKontrolovatFirmy;
		this.firePropertyChange("adrKontrolovatFirmy", oldValue, this.adrKontrolovatFirmy);
	}

	@Column(name = "SklAktualNakupCena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklAktualNakupCena() {
		return sklAktualNakupCena;
	}

	public void setSklAktualNakupCena(boolean sklAktualNakupCena) {
		boolean oldValue = this.sklAktualNakupCena;
		this.sklAktualNakupCena = sklAktualNakupCena;
		this.firePropertyChange("sklAktualNakupCena", oldValue, this.sklAktualNakupCena);
	}

	@Column(name = "AutoZakazka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoZakazka() {
		return autoZakazka;
	}

	public void setAutoZakazka(boolean autoZakazka) {
		boolean oldValue = this.autoZakazka;
		this.autoZakazka = autoZakazka;
		this.firePropertyChange("autoZakazka", oldValue, this.autoZakazka);
	}

	@Column(name = "AvTranKod", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getAvTranKod() {
		return avTranKod;
	}

	public void setAvTranKod(String avTranKod) {
		String oldValue = this.avTranKod;
		this.avTranKod = avTranKod;
		this.firePropertyChange("avTranKod", oldValue, this.avTranKod);
	}

	@Column(name = "AvSmerKod", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getAvSmerKod() {
		return avSmerKod;
	}

	public void setAvSmerKod(String avSmerKod) {
		String oldValue = this.avSmerKod;
		this.avSmerKod = avSmerKod;
		this.firePropertyChange("avSmerKod", oldValue, this.avSmerKod);
	}
}
