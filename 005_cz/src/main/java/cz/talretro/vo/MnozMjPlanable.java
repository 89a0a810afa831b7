/*
 * Contract for a double mnozMjPlan value with its property-name constant.
 */
package cz.talretro.vo;

public interface MnozMjPlanable {

	public static final String MNOZ_MJ_PLAN = "mnozMjPlan";

	public double getMnozMjPlan();

	public void setMnozMjPlan(double mnozMjPlan);
}
