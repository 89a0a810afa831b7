package cz.talretro.vo.cen;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One attribute value of a TypAtributu. The value sits in the typed column that fits the type
 * (valBoolean through valDatCas). hodnota holds the single text form that is printed. cenik,
 * doklObch, doklFak, doklSklad, doklInt and adresar are all nullable, and this class does not
 * require any particular one of them to be set.
 */
@Entity
@Table(name = "cAtribut")
@SequenceGenerator(name = "SEQ_CATRIBUT", sequenceName = "seq_cAtribut", allocationSize = 1)
@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod") // POJO
public class Atribut extends WSVersionedValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(Atribut.class);
	
	public static final boolean CACHEABLE = false;	
	
	/** Vlastnost objektu {@link #getValBoolean valBoolean} */
	public static final String VAL_BOOLEAN = "valBoolean";
	
	/** Vlastnost objektu {@link #getValInteger valInteger} */
	public static final String VAL_INTEGER = "valInteger";
	
	/** Vlastnost objektu {@link #getValNumeric valNumeric} */
	public static final String VAL_NUMERIC = "valNumeric";
	
	/** Vlastnost objektu {@link #getValString valString} */
	public static final String VAL_STRING = "valString";
	
	/** Vlastnost objektu {@link #getValDatCas valDatCas} */
	public static final String VAL_DAT_CAS = "valDatCas";
	
	/** Vlastnost objektu {@link #getHodnota hodnota} */
	public static final String HODNOTA = "hodnota";
	
	/** Vlastnost objektu {@link #getMj mj} */
	public static final String MJ = "mj";
	
	/** Vlastnost objektu {@link #getCenik cenik} */
	public static final String CENIK = "cenik";
	
	/** Vlastnost objektu {@link #getDoklObch doklObch} */
	public static final String DOKL_OBCH = "doklObch";
	
	/** Vlastnost objektu {@link #getDoklFak doklFak} */
	public static final String DOKL_FAK = "doklFak";
	
	/** Vlastnost objektu {@link #getDoklSklad doklSklad} */
	public static final String DOKL_SKLAD = "doklSklad";
	
	/** Vlastnost objektu {@link #getDoklInt doklInt} */
	public static final String DOKL_INT = "doklInt";
	
	/** Vlastnost objektu {@link #getAdresar adresar} */
	public static final String ADRESAR = "adresar";
	
	/** Vlastnost objektu {@link #getTypAtributu typAtributu} */
	public static final String TYP_ATRIBUTU = "typAtributu";
	
	
	/**
	 * Wrapper types are used so an unset value maps to SQL NULL and stays distinct from false or
	 * 0.
	 */
	private Boolean valBoolean;
	private Integer valInteger;
	/**
	 * The column is numeric(19,6), which allows at most 13 integer digits (19 - 6) and 6 decimals.
	 * Because the field is a double, decimal fractions such as 0.1 are only approximated before
	 * they are stored.
	 */
	private Double valNumeric;
	private String valString;
	private Calendar valDatCas;
	private String hodnota;
	private String mj;
	private Cenik cenik;
	private DoklObch doklObch;
	private DoklFak doklFak;
	private DoklSklad doklSklad;
	private DoklInt doklInt;
	private Adresar adresar;
	private TypAtributu typAtributu;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}
	
	public Atribut() { // NOPMD
	}
	
	
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CATRIBUT")
	@Column(name = "IdAtribut")
	public int getId() {
		return super.getId();
	}

	/**
	* Hodnota typu BOOLEAN (true/false)
	*/
	@Column(name = "ValBoolean", nullable = true, unique = false, columnDefinition="boolean")
	public Boolean getValBoolean() {
		return valBoolean;
	}        

	/**
	* Hodnota typu BOOLEAN (true/false)
	*/
	public void setValBoolean(Boolean valBoolean) {
		String baseName = VAL_BOOLEAN;
		Boolean newValue = valBoolean;
		Boolean oldValue = this.valBoolean;
		this.valBoolean = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Celociselna hodnota (INT)
	*/
	@Column(name = "ValInteger", nullable = true, unique = false, columnDefinition="integer")
	public Integer getValInteger() {
		return valInteger;
	}        

	/**
	* Celociselna hodnota (INT)
	*/
	public void setValInteger(Integer valInteger) {
		String baseName = VAL_INTEGER;
		Integer newValue = valInteger;
		Integer oldValue = this.valInteger;
		this.valInteger = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Desetinne cislo (DECIMAL)
	*/
	@Column(name = "ValNumeric", nullable = true, unique = false, columnDefinition="numeric (19,6)")
	public Double getValNumeric() {
		return valNumeric;
	}        

	/**
	* Desetinne cislo (DECIMAL)
	*/
	public void setValNumeric(Double valNumeric) {
		String baseName = VAL_NUMERIC;
		Double newValue = valNumeric;
		Double oldValue = this.valNumeric;
		this.valNumeric = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Textova hodnota (STRING)
	*/
	@Column(name = "ValString", nullable = true, unique = false, columnDefinition="text")
	public String getValString() {
		return valString;
	}        

	/**
	* Textova hodnota (STRING)
	*/
	public void setValString(String valString) {
		String baseName = VAL_STRING;
		String newValue = valString;
		String oldValue = this.valString;
		this.valString = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Datumova hodnota (DATUM_CAS)
	*/
	@Column(name = "ValDatCas", nullable = true, unique = false, columnDefinition="timestamp")
	public Calendar getValDatCas() {
		return valDatCas;
	}        

	/**
	* Datumova hodnota (DATUM_CAS)
	*/
	public void setValDatCas(Calendar valDatCas) {
		String baseName = VAL_DAT_CAS;
		Calendar newValue = valDatCas;
		Calendar oldValue = this.valDatCas;
		this.valDatCas = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Jednotna textova hodnota atributu, ktera je tiskna na eDokumentech
	*/
	@Column(name = "Hodnota", nullable = true, unique = false, columnDefinition="text")
	public String getHodnota() {
		return hodnota;
	}        

	/**
	* Jednotna textova hodnota atributu, ktera je tiskna na eDokumentech
	*/
	public void setHodnota(String hodnota) {
		String baseName = HODNOTA;
		String newValue = hodnota;
		String oldValue = this.hodnota;
		this.hodnota = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        
        
    @Transient
    public String getMj() {
        // mj is derived, not stored. The first read copies the unit code from typAtributu, and
        // reading it may load the typAtributu and unit proxies. The result is an empty string, not
        // null, when the type or its unit is missing. Later reads return the cached code.
        if (isNeedInitVirtualProperty(Atribut.MJ)) {
            // Going through setMj stores the code and marks it initialised, so the lookup runs
            // only once.
            setMj(getTypAtributu() != null && getTypAtributu().getMj() != null ? getTypAtributu().getMj().getKod() : ""); 
        }
        return mj;
    }

	public void setMj(String mj) {
		String baseName = MJ;
		String newValue = mj;
		String oldValue = this.mj;
		this.mj = newValue;
		// The flag is cleared before the event fires, so a listener reading getMj gets this value
		// rather than a fresh lookup.
		this.setNeedInitVirtualProperty(MJ, false); // je inicializovany
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	} 	
	
	/**
	* Aktivni cenikovy item pro ucely vyuctovani
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return cenik;
	}  
	
	/**
	* Aktivni cenikovy item pro ucely vyuctovani
	*/
	public void setCenik(Cenik cenik) {
		String baseName = CENIK;
		Cenik newValue = cenik;
		Cenik oldValue = this.cenik;
		this.cenik = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* Je-li tento atribut pripojen k prodejnimu dokumentu, zde je jeho FK
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdDoklObch")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklObch getDoklObch() {
		return doklObch;
	}  
	
	/**
	* Je-li tento atribut pripojen k prodejnimu dokumentu, zde je jeho FK
	*/
	public void setDoklObch(DoklObch doklObch) {
		String baseName = DOKL_OBCH;
		DoklObch newValue = doklObch;
		DoklObch oldValue = this.doklObch;
		this.doklObch = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* Je-li tento atribut pripojen k fakturacnimu dokumentu, zde je jeho FK
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		return doklFak;
	}  
	
	/**
	* Je-li tento atribut pripojen k fakturacnimu dokumentu, zde je jeho FK
	*/
	public void setDoklFak(DoklFak doklFak) {
		String baseName = DOKL_FAK;
		DoklFak newValue = doklFak;
		DoklFak oldValue = this.doklFak;
		this.doklFak = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* Je-li tento atribut navazan na skladovy doklad, zde je jeho id
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdDoklSklad")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklSklad getDoklSklad() {
		return doklSklad;
	}  
	
	/**
	* Je-li tento atribut navazan na skladovy doklad, zde je jeho id
	*/
	public void setDoklSklad(DoklSklad doklSklad) {
		String baseName = DOKL_SKLAD;
		DoklSklad newValue = doklSklad;
		DoklSklad oldValue = this.doklSklad;
		this.doklSklad = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* Je-li tento atribut pripojen k internimu dokumentu, zde je jeho FK
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdDoklInt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklInt getDoklInt() {
		return doklInt;
	}  
	
	/**
	* Je-li tento atribut pripojen k internimu dokumentu, zde je jeho FK
	*/
	public void setDoklInt(DoklInt doklInt) {
		String baseName = DOKL_INT;
		DoklInt newValue = doklInt;
		DoklInt oldValue = this.doklInt;
		this.doklInt = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* Je-li tento atribut pripojen k adresari, zde je jeho FK
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdAdresar")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getAdresar() {
		return adresar;
	}  
	
	/**
	* Je-li tento atribut pripojen k adresari, zde je jeho FK
	*/
	public void setAdresar(Adresar adresar) {
		String baseName = ADRESAR;
		Adresar newValue = adresar;
		Adresar oldValue = this.adresar;
		this.adresar = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	* FK Typu atributu
	*/
	@ManyToOne(cascade = {}, optional = false)
	@JoinColumn(name = "IdTypAtribut")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypAtributu getTypAtributu() {
		// The mapping is optional = false: every saved attribute must have a type.
		return typAtributu;
	}  
	
	/**
	* FK Typu atributu
	*/
	public void setTypAtributu(TypAtributu typAtributu) {
		// Changing the type does not reset the mj flag. An mj that was already read keeps the unit
		// of the previous type.
		String baseName = TYP_ATRIBUTU;
		TypAtributu newValue = typAtributu;
		TypAtributu oldValue = this.typAtributu;
		this.typAtributu = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	} 

}
