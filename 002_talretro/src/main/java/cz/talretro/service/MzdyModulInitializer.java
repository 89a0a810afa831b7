/*
 * Sets up the payroll module once per class loader: it registers bean settings and annotated
 * entity classes, form information and default form ids, access-right features, data-right
 * definitions, and message, validation and column bundles. initialize() runs the five init steps
 * in a fixed order under double-checked locking on a volatile flag. initForms also forces
 * MzdyEvidenceTypeMapping to load, which registers the evidence-type table. FORMS_IDS_MAPPINGS
 * pairs each entity class with its allowed form ids, either as module, name and id triples or as a
 * single id.
 */
package cz.talretro.service;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSConfigRTException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.dp.DataPravaSettings;
import cz.talretro.service.dp.MzdyDataPravaDefinitions;
import cz.talretro.vo.MzdyBeanSettings;
import cz.talretro.vo.MzdyBeanSettingsViews;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.DovolenaCerpani;
import cz.talretro.vo.mzdy.GenerovaniZavazkuMezd;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.MzdyParam;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PracPomPodanoView;
import cz.talretro.vo.mzdy.PracPomView;
import cz.talretro.vo.mzdy.PracPravPrumer;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.PrehledMzdSlozky;
import cz.talretro.vo.mzdy.PrehledPracPom;
import cz.talretro.vo.mzdy.PrehledPracPomJmhz;
import cz.talretro.vo.mzdy.PrehledZamestnancu;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.mzdy.TypPracPomParam;
import cz.talretro.vo.mzdy.VypocetMezd;
import cz.talretro.vo.mzdy.VypocetMzdy;
import cz.talretro.vo.mzdy.Vztah;
import cz.talretro.vo.mzdy.ZruseniVypoctuMzdy;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.PrilohaMzdy;
import cz.talretro.vo.w.UcelMzdy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída inicializující framework pro modul MZDY.
 */
public final class MzdyModulInitializer extends MzdyFormConstants {
	private static final Logger LOG = LoggerFactory
			.getLogger(MzdyModulInitializer.class);

	/**
	 * volatile makes the true value written inside the lock visible to threads doing the unlocked
	 * first check.
	 */
	private static volatile boolean bInitialized = false;

