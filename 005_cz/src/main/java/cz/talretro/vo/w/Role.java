/*
 * A JPA entity for table wRole that extends Ciselnik. It holds a standard flag, an access code and
 * two optional self-references (standardRole and otecRole). It owns two child collections,
 * PristPravo rows and UctoExtId rows, and both are cascaded in full with orphan removal, so
 * changing the sets changes the stored rows. Every scalar and reference setter fires a change
 * event under one of the non-EN name constants. The collection getters fire access events instead,
 * and the collection setters fire nothing.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Standardable;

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
@Table(name = "wRole")
@SequenceGenerator(name = "SEQ_WROLE", sequenceName = "seq_wRole", allocationSize = 1)
@BatchSize(size = 30)
public class Role extends Ciselnik implements Standardable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(Role.class);

	public static final boolean CACHEABLE = false;
	
	/**
	 * Each property has an EN-suffixed constant beside it. For standard, standardRole and extIds
	 * the two strings are equal, while pristupK, otecRole and pristPrava map to different English
	 * names. Only the non-EN names are used in the events fired in this class.
	 */
	public static final String STANDARD = "standard";
	
	public static final String PRISTUP_K = "pristupK";
	
	public static final String STANDARD_EN = "standard";
	
	public static final String PRISTUP_K_EN = "accessK";
	
	public static final String STANDARD_ROLE = "standardRole";
	
	public static final String OTEC_ROLE = "otecRole";
	
	public static final String STANDARD_ROLE_EN = "standardRole";
	
	public static final String OTEC_ROLE_EN = "parentRole";
	
	public static final String PRIST_PRAVA_SET = "pristPrava";

	public static final String EXT_IDS_SET = "extIds";

	public static final String PRIST_PRAVA_SET_EN = "accessRights";

	public static final String EXT_IDS_SET_EN = "extIds";
	
	private boolean standard;
	private String pristupK;
	private Role standardRole;
	private Role otecRole;
	private Set<PristPravo> pristPrava = new LinkedHashSet<>();
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	/**
	 * The superclass defaults are applied first, and then standard is set to false to match the
	 * column default.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.standard = false;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WROLE")
	@Column(name = "IdRole")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Standard", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isStandard(){
		return standard;
	}
	
	public void setStandard(boolean standard){
		boolean newValue = standard;
		boolean oldValue = this.standard;
		this.standard = newValue;
		firePropertyChange(Role.STANDARD, oldValue, newValue);
	}

	@Column(name = "PristupK", columnDefinition = "varchar (50)")
	public String getPristupK(){
		return pristupK;
	}
	
	public void setPristupK(String pristupK){
		String newValue = pristupK;
		String oldValue = this.pristupK;
		this.pristupK = newValue;
		firePropertyChange(Role.PRISTUP_K, oldValue, newValue);
	}

	/**
	 * A nullable self-reference to another Role, loaded lazily behind a proxy through a separate
	 * select.
	 */
	@ManyToOne
	@JoinColumn(name = "IdStandardRole")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Role getStandardRole(){
		return standardRole;
	}
	
	public void setStandardRole(Role standardRole){
		Role newValue = standardRole;
		Role oldValue = this.standardRole;
		this.standardRole = newValue;
		firePropertyChange(Role.STANDARD_ROLE, oldValue, newValue);
	}

	/**
	 * A second nullable self-reference, stored in IdOtecRole and mapped the same way as
	 * standardRole.
	 */
	@ManyToOne
	@JoinColumn(name = "IdOtecRole")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Role getOtecRole(){
		return otecRole;
	}
	
	public void setOtecRole(Role otecRole){
		Role newValue = otecRole;
		Role oldValue = this.otecRole;
		this.otecRole = newValue;
		firePropertyChange(Role.OTEC_ROLE, oldValue, newValue);
	}
	
	@OneToMany(mappedBy = "role", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
	public Set<PristPravo> getPristPrava() {
		firePropertyAccess(Role.PRIST_PRAVA_SET, pristPrava);
		return pristPrava;
	}

	public void setPristPrava(Set<PristPravo> pristPrava) {
		this.pristPrava = pristPrava;
	}
		
	@Override
	@OneToMany(mappedBy = "role", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idRole is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(Role.EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Swaps the collection reference directly, and no property event is fired.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
	
}
