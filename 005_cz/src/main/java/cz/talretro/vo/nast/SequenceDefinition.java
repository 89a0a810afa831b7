/*
 * Maps the table nSequenceDefinition as a JPA entity that extends Ciselnik. It stores a required
 * target key, a required next value kept as free text, a UUID, a creation timestamp, and the users
 * who created and last changed the row. The UserModifiable overrides expose the creation date and
 * both users, each user being a lazy ManyToOne proxy loaded by a separate select. Setters keep the
 * old value, store the new one and pass both to firePropertyChange. Unlike the other entities in
 * these files, it has no @Cache or @BatchSize annotation, and CACHEABLE is false.
 */
package cz.talretro.vo.nast;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @table
 * "nSequenceDefinition"
 * <pre>
 *	id:int {PK, AI, NotNull}
 *	nextValue:text {NotNull}
 *	targetK:varchar (50) {NotNull}
 *	uuid:varchar (50) {NULL}
 *	createdDate:timestamp {NULL}
 *	updatedBy:Uzivatel {ManyToOne}
 *	createdBy:Uzivatel {ManyToOne}
 *
 * </pre>
 */
@Entity
@Table(name = "nSequenceDefinition")
@SequenceGenerator(name = "SEQ_NSEQUENCEDEFINITION", sequenceName = "seq_nSequenceDefinition", allocationSize = 1)
public class SequenceDefinition extends Ciselnik implements WSUuidable, UserModifiable {

	private static final Logger LOG = LoggerFactory.getLogger(SequenceDefinition.class);
	public static final boolean CACHEABLE = false;
	public static final String NEXT_VALUE = "nextValue";
	public static final String TARGET_K = "targetK";
	public static final String UUID = "uuid";
	public static final String CREATED_DATE = "createdDate";
	/**
	 * For every property of this class, the English alias equals the Czech name.
	 */
	public static final String NEXT_VALUE_EN = "nextValue";
	public static final String TARGET_K_EN = "targetK";
	public static final String UUID_EN = "uuid";
	public static final String CREATED_DATE_EN = "createdDate";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	public static final String UPDATED_BY_EN = "updatedBy";
	public static final String CREATED_BY_EN = "createdBy";
    private String nextValue;
    private String targetK;
    private String uuid;
    private Calendar createdDate;
    private Uzivatel updatedBy;
    private Uzivatel createdBy;

	/**
	 * Vyvola se po vytvoreni objektu
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

	}

	// PROPERTIES : ************************************************************
	/**
	 * Getter pro identifikator objektu
	 * 
	 * @return identifikator objektu v ramci jeho tridy
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_NSEQUENCEDEFINITION")
	@Column(name = "IdSequenceDefinition")
	public int getId() {
		// Maps the id to column IdSequenceDefinition, filled from seq_nSequenceDefinition with one
		// value per insert.
		return super.getId();
	}

	// ATTRIBUTE : *************************************************************
	/**
	 * Další hodnota
	 */
	@Column(name = "NextValue", nullable = false, unique = false, columnDefinition = "text not null")
	public String getNextValue() {
		// Held as required text rather than a number, so a row cannot be inserted without it; this
		// class only stores the value and nothing here advances it.
		return this.nextValue;
	}

	public void setNextValue(String newVal) {
		String oldVal = this.nextValue;
		this.nextValue = newVal;
		firePropertyChange(NEXT_VALUE, oldVal, newVal);
	}

	/**
	 * Cíl
	 */
	@Column(name = "TargetK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTargetK() {
		// Required key of the target; the column is declared not unique, so several rows may share
		// one target.
		return this.targetK;
	}

	public void setTargetK(String newVal) {
		String oldVal = this.targetK;
		this.targetK = newVal;
		firePropertyChange(TARGET_K, oldVal, newVal);
	}

	/**
	 * uuid
	 */
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String newVal) {
		String oldVal = this.uuid;
		this.uuid = newVal;
		firePropertyChange(UUID, oldVal, newVal);
	}

	/**
	 * Datum vytvoøení
	 */
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		// Implements the UserModifiable getter; the column is a nullable timestamp, and nothing
		// here fills it automatically.
		return this.createdDate;
	}

	public void setCreatedDate(Calendar newVal) {
		Calendar oldVal = this.createdDate;
		this.createdDate = newVal;
		firePropertyChange(CREATED_DATE, oldVal, newVal);
	}

	// OBJECTS : ***************************************************************
	/**
	 * Poslední modifikující uživatel
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		// Nullable many-to-one to Uzivatel through column IdUpdatedBy, loaded lazily as a proxy;
		// createdBy uses the same mapping through IdCreatedBy.
		return this.updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel newVal) {
		Uzivatel oldVal = this.updatedBy;
		this.updatedBy = newVal;
		firePropertyChange(UPDATED_BY, oldVal, newVal);
	}

	/**
	 * Uživatel, který vytvoøil
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return this.createdBy;
	}

	@Override
	public void setCreatedBy(Uzivatel newVal) {
		Uzivatel oldVal = this.createdBy;
		this.createdBy = newVal;
		firePropertyChange(CREATED_BY, oldVal, newVal);
	}

}
