/*
 * Holds this module's form ids and the positional descriptor table that MajetekModulInitializer
 * hands to WSFormInfoSettings. Every row starts with a numeric id and a string key. Positional
 * columns follow: ids, a flag, a number, a module code, three booleans, a value class or dotted
 * name, a form class, and an editor class or name. Some rows carry a trailing number, action
 * holder or action class. Several ids here also appear as literals in MajetekModulInitializer and
 * MajetekEvidenceTypeMapping, so renumbering one means changing each of those places.
 */
package cz.talretro.service;

import cz.talretro.uiswing.actions.WizardBeforeFormBAction;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WorkflowProcessAction;
import cz.talretro.uiswing.form.adr.AdrUdalostB;
import cz.talretro.uiswing.form.adr.UcelE;
import cz.talretro.uiswing.form.maj.KontrolaDanOdpisuAction;
import cz.talretro.uiswing.form.maj.LeasingB;
import cz.talretro.uiswing.form.maj.LeasingEB;
import cz.talretro.uiswing.form.maj.MajetekB;
import cz.talretro.uiswing.form.maj.MajetekEB;
import cz.talretro.uiswing.form.maj.MajetekStavKDatuB;
import cz.talretro.uiswing.form.maj.MajetekStavKDatuWizard;
import cz.talretro.uiswing.form.w.PrilohaE;
import cz.talretro.uiswing.form.w.UcelB;
import cz.talretro.util.Cloner;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.MajetekStavKDatu;
import cz.talretro.vo.maj.Umisteni;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.PrilohaMajetek;
import cz.talretro.vo.w.UcelMajetek;

public class MajetekFormConstants {
	/**
	 * The constructor is protected, so outside its package the class can be constructed only
	 * through a subclass.
	 */
	protected MajetekFormConstants() {
	}

	/**
	 * Module codes for the module column. MAJ_MODUL has the same text as the "MAJ" literal in the
	 * DoklFak mapping of MajetekModulInitializer.
	 */
	public static final String MAJ_MODUL = "MAJ";
	public static final String LEA_MODUL = "LEA";

	/**
	 * Ids of two rows that have no module, value class or form class.
	 */
	public static final int MAJ_SKU_ID = 57101;
	public static final int MAJ_AKT_ID = 57102;
	
	/**
	 * Sazba maps by default to MAJ_SAZBY_NEFILTR_ID, and the table writes that row's id as the
	 * literal 57107.
	 */
	public static final int MAJ_UMISTENI_ID = 57105;
	public static final int MAJ_SAZBY_ID =  57106;
	public static final int MAJ_SAZBY_NEFILTR_ID = 57107;
	public static final int MAJ_TYPY_ID = 57117;
	public static final int MAJ_EXTERNAL_ID_ID = 57118;
	public static final int MAJ_PRILOHA_ID = 57119;
	
	/**
	 * The wizard row carries MAJETEK_STAV_K_DATU_ACTION, which is built from the first two of
	 * these ids.
	 */
	public static final int MAJ_STAV_K_DATU_ID = 57151;
	public static final int MAJ_STAV_K_DATU_WIZARD_ID = 57152;
	public static final int MAJ_KONTROLA_DAN_ODPISU_ID = 57153;

	/**
	 * Passes a supplier, so WSActionHolder decides when the WizardBeforeFormBAction is built.
	 */
	public static final WSActionHolder MAJETEK_STAV_K_DATU_ACTION = WSActionHolder.getInstance( () ->
			new WizardBeforeFormBAction(MAJ_STAV_K_DATU_ID, MAJ_STAV_K_DATU_WIZARD_ID));
	
