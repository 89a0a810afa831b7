package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.PrumCistyVyd;
import cz.talretro.vo.w.Uzivatel;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LegislVystupyHelper {
	
	private WSValueObjectBL bl;
	
	public static class LegislVystupyException extends WSBusinessException {
		private List<LegisVystupyValidationIssue> validationIssues;
		
		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}
		
		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}
		
		/**
		 * Non-null messages are joined, each ending in a newline. An empty list gives an empty
		 * message.
		 */
		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) {
					msg.append(issue.getMessage()).append("\n");
				}
			}
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

		public List<LegisVystupyValidationIssue> getValidationIssues() {
			return validationIssues;
		}
	}
	
	 public PrumCistyVyd createPrumCistyVydData(Osoba osoba, PracPom pracPom, int rok, int mesic) throws WSDaoLocalizedException, WSDaoException, LegislVystupyException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.bl.getVoBL(58117);
	        
	        PrumCistyVyd pcv = new PrumCistyVyd();
	        Nastaveni nast = getNastaveni(rok, mesic);
	        pcv.setFirma(nast.getNazFirmy());
	        pcv.setIco(nast.getIc());
	        String adrFir = WSFormatUtil.joinStringNotBlank(", ", new String[] { nast.getUlice(), nast.getMesto(), nast.getPsc() });
	        pcv.setAdrFir(adrFir);
	        pcv.setJmenoZam(WSFormatUtil.joinStringNotBlank(" ", new String[] { osoba.getTitul(), osoba.getJmeno(), osoba.getPrijmeni() }));
	        pcv.setDatNaroz(osoba.getDatNaroz());
	        String ulice = WSFormatUtil.joinStringNotBlank(" ", new String[] { osoba.getUlice(), osoba.getCisDomu() });
	        pcv.setAdrZam(WSFormatUtil.joinStringNotBlank(", ", new String[] { ulice, osoba.getMesto(), osoba.getPsc() }));
	        pcv.setStdPom(isPracPomStandard(pracPom));
	        pcv.setDpcPom(isPracPomDpc(pracPom));
	        pcv.setDppPom(isPracPomDpp(pracPom));
	        // Falls back to aktivniOd when no start is set.
	        pcv.setDatPocat((pracPom.getZacatek() != null) ? pracPom.getZacatek() : pracPom.getAktivniOd());
	        pcv.setDatKonec(pracPom.getKonecPomeru());
	        
	        List<Calendar> pocatky = new ArrayList<>();
	        List<Calendar> konce = new ArrayList<>();
	        findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok);
	        if (pocatky.size() > 0) {
	            pcv.setDuchOd(pocatky.toArray(new Calendar[pocatky.size()]));
	            pcv.setDuchDo(konce.toArray(new Calendar[konce.size()]));
	        } 
	        
	        double pcm = calcPrumCistVyd(rok, mesic, pracPom, osoba);
	        pcv.setPrumCistyVyd(pcm);
	        pcv.setPrumCistyVydSlovy(WSConvertUtil.formatDoubleToWords(pcm, "cs"));
	        Uzivatel uziv = slozBL.getUctoProject().getUzivatel();
	        pcv.setZpracoval(uziv.getTitulJmenoPrijmeni());
	        pcv.setTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
	        pcv.setDne(WSCalendarUtil.getActualCalendar());
	        return pcv;
	    }
	    
	    double calcPrumCistVyd(int rok, int mesic, PracPom pracPom, Osoba osoba) throws WSDaoException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.bl.getVoBL(58117);
	        
	        // Components without an employment count for the person as well.
	        WSFilters.WSFilter filterSloz = WSFilters.and(
	                WSFilters.eq("osoba", osoba.getOsobaHlav()),
	                WSFilters.or(
	                WSFilters.isNull("pracPom"),
	                WSFilters.eq("pracPom", pracPom.getPracPomHlav())
	                ),
	                WSFilters.eq("rok", rok),
	                WSFilters.eq("mesic", mesic)
	                );
	        WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
	        slozQuery.add(filterSloz).createQuery("cisMzdSloz").add(WSFilters.in("uuid", new Object[] { "PRAC.PRAVNI  PRUMER", "SLEVA NA DANI CELKEM", "DAN.ZVYHOD.DETI", "ZDR.DOPL.MIN.ZAKL.", "ZP_DOPLATEK_FIRMA" }));
	        List<MzdSloz> slozky = slozBL.readViewRS(slozQuery);
	        double ppp = 0.0D;
	        double ssl = 0.0D;
	        boolean doplZp = false;
	        boolean doplZpFirma = false;
	        for (MzdSloz sloz : slozky) {
	            if ("PRAC.PRAVNI  PRUMER".equals(sloz.getCisMzdSloz().getUuid())) {
	                // If several average components exist, the last one read wins. The two credit
	                // components are summed.
	                ppp = sloz.getCastkaHod();
	            } else if ("SLEVA NA DANI CELKEM".equals(sloz.getCisMzdSloz().getUuid()) || "DAN.ZVYHOD.DETI".equals(sloz.getCisMzdSloz().getUuid())) {
	                ssl += sloz.getCastMzd();
	            } else if ("ZDR.DOPL.MIN.ZAKL.".equals(sloz.getCisMzdSloz().getUuid())) {
	                // The supplement flag is set only when both fields hold exactly 1.0.
	                doplZp = (sloz.getDnyPrac() == 1.0D && sloz.getPrumNaHodNem() == 1.0D);
	            } else if ("ZP_DOPLATEK_FIRMA".equals(sloz.getCisMzdSloz().getUuid())) {
	                doplZpFirma = (sloz.getProcMzd() == 1.0D);
	            } 
	        } 
	        // From 2022, a missing average falls back to the previous gross income stored on the
	        // employment.
	        if (rok >= 2022 && ppp == 0.0D)
	            ppp = pracPom.getPredHrubPrijem(); 
	        // With no average, the credits are dropped as well.
	        if (ppp == 0.0D)
	            ssl = 0.0D; 
	        Calendar currentMonthFirst = new GregorianCalendar(rok, mesic - 1, 1);
	        Calendar rozhodneObdobiStart = WSCalendarUtil.adjustDateToStartOfQuarter(currentMonthFirst);
	        // Stepping back three months from the current quarter start gives the previous
	        // calendar quarter as the reference period. For May 2025 this is January 1 to March
	        // 31.
	        rozhodneObdobiStart.add(Calendar.MONTH, -3);
	        Calendar rozhodneObdobiEnd = WSCalendarUtil.getEndOfThisQuarter(rozhodneObdobiStart);
	        double prumernaTydeniPracovniDoba;
	        // Before June 2025 the contract weekly hours are always used. From then on they are
	        // used only if this employment's validity covers the whole reference quarter;
	        // otherwise the hours are averaged over the person's records.
	        if (rok <= 2025 && (rok != 2025 || mesic < 6) 
	            || ((pracPom.getPlatiOd() == null || !pracPom.getPlatiOd().after(rozhodneObdobiStart)) 
	                && (pracPom.getPlatiDo() == null || !pracPom.getPlatiDo().before(rozhodneObdobiEnd)))) {
	            prumernaTydeniPracovniDoba = pracPom.getUvazHodTydne();
	        } else {
	            prumernaTydeniPracovniDoba = calcPrumernaTydeniPracovniDoba(osoba, rozhodneObdobiStart, rozhodneObdobiEnd);
	            // A zero average means no record matched the previous quarter, so the current
	            // quarter is tried instead.
	            if (prumernaTydeniPracovniDoba == 0.0) {
	                 rozhodneObdobiStart = WSCalendarUtil.adjustDateToStartOfQuarter(currentMonthFirst);
	                 rozhodneObdobiEnd = WSCalendarUtil.getEndOfThisQuarter(currentMonthFirst);
	                 prumernaTydeniPracovniDoba = calcPrumernaTydeniPracovniDoba(osoba, rozhodneObdobiStart, rozhodneObdobiEnd);
	            }
	        }
	        
	        // 4.348 = prumerny pocet tydnu v mesici
	        double phm = WSMath.roundUp(ppp * prumernaTydeniPracovniDoba * 4.348);
	        double zaklZp = phm;
	        // The reduced base is floored at zero.
	        if (osoba.isSnizVymZaklZp()) {
	            zaklZp -= MzdyConstants.getSnizVymZakl(rok).doubleValue();
	            zaklZp = WSMath.max(WSMath.bd(zaklZp), BigDecimal.ZERO).doubleValue();
	        } 
	        double zpp = WSMath.roundUp(zaklZp * 0.045D);
	        boolean doplZpRozdel = osoba.isZdrPojDoplatRozdel();
	        if (doplZp && !doplZpFirma) {
	            // The supplement base is the minimum wage minus the assessment base, floored at
	            // zero. With a minimum of 20000 and a base of 15000, the employee pays 225. If the
	            // payment is not split, another 450 is added.
	            double zaklDopZp = WSMath.max(MzdyConstants.getMinMesMzda(rok).subtract(WSMath.bd(zaklZp)), BigDecimal.ZERO).doubleValue();
	            zpp += WSMath.roundUp(zaklDopZp * 0.045D);
	            if (!doplZpRozdel)
	                zpp += WSMath.roundUp(zaklDopZp * 0.09D); 
	        } 
	        // The employee social rate is 8.5% for pension savings participants, otherwise 7.1%
	        // from 2024 and 6.5% before.
	        double szbSPZam = osoba.isUcastnikDuchSpor() ? 0.085D : ((rok >= 2024) ? 0.071D : 0.065D);
	        double spp = WSMath.roundUp(szbSPZam * phm);
	        double dan = vypoctiDanNeZaporna(phm, ssl, rok, Integer.valueOf(mesic), false);
	        double pcm = WSMath.round(phm - dan - zpp - spp);
	        return pcm;
	    }

	    private double calcPrumernaTydeniPracovniDoba(Osoba osoba, Calendar rozhodneObdobiStart, Calendar rozhodneObdobiEnd) throws WSDaoException {
	        PracPomBLImpl pracPomBL = (PracPomBLImpl) this.bl.getVoBL(58113);
	        // Only records whose platiOd or platiDo falls after the period start and on or before
	        // its end match. A record spanning the whole period matches neither branch.
	        WSFilters.WSFilter filterPracPom = WSFilters.and(
	                WSFilters.eq("osoba", osoba.getOsobaHlav()),
	                WSFilters.or(
	                    WSFilters.and(
	                        WSFilters.gt("platiOd", rozhodneObdobiStart),
	                        WSFilters.le("platiOd", rozhodneObdobiEnd)
	                    ),
	                    WSFilters.and(
	                        WSFilters.gt("platiDo", rozhodneObdobiStart),
	                        WSFilters.le("platiDo", rozhodneObdobiEnd)
	                    )
	                )
	        );
	        WSQuery pracPomQuery = WSQuery.createInstance(PracPom.class);
	        pracPomQuery.add(filterPracPom);
	        List<PracPom> pracPoms = pracPomBL.readViewRS(pracPomQuery);
	        
	        // vazeny prumer uvazku podle poctu dnu platnosti v rozhodnem obdobi
	        double weightedSum = 0.0;
	        double totalWeight = 0.0;
	        for (PracPom pom : pracPoms) {
	            // Each record is clipped to the reference period by taking the latest start and
	            // earliest end among its non-null dates. The period bounds are never null, so
	            // orElse is not reached.
	            GregorianCalendar effectiveStart = (GregorianCalendar)Stream.of(pom.getPlatiOd(), pom.getAktivniOd(), pom.getZacatek(), rozhodneObdobiStart)
	                .filter(Objects::nonNull)
	                .max(Comparator.naturalOrder())
	                .orElse(null);
	            GregorianCalendar effectiveEnd = (GregorianCalendar)Stream.of(pom.getPlatiDo(), pom.getAktivniDo(), pom.getKonecPomeru(), rozhodneObdobiEnd)
	                .filter(Objects::nonNull)
	                .min(Comparator.naturalOrder())
	                .orElse(null);
	            
	            // Both ends count, hence +1. If the clipped start lies after the clipped end, the
	            // count is zero or negative and still enters the sums.
	            long daysValid = WSCalendarUtil.getDaysBetween(
	                WSCalendarUtil.toLocalDate(effectiveStart),
	                WSCalendarUtil.toLocalDate(effectiveEnd)
	            ) + 1;
	            
	            weightedSum += pom.getUvazHodTydne() * daysValid;
	            totalWeight += daysValid;
	        }
	        // Weighted by days: 40 h over 31 days and 20 h over 61 days gives 2460/92 = 26.7391,
	        // scaled up to 26.740. No records gives 0.
	        return new BigDecimal(totalWeight > 0 ? weightedSum / totalWeight : 0.0)
	            .setScale(3, RoundingMode.UP)
	            .doubleValue();
	    }

	    void findPocatkyKonceDuchSpor(List<Calendar> pocatky, List<Calendar> konce, PracPom pracPom, int rok) throws WSDaoException, LegislVystupyException {
	        findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok, false);
	    }
	    
	    void findPocatkyKonceDuchSpor(List<Calendar> pocatky, List<Calendar> konce, PracPom pracPom, int rok, boolean proRegzec) throws WSDaoException, LegislVystupyException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl)this.bl.getVoBL(58117);
	        
	        // Intervals follow either the employment duration or the months with social insurance
	        // paid. Other employment types leave both lists empty, so the caller sets no dates.
	        if (pocitatDleTrvaniPp(pracPom, proRegzec)) {
	            Calendar zacatek = (Calendar)WSUtils.defaultIfNull(pracPom.getSkutecnyNastup(), pracPom.getAktivniOd());
	            if (proRegzec) {
	                Calendar zacatekOkna = vypoctiZacatekOknaRegzec(pracPom);
	                if (zacatek != null && zacatek.before(zacatekOkna)) {
	                    zacatek = zacatekOkna;
	                }
	            }
	            // The start may be null if both dates are missing. The end is null for open
	            // employment.
	            pocatky.add(zacatek);
	            konce.add(pracPom.getKonecPomeru());
	        } else if (pocitatDleOdvedenehoSp(pracPom, proRegzec)) {
	            int oknoRok, oknoMesic;
	            if (proRegzec) {
	                Calendar zacatekOkna = vypoctiZacatekOknaRegzec(pracPom);
	                oknoRok = zacatekOkna.get(Calendar.YEAR);
	                oknoMesic = zacatekOkna.get(Calendar.MONTH) + 1;
	            } else {
	                // Outside the register, the window starts in January two years back: 2025
	                // gives January 2023.
	                oknoRok = rok - 2;
	                oknoMesic = 1;
	            }
	            WSFilters.WSFilter filterSloz = WSFilters.and(
	                    WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
	                    WSFilters.or(
	                        WSFilters.gt("rok", oknoRok),
	                        WSFilters.and(
	                            WSFilters.eq("rok", oknoRok),
	                            WSFilters.ge("mesic", oknoMesic)
	                        )
	                    )
	            );
	            WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
	            slozQuery.add(filterSloz)
	                .createQuery("cisMzdSloz")
	                .add(WSFilters.in("uuid", new String[]{ "ZAKL.SP-1 PRAC.POMER" }));
	            List<MzdSloz> slozkyPoj = slozBL.readViewRS(slozQuery);
	            slozkyPoj = slozkyPoj.stream()
	                    .filter(s -> (!proRegzec || s.getZaklMzd() != 0.0))
	                    .sorted(Comparator.comparingInt(MzdSloz::getRok).thenComparingInt(MzdSloz::getMesic))
	                    .collect(Collectors.toList());
	            // souvisle useky mesicu s odvedenym SP tvori jednotlive intervaly
	            int lastMesic = 0;
	            Calendar pracPomOd = pracPom.getZacatek();
	            Calendar pracPomDo = pracPom.getKonecPomeru();
	            for (MzdSloz slozPoj : slozkyPoj) {
	                int mesic = slozPoj.getRok() * 12 + slozPoj.getMesic();
	                // Any gap in the sorted months closes the previous interval at its month end
	                // and opens a new one.
	                if (mesic != lastMesic + 1) {
	                    if (lastMesic != 0) {
	                        // Months are encoded as rok*12+mesic, so December decodes to month -1
	                        // of the next year. The lenient calendar rolls that back to December:
	                        // 2023-12 gives 24288, which becomes year 2024, month -1, meaning
	                        // December 2023.
	                        konce.add(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(lastMesic / 12, lastMesic % 12 - 1, 1)));
	                    }
	                    Calendar cal = new GregorianCalendar(slozPoj.getRok(), slozPoj.getMesic() - 1, 1);
	                    // Only the first interval's start moves forward to the employment start,
	                    // when that start falls inside its first month.
	                    if (pocatky.isEmpty() && pracPomOd != null && pracPomOd.after(cal)) {
	                        cal = (Calendar)pracPomOd.clone();
	                    }
	                    pocatky.add(cal);
	                } 
	                lastMesic = mesic;
	            } 
	            // The last interval is still open after the loop, so it is closed at the end of
	            // the last month seen.
	            if (pocatky.size() > konce.size()) {
	                konce.add(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(lastMesic / 12, lastMesic % 12 - 1, 1)));
	            }
	            if (konce.size() > 0) {
	                Calendar cal = konce.get(konce.size() - 1);
	                // Only the last end is clipped back to the end of employment.
	                if (pracPomDo != null && pracPomDo.before(cal)) {
	                    konce.remove(konce.size() - 1);
	                    konce.add((Calendar)pracPomDo.clone());
	                } 
	            }
	        } 
	    }
	    
	    private static boolean pocitatDleTrvaniPp(PracPom pracPom, boolean proRegzec) {
	        if (proRegzec) {
	            return (isPracPomStandard(pracPom) || isPracPomNerezident(pracPom));
	        }
	        return (isPracPomStandard(pracPom) || isPracPomDpc(pracPom));
	    }

	    private static boolean pocitatDleOdvedenehoSp(PracPom pracPom, boolean proRegzec) {
	        if (proRegzec) {
	            return (isPracPomDpp(pracPom) 
	                || isPracPomDpc(pracPom)
	                || isPracPomJednatel(pracPom)
	                || isPracPomStatutar(pracPom)
	                || isPracPomClenDruzstva(pracPom)
	                || isPracPomClenKolOrganuPoSvj(pracPom)
	                || isPracPomClenKolOrganuPo(pracPom)
	                || isPracPomProkurista(pracPom));
	        }
	        return (isPracPomDpp(pracPom) 
	                || isPracPomStatutar(pracPom));
	    }

	    // okno 24 mesicu zpet od konce pomeru (nebo od dneska)
	    private Calendar vypoctiZacatekOknaRegzec(PracPom pracPom) {
	        // The window ends at the end of employment, or today for open employment.
	        Calendar konecObdobi = (Calendar)WSUtils.defaultIfNull(pracPom.getKonecPomeru(), WSCalendarUtil.getActualCalendar());
	        Calendar zacatekOkna = (Calendar)konecObdobi.clone();
	        zacatekOkna.add(Calendar.MONTH, -24);
	        
	        // Going back 24 months and then to the next month start: an end of 15 Mar 2025 gives 1
	        // Apr 2023.
	        zacatekOkna = WSCalendarUtil.getStartOfNextMonth(zacatekOkna);
	        return zacatekOkna;
	    }

	    protected double vypoctiDanNeZaporna(double hrubaMzda, double sleva, int rok, Integer mesic, boolean rocni) {
	        // Credits larger than the tax give zero, not a negative tax.
	        return Math.max(vypoctiDan(hrubaMzda, sleva, rok, mesic, rocni), 0.0D);
	    }
	    
	    public static double vypoctiDan(double hrubaMzda, double sleva, int rok, Integer mesic, boolean rocni) {
	        // The month is required only for monthly tax.
	        if (!rocni && mesic == null)
	            throw new UnsupportedOperationException("Nechceme rocni dan ale nevyplnili jsme mesic."); 
	        // Through 2020, annual tax is a flat 15% of gross, and monthly tax uses the
	        // super-gross base.
	        if (rok <= 2020)
	            return rocni ? (hrubaMzda * 0.15D) : vypoctiDan2008(hrubaMzda, rok, mesic.intValue(), sleva); 
	        if (rok == 2021)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2021 : MzdyConstants.HRANICE_2_SAZBA_DANE_2021); 
	        if (rok == 2022)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2022 : MzdyConstants.HRANICE_2_SAZBA_DANE_2022); 
	        if (rok == 2023)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2023 : MzdyConstants.HRANICE_2_SAZBA_DANE_2023); 
	        if (rok == 2024)
	        	return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2024 : MzdyConstants.HRANICE_2_SAZBA_DANE_2024); 
	        if (rok == 2025)
	        	return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2025 : MzdyConstants.HRANICE_2_SAZBA_DANE_2025); 
	        // Every year after 2025 uses the 2026 limits.
	        return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2026 : MzdyConstants.HRANICE_2_SAZBA_DANE_2026); 
	    }
	    
	    private static double vypoctiDan2008(double hrubaMzda, int rok, int mesic, double sleva) {
	        double zpf = WSMath.roundUp(hrubaMzda * 0.09D);
	        double spf;
	        // The 24.8% rate applies from July 2019.
	        if (rok >= 2019 && (rok != 2019 || mesic >= 7)) {
	            spf = WSMath.roundUp(hrubaMzda * 0.248D);
	        } else {
	            spf = WSMath.roundUp(hrubaMzda * 0.25D);
	        } 
	        // Gross plus both contributions is rounded up to hundreds. 30000 gives 30000 + 2700 +
	        // 7440 = 40140, rounded to 40200, so tax is 6030 minus the credit.
	        double shm = WSMath.roundUp(hrubaMzda + zpf + spf, -2);
	        return 0.15D * shm - sleva;
	    }

	    /**
	     * Gross rounded up to hundreds is taxed at 15% up to the limit and 23% above it. The
	     * result can be negative once the credit is subtracted.
	     */
	    private static double vypoctiDanProgres(double hrubaMzda, double sleva, BigDecimal hranice) {
	        BigDecimal hrubaMzdaZaokr = WSMath.roundUp(WSMath.bd(hrubaMzda), -2);
	        BigDecimal zakl1 = WSMath.min(hrubaMzdaZaokr, hranice);
	        BigDecimal zakl2 = hrubaMzdaZaokr.subtract(zakl1);
	        BigDecimal dan1 = zakl1.multiply(WSMath.bd(0.15D));
	        BigDecimal dan2 = zakl2.multiply(WSMath.bd(0.23D));
	        return WSMath.roundUp(dan1.add(dan2).doubleValue()) - sleva;
	    }

}
