/*
 * Generates follow-up trade, invoice and stock documents from trade documents, and drives
 * reservations, advance invoices and bulk ordering through Swing dialogs. Most public entry points
 * open a service session through the inherited openService or openServiceWithE and stop quietly
 * when masterBL or masterVO is null. They then hand the session's BL and VO to a private worker
 * and close the session in finally. Workers create the new document, copy items through
 * DokladCopyUtil, keep a ParovaniInfo in parovaniInfo while the new document is opened, and reset
 * it afterwards. Bulk order realization either runs without dialogs in a progress task, using
 * choices stored once in three fields, or walks the orders one by one.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSWarningException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.DotazViewController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazProp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds on ParovaniDokladuController, which supplies the masterBL/masterVO session fields,
 * baseService, parovaniInfo and parovaniInfoSkl, the document-creation helpers and
 * otevriNovyDoklad.
 */
public class ParovaniObchoduController extends ParovaniDokladuController {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniObchoduController.class);

    //TypDokl pro hromadnou realizaci objednavek
    private Integer idTypDokl;
    //FakturovatSklad pro hromadnou realizaci objednavek
    private Boolean bFakturujSklad;
    //OdpoctiZalohy pro hromadnou realizaci objednavek
    private Boolean bOdpoctiZalohy;

	/**
	 * Only the form id of the given BL goes to the parent constructor. The BL object itself is not
	 * kept, and each action opens its own session later.
	 */
	public ParovaniObchoduController(WSForm ownerForm, DokladBLImpl doklObchBL) {
        super(ownerForm, doklObchBL.getFormInfo().getId());
	}

	/**
	 * The private overload receives the session's masterBL and masterVO, not the passed argument.
	 * closeService in finally runs even on the early return.
	 */
	public void rezervuj(DoklObch fromDokl) {
		try {
			openService(fromDokl);
            if (masterBL == null || masterVO == null) {
                return;
            }

			rezervuj((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
		} finally {
			closeService();
		}
	}

	public void nabidni(DoklObch fromDokl) {
        Modul puvModul = new Modul(fromDokl.getModul());
        // Only the Ppp flag of the source module picks the target form. Every other module falls
        // to the second id.
        int finalFormId = puvModul.isPpp() ? 15202 : 15102;

		try {
            //nektere parametry vytvarene nabidky se prenasi i z puvodni nabidky, proto propojit
            openServiceWithE(fromDokl, finalFormId);
            // If openServiceWithE could not give both a BL and a VO, the action ends without a
            // message, and finally still closes the session.
            if (masterBL == null || masterVO == null) {
                return;
            }

			nabidni((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
		} finally {
			closeService();
		}
	}

	public void objednej(DoklObch fromDokl) {
        Modul puvModul = new Modul(fromDokl.getModul());
        // Both Ppp and Nav sources share one target form. All other modules use the other one.
        int finalFormId = puvModul.isPpp() || puvModul.isNav() ? 15502 : 15602;

		try {
            //nektere parametry vytvarene objednavky se prenasi i z puvodniho dokladu, proto propojit
            openServiceWithE(fromDokl, finalFormId);
            if (masterBL == null || masterVO == null) {
                return;
            }

			objednej((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
		} finally {
			closeService();
		}
	}

	public void zalohujObj(DoklObch fromDokl) {
        Modul puvModul = new Modul(fromDokl.getModul());
        // The same Obp-based pair of form ids as the non-stock branch of getFormIdForRealObj. The
        // new session is bound to an invoice form, which zalohujObj later reads through
        // baseService.
        int newFormId = puvModul.isObp() ? 8002 : 11002;

		try {
            openServiceWithE(fromDokl, newFormId);
            if (masterBL == null || masterVO == null) {
                return;
            }

			zalohujObj((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
		} finally {
			closeService();
		}
	}

    /**
     * Realizes several orders. Example: 5 selected orders of which 2 fail isRealizovatelna give
     * skipped = 2 and three orders to process. With more than one order, a dialog asks for a
     * document type and two switches and may choose automatic mode. Otherwise every order goes
     * through the interactive realizujObj0.
     */
    public void realizujObj(Collection<DoklObch> fromDokls, final boolean sklad, final boolean prodejka) {
        // The helper wraps whatever masterBL holds at this moment and is used here only for the
        // pre-filter. The sklad argument of isRealizovatelna is always false at this point,
        // whatever the caller passed.
        ParovaniObchoduHelper poh = new ParovaniObchoduHelper((DoklObchBLImpl) masterBL);
        Predicate<DoklObch> isRelalizovatelna = d -> poh.isRealizovatelna(d, false);
        List<DoklObch> dokls = fromDokls.stream().filter(isRelalizovatelna).collect(Collectors.toList());
        // The number of filtered-out orders is reported in the final summary of the automatic
        // branch.
        int skipped = fromDokls.size() - dokls.size();
        if (dokls.isEmpty()) {
            String msg = this.ownerForm.getMessage("realObjHrom.neniDoklad", "Není zvolený žádný realizovatelný doklad.");
            WSHlaseni.showWarning(this.ownerForm, msg);
            return;
        }

        String modul = this.ownerForm.getVoBL().getModulKey();

        //Ukazat formular s TypDokl pro hromadnou realizaci objednavek
        boolean bezOkna = false;

        // A single realizable order skips the dialog, so bezOkna stays false and the order is
        // realized interactively.
        if (dokls.size() > 1) {
            HromadnaRealizaceObjednavekForm roh = new HromadnaRealizaceObjednavekForm(this.ownerForm.getGui(), this.ownerForm);
            int newFormId = this.getFormIdForRealObj(modul, sklad, prodejka);
            // The dialog lists the document types of the BL for the same target form that
            // getFormIdForRealObj picks from this module and the sklad and prodejka flags.
            DokladBL newBL = (DokladBL) this.ownerForm.getVoBL().getVoBL(newFormId);
            try {
                roh.setTypDokls(newBL.getTypDoklBL().readAll());
                roh.loadTypDoklValue();
                roh.showForm();

                // Cancelling the dialog ends the whole action before anything is realized.
                if (!roh.isAccepted()) {
                    //Zruseno -> vystoupit
                    return;
                }
            } catch (WSDaoException ex) {
                this.LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getMessage(), ex);
                return;
            }

            // Choosing manual mode sends all orders to realizujObj0 with dialogs, and the three
            // fields below keep their previous values.
            bezOkna = !roh.isManual();

            // These fields stay on the controller after this call. In no-dialog mode,
            // doplnNewTypDokl reads idTypDokl and doplnPolozkyAZalohy reads the two flags, where a
            // null flag makes the realization fail.
            if (bezOkna) {
              this.idTypDokl = roh.getTypDokl()!=null ? roh.getTypDokl().getId() : null;
              this.bFakturujSklad = roh.isFakturujSklad();
              this.bOdpoctiZalohy = roh.isOdpoctiZalohy();
            }
        }

        //Forma ukazana -> zpracovat data
        if (bezOkna) {
            // The progress bar is determinate with one step per order, and RealizujTask increments
            // it after each processed order.
            WSProgressProcess process = new WSProgressProcess(this.ownerForm.getGui().getFrame());
            RealizujTask task = new RealizujTask(dokls);
            process.setTask(task);
            task.setIndeterminate(false);
            task.setMaximum(dokls.size());
            try {
                // Any application or runtime exception from the task ends the action with an error
                // dialog. No summary is shown and the owner form is not refreshed.
                process.processAndCatchForeignExceptions();
            } catch (WSApplicationException | RuntimeException ex) {
                this.LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getMessage(), ex);
                return;
            }

            List<DoklObch> nereal = task.getNerealizovane();

            // The owner form is refreshed before the summary so that the new states are already
            // visible behind the dialog.
            this.refreshOwnerForm();

            StringBuilder sb = new StringBuilder();

            String title = WSConfig.getTitle(WSBundleConstants.GID_ACTIONS, "obchodFakturovat" + modul, true);

            String skippedMsg = this.ownerForm.getMessage("hromZmenyWizard.updateSuccessPreskoceneZaznamy",
                                                   "Počet přeskočených záznamů: %p", skipped);
            sb.append(skippedMsg);
            sb.append("\n");

            //Pocty realizovanych dokladu podle stavu
            Function<String, String> labelForKey = key -> key == null ? this.ownerForm.getLabelText("filter.prazdny") : WSConfig.getDialTitle(key);
            // One line per user state reached after realization. Example: counts {A: 3, null: 1}
            // produce "label of A: 3" and "empty-filter label: 1", and a null state key uses the
            // filter.prazdny label.
            String stats = task.getStatsByStavK().entrySet().stream().map(entry -> labelForKey.apply(entry.getKey()) + ": " + entry.getValue() + "\n").collect(Collectors.joining());
            sb.append(stats);
            sb.append("\n");

            //Zpravu k nerealizovanym
            boolean bAsk = false;
            // Orders that failed in automatic mode are listed by code, and the user is asked
            // whether to realize them with dialogs.
            if (nereal != null && !nereal.isEmpty()) {
                bAsk = true;
                sb.append(this.ownerForm.getMessage("realObjHrom.nerealRucne",
                                            "Chcete realizovat ručně doklady, které nebylo možno realizovat automaticky?\\nNerealizované doklady (%p):", nereal.size()));
                sb.append("\n");
                List<String> codes = WSValueObjectUtils.getListOfPropertyValues(nereal, (WSValueObjectGetter<DoklObch,String>) nerealDokl -> nerealDokl.getKod());
                sb.append(WSStringUtils.join(codes, ", "));
            }

            if (bAsk) {
                if (WSHlaseni.showTextPaneConfirm(sb.toString(), WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION) {
                    // The second pass runs interactively (bezOkna false), so each failed order
                    // shows its own questions and forms.
                    realizujObj0(nereal, sklad, prodejka, false);
                }
            } else {
                // When every order succeeded, only the summary of skipped and per-state counts is
                // shown.
                WSHlaseni.showInfo(this.ownerForm, sb.toString(), title);
            }

        } else {
            realizujObj0(dokls, sklad, prodejka, false);
        }
    }

    /**
     * Background task for automatic realization. For each order it opens a session, realizes with
     * sklad and prodejka false and without dialogs, counts successes by state, and closes the
     * session again. It shares the controller's session fields, so it must not run alongside
     * another action of the same controller.
     */
    private class RealizujTask extends WSRunnableTask {

        private final Collection<DoklObch> fromDokls;
        private List<DoklObch> nereal;
        /**
         * Maps the user state key of each realized order's session VO to the number of orders that
         * reached it. A null state key is a valid entry.
         */
        private final Map<String, Integer> statsByStavK;

        public RealizujTask(Collection<DoklObch> fromDokls) {
            super();
            this.fromDokls = fromDokls;
            // Stays null until processRun finishes its loop, so an exception inside the loop
            // leaves getNerealizovane returning null.
            this.nereal = null;
            this.statsByStavK = new HashMap<>();
            this.setMessage(ParovaniObchoduController.this.ownerForm.getMessage("realObjHrom.probiha", "Probíhá realizace objednávky (%p/%p)...", fromDokls.size(), fromDokls.size()));
        }

        public void processRun() throws Throwable {
            List<DoklObch> nerealiz = new ArrayList<>();
            int i = 0;

            for (DoklObch fromDokl : this.fromDokls) {
                // The counter is 1-based. The second of three orders shows "2/3".
                this.setMessage(ParovaniObchoduController.this.ownerForm.getMessage("realObjHrom.probiha", "Probíhá realizace objednávky (%p/%p)...", ++i, this.fromDokls.size()));
                boolean realizovano;
                try {
                    ParovaniObchoduController.this.openService(fromDokl);
                    DoklObch sessionVo = (DoklObch) ParovaniObchoduController.this.masterVO;
                    // A missing session BL or VO short-circuits to false, so that order counts as
                    // not realized instead of throwing.
                    realizovano = ParovaniObchoduController.this.masterBL != null && sessionVo != null
                            && ParovaniObchoduController.this.realizujObj((DoklObchBLImpl) ParovaniObchoduController.this.masterBL,
                                                                            sessionVo,
                                                                            false,
                                                                            false,
                                                                            null,
                                                                            true);
                    if (realizovano) {
                        // The state is read from the session VO after realization, so it reflects
                        // the state written by the save.
                        this.statsByStavK.merge(sessionVo.getStavUzivK(), 1, Integer::sum);
                    }

                } finally {
                    ParovaniObchoduController.this.closeService();
                }

                // The originally passed object is collected, not the session VO, so the follow-up
                // interactive pass opens its own session for it.
                if (!realizovano) {
                    nerealiz.add(fromDokl);
                }

                // Cancellation is checked only after an order has finished. Orders not reached are
                // neither realized nor listed as failed, and the progress step for the last order
                // is not counted.
                if (this.isInterrupted()) {   //User request cancel?
                    break;
                }
                this.incProgress();
            }

            this.nereal = nerealiz;
        }

        public List<DoklObch> getNerealizovane() {
            return this.nereal;
        }

        public Map<String, Integer> getStatsByStavK() {
            return this.statsByStavK;
        }
    }


	/**
	 * Collects the orders that passed the realizability check but whose realization returned
	 * false. Orders failing the check are dropped without notice, because the single-order
	 * overload returns null for them.
	 */
	private List<DoklObch> realizujObj0(Collection<DoklObch> fromDokls, boolean sklad, boolean prodejka, boolean bezOkna) {
        List<DoklObch> nerealiz = new ArrayList<>();

        for (DoklObch fromDokl : fromDokls) {
            WSUtils.addIfNotNull(nerealiz, realizujObj0(fromDokl, sklad, prodejka, bezOkna));
        }

        return nerealiz;
    }


	/**
	 * Returns null for both "not realizable" and "realized", and returns the order itself only
	 * when realization was attempted and failed. Unlike the bulk pre-filter, the check here uses
	 * the real sklad flag.
	 */
	private DoklObch realizujObj0(DoklObch fromDokl, boolean sklad, boolean prodejka, boolean bezOkna) {
        ParovaniObchoduHelper poh = new ParovaniObchoduHelper((DoklObchBLImpl) this.masterBL);

        if (!poh.isRealizovatelna(fromDokl, sklad)) {
            return null;
        }

        if (!realizujObj(fromDokl, sklad, prodejka, bezOkna)) {
            return fromDokl;
        }

        return null;
	}

	/**
	 * Shorthand for the interactive path (bezOkna false).
	 */
	public void realizujObj(DoklObch fromDokl, boolean sklad, boolean prodejka) {
        this.realizujObj(fromDokl, sklad, prodejka, false);
	}

    /**
     * Starts from the stock form id, which is kept when sklad is true. Without sklad, the Obp flag
     * chooses between two invoice-side forms. prodejka changes the result only when the chosen id
     * equals FAV_AKT_ID, swapping it for FAV_PRODEJKY_ID.
     */
    private int getFormIdForRealObj(String fromModul, boolean sklad, boolean prodejka) {
        Modul puvModul = new Modul(fromModul);
        int newFormId = UctoFormConstants.SKL_AKT_ID;

        if (!sklad) {
            newFormId = puvModul.isObp() ? 8002 : 11002;
        }
        if (UctoFormConstants.FAV_AKT_ID == newFormId && prodejka) {
            newFormId = UctoFormConstants.FAV_PRODEJKY_ID;
        }
        return newFormId;
    }

    /**
     * The session is opened for the target form derived from the order's module. The private
     * worker then runs with no existing invoice (oldDokl null), so the result is a new document
     * that is opened or saved.
     */
    public boolean realizujObj(DoklObch fromDokl, boolean sklad, boolean prodejka, boolean bezOkna) {
        int formId = getFormIdForRealObj(fromDokl.getModul(), sklad, prodejka);

        try {
            openServiceWithE(fromDokl, formId);
            if (masterBL == null || masterVO == null) {
                return false;
            }

            return realizujObj((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO, sklad, prodejka, null, bezOkna);

        } finally {
            closeService();
        }
    }

	/**
	 * The session is bound to the invoice, so the private overload works with the invoice's own BL
	 * and VO.
	 */
	public boolean realizujObjDoExistFak(DoklFak toDokl) {
		try {
			openService(toDokl);
            if (masterBL == null || masterVO == null) {
                return false;
            }

			return realizujObjDoExistFak((DoklFakBLImpl) this.masterBL, (DoklFak) this.masterVO);
		} finally {
			closeService();
		}
	}

	/**
	 * The target form is the source document's own form, because the new document is a variant of
	 * the same kind.
	 */
	public void poptejJinde(DoklObch fromDokl) {
		try {
			openServiceWithE(fromDokl, DokladBLImpl.getFormIdForVO(fromDokl));
            if (masterBL == null || masterVO == null) {
                return;
            }

            poptejJinde((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
		} finally {
			closeService();
		}
	}

	/**
	 * Creates a purchase inquiry for the items of one document. The document type comes from the
	 * project settings, not from the source document.
	 */
	public void poptejObp(DoklObch fromDokl) {
		try {
            final int newFormId = UctoFormConstants.PPV_DOKL_ID;
			openServiceWithE(fromDokl, newFormId);
            if (masterBL == null || masterVO == null) {
                return;
            }

            zpracujObpNew((DoklObchBLImpl) this.masterBL,
                          (DoklObch) this.masterVO,
                          newFormId,
                          getNastaveni(this.masterBL).getTdObchodPpv());
		} finally {
			closeService();
		}
	}

    /**
     * Same flow as poptejObp, but the target is an OBV order with the OBV type from the settings.
     */
    public void objednejObp(DoklObch fromDokl) {
        try {
            final int newFormId = UctoFormConstants.OBV_DOKL_ID;
            openServiceWithE(fromDokl, newFormId);
            if (masterBL == null || masterVO == null) {
                return;
            }

            zpracujObpNew((DoklObchBLImpl) this.masterBL,
                          (DoklObch) this.masterVO,
                          newFormId,
                          getNastaveni(this.masterBL).getTdObchodObv());
        } finally {
            closeService();
        }
    }

    /**
     * No source document is passed to the session, so only masterBL is checked. The items are then
     * selected by the given ids together with the optional filter.
     */
    public void objednejHromadneNew(Integer[] doklIds, WSFilters.WSFilter filter) {
        try {
            final int newFormId = UctoFormConstants.OBV_DOKL_ID;
            openServiceWithE(null, newFormId);
            if (masterBL == null) {
                return;
            }

            zpracujObpNew((DoklObchBLImpl) this.masterBL,
                          doklIds,
                          filter,
                          newFormId,
                          getNastaveni(this.masterBL).getTdObchodObv());
        } finally {
            closeService();
        }
    }

    /**
     * Counterpart of objednejHromadneNew that produces inquiries (PPV) instead of orders.
     */
    public void poptejHromadne(Integer[] doklIds, WSFilters.WSFilter filter) {
        try {
            final int newFormId = UctoFormConstants.PPV_DOKL_ID;
            openServiceWithE(null, newFormId);
            if (masterBL == null) {
                return;
            }

            zpracujObpNew((DoklObchBLImpl) this.masterBL,
                          doklIds,
                          filter,
                          newFormId,
                          getNastaveni(this.masterBL).getTdObchodPpv());
        } finally {
            closeService();
        }
    }

    /**
     * The single document is turned into a one-element id array by the private overload.
     */
    public void objednejProVyrobu(DoklObch fromDokl) {
        try {
            openService(fromDokl);
            if (masterBL == null || masterVO == null) {
                return;
            }
            objednejProVyrobu((DoklObchBLImpl) this.masterBL, (DoklObch) this.masterVO);
        } finally {
            closeService();
        }
    }

    /**
     * Opens a session without a document and passes all ids to the production-ordering flow at
     * once.
     */
    public void objednejProVyrobuHrom(Integer[] doklIds) {
        try {
            openService(null);
            if (masterBL == null) {
                return;
            }

            objednejProVyrobu((DoklObchBLImpl) this.masterBL, doklIds);
        } finally {
            closeService();
        }
    }

    /**
     * Needs only a BL. The rows to order come from stock cards below their minimum.
     */
    public void objednejDoMinima() {
        try {
            openService(null);
            if (masterBL == null) {
                return;
            }
            objednejDoMinima((DoklObchBLImpl) this.masterBL);
        } finally {
            closeService();
        }
    }

    /**
     * Needs only a BL. The rows to order come from a saved query that the user picks.
     */
    public void objednejDotazem() {
        try {
            openService(null);
            if (masterBL == null) {
                return;
            }
            objednejDotazem((DoklObchBLImpl) this.masterBL);
        } finally {
            closeService();
        }
    }

	/**
	 * Sets as default bank account the first BAN record with bucPrimarni true. A DAO failure is
	 * only logged, and the new document then keeps the BL's previous default.
	 */
	private void nastavPrimarniBuc(DokladBLImpl doklBL) {
		BspBLImpl typBanBL = (BspBLImpl) doklBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
		WSFilters.WSFilter primBuc = WSFilters.eq("bucPrimarni", Boolean.TRUE);
		try {
			doklBL.setDefaultBspBan(typBanBL.findFirstTO(primBuc));
		} catch (WSDaoException ex) {
			LOG.error("Could not set primary Buc; exception ignored.", ex);
		}
	}

    /**
     * Shared message for every ordering path that finds nothing to order.
     */
    private void showNenalezeneProObjednani() {
        String msg = this.ownerForm.getMessage("obchodGenerNicProHromObj",
                                                "Nebyly nalezeny žádné položky vhodné pro objednání.");
        WSHlaseni.showInfo(msg);
    }

    /**
     * Single-document form of the production-ordering flow.
     */
    private void objednejProVyrobu(DoklObchBLImpl doklObchBL, DoklObch doklObch) {
        Integer[] ids = new Integer[] { doklObch.getId() };
        objednejProVyrobu(doklObchBL, ids);
    }

    /**
     * Otevre formular hromadne objednavky pro vyrobu.
     */
    private void objednejProVyrobu(DoklObchBLImpl doklObchBL, Integer[] doklObchIds) {
        // The BL prepares the Cenik-to-Bsp map of what to order for production. On acceptance, OBV
        // orders are created with copyPol false, so the source items are not copied. Info and
        // warning exceptions appear as plain messages, while DAO and business errors are logged
        // and shown as errors.
        PolObchBLImpl polBL = (PolObchBLImpl) doklObchBL.getPolDoklBL();
        try {
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj =
                    doklObchBL.prepareHromadnaInfoProVyrobu(doklObchIds);

            HromadnaObjForm hromObjForm = dotahniInfoAndShowHromadnaObj(doklObchBL, polBL, mj, null, false);

            if (hromObjForm.isAccepted()) {
                zpracujHromadneObpNew0(doklObchBL,
                                       UctoFormConstants.OBV_DOKL_ID,
                                       getNastaveni(this.masterBL).getTdObchodObv(),
                                       hromObjForm.getZboziProObjednani(),
                                       false);
            }
		} catch (WSInfoException e) {
            WSHlaseni.showInfo(e.getMessage());
        } catch (WSWarningException e) {
            WSHlaseni.showWarning(e.getMessage());
        } catch (WSDaoException ex) {
            this.LOG.error(ex.getMessage(), ex);
            String msg = this.ownerForm.getMessage("obchodGenerHromObjProVyrobuHledChyba",
                                                    "Při vyhledávání položek pro objednání pro výrobu došlo k chybě.");
    		WSHlaseni.showError(msg, ex);
        } catch (WSBusinessException ex) {
            this.LOG.error(ex.getMessage(), ex);
    		WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		}
    }

    /**
     * Calls the full overload with dleDotazu false.
     */
    private HromadnaObjForm dotahniInfoAndShowHromadnaObj(DoklObchBLImpl doklObchBL,
                                                          PolObchBLImpl polBL,
                                                          Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj,
                                                          List<DokladCopyUtil.HromadnaObjInfo> necenInfa,
                                                          boolean isNewPpv) throws WSDaoException {
        return dotahniInfoAndShowHromadnaObj(doklObchBL, polBL, mj, necenInfa, isNewPpv, false);
    }


    /**
     * Before the form opens, the map is passed to zohlednitRezervace together with dleDotazu.
     * Suppliers valid for all map keys are then loaded in one query and grouped per price-list
     * item. An empty map skips both steps, but the form is still shown.
     */
    private HromadnaObjForm dotahniInfoAndShowHromadnaObj(DoklObchBLImpl doklObchBL,
                                                          PolObchBLImpl polBL,
                                                          Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj,
                                                          List<DokladCopyUtil.HromadnaObjInfo> necenInfa,
                                                          boolean isNewPpv,
                                                          boolean dleDotazu) throws WSDaoException {
        Map<Cenik, List<Dodavatel>> firmy = new HashMap<>();
        Map<Cenik, Adresar> firmyDefault = new HashMap<>();

        //Dotahnout dodavatele k cenikum
        if (mj.size() > 0) {
            doklObchBL.zohlednitRezervace(polBL, mj, dleDotazu);
            DodavatelBLImpl dodBL = (DodavatelBLImpl) doklObchBL.getVoBL(UctoFormConstants.CEN_DODAVATELE_PLATNY_ID);
            List<Dodavatel> dodavatele = dodBL.readTO(WSFilters.in("cenik", mj.keySet()));
            for (Dodavatel dodavatel : dodavatele) {
                Cenik cenik = dodavatel.getCenik();
                // Get-or-create of the supplier list for this price-list item. Re-putting the same
                // list is harmless.
                List<Dodavatel> firmyCen = firmy.get(cenik);
                if (firmyCen == null) {
                    firmyCen = new ArrayList<>();
                }
                firmyCen.add(dodavatel);
                firmy.put(cenik, firmyCen);

                // If a price-list item has several primary suppliers, the last one read becomes
                // the default firm.
                if (dodavatel.isPrimarni()) {
                    firmyDefault.put(cenik, dodavatel.getFirma());
                }
            }
        }

        // The Ppp flag comes from the BL's module, not from a document. isNewPpv tells the form
        // whether it is producing inquiries.
        HromadnaObjForm hromObjForm = new HromadnaObjForm(this.ownerForm, doklObchBL, mj, firmy,
                firmyDefault, necenInfa, doklObchBL.getModul().isPpp(), isNewPpv);
        hromObjForm.showForm();

        return hromObjForm;
    }
    /**
     * A single-document call with no extra filter.
     */
    private void zpracujObpNew(DoklObchBLImpl doklObchBL,
                               DoklObch doklObch,
                               int newFormId,
                               TypDokl newTypDokl) {
        Integer[] ids = new Integer[] { doklObch.getId() };
        zpracujObpNew(doklObchBL, ids, null, newFormId, newTypDokl);
    }

    /**
     * Interactive bulk ordering or inquiry, with detection of concurrent changes. The loop builds
     * the rows, keeps earlier user input, shows the form, and re-reads the items in a fresh
     * session. If anything changed it refreshes and shows the form again with changed rows marked.
     * Otherwise it generates the documents.
     */
    private void zpracujObpNew(DoklObchBLImpl doklObchBL,
                               Integer[] doklObchIds,
                               WSFilters.WSFilter filter,
                               int newFormId,
                               TypDokl newTypDokl) {
        PolObchBLImpl polBL = (PolObchBLImpl) doklObchBL.getPolDoklBL();
        try {
            // necenik starts empty and is handed to prepareHromadnaInfo with polozky. It then
            // takes part in eviction and in the change comparison.
            List<PolObch> polozky = polBL.findObjednatOrPoptat(doklObchIds, filter);
            List<PolObch> necenik = new ArrayList<>();
            Set<Bsp> sklady = doklObchBL.readSklady();

            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj;

            // Nothing found means only the info message, with no form.
            if (polozky.size() > 0) {

                // The set of parent document ids is fixed from the first read. Every refresh and
                // change check queries these documents only, so items added to other documents
                // never appear in this run.
                final Set<Integer> doklIds = Collections.unmodifiableSet(new HashSet<>(
                    WSValueObjectUtils.getListOfPropertyValues(polozky, new WSValueObjectGetter<PolObch, Integer>() {
                        @Override
                        public Integer getValue(PolObch vo) {
                            return vo.getDoklObch().getId();
                        }
                    })));

                // Keeps the user's last accepted firm and quantity choices and the changed item
                // ids across passes. They are all null on the first pass, which makes both
                // doplnHodnotyUzivatel calls return at once.
                Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mjByUziv = null;
                List<DokladCopyUtil.HromadnaObjInfo> necenInfaByUziv = null;
                List<Integer> polIdsZmena = null;

                // The loop only ends through a return: when the user cancels, when generation
                // succeeds, or through a DAO exception caught below. A business exception during
                // generation refreshes the data and shows the form again.
                Loop1:
                for (boolean doRefresh = false; ; ) {
                    if (doRefresh) {
                        doRefresh = false;
                        //Vyhledat nove
                        refreshDataObjednatOrPoptat(doklObchBL, polBL, polozky, necenik,
                                                    doklIds, filter);
                    }

                    // Rows are rebuilt on every pass from the current polozky, so a refresh is
                    // reflected before the form reopens.
                    List<DokladCopyUtil.HromadnaObjInfo> necenInfa =
                            doklObchBL.prepareHromadnaInfo(polozky, necenik);
                    mj = doklObchBL.prepareHromadnaInfo(polozky, sklady);

                    // Copies the previous user input onto the fresh rows and marks rows that are
                    // new or whose source items changed.
                    doplnHodnotyUzivatel(necenInfa, necenInfaByUziv, polIdsZmena);
                    doplnHodnotyUzivatel(mj, mjByUziv, polIdsZmena);

                    //Ukazat formular
                    HromadnaObjForm hromObjForm = dotahniInfoAndShowHromadnaObj(doklObchBL, polBL, mj,
                            necenInfa, newFormId == UctoFormConstants.PPV_DOKL_ID);

                    if (hromObjForm.isAccepted()) {
                        necenInfaByUziv = hromObjForm.getZboziProObjednaniNecenik();
                        mjByUziv = hromObjForm.getZboziProObjednaniByCenik();

                        //Cekni, jestli nedoslo ke zmene
                        List<PolObch> polozkyExt = findObjednatByDoklsExtSession(polBL, doklIds,
                                                                                 filter);
                        // Any changed, vanished or new item id makes the form open again after
                        // refreshing, rather than generating documents from stale data.
                        polIdsZmena = polozkyChanged(polozky, necenik, polozkyExt);
                        boolean changed = !polIdsZmena.isEmpty();

                        if (changed) {
                            doRefresh = true;
                            String msg = polBL.getMessage("obchodGenerHromObjZmena",
                                                "Došlo ke změně zdrojových dat. Řádky kde došlo ke změně jsou označeny.");
                            WSHlaseni.showInfo(msg);
                            //Vyhledat nove
                            continue Loop1;
                        }

                        try {
                            // Here the source items are copied onto the new documents (copyPol
                            // true), unlike the production and minimum-stock paths.
                            zpracujHromadneObpNew0(doklObchBL, newFormId, newTypDokl, hromObjForm.getZboziProObjednani(), true);

                            return;

                        } catch (WSBusinessException e) {
                            LOG.error(e.getMessage(), e);
                            doRefresh = true;
                            // After a failed generation the data is re-read before the form
                            // reopens, because parts may already have changed.
                            WSHlaseni.showError(e.getLocalizedMessage(), e);
                        }
                    } else {
                        return;
                    }

                } //for cycle
            } else {
                showNenalezeneProObjednani();
            }
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
    		String msg = this.ownerForm.getMessage("obchodGenerHromObjHledChyba", "Při vyhledávání položek pro objednání došlo k chybě.");
            WSHlaseni.showError(msg, ex);
        }
    }

    /**
     * Evicts every current item and its parent document from the session so that the following
     * query loads stored state, not cached objects. polozky is refilled in place because the
     * caller keeps using the same list instance. necenik is evicted here but not cleared.
     */
    private void refreshDataObjednatOrPoptat(DoklObchBLImpl doklObchBL, PolObchBLImpl polBL,
                                             List<PolObch> polozky, List<PolObch> necenik,
                                             Set<Integer> doklIds, WSFilters.WSFilter filter) throws WSDaoException {
        Set<DoklObch> doklady = new HashSet<>();
        for (PolObch p : polozky) {
            polBL.evict(p);
            doklady.add(p.getDoklObch());
        }
        for (PolObch p : necenik) {
            polBL.evict(p);
            doklady.add(p.getDoklObch());
        }
        for (DoklObch doklObch : doklady) {
            doklObchBL.evict(doklObch);
        }

        //Vyhledat nove
        List<PolObch> polozkyAkt = polBL.findObjednatOrPoptat(doklIds.toArray(new Integer[0]),
                                                              filter);
        // The result is discarded. The call only loads the parent documents into the session ahead
        // of use.
        doklObchBL.findByPks(doklIds, false);   //Preread dokladu

        polozky.clear();
        polozky.addAll(polozkyAkt);
    }

    /**
     * For each fresh Cenik/Bsp row, the firm and quantity of the user's previous row with the same
     * keys are reused. A row is marked when the user had no such row, or when its new or previous
     * source item ids meet the changed ids. Example: new sources [11, 12] with changed [12] copy
     * the values and mark the row.
     */
    private void doplnHodnotyUzivatel(Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj,
                                      Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> userInfo,
                                      List<Integer> polIdsZmena) {
        if (userInfo == null || polIdsZmena == null) {
            return;
        }

        for (Cenik cenik : mj.keySet()) {
            Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = mj.get(cenik);

            for (Bsp bsp : mjCen.keySet()) {
                boolean oznacit = false;
                DokladCopyUtil.HromadnaObjInfo info = mjCen.get(bsp);
                List<Integer> zdrojPolIds = new ArrayList<>();
                for (PolObch polObch : info.getZdrojPol()) {
                    zdrojPolIds.add(polObch.getId());
                }

                Map<Bsp, DokladCopyUtil.HromadnaObjInfo> userMjCen = userInfo.get(cenik);
                if (userMjCen != null) {
                    DokladCopyUtil.HromadnaObjInfo hoi = userMjCen.get(bsp);
                    if (hoi != null) {
                        info.setFirma(hoi.getFirma());
                        info.setMnozstvi(hoi.getMnozstvi());

                        // Checks the fresh sources first, then the item ids the user's previous
                        // row was built from, which catches items that have since vanished.
                        if (!WSUtils.intersection(zdrojPolIds, polIdsZmena).isEmpty()) {
                            oznacit = true;
                        } else {
                            if (!WSUtils.intersection(hoi.getZdrojPolId(), polIdsZmena).isEmpty()) {
                                oznacit = true;
                            }
                        }
                    } else {
                        oznacit = true;
                    }
                } else {
                    oznacit = true;
                }

                //Oznacit, kdyz uzivatel radek nemel nebo se zdroj zmenil
                info.setOznacit(oznacit);
            }
        }
    }

    /**
     * Rows without a price-list item are matched by the id of their first source item. Unmatched
     * rows start marked, and matched rows take over the user's quantity and firm. Example: a row
     * from item 7 with the user's row for 7 and changed [7] stays marked, but with changed [] it
     * is unmarked.
     */
    private void doplnHodnotyUzivatel(List<DokladCopyUtil.HromadnaObjInfo> necenInfa,
                                      List<DokladCopyUtil.HromadnaObjInfo> necenInfaByUziv,
                                      List<Integer> polIdsZmena) {
        if (necenInfaByUziv == null || polIdsZmena == null) {
            return;
        }

        for (DokladCopyUtil.HromadnaObjInfo info : necenInfa) {
            boolean oznacit = true;
            Integer zdrojPolId = info.getZdrojPol() != null && info.getZdrojPol().size() > 0 ?
                                            info.getZdrojPol().get(0).getId() : null;

            for (DokladCopyUtil.HromadnaObjInfo infoUziv : necenInfaByUziv) {
                Integer uzivPolId = infoUziv.getZdrojPol() != null &&
                                    infoUziv.getZdrojPol().size() > 0 ?
                                                infoUziv.getZdrojPol().get(0).getId() : null;
                if (!WSMath.eq(zdrojPolId, uzivPolId)) {
                    continue;
                }
                info.setMnozstvi(infoUziv.getMnozstvi());
                info.setFirma(infoUziv.getFirma());

                oznacit = false;

                // The user's values are kept even for a changed item, and only the mark tells the
                // user to check them again.
                if (polIdsZmena.contains(zdrojPolId)) {
                    oznacit = true;
                }
                break;
            }

            info.setOznacit(oznacit);
        }
    }

    /**
     * The new WSBaseService uses the same form id and project as polBL, and it is closed in
     * finally so that the separate session never outlives the check.
     */
    private List<PolObch> findObjednatByDoklsExtSession(PolObchBLImpl polBL, Set<Integer> doklIds,
            WSFilters.WSFilter filter) throws WSDaoException {
        int formId = polBL.getFormInfo().getId();
        WSBaseService baseService = new WSBaseService(formId, null, polBL.getProject());
        try {
            PolObchBLImpl polObchBL = (PolObchBLImpl) baseService.getMasterVoBL();
            return polObchBL.findObjednatOrPoptat(doklIds.toArray(new Integer[0]), filter);
        }  finally {
            baseService.close();
        }
    }

    /**
     * Returns three groups in order: ids present before and now whose lastUpdate differs, ids that
     * disappeared, and ids that appeared. Example: before {1, 2, 3}, now {2, 3, 4}, with item 3's
     * lastUpdate changed, gives [3, 1, 4].
     */
    private List<Integer> polozkyChanged(List<PolObch> polozky, List<PolObch> polozkyNecenik,
                                         List<PolObch> polozkyAkt) {
        List<Integer> zmenene = new ArrayList<>();

        Map<Integer, Calendar> polozkyIdsCal = new HashMap<>();
        Map<Integer, Calendar> polozkyAktIdsCal = new HashMap<>();
        List<Integer> polozkyIds = new ArrayList<>();
        List<Integer> polozkyAktIds = new ArrayList<>();
        for (PolObch p : polozky) {
            polozkyIds.add(p.getId());
            polozkyIdsCal.put(p.getId(),p.getLastUpdate());
        }
        for (PolObch p : polozkyNecenik) {
            polozkyIds.add(p.getId());
            polozkyIdsCal.put(p.getId(),p.getLastUpdate());
        }
        for (PolObch p : polozkyAkt) {
            polozkyAktIds.add(p.getId());
            polozkyAktIdsCal.put(p.getId(),p.getLastUpdate());
        }

        // Only ids in both lists are compared by timestamp. The rest are classified below as
        // missing or new.
        List<Integer> intersection = WSUtils.intersection(polozkyIds, polozkyAktIds);

        //Porovnat intersection podle LastUpdatu
        for (Integer id : intersection) {
            Calendar cal1 = polozkyIdsCal.get(id);
            Calendar cal2 = polozkyAktIdsCal.get(id);

            // Calendar.equals compares the time instant together with calendar settings, so equal
            // instants in differently configured calendars count as changed.
            if (!cal1.equals(cal2)) {
                zmenene.add(id);
            }
        }

        //Oznacit chybejici
        polozkyIds.removeAll(intersection);
        // polozkyIds now holds only ids missing from the new read.
        zmenene.addAll(polozkyIds);

        //Oznacit nove
        polozkyAktIds.removeAll(intersection);
        // polozkyAktIds now holds only ids that were not in the previous read.
        zmenene.addAll(polozkyAktIds);

        return zmenene;
    }

	/**
	 * Generates one order or inquiry per firm from the accepted form data, which is keyed by firm.
	 * A single result is opened for editing with its pairing info. Several results are stored and
	 * paired right away and shown in a modal browser. With zero results, only the firm warning
	 * runs, on an empty array.
	 */
	private void zpracujHromadneObpNew0(DoklObchBLImpl doklObchBL,
                                        final int newFormId,
                                        TypDokl newTypDokl,
                                        final Map<Adresar, List<DokladCopyUtil.HromadnaObjInfo>> dataObj,
                                        boolean copyPol) throws WSBusinessException {
        // The anonymous helper sends document creation back to this controller's vytvorObchDoklad,
        // so the new documents are created through the controller's own creation path.
        ParovaniObchoduHelper poh = new ParovaniObchoduHelper(doklObchBL) {

            @Override
            protected DoklObch vytvorDoklObch(DoklObchBLImpl newDoklBL, TypDokl newTypDokl) throws WSBusinessException {
                return ParovaniObchoduController.this.vytvorObchDoklad(newDoklBL, newTypDokl);
            }

        };

        DoklObchBLImpl newBL = (DoklObchBLImpl) doklObchBL.getVoBL(newFormId);
        Map<DoklObch, ParovaniInfo> newDokls = new HashMap<>();
        try {
            // A VAT-rate conflict ends generation with an error before anything is opened or
            // stored.
            newDokls.putAll(poh.zpracujHromadneObpNew(newTypDokl, newBL, dataObj, copyPol, false));
        } catch (TooManySazebDphException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getMessage(), ex);
            return;
        }

        DoklObch[] doklads = newDokls.keySet().toArray(new DoklObch[0]);

        //Upozornit pri vazbe doklad - firma
        DokladEB.showUpozorneniFromFirma(newBL, doklads);

        // parovaniInfo is set just before the single new document opens, so pairing happens when
        // that document is saved.
        if (newDokls.size() == 1) {
            DoklObch newDokl = doklads[0];
            this.parovaniInfo = newDokls.get(newDokl);
            otevriNovyDoklad(newDokl);

        } else if (newDokls.size() > 1) {
            // With several documents nothing is opened for editing. All of them are created and
            // paired here in one call.
            newBL.createVoAndParujDoklObchMulti(newDokls);

            //Ukazat browser vygenerovanych
            WSFilters.WSFilter filter = WSFilters.in("id", newDokls.keySet());
            try {
                int formId = DokladBLImpl.getDokladNefiltrFormId(newBL.getModulKey());
                // The browser form is modal, so this method returns only after the user closes the
                // list of generated documents.
                DoklObchB doklB = (DoklObchB) WSFormFactory.createBrowserForm(formId, this.ownerForm, true, false);
                doklB.setModal(true);
                doklB.getVoBL().putPropertyFilter("id", filter);
                doklB.showForm();
            } catch (WSAccessDeniedException ex) {
                LOG.error(ex.getMessage(), ex);
                WSHlaseni.showWarning(ex.getMessage());
            }
        }
	}

	/**
	 * Requires a firm and at least one reservable item. Each row gets the current stock and the
	 * existing reservation. After the form is accepted, only rows whose flag or quantity changed
	 * are written back, and the document is updated once.
	 */
	private void rezervuj(DoklObchBLImpl doklObchBL, DoklObch fromDokl) {
		if (fromDokl.getFirma() == null) {
			String msg = doklObchBL.getMessage("obchodGenerRezerNeniFirma",
                        "Nelze rezervovat zboží na dokladu, na kterém není vybrána firma.");
			WSHlaseni.showInfo(msg);
			return;
		}
        RezervaceBLImpl rezerBL = (RezervaceBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_REZERVACE_ID);
        List<PolObch> polozky = rezerBL.filterPolForRezervace(fromDokl);
        if (polozky.isEmpty()) {
            String msg = doklObchBL.getMessage("obchodGenerRezerNeniCo",
                "Na dokladu není žádná položka, kterou by bylo možno rezervovat.");
            WSHlaseni.showInfo(msg);
            return;
        }
        PolObchBLImpl polBL = (PolObchBLImpl) doklObchBL.getPolDoklBL();
        SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
        try {
            List<Rezervace> rezervace = rezerBL.readRezervace(fromDokl);
            List<RezervaceForm.RezervaceInfo> infa = new ArrayList<RezervaceForm.RezervaceInfo>();
            for (PolObch polozka : polozky) {
                // The stock card is looked up by warehouse, price-list item and the project's
                // current accounting period.
                SkladKarta skladKarta = skladKartaBL.findSkladKartu(polozka.getSklad(), polozka.getCenik(), doklObchBL.getUctoProject().getUcetniObdobi());
                double naSkl = 0;
                // naSkl stays 0 when no stock card exists. Otherwise the current stock is read
                // with the ids of this document's reservation items passed along.
                if (skladKarta != null) {
                    List<Integer> polIds = fromDokl.getRezervacePolozkyDokladu().stream().map(pol -> pol.getId()).collect(Collectors.toList());
                    naSkl = polBL.readStavNaSkladeAktualni(polozka, WSCalendarUtil.getActualCalendar(), polIds, true);
                }
                Rezervace rez = null;
                // Links an existing reservation to the item through PolObch.equals. Items without
                // one get a null reservation in the form.
                for (Rezervace rezFor : rezervace) {
                    if (PolObch.equals(rezFor.getPolObch(), polozka)) {
                        rez = rezFor;
                        break;
                    }
                }
                infa.add(new RezervaceForm.RezervaceInfo(polozka, rez, naSkl));
            }
            RezervaceForm rezervaceForm = new RezervaceForm(this.ownerForm.getGui(),
                                                             this.ownerForm,
                                                             infa,
                                                             doklObchBL);
            rezervaceForm.showForm();
            if (rezervaceForm.isAccepted()) {
                //updatenout rezervace na polozkach, ktere se zmenily
                boolean bUpdate = false;
                for (RezervaceForm.RezervaceInfo info : infa) {
                    // bUpdate prevents a needless update and refresh when the user accepted
                    // without changing anything.
                    if ((info.getZdrojPol().isRezervovat() != info.isRezervovat())
                            || info.getZdrojPol().getRezervovatMj() != info.getRezervovatMj())
                    {
                        info.getZdrojPol().setRezervovat(info.isRezervovat());
                        info.getZdrojPol().setRezervovatMj(info.getRezervovatMj());
                        bUpdate = true;
                    }
                }
                if (bUpdate) {
                    doklObchBL.update(fromDokl);
                    refreshOwnerForm();
                    // Marks cached reservation table models out of date so that other open lists
                    // reload.
                    WSFormFactory.getTableModelsContainer().setOutOfDate(Rezervace.class, true);
                }
            }
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
            String msg = this.ownerForm.getMessage("obchodGenerRezerHledChyba", "Při vyhledávání položek pro rezervaci došlo k chybě.");
            WSHlaseni.showError(msg, ex);
            return;
        }
	}

	/**
	 * Creates an offer from an inquiry: Ppp goes to NAV and Ppv to NAP. The type comes from the
	 * source's getTypDoklNabFak, or from the settings if that is missing. Any other module throws
	 * IllegalArgumentException, which passes through the public nabidni after closeService.
	 * Documents in the Hotovo state are refused with a message.
	 */
	private void nabidni(DoklObchBLImpl doklObchBL, DoklObch fromDokl) {
		if (isDokladHotovo(fromDokl)) return;

		Modul modul = doklObchBL.getModul(fromDokl);
		int newFormId;
        TypDokl newTypDokl = fromDokl.getTypDoklNabFak();

		if (modul.isPpp()) {
			newFormId = UctoFormConstants.NAV_DOKL_ID;
            if (newTypDokl == null) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodNav();
            }
		} else if (modul.isPpv()) {
			newFormId = UctoFormConstants.NAP_DOKL_ID;
            if (newTypDokl == null) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodNap();
            }
		} else {
			throw new IllegalArgumentException("Nepripustna akce pro tento modul (value=" + modul + ").");
		}

        DoklObchBLImpl newBL = (DoklObchBLImpl) doklObchBL.getVoBL(newFormId);

		DoklObch newDokl = vytvorObchDoklad(newBL, newTypDokl);
		Map<Integer, PolDokl> vazby = null;
		// A null new document means creation was cancelled or failed, and the method then only
		// resets parovaniInfo.
		if (newDokl != null) {
            try {
                if (modul.isPpp()) {
                    vazby = DokladCopyUtil.copyPppToNav(fromDokl, newDokl, newBL);
                } else if (modul.isPpv()) {
                    vazby = DokladCopyUtil.copyPpvToNap(fromDokl, newDokl, newBL);
                }
                // Pairs the source with the copied items, carrying the state key
                // "stavDoklObch.hotovo", for use when the opened document is saved.
                this.parovaniInfo = new ParovaniInfo(fromDokl, vazby, "stavDoklObch.hotovo");
                otevriNovyDoklad(newDokl);
            } catch (WSBusinessException ex) {
                this.LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
		}
		// Reset on every path, so the pairing info exists only while otevriNovyDoklad runs.
		this.parovaniInfo = null;
	}

    /**
     * Maps Ppp and Nav to OBP and Ppv and Nap to OBV. Nav and Nap sources also pass on their own
     * getTypDoklNabFak type. A missing type falls back to the settings of the matching target.
     * Other modules throw IllegalArgumentException.
     */
    private void objednej(DoklObchBLImpl doklObchBL, DoklObch fromDokl) {
		if (isDokladHotovo(fromDokl)) return;

		Modul modul = doklObchBL.getModul(fromDokl);
		int newFormId;
        TypDokl newTypDokl = null;
		if (modul.isPpp()) {
			newFormId = UctoFormConstants.OBP_DOKL_ID;
        } else if (modul.isPpv()) {
            newFormId = UctoFormConstants.OBV_DOKL_ID;
		} else if (modul.isNav()) {
			newFormId = UctoFormConstants.OBP_DOKL_ID;
            newTypDokl = fromDokl.getTypDoklNabFak();
		} else if (modul.isNap()) {
            newFormId = UctoFormConstants.OBV_DOKL_ID;
            newTypDokl = fromDokl.getTypDoklNabFak();
        } else {
			throw new IllegalArgumentException("Nepripustna akce pro tento modul.");
		}

        if (newTypDokl == null) {
            if (modul.isPpp() || modul.isNav()) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodObp();
            } else if (modul.isPpv() || modul.isNap()) {
                newTypDokl = getNastaveni(doklObchBL).getTdObchodObv();
            }
        }

		DoklObchBLImpl newBL = (DoklObchBLImpl) doklObchBL.getVoBL(newFormId);
		// Only OBP targets get the primary bank account as default before the document is created.
		if (UctoFormConstants.OBP_DOKL_ID == newFormId) {
			nastavPrimarniBuc(newBL);
        }

		DoklObch newDokl = vytvorObchDoklad(newBL, newTypDokl);
		Map<Integer, PolDokl> vazby = null;
		if (newDokl != null) {
            try {
                if (modul.isPpp()) {
                    vazby = DokladCopyUtil.copyPppToObp(fromDokl, newDokl, newBL);
                } else if (modul.isPpv()) {
                    vazby = DokladCopyUtil.copyPpvToObv(fromDokl, newDokl, newBL);
                } else if (modul.isNav()) {
                    vazby = DokladCopyUtil.copyNavToObp(fromDokl, newDokl, newBL);
                } else if (modul.isNap()) {
                    vazby = DokladCopyUtil.copyNapToObv(fromDokl, newDokl, newBL);
                }
                this.parovaniInfo = new ParovaniInfo(fromDokl, vazby, "stavDoklObch.hotovo");
                otevriNovyDoklad(newDokl);
            } catch (WSBusinessException ex) {
                this.LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
        }
		this.parovaniInfo = null;
    }

	/**
	 * Core of order realization. The steps are prepare, choose type, create or reuse the document,
	 * pick items and advances, check availability, fill, confirm the issue request, link stock
	 * documents, deduct advances and run the UI checks. It then saves (no dialogs), opens the
	 * document (interactive) or marks an existing invoice dirty. Any false return stops the chain.
	 * With oldDokl set, parovaniInfo and parovaniInfoSkl are kept for the caller to save.
	 */
	private boolean realizujObj(DoklObchBLImpl doklObchBL, DoklObch fromDokl, boolean sklad, boolean prodejka,
                                DoklFak oldDokl, boolean bezOkna) {

        ParovaniObchoduHelper poh = new ParovaniObchoduHelper(doklObchBL);

        ParovaniObchoduHelper.RealizaceObjInfo info;

        try {
            info = poh.realizujObjPrepare(fromDokl, sklad, prodejka, oldDokl);
        } catch (ParovaniObchoduHelper.ParovaniObchoduException ex) {
            this.LOG.error(ex.getMessage(), ex);
            // No-dialog mode only logs, so bulk realization is not interrupted by warnings.
            if (!bezOkna) {
                WSHlaseni.showWarning(ex.getMessage());
            }
            if (oldDokl == null) {
            	this.parovaniInfo = null;
                this.parovaniInfoSkl = null;
            }
            return false;
        }

        try {
            try {
                // Each step below returns false on cancel or on an unmet condition. The finally
                // block still returns an unused document number and clears pairing info.
                if (!doplnNewTypDokl(info, bezOkna)) {
                    return false;
                }

                Doklad newDokl = doplNewDokl(info);
                if (newDokl == null) {
                    return false;
                }

                if (!doplnPolozkyAZalohy(info, doklObchBL, fromDokl, sklad, bezOkna)) {
                    return false;
                }

                //Kontrola
                if (!verifyRealizovatelnostObj(poh, info, doklObchBL, bezOkna)) {
                    return false;
                }

                ParovaniInfo parInfo = poh.realizujObjFillDoklad(info);
                if (parInfo == null) {
                    return false;
                }

                // Without dialogs a needed issue request cannot be confirmed, so the order counts
                // as not realized. Interactively, both No and Cancel abort.
                if (info.isAskForPozadavkyVydej()) {
                    if (bezOkna) {
                        return false;
                    } else {
                        //Asking for confirmation
                        String msg = doklObchBL.getMessage("polDoklEBudeGenerovanPozadavekNaVydej",
                                "Na skladu není dostatek zboží. Proto bude vygenerován požadavek na výdej.");
                        int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                        if (result != WSHlaseni.YES_OPTION) {
                            return false;
                        }
                    }
                }

                // On the non-stock path the new document is a DoklFak. The related stock documents
                // found by the helper are linked and kept in parovaniInfoSkl for the save.
                if (!sklad) {
                    this.parovaniInfoSkl = poh.navazSkladoveDoklady(doklObchBL,
                                                                    oldDokl,
                                                                    info,
                                                                    (DoklFak) newDokl);
                }

                Map<DoklFak, PolozkaOdpoctu[]> polOdpoctu =
                        poh.odpoctiZalohy(info, info.getNewBL(), info.getNewDokl());
                // A null result leaves parInfo without advance deductions.
                if (polOdpoctu != null) {
                    parInfo.setOdpocetZaloh(polOdpoctu);
                }

                // The type and stock-series checks may show dialogs, so they are skipped in
                // no-dialog mode.
                if (!bezOkna) {
                    //Kontrola vazby typ dokladu a skladoveho radu
                    if (!DokladEB.checkTypDoklProGenerovaniSkladu(
                            newDokl, info.getNewBL().getPolDoklBL(), this.ownerForm)) {
                        return false;
                    }

                    //Kontrola skladove rady
                    if (!DokladEB.checkSkladRaduAndRepairIfNeeded(
                            newDokl, info.getNewBL().getPolDoklBL(), this.ownerForm)) {
                        return false;
                    }
                }

                this.parovaniInfo = parInfo;
                if (oldDokl == null) {
                    // In no-dialog mode the document is validated and written at once, and the
                    // return value is the save result.
                    if (bezOkna) {
                        return saveRealizaceObj(info, parInfo);

                    } else {
                        otevriNovyDoklad(fromDokl, newDokl, info.getWarning());
                    }

                } else {
                    // The dirty flag is how realizujObjDoExistFak learns that realization filled
                    // the invoice, because that caller ignores the returned boolean.
                    oldDokl.setDirty(true);
                }
                return true;

            } catch (WSBusinessException ex) {
                this.LOG.error(ex.getMessage(), ex);
                if (!bezOkna) {
                    WSHlaseni.showWarning(ex.getMessage());
                }
            }

        } finally {
            // Runs on every exit, including the early returns. It gives back the number of an
            // unsaved new document so that the series has no gap.
            putBackCisloDokladuIfNewCisloNotAlright(info, bezOkna);

            if (oldDokl == null) {
                this.parovaniInfo = null;
                this.parovaniInfoSkl = null;
            }
        }

        return false;
	}

    /**
     * A type already set by the preparation is kept. In no-dialog mode the type chosen in the bulk
     * dialog is loaded by primary key, and a DAO error or a null id leaves no type. Interactively
     * the user picks one, filtered by the new movement type. Without a type, realization stops.
     */
    private boolean doplnNewTypDokl(ParovaniObchoduHelper.RealizaceObjInfo info, boolean bezOkna) {
        if (info.getNewTypDokl() != null) {
            return true;
        }

        if (bezOkna) {
            if (this.idTypDokl != null) {
                try {
                    info.setNewTypDokl(info.getNewBL().getTypDoklBL().findByPk(this.idTypDokl));
                } catch (WSDaoException ex) {
                    this.LOG.error(ex.getMessage(), ex);
                }
            }
        } else {
            info.setNewTypDokl(chooseTypDokl(info.getNewBL(), info.getNewTypPohybuK()));
        }

        return info.getNewTypDokl() != null;
    }

    /**
     * An existing invoice (oldDokl) is reused. Otherwise a stock or invoice document is created
     * according to the info's sklad flag, and a null result stops realization.
     */
    private Doklad doplNewDokl(ParovaniObchoduHelper.RealizaceObjInfo info) {
        Doklad newDokl;

        if (info.getOldDokl() == null) {
            if (info.isSklad()) {
                newDokl = vytvorSklDoklad(info.getNewBL(), info.getNewTypDokl(), info.getNewTypPohybuK());
            } else {
                newDokl = vytvorFakDoklad(info.getNewBL(), info.getNewTypDokl());
            }
        } else {
            newDokl = info.getOldDokl();
        }
        if (newDokl == null) {
            return null;
        }
        info.setNewDokl(newDokl);
        return newDokl;
    }

    /**
     * Vytahne z PolObch polozky k nafakturovani, pokud je to polozkovy doklad.
     */
    private boolean doplnPolozkyAZalohy(ParovaniObchoduHelper.RealizaceObjInfo info, DoklObchBLImpl doklObchBL, DoklObch fromDokl, boolean sklad, boolean bezOkna) {
        if (!info.isPolozkovy()) {
            return true;
        }

        if (info.getPolObchPolSkladMap() != null) {
            if (bezOkna) {
                if (this.bFakturujSklad == null) {
                    return false;
                }

                if (!this.bFakturujSklad) {
                    info.setPolObchPolSkladMap(null);
                }

            } else {
                String msg = doklObchBL.getMessage("obchodGenerNalezenyNevyfakturovaneSklDokl",
                                    "Byly nalezeny nevyfakturované skladové doklady navázané na tuto objednávku.\nChcete je zahrnout do faktury?");
                int resultHlaseni = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (resultHlaseni != WSHlaseni.YES_OPTION) {
                    info.setPolObchPolSkladMap(null);
                }
            }
        }

        // Advance-type and ZDD-type targets never deduct other advances, so the linked advances
        // are dropped before the question.
        if (ParovaniZalohHelper.isTypDoklZalohyOrZdd(info.getNewTypDokl().getTypDoklK())) {
            info.setNavazZalohy(null);
        }

        //Vytahnout zalohy
        if (info.getNavazZalohy() == null || info.getNavazZalohy().isEmpty()) {
        } else {
            if (bezOkna) {
                if (this.bOdpoctiZalohy == null) {
                    return false;
                }

                if (!this.bOdpoctiZalohy) {
                    info.setNavazZalohy(null);
                }

            } else {
                String msg = doklObchBL.getMessage("obchodGenerNalezenyNavazaneZalohy",
                    "Byly nalezeny navázané zálohové doklady.\nChcete je odpočítat od faktury?");
                int resultHlaseni = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (resultHlaseni != WSHlaseni.YES_OPTION) {
                    info.setNavazZalohy(null);
                }
            }
        }

        //Formular s vyberem mnozstvi polozek
        ParovaniObchodFakturaceForm mnozstviForm =
                new ParovaniObchodFakturaceForm(this.ownerForm.getGui(),
                                                this.ownerForm,
                                                doklObchBL,
                                                fromDokl,
                                                sklad,
                                                info.getPolObchPolSkladMap(),
                                                info.getNewTypDokl().isGenerovatSkl(),
                                                info.getNewDokl().getDatVyst());

        //Pokud alespon 1 polozka, zeptat se uzivatele
        if (mnozstviForm.getPocetNabizenychPolozek() > 0) {
            // In no-dialog mode only fully realizable orders go on, because no one can adjust
            // partial quantities.
            if (bezOkna) {
                if (!mnozstviForm.isKompletRealizovatelne()) {
                    return false;
                }

            } else {
                mnozstviForm.showForm();
                if (!mnozstviForm.isAccepted()) {
                    return false;
                }
            }
        }

        info.setDataVyberPolozek(mnozstviForm.getObjMnozstvi(),
                                 mnozstviForm.getExtPolozky(),
                                 mnozstviForm.getVyrobniCislaSad());

        return true;
    }

    /**
     * Returns true when no check is needed or the helper reports nothing (null). An empty map
     * returns false. A non-empty map lists missing goods by price-list item and warehouse: without
     * dialogs it fails, interactively the user may order them as OBV documents. Realization still
     * stops afterwards in every case.
     */
    private boolean verifyRealizovatelnostObj(ParovaniObchoduHelper poh,
                                              ParovaniObchoduHelper.RealizaceObjInfo info,
                                              DoklObchBLImpl doklObchBL,
                                              boolean bezOkna) throws ParovaniObchoduHelper.ParovaniObchoduException {
        if (!poh.isNeedOverRealizovatelnost(info)) {
            return true;
        }

        Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> chybi =
                                poh.overRealizovatelnostExt(doklObchBL, info.getPolozkyExt());

        if (chybi == null) {
            return true;
        }
        if (chybi.isEmpty()) {
            return false;
        }

        if (bezOkna) {
            return false;
        }

        try {
            //Otevrit formular pro hromadnou objednavku chybejicich polozek
            HromadnaObjForm hromObjForm = dotahniInfoAndShowHromadnaObj(doklObchBL,
                                                                        (PolObchBLImpl) doklObchBL.getPolDoklBL(),
                                                                        chybi, null, false);
            if (hromObjForm.isAccepted()) {
                zpracujHromadneObpNew0(doklObchBL, UctoFormConstants.OBV_DOKL_ID,
                        getNastaveni(doklObchBL).getTdObchodObv(),
                        hromObjForm.getZboziProObjednani(),
                        false);
            }
        } catch (WSDaoException ex) {
            this.LOG.error(ex.getMessage(), ex);
            String msg = this.ownerForm.getMessage("obchodGenerHromObjOverRealizovatelnostHledChyba",
                                                 "Při ověřování realizovatelnosti položek pro objednání došlo k chybě.");
            WSHlaseni.showError(msg, ex);
        } catch (WSBusinessException ex) {
            this.LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }

        return false;
    }

    /**
     * Validates the document header, then every item against the source order, and stores the
     * document with its pairing and stock pairing info. Failures are only logged because this runs
     * in no-dialog mode, where the caller records the order as not realized.
     */
    private boolean saveRealizaceObj(ParovaniObchoduHelper.RealizaceObjInfo info, ParovaniInfo parInfo) {
        //Kontrola jestli je doklad validni
        try {
            info.getNewBL().validate(info.getNewDokl());

            PolDoklBL polBL = info.getNewBL().getPolDoklBL();
            for (PolDokl polDokl : info.getNewDokl().getPolozkyDokladu()) {
                polBL.validate(polDokl, info.getFromDokl(), true, true, true);
            }
        } catch (WSBusinessException ex) {
            this.LOG.error(ex.getMessage(), ex);
            return false;
        }

        try {
            //Zapsat primo
            info.getNewBL().createOrUpdateVoAndParujDoklObch(info.getNewDokl(),
                                                             parInfo,
                                                             this.parovaniInfoSkl);
            return true;

        } catch (WSBusinessException ex) {
            this.LOG.error(ex.getMessage(), ex);
            return false;
        }
    }

	/**
	 * Offers an advance invoice for an order. Advances already linked through
	 * "typVazbyDokl.obchod_zaloha_hla" are summed and shown next to the order total. The user
	 * picks a percentage or an amount, and a non-zero amount creates and opens an advance or
	 * proforma invoice filled by the helper.
	 */
	private void zalohujObj(DoklObchBLImpl doklObchBL, DoklObch fromDokl) {

        // baseService's master BL belongs to the invoice form that the public zalohujObj opened,
        // not to the order form.
        DoklFakBLImpl dfBL = (DoklFakBLImpl) this.baseService.getMasterVoBL();
		VazbaDoklBLImpl vazBL = dfBL.getVazbyDoklBL();

        //Vazby na zalohove doklady
        double zalohovano = 0;
		try {
			List<VazbaDokl> vazby = vazBL.findVazby(fromDokl, new String[] { "typVazbyDokl.obchod_zaloha_hla" });
			List<Integer> ids = new ArrayList<>();
			for (VazbaDokl vazba : vazby) {
				ids.add(vazba.getIdTabB());
			}
			if (!ids.isEmpty()) {
				List<DoklFak> zalohy = dfBL.readTO(WSFilters.in("id", ids), false);
				for (DoklFak zaloha : zalohy) {
                    // Each advance adds its foreign-currency total when it is in a foreign
                    // currency, otherwise its domestic total.
                    zalohovano += dfBL.isCiziMena(zaloha) ? zaloha.getSumCelkemMen(): zaloha.getSumCelkem();
				}
			}
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(ex.getMessage(), ex);
			return;
		}

        // The order total uses the same currency rule, so in the usual case both figures compare
        // in one currency.
        double castDokl = doklObchBL.isCiziMena(fromDokl) ? fromDokl.getSumCelkemMen() : fromDokl.getSumCelkem();

		ZalohujForm zf = new ZalohujForm(this.ownerForm, castDokl, zalohovano);
		zf.showForm();
		// Cancelling or accepting a zero amount creates nothing.
		if (zf.isAccepted() && zf.getCastka() != 0) {
			// Limits the type choice for the new invoice to advance and proforma types.
			WSFilters.WSFilter filter = WSFilters.in("typDoklK", new String[] { "typDokladu.zalohFaktura", "typDokladu.proforma" });
			DoklFak df = vytvorFakDoklad((DoklFakBLImpl) this.baseService.getMasterVoBL(), getNastaveni(this.masterBL).getTdObchodFavZal(), filter);
			if (df != null) {
                try {
                    ParovaniObchoduHelper poh = new ParovaniObchoduHelper(doklObchBL);
                    this.parovaniInfo = poh.fillZalohu(df, fromDokl, dfBL, zf.getCastka());
                    otevriNovyDoklad(df);
                } catch (ParovaniObchoduHelper.ParovaniObchoduException ex) {
                    LOG.error(ex.getMessage(), ex);
                    WSHlaseni.showError(this.ownerForm, ex.getLocalizedMessage());
                }
			}
		}
		this.parovaniInfo = null;
	}

    /**
     * Acts only for a new document that has not been saved and has both a code and a series item,
     * which means a number was taken but never stored. The number is given back through a separate
     * BL for the same form and project, which is closed in finally. Errors are shown only with
     * dialogs.
     */
    private void putBackCisloDokladuIfNewCisloNotAlright(ParovaniObchoduHelper.RealizaceObjInfo info, boolean bezOkna) {
        if (info == null ||
            info.getNewDokl() == null ||
            info.getNewDokl().isPersistent() ||
            WSValidationUtil.isBlank(info.getNewDokl().getKod()) ||
            info.getNewDokl().getPolozkaRady() == null) {
            return;
        }

        DokladBLImpl doklBL = (DokladBLImpl) WSBLFactory.createBL(info.getNewBL().getFormInfo().getId(), info.getNewBL().getProject());
        try {
            doklBL.putBackCisloDokladu(info.getNewDokl());
        } catch (WSDaoLocalizedException ex) {
            this.LOG.error(ex.getMessage(), ex);
            if (!bezOkna) {
                WSHlaseni.showError(this.ownerForm, ex.getLocalizedMessage(), ex);
            }
        } finally {
            doklBL.close();
        }
    }

	/**
	 * Creates a variant of the document with the same type in the same BL. For Nav modules, the
	 * objednatK value of each source item is also set on its copy, looked up by the source item id
	 * in vazby.
	 */
	private void poptejJinde(DoklObchBLImpl doklObchBL, DoklObch fromDokl) {
        Modul modul = doklObchBL.getModul(fromDokl);
		DoklObch newDokl = vytvorObchDoklad(doklObchBL, fromDokl.getTypDokl());

        if (newDokl != null) {
            try {
                Map<Integer, PolDokl> vazby =
                        DokladCopyUtil.copyDoklObchToVarianta(fromDokl, newDokl, doklObchBL, modul.isNav());

                if (modul.isNav()) {
                	for (PolDokl polDokl : fromDokl.getPolozkyObchDokladu()) {
                		if (vazby.containsKey(polDokl.getId())) {
                        	vazby.get(polDokl.getId()).setObjednatK(polDokl.getObjednatK());
                		}
                	}
                }

                // The pairing info carries no target state, so the source keeps its state when the
                // variant is saved.
                this.parovaniInfo = new ParovaniInfo(fromDokl, vazby, null);
                otevriNovyDoklad(newDokl);
            } catch (WSBusinessException ex) {
                this.LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            }
        }
		this.parovaniInfo = null;
	}

	/**
	 * Shows the refusal message itself, so callers only return when it gives true.
	 */
	private boolean isDokladHotovo(DoklObch dokl) {
		if ("stavDoklObch.hotovo".equals(dokl.getStavUzivK())) {
			String msg = this.ownerForm.getMessage("obchodGenerDokladHotovo", "Doklad je ve stavu Hotovo, není možné z něj vytvářet doklady.");
            WSHlaseni.showInfo(msg);
			return true;
		}
		return false;
	}

	/**
	 * Modal dialog for the advance amount. It shows the document total, the amount already
	 * advanced (only when non-zero), a percentage spinner and the resulting amount.
	 */
	private class ZalohujForm extends WSFormPane {

		private double castkaDokl;
		private double castkaZaloh;

		private WSSpinner procCF;
		private WSCurrencyField castCF;

		public ZalohujForm(WSFormPane owner, double castkaDokl, double castkaZaloh) {
			super(owner.getGui(), owner, "Částka zálohy", true, false);
			this.setTitle(getDialogText("obchodGenerZalohaTitle"));

			this.castkaDokl = castkaDokl;
			this.castkaZaloh = castkaZaloh;

			initComponents();
		}

		private void initComponents() {
			JPanel inputPN = new JPanel(new GridLayout(0, 2, 5, 5));

			WSLabel doklLB = new WSLabel(getLabelText("obchodGenerZalohaCastkaDokl"));
			WSLabel zalLB = new WSLabel(getLabelText("obchodGenerZalohaJizZalohovano"));
			WSLabel procLB = new WSLabel(getLabelText("obchodGenerZalohaProcenta"));
			WSLabel castLB = new WSLabel(getLabelText("obchodGenerZalohaCastka"));

			WSCurrencyField doklCF = new WSCurrencyField();
			WSCurrencyField zalCF = new WSCurrencyField();
			this.procCF = new WSSpinner();
			this.castCF = new WSCurrencyField();

			doklCF.setEditable(false);
			doklCF.setFocusable(false);
			doklCF.setDouble(this.castkaDokl);

			zalCF.setEditable(false);
			zalCF.setFocusable(false);
			zalCF.setDouble(this.castkaZaloh);

			// The remainder never drops below zero. Example: total 10000 with 3000 advanced gives
			// 7000, and an over-advanced order gives 0.
			double zbyva = WSMath.max(BigDecimal.valueOf(this.castkaDokl).subtract(BigDecimal.valueOf(this.castkaZaloh)), BigDecimal.ZERO).doubleValue();
			// The spinner starts at calcFraction(100, remainder, total), and the amount field
			// starts at the remainder itself.
			procCF.setValue(WSMath.calcFraction(BigDecimal.valueOf(100.0), BigDecimal.valueOf(zbyva), BigDecimal.valueOf(this.castkaDokl)));
			castCF.setDouble(zbyva);

			procCF.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					Object val = ZalohujForm.this.procCF.getValue();
					// Non-integer spinner values count as 0. Values are clamped to 0..100 and
					// written back only when clamping changed them, which triggers this listener
					// once more with the clamped value.
					int proc = (val == null || !(val instanceof Integer) ? 0 : (Integer) val);
					int puvProc = proc;
					if (proc < 0) {
						proc = 0;
					}
					if (proc > 100) {
						proc = 100;
					}
					if (puvProc != proc) {
						ZalohujForm.this.procCF.setValue(proc);
					}
					// The amount is recomputed from the document total as calcFraction(total,
					// percent, 100) and rounded to 2 decimals. The amount field stays editable,
					// and getCastka reads the field.
					double vysl = WSMath.round(WSMath.calcFraction(BigDecimal.valueOf(ZalohujForm.this.castkaDokl),
																   BigDecimal.valueOf(proc), BigDecimal.valueOf(100.0)), 2).doubleValue();
					ZalohujForm.this.castCF.setDouble(vysl);
				}
			});

			inputPN.add(doklLB);
			inputPN.add(doklCF);
			// The already-advanced row is omitted when nothing has been advanced.
			if (this.castkaZaloh != 0) {
				inputPN.add(zalLB);
				inputPN.add(zalCF);
			}
			inputPN.add(procLB);
			inputPN.add(this.procCF);
			inputPN.add(castLB);
			inputPN.add(this.castCF);
			inputPN.setBorder(new EmptyBorder(5, 5, 5, 5));

			JPanel managePN = createManagePanel(true);

			this.setLayout(new BorderLayout());
			this.add(inputPN, BorderLayout.CENTER);
			this.add(managePN, BorderLayout.PAGE_END);
		}

		public double getCastka() {
			return this.castCF.getDoubleValue();
		}
	}

	/**
	 * Bills an order into an already open invoice. The order form is chosen by the invoice's Fap
	 * flag. The offered orders are those not in Hotovo, limited to the invoice's firm when it has
	 * one. The picked order is realized into this invoice, checked, validated and stored with
	 * pairing info.
	 */
	private boolean realizujObjDoExistFak(DoklFakBLImpl fakBL, DoklFak fak) {
		int objFormId = (fakBL.getModul().isFap()) ? 15602 : 15502;
		DoklObchBLImpl objBL = (DoklObchBLImpl) fakBL.getVoBL(objFormId);

		// A null state counts as not finished, so orders without a user state are offered as well.
		WSFilters.WSFilter filter = WSFilters.or(WSFilters.isNull("stavUzivK"), WSFilters.ne("stavUzivK", "stavDoklObch.hotovo"));
		if (fak.getFirma() != null) {
			filter = WSFilters.and(filter, WSFilters.eq("firma", fak.getFirma()));
		}

		try {
			// Counting first avoids opening an empty selection browser.
			int count = objBL.readRowCount(filter);
			if (count == 0) {
				String msg = this.ownerForm.getMessage("obchodFaktObjNenalezeny", "Pro aktuální firmu dokladu nebyly nalezeny žádné objednávky vhodné pro fakturaci.");
				WSHlaseni.showInfo(msg);
				return false;
			}

            int formId = fakBL.getModul().isFap() ? 15608 : 15508;
			WSFormB objB = WSFormFactory.createBrowserForm(formId, this.ownerForm, true);
			objB.getVoBL().putPropertyFilter("stavUzivK", filter);
			objB.showForm();

			if (!objB.isAccepted() || objB.getVo() == null) {
				return false;
			}

			DoklObch obj = objBL.findByPk(objB.getVoId());

			// && binds before ||, so the order is accepted when neither document is in a foreign
			// currency, or when both have the same currency.
			if (!objBL.isCiziMena(obj) && !fakBL.isCiziMena(fak) || Mena.equals(fak.getMena(), obj.getMena())) {
                //Prenest slevu z objednavky na fakturu
                if (obj.getSlevaDokl() != 0) {
                    String msg = this.ownerForm.getMessage("obchodFaktObjPrenestSlevu", 
                                                           "Chcete na fakturu přenést slevu %p % z objednávky?", obj.getSlevaDokl());
                    // The discount is applied to the invoice header and all its items before
                    // realization adds the order's items.
                    if (WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION) {                
                        fak.setSlevaDokl(obj.getSlevaDokl());
                        fakBL.getPolDoklBL().refreshPolozkyBySlevaDokl(fak, fak.getSlevaDokl());
                    }
                }

				// The result is ignored. Success is read from the invoice's dirty flag, which
				// realizujObj sets only after a full realization into an existing document.
				realizujObj(objBL, obj, false, false, fak, false);

                if (!fak.isDirty()) {
                    return false;
                }

                //Kontrola vazby typ dokladu a skladoveho radu
                if (!DokladEB.checkTypDoklProGenerovaniSkladu(
                        fak, fakBL.getPolDoklBL(), this.ownerForm)) {
                    return false;
                }

                fakBL.validate(fak);
                // Uses the pairing info that realizujObj left in place because oldDokl was set,
                // then clears it.
                fakBL.createOrUpdateVoAndParujDoklObch(fak, this.parovaniInfo, this.parovaniInfoSkl);

                this.parovaniInfo = null;
                this.parovaniInfoSkl = null;
				return true;

			} else {
				String msg = this.ownerForm.getMessage("obchodFaktObjRuzneMeny", "Měny faktury a zvolené objednávky se neschodují.");
				WSHlaseni.showWarning(msg);
				return false;
			}

		} catch (WSAccessDeniedException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showWarning(ex.getMessage());
		} catch (WSValidationException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showWarning(ex.getLocalizedMessage());
        } catch (WSBusinessException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = this.ownerForm.getMessage("obchodGenerDokladSeNepodariloVygenerovat", "Doklad se nepodařilo vygenerovat.");
			WSHlaseni.showError(msg, ex);
		}

		return false;
	}

    /**
     * Stock cards below their minimum give rows of price-list item, warehouse and two quantities,
     * which go through the same row-based ordering as query results.
     */
    private void objednejDoMinima(DoklObchBLImpl doklObchBL) {
		try {
			SkladKartaBLImpl kartaBL = (SkladKartaBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
			List<Object[]> data = kartaBL.findZboziProObjednaniDoMinima();
			objednejDlePole(doklObchBL, data);

		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = this.ownerForm.getMessage("obchodGenerHromObjHledChyba",
												   "Při vyhledávání položek pro objednání došlo k chybě.");
			WSHlaseni.showError(msg, ex);

        }  catch (WSBusinessException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Takes the lowercased codes of the first four query columns, in the order price-list item id,
     * warehouse id, quantity to order and quantity ordered. A query with fewer columns leaves null
     * entries.
     */
    private String[] getObjPropsFromDotaz(Dotaz dotaz) {
        String[] out = new String[4];
        int i = 0;

        for (DotazProp prop : dotaz.getProps()) {
            out[i] = prop.getKod().toLowerCase();
            if (++i >= 4) {
                break;
            }
        }
        return out;
    }

    /**
     * A query qualifies only if it has at least four columns, with integer types in the first two
     * and numeric types in the next two. Later columns are ignored. Example: integer, integer,
     * numeric gives i = 3 and false.
     */
    private boolean isDotazVhodnyProObjednani(Dotaz dotaz) {
        int i = 0;

        for (DotazProp prop : dotaz.getProps()) {
            if ((i < 2) && !"datazTypParam.integer".equals(prop.getTypPropK())) {
                return false;
            }
            if ((i >= 2) && !"datazTypParam.numeric".equals(prop.getTypPropK())) {
                return false;
            }
            if (++i >= 4) {
                break;
            }
        }
        return i >= 4;
    }

    private void objednejDotazem(DoklObchBLImpl doklObchBL) {
        //Najit dotazy
		try {
            DotazBLImpl dotazBL = (DotazBLImpl) doklObchBL.getVoBL(UctoFormConstants.DOTAZY_ID);
            // Only saved queries stored under this BL's resource key are considered.
            List<Dotaz> dotazy = dotazBL.readTO(WSFilters.eq("masterBeanKey", doklObchBL.getSavedSqlQueriesResourceKey()));
            List<Dotaz> dotazyOk = new ArrayList<>();
            for (Dotaz dotaz : dotazy) {
                if (!isDotazVhodnyProObjednani(dotaz)) {
                    continue;
                }
                dotazyOk.add(dotaz);                
            }
            DotazViewController dvc = new DotazViewController(this.ownerForm, doklObchBL.getUctoProject());
            // A null selection means the user cancelled.
            Dotaz dotaz = dvc.selectDotaz(dotazyOk);
            if (dotaz==null) {
                return;
            }
            //Mame dotaz
            String[] props = getObjPropsFromDotaz(dotaz);
            List dvs = dvc.readDotazAll(dotaz);	
            if (!dvs.isEmpty()) {
                Set<Integer> cenIds = new HashSet<>();
                Set<Integer> sklIds = new HashSet<>();
                for (Object dvo : dvs) {
                    WSViewVo dv = (WSViewVo) dvo;
                    // The ids are collected first so that all price-list items and warehouses are
                    // read with one query each.
                    cenIds.add(dv.getInt(props[0]));
                    if (dv.getValue(props[1]) != null) {
                        sklIds.add(dv.getInt(props[1]));
                    }
                }
                CenikBLImpl cenBL =  (CenikBLImpl) doklObchBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
                BspBLImpl sklBL = (BspBLImpl) doklObchBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
                List<Cenik> cens = cenBL.readTO(WSFilters.in("id", cenIds), false);
                List<Bsp> skls = new ArrayList<>();
                if (!sklIds.isEmpty()) {
                    skls = sklBL.readTO(WSFilters.in("id", sklIds), false);
                }
                List<Object[]> data = new ArrayList<>();
                for (Object dvo : dvs) {
                    WSViewVo dv = (WSViewVo) dvo;
                    int idCen = dv.getInt(props[0]);
                    Integer idSkl = (dv.getValue(props[1]) != null ? dv.getInt(props[1]) : null);
                    // The double values become exact BigDecimals here and are rounded only in
                    // objednejDlePole.
                    BigDecimal mnoz = new BigDecimal(dv.getDouble(props[2]));
                    BigDecimal obj =  new BigDecimal(dv.getDouble(props[3]));

                    Cenik cen = null;
                    Bsp skl = null;
                    for (Cenik cenik : cens) {
                        if (cenik.getId() == idCen) {
                            cen = cenik;
                            break;
                        }
                    }
                    if (idSkl != null) {
                        for (Bsp sklad : skls) {
                            if (sklad.getId() == idSkl) {
                                skl = sklad;
                                break;
                            }
                        }
                    }
                    // Rows whose price-list item was not found are dropped, and so are stock items
                    // without a matching warehouse. A non-stock item may have no warehouse.
                    if ((cen!=null) && (!cen.isSkladove() || skl!=null)) {
                        data.add(new Object[] {cen, skl, mnoz, obj});
                    }
                }
                objednejDlePole(doklObchBL, data);
            } else {
                showNenalezeneProObjednani();            
            }
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = this.ownerForm.getMessage("obchodGenerHromObjHledChyba",
												   "Při vyhledávání položek pro objednání došlo k chybě.");
			WSHlaseni.showError(msg, ex);

        }  catch (WSBusinessException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }
    
    /**
     * Builds the ordering map in input order. Rows with the same price-list item and warehouse
     * overwrite each other's quantities rather than adding them, and negative quantities become 0.
     * The form gets dleDotazu true, and acceptance creates OBV orders without copying source
     * items.
     */
    private void objednejDlePole(DoklObchBLImpl doklObchBL, List<Object[]> data) throws WSBusinessException {
        if (data.size() > 0) {
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> mj = new LinkedHashMap<>();
            for (Object[] o : data) {
                Cenik cenik = (Cenik) o[0];
                Bsp sklad = (Bsp) o[1];
                double mnoz = WSMath.roundFraction(((BigDecimal) o[2]).doubleValue());
                double obj = WSMath.roundFraction(((BigDecimal) o[3]).doubleValue());

                Map<Bsp, DokladCopyUtil.HromadnaObjInfo> mjCen = mj.get(cenik);
                if (mjCen == null) {
                    mjCen = new LinkedHashMap<Bsp, DokladCopyUtil.HromadnaObjInfo>();
                    mj.put(cenik, mjCen);
                }

                DokladCopyUtil.HromadnaObjInfo mjSkl = mjCen.get(sklad);
                if (mjSkl == null) {
                    mjSkl = new DokladCopyUtil.HromadnaObjInfo(cenik, sklad);
                    mjCen.put(sklad, mjSkl);
                }

                mjSkl.setMjObjednat(Math.max(mnoz, 0));
                mjSkl.setMjObjednano(Math.max(obj, 0));
            }
            PolObchBLImpl polBL = (PolObchBLImpl) doklObchBL.getPolDoklBL();

            HromadnaObjForm hromObjForm = dotahniInfoAndShowHromadnaObj(
                    doklObchBL, polBL, mj, null, false, true);
            if (hromObjForm.isAccepted()) {
                zpracujHromadneObpNew0(doklObchBL, UctoFormConstants.OBV_DOKL_ID, 
                        getNastaveni(this.masterBL).getTdObchodObv(), 
                        hromObjForm.getZboziProObjednani(), false);
            }
        } else {
            showNenalezeneProObjednani();            
        }    
    }    

}
