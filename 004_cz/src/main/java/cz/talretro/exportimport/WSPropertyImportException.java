/*
 * Business exception tied to one imported property, carrying the property name and the offending
 * value. It also serves as a property path exception: getPropertyName reports the same property.
 * getPath hands out the field itself, a live list that starts empty, so callers can fill in the
 * path parts.
 */
package cz.talretro.exportimport;

import cz.talretro.service.PropertyPathException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.PathPart;

import java.util.ArrayList;
import java.util.List;

public class WSPropertyImportException extends WSBusinessException implements PropertyPathException {
    private List<PathPart> path = new ArrayList<>();
    private String forProperty;
    private String value;

    public WSPropertyImportException(String forProperty, String value, String message, Throwable cause) {
        super(message, cause);
        this.forProperty = forProperty;
        this.value = value;
    }

    public WSPropertyImportException(String forProperty, String value, Throwable cause) {
        super(cause);
        this.forProperty = forProperty;
        this.value = value;
    }

    public WSPropertyImportException(String forProperty, String value, String msg) {
        super(msg);
        this.forProperty = forProperty;
        this.value = value;
    }
	
	public String getForProperty() {
		return forProperty;
	}

	public String getValue() {
		return value;
	}


	@Override
	public List<PathPart> getPath() {
		return path;
	}


	@Override
	public String getPropertyName() {
		return getForProperty();
	}
}
