/*
 * A JPA entity for table pNepritomnost that records one absence: its validity range, hours, a
 * decision number, several CSSZ codes and texts, an attachment count, and mandatory links to an
 * OsobaHlav, a CisMzdSloz and a PracPomHlav. Mapping annotations on the getters make the provider
 * go through the accessors. Scalar setters record the old value, assign, and then call
 * firePropertyChange. The three collections (extIds, vybKlice, osobyBlizkeHlav) load lazily, their
 * getters call firePropertyAccess before returning the live set, and their setters swap the set
 * without any event. The transient stitky text is built from vybKlice on first read and cached,
 * while toString and the email getters derive display text from cisMzdSloz, the dates and osoba.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.mailer.Mailer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.OsobyBlizkeHaving;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSCisloRozhodnutiable;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.MzdyExtId;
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
import java.util.List;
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
 * With allocationSize = 1, each new row takes exactly one value from seq_pNepritomnost, so ids
 * follow the sequence one to one.
 */
@Entity
@Table(name = "pNepritomnost")
@SequenceGenerator(name = "SEQ_PNEPRITOMNOST", sequenceName = "seq_pNepritomnost", allocationSize = 1)
public class Nepritomnost extends WSVersionedValueObject implements Klicable, Osobable, PracPomable, ExtIdsHaving, WSCisloRozhodnutiable,
        OsobyBlizkeHaving, WSEmailable {

    private static final Logger LOG = LoggerFactory.getLogger(Nepritomnost.class);

    public static final boolean CACHEABLE = false;
    /**
     * These property names are used by the setters for change events. STITKY also keys the
     * lazy-initialisation flag of the transient stitky property.
     */
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
    public static final String TRVANI = "trvani";
    public static final String HODIN_1_DEN = "hodin1Den";
    public static final String HODIN_X_DEN = "hodinXDen";
    public static final String POZNAM = "poznam";
    public static final String CISLO_ROZHODNUTI = "cisloRozhodnuti";
    public static final String CSSZ_DUVOD_OSETROVNE_K = "csszDuvodOsetrovneK";
    public static final String CSSZ_NAZEV_SKOLY = "csszNazevSkoly";
    public static final String CSSZ_IC_SKOLY = "csszIcSkoly";
    public static final String CSSZ_DUVOD_OTCOVSKE_K = "csszDuvodOtcovskeK";
    public static final String CSSZ_DUVOD_PREVZETI_PPM_K = "csszDuvodPrevzetiPpmK";
    public static final String POCET_PRILOH = "pocetPriloh";
    public static final String STITKY = "stitky";
    public static final String OSOBA = "osoba";
    public static final String CIS_MZD_SLOZ = "cisMzdSloz";
    public static final String PRAC_POM = "pracPom";
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String OSOBY_BLIZKE_HLAV_SET = "osobyBlizkeHlav";

    /**
     * The Calendar setters store the given reference unchanged, so mutating that instance later
     * also changes this entity's state.
     */
    private Calendar platiOd;
    private Calendar platiDo;
    private Calendar trvani;
    private Double hodin1Den;
    private Double hodinXDen;
    private String poznam;
    private String cisloRozhodnuti;
    private String csszDuvodOsetrovneK;
    private String csszNazevSkoly;
    private String csszIcSkoly;
    private String csszDuvodOtcovskeK;
    private String csszDuvodPrevzetiPpmK;
    /**
     * pocetPriloh is a primitive int, so it can never be null, and initDefaults sets it to 0.
     */
    private int pocetPriloh;
    private String stitky;
    private OsobaHlav osoba;
    private CisMzdSloz cisMzdSloz;
    private PracPomHlav pracPom;
    /**
     * The sets start as empty LinkedHashSets, so a new unsaved entity never returns null and keeps
     * insertion order. A loaded entity receives the provider's own collection through the setter.
     */
    private Set<MzdyExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();
    private Set<OsobaBlizkaHlav> osobyBlizkeHlav = new LinkedHashSet<>();

    /**
     * Inicializace výchozích hodnot entity.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Zero matches the "integer Default 0" column definition of PocetPriloh.
        this.pocetPriloh = 0;
    }

    /**
     * Získá textový popis nepřítomnosti: kód mzdové složky, případně doplněný o období platnosti.
     *
     * @return Text
     */
    @Override
    public String toString() {
        // The text starts with the code of cisMzdSloz taken through WSUtils.getKodOrDefault, with
        // "" passed as the fallback.
        String t = WSUtils.getKodOrDefault(cisMzdSloz, "");
        // The period is appended only when at least one bound exists, and a missing bound is shown
        // as the Neomezeno label. For example, with platiOd set and platiDo null, the result is
        // the code followed by ": (" + short date of platiOd + " - Neomezeno)".
        if (platiOd != null || platiDo != null) {
            // The label is looked up only when a range will be printed. "Neomezeno" is the
            // fallback passed to WSConfig.getLabelTitle.
            String neomezeno = WSConfig.getLabelTitle("mzdyPlatiOdDoNeomezeno", "Neomezeno");
            String datOd = platiOd != null ? WSFormatUtil.formatToShortDate(platiOd) : neomezeno;
            String datDo = platiDo != null ? WSFormatUtil.formatToShortDate(platiDo) : neomezeno;
            t += ": (" + datOd + " - " + datDo + ")";
        }
        return t;
    }

    @Transient
    public String getEmail() {
        // The email is taken from the linked osoba, and null is returned when no osoba is set.
        if (getOsoba() != null) {
            return getOsoba().getEmail();
        }
        return null;
    }

    @Transient
    public String getEmailForSending() {
        OsobaHlav osobaHlav = getOsoba();
        if (osobaHlav != null) {
            // A formatted address is produced only when the email is not blank. It is trimmed and
            // paired with "jmeno prijmeni" through Mailer.formatEmailAdress; otherwise the result
            // is null.
            if (!WSValidationUtil.isBlank(getEmail())) {
                String fullName = osobaHlav.getJmeno() + " " + osobaHlav.getPrijmeni();
                return Mailer.formatEmailAdress(fullName, getEmail().trim());
            }
        }
        return null;
    }

    @Override
    @Transient
    public String getText4Email() {
        // This override only adds @Transient, so the provider does not treat the interface getter
        // as a column. The value still comes from the WSEmailable default.
        return WSEmailable.super.getText4Email();
    }

    @Override
    @Transient
    public List<String> getEmails() {
        // Same as above: @Transient keeps the getter out of the mapping, and the list comes from
        // the WSEmailable default implementation.
        return WSEmailable.super.getEmails();
    }

    /**
     * Primární klíč(ID)
     *
     * @return primární klíč
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PNEPRITOMNOST")
    @Column(name = "IdNepritomnost")
    public int getId() {
        return super.getId();
    }

    /**
     * Plati od
     *
     * @return plati od Relative PlatiOd
     */
    @Column(name = "PlatiOd", columnDefinition = "date", nullable = true)
    public Calendar getPlatiOd() {
        return platiOd;
    }

    /**
     * Nastaví Plati od
     *
     * @param platiOd Relative PlatiOd
     */
    public void setPlatiOd(Calendar platiOd) {
        Calendar oldVal = this.platiOd;
        this.platiOd = platiOd;
        this.firePropertyChange(PLATI_OD, oldVal, platiOd);
    }

    /**
     * Plati do
     *
     * @return plati do Relative PlatiDo
     */
    @Column(name = "PlatiDo", columnDefinition = "date", nullable = true)
    public Calendar getPlatiDo() {
        return platiDo;
    }

    /**
     * Nastaví Plati do
     *
     * @param platiDo Relative PlatiDo
     */
    public void setPlatiDo(Calendar platiDo) {
        Calendar oldVal = this.platiDo;
        this.platiDo = platiDo;
        this.firePropertyChange(PLATI_DO, oldVal, platiDo);
    }

    /**
     * Trvani
     *
     * @return trvani Relative Trvani
     */
    @Column(name = "Trvani", columnDefinition = "date", nullable = true)
    public Calendar getTrvani() {
        return trvani;
    }

    /**
     * Nastaví trvani
     *
     * @param trvani Relative Trvani
     */
    public void setTrvani(Calendar trvani) {
        Calendar oldVal = this.trvani;
        this.trvani = trvani;
        this.firePropertyChange(TRVANI, oldVal, trvani);
    }

    /**
     * Hodin1Den
     *
     * @return hodin 1 den Relative Hodin1Den
     */
    @Column(name = "Hodin1Den", columnDefinition = "numeric (6,2)", nullable = true)
    public Double getHodin1Den() {
        // numeric (6,2) allows at most four digits before the decimal point and two after it, for
        // example 9999.99. The Double is rounded to that scale when stored.
        return hodin1Den;
    }

    /**
     * Nastaví hodin 1 den
     *
     * @param hodin1Den Relative hodin 1 den
     */
    public void setHodin1Den(Double hodin1Den) {
        Double oldVal = this.hodin1Den;
        this.hodin1Den = hodin1Den;
        this.firePropertyChange(HODIN_1_DEN, oldVal, hodin1Den);
    }

    /**
     * HodinXDen
     *
     * @return hodin X den Relative HodinXDen
     */
    @Column(name = "HodinXDen", columnDefinition = "numeric (6,2)", nullable = true)
    public Double getHodinXDen() {
        return hodinXDen;
    }

    /**
     * Nastaví hodin X den Relative hodin X den
     *
     * @param hodinXDen Relative hodin X den
     */
    public void setHodinXDen(Double hodinXDen) {
        Double oldVal = this.hodinXDen;
        this.hodinXDen = hodinXDen;
        this.firePropertyChange(HODIN_X_DEN, oldVal, hodinXDen);
    }

    /**
     * Poznámka
     *
     * @return poznam Relative Poznam
     */
    @Column(name = "Poznam", columnDefinition = "text", nullable = true)
    public String getPoznam() {
        return poznam;
    }

    /**
     * Nastaví poznámku
     *
     * @param poznam Relative Poznam
     */
    public void setPoznam(String poznam) {
        String oldVal = this.poznam;
        this.poznam = poznam;
        this.firePropertyChange(POZNAM, oldVal, poznam);
    }

    /**
     * Číslo rozhodnutí
     *
     * @return cislo Relative CisloRozhodnuti
     */
    @Override
    @Column(name = "CisloRozhodnuti", columnDefinition = "varchar (20)", nullable = true)
    public String getCisloRozhodnuti() {
        // The column holds at most 20 characters. The getter and setter implement
        // WSCisloRozhodnutiable.
        return cisloRozhodnuti;
    }

    /**
     * Nastavení č.j. rozhodnutí
     *
     * @param cisloRozhodnuti CisloRozhodnuti
     */
    @Override
    public void setCisloRozhodnuti(String cisloRozhodnuti) {
        String oldVal = this.cisloRozhodnuti;
        this.cisloRozhodnuti = cisloRozhodnuti;
        this.firePropertyChange(CISLO_ROZHODNUTI, oldVal, cisloRozhodnuti);
    }

    /**
     * Kód důvodu potřeby ošetřování CSSZ
     *
     * @return kód Relative CsszDuvodOsetrovneK
     */
    @Column(name = "CsszDuvodOsetrovneK", columnDefinition = "varchar (50)", nullable = true)
    public String getCsszDuvodOsetrovneK() {
        return csszDuvodOsetrovneK;
    }

    /**
     * Nastavení kódu důvodu potřeby ošetřování CSSZ
     *
     * @param csszDuvodOsetrovneK Relative CsszDuvodOsetrovneK
     */
    public void setCsszDuvodOsetrovneK(String csszDuvodOsetrovneK) {
        String oldVal = this.csszDuvodOsetrovneK;
        this.csszDuvodOsetrovneK = csszDuvodOsetrovneK;
        this.firePropertyChange(CSSZ_DUVOD_OSETROVNE_K, oldVal, csszDuvodOsetrovneK);
    }

    /**
     * Název školy, kterou navštěvuje nemocné dítě (CSSZ)
     *
     * @return název školy Relative CsszNazevSkoly
     */
    @Column(name = "CsszNazevSkoly", columnDefinition = "varchar (255)", nullable = true)
    public String getCsszNazevSkoly() {
        return csszNazevSkoly;
    }

    /**
     * Nastavení názvu školy, kterou navštěvuje nemocné dítě (CSSZ)
     *
     * @param csszNazevSkoly Relative CsszNazevSkoly
     */
    public void setCsszNazevSkoly(String csszNazevSkoly) {
        String oldVal = this.csszNazevSkoly;
        this.csszNazevSkoly = csszNazevSkoly;
        this.firePropertyChange(CSSZ_NAZEV_SKOLY, oldVal, csszNazevSkoly);
    }

    /**
     * IČ školy, kterou navštěvuje nemocné dítě(CSSZ)
     *
     * @return ič školy Relative CsszIcSkoly
     */
    @Column(name = "CsszIcSkoly", columnDefinition = "varchar (50)", nullable = true)
    public String getCsszIcSkoly() {
        return csszIcSkoly;
    }

    /**
     * Nastavení IČ školy, kterou navštěvuje nemocné dítě(CSSZ)
     *
     * @param csszIcSkoly IČ školy, kterou navštěvuje nemocné dítě(CSSZ)
     */
    public void setCsszIcSkoly(String csszIcSkoly) {
        String oldVal = this.csszIcSkoly;
        this.csszIcSkoly = csszIcSkoly;
        this.firePropertyChange(CSSZ_IC_SKOLY, oldVal, csszIcSkoly);
    }

    /**
     * Důvod otcovské (CSSZ)(kód)
     *
     * @return důvod (kód) Relative CsszDuvodOtcovskeK
     */
    @Column(name = "CsszDuvodOtcovskeK", columnDefinition = "varchar (50)", nullable = true)
    public String getCsszDuvodOtcovskeK() {
        return csszDuvodOtcovskeK;
    }

    /**
     * Nastavení důvodu otcovské (CSSZ)(kód)
     *
     * @param csszDuvodOtcovskeK Relative CsszDuvodOtcovskeK
     */
    public void setCsszDuvodOtcovskeK(String csszDuvodOtcovskeK) {
        String oldVal = this.csszDuvodOtcovskeK;
        this.csszDuvodOtcovskeK = csszDuvodOtcovskeK;
        this.firePropertyChange(CSSZ_DUVOD_OTCOVSKE_K, oldVal, csszDuvodOtcovskeK);
    }

    /**
     * Důvod převzetí PPM (kód)
     *
     * @return důvod převzetí (kód) Relative CsszDuvodPrevzetiPpmK
     */
    @Column(name = "CsszDuvodPrevzetiPpmK", columnDefinition = "varchar (50)", nullable = true)
    public String getCsszDuvodPrevzetiPpmK() {
        return csszDuvodPrevzetiPpmK;
    }

    /**
     * Nastavení důvodu převzetí PPM (kód)
     *
     * @param csszDuvodPrevzetiPpmK Relative CsszDuvodPrevzetiPpmK
     */
    public void setCsszDuvodPrevzetiPpmK(String csszDuvodPrevzetiPpmK) {
        String oldVal = this.csszDuvodPrevzetiPpmK;
        this.csszDuvodPrevzetiPpmK = csszDuvodPrevzetiPpmK;
        this.firePropertyChange(CSSZ_DUVOD_PREVZETI_PPM_K, oldVal, csszDuvodPrevzetiPpmK);
    }

    /**
     * Počet příloh
     *
     * @return 0 Relative PocetPriloh
     */
    @Column(name = "PocetPriloh", columnDefinition = "integer Default 0", nullable = true)
    public int getPocetPriloh() {
        // The column allows NULL, but the getter returns an int.
        return pocetPriloh;
    }

    /**
     * @param pocetPriloh Relative PocetPriloh
     */
    public void setPocetPriloh(int pocetPriloh) {
        int oldVal = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        this.firePropertyChange(POCET_PRILOH, oldVal, pocetPriloh);
    }

    /**
     * Štítky, při prvním přístupu sestavené z výběrových klíčů
     */
    @Transient
    public String getStitky() {
        // When isNeedInitVirtualProperty reports STITKY as pending, the text is formatted from
        // getVybKlice, which may trigger the lazy load of the keys. The result is then stored
        // through setStitky.
        if (isNeedInitVirtualProperty(STITKY)) {
            // The build goes through setStitky so that the pending flag is cleared. Later reads
            // then return the cached text even if vybKlice changes, unless the flag is set again.
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    /**
     * Nastaví Štítky
     *
     * @param stitky Relative Stitky
     */
    public void setStitky(String stitky) {
        String oldVal = this.stitky;
        this.stitky = stitky;
        // The flag is cleared before the event fires, so a listener that calls getStitky gets the
        // new value instead of triggering another rebuild that would overwrite it.
        setNeedInitVirtualProperty(STITKY, false);
        this.firePropertyChange(STITKY, oldVal, stitky);
    }

    /**
     * Osoba, relace vazba
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getOsoba() {
        // This link is mandatory (optional = false, column IdOsoba) and loaded lazily through a
        // proxy. getEmail and getEmailForSending read through it.
        return osoba;
    }

    /**
     * @param osoba Relative Osoba
     */
    @Override
    public void setOsoba(OsobaHlav osoba) {
        OsobaHlav oldVal = this.osoba;
        this.osoba = osoba;
        this.firePropertyChange(OSOBA, oldVal, osoba);
    }

    /**
     * Číselník mzdové slozky, relace vazba
     *
     * @return typ nepřítomnosti
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCisMzdSloz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CisMzdSloz getCisMzdSloz() {
        // The mandatory link to the payroll component. toString takes its code from here.
        return cisMzdSloz;
    }

    /**
     * @param cisMzdSloz Relative Číselník mzdových slozek
     */
    public void setCisMzdSloz(CisMzdSloz cisMzdSloz) {
        CisMzdSloz oldVal = this.cisMzdSloz;
        this.cisMzdSloz = cisMzdSloz;
        this.firePropertyChange(CIS_MZD_SLOZ, oldVal, cisMzdSloz);
    }

    /**
     * PracPom, relace vazba
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdPracPom")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PracPomHlav getPracPom() {
        // The mandatory employment link (IdPracPom). The setter overrides the PracPomable
        // contract.
        return pracPom;
    }

    /**
     * @param pracPom Relative PracPom
     */
    @Override
    public void setPracPom(PracPomHlav pracPom) {
        PracPomHlav oldVal = this.pracPom;
        this.pracPom = pracPom;
        this.firePropertyChange(PRAC_POM, oldVal, pracPom);
    }

    /**
     * Kolekce uchovávající id externích systémů
     *
     * @return ext ids
     */
    @OneToMany(mappedBy = "nepritomnost", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idNepritomnost is not null")
    public Set<MzdyExtId> getExtIds() {
        // The access is reported before the live set is returned. Callers get the managed set
        // itself, not a copy, so they should edit its contents in place.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return this.extIds;
    }

    /**
     * Nastaví kolekci ext ids
     *
     * @param extIds ext ids
     */
    public void setExtIds(Set<MzdyExtId> extIds) {
        // Under property access the provider fills the set through this setter. With
        // orphanRemoval, application code should change the returned set rather than install a new
        // one.
        this.extIds = extIds;
    }

    /**
     * výběrové klíče , relace
     *
     * @return vyb klice
     */
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_PNEPRITOMNOST",
               joinColumns = @JoinColumn(name = "IdNepritomnost"),
               inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return this.vybKlice;
    }

    /**
     * Nastaví výběrové klíče
     *
     * @param vybKlice výběrové klíče
     */
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

    /**
     * Osoby blízké, relace
     */
    @Override
    @ManyToMany(targetEntity = OsobaBlizkaHlav.class)
    @Cascade({
            // Persist, merge and save cascade to the linked people, but removal does not. Deleting
            // an absence drops its pditehlav_pnepritomnost rows but keeps the OsobaBlizkaHlav
            // entities.
            CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE
    })
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "pditehlav_pnepritomnost", joinColumns = @JoinColumn(name = "IdNepritomnost"),
               inverseJoinColumns = @JoinColumn(name = "IdDiteHlav"))
    public Set<OsobaBlizkaHlav> getOsobyBlizkeHlav() {
        // Links are stored as IdNepritomnost to IdDiteHlav pairs. As with the other sets, access
        // is reported and the live managed set is returned.
        firePropertyAccess(OSOBY_BLIZKE_HLAV_SET, osobyBlizkeHlav);
        return this.osobyBlizkeHlav;
    }

    /**
     * Nastaví osoby blízké
     *
     * @param osobyBlizkeHlav osoby blizke hlav
     */
    public void setOsobyBlizkeHlav(Set<OsobaBlizkaHlav> osobyBlizkeHlav) {
        // The set is replaced without a change event.
        this.osobyBlizkeHlav = osobyBlizkeHlav;
    }
}
