package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;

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

import java.sql.Timestamp;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rows of wKonektor. With allocationSize 1, each insert takes the next value of seq_wKonektor
 * directly.
 */
@Entity
@Table(name = "wKonektor")
@SequenceGenerator(name = "SEQ_WKONEKTOR", sequenceName = "seq_wKonektor", allocationSize = 1)
public class Konektor extends WSVersionedValueObject {
        private static final Logger LOG = LoggerFactory.getLogger(Konektor.class);
        public static final boolean CACHEABLE = false;
        
	/**
	 * Property names used in the change events. Each must equal the name derived from its getter.
	 */
	public static final String ADRESA = "adresa";
	public static final String NAZEV = "nazev";
	public static final String ORGANIZACE = "organizace";
	public static final String TYP = "typ";
	public static final String FREKVENCE_K = "frekvenceK";
	public static final String POSL_SYNCH = "poslSynch";
	public static final String TYP_KON_K = "typKonK";
	public static final String LOGIN = "login";
	public static final String HESLO = "heslo";
	public static final String LAST_IMPORT_STOCK = "lastImportStock";
	public static final String LAST_EXPORT_STOCK = "lastExportStock";
	public static final String LAST_IMPORT_ORDER = "lastImportOrder";
	public static final String LAST_EXPORT_ORDER = "lastExportOrder";
	public static final String TYP_SYNCH_CENIK_K = "typSynchCenikK";
	public static final String TYP_DOKL_OBJ = "typDoklObj";
	public static final String SKLAD_POL_OBJ = "skladPolObj";
	
	private String adresa;
	private String nazev;
	private String organizace;
	private String typ;
	private String frekvenceK;
	private Timestamp poslSynch;
	private String typKonK;
	private String login;
	private String heslo;
	private Timestamp lastImportStock;
	private String lastExportStock;
	private Timestamp lastImportOrder;
	private String lastExportOrder;
	private String typSynchCenikK;
	private TypDokl typDoklObj;
	private Bsp skladPolObj;

	/**
	 * Adds nothing to the superclass defaults. The not-null columns adresa, frekvenceK, typKonK
	 * and login therefore start null and must be set before the first insert, or the database
	 * rejects it.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

    /**
     * Stored decrypted password.
     */
    private String decryptedPassword;

    @Transient
    public String getDecryptedPassword() {
        return decryptedPassword;
    }

    /**
     * Unlike the persisted setters, fires no change event.
     */
    public void setDecryptedPassword(String decryptedPassword) {
        this.decryptedPassword = decryptedPassword;
    }
    		
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WKONEKTOR")
    @Column(name = "IdKonektor")
    public int getId() {
        return super.getId();
    }

	/**
	 * 
	 * @return the value of the property adresa 
	 */
	@Column(name = "Adresa", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getAdresa() {
		return this.adresa;
	}
	
	/**
	 * Set the value related to the column: ADRESA
	 * @param adresa the ADRESA value you wish to set
	 */
	public void setAdresa(final String adresa) {
		final String old = this.adresa;
		this.adresa = adresa;
		firePropertyChange(ADRESA, old, adresa);
	}
	
	/**
	 * 
	 * @return the value of the property nazev 
	 */
	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return this.nazev;
	}
	
	/**
	 * Set the value related to the column: NAZEV
	 * @param nazev the NAZEV value you wish to set
	 */
	public void setNazev(final String nazev) {
		final String old = this.nazev;
		this.nazev = nazev;
		firePropertyChange(NAZEV, old, nazev);
	}
	
