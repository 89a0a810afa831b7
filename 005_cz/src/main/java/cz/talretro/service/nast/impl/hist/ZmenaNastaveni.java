package cz.talretro.service.nast.impl.hist;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <p/>
 * datum - {@link Calendar} - počáteční datum, odkdy je hodnota nastavená
 * <p/>
 * hodnota - {@link String} - hodnota, která je nastavená ve {@link ZmenaNastaveni#datum}
 */
public class ZmenaNastaveni
{
    /**
     * Two states only: every instance is either past or future.
     */
    private static final int MINULOST = 1;
    private static final int BUDOUCNOST = 2;

    private Calendar datum;
    private String hodnota;
    private int stav;

    /**
     * Vytvoří novou instanci ZmenaNastaveni.
     *
     * @param datum  datum od kdy je nastavená hodnota
     * @param hodnota {@link String} - je nastavená hodnota
     */
    public ZmenaNastaveni(Calendar datum, String hodnota)
    {
        this.datum = datum;
        this.hodnota = hodnota;
        // The state is computed once, against the clock at creation; setDatum does not recompute
        // it.
        nastavStav();
    }

    /**
     * Metoda nastaví stav nové instance nastavení (nastavení v minulosti nebo nastavení, které bude platit v budoucnosti).
     */
    private void nastavStav()
    {
        Calendar cal = new GregorianCalendar();

        // A date equal to now, or a null date, is not after now, so the change counts as past.
        if (cal.before(this.datum))
            this.stav = ZmenaNastaveni.BUDOUCNOST;
        else
            this.stav = ZmenaNastaveni.MINULOST;
    }

    public Calendar getDatum()
    {
        return datum;
    }

    public String getHodnota()
    {
        return hodnota;
    }

    public void setDatum(Calendar datum)
    {
        this.datum = datum;
    }

    public void setHodnota(String hodnota)
    {
        this.hodnota = hodnota;
    }

    public boolean isBudoucnost()
    {
        return stav == ZmenaNastaveni.BUDOUCNOST;
    }

    public boolean isMinulost()
    {
        return stav == ZmenaNastaveni.MINULOST;
    }
}
