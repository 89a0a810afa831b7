/*
 * Mutable holder for one row of a summary: a TypSazby, a dphProcento and three groups of amounts
 * (plain, odpocteno and rozdil), each split into zaklad, dph and celkem. Every setter returns the
 * same instance, so a row can be built in one chained expression and passed to
 * IsdocDphSouhrn.addSouhrnSazby.
 */
package cz.talretro.service.dok.impl;

import java.math.BigDecimal;

public class IsDocDphSouhrnSazba {

	private TypSazby typSazby;
	/**
	 * No field has a default, so any amount that is never set stays null.
	 */
	private BigDecimal dphProcento;	
	private BigDecimal zaklad;
	/**
	 * Nothing here ties celkem to zaklad plus dph; the caller must keep the three amounts
	 * consistent.
	 */
	private BigDecimal dph;
	private BigDecimal celkem;	
	/**
	 * The getSouhrnSazbyOdpocteno* and getSouhrnSazbyRozdil* sums in IsdocDphSouhrn add these
	 * values with BigDecimal.add, which throws NullPointerException on null, so set them (for
	 * example to BigDecimal.ZERO) on every row before those sums run.
	 */
	private BigDecimal odpoctenoZaklad;
	private BigDecimal odpoctenoDph;
	private BigDecimal odpoctenoCelkem;
	private BigDecimal rozdilZaklad;
	private BigDecimal rozdilDph;
	private BigDecimal rozdilCelkem;
	
		
	public TypSazby getTypSazby() {
		return typSazby;
	}
	/**
	 * Stores the value and returns this; the same pattern holds for every setter below.
	 */
	public IsDocDphSouhrnSazba setTypSazby(TypSazby typSazby) {
		this.typSazby = typSazby;
		return this;
	}
	public BigDecimal getDphProcento() {
		return dphProcento;
	}
	public IsDocDphSouhrnSazba setDphProcento(BigDecimal dphProcento) {
		this.dphProcento = dphProcento;
		return this;
	}
	public BigDecimal getZaklad() {
		return zaklad;
	}
	public IsDocDphSouhrnSazba setZaklad(BigDecimal zaklad) {
		this.zaklad = zaklad;
		return this;
	}
	public BigDecimal getDph() {
		return dph;
	}
	public IsDocDphSouhrnSazba setDph(BigDecimal dph) {
		this.dph = dph;
		return this;
	}
	public BigDecimal getCelkem() {
		return celkem;
	}
	public IsDocDphSouhrnSazba setCelkem(BigDecimal celkem) {
		this.celkem = celkem;
		return this;
	}
	public BigDecimal getOdpoctenoZaklad() {
		return odpoctenoZaklad;
	}
	public IsDocDphSouhrnSazba setOdpoctenoZaklad(BigDecimal odpoctenoZaklad) {
		this.odpoctenoZaklad = odpoctenoZaklad;
		return this;
	}
	public BigDecimal getOdpoctenoDph() {
		return odpoctenoDph;
	}
	public IsDocDphSouhrnSazba setOdpoctenoDph(BigDecimal odpoctenoDph) {
		this.odpoctenoDph = odpoctenoDph;
		return this;
	}
	public BigDecimal getOdpoctenoCelkem() {
		return odpoctenoCelkem;
	}
	public IsDocDphSouhrnSazba setOdpoctenoCelkem(BigDecimal odpoctenoCelkem) {
		this.odpoctenoCelkem = odpoctenoCelkem;
		return this;
	}	
	public BigDecimal getRozdilZaklad() {
		return rozdilZaklad;
	}
	public IsDocDphSouhrnSazba setRozdilZaklad(BigDecimal rozdilZaklad) {
		this.rozdilZaklad = rozdilZaklad;
		return this;
	}
	public BigDecimal getRozdilDph() {
		return rozdilDph;
	}
	public IsDocDphSouhrnSazba setRozdilDph(BigDecimal rozdilDph) {
		this.rozdilDph = rozdilDph;
		return this;
	}
	public BigDecimal getRozdilCelkem() {
		return rozdilCelkem;
	}
	public IsDocDphSouhrnSazba setRozdilCelkem(BigDecimal rozdilCelkem) {
		this.rozdilCelkem = rozdilCelkem;
		return this;
	}	
}
