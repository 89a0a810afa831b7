/*
 * Builds a modal dialog that collects the criteria for a wage component overview: year, month
 * range, person, cost centre, a cost centre summing flag and a component group. Construction
 * creates the widgets, fills the combos (period presets in code, people, cost centres and groups
 * from the database), lays them out and localises the texts. showForm wraps the body panel in a
 * wizard. When the wizard is accepted, it opens browser form 58909, hands the chosen criteria and
 * a localised description of them to that form's business object, and shows it. Choosing a
 * specific person disables the cost centre controls, so the cost centre filter and its description
 * are then left out.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PrehledMzdSlozkyBLImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro výstup přehled mzdových složek v daném období pro
 * zvoleného zaměstnance nebo středisko.
 */
public class PrehledMzdSlozekForm extends WSFormPane {

    /**
     * Used to log database errors while the combos are filled and access denials when the wizard
     * is accepted.
     */
    private static final Logger LOG = LoggerFactory
        .getLogger(PrehledMzdSlozekForm.class);

    /**
     * The only panel handed to the wizard in showForm, so every criterion widget must end up
     * inside it.
     */
    private JPanel bodyPN;

    private WSLabel nadpisLB;

    private WSLabel popisLB;

    private WSLabel rokLB;

    private WSSpinner rokSP;

    private WSLabel obdobiLB;

    private WSComboBox obdobiCB;

    private WSLabel osobaLB;

    private WSComboBox osobaCB;

    private WSLabel strediskoLB;

    private WSComboBox strediskoCB;

    private WSCheckBox sumStredisekCH;

    private WSLabel skupSlozekLB;

    private WSLokCiselnikCB skupSlozekCB;

    /**
     * Created anew on every showForm call; its inner accept reads this form's combos directly.
     */
    private PrehledMzdSlozekWizardForm wizard;

    /**
     * Kept as a field so the person combo listener can compare the selection against this "all
     * employees" entry.
     */
    private FilterObject vsichniZamestnanciFO;

    /**
     * Passes no GUI panel or owner form and then runs the same init as the other constructor.
     */
    public PrehledMzdSlozekForm() {
        super(null, null);
        init();
    }

    public PrehledMzdSlozekForm(WSFormInfo formInfo, WSGUIPanel gui,
            WSFormPane ownerForm) {
        // The formInfo argument is not passed on; only the GUI panel, the owner form and two flags
        // reach the superclass.
        super(gui, ownerForm, false, true);
        init();
    }

