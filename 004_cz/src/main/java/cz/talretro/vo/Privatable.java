/*
 * Declares a getter and setter for one boolean privatni flag.
 */
package cz.talretro.vo;

public interface Privatable {	
	
	public boolean isPrivatni();
	
	public void setPrivatni(boolean privatni);
}
