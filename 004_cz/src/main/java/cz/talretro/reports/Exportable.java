package cz.talretro.reports;

import cz.talretro.api.DocumentReport;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.util.List;

/**
 * Exportable - objekt, kt. můžeme vložit do ExportServiceCall
 *
 */
public interface Exportable extends Cloneable{

	/**
	 * Vrať report descriptor daného objektu.
	 */
	WSReportDescriptor getReportDescriptor();


	/**
	 * Vrať data pro export - takto nastavená data můžeme dostat jako výstup;
	 */
	List<WSValueObject> getData();


	/**
	 * Nastav data k reportu. Jakmile je takto nastavíme, budeme umět i vygenerovat report.
	 * Zároveň tento objekt takto nastavené položky vrátí jako výstup metody getData().
	 *
	 * @param data
	 */
	void setData(List<WSValueObject> data);

	/**
	 * Vrať BL, kterou používáme během práce na datech.
	 */
	WSValueObjectBL getDataBL();

	/**
	 * Nastav BL, která bude sloužit k práci s daty.
	 * @param dataBL
	 */
	void setDataBL(WSValueObjectBL dataBL);

	/**
	 * Zda je daný objekt typesafe. Pokud není, musíme zkontrolovat při setDatech,
	 * zda v daném listu jsou pouze objekty daného typu.
	 */
	boolean isTypeSafe();


	/**
	 * Při nastavení bez kontroly typu setneme na toto pole i objekt, kt. byl v parametru.
	 * Dbejte opravdu na správność typu, protože jinak to selže v getData()!!!
	 *
	 * @param data
	 */
	void setDataIgnoreType(List data);



	/***
	 * Exportable by měl mít vlastnost, kt. umožňuje skutečně vytvořit nový objekt,
	 * který IO dat (getData/setData) nastaví skutečně separátně, t.j.
	 * při setData na nový objekt nezmění data i na objektu, ze kterého se kopírovalo (i když oba mají shodný seznam).
	 */
	Exportable clone();


	/**
	 * Je obligátní položka BL sumována, tedy zda budeme tisknout v reportu i SUMu?
	 */
	boolean isSumovana();



	/**
	 * Je obligátní položka BL rozšiřitelná, tedy zda při generování reportu se na konci DataInputu
	 * dělá prázdný záznam?
	 */
	boolean isRozsireny();


	/**
	 * Vrať explicitní cestu k reportu, pokud to v daném případě bude aplikováno.
	 */
	String getReportPath();


	/**
	 * Metoda převede daný objekt Exportable do DocumentReportu a vrátí jej.
	 */
	DocumentReport getDocumentReport() throws WSBusinessException;


	/**
	 * Attach Isdoc if for report Faktura.
	 *
	 * @param templatedReport
	 * @param isdocGenerator
	 * @param pdfSigner
	 * @return
	 */
	DocumentReport attachIsdocIfNeeded(DocumentReport templatedReport, WSReportImpl.IsdocGenerator isdocGenerator, PdfSigner pdfSigner) throws WSBusinessException;

	/**
	 * Vrať kód jazyka.
	 */
	String getLocaleCode();

	/**
	 * Vrátí třídu toho, co mám v objektu naplněné v getData.
	 * Equivalent of getData().get(0).getClass()
	 */
	default Class getDataClass(){
		// Yields null both when there is no data and when the first item is null, so callers must
		// handle a null class.
		return getDataClass(getData())	;
	}

	/**
	 * Vrátí třídu pro zadaná data.
	 * Equivalent of getData().get(0).getClass()
	 */
	default Class getDataClass(List<WSValueObject> data){
		// Only the first item is inspected. A list mixing types reports the type of its first
		// element, and a null list is treated like an empty one.
		if (data != null && data.size() > 0){
			Object o = data.get(0);
			// A null first item ends the lookup; later items are not examined.
			if (o == null){
				return null;
			}
			else{
				return o.getClass();
			}
		}
		else{
			return null;
		}
	}

	/**
	 * Porovná s jiným Exportable podle cesty k reportu, sumování, rozšiřitelnosti,
	 * názvu reportu a předvybraného počtu (bez ohledu na data).
	 *
	 * @param otherBL
	 * @return
	 */
	default boolean equalsDiferrentData(Exportable otherBL) {
		// A null argument throws a runtime exception instead of returning false.
		if (otherBL == null){
			throw new WSBusinessRTException("Other BL je null");
		}

		// Both descriptors must be present, because their name and preselected count are compared
		// below.
		if (this.getReportDescriptor() == null){
			throw new WSBusinessRTException("Report descriptor je null");
		}

		if (otherBL.getReportDescriptor() == null){
			throw new WSBusinessRTException("Other BL report descriptor je null");
		}

		// The data lists are never compared. Two exportables with different records are equal here
		// if path, sum flag, extensibility, report name and preselected count all match.
		return WSValidationUtil.compareTo(this.getReportPath(), otherBL.getReportPath()) &&
			   (this.isSumovana() == otherBL.isSumovana()) &&
			   (this.isRozsireny() == otherBL.isRozsireny()) &&
			   (WSValidationUtil.compareTo(this.getReportDescriptor().getName(), otherBL.getReportDescriptor().getName())) &&
			   (WSValidationUtil.compareTo(this.getReportDescriptor().getPredvybranyPocet(), otherBL.getReportDescriptor().getPredvybranyPocet())) ;
	}

}
