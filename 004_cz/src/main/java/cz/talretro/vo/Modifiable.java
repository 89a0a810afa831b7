/*
 * Declares accessors for a Calendar creation date and for created-by and updated-by values of type
 * T, plus string constants holding those three property names.
 */
package cz.talretro.vo;

import java.util.Calendar;

public interface Modifiable<T extends WSIdable> {

	public static final String CREATED_DATE = "createdDate";
	public static final String CREATED_BY = "createdBy";
	public static final String UPDATED_BY = "updatedBy";

	public Calendar getCreatedDate();

	public void setCreatedDate(Calendar datumVzniku);
	
	public T getCreatedBy();
	
	public void setCreatedBy(T createdBy);
	
	public T getUpdatedBy();

	public void setUpdatedBy(T updatedBy);
	
}
