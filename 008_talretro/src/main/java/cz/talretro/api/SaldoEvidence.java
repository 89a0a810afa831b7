/*
 * Declares an Evidence extension with request parameter names and matching filter setters, plus
 * initBL, which takes a RequestContext and may fail with WSBusinessException.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.List;

public interface SaldoEvidence extends Evidence {
	
	/**
	 * Parameter names come in groups; PARAM_STAV_UHRADY takes one of the two value constants that
	 * follow it.
	 */
	String PARAM_STAV_UHRADY = "stavUhrady";
	String PARAM_STAV_UHRADY_UHRAZENO = "uhrazeno";
	String PARAM_STAV_UHRADY_NEUHRAZENO = "neuhrazeno";
	
	String PARAM_FILTR_UCTY = "filtrUcty";
	
	String PARAM_FILTR_PROTIUCTY = "filtrProtiucty";
	
	/**
	 * The _OD and _DO names are the lower and upper ends of a range, matching the from and to
	 * arguments of the range setters below.
	 */
	String PARAM_DATUM_UCTOVANI_OD = "datumUctovaniOd";
	String PARAM_DATUM_UCTOVANI_DO = "datumUctovaniDo";
	
	String PARAM_DATUM_VYSTAVENI_OD = "datumVystaveniOd";
	String PARAM_DATUM_VYSTAVENI_DO = "datumVystaveniDo";
	
	String PARAM_MODUL = "modul";
	
	String PARAM_CASTKA_MD_OD = "castkaMDOd";
	String PARAM_CASTKA_MD_DO = "castkaMDDo";
	
	String PARAM_CASTKA_MD_MEN_OD = "castkaMDMenOd";
	String PARAM_CASTKA_MD_MEN_DO = "castkaMDMenDo";
	
	String PARAM_CASTKA_DAL_OD = "castkaDalOd";
	String PARAM_CASTKA_DAL_DO = "castkaDalDo";

	String PARAM_CASTKA_DAL_MEN_OD = "castkaDalMenOd";
	String PARAM_CASTKA_DAL_MEN_DO = "castkaDalMenDo";

	String PARAM_STREDISKO = "stredisko";
	String PARAM_ZAKAZKA = "zakazka";
	String PARAM_FIRMA = "firma";
	
	/**
	 * PARAM_STAV_ZAUCTOVANI has three value constants, including "vse", while setStavZauctovani
	 * takes the StavZauctovani type instead of a string.
	 */
	String PARAM_STAV_ZAUCTOVANI = "stavZauctovani";
	String PARAM_STAV_ZAUCTOVANI_ZAUCTOVANO = "zauctovano";
	String PARAM_STAV_ZAUCTOVANI_NEZAUCTOVANO = "nezauctovano";
	String PARAM_STAV_ZAUCTOVANI_VSE = "vse";
	
	String PARAM_POPIS = "popis";
	
	String PARAM_CISLO_DOKLADU = "cisloDokladu";
	
	String PARAM_VAR_SYMBOL = "varSymbol";

	String PARAM_PAR_SYMBOL = "parSymbol";

	void setStavUhrady (String stavUhrady);
	
	void setFiltrUcty (String ucty); 
	
	void setFiltrProtiucty (String protiucty);

	/**
	 * Date bounds are passed as strings, so their format is left to the implementation.
	 */
	void setFiltrDatumUctovani (String from, String to);

	void setFiltrDatumVystaveni (String from, String to);
	
	/**
	 * List-based filters accept several values at once, unlike the single-string text filters.
	 */
	void setFiltrModuly(List<String> moduly);
	
	/**
	 * Amount bounds are boxed Double, so either end may be passed as null.
	 */
	void setFiltrCastkaMD(Double from, Double to);

	void setFiltrCastkaMDMen(Double from, Double to);
	
	void setFiltrCastkaDal(Double from, Double to);

	void setFiltrCastkaDalMen(Double from, Double to);

	void setFiltrStrediska(List<String> strediska);

	void setFiltrZakazky(List<String> zakazky);
	
	void setFiltrFirmy(List<String> firmy);

	void setStavZauctovani(StavZauctovani stavZauctovani);
	
	void setFiltrPopis (String popis);
	
	void setFiltrCisloDokladu(String cisloDokladu);
	
	void setFiltrVarSymbol(String varSymbol);

	void setFiltrParSymbol(String parSymbol);
	
	void initBL(RequestContext context) throws WSBusinessException;

}
