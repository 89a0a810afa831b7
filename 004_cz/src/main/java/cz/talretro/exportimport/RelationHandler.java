package cz.talretro.exportimport;

import cz.talretro.WSProject;
import cz.talretro.api.Evidence;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

/**
 * Lists, resolves and writes the relations of one exported record.
 */
public interface RelationHandler {
	/**
	 * Vrací seznam všech možných (neprázdných) definovaných relací
	 */
	public Collection<Evidence> getRelations(XmlExporter exporter, WSValueObjectBL<? extends WSValueObject> voBL,
			WSValueObject pto, Set<String> alreadyAddedEvs) throws WSBusinessException;

	/**
	 * Vrátí business logiku pro danou evidenci, pro kterou je relace definovaná
	 */
	public WSValueObjectBL getVoBL(Evidence rel) throws WSBusinessException;

	/**
	 * Vypíše dané relace (block <relations==...) přímo do daného streamu
	 */
	public void write(XmlExporter exporter, WSProject project, DataWriter struct, WSValueObject pto, Evidence rel)
			throws WSBusinessException, IOException;

	/**
	 * Asks only whether the named relation is defined for the given business logic. It needs
	 * neither exporter nor record.
	 */
	public boolean containsRelation(WSValueObjectBL<? extends WSValueObject> voBL, String relationName);
}
