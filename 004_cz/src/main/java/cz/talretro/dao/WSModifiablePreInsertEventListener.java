/*
 * Before Hibernate inserts an entity implementing Modifiable, stamps its creation date and creator
 * and sets its updater to the same user from ApiHelper.CURRENT_USER. Each value goes both to the
 * entity object and to the event's state array, because Hibernate builds the insert from that
 * array; setting only the entity would leave these columns out of the inserted row.
 */
package cz.talretro.dao;

import cz.talretro.api.ApiHelper;
import cz.talretro.vo.Modifiable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSLastUpdateable;

import java.util.Calendar;

import org.apache.commons.lang3.ArrayUtils;
import org.hibernate.event.spi.PreInsertEvent;
import org.hibernate.event.spi.PreInsertEventListener;

public class WSModifiablePreInsertEventListener implements PreInsertEventListener {

    public boolean onPreInsert(PreInsertEvent event) {
        Object vo = event.getEntity();
        if (vo instanceof Modifiable) {
            Modifiable modifiable = (Modifiable) vo;
            Calendar createdDate = Calendar.getInstance();

            if (vo instanceof WSLastUpdateable) {
                WSLastUpdateable updatable = (WSLastUpdateable) vo;
                // A WSLastUpdateable entity with a non-null last update keeps that time as its
                // creation date; otherwise the current time is used.
                createdDate = updatable.getLastUpdate() != null ? updatable.getLastUpdate() : createdDate;
            }

            WSIdable currentUser = ApiHelper.CURRENT_USER.get();

            Object[] state = event.getState();
            String[] propertyNames = event.getPersister().getPropertyNames();

            modifiable.setCreatedDate(createdDate);
            modifiable.setCreatedBy(currentUser);
            modifiable.setUpdatedBy(currentUser);

            setValue(state, propertyNames, "createdDate", createdDate);
            setValue(state, propertyNames, "createdBy", currentUser);
            setValue(state, propertyNames, "updatedBy", currentUser);
        }

        // false - vlozeni neni zakazano
        return false;
    }

    private void setValue(Object[] currentState, String[] propertyNames, String propertyToSet, Object value) {
        // indexOf returns -1 when the entity has no such property, so that value is skipped
        // instead of causing an index error.
        int index = ArrayUtils.indexOf(propertyNames, propertyToSet);
        if (index >= 0) {
            currentState[index] = value;
        }
    }

}
