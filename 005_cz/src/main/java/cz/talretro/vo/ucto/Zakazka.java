/*
 * Maps a contract record (table uZakazky) as a JPA/Hibernate entity, with an id drawn from a
 * database sequence, scalar columns, lazily proxied many-to-one references and three lazy
 * collections. Each scalar and reference setter saves the previous value, stores the new one and
 * then calls firePropertyChange with the matching name constant, so listeners registered through
 * the superclass receive old and new values. Collection getters call firePropertyAccess before
 * handing out the set, and collection setters assign with no event. The transient stitky string is
 * built on first read from the vybKlice tags and cached until its virtual-property flag is raised
 * again.
 */
package cz.talretro.vo.ucto;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;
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

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes the generator take exactly one value from seq_uZakazky for each new row
 * instead of reserving a block in memory, so ids follow the database sequence step by step.
 */
@Entity
@Table(name = "uZakazky")
@SequenceGenerator(name = "SEQ_UZAKAZKY", sequenceName = "seq_uZakazky", allocationSize = 1)
public class Zakazka extends RokCiselnik implements Strediskable, Klicable, ExtIdsHaving, WSUcelable, UserModifiable {
    private static final Logger LOG = LoggerFactory.getLogger(Zakazka.class);

    public static final boolean CACHEABLE = false;

    /**
     * These strings are the property names passed to firePropertyChange by the setters below; each
     * equals the bean property name of its getter (for example getDatZahaj gives "datZahaj"), so
     * listeners can compare event names with these constants.
     */
    public static final String DAT_ZAHAJ = "datZahaj";
    public static final String DAT_KONEC = "datKonec";
    public static final String PROC_VYH = "procVyh";
    public static final String TERMIN = "termin";
    public static final String SPLAT_DNY = "splatDny";
    public static final String ROZSAH = "rozsah";
    public static final String NAKLADY_PREDPOKLAD = "nakladyPredpoklad";
    public static final String ZISK_PREDPOKLAD = "ziskPredpoklad";
    public static final String POCET_PRILOH = "pocetPriloh";
    public static final String VAR_SYM = "varSym";
    public static final String STITKY = "stitky";
    public static final String CIS_OBJ = "cisObj";
    public static final String CIS_SML = "cisSml";
    public static final String DAT_ZAHAJ_PLAN = "datZahajPlan";
    public static final String DAT_PREDANI_PLAN = "datPredaniPlan";
    public static final String DAT_PREDANI = "datPredani";
    public static final String ZARUKA = "zaruka";
    public static final String DAT_ZARUKY = "datZaruky";
    public static final String CREATED_DATE = "createdDate";

    /**
     * English aliases of the scalar property names, not read anywhere in this class; VAR_SYM_EN
     * reuses VAR_SYM and CREATED_DATE_EN has the same value as CREATED_DATE, so for those two
     * properties both spellings are equal strings.
     */
    public static final String DAT_ZAHAJ_EN = "startDate";
    public static final String DAT_KONEC_EN = "finishDate";
    public static final String PROC_VYH_EN = "evaluationPercent";
    public static final String TERMIN_EN = "deadline";
    public static final String SPLAT_DNY_EN = "dueDateDays";
    public static final String ROZSAH_EN = "range";
    public static final String NAKLADY_PREDPOKLAD_EN = "expectedExpenses";
    public static final String ZISK_PREDPOKLAD_EN = "expectedProfit";
    public static final String POCET_PRILOH_EN = "attachmentCount";
    public static final String VAR_SYM_EN = VAR_SYM;
    public static final String STITKY_EN = "tags";
    public static final String CIS_OBJ_EN = "orderNum";
    public static final String CIS_SML_EN = "agreementNum";
    public static final String DAT_ZAHAJ_PLAN_EN = "startDatePlan";
    public static final String DAT_PREDANI_PLAN_EN = "handoverDatePlan";
    public static final String DAT_PREDANI_EN = "handoverDate";
    public static final String ZARUKA_EN = "guarantee";
    public static final String DAT_ZARUKY_EN = "guaranteeDate";
    public static final String CREATED_DATE_EN = "createdDate";

