package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang3.tuple.MutableTriple;
import org.apache.commons.lang3.tuple.Triple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraktni trida dokladu
 *
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
	UdalostableBL
{
	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	public void refreshAllSumy(T d)
	{
		DphCalculatorUtil dphCalc = createDphCalculator(d);
		refreshAllSumy(d, dphCalc);
	}

	public void refreshAllSumy(T d, DphCalculatorUtil dphCalc)
	{
		refreshAllSumyForZaklMena(d, dphCalc);
		refreshAllSumyForCiziMena(d, dphCalc);
	}

	/**
	 * Obnova sum dokladu - podle polozek (volane z impl posluchace polozek)
	 *
	 */
	@Override
	public void refreshAllSumyByPolozky(T d)
	{
		LOG.debug("refreshAllSumyByPolozky(d={})", d);

		Collection<PolDokl> polozky = d.getPolozkyDokladu();
		DphCalculatorUtil dphCalc = createDphCalculator(d, polozky);

		refreshAllSumyForZaklMena(d, dphCalc);
		refreshAllSumyForCiziMena(d, dphCalc);

		// Celkova castka dokladu je spocitana jako soucet castek celkem s vynechanim polozek s ClenDph, ktere jsou
		// ClenDphBLImpl.isReverseCharge.
		// Jde o RC samovymeru a tyto polozky by se jinak pocitaly do castky dokladu 2x.
		// Byla by do ni pricitana castka bez DPH a navic i DPH.
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
		BigDecimal sumCelkem = BigDecimal.ZERO;
		BigDecimal sumCelkemMen = BigDecimal.ZERO;
		for (PolDokl pol : polozky)
		{
			if (pol.isStornoPol())
			{
				continue;
			}

			// Reverse-charge lines add only their base. Their VAT is self-assessed, so adding
			// total-with-VAT would count the amount twice.
			if (pol.getClenDph() != null && ClenDphBLImpl.isReverseCharge(pol.getClenDph()))
			{
				// je nastaven clen DPH a je RC
				sumCelkem = sumCelkem.add(BigDecimal.valueOf(pol.getSumZkl()));
				sumCelkemMen = sumCelkemMen.add(BigDecimal.valueOf(pol.getSumZklMen()));
				continue;
			}

			sumCelkem = sumCelkem.add(BigDecimal.valueOf(pol.getSumCelkem()));
			sumCelkemMen = sumCelkemMen.add(BigDecimal.valueOf(pol.getSumCelkemMen()));
		}

		// Sums are accumulated in BigDecimal and rounded once at the end, so the rounding error of
		// summing doubles does not build up.
		sumCelkem = MathBL.round(sumCelkem, "sumCelkem", this);
		sumCelkemMen = MathBL.round(sumCelkemMen, "sumCelkemMen", this);

		d.setSumCelkem(sumCelkem.doubleValue());
		d.setSumCelkemMen(sumCelkemMen.doubleValue());
	}

	/**
	 * Je treba vzdy prepocitat? Ma jiny stav nez pred prepoctem?
	 */
	private void refreshBezPolozek(T d)
	{
		boolean oldBezPolozek = d.isBezPolozek();
		boolean newBezPolozek = !d.isReadyForPolozkovy();
		if (newBezPolozek != oldBezPolozek)
		{
			d.setBezPolozek(newBezPolozek);
			postValidate("bezPolozek", oldBezPolozek, newBezPolozek, d);
		}
	}

	/**
	 * Nastaveni ucetnosti dokladu a podriznost vsech jeho polozek
	 */
	private void refreshUcetni(T d, boolean newUcetni)
	{
		// This returns early when nothing changes, so the item reset below runs only on a real
		// switch.
		if (d.isUcetni() == newUcetni)
		{
			return;
		}

		d.setUcetni(newUcetni);

		for (PolDokl pol : d.getPolozkyDokladu())
		{
			((PolDoklBLImpl) getPolDoklBL()).refreshUcetni(pol, d.isUcetni(), pol.getTypPolozkyK());
			// When a document stops being accounting, its items are set to copy their VAT
			// classifications again.
			if (!newUcetni)
			{
				pol.setKopClenKonVykDph(true);
				pol.setKopClenDph(true);
			}
		}

		refreshDatUcto(d, newUcetni, d.getDatVyst());

		if (isDphSupported())
		{
			refreshDuzp(d, newUcetni, d.getDatVyst(), false);
			// pokud se meni ucetnost, je nutne znovu prepocitat DPH
			if (!d.isUcetni())
			{
				try
				{
					refreshSazbyDph(d, d.getDatVyst());
				}
				catch (TooManySazebDphException ex)
				{
					String msg = ex.getMessage();
					firePostValidationResult("datVyst", 110, msg);
				}
				catch (WSBusinessException ex)
				{
					String msg = ex.getMessage();
					firePostValidationResult("datVyst", 120, msg);
				}
			}
		}

		// zmena stavu ucetnosti doklu resetuje vsechna priznani poli dokladu
		if (getModul().isDphLegislativaSupported() && !d.isUcetni())
		{
			fillCleneniDphBezVlivu(d);
		}
	}

	/**
	 * Sjednoceni stavu DatUcto dokladu.
	 *
	 */
	private Calendar refreshDatUcto(T d, boolean ucetni, Calendar datVyst)
	{
		Calendar oldDatUcto = d.getDatUcto();
		// datVyst is cloned so that later edits to the issue date do not change datUcto. A
		// non-accounting document or a missing date gives null.
		Calendar newDatUcto = ucetni && datVyst != null ? (Calendar) datVyst.clone() : null;

		d.setDatUcto(newDatUcto);
		postValidate("datUcto", oldDatUcto, newDatUcto, d);

		return newDatUcto;
	}

	/**
	 * Sjednoceni stavu DUZP a DatUcto dokladu.
	 */
	private void refreshDuzp(T d, boolean ucetni, Calendar datVyst, boolean bDatVystChanged)
	{
		boolean bChangeDuzpPuv = false;
		boolean bChangeDuzpUcto = false;

		Calendar oldDuzpPuv = d.getDuzpPuv();
		Calendar newDuzpPuv = null;

		Calendar oldDuzpUcto = d.getDuzpUcto();
		Calendar newDuzpUcto = null;

		// A non-accounting document clears both DUZP dates, and only the ones that were set count
		// as changed.
		if (!ucetni)
		{
			if (oldDuzpPuv != null)
			{
				newDuzpPuv = null;
				bChangeDuzpPuv = true;
			}
			if (oldDuzpUcto != null)
			{
				newDuzpUcto = null;
				bChangeDuzpUcto = true;
			}
		}
		else
		{
			// duzpPuv follows datVyst when the issue date changed or duzpPuv is still empty. It
			// becomes null if the subject is not a VAT payer on that date.
			if (bDatVystChanged || (oldDuzpPuv == null && datVyst != null))
			{
				try
				{
					newDuzpPuv = (datVyst != null && isPlatceDph(datVyst)) ? (Calendar) datVyst.clone() : null;
					bChangeDuzpPuv = true;
				}
				catch (WSBusinessException ex)
				{
					LOG.warn(ex.getMessage());
				}
			}
			// duzpUcto is filled only when empty, and never overwritten here.
			if (oldDuzpUcto == null)
			{
				bChangeDuzpUcto = true;

				Nastaveni nastaveni = getNastaveni(d.getDatumDokladu());

				// In FAP and ZAV modules of a VAT payer, duzpUcto comes from the settings.
				// Otherwise it mirrors the new or the existing duzpPuv.
				if (nastaveni.isPlatceDph() && (getModul().isFap() || getModul().isZav()))
				{
					newDuzpUcto = getDuzpUctoForSettings(d, nastaveni);
				}
				else if (bChangeDuzpPuv)
				{
					newDuzpUcto = newDuzpPuv;
				}
				else
				{
					newDuzpUcto = d.getDuzpPuv();
				}
			}
		}

		if (bChangeDuzpPuv)
		{
			d.setDuzpPuv(newDuzpPuv);
			postValidate("duzpPuv", oldDuzpPuv, newDuzpPuv, d);
		}
		if (bChangeDuzpUcto)
		{
			d.setDuzpUcto(newDuzpUcto);
			postValidate("duzpUcto", oldDuzpUcto, newDuzpUcto, d);
		}
		// Only dates that were not just set are validated. Problems are logged, not thrown, so the
		// refresh always completes.
		if (!bChangeDuzpPuv)
		{
			try
			{
				checkDuzpMandatoryAndBorder("duzpPuv", d.getDuzpPuv(), datVyst, ucetni, false, d);
				
				if (!bChangeDuzpUcto)
				{
					checkDuzpMandatoryAndBorder("duzpUcto", d.getDuzpUcto(), datVyst, ucetni, false, d);
					
					checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), false);
				}
			}
			catch (WSValidationException ex)
			{
				LOG.warn(ex.getMessage());
			}
		}
	}

	/**
	 * Vytvor a vrat ucetni grupy pro danou sadu polozek
	 *
	 * @param polozky
	 *            sada polozek
	 * @return set ucetnich grup
	 */
	public Set<UctovaciGrupa> createUctovaciGrupy(final Set<PolDokl> polozky)
	{
		List<UctovaciGrupa> result = new ArrayList<UctovaciGrupa>();

		for (PolDokl polozka : polozky)
		{
			if (polozka.isStornoPol())
			{
				continue;
			}

			zaradDoSeznamuGrup(result, polozka);
		}

		// The LinkedHashSet keeps list order, with base groups first and VAT groups last, and
		// drops groups equal under UctovaciGrupa.equals.
		return new LinkedHashSet<UctovaciGrupa>(result);
	}

	/**
	 * Zaradi danou polozku do seznamu ucetnich grup
	 *
	 * @param seznam
	 *            seznam grup
	 * @param polozka
	 *            polozka
	 */
	private void zaradDoSeznamuGrup(List<UctovaciGrupa> seznam, PolDokl polozka)
	{
		String danEvidK = "danEvid.NeDanEvid";
		TypUcOp typUcOp = null;

		UctovaciGrupa grupa = null;
		// Non-DE projects match groups by MD and Dal accounts. DE projects match them by tax
		// record type and accounting operation type.
		boolean bPodvojUcto = !getUctoProject().isDe(); // upravimy vzorec generovani grup podle ucetnictvi
		
		// Exempt-rate lines create no VAT group; only their base is grouped.
		if (!"typSzbDph.dphOsv".equals(polozka.getTypSzbDphK()))
		{
			// najdene existujici grupy DPH nebo vytvorena nova
			grupa =
				najdiGrupu(seznam, polozka.getDphMdUcet(), polozka.getDphDalUcet(), danEvidK, typUcOp, polozka.getStredisko(), 
					polozka.getZakazka(), polozka.getCinnost(), bPodvojUcto);
			if (grupa != null)
			{
				// An existing group absorbs the amount even when it is zero; only a new group with
				// a zero sum is left out.
				grupa.setSuma(grupa.getSuma() + polozka.getSumDph());
			}
			else
			{
				if (getUctoProject().isDe())
				{
					grupa = new UctovaciGrupa(danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), polozka.getCinnost(), polozka.getSumDph());
				}
				else
				{
					grupa = new UctovaciGrupa(polozka.getDphMdUcet(), polozka.getDphDalUcet(), polozka.getStredisko(), polozka.getZakazka(), 
						polozka.getCinnost(), polozka.getSumDph());
				}
				if (grupa.getSuma() != 0D)
				{
					seznam.add(grupa);
				}
			}
			// This is reset so the base-group lookup below starts fresh.
			grupa = null;
		}

		// najdene existujici grupy Zakladu nebo vytvorena nova
		if (polozka instanceof PolFak)
		{
			PolFak polFak = (PolFak) polozka;
			danEvidK = polFak.getDanEvidK();
		}
		else if (polozka instanceof PolInt)
		{
			PolInt polInt = (PolInt) polozka;
			danEvidK = polInt.getDanEvidK();
		}
		// typUcOp is used only for DE projects, so in double-entry it stays null and does not
		// affect matching.
		if (getUctoProject().isDe())
		{
			typUcOp = polozka.getTypUcOp();
		}

		grupa =
			najdiGrupu(seznam, polozka.getZklMdUcet(), polozka.getZklDalUcet(), danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), 
				polozka.getCinnost(), bPodvojUcto);
		if (grupa != null)
		{
			grupa.setSuma(grupa.getSuma() + polozka.getSumZkl());
		}
		else
		{
			if (getUctoProject().isDe())
			{
				grupa = new UctovaciGrupa(danEvidK, typUcOp, polozka.getStredisko(), polozka.getZakazka(), polozka.getCinnost(), polozka.getSumZkl());
			}
			else
			{
				grupa = new UctovaciGrupa(polozka.getZklMdUcet(), polozka.getZklDalUcet(), polozka.getStredisko(), polozka.getZakazka(), 
					polozka.getCinnost(), polozka.getSumZkl());
			}
			if (grupa.getSuma() != 0D)
			{
				// zakladova vzdy na zacatek, DPH na konec!
				seznam.add(0, grupa);
			}
		}
	}

	/**
	 * Hleda grupu v zadanem seznamu
	 *	
	 * @param seznamGrup
	 *            seznam grup, ve kterem hledame
	 * @param ucetMD
	 *            ucetMD          
	 * @param ucetDal
	 *            ucetDal          
	 * @param danEvid
	 *            dan evid
	 * @param typUcOp
	 *            typ uc op
	 * @param stredisko
	 *            stredisko
	 * @param zakazka
	 *            zakazka
	 * @param cinnost
	 *            cinnost
	 * @param bPodvojUcto
	 *            podvojne uctovani          
	 * @return nalezena grupa nebo null
	 */
	private UctovaciGrupa najdiGrupu(List<UctovaciGrupa> seznamGrup, Ucet ucetMD, Ucet ucetDal, String danEvid, TypUcOp typUcOp, Stredisko stredisko, 
		Zakazka zakazka, Cinnost cinnost, boolean bPodvojUcto)
	{
		// The first matching group is returned. Null fields match only null, through
		// WSValidationUtil.equals.
		for (UctovaciGrupa grupa : seznamGrup)
		{
			if (bPodvojUcto)	// podvojne ucetnictvi
			{
				if (WSValidationUtil.equals(grupa.getUcetMD(), ucetMD) &&
					WSValidationUtil.equals(grupa.getUcetDal(), ucetDal) &&
					WSValidationUtil.equals(grupa.getStredisko(), stredisko) &&
					WSValidationUtil.equals(grupa.getZakazka(), zakazka) &&
					WSValidationUtil.equals(grupa.getCinnost(), cinnost))
				{
					return grupa;
				}
			}
			else
			{
				if (WSValidationUtil.equals(grupa.getDanEvid(), danEvid) &&
					WSValidationUtil.equals(grupa.getTypUcOp(), typUcOp) &&
					WSValidationUtil.equals(grupa.getStredisko(), stredisko) &&
					WSValidationUtil.equals(grupa.getZakazka(), zakazka) &&
					WSValidationUtil.equals(grupa.getCinnost(), cinnost))
				{
					return grupa;
				}
			}
		}

		return null;
	}

	public List<PolDokl> findPolozkyProTisk(final int idDoklad, final String localeCode) throws WSDaoException
	{
		T doklad = findByPk(idDoklad);

		boolean zaokrouhlenoAKorekce = false;

		if (doklad instanceof DoklFak)
		{
			// Only invoices can enable merging; for every other document type correction lines are
			// simply dropped.
			zaokrouhlenoAKorekce = ((DoklFak) doklad).isVytvaretKorPol() || ((DoklFak) doklad).isZaokrouhlitPoOdpoctu();
		}

		List<PolDokl> polDokladu = findPolozkyDokladu(doklad, new Locale(localeCode));

		List<PolDokl> result = new ArrayList<PolDokl>();

		Map<SazbaDph, MutableTriple<PolDokl, Boolean, Boolean>> zaokrPols = new LinkedHashMap<SazbaDph, MutableTriple<PolDokl, Boolean, Boolean>>();

		for (PolDokl pol : polDokladu)
		{
			if (isKorekcniPolozka(pol)
				|| (zaokrouhlenoAKorekce && isZaokrouhlovaciPolozka(pol)))
			{
				// Without rounding or correction on the invoice, correction lines are left out of
				// the printed list entirely rather than merged.
				if (!zaokrouhlenoAKorekce)
				{
					continue;
				}

				// One merged line is kept per VAT rate, in first-seen order; a null rate is a
				// valid key. The merged line takes the negated id of the first line folded into it
				// and copies the rate, VAT type and currency.
				MutableTriple<PolDokl, Boolean, Boolean> zaokrPolTriple = zaokrPols.computeIfAbsent(pol.getSazbaDph(), s -> {
					PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL(doklad);
					PolDokl p = polBL.newVoInstance();
					p.setId(-pol.getId());
					p.setNazev("zaokrouhleno"); //$NON-NLS-1$ //ignorovano editable

					p.setTypPolozkyK("typPolozky.ucetni");
					p.setSazbaDph(s);
					p.setTypSzbDphK(s != null ? s.getTypSzbDphK() : pol.getTypSzbDphK());
					p.setSzbDph(s != null ? s.getSzbDph() : pol.getSzbDph());
					p.setMena(doklad.getMena());
					p.setDatVyst(doklad.getDatVyst());
					return MutableTriple.of(p, false, false);
				});

				PolDokl zaokrPol = zaokrPolTriple.getLeft();

				zaokrPol.setSumZkl(WSMath.sum(zaokrPol.getSumZkl(), pol.getSumZkl()).doubleValue());
				zaokrPol.setSumDph(WSMath.sum(zaokrPol.getSumDph(), pol.getSumDph()).doubleValue());
				zaokrPol.setSumZklMen(WSMath.sum(zaokrPol.getSumZklMen(), pol.getSumZklMen()).doubleValue());
				zaokrPol.setSumDphMen(WSMath.sum(zaokrPol.getSumDphMen(), pol.getSumDphMen()).doubleValue());

				// The middle flag records that a rounding line was merged and the right flag that
				// a correction line was merged. Together they choose the printed name in
				// fillZaokrPolDoklNazev.
				zaokrPolTriple.setMiddle(zaokrPolTriple.getMiddle() || !isKorekcniPolozka(pol));
				zaokrPolTriple.setRight(zaokrPolTriple.getRight() || isKorekcniPolozka(pol));
			}
			else
			{
				result.add(pol);
			}
		}

		if (!zaokrPols.isEmpty())
		{
			result.addAll(zaokrPols.values().stream()
				.map(this::fillZaokrPolDoklNazev).collect(Collectors.toList()));
		}

		return result;
	}

	/**
	 * returns true if pol is a korekci polozka
	 *
	 * @param pol
	 */
	private static boolean isKorekcniPolozka(PolDokl pol)
	{
		return "typPolozky.korekceKRZisk".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceOdpoctu".equals(pol.getTypPolozkyK())
			|| "typPolozky.korekceRekapitulace".equals(pol.getTypPolozkyK());
	}

	/**
	 * returns true if pol is a zaokrouhlovaci polozka
	 *
	 * @param pol
	 */
	private static boolean isZaokrouhlovaciPolozka(PolDokl pol)
	{
		// && binds tighter than ||, so this is zaokrPoOdpoctu, or an accounting line that has
		// autoZaokr set.
		return "typPolozky.zaokrPoOdpoctu".equals(pol.getTypPolozkyK())
			|| "typPolozky.ucetni".equals(pol.getTypPolozkyK()) && pol.isAutoZaokr();
	}

	private PolDokl fillZaokrPolDoklNazev(Triple<PolDokl, Boolean, Boolean> t)
	{
		PolDokl p = t.getLeft();
		String resourceKey = ""; //$NON-NLS-1$
		String defaultMsg = ""; //$NON-NLS-1$
		if (t.getMiddle() && t.getRight())
		{
			resourceKey = "polDoklNazevZaokrouhlenoAKorekce"; //$NON-NLS-1$
			defaultMsg = "Zaokrouhleno a korekce"; //$NON-NLS-1$
		}
		else if (t.getMiddle())
		{
			resourceKey = "polDoklNazevZaokrouhleno"; //$NON-NLS-1$
			defaultMsg = "Zaokrouhleno"; //$NON-NLS-1$
		}
		else if (t.getRight())
		{
			resourceKey = "polDoklNazevKorekceRekapitulaceDph"; //$NON-NLS-1$
			defaultMsg = "Korekce rekapitulace DPH"; //$NON-NLS-1$
		}
		getUctoProject().fillNazvyAbc(p, resourceKey, defaultMsg);
		return p;
	}

	public List<PolDokl> findPolozkyDokladu(T doklad) throws WSDaoException
	{
		return findPolozkyDokladu(doklad, Locale.getDefault());
	}

	@SuppressWarnings("unchecked")
	public List<PolDokl> findPolozkyDokladu(T doklad, Locale locale) throws WSDaoException
	{
		List<PolDokl> result = new ArrayList<PolDokl>();

		if (doklad != null)
		{
			TypDokl typDokl = doklad.getTypDokl();

			if (typDokl != null && typDokl.getRazeniProTiskK() != null && !typDokl.getRazeniProTiskK().isEmpty())
			{
				String propertyName = "cisRad";
				// Sorting defaults to cisRad. The name option uses the locale-specific name
				// property.
				if ("razeniProTisk.kod".equals(typDokl.getRazeniProTiskK()))
				{
					propertyName = "kod";
				}
				else if ("razeniProTisk.nazev".equals(typDokl.getRazeniProTiskK()))
				{
					propertyName = CiselnikFormatUtil.getLocalizedNazevProperty(locale);
				}

				String dokladPropertyName = null;
				if (doklad instanceof DoklFak)
				{
					dokladPropertyName = "doklFak";
				}
				else if (doklad instanceof DoklInt)
				{
					dokladPropertyName = "doklInt";
				}
				else if (doklad instanceof DoklSklad)
				{
					dokladPropertyName = "doklSklad";
				}
				else if (doklad instanceof DoklObch)
				{
					dokladPropertyName = "doklObch";
				}
				else
				{
					// Only the four known document classes can be mapped to an item property; any
					// other type is a runtime error.
					throw new WSBusinessRTException("Neznamy doklad " + doklad.getClass()); //$NON-NLS-1$
				}

				PolDoklBL polDoklBL = getPolDoklBL();

				// nastavit razeni podle dane property
				WSFilters.WSFilter filter =
					WSFilters.and(WSFilters.eq(dokladPropertyName, doklad), WSFilters.eq("modul", doklad.getModul()),
						WSFilters.eq("stornoPol", false));

				// The sort order is set on the shared item BL just for this read and then
				// restored, so later reads keep their own ordering.
				IOrder[] order = polDoklBL.getOrder();
				List<WSOrder> orderList = new ArrayList<WSOrder>();
				orderList.add(WSOrder.asc(propertyName));
				polDoklBL.setOrder(orderList.toArray(new WSOrder[0]));

				result = polDoklBL.readTO(filter);

				polDoklBL.setOrder(order);
			}
			else
			{
				// defaultni chovani
				result = doklad.getNestornovanePolozkyDokladu();
			}
		}

		return result;
	}

	/**
	 * Test na existenci vazby (objednavka nebo nabidka).
	 *
	 */
	private boolean existVazbaObch(final Doklad doklad, final Doklad doklObch) throws WSDaoLocalizedException
	{
		VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) getVoBL(30003);
		final Modul newModul = new Modul(doklad.getModul());
		String typVazbyK = null;

		if (newModul.isObchod())
		{
			typVazbyK = "typVazbyDokl.obchod_obchod_hla";
		}
		else if (newModul.isSkl())
		{
			typVazbyK = "typVazbyDokl.obchod_sklad_hla";
		}
		else if (newModul.isFap() || newModul.isFav())
		{
			// Advance invoices use the advance link type; every other FAP or FAV document uses the
			// invoice link type.
			if ("typDokladu.zalohFaktura".equals(doklad.getTypDokl().getTypDoklK()))
			{
				typVazbyK = "typVazbyDokl.obchod_zaloha_hla";
			}
			else
			{
				typVazbyK = "typVazbyDokl.obchod_faktura_hla";
			}
		}
		
		// For modules other than trade, warehouse, FAP or FAV, typVazbyK stays null.
		return vazbyBL.existVazba(doklad, doklObch, typVazbyK);
	}
}
