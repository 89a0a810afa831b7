/*
 * Reads depreciation rates and decides which extraordinary rates a given asset may use.
 * Extraordinary rates are recognized only by fixed uuid values, and each extraordinary program has
 * its own date window. The static checks combine the two, so other code can test a rate or a date
 * without an instance. findSazbyProZpusobOdepisovani builds a query filter from the asset's
 * depreciation method and drops the extraordinary uuids the asset does not qualify for. It also
 * temporarily replaces the inherited validity filter with one for the year of original
 * commissioning.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Sazba;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Business Logic servisa sazby odpisů majetku.
 * Mimořádné sazby odpisů se rozpoznávají podle svých pevných uuid, která jsou uložena jako konstanty.
 */
public class SazbaBLImpl extends RokCiselnikBLImpl<Sazba> {
    private static final Class VO_CLAZZ = Sazba.class;

    /**
     * The uuids of the group 1 and group 2 extraordinary rates of the first program. Exclusion and
     * isPrvniSkupina match these exact strings.
     */
    private static final String UUID_1_SKUP_MIM_ODP = "CZ_MIM1";
    private static final String UUID_2_SKUP_MIM_ODP = "CZ_MIM2";

    // období pro program 2009
    private static final java.util.Calendar MIM_ODPISY_OD = new GregorianCalendar(2009, 0, 1);
    /**
     * GregorianCalendar months are zero-based, so each month argument is one less than the
     * calendar month.
     */
    private static final java.util.Calendar MIM_ODPISY_DO = new GregorianCalendar(2010, 5, 30);

    private static final String UUID_1_SKUP_MIM_ODP_2020 = "CZ_MIM1_2020";
    private static final String UUID_2_SKUP_MIM_ODP_2020 = "CZ_MIM2_2020";

    // období pro program 2020
	private static final Calendar MIM_ODPISY_OD_2020 = new GregorianCalendar(2020, 0, 1);
	/**
	 * The second program shares one start for both groups but has separate ends: the group 1
	 * window closes earlier than the group 2 window.
	 */
	private static final Calendar MIM_ODPISY_DO_2020 = new GregorianCalendar(2023, 11, 31); //pro 1.skupinu
    private static final Calendar MIM_ODPISY_DO_2020_SK2 = new GregorianCalendar(2028, 11, 31); //pro 2.skupinu

	/**
	 * True if the date lies in the first program's window or in either group window of the second
	 * program, regardless of the group or the asset.
	 */
	public static boolean isVObdobiMimoradnychOdp(Calendar datum) {
		return isVObdobiMimoradnych09(datum) || isVObdobiMimoradnych20sk1(datum) || isVObdobiMimoradnych20sk2(datum);
	}

	private static boolean isVObdobiMimoradnych09(Calendar datum) {
		return WSCalendarUtil.isBetween(datum, MIM_ODPISY_OD, MIM_ODPISY_DO);
	}

	private static boolean isVObdobiMimoradnych20sk1(Calendar datum) {
		return WSCalendarUtil.isBetween(datum, MIM_ODPISY_OD_2020, MIM_ODPISY_DO_2020);
    }

	private static boolean isVObdobiMimoradnych20sk2(Calendar datum) {
		return WSCalendarUtil.isBetween(datum, MIM_ODPISY_OD_2020, MIM_ODPISY_DO_2020_SK2);
	}

    public static boolean isMimoradnaSazba(Sazba sazba) {
        return isMimoradnaSazba2009(sazba) || isMimoradnaSazba2020(sazba);
    }

    public static boolean isMimoradnaSazba2009(Sazba sazba) {
        // A null rate is never extraordinary, and calling equals on the constant keeps a null uuid
        // from throwing.
        if (sazba == null) return false;

        String uuid = sazba.getUuid();
        return UUID_1_SKUP_MIM_ODP.equals(uuid) || UUID_2_SKUP_MIM_ODP.equals(uuid);
    }
	public static boolean isMimoradnaSazba2020(Sazba sazba) {
		if (sazba == null) return false;

		String uuid = sazba.getUuid();
		return UUID_1_SKUP_MIM_ODP_2020.equals(uuid) || UUID_2_SKUP_MIM_ODP_2020.equals(uuid);
	}

