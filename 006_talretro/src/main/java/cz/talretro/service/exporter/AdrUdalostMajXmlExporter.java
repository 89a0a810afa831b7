/*
 * XML exporter for AdrUdalostMaj records that reuses AdrUdalostXmlExporter and only widens the
 * summary output with the "majetek" property.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdrUdalostMajXmlExporter extends AdrUdalostXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostXmlExporter.class);

	public AdrUdalostMajXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// "majetek" is appended to the list the parent builds, so it comes after the inherited
		// summary properties, and that list must accept add.
		List<String> properties = super.createSummaryPropertyNamesList(logika);
		properties.add("majetek");
		return properties;
	}

}
