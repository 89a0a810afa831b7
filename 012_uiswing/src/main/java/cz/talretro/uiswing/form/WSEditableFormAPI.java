package cz.talretro.uiswing.form;

import cz.talretro.vo.WSValueObject;

/**
 * Formular, ktery je editovatelny
 */
public interface WSEditableFormAPI<T extends WSValueObject> extends WSFormAPI<T>
{

}
