/*
 * Mutable holder for report totals: an overall sum and a remaining amount to pay, each kept twice,
 * once in the fields suffixed Men that go with the Mena field and once without. Setters only store
 * values, and nothing is computed or cross-checked here.
 */
package cz.talretro.service.report;

import cz.talretro.vo.ucto.Mena;

public class SouctyInfo
{
    private double sumCelkemMen;
    /**
     * Null until set, while the double fields start at 0.0.
     */
    private Mena mena;
    private double sumCelkem;
    private double zbyvaUhraditMen;
    private double zbyvaUhradit;

    public double getSumCelkemMen()
    {
        return sumCelkemMen;
    }

    public void setSumCelkemMen(double sumCelkemMen)
    {
        this.sumCelkemMen = sumCelkemMen;
    }

    public Mena getMena()
    {
        return mena;
    }

    public void setMena(Mena mena)
    {
        this.mena = mena;
    }

    public double getSumCelkem()
    {
        return sumCelkem;
    }

    public void setSumCelkem(double sumCelkem)
    {
        this.sumCelkem = sumCelkem;
    }

    public double getZbyvaUhraditMen()
    {
        return zbyvaUhraditMen;
    }

    public void setZbyvaUhraditMen(double zbyvaUhraditMen)
    {
        this.zbyvaUhraditMen = zbyvaUhraditMen;
    }

    public double getZbyvaUhradit()
    {
        return zbyvaUhradit;
    }

    public void setZbyvaUhradit(double zbyvaUhradit)
    {
        this.zbyvaUhradit = zbyvaUhradit;
    }
}
