/*
 * Builds the period-dependent SQL for reports on unpaid receivables and payables past their due
 * date. A caller sets a year and either a month or a quarter. calculateDates turns these into
 * startDate, endDate and datPriznani, using a month offset for Czech projects or a day offset for
 * Slovak ones. createSqlSubselect then fills placeholders in the caller's SQL template with those
 * dates and with SQL fragments chosen by legislation. copyParamsFromOtherBL passes the period
 * fields on to another BL, and clearTimePeriodParameters resets them.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Set;

/**
 * Abstraktni predek postrchnich trid pro vyroce o neuhrazenych pohledavkach
 * a zavazcich.
 * 
 */
@SuppressWarnings("unchecked")
public abstract class NeuhrazenePoSplatnostiAbstractBLImpl<T extends WSValueObject> extends UctoViewBLImpl<T> {

	/**
	 * -1 marks a period part as unset; calculateDates does nothing until a year and either a month
	 * or a quarter are set.
	 */
	private Integer selectedYear = -1;
    private Integer selectedMonth = -1;
    private Integer selectedQuarter = -1;
    protected Calendar startDate;
    protected Calendar endDate;
    /**
     * Filing date substituted into the SQL; calculateDates sets it to the unshifted end of the
     * selected period, so it does not move when the bounds are offset.
     */
    protected Calendar datPriznani;
    /**
     * calculateDates uses offsetDays when it is set and offsetMonths otherwise, and returns early
     * when both are -1.
     */
    protected int offsetMonths = -1;
    protected int offsetDays = -1;
    /**
     * Nothing in this class sets it true; while false, the bounds are the selected period itself
     * and the offsets only decide whether calculateDates runs.
     */
    protected boolean applyOffset = false;
	/**
	 * An already-quoted SQL list, inserted as it stands for :moduly.
	 */
	protected String moduly;

    public static final Integer CZ_OFFSET_MONTHS = 6;
	public static final Integer SK_OFFSET_DAYS = 101;
	
	/**
	 * FAK.sumCelkem plus the signed sum of internal documents linked as 'typVazbyDokl.preceneni'
	 * and dated up to ':datPriznani'. A linked amount counts positive for FAV/PHL when its primary
	 * account equals the invoice's and u.druhUctuK is 'druhUctu.vynosy'. It also counts positive
	 * for FAP/ZAV when its counter account equals the invoice's primary account and uV.druhUctuK
	 * is 'druhUctu.naklady'. Otherwise it counts negative. With no links the sum is 0.0, and the
	 * total is rounded to 2 places.
	 */
	public static final String SUM_CELKEM_AKT_CALCULATION = 
			"ROUND(\n" +
		    "    COALESCE(\n" +
		    "        FAK.sumCelkem + COALESCE(\n" +
		    "            (\n" +
		    "                SELECT\n" +
		    "                    SUM(\n" +
		    "                        CASE\n" +
		    "                            WHEN (\n" +
		    "                                (\n" +
		    "                                    int.idPrimUcet = FAK.idPrimUcet\n" +
		    "                                    AND u.druhUctuK = 'druhUctu.vynosy'\n" +
		    "                                    AND FAK.modul IN ('FAV', 'PHL')\n" +
		    "                                )\n" +
		    "                                OR (\n" +
		    "                                    int.idProtiUcet = FAK.idPrimUcet\n" +
		    "                                    AND uV.druhUctuK = 'druhUctu.naklady'\n" +
		    "                                    AND FAK.modul IN ('FAP', 'ZAV')\n" +
		    "                                )\n" +
		    "                            ) THEN int.sumCelkem\n" +
		    "                            ELSE (-1) * int.sumCelkem\n" +
		    "                        END\n" +
		    "                    )\n" +
		    "                FROM\n" +
		    "                    dvazebtab vt\n" +
		    "                    INNER JOIN ddoklint int ON vt.idtabb = int.iddoklint AND vt.typVazbyK = 'typVazbyDokl.preceneni'\n" +
		    "                    INNER JOIN utypUcOp tuo ON int.idtypUcOp = tuo.idtypucop\n" +
		    "                    LEFT JOIN uucty u ON tuo.idProtiUcetP = u.iducet\n" +
		    "                    LEFT JOIN uucty uV ON tuo.idProtiUcetV = uV.iducet\n" +
		    "                WHERE\n" +
		    "                    vt.idtaba = FAK.iddoklfak AND int.datvyst <= ':datPriznani'\n" +
		    "            ),\n" +
		    "            0.0\n" +
		    "        ),\n" +
		    "        0.0\n" +
		    "    ),\n" +
		    "    2\n" +
		    ") AS sumCelkemAkt";

