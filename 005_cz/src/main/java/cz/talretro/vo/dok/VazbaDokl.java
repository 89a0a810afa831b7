/*
 * JPA entity for table dVazebTab that records a link between two rows, each given by an integer id
 * and a three-character module code, with a link type, an amount and a cancel flag. Each setter
 * keeps the old value, assigns the new one and passes both to firePropertyChange under its name
 * constant.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * třída reprezentuje tabulku dVazebTab
 *
 */
@Entity
@Table(name = "dVazebTab", uniqueConstraints = {@UniqueConstraint(columnNames = {"idTabA", "idTabB", "modulA", "modulB", "typVazbyK"})})
@SequenceGenerator(name = "SEQ_DVAZEBTAB", sequenceName = "seq_dVazebTab", allocationSize = 1)
public class VazbaDokl extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(VazbaDokl.class);

	// Set to false; unlike TypSmlouvy, this class has no second-level cache annotation.
	public static final boolean CACHEABLE = false;

	public static final String ID_TAB_A = "idTabA";

	public static final String ID_TAB_B = "idTabB";

	public static final String MODUL_A = "modulA";

	public static final String MODUL_B = "modulB";

	public static final String TYP_VAZBY_K = "typVazbyK";

	public static final String CASTKA = "castka";

	public static final String STORNO = "storno";

	// The table's unique constraint covers idTabA, idTabB, modulA, modulB and typVazbyK together,
	// so the same pair of rows may be linked once per link type; because typVazbyK can be null,
	// under standard SQL null handling rows with a null type are not held unique.
	private int idTabA;

	private int idTabB;

	private String modulA;

	private String modulB;

	private String typVazbyK;

	private double castka;

	private boolean storno;

	// Zero ids and amount and storno false match the column defaults; modulA and modulB stay null
	// although their columns are not null, so both must be set before insert.
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.idTabA = 0;
		this.idTabB = 0;
		this.castka = 0.00;
		this.storno = false;
	}

	// Ids come from seq_dVazebTab, one value per insert.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DVAZEBTAB")
	@Column(name = "IdVazby")
	public int getId() {
		return super.getId();
	}

	/**
	 * Property: IdTabA
	 */
	@Column(name = "IdTabA", nullable = true, unique = false, columnDefinition = "integer Default 0")
	public int getIdTabA() {
		// The column allows NULL but the field is a primitive int, so a row with NULL here cannot
		// be loaded into this property; the same holds for idTabB.
		return this.idTabA;
	}

	/**
	 * Property: IdTabA
	 */
	public void setIdTabA(int idTabA) {
		int oldValue = this.idTabA;
		this.idTabA = idTabA;
		this.firePropertyChange(ID_TAB_A, oldValue, idTabA);
	}

	/**
	 * Property: IdTabB
	 */
	@Column(name = "IdTabB", nullable = true, unique = false, columnDefinition = "integer Default 0")
	public int getIdTabB() {
		return this.idTabB;
	}

	/**
	 * Property: IdTabB
	 */
	public void setIdTabB(int idTabB) {
		int oldValue = this.idTabB;
		this.idTabB = idTabB;
		this.firePropertyChange(ID_TAB_B, oldValue, idTabB);
	}

	/**
	 * Property: ModulA
	 */
	@Column(name = "ModulA", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
	public String getModulA() {
		return this.modulA;
	}

	/**
	 * Property: ModulA
	 */
	public void setModulA(String modulA) {
		String oldValue = this.modulA;
		this.modulA = modulA;
		this.firePropertyChange(MODUL_A, oldValue, modulA);
	}

	/**
	 * Property: ModulB
	 */
	@Column(name = "ModulB", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
	public String getModulB() {
		return this.modulB;
	}

	/**
	 * Property: ModulB
	 */
	public void setModulB(String modulB) {
		String oldValue = this.modulB;
		this.modulB = modulB;
		this.firePropertyChange(MODUL_B, oldValue, modulB);
	}

	/**
	 * Property: Typ vazby
	 */
	@Column(name = "TypVazbyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypVazbyK() {
		return this.typVazbyK;
	}

	/**
	 * Property: Typ vazby
	 */
	public void setTypVazbyK(String typVazbyK) {
		String oldValue = this.typVazbyK;
		this.typVazbyK = typVazbyK;
		this.firePropertyChange(TYP_VAZBY_K, oldValue, typVazbyK);
	}

	/**
	 * Property: Částka
	 */
	@Column(name = "Castka", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getCastka() {
		return this.castka;
	}

	/**
	 * Property: Částka
	 */
	public void setCastka(double castka) {
		// The column is numeric(15,2): up to 13 digits before the point and two after.
		double oldValue = this.castka;
		this.castka = castka;
		this.firePropertyChange(CASTKA, oldValue, castka);
	}

	/**
	 * Property: Storno
	 */
	@Column(name = "Storno", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isStorno() {
		// The column is also nullable here while the field is a primitive boolean.
		return this.storno;
	}

	/**
	 * Property: Storno
	 */
	public void setStorno(boolean storno) {
		boolean oldValue = this.storno;
		this.storno = storno;
		this.firePropertyChange(STORNO, oldValue, storno);
	}


}
