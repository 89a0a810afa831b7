/*
 * Monthly generator for tax Odpis sets. The constructor fixes pocetMesicu from the Sazba's
 * getDobaOdp minus getStariPor. generujTechnickeZhodnoceni and generujCastecneVyrazeni first
 * compute the current per-period amount and derive the months left from it. They then adjust cena
 * and the remaining values by the event's sums and regenerate through generujDanOdpisyMesicni. For
 * isNehmotny Majetek, techZhod event dates are shifted by one month, and the period before the
 * first accounting period ends at the end of the month before the start date.
 * isUdalostAplikovatelna excludes five event types.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.maj.impl.odpisy.OdpisyGenMesicniHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class DanOdpisyGenMesicni extends OdpisyGenMesicniHelper {

    public DanOdpisyGenMesicni(Majetek majetek, OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(majetek, adapter, ucetniObdobiBLImpl);
        // Clamped at zero. For example, getDobaOdp 60 with getStariPor 24 gives 36, and 60 with 72
        // gives max(-12, 0) = 0.
        this.pocetMesicu = WSMath.max(WSMath.bd(majetek.getSazba().getDobaOdp() - majetek.getStariPor()), BigDecimal.ZERO).intValue();
    }

    protected void generujTechnickeZhodnoceni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoLocalizedException {
    	setVychoziHodnoty();
        int pocMinMes = majetek.getSazba().getMinDobaOdp();
        int proMesic = getPocetOdpisuPredDatem(danoveOdpisy, datum);
        List<Odpis> odpisyList = new ArrayList<Odpis>(danoveOdpisy);
        // The amount is computed from the values before the event, so it describes the pace up to
        // now.
        double castka = getOdepsatVAktPeriode(proMesic, odpisyList, true, zbyvaOdepsatAkt, datum);

        dosloKTechZhod = true;

        // Months still needed at that pace, with zero guarded to avoid division by zero. It is
        // computed before getSumZkl is added, so zustPoOdpAkt 10000 and castka 400 give 25.
        double pocZbyvMes = castka == 0D ? 0D : zustPoOdpAkt / castka;
        cena = cena + udalost.getSumZkl();
        zustPoOdp = zustPoOdp + udalost.getSumZkl();
        zustPoOdpAkt = zustPoOdpAkt + udalost.getSumZkl();
        zbyvaOdepsat = zustPoOdp;
        zbyvaOdepsatAkt = zustPoOdpAkt;
        Double pocZbyvMesR = (pocZbyvMes == 0D ? 0D : WSMath.roundUp(pocZbyvMes));
        // The unrounded count is compared with the minimum, while the shortfall uses the rounded
        // value. For example, pocMinMes 12 and pocZbyvMesR 8 give zbyvaMesicu 12 and add 4 to
        // prodlOdpTz.
        if (pocZbyvMes >= pocMinMes) {
            zbyvaMesicu = pocZbyvMesR.intValue();
        } else {
            zbyvaMesicu = majetek.getSazba().getMinDobaOdp();
            prodlOdpTz = (int) (prodlOdpTz + (pocMinMes - pocZbyvMesR));
        }

        generujDanOdpisyMesicni(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
    }

    protected void generujCastecneVyrazeni(Set<Odpis> odpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datumOdpisu, boolean generovatOdpisy) throws WSDaoException {
    	// The event's sums are reset before setVychoziHodnoty and before getSumDphDanove is read
    	// below. resetSumDph runs once more after generation.
    	resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    	udalostBLImpl.resetSumDph(udalost, odpisy, adapter instanceof DanOdpisyAdapter);
    	setVychoziHodnoty();
        int proMesic = getPocetOdpisuPredDatem(odpisy, datumOdpisu);
        List<Odpis> odpisyList = new ArrayList<Odpis>(odpisy);
        double castka = getOdepsatVAktPeriode(proMesic, odpisyList, true, zbyvaOdepsatAkt, datumOdpisu);

        dosloKCastecVyr = true;

        // A zero amount sets zbyvaMesicu to 0. Otherwise zustPoOdpAkt 9000 and castka 400 give
        // 22.5, which is passed to WSMath.roundUp.
        if (castka != 0D) {
            final double pocZbyvMes = zustPoOdpAkt / castka;
            zbyvaMesicu = new Double(WSMath.roundUp(pocZbyvMes)).intValue();
        } else {
            zbyvaMesicu = 0;
        }

        // zustPoOdp is reduced by the event's own getSumDphDanove, while zustPoOdpAkt uses the
        // udalostiVyrazeni entry looked up by the event id.
        zustPoOdp = zustPoOdp - udalost.getSumDphDanove();
        zustPoOdpAkt = zustPoOdpAkt - udalostiVyrazeni.get(udalost.getId()).getSumDphDanove();

        // The remaining values are reduced before they are copied into zbyvaOdepsat and
        // zbyvaOdepsatAkt, so generation starts from the reduced amounts.
        cena = cena - udalost.getSumZkl();
        zbyvaOdepsat = zustPoOdp;
        zbyvaOdepsatAkt = zustPoOdpAkt;
        generujDanOdpisyMesicni(odpisy, aktOdpisy, majetek, datumOdpisu, generovatOdpisy);
        udalostBLImpl.resetSumDph(udalost, odpisy, adapter instanceof DanOdpisyAdapter);
    }

    // generuje danove odpisy mesicni
    private void generujDanOdpisyMesicni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Calendar datum, boolean generovatOdpisy) throws WSDaoLocalizedException {
		// When not generating, zbyvaOdepsat temporarily takes the value of zbyvaOdepsatAkt for the
		// generuj call. It is then restored, so the caller still sees its own value.
		if (generovatOdpisy) {
			generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
		} else {
			double oldZbyvaOdepsat = zbyvaOdepsat;
			zbyvaOdepsat = zbyvaOdepsatAkt;
			generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
			zbyvaOdepsat = oldZbyvaOdepsat;
		}
    }

    protected double getZustProOdepisovani() {
        return majetek.getZustDan();
    }

    protected boolean isDanoveOdpisy() {
        return true;
    }

    /**
     * Public, and also used by getDoPrvnihoUcObd; the start date is the Majetek's getDatZacDan.
     */
    public Calendar getDatZacOdpisu(Majetek majetek) {
        return majetek.getDatZacDan();
    }

    protected Calendar getDoPrvnihoUcObd() throws WSDaoException {
        // For isNehmotny druh the result is the end of the month before getDatZacOdpisu; every
        // other druh uses the parent's result.
        if (MajetekBLImpl.isNehmotny(majetek.getDruhK())) {
            Calendar zacOdpisu = getDatZacOdpisu(majetek);
            return WSCalendarUtil.getEndOfPreviousMonth(zacOdpisu);
        }
        return super.getDoPrvnihoUcObd();
    }

    protected boolean isGenerovatOdpisyProUdalost(Udalost iUdalost, Calendar datumOdpisu, boolean editaceOdpisu) {
        if (MajetekBLImpl.isNehmotny(majetek.getDruhK())) {
            // The clone keeps the caller's date intact. For techZhod events the compared date
            // moves back one month. Later events qualify, events on the same day qualify only when
            // not editing, and earlier events do not qualify.
            Calendar cal = (Calendar) datumOdpisu.clone();
            if ("typUdal.techZhod".equals(iUdalost.getTypUdalostiK())) {
                cal.add(Calendar.MONTH, -1);
            }
            if (iUdalost.getDatVyst().after(cal)) {
                return true;
            }
            if (WSCalendarUtil.isSameDay(cal, iUdalost.getDatVyst())) {
                return !editaceOdpisu;
            } else {
                return false;
            }
        } else {
            return super.isGenerovatOdpisyProUdalost(iUdalost, datumOdpisu, editaceOdpisu);
        }
    }

    protected void aplikujUdalost(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy, boolean smazUzZmenu) throws WSDaoException {
        Calendar cal = (Calendar) datum.clone();
        // A techZhod event on isNehmotny Majetek is applied one month later, the opposite shift to
        // the one in isGenerovatOdpisyProUdalost. A null udalost goes straight to the parent with
        // the date unchanged.
        if ((udalost != null) && MajetekBLImpl.isNehmotny(majetek.getDruhK())) {
            if ("typUdal.techZhod".equals(udalost.getTypUdalostiK())) {
                cal.add(Calendar.MONTH, +1);
            }
        }
        super.aplikujUdalost(danoveOdpisy, aktOdpisy, majetek, udalost, cal, generovatOdpisy, smazUzZmenu);
    }

    protected boolean isUdalostAplikovatelna(Udalost udalost) {
        // Five event types return false. Any other type, including a null type, returns true,
        // because equals is called on the constant strings.
        if ("typUdal.prerOdpUcet".equals(udalost.getTypUdalostiK())) {
            return false;
        } else if ("typUdal.zahOdpUcet".equals(udalost.getTypUdalostiK())) {
            return false;
        } else if ("typUdal.zmenDob".equals(udalost.getTypUdalostiK())) {
            return false;
        } else if ("typUdal.zmenHodUcet".equals(udalost.getTypUdalostiK())) {
            return false;
        } else if ("typUdal.zmenaVstupniCenyUcet".equals(udalost.getTypUdalostiK())) {
            return false;
        } else {
            return true;
        }
    }

    protected boolean isPrerusenoOdepisovani(Majetek majetek, Calendar datum) {
        return WSGenOdpisyUtil.prerusenoOdepisovaniDan(majetek, datum);
    }

    protected Calendar getDatumSpousteciUdalosti(Majetek majetek, Calendar odData) {
        // The date is looked up with the fixed event type typUdal.zahOdpDan.
        return udalostBLImpl.getDatumSpousteciUdalosti(majetek, odData, "typUdal.zahOdpDan");
    }

}