	/**
	 * True when the invoice has a non-cancelled link of type 'typVazbyDokl.splatVraceniDPH';
	 * OBNOVA_DPH_EXISTS is the same test for 'typVazbyDokl.splatObnovaDph'.
	 */
	public static final String VRACENI_DPH_EXISTS =
			"EXISTS (\n" +
			"    SELECT 1\n" +
			"    FROM dvazebtab v\n" +
			"    WHERE v.idtaba = FAK.iddoklfak\n" +
			"      AND v.storno = FALSE\n" +
			"      AND v.typvazbyk = 'typVazbyDokl.splatVraceniDPH'\n" +
			")";
	public static final String OBNOVA_DPH_EXISTS =
			"EXISTS (\n" +
			"    SELECT 1\n" +
			"    FROM dvazebtab v\n" +
			"    WHERE v.idtaba = FAK.iddoklfak\n" +
			"      AND v.storno = FALSE\n" +
			"      AND v.typvazbyk = 'typVazbyDokl.splatObnovaDph'\n" +
			")";
	/**
	 * Needs a non-cancelled item whose VAT code has jeDph and 'typObchodu.tuzem', with
	 * 'typPlneni.prijata' for FAP/ZAV or 'typPlneni.uskutecnena' for FAV/PHL.
	 */
	public static final String DPH_RADKY =
			"EXISTS (\n" +
			"    SELECT 1\n" + 
			"    FROM dpolfak pol\n" +
			"    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +  
			"    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph AND pol.storno = FALSE \n" +
			"        AND clen.typObchoduK = 'typObchodu.tuzem'\n" +
			"        AND ((FAK.modul in ('FAP', 'ZAV') AND clen.typplnenik = 'typPlneni.prijata') or \n" + 
			"            (FAK.modul in ('FAV', 'PHL') AND clen.typplnenik = 'typPlneni.uskutecnena')) \n)";
	/**
	 * All three CZ fragments look for a non-cancelled VAT item whose code uuid contains 'KR'. The
	 * second also needs the duzpUcto year to equal :rokPriznani and the third needs it to differ,
	 * so at most one of those two holds for an invoice.
	 */
	public static final String RADEK_KRACENI_DPH_EXISTS_CZ =
			"EXISTS (\n" +
			"    SELECT 1\n" + 
			"    FROM dpolfak pol\n" +
			"    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +  
			"    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph \n" +
			"        AND clen.uuid like '%KR%' AND pol.storno = FALSE \n)";
	public static final String POUZIT_RADEK_KRACENI_DPH_CZ =
			"EXISTS (\n" +
			"    SELECT 1\n" + 
			"    FROM dpolfak pol\n" +
			"    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +  
			"    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph \n" +
			"        AND clen.uuid like '%KR%' AND pol.storno = FALSE \n) AND date_part('year', FAK.duzpUcto) = :rokPriznani";
	public static final String VYZADUJE_KOEFICIENT_CZ =
			"EXISTS (\n" +
			"    SELECT 1\n" + 
			"    FROM dpolfak pol\n" +
			"    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +  
			"    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph \n" +
			"        AND clen.uuid like '%KR%' AND pol.storno = FALSE \n" +
			") AND date_part('year', FAK.duzpUcto) <> :rokPriznani";
	
