package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base logic shared by documents: it fills accounts, VAT breakdown, VAT state and related fields
 * from the operation type and bsp. Every field that changes goes through postValidate with its old
 * and new value.
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>,
        PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    /**
     * Lets refreshClenKonVykDph store its result on the document passed in at construction.
     */
    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {

        private final Doklad doklad;

        public ClenKonVykDphSetter(Doklad doklad) {
            this.doklad = doklad;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            doklad.setClenKonVykDph(value);
        }

    }

    private TypUcOp getPreferredTypUcOp(final TypDokl td,
                                        final String typPohybuK, final boolean bUcetni,
                                        boolean kontrolujPrava) {
        TypUcOp tuo = null;
        if (td != null && typPohybuK != null) {
            // Non-accounting documents get a preferred type only when getProject().isDe().
            // Otherwise the result stays null.
            if (bUcetni || getProject().isDe()) {
                if ("typPohybu.prijem".equals(typPohybuK)) {
                    tuo = td.getTypUcOpPrijem();
                } else if ("typPohybu.vydej".equals(typPohybuK)) {
                    tuo = td.getTypUcOpVydej();
                } else {
                    // An unknown typPohybuK throws only when td is set and this branch is reached.
                    // A null td or typPohybuK just yields null.
                    throw new IllegalArgumentException(
                            "Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
                }
            }
        }
        // Missing write rights drop the type to null instead of failing. The caller then treats it
        // like "no preferred type".
        if ((tuo != null) && kontrolujPrava) {
            if (!getUctoProject().hasDataWritePrivilege(tuo, null)) {
                tuo = null;
            }
        }
        return tuo;
    }

    public void refreshTypUcOp(T d, TypDokl td,
                               final String typPohybuK, final boolean bRefreshIfNotChangedOrNullTuo) {
        refreshTypUcOp(d, td, typPohybuK, bRefreshIfNotChangedOrNullTuo, true);
    }

    public void refreshTypUcOp(T d, TypDokl td,
                               final String typPohybuK, final boolean bRefreshIfNotChangedOrNullTuo,
                               boolean kontrolovatPravaTypUcOp) {
        if (td == null || typPohybuK == null) {
            return;
        }
        TypUcOp newTuo = getPreferredTypUcOp(td, typPohybuK, d.isUcetni(), kontrolovatPravaTypUcOp);
        // For accounting documents a null preferred type only replaces the current one when the
        // refresh is forced. Non-accounting documents are always overwritten, even with null.
        if (newTuo != null || bRefreshIfNotChangedOrNullTuo || !d.isUcetni()) {
            TypUcOp oldTuo = d.getTypUcOp();
            if (!TypUcOp.equals(oldTuo, newTuo) || bRefreshIfNotChangedOrNullTuo
                    || !d.isUcetni()) {
                d.setTypUcOp(newTuo);
                postValidate("typUcOp", oldTuo, newTuo, d);
            }
        }
    }

    public void fillDokladByTypUcOp(T d, TypUcOp oldTuo, TypUcOp newTuo,
                                    String typPohybuK) throws WSDaoException {
        if (typPohybuK == null) {
            return;
        }
        // If isDe fails, the error is logged and nothing on the document changes. Accounts, VAT
        // breakdown and description all keep their values.
        boolean bDe;
        try {
            bDe = isDe(d);
        } catch (WSDaoException ex) {
            LOG.warn("Could not call isDe(d)", ex);
            return;
        }
        // The two branches are exclusive. An isDe document gets only danEvidK, any other gets only
        // its accounts.
        if (bDe) {
            fillDanEvid(d, newTuo, typPohybuK);
        } else {
            fillUcty(d, newTuo, typPohybuK);
        }

        if (getModul().isDphLegislativaSupported()) {
            fillCleneniDph(d, newTuo, typPohybuK, true);
            // Must run after fillCleneniDph, because it reads d.getClenDph(), which that call has
            // just refreshed.
            refreshClenKonVykDph(d, newTuo, d.getClenKonVykDph(), d.getClenDph(), d.getTypDokl(), false, new ClenKonVykDphSetter(d));
        }

        if (newTuo != null) {
            // && binds tighter than ||. The description is replaced when it is blank, even with no
            // old operation type, or when canRewrite allows it for the old and new names.
            if (oldTuo != null
                    && canRewrite(d.getPopis(), newTuo.getNazev(), oldTuo.getNazev())
                    || WSValidationUtil.isBlank(d.getPopis())) {
                d.setPopis(newTuo.getNazev());
            }
        }

    }

    private void fillUcty(T d, TypUcOp tuo, String typPohybuK) {
        if (getModul().isInt()) {
            // The primary account always comes from the outgoing contra account, whatever
            // typPohybuK is. It is only set in isInt modules.
            Ucet newPrimUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getProtiUcetVydej() : null) : null;
            // For accounting documents a null never clears an existing account. Non-accounting
            // documents are always reset to null.
            if (newPrimUcet != null || !d.isUcetni()) {
                Ucet oldPrimUcet = d.getPrimUcet();
                if (!Ucet.equals(oldPrimUcet, newPrimUcet)) {
                    d.setPrimUcet(newPrimUcet);
                    postValidate("primUcet", oldPrimUcet, newPrimUcet, d);
                }
            }
        }

        Ucet newPruc = urciNovyProtiucet(d, tuo, typPohybuK);
        if (newPruc != null || !d.isUcetni()) {
            Ucet oldPruc = d.getProtiUcet();
            if (!Ucet.equals(oldPruc, newPruc)) {
                d.setProtiUcet(newPruc);
                postValidate("protiUcet", oldPruc, newPruc, d);
            }
        }

        if (!isDphUctySupported()) {
            return;
        }
        // With tax keys in use, the keys replace the three VAT accounts below, and the early
        // return skips those accounts.
        if (isTaxKeyUsed() && tuo != null && d.isUcetni()) {
            for (TypSazby sazba : TypSazby.values()) {
                TaxKey newTaxKey = sazba.getTaxKey(tuo).orElse(null);
                TaxKey oldTaxKey = sazba.getTaxKey(d).orElse(null);
                // Compared ignoring version, so a reloaded but equal key does not fire
                // postValidate.
                if (!TaxKey.equalsIgnoreVersion(newTaxKey, oldTaxKey)) {
                    sazba.setTaxKey(d, newTaxKey);
                    postValidate(TaxKeyBLImpl.getTaxKeyPropertyNameForVat(sazba), oldTaxKey, newTaxKey, d);
                }
            }
            return;
        }

        Ucet newDphSnizUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphSnizUcet() : null) : null;
        if (newDphSnizUcet != null || !d.isUcetni()) {
            Ucet oldDphSnizUcet = d.getDphSnizUcet();
            if (!Ucet.equals(oldDphSnizUcet, newDphSnizUcet)) {
                d.setDphSnizUcet(newDphSnizUcet);
                postValidate("dphSnizUcet", oldDphSnizUcet, newDphSnizUcet, d);
            }
        }

        Ucet newDphSniz2Ucet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphSniz2Ucet() : null) : null;
        if (newDphSniz2Ucet != null || !d.isUcetni()) {
            Ucet oldDphSniz2Ucet = d.getDphSniz2Ucet();
            if (!Ucet.equals(oldDphSniz2Ucet, newDphSniz2Ucet)) {
                d.setDphSniz2Ucet(newDphSniz2Ucet);
                postValidate("dphSniz2Ucet", oldDphSniz2Ucet, newDphSniz2Ucet, d);
            }
        }

        Ucet newDphZaklUcet = (d.isUcetni()) ? ((tuo != null) ? tuo.getDphZaklUcet() : null) : null;
        if (newDphZaklUcet != null || !d.isUcetni()) {
            Ucet oldDphZaklUcet = d.getDphZaklUcet();
            if (!Ucet.equals(oldDphZaklUcet, newDphZaklUcet)) {
                d.setDphZaklUcet(newDphZaklUcet);
                postValidate("dphZaklUcet", oldDphZaklUcet, newDphZaklUcet, d);
            }
        }

    }

    public Ucet urciNovyProtiucet(T doklad, TypUcOp typUcOp, String typPohybuK) {
        Ucet newPruc = null;
        // Non-accounting documents return null without checking typPohybuK. Accounting ones throw
        // on any value other than receipt or issue.
        if (!doklad.isUcetni()) {
            newPruc = null;
        } else if ("typPohybu.prijem".equals(typPohybuK)) {
            newPruc = (typUcOp != null) ? typUcOp.getProtiUcetPrijem() : null;
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            newPruc = (typUcOp != null) ? typUcOp.getProtiUcetVydej() : null;
        } else {
            throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK="
                    + typPohybuK + ")");
        }

        return newPruc;
    }

    private void fillDanEvid(T d, TypUcOp tuo, String typPohybuK) {
        if (d instanceof DanEvidable) {
            String newDanEvidK = (tuo != null) ? tuo.getDanEvidK() : null;
            // A null danEvidK on the operation type never clears the document's value.
            if (newDanEvidK != null) {
                DanEvidable deDokl = (DanEvidable) d;
                String oldDanEvidK = deDokl.getDanEvidK();
                if (!WSValidationUtil.equals(oldDanEvidK, newDanEvidK)) {
                    deDokl.setDanEvidK(newDanEvidK);
                    postValidate("danEvidK", oldDanEvidK, newDanEvidK, d);
                }
            }
        }
    }

    public List<Stat> getOmezeneStatyDph(T d) throws WSDaoException {
        LOG.debug("getOmezeneStatyDph(d={})", d);
        List<Stat> vyslStaty = getStatBL().readTO(filterOmezeneStatyDph(d));
        Collections.sort(vyslStaty, StatBLImpl.getStatComparator());
        return vyslStaty;
    }

    public WSFilters.WSFilter filterOmezeneStatyDph(T d) throws WSDaoException {
        LOG.debug("filterOmezeneStatyDph(d={})", d);
        Calendar kDatu = getDatumProNastaveniMoss(d);
        // With no date there is no VAT state setup to apply, so callers get a null filter.
        if (kDatu == null) {
            LOG.trace("kDatu is null, returning null.");
            return null;
        }
        return getStatDphBL().filterOmezeneStatyDph(kDatu, isFiltraceStatuEuSupported(d));
    }

    public WSFilters.WSFilter filterKontakty(T d) {
        return filterByFirma(d, "firma", false);
    }

    public WSFilters.WSFilter filterBanSpoj(T d) {
        return filterByFirma(d, "firma", true);
    }

    public WSFilters.WSFilter filterMistUrc(T d) {
        return filterByFirma(d, "firma", true);
    }

    private WSFilters.WSFilter filterByFirma(T d, String firmaProp, boolean emptyIfNull) {
        if (d.getFirma() != null) {
            return WSFilters.eq(firmaProp, d.getFirma());
        } else {
            // Without a firm, bank connections and delivery places get a filter on id -1, while
            // contacts get null instead.
            return emptyIfNull ? WSFilters.eq("id", Integer.valueOf(-1)) : null;
        }
    }

    public StatBLImpl getStatBL() {
        return (StatBLImpl) getVoBL(20004);
    }

    public StatBLImpl getStatDphBL() {
        return (StatBLImpl) getVoBL(20020);
    }

    @Override
    public boolean getIsModulProMoss(T d) {
        // fav, phl and obchodPrijem modules always qualify. pok qualifies only for receipts.
        return getModul().isFav()
                || getModul().isPhl()
                || getModul().isObchodPrijem()
                || (getModul().isPok() && isTypPohybuPrijem(d));
    }

    @Override
    public boolean isFiltraceStatuEuSupported(T d) {
        return isFiltraceStatuEuSupported(getModul(), isTypPohybuPrijem(d));
    }

    private Calendar getDatumProNastaveniMoss(T d) {
        // Accounting documents use duzpUcto when it is set, and every other case falls back to
        // datVyst.
        return (d.isUcetni() && d.getDuzpUcto() != null) ? d.getDuzpUcto() : d.getDatVyst();
    }

    protected void fillCleneniDph(T d, TypUcOp tuo, String typPohybuK) {
        fillCleneniDph(d, tuo, typPohybuK, false);
    }

    public void fillCleneniDph(T d, TypUcOp tuo, String typPohybuK, boolean bForceZmena) {
        if (!getModul().isDphLegislativaSupported()) {
            return;
        }

        // Refill when nothing is set yet, when the operation type defines kodPlneniK, or when
        // forced. Otherwise a user's choice stays.
        boolean bFillCleneniDph = d.getClenDph() == null
                || (tuo != null && tuo.getKodPlneniK() != null)
                || bForceZmena;

        if (!bFillCleneniDph) {
            return;
        }

        try {
            ClenDph newClenDph = null;
            // For an accounting VAT payer only a found value replaces the current one. The no-VAT
            // path applies its result even when it is null.
            if (d.isUcetni() && isPlatceDph(d)) {
                newClenDph = findClenDph(d, tuo, typPohybuK);
                if (newClenDph != null) {
                    fillCleneniDph(d, newClenDph);
                }
            } else {
                newClenDph = findClenDphBezDph(d);
                fillCleneniDph(d, newClenDph);
            }
        } catch (WSDaoException ex) {
            LOG.warn("Could not retrieve newClenDph", ex);
        }

    }

    private void fillDefaultCleneniDph(T d) {
        final Modul modul = getModul();
        if (!modul.isDphLegislativaSupported()) {
            return;
        }

        // Finance and isInt modules always use the breakdown without VAT effect, whatever the
        // document type.
        if (modul.isFinance() || modul.isInt()) {
            fillCleneniDphBezVlivu(d);
        } else {
            if (d.isUcetni()) {
                fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK());
            } else {
                fillCleneniDphBezVlivu(d);
            }
        }
    }

    private void fillCleneniDphBezVlivu(T d) {
        if (!getModul().isDphLegislativaSupported()) {
            return;
        }

        try {
            ClenDph newClenDph = findClenDphBezDph(d);
            fillCleneniDph(d, newClenDph);
        } catch (WSDaoLocalizedException ex) {
            // v pripade chyby se nic nedela
        }
    }


    private void fillCleneniDph(T d, ClenDph newClenDph) {
        ClenDph oldClenDph = d.getClenDph();
        if (!ClenDph.equalsIgnoreVersion(oldClenDph, newClenDph)) {
            d.setClenDph(newClenDph);
            postValidate("clenDph", oldClenDph, newClenDph, d);
        }
    }

    public void fillStatDph(T d) {
        boolean bModulSupported = getIsModulProMoss(d);
        if (!bModulSupported) {
            return;
        }

        Calendar kDatu = getDatumProNastaveniMoss(d);
        if (kDatu == null) {
            return;
        }

        if (!createAccessor().canEnableStatDph(d)) {
            return;
        }

        try {
            Nastaveni nastaveni = getUctoProject().getNastaveni(kDatu);
            if (nastaveni == null) {
                return;
            }
            // A non-payer always gets the legislation state, and none of the rules below apply.
            if (!nastaveni.isPlatceDph()) {
                d.setStatDph(nastaveni.getStatLegislativa());
                return;
            }

            Stat statDphDoklad;
            // Source order: a TypDokl flagged isStatDphTd, then the firm's state, then the TypDokl
            // state, then the legislation state.
            if (d.getTypDokl() != null && d.getTypDokl().isStatDphTd()) {
                statDphDoklad = d.getTypDokl().getStatDph();
            } else if (getStatFirmyProDph(d) != null) {
                statDphDoklad = getStatFirmyProDph(d);
            } else if (d.getTypDokl() != null && d.getTypDokl().getStatDph() != null) {
                statDphDoklad = d.getTypDokl().getStatDph();
            } else {
                statDphDoklad = nastaveni.getStatLegislativa();
            }
            if (statDphDoklad == null) {
                return;
            }

            boolean bStatEu = getUctoProject().isStatClenEu(statDphDoklad, d);
            boolean bNastMossOss = nastaveni.isMossOrOss();
            boolean bVatId = StringUtils.isNotBlank(statDphDoklad.getVatId());
            final TypUcOp typUcOp = d.getTypUcOp();
            boolean bTypUcOpMoss;
            if (typUcOp == null) {
                // Without an operation type, the settings' MOSS/OSS flag decides alone.
                bTypUcOpMoss = bNastMossOss;
            } else {
                bTypUcOpMoss = "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK())
                        || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK());
            }

            // Resolution: a flagged TypDokl wins. For an EU state with a VAT id, a VAT-paying firm
            // gets the legislation state and any other firm the document's state. For an EU state
            // without a VAT id, the document's state is used only when MOSS/OSS is set, the
            // operation type is MOSS/OSS and the trade type is "typObchodu.EUneplat". A non-EU
            // state keeps the document's state only with a VAT id. Every other case gets the
            // legislation state.
            if (d.getTypDokl() != null && d.getTypDokl().isStatDphTd()) {
                d.setStatDph(statDphDoklad);
            } else if (bStatEu && bVatId) {
                if (isFirmaPlatceDph(d)) {
                    d.setStatDph(nastaveni.getStatLegislativa());
                } else {
                    d.setStatDph(statDphDoklad);
                }
            } else if (bStatEu && !bVatId && bNastMossOss && bTypUcOpMoss) {
                boolean platceDph = isFirmaPlatceDph(d);
                if ("typObchodu.EUneplat".equals(ClenDphBLImpl.getTypObchoduK(nastaveni.getStatLegislativa(), getStatFirmyProDph(d), platceDph, nastaveni, s -> getUctoProject().isStatClenEu(s, kDatu), d.getTypUcOp()))) {
                    d.setStatDph(statDphDoklad);
                } else {
                    d.setStatDph(nastaveni.getStatLegislativa());
                }
            } else if (bStatEu && !bVatId && bNastMossOss && !bTypUcOpMoss) {
                d.setStatDph(nastaveni.getStatLegislativa());
            } else if (bStatEu && !bVatId && !bNastMossOss) {
                d.setStatDph(nastaveni.getStatLegislativa());
            } else if (!bStatEu && bVatId) {
                d.setStatDph(statDphDoklad);
            } else if (!bStatEu && !bVatId) {
                d.setStatDph(nastaveni.getStatLegislativa());
            }

        } catch (WSDaoException ex) {
            LOG.warn("Could not retrieve nastaveni k datu " + kDatu, ex);
        }
    }

    @Override
    public void fillByBsp(T d, Bsp bsp, Bsp oldBsp, boolean generateNewCisloDokladu) {
        if (!isBspSupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        // The bsp is stored before the null check, so a null bsp clears it without touching
        // anything else.
        d.setBsp(bsp);

        if (bsp != null) {
            if (bsp.getStredisko() != null) {
                refreshStredisko(d, bsp, d.getTypDokl(), d.getFirma());
            }

            if (generateNewCisloDokladu) {
                try {
                    refreshRadu(d, bsp, d.getTypDokl(), d.getTypPohybuK());
                } catch (CisloDokladuGen.CisloDokladuException ex) {
                    fireValidationResult("kod", 120,
                            ex.getLocalizedMessage(), true);
                } catch (WSBusinessException ex) {
                    LOG.warn(ex.getMessage());
                }
            }

            if (bsp.getMena() != null) {
                Mena oldMena = d.getMena();
                Mena newMena = bsp.getMena();
                // The rate is refreshed only when the currency actually changes, dated by
                // getDatumDokladu. A failure is shown on "kurz" and the new currency stays.
                if (!Mena.equals(oldMena, newMena)) {
                    d.setMena(newMena);

                    try {
                        Calendar datKurzu = d.getDatumDokladu();
                        refreshKurz(d, newMena, datKurzu, true);
                    } catch (WSBusinessException ex) {
                        firePostValidationResult("kurz", 120, ex.getMessage());
                    }
                }
            }

            // Runs last, after centre, series and currency have been applied.
            refreshPrimUcet(d, bsp, d.getTypDokl(), d.getFirma());
        }
    }

    private void refreshStredisko(T d, Bsp bsp, TypDokl td, Adresar firma) {
        Stredisko stred = getPreferredStredisko(bsp, td, firma);
        fillStredisko(d, stred);
    }

    private void fillStredisko(T d, Stredisko newStred) {
        Stredisko oldStred = d.getStredisko();
        if (!Stredisko.equalsIgnoreVersion(newStred, oldStred)) {
            d.setStredisko(newStred);
            postValidate("stredisko", oldStred, newStred, d);
        }
    }

    private void fillCinnost(T d, Cinnost newCinnost) {
        Cinnost oldCinnost = d.getCinnost();
        if (!Cinnost.equalsIgnoreVersion(newCinnost, oldCinnost)) {
            d.setCinnost(newCinnost);
            postValidate("cinnost", oldCinnost, newCinnost, d);
        }
    }

    private void fillEkokomK(T d, String newEkokomK) {
        String oldEkokomK = d.getEkokomK();
        if (!WSValidationUtil.compareTo(newEkokomK,oldEkokomK)) {
            d.setEkokomK(newEkokomK);
            postValidate("ekokomK", oldEkokomK, newEkokomK, d);
        }
    }

    public List<Adresar> findFirmaByBucSmerKod(T d) throws WSDaoException {
        List<Adresar> adrList = new ArrayList<>();
        // A blank buc or null smerKod returns an empty list without querying.
        if (WSValidationUtil.isBlank(d.getBuc()) || d.getSmerKod() == null) {
            return adrList;
        }

        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("buc", d.getBuc()),
                WSFilters.eq("smerKod", d.getSmerKod())});
        BanSpojBLImpl banSpojBL = (BanSpojBLImpl) getVoBL(4005);
        List<BanSpoj> banSpojs = banSpojBL.readTO(filter);
        // No deduplication: a firm with several matching bank connections appears once per match.
        for (BanSpoj banSpoj : banSpojs) {
            if (banSpoj.getFirma() != null) {
                adrList.add(banSpoj.getFirma());
            }
        }
        return adrList;
    }

    private boolean fillFirmaBanSpoj = true;

    /**
     * Clears fillFirmaBanSpoj only while the "firma" postValidate runs. The finally block sets it
     * back to true even if postValidate throws, so the flag can never stay false.
     */
    public void fillFirmaByBucSmerKod(T d, Adresar firma) {
        fillFirmaBanSpoj = false;
        try {
            Adresar oldAdresar = d.getFirma();
            postValidate("firma", oldAdresar, firma, d);
        } finally {
            fillFirmaBanSpoj = true;
        }
    }

}
