/*
 * Classifies PodkladyDph rows for the report by the performance type code of their ClenDph and,
 * for Slovak members, by whether PriznaniDphBLImpl treats them as a plus, minus or plus-minus
 * correction on their duzpUcto date. A row counted as a Slovak plus or minus correction is taken
 * out of the realized group, and out of the received group only under Slovak legislation.
 * isOpravna is true only under Slovak legislation. The code "typPlneni.obojiRCH" counts as both
 * realized and received.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.PodkladyDphReportAdapter;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.vyk.PodkladyDph;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PodkladyDphReportAdapterImpl extends UctoReportAdapterImpl<PodkladyDph> implements PodkladyDphReportAdapter
{
    private static final Logger LOG = LoggerFactory.getLogger(PodkladyDphReportAdapterImpl.class);
    
	private PodkladyDphBLImpl podkladyBL = null;

    public PodkladyDphReportAdapterImpl(WSValueObjectBL<PodkladyDph> voBL) {
	    super(voBL);
	    this.podkladyBL = (PodkladyDphBLImpl) voBL;
    }

	@Override
	public boolean isUskutecnena(PodkladyDph podklady) {
		ClenDph clenDph = podklady.getClenDph();
		// The ClenDph must be non-null, because getTypPlneniK is called on it directly and a null
		// would throw NullPointerException.
		if (("typPlneni.uskutecnena".equals(clenDph.getTypPlneniK())
				|| "typPlneni.uskutecnenaRCH".equals(clenDph.getTypPlneniK())
				|| "typPlneni.obojiRCH".equals(clenDph.getTypPlneniK()))&& !isSkOpravna(podklady)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isPrijata(PodkladyDph podklady) {
		boolean typPrijata = isTypPlneniPrijata(podklady.getClenDph());
		// Outside Slovak legislation the type alone decides the received group. Under Slovak
		// legislation a row that is a Slovak plus or minus correction is left out.
		if (!(podkladyBL.getUctoProject().isSlovenskaLegislativa()) && typPrijata) {
			return true;
		}
		if (podkladyBL.getUctoProject().isSlovenskaLegislativa() && typPrijata && !isSkOpravna(podklady)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isOpravna(PodkladyDph podklady) {
		isTypPlneniPrijata(podklady.getClenDph());
		if (podkladyBL.getUctoProject().isSlovenskaLegislativa() && isSkOpravna(podklady)) {
			return true;
		}
		return false;
	}

	private boolean isTypPlneniPrijata(ClenDph clenDph) {
		return "typPlneni.prijata".equals(clenDph.getTypPlneniK()) 
			|| "typPlneni.prijataRCH".equals(clenDph.getTypPlneniK())
			|| "typPlneni.obojiRCH".equals(clenDph.getTypPlneniK());
	}
	
	private boolean isSkOpravna(PodkladyDph podklady) {
		// Only the plus and minus checks count here; a row that only satisfies
		// isSkOpravnaPlusMinus is not treated as a correction.
		if(isSkOpravnaPlus(podklady) || isSkOpravnaMinus(podklady)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isSkPrijataOpravnaPlus(PodkladyDph podklady) {
		return isSkOpravnaPlus(podklady);
	}
	
	@Override
	public boolean isSkPrijataOpravnaMinus(PodkladyDph podklady) {
		return isSkOpravnaMinus(podklady);
	}

	@Override
	public boolean isSkPrijataOpravnaPlusMinus(PodkladyDph podklady) {
        return isSkOpravnaPlusMinus(podklady);
    }
	
	@Override
	public boolean isSkOpravnaPlus(PodkladyDph podklady) {
		String clenKod = podklady.getClenDph().getKod();
		PriznaniDphBLImpl priznaniDphBL = (PriznaniDphBLImpl) podkladyBL.getVoBL(UctoFormConstants.VYS_PRIZNANI_DPH_ID);
		// The PriznaniDphBLImpl lookup always runs, but because of the && short-circuit,
		// isOpravnaPlus is only called for members whose state code is "SK".
		return isSlovensko(podklady) && priznaniDphBL.isOpravnaPlus(clenKod, podklady.getDuzpUcto(), "SK");
	}
	
	@Override
	public boolean isSkOpravnaMinus(PodkladyDph podklady) {
		String clenKod = podklady.getClenDph().getKod();
		PriznaniDphBLImpl priznaniDphBL = (PriznaniDphBLImpl) podkladyBL.getVoBL(UctoFormConstants.VYS_PRIZNANI_DPH_ID);
		return isSlovensko(podklady) && priznaniDphBL.isOpravnaMinus(clenKod, podklady.getDuzpUcto(), "SK");
	}

	@Override
	public boolean isSkOpravnaPlusMinus(PodkladyDph podklady) {
        String clenKod = podklady.getClenDph().getKod();
        PriznaniDphBLImpl priznaniDphBL = (PriznaniDphBLImpl) podkladyBL.getVoBL(UctoFormConstants.VYS_PRIZNANI_DPH_ID);
        return isSlovensko(podklady) && priznaniDphBL.isOpravnaPlusMinus(clenKod, podklady.getDuzpUcto(), "SK");
    }
	
	private boolean isSlovensko(PodkladyDph podklady) {
		Stat statClen = podklady.getClenDph().getStat();
		// Requires the ClenDph to have a non-null Stat, otherwise getKod throws
		// NullPointerException.
		return "SK".equals(statClen.getKod());
	}
}
