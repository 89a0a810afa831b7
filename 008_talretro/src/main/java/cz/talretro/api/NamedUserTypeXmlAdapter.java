/*
 * Converts NamedUserType to and from its enum name for JAXB, applying the same checks as
 * NamedUserType.fromString.
 */
package cz.talretro.api;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class NamedUserTypeXmlAdapter extends XmlAdapter<String, NamedUserType> {

	/**
	 * Null passes through as null. The flag given to InvalidUserTypeException is false for an
	 * unknown name and true for a hidden kind such as AUTOMATIC.
	 */
	@Override
	public NamedUserType unmarshal(String value) throws InvalidUserTypeException {
		if (value == null) {
			return null;
		}
		NamedUserType parsed;
		try {
			parsed = NamedUserType.valueOf(value);
		} catch (IllegalArgumentException e) {
			throw new InvalidUserTypeException(value, false);
		}
		if (!NamedUserType.isVisibleToUsers(parsed)) {
			throw new InvalidUserTypeException(value, true);
		}
		return parsed;
	}

	@Override
	public String marshal(NamedUserType value) {
		return value == null ? null : value.name();
	}

}