    /**
     * Names of the reference properties, used as event names by the matching setters.
     */
    public static final String FIRMA = "firma";
    public static final String MIST_URC = "mistUrc";
    public static final String STREDISKO = "stredisko";
    public static final String STAV_ZAKAZKY = "stavZakazky";
    public static final String TYP_ZAKAZKY = "typZakazky";
    public static final String ZODP_PRAC = "zodpPrac";
    public static final String VYH_ZAKAZKY = "vyhZakazky";
    public static final String KONTAKT_OSOBA = "kontaktOsoba";
    public static final String MENA = "mena";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";

    /**
     * English aliases of the reference names; UPDATED_BY_EN and CREATED_BY_EN equal their Czech
     * counterparts.
     */
    public static final String FIRMA_EN = "company";
    public static final String MIST_URC_EN = "destination";
    public static final String STREDISKO_EN = "centre";
    public static final String STAV_ZAKAZKY_EN = "contractStatus";
    public static final String TYP_ZAKAZKY_EN = "contractType";
    public static final String ZODP_PRAC_EN = "responsEmployee";
    public static final String VYH_ZAKAZKY_EN = "contractEvaluation";
    public static final String KONTAKT_OSOBA_EN = "contact";
    public static final String MENA_EN = "currency";
    public static final String UPDATED_BY_EN = "updatedBy";
    public static final String CREATED_BY_EN = "createdBy";

    /**
     * Collection property names; EXT_IDS_SET, UCELY_SET and VYB_KLICE_SET go to firePropertyAccess
     * in the collection getters, and only VYB_KLICE_SET_EN differs from its Czech value.
     */
    public static final String EXT_IDS_SET = "extIds";
    public static final String UCELY_SET = "ucely";
    public static final String EXT_IDS_SET_EN = "extIds";
    public static final String UCELY_SET_EN = "ucely";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String VYB_KLICE_SET_EN = "selectiveTags";

    /**
     * Backing fields for the mapped getters; the Calendar fields map to nullable date columns,
     * except createdDate, which maps to a timestamp and so keeps the time of day.
     */
    private Calendar datZahaj;
    private Calendar datKonec;
    /**
     * Stored as numeric(6,2), so the database keeps two decimal places and at most four digits
     * before the point, for example 9999.99.
     */
    private double procVyh;
    private Calendar termin;
    /**
     * Boxed Integer, so null can mean that no value is set, matching the nullable integer column.
     */
    private Integer splatDny;
    private double rozsah;
    private double nakladyPredpoklad;
    private double ziskPredpoklad;
    /**
     * Its column is marked insertable = false and updatable = false, so Hibernate only reads this
     * value and never writes what setPocetPriloh assigns.
     */
    private int pocetPriloh;
    private String varSym;
    private String stitky;
    private String cisObj;
    private String cisSml;
    private Calendar datZahajPlan;
    private Calendar datPredaniPlan;
    private Calendar datPredani;
    private boolean zaruka;
    private Calendar datZaruky;
    private Calendar createdDate;

    private Adresar firma;
    private MistUrc mistUrc;
    private Stredisko stredisko;
    private StavZakazky stavZakazky;
    private TypZakazky typZakazky;
    private Uzivatel zodpPrac;
    private VyhZakazky vyhZakazky;
    private Kontakt kontaktOsoba;
    private Mena mena;
    private Uzivatel updatedBy;
    private Uzivatel createdBy;

