/*
 * Extends Ucel with a mapping to table wUcel and adds one optional lazy link to a Zapujcka, stored
 * in column IdZapujcky. Ids come one at a time from seq_wUcel. The setter reports each change
 * through firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.maj.Zapujcka;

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

/**
* UcelMajetek entity.
*/
@Entity
@Table(name = "wUcel")
@SequenceGenerator(name = "SEQ_WUCEL", sequenceName = "seq_wUcel", allocationSize = 1)
public class UcelMajetek extends Ucel {

	private static final Logger LOG = LoggerFactory.getLogger(UcelMajetek.class);

	public static final boolean CACHEABLE = false;

    public static final String ZAPUJCKA = "zapujcka";

    private Zapujcka  zapujcka;

	@Override
	protected void initDefaults() {
		// Adds no defaults beyond those of Ucel.
		super.initDefaults();
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WUCEL")
    @Column(name = "IdUcel")
	public int getId() {
		// Redeclared so the inherited id maps to column IdUcel with values drawn from seq_wUcel.
		return super.getId();
	}

    /**
     * Návratová j. zapujcka
     */
    @ManyToOne
    @JoinColumn(name = "IdZapujcky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zapujcka getZapujcka() {
        // The join column IdZapujcky is not named after the property, so native SQL must use that
        // name while JPQL uses zapujcka. The target is loaded by its own select when the proxy is
        // first touched.
        return zapujcka;
    }

    /**
     * Nastavá j. zapujcka
     * @param zapujcka
     */
    public void setZapujcka(Zapujcka zapujcka) {
        Zapujcka newValue = zapujcka;
        Zapujcka oldValue = this.zapujcka;
        this.zapujcka = newValue;
        // The event fires after the assignment with the previous reference, so the first set on a
        // new object reports null as the old value.
        firePropertyChange(ZAPUJCKA, oldValue, newValue);
    }

}
