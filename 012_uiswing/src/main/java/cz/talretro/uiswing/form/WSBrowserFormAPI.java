package cz.talretro.uiswing.form;

import cz.talretro.vo.WSValueObject;

/**
 * Browser form
 *
 */
public interface WSBrowserFormAPI<T extends WSValueObject> extends WSFormAPI<T> {
}
