/*
 * Supplies the shared setup for views over DotazView value objects. The constructor hands the
 * fixed DotazView class and the session manager to UctoViewBLImpl, then installs a ViewMapping on
 * the DAO so that view properties translate almost one-to-one into column names. The mapping sends
 * "pk" to column "id" and gives "entity" no column. Other names pass through unchanged in both
 * directions, no set mappings are reported, and class mappings and associated entities throw
 * UnsupportedOperationException.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSAbstractMapping;
import cz.talretro.dao.WSHibernateSetInfo;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.vo.vyk.DotazView;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * abstraktní třída, ze které dědí všechny třídy na případné dotazové View 
 * 
 */
public abstract class AbstractDotazViewBLImpl extends UctoViewBLImpl<DotazView> {

	private static final Logger LOG = LoggerFactory
			.getLogger(AbstractDotazViewBLImpl.class);

	private static final Class<DotazView> VO_CLAZZ = DotazView.class;


	/**
	 * konstruktor
	 */
	public AbstractDotazViewBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		// Runs after the superclass constructor, so the DAO from getDao() already carries this
		// mapping when the constructor returns.
		init();
	}

	private void init() {
		getDao().setMapping(new ViewMapping());
	}

	/**
	 * vnitřní třída definující mapování vo na tabulku, definuje prvky, ktere
	 * se nemají řešit přes dao
	 */
	private class ViewMapping extends WSAbstractMapping {

		public Map<String, String> getClassMapping(String name) {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		/**
		 * Example: "pk" gives "id", "kod" gives "kod", and "entity" gives null, meaning no column.
		 */
		public String getMappedColumn(String classname, String property) {
			if ("entity".equals(property)) {
				return null;
			}
			if ("pk".equals(property)) {
				return "id";
			} else {
				return property;
			}
		}

		@Override
		public String convertToColumn(String classname, String property) {
			if ("entity".equals(property)) {
				return null;
			}
			return super.convertToColumn(classname, property);
		}

		public String convertToProperty(String classname, String column) {
			return column;
		}

		public Map<String, WSHibernateSetInfo> getClassSetMapping(
				String classname) {
			return new HashMap<String, WSHibernateSetInfo>();
		}

		public Map<String, String> getAssociatedEntities(String classname) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}

}
