/*
 * Maps one row of the wZarizeniKom table to a Hibernate entity that records one exchange with a
 * device. It holds an identification string, the message and response timestamps, the message,
 * response and error texts, two optional integer references and a lazily loaded link to Uzivatel.
 * Mapping annotations sit on the getters, so JPA uses property access. Each setter assigns the
 * field and then calls the inherited firePropertyChange with the matching name constant.
 * Identifikace and CasZprava are NOT NULL in the schema, so both must be set before the entity is
 * flushed.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.sql.Timestamp;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab. wZarizeniKom obsahuje zprávy, odpovědi a chyby komunikace se zařízením.
 */
@Entity
@Table(name = "wZarizeniKom")
@SequenceGenerator(name = "SEQ_WZARIZENIKOM", sequenceName = "seq_wZarizeniKom", allocationSize = 1)
public class ZarizeniKom extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(ZarizeniKom.class);
	public static final boolean CACHEABLE = false;

	// Názvy jednotlivých vlastností
	public static final String ID_DOKL = "idDokl";
	/**
	 * Each constant equals the bean property name derived from its getter and is what the matching
	 * setter reports to firePropertyChange.
	 */
	public static final String FORM_ID = "formId";
	public static final String IDENTIFIKACE = "identifikace";
	public static final String CAS_ZPRAVA = "casZprava";
	public static final String CAS_ODPOVED = "casOdpoved";
	public static final String ZPRAVA = "zprava";
	public static final String ODPOVED = "odpoved";
 	public static final String CHYBA = "chyba";
 	public static final String UZIVATEL = "uzivatel";


	// Inicializace jednotlivých maping proměnných
	private Integer idDokl;
	/**
	 * These ids are Integer rather than int, so null stands for a missing reference. They are
	 * plain integer columns with no relationship mapping.
	 */
	private Integer formId;
	private String identifikace;
	// - čas zprávy
	private Timestamp casZprava;
	// - čas odpovědi
	private Timestamp casOdpoved;
	private String zprava;
	private String odpoved;
 	private String chyba;
 	private Uzivatel uzivatel;


	/**
	 * Implicitní hodnoty typů
	 */
	@Override
	protected void initDefaults() {
		// No field defaults are assigned here, so every mapped field starts as null until it is
		// set.
		super.initDefaults();
	}


	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WZARIZENIKOM")
	@Column(name = "Idzarizenikom")
	public int getId() {
		// Because @Id is on this getter, JPA uses property access. The value comes from
		// seq_wZarizeniKom, one sequence call per insert.
		return super.getId();
	}

	@Column(name = "IdDokl", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getIdDokl() {
		return idDokl;
	}

	public void setIdDokl(Integer idDokl) {
		Integer newValue = idDokl;
		Integer oldValue = this.idDokl;
		this.idDokl = newValue;
		firePropertyChange(ID_DOKL, oldValue, newValue);
	}

	@Column(name = "FormId", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getFormId() {
		return formId;
	}

	public void setFormId(Integer formId) {
		Integer newValue = formId;
		Integer oldValue = this.formId;
		this.formId = newValue;
		firePropertyChange(FORM_ID, oldValue, newValue);
	}

	/**
	 * This column is NOT NULL varchar(127). A null value or one that is too long is rejected by
	 * the database at flush time, not by the setter.
	 */
	@Column(name = "Identifikace", nullable = false, unique = false, columnDefinition = "varchar (127) not null")
	public String getIdentifikace() {
		return identifikace;
	}

	public void setIdentifikace(String identifikace) {
		String newValue = identifikace;
		String oldValue = this.identifikace;
		this.identifikace = newValue;
		firePropertyChange(IDENTIFIKACE, oldValue, newValue);
	}

	/**
	 * The message time is required, while CasOdpoved below is nullable, so a row can be stored
	 * before any response arrives.
	 */
	@Column(name = "CasZprava", nullable = false, unique = false, columnDefinition = "timestamp not null")
	public Timestamp getCasZprava() {
		return casZprava;
	}

	public void setCasZprava(Timestamp casZprava) {
		Timestamp newValue = casZprava;
		Timestamp oldValue = this.casZprava;
		this.casZprava = newValue;
		firePropertyChange(CAS_ZPRAVA, oldValue, newValue);
	}

	@Column(name = "CasOdpoved", nullable = true, unique = false, columnDefinition = "timestamp")
	public Timestamp getCasOdpoved() {
		return casOdpoved;
	}

	public void setCasOdpoved(Timestamp casOdpoved) {
		Timestamp newValue = casOdpoved;
		Timestamp oldValue = this.casOdpoved;
		this.casOdpoved = newValue;
		firePropertyChange(CAS_ODPOVED, oldValue, newValue);
	}

	/**
	 * The message, response and error columns are unbounded text and all nullable.
	 */
	@Column(name = "Zprava", nullable = true, unique = false, columnDefinition = "text")
	public String getZprava() {
		return zprava;
	}

	public void setZprava(String zprava) {
		String newValue = zprava;
		String oldValue = this.zprava;
		this.zprava = newValue;
		firePropertyChange(ZPRAVA, oldValue, newValue);
	}

	@Column(name = "Odpoved", nullable = true, unique = false, columnDefinition = "text")
	public String getOdpoved() {
		return odpoved;
	}

	public void setOdpoved(String odpoved) {
		String newValue = odpoved;
		String oldValue = this.odpoved;
		this.odpoved = newValue;
		firePropertyChange(ODPOVED, oldValue, newValue);
	}

	@Column(name = "Chyba", nullable = true, unique = false, columnDefinition = "text")
	public String getChyba() {
		return chyba;
	}

	public void setChyba(String chyba) {
		String newValue = chyba;
		String oldValue = this.chyba;
		this.chyba = newValue;
		firePropertyChange(CHYBA, oldValue, newValue);
	}

	/**
	 * The user is fetched with a separate SELECT, not a join. LazyToOne PROXY returns a proxy
	 * until the user is first accessed, so reading it after the session closes fails.
	 */
	@ManyToOne
	@JoinColumn(name = "IdUzivatel")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	public void setUzivatel(Uzivatel uzivatel) {
		Uzivatel newValue = uzivatel;
		Uzivatel oldValue = this.uzivatel;
		this.uzivatel = newValue;
		// The event carries the previous and new Uzivatel references, which may be uninitialized
		// proxies.
		firePropertyChange(UZIVATEL, oldValue, newValue);
	}
}
