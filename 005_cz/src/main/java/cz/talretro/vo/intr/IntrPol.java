/*
 * Persists one IntrGen row tied to a DoklSklad or DoklFak, a Cenik and a Bsp, and exposes it
 * through DoklVykazAPI. The document id and module are derived from whichever document link is
 * set, with the doklSklad link taking priority, and cannot be assigned directly. The key idIntrPol
 * has no generator, so callers must set it before persisting.
 */
package cz.talretro.vo.intr;

import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.vyk.DoklVykazAPI;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

@Entity
public class IntrPol extends IntrGen implements DoklVykazAPI {
    public static final boolean CACHEABLE = false;

    public static final String ID_INTR_POL = "idIntrPol";
    public static final String CIS_RAD = "cisRad";
    public static final String DOKL_FAK = "doklFak";
    public static final String DOKL_SKLAD = "doklSklad";
    public static final String CENIK = "cenik";
    public static final String SKLAD = "sklad";
    public static final String ID_DOKL = "idDokl";
    public static final String MODUL = "modul";

    private long idIntrPol;
    private int cisRad;
    private DoklFak doklFak;
    private DoklSklad doklSklad;
    private Cenik cenik;
    private Bsp sklad; // skladove hospodarstvi

    private boolean subModul;


    @Id
    @Column(name = "idIntrPol")
    public long getIdIntrPol() {
        return idIntrPol;
    }

    public void setIdIntrPol(long idIntrPol) {
        this.idIntrPol = idIntrPol;
    }


    @Column(name = "cisRad")
    public int getCisRad() {
        return cisRad;
    }

    public void setCisRad(int cisRad) {
        this.cisRad = cisRad;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idDoklFak")
    public DoklFak getDoklFak() {
        return doklFak;
    }

    public void setDoklFak(DoklFak doklFak) {
        this.doklFak = doklFak;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idDoklSklad")
    public DoklSklad getDoklSklad() {
        return doklSklad;
    }

    public void setDoklSklad(DoklSklad doklSklad) {
        this.doklSklad = doklSklad;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idCenik")
    public Cenik getCenik() {
        return cenik;
    }

    public void setCenik(Cenik cenik) {
        this.cenik = cenik;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSklad")
    public Bsp getSklad() {
        return sklad;
    }

    public void setSklad(Bsp sklad) {
        this.sklad = sklad;
    }


    /////////////////
    // DoklVykazAPI interface
    /////////////////

    @Override
    @Transient
    public int getIdDokl() {
        // Picks doklSklad's id when that link is set, otherwise doklFak's. If both links are null
        // it throws NullPointerException, so one must be set before this is called.
        return doklSklad != null ? doklSklad.getId() : doklFak.getId();
    }

    @Override
    public void setIdDokl(int idDokl) {
        // The document is known only through doklSklad or doklFak, so changing it means calling
        // those setters; this interface setter always throws.
        throw new UnsupportedOperationException("Doklad polozky intrastatu nelze zmenit.");
    }

    @Override
    @Transient
    public String getModul() {
        // Returns SKL when doklSklad is set, doklFak's own module when only doklFak is set, and
        // FAV when neither is set. For example, doklSklad null and doklFak with module X gives X.
        return doklSklad != null ? "SKL" :
                (doklFak != null ? doklFak.getModul() : "FAV");
    }

    @Override
    public void setModul(String modul) {
        throw new UnsupportedOperationException("Modul polozky intrastatu nelze zmenit.");
    }

    /**
     * Unlike idDokl and modul, subModul is a real mapped column that can be set freely.
     */
    @Override
    @Column(name = "subModul")
    public boolean isSubModul() {
        return subModul;
    }

    public void setSubModul(boolean subModul) {
        this.subModul = subModul;
    }
}
