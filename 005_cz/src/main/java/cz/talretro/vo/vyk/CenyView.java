/*
 * Entity whose key is the id inherited from its supertypes, remapped to column idCenyView. It adds
 * one lazy SkupZboz link over idSkupZboz to the inherited price-level columns.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.cen.SkupZboz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

@Entity
public class CenyView extends AbstractCenHladView implements Serializable
{

    /**************************************************************************
     * MEMBERS
     **************************************************************************/
    public static final boolean CACHEABLE = false;
    public static final String SKUP_ZBOZ = "skupZboz";

    private SkupZboz skupZboz;

    /**************************************************************************
     * PROPERTIES
     **************************************************************************/
    @Override
    @Id
    @Column(name = "idCenyView")
    public int getId()
    {
        // Delegates to the inherited getter. The override adds nothing but @Id and the idCenyView
        // column, and no setter is declared in this class.
        return super.getId();
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSkupZboz")
    public SkupZboz getSkupZboz()
    {
        return this.skupZboz;
    }

    public void setSkupZboz(SkupZboz skupZboz)
    {
        this.skupZboz = skupZboz;
    }

}
