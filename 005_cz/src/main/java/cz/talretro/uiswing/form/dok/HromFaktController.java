/*
 * Drives bulk invoicing of selected stock documents, either receipts or issue notes, into one
 * existing invoice. Each public entry point opens a service context, runs the shared routine, and
 * closes the context in a finally block, so baseService and the service-bound dokladBL are only
 * valid during that call. The shared routine shows a modal browser of stock documents and re-reads
 * the invoice. It then loads the chosen documents in issue-date order, collects their uninvoiced
 * lines into one map, validates it, generates the invoice lines and saves them with the pairing
 * info. Failures are reported to the user through dialogs and become a false result.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.parovani.HromadnaFakturaceHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;

import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HromFaktController {

    private static final Logger LOG = LoggerFactory.getLogger(HromFaktController.class);

    /**
     * Supplies messages, the GUI project for the service and the parent of the browser;
     * openService and every message lookup read it.
     */
    private WSForm ownerForm;

    public HromFaktController(WSForm ownerForm) {
        this.ownerForm = ownerForm;
    }

    /**
     * Sets only the business layer; a later openService replaces dokladBL with the one obtained
     * from the form's service.
     */
    public HromFaktController(DoklFakBLImpl dokladBL) {
        this.dokladBL = dokladBL;
    }

    /**
     * Service context created per call by openService; the shared routine also takes the
     * stock-document business object from it, so it must be open there.
     */
    private WSBaseService baseService = null;

    private DoklFakBLImpl dokladBL = null;

    /**
     * Builds a service for the project of the owner form's GUI and takes the business object
     * registered for the owner form's id; the cast assumes that id maps to DoklFakBLImpl.
     */
    protected void openService() {
        baseService = new WSBaseService(UctoFormConstants.SKL_AKT_ID, null, ownerForm
                .getGui().getProject());
        dokladBL = (DoklFakBLImpl) baseService.getVoBL(ownerForm.getFormId());
    }

    /**
     * Closes the service once and clears both references, so a repeated call does nothing.
     */
    protected void closeService() {
        if (baseService != null) {
            baseService.close();
            baseService = null;
            dokladBL = null;
        }
    }

    public void setDokladBL(DoklFakBLImpl dokladBL) {
        this.dokladBL = dokladBL;
    }

    /**
     * Hromadná fakturace výdejek.
     * 
     * @param doklFak
     *            výchozí doklad pro vytvoření faktury
     * @return true pokud zadané výdejky byly úspěsně vyfakturovány. V opačném
     *         případě vrací false.
     */
    public boolean fakturujVydejky(DoklFak doklFak) {
        try {
            // The service must be open before the routine, which reads baseService and dokladBL;
            // the finally releases it even when the routine throws.
            openService();
            return fakturujSkladoveDoklady0(doklFak, false);
        } finally {
            closeService();
        }

    }

    /**
     * Hromadná fakturace přijemek.
     * 
     * @param doklFak
     *            výchozí doklad pro vytvoření faktury
     * @return true pokud zadané příjemky byly úspěsně vyfakturovány. V opačném
     *         případě vrací false.
     */
    public boolean fakturujPrijemky(DoklFak doklFak) {
        try {
            openService();
            return fakturujSkladoveDoklady0(doklFak, true);
        } finally {
            closeService();
        }

    }

    /**
     * Zobrazení browseru skladových dokladů, vytvoření odpovídajícího výstupu a
     * uložení výsledku.
     * 
     * @return Pokud proběhlo úspěšně.
     */
    private boolean fakturujSkladoveDoklady0(DoklFak doklFak, boolean bPrijemky) {
        try {
            int doklSkladFormId = bPrijemky ? 7014
                    : 7012;
            // The cast relies on both form ids producing a DoklSkladVybB; being modal, showForm
            // blocks until the user closes the browser.
            DoklSkladVybB formB = (DoklSkladVybB) WSFormFactory.createBrowserForm(
                    doklSkladFormId, ownerForm, true, false);
            formB.setModal(true);

            String title = bPrijemky ? ownerForm.getMessage("hromadnaFakturaceZvoltePrijemky",
                    "Zvolte příjemky k hromadné fakturaci")
                    : ownerForm.getMessage("hromadnaFakturaceZvolteVydejky",
                            "Zvolte výdejky k hromadné fakturaci");

            Adresar adr = doklFak.getFirma();
            // With a firm on the invoice the title gets a firm postfix and the firm is passed to
            // the browser as required; without one the plain title is used.
            if (adr != null) {
                title += " ";
                title += bPrijemky ? ownerForm.getMessage("hromadnaFakturacePrijemekOdFirmyPostfix",
                        "od firmy %p", new Object[] { CiselnikFormatUtil.getLocalizedNazev(adr) })
                        : ownerForm.getMessage("hromadnaFakturaceVydejekFirmePostfix",
                                "firmě %p", new Object[] { CiselnikFormatUtil.getLocalizedNazev(adr) });
                formB.setRequiredFirma(adr);
            }
            formB.setTitle(title);
            formB.showForm();

            if (formB.isAccepted()) {
                List<Integer> dsIds = formB.getAcceptedDoklSkladIdsList();
                DoklSkladBLImpl dsBL = (DoklSkladBLImpl) baseService
                        .createVoBL(UctoFormConstants.SKL_AKT_ID);
                try {
                    // Reloads the invoice by primary key so the update works on stored data, not
                    // on the passed instance; if the invoice no longer exists the method reports
                    // success without invoicing anything.
                    doklFak = dokladBL.findByPk(doklFak.getId());

                    if (doklFak == null) {
                        return true;
                    }

                    // Ascending issue date fixes the order in which documents, and so their lines
                    // in the linked map, are processed.
                    dsBL.setOrder(new IOrder[] { WSOrder.asc("datVyst") });
                    WSFilters.WSFilter filter = WSFilters.in("id", dsIds);
                    List<DoklSklad> dsList = dsBL.readTO(filter, false);

                    // A count mismatch means some selected ids were not read back, for example 3
                    // selected but 2 loaded; the run stops with an error before anything is
                    // generated.
                    if (dsList.size() != dsIds.size()) {
                        String msg = createHromadnaFakturaceChyba(bPrijemky);
                        WSHlaseni.showError(msg);
                        return false;
                    }

                    // Insertion-ordered map from trade line to uninvoiced stock lines; every
                    // document's entries are added under their PolObch key through
                    // addToMapListByKey.
                    LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap = new LinkedHashMap<PolObch, List<PolSklad>>();
                    ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(
                            dsBL);
                    for (DoklSklad doklSklad : dsList) {
                        LinkedHashMap<PolObch, List<PolSklad>> nevyfakDs = parovaniPolozekSklHelper
                                .createNevyfakturovanePolSkladPolObchMap(doklSklad);
                        for (PolObch polObch : nevyfakDs.keySet()) {
                            WSUtils.addToMapListByKey(polObchPolSkladMap, polObch, nevyfakDs
                                    .get(polObch));
                        }
                    }
                    // Validation runs over the combined map of all documents, before anything is
                    // generated or saved.
                    parovaniPolozekSklHelper.validatePolObchPolSkladMap(polObchPolSkladMap);
                    // If generation fails, the exception reaches the catch below, so nothing is
                    // updated and false is returned.
                    List<ParovaniInfo> parInfos = new HromadnaFakturaceHelper(dokladBL)
                            .generujFakturaci(doklFak, dsList, dsBL, polObchPolSkladMap);
                    // Saves the invoice and pairs it with the stock documents using the generated
                    // pairing info; true is returned only after this call completes.
                    dokladBL.updateVoAndParujHromFakturaci(doklFak, dsList, parInfos);
                    return true;
                } catch (WSBusinessException ex) {
                    LOG.error("fakturujSkladoveDoklady0 failed.", ex);
                    String msg = createHromadnaFakturaceChyba(bPrijemky);
                    WSHlaseni.showError(msg, ex);
                } finally {
                    // The stock-document business object is created per run and closed here on
                    // every path, including the early returns.
                    dsBL.close();
                }

            }
            // Modální formulář, odpověď ihned.
            return false;
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
            return false;
        }
    }

    private String createHromadnaFakturaceChyba(boolean bPrijemky) {
        return bPrijemky ? ownerForm.getMessage("hromadnaFakturacePrijemekChyba",
                "Vybrané příjemky se nepodařilo vyfakturovat.")
                : ownerForm.getMessage("hromadnaFakturaceVydejekChyba",
                        "Vybrané výdejky se nepodařilo vyfakturovat.");
    }

}
