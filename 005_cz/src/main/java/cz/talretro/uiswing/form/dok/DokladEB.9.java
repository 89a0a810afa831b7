package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladAccessor;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base edit form for documents. Master property changes are routed to refresh methods, and most UI
 * refreshes are queued onto the Swing event thread.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T>
        implements WSScannerEventListener {

    private static final Logger LOG = LoggerFactory
            .getLogger(DokladEB.class);

    /**
     * Must be true only when murCVB exists, because valueChangeFirma fills that box only under
     * this flag.
     */
    protected boolean bMur;

    /**
     * Must be true only when banSpojDodCB exists, because valueChangeFirma fills it only under
     * this flag.
     */
    protected boolean bBanSpojPf;

    /**
     * Must be true only when typUcOpSpecCVB exists, because the type-of-operation refresh reloads
     * it only under this flag.
     */
    protected boolean bSpecif;

    // --- aux

    private boolean bLimitPoSplatPrekroceniPovoleno = false;

    private boolean bLimitFakPrekroceniPovoleno = false;

    /**
     * The last form id the special combo box was loaded for. It lets repeated type changes skip
     * the reload.
     */
    private int lastTuoFormId;

    // -- komponenty

    private WSComboBox banSpojDodCB;

    protected WSTabbedPane castkyTPN;

    private WSComboVOBox murCVB;

    public WSComboVOBox typUcOpSpecCVB;

    private JPanel zaokrouhleniPN;


    // -----------------------------------------------------------------------
    // PROPERTY CHANGE
    // -----------------------------------------------------------------------

    @Override
    @SuppressWarnings("unchecked")
    protected void initPropertyValueChangeListeners()
    {
        super.initPropertyValueChangeListeners();

        // Each listener is followed by a direct call, so the form matches the values already
        // present before any change fires.
        addMasterPropertyValueChangeListener("typDokl", evt -> valueChangeTypDokl());
        valueChangeTypDokl();

        addMasterPropertyValueChangeListener("typPohybuK", evt -> valueChangeTypPohybuK());
        valueChangeTypPohybuK();

        addMasterPropertyValueChangeListener("zamekK", evt -> valueChangeZamekK());
        valueChangeZamekK();

        addMasterPropertyValueChangeListener("firma", evt -> valueChangeFirma());
        valueChangeFirma();

        addMasterPropertyValueChangeListener("bezPolozek", evt -> {
            LOG.debug("' ValueChangeListener name='"
                    + evt.getPropertyName() + "': '"
                    + evt.getOldValue() + "' ---> '"
                    + evt.getNewValue());
            valueChangeBezPolozek();
        });
        valueChangeBezPolozek();

        // Unlike its neighbours, the stat handler is not run once at start.
        addMasterPropertyValueChangeListener("stat", evt -> {
            valueChangeStat();

            // Only the obchod prijem module refreshes the DPH states on a stat change, and it does
            // so without EU filtering.
            if (getModul().isObchodPrijem()) {
                refreshStatyDph(false);
            }
        });

        addMasterPropertyValueChangeListener("datVyst", evt -> valueChangeDatVyst());

        addMasterPropertyValueChangeListener("kurzMnozstvi", evt -> valueChangeKurzMnozstvi());
        valueChangeKurzMnozstvi();

        addMasterPropertyValueChangeListener("sazbaDphOsv", evt -> valueChangeSazbaDphOsv());
        addMasterPropertyValueChangeListener("sazbaDphSniz", evt -> valueChangeSazbaDphSniz());
        addMasterPropertyValueChangeListener("sazbaDphSniz2", evt -> valueChangeSazbaDphSniz2());
        addMasterPropertyValueChangeListener("sazbaDphZakl", evt -> valueChangeSazbaDphZakl());

        addMasterPropertyValueChangeListener("szbDphSniz", evt -> refreshSazbaDphSnizLabels());
        addMasterPropertyValueChangeListener("szbDphSniz2", evt -> refreshSazbaDphSniz2Labels());
        addMasterPropertyValueChangeListener("szbDphZakl", evt -> refreshSazbaDphZaklLabels());

        addMasterPropertyValueChangeListener("statDph", evt -> valueChangeStatDph());
        valueChangeStatDph();

        addMasterPropertyValueChangeListener("sumCelkem", evt -> refreshOsobUpravaAccessibility());
        refreshOsobUpravaAccessibility();

        // The rounding method and correction-item properties exist only on WSRoundable documents,
        // so other types get no listener for them.
        if (WSRoundable.class.isAssignableFrom(getVoBL().getVoClass())) {
            addMasterPropertyValueChangeListener("metodaZaokrDoklK", evt -> valueChangeMetodaZaokrDoklK());
            valueChangeMetodaZaokrDoklK();

            addMasterPropertyValueChangeListener("vytvaretKorPol", evt -> valueChangeVytvaretKorPol());
            valueChangeVytvaretKorPol();
        }

        addMasterPropertyValueChangeListener("zaokrJakDphK", evt -> valueChangeZaokrJakDphK());
        valueChangeZaokrJakDphK();

        addMasterPropertyValueChangeListener("zaokrNaDphK", evt -> valueChangeZaokrNaDphK());
        valueChangeZaokrNaDphK();

        addMasterPropertyValueChangeListener("zaokrJakSumK", evt -> valueChangeZaokrJakSumK());
        valueChangeZaokrJakSumK();

        addMasterPropertyValueChangeListener("zaokrNaSumK", evt -> valueChangeZaokrNaSumK());
        valueChangeZaokrNaSumK();

        addMasterPropertyValueChangeListener("zakazka", evt -> valueChangeZakazka());
        valueChangeZakazka();

        addMasterPropertyValueChangeListener("duzpUcto", evt -> {
            refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo()));
            valueChangeDuzpUcto();
        });

        addMasterPropertyValueChangeListener("ucetni", evt -> valueChangeUcetni());

        // This second datVyst listener runs in addition to the one above, so a date change
        // refreshes the DPH components, the DPH state list and the clen refresh.
        addMasterPropertyValueChangeListener("datVyst", evt -> {
            refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo()));
            invokeLaterRefreshClenKonVykDph();
        });

        addMasterPropertyValueChangeListener("typPohybuK", evt -> refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo())));

        addMasterPropertyValueChangeListener("clenDph", evt -> invokeLaterRebindPolDoklSubTable());

        refreshStatyDph(((DokladBL)getDokladBL()).isFiltraceStatuEuSupported(getVo()));

        refreshSazbaDphSnizLabels();
        refreshSazbaDphSniz2Labels();
        refreshSazbaDphZaklLabels();
    }

    private void valueChangeDatVyst()
    {
        invokeLaterRefreshDphComponents();
    }

    private void valueChangeStat()
    {
        invokeLaterRefreshDphComponents();
    }

    private void valueChangeDuzpUcto()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    private void valueChangeUcetni()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    protected void valueChangeTypDokl()
    {
        invokeLaterRebindPolDoklSubTable();
        refreshNesparovanoIntLabelVisible();
    }

    private void valueChangeTypPohybuK()
    {
        invokeLaterRefreshTypyUcOpComboBox();

        invokeLaterRefreshClenKonVykDph();
    }

    private void valueChangeZamekK()
    {
        refreshPolDoklAccessibity(getVo());
    }

    private void valueChangeBezPolozek() {
        refreshZpusobZaokrouhleniComponent();
    }

    private void valueChangeFirma()
    {
        T d = getVo();
        Adresar firma = d.getFirma();

        // A new firma clears the approval to exceed the limits, so the new partner's limits must
        // be approved again.
        bLimitPoSplatPrekroceniPovoleno = false;
        bLimitFakPrekroceniPovoleno = false;

        if (bBanSpojPf) {
            // A null firma gives an empty set, so the combo box is cleared instead of keeping the
            // previous partner's accounts.
            Set<BanSpoj> banSpojSet = (firma != null) ? firma.getBankovniSpojeni() : new HashSet<>();
            banSpojDodCB.setData(banSpojSet);
        }

        if (bMur) {
            Set<MistUrc> murSet = (firma != null) ? firma.getMistaUrceni() : new HashSet<>();
            murCVB.setData(murSet);
        }

        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void valueChangeZakazka()
    {
        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void valueChangeKurzMnozstvi()
    {
        refreshKurzMnozstviLabel();
    }

    private void valueChangeZaokrJakDphK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrNaDphK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrJakSumK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrNaSumK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeMetodaZaokrDoklK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeVytvaretKorPol()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeSazbaDphOsv()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphSniz()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphSniz2()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphZakl()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeStatDph()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    /**
     * The VO can be gone by the time the queued task runs, so each invokeLater body checks getVo()
     * first.
     */
    protected void invokeLaterRefreshDphComponents()
    {
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null) {
                refreshDphComponents();
            }
        });
    }

    protected void invokeLaterRefreshClenKonVykDph()
    {
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null) {
                refreshClenKonVykDph();
            }
        });
    }

    protected void invokeLaterRefreshCastkyComponents()
    {
        SwingUtilities.invokeLater(() -> {
            T vo = getVo();
            if (vo != null) {
                getDokladAccessor().refreshCastkyComponents(vo);
            }
        });
    }


    private void invokeLaterRefreshTypyUcOpComboBox()
    {
        SwingUtilities.invokeLater(() -> {
            Doklad d = getVo();
            if (d == null)
                return;

            int tuoFormId = TypUcOpBLImpl.getTypUcOpFormId(
                    getModul().getKod(),
                    d.getTypPohybuK());

            // The combo box is reloaded only when the form id really changes. The stored id is
            // updated even when bSpecif is false.
            if (tuoFormId != lastTuoFormId) {
                if (bSpecif) {
                    typUcOpSpecCVB.setFormId(tuoFormId);
                    typUcOpSpecCVB.getVOBox().reloadVoList(false);
                }

                lastTuoFormId = tuoFormId;
            }
        });
    }

    protected boolean canEditableMenaAKurz() { return true; }
    protected boolean canEditableBsp() { return getDokladAccessor().canEditableBsp(getVo()); }

    protected boolean canShowTypUcOpLabel() { return false; }

    protected boolean canShowZuctovanoLabel() { return false; }


    // -----------------------------------------------------------------------
    // ZAOKROUHLENI
    // -----------------------------------------------------------------------

    private void refreshZpusobZaokrouhleniComponent() {
        Doklad d = getVo();
        // A null VO or a document without items disables the rounding tab.
        boolean enabled = (d != null) ? !d.isBezPolozek() : false;

        // getTabIndex returns -1 when this form has no rounding tab, and then nothing is changed.
        if (castkyTPN.getTabIndex(zaokrouhleniPN) != -1)
            castkyTPN.setEnabledAt(zaokrouhleniPN, enabled);
    }

    //Kurz
    /**
     * Refreshnuti kurzu u aktualniho dokladu k zadanemu datu.
     */
    @SuppressWarnings("unchecked")
    private void refreshKurz(final Calendar datum)
    {
        T d = getVo();
        Kurz kurz = null;

        try {
            kurz = refreshKurz(d, getDokladBL(), datum);
        } catch (WSDaoException ex) {
            // A DAO failure interrupts, so kurz stays null and checkKurz is skipped.
            interrupt(ex);
        }

        if (kurz != null) {
            checkKurz(d, kurz, datum);
        }
    }

    /**
     * Refreshnuti kurzu u zadaneho dokladu na urovni business logiky.
     *
     * @param   d
     * @param doklBL
     * @param   datum
     * @return  nalezeny kurz, nebo <code>null</code>, pokud nebyl nalezen ani pouzit
     */
    @SuppressWarnings("unchecked")
    public static Kurz refreshKurz(final Doklad d, final DokladBL doklBL, final Calendar datum) throws WSDaoException
    {
        Mena mena = d.getMena();

        // Only a foreign currency with a known date is looked up. Otherwise the method returns
        // null without touching the document.
        if (((UctoProject)doklBL.getProject()).isCiziMena(mena) && datum != null)
        {
            KurzBLImpl kurzBL = (KurzBLImpl)doklBL.getBaseService().getVoBL(20006);

            Kurz kurz = null;
            try {
                // A missing rate is silent and leaves kurz null. DAO errors go to the caller, and
                // any other business error is shown and also leaves kurz null.
                kurz = kurzBL.findKurzByDatum(mena, datum);
            } catch (KurzBLImpl.KurzNotFoundException e) {
                // kurz zustava null
            } catch (WSDaoException ex) {
                throw ex;
            } catch (WSBusinessException ex) {
                String msg = WSConfig.getMessageTitle("kurzDaoSelhaloCteniKurzuKDatu", "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu %p.", new Object[]{WSFormatUtil.formatToShortDate(datum)});
                WSHlaseni.showError(msg);
            }

            if (kurz != null) {
                boolean bFillKurz = false;
                // A zero rate means the document has none yet, so it is filled without asking.
                if (d.getKurz() == 0.0) {
                    bFillKurz = true;
                } else {
                    double newKurzValue = kurz.getKurzKoeficient();
                    double dokladKurzValue = d.getKurzZaJednotku();

                    // Both values are rounded before comparing, so a difference only in the
                    // rounded-off digits does not trigger the question.
                    newKurzValue = WSMath.roundFraction(newKurzValue);
                    dokladKurzValue = WSMath.roundFraction(dokladKurzValue);

                    if (newKurzValue != dokladKurzValue) {
                        Pair<String, String> kurzUpdateQuestion = ((DokladBLImpl)doklBL).getKurzUpdateQuestion(kurz, datum, false);
                        int result = WSHlaseni.showConfirm(kurzUpdateQuestion.getRight(), JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            bFillKurz = true;
                        } else {
                            // After a refusal null is returned, and the caller then skips
                            // checkKurz.
                            kurz = null;
                        }
                    }
                }

                if (bFillKurz) {
                    String errMsg = null;

                    // The checks below can block the change. When several match, the last message
                    // set wins, so the EET message takes precedence.
                    if (d instanceof DoklFak) {
                        if (((DoklFakBLImpl)doklBL).isDokladUhrazen((DoklFak)d)) {
                            errMsg = doklBL.getMessage("nelzeEditKurzUhrazeny", "Nelze zm\u011bnit kurz, proto\u017ee doklad je uhrazen. Pro zm\u011bnu kurzu zru\u0161te vazbu a prove\u010fte \u00fahradu.");

                        } else if (((DoklFakBLImpl)doklBL).isDokladSOdpoctemZaloh((DoklFak)d)) {
                            errMsg = doklBL.getMessage("nelzeEditKurzOdpocetZaloh", "Nelze zm\u011bnit kurz, proto\u017ee doklad obsahuje polo\u017eky odpo\u010dtu z\u00e1loh. Pro zm\u011bnu kurzu je t\u0159eba nejprve zru\u0161it odpo\u010det z\u00e1loh.");

                        } else if (d.getTypDokl() != null && "typDokladu.zalohFaktura".equals(d.getTypDokl().getTypDoklK())) {
                            try {
                                List<VazbaDokl> vazbyFakSOdpoctem = doklBL.getVazbyDoklBL().findVazbyFakturySOdpoctemZalohy((DoklFak)d);
                                List<VazbaDokl> vazbyUhrady = doklBL.getVazbyDoklBL().findVazbyUhrazujiciDoklady((DoklFak)d, false, true);

                                if (!vazbyFakSOdpoctem.isEmpty() && vazbyUhrady.isEmpty()) {
                                    errMsg = doklBL.getMessage("nelzeEditKurzNeuhrZalohaOdpocet", "Nelze zm\u011bnit kurz, proto\u017ee z\u00e1loha byla p\u0159ed \u00fahradou ji\u017e odpo\u010dtena.");
                                }
                            } catch (WSDaoException e) {
                                // A lookup failure blocks the change by itself, even when errMsg
                                // stays null.
                                bFillKurz = false;
                                LOG.error(e.getMessage(), e);
                                WSHlaseni.showError(e.getLocalizedMessage());
                            }
                        }
                    }

                    if (d instanceof DoklInt) {
                        try {
                            // An internal document is blocked when any advance it pays has already
                            // been deducted. The loop stops at the first one found.
                            List<DoklFak> uhrazeneZalohy = doklBL.getVazbyDoklBL().findUhrazeneZalohy((DoklInt)d);

                            for (DoklFak z : uhrazeneZalohy) {
                                List<VazbaDokl> vazbyFakSOdpoctem = doklBL.getVazbyDoklBL().findVazbyFakturySOdpoctemZalohy(z);
                                if (!vazbyFakSOdpoctem.isEmpty()) {
                                    errMsg = doklBL.getMessage("nelzeEditKurzUhrZalohaOdpocet", "Nelze zm\u011bnit kurz, proto\u017ee doklad uhrazuje z\u00e1lohu, kter\u00e1 byla odpo\u010dtena.");
                                    break;
                                }
                            }
                        } catch (WSDaoException e) {
                            bFillKurz = false;
                            LOG.error(e.getMessage(), e);
                            WSHlaseni.showError(e.getLocalizedMessage());
                        }
                    }

                    if (d instanceof WSEetable && doklBL.isDokladOdeslanEet(d)) {  // d je WSEetable
                        errMsg = doklBL.getMessage("nelzeEditKurzEet", "Nelze zm\u011bnit kurz, proto\u017ee doklad je zpracov\u00e1n v EET.");
                    }

                    if (errMsg != null) {
                        bFillKurz = false;
                        WSHlaseni.showError(errMsg);
                    }
                }

                // Reaching here means the rate differed and was accepted, or the document had
                // none. A blocked change still returns the found kurz, as does an unchanged rate.
                if (bFillKurz) {
                    try {
                        doklBL.refreshKurz(d, d.getMena(), datum, true);
                    } catch (WSBusinessException ex) {
                        String errMsg = doklBL.getMessage("kurzDaoSelhaloCteniKurzuKDatu", "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu '%p'.", new Object[]{WSFormatUtil.formatToShortDate(datum)});
                        WSHlaseni.showError(errMsg);
                    }
                }
            }

            return kurz;
        }
        return null;
    }

    private void refreshKurzMnozstviLabel() {
        T d = getVo();
        String symbolMeny = "";
        if (d != null && d.getMena() != null && getDokladBL().isCiziMena(d))
            symbolMeny = d.getMena().getKod();
    }

    /**
     * Hlaska o tom, ze kurz neni spravne dohledany.
     */
    private void checkKurz(final Doklad d) {
        Mena mena = d != null ? d.getMena() : null;
        Calendar datum = d != null ? d.getDatumDokladu() : null;

        // This check runs only for a foreign currency with a document date.
        if (getUctoProject().isCiziMena(mena) && datum != null) {
            Kurz kurz = null;
            boolean showError = true;
            try {
                KurzBLImpl kurzBL = (KurzBLImpl)getServise().getVoBL(20006);
                kurz = kurzBL.findKurzByDatum(mena, datum);
            } catch (KurzBLImpl.KurzNotDownloadedException ex) {
                // The exception carries a fallback rate. Its warning replaces the staleness
                // warning below.
                kurz = ex.getKurz();
                WSHlaseni.showWarning(ex.getMessage());
                showError = false;
            } catch (KurzBLImpl.KurzNotFoundException e) {
                // kurz zustava null
            } catch (WSDaoException ex) {
                interrupt(ex);
            } catch (WSBusinessException ex) {
                String msg = WSConfig.getMessageTitle("kurzDaoSelhaloCteniKurzuKDatu",
                        "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu %p.",
                        new Object[]{WSFormatUtil.formatToShortDate(datum)});
                WSHlaseni.showError(msg);
            }

            // The staleness warning is shown only when the document uses exactly the found rate,
            // compared as doubles.
            if (showError && kurz != null && kurz.getKurz() == d.getKurz()) {
                checkKurz(d, kurz, datum);
            }
        }
    }

    private void checkKurz(final Doklad d, final Kurz kurz, final Calendar datum) {
        if (kurz != null && datum != null) {

            Mena mena = d != null ? d.getMena() : null;
            DokladBL<T> doklBL = getDokladBL();
            if (mena != null && doklBL.isCiziMena(d)) {

                boolean bKurzOk;
                // Validity depends on how the currency's rate is downloaded. For example, with
                // monthly download, a date of 15 March against a rate valid from 1 March is fine,
                // but a rate from 1 February gives a warning. Unknown modes always pass.
                if ("zpusobStahKurz.denne".equals(mena.getZpusobStahKurzK())) {
                    bKurzOk = WSValidationUtil.equals(datum, kurz.getPlatiOdData());
                } else if ("zpusobStahKurz.mesicne".equals(mena.getZpusobStahKurzK())) {
                    // For monthly and yearly modes the rate's platiOdData must not be null.
                    bKurzOk = datum.get(Calendar.YEAR) == kurz.getPlatiOdData().get(Calendar.YEAR)
                            && datum.get(Calendar.MONTH) == kurz.getPlatiOdData().get(Calendar.MONTH);
                } else if ("zpusobStahKurz.rocne".equals(mena.getZpusobStahKurzK())) {
                    bKurzOk = datum.get(Calendar.YEAR) == kurz.getPlatiOdData().get(Calendar.YEAR);
                } else {
                    bKurzOk = true;
                }

                if (!bKurzOk) {
                    String msg = getMessage("kurzNeniAktualniDoplnteHo", "Sta\u017een\u00fd kurz nen\u00ed aktu\u00e1ln\u00ed. Dopl\u0148te ho ru\u010dn\u011b.");
                    WSHlaseni.showWarning(this, msg);
                }
            }
        }
    }

}
