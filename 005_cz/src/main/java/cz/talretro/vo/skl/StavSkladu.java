/*
 * Maps one stock-level row to a JPA entity: the quantities, name, EAN code and average price are
 * plain columns, and Cenik, SkupZboz and MerJed are lazy to-one links. The selection keys reached
 * through WKLI_CENIK feed the virtual stitky property. getStitky builds stitky into a string while
 * the inherited need-init flag for STITKY is set, and keeps that string afterwards. setStitky is
 * the one setter in this class that fires a property change; the other setters only assign.
 */
package cz.talretro.vo.skl;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Set;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class StavSkladu extends WSValueObject implements Klicable{

    private static final Logger LOG = LoggerFactory.getLogger(StavSkladu.class);

    // pro natahovani stavu skladu je bez cache
    public static final boolean CACHEABLE = false;

    /**
     * These property names equal the field names. STITKY is also the key for the virtual-property
     * flag and for the change event of stitky.
     */
    public final static String STAV_M_J = "stavMJ";
    public final static String STAV_M_J_POZAD = "stavMJPozad";
    public final static String POZADAVKY_M_J = "pozadavkyMJ";
    public final static String TUZ = "tuz";
    public final static String NAZEV = "nazev";
    public final static String EAN_KOD = "eanKod";
    public final static String PRUM_CENA = "prumCena";
    public final static String STITKY = "stitky";
    public final static String CENIK = "cenik";
    public final static String MJ_1 = "mj1";
    public final static String SKUP_ZBOZ = "skupZboz";
    
    private double stavMJ;
    private double stavMJPozad;
    private double pozadavkyMJ;
    private double tuz;
    private String nazev;
    private String eanKod;
    private double prumCena;
    private String stitky;
    private Cenik cenik;
    private MerJed mj1;
    private SkupZboz skupZboz;

    /**
     * Holds the keys linked to this row's Cenik through the join table; Hibernate fills it lazily
     * and getStitky reads it.
     */
    private Set<VybKlic> vybKlice;
    
    /**
     * Sets stavMJ, tuz and prumCena to 0; the other fields keep their Java defaults of 0 or null.
     */
    @Override
    protected void initDefaults() {
        stavMJ = 0;
        tuz = 0;
        prumCena = 0;
    }

    @Override
    @Id
    @Column(name="idStavSkladu")
    public int getId() {
        return super.getId();
    }

    /**
     * Stav skladu v mernych jednotkach
     */
    @Column(name="stavMJ")
    public double getStavMJ() {
        return stavMJ;
    }

    public void setStavMJ(double mj) {
        this.stavMJ = mj;
    }

    /**
     * Stav skladu v mernych jednotkach
     */
    @Column(name="stavMJPozad")
    public double getStavMJPozad() {
        return stavMJPozad;
    }

    public void setStavMJPozad(double mj) {
        this.stavMJPozad = mj;
    }
    
    /**
     * Pozadavky v mernych jednotkach
     */
    @Column(name="pozadavkyMJ")
    public double getPozadavkyMJ() {
        return pozadavkyMJ;
    }

    public void setPozadavkyMJ(double mj) {
        this.pozadavkyMJ = mj;
    }

    @Column(name="tuz")
    public double getTuz() {
        return tuz;
    }

    public void setTuz(double tuz) {
        this.tuz = tuz;
    }

    @Column(name="nazev")
    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @Column(name="eanKod")
    public String getEanKod() {
        return eanKod;
    }

    public void setEanKod(String eanKod) {
        this.eanKod = eanKod;
    }


    /**
     * Prumerna cena
     */
    @Column(name="prumCena")
    public double getPrumCena() {
        return prumCena;
    }

    public void setPrumCena(double prumCena) {
        this.prumCena = prumCena;
    }

    /**
     * Each of the three to-one links is loaded by its own SELECT on first access and is a proxy
     * until then, so reading it outside an open session can fail with a lazy-initialization error.
     */
    @ManyToOne
    @JoinColumn(name = "idCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    public void setCenik(Cenik cenik) {
        this.cenik = cenik;
    }

    @ManyToOne
    @JoinColumn(name = "idskupzboz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupZboz getSkupZboz() {
        return skupZboz;
    }

    public void setSkupZboz(SkupZboz skupZboz) {
        this.skupZboz = skupZboz;
    }

    /**
     * Not mapped. Reads the code through the skupZboz link, so it may trigger that lazy load, and
     * returns null when no group is linked.
     */
    @Transient
    public String getSkupZbozKod() {
        return skupZboz != null ? skupZboz.getKod() : null;
    }

    @ManyToOne
    @JoinColumn(name = "idmj1")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj1() {
        return mj1;
    }

    public void setMj1(MerJed mj1) {
        this.mj1 = mj1;
    }

    /**
     * The join column refers to this entity's own IdCenik column rather than its id, so every
     * stock row with the same Cenik sees the same set of keys.
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_CENIK",
            joinColumns = {@JoinColumn(name="IdCenik", referencedColumnName="IdCenik")},
            inverseJoinColumns = {@JoinColumn(name="IdVybKlic")})
    public Set<VybKlic> getVybKlice() {
        return vybKlice;
    }

    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

    /**
     * Rebuilds the string from the key set only while the STITKY flag asks for it; once setStitky
     * clears the flag, later calls return the stored string without touching the collection.
     */
    @Override
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    public void setStitky(String stitky) {
        String newValue = stitky;
        String oldValue = this.stitky;
        this.stitky = newValue;
        // The flag is cleared before the event fires, so a listener that calls getStitky gets the
        // new value instead of a rebuild from the keys.
        setNeedInitVirtualProperty(STITKY,false);
        firePropertyChange(STITKY, oldValue, newValue);
    }

}
