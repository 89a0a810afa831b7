/*
 * JPA/Hibernate entity for one record of the table dBsp, built on the ObdCiselnik base class. It
 * holds scalar columns for module, validity span, bank account, address, contact, statement and
 * order settings and tokens, plus lazily proxied many-to-one links and three lazy collections.
 * Every setter captures the old value, assigns the new one and calls firePropertyChange with the
 * property-name constant, so listeners see each change. Two transient properties, stitky and
 * dativeryStatusK, are computed from collections on first read while the inherited
 * virtual-property flag asks for it, and their setters clear that flag. Instances sit in
 * Hibernate's second-level cache and are loaded in batches of 30.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Kontaktable;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSIbanable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.hibernate.annotations.WhereJoinTable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The unique constraint makes each combination of kod, modul and IdTypOrg appear at most once.
 * allocationSize 1 means each insert takes exactly one value from seq_dBsp, with no block of ids
 * reserved in memory. BatchSize 30 lets Hibernate initialise up to 30 uninitialised Bsp proxies in
 * one query. NONSTRICT_READ_WRITE caching does not lock cache entries during updates.
 */
@Entity
@Table(name = "dBsp", uniqueConstraints = {@UniqueConstraint(columnNames = {"kod", "modul", "IdTypOrg"})})
@SequenceGenerator(name = "SEQ_DBSP", sequenceName = "seq_dBsp", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)

public class Bsp extends ObdCiselnik implements WSModulable, ModulConstants, Adresable, Klicable, Kontaktable, Strediskable, WSIbanable, WSBankAccountable, WSEanable, ExtIdsHaving, Regionable {

	
	private static final Logger LOG = LoggerFactory.getLogger(Bsp.class);
	
	
	public final static boolean CACHEABLE = true; 
	
	  
  
 // Runs the inherited defaults first, then assigns fields directly rather than through setters, so
 // no property change events are fired for these initial values. The values match the column
 // DEFAULT clauses: platiOd 0, platiDo 9999, prikPopKlient and prikPopPopis true, and the other
 // flags false. A new object therefore holds the same values the database would give an omitted
 // column.
 @Override
 protected void initDefaults() {
    super.initDefaults();
    
    this.platiOd = 0;
    this.platiDo = 9999;
    this.bucPrimarni = false;
    this.prikPopKlient = true;
    this.prikPopPopis = true;
    this.dativeryNapojeno = false;     
    this.automatickySklad = false;
    this.vytvaretPreceneni = false;
   }
  
    
  // Only records whose modul is "BAN" get the bank-style label; every other modul falls back to
  // the inherited text. Calling equals on the literal avoids a NullPointerException when modul is
  // null. Example: kod "KB1", buc "123456789" and a SmerKod with kod "0100" give "KB1
  // (123456789/0100)". With buc and smerKod both null the result is "KB1 (/)".
  @Override
  public String toString() {
      // Reading getSmerKod().getKod() touches the lazy proxy. On a detached, uninitialised entity
      // this needs an open session.
      if ("BAN".equals(this.getModul())) {
          final String bankStr = this.getBuc() != null ? this.getBuc() : "";
  
          final String kodRadyStr = this.getSmerKod() != null ? this.getSmerKod().getKod() : "";
          return this.getKod() + " (" + bankStr + "/" + kodRadyStr + ")";
      }

      return super.toString();
  }
  
  // Overridden only to attach the identifier mapping to this table. The value itself is held by
  // the superclass, the column is IdBsp, and new ids come from the SEQ_DBSP generator.
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DBSP")
  @Column(name = "IdBsp")
  public int getId() {
    return super.getId();
  }

  
  // The module code is limited to three characters and is part of the unique key together with kod
  // and IdTypOrg. toString compares it against "BAN".
  private String modul;
  
   // The public name constants are the property names passed to firePropertyChange and
   // firePropertyAccess. Listeners and the virtual-property flags match on these exact strings.
   public static final String MODUL = "modul";
  @Override
  @Column(name = "Modul", unique = false, nullable = false, columnDefinition="varchar (3) not null")
  public String getModul() {
    return modul;
  }

