/*
 * Imports turnover (Obrat) rows from XML, identifying each row by the key fields obdobi, rok,
 * mena, ucet, stredisko, cinnost and ucetniObdobi. getValueObject resolves the referenced objects,
 * then reuses a matching item already queued in this import. If there is none, it uses a stored
 * row matching the same keys, and only then lets the superclass create one. importInt accepts only
 * periods 0 and 99.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import java.util.Iterator;

import org.w3c.dom.Element;

public class ObratXmlImporter extends UctoXmlImporter<Obrat> {

    public ObratXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected Obrat getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
        Obrat obrat = null;
        WSValueObjectBLImpl<Mena> menaBl = null;
        WSValueObjectBLImpl<Ucet> ucetBl = null;
        WSValueObjectBLImpl<Stredisko> strediskoBl = null;
        WSValueObjectBLImpl<Cinnost> cinnostBl = null;
        WSValueObjectBLImpl<UcetniObdobi> ucetniObdobiBl = null;
        // Each lookup logic stays null until it is created, so the finally block closes only those
        // made before any exception, including when a lookup fails midway.
        try {
            Integer obdobi = XmlReadValue.integerElem(voElem, Obrat.class, "obdobi");
            Integer rok = XmlReadValue.integerElem(voElem, Obrat.class, "rok");
            String menaStr = XmlReadValue.stringElem(voElem, Obrat.class, "mena");
            menaBl = (WSValueObjectBLImpl<Mena>) logika().createVoBL("mena");
            Mena mena = getValueObject(menaBl, "mena", menaStr);
            String ucetStr = XmlReadValue.stringElem(voElem, Obrat.class, "ucet");
            ucetBl = (WSValueObjectBLImpl<Ucet>) logika().createVoBL("ucet");
            Ucet ucet = getValueObject(ucetBl, "ucet", ucetStr);
            String strediskoStr = XmlReadValue.stringElem(voElem, Obrat.class, "stredisko");
            strediskoBl = (WSValueObjectBLImpl<Stredisko>) logika().createVoBL("stredisko");
            Stredisko stredisko = getValueObject(strediskoBl, "stredisko", strediskoStr);

            String cinnostStr = XmlReadValue.stringElem(voElem, Obrat.class, "cinnost");
            cinnostBl = (WSValueObjectBLImpl<Cinnost>) logika().createVoBL("cinnost");
            Cinnost cinnost = getValueObject(cinnostBl, "cinnost", cinnostStr);
            String ucetniObdobiStr = XmlReadValue.stringElem(voElem, Obrat.class, "ucetniObdobi");
            ucetniObdobiBl = (WSValueObjectBLImpl<UcetniObdobi>) logika().createVoBL("ucetniObdobi");
            UcetniObdobi ucetniObdobi = getValueObject(ucetniObdobiBl, "ucetniObdobi", ucetniObdobiStr);
            // zkusime najit v kolekci importovanych
            for (Iterator it = ctx.data().voList().iterator(); it.hasNext(); ) {
                WSValueObject vo = ((ImportSaver.ItemForPersister<WSValueObject>) it.next()).getValueObject();
                if (!(vo instanceof Obrat)) {
                    continue;
                }
                Obrat searchObrat = (Obrat) vo;
                if (WSValidationUtil.equals(obdobi, searchObrat.getObdobi()) && WSValidationUtil.equals(rok, searchObrat.getRok()) && WSValidationUtil.equals(mena, searchObrat.getMena()) && WSValidationUtil.equals(ucet, searchObrat.getUcet()) && WSValidationUtil.equals(stredisko, searchObrat.getStredisko()) && WSValidationUtil.equals(cinnost, searchObrat.getCinnost()) && WSValidationUtil.equals(ucetniObdobi, searchObrat.getUcetniObdobi())) {
                    obrat = searchObrat;
                    break;
                }
            }
            // pokud jsme jej nenasli, tak pokusime o nalezeni v kolekci existujicich
            if (obrat == null) {
                // Each null key becomes an isNull condition. For example, an element without
                // stredisko matches only stored rows that also have no stredisko, and never rows
                // with one. findFirstTO takes the first match.
                WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{obdobi != null ? WSFilters.eq("obdobi", obdobi) : WSFilters.isNull("obdobi"), rok != null ? WSFilters.eq("rok", rok) : WSFilters.isNull("rok"), mena != null ? WSFilters.eq("mena", mena) : WSFilters.isNull("mena"), ucet != null ? WSFilters.eq("ucet", ucet) : WSFilters.isNull("ucet"), stredisko != null ? WSFilters.eq("stredisko", stredisko) : WSFilters.isNull("stredisko"), cinnost != null ? WSFilters.eq("cinnost", cinnost) : WSFilters.isNull("cinnost"), ucetniObdobi != null ? WSFilters.eq("ucetniObdobi", ucetniObdobi) : WSFilters.isNull("ucetniObdobi")});
                obrat = logika().findFirstTO(filter);
            }
            // pokud jsme nenasli, tak bude vytvoreno
            if (obrat == null) {
                obrat = super.getValueObject(voElem);
            }
            return obrat;
        } finally {
            // uzavreni all subsequent bl
            if (menaBl != null) {
                menaBl.close();
            }
            if (ucetBl != null) {
                ucetBl.close();
            }
            if (strediskoBl != null) {
                strediskoBl.close();
            }
            if (cinnostBl != null) {
                cinnostBl.close();
            }
            if (ucetniObdobiBl != null) {
                ucetniObdobiBl.close();
            }
        }
    }

    @Override
    public int importInt(Obrat valueObject, String propertyName, int val) throws WSBusinessException {
        if ("obdobi".equals(propertyName)) {
            // Example: 0 and 99 are stored as they are and returned, while 5 throws a
            // WSPropertyImportException carrying "5". Every other int property goes to the
            // superclass.
            if (val != 0 && val != 99) {
                final String msg = getVoBL().getMessage("obratPeriodOutOfRange", "Lze importovat pouze po\u010d\u00e1te\u010dn\u00ed a koncov\u00e9 stavy (obdob\u00ed 0 a 99)");
                throw new WSPropertyImportException(propertyName, "" + val, msg);
            }
            valueObject.setObdobi(val);
            return val;
        }
        return super.importInt(valueObject, propertyName, val);
    }
}
