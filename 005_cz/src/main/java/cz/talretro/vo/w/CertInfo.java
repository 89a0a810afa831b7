/*
 * Abstract JPA mapped superclass that adds certificate columns to any entity extending it: a
 * user-facing name, the certificate name and issuing body, and a validity period given by start
 * and end dates. It defines no id or table of its own; those come from the subclass and from
 * WSVersionedValueObject. Its setters report changes through the inherited firePropertyChange in
 * the same way as the entity classes.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Because this is a mapped superclass, its columns are copied into each subclass's table. There is
 * no table for CertInfo itself, and it cannot be queried as an entity.
 */
@MappedSuperclass
public abstract class CertInfo extends WSVersionedValueObject {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(CertInfo.class);

    public static final String UZIV_NAZEV = "uzivNazev";
    public static final String CERT_NAZEV = "certNazev";
    public static final String CERT_ORGAN = "certOrgan";
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";

    /**
     * This adds no defaults of its own and only keeps the base class's initialisation in the chain
     * for subclasses.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    private String uzivNazev;

    @Column(name = "UzivNazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUzivNazev() {
        return this.uzivNazev;
    }

    public void setUzivNazev(String uzivNazev) {
        String oldValue = this.uzivNazev;
        String newValue = uzivNazev;
        this.uzivNazev = newValue;
        firePropertyChange(UZIV_NAZEV, oldValue, newValue);
    }

    private String certNazev;

    /**
     * certNazev and certOrgan are not null in the schema, so both must be set before a subclass
     * row is inserted.
     */
    @Column(name = "CertNazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getCertNazev() {
        return this.certNazev;
    }

    public void setCertNazev(String certNazev) {
        String oldValue = this.certNazev;
        String newValue = certNazev;
        this.certNazev = newValue;
        firePropertyChange(CERT_NAZEV, oldValue, newValue);
    }

    private String certOrgan;

    @Column(name = "CertOrgan", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getCertOrgan() {
        return this.certOrgan;
    }

    public void setCertOrgan(String certOrgan) {
        String oldValue = this.certOrgan;
        String newValue = certOrgan;
        this.certOrgan = newValue;
        firePropertyChange(CERT_ORGAN, oldValue, newValue);
    }

    private Calendar platiOd;

    /**
     * The column type is date, so the database keeps only the day of platiOd and platiDo. The
     * time-of-day part of the Calendar is not stored.
     */
    @Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiOd() {
        return this.platiOd;
    }

    public void setPlatiOd(Calendar platiOd) {
        Calendar oldValue = this.platiOd;
        Calendar newValue = platiOd;
        this.platiOd = newValue;
        firePropertyChange(PLATI_OD, oldValue, newValue);
    }

    private Calendar platiDo;

    @Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiDo() {
        return this.platiDo;
    }

    public void setPlatiDo(Calendar platiDo) {
        Calendar oldValue = this.platiDo;
        Calendar newValue = platiDo;
        this.platiDo = newValue;
        firePropertyChange(PLATI_DO, oldValue, newValue);
    }
}
