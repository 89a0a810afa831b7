/*
 * Decides which side a turnover's balance is reported on. Accounts of the passive, revenue or
 * passive-result kinds count as passive, the mixed active/passive kind counts as passive only when
 * its credit exceeds its debit, and all other kinds are active. The debit and credit getters rely
 * on that test, so one of them returns the rounded net balance and the other returns zero.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.ucto.ObratReportAdapter;
import cz.talretro.util.WSMath;
import cz.talretro.vo.ucto.Obrat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObratReportAdapterImpl extends UctoReportAdapterImpl<Obrat> implements ObratReportAdapter {

	private static final Logger LOG = LoggerFactory.getLogger(ObratReportAdapterImpl.class);

	public ObratReportAdapterImpl(ObratBLImpl voBL) {
		super(voBL);
	}

	@Override
	public boolean isUcetPasivni(Obrat obrat) {
		// TODO reuse logiky pro zobrazeni hlidacu v obratech, konzistenci hlidat
		// atribut pasivniUcet na obratu?
		String druhUctuK = obrat.getUcet().getDruhUctuK();
		if ("druhUctu.pasivni".equals(druhUctuK) || "druhUctu.vynosy".equals(druhUctuK) || "druhUctu.pasivhvy".equals(druhUctuK)) {
			return true;
		} else if ("druhUctu.aktpasvy".equals(druhUctuK)) {
			// Example: debit 100 and credit 150 make the account passive, so getObratDal returns
			// 50 and getObratMd returns 0.
			return obrat.getObrDal() > obrat.getObrMd();
		}
		return false;
	}

	@Override
	public Number getObratMd(Obrat vo) {
		return !isUcetPasivni(vo) ? WSMath.roundFraction(vo.getObrMd() - vo.getObrDal()) : 0.;
	}

	@Override
	public Number getObratDal(Obrat vo) {
		return isUcetPasivni(vo) ? WSMath.roundFraction(vo.getObrDal() - vo.getObrMd()) : 0.;
	}

}
