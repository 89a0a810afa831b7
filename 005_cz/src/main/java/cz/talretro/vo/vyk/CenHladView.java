/*
 * Entity keyed by a long idCenHladView that adds a skupinyCen text column to the inherited
 * price-level columns. It is Serializable through AbstractCenHladView.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class CenHladView extends AbstractCenHladView
{

    /**************************************************************************
     * MEMBERS
     **************************************************************************/
    public static final boolean CACHEABLE = false;
    public static final String ID_CEN_HLAD_VIEW = "idCenHladView";
    public static final String SKUPINY_CEN = "skupinyCen";

    /**
     * idCenHladView is a primitive long, so an unset key reads as 0. skupinyCen is kept as one raw
     * string, not as links to SkupCen records.
     */
    private long idCenHladView;
    private String skupinyCen;

    /**************************************************************************
     * PROPERTIES
     **************************************************************************/
    @Id
    @Column(name = "idCenHladView")
    public long getIdCenHladView()
    {
        return this.idCenHladView;
    }

    public void setIdCenHladView(long idCenHladView)
    {
        this.idCenHladView = idCenHladView;
    }

    @Column(name = "skupinyCen")
    public String getSkupinyCen()
    {
        return this.skupinyCen;
    }

    public void setSkupinyCen(String skupinyCen)
    {
        this.skupinyCen = skupinyCen;
    }

}
