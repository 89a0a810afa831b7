/*
 * Builds an in-memory list of UmisteniUctu rows for one report (Sestava) that must be set through
 * setSestava before readAll. Each row holds an account, the report rows it could be placed on and
 * the row currently chosen for it. readAll asks SestavaBLImpl for default standard prescriptions,
 * for accounts whose standard prescriptions collide and for user prescriptions already picked. It
 * then walks the chain of source reports recursively and merges their collisions and picks into
 * the same maps. The properties "ucet" and "vybranyRadek" are declared as data-source foreign keys
 * resolving to Ucet and Radek.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSUserErrorException;
import cz.talretro.service.uses.impl.sestava.ZacykleniException;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.UmisteniUctu;
import cz.talretro.vo.uses.UzivPredpis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class UmisteniUctuBLImpl extends AbstractQueryViewBLImpl<UmisteniUctu> {
	private static final Class<UmisteniUctu> VO_CLAZZ = UmisteniUctu.class;
	
	private Sestava sestava;
	
	public UmisteniUctuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public void setSestava(Sestava sestava) {
		this.sestava = sestava;
	}

	@Override
	public boolean isDataSourceProperty(String propertyName) {
		// Only these two property names are added; every other name is decided by the superclass.
		return "ucet".equals(propertyName) || "vybranyRadek".equals(propertyName)|| super.isDataSourceProperty(propertyName);
	}
	
	@Override
	public Class getFkPropertyVoClazz(String fkPropName) {
		if ("ucet".equals(fkPropName))
			return Ucet.class;
		if ("vybranyRadek".equals(fkPropName))
			return Radek.class;
		return super.getFkPropertyVoClazz(fkPropName);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List<UmisteniUctu> readAll() throws WSDaoException {
		SestavaBLImpl sestavaBL = (SestavaBLImpl)getVoBL(UctoFormConstants.UC_SEST_UCET_ID);
		// With no report set there is nothing to place, so an empty immutable list is returned
		// before any query runs.
		if (sestava==null)
			return Collections.emptyList();

		Map<Ucet, StdPredpis> defaultni = sestavaBL.findDefaultniUcty(sestava);
		
		Map<Ucet, List<StdPredpis>> moznosti;
		Map<Ucet, UzivPredpis> vybrane;
		
		try {
			moznosti  = sestavaBL.findKolizeStandartnihoPredpisu(sestava);
			// User picks are fetched only for accounts that have a collision; otherwise an empty
			// map is used so the later lookups still work.
			if (WSUtils.isNotEmpty(moznosti))
				vybrane = sestavaBL.findUzivPredpisyProUcty(sestava, moznosti.keySet());	
			else 
				vybrane = new HashMap<Ucet, UzivPredpis>();
			
			//pripadne zdrojove sestavy
			findAllPredpisyZeZdrojovychSestav(sestava, sestavaBL, moznosti, vybrane, new ArrayList<Sestava>());
		} catch (ZacykleniException e) {
			// A cycle in the source-report chain becomes an error shown to the user, while other
			// business errors are rethrown as data-access exceptions with the original as cause.
			throw new WSUserErrorException(e.getMessage());
		} catch (WSBusinessException e) {
			throw new WSDaoException(e.getMessage(), e);
		}

		List<UmisteniUctu> umisteni = new ArrayList<UmisteniUctu>();
		// Each account in moznosti gives exactly one output row, in the map's iteration order,
		// including accounts merged in from source reports.
		for (Iterator<Map.Entry<Ucet, List<StdPredpis>>> iter = moznosti.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Ucet, List<StdPredpis>> moznost = iter.next();
			UmisteniUctu umisteniUctu = new UmisteniUctu();
			umisteniUctu.setUcet(moznost.getKey());
			UzivPredpis vybranyPredpis = vybrane.get(umisteniUctu.getUcet());
			StdPredpis defStdPredpis = defaultni.get(umisteniUctu.getUcet()); 
			// A user pick wins over the default; with neither, the selected row stays unset. For
			// example, an account with a user pick on row A and a default on row B gets A.
			if (vybranyPredpis!=null) {					
				umisteniUctu.setVybranyRadek(vybranyPredpis.getRadek());					
			} else if (defStdPredpis!=null) {
				umisteniUctu.setVybranyRadek(defStdPredpis.getRadek());
			}
			// LinkedHashSet keeps the order of the standard prescriptions and drops a row that
			// several prescriptions point to.
			Set<Radek> mozneRadky = new LinkedHashSet<Radek>();
			for (StdPredpis predpis : moznost.getValue()) {
				mozneRadky.add(predpis.getRadek());					
			}
			umisteniUctu.setMoznosti(mozneRadky);
			umisteni.add(umisteniUctu);
		}
		return umisteni;
	}

	/**
	 * Recursion stops when a report has no source report. The same zpracovaneSestavy list is
	 * passed down every level so checkRekurzeSestavy sees the whole chain. Because putAll is used,
	 * a source report's entries replace those already stored for the same account.
	 */
	private void findAllPredpisyZeZdrojovychSestav(Sestava sestava, SestavaBLImpl sestavaBL, Map<Ucet, List<StdPredpis>> moznosti, Map<Ucet, UzivPredpis> vybrane, List<Sestava> zpracovaneSestavy) throws WSBusinessException {
		if (sestavaBL.hasSestavaZdroj(sestava)) {			
			sestavaBL.checkRekurzeSestavy(sestava, zpracovaneSestavy);			
			
			Sestava sestavaZdroj = sestava.getSestavaZdroj();
			Map<Ucet, List<StdPredpis>> moznostiZdrojSestavy = sestavaBL.findKolizeStandartnihoPredpisu(sestavaZdroj);
			if (WSUtils.isNotEmpty(moznostiZdrojSestavy)) {
				moznosti.putAll(moznostiZdrojSestavy);			
				vybrane.putAll(sestavaBL.findUzivPredpisyProUcty(sestavaZdroj, moznostiZdrojSestavy.keySet()));
			}
			
			//jeste veci zdrojove sestavy, protoze by to mohlo byt pro vicerovnove zdrojove sestavy
			findAllPredpisyZeZdrojovychSestav(sestavaZdroj, sestavaBL, moznosti, vybrane, zpracovaneSestavy);				
		}
	}
	
}
