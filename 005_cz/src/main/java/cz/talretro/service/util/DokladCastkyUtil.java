/*
 * Reverses the sign of every amount on a document. Each item's amounts are negated first, then the
 * header's base, VAT and total sums in both currency sets. After that the header's grand totals
 * are recomputed from the negated values. The document and its items are changed in place, and
 * nothing new is returned.
 */
package cz.talretro.service.util;

import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.math.BigDecimal;

public class DokladCastkyUtil {

    /**
     * Items are handled before the header. The header step refreshes its own virtual properties
     * and sums them, so it needs every field to carry its final sign first.
     */
    public void negateDoklad(Doklad dokl) {
        for (PolDokl polDokl : dokl.getPolozkyDokladu()) {
            negateCastky(polDokl);
        }
        negateCastkyHlavicka(dokl);
    }


    private void negateCastkyHlavicka(Doklad dokl) {
        // Each negated value passes through WSMath.fixNegativeZero, so a zero amount keeps a
        // consistent zero instead of a negated zero.
        dokl.setSumOsv(WSMath.fixNegativeZero(-dokl.getSumOsv()));
        dokl.setSumZklZakl(WSMath.fixNegativeZero(-dokl.getSumZklZakl()));
        dokl.setSumZklSniz(WSMath.fixNegativeZero(-dokl.getSumZklSniz()));
        dokl.setSumZklSniz2(WSMath.fixNegativeZero(-dokl.getSumZklSniz2()));
        dokl.setSumDphZakl(WSMath.fixNegativeZero(-dokl.getSumDphZakl()));
        dokl.setSumDphSniz(WSMath.fixNegativeZero(-dokl.getSumDphSniz()));
        dokl.setSumDphSniz2(WSMath.fixNegativeZero(-dokl.getSumDphSniz2()));
        dokl.setSumCelkSniz(WSMath.fixNegativeZero(-dokl.getSumCelkSniz()));
        dokl.setSumCelkSniz2(WSMath.fixNegativeZero(-dokl.getSumCelkSniz2()));

        dokl.setSumOsvMen(WSMath.fixNegativeZero(-dokl.getSumOsvMen()));
        dokl.setSumZklZaklMen(WSMath.fixNegativeZero(-dokl.getSumZklZaklMen()));
        dokl.setSumZklSnizMen(WSMath.fixNegativeZero(-dokl.getSumZklSnizMen()));
        dokl.setSumZklSniz2Men(WSMath.fixNegativeZero(-dokl.getSumZklSniz2Men()));
        dokl.setSumDphZaklMen(WSMath.fixNegativeZero(-dokl.getSumDphZaklMen()));
        dokl.setSumDphSnizMen(WSMath.fixNegativeZero(-dokl.getSumDphSnizMen()));
        dokl.setSumDphSniz2Men(WSMath.fixNegativeZero(-dokl.getSumDphSniz2Men()));
        dokl.setSumCelkSnizMen(WSMath.fixNegativeZero(-dokl.getSumCelkSnizMen()));
        dokl.setSumCelkSniz2Men(WSMath.fixNegativeZero(-dokl.getSumCelkSniz2Men()));

        // The refresh runs before the totals are built, because the sums below read getSumCelkZakl
        // and getSumCelkZaklMen, which this method does not negate directly.
        dokl.refreshAllVirtualProperties();

        // For example, with osv 100, both reduced totals 0 and a base total of 121, the negated
        // parts add up to -221, which is then rounded as an amount.
        BigDecimal sumCelkem = WSMath.sum(dokl.getSumOsv(), dokl.getSumCelkSniz(), dokl.getSumCelkSniz2(), dokl.getSumCelkZakl());
        dokl.setSumCelkem(WSMath.roundAmountDbl(sumCelkem));

        BigDecimal sumCelkemMen = WSMath.sum(dokl.getSumOsvMen(), dokl.getSumCelkSnizMen(), dokl.getSumCelkSniz2Men(), dokl.getSumCelkZaklMen());
        dokl.setSumCelkemMen(WSMath.roundAmountDbl(sumCelkemMen));
    }

    private void negateCastky(PolDokl pol) {
        pol.setSumDph(WSMath.fixNegativeZero(-pol.getSumDph()));
        pol.setSumZkl(WSMath.fixNegativeZero(-pol.getSumZkl()));
        pol.setSumCelkem(WSMath.fixNegativeZero(-pol.getSumCelkem()));
        pol.setSumDphMen(WSMath.fixNegativeZero(-pol.getSumDphMen()));
        pol.setSumZklMen(WSMath.fixNegativeZero(-pol.getSumZklMen()));
        pol.setSumCelkemMen(WSMath.fixNegativeZero(-pol.getSumCelkemMen()));

        // Only catalogue and general items get a negated quantity. Every other item type keeps its
        // quantity and has only its amounts flipped.
        if (isPolDoklWithMnozMjSupported(pol)) {
            pol.setMnozMj(WSMath.fixNegativeZero(-pol.getMnozMj()));
        }
        pol.refreshAllVirtualProperties();
    }

    private boolean isPolDoklWithMnozMjSupported(PolDokl pol) {
        return "typPolozky.katalog".equals(pol.getTypPolozkyK())
                || "typPolozky.obecny".equals(pol.getTypPolozkyK());
    }
}
