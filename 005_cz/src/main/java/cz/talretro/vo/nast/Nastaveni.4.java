package cz.talretro.vo.nast;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Settings entity stored in table nNastav. With allocationSize 1, every new row fetches its id
 * from seq_nNastav one at a time, so ids follow the sequence with no gaps from preallocation. The
 * NONSTRICT_READ_WRITE second-level cache does not lock on update. For a short time after a
 * commit, other sessions can still read the old cached settings.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name = "SEQ_NNASTAV", sequenceName = "seq_nNastav", allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable,
        VersionForCachingable, Adresable, Regionable {

    // --- mzdy ---
    private Integer mzdSplatDobirka;
    private Integer mzdSplatPrispevky;
    /**
     * Codes ending in K are stored as varchar(50).
     */
    private String mzdTydenPracDobaK;
    /**
     * A primitive, so a new instance starts at 0.0, the same as the column default.
     */
    private double mzdFondSta;

    // --- kurzy ---
    private String denniKurzK;
    private String rocniKurzK;

    // --- prirazeni typu dokladu ---
    private String jakyTypFavK;
    private String jakyTypPhlK;
    private String jakyTypFapK;
    private String jakyTypZavK;
    private String jakyTypIntK;
    private String jakyTypPppK;
    private String jakyTypNavK;
    private String jakyTypObpK;
    private String jakyTypPpvK;
    private String jakyTypNapK;
    private String jakyTypObvK;
    private String jakyTypSklK;
    private String jakyTypBanK;
    private String jakyTypPokK;
    private String prepocetCenK;

    // --- volby ---
    private boolean manualCisDokl;
    private boolean parovaniOtoceniUhrady;
    private boolean prenFirStred;
    private boolean odpocNeuhrZalFav;
    private boolean odpocNeuhrZalFap;
    private boolean zaokrNulovaSazba;

    // --- ean ---
    private boolean eanRealizaceObj;
    private boolean eanTvorbaFak;
    private boolean eanTvorbaSkl;

    // --- NACE ---
    private String nace;

    // --- ostatni ---
    private boolean osobUpravaDph;
    private String fapDatProDuzpUctoK;

    // --- EET ---
    private Integer eetEvidJednotka;
    /**
     * Kept as a boxed Double so that an unset limit can be stored as null.
     */
    private Double eetLimit;
    private String eetTypK;
    private String eetModK;

    // --- AutoSendMail ---
    private String autoSendMailModK;
    private String autoSendMailBccEmail;

    // --- web ---
    private String zobrazWebModK;

    // --- PDF ---
    private boolean sifrovaniPdf;
    /**
     * This keeps the in-memory copy of VersionForCaching. Its Java default of 0 matches the column
     * default.
     */
    private int versionForCaching;
    /**
     * Loaded from the text column NastaveniFlexiApp; no setter is defined here.
     */
    private String nastaveniFlexiApp;

    /**
     * Null means the value is not set, which is different from 0. Any code that unboxes the result
     * has to handle null first.
     */
    @Column(name = "MzdSplatDobirka", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMzdSplatDobirka() {
        return this.mzdSplatDobirka;
    }

    public void setMzdSplatDobirka(Integer mzdSplatDobirka) {
        // The old value is read before the assignment, so listeners get both values. The event
        // fires after the field is updated, so a listener that calls the getter sees the new
        // value. The event name must match the property name exactly. Renaming the field without
        // renaming this string leaves listeners watching a name that is never fired. Every setter
        // below follows this order.
        Integer oldValue = this.mzdSplatDobirka;
        this.mzdSplatDobirka = mzdSplatDobirka;
        firePropertyChange("mzdSplatDobirka", oldValue, mzdSplatDobirka);
    }

    @Column(name = "MzdSplatPrispevky", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMzdSplatPrispevky() {
        return this.mzdSplatPrispevky;
    }

    public void setMzdSplatPrispevky(Integer mzdSplatPrispevky) {
        Integer oldValue = this.mzdSplatPrispevky;
        this.mzdSplatPrispevky = mzdSplatPrispevky;
        firePropertyChange("mzdSplatPrispevky", oldValue, mzdSplatPrispevky);
    }

    @Column(name = "MzdTydenPracDobaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMzdTydenPracDobaK() {
        return this.mzdTydenPracDobaK;
    }

    public void setMzdTydenPracDobaK(String value) {
        String oldValue = this.mzdTydenPracDobaK;
        this.mzdTydenPracDobaK = value;
        firePropertyChange("mzdTydenPracDobaK", oldValue, value);
    }

    /**
     * The column allows NULL, but the property is a primitive double. Every row must therefore
     * hold a number here, and the default 0.0 covers inserts that leave it out. numeric(6,2) holds
     * at most four digits before the point and two after: 9999.99 fits, 12345.0 does not, and
     * 1.234 is stored as 1.23.
     */
    @Column(name = "MzdFondSta", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getMzdFondSta() {
        return this.mzdFondSta;
    }

    public void setMzdFondSta(double mzdFondSta) {
        double oldValue = this.mzdFondSta;
        this.mzdFondSta = mzdFondSta;
        // The primitive values are boxed for the event, so listeners receive Double objects, never
        // null. The same holds for the boolean and int setters.
        firePropertyChange("mzdFondSta", oldValue, mzdFondSta);
    }

    @Column(name = "DenniKurzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDenniKurzK() {
        return this.denniKurzK;
    }

    public void setDenniKurzK(String value) {
        String oldValue = this.denniKurzK;
        this.denniKurzK = value;
        firePropertyChange("denniKurzK", oldValue, value);
    }

    @Column(name = "RocniKurzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getRocniKurzK() {
        return this.rocniKurzK;
    }

    public void setRocniKurzK(String value) {
        String oldValue = this.rocniKurzK;
        this.rocniKurzK = value;
        firePropertyChange("rocniKurzK", oldValue, value);
    }

    // --- 'jakyTyp' sloupce ---

    @Column(name = "JakyTypFavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypFavK() {
        // Each JakyTyp column holds a code of at most 50 characters, and null means no assignment.
        // The same limit applies to every column below whose name ends in K.
        return this.jakyTypFavK;
    }

    public void setJakyTypFavK(String value) {
        String oldValue = this.jakyTypFavK;
        this.jakyTypFavK = value;
        firePropertyChange("jakyTypFavK", oldValue, value);
    }

    @Column(name = "JakyTypPhlK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPhlK() {
        return this.jakyTypPhlK;
    }

    public void setJakyTypPhlK(String value) {
        String oldValue = this.jakyTypPhlK;
        this.jakyTypPhlK = value;
        firePropertyChange("jakyTypPhlK", oldValue, value);
    }

    @Column(name = "JakyTypFapK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypFapK() {
        return this.jakyTypFapK;
    }

    public void setJakyTypFapK(String value) {
        String oldValue = this.jakyTypFapK;
        this.jakyTypFapK = value;
        firePropertyChange("jakyTypFapK", oldValue, value);
    }

    @Column(name = "JakyTypZavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypZavK() {
        return this.jakyTypZavK;
    }

    public void setJakyTypZavK(String value) {
        String oldValue = this.jakyTypZavK;
        this.jakyTypZavK = value;
        firePropertyChange("jakyTypZavK", oldValue, value);
    }

    @Column(name = "JakyTypIntK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypIntK() {
        return this.jakyTypIntK;
    }

    public void setJakyTypIntK(String value) {
        String oldValue = this.jakyTypIntK;
        this.jakyTypIntK = value;
        firePropertyChange("jakyTypIntK", oldValue, value);
    }

    @Column(name = "JakyTypPppK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPppK() {
        return this.jakyTypPppK;
    }

    public void setJakyTypPppK(String value) {
        String oldValue = this.jakyTypPppK;
        this.jakyTypPppK = value;
        firePropertyChange("jakyTypPppK", oldValue, value);
    }

    @Column(name = "JakyTypNavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypNavK() {
        return this.jakyTypNavK;
    }

    public void setJakyTypNavK(String value) {
        String oldValue = this.jakyTypNavK;
        this.jakyTypNavK = value;
        firePropertyChange("jakyTypNavK", oldValue, value);
    }

    @Column(name = "JakyTypObpK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypObpK() {
        return this.jakyTypObpK;
    }

    public void setJakyTypObpK(String value) {
        String oldValue = this.jakyTypObpK;
        this.jakyTypObpK = value;
        firePropertyChange("jakyTypObpK", oldValue, value);
    }

    @Column(name = "JakyTypPpvK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPpvK() {
        return this.jakyTypPpvK;
    }

    public void setJakyTypPpvK(String value) {
        String oldValue = this.jakyTypPpvK;
        this.jakyTypPpvK = value;
        firePropertyChange("jakyTypPpvK", oldValue, value);
    }

    @Column(name = "JakyTypNapK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypNapK() {
        return this.jakyTypNapK;
    }

    public void setJakyTypNapK(String value) {
        String oldValue = this.jakyTypNapK;
        this.jakyTypNapK = value;
        firePropertyChange("jakyTypNapK", oldValue, value);
    }

    @Column(name = "JakyTypObvK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypObvK() {
        return this.jakyTypObvK;
    }

    public void setJakyTypObvK(String value) {
        String oldValue = this.jakyTypObvK;
        this.jakyTypObvK = value;
        firePropertyChange("jakyTypObvK", oldValue, value);
    }

    @Column(name = "JakyTypSklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypSklK() {
        return this.jakyTypSklK;
    }

    public void setJakyTypSklK(String value) {
        String oldValue = this.jakyTypSklK;
        this.jakyTypSklK = value;
        firePropertyChange("jakyTypSklK", oldValue, value);
    }

    @Column(name = "JakyTypBanK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypBanK() {
        return this.jakyTypBanK;
    }

    public void setJakyTypBanK(String value) {
        String oldValue = this.jakyTypBanK;
        this.jakyTypBanK = value;
        firePropertyChange("jakyTypBanK", oldValue, value);
    }

    @Column(name = "JakyTypPokK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPokK() {
        return this.jakyTypPokK;
    }

    public void setJakyTypPokK(String value) {
        String oldValue = this.jakyTypPokK;
        this.jakyTypPokK = value;
        firePropertyChange("jakyTypPokK", oldValue, value);
    }

    @Column(name = "PrepocetCenK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPrepocetCenK() {
        return this.prepocetCenK;
    }

    public void setPrepocetCenK(String value) {
        String oldValue = this.prepocetCenK;
        this.prepocetCenK = value;
        firePropertyChange("prepocetCenK", oldValue, value);
    }

    // --- booleany ---

    @Column(name = "ManualCisDokl", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isManualCisDokl() {
        return this.manualCisDokl;
    }

    public void setManualCisDokl(boolean manualCisDokl) {
        boolean oldValue = this.manualCisDokl;
        this.manualCisDokl = manualCisDokl;
        firePropertyChange("manualCisDokl", oldValue, manualCisDokl);
    }

    /**
     * The column is not null, and a primitive boolean can never be null, so every insert and
     * update meets the constraint. A new instance stores false unless the setter is called. The
     * other not-null boolean columns work the same way.
     */
    @Column(name = "ParovaniOtoceniUhrady", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isParovaniOtoceniUhrady() {
        return this.parovaniOtoceniUhrady;
    }

    public void setParovaniOtoceniUhrady(boolean value) {
        boolean oldValue = this.parovaniOtoceniUhrady;
        this.parovaniOtoceniUhrady = value;
        firePropertyChange("parovaniOtoceniUhrady", oldValue, value);
    }

    @Column(name = "PrenFirStred", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPrenFirStred() {
        return this.prenFirStred;
    }

    public void setPrenFirStred(boolean value) {
        boolean oldValue = this.prenFirStred;
        this.prenFirStred = value;
        firePropertyChange("prenFirStred", oldValue, value);
    }

    @Column(name = "OdpocNeuhrZalFav", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOdpocNeuhrZalFav() {
        return this.odpocNeuhrZalFav;
    }

    public void setOdpocNeuhrZalFav(boolean odpocNeuhrZalFav) {
        boolean oldValue = this.odpocNeuhrZalFav;
        this.odpocNeuhrZalFav = odpocNeuhrZalFav;
        firePropertyChange("odpocNeuhrZalFav", oldValue, odpocNeuhrZalFav);
    }

    @Column(name = "OdpocNeuhrZalFap", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOdpocNeuhrZalFap() {
        return this.odpocNeuhrZalFap;
    }

    public void setOdpocNeuhrZalFap(boolean value) {
        boolean oldValue = this.odpocNeuhrZalFap;
        this.odpocNeuhrZalFap = value;
        firePropertyChange("odpocNeuhrZalFap", oldValue, value);
    }

    @Column(name = "ZaokrNulovaSazba", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZaokrNulovaSazba() {
        return this.zaokrNulovaSazba;
    }

    public void setZaokrNulovaSazba(boolean value) {
        boolean oldValue = this.zaokrNulovaSazba;
        this.zaokrNulovaSazba = value;
        firePropertyChange("zaokrNulovaSazba", oldValue, value);
    }

    @Column(name = "EanRealizaceObj", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanRealizaceObj() {
        return this.eanRealizaceObj;
    }

    public void setEanRealizaceObj(boolean value) {
        boolean oldValue = this.eanRealizaceObj;
        this.eanRealizaceObj = value;
        firePropertyChange("eanRealizaceObj", oldValue, value);
    }

    @Column(name = "EanTvorbaFak", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanTvorbaFak() {
        return this.eanTvorbaFak;
    }

    public void setEanTvorbaFak(boolean value) {
        boolean oldValue = this.eanTvorbaFak;
        this.eanTvorbaFak = value;
        firePropertyChange("eanTvorbaFak", oldValue, value);
    }

    @Column(name = "EanTvorbaSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanTvorbaSkl() {
        return this.eanTvorbaSkl;
    }

    public void setEanTvorbaSkl(boolean value) {
        boolean oldValue = this.eanTvorbaSkl;
        this.eanTvorbaSkl = value;
        firePropertyChange("eanTvorbaSkl", oldValue, value);
    }

    // --- NACE ---

    @Column(name = "Nace", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNace() {
        return this.nace;
    }

    public void setNace(String value) {
        String oldValue = this.nace;
        this.nace = value;
        firePropertyChange("nace", oldValue, value);
    }

    // --- ostatni ---

    @Column(name = "OsobUpravaDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOsobUpravaDph() {
        return this.osobUpravaDph;
    }

    public void setOsobUpravaDph(boolean osobUpravaDph) {
        boolean oldValue = this.osobUpravaDph;
        this.osobUpravaDph = osobUpravaDph;
        firePropertyChange("osobUpravaDph", oldValue, osobUpravaDph);
    }

    /**
     * This is the only string column here declared not null. The field starts out null, so it must
     * be set before a new instance is flushed, or the insert fails on the constraint.
     */
    @Column(name = "FapDatProDuzpUctoK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getFapDatProDuzpUctoK() {
        return this.fapDatProDuzpUctoK;
    }

    public void setFapDatProDuzpUctoK(String value) {
        String oldValue = this.fapDatProDuzpUctoK;
        this.fapDatProDuzpUctoK = value;
        firePropertyChange("fapDatProDuzpUctoK", oldValue, value);
    }

    // --- EET ---

    @Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getEetEvidJednotka() {
        return this.eetEvidJednotka;
    }

    /**
     * The property is named eetEvidJednotka, but the column is EetProvozovna. Listeners receive
     * the property name, not the column name.
     */
    public void setEetEvidJednotka(Integer value) {
        Integer oldValue = this.eetEvidJednotka;
        this.eetEvidJednotka = value;
        firePropertyChange("eetEvidJednotka", oldValue, value);
    }

    /**
     * A null here means no limit is set, which is different from 0.0. Like MzdFondSta, the column
     * is numeric(6,2), so values are limited to ±9999.99 with two decimals.
     */
    @Column(name = "EetLimit", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
    public Double getEetLimit() {
        return this.eetLimit;
    }

    /**
     * Unlike the primitive setters, both the old value and the new value passed to the event may
     * be null.
     */
    public void setEetLimit(Double value) {
        Double oldValue = this.eetLimit;
        this.eetLimit = value;
        firePropertyChange("eetLimit", oldValue, value);
    }

    @Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getEetTypK() {
        return this.eetTypK;
    }

    public void setEetTypK(String value) {
        String oldValue = this.eetTypK;
        this.eetTypK = value;
        firePropertyChange("eetTypK", oldValue, value);
    }

    @Column(name = "EetModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getEetModK() {
        return this.eetModK;
    }

    public void setEetModK(String value) {
        String oldValue = this.eetModK;
        this.eetModK = value;
        firePropertyChange("eetModK", oldValue, value);
    }

    // --- AutoSendMail ---

    @Column(name = "AutoSendMailModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getAutoSendMailModK() {
        return this.autoSendMailModK;
    }

    public void setAutoSendMailModK(String value) {
        String oldValue = this.autoSendMailModK;
        this.autoSendMailModK = value;
        firePropertyChange("autoSendMailModK", oldValue, value);
    }

    /**
     * This column allows up to 255 characters, more than the 50 used for the code columns.
     */
    @Column(name = "AutoSendMailBccEmail", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getAutoSendMailBccEmail() {
        return this.autoSendMailBccEmail;
    }

    public void setAutoSendMailBccEmail(String value) {
        String oldValue = this.autoSendMailBccEmail;
        this.autoSendMailBccEmail = value;
        firePropertyChange("autoSendMailBccEmail", oldValue, value);
    }

    // --- web ---

    @Column(name = "ZobrazWebModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZobrazWebModK() {
        return this.zobrazWebModK;
    }

    public void setZobrazWebModK(String value) {
        String oldValue = this.zobrazWebModK;
        this.zobrazWebModK = value;
        firePropertyChange("zobrazWebModK", oldValue, value);
    }

    @Column(name = "SifrovaniPdf", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSifrovaniPdf() {
        return this.sifrovaniPdf;
    }

    public void setSifrovaniPdf(boolean value) {
        boolean oldValue = this.sifrovaniPdf;
        this.sifrovaniPdf = value;
        firePropertyChange("sifrovaniPdf", oldValue, value);
    }

    /**
     * Hibernate never writes this column, on insert or on update. Its value comes from the
     * database default of 0 or from changes made inside the database. Calling the setter only
     * changes the in-memory copy and fires the change event; that value is not saved. The cached
     * entity sees a new value only after the row is reloaded.
     */
    @Column(name = "VersionForCaching", nullable = false, unique = false, columnDefinition = "integer not null Default 0", insertable = false, updatable = false)
    public int getVersionForCaching() {
        return this.versionForCaching;
    }

    public void setVersionForCaching(int versionForCaching) {
        // As with every setter, listeners receive the old and new int values boxed. Since the
        // column is not written, the change reaches only listeners and is not saved.
        int oldValue = this.versionForCaching;
        this.versionForCaching = versionForCaching;
        firePropertyChange("versionForCaching", oldValue, versionForCaching);
    }

    /**
     * The column is unbounded text, unlike the varchar(50) code columns. This property has a
     * getter only, so no change event is ever fired for it from this class.
     */
    @Column(name = "NastaveniFlexiApp", nullable = true, unique = false, columnDefinition = "text")
    public String getNastaveniFlexiApp() {
        return this.nastaveniFlexiApp;
    }

}
