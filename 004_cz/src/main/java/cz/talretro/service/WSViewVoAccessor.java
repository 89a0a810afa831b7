/*
 * Accessor for view value objects: after the inherited defaults are set, it marks each property
 * name reported by the BL as not editable.
 */
package cz.talretro.service;

import cz.talretro.vo.WSViewVo;

/**
 * Accessor pro ViewVo. Vsechny atributy jsou needitovatelne.
 *
 */
public class WSViewVoAccessor extends WSValueObjectAccessor<WSViewVo> {

	public WSViewVoAccessor(WSValueObjectBL voBL) {
		super(voBL);
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		for(String property: voBL.getAllPropertiesNames())
			setEditable(false, property);
	}
}
