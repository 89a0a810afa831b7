/*
 * Variant of the VAT recapitulation correction for deductions. It uses full sums instead of the
 * BezZaloh ones, its own item type, row offset, name key and item map. It runs only when the items
 * include an odpocetZdd item and the document allows VAT correction; otherwise it deletes all its
 * correction items.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.RekapitulaceDph;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class KorekceRekapitulaceDphOdpoctu extends KorekceRekapitulaceDph {
    public KorekceRekapitulaceDphOdpoctu(DokladBLImpl dokladBL) {
        super(dokladBL);
        this.typPolozkyK = "typPolozky.korekceOdpoctu";
    }

    @Override
    protected int getRelativeOffset() {
        return KOREKCE_ODPOCTU_ZALOH_CISLO_RADKY_OFFSET;
    }

    @Override
    protected BigDecimal getDph(RekapitulaceDph r, boolean ciziMena) {
        return WSMath.bd(ciziMena ? r.getSumDphMen() : r.getSumDph());
    }

    @Override
    protected BigDecimal getZaklad(RekapitulaceDph r, boolean ciziMena) {
        return WSMath.bd(ciziMena ? r.getSumZklMen() : r.getSumZkl());
    }

    @Override
    protected String getKorekcePolNazevKey() {
        return "polDoklNazevKorekceOdpoctuZaloh";
    }

    @Override
    public void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException {
        // Both conditions are needed; failing either leaves no korekceOdpoctu items on the
        // document.
        if (!this.getPolozkyDokladuProKorekci(d).stream().noneMatch(p ->
                "typPolozky.odpocetZdd".equals(p.getTypPolozkyK()))
                && d.isVATCorrectionAllowed()) {
            super.generateAutoPolozky(d);
        } else {
            List<PolDokl> korekcniPolozky = d.getPolozkyDokladu()
                    .stream()
                    .filter(p -> "typPolozky.korekceOdpoctu".equals(p.getTypPolozkyK()))
                    .collect(Collectors.toList());
            // Matches are collected into a list first, so no removal happens while the stream
            // still reads getPolozkyDokladu().
            korekcniPolozky.forEach(d::removePolDokl);
        }
    }

    @Override
    protected List<PolDokl> getPolozkyDokladuProKorekci(Doklad d) {
        // Excludes this generator's own correction items and post-deduction rounding items, so a
        // rerun recomputes from the same base instead of counting earlier corrections.
        return d.getPolozkyDokladu()
                .stream()
                .filter(p ->
                        !"typPolozky.korekceOdpoctu".equals(p.getTypPolozkyK()) &&
                                !"typPolozky.zaokrPoOdpoctu".equals(p.getTypPolozkyK()))
                .collect(Collectors.toList());
    }

    @Override
    protected Map<String, PolDokl> getPolozkyKorekce(Doklad d) {
        return d.getPolozkyKorekceRekapitulaceDphOdpoctu();
    }
}
