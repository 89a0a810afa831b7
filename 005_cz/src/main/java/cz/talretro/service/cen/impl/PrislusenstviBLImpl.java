/*
 * Business logic for Prislusenstvi records on top of UctoBLImpl; apart from the constructor, its
 * only added behaviour is setting what the DAO loads for one GUI form: all master properties plus
 * a few columns of the linked cenik.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Prislusenstvi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro příslušenství navázané na ceník.
 */
public class PrislusenstviBLImpl extends UctoBLImpl<Prislusenstvi> {

	private final static Logger LOG = LoggerFactory.getLogger(PrislusenstviBLImpl.class);

	private final static Class<Prislusenstvi> VO_CLAZZ = Prislusenstvi.class;

	public PrislusenstviBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	protected void initProjectionsForGui() {

		if (this.getFormInfo().getId() == 6044) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());

			// načte všechny vlastnosti
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());

			// načte cenik i s jeho některými vlastnostmi
			ss.putAssociationProjection("cenik", new String[] { "kod", "nazev",
					"nazevA", "nazevB", "nazevC", "mj1", "cenaZakl" });

			// The projection only takes effect once it is installed on the DAO; for any other form
			// id, nothing is set here.
			getDao().setStatusSupport(ss);
		}
	}
}