	/**
	 * Statické mapování id povolených formulářů pro jednotlivé entity.
	 */
	private static final Object[][][] FORMS_IDS_MAPPINGS = {
		{ { Adresar.class }, 
			{ "MZD", "zdravPoj", 4022 }
		},
		{ { TypDokl.class }, 
			{ "MZD", "tdZaloha", 11101 }, 
			{ "MZD", "tdDobirka", 11101 },
			{ "MZD", "tdIntHruba", 2101 },
			{ "MZD", "tdIntNahrad", 2101 },
			{ "MZD", "tdIntCestDoLim", 2101 },
			{ "MZD", "tdIntStravPausDoLim", 2101 },
			{ "MZD", "typOstZav", 11101 },
			{ "MZD", "typIntDokl", 2101 } 
		},
		{ { TypUcOp.class }, 
			{ "MZD", "tuoZavDan", 20134 },
			{ "MZD", "tuoZavSocZam", 20134 },
			{ "MZD", "tuoZavSocFir", 20134 },
			{ "MZD", "tuoZavZdrZam", 20134 },
			{ "MZD", "tuoZavZdrFir", 20134 } 
		},
		// MZD
		{ 
			{ SkupOsob.class }, 
			{ 58116 }
		},
		{ 
			{ OsobaHlav.class },
			{ 58101 }
		},
		{ 
			{ Osoba.class }, 
			{ 58102 }
		},
		{ 
			{ CisMzdSloz.class }, 
			{ 58115 }
		},
		{ 
			{ TypPracPom.class }, 
			{ 58111 }
		},
		{ 
			{ PracPom.class }, 
			{ 58113 }
		},
		{ 
			{ PracPomHlav.class }, 
			{ 58112 }
		},
		{ 
			{ BanSpojMzdy.class }, 
			{ 58110 }
		},
		{ 
			{ MzdyExtId.class },
			{ 58121 } 
		},
		{ 
			{ StalaMzdSloz.class }, 
			{ 58118 }
		},
		{
			{ Srazka.class }, 
			{ 58119 }
		},
		{ 
			{ Nepritomnost.class }, 
			{ 58106 }
		},
		{
			{ AktualMzdy.class }, 		
			{ 58201 },
		},
		{ 
			{ OsobaBlizka.class }, 
			{ 58103 }
		},
		{ 			
			{ OsobaBlizkaHlav.class }, 
			{ 58937 }
		},
		{ 
			{ MzdCalc.class }, 
			{ 58302 }
		},
		{ 
			{ MzdCalcHlav.class },
			{ 58301 }
		},
		{ 
			{ MzdCalcHrom.class },
			{ 58304 }
		},
		{ 
			{ MzdCalcInit.class },
			{ 58305 }
		},
		{ 
			{ VypocetMzdy.class }, 
			{ 58306 }
		},

		{ 
			{ ZruseniVypoctuMzdy.class }, 
			{ 58307 }
		},
		{
			{ VypocetMezd.class },
			{ 58308 }
		},
		{
			{ GenerovaniZavazkuMezd.class },
			{ 58309 }
		},
		{ 
			{ MzdSloz.class }, 
			{ 58117 }
		},
		{ 
			{ MzdVazbaZav.class }, 
			{ 58401 }
		},
		{ 
			{ PraceStred.class }, 
			{ 58109 }
		},
		{ 
			{ PrilohaMzdy.class }, 
			{ 58120 }
		},
		{ 
			{ Smeny.class }, 
			{ 58108 }
		},
		{ 
			{ TypPracPomParam.class },
			{ 58303 }
		},
		{ 
			{ UcelMzdy.class },
			{ 58800 }
		},
		{						
			{ Vztah.class }, 
			{ 58934 }
		},
		{ 
			{ DovolenaCerpani.class }, 
			{ 58923 }
		},
		{ 
			{ PracPravPrumer.class }, 
			{ 58922 }
		},		
		{ 
			{ PrehledMzdSlozky.class }, 
			{ 58909 }
		},
		{ 
			{ PrehledPracPom.class }, 
			{ 58924 }
		},
		{ 
			{ PrehledZamestnancu.class }, 
			{ 58912 }
		},
		{
			{ PrehledPracPomJmhz.class },
			{ 58940 }
		},
		{
			{ PracPomView.class },
			{ 58125 }
		},
		{
			{ HlavPodaniJmhz.class },
			{ 58939 }
		},
		{
			{ PolPodaniJmhz.class },
			{ 58941 }
		}
	};

	// -------------------------------------------------------------------------------------------

	private MzdyModulInitializer() {
	}

	/**
	 * Metoda inicializující počáteční nastavení modulu MZDY.
	 * 
	 * @throws WSConfigRTException in case config has non-fixable issues
	 */
	public static void initialize() throws WSConfigRTException {

		// This fast path skips the lock once initialisation has finished.
		if (bInitialized) {
			return;
		}

		synchronized (MzdyModulInitializer.class) {

			// A second thread that waited on the lock sees true here and returns, instead of
			// registering everything again.
			if (bInitialized) {
				return;
			}

			LOG.debug("initialize()");

			// If any step throws, for example WSConfigRTException, the flag stays false and the
			// next call starts again from initBeans, repeating the steps that had already run.
			initBeans();
			initForms();
			initPristPravaFeatures();
			initDataAccess();
			initResources();

			// The flag is set only after all five steps have completed.
			bInitialized = true;
		}
	}

