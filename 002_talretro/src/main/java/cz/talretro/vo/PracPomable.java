package cz.talretro.vo;

import cz.talretro.vo.mzdy.PracPomHlav;

/**
 * PracPomable.
 */
public interface PracPomable {

    /** Property pracPom. */
    String PRAC_POM = "pracPom";

    /**
     * setPracPom.
     * @param pracPom pracPom
     */
    void setPracPom(PracPomHlav pracPom);

}
