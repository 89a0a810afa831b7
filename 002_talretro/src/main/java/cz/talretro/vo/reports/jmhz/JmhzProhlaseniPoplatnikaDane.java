/*
 * Holds several BigDecimal amounts, a Boolean flag and two lists in a mutable bean, with getters
 * and setters and no logic tying them together. Unlike the lists in JmhzPojisteni, the two lists
 * here start null and have no add methods. A caller must pass a list to a setter before it can
 * iterate over or append to one through the getters.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.List;

public class JmhzProhlaseniPoplatnikaDane
{
	private BigDecimal zakladniSleva;
	private BigDecimal zakladniSlevaInvalidita12;
	private BigDecimal rozsirenaSlevaInvalidita3;
	private BigDecimal slevaZTPP;
	private BigDecimal danoveZvyhodneniDetiMesic;
	/**
	 * A Boolean rather than a boolean, so it has three states. It is null until set, and testing
	 * it directly in an if statement while null throws NullPointerException.
	 */
	private Boolean zvyhodneniDetiMesicVyzivujeJinaOsoba;
	/**
	 * The setter stores the given list itself, so later changes the caller makes to that list are
	 * seen here. The flag above is never checked against whether this list is empty.
	 */
	private List<JmhzOsoba> zvyhodneniDetiMesicJineOsoby;
	private List<JmhzVyzivovaneDite> zvyhodneniDetiMesicVyzivovaneDeti;
	private BigDecimal slevaDite;

	public BigDecimal getZakladniSleva() {
		return zakladniSleva;
	}

	public void setZakladniSleva(BigDecimal zakladniSleva) {
		this.zakladniSleva = zakladniSleva;
	}

	public BigDecimal getZakladniSlevaInvalidita12() {
		return zakladniSlevaInvalidita12;
	}

	public void setZakladniSlevaInvalidita12(BigDecimal zakladniSlevaInvalidita12) {
		this.zakladniSlevaInvalidita12 = zakladniSlevaInvalidita12;
	}

	public BigDecimal getRozsirenaSlevaInvalidita3() {
		return rozsirenaSlevaInvalidita3;
	}

	public void setRozsirenaSlevaInvalidita3(BigDecimal rozsirenaSlevaInvalidita3) {
		this.rozsirenaSlevaInvalidita3 = rozsirenaSlevaInvalidita3;
	}

	public BigDecimal getSlevaZTPP() {
		return slevaZTPP;
	}

	public void setSlevaZTPP(BigDecimal slevaZTPP) {
		this.slevaZTPP = slevaZTPP;
	}

	public BigDecimal getDanoveZvyhodneniDetiMesic() {
		return danoveZvyhodneniDetiMesic;
	}

	public void setDanoveZvyhodneniDetiMesic(BigDecimal danoveZvyhodneniDetiMesic) {
		this.danoveZvyhodneniDetiMesic = danoveZvyhodneniDetiMesic;
	}

	public Boolean getZvyhodneniDetiMesicVyzivujeJinaOsoba() {
		return zvyhodneniDetiMesicVyzivujeJinaOsoba;
	}

	public void setZvyhodneniDetiMesicVyzivujeJinaOsoba(Boolean zvyhodneniDetiMesicVyzivujeJinaOsoba) {
		this.zvyhodneniDetiMesicVyzivujeJinaOsoba = zvyhodneniDetiMesicVyzivujeJinaOsoba;
	}

	public List<JmhzOsoba> getZvyhodneniDetiMesicJineOsoby() {
		return zvyhodneniDetiMesicJineOsoby;
	}

	public void setZvyhodneniDetiMesicJineOsoby(List<JmhzOsoba> zvyhodneniDetiMesicJineOsoby) {
		this.zvyhodneniDetiMesicJineOsoby = zvyhodneniDetiMesicJineOsoby;
	}

	public List<JmhzVyzivovaneDite> getZvyhodneniDetiMesicVyzivovaneDeti() {
		return zvyhodneniDetiMesicVyzivovaneDeti;
	}

	public void setZvyhodneniDetiMesicVyzivovaneDeti(
			List<JmhzVyzivovaneDite> zvyhodneniDetiMesicVyzivovaneDeti) {
		this.zvyhodneniDetiMesicVyzivovaneDeti = zvyhodneniDetiMesicVyzivovaneDeti;
	}

	public BigDecimal getSlevaDite() {
		return slevaDite;
	}

	public void setSlevaDite(BigDecimal slevaDite) {
		this.slevaDite = slevaDite;
	}
	
	
}
