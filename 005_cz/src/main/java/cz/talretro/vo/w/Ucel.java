package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.util.Calendar;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.ParamDef;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
@FilterDef(name = "byDefiniceUcelu", defaultCondition = "IdDefiniceUcelu = :definiceUceluId", parameters = @ParamDef(name = "definiceUceluId", type = Integer.class))
public abstract class Ucel extends WSValueObject {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(Ucel.class);

    // Constants -------------------------------------------------------------

    /** Vlastnost <em>Plati od</em> */
    public static final String PLATI_OD = "platiOd";
    /** Vlastnost <em>Plati do</em> */
    public static final String PLATI_DO = "platiDo";
    /** Vlastnost <em>Pozastaveno</em> */
    public static final String POZASTAVENO = "pozastaveno";
    /** Vlastnost <em>Vyřešeno</em> */
    public static final String VYRESENO = "vyreseno";
    /** Vlastnost <em>Definice účelu</em> */
    public static final String DEFINICE_UCELU = "definiceUcelu";
    /** Vlastnost <em>Daňový doklad</em> */
    public static final String DOKL_FAK = "doklFak";
    /** Vlastnost <em>Adresář</em> */
    public static final String ADRESAR = "adresar";
    /** Vlastnost <em>Objednávka/nabídka</em> */
    public static final String DOKL_OBCH = "doklObch";
    /** Vlastnost <em>Pohyb na skladě</em> */
    public static final String DOKL_SKLAD = "doklSklad";
    /** Vlastnost <em>Interní doklad</em> */
    public static final String DOKL_INT = "doklInt";
    /** Vlastnost <em>Kontakt</em> */
    public static final String KONTAKT = "kontakt";
    /** Vlastnost <em>Místo určení</em> */
    public static final String MIST_URC = "mistUrc";
    /** Vlastnost <em>Dodat na adresář</em> */
    public static final String DODAT_NA = "dodatNa";
    /** Vlastnost <em>Smlouva</em> */
    public static final String SMLOUVA = "smlouva";
    /** Vlastnost <em>Zakázka</em> */
    public static final String ZAKAZKA = "zakazka";
    /** Vlastnost <em>Zodpovědná osoba</em> */
    public static final String ZODP_OSOBA = "zodpOsoba";
    /** Vlastnost <em>Účel záznam</em> */
    public static final String UCEL_LOG = "ucelLog";

    // Attributes ------------------------------------------------------------

    /** Platní od */
    private Calendar platiOd;
    /** Platní do */
    private Calendar platiDo;
    /** Pozastaveno */
    private boolean pozastaveno;
    /** Vyřešeno */
    private boolean vyreseno;
    /** Definice účelu */
    private DefiniceUcelu definiceUcelu;
    /** Daňový doklad */
    private DoklFak doklFak;
    /** Adresář */
    private Adresar adresar;
    /** Objednávka/nabídka */
    private DoklObch doklObch;
    /** Pohyb na skladě */
    private DoklSklad doklSklad;
    /** Interní doklad */
    private DoklInt doklInt;
    /** Kontakt */
    private Kontakt kontakt;
    /** Místo určení */
    private MistUrc mistUrc;
    /** Dodat na adresář */
    private Adresar dodatNa;
    /** Smlouva */
    private Smlouva smlouva;
    /** Zakázka */
    private Zakazka zakazka;
    /** Zodpovědná osoba */
    private Uzivatel zodpOsoba;
    /** Účel záznam */
    private UcelLog ucelLog;

    // Public required methods -----------------------------------------------

    @Override
    protected void initDefaults() {
        // The base defaults run first, so the flags set here override any value the base gives
        // them.
        super.initDefaults();
        // Matches the column default "false", so a new object agrees with a row inserted without
        // this value.
        pozastaveno = false;
        vyreseno = false;
    }

    // Getters/Setters -------------------------------------------------------

