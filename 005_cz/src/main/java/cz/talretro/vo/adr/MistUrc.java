package cz.talretro.vo.adr;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.KonAdresa;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSUcelable;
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
 * Místo určení. Odpovídá adrese ve vztahu k adresáři.
 */
@Entity
@Table(name = "aMistUrc")
@SequenceGenerator(name = "SEQ_AMISTURC", sequenceName = "seq_aMistUrc", allocationSize = 1)
public class MistUrc extends KonAdresa implements Klicable, WSEanable, ExtIdsHaving, WSUcelable, UserModifiable {
    private static final Logger LOG = LoggerFactory.getLogger(MistUrc.class);
    public static final boolean CACHEABLE = false;
    /**
     * These names are passed to firePropertyChange and firePropertyAccess, so each must equal the
     * bean property name of its getter, for example "nazev2" for getNazev2.
     */
    public static final String EAN_KOD = "eanKod";
    public static final String NAZEV = "nazev";
    public static final String POPIS = "popis";
    public static final String POZNAM = "poznam";
    public static final String NAZEV_2 = "nazev2";
    public static final String STITKY = "stitky";
    public static final String PRIMARNI = "primarni";
    public static final String MISTO_PLNENI = "mistoPlneni";
    public static final String CREATED_DATE = "createdDate";
    public static final String FIRMA = "firma";
    public static final String KONTAKT_OSOBA = "kontaktOsoba";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";
    public static final String EXT_IDS_SET = "extIds";
    public static final String UCELY_SET = "ucely";
    
    public static final String VYB_KLICE_SET = "vybKlice";

    // attributes
    private String _eanKod;
    private String _nazev;
    private String _popis;
    private String _poznam;
    private String _nazev2;
    private String _stitky;
    private boolean _primarni;
    private boolean _mistoPlneni;
    private Calendar _createdDate;

    // associations
    private Adresar _firma;
    private Kontakt _kontaktOsoba;
    private Uzivatel _updatedBy;
    private Uzivatel _createdBy;
    private Set<UctoExtId> _extIds = new LinkedHashSet<UctoExtId>();
    private Set<UcelUcto> _ucely = new LinkedHashSet<UcelUcto>();
    private Set<VybKlic> _vybKlice = new LinkedHashSet<VybKlic>();

