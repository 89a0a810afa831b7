package cz.talretro.service.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

/**
 * Report adapter položek dokladů.
 */

public interface PolDoklReportAdapter<T extends PolDokl> extends UctoReportAdapter<T> {

    /**
     * @return true, pokud je uplatněna nějaká sleva
     */
    Boolean containsAnySleva(T pol);

    /**
     * @return true, pokud je uplatněna sleva na položce
     */
    Boolean containsSlevaPol(T pol);

    /**
     * Totals before discount; they may need a data read, hence WSDaoException.
     */
    Number getSumZakladPredSlevou(T pol) throws WSDaoException;

    Number getSumCelkemPredSlevou(T pol) throws WSDaoException;

    /**
     * @return hodnotu slevy
     */
    Number getSleva(T pol);

    /**
     * Vrati cenu mj formatovanou
     */
    String getCenaMjDphFormatted(T pol, double cenaMjDph, String forcedMena, String format);

    /**
     * Shorter overloads leave out format, then forcedMena, then the price itself.
     */
    String getCenaMjDphFormatted(T pol, double cenaMjDph, String forcedMena);

    String getCenaMjDphFormatted(final T pol, final double cenaMjDph);

    public String getCenaMjDphFormatted(T pol);

    /**
     * Per-item form of hasDokladOdpocetNeucetniZalohy.
     */
    boolean isOdpocetNeucetniZalohy(T pol);

    /**
     * True, pokud jedna z polozek dokladu poukazuje na neucetni zalohu
     */
    boolean hasDokladOdpocetNeucetniZalohy(Doklad doklad);


}
