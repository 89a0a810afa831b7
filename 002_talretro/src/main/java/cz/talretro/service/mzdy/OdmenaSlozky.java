/*
 * Holds two MzdSloz references, oldOdmena and exPomSlozka, set once at construction and only read
 * afterwards.
 */
package cz.talretro.service.mzdy;

import cz.talretro.vo.mzdy.MzdSloz;

public class OdmenaSlozky {

    private final MzdSloz oldOdmena;

    private final MzdSloz exPomSlozka;

    public OdmenaSlozky(MzdSloz oldOdmena, MzdSloz exPomSl) {
        this.oldOdmena = oldOdmena;
        this.exPomSlozka = exPomSl;
    }

    /**
     * Leaves both references null, so either getter can return null.
     */
    public OdmenaSlozky() {
        this.oldOdmena = null;
        this.exPomSlozka = null;
    }

    public MzdSloz getOldOdmena() {
        return oldOdmena;
    }

    public MzdSloz getExPomSlozka() {
        return exPomSlozka;
    }

}
