/*
 * Holds one VAT-return mapping: two flags, opravne and vyslednaDan, plus the strings in radkyDph.
 * All fields are final and have only getters.
 */
package cz.talretro.service.vyk.impl;

public class PriznaniDphMapovani {
    private final boolean opravne;
    private final boolean vyslednaDan;
    private final String[] radkyDph;


    /**
     * The shorter constructors default the missing flags to false. The varargs array is stored,
     * and later returned, as the same reference.
     */
    public PriznaniDphMapovani(String... radkyDph) {
        this.opravne = false;
        this.vyslednaDan = false;
        this.radkyDph = radkyDph;
    }

    public PriznaniDphMapovani(boolean opravne, String... radkyDph) {
        this.opravne = opravne;
        this.vyslednaDan = false;
        this.radkyDph = radkyDph;
    }


    public PriznaniDphMapovani(boolean opravne, boolean vyslednaDan, String... radkyDph) {
        this.opravne = opravne;
        this.vyslednaDan = vyslednaDan;
        this.radkyDph = radkyDph;
    }

    public boolean isOpravne() {
        return opravne;
    }

    public boolean isVyslednaDan() {
        return vyslednaDan;
    }

    public String[] getRadkyDph() {
        return radkyDph;
    }

}
