/*
 * Holds one event record as a JPA mapped superclass: its text, flags, timestamps and workflow
 * identifiers, lazy many-to-one links to address book entries, users, documents, contracts and
 * other records, and four lazy collections. Each scalar and link setter saves the old value,
 * assigns the new one, then fires a property change named by the matching constant. Collection
 * getters fire a property access event before they return the set. Some getters read other fields,
 * picking the first non-null source in a fixed order: the person's name, the linked document, and
 * the tags string, which is built from vybKlice once and cached until the virtual-property flag is
 * set again.
 */
package cz.talretro.vo.adr;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.UzivatelModifiable;
import cz.talretro.vo.VirtualFieldHqlExpression;
import cz.talretro.vo.VirtualFieldOrderBy;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * objekt Kalendar definovany v datove vrstve
 * 
 * Objekt je abstraktni.
 * 
 */
@MappedSuperclass
public abstract class AdrUdalostAbstract extends WSVersionedValueObject
        implements Klicable, ExtIdsHaving, UzivatelModifiable {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostAbstract.class);

    /**
     * Each constant equals the bean property name of its field; setters pass it as the event name
     * to firePropertyChange, so a listener that filters by name depends on these exact strings.
     */
    public static final String POPIS = "popis";
    public static final String POZNAM = "poznam";
    public static final String CELODENNI = "celodenni";
    public static final String DOKONCENI = "dokonceni";
    public static final String DRUH_UDAL_K = "druhUdalK";
    public static final String PREDMET = "predmet";
    public static final String PRIORITA_K = "prioritaK";
    public static final String STAV_UDAL_K = "stavUdalK";
    public static final String TERMIN = "termin";
    public static final String UMISTENI = "umisteni";
    public static final String VOLNO = "volno";
    public static final String ZAHAJENI = "zahajeni";
    public static final String POCET_PRILOH = "pocetPriloh";
    public static final String PROCESS_DEFINITION_ID = "processDefinitionId";
    public static final String TASK_DEFINITION_KEY = "taskDefinitionKey";
    public static final String ACT_RU_TASK = "actRuTask";
    // virtualni
    public static final String STITKY = "stitky";
    public static final String CREATED_DATE = "createdDate";
    public static final String FIRMA = "firma";
    public static final String FIRMA_EXTERNI = "firmaExterni";
    public static final String TYP_AKT = "typAkt";
    public static final String ZODP_PRAC = "zodpPrac";
    public static final String UZIVATEL = "uzivatel";
    public static final String ZAKAZKA = "zakazka";
    public static final String DOKL_FAK = "doklFak";
    public static final String DOKL_INT = "doklInt";
    public static final String DOKL_OBCH = "doklObch";
    public static final String DOKL_SKLAD = "doklSklad";
    public static final String CENIK = "cenik";
    public static final String KONTAKT = "kontakt";
    public static final String KONEKTOR = "konektor";
    public static final String REPORT = "report";
    public static final String SMLOUVA = "smlouva";
    public static final String POL_SMLOUVY = "polSmlouvy";
    public static final String UPDATED_BY = "updatedBy";
    // seznamy
    public static final String NAKLADY_SET = "naklady";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String KONTAKTY_SET = "kontakty";
    public static final String OSOBY_SET = "osoby";

    /**
     * Mapping annotations sit on the getters, not on these fields, and setters assign the fields
     * directly after reading the old value for the change event.
     */
    private String popis;
    private String poznam;
    /**
     * celodenni and volno are primitives, so they are never null; initDefaults sets both to true,
     * matching the column default.
     */
    private boolean celodenni;
    private Calendar dokonceni;
    private String druhUdalK;
    private String predmet;
    private String prioritaK;
    private String stavUdalK;
    private Calendar termin;
    private String umisteni;
    private boolean volno;
    private Calendar zahajeni;
    /**
     * pocetPriloh is mapped with insertable and updatable false, so the value set in Java is never
     * written to the database; it only comes back from a load.
     */
    private int pocetPriloh;
    private String processDefinitionId;
    private String taskDefinitionKey;
    private String actRuTask;
    /**
     * stitky has no column; it caches the formatted tags from vybKlice, filled on first read by
     * getStitky.
     */
    private String stitky;
    private java.util.Calendar createdDate;

    private Adresar firma;

    private Adresar firmaExterni;

    private TypAkt typAkt;

    private Uzivatel zodpPrac;

    private Uzivatel uzivatel;

    private Zakazka zakazka;

    private DoklFak doklFak;

    private DoklInt doklInt;

    private DoklObch doklObch;

    private DoklSklad doklSklad;

    private Cenik cenik;

    private Kontakt kontakt;

    private Konektor konektor;

    private Report report;

    private Smlouva smlouva;

    private PolSmlouvy polSmlouvy;

    private Uzivatel updatedBy;

    /**
     * Every set starts as an empty LinkedHashSet, so getPrijmeni and getJmeno can call isEmpty on
     * osoby without a null check, and a fresh instance iterates in insertion order; the setters
     * accept any set, and those getters assume osoby is not null.
     */
    private Set<NaklAkt> naklady = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();
    private Set<Kontakt> kontakty = new LinkedHashSet<>();
    private Set<Uzivatel> osoby = new LinkedHashSet<>();

    /**
     * Used only in the SQL expression on getCreatedBy, which must name the same column as the join
     * column of getUzivatel.
     */
    private static final String UZIVATEL_JOIN_COLUMN_NAME = "idUzivatelVytvoril";

    /**
     * super.initDefaults runs first so the base class sets its own defaults before these fields
     * are set; the values match the column defaults true, true and 0.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        celodenni = true;
        volno = true;
        pocetPriloh = 0;
    }

    /**
     * createdBy has no mapping of its own: the virtual-field annotations send sorting and
     * filtering on it to the uzivatel property in HQL and to its join column in SQL, with {a}
     * standing for the query alias.
     */
    @Transient
    @VirtualFieldOrderBy(UZIVATEL)
    @VirtualFieldHqlExpression("{a}." + UZIVATEL)
    @VirtualFieldSqlExpression("{a}." + UZIVATEL_JOIN_COLUMN_NAME)
    @Override
    public Uzivatel getCreatedBy() {
        // Returns the same object as getUzivatel, so the creator and uzivatel can never differ.
        return this.uzivatel;
    }

    @Override
    public void setCreatedBy(Uzivatel createdBy) {
        // Delegates to setUzivatel, so the change event is fired under UZIVATEL rather than under
        // a createdBy name.
        this.setUzivatel(createdBy);
    }

    /**
     * @return the prijmeni
     */
    @Transient
    public String getPrijmeni() {
        // zodpPrac wins whenever it is set; only then is osoby consulted, and the first element it
        // iterates is used, e.g. zodpPrac null and osoby holding A then B gives A's surname.
        // Reading the field skips firePropertyAccess, and touching the lazy set may load it.
        if (this.zodpPrac != null) {
            return this.zodpPrac.getPrijmeni();
        }
        if (!this.osoby.isEmpty()) {
            return this.osoby.iterator().next().getPrijmeni();
        }
        return null;
    }

    /**
     * @return the jmeno
     */
    @Transient
    public String getJmeno() {
        // Uses the same source order as getPrijmeni, so surname and first name always come from
        // the same user; change both together.
        if (this.zodpPrac != null) {
            return this.zodpPrac.getJmeno();
        }
        if (!this.osoby.isEmpty()) {
            return this.osoby.iterator().next().getJmeno();
        }
        return null;
    }

    /**
     * @return the datZahaj
     */
    @Transient
    public Calendar getDatZahaj() {
        // Read-only alias of zahajeni, marked transient so the column is not mapped twice; changes
        // go through setZahajeni.
        return this.zahajeni;
    }

    /**
     * @return the datKonec
     */
    @Transient
    public Calendar getDatKonec() {
        // Read-only alias of dokonceni, transient for the same reason; there is no matching
        // setter.
        return this.dokonceni;
    }

    @Transient
    public Doklad getDoklad() {
        // Returns the first linked document in the order doklFak, doklInt, doklSklad, doklObch
        // (note that doklSklad comes before doklObch); if several are set, e.g. doklInt and
        // doklObch, only doklInt is returned. It goes through the getters, so lazy proxies are
        // what come back.
        if (this.getDoklFak() != null) {
            return this.getDoklFak();
        }
        if (this.getDoklInt() != null) {
            return this.getDoklInt();
        }
        if (this.getDoklSklad() != null) {
            return this.getDoklSklad();
        }
        if (this.getDoklObch() != null) {
            return this.getDoklObch();
        }
        return null;
    }

    @Override
    public String toString() {
        // With no type and a blank subject there is nothing to show, so the base representation is
        // used.
        if ((this.getTypAkt() == null) && (WSValidationUtil.isBlank(this.getPredmet()))) {
            return super.toString();
        }
        // Builds "type name: subject", e.g. a type named Call with subject Offer gives "Call:
        // Offer"; with only the subject it gives "Offer"; with only the type it gives just the
        // name. Reading the type name may load its lazy proxy.
        StringBuilder sb = new StringBuilder();
        if (this.getTypAkt() != null) {
            sb.append(this.getTypAkt().getNazev());
        }
        if (!WSValidationUtil.isBlank(this.getPredmet())) {
            // The separator is added only when the type name was written first, so a subject alone
            // has no leading colon.
            if (sb.length() > 0) {
                sb.append(": ");
            }
            sb.append(this.getPredmet());
        }
        return sb.toString();
    }

    /**
     * Popis and Poznam are mapped as unbounded text columns, unlike the varchar(255) subject and
     * location.
     */
    @Column(name = "Popis", columnDefinition = "text")
    public String getPopis() {
        return this.popis;
    }

    public void setPopis(String popis) {
        // The old value is read before the assignment so the event carries both the old and the
        // new value; every setter in this class with an event follows the same order.
        String oldValue = this.popis;
        this.popis = popis;
        this.firePropertyChange(POPIS, oldValue, popis);
    }

    @Column(name = "Poznam", columnDefinition = "text")
    public String getPoznam() {
        return this.poznam;
    }

    public void setPoznam(String poznam) {
        String oldValue = this.poznam;
        this.poznam = poznam;
        this.firePropertyChange(POZNAM, oldValue, poznam);
    }

    /**
     * Not nullable in the mapping, with a database default of true, so rows inserted without the
     * column still read as all-day.
     */
    @Column(name = "Celodenni", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isCelodenni() {
        return this.celodenni;
    }

    public void setCelodenni(boolean celodenni) {
        boolean oldValue = this.celodenni;
        this.celodenni = celodenni;
        this.firePropertyChange(CELODENNI, oldValue, celodenni);
    }

    /**
     * Dokonceni, Termin and Zahajeni are timestamp columns held as Calendar values; nothing here
     * checks that start comes before end.
     */
    @Column(name = "Dokonceni", columnDefinition = "timestamp")
    public Calendar getDokonceni() {
        return this.dokonceni;
    }

    public void setDokonceni(Calendar dokonceni) {
        Calendar oldValue = this.dokonceni;
        this.dokonceni = dokonceni;
        this.firePropertyChange(DOKONCENI, oldValue, dokonceni);
    }

    @Column(name = "DruhUdalK", columnDefinition = "varchar (50)")
    public String getDruhUdalK() {
        return this.druhUdalK;
    }

    public void setDruhUdalK(String druhUdalK) {
        String oldValue = this.druhUdalK;
        this.druhUdalK = druhUdalK;
        this.firePropertyChange(DRUH_UDAL_K, oldValue, druhUdalK);
    }

    @Column(name = "Predmet", columnDefinition = "varchar (255)")
    public String getPredmet() {
        return this.predmet;
    }

    public void setPredmet(String predmet) {
        String oldValue = this.predmet;
        this.predmet = predmet;
        this.firePropertyChange(PREDMET, oldValue, predmet);
    }

    @Column(name = "PrioritaK", columnDefinition = "varchar (50)")
    public String getPrioritaK() {
        return this.prioritaK;
    }

    public void setPrioritaK(String prioritaK) {
        String oldValue = this.prioritaK;
        this.prioritaK = prioritaK;
        this.firePropertyChange(PRIORITA_K, oldValue, prioritaK);
    }

    @Column(name = "StavUdalK", columnDefinition = "varchar (50)")
    public String getStavUdalK() {
        return this.stavUdalK;
    }

    public void setStavUdalK(String stavUdalK) {
        String oldValue = this.stavUdalK;
        this.stavUdalK = stavUdalK;
        this.firePropertyChange(STAV_UDAL_K, oldValue, stavUdalK);
    }

    @Column(name = "Termin", columnDefinition = "timestamp")
    public Calendar getTermin() {
        return this.termin;
    }

    public void setTermin(Calendar termin) {
        Calendar oldValue = this.termin;
        this.termin = termin;
        this.firePropertyChange(TERMIN, oldValue, termin);
    }

    @Column(name = "Umisteni", columnDefinition = "varchar (255)")
    public String getUmisteni() {
        return this.umisteni;
    }

    public void setUmisteni(String umisteni) {
        String oldValue = this.umisteni;
        this.umisteni = umisteni;
        this.firePropertyChange(UMISTENI, oldValue, umisteni);
    }

    /**
     * Volno has the same not-null, default-true mapping as Celodenni.
     */
    @Column(name = "Volno", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isVolno() {
        return this.volno;
    }

    public void setVolno(boolean volno) {
        boolean oldValue = this.volno;
        this.volno = volno;
        this.firePropertyChange(VOLNO, oldValue, volno);
    }

    @Column(name = "Zahajeni", columnDefinition = "timestamp")
    public Calendar getZahajeni() {
        return this.zahajeni;
    }

    public void setZahajeni(Calendar zahajeni) {
        Calendar oldValue = this.zahajeni;
        this.zahajeni = zahajeni;
        this.firePropertyChange(ZAHAJENI, oldValue, zahajeni);
    }

    /**
     * Hibernate leaves this column out of inserts and updates, so the stored count is kept outside
     * this class and the default 0 applies to new rows.
     */
    @Column(name = "PocetPriloh", columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return this.pocetPriloh;
    }

    public void setPocetPriloh(int pocetPriloh) {
        // The setter still fires a change event, but the new value lasts only in memory until the
        // entity is reloaded.
        int oldValue = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        this.firePropertyChange(POCET_PRILOH, oldValue, pocetPriloh);
    }

    /**
     * ProcessDefinitionId and ActRuTask are limited to 63 characters, TaskDefinitionKey to 255;
     * longer strings fail at the database, not here.
     */
    @Column(name = "ProcessDefinitionId", columnDefinition = "varchar (63)")
    public String getProcessDefinitionId() {
        return this.processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        String oldValue = this.processDefinitionId;
        this.processDefinitionId = processDefinitionId;
        this.firePropertyChange(PROCESS_DEFINITION_ID, oldValue, processDefinitionId);
    }

    @Column(name = "TaskDefinitionKey", columnDefinition = "varchar (255)")
    public String getTaskDefinitionKey() {
        return this.taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        String oldValue = this.taskDefinitionKey;
        this.taskDefinitionKey = taskDefinitionKey;
        this.firePropertyChange(TASK_DEFINITION_KEY, oldValue, taskDefinitionKey);
    }

    @Column(name = "ActRuTask", columnDefinition = "varchar (63)")
    public String getActRuTask() {
        return this.actRuTask;
    }

    public void setActRuTask(String actRuTask) {
        String oldValue = this.actRuTask;
        this.actRuTask = actRuTask;
        this.firePropertyChange(ACT_RU_TASK, oldValue, actRuTask);
    }

    @Transient
    @Override
    public String getStitky() {
        // Computed only while the flag says it needs initialising: the tags are formatted from
        // getVybKlice, which fires an access event and may load the lazy set, then stored through
        // setStitky, which clears the flag. Later changes to vybKlice are not seen until the flag
        // is set again.
        if (this.isNeedInitVirtualProperty(STITKY)) {
            this.setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
        }
        return this.stitky;
    }

    public void setStitky(String stitky) {
        String oldValue = this.stitky;
        this.stitky = stitky;
        // Clearing the flag here as well means a value set explicitly is kept and not replaced by
        // a recompute on the next read.
        this.setNeedInitVirtualProperty(STITKY, false);
        this.firePropertyChange(STITKY, oldValue, stitky);
    }

    /**
     * CreatedDate is a plain timestamp column; nothing in this class fills it.
     */
    @Column(name = "CreatedDate", columnDefinition = "timestamp")
    @Override
    public java.util.Calendar getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(java.util.Calendar createdDate) {
        java.util.Calendar oldValue = this.createdDate;
        this.createdDate = createdDate;
        this.firePropertyChange(CREATED_DATE, oldValue, createdDate);
    }

    /**
     * @return -- firma
     */
    @ManyToOne()
    @JoinColumn(name = "IdFirmy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        // Many-to-one links use a lazy proxy loaded by a separate select on first access, here
        // through the IdFirmy column; every association getter below is mapped the same way.
        return this.firma;
    }

    /**
     * @param firma
     *            -- firma
     */
    public void setFirma(Adresar firma) {
        // Association setters change only this side of the link and fire the event; nothing is
        // updated on the referenced object.
        Adresar oldValue = this.firma;
        this.firma = firma;
        this.firePropertyChange(FIRMA, oldValue, firma);
    }

    /**
     * @return -- firmaExterni
     */
    @ManyToOne()
    @JoinColumn(name = "IdFirmaExterni")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirmaExterni() {
        // A second, independent link to an address book entry, stored in its own column
        // IdFirmaExterni.
        return this.firmaExterni;
    }

    /**
     * @param firmaExterni
     *            -- firmaExterni
     */
    public void setFirmaExterni(Adresar firmaExterni) {
        Adresar oldValue = this.firmaExterni;
        this.firmaExterni = firmaExterni;
        this.firePropertyChange(FIRMA_EXTERNI, oldValue, firmaExterni);
    }

    /**
     * @return -- typAkt
     */
    @ManyToOne()
    @JoinColumn(name = "IdTypAkt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypAkt getTypAkt() {
        // The linked type supplies the name used at the start of toString.
        return this.typAkt;
    }

    /**
     * @param typAkt
     *            -- typAkt
     */
    public void setTypAkt(TypAkt typAkt) {
        TypAkt oldValue = this.typAkt;
        this.typAkt = typAkt;
        this.firePropertyChange(TYP_AKT, oldValue, typAkt);
    }

    /**
     * @return -- zodpPrac
     */
    @ManyToOne()
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpPrac() {
        // Stored in IdUzivatel; when set, it is the first source for getPrijmeni and getJmeno.
        return this.zodpPrac;
    }

    /**
     * @param zodpPrac
     *            -- zodpPrac
     */
    public void setZodpPrac(Uzivatel zodpPrac) {
        Uzivatel oldValue = this.zodpPrac;
        this.zodpPrac = zodpPrac;
        this.firePropertyChange(ZODP_PRAC, oldValue, zodpPrac);
    }

    /**
     * @return -- uzivatel
     */
    @ManyToOne()
    @JoinColumn(name = "IdUzivatelVytvoril")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        // Stored in IdUzivatelVytvoril and also exposed as the creator through getCreatedBy and
        // setCreatedBy.
        return this.uzivatel;
    }

    /**
     * @param uzivatel
     *            -- uzivatel
     */
    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        this.uzivatel = uzivatel;
        this.firePropertyChange(UZIVATEL, oldValue, uzivatel);
    }

    /**
     * @return -- zakazka
     */
    @ManyToOne()
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        // Link to a record held in IdZakazky.
        return this.zakazka;
    }

    /**
     * @param zakazka
     *            -- zakazka
     */
    public void setZakazka(Zakazka zakazka) {
        Zakazka oldValue = this.zakazka;
        this.zakazka = zakazka;
        this.firePropertyChange(ZAKAZKA, oldValue, zakazka);
    }

    /**
     * @return -- doklFak
     */
    @ManyToOne()
    @JoinColumn(name = "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        // Checked first by getDoklad.
        return this.doklFak;
    }

    /**
     * @param doklFak
     *            -- doklFak
     */
    public void setDoklFak(DoklFak doklFak) {
        DoklFak oldValue = this.doklFak;
        this.doklFak = doklFak;
        this.firePropertyChange(DOKL_FAK, oldValue, doklFak);
    }

    /**
     * @return -- doklInt
     */
    @ManyToOne()
    @JoinColumn(name = "IdDoklInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklInt getDoklInt() {
        // Checked second by getDoklad.
        return this.doklInt;
    }

    /**
     * @param doklInt
     *            -- doklInt
     */
    public void setDoklInt(DoklInt doklInt) {
        DoklInt oldValue = this.doklInt;
        this.doklInt = doklInt;
        this.firePropertyChange(DOKL_INT, oldValue, doklInt);
    }

    /**
     * @return -- doklObch
     */
    @ManyToOne()
    @JoinColumn(name = "IdDoklObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklObch getDoklObch() {
        // Checked last by getDoklad, after doklSklad.
        return this.doklObch;
    }

    /**
     * @param doklObch
     *            -- doklObch
     */
    public void setDoklObch(DoklObch doklObch) {
        DoklObch oldValue = this.doklObch;
        this.doklObch = doklObch;
        this.firePropertyChange(DOKL_OBCH, oldValue, doklObch);
    }

    /**
     * @return -- doklSklad
     */
    @ManyToOne()
    @JoinColumn(name = "IdDoklSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklSklad getDoklSklad() {
        // Checked third by getDoklad, before doklObch.
        return this.doklSklad;
    }

    /**
     * @param doklSklad
     *            -- doklSklad
     */
    public void setDoklSklad(DoklSklad doklSklad) {
        DoklSklad oldValue = this.doklSklad;
        this.doklSklad = doklSklad;
        this.firePropertyChange(DOKL_SKLAD, oldValue, doklSklad);
    }

    /**
     * @return -- cenik
     */
    @ManyToOne()
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        // Link to a price list held in IdCenik.
        return this.cenik;
    }

    /**
     * @param cenik
     *            -- cenik
     */
    public void setCenik(Cenik cenik) {
        Cenik oldValue = this.cenik;
        this.cenik = cenik;
        this.firePropertyChange(CENIK, oldValue, cenik);
    }

    /**
     * @return -- kontakt
     */
    @ManyToOne()
    @JoinColumn(name = "IdKontakt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontakt() {
        // A single contact in IdKontakt, separate from the many-to-many kontakty set; the two are
        // not kept in step.
        return this.kontakt;
    }

    /**
     * @param kontakt
     *            -- kontakt
     */
    public void setKontakt(Kontakt kontakt) {
        Kontakt oldValue = this.kontakt;
        this.kontakt = kontakt;
        this.firePropertyChange(KONTAKT, oldValue, kontakt);
    }

    /**
     * @return -- konektor
     */
    @ManyToOne()
    @JoinColumn(name = "IdKonektor")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Konektor getKonektor() {
        // Link to a connector held in IdKonektor.
        return this.konektor;
    }

    /**
     * @param konektor
     *            -- konektor
     */
    public void setKonektor(Konektor konektor) {
        Konektor oldValue = this.konektor;
        this.konektor = konektor;
        this.firePropertyChange(KONEKTOR, oldValue, konektor);
    }

    /**
     * @return -- report
     */
    @ManyToOne()
    @JoinColumn(name = "IdReport")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Report getReport() {
        // Link to a report held in IdReport.
        return this.report;
    }

    /**
     * @param report
     *            -- report
     */
    public void setReport(Report report) {
        Report oldValue = this.report;
        this.report = report;
        this.firePropertyChange(REPORT, oldValue, report);
    }

    /**
     * @return -- smlouva
     */
    @ManyToOne()
    @JoinColumn(name = "IdSmlouvy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Smlouva getSmlouva() {
        // Contract link in IdSmlouvy; the contract line below has its own column and is not
        // checked against it.
        return this.smlouva;
    }

    /**
     * @param smlouva
     *            -- smlouva
     */
    public void setSmlouva(Smlouva smlouva) {
        Smlouva oldValue = this.smlouva;
        this.smlouva = smlouva;
        this.firePropertyChange(SMLOUVA, oldValue, smlouva);
    }

    /**
     * @return -- polSmlouvy
     */
    @ManyToOne()
    @JoinColumn(name = "IdPolSml")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolSmlouvy getPolSmlouvy() {
        // Contract line link in IdPolSml.
        return this.polSmlouvy;
    }

    /**
     * @param polSmlouvy
     *            -- polSmlouvy
     */
    public void setPolSmlouvy(PolSmlouvy polSmlouvy) {
        PolSmlouvy oldValue = this.polSmlouvy;
        this.polSmlouvy = polSmlouvy;
        this.firePropertyChange(POL_SMLOUVY, oldValue, polSmlouvy);
    }

    /**
     * @return -- updatedBy
     */
    @ManyToOne()
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @Override
    public Uzivatel getUpdatedBy() {
        // Stored in IdUpdatedBy; the getter overrides one declared by an implemented interface, so
        // other code can set the last editor without knowing this class.
        return this.updatedBy;
    }

    /**
     * @param updatedBy
     *            -- updatedBy
     */
    @Override
    public void setUpdatedBy(Uzivatel updatedBy) {
        Uzivatel oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        this.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
    }

    /**
     * @return set objektu NaklAkt daneho {@link AdrUdalost} -- naklady
     */
    @OneToMany(mappedBy = "adrUdalost", orphanRemoval = true)
    @Cascade(org.hibernate.annotations.CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    public Set<NaklAkt> getNaklady() {
        // The foreign key lives on NaklAkt (mappedBy adrUdalost), so the caller must set that side
        // for a row to be linked; cascade ALL with orphan removal means a cost removed from this
        // set is deleted when the session flushes.
        this.firePropertyAccess(NAKLADY_SET, this.naklady);
        return this.naklady;
    }

    /**
     * @param naklady
     *            -- naklady
     */
    public void setNaklady(Set<NaklAkt> naklady) {
        // Hibernate tracks orphan removal on the collection instance it loaded, so on a managed
        // entity this set is changed in place rather than swapped for a new instance; this setter
        // fires no event.
        this.naklady = naklady;
    }

    /**
     * @return set {@link VybKlic} -- vybKlice
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_AUDALOST", joinColumns = @JoinColumn(name = "IdUdalost"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        // Join table WKLI_AUDALOST with no cascade, so each VybKlic must already be persistent;
        // removing one deletes only the join row. This set is the source of getStitky.
        this.firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
        return this.vybKlice;
    }

    /**
     * @param vybKlice
     *            -- vybKlice
     */
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        // Replaces the set without firing an event and without marking stitky for recomputation.
        this.vybKlice = vybKlice;
    }

    /**
     * @return the {@link #kontakty}
     */
    @ManyToMany(targetEntity = Kontakt.class)
    @Cascade({ org.hibernate.annotations.CascadeType.DETACH, org.hibernate.annotations.CascadeType.MERGE,
            org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "AKON_AUDALOST", joinColumns = @JoinColumn(name = "IdUdalost"), inverseJoinColumns = @JoinColumn(name = "IdKontakt"))
    public Set<Kontakt> getKontakty() {
        // Join table AKON_AUDALOST; new or detached contacts are saved or merged with the event,
        // but a contact removed from the set loses only its join row and is not deleted.
        this.firePropertyAccess(KONTAKTY_SET, this.kontakty);
        return this.kontakty;
    }

    /**
     * @param kontakty
     *            the {@link #kontakty} to set
     */
    public void setKontakty(Set<Kontakt> kontakty) {
        // Replaces the set without firing an event.
        this.kontakty = kontakty;
    }

    /**
     * @param osoby
     *            the {@link #osoby} to set
     */
    public void setOsoby(Set<Uzivatel> osoby) {
        // Replaces the set without firing an event; passing null would break getPrijmeni and
        // getJmeno, which read this field directly.
        this.osoby = osoby;
    }

    /**
     * @return the {@link #osoby}
     */
    @ManyToMany(targetEntity = Uzivatel.class)
    @Cascade({ org.hibernate.annotations.CascadeType.DETACH, org.hibernate.annotations.CascadeType.MERGE,
            org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.SAVE_UPDATE })
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WUZIV_AUDALOST", joinColumns = @JoinColumn(name = "IdUdalost"), inverseJoinColumns = @JoinColumn(name = "IdUzivatel"))
    public Set<Uzivatel> getOsoby() {
        // Join table WUZIV_AUDALOST with the same cascades as kontakty; the iteration order of
        // this set decides which user getPrijmeni and getJmeno fall back to when zodpPrac is null.
        this.firePropertyAccess(OSOBY_SET, this.osoby);
        return this.osoby;
    }

}
