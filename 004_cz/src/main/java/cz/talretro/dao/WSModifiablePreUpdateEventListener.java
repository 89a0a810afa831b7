/*
 * Before Hibernate updates a Modifiable entity, sets its updater to the user from
 * ApiHelper.CURRENT_USER in both the entity and the event's state array. The creation date and
 * creator are copied from the entity into the state as well, so the update writes the entity's
 * current values for them. No date is stamped on update.
 */
package cz.talretro.dao;

import cz.talretro.api.ApiHelper;
import cz.talretro.vo.Modifiable;
import cz.talretro.vo.WSIdable;

import org.apache.commons.lang3.ArrayUtils;
import org.hibernate.event.spi.PreUpdateEvent;
import org.hibernate.event.spi.PreUpdateEventListener;

public class WSModifiablePreUpdateEventListener implements PreUpdateEventListener {

    @Override
    public boolean onPreUpdate(PreUpdateEvent event) {
        Object vo = event.getEntity();
        if (vo instanceof Modifiable) {
            Modifiable modifiable = (Modifiable) vo;

            WSIdable updatedBy = ApiHelper.CURRENT_USER.get();

            Object[] state = event.getState();
            String[] propertyNames = event.getPersister().getPropertyNames();

            modifiable.setUpdatedBy(updatedBy);

            setValue(state, propertyNames, "updatedBy", updatedBy);
            setValue(state, propertyNames, "createdDate", modifiable.getCreatedDate());
            setValue(state, propertyNames, "createdBy", modifiable.getCreatedBy());
        }
        // false - aktualizace neni zakazana
        return false;
    }

    private void setValue(Object[] currentState, String[] propertyNames, String propertyToSet, Object value) {
        // A property the entity lacks gives index -1 and is skipped.
        int index = ArrayUtils.indexOf(propertyNames, propertyToSet);
        if (index >= 0) {
            currentState[index] = value;
        }
    }

}
