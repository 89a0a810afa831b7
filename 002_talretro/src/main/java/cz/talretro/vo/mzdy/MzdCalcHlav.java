/*
 * Maps table pMzdCalcHlav to a JPA entity that heads four ordered collections of child rows and
 * has an optional link to one MzdCalc row. Each collection is mapped by the children's mzdCalcHlav
 * property and sorted by cisRad. The children own the join columns, so the saved link comes from
 * each child's mzdCalcHlav, and the caller must keep the matching set here in step. Collection
 * getters report each read through firePropertyAccess before returning the live set, while
 * collection setters replace the field without any notification.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.DatumCiselnik;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "pMzdCalcHlav")
@SequenceGenerator(name = "SEQ_PMZDCALCHLAV", sequenceName = "seq_pMzdCalcHlav", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MzdCalcHlav extends DatumCiselnik {

	private static final Logger LOG = LoggerFactory.getLogger(MzdCalcHlav.class);
	public static final boolean CACHEABLE = true;
	public static final String RADKA_HROMADNE = "radkaHromadne";
	
	//Sets
	public static final String RADKY_MZD_CALC_INIT_SET = "radkyMzdCalcInit";
	public static final String RADKY_MZD_CALC_SET = "radkyMzdCalc";
	public static final String TYP_PRAC_POM_PARAMS_SET = "typPracPomParams";
	public static final String RADKY_MZD_CALC_HROM_SET = "radkyMzdCalcHrom";
	
	
	//Relations
	private MzdCalc radkaHromadne;
	private Set<MzdCalcInit> radkyMzdCalcInit = new LinkedHashSet<MzdCalcInit>();
	private Set<MzdCalc> radkyMzdCalc = new LinkedHashSet<MzdCalc>();
	private Set<TypPracPomParam> typPracPomParams = new LinkedHashSet<TypPracPomParam>();
	private Set<MzdCalcHrom> radkyMzdCalcHrom = new LinkedHashSet<MzdCalcHrom>();


	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	@Override
	@Id 
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_PMZDCALCHLAV")
	@Column(name="IdMzdCalcHlav")
	public int getId() {
		return super.getId();
	}

	/**
	 * Optional and lazy: IdRadkaHromadne may be null, and the MzdCalc row is fetched by its own
	 * select when the proxy is first used. Nothing here requires it to be one of this header's own
	 * radkyMzdCalc.
	 */
	@ManyToOne
	@JoinColumn(name="IdRadkaHromadne")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public MzdCalc getRadkaHromadne() {
		return radkaHromadne;
	}
	public void setRadkaHromadne(MzdCalc radkaHromadne) {
		MzdCalc newValue = radkaHromadne;
		MzdCalc oldValue = this.radkaHromadne;
		this.radkaHromadne = newValue;

		firePropertyChange(RADKA_HROMADNE, oldValue, newValue);
	}

	/**
	 * Cascade ALL with orphanRemoval means that saving or deleting the header does the same to
	 * these rows, and a row removed from the set is deleted on flush.
	 */
	@OneToMany(mappedBy="mzdCalcHlav", orphanRemoval=true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad ASC")
	public Set<MzdCalcInit> getRadkyMzdCalcInit() {
		firePropertyAccess(RADKY_MZD_CALC_INIT_SET, this.radkyMzdCalcInit);
		return radkyMzdCalcInit;
	}
	/**
	 * The provider also calls this during loading. To edit, change the set returned by the getter
	 * rather than passing a new one, because Hibernate fails on flush when an orphan-removing
	 * collection is no longer referenced.
	 */
	public void setRadkyMzdCalcInit(Set<MzdCalcInit> radkyMzdCalcInit) {
		this.radkyMzdCalcInit = radkyMzdCalcInit;
	}

	@OneToMany(mappedBy="mzdCalcHlav", orphanRemoval=true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad ASC")
	public Set<MzdCalc> getRadkyMzdCalc() {
		// The access notification fires before the set is returned, so it runs on every read, even
		// one that only checks the size.
		firePropertyAccess(RADKY_MZD_CALC_SET, this.radkyMzdCalc);
		return radkyMzdCalc;
	}
	public void setRadkyMzdCalc(Set<MzdCalc> radkyMzdCalc) {
		this.radkyMzdCalc = radkyMzdCalc;
	}

	@OneToMany(mappedBy="mzdCalcHlav", orphanRemoval=true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad ASC")
	public Set<TypPracPomParam> getTypPracPomParams() {
		firePropertyAccess(TYP_PRAC_POM_PARAMS_SET, this.typPracPomParams);
		return typPracPomParams;
	}
	/**
	 * Same rule as the other collection setters: replace the set only on load and otherwise change
	 * its contents in place.
	 */
	public void setTypPracPomParams(Set<TypPracPomParam> typPracPomParams) {
		this.typPracPomParams = typPracPomParams;
	}

	@OneToMany(mappedBy="mzdCalcHlav", orphanRemoval=true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad ASC")
	public Set<MzdCalcHrom> getRadkyMzdCalcHrom() {
		// Like the three collections above, this is ordered by cisRad, so the child type must have
		// a cisRad property for the mapping to work.
		firePropertyAccess(RADKY_MZD_CALC_HROM_SET, this.radkyMzdCalcHrom);
		return radkyMzdCalcHrom;
	}
	public void setRadkyMzdCalcHrom(Set<MzdCalcHrom> radkyMzdCalcHrom) {
		this.radkyMzdCalcHrom = radkyMzdCalcHrom;
	}


}
