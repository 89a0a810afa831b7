/*
 * Declares what a business-logic class must provide for value objects of type T that are linked to
 * purpose records (Ucel): keeping linked purposes updated or removing them together with the value
 * object, reporting GDPR-restricted fields and relations with their filters and mappings, and
 * anonymizing chosen fields inside a given Hibernate Session.
 */
package cz.talretro.service;

import cz.talretro.api.FieldType;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Ucel;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

/**
 * T is bound to WSValueObject, so every method works on the same value-object type that the
 * implementing class manages.
 */
public interface UcelableBL<T extends WSValueObject> {
    void updateUcelyIfNeeded(T vo) throws WSDaoException;
    void deleteNavazaneUcely(T vo) throws WSDaoException;
    Calendar getUcelPlatiOd (T vo);
    WSUcelable getUcelableVo(T vo) throws WSDaoException;
    boolean isUcelable();
    boolean isUcelableAndGdprEnabled() throws WSDaoLocalizedException;
    int getUcelFormId();
    List<WSFilters.WSFilter> getGdprDataFilter();
    Map<String, String> getVoUcelMapping();
    <E extends FieldType> Map<String, E> getGdprRestrictedFields();
    Set<String> getGdprPrimaryRestrictedRelations();
    <E extends FieldType> Map<String, E> getGdprRestrictedRelations();
    Set<String> getVisiblePropertiesWithoutGdprRestrictedRelations();
    Map<String, Set<String>> getGdprRestrictedFieldsForRelation(String relation);
    String getIdentifierForGdprCheck();
    /**
     * Works inside the caller's Hibernate Session, so opening it, running the transaction and
     * closing it are left to the caller; only the field names passed in fieldsToAnonymize are
     * listed for anonymization.
     */
    void anonymize(Session session, T source, Set<String> fieldsToAnonymize) throws WSDaoException;
    UcelBLImpl<? extends Ucel> getUcelBL();
}
