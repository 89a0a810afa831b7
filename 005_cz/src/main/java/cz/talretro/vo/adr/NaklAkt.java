package cz.talretro.vo.adr;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.cen.Cenik;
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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Nákladová aktivita.
 * 
 */
@Entity
@Table(name = "aNaklAkt")
@SequenceGenerator(name = "SEQ_ANAKLAKT", sequenceName = "seq_aNaklAkt", allocationSize = 1)
@BatchSize(size = 30)
public class NaklAkt extends WSVersionedValueObject {
    private static final Logger LOG = LoggerFactory.getLogger(NaklAkt.class);
    public static final boolean CACHEABLE = false;
    public static final String FAKT_MNOZ = "faktMnoz";
    public static final String FAKTUROVAT = "fakturovat";
    public static final String FAKTUROVANO = "fakturovano";
    public static final String POZNAM = "poznam";
    public static final String REAL_MNOZ = "realMnoz";
    public static final String TERMIN = "termin";
    public static final String TYP_NAKL_AKT = "typNaklAkt";
    public static final String CENIK = "cenik";
    public static final String ZODP_PRAC = "zodpPrac";
    public static final String ADR_UDALOST = "adrUdalost";

    // attributes
    private double _faktMnoz;
    private boolean _fakturovat;
    private boolean _fakturovano;
    private String _poznam;
    private double _realMnoz;
    private Calendar _termin;

    // associations
    private TypNaklAkt _typNaklAkt;
    private Cenik _cenik;
    private Uzivatel _zodpPrac;
    private AdrUdalost _adrUdalost;

