/*
 * Exports ZalohaKOdpoctu records with a nested "doporuceni" set that is computed on demand by
 * DoporuceniBLImpl rather than stored. getPropValue loads that logic with the record's zaloha and
 * amounts and with the document held by the record's logic, then reads all results. getVoBLForSet
 * returns logic for the same form so the set can be written.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoporuceniBLImpl;
import cz.talretro.service.dok.impl.ZalohaKOdpoctuBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.ZalohaKOdpoctu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ZalohaKOdpoctuXmlExporter extends UctoXmlExporter {

	public ZalohaKOdpoctuXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String prop,
			WSValueObjectBL voBl) throws WSBusinessException {
		if ("doporuceni".equals(prop)) {			
			ZalohaKOdpoctuBLImpl zalohaKOdpoctuBL = (ZalohaKOdpoctuBLImpl) voBl;
			// The logic is configured through setters, so all three must run before readAll, which
			// works from that state.
			DoporuceniBLImpl doporuceniBl = (DoporuceniBLImpl) voBl.getVoBL(UctoFormConstants.DOPORUCENI_ID);
			doporuceniBl.setZaloha(((ZalohaKOdpoctu)vo).getZaloha());
			doporuceniBl.setCastkyOdpocet(((ZalohaKOdpoctu)vo).getCastkyOdpocet());
			// The invoice comes from the ZalohaKOdpoctuBLImpl rather than from the record, and the
			// cast above requires voBl to be that class.
			doporuceniBl.setFaktura(zalohaKOdpoctuBL.getDoklad());
			return doporuceniBl.readAll();
		}
		return super.getPropValue(vo, prop, voBl);
	}

	@Override
	public WSValueObjectBLImpl<?> getVoBLForSet(String name,
			WSValueObjectBL masterVoBl) {
		if ("doporuceni".equals(name))
			return (DoporuceniBLImpl)masterVoBl.getVoBL(UctoFormConstants.DOPORUCENI_ID);
		else
			return super.getVoBLForSet(name, masterVoBl);		
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
	    // Starts from all visible properties instead of the superclass list. The copy into an
	    // ArrayList is needed because the fixed-size list from Arrays.asList throws on removeAll
	    // once it finds something to remove.
	    List<String> properties = new ArrayList<String>(Arrays.asList(logika.getVisibleProperties()));
	    // vynechame nakladne dopocitavane polozky
	    Set<String> expensive = logika.getExpensiveAdditionalFilledProperties();
	    // removeAll drops every occurrence of each name in the set; an empty set leaves the list
	    // as it is.
	    properties.removeAll(expensive);	        	    
	    return properties;  		
	}
}
