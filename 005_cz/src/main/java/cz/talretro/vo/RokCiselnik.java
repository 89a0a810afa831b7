/*
 * Mapped superclass for Ciselnik entities valid over a range of years held as plain ints.
 * initDefaults sets the range to 0 and 9999, matching the column defaults, so a new record covers
 * every year until it is narrowed. The setters pass old and new values to firePropertyChange.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class RokCiselnik extends Ciselnik {

    private static final Logger LOG = LoggerFactory.getLogger( RokCiselnik.class );

    public final static String PLATI_OD = "platiOd";
    public final static String PLATI_DO = "platiDo";
	public final static String PLATI_OD_EN = "validFrom";
	public final static String PLATI_DO_EN = "validTill";
    
    /**
     * od
     */
    private int platiOd;
    
    /**
     * do
     */
    private int platiDo;

    public RokCiselnik() {
        super();
    }

    /**
     * Uses the same values as the column definitions below, so a new entity in memory and a
     * database default agree.
     */
    protected void initDefaults() {
        super.initDefaults();

        platiOd = 0;
        platiDo = 9999;
    }
    
    @Column( name="PlatiOd", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
    public int getPlatiOd() {
        return platiOd;
    }

    public void setPlatiOd( int platiOd ) {
        int oldObdobiOd = this.platiOd;
        this.platiOd = platiOd;
        firePropertyChange( PLATI_OD, oldObdobiOd, platiOd );
    }

    @Column( name="PlatiDo", nullable = false, unique = false, columnDefinition = "integer not null Default 9999" )
    public int getPlatiDo() {
        return platiDo;
    }

    public void setPlatiDo( int platiDo ) {
        int oldObdobiDo = this.platiDo;
        this.platiDo = platiDo;
        firePropertyChange( PLATI_DO, oldObdobiDo, platiDo);
    }
}
