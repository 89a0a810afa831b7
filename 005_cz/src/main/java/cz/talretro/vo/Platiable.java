/*
 * Describes an entity valid between two optional calendar dates, platiOd and platiDo, where a
 * missing bound leaves that side open. It offers a comparator that orders by start date, an
 * in-memory validity test, and a query filter that expresses the same rule for the database.
 */
package cz.talretro.vo;

import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.generator.SimpleProp;
import cz.talretro.vo.generator.SimpleProps;
import cz.talretro.vo.generator.VoDefinatorConstants;

import java.util.Calendar;
import java.util.Comparator;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.or;

/**
 * Generator metadata that declares the two date columns with their English property names.
 */
@SimpleProps( {
    @SimpleProp( dbName = Platiable.PLATI_OD, propNameEn = "validFrom", dataType = VoDefinatorConstants.Domain.DATE )
    ,
            @SimpleProp( dbName = Platiable.PLATI_DO, propNameEn = "validTo", dataType = VoDefinatorConstants.Domain.DATE )
} )
public interface Platiable {

    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
        
    int getId();

    Calendar getPlatiOd();

    void setPlatiOd( Calendar platiOd );

    Calendar getPlatiDo();

    void setPlatiDo( Calendar platiDo );
          
    /**
     * Radi sestupne podle {@link Platiable#getPlatiOd()}, zaznamy bez platiOd jsou az na konci.
     */
    static Comparator<Platiable> PLATI_OD_DESC_COMPARATOR = (p1, p2) -> {
        Calendar c1 = p1.getPlatiOd();
        Calendar c2 = p2.getPlatiOd();
        
        if (c1 == null && c2 == null) {
            return 0;
        }
        // A missing start sorts after any present one, whichever argument holds it.
        if (c1 == null){
            return 1;
        }
        if (c2 == null){
            return -1;
        }        
        // The arguments are swapped to reverse natural order, so a later start date sorts first.
        return c2.compareTo( c1 );
    };
    
    static boolean isValid(Platiable p, Calendar date) {
        if (p == null) {
            return false;
        }
        // A null entity is never valid, and the handling of null bounds is left to
        // WSCalendarUtil.isBetweenNullable.
        return WSCalendarUtil.isBetweenNullable(date, p.getPlatiOd(), p.getPlatiDo());
    }

    static WSFilter createAktualniFilter() {
        return createAktualniFilter(WSCalendarUtil.getActualCalendar());
    }

    static WSFilter createAktualniFilter(Calendar date) {
        // Matches rows whose start is null or not after date and whose end is null or not before
        // date. Both bounds are therefore inclusive, so a row starting or ending on date itself
        // still matches.
        return and(
                or(
                        isNull(PLATI_OD),
                        le(PLATI_OD, date)
                ),
                or(
                        isNull(PLATI_DO),
                        ge(PLATI_DO, date)
                )
        );
    }

}
