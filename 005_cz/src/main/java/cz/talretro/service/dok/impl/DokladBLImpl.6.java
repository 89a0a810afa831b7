package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
		UdalostableBL {
	
	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);
	
	
	@Override
	public boolean isObdobiZamknuto(Set<Calendar> dataProZamky, boolean ucetni, boolean bNewSession) {
		// With bNewSession the locks are checked in a session of their own. Otherwise the lock BL
		// of the current session is used.
		if (bNewSession) {
			return ZamekBLImpl.isDatumVZamcenemObdobiNoExcNewSession(dataProZamky, getModulKey(), ucetni, getUctoProject());
		} else {
			ZamekBLImpl zamkyBL = (ZamekBLImpl) getVoBL(30100);
			return zamkyBL.isDatumVZamcenemObdobiNoExc(dataProZamky, getModulKey(), ucetni);
		}
	}
	
	@Override
	public boolean isDokladVObdobiAOdemcen(T d) {
		return isDokladVObdobiAOdemcen(d, d.isUcetni(), d.getDatumDokladu());
	}
	
	@Override
	public boolean isDokladVObdobiAOdemcen(T d, boolean ucetni, Calendar datumDokladu) {
		LOG.trace("isDokladVObdobiAOdemcen(d={}, ucetni={}, datumDokladu={})", d, ucetni, WSValidationUtil.toLocalDateTime(datumDokladu));
		// A locked document is never open. The accounting period is not checked when there is no
		// date or the project is an API project.
		boolean bOdemcen = !isDokladZamknut(d);
		if(bOdemcen && datumDokladu != null && !isApiProject()) {
			bOdemcen &= getProject().isDatumVUcetnimObdobi(datumDokladu);
		}

		return bOdemcen;
	}
	  
	@Override
	public boolean isCiziMena(Doklad d) {
		String kodMeny = d.getMena() != null ? d.getMena().getKod() : null;
		return getProject().isCiziMena(kodMeny);
	}
	
	public boolean isReverseCharge(Doklad d) {
		return d != null && ClenDphBLImpl.isReverseCharge(d.getClenDph());
	}
	
	public boolean checkForRuzneMeny(Doklad doklad1, Doklad doklad2) {
		Mena menaInt = doklad1.getMena();
		Mena menaFak = doklad2.getMena();
		return checkForRuzneMeny(menaInt, menaFak);
	}
	
	/**
	 * Throws on the first document whose currency cannot be combined with the payment's currency.
	 */
	private void checkForRuzneMeny(List<Doklad> dokls, DoklInt uhrada) throws WSBusinessException {
		for(Doklad dokl : dokls) {
			boolean ruzneMeny = checkForRuzneMeny(uhrada, dokl);
			if(!ruzneMeny)
				throw new WSBusinessException(getMessage("dokladMenaNekonzistenceDokladu", "Doklady musí být ve stejné měně"));
		}
	}

	/**
	 * Returns true when the two currencies may be combined: both are domestic, or they are the
	 * same currency ignoring version.
	 */
	public boolean checkForRuzneMeny(Mena mena1, Mena mena2) {
		UctoProject project = getUctoProject();
		return (!project.isCiziMena(mena1) && !project.isCiziMena(mena2)) || Mena.equalsIgnoreVersion(mena1, mena2);
	}
	
	public boolean isBspSupported() {
		return getModul().isBspSupported();
	}
	
	public boolean isDatumSplatnostiSupported() {
		Modul modul = getModul();
		if (modul.isFakturace()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public boolean isVarSymAutoFillSupported() {
		Modul modul = getModul();
		// This branch must come before the next one, which would return true for these modules
		// even when automatic derivation is not allowed.
		if (modul.isFakturaceOrTaxVydej() && !isPovolenoAutomatickeOdvozovaniVarSymNaFap()) {
			return false;
		} else if (modul.isFakturaceOrTax() || modul.isPok() || modul.isInt()) {
			return true;
		} else if (modul.isBan() || modul.isSkl() || modul.isObchod()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public boolean isPovolenoAutomatickeOdvozovaniVarSymNaFap() {
		return getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_AUTOMATICKE_ODVOZOVANI_VAR_SYM_NA_FAP);
	}
	
	public boolean isProdejkaModul() {
		return getFormInfo() != null && getFormInfo().getId() == 8013;
	}
	
	@Override
	public boolean isEetSupported() {
		return getModul().isEetSupported(getUctoProject());
	}
	
	public boolean isEetDokladReadyForSending(T vo) {
		if (vo == null){
			return false;
		}

		boolean result = isEetSupported() && vo.isDokladKOdeslaniEet();
		if (result) {
			// The EET mode comes from the settings valid on the issue date. A missing setting or
			// the mode "eetMod.ne" means the document is not ready.
			Nastaveni nastaveni = getNastaveni(vo.getDatVyst());
			String eetModK = nastaveni != null ? nastaveni.getEetModK() : null;
			result &= eetModK != null && !"eetMod.ne".equals(eetModK);
		}
		return result;
	}
	
	public boolean isEetDokladReadyForSendingInBeznyRezim(T vo) {
		// Only WSEetable documents carry an EET type, so any other document is never ready in the
		// standard mode.
		if (vo != null && vo instanceof WSEetable){
			boolean result = isEetDokladReadyForSending(vo) && "eetTyp.anoBezny".equals(((WSEetable) vo).getEetTypK());
			return result;
		}
		return false;
	}
	
	public boolean isAutomatickeOdeslaniMailemSupported() {
		return getModul().isFav() && !isProdejkaModul();
	}
	
	public boolean isBspBanSupported() {
		Modul modul = getModul();
		if (modul.isFakturace() || modul.isObp()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public boolean isFirmaFaAdresaSupported() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isObchod() || modul.isSkl()) {
			return true;
		} else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public Stat getStatFirmyProDph(T d) {
		// Priority for the VAT country: the place of determination when it is a place of
		// performance, then the invoice address when it differs from the postal one, otherwise the
		// main address.
		if (isFirmaMistoUrceniSupported() && d.getMistUrc() != null && d.getMistUrc().isMistoPlneni()) {
			return d.getMistUrc().getStat();
		} else if (isFirmaFaAdresaSupported() && !d.isPostovniShodna()) {
			return d.getFaStat();  
		} else {
			return d.getStat();
		}
	}
	
	public boolean isFirmaMistoUrceniSupported() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isSkl() || modul.isObchodPrijem()) {
			return true;
		} else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt() || modul.isObchodVydej()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public boolean isFirmaBanSpojDodSupported() {
		Modul modul = getModul();
		if (modul.isFakturace() || modul.isBan()) {
			return true;
		} else if (modul.isPok() || modul.isInt() || modul.isSkl() || modul.isObchod() || modul.isTax()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	public boolean isPrimUcetSupported() {
		Modul modul = getModul();
		if (modul.isFakturaceOrTax()) {
			return true;
		} else if (modul.isFinance() || modul.isInt() || modul.isSkl() || modul.isObchod()) {
			return false;
		} else {
			return modul.falseIfModulIsEmptyOrThrowUnsupportedOperation();
		}
	}
	
	@Override
	public boolean isSlevaSupported() {
		return getModul().isSlevaSupported();
	}
	
	@Override
	public boolean isSlevaSupported(T d) {
		// Without a bound module, the module is taken from the document itself. Cash documents
		// allow discounts only on receipts.
		Modul modul = hasModul() ? getModul() : new Modul(d.getModul());
		boolean supported = modul.isSlevaSupported() && !d.isBezPolozek();
		if (supported && modul.isPok()) {
			supported = "typPohybu.prijem".equals(d.getTypPohybuK());
		}
		
		return supported;
	}
	
	public boolean isParovaniSklSupported(T doklad) { 
		boolean isSpravnyModul =  getModul().isPok() || getModul().isFap() || getModul().isFav();
		return isSpravnyModul;
	}
	
	public boolean isParovaniSklWithSklSupported(T doklad) { 
		return getModul().isSkl();
	}
	
	public boolean isPrevodkaSupported(T doklad) {
		return getModul().isSkl();
	}
	
	public boolean isGenerovaniSklSupported(T doklad) {
		if (doklad instanceof DoklFak) {
			return ((DoklFak) doklad).isGenerovatSkl();
		} else if (doklad instanceof DoklInt) {
			return ((DoklInt) doklad).isGenerovatSkl();
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isJednaPlusJednaActivated(T d, JednaPlusJednaMode mode) {
		if (d != null && d.getTypDokl() != null) {
			JednaPlusJednaMode paramMode = getUctoProject().getParamProvider().getEnumValue(JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
			// A null mode accepts whichever mode is configured. A missing parameter disables the
			// feature.
			if (paramMode != null && (mode == null || paramMode == mode)) {
				Modul m = getModul();
				if ((m.isFav() || m.isNav() || m.isObp() || m.isPpp() || (m.isPok() && d.isTypPohybuPrijem())) && d.getTypDokl().isJednaPlusJedna()) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean isJednaPlusJednaApplicable(T d, JednaPlusJednaMode mode) {
		// The promotion needs at least two data items.
		if (d != null && !d.isBezPolozek() && d.getDatovePolozkyDokladu().size() > 1) {
			return isJednaPlusJednaActivated(d, mode);
		}
		return false;
	}
	
	@Override
	public void applyJednaPlusJedna(T d) {
		if (d == null) {
			return;
		}
		// Eligible items are taken from the most expensive down and alternately get 0 % and 100 %
		// discount. With totals 300, 200, 100 and 50, the items at 200 and 50 become free.
		int order = 0;
        // Sorting also renumbers cisRad, so after this call the stored item order follows price.
        List<PolDokl> polozky = sortDatovePolozkyAndFixCisRad(d, new PolDoklCenaZaMnozMjComparator());
        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();

        for (PolDokl p : polozky) {
        	// Fee items, items whose quantity times price is zero or negative, storno items and
        	// items excluded by their price list are skipped. They do not advance the counter, so
        	// they never shift which items become free.
        	if (p.getPoplatekParentPolDokl() == null && !(p.getMnozMj() * p.getCenaMj() <= 0.0D) && !p.isStornoPol()
    				&& (p.getCenik() == null || !p.getCenik().isVyloucitZJednaPlusJedna())) {
	    			// The discount is read before any setter runs, so postValidate below receives
	    			// the value from before the change.
	    			double slevaBefore = p.getSlevaPol();
	    			p.setUplSlevaDokl(false);
	        		order++;
	            	// kazda druha polozka (od nejdrazsi) dostane slevu 100 %
	            	if (order % 2 != 0) {
	                    p.setSlevaPol(0.0D);
	            	} else {
	                    p.setSlevaPol(100.0D);
	            	}
					polDoklBL.postValidate("slevaPol", slevaBefore, p.getSlevaPol(), p);
        	}
       	}
	}
	
	@Override
	public List<PolDokl> sortDatovePolozkyAndFixCisRad(T d, Comparator<PolDokl> comp) {
		List<PolDokl> polozky = d.getDatovePolozkyDokladu(comp);
		
		fixCisRadPolozkyAndPoplatky(polozky);
		return polozky;
	}
	
	/**
	 * Serazeni pozicnich datovych polozek dokladu podle ulozeneho cisRad, v pripade stejneho cisRad se poradi vyhodnoti podle ID
	 * @param d doklad
	 * @param preferredPols vzdy budou pri shode cisRad zobrazene prvni tyto datove polozky
	 */
	public void sortDatovePolozkyByCisRadThenIdAndFixCisRad(T d, List<PolDokl> preferredPols) {
		// The sort key is cisRad, then items in preferredPols before the others, then id. The
		// renumbering afterwards turns equal cisRad values into distinct consecutive numbers.
		sortDatovePolozkyAndFixCisRad(d, Comparator.comparingInt(PolDokl::getCisRad)
				.thenComparing((pol1, pol2) -> {
					if(preferredPols != null && ! preferredPols.isEmpty()) {
					if(preferredPols.contains(pol1) && !preferredPols.contains(pol2))
						return -1;
					if(!preferredPols.contains(pol1) && preferredPols.contains(pol2))
						return 1;
					}
					return 0;
				})
				.thenComparingInt(PolDokl::getId));
	}
	
	/**
	 * Renumbers cisRad of the data items of the document, in their current order, starting from 1.
	 * Fee items (poplatky) are numbered right after their parent item.
	 * Items with cisRad above 9984 keep their number.
	 * 
	 * @param d - the doklad with position items
	 */
	@Override
	public void fixCisRadPolozkyAndPoplatky(T d) {
		fixCisRadPolozkyAndPoplatky(d.getDatovePolozkyDokladu());
	}
	
	/**
	 * Example: with items A (fee A1), B, and C at cisRad 9990, A becomes 1, A1 becomes 2, B
	 * becomes 3 and C keeps 9990. Numbering follows list order, and fees follow their parent's set
	 * order.
	 */
	private void fixCisRadPolozkyAndPoplatky(List<PolDokl> polozky) {
		int order = 0;
		for (PolDokl p : polozky) {
            // polozky s cisRad nad 9984 se neprecislovavaji
            if (p.getCisRad() > 9984) {
                continue;
            }
			// poplatky se cisluji spolu se svou nadrazenou polozkou
			if (p.getPoplatekParentPolDokl() != null) {
				continue;
			}
			order++;
			p.setCisRad(order);
	        final Set<PolDokl> poplatky = p.getPoplatkyPolDokl();
	        // Fees are renumbered here right after their parent, whatever their own cisRad is.
	        for (PolDokl poplatek : poplatky) {
	        	order++;
	        	poplatek.setCisRad(order);
	        }
		}
	}

    public boolean canPutBackCisloDokladu(T doklad) {
        // A number can only be put back when the document has a series, a series item and a
        // non-blank code.
        return doklad != null
        		&& doklad.getRada() != null
        		&& doklad.getPolozkaRady() != null
        		&& WSValidationUtil.isNotBlank(doklad.getKod());
    }
    
	public void refreshCleneniDphDokladuAPolozek(T d,
			Calendar newDatDoklProDph,
			Calendar oldDatDoklProDph) throws WSDaoLocalizedException {
		boolean isYearChanged = WSCalendarUtil.isYearDifferent(newDatDoklProDph, oldDatDoklProDph);
		boolean isModulProMoss = getIsModulProMoss(d);
		// The VAT classification is always refreshed when the date moves into another year in a
		// MOSS module. Otherwise only classifications that are no longer valid for the new date
		// are replaced.
		boolean forceRefreshClenDph = isYearChanged && isModulProMoss;
		BiFunction<ClenDph, Calendar, Boolean> isClenDphNeniPlatny = (clenDph, datDokl) -> {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
			return !clenDphBL.isCiselnikPlatnyPodleData(clenDph, datDokl);
		};
		// refresh clenDphu dokladu
		if (forceRefreshClenDph || isClenDphNeniPlatny.apply(d.getClenDph(), newDatDoklProDph)) {
			refreshCleneniDphByStatDph(d);
		}
		// refresh clenDphu polozek
		refreshCleneniDphPolozek(d,	forceRefreshClenDph, isClenDphNeniPlatny);
	}
	
	private void refreshCleneniDphPolozek(T d,
			boolean forceRefreshClenDph,
			BiFunction<ClenDph, Calendar, Boolean> isClenDphNeniPlatny) throws WSDaoLocalizedException {
		PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
		for (PolDokl p : d.getPolozkyDokladu()) {
			// Text items are left as they are.
			if (polBL.isTypTextova(p)) {
				continue;
			}
			// Items are checked against the document's current VAT date, not against the
			// newDatDoklProDph argument.
			if (   isClenDphNeniPlatny.apply(p.getClenDph(), d.getDatumDokladuProDph())
				|| forceRefreshClenDph) {
				polBL.fillCleneniDph(p, p.getTypUcOp(), p.getCenik(), p.getTypPohybuK());
			}
		}
	}
	
	/**
	 * Compares items by total price (unit price times quantity, including VAT) in descending order.
	 * Storno items count as price zero.
	 */
	static class PolDoklCenaZaMnozMjComparator implements Comparator<PolDokl> {
        @Override
        public int compare(PolDokl o1, PolDokl o2) {
            // Higher totals sort first.
            if (getCena(o1) > getCena(o2)) {
            	return -1;
            } else if (getCena(o1) == getCena(o2)) {
            	return 0;
            } else {
            	return 1;
            }
        }
        
        /**
         * Totals are compared including VAT. A bezDph item of 2 × 100 at 21 % counts as 242, the
         * same item with any other price type counts as 200, and a storno item counts as 0.
         */
        private double getCena(PolDokl p) {
        	double dphMult;
        	double sumZklBezSlevy = p.getCenaMj() * p.getMnozMj();
        	if (p.isStornoPol()) {
        		return 0.0D;
        	} else if ("typCeny.bezDph".equals(p.getTypCenyDphK())) {
        		dphMult = 1.0D + p.getSazbaDph().getSzbDph() / 100.0D;
        		return sumZklBezSlevy * dphMult;
        	} else {
        		return sumZklBezSlevy;
        	}
        }
    }
	
	static class PolDoklZaokrComparator implements Comparator<PolDokl> {
		@Override
        public int compare(PolDokl o1, PolDokl o2) {
            // Items with automatic rounding sort after all others. A stable sort keeps the order
            // within each group.
            return o1.isAutoZaokr() == o2.isAutoZaokr() ? 0 : (o1.isAutoZaokr() ? 1 : -1);
        }
    }

    public void seradPolozkyPodleCisRad(T d) {
        Set<PolDokl> polozkyDokladu = d.getPolozkyDokladu();
        List<PolDokl> polozkySerazene = new ArrayList<PolDokl>();
        polozkySerazene.addAll(polozkyDokladu);
        // Clearing and re-adding keeps the sorted order only if the set preserves insertion order.
        polozkyDokladu.clear();
        Collections.sort(polozkySerazene, new Comparator<PolDokl>() {
            @Override
            public int compare(PolDokl o1, PolDokl o2) {
                return o1.getCisRad() - o2.getCisRad();
            }
        });
        for (PolDokl p : polozkySerazene) {
            polozkyDokladu.add(p);
        }
    }
    
    public boolean isParovaniObchodSupported() {
    	return  getModul().isObchod() || getModul().isFap() || getModul().isFav() || getModul().isSkl();
    }
    
    @Override
	public boolean isTypPohybuPrijem(T d) {
		return "typPohybu.prijem".equals(d.getTypPohybuK());
	}

	@Override
	public boolean isTypPohybuVydej(T d) {
		return "typPohybu.vydej".equals(d.getTypPohybuK());
	}
    
    private void refreshZodpOsoba(T d, Adresar newFirma) {
		if (!getUctoProject().isZodpovednaOsobaSupported()) {
			return;
		}
		Uzivatel oldZodpOsoba = d.getZodpOsoba();
		Uzivatel newZodpOsoba = getUctoProject().getUzivatel();
		// The firm's responsible person wins over the current user.
		if (newFirma != null && newFirma.getZodpOsoba() != null) {
			newZodpOsoba = newFirma.getZodpOsoba();
		}
		d.setZodpOsoba(newZodpOsoba);
		postValidate("zodpOsoba", oldZodpOsoba, newZodpOsoba, d);
	}
    
    /**
	 * Refresh the kontakt osoba, without override with same value, and refresh kontakt udaje if kontakt osoba has changed.
	 * The kontakt osoba, kontakt jmeno, kontakt tel., kontakt email are set to null if the firma has no primary kontakt.
	 * 
	 * @param d
	 *            doklad s kontaktem
	 * @param newFirma
	 *            nova ( vybrana ) firma
	 * @param oldFirma
	 *            puvodni firma
	 * @param newZakazka
	 *            nova zakazka
	 * @param oldZakazka
	 *            puvodni zakazka
	 */
	public void refreshKontaktOsoba(T d, Adresar newFirma, Adresar oldFirma, Zakazka newZakazka, Zakazka oldZakazka, MistUrc newMistUrc, MistUrc oldMistUrc) {
		if (!getUctoProject().isKontaktniOsobaSupported()) {
			return;
		}
		Kontakt oldKontakt = d.getKontaktOsoba();
		if (oldKontakt != null && oldKontakt.getFirma() == null) {
			// kontakt bez firmy se automaticky neobnovuje
			return;
		}
		// The contact is refreshed when there is none yet, when the new firm differs from the
		// contact's firm, or when the new place has a different contact.
		if (   oldKontakt == null
			|| (newFirma != null && ! WSValidationUtil.equals(newFirma, oldKontakt.getFirma()))
			|| (newMistUrc != null && ! WSValidationUtil.equals(newMistUrc.getKontaktOsoba(), oldKontakt))
		) {
			// Source priority is the job order's contact, then the place's contact, then the
			// firm's first primary contact. A firm without a primary contact clears all contact
			// fields.
			if (newZakazka != null && newZakazka.getKontaktOsoba() != null) {
				fillZaklUdajeOKontaktu(d, newZakazka.getKontaktOsoba());
			} else if (newMistUrc != null && newMistUrc.getKontaktOsoba() != null) {
				fillZaklUdajeOKontaktu(d, newMistUrc.getKontaktOsoba());
			} else if (newFirma != null) {
				Kontakt newKontakt = null;
				// find primary kontakt
				for (Kontakt kontakt : newFirma.getKontakty()) {
					if (kontakt.isPrimarni()) {
						newKontakt = kontakt;
						break;
					}
				}
				fillZaklUdajeOKontaktu(d, newKontakt);
			} else {
				return;
			}
		}
	}

	public void fillZaklUdajeOKontaktu(T d, Kontakt kontakt) {
		d.setKontaktOsoba(kontakt);
		if (kontakt != null) {
			d.setKontaktJmeno(kontakt.toString());
			// The mobile number is preferred. The landline is used when the mobile is null or
			// empty.
			d.setKontaktTel(kontakt.getMobil() != null && !kontakt.getMobil().isEmpty() ? kontakt.getMobil() : kontakt.getTel());
			d.setKontaktEmail(kontakt.getEmail());
		} else {
			// null all
			d.setKontaktJmeno(null);
			d.setKontaktTel(null);
			d.setKontaktEmail(null);
		}
	}
	
}