    @Override
    protected void initDefaults() {
        // After the parent defaults, new activities are marked to be invoiced but not yet
        // invoiced, with zero quantities. This matches the column defaults.
        super.initDefaults();
        _faktMnoz = 0.0;
        _fakturovat = true;
        _fakturovano = false;
        _realMnoz = 0.0;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ANAKLAKT")
    @Column(name = "IdNaklAkt")
    public int getId() {
        return super.getId();
    }

    /**
     * Vrátí fakturované množství.
     * @return Fakturované množství.
     */
    @Column(name = "FaktMnoz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getFaktMnoz() {
        // Stored as numeric(19,6), which allows up to 13 integer digits and 6 decimal places, but
        // it is handled as a double. A value like 0.1 is therefore not exact in memory, and digits
        // beyond the sixth decimal do not survive a save.
        return _faktMnoz;
    }

    /**
     * Nastaví fakturované množství.
     * @param faktMnoz Fakturované množství.
     */
    public void setFaktMnoz(double faktMnoz) {
        double old = _faktMnoz;
        _faktMnoz = faktMnoz;
        firePropertyChange(FAKT_MNOZ, old, _faktMnoz);
    }

    /**
     * Vrátí, zda se náklady fakturují zákazníkovi.
     * 
     * @return Náklady se fakturují zákazníkovi
     */
    @Column(name = "Fakturovat", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isFakturovat() {
        // Whether the cost should be invoiced is a separate flag from whether it already was.
        // Nothing here keeps the two consistent, so both can be true or false independently.
        return _fakturovat;
    }

    /**
     * Nastaví, zda se náklady fakturují zákazníkovi.
     * 
     * @param fakturovat Náklady se fakturují zákazníkovi
     */
    public void setFakturovat(boolean fakturovat) {
        boolean old = _fakturovat;
        _fakturovat = fakturovat;
        firePropertyChange(FAKTUROVAT, old, _fakturovat);
    }

    /**
     * Vrátí - Náklad byl fakturován.
     * @return Náklad byl fakturován.
     */
    @Column(name = "Fakturovano", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isFakturovano() {
        return _fakturovano;
    }

    /**
     * Nastaví - Náklad byl fakturován.
     * @param fakturovano Náklad byl fakturován.
     */
    public void setFakturovano(boolean fakturovano) {
        boolean old = _fakturovano;
        _fakturovano = fakturovano;
        firePropertyChange(FAKTUROVANO, old, _fakturovano);
    }

    /**
     * Vrátí poznámku.
     * @return Poznámka.
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return _poznam;
    }

    /**
     * Nastaví poznámku.
     * @param poznam Poznámka.
     */
    public void setPoznam(String poznam) {
        String old = _poznam;
        _poznam = poznam;
        firePropertyChange(POZNAM, old, _poznam);
    }

    /**
     * Vrátí skutečně utracené množství.
     * @return Skutečně utracené množství.
     */
    @Column(name = "RealMnoz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getRealMnoz() {
        // Same numeric(19,6) storage and double rounding as the invoiced quantity.
        return _realMnoz;
    }

    /**
     * Nastaví skutečně utracené množství.
     * @param realMnoz Skutečně utracené množství.
     */
    public void setRealMnoz(double realMnoz) {
        double old = _realMnoz;
        _realMnoz = realMnoz;
        firePropertyChange(REAL_MNOZ, old, _realMnoz);
    }

    /**
     * Vrátí plánovaný termín provedení nákladové aktivity.
     * @return Plánovaný termín provedení.
     */
    @Column(name = "Termin", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getTermin() {
        // Nullable, so an activity may have no planned date.
        return _termin;
    }

    /**
     * Nastaví plánovaný termín provedení nákladové aktivity.
     * @param termin Plánovaný termín provedení.
     */
    public void setTermin(Calendar termin) {
        Calendar old = _termin;
        _termin = termin;
        firePropertyChange(TERMIN, old, _termin);
    }

    /**
     * Vrátí typ nákladové aktivity.
     * @return Typ nákladové aktivity.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypNaklAkt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypNaklAkt getTypNaklAkt() {
        // This and the other three associations are mandatory (optional = false). Each must be set
        // to a persistent object before flush, or the insert fails.
        return _typNaklAkt;
    }

    /**
     * Nastaví typ nákladové aktivity.
     * @param typNaklAkt Typ nákladové aktivity.
     */
    public void setTypNaklAkt(TypNaklAkt typNaklAkt) {
        TypNaklAkt old = _typNaklAkt;
        _typNaklAkt = typNaklAkt;
        firePropertyChange(TYP_NAKL_AKT, old, _typNaklAkt);
    }

    /**
     * Vrátí ceník, ze kterého byl naplánován náklad.
     * @return Ceník, ze kterého byl naplánován náklad.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return _cenik;
    }

    /**
     * Nastaví ceník, ze kterého byl naplánován náklad.
     * @param cenik Ceník, ze kterého byl naplánován náklad.
     */
    public void setCenik(Cenik cenik) {
        Cenik old = _cenik;
        _cenik = cenik;
        firePropertyChange(CENIK, old, _cenik);
    }

    /**
     * Vrátí odpovědného zaměstnance za činnost/materiál.
     * @return Odpovědný zaměstnanec za činnost/materiál.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpPrac() {
        return _zodpPrac;
    }

    /**
     * Nastaví odpovědného zaměstnance za činnost/materiál.
     * @param zodpPrac Odpovědný zaměstnanec za činnost/materiál.
     */
    public void setZodpPrac(Uzivatel zodpPrac) {
        Uzivatel old = _zodpPrac;
        _zodpPrac = zodpPrac;
        firePropertyChange(ZODP_PRAC, old, _zodpPrac);
    }

    /**
     * Vrátí událost, ke které nákladová aktivita patří.
     * @return Událost, ke které nákladová aktivita patří.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdAdrUdalost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AdrUdalost getAdrUdalost() {
        return _adrUdalost;
    }

    /**
     * Nastaví událost, ke které nákladová aktivita patří.
     * @param adrUdalost Událost, ke které nákladová aktivita patří.
     */
    public void setAdrUdalost(AdrUdalost adrUdalost) {
        AdrUdalost old = _adrUdalost;
        _adrUdalost = adrUdalost;
        firePropertyChange(ADR_UDALOST, old, _adrUdalost);
    }
}
