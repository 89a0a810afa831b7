/*
 * Maps a row of the wSubjekt table to a JPA entity whose state is reached through annotated
 * getters, so the persistence provider reads and writes it through the getter/setter pairs. Each
 * setter stores the new value and then passes the old and new values to the inherited
 * firePropertyChange under the matching name constant, so setter calls made while an entity is
 * loaded also raise these events. A row holds a validity range (PlatiOd required, PlatiDo
 * nullable) and free-text fields, and links to a required DefiniceUcelu and an optional Adresar.
 * Both links are read by separate selects.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wSubjekt")
@SequenceGenerator(name = "SEQ_WSUBJEKT", sequenceName = "seq_wSubjekt", allocationSize = 1)
public class Subjekt extends WSValueObject {
    private static final Logger LOG = LoggerFactory.getLogger(Subjekt.class);

    public static final boolean CACHEABLE = false;


    /**
     * Each constant equals the name of the field it labels and is the event name its setter fires.
     * Renaming a field without its constant makes events report a name that no longer matches the
     * property.
     */
    public static final String PLATI_OD                           = "platiOd";
    public static final String PLATI_DO                            = "platiDo";
    public static final String TYP_VZTAHU_K                             = "typVztahuK";
    public static final String DEFINICE                         = "definice";
    public static final String POZNAM                           = "poznam";
    public static final String TRETI_ZEME                          = "tretiZeme";
    public static final String ADRESAR                          = "adresar";
    public static final String DEFINICE_UCEL                    = "definiceUcel";

    private Calendar platiOd;
    private Calendar platiDo;
    private String typVztahuK;
    private String definice;
    private String poznam;
    private boolean tretiZeme;
    
    private Adresar adresar;
    private DefiniceUcelu definiceUcel;

    @Override
	protected void initDefaults() {
		super.initDefaults();
		// Matches the column's declared default of false, so a fresh object and the database agree
		// when the flag is never set.
		tretiZeme = false;

	}

	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WSUBJEKT")
    @Column(name = "Idsubjekt")
    public int getId() {
        return super.getId();
    }

    /**
     * Stored as an SQL date, so any time of day held in the Calendar is not kept when the row is
     * saved.
     */
    @Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiOd() {
        return platiOd;
    }

    public void setPlatiOd(Calendar value) {
        // The old value is taken before the assignment because the event needs both values.
        // Reading it afterwards would report old and new as the same object.
        final Calendar oldValue = platiOd;
        platiOd = value;

        firePropertyChange(PLATI_OD, oldValue, value);
    }
    
    /**
     * Unlike PlatiOd, this column accepts null, and the setter does not compare the value with
     * PlatiOd.
     */
    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDo() {
        return platiDo;
    }

    public void setPlatiDo(Calendar value) {
        final Calendar oldValue = platiDo;
        platiDo = value;

        firePropertyChange(PLATI_DO, oldValue, value);
    }    
    
    @Column(name = "TypVztahuK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypVztahuK() {
        return typVztahuK;
    }

    public void setTypVztahuK(String value) {
        final String oldValue = typVztahuK;
        typVztahuK = value;

        firePropertyChange(TYP_VZTAHU_K, oldValue, value);
    }
    
    @Column(name = "Definice", nullable = true, unique = false, columnDefinition = "text")
    public String getDefinice() {
        return definice;
    }

    public void setDefinice(String value) {
        final String oldValue = definice;
        definice = value;

        firePropertyChange(DEFINICE, oldValue, value);
    }
    
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String value) {
        final String oldValue = poznam;
        poznam = value;

        firePropertyChange(POZNAM, oldValue, value);
    }    
    
    @Column(name = "TretiZeme", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isTretiZeme() {
        return tretiZeme;
    }
    
    public void setTretiZeme(boolean value) {
        final boolean oldValue = tretiZeme;
        tretiZeme = value;

        firePropertyChange(TRETI_ZEME, oldValue, value);
    }    
        
    /**
     * Without optional=false the Idadresar column may be null. The related row is read by its own
     * SELECT rather than a join and is referenced through a proxy.
     */
    @ManyToOne
    @JoinColumn(name = "Idadresar")
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @org.hibernate.annotations.LazyToOne(value = org.hibernate.annotations.LazyToOneOption.PROXY)
    public Adresar getAdresar() {
        return adresar;
    }

    public void setAdresar(Adresar value) {
        final Adresar oldValue = adresar;
        adresar = value;

        firePropertyChange(ADRESAR, oldValue, value);
    }    
    
    /**
     * optional=false declares this link mandatory, unlike Adresar. A Subjekt therefore needs a
     * DefiniceUcelu before it can be stored.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "Iddefiniceucelu")
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @org.hibernate.annotations.LazyToOne(value = org.hibernate.annotations.LazyToOneOption.PROXY)
    public DefiniceUcelu getDefiniceUcel() {
        return definiceUcel;
    }

    public void setDefiniceUcel(DefiniceUcelu value) {
        final DefiniceUcelu oldValue = definiceUcel;
        definiceUcel = value;

        firePropertyChange(DEFINICE_UCEL, oldValue, value);
    }
}
