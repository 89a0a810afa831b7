/*
 * Pairs a value object resolved from an XML element with the typed attributes read from that
 * element; the attribute map is null when no attributes were requested.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.vo.WSValueObject;

import java.util.Map;

public class VoWithAttributes<U extends WSValueObject> {

	private U vo;
	private Map<String, Object> attributes;

	public VoWithAttributes(U vo, Map<String, Object> attributes) {
		this.vo = vo;
		this.attributes = attributes;
	}

	public U getVo() {
		return vo;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
