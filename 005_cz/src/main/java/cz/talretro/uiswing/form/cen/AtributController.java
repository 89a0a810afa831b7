/*
 * Shows a modal dialog in which a user edits the attribute values of the owner form's master
 * record, then writes the accepted values back into that record's attribute set. aktualizuj and
 * aktualizujAtributyDopravy fetch the set and call showChoosingForm. That method builds one
 * editable row per attribute through pridejAtributNaPanel, and zpracujAkceptovaneOkno turns those
 * rows back into Atribut objects. synchronizeSet then makes the stored set match the result. The
 * pary list and atrPanel field hold the rows of the open dialog. The add and remove actions change
 * both of them, so nothing reaches the master set until the dialog is accepted.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.cen.impl.TypAtributuBLImpl;
import cz.talretro.service.cen.impl.TypZboziBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.Doklad;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AtributController<T extends Atribut> {

    private static final Logger LOG = LoggerFactory.getLogger(AtributController.class);
    /**
     * Property key under which the master value object holds its Set of Atribut; every read in
     * this class casts the value to that type.
     */
    public static final String ATRIBUTY_SET = "atributy";
    /**
     * Form whose value object, business logic and messages are used throughout.
     */
    private UctoFormEB owner;
    /**
     * May be null, in which case aktualizuj skips rebinding the detail table.
     */
    private WSTableBController tbc;
    /**
     * One entry per row currently shown in the dialog; it is reset by each showChoosingForm call
     * and is the only source of the accepted result.
     */
    private List<AtributController<T>.AtributPair> pary;
    /**
     * Vertical container of attribute rows for the current dialog; pridejAtributNaPanel appends to
     * it and OdeberAtributAction removes from it.
     */
    private JPanel atrPanel;

    /**
     * konstruktor
     * @param owner
     * @param tbc
     */
    public AtributController(UctoFormEB owner, WSTableBController tbc) {
        this.owner = owner;
        this.tbc = tbc;
    }

    /**
     * zobrazi okno s atributy z aktualniho ceniku (owner) a kdyz to uzivatel
     * odsouhlasi, tak modifikuje nove polozky v kolekci atributu pro dany
     * cenik, tak aby koresponodovala s uzivatelem zadanymi hodnotami.
     * @return true pokud uzivatel okno potvrdil
     */
    public boolean aktualizuj() {
        WSValueObject masterVo = owner.getVo();
        if (masterVo == null) {
            return false;
        }
        // This is the live set held by the master object, so synchronizeSet below changes the
        // record in place rather than replacing the set.
        Set<Atribut> colVos = (Set<Atribut>) masterVo.
            getValue(ATRIBUTY_SET);
        List<Atribut> selectedVos = showChoosingForm(colVos, UctoFormConstants.CEN_AKT_ID);
        if (selectedVos != null) {
            synchronizeSet(colVos, selectedVos);
            // Marks the master record as modified so the change is saved.
            masterVo.setDirty(true);
            if (tbc != null) {
                // nastaveni master vo, aby sedely detailni atributy
                owner.bindSubTable(tbc, masterVo);
            }
            return true;
        }
        return false;
    }

    /**
     * zobrazi okno s atributy dopravy
     * @return true pokud uzivatel okno potvrdil
     */
    public boolean aktualizujAtributyDopravy() {
        WSValueObject masterVo = owner.getVo();
        if (masterVo == null) {
            return false;
        }
        Set<Atribut> colVos = (Set<Atribut>)masterVo.getValue(ATRIBUTY_SET);
        // The cast requires the owner to be backed by DokladBLImpl, and the cast on the next line
        // requires the master object to be a Doklad; otherwise a ClassCastException is thrown.
        DokladBLImpl dokladBL = (DokladBLImpl)owner.getVoBL();
        try {
            dokladBL.aktualizujAtributyDopravy((Doklad)masterVo);
        }
        catch (WSDaoLocalizedException e) {
            String errMsg = dokladBL.getMessage("nastaveniChybaCteni",
                                                "Nepodařilo se načíst nastavení firmy.");
            WSHlaseni.showError(errMsg);
            return false;
        }

        List<Atribut> selectedVos = showChoosingForm(colVos, UctoFormConstants.CIS_FORMA_DOPRAVY_ID);
        if (selectedVos != null) {
            synchronizeSet(colVos, selectedVos);
            masterVo.setDirty(true);
            return true;
        }
        return false;
    }

    /**
     * vytvori nove atributy, bud podle vybraneho typu zbozi nebo pro samostatne vybrane typy atributu
     *
     * @param formId
     * @param ownerForm
     */
    public void vytvorNoveAtributy(int formId, WSFormPane ownerForm) {
        Set<TypAtributu> newTypy = new LinkedHashSet<>();
        WSFormB formB = null;
        try {
            // The browser is hidden, not disposed, on close, so its selection can still be read
            // after showForm returns; the finally block disposes it.
            formB = WSFormFactory.createBrowserForm(formId, ownerForm, true, true);
            formB.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            formB.getTableBController().enableTableChecker();
            formB.showForm();
            if (formB.isAccepted()) {
                // Checked rows give the selected keys; when none are checked, the single record
                // the user confirmed (by double-click) is looked up through getVoId instead.
                int keys[] = formB.getTableBController().getTableChecker().
                    getSelectedOrderedKeys();
                if (formId == UctoFormConstants.CEN_TYP_ATRIBUTU_ID) {
                    TypAtributuBLImpl taBL = (TypAtributuBLImpl)owner.getVoBL().getVoBL(formId);
                    if (keys != null && keys.length > 0) {
                        // check box
                        WSFilters.WSFilter filter = WSFilters.in("id",
                            keys);
                        newTypy.addAll(taBL.readTO(filter));
                    } else {
                        // dvojklik
                        int taId = formB.getVoId();
                        TypAtributu ta = taBL.findByPk(taId);
                        newTypy.add(ta);
                    }
                } else if (formId == UctoFormConstants.CEN_TYP_ZBOZI_ID) {
                    TypZboziBLImpl tzBL = (TypZboziBLImpl)owner.getVoBL().getVoBL(formId);
                    List<TypZbozi> newTypyZbozi = new ArrayList<TypZbozi>();
                    if (keys != null && keys.length > 0) {
                        // check box
                        WSFilters.WSFilter filter = WSFilters.in("id",
                            keys);
                        newTypyZbozi = tzBL.readTO(filter);
                    } else {
                        // dvojklik
                        int taId = formB.getVoId();
                        TypZbozi tz = tzBL.findByPk(taId);
                        newTypyZbozi.add(tz);
                    }
                    for (TypZbozi typZbozi : newTypyZbozi) {
                        // Attribute types from several goods types are merged into the
                        // LinkedHashSet, so a type shared by two goods types is added once, in
                        // first-seen order, as decided by TypAtributu equality.
                        newTypy.addAll(typZbozi.getTypyAtributu());
                    }
                } else {
                    // nepodporovane
                    throw new IllegalStateException("nepodporovane form id = " + formId);
                }
            }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        } catch (WSDaoException ex) {
            String msg = owner.getMessage("cenikTypyAtributuNeboZboziSeNepodariloNacist",
                                          "Typy atributů nebo " + "typy zboží se nepodařilo načíst.");
            WSHlaseni.showError(msg, ex);
        } finally {
            if (formB != null) {
                formB.dispose();
            }
        }
        // z nasbiranych typu vyhodime ty, co jsou uz zobrazene
        for (AtributController<T>.AtributPair par : pary) {
            newTypy.remove(par.typ);
        }
        // pro zbyle typy udelame atribut a udrzime ve vsech strukturach
        for (TypAtributu ta : newTypy) {
            if (ta != null) { // vybrany typ nemusel byt nalezen
                // New attributes are only added to the dialog rows and pary; they reach the master
                // set only if the dialog is later accepted.
                Atribut atr = new Atribut();
                atr.setTypAtributu(ta);
                WSValueObject vo = owner.getVo();
                if (vo instanceof Cenik) {
                    atr.setCenik((Cenik)vo);
                }
                pridejAtributNaPanel(atr, ownerForm, formId);
                ownerForm.revalidate();
            }
        }
    }

    /**
     * Otevre formular s mozynostmi vyberu atributu.
     * @param colVos na vstupu kolekce atributu, z nichz se budou nabizet
     * vybrane
     * @return novou kolekci atributu, do ktere bude potencionalne zakomponovana
     * puvodni kolekce a budou do ni zarazeny nove vybrane; null pokud uzivatel
     * okno nepotvrdil
     */
    public List<Atribut> showChoosingForm(Set<Atribut> colVos, int formId) {
        // Starting a fresh list discards rows from any earlier dialog, so this call must run
        // before vytvorNoveAtributy or the remove action can use pary.
        pary = new ArrayList<AtributController<T>.AtributPair>();
        String title = owner.getLabelText("cenikEditaceAtributu");
        final WSFormPane formPane = new AtributForm(owner.getGui(), owner, title);
        formPane.setResizable(true);
        formPane.setLayout(new BorderLayout());
        JPanel horniPN = null;
        // Only this form id gets the top toolbar with buttons for adding single attribute types or
        // all types of selected goods types.
        if (formId == UctoFormConstants.CEN_AKT_ID) {
            horniPN = new JPanel();
            horniPN.setLayout(new BoxLayout(horniPN, BoxLayout.LINE_AXIS));
            Action pridejAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The add actions open a browser, append rows to the dialog, and record the
                    // action use with UiUsageCollector.
                    if (atrPanel != null) {
                        vytvorNoveAtributy(UctoFormConstants.CEN_TYP_ATRIBUTU_ID, formPane);
                        UiUsageCollector acu = (UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class);
                        acu.addActionUsage(atrPanel, this);
                    }
                }
            };
            WSUIUtil.initActionProps(pridejAction, WSBundleConstants.GID_ACTIONS, "cenikPridejAtribut", true);
            WSButton pridejBTN = new WSButton(pridejAction);
            horniPN.add(pridejBTN);
            Action pridejTypAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (atrPanel != null) {
                        vytvorNoveAtributy(UctoFormConstants.CEN_TYP_ZBOZI_ID, formPane);
                        UiUsageCollector acu = (UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class);
                        acu.addActionUsage(atrPanel, this);
                    }
                }
            };
            WSUIUtil.initActionProps(pridejTypAction, WSBundleConstants.GID_ACTIONS, "cenikPridejTypZbozi", true);
            WSButton pridejTypBTN = new WSButton(pridejTypAction);
            horniPN.add(pridejTypBTN);
        }
        atrPanel = new JPanel();
        atrPanel.setLayout(new BoxLayout(atrPanel, BoxLayout.PAGE_AXIS));
        atrPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
        
        //pro atributy dopravy setrid kolekci podle nazvu typu atributu
        List<Atribut> colVosList = null;
        // Only this form id gets a sorted copy; for others, rows follow the iteration order of the
        // set itself.
        if (formId == UctoFormConstants.CIS_FORMA_DOPRAVY_ID)
        {
            colVosList = new ArrayList<Atribut>(colVos);
            Collections.sort(colVosList, new WSValueObjectComparator("typAtributu", new Comparator<TypAtributu>() {

                    @Override
                    public int compare(TypAtributu o1, TypAtributu o2) {
                        // Names are compared case-insensitively, so "Barva" and "barva" compare as
                        // equal and "auto" sorts before "Barva".
                        return String.CASE_INSENSITIVE_ORDER.compare(o1.getNazev(), o2.getNazev());
                    }
                }));

        }

        Collection<Atribut> col = (colVosList != null ? colVosList : colVos);
        for (Atribut atribut : col) {
            pridejAtributNaPanel(atribut, formPane, formId);
        }
        //sestaveni formulare
        JPanel managePanel = new JPanel();
        WSButton acceptCloseBT = new WSButton(formPane.createAcceptAction());
        WSButton cancelBT = new WSButton(formPane.createCancelAction());
        WSUISwingUtil.addButtonsToManagePanel(managePanel,
            new Component[]{acceptCloseBT, cancelBT});
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        if (horniPN != null) {
            panel.add(horniPN, BorderLayout.NORTH);
        }
        JScrollPane scrollPN = new JScrollPane(atrPanel);
        scrollPN.
            setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPN.setPreferredSize(new Dimension(600, 300));
        panel.add(scrollPN, BorderLayout.CENTER);
        panel.add(managePanel, BorderLayout.SOUTH);
        formPane.add(panel, BorderLayout.CENTER);
        formPane.setWindowType(WSFormPane.DIALOG_WINDOW);
        formPane.setModal(true);
        // Fixing the minimum size at the initial preferred size stops the dialog from being shrunk
        // below its first layout.
        formPane.setMinimumSize(formPane.getPreferredSize());
        formPane.showForm();
        // The code reads the result right after showForm, relying on the modal dialog blocking
        // until it is closed; a cancelled dialog returns null so callers leave the set unchanged.
        if (formPane.isAccepted()) {
            return zpracujAkceptovaneOkno();
        }
        return null;
    }

    /**
     * Pridava jedno okenko s parem "atribut - komponenta" a specifikovanou
     * mjkou, tlctkem na smazani, do puvodniho panelu. Zaroven uklada pare do
     * pomocneho seznamu.
     * @param atribut
     * @param ownerForm formular, ktery je vlastnikem
     */
    private void pridejAtributNaPanel(Atribut atribut, WSFormPane ownerForm, int formId) {
        TypAtributu typAtributu = atribut.getTypAtributu();
        JPanel rPanel = new JPanel();
        rPanel.setLayout(new BoxLayout(rPanel, BoxLayout.LINE_AXIS));
        WSLabel label = new WSLabel(typAtributu.getNazev() + ":");
        label.setToolTipText(typAtributu.getNazev());
        // The label keeps its preferred height but gets a fixed width of 300, and the same
        // Dimension is applied to the input component, so all rows line up in two equal columns.
        Dimension dim = label.getPreferredSize();
        dim.setSize(300.0D, dim.getHeight());
        label.setMinimumSize(dim);
        label.setMaximumSize(dim);
        label.setPreferredSize(dim);
        rPanel.add(label);
        rPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        Component comp = null;
        // The type key chooses the editor: the checkbox is ticked only when hodnota is exactly
        // "true", the date field reads valDatCas, and the number and text fields take the hodnota
        // string.
        if ("typAtribut.boolean".equals(typAtributu.getTypAtributK())) {
            WSCheckBox cb = new WSCheckBox();
            cb.setSelected("true".equals(atribut.getHodnota()));
            comp = cb;
        } else if ("typAtribut.datumCas".equals(typAtributu.getTypAtributK())) {
            WSComboDateField cdf = new WSComboDateField();
            cdf.setDate(atribut.getValDatCas());
            comp = cdf;
        } else if ("typAtribut.integer".equals(typAtributu.getTypAtributK())) {
            WSIntegerField intf = new WSIntegerField();
            intf.setText(atribut.getHodnota());
            comp = intf;
        } else if ("typAtribut.numeric".equals(typAtributu.getTypAtributK())) {
            WSDoubleField df = new WSDoubleField();
            df.setText(atribut.getHodnota());
            comp = df;
        } else if ("typAtribut.retezec".equals(typAtributu.getTypAtributK())) {
            WSTextField tf = new WSTextField();
            tf.setText(atribut.getHodnota());
            comp = tf;
        } else {
            // An unknown type key throws before the row is recorded in pary or added to atrPanel.
            throw new IllegalStateException("Nepodporovany typ atributu = " + typAtributu.getTypAtributK());
        }
        comp.setMinimumSize(dim);
        comp.setMaximumSize(dim);
        comp.setPreferredSize(dim);
        rPanel.add(comp);
        AtributController<T>.AtributPair pair = new AtributPair();
        pair.comp = comp;
        pair.typ = typAtributu;
        pair.atr = atribut;
        pair.rPanel = rPanel;
        pary.add(pair);
        rPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        rPanel.add(new JLabel(typAtributu.getMj() != null ? typAtributu.getMj().
            getKod() : ""));
        rPanel.add(Box.createHorizontalGlue());
        // Rows get a remove button for every form id except this one.
        if (formId != UctoFormConstants.CIS_FORMA_DOPRAVY_ID) {
            Action odeberAction = new OdeberAtributAction(pair, ownerForm);
            WSUIUtil.initActionProps(odeberAction, WSBundleConstants.GID_ACTIONS,
                "cenikOdeberAtribut", true);
            rPanel.add(new WSButton(odeberAction));
        }
        atrPanel.add(rPanel);
    }

    /**
     * Z komponent na formulari precte zadane hodnoty a zapise je do atributu,
     * pripadne vytvori nove atributy. Informace jsou ziskavane
     * z vazeb mezi atributy a komponentami.
     * @return nova kolekce atributu
     */
    private List<Atribut> zpracujAkceptovaneOkno() {
        // Builds the result from pary, so rows removed in the dialog are absent from it and are
        // dropped from the set by synchronizeSet.
        List<Atribut> result = new ArrayList<Atribut>();
        for (AtributController<T>.AtributPair atributPair : pary) {
            Atribut atr = atributPair.atr;
            if (atr == null) {
                atr = new Atribut();
            }
            WSValueObject vo = owner.getVo();
            if (vo instanceof Cenik) {
                atr.setCenik((Cenik)vo);
            }
            Component comp = atributPair.comp;
            // The textual value is built per component: a checkbox gives "true" or "false", a date
            // is formatted as a short SQL date, and a text field gives its text.
            String value = "";
            if (comp instanceof WSCheckBox) {
                value = value + ((WSCheckBox)comp).isSelected();
            } else if (comp instanceof WSComboDateField) {
                value = WSFormatUtil.formatToShortSqlDate(((WSComboDateField)comp).
                    getDate());
            } else if (comp instanceof WSTextField) {
                value = ((WSTextField)comp).getText();
            } else {
                throw new IllegalStateException("Spatny typ componenty = " + comp.getClass());
            }
            atr.setHodnota(value);
            String typAtributuK = atributPair.typ.getTypAtributK();
            // All typed value fields are cleared first so that exactly one of them is set to match
            // the type key; for example, a ticked boolean attribute ends with hodnota "true",
            // valBoolean true and the other four fields null.
            atr.setValBoolean(null);
            atr.setValDatCas(null);
            atr.setValInteger(null);
            atr.setValNumeric(null);
            atr.setValString(null);
            if ("typAtribut.boolean".equals(typAtributuK)) {
                atr.setValBoolean(((WSCheckBox)comp).isSelected());
            } else if ("typAtribut.datumCas".equals(typAtributuK)) {
                atr.setValDatCas(((WSComboDateField)comp).getDate());
            } else if ("typAtribut.integer".equals(typAtributuK)) {
                atr.setValInteger(((WSIntegerField)comp).getInteger());
            } else if ("typAtribut.numeric".equals(typAtributuK)) {
                atr.setValNumeric(((WSDoubleField)comp).getDouble());
            } else if ("typAtribut.retezec".equals(typAtributuK)) {
                atr.setValString(value);
            } else {
                throw new IllegalArgumentException("nerozpoznany ty atributu = " + typAtributuK);
            }
            atr.setTypAtributu(atributPair.typ);
            result.add(atr);
        }
        return result;
    }

    /**
     * Synchronizuje obsah setu s vstupnim seznamem. Primarni je seznam.
     * @param oldSet
     * @param newCollection
     * @return true pokud se obsah setu zmenil
     */
    private boolean synchronizeSet(Set<Atribut> oldSet, Collection<Atribut> newCollection) {
        // For example, oldSet {A, B} and newCollection [B, C] gives {B} after retainAll (true) and
        // {B, C} after addAll (true). Because existing rows reuse their original Atribut objects,
        // those stay in the set and only new or removed ones change it; membership follows Atribut
        // equality.
        boolean bZmenaOut = oldSet.retainAll(newCollection); // zrusim co neni v novem seznamu
        boolean bZmenaIn = oldSet.addAll(newCollection);
        return bZmenaOut || bZmenaIn;
    }

    /*
     * INNER CLASSES
     */
    private class AtributForm extends WSFormPane {

        public AtributForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
            super(gui, ownerForm, title);
            this.setMinimumSizeEnabled(true);
        }
    }

    /**
     * Links one dialog row to its attribute type, editor component, edited attribute and row
     * panel, so the accepted values can be written back to the right object.
     */
    private class AtributPair {

        public TypAtributu typ;
        public Component comp;
        public Atribut atr;
        public JPanel rPanel;
    }

    private class OdeberAtributAction extends AbstractAction {

        private AtributController<T>.AtributPair pair;
        private WSFormPane ownerForm;

        public OdeberAtributAction(AtributController<T>.AtributPair pair,
            WSFormPane ownerForm) {
            this.pair = pair;
            this.ownerForm = ownerForm;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The row leaves both the visible panel and pary, so the attribute disappears from the
            // accepted result; cancelling the dialog still keeps it in the master set.
            atrPanel.remove(pair.rPanel);
            pary.remove(pair);
            pair.rPanel.setVisible(false);
            ownerForm.revalidate();
            ownerForm.repaint();
        }
    }
}
