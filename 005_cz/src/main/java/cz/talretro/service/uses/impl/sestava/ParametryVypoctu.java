/*
 * Mutable parameter set for a calculation: the current and previous period ranges as year and
 * period numbers, the calculation method, the cost centres, accounting periods, currencies,
 * rounding options and activity lists. It also keeps two per-row maps of Double values that can be
 * read and written during a calculation. clone builds a new instance field by field.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.uses.Radek;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParametryVypoctu implements Cloneable {	
	/**
	 * od roku
	 */
	private int rokOd;
	/**
	 * do roku
	 */
	private int rokDo;
	/**
	 * od obdobi
	 */
	private int odObdobi;
	/**
	 * do obdobi
	 */
	private int doObdobi;
	
	/**
	 * od roku minuleho obdobi
	 */
	private int rokOdPred;
	/**
	 * do roku minuleho obdobi
	 */
	private int rokDoPred;
	/**
	 * od obdobi minuleho obdobi
	 */
	private int odObdobiPred;
	/**
	 * do obdobi minuleho obdobi
	 */
	private int doObdobiPred;
	
	
	/**
	 * zp. vypoctu 
	 */
	private String zpusobVypoctu;
	/**
	 * jaka strediska zahrnout do vypoctu
	 */
	private Set<Stredisko> strediska;
	/**
	 * uctovni obdobi
	 */
	private UcetniObdobi ucetniObdobi;

	/**
	 * minule uctovni obdobi
	 */
	private UcetniObdobi minuleUcetniObdobi;
		
	/**
	 * mena
	 */
	private Mena mena;
	/**
	 * It is copied by clone alongside mena.
	 */
	private Mena minulaMena;
	
	/**
	 * zda se ma zaokrouhlit
	 */
	private boolean zaokrouhleni;
	
	/**
	 * zda se ma zaokrouhlit na tisice
	 */
	private boolean zaokrouhleniNaTisice;
	
	/**
	 * Co zaokrouhlovat
	 */
	private CoZaokrouhlovat coZaokrouhlovat;

	/**
	 * These hold per-row Double values, read and written only through getNezakrHod/setNezakrHod
	 * and getNezakrHodMin/setNezakrHodMin. They start empty for every instance, clones included.
	 */
	private Map<Radek, Double> nezaokrHod = new HashMap<Radek, Double>();
	private Map<Radek, Double> nezaokrHodMin = new HashMap<Radek, Double>();
	
	private List<Cinnost> hospodarske;
	private List<Cinnost> cinnosti;
	
	
	/**
	 * The three isZaokrouhlovat* methods each test for one constant. When coZaokrouhlovat is null,
	 * all three return false.
	 */
	public enum CoZaokrouhlovat {
		RADKY, //jen radky formularu
		ANALYTICKE_UCTY, //jen analyticke ucty vypoctu
		SYNTETICKE_UCTY //jen synteticke ucty vypoctu
	}
	
	/**
	 * The no-arg constructor leaves strediska null, while the other constructors start it as an
	 * empty HashSet.
	 */
	public ParametryVypoctu() {}


	public ParametryVypoctu(int rokOd, int odObdobi, int rokDo, int doObdobi, String zpusobVypoctu) {
		this();
		this.rokOd = rokOd;
		this.odObdobi = odObdobi;
		this.rokDo = rokDo;
		this.doObdobi = doObdobi;
		
		this.zpusobVypoctu = zpusobVypoctu;
		this.strediska = new HashSet<>();
	}
	
	/**
	 * Rounding options are added on top of the five-argument constructor, which sets the ranges,
	 * the method and the empty cost-centre set.
	 */
	public ParametryVypoctu(int rokOd, int odObdobi, int rokDo, int doObdobi, String zpusobVypoctu, 
			boolean zaokrouhleni, boolean zaokrouhleniNaTisice, CoZaokrouhlovat coZaokrouhlovat ) {
		this(rokOd, odObdobi, rokDo, doObdobi, zpusobVypoctu);
		this.zaokrouhleni = zaokrouhleni;
		this.zaokrouhleniNaTisice = zaokrouhleniNaTisice;
		this.coZaokrouhlovat = coZaokrouhlovat;
	}
	
	@Override
	public ParametryVypoctu clone() {
		ParametryVypoctu k = new ParametryVypoctu();
		k.setDoObdobi(getDoObdobi());
		k.setOdObdobi(getOdObdobi());
		k.setRokDo(getRokDo());
		k.setRokOd(getRokOd());
		
		k.setUcetniObdobi(this.getUcetniObdobi());		
		k.setMinuleUcetniObdobi(this.getMinuleUcetniObdobi());	
		
		k.setStrediska(strediska);
		k.setZpusobVypoctu(zpusobVypoctu);

		k.setZaokrouhleni(zaokrouhleni);
		k.setZaokrouhleniNaTisice(isZaokrouhleniNaTisice());
		k.setCoZaokrouhlovat(getCoZaokrouhlovat());
		k.setMena(mena);
		k.setMinulaMena(minulaMena);
		
		k.setDoObdobiPred(getDoObdobiPred());
		k.setOdObdobiPred(getOdObdobiPred());
		k.setRokDoPred(getRokDoPred());
		k.setRokOdPred(getRokOdPred());
		
		k.setHospodarske(getHospodarske());
		k.setCinnosti(getCinnosti());
		return k;
	}
	



	public int getOdObdobi() {
		return odObdobi;
	}

	public int getDoObdobi() {
		return doObdobi;
	}

	
	public String getZpusobVypoctu() {
		return zpusobVypoctu;
	}

	public Set<Stredisko> getStrediska() {
		return strediska;
	}


	public void setOdObdobi(int odObdobi) {
		this.odObdobi = odObdobi;
	}

	public void setDoObdobi(int doObdobi) {
		this.doObdobi = doObdobi;
	}


	public void setZpusobVypoctu(String zpusobVypoctu) {
		this.zpusobVypoctu = zpusobVypoctu;
	}

	public void setStrediska(Set<Stredisko> strediska) {
		this.strediska = strediska;
	}


	public UcetniObdobi getUcetniObdobi() {
		return ucetniObdobi;
	}




	public void setUcetniObdobi(UcetniObdobi ucetniObdobi) {
		this.ucetniObdobi = ucetniObdobi;
	}




	public UcetniObdobi getMinuleUcetniObdobi() {
		return minuleUcetniObdobi;
	}




	public void setMinuleUcetniObdobi(UcetniObdobi minuleUcetniObdobi) {
		this.minuleUcetniObdobi = minuleUcetniObdobi;
	}


	public int getRokOd() {
		return rokOd;
	}


	public void setRokOd(int rokOd) {
		this.rokOd = rokOd;
	}


	public int getRokDo() {
		return rokDo;
	}


	public void setRokDo(int rokDo) {
		this.rokDo = rokDo;
	}


	public boolean isZaokrouhleni() {
		return zaokrouhleni;
	}


	public void setZaokrouhleni(boolean zaokrouhleni) {
		this.zaokrouhleni = zaokrouhleni;
	}


	public boolean isZaokrouhleniNaTisice() {
		return zaokrouhleniNaTisice;
	}


	public void setZaokrouhleniNaTisice(boolean zaokrouhleniNaTisice) {
		this.zaokrouhleniNaTisice = zaokrouhleniNaTisice;
	}


	public Mena getMena() {
		return mena;
	}


	public void setMena(Mena mena) {
		this.mena = mena;
	}


	public Mena getMinulaMena() {
		return minulaMena;
	}


	public void setMinulaMena(Mena minulaMena) {
		this.minulaMena = minulaMena;
	}


	public int getRokOdPred() {
		return rokOdPred;
	}


	public void setRokOdPred(int rokOdPred) {
		this.rokOdPred = rokOdPred;
	}


	public int getRokDoPred() {
		return rokDoPred;
	}


	public void setRokDoPred(int rokDoPred) {
		this.rokDoPred = rokDoPred;
	}


	public int getOdObdobiPred() {
		return odObdobiPred;
	}


	public void setOdObdobiPred(int odObdobiPred) {
		this.odObdobiPred = odObdobiPred;
	}


	public int getDoObdobiPred() {
		return doObdobiPred;
	}


	public void setDoObdobiPred(int doObdobiPred) {
		this.doObdobiPred = doObdobiPred;
	}

	
	/**
	 * This returns null for a row that was never stored.
	 */
	public Double getNezakrHod(Radek radek) {
		return nezaokrHod.get(radek);
	}
	
	public void setNezakrHod(Radek radek, Double nezakrHod) {
		this.nezaokrHod.put(radek, nezakrHod);		
	}
	
	
	public Double getNezakrHodMin(Radek radek) {
		return nezaokrHodMin.get(radek);
	}
	
	/**
	 * The primitive double parameter is autoboxed, so this map can never receive null, unlike
	 * setNezakrHod, which takes a Double.
	 */
	public void setNezakrHodMin(Radek radek, double nezakrHodMin) {
		this.nezaokrHodMin.put(radek, nezakrHodMin);		
	}

	public List<Cinnost> getHospodarske() {
		return hospodarske;
	}

	public void setHospodarske(List<Cinnost> hospodarske) {
		this.hospodarske = hospodarske;
	}


	public List<Cinnost> getCinnosti() {
		return cinnosti;
	}


	public void setCinnosti(List<Cinnost> cinnosti) {
		this.cinnosti = cinnosti;
	}


	public CoZaokrouhlovat getCoZaokrouhlovat() {
		return coZaokrouhlovat;
	}


	public void setCoZaokrouhlovat(CoZaokrouhlovat coZaokrouhlovat) {
		this.coZaokrouhlovat = coZaokrouhlovat;
	}
	
	public boolean isZaokrouhlovatAnaUcty() {
		return coZaokrouhlovat == CoZaokrouhlovat.ANALYTICKE_UCTY;
	}
	
	public boolean isZaokrouhlovatSynUcty() {
		return coZaokrouhlovat == CoZaokrouhlovat.SYNTETICKE_UCTY;
	}	
	
	public boolean isZaokrouhlovatRadky() {
		return coZaokrouhlovat == CoZaokrouhlovat.RADKY;
	}	
	
	
}
