/*
 * Saves VAT control statement declarations as XML, reads them back, and works out correction lines
 * for Slovak supplementary statements. ulozPriznaniKonVykDph turns the declaration kind into a
 * state key and looks for a stored record with the same year, period, state, country and date. It
 * then overwrites that record or creates a new one, all inside one transaction. For Slovakia,
 * getRadkyDodatecne validates the chosen earlier statement and parses the Transakcie lines from
 * both XMLs. It then passes them to getDiff, which flags removed and added lines. For other
 * countries it wraps the info data unchanged.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.PriznaniKonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;
import cz.talretro.vo.vyk.KonVykDphSkPol;
import cz.talretro.vo.vyk.KonVykDphSkTransakce;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PriznaniKonVykDphBLImpl extends UctoBLImpl<PriznaniKonVykDph> {
    private static final Logger LOG = LoggerFactory.getLogger(PriznaniKonVykDphBLImpl.class);

    private static final Class<PriznaniKonVykDph> VO_CLAZZ = PriznaniKonVykDph.class;

    public PriznaniKonVykDphBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public void ulozPriznaniKonVykDph(KonVykDphInfo info, Stat stat, Document doc) throws WSDaoException, TransformerException {
        // beginTx records whether this call opened the transaction. resultTx stays false if any
        // step below throws, so endTransaction in the finally block learns whether to finish the
        // work as a success and whether this call owns the transaction.
        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            // The state key is worked out first because the lookup below filters on stavK, not on
            // the raw kind code.
            String stavK = getStavFromDruh(info.getDruh(), stat);

            // A stored declaration with the same year, period, state, country and date is reused
            // and updated, so saving the same declaration twice does not create a duplicate row.
            PriznaniKonVykDph ulozene = findShodnePriznani(info.getRok(), info.getMesic(), info.getCtvrt(), stavK, stat, info.getVyhotoveno());
            String xml = WSXmlUtil.writeXmlDocumentToString(doc);
            PriznaniKonVykDph priznani = ulozene == null ? newVoInstance() : ulozene;
            priznani.setXml(xml);
            // Quarter and month are set only when present, so an existing record keeps whichever
            // period field the new info leaves null.
            if(info.getCtvrt() != null) priznani.setCtvrtleti(info.getCtvrt());
            if(info.getMesic() != null) priznani.setMesic(info.getMesic());
            priznani.setRok(info.getRok());
            priznani.setStat(stat);
            priznani.setStavK(stavK);
            priznani.setDatum(info.getVyhotoveno());
            priznani.setUzivatel(getUctoProject().getUzivatel());
            if (ulozene != null) {
                this.update(priznani);
            } else {
                this.create(priznani);
            }
            resultTx = true;
        }
        finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Maps a country-specific kind code to a state key. Slovakia uses R, O and D; the Czech
     * Republic uses B, E, O and N, so "O" means opravne for SK but nasledne for CZ. Unknown codes,
     * and every other country, return the code unchanged. A null druh for SK or CZ throws
     * NullPointerException from the string switch.
     */
    private String getStavFromDruh(String druh, Stat stat) {
        if("SK".equals(stat.getKod())) {
            switch(druh){
                case "R":
                    return "stavPriznaniKonVykDph.radne";
                case "O":
                    return "stavPriznaniKonVykDph.opravne";
                case "D":
                    return "stavPriznaniKonVykDph.dodatecne";
                default:
                    return druh;
            }
        }
        if("CZ".equals(stat.getKod())) {
            switch(druh) {
                case "B":
                    return "stavPriznaniKonVykDph.radne";
                case "E":
                    return "stavPriznaniKonVykDph.opravne";
                case "O":
                    return "stavPriznaniKonVykDph.nasledne";
                case "N":
                    return "stavPriznaniKonVykDph.nasledneOpravne";
                default:
                    return druh;
            }
        }
        return druh;
    }

    /**
     * Matches on year, month or quarter (month wins when both are given), state key, country and
     * exact date, and returns the first match from findFirstTO.
     */
    public PriznaniKonVykDph findShodnePriznani(Integer rok, Integer mesic, Integer ctvrtleti, String stav, Stat stat, Calendar datum)
            throws WSDaoException {
        WSFilters.WSFilter filterMesicOrCtvrtleti = getFilterMesicOrCtvrtleti(mesic, ctvrtleti);
        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", rok), filterMesicOrCtvrtleti, WSFilters.eq("stavK", stav), WSFilters.eq("stat", stat), WSFilters.eq("datum", datum));

        return this.findFirstTO(filter);
    }

    /**
     * Shared by both lookups. The month filter is chosen when mesic is set, otherwise the quarter
     * filter. If neither is set, an UnsupportedOperationException is thrown, so callers must
     * supply at least one period field.
     */
    private static WSFilters.WSFilter getFilterMesicOrCtvrtleti(Integer mesic, Integer ctvrtleti) {
        WSFilters.WSFilter filterMesicOrCtvrtleti;
        if(mesic != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("mesic", mesic);
        } else if(ctvrtleti != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("ctvrtleti", ctvrtleti);
        } else {
            throw new UnsupportedOperationException("Neni nastaveno ani ctvrtleti ani mesic.");
        }
        return filterMesicOrCtvrtleti;
    }

    /**
     * Unlike findShodnePriznani, this does not filter on state or date, so every version stored
     * for the period and country is returned.
     */
    public List<PriznaniKonVykDph> readUlozenaPriznani(Integer rok, Integer mesic, Integer ctvrtleti, Stat stat)
            throws WSDaoException {
        WSFilters.WSFilter filterMesicOrCtvrtleti = getFilterMesicOrCtvrtleti(mesic, ctvrtleti);
        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", rok), filterMesicOrCtvrtleti, WSFilters.eq("stat", stat));
        return this.readTO(filter);
    }

    /**
     * A null or blank XML yields an empty list instead of a parse error. Otherwise the string is
     * encoded as UTF-8 and parsed to a DOM before extraction.
     */
    public static List<KonVykDphSkPol> getKonVykDphPolsFromPriznani(String xml) throws IOException, WSXMLUncorrectException, WSBusinessException, JAXBException {
        if(StringUtils.isBlank(xml)) {
            return new ArrayList<>();
        }
        InputStream is = IOUtils.toInputStream(xml, "UTF-8");
        Document doc = WSXMLLoader.getDOM(is);
        return getKonVykDphPolsFromPriznani(doc);
    }

    public static List<KonVykDphSkPol> getKonVykDphPolsFromPriznani(Document doc) throws WSXMLUncorrectException, WSBusinessException, JAXBException {
        // Only the first Transakcie element is unmarshalled, with validation. A null line list
        // from the unmarshalled object becomes an empty list.
        Node trNode = WSXMLLoader.getFirstElement(doc, "Transakcie"); //$NON-NLS-1$
        KonVykDphSkTransakce transakce = WSXMLLoader.unmarshalValidated(trNode, KonVykDphSkTransakce.class);
        return Optional.ofNullable(transakce.getKonVykDphPolList()).orElse(new ArrayList<>());
    }

    /**
     * Mutates the passed lines. An old line also present in the new set gets nalezeno=true, an old
     * line missing from the new set gets kodOpravy "1", and a new line missing from the old set
     * gets "2". Membership depends on KonVykDphSkPol equals/hashCode. Example: old {A,B}, new
     * {B,C} gives A→"1", B found, C→"2", and the result [A, C].
     */
    public static List<KonVykDphSkPol> getDiff(Set<KonVykDphSkPol> polSetNove, Set<KonVykDphSkPol> polSetStare) {
        for(KonVykDphSkPol pol : polSetStare) {
            if(polSetNove.contains(pol)) {
                pol.setNalezeno(true);
            } else {
                pol.setKodOpravy("1");
            }
        }

        for(KonVykDphSkPol pol : polSetNove) {
            if(!polSetStare.contains(pol)) {
                pol.setKodOpravy("2");
            }
        }
        // Old lines come first, then new ones. Any line whose kodOpravy is non-null is included,
        // in set iteration order.
        List<KonVykDphSkPol> diffPols = polSetStare.stream().filter(p -> p.getKodOpravy() != null).collect(Collectors.toList());
        diffPols.addAll(polSetNove.stream().filter(p -> p.getKodOpravy() != null).collect(Collectors.toCollection(LinkedList::new)));
        return diffPols;
    }

    public List<KonVykDphSkPol> getRadkyDodatecne(KonVykDphInfo info, Document novePriznani) throws WSBusinessException, JAXBException, IOException, WSXMLUncorrectException {
        if("SK".equals(info.getStatKod())) {
	        // For Slovakia, the supplementary statement is diffed against the earlier declaration
	        // chosen in info, which must pass validation first.
	        PriznaniKonVykDph stare = info.getDodatecneOproti();
	        validateDodatecneOproti(stare, info);
	        List<KonVykDphSkPol> stareRadky = getKonVykDphPolsFromPriznani(stare.getXml());
	        // With no new document, every old line ends up flagged "1", meaning removed.
	        List<KonVykDphSkPol> noveRadky = novePriznani == null ? new ArrayList<>() : getKonVykDphPolsFromPriznani(novePriznani);
            return getDiff(new LinkedHashSet<>(noveRadky), new LinkedHashSet<>(stareRadky));
        } else {
		    // Outside Slovakia, no diff is made: each entry of info.getData() becomes a new
		    // KonVykDphSkPol, in the original order.
		    return info.getData().stream().map(k -> new KonVykDphSkPol(k)).collect(Collectors.toCollection(LinkedList::new));
        }
    }

    /**
     * Rejects the supplementary statement when no earlier declaration was chosen, when the years
     * differ, when the month or quarter differs (each checked only if the new info sets it), or
     * when the country codes differ. Each check raises a localized WSBusinessException.
     */
    public void validateDodatecneOproti(PriznaniKonVykDph stare, KonVykDphInfo info) throws WSBusinessException {
        if(stare == null) {
            throw new WSBusinessException(this.getMessage("konVykDph.validaceDodatecneBezRadneho", "Nebylo zvoleno žádné existující hlášení, oproti kterému se má dělat dodatečné přiznání."));
        }
        if(stare.getRok() != info.getRok() ||
                info.getMesic() != null && stare.getMesic() != info.getMesic() ||
                info.getCtvrt() !=  null && stare.getCtvrtleti() != info.getCtvrt()) {
                    throw new WSBusinessException(this.getMessage("konVykDph.validaceDodatecneOprotiNeniStejneObdobi", "Opravované hlášení musí být ve stejném období (%p) jako dodatečné hlášení (%p).", //$NON-NLS-1$
                            WSStringUtils.getObdobiString(stare.getRok(), stare.getMesic(), stare.getCtvrtleti()),
                            WSStringUtils.getObdobiString(info.getRok(), info.getMesic(), info.getCtvrt())));
                }
        if(!info.getStatKod().equals(stare.getStat().getKod())) {
            throw new WSBusinessException(this.getMessage("konVykDph.validaceDodatecneOprotiNeniStejnyStat", //$NON-NLS-1$
                    "Opravované hlášení musí být ve stejném státě (%p) jako dodatečné hlášení (%p).", //$NON-NLS-1$
                    stare.getStat().getKod(), info.getStatKod()));
        }
    }
}
