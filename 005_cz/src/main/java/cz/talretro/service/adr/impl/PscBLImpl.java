/*
 * Serves the postal-code register of Psc records. It adds kod, obec and castObce to the full-text
 * search fields and answers search-as-you-type requests with short cuts. findSuitableRows runs
 * inside a transaction that beginTransaction opens and the finally block closes through
 * endTransaction. Text that parses as a number is looked up by code through a PscDao built over
 * the inherited DAO. Other text is matched by prefix on part and name, and the hits are collapsed
 * to one short cut per name, part and state.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.adr.PscDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.adr.Psc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Servisní vrstva číselníku obcí.</p>
 */
public class PscBLImpl extends UctoBLImpl<Psc> {

    private static final Logger LOG = LoggerFactory.getLogger(PscBLImpl.class);

    private static final Class<Psc> VO_CLAZZ = Psc.class;

    public PscBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultFullTextSearchProperties() {
        Set<String> ftp = super.createDefaultFullTextSearchProperties();
        ftp.add("kod");
        ftp.add("obec");
        ftp.add("castObce");
        return ftp;
    }

    /**
     * A new PscDao wrapping the current DAO is built on every call, so nothing is kept between
     * calls.
     */
    private PscDao getPscDao() {
        return new PscDao(getDao());
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        // beginTx records whether this call opened the transaction. resultTx stays false until the
        // result is ready, so an exception reaching finally ends the transaction with false.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // hledani podle PSC, nebo podle nazvu obce
            List<WSVoShortCut> rslt = null;
            if (!WSValidationUtil.isBlank(text)) {
                // je-li text kod, zkusime hledat pomoci kodu
                try {
                    // The parse only tests the text. "11000" fits an int and goes to the code
                    // lookup. "Praha", "110 00" and numbers too large for an int throw, and fall
                    // through with rslt still null.
                    Integer.parseInt(text);
                    rslt = getPscDao().getShortCutsByKod(text, startIndex, pageSize);
                } catch (NumberFormatException e) {
                    // nepodarilo se parse text na kod => zkusime dal
                }

                // Also reached when the code lookup itself returned null. An empty list from that
                // lookup does not start the name search.
                if (rslt == null) {
                    // hledani v castObce a v nazvu
                    WSFilters.WSFilter filter = WSFilters.or(new WSFilters.WSFilter[]{
                            WSFilters.begins("castObce", text),
                            WSFilters.begins("nazev", text)
                    });
                    // The page is read before duplicates are removed, so the result can hold fewer
                    // than pageSize items.
                    List<Psc> voItems = readPage(startIndex, pageSize, filter, true);
                    // LinkedHashMap keeps the order in which the page was read.
                    Map<String, WSVoShortCut> scItems = new LinkedHashMap<String, WSVoShortCut>();
                    for (Psc vo : voItems) {
                        String title = vo.getNazev() + (vo.getCastObce() != null ? " - " + vo.getCastObce() : "");
                        // With nazev "Brno", castObce "Bystrc" and state id 1 the key is "Brno -
                        // Bystrc$1". Later rows with the same key are skipped, so the id of the
                        // first one read is kept.
                        String key = title + "$" + vo.getStat().getId();
                        if (scItems.containsKey(key)) {
                            continue;
                        }

                        WSVoShortCut shortCut = new WSVoShortCut();
                        shortCut.setVoClass(getVoClass());
                        shortCut.setId(vo.getId());
                        shortCut.setTitle(title);
                        scItems.put(key, shortCut);
                    }
                    rslt = new ArrayList<WSVoShortCut>(scItems.values());
                }
            } else {
                // Blank text gives an empty list without any query.
                rslt = new ArrayList<WSVoShortCut>();
            }

            resultTx = true;
            return rslt;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

}
