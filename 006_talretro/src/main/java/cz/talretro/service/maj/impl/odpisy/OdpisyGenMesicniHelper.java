/*
 * Generates write-offs in monthly steps, each ending on the last day of a calendar month. The
 * event handlers first set the remaining value (zbyvaOdepsat, zbyvaOdepsatAkt) and the remaining
 * months (zbyvaMesicu), and only then call generuj. getOdepsatVAktPeriode later reads these
 * fields, together with the change flags, to choose the amount for each write-off. resetGlobVars
 * clears prodlOdpTz and zbyvaMesicu, so values from an earlier run do not carry over.
 */
package cz.talretro.service.maj.impl.odpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public abstract class OdpisyGenMesicniHelper extends OdpisyGenHelper {

    /**
     * The full depreciation period in months. Subclass constructors set it, for example from the
     * asset's predpisUcetOdp in UcetOdpisyGenMesicni.
     */
    protected int pocetMesicu;
    /**
     * Months still left after the latest event. When it is 0, getOdepsatVAktPeriode falls back to
     * splitting the value over the full period.
     */
    protected int zbyvaMesicu;
    /**
     * Extra months added to every getZbyvaMesicu result. The constructor and resetGlobVars set it
     * to 0.
     */
    protected int prodlOdpTz;

    /**
     * The value still to write off, used as the numerator of the monthly amount once an event has
     * occurred.
     */
    protected double zbyvaOdepsat;
    protected double zbyvaOdepsatAkt;

    //set to true once an event changed the input price
    protected boolean dosloKeZmeneVstupniCeny = false;

    public OdpisyGenMesicniHelper(Majetek majetek, OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
        prodlOdpTz = 0;
        zbyvaMesicu = 0;
    }

    @Override
    public void resetGlobVars() {
        super.resetGlobVars();
        prodlOdpTz = 0;
        zbyvaMesicu = 0;
    }

    /**
     * A full disposal generates no further write-offs. It only records the disposal event and
     * calls resetSumDph on the stored write-offs and on the current ones.
     */
    @Override
    protected void generujUplneVyrazeni(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoException {
        udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        udalostBLImpl.resetSumDph(udalost, odpisy, adapter instanceof DanOdpisyAdapter);
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    }

    @Override
    protected void generujUzivatelskaZmena(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoLocalizedException {
        setVychoziHodnoty();
        zbyvaOdepsat = zustPoOdp;
        zbyvaOdepsatAkt = zustPoOdpAkt;
        zbyvaMesicu = getZbyvaMesicu(aktOdpisy, majetek, datumOdpisu, datumOdpisu);
        generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
    }

    @Override
    protected void setVychoziHodnotyUdalost(Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu) {
        dosloKeZmeneVstupniCeny = true;
        // The current balance grows by the event's base sum but is clamped at zero. A balance of
        // 1000 with an event sum of -1500 gives 0, not -500.
        zustPoOdpAkt = WSMath.max(WSMath.bd(zustPoOdpAkt + udalost.getSumZkl()), BigDecimal.ZERO).doubleValue();
        zbyvaOdepsat = zustPoOdp;
        zbyvaOdepsatAkt = zustPoOdpAkt;
        zbyvaMesicu = getZbyvaMesicu(aktOdpisy, majetek, datumOdpisu, datumOdpisu);
    }

    @Override
    protected Calendar getDatumPrvnihoOdpisu(Calendar datum) {
        // Moves the calendar it is given to the last day of that month and returns the same
        // object. Day 10 of a 30-day month becomes day 30.
        int day = datum.getActualMaximum(Calendar.DAY_OF_MONTH);
        datum.set(Calendar.DAY_OF_MONTH, day);
        return datum;
    }

    public int getZbyvaMesicu(Set<Odpis> ucetniOdpisy, Majetek majetek, Udalost doUdalosti, Calendar datumOdpisu) {
        // A null event passes no upper date to the sum of duration changes.
        Calendar doDatVyst = doUdalosti == null ? null : doUdalosti.getDatVyst();
        return getZbyvaMesicu(ucetniOdpisy, majetek, doDatVyst, datumOdpisu);
    }

    public int getZbyvaMesicu(Set<Odpis> ucetniOdpisy, Majetek majetek, Calendar doDatVyst, Calendar datumOdpisu) {
        // The result is the total months, minus the write-offs counted by getPocetOdpisuPredDatem,
        // plus the duration changes up to doDatVyst, plus prodlOdpTz. For example, 60 months with
        // 24 earlier write-offs and a +12 change gives 48. The result can be negative.
        return pocetMesicu
                - getPocetOdpisuPredDatem(ucetniOdpisy, datumOdpisu)
                + getSoucetZmenDobyOdpisovani(majetek.getUdalosti(), doDatVyst, true) + prodlOdpTz;
    }

    @Override
    public double getOdepsatVAktPeriode(Object sazba, int proMesic, int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {
        // sazba and proMesic are ignored. The amount comes from the zbyvaOdepsat field, and user
        // changes are honoured.
        return getOdepsatVAktPeriode(indexOdpisu, odpisy, false, zbyvaOdepsat, datumOdpisu);
    }

    public double getOdepsatVAktPeriode(final int indexOdpisu,
                                        final List<Odpis> odpisy,
                                        final boolean bezUz, final double zbyvaOdepsat, Calendar datumOdpisu) {
        Odpis odpis = getOdpis(indexOdpisu, odpisy);
        // When bezUz is true, a user-set amount is ignored and the computed split is used instead.
        boolean isUzivZmena = isDosloKUzivZmene(odpis) && !bezUz;
        // Both flag branches follow the same rule. While months remain, the remaining value is
        // divided by the remaining months, so 12000 over 24 months gives 500 before rounding. A
        // write-off set by the user keeps its own sum. Otherwise zustProOdepisovani is divided by
        // pocetMesicu, and pocetMesicu 0 gives 0 instead of a division by zero.
        if (dosloKTechZhod || dosloKCastecVyr || dosloKZmeneDobyOdpisu) {
            if (zbyvaMesicu > 0 && !isUzivZmena) {
                // pokud potreba dopocitat po tech zhod
                return round(zbyvaOdepsat / zbyvaMesicu, datumOdpisu);
            }
            if (isUzivZmena) {
                // pokud byl behem periody uzivatelem prenastaven majetek a trvame na pouziti nastaveni uzivatele
                return odpis.getSumZkl();
            }
            return pocetMesicu == 0 ? 0 : round(zustProOdepisovani / pocetMesicu, datumOdpisu);
        } else if (dosloKUzivZmene || dosloKeZmeneVstupniCeny) {
            if (zbyvaMesicu > 0 && !isUzivZmena) {
                return round(zbyvaOdepsat / zbyvaMesicu, datumOdpisu);
            }
            if (isUzivZmena) {
                // pokud byl behem periody uzivatelem prenastaven majetek a trvame na pouziti nastaveni uzivatele
                return odpis.getSumZkl();
            }
            return pocetMesicu == 0 ? 0 : round(zustProOdepisovani / pocetMesicu, datumOdpisu);
        } else if (isUzivZmena) {
            return odpis.getSumZkl();
        } else {
            // With no event and no user change, every month gets an equal share of the whole
            // period.
            return pocetMesicu == 0 ? 0 : round(zustProOdepisovani / pocetMesicu, datumOdpisu);
        }
    }

    public boolean isMesicni() {
        return true;
    }

    public void zvysDatumOdpisuOObdobi(Calendar cal, int proRok) {
        // proRok is ignored. The date moves by one month and then to that month's last day, so day
        // 28 of February becomes day 31 of March, not day 28.
        cal.add(Calendar.MONTH, 1);
        int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DATE, day);
    }

    public void zvysDatumNaKonecObdobi(Calendar cal) {
        int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DATE, day);
    }

    public Calendar getDatumKoncePredchozihoObdobi(Calendar cal) {
        return WSCalendarUtil.getEndOfPreviousMonth(cal);
    }

    public int getStariMajetkuVMesicich(Set<Odpis> odpisy, Calendar datumDo) {
        if (odpisy == null) {
            return 0;
        }
        int stari = 0;
        for (Odpis o : odpisy) {
            // Only write-offs strictly before datumDo are counted, so one issued on datumDo itself
            // is not. A null set gives 0.
            if (o.getDatVyst().before(datumDo)) {
                stari++;
            }
        }

        return stari;
    }

    @Override
    public int getPocetMesicuZvyseniDatumuOdpisu() {
        return 1;
    }

}
