/*
 * Extends a value object with a free-form property map: reads, writes and checks go first to the
 * superclass bean properties, and names the superclass does not know fall back to an
 * insertion-ordered map. Reads and containment checks also retry with the lowercased name.
 */
package cz.talretro.vo;

import cz.talretro.util.WSBeanUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSViewVo extends WSValueObject {

  private static final Logger LOG = LoggerFactory.getLogger(WSViewVo.class);
  
  private Map<String, Object> values = new LinkedHashMap<String, Object>();
  /**
   * Stays null when the no-arg constructor is used, so getVoClass then returns null.
   */
  private Class<? extends WSValueObject> voClass;
  
  
  public WSViewVo() {
    super();
  }

  public WSViewVo (Class<? extends WSValueObject> voClass) {
    super();
    this.voClass = voClass;
  }

  @Override
  public Object getValue( String propertyName ) {
    // unknown bean properties are read from the view values
    try {
      return super.getValue( propertyName );
    } catch (WSBeanUtils.WSPropertyNotFoundException ex) {
        // The exact name is tried first; a missing or null value retries lowercased, so a value
        // stored as "name" is found for "Name".
        Object value = values.get(propertyName);
        return value != null ? value : values.get(propertyName.toLowerCase());
    }
  }

  @Override
  public void setValue( String propertyName, Object newValue ) {
    // unknown bean properties are stored in the view values
    try {
      super.setValue( propertyName, newValue );
    } catch (WSBeanUtils.WSPropertyNotFoundException ex) {
      // Stored under the exact name given, never lowercased.
      values.put( propertyName, newValue );
    }
  }

  @Override
  public boolean containsProperty( String propertyName ) {
    if( super.containsProperty( propertyName ) ) {
      return true;
    }
    return (values.containsKey(propertyName) ? true : values.containsKey(propertyName.toLowerCase()));
  }

  @Override
  public boolean isPropertyReadable( String propertyName ) {
    if( super.containsProperty( propertyName ) ) {
      return super.isPropertyReadable( propertyName );
    }
    // Only the exact key counts here, unlike containsProperty, which also tries the lowercased
    // name.
    return values.containsKey(propertyName);
  }

  @Override
  public boolean isPropertyWritable( String propertyName ) {
    if( super.containsProperty( propertyName ) ) {
      return super.isPropertyWritable( propertyName );
    }
    // Any non-bean name is writable because setValue stores it in the map.
    return true;
  }

  public Set<String> getViewProperties() {
      return values.keySet();
  }

  @Override
  public Class<? extends WSValueObject> getVoClass(){
    return voClass;
  }
}
