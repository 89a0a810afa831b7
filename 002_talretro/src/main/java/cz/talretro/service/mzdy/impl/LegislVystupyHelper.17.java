package cz.talretro.service.mzdy.impl;

import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPomHlav;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class LegislVystupyHelper {
	/**
	 * A row that takes its info from one of its inner rows instead of computing a value.
	 */
	private static class RadkaDruhaIfNotNullNullMzdList extends RadkaVypocetMzdList {

		public RadkaDruhaIfNotNullNullMzdList(String locCode, RadkaMzdList... radky) {
			super(locCode, radky);
		}

		/**
		 * The value of this row is always 0. What it shows is decided in createInfoForOsAndPom.
		 */
		protected double vypoctiHodnotu(double[] hodnoty) {
			return 0;
		}

		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo mzdovyListInfo = super.createInfoForOsAndPom(osoba, pracPom);
			mzdovyListInfo.setLocalKod(locCode);
			if (radky.length==1) {
				// The info comes from an inner row: the only one when there is one, and the second
				// when there are two. Any other count returns null, so callers get no info for
				// this row.
				return radky[0].createInfoForOsAndPom(osoba, pracPom);
			} else if (radky.length==2) {
				return radky[1].createInfoForOsAndPom(osoba, pracPom);
			} else {
				return null;
			}
		}

	}

	private static class RadkaMinusMzdList extends RadkaVypocetMzdList {

		public RadkaMinusMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			// Order matters: the first input minus the second, so danVyp minus danSlevSum, not the
			// other way round.
			return hodnoty[0]-hodnoty[1];
		}

	}


	private static class RadkaMinMzdList extends RadkaVypocetMzdList {

		public RadkaMinMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			// The smaller of the two inputs. With the child relief this caps the relief at the
			// remaining advance.
			return Math.min(hodnoty[0], hodnoty[1]);
		}

	}


	private static class RadkaMaxMzdList extends RadkaVypocetMzdList {

		public RadkaMaxMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			// The larger of the two inputs. Paired with a constant 0 this clamps negative results
			// to 0.
			return Math.max(hodnoty[0], hodnoty[1]);
		}

	}


	private static class RadkaPlusMzdList extends RadkaVypocetMzdList {

		public RadkaPlusMzdList(String locCode, RadkaMzdList... radky) {
			super(locCode, radky);
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			double sum = 0;
			// With no inputs the sum is 0.
			for (double d : hodnoty) {
				sum += d;
			}
			return sum;
		}

	}


	/**
	 * A fixed value that ignores all inputs. It is used below as the zero floor or zero ceiling in
	 * max rows.
	 */
	private static class RadkaConstantMzdList extends RadkaVypocetMzdList {
		private double hodnota;

		public RadkaConstantMzdList(double hodnota) {
			// The label is the number as Java formats a double, so 0 becomes "0.0".
			super(""+hodnota);
			this.hodnota = hodnota;
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			return hodnota;
		}

	}


	/**
	 * Passes its second input through only when the first input meets the condition. Otherwise it
	 * yields 0.
	 */
	private static class RadkaRovnoNerovnoMzdList extends RadkaVypocetMzdList {
		private boolean rovno;
		private double hodnota;

		public RadkaRovnoNerovnoMzdList(String locCode, RadkaMzdList radkaIf, boolean rovno, double hodnotaIf, RadkaMzdList radkaRovno) {
			super(locCode, radkaIf, radkaRovno);
			this.rovno = rovno;
			this.hodnota = hodnotaIf;
		}

		protected double vypoctiHodnotu(double[] hodnoty) {
			// Exact double comparison: the second input passes through only when "first equals
			// hodnota" matches rovno, otherwise the row is 0. With rovno true and hodnota 0,
			// inputs 0 and 7.5 give 7.5, but inputs 0.0001 and 7.5 give 0.
			if ((hodnoty[0]==hodnota) == rovno) {
				return hodnoty[1];
			} else {
				return 0;
			}
		}

	}


	private abstract static class RadkaMzdList {
		protected int rok;
		protected String socPojVs;
		/**
		 * Stays 0 unless setShowSuma is called, and is copied into every info this row creates.
		 */
		private int showSuma=0;

		public void setRok(int rok) {
			this.rok = rok;
		}

		public void setSocPojVs(String socPojVs) {
			this.socPojVs = socPojVs;
		}

		/**
		 * Does nothing by default. Subclasses that contribute identifiers override it.
		 */
		protected void pridejSiUuid(Set<String> uuids) {

		}

		/**
		 * Does nothing by default. Subclasses that contribute meanings override it.
		 */
		protected void pridejSiVyznam(Set<String> vyznamy) {

		}

		protected abstract void vemSiSlozky(List<MzdSloz> slozky);

		/**
		 * Builds a new info for each person and employment from the current rok, showSuma and
		 * socPojVs. The setters must run before this call for their values to appear.
		 */
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo radek=new MzdovyListInfo();
			radek.setOsoba(osoba);
			radek.setPracPom(pracPom);
			radek.setRok(rok);
			radek.setShowSuma(showSuma);
			radek.setSocPojVs(socPojVs);
			return radek;
		}


		/**
		 * Returns this so the call can be chained onto a row where it is created.
		 */
		public RadkaMzdList setShowSuma(int showSuma) {
			this.showSuma = showSuma;
			return this;
		}

	}


	/**
	 * Returns a new list on each call. The order of the list is the order in which rows are added.
	 * rok only chooses the vacation field.
	 */
	private List<RadkaMzdList> createRadky(int rok) {
		List<RadkaMzdList> radky = new ArrayList<LegislVystupyHelper.RadkaMzdList>();
		RadkaMzdList fond = new RadkaVyznamMzdList("vyznamSlozky.dobaFond", null, "hodiny");
		RadkaMzdList prescas = new RadkaVyznamMzdList("vyznamSlozky.prescas", "Hodiny", "hodiny");

		// Only a person whose fund (fond) is exactly 0 gets a value here: the hours of the four
		// wage types plus overtime. Any nonzero fund makes this row 0. fond and prescas are the
		// same instances that are also listed as separate rows in the array below.
		RadkaMzdList odpracNeprav = new RadkaRovnoNerovnoMzdList("odpracovanaDoba", fond, true, 0,
		new RadkaPlusMzdList("+",
		new RadkaUuidMzdList("MESICNI MZDA", "hodiny"),
		new RadkaUuidMzdList("HODINOVA MZDA", "hodiny"),
		new RadkaUuidMzdList("UKOLOVA MZDA", "hodiny"),
		new RadkaUuidMzdList("PODILOVA MZDA", "hodiny"),
		prescas));
		RadkaMzdList odpracPrav = (new RadkaVyznamMzdList("vyznamSlozky.dobaOdpr", null, "hodiny"));
		
		// Vacation is read from working days for years before 2021 and from hours from 2021 on.
		// Every vacation row in the array uses this field.
		String dovolenaPole = rok<2021? "dnyPrac" : "hodiny";
		String zbyvajiciDovolenaUuid = rok<2025? "vyznamSlozky.dovolZbyva" : "vyznamSlozky.dovolZbyvaPoKraceni";

		// The third entry is the reverse test (rovno false). A nonzero odpracPrav gives odpracPrav
		// plus prescas, and a zero odpracPrav gives 0. So for each person at most one of this row
		// and odpracNeprav can be nonzero.
		RadkaMzdList radkys[] = {
		fond,
		new RadkaVyznamMzdList("vyznamSlozky.dobaOdpr", "Dny", "dnyPrac"),
		new RadkaRovnoNerovnoMzdList(null, 
			odpracPrav, false, 0,
			new RadkaPlusMzdList(null, 
					odpracPrav,
					prescas)),
		odpracNeprav,
		new RadkaUuidMzdList("ODPRACOVANO OPRAVA", "hodiny"),
		prescas,
		new RadkaVyznamMzdList("vyznamSlozky.dobaNeodpr", null, "dnyPrac"),
		new RadkaVyznamMzdList("vyznamSlozky.nepritCelk", null, "dnyPrac"),
		new RadkaUuidMzdList("VOLNO PLACENE", "hodiny", true),
		new RadkaVyznamMzdList("vyznamSlozky.dobaVolnoPlac", null, "hodiny"),
		new RadkaUuidMzdList("SVATEK", "hodiny", true),
		new RadkaUuidMzdList("STUDIUM", "hodiny", true),
		new RadkaUuidMzdList("PREKAZKY OSOBNI", "hodiny", true),
		new RadkaUuidMzdList("OBECNY ZAJEM", "hodiny", true),
		new RadkaVyznamMzdList("vyznamSlozky.dobaDovol", null, dovolenaPole),
		new RadkaUuidMzdList("DOVOLENA NAROK", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA OPRAVA", dovolenaPole),
		new RadkaUuidMzdList("DOVOLENA POCATEK", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_PREVOD", dovolenaPole, 2),
		new RadkaUuidMzdList("NECERPANA DOVOLENA", dovolenaPole),
		new RadkaUuidMzdList("PRECERPANA DOVOLENA", dovolenaPole),
		new RadkaVyznamMzdList("vyznamSlozky.dovolVybrano", null, dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_NAROK_AKTUALNI", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_NAROK_AKTUALNI_ZBYVA", dovolenaPole, 2),
		new RadkaVyznamMzdList("vyznamSlozky.nemoc", null, "dnyKal"),
		new RadkaUuidMzdList("NEMOC Z POVOLANI", "dnyKal", true), 
		new RadkaUuidMzdList("PRACOVNI URAZ", "dnyKal", true), 
		new RadkaUuidMzdList("NEPRACOVNI URAZ", "dnyKal", true),
		new RadkaUuidMzdList("OCR", "dnyKal"), 
		new RadkaUuidMzdList("DLOUHODOBE_OSETROVNE", "dnyKal"), 
		new RadkaUuidMzdList("KARANTENA", "dnyKal", true),
		new RadkaUuidMzdList("MATERSKA DOVOLENA", "dnyKal"), 
		new RadkaUuidMzdList("OTCOVSKA_DOVOLENA", "dnyKal"),
		new RadkaUuidMzdList("RODICOVSKA DOVOLENA", "dnyKal"),
		new RadkaUuidMzdList("VOLNO NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("VOJ.CVIC.NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("OSTATNI NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("ABSENCE NEOMLUVENA", "hodiny"),
		
		new RadkaVyznamMzdList("vyznamSlozky.mzdaMesicni", null, "castMzd"),
		new RadkaUuidMzdList("HODINOVA MZDA", "castMzd"),
		new RadkaUuidMzdList("UKOLOVA MZDA", "castMzd"),
		new RadkaUuidMzdList("PODILOVA MZDA","castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.pracPracPrum", null, "castkaHod", 1) {
			// Narrows the match. Besides what the parent accepts, the catalog entry of the
			// component must have a non-blank paskaPole.
			protected boolean jeNase(MzdSloz mzdSloz) {
				boolean jeNase = super.jeNase(mzdSloz);
				return jeNase && !WSValidationUtil.isBlank(mzdSloz.getCisMzdSloz().getPaskaPole());
			}
		},
		new RadkaVyznamMzdList("vyznamSlozky.dobaDovol", "Castka", "castMzd"),
		new RadkaUuidMzdList("NECERPANA DOVOLENA", "castMzd"),

		new RadkaUuidMzdList("PRECERPANA DOVOLENA", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.dobaVolnoPlac", "Castka", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.svatekNahrada", null, "castMzd"),

		new RadkaUuidMzdList("STUDIUM", "castMzd", true),
		new RadkaUuidMzdList("VOLNO PLACENE", "castMzd", true),
		new RadkaUuidMzdList("OBECNY ZAJEM", "castMzd", true),
		new RadkaUuidMzdList("PREKAZKY OSOBNI", "castMzd", true),
		new RadkaUuidMzdList("ODMENA NEREZIDENTA", "castMzd"),
		new RadkaUuidMzdList("ODMENA ST.ORG.NER.", "castMzd"),
		new RadkaUuidMzdList("ODMENA STAT.ORGANU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.podilNaZisku", null, "castMzd"),

		new RadkaUuidMzdList("NATURALNI MZDA", "castMzd"),
		new RadkaUuidMzdList("OSOBNI HODN./ PRIPL.", "castMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.prescas", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.prescasPripl", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.weekend", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.svatek", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.nocniPripl", null, "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK ZA VEDENI", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.prostrediPripl", null, "castMzd"),
		new RadkaUuidMzdList("PRIPL.ZA ROZD.SMENU", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.01", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.02", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.03", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.04", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.05", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.06", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.07", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.08", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.09", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.10", "castMzd"),
		new RadkaUuidMzdList("ZVLASTNI PRIPLATEK",	"castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_01", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_02", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_03", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_04", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_05", "castMzd"),
		
		new RadkaUuidMzdList("POHOTOVOST", "castMzd"),
		new RadkaUuidMzdList("POHOTOVOST MIMO", "castMzd"),
		new RadkaUuidMzdList("MESICNI ODMENA","castMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.premieProc",	null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.premieProcUkaz", null, "castMzd"),
		new RadkaUuidMzdList("PREMIE PEVNA", "castMzd"),
		new RadkaUuidMzdList("MIMORADNA ODMENA","castMzd"),
		new RadkaUuidMzdList("MIMORADNA_ODM.VICE_M","castMzd"),
		new RadkaUuidMzdList("POM.SLOZ.ODM-VM","castMzd"),
		
		new RadkaUuidMzdList("POM.SLOZ.ODM-CTVRT","zaklMzd",1),
		
		new RadkaUuidMzdList("ODMENY  OSTATNI","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.01","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.02","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.03","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.04","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.05","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.06","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.07","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.08","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.09","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.10","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.01","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.02","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.03","castMzd"),
		
		new RadkaUuidMzdList("DOPL.DO MIN.MZDY","castMzd"),
		new RadkaUuidMzdList("DOPL.DO PRUM.VYDELKU","castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.hrubaMzda", null, "castMzd"),
		new RadkaUuidMzdList("CESTOVNE DO LIMITU", "castMzd"),
		new RadkaUuidMzdList("CESTOVNE NAD LIMIT", "castMzd"),
		new RadkaUuidMzdList("NAHRADY_OPOTR._NARAD","castMzd"),
		new RadkaUuidMzdList("NEP.BENEF.DO_LIM.PP","castMzd"),
		new RadkaUuidMzdList("NEP.BENEF.NAD_LIM.PP","castMzd"),
		new RadkaUuidMzdList("ZDRAV.BENEF._DO_LIM.PP","castMzd"),
		new RadkaUuidMzdList("ZDRAV.BENEF.NAD_LIM.PP","castMzd"),
		new RadkaUuidMzdList("PENZ.+ZIV.DANENO","castMzd"),
		new RadkaUuidMzdList("PENZ.+ZIV.DO LIMITU","castMzd"),
		new RadkaUuidMzdList("SPOR.STARI_NAD_LIMPP","castMzd"),
		new RadkaUuidMzdList("SPOR.STARI_DO_LIM.PP","castMzd"),
		
		new RadkaUuidMzdList("STRAV.PAUS.DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("STRAV.PAUS.NAD_LIMIT", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_NAD_LIMIT", "castMzd"),
		
		new RadkaUuidMzdList("HOMEOFFICE_DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("HOMEOFFICE_NAD_LIMIT", "castMzd"),
		new RadkaUuidMzdList("HOMEOFFICE_NAKLADY", "castMzd"),
		
		new RadkaUuidMzdList("NEZDAN.CASTKY CELKEM", "castMzd"),
		new RadkaUuidMzdList("NEPATRI DO SOC.POJ.","castMzd"),
		new RadkaUuidMzdList("NEPATRI DO ZDR.POJ.","castMzd"),
		new RadkaUuidMzdList("JUBILEUM", "castMzd"),
		new RadkaUuidMzdList("VYNALEZ", "castMzd"),
		new RadkaUuidMzdList("% VOZU", "castMzd"),
		new RadkaUuidMzdList("CASTEC.NEZAM.60%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  100%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  80%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  60%", "castMzd"),
		new RadkaUuidMzdList("KURZARBEIT","castMzd"),
		new RadkaUuidMzdList("ODSTUPNE", "castMzd"),
		new RadkaUuidMzdList("NAHRADA_PRI_SKONCENI_PP", "castMzd"),
		
		
		new RadkaUuidMzdList("SRAZKA HRUBE MZDY %", "castMzd"),
		new RadkaUuidMzdList("HRUBA MZDA CELKEM", "castMzd"),
		new RadkaUuidMzdList("OPRAVA HRUBE MZDY", "castMzd"),
		
		
		new RadkaVyznamMzdList("vyznamSlozky.socPojZakl", null, "zaklMzd").activateSumujPoms(),
		new RadkaUuidMzdList("SOC.OPR.ZAKLADU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojCelk", null, "doubleX", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojFirma", null, "doubleX", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojZaklSniz", null, "zaklMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojCelkSniz", null, "doubleX"),
		new RadkaDruhaIfNotNullNullMzdList("spFirmaSniz",
			new RadkaUuidMzdList("SP.FIRMA.SNIZ.PRAC", "doubleX"),
			new RadkaUuidMzdList("SP.FIRMA.SNIZ", "doubleX")),
		new RadkaUuidMzdList("SOC.POJ.FIRMA OPRAVA", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojPrac", null, "castMzd"),
		new RadkaUuidMzdList("SOC.POJ.PRAC.OPRAVA", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.prispIzolacka", null, "castMzd"),
		
		new RadkaUuidMzdList("SLEVA_SP_FIRMA_KR-1P", "doubleX"),

		
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojZakl", null, "zaklMzd"),
		new RadkaUuidMzdList("ZDR.POJ.OPR.ZAKLADU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojCelk", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojFirma", null, "castMzd"),
		new RadkaUuidMzdList("ZDRAV.POJ.FIR.OPRAVA", "castMzd"),
		new RadkaUuidMzdList("ZDR.DOPL.MIN.ZAKL.", "castMzd"),
		new RadkaUuidMzdList("SLEVA ZDR.POJ.STAT", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojPrac", null, "castMzd"),
		new RadkaUuidMzdList("ZDRAV.POJ.PRA.OPRAVA", "castMzd"),
		new RadkaUuidMzdList("ZDR.NEOML.ABSENCE", "castMzd"),
		new RadkaUuidMzdList("ZDR.POJ.NEPL.VOLNO", "castMzd"),
		new RadkaUuidMzdList("POJISTNE PRACOVNIK", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.superhrubaMzda", null, "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE_NEZAOKR.", "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE-1", "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE-2", "zaklMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.danZaklSraz", null, "zaklMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.danZaklSrazSum", null, "zaklMzd"),
		new RadkaUuidMzdList("OPRAVA ZAKLADU", "castMzd") };
	
		// The first array goes in whole and in its written order.
		radky.addAll(Arrays.asList(radkys));

		// These rows are built before the second array because the computed rows take them as
		// inputs. The same instances are also put into the list, so each one shows as its own row
		// and also feeds a computation.
		RadkaMzdList danVyp = new RadkaVyznamMzdList("vyznamSlozky.danVypocet", null, "castMzd");
		RadkaMzdList danSlevPrac = new RadkaVyznamMzdList("vyznamSlozky.danSlevPrac", null, "castMzd");
		RadkaMzdList danSlevSum = new RadkaVyznamMzdList("vyznamSlozky.danSlevSum", null, "castMzd");
		// Tax advance after reliefs, floored at zero. danVyp 3000 and danSlevSum 3100 give max(0,
		// -100) = 0, so this row is never negative.
		RadkaMzdList zalDanPoSleve = new RadkaMaxMzdList("zalohaNaDanPoSleve", new RadkaConstantMzdList(0), new RadkaMinusMzdList("-", danVyp, danSlevSum));
		RadkaMzdList slevaDeti = new RadkaVyznamMzdList("vyznamSlozky.slevaDeti", null, "castMzd");
		// The child relief that is applied is capped by the advance left after reliefs. An advance
		// of 2000 with slevaDeti 2500 gives 2000.
		RadkaMzdList uplSlevDeti = new RadkaMinMzdList("uplatnenaSlevaNaDeti", zalDanPoSleve, slevaDeti);
		// Advance after the child relief, again floored at zero. With the numbers above this is
		// max(0, 2000 - 2500) = 0.
		RadkaMzdList zalDanZvyh = new RadkaMaxMzdList("zalohaNaDanPoZvyhodneni", new RadkaConstantMzdList(0), new RadkaMinusMzdList("zalohaNaDanPoZvyhodneni", zalDanPoSleve, slevaDeti));
		
		// danVyp and danSlevPrac are added between the two arrays, so they come before the
		// individual reliefs and danSlevSum.
		radky.add(danVyp);
		radky.add(danSlevPrac);
		
		radkys = new RadkaMzdList[] {
		new RadkaUuidMzdList("SLEVA IN.DUCH. 1.2.", "castMzd"),
		new RadkaUuidMzdList("SLEVA IN.DUCH.3.", "castMzd"),
		new RadkaUuidMzdList("SLEVA ZTP/P", "castMzd"),
		new RadkaUuidMzdList("SLEVA STUDENT", "castMzd"),

		new RadkaUuidMzdList("UROK Z  UVERU", "castMzd"),
		danSlevSum,
		new RadkaUuidMzdList("OPRAVA SLEVY", "castMzd"),
		new RadkaUuidMzdList("OPRAVA DANE", "castMzd"),
		zalDanPoSleve, 
		slevaDeti, 
		new RadkaUuidMzdList("SLEVA NA DITE ZTP/P", "castMzd"),
		uplSlevDeti, 
		zalDanZvyh,
		new RadkaUuidMzdList("DAN -STATUT.ORGAN", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.danSrazka", null, "castMzd"),
		new RadkaUuidMzdList("OPRAVA SRAZ.DANE", "castMzd"),
		new RadkaUuidMzdList("DANOVY BONUS", "castMzd"),
		new RadkaUuidMzdList("OPRAVA BONUSU", "castMzd"),
		new RadkaMaxMzdList(null, new RadkaVyznamMzdList("vyznamSlozky.danZaloha", null, "castMzd"), new RadkaConstantMzdList(0)),
		new RadkaVyznamMzdList("vyznamSlozky.danBonus", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.dan", null, "castMzd"),
		new RadkaUuidMzdList("PRE(NEDO)PLATEK DANE", "castMzd"),
		new RadkaUuidMzdList("DAR Z FKSP", "castMzd"),
		new RadkaUuidMzdList("NAHR. ZA PRAC.NESCH.", "castMzd"),
		new RadkaUuidMzdList("NAHR.SKOD", "castMzd"),
		new RadkaUuidMzdList("NAHR.KARANTENA 4-10", "castMzd"),
		new RadkaUuidMzdList("NAHR.KARANTENA 4-15", "castMzd"),
		new RadkaUuidMzdList("OPRAVA NAH.ZA  NEMOC", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.cistaMzda", null, "castMzd"),
		new RadkaUuidMzdList("CISTY PRIJEM", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zalohaRadna", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zalohaMimoradna", null, "castMzd"),
		new RadkaUuidMzdList("POHLEDAVKA", "castMzd"),
		new RadkaUuidMzdList("OSOBNI UCET", "castMzd"),
		new RadkaUuidMzdList("ODBORY %", "castMzd"),
		new RadkaUuidMzdList("ODBORY CASTKA", "castMzd"),
		new RadkaUuidMzdList("PREPLATKY", "castMzd"),
		new RadkaUuidMzdList("PRISP.PEN.POJ. %", "castMzd"),
		new RadkaUuidMzdList("PRISP.PEN.POJ. FIXNI", "castMzd"),
		new RadkaUuidMzdList("PRISP.ZIV.POJ.FIXNI", "castMzd"),
		new RadkaUuidMzdList("PUJCKY", "castMzd"),
		new RadkaUuidMzdList("EXEKUCE", "castMzd"), 
		new RadkaUuidMzdList("INSOLVENCE", "castMzd"), 
		new RadkaUuidMzdList("SRAZKY_VYKON_ROZHODNUTI", "castMzd"),
		new RadkaUuidMzdList("SRAZKY_DLE_OBC._ZAKONIKU", "castMzd"), 
		new RadkaUuidMzdList("PLNENI_ZAMESTNAVATELE_OZ", "castMzd"),
		new RadkaUuidMzdList("UHRADA_SKODY", "castMzd"),
		new RadkaUuidMzdList("ZAVODNI_STRAVOVANI", "castMzd"),
		new RadkaUuidMzdList("ZAVAZKY_ZAMESTNANCE_ZP", "castMzd"),
		new RadkaUuidMzdList("NAHRADA SKOD", "castMzd"),
		new RadkaUuidMzdList("POJISTENI", "castMzd"),
		new RadkaUuidMzdList("ZIVOTNI POJISTENI", "castMzd"),
		new RadkaUuidMzdList("PENZIJNI POJISTENI", "castMzd"),
		new RadkaUuidMzdList("PENZIJ.POJ.DO_23", "castMzd"),
		new RadkaUuidMzdList("PENZIJ.POJ.STAT", "castMzd"),
		new RadkaUuidMzdList("PENZIJ._POJ._INST.", "castMzd"),
		new RadkaUuidMzdList("PENZIJ._POJ._DOPLN.", "castMzd"),
		new RadkaUuidMzdList("VYZIVNE", "castMzd"),
		new RadkaUuidMzdList("SPORENI", "castMzd"), 
		new RadkaUuidMzdList("SPORENI_DUCHOD", "castMzd"), 
		new RadkaUuidMzdList("STRAVNE", "castMzd"),
		new RadkaUuidMzdList("STRAVNE VYPOCTENE", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_-_SRAZKA", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.01", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.02", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.03", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.04", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.05", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.06", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.07", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.08", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.09", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.10", "castMzd"),
		new RadkaUuidMzdList("PREPLATEK MINULOSTI", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.dobirka", null, "castMzd"),
		new RadkaUuidMzdList("OPRAVA DOBIRKY", "castMzd"),
		new RadkaUuidMzdList("K VYPLATE", "castMzd"),
	};

		// The second array follows the two tax rows, so the final order is the first array, then
		// danVyp and danSlevPrac, then this array.
		radky.addAll(Arrays.asList(radkys));
		return radky;
	}


}
