/*
 * Runs the payroll liability generation action during import. For the year and month of the
 * imported record it optionally deletes existing documents, then generates new ones and returns
 * any warning.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.GenerovaniZavazkuMezdBLImpl;
import cz.talretro.vo.mzdy.GenerovaniZavazkuMezd;

import java.util.ArrayList;
import java.util.List;

public class GenerovaniZavazkuMezdXmlImporter extends MzdyAkceXmlImporter<GenerovaniZavazkuMezd>
{
	
	public GenerovaniZavazkuMezdXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException
	{
		super(logika, ctx);
	}

	@Override
	protected List<String> execute(GenerovaniZavazkuMezd vo) throws WSBusinessException
	{
		GenerovaniZavazkuMezdBLImpl bl = (GenerovaniZavazkuMezdBLImpl) (Object) getVoBL();

		List<String> warnings = new ArrayList<String>();
		
		int rok = vo.getRok();
		int mesic = vo.getMesic();
		AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) bl.getVoBL(UctoFormConstants.PER_AKTUAL_MZDY_B_ID);

		// pokud je pozadovano smazani predchozich, odstrani se existujici zavazky za dany rok a mesic
		if(vo.isSmazatPredchozi() && aktualMzdyBL.readCountDokladu(rok, mesic)>0)
		{
			aktualMzdyBL.deleteDoklady(rok, mesic);
		}
		
		// generovani novych
		String warning = aktualMzdyBL.generujZavazky(rok, mesic);
		// The returned list holds at most one entry: the warning from generujZavazky, or nothing
		// when it returns null.
		if(warning != null) warnings.add(warning);
		
		return warnings;
	}

}
