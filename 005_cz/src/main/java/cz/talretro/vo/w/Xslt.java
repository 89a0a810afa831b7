/*
 * Maps a row of table wXslt as a cached Hibernate entity extending Ciselnik, adding one required
 * text column, Transformace, that holds an XSLT transformation as a string; ids come from sequence
 * seq_wXslt, and setTransformace reports each change through firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Definice XSLT transformace.
 *
 */
@Entity
@Table(name = "wXslt")
@SequenceGenerator(name="SEQ_WXSLT", sequenceName="seq_wXslt", allocationSize=1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Xslt extends Ciselnik
{

    private static final Logger LOG = LoggerFactory.getLogger(Xslt.class);
 
    public static final boolean CACHEABLE = true;

    public static final String TRANSFORMACE = "transformace";

    private String transformace;

    /**
     * Adds no defaults of its own, so transformace stays null until set and must be filled before
     * the row is saved, because its column rejects null.
     */
    @Override
    protected void initDefaults()
    {
        super.initDefaults();
    }

    /**
     *
     * @return id
     */
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SEQ_WXSLT")
    @Column(name = "IdXslt")
    public int getId()
    {
        // The override only attaches the IdXslt column and the sequence generator, with one
        // sequence call per insert.
        return super.getId();
    }

    /**
     *
     * @return transformace
     */
    @Column(name = "Transformace", nullable = false, unique = false,
        columnDefinition = "text not null")
    public String getTransformace()
    {
        return this.transformace;
    }

    /**
     *
     * @param transformace transformace
     */
    public void setTransformace(final String transformace)
    {
        String newValue = transformace;
        String oldValue = this.transformace;
        this.transformace = newValue;
        // Fired after the assignment, with the TRANSFORMACE constant naming the property and the
        // previous string as the old value.
        this.firePropertyChange(TRANSFORMACE, oldValue, newValue);
    }

}
