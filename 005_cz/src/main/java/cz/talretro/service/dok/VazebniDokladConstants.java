package cz.talretro.service.dok;

/**
 * Konstanty pro vazebni doklady
 *
 */
public interface VazebniDokladConstants {

    /**
     * Defaultni uroven vazebních dokladů
     */
    public static final int DEFAULT_UROVEN = 5;

    /**
     * Minimalni uroven vazebnich dokladu
     */
    public static final int MIN_UROVEN = 1;

    /**
     * Klic priznaku aktivni urovne vazeb
     */
    public static final String IS_ACTIVE = "isVazbyUrovenActive";

}
