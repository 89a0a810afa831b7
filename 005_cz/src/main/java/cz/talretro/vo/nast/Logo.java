/*
 * JPA entity for table nLogo that stores one optional binary image and exposes the Nastaveni rows
 * that refer to it through their logo property. Ids come from sequence seq_nLogo, and image
 * changes are broadcast as property-change events.
 */
package cz.talretro.vo.nast;

import cz.talretro.vo.WSValueObject;

import java.sql.Blob;
import java.util.LinkedHashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "nLogo")
@SequenceGenerator(name = "SEQ_NLOGO", sequenceName = "seq_nLogo")
public class Logo extends WSValueObject {
    private static final Logger LOG = Logger.getLogger(Logo.class);

    public static final boolean CACHEABLE = false;

    public static final String IMAGE = "image";
    public static final String NASTAVENI_SET = "nastaveni";

    private Blob image;
    private Set<Nastaveni> nastaveni = new LinkedHashSet<Nastaveni>();

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_NLOGO")
    @Column(name = "IdLogo")
    public int getId() {
        return super.getId();
    }

    /**
     * Nullable, and stored as a PostgreSQL oid large-object reference rather than inline bytes.
     */
    @Column(name = "Image", nullable = true, unique = false, columnDefinition = "oid")
    public Blob getImage() {
        return image;
    }

    public void setImage(Blob image) {
        // The old value is captured before assignment so listeners receive both values.
        final Blob oldValue = this.image;
        final Blob newValue = image;
        this.image = newValue;
        firePropertyChange(IMAGE, oldValue, newValue);
    }

    /**
     * Inverse side: Nastaveni holds the foreign key, so editing only this set writes nothing;
     * save, update and detach cascade to children.
     */
    @OneToMany(mappedBy = "logo")
    @Cascade(value = {CascadeType.DETACH, CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    public Set<Nastaveni> getNastaveni() {
        return nastaveni;
    }

    /**
     * Unlike setImage, this setter fires no change event.
     */
    public void setNastaveni(Set<Nastaveni> nastaveni) {
        this.nastaveni = nastaveni;
    }

}
