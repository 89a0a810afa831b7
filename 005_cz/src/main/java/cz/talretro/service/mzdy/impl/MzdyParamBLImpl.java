package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.MzdyParam;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdyParamBLImpl extends UctoBLImpl<MzdyParam> {

    private static final Logger LOG = LoggerFactory.getLogger(MzdyParamBLImpl.class);

    private static final Class<MzdyParam> VO_CLAZZ = MzdyParam.class;

    public MzdyParamBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


	/**
	 * Read svatky in specified year
	 * @param rok year to read svatky
	 * @return list of dates with svatky
	 * @throws WSDaoException if something goes wrong
	 */
	public Set<Calendar> readSvatky(int rok) throws WSDaoException {
		return readSvatky(rok, null);
	}

	/**
	 * Read svatky in specified year and month
	 * @param rok year to read svatky
	 * @param mesic month to read svatky, may be null
	 * @return list of dates with svatky
	 * @throws WSDaoException if something goes wrong
	 */
	public Set<Calendar> readSvatky(int rok, Integer mesic) throws WSDaoException {
		// Outside Czech legislation no holidays are stored, so only 1 January is returned, and
		// only when the whole year or January is asked for. Here mesic counts from 1, while
		// GregorianCalendar counts months from 0.
		if (!getProject().isCeskaLegislativa()) {
			Set<Calendar> result = new HashSet<Calendar>(); // TODO podporovat i ine statni svatky mimo cesku legislativu?
			if (mesic == null || mesic == 1) {
				Calendar firstJanuary = new GregorianCalendar(rok, 0, 1);
				result.add(firstJanuary);
			}
			return result;
		}
		String rokS = ""+rok;
		String mesicS = "";
		// With no month the prefix is just the year, so the whole year matches. Month 3 in 2024
		// gives the prefixes "2024-03" and "XXXX-03".
		if (mesic != null) {
			DecimalFormat df = new DecimalFormat("00");
			mesicS = "-" + df.format(mesic);
		}
		WSFilters.WSFilter filter =
			WSFilters.and(
				WSFilters.eq("klic", "svatek"),
				WSFilters.or(
					WSFilters.begins("hodnota", rokS + mesicS),
					WSFilters.begins("hodnota", "XXXX" + mesicS)
				)
			);
		List<MzdyParam> params = readTO(filter);
		Set<Calendar> data = new HashSet<Calendar>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (MzdyParam mzdyParam: params) {
			// XXXX stands for a holiday that repeats every year; the requested year is put in
			// before parsing.
			String datumS = mzdyParam.getHodnota().replace("XXXX", rokS);
			try {
				Calendar gc = new GregorianCalendar();
				gc.setTime(sdf.parse(datumS));
				data.add(gc);
			} catch (ParseException e) {
				// ignore
			}
		}
		return data;
	}

}
