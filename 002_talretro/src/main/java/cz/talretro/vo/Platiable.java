/*
 * Contract for objects with an id and an optional validity range given as from and to calendar
 * dates.
 */
package cz.talretro.vo;

import java.util.Calendar;

public interface Platiable {

	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	

    public int getId();

    public Calendar getPlatiOd();
    public void setPlatiOd (Calendar date);

    public Calendar getPlatiDo();
    public void setPlatiDo (Calendar date);

}
