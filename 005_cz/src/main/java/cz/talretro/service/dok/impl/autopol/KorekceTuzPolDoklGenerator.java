/*
 * Generator for korekce tuz items: it only sets their item type and its own row offset, and
 * inherits the unsupported generateAutoPolozky.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.service.dok.impl.DokladBLImpl;

public class KorekceTuzPolDoklGenerator extends KorekcniZaokrPolDoklGenerator {
    public KorekceTuzPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
        this.typPolozkyK = "typPolozky.korekceTuz";
    }

    @Override
    protected int getRelativeOffset() {
        return KOREKCE_TUZ_CISLO_RADKY_OFFSET;
    }
}
