/*
 * Specializes the XML importer for value objects that can sit under a parent Radek, which the
 * constructor takes along with a getter and setter for it. When a Radek is given, preInit attaches
 * it to each object before import and getParentVo reports it as the parent. A delete action is
 * rejected before normal parsing unless the business logic says the object may be deleted.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class AbstractPredpisXmlImporter<T extends WSValueObject> extends UctoXmlImporter<T> {

	private final Radek radek;

	private final BiConsumer<T, Radek> setRadek;

	private final Function<T, Radek> getRadek;


	protected AbstractPredpisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Radek radek,
			BiConsumer<T, Radek> setRadek, Function<T, Radek> getRadek) throws WSBusinessException {
		super(logika, ctx);
		this.radek = radek;
		this.setRadek = setRadek;
		this.getRadek = getRadek;
	}


	@Override
	protected void preInit(T vo) {
		super.preInit(vo);
		// With no Radek, new objects keep whatever row they had, and getParentVo returns an empty
		// Optional.
		if (radek != null) {
			setRadek.accept(vo, radek);
		}
	}


	protected WSValueObject getSetItemParent(T vo) {
		return getRadek.apply(vo);
	}


	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(radek);
	}


	@Override
	protected ImportSaver.ItemForPersister<T> parseAction(String action, T vo) throws WSBusinessException {
		// Only a delete is checked here. Every other action, and a delete that is allowed, goes
		// straight to the superclass parsing.
		if ("delete".equals(action)) {
			if (!getVoBL().isVoDeletable(vo)) {
				throw new WSBusinessException(
						logika().getMessage("deleteNotAllowed", "Vybran\u00fd z\u00e1znam nelze smazat."));
			}
		}
		return super.parseAction(action, vo);
	}

}
