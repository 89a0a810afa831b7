package cz.talretro.uiswing.form;

/**
 * Podporuje znemoznovani a uvolnovani zdrojů.
 * 
 */
public interface SelectorController {

    /**
     * Enables or disables the selector.
     */
    void setEnabled(boolean b);

    /**
     * Releases resources the selector holds.
     */
    void dispose();
}
