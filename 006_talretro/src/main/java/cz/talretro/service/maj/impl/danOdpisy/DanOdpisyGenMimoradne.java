/*
 * Generates monthly tax depreciation for an asset whose rate is an extraordinary one, and the
 * constructor rejects any other rate. The constructor fixes the month count from the rate's period
 * in years and the asset's age. getOdepsatVAktPeriode then picks one of two paths. For the first
 * group it divides the remaining amount evenly over months. For other groups it applies a monthly
 * share of the first-year or later-year percentage to a base price, mimCena. mimCena is computed
 * lazily, or again when an entry-price change adds to the remaining amount. The user-change and
 * placing-into-use handlers adjust shared inherited state before delegating to the monthly base
 * generator.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.maj.impl.SazbaBLImpl;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.Udalost;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Generování daňových odpisů pro mimořádné odpisové skupiny.
 */
public class DanOdpisyGenMimoradne extends DanOdpisyGenMesicni {

    /**
     * Set once in the constructor; chooses the even monthly split path in getOdepsatVAktPeriode
     * instead of the percentage path.
     */
    private boolean isPrvniOdpisovaSkupina;
    /**
     * Null until the first percentage-path period or an entry-price change computes it; after that
     * it is reused for every month.
     */
    private Double mimCena;

    public DanOdpisyGenMimoradne(Majetek majetek, OdpisyAdapter adapter,
                                 UcetniObdobiBLImpl unimpl) {
        super(majetek, adapter, unimpl);
        // Months left equal the rate's years times 12 minus the asset's age in months, floored at
        // zero; for example, 2 years and age 5 give 24 - 5 = 19, while age 30 gives 0.
        this.pocetMesicu = WSMath.max(
                WSMath.bd(majetek.getSazba().getDobaOdp() * 12 - majetek.getStariPor()),
                BigDecimal.ZERO).intValue();
        this.isPrvniOdpisovaSkupina = SazbaBLImpl.isPrvniSkupina(majetek.getSazba());

        // The rate check runs only after super and the month calculation, so both already read
        // majetek.getSazba().
        if (!SazbaBLImpl.isMimoradnaSazba(majetek.getSazba())) {
            throw new IllegalStateException("Neplatna skupina pro mimoradne odpisy.");
        }
    }

    @Override
    protected boolean isUdalostAplikovatelna(Udalost udalost) {
        // On top of the base filter, four tax-side event types are ignored, so interruptions,
        // technical improvement, tax start and partial removal never affect this generator.
        return super.isUdalostAplikovatelna(udalost)
                && !("typUdal.prerOdpDan".equals(udalost.getTypUdalostiK()))
                && !("typUdal.techZhod".equals(udalost.getTypUdalostiK()))
                && !("typUdal.zahOdpDan".equals(udalost.getTypUdalostiK()))
                && !("typUdal.casVyr".equals(udalost.getTypUdalostiK()));
    }

    @Override
    protected void generujZarazeni(Set<Odpis> danoveOdpisy,
                                   Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost,
                                   Calendar datumOdpisu, boolean generovatOdpisy)
            throws WSDaoLocalizedException {

        // Placing into use is refused outright when the date falls outside the extraordinary
        // depreciation window reported by SazbaBLImpl.
        if (!SazbaBLImpl.isVObdobiMimoradnychOdp(datumOdpisu)) {
            throw new IllegalStateException("Nelze generovat mimoradne odpisy mimo urcene datum");
        }

        super.generujZarazeni(danoveOdpisy, aktOdpisy, majetek, udalost,
                datumOdpisu, generovatOdpisy);
    }

    @Override
    protected void generujUzivatelskaZmena(Set<Odpis> danoveOdpisy,
                                           Set<Odpis> aktOdpisy, Majetek majetek,
                                           Calendar datumOdpisu, boolean generovatOdpisy)
            throws WSDaoLocalizedException {
        setVychoziHodnoty();

        this.dosloKUzivZmene = true;
        // The cast needs the caller to pass a SortedSet; last() gives the highest-ordered
        // depreciation, and its amount becomes the forced amount. On an empty set the previous
        // forced amount stays.
        if (!danoveOdpisy.isEmpty()) {
            this.vynucenaCastkaOdpisu = ((SortedSet<Odpis>) danoveOdpisy).last().getSumZkl();
        }
        generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
    }