	/**
	 * Inicializace bean settingu a nastaveni mapovani entit na tabulky.
	 */
	private static void initBeans() {

		//inicializace beansettingu
		WSBeanSettingFactory.putBeansSettings(MzdyBeanSettings.getVosSettings());
		// View bean settings are registered beside the entity settings; the Hibernate class list
		// that follows also holds view classes and MzdyParam and PracPomPodanoView, which have no
		// entry in FORMS_IDS_MAPPINGS.
		WSBeanSettingFactory.putBeansSettings(MzdyBeanSettingsViews.getVosSettings());

		//nastaveni mapovani entit na databazove tabulky
		WSHibernateUtil.putAnnotatedClassesForMapping(new Class[] {
				SkupOsob.class,
				OsobaHlav.class,
				Osoba.class,
				OsobaBlizka.class,
				OsobaBlizkaHlav.class,
				Nepritomnost.class,
				Smeny.class,
				PraceStred.class,
				BanSpojMzdy.class,
				TypPracPom.class,
				TypPracPomParam.class,
				PracPomHlav.class,
				PracPom.class,
				CisMzdSloz.class,
				MzdSloz.class,
				StalaMzdSloz.class,
				Srazka.class,
				AktualMzdy.class,
				MzdCalcHlav.class,
				MzdCalcInit.class,
				MzdCalc.class,
				MzdCalcHrom.class,
				MzdVazbaZav.class,
				MzdyParam.class,
				PrehledMzdSlozky.class, 
				PrehledZamestnancu.class,
				PrehledPracPomJmhz.class,				
				PracPravPrumer.class,
				DovolenaCerpani.class,
				PrehledPracPom.class,
				PracPomView.class,
				PracPomPodanoView.class,
				Vztah.class,
				HlavPodaniJmhz.class,
				PolPodaniJmhz.class,
				PrilohaMzdy.class,
				MzdyExtId.class,
				UcelMzdy.class
		});
	}

	/**
	 * Inicializace formularu MZDY.
	 */
	public static void initForms() {
		
		// The project classes are passed by name as strings, together with getFormInfoSettings(),
		// to WSFormInfoSettings.putFormsInfo.
		String demoProjectClassName = UctoProject.class.getName();
		String testProjectClassName = TestUctoProject.class.getName();
		
		WSFormInfoSettings.putFormsInfo(getFormInfoSettings(), demoProjectClassName, testProjectClassName);
		// Each element's first row holds the entity class; the following rows are either a module
		// code, name and form id, or a single form id.
		WSFormInfoSettings.putDefaultFormIdsMappings(FORMS_IDS_MAPPINGS);
		
		// The init body only logs, but the call loads MzdyEvidenceTypeMapping, whose static block
		// registers the evidence mappings; removing it would leave them unregistered. initForms is
		// public and not guarded by bInitialized, so calling it directly repeats these
		// registrations.
		MzdyEvidenceTypeMapping.init();
	}

	private static void initPristPravaFeatures() {
		// All constants returned by MzdyPristPravaFeatures.values() are registered as feature
		// class names.
		PristPravaFeaturesSettings.putFeatureClassNames(MzdyPristPravaFeatures.values());
	}
	
	/**
	 * Initializuje nastaveni modulu dle typu pristupovych prav. 
	 */
	private static void initDataAccess() {
		// The data-right definitions come from the DATA_PRAVA_TYPES constant of
		// MzdyDataPravaDefinitions.
		DataPravaSettings.putDataPravaDefinitions(MzdyDataPravaDefinitions.DATA_PRAVA_TYPES);
	}
	
	/**
	 * Registers only names: five message bundles, one validation settings name and one column
	 * bundle.
	 */
	private static void initResources() {
		WSBundle.putBundleName("lang.mzdy"); // nazev spolecnych resources
		WSBundle.putBundleName("lang.mzdy.forms"); // nazev formularových resources modulu MZDY
		WSBundle.putBundleName("lang.mzdy.dials"); // nazev dialogovych resources modulu MZDY
		WSBundle.putBundleName("lang.mzdy.beans"); // nazev resources u popisků položek FormViews apod.MZDY
		WSBundle.putBundleName("lang.mzdy.reports"); // nazev reportovych resources modulu MZDY
		WSConfig.putValidationSettings("val.mzdy");
		WSColumnsBundle.putBundleName("col.mzdy.mzdy"); // nazev resources pro sloupce modulu MZDY
	}

}
