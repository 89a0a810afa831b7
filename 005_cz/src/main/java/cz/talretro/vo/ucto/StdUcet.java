/*
 * Persists rows of table uStdUcty, extending RokCiselnik with two code strings, a ledger-type
 * code, a saldo flag, a required TypOrganizace link and a set of Ucet entities. Instances go into
 * Hibernate's second-level cache with nonstrict read-write concurrency, and a unique constraint
 * allows each kod only once per IdTypOrg. The scalar setters and the organization setter report
 * old and new values through firePropertyChange. The collection getter reports each read through
 * firePropertyAccess, and the collection setter reports nothing.
 */
package cz.talretro.vo.ucto;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.uses.TypOrganizace;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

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
@Table(name = "uStdUcty", uniqueConstraints = @UniqueConstraint(columnNames = {"kod", "IdTypOrg"}))
@SequenceGenerator(name = "SEQ_USTDUCTY", sequenceName = "seq_uStdUcty", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class StdUcet extends RokCiselnik {
	private static final Logger LOG = LoggerFactory.getLogger(StdUcet.class);
    public static final boolean CACHEABLE = true;
	// The setters pass only the constants without the _EN suffix; LEDGER_TYPE_K_EN has the same
	// value as LEDGER_TYPE_K.
	public static final String DRUH_UCTU_K = "druhUctuK";
	public static final String TYP_UCTU_K = "typUctuK";
        public static final String SALDO = "saldo";
	public static final String LEDGER_TYPE_K = "ledgerTypeK";
	public static final String DRUH_UCTU_K_EN = "accountClassK";
	public static final String TYP_UCTU_K_EN = "accountTypeK";
        public static final String SALDO_EN = "balance";
	public static final String LEDGER_TYPE_K_EN = "ledgerTypeK";
	public static final String TYP_ORGANIZACE = "typOrganizace";
	public static final String TYP_ORGANIZACE_EN = "companyType";
	public static final String UCETNI_ROZVRH_SET = "ucetniRozvrh";
    public static final String UCETNI_ROZVRH_SET_EN = "accountingSchedule";
	
	private String druhUctuK;
	private String typUctuK;
	private boolean saldo;
	private String ledgerTypeK;
	private TypOrganizace typOrganizace;
	// Starts as an empty LinkedHashSet, so a new instance keeps its Ucet entries in insertion
	// order and the getter returns an empty set rather than null until the setter replaces it.
	private Set<Ucet> ucetniRozvrh = new LinkedHashSet<Ucet>();
	
	@Override
    protected void initDefaults() {
        // Only the saldo flag is reset after the superclass defaults; the other fields are left as
        // they are.
        super.initDefaults();
        saldo = false;
    }

	@Override
	public String toDescription() {
		// Delegates to CiselnikFormatUtil, passing this record and true.
		return CiselnikFormatUtil.formatToKodNazev(this, true);
	}	

	// Overridden only to carry the mapping: one value per insert from seq_uStdUcty, stored in
	// IdStdUcet.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USTDUCTY")
	@Column(name = "IdStdUcet")
	@Override
	public int getId() {
		return super.getId();
	}	

	@Column(name = "DruhUctuK", columnDefinition = "varchar (50)")
	public String getDruhUctuK() {
		return druhUctuK;
	}

	public void setDruhUctuK(String druhUctuK) {
		firePropertyChange(DRUH_UCTU_K, this.druhUctuK, this.druhUctuK = druhUctuK);
	}

	@Column(name = "TypUctuK", columnDefinition = "varchar (50)")
	public String getTypUctuK() {
		return typUctuK;
	}

	public void setTypUctuK(String typUctuK) {
		firePropertyChange(TYP_UCTU_K, this.typUctuK, this.typUctuK = typUctuK);
	}		

	// Non-null column with default false, matching initDefaults.
	@Column(name = "Saldo", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isSaldo() {
		return saldo;
	}

	public void setSaldo(boolean saldo) {
		firePropertyChange(SALDO, this.saldo, this.saldo = saldo);
	}

	@Column(name = "LedgerTypeK", columnDefinition = "varchar (50)")
	public String getLedgerTypeK() {
		return ledgerTypeK;
	}
	
	public void setLedgerTypeK(String ledgerTypeK) {
		firePropertyChange(LEDGER_TYPE_K, this.ledgerTypeK, this.ledgerTypeK = ledgerTypeK);
	}
	
	// IdTypOrg is the second column of the unique constraint, so setting an organization type that
	// already has a row with the same kod fails when the row is written.
	@ManyToOne(optional = false)
	@JoinColumn(name="IdTypOrg")		
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		return typOrganizace;
	}
			
	public void setTypOrganizace(TypOrganizace typOrganizace) {
		firePropertyChange(TYP_ORGANIZACE, this.typOrganizace, this.typOrganizace = typOrganizace);
	}		

	// Inverse side: the stdUcet property of Ucet owns the foreign key, so an entry is linked in
	// the database only through that property. Cascade ALL carries saves and deletes to the
	// entries, orphanRemoval deletes an entry removed from the set, and the set is loaded lazily
	// on first access.
	@OneToMany(mappedBy = "stdUcet", orphanRemoval = true)
	@Cascade(value = { CascadeType.ALL })
	@LazyCollection(value = LazyCollectionOption.TRUE)
	public Set<Ucet> getUcetniRozvrh() {
		// Reports the read before handing out the live set, so callers modify the mapped
		// collection directly.
		firePropertyAccess(UCETNI_ROZVRH_SET, ucetniRozvrh);
		return ucetniRozvrh;
	}
		
	public void setUcetniRozvrh(Set<Ucet> ucetniRozvrh) {		
		// Replaces the reference directly, without calling firePropertyChange.
		this.ucetniRozvrh = ucetniRozvrh;
	}	
}
