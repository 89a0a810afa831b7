package cz.talretro.api;

import java.io.Serializable;

/**
 * A printed report of a document: its title and the exported data (PDF).
 */
public class DocumentReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;

    private byte[] data;

    public DocumentReport(String title, byte[] data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