	/**
	 * 
	 * @return the value of the property organizace 
	 */
	@Column(name = "Organizace", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOrganizace() {
		return this.organizace;
	}
	
	/**
	 * Set the value related to the column: ORGANIZACE
	 * @param organizace the ORGANIZACE value you wish to set
	 */
	public void setOrganizace(final String organizace) {
		final String old = this.organizace;
		this.organizace = organizace;
		firePropertyChange(ORGANIZACE, old, organizace);
	}
	
	/**
	 * 
	 * @return the value of the property typ 
	 */
	@Column(name = "Typ", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTyp() {
		return this.typ;
	}
	
	/**
	 * Set the value related to the column: TYP
	 * @param typ the TYP value you wish to set
	 */
	public void setTyp(final String typ) {
		final String old = this.typ;
		this.typ = typ;
		firePropertyChange(TYP, old, typ);
	}
	
	/**
	 * 
	 * @return the value of the property frekvenceK 
	 */
	@Column(name = "FrekvenceK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getFrekvenceK() {
		return this.frekvenceK;
	}
	
	/**
	 * Set the value related to the column: FREKVENCE_K
	 * @param frekvenceK the FREKVENCE_K value you wish to set
	 */
	public void setFrekvenceK(final String frekvenceK) {
		final String old = this.frekvenceK;
		this.frekvenceK = frekvenceK;
		firePropertyChange(FREKVENCE_K, old, frekvenceK);
	}
	
	/**
	 * 
	 * @return the value of the property poslSynch 
	 */
	@Column(name = "PoslSynch", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getPoslSynch() {
		return this.poslSynch;
	}
	
	/**
	 * Set the value related to the column: POSL_SYNCH
	 * @param poslSynch the POSL_SYNCH value you wish to set
	 */
	public void setPoslSynch(final Timestamp poslSynch) {
		final Timestamp old = this.poslSynch;
		this.poslSynch = poslSynch;
		firePropertyChange(POSL_SYNCH, old, poslSynch);
	}
	
	/**
	 * 
	 * @return the value of the property typKonK 
	 */
	@Column(name = "TypKonK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypKonK() {
		return this.typKonK;
	}
	
	/**
	 * Set the value related to the column: TYP_KON_K
	 * @param typKonK the TYP_KON_K value you wish to set
	 */
	public void setTypKonK(final String typKonK) {
		final String old = this.typKonK;
		this.typKonK = typKonK;
		firePropertyChange(TYP_KON_K, old, typKonK);
	}
	
	/**
	 * 
	 * @return the value of the property login 
	 */
	@Column(name = "Login", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getLogin() {
		return this.login;
	}
	
	/**
	 * Set the value related to the column: LOGIN
	 * @param login the LOGIN value you wish to set
	 */
	public void setLogin(final String login) {
		final String old = this.login;
		this.login = login;
		firePropertyChange(LOGIN, old, login);
	}
	
	/**
	 * 
	 * @return the value of the property heslo 
	 */
	@Column(name = "Heslo", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getHeslo() {
		return this.heslo;
	}
	
	/**
	 * Set the value related to the column: HESLO
	 * @param heslo the HESLO value you wish to set
	 */
	public void setHeslo(final String heslo) {
		final String old = this.heslo;
		this.heslo = heslo;
		firePropertyChange(HESLO, old, heslo);
	}
	
	/**
	 * 
	 * @return the value of the property lastImportStock 
	 */
	@Column(name = "LastImportStock", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getLastImportStock() {
		return this.lastImportStock;
	}
	
	/**
	 * Set the value related to the column: LAST_IMPORT_STOCK
	 * @param lastImportStock the LAST_IMPORT_STOCK value you wish to set
	 */
	public void setLastImportStock(final Timestamp lastImportStock) {
		final Timestamp old = this.lastImportStock;
		this.lastImportStock = lastImportStock;
		firePropertyChange(LAST_IMPORT_STOCK, old, lastImportStock);
	}
	
	/**
	 * 
	 * @return the value of the property lastExportStock 
	 */
	@Column(name = "LastExportStock", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getLastExportStock() {
		return this.lastExportStock;
	}
	
	/**
	 * Set the value related to the column: LAST_EXPORT_STOCK
	 * @param lastExportStock the LAST_EXPORT_STOCK value you wish to set
	 */
	public void setLastExportStock(final String lastExportStock) {
		final String old = this.lastExportStock;
		this.lastExportStock = lastExportStock;
		firePropertyChange(LAST_EXPORT_STOCK, old, lastExportStock);
	}
	
	/**
	 * 
	 * @return the value of the property lastImportOrder 
	 */
	@Column(name = "LastImportOrder", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getLastImportOrder() {
		return this.lastImportOrder;
	}
	
	/**
	 * Set the value related to the column: LAST_IMPORT_ORDER
	 * @param lastImportOrder the LAST_IMPORT_ORDER value you wish to set
	 */
	public void setLastImportOrder(final Timestamp lastImportOrder) {
		final Timestamp old = this.lastImportOrder;
		this.lastImportOrder = lastImportOrder;
		firePropertyChange(LAST_IMPORT_ORDER, old, lastImportOrder);
	}
	
	/**
	 * 
	 * @return the value of the property lastExportOrder 
	 */
	@Column(name = "LastExportOrder", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getLastExportOrder() {
		return this.lastExportOrder;
	}
	
	/**
	 * Set the value related to the column: LAST_EXPORT_ORDER
	 * @param lastExportOrder the LAST_EXPORT_ORDER value you wish to set
	 */
	public void setLastExportOrder(final String lastExportOrder) {
		final String old = this.lastExportOrder;
		this.lastExportOrder = lastExportOrder;
		firePropertyChange(LAST_EXPORT_ORDER, old, lastExportOrder);
	}
	
	/**
	 * 
	 * @return the value of the property typSynchCenikK 
	 */
	@Column(name = "TypSynchCenikK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSynchCenikK() {
		return this.typSynchCenikK;
	}
	
	/**
	 * Set the value related to the column: TYP_SYNCH_CENIK_K
	 * @param typSynchCenikK the TYP_SYNCH_CENIK_K value you wish to set
	 */
	public void setTypSynchCenikK(final String typSynchCenikK) {
		final String old = this.typSynchCenikK;
		this.typSynchCenikK = typSynchCenikK;
		firePropertyChange(TYP_SYNCH_CENIK_K, old, typSynchCenikK);
	}
	
	/**
	 * 
	 * @return the value of the reference to TypDokl
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypDoklObj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklObj() {
		return this.typDoklObj;
	}
	
	/**
	 * 
	 * @param typDoklObj the value of typDoklObj you wish to set
	 */
	public void setTypDoklObj(final TypDokl typDoklObj) {
		final TypDokl old = this.typDoklObj;
		this.typDoklObj = typDoklObj;
		firePropertyChange(TYP_DOKL_OBJ, old, typDoklObj);
	}
	
	/**
	 * 
	 * @return the value of the reference to Bsp
	 */
	@ManyToOne
	@JoinColumn(name = "IdSkladPolObj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getSkladPolObj() {
		return this.skladPolObj;
	}
	
	/**
	 * 
	 * @param skladPolObj the value of skladPolObj you wish to set
	 */
	public void setSkladPolObj(final Bsp skladPolObj) {
		final Bsp old = this.skladPolObj;
		this.skladPolObj = skladPolObj;
		firePropertyChange(SKLAD_POL_OBJ, old, skladPolObj);
	}
	


	
}
