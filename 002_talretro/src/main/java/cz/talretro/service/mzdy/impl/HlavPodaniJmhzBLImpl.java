/*
 * Stores and looks up monthly JMHZ filings, each a header record with its XML, GUID, type and
 * filing timestamp, plus item rows that link a GUID to an employment. ulozPodani first asks
 * jeRadnePodaniJizUlozeno whether a regular filing ("typPodaniMh.R") was already saved for any of
 * the item GUIDs. If not, it creates the header and one item per PolPodaniData inside one
 * transaction. findUlozenePodani and validate share one identity rule: a regular filing is keyed
 * by GUID and type, while other types are also keyed by the filing timestamp. validate also
 * rejects storno filings ("typPodaniMh.S") that have items, items without a resolved employment,
 * and repeated item GUID/type pairs.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.JmhzPodaniXml;
import cz.talretro.service.mzdy.MhGuidGenerator;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HlavPodaniJmhzBLImpl extends WSValueObjectBLImpl<HlavPodaniJmhz>
{

//------------------------------------------------------------------------------------------------------------

    private static final Logger LOG = LoggerFactory.getLogger(HlavPodaniJmhzBLImpl.class);

    private static final Class<HlavPodaniJmhz> VO_CLAZZ = HlavPodaniJmhz.class;

//------------------------------------------------------------------------------------------------------------

    public HlavPodaniJmhzBLImpl(final WSSessionManager sessionManager)
    {
        super(VO_CLAZZ, sessionManager);
    }

//------------------------------------------------------------------------------------------------------------

    @Override
    public HlavPodaniJmhzAccessor createAccessor()
    {
        return new HlavPodaniJmhzAccessor(this);
    }

//------------------------------------------------------------------------------------------------------------

    /**
     * Načte uložená přiznání daného období.
     */
    public List<HlavPodaniJmhz> readUlozenaPriznani(Integer rok, Integer mesic) throws WSDaoException
    {
        // Equality filter on year and month only. A call with just these two arguments binds to
        // this overload rather than the varargs one, so the list keeps whatever order readTO
        // returns.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
            WSFilters.eq("rok",   rok),
            WSFilters.eq("mesic", mesic)
        });
        return readTO(filter);
    }

    /**
     * Načte uložená přiznání daného období, seřazená od nejnovějšího data podání.
     *
     * Tedy např. pro všechny typy přes `null` nebo jen pro některé typy přes např. `"typPodaniMh.R"`
     */
    public List<HlavPodaniJmhz> readUlozenaPriznani(Integer rok, Integer mesic, String... allowedTypy) throws WSDaoException
    {
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
            WSFilters.eq("rok",   rok),
            WSFilters.eq("mesic", mesic)
        });
        // A null or empty type array means no type restriction. For example, passing
        // "typPodaniMh.R" adds an IN condition on typPodaniK, combined with the period filter by
        // AND.
        if (allowedTypy != null && allowedTypy.length > 0)
        {
            List<String> typyBieList = Arrays.asList(allowedTypy);
            filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.in("typPodaniK", typyBieList)});
        }

        List<HlavPodaniJmhz> result = readTO(filter);

        // Sorts in place, newest first, with undated records last. For example, dates 1 Mar, null
        // and 5 Mar come out as 5 Mar, 1 Mar, null.
        result.sort(Comparator.comparing(HlavPodaniJmhz::getDatumPodani, Comparator.nullsLast(Comparator.reverseOrder())));

        return result;
    }

    /**
     * Pomocí GUID najde uložené podání.
     */
    public HlavPodaniJmhz findUlozenePodani(String guid, String typPodaniK, Timestamp datumPodani) throws WSDaoException
    {
        // Without a GUID or type, no query is made and the result is null.
        if (guid == null || typPodaniK == null)
        {
            return null;
        }
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
            WSFilters.eq("guid", guid),
            WSFilters.eq("typPodaniK", typPodaniK)
        });
        // A regular filing is identified by GUID and type alone. Any other type must also match
        // the exact filing timestamp, so a missing timestamp returns null instead of matching
        // every date.
        if (!"typPodaniMh.R".equals(typPodaniK))
        {
            if (datumPodani == null)
            {
                return null;
            }
            filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("datumPodani", datumPodani)});
        }
        List<HlavPodaniJmhz> found = readTO(filter);
        // If several records match, the first one in readTO order is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * True when a current state exists and either there is no original or its XML differs.
     * Objects.equals treats two null XMLs as equal, so an original and a current state that both
     * lack XML count as unchanged.
     */
    public static boolean zmenilSeObsah(HlavPodaniJmhz puvodniStav, HlavPodaniJmhz aktualniStav)
    {
        return (aktualniStav != null && (puvodniStav == null || !Objects.equals(puvodniStav.getXml(), aktualniStav.getXml())));
    }

    /**
     * Returns without writing anything when a regular filing already exists for one of the items.
     * datumVyplneni is dereferenced, so it must not be null, and polozky is iterated, so it must
     * not be null either.
     */
    public void ulozPodani(int rok, int mesic, String guidMh, String xml, Calendar datumVyplneni, String typPodani, List<PolPodaniData> polozky) throws WSDaoException
    {
        // Řádné podání se pro tytéž položky neukládá podruhé
        if (jeRadnePodaniJizUlozeno(typPodani, polozky))
        {
            return;
        }
        // beginTx records whether this call opened the transaction. resultTx becomes true only
        // after the header and every item have been created, so if any create throws,
        // endTransaction receives false.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try
        {
            HlavPodaniJmhz hlavPodani = newVoInstance();
            hlavPodani.setRok(rok);
            hlavPodani.setMesic(mesic);
            hlavPodani.setDatumPodani(new Timestamp(datumVyplneni.getTimeInMillis()));
            hlavPodani.setGuid(guidMh);
            hlavPodani.setXml(xml);
            hlavPodani.setTypPodaniK(typPodani);
            // The header is created before the items because each item is pointed at it through
            // setHlavPodaniJmhz.
            create(hlavPodani);

            // The item BL is looked up by form id and cast, so the registered implementation for
            // MZD_VYST_JMHZ_POL_ID must be a PolPodaniJmhzBLImpl.
            PolPodaniJmhzBLImpl polBL = (PolPodaniJmhzBLImpl) getVoBL(MzdyFormConstants.MZD_VYST_JMHZ_POL_ID);
            for (PolPodaniData polData: polozky)
            {
                PolPodaniJmhz pol = polBL.newVoInstance();
                pol.setGuid(polData.getGuid());
                pol.setTypPodaniK(polData.getTypPodaniK());
                pol.setHlavPodaniJmhz(hlavPodani);
                pol.setPracPomHlav(polData.getPracPomHlav());
                polBL.create(pol);
            }
            resultTx = true;
        }
        finally
        {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * U řádného podání kontroluje, zda již nebylo uloženo řádné podání pro některou z položek.
     */
    public boolean jeRadnePodaniJizUlozeno(String typPodani, List<PolPodaniData> polozky) throws WSDaoException
    {
        // Only regular filings are checked; every other type, and an empty item list, yields
        // false.
        if ("typPodaniMh.R".equals(typPodani))
        {
            if (!polozky.isEmpty())
            {
                List<String> guidy = new ArrayList<>(polozky.size());
                for (PolPodaniData pol: polozky)
                {
                    guidy.add(pol.getGuid());
                }
                PolPodaniJmhzBLImpl polBL = (PolPodaniJmhzBLImpl) getVoBL(MzdyFormConstants.MZD_VYST_JMHZ_POL_ID);
                WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                    WSFilters.in("guid", guidy),
                    WSFilters.eq("typPodaniK", "typPodaniMh.R")
                });

                // True if any stored item already carries one of these GUIDs with the regular
                // type. The check looks at the item's own typPodaniK, not at its header.
                return polBL.exists(filter);
            }
        }

        return false;
    }

