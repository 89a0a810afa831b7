/*
 * Maps one row of table dPolPrikazUhr as a versioned JPA entity and exposes its columns and
 * many-to-one links as bean properties. Every setter saves the old value, assigns the new one and
 * then calls firePropertyChange with the matching name constant, so listeners on the base class
 * see each change with both values. A few transient getters return reformatted text or a BIC
 * suffix without storing anything. datSplatPrik is a virtual property: its first read works out a
 * due date from this item and its parent Prikaz, and the result is cached until setDatSplatPrik
 * runs again.
 */
package cz.talretro.vo.eban;

import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "dPolPrikazUhr")
@SequenceGenerator(name = "SEQ_DPOLPRIKAZUHR", sequenceName = "seq_dPolPrikazUhr", allocationSize = 1)
public class PolozkaPrikazu extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(PolozkaPrikazu.class);

    public static final boolean CACHEABLE = false;

    /**
     * Property names passed to firePropertyChange; each string equals the field and bean property
     * it stands for, so a renamed field needs its constant renamed too.
     */
    public final static String BUC = "buc";
    public final static String BIC = "bic";
    public final static String IBAN = "iban";
    public final static String NAZ_BANKY = "nazBanky";
    public final static String MESTO_BANKY = "mestoBanky";
    public final static String PSC_BANKY = "pscBanky";
    public final static String ULICE_BANKY = "uliceBanky";
    public final static String NAZ_PRIJEM = "nazPrijem";
    public final static String MESTO_PRIJEM = "mestoPrijem";
    public final static String PSC_PRIJEM = "pscPrijem";
    public final static String ULICE_PRIJEM = "ulicePrijem";
    public final static String CASTKA = "castka";
    public final static String VAR_SYM_PRIJEM = "varSymPrijem";
    public final static String SPEC_SYM_PRIJEM = "specSymPrijem";
    public final static String VAR_SYM_PRIKAZ = "varSymPrikaz";
    public final static String SPEC_SYM_PRIKAZ = "specSymPrikaz";
    public final static String KOD = "kod";
    public final static String DAT_SPLAT = "datSplat";
    public final static String POPIS = "popis";
    public final static String POZNAM = "poznam";
    public final static String KONTAKT = "kontakt";
    public final static String POPLATEK_K = "poplatekK";
    public final static String KON_SYM = "konSym";
    public final static String TRANSAKCE_V_BANCE_ID = "transakceVBanceId";
    public final static String DAT_SPLAT_PRIK = "datSplatPrik";
    public final static String PRIKAZ = "prikaz";
    public final static String FA_STAT = "faStat";
    public final static String BA_STAT = "baStat";
    public final static String MENA = "mena";
    public final static String SMER_KOD = "smerKod";
    public final static String DOKL_FAK = "doklFak";
    
	/**
	 * Backing fields only; the mapping annotations sit on the getters, so JPA uses property access
	 * and loads rows through the setters, which fire change events during loading as well.
	 */
	private String buc;
    private String bic;
    private String iban;
    private String nazBanky;	
    private String mestoBanky;
    private String pscBanky;
    private String uliceBanky;
    private String nazPrijem;	
    private String mestoPrijem;
    private String pscPrijem;
    private String ulicePrijem;
    /**
     * Kept as a double in memory but stored as numeric(15,2); initDefaults starts it at zero.
     */
    private double castka;
    private String varSymPrijem;
    private String specSymPrijem;
    private String varSymPrikaz;
    private String specSymPrikaz;
    private String kod;
    private Calendar datSplat;
    private String popis;	
    private String poznam;
    private String kontakt;
    private String poplatekK;
    private String konSym;
    private String transakceVBanceId;
    /**
     * Not persisted; holds the cached result of najdiDatSplatPrik or a value set directly.
     */
    private Calendar datSplatPrik;
    /**
     * Parent record; the mapping on getPrikaz makes it mandatory.
     */
    private Prikaz prikaz;
    private Stat faStat;
    private Stat baStat;
    private Mena mena;
    private SmerKod smerKod;
    private DoklFak doklFak;  

    
    /**
     * Chooses the effective due date in three cases. The item's own datSplat wins only when a
     * parent exists, datSplat is set, the parent's isDatSplatZHlavicky() is false and
     * WSCalendarUtil.isAfterOrToday(datSplat) holds. Any other case with a parent returns the
     * parent's getDatSplat(), and no parent gives null. Example: flag false and item date tomorrow
     * returns the item date; with the same flag and yesterday's date, the parent's date is
     * returned instead.
     */
    private Calendar najdiDatSplatPrik() {
		if(prikaz != null && datSplat != null && !prikaz.isDatSplatZHlavicky() && WSCalendarUtil.isAfterOrToday(datSplat)) {
			return datSplat;
		} else if(prikaz != null) {
			return prikaz.getDatSplat();
		} else {
			return null;
		}
	}	
    
    /**
     * Returns the characters from index 8 onward when the BIC is longer than 8, otherwise an empty
     * string, also for null. Example: "ABCDEFGHXXX" (11 chars) gives "XXX", and an 8-character BIC
     * gives "".
     */
    @Transient
    public String getBicPostfix() {
    	return getBic() != null && getBic().length() > 8 ? getBic().substring(8, getBic().length()) : "";
    }
    
    @Transient
    public String getPopisTrimmed() {
    	// Strips leading and trailing whitespace and collapses every inner run of spaces, tabs or
    	// line breaks to a single space; null stays null. Example: "  a \n\t b " becomes "a b".
    	return popis == null ? null : popis.trim().replaceAll("\\s+", " ");
    }
    
    @Transient
    public String getMestoPrijemTrimmed() {
    	// Same whitespace normalisation as getPopisTrimmed, applied to mestoPrijem.
    	return mestoPrijem == null ? null : mestoPrijem.trim().replaceAll("\\s+", " ");
    }
    
    @Transient
    public String getUlicePrijemTrimmed() {
    	// Same whitespace normalisation as getPopisTrimmed, applied to ulicePrijem.
    	return ulicePrijem == null ? null : ulicePrijem.trim().replaceAll("\\s+", " ");
    }
    
    @Transient
    public String getPopisBezPomlcek() {
    	// Replaces each hyphen with one space and trims nothing, so the length is kept. Example:
    	// "a-b--c" becomes "a b  c".
    	return popis == null ? null : popis.replaceAll("-", " ");
    }

    /**
     * Names the derived bicPostfix property; no setter in this class fires an event under it.
     */
    public static final String BIC_POSTFIX = "bicPostfix";
    /**
     * Vratit identifikator entity.
     *
     * @return identifikator
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLPRIKAZUHR")
    @Column(name = "IdPolPrikazUhr")
    public int getId() {
        // The base class holds the value; this override carries the id mapping, with sequence
        // seq_dPolPrikazUhr drawn one value per insert because allocationSize is 1.
        return super.getId();
    }

    @Column(name = "Buc", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBuc() {
		return buc;
	}

	public void setBuc(String buc) {
		// The old value is read before assignment so the change event can carry both the previous
		// and the new value; every setter below follows this order.
		String oldBuc = this.buc;
		this.buc = buc;
		firePropertyChange(BUC, oldBuc, buc);
	}

    @Column(name = "Bic", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		String oldBic = this.bic;
		this.bic = bic;
		firePropertyChange(BIC, oldBic, bic);
	}

	@Column(name = "Iban", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		String oldIban = this.iban;
		this.iban = iban;
		firePropertyChange(IBAN, oldIban, iban);
	}
	
	@Column(name = "NazBanky", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazBanky() {
		return nazBanky;
	}

	public void setNazBanky(String nazBanky) {
		String oldNazBanky = this.nazBanky;
		this.nazBanky = nazBanky;
		firePropertyChange(NAZ_BANKY, oldNazBanky, nazBanky);
	}	

	@Column(name = "MestoBanky", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMestoBanky() {
		return mestoBanky;
	}

	public void setMestoBanky(String mestoBanky) {
		String oldMestoBanky = this.mestoBanky;
		this.mestoBanky = mestoBanky;
		firePropertyChange(MESTO_BANKY, oldMestoBanky, mestoBanky);
	}
	
	@Column(name = "PscBanky", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPscBanky() {
		return pscBanky;
	}

	public void setPscBanky(String pscBanky) {
		String oldPscBanky = this.pscBanky;
		this.pscBanky = pscBanky;
		firePropertyChange(PSC_BANKY, oldPscBanky, pscBanky);
	}
	
	@Column(name = "UliceBanky", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getUliceBanky() {
		return uliceBanky;
	}

	public void setUliceBanky(String uliceBanky) {
		String oldUliceBanky = this.uliceBanky;
		this.uliceBanky = uliceBanky;
		firePropertyChange(ULICE_BANKY, oldUliceBanky, uliceBanky);
	}

	@Column(name = "NazPrijem", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazPrijem() {
		return nazPrijem;
	}

	public void setNazPrijem(String nazPrijem) {
		String oldNazPrijem = this.nazPrijem;
		this.nazPrijem = nazPrijem;
		firePropertyChange(NAZ_PRIJEM, oldNazPrijem, nazPrijem);
	}	

	@Column(name = "MestoPrijem", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMestoPrijem() {
		return mestoPrijem;
	}

	public void setMestoPrijem(String mestoPrijem) {
		String oldMestoPrijem = this.mestoPrijem;
		this.mestoPrijem = mestoPrijem;
		firePropertyChange(MESTO_PRIJEM, oldMestoPrijem, mestoPrijem);
	}
	
	@Column(name = "PscPrijem", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPscPrijem() {
		return pscPrijem;
	}

	public void setPscPrijem(String pscPrijem) {
		String oldPscPrijem = this.pscPrijem;
		this.pscPrijem = pscPrijem;
		firePropertyChange(PSC_PRIJEM, oldPscPrijem, pscPrijem);
	}
	
	@Column(name = "UlicePrijem", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getUlicePrijem() {
		return ulicePrijem;
	}

	public void setUlicePrijem(String ulicePrijem) {
		String oldUlicePrijem = this.ulicePrijem;
		this.ulicePrijem = ulicePrijem;
		firePropertyChange(ULICE_PRIJEM, oldUlicePrijem, ulicePrijem);
	}

	/**
	 * Not null in the database with default 0.0, matching the zero set in initDefaults.
	 */
	@Column(name = "Castka", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getCastka() {
		return castka;
	}

	public void setCastka(double castka) {
		double oldCastka = this.castka;
		this.castka = castka;
		// The doubles are boxed for the event call.
		firePropertyChange(CASTKA, oldCastka, castka);
	}

	@Column(name = "VarSymPrijem", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getVarSymPrijem() {
		return varSymPrijem;
	}

	public void setVarSymPrijem(String varSymPrijem) {
		String oldVarSymPrijem = this.varSymPrijem;
		this.varSymPrijem = varSymPrijem;
		firePropertyChange(VAR_SYM_PRIJEM, oldVarSymPrijem, varSymPrijem);
	}

	@Column(name = "SpecSymPrijem", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpecSymPrijem() {
		return specSymPrijem;
	}

	public void setSpecSymPrijem(String specSymPrijem) {
		String oldSpecSymPrijem = this.specSymPrijem;
		this.specSymPrijem = specSymPrijem;
		firePropertyChange(SPEC_SYM_PRIJEM, oldSpecSymPrijem, specSymPrijem);
	}

	@Column(name = "VarSymPrikaz", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getVarSymPrikaz() {
		return varSymPrikaz;
	}

	public void setVarSymPrikaz(String varSymPrikaz) {
		String oldVarSymPrikaz = this.varSymPrikaz;
		this.varSymPrikaz = varSymPrikaz;
		firePropertyChange(VAR_SYM_PRIKAZ, oldVarSymPrikaz, varSymPrikaz);
	}

	@Column(name = "SpecSymPrikaz", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpecSymPrikaz() {
		return specSymPrikaz;
	}

	public void setSpecSymPrikaz(String specSymPrikaz) {
		String oldSpecSymPrikaz = this.specSymPrikaz;
		this.specSymPrikaz = specSymPrikaz;
		firePropertyChange(SPEC_SYM_PRIKAZ, oldSpecSymPrikaz, specSymPrikaz);
	}

	/**
	 * No columnDefinition, unlike the other text columns, so the column type is left to the
	 * provider's default for String.
	 */
	@Column(name = "Kod", nullable = true, unique = false)
    public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		String oldKod = this.kod;
		this.kod = kod;
		firePropertyChange(KOD, oldKod, kod);
	}

	/**
	 * Stored as a date column, so any time-of-day part of the Calendar is not kept.
	 */
	@Column(name = "DatSplat", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatSplat() {
		return datSplat;
	}

	public void setDatSplat(Calendar datSplat) {
		Calendar oldDatSplat = this.datSplat;
		this.datSplat = datSplat;
		firePropertyChange(DAT_SPLAT, oldDatSplat, datSplat);
	}	

	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		String oldPopis = this.popis;
		this.popis = popis;
		firePropertyChange(POPIS, oldPopis, popis);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String oldPoznam = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldPoznam, poznam);
	}

	@Column(name = "Kontakt", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getKontakt() {
		return kontakt;
	}

	public void setKontakt(String kontakt) {
		String oldKontakt = this.kontakt;
		this.kontakt = kontakt;
		firePropertyChange(KONTAKT, oldKontakt, kontakt);
	}

	@Column(name = "PoplatekK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPoplatekK() {
		return poplatekK;
	}

	public void setPoplatekK(String poplatekK) {
		String oldPoplatekK = this.poplatekK;
		this.poplatekK = poplatekK;
		firePropertyChange(POPLATEK_K, oldPoplatekK, poplatekK);
	}

	@Column(name = "KonSym", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKonSym() {
		return konSym;
	}

	public void setKonSym(String konSym) {
		String oldKonSym = this.konSym;
		this.konSym = konSym;
		firePropertyChange(KON_SYM, oldKonSym, konSym);
	}

	@Column(name = "TransakceVBanceId", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTransakceVBanceId() {
		return transakceVBanceId;
	}

	public void setTransakceVBanceId(String transakceVBanceId) {
		String oldTransakceVBanceId = this.transakceVBanceId;
		this.transakceVBanceId = transakceVBanceId;
		firePropertyChange(TRANSAKCE_V_BANCE_ID, oldTransakceVBanceId, transakceVBanceId);
	}

	@Transient
	public Calendar getDatSplatPrik() {
		// The first read, while the base class reports the property as needing initialisation,
		// computes the value through najdiDatSplatPrik and stores it via the setter. Later reads
		// return the cached field.
		if(isNeedInitVirtualProperty(DAT_SPLAT_PRIK)) {
			// setDatSplat and setPrikaz leave the flag untouched, so changing them after the first
			// read does not recompute this value here.
			setDatSplatPrik(najdiDatSplatPrik());
		}
		return datSplatPrik;
	}

	public void setDatSplatPrik(Calendar datSplatPrik) {
		Calendar oldDatSplatPrik = this.datSplatPrik;
		this.datSplatPrik = datSplatPrik;
		// The flag is cleared before the event fires, so a listener that calls getDatSplatPrik
		// gets the value just set instead of triggering a recomputation that would overwrite it.
		setNeedInitVirtualProperty(DAT_SPLAT_PRIK, false);
		firePropertyChange(DAT_SPLAT_PRIK, oldDatSplatPrik, datSplatPrik);
	}
	

	/**
	 * optional = false makes the parent mandatory for every item; the parent is loaded as a proxy
	 * with its own select on first access.
	 */
	@ManyToOne(optional = false)
    @JoinColumn(name = "IdPrikazUhr")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Prikaz getPrikaz() {
		return prikaz;
	}

	public void setPrikaz(Prikaz prikaz) {
		Prikaz oldPrikaz = this.prikaz;
		this.prikaz = prikaz;
		firePropertyChange(PRIKAZ, oldPrikaz, prikaz);
	}

	/**
	 * An optional link; like the other many-to-one links below, it is resolved lazily through a
	 * proxy and a separate select.
	 */
	@ManyToOne
    @JoinColumn(name = "IdStatuPrijem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Stat getFaStat() {
		return faStat;
	}

	public void setFaStat(Stat faStat) {
		Stat oldFaStat = this.faStat;
		this.faStat = faStat;
		firePropertyChange(FA_STAT, oldFaStat, faStat);
	}

	/**
	 * A second, independent link to Stat through its own join column, IdStatuBanky.
	 */
	@ManyToOne
    @JoinColumn(name = "IdStatuBanky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Stat getBaStat() {
		return baStat;
	}

	public void setBaStat(Stat baStat) {
		Stat oldBaStat = this.baStat;
		this.baStat = baStat;
		firePropertyChange(BA_STAT, oldBaStat, baStat);
	}
	
	/**
	 * Optional currency link, loaded lazily like the others.
	 */
	@ManyToOne
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		Mena oldMena = this.mena;
		this.mena = mena;
		firePropertyChange(MENA, oldMena, mena);
	}

	/**
	 * Optional link to SmerKod through IdSmerKod, resolved lazily through a proxy.
	 */
	@ManyToOne
    @JoinColumn(name = "IdSmerKod")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public SmerKod getSmerKod() {
		return smerKod;
	}

	public void setSmerKod(SmerKod smerKod) {
		SmerKod oldSmerKod = this.smerKod;
		this.smerKod = smerKod;
		firePropertyChange(SMER_KOD, oldSmerKod, smerKod);
	}	
	
	/**
	 * Optional link to the source DoklFak through IdPrimDokl, resolved lazily.
	 */
	@ManyToOne
    @JoinColumn(name = "IdPrimDokl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		return doklFak;
	}

	public void setDoklFak(DoklFak doklFak) {
		DoklFak oldDoklFak = this.doklFak;
		this.doklFak = doklFak;
		firePropertyChange(DOKL_FAK, oldDoklFak, doklFak);
	}

	@Override
	protected void initDefaults() {
		// The base defaults run first, then the amount is zeroed directly on the field, so no
		// change event is fired for it.
		super.initDefaults();
		this.castka = 0.00; 
	}
}
