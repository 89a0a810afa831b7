/*
 * Persists one VAT line of a year-bound code list in table uClenDph, drawing ids from seq_uClenDph
 * one value per insert. A line holds fulfilment-type, trade-type and fulfilment codes as text,
 * plus an S/H code, an EET fulfilment type, a VAT flag, an order number and a mandatory country.
 * Property-name constants come in pairs: a Czech name equal to the literal passed in the matching
 * setter, and an English counterpart. Every setter stores the new value and then reports the old
 * and new values through firePropertyChange.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.adr.Stat;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* 
* Èleny DPH
*
*/
@Entity
@Table(name ="uClenDph")
@SequenceGenerator(name = "SEQ_UCLENDPH", sequenceName = "seq_uClenDph", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)

public class ClenDph extends RokCiselnik{

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(ClenDph.class);
	public static final boolean CACHEABLE = true;

	// columns
	public static final String TYP_PLNENI_K = "typPlneniK";
	public static final String TYP_OBCHODU_K = "typObchoduK";
	public static final String KOD_PLNENI_K = "kodPlneniK";
	public static final String JE_DPH = "jeDph";
	public static final String PORADI = "poradi";
	public static final String KOD_PLNENI_S_H = "kodPlneniSH";
	public static final String TYP_PLNENI_EET_K = "typPlneniEetK";

	/**
	 * English aliases pair one to one with the constants above, for example TYP_PLNENI_K
	 * "typPlneniK" with TYP_PLNENI_K_EN "fulfilmentTypeK". The STAT pair below follows the same
	 * scheme.
	 */
	public static final String TYP_PLNENI_K_EN = "fulfilmentTypeK";
	public static final String TYP_OBCHODU_K_EN = "businessTypeK";
	public static final String KOD_PLNENI_K_EN = "fulfilmentCodeK";
	public static final String JE_DPH_EN = "isVat";
	public static final String PORADI_EN = "order";
	public static final String KOD_PLNENI_S_H_EN = "fulfilmentCodeSR";
	public static final String TYP_PLNENI_EET_K_EN = "#typPlneniEetK";
	//fields
	public static final String STAT = "stat";

	//EN fields
	public static final String STAT_EN = "country";

	/**
	 * Sets the two primitive fields to false and 0, the same values as their column defaults. A
	 * new object therefore matches a row inserted without these columns.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		jeDph = false;
		poradi = 0;
	}
	
	/**
	 * Overridden only to attach this table's id mapping (sequence SEQ_UCLENDPH, column IdClenDPH);
	 * the value is kept by the superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UCLENDPH")
	@Column(name = "IdClenDPH")

	public int getId() {
		return super.getId();
	}
	
	/*##################################################*/
	/*                 Other attributes                  */
	/*##################################################*/

	/**
	 * Typ plnìní èíselník
	 */
	private String typPlneniK;
	/**
	 * Typ plnìní èíselník
	 */
	@Column(name ="TypPlneniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPlneniK() {
		return this.typPlneniK;
	}
	public void setTypPlneniK(String typPlneniK) {
		String oldValue = this.typPlneniK;
		this.typPlneniK = typPlneniK;
		firePropertyChange("typPlneniK", oldValue, typPlneniK);
	}

	/**
	 * Typ obchodu èíselník
	 */
	private String typObchoduK;
	/**
	 * Typ obchodu èíselník
	 */
	@Column(name ="TypObchoduK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypObchoduK() {
		return this.typObchoduK;
	}
	public void setTypObchoduK(String typObchoduK) {
		String oldValue = this.typObchoduK;
		this.typObchoduK = typObchoduK;
		firePropertyChange("typObchoduK", oldValue, typObchoduK);
	}

	/**
	 * Kód plnìní
	 */
	private String kodPlneniK;
	/**
	 * Kód plnìní
	 */
	@Column(name ="KodPlneniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getKodPlneniK() {
		return this.kodPlneniK;
	}
	public void setKodPlneniK(String kodPlneniK) {
		String oldValue = this.kodPlneniK;
		this.kodPlneniK = kodPlneniK;
		firePropertyChange("kodPlneniK", oldValue, kodPlneniK);
	}

	/**
	 * Je DPH
	 */
	private boolean jeDph;
	/**
	 * Je DPH
	 */
	@Column(name ="JeDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isJeDph() {
		return this.jeDph;
	}
	/**
	 * The column is declared boolean not null with default false, so the primitive field always
	 * has a stored counterpart.
	 */
	public void setJeDph(boolean jeDph) {
		boolean oldValue = this.jeDph;
		this.jeDph = jeDph;
		firePropertyChange("jeDph", oldValue, jeDph);
	}

	/**
	 * Poøadi
	 */
	private int poradi;
	/**
	 * Poøadi
	 */
	@Column(name ="Poradi", nullable = true, unique = false, columnDefinition = "integer Default 0")
	public int getPoradi() {
		return this.poradi;
	}
	/**
	 * The order value defaults to 0 both in the column definition and in initDefaults.
	 */
	public void setPoradi(int poradi) {
		int oldValue = this.poradi;
		this.poradi = poradi;
		firePropertyChange("poradi", oldValue, poradi);
	}

	/**
	 * Stored in a varchar(20) column, narrower than the 50-character code columns of this entity.
	 */
	private String kodPlneniSH;
	/**
	 * Kód plnìní S/H
	 */
	@Column(name = "KodPlneniSH", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKodPlneniSH() {
		return kodPlneniSH;
	}

	public void setKodPlneniSH(String kodPlneniSH) {
        String oldValue = this.kodPlneniSH;
        this.kodPlneniSH = kodPlneniSH;
		firePropertyChange("kodPlneniSH", oldValue, kodPlneniSH);
	}

	private String typPlneniEetK;

	/**
	 * Typ plnìní EET
	 */
	@Column(name = "TypPlneniEetK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPlneniEetK() {
		return typPlneniEetK;
	}

	/**
	 * Same pattern as the other code setters: the old value is captured before assignment so that
	 * the change event carries both values.
	 */
	public void setTypPlneniEetK(String typPlneniEetK) {
		String oldValue = this.typPlneniEetK;
		this.typPlneniEetK = typPlneniEetK;
		firePropertyChange("typPlneniEetK", oldValue, typPlneniEetK);
	}
	


	//################$rels_start$##################

	private Stat stat;

	/**
	* 
	* Stat
	*
	* N: Povinný
	*/
	@ManyToOne(optional=false)
	@JoinColumn(name ="IdStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat() {	
		// optional=false makes the country mandatory. It is fetched by a separate select behind a
		// lazy proxy, so touching its fields outside an open Hibernate session can fail if it was
		// not loaded.
		return stat;
	}

	/**
	 * @see #getStat()
	 */
	public void setStat(Stat stat) {
		// Replacing the country reports the old and new references under the name "stat", which
		// equals the STAT constant.
		Stat oldValue = this.stat;
		this.stat = stat;
		firePropertyChange("stat", oldValue, stat);
	}

	//################$rels_end$##################

}
