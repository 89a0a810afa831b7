/*
 * Drives printing of payment reminders for a list of DoklFak invoices and, optionally, recording
 * when they were sent. The controller keeps the chosen Sablona template in one field, and that
 * field is cleared whenever the type combo box fires an action. If no template is chosen when
 * printing starts, a modal dialog asks for the template type. The controller then either loads the
 * only template of that type or lets the user browse for one. The invoices are grouped by customer
 * into UpominkaInfo objects and handed to a report chooser. dispose() must be called at the end to
 * close the service created at construction.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.w.impl.SablonaBLImpl;
import cz.talretro.service.w.impl.UpominkaInfo;
import cz.talretro.service.w.impl.UpominkaOdberatel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.SablonaE;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.w.Sablona;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro tisk upominek.
 * <p>
 * Metoda tiskniUpominky() zobrazi, pokud neni upominka vybrana,
 * okno s volbou sablony upominky a potom zobrazi vypisovy dialog.
 * </p>
 * 
 */
public class UpominkyController {
    private static final Logger LOG = LoggerFactory.getLogger(UpominkyController.class);

    private WSFormPane ownerForm;
    private WSBaseService baseService = null;
    private SablonaBLImpl sablonaBL = null;
    /**
     * Optional single invoice. When it is set, loadData drops reminder types already sent for it
     * and preselects the next type in the sequence.
     */
    private DoklFak doklFak;
    /**
     * Replaced on every print call; createUpominkaInfos and zapisDatumyUpominek both read it later
     * in the same call.
     */
    private List<DoklFak> doklady;

    /**
     * Chosen reminder template; null means none is chosen yet. The combo box listener resets it,
     * so changing the type forces the template to be chosen again.
     */
    private Sablona upominka;

    private WSLokCiselnikCB typUpominkyKLCB;
    private WSButton vyberUpominkuBN;
    private WSButton upravaUpominkuBN;

    /**
     * init() runs inside the delegated constructor before doklFak is assigned, but nothing in init
     * reads doklFak, so this order is harmless.
     */
    public UpominkyController(WSFormPane ownerForm, DoklFak doklFak) {
        this(ownerForm);
        this.doklFak = doklFak;
    }

    public UpominkyController(WSFormPane ownerForm) {
        this.ownerForm = ownerForm;
        init();
    }

    /**
     * Closes the service opened in init; the controller cannot load or print after this.
     */
    public void dispose() {
        this.baseService.close();
    }

    private void init() {
        // The service and its business object use the same number, and the cast fails with
        // ClassCastException if getVoBL returns anything other than SablonaBLImpl.
        this.baseService = new WSBaseService(8016, null, ownerForm.getGui().getProject());
        this.sablonaBL = (SablonaBLImpl) this.baseService.getVoBL(8016);
        createComponents();
    }