	/**
	 * The SQL literal false, so these conditions never hold for Slovak projects.
	 */
	public static final String RADEK_KRACENI_DPH_EXISTS_SK = "false";
	public static final String POUZIT_RADEK_KRACENI_DPH_SK = "false";
	public static final String VYZADUJE_KOEFICIENT_SK = "false";

	
	/**
	 * The dates start at the current moment and stay there until calculateDates has a full period.
	 */
	public NeuhrazenePoSplatnostiAbstractBLImpl(final Class<T> voClazz, final WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
        startDate = new GregorianCalendar();
        endDate = new GregorianCalendar();
        datPriznani = new GregorianCalendar();
	    moduly = "'FAP', 'ZAV'";
	}
	
	/**
	 * Runs at the start of every calculateDates, so for Czech or Slovak projects it overwrites
	 * values given to setOffsetMonths or setOffsetDays.
	 */
	protected void initOffset() {
        if (getUctoProject() == null) {
            return;
        }
		if (getUctoProject().isCeskaLegislativa()) {
		    offsetMonths = CZ_OFFSET_MONTHS;
		}
		else if (getUctoProject().isSlovenskaLegislativa()) {
		    offsetDays = SK_OFFSET_DAYS;
		}
	}

    /**
     * Setting a quarter resets the month to -1, and setSelectedMonth does the reverse, so
     * calculateDates sees only the last one set.
     */
    public void setSelectedQuarter(Integer selectedQuarter) throws WSBusinessException {
        this.selectedQuarter = selectedQuarter;
        this.selectedMonth = -1;
    }

    public void setSelectedMonth(Integer selectedMonth) throws WSBusinessException {
        this.selectedMonth = selectedMonth;
        this.selectedQuarter = -1;
    }
    
    public void setSelectedYear(Integer selectedYear) throws WSBusinessException {
        this.selectedYear = selectedYear;
    }
	
    public void setOffsetMonths(int offsetMonths)
    {   
        this.offsetMonths = offsetMonths;
    }
    
    public void setOffsetDays(int offsetDays) {
        this.offsetDays = offsetDays;
    }


    public Integer getSelectedYear() {
        return this.selectedYear;
    }

    public Integer getSelectedMonth() {
        return this.selectedMonth;
    }

    public Integer getSelectedQuarter() {
        return this.selectedQuarter;
    }
    
    public Calendar getStartDate() {
		return startDate;
	}

	public Calendar getEndDate() {
		return endDate;
	}

    /**
     * Dates are inlined as text. The CZ fragments inserted for :pouzitRadekKraceniSql and
     * :vyzadujeKoeficientSql contain :rokPriznani, so the legislation block must run before the
     * common replacements below.
     */
    public String createSqlSubselect(String sql) {
        calculateDates();
        
        if (getUctoProject().isCeskaLegislativa()) {
        	sql = sql.replace(":zakonOd", WSFormatUtil.formatToShortSqlDate(NeuhrazenePoSplatnostiHelper.PLATI_OD_CZ));
	    	sql = sql.replace(":pouzitRadekKraceniSql", POUZIT_RADEK_KRACENI_DPH_CZ);
        	sql = sql.replace(":uhradaDo", WSFormatUtil.formatToShortSqlDate(datPriznani));
        	sql = sql.replace(":radekKraceniSql", RADEK_KRACENI_DPH_EXISTS_CZ); 
        	sql = sql.replace(":vyzadujeKoeficientSql", VYZADUJE_KOEFICIENT_CZ);
	    }
	    else if (getUctoProject().isSlovenskaLegislativa()) {
        	sql = sql.replace(":zakonOd", WSFormatUtil.formatToShortSqlDate(NeuhrazenePoSplatnostiHelper.PLATI_OD_SK));
	    	sql = sql.replace(":pouzitRadekKraceniSql", POUZIT_RADEK_KRACENI_DPH_SK);
        	// The surrounding quotes are replaced too, so the quoted date literal becomes an
        	// expression: each invoice's due date plus 100 days.
        	sql = sql.replace("':uhradaDo'", "FAK.datSplat + INTERVAL '100 day'");
        	sql = sql.replace(":radekKraceniSql", RADEK_KRACENI_DPH_EXISTS_SK); 
        	sql = sql.replace(":vyzadujeKoeficientSql", VYZADUJE_KOEFICIENT_SK);
	    }
        
	    sql = sql.replace(":startDate", WSFormatUtil.formatToShortSqlDate(startDate));
	    sql = sql.replace(":endDate", WSFormatUtil.formatToShortSqlDate(endDate));
	    sql = sql.replace(":rokPriznani", "" + datPriznani.get(Calendar.YEAR));
	    sql = sql.replace(":datPriznani", WSFormatUtil.formatToShortSqlDate(datPriznani));
	    sql = sql.replace(":moduly", moduly);
	    
		return sql;
	}
    
