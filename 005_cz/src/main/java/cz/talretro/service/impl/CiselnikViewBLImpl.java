/*
 * View-based counterpart of CiselnikBLImpl that shares the CiselnikBL defaults for visible and
 * full-text properties and the validity filter. In this class the filter is recomputed in
 * initParameters and whenever the enabled flag changes.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.Ciselnik;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CiselnikViewBLImpl<T extends Ciselnik> extends UctoViewBLImpl<T> implements CiselnikBL<T> {

	private static final Logger LOG = LoggerFactory.getLogger(CiselnikViewBLImpl.class);

	/**
	 * Udává, jestli ciselnik má hlídat platnost formou filtru při čtení.
	 */
	protected boolean filtrPlatnostiEnabled;

	public CiselnikViewBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		return filterDefaultVisibleProperties(super.createDefaultVisibleProperties());
	}

	@Override
	protected Set<String> createDefaultFullTextSearchProperties() {
		return filterDefaultFullTextSearchProperties(super.createDefaultFullTextSearchProperties());
	}

    @Override
    public String getL10nNazevProperty(){
        return CiselnikBL.super.getL10nNazevProperty();
    }

	/**
	 * refreshFilterPlatnosti has no effect while no project or accounting period is set, so this
	 * call only works once they are available.
	 */
	public void initParameters() {
		refreshFilterPlatnosti();
	}

	@Override
	public boolean isFiltrPlatnostiEnabled() {
		return filtrPlatnostiEnabled;
	}

	@Override
	public void setFiltrPlatnostiEnabled(boolean enabled) {
		filtrPlatnostiEnabled = enabled;
		refreshFilterPlatnosti();
	}
}