    /**
     * The sets start empty so getters never return null on a new instance, and LinkedHashSet keeps
     * insertion order; when Hibernate loads the entity it stores its own collection through the
     * setters.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<>();

    private Set<UcelUcto> ucely = new LinkedHashSet<>();

    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initDefaults() {
        // Calls the superclass first so its defaults are set before this class resets its own
        // numbers and the warranty flag; the fields are written directly, not through setters, so
        // no change events are fired.
        super.initDefaults();
        procVyh = 0;
        rozsah = 0;
        nakladyPredpoklad = 0;
        ziskPredpoklad = 0;
        pocetPriloh = 0;
        zaruka = false;
    }

    @Transient
    public String getVedouci() {
        // Returns the surname of the responsible user, or null when none is linked; because
        // zodpPrac may be an uninitialized Hibernate proxy, reading it can need an open session.
        return zodpPrac != null ? zodpPrac.getPrijmeni() : null;
    }

    @Transient
    public String getTypZakK() {
        // Derived from the linked contract type, or null without one; it touches the proxy in the
        // same way as getVedouci.
        return typZakazky != null ? typZakazky.getDruhZakK() : null;
    }

    @Transient
    public String getStavZakK() {
        // Derived from the linked contract status, or null if stavZakazky is not set.
        return stavZakazky != null ? stavZakazky.getDruhStavuZakK() : null;
    }

    /**
     * Overrides only to attach the mapping: column IdZakazky, filled from the SEQ_UZAKAZKY
     * generator declared on the class.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UZAKAZKY")
    @Column(name = "IdZakazky")
    public int getId() {
        return super.getId();
    }

    /**
     * Vrati hodnotu vlastnosti Dat zahaj.
     *
     * @return hodnota
     */
    @Column(name = "DatZahaj", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZahaj() {
        return datZahaj;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat zahaj.
     *
     * @param datZahaj
     *            hodnota
     */
    public void setDatZahaj(final Calendar datZahaj) {
        // The old value is captured before the assignment so the event carries both values, and
        // the event fires after the assignment so a listener that calls the getter sees the new
        // date.
        final Calendar oldValue = this.datZahaj;
        this.datZahaj = datZahaj;
        firePropertyChange(DAT_ZAHAJ, oldValue, datZahaj);
    }

    /**
     * Vrati hodnotu vlastnosti Dat konec.
     *
     * @return hodnota
     */@Column(name = "DatKonec", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatKonec() {
        return datKonec;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat konec.
     *
     * @param datKonec
     *            hodnota
     */
    public void setDatKonec(final Calendar datKonec) {
        final Calendar oldValue = this.datKonec;
        this.datKonec = datKonec;
        firePropertyChange(DAT_KONEC, oldValue, datKonec);
    }

    /**
     * Vrati hodnotu vlastnosti Proc vyh.
     *
     * @return hodnota
     */
    @Column(name = "ProcVyh", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcVyh() {
        return procVyh;
    }

    /**
     * Nastavi hodnotu vlastnosti Proc vyh.
     *
     * @param procVyh
     *            hodnota
     */
    public void setProcVyh(final double procVyh) {
        final double oldValue = this.procVyh;
        this.procVyh = procVyh;
        // The primitive old and new values are boxed when passed to firePropertyChange; the column
        // is not null with default 0.0, matching the zero from initDefaults.
        firePropertyChange(PROC_VYH, oldValue, procVyh);
    }

    /**
     * Vrati hodnotu vlastnosti Termin.
     *
     * @return hodnota
     */
    @Column(name = "Termin", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getTermin() {
        return termin;
    }

    /**
     * Nastavi hodnotu vlastnosti Termin.
     *
     * @param termin
     *            hodnota
     */
    public void setTermin(final Calendar termin) {
        final Calendar oldValue = this.termin;
        this.termin = termin;
        firePropertyChange(TERMIN, oldValue, termin);
    }

    /**
     * Vrati hodnotu vlastnosti Splat dny.
     *
     * @return hodnota
     */
    @Column(name = "SplatDny", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getSplatDny() {
        // May return null, unlike the primitive-backed numeric getters.
        return splatDny;
    }

    /**
     * Nastavi hodnotu vlastnosti Splat dny.
     *
     * @param splatDny
     *            hodnota
     */
    public void setSplatDny(final Integer splatDny) {
        final Integer oldValue = this.splatDny;
        this.splatDny = splatDny;
        firePropertyChange(SPLAT_DNY, oldValue, splatDny);
    }

    /**
     * Vrati hodnotu vlastnosti Rozsah.
     *
     * @return hodnota
     */
    @Column(name = "Rozsah", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getRozsah() {
        // Column numeric(19,6): up to thirteen integer digits and six decimals, not null with
        // default 0.0.
        return rozsah;
    }

    /**
     * Nastavi hodnotu vlastnosti Rozsah.
     *
     * @param rozsah
     *            hodnota
     */
    public void setRozsah(final double rozsah) {
        final double oldValue = this.rozsah;
        this.rozsah = rozsah;
        firePropertyChange(ROZSAH, oldValue, rozsah);
    }

    /**
     * Vrati hodnotu vlastnosti Naklady predpoklad.
     *
     * @return hodnota
     */
    @Column(name = "NakladyPredpoklad", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakladyPredpoklad() {
        return nakladyPredpoklad;
    }

    /**
     * Nastavi hodnotu vlastnosti Naklady predpoklad.
     *
     * @param nakladyPredpoklad
     *            hodnota
     */
    public void setNakladyPredpoklad(final double nakladyPredpoklad) {
        final double oldValue = this.nakladyPredpoklad;
        this.nakladyPredpoklad = nakladyPredpoklad;
        firePropertyChange(NAKLADY_PREDPOKLAD, oldValue, nakladyPredpoklad);
    }

    /**
     * Vrati hodnotu vlastnosti Zisk predpoklad.
     *
     * @return hodnota
     */
    @Column(name = "ZiskPredpoklad", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getZiskPredpoklad() {
        return ziskPredpoklad;
    }

    /**
     * Nastavi hodnotu vlastnosti Zisk predpoklad.
     *
     * @param ziskPredpoklad
     *            hodnota
     */
    public void setZiskPredpoklad(final double ziskPredpoklad) {
        final double oldValue = this.ziskPredpoklad;
        this.ziskPredpoklad = ziskPredpoklad;
        firePropertyChange(ZISK_PREDPOKLAD, oldValue, ziskPredpoklad);
    }

    /**
     * Vrati hodnotu vlastnosti Pocet priloh.
     *
     * @return hodnota
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        // Comes from the database on load; the mapping excludes this column from INSERT and UPDATE
        // statements.
        return pocetPriloh;
    }

    /**
     * Nastavi hodnotu vlastnosti Pocet priloh.
     *
     * @param pocetPriloh
     *            hodnota
     */
    public void setPocetPriloh(final int pocetPriloh) {
        final int oldValue = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        // The event fires even though the new count is never persisted, so listeners see in-memory
        // changes only.
        firePropertyChange(POCET_PRILOH, oldValue, pocetPriloh);
    }

    /**
     * Vrati hodnotu vlastnosti Var sym.
     *
     * @return hodnota
     */
    @Column(name = "VarSym", nullable = true, unique = false, columnDefinition = "varchar (30)")
    public String getVarSym() {
        return varSym;
    }

    /**
     * Nastavi hodnotu vlastnosti Var sym.
     *
     * @param varSym
     *            hodnota
     */
    public void setVarSym(final String varSym) {
        final String oldValue = this.varSym;
        this.varSym = varSym;
        firePropertyChange(VAR_SYM, oldValue, varSym);
    }

    /**
     * Vrati hodnotu vlastnosti Stitky.
     *
     * @return hodnota
     */
    @Override
    @Transient
    public String getStitky() {
        // When the STITKY flag asks for initialisation, the tags from getVybKlice are formatted by
        // WSFormatUtil and stored through setStitky, which clears the flag; later calls then
        // return the cached string without formatting again. Reading getVybKlice also fires a
        // property-access event for the tag set and may load that lazy collection.
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        // After the first call this is either the formatted tags or whatever setStitky was last
        // given.
        return stitky;
    }

    /**
     * Nastavi hodnotu vlastnosti Stitky.
     *
     * @param stitky
     *            hodnota
     */
    public void setStitky(final String stitky) {
        final String oldValue = this.stitky;
        this.stitky = stitky;
        // The flag is cleared before the event fires, so a listener that calls getStitky gets the
        // stored value and does not trigger another formatting pass; a value set from outside also
        // counts as initialized and overrides the formatted text.
        setNeedInitVirtualProperty(STITKY, false);
        // On the first lazy read this fires a change from the previous field value, null on a
        // fresh instance, to the formatted text.
        firePropertyChange(STITKY, oldValue, stitky);
    }

    /**
     * Vrati hodnotu vlastnosti Cis obj.
     *
     * @return hodnota
     */
    @Column(name = "CisObj", nullable = true, unique = false, columnDefinition = "varchar (30)")
    public String getCisObj() {
        return cisObj;
    }

    /**
     * Nastavi hodnotu vlastnosti Cis obj.
     *
     * @param cisObj
     *            hodnota
     */
    public void setCisObj(final String cisObj) {
        final String oldValue = this.cisObj;
        this.cisObj = cisObj;
        firePropertyChange(CIS_OBJ, oldValue, cisObj);
    }

    /**
     * Vrati hodnotu vlastnosti Cis sml.
     *
     * @return hodnota
     */
    @Column(name = "CisSml", nullable = true, unique = false, columnDefinition = "varchar (30)")
    public String getCisSml() {
        return cisSml;
    }

    /**
     * Nastavi hodnotu vlastnosti Cis sml.
     *
     * @param cisSml
     *            hodnota
     */
    public void setCisSml(final String cisSml) {
        final String oldValue = this.cisSml;
        this.cisSml = cisSml;
        firePropertyChange(CIS_SML, oldValue, cisSml);
    }

    /**
     * Vrati hodnotu vlastnosti Dat zahaj plan.
     *
     * @return hodnota
     */
    @Column(name = "DatZahajPlan", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZahajPlan() {
        return datZahajPlan;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat zahaj plan.
     *
     * @param datZahajPlan
     *            hodnota
     */
    public void setDatZahajPlan(final Calendar datZahajPlan) {
        final Calendar oldValue = this.datZahajPlan;
        this.datZahajPlan = datZahajPlan;
        firePropertyChange(DAT_ZAHAJ_PLAN, oldValue, datZahajPlan);
    }

    /**
     * Vrati hodnotu vlastnosti Dat predani plan.
     *
     * @return hodnota
     */
    @Column(name = "DatPredaniPlan", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatPredaniPlan() {
        return datPredaniPlan;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat predani plan.
     *
     * @param datPredaniPlan
     *            hodnota
     */
    public void setDatPredaniPlan(final Calendar datPredaniPlan) {
        final Calendar oldValue = this.datPredaniPlan;
        this.datPredaniPlan = datPredaniPlan;
        firePropertyChange(DAT_PREDANI_PLAN, oldValue, datPredaniPlan);
    }

    /**
     * Vrati hodnotu vlastnosti Dat predani.
     *
     * @return hodnota
     */
    @Column(name = "DatPredani", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatPredani() {
        return datPredani;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat predani.
     *
     * @param datPredani
     *            hodnota
     */
    public void setDatPredani(final Calendar datPredani) {
        final Calendar oldValue = this.datPredani;
        this.datPredani = datPredani;
        firePropertyChange(DAT_PREDANI, oldValue, datPredani);
    }

    /**
     * Vrati hodnotu vlastnosti Zaruka.
     *
     * @return hodnota
     */
    @Column(name = "Zaruka", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZaruka() {
        // Primitive boolean, false after initDefaults and matching the column default false.
        return zaruka;
    }

    /**
     * Nastavi hodnotu vlastnosti Zaruka.
     *
     * @param zaruka
     *            hodnota
     */
    public void setZaruka(final boolean zaruka) {
        final boolean oldValue = this.zaruka;
        this.zaruka = zaruka;
        firePropertyChange(ZARUKA, oldValue, zaruka);
    }

    /**
     * Vrati hodnotu vlastnosti Dat zaruky.
     *
     * @return hodnota
     */
    @Column(name = "DatZaruky", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZaruky() {
        return datZaruky;
    }

    /**
     * Nastavi hodnotu vlastnosti Dat zaruky.
     *
     * @param datZaruky
     *            hodnota
     */
    public void setDatZaruky(final Calendar datZaruky) {
        final Calendar oldValue = this.datZaruky;
        this.datZaruky = datZaruky;
        firePropertyChange(DAT_ZARUKY, oldValue, datZaruky);
    }

    /**
     * Vrati hodnotu vlastnosti Created date.
     *
     * @return hodnota
     */
    @Override
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        // Overrides an interface getter and maps to a timestamp column, so unlike the date fields
        // it holds a time as well as a day.
        return createdDate;
    }

    /**
     * Nastavi hodnotu vlastnosti Created date.
     *
     * @param createdDate
     *            hodnota
     */
    public void setCreatedDate(final Calendar createdDate) {
        final Calendar oldValue = this.createdDate;
        this.createdDate = createdDate;
        firePropertyChange(CREATED_DATE, oldValue, createdDate);
    }

    /**
     * Vrati hodnotu vlastnosti Firma.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdFirmy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        // The annotations ask for a lazy proxy loaded by a separate select, so this may return an
        // uninitialized proxy whose data is fetched on first access.
        return firma;
    }

    /**
     * Nastavi hodnotu vlastnosti Firma.
     *
     * @param firma
     *            hodnota
     */
    public void setFirma(final Adresar firma) {
        final Adresar oldValue = this.firma;
        this.firma = firma;
        // Changing the reference changes the IdFirmy foreign key on the next flush; the event
        // passes the old and new Adresar objects.
        firePropertyChange(FIRMA, oldValue, firma);
    }

    /**
     * Vrati hodnotu vlastnosti Mist urc.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdMur")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MistUrc getMistUrc() {
        return mistUrc;
    }

    /**
     * Nastavi hodnotu vlastnosti Mist urc.
     *
     * @param mistUrc
     *            hodnota
     */
    public void setMistUrc(final MistUrc mistUrc) {
        final MistUrc oldValue = this.mistUrc;
        this.mistUrc = mistUrc;
        firePropertyChange(MIST_URC, oldValue, mistUrc);
    }

    /**
     * Vrati hodnotu vlastnosti Stredisko.
     *
     * @return hodnota
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        // Same lazy proxy mapping as the other references, here through the IdStred column, and
        // required by the Strediskable interface.
        return stredisko;
    }

    /**
     * Nastavi hodnotu vlastnosti Stredisko.
     *
     * @param stredisko
     *            hodnota
     */
    @Override
    public void setStredisko(final Stredisko stredisko) {
        final Stredisko oldValue = this.stredisko;
        this.stredisko = stredisko;
        // The setter overrides the interface method as well, so callers typed as Strediskable
        // reach this event-firing version.
        firePropertyChange(STREDISKO, oldValue, stredisko);
    }

    /**
     * Vrati hodnotu vlastnosti Stav zakazky.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdStavZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public StavZakazky getStavZakazky() {
        return stavZakazky;
    }

    /**
     * Nastavi hodnotu vlastnosti Stav zakazky.
     *
     * @param stavZakazky
     *            hodnota
     */
    public void setStavZakazky(final StavZakazky stavZakazky) {
        final StavZakazky oldValue = this.stavZakazky;
        this.stavZakazky = stavZakazky;
        firePropertyChange(STAV_ZAKAZKY, oldValue, stavZakazky);
    }

    /**
     * Vrati hodnotu vlastnosti Typ zakazky.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "Idtypzakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypZakazky getTypZakazky() {
        return typZakazky;
    }

    /**
     * Nastavi hodnotu vlastnosti Typ zakazky.
     *
     * @param typZakazky
     *            hodnota
     */
    public void setTypZakazky(final TypZakazky typZakazky) {
        final TypZakazky oldValue = this.typZakazky;
        this.typZakazky = typZakazky;
        firePropertyChange(TYP_ZAKAZKY, oldValue, typZakazky);
    }

    /**
     * Vrati hodnotu vlastnosti Zodp prac.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpPrac() {
        // Holds the user whose surname getVedouci returns; it maps to IdUzivatel, separate from
        // the IdCreatedBy and IdUpdatedBy users below.
        return zodpPrac;
    }

    /**
     * Nastavi hodnotu vlastnosti Zodp prac.
     *
     * @param zodpPrac
     *            hodnota
     */
    public void setZodpPrac(final Uzivatel zodpPrac) {
        final Uzivatel oldValue = this.zodpPrac;
        this.zodpPrac = zodpPrac;
        firePropertyChange(ZODP_PRAC, oldValue, zodpPrac);
    }

    /**
     * Vrati hodnotu vlastnosti Vyh zakazky.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdVyhZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VyhZakazky getVyhZakazky() {
        return vyhZakazky;
    }

    /**
     * Nastavi hodnotu vlastnosti Vyh zakazky.
     *
     * @param vyhZakazky
     *            hodnota
     */
    public void setVyhZakazky(final VyhZakazky vyhZakazky) {
        final VyhZakazky oldValue = this.vyhZakazky;
        this.vyhZakazky = vyhZakazky;
        firePropertyChange(VYH_ZAKAZKY, oldValue, vyhZakazky);
    }

    /**
     * Vrati hodnotu vlastnosti Kontakt osoba.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdKontaktOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontaktOsoba() {
        return kontaktOsoba;
    }

    /**
     * Nastavi hodnotu vlastnosti Kontakt osoba.
     *
     * @param kontaktOsoba
     *            hodnota
     */
    public void setKontaktOsoba(final Kontakt kontaktOsoba) {
        final Kontakt oldValue = this.kontaktOsoba;
        this.kontaktOsoba = kontaktOsoba;
        firePropertyChange(KONTAKT_OSOBA, oldValue, kontaktOsoba);
    }

    /**
     * Vrati hodnotu vlastnosti Mena.
     *
     * @return hodnota
     */
    @ManyToOne
    @JoinColumn(name = "IdMena")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {
        // Currency reference through IdMena, lazily proxied like the other references.
        return mena;
    }

    /**
     * Nastavi hodnotu vlastnosti Mena.
     *
     * @param mena
     *            hodnota
     */
    public void setMena(final Mena mena) {
        final Mena oldValue = this.mena;
        this.mena = mena;
        firePropertyChange(MENA, oldValue, mena);
    }

    /**
     * Vrati hodnotu vlastnosti Aktualizoval.
     *
     * @return hodnota
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        // Part of the UserModifiable contract together with getCreatedBy; both are lazy proxies to
        // Uzivatel through their own foreign key columns.
        return updatedBy;
    }

    /**
     * Nastavi hodnotu vlastnosti Aktualizoval.
     *
     * @param updatedBy
     *            hodnota
     */
    @Override
    public void setUpdatedBy(final Uzivatel updatedBy) {
        final Uzivatel oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        // Like every reference setter here, this fires an event even when called with the same
        // user.
        firePropertyChange(UPDATED_BY, oldValue, updatedBy);
    }

    /**
     * Vrati hodnotu vlastnosti Vytvoril.
     *
     * @return hodnota
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getCreatedBy() {
        return createdBy;
    }

    /**
     * Nastavi hodnotu vlastnosti Vytvoril.
     *
     * @param createdBy
     *            hodnota
     */
    @Override
    public void setCreatedBy(final Uzivatel createdBy) {
        final Uzivatel oldValue = this.createdBy;
        this.createdBy = createdBy;
        firePropertyChange(CREATED_BY, oldValue, createdBy);
    }

    /**
     * The UctoExtId side owns the relation (mappedBy "zakazka"); CascadeType.ALL carries saves and
     * deletes of this contract to its external ids, and orphanRemoval deletes an id row once it is
     * removed from this set, on the next flush. Rows are ordered by id and limited by the SQL
     * where clause.
     */
    @Override
    @OneToMany(mappedBy = "zakazka", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idZakazka is not null")
    public Set<UctoExtId> getExtIds() {
        // Fires an access event with the current set on every call, before the caller can read or
        // change it.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(final Set<UctoExtId> extIds) {
        // Assigns without an event; on a managed entity Hibernate expects the orphan-removal
        // collection to be changed in place, not replaced with a new set instance.
        this.extIds = extIds;
    }

    /**
     * Vrátí @OneToMany vztah na entitu UcelUcto
     * @return ucely
     */
    @Override
    @OneToMany(mappedBy = "zakazka", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "idzakazky is not null")
    @Filter(name = "byDefiniceUcelu")
    public Set<UcelUcto> getUcely() {
        // Besides the where clause, the byDefiniceUcelu filter applies only when it is enabled in
        // the Hibernate session, so the loaded set can be a subset of the stored purposes;
        // removing an element deletes that UcelUcto row through orphanRemoval.
        firePropertyAccess(UCELY_SET, ucely);
        return ucely;
    }

    /**
     * Setter pro množinu účelů zakázky
     * @param ucely Účely zakázky
     */
    public void setUcely(final Set<UcelUcto> ucely) {
        // Plain assignment with no event, like setExtIds, and subject to the same in-place rule
        // for orphan removal on a managed entity.
        this.ucely = ucely;
    }

    /**
     * Vrati kolekci štítků.
     *
     * @return kolekce
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_UZAKAZKY", joinColumns = { @JoinColumn(name = "IdZakazky") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
    public Set<VybKlic> getVybKlice() {
        // Many-to-many through join table WKLI_UZAKAZKY with no cascade, so adding or removing
        // tags changes only the join rows and the VybKlic entities must already be persisted. This
        // set is also the source that getStitky formats.
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * Nastavi kolekci stitku.
     *
     * @param vybKlice
     *            kolekce
     */
    @Override
    public void setVybKlice(final Set<VybKlic> vybKlice) {
        // Replacing the set neither fires an event nor raises the STITKY flag, so a string already
        // cached by getStitky stays as it was until the flag is raised again through
        // setNeedInitVirtualProperty.
        this.vybKlice = vybKlice;
    }

}
