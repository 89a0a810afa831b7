/*
 * Imports a person's payroll bank connections and keeps the primary flag on at most one of that
 * person's accounts.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.mzdy.BanSpojMzdy;

public class BanSpojMzdyXmlImporter extends OsobableXmlImporter<BanSpojMzdy> 
{

	public BanSpojMzdyXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException
	{
		super(logika, ctx);
	}

    @Override
	public boolean importBoolean(BanSpojMzdy banSpoj, String propertyName, boolean bool) throws WSBusinessException
	{
		boolean val = super.importBoolean(banSpoj, propertyName, bool);
		
		// Runs only when primarni is imported as true. Every other primary account in the person's
		// list is then cleared, so importing a second primary account moves the flag instead of
		// leaving two set.
		if("primarni".equals(propertyName) && val) 
		{
			for (BanSpojMzdy ostatniBanSpoj : banSpoj.getOsoba().getBanSpojeni())
			{
				if (!ostatniBanSpoj.equals(banSpoj) && ostatniBanSpoj.isPrimarni())
				{
					// ostatni ucty osoby prestavaji byt primarni
					ostatniBanSpoj.setPrimarni(false);
				}
			}
		}
		
		// The parent's parsed value is returned unchanged, and a false value never touches the
		// other accounts.
		return val;
	}
}