    /**
     * Platní od
     *
     * @return the platiOd
     */
    @Column(name = "PlatiOd"  , nullable = true, unique = false, columnDefinition= "date")
    public Calendar getPlatiOd() {
        // The column is of type "date", so only the day part of the Calendar is stored and the
        // time is lost after a reload.
        return this.platiOd;
    }

    /**
     * Nastaví hodnotu <em>Platní od</em>
     *
     * @param platiOd
     *            the platiOd to set
     */
    public void setPlatiOd(final Calendar platiOd) {
        // Save
        final Calendar newValue = platiOd;
        // The previous value has to be read before the assignment, otherwise listeners would get
        // the new value as both old and new.
        final Calendar oldValue = this.platiOd;
        // Only the reference is stored. Changing the passed Calendar later changes this entity
        // without firing an event.
        this.platiOd = newValue;
        // The event name must equal the property name derived from the getter, because listeners
        // tell properties apart by these constants.
        firePropertyChange(PLATI_OD, oldValue, newValue);
    }

    /**
     * Platní do
     *
     * @return the platiDo
     */
    @Column(name = "PlatiDo"  , nullable = true, unique = false, columnDefinition= "date")
    public Calendar getPlatiDo() {
        // Also stored as "date" only. Nothing here checks that platiDo is not before platiOd, and
        // either value may be null.
        return this.platiDo;
    }

    /**
     * Nastaví hodnotu <em>Platní do</em>
     *
     * @param platiDo
     *            the platiDo to set
     */
    public void setPlatiDo(final Calendar platiDo) {
        // Save
        final Calendar newValue = platiDo;
        // Read before overwriting, for the same reason as in setPlatiOd.
        final Calendar oldValue = this.platiDo;
        this.platiDo = newValue;
        firePropertyChange(PLATI_DO, oldValue, newValue);
    }

    /**
     * Pozastaveno
     *
     * @return the pozastaveno
     */
    @Column(name = "Pozastaveno"  , nullable = true, unique = false, columnDefinition= "boolean Default false")
    public boolean isPozastaveno() {
        // The primitive cannot hold null, so an unset flag reads as false.
        return this.pozastaveno;
    }

    /**
     * Nastaví hodnotu <em>Pozastaveno</em>
     *
     * @param pozastaveno
     *            the pozastaveno to set
     */
    public void setPozastaveno(final boolean pozastaveno) {
        // Save
        final boolean newValue = pozastaveno;
        // Read before overwriting so the change event carries the prior flag.
        final boolean oldValue = this.pozastaveno;
        this.pozastaveno = newValue;
        firePropertyChange(POZASTAVENO, oldValue, newValue);
    }

    /**
     * Vyřešeno
     *
     * @return the vyreseno
     */
    @Column(name = "Vyreseno"  , nullable = true, unique = false, columnDefinition= "boolean Default false")
    public boolean isVyreseno() {
        // Same primitive mapping and "false" column default as pozastaveno.
        return this.vyreseno;
    }

    /**
     * Nastaví hodnotu <em>Vyřešeno</em>
     *
     * @param vyreseno
     *            the vyreseno to set
     */
    public void setVyreseno(final boolean vyreseno) {
        // Save
        final boolean newValue = vyreseno;
        // Captured before the assignment so listeners see the transition.
        final boolean oldValue = this.vyreseno;
        this.vyreseno = newValue;
        firePropertyChange(VYRESENO, oldValue, newValue);
    }

    /**
     * Definice účelu
     *
     */
    @ManyToOne(optional = false)
    @JoinColumn(name= "IdDefiniceUcelu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DefiniceUcelu getDefiniceUcelu() {
        // This is the only required reference here, enforced by optional = false. Its join column
        // IdDefiniceUcelu is the same column the "byDefiniceUcelu" filter tests. It is loaded
        // lazily as a proxy by a separate select, so reading its fields needs an open session.
        return this.definiceUcelu;
    }

