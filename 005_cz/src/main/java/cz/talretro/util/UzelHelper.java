/*
 * Keeps an in-memory list of tree nodes and edits their order; each node carries otec, poradi,
 * cesta and hladina, where cesta is the parent's cesta plus poradi and "/" and hladina is the
 * parent's hladina plus one. Queries scan the list linearly. Inserts, updates, moves and removals
 * shift sibling poradi values and rebuild cesta and hladina of every moved node's descendants,
 * returning the touched nodes for saving. Persistence, form display, instance creation and
 * grouping are overridable hooks; createNewInstance and showUzelEForm throw by default, so
 * createChild and editNode need a subclass.
 */
package cz.talretro.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.vo.Uzelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Utility abstraktni class pro praci s uzly stromu
 **/
public abstract class UzelHelper<T extends Uzelable<T>> {

    /*
     * Uzly editovaneho stromu
     */
    private List<T> uzly = Collections.emptyList();

    private Strom strom;

    /**
     * Supplies localized validation messages; each call passes a built-in default text.
     */
    private final WSLocalizedBL msgBL;

    /**
     * Appended after each poradi, so parent cesta "1/" and poradi 3 give "1/3/".
     */
    private static final String DELIMITER = "/";
    public static final  String ROOT_PATH = "1/";

    /**
     * Per createPath these are the cesta values of the children with poradi 1 and 2 under a root
     * whose poradi is 1.
     */
    public static final String ATTACHED_PATH     = "1/1/";
    public static final String NON_ATTACHED_PATH = "1/2/";

    /**
     * Definuje možné akce pri uzavírání formuláře editace uzlu.
     */
    public static enum CLOSE_UZEL_FORM_ACTION {
        /**
         * editAndRefresh stops and returns null on CANCEL; only SAVE and CHANGE_PORADI go on to
         * refreshUzlyAfterAddOrEditOne.
         */
        CANCEL,
        SAVE,
        CHANGE_PORADI;
    }

    public UzelHelper(WSLocalizedBL msgBL) {
        this.msgBL = msgBL;
    }


    public Strom getStrom() {
        return strom;
    }

    public void setStrom(Strom strom) {
        this.strom = strom;
    }

    public List<T> getUzly() {
        return uzly;
    }

    /**
     * Stored by reference, so insertUzel and remove change the caller's list; insertUzel needs a
     * modifiable list, unlike the initial empty list.
     */
    public void setUzly(List<T> uzly) {
        this.uzly = uzly;
    }

    /**
     * Zjisti, zda strom uzlu je jiny nez strom editovany pomoci UzelHelperu
     */
    public boolean isUzelJinyStrom(Uzel uzel) {
        // False whenever either tree is unknown.
        return strom != null && uzel.getStrom() != null && !WSValidationUtil.equals(strom, uzel.getStrom());
    }

    public T getUzelById(int uzelId) {
        for (T uz : uzly) {
            if (uz.getId() == uzelId) {
                return uz;
            }
        }
        return null;
    }

    /**
     * Only direct children; grandchildren are reached through getUzlyByOtecDeep.
     */
    public List<T> getUzlyByOtec(T uzel) {
        List<T> found = new ArrayList<T>();
        for (T uz : uzly) {
            if (WSValidationUtil.equals(uz.getOtec(), uzel)) {
                found.add(uz);
            }
        }
        return found;
    }

    public List<T> getRebuildSubtreeRoots(T uzel) {
        return Collections.singletonList(uzel);
    }

    public T getRootUzel() {
        for (T uz : uzly) {
            if (uz.getOtec() == null) {
                return uz;
            }
        }
        return null;
    }

    // Vraci uzel s cestou ATTACHED_PATH
    public T getAttachedRootUzel() {
        for (T uz : uzly) {
            if (ATTACHED_PATH.equals(uz.getCesta())) {
                return uz;
            }
        }
        return null;
    }

    public List<T> getChildUzlyByCesta(String cesta) {
        return getChildUzlyByCesta(cesta, null);
    }

