package cz.talretro.uiswing.form.dialog;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Umožňuje vybrat se seznamu položek několik klíčových prvků VO.
 */
public abstract class WSAbstractListChooserForm<E> extends WSFormPane {

    /**
     * Model seznamu.
     */
    private final BeanKeyListModel<E> model;
    /**
     * Getter pro klíč prvku (lehký)/objekt prvku (plný) z listu.
     */
    protected ChooserValueGetter getter;

    /**
     * The model stays null here, so getData(), clear() and refreshKeysList() work only on forms
     * built with the list-taking constructor.
     */
    public WSAbstractListChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);
        model = null;
    }

    public WSAbstractListChooserForm(WSList list, WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);

        model = new BeanKeyListModel<E>();
        list.setModel(model);
    }

    /**
     * Výběr prvků z listu. Prvky jsou přidány do Fieldu v klíčovém tvaru.
     *
     * @param vo            VO
     * @param beanKeysProp  název Property/Prvku (klíče Keys) výběru
     * @param beanKeys      seznam FI prvků, ze kterých se vybíra
     *
     * @return <code>true</code>, pokud byl výběr potvrzen.
     */
    public boolean selectKeys(WSValueObject vo, String beanKeysProp, List<E> beanKeys) {
        fillItems(vo, beanKeysProp, beanKeys);
        showForm();
        if (isAccepted()) {
            List<E> selected = getSelectedItemsAsList();
            // v selected jsou buď plné FormInfo objekty nebo lehké FormInfo objekty
            StringBuilder sb = new StringBuilder("");
            // Keys are joined with ";", so keys A and B give "A;B". A key that contains ";" would
            // be split into two when read back by refreshKeysList.
            for (E item : selected) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(getValueGetter().getKey(item));
            }
            // The VO is written and marked dirty only when the joined keys differ from the stored
            // value. An accepted but unchanged selection still returns true.
            if (!WSValidationUtil.equals(sb.toString(), vo.getString(beanKeysProp))) {
                vo.setValue(beanKeysProp, sb.toString());
                vo.setDirty(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Donačtení uložených klíčů na lehké či plné objekty podle předpisu getteru.
     *
     * @param  beanKeys     seznam klíčů uložený ve VO
     * @param  voBL         VOBL
     * @param  <T>          typ volaného VO
     */
    public <T extends WSValueObject> void refreshKeysList(String beanKeys, WSValueObjectBL<T> voBL) {
        List<E> list = new ArrayList<E>();
        // StringUtils.split drops empty tokens, so null, "" or ";;" yield no keys and an empty
        // model.
        String[] keys = StringUtils.split(WSUtils.defaultIfNull(beanKeys, ""), ";");
        for (String key : keys) {
            final E value = (E) getValueGetter().getItem(key, voBL);
            // Keys the getter cannot resolve are dropped, so the list may be shorter than the
            // stored key string.
            if (value != null) {
                list.add(value);
            }
        }

        model.clear();
        model.setData(list);
    }

    /**
     * Naplní list prvky.
     *
     * @param vo            VO
     * @param beanKeysProp  název Property/Prvku (klíče Keys) výběru
     * @param beanKeys      seznam FI prvků, ze kterých se vybíra
     */
    protected abstract void fillItems(WSValueObject vo, String beanKeysProp, List<E> beanKeys);

    /**
     * Vrátí vybrané prvky listu.
     *
     * @return seznam vybraných prvků
     */
    protected abstract List<E> getSelectedItemsAsList();

    /**
     * Vrátí getter pro objekt.
     *
     * @return getter instance
     * @throws IllegalStateException pokud není nastaven getter
     */
    public ChooserValueGetter getValueGetter() {
        // A subclass must assign getter before selectKeys or refreshKeysList runs.
        if (getter == null) {
            throw new IllegalStateException("Missing getter instance!");
        }
        return getter;
    }

    public Collection<E> getData() {
        return model.getData();
    }

    public void clear() {
        model.clear();
    }

    /**
     * Getter pro klíč objektu z listu.
     *
     * @param <E>   typ objektu v listu
     * @param <T>   typ klíče
     */
    interface ChooserValueGetter<E, T> {
        /**
         * Vrátní klíč FI z položky FI v listu.
         */
        String getKey(E item);

        /**
         * Vrátí plný FI objekt podle klíče.
         */
        E getItem(T key, WSValueObjectBL voBL);
    }
}
