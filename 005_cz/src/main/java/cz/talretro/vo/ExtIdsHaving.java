/*
 * Generic contract for objects exposing a set of WSExtIdable children.
 */
package cz.talretro.vo;

import java.util.Set;

public interface ExtIdsHaving<T extends WSExtIdable> {

	Set<T> getExtIds();
}
