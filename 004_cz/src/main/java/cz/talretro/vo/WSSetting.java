/*
 * JPA entity for the wSetting table, holding a text value hodnota under a key klic for each user
 * id, with at most one row for each pair of klic and user. Ids come from seq_wSetting one value at
 * a time and rows are batch-fetched thirty at a time, but unlike WSOkno the entity carries no
 * second-level cache annotation. Setters report changes through firePropertyChange with the
 * property-name constants.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.BatchSize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wSetting", uniqueConstraints = { @UniqueConstraint(columnNames = { "klic","iduzivatel" }) })
@SequenceGenerator(name = "SEQ_WSETTING", sequenceName = "seq_wSetting", allocationSize = 1)
@BatchSize(size = 30)
public class WSSetting extends WSValueObject implements WSKlicable{
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(WSSetting.class);

    // False, matching the absence of a @Cache annotation on this entity.
    @SuppressWarnings("hiding")
    public static final boolean CACHEABLE = false;

    public static final String KLIC = "klic";
    public static final String HODNOTA = "hodnota";
    public static final String UZIVATEL_ID = "uzivatelId";

    public static final String KLIC_EN = "key";
    public static final String HODNOTA_EN = "value";
    public static final String UZIVATEL_ID_EN = "userId";

    private String klic;
    private String hodnota;
    private int uzivatelId;

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Only uzivatelId gets a default, 0, mirroring its column default, while klic and hodnota
        // stay null, so klic must be set before saving because its column is not null.
        this.uzivatelId = 0;
    }


    /**
     * @return the id
     */
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_WSETTING")
    @Column(name = "IdSetting") 
    public int getId() {
        // Reapplies the id mapping that the superclass marks @Transient: the column is IdSetting,
        // filled from SEQ_WSETTING.
        return super.getId();
    }

    /**
     * @return the klic
     */
    @Override
    @Column(name = "Klic", nullable = false, columnDefinition = "varchar (255) not null")
    public String getKlic() {
        return klic;
    }

    /**
     * @param klic the klic to set
     */
    @Override
    public void setKlic(String klic) {
        String oldValue = getKlic();
        this.klic = klic;
        firePropertyChange(KLIC, oldValue, getKlic());
    }

    /**
     * @return the hodnota
     */
    @Column(name = "Hodnota", columnDefinition = "text")
    public String getHodnota() {
        // Mapped to a nullable text column with no length in the mapping, unlike klic, which is
        // capped at varchar(255).
        return hodnota;
    }

    /**
     * @param hodnota the hodnota to set
     */
    public void setHodnota(String hodnota) {
        String oldValue = getHodnota();
        this.hodnota = hodnota;
        firePropertyChange(HODNOTA, oldValue, getHodnota());
    }

    /**
     * @return the uzivatelId
     */
    @Column(name = "IdUzivatel", nullable = false, columnDefinition = "integer not null Default 0")
    public int getUzivatelId() {
        return uzivatelId;
    }

    /**
     * @param uzivatelId the uzivatelId to set
     */
    public void setUzivatelId(int uzivatelId) {
        int oldValue = getUzivatelId();
        this.uzivatelId = uzivatelId;
        firePropertyChange(UZIVATEL_ID, oldValue, getUzivatelId());
    }
}
