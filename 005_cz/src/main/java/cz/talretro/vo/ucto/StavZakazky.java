/*
 * Code-list entity for table uStavZakazky that extends Ciselnik with one field, druhStavuZakK,
 * stored as up to 50 characters and reported through firePropertyChange when set. Its id is taken
 * from seq_uStavZakazky, one value per insert.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.Ciselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stav zakazky
 */
@Entity
@Table(name = "uStavZakazky")
@SequenceGenerator(name = "SEQ_USTAVZAKAZKY", sequenceName = "seq_uStavZakazky", allocationSize = 1)
@BatchSize(size = 30)
public class StavZakazky extends Ciselnik {
    private static final Logger LOG = LoggerFactory.getLogger(StavZakazky.class);
    public static final boolean CACHEABLE = false;
    
    public static final String DRUH_STAVU_ZAK_K = "druhStavuZakK";
    
    /**
     * Druh stavu zakazky.
     */
    private String druhStavuZakK;
        
    @Override
    protected void initDefaults() {
        // Adds no defaults of its own, so druhStavuZakK is left as it is.
        super.initDefaults();
    }

    /**
     * Overridden only so the inherited id can carry the sequence generator and the IdStavZakazky
     * column name.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USTAVZAKAZKY")
    @Column(name = "IdStavZakazky")
    @Override
    public int getId() {
        return super.getId();
    }        
     
    @Column(name = "DruhStavuZakK", columnDefinition = "varchar (50)")
    public String getDruhStavuZakK() {
        return druhStavuZakK;
    }
    
    public void setDruhStavuZakK(String druhStavuZakK) {
        // The old value is read before the assignment because arguments are evaluated left to
        // right.
        firePropertyChange(DRUH_STAVU_ZAK_K, this.druhStavuZakK, this.druhStavuZakK = druhStavuZakK);
    }

}
