/*
 * Cancels an odpocetZddKr link together with the internal document it points to. prepare must run
 * first: it checks the link type, adds the link to the shared StornoCache, loads the DoklInt whose
 * key is the link's idTabB, caches that document's zalHlavKr and zalPolKr links, and prepares a
 * StornoDokladu for the document. setStorno(true) then marks the link, the prepared document
 * cancellation and whichever sibling links were found; false is rejected.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.List;

public class StornoVazbyDoklOdpocetZddKr implements Stornable
{
	/**
	 * Handed on to StornoDokladu, so links added here and those the document cancellation adds
	 * share one cache.
	 */
	private StornoCache stornoCache;

	private DokladBL dokladBL;

	private VazbaDokl vazbaDokladu;

	private StornoDokladu stornoDoklKr = null;

	private VazbaDokl vazbaZalHlavKr;

	private VazbaDokl vazbaZalPolKr;

	public StornoVazbyDoklOdpocetZddKr(DokladBL dokladBL, StornoCache stornoCache)
	{
		this.stornoCache = stornoCache;
		this.dokladBL = dokladBL;
	}

	public void prepare(VazbaDokl vazbaDo) throws StornoSuppressedException, WSDaoException
	{
		// A null type also fails here, because the constant's equals returns false for null;
		// nothing is cached before this check.
		if (!"typVazbyDokl.odpocetZddKr".equals(vazbaDo.getTypVazbyK()))
		{
			throw new IllegalArgumentException(
					"Nepripustny typ vazby '" + vazbaDo.getTypVazbyK() + "' pro tridu StornoVazbyDoklOdpocetZddKr.");
		}
		VazbaDoklBLImpl vazbyDoklBL = dokladBL.getVazbyDoklBL();

		this.vazbaDokladu = vazbaDo;
		this.stornoCache.add(vazbaDo);

		// Uskladnit vazby ZDD KR na zalohu (hlavicku a polozku), pokud existuji
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl)vazbyDoklBL.getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);
		DoklInt creditnote = doklIntBL.findByPk(vazbaDo.getIdTabB());
		List<VazbaDokl> vazbyZDDKr = vazbyDoklBL.findVazby(creditnote);
		// Every matching link is cached, but if a type occurs more than once the field keeps only
		// the last one found.
		for (VazbaDokl vazbaInterniZDDKr : vazbyZDDKr)
		{
			String typVazbyKZDDKr = vazbaInterniZDDKr.getTypVazbyK();
			if ("typVazbyDokl.zalHlavKr".equals(typVazbyKZDDKr) || "typVazbyDokl.zalPolKr".equals(typVazbyKZDDKr))
			{
				this.stornoCache.add(vazbaInterniZDDKr);
			}
			if ("typVazbyDokl.zalHlavKr".equals(typVazbyKZDDKr))
			{
				vazbaZalHlavKr = vazbaInterniZDDKr;
			}
			if ("typVazbyDokl.zalPolKr".equals(typVazbyKZDDKr))
			{
				vazbaZalPolKr = vazbaInterniZDDKr;
			}
		}

		// připravit storno dokladu ZDD KR
		stornoDoklKr = new StornoDokladu((DokladBLImpl)dokladBL, this.stornoCache);
		// The flag is set before prepare so that it is in effect while the document cancellation
		// is being built.
		stornoDoklKr.setIgnoreKrOdpoctuZaloh(true);
		stornoDoklKr.prepare(creditnote);
	}

	@Override
	public void setStorno(boolean value) throws WSDaoException
	{
		if (!value)
		{
			throw new UnsupportedOperationException("Storno storna není podporovaná operace.");
		}
		// Relies on prepare having run; without it vazbaDokladu and stornoDoklKr are null and this
		// throws NullPointerException.
		this.vazbaDokladu.setStorno(value);
		this.stornoDoklKr.setStorno(value);
		// Null here means prepare found no link of that type on the document, so there is nothing
		// to mark.
		if (null != vazbaZalHlavKr)
		{
			this.vazbaZalHlavKr.setStorno(value);
		}
		if (null != vazbaZalPolKr)
		{
			this.vazbaZalPolKr.setStorno(value);
		}
	}

}
