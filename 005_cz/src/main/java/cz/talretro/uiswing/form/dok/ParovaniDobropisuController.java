/*
 * Swing controller for credit notes on invoice documents. It creates a credit note from chosen
 * invoice items, and it links or unlinks a credit note and an invoice. The public entry points
 * open the service for the given document and cast the resulting masterBL and masterVO to invoice
 * types. They run the private workflow and close the service in a finally block. After a manual
 * link, it can offer to generate mutual offset documents through ZapoctyHelper.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ovladač pro párování dobropisů.
 */
public class ParovaniDobropisuController extends ParovaniDokladuController {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniDobropisuController.class);

    public ParovaniDobropisuController(WSForm ownerForm, int blFormId) {
        super(ownerForm, blFormId);
    }

    /**
     * Sets only masterBL and passes no owner form or form id.
     */
    public ParovaniDobropisuController(DoklFakBLImpl doklFakBL) {
        masterBL = doklFakBL;
    }

    public void navazDobropis(DoklFak df) {
        try {
            openService(df);
            // If opening the service leaves masterBL or masterVO null, the workflow is skipped,
            // but the service is still closed.
            if (masterBL != null && masterVO != null) {
                navazDobropis((DoklFakBLImpl) masterBL, (DoklFak) masterVO);
            }
        } finally {
            closeService();
        }
    }

    public void dobropisuj(DoklFak df) {
        try {
            // Unlike navazDobropis, this opens the service through the variant that also takes
            // blFormId.
            openServiceWithE(df, blFormId);
            if (masterBL != null && masterVO != null) {
                dobropisuj((DoklFakBLImpl) masterBL, (DoklFak) masterVO);
            }
        } finally {
            closeService();
        }
    }

    /** Omezí datum na rozsah aktuálního účetního období. */
    protected Calendar fitToUcetniObdobi(Calendar cal, UctoProject project) {
        UcetniObdobi ucObd = project.getUcetniObdobi();
        Calendar platiOd = ucObd.getPlatiOdData();
        Calendar platiDo = ucObd.getPlatiDoData();
        Calendar retDatum;

        if (cal.before(platiOd)) {
            retDatum = (Calendar) platiOd.clone();
        } else if (cal.after(platiDo)) {
            retDatum = (Calendar) platiDo.clone();
        } else {
            retDatum = cal;
        }
        return retDatum;
    }

    protected void dobropisuj(DoklFakBLImpl dfBL, DoklFak df) {
        // Today's date, clamped into the accounting period, becomes the default date offered by
        // the pairing form.
        Calendar datum = WSCalendarUtil.getActualCalendar();
        datum = this.fitToUcetniObdobi(datum, dfBL.getUctoProject());
        ParovaniObchodFakturaceForm poff = new ParovaniObchodFakturaceForm(
                (ownerForm).getGui(), ownerForm, masterBL, df, datum);

        // When the form offers no items, it is never shown and the user only gets an information
        // message.
        if (poff.getPocetNabizenychPolozek() > 0) {
            poff.showForm();
            if (poff.isAccepted()) {
                Map<PolDokl, Double> mj = poff.getObjMnozstvi();
                Map<PolDokl, Set<VyrobniCislo>> vyrCis = poff.getVyrobniCisla();
                // An accepted form with no quantities is rejected here, before any credit note
                // document is created.
                if (mj == null || mj.isEmpty()) {
                    String msg = dfBL.getMessage("parovaniDobropisuNuloveMnozstvi", "Nelze dobropisovat nulové množství.");
                    WSHlaseni.showWarning(msg);
                    return;
                }

                dobropisuj(dfBL, df, mj, vyrCis, poff.getVyrobniCislaSad());
            }
        } else {
            String msg = dfBL.getMessage("parovaniDobropisuNeniNicKDobropisovani", "Na vybraném dokladu nejsou žádné položky k dobropisování.");
            WSHlaseni.showInfo(msg);
        }
    }

    protected void dobropisuj(DoklFakBLImpl dfBL, DoklFak df, Map<PolDokl, Double> mj, Map<PolDokl, Set<VyrobniCislo>> vyrCis, Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrCisSad) {
        // Cleared first so that a cancelled or failed run leaves no result from a previous call.
        parovaniInfo = null;
        // The filter limits the document type choice to credit note types. A null result means
        // nothing was created, so the method stops.
        DoklFak dobropis = vytvorFakDoklad(dfBL, null, WSFilters.eq("typDoklK", "typDokladu.dobropis"));
        if (dobropis == null) {
            return;
        }

        try {
            parovaniInfo = dfBL.dobropisuj(dobropis, df, mj, vyrCis, vyrCisSad);
            // The new credit note is opened only after the business layer has filled it without
            // throwing.
            otevriNovyDoklad(dobropis);
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }


    private void navazDobropis(DoklFakBLImpl dfBL, DoklFak df) {
        WSFormB formB = null;
        try {
            VazbaDoklBLImpl vazbaBL = dfBL.getVazbyDoklBL();
            // An existing head-level credit note link switches this method to unlink mode instead
            // of creating a link.
            List<VazbaDokl> vazby = vazbaBL.findVazby(df, false, new String[]{"typVazbyDokl.hlavaDobropis"});
            if (!vazby.isEmpty()) {
                boolean bVazbaPol = false;
                for(PolFak polFak : df.getPolozkyFaktury()) {
                    // One item-level credit note link is enough to refuse. Only links without item
                    // links, i.e. created by hand, may be removed.
                    if (vazbaBL.existVazba(polFak, false, new String[]{"typVazbyDokl.polozkaDobropis"})) {
                        bVazbaPol = true;
                        break;
                    }
                }

                if (bVazbaPol) {
                    String msg = (ownerForm).getMessage("parovaniDobropisuNelzeZrusit", "Lze zrušit pouze ručně vytvořená vazba dobropisu.");
                    WSHlaseni.showWarning((ownerForm), msg);
                    return;
                }

                String msg = (ownerForm).getMessage("parovaniDobropisuZrusitVazbu", "Opravdu chcete zrušit vazbu dobropisu?");
                if (WSHlaseni.showConfirm(msg, JOptionPane.OK_OPTION) == JOptionPane.OK_OPTION) {
                    // Only the first head link found is deleted, and only after the user confirms
                    // with OK.
                    vazbaBL.delete(vazby.get(0));
                }
                return;
            }

            // Opens a selection browser on the same form as masterBL. Its business object is then
            // filtered to non-credit-note document types and, when the credit note has a firm, to
            // that firm.
            formB =  WSFormFactory.createBrowserForm(masterBL.getFormInfo().getId(), (ownerForm), true, true);
            DoklFakBLImpl formBL = (DoklFakBLImpl) formB.getVoBL();
            List<TypDokl> tds = formBL.getTypDoklBL().readTO(WSFilters.ne("typDoklK", "typDokladu.dobropis"));
            formBL.putPropertyFilter("typDokl", WSFilters.in("typDokl", tds));
            if (df.getFirma() != null) {
                formBL.putPropertyFilter("firma", WSFilters.eq("firma", df.getFirma()));
            }

            // Hiding rather than disposing on close keeps the form alive, so isAccepted and the
            // selected row can still be read. The finally block disposes it.
            formB.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            formB.showForm();
            if (formB.isAccepted()) {
                DoklFak fak = (DoklFak) formB.getTableBController().getSelectedRowVo();
                // The link is created before offsets are offered, so declining the offset still
                // leaves the invoice linked.
                vazbaBL.createVazbuDobropis(fak, df);
                vytvorVzajemneZapocty(fak, df, dfBL);
            }
        } catch (WSAccessDeniedException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showWarning((ownerForm), ex.getLocalizedMessage());
        } catch (WSDaoLocalizedException ex) {
            // Localized DAO errors show their own message, while other DAO errors show a generic
            // link lookup error.
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError((ownerForm), ex.getLocalizedMessage());
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
            String msg = (ownerForm).getMessage("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
            WSHlaseni.showError((ownerForm), msg);
        } catch (WSBusinessException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError((ownerForm), ex.getLocalizedMessage());
        } finally {
            if (formB != null) {
                formB.dispose();
            }
        }
    }


    /**
     * Returns quietly when ZapoctyHelper rules that offsets cannot be generated for this pair.
     * Otherwise the user must confirm and then pick an offset document type. Cancelling either
     * step generates nothing.
     */
    public void vytvorVzajemneZapocty(DoklFak faktura, DoklFak dobropis, DoklFakBLImpl fakBl) throws WSBusinessException {
        if (!ZapoctyHelper.isGenerovaniZapoctuZDobropisuPossible(faktura, dobropis, fakBl)) { 
            return;
        }

        int result = WSHlaseni.showConfirm(masterBL.getLabelText("parovaniDobropisVytvoritZapocet"), JOptionPane.OK_OPTION);
        if(result == JOptionPane.OK_OPTION) {
            TypDokl zapocetTd = (TypDokl) chooseVo(masterBL, UctoFormConstants.BAN_TYP_ZAPOCTY_ID);
            if(zapocetTd != null) {
                generujVzajemneZapocty(faktura, dobropis, fakBl, zapocetTd);
            }
        }
    }

    private void generujVzajemneZapocty(DoklFak faktura, DoklFak dobropis, DoklFakBLImpl fakBl, TypDokl zapocetTd) throws WSBusinessException {
        // The offset business object is looked up by the offsets form id from the invoice business
        // object and handed to the helper, which generates the offset for the invoice and credit
        // note pair.
        DoklIntBLImpl zapoctyBL = (DoklIntBLImpl) fakBl.getVoBL(UctoFormConstants.BAN_ZAPOCTY_ID);
        ZapoctyHelper zapoctyHelper = new ZapoctyHelper(zapoctyBL);

        zapoctyHelper.generujZapocetDobropisu(faktura, dobropis, zapocetTd);
    }
}
