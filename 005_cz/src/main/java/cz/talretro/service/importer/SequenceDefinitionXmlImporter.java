/*
 * Imports sequence definitions, presetting the target outside DACH legislation and marking the
 * object dirty when the next value is imported.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.nast.SequenceDefinition;

import org.w3c.dom.Element;

public class SequenceDefinitionXmlImporter extends UctoXmlImporter<SequenceDefinition> {

  public SequenceDefinitionXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  @Override
  protected void beforeParse(Element voElem, SequenceDefinition valueObject) throws WSBusinessException {
    super.beforeParse(voElem, valueObject);
    // Set in beforeParse, ahead of the imported properties; under DACH legislation targetK is left
    // as the object has it.
    if (!project().isDachLegislativa()) {
      valueObject.setTargetK("target.products");
    }
  }

  @Override
  public String importString(SequenceDefinition valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
    String result = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
    if ("nextValue".equals(propertyName)) {
      // Dirty is set whenever nextValue appears, even if the imported text equals the stored
      // value.
      valueObject.setDirty(true);
    }
    return result;
  }

}
