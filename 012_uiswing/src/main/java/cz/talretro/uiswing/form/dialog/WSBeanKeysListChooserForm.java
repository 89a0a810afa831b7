package cz.talretro.uiswing.form.dialog;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSValueObject;

import java.util.List;

/**
 * Instance k výběru klíčů (beankeys) z dané abstraktní kolekce.
 */
public class WSBeanKeysListChooserForm<E> extends WSListChooserForm {

    /**
     * Konstruktor.
     *
     * @param list list
     * @param gui gui
     * @param ownerForm owner form
     * @param title titulek
     */
    public WSBeanKeysListChooserForm(WSList list, WSGUIPanel gui, WSFormPane ownerForm, String title) {
        // Defaults to resolving items through WSFormInfoBeanKey instead of column headers.
        this(list, gui, ownerForm, title, false);
    }

    /**
     * Konstruktor.
     *
     * @param list list
     * @param gui gui
     * @param ownerForm owner form
     * @param title titulek
     * @param useColumns <code>true</code> pokud se má použít getter sloupců,
     *                   <code>false</code> pokud se mají získávat prvky z <code>WSFormInfoBeanKey</code>.
     *
     * @see WSFormInfoBeanKey
     */
    public WSBeanKeysListChooserForm(WSList list, WSGUIPanel gui, WSFormPane ownerForm, String title, boolean useColumns) {
        super(list, gui, ownerForm, title);

        // The getter must be set here, because getValueGetter() throws while it is null.
        getter = useColumns?new WSColumnHeaderValueGetter():new WSFormInfoBeanKeyValueGetter();
    }

    @Override
    protected void fillItems(WSValueObject vo, String beanKeysProp, List beanKeys) {
        setItems(beanKeys);
        // Items are set first, so the preselection taken from getData() applies to the newly
        // loaded list.
        setSelectedItems(getData());
    }

    /**
     * Getter implementace pro získání klíče a objektu z FormInfoBeanKey.
     */
    private class WSFormInfoBeanKeyValueGetter implements ChooserValueGetter<WSFormInfoBeanKey, String> {

        @Override
        public String getKey(WSFormInfoBeanKey item) {
            // The bean key string is what selectKeys joins and stores in the VO.
            return item.getBeanKey();
        }

        @Override
        public WSFormInfoBeanKey getItem(String key, WSValueObjectBL voBL) {
            // Whatever voBL returns for the key is used. A null result is dropped by
            // refreshKeysList.
            return voBL.getBeanKey(key);
        }
    }
}
