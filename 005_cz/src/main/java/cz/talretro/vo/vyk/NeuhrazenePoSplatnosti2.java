/*
 * JPA entity over the shared base that adds a lazy link to a DoklInt through column idUhrady, plus
 * the kodUhrady and castkaVazby columns. It computes isObnovaDph instead of storing it.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.dok.DoklInt;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

@Entity
public class NeuhrazenePoSplatnosti2 extends NeuhrazenePoSplatnostiAbstract {
    /**
     * KOD_UHRADY and CASTKA_VAZBY also serve as column names below. The uhrada join column is
     * idUhrady.
     */
    public static final String UHRADA = "uhrada";
    public static final String KOD_UHRADY = "kodUhrady";
    public static final String CASTKA_VAZBY = "castkaVazby";

    private DoklInt uhrada;
    private String kodUhrady;
    private double castkaVazby;

    public NeuhrazenePoSplatnosti2() {
    }

    /**
     * The linked DoklInt is loaded on first access rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idUhrady")
    public DoklInt getUhrada() {
        return uhrada;
    }

    public void setUhrada(DoklInt uhrada) {
        this.uhrada = uhrada;
    }

    @Column(name = KOD_UHRADY)
    public String getKodUhrady() {
        return kodUhrady;
    }

    public void setKodUhrady(String kodUhrady) {
        this.kodUhrady = kodUhrady;
    }

    @Column(name = CASTKA_VAZBY)
    public double getCastkaVazby() {
        return castkaVazby;
    }

    public void setCastkaVazby(double castkaVazby) {
        this.castkaVazby = castkaVazby;
    }

    /** DPH se obnovuje, existuje-li opravný doklad. */
    @Override
    @Transient
    public boolean isObnovaDph() {
        return (getDokladOpravaDph() != null);
    }
}
