/*
 * Maps one row of table cPodobne to a Hibernate entity that links two Cenik records, one through
 * IdCenikOtec and one through IdCenik, and carries an optional text note. Both links are required
 * and load as lazy proxies. Each setter passes the old and new value to firePropertyChange under
 * its name constant. Ext ids sit in a set owned by UctoExtId through its podobne property, and
 * saves and deletes cascade to them.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="cPodobne")
@SequenceGenerator(name="SEQ_CPODOBNE", sequenceName="seq_cPodobne", allocationSize=1)
public class Podobne extends  WSVersionedValueObject implements ExtIdsHaving{


	private static final Logger LOG = LoggerFactory.getLogger(Podobne.class);

	public static final boolean CACHEABLE = false;



	public static final String POZNAM = "poznam";
	/**
	 * CENIK_OTEC and CENIK name two separate properties of the same type, so the fired name shows
	 * which link changed.
	 */
	public static final String CENIK_OTEC = "cenikOtec";
	public static final String CENIK = "cenik";

	public static final String EXT_IDS_SET = "extIds";




	/**
	 * Stored in a nullable text column.
	 */
	private String poznam;

	// kolekce asociati
	private Cenik cenikOtec;
	private Cenik cenik;


	// kolekce relaci
	private Set<UctoExtId> extIds= new LinkedHashSet<UctoExtId>();


	/**
	 * Adds no defaults, so poznam and both links start null; both links must be set before saving
	 * because they are non-optional.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Because allocationSize is 1, each insert draws one value from seq_cPodobne.
	 */
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CPODOBNE")
	@Column(name="IdPodobne")
	public int getId() {
		return super.getId();
	}
	@Column(name="Poznam", nullable=true, unique=false, columnDefinition="text")
	public String getPoznam() {
		return poznam;
	}
	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}
	@ManyToOne(optional=false)
	@JoinColumn(name="IdCenikOtec")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenikOtec() {
		return cenikOtec;
	}
	/**
	 * The parameter is named cenik, but this setter writes cenikOtec and fires CENIK_OTEC.
	 */
	public void setCenikOtec(Cenik cenik) {
		Cenik oldValue = this.cenikOtec;
		this.cenikOtec = cenik;
		firePropertyChange(CENIK_OTEC, oldValue, cenik);
	}
	@ManyToOne(optional=false)
	@JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		Cenik oldValue = this.cenik;
		this.cenik = cenik;
		firePropertyChange(CENIK, oldValue, cenik);
	}


	/**
	 * Only rows with idPodobne not null are loaded, lazily and ordered by id. Removing an element
	 * deletes it through orphanRemoval.
	 */
	@Override
	@OneToMany(mappedBy="podobne", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
	@Where(clause="idPodobne is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return extIds;
	}

	/**
	 * Replaces the set without firing a change; Hibernate uses it to install its collection on
	 * load.
	 */
	public void setExtIds(Set<UctoExtId> list) {
		this.extIds = list;
	}



}
