package cz.talretro.vo;

import cz.talretro.util.WSBeanModel;
import cz.talretro.util.WSFormatUtil;

import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** <pre>
 * Abstract cloneable value object identified by an ID and versioned by its last update.
 * </pre>
 */
  @MappedSuperclass
  public abstract class WSValueObject extends WSBeanModel implements WSIdable, WSTmpIdable, Cloneable, WSLastUpdateable {
    private static final Logger LOG = LoggerFactory.getLogger(WSValueObject.class);

    /**
     * Marks an object not yet persisted. Because hashCode returns the id, all unsaved objects
     * share hash -1.
     */
    public static final int UNSAVED_VALUE_ID = -1;

    /** Promenne pro pripony nazvu vlastnosti pro jejich lokalizovane verze. */
    public static final char LC_PROPERTY_POSTFIX_CHAR = 'K';
    public static final String LC_PROPERTY_POSTFIX = "K";


    /** Modifikovatelnost verze tohoto objektu. */
    public static final String LAST_UPDATE = "lastUpdate";

    private int id;
    private String tmpId;
    private Calendar lastUpdate;
    private boolean bDirty;

    /**
     * Konstruktor nastavi defaulty.
     */
    public WSValueObject() {
      //Nastaveni default hodnot.
        initDefaults();
    }

    /**
     * Should override by subclass to initialize defaults values.
     */
    protected void initDefaults() {
        // Called from the constructor, before subclass field initializers run. A subclass field
        // with an explicit initializer would overwrite what its initDefaults set.
        this.id      = UNSAVED_VALUE_ID;
        this.lastUpdate    = null;
        this.bDirty        = false;
    }


    /**
     * Returns a shallow copy of this object.
     */
    @Override
    public WSValueObject clone() {
      try{
        // Shallow copy: the clone shares the lastUpdate Calendar and the virtual property map with
        // this object.
        return (WSValueObject)super.clone();
      }catch(CloneNotSupportedException ex){
        throw new UnsupportedOperationException("The method clone() is not supported for class '"+getClass().getSimpleName()+"'!");
      }
    }


    /**
     * Compares VOs by class and non-unsaved ID (see equalsIgnoreVersion) and then by last update;
     * a difference of the last updates below 10 ms is only logged.
     */
    @Override
    public boolean equals(Object obj) {
      if (this==obj) {
        return true;
      }

      // Two distinct unsaved objects are never equal, because equalsIgnoreVersion needs an
      // assigned id.
      boolean result = equalsIgnoreVersion(obj);
      if (result){
        //Kdyz se rovnaji ID, tak porovnat jeste lastUpdates
        WSValueObject vo = (WSValueObject)obj;

        // A null lastUpdate counts as 0 ms. Example: updates 5 ms apart stay equal and log a
        // warning, 12 ms apart are not equal, and null against a set value is not equal.
        long diff = Math.abs( compareTime(vo.getLastUpdate(), getLastUpdate()) ); //Rozdil v ms
        if (diff>0L){
          if (diff<10L){
            WSFormatUtil.formatToFriendlyText( vo.getLastUpdate() );
            WSFormatUtil.formatToFriendlyText( getLastUpdate() );
            LOG.warn(getClass().getSimpleName()+"#"+id+": V metodě equals(vo) detekován podezřelý rozdíl ve verzích milisDif="  + diff );
          }else{
            result = false;
          }
        }
      }

      return result;
    }

    public boolean equalsIgnoreVersion(Object obj) {
      if (this==obj) {
        return true;
      }
      if ( (obj==null) || !(obj instanceof WSValueObject)
        || !equalsClassNamesIgnoreCGLIB(getClass(), obj.getClass())) {
        return false;
      }
      WSValueObject vo = (WSValueObject)obj;

      // An unsaved object equals only itself, through the identity check above.
      return getId()!=UNSAVED_VALUE_ID ? vo.getId()==getId() : false;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
      // Consistent with equals, since equal objects share an id. setId changes the hash, so an
      // object stored in a hash set before saving cannot be found after its id is set.
      return getId();
    }

    /** @return a text description of this object.
     */
    public String toDescription() {
      return toString();
    }

    @Override
    public String toString() {
      return getClass().getSimpleName() + " (id="+ getId()+")";
    }

    public String toInfoLog() {
      return getClass().getSimpleName() + "#"+ getId();
    }

    /**
     * Returns this.
     */
    @Transient
    public WSValueObject getThis() {
      return this;
    }

    /**
     * Returns true if an ID is assigned, else false.
     */
    @Transient
    public boolean isPersistent() {
      return !(getId()==UNSAVED_VALUE_ID);
    }

    /**
     * Returns true if the previous getter returns a false
     * and vice versa.
     */
    @Transient
    public boolean isTransient() {
      return getId()==UNSAVED_VALUE_ID;
    }

    @Transient
    public boolean isDirty() {
        return bDirty;
    }

    public void setDirty(boolean dirty){
        this.bDirty = dirty;
    }

  /*****************************************************
   * Podpora plneni virtualnich vlastnosti.
   ******************************************************/

    @SuppressWarnings("rawtypes")
    private Map virtualPropsInitState = new HashMap();

    /**
     * Refreshnoutí všech virtuálních vlastností, které byly do objektu natěhovány.
     **/
    @SuppressWarnings("unchecked")
    public void refreshAllVirtualProperties(){
      // Replacing the value of an existing key is not a structural change, so these loops do not
      // throw. If getValue adds a new key during the second loop, HashMap throws
      // ConcurrentModificationException.
      for (Object propertyName : virtualPropsInitState.keySet()) {
        virtualPropsInitState.put(propertyName, true);
      }
      //Nejdriv initialisovat veskere.
      for (Object propertyName : virtualPropsInitState.keySet()) {
        getValue((String)propertyName);
      }
    }

    /** Priznak do vsech virtualnich vlastnosti, ze pristi getValue() je musi aktualizovat. */
    @SuppressWarnings("unchecked")
    private void needInitAllVirtualProperties(){
      for (Object propertyName : virtualPropsInitState.keySet()) {
        virtualPropsInitState.put(propertyName, true);
      }
    }

    /** @param propertyName jmeno zkoumaneho property. */
    protected boolean isNeedInitVirtualProperty(String propertyName){
      Boolean val = (Boolean)virtualPropsInitState.get(propertyName);

      // A property with no entry yet counts as needing init.
      return val!=null ? val.booleanValue() : true;
    }

    @SuppressWarnings("unchecked")
    protected void setNeedInitVirtualProperty(String propertyName, boolean value){
      virtualPropsInitState.put(propertyName, value);
    }

    /**
     * @return the id
     */
    @Override
    @Transient
    public int getId() {
      return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(final int id) {
      int oldValue = getId();
      this.id = id;
      firePropertyChange("id", oldValue, getId());
    }

    /**
     * @return string of temporary ID that is used for linking between objects
     * that are not still persisted to database.
     */
    @Override
    @XmlTransient
    @Transient
    public String getTmpId() {
      return tmpId;
    }

    @Override
    public void setTmpId(final String temporaryId) {
      tmpId = temporaryId;
    }

    /*---------------------- LAST-UPDATE TIMESTAMP ---------------------------*/
    /**
     * Datum posledni aktualizace dat.
     */
    @Override
    @Transient
    public Calendar getLastUpdate() {
      return lastUpdate;
    }

    public void setLastUpdate(final Calendar lastUpdate) {
      Calendar oldValue = getLastUpdate();
      this.lastUpdate = lastUpdate;
      firePropertyChange("lastUpdate", oldValue, getLastUpdate());
    }

  /*******************************************************************************
   * Privates
   ******************************************************************************/

    /**
     * Compares classes by the common prefix of their simple names,
     * so that CGLIB proxy subclasses match their base class.
     */
    private static boolean equalsClassNamesIgnoreCGLIB(Class class1, Class class2){
      // Matches when one simple name is a prefix of the other and the longer one continues with
      // '$'. For example, "WSOkno" matches "WSOkno$$EnhancerByCGLIB".
      if (class1==class2) return true;

      String simpleName1 = class1.getSimpleName();
      String simpleName2 = class2.getSimpleName();

      int minLen = Math.min(simpleName1.length(), simpleName2.length());
      if (simpleName1.length()!=simpleName2.length()
          && (simpleName1.length()>minLen ? simpleName1 : simpleName2).charAt(minLen)!='$'){
        return false;
      }

      if (simpleName1.length()>minLen){
        simpleName1 = simpleName1.substring(0,minLen);
      }
      if (simpleName2.length()>minLen){
        simpleName2 = simpleName2.substring(0,minLen);
      }

      return simpleName1.equals(simpleName2);
    }


    public static boolean equals(WSValueObject vo1, WSValueObject vo2){
      // Two nulls are equal; one null and one object are not.
      return vo1!=null && vo2!=null && vo1.equals(vo2) || vo1==null && vo2==null;
    }

    public static boolean equalsIgnoreVersion(WSValueObject vo1, WSValueObject vo2){
      return vo1!=null && vo2!=null && vo1.equalsIgnoreVersion(vo2) || vo1==null && vo2==null;
    }

    private static long compareTime(Calendar cal1, Calendar cal2){
      long milis1 = cal1!=null ? cal1.getTimeInMillis() : 0L;
      long milis2 = cal2!=null ? cal2.getTimeInMillis() : 0L;

      // Result is cal2 minus cal1 in ms, with null counted as 0.
      return milis2-milis1;
    }


    @Transient
    public Set<? extends WSExtIdable> getExtIds() {
      // Returns null here, not an empty set, so callers must test for null.
      return null;
    }

    /**********************************************************************************************
     * @return vrací VO třídu objektu (reprezentaci objektu v tabulce databáze).
     */
    @Transient
    @SuppressWarnings("unchecked")
    public Class<? extends WSValueObject> getVoClass(){
      // For a Hibernate proxy this is the entity class behind it, not the proxy subclass.
      LazyInitializer initializer = HibernateProxy.extractLazyInitializer(this);

      if (initializer!=null) {
        return (Class<? extends WSValueObject>) initializer.getPersistentClass();
      } else {
        return this.getClass();
      }
    }
}
