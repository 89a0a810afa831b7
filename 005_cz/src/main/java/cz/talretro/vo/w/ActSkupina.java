/*
 * Maps a group row to table wActSkupina that adds only a role type to its RokCiselnik base, with
 * ids from seq_wActSkupina. Like ActDefinice it is second-level cached and batch-loaded in groups
 * of 30. ActClenstvi rows point to it.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.RokCiselnik;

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

@Entity
@Table(name = "wActSkupina")
@SequenceGenerator(name = "SEQ_WACTSKUPINA", sequenceName = "seq_wActSkupina", allocationSize = 1)
@BatchSize(size = 30) // Vynuti si nacitani po davkach pri Join operaci
@org.hibernate.annotations.Cache(usage = org.hibernate.annotations.CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ActSkupina extends RokCiselnik {

    @SuppressWarnings("unused")
    private final static Logger LOG = LoggerFactory.getLogger(ActSkupina.class);
    public final static boolean CACHEABLE = true;

    public final static String TYP_ROLE_K = "typRoleK";

    private String typRoleK;

    /**
     * Leaves all defaults to the superclass.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WACTSKUPINA")
    @Column(name = "IdActSkupina")
    @Override
    public int getId() {
        return super.getId();
    }

    @Column(name = "TypRoleK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypRoleK() {
        return typRoleK;
    }

    /**
     * Notifies listeners under TYP_ROLE_K with the value before and after assignment; null is
     * accepted because the column is nullable.
     */
    public void setTypRoleK(String typRoleK) {
        String oldValue = this.typRoleK;
        this.typRoleK = typRoleK;
        firePropertyChange(TYP_ROLE_K, oldValue, typRoleK);
    }
}
