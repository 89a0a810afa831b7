package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds payroll-sheet rows from payroll components. Each row type registers which components it
 * needs, receives the components that were read, and then yields one MzdovyListInfo per person and
 * employment.
 */
public class LegislVystupyHelper {

	private WSValueObjectBL bl;

	private static abstract class RadkaMzdList {
		protected int rok;
		protected String socPojVs;
		private int showSuma;
		
		public RadkaMzdList() {
			showSuma = 0;
		}

		public void setRok(int rok) {
			this.rok = rok;
		}
		
		public void setSocPojVs(String socPojVs) {
			this.socPojVs = socPojVs;
		}
		
		/**
		 * Copies the shared year, showSuma and social-insurance variable symbol into every info.
		 * setRok and setSocPojVs must therefore run before any info is created.
		 */
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = new MzdovyListInfo();
			info.setOsoba(osoba);
			info.setPracPom(pracPom);
			info.setRok(rok);
			info.setShowSuma(showSuma);
			info.setSocPojVs(socPojVs);
			return info;
		}
		
		protected abstract void vemSiSlozky(List<MzdSloz> slozky);
		
		/**
		 * Returns this so it can be chained onto a constructor call.
		 */
		public RadkaMzdList setShowSuma(int showSuma) {
			this.showSuma = showSuma;
			return this;
		}
		
		protected void pridejSiUuid(Set<String> uuids) {
		}
		
