/*
 * Maps a row of table cDodavatele that links a required Cenik to an optional Adresar firm. The row
 * also holds kodIndi, poznam, a primarni flag, nakupCena with four further limMnoz/nakupCena
 * column pairs, stavMJ, dodaciLhuta with its MerJed, a Mena, external ids and VybKlic keys. Every
 * scalar and to-one setter stores the new value first, then calls firePropertyChange with the
 * property's name constant and the old and new values. The collection getters call
 * firePropertyAccess before returning. stitky is not persisted: it is derived from vybKlice on
 * first read and cached behind a needs-init flag.
 */
package cz.talretro.vo.cen;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The table declares a unique constraint over idCenik and idFirmy, so in a generated schema one
 * Cenik can list a given firm at most once.
 */
@Entity
@Table(name = "cDodavatele",uniqueConstraints = @UniqueConstraint(columnNames = {"idCenik", "idFirmy"}) )
@SequenceGenerator(name = "SEQ_CDODAVATELE", sequenceName = "seq_cDodavatele", allocationSize = 1)
public class Dodavatel extends WSVersionedValueObject implements Klicable, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(Dodavatel.class);
    public static final boolean CACHEABLE = false;
    // Each constant is the name passed to firePropertyChange or firePropertyAccess and equals the
    // field it names; for example, STAV_M_J is "stavMJ". Renaming a field therefore means changing
    // its constant's value as well.
    public static final String KOD_INDI = "kodIndi";
    public static final String NAKUP_CENA = "nakupCena";
    public static final String POZNAM = "poznam";
    public static final String PRIMARNI = "primarni";
    public static final String STAV_M_J = "stavMJ";
    public static final String DODACI_LHUTA = "dodaciLhuta";
    public static final String STITKY = "stitky";
    public static final String LIM_MNOZ_2 = "limMnoz2";
    public static final String LIM_MNOZ_3 = "limMnoz3";
    public static final String LIM_MNOZ_4 = "limMnoz4";
    public static final String LIM_MNOZ_5 = "limMnoz5";
    public static final String NAKUP_CENA_2 = "nakupCena2";
    public static final String NAKUP_CENA_3 = "nakupCena3";
    public static final String NAKUP_CENA_4 = "nakupCena4";
    public static final String NAKUP_CENA_5 = "nakupCena5";
    public static final String CENIK = "cenik";
    public static final String FIRMA = "firma";
    public static final String MJ_DODACI_LHUTA = "mjDodaciLhuta";
    public static final String MENA = "mena";
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";

    // The fields are written directly rather than through setters, so no change events fire here.
    // The values 0 and false match the database defaults of the not-null columns, so a new object
    // and a freshly inserted row agree.
    @Override
    protected void initDefaults() {
        super.initDefaults();
        nakupCena = 0;
        primarni = false;
        limMnoz2 = 0;
        limMnoz3 = 0;
        limMnoz4 = 0;
        limMnoz5 = 0;
        nakupCena2 = 0;
        nakupCena3 = 0;
        nakupCena4 = 0;
        nakupCena5 = 0;
    }

	/*------------- Properties ---------------*/

    private String kodIndi;
    private double nakupCena;
    private String poznam;
    private boolean primarni;
    // Wrapper Doubles, unlike the primitive price and limit fields, keep null as a distinct "not
    // set" value, matching their nullable columns.
    private Double stavMJ;
    private Double dodaciLhuta;
    private String stitky;
    private double limMnoz2;
    private double limMnoz3;
    private double limMnoz4;
    private double limMnoz5;
    private double nakupCena2;
    private double nakupCena3;
    private double nakupCena4;
    private double nakupCena5;

    // The id comes from seq_cDodavatele with allocationSize 1 and is assigned at persist time.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CDODAVATELE")
    @Column(name = "IdDodavatel")
    public int getId() {
        return super.getId();
    }


    @Column(name = "KodIndi", nullable = true, unique = false, columnDefinition = "varchar (64)")
    public String getKodIndi() {
        return kodIndi;
    }

    // The field is assigned before the event fires, so a listener that reads getKodIndi sees the
    // new value. The setter itself does not compare old and new, and it calls firePropertyChange
    // even when they are equal.
    public void setKodIndi(String kodIndi) {
        String oldValue = this.kodIndi;
        String newValue = kodIndi;
        this.kodIndi = newValue;
        firePropertyChange(KOD_INDI, oldValue, newValue);
    }

    @Column(name = "NakupCena", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena() {
        return nakupCena;
    }

    public void setNakupCena(double nakupCena) {
        double oldValue = this.nakupCena;
        double newValue = nakupCena;
        this.nakupCena = newValue;
        firePropertyChange(NAKUP_CENA, oldValue, newValue);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String poznam) {
        String oldValue = this.poznam;
        String newValue = poznam;
        this.poznam = newValue;
        firePropertyChange(POZNAM, oldValue, newValue);
    }

    @Column(name = "Primarni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPrimarni() {
        return primarni;
    }

    public void setPrimarni(boolean primarni) {
        boolean oldValue = this.primarni;
        boolean newValue = primarni;
        this.primarni = newValue;
        firePropertyChange(PRIMARNI, oldValue, newValue);
    }

    @Column(name = "StavMJ", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
    public Double getStavMJ() {
        return stavMJ;
    }

    public void setStavMJ(Double stavMJ) {
        Double oldValue = this.stavMJ;
        Double newValue = stavMJ;
        this.stavMJ = newValue;
        firePropertyChange(STAV_M_J, oldValue, newValue);
    }

    @Column(name = "DodaciLhuta", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
    public Double getDodaciLhuta() {
        return dodaciLhuta;
    }

    public void setDodaciLhuta(Double dodaciLhuta) {
        Double oldValue = this.dodaciLhuta;
        Double newValue = dodaciLhuta;
        this.dodaciLhuta = newValue;
        firePropertyChange(DODACI_LHUTA, oldValue, newValue);
    }

    // Computed, not stored. While the STITKY flag is set, the first read formats getVybKlice()
    // with WSFormatUtil.formatToString and stores the result through setStitky, which clears the
    // flag, so later reads return the cached string. A first read can therefore load the lazy
    // vybKlice collection.
    @Override
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    // The needs-init flag is cleared before the event fires, so a listener calling getStitky gets
    // this value and does not trigger a new format from vybKlice. A value set here replaces the
    // derived one until the flag is set again.
    public void setStitky(String stitky) {
        String oldValue = this.stitky;
        String newValue = stitky;
        this.stitky = newValue;
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, newValue);
    }

    // LimMnoz2 to LimMnoz5 and NakupCena2 to NakupCena5 are not-null numeric(19,6) columns
    // defaulting to 0. No setter here ties a limit to its price or checks that the limits rise
    // from 2 to 5.
    @Column(name = "LimMnoz2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz2() {
        return limMnoz2;
    }

    public void setLimMnoz2(double limMnoz2) {
        double oldValue = this.limMnoz2;
        double newValue = limMnoz2;
        this.limMnoz2 = newValue;
        firePropertyChange(LIM_MNOZ_2, oldValue, newValue);
    }

    @Column(name = "LimMnoz3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz3() {
        return limMnoz3;
    }

    public void setLimMnoz3(double limMnoz3) {
        double oldValue = this.limMnoz3;
        double newValue = limMnoz3;
        this.limMnoz3 = newValue;
        firePropertyChange(LIM_MNOZ_3, oldValue, newValue);
    }

    @Column(name = "LimMnoz4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz4() {
        return limMnoz4;
    }

    public void setLimMnoz4(double limMnoz4) {
        double oldValue = this.limMnoz4;
        double newValue = limMnoz4;
        this.limMnoz4 = newValue;
        firePropertyChange(LIM_MNOZ_4, oldValue, newValue);
    }

    @Column(name = "LimMnoz5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz5() {
        return limMnoz5;
    }

    public void setLimMnoz5(double limMnoz5) {
        double oldValue = this.limMnoz5;
        double newValue = limMnoz5;
        this.limMnoz5 = newValue;
        firePropertyChange(LIM_MNOZ_5, oldValue, newValue);
    }

    @Column(name = "NakupCena2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena2() {
        return nakupCena2;
    }

    public void setNakupCena2(double nakupCena2) {
        double oldValue = this.nakupCena2;
        double newValue = nakupCena2;
        this.nakupCena2 = newValue;
        firePropertyChange(NAKUP_CENA_2, oldValue, newValue);
    }

    @Column(name = "NakupCena3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena3() {
        return nakupCena3;
    }

    public void setNakupCena3(double nakupCena3) {
        double oldValue = this.nakupCena3;
        double newValue = nakupCena3;
        this.nakupCena3 = newValue;
        firePropertyChange(NAKUP_CENA_3, oldValue, newValue);
    }

    @Column(name = "NakupCena4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena4() {
        return nakupCena4;
    }

    public void setNakupCena4(double nakupCena4) {
        double oldValue = this.nakupCena4;
        double newValue = nakupCena4;
        this.nakupCena4 = newValue;
        firePropertyChange(NAKUP_CENA_4, oldValue, newValue);
    }

    @Column(name = "NakupCena5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena5() {
        return nakupCena5;
    }

    public void setNakupCena5(double nakupCena5) {
        double oldValue = this.nakupCena5;
        double newValue = nakupCena5;
        this.nakupCena5 = newValue;
        firePropertyChange(NAKUP_CENA_5, oldValue, newValue);
    }

	/*--------------------- RELATIONS ------------------ */

    private Cenik cenik;
    private Adresar firma;
    private MerJed mjDodaciLhuta;
    private Mena mena;
    // Both sets start as an empty LinkedHashSet, so a new Dodavatel returns an empty set rather
    // than null and keeps insertion order until Hibernate supplies its own collection on load.
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    // optional=false requires IdCenik before persist. Cenik.getDodavatele is mappedBy this
    // property, so this field is the side that writes IdCenik; adding a Dodavatel only to the
    // Cenik's set does not link it. FetchMode.SELECT with a proxy loads the Cenik by a separate
    // query on first use.
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    // This setter does not add this object to cenik.getDodavatele(), so the set of an already
    // loaded Cenik does not show the new link unless it is reloaded or updated too.
    public void setCenik(Cenik cenik) {
        Cenik oldValue = this.cenik;
        Cenik newValue = cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }

    // Unlike cenik, this link is optional. Its IdFirmy column forms the unique pair with IdCenik
    // declared on the table.
    @ManyToOne
    @JoinColumn(name = "IdFirmy")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        return firma;
    }

    public void setFirma(Adresar firma) {
        Adresar oldValue = this.firma;
        Adresar newValue = firma;
        this.firma = newValue;
        firePropertyChange(FIRMA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMjDodaciLhuta")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMjDodaciLhuta() {
        return mjDodaciLhuta;
    }

    public void setMjDodaciLhuta(MerJed mjDodaciLhuta) {
        MerJed oldValue = this.mjDodaciLhuta;
        MerJed newValue = mjDodaciLhuta;
        this.mjDodaciLhuta = newValue;
        firePropertyChange(MJ_DODACI_LHUTA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMeny")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }

    public void setMena(Mena mena) {
        Mena oldValue = this.mena;
        Mena newValue = mena;
        this.mena = newValue;
        firePropertyChange(MENA, oldValue, newValue);
    }

    // This is the inverse side, mapped by UctoExtId.dodavatel, with cascade ALL and orphanRemoval,
    // so removing an id from this set deletes that row at flush. @Where limits loading to rows
    // whose idDodavatel is set. firePropertyAccess runs on every call, before the set is returned.
    @Override
    @OneToMany(mappedBy = "dodavatel", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idDodavatel is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    // Replaces the set reference and fires no change event. With orphanRemoval, Hibernate tracks
    // the collection instance it loaded, so after a load the returned set is edited in place
    // rather than swapped for a new one.
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    // This side owns the join table WKLI_CDODAVATELE, with IdDodavatel and IdVybKlic, so adding a
    // key here writes a join row. With no cascade, each VybKlic must already be persistent when
    // this Dodavatel is flushed.
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_CDODAVATELE",
            joinColumns = @JoinColumn(name = "IdDodavatel"),
            inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    // Leaves the STITKY flag untouched, so a stitky string that was already derived keeps showing
    // the previous keys.
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }


}
