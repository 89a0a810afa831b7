package cz.talretro.vo;

import java.io.Serializable;

/**
 * Base of the objects that are sent whole as the "talretro" root element of an API answer.
 */
public abstract class TalretroWrapper implements Serializable {

    private static final long serialVersionUID = 1L;
}