    private void createComponents() {
        typUpominkyKLCB = new WSLokCiselnikCB();
        // Any action on the type combo discards the chosen template, so a template of the old type
        // is never printed under the new type.
        typUpominkyKLCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                upominka = null;
            }
        });

        vyberUpominkuBN = new WSButton(ownerForm.getButtonText("upominkyVyberUpominku"));
        upravaUpominkuBN = new WSButton(ownerForm.getButtonText("upominkyUpravUpominku"));

        vyberUpominkuBN.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                vyberUpominku();
            }
        });

        upravaUpominkuBN.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                upravUpominku();
            }
        });
    }

    public WSLokCiselnikCB getTypUpominkyKLCB() {
        return typUpominkyKLCB;
    }

    public WSButton getUpravaUpominkuBN() {
        return upravaUpominkuBN;
    }

    public WSButton getVyberUpominkuBN() {
        return vyberUpominkuBN;
    }

    public Sablona getVybranaUpominka() {
        return upominka;
    }

    public void setVybranaUpominka(Sablona upominka) {
        this.upominka = upominka;
    }

    /**
     * Otevre vypisovy dialog a vytiskne upominky.
     * 
     * @param doklady doklady k vytisteni upominek
     * @return true pokud probehlo vse v poradku.
     */
    public boolean tiskniUpominky(List<DoklFak> doklady) {
        // Passes a null business object, which makes the shared path skip the question about
        // writing reminder dates.
        return tiskniUpominkyAZapisDatumyInternal(null, doklady);
    }

    /**
     * Vytiskne upominky pres vypisovy dialog a pokud uzivatel odsouhlasi, zapise datum upominek do databaze.
     * 
     * @param doklFakBL business logika pro doklady
     * @param doklady doklady k vytisteni upominek
     * @return true pokud vse probehlo v poradku
     */
    public boolean tiskniUpominkyAZapisDatumy(DoklFakBLImpl doklFakBL, List<DoklFak> doklady) {
        return tiskniUpominkyAZapisDatumyInternal(doklFakBL, doklady);
    }

    /**
     * Shared print path: choose a template if needed, build one UpominkaInfo per customer, show
     * the report chooser, then optionally write dates. Returns false only if template selection is
     * cancelled or a DAO or access error is caught.
     */
    private boolean tiskniUpominkyAZapisDatumyInternal(DoklFakBLImpl doklFakBL, List<DoklFak> doklady) {
        this.doklady = doklady;

        try {
            // A template set earlier, through setVybranaUpominka or a previous call, is reused
            // without showing the dialog.
            if (upominka == null) {
                if (!nactiUpominkuDialog()) {
                    return false;
                }
            }

            List<UpominkaInfo> upInfos = createUpominkaInfos();
            @SuppressWarnings("rawtypes")
            List<WSReportDescriptor> reporty = null;
            @SuppressWarnings("rawtypes")
            UctoReportChooser vypis = new UctoReportChooser(sablonaBL, ownerForm.getGui(), ownerForm, upInfos,
                    reporty, "upominka.jasper");
            vypis.setTitle(ownerForm.getLabelText("reportVyberReportu") + " - "
                    + WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, "favUpo", true));
            vypis.showForm();
            // Dates are offered only after the report chooser closes. The method returns true
            // whether or not the user actually printed anything.
            if (doklFakBL != null) {
                zapisDatumyUpominek(doklFakBL);
            }
            return true;
        } catch (WSDaoLocalizedException | WSAccessDeniedException e) {
            LOG.error("Could not write reminders. ", e);
            WSHlaseni.showError(e.getLocalizedMessage(), e);
        } catch (WSDaoException exc) {
            LOG.error("Could not write reminders. ", exc);
            String errMsg = sablonaBL.getMessage("upominkyChybaUkladaniDB",
                    "P\u0159i ukl\u00e1d\u00e1n\u00ed upom\u00ednek do datab\u00e1ze nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
        }
        return false;
    }

    /**
     * Fills the type combo before showing the modal dialog. Cancelling returns false. After
     * accept, a template still has to be resolved, because the dialog buttons may never have been
     * used.
     */
    private boolean nactiUpominkuDialog() throws WSDaoException, WSAccessDeniedException {
        loadData();

        WSFormPane mPanel = createQuestionPanel();
        mPanel.setWindowType(WSFormPane.DIALOG_WINDOW);
        mPanel.setModal(true);
        mPanel.setPopup(true);
        mPanel.showForm();
        if (!mPanel.isAccepted()) {
            return false;
        }
        nactiUpominku();
        return upominka != null;
    }

    /**
     * Pokud neni vybrana zadna upominka, nacte jedinou existujici upominku nastaveneho typu,
     * jinak nabidne uzivateli jeji vyber.
     * @return true pokud je upominka vybrana
     */
    public boolean nactiUpominku() {
        // First tries the single template of the selected type; if that fails, opens the browser.
        // The result is still null if the user cancels the browser.
        if (upominka == null) {
            if (!nactiPrvniUpominkuSTypem()) {
                vyberUpominku();
            }
        }

        return upominka != null;
    }

    /**
     * Builds a dialog with the type combo and the select and edit buttons in the centre, and
     * accept and cancel in the south. The controller's own components are reused, so their
     * listeners keep working inside the dialog.
     */
    private WSFormPane createQuestionPanel() {
        WSFormPane qPanel = new WSFormPane(this.ownerForm.getGui(), this.ownerForm, ownerForm
                .getLabelText("upominkyNadpis"));
        qPanel.setLayout(new BorderLayout());

        JPanel mPanel = new JPanel();
        mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.PAGE_AXIS));
        JPanel typPN = new JPanel();

        typPN.add(new JLabel(ownerForm.getLabelText("upominkyTyp") + ":"));
        typPN.add(typUpominkyKLCB);

        JPanel btPN = new JPanel();
        btPN.add(vyberUpominkuBN);
        btPN.add(upravaUpominkuBN);

        mPanel.add(typPN);
        mPanel.add(btPN);

        qPanel.add(mPanel, BorderLayout.CENTER);

        JPanel managePN = new JPanel();
        WSButton acceptBT = new WSButton(qPanel.createAcceptAction());
        WSButton cancelBT = new WSButton(qPanel.createCancelAction());

        WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[] { acceptBT, cancelBT });
        qPanel.add(managePN, BorderLayout.SOUTH);

        return qPanel;
    }

    /**
     * Loads the "typSablony" list, filters it for doklFak, and selects the preferred type.
     * Example: if getDatUp1 is set and getDatUp2 is null, "typSablony.prvniUpominka" is removed
     * and "typSablony.druhaUpominka" is selected.
     */
    public void loadData() throws WSDaoLocalizedException {
        typUpominkyKLCB.setLokCiselnikName("typSablony");
        List<WSLokCiselnik> items = baseService.loadLokCiselnikData("typSablony");

        items = odeberPouziteTypyUpominky(items);

        typUpominkyKLCB.setData(items);

        String predTyp = getPredvybranyTypUpominky();

        // Falls back to the first remaining item when the preferred code is not in the list. If
        // the filtered list is empty, next() throws NoSuchElementException.
        WSLokCiselnik predTypLC = items.iterator().next();

        for (WSLokCiselnik lc : items) {
            if (predTyp.equals(lc.getKod())) {
                predTypLC = lc;
                break;
            }
        }

        typUpominkyKLCB.setSelectedItem(predTypLC);
    }

    /**
     * Succeeds only when exactly one template of the selected type exists. Zero or several
     * templates return false, so nactiUpominku opens the browser instead. Read errors are shown to
     * the user and also return false.
     */
    private boolean nactiPrvniUpominkuSTypem() {
        String typSablonyK = ((WSLokCiselnik) typUpominkyKLCB.getSelectedItem()).getKod();

        WSFilters.WSFilter filter = WSFilters.eq("typSablonyK", typSablonyK);

        try {
            if (sablonaBL.readRowCount(filter) != 1) {
                return false;
            }

            upominka = sablonaBL.findFirstTO(filter);
            return true;
        } catch (WSDaoException exc) {
            LOG.error("Could not read first notification with the type " + typSablonyK, exc);
            String errMsg = sablonaBL.getMessage("upominkyChybaCteniDB",
                    "P\u0159i \u010dten\u00ed upom\u00ednek z datab\u00e1ze nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
            return false;
        }
    }

    /**
     * Opens a template browser restricted to the selected type. Without acceptance, upominka keeps
     * its previous value. The form is disposed in finally, even when showing it fails.
     */
    private void vyberUpominku() {
        String typSablonyK = ((WSLokCiselnik) typUpominkyKLCB.getSelectedItem()).getKod();
        WSFormB sablonyB = null;

        try {
            sablonyB = WSFormFactory.createBrowserForm(8016, null, true);
            sablonyB.getVoBL().putSecondaryFilter(WSFilters.eq("typSablonyK", typSablonyK));
            sablonyB.setTitle(ownerForm.getDialogText("upominkaVyber"));
            sablonyB.showForm();
            if (sablonyB.isAccepted()) {
                upominka = (Sablona) sablonyB.getVo();
            }
        } catch (WSAccessDeniedException exc) {
            LOG.error("Could not create browser form for reminders.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } finally {
            if (sablonyB != null) {
                sablonyB.dispose();
            }
        }
    }

    /**
     * Odstrani ze seznamu typu upominek ty, ktere uz byly pro doklad odeslany.
     * 
     * @param items
     *            obsah ciselniku
     * @return novy seznam
     */
    private List<WSLokCiselnik> odeberPouziteTypyUpominky(List<WSLokCiselnik> items) {
        // With no single invoice, for example when called with only the owner form, every type is
        // offered.
        if (doklFak == null) { // Bez dokladu se nic neodebira
            return items;
        }

        List<WSLokCiselnik> mozne = new ArrayList<WSLokCiselnik>();

        // Each of the three dated types is kept only while its date on doklFak is null. Example:
        // if getDatSmir is set, "typSablony.pokusOSmir" is dropped. Codes with no date, such as
        // "typSablony.inventarizace", are always kept.
        for (WSLokCiselnik item : items) {
            if ("typSablony.prvniUpominka".equals(item.getKod())) {
                if (doklFak.getDatUp1() == null) {
                    mozne.add(item);
                }
            } else if ("typSablony.druhaUpominka".equals(item.getKod())) {
                if (doklFak.getDatUp2() == null) {
                    mozne.add(item);
                }
            } else if ("typSablony.pokusOSmir".equals(item.getKod())) {
                if (doklFak.getDatSmir() == null) {
                    mozne.add(item);
                }
            } else {
                mozne.add(item);
            }
        }

        return mozne;
    }

    /**
     * Stanovi typ upominky dle posledniho vystaveneho
     * 
     * @return kod predvybraneho typu sablony
     */
    private String getPredvybranyTypUpominky() {
        // The first null date in the order getDatUp1, getDatUp2, getDatSmir picks the type. When
        // all three are set, "typSablony.inventarizace" is chosen. With no invoice the default
        // stays "typSablony.prvniUpominka".
        String predvybranyTyp = "typSablony.prvniUpominka";

        if (doklFak != null) {
            if (doklFak.getDatUp1() == null) {
                predvybranyTyp = "typSablony.prvniUpominka";
            } else if (doklFak.getDatUp2() == null) {
                predvybranyTyp = "typSablony.druhaUpominka";
            } else if (doklFak.getDatSmir() == null) {
                predvybranyTyp = "typSablony.pokusOSmir";
            } else {
                predvybranyTyp = "typSablony.inventarizace";
            }
        }

        return predvybranyTyp;
    }

    /**
     * Edits a clone of the chosen template. If the editor is cancelled, the original object is
     * kept; if it is accepted, the controller switches to the edited copy for later printing.
     */
    private void upravUpominku() {
        if (!nactiUpominku()) {
            return;
        }

        Sablona upravenaUpominka = null;

        try {
            upravenaUpominka = sablonaBL.cloneVo(upominka);
        } catch (WSBusinessException e) {
            String errMsg = sablonaBL.getMessage("chybaPriKopiiObjektu", "Chyba p\u0159i vytv\u00e1\u0159en\u00ed kopie objektu.");
            WSHlaseni.showError(errMsg, e);
            return;
        }

        try {
            SablonaE sablonaE = (SablonaE) WSFormFactory.createEditorForm(8016, null);
            sablonaE.newVo(upravenaUpominka);
            // The editor is limited to editing, so the copy is treated as an existing template
            // rather than offered as a new record.
            sablonaE.setEditOnly(true); // Tady menime jen sablonu
            sablonaE.showForm();

            if (sablonaE.isAccepted()) {
                this.upominka = upravenaUpominka;
            }
        } catch (WSAccessDeniedException exc) {
            LOG.error("Could not update reminder.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
    }

    /**
     * Asks whether to record the sending date, and passes the template and all printed invoices to
     * updateDatumUpominek.
     */
    private void zapisDatumyUpominek(DoklFakBLImpl doklFavBL) throws WSDaoException {
        String typSablonyK = upominka.getTypSablonyK();
        // Inventory statements have no date field on the invoice, so no question is asked.
        if ("typSablony.inventarizace".equals(typSablonyK)) { // Inventarizace nema datum upominky
            return;
        }

        Object[] options = { ownerForm.getButtonText("upominkyZapsat"), ownerForm.getButtonText("upominkyNezapisovat") };
        int odpoved = WSHlaseni.showChoice(ownerForm.getMessage("upominkyZapsatDatum",
                "Chcete zapsat datum odesl\u00e1n\u00ed upom\u00ednky / pokusu o sm\u00edr?"), ownerForm
                .getLabelText("dotaz"), options, options[0]);
        // Only index 0, the "upominkyZapsat" option, writes the dates; any other returned value
        // skips writing.
        if (odpoved == 0) {
            doklFavBL.updateDatumUpominek(upominka, doklady);
        }
    }

    /**
     * Groups invoices by customer, using UpominkaOdberatel's equals and hashCode as the map key.
     * LinkedHashMap keeps customers in the order they first appear. Example: invoices A (customer
     * X), B (Y) and C (X) give two infos, X with [A, C] and Y with [B].
     */
    private List<UpominkaInfo> createUpominkaInfos() {
        List<UpominkaInfo> upData = new ArrayList<UpominkaInfo>();

        Map<UpominkaOdberatel, List<DoklFak>> neuhrVydFaktury = new LinkedHashMap<UpominkaOdberatel, List<DoklFak>>();

        for (DoklFak vydFak : doklady) {
            UpominkaOdberatel odb = new UpominkaOdberatel(vydFak); 
            if (!neuhrVydFaktury.containsKey(odb)) {
                neuhrVydFaktury.put(odb, new ArrayList<DoklFak>());
            }

            neuhrVydFaktury.get(odb).add(vydFak);
        }

        for (UpominkaOdberatel odberatel : neuhrVydFaktury.keySet()) {
            // Every customer gets the same chosen template together with only that customer's own
            // invoices.
            UpominkaInfo uInfo = new UpominkaInfo(upominka, neuhrVydFaktury.get(odberatel), odberatel);
            upData.add(uInfo);
        }

        return upData;
    }
}