    /**
     * Nastaví hodnotu <em>Definice účelu</em>
     *
     * @param definiceUcelu
     *            the definiceUcelu to set
     */
    public void setDefiniceUcelu(final DefiniceUcelu definiceUcelu) {
        // Save
        final DefiniceUcelu newValue = definiceUcelu;
        // Old value taken first; note that null is accepted here even though persistence will
        // require a value.
        final DefiniceUcelu oldValue = this.definiceUcelu;
        this.definiceUcelu = newValue;
        firePropertyChange(DEFINICE_UCELU, oldValue, newValue);
    }

    /**
     * Daňový doklad
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        // Optional and lazy. Like every lazy reference below, it may be an uninitialized proxy
        // until it is accessed inside a session.
        return this.doklFak;
    }

    /**
     * Nastaví hodnotu <em>Daňový doklad</em>
     *
     * @param doklFak
     *            the doklFak to set
     */
    public void setDoklFak(final DoklFak doklFak) {
        // Save
        final DoklFak newValue = doklFak;
        final DoklFak oldValue = this.doklFak;
        this.doklFak = newValue;
        firePropertyChange(DOKL_FAK, oldValue, newValue);
    }

    /**
     * Adresář
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdAdresar")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getAdresar() {
        // This is stored in IdAdresar. The delivery address "dodatNa" uses the same type but a
        // separate column, so the two can differ.
        return this.adresar;
    }

    /**
     * Nastaví hodnotu <em>Adresář</em>
     *
     * @param adresar
     *            the adresar to set
     */
    public void setAdresar(final Adresar adresar) {
        // Save
        final Adresar newValue = adresar;
        final Adresar oldValue = this.adresar;
        this.adresar = newValue;
        firePropertyChange(ADRESAR, oldValue, newValue);
    }

    /**
     * Objednávka/nabídka
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdDoklObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklObch getDoklObch() {
        // Optional and lazily loaded by its own select.
        return this.doklObch;
    }

    /**
     * Nastaví hodnotu <em>Objednávka/nabídka</em>
     *
     * @param doklObch
     *            the doklObch to set
     */
    public void setDoklObch(final DoklObch doklObch) {
        // Save
        final DoklObch newValue = doklObch;
        final DoklObch oldValue = this.doklObch;
        this.doklObch = newValue;
        firePropertyChange(DOKL_OBCH, oldValue, newValue);
    }

    /**
     * Pohyb na skladě
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdDoklSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklSklad getDoklSklad() {
        // Optional and lazily loaded by its own select.
        return this.doklSklad;
    }

    /**
     * Nastaví hodnotu <em>Pohyb na skladě</em>
     *
     * @param doklSklad
     *            the doklSklad to set
     */
    public void setDoklSklad(final DoklSklad doklSklad) {
        // Save
        final DoklSklad newValue = doklSklad;
        final DoklSklad oldValue = this.doklSklad;
        this.doklSklad = newValue;
        firePropertyChange(DOKL_SKLAD, oldValue, newValue);
    }

    /**
     * Interní doklad
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdDoklInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklInt getDoklInt() {
        // Optional and lazily loaded by its own select.
        return this.doklInt;
    }

    /**
     * Nastaví hodnotu <em>Interní doklad</em>
     *
     * @param doklInt
     *            the doklInt to set
     */
    public void setDoklInt(final DoklInt doklInt) {
        // Save
        final DoklInt newValue = doklInt;
        final DoklInt oldValue = this.doklInt;
        this.doklInt = newValue;
        firePropertyChange(DOKL_INT, oldValue, newValue);
    }

    /**
     * Kontakt
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdKontakt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontakt() {
        // Optional and lazily loaded. Nothing here checks that it belongs to the chosen adresar.
        return this.kontakt;
    }

    /**
     * Nastaví hodnotu <em>Kontakt</em>
     *
     * @param kontakt
     *            the kontakt to set
     */
    public void setKontakt(final Kontakt kontakt) {
        // Save
        final Kontakt newValue = kontakt;
        final Kontakt oldValue = this.kontakt;
        this.kontakt = newValue;
        firePropertyChange(KONTAKT, oldValue, newValue);
    }

