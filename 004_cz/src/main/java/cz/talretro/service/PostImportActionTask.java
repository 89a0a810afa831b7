/*
 * Subclasses ActionTask without adding any members or behavior.
 */
package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

public abstract class PostImportActionTask<T extends WSValueObject> extends ActionTask<T> {

}
