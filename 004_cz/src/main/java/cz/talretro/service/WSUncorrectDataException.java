package cz.talretro.service;

import cz.talretro.vo.WSValueObject;

/**
 * Nekorektní data v entitě.
 *
 */
public class WSUncorrectDataException extends WSBusinessRTException {

    /**
     * Vytvořit výjimku.
     * @param vo entita s nekorektnostmi
     * @param text chybová zpráva
     */
    public WSUncorrectDataException(WSValueObject vo, String text) {
        // Prefixes the text with the simple class name and id. For example, an entity class Item
        // with id 42 gives "Item#42: " followed by the text. A null vo throws
        // NullPointerException.
        super(vo.getClass().getSimpleName() + "#" + vo.getId() + ": " + text);
    }

}