    /**
     * Clones the bounds from VykIntervalOdDo before shifting, so Calendars shared through
     * copyTimePeriodParams are replaced rather than changed.
     */
    public void calculateDates()
    {   
        initOffset();
    	// On early return the previous dates stay: the construction-time moment or an earlier
    	// result.
    	if (selectedYear == -1 || (selectedMonth == -1 && selectedQuarter == -1) || (offsetDays == -1 && offsetMonths == -1)) {
    	    return;
    	}

    	VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();
        if (selectedMonth != -1) {
            intervalOdDo.setObdobiMesic(selectedYear, selectedMonth);
        }
        else {
            intervalOdDo.setObdobiCtvrtleti(selectedYear, selectedQuarter);
        }

        this.startDate = (Calendar) intervalOdDo.getDatumOd().clone();
        this.endDate = (Calendar) intervalOdDo.getDatumDo().clone();
        this.datPriznani = (Calendar) endDate.clone();

        if (applyOffset) {
	        if (offsetDays != -1) {
	            startDate.add(Calendar.DAY_OF_MONTH, -1 * offsetDays);
	            endDate.add(Calendar.DAY_OF_MONTH, -1 * offsetDays);
	        }
	        else {
	            startDate.add(Calendar.MONTH, -1 * offsetMonths);
	            endDate.add(Calendar.MONTH, -1 * offsetMonths);
	            // Example: with offsetMonths 6, an end on the 30th of the ninth month moves to the
	            // 30th of the third month, and this step moves it on to the 31st.
	            endDate = WSCalendarUtil.getEndOfThisMonth( endDate );
	        }
        }
    }
    
    /**
     * Copies Calendar references, not copies. applyOffset and moduly are not copied.
     */
    public void copyTimePeriodParams(NeuhrazenePoSplatnostiAbstractBLImpl<?> fromBL) {
        this.offsetDays = fromBL.offsetDays;
        this.offsetMonths = fromBL.offsetMonths;
        this.selectedMonth = fromBL.selectedMonth;
        this.selectedYear = fromBL.selectedYear;
        this.selectedQuarter  = fromBL.selectedQuarter;
        this.startDate = fromBL.startDate;
        this.endDate = fromBL.endDate;
        this.datPriznani = fromBL.datPriznani;
    }
    
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<T> fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof NeuhrazenePoSplatnostiAbstractBLImpl) {
            copyTimePeriodParams((NeuhrazenePoSplatnostiAbstractBLImpl<?>) fromBL);
        }
    }
    
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // A name/value pair: vatId is active only when the project supports VAT ids.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[]{
                "vatId", getUctoProject().isVatIdSupported()
        };              
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    /**
     * Hides typDoklSkl and polozkaRady from the parent's default columns.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        final Set<String> vp = super.createDefaultVisibleProperties();
        vp.remove("typDoklSkl");
        vp.remove("polozkaRady");
        return vp;
    }
    
    /**
     * The dates stay null until a year and a month or quarter are set again and calculateDates
     * runs.
     */
    public void clearTimePeriodParameters() {
	    selectedYear = -1;
	    selectedMonth = -1;
	    selectedQuarter = -1;
	    startDate = null;
	    endDate = null;
	    datPriznani = null;
	    offsetMonths = -1;
	    offsetDays = -1;
    }
    
}
