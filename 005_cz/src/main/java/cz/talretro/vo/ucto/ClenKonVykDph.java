/*
 * Persists one line of a VAT control-statement code list in table uClenKonVykDph, with ids from
 * seq_uClenKonVykDph one per insert. A line carries two fill-in flags, a transaction code, a
 * movement-type code, an external uuid and a mandatory country. toString passes the country
 * together with the line to CiselnikFormatUtil. Each setter reports its old and new value through
 * firePropertyChange, and the uuid accessors provide the WSUuidable property.
 */
package cz.talretro.vo.ucto;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.WSUuidable;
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
* Èleny kontrolního výkazu DPH
*
*/
@Entity
@Table(name ="uClenKonVykDph")
@SequenceGenerator(name = "SEQ_UCLENKONVYKDPH", sequenceName = "seq_uClenKonVykDph", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)

public class ClenKonVykDph extends RokCiselnik implements WSUuidable{

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(ClenKonVykDph.class);
	public static final boolean CACHEABLE = true;

	// columns
	public static final String VYPLN_CIS_KOD = "vyplnCisKod";
	public static final String VYPLN_DRUH = "vyplnDruh";
	public static final String KOD_TRANSAKCE = "kodTransakce";
	public static final String TYP_POHYBU_K = "typPohybuK";
	/**
	 * UUID and UUID_EN hold the same string "uuid", so either name addresses this property.
	 * setUuid reports its change under UUID, while the other setters use literals.
	 */
	public static final String UUID = "uuid";

	public static final String VYPLN_CIS_KOD_EN = "fillGoodsCode";
	public static final String VYPLN_DRUH_EN = "fillGoodsType";
	public static final String KOD_TRANSAKCE_EN = "transactionCode";
	public static final String TYP_POHYBU_K_EN = "moveTypeK";
	public static final String UUID_EN = "uuid";
	//fields
	public static final String STAT = "stat";

	//EN fields
	public static final String STAT_EN = "country";

	/**
	 * Both flags start false, matching their not-null column defaults of false.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		vyplnCisKod = false;
		vyplnDruh = false;
	}
	
	/**
	 * The text comes from CiselnikFormatUtil using the country and this line. stat is passed
	 * without a null check and may be a lazy proxy at this point.
	 */
	@Override
	public String toString() {
		return CiselnikFormatUtil.formatToPrefixKodNazev(stat, this);
	}
	
	/**
	 * Overridden only to attach this table's id mapping (sequence SEQ_UCLENKONVYKDPH, column
	 * IdClenKonVykDPH); the value is kept by the superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UCLENKONVYKDPH")
	@Column(name = "IdClenKonVykDPH")

	public int getId() {
		return super.getId();
	}
	
	/*##################################################*/
	/*                 Other attributes                  */
	/*##################################################*/

	/**
	 * Vyplnit zboží
	 */
	private boolean vyplnCisKod;
	/**
	 * Vyplnit zboží
	 */
	@Column(name ="VyplnCisKod", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVyplnCisKod() {
		return this.vyplnCisKod;
	}
	public void setVyplnCisKod(boolean vyplnCisKod) {
		boolean oldValue = this.vyplnCisKod;
		this.vyplnCisKod = vyplnCisKod;
		firePropertyChange("vyplnCisKod", oldValue, vyplnCisKod);
	}

	/**
	 * Vyplnit DRUH
	 */
	private boolean vyplnDruh;
	/**
	 * Vyplnit DRUH
	 */
	@Column(name ="VyplnDruh", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVyplnDruh() {
		return this.vyplnDruh;
	}
	public void setVyplnDruh(boolean vyplnDruh) {
		boolean oldValue = this.vyplnDruh;
		this.vyplnDruh = vyplnDruh;
		firePropertyChange("vyplnDruh", oldValue, vyplnDruh);
	}

	/**
	 * Kód transakce
	 */
	private String kodTransakce;
	/**
	 * Kód transakce
	 */
	@Column(name ="KodTransakce", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKodTransakce() {
		return this.kodTransakce;
	}
	/**
	 * No length check happens here, although the column is varchar(20), narrower than the
	 * 50-character movement-type column.
	 */
	public void setKodTransakce(String kodTransakce) {
		String oldValue = this.kodTransakce;
		this.kodTransakce = kodTransakce;
		firePropertyChange("kodTransakce", oldValue, kodTransakce);
	}

	/**
	 * Typ pohybu èíselník
	 */
	private String typPohybuK;
	/**
	 * Typ pohybu èíselník
	 */
	@Column(name ="TypPohybuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPohybuK() {
		return this.typPohybuK;
	}
	public void setTypPohybuK(String typPohybuK) {
		String oldValue = this.typPohybuK;
		this.typPohybuK = typPohybuK;
		firePropertyChange("typPohybuK", oldValue, typPohybuK);
	}

	/**
	 * Identifikátor v externím systému
	 */
	private String uuid;
	
	/**
	 * Nullable and declared not unique, so the schema allows several lines with no uuid or with
	 * the same uuid.
	 */
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String uuid) {
        String oldValue = this.uuid;
        this.uuid = uuid;
		firePropertyChange(UUID, oldValue, uuid);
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
		// optional=false makes the country mandatory. It is read by a separate select behind a
		// lazy proxy, so using it outside an open Hibernate session can fail if it was not loaded.
		return stat;
	}

	/**
	 * @see #getStat()
	 */
	public void setStat(Stat stat) {
		// Reports the replaced country under "stat", the same name as the STAT constant, so
		// listeners see relation changes like column changes.
		Stat oldValue = this.stat;
		this.stat = stat;
		firePropertyChange("stat", oldValue, stat);
	}

	//################$rels_end$##################

}
