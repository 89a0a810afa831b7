/*
 * Entity storing an IntrGen row under the long key idIntrRadka, which has no generator, so it must
 * be assigned before persisting; the class is not cached.
 */
package cz.talretro.vo.intr;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class IntrRadka extends IntrGen {
    public static final boolean CACHEABLE = false;

    public static final String ID_INTR_RADKA = "idIntrRadka";

    private long idIntrRadka;


    @Id
    @Column(name = "idIntrRadka")
    public long getIdIntrRadka() {
        return idIntrRadka;
    }

    public void setIdIntrRadka(long idIntrRadka) {
        this.idIntrRadka = idIntrRadka;
    }


}
