/*
 * A JPA entity for table cKusovnik that implements Uzelable<Kusovnik>, so each row is a tree node:
 * otec points to its parent, and hladina, poradi and cesta hold its level, order and path. Each
 * node has two required Cenik links, otecCenik and cenik, and owns a set of UctoExtId rows, which
 * it saves and deletes with itself. toString builds a readable line from the chosen name text, the
 * cenik code, the formatted mnoz, the code of the cenik's unit and the cenik name, joined by " - "
 * with blank parts left out; toDescription returns the same text. Setters fire change events, and
 * getExtIds fires an access event.
 */
package cz.talretro.vo.cen;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.Uzelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Locale;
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
 * Ids come one at a time from seq_cKusovnik because allocationSize is 1.
 */
@Entity
@Table(name = "cKusovnik")
@SequenceGenerator(name = "SEQ_CKUSOVNIK", sequenceName = "seq_cKusovnik", allocationSize = 1)
public class Kusovnik extends WSVersionedValueObject implements NazevAbcable, Uzelable<Kusovnik>, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(Kusovnik.class);

    public static final boolean CACHEABLE = false;

    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String MNOZ = "mnoz";
    public static final String HLADINA = "hladina";
    public static final String PORADI = "poradi";
    public static final String CESTA = "cesta";
    public static final String OTEC_CENIK = "otecCenik";
    public static final String CENIK = "cenik";
    public static final String OTEC = "otec";
    /**
     * This name is used with firePropertyAccess in getExtIds, not with a change event, because
     * setExtIds fires nothing.
     */
    public static final String EXT_IDS_SET = "extIds";

    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    private double mnoz;
    private int hladina;
    private int poradi;
    private String cesta;
    private Cenik otecCenik;
    private Cenik cenik;
    private Kusovnik otec;
    /**
     * A new object starts with an empty LinkedHashSet, so it never returns a null set and keeps
     * insertion order until Hibernate loads the collection through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    /**
     * mnoz, hladina and poradi start at 0, matching their DDL defaults. cesta and both Cenik links
     * stay null even though their columns are required, so they must be set before saving.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        mnoz = 0;
        hladina = 0;
        poradi = 0;
    }

    /**
     * Vrátí popis objektu.
     * @return popis objektu
     */
    @Override
    public String toDescription() {
        return toString();
    }

    /**
     * Popis objektu: název, kód ceníku, množství, měrná jednotka a název ceníku oddělené " - ".
     */
    @Override
    public String toString() {
        // CiselnikFormatUtil chooses one of the four name fields using the default language codes
        // and the JVM default locale, so the same object can print differently in other locales.
        String nazevDesc = CiselnikFormatUtil.chooseText(
                new String[] { nazev, nazevA, nazevB, nazevC }, CiselnikFormatUtil.getDefaultLangCodes(), Locale
                        .getDefault());
        StringBuilder buff = new StringBuilder();
        boolean appendSep = false;
        appendSep = appendValue(buff, nazevDesc, appendSep);
        // The cenik is read once into a local variable so that all three checks below see the same
        // reference. Calling getCenik can start the lazy proxy load, so toString may query the
        // database.
        Cenik appendCenik = getCenik(); 
        if (appendCenik != null) {
            appendSep = appendValue(buff, appendCenik.getKod(), appendSep);
        }
        // mnoz is always passed in, but appendValue still skips it if the formatter returns null
        // or blank text. Example: if the name is "Deska", the cenik is null and the amount formats
        // as "2", the result is "Deska - 2".
        appendSep = appendValue(buff, WSFormatUtil.format(mnoz, 0, 6), appendSep);
        if (appendCenik != null) {
            // A cenik without mj1 gives null here, and appendValue drops null, so no empty segment
            // or doubled separator appears.
            appendSep = appendValue(buff, appendCenik.getMj1() != null ? appendCenik.getMj1().getKod() : null,
                    appendSep);
        }
        if (appendCenik != null) {
            appendSep = appendValue(buff, appendCenik.getNazev(), appendSep);
        }
        return buff.toString();
    }

    /**
     * Pripoji zadanou hodnotu.
     * @param buff Buffer kam se ma hodnota pridat.
     * @param appendix Hodnota kterou chceme pridat.
     * @param appenderSep true jestlize se ma zadana hodnota oddelit separatorem.
     * @return true jestlize ma dalsi zadana hodnota doplnena do existujiciho buferu take oddelena separatorem.
     */
    private boolean appendValue(final StringBuilder buff, final String appendix, final boolean appenderSep) {
        // Whitespace-only text counts as empty. Example: with "A" in the buffer, appenderSep true
        // and appendix "  ", the buffer stays "A" and true is returned. A separator is written
        // only before a new value, so the result never starts or ends with " - ".
        if (appendix == null || appendix.trim().isEmpty()) {
            return appenderSep;
        }
        if (appenderSep) {
            buff.append(" - ");
        }
        buff.append(appendix);
        return true;
    }

    /**
     * This override only carries the id mapping (column IdKusovnik, generator SEQ_CKUSOVNIK) and
     * returns the value the base class stores.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CKUSOVNIK")
    @Column(name = "IdKusovnik")
    public int getId() {
        return super.getId();
    }

    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazev() {
        return nazev;
    }

    @Override
    public void setNazev(String aNazev) {
        String oldValue = nazev;
        nazev = aNazev;
        firePropertyChange(NAZEV, oldValue, aNazev);
    }

    @Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevA() {
        return nazevA;
    }

    @Override
    public void setNazevA(String aNazevA) {
        String oldValue = nazevA;
        nazevA = aNazevA;
        firePropertyChange(NAZEV_A, oldValue, aNazevA);
    }

    @Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevB() {
        return nazevB;
    }

    @Override
    public void setNazevB(String aNazevB) {
        String oldValue = nazevB;
        nazevB = aNazevB;
        firePropertyChange(NAZEV_B, oldValue, aNazevB);
    }

    @Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevC() {
        return nazevC;
    }

    @Override
    public void setNazevC(String aNazevC) {
        String oldValue = nazevC;
        nazevC = aNazevC;
        firePropertyChange(NAZEV_C, oldValue, aNazevC);
    }

    /**
     * The amount is required and has six decimal places, so the stored value is the double rounded
     * to six decimals.
     */
    @Column(name = "Mnoz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMnoz() {
        return mnoz;
    }

    public void setMnoz(double aMnoz) {
        double oldValue = mnoz;
        mnoz = aMnoz;
        firePropertyChange(MNOZ, oldValue, aMnoz);
    }

    @Override
    @Column(name = "Hladina", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getHladina() {
        return hladina;
    }

    @Override
    public void setHladina(int aHladina) {
        int oldValue = hladina;
        hladina = aHladina;
        firePropertyChange(HLADINA, oldValue, aHladina);
    }

    @Override
    @Column(name = "Poradi", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPoradi() {
        return poradi;
    }

    @Override
    public void setPoradi(int aPoradi) {
        int oldValue = poradi;
        poradi = aPoradi;
        firePropertyChange(PORADI, oldValue, aPoradi);
    }

    /**
     * cesta is a required varchar(255), so a path longer than 255 characters fails when the row is
     * flushed.
     */
    @Column(name = "Cesta", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    @Override
    public String getCesta() {
        return cesta;
    }

    @Override
    public void setCesta(String aCesta) {
        String oldValue = cesta;
        cesta = aCesta;
        firePropertyChange(CESTA, oldValue, aCesta);
    }

    /**
     * otecCenik and cenik are two separate required links to Cenik, both lazy proxies loaded by
     * their own selects.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdOtecCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getOtecCenik() {
        return otecCenik;
    }

    public void setOtecCenik(Cenik aOtecCenik) {
        Cenik oldValue = otecCenik;
        otecCenik = aOtecCenik;
        firePropertyChange(OTEC_CENIK, oldValue, aOtecCenik);
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    public void setCenik(Cenik aCenik) {
        Cenik oldValue = cenik;
        cenik = aCenik;
        firePropertyChange(CENIK, oldValue, aCenik);
    }

    /**
     * Unlike the Cenik links, this link has no optional = false, so Idotec may be null; a node
     * whose otec is null has no parent in this mapping.
     */
    @Override
    @ManyToOne()
    @JoinColumn(name = "Idotec")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kusovnik getOtec() {
        return otec;
    }

    @Override
    public void setOtec(Kusovnik aOtec) {
        Kusovnik oldValue = otec;
        otec = aOtec;
        firePropertyChange(OTEC, oldValue, aOtec);
    }

    @Override
    @OneToMany(mappedBy = "kusovnik", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idKusovnik is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * No change event is fired here. With orphanRemoval, Hibernate expects the loaded collection
     * instance to stay attached, so code should change the set returned by getExtIds instead of
     * passing in a new one after loading.
     */
    public void setExtIds(Set<UctoExtId> anExtIds) {
        extIds = anExtIds;
    }
}
