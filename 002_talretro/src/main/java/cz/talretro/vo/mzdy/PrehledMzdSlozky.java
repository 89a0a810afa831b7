/*
 * Maps one record built on AbstractVykaz: a Long cisRad, a name, the double values zaklad, castka,
 * dny and hodiny, an int count pocetPolozek and a lazy Stredisko link. The mapping annotations on
 * the getters give property access, and the accessors only store and return values. No @Table is
 * given, so the table name defaults to the entity name.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

@Entity
public class PrehledMzdSlozky extends AbstractVykaz {
    public static final boolean CACHEABLE = false;
    
    public static final String ID_PREHLED_MZD_SLOZKY = "idPrehledMzdSlozky";
    public static final String CISRAD = "cisRad";
    public static final String NAZEV = "nazev";
    public static final String ZAKLAD = "zaklad";
    public static final String CASTKA = "castka";
    public static final String DNY = "dny";
    public static final String HODINY = "hodiny";
    public static final String POCET_POLOZEK = "pocetPolozek";
    public static final String STREDISKO = "stredisko";
    
    private long idPrehledMzdSlozky;
	private Long cisRad;
	private String nazev;
    private double zaklad;
	private double castka;
	private double dny;
	private double hodiny;
    private int pocetPolozek;
    private Stredisko stredisko;

    /**
     * There is no generator, so the id must be assigned before the entity is persisted.
     */
    @Id
    @Column(name = "idPrehledMzdSlozky")
    public long getIdPrehledMzdSlozky() {
        return idPrehledMzdSlozky;
    }

    public void setIdPrehledMzdSlozky(long idPrehledMzdSlozky) {
        this.idPrehledMzdSlozky = idPrehledMzdSlozky;
    }
    
    /**
     * cisRad is a Long and may be null, while every other scalar here is primitive and reads as
     * zero when unset.
     */
    @Column(name = "cisRad")
    public Long getCisRad() {
        return cisRad;
    }

    public void setCisRad(Long cisRad) {
        this.cisRad = cisRad;
    }
	
	/**
	 * castka, dny, hodiny and zaklad are primitive doubles, so a new instance holds 0.0 in each.
	 */
	@Column(name = "castka")
    public double getCastka() {
        return castka;
    }

    public void setCastka(double castka) {
        this.castka = castka;
    }
	
	@Column(name = "dny")
    public double getDny() {
        return dny;
    }

    public void setDny(double dny) {
        this.dny = dny;
    }
	
	@Column(name = "hodiny")
    public double getHodiny() {
        return hodiny;
    }

    public void setHodiny(double hodiny) {
        this.hodiny = hodiny;
    }
    @Column(name = "nazev")
    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
    
    /**
     * An unset pocetPolozek and a count of zero are the same value in memory.
     */
    @Column(name = "pocetPolozek")
    public int getPocetPolozek() {
        return pocetPolozek;
    }

    public void setPocetPolozek(int pocetPolozek) {
        this.pocetPolozek = pocetPolozek;
    }
    @Column(name = "zaklad")
    public double getZaklad() {
        return zaklad;
    }

    public void setZaklad(double zaklad) {
        this.zaklad = zaklad;
    }
    
    /**
     * The link is lazy and stored in column idStredisko. Touching the proxy's state needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }
        
}
