/*
 * Declares two double skonto totals with getters and setters; each string constant equals the bean
 * property name implied by its accessor pair.
 */
package cz.talretro.vo;

public interface Skontable {

	/**
	  Konstanty vlastnosti <code>SUM_CELKEM_SKONTO</code> a
		<code>SUM_CELKEM_SKONTO_MEN</code>.
	*/
	public static final String SUM_CELKEM_SKONTO = "sumCelkemSkonto";
	public static final String SUM_CELKEM_SKONTO_MEN = "sumCelkemSkontoMen";

	public double getSumCelkemSkonto();
	public void setSumCelkemSkonto(double sumCelkemSkonto);
	public double getSumCelkemSkontoMen();
	public void setSumCelkemSkontoMen(double sumCelkemSkontoMen);

}