    /**
     * Místo určení
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdMur")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MistUrc getMistUrc() {
        // The join column is IdMur, which does not follow the naming of the property.
        return this.mistUrc;
    }

    /**
     * Nastaví hodnotu <em>Místo určení</em>
     *
     * @param mistUrc
     *            the mistUrc to set
     */
    public void setMistUrc(final MistUrc mistUrc) {
        // Save
        final MistUrc newValue = mistUrc;
        final MistUrc oldValue = this.mistUrc;
        this.mistUrc = newValue;
        firePropertyChange(MIST_URC, oldValue, newValue);
    }

    /**
     * Dodat na adresář
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdDodatNa")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getDodatNa() {
        // This is a second Adresar reference held in IdDodatNa, independent of getAdresar.
        return this.dodatNa;
    }

    /**
     * Nastaví hodnotu <em>Dodat na adresář</em>
     *
     * @param dodatNa
     *            the dodatNa to set
     */
    public void setDodatNa(final Adresar dodatNa) {
        // Save
        final Adresar newValue = dodatNa;
        final Adresar oldValue = this.dodatNa;
        this.dodatNa = newValue;
        firePropertyChange(DODAT_NA, oldValue, newValue);
    }

    /**
     * Smlouva
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdSmlouvy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Smlouva getSmlouva() {
        // The join column is IdSmlouvy.
        return this.smlouva;
    }

    /**
     * Nastaví hodnotu <em>Smlouva</em>
     *
     * @param smlouva
     *            the smlouva to set
     */
    public void setSmlouva(final Smlouva smlouva) {
        // Save
        final Smlouva newValue = smlouva;
        final Smlouva oldValue = this.smlouva;
        this.smlouva = newValue;
        firePropertyChange(SMLOUVA, oldValue, newValue);
    }

    /**
     * Zakázka
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        // The join column is IdZakazky.
        return this.zakazka;
    }

    /**
     * Nastaví hodnotu <em>Zakázka</em>
     *
     * @param zakazka
     *            the zakazka to set
     */
    public void setZakazka(final Zakazka zakazka) {
        // Save
        final Zakazka newValue = zakazka;
        final Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

    /**
     * Zodpovědná osoba
     *
     */
    @ManyToOne()
    @JoinColumn(name= "IdZodpOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpOsoba() {
        // Optional and lazily loaded, kept in IdZodpOsoba.
        return this.zodpOsoba;
    }

    /**
     * Nastaví hodnotu <em>Zodpovědná osoba</em>
     *
     * @param zodpOsoba
     *            the zodpOsoba to set
     */
    public void setZodpOsoba(final Uzivatel zodpOsoba) {
        // Save
        final Uzivatel newValue = zodpOsoba;
        final Uzivatel oldValue = this.zodpOsoba;
        this.zodpOsoba = newValue;
        firePropertyChange(ZODP_OSOBA, oldValue, newValue);
    }

    /**
     * Účel záznam
     *
     */
    @ManyToOne()
    @Cascade(value = CascadeType.ALL)
    @JoinColumn(name= "IdUcelLog")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public UcelLog getUcelLog() {
        // Cascade ALL passes save, update, merge and delete from this record on to the log. Saving
        // a purpose therefore saves a new log, and deleting it deletes the log record, even if
        // another row still refers to it.
        return this.ucelLog;
    }

    /**
     * Nastaví hodnotu <em>Účel záznam</em>
     *
     * @param ucelLog
     *            the ucelLog to set
     */
    public void setUcelLog(final UcelLog ucelLog) {
        // Save
        final UcelLog newValue = ucelLog;
        // Replacing the log only redirects IdUcelLog; the previous log record is not deleted here.
        final UcelLog oldValue = this.ucelLog;
        this.ucelLog = newValue;
        firePropertyChange(UCEL_LOG, oldValue, newValue);
    }
    
}