//------------------------------------------------------------------------------------------------------------

    public static class PolPodaniData
    {

        private final PracPomHlav pracPomHlav;
        private final String guid;
        private final String typPodaniK;

        /**
         * The GUID and type are read from gpp once, at construction, and kept in final fields.
         */
        public PolPodaniData(PracPomHlav pracPomHlav, MhGuidGenerator.GuidPracPom gpp)
        {
            super();
            this.pracPomHlav = pracPomHlav;
            this.guid = gpp.getGuid();
            this.typPodaniK = gpp.getTypPodaniK();
        }

        public PracPomHlav getPracPomHlav()
        {
            return pracPomHlav;
        }

        public String getGuid()
        {
            return this.guid;
        }

        public String getTypPodaniK()
        {
            return this.typPodaniK;
        }

    }

//------------------------------------------------------------------------------------------------------------

    @Override
    public boolean isPropertyChangePossible(HlavPodaniJmhz hlavPodaniJmhz, String propertyName, Object newPropertyValue)
    {
        // Once a record is persistent, its year and month are frozen; every other property is
        // decided by the base class.
        if (hlavPodaniJmhz.isPersistent() && ("rok".equals(propertyName) || "mesic".equals(propertyName)))
        {
            return false;
        }
        return super.isPropertyChangePossible(hlavPodaniJmhz, propertyName, newPropertyValue);
    }

