package cz.talretro.uiswing.util;

import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace API pro komponentu pro zobrazeni dat slozitejsi struktury.
 * Komponenta je navazana na kolekci VO, ktera je property nabindovaneho beanu.
 */
public abstract class WSCollectionBinding {

    private static final Logger LOG = LoggerFactory.getLogger(WSCollectionBinding.class);

    // aktualni hodnota property
    private WSValueObject bean = null;

    private String collectionName = null;


    private Comparator comparator;

    /**
     * Znovu nacte navazanou kolekci a obnovi zobrazeni.
     */
    @SuppressWarnings({"unchecked","unused"})
    public void rebind() {
        // Call this after the bound collection has changed outside this class; add and remove do
        // not refresh the view.
        rebind(bean, collectionName);
    }

    /**
     * Nacte navazanou kolekci a preda ji do updateView.
     * @param vo
     * @param collectionPropertyName
     */
    private void rebind(WSValueObject vo, String collectionPropertyName) {
        Collection<WSValueObject> col = null;
        // Both the bean and the collection name must be set. Otherwise updateView still runs, with
        // a null collection.
        if (vo != null && collectionName != null) {
            col = getCollection();
            if (col != null) {

                col.size();
            }

        }
        updateView(col, comparator);
    }


    /**
     * Aktualizuje zobrazeni podle navazane kolekce.
     * @param collection navazana kolekce, muze byt null
     * @param comparator nastaveny comparator
     */
    protected abstract void updateView(Collection<WSValueObject> collection, Comparator comparator);

    /**
     * metoda vraci true, pokud existuje vstup pro Bean.
     *
     * @return true, pokud je nastaven bean
     */
    public final boolean isBinded() {
        return (bean != null);
    }

    public final WSValueObject getBean() {
        return bean;
    }

    public final void setBean(WSValueObject vo) {
        // Each setter rebinds at once, so setting the name and then the bean calls updateView
        // twice.
        this.bean = vo;
        rebind(this.bean, collectionName);
    }

    public final String getCollectionName() {
        return collectionName;
    }

    public final void setCollectionName(String collectionPropertyName) {
        this.collectionName = collectionPropertyName;
        rebind(bean, collectionName);
    }

    public Comparator getComparator() {
        return comparator;
    }

    public void setComparator(Comparator comparator) {
        // Does not rebind; the comparator is used from the next rebind on.
        this.comparator = comparator;
    }

    /**
     * Metoda vraci kolekci VO, kterou bind manazer navazal.
     * @return navazana kolekce nebo null
     */
    @SuppressWarnings({"unchecked","unused"})
    public final Collection<WSValueObject> getCollection() {
        if (bean != null && collectionName != null) {
            // Throws ClassCastException if the property does not hold a Collection.
            Collection<WSValueObject> col = (Collection<WSValueObject>) bean.getValue(collectionName);
            return col;
        } else {
            return null;
        }
    }

    /**
     * Vraci true, pokud se podarilo polozku pridat do kolekce.
     * @param vo
     * @return
     */
    @SuppressWarnings({"unchecked","unused"})
    public boolean addToCollection(WSValueObject vo) {
        boolean result = false;
        // isBinded checks only the bean. The collection name must also be set and the property
        // non-null, or nothing is added and false is returned.
        if (isBinded()) {
            Collection<WSValueObject> col = getCollection();
            result = col != null && col.add(vo);
        }
        return result;
    }

    /**
     * Vraci true, pokud se podarilo polozku odstranit z kolekce.
     * @param vo
     * @return
     */
    @SuppressWarnings({"unchecked","unused"})
    public boolean removeFromCollection(WSValueObject vo) {
        boolean result = false;
        if (isBinded()) {
            Collection<WSValueObject> col = getCollection();
            result = col != null && col.remove(vo);
            // A failed removal is only logged, and the caller gets false.
            if (!result)
                LOG.warn("Polozku("+ vo.getClass().getSimpleName()+"#"+vo.getId()+") se nepodarilo odstranit z nabindované kolekce");
        }
        return result;
    }
}
