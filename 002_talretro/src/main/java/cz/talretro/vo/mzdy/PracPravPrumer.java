/*
 * Maps one record built on AbstractVykaz: a year, a personal number and name, four double values
 * prum1 to prum4, and lazy links to OsobaHlav, PracPomHlav, SkupOsob and Stredisko. The mapping
 * annotations sit on the getters, so the persistence provider reads and writes state through these
 * accessors rather than the fields. Each string constant holds the name of a property, so it can
 * be used wherever a property must be given by name. No @Table is given, so the table name
 * defaults to the entity name.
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

import java.io.Serializable;

@Entity
public class PracPravPrumer extends AbstractVykaz implements
        Serializable {
    public static final boolean CACHEABLE = false;
    
    public static final String ID_PRAC_PRAV_PRUMER = "idPracPravPrumer";
    public static final String ROK = "rok";
    public static final String OSB_CIS = "osbCis";
    public static final String JMENO = "jmeno";
    public static final String PRUM1 = "prum1";
    public static final String PRUM2 = "prum2";
    public static final String PRUM3 = "prum3";
    public static final String PRUM4 = "prum4";
    public static final String OSOBA_HLAV = "osobaHlav";
    public static final String PRAC_POM_HLAV = "pracPomHlav";
    public static final String SKUP_OSOB = "skupOsob";
    public static final String STREDISKO = "stredisko";
    
    private long idPracPravPrumer;
    private int rok;
    private String osbCis;
    private String jmeno;
    private double prum1;
    private double prum2;
    private double prum3;
    private double prum4;
    private OsobaHlav osobaHlav;
    private PracPomHlav pracPomHlav;
    private SkupOsob skupOsob;
    private Stredisko stredisko;
    
    
    @Id
    @Column(name = "idPracPravPrumer")
    public long getIdPracPravPrumer() {
        return idPracPravPrumer;
    }

    public void setIdPracPravPrumer(long idPracPravPrumer) {
        this.idPracPravPrumer = idPracPravPrumer;
    }

    @Column(name = "rok")
    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        this.rok = rok;
    }
    @Column(name = "osbCis")
    public String getOsbCis() {
        return osbCis;
    }

    public void setOsbCis(String osbCis) {
        this.osbCis = osbCis;
    }
    @Column(name = "jmeno")
    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }
    /**
     * A primitive double is 0.0 on a new instance, so an unset value and a stored zero look alike
     * in memory. The same holds for prum2, prum3 and prum4.
     */
    @Column(name = "prum1")
    public double getPrum1() {
        return prum1;
    }

    public void setPrum1(double prum1) {
        this.prum1 = prum1;
    }
    @Column(name = "prum2")
    public double getPrum2() {
        return prum2;
    }

    public void setPrum2(double prum2) {
        this.prum2 = prum2;
    }
    @Column(name = "prum3")
    public double getPrum3() {
        return prum3;
    }

    public void setPrum3(double prum3) {
        this.prum3 = prum3;
    }
    @Column(name = "prum4")
    public double getPrum4() {
        return prum4;
    }

    public void setPrum4(double prum4) {
        this.prum4 = prum4;
    }
    
    /**
     * A lazy fetch may return an uninitialised proxy, and reading its state needs an open
     * persistence context. The foreign key lives in idOsobaHlav, and the other three links follow
     * the same pattern.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idOsobaHlav")
    public OsobaHlav getOsobaHlav() {
        return osobaHlav;
    }

    public void setOsobaHlav(OsobaHlav osobaHlav) {
        this.osobaHlav = osobaHlav;
    }
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idPracPomHlav")
    public PracPomHlav getPracPomHlav() {
        return pracPomHlav;
    }

    public void setPracPomHlav(PracPomHlav pracPomHlav) {
        this.pracPomHlav = pracPomHlav;
    }
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSkupOsob")
    public SkupOsob getSkupOsob() {
        return skupOsob;
    }

    public void setSkupOsob(SkupOsob skupOsob) {
        this.skupOsob = skupOsob;
    }
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }
    
    
}
