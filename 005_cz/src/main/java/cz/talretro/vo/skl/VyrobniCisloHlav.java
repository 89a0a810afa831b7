/*
 * Maps one row of sVyrobniCisloHlav, which holds a required code and a required Cenik link.
 * VyrobniCislo rows point to it through their vyrobniCisloHlav link. Each setter assigns first and
 * then fires a change event under KOD or CENIK, carrying the old and new value.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;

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
@Table(name = "sVyrobniCisloHlav")
@SequenceGenerator(name = "SEQ_SVYROBNICISLOHLAV", sequenceName = "seq_sVyrobniCisloHlav", allocationSize = 1)
public class VyrobniCisloHlav extends WSValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(VyrobniCisloHlav.class);

    // pro tabulku vyrobnich cisel je zakazana cache
    public static final boolean CACHEABLE = false;

    public final static String KOD = "kod";
    public final static String CENIK = "cenik";    


    private String kod;
    private Cenik cenik;
   

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Returns kod as is, so the text is null until setKod runs.
     */
    @Override
    public String toString() {
        return getKod();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SVYROBNICISLOHLAV")
    @Column(name = "IdVyrobniCisloHlav")
    public int getId() {
        return super.getId();
    }

    /**
     * The code may not be null but need not be unique, so several header rows may share one.
     */
    @Column(name = "Kod", nullable = false, unique = false)
    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        String newValue = kod;
        String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    //getter/setter pro Cenik
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        // The link is marked optional = false, so a header cannot be stored without a Cenik. The
        // linked row stays a proxy until first access and is then loaded by its own SELECT.
        return cenik;
    }

    public void setCenik(Cenik cenik) {
        Cenik newValue = cenik;
        Cenik oldValue = this.cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }
    
}
