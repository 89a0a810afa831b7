/*
 * A VyberRadku entity whose identifier is exposed as idUmisteniUctu; the Ucet and Radek it carries
 * are transient, so they stay in memory and fire change events when set.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ucto.Ucet;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Transient;

@Entity
@SuppressWarnings("PMD.MissingStaticMethodInNonInstantiatableClass")
public class UmisteniUctu extends VyberRadku {

    /**
     * Zda se ma tabulka cacheovat
     */
    public static final boolean CACHEABLE = false;

    public static final String UCET = "ucet";
    public static final String VYBRANY_RADEK = "vybranyRadek";

    private Ucet ucet;
    private Radek vybranyRadek;

    @Id
    public int getIdUmisteniUctu() {
        return super.getId();
    }

    public void setIdUmisteniUctu(int id) {
        this.setId(id);
    }

    @Transient
    public Ucet getUcet() {
        return this.ucet;
    }

    public void setUcet(Ucet ucet) {
        Ucet oldValue = this.ucet;
        this.ucet = ucet;
        this.firePropertyChange(UCET, oldValue, ucet);
    }

    @Transient
    public Radek getVybranyRadek() {
        return this.vybranyRadek;
    }

    public void setVybranyRadek(Radek vybranyRadek) {
        Radek oldValue = this.vybranyRadek;
        this.vybranyRadek = vybranyRadek;
        this.firePropertyChange(VYBRANY_RADEK, oldValue, vybranyRadek);
    }
}
