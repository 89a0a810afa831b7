/*
 * Entity for one import journal entry in table dZurnalSml, holding the time, a transaction key,
 * counts of records that succeeded and failed, the failed IDs as text, and the importing Uzivatel.
 * The id comes from sequence seq_dZurnalSml. Each setter stores its value and then calls
 * firePropertyChange with the matching name constant, the old value and the new one. Both counts
 * map to NOT NULL columns, so they must be set before the entity is saved.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.WSVersionedValueObject;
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
 * 
 * Záznam ze žurnálu importu.
 * 
 */
@Entity

@Table(name = "dZurnalSml")
@SequenceGenerator(
        name="SEQ_DZURNALSML",
        sequenceName="seq_dZurnalSml",
        allocationSize=1)
public class ZurnalSmlouvy extends WSVersionedValueObject 
{

	private static final Logger LOG = LoggerFactory.getLogger(ZurnalSmlouvy.class);
	
	
	public static final boolean CACHEABLE = false;
	
	/**
	 * Datum/čas
	 */
	public static final String DAT_CAS = "datCas";
	/**
	 * Transakce
	 */
	public static final String TRANSAKCE_K = "transakceK";
	/**
	 * Počet záznamů OK
	 */
	public static final String POCET_OK = "pocetOk";
	/**
	 * Počet záznamů s chybou
	 */
	public static final String POCET_ERR = "pocetErr";
	/**
	 * Seznam importovaných ID s chybou (oddělěno ,)
	 */
	public static final String CHYBY = "chyby";
	/**
	 * Uživatel, který transakci importoval
	 */
	public static final String UZIVATEL = "uzivatel";

	// attributes:

	private Calendar datCas;	
	private String transakceK;
	/**
	 * Integer rather than int, so this count is null until set even though its column forbids
	 * null; the same holds for pocetErr.
	 */
	private Integer pocetOk;
	private Integer pocetErr;
	private String chyby;
	private Uzivatel uzivatel;
	

    /**
     * Adds no defaults of its own and only runs the superclass's initialization.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

	/**
	 * Overrides getId only to attach the id mapping: column IdZurnalSml is filled from
	 * seq_dZurnalSml, and with allocationSize=1 each insert asks the sequence for one new value.
	 */
	@Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_DZURNALSML")
    @Column(name = "IdZurnalSml" )    
    public int getId() {
		return super.getId();
	}
    
    
    /**
	 * Datum/čas
	 */
    @Column(name = "DatCas", unique=false, nullable=true, columnDefinition="timestamp")
	public Calendar getDatCas() {
        // Mapped to a timestamp column, so both the date and the time of day are kept.
        return datCas;
    }

	/**
	 * 
	 * Datum/čas
	 * 
	 * @param datCas Datum/čas
	 */
    public void setDatCas(Calendar datCas) {
    	// The old value is read before the field is overwritten; reading it afterwards would make
    	// the change event carry the new value twice. Every setter below follows this order.
    	final java.util.Calendar newValue = datCas;
    	final java.util.Calendar oldValue = this.datCas;
        this.datCas = datCas;
        // Fired after the assignment, so listeners that read the property back see the new value.
        firePropertyChange(DAT_CAS, oldValue, newValue);
    }
    
    
    /**
	 * Transakce
	 */
    @Column(name = "TransakceK", unique=false, nullable=true, columnDefinition="varchar (50)")
	public String getTransakceK() {
        return transakceK;
    }

	/**
	 * 
	 * Transakce
	 * 
	 * @param transakceK Transakce
	 */
    public void setTransakceK(String transakceK) {
    	final java.lang.String newValue = transakceK;
    	final java.lang.String oldValue = this.transakceK;
        this.transakceK = transakceK;
        firePropertyChange(TRANSAKCE_K, oldValue, newValue);
    }
    
    
    /**
	 * Počet záznamů OK
	 */
    @Column(name = "PocetOk", unique=false, nullable=false, columnDefinition="integer not null")
	public Integer getPocetOk() {
        return pocetOk;
    }

	/**
	 * 
	 * Počet záznamů OK
	 * 
	 * @param pocetOk Počet záznamů OK
	 */
    public void setPocetOk(Integer pocetOk) {
    	final java.lang.Integer newValue = pocetOk;
    	final java.lang.Integer oldValue = this.pocetOk;
        // Because the column is nullable=false, a null stored here makes the database reject the
        // row until a count is set again.
        this.pocetOk = pocetOk;
        firePropertyChange(POCET_OK, oldValue, newValue);
    }
    
    
    /**
	 * Počet záznamů s chybou
	 */
    @Column(name = "PocetErr", unique=false, nullable=false, columnDefinition="integer not null")
	public Integer getPocetErr() {
        return pocetErr;
    }

	/**
	 * 
	 * Počet záznamů s chybou
	 * 
	 * @param pocetErr Počet záznamů s chybou
	 */
    public void setPocetErr(Integer pocetErr) {
    	final java.lang.Integer newValue = pocetErr;
    	final java.lang.Integer oldValue = this.pocetErr;
        this.pocetErr = pocetErr;
        firePropertyChange(POCET_ERR, oldValue, newValue);
    }
    
    
    /**
	 * Seznam importovaných ID s chybou (oddělěno ,)
	 */
    @Column(name = "Chyby", unique=false, nullable=true, columnDefinition="text")
	public String getChyby() {
        // Mapped to a text column with no length limit, unlike TransakceK, which is limited to
        // varchar(50).
        return chyby;
    }

	/**
	 * 
	 * Seznam importovaných ID s chybou (oddělěno ,)
	 * 
	 * @param chyby Seznam importovaných ID s chybou (oddělěno ,)
	 */
    public void setChyby(String chyby) {
    	final java.lang.String newValue = chyby;
    	final java.lang.String oldValue = this.chyby;
        this.chyby = chyby;
        firePropertyChange(CHYBY, oldValue, newValue);
    }
    
    
    /**
	 * Uživatel, který transakci importoval
	 */
    @ManyToOne
    @JoinColumn(name = "IdUziv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
        // With PROXY lazy loading and FetchMode.SELECT, this may return an uninitialized proxy
        // whose data is loaded by a separate query on first use.
        return uzivatel;
    }

	/**
	 * 
	 * Uživatel, který transakci importoval
	 * 
	 * @param uzivatel Uživatel, který transakci importoval
	 */
    public void setUzivatel(Uzivatel uzivatel) {
    	final cz.talretro.vo.w.Uzivatel newValue = uzivatel;
    	final cz.talretro.vo.w.Uzivatel oldValue = this.uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }
	
}
