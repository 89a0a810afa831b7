/*
 * Collects IsDocDphSouhrnSazba rows in a list and holds a set of document-wide totals beside them.
 * The totals are plain fields that callers set; nothing here computes them from the rows. Per-type
 * sums are derived on demand: getSouhrnSazeb(TypSazby) filters the rows, and each getSouhrnSazby*
 * method adds one amount of the matching rows, starting from zero.
 */
package cz.talretro.service.dok.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IsdocDphSouhrn {

	/**
	 * Keeps rows in insertion order and accepts duplicates and null; a null row makes the
	 * filtering getters throw NullPointerException when they call getTypSazby.
	 */
	private List<IsDocDphSouhrnSazba> souhrnSazeb = new ArrayList<>();
	
	/**
	 * Each total starts at BigDecimal.ZERO, so an untouched total reads as zero rather than null;
	 * a setter can still store null.
	 */
	private BigDecimal zaklad = BigDecimal.ZERO;
	private BigDecimal celkem = BigDecimal.ZERO;

	private BigDecimal odpoctenoZddZaklad = BigDecimal.ZERO;
	private BigDecimal odpoctenoZddCelkem = BigDecimal.ZERO;

	private BigDecimal rozdilZddZaklad = BigDecimal.ZERO;
	private BigDecimal rozdilZddCelkem = BigDecimal.ZERO;

	private BigDecimal zaokrouhleni = BigDecimal.ZERO;
	
	private BigDecimal odpoctenoZalohy = BigDecimal.ZERO;	
	private BigDecimal celkemKUhrade = BigDecimal.ZERO;

	
	/**
	 * Returns only the stored field, which may differ from getSouhrnSazbyZaklad for any type,
	 * because the two are never reconciled here.
	 */
	public BigDecimal getZaklad() {
		return zaklad;
	}
	public IsdocDphSouhrn setZaklad(BigDecimal zaklad) {
		this.zaklad = zaklad;
		return this;
	}
	
	public BigDecimal getCelkem() {
		return celkem;
	}
	public IsdocDphSouhrn setCelkem(BigDecimal celkem) {
		this.celkem = celkem;
		return this;
	}
	
	public BigDecimal getOdpoctenoZddZaklad() {
		return odpoctenoZddZaklad;
	}
	public IsdocDphSouhrn setOdpoctenoZddZaklad(BigDecimal odpoctenoZddZaklad) {
		this.odpoctenoZddZaklad = odpoctenoZddZaklad;
		return this;
	}
	
	public BigDecimal getOdpoctenoZddCelkem() {
		return odpoctenoZddCelkem;
	}
	public IsdocDphSouhrn setOdpoctenoZddCelkem(BigDecimal odpoctenoZddCelkem) {
		this.odpoctenoZddCelkem = odpoctenoZddCelkem;
		return this;
	}
	
	public BigDecimal getRozdilZddZaklad() {
		return rozdilZddZaklad;
	}
	public IsdocDphSouhrn setRozdilZddZaklad(BigDecimal rozdilZddZaklad) {
		this.rozdilZddZaklad = rozdilZddZaklad;
		return this;
	}
	
	public BigDecimal getRozdilZddCelkem() {
		return rozdilZddCelkem;
	}
	public IsdocDphSouhrn setRozdilZddCelkem(BigDecimal rozdilZddCelkem) {
		this.rozdilZddCelkem = rozdilZddCelkem;
		return this;
	}
	
	public BigDecimal getZaokrouhleni() {
		return zaokrouhleni;
	}
	public IsdocDphSouhrn setZaokrouhleni(BigDecimal zaokrouhleni) {
		this.zaokrouhleni = zaokrouhleni;
		return this;
	}
	
	public BigDecimal getOdpoctenoZalohy() {
		return odpoctenoZalohy;
	}
	public IsdocDphSouhrn setOdpoctenoZalohy(BigDecimal odpoctenoZalohy) {
		this.odpoctenoZalohy = odpoctenoZalohy;
		return this;
	}
	
	public BigDecimal getCelkemKUhrade() {
		return celkemKUhrade;
	}
	public IsdocDphSouhrn setCelkemKUhrade(BigDecimal celkemKUhrade) {
		this.celkemKUhrade = celkemKUhrade;
		return this;
	}
	
	/**
	 * Appends without checking whether a row with the same TypSazby already exists; such rows are
	 * later summed together.
	 */
	public IsdocDphSouhrn addSouhrnSazby(IsDocDphSouhrnSazba sazba) {
		souhrnSazeb.add(sazba);
		return this;		
	}
	
	/**
	 * Hands out the internal list itself, so adding or removing through it changes this summary.
	 */
	public List<IsDocDphSouhrnSazba> getSouhrnSazeb() {
		return souhrnSazeb;
	}
	
	/**
	 * Compares types with ==, that is by reference; a null argument selects the rows whose type
	 * was never set. The result is a new list, so changing it leaves the summary untouched.
	 */
	public List<IsDocDphSouhrnSazba> getSouhrnSazeb(TypSazby typSazby) {
		return souhrnSazeb.stream().filter(s -> s.getTypSazby() == typSazby).collect(Collectors.toList());
	}
	
	/**
	 * Adds the zaklad of matching rows, starting at ZERO: rows of the requested type with 100 and
	 * 50 give 150, and no matching rows give 0. A null zaklad on a matching row throws
	 * NullPointerException.
	 */
	public BigDecimal getSouhrnSazbyZaklad(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyDph(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getDph).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyCelkem(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	/**
	 * Same pattern as getSouhrnSazbyZaklad: filter by type, then add one amount, with zero for no
	 * match.
	 */
	public BigDecimal getSouhrnSazbyOdpoctenoZaklad(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getOdpoctenoZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyOdpoctenoDph(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getOdpoctenoDph).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyOdpoctenoCelkem(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getOdpoctenoCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	/**
	 * The rozdil amounts are only summed as stored; they are never recomputed from the plain and
	 * odpocteno amounts.
	 */
	public BigDecimal getSouhrnSazbyRozdilZaklad(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getRozdilZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyRozdilDph(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getRozdilDph).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public BigDecimal getSouhrnSazbyRozdilCelkem(TypSazby typSazby) {
		return getSouhrnSazeb(typSazby).stream().map(IsDocDphSouhrnSazba::getRozdilCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
	}	
	
}
