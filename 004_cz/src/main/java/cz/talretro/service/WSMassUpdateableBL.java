/*
 * Contract for business logic that applies common values to many records given by id.
 */
package cz.talretro.service;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface WSMassUpdateableBL {

    WSMassUpdateInfo massUpdateXML(Map<String, Object> commonValues, List<Integer> ids, Map<String, Map<String, String>> settings) throws WSBusinessException;

    /**
     * Defaults to a new empty set on each call.
     */
    default Set<String> listMassUpdateProperties(){return new HashSet<>();}

    Set<String> createMassUpdateProperties();
}