	/**
	 * Tests group 1 in both programs. A group 2 uuid, a rate that is not extraordinary, or null
	 * all give false.
	 */
	public static boolean isPrvniSkupina(Sazba sazba) {
        if (sazba == null) return false;

        String uuid = sazba.getUuid();
        return UUID_1_SKUP_MIM_ODP.equals(uuid) || UUID_1_SKUP_MIM_ODP_2020.equals(uuid);
    }

    public SazbaBLImpl(WSSessionManager sessionMan) {
        super(VO_CLAZZ, sessionMan);
    }

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        super.setFormInfo(formInfo);
        // For the form with this id the validity filter is switched off, so that form lists rates
        // regardless of their validity. The parent setter runs first so the form info is in place.
        if (57107 == formInfo.getId()) {
            setFiltrPlatnostiEnabled(false);
        }
    }

    @Override
    public SazbaAccessor createAccessor() {
        return new SazbaAccessor(this);
    }

    /**
     * Vrací seznam povolených a právě platných sazeb pro zadaný majetek.
     * @param majetek majetek, podle jehož způsobu odpisování a data zařazení se sazby vybírají
     * @return Seznam povolených sazeb.
     */
    public List<Sazba> findSazbyProZpusobOdepisovani(Majetek majetek) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("typOdpK", majetek.getZpusOdpK());

        // Example: an asset whose method is not typOdp.rovn fails all three checks, so all four
        // extraordinary uuids are excluded.
        List<String> excluded = new ArrayList<>();
        // Pokud majetek nepodléhá mimořádným odpisům, pak musí být vyřazeny příslušné mimořádné sazby
        if (!isMimoradne09(majetek)) {
            excluded.addAll(Arrays.asList(UUID_1_SKUP_MIM_ODP, UUID_2_SKUP_MIM_ODP));
        }
        // The two groups of the second program are decided separately because their windows end at
        // different times. An asset commissioned after the group 1 window but inside the group 2
        // window keeps only the group 2 rate.
        if (!isMimoradne20sk1(majetek)) {
        	excluded.addAll(Arrays.asList(UUID_1_SKUP_MIM_ODP_2020));
        }
        if (!isMimoradne20sk2(majetek)) {
        	excluded.addAll(Arrays.asList(UUID_2_SKUP_MIM_ODP_2020));
        }
        // Vyřazené mimořádné sazby se odfiltrují, sazby bez uuid zůstávají
		if (!excluded.isEmpty()) {
			filter = WSFilters.and(filter, WSFilters.or(WSFilters.isNull("uuid"), WSFilters.notIn("uuid", excluded)));
		}

        // Without an original commissioning date, the inherited validity filter is left as it is.
        boolean vlastniFiltrPlatnosti = majetek.getPuvZar() != null;
        if (vlastniFiltrPlatnosti) {
            int rok = majetek.getPuvZar().get(Calendar.YEAR);
            // Selects rates valid in the commissioning year, checked against platiOd and platiDo,
            // with that year as both the lower and the upper bound.
            this.putFiltrPlatnosti(this.createFiltrPlatnostiRok("platiOd", "platiDo", rok, rok));
        }

        // refreshFilterPlatnosti runs in finally so the temporary year filter is removed even when
        // reading fails. It is called only when this method replaced the filter.
        try {
            return readTO(filter);
        } finally {
            if (vlastniFiltrPlatnosti) {
                this.refreshFilterPlatnosti();
            }
        }
    }

	/**
     * Mimořádné odpisy 2009: rovnoměrné odpisování, majetek bez předchozího stáří a zařazený v období programu 2009.
     */
    private boolean isMimoradne09(Majetek majetek) {
        // Uses only the commissioning date datZar, unlike the checks of the second program, which
        // prefer puvZar.
        return "typOdp.rovn".equals(majetek.getZpusOdpK()) && majetek.getStariPor() == 0
				&& isVObdobiMimoradnych09(majetek.getDatZar());
    }

	private boolean isMimoradne20sk1(Majetek majetek) {
		return "typOdp.rovn".equals(majetek.getZpusOdpK()) &&
				// rozhoduje datum původního zařazení, pokud není, pak datum zařazení
				isVObdobiMimoradnych20sk1(WSUtils.defaultIfNull(majetek.getPuvZar(), majetek.getDatZar()));
	}

	private boolean isMimoradne20sk2(Majetek majetek) {
		return "typOdp.rovn".equals(majetek.getZpusOdpK()) &&
				isVObdobiMimoradnych20sk2(WSUtils.defaultIfNull(majetek.getPuvZar(), majetek.getDatZar()));
    }
}
