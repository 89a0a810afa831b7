package cz.talretro.service.dok.impl;

import cz.talretro.service.dok.impl.parovani.OdpoctovaSkupPlneni;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Přehled sum celkem z dokladu.
 * <p>
 * Sumy celkem v ciziměně vyraženy v měně.
 */
public class DokladCastky {
	
	/** Seznam sum ve skupinách. */
	private List<PolozkaCastky> polozky = new ArrayList<>();
	
	/* Kolik de facto je odečteno */
	private BigDecimal juhSum = BigDecimal.ZERO;
	
	public static DokladCastky fromDoklad(Doklad doklad, boolean isCiziMena) {
		return fromDoklad(doklad, isCiziMena, OdpoctovaSkupPlneni.all());
	}

	public static DokladCastky fromDoklad(Doklad doklad, boolean isCiziMena, OdpoctovaSkupPlneni skupPlneni) {
		DokladCastky dokladCastky = new DokladCastky();
		
		for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
			List<String> vylouceneTypyPolozek = Arrays.asList("typPolozky.odpocetZalohy", "typPolozky.zaokrPoOdpoctu");
			// Storno items, advance deductions and rounding after deduction never enter the
			// groups.
			if (!polDokl.isStorno() && !vylouceneTypyPolozek.contains(polDokl.getTypPolozkyK())) {
				if (skupPlneni.includeForOdpocet(polDokl)) {
					dokladCastky.addPolozka(
							isCiziMena ? polDokl.getSumZklMen() 	: polDokl.getSumZkl(),
							isCiziMena ? polDokl.getSumDphMen()		: polDokl.getSumDph(), 
							polDokl.getSzbDph(), 
							TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()),
							TypCeny.getByTypCenyK(polDokl.getTypCenyDphK()));
				}
			}
		}
		
		// juhSum se odecita jen pro vsechny skupiny plneni faktury
		if (skupPlneni.isTypeAll() && doklad instanceof DoklFak) {
			// juhSum is taken only for invoices and only when all supply groups are included.
			// Otherwise it stays zero.
			dokladCastky.juhSum = BigDecimal.valueOf(isCiziMena ? ((DoklFak)doklad).getJuhSumMen() : ((DoklFak)doklad).getJuhSum());
		}
		
		return dokladCastky;
	}
	
	/**
	 * Pridani sum[inkl. celkemDokl] ke skupine.
	 * @param dokladCastky suma
	 * @return sum dokladu po pridani
	 */
	public DokladCastky add(DokladCastky dokladCastky) {
		// The groups are merged and the other object's juhSum is added.
		for (PolozkaCastky polozka : dokladCastky.getPolozky()) {
			add(polozka);
		}
		juhSum = juhSum.add(dokladCastky.juhSum);
		return this;
	}

	public PolozkaCastky add(PolozkaCastky polozka) {
		// The group key holds only the parameters whose value is not null. So it can be narrower
		// than a key built by findOrNew(TypSazby, double, TypCeny).
		Map<PolozkaCastky.ParameterType, Object> params = Arrays.stream(PolozkaCastky.ParameterType.values())
				.filter(param -> polozka.getValue(param) != null)
				.map(param -> Pair.of(param, polozka.getValue(param)))
				.collect(Collectors.toMap(kv -> kv.getLeft(), kv -> kv.getRight()));
		
		findOrNew(params)
			.addZakl(polozka.getZkl())
			.addDph(polozka.getDph());
			
		// The group the amounts went into is not returned.
		return null;
	}

	
	
    /**
     * Pridani castek do skupiny (scita se k existujicim castka ve skupine).
     * Parametery pro skupinu jsou urceny sazbou dph, sazbou procenta a
     * cenou s dph.
     * 
     * @param zakl zaklad v mene
     * @param dph DPH v mene
     * @param sazbaProcenta sazba dph v procentech
     * @param typSazby sazba dph
     * @param typCeny cena s dph
     * @return skupina po pridani castek
     */
	public PolozkaCastky addPolozka(double zakl, double dph, double sazbaProcenta, TypSazby typSazby, TypCeny typCeny) {
    	// findOrNew ignores typCeny. Amounts passed with any price type all land in the BEZ_DPH
    	// group for that rate.
    	return findOrNew(typSazby, sazbaProcenta, typCeny).addZakl(zakl).addDph(dph);
    }

    /**
     * Pridani castek do skupiny (scita se k existujicim castka ve skupine).
     * Parametery pro skupinu jsou urceny sazbou dph, sazbou procenta a
     * cenou s dph.
     * 
     * @param zakl zaklad v mene
     * @param dph DPH v mene
     * @param sazbaProcenta sazba dph v procentech
     * @param typSazby sazba dph
     * @param typCeny cena s dph
     * @return skupina po pridani castek
     */
    public PolozkaCastky addPolozka(BigDecimal zakl, BigDecimal dph, double sazbaProcenta, TypSazby typSazby, TypCeny typCeny) {
    	return findOrNew(typSazby, sazbaProcenta, typCeny).addZakl(zakl).addDph(dph);
    }

    /**
     * Pridani castek do skupiny (scita s se k existujicim castka ve skupine).
     * Parametery pro skupinu je zakladni ucet.
     * 
     * @param zakl zaklad v mene
     * @param ucet zakladni ucet
     * @return skupina po pridani castek
     */
    public PolozkaCastky addPolozka(BigDecimal zakl, Ucet ucet) {
    	Map<PolozkaCastky.ParameterType, Object> parameters = new HashMap<PolozkaCastky.ParameterType, Object>();
    	parameters.put(PolozkaCastky.ParameterType.UCET, ucet);

    	return findOrNew(parameters).addZakl(zakl);
    }
	
    /**
     * Pridani castek do skupiny (scita s se k existujicim castka ve skupine).
     * Parametry pro skupinu se prevezmou z polozkaCastkyForParams.
     * 
     * @param zakl zaklad v mene
     * @param dph DPH v mene
     * @param polozkaCastkyForParams polozka castek, z niz se vezmou parametry pro urceni skupiny
     * @return skupina po pridani castek
     */
    public PolozkaCastky addPolozka(BigDecimal zakl, BigDecimal dph, PolozkaCastky polozkaCastkyForParams) {
    	return addPolozka(zakl, dph, polozkaCastkyForParams.getParametersValues());
    }
	
    /**
     * Pridani castek do skupiny (scita s se k existujicim castka ve skupine).
     * Parametray pro skupinu jsou predany v paramenty.
     * 
     * @param zakl zaklad v mene
     * @param dph DPH v mene
     * @param parameters parametry pro skupinu
     * @return skupina po pridani castek
     */
    protected PolozkaCastky addPolozka(BigDecimal zakl, BigDecimal dph, Map<PolozkaCastky.ParameterType, Object> parameters) {
    	return findOrNew(parameters).addZakl(zakl).addDph(dph);
    }
    
    /**
     * Vrati skupinu dle parametrů. Pokud skupina neexistuje, je nová skupina přídána do skupin a ta je vrácena jako výsledek.
     *
     * @param parameters parametery skupiny
	 * @return prislusna skupina
	 */
    protected PolozkaCastky findOrNew(Map<PolozkaCastky.ParameterType, Object> parameters) {
		Optional<PolozkaCastky> optPolozka = find(parameters);
		if (optPolozka.isEmpty()) {
			PolozkaCastky polozka = newPolozkaInstance(parameters);
			polozky.add(polozka);
			return polozka;
		} else {
			return optPolozka.get();
		}
    }

	/**
     * Vytvori novou skupinu se zadanymi parameterty.
     * 
     * @param parameters parametery skupiny
	 * @return nova skupina
	 */
    protected PolozkaCastky newPolozkaInstance(Map<PolozkaCastky.ParameterType, Object> parameters) {
    	return new PolozkaCastky(BigDecimal.ZERO, BigDecimal.ZERO, parameters);
    }
    
    /**
     * Priradi polozku dle typu dane a sazby dane; typ ceny je vzdy bez DPH.
     */
    public PolozkaCastky findOrNew(TypSazby typSazby, double sazbaProcenta, TypCeny typCeny) {
    	// zadany typ ceny se ignoruje, skupina se vede vzdy bez DPH
    	TypCeny typCenyFinal = TypCeny.BEZ_DPH;
    	
    	Map<PolozkaCastky.ParameterType, Object> parameters = new HashMap<PolozkaCastky.ParameterType, Object>();
    	parameters.put(PolozkaCastky.ParameterType.TYP_SAZBY, typSazby);
    	parameters.put(PolozkaCastky.ParameterType.SAZBA_PROCENTA, sazbaProcenta);
    	parameters.put(PolozkaCastky.ParameterType.TYP_CENY, typCenyFinal);

    	return findOrNew(parameters);
    }

    /**
     * Najde skupinu odpovidajici zadanym parametrum.
     */
    private Optional<PolozkaCastky> find(Map<PolozkaCastky.ParameterType, Object> parameters) {
		return polozky.stream()
			.filter(p -> p.matches(parameters))
			.findFirst();        
    }

    /**
     * Prirazuje se jen dle sazby a typu dane.
     */
    public Optional<PolozkaCastky> find(TypSazby typSazby, double sazbaProcenta) {
		return polozky.stream()
			.filter(p -> (p.getTypSazby() == typSazby) && (p.getSazbaProcenta() == sazbaProcenta))
			.findFirst();        
    }

    /**
     * Vrati nebo vytvori skupinu se stejnymi parametry jako zadana polozka.
     */
    public PolozkaCastky findOrNewWithSameParams(PolozkaCastky polozka) {
    	return findOrNew(polozka.getParametersValues());
    }
    
    /**
	 * Odecteni castek polozky ze skupiny se stejnymi parametry.
	 */
	public DokladCastky substract(PolozkaCastky item) {
		// If no group has these parameters, one is created. Subtracting then leaves a group with
		// negative amounts.
		this.addPolozka(item.getZkl().negate(), item.getDph().negate(), item);
		return this;
	}
    
	/**
	 * Seznam neprázdných skupin (nenulových nejen v měně ale i v zaokrouhlení na 2 číslice)
	 * se zadaným typem sazby a sazbou, přednostně se zadaným typem ceny.
	 */
    public List<PolozkaCastky> findNotZeroZaklPreferTypCeny(TypSazby typSazby, double sazbaProcenta, TypCeny preferredTypCeny) {
    	return polozky.stream()
    			.filter(p -> p.getTypSazby() == typSazby && p.getSazbaProcenta() == sazbaProcenta)
				.filter(p -> WSMath.isNotZero(WSMath.roundAmount(p.getZkl())))
				.sorted(Comparator.comparing(p -> p.getTypCeny() == preferredTypCeny ? 0 : 1))
				.collect(Collectors.toList());
    }

    /**
	 * Seznam neprázdných skupin (nenulových nejen v měně ale i v zaokrouhlení na 2 číslice)
	 * seřazený podle nejvyšší sazby a v případě shodnosti sazby dle typ ceny.
	 */
    public List<PolozkaCastky> findNotZeroZaklForTypSazbyOdNejvyssiSazby(TypSazby typSazby) {
    	// The preferred price type is the one with the lowest poradiOdpoctu. get() throws if
    	// TypCeny has no constants.
    	TypCeny preferedTypCeny = Arrays.stream(TypCeny.values())
    			.min(Comparator.comparingInt(TypCeny::getPoradiOdpoctu))
    			.get();
    	
    	return findNotZeroZaklForTypSazbyOdNejvyssiSazby(typSazby, preferedTypCeny);
    }

    /**
	 * Seznam neprázdných skupin (nenulových nejen v měně ale i v zaokrouhlení na 2 číslice)
	 * seřazený podle nejvyšší sazby a v případě shodnosti sazby dle typ ceny.
	 */
    public List<PolozkaCastky> findNotZeroZaklForTypSazbyOdNejvyssiSazby(TypSazby typSazby, TypCeny prefferedTypCeny) {
    	return polozky.stream()
    		.filter(p -> p.getTypSazby() == typSazby)
			.filter(p -> WSMath.isNotZero(WSMath.roundAmount(p.getZkl())))
			.sorted(Comparator.comparingDouble(PolozkaCastky::getSazbaProcenta).reversed()
					.thenComparing(p -> p.getTypCeny() == prefferedTypCeny ? 0 : 1))
			.collect(Collectors.toList());
    }
    
    /**
     * Vrati polozky dokladu, ktere nemaji nulovy zaklad dane
     * podle poradi: sestupne dle typu sazby, sestupne dle sazby, vzestupne dle typu ceny
     */
    public List<PolozkaCastky> findPolozkyWithNotZeroZkl() {
		return polozky.stream()
			.filter(p -> WSMath.isNotZero(WSMath.roundAmount(p.getZkl())))
        	.sorted(Comparator.comparing((PolozkaCastky p) -> p.getTypSazby().getPoradi()).reversed()
        			.thenComparing(Comparator.comparing(PolozkaCastky::getSazbaProcenta).reversed())
        			.thenComparing(p -> p.getTypCeny().getPoradiOdpoctu()))
        	.collect(Collectors.toList());
    }
    
    /**
     * Vrati skupiny, ktere maji nenulovy zaklad nebo nenulovou dan (v měně ale i zaroukrouhlene na 2 des mista)
     * @return seznam skupin v pořadí přidání.
     */
    public List<PolozkaCastky> listNotZeroable() {
    	return polozky.stream()
			.filter(p -> 
				WSMath.isNotZero(WSMath.roundAmount(p.getZkl())) 
				|| WSMath.isNotZero(WSMath.roundAmount(p.getDph()))
			)
        	.collect(Collectors.toList());
    }    
    
    
    public boolean isEmpty() {
    	// Also true when groups exist but both base and tax round to zero in every one.
    	return listNotZeroable().isEmpty();
	}
    
    /**
     * Suma vsech skupin - juhSum.
     * @return celkem
     */
    public BigDecimal getSumCelkem() {
    	// Every group is summed, including the ones that round to zero. juhSum is then subtracted,
    	// so 1210 in groups with juhSum 10 gives 1200.
    	BigDecimal sumCelkem = polozky.stream().map(PolozkaCastky::getSumCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
    	
    	sumCelkem = sumCelkem.subtract(juhSum);
    	
    	return sumCelkem;
    }

	protected List<PolozkaCastky> getPolozky() {
		// This is the live list, so changes made through it alter the groups.
		return polozky;
	}
	
	public DokladCastky negate() {
		// Groups and juhSum are negated in place. For 1210 in groups and juhSum 10,
		// getSumCelkem afterwards is -1200.
		for (PolozkaCastky polozka : polozky) {
			polozka.negate();
		}
		juhSum = juhSum.negate();
		return this;
	}
	
	@Override
	public String toString() {
		return "size: " + polozky.size() + ", sumCelkem: " + getSumCelkem();
	}
}
