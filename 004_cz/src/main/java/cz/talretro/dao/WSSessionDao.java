package cz.talretro.dao;

import cz.talretro.vo.WSValueObject;

import java.io.Serializable;

import org.hibernate.Session;

/**
 * Rozhrani pro interakci mezi Hibernate session a DAO objekty.
 *
 * @param <T>
 *            ValueObject interface
 * @param <PK>
 *            Primary key datatype, must implement java.io.Serializable.
 */
public interface WSSessionDao<T extends WSValueObject, PK extends Serializable> extends WSStatusDao<T, PK> {

    /**
     * Returns the global Session.
     *
     * @return org.hibernate.Session
     */
    public Session currentSession() throws WSDaoException;

    /**
     * Closes the internal Session.
     */
    public void closeSession() throws WSDaoException;

    /**
     * Zjistuje jestli obsahuje Level1 cache daný objekt.
     *
     * @param instance persistent or transient instance
     * @return {@code true} if the given instance is associated with this {@code Session}
     */
    public boolean containsL1Cache(Object instance);
    
    /**
     * Zjistuje jestli obsahuje Level1 cache entitu se zadanym identifikatorem
     *
     * @param entityName
     *            The fully qualified entity class name
     * @param id
     *            The entity id
     * @return {@code true} if the entity is part of this {@code Session}'s internal cache
     */
    public boolean containsL1Cache(String entityName, PK id);

    /**
     * Returns SessionManager.
     *
     * @return SessionManager
     */
    public WSSessionManager getSessionManager();

    /**
     * Method closes Dao preparing it for Garbage Collector.<br/>
     * Action on closed Dao are not possible.
     */
     public void closeDao();

    /**
     * Vrati true v pripade, ze je Dao uzavrene.
     */
    public boolean isClosedDao();
}
