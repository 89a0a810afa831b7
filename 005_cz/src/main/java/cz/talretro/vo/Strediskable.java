/*
 * Contract for entities linked to one Stredisko, with its property-name constant.
 */
package cz.talretro.vo;

import cz.talretro.vo.ucto.Stredisko;

public interface Strediskable {

    public static final String STREDISKO = "stredisko";

    public Stredisko getStredisko();

    public void setStredisko( Stredisko stredisko );
}
