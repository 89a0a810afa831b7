/*
 * Specialises DanOdpisyGenRocni for Majetek that can only be fully removed:
 * generujCastecneVyrazeni, generujTechnickeZhodnoceni, generujOpetovneZahajeni and
 * generujPreruseni all throw IllegalStateException naming the event type. smazOdpisy moves the
 * deletion date before handing it to the parent. The first Odpis date comes from a 12-month period
 * helper. The class is abstract; the three subclasses shown supply generujZarazeni and
 * getOdepsatVAktPeriode, and two of them also replace generujUplneVyrazeni.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.util.Calendar;
import java.util.Set;

public abstract class DanOdpisGenDrobny extends DanOdpisyGenRocni {

    public DanOdpisGenDrobny(OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    protected void smazOdpisy(Set<Odpis> danoveOdpisy, Calendar calendar, boolean smazPredchozi, boolean smazUzZmenu) {
        // The date is cloned so the caller's Calendar is not moved. It passes through
        // zvysDatumNaKonecObdobi and then zvysDatumOdpisuOObdobi with -1 before the parent
        // deletes.
        Calendar cal = (Calendar) calendar.clone();
        zvysDatumNaKonecObdobi(cal);
        zvysDatumOdpisuOObdobi(cal, -1);
        super.smazOdpisy(danoveOdpisy, cal, smazPredchozi, smazUzZmenu);
    }

    protected void generujUplneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoException {
        // These inherited fields are assigned before generuj so that call sees them, and they keep
        // these values after this method returns. Subclasses that override this method leave them
        // unchanged.
        vynucenyPocetGenOdpisu = 1;
        koefCastkyOdpisu = 1D;
        generuj(danoveOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
        udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        // The flag tells resetSumDph whether the current adapter is a DanOdpisyAdapter. The akt
        // set is reset separately on the next line.
        udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    }

    protected Calendar getDatumPrvnihoOdpisu(Calendar datum) {
        // The fixed arguments 12 and 1 are passed to WSGenOdpisyUtil.getLastPeriodDate.
        // DanOdpisyGenDrobnySto replaces this with the Majetek's getDatZacOdpisu date.
        return WSGenOdpisyUtil.getLastPeriodDate(datum, 12, 1);
    }

    protected void generujCastecneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) {
        // Any of these four handlers fails at once with the event type in the message and
        // generates nothing.
        throw new IllegalStateException("Drobny majetek nemuze mit tuto udalost: " + udalost.getTypUdalostiK());
    }

    protected void generujTechnickeZhodnoceni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) {
        throw new IllegalStateException("Drobny majetek nemuze mit tuto udalost: " + udalost.getTypUdalostiK());
    }

    protected void generujOpetovneZahajeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) {
        throw new IllegalStateException("Drobny majetek nemuze mit tuto udalost: " + udalost.getTypUdalostiK());
    }

    protected void generujPreruseni(Set<Odpis> danoveOdpisy, Majetek majetek, Udalost udalost, Calendar datum) {
        throw new IllegalStateException("Drobny majetek nemuze mit tuto udalost: " + udalost.getTypUdalostiK());
    }

    protected double getZustProOdepisovani() {
        return majetek.getZustDan();
    }
}
