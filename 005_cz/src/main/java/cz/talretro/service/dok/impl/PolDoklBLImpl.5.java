package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Business funkce pro spravu polozek
 *
 * @param <T>
 *
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
		implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T>
{

	/**
	 * Pomocna funkce pro rozliseni ucetnich korekcnich polozek dokladu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozka ucetni korekce
	 */
	@Override
	public boolean isTypUcetniKorekce(final T pol)
	{
		final String typPol = pol.getTypPolozkyK();
		// korekceOdpoctu is counted here and also by isTypKorekcePoOdpoctu, so such an item is
		// both an accounting correction and a deduction.
		return "typPolozky.dorovnaniTuz".equals(typPol) || "typPolozky.korekceTuz".equals(typPol)
				|| "typPolozky.korekceKRZisk".equals(typPol)
				|| "typPolozky.korekceKRZtrata".equals(typPol)
				|| "typPolozky.korekceOdpoctu".equals(typPol)
				|| "typPolozky.korekceRekapitulace".equals(typPol);
	}

	/**
	 * Pomocna funkce pro rozliseni textove a jine polozky dokladu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li textova radka
	 */
	@Override
	public boolean isTypTextova(final T pol)
	{
		return "typPolozky.text".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu ZDD a ostatnich polozek
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu ZDD
	 */
	@Override
	public boolean isTypOdpocetZDD(final T pol)
	{
		return "typPolozky.odpocetZdd".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu zalohy a ostatnich polozek
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu zalohy
	 */
	@Override
	public boolean isTypOdpocetZalohy(final T pol)
	{
		return "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu a ostatnich polozek
	 * 
	 * @param polDokl
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu
	 */
	@Override
	public boolean isTypOdpocet(final T polDokl)
	{
		// The helper types (rounding and correction after a deduction) also count as deductions.
		return isTypOdpocetZDD(polDokl) || isTypOdpocetZalohy(polDokl) || isTypOdpocetPomocna(polDokl);
	}
	
	/**
	 * Pomocna funkce pro rozliseni pomocnych poloz odpoctu a ostatnich polozek
	 * 
	 * @param polDokl
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu
	 */
	@Override
	public boolean isTypOdpocetPomocna(final PolDokl polDokl)
	{
		return isTypZaokrouhlPoOdpoctu(polDokl) || isTypKorekcePoOdpoctu(polDokl);
	}
	
	/**
	 * Je polozka korekcni polozkou odpoctu?
	 * @param polDokl
	 * @return
	 */
	@Override
	public boolean isTypKorekcePoOdpoctu(final PolDokl polDokl)
	{
		return "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK());
	}
	
	/**
	 * Je polozka zaokrouhlovaci polozkou odpoctu?
	 * @param polDokl
	 * @return
	 */
	@Override
	public boolean isTypZaokrouhlPoOdpoctu(final PolDokl polDokl)
	{
		return "typPolozky.zaokrPoOdpoctu".equals(polDokl.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni prijmu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li se jedna o prijem
	 */
	@Override
	public boolean isTypPohybuPrijem(final T pol)
	{
		// The movement type is read from the document, not from the item. When it is neither
		// receipt nor issue, the account getters return null and the flag getters return false.
		return "typPohybu.prijem".equals(pol.getDoklad().getTypPohybuK());
	}

	/**
	 * Pomocna funkce pro rozliseni vydeju
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li se jedna o vydej
	 */
	@Override
	public boolean isTypPohybuVydej(final T pol)
	{
		return "typPohybu.vydej".equals(pol.getDoklad().getTypPohybuK());
	}

	/**
	 * Vraci primarni ucet (Salda nebo zuctovaci)
	 * 
	 * @param pol
	 * @return Primarni ucet
	 */
	public Ucet getPrimUcet(final T pol)
	{
		Ucet ucet = null;
		if (isTypPohybuPrijem(pol))
		{
			ucet = pol.getZklMdUcet();
		}
		else if (isTypPohybuVydej(pol))
		{
			ucet = pol.getZklDalUcet();
		}
		return ucet;
	}

	/**
	 * Nastaveni primarniho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param primUcet
	 *            Primarni ucet (Salda nebo zuctovaci)
	 */
	public void setPrimUcet(final T pol, final Ucet primUcet)
	{
		// A receipt puts the primary account on the debit side and an issue on the credit side.
		// For any other movement type the posting accounts are left unchanged.
		if (isTypPohybuPrijem(pol))
		{
			pol.setZklMdUcet(primUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setZklDalUcet(primUcet);
		}

		// The VAT step runs even when the movement type is neither a receipt nor an issue. In that
		// case a missing rate type or an exempt rate still clears both VAT accounts.
		if (isDphUctySupported())
		{
			final String typSzbDphK = pol.getTypSzbDphK();
			// A missing rate type or an exempt rate clears both VAT accounts. Otherwise the VAT
			// account on the same side as the primary account receives that account.
			if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK))
			{
				pol.setDphMdUcet(null);
				pol.setDphDalUcet(null);
			}
			else if (isTypPohybuPrijem(pol))
			{
				pol.setDphMdUcet(primUcet);
			}
			else if (isTypPohybuVydej(pol))
			{
				pol.setDphDalUcet(primUcet);
			}
		}
	}

	/**
	 * Vraci priznak pro automaticke kopirovani primarniho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li ucet kopirovan z Predpisu
	 */
	protected boolean isKopPrimUcet(final T pol)
	{
		boolean kop = false;
		if (isTypPohybuPrijem(pol))
			kop = pol.isKopZklMdUcet();
		else if (isTypPohybuVydej(pol))
			kop = pol.isKopZklDalUcet();

		return kop;
	}

	/**
	 * Nastaveni priznaku automaticke kopie primarniho uctu z Predpisu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param kopPrimUcet
	 *            True je-li ucet kopirovan z Predpisu
	 */
	protected void setKopPrimUcet(final T pol, final boolean kopPrimUcet)
	{
		// The copy flag is set for the base account and the VAT account on the same side together.
		if (isTypPohybuPrijem(pol))
		{
			pol.setKopZklMdUcet(kopPrimUcet);
			pol.setKopDphMdUcet(kopPrimUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setKopZklDalUcet(kopPrimUcet);
			pol.setKopDphDalUcet(kopPrimUcet);
		}
	}

	/**
	 * Vraci protiuctovaci ucet (Salda nebo zuctovaci)
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return Protiucet
	 */
	@Override
	public Ucet getProtiUcet(final T pol)
	{
		Ucet pruc = null;
		if (isTypPohybuPrijem(pol))
		{
			pruc = pol.getZklDalUcet();
		}
		else if (isTypPohybuVydej(pol))
		{
			pruc = pol.getZklMdUcet();
		}
		return pruc;
	}

	/**
	 * Nastaveni protiuctovaciho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param protiUcet
	 *            Protiucet (zuctovaci)
	 */
	@Override
	public void setProtiUcet(final T pol, final Ucet protiUcet)
	{
		// The counter account always takes the side opposite the primary account. The VAT accounts
		// are not touched here.
		if (isTypPohybuPrijem(pol))
		{
			pol.setZklDalUcet(protiUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setZklMdUcet(protiUcet);
		}
	}

	/**
	 * Vraci priznak pro automaticke kopirovani protiuctovaciho uctu (Salda nebo
	 * zuctovaci)
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li nastaven priznak pro kopirovani protiuctu z Predpisu
	 */
	@Override
	public boolean isKopProtiUcet(final T pol)
	{
		boolean kopPruc = false;
		if (isTypPohybuPrijem(pol))
			kopPruc = pol.isKopZklDalUcet();
		else if (isTypPohybuVydej(pol))
			kopPruc = pol.isKopZklMdUcet();

		return kopPruc;
	}

	/**
	 * Nastaveni priznaku automaticke kopie protiuctu z Predpisu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param kopProtiUcet
	 *            Priznak pro kopii
	 */
	@Override
	public void setKopProtiUcet(final T pol, final boolean kopProtiUcet)
	{
		if (isTypPohybuPrijem(pol))
		{
			pol.setKopZklDalUcet(kopProtiUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setKopZklMdUcet(kopProtiUcet);
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isWithOmezDphPren(final T pol)
	{
		// This is true only for a transfer setting with this limit code whose VAT row is a
		// domestic transfer. Any other setting gives false.
		if (pol.getDphPren() != null && "omezPrenDanPov.odCastky100k".equals(pol.getDphPren().getOmezPrenDanPovK()))
		{
			final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
			return clenDphBL.isClenTuzemDphPren(pol.getClenDph());
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isWithoutOmezDphPren(final T pol)
	{
		if (pol.getDphPren() != null && "omezPrenDanPov.odCastky100k".equals(pol.getDphPren().getOmezPrenDanPovK()))
		{
			final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
			// This holds when the limit applies and at least one of these is true: the VAT row is
			// not a domestic transfer, the rate is not exempt, or no original rate was saved. The
			// rate is read only when the row is a domestic transfer, because of short-circuit
			// evaluation.
			if (!clenDphBL.isClenTuzemDphPren(pol.getClenDph()) || !"typSzbDph.dphOsv".equals(pol.getSazbaDph().getTypSzbDphK()) || pol.getSazbaDphPuv() == null)
			{
				return true;
			}
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public void nastavDphPren(final T pol, final ClenDph radekDph, final ClenKonVykDph radekKHDph)
			throws TooManySazebDphException, WSDaoException
	{
		final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);

		// nastavime radek DPH
		if (!clenDphBL.isClenTuzemDphPren(pol.getClenDph()))
		{
			final ClenDph clenDokladu = pol.getDoklad().getClenDph();
			final ClenKonVykDph clenKHDokladu = pol.getDoklad().getClenKonVykDph();
			// The item is marked as copied from the document only when the document's own VAT row
			// is a domestic transfer and the item's accounting operation type is copied or
			// missing.
			final boolean kopirovatClenDphZPredpisuDokladu = clenDokladu != null && clenDphBL.isClenTuzemDphPren(clenDokladu) && (pol.isKopTypUcOp() || pol.getTypUcOp() == null);
			// The control statement row counts as copied when the document's row equals the given
			// one, ignoring versions.
			final boolean kopirovatClenKHDphZPredpisuDokladu = clenKHDokladu != null && ClenKonVykDph.equalsIgnoreVersion(clenKHDokladu, radekKHDph);
	
			// zapamatujeme priznak kopirovani z predpisu dph dokladu
			pol.setKopClenDph(kopirovatClenDphZPredpisuDokladu);
			pol.setClenDph(radekDph);
			pol.setKopClenKonVykDph(kopirovatClenKHDphZPredpisuDokladu);
			pol.setClenKonVykDph(radekKHDph);
		}

		// zapamatujeme puvodni DPH sazbu
		if (pol.getSazbaDphPuv() == null)
		{
			pol.setSazbaDphPuv(pol.getSazbaDph());
		}
		
		// prenos DPH vyzaduje osvobozenou sazbu, hledanou po datu sazby dokladu
		if (! "typSzbDph.dphOsv".equals(pol.getSazbaDph().getTypSzbDphK()))
		{
			final SazbaDph staraSazba = pol.getSazbaDph();
			final SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(1003);
			final SazbaDph sazbaDph = sazbaDphBL.findSazbuDph(pol.getDoklad().getDatSazbyDph(), "typSzbDph.dphOsv");
			pol.setSazbaDph(sazbaDph);
			
			// A validation exception is swallowed, so the exempt rate stays set even when the
			// check fails.
			try {
				// a znovu probehne validace
				postValSazbaDph(pol, new WSPropertyState("", "", staraSazba), new WSPropertyState("", "", pol.getSazbaDph()));
			} catch ( WSValidationException e ){
				// ne-chybne chovani .. pridal by se do validaci vysledku
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void zrusDphPren(final T pol, final ClenDph radekDph, final ClenKonVykDph radekKHDph)
			throws TooManySazebDphException, WSDaoException
	{
		final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);

		// nastavime radek DPH
		if (clenDphBL.isClenTuzemDphPren(pol.getClenDph()))
		{
			final Doklad d = pol.getDoklad();
			final TypUcOp predpisPol = pol.getTypUcOp();
			ClenDph novyClenDph;
			ClenDph clenDphDoklad = d.getClenDph();
			boolean kopirovatClenDphZPredpisuDokladu;

			// zkontrolujeme misto pres ktere plneni probehne
			kopirovatClenDphZPredpisuDokladu = pol.isKopClenDph();
			// A document row without the transfer code becomes the item's row. Otherwise the given
			// row is kept and the item is no longer marked as copied.
			if (clenDphDoklad != null
					&& !"kodPlneni.prenDanPov".equals(clenDphDoklad.getKodPlneniK()))
			{
				// pouzije se standardni kod plneni misto prenesene danove povinnosti
				novyClenDph = clenDphDoklad;

				// zkontrolujeme, zda se ma polozka vratit zpet na puvodni kopirowani
				if (pol.isKopTypUcOp() || predpisPol == null)
				{
					kopirovatClenDphZPredpisuDokladu = true;
				}
			}
			else
			{
				// zadne mozne plneni, puvodne to byl prenos DPH, polozku opet
				// nastavime jako prenesenou
				novyClenDph = radekDph;

				// kdyz neni nastaven predpis dokladu, tak polozka nebyla
				// mensena podle predpisu
				kopirovatClenDphZPredpisuDokladu = false;
			}

			pol.setKopClenDph(kopirovatClenDphZPredpisuDokladu);
			pol.setClenDph(novyClenDph);
			// The control statement row is always marked as copied when the transfer is cancelled.
			pol.setKopClenKonVykDph(true);
			pol.setClenKonVykDph(radekKHDph);
		}
		
		// The rate is captured before any branch below replaces it, so the comparison further on
		// sees the value held while the tax liability was transferred.
		SazbaDph staraSazba = pol.getSazbaDph();
		// obnovime sazbu
		if ( pol.getCenik() != null ){ 
			// ceniky maji sazbu DPH, tu je treba pouzit
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(1003);
			SazbaDph sazbaDph = sazbaDphBL.findSazbuDph( pol.getDatVyst(), getTypSzbDphK( pol.getCenik(), pol.getDoklad() ));
			pol.setSazbaDph( sazbaDph );
		} else if ( pol.getSazbaDphPuv() != null ){ 
			// pokud ne .. pouzije se ta, ktera byla nastavena vzdy predtim pred prechodem do prenesene povinnosti
			pol.setSazbaDph( pol.getSazbaDphPuv() );
		} else { 
			// pokud ani to ne, pouzije se zakladni sazba
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(1003);
			SazbaDph sazbaDph = sazbaDphBL.findSazbuDph( pol.getDoklad().getDatSazbyDph(), "typSzbDph.dphZakl");
			pol.setSazbaDph( sazbaDph );
		}
		// pri zmene sazby znovu probehne validace
		if ( staraSazba.getId() != pol.getSazbaDph().getId() ){
			try {
				postValSazbaDph(pol, new WSPropertyState("", "", staraSazba), new WSPropertyState("", "", pol.getSazbaDph()));
			} catch ( WSValidationException e ){
				// ne-chybne chovani .. pridal by se do validaci vysledku
			}
		}
		// smazeme zapamovatko
		if ( pol.getSazbaDphPuv() != null ){ 
			pol.setSazbaDphPuv( null );
		}
	}
	
	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	@Override
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma) throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, pol.getSarze(), pol.getExpirace(), false);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace)
					throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, false);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @param idPolObchZdroj PO polozka obchzdokl
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, int idPolObchZdroj)
					throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, false, idPolObchZdroj);
	}

	protected double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, boolean ignoreRezer)
					throws WSDaoException
	{
		// The shorter overloads pass ignoreRezer as false and idPolObchZdroj as -1.
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, ignoreRezer, -1);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @param idPolObchZdroj PO polozka obchzdokl
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	protected double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, boolean ignoreRezer, int idPolObchZdroj)
					throws WSDaoException
	{
		final UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi(getSessionManager());

		// TODO pridat praci zastupcu skladoveKarty
		final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
		// Stock cannot be read without a warehouse, a price list item and an accounting period.
		// The exception message carries all three values.
		if (pol.getSklad() == null || pol.getCenik() == null || ucetObd == null)
		{
			throw new WSBusinessRTException("sklad " + pol.getSklad() + ", cenik " + pol.getCenik() + ", ucetObd "
					+ ucetObd);
		}
		else
		{
			if (skladKarta == null)
			{
				// When no stock card is passed, it is looked up from the item's warehouse and
				// price list item in the current accounting period.
				skladKarta = skladKartaBL.findSkladKartu(pol.getSklad(), pol.getCenik(), ucetObd);
			}

			String typPohybuK = pol.getTypPohybuK();
			final Modul modul = new Modul(pol.getModul());
			// Outside the stock module the movement type is reversed. Any type other than a
			// receipt, including null, becomes a receipt.
			if (!modul.isSkl())
			{
				// mimo skladovy modul se typ pohybu obraci
				if ("typPohybu.prijem".equals(typPohybuK))
				{
					typPohybuK = "typPohybu.vydej";
				}
				else
				{
					typPohybuK = "typPohybu.prijem";
				}
			}
			return skladKartaBL.readStavNaSklade(skladKarta, kDatu, polSkl, typPohybuK, firma, sarze, expirace, ignoreRezer, idPolObchZdroj);
		}
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	@Override
	public double readStavNaSkladeAktualni(final T pol) throws WSDaoException
	{
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), pol.getDatVyst());
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @param isSada
	 *            jedna se o sadu
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(final T pol, final boolean isSada) throws WSDaoException
	{
		final double stavSkladu;
		if (isSada)
		{
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
			// A set is read with the document's firm and with no reservation ids.
			stavSkladu = skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), pol.getDatVyst(), pol.getDoklad().getFirma(), null); 
		}
		else
		{
			stavSkladu = readStavNaSkladeAktualni(pol);
		}
		return stavSkladu;
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @param polIds
	 *            seznam ID rezervaci k vyjmuti
	 * @param zohledniRezervace zda odecist aktualni a dalsi rezervace a cekajici
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(T pol, List<Integer> polIds, final boolean zohledniRezervace) throws WSDaoException
	{
		return readStavNaSkladeAktualni(pol, pol.getDatVyst(), polIds, zohledniRezervace);
	}
	
	/**
	 * Vraci aktualni stav zboza na sklade.
	 * @param pol
	 *            polozka
	 * @param datum
	 * 			  datum stavu
	 * @param polIds
	 *            seznam ID rezervaci k vyjmuti
	 * @param zohledniRezervace zda odecist aktualni a dalsi rezervace a cekajici
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(T pol, Calendar datum, List<Integer> polIds, final boolean zohledniRezervace) throws WSDaoException
	{
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
		// Without reservations the shorter lookup is used, which takes neither the firm nor the
		// reservation ids.
		if (zohledniRezervace)
		{
			return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), datum, pol.getDoklad().getFirma(), polIds);
		}
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), datum);
	}

	/**
	 * Vraci aktualni stav zbozi na sklade s vyjmutim rezervaci polozek
	 * obchodniho dokladu
	 * 
	 * @param cenik
	 *            Zbozi
	 * @param sklad
	 *            Sklad
	 * @param fromDoklObch
	 *            Doklad, jehoz rezervace polozek se vyjimaji
	 * @param datum
	 *            Datum kdy to chce znat
	 * @return
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(final T pol, final Cenik cenik, final Bsp sklad,
			final Doklad fromDoklObch, final Calendar datum) throws WSDaoException
	{
		// Reservation ids are collected only for a DoklObch. For any other document, or for null,
		// null is passed.
		List<Integer> polIds = (fromDoklObch instanceof DoklObch) ?
				fromDoklObch.getRezervacePolozkyDokladu().stream()
					.map(WSValueObject::getId)
					.collect(Collectors.toList())
				: null;
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), cenik, sklad, datum, pol.getDoklad().getFirma(), polIds);
	}

	/**
	 * Pomocna metoda pro zopakovani puvodni implementace vypoctu nakup. ceny
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	public double readCenaMjNakup(T pol) throws WSDaoException
	{
		final VyrobniCislaHelper helper = getVyrobniCislaHelper();
		final Set<VyrobniCislo> vc = helper.getVyrobniCislaVydanaPoZmenach(pol);
		return readCenaMjNakup(pol, pol.getMnozMj(), pol.getCenik(), pol.getSklad(), pol.getDatVyst(), pol.getSarze(),
				pol.getExpirace(), pol.getDatTrvan(), vc, pol.getStredisko()
				);
	}
	
	/**
	 * Pomocna metoda pro nacteni nakupni ceny polozky dokladu (na vazby)
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	@SuppressWarnings("rawtypes")
	public BigDecimal readCenaMjNakupByVazby(PolDokl pol) throws WSDaoException {
		// The third argument of the procedure is passed as null.
		final List list = callStoredProcedure("skladGetCenaMjNakup", new Object[] { pol.getId(), pol.getModul(), null } );
		return WSUtils.storedProcedureResultAsBigDecimal(list);
	}

	/**
	 * Vypocet nakupni ceny za MJ pres skladovou kartu
	 * 
	 * @param pol
	 * @param mnozMj
	 * @param cenik
	 * @param sklad
	 * @param datum
	 * @param sarze
	 * @param expirace
	 * @param datTrvan
	 * @param vyrobniCisla
	 * @param stredisko
	 * @return
	 * @throws WSDaoException
	 */
	@Override
	public double readCenaMjNakup(PolDokl pol, double mnozMj, Cenik cenik, Bsp sklad, Calendar datum, String sarze,
			Calendar expirace, Calendar datTrvan, Set<VyrobniCislo> vyrobniCisla, Stredisko stredisko)
					throws WSDaoException
	{
		// The service is closed in the finally block, so it is released even when the price
		// calculation throws.
		WSBaseService service = new WSBaseService(7002, null, getProject());
		try
		{
			// TODO pridat praci se zastupcem skladove karty
			// pro uplny vypocet musi byt vzdy SkladKarta
			final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) service.getMasterVoBL();
			return skladKartaBL.readCenaMjNakup(pol, mnozMj, cenik, sklad, datum, sarze, expirace, datTrvan,
					vyrobniCisla, stredisko);

		}
		finally
		{
			service.close();
		}
	}

	/**
	 * Vraci pocet rezervovanych mnozstvi od jinych firem
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	public double readRezervovanoExcludeFirmaMj(T pol) throws WSDaoException
	{
		if (pol != null && pol.getCenik() != null && pol.getSklad() != null)
		{
			RezervaceBLImpl rezerBL = (RezervaceBLImpl) getVoBL(7009);
			// When the item has no document, null is passed as the firm.
			return rezerBL.readRezervovanoMj(pol.getCenik(), pol.getSklad(), pol.getDoklad() != null ? pol.getDoklad().getFirma() : null);
		}
		// An item without a price list item or a warehouse, or a null item, has no reservations
		// counted.
		return 0.0;
	}

	/**
	 * Nacteni stavajici hodnoty mnozstvi zbozi pro existujici polozku dokladu
	 * z databaze
	 * 
	 * @param pol
	 *            Polozka
	 * @return Mnozstvi v MJ uctovane v databazi
	 * @throws WSDaoException
	 */
	public double readMnozMjZDb(final T pol) throws WSDaoException
	{
		double mnozMjZDb = 0.0;

		// A new item has no stored quantity, so 0 is returned.
		if (pol.isPersistent())
		{
			// Reload in a new session
			PolDoklBLImpl<T> polDoklBLNewSession = (PolDoklBLImpl) WSBLFactory.createBL(getFormInfo().getId(), getProject());
			try
			{
				PolDokl polZDb = (PolDokl) polDoklBLNewSession.findByPk(pol.getId());
				// The stored quantity is used only while the price list item and the warehouse are
				// unchanged. For example, an item stored with 5 units and then moved to another
				// warehouse gives 0, because those 5 units were booked on a different stock card.
				if (Cenik.equalsIgnoreVersion(pol.getCenik(), polZDb.getCenik())
						&& Bsp.equalsIgnoreVersion(pol.getSklad(), polZDb.getSklad()))
				{
					mnozMjZDb = polZDb.getMnozMj();
				}
			}
			finally
			{
				if (polDoklBLNewSession != null)
				{
					polDoklBLNewSession.close();
				}
			}
		}

		return mnozMjZDb;
	}

	/**
	 * Kontrola moznosti ulozeni skladove polozky do daneho skladoveho dokladu
	 * 
	 * @param pol
	 *            Polozka pohybu
	 * @param skladKarta
	 *            Skladova karta
	 * @param idPolSklad
	 *            ID typu polozky skladu
	 * @param typPohybuK
	 *            Typ pohybu (typPohybu.prijem, typPohybu.vydej)
	 * @return True je-li mozne uolozit
	 * @throws WSDaoException
	 */
	public boolean isUlozeniSkladovePolozkyPossible(final T pol, final SkladKarta skladKarta,
			final int idPolSklad, final String typPohybuK) throws WSDaoException
	{

		final int i_skladkartaid = skladKarta.getId();
		final Calendar i_datum = pol.getDatVyst();
		final int i_polskladid = idPolSklad;
		final double i_mnozmj = pol.getMnozMj();
		final String i_typpohybuk = typPohybuK;
		// -1 is passed when the document has no firm.
		int i_adresarid = -1;

		if (pol.getDoklad().getFirma() != null)
		{
			i_adresarid = pol.getDoklad().getFirma().getId();
		}

		final String i_sarze = pol.getSarze();
		final Calendar i_expirace = pol.getExpirace();

		// The procedure's first result element is read as a Boolean.
		final boolean bUlozeniMozne = (Boolean) getDao().callStoredProcedure("dCanUlozitPolozku", new Object[]
		{
				i_skladkartaid, i_datum, i_polskladid, i_mnozmj, i_typpohybuk, i_adresarid, i_sarze, i_expirace
	}).get(0);

		return bUlozeniMozne;
	}

	/**
	 * Metoda, ktera urci zda se jedna o bezvazebni prijemku
	 * @param polSklad
	 * @return
	 */
	public boolean isPrijemkaBezVazby(T polSklad)
	{
		// Only a real quantity of exactly 0 counts as a receipt without a link.
		return polSklad.getMnozMjReal() == 0;
	}

	public boolean isVydejkaSVazbouRozpaduSady(T polSklad) throws WSDaoLocalizedException
	{
		VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
		// The link lookup runs only for issues, because of short-circuit evaluation.
		return isTypPohybuVydej(polSklad) &&
				vazbaBL.existVazba(polSklad, false, new String[] { "typVazbyDokl.polozkaSklSada"});
	}
	
	/**
	 * Nacte info o sarzich polozek na sklade
	 * 
	 * @param sklad
	 * @param cenik
	 * @param expirace
	 * @param datTrvan
	 * @return
	 * @throws WSDaoException
	 */
	public List<PolDoklDao.SarzeInfo> readDostupneSarze(Bsp sklad, Cenik cenik, Calendar expirace, Calendar datTrvan)
			throws WSDaoException
	{
		// This overload passes -1 as the last argument.
		return readDostupneSarze(sklad, cenik, expirace, datTrvan, -1);
	}
}
