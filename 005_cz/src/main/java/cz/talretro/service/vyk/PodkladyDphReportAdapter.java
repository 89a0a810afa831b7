package cz.talretro.service.vyk;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.PodkladyDph;

/**
 * Each deprecated isSkPrijataOpravna* method has an isSkOpravna* replacement with the same
 * documented meaning. There are no default methods, so every implementation must supply both
 * forms. Callers should use the replacements. The Uskutecnena, Prijata and Opravna checks each
 * classify a single PodkladyDph item.
 */
public interface PodkladyDphReportAdapter extends UctoReportAdapter<PodkladyDph> {

    /**
     * @return true, pokud je podklad pro uskutecnena plneni
     */
    boolean isUskutecnena(PodkladyDph polozka);

    /**
     * @return true, pokud je podklad pouze pro prijata plneni, tzn. nejedna se
     *         o RC
     */
    boolean isPrijata(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o podklad pro opravne danove doklady
     */
    boolean isOpravna(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera je DPH odecitano
     * @deprecated use {@link PodkladyDphReportAdapter#isSkOpravnaPlus(PodkladyDph)}
     */
    @Deprecated
    boolean isSkPrijataOpravnaPlus(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera je DPH odecitano
     */
    boolean isSkOpravnaPlus(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera DPH neni
     *         odecitano
     * @deprecated use {@link PodkladyDphReportAdapter#isSkOpravnaMinus(PodkladyDph)}
     */
    @Deprecated
    boolean isSkPrijataOpravnaMinus(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera DPH neni
     *         odecitano
     */
    boolean isSkOpravnaMinus(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera je DPH castecne
     *         odecitano
     * @deprecated use {@link PodkladyDphReportAdapter#isSkOpravnaPlusMinus(PodkladyDph)}
     */
    @Deprecated
    boolean isSkPrijataOpravnaPlusMinus(PodkladyDph polozka);

    /**
     * @return true, pokud se jedna o prijata plneni, za ktera je DPH castecne
     *         odecitano
     */
    boolean isSkOpravnaPlusMinus(PodkladyDph polozka);
}
