/*
 * Row writer for documents. For each Doklad it sets strike-through from isStorno before the base
 * class writes the values; other objects keep the current flag.
 */
package cz.talretro.uiswing.export;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

public class DokladVoExporter extends VoExporter {

	public DokladVoExporter(String fileName) {
        super(fileName);
    }
    
    @Override
    protected void setValue(WSValueObject object) throws WSBusinessException {
    	if (object instanceof Doklad) {
	    	Doklad dok = (Doklad) object;
	    	
			exporter.setStrikeThrough(dok.isStorno());
    	}
	
    	super.setValue(object);
    }

}
