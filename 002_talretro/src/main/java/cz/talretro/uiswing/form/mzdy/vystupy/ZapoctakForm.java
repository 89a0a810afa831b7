/*
 * Modal dialog for printing an employment certificate (zápočtový list) for one person and one
 * employment. The constructor builds the person and employment combos. showForm hands the centre
 * panel to an inner wizard form, whose accept step validates the choice and gathers the data. That
 * data covers absences, deductions valid after the employment ends, years and days of service, and
 * excused and unexcused absence days and hours. The result is passed to a report chooser. The
 * baseService created during construction supplies bl and every other business layer used here,
 * and it is closed when the wizard is disposed.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.SrazkaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdovyListNepritInfo;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.ZapoctakInfo;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro tisk zápočtového listu
 */
public class ZapoctakForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(ZapoctakForm.class);

    /**
     * Master business layer of baseService, assigned only in showForm. osobaChanged,
     * spoctiNepritomnost and the wizard's accept all obtain their business layers through it.
     */
    private OsobaBLImpl bl;
    /**
     * Created in postInitComponents for the person search and closed in the wizard's dispose, so
     * business layers obtained from it are not usable after the wizard closes.
     */
    private WSBaseService baseService;

    private ZapoctakWizardForm wizard;
    private JPanel centerPN;
    private WSLabel nadpisLB;
    private WSComboVOField osobaCVF;
    private WSLabel osobaLB;
    /**
     * Contents are replaced whenever the person selection changes.
     */
    private WSComboVOBox pracPomCVB;
    private WSLabel pracPomLB;

    /**
     * Constructor of opener
     * 
     * @param formInfo
     * @param gui
     * @param ownerForm
     */
    public ZapoctakForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        this.setWindowType(DIALOG_WINDOW);

        this.setModal(true);
        this.setFormInfo(formInfo);

        // initComponents must run first because postInitComponents styles nadpisLB and wires
        // osobaCVF. localizeLabels then overwrites the hard-coded default texts set in
        // initComponents.
        initComponents();
        postInitComponents();

        localizeLabels();
    }

    public void postInitComponents() {
        baseService = new WSBaseService(MzdyFormConstants.PER_OSOBA_SEARCH_ID, null, getGui().getProject());

        // nadpis
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        // Every change of the selected person calls osobaChanged, which refills the employment
        // combo.
        MzdySwingUiUtil.initOsobaCVF(osobaCVF, baseService, e -> osobaChanged());

        // nastavení tlačítek
        add(createManagePanel(), BorderLayout.PAGE_END);
    }

    private void localizeLabels() {

        // The localized form title from the forms-info bundle replaces the default heading text.
        String title = getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, "mzdyVystupZapoctak", true);
        nadpisLB.setText(title);

        localizeLabel(osobaLB, "mzdyVystupOsoba");
        localizeLabel(pracPomLB, "mzdyVystupPracPomer");
    }

    // METODY TRIDY *************************************
    @Override
    public WSFormWindowAPI showForm() {

        // bl is taken from baseService here, so the combo listener and accept work with this
        // business layer only once showForm has run.
        this.bl = (OsobaBLImpl) baseService.getMasterVoBL();

        this.wizard = new ZapoctakWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[] {
                centerPN
        });

        // obrázek
        wizard.showImage();

        WSFormWindowAPI formWindow = wizard.showForm();
        // The form's accepted flag is copied from the wizard once the wizard's showForm returns.
        setAccepted(wizard.isAccepted());

        return formWindow;
    }

    // Kontrola vyplnění vstupních údajů
    private boolean validateForm() {

        // Both a person and an employment are required. Returning false makes accept return early,
        // so the wizard stays open for correction.
        if ((osobaCVF.getSelectedVo() == null) || (pracPomCVB.getVOBox().getSelectedItem() == null)) {
            String errMsg = getMessage("mzdyVystupVsePovinne", "Musíte vyplnit všechny údaje.");
            WSHlaseni.showInfo(errMsg);
            return false;
        }

        return true;
    }

    /**
     * Sums one numeric property ("dnyPrac" for workdays or "hodiny" for hours) over the wage
     * component records of the person's absences with the given component code. When konecPomeru
     * is given, only records for that calendar month and year count. The result is 0 when there
     * are no such absences.
     */
    private double spoctiNepritomnost(Osoba osoba, PracPom pracPom, String kodCisMzdSloz, String propertyName,
                                      Calendar konecPomeru) throws WSDaoException {

        CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
        CisMzdSloz cisMzdSloz = cisMzdSlozBL.findByCode(kodCisMzdSloz);

        NepritomnostBLImpl nepritomnostBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
        WSFilters.WSFilter filter;
        // Absences are matched on the head records of person and employment, together with the
        // component type found by its code.
        filter = WSFilters.and(WSFilters.eq("osoba", osoba.getOsobaHlav()), WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
                WSFilters.eq("cisMzdSloz", cisMzdSloz));
        List<Nepritomnost> nepritList = nepritomnostBL.readTO(filter);

        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        double pracDnu = 0;
        // The second query runs only when absences exist, so an empty IN filter is never built.
        if (!(nepritList == null || nepritList.isEmpty())) {

            filter = WSFilters.in("nepritomnost", nepritList);
            if (konecPomeru != null) {
                // Calendar.MONTH is zero-based, so month index 2 (March) is matched as mesic 3.
                filter = WSFilters.and(filter, WSFilters.eq("mesic", konecPomeru.get(Calendar.MONTH) + 1),
                        WSFilters.eq("rok", konecPomeru.get(Calendar.YEAR)));
            }

            List<MzdSloz> mzdSlozky = mzdSlozBL.readTO(filter);
            for (MzdSloz mzdSloz : mzdSlozky) {
                pracDnu += mzdSloz.getDouble(propertyName);
            }
        }
        return pracDnu;
    }

    private void osobaChanged() {

        Osoba osoba = (Osoba) osobaCVF.getSelectedVo();
        if (osoba == null) {
            // Clearing the person empties the employment list so that no stale employment can be
            // submitted.
            pracPomCVB.setData(new PracPom[0]);
        }
        else {
            PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);

            try {

                List<PracPom> pracPomy = pracPomBL.findPracPomyProOsobu(osoba.getOsobaHlav());

                // The person's employments are narrowed through filtrujNastoupili before they are
                // offered.
                pracPomy = PracPomBLImpl.filtrujNastoupili(pracPomy, null);

                pracPomCVB.setDataAndPreselectOnlyIfSingleton(pracPomy);

            }
            catch (WSDaoException ex) {
                // A failed read closes the whole form instead of leaving an empty or partial
                // employment list.
                cancelWithError(ex);
            }
        }
    }

    /**
     * Zavřít formulář kvůli selhání získání dat
     *
     * @param ex
     */
    private void cancelWithError(WSDaoException ex) {

        WSHlaseni.showError("chyba", ex);  // NOI18N bundle 'chyba'
        // The error is shown first and the form is closed afterwards.
        cancel();
    }

    private void initComponents() {

        centerPN = new JPanel();
        osobaLB = new WSLabel();
        pracPomCVB = new WSComboVOBox();
        pracPomLB = new WSLabel();
        nadpisLB = new WSLabel();
        osobaCVF = new WSComboVOField();

        setLayout(new BorderLayout());

        osobaLB.setText("Osoba:");  // NOI18N

        pracPomLB.setText("Pracovní poměr:");  // NOI18N

        nadpisLB.setText("Potvrzení o zaměstnání (Zápočtový list)");  // NOI18N

        GroupLayout centerPNLayout = new GroupLayout(centerPN);
        centerPN.setLayout(centerPNLayout);
        // The heading spans the full width. Below it, a label column (osobaLB preferred width 127)
        // sits beside a stretchable combo column (pracPomCVB preferred width 230), with a right
        // gap of at least 29.
        centerPNLayout.setHorizontalGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                centerPNLayout.createSequentialGroup().addContainerGap().addGroup(
                        centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(nadpisLB, GroupLayout.Alignment.LEADING,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                                GroupLayout.Alignment.LEADING,
                                centerPNLayout.createSequentialGroup().addGroup(
                                        centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(pracPomLB,
                                                GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE).addComponent(osobaLB,
                                                GroupLayout.Alignment.LEADING,
                                                GroupLayout.PREFERRED_SIZE,
                                                127,
                                                GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                        centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(pracPomCVB,
                                                GroupLayout.DEFAULT_SIZE,
                                                230,
                                                Short.MAX_VALUE).addComponent(osobaCVF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)))).addContainerGap(29, Short.MAX_VALUE)));
        // Vertically there is a fixed 28 gap above the heading, then an 18 gap, then the person
        // row, then the employment row, with at least 188 of free space below.
        centerPNLayout.setVerticalGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                centerPNLayout.createSequentialGroup().addGap(28, 28, 28).addComponent(nadpisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addGroup(
                        centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(osobaLB, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(osobaCVF, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pracPomLB, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).addComponent(pracPomCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)).addContainerGap(188, Short.MAX_VALUE)));

        add(centerPN, BorderLayout.CENTER);
    }

    // FORMULAR PRO WIZARD *****************************************
    private final class ZapoctakWizardForm extends WSWizardForm {

        private ZapoctakWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {

            // Validation of input data
            if (!ZapoctakForm.this.validateForm()) {
                return;
            }

            Osoba osoba = (Osoba) osobaCVF.getSelectedVo();
            PracPom pracPom = (PracPom) pracPomCVB.getVOBox().getSelectedItem();

            ZapoctakInfo zapoctakInfo = new ZapoctakInfo();
            zapoctakInfo.setOsoba(osoba);
            zapoctakInfo.setPracPom(pracPom);

            AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) bl.getVoBL(UctoFormConstants.PER_AKTUAL_MZDY_B_ID);
            // Absence details for the certificate are read for the selected person and employment.
            List<MzdovyListNepritInfo> nepritomnosti = aktualMzdyBL.readNepritomnostProZapoctak(osoba, pracPom);
            zapoctakInfo.setNepritomnosti(nepritomnosti);

            // The day after the employment ends, or the day after today when no end is set. The
            // end date is cloned so adding a day does not alter the employment's own calendar.
            Calendar denPoPoslednimDni = Optional.ofNullable(pracPom.getKonecPomeru()).map(d -> (Calendar) d.clone())
                    .orElseGet(GregorianCalendar::new);
            denPoPoslednimDni.add(Calendar.DATE, 1);

            SrazkaBLImpl srazkaBL = (SrazkaBLImpl) bl.getVoBL(MzdyFormConstants.PER_SRAZKA_ID);
            // Selects the person's deductions still in force on that day: no end or an end on or
            // after it, and no start or a start on or before it.
            WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("osoba", osoba.getOsobaHlav()), WSFilters.or(WSFilters.isNull("srazkaDo"), //
                    WSFilters.ge("srazkaDo", denPoPoslednimDni)), //
                    WSFilters.or(WSFilters.isNull("srazkaOd"), //
                            WSFilters.le("srazkaOd", denPoPoslednimDni)));

            WSQuery srazkaQuery = WSQuery.createInstance(Srazka.class);
            // A nested query on the deduction's wage component keeps only components flagged for
            // the certificate.
            srazkaQuery.add(filter).createQuery("cisMzdSloz").add(WSFilters.eq("zapoctovyList", true));

            // If reading fails, an error is shown and the report is not printed; the wizard stays
            // open.
            try {
                // If reading fails, the error is shown and accept returns, so no report is printed
                // and the wizard stays open.
                List<Srazka> srazky = srazkaBL.readViewRS(srazkaQuery);
                zapoctakInfo.setSrazky(srazky);
            }
            catch (WSDaoException ex) {
                // neměl by být
                WSHlaseni.showError("chyba", ex);  // NOI18N bundle 'chyba'
                return;
            }

            Calendar zacatek = pracPom.getZacatek();
            Calendar konec = pracPom.getKonecPomeru();

            if (zacatek == null) {
                // A missing start or end is replaced by the current date, so service length is
                // counted up to today.
                zacatek = new GregorianCalendar();
            }
            if (konec == null) {
                konec = new GregorianCalendar();
            }

            // The anniversary of the start is moved into the year of the day after the end, and
            // moved one year back when the check below finds it lies beyond that day. Years are
            // counted from the start to the anniversary, and days from the anniversary to the day
            // after the end. Example: a start on 1 September of year N and an end on 31 January of
            // N+5 give a day after the end of 1 February of N+5. The anniversary falls back to
            // N+4, giving 4 years and 153 days.
            Calendar obratkovyDen = (Calendar) zacatek.clone();

            Calendar konec2 = (Calendar) konec.clone();
            konec2.add(Calendar.DAY_OF_YEAR, 1);

            obratkovyDen.set(Calendar.YEAR, konec2.get(Calendar.YEAR));

            if (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, obratkovyDen, konec2) > 0) {
                obratkovyDen.add(Calendar.YEAR, -1);
            }

            double celkemDni = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, konec2, obratkovyDen);
            double celkemRoku = obratkovyDen.get(Calendar.YEAR) - zacatek.get(Calendar.YEAR);

            zapoctakInfo.setCelkemRoku(celkemRoku);
            zapoctakInfo.setCelkemDni(celkemDni);

            try {

                // Paid and unpaid leave together give the excused workdays, while unexcused
                // absence is counted both in workdays and in hours. All totals are limited to the
                // month of konec, which is the current month when the employment has no end. The
                // codes must match existing wage component types exactly.
                double pracDnuOmluvenych = 0;
                pracDnuOmluvenych += spoctiNepritomnost(osoba, pracPom, "VOLNO PLACENÉ", "dnyPrac", konec);
                pracDnuOmluvenych += spoctiNepritomnost(osoba, pracPom, "VOLNO NEPLACENÉ", "dnyPrac", konec);
                zapoctakInfo.setPracDnuOmluvenych(pracDnuOmluvenych);

                zapoctakInfo.setPracDnuNeomluvenych(spoctiNepritomnost(osoba, pracPom, "ABSENCE NEOMLUVENÁ", "dnyPrac", konec));

                zapoctakInfo.setHodinNeomluvenych(spoctiNepritomnost(osoba, pracPom, "ABSENCE NEOMLUVENÁ", "hodiny", konec));
            }
            catch (WSDaoException ex) {
                // tichá baba
                WSHlaseni.showError("chyba", ex);  // NOI18N bundle 'chyba'
                // A read failure shows the error and leaves the wizard open without printing.
                return;
            }

            // The report chooser receives a list holding this single certificate record.
            List<ZapoctakInfo> info = new ArrayList<ZapoctakInfo>();
            info.add(zapoctakInfo);

            WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(UctoFormConstants.MZD_VYST_ZAPOCTAK_ID);
            WSReportChooser vypis = new MzdyReportChooser<>(formInfo, aktualMzdyBL, getGui(), getOwnerForm(), info);
            vypis.showForm();

            // The wizard is accepted and closed only after the report chooser has been shown.
            super.accept();
        }

        @Override
        public void dispose() {
            super.dispose();
            // baseService is closed after the dialog is disposed, ending the business layers used
            // by this form.
            ZapoctakForm.this.baseService.close();
        }
    }
}
