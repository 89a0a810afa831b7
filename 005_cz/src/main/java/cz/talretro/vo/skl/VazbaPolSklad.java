/*
 * Maps one row of svazbypolsklad that pairs two ids, idpolskladzdroj and idpolskladcil. The ids
 * are kept as plain ints rather than entity links, so reading them never loads another row. Each
 * insert takes one new id from seq_svazbypolsklad, because allocationSize is 1.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "svazbypolsklad")
@SequenceGenerator(name = "SEQ_SVAZBYPOLSKLAD", sequenceName = "seq_svazbypolsklad", allocationSize = 1)
public class VazbaPolSklad extends WSValueObject{

    private static final Logger LOG = LoggerFactory.getLogger(VazbaPolSklad.class);

    public static final boolean CACHEABLE = false;

    public final static String IDPOLSKLADZDROJ = "idpolskladzdroj";
    public final static String IDPOLSKLADCIL = "idpolskladcil";
    
    private int idpolskladzdroj;
    private int idpolskladcil;

    /**
     * Both ids start at 0, the same as the column default, so a new object saved without calling
     * the setters stores 0 in each.
     */
    @Override
    protected void initDefaults() {
    	super.initDefaults();
        idpolskladzdroj = 0;
        idpolskladcil = 0;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SVAZBYPOLSKLAD")
    @Column(name="Idvazbypolsklad")    
    public int getId() {
    	return super.getId();
    }

    @Column(name = "Idpolskladzdroj", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getIdpolskladzdroj() {
        return idpolskladzdroj;
    }

    /**
     * Each setter stores the new value first and then fires a change carrying the old and new int
     * under the matching constant.
     */
    public void setIdpolskladzdroj(int idpolskladzdroj) {
        int newValue = idpolskladzdroj;
        int oldValue = this.idpolskladzdroj;
        this.idpolskladzdroj = newValue;
        firePropertyChange(IDPOLSKLADZDROJ, oldValue, newValue);
    }
    @Column(name = "Idpolskladcil", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getIdpolskladcil() {
        return idpolskladcil;
    }

    public void setIdpolskladcil(int idpolskladcil) {
        int newValue = idpolskladcil;
        int oldValue = this.idpolskladcil;
        this.idpolskladcil = newValue;
        firePropertyChange(IDPOLSKLADCIL, oldValue, newValue);
    }
    
}
