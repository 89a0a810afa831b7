/*
 * Business-logic contract for Rada objects that adds turning a Rada into formatted text.
 */
package cz.talretro.service.dok;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.Rada;

public interface RadaBL<T extends Rada> extends WSValueObjectBL<T> {

    /**
     * Formatuje radu
     */
    String formatRada( Rada rada);

}
