package cz.talretro.service.dok.impl.parovani;

/** Způsob naložení se zbytkem po párování úhrady */
public enum ZbytekParovani {
    /**
     * Renaming a constant changes what name and valueOf use; reordering changes ordinal.
     */
    ne,
    zauctovat,
    preplatek,
    ignorovat,
    castecnaUhrada,
    castecnaUhradaNeboZauctovat,
    castecnaUhradaNeboIgnorovat,
}
