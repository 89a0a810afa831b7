/*
 * Registers the Majetek module with the application's shared registries. These cover bean
 * settings, Hibernate annotated classes, form descriptors and default class-to-form ids, the
 * evidence-type table, feature class names, data-access definitions, message and column bundles,
 * and validation settings. initialize() runs these steps once, using double-checked locking on a
 * volatile flag. initForms is also public and has no guard of its own.
 */
package cz.talretro.service;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSConfigRTException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.dp.DataPravaSettings;
import cz.talretro.service.dp.MajetekDataPravaDefinitions;
import cz.talretro.vo.MajetekBeanSettings;
import cz.talretro.vo.MajetekBeanSettingsViews;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.maj.DanNakl;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.MajetekStavKDatu;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.maj.TypLeas;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.maj.Umisteni;
import cz.talretro.vo.maj.Zapujcka;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.PrilohaMajetek;
import cz.talretro.vo.w.UcelMajetek;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MajetekModulInitializer {

	private static final Logger LOG = LoggerFactory.getLogger(MajetekModulInitializer.class);
	
	/**
	 * Volatile so that the unlocked first check sees the true value written inside the lock by
	 * another thread.
	 */
	private static volatile boolean bInitialized = false;

	/**
	 * Pairs each value class with its default form id; the DoklFak entry adds the "MAJ" module
	 * code before its id. Each id matches a row in MajetekFormConstants, for example Majetek with
	 * 57002, the first majMajetek row.
	 */
	private static final Object[][][] FORMS_IDS_MAPPINGS = new Object[][][]{
		{{DoklFak.class},{"MAJ",11002}},
		{{Umisteni.class},{MajetekFormConstants.MAJ_UMISTENI_ID}},
		{{Sazba.class},{MajetekFormConstants.MAJ_SAZBY_NEFILTR_ID}},
		{{TypMaj.class},{57004}},
		{{TypLeas.class},{57005}},
		{{Zapujcka.class},{57109}},
		{{Majetek.class},{57002}},
		{{Udalost.class},{57111}},
		{{DanOdpis.class},{57112}},
		{{UcetOdpis.class},{57113}},
		{{Leasing.class},{57006}},
		{{SplatKal.class},{57003}},
		{{DanNakl.class},{57115}},
		{{MajetekExtId.class},{MajetekFormConstants.MAJ_EXTERNAL_ID_ID}},
		{{AdrUdalostMaj.class},{57131}},
		{{MajetekStavKDatu.class},{MajetekFormConstants.MAJ_STAV_K_DATU_ID}},	
		{{PrilohaMajetek.class},{MajetekFormConstants.MAJ_PRILOHA_ID}},
		{{UcelMajetek.class},{57160}}
	};

	private MajetekModulInitializer() {
	}

	/**
	 * If a step throws, bInitialized stays false and the next call runs every step again,
	 * including the steps that already finished.
	 */
	public static void initialize() throws WSConfigRTException {
		if (bInitialized) {
			return;
		}
		// The second check inside the lock stops a thread that was waiting here from repeating
		// work another thread has just completed.
		synchronized (MajetekModulInitializer.class) {
			if (bInitialized) {
				return;
			}
			initBeans();
			initForms();
			initPristPravaFeatures();
			initDataAccess();
			initResources();
			bInitialized = true;
		}
	}

	private static void initBeans() {
		WSBeanSettingFactory.putBeansSettings(MajetekBeanSettings.getVosSettings());
		WSBeanSettingFactory.putBeansSettings(MajetekBeanSettingsViews.getVosSettings());
		// Lists the 17 entity classes of this module for Hibernate mapping.
		WSHibernateUtil.putAnnotatedClassesForMapping(new Class[] {
                AdrUdalostMaj.class, 
                DanNakl.class, 
                DanOdpis.class,
	 		    Leasing.class, 
	 		    Majetek.class, 
	 		    Sazba.class,
	 		    SplatKal.class, 
	 		    TypLeas.class, 
	 		    TypMaj.class, 
	 		    UcetOdpis.class, 
	 		    Udalost.class,
	 		    Umisteni.class, 
	 		    Zapujcka.class,
	 		    MajetekExtId.class,
	 		   PrilohaMajetek.class,
	 		   MajetekStavKDatu.class,
	 		   UcelMajetek.class
		});
	}

	public static void initForms() {
		final String demoProjectClassName = UctoProject.class.getName();
		final String testProjectClassName = TestUctoProject.class.getName();		
		// The same descriptor rows are registered for both the UctoProject and TestUctoProject
		// class names.
		WSFormInfoSettings.putFormsInfo(MajetekFormConstants.getFormInfoSettings(), demoProjectClassName, testProjectClassName);
		WSFormInfoSettings.putDefaultFormIdsMappings(FORMS_IDS_MAPPINGS);
		// Only the side effect matters: the call runs MajetekEvidenceTypeMapping's static block,
		// which registers its table.
		MajetekEvidenceTypeMapping.init();
	}

	private static void initPristPravaFeatures() {
		PristPravaFeaturesSettings.putFeatureClassNames(MajetekPristPravaFeatures.values());
	}

	private static void initDataAccess() {
		DataPravaSettings.putDataPravaDefinitions(MajetekDataPravaDefinitions.DATA_PRAVA_TYPES);
	}

	private static void initResources() {
        WSBundle.putBundleName("lang.majetek");
        WSBundle.putBundleName("lang.majetek.beans");
        WSConfig.putValidationSettings("val.majetek");
		WSColumnsBundle.putBundleName("col.majetek.maj");
	}
}
