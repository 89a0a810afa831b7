/*
 * Works out selling and purchase prices for a price-list item. getCena tries, in order, a
 * customer-specific record (by company, then by the company's price group), a price-level rule
 * applied to the base price, and finally the price list's own quantity tiers. getNakupCena chains
 * fallbacks while the price stays 0.0: a credit-note stock lookup, then the supplier, the storage
 * card and the price list. Quantity tiers are picked the same way everywhere: limits are tested
 * from tier 5 down, and the first nonzero limit the quantity reaches wins. Lookups that find a
 * record overwrite the shared cenaVMene flag, so isCenaVMene describes only the most recent such
 * lookup.
 */
package cz.talretro.service.cen;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import java.util.Calendar;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenaCalculatorUtil {

    private static final Logger LOG = LoggerFactory.getLogger(CenaCalculatorUtil.class);

    private UctoProject project;
    private CenotvorbaUtil cenotvorbaUtil;
    /**
     * Overwritten by getCenaForOdberatel, getCenaZakl and the supplier step of getNakupCena when
     * they find a record; never reset to false, so it reflects the last lookup that found one.
     */
    private boolean cenaVMene = false;

    /**
     * datDph goes only to the CenotvorbaUtil used by getCena0; project is passed to every
     * business-logic object this class creates.
     */
    public CenaCalculatorUtil(UctoProject project, Calendar datDph) {
        this.project = project;
        cenotvorbaUtil = new CenotvorbaUtil(project, datDph);
    }

    /**
     * Returns 0.0 when cenik is null. A customer price wins if one is found. Otherwise
     * getCenaForCenHlad returns non-null whenever cenovaHladina is set, so the price-list tiers
     * are reached only without a price level.
     */
    public double getCena(Cenik cenik, Adresar firma, CenHlad cenovaHladina,
                            double mnozMj, final Mena mena, Stredisko stredisko, Calendar datum)
    {
        double result = 0.0d;

        if (cenik != null) {
            Double cenaObj = getCenaForOdberatel(cenik, firma, stredisko, datum, mena, mnozMj);

            if (cenaObj != null) {
                return cenaObj;
            }

            //Cenovka z cenové hladiny
            cenaObj = getCenaForCenHlad(cenovaHladina, cenik, mnozMj, stredisko, datum, mena);
            if (cenaObj != null) {
                return cenaObj;
            }

            if (result == 0.0d) {
                result = getCenaForCenik(cenik, mnozMj, stredisko, datum, mena);
            }
        }

        return result;
    }

	/**
	 * Looks up the record for the company first and, if none, for the company's price group.
	 * Returns null when neither exists or the lookup throws. A found record sets cenaVMene from
	 * whether its currency is foreign to the project, and its quantity tier gives the price; the
	 * business-logic object is closed in finally on every path.
	 */
	public Double getCenaForOdberatel(Cenik cenik, Adresar firma, Stredisko stredisko, Calendar datum,
			Mena mena, double mnozMj) {
		//cenik oberatel
		OdberatelBLImpl odbBL = (OdberatelBLImpl)WSBLFactory.createBL(UctoFormConstants.CEN_ODBERATELE_ID, project);
		try {
		    Odberatel odb = odbBL.find(cenik, firma, null, stredisko, datum, mena, false);
		    if (odb == null && firma != null && firma.getSkupCen() != null) {
		        odb = odbBL.find(cenik, null, firma.getSkupCen(), stredisko, datum, mena, false);
		    }

		    if (odb == null) {return null;}

		    cenaVMene = project.isCiziMena(odb.getMena());
		    return getCenaMnozstvi(odb, mnozMj);

		} catch (WSDaoException ex) {
		    LOG.error("Could not get price, returning null.", ex);
		} finally {
		    odbBL.close();
		}

		return null;
	}
	
	/**
	 * Returns null unless both arguments are set. Unlike getCenaForCenHlad, the base price is
	 * taken at the requested quantity, so a tiered customer-wide price can feed the group's
	 * calculation; the result is rounded with the group's rounding settings.
	 */
	public Double getCenaForSkupZboz(SkupZboz skupinaZbozi, Cenik cenik, double mnozMj, Stredisko stredisko, Calendar datum, Mena mena) {
		//cenik z skupiny zbozi
        if (cenik != null && skupinaZbozi != null) {
            double cenaZakl = getCenaZakl(cenik, stredisko, datum, mena, mnozMj);

            double result = getCena0(cenaZakl,
                                     cenik.getNakupCena(), mnozMj,
                                     skupinaZbozi.getTypCenyVychoziK(), skupinaZbozi.getTypCenyVychozi25K(),
                                     skupinaZbozi.getTypVypCenyK(), skupinaZbozi.getTypVypCeny25K(),
                                     skupinaZbozi.getLimMnoz2(), skupinaZbozi.getLimMnoz3(),
                                     skupinaZbozi.getLimMnoz4(), skupinaZbozi.getLimMnoz5(),
                                     skupinaZbozi.getProcZakl(),
                                     skupinaZbozi.getProcento2(), skupinaZbozi.getProcento3(),
                                     skupinaZbozi.getProcento4(), skupinaZbozi.getProcento5());

            result = MathBL.round(result, skupinaZbozi.getZaokrJakK(), skupinaZbozi.getZaokrNaK());
            return result;

        }
        return null;
    }
	
	public Double getCenaForCenHlad(CenHlad cenovaHladina, Cenik cenik, double mnozMj, Stredisko stredisko, Calendar datum, Mena mena) {		
		if (cenovaHladina != null && cenik != null) {
		    // The base price is fetched for quantity 1.0, so any tier whose limit is above 1 is
		    // skipped; the real quantity only chooses the level's tier inside getCena0.
		    double cenaZakl = getCenaZakl(cenik, stredisko, datum, mena, 1.0d);

		    double result = getCena0(cenaZakl,
		                             cenik.getNakupCena(), mnozMj,
		                             cenovaHladina.getTypCenyVychoziK(), cenovaHladina.getTypCenyVychozi25K(),
		                             cenovaHladina.getTypVypCenyK(), cenovaHladina.getTypVypCeny25K(),
		                             cenovaHladina.getLimMnoz2(), cenovaHladina.getLimMnoz3(),
		                             cenovaHladina.getLimMnoz4(), cenovaHladina.getLimMnoz5(),
		                             cenovaHladina.getProcZakl(),
		                             cenovaHladina.getProcento2(), cenovaHladina.getProcento3(),
		                             cenovaHladina.getProcento4(), cenovaHladina.getProcento5());

		    result = MathBL.round(result, cenovaHladina.getZaokrJakK(), cenovaHladina.getZaokrNaK());
		    return result;
		}
		return null;

	}
	
	/**
	 * cenik must be non-null, and a zero limit switches its tier off. Example: limMnoz2 10,
	 * limMnoz3 50, limMnoz4 and limMnoz5 0; quantity 20 gives getCena2, while quantity 5 falls
	 * through to getCenaZakl.
	 */
	public double getCenaForCenik(Cenik cenik, double mnozMj, Stredisko stredisko, Calendar datum, Mena mena) {
		double result = 0.0d;
        if (cenik.getLimMnoz5() != 0 &&  mnozMj >= cenik.getLimMnoz5()) {
            result = cenik.getCena5();
        } else if (cenik.getLimMnoz4() != 0 && mnozMj >= cenik.getLimMnoz4()) {
            result = cenik.getCena4();
        } else if (cenik.getLimMnoz3() != 0 && mnozMj >= cenik.getLimMnoz3()) {
            result = cenik.getCena3();
        } else if (cenik.getLimMnoz2() != 0 && mnozMj >= cenik.getLimMnoz2()) {
            result = cenik.getCena2();
        } else {
        	result = getCenaZakl(cenik, stredisko, datum, mena, mnozMj);
        }
        
        return result;
	}
    
    /**
     * Tiers 2 to 5 share one start price and calculation type (the 25K parameters), each with its
     * own percentage. The base tier uses its own start price, type and procZakl. Unknown or
     * "zadna" start types leave the start price at 0.0.
     */
    private double getCena0(double zaklCena, double nakupniCena, double mnozMj,
                            String typCenyVychoziK, String typCenyVychozi25K, String typVypCenyK, String typVypCeny25K,
                            double limMnoz2, double limMnoz3, double limMnoz4, double limMnoz5, double procZakl, double proc2,
                            double proc3, double proc4, double proc5) {

        //výchozí cena 2,5
        double result = 0.0d;

        double vychoziCena25 = 0.0d;
        if ("typCenyVychozi.nakCena".equals(typCenyVychozi25K)) {
            vychoziCena25 = nakupniCena;
        } else if ("typCenyVychozi.zaklCena".equals(typCenyVychozi25K)) {
            // Recursion with quantity 0.0 and no 25K type: no positive limit is reached, so it
            // returns the base-tier price built from typCenyVychoziK. The nested call cannot
            // recurse again because its 25K start type is null.
            vychoziCena25 = getCena0(zaklCena, nakupniCena, 0.0d, typCenyVychoziK, null, typVypCenyK, typVypCeny25K, limMnoz2, limMnoz3, limMnoz4, limMnoz5, procZakl, proc2, proc3, proc4, proc5);
        } else if ("typCenyVychozi.zadna".equals(typCenyVychozi25K)) {
        }

        double vychoziCena = 0.0d;

        if ("typCenyVychozi.nakCena".equals(typCenyVychoziK)) {
            vychoziCena = nakupniCena;
        } else if ("typCenyVychozi.zaklCena".equals(typCenyVychoziK)) {
            vychoziCena = zaklCena;
        } else if ("typCenyVychozi.zadna".equals(typCenyVychoziK)) {
        }

        // Because tiers are tested from 5 down, the first reached limit wins even if the limits
        // are not ascending.
        if (limMnoz5 != 0 && mnozMj >= limMnoz5) { //Mnozstvi
            result = cenotvorbaUtil.calcCena(vychoziCena25, typVypCeny25K, proc5);
        } else if (limMnoz4 != 0 && mnozMj >= limMnoz4) { //Mnozstvi
            result = cenotvorbaUtil.calcCena(vychoziCena25, typVypCeny25K, proc4);
        } else if (limMnoz3 != 0 && mnozMj >= limMnoz3) { //Mnozstvi
            result = cenotvorbaUtil.calcCena(vychoziCena25, typVypCeny25K, proc3);
        } else if (limMnoz2 != 0 && mnozMj >= limMnoz2) { //Mnozstvi
            result = cenotvorbaUtil.calcCena(vychoziCena25, typVypCeny25K, proc2);
        } else { //Zakladni vetev -> 1
            result = cenotvorbaUtil.calcCena(vychoziCena, typVypCenyK, procZakl);
        }

        return result;
    }


    public boolean isCenaVMene() {
        return cenaVMene;
    }

    /**
     * Same tier selection as getCenaForCenik, but on the customer record's selling prices; with
     * every limit 0 it returns getProdejCena.
     */
    private double getCenaMnozstvi(Odberatel odb, double mnozMj) {
        double result;
        if (odb.getLimMnoz5() != 0 &&  mnozMj >= odb.getLimMnoz5()) {
            result = odb.getProdejCena5();
        } else if (odb.getLimMnoz4() != 0 && mnozMj >= odb.getLimMnoz4()) {
            result = odb.getProdejCena4();
        } else if (odb.getLimMnoz3() != 0 && mnozMj >= odb.getLimMnoz3()) {
            result = odb.getProdejCena3();
        } else if (odb.getLimMnoz2() != 0 && mnozMj >= odb.getLimMnoz2()) {
            result = odb.getProdejCena2();
        } else {
            result = odb.getProdejCena();
        }

        return result;
    }
    
    /**
     * Searches for a record with neither company nor price group (last flag true) and takes its
     * tier for mnozMj; here cenaVMene means the record's currency equals the requested one. If
     * nothing is found or the lookup throws, the price list's own base price is used.
     */
    private double getCenaZakl(Cenik cenik, Stredisko stredisko, Calendar datum, Mena mena, double mnozMj) {
    	Double result = null;
    	OdberatelBLImpl odberatelBL = (OdberatelBLImpl)WSBLFactory.createBL(UctoFormConstants.CEN_ODBERATELE_ID, project);
        try {
            Odberatel odb = odberatelBL.find(cenik, null, null, stredisko, datum, mena, true);

            if (odb != null) {
                result = getCenaMnozstvi(odb, mnozMj);
                cenaVMene = odb.getMena() != null && Mena.equalsIgnoreVersion(odb.getMena(), mena);
            }
        } catch (WSDaoException ex) {
            LOG.error("Could not get price, returning default from price list.", ex);
        } finally {
            odberatelBL.close();
        }

        if (result == null) {
            //poslední – základní cena
        	result = cenik.getCenaZakl();
        }
        
        return result;
    }
    
    /**
     * Each step runs only while the price is still 0.0, so a genuine zero price also falls through
     * to the later steps. polDokl is dereferenced whenever the first step leaves 0.0, and cenik
     * whenever the last step is reached.
     */
    public double getNakupCena(PolDoklBLImpl polDoklBL, PolDokl polDokl, double mnozMj, Cenik cenik,
            Adresar firma, Bsp sklad, Calendar datum, String typPohybuK, String typDoklK,
            String sarze, Calendar expirace, Calendar datTrvan, Stredisko stredisko) {
		double nakupCena = 0.0d;
		
		// Only credit notes try the price from stock: stock items need a warehouse and read it
		// through a separate session, other items take the price list's per-unit purchase price.
		if ("typDokladu.dobropis".equals(typDoklK) && cenik != null) {
		    if (CenikBLImpl.isSkladove(cenik)) {
		        if (sklad != null) {
		            // A fresh service for the same form gives a separate business-logic session.
		            // Both are closed in finally, and a failed lookup leaves the price at 0.0.
		            WSBaseService baseService = new WSBaseService(polDoklBL.getFormInfo().getId(), null, project);
		            PolDoklBLImpl polDoklBLNewSession = null;
		            try {
		                polDoklBLNewSession = (PolDoklBLImpl) baseService.getMasterVoBL();

		                Set<VyrobniCislo> vyrobniCisla =
		                        polDoklBLNewSession.getVyrobniCislaHelper().getVyrobniCislaForKalkulaciCenyMjNakup(polDokl);

		                nakupCena = polDoklBLNewSession.readCenaMjNakup(polDokl,
		                        mnozMj, cenik, sklad, datum, sarze, expirace, datTrvan, vyrobniCisla, stredisko);

		            } catch (WSDaoException ex) {
		                LOG.error("Could not load serial numbers or purchase price; exception ignored, price is 0.0", ex);
		            } finally {
		                if (polDoklBLNewSession != null) {
		                    polDoklBLNewSession.close();
		                }
		                if (baseService != null) {
		                    baseService.close();
		                }
		            }
		        }
		    } else {
		        nakupCena = cenik.getNakupCenaZaMj();
		    }
		}
		
		if (nakupCena == 0.0d) {
		    //cena při příjmu - dle dodavatele
		    DodavatelBLImpl dodBL = (DodavatelBLImpl)WSBLFactory.createBL(UctoFormConstants.CEN_DODAVATELE_ID, project);
		    try {
		        // The supplier is matched on the item, the company and the document line's
		        // currency; a supplier that is found also updates cenaVMene.
		        Dodavatel dod = dodBL.find(cenik, firma, polDokl.getMena());
		        if (dod != null) {
		            nakupCena = dodBL.getNakupniCenaForMj(dod, mnozMj);
		            cenaVMene = project.isCiziMena(dod.getMena());
		        }
		    } catch (WSDaoException ex) {
		        LOG.error("Could not find supplier, but ignoring exception.", ex);
		    } finally {
		        dodBL.close();
		    }
		}
		
		// The storage card is tried only with a warehouse, and only in the FAP module or for POK
		// issues.
		if (nakupCena == 0.0d && sklad != null
		    && (polDoklBL.getModul().isFap()
		    || (polDoklBL.getModul().isPok()
		    && "typPohybu.vydej".equals(typPohybuK))) ) {

		    //další pokus - ze skladové karty
		    SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)WSBLFactory.createBL(UctoFormConstants.SKL_KAR_ID, project);
		    UcetniObdobiBLImpl ucetObdBL = (UcetniObdobiBLImpl)WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, project);

		    try {
		        UcetniObdobi ucetObd = ucetObdBL.findUcetniObdobiKDatu(datum);
		        SkladKarta skladKarta = skladKartaBL.findSkladKartu(sklad, cenik, ucetObd);
		        if (skladKarta != null) {
		            // The card's last domestic price is scaled by the item's price unit, e.g. 12.5
		            // times a price unit of 10 gives 125.0.
		            nakupCena =  skladKarta.getPoslCenaTuz() * cenik.getCenJednotka();
		        }
		    } catch (WSDaoException ex) {
		        LOG.error("Could not compute purchase price from a storage card. Exception ignored, price is 0.0.", ex);
		    } finally {
		        skladKartaBL.close();
		        ucetObdBL.close();
		    }
		}

		if (nakupCena == 0.0d) {
		    //vzít z ceníku, pokud je cena stále nulová
		    nakupCena = cenik.getNakupCena();
		
		    if ("typPohybu.prijem".equals(typPohybuK)) {
		        //cena se v PRIJMU předává v měrné jednotce
		        nakupCena = polDoklBL.calcCenaZaMj(cenik, nakupCena);
		    }
		}

		return nakupCena;

	}

}
