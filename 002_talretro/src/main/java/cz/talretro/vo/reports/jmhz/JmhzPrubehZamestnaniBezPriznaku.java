/*
 * Holds two Integer day counts, two nested hour objects and two BigDecimal amounts in a mutable
 * bean, each with a plain getter and setter. Nothing compares the counts, so dnyOdpracovanePocet
 * may exceed dnyEvidencniStav without error. The nested objects are shared by reference with
 * whoever set them.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzPrubehZamestnaniBezPriznaku
{
	private Integer dnyEvidencniStav;
	private Integer dnyOdpracovanePocet;
	private JmhzOdpracovaneHodiny odpracovaneHodiny;
	private JmhzNeodpracovaneHodiny neodpracovaneHodiny;
	/**
	 * These two amounts are BigDecimal while the day counts are Integer, so only these can hold
	 * fractional values. All six fields start null.
	 */
	private BigDecimal prekazkaZamestnanec;
	private BigDecimal prekazkaZamestnavatel;

	public Integer getDnyEvidencniStav() {
		return dnyEvidencniStav;
	}

	public void setDnyEvidencniStav(Integer dnyEvidencniStav) {
		this.dnyEvidencniStav = dnyEvidencniStav;
	}

	public Integer getDnyOdpracovanePocet() {
		return dnyOdpracovanePocet;
	}

	public void setDnyOdpracovanePocet(Integer dnyOdpracovanePocet) {
		this.dnyOdpracovanePocet = dnyOdpracovanePocet;
	}

	public JmhzOdpracovaneHodiny getOdpracovaneHodiny() {
		return odpracovaneHodiny;
	}

	public void setOdpracovaneHodiny(JmhzOdpracovaneHodiny odpracovaneHodiny) {
		this.odpracovaneHodiny = odpracovaneHodiny;
	}

	public JmhzNeodpracovaneHodiny getNeodpracovaneHodiny() {
		return neodpracovaneHodiny;
	}

	public void setNeodpracovaneHodiny(JmhzNeodpracovaneHodiny neodpracovaneHodiny) {
		this.neodpracovaneHodiny = neodpracovaneHodiny;
	}

	public BigDecimal getPrekazkaZamestnanec() {
		return prekazkaZamestnanec;
	}

	public void setPrekazkaZamestnanec(BigDecimal prekazkaZamestnanec) {
		this.prekazkaZamestnanec = prekazkaZamestnanec;
	}

	public BigDecimal getPrekazkaZamestnavatel() {
		return prekazkaZamestnavatel;
	}

	public void setPrekazkaZamestnavatel(BigDecimal prekazkaZamestnavatel) {
		this.prekazkaZamestnavatel = prekazkaZamestnavatel;
	}
	
	

}