    public List<T> getChildUzlyByCesta(String cesta, Integer hladina) {
        return getChildUzlyByCesta(cesta, hladina, null);
    }

    /**
     * Prefix match includes the node at cesta itself; because cesta ends with "/", "1/1/" matches
     * "1/1/" and "1/1/2/" but not "1/12/".
     */
    protected List<T> getChildUzlyByCesta(String cesta, Integer hladina, T pattern) {
        List<T> found = new ArrayList<T>();
        for (T uz : uzly) {
            if (uz.getCesta().startsWith(cesta) &&
                    (hladina == null || hladina == uz.getHladina()) &&
                    (pattern == null || isSameGroup(uz, pattern))) {
                found.add(uz);
            }
        }
        return found;
    }

    /**
     * Siblings plus the node itself, so a root or a node without siblings yields itself.
     */
    public T getLastNeighbour(T uzel) {
        List<T> podUzly = new ArrayList<T>();
        if (uzel.getOtec() != null) {
            podUzly.addAll(getUzlyByOtec(uzel.getOtec()));
        }
        podUzly.add(uzel);
        return getLastByPoradi(podUzly);
    }

    /**
     * The first element wins ties; an empty list gives null.
     */
    private T getLastByPoradi(List<T> uzly) {
        T last = (uzly.isEmpty() ? null : uzly.get(0));
        for (T uz : uzly) {
            if (uz.getPoradi() > last.getPoradi()) {
                last = uz;
            }
        }
        return last;
    }

    public int getLastPoradiFromNeighbour(T uzel) {
        T lastNeigh = getLastNeighbour(uzel);
        return (lastNeigh == null ? 0 : lastNeigh.getPoradi());
    }

    /**
     * One above the highest sibling poradi, or 1 without siblings: siblings 1, 2 and 5 give 6.
     */
    private int getNextPoradiForUzel(T uzel) {
        List<T> uzlyByOtec = getUzlyByOtec(uzel.getOtec());
        T lastUzel = getLastByPoradi(uzlyByOtec);
        return lastUzel != null ? lastUzel.getPoradi() + 1 : 1;
    }

    /**
     * Zero passes; only negative values throw.
     */
    public void validatePoradi(Uzelable uzelable) throws WSBusinessException {
        if (uzelable.getPoradi() < 0) {
            String msg = msgBL.getMessage("importXmlStromPoradi", "Po\u0159ad\u00ed uzlu nesm\u00ed b\u00fdt z\u00e1porn\u00e9.");
            throw new WSBusinessException(msg);
        }
    }

    /**
     * A hladina-1 node is a root per refreshByOtecAndPoradi, so nodes cannot be attached directly
     * under a root.
     */
    private void validateHladina(Uzel uzel) throws WSBusinessException {
        if (uzel.getOtec() != null && uzel.getOtec().getHladina() == 1) {
            String msg = msgBL.getMessage("importXmlStromOtecNelze",
                    "Ke zvolen\u00e9mu uzlu nelze p\u0159idat podslo\u017eku.");
            throw new WSBusinessException(msg);
        }
    }

    private void validateStrom(Uzel uzel) throws WSBusinessException {
        if (uzel.getOtec() != null &&
                uzel.getStrom() != null &&
                !WSValueObject.equalsIgnoreVersion(uzel.getOtec().getStrom(), uzel.getStrom())) {
            String errMsg = msgBL.getMessage("importXmlStromJeOdlisnyOdStromuRodice",
                    "Uzel stromu mus\u00ed b\u00fdt nav\u00e1zan\u00fd na stejn\u00fd strom jako jeho rodi\u010dovsk\u00fd uzel stromu.");
            throw new WSBusinessException(errMsg);
        }
    }

    /**
     * Checks run in this order and the first failure throws.
     */
    public void validate(Uzel uzel) throws WSBusinessException {
        validatePoradi(uzel);
        validateHladina(uzel);
        validateStrom(uzel);
    }