//------------------------------------------------------------------------------------------------------------

    @Override
    public void validate(HlavPodaniJmhz pojo) throws WSValidationException, WSDaoException
    {
        // The base, storno and employment checks run first. A header without a GUID then returns
        // early, which also skips the item GUID check at the end.
        super.validate(pojo);
        validateStornoWithoutItems(pojo);
        validateItemPracPom(pojo);

        if (pojo.getGuid() == null)
        {
            return;
        }

        WSFilters.WSFilter guidFilter = WSFilters.eq("guid", pojo.getGuid());
        // Uniqueness is checked only among records of the same type.
        guidFilter = WSFilters.and(new WSFilters.WSFilter[]{guidFilter, WSFilters.eq("typPodaniK", pojo.getTypPodaniK())});

        if (pojo.isPersistent())
        {
            // For an update, the record itself is excluded so that re-saving it does not count as
            // a duplicate.
            guidFilter = WSFilters.and(new WSFilters.WSFilter[]{guidFilter, WSFilters.ne("id", Integer.valueOf(pojo.getId()))});
        }

        // A regular filing fails on any other record with the same GUID and type. Other types fail
        // only when the filing timestamp is also equal.
        if ("typPodaniMh.R".equals(pojo.getTypPodaniK()))
        {
            if (readRowCount(guidFilter) > 0)
            {
                throw new WSValidationException("guid", getMessage("jmhzGuidNotUnique", "GUID %p již existuje.", new Object[]{pojo.getGuid()}));
            }
        }
        else
        {
            WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{guidFilter, WSFilters.eq("datumPodani", pojo.getDatumPodani())});
            if (readRowCount(filter) > 0)
            {
                throw new WSValidationException("guid", getMessage("jmhzGuidNotUniqueWithDatum", "GUID %p již existuje pro stejné datum podání.", new Object[]{pojo.getGuid()}));
            }
        }

        validateItemGuidUniqueness(pojo);
    }

    private void validateStornoWithoutItems(HlavPodaniJmhz pojo) throws WSValidationException
    {
        Set<PolPodaniJmhz> polozky = pojo.getPolPodaniJmhzSet();
        // A storno with a null or empty item set passes; only a non-empty set is rejected.
        if ("typPodaniMh.S".equals(pojo.getTypPodaniK()) && polozky != null && !polozky.isEmpty())
        {
            throw new WSValidationException("polPodaniJmhzSet", getMessage("jmhzStornoSPolozkami", "Storno podání nesmí obsahovat položky."));
        }
    }

    private void validateItemPracPom(HlavPodaniJmhz pojo) throws WSValidationException
    {
        Set<PolPodaniJmhz> polozky = pojo.getPolPodaniJmhzSet();
        // Returns when no item needs reporting. Otherwise the method always ends by throwing,
        // listing every item that lacks an employment.
        if (polozky == null || polozky.stream().noneMatch(this::patriDoVypisu))
        {
            return;
        }
        // The XML is parsed only when there is something to report, to turn item GUIDs into
        // readable employment IDs.
        Map<String, String> idPpvByIdFormulare = JmhzPodaniXml.readIdPpvByIdFormulare(pojo.getXml());
        List<String> nedohledane = new ArrayList<>();
        for (PolPodaniJmhz pol: polozky)
        {
            if (patriDoVypisu(pol))
            {
                nedohledane.add(popisPolozky(pol, idPpvByIdFormulare));
            }
        }
        // Sorting gives a stable message; for example, ["B", "A"] is reported as "A, B".
        nedohledane.sort(Comparator.naturalOrder());
        throw new WSValidationException("polPodaniJmhzSet", getMessage("mzdyJmhzPolBezPracPom", "Pracovní poměr se nepodařilo jednoznačně dohledat u těchto položek podání: %p. " +
            "Podání nelze uložit — nešlo by z něj postavit opravné ani storno. U položek uvedených ID PPV zkontrolujte ID PPV na pracovních poměrech zaměstnanců; " +
            "u položek uvedených GUIDem formuláře XML žádné ID PPV nenese.", new Object[]{String.join(", ", nedohledane)}));
    }

    /**
     * Do výpisu patří jen položky s GUID, u kterých se nepodařilo určit pracovní poměr.
     */
    private boolean patriDoVypisu(PolPodaniJmhz pol)
    {
        // Items without a GUID are never reported, even when they have no employment.
        return pol.getPracPomHlav() == null && pol.getGuid() != null;
    }

    /**
     * Popis položky pro výpis v chybě — ID PPV dohledané v XML podle GUID položky,
     * jinak GUID položky.
     */
    private String popisPolozky(PolPodaniJmhz pol, Map<String, String> idPpvByIdFormulare)
    {
        String guid = pol.getGuid();
        // The lookup uses the upper-cased GUID, so an item GUID "ab12" finds a map key "AB12". If
        // no key matches, the raw GUID is shown.
        String idPpv = idPpvByIdFormulare.get(guid.toUpperCase());
        return (idPpv != null) ? idPpv : guid;
    }

    private void validateItemGuidUniqueness(HlavPodaniJmhz pojo) throws WSValidationException
    {
        Set<PolPodaniJmhz> polozky = pojo.getPolPodaniJmhzSet();
        if (polozky == null || polozky.isEmpty())
        {
            return;
        }
        // The key joins GUID and type with "|". The same GUID under two different types is
        // allowed, while "G1|typPodaniMh.R" seen twice throws. Items with a null GUID or type are
        // skipped.
        Set<String> seenKeys = new HashSet<>();
        for (PolPodaniJmhz item: polozky)
        {
            String guid = item.getGuid();
            String typ = item.getTypPodaniK();
            if (guid != null && typ != null)
            {
                String key = guid + "|" + typ;
                if (!seenKeys.add(key))
                {
                    throw new WSValidationException("guid", getMessage("jmhzPolGuidNotUnique", "GUID %p již existuje.", new Object[]{guid}));
                }
            }
        }
    }

//------------------------------------------------------------------------------------------------------------

}