		protected void pridejSiVyznam(Set<String> vyznamy) {
		}
		
	}
	
	private static abstract class RadkaDbMzdList extends RadkaMzdList {

		private String pole;
		private String poleAlt;
		private Map<OsobaHlav,Map<PracPomHlav,List<MzdSloz>>> slozky;
		private boolean sumujPom;
			
		public RadkaDbMzdList(String pole) {
			this.pole = pole;
			slozky = new HashMap<OsobaHlav,Map<PracPomHlav,List<MzdSloz>>>();
		}
		
		public RadkaDbMzdList(String pole, String poleAlt) {
			this(pole);
			this.poleAlt = poleAlt;
		}
		
		/**
		 * With summing on, only the person total (null employment) gets values, added up over all
		 * employments. Per-employment infos stay empty.
		 */
		public RadkaDbMzdList activateSumujPoms() {
			sumujPom = true;
			return this;
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			info.setSlozProp(pole);
			Map<PracPomHlav, List<MzdSloz>> slozOs = slozky.get(osoba.getOsobaHlav());
			if (slozOs != null) {
				// Without summing, a null employment looks up only components stored under a null
				// employment key.
				if (!sumujPom) {
					List<MzdSloz> slozPom = slozOs.get(pracPom);
					addToMesic(info, slozPom);
				} else if (pracPom == null) {
					for (PracPomHlav ph : slozOs.keySet()) {
						List<MzdSloz> slozPom = slozOs.get(ph);
						addToMesic(info, slozPom);
					}
				}
			}
			return info;
		}
		
		private void addToMesic(MzdovyListInfo info, List<MzdSloz> slozPom) {
			if (slozPom != null) {
				for (MzdSloz sloz : slozPom) {
					// The alternative field is used per component, and only when the main field is
					// zero. For example, main 0 and alternative 500 adds 500 to that month.
					String slozPole = poleAlt != null && sloz.getDouble(pole) == 0 ? poleAlt : pole;
					info.addSumToMesic(sloz.getMesic(), sloz.getDouble(slozPole));
				}
			}
		}
		
		protected abstract boolean jeNase(MzdSloz sloz);

		@Override
		protected void vemSiSlozky(List<MzdSloz> slozky) {
			// Only the first call that finds matching components fills the map. A row nested in
			// several computed rows therefore does not collect its components twice.
			if (this.slozky.isEmpty())
				for (MzdSloz sloz : slozky) {
					if (jeNase(sloz)) {
						pridejSlozku(sloz);
					}
				}
		}

		/**
		 * Groups components by person, then by employment. A null employment is a valid key in the
		 * HashMap.
		 */
		private void pridejSlozku(MzdSloz sloz) {
			Map<PracPomHlav, List<MzdSloz>> slozOs = slozky.get(sloz.getOsoba());
			if (slozOs == null) {
				slozOs = new HashMap<PracPomHlav, List<MzdSloz>>();
				slozky.put(sloz.getOsoba(), slozOs);
			}
			List<MzdSloz> slozPom = slozOs.get(sloz.getPracPom());
			if (slozPom == null) {
				slozPom = new ArrayList<MzdSloz>();
				slozOs.put(sloz.getPracPom(), slozPom);
			}
			slozPom.add(sloz);
		}
	}
	
	private static class RadkaVyznamMzdList extends RadkaDbMzdList {

		private String vyznamK;
		private String vyzDopln;
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole) {
			this(vyznamK, vyzDopln, pole, null);
		}
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole, String poleAlt) {
			super(pole, poleAlt);
			this.vyznamK = vyznamK;
			this.vyzDopln = vyzDopln;
		}
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole, int showSuma) {
			this(vyznamK, vyzDopln, pole);
			setShowSuma(showSuma);
		}
		
		@Override
		protected void pridejSiVyznam(Set<String> vyznamy) {
			vyznamy.add(vyznamK);
		}
		
		@Override
		protected boolean jeNase(MzdSloz sloz) {
			return vyznamK.equals(sloz.getCisMzdSloz().getVyznamK());
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			// Takes the text after the first dot, for example "A.B" gives "B", then appends
			// vyzDopln. Without a dot, indexOf is -1 and the whole key is used.
			String sloupec = vyznamK.substring(vyznamK.indexOf('.') + 1);
			if (vyzDopln != null) {
				sloupec += vyzDopln;
			}
			info.setVyznam(sloupec);
			return info;
		}
	}
	
	/**
	 * Non-static because localising the component name needs bl.
	 */
	private class RadkaUuidMzdList extends RadkaDbMzdList {

		private String uuid;
		private CisMzdSloz cisSloz;
			
		public RadkaUuidMzdList(String uuid, String pole) {
			this(uuid, pole, false);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, boolean showColumnName) {
			this(uuid, pole, showColumnName, 0);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, int showSuma) {
			this(uuid, pole, false, showSuma);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, boolean showColumnName, int showSuma) {
			super(pole);
			this.uuid = uuid;
			setShowSuma(showSuma);
		}
		
		@Override
		protected void pridejSiUuid(Set<String> uuids) {
			uuids.add(uuid);
		}
		
		@Override
		protected boolean jeNase(MzdSloz sloz) {
			boolean vysl = uuid.equals(sloz.getCisMzdSloz().getUuid());
			// Remembers the first matching catalogue entry. If nothing matched, the info gets no
			// localised name.
			if (vysl && cisSloz == null) {
				cisSloz = sloz.getCisMzdSloz();
			}
			return vysl;
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			if (cisSloz != null) {
				info.setCisMzdSlozForLok(cisSloz, bl.getProject().getLangsType());
			}
			return info;
		}
	}
	
	/** Vyplnuje sumu pomoci funkce na zaklade hodnot sumaci z jinych radku.
	 * 
	 */
	private static abstract class RadkaVypocetMzdList extends RadkaMzdList {
		protected String locCode;
		protected RadkaMzdList[] radky;

		public RadkaVypocetMzdList(String locCode, RadkaMzdList... radky) {
			this.locCode = locCode;
			this.radky = radky;
		}
		
		@Override
		protected void pridejSiUuid(Set<String> uuids) {
			for (RadkaMzdList radka : radky) {
				radka.pridejSiUuid(uuids);
			}
		}
		
		@Override
		protected void pridejSiVyznam(Set<String> vyznamy) {
			for (RadkaMzdList radka : radky) {
				radka.pridejSiVyznam(vyznamy);
			}
		}
		
		@Override
		protected void vemSiSlozky(List<MzdSloz> slozky) {
			for (RadkaMzdList radka : radky) {
				radka.vemSiSlozky(slozky);
			}
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			info.setLocalKod(this.locCode);
			Double[][] subSumy = new Double[radky.length][];
			for (int i = 0; i < radky.length; i++) {
				MzdovyListInfo subInfo = radky[i].createInfoForOsAndPom(osoba, pracPom);
				// Without its own locCode, the row takes its label from its first input row.
				if (i == 0 && this.locCode == null) {
					info.copyLokFrom(subInfo);
				}
				subSumy[i] = subInfo.getSumMesic();
			}
			// Months run 1 to 12 and map to array index m - 1. An input with no value in a month
			// counts as 0, provided some other input has a value. For example, minus with [1000,
			// none] gives 1000. If every input is empty, the month stays unset.
			for (int m = 1; m <= 12; m++) {
				double [] sums = new double[subSumy.length];
				boolean existNN = false;
				for (int i = 0; i < subSumy.length; i++) {
					Double d = subSumy[i][m - 1];
					if (d != null) {
						sums[i] = d.doubleValue();
						existNN = true;
					}
				}
				if (existNN) {
					info.addSumToMesic(m, vypoctiHodnotu(sums));
				}
			}
			return info;
		}
		
		protected abstract double vypoctiHodnotu(double[] hodnoty);
	}
	
	private static class RadkaConstantMzdList extends RadkaVypocetMzdList {
		private double hodnota;
		
		public RadkaConstantMzdList(double hodnota) {
			// The constant's text serves as the local code.
			super("" + hodnota);
			this.hodnota = hodnota;
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return hodnota;
		}
	}
	
	private static class RadkaRovnoNerovnoMzdList extends RadkaVypocetMzdList {
		private boolean rovno;
		private double hodnota;
		
		public RadkaRovnoNerovnoMzdList(String locCode, RadkaMzdList radkaIf, boolean rovno, double hodnotaIf, RadkaMzdList radkaRovno) {
			super(locCode, radkaIf, radkaRovno);
			this.rovno = rovno;
			this.hodnota = hodnotaIf;
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			// Returns the second input when "first equals hodnota" matches rovno, otherwise 0. For
			// example, rovno false, hodnota 0 and first 5 gives the second input.
			if ((hodnoty[0] == hodnota) == rovno) {
				return hodnoty[1];
			}
			return 0;
		}
	}
	
	private static class RadkaMaxMzdList extends RadkaVypocetMzdList {
		public RadkaMaxMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return Math.max(hodnoty[0], hodnoty[1]);
		}
	}
	
	private static class RadkaMinMzdList extends RadkaVypocetMzdList {
		public RadkaMinMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return Math.min(hodnoty[0], hodnoty[1]);
		}
	}
	
	private static class RadkaPlusMzdList extends RadkaVypocetMzdList {
		public RadkaPlusMzdList(String locCode, RadkaMzdList...radky) {
			super(locCode, radky);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			double sum = 0;
			for (double d : hodnoty) {
				sum += d;
			}
			return sum;
		}
	}
	
	private static class RadkaDruhaIfNotNullNullMzdList extends RadkaVypocetMzdList {
		public RadkaDruhaIfNotNullNullMzdList(String locCode, RadkaMzdList...radky) {
			super(locCode, radky);
		}

		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			// The info built here is discarded. The result is the only input's info, or the second
			// input's info when there are two. With more than two inputs null is returned, and
			// that null ends up in the output list.
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			info.setLocalKod(this.locCode);
			if (radky.length == 1) {
				return radky[0].createInfoForOsAndPom(osoba, pracPom);
			} else if (radky.length == 2) {
				return radky[1].createInfoForOsAndPom(osoba, pracPom);
			} else {
				return null;
			}
		}
		
		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return 0;
		}
	}
	
	private static class RadkaMinusMzdList extends RadkaVypocetMzdList {
		public RadkaMinusMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return hodnoty[0] - hodnoty[1];
		}
	}
	
	private List<RadkaMzdList> createRadkyNepBenefity(int rok) {
		final RadkaMzdList[] radkys = new RadkaMzdList[] {
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.01", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.02", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.03", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.04", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.05", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_01", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_02", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_03", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_04", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_05", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_06", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_07", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_08", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_09", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_10", "castMzd"),
		}; 
		return Arrays.asList(radkys);
	}
	
	private List<RadkaMzdList> createRadkyZdravBenefity(int rok) {
		return Arrays.asList(new RadkaMzdList[] {
			new RadkaUuidMzdList("ZDRAV.BENEFIT_01", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_02", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_03", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_04", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_05", "castMzd"),
		});
	}
	
	private List<RadkaMzdList> createRadkyPrispevky(int rok) {
		final RadkaMzdList[] radkys = new RadkaMzdList[] {
			new RadkaUuidMzdList("PRISP.DIP", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DOPLN", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DOPL.%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.RIZIKOVI_3_DOPLN", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.INSTIT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.INST.%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.STAT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.STAT_%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.RIZIKOVI_3_STAT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DO.23", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ%.DO.23", "castMzd"),
			new RadkaUuidMzdList("PRISP.POJ.DLOUH.PECE", "castMzd"),
			new RadkaUuidMzdList("PRISP.ZIV.POJ.", "castMzd"),
		};
		return Arrays.asList(radkys);
	}
	
	public List<MzdovyListInfo> createDataForMzdovyListSpecial(Osoba osoba, int rok, String specialCode) throws WSDaoException {
		List<RadkaMzdList> radky;
		
		// Any other code throws. These sheets carry no social-insurance variable symbol.
		if ("prispevky".equals(specialCode)) {
			radky = createRadkyPrispevky(rok);
		} else if ("nepBenefity".equals(specialCode))
			radky = createRadkyNepBenefity(rok);
		else if ("zdravBenefity".equals(specialCode))
			radky = createRadkyZdravBenefity(rok);
		else
			throw new WSBusinessRTException("Neznamy specialCode " + specialCode);
		
		// A single person with the same row pipeline as the full sheet.
		Map<OsobaHlav, Osoba> osobyHlav = new LinkedHashMap<OsobaHlav, Osoba>();
		osobyHlav.put(osoba.getOsobaHlav(), osoba);
		return createMzdovyListInfos(osobyHlav, rok, radky, null);
	}
	
	public List<MzdovyListInfo> createDataForMzdovyList(List<AktualMzdy> dataIn) throws WSDaoException {
		// The variable symbol comes from the primary bank account of the social-insurance address,
		// if one is set. Otherwise it stays null.
		Adresar socPojAdr = getNastaveni().getMzdAdrSocPoj();
		BanSpoj banSpoj = null;
		if (socPojAdr != null) {
			banSpoj = getPrimBanSpoj(socPojAdr.getBankovniSpojeni());
		}
		String socPojVs = null;
		if (banSpoj != null) {
			socPojVs = banSpoj.getVarSym();
		}
		
		Map<OsobaHlav, Osoba> osobyHlav = new LinkedHashMap<OsobaHlav, Osoba>();
		int rok = 0;
		// The year is taken from the last entry. Empty input leaves year 0 and no persons, so
		// nothing is read and the result is empty.
		for (AktualMzdy aktMzd : dataIn) {
			osobyHlav.put(aktMzd.getOsobaHlav(), aktMzd.getOsoba());
			rok = aktMzd.getRok();
		}
		
		List<RadkaMzdList> radky = createRadky(rok);
		
		return createMzdovyListInfos(osobyHlav, rok, radky, socPojVs);
	}

	private List<MzdovyListInfo> createMzdovyListInfos(Map<OsobaHlav, Osoba> osobyHlav, int rok,
	                                                   List<RadkaMzdList> radky, String socPojVs) throws WSDaoException {
		Map<OsobaHlav, Set<PracPomHlav>> pracPomy = readSlozkyForMzdovyList(rok, socPojVs, osobyHlav.keySet(), radky);
		
		List<MzdovyListInfo> infa = new ArrayList<>();
		// Output follows the insertion order of osobyHlav. A person without any matching
		// components produces no infos at all.
		for (OsobaHlav osoba : osobyHlav.keySet()) {
			Set<PracPomHlav> pomy = pracPomy.get(osoba);
			if (pomy != null) {
				// Null stands for the person total. It is removed here and processed after all
				// employments, so the total rows come last for each person.
				pomy.remove(null); //pridam si to tam pozdeji sam - v jeho poradi
				for (PracPomHlav pom : pomy) {
					createDataForMzdovyList(radky, osobyHlav.get(osoba), pom, infa);
				}
				createDataForMzdovyList(radky, osobyHlav.get(osoba), null, infa);
			}
		}
		return infa;
	}

	private void createDataForMzdovyList(List<RadkaMzdList> radky,
			Osoba osoba, PracPomHlav pom, List<MzdovyListInfo> infa) {
		for (RadkaMzdList radka : radky) {
			infa.add(radka.createInfoForOsAndPom(osoba, pom));
		}
	}

	private Map<OsobaHlav, Set<PracPomHlav>> readSlozkyForMzdovyList(int rok, String socPojVs,
			Set<OsobaHlav> osoby, List<RadkaMzdList> popisy) throws WSDaoException {
		List<MzdSloz> slozky = new ArrayList<MzdSloz>();
		if (osoby.size() > 0) {
			Set<String> vyznamy = new HashSet<String>();
			Set<String> uuids = new HashSet<String>();
			// Year and variable symbol must be set before any info is created. Collecting meanings
			// and UUIDs here drives the catalogue query.
			for (RadkaMzdList radkaPopis : popisy) {
				radkaPopis.setRok(rok);
				radkaPopis.setSocPojVs(socPojVs);
				radkaPopis.pridejSiVyznam(vyznamy);
				radkaPopis.pridejSiUuid(uuids);
			}
			
			List<WSFilters.WSFilter> filters = new ArrayList<>();
			// A component qualifies if either its meaning or its UUID is wanted, so the filters
			// are combined with OR.
			if (vyznamy.size() > 0) {
				filters.add(WSFilters.in("vyznamK", vyznamy));
			}
			if (uuids.size() > 0) {
				filters.add(WSFilters.in("uuid", uuids));
			}
			
			CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(58115);
			List<CisMzdSloz> cisSlozky = cisSlozBL.readTO(WSFilters.or(filters), false);
			// Restricts to the given year, the given persons and the catalogue entries just found.
			WSFilters.WSFilter filSloz = WSFilters.and(new WSFilters.WSFilter[] {WSFilters.eq("rok", rok),
					WSFilters.in("osoba", osoby), WSFilters.in("cisMzdSloz", cisSlozky)});
			MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
			slozky = slozBL.readTO(filSloz, false);
			
			// Every row sees the full component list and keeps only its own.
			for (RadkaMzdList radkaPopis : popisy) {
				radkaPopis.vemSiSlozky(slozky);
			}
		}
		
		// Collects each person's employments, including null when a component has no employment.
		// Persons are missing from the map when they have no components.
		Map<OsobaHlav, Set<PracPomHlav>> pracPomy = new HashMap<OsobaHlav, Set<PracPomHlav>>();
		for (MzdSloz sloz : slozky) {
			Set<PracPomHlav> pomy = pracPomy.get(sloz.getOsoba());
			if (pomy == null) {
				pomy = new HashSet<PracPomHlav>();
				pracPomy.put(sloz.getOsoba(), pomy);
			}
			pomy.add(sloz.getPracPom());
		}
		
		return pracPomy;
	}
	
	
}