    /**
     * Vraci vsechny uzly podrizene danemu uzlu.
     */
    public List<T> getUzlyByOtecDeep(T uzel) throws WSBusinessException {
        List<T> uzly = new ArrayList<T>();
        getUzlyByOtecDeep(Collections.singletonList(uzel), uzly);
        return uzly;
    }

    private void getUzlyByOtecDeep(List<T> subUzly, List<T> result) throws WSBusinessException {
        for (T uz : subUzly) {
            // Checked before recursing, so a node reached twice through otec links throws instead
            // of recursing forever.
            checkCyklus(uz, result);
            result.add(uz);
            getUzlyByOtecDeep(getUzlyByOtec(uz), result);
        }
    }

    private void checkCyklus(T uzel, List<T> result) throws WSBusinessException {
        if (result.contains(uzel)) {
            String msg = msgBL.getMessage("importXmlStromCyklus", "Proveden\u00edm zm\u011bny by vznikl cyklus na uzlu: %p.",
                    new Object[]{uzel});
            throw new WSBusinessException(msg);
        }
    }



    /**
     * Drops the node and its cesta-prefixed descendants accepted by isSameGroup, then closes the
     * gap: with siblings 1 to 4, removing 2 turns 3 and 4 into 2 and 3. The shifted nodes go to
     * createOrUpdate with a null node.
     */
    public boolean remove(T uzel) throws WSBusinessException {
        List<T> remUzly = getChildUzlyByCesta(uzel.getCesta(), null, uzel);
        uzly.removeAll(remUzly);
        List<T> toSave = changePoradi(uzel, uzel.getPoradi(), true);
        createOrUpdate(null, toSave);
        return true;
    }

    /**
     * Zmeni poradi uzlu a vraci vsechny zmenene uzly a jejich podrizene pro ulozeni (vcetne menenho).
     */
    public List<T> changePoradi(T chUzel, int recentPoradi, boolean delete) throws WSBusinessException {
        return changePoradi(chUzel, null, recentPoradi, delete);
    }

    /**
     * chUzel must already hold its new poradi; recentPoradi is the old one. Moving from 2 to 5
     * lowers siblings 3, 4 and 5 to 2, 3 and 4; moving from 5 to 2 raises 2, 3 and 4 to 3, 4 and
     * 5. The result holds chUzel's rebuilt descendants and each shifted sibling with its
     * descendants.
     */
    public List<T> changePoradi(T chUzel, T pattern, int recentPoradi, boolean delete) throws WSBusinessException {
        List<T> changeList = new ArrayList<T>();
        changeList.addAll(rebuildSubUzelPath(chUzel));

        // Group is assigned before siblings are collected, so the subclass hook can affect the
        // move.
        setSameGroup(chUzel, pattern);
        List<T> neighbours = getUzlyByOtec(chUzel.getOtec());
        neighbours.remove(chUzel);
        // Without siblings only the subtree paths need rebuilding.
        if (neighbours.isEmpty()) {
            return changeList;
        }

        int changePoradi;
        int changeFrom;
        int changeTo;

        if (delete) {
            changePoradi = -1;
            changeFrom = recentPoradi + 1;
            changeTo = getLastPoradiFromNeighbour(chUzel);
        } else if (chUzel.getPoradi() > recentPoradi) {
            // lower poradi only nodes between (old poradi ... new poradi]
            changePoradi = -1;
            changeFrom = recentPoradi + 1;
            changeTo = chUzel.getPoradi();
        } else {
            // higher poradi only nodes between [new poradi ... old poradi)
            changePoradi = 1;
            changeFrom = chUzel.getPoradi();
            changeTo = recentPoradi - 1;
        }
        for (T uz : neighbours) {
            if (uz.getPoradi() >= changeFrom && uz.getPoradi() <= changeTo) {
                // getNewPoradi leaves Integer.MAX_VALUE unchanged instead of overflowing.
                uz.setPoradi(getNewPoradi(uz, changePoradi));
                changeList.addAll(rebuildSubUzelPath(uz));
                changeList.add(uz);
            }
        }
        return changeList;
    }