    /**
     * The order matters: widgets must exist before postInitComponents fills them, and both layout
     * and localisation work on the created instances.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);
        setTitle(getDialogText("prehledMzdSlozek"));
        createComponents();
        postInitComponents();
        createAndDoLayoutComponents();
        localizeLabels();
    }

    private void createComponents() {
        // hlavní panel
        bodyPN = new JPanel();
        // texty
        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        // kritéria
        rokLB = new WSLabel();
        obdobiLB = new WSLabel();
        osobaLB = new WSLabel();
        strediskoLB = new WSLabel();
        skupSlozekLB = new WSLabel();
        sumStredisekCH = new WSCheckBox();
        // labely bez pevne preferovane velikosti
        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        rokLB.setPreferredSize(null);
        obdobiLB.setPreferredSize(null);
        osobaLB.setPreferredSize(null);
        strediskoLB.setPreferredSize(null);
        skupSlozekLB.setPreferredSize(null);
        sumStredisekCH.setPreferredSize(null);
        // vlastni komponenty
        rokSP = new WSSpinner();
        obdobiCB = new WSComboBox();
        osobaCB = new WSComboBox();
        strediskoCB = new WSComboBox();
        skupSlozekCB = new WSLokCiselnikCB();
    }

    /**
     * Layout je nastaven z kodu.
     */
    private void createAndDoLayoutComponents() {
        // The manage panel goes to this pane's south edge, while the criteria go into bodyPN,
        // which the wizard shows.
        this.add(createManagePanel(), BorderLayout.SOUTH);
        JPanel mainPN = new JPanel();
        mainPN.setLayout(new BoxLayout(mainPN, BoxLayout.PAGE_AXIS));
        ////////////////////////
        // texty nadpis+popis //
        ////////////////////////
        JPanel textPN = new JPanel();
        textPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        textPN.setLayout(new BoxLayout(textPN, BoxLayout.PAGE_AXIS));
        // add nadpis+popis
        textPN.add(nadpisLB);
        textPN.add(Box.createRigidArea(new Dimension(0, 6)));
        textPN.add(popisLB);
        textPN.add(Box.createRigidArea(new Dimension(0, 10)));
        ////////////////////////
        // HLAVNI komponenty //
        ///////////////////////
        // nejdrive label-list-kriteria doleva a vertikalne centrovane
        JPanel compPN = new JPanel();
        compPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        GroupLayout gl = new GroupLayout(compPN);
        compPN.setLayout(gl);
        // Four columns: the left labels with the checkbox, their widgets, then the period and
        // person labels, then their combos, separated by gaps of 5, 10 and 5 pixels.
        gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(
            gl.createParallelGroup().addComponent(rokLB) // spinnery chci
                .addComponent(strediskoLB) // leve zarovnane
                .addComponent(sumStredisekCH).addComponent(skupSlozekLB))
            .addGap(5).addGroup(
                gl.createParallelGroup().addComponent(rokSP).addComponent(
                    strediskoCB).addComponent(skupSlozekCB)).addGap(
                10).addGroup(
                gl.createParallelGroup().addComponent(obdobiLB).addComponent(
                    osobaLB)).addGap(5).addGroup(
                gl.createParallelGroup().addComponent(obdobiCB)
                    .addComponent(osobaCB)));
        // Rows run as year with period, cost centre with person, the checkbox alone and the
        // component group; only the checkbox row has no gap above it.
        gl.setVerticalGroup(gl.createSequentialGroup().addGroup(
            gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                rokLB).addComponent(rokSP).addComponent(obdobiLB).addComponent(
                obdobiCB)).addGap(5).addGroup(
            gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                strediskoLB).addComponent(strediskoCB).addComponent(osobaLB)
                .addComponent(osobaCB)).addGroup(
            gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                sumStredisekCH)).addGap(5).addGroup(
            gl.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
                skupSlozekLB).addComponent(skupSlozekCB)));
        mainPN.add(Box.createRigidArea(new Dimension(0, 20)));
        mainPN.add(textPN);

        mainPN.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPN.add(compPN);

        // nastavit jako obsah workspace
        bodyPN.add(mainPN, BorderLayout.NORTH);
    }

    // lokalizace (jazykove preklady) a nastaveni popisku labelu
    private void localizeLabels() {
        // nadpis se liší od labelů fontem a barvou
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
        localizeLabel(nadpisLB, "mzdyVyst.prehledMzdSlozNadpis");
        localizeLabel(popisLB, "mzdyVyst.prehledMzdSlozPopis");
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(obdobiLB, "prehledMzdSlozObdobi");
        localizeLabel(osobaLB, "mzdyVystupOsoba");
        localizeLabel(strediskoLB, "prehledMzdSlozStredisko");
        localizeLabel(skupSlozekLB, "prehledMzdSlozSkupSlozek");
        // The checkbox carries its own caption, so it is localised as a button rather than through
        // a separate label.
        localizeButton(sumStredisekCH, "prehledMzdSlozSumStredisek");
    }

    private void postInitComponents() {
        // The year starts at the value from LegislVystupyHelper.getAktRok.
        rokSP.setValue(LegislVystupyHelper.getAktRok());
        fillObdobiFilter();
        // Reads the people, cost centres and component groups; on a database error the combos may
        // stay partly filled.
        readAndCreateDBFilters();

        // Cost centre controls stay enabled only while no person or the "all employees" entry is
        // chosen; createFilters reads this enabled state.
        osobaCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                // A null check comes first because the combo may report no value.
                final boolean ENABLE_STREDISKO = (osobaCB.getValue() == null)
                        || osobaCB.getValue().equals(vsichniZamestnanciFO);
                strediskoCB.setEnabled(ENABLE_STREDISKO);
                sumStredisekCH.setEnabled(ENABLE_STREDISKO);
            }

        });

        // Summing by cost centre is on by default.
        sumStredisekCH.setSelected(true);
    }

    // filtry pro obdobi
    private void fillObdobiFilter() {
        // A raw list, because it mixes FilterMesic items with combo separators: 12 months,
        // separator, 4 quarters, separator, 2 halves, separator, whole year, 22 items in all.
        List filters = new LinkedList();
        String[] mesice = getBundle().getMonthsUpperCase();
        // mesicni
        for (int i = 0; i < 12; i++) {
            // Month i is listed under mesice[i] with the single month number i+1, so i = 0 gives
            // [1]; the bundle must supply at least 12 month names.
            filters.add(new FilterMesic(mesice[i], Arrays.asList(new Integer[] { Integer
                .valueOf(i + 1) })));
        }
        // separator
        filters.add(new WSComboBox.Separator());
        // ctvrtletni
        String kvartal = getLabelText("prehledMzdSlozKvartal");
        String romanNumber = "";
        for (int i = 0; i < 4; i++) {
            List<Integer> mesiceKvartalu = new LinkedList<Integer>();
            for (int j = 1; j < 4; j++) {
                mesiceKvartalu.add(Integer.valueOf((i * 3) + j));
            }
            romanNumber += "I";
            filters.add(new FilterMesic(romanNumber + ". " + kvartal,
                    mesiceKvartalu));
        }
        // separator
        filters.add(new WSComboBox.Separator());
        // pololeti
        String pololeti = getLabelText("prehledMzdSlozPololeti");
        romanNumber = "";
        for (int i = 0; i < 2; i++) {
            List<Integer> mesicePololeti = new LinkedList<Integer>();
            for (int j = 1; j < 7; j++) {
                mesicePololeti.add(Integer.valueOf(i * 6 + j));
            }
            romanNumber += "I";
            filters.add(new FilterMesic(romanNumber + ". " + pololeti,
                    mesicePololeti));
        }
        // separator
        filters.add(new WSComboBox.Separator());
        // The whole year carries an empty month list, which accept passes on unchanged as the
        // month selection.
        filters.add(new FilterMesic(getLabelText("prehledMzdSlozCelyRok"),
                Collections.EMPTY_LIST));
        // vse do combo
        for (Object obj : filters) {
            // Items appear in the combo in the order they were added to the list.
            obdobiCB.addItem(obj);
        }
    }

    private void readAndCreateDBFilters() {
        // The service's master business object handles persons; the cost centre and local code
        // list objects come from the same service, which is closed in finally.
        WSBaseService baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null,
                getGui().getProject());
        OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
        StrediskoBLImpl strediskoBL = (StrediskoBLImpl) baseService
            .getVoBL(UctoFormConstants.CIS_STR_ID);
        try {
            // The id "-1" with a null filter marks the "all employees" entry, added ahead of the
            // real people.
            vsichniZamestnanciFO = new FilterObject("-1",
                    getLabelText("vsichniZamestnanci"), null);
            osobaCB.addItem(vsichniZamestnanciFO);
            // Only persons whose platiDo is null are offered.
            List<Osoba> osoby = osobaBL.readTO(WSFilters
                .isNull("platiDo"));
            for (Osoba osoba : osoby)
                osobaCB.addItem(osoba);
            osobaCB.setSelectedItem(vsichniZamestnanciFO);

            // The "all cost centres" entry has a null filter, so createFilters adds nothing when
            // it is selected.
            FilterObject allFo = new FilterObject("-1",
                    getLabelText("vsechnaStrediska"), null);
            strediskoCB.addItem(allFo);
            List<Stredisko> strediska = strediskoBL
                .readAll();
            for (Stredisko stredisko : strediska) {
                // Each cost centre gets an equality filter on the stredisko property, named the
                // same way, with the centre id as its code.
                WSFilters.WSFilter f = WSFilters.eq("stredisko", stredisko);
                f.setName("stredisko");
                FilterObject fo = new FilterObject("" + stredisko.getId(),
                        stredisko.toString(), f);
                strediskoCB.addItem(fo);
            }
            strediskoCB.setSelectedItem(allFo);

            // This entry is a FilterObject, not a WSLokCiselnik, so accept passes a null group
            // code when it is selected.
            allFo = new FilterObject("-1", getLabelText("vsechnySkupinyMzdSlozek"),
                    null);
            skupSlozekCB.addItem(allFo);
            // The groups are the items of the local code list skupinaSlozky.
            List<WSLokCiselnik> skupSlozekList = ((WSLokCiselnikBLImpl) baseService
                .getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID))
                .readCiselnikItems("skupinaSlozky");
            for (WSLokCiselnik skupSlozek : skupSlozekList) {
                skupSlozekCB.addItem(skupSlozek);
            }
            skupSlozekCB.setSelectedItem(allFo);
        } catch (WSDaoException ex) {
            // The error is logged, then a localised message with a Czech fallback text is shown,
            // and the combos are kept in whatever state the failure left them.
            LOG.error("Could not read filters", ex);
            baseService.close();
            String errMsg = getMessage("mzdyVystupDBChybaOsoba",
                    "Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed seznamu osob z datab\u00e1ze.");
            WSHlaseni.showError(errMsg, ex);
            return;
        } finally {
            baseService.close();
        }
    }

    private List<WSFilters.WSFilter> createFilters() {
        // Holds at most one filter: the selected centre's filter, added only when the combo is
        // enabled and a real centre is chosen; otherwise the list is empty.
        List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        FilterObject fo = (FilterObject) strediskoCB.getValue();
        if (strediskoCB.isEnabled() && fo != null && fo.getFilter() != null)
            filters.add(fo.getFilter());
        return filters;
    }

    /**
     * Vytvoří lokalizovaný popis zvolených kritérií výstupu.
     * 
     * @return popis roku a období, osoby, střediska a skupiny složek
     */
    private String[] createLocalizedFilter() {
        getLabelText("vsechnaStrediska");
        // The cost centre line combines the centre title with a yes or no for the summing
        // checkbox.
        FilterObject fo = (FilterObject) strediskoCB.getValue();
        String stredisko = getLabelText("prehledMzdSlozStredisko") + "  "
                + fo.getTitle() + getButtonText("prehledMzdSlozSumStredisek")
                + ": "
                + (sumStredisekCH.isSelected() ? getButtonText("ano")
                        : getButtonText("ne"));

        // A specific person disables the cost centre controls, so their description is blanked to
        // match the filters that are sent.
        if (osobaCB.getValue() instanceof Osoba) {
            stredisko = "";
        }
        // Four entries: year with period title, person, cost centre (possibly empty) and component
        // group, taken from the items' toString or title.
        return new String[] {
                getLabelText("mzdyVystupRok") + " "
                        + ((Integer) rokSP.getValue()).toString() + " "
                        + getLabelText("prehledMzdSlozObdobi") + " "
                        + ((FilterMesic) obdobiCB.getValue()).title,
                getLabelText("mzdyVystupOsoba") + " "
                        + osobaCB.getValue().toString(), stredisko,
                getLabelText("prehledMzdSlozSkupSlozek") + " "
                        + skupSlozekCB.getValue().toString() };
    }

    @Override
    public WSFormWindowAPI showForm() {
        // bodyPN is the wizard's only page; a new wizard is built on each call.
        wizard = new PrehledMzdSlozekWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[] { bodyPN });
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // The wizard's result is copied onto this form once its showForm returns.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Pomocná třída filtru období, jedná se o pouhý název a seznam čísel měsíců
     * (pořadí od 1).
     */
    private static final class FilterMesic {
        /**
         * Shown in the period combo through toString.
         */
        String title;

        /**
         * Month numbers from 1 to 12; the list is empty for the whole year.
         */
        List<Integer> mesice;

        public FilterMesic(String kod, List<Integer> mesice) {
            this.title = kod;
            this.mesice = mesice;
        }

        @Override
        public String toString() {
            return title;
        }

    }

    /**
     * A wizard whose accept turns the dialog's criteria into the report form.
     */
    private final class PrehledMzdSlozekWizardForm extends WSWizardForm {

        private PrehledMzdSlozekWizardForm(WSGUIPanel guiPN, WSFormPane w,
                String title) {
            super(guiPN, w, title);
        }

        @Override
        protected void accept() {
            try {
                // Form 58909 is created with this wizard's owner form, and its business object is
                // cast to PrehledMzdSlozkyBLImpl to receive the criteria.
                WSFormB formB = WSFormFactory.createBrowserForm(
                        58909, getOwnerForm());
                PrehledMzdSlozkyBLImpl prehledMzdSlozkyBL = (PrehledMzdSlozkyBLImpl) formB
                    .getVoBL();
                // Only a real Osoba is passed; the "all employees" entry becomes null.
                Osoba o = osobaCB.getValue() instanceof Osoba ? (Osoba) osobaCB
                    .getValue() : null;
                // The group is read through getSelectedItem, and only a WSLokCiselnik yields a
                // group code.
                WSLokCiselnik skupSlozLC = skupSlozekCB.getSelectedItem() instanceof WSLokCiselnik ? (WSLokCiselnik) skupSlozekCB
                    .getSelectedItem()
                        : null;
                FilterMesic fm = (FilterMesic) obdobiCB.getValue();
                // Sends the cost centre filters, year, month list, person, group code, summing
                // flag and description in one call before the form is shown.
                prehledMzdSlozkyBL.addFilters(createFilters(),
                        (Integer) rokSP.getValue(), fm.mesice, o,
                        skupSlozLC != null ? skupSlozLC.getKod() : null,
                        sumStredisekCH.isSelected(), createLocalizedFilter());
                // The outer form is accepted before the browser form opens.
                PrehledMzdSlozekForm.super.accept();
                formB.showForm();
            } catch (WSAccessDeniedException exc) {
                // On access denial the error is logged and shown and the outer form is cancelled,
                // so no report form opens.
                LOG.error("Access denied.", exc);
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                PrehledMzdSlozekForm.super.cancel();
            }
            // Runs whether or not the report opened, so the wizard always closes as accepted.
            super.accept();
        }
    }
}
