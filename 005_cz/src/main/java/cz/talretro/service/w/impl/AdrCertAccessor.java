/*
 * Accessor for address certificates; after the base defaults are applied it makes the field
 * duveryhodnostK non-editable, overriding any default for it.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AdrCert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor pro certifikáty adres.
 * */
public class AdrCertAccessor extends UctoAccessor<AdrCert> {
	
	private static final Logger LOG = LoggerFactory.getLogger(AdrCertAccessor.class);
	
	public AdrCertAccessor(UctoBLImpl<AdrCert> businessLogic) {
		super(businessLogic);
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.setEditable(false, "duveryhodnostK");
	}
}
