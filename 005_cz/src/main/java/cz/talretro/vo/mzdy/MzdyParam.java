/*
 * Maps the table pMzdyParam as a JPA entity holding one nullable string key (up to 50 characters)
 * and one nullable string value (up to 255), with ids taken from the database sequence
 * seq_pMzdyParam. Each setter keeps the previous value, stores the new one, then passes the
 * property name, old value and new value to the inherited firePropertyChange. Hibernate loads
 * these rows in batches of up to 100 and keeps them in the second-level cache with the nonstrict
 * read-write strategy.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @table
 * "pMzdyParam"
 * <pre>
 *	id:int {PK, AI, NotNull}
 *	klic:varchar (50) {NULL}
 *	hodnota:varchar (255) {NULL}
 *
 * </pre>
 */
@Entity
@Table(name = "pMzdyParam")
@SequenceGenerator(name = "SEQ_PMZDYPARAM", sequenceName = "seq_pMzdyParam", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MzdyParam extends WSVersionedValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(MzdyParam.class);
	public static final boolean CACHEABLE = true;
	/**
	 * These are the property names handed to firePropertyChange, and they equal the bean names
	 * derived from getKlic and getHodnota.
	 */
	public static final String KLIC = "klic";
	public static final String HODNOTA = "hodnota";

	private String klic;
	private String hodnota;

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
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PMZDYPARAM")
	@Column(name = "IdMzdyParam")
	public int getId() {
		// Overridden only to carry the id mapping: column IdMzdyParam, filled from SEQ_PMZDYPARAM,
		// whose allocationSize of 1 makes each insert take a fresh sequence value.
		return super.getId();
	}

	// ATTRIBUTE : *************************************************************
	/**
	 * Klíč
	 */
	@Column(name = "Klic", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getKlic() {
		return this.klic;
	}

	public void setKlic(String newVal) {
		// The old value is read before the field is overwritten so the event can report both, and
		// the event fires only after the new value is stored.
		String oldVal = this.klic;
		this.klic = newVal;
		firePropertyChange(KLIC, oldVal, newVal);
	}

	/**
	 * Hodnota
	 */
	@Column(name = "Hodnota", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getHodnota() {
		return this.hodnota;
	}

	public void setHodnota(String newVal) {
		String oldVal = this.hodnota;
		this.hodnota = newVal;
		firePropertyChange(HODNOTA, oldVal, newVal);
	}

}
