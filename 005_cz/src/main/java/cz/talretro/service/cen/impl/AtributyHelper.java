/*
 * Turns a set of attribute records into a map from each attribute type's code to a value, taking
 * the value field that matches the type's declared kind.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.TypAtributu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AtributyHelper {

    public Map<String, Object> atributySetToMap(Set<Atribut> attrs) {
        // A null set gives the shared immutable empty map, so callers must not add to the result
        // in that case; a non-null empty set gives a new mutable HashMap.
        if (attrs == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> attrMap = new HashMap<>();
        for (Atribut attr : attrs) {
            TypAtributu typAtributu = attr.getTypAtributu();
            // Attributes whose types share a code land on the same key, and set iteration order
            // decides which value is kept.
            String key = typAtributu.getKod();

            // Only five kinds are mapped; an attribute of any other kind is left out of the map
            // entirely rather than stored as null.
            if ("typAtribut.boolean".equals(typAtributu.getTypAtributK())) {
                attrMap.put(key, attr.getValBoolean());
            } else if ("typAtribut.datumCas".equals(typAtributu.getTypAtributK())) {
                attrMap.put(key, attr.getValDatCas());
            } else if ("typAtribut.integer".equals(typAtributu.getTypAtributK())) {
                attrMap.put(key, attr.getValInteger());
            } else if ("typAtribut.numeric".equals(typAtributu.getTypAtributK())) {
                attrMap.put(key, attr.getValNumeric());
            } else if ("typAtribut.retezec".equals(typAtributu.getTypAtributK())) {
                attrMap.put(key, attr.getValString());
            }

        }

        return attrMap;
    }

}
