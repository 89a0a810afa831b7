/*
 * Persists an automatic print setting for one TypDokl in table dAutoTisk, with ids drawn from
 * sequence seq_dAutoTisk. Each setter stores the new value and then fires a property change
 * carrying the old and new values. The report string is packed with colons, and getReportName and
 * getSumKod cut out its second and third segments. A value starting with "db:" is instead returned
 * whole as the name and gives no sum code.
 */
package cz.talretro.vo.dok;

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
import jakarta.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Auto report
 */
@Entity
@Table(name = "dAutoTisk")
@SequenceGenerator(name = "SEQ_DAUTOTISK", sequenceName = "seq_dAutoTisk", allocationSize = 1)
public class AutoTisk extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(AutoTisk.class);

    // Cache settings
    public static final boolean CACHEABLE = false;

    /**
     * Property names that the setters below pass to firePropertyChange.
     */
    public static final String POCET = "pocet";
    public static final String TYP_TISK_DOKL_K = "typTiskDoklK";
    public static final String REPORT = "report";
    public static final String SUMOVANY = "sumovany";
    public static final String ROZSIRENY = "rozsireny";

    public static final String TYP_DOKL = "typDokl";

    private int pocet;
    private String typTiskDoklK;
    private String report;
    private boolean sumovany;
    private boolean rozsireny;

    private TypDokl typDokl;

    /**
     * Constructor
     */
    public AutoTisk() {
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // These match the column defaults 0, true and false, so a new object agrees with a row
        // inserted without these values.
        pocet = 0;
        sumovany = true;
        rozsireny = false;
    }

    /**
     * Doplni nazev reportu - linearni kompatibilita
     *
     * @return nazev reportu
     */
    @Transient
    public String getReportName() {
        String report = getReport();
        // A null report gives an empty name instead of throwing.
        if (report == null) {
            return "";
        } else if (report.startsWith("db:")) {
            return report;
        } else {
            // Example: "x:rep:S" gives "rep", while "rep" alone has one segment and gives ""; the
            // first segment is never returned.
            String[] ar = report.split(":");
            if (ar.length >= 2) {
                return ar[1];
            } else {
                return "";
            }
        }
    }

    /**
     * Uloha pro nastaveni suma filtru (pro xml) i pro jasper
     *
     * @return Hodnota sumarniho filtru
     */
    @Transient
    public String getSumKod() {
        String report = getReport();
        if (report == null) {
            return "";
        } else if (report.startsWith("db:")) {
            return "";
        } else {
            // Example: "x:rep:S" gives "S", while "x:rep" and "x:rep:" give "", because split
            // drops trailing empty strings and leaves only two segments.
            String[] ar = report.split(":");
            if (ar.length >= 3) {
                return ar[2];
            } else {
                return "";
            }
        }
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DAUTOTISK")
    @Column(name = "IdAutoTisk")
    public int getId() {
        return super.getId();
    }

    /**
     * Column mappings sit on the getters, so JPA reads and writes these fields through the
     * accessors.
     */
    @Column(name = "Pocet", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPocet() {
        return pocet;
    }

    public void setPocet(int pocet) {
        // The old value is captured before the assignment so listeners receive both; every setter
        // here repeats this pattern.
        int oldValue = this.pocet;
        this.pocet = pocet;
        firePropertyChange(POCET, oldValue, pocet);
    }

    @Column(name = "TypTiskDoklK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypTiskDoklK() {
        return typTiskDoklK;
    }

    public void setTypTiskDoklK(String typTiskDoklK) {
        String oldValue = this.typTiskDoklK;
        this.typTiskDoklK = typTiskDoklK;
        firePropertyChange(TYP_TISK_DOKL_K, oldValue, typTiskDoklK);
    }

    @Column(name = "Report", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        String oldValue = this.report;
        this.report = report;
        firePropertyChange(REPORT, oldValue, report);
    }

    @Column(name = "Sumovany", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isSumovany() {
        return sumovany;
    }

    public void setSumovany(boolean sumovany) {
        boolean oldValue = this.sumovany;
        this.sumovany = sumovany;
        firePropertyChange(SUMOVANY, oldValue, sumovany);
    }

    @Column(name = "Rozsireny", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isRozsireny() {
        return rozsireny;
    }

    public void setRozsireny(boolean rozsireny) {
        boolean oldValue = this.rozsireny;
        this.rozsireny = rozsireny;
        firePropertyChange(ROZSIRENY, oldValue, rozsireny);
    }

    /**
     * optional = false makes a TypDokl required, and the PROXY and SELECT settings load it with a
     * separate query on first use rather than through a join.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypDokl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTypDokl() {
        return typDokl;
    }

    public void setTypDokl(TypDokl typDokl) {
        TypDokl oldValue = this.typDokl;
        this.typDokl = typDokl;
        firePropertyChange(TYP_DOKL, oldValue, typDokl);
    }


}
