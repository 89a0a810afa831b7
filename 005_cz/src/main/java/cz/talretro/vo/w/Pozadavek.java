/*
 * Maps Pozadavek to table wPozadavek and implements WSKodable through getKod. It holds string
 * fields, three Calendar values stored as SQL dates, a pocetPriloh counter that only the database
 * writes, and three many-to-one links: a required uzivatel, an optional resitel of the same
 * Uzivatel type, and an optional adresar. Ids come from seq_wPozadavek one at a time, and each
 * setter passes the old and new values to firePropertyChange under its constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wPozadavek")
@SequenceGenerator(name = "SEQ_WPOZADAVEK", sequenceName = "seq_wPozadavek", allocationSize = 1)
public class Pozadavek extends WSValueObject implements WSKodable{

    private static final Logger LOG = LoggerFactory.getLogger(Pozadavek.class);

    public static final boolean CACHEABLE = false;

    public static final String KOD = "kod";

    public static final String POZNAM = "poznam";

    public static final String STAV_K = "stavK";

    public static final String TYP_K = "typK";

    public static final String VYRESENI = "vyreseni";

    public static final String TERMIN = "termin";

    public static final String ZAHAJENI = "zahajeni";

    public static final String OKOLNOSTI = "okolnosti";

    public static final String KOMUNIKACE = "komunikace";

    public static final String POCET_PRILOH = "pocetPriloh";

    public static final String UZIVATEL = "uzivatel";

    public static final String RESITEL = "resitel";

    public static final String ADRESAR = "adresar";

    private String kod;

    private String poznam;

    private String stavK;

    private String typK;

    private Calendar vyreseni;

    private Calendar termin;

    private Calendar zahajeni;

    private String okolnosti;

    private String komunikace;

    private int pocetPriloh;

    private Uzivatel uzivatel;

    private Uzivatel resitel;

    private Adresar adresar;

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Sets pocetPriloh to the same 0 that the column default gives, so a new object reports 0
        // before it is ever saved or loaded.
        pocetPriloh = 0;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPOZADAVEK")
    @Column(name = "Idpozadavek")
    public int getId() {
        return super.getId();
    }

    /**
     * Override marks this as the WSKodable accessor. The column has no columnDefinition, so
     * generated DDL uses the JPA default varchar length of 255, and nullable = false requires a
     * kod on insert.
     */
    @Override
    @Column(name = "Kod", nullable = false, unique = false)
    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        String oldValue = this.kod;
        String newValue = kod;
        this.kod = kod;
        firePropertyChange(KOD, oldValue, newValue);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String poznam) {
        String oldValue = this.poznam;
        String newValue = poznam;
        this.poznam = poznam;
        firePropertyChange(POZNAM, oldValue, newValue);
    }

    /**
     * The setters for stavK and typK accept any string; only the varchar(50) not null column
     * limits them, at the database.
     */
    @Column(name = "StavK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getStavK() {
        return stavK;
    }

    public void setStavK(String stavK) {
        String oldValue = this.stavK;
        String newValue = stavK;
        this.stavK = stavK;
        firePropertyChange(STAV_K, oldValue, newValue);
    }

    @Column(name = "TypK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypK() {
        return typK;
    }

    public void setTypK(String typK) {
        String oldValue = this.typK;
        String newValue = typK;
        this.typK = typK;
        firePropertyChange(TYP_K, oldValue, newValue);
    }

    /**
     * A date column keeps only the day, so the time-of-day part of the Calendar is dropped on save
     * and comes back as the start of that day when loaded.
     */
    @Column(name = "Vyreseni", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getVyreseni() {
        return vyreseni;
    }

    /**
     * The Calendar is stored by reference, so mutating it after this call changes the entity
     * without firing an event.
     */
    public void setVyreseni(Calendar vyreseni) {
        Calendar oldValue = this.vyreseni;
        Calendar newValue = vyreseni;
        this.vyreseni = vyreseni;
        firePropertyChange(VYRESENI, oldValue, newValue);
    }

    /**
     * termin and zahajeni are mapped not null and must both be set before persisting, while
     * vyreseni may stay null.
     */
    @Column(name = "Termin", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getTermin() {
        return termin;
    }

    public void setTermin(Calendar termin) {
        Calendar oldValue = this.termin;
        Calendar newValue = termin;
        this.termin = termin;
        firePropertyChange(TERMIN, oldValue, newValue);
    }

    @Column(name = "Zahajeni", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getZahajeni() {
        return zahajeni;
    }

    public void setZahajeni(Calendar zahajeni) {
        Calendar oldValue = this.zahajeni;
        Calendar newValue = zahajeni;
        this.zahajeni = zahajeni;
        firePropertyChange(ZAHAJENI, oldValue, newValue);
    }

    @Column(name = "Okolnosti", nullable = true, unique = false, columnDefinition = "text")
    public String getOkolnosti() {
        return okolnosti;
    }

    public void setOkolnosti(String okolnosti) {
        String oldValue = this.okolnosti;
        String newValue = okolnosti;
        this.okolnosti = okolnosti;
        firePropertyChange(OKOLNOSTI, oldValue, newValue);
    }

    @Column(name = "Komunikace", nullable = true, unique = false, columnDefinition = "text")
    public String getKomunikace() {
        return komunikace;
    }

    public void setKomunikace(String komunikace) {
        String oldValue = this.komunikace;
        String newValue = komunikace;
        this.komunikace = komunikace;
        firePropertyChange(KOMUNIKACE, oldValue, newValue);
    }

    /**
     * With insertable and updatable both false, Hibernate never writes this column: an insert gets
     * the database default 0, and any later value comes from the database side. setPocetPriloh
     * therefore changes only the in-memory value and fires an event, and that change is replaced
     * by the stored value on the next load.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(int pocetPriloh) {
        int oldValue = this.pocetPriloh;
        int newValue = pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        firePropertyChange(POCET_PRILOH, oldValue, newValue);
    }

    /**
     * optional = false makes uzivatel required on insert. resitel below points to the same
     * Uzivatel type through a different column, IdResitel, and may be null.
     */
    @ManyToOne( optional = false)
    @JoinColumn(name = "IdUzivatel" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        Uzivatel newValue = uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }

    @ManyToOne()
    @JoinColumn(name = "IdResitel" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getResitel() {
        return resitel;
    }

    public void setResitel(Uzivatel resitel) {
        Uzivatel oldValue = this.resitel;
        Uzivatel newValue = resitel;
        this.resitel = resitel;
        firePropertyChange(RESITEL, oldValue, newValue);
    }

    /**
     * adresar is optional and, like the other links, is loaded by a separate select when its proxy
     * is first touched, which needs an open session.
     */
    @ManyToOne()
    @JoinColumn(name = "IdAdresar" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getAdresar() {
        return adresar;
    }

    public void setAdresar(Adresar adresar) {
        Adresar oldValue = this.adresar;
        Adresar newValue = adresar;
        this.adresar = adresar;
        firePropertyChange(ADRESAR, oldValue, newValue);
    }
}