  // Every setter in the class follows the same order. It saves the old value, assigns the new one,
  // and only then fires the event, so a listener reading the getter already sees the new value.
  public void setModul(String modul) {
    String oldValue = this.modul;
    this.modul = modul;
    firePropertyChange(MODUL, oldValue, modul);
  }

  // platiOd and platiDo are primitive ints with NOT NULL columns. They cannot be null and default
  // to the span 0 to 9999.
  public static final String PLATI_OD = "platiOd";
  private int platiOd;
  @Column(name = "PlatiOd", unique = false, nullable = false, columnDefinition="integer not null Default 0")
  public int getPlatiOd() {
    return platiOd;
  }

  public void setPlatiOd(int platiOd) {
    int oldValue = this.platiOd;
    this.platiOd = platiOd;
    firePropertyChange(PLATI_OD, oldValue, platiOd);
  }

  public static final String PLATI_DO = "platiDo";
  private int platiDo;
  @Column(name = "PlatiDo", unique = false, nullable = false,columnDefinition="integer not null Default 9999")
  public int getPlatiDo() {
    return platiDo;
  }

  public void setPlatiDo(int platiDo) {
    int oldValue = this.platiDo;
    this.platiDo = platiDo;
    firePropertyChange(PLATI_DO, oldValue, platiDo);
  }
  
  // The EAN code column allows at most 20 characters.
  public static final String EAN_KOD = "eanKod";
  private String eanKod;
  @Column(name = "EanKod", unique = false,columnDefinition="varchar (20)", nullable = true)
  public String getEanKod() {
	return eanKod;
	}

	public void setEanKod(String eanKod) {
		String oldValue = this.eanKod;
	    this.eanKod = eanKod;
	    firePropertyChange(EAN_KOD, oldValue, eanKod);
	}

