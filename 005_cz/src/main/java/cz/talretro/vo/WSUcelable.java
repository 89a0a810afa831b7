/*
 * Contract for objects exposing a set of Ucel entries whose element type the caller chooses.
 */
package cz.talretro.vo;

import cz.talretro.vo.w.Ucel;

import java.util.Set;

public interface WSUcelable {

    <E extends Ucel> Set<E> getUcely();
}
