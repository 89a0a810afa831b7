/*
 * Maps a row of table uStrediska as a JPA entity. It adds identification numbers, a print flag,
 * four secondary names, EET settings, external ids and selective keys to what AdrCiselnik
 * provides. Each setter stores the new value and then passes the old and new value to
 * firePropertyChange under the matching name constant. Stitky is a string derived lazily from the
 * selective keys and then cached. Both collections are lazy, and their getters call
 * firePropertyAccess before returning the live set. Instances are batch-loaded 30 at a time and
 * held in the second-level cache in nonstrict read-write mode.
 */
package cz.talretro.vo.ucto;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.AdrCiselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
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
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "uStrediska")
@SequenceGenerator(name = "SEQ_USTREDISKA", sequenceName = "seq_uStrediska", allocationSize = 1)
@BatchSize(size=30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Stredisko extends AdrCiselnik implements Klicable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(Stredisko.class);
	
	public static final boolean CACHEABLE = true;

	// xml json
	public static final String IC = "ic";
	public static final String DIC = "dic";
	public static final String VAT_ID = "vatId";
	public static final String TISKNOUT = "tisknout";
	public static final String NAZEV_2 = "nazev2";
	public static final String NAZEV_2_A = "nazev2A";
	public static final String NAZEV_2_B = "nazev2B";
	public static final String NAZEV_2_C = "nazev2C";
	public static final String EET_EVID_JEDNOTKA = "eetEvidJednotka";
	public static final String EET_LIMIT = "eetLimit";
	public static final String EET_TYP_K = "eetTypK";
	public static final String STITKY = "stitky";
	// xml a json
	public static final String IC_EN = "companyId";
	public static final String DIC_EN = "vatId";
	public static final String VAT_ID_EN = "vatId2";
	public static final String TISKNOUT_EN = "print";
	public static final String NAZEV_2_EN = "name2";
	public static final String NAZEV_2_A_EN = "name2A";
	public static final String NAZEV_2_B_EN = "name2B";
	public static final String NAZEV_2_C_EN = "name2C";
	public static final String EET_EVID_JEDNOTKA_EN = "eetEvidJednotka";
	public static final String EET_LIMIT_EN = "eetLimit";
	public static final String EET_TYP_K_EN = "eetTypK";
	public static final String STITKY_EN = "tags";
	
	/**
	 * Names of the two collections; the getters below pass the Czech form to firePropertyAccess.
	 */
	public static final String EXT_IDS_SET = "extIds";
	public static final String EXT_IDS_SET_EN = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";
	public static final String VYB_KLICE_SET_EN = "selectiveTags";

	@Override
	protected void initDefaults() {
		// The parent defaults run first, then tisknout is set to false, the same as the column
		// default, so a new record that is never edited is saved as not printed.
		super.initDefaults();
		tisknout = false;
	}

	@Transient
	@Deprecated
	public Integer getEetProvozovna() {
		return getEetEvidJednotka();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USTREDISKA")
	@Column(name = "IdStred")
	public int getId() {
		return super.getId();
	}

	private String ic;
	/**
	 * Ic, Dic and VatId are optional, and the column definition limits each to 20 characters.
	 */
	@Column(name = "Ic", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		String oldValue = this.ic;
		this.ic = ic;
		this.firePropertyChange(Stredisko.IC, oldValue, ic);
	}

	private String dic;
	@Column(name = "Dic", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		String oldValue = this.dic;
		this.dic = dic;
		this.firePropertyChange(Stredisko.DIC, oldValue, dic);
	}

	private String vatId;
	@Column(name = "VatId", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getVatId() {
		return vatId;
	}

	public void setVatId(String vatId) {
		String oldValue = this.vatId;
		this.vatId = vatId;
		this.firePropertyChange(Stredisko.VAT_ID, oldValue, vatId);
	}

	/**
	 * Tisknout. 
	 */
	private boolean tisknout;
	/**
	 * A primitive boolean fits the not-null column, and an unset field is false, which matches the
	 * database default.
	 */
	@Column(name = "Tisknout", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isTisknout() {
		return tisknout;
	}

	public void setTisknout(boolean tisknout) {
		boolean oldValue = this.tisknout;
		this.tisknout = tisknout;
		this.firePropertyChange(Stredisko.TISKNOUT, oldValue, tisknout);
	}

	private String nazev2;
	@Column(name = "Nazev2", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev2() {
		return nazev2;
	}

	public void setNazev2(String nazev2) {
		String oldValue = this.nazev2;
		this.nazev2 = nazev2;
		this.firePropertyChange(Stredisko.NAZEV_2, oldValue, nazev2);
	}

	private String nazev2A;
	@Column(name = "Nazev2A", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev2A() {
		return nazev2A;
	}

	public void setNazev2A(String nazev2A) {
		String oldValue = this.nazev2A;
		this.nazev2A = nazev2A;
		this.firePropertyChange(Stredisko.NAZEV_2_A, oldValue, nazev2A);
	}

	private String nazev2B;
	@Column(name = "Nazev2B", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev2B() {
		return nazev2B;
	}

	public void setNazev2B(String nazev2B) {
		String oldValue = this.nazev2B;
		this.nazev2B = nazev2B;
		this.firePropertyChange(Stredisko.NAZEV_2_B, oldValue, nazev2B);
	}

	private String nazev2C;
	@Column(name = "Nazev2C", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev2C() {
		return nazev2C;
	}

	public void setNazev2C(String nazev2C) {
		String oldValue = this.nazev2C;
		this.nazev2C = nazev2C;
		this.firePropertyChange(Stredisko.NAZEV_2_C, oldValue, nazev2C);
	}

	/**
	 * Evidence(Jednotka, Provozovna)
	 */
	private Integer eetEvidJednotka;
	/**
	 * The property name differs from its column, so JPQL uses eetEvidJednotka while native SQL
	 * uses EetProvozovna.
	 */
	@Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getEetEvidJednotka() {
		return eetEvidJednotka;
	}

	public void setEetEvidJednotka(Integer eetEvidJednotka) {
		Integer oldValue = this.eetEvidJednotka;
		this.eetEvidJednotka = eetEvidJednotka;
		this.firePropertyChange(Stredisko.EET_EVID_JEDNOTKA, oldValue, eetEvidJednotka);
	}

	private Double eetLimit;
	/**
	 * numeric(6,2) keeps two decimals and four integer digits, so the largest storable limit is
	 * 9999.99; this setter does not check precision.
	 */
	@Column(name = "EetLimit", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
	public Double getEetLimit() {
		return eetLimit;
	}

	public void setEetLimit(Double eetLimit) {
		Double oldValue = this.eetLimit;
		this.eetLimit = eetLimit;
		this.firePropertyChange(Stredisko.EET_LIMIT, oldValue, eetLimit);
	}

	private String eetTypK;
	@Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEetTypK() {
		return eetTypK;
	}

	public void setEetTypK(String eetTypK) {
		String oldValue = this.eetTypK;
		this.eetTypK = eetTypK;
		this.firePropertyChange(Stredisko.EET_TYP_K, oldValue, eetTypK);
	}

	/**
	 * Virtual property.
	 */
	private String stitky;
	/**
	 * Virtual property. Do not access directly.
	 */
	@Override
	@Transient
	public String getStitky() {
		// When the STITKY flag asks for init, the keys are formatted into one string and stored
		// through setStitky, which clears the flag, so later calls return the cached text. Calling
		// getVybKlice here initialises that lazy collection. Later changes to vybKlice do not
		// reset the flag, so the string stays as first built.
		if (isNeedInitVirtualProperty(STITKY))
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		return this.stitky;
	}
	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		this.stitky = stitky;
		// Because the flag is cleared here, a value set explicitly also replaces the derived one
		// until STITKY is marked for init again.
		this.setNeedInitVirtualProperty(Stredisko.STITKY, false);
		this.firePropertyChange(Stredisko.STITKY, oldValue, stitky);
	}

	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	/**
	 * External Ids.
	 */
	@Override
	@OneToMany(mappedBy = "stredisko", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idStredisko is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}
	/**
	 * Only the reference is replaced; with orphanRemoval Hibernate expects a managed instance to
	 * keep the same collection, so edit the contents of getExtIds instead.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * This side owns join table WKLI_USTREDISKO (IdStred to IdVybKlic), so adding or removing keys
	 * writes join rows. There is no cascade, so each VybKlic must already be persistent.
	 */
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
	/**
	 * Selective keys. 
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_USTREDISKO", joinColumns = { @JoinColumn(name = "IdStred") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
