/*
 * Builds the filter bar of a list form with three combos: employment type, year and period. The
 * period chosen is passed to the form's business logic. preInitComponents adds all three filters
 * right after the base pre-initialisation. postInitComponents turns off prefix filtering in the
 * table's quick search after the base post-initialisation. The period combo offers the whole year,
 * each month, four quarters and two half-years, with separator items between the groups.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.PrehledZamestnancuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.mzdy.PrehledZamestnancu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrehledZamestnancuB extends MzdyFormB<PrehledZamestnancu> {

    private static final Logger LOG = LoggerFactory.getLogger(PrehledZamestnancuB.class);

    private WSComboBox mesicCB;

    public PrehledZamestnancuB(WSFormInfo formInfo, WSGUIPanel gui,
                               WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        initFilters();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        getTableBController().getTableQuickSearch().setEnabledPrefixFilter(false);
    }

    protected void initFilters() {
        final String typPracPomNeomezenTitle = getLabelText("filterTypPracPomNeomezen");
        final WSComboBox typPracPomCB = addFilterComboBox("typPracPom", typPracPomNeomezenTitle);
        typPracPomCB.setMaximumRowCount(15);

        createRokFilterCB("rok", "prehledZamestnancuB.rok");
        createMesicCB();
    }

    private void mesicCBChanged() {
        final Object obj = mesicCB.getSelectedItem();
        // Separator items can also be selected and fire the listener, so the instanceof check lets
        // only real period entries through. The cast assumes getVoBL() returns a
        // PrehledZamestnancuBLImpl.
        if (obj instanceof PrehledZamestnancuBLImpl.FilterMesic) {
            final PrehledZamestnancuBLImpl bl = (PrehledZamestnancuBLImpl) getVoBL();
            bl.setFilterMesice((PrehledZamestnancuBLImpl.FilterMesic) obj);
        }
    }

    private void createMesicCB() {
        mesicCB = new WSComboBox();
        mesicCB.setName("prehledZamestnancuB.mesic");
        fillObdobiFilter(mesicCB);
        // 22 equals the item count (1 + separator + 12 + separator + 4 + separator + 2), so the
        // whole period list shows without scrolling.
        mesicCB.setMaximumRowCount(22);
        mesicCB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                mesicCBChanged();
            }
        });
        addFilterComboBox(mesicCB);
    }

    private void fillObdobiFilter(WSComboBox mesicCB) {
        final List filters = new ArrayList();

        // Each entry takes a label, the first and last month of its range and a final number that
        // differs per group: 0 for the whole year, 1–12 for months, 20–23 for quarters and 30–31
        // for half-years.
        filters.add(new PrehledZamestnancuBLImpl.FilterMesic(getLabelText("prehledMzdSlozCelyRok"), 1, 12, 0));
        filters.add(new WSComboBox.Separator());

        final String[] mesice = getBundle().getMonthsUpperCase();
        for (int i = 0; i < 12; i++) {
            filters.add(new PrehledZamestnancuBLImpl.FilterMesic(mesice[i], i + 1, i + 1, i + 1));
        }

        filters.add(new WSComboBox.Separator());
        final String kvartal = getLabelText("prehledMzdSlozKvartal");
        String romanNumber = "";
        // The prefix grows by one "I" per pass. For i = 2 this gives the label "III. " plus the
        // quarter text, months 7 to 9 and the number 22.
        for (int i = 0; i < 4; i++) {
            romanNumber += "I";
            filters.add(
                new PrehledZamestnancuBLImpl.FilterMesic(
                    romanNumber + ". " + kvartal, i * 3 + 1, i * 3 + 3, i + 20
                )
            );
        }

        filters.add(new WSComboBox.Separator());
        final String pololeti = getLabelText("prehledMzdSlozPololeti");
        romanNumber = "";
        for (int i = 0; i < 2; i++) {
            romanNumber += "I";
            filters.add(
                    new PrehledZamestnancuBLImpl.FilterMesic(
                            romanNumber + ". " + pololeti, i * 6 + 1, i * 6 + 6, i + 30
                    )
            );
        }

        for (Object obj : filters) {
            mesicCB.addItem(obj);
        }
    }
}
