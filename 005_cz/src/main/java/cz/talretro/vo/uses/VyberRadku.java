/*
 * Mapped superclass holding an in-memory set of Radek rows, moznosti, which is not persisted
 * because its getter is transient; reads report through firePropertyAccess.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

@MappedSuperclass
public class VyberRadku extends WSValueObject {
    public static final String MOZNOSTI_SET = "moznosti";

    private Set<Radek> moznosti = new LinkedHashSet<Radek>();

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Transient
    public Set<Radek> getMoznosti() {
        firePropertyAccess(MOZNOSTI_SET, this.moznosti);
        return this.moznosti;
    }

    public void setMoznosti(Set<Radek> moznosti) {
        // Replaces the set with no event.
        this.moznosti = moznosti;
    }
}
