/*
 * Wires a form's multi-language name fields to its record. The flags-and-icon component is linked
 * to the labels and to either single-line text fields or combo text areas, and postInitComponents
 * then binds each language slot to one name property. Before binding, the project's language
 * codes, the property names and the listeners are reordered together as parallel lists, so the
 * default locale's language lands in the slot the view type gives it. A constructor must run
 * first, because it sets up the links postInitComponents relies on.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.component.WSI18nCollapsableComboTextAreas;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.NazevAbcable;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CiselnikController {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(CiselnikController.class);

    /**
     * Decides where the default-locale language goes during reordering: SWAP_HEADER_ROW moves it
     * to the front, TWO_HEADER_ROWS moves it to the second slot, and NORMAL leaves the project
     * order as it is.
     */
    public static enum ViewType {

        NORMAL,
        SWAP_HEADER_ROW,
        TWO_HEADER_ROWS;
    }

    private WSFormE formE;

    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;

    private WSI18nCollapsableTextFields nazvyICTFs;
    private WSI18nCollapsableComboTextAreas nazvyICTAs;

    private ViewType viewType;

    /**
     * Each constructor passes just one of the two field kinds and null for the other, so each
     * language is bound once.
     */
    public CiselnikController(WSFormE formE, WSI18nCollapsableFlagsAndIcon nazvyFIs, WSI18nCollapsableLabels nazvyILs,
            WSI18nCollapsableTextFields nazvyICTFs) {
        init(formE, nazvyFIs, nazvyILs, nazvyICTFs, null);
    }

    public CiselnikController(WSFormE formE, WSI18nCollapsableFlagsAndIcon nazvyFIs, WSI18nCollapsableLabels nazvyILs,
            WSI18nCollapsableComboTextAreas nazvyICTAs) {
        init(formE, nazvyFIs, nazvyILs, null, nazvyICTAs);
    }

    /**
     * The view type is always set to TWO_HEADER_ROWS here, and nothing shown changes it
     * afterwards.
     */
    private void init(WSFormE formE, WSI18nCollapsableFlagsAndIcon nazvyFIs, WSI18nCollapsableLabels nazvyILs,
            WSI18nCollapsableTextFields nazvyICTFs, WSI18nCollapsableComboTextAreas nazvyICTAs){
        this.formE = formE;
        this.nazvyFIs = nazvyFIs;
        this.nazvyILs = nazvyILs;
        this.nazvyICTFs = nazvyICTFs;
        this.nazvyICTAs = nazvyICTAs;

        viewType = ViewType.TWO_HEADER_ROWS;

        nazvyFIs.setLabels(nazvyILs);
        if (nazvyICTFs != null) {
            nazvyFIs.setTextFields(nazvyICTFs);
        }
        if (nazvyICTAs != null) {
            nazvyFIs.setComboTextAreas(nazvyICTAs);
        }
    }

    /**
     * Accepts only record classes that implement NazevAbcable, then binds the four standard name
     * properties, one per language slot.
     */
    public void postInitComponents() {
        if (!WSClassUtil.implementsInterface(formE.getVoBL().getVoClass(), NazevAbcable.class)) {
            throw new UnsupportedOperationException("Unsupported operation for class " + formE.getVoBL().getVoClass());
        }
        postInitComponents("nazev", "nazevA", "nazevB", "nazevC");
    }

    public void postInitComponents(String... propertyNames) {
        // Every listener is null, and there are four of them, so the project must not have more
        // than four languages or listeners[i] overflows.
        postInitComponents(propertyNames, new PropertyChangeListener[4]);
    }

    /**
     * The property names and the listeners are indexed by the same positions as the project's
     * language codes, so each array needs at least as many entries as there are languages.
     */
    public void postInitComponents(String[] propertyNames, PropertyChangeListener[] listeners) {
        String[] langCodes = this.formE.getProject().getLangsType();
        if (this.viewType == ViewType.SWAP_HEADER_ROW || this.viewType == ViewType.TWO_HEADER_ROWS) {
            String defLangCode = Locale.getDefault().getLanguage();

            List<String> langCodesList = new ArrayList<String>(Arrays.asList(langCodes));
            List<String> nazvyProps = new ArrayList<String>(Arrays.asList(propertyNames));
            List<PropertyChangeListener> listenersList = new ArrayList<PropertyChangeListener>(Arrays.asList(listeners));

            if (this.viewType == ViewType.SWAP_HEADER_ROW) {
                // Example: languages cs, en, de with en as the default give en, cs, de, and the
                // property names and listeners move in step, so nazevA becomes the first property.
                for (int i = 0; i < langCodes.length; i++) {
                    if (defLangCode.equalsIgnoreCase(langCodes[i])) {
                        String defLang = langCodesList.remove(i);
                        langCodesList.add(0, defLang);
                        String defNazev = nazvyProps.remove(i);
                        nazvyProps.add(0, defNazev);
                        PropertyChangeListener defListener = listenersList.remove(i);
                        listenersList.add(0, defListener);
                        break;
                    }
                }
            } else if (this.viewType == ViewType.TWO_HEADER_ROWS) {
                boolean bTwoRows = false;
                // The search starts at index 1 so the first language keeps its place. With cs, de,
                // en and en as the default, the order becomes cs, en, de.
                for (int i = 1; i < langCodes.length; i = i + 1) {
                    if (defLangCode.equalsIgnoreCase(langCodes[i])) {
                        // move the default language to the second position (index 1)
                        String defLang = langCodesList.remove(i);
                        langCodesList.add(1, defLang);
                        String defNazev = nazvyProps.remove(i);
                        nazvyProps.add(1, defNazev);
                        PropertyChangeListener defListener = listenersList.remove(i);
                        listenersList.add(1, defListener);
                        bTwoRows = true;
                        break;
                    }
                }
                // The top panel gets two rows only when the default language was found after the
                // first slot. When it is already first or is missing, the order is kept and one
                // row is used.
                nazvyFIs.setTwoRowsTopPanel(bTwoRows);
            }

            langCodes = langCodesList.toArray(new String[langCodesList.size()]);
            propertyNames = nazvyProps.toArray(new String[nazvyProps.size()]);
            listeners = listenersList.toArray(new PropertyChangeListener[listenersList.size()]);
        }

        nazvyFIs.setLangs(langCodes);
        // Each language slot i is bound to propertyNames[i] on the "master" record, using the
        // field and label the component holds for that slot.
        for (int i = 0; i < langCodes.length; i++) {
            if (nazvyICTFs != null) {
                formE.postInitComponent(nazvyFIs.getTextField(i),
                        nazvyFIs.getLabel(i),
                        "master", propertyNames[i],
                        listeners[i]);
            }
            if (nazvyICTAs != null) {
                formE.postInitComponent(nazvyFIs.getComboTextArea(i),
                        nazvyFIs.getLabel(i),
                        "master", propertyNames[i],
                        listeners[i]);
            }
        }
    }
}
