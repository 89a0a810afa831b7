/*
 * JPA entity over NeuhrazenePoSplatnostiAbstract in which isObnovaDph reads a stored boolean
 * column named by OBNOVA_DPH.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

@Entity
public class NeuhrazenePoSplatnosti extends NeuhrazenePoSplatnostiAbstract {
    private boolean obnovaDph;

    @Column(name = OBNOVA_DPH)
    @Override
    public boolean isObnovaDph() {
        return obnovaDph;
    }

    public void setObnovaDph(boolean obnovaDph) {
        this.obnovaDph = obnovaDph;
    }
}
