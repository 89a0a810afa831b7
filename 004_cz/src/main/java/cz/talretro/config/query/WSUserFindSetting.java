/*
 * Carries the inputs of one filter search: the property code it acts on, a find-all flag, the
 * filter type from WSQueryConstants and up to two operand values. No field is checked or defaulted
 * beyond Java's own defaults (null and false).
 */
package cz.talretro.config.query;

import cz.talretro.dao.query.WSQueryConstants;

/**
 * Predavani promennych pro hledani filtru.
 */
public class WSUserFindSetting {

  private String actPropCode;
  private boolean findAll;
	private WSQueryConstants.FilterType filterType;
	/**
	 * Operands are typed Object, so the caller decides what each holds for the chosen filter type.
	 */
	private Object setOperand1Value;  
  private Object setOperand2Value;

  public String getActPropCode() {
    return actPropCode;
  }

  public void setActPropCode(String actPropCode) {
    this.actPropCode = actPropCode;
  }

  public boolean isFindAll() {
    return findAll;
  }

  public void setFindAll(boolean findAll) {
    this.findAll = findAll;
  }

	public WSQueryConstants.FilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(WSQueryConstants.FilterType filterType) {
		this.filterType = filterType;
	}

	public Object getSetOperand1Value() {
		return setOperand1Value;
	}

	public void setSetOperand1Value(Object setOperand1Value) {
		this.setOperand1Value = setOperand1Value;
	}

	public Object getSetOperand2Value() {
		return setOperand2Value;
	}

	public void setSetOperand2Value(Object setOperand2Value) {
		this.setOperand2Value = setOperand2Value;
	}

}
