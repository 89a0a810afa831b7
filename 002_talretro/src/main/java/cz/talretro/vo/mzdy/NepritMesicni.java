/*
 * A JPA entity mapped to table pNepritMesicni that holds day counts (dnyPrac, dnyKal, dnySvatek)
 * for one rok and mesic, linked to exactly one Nepritomnost. Mapping annotations sit on the
 * getters, so the persistence provider reads and writes state through these accessors. Each setter
 * first saves the old value, then assigns the new one, then calls firePropertyChange with that
 * property's name constant, so any listener sees both values. The id comes from the sequence
 * behind generator SEQ_PNEPRITMESICNI, and initDefaults resets mesic to 0.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "pNepritMesicni")
@SequenceGenerator(name = "SEQ_PNEPRITMESICNI", sequenceName = "seq_pNepritMesicni")
public class NepritMesicni extends WSVersionedValueObject {
    private static final Logger LOG = LoggerFactory.getLogger(NepritMesicni.class);
    public static final boolean CACHEABLE = false;
    /**
     * These property names are passed to firePropertyChange by the setters. Each one equals the
     * bean property name of its getter, so renaming one side without the other breaks that match.
     */
    public static final String ROK = "rok";
    public static final String MESIC = "mesic";
    public static final String DNY_PRAC = "dnyPrac";
    public static final String DNY_KAL = "dnyKal";
    public static final String DNY_SVATEK = "dnySvatek";
    public static final String NEPRITOMNOST = "nepritomnost";

    /**
     * rok and the day counts are Integer wrappers and may be null, while mesic is a primitive int
     * and so always holds a number.
     */
    private Integer rok;
    private int mesic;
    private Integer dnyPrac;
    private Integer dnyKal;
    private Integer dnySvatek;

    private Nepritomnost nepritomnost;

    /**
     * Inicializace výchozích hodnot entity.
     */
    @Override
    protected void initDefaults() {
        // The superclass defaults are applied first, and only then is this entity's own field
        // reset.
        super.initDefaults();
        // Zero here matches the column definition "smallint Default 0", so a new object and a row
        // inserted without Mesic agree.
        this.mesic = 0;
    }

    /**
     * Primární klíč(ID)
     *
     * @return primární klíč
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_PNEPRITMESICNI")
    @Column(name = "IdNepritMesicni")
    public int getId() {
        // This override exists only to carry the id mapping. The value itself is stored and
        // returned by the superclass.
        return super.getId();
    }

    /**
     * Rok
     *
     * @return Relative Rok
     */
    @Column(name = "Rok", columnDefinition = "integer")
    public Integer getRok() {
        return rok;
    }

    /**
     * @param rok Relative Rok
     */
    public void setRok(Integer rok) {
        // The old value is read before the assignment so the change event can carry both the
        // previous and the new rok.
        Integer oldVal = this.rok;
        this.rok = rok;
        this.firePropertyChange(ROK, oldVal, rok);
    }

    /**
     * Měsíc
     *
     * @return 0 Relative Mesic
     */
    @Column(name = "Mesic", columnDefinition = "smallint Default 0", nullable = true)
    public int getMesic() {
        return mesic;
    }

    /**
     * @param mesic Relative Mesic
     */
    public void setMesic(int mesic) {
        int oldVal = this.mesic;
        this.mesic = mesic;
        // The int values are boxed when passed to firePropertyChange, for example 3 to 4 becomes
        // Integer 3 and Integer 4.
        this.firePropertyChange(MESIC, oldVal, mesic);
    }

    /**
     * Dny prac
     *
     * @return Relative DnyPrac
     */
    @Column(name = "DnyPrac", columnDefinition = "integer")
    public Integer getDnyPrac() {
        return dnyPrac;
    }

    /**
     * @param dnyPrac Relative DnyPrac
     */
    public void setDnyPrac(Integer dnyPrac) {
        Integer oldVal = this.dnyPrac;
        this.dnyPrac = dnyPrac;
        this.firePropertyChange(DNY_PRAC, oldVal, dnyPrac);
    }

    /**
     * Dny kal
     *
     * @return Relative DnyKal
     */
    @Column(name = "DnyKal", columnDefinition = "integer")
    public Integer getDnyKal() {
        return dnyKal;
    }

    /**
     * @param dnyKal Relative DnyKal
     */
    public void setDnyKal(Integer dnyKal) {
        Integer oldVal = this.dnyKal;
        this.dnyKal = dnyKal;
        this.firePropertyChange(DNY_KAL, oldVal, dnyKal);
    }

    /**
     * Dny svatek
     *
     * @return Relative DnySvatek
     */
    @Column(name = "DnySvatek", columnDefinition = "integer")
    public Integer getDnySvatek() {
        return dnySvatek;
    }

    /**
     * @param dnySvatek Relative DnySvatek
     */
    public void setDnySvatek(Integer dnySvatek) {
        Integer oldVal = this.dnySvatek;
        this.dnySvatek = dnySvatek;
        this.firePropertyChange(DNY_SVATEK, oldVal, dnySvatek);
    }

    /**
     * Nepritomnost, relace vazba
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdNepritomnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Nepritomnost getNepritomnost() {
        // optional = false makes the IdNepritomnost link mandatory for every row. With the proxy
        // option, the owning Nepritomnost is loaded by a separate select on first real access, not
        // together with this row.
        return nepritomnost;
    }

    /**
     * @param nepritomnost Relative Nepritomnost
     */
    public void setNepritomnost(Nepritomnost nepritomnost) {
        Nepritomnost oldVal = this.nepritomnost;
        this.nepritomnost = nepritomnost;
        // The relation is replaced only on this side, and the change is reported under the
        // NEPRITOMNOST name.
        this.firePropertyChange(NEPRITOMNOST, oldVal, nepritomnost);
    }

}
