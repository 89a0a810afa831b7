/*
 * Monthly generator for accounting depreciation. It takes the period length from the asset's
 * prescribed accounting months, the balance from getZustUcet and the start date from
 * getDatZacUcet, and it skips tax-only event types. Each event handler adjusts the price or
 * balance for its event and recomputes zbyvaOdepsat and zbyvaMesicu. Most handlers then set their
 * change flag and call generuj to rebuild the following write-offs.
 */
package cz.talretro.service.maj.impl.ucetOdpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.maj.impl.danOdpisy.DanOdpisyAdapter;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.maj.impl.odpisy.OdpisyGenMesicniHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class UcetOdpisyGenMesicni extends OdpisyGenMesicniHelper {

    public UcetOdpisyGenMesicni(Majetek majetek, OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(majetek, adapter, ucetniObdobiBLImpl);
        // A fractional month count is truncated toward zero, so 36.9 becomes 36.
        pocetMesicu = new Double(majetek.getPredpisUcetOdp()).intValue();
    }

    @Override
    protected void nastavHodnotyPredTechZhod(Set<Odpis> ucetniOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu) {
        zbyvaOdepsat = zustPoOdp;
        // Only prepares the remaining value and months. It generates no write-offs.
        zbyvaMesicu = getZbyvaMesicu(ucetniOdpisy, majetek, udalost, datumOdpisu);
    }

    @Override
    protected void generujTechnickeZhodnoceni(Set<Odpis> ucetniOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoLocalizedException {
        // vychozi hodnoty
        setVychoziHodnoty();
        // udaj hodnoty
        dosloKTechZhod = true;
        // A technical improvement raises both the price and the balance before the remaining value
        // is taken. With 8000 left, a 4000 improvement and 20 remaining months, each month gets
        // 600.
        cena += udalost.getSumZkl();
        zustPoOdp += udalost.getSumZkl();
        // vygeneruj navrhovane velikosti odpisu
        zbyvaOdepsat = zustPoOdp;
        zbyvaMesicu = getZbyvaMesicu(ucetniOdpisy, majetek, udalost, datumOdpisu);
        generuj(ucetniOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
    }

    @Override
    protected void generujZmenaDoby(Set<Odpis> ucetniOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoLocalizedException {
        // udaj hodnoty
        dosloKZmeneDobyOdpisu = true;
        // vygeneruj navrhovane velikosti odpisu
        zbyvaOdepsat = zustPoOdp;
        // A negative count means the changed duration is already used up, and it is rejected with
        // an exception.
        zbyvaMesicu = getZbyvaMesicu(ucetniOdpisy, majetek, udalost, datumOdpisu);
        if (zbyvaMesicu < 0) {
            throw new RuntimeException("Zadané podmínky by vygenerovali nekonečný počet účetních odpisů." + zbyvaMesicu + getDebugInfo(majetek));
        }
        // zbývá počet měsíců dopočítat
        int pocetMesicu = getPocetOdpisuPredDatem(ucetniOdpisy, datumOdpisu);
        java.util.List<Odpis> odpisyList = new ArrayList<Odpis>(ucetniOdpisy);
        // Because dosloKZmeneDobyOdpisu is set, this amount is zbyvaOdepsat divided by
        // zbyvaMesicu, unless the indexed write-off was a user change.
        double castka = getOdepsatVAktPeriode((Object)null, 0, pocetMesicu, odpisyList, datumOdpisu);
        // The month count is worked out again from the balance and that monthly amount, rounded up
        // through WSMath.roundUp and then cut to an int.
        zbyvaMesicu = new Double(WSMath.roundUp(zustPoOdp / castka)).intValue();
        generuj(ucetniOdpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
    }

    @Override
    protected void generujCastecneVyrazeni(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoException {
        // vychozi hodnoty
        setVychoziHodnoty();
        // udaj hodnoty
        dosloKCastecVyr = true;
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);

        udalostBLImpl.resetSumDph(udalost, odpisy, adapter instanceof DanOdpisyAdapter);
        // The balance is reduced by the event's getSumDph, read after the first resetSumDph call,
        // while the price is reduced by its getSumZkl.
        zustPoOdp -= udalost.getSumDph();
        cena -= udalost.getSumZkl();
        // vygeneruj navrhovane velikosti odpisu
        zbyvaOdepsat = zustPoOdp;
        zbyvaMesicu = getZbyvaMesicu(odpisy, majetek, udalost, datumOdpisu);
        generuj(odpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
        // naposled jeste odecti sumu ktera se odecte pres udalost
        udalostBLImpl.resetSumDph(udalost, odpisy, adapter instanceof DanOdpisyAdapter);
    }

    @Override
    protected void generujOpetovneZahajeni(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoLocalizedException {
        // vychozi hodnoty
        setVychoziHodnoty();
        // vygeneruj navrhovane velikosti odpisu
        zbyvaOdepsat = zustPoOdp;
        // A restart sets no change flag, so the amount follows whatever flags earlier events have
        // left.
        zbyvaMesicu = getZbyvaMesicu(odpisy, majetek, udalost, datumOdpisu);
        generuj(odpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
    }

    @Override
    protected double getZustProOdepisovani() {
        // The accounting balance is the value to depreciate.
        return majetek.getZustUcet();
    }

    @Override
    public Calendar getDatZacOdpisu(Majetek majetek) {
        return majetek.getDatZacUcet();
    }

    @Override
    protected boolean isUdalostAplikovatelna(Udalost udalost) {
        // The four tax-only event types are skipped. Any other type is applied, including a null
        // type, since a string literal's equals returns false for null.
        return (!"typUdal.prerOdpDan".equals(udalost.getTypUdalostiK())
                && !"typUdal.zahOdpDan".equals(udalost.getTypUdalostiK())
                && !"typUdal.zmenHodDan".equals(udalost.getTypUdalostiK())
                && !"typUdal.zmenaVstupniCenyDan".equals(udalost.getTypUdalostiK()));
    }

    @Override
    protected boolean isPrerusenoOdepisovani(Majetek majetek, Calendar datum) {
        return WSGenOdpisyUtil.prerusenoOdepisovaniUcet(majetek, datum);
    }

    @Override
    protected Calendar getDatumSpousteciUdalosti(Majetek majetek, Calendar odData) {
        // Depreciation is taken up again only at events of the accounting restart type.
        return udalostBLImpl.getDatumSpousteciUdalosti(majetek, odData, "typUdal.zahOdpUcet");
    }

    @Override
    protected boolean isDanoveOdpisy() {
        return false;
    }

}