    /**
     * Run the parent defaults first, then reset both flags to false so a new object agrees with
     * the column defaults before it is first saved.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        _primarni = false;
        _mistoPlneni = false;
    }

    @Override
    public String toString() {
        // Puts the name in front of the address text from the parent. With name "Sklad" and parent
        // text "Praha" the result is "Sklad, Praha". With an empty parent text it is just "Sklad".
        // With a null or empty name the parent text is returned unchanged, and that may be null.
        String s = super.toString();
        if (getNazev() != null && !getNazev().isEmpty()) {
            if (s != null && !s.isEmpty()) {
                s = getNazev() + ", " + s;
            } else {
                s = getNazev();
            }
        }
        return s;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AMISTURC")
    @Column(name = "IdMur")
    public int getId() {
        // Overridden only to attach the id mapping. With allocationSize 1, every insert takes
        // exactly one value from seq_aMistUrc.
        return super.getId();
    }

    /**
     * Získá EAN místa určení.
     * 
     * @return EAN místa určení.
     */
    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return _eanKod;
    }

    /**
     * Nastaví kód EAN.
     * 
     * @param eanKod
     *            EAN kód.
     */
    public void setEanKod(String eanKod) {
        // The old value is read before assignment so listeners receive both the previous and the
        // new value.
        String old = _eanKod;
        _eanKod = eanKod;
        firePropertyChange(EAN_KOD, old, _eanKod);
    }

    /**
     * Získá název.
     * 
     * @return Název.
     */
    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev() {
        return _nazev;
    }

    /**
     * Nastaví název.
     * 
     * @param nazev
     *            Název.
     */
    public void setNazev(String nazev) {
        String old = _nazev;
        _nazev = nazev;
        firePropertyChange(NAZEV, old, _nazev);
    }

    /**
     * Získá popis.
     * 
     * @return Popis.
     */
    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return _popis;
    }

    /**
     * Nastaví popis.
     * 
     * @param popis
     *            Popis.
     */
    public void setPopis(String popis) {
        String old = _popis;
        _popis = popis;
        firePropertyChange(POPIS, old, _popis);
    }

    /**
     * Získá poznámku.
     * 
     * @return Poznámka.
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return _poznam;
    }

    /**
     * Nastaví poznámku.
     * 
     * @param poznam
     *            Poznámka.
     */
    public void setPoznam(String poznam) {
        String old = _poznam;
        _poznam = poznam;
        firePropertyChange(POZNAM, old, _poznam);
    }

    /**
     * Získá název 2.
     * 
     * @return Název 2.
     */
    @Column(name = "Nazev2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev2() {
        return _nazev2;
    }

    /**
     * Nastaví název 2.
     * 
     * @param nazev2
     *            Název 2.
     */
    public void setNazev2(String nazev2) {
        String old = _nazev2;
        _nazev2 = nazev2;
        firePropertyChange(NAZEV_2, old, _nazev2);
    }
    
    /**
     * Metoda pro získaní řetězce se štítky.
     * 
     * @return Řetězec obsahující formátované štítky.
     */
    @Transient
    @Override
    public String getStitky() {
        // Not persisted. The text is built from the label set only while the virtual property is
        // flagged for initialisation. After that the cached value is returned, even if the labels
        // have changed since, until the flag is set again.
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return _stitky;
    }

    /**
     * Metoda pro nastavení řetězce se štítky.
     * 
     * @param stitky
     *            Složený řetězec údajů o navázaných položkách číselníku
     *            Kód/value 1, kód/value 2, ... 
     */
    public void setStitky(String stitky) {
        String old = _stitky;
        _stitky = stitky;
        // The flag is cleared before the event fires. A listener that calls getStitky then gets
        // the new value and does not rebuild it from the labels.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, old, _stitky);
    }    

    /**
     * Získá, zda se jedné o vybrané místo určení.
     * 
     * @return Primární příznak.
     */
    @Column(name = "Primarni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPrimarni() {
        // Non-null column with a database default of false, so rows inserted outside this class
        // also get a definite value.
        return _primarni;
    }

    /**
     * Nastaví, zda se jedné o vybrané místo určení.
     * 
     * @param primarni
     *            Primární příznak.
     */
    public void setPrimarni(boolean primarni) {
        boolean old = _primarni;
        _primarni = primarni;
        firePropertyChange(PRIMARNI, old, _primarni);
    }

    /**
     * Je místem plnění.
     * 
     * @return Je místem plnění.
     */
    @Column(name = "MistoPlneni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isMistoPlneni() {
        return _mistoPlneni;
    }

    /**
     * Je místem plnění.
     * 
     * @param mistoPlneni
     *            Je místem plnění.
     */
    public void setMistoPlneni(boolean mistoPlneni) {
        boolean old = _mistoPlneni;
        _mistoPlneni = mistoPlneni;
        firePropertyChange(MISTO_PLNENI, old, _mistoPlneni);
    }

    /**
     * Zjistí datum vytvoření.
     * 
     * @return Datum vytvoření.
     */
    @Override
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        return _createdDate;
    }

    /**
     * Nastaví datum vytvoření.
     * 
     * @param createdDate
     *            Datum vytvoření.
     */
    public void setCreatedDate(Calendar createdDate) {
        Calendar old = _createdDate;
        _createdDate = createdDate;
        firePropertyChange(CREATED_DATE, old, _createdDate);
    }

    /**
     * Získá firmu vlastníka.
     * 
     * @return Firma vlastníka.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdFirmy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        // optional = false, so a firm must be assigned before flush. It is loaded lazily through a
        // proxy, which means reading it on a detached object may need an open session.
        return _firma;
    }

    /**
     * Nastaví firmu vlastníka.
     * 
     * @param firma
     *            Firma vlastníka.
     */
    public void setFirma(final Adresar firma) {
        final Adresar old = _firma;
        _firma = firma;
        firePropertyChange(FIRMA, old, _firma);
    }

    /**
     * Získá (fyzickou) kontaktní osobu.
     * 
     * @return (Fyzická) kontaktní osoba.
     */
    @ManyToOne
    @JoinColumn(name = "IdKontaktOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontaktOsoba() {
        // Optional link, so null is allowed here, unlike the firm.
        return _kontaktOsoba;
    }

    /**
     * Nastaví (fyzickou) kontaktní osobu.
     * 
     * @param kontaktOsoba
     *            (Fyzická) kontaktní osoba.
     */
    public void setKontaktOsoba(final Kontakt kontaktOsoba) {
        final Kontakt old = _kontaktOsoba;
        _kontaktOsoba = kontaktOsoba;
        firePropertyChange(KONTAKT_OSOBA, old, _kontaktOsoba);
    }

    /**
     * Vrátí uživatele, který místo určení naposledy modifikoval.
     * 
     * @return Uživatel, který místo určení modifikoval.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        // Audit user. It may be null, because the join column is optional.
        return _updatedBy;
    }

    /**
     * Nastaví uživatele, který místo určení naposledy modifikoval.
     * 
     * @param updatedBy
     *            Uživatel, který místo určení modifikoval.
     */
    @Override
    public void setUpdatedBy(final Uzivatel updatedBy) {
        final Uzivatel old = _updatedBy;
        _updatedBy = updatedBy;
        firePropertyChange(UPDATED_BY, old, _updatedBy);
    }

    /**
     * Vrátí uživatele, který místo určení vytvořil.
     * 
     * @return Uživatel, který místo určení vytvořil.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getCreatedBy() {
        return _createdBy;
    }

    /**
     * Nastaví uživatele, který místo určení vytvořil.
     * 
     * @param createdBy
     *            Uživatel, který místo určení vytvořil.
     */
    @Override
    public void setCreatedBy(final Uzivatel createdBy) {
        final Uzivatel old = _createdBy;
        _createdBy = createdBy;
        firePropertyChange(CREATED_BY, old, _createdBy);
    }

    /**
     * Vrátí tabulku ID v externích systémech.
     * 
     * @return Tabulka ID v externích systémech.
     */
    @Override
    @OneToMany(mappedBy = "mistUrc", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idmisturc is not null")
    public Set<UctoExtId> getExtIds() {
        // The access is reported before the set is returned, so observers see each read even when
        // nothing changes. Only rows with idmisturc filled are mapped, and they are ordered by id.
        // With orphanRemoval, removing an element from this set deletes its row on flush.
        firePropertyAccess(EXT_IDS_SET, _extIds);
        return _extIds;
    }

    /**
     * Nastaví tabulku ID v externích systémech.
     * 
     * @param extIds
     *            Tabulka ID v externích systémech.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        // Replaces the collection reference directly and fires no change event, unlike the scalar
        // setters.
        this._extIds = extIds;
    }

    /**
     * Vrátí asociovaná účelová pojmenování pro místo určení.
     * 
     * @return Asociovaná účelová pojmenování pro místo určení.
     */
    @Override
    @OneToMany(mappedBy = "mistUrc", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "idmur is not null")
    @Filter(name = "byDefiniceUcelu")
    public Set<UcelUcto> getUcely() {
        // Rows are limited to those with idmur set. The byDefiniceUcelu filter narrows them
        // further only in sessions where that filter is enabled.
        firePropertyAccess(UCELY_SET, _ucely);
        return _ucely;
    }

    /**
     * Nastaví asociovaná účelová pojmenování pro místo určení.
     * 
     * @param ucely
     *            Asociovaná účelová pojmenování pro místo určení.
     */
    public void setUcely(Set<UcelUcto> ucely) {
        _ucely = ucely;
    }
    
    /**
     * Vrátí štítky místa určení.
     * 
     * @return Štítky místa určení.
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_AMISTURC", joinColumns = { @JoinColumn(name = "IdMur") }, 
               inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })    
    public Set<VybKlic> getVybKlice() {
        // This is a plain many-to-many through WKLI_AMISTURC with no cascade. The labels must
        // already exist, and removing one from the set deletes only the join row. getStitky
        // derives its text from this set.
        firePropertyAccess(VYB_KLICE_SET, _vybKlice);
        return _vybKlice;
    } 
   
    /**
    * Nastaví štítky místa určení.
    *
    * @param vybKlice
    *            Štítky místa určení.
    */
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        _vybKlice = vybKlice;
    }
}
