/*
 * Lets a list chooser work with column headers: the key is the header code, and an item is rebuilt
 * from the language settings stored under that key.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.table.WSLocalizedTableModel;

public class WSColumnHeaderValueGetter
        implements WSAbstractListChooserForm.ChooserValueGetter<WSLocalizedTableModel.WSColumnHeader, String> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String getKey(WSLocalizedTableModel.WSColumnHeader item) {
        return item.getCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WSLocalizedTableModel.WSColumnHeader getItem(String key, WSValueObjectBL voBL) {
        WSLocalizedTableModel.WSColumnHeader header = null;

        // When no language setting exists for the key, the method returns null.
        WSLangSetting setting = voBL.getLanguageSettings(key);
        if (setting != null) {
            String abbr = setting.getFullTitle() != null ? setting.getFullTitle() : setting.getTitle();
            // The full title is used when present, with the plain title as fallback; the column
            // index is -1.
            header = new WSLocalizedTableModel.WSColumnHeader(-1, key, abbr, setting.getTitle());
        }
        return header;
    }
}
