/*
 * Imports VAT rate types, optionally bound to a fixed price list set through setCenik. When one is
 * set, every new rate is attached to it, it serves as the parent for finding existing items, and
 * the "cenik" property is not read from XML. Existing rates are found first by the parent's
 * lookup, and otherwise by price list, country and a validity period that overlaps the imported
 * one.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.TypSazbyDph;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;
import org.w3c.dom.Element;

public class TypSazbyDphXmlImporter extends UctoXmlImporter<TypSazbyDph> {

    /**
     * Fixed price list for this importer; null means each item names its own.
     */
    private Cenik cenik;

    public TypSazbyDphXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    public void setCenik(Cenik cenik) {
        this.cenik = cenik;
    }

    @Override
    protected void preInit(TypSazbyDph typSazbyDph) {
        super.preInit(typSazbyDph);
        if (cenik != null) {
            typSazbyDph
                            .setCenik(cenik);
        }
    }

    @Override
    protected WSValueObject getSetItemParent(TypSazbyDph vo) {
        // The set parent is the rate's own price list.
        return vo.getCenik();
    }

    /**
     * rodicovsky VO pro vyhledani existujici polozky uvnitr masterVO
     */
    @Override
    protected Optional<WSValueObject> getParentVo() {
        return Optional.ofNullable(cenik);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // With a fixed price list the XML value is ignored, so it cannot replace the one set in
        // preInit.
        if (cenik != null) {
            result.remove("cenik");
        }
    }

    @Override
    protected TypSazbyDph findValueObject(Element voElem) throws WSBusinessException {

        TypSazbyDph parent = super.findValueObject(voElem);
        if (parent != null) {
            return parent;
        } else {
            // Both business logic objects are closed when the block ends, including on the early
            // returns.
            try (WSValueObjectBLImpl<Cenik> cenikBL = (WSValueObjectBLImpl) logika().createVoBL("cenik");
                            WSValueObjectBLImpl<Stat> statBL = (WSValueObjectBLImpl) logika().createVoBL("stat");) {
                // The fixed price list wins over one named in the XML.
                Cenik cen = ObjectUtils.defaultIfNull(cenik,
                                getPropertyValue(voElem, cenikBL, "cenik"));
                Stat stat = getPropertyValue(voElem, statBL, "stat");
                // Without both a price list and a country no match is attempted, and null means
                // the rate is treated as not found.
                if (!ObjectUtils.allNotNull(cen, stat)) {
                    return null;
                }
                Calendar platiOd = getPropertyDate(voElem, "platiOd");
                Calendar platiDo = getPropertyDate(voElem, "platiDo");
                TypSazbyDphBLImpl typSazbyDphBL = (TypSazbyDphBLImpl) logika();
                WSFilters.WSFilter filter = typSazbyDphBL.getUnikatnostFilter(null, cen, stat);
                // A null result from readTO is treated as no rates.
                List<TypSazbyDph> sazbyVeStatu = ObjectUtils.defaultIfNull(typSazbyDphBL.readTO(filter),
                                Collections.emptyList());
                // Takes the first stored rate whose validity overlaps. For example, a stored rate
                // valid for months 1 to 12 and an imported one for months 6 to 18 overlap, so the
                // stored one is returned. If several overlap, the first in read order wins.
                Optional<TypSazbyDph> foundSazba = sazbyVeStatu.stream().filter((s) -> WSCalendarUtil
                                .doesTwoPeriodsOverlap(platiOd, platiDo, s.getPlatiOd(), s.getPlatiDo()))
                                .findFirst();
                if (!foundSazba.isPresent()) {
                    return null;
                } else {
                    return foundSazba.get();
                }
            }
        }
    }
}
