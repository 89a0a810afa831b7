/*
 * Builds a collective invoice out of a list of stock documents. The invoice is marked collective
 * and, if it has no firm, gets one from the stock documents. Each stock document is then marked as
 * collectively invoiced and its items are invoiced through a new ParovaniPolozekSklHelper, with a
 * row offset recomputed before every document. The returned ParovaniInfo objects are collected,
 * and unless items go into an existing invoice, the invoice date is moved to the latest issue date
 * among documents that produced info.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HromadnaFakturaceHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(HromadnaFakturaceHelper.class);
	private final DoklFakBLImpl dokladBL;

	public HromadnaFakturaceHelper(DoklFakBLImpl dokladBL) {
		this.dokladBL = dokladBL;
	}


	/**
	 * Passes false for both flags, so the invoice date adjustment at the end still runs.
	 */
	public List<ParovaniInfo> generujFakturaci(DoklFak doklFak, List<DoklSklad> dsList, DoklSkladBLImpl doklSkladBL, LinkedHashMap<PolObch,List<PolSklad>> polObchPolSkladMap) throws WSBusinessException {
		return generujFakturaci(doklFak, dsList, doklSkladBL, polObchPolSkladMap,false, false);
	}

	/** Nastaví hromadnou fakturu a vyfakturuje do ní položky ze vstupních skladových dokladů.*/
	public List<ParovaniInfo> generujFakturaci(DoklFak doklFak, List<DoklSklad> dsList, DoklSkladBLImpl doklSkladBL, LinkedHashMap<PolObch,List<PolSklad>> polObchPolSkladMap, boolean zObchodu, boolean doJizExistujiciho) throws WSBusinessException {

		doklFak.setHromFakt(true);

		// An invoice that already has a firm keeps it; if no stock document has a firm either, the
		// invoice stays without one.
		if (doklFak.getFirma() == null) {
			Adresar firstFirma = getFirstFirma(dsList);
			if (firstFirma != null) {
				doklFak.setFirma(firstFirma);
				dokladBL.fillZaklUdajeOFirme(doklFak, firstFirma);
			}
		}

		List<ParovaniInfo> parInfos = new ArrayList<ParovaniInfo>();
		PolDoklBLImpl polBL = (PolDoklBLImpl) dokladBL.getPolDoklBL();
		Calendar maxDat = null;
		for (DoklSklad ds : dsList) {
			// Recomputed on every pass because the previous document's items have added rows to
			// doklFak, so each document's offset is derived from the current highest data row
			// number.
			int maxDatCis = polBL.getMaxCisloRadkyDatovePolozky(doklFak);
			int offset = (int) WSMath.roundUp(maxDatCis, -2);
			ParovaniInfo parInfo = generujFakturaci(doklFak, ds, polObchPolSkladMap, dokladBL, doklSkladBL, offset, zObchodu);
			// A document whose helper returns null adds no info and does not affect the maximum
			// date, yet it has already been marked collectively invoiced.
			if (parInfo != null) {
				parInfos.add(parInfo);
				// after() is strict and null dates are skipped; for issue dates 3rd, 7th, 5th
				// maxDat ends as the 7th.
				if (ds.getDatVyst() != null && (maxDat == null || ds.getDatVyst().after(maxDat))) {
					maxDat = ds.getDatVyst();
				}
			}
		}

		// nastavit doklFak.duzpUcto na maximum z dat vyst. dokladu
		if (!doJizExistujiciho && maxDat != null && !maxDat.equals(doklFak.getDuzpUcto())) {
			ParovaniPolozekSklHelper.setDuzpPuvToNewDokl(dokladBL, doklFak, maxDat);
		}

		return parInfos;
	}

	private ParovaniInfo generujFakturaci(DoklFak doklFak, DoklSklad doklSklad, LinkedHashMap<PolObch, List<PolSklad>> polObchPolSkladMap, DoklFakBLImpl doklFavBL, DoklSkladBLImpl doklSkladBL,int offset, boolean zObchodu) throws WSBusinessException {

		// The stock document is marked before pairing, so the mark stays even when pairing returns
		// null.
		doklSklad.setHromFakt(true);
		doklSklad.setStavSkladK("stavSklad.vyfaktHrom");

		ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(doklFavBL);

		ParovaniInfo parovaniSklInfo = parovaniPolozekSklHelper.fakturujPolozky(doklSkladBL, doklFavBL, doklSklad,
				doklFak, polObchPolSkladMap, offset, new FakturujZObchodu(zObchodu));
		
		if ( parovaniSklInfo != null ) {
			// Records on the info the same state string that was just set on the stock document.
			parovaniSklInfo.setStavPuvDokladu("stavSklad.vyfaktHrom");
		}
		
		return parovaniSklInfo;
	}

	/**
	 * Returns the first non-null firm in list order, or null for an empty list or when none has a
	 * firm.
	 */
	private Adresar getFirstFirma(List<DoklSklad> dsList) {
		for (DoklSklad ds : dsList) {
			if (ds.getFirma() != null) {
				return ds.getFirma();
			}
		}
		return null;
	}
}
