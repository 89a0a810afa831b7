/*
 * Maps OsCertCipher to table wOsCertCipher, keeping a byte array in a bytea column and a required
 * many-to-one link to an OsCert row through IdOsCert. Ids come from sequence seq_wOsCertCipher,
 * one value per insert, and each setter passes the old and new value to firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wOsCertCipher")
@SequenceGenerator(name = "SEQ_WOSCERTCIPHER", sequenceName = "seq_wOsCertCipher", allocationSize = 1)
public class OsCertCipher extends WSValueObject{

    private static final Logger LOG = LoggerFactory.getLogger(OsCertCipher.class);

    public static final boolean CACHEABLE = false;

    public static final String CERTIFIKAT = "certifikat";

    public static final String OS_CERTIFIKAT = "osCertifikat";

    private OsCert osCertifikat;

    private byte[] certifikat;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WOSCERTCIPHER")
    @Column(name = "IdOsCertCipher")
    public int getId() {
        return super.getId();
    }

    @Column(name = "Certifikat", nullable = true, unique = false, columnDefinition = "bytea")
    public byte[] getCertifikat() {
        return certifikat;
    }

    /**
     * The setter keeps the caller's array itself, not a copy, so changing that array afterwards
     * alters this entity's state without any property event.
     */
    public void setCertifikat(byte[] certifikat) {
        byte[] oldValue = this.certifikat;
        byte[] newValue = certifikat;
        this.certifikat = certifikat;
        firePropertyChange(CERTIFIKAT, oldValue, newValue);
    }

    /**
     * optional = false makes the OsCert reference required, so osCertifikat must be set before
     * persisting. The target is fetched lazily through a proxy by a separate select on first use.
     */
    @ManyToOne( optional = false)
    @JoinColumn(name = "IdOsCert" )
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsCert getOsCertifikat() {
        return osCertifikat;
    }

    public void setOsCertifikat(OsCert osCertifikat) {
        OsCert oldValue = this.osCertifikat;
        OsCert newValue = osCertifikat;
        this.osCertifikat = osCertifikat;
        firePropertyChange(OS_CERTIFIKAT, oldValue, newValue);
    }
}
