/*
 * Maps OsCert, a subclass of CertInfo, to table wOsCert with JPA annotations placed on the
 * getters, so Hibernate uses property access and reads and writes state through these accessors.
 * New ids come from sequence seq_wOsCert. Each mapped setter saves the old value, assigns the new
 * one and passes both to firePropertyChange under the matching string constant. The uzivatel link
 * is a lazily proxied many-to-one, and getEetProvozovna is an unmapped alias of
 * getEetEvidJednotka.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Uzivatelable;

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

@Entity
@Table(name = "wOsCert")
@SequenceGenerator(name = "SEQ_WOSCERT", sequenceName = "seq_wOsCert", allocationSize = 1)
public class OsCert extends CertInfo implements Uzivatelable {

    private static final Logger LOG = LoggerFactory.getLogger(OsCert.class);

    /**
     * False here, and the class carries no second-level cache annotation; in Parametr the flag is
     * true and the cache annotation is present.
     */
    public static final boolean CACHEABLE = false;

    public static final String TYP_CERT_K = "typCertK";

    public static final String UCEL_CERT_K = "ucelCertK";

    public static final String CESTA = "cesta";

    public static final String EET_EVID_JEDNOTKA = "eetEvidJednotka";

    public static final String UZIVATEL = "uzivatel";

    private String typCertK;

    private String ucelCertK;

    private String cesta;

    private Integer eetEvidJednotka;

    private Uzivatel uzivatel;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Transient keeps this getter out of the mapping; it returns the value stored in column
     * EetProvozovna through getEetEvidJednotka.
     */
    @Transient
    @Deprecated
    public Integer getEetProvozovna(){
        return getEetEvidJednotka();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WOSCERT")
    @Column(name = "IdOsCert")
    public int getId() {
        return super.getId();
    }

    /**
     * The generated DDL declares this column not null, so inserting an OsCert whose typCertK is
     * null is rejected; the same holds for ucelCertK.
     */
    @Column(name = "TypCertK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypCertK() {
        return typCertK;
    }

    public void setTypCertK(String typCertK) {
        // The old value is read before the field is overwritten; swapping these lines would pass
        // the new value twice and the event would show no change.
        String oldValue = this.typCertK;
        String newValue = typCertK;
        this.typCertK = typCertK;
        firePropertyChange(TYP_CERT_K, oldValue, newValue);
    }

    @Column(name = "UcelCertK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getUcelCertK() {
        return ucelCertK;
    }

    public void setUcelCertK(String ucelCertK) {
        String oldValue = this.ucelCertK;
        String newValue = ucelCertK;
        this.ucelCertK = ucelCertK;
        firePropertyChange(UCEL_CERT_K, oldValue, newValue);
    }

    @Column(name = "Cesta", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCesta() {
        return cesta;
    }

    public void setCesta(String cesta) {
        String oldValue = this.cesta;
        String newValue = cesta;
        this.cesta = cesta;
        firePropertyChange(CESTA, oldValue, newValue);
    }

    @Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer" )
    public Integer getEetEvidJednotka() {
        return eetEvidJednotka;
    }

    public void setEetEvidJednotka(Integer eetEvidJednotka) {
        Integer oldValue = this.eetEvidJednotka;
        Integer newValue = eetEvidJednotka;
        this.eetEvidJednotka = eetEvidJednotka;
        firePropertyChange(EET_EVID_JEDNOTKA, oldValue, newValue);
    }

    /**
     * There is no optional flag, so IdUzivatel may be null. The proxy with a separate select loads
     * the referenced row only on first access, and that access needs an open session.
     */
    @ManyToOne()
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
}
