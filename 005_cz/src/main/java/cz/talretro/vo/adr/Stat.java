/*
 * Maps rows of table aStaty as a RokCiselnik with tax, numeric and alpha-3 codes, a shortened
 * name, an EU membership flag, VAT ids, a phone prefix, and optional links to a Mena and two
 * Adresar rows. Each setter captures the old value, stores the new one and passes both to
 * firePropertyChange under its property name. Display text comes from CiselnikFormatUtil rather
 * than from this class. Region refers to this entity through its IdStatu column.
 */
package cz.talretro.vo.adr;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.RokCiselnik;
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
 * Ids come one per insert from seq_aStaty. Up to 30 pending proxies load in one query, and rows
 * are held in the nonstrict read-write second-level cache.
 */
@Entity
@Table(name = "aStaty")
@SequenceGenerator(name = "SEQ_ASTATY"
	, sequenceName = "seq_aStaty"
	, allocationSize = 1
	)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Stat extends RokCiselnik {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Stat.class);

	public static final boolean CACHEABLE = true;

	/**
	 * Each property has a local name, used by its setter, and an English counterpart. VAT_ID_EN
	 * and VAT_ID_MOSS_EN repeat the local names unchanged.
	 */
	public static final String KOD_DPH = "kodDph";

	public static final String KOD_NUM = "kodNum";

	public static final String KOD_ALPHA_3 = "kodAlpha3";

	public static final String NAZ_ZEME_C_2_5 = "nazZemeC25";

	public static final String CLEN_EU = "clenEu";

	public static final String VAT_ID = "vatId";

	public static final String VAT_ID_MOSS = "vatIdMoss";

	public static final String TEL_PREDVOLBA = "telPredvolba";

	public static final String KOD_DPH_EN = "vatCode";

	public static final String KOD_NUM_EN = "numericCode";

	public static final String KOD_ALPHA_3_EN = "alpha3Code";

	public static final String NAZ_ZEME_C_2_5_EN = "nameShortened";

	public static final String CLEN_EU_EN = "memberEU";

	public static final String VAT_ID_EN = "vatId";

	public static final String VAT_ID_MOSS_EN = "vatIdMoss";

	public static final String TEL_PREDVOLBA_EN = "phoneCode";

	public static final String MENA = "mena";

	public static final String FU_KRAJ = "fuKraj";

	public static final String FU_UZ_PRAC = "fuUzPrac";

	public static final String MENA_EN = "currency";

	public static final String FU_KRAJ_EN = "regionRevenueAuthority";

	public static final String FU_UZ_PRAC_EN = "areaRevenueAuthority";

	private String kodDph;

	private String kodNum;

	private String kodAlpha3;

	private String nazZemeC25;

	private boolean clenEu;

	private String vatId;

	private String vatIdMoss;

	private String telPredvolba;

	private Mena mena;

	private Adresar fuKraj;

	private Adresar fuUzPrac;

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// This matches the column default of false, so a new object starts outside the EU just as
		// a row inserted without ClenEu does.
		this.clenEu = false;
	}

	/**
	 * toDescription and toString both hand this object to CiselnikFormatUtil, so changing how a
	 * state is shown means changing that utility, not this class.
	 */
	@Override
	public String toDescription() {
		return CiselnikFormatUtil.formatToKodNazevVer2(this);
	}
	
	@Override
	public String toString() {
		return CiselnikFormatUtil.formatToNazevOrKod(this);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ASTATY")
	@Column(name="IdStatu")
	public int getId() {
		return super.getId();
	}

	/**
	 * KodDph is the only required text column here. The other codes allow null, and every text
	 * column is limited to 20 characters except NazZemeC25, which allows 30.
	 */
	@Column(name="KodDph", nullable=false, unique=false, columnDefinition="varchar (20) not null")
	public String getKodDph() {
		return this.kodDph;
	}

	public void setKodDph(String kodDph) {
		String newValue = kodDph;
		// The old value must be read before the assignment; otherwise the event would carry the
		// new value on both sides.
		String oldValue = this.kodDph;
		this.kodDph = newValue;
		this.firePropertyChange(KOD_DPH
			, oldValue
			, newValue
			);
	}

	@Column(name="KodNum", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodNum() {
		return this.kodNum;
	}

	public void setKodNum(String kodNum) {
		String newValue = kodNum;
		String oldValue = this.kodNum;
		this.kodNum = newValue;
		this.firePropertyChange(KOD_NUM
			, oldValue
			, newValue
			);
	}

	@Column(name="KodAlpha3", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodAlpha3() {
		return this.kodAlpha3;
	}

	public void setKodAlpha3(String kodAlpha3) {
		String newValue = kodAlpha3;
		String oldValue = this.kodAlpha3;
		this.kodAlpha3 = newValue;
		this.firePropertyChange(KOD_ALPHA_3
			, oldValue
			, newValue
			);
	}

	@Column(name="NazZemeC25", nullable=true, unique=false, columnDefinition="varchar (30)")
	public String getNazZemeC25() {
		return this.nazZemeC25;
	}

	public void setNazZemeC25(String nazZemeC25) {
		String newValue = nazZemeC25;
		String oldValue = this.nazZemeC25;
		this.nazZemeC25 = newValue;
		this.firePropertyChange(NAZ_ZEME_C_2_5
			, oldValue
			, newValue
			);
	}

	@Column(name="ClenEu", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isClenEu() {
		return this.clenEu;
	}

	/**
	 * For example, setClenEu(true) on an object with the default flag fires clenEu with old value
	 * false and new value true.
	 */
	public void setClenEu(boolean clenEu) {
		boolean newValue = clenEu;
		boolean oldValue = this.clenEu;
		this.clenEu = newValue;
		this.firePropertyChange(CLEN_EU
			, oldValue
			, newValue
			);
	}

	@Column(name="VatId", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getVatId() {
		return this.vatId;
	}

	public void setVatId(String vatId) {
		String newValue = vatId;
		String oldValue = this.vatId;
		this.vatId = newValue;
		this.firePropertyChange(VAT_ID
			, oldValue
			, newValue
			);
	}

	@Column(name="VatIdMoss", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getVatIdMoss() {
		return this.vatIdMoss;
	}

	public void setVatIdMoss(String vatIdMoss) {
		String newValue = vatIdMoss;
		String oldValue = this.vatIdMoss;
		this.vatIdMoss = newValue;
		this.firePropertyChange(VAT_ID_MOSS
			, oldValue
			, newValue
			);
	}

	@Column(name="TelPredvolba", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getTelPredvolba() {
		return this.telPredvolba;
	}

	public void setTelPredvolba(String telPredvolba) {
		String newValue = telPredvolba;
		String oldValue = this.telPredvolba;
		this.telPredvolba = newValue;
		this.firePropertyChange(TEL_PREDVOLBA
			, oldValue
			, newValue
			);
	}

	/**
	 * The currency and both office links may be null. The offices are Adresar rows referenced
	 * through Idfukraj and Idfuuzprac, and like the currency they load as proxies on first access.
	 */
	@ManyToOne
	@JoinColumn(name="IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		return this.mena;
	}

	public void setMena(Mena mena) {
		Mena newValue = mena;
		Mena oldValue = this.mena;
		this.mena = newValue;
		this.firePropertyChange(MENA
			, oldValue
			, newValue
			);
	}

	@ManyToOne
	@JoinColumn(name="Idfukraj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuKraj() {
		return this.fuKraj;
	}

	public void setFuKraj(Adresar fuKraj) {
		Adresar newValue = fuKraj;
		Adresar oldValue = this.fuKraj;
		this.fuKraj = newValue;
		this.firePropertyChange(FU_KRAJ
			, oldValue
			, newValue
			);
	}

	@ManyToOne
	@JoinColumn(name="Idfuuzprac")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuUzPrac() {
		return this.fuUzPrac;
	}

	public void setFuUzPrac(Adresar fuUzPrac) {
		Adresar newValue = fuUzPrac;
		Adresar oldValue = this.fuUzPrac;
		this.fuUzPrac = newValue;
		this.firePropertyChange(FU_UZ_PRAC
			, oldValue
			, newValue
			);
	}

}