  // The account number is also used by toString for "BAN" records. A null value shows there as an
  // empty string.
  public static final String BUC = "buc";
  private String buc;
  @Override
  @Column(name = "Buc", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getBuc() {
    return buc;
  }

  public void setBuc(String buc) {
    String oldValue = this.buc;
    this.buc = buc;
    firePropertyChange(BUC, oldValue, buc);
  }
  
  public static final String IBAN = "iban";
  private String iban;
  @Override
  @Column(name = "Iban", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getIban() {
    return iban;
  }

  public void setIban(String iban) {
    String oldValue = this.iban;
    this.iban = iban;
    firePropertyChange(IBAN, oldValue, iban);
  }
  
  public static final String BIC = "bic";
  private String bic;
  @Override
  @Column(name = "Bic", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getBic() {
    return bic;
  }

  public void setBic(String bic) {
    String oldValue = this.bic;
    this.bic = bic;
    firePropertyChange(BIC, oldValue, bic);
  }
  
  public static final String SPEC_SYM = "specSym";
  private String specSym;
  @Override
  @Column(name = "SpecSym", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getSpecSym() {
    return specSym;
  }

  public void setSpecSym(String specSym) {
    String oldValue = this.specSym;
    this.specSym = specSym;
    firePropertyChange(SPEC_SYM, oldValue, specSym);
  }
  
  // This flag is a primitive boolean with a NOT NULL column defaulting to false, which
  // initDefaults mirrors.
  public static final String BUC_PRIMARNI = "bucPrimarni";
  private boolean bucPrimarni;
  @Column(name = "BucPrimarni", unique = false, nullable = false, columnDefinition="boolean not null Default false")
  public boolean isBucPrimarni() {
	return bucPrimarni;
  }

  public void setBucPrimarni(boolean bucPrimarni) {
    boolean oldValue = this.bucPrimarni;
	this.bucPrimarni = bucPrimarni;
	firePropertyChange(BUC_PRIMARNI, oldValue, bucPrimarni);
  }

  public static final String BESR_ID = "besrId";
  // Unlike the primitive int fields, this is a nullable Integer, so null means no value is stored.
  private Integer besrId;
  @Column(name = "BesrId", unique = false, nullable = true, columnDefinition="integer")
  public Integer getBesrId() {
    return besrId;
  }

  public void setBesrId(Integer besrId) {
    Integer oldValue = this.besrId;
    this.besrId = besrId;
    firePropertyChange(BESR_ID, oldValue, besrId);
  }
  
  public static final String NAZ_BANKY = "nazBanky";
  private String nazBanky;
  @Column(name = "NazBanky", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getNazBanky() {
    return nazBanky;
  }

  public void setNazBanky(String nazBanky) {
    String oldValue = this.nazBanky;
    this.nazBanky = nazBanky;
    firePropertyChange(NAZ_BANKY, oldValue, nazBanky);
  }
  // The address setters carry @Override, so these accessors fulfil the Adresable contract, with
  // stat and region further down.
  public static final String ULICE = "ulice";
  private String ulice;
  @Override
  @Column(name = "Ulice", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getUlice() {
    return ulice;
  }

  @Override
  public void setUlice(String ulice) {
    String oldValue = this.ulice;
    this.ulice = ulice;
    firePropertyChange(ULICE, oldValue, ulice);
  }

  public static final String MESTO = "mesto";
  private String mesto;
  @Override
  @Column(name = "Mesto", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getMesto() {
    return mesto;
  }

  @Override
  public void setMesto(String mesto) {
    String oldValue = this.mesto;
    this.mesto = mesto;
    firePropertyChange(MESTO, oldValue, mesto);
  }

  public static final String PSC = "psc";
  private String psc;
  @Override
  @Column(name = "Psc", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getPsc() {
    return psc;
  }

  @Override
  public void setPsc(String psc) {
    String oldValue = this.psc;
    this.psc = psc;
    firePropertyChange(PSC, oldValue, psc);
  }

  // The phone, mobile, fax, email and www fields implement Kontaktable and are plain nullable
  // varchar(255) columns.
  public static final String TEL = "tel";
  private String tel;
  @Override
  @Column(name = "Tel", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getTel() {
    return tel;
  }

  @Override
  public void setTel(String tel) {
    String oldValue = this.tel;
    this.tel = tel;
    firePropertyChange(TEL, oldValue, tel);
  }

  public static final String MOBIL = "mobil";
  private String mobil;
  @Override
  @Column(name = "Mobil", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getMobil() {
    return mobil;
  }

  @Override
  public void setMobil(String mobil) {
    String oldValue = this.mobil;
    this.mobil = mobil;
    firePropertyChange(MOBIL, oldValue, mobil);
  }

  public static final String FAX = "fax";
  private String fax;
  @Override
  @Column(name = "Fax", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getFax() {
    return fax;
  }

  @Override
  public void setFax(String fax) {
    String oldValue = this.fax;
    this.fax = fax;
    firePropertyChange(FAX, oldValue, fax);
  }

  public static final String EMAIL = "email";
  private String email;
  @Override
  @Column(name = "Email", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getEmail() {
    return email;
  }

  @Override
  public void setEmail(String email) {
    String oldValue = this.email;
    this.email = email;
    firePropertyChange(EMAIL, oldValue, email);
  }

  public static final String WWW = "www";
  private String www;
  @Override
  @Column(name = "Www", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getWww() {
    return www;
  }

  @Override
  public void setWww(String www) {
    String oldValue = this.www;
    this.www = www;
    firePropertyChange(WWW, oldValue, www);
  }

  public static final String ZKR_KLIENTA = "zkrKlienta";
  private String zkrKlienta;
  @Column(name = "ZkrKlienta", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getZkrKlienta() {
	return zkrKlienta;
  }

  public void setZkrKlienta(String zkrKlienta) {
    String oldValue = this.zkrKlienta;
	this.zkrKlienta = zkrKlienta;
	firePropertyChange(ZKR_KLIENTA, oldValue, zkrKlienta);
  }

  public static final String SLO_VYPIS = "sloVypis";
  private String sloVypis;
  @Column(name = "SloVypis", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getSloVypis() {
	return sloVypis;
  }

  public void setSloVypis(String sloVypis) {
    String oldValue = this.sloVypis;
	this.sloVypis = sloVypis;
	firePropertyChange(SLO_VYPIS, oldValue, sloVypis);
  }

  public static final String PRI_VYPIS = "priVypis";
  private String priVypis;
  @Column(name = "PriVypis", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getPriVypis() {
	return priVypis;
}

  public void setPriVypis(String priVypis) {
	String oldValue = this.priVypis;
	this.priVypis = priVypis;
	firePropertyChange(PRI_VYPIS, oldValue, priVypis);
  }

  public static final String SLO_PRIKAZ = "sloPrikaz";
  private String sloPrikaz;
  @Column(name = "SloPrikaz", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getSloPrikaz() {
	  return sloPrikaz;
  }

  public void setSloPrikaz(String sloPrikaz) {
	String oldValue = this.sloPrikaz;
	this.sloPrikaz = sloPrikaz;
	firePropertyChange(SLO_PRIKAZ, oldValue, sloPrikaz);
  }

  public static final String PRI_PRIKAZ = "priPrikaz";
  private String priPrikaz;
  @Column(name = "PriPrikaz", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getPriPrikaz() {
	return priPrikaz;
  }

  public void setPriPrikaz(String priPrikaz) {
	String oldValue = this.priPrikaz;
	this.priPrikaz = priPrikaz;
	firePropertyChange(PRI_PRIKAZ, oldValue, priPrikaz);
  }

  public static final String PRI_PRIKAZ_ZAHR = "priPrikazZahr";
  private String priPrikazZahr;
  @Column(name = "PriPrikazZahr", unique = false, nullable = true, columnDefinition="varchar (255)")
  public String getPriPrikazZahr() {
	return priPrikazZahr;
  }

  public void setPriPrikazZahr(String priPrikazZahr) {
	String oldValue = this.priPrikazZahr;
	this.priPrikazZahr = priPrikazZahr;
	firePropertyChange(PRI_PRIKAZ_ZAHR, oldValue, priPrikazZahr);
  }
  
  // Both prikPop flags default to true, in initDefaults and in the column DDL alike.
  public static final String PRIK_POP_KLIENT = "prikPopKlient";
  private boolean prikPopKlient;
  @Column(name = "PrikPopKlient", unique = false, nullable = false, columnDefinition="boolean not null Default true")
  public boolean isPrikPopKlient() {
	return prikPopKlient;
  }

  public void setPrikPopKlient(boolean prikPopKlient) {
	boolean oldValue = this.prikPopKlient;
	this.prikPopKlient = prikPopKlient;
	firePropertyChange(PRIK_POP_KLIENT, oldValue, prikPopKlient);
  }
  
  public static final String PRIK_POP_POPIS = "prikPopPopis";
  private boolean prikPopPopis;
  @Column(name = "PrikPopPopis", unique = false, nullable = false, columnDefinition="boolean not null Default true")
  public boolean isPrikPopPopis() {
	return prikPopPopis;
  }

  public void setPrikPopPopis(boolean prikPopPopis) {
	boolean oldValue = this.prikPopPopis;
	this.prikPopPopis = prikPopPopis;
	firePropertyChange(PRIK_POP_POPIS, oldValue, prikPopPopis);
  }

  public static final String VYPIS_DUPLICITA_K = "vypisDuplicitaK";
  // This column is limited to 50 characters, shorter than the other string columns.
  private String vypisDuplicitaK;
  @Column(name = "VypisDuplicitaK", unique = false, nullable = true, columnDefinition="varchar (50)")
  public String getVypisDuplicitaK() {
	return vypisDuplicitaK;
  }

  public void setVypisDuplicitaK(String vypisDuplicitaK) {
	String oldValue = this.vypisDuplicitaK;
	this.vypisDuplicitaK = vypisDuplicitaK;
	firePropertyChange(VYPIS_DUPLICITA_K, oldValue, vypisDuplicitaK);
  }
  
  // The token strings are stored as plain varchar(255) columns with no transformation in this
  // class.
  public static final String TOKEN_VYPIS = "tokenVypis";
  private String tokenVypis;
  @Column(name = "TokenVypis", unique = false, nullable = true, columnDefinition="varchar (255)")
public String getTokenVypis() {
	return tokenVypis;
}

public void setTokenVypis(String tokenVypis) {
	String oldValue = this.tokenVypis;
	this.tokenVypis = tokenVypis;
	firePropertyChange(TOKEN_VYPIS, oldValue, tokenVypis);
}
  
public static final String TOKEN_PRIKAZ = "tokenPrikaz";
private String tokenPrikaz;
@Column(name = "TokenPrikaz", unique = false, nullable = true, columnDefinition="varchar (255)")
public String getTokenPrikaz() {
	return tokenPrikaz;
}

public void setTokenPrikaz(String tokenPrikaz) {
	String oldValue = this.tokenPrikaz;
	this.tokenPrikaz = tokenPrikaz;
	firePropertyChange(TOKEN_PRIKAZ, oldValue, tokenPrikaz);
}

public static final String TOKEN_VYPIS_PLATI_DO = "tokenVypisPlatiDo";
// The Calendar setters store the reference the caller passes. Mutating that Calendar object
// afterwards changes the entity's value without firing a property change event.
private Calendar tokenVypisPlatiDo;
@Column(name = "TokenVypisPlatiDo", unique = false, nullable = true, columnDefinition="timestamp")
public Calendar getTokenVypisPlatiDo() {
	return tokenVypisPlatiDo;
}

public void setTokenVypisPlatiDo(Calendar tokenVypisPlatiDo) {
	Calendar oldValue = this.tokenVypisPlatiDo;
	this.tokenVypisPlatiDo = tokenVypisPlatiDo;
	firePropertyChange(TOKEN_VYPIS_PLATI_DO, oldValue, tokenVypisPlatiDo);
}

public static final String TOKEN_PRIKAZ_PLATI_DO = "tokenPrikazPlatiDo";
private Calendar tokenPrikazPlatiDo;
@Column(name = "TokenPrikazPlatiDo", unique = false, nullable = true, columnDefinition="timestamp")
public Calendar getTokenPrikazPlatiDo() {
	return tokenPrikazPlatiDo;
}

public void setTokenPrikazPlatiDo(Calendar tokenPrikazPlatiDo) {
	Calendar oldValue = this.tokenPrikazPlatiDo;
	this.tokenPrikazPlatiDo = tokenPrikazPlatiDo;
	firePropertyChange(TOKEN_PRIKAZ_PLATI_DO, oldValue, tokenPrikazPlatiDo);
}

public static final String STAHOVAT_VYPIS_OD = "stahovatVypisOd";
private Calendar stahovatVypisOd;
@Column(name = "StahovatVypisOd", unique = false, nullable = true, columnDefinition="timestamp")
public Calendar getStahovatVypisOd() {
	return stahovatVypisOd;
}

public void setStahovatVypisOd(Calendar stahovatVypisOd) {
	Calendar oldValue = this.stahovatVypisOd;
	this.stahovatVypisOd = stahovatVypisOd;
	firePropertyChange(STAHOVAT_VYPIS_OD, oldValue, stahovatVypisOd);
}

// insertable and updatable are false, so Hibernate never writes this column. An insert leaves it
// at the database default of false. The setter changes only the in-memory value, and the persisted
// value is whatever the database holds when the row is loaded.
public static final String DATIVERY_NAPOJENO = "dativeryNapojeno";
private boolean dativeryNapojeno;
@Column(name = "DativeryNapojeno", unique = false, nullable = false, columnDefinition="boolean not null Default false", insertable = false, updatable = false)
public boolean isDativeryNapojeno() {
	return dativeryNapojeno;
}

public void setDativeryNapojeno(boolean dativeryNapojeno) {
	boolean oldValue = this.dativeryNapojeno;
	this.dativeryNapojeno = dativeryNapojeno;
	firePropertyChange(DATIVERY_NAPOJENO, oldValue, dativeryNapojeno);
}

// automatickySklad and vytvaretPreceneni default to false, in initDefaults and in the DDL.
public static final String AUTOMATICKY_SKLAD = "automatickySklad";
private boolean automatickySklad;
@Column(name = "AutomatickySklad", unique = false, nullable = false, columnDefinition="boolean not null Default false")
public boolean isAutomatickySklad() {
	return automatickySklad;
}

public void setAutomatickySklad(boolean automatickySklad) {
	boolean oldValue = this.automatickySklad;
	this.automatickySklad = automatickySklad;
	firePropertyChange(AUTOMATICKY_SKLAD, oldValue, automatickySklad);
}

public static final String VYTVARET_PRECENENI = "vytvaretPreceneni";
private boolean vytvaretPreceneni;
@Column(name = "VytvaretPreceneni", unique = false, nullable = false, columnDefinition="boolean not null Default false")
public boolean isVytvaretPreceneni() {
	return vytvaretPreceneni;
}

public void setVytvaretPreceneni(boolean vytvaretPreceneni) {
	boolean oldValue = this.vytvaretPreceneni;
	this.vytvaretPreceneni = vytvaretPreceneni;
	firePropertyChange(VYTVARET_PRECENENI, oldValue, vytvaretPreceneni);
}
    
// stitky is a transient virtual property with no column. Its value is derived from the vybKlice
// collection.
public static final String STITKY = "stitky";
private String stitky;	
@Override
@Transient
public String getStitky() {
	// The value is computed only while the inherited flag for STITKY asks for initialisation.
	// Computing it reads getVybKlice, which can trigger loading of the lazy many-to-many
	// collection. The result is stored through setStitky, which clears the flag, so later reads
	// return the cached string until the flag is set again.
	if (isNeedInitVirtualProperty(STITKY)) {
		setStitky(WSFormatUtil.formatToString(getVybKlice()));
	}
	return stitky;
}

// The flag is cleared even when a caller sets the value explicitly. After that, the getter no
// longer derives it from vybKlice.
public void setStitky(String stitky) {
	String oldValue = this.stitky;
	this.stitky = stitky;
    setNeedInitVirtualProperty(STITKY, false);
	firePropertyChange(STITKY, oldValue, stitky);
}

public static final String DATIVERY_STATUS_K = "dativeryStatusK";
private String dativeryStatusK;
@Transient
public String getDativeryStatusK() {
	// Computed once, like stitky. If doplnky is null or empty the status becomes the key
	// "statusDoplnku.neaktivni". Otherwise it takes getStatusK of the first element the set's
	// iterator returns. Example: an empty set yields "statusDoplnku.neaktivni", and a set holding
	// one Doplnek with statusK "x" yields "x".
	if (isNeedInitVirtualProperty(DATIVERY_STATUS_K)) {
		// This reads the doplnky field directly rather than getDoplnky, so no firePropertyAccess
		// event is raised here. Iterating still initialises the lazy collection.
		setDativeryStatusK(doplnky != null && !doplnky.isEmpty() ? doplnky.iterator().next().getStatusK(): "statusDoplnku.neaktivni");
	}
	return dativeryStatusK;
}

public void setDativeryStatusK(String dativeryStatusK) {
	String oldValue = this.dativeryStatusK;
	this.dativeryStatusK = dativeryStatusK;
	setNeedInitVirtualProperty(DATIVERY_STATUS_K, false);
	firePropertyChange(DATIVERY_STATUS_K, oldValue, dativeryStatusK);
}

public static final String RADA_PRIJEM = "radaPrijem";
private Rada radaPrijem;
// Each many-to-one link in the class is mapped the same way. It loads as a proxy and is fetched
// with a separate SELECT on first access, so navigating it outside a session can fail on an
// uninitialised proxy.
@ManyToOne
@JoinColumn(name = "IdRadyPrijem")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Rada getRadaPrijem() {
	return radaPrijem;
}

public void setRadaPrijem(Rada radaPrijem) {
	Rada oldValue = this.radaPrijem;
	this.radaPrijem = radaPrijem;
	firePropertyChange(RADA_PRIJEM, oldValue, radaPrijem);
}

public static final String RADA_VYDEJ = "radaVydej";
private Rada radaVydej;
@ManyToOne
@JoinColumn(name = "IdRadyVydej")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Rada getRadaVydej() {
	return radaVydej;
}

public void setRadaVydej(Rada radaVydej) {
	Rada oldValue = this.radaVydej;
	this.radaVydej = radaVydej;
	firePropertyChange(RADA_VYDEJ, oldValue, radaVydej);
}

// The setter is marked @Override, so this link fulfils the Strediskable contract.
public static final String STREDISKO = "stredisko";
private Stredisko stredisko;
@Override
@ManyToOne
@JoinColumn(name = "IdStred")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Stredisko getStredisko() {
	return stredisko;
}

@Override
public void setStredisko(Stredisko stredisko) {
	Stredisko oldValue = this.stredisko;
	this.stredisko = stredisko;
	firePropertyChange(STREDISKO, oldValue, stredisko);
}

public static final String MENA = "mena";
private Mena mena;
@ManyToOne
@JoinColumn(name = "IdMeny")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Mena getMena() {
	return mena;
}

public void setMena(Mena mena) {
	Mena oldValue = this.mena;
	this.mena = mena;
	firePropertyChange(MENA, oldValue, mena);
}

public static final String MENA_BANKY = "menaBanky";
// menaBanky uses its own join column, IdMenaBanky, separate from mena in IdMeny, so the two
// currencies can differ.
private Mena menaBanky;
@ManyToOne
@JoinColumn(name = "IdMenaBanky")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Mena getMenaBanky() {
	return menaBanky;
}

public void setMenaBanky(Mena menaBanky) {
	Mena oldValue = this.menaBanky;
	this.menaBanky = menaBanky;
	firePropertyChange(MENA_BANKY, oldValue, menaBanky);
}

// The two ElBanFormat links use different join columns: IdElBanFormat for statements and
// IdElBanFormatPrikaz for orders.
public static final String EL_BAN_FORMAT_VYPIS = "elBanFormatVypis";
private ElBanFormat elBanFormatVypis;
@ManyToOne
@JoinColumn(name = "IdElBanFormat")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public ElBanFormat getElBanFormatVypis() {
	return elBanFormatVypis;
}

public void setElBanFormatVypis(ElBanFormat elBanFormatVypis) {
	ElBanFormat oldValue = this.elBanFormatVypis;
	this.elBanFormatVypis = elBanFormatVypis;
	firePropertyChange(EL_BAN_FORMAT_VYPIS, oldValue, elBanFormatVypis);
}

public static final String EL_BAN_FORMAT_PRIKAZ = "elBanFormatPrikaz";
private ElBanFormat elBanFormatPrikaz;
@ManyToOne
@JoinColumn(name = "IdElBanFormatPrikaz")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public ElBanFormat getElBanFormatPrikaz() {
	return elBanFormatPrikaz;
}

public void setElBanFormatPrikaz(ElBanFormat elBanFormatPrikaz) {
	ElBanFormat oldValue = this.elBanFormatPrikaz;
	this.elBanFormatPrikaz = elBanFormatPrikaz;
	firePropertyChange(EL_BAN_FORMAT_PRIKAZ, oldValue, elBanFormatPrikaz);
}

public static final String SMER_KOD = "smerKod";
// SmerKod is the second part of the "BAN" label built in toString.
private SmerKod smerKod;
@Override
@ManyToOne
@JoinColumn(name = "IdSmerKod")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public SmerKod getSmerKod() {
	return smerKod;
}

public void setSmerKod(SmerKod smerKod) {
	SmerKod oldValue = this.smerKod;
	this.smerKod = smerKod;
	firePropertyChange(SMER_KOD, oldValue, smerKod);
}

public static final String STAT = "stat";
private Stat stat;
@Override
@ManyToOne
@JoinColumn(name = "IdStatu")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Stat getStat() {
	return stat;
}

@Override
public void setStat(Stat stat) {
	Stat oldValue = this.stat;
	this.stat = stat;
	firePropertyChange(STAT, oldValue, stat);
}

public static final String REGION = "region";
// The join column is spelled "Idregion", and that spelling must match the database column name.
private Region region;
@Override
@ManyToOne
@JoinColumn(name = "Idregion")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Region getRegion() {
	return region;
}

@Override
public void setRegion(Region region) {
	Region oldValue = this.region;
	this.region = region;
	firePropertyChange(REGION, oldValue, region);
}

public static final String PRIM_UCET = "primUcet";
private Ucet primUcet;
@ManyToOne
@JoinColumn(name = "IdPrimUcet")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public Ucet getPrimUcet() {
	return primUcet;
}

public void setPrimUcet(Ucet primUcet) {
	Ucet oldValue = this.primUcet;
	this.primUcet = primUcet;
	firePropertyChange(PRIM_UCET, oldValue, primUcet);
}

public static final String TYP_ORGANIZACE = "typOrganizace";
private TypOrganizace typOrganizace;
// optional=false makes the organisation type mandatory. Its IdTypOrg column is the third part of
// the unique constraint.
@ManyToOne(optional=false)
@JoinColumn(name = "IdTypOrg")
@Fetch(FetchMode.SELECT)
@LazyToOne(LazyToOneOption.PROXY)
public TypOrganizace getTypOrganizace() {
	return typOrganizace;
}

public void setTypOrganizace(TypOrganizace typOrganizace) {
	TypOrganizace oldValue = this.typOrganizace;
	this.typOrganizace = typOrganizace;
	firePropertyChange(TYP_ORGANIZACE, oldValue, typOrganizace);
}


public static final String EXT_IDS_SET = "extIds";
// The collection starts as an empty LinkedHashSet, so a new entity never returns null here.
private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

// The inverse side of UctoExtId.bsp. Cascade ALL propagates persist, merge and delete to the
// children, and orphanRemoval deletes any UctoExtId removed from this set. Rows are ordered by id,
// and the @Where clause keeps only rows with a non-null idBsp.
@Override
@OneToMany(mappedBy ="bsp", orphanRemoval=true)
@Cascade({CascadeType.ALL})
@LazyCollection(value = LazyCollectionOption.TRUE)
@OrderBy("id")
@Where(clause="idBsp is not null")
public Set<UctoExtId> getExtIds() {
	// The getters of all three collections report the access through firePropertyAccess before
	// returning the live set.
	firePropertyAccess(EXT_IDS_SET, extIds); 
	return extIds;
}

// The collection setters assign the reference directly and fire no property change event, unlike
// the scalar setters.
public void setExtIds(Set<UctoExtId> extIds) {
    	this.extIds = extIds;
    }

public static final String VYB_KLICE_SET = "vybKlice";
// Join rows in WKLI_DBSP pair IdBsp with IdVybKlic. With no cascade, saving this entity writes
// only the join rows, never VybKlic records. The set feeds the derived stitky text.
private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

@Override
@ManyToMany(targetEntity = VybKlic.class)
@LazyCollection(value = LazyCollectionOption.TRUE)
@JoinTable(name = "WKLI_DBSP", joinColumns = { @JoinColumn(name = "IdBsp") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
public Set<VybKlic> getVybKlice() {
	firePropertyAccess(VYB_KLICE_SET, vybKlice); 
	return vybKlice;
}

@Override
public void setVybKlice(final Set<VybKlic> vybKlice) {
	this.vybKlice = vybKlice;
}

public static final String DOPLNKY_SET = "doplnky";
// The join table waddonobject is shared with other owner types. ObjektId holds this entity's id,
// and only rows whose beanresourcekey begins with "cz.talretro.vo.dok.Bsp" are joined. That prefix
// match keeps add-ons attached to other entity kinds with the same id out of this set.
private Set<Doplnek> doplnky = new LinkedHashSet<Doplnek>();

@ManyToMany(targetEntity = Doplnek.class)
@LazyCollection(value = LazyCollectionOption.TRUE)
@JoinTable(name = "waddonobject", joinColumns = { @JoinColumn(name = "ObjektId") }, inverseJoinColumns = { @JoinColumn(name = "IdAddon") })
@WhereJoinTable(clause = "beanresourcekey like 'cz.talretro.vo.dok.Bsp%'")
public Set<Doplnek> getDoplnky() {
	firePropertyAccess(DOPLNKY_SET, doplnky); 
	return doplnky;
}

// Replacing the set does not reset the DATIVERY_STATUS_K flag. A status already computed from the
// previous set stays cached.
public void setDoplnky(final Set<Doplnek> doplnky) {
	this.doplnky = doplnky;
}


}
