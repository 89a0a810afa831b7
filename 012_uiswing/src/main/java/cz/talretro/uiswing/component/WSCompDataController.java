package cz.talretro.uiswing.component;

/**
 * Rozhrani pro obnovu dat komponent.
 */
public interface WSCompDataController {

    /**
     * Reloads the data of the given combo box at once rather than later.
     */
    boolean refreshDataImmediately(WSComboBox cb, boolean bEnableEmptyData);

}
