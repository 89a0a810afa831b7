/*
 * Carries the row's cisRad, the maxMnoz limit and the Polozka itself alongside the message, so a
 * handler can report the row and compare its mj against maxMnoz. All three values are fixed at
 * construction.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.service.WSBusinessException;

/**
 * Vyjimka pro radek realizace, jehoz mnozstvi prevysuje mnozstvi, ktere lze realizovat.
 */
public class RealizaceObjCisRadMnozViceNezRealException extends WSBusinessException {

	private int cisRad;
	private double maxMnoz;
	private RealizaceObj.Polozka polozka;

	public RealizaceObjCisRadMnozViceNezRealException(String message, int cisRad, double maxMnoz, RealizaceObj.Polozka polozka) {
		super(message);
		this.cisRad = cisRad;
		this.maxMnoz = maxMnoz;
		this.polozka = polozka;
	}

	public int getCisRad() {
		return cisRad;
	}

	public double getMaxMnoz() {
		return maxMnoz;
	}

	public RealizaceObj.Polozka getPolozka() {
		return polozka;
	}
}