    /**
     * Pushes later siblings up only as far as needed to free uzel's poradi, stopping at the first
     * gap. With uzel at 2 and siblings 1, 2, 3, 5: 1 is skipped, 2 becomes 3, 3 becomes 4, and 5
     * stops the loop because it exceeds 4.
     */
    private List<T> changePoradi(T uzel) throws WSBusinessException {
        List<T> changeList = new ArrayList<T>();
        changeList.addAll(rebuildSubUzelPath(uzel));
        if (uzel.getOtec() == null) { //Jedna se o koren
            return changeList;
        }
        List<T> neighbours = getUzlyByOtec(uzel.getOtec());
        neighbours.remove(uzel);
        // Ascending order is required for the collision walk and the early break.
        Collections.sort(neighbours, PORADI_COMPARATOR);

        int lastUsedPoradi = uzel.getPoradi();
        for (T neiboour : neighbours) {
            if (neiboour.getPoradi() < uzel.getPoradi()) {
                continue;
            }
            if (neiboour.getPoradi() > lastUsedPoradi) {
                break;
            }
            lastUsedPoradi++;
            neiboour.setPoradi(lastUsedPoradi);
            refreshByOtecAndPoradi(neiboour);
            changeList.addAll(rebuildSubUzelPath(neiboour));
            changeList.add(neiboour);
        }
        return changeList;
    }

    private int getNewPoradi(T uzel, int krok) {
        return uzel.getPoradi() == Integer.MAX_VALUE ? uzel.getPoradi() : uzel.getPoradi() + krok;
    }

    /**
     * The group parent comes from a hook that returns parent by default; poradi is one above the
     * highest child found, or 1 when there is no group parent or it has no children. The child
     * gets its cesta and group, then goes through the edit form; cancelling returns null.
     */
    public T createChild(T parent) throws WSDaoException {
        T groupParent = getOrCreateGroupParent(parent);
        T child = createNewInstance(groupParent);
        T lastChild = null;
        if (groupParent != null) {
            List<T> childs = getChildUzlyByCesta(groupParent.getCesta(), groupParent.getHladina() + 1, groupParent);
            // getLastNeighbour scans all children of that first child's otec, not only those
            // filtered by hladina and group.
            lastChild = childs.isEmpty() ? null : getLastNeighbour(childs.iterator().next());
        }
        int newPoradi = (lastChild == null) ? 1 : getNewPoradi(lastChild, 1);
        child.setOtec(groupParent);
        child.setPoradi(newPoradi);
        refreshByOtecAndPoradi(child);

        setSameGroup(child, groupParent);
        return editAndRefresh(child, false);
    }

    /**
     * A poradi of zero or below is replaced by the next free one; the node is added to uzly only
     * after siblings are shifted, so it is not counted among them.
     */
    public List<T> insertUzel(T uzel) throws WSBusinessException {
        if (uzel.getPoradi() <= 0) {
            uzel.setPoradi(getNextPoradiForUzel(uzel));
        }
        List<T> toSave = updateUzel(uzel);
        uzly.add(uzel);
        return toSave;
    }

    /**
     * The node's own cesta and hladina must be refreshed before the siblings shift around its
     * poradi.
     */
    public List<T> updateUzel(T uzel) throws WSBusinessException {
        refreshByOtecAndPoradi(uzel);
        return changePoradi(uzel);
    }

    /**
     * Gives 0 for a root, so roots get hladina 1.
     */
    private int getOtecHladina(Uzelable uzel) {
        return uzel.getOtec() != null ? uzel.getOtec().getHladina() : 0;
    }

    protected String getParentPath(Uzelable uzel) {
        return uzel.getOtec() != null ? uzel.getOtec().getCesta() : "";
    }

    /**
     * Parent "1/2/" and poradi 3 give "1/2/3/"; without a parent, poradi 1 gives "1/".
     */
    private String createPath(Uzelable<T> parent, int poradi) {
        return (parent != null ? parent.getCesta() : "") + poradi + DELIMITER;
    }

