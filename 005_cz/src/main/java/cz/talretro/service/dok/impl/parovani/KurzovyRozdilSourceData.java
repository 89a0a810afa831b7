/*
 * Copies the fields needed from either an invoice or a Bsp when it is built. isFak records which
 * constructor was used. Values are read once, so a later setter call on the source document is not
 * reflected here.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

/**
 * Zdrojova data dokladu pro vypocet kurzoveho rozdilu.
 */
public class KurzovyRozdilSourceData {

	/**
	 * True only when built from a DoklFak.
	 */
	private final boolean isFak;

	private Ucet primUcet;
	private String varSym;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private Cinnost cinnost;
	private Adresar adresar;
	private String modul;
	private String kod;
	private Mena mena;

	public KurzovyRozdilSourceData(DoklFak doklFak) {
		this.isFak = true;

		this.primUcet = doklFak.getPrimUcet();
		this.varSym = doklFak.getVarSym();
		this.stredisko = doklFak.getStredisko();
		this.zakazka = doklFak.getZakazka();
		this.cinnost = doklFak.getCinnost();
		// adresar holds the invoice's firm.
		this.adresar = doklFak.getFirma();
		this.modul = doklFak.getModul();
		this.mena = doklFak.getMena();
		this.kod = doklFak.getKod();
	}

	/**
	 * From a Bsp only primUcet, stredisko, modul, mena and kod are taken. varSym, zakazka, cinnost
	 * and adresar stay null, so code reading them must check isFak() or handle null.
	 */
	public KurzovyRozdilSourceData(Bsp bsp) {
		this.isFak = false;

		this.primUcet = bsp.getPrimUcet();
		this.stredisko = bsp.getStredisko();
		this.modul = bsp.getModul();
		this.mena = bsp.getMena();
		this.kod = bsp.getKod();
	}

	public boolean isFak() {
		return isFak;
	}

	public Ucet getPrimUcet() {
		return primUcet;
	}

	public String getVarSym() {
		return varSym;
	}

	public Stredisko getStredisko() {
		return stredisko;
	}

	public Zakazka getZakazka() {
		return zakazka;
	}

	public Cinnost getCinnost() {
		return cinnost;
	}

	public Adresar getAdresar() {
		return adresar;
	}

	public String getModul() {
		return modul;
	}

	public String getKod() {
		return kod;
	}

	public Mena getMena() {
		return mena;
	}
}
