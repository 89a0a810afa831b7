/*
 * Mutable holder that ties an add-on parameter name to a value object and a bean resource key. The
 * constructor sets all three fields, and each field has a plain getter and setter with no null
 * checks.
 */
package cz.talretro.service.w.impl;

import cz.talretro.vo.WSValueObject;

public class AddonObjectParam {

  private String paramName;
  private WSValueObject object;
  private String beanResourceKey;

  public AddonObjectParam(String paramName, WSValueObject object, String beanResourceKey) {
    this.paramName = paramName;
    this.object = object;
    this.beanResourceKey = beanResourceKey;
  }

  public String getParamName() {
    return paramName;
  }

  public void setParamName(String paramName) {
    this.paramName = paramName;
  }

  public WSValueObject getObject() {
    return object;
  }

  public void setObject(WSValueObject object) {
    this.object = object;
  }

  public String getBeanResourceKey() {
    return beanResourceKey;
  }

  public void setBeanResourceKey(String beanResourceKey) {
    this.beanResourceKey = beanResourceKey;
  }
}