    /**
     * Reads the otec's cesta and hladina, so a parent must be refreshed before its children.
     */
    protected void refreshByOtecAndPoradi(Uzelable<T> uzel) {
        uzel.setCesta(createPath(uzel.getOtec(), uzel.getPoradi()));
        uzel.setHladina(getOtecHladina(uzel) + 1);
    }

    private static final Comparator<Uzelable> PORADI_COMPARATOR = new Comparator<Uzelable>() {
        @Override
        public int compare(Uzelable a, Uzelable b) {
            return Integer.compare(a.getPoradi(), b.getPoradi());
        }
    };

    /**
     * Orders by hladina, then poradi; rebuildSubUzelPath relies on it to refresh parents before
     * children.
     */
    public static final Comparator<Uzelable> UZELABLE_COMPARATOR = Comparator.<Uzelable>comparingInt(
            o -> o.getHladina())
            .thenComparingInt(o -> o.getPoradi());

    /**
     * Sorts the given list in place and returns that same list; descending order negates the
     * comparison.
     */
    public List<T> sortByPoradi(List<T> uzelList, boolean asc) {
        Collections.sort(uzelList, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return UZELABLE_COMPARATOR.compare(a, b) * (asc ? 1 : -1);
            }
        });
        return uzelList;
    }

    /**
     * The default accepts every node and setSameGroup does nothing; subclasses use the pair to
     * keep nodes in groups.
     */
    protected boolean isSameGroup(T uz, T pattern) {
        return true;
    }

    protected void setSameGroup(T uz, T pattern) {}

    /**
     * Descendants are collected first, using stored links and with the cycle check, and the node
     * itself is excluded from the result. The node is refreshed first, then its descendants by
     * hladina and poradi, so with consistent hladina values each path is built from an already
     * updated parent.
     */
    protected List<T> rebuildSubUzelPath(T uzel) throws WSBusinessException {
        List<T> result = new ArrayList<T>();
        getUzlyByOtecDeep(getUzlyByOtec(uzel), result);
        refreshByOtecAndPoradi(uzel);
        Collections.sort(result, UZELABLE_COMPARATOR);
        for (T uz : result) {
            refreshByOtecAndPoradi(uz);
        }
        return result;
    }

    public T createNewInstance(T otec) {
        throw new IllegalStateException("Helper neumi vytvaret dalsi uzel.");
    }

    public T editNode(T uzel) throws WSDaoException {
        return editAndRefresh(uzel, true);
    }

    /**
     * The CHANGE_PORADI flag tells the refresh hook that the order was changed in the form.
     */
    private T editAndRefresh(T uzel, boolean isEdit) throws WSDaoException {
        CLOSE_UZEL_FORM_ACTION cuf = showUzelEForm(uzel);
        if (!(cuf.equals(CLOSE_UZEL_FORM_ACTION.CHANGE_PORADI) || cuf.equals(CLOSE_UZEL_FORM_ACTION.SAVE))) {
            return null;
        }
        return refreshUzlyAfterAddOrEditOne(uzel, cuf.equals(CLOSE_UZEL_FORM_ACTION.CHANGE_PORADI), isEdit);
    }

    protected CLOSE_UZEL_FORM_ACTION showUzelEForm(T uzel) {
        throw new IllegalStateException("Helper neumi editovat uzel.");
    }

    /**
     * The default stores nothing; remove relies on an override to persist the shifted siblings.
     */
    public void createOrUpdate(T uzel, List<T> toSave) throws WSDaoException {
        // do nothing
    }

    /*
     * Obnovi uzly po pridani nebo editaci jednoho uzlu.
     * Vychozi implementace vraci uzel beze zmeny.
     */
    public T refreshUzlyAfterAddOrEditOne(T uzel, boolean changePoradi, boolean isEdit) throws WSDaoException {
        return uzel;
    }

    public boolean isValidNode(T uzel, T parent) {
        return true;
    }

    /**
     * The default returns the given parent unchanged.
     */
    protected T getOrCreateGroupParent(T parent) throws WSDaoException {
        return parent;
    }

}
