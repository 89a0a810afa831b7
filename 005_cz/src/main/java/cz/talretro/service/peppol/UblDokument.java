package cz.talretro.service.peppol;

import org.w3c.dom.Document;

/**
 * Vstupní UBL dokument – bytové pole + předparsovaný {@link org.w3c.dom.Document}.
 */
public final class UblDokument {

    private final byte[] bytes;
    private final Document document;

    /**
     * The array is stored as given, so changes made to it by the caller show through getBytes.
     * Nothing checks that the bytes and the document agree.
     */
    UblDokument(byte[] bytes, Document document) {
        this.bytes = bytes;
        this.document = document;
    }

    /** Surová podoba vstupního UBL dokumentu. */
    byte[] getBytes() {
        return bytes;
    }

    /** Předparsovaný {@link Document}. */
    Document getDocument() {
        return document;
    }
}
