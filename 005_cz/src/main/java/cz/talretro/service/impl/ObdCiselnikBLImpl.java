/*
 * Code list whose validity runs from one accounting period (ucetObdobiOd) to another
 * (ucetObdobiDo) rather than by dates. Validity is decided by position in the project's ordered
 * array of period ids. isPlatny and createFiltrPlatnosti both rely on that order, one in memory
 * and one as a query filter. The post-validation hooks reject a bound that lies entirely outside
 * the project's processed date range.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.or;

/**
 * Číselník, u kterého lze nastavit platnost pouze v rozmezí řady zpracovávaných účetních období.
 */
public class ObdCiselnikBLImpl<T extends ObdCiselnik> extends CiselnikBLImpl<T> {
	private static final Logger LOG = LoggerFactory.getLogger(ObdCiselnikBLImpl.class);

	public ObdCiselnikBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
		setFiltrPlatnostiEnabled(true);
	}

	@Override
	public boolean isPlatny(T cis, UcetniObdobi uo) {
		// Positions in the id array default as follows: an unknown current period gives -1, so the
		// result is false. A missing start bound gives 0 and a missing end bound gives MAX_VALUE,
		// so a null bound is open. For example, with ids {10, 11, 12}, a period 11 and bounds
		// 10..12 give indices 0 <= 1 <= 2, so the record is valid.
		int actualIndex = -1;
		int uoOdIndex = 0;
		int uoDoIndex = Integer.MAX_VALUE;
		int[] obdobiIds = getUctoProject().getUcetnichObdobiIds();
		for (int i = 0; i < obdobiIds.length; i++) {
			if (uo.getId() == obdobiIds[i]) {
				actualIndex = i;
			}
			// A start or end period that is set but absent from the array leaves its default
			// index, so it behaves like an open bound.
			if (cis.getUcetObdobiOd() != null && cis.getUcetObdobiOd().getId() == obdobiIds[i]) {
				uoOdIndex = i;
			}
			if (cis.getUcetObdobiDo() != null && cis.getUcetObdobiDo().getId() == obdobiIds[i]) {
				uoDoIndex = i;
			}
		}

		return uoOdIndex <= actualIndex && actualIndex <= uoDoIndex;
	}

	@Override
	public WSFilter createFiltrPlatnosti() {
		UcetniObdobi aktObd = getUctoProject().getUcetniObdobi();
		int[] obdobis = getUctoProject().getUcetnichObdobiIds();
		List<Integer> obdobiOd = new ArrayList<>();
		List<Integer> obdobiDo = new ArrayList<>();

		// Collects the ids from the first one up to and including the current period: a start
		// period at or before the current one is acceptable.
		for (int i = 0; i < obdobis.length; i++) {
			int zkoumane = obdobis[i];
			obdobiOd.add(zkoumane);
			if (zkoumane == aktObd.getId()) {
				break;
			}
		}

		// Collects the ids from the last one back down to the current period. For example, with
		// ids {10, 11, 12} and current 11, the start may be 10 or 11 and the end may be 12 or 11.
		// If the current id is missing, both lists hold every id.
		for (int i = obdobis.length - 1; i >= 0; i--) {
			int zkoumane = obdobis[i];
			obdobiDo.add(zkoumane);
			if (zkoumane == aktObd.getId()) {
				break;
			}
		}

		WSFilter platiOd = or(isNull("ucetObdobiOd"), in("ucetObdobiOd", obdobiOd));
		WSFilter platiDo = or(isNull("ucetObdobiDo"), in("ucetObdobiDo", obdobiDo));

		WSFilter filterPlatnosti = and(platiOd, platiDo);
		// The filter name is keyed by the current period's code.
		filterPlatnosti.setName("filterPlatnyVUcetnimObdobi;" + aktObd.getKod());
		return filterPlatnosti;
	}


	/**
	 * The newly entered start period is checked together with the record's existing end period.
	 */
	public void postValUcetObdobiOd(T obdCiselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "ucetObdobiOd";
		UcetniObdobi newUcetObdobiOd = (UcetniObdobi) newPropState.getValue();
		zkontrolujZadaneObdobi(obdCiselnik, propName, newUcetObdobiOd, obdCiselnik.getUcetObdobiDo());
	}

	/**
	 * The newly entered end period is checked together with the record's existing start period.
	 */
	public void postValUcetObdobiDo(T obdCiselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "ucetObdobiDo";
		UcetniObdobi newUcetObdobiDo = (UcetniObdobi) newPropState.getValue();
		zkontrolujZadaneObdobi(obdCiselnik, propName, obdCiselnik.getUcetObdobiOd(), newUcetObdobiDo);
	}

	private void zkontrolujZadaneObdobi(T obdCiselnik, String propName, UcetniObdobi odObd, UcetniObdobi doObd) throws WSValidationException {
		Calendar datumOd = getUctoProject().getUcetniObdobiPlatiOd();
		Calendar datumDo = getUctoProject().getUcetniObdobiPlatiDo();

		// An error is raised when the start period begins after the project range ends, or when
		// the end period finishes before the range begins. A null bound never fails this check.
		if ((odObd != null && odObd.getPlatiOdData().after(datumDo)) ||
				(doObd != null && doObd.getPlatiDoData().before(datumOd))) {
			String errorMsg = getMessage("ciselnikMimoObdobi", "Není povoleno nastavit platnost mimo aktuální účetní období.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
			throw new WSValidationException(propName, errorMsg);
		}

		// Both fields are cleared, because changing one bound can resolve an error previously
		// shown on the other.
		fireOkPostValidationResult("ucetObdobiOd");
		fireOkPostValidationResult("ucetObdobiDo");
	}
}