    @Override
    protected void generujZmenaVstupniCeny(Set<Odpis> danoveOdpisy,
                                           Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost,
                                           Calendar datumOdpisu, boolean generovatOdpisy)
            throws WSDaoLocalizedException {
        // The event's amount is added to the remainder first, because getMimCena reads
        // zustProOdepisovani and must see the increased value.
        zustProOdepisovani += udalost.getSumZkl();
        mimCena = getMimCena(majetek.getSazba());

        super.generujZmenaVstupniCeny(danoveOdpisy, aktOdpisy, majetek,
                udalost, datumOdpisu, generovatOdpisy);
    }

    /**
     * Scales the remainder back up to the base of which it is proc percent. Age 0 returns the
     * remainder itself. For age 6 and a first-year percentage of 20, proc = 40 + 6/12*20 = 50, and
     * a remainder of 1000 gives 1000/50*100 = 2000. For age 18 and a later-year percentage of 30,
     * proc = 6/12*30 = 15.
     */
    private Double getMimCena(Sazba sazba) {
        if (majetek.getStariPor() == 0) {
            return zustProOdepisovani;
        } else {
            double proc = 0;
            if (majetek.getStariPor() < 12) {
                proc = 40;
                proc += ((double) 12 - majetek.getStariPor()) / (double) 12
                        * sazba.getPrcRoOdp1();
            } else {
                proc = ((double) 24 - majetek.getStariPor()) / (double) 12 * sazba.getPrcRoOdpDalsi();
            }
            double jednoProc = zustProOdepisovani / proc;

            return jednoProc * 100;

        }
    }

    @Override
    public double getOdepsatVAktPeriode(Object szb, int proRok,
                                        int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {

        // proMesic is the 1-based month of this run; on the percentage path it is shifted by the
        // asset's age.
        int proMesic = indexOdpisu + 1;
        if (isPrvniOdpisovaSkupina) {
            if (dosloKCastecVyr || dosloKZmeneDobyOdpisu) {
                // Partial removal or a changed period spreads what is left evenly; for example,
                // 900 left over 9 months gives 100. Zero months left returns 0 instead of
                // dividing.
                return zbyvaMesicu == 0D ? 0D : round(zbyvaOdepsat / zbyvaMesicu, datumOdpisu);
            } else if (dosloKUzivZmene) {
                // After a user change, every month repeats the amount taken from the last existing
                // depreciation.
                return vynucenaCastkaOdpisu;
            } else {
                return pocetMesicu == 0D ? 0D : round(
                        zustProOdepisovani / pocetMesicu, datumOdpisu);
            }

        } else {
            Sazba sazba = (Sazba) szb;

            // Age shifts the month into the asset's lifetime; for example, age 10 and index 3 give
            // month 14, which falls in the second-year band.
            proMesic += majetek.getStariPor();
            if (mimCena == null) {
                mimCena = getMimCena(sazba);
            }

            if (proMesic <= 12) { // mesicni podil rocni procentni sazby
                // Dividing by 1200 turns an annual percentage into a monthly fraction; for
                // example, mimCena 2000 at 20 percent gives 2000*20/1200 = 33.33 before rounding.
                return round(mimCena * sazba.getPrcRoOdp1() / 1200, datumOdpisu);
            } else if (proMesic <= 24) {
                return round(mimCena * sazba.getPrcRoOdpDalsi() / 1200, datumOdpisu);
            } else {
                // Past month 24, the whole remaining amount is returned in one period.
                return zbyvaOdepsat;
            }
        }
    }

    @Override
    public int getOdepsanoRokuVMinulemSystemu() {
        return 0;
    }
}
