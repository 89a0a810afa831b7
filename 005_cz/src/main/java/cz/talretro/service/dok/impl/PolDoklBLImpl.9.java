package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.SkupZbozBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public abstract class PolDoklBLImpl <T extends PolDokl> extends ModulableVoBLImpl <T> implements PolDoklBL <T>,
    WSMassUpdateableBL, BaleniableBL <T>
{
    /**
     * Prvek je nastaven na <code>false</code>, pokud se nema
     * a nesmi nacitat cenaMjNakup
     */
    public boolean bNacitejCenuMjNakup = true;

    /**
     * Set after a currency-conversion notice on cenaMj has been fired, so that postValidateCenaMj
     * does not overwrite that notice with an empty severity-100 result. postValidateCenaMj clears
     * it again.
     */
    private boolean bFiredWarningCenaMjValResult; // zda uz bylo vyhlaseno upozorneni k cenaMj (prepocet kurzem)

    public void refreshCenaMj(final T pol, final Cenik cenik, final CenHlad cenovaHladina, final double mnozMj,
        final Bsp sklad) throws WSDaoException
    {
        Modul modul = getModul();

        // Only these modules recompute the price from the cenik. Skl only recalculates sums from
        // the values already on the item, and any other module throws.
        if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            if (cenik != null) {
                double newCenaMj = calcCenaMj(pol, cenik, cenovaHladina, mnozMj, sklad);

                // naplni polozku podle cenyMj
                fillByCenaMj(pol, newCenaMj);
            } else {
                // Cenik jen nebyl definovan, lze spocitat sumy z
                // jiz definovanych hodnot.
                calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
                        pol.getSlevaPol(), pol.isUplSlevaDokl());
            }
        } else if (modul.isSkl()) {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
                    pol.getSlevaPol(), pol.isUplSlevaDokl());
        } else {
            throw modul.createUnsupportedOperationException();
        }

        // Margins are refreshed last, after the price and sums they depend on.
        refreshCenovyRozdilProps(pol);
    }

    public double calcCenaMj(final T pol, final Cenik cenik, final CenHlad cenovaHladina, double mnozMj,
            final Bsp sklad)
    {
        double newCenaMj;
        Modul modul = getModul();
        
        if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            if (cenik != null) {
                boolean cenaVMene = false;

                Doklad d = pol.getDoklad();

                // zisti adresar z dokladu
                Adresar firma = d.getFirma();

                String typDoklK = null;
                if (pol.getDoklad() != null)
                    if (pol.getDoklad().getTypDokl() != null)
                        typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();

                double cena;
                // For a receipt movement, the price comes from getCena, dated by the accounting
                // date or else the issue date. Otherwise it is a purchase price that depends on
                // warehouse, batch, expiry and shelf-life date.
                if (isTypPohybuPrijem(pol)) {
                    CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
                    cena = calc.getCena(cenik, firma, cenovaHladina, mnozMj, pol.getMena(), pol.getStredisko(),
                            pol.getDatUcto() != null ? pol.getDatUcto() : pol.getDatVyst());
                    cenaVMene = calc.isCenaVMene();
                } else {
                    CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
                    cena = calc.getNakupCena(this, pol, mnozMj, cenik, firma, sklad, pol.getDatVyst(),
                        pol.getDoklad().getTypPohybuK(), typDoklK, pol.getSarze(), pol.getExpirace(),
                        pol.getDatTrvan(), pol.getStredisko());
                    cenaVMene = calc.isCenaVMene();
                }

                newCenaMj = calcCenaZaMj(cenik, cena);

                // Conversion is skipped when the calculator already returned a price in the
                // document currency.
                if (!cenaVMene) {
                    if(getDokladBL().isCiziMena(pol.getDoklad())) {
                        newCenaMj = calcCenuVCiziMene(pol, newCenaMj);
                    }
                }
            } else {
                // nesetovat cenu -> cena zustane taka, jaka byla do teto doby
                newCenaMj = pol.getCenaMj();
            }
        } else if (modul.isSkl()) {
            newCenaMj = pol.getCenaMj();
        } else {
            throw modul.createUnsupportedOperationException();
        }

        return newCenaMj;
    }

    public void refreshCenaMjNakup(T polozka) throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            // With bNacitejCenuMjNakup false, the purchase price is left untouched.
            if (bNacitejCenuMjNakup) {
                Cenik cenik = polozka.getCenik();
                Bsp sklad = polozka.getSklad();
                String sarze;
                Calendar expirace, datTrvan;
                Stredisko stredisko = polozka.getStredisko();

                sarze = polozka.getSarze();
                expirace = polozka.getExpirace();
                datTrvan = polozka.getDatTrvan();

                Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();
                if (cenik != null)
                    if (cenik.isEvidVyrCis())
                        vyrobniCisla = getVyrobniCislaHelper().getVyrobniCislaForKalkulaciCenyMjNakup(polozka);

                // A persisted item first takes the price read from its links. The overload below
                // keeps a nonzero price for stock items, so the linked value wins unless it is 0.
                if (polozka.isPersistent()) {
                    double mjNakup = readCenaMjNakupByVazby(polozka).doubleValue();
                    polozka.setCenaMjNakup(mjNakup);
                }

                refreshCenaMjNakup(polozka, cenik, sklad, polozka.getMnozMj(), polozka.getDatVyst(), sarze, expirace,
                        datTrvan, vyrobniCisla, stredisko);
            }
        }
    }

    public void refreshCenaMjNakup(final T polozka, final Cenik cenik, final Bsp sklad, final double mnozMj,
            final Calendar datum, final String sarze, Calendar expirace, Calendar datTrvan, Stredisko stredisko)
        throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            if (bNacitejCenuMjNakup) {
                Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();
                if (cenik != null)
                    if (cenik.isEvidVyrCis())
                        vyrobniCisla = getVyrobniCislaHelper().getVyrobniCislaForKalkulaciCenyMjNakup(polozka);

                // Mazu cenu pro teto polozku, protoze se ma znovu nacist
                polozka.setCenaMjNakup(0d);

                // The price was just reset to 0, so for a stock cenik with a warehouse it is
                // always read again.
                refreshCenaMjNakup(polozka, cenik, sklad, mnozMj, datum, sarze, expirace, datTrvan, vyrobniCisla,
                        stredisko);
            }
        }
    }

    public void refreshCenaMjNakup(final T polozka, final Cenik cenik, final Bsp sklad, final double mnozMj,
        final Calendar datum, String sarze, Calendar expirace, Calendar datTrvan, final  Set<VyrobniCislo> vyrobniCisla,
        Stredisko stredisko) throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            if (bNacitejCenuMjNakup) {                
                // Stays 0 without a cenik. A non-stock cenik, or a missing warehouse, takes the
                // purchase price from the cenik.
                double cenaMjNakup = 0d; 
                if (cenik != null) {
                    if (CenikBLImpl.isSkladove(cenik) && sklad != null) {
                        // pouzije se jiz nastavena cena, nactena se jen kdyz zadna neni
                        cenaMjNakup = polozka.getCenaMjNakup();
                        
                        // 0 counts as not yet loaded, so a real zero price is re-read on every
                        // call.
                        if (cenaMjNakup == 0.0) {                        
                            // Na zaklade mnozstvi v polozce dokladu a evidovanych cen jednotliveho skladu
                            cenaMjNakup = readCenaMjNakup(polozka, mnozMj, cenik, sklad, datum, sarze, expirace,
                                datTrvan, vyrobniCisla, stredisko);
                        }
                    } else {
                        cenaMjNakup = cenik.getNakupCenaZaMj();
                    }
                }
                polozka.setCenaMjNakup(cenaMjNakup);

                // Margin and markup depend on cenaMjNakup, so they are refreshed after it is set.
                refreshCenovyRozdilProps(polozka);
            }
        }
    }

    public double getCenaMjTuzBezDph(T pol) {
        double cenaMjTuzBezDph = 0d;

        cenaMjTuzBezDph = pol.getSumZkl();
        // With zero quantity the whole sum is returned as the unit price. Otherwise, for example,
        // 300 / 3 gives 100.
        if (pol.getMnozMj() != 0d)
            cenaMjTuzBezDph = pol.getSumZkl() / pol.getMnozMj();

        return cenaMjTuzBezDph;
    }

    public double getCenaMjBezDph(T pol) {
        double cenaMjBezDph = 0d;

        // Foreign-currency documents use the currency sum, so the result is in the document
        // currency.
        if (getDokladBL().isCiziMena(pol.getDoklad())) {
            cenaMjBezDph = pol.getSumZklMen();
            if (pol.getMnozMj() != 0d)
                cenaMjBezDph = pol.getSumZklMen() / pol.getMnozMj();
        } else {
            cenaMjBezDph = pol.getSumZkl();
            if (pol.getMnozMj() != 0d)
                cenaMjBezDph = pol.getSumZkl() / pol.getMnozMj();
        }

        return cenaMjBezDph;
    }

    public void refreshCenovyRozdilProps(final T pol) {
        pol.setMarze(calculateMarze(pol));
        pol.setPrirazka(calculatePrirazka(pol));
    }

    public void refreshMinCenovyRozdilProps(final T pol) {
        refreshTypVypoctuHlidatMin(pol);
        refreshMinMarze(pol);
    }

    public void refreshMinMarze(final T pol) {
        pol.setMinMarze(calculateMinMarze(pol));
    }

    public void refreshTypVypoctuHlidatMin(final T pol) {
        pol.setTypVypoctuHlidatMinK(findTypVypoctuHlidatMinK(pol));
    }

    // stav skladu a rezervovano

    public boolean isZobrazitRezervovano(T polozka) throws WSDaoException {
        boolean zobrazit = false;

        Modul modul = getModul();
        // Reserved stock is shown for Fav/Fap, Obp/Obv and Skl issues, but never for a cenik that
        // is a sada.
        if (modul.isFav() || modul.isFap()) {
            zobrazit = true;
        } else if (modul.isSkl() && "typPohybu.vydej".equals(polozka.getTypPohybuK())) {
            zobrazit = true;
        } else if (modul.isObp() || modul.isObv()) {
            zobrazit = true;
        }

        if (zobrazit) {
            Cenik cenik = polozka.getCenik();
            if (cenik != null)
                zobrazit = !cenik.isSada();
        }

        return zobrazit;
    }

    public void refreshStavSkladuRezervovano(final T pol) throws WSDaoException {
        // Only PolObch items pass their own id here; every other type passes -1.
        Integer polId = (pol instanceof PolObch) ? pol.getId() : -1;

        SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
        StavSkladuAgg agg = skladKartaBL.readStavNaSkladeAgg(
                pol.getStredisko(), pol.getCenik(),
                pol.getSklad(), pol.getDatVyst(), pol.getDoklad().getFirma(),
                polId, pol.getId(), pol.getModul(), pol.getTypPohybuK(),
                isDobropis(pol));

        double stavSkladu;
        // For a sada, the available quantity is reported instead of the stock quantity.
        if (agg.isSada())
            stavSkladu = agg.getDostupMj();
        else
            stavSkladu = agg.getStavSkladuMj();

        pol.setStavSkladu(stavSkladu);
        pol.setRezervovano(agg.getRezervMj());
    }

    public boolean isStavSkladuAndRezervovanoPossible(T polozka) {
        Cenik cenik = polozka.getCenik();
        Bsp sklad = polozka.getSklad();
        Calendar datum = polozka.getDatVyst();

        return (cenik != null) && cenik.isSkladove() && (sklad != null) && (datum != null);
    }

    /**
     * Spocita cenu za jednotku
     */
    public double calcCenaZaMj(Cenik cenik, double cenikCena)
    {
        double cenaMj;
        final double pocetMjVCene = cenik.getCenJednotka();

        // vypocitam cenu za 1 jednotku
        cenaMj = pocetMjVCene != 0.0 ? cenikCena / pocetMjVCene : 0.0;

        CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(6003);
        SkupZbozBLImpl skupZbozBL = (SkupZbozBLImpl) getVoBL(6001);
        
        // Je vyreseno zaokrouhlovani u ceniku ci skupiny zbozi?
        boolean bCenikZaokrActive = cenikBL.isActiveProperty("zaokrJakK") && cenikBL.isActiveProperty("zaokrNaK");
        boolean bSkupZboziZaokrActive = skupZbozBL.isActiveProperty("zaokrJakK") && skupZbozBL.isActiveProperty("zaokrNaK");

        String zaokrJakK = null;
        String zaokrNaK = null;
        
        // Group rounding is used when the cenik is not individually priced and the group
        // properties are active, or when the cenik's own properties are inactive. Without a group
        // or active group properties, both codes stay null.
        if ((!cenik.isIndividCena() && bSkupZboziZaokrActive) || !bCenikZaokrActive) { //jen kdyz neni cenik individ., nebo je zaokr. priznak neaktivni,
            //cerpam zaokrouhlovani u skupiny zbozi            
            if (cenik.getSkupZboz() != null) {
                if (bSkupZboziZaokrActive) {
                    zaokrJakK = cenik.getSkupZboz().getZaokrJakK();
                    zaokrNaK = cenik.getSkupZboz().getZaokrNaK();
                }
            }
        } else {
            //cerpam zaokr. u ceniku
            zaokrJakK = cenik.getZaokrJakK();
            zaokrNaK = cenik.getZaokrNaK();           
        }
            
        // zaokrouhleni ceny
        if (zaokrJakK != null && zaokrNaK != null) {
            // Only both codes together define a rounding. Otherwise the rounding configured for
            // the cenaMj field applies.
            cenaMj = MathBL.round(cenaMj, zaokrJakK, zaokrNaK);            
        } else { // nezadano zaokrouhleni u ceniku ani u skupiny zbozi -> cenu zaokrouhlim podle nastaveni u pole cenaMj
            cenaMj = MathBL.round(cenaMj, "cenaMj", this);
        }
                
        return cenaMj;
    }

    /**
     * Prepocita cenu za MJ z tuzemske meny do meny dokladu podle kurzu platneho ke dni vystaveni dokladu.
     *
     * @param cenaMjTuz cena v tuzemske mene
     * @return cena v mene dokladu
     */
    protected double calcCenuVCiziMene(T pol, double cenaMjTuz)
    {
        // Stays the home-currency price when the document is not in a foreign currency or has no
        // issue date.
        double cenaMjCizi = cenaMjTuz;

        Calendar datVyst = pol.getDoklad().getDatVyst();

        // doklad je v cizi mene a je znamo datum vystaveni
        if (getDokladBL().isCiziMena(pol.getDoklad()) && (datVyst != null)) {
            KurzBLImpl kurzBL = (KurzBLImpl) WSBLFactory.createBL(20008, getProject());
            try {
                Kurz kurz = kurzBL.findKurzByDatum(pol.getDoklad().getMena(), datVyst);
                if (kurz != null) {
                    double jednKurz = kurz.getKurzKoeficient();
                    // Divides by the rate coefficient and rounds to 2 decimals. For example, 1000
                    // with coefficient 25 gives 40.00.
                    cenaMjCizi = WSMath.round(cenaMjTuz / jednKurz, 2);

                    String symbolTuzMeny = getUctoProject().getZaklMena().getSymbol();
                    String symbolCiziMeny = kurz.getMena().getKod();

                    String kurzStr = WSFormatUtil.formatCurrency(kurz.getKurz())+ " " + symbolTuzMeny + " ";
                    kurzStr += getMessage("dokladKurzZaMnozstviJednotekMeny", "za %p %p",
                            new Object[]{WSFormatUtil.format(kurz.getMena().getKurzMnozstvi()), symbolCiziMeny});

                    String oldCenaText = WSFormatUtil.formatCurrency(cenaMjTuz) + " " + symbolTuzMeny;
                    String newCenaText = WSFormatUtil.formatCurrency(cenaMjCizi) + " " + symbolCiziMeny;

                    String msg = getMessage("polDoklKurzCenotvorbyPrepocet",
                            "Kurzem pro cenotvorbu (%p) platnému ke dni %p byla přepočtena cena za MJ z %p na %p.",
                            new Object[]{kurzStr, WSFormatUtil.formatToShortDate(kurz.getPlatiOdData()), oldCenaText,
                            newCenaText});
                    firePostValidationResult("cenaMj", 110, msg);
                    // Lets postValidateCenaMj keep this notice instead of replacing it with an
                    // empty result.
                    bFiredWarningCenaMjValResult = true;
                } else {
                    bFiredWarningCenaMjValResult = false;
                }
            } catch (KurzBLImpl.KurzNotFoundException e){
                // If no rate is found or a business error occurs, the home-currency price is
                // returned unconverted and the flag is left unchanged. kurzBL is still closed in
                // finally.
                return cenaMjCizi;
            } catch (WSBusinessException e) {
                return cenaMjCizi;
            } finally {
                kurzBL.close();
            }
        }

        return cenaMjCizi;
    }

    public void fillByCenaMj(final T pol, double cenaMj)
        throws WSDaoException
    {
        // uloz cenu do objektu
        pol.setCenaMj(cenaMj);

        // vypocitej sumy
        calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), cenaMj,
            pol.getSlevaPol(), pol.isUplSlevaDokl());

        // Runs after calcAllSumy, because the checks derive the net unit price from the freshly
        // computed sums.
        postValidateCenaMj(pol, cenaMj);
    }

    public Ucet getUcetForTypSzbDphK(final PolDokl pol, final Doklad doklad){
        Ucet ucet = null;

        // Returns null for any VAT rate type other than the three listed.
        if ("typSzbDph.dphSniz".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphSnizUcet();
        else if ("typSzbDph.dphSniz2".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphSniz2Ucet();
        else if ("typSzbDph.dphZakl".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphZaklUcet();

        return ucet;
    }

    public void postValidateCenaMj(T pol, double cenaMj)
        throws WSDaoLocalizedException
    {
        // nastaveni vlastnosti
        refreshMinMarze(pol);
        // The purchase-price check reads the net price from sumZkl/sumZklMen, so sums and margins
        // must already be current here.
        refreshCenovyRozdilProps(pol);

        // vypocet severity a message pro zobrazeni warningu
        String message = checkCenaMjVsNakupCena(pol, getCenaMjBezDph(pol));
        // The minimum-margin check runs only when the purchase-price check gave no message, so at
        // most one message is reported.
        if (message == null)
            message = checkCenaMjVsMinMarze(pol, cenaMj);

        // 100 means no message. Otherwise it is 110 when the user holds ProdejPodMinMarzi (or the
        // feature is undefined), and 120 when not.
        int severity = 100;

        if (message != null) {
            int formId = getDokladBL().getFormInfo().getId();

            boolean podMarzi = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(formId, UctoPristPravaFeatures.ProdejPodMinMarzi);
            severity = podMarzi ? 110 : 120;
        }

        // vysledek se nastavi, pokud nebylo vyhlaseno upozorneni na prepocet kurzem nebo je co hlasit
        if (!bFiredWarningCenaMjValResult || severity != 100)
            firePostValidationResult("cenaMj", severity, message);
        // The flag holds for one validation only. A later postValidateCenaMj with nothing to
        // report fires its severity-100 result again.
        bFiredWarningCenaMjValResult = false;
    }

    @Override
    public String checkCenaMjVsNakupCena(T pol)
        throws WSDaoLocalizedException
    {
        Modul modul = getModul();
        // Skl compares the selling price cenaMjProdej; other modules compare the net unit price
        // derived from the sums.
        final double cenaMj = (modul.isSkl()) ? pol.getCenaMjProdej() : getCenaMjBezDph(pol);
        return checkCenaMjVsNakupCenaInternal(pol, cenaMj);
    }

    public String checkCenaMjVsNakupCena(final T pol, final double cenaMj)
        throws WSDaoLocalizedException
    {
        // The check runs only in a GUI project. Elsewhere no message is produced.
        if (isGuiProject()) {
            return checkCenaMjVsNakupCenaInternal(pol, cenaMj);
        } else {
            return null;
        }
    }

    private String checkCenaMjVsNakupCenaInternal(T pol, final double cenaMj)
        throws WSDaoLocalizedException
    {
        Modul modul = getModul();

        if (modul.isFav() || modul.isPpp() || modul.isNav() || modul.isObp()
            || (modul.isPok() && isTypPohybuPrijem(pol))) {
            String typDoklK = null;
            if (pol.getDoklad() != null)
                if (pol.getDoklad().getTypDokl() != null)
                    typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();
            // Credit notes (dobropis) are never checked against the purchase price.
            if (typDoklK != null && "typDokladu.dobropis".equals(typDoklK)) {
                // u dobropisu se nekontroluje
                return null;
            } else {
                // kontrola jestli prodejni cena neni nizsi nez nakupni
                Doklad d = pol.getDoklad();
                boolean bCiziMena = getDokladBL().isCiziMena(d);

                // The purchase price is in home currency, so a foreign selling price is converted
                // first. For example, 40 at 25 per unit gives 1000.00.
                double tuzProdejCenaMj = bCiziMena ? WSMath.round(cenaMj * d.getKurzZaJednotku(), 2) : cenaMj;
                double tuzNakupCena = pol.getCenaMjNakup();

                // A zero purchase price disables the check. A zero quantity is also accepted when
                // the parameter allows zero quantities.
                if (tuzNakupCena != 0d && tuzProdejCenaMj < tuzNakupCena) {
                    //pokud je povolené nulové množství na polozce a mnozstvi = 0, pak konci
                    ParamProvider pp = getUctoProject().getParamProvider();
                    Boolean povolitNuloveMnozstvi = pp.getBooleanValue(
                            ParamConstants.Parameter.POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE, pol.getModul());
                    if (povolitNuloveMnozstvi != null && povolitNuloveMnozstvi && pol.getMnozMj()==0 ) {
                        return null;
                    }

                    return createCheckCenaProdejVsNakupErrorMessage(pol, tuzProdejCenaMj, tuzNakupCena, bCiziMena, cenaMj);
                }
            }
        } else if (modul.isSkl() && isTypPohybuVydej(pol) && "typPohybuSklad.vydejProFakRucne".equals(((DoklSklad) pol.getDoklad()).getTypPohybuSkladK())) {
            // For a manual issue for invoicing in Skl, the item's cenaMj serves as the purchase
            // price.
            double nakupCenaMj = pol.getCenaMj();

            if (nakupCenaMj != 0d && cenaMj < nakupCenaMj) {
                // Without the NakupCena privilege, a generic message is returned so the purchase
                // price is not shown.
                if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.NakupCena)){

                    return getMessage("polDoklCenaMjNizsiNezNakupni",
                            "Zadaná prodejní cena %p za MJ je nižší než nákupní cena %p.",
                            new Object[]{WSFormatUtil.formatCurrency(cenaMj),
                            WSFormatUtil.formatCurrency(nakupCenaMj)});
                } else {

                    return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
                            "Při prodeji zboží byla překročena maximální sleva");
                }
            }
        }

        return null;
    }

    private String createCheckCenaProdejVsNakupErrorMessage(T pol, double prodejCenaMjTuz, double nakupCenaMjTuz,
                                                            boolean bCiziMena, double prodejCenaMen) throws WSDaoLocalizedException {
        Doklad d = pol.getDoklad();

        String prodejCenaMjText = WSFormatUtil.formatCurrency(prodejCenaMjTuz);
        String nakupCenaMjText = WSFormatUtil.formatCurrency(nakupCenaMjTuz);

        if(bCiziMena){
            Mena doklMena = d.getMena();
            Mena tuzMena = getUctoProject().getNastaveni(d.getDatumDokladu()).getMena();

            // The selling price is shown in the document currency followed by the home amount in
            // parentheses. The purchase price gets the home currency code.
            prodejCenaMjText = ((doklMena != null) ? doklMena.getKod() + " " : "")
                    + WSFormatUtil.formatCurrency(prodejCenaMen);
            prodejCenaMjText += " (" + tuzMena.getKod() + " " + WSFormatUtil.formatCurrency(prodejCenaMjTuz) + ")";
            nakupCenaMjText = tuzMena.getKod() + " " + nakupCenaMjText;
        }

        // The purchase price appears in the message only with the NakupCena privilege (or when the
        // feature is undefined).
        if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                UctoPristPravaFeatures.NakupCena))
            return getMessage("polDoklCenaMjNizsiNezNakupni",
                    "Zadaná prodejní cena %p za MJ je nižší než nákupní cena %p.",
                    new Object[]{prodejCenaMjText, nakupCenaMjText});
        else
           return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
                   "Při prodeji zboží byla překročena maximální sleva");
    }

    @Override
    public String checkCenaMjVsMinMarze(T pol) {
        Modul modul = getModul();
        // Skl passes the item's cenaMj; other modules pass cenaMjNakup.
        final double cenaMj = (modul.isSkl()) ? pol.getCenaMj() : pol.getCenaMjNakup();
        return checkCenaMjVsMinMarzeInternal(pol, cenaMj);
    }

}
