/*
 * Supplies the English wording for the same payroll report labels as the German initializer above,
 * as an Object[][] that getReports rebuilds on each call. Section-name rows alternate with rows of
 * WSLangSetting objects, and each object pairs a label key with its English text. The language is
 * recorded only through the code the constructor passes to WSAbstractLangInitializer. The section
 * names, their order and the key set of every section match the German table, so a key added to
 * only one of the two classes exists only in that class's table.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Built exactly like MzdyReportsLangInitializer_DE: a constructor that fixes the bundle name and
 * language, and a getReports override that returns a literal table. Only the text arguments and
 * the language code differ between the two. A new section or a new key therefore has to be added
 * to both classes, with the same spelling and in the same position, to keep the tables aligned
 * pair by pair.
 */
public class MzdyReportsLangInitializer_EN extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments and declares no fields of its own, so every instance passes the same
	 * bundle name and English to the base class.
	 */
	public MzdyReportsLangInitializer_EN() {
		// Passes the same first string as the German class, together with en, the lowercase ISO
		// 639-1 code for English. Keeping the first string identical in both classes means both
		// hand the base class one common name. The second argument is the only constructor value
		// that tells the two classes apart.
		super("lang.mzdy.reports", "en");
	}

	/**
	 * Builds the table only from literals: it reads no fields, takes no parameters and looks
	 * nothing up, so the only way to change an English label is to edit its text argument here.
	 * The outer array has 50 rows, which is 25 pairs of a name row and a settings row, matching
	 * the German table in count and order. Within each section the entries after _title are sorted
	 * by key with case ignored; in nepritomnost, for example, castMzd comes before cisSlozky, then
	 * datumDo and datumOd.
	 */
	@Override
	public Object[][] getReports() {
        // To find a section's settings, take the index of its name row and add one. vyplatniPaska
        // is section 18 when counting global as section 0, so its name sits at index 36 and its
        // ten settings at index 37. The global pair holds an empty settings row of length zero.
        // The hlavicka text in nepritomnost contains two \n escapes, so it is a single value that
        // spans three lines. The bracketed %currency-symbol token in vyplatniPaska is stored as
        // plain text, like the %p markers in the detiSleva entries. Every WSLangSetting passes
        // null for its last six arguments.
        Object[][] LANG_SETTINGS = {
	
	// --------------------------------------------------------------------------------------                    		
		{"global"},		
    {},
           
   // --------------------------------------------------------------------------------------                    
      {"cerpaniDovolene"}, 
      {
    	new WSLangSetting("_title", "Taken holiday", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"dovolena"}, 
      {
    	new WSLangSetting("_title", "Holiday", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPodkladyDan"}, 
      {
    	new WSLangSetting("_title", "Inputs for accounting advance income tax from dependent activities", null, null, null, null, null, null), 
    	new WSLangSetting("bonus", "Bonuses", null, null, null, null, null, null), 
    	new WSLangSetting("mesic", "Month", null, null, null, null, null, null), 
    	new WSLangSetting("opravaBonusu", "Correction Bonuses", null, null, null, null, null, null), 
    	new WSLangSetting("opravaDane", "Correction income tax", null, null, null, null, null, null), 
    	new WSLangSetting("pocetZamestnancu", "Number of employees", null, null, null, null, null, null), 
    	new WSLangSetting("vyuctovaniPredchoziho", "Prior accounting", null, null, null, null, null, null), 
    	new WSLangSetting("zalohovaDan", "Advance income tax", null, null, null, null, null, null), 
    	new WSLangSetting("zaRok", "for year", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPodkladyDanSrazka"}, 
      {
    	new WSLangSetting("_title", "Inputs for accounting withholding income tax from dependent activities", null, null, null, null, null, null), 
    	new WSLangSetting("mesic", "Month", null, null, null, null, null, null), 
    	new WSLangSetting("opravaDane", "Correction income tax", null, null, null, null, null, null), 
    	new WSLangSetting("srazkovaDan", "Withholding tax", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPrehledDan"}, 
      {
    	new WSLangSetting("_title", "Income tax overview", null, null, null, null, null, null), 
    	new WSLangSetting("danovyZaklad", "Tax base", null, null, null, null, null, null), 
    	new WSLangSetting("rezidentDan", "Tax resident", null, null, null, null, null, null), 
    	new WSLangSetting("srazkovaDan", "Deduction tax", null, null, null, null, null, null), 
    	new WSLangSetting("zalohovaDan", "dvance tax", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"finPrehledDanSrazka"}, 
      {
    	new WSLangSetting("_title", "Income tax overview - deduction tax", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"mzdSlozVstupAVybery"}, 
      {
    	new WSLangSetting("_title", "Wage units overview (input and selections)", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"neodpracDobaNemocPojist"}, 
      {
    	new WSLangSetting("_title", "Days not worked - sickness insurance", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"nepritomnost"}, 
      {
    	new WSLangSetting("castMzd", "Amount", null, null, null, null, null, null), 
    	new WSLangSetting("cisSlozky", "Unit no.", null, null, null, null, null, null), 
    	new WSLangSetting("datumDo", "Date till", null, null, null, null, null, null), 
    	new WSLangSetting("datumOd", "Date from", null, null, null, null, null, null), 
    	new WSLangSetting("dnyKalen", "Days calen.", null, null, null, null, null, null), 
    	new WSLangSetting("dnyPrac", "Days work.", null, null, null, null, null, null), 
    	new WSLangSetting("hlavicka", "Pension, disabelment, take out form evidence \nSickness insurance benefits \nHoliday, other unworked time", null, null, null, null, null, null), 
    	new WSLangSetting("hodiny", "Hours", null, null, null, null, null, null), 
    	new WSLangSetting("vymerZakl", "Assessed base", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"pracovniPomery"}, 
      {
    	new WSLangSetting("_title", "Employment relationships", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"pracPravPrumer"}, 
      {
    	new WSLangSetting("_title", "Overview of employment averages", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prehledMzdSlozek"}, 
      {
    	new WSLangSetting("_title", "Wage components overview", null, null, null, null, null, null), 
    	new WSLangSetting("pocetPolozek", "Number", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prehledZamestnancu"}, 
      {
    	new WSLangSetting("_title", "Employee overview", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"prepPocZam"}, 
      {
    	new WSLangSetting("_title", "Recounted number of employees", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"socPojOdpovednosti"}, 
      {
    	new WSLangSetting("_title", "Legal liability insurance of organization", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"socPrehledPoj"}, 
      {
    	new WSLangSetting("_title", "Social insurance overview", null, null, null, null, null, null), 
    	new WSLangSetting("celkem", "Total", null, null, null, null, null, null), 
    	new WSLangSetting("firma", "Company", null, null, null, null, null, null), 
    	new WSLangSetting("pracovnik", "Worker", null, null, null, null, null, null), 
    	new WSLangSetting("pracovniPomery", "Labour relations", null, null, null, null, null, null), 
    	new WSLangSetting("zaklad", "Base", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"vycetkaPlatidel"}, 
      {
    	new WSLangSetting("_title", "Tender list", null, null, null, null, null, null), 
    	new WSLangSetting("castka", "Amount", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"vyplatniPaska"}, 
      {
    	new WSLangSetting("_title", "Payslip", null, null, null, null, null, null), 
    	new WSLangSetting("pojisteni", "Insurance", null, null, null, null, null, null), 
    	new WSLangSetting("pojistne", "Premium", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekCastkaMzdy", "[%currency-symbol]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekDny", "[Days]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekHodiny", "[Hours]", null, null, null, null, null, null), 
    	new WSLangSetting("prehledSlozekZaklad", "Base", null, null, null, null, null, null), 
    	new WSLangSetting("prijmeniJmenoATitul", "Surname, first name and title", null, null, null, null, null, null), 
    	new WSLangSetting("shrnuti", "Summation", null, null, null, null, null, null), 
    	new WSLangSetting("zdravotniPojistovna", "Health insurance fund", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamestnanci"}, 
      {
    	new WSLangSetting("_title", "Human Resources - Overview", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamMzdovyList"}, 
      {
    	new WSLangSetting("_title", "Earning record", null, null, null, null, null, null), 
    	new WSLangSetting("deti", "Children", null, null, null, null, null, null), 
    	new WSLangSetting("detiJmeno", "Name, Surname", null, null, null, null, null, null), 
    	new WSLangSetting("detiRC", "Birth Certificate No.", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva", "Tax advantage for dependent children", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva1", "1st child (CZK %p per month)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva1Min", "1st child (CZK %p per month; CZK %p per month as of effective date of Act No. 125/2016 Coll.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva2", "2nd child (CZK %p per month)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva2Min", "2nd child (CZK %p  per month; CZK %p per month as of effective date of Act No. 125/2016 Coll.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva3", "Next child (CZK %p per month)", null, null, null, null, null, null), 
    	new WSLangSetting("detiSleva3Min", "Next child (CZK %p per month; CZK %p per month as of effective of Act No. 125/2016 Coll.)", null, null, null, null, null, null), 
    	new WSLangSetting("detiZTP", "ZTP (severe disablement)", null, null, null, null, null, null), 
    	new WSLangSetting("dite", "child", null, null, null, null, null, null), 
    	new WSLangSetting("do", "to", null, null, null, null, null, null), 
    	new WSLangSetting("invalidita", "Disability", null, null, null, null, null, null), 
    	new WSLangSetting("nezRodCis", "Partner's birth certificate number", null, null, null, null, null, null), 
    	new WSLangSetting("od", "since", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanaDoba", "Time worked", null, null, null, null, null, null), 
    	new WSLangSetting("prechodnaAdresa", "Temporary address", null, null, null, null, null, null), 
    	new WSLangSetting("rodneJmeno", "Maiden name", null, null, null, null, null, null), 
    	new WSLangSetting("rok", "Year", null, null, null, null, null, null), 
    	new WSLangSetting("spolecneProPomery", "Common for all labour engagements", null, null, null, null, null, null), 
    	new WSLangSetting("trvalaAdresa", "Permanent address", null, null, null, null, null, null), 
    	new WSLangSetting("uplatnenaSlevaNaDeti", "Child tax credit applied", null, null, null, null, null, null), 
    	new WSLangSetting("vetaVypocetDane", "If personal income tax from employment is carried out, then the printed copy of the Calculation of Income Tax and Tax Benefits shall be an integral part of the payroll sheet.", null, null, null, null, null, null), 
    	new WSLangSetting("vsSocPoj", "VS (variable symbol) for social insurance", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaNaDanPoSleve", "Advance income tax after credit", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaNaDanPoZvyhodneni", "Advance income tax after benefits applied", null, null, null, null, null, null), 
    	new WSLangSetting("zamestnance", "Employee's", null, null, null, null, null, null), 
    	new WSLangSetting("zdravotniPojistovna", "Health insurance fund", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamPodpisArch"}, 
      {
    	new WSLangSetting("_title", "Wage payment - Signature sheet", null, null, null, null, null, null), 
    	new WSLangSetting("dobirka", "Cash on delivery", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanoDnu", "Days worked", null, null, null, null, null, null), 
    	new WSLangSetting("odpracovanoHodin", "Hours worked", null, null, null, null, null, null), 
    	new WSLangSetting("podpis", "Signature", null, null, null, null, null, null), 
    	new WSLangSetting("srazky", "Deductions", null, null, null, null, null, null), 
    	new WSLangSetting("zaloha", "Advance", null, null, null, null, null, null), 
    	new WSLangSetting("zalohaMimoradna", "Extra advance", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zamPrehledMezd"}, 
      {
    	new WSLangSetting("_title", "Wages for employees overview", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zapoctak"}, 
      {
    	new WSLangSetting("_title", "Certificate of employment (credit list)", null, null, null, null, null, null)
      },

   // --------------------------------------------------------------------------------------                    
      {"zdrPrehledPoj"}, 
      {
    	new WSLangSetting("_title", "Health insurance overview", null, null, null, null, null, null), 
    	new WSLangSetting("zdrPojNull", "Health Insurance Company not filled in", null, null, null, null, null, null)
      }
   };
      // Returns the array built in this call. Since the literal is evaluated again on every call,
      // each caller gets separate arrays and separate WSLangSetting objects, and changing one
      // result leaves later results untouched. The %p markers and the %currency-symbol token are
      // returned exactly as written, because this method fills in no values.
      return LANG_SETTINGS;
	}
}