	/**
	 * Rows follow the commented groups in order. The separator rows use ids 1000501 and 1000502
	 * and carry no classes. 57004 and 57005 hold MAJ_TYPY_ID in their fourth column, which is the
	 * id of the majetekTypy row. The keys majMajetek, majSazby, majDanOdpisy and majUcetOdpisy
	 * each appear under two ids. The compiler does not check rows that name classes by dotted
	 * strings such as "maj.TypMaj", so renaming such a class means editing the string as well.
	 */
	private static final Object[][] FORMS_INFOS_SETTINGS =  new Object[][]{		
			
			//Číselníky
			{MAJ_SKU_ID														,"majSku"			,-1		,-1		,-1		,"true"	,16, null, true, true, true, null, null, null},			
			{MAJ_AKT_ID														,"majAkt"			,-1		,-1		,-1		,"true"	,16, null, true, true, true, null, null, null},
			{57002															,"majMajetek"		,57000	,57000	,57000	,"true"	,16,	MAJ_MODUL,true,true,true, Majetek.class	,MajetekB.class			, MajetekEB.class,  3},
			{57007									   						,"majMajetek"		,1		,1		,1		,"true"	,16		,MAJ_MODUL, true,true,true, Majetek.class	,MajetekB.class			,MajetekEB.class, 3},
			{57006															,"majLeasing"		,57000	,57000	,57000	,"true"	,16	,   LEA_MODUL,true,true,true, Leasing.class	,LeasingB.class		, LeasingEB.class, 3},
			{1000501														,"separator", -1, 57000, -1, true, -1, null, true, true, true, null, null, null},
			//Číselníky v Nastaveních
			{MAJ_TYPY_ID													,"majetekTypy"		,-1		,57000	,-1			,true	,-1, null, true, true, true, null, null, null},
			{57004															,"majTypMaj"		,-1		,MAJ_TYPY_ID,57000	,"false",16			,MAJ_MODUL,true,true,true,"maj.TypMaj"			,	UctoFormB.class,	"maj.TypMajE"},
			{57005															,"majTypLeas"		,-1		,MAJ_TYPY_ID,57000	,"false",16			,LEA_MODUL,true,true,true,"maj.TypLeas",	UctoFormB.class,	"maj.TypLeasE"},
			{1000502														,"separator", -1,57000, -1, true, -1, null, true, true, true, null, null, null},
			{MAJ_SAZBY_ID													,"majSazby"			,-1	   ,57000	,57000	,"false",16			,MAJ_MODUL,true,true,true,"maj.Sazba"									,UctoFormB.class,"maj.SazbaE"},
			{57107															,"majSazby"			,-1	   ,-1		,-1		,"false",16			,MAJ_MODUL,true,true,true,"maj.Sazba"									,UctoFormB.class,"maj.SazbaE"},
			{MAJ_UMISTENI_ID												,"majUmisteni"		,-1	   ,57000	,57000	,"false",16			,MAJ_MODUL,true,true,true,Umisteni.class									,UctoFormB.class,RokCiselnikE.class},
 


			//Svazane tabulky u nepripojeneho Majetku
			{57109															,"majZapujcky"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,true,true,true,"maj.Zapujcka"				,	UctoFormB.class,"maj.ZapujckaE"},
			{57111															,"majUdalosti"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,true,true,true,"maj.Udalost"				,	UctoFormB.class,"maj.UdalostE"},
			{57112															,"majDanOdpisy"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,true,false,"maj.DanOdpis"				,	UctoFormB.class,"maj.DanOdpisE"},
			{57121															,"majDanOdpisy"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,true,false,"maj.DanOdpis"				,	UctoFormB.class,"maj.DanOdpisE"},
			{57113															,"majUcetOdpisy"	,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,true,false,"maj.UcetOdpis"				,UctoFormB.class,"maj.UcetOdpisE"},      	
			{57120															,"majUcetOdpisy"	,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,true,false,"maj.UcetOdpis"				,UctoFormB.class,"maj.UcetOdpisE"},      
			{57003															,"majSplatKal"		,1			,1		,1		,"true"	,16		,LEA_MODUL,false,true,false,"maj.SplatKal"				,UctoFormB.class,"maj.SplatKalE"},
			{57115															,"majDanNakl"		,1			,1		,1		,"true"	,16		,LEA_MODUL,false,true,false,"maj.DanNakl"				, UctoFormB.class,"maj.DanNaklE"},

			{57001															,"majBwithE"		,1			,1		,1		,"true"	,16		, MAJ_MODUL, true,true,true,Majetek.class		,	MajetekB.class,MajetekEB.class},
						
			// Majetky k datu
			{MAJ_STAV_K_DATU_ID												,"majStavKDatu"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,false,false,MajetekStavKDatu.class,	MajetekStavKDatuB.class,null},
			{MAJ_STAV_K_DATU_WIZARD_ID										,"majStavKDatuWizard"		,1			,1		,1		,"true"	,16		,MAJ_MODUL,false,false,false,MajetekStavKDatu.class,	MajetekStavKDatuWizard.class,null,MAJETEK_STAV_K_DATU_ACTION},

			
			//Adr Udalost urcit ktery modul
			{57131															,"adrUdalosti"		,-1			,-1		,-1		,true,	4,	null,true,true,true,AdrUdalostMaj.class		,	AdrUdalostB.class,null},


			//Vazby na prilohy 
			{MAJ_EXTERNAL_ID_ID												, "majExternalId"		, -1		, 64000	, -1		,true	, -1	,null,false,false,true,	MajetekExtId.class, UctoFormB.class, null},
			{MAJ_PRILOHA_ID													, "priloha"		, -1		, -1	, -1		,true	, -1	,null,true,true,true,	PrilohaMajetek.class, UctoFormB.class, PrilohaE.class},
			{1126				 											, "actRunProcess" , -1      ,   -1  , 57000 , false,-1,null,true,true,true, null, null,null, WorkflowProcessAction.class},
			{MAJ_KONTROLA_DAN_ODPISU_ID										, "nastrojeKontrolaDanOdpisu"		, -1	, 57000	, -1		,true	, -1	,null,false,false,false, null, null,null, KontrolaDanOdpisuAction.class},
			{57160															, "majUcel"		, -1	, 64000	, -1		,true	, -1	,MAJ_MODUL,true,true,true, UcelMajetek.class, UcelB.class,UcelE.class}

	};

	/**
	 * Returns Cloner's deepClone of the table rather than the shared static array.
	 */
	public static Object[][] getFormInfoSettings() {
		return Cloner.instance().deepClone(FORMS_INFOS_SETTINGS);
	}
}
